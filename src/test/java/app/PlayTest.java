/*
 * Drives the running MIDlet through Phone's touch helpers and checks what each screen reached from
 * the main menu does: the difficulty and level choices, matching in a round, hints, pause, failure
 * and replay, the options screen and the deal of faces. Most tests begin with Phone.menu, so they
 * share one MIDlet when it still runs, and the static GameCanvas fields one test sets are seen by
 * the next. Touches are screen points on the 360 by 640 device that Phone.start asks for.
 */
package app;

import static org.junit.Assert.*;

import javax.microedition.lcdui.Image;

import org.junit.Test;

public class PlayTest
{
    /**
     * Labels are compared with assertSame because getSelectedLabel hands back the very object
     * given to addButton; the tap at (-100, -100) lies inside no button, so each press ends with
     * none selected before the next is tried.
     */
    @Test
    public void playShowsTheDifficultiesAndBackReturns() throws Exception
    {
        StartMidlet midlet = Phone.menu();
        Phone.tap(175, 315);
        String[] labels = {"easy", "medium", "hard", "Back"};
        int[][] at = {{180, 200}, {180, 280}, {180, 360}, {25, 550}};
        for (int i = 0; i < labels.length; i++)
        {
            Phone.press(at[i][0], at[i][1]);
            assertSame(labels[i], midlet.mainMenu.buttons.getSelectedLabel());
            Phone.tap(-100, -100);
        }
        // Back, at the lower left of the difficulty screen, returns to the main menu.
        Phone.tap(25, 550);
        assertTrue(Phone.onMainMenu());
    }

    @Test
    public void levelGridStartsOnlyOpenLevelsScrollsAndGoesBack() throws Exception
    {
        StartMidlet midlet = Phone.menu();
        Phone.chooseLevel(200, 160, 96);
        assertSame("level 2 is locked", midlet.game, Phone.current());
        // gridTop is read before the drag so that the scroll can be measured against it; a drag up
        // from 500 to 300 must lower it.
        int top = ((Integer) Phone.field(midlet.game.levelScreen, "gridTop")).intValue();
        Phone.press(70, 500);
        Phone.drag(70, 300);
        Phone.release(70, 300);
        assertTrue(((Integer) Phone.field(midlet.game.levelScreen, "gridTop")).intValue() < top);
        assertSame(midlet.game, Phone.current());
        // The grid's back corner leads to the difficulty buttons, as the press on easy that
        // follows shows.
        Phone.tap(45, 620);
        Phone.press(180, 200);
        assertSame("easy", midlet.mainMenu.buttons.getSelectedLabel());
        Phone.release(180, 200);
        Phone.tap(70, 96);
        assertTrue(Phone.current() instanceof GameCanvas);
    }

    @Test
    public void pairsGoAndOtherFacesTurnBackWhileTheClockRunsInEachDifficulty() throws Exception
    {
        // Rows of the three difficulty buttons and the cards each deals: 36 is 6 columns by 6
        // rows, 48 is 6 by 8 and 70 is 7 by 10, the grids Phone.card assumes.
        int[] rows = {200, 280, 360};
        int[] cards = {36, 48, 70};
        for (int mode = 0; mode < 3; mode++)
        {
            Phone.menu();
            Phone.chooseLevel(rows[mode], 70, 96);
            GameCanvas game = Phone.board();
            assertEquals(cards[mode], game.cardFrames.length);
            // Only the clock of the mode in play counts down in GameTick, so the sum of all three
            // falls once it ticks, whatever the mode.
            int clock = GameCanvas.scoreEasy + GameCanvas.scoreMedium + GameCanvas.scoreHard;
            int[] pair = Phone.matchPair();
            assertFalse(game.cardVisible[pair[0]]);
            assertEquals(2, ((Integer) Phone.field(GameCanvas.class, "score")).intValue());
            assertEquals(1, ((Integer) Phone.field(game, "starCount")).intValue());
            // a is a card still on the board, 0 unless 0 was taken; b walks up from a + 1 to the
            // first card still shown whose face differs from a's, so the pair tried next cannot
            // match.
            int a = pair[0] == 0 ? 1 : 0;
            int b = a + 1;
            while (!game.cardVisible[b] || game.cardFrames[b] == game.cardFrames[a])
            {
                b++;
            }
            Phone.tapCard(a);
            Phone.tapCard(b);
            assertEquals(2, game.tapStates);
            // GameTick clears tapStates and isImageDrag after its five-run pause, about half a
            // second at its 100 ms period.
            Phone.waitFor("the cards to turn back", () -> game.tapStates == 0 && !game.isImageDrag);
            // the same card twice never matches; hard waits for another card
            Phone.tapCard(a);
            Phone.tapCard(a);
            assertFalse(game.matchLastWithFirst);
            if (GameCanvas.hardMode)
            {
                Phone.tapCard(b);
            }
            Phone.waitFor("the cards to turn back", () -> game.tapStates == 0 && !game.isImageDrag);
            // Neither failed try takes a card out.
            assertTrue(game.cardVisible[a] && game.cardVisible[b]);
            Phone.waitFor("the clock", () -> GameCanvas.scoreEasy + GameCanvas.scoreMedium + GameCanvas.scoreHard < clock);
        }
    }

    @Test
    public void aHintShowsEveryFaceForFiveSecondsWithTheClockStoppedThreeTimesARound() throws Exception
    {
        Phone.menu();
        Phone.chooseLevel(200, 70, 96);
        GameCanvas game = Phone.board();
        // (30, 75) is the hint button.
        Phone.tap(30, 75);
        long start = System.currentTimeMillis();
        int clock = GameCanvas.scoreEasy;
        assertTrue(game.inputLocked);
        Phone.tapCard(0);
        assertEquals("input is locked", 0, game.tapStates);
        Phone.waitFor("the hint to end", () -> !game.inputLocked);
        // HINT is 50 runs of GameTick, about five seconds; 4500 ms allows for timer slack.
        assertTrue(System.currentTimeMillis() - start > 4500);
        // GameTick skips the clock while inputLocked is set, so the easy clock still reads what it
        // did when the hint began.
        assertEquals(clock, GameCanvas.scoreEasy);
        for (int hint = 2; hint <= 4; hint++)
        {
            // inputLocked is cleared by hand so each further hint can start at once; hints 2 and 3
            // lock input and the fourth does not, three a round.
            game.inputLocked = false;
            Phone.tap(30, 75);
            assertEquals("hint " + hint, hint <= 3, game.inputLocked);
        }
    }

    @Test
    public void pauseResumesOrLeavesForTheMainMenu() throws Exception
    {
        Phone.menu();
        Phone.chooseLevel(200, 70, 96);
        // (315, 79) pauses, setting screenState 2 and stopping the clock; (150, 250) resumes and
        // (150, 315) leaves for the menu.
        Phone.tap(315, 79);
        assertEquals(2, GameCanvas.screenState);
        assertFalse(GameCanvas.running);
        Phone.tap(150, 250);
        assertEquals(1, GameCanvas.screenState);
        assertTrue(GameCanvas.running);
        Phone.tap(315, 79);
        Phone.tap(150, 315);
        assertTrue(Phone.onMainMenu());
    }

    @Test
    public void timeRunningOutFailsTheLevelThenReplayDealsAgainAndMenuLeaves() throws Exception
    {
        Phone.menu();
        Phone.chooseLevel(200, 70, 96);
        GameCanvas game = Phone.board();
        int[] pair = Phone.matchPair();
        // With one second left, GameTick's next count-down reaches 0, sets screenState 3 and stops
        // the round.
        GameCanvas.scoreEasy = 1;
        Phone.waitFor("the level to fail", () -> GameCanvas.screenState == 3);
        assertFalse(GameCanvas.running);
        assertEquals(0, GameCanvas.scoreEasy);
        // the buttons as drawn, 50 below a third of the height plus four failure-title heights
        Phone.tap(90, 398);
        assertEquals(1, GameCanvas.screenState);
        // Replay deals again: the matched pair is back and the easy clock starts over at 100.
        assertTrue(game.cardVisible[pair[0]] && game.cardVisible[pair[1]]);
        assertEquals(100, GameCanvas.scoreEasy);
        GameCanvas.scoreEasy = 1;
        Phone.waitFor("the level to fail", () -> GameCanvas.screenState == 3);
        // The right-hand failure button goes to the main menu.
        Phone.tap(290, 398);
        assertTrue(Phone.onMainMenu());
    }

    @Test
    public void optionsToggleSoundAndVibrationShowHelpAboutRemoveAdsAndMainMenu() throws Exception
    {
        StartMidlet midlet = Phone.menu();
        // (72, 402) opens options; the next two taps turn sound and then vibration off.
        Phone.tap(72, 402);
        // The icon array is kept to check that toggling puts a new array in place rather than
        // changing the old one.
        Object icons = Phone.field(midlet.game, "icons");
        Phone.tap(180, 170);
        Phone.tap(180, 230);
        assertFalse(midlet.game.soundOn || midlet.game.vibrationOn);
        Object[] shown = (Object[]) Phone.field(midlet.game, "icons");
        assertNotSame(icons, shown);
        assertSame(GameImages.soundOffUnselected, shown[0]);
        assertSame(GameImages.vibrationOffUnselected, shown[1]);
        Phone.tap(180, 470);
        assertSame(midlet.helpCanvas, Phone.current());
        // a press dragged off the back button and let go elsewhere stays on help
        Phone.press(340, 550);
        Phone.drag(180, 300);
        Phone.release(180, 300);
        assertSame(midlet.helpCanvas, Phone.current());
        // a line-break marker that ends the text closes the last line
        assertArrayEquals(new String[] {"Tap a card"}, (String[]) Phone.field(new ScrollText("Tap a card >", 360, 640), "lines"));
        Phone.tap(340, 550);
        assertSame(midlet.game, Phone.current());
        // mark bounds the output printed by the About and Remove ads taps that follow.
        int mark = Phone.printed.length();
        Phone.tap(180, 290);
        Phone.tap(180, 350);
        String said = Phone.printed.substring(mark);
        assertTrue(said.contains("go to about page") && said.contains("Remove ads: not paid"));
        assertEquals(7, ((String[]) Phone.field(midlet.game, "labels")).length);
        Phone.tap(180, 530);
        assertTrue(Phone.onMainMenu());
        // Sound and vibration are turned back on because later tests share this MIDlet.
        midlet.game.soundOn = midlet.game.vibrationOn = true;
    }

    @Test
    public void aTapTakesTheCardDrawnUnderItWhenCardsAreNotSquare() throws Exception
    {
        Phone.menu();
        Image square = GameImages.cardImage;
        // 40 wide and 48 high: the drawn columns are 43 apart
        GameImages.cardImage = Image.createImage(40, 48);
        try
        {
            int[] rows = {200, 280, 360};
            // Where each mode's first column and row begin with this card image; 20 right and 24
            // down from column 3's corner is the centre of card 3.
            int[] left = {28, 28, 5};
            int[] top = {210, 150, 93};
            for (int mode = 0; mode < 3; mode++)
            {
                Phone.menu();
                Phone.chooseLevel(rows[mode], 70, 96);
                GameCanvas game = Phone.board();
                Phone.tap(left[mode] + 43 * 3 + 20, top[mode] + 24);
                assertEquals("mode " + mode, 3, ((Integer) Phone.field(game, "selectedId")).intValue());
                assertTrue("mode " + mode, game.isImageDrag);
            }
        }
        finally
        {
            // GameImages is static and later tests draw with it, so the square image is put back
            // even when an assert fails.
            GameImages.cardImage = square;
        }
    }

    @Test
    public void theMenuTicksRefreshTheAdsOnceEveryInterval() throws Exception
    {
        StartMidlet midlet = Phone.menu();
        int mark = Phone.printed.length();
        // Thirty direct runs must print the ad refresh exactly once: first and last index equal,
        // and present.
        for (int i = 0; i < 30; i++)
        {
            new TickTask(midlet.game).run();
        }
        String said = Phone.printed.substring(mark);
        assertEquals(said.indexOf("Ads refreshed"), said.lastIndexOf("Ads refreshed"));
        assertTrue(said.contains("Ads refreshed"));
    }

    @Test
    public void everyDealHoldsEachFaceAnEvenNumberOfTimes() throws Exception
    {
        StartMidlet midlet = Phone.menu();
        // Each start method deals into this same GameCanvas, so cardFrames is read again after
        // every deal.
        GameCanvas game = (GameCanvas) Phone.field(midlet.game, "gameState");
        for (int deal = 0; deal < 30; deal++)
        {
            // The start methods run on the event thread, as they would from a tap.
            Phone.on(midlet.game::startEasyMode);
            assertEven(game.cardFrames, 36);
            Phone.on(midlet.game::startMediumMode);
            assertEven(game.cardFrames, 48);
            Phone.on(midlet.game::startHardMode);
            assertEven(game.cardFrames, 70);
        }
    }

    private static void assertEven(int[] frames, int cards)
    {
        assertEquals(cards, frames.length);
        // Faces are counted as indices 0 to 35; a face met an odd number of times would leave a
        // card with no partner.
        int[] count = new int[36];
        for (int i = 0; i < frames.length; i++)
        {
            count[frames[i]]++;
        }
        for (int face = 0; face < count.length; face++)
        {
            assertEquals("face " + face, 0, count[face] % 2);
        }
    }
}
