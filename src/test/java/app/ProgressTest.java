/*
 * Checks that unlocked levels and the sound and vibration settings are stored and read back:
 * finishing a level unlocks the next, the reset dialog relocks, and values survive a restart when
 * the record stores are on file. Each test starts from fresh, which ends any running MIDlet,
 * deletes MicroEmulator's folder under user.home and starts a new MIDlet on its main menu, so no
 * stored level or setting carries over.
 */
package app;

import static org.junit.Assert.*;

import java.io.File;

import org.junit.Test;

public class ProgressTest
{
    private static StartMidlet fresh(String rms) throws Exception
    {
        Phone.end();
        delete(new File(System.getProperty("user.home"), ".microemulator"));
        StartMidlet midlet = Phone.start(rms);
        Phone.waitForMenu();
        return midlet;
    }

    /**
     * Deletes depth first, since File.delete fails on a folder that still holds files; listFiles
     * is null for a plain file or a missing path, which ends the recursion.
     */
    private static void delete(File file)
    {
        File[] inside = file.listFiles();
        for (int i = 0; inside != null && i < inside.length; i++)
        {
            delete(inside[i]);
        }
        file.delete();
    }

    /**
     * Reloads from the store and sorts, since RecordEnumeration gives records in no set order; the
     * array sorted is the one kept in unlockedLevels.
     */
    private static int[] stored(LevelProgress progress)
    {
        progress.load();
        int[] levels = progress.unlockedLevels;
        java.util.Arrays.sort(levels);
        return levels;
    }

    @Test
    public void levelCompleteAddsTheTimeBonusAndMenuUnlocksTheNextLevel() throws Exception
    {
        StartMidlet midlet = fresh("memory");
        Phone.chooseLevel(200, 70, 96);
        Phone.clearBoard();
        assertEquals(4, GameCanvas.screenState);
        // 18 pairs at 2 points make 36, plus twice the seconds left on the easy clock, which no
        // longer counts once screenState leaves 1.
        assertEquals(36 + 2 * GameCanvas.scoreEasy, ((Integer) Phone.field(GameCanvas.class, "score")).intValue());
        Phone.tap(90, 375);
        assertTrue(Phone.onMainMenu());
        // Only level index 1 is stored, as the default 0 was never written to this fresh store.
        assertArrayEquals(new int[] {1}, stored(midlet.easyProgress));
        assertEquals(2, midlet.unlockedEasy);
    }

    @Test
    public void hardLevelCompleteTakesTheBonusFromTheHardClock() throws Exception
    {
        fresh("memory");
        Phone.chooseLevel(360, 70, 96);
        // below the medium clock, which stays at its last value
        GameCanvas.scoreHard = 100;
        Phone.clearBoard();
        assertEquals(4, GameCanvas.screenState);
        // 35 pairs make 70 points, plus twice the hard clock.
        assertEquals(70 + 2 * GameCanvas.scoreHard, ((Integer) Phone.field(GameCanvas.class, "score")).intValue());
    }

    @Test
    public void nextLevelUnlocksStoresAndShowsTheNextLevelOpen() throws Exception
    {
        StartMidlet midlet = fresh("memory");
        Phone.chooseLevel(200, 70, 96);
        Phone.clearBoard();
        // (240, 375) is Next level, beside Menu at (90, 375).
        Phone.tap(240, 375);
        assertSame(midlet.game, Phone.current());
        assertArrayEquals(new int[] {1}, stored(midlet.easyProgress));
        assertTrue(GameCanvas.easyUnlocked[1]);
        Phone.tap(160, 96);
        assertTrue(Phone.current() instanceof GameCanvas);
        assertEquals(1, GameCanvas.easyLevel);
    }

    @Test
    public void clearingTheLastLevelShowsTheFinalScreenAndStoresIt() throws Exception
    {
        StartMidlet midlet = fresh("memory");
        // Levels 18 and 19 are stored before the easy grid opens, so its last cell is open.
        midlet.easyProgress.save(18);
        midlet.easyProgress.save(19);
        Phone.tap(175, 315);
        Phone.tap(180, 200);
        // the last row lies below the grid's clip until a drag scrolls it up
        Phone.press(70, 500);
        for (int i = 0; i < 3; i++)
        {
            Phone.drag(70, 300);
        }
        Phone.release(70, 300);
        // After the scroll, (160, 490) is the cell of level index 19, the last.
        Phone.tap(160, 490);
        assertEquals(19, GameCanvas.easyLevel);
        Phone.clearBoard();
        assertEquals(5, GameCanvas.screenState);
        // Clearing the last level adds no further level: the store still holds just 18 and 19.
        assertArrayEquals(new int[] {18, 19}, stored(midlet.easyProgress));
        // Replay on the final screen deals level 19 again; (280, 365) then leaves for the menu.
        Phone.tap(90, 365);
        assertEquals(1, GameCanvas.screenState);
        Phone.clearBoard();
        assertEquals(5, GameCanvas.screenState);
        Phone.tap(280, 365);
        assertTrue(Phone.onMainMenu());
    }

    @Test
    public void replayingAnEarlierLevelLeavesProgressAlone() throws Exception
    {
        StartMidlet midlet = fresh("memory");
        // With 1 and 2 stored, clearing level index 0 and choosing Menu must neither add nor drop
        // a level.
        midlet.easyProgress.save(1);
        midlet.easyProgress.save(2);
        Phone.chooseLevel(200, 70, 96);
        Phone.clearBoard();
        Phone.tap(90, 375);
        assertEquals(1, midlet.unlockedEasy);
        assertArrayEquals(new int[] {0, 1, 2}, stored(midlet.easyProgress));
    }

    @Test
    public void resetYesRelocksAllButTheFirstLevelsAndNoChangesNothing() throws Exception
    {
        StartMidlet midlet = fresh("memory");
        LevelProgress[] all = {midlet.easyProgress, midlet.mediumProgress, midlet.hardProgress};
        boolean[][] open = {GameCanvas.easyUnlocked, GameCanvas.mediumUnlocked, GameCanvas.hardUnlocked};
        for (int i = 0; i < all.length; i++)
        {
            all[i].save(1);
            all[i].save(2);
            // The in-memory flags are set to match the store.
            open[i][1] = open[i][2] = true;
        }
        Phone.tap(72, 402);
        // (180, 410) opens the reset dialog; (288, 359) answers No and (60, 359) answers Yes, as
        // the asserts after each show.
        Phone.tap(180, 410);
        Phone.tap(288, 359);
        assertEquals(7, ((String[]) Phone.field(midlet.game, "labels")).length);
        for (int i = 0; i < all.length; i++)
        {
            assertTrue(open[i][2]);
            assertArrayEquals(new int[] {1, 2}, stored(all[i]));
        }
        Phone.tap(180, 410);
        Phone.tap(60, 359);
        assertEquals(7, ((String[]) Phone.field(midlet.game, "labels")).length);
        for (int i = 0; i < all.length; i++)
        {
            assertTrue(open[i][0]);
            assertFalse(open[i][1] || open[i][2]);
            // Yes leaves only the default level 0 in each store.
            assertArrayEquals(new int[] {0}, stored(all[i]));
        }
    }

    @Test
    public void aFirstStartWithNoStoresKeepsTheDefaults() throws Exception
    {
        // With no stores on file, sound and vibration keep their on defaults and no settings store
        // is listed.
        StartMidlet midlet = fresh("file");
        assertTrue(midlet.game.soundOn && midlet.game.vibrationOn);
        assertEquals(0, PersistenceManager.recordStoreNames.length);
        assertEquals(0, stored(midlet.easyProgress).length);
        // The medium grid opens its first level though nothing is stored, and level 2 stays
        // locked.
        Phone.chooseLevel(280, 160, 96);
        assertSame("level 2 is locked", midlet.game, Phone.current());
        Phone.tap(70, 96);
        assertTrue(Phone.current() instanceof GameCanvas);
    }

    @Test
    public void settingsAreKeptAcrossRestartsInOneRecord() throws Exception
    {
        fresh("file");
        Phone.tap(72, 402);
        Phone.tap(180, 170);
        Phone.tap(180, 230);
        // exit runs destroyApp, which writes the settings record that the restart reads.
        Phone.exit();
        StartMidlet midlet = Phone.start("file");
        assertFalse(midlet.game.soundOn || midlet.game.vibrationOn);
        Phone.exit();
        new PersistenceManager().loadRecords();
        // Two exits leave a single settings record.
        assertEquals(1, PersistenceManager.soundValues.length);
    }

    @Test
    public void unlockedLevelsAreKeptAcrossRestarts() throws Exception
    {
        StartMidlet midlet = fresh("file");
        // A different level for each store shows that each difficulty reads its own store.
        midlet.easyProgress.save(1);
        midlet.mediumProgress.save(2);
        midlet.hardProgress.save(3);
        Phone.exit();
        Phone.start("file");
        int[] rows = {200, 280, 360};
        boolean[][] open = new boolean[3][];
        for (int i = 0; i < rows.length; i++)
        {
            Phone.menu();
            Phone.tap(175, 315);
            Phone.tap(180, rows[i]);
            // Each difficulty's flags are taken once its grid has opened, before Phone.menu goes
            // back for the next.
            open[i] = (boolean[]) (i == 0 ? GameCanvas.easyUnlocked : i == 1 ? GameCanvas.mediumUnlocked : GameCanvas.hardUnlocked);
        }
        // Each stored level is open and the one after it is not.
        assertTrue(open[0][1] && open[1][2] && open[2][3]);
        assertFalse(open[0][2] || open[1][3] || open[2][4]);
    }
}
