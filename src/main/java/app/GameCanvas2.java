/*
 * Runs the game's menu screens on one full-screen canvas: the main menu, options, difficulty
 * choice, level grid and reset confirmation, plus a hand-off to the help canvas. loadScreen fills
 * parallel arrays of labels, icons and positions and registers them with the shared button set in
 * midlet.mainMenu. paint draws whichever screen currentScreen names, and the pointer methods route
 * touches to that button set, to MenuPanel's ad areas or to the level grid. On release,
 * handleCommand acts on the chosen button's label, usually by clearing the buttons and loading
 * another screen, or by configuring the shared GameCanvas and switching to the level grid. A timer
 * started while the canvas is shown counts ticks toward ad refreshes.
 */
package app;

import java.util.Timer;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

import unnamed.MenuPanel;

public final class GameCanvas2 extends Canvas
{
    StartMidlet midlet;
    /**
     * One GameCanvas built in the constructor and reused throughout: each mode start resizes its
     * card arrays and sets up its board, and a level choice on the grid shows it.
     */
    private GameCanvas gameState;
    /**
     * Defaults only; the constructor replaces both with the main menu's canvas size. Menu layout
     * and paint use these fields, while the reset screen positions and the ad boxes use getWidth
     * and getHeight.
     */
    private int screenWidth = 360;
    private int screenHeight = 640;

    /**
     * Read by loadScreen to choose the on or off icon, and flipped by the Sound and Viberation
     * commands.
     */
    public boolean soundOn = true;
    public boolean vibrationOn = true;

    /**
     * Grid of level cells for the "level" screen. It receives presses, drags and releases there,
     * and its selectedIndex picks the level to start.
     */
    public ItemGrid levelScreen;

    /**
     * Always holds an element of screenNames, never a built string, so the == tests throughout
     * compare references. Any new screen must also be assigned from screenNames.
     */
    private String currentScreen;
    /**
     * Indexes used across the class: 0 main menu, 1 options, 2 play, 3 help, 4 difficulty choice,
     * 5 level grid, 6 reset confirmation.
     */
    private String[] screenNames = {"menu_Screen", "option_Screen", "play_Screen", "Help", "Game_Mode", "level", "Reset"};

    /**
     * labels, itemIds, the three icon arrays, itemX and itemY are parallel: entry i describes
     * button i of the current screen, and each loadScreen call reallocates all of them at
     * itemCount length.
     */
    private String[] labels;
    /**
     * Kept between calls, so a screen index whose branch sets no count, such as play, reuses the
     * previous one.
     */
    private int itemCount;
    private int[] itemIds;

    private Image[] icons;
    private Image[] selectedIcons;
    private Image[] disabledIcons;

    private int[] itemX;
    private int[] itemY;

    /**
     * Set by hideNotify and cleared by showNotify; onAdTick passes it to the ad refresh.
     */
    public static boolean paused = false;
    /**
     * -100 is an off-screen sentinel that lies outside every button and ad box. Both coordinates
     * go back to it after each release and on show and hide.
     */
    private static int pointerX = -100;
    private static int pointerY = -100;
    /**
     * Non-null only while ad ticking runs; startTimer and stopTimer keep at most one timer at a
     * time.
     */
    private Timer timer;

    // Ticks since the ads were last refreshed
    private static int adCounter = 0;

    /**
     * midlet.mainMenu must already exist, because its canvas size is read here and its button set
     * is used by every screen.
     */
    public GameCanvas2(StartMidlet midlet)
    {
        this.midlet = midlet;
        setFullScreenMode(true);
        screenWidth = this.midlet.mainMenu.canvasWidth;
        screenHeight = this.midlet.mainMenu.canvasHeight;
        levelScreen = new ItemGrid(midlet);
        gameState = new GameCanvas(this.midlet);
    }

    /**
     * Builds the buttons for one screen index. Every call in handleCommand clears the shared
     * button set first, because this method only adds to it. Items get ids 0 to itemCount-1 in
     * array order, but commands are dispatched by label, so an index shift doesn't change what a
     * button does.
     */
    public final void loadScreen(int screenIndex)
    {
        // Set before the branches below, which test it by reference.
        currentScreen = screenNames[screenIndex];

        if (currentScreen == screenNames[0])
        {
            itemCount = 4;
        }
        else if (currentScreen.equals(screenNames[1]))
        {
            // With ads on, the options screen has seven items, the extra one being Remove Ads.
            // Without ads it has six, and the items after Viberation move up one slot.
            if (MenuPanel.isAdsEnabled())
            {
                itemCount = 7;
            }
            else
            {
                itemCount = 6;
            }
        }
        else if (currentScreen == screenNames[2])
        {
            // the play screen keeps the previous item count
        }
        else if (currentScreen == screenNames[4])
        {
            itemCount = 4;
        }
        else if (currentScreen == screenNames[6])
        {
            itemCount = 2;
        }

        // Fresh arrays on each call, so nothing carries over from the previous screen, and any
        // entry a branch below leaves unset stays null.
        labels = new String[itemCount];
        itemIds = new int[itemCount];
        itemX = new int[itemCount];
        itemY = new int[itemCount];
        selectedIcons = new Image[itemCount];
        icons = new Image[itemCount];
        disabledIcons = new Image[itemCount];

        for (int i = 0; i < itemCount; i++)
        {
            itemIds[i] = i;
        }

        // Main menu positions are fixed pixels, not scaled by screenWidth or screenHeight; Exit
        // sits near the top left at (25, 50).
        if (currentScreen == screenNames[0])
        {
            selectedIcons[0] = GameImages.soundButtonSelected;
            selectedIcons[1] = GameImages.playButtonSelected;
            selectedIcons[2] = GameImages.optionSelected;
            selectedIcons[3] = GameImages.exitButtonSelected;
            icons[0] = GameImages.freeAppsButton;
            icons[1] = GameImages.playButtonUnselected;
            icons[2] = GameImages.optionsButton;
            icons[3] = GameImages.exitButtonUnselected;

            disabledIcons[0] = null;
            disabledIcons[1] = null;
            disabledIcons[2] = null;
            disabledIcons[3] = null;
            labels[0] = "Free Apps";
            labels[1] = "Play";
            labels[2] = "Options";
            labels[3] = "Exit";

            itemX[0] = 275;
            itemY[0] = 402;
            itemX[1] = 175;
            itemY[1] = 315;
            itemX[2] = 72;
            itemY[2] = 402;
            itemX[3] = 25;
            itemY[3] = 50;
        }
        else if (currentScreen == screenNames[1])
        {
            if (MenuPanel.isAdsEnabled())
            {
                // The sound and vibration icons come from the current flags, so rebuilding this
                // screen after a toggle is what changes their picture.
                if (soundOn)
                {
                    icons[0] = GameImages.soundOnUnselected;
                    selectedIcons[0] = GameImages.soundOnSelected;
                }
                else
                {
                    icons[0] = GameImages.soundOffUnselected;
                    selectedIcons[0] = GameImages.soundOffSelected;
                }

                labels[1] = "Viberation";

                if (vibrationOn)
                {
                    icons[1] = GameImages.vibrationOnUnselected;
                    selectedIcons[1] = GameImages.vibrationOnSelected;
                }
                else
                {
                    icons[1] = GameImages.vibrationOffUnselected;
                    selectedIcons[1] = GameImages.vibrationOffSelected;
                }

                selectedIcons[2] = GameImages.aboutSelected;
                selectedIcons[3] = GameImages.removeAdsSelected;
                selectedIcons[4] = GameImages.resetSelected;
                selectedIcons[5] = GameImages.helpSelected;
                selectedIcons[6] = GameImages.mainMenuSelected;
                icons[2] = GameImages.aboutUnselected;
                icons[3] = GameImages.removeAdsUnselected;
                icons[4] = GameImages.resetUnselected;
                icons[5] = GameImages.helpUnselected;
                icons[6] = GameImages.mainMenuUnselected;
                labels[0] = "Sound";
                labels[1] = "Viberation";
                labels[2] = "About";
                labels[3] = "Remove Ads";
                labels[4] = "reset";
                labels[5] = "Help";
                labels[6] = "Main Menu";
                disabledIcons[0] = null;
                disabledIcons[1] = null;
                disabledIcons[2] = null;
                disabledIcons[3] = null;
                disabledIcons[4] = null;
                disabledIcons[5] = null;
                disabledIcons[6] = null;
                // Every item shares the horizontal centre. Vertical slots are 10/6 of the first
                // selected icon's height apart and centred on the middle of the screen: with a 640
                // height and a 48-pixel icon they fall at 120, 200, 280, 360, 440, 520 and 600.
                // Multiplying before dividing by 6 truncates only once.
                itemX[0] = itemX[1] = itemX[2] = itemX[3] = itemX[4] = itemX[5] = itemX[6] = screenWidth / 2;
                // selectedIcons[0] must already be set here, which is why the sound icons are
                // assigned at the top of this branch.
                itemY[0] = screenHeight / 2 - (25 * selectedIcons[0].getHeight()) / 6;
                itemY[1] = screenHeight / 2 - (15 * selectedIcons[0].getHeight()) / 6;
                itemY[2] = screenHeight / 2 - (5 * selectedIcons[0].getHeight()) / 6;
                itemY[3] = screenHeight / 2 + (5 * selectedIcons[0].getHeight()) / 6;
                itemY[4] = screenHeight / 2 + (15 * selectedIcons[0].getHeight()) / 6;
                itemY[5] = screenHeight / 2 + (25 * selectedIcons[0].getHeight()) / 6;
                itemY[6] = screenHeight / 2 + (35 * selectedIcons[0].getHeight()) / 6;
            }
            else
            {
                // Same list without Remove Ads, so reset, Help and Main Menu sit at indices 3 to 5
                // here instead of 4 to 6.
                selectedIcons[2] = GameImages.aboutSelected;
                selectedIcons[3] = GameImages.resetSelected;
                selectedIcons[4] = GameImages.helpSelected;
                selectedIcons[5] = GameImages.mainMenuSelected;
                icons[2] = GameImages.aboutUnselected;
                icons[3] = GameImages.resetUnselected;
                icons[4] = GameImages.helpUnselected;
                icons[5] = GameImages.mainMenuUnselected;
                labels[0] = "Sound";

                if (soundOn)
                {
                    icons[0] = GameImages.soundOnUnselected;
                    selectedIcons[0] = GameImages.soundOnSelected;
                }
                else
                {
                    icons[0] = GameImages.soundOffUnselected;
                    selectedIcons[0] = GameImages.soundOffSelected;
                }

                labels[1] = "Viberation";

                if (vibrationOn)
                {
                    icons[1] = GameImages.vibrationOnUnselected;
                    selectedIcons[1] = GameImages.vibrationOnSelected;
                }
                else
                {
                    icons[1] = GameImages.vibrationOffUnselected;
                    selectedIcons[1] = GameImages.vibrationOffSelected;
                }

                disabledIcons[0] = null;
                disabledIcons[1] = null;
                disabledIcons[2] = null;
                disabledIcons[3] = null;
                disabledIcons[4] = null;
                disabledIcons[5] = null;
                labels[2] = "About";
                labels[3] = "reset";
                labels[4] = "Help";
                labels[5] = "Main Menu";
                // Same spacing as the ads layout minus the last slot; with 640 and 48 the slots
                // run from 120 through 520.
                itemX[0] = itemX[1] = itemX[2] = itemX[3] = itemX[4] = itemX[5] = screenWidth / 2;
                itemY[0] = screenHeight / 2 - (25 * selectedIcons[0].getHeight()) / 6;
                itemY[1] = screenHeight / 2 - (15 * selectedIcons[0].getHeight()) / 6;
                itemY[2] = screenHeight / 2 - (5 * selectedIcons[0].getHeight()) / 6;
                itemY[3] = screenHeight / 2 + (5 * selectedIcons[0].getHeight()) / 6;
                itemY[4] = screenHeight / 2 + (15 * selectedIcons[0].getHeight()) / 6;
                itemY[5] = screenHeight / 2 + (25 * selectedIcons[0].getHeight()) / 6;
            }
        }
        else if (currentScreen == screenNames[4])
        {
            selectedIcons[0] = GameImages.easyModeSelected;
            selectedIcons[1] = GameImages.mediumModeSelected;
            selectedIcons[2] = GameImages.hardModeSelected;
            selectedIcons[3] = GameImages.backSelected;
            icons[0] = GameImages.easyModeUnselected;
            icons[1] = GameImages.mediumModeUnselected;
            icons[2] = GameImages.hardModeUnselected;
            icons[3] = GameImages.backUnselected;
            disabledIcons[0] = null;
            disabledIcons[1] = null;
            disabledIcons[2] = null;

            labels[0] = "easy";
            labels[1] = "medium";
            labels[2] = "hard";
            labels[3] = "Back";

            // The three difficulties take the middle three slots of the options spacing. Back is
            // pinned in fixed pixels at (25, 550), and its disabled icon stays null from the fresh
            // array.
            itemX[0] = itemX[1] = itemX[2] = screenWidth / 2;
            itemX[3] = 25;
            itemY[0] = screenHeight / 2 - (15 * selectedIcons[0].getHeight()) / 6;
            itemY[1] = screenHeight / 2 - (5 * selectedIcons[0].getHeight()) / 6;
            itemY[2] = screenHeight / 2 + (5 * selectedIcons[0].getHeight()) / 6;
            itemY[3] = 550;
        }
        else if (currentScreen == screenNames[6])
        {
            selectedIcons[0] = GameImages.resetYesSelected;
            selectedIcons[1] = GameImages.resetNoSelected;
            icons[0] = GameImages.resetYesUnselected;
            icons[1] = GameImages.resetNoUnselected;
            disabledIcons[0] = null;
            disabledIcons[1] = null;
            labels[0] = "Yes";
            labels[1] = "No";
            // Yes sits at x 60 and No four fifths of the way across, 288 on a 360-wide canvas.
            // Both share one y: half the height plus twice a third of the Yes icon's height plus
            // 15, which gives 320 + 30 + 15 = 365 for a 640 screen and a 45-pixel icon.
            itemX[0] = 60;
            itemX[1] = getWidth() - (getWidth() / 5);
            itemY[0] = getHeight() / 2 + ((GameImages.resetYesUnselected.getHeight() / 3) << 1) + 15;
            itemY[1] = getHeight() / 2 + ((GameImages.resetYesUnselected.getHeight() / 3) << 1) + 15;
        }

        // Hands every item to the shared button set and then lays them out; the set keeps them
        // until the next clear.
        for (int i = 0; i < itemCount; i++)
        {
            midlet.mainMenu.buttons.addButton(labels[i], itemIds[i], selectedIcons[i], icons[i], disabledIcons[i], itemX[i], itemY[i]);
        }

        midlet.mainMenu.buttons.layoutButtons();
    }

    /**
     * Fills the whole screen white, then draws the current screen. Anchor 3 is HCENTER|VCENTER and
     * 20 is TOP|LEFT in the MIDP Graphics constants.
     */
    protected final void paint(Graphics g)
    {
        g.setColor(255, 255, 255);
        g.fillRect(0, 0, screenWidth, screenHeight);

        if (currentScreen == screenNames[0])
        {
            g.drawImage(midlet.mainMenu.splashImage, screenWidth / 2, screenHeight / 2, 3);
            midlet.mainMenu.buttons.draw(g);
            // The Play, Free Apps and Options images are drawn after the buttons, so they sit on
            // top of them.
            g.drawImage(GameImages.mainPlayImage, (screenWidth / 2) - 40, (screenHeight / 2) - 17, 20);
            g.drawImage(GameImages.freeAppsButton, ((screenWidth / 2) + 40) - 13, (screenHeight / 2) + 68, 20);
            g.drawImage(GameImages.optionsButton, 20, (screenHeight / 2) + 68, 20);

            if (MenuPanel.isAdsEnabled())
            {
                // Places the top ad a third of the height plus 30 down and the bottom ad three ad
                // heights plus 10 above the bottom: 243 and 510 for a 640 screen and 40-pixel ads.
                // The press and release boxes for this screen use the same figures.
                MenuPanel.setLayout(getWidth(), getHeight(), (getHeight() / 3) + 30, getHeight() - (MenuPanel.getBottomAdHeight() * 3) - 10);

                // Both ad heights are raised to at least 40 only after setLayout has run, so the
                // layout call on this frame uses the height as it was before.
                if (MenuPanel.getTopAdHeight() < 40)
                {
                    MenuPanel.setTopAdSize(MenuPanel.getTopAdWidth(), 40);
                }

                if (MenuPanel.getBottomAdHeight() < 40)
                {
                    MenuPanel.setBottomAdSize(MenuPanel.getBottomAdWidth(), 40);
                }

                if (MenuPanel.hasTopAd())
                {
                    MenuPanel.drawTopAd(g);
                }

                if (MenuPanel.hasBottomAd())
                {
                    MenuPanel.drawBottomAd(g);
                }
            }
        }
        else if (currentScreen == screenNames[1])
        {
            g.drawImage(GameImages.optionsBackground, screenWidth / 2, screenHeight / 2, 3);
            midlet.mainMenu.buttons.draw(g);

            if (MenuPanel.isAdsEnabled())
            {
                // Options ads sit with the top one a sixth of the height down and the bottom one
                // an ad height above the bottom, e.g. 106 and 600 for a 640 screen and 40-pixel
                // ads.
                MenuPanel.setLayout(getWidth(), getHeight(), getHeight() / 6, getHeight() - MenuPanel.getBottomAdHeight());

                if (MenuPanel.getTopAdHeight() < 40)
                {
                    MenuPanel.setTopAdSize(MenuPanel.getTopAdWidth(), 40);
                }

                if (MenuPanel.getBottomAdHeight() < 40)
                {
                    MenuPanel.setBottomAdSize(MenuPanel.getBottomAdWidth(), 40);
                }

                if (MenuPanel.hasTopAd())
                {
                    MenuPanel.drawTopAd(g);
                }

                if (MenuPanel.hasBottomAd())
                {
                    MenuPanel.drawBottomAd(g);
                }
            }
        }
        else if (currentScreen == screenNames[3])
        {
            // Help draws nothing of its own; painting it hands the display to the help canvas.
            // handleCommand only sets currentScreen for Help, and the repaint at the end of that
            // release is what reaches this branch.
            midlet.showScreen(midlet.helpCanvas);
            System.out.println("---------Help---------------------");
        }
        else if (currentScreen == screenNames[4])
        {
            g.drawImage(GameImages.optionsBackground, screenWidth / 2, screenHeight / 2, 3);
            midlet.mainMenu.buttons.draw(g);

            if (MenuPanel.isAdsEnabled())
            {
                // Difficulty screen ads: the top one a fifth of the height plus 7 down and the
                // bottom one four ad heights plus 10 above the bottom, 135 and 470 for a 640
                // screen and 40-pixel ads.
                MenuPanel.setLayout(getWidth(), getHeight(), ((getHeight() / 5) + 7), getHeight() - (MenuPanel.getBottomAdHeight() << 2) - 10);

                if (MenuPanel.getTopAdHeight() < 40)
                {
                    MenuPanel.setTopAdSize(MenuPanel.getTopAdWidth(), 40);
                }

                if (MenuPanel.getBottomAdHeight() < 40)
                {
                    MenuPanel.setBottomAdSize(MenuPanel.getBottomAdWidth(), 40);
                }

                if (MenuPanel.hasTopAd())
                {
                    MenuPanel.drawTopAd(g);
                }

                if (MenuPanel.hasBottomAd())
                {
                    MenuPanel.drawBottomAd(g);
                }
            }
        }
        else if (currentScreen == screenNames[5])
        {
            // The level grid draws itself, with no background from this class.
            levelScreen.draw(g);
        }
        else if (currentScreen == screenNames[6])
        {
            // Redraws an options-like menu behind the dialog, spaced from selectedIcons[0], which
            // on this screen is the Yes icon. The transparent overlay, dialog panel and warning go
            // on top of it, and the Yes and No buttons are drawn last so they stay visible.
            g.drawImage(GameImages.optionsBackground, 0, 0, 20);
            g.drawImage(GameImages.soundOnSelected, screenWidth / 2, (screenHeight / 2) - (25 * selectedIcons[0].getHeight()) / 6, 3);
            g.drawImage(GameImages.vibrationOnSelected, screenWidth / 2, (screenHeight / 2) - (15 * selectedIcons[0].getHeight()) / 6, 3);
            g.drawImage(GameImages.resetSelected, screenWidth / 2, (screenHeight / 2) - (5 * selectedIcons[0].getHeight()) / 6, 3);
            g.drawImage(GameImages.helpSelected, screenWidth / 2, (screenHeight / 2) + (15 * selectedIcons[0].getHeight()) / 6, 3);
            g.drawImage(GameImages.mainMenuUnselected, screenWidth / 2, (screenHeight / 2) + (25 * selectedIcons[0].getHeight()) / 6, 3);
            g.drawImage(GameImages.transparentScreen, 0, 0, 20);
            g.drawImage(GameImages.levelFailedBackground, getWidth() / 2, getHeight() / 2 - 13, 3);
            g.drawImage(GameImages.resetWarningImage, getWidth() / 2, getHeight() / 2 - (getHeight() / 12), 3);
            midlet.mainMenu.buttons.draw(g);
        }
    }

    /**
     * Records the touch and marks which ad box, if any, was pressed so that a matching release can
     * open it. It then passes the touch to the screen's buttons or to the level grid, and a
     * repaint always follows.
     */
    public final void pointerPressed(int x, int y)
    {
        pointerX = x;
        pointerY = y;

        if (currentScreen == screenNames[1])
        {
            if (MenuPanel.isAdsEnabled())
            {
                // Options top ad box: the ad's width centred horizontally, from a sixth of the
                // height down one ad height. Marking one ad pressed clears the other, so at most
                // one is pending.
                if (pointerX > (getWidth() / 2) - (MenuPanel.getTopAdWidth() / 2) && pointerX < (getWidth() / 2) + (MenuPanel.getTopAdWidth() / 2) && pointerY > (getHeight() / 6) && pointerY < (getHeight() / 6) + MenuPanel.getTopAdHeight())
                {
                    if (MenuPanel.isAdsEnabled() && MenuPanel.hasTopAd())
                    {
                        MenuPanel.setTopAdPressed(true);
                        MenuPanel.setBottomAdPressed(false);
                    }
                }
                else if (pointerX > (getWidth() / 2) - (MenuPanel.getBottomAdWidth() / 2) && pointerX < (getWidth() / 2) + (MenuPanel.getBottomAdWidth() / 2) && pointerY > getHeight() - (MenuPanel.getBottomAdHeight() << 1) && pointerY < (getHeight() - MenuPanel.getBottomAdHeight()))
                {
                    if (MenuPanel.isAdsEnabled() && MenuPanel.hasBottomAd())
                    {
                        MenuPanel.setBottomAdPressed(true);
                        MenuPanel.setTopAdPressed(false);
                    }
                }
            }

            // The buttons get the press whether or not it landed in an ad box.
            midlet.mainMenu.buttons.press(x, y);
        }
        else if (currentScreen == screenNames[0])
        {
            if (MenuPanel.isAdsEnabled())
            {
                // The main menu boxes match paint's layout: the top one from a third of the height
                // plus 30, the bottom one from 510 to 550 for a 640 screen and 40-pixel ads.
                if (pointerX > (getWidth() / 2) - (MenuPanel.getTopAdWidth() / 2) && pointerX < (getWidth() / 2) + (MenuPanel.getTopAdWidth() / 2) && pointerY > (getHeight() / 3) + 30 && pointerY < (getHeight() / 3) + 30 + MenuPanel.getTopAdHeight())
                {
                    if (MenuPanel.isAdsEnabled() && MenuPanel.hasTopAd())
                    {
                        MenuPanel.setTopAdPressed(true);
                        MenuPanel.setBottomAdPressed(false);
                    }
                }
                else if (pointerX > (getWidth() / 2) - (MenuPanel.getBottomAdWidth() / 2) && pointerX < (getWidth() / 2) + (MenuPanel.getBottomAdWidth() / 2) && pointerY > getHeight() - (MenuPanel.getBottomAdHeight() * 3) - 10 && pointerY < getHeight() - (MenuPanel.getBottomAdHeight() << 1) - 10)
                {
                    if (MenuPanel.isAdsEnabled() && MenuPanel.hasBottomAd())
                    {
                        MenuPanel.setBottomAdPressed(true);
                        MenuPanel.setTopAdPressed(false);
                    }
                }
            }

            midlet.mainMenu.buttons.press(x, y);
        }
        else if (currentScreen == screenNames[4])
        {
            if (MenuPanel.isAdsEnabled())
            {
                // Difficulty screen boxes: the top one runs from a fifth of the height plus 10 to
                // that plus the ad height plus 20. The bottom one runs from five ad heights plus
                // 10 above the bottom to four ad heights above it, 430 to 480 for 640 and 40.
                if (pointerX > (getWidth() / 2) - (MenuPanel.getTopAdWidth() / 2) && pointerX < (getWidth() / 2) + (MenuPanel.getTopAdWidth() / 2) && pointerY > (getHeight() / 5) + 10 && pointerY < (getHeight() / 5) + MenuPanel.getTopAdHeight() + 20)
                {
                    if (MenuPanel.isAdsEnabled() && MenuPanel.hasTopAd())
                    {
                        MenuPanel.setTopAdPressed(true);
                        MenuPanel.setBottomAdPressed(false);
                    }
                }
                else if (pointerX > (getWidth() / 2) - (MenuPanel.getBottomAdWidth() / 2) && pointerX < (getWidth() / 2) + (MenuPanel.getBottomAdWidth() / 2) && pointerY > getHeight() - MenuPanel.getBottomAdHeight() * 5 - 10 && pointerY < getHeight() - (MenuPanel.getBottomAdHeight() << 2))
                {
                    if (MenuPanel.isAdsEnabled() && MenuPanel.hasBottomAd())
                    {
                        MenuPanel.setBottomAdPressed(true);
                        MenuPanel.setTopAdPressed(false);
                    }
                }
            }

            midlet.mainMenu.buttons.press(x, y);
        }
        else if (currentScreen == screenNames[5])
        {
            // The level grid handles its own touches; no menu buttons or ads are checked on this
            // screen.
            levelScreen.onPress(x, y);
        }
        else if (currentScreen == screenNames[6])
        {
            System.out.println("--------------Pointer Pressesd----------------");
            midlet.mainMenu.buttons.press(x, y);
        }

        repaint();
    }

    /**
     * On the main menu and options, any drag cancels the pending button press, so sliding a finger
     * off a button doesn't trigger it. The difficulty and reset screens leave the press in place,
     * and the level grid gets the drag to follow.
     */
    public final void pointerDragged(int x, int y)
    {
        if ((currentScreen == screenNames[0]) || (currentScreen == screenNames[1]))
        {
            midlet.mainMenu.buttons.cancelPress();
        }
        else if (currentScreen == screenNames[5])
        {
            levelScreen.onDrag(x, y);
        }

        repaint();
    }

    /**
     * The screen blocks below are separate ifs tested in order, and handleCommand may change
     * currentScreen. A later block then runs for the new screen within the same release. Finally
     * the pointer goes back to the sentinel.
     */
    public final void pointerReleased(int x, int y)
    {
        pointerX = x;
        pointerY = y;

        if (currentScreen == screenNames[1])
        {
            if (MenuPanel.isAdsEnabled())
            {
                // On options, a release inside an ad box opens that ad without checking the
                // pressed flag, unlike on the main menu and difficulty screens.
                if (pointerX > (getWidth() / 2) - (MenuPanel.getTopAdWidth() / 2) && pointerX < (getWidth() / 2) + (MenuPanel.getTopAdWidth() / 2) && pointerY > (getHeight() / 6) && pointerY < (getHeight() / 6) + MenuPanel.getTopAdHeight())
                {
                    if (MenuPanel.isAdsEnabled() && MenuPanel.hasTopAd())
                    {
                        MenuPanel.openTopAd();
                        MenuPanel.setTopAdPressed(false);
                        MenuPanel.setBottomAdPressed(false);
                    }
                }
                else if (pointerX > (getWidth() / 2) - (MenuPanel.getBottomAdWidth() / 2) && pointerX < (getWidth() / 2) + (MenuPanel.getBottomAdWidth() / 2) && pointerY > getHeight() - (MenuPanel.getBottomAdHeight() << 1) && pointerY < (getHeight() - MenuPanel.getBottomAdHeight()))
                {
                    if (MenuPanel.isAdsEnabled() && MenuPanel.hasBottomAd())
                    {
                        MenuPanel.openBottomAd();
                        MenuPanel.setBottomAdPressed(false);
                        MenuPanel.setTopAdPressed(false);
                    }
                }
            }

            // On every menu screen, handleCommand runs before the button set's release call, so it
            // reads the selected label before the set processes the release.
            handleCommand();
            midlet.mainMenu.buttons.release();
        }

        if (currentScreen == screenNames[5])
        {
            levelScreen.onRelease(x, y);

            // Only a non-negative selectedIndex starts a game. The index is stored as the current
            // level of all three modes, so whichever mode flag is set reads the chosen level.
            if (levelScreen.selectedIndex >= 0)
            {
                GameCanvas.running = true;
                GameCanvas.easyLevel = levelScreen.selectedIndex;
                GameCanvas.mediumLevel = levelScreen.selectedIndex;
                GameCanvas.hardLevel = levelScreen.selectedIndex;

                if (MenuPanel.isAdsEnabled())
                {
                    // With ads on, an interstitial is shown first and gameState follows it;
                    // otherwise gameState is shown straight away.
                    MenuPanel.showInterstitialThen(gameState);
                }
                else
                {
                    midlet.showScreen(gameState);
                }
            }
        }

        // Also reached in the same release when an options command such as reset has just switched
        // currentScreen to this screen.
        if (currentScreen == screenNames[6])
        {
            System.out.println("------------PointerReleaesed----------");
            handleCommand();
            midlet.mainMenu.buttons.release();
        }

        if (currentScreen == screenNames[0])
        {
            // The top ad follows the same pressed-flag rule as the bottom one below. Both checks
            // run, but each open clears both flags, and a press marks only one, so at most one ad
            // opens.
            if (pointerX > (getWidth() / 2) - (MenuPanel.getTopAdWidth() / 2) && pointerX < (getWidth() / 2) + (MenuPanel.getTopAdWidth() / 2) && pointerY > (getHeight() / 3) + 30 && pointerY < (getHeight() / 3) + 30 + MenuPanel.getTopAdHeight())
            {
                if (MenuPanel.isAdsEnabled() && MenuPanel.hasTopAd() && MenuPanel.isTopAdPressed())
                {
                    MenuPanel.openTopAd();
                    MenuPanel.setTopAdPressed(false);
                    MenuPanel.setBottomAdPressed(false);
                    repaint();
                }
            }

            // Opening needs the pressed flag, so the press must have landed in the press box too.
            // Both boxes are the bottom ad as paint lays it out: 510 to 550 for a 40-pixel ad on a
            // 640 screen.
            if (pointerX > (getWidth() / 2) - (MenuPanel.getBottomAdWidth() / 2) && pointerX < (getWidth() / 2) + (MenuPanel.getBottomAdWidth() / 2) && pointerY > getHeight() - (MenuPanel.getBottomAdHeight() * 3) - 10 && pointerY < getHeight() - (MenuPanel.getBottomAdHeight() << 1) - 10)
            {
                if (MenuPanel.isAdsEnabled() && MenuPanel.hasBottomAd() && MenuPanel.isBottomAdPressed())
                {
                    MenuPanel.openBottomAd();
                    MenuPanel.setBottomAdPressed(false);
                    MenuPanel.setTopAdPressed(false);
                    repaint();
                }
            }

            handleCommand();
            midlet.mainMenu.buttons.release();
        }
        else if (currentScreen == screenNames[4])
        {
            // On this screen handleCommand runs before the ad checks, so if it has switched to the
            // level grid, the checks still use this screen's boxes.
            handleCommand();

            if (pointerX > (getWidth() / 2) - (MenuPanel.getTopAdWidth() / 2) && pointerX < (getWidth() / 2) + (MenuPanel.getTopAdWidth() / 2) && pointerY > (getHeight() / 5) + 10 && pointerY < (getHeight() / 5) + MenuPanel.getTopAdHeight() + 20)
            {
                if (MenuPanel.isAdsEnabled() && MenuPanel.hasTopAd() && MenuPanel.isTopAdPressed())
                {
                    MenuPanel.openTopAd();
                    MenuPanel.setTopAdPressed(false);
                    MenuPanel.setBottomAdPressed(false);
                    repaint();
                }
            }

            if (pointerX > (getWidth() / 2) - (MenuPanel.getBottomAdWidth() / 2) && pointerX < (getWidth() / 2) + (MenuPanel.getBottomAdWidth() / 2) && pointerY > getHeight() - (MenuPanel.getBottomAdHeight() * 5) - 10 && pointerY < (getHeight() - (MenuPanel.getBottomAdHeight() << 2)))
            {
                if (MenuPanel.isAdsEnabled() && MenuPanel.hasBottomAd() && MenuPanel.isBottomAdPressed())
                {
                    MenuPanel.openBottomAd();
                    MenuPanel.setBottomAdPressed(false);
                    MenuPanel.setTopAdPressed(false);
                    repaint();
                }
            }

            midlet.mainMenu.buttons.release();
        }

        repaint();
        pointerX = -100;
        pointerY = -100;
    }

    // Runs the action of the menu button that was released
    private void handleCommand()
    {
        // Labels are matched with ==, which finds a branch only when the returned label is the
        // same String object as the literal. The labels passed to addButton in loadScreen are
        // literals, which Java interns, so the spellings here must match them exactly, including
        // "Viberation" and the lower-case "reset". An unmatched label does nothing.
        String selectedItem = midlet.mainMenu.buttons.getSelectedLabel();

        if (selectedItem == "About")
        {
            // About only asks the midlet to release its resources; this canvas and its buttons
            // stay as they are.
            midlet.releaseResources();
            System.out.println("go to about page");
        }
        else if (selectedItem == "Free Apps")
        {
            MenuPanel.openFreeApps();
            // Pressing at the off-screen point (-100, -100) moves the button set's press away from
            // Free Apps, and the pointer is put back at the sentinel as well.
            midlet.mainMenu.buttons.press(-100, -100);
            pointerX = -100;
            pointerY = -100;
        }
        else if (selectedItem == "Exit")
        {
            System.out.println("-------------Exit----------");

            // An exception from the exit ad or from showDefaultScreen is caught and ignored, which
            // ends the Exit action with no further handling.
            try
            {
                if (MenuPanel.isAdsEnabled())
                {
                    MenuPanel.showExitAd(MenuPanel.getExitAd());
                }

                midlet.showDefaultScreen();
            }
            catch (Exception e)
            {
            }
        }
        else if (selectedItem == "Remove Ads")
        {
            MenuPanel.removeAds();
        }
        else if (selectedItem == "Play")
        {
            // Play moves to the difficulty screen. With ads on, the interstitial is requested
            // first, and loadScreen still runs straight after it.
            midlet.mainMenu.buttons.clear();

            if (MenuPanel.isAdsEnabled())
            {
                MenuPanel.showInterstitial(this);
                loadScreen(4);
            }
            else
            {
                loadScreen(4);
            }
        }
        else if (selectedItem == "Help")
        {
            System.out.println("Help IS SELECTED");
            // Help only renames the screen; the next paint sees the new name and switches to the
            // help canvas.
            currentScreen = screenNames[3];
        }
        else if (selectedItem == "Options")
        {
            midlet.mainMenu.buttons.clear();
            currentScreen = screenNames[1];
            loadScreen(1);
        }
        else if (selectedItem == "Main Menu")
        {
            midlet.mainMenu.buttons.clear();
            loadScreen(0);
        }
        else if (selectedItem == "reset")
        {
            System.out.println("-------REset-----------");
            midlet.mainMenu.buttons.clear();
            loadScreen(6);
            currentScreen = screenNames[6];
        }
        else if (selectedItem == "Yes")
        {
            int i;
            // Yes wipes progress: the unlocked counters go back to 1 and each mode's current level
            // goes back to 0.
            midlet.unlockedEasy = 1;
            midlet.unlockedMedium = 1;
            midlet.unlockedHard = 1;
            GameCanvas.easyLevel = 0;

            // These loops start at 1, so the first level of each mode keeps its unlocked flag
            // while every later level is locked again.
            for (i = 1; i < GameCanvas.easyUnlocked.length; i++)
            {
                GameCanvas.easyUnlocked[i] = false;
            }

            for (i = 1; i < GameCanvas.mediumUnlocked.length; i++)
            {
                GameCanvas.mediumUnlocked[i] = false;
            }

            for (i = 1; i < GameCanvas.hardUnlocked.length; i++)
            {
                GameCanvas.hardUnlocked[i] = false;
            }

            GameCanvas.mediumLevel = 0;
            GameCanvas.hardLevel = 0;
            // Each of the three progress stores is loaded before its class's defaultValues are
            // written to it one by one.
            midlet.easyProgress.load();

            for (i = 0; i < EasyProgress.defaultValues.length; i++)
            {
                midlet.easyProgress.write(EasyProgress.defaultValues[i]);
            }

            midlet.mediumProgress.load();

            for (i = 0; i < MediumProgress.defaultValues.length; i++)
            {
                midlet.mediumProgress.write(MediumProgress.defaultValues[i]);
            }

            midlet.hardProgress.load();

            for (i = 0; i < HardProgress.defaultValues.length; i++)
            {
                midlet.hardProgress.write(HardProgress.defaultValues[i]);
            }

            // After a reset, and also on No, the options screen is rebuilt and shown.
            midlet.mainMenu.buttons.clear();
            loadScreen(1);
            currentScreen = screenNames[1];
        }
        else if (selectedItem == "No")
        {
            midlet.mainMenu.buttons.clear();
            loadScreen(1);
            currentScreen = screenNames[1];
        }
        else if (selectedItem == "Sound")
        {
            System.out.println(" DJ TESTING");

            // Sound and Viberation each flip their flag and rebuild the options screen, because
            // loadScreen picks the on or off icon from the flag.
            if (soundOn == false)
            {
                soundOn = true;
            }
            else
            {
                soundOn = false;
            }

            midlet.mainMenu.buttons.clear();
            loadScreen(1);
        }
        else if (selectedItem == "Viberation")
        {
            midlet.mainMenu.buttons.clear();

            if (vibrationOn == false)
            {
                vibrationOn = true;
            }
            else
            {
                vibrationOn = false;
            }

            loadScreen(1);
        }
        else if (selectedItem == "easy")
        {
            // Each difficulty goes to the level grid with its board already set up; the game
            // itself starts from a level release on that grid.
            startEasyMode();
        }
        else if (selectedItem == "medium")
        {
            startMediumMode();
        }
        else if (selectedItem == "hard")
        {
            startHardMode();
        }
        else if (selectedItem == "Back")
        {
            midlet.mainMenu.buttons.clear();
            // Back doesn't reload this canvas: it loads screen 0 of midlet.game and makes
            // midlet.game the current display.
            midlet.game.loadScreen(0);
            midlet.display.setCurrent(midlet.game);
        }
    }

    /**
     * Configures the shared GameCanvas for easy play: it sets the card arrays, grid size, starting
     * score, unlocked levels and board, then switches to the level grid. The medium and hard
     * starters follow the same order with other figures.
     */
    public final void startEasyMode()
    {
        midlet.mainMenu.buttons.clear();
        // cardCount is rows * cols: 6 x 6 = 36 here, 8 x 6 = 48 for medium and
        // 10 x 7 = 70 for hard. The per-card arrays are sized from it.
        gameState.cardCount = 36;
        gameState.cardFrames = new int[gameState.cardCount];
        gameState.cardVisible = new boolean[gameState.cardCount];
        System.out.println("----------------Easy Level Seetig-----------");
        // Only the easy starter copies the grid's current selectedIndex into its level here,
        // before the grid is configured.
        GameCanvas.easyLevel = levelScreen.selectedIndex;
        // All three modes configure the grid with the same images and numbers.
        levelScreen.configure(GameImages.unselectLevelImage, GameImages.lockImage, getWidth(), getHeight(), 56, 530, 20);
        currentScreen = screenNames[5];
        // Exactly one of the three mode flags ends up true.
        GameCanvas.screenState = 1;
        GameCanvas.easyMode = true;
        GameCanvas.hardMode = false;
        GameCanvas.mediumMode = false;
        gameState.rows = 6;
        gameState.columns = 6;
        GameCanvas.scoreEasy = 100;
        // Each stored unlocked level is used as an index into easyUnlocked, so stored values must
        // lie within its length. Nothing is locked here, so flags set earlier stay set.
        midlet.easyProgress.load();

        if (midlet.easyProgress.unlockedLevels.length > 0)
        {
            for (int i = 0; i < midlet.easyProgress.unlockedLevels.length; i++)
            {
                System.out.println("LEVEL OPEN " + midlet.easyProgress.unlockedLevels[i]);
                GameCanvas.easyUnlocked[midlet.easyProgress.unlockedLevels[i]] = true;
            }
        }

        // Hints restart at zero each time a mode starts.
        GameCanvas.hintsUsed = 0;
        gameState.setupEasyBoard();
    }

    public final void startMediumMode()
    {
        midlet.mainMenu.buttons.clear();
        gameState.cardCount = 48;
        gameState.cardFrames = new int[gameState.cardCount];
        gameState.cardVisible = new boolean[gameState.cardCount];
        levelScreen.configure(GameImages.unselectLevelImage, GameImages.lockImage, getWidth(), getHeight(), 56, 530, 20);
        currentScreen = screenNames[5];
        GameCanvas.screenState = 1;
        GameCanvas.easyMode = false;
        GameCanvas.hardMode = false;
        GameCanvas.mediumMode = true;
        gameState.rows = 8;
        gameState.columns = 6;
        GameCanvas.hintsUsed = 0;
        GameCanvas.scoreMedium = 140;
        midlet.mediumProgress.load();

        if (midlet.mediumProgress.unlockedLevels.length > 0)
        {
            for (int i = 0; i < midlet.mediumProgress.unlockedLevels.length; i++)
            {
                GameCanvas.mediumUnlocked[midlet.mediumProgress.unlockedLevels[i]] = true;
            }
        }

        gameState.setupMediumBoard();
    }

    public final void startHardMode()
    {
        midlet.mainMenu.buttons.clear();
        gameState.cardCount = 70;
        gameState.cardFrames = new int[gameState.cardCount];
        gameState.cardVisible = new boolean[gameState.cardCount];
        levelScreen.configure(GameImages.unselectLevelImage, GameImages.lockImage, getWidth(), getHeight(), 56, 530, 20);
        currentScreen = screenNames[5];
        GameCanvas.screenState = 1;
        GameCanvas.easyMode = false;
        GameCanvas.hardMode = true;
        GameCanvas.mediumMode = false;
        gameState.rows = 10;
        gameState.columns = 7;
        GameCanvas.hintsUsed = 0;
        GameCanvas.scoreHard = 180;
        midlet.hardProgress.load();
        System.out.println("-------------LEVEL Hard Value-----------//" + midlet.hardProgress.unlockedLevels.length);

        if (midlet.hardProgress.unlockedLevels.length > 0)
        {
            for (int i = 0; i < midlet.hardProgress.unlockedLevels.length; i++)
            {
                GameCanvas.hardUnlocked[midlet.hardProgress.unlockedLevels[i]] = true;
            }
        }

        gameState.setupHardBoard();
    }

    /**
     * A timer is created only when none is running, so repeated showNotify calls don't stack
     * timers. The first tick comes after 100 ms and the next ones every 1000 ms.
     */
    public final void startTimer()
    {
        if (timer == null)
        {
            timer = new Timer();
            timer.schedule(new TickTask(this), 100, 1000);
        }
    }

    public final void stopTimer()
    {
        if (timer != null)
        {
            // A cancelled java.util.Timer can't be scheduled again, so it is dropped, and
            // startTimer builds a new one.
            timer.cancel();
            timer = null;
        }
    }

    /**
     * Runs when the canvas becomes visible. It clears any stale touch and button press and lowers
     * the paused flag, and with ads on, ad ticking resumes.
     */
    protected final void showNotify()
    {
        pointerX = -100;
        pointerY = -100;
        midlet.mainMenu.buttons.release();
        paused = false;

        if (MenuPanel.isAdsEnabled())
        {
            startTimer();
        }
    }

    /**
     * Runs when the canvas is hidden. It does the same touch reset and raises the paused flag, and
     * ticking stops unless MenuPanel keeps refreshing in the background, in which case ticks go on
     * with paused set.
     */
    protected final void hideNotify()
    {
        pointerX = -100;
        pointerY = -100;
        midlet.mainMenu.buttons.release();
        paused = true;

        if (!MenuPanel.isBackgroundRefreshOn())
        {
            stopTimer();
        }
    }

    /**
     * Counts ticks and refreshes the ads once the count reaches MenuPanel's interval, then starts
     * over. If ticks come once a second, an interval of 30 refreshes on every 30th tick. The
     * counter is static, so every instance of this class shares it.
     */
    protected final void onAdTick()
    {
        adCounter++;
        System.out.println("-----adsCounnter-----//" + adCounter + " IS BG  " + paused);

        if (adCounter >= MenuPanel.getRefreshInterval())
        {
            MenuPanel.refreshAds(paused);
            adCounter = 0;
        }

        repaint();
    }
}
