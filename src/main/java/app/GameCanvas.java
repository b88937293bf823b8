/*
 * Runs a card-matching board on a full-screen MIDP Canvas in three layouts: 36 cards in rows of 6
 * (easy), 48 in rows of 6 (medium) and 70 in rows of 7 (hard). A setup method fills cardFrames
 * with pairs of sprite frame indices, and shuffleBoard permutes them and resets every per-board
 * field, after which screenState 1 makes paint draw faces, covers over them, stars and the status
 * bar. pointerPressed finds the visible card under the finger, advances tapStates and lets
 * handleCardTap record the first pick or flag a match, while onCardsMatched, public and not called
 * within this class, hides and scores the pair. paint itself notices a cleared board, adds the
 * bonus and switches to the complete or final screen; pointerReleased then acts on the buttons of
 * the pause, failed, complete and final screens, including advancing and saving level progress.
 * showNotify and hideNotify start and cancel the Timer that runs a GameTick while the canvas is
 * visible.
 */
package app;

import java.util.Random;
import java.util.Timer;
import java.util.Vector;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.game.Sprite;

import unnamed.MenuPanel;

/**
 * Most game state is static, so mode flags, screenState, scores and level indices are shared with
 * any other class that reads GameCanvas directly; the card arrays, sprites and touch points belong
 * to the instance.
 */
public final class GameCanvas extends Canvas
{
    /**
     * Owner that supplies the sound and vibration settings through midlet.game, sound playback
     * through mainMenu, the display used for vibration, the per-mode progress stores and the
     * screen switching done when a level ends.
     */
    public StartMidlet midlet;
    /**
     * Cover-grid size read by paint's cover loops; this class never assigns rows or columns, and
     * rows times columns must not exceed cardVisible.length because those loops index cardVisible
     * with a running cell counter.
     */
    public int rows = 0;
    public int columns = 0;
    /**
     * Exactly one mode flag is expected to be true; every branch tests easyMode first, then
     * mediumMode, then hardMode, so if several were set the earlier one would decide.
     */
    public static boolean easyMode = false;
    public static boolean mediumMode = false;
    public static boolean hardMode = false;
    /**
     * Set true by shuffleBoard when a board starts and false when play stops: pause button, level
     * complete, last level done.
     */
    public static boolean running = false;
    /**
     * Only gates the level-failed console line in paint; shuffleBoard sets it back to false for
     * each board.
     */
    public static boolean debugLog = false;
    /**
     * Walking cursor for the card-face layer in easy: paint and pointerPressed both restart it at
     * 32,210 and step it one card per cell, so after either runs it holds the position just past
     * the last card rather than anything stable.
     */
    public static int easyStartX = 0;
    public static int easyStartY = 0;
    /**
     * Gap in pixels between cards; paint's play branch sets it to 3 on every frame, and it stays 0
     * until that branch first runs, so a hit test made before the first play-state paint steps by
     * card size alone.
     */
    private static int cardGap = 0;
    /**
     * Medium face-layer walk position, restarted at 28,150 by paint and pointerPressed.
     */
    private static int mediumStartX = 0;
    private static int mediumStartY = 0;
    /**
     * Hard face-layer walk position, restarted at 5,93 by paint and pointerPressed.
     */
    private static int hardStartX = 0;
    private static int hardStartY = 0;
    /**
     * Walking cursor for the easy cover layer, 4 pixels left of the face layer (28 against 32);
     * paint and handleCardTap restart it at 28,210 whenever they walk the grid, and shuffleBoard
     * parks it at -100.
     */
    public static int easyOriginX = 0;
    public static int easyOriginY = 0;
    private static int mediumOriginX = 0;
    private static int mediumOriginY = 0;
    private static int hardOriginX = 0;
    private static int hardOriginY = 0;
    /**
     * Only ever zeroed in this class, by shuffleBoard.
     */
    public static int combination = 0;
    private static int fix22 = 0;
    /**
     * Pixels the match marker is raised above the first card of the last pair; paint subtracts it
     * from dragYTemp, and shuffleBoard and onCardsMatched reset it to 0 so each new marker starts
     * level with the card.
     */
    public static int markerRise = 0;
    /**
     * Left edge of the next star in paint's star row; paint advances it across the row and then
     * puts it back to 2 on every frame so the row never drifts right.
     */
    private static int starX = 2;
    /**
     * One star per pair found on this board; onCardsMatched adds one and shuffleBoard clears it.
     */
    private int starCount = 0;
    /**
     * Hints per board: 3, refilled by shuffleBoard, drawn in the status bar and never taken below
     * 0 by useHint.
     */
    private int hintsLeft = 3;

    /**
     * Face strip cut into 36 equal frames in the constructor; cardFrames values are frame indices
     * into it, 0 to 35.
     */
    private Sprite cardSprite;
    /**
     * Star image used as the match marker; the constructor parks it at -100,-100 and paint draws
     * it only after a match.
     */
    public Sprite cursorSprite;
    /**
     * Banner drawn behind the status bar, placed per mode by drawStatusBar.
     */
    private Sprite bannerSprite;

    public int cardCount = 0;

    /**
     * Face frame per board cell, in the row-major order paint and pointerPressed walk the grid.
     * The setup methods write indices up to 35, 47 and 69, so the array must hold at least 36, 48
     * or 70 entries for easy, medium or hard; shuffleBoard permutes however many it has.
     */
    public int[] cardFrames;
    /**
     * Parallel to cardFrames: true while the card is in play. The setup methods set every entry
     * true and onCardsMatched clears both cards of a pair; paint draws neither face nor cover for
     * a false entry and the press hit tests skip it.
     */
    public boolean[] cardVisible;
    /**
     * Open flags for 20 levels per mode; the constructor opens only index 0 of each.
     */
    public static boolean[] easyUnlocked;
    public static boolean[] mediumUnlocked;
    public static boolean[] hardUnlocked;
    /**
     * Scratch pool for shuffleBoard; it is empty between calls because the shuffle removes every
     * element it adds.
     */
    private Vector v;

    /**
     * Screen selector for paint and both pointer handlers: 1 play, 2 pause, 3 level failed, 4
     * level complete, 5 last level done. shuffleBoard sets 1, paint sets 4 or 5 when a board is
     * cleared, and pointerReleased moves between 1 and 2.
     */
    public static int screenState = 0;
    /**
     * Pause-screen button under the finger, found while paint draws state 2: 0 resume, 1 menu, -1
     * none. pointerReleased acts on it, so the button drawn lit and the action taken come from the
     * same hit test.
     */
    private static int pressedId = -1;

    /**
     * Per-mode values shown in the status bar beside letterTImage; shuffleBoard restores 100, 140
     * and 180, and addLevelScore turns what is left at the end of a board into a bonus of twice
     * that value.
     */
    public static int scoreEasy = 100;
    public static int scoreMedium = 140;
    public static int scoreHard = 180;
    public static int scorePerfect = 0;
    public static int hintsUsed = 0;
    /**
     * Board score: 2 per pair plus the end-of-board bonus; drawn in the status bar and on the
     * complete screen.
     */
    private static int score = 0;
    /**
     * Bonus computed by addLevelScore; shuffleBoard zeroes it, so a board whose mode value is not
     * positive adds 0.
     */
    private static int points = 0;
    /**
     * Pairs found on this board; paint ends the board at 18, 24 or 35, half of 36, 48 or 70 cards.
     */
    private static int matchesFound = 0;
    /**
     * Zero-based level index per mode, 0 to 19; finishing index 19 leads to screenState 5 instead
     * of 4.
     */
    public static int easyLevel = 0;
    public static int mediumLevel = 0;
    public static int hardLevel = 0;

    /**
     * Set by useHint. While true both pointer handlers ignore every touch and paint leaves out the
     * covers, so every face still in play shows; in this class only shuffleBoard clears it.
     */
    public boolean inputLocked = false;
    /**
     * Exists only while the canvas is shown: showNotify creates and schedules it, hideNotify
     * cancels it and sets it back to null.
     */
    private Timer t;
    private int randomV = 0;
    private Random random = new Random();
    int tapcounter = 0;
    /**
     * Running cell index for paint's cover loop, following the same row-major order as cardFrames.
     */
    private int cellId = 0;
    private int pick = 0;
    /**
     * Face frame of the first card of the current pair, copied by handleCardTap and compared with
     * the second card's frame.
     */
    private int selectedCardFrame = 0;
    /**
     * Where paint draws the first picked face while isImageDrag is true; -100 keeps it off the
     * canvas.
     */
    public int dragX = 0;
    public int dragY = 0;
    /**
     * Taps on the current pair, 0 to 2: pointerPressed adds one only while below 2, so a third
     * press leaves it at 2, and onCardsMatched or shuffleBoard return it to 0.
     */
    public int tapStates = 0;
    /**
     * Copy of the first card's position that survives onCardsMatched parking dragX and dragY;
     * paint draws the match marker there.
     */
    public int dragXTemp = 0;
    public int dragYTemp = 0;
    /**
     * Makes paint draw selectedCardFrame at dragX,dragY on every cover pass; set on the first pick
     * and again by onCardsMatched, which moves the position off the canvas instead of clearing the
     * flag.
     */
    boolean isImageDrag = false;
    /**
     * Point of the latest press or release, -100 for none; button highlights on screens 2 to 5 and
     * all release hit tests use it. Being off the canvas, -100 fails every hit test.
     */
    private int touchX = -100;
    private int touchY = -100;
    /**
     * Point of the latest press only; the play-screen reveal and the pause highlight follow it, so
     * they stay lit until the next press, and several handlers reset it to -100 to drop the
     * highlight.
     */
    private int lastTouchX = -100;
    private int lastTouchY = -100;
    boolean firstCardDragged = false;
    /**
     * Tells paint to draw the match marker; set by onCardsMatched and cleared when paint reveals a
     * card under the finger in easy or medium.
     */
    boolean markerShown = false;
    /**
     * Set by handleCardTap on a second tap that is not a match; pointerPressed turns it into
     * endMatch after requesting a repaint.
     */
    boolean imageDrag = false;
    boolean endMatch = false;
    /**
     * Set by handleCardTap when the second card shows the first card's frame; while it is true
     * pointerPressed stops recording new press points.
     */
    boolean matchLastWithFirst = false;
    /**
     * Card most recently pressed; firstSelectedId holds the first card of the pair. Both index
     * cardFrames and cardVisible.
     */
    private int selectedId = 0;
    private int firstSelectedId = 0;
    /**
     * Milliseconds between GameTick runs.
     */
    private int timerPeriod = 100;

    /**
     * Builds the sprites from GameImages, whose images must already be loaded, and opens only the
     * first level of each mode. The level arrays are static, so each construction replaces the
     * open flags seen by every user of this class.
     */
    public GameCanvas(final StartMidlet midlet) {
        super();
        // Full-screen mode gives paint the whole display, so the getWidth and getHeight values
        // used for layout throughout are the full screen size.
        this.setFullScreenMode(true);
        this.midlet = midlet;
        // Frame width is the strip width divided by 36, e.g. a 1440-pixel strip gives 40-pixel
        // frames numbered 0 to 35.
        cardSprite = new Sprite(GameImages.flowerSprite, GameImages.flowerSprite.getWidth() / 36, GameImages.flowerSprite.getHeight());
        v = new Vector();
        new Sprite(GameImages.cardSprite, GameImages.cardSprite.getWidth() / 3, GameImages.cardSprite.getHeight());
        cursorSprite = new Sprite(GameImages.strsImage);
        bannerSprite = new Sprite(GameImages.tubeImage);
        // Parked off the canvas until a match places it.
        cursorSprite.setRefPixelPosition(-100, -100);

        //initialise the levels, only the first one of each mode is open
        easyUnlocked = new boolean[20];
        mediumUnlocked = new boolean[20];
        hardUnlocked = new boolean[20];

        easyUnlocked[0] = true;
        mediumUnlocked[0] = true;
        hardUnlocked[0] = true;

        for (int i = 1; i < easyUnlocked.length; i++)
        {
            easyUnlocked[i] = false;
        }
        for (int i = 1; i < mediumUnlocked.length; i++)
        {
            mediumUnlocked[i] = false;
        }
        for (int i = 1; i < hardUnlocked.length; i++)
        {
            hardUnlocked[i] = false;
        }
    }

    /**
     * Redraws the whole canvas on each call, choosing the screen by screenState. The play screen
     * is layered: faces of cards in play, covers over them, the first picked face, the face under
     * the last press, stars, the match marker and the status bar. paint also changes game state:
     * it ends a cleared board, adds the bonus and sets screenState 4 or 5, and on the pause screen
     * it records pressedId.
     */
    protected final void paint(Graphics g) {
        // Black fill first, so areas outside the centred background do not keep pixels from the
        // previous frame.
        g.setColor(0);
        g.fillRect(0, 0, this.getWidth(), this.getHeight());
        g.drawImage(GameImages.optionsBackground, this.getWidth() / 2, this.getHeight() / 2, Graphics.VCENTER | Graphics.HCENTER);
        if (screenState == 1)
        {
            if (easyMode)
            {
                // Easy board: 36 cards, so 18 pairs clear it.
                if (matchesFound != 18)
                {
                    // Both walks restart every frame because they are static fields that the
                    // previous frame and pointerPressed left at the end of the grid.
                    easyStartX = 32;
                    easyStartY = 210;
                    easyOriginX = 28;
                    easyOriginY = 210;
                    cardGap = 3;
                    easyStartY = 210;
                    for (int count = 0; count < cardFrames.length; count++)
                    {
                        // Six faces per row: at count 6 x returns to 32 and y drops by one card
                        // height plus the 3-pixel gap, e.g. 210 + 50 + 3 = 263 for 50-pixel cards.
                        if (count != 0 && count % 6 == 0)
                        {
                            easyStartX = 32;
                            easyStartY = easyStartY + GameImages.cardImage.getHeight() + cardGap;
                        }
                        // The sprite is shared by every card, so its frame and position are set
                        // just before each paint.
                        cardSprite.setFrame(cardFrames[count]);
                        cardSprite.setRefPixelPosition(easyStartX, easyStartY);
                        if (cardVisible[count])
                            cardSprite.paint(g);
                        easyStartX = easyStartX + GameImages.cardImage.getWidth() + cardGap;
                    }
                    // Cover pass; cellId follows the same row-major order as the face pass above.
                    cellId = 0;
                    for (int r = 0; r < rows; r++)
                    {
                        for (int c = 0; c < columns; c++)
                        {
                            // Covers hide the faces of cards in play; during a hint (inputLocked)
                            // they are left out, and matched cards get neither face nor cover.
                            if (cardVisible[cellId] && !inputLocked)
                            {
                                g.drawImage(GameImages.cardImage, easyOriginX, easyOriginY, 20);
                            }
                            // Painted once per cell, so the final pass puts the first picked face
                            // above every cover.
                            if (isImageDrag)
                            {
                                g.drawImage(GameImages.whiteImage, dragX - 3, dragY, 20);
                                cardSprite.setFrame(selectedCardFrame);
                                cardSprite.setRefPixelPosition(dragX - 3, dragY);
                                cardSprite.paint(g);
                            }
                            // Cell under the last press, inset 4 pixels on each side. With
                            // tapStates 0 nothing is revealed; otherwise the face of selectedId is
                            // drawn over this cell's cover on a white backing.
                            if (cardVisible[cellId] && lastTouchX > easyOriginX + 4 && lastTouchX < easyOriginX + GameImages.cardImage.getWidth() - 4 && lastTouchY > easyOriginY && lastTouchY < easyOriginY + GameImages.cardImage.getHeight())
                            {
                                if (tapStates == 0)
                                {
                                    cardSprite.setRefPixelPosition(-100, -100);
                                }
                                else
                                {
                                    g.drawImage(GameImages.whiteImage, easyOriginX, easyOriginY, 20);
                                    cardSprite.setFrame(cardFrames[selectedId]);
                                    cardSprite.setRefPixelPosition(easyOriginX, easyOriginY);
                                    cardSprite.paint(g);
                                    markerShown = false;
                                }
                            }
                            easyOriginX = easyOriginX + GameImages.cardImage.getWidth() + cardGap;
                            ++cellId;
                        }
                        easyOriginX = 28;
                        easyOriginY = easyOriginY + GameImages.cardImage.getHeight() + cardGap;
                    }
                    // One star per pair, each half a star width to the right of the last: with 3
                    // pairs and a 20-pixel star image they start at x 2, 12 and 22.
                    for (int i = 0; i < starCount; i++)
                    {
                        g.drawImage(GameImages.strsImage, starX, this.getHeight() / 6 + 20, 20);
                        starX += GameImages.strsImage.getWidth() / 2;
                    }
                    starX = 2;
                    // After a match both cards are hidden. The cursor sprite is then drawn where
                    // the first card of that pair was, raised by markerRise.
                    if (markerShown && !cardVisible[firstSelectedId] && !cardVisible[selectedId])
                    {
                        cursorSprite.setRefPixelPosition(dragXTemp, dragYTemp - markerRise);
                        cursorSprite.paint(g);
                    }
                }
                else if (easyLevel < 19)
                {
                    // Board cleared with levels left: add the bonus, play the jingle and move to
                    // the complete screen. Because screenState is no longer 1 afterwards, this
                    // branch and its bonus run only once per board.
                    if (easyLevel < 19)
                    {
                        addLevelScore();
                        if (midlet.game.soundOn)
                        {
                            midlet.mainMenu.sound.player.playLevelComplete();
                        }
                        screenState = 4;
                        running = false;
                    }
                }
                else
                {
                    // Board cleared on level index 19, the last: go to screenState 5 and store the
                    // level in the easy progress.
                    screenState = 5;
                    running = false;
                    midlet.easyProgress.save(easyLevel);
                }
            }
            else if (mediumMode)
            {
                // Medium board: 48 cards, 24 pairs; faces start at 28,150 and covers at 24,150,
                // six per row.
                if (matchesFound != 24)
                {
                    mediumStartX = 28;
                    mediumStartY = 150;
                    mediumOriginX = 24;
                    mediumOriginY = 150;
                    cardGap = 3;
                    mediumStartY = 150;
                    for (int i = 0; i < cardFrames.length; ++i)
                    {
                        if (i != 0 && i % 6 == 0)
                        {
                            mediumStartX = 28;
                            mediumStartY = mediumStartY + GameImages.cardImage.getHeight() + cardGap;
                        }
                        cardSprite.setFrame(cardFrames[i]);
                        cardSprite.setRefPixelPosition(mediumStartX, mediumStartY);
                        if (cardVisible[i])
                            cardSprite.paint(g);
                        mediumStartX = mediumStartX + GameImages.cardImage.getWidth() + cardGap;
                    }
                    cellId = 0;
                    for (int r = 0; r < rows; ++r)
                    {
                        for (int c = 0; c < columns; ++c)
                        {
                            if (cardVisible[cellId] && !inputLocked)
                            {
                                g.drawImage(GameImages.cardImage, mediumOriginX, mediumOriginY, 20);
                            }
                            if (isImageDrag)
                            {
                                g.drawImage(GameImages.whiteImage, dragX - 5, dragY, 20);
                                cardSprite.setFrame(selectedCardFrame);
                                cardSprite.setRefPixelPosition(dragX - 5, dragY);
                                cardSprite.paint(g);
                            }
                            // Same reveal as easy, but the hit area is inset 6 pixels on the left
                            // and not at all on the right.
                            if (cardVisible[cellId] && lastTouchX > mediumOriginX + 6 && lastTouchX < mediumOriginX + GameImages.cardImage.getWidth() && lastTouchY > mediumOriginY && lastTouchY < mediumOriginY + GameImages.cardImage.getHeight())
                            {
                                if (tapStates == 0)
                                {
                                    cardSprite.setRefPixelPosition(-100, -100);
                                }
                                else
                                {
                                    g.drawImage(GameImages.whiteImage, mediumOriginX, mediumOriginY, 20);
                                    cardSprite.setFrame(cardFrames[selectedId]);
                                    cardSprite.setRefPixelPosition(mediumOriginX, mediumOriginY);
                                    cardSprite.paint(g);
                                    markerShown = false;
                                }
                            }
                            mediumOriginX = mediumOriginX + GameImages.cardImage.getWidth() + cardGap;
                            ++cellId;
                        }
                        mediumOriginX = 24;
                        mediumOriginY = mediumOriginY + GameImages.cardImage.getHeight() + cardGap;
                    }
                    for (int i = 0; i < starCount; i++)
                    {
                        g.drawImage(GameImages.strsImage, starX, this.getHeight() / 8, 20);
                        starX += GameImages.strsImage.getWidth() / 2;
                    }
                    starX = 2;
                    if (markerShown && !cardVisible[firstSelectedId] && !cardVisible[selectedId])
                    {
                        cursorSprite.setRefPixelPosition(dragXTemp, dragYTemp - markerRise);
                        cursorSprite.paint(g);
                    }
                }
                else if (mediumLevel < 19)
                {
                    if (mediumLevel < 19)
                    {
                        addLevelScore();
                        if (midlet.game.soundOn)
                        {
                            midlet.mainMenu.sound.player.playLevelComplete();
                        }
                        screenState = 4;
                        running = false;
                    }
                }
                else
                {
                    screenState = 5;
                    running = false;
                    midlet.mediumProgress.save(mediumLevel);
                }
            }
            else if (hardMode)
            {
                // Hard board: 70 cards, 35 pairs, seven per row from 5,93, so ten rows; faces and
                // covers share the same origin.
                if (matchesFound != 35)
                {
                    hardStartX = 5;
                    hardStartY = 93;
                    hardOriginX = 5;
                    hardOriginY = 93;
                    cardGap = 3;
                    hardStartY = 93;
                    for (int i = 0; i < cardFrames.length; ++i)
                    {
                        // Seven faces per row, so index 7 starts the second row.
                        if (i != 0 && i % 7 == 0)
                        {
                            hardStartX = 5;
                            hardStartY = hardStartY + GameImages.cardImage.getHeight() + cardGap;
                        }
                        cardSprite.setFrame(cardFrames[i]);
                        cardSprite.setRefPixelPosition(hardStartX, hardStartY);
                        if (cardVisible[i])
                            cardSprite.paint(g);
                        hardStartX = hardStartX + GameImages.cardImage.getWidth() + cardGap;
                    }
                    cellId = 0;
                    for (int r = 0; r < rows; ++r)
                    {
                        for (int c = 0; c < columns; ++c)
                        {
                            if (cardVisible[cellId] && !inputLocked)
                            {
                                g.drawImage(GameImages.cardImage, hardOriginX, hardOriginY, 20);
                            }
                            if (isImageDrag)
                            {
                                g.drawImage(GameImages.whiteImage, dragX - 3, dragY, 20);
                                cardSprite.setFrame(selectedCardFrame);
                                cardSprite.setRefPixelPosition(dragX - 3, dragY);
                                cardSprite.paint(g);
                            }
                            // Unlike easy and medium, revealing a card here leaves markerShown as
                            // it was.
                            if (cardVisible[cellId] && lastTouchX > hardOriginX + 6 && lastTouchX < hardOriginX + GameImages.cardImage.getWidth() && lastTouchY > hardOriginY && lastTouchY < hardOriginY + GameImages.cardImage.getHeight())
                            {
                                if (tapStates == 0)
                                {
                                    cardSprite.setRefPixelPosition(-100, -100);
                                }
                                else
                                {
                                    g.drawImage(GameImages.whiteImage, hardOriginX, hardOriginY, 20);
                                    cardSprite.setFrame(cardFrames[selectedId]);
                                    cardSprite.setRefPixelPosition(hardOriginX, hardOriginY);
                                    cardSprite.paint(g);
                                }
                            }
                            hardOriginX = hardOriginX + GameImages.cardImage.getWidth() + cardGap;
                            ++cellId;
                        }
                        hardOriginX = 5;
                        hardOriginY = hardOriginY + GameImages.cardImage.getHeight() + cardGap;
                    }
                    // Stars sit higher as the boards grow: height/6 + 20 in easy, height/8 in
                    // medium, height/14 in hard.
                    for (int i = 0; i < starCount; i++)
                    {
                        g.drawImage(GameImages.strsImage, starX, this.getHeight() / 14, 20);
                        starX += GameImages.strsImage.getWidth() / 2;
                    }
                    starX = 2;
                    if (markerShown && !cardVisible[firstSelectedId] && !cardVisible[selectedId])
                    {
                        cursorSprite.setRefPixelPosition(dragXTemp, dragYTemp - markerRise);
                        cursorSprite.paint(g);
                    }
                }
                else if (hardLevel < 19)
                {
                    if (hardLevel < 19)
                    {
                        addLevelScore();
                        if (midlet.game.soundOn)
                        {
                            midlet.mainMenu.sound.player.playLevelComplete();
                        }
                        screenState = 4;
                        running = false;
                    }
                }
                else
                {
                    screenState = 5;
                    running = false;
                    midlet.hardProgress.save(hardLevel);
                }
            }
            // Status bar is drawn on every play-state frame, including the one on which the board
            // ends.
            this.drawStatusBar(g);
            return;
        }
        // Pause screen: two buttons, each hit-tested against the current touch as it is drawn.
        // start_y begins at half the height and moves down by one button height plus 50 per
        // button, e.g. height 640 and a 40-pixel button give a draw y of 240 for resume and 308
        // for menu.
        if (screenState == 2)
        {
            int start_y = this.getHeight() / 2;
            for (int i = 0; i < 2; i++)
            {
                if (touchX > 50 && touchX < 50 + GameImages.levelFailedMainMenuUnselected.getWidth() && touchY > start_y / 2 + start_y / 5 + 8 && touchY < start_y / 2 + start_y / 5 + 8 + GameImages.levelFailedMainMenuUnselected.getHeight())
                {
                    if (i == 0)
                    {
                        g.drawImage(GameImages.pauseSelectImages[0], 114, start_y - start_y / 4, 20);
                    }
                    else if (i == 1)
                    {
                        g.drawImage(GameImages.pauseSelectImages[1], 86, start_y - start_y / 4, 20);
                    }
                    // Recorded for pointerReleased, which performs the action for this index.
                    pressedId = i;
                }
                else if (i == 0)
                {
                    g.drawImage(GameImages.pauseScreenImages[0], 114, start_y - start_y / 4, 20);
                }
                else if (i == 1)
                {
                    g.drawImage(GameImages.pauseScreenImages[1], 86, start_y - start_y / 4, 20);
                }
                start_y = start_y + GameImages.levelFailedMainMenuUnselected.getHeight() + 50;
            }

            // Top panel area starts a quarter of the height down plus 20, and the bottom sits four
            // bottom-heights plus 20 above the screen edge; both are kept at least 40 pixels high.
            if (MenuPanel.isEnabled())
            {
                MenuPanel.layout(getWidth(), getHeight(), getHeight() / 4 + 20, getHeight() - (MenuPanel.getBottomHeight() << 2) - 20);
                if (MenuPanel.getTopHeight() < 40)
                    MenuPanel.setTopSize(MenuPanel.getTopWidth(), 40);
                if (MenuPanel.getBottomHeight() < 40)
                    MenuPanel.setBottomSize(MenuPanel.getBottomWidth(), 40);
                if (MenuPanel.hasTop())
                    MenuPanel.drawTop(g);
                if (MenuPanel.hasBottom())
                    MenuPanel.drawBottom(g);
            }
            return;
        }
        // Level-failed screen: the empty cover grid, status icons, a dimming overlay and a panel
        // with replay on the left and menu on the right, each lit while touchX,touchY lies inside
        // it.
        if (screenState == 3)
        {
            if (easyMode)
            {
                easyOriginX = 28;
                easyOriginY = 210;
                for (int r = 0; r < rows; r++)
                {
                    for (int c = 0; c < columns; c++)
                    {
                        g.drawImage(GameImages.cardImage, easyOriginX, easyOriginY, 20);
                        easyOriginX = easyOriginX + GameImages.cardImage.getWidth() + cardGap;
                    }
                    easyOriginX = 28;
                    easyOriginY = easyOriginY + GameImages.cardImage.getHeight() + cardGap;
                }

                g.drawImage(GameImages.hintsUnselected, 15, this.getHeight() / 10, 20);
                g.drawImage(GameImages.pauseUnselected, this.getWidth() - GameImages.pauseSelected.getWidth() / 2 * 3, this.getHeight() / 10, 20);
                g.drawImage(GameImages.tubeImage, 2, this.getHeight() / 6, 20);
                g.drawImage(GameImages.transparentScreen, 0, 0, 20);
                g.drawImage(GameImages.levelFailedBackground, this.getWidth() / 2, this.getHeight() / 2 + 25, Graphics.HCENTER | Graphics.VCENTER);
                g.drawImage(GameImages.levelFailedImage, this.getWidth() / 5, this.getHeight() / 3 + 45, 20);
                g.drawImage(GameImages.sorryImage, this.getWidth() / 5 + this.getWidth() / 9, this.getHeight() / 3 + 55 + GameImages.levelFailedImage.getHeight(), 20);
                g.drawImage(GameImages.timeOverImage, this.getWidth() / 6, this.getHeight() / 3 + 65 + (GameImages.levelFailedImage.getHeight() << 1), 20);

                // Button band runs from height/3 + 50 + 4 image heights down one more image
                // height, e.g. height 640 and a 30-pixel levelFailedImage give y 383 to 413;
                // pointerReleased tests the same band.
                if (touchX > this.getWidth() / 10 && touchX < this.getWidth() / 10 + GameImages.replayUnselected.getWidth() && touchY > this.getHeight() / 3 + 50 + (GameImages.levelFailedImage.getHeight() << 2) && touchY < this.getHeight() / 3 + 50 + GameImages.levelFailedImage.getHeight() * 5)
                {
                    g.drawImage(GameImages.replaySelected, this.getWidth() / 10, this.getHeight() / 3 + 50 + (GameImages.levelFailedImage.getHeight() << 2), 20);
                }
                else
                {
                    g.drawImage(GameImages.replayUnselected, this.getWidth() / 10, this.getHeight() / 3 + 50 + (GameImages.levelFailedImage.getHeight() << 2), 20);
                }

                if (touchX > this.getWidth() / 2 + 55 && touchX < this.getWidth() / 2 + 55 + GameImages.menuSeImage.getWidth() && touchY > this.getHeight() / 3 + 50 + (GameImages.levelFailedImage.getHeight() << 2) && touchY < this.getHeight() / 3 + 50 + GameImages.levelFailedImage.getHeight() * 5)
                {
                    g.drawImage(GameImages.menuSeImage, this.getWidth() / 2 + 55, this.getHeight() / 3 + 50 + (GameImages.levelFailedImage.getHeight() << 2), 20);
                    return;
                }
                g.drawImage(GameImages.menuImage, this.getWidth() / 2 + 55, this.getHeight() / 3 + 50 + (GameImages.levelFailedImage.getHeight() << 2), 20);
                return;
            }
            // Medium and hard put the buttons 23 pixels below height/3 plus 4 image heights
            // instead of 50.
            if (mediumMode)
            {
                mediumOriginX = 24;
                mediumOriginY = 150;
                if (debugLog)
                {
                    System.out.println("-----------Level Fail-------");
                }
                for (int r = 0; r < rows; r++)
                {
                    for (int c = 0; c < columns; c++)
                    {
                        g.drawImage(GameImages.cardImage, mediumOriginX, mediumOriginY, 20);
                        mediumOriginX = mediumOriginX + GameImages.cardImage.getWidth() + cardGap;
                    }
                    mediumOriginX = 24;
                    mediumOriginY = mediumOriginY + GameImages.cardImage.getHeight() + cardGap;
                }
                g.drawImage(GameImages.hintsUnselected, 15, this.getHeight() / 10, 20);
                g.drawImage(GameImages.pauseUnselected, this.getWidth() - GameImages.pauseSelected.getWidth() / 2 * 3, this.getHeight() / 10, 20);
                g.drawImage(GameImages.tubeImage, 2, this.getHeight() / 6, 20);
                g.drawImage(GameImages.transparentScreen, 0, 0, 20);
                g.drawImage(GameImages.levelFailedBackground, this.getWidth() / 2, this.getHeight() / 2, Graphics.HCENTER | Graphics.VCENTER);
                g.drawImage(GameImages.levelFailedImage, this.getWidth() / 5, this.getHeight() / 3 + 20, 20);
                g.drawImage(GameImages.sorryImage, this.getWidth() / 5 + this.getWidth() / 9, this.getHeight() / 3 + 30 + GameImages.levelFailedImage.getHeight(), 20);
                g.drawImage(GameImages.timeOverImage, this.getWidth() / 6, this.getHeight() / 3 + 40 + (GameImages.levelFailedImage.getHeight() << 1), 20);
                if (touchX > this.getWidth() / 10 && touchX < this.getWidth() / 10 + GameImages.replayUnselected.getWidth() && touchY > this.getHeight() / 3 + 23 + (GameImages.levelFailedImage.getHeight() << 2) && touchY < this.getHeight() / 3 + 23 + GameImages.levelFailedImage.getHeight() * 5)
                {
                    g.drawImage(GameImages.replaySelected, this.getWidth() / 10, this.getHeight() / 3 + 23 + (GameImages.levelFailedImage.getHeight() << 2), 20);
                }
                else
                {
                    g.drawImage(GameImages.replayUnselected, this.getWidth() / 10, this.getHeight() / 3 + 23 + (GameImages.levelFailedImage.getHeight() << 2), 20);
                }
                if (touchX > this.getWidth() / 2 + 49 && touchX < this.getWidth() / 2 + 49 + GameImages.menuSeImage.getWidth() && touchY > this.getHeight() / 3 + 23 + (GameImages.levelFailedImage.getHeight() << 2) && touchY < this.getHeight() / 3 + 23 + GameImages.levelFailedImage.getHeight() * 5)
                {
                    g.drawImage(GameImages.menuSeImage, this.getWidth() / 2 + 55, this.getHeight() / 3 + 23 + (GameImages.levelFailedImage.getHeight() << 2), 20);
                    return;
                }
                g.drawImage(GameImages.menuImage, this.getWidth() / 2 + 55, this.getHeight() / 3 + 23 + (GameImages.levelFailedImage.getHeight() << 2), 20);
                return;
            }
            if (hardMode)
            {
                hardOriginX = 24;
                hardOriginY = 93;
                if (debugLog)
                {
                    System.out.println("-----------Level Fail-------");
                }
                for (int r = 0; r < rows; r++)
                {
                    for (int c = 0; c < columns; c++)
                    {
                        g.drawImage(GameImages.cardImage, hardOriginX, hardOriginY, 20);
                        hardOriginX = hardOriginX + GameImages.cardImage.getWidth() + cardGap;
                    }
                    hardOriginX = 24;
                    hardOriginY = hardOriginY + GameImages.cardImage.getHeight() + cardGap;
                }
                g.drawImage(GameImages.hintsUnselected, 15, 15, 20);
                g.drawImage(GameImages.pauseUnselected, this.getWidth() - (GameImages.pauseSelected.getWidth() << 1), 12, 20);
                g.drawImage(GameImages.tubeImage, 2, this.getHeight() / 14, 20);
                g.drawImage(GameImages.transparentScreen, 0, 0, 20);
                g.drawImage(GameImages.levelFailedBackground, this.getWidth() / 2, this.getHeight() / 2, Graphics.HCENTER | Graphics.VCENTER);
                g.drawImage(GameImages.levelFailedImage, this.getWidth() / 5, this.getHeight() / 3 + 20, 20);
                g.drawImage(GameImages.sorryImage, this.getWidth() / 5 + this.getWidth() / 9, this.getHeight() / 3 + 30 + GameImages.levelFailedImage.getHeight(), 20);
                g.drawImage(GameImages.timeOverImage, this.getWidth() / 6, this.getHeight() / 3 + 40 + (GameImages.levelFailedImage.getHeight() << 1), 20);
                if (touchX > this.getWidth() / 10 && touchX < this.getWidth() / 10 + GameImages.replayUnselected.getWidth() && touchY > this.getHeight() / 3 + 23 + (GameImages.levelFailedImage.getHeight() << 2) && touchY < this.getHeight() / 3 + 23 + GameImages.levelFailedImage.getHeight() * 5)
                    g.drawImage(GameImages.replaySelected, this.getWidth() / 10, this.getHeight() / 3 + 23 + (GameImages.levelFailedImage.getHeight() << 2), 20);
                else
                    g.drawImage(GameImages.replayUnselected, this.getWidth() / 10, this.getHeight() / 3 + 23 + (GameImages.levelFailedImage.getHeight() << 2), 20);

                if (touchX > this.getWidth() / 2 + 53 && touchX < this.getWidth() / 2 + 53 + GameImages.menuSeImage.getWidth() && touchY > this.getHeight() / 3 + 23 + (GameImages.levelFailedImage.getHeight() << 2) && touchY < this.getHeight() / 3 + 23 + GameImages.levelFailedImage.getHeight() * 5)
                {
                    g.drawImage(GameImages.menuSeImage, this.getWidth() / 2 + 55, this.getHeight() / 3 + 23 + (GameImages.levelFailedImage.getHeight() << 2), 20);
                    return;
                }
                g.drawImage(GameImages.menuImage, this.getWidth() / 2 + 55, this.getHeight() / 3 + 23 + (GameImages.levelFailedImage.getHeight() << 2), 20);
                return;
            }
        }
        else if (screenState == 4)
        {
            // Level-complete screen: the cover grid, overlay, score, a menu button on the left and
            // a next-level button on the right.
            if (easyMode)
            {
                easyOriginX = 28;
                easyOriginY = 210;
                for (int r = 0; r < rows; r++)
                {
                    for (int c = 0; c < columns; c++)
                    {
                        g.drawImage(GameImages.cardImage, easyOriginX, easyOriginY, 20);
                        easyOriginX = easyOriginX + GameImages.cardImage.getWidth() + cardGap;
                    }
                    easyOriginX = 28;
                    easyOriginY = easyOriginY + GameImages.cardImage.getHeight() + cardGap;
                }

                g.drawImage(GameImages.hintsUnselected, 15, this.getHeight() / 14, 20);
                g.drawImage(GameImages.pauseUnselected, this.getWidth() - (GameImages.pauseSelected.getWidth() << 1), this.getHeight() / 14, 20);
                g.drawImage(GameImages.tubeImage, 2, this.getHeight() / 8, 20);
                g.drawImage(GameImages.transparentScreen, 0, 0, 20);
                g.drawImage(GameImages.levelFailedBackground, this.getWidth() / 2 + 2, this.getHeight() / 2 + 4, Graphics.HCENTER | Graphics.VCENTER);
                g.drawImage(GameImages.yourScoreImage, this.getWidth() / 5 - 26, this.getHeight() / 3 + 20, 20);
                g.drawImage(GameImages.youDidItImage, this.getWidth() / 5 + this.getWidth() / 11, this.getHeight() / 3 + 30 + GameImages.levelFailedImage.getHeight(), 20);
                g.drawImage(GameImages.yourScoreImage, this.getWidth() / 6, this.getHeight() / 3 + 40 + (GameImages.levelFailedImage.getHeight() << 1), 20);
                // Score text sits just right of yourScoreImage, 10 pixels apart.
                g.drawString("" + score, this.getWidth() / 6 + GameImages.yourScoreImage.getWidth() + 10, this.getHeight() / 3 + 40 + (GameImages.levelFailedImage.getHeight() << 1), 0);

                // Left button uses the replay image's width for its hit area but shows the menu
                // images; pointerReleased treats it as the return-to-menu button.
                if (touchX > this.getWidth() / 10 && touchX < this.getWidth() / 10 + GameImages.replayUnselected.getWidth() && touchY > this.getHeight() / 3 + 26 + (GameImages.levelFailedImage.getHeight() << 2) && touchY < this.getHeight() / 3 + 26 + GameImages.levelFailedImage.getHeight() * 5)
                {
                    g.drawImage(GameImages.menuSeImage, this.getWidth() / 10, this.getHeight() / 3 + 26 + (GameImages.levelFailedImage.getHeight() << 2), 20);
                }
                else
                {
                    g.drawImage(GameImages.menuImage, this.getWidth() / 10, this.getHeight() / 3 + 26 + (GameImages.levelFailedImage.getHeight() << 2), 20);
                }

                if (touchX > this.getWidth() / 2 + 5 && touchX < this.getWidth() / 2 + 5 + GameImages.nextLevelUnselected.getWidth() && touchY > this.getHeight() / 3 + 26 + (GameImages.levelFailedImage.getHeight() << 2) && touchY < this.getHeight() / 3 + 26 + GameImages.levelFailedImage.getHeight() * 5)
                {
                    g.drawImage(GameImages.nextLevelSelected, this.getWidth() / 2 - 8, this.getHeight() / 3 + 26 + (GameImages.levelFailedImage.getHeight() << 2), 20);
                    return;
                }
                g.drawImage(GameImages.nextLevelUnselected, this.getWidth() / 2 - 8, this.getHeight() / 3 + 26 + (GameImages.levelFailedImage.getHeight() << 2), 20);
                return;
            }
            if (mediumMode)
            {
                mediumOriginX = 24;
                mediumOriginY = 150;
                for (int r = 0; r < rows; r++)
                {
                    for (int c = 0; c < columns; c++)
                    {
                        g.drawImage(GameImages.cardImage, mediumOriginX, mediumOriginY, 20);
                        mediumOriginX = mediumOriginX + GameImages.cardImage.getWidth() + cardGap;
                    }
                    mediumOriginX = 24;
                    mediumOriginY = mediumOriginY + GameImages.cardImage.getHeight() + cardGap;
                }

                g.drawImage(GameImages.hintsUnselected, 15, this.getHeight() / 10, 20);
                g.drawImage(GameImages.pauseUnselected, this.getWidth() - GameImages.pauseSelected.getWidth() / 2 * 3, this.getHeight() / 10, 20);
                g.drawImage(GameImages.tubeImage, 2, this.getHeight() / 6, 20);
                g.drawImage(GameImages.transparentScreen, 0, 0, 20);
                g.drawImage(GameImages.levelFailedBackground, this.getWidth() / 2 + 2, this.getHeight() / 2 + 4, Graphics.HCENTER | Graphics.VCENTER);
                g.drawImage(GameImages.yourScoreImage, this.getWidth() / 5 - 26, this.getHeight() / 3 + 20, 20);
                g.drawImage(GameImages.youDidItImage, this.getWidth() / 5 + this.getWidth() / 11, this.getHeight() / 3 + 30 + GameImages.levelFailedImage.getHeight(), 20);
                g.drawImage(GameImages.yourScoreImage, this.getWidth() / 6, this.getHeight() / 3 + 40 + (GameImages.levelFailedImage.getHeight() << 1), 20);
                g.drawString("" + score, this.getWidth() / 6 + GameImages.yourScoreImage.getWidth() + 10, this.getHeight() / 3 + 40 + (GameImages.levelFailedImage.getHeight() << 1), 0);

                if (touchX > this.getWidth() / 10 && touchX < this.getWidth() / 10 + GameImages.replayUnselected.getWidth() && touchY > this.getHeight() / 3 + 26 + (GameImages.levelFailedImage.getHeight() << 2) && touchY < this.getHeight() / 3 + 26 + GameImages.levelFailedImage.getHeight() * 5)
                    g.drawImage(GameImages.menuSeImage, this.getWidth() / 10, this.getHeight() / 3 + 26 + (GameImages.levelFailedImage.getHeight() << 2), 20);
                else
                    g.drawImage(GameImages.menuImage, this.getWidth() / 10, this.getHeight() / 3 + 26 + (GameImages.levelFailedImage.getHeight() << 2), 20);

                if (touchX > this.getWidth() / 2 - 5 && touchX < this.getWidth() / 2 - 5 + GameImages.nextLevelUnselected.getWidth() && touchY > this.getHeight() / 3 + 26 + (GameImages.levelFailedImage.getHeight() << 2) && touchY < this.getHeight() / 3 + 26 + GameImages.levelFailedImage.getHeight() * 5)
                {
                    g.drawImage(GameImages.nextLevelSelected, this.getWidth() / 2 - 9, this.getHeight() / 3 + 26 + (GameImages.levelFailedImage.getHeight() << 2), 20);
                    return;
                }
                g.drawImage(GameImages.nextLevelUnselected, this.getWidth() / 2 - 9, this.getHeight() / 3 + 26 + (GameImages.levelFailedImage.getHeight() << 2), 20);
                return;
            }
            if (hardMode)
            {
                hardOriginX = 24;
                hardOriginY = 93;
                for (int r = 0; r < rows; r++)
                {
                    for (int c = 0; c < columns; c++)
                    {
                        g.drawImage(GameImages.cardImage, hardOriginX, hardOriginY, 20);
                        hardOriginX = hardOriginX + GameImages.cardImage.getWidth() + cardGap;
                    }
                    hardOriginX = 24;
                    hardOriginY = hardOriginY + GameImages.cardImage.getHeight() + cardGap;
                }

                g.drawImage(GameImages.hintsUnselected, 15, 15, 20);
                g.drawImage(GameImages.pauseUnselected, this.getWidth() - (GameImages.pauseSelected.getWidth() << 1), 12, 20);
                g.drawImage(GameImages.tubeImage, 2, this.getHeight() / 14, 20);
                g.drawImage(GameImages.transparentScreen, 0, 0, 20);
                g.drawImage(GameImages.levelFailedBackground, this.getWidth() / 2 + 2, this.getHeight() / 2 + 4, Graphics.HCENTER | Graphics.VCENTER);
                g.drawImage(GameImages.yourScoreImage, this.getWidth() / 5 - 26, this.getHeight() / 3 + 20, 20);
                g.drawImage(GameImages.youDidItImage, this.getWidth() / 5 + this.getWidth() / 11, this.getHeight() / 3 + 30 + GameImages.levelFailedImage.getHeight(), 20);
                g.drawImage(GameImages.yourScoreImage, this.getWidth() / 6, this.getHeight() / 3 + 40 + (GameImages.levelFailedImage.getHeight() << 1), 20);
                g.drawString("" + score, this.getWidth() / 6 + GameImages.yourScoreImage.getWidth() + 10, this.getHeight() / 3 + 40 + (GameImages.levelFailedImage.getHeight() << 1), 0);

                System.out.println("------------Score Hard-------//" + score);
                if (touchX > this.getWidth() / 10 && touchX < this.getWidth() / 10 + GameImages.replayUnselected.getWidth() && touchY > this.getHeight() / 3 + 26 + (GameImages.levelFailedImage.getHeight() << 2) && touchY < this.getHeight() / 3 + 26 + GameImages.levelFailedImage.getHeight() * 5)
                    g.drawImage(GameImages.menuSeImage, this.getWidth() / 10, this.getHeight() / 3 + 26 + (GameImages.levelFailedImage.getHeight() << 2), 20);
                else
                    g.drawImage(GameImages.menuImage, this.getWidth() / 10, this.getHeight() / 3 + 26 + (GameImages.levelFailedImage.getHeight() << 2), 20);

                if (touchX > this.getWidth() / 2 - 5 && touchX < this.getWidth() / 2 - 5 + GameImages.nextLevelUnselected.getWidth() && touchY > this.getHeight() / 3 + 26 + (GameImages.levelFailedImage.getHeight() << 2) && touchY < this.getHeight() / 3 + 26 + GameImages.levelFailedImage.getHeight() * 5)
                {
                    g.drawImage(GameImages.nextLevelSelected, this.getWidth() / 2 - 8, this.getHeight() / 3 + 26 + (GameImages.levelFailedImage.getHeight() << 2), 20);
                    return;
                }
                g.drawImage(GameImages.nextLevelUnselected, this.getWidth() / 2 - 8, this.getHeight() / 3 + 26 + (GameImages.levelFailedImage.getHeight() << 2), 20);
                return;
            }
        }
        else if (screenState == 5)
        {
            // Final screen after the last level: replay on the left, menu on the right, in a band
            // 16 pixels below height/3 plus 4 image heights.
            g.drawImage(GameImages.transparentScreen, 0, 0, 20);
            g.drawImage(GameImages.levelFailedBackground, this.getWidth() / 2, this.getHeight() / 2, Graphics.HCENTER | Graphics.VCENTER);
            g.drawImage(GameImages.yourScoreImage, this.getWidth() / 5 - 20, this.getHeight() / 3 + 20, 20);
            g.drawImage(GameImages.youDidItImage, this.getWidth() / 5 + this.getWidth() / 11, this.getHeight() / 3 + 30 + GameImages.levelFailedImage.getHeight(), 20);
            if (touchX > this.getWidth() / 10 && touchX < this.getWidth() / 10 + GameImages.replayUnselected.getWidth() && touchY > this.getHeight() / 3 + 16 + (GameImages.levelFailedImage.getHeight() << 2) && touchY < this.getHeight() / 3 + 16 + GameImages.levelFailedImage.getHeight() * 5)
            {
                g.drawImage(GameImages.replaySelected, this.getWidth() / 10, this.getHeight() / 3 + 16 + (GameImages.levelFailedImage.getHeight() << 2), 20);
            }
            else
            {
                g.drawImage(GameImages.replayUnselected, this.getWidth() / 10, this.getHeight() / 3 + 16 + (GameImages.levelFailedImage.getHeight() << 2), 20);
            }
            if (touchX > this.getWidth() / 2 + 48 && touchX < this.getWidth() / 2 + 48 + GameImages.mediumModeSelected.getWidth() && touchY > this.getHeight() / 3 + 16 + (GameImages.levelFailedImage.getHeight() << 2) && touchY < this.getHeight() / 3 + 16 + GameImages.levelFailedImage.getHeight() * 5)
            {
                g.drawImage(GameImages.menuSeImage, this.getWidth() / 2 + 48, this.getHeight() / 3 + 16 + (GameImages.levelFailedImage.getHeight() << 2), 20);
                return;
            }
            g.drawImage(GameImages.menuImage, this.getWidth() / 2 + 48, this.getHeight() / 3 + 16 + (GameImages.levelFailedImage.getHeight() << 2), 20);
        }
    }

    /**
     * Moves easy to the next level unless midlet.easyProgress.unlockedLevels lists it. Progress is loaded
     * first so the check sees stored data, and it is saved even when the level does not change.
     * Example: easyLevel 4 with unlockedLevels holding 5 stays at 4.
     */
    private void nextEasyLevel() {
        System.out.println("---------Next Level-----1----");
        boolean nextLevel = true;
        midlet.easyProgress.load();
        // An empty list skips the scan, so the level always advances.
        if (midlet.easyProgress.unlockedLevels.length > 0)
        {
            for (int i = 0; i < midlet.easyProgress.unlockedLevels.length; i++)
            {
                if (midlet.easyProgress.unlockedLevels[i] == (easyLevel + 1))
                {
                    nextLevel = false;
                    break;
                }
            }
        }
        if (nextLevel)
        {
            // The midlet's unlocked counter and easyLevel move together.
            midlet.unlockedEasy++;
            easyLevel++;
        }
        midlet.easyProgress.save(easyLevel);
    }

    /**
     * Works like nextEasyLevel for medium, stored through mediumProgress.
     */
    private void nextMediumLevel() {
        boolean nextLevel = true;
        midlet.mediumProgress.load();
        if (midlet.mediumProgress.unlockedLevels.length > 0)
        {
            for (int i = 0; i < midlet.mediumProgress.unlockedLevels.length; i++)
            {
                if (midlet.mediumProgress.unlockedLevels[i] == (mediumLevel + 1))
                {
                    nextLevel = false;
                    break;
                }
            }
        }
        if (nextLevel)
        {
            midlet.unlockedMedium++;
            mediumLevel++;
        }
        midlet.mediumProgress.save(mediumLevel);
    }

    /**
     * Works like nextEasyLevel for hard, stored through hardProgress.
     */
    private void nextHardLevel() {
        boolean nextLevel = true;
        midlet.hardProgress.load();
        if (midlet.hardProgress.unlockedLevels.length > 0)
        {
            for (int i = 0; i < midlet.hardProgress.unlockedLevels.length; i++)
            {
                if (midlet.hardProgress.unlockedLevels[i] == (hardLevel + 1))
                {
                    nextLevel = false;
                    break;
                }
            }
        }
        if (nextLevel)
        {
            midlet.unlockedHard++;
            hardLevel++;
        }
        midlet.hardProgress.save(hardLevel);
    }

    /**
     * Called by the platform when the canvas becomes visible: starts the tick timer if none is
     * running, resumes sound, clears GameCanvas2.paused and restarts the game timer when MenuPanel
     * is enabled.
     */
    public final void showNotify() {

        // The null check keeps a repeated showNotify from scheduling a second GameTick.
        if (t == null)
        {
            t = new Timer();
            // First run at once, then every timerPeriod (100) ms with fixed-delay scheduling.
            t.schedule(new GameTick(this), 0, timerPeriod);
        }

        midlet.mainMenu.sound.player.resume();
        GameCanvas2.paused = false;

        if (MenuPanel.isEnabled())
        {
            midlet.game.startTimer();
        }
    }

    /**
     * Called by the platform when the canvas is hidden: stops ticking and marks the game paused.
     */
    public final void hideNotify() {

        if (t != null)
        {
            // A cancelled java.util.Timer cannot schedule again, so it is dropped and showNotify
            // builds a new one.
            t.cancel();
            t = null;
        }

        GameCanvas2.paused = true;

        // The game timer keeps running only when the MenuPanel overlay is what covers the canvas.
        if (!MenuPanel.isOverlayShown())
        {
            midlet.game.stopTimer();
        }
    }

    /**
     * Uniform value in 0 to bound - 1 from the shared Random, also kept in randomV; bound must be
     * positive or nextInt throws IllegalArgumentException.
     */
    private int randomInt(int bound)
    {
        randomV = random.nextInt(bound);
        return randomV;
    }

    /**
     * Draws the per-mode top bar: hint icon with hintsLeft, pause button lit while the last press
     * lies on it, banner, the T and S letters with the mode value and score, and the MenuPanel
     * bottom strip. Easy rows sit near height/10, medium near height/14 and hard at fixed 12 to 20
     * pixels.
     */
    private void drawStatusBar(Graphics g)
    {
        if (easyMode)
        {
            g.drawImage(GameImages.hintsUnselected, 5, this.getHeight() / 10 + 1, 20);
            g.drawString("" + hintsLeft, 19 + GameImages.hintsUnselected.getWidth(), this.getHeight() / 10, 0);
            // Pause area spans from two button widths to one button width left of the right edge,
            // the same x range pointerReleased tests.
            if (lastTouchX > this.getWidth() - (GameImages.pauseSelected.getWidth() << 1) && lastTouchX < this.getWidth() - GameImages.pauseSelected.getWidth() && lastTouchY > this.getHeight() / 10 && lastTouchY < this.getHeight() / 10 + GameImages.pauseSelected.getHeight())
            {
                g.drawImage(GameImages.pauseSelected, this.getWidth() - (GameImages.pauseSelected.getWidth() << 1), this.getHeight() / 10, 20);
            }
            else
            {
                g.drawImage(GameImages.pauseUnselected, this.getWidth() - (GameImages.pauseSelected.getWidth() << 1), this.getHeight() / 10, 20);
            }

            bannerSprite.setRefPixelPosition(2, this.getHeight() / 6 + 20);
            bannerSprite.paint(g);

            g.drawImage(GameImages.letterTImage, this.getWidth() / 3 + 15, this.getHeight() / 10, 20);
            g.drawImage(GameImages.letterSImage, this.getWidth() - this.getWidth() / 3 - 10, this.getHeight() / 10, 20);
            g.drawString("" + score, this.getWidth() - this.getWidth() / 3 + 20, this.getHeight() / 10, 0);
            g.drawString("" + scoreEasy, this.getWidth() / 2, this.getHeight() / 10, 0);

            if (MenuPanel.isEnabled())
            {
                MenuPanel.layout(this.getWidth(), this.getHeight(), this.getHeight() / 6, this.getHeight() - this.getHeight() / 10);

                // Easy and medium keep the bottom strip at least 40 pixels high.
                if (MenuPanel.getBottomHeight() < 40)
                    MenuPanel.setBottomSize(MenuPanel.getBottomWidth(), 40);

                if (MenuPanel.hasBottom())
                {
                    MenuPanel.drawBottom(g);
                }
            }
        }//easy
        else if (mediumMode)
        {
            g.drawImage(GameImages.hintsUnselected, 15, this.getHeight() / 14, 20);
            g.drawString("" + hintsLeft, 20 + GameImages.hintsUnselected.getWidth(), this.getHeight() / 14, 0);

            if (lastTouchX > this.getWidth() - (GameImages.pauseSelected.getWidth() << 1) && lastTouchX < this.getWidth() - GameImages.pauseSelected.getWidth() && lastTouchY > this.getHeight() / 14 && lastTouchY < this.getHeight() / 14 + GameImages.pauseSelected.getHeight())
            {
                g.drawImage(GameImages.pauseSelected, this.getWidth() - (GameImages.pauseSelected.getWidth() << 1), this.getHeight() / 14, 20);
            }
            else
            {
                g.drawImage(GameImages.pauseUnselected, this.getWidth() - (GameImages.pauseSelected.getWidth() << 1), this.getHeight() / 14, 20);
            }

            bannerSprite.setRefPixelPosition(2, this.getHeight() / 8);
            bannerSprite.paint(g);

            g.drawImage(GameImages.letterTImage, this.getWidth() / 3 + 15, this.getHeight() / 12 - 8, 20);
            g.drawImage(GameImages.letterSImage, this.getWidth() - this.getWidth() / 3 - 10, this.getHeight() / 12 - 8, 20);
            g.drawString("" + score, this.getWidth() - this.getWidth() / 3 + 20, this.getHeight() / 12 - 8, 0);
            g.drawString("" + scoreMedium, this.getWidth() / 2, this.getHeight() / 12 - 8, 0);

            if (MenuPanel.isEnabled())
            {
                MenuPanel.layout(this.getWidth(), this.getHeight(), this.getHeight() / 6, this.getHeight() - 15);

                if (MenuPanel.getBottomHeight() < 40)
                    MenuPanel.setBottomSize(MenuPanel.getBottomWidth(), 40);
                if (MenuPanel.hasBottom())
                {
                    MenuPanel.drawBottom(g);
                }
            }
        }//medium
        else if (hardMode)
        {
            g.drawImage(GameImages.hintsUnselected, 15, 17, 20);
            g.drawString("" + hintsLeft, 20 + GameImages.hintsUnselected.getWidth(), 20, 0);
            if (lastTouchX > this.getWidth() - (GameImages.pauseSelected.getWidth() << 1) && lastTouchX < this.getWidth() - GameImages.pauseSelected.getWidth() && lastTouchY > 12 && lastTouchY < 12 + GameImages.pauseSelected.getHeight())
            {
                g.drawImage(GameImages.pauseSelected, this.getWidth() - (GameImages.pauseSelected.getWidth() << 1), 12, 20);
            }
            else
            {
                g.drawImage(GameImages.pauseUnselected, this.getWidth() - (GameImages.pauseSelected.getWidth() << 1), 12, 20);
            }

            bannerSprite.setRefPixelPosition(2, this.getHeight() / 14);
            bannerSprite.paint(g);

            g.drawImage(GameImages.letterTImage, this.getWidth() / 3 + 15, this.getHeight() / 18 - 15, 20);
            g.drawImage(GameImages.letterSImage, this.getWidth() - this.getWidth() / 3 - 10, this.getHeight() / 18 - 15, 20);
            g.drawString("" + score, this.getWidth() - this.getWidth() / 3 + 25, this.getHeight() / 18 - 15, 0);
            g.drawString("" + scoreHard, this.getWidth() / 2, this.getHeight() / 18 - 16, 0);

            if (MenuPanel.isEnabled())
            {
                MenuPanel.layout(this.getWidth(), this.getHeight(), this.getHeight() / 6, this.getHeight());

                // Hard caps the bottom strip at 25 pixels, matching the 25-pixel band at the
                // screen bottom that pointerPressed and pointerReleased test.
                if (MenuPanel.getBottomHeight() > 25)
                    MenuPanel.setBottomSize(MenuPanel.getBottomWidth(), 25);
                if (MenuPanel.hasBottom())
                {
                    MenuPanel.drawBottom(g);
                }
            }
        }
    }

    /**
     * Deals a 36-card easy board: 10 frames that appear twice and 4 that appear four times, 18
     * pairs in all, then shuffles and resets state through shuffleBoard.
     */
    public final void setupEasyBoard()
    {
        int pairedFrames = 10;
        int extraFrames = 4;
        int frameRange = 35;
        System.out.println("-------------easy Game Set-----------");
        for (int i = 0; i < cardVisible.length; ++i)
        {
            cardVisible[i] = true;
        }
        // Ten distinct frames from 0 to 34 into slots 0 to 9; a repeat decrements i so the same
        // slot is drawn again until it differs from every earlier one.
        for (int i = 0; i < pairedFrames; i++) {
            pick = randomInt(frameRange);
            cardFrames[i] = pick;
            for (int j = 0; j < i; j++)
            {
                if (pick == cardFrames[j])
                {
                    i--;
                    break;
                }
            }
        }
        // Four more frames for slots 10 to 13, distinct from all earlier slots; a repeat is not
        // written and the slot is retried.
        for (int i = 0; i < extraFrames; i++)
        {
            pick = randomInt(frameRange);
            boolean check = false;
            for (int j = 0; j < i + pairedFrames; j++)
            {
                if (pick == cardFrames[j])
                {
                    i--;
                    check = true;
                    break;
                }
            }
            if (!check) {
                cardFrames[i + pairedFrames] = pick;
            }
        }
        // copy the picked frames so that every card gets its partner
        for (int i = 14; i < 24; i++)
        {
            cardFrames[i] = cardFrames[i - 14];
        }
        // Gives each of slots 10 to 13 three more copies: j rises by one per copy but drops by one
        // per group, so i - j stays fixed within a group. Trace: slots 24 to 26 copy slot 10, 27
        // to 29 slot 11, 30 to 32 slot 12, 33 to 35 slot 13.
        int i = 24;
        int j = 14;
        while (i < 36)
        {
            for (int k = 0; k < 3; k++)
            {
                cardFrames[i] = cardFrames[i - j];
                i++;
                j++;
            }
            j--;
        }
        // Shuffles and resets all per-board state, so a replay from the failed or final screen
        // starts clean.
        this.shuffleBoard();
    }

    /**
     * Deals a 48-card medium board: 18 frames twice and 3 frames four times, 24 pairs in all.
     */
    public final void setupMediumBoard()
    {
        int pairedFrames = 18;
        int extraFrames = 3;
        int frameRange = 35;

        for (int i = 0; i < cardVisible.length; ++i)
        {
            cardVisible[i] = true;
        }
        // Eighteen distinct frames from 0 to 34 into slots 0 to 17, retrying a slot on any repeat.
        for (int i = 0; i < pairedFrames; i++) {
            pick = randomInt(frameRange);
            cardFrames[i] = pick;
            for (int j = 0; j < i; j++)
            {
                if (pick == cardFrames[j])
                {
                    i--;
                    break;
                }
            }
        }
        for (int i = 0; i < extraFrames; i++)
        {
            pick = randomInt(frameRange);
            boolean check = false;
            for (int j = 0; j < i + pairedFrames; j++)
            {
                if (pick == cardFrames[j])
                {
                    i--;
                    check = true;
                    break;
                }
            }
            if (!check) {
                cardFrames[i + pairedFrames] = pick;
            }
        }
        // copy the picked frames so that every card gets its partner
        for (int i = 21; i < 39; i++)
        {
            cardFrames[i] = cardFrames[i - 21];
        }
        // Same copying pattern as easy: slots 39 to 41 copy slot 18, 42 to 44 slot 19, 45 to 47
        // slot 20.
        int i = 39;
        int j = 21;
        while (i < 48)
        {
            for (int k = 0; k < 3; k++)
            {
                cardFrames[i] = cardFrames[i - j];
                i++;
                j++;
            }
            j--;
        }
        this.shuffleBoard();
    }

    /**
     * Deals a 70-card hard board: 32 distinct frames from 0 to 34 twice each, and frame 35, which
     * randomInt(35) never returns, six times; 35 pairs in all.
     */
    public final void setupHardBoard()
    {
        int halfBoard = 0;
        int pairedFrames = 32;
        int extraFrames = 3;
        int frameRange = 35;
        for (int i = 0; i < cardVisible.length; ++i)
        {
            cardVisible[i] = true;
        }
        // Choosing 32 of only 35 values, later slots can need many redraws; the last slot succeeds
        // only when the draw hits one of the 4 values still free out of 35.
        for (int i = 0; i < pairedFrames; i++)
        {
            pick = randomInt(frameRange);
            cardFrames[i] = pick;
            for (int j = 0; j < i; j++)
            {
                if (pick == cardFrames[j])
                {
                    i--;
                    break;
                }
            }
        }
        // Slots 32 to 34 get frame 35.
        for (int i = 0; i < extraFrames; i++)
        {
            pick = 35;
            cardFrames[i + 32] = pick;
        }
        halfBoard = 35;
        // Second half mirrors the first: slot i copies slot i - 35, so 35 to 66 hold the 32 paired
        // frames and 67 to 69 hold frame 35.
        for (int i = (halfBoard); i < (halfBoard * 2); i++)
        {
            cardFrames[i] = cardFrames[i - halfBoard];
        }
        for (int i = (halfBoard * 2) - 3; i < (halfBoard * 2); i++)
        {
            cardFrames[i] = cardFrames[halfBoard - 1];
        }
        this.shuffleBoard();
    }

    /**
     * Randomly permutes cardFrames and resets every per-board field so the play screen starts
     * fresh. Each frame goes into v as a string; then each slot takes the element at a random
     * index and removes it, so every ordering is equally likely and v ends empty.
     */
    private void shuffleBoard() {
        int loc;
        this.selectedId = 0;
        int i;
        for (i = 0; i < cardFrames.length; i++)
        {
            v.addElement(new StringBuffer(String.valueOf(cardFrames[i])).toString());
        }
        for (i = 0; i < cardFrames.length; i++)
        {
            cardFrames[i] = 0;
            // loc lies in 0 to v.size() - 1; as v shrinks by one per slot, the last slot takes the
            // only element left.
            loc = randomInt(v.size());
            cardFrames[i] = Integer.parseInt(new StringBuffer().append(v.elementAt(loc)).toString());
            v.removeElementAt(loc);
        }

        debugLog = false;
        hintsLeft = 3;
        isImageDrag = false;
        inputLocked = false;
        // Play screen from here: running true, screenState 1, every counter back to zero and the
        // mode values to their starting amounts.
        running = true;
        screenState = 1;
        scoreEasy = 100;
        scoreMedium = 140;
        scoreHard = 180;
        dragXTemp = 0;
        dragYTemp = 0;
        starX = 2;
        starCount = 0;
        scorePerfect = 0;
        fix22 = 0;
        markerRise = 0;
        combination = 0;
        score = 0;
        points = 0;
        tapStates = 0;
        matchesFound = 0;
        markerShown = false;
        firstCardDragged = false;
        firstSelectedId = 0;
        cellId = 0;
        selectedCardFrame = 0;
        selectedId = 0;
        tapcounter = 0;
        cellId = 0;
        // Off-canvas values keep the dragged face and any touch highlight from showing before the
        // first press.
        dragX = -100;
        dragY = -100;
        easyOriginX = -100;
        easyOriginY = -100;
        touchX = -100;
        touchY = -100;
    }

    // tapStates counts the taps on the current pair: 1 picks the first card, 2 tries the second
    private void handleCardTap() {
        if (easyMode)
        {
            easyOriginX = 28;
            easyOriginY = 210;
            for (int k = 0; k <= cardFrames.length; k++)
            {
                if (this.touchX > easyOriginX && this.touchX < easyOriginX + GameImages.cardImage.getWidth() && this.touchY > easyOriginY && this.touchY < easyOriginY + GameImages.cardImage.getHeight())
                {
                    // A match needs the second tap, equal frames and a different card, so tapping
                    // the first card again never counts.
                    if (selectedCardFrame == cardFrames[selectedId] && tapStates == 2 && firstSelectedId != selectedId) {
                        this.matchLastWithFirst = true;
                    } else if (!imageDrag && tapStates == 1) {
                        // First pick: remember the frame, index and cell, and start drawing the
                        // face at that cell.
                        selectedCardFrame = cardFrames[selectedId];
                        this.isImageDrag = true;
                        firstSelectedId = selectedId;
                        // dragXTemp and dragYTemp keep the cell after onCardsMatched parks dragX
                        // and dragY, for the match marker.
                        this.dragXTemp = this.dragX = easyOriginX;
                        this.dragYTemp = this.dragY = easyOriginY;
                        System.out.println("-------Temp XX=--------//" + this.dragX);
                        System.out.println("-------Temp YY=--------//" + this.dragY);
                        System.out.println("--------Temp Frame---//" + selectedCardFrame);
                        System.out.println("----Not Match---1--/");
                    } else if (tapStates == 2) {
                        imageDrag = true;
                        System.out.println("----Not Match---2--");
                    }
                }
                // The position is not stepped after k 0, so k runs up to cardFrames.length to
                // reach the last cell; the wrap at k 6 moves the walk from cell 5 to cell 6 at the
                // start of the second row.
                if (k != 0) {
                    if (k % 6 == 0) {
                        easyOriginX = 28;
                        easyOriginY = easyOriginY + GameImages.cardImage.getHeight() + cardGap;
                    }
                    else {
                        easyOriginX = easyOriginX + GameImages.cardImage.getWidth() + cardGap;
                    }
                }
            }
            return;
        }
        if (mediumMode)
        {
            mediumOriginX = 24;
            mediumOriginY = 150;
            for (int k = 0; k <= cardFrames.length; k++)
            {
                if (this.touchX > mediumStartX && this.touchX < mediumStartX + GameImages.cardImage.getWidth() && this.touchY > mediumStartY && this.touchY < mediumStartY + GameImages.cardImage.getHeight())
                {
                    if (selectedCardFrame == cardFrames[selectedId] && tapStates == 2 && firstSelectedId != selectedId) {
                        this.matchLastWithFirst = true;
                    }
                    else if (!imageDrag && tapStates == 1) {
                        selectedCardFrame = cardFrames[selectedId];
                        this.isImageDrag = true;
                        firstSelectedId = selectedId;
                        this.dragXTemp = this.dragX = mediumStartX;
                        this.dragYTemp = this.dragY = mediumStartY;
                        System.out.println("----Not Match---1--/");
                    }
                    else if (tapStates == 2) {
                        imageDrag = true;
                    }
                }
                if (k != 0) {
                    if (k % 6 == 0) {
                        easyOriginX = 28;
                        easyOriginY = easyOriginY + GameImages.cardImage.getHeight() + cardGap;
                    }
                    else
                    {
                        easyOriginX = easyOriginX + GameImages.cardImage.getHeight() + cardGap;
                    }
                }
            }
            return;
        }
        if (hardMode)
        {
            hardOriginX = 5;
            hardOriginY = 93;
            for (int k = 0; k <= cardFrames.length; k++)
            {
                if (this.touchX > hardStartX && this.touchX < hardStartX + GameImages.cardImage.getWidth() && this.touchY > hardStartY && this.touchY < hardStartY + GameImages.cardImage.getHeight())
                {
                    if (selectedCardFrame == cardFrames[selectedId] && tapStates == 2 && firstSelectedId != selectedId) {
                        this.matchLastWithFirst = true;
                    }
                    else if (!imageDrag && tapStates == 1) {
                        selectedCardFrame = cardFrames[selectedId];
                        this.isImageDrag = true;
                        firstSelectedId = selectedId;
                        this.dragXTemp = this.dragX = hardStartX;
                        this.dragYTemp = this.dragY = hardStartY;
                    }
                    else if (tapStates == 2 && selectedCardFrame != cardFrames[selectedId]) {
                        // In hard, a second tap counts as a miss only when the frames differ.
                        imageDrag = true;
                    }
                }
                if (k != 0) {
                    if (k % 7 == 0) {
                        hardOriginX = 5;
                        hardOriginY = hardOriginY + GameImages.cardImage.getHeight() + cardGap;
                    }
                    else
                    {
                        hardOriginX = hardOriginX + GameImages.cardImage.getHeight() + cardGap;
                    }
                }
            }
        }
    }

    /**
     * Public and not called within this class: hides the pair firstSelectedId and selectedId and
     * scores it. Example: the third pair leaves matchesFound 3, score 6 and three stars, and paint
     * ends an easy board when matchesFound reaches 18.
     */
    public final void onCardsMatched()
    {
        if (midlet.game.vibrationOn)
        {
            // Vibrates for 100 ms.
            midlet.display.vibrate(100);
        }
        if (midlet.game.soundOn)
        {
            midlet.mainMenu.sound.player.playMatch();
        }
        fix22 = 0;
        markerRise = 0;
        matchesFound++;
        score += 2;
        starCount++;
        // The dragged face stays enabled but is moved to -100,-100 below, so nothing of it shows.
        isImageDrag = true;
        tapStates = 0;
        // markerShown with both cards hidden makes paint draw the marker at dragXTemp,dragYTemp.
        markerShown = true;
        cardVisible[firstSelectedId] = false;
        cardVisible[selectedId] = false;
        dragX = -100;
        dragY = -100;
    }

    /**
     * Spends a hint and locks input so paint shows every face still in play. pointerReleased calls
     * it only while hintsLeft is above 0, and the guard keeps the count from going negative
     * anyway; the touch point is parked so no highlight lingers.
     */
    private void useHint()
    {
        if (this.hintsLeft > 0)
        {
            this.hintsLeft = this.hintsLeft - 1;
        }
        this.touchX = -100;
        this.touchY = -100;
        this.inputLocked = true;
    }

    /**
     * Adds the end-of-board bonus: twice the remaining mode value, e.g. scoreEasy 100 gives points
     * 200 and score rises by 200. When the value is not positive, points keeps its previous value,
     * which shuffleBoard set to 0. Static because it reads and writes only static fields.
     */
    private static void addLevelScore()
    {
        System.out.println("--------Score-----//" + score);

        if (easyMode)
        {
            if (scoreEasy > 0)
            {
                points = scoreEasy;
                points = points << 1;
            }
        }
        else if (mediumMode && scoreMedium > 0)
        {
            points = scoreMedium;
            points = points << 1;
        }
        else if (scoreHard > 0)
        {
            points = scoreHard;
            points = points << 1;
        }

        score += points;
    }

    /**
     * MIDP press callback. On the play screen it walks the face grid with the same origin and
     * steps as paint's face pass, and for each visible card under the press sets selectedId, plays
     * the tap sound, raises tapStates up to 2 and runs handleCardTap. It then checks the MenuPanel
     * bottom strip, repaints and turns a pending miss into endMatch; on the pause screen it only
     * marks MenuPanel areas as pressed.
     */
    public final void pointerPressed(int xx, int yy) {
        if (!inputLocked)
        {
            // While a match is pending the press point is not updated, so the hit tests below use
            // the previous point.
            if (!matchLastWithFirst)
            {
                this.touchX = xx;
                this.lastTouchX = xx;
                this.touchY = yy;
                this.lastTouchY = yy;
            }

            if (screenState == 1)
            {
                if (easyMode)
                {
                    easyStartY = 210;
                    easyStartX = 32;
                    // k runs 1-based so k % 6 == 0 wraps after the sixth card of each row, e.g.
                    // card 7 (index 6) is tested at x 32 on the second row.
                    for (int k = 1; k <= cardFrames.length; k++)
                    {
                        if (cardVisible[k - 1] && this.lastTouchX > easyStartX && this.lastTouchX < easyStartX + GameImages.cardImage.getWidth() && this.lastTouchY > easyStartY && this.lastTouchY < easyStartY + GameImages.cardImage.getHeight())
                        {
                            selectedId = k - 1;
                            if (midlet.game.soundOn)
                                midlet.mainMenu.sound.player.playTap();
                            // Example: the first press takes tapStates from 0 to 1 and picks, the
                            // second from 1 to 2 and compares, and further presses stay at 2 until
                            // onCardsMatched resets it.
                            if (tapStates >= 0 && tapStates < 2)
                            {
                                tapStates++;
                            }
                            this.handleCardTap();
                        }
                        if (k % 6 == 0)
                        {
                            easyStartX = 32;
                            easyStartY = easyStartY + GameImages.cardImage.getHeight() + cardGap;
                        }
                        else {
                            easyStartX = easyStartX + GameImages.cardImage.getWidth() + cardGap;
                        }
                    }//end for loop

                    // Bottom strip press in easy: centred, top-panel width wide, about height/8 +
                    // 20 above the bottom edge; pointerReleased opens the panel when the release
                    // lands in the same area.
                    if (this.lastTouchX > this.getWidth() / 2 - MenuPanel.getTopWidth() / 2 && this.lastTouchX < this.getWidth() / 2 + MenuPanel.getTopWidth() / 2 && this.lastTouchY > this.getHeight() - this.getHeight() / 8 - 20 && this.lastTouchY < this.getHeight() - this.getHeight() / 8 + MenuPanel.getBottomHeight() - 20 && MenuPanel.isEnabled() && MenuPanel.hasBottom())
                    {
                        MenuPanel.setBottomPressed(true);
                    }
                }//easy
                else if (mediumMode)
                {
                    mediumStartY = 150;
                    mediumStartX = 28;
                    for (int k = 1; k <= cardFrames.length; k++)
                    {
                        if (cardVisible[k - 1] && this.lastTouchX > mediumStartX && this.lastTouchX < mediumStartX + GameImages.cardImage.getWidth() && this.lastTouchY > mediumStartY && this.lastTouchY < mediumStartY + GameImages.cardImage.getHeight())
                        {
                            selectedId = k - 1;
                            if (midlet.game.soundOn)
                                midlet.mainMenu.sound.player.playTap();
                            if (tapStates >= 0 && tapStates < 2) {
                                tapStates++;
                            }
                            handleCardTap();
                        }

                        if (k % 6 == 0) {
                            mediumStartX = 28;
                            mediumStartY = mediumStartY + GameImages.cardImage.getHeight() + cardGap;
                        }
                        else {
                            mediumStartX = mediumStartX + GameImages.cardImage.getWidth() + cardGap;
                        }
                    }//end for loop

                    if (this.lastTouchX > this.getWidth() / 2 - MenuPanel.getTopWidth() / 2 && this.lastTouchX < this.getWidth() / 2 + MenuPanel.getTopWidth() / 2 && this.lastTouchY > this.getHeight() - MenuPanel.getBottomHeight() && this.lastTouchY < this.getHeight() && MenuPanel.isEnabled() && MenuPanel.hasBottom())
                    {
                        MenuPanel.setBottomPressed(true);
                    }
                }//medium
                else if (hardMode)
                {
                    hardStartY = 93;
                    hardStartX = 5;
                    for (int k = 1; k <= cardFrames.length; k++)
                    {
                        if (cardVisible[k - 1] && this.lastTouchX > hardStartX && this.lastTouchX < hardStartX + GameImages.cardImage.getWidth() && this.lastTouchY > hardStartY && this.lastTouchY < hardStartY + GameImages.cardImage.getHeight())
                        {
                            selectedId = k - 1;
                            if (midlet.game.soundOn)
                                midlet.mainMenu.sound.player.playTap();

                            if (tapStates >= 0 && tapStates < 2) {
                                tapStates++;
                            }

                            handleCardTap();
                        }

                        if (k % 7 == 0)
                        {
                            hardStartX = 5;
                            hardStartY = hardStartY + GameImages.cardImage.getHeight() + cardGap;
                        }
                        else
                        {
                            hardStartX = hardStartX + GameImages.cardImage.getWidth() + cardGap;
                        }
                    }//end for loop

                    if (this.lastTouchX > this.getWidth() / 2 - MenuPanel.getBottomWidth() / 2 && this.lastTouchX < this.getWidth() / 2 + MenuPanel.getBottomWidth() / 2 && this.lastTouchY > this.getHeight() - 25 && this.lastTouchY < this.getHeight() && MenuPanel.isEnabled() && MenuPanel.hasBottom())
                    {
                        MenuPanel.setBottomPressed(true);
                    }
                }

                if (lastTouchX > this.getWidth() - (GameImages.pauseSelected.getWidth() << 1) && this.lastTouchX < this.getWidth() - GameImages.pauseSelected.getWidth() && this.lastTouchY > this.getHeight() / 10 && this.lastTouchY < this.getHeight() / 10 + GameImages.pauseSelected.getHeight())
                {
                    System.out.println("----------pause esl--------");
                }

                // Requests a frame so the reveal under the press shows straight away.
                this.repaint();

                // A miss flagged by handleCardTap becomes endMatch here, after the repaint
                // request.
                if (imageDrag)
                {
                    endMatch = true;
                }
            }
            else if (screenState == 2 && MenuPanel.isEnabled()) {
                // Pause screen: a press only marks the top or bottom MenuPanel area;
                // pointerReleased opens a panel only if its flag is still set.
                if (this.lastTouchX > this.getWidth() / 2 - MenuPanel.getTopWidth() / 2 && lastTouchX < this.getWidth() / 2 + MenuPanel.getTopWidth() / 2 && this.lastTouchY > this.getHeight() / 4 + 20 && this.lastTouchY < this.getHeight() / 4 + MenuPanel.getTopHeight() + 30)
                {
                    if (MenuPanel.isEnabled())
                    {
                        MenuPanel.setTopPressed(true);
                    }
                }
                else if (this.lastTouchX > this.getWidth() / 2 - MenuPanel.getTopWidth() / 2 && this.lastTouchX < this.getWidth() / 2 + MenuPanel.getTopWidth() / 2 && this.lastTouchY > this.getHeight() - MenuPanel.getBottomHeight() * 5 - 20 && this.lastTouchY < this.getHeight() - (MenuPanel.getBottomHeight() << 2) - 10 && MenuPanel.isEnabled())
                {
                    MenuPanel.setBottomPressed(true);
                }
            }
        }
    }

    /**
     * MIDP release callback: records the point in touchX,touchY and acts on the current screen's
     * buttons. Buttons fire on release, so the highlight paint drew from the same point shows what
     * will fire.
     */
    public final void pointerReleased(int xxx, int yyy) {
        if (!inputLocked)
        {
            this.touchX = xxx;
            this.touchY = yyy;
            if (screenState == 1)
            {
                // Pause hit area per mode follows the status bar rows: height/10, height/14 and a
                // fixed 15 for hard.
                if (easyMode && this.touchX > this.getWidth() - (GameImages.pauseSelected.getWidth() << 1) && this.touchX < this.getWidth() - GameImages.pauseSelected.getWidth() && this.touchY > this.getHeight() / 10 && this.touchY < this.getHeight() / 10 + GameImages.pauseSelected.getHeight())
                {
                    System.out.println("---------------Resume---------");
                    screenState = 2;
                    running = false;
                }
                else if (mediumMode && this.touchX > this.getWidth() - (GameImages.pauseSelected.getWidth() << 1) && this.touchX < this.getWidth() - GameImages.pauseSelected.getWidth() && this.touchY > this.getHeight() / 14 && this.touchY < this.getHeight() / 14 + GameImages.pauseSelected.getHeight())
                {
                    screenState = 2;
                    running = false;
                }
                else if (hardMode && this.touchX > this.getWidth() - (GameImages.pauseSelected.getWidth() << 1) && this.touchX < this.getWidth() - GameImages.pauseSelected.getWidth() && this.touchY > 15 && this.touchY < 15 + GameImages.pauseSelected.getHeight())
                {
                    screenState = 2;
                    running = false;
                }

                // Hint area is the icon plus 10 pixels from x 5; it is ignored when no hints
                // remain.
                if (easyMode && this.hintsLeft > 0 && this.touchX > 5 && this.touchX < 5 + GameImages.hintsUnselected.getWidth() + 10 && this.touchY > this.getHeight() / 10 && this.touchY < this.getHeight() / 10 + GameImages.hintsUnselected.getHeight())
                {
                    useHint();
                }
                else if (mediumMode && this.hintsLeft > 0 && this.touchX > 5 && this.touchX < 5 + GameImages.hintsUnselected.getWidth() + 10 && this.touchY > this.getHeight() / 14 && this.touchY < this.getHeight() / 14 + GameImages.hintsUnselected.getHeight())
                {
                    useHint();
                }
                else if (hardMode && this.hintsLeft > 0 && this.touchX > 5 && this.touchX < 5 + GameImages.hintsUnselected.getWidth() + 10 && this.touchY > 15 && this.touchY < 15 + GameImages.hintsUnselected.getHeight())
                {
                    useHint();
                }

                if (easyMode && this.touchX > this.getWidth() / 2 - MenuPanel.getTopWidth() / 2 && this.touchX < this.getWidth() / 2 + MenuPanel.getTopWidth() / 2 && this.touchY > this.getHeight() - this.getHeight() / 8 - 20 && this.touchY < this.getHeight() - this.getHeight() / 8 + MenuPanel.getBottomHeight() - 20)
                {
                    if (MenuPanel.isEnabled() && MenuPanel.hasBottom())
                    {
                        MenuPanel.openBottom();
                        MenuPanel.setBottomPressed(false);
                    }
                }
                else if (mediumMode && this.touchX > this.getWidth() / 2 - MenuPanel.getTopWidth() / 2 && this.touchX < this.getWidth() / 2 + MenuPanel.getTopWidth() / 2 && this.touchY > this.getHeight() - MenuPanel.getBottomHeight() && this.touchY < this.getHeight())
                {
                    if (MenuPanel.isEnabled() && MenuPanel.hasBottom())
                    {
                        MenuPanel.openBottom();
                        MenuPanel.setBottomPressed(false);
                    }
                }
                else if (hardMode && this.touchX > this.getWidth() / 2 - MenuPanel.getBottomWidth() / 2 && this.touchX < this.getWidth() / 2 + MenuPanel.getBottomWidth() / 2 && this.touchY > this.getHeight() - 25 && this.touchY < this.getHeight() && MenuPanel.isEnabled() && MenuPanel.hasBottom())
                {
                    MenuPanel.openBottom();
                    MenuPanel.setBottomPressed(false);
                }

                // Clears any pause-screen choice left by paint so it cannot fire after returning
                // to play.
                pressedId = -1;
            }
            else if (screenState == 2)
            {
                // pressedId was set by paint from the same point: 0 resumes play, 1 returns to the
                // menu.
                if (pressedId >= 0)
                {
                    int choice = pressedId;
                    if (choice == 0)
                    {
                        running = true;
                        screenState = 1;
                    }
                    else if (choice == 1)
                    {
                        //back to the level select menu
                        System.out.println("------------HandleOK0----------");
                        // Leaving for the menu: switch the game to easy mode, stop sounds, load
                        // screen 0 and show it.
                        midlet.game.startEasyMode();
                        midlet.mainMenu.sound.stopAll();
                        midlet.game.loadScreen(0);
                        midlet.showScreen(midlet.game);
                    }
                    // Park the touch so the next pause paint starts with no button lit.
                    touchX = -100;
                    touchY = -100;
                }

                if (MenuPanel.isEnabled())
                {
                    if (this.touchX > this.getWidth() / 2 - MenuPanel.getTopWidth() / 2 && this.touchX < this.getWidth() / 2 + MenuPanel.getTopWidth() / 2 && this.touchY > this.getHeight() / 4 + 20 && this.touchY < this.getHeight() / 4 + MenuPanel.getTopHeight() + 30)
                    {
                        // Opens a panel only if the press also started on it, which pointerPressed
                        // records through setTopPressed or setBottomPressed.
                        if (MenuPanel.hasTop() && MenuPanel.isTopPressed())
                        {
                            MenuPanel.openTop();
                            MenuPanel.setTopPressed(false);
                        }
                    }
                    else if (this.touchX > this.getWidth() / 2 - MenuPanel.getTopWidth() / 2 && touchX < this.getWidth() / 2 + MenuPanel.getTopWidth() / 2 && this.touchY > this.getHeight() - MenuPanel.getBottomHeight() * 5 - 20 && this.touchY < this.getHeight() - (MenuPanel.getBottomHeight() << 2) - 10 && MenuPanel.hasBottom() && MenuPanel.isBottomPressed())
                    {
                        MenuPanel.openBottom();
                        MenuPanel.setBottomPressed(false);
                    }
                }

                // Drop the press point so no play-screen highlight remains after resuming.
                this.lastTouchX = -100;
                this.lastTouchY = -100;
            }
            else if (screenState == 3)
            {
                System.out.println("--------------level Fail---------");
                // paint draws both buttons this far below a third of the height in each mode
                int buttonsY = easyMode ? 50 : 23;

                if (this.touchX > this.getWidth() / 10 && this.touchX < this.getWidth() / 10 + GameImages.replayUnselected.getWidth() && this.touchY > this.getHeight() / 3 + buttonsY + (GameImages.levelFailedImage.getHeight() << 2) && this.touchY < this.getHeight() / 3 + buttonsY + GameImages.levelFailedImage.getHeight() * 5)
                {
                    // Replay deals a fresh board of the same mode; shuffleBoard inside it switches
                    // back to screenState 1.
                    if (easyMode)
                        this.setupEasyBoard();
                    else if (mediumMode)
                        this.setupMediumBoard();
                    else if (hardMode)
                        this.setupHardBoard();
                }
                else if (this.touchX > this.getWidth() / 2 + 55 && this.touchX < this.getWidth() / 2 + 55 + GameImages.menuSeImage.getWidth() && this.touchY > this.getHeight() / 3 + buttonsY + (GameImages.levelFailedImage.getHeight() << 2) && this.touchY < this.getHeight() / 3 + buttonsY + GameImages.levelFailedImage.getHeight() * 5)
                {
                    // Menu: stop sounds and show the game screen at index 0.
                    midlet.mainMenu.sound.stopAll();
                    midlet.game.loadScreen(0);
                    midlet.showScreen(midlet.game);
                }

                this.repaint();
                // Reset both points so the next frame shows no highlight on this screen.
                this.lastTouchX = -100;
                this.lastTouchY = -100;
                this.touchX = -100;
                this.touchY = -100;
            }//level failed
            else if (screenState == 4) {
                System.out.println("--------------level Complete---------");
                // Left button on the complete screen returns to the menu; it advances progress
                // only when the finished level equals midlet.game.levelScreen.selectedIndex, and
                // in medium and hard only when the board was fully cleared.
                if (this.touchX > this.getWidth() / 10 && this.touchX < this.getWidth() / 10 + GameImages.replayUnselected.getWidth() && this.touchY > this.getHeight() / 3 + 26 + (GameImages.levelFailedImage.getHeight() << 2) && this.touchY < this.getHeight() / 3 + 26 + GameImages.levelFailedImage.getHeight() * 5)
                {
                    if (easyMode)
                    {
                        if (easyLevel == midlet.game.levelScreen.selectedIndex)
                            this.nextEasyLevel();

                        midlet.mainMenu.sound.stopAll();
                        midlet.game.loadScreen(0);
                        midlet.showScreen(midlet.game);
                    }
                    else if (mediumMode)
                    {
                        if (matchesFound == 24 && mediumLevel == midlet.game.levelScreen.selectedIndex)
                            nextMediumLevel();

                        midlet.mainMenu.sound.stopAll();
                        midlet.game.loadScreen(0);
                        midlet.showScreen(midlet.game);
                    }
                    else if (hardMode)
                    {
                        if (matchesFound == 35 && hardLevel == midlet.game.levelScreen.selectedIndex)
                            nextHardLevel();

                        midlet.mainMenu.sound.stopAll();
                        midlet.game.loadScreen(0);
                        midlet.showScreen(midlet.game);
                    }
                }
                else if (this.touchX > this.getWidth() / 2 - 5 && this.touchX < this.getWidth() / 2 - 5 + GameImages.nextLevelUnselected.getWidth() && this.touchY > this.getHeight() / 3 + 26 + (GameImages.levelFailedImage.getHeight() << 2) && this.touchY < this.getHeight() / 3 + 26 + GameImages.levelFailedImage.getHeight() * 5)
                {
                    // Next level: advance and save through the mode's next-level method, start
                    // that mode, load screen 5, and show it through MenuPanel.showBefore when the
                    // panel is enabled or directly otherwise.
                    if (easyMode)
                    {
                        System.out.println("---------Next Level---------");
                        nextEasyLevel();
                        midlet.game.startEasyMode();
                        midlet.mainMenu.sound.stopAll();
                        midlet.game.loadScreen(5);

                        if (MenuPanel.isEnabled())
                        {
                            MenuPanel.showBefore(midlet.game);
                        }
                        else
                        {
                            midlet.showScreen(midlet.game);
                        }
                    }
                    else if (mediumMode)
                    {
                        nextMediumLevel();
                        midlet.game.startMediumMode();
                        midlet.mainMenu.sound.stopAll();
                        midlet.game.loadScreen(5);
                        if (MenuPanel.isEnabled())
                        {
                            MenuPanel.showBefore(midlet.game);
                        }
                        else
                        {
                            midlet.showScreen(midlet.game);
                        }
                    }
                    else if (hardMode)
                    {
                        nextHardLevel();
                        midlet.game.startHardMode();
                        midlet.mainMenu.sound.stopAll();
                        midlet.game.loadScreen(5);
                        if (MenuPanel.isEnabled())
                        {
                            MenuPanel.showBefore(midlet.game);
                        }
                        else
                        {
                            midlet.showScreen(midlet.game);
                        }
                    }
                }

                this.repaint();
                this.lastTouchX = -100;
                this.lastTouchY = -100;
                this.touchX = -100;
                this.touchY = -100;
            }//level complete
            else if (screenState == 5) {
                // Final screen: replay deals the same mode again; menu switches to easy mode and
                // loads screen 0.
                if (this.touchX > this.getWidth() / 10 && this.touchX < this.getWidth() / 10 + GameImages.replayUnselected.getWidth() && this.touchY > this.getHeight() / 3 + 16 + (GameImages.levelFailedImage.getHeight() << 2) && this.touchY < this.getHeight() / 3 + 16 + GameImages.levelFailedImage.getHeight() * 5)
                {
                    if (easyMode)
                        this.setupEasyBoard();
                    else if (mediumMode)
                        this.setupMediumBoard();
                    else if (hardMode)
                        this.setupHardBoard();
                }
                else if (this.touchX > this.getWidth() / 2 + 48 && this.touchX < this.getWidth() / 2 + 48 + GameImages.menuSeImage.getWidth() && this.touchY > this.getHeight() / 3 + 16 + (GameImages.levelFailedImage.getHeight() << 2) && this.touchY < this.getHeight() / 3 + 16 + GameImages.levelFailedImage.getHeight() * 5)
                {
                    midlet.game.startEasyMode();
                    midlet.mainMenu.sound.stopAll();
                    midlet.game.loadScreen(0);
                    midlet.showScreen(midlet.game);
                }

                this.repaint();
                this.touchX = -100;
                this.touchY = -100;
            }//last level done
        }
    }

    /**
     * Lets other objects request a frame; repaint only queues the request, and paint runs later on
     * the event thread.
     */
    public final void refreshView() {
        this.repaint();
    }
}
