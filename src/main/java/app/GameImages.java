/*
 * Loads every image the game draws and keeps each one in a public static field, so screens such as
 * HelpCanvas read them directly instead of passing them around. Constructing the class once fills
 * the fields, and StartMidlet does this before it builds the game and help canvases. Loading runs
 * in one try block in a fixed order. The first resource that fails to load ends the sequence, a
 * message is printed, and every field assigned after that point stays null. Many interface
 * elements come as a pair of selected and unselected variants.
 */
package app;

import javax.microedition.lcdui.Image;

public final class GameImages
{
  public static Image mainPlayImage;
  public static Image playButtonSelected;
  public static Image playButtonUnselected;
  public static Image optionsButton;
  public static Image optionSelected;
  public static Image optionUnselected;
  public static Image freeAppsButton;
  public static Image soundButtonSelected;
  public static Image soundButtonUnselected;
  public static Image exitButtonSelected;
  public static Image exitButtonUnselected;
  public static Image optionsSeImage;
  public static Image aboutSelected;
  public static Image aboutUnselected;
  /**
   * Loaded from the level-failed folder, separate from mainMenuUnselected, which comes from the
   * options screen folder.
   */
  public static Image levelFailedMainMenuUnselected;
  public static Image mainMenuSelected;
  public static Image mainMenuUnselected;
  public static Image vibrationOffSelected;
  public static Image vibrationOffUnselected;
  public static Image vibrationOnSelected;
  public static Image vibrationOnUnselected;
  public static Image soundOnSelected;
  public static Image soundOnUnselected;
  public static Image soundOffSelected;
  public static Image soundOffUnselected;
  public static Image resetSelected;
  public static Image resetUnselected;
  public static Image helpSelected;
  public static Image helpUnselected;
  public static Image removeAdsSelected;
  public static Image removeAdsUnselected;
  /**
   * Read from /options/bg.jpg, the only JPEG among these loads; every other resource here is a
   * PNG.
   */
  public static Image optionsBackground;
  public static Image easyModeSelected;
  public static Image easyModeUnselected;
  public static Image mediumModeSelected;
  public static Image mediumModeUnselected;
  public static Image hardModeSelected;
  public static Image hardModeUnselected;
  public static Image cardImage;
  public static Image hintsUnselected;
  public static Image pauseSelected;
  public static Image pauseUnselected;
  public static Image tubeImage;
  public static Image flowerSprite;
  /**
   * Two entries, loaded from /PauseSel/0.png and /PauseSel/1.png; the array length set here
   * decides how many files the constructor's loop requests.
   */
  public static Image[] pauseSelectImages = new Image[2];
  /**
   * Two entries, loaded from /PauseScreen/0.png and /PauseScreen/1.png, sized the same way as
   * pauseSelectImages.
   */
  public static Image[] pauseScreenImages = new Image[2];
  public static Image cardSprite;
  public static Image whiteImage;
  public static Image strsImage;
  public static Image selectLevelImage;
  public static Image unselectLevelImage;
  public static Image lockImage;
  public static Image letterSImage;
  public static Image letterTImage;
  public static Image transparentScreen;
  public static Image backUnselected;
  public static Image backSelected;
  public static Image levelCompleteImage;
  public static Image yourScoreImage;
  public static Image nextLevelSelected;
  public static Image nextLevelUnselected;
  public static Image youDidItImage;
  public static Image levelFailedImage;
  public static Image sorryImage;
  public static Image replayUnselected;
  public static Image replaySelected;
  public static Image timeOverImage;
  public static Image levelFailedBackground;
  public static Image resetYesSelected;
  public static Image resetYesUnselected;
  public static Image resetNoSelected;
  public static Image resetNoUnselected;
  public static Image resetWarningImage;
  /**
   * Twenty entries, loaded from /UnlockLevel/0.png through /UnlockLevel/19.png; changing the
   * length changes which file names the constructor asks for, and each of them must exist or
   * loading stops there.
   */
  public static Image[] unlockLevelImages = new Image[20];
  public static Image menuSeImage;
  public static Image menuImage;
  
  /**
   * Assigns static fields rather than instance state, so each construction reloads every image and
   * replaces the earlier references; the instance itself holds nothing.
   */
  public GameImages() {
    // Image.createImage throws when a resource is missing or cannot be decoded, so one bad path
    // skips every load below it.
    try {
      menuSeImage = Image.createImage("/menu_se.png");
      menuImage = Image.createImage("/menu.png");
      // The path is built from the index, e.g. i = 7 gives /UnlockLevel/7.png.
      for (int i = 0; i < unlockLevelImages.length; i++) {
        unlockLevelImages[i] = Image.createImage("/UnlockLevel/" + i + ".png");
      }
      
      // The numbered printouts mark progress through the sequence; the last one in the console
      // shows which group was loading when a failure happened.
      System.out.println("-------111--------");
      mainPlayImage = Image.createImage("/mainMenu/Play.png");
      playButtonSelected = Image.createImage("/mainMenu/play_button_se.png");
      playButtonUnselected = Image.createImage("/mainMenu/play_button_un.png");
      optionsButton = Image.createImage("/mainMenu/Options.png");
      freeAppsButton = Image.createImage("/mainMenu/Free-Apps.png");
      soundButtonSelected = Image.createImage("/mainMenu/se_button.png");
      soundButtonUnselected = Image.createImage("/mainMenu/un_button.png");
      optionSelected = Image.createImage("/mainMenu/optinSel.png");
      optionUnselected = Image.createImage("/mainMenu/optionUNsel.png");
      exitButtonSelected = Image.createImage("/mainMenu/exit_se.png");
      exitButtonUnselected = Image.createImage("/mainMenu/exit_un.png");
      System.out.println("---------2--------");
      
      // Images for the options entries come from two folders, /options and /option_Screen, and the
      // paths must match each folder exactly.
      optionsSeImage = Image.createImage("/options/se.png");
      Image.createImage("/options/un.png");
      
      aboutSelected = Image.createImage("/option_Screen/About_Se.png");
      aboutUnselected = Image.createImage("/option_Screen/About_un.png");
      mainMenuSelected = Image.createImage("/option_Screen/Main-Menu1_se.png");
      mainMenuUnselected = Image.createImage("/option_Screen/Main-Menu1_un.png");
      vibrationOffSelected = Image.createImage("/option_Screen/Vibration-Off_se.png");
      vibrationOffUnselected = Image.createImage("/option_Screen/Vibration-Off_un.png");
      vibrationOnSelected = Image.createImage("/option_Screen/Vibration-On_se.png");
      vibrationOnUnselected = Image.createImage("/option_Screen/Vibration-On_un.png");
      System.out.println("---------3--------");
      soundOnSelected = Image.createImage("/option_Screen/Sound-On_se.png");
      soundOnUnselected = Image.createImage("/option_Screen/Sound-On_un.png");
      soundOffSelected = Image.createImage("/option_Screen/Sound-Off_se.png");
      soundOffUnselected = Image.createImage("/option_Screen/Sound-Off_un.png");
      resetSelected = Image.createImage("/option_Screen/Reset_se.png");
      resetUnselected = Image.createImage("/option_Screen/Reset_un.png");
      helpSelected = Image.createImage("/option_Screen/Help_se.png");
      helpUnselected = Image.createImage("/option_Screen/Help_un.png");
      removeAdsSelected = Image.createImage("/option_Screen/Remove-Ads_se.png");
      removeAdsUnselected = Image.createImage("/option_Screen/Remove-Ads_un.png");
      optionsBackground = Image.createImage("/options/bg.jpg");
      System.out.println("--------4---------");
      // The result is not kept, but the call still throws if the file is absent, so the file must
      // be packaged for loading to continue past this point.
      Image.createImage("/Option_Flower/0.png");
      

      Image.createImage("/Option_Flower/1.png");
      Image.createImage("/Option_Flower/2.png");
      Image.createImage("/Option_Flower/3.png");
      Image.createImage("/Option_Flower/4.png");
      Image.createImage("/Option_Flower/5.png");
      Image.createImage("/Option_Flower/6.png");
      
      System.out.println("--------5----------");
      easyModeSelected = Image.createImage("/gameMode/Easy1_se.png");
      easyModeUnselected = Image.createImage("/gameMode/Easy1_un.png");
      mediumModeSelected = Image.createImage("/gameMode/Medium1_Se.png");
      mediumModeUnselected = Image.createImage("/gameMode/Medium1_un.png");
      hardModeSelected = Image.createImage("/gameMode/Hard1_Se.png");
      hardModeUnselected = Image.createImage("/gameMode/Hard1_un.png");
      System.out.println("----------6---------");
      cardImage = Image.createImage("/gameImages/card.png");
      Image.createImage("/gameImages/HINTS--_se.png");
      hintsUnselected = Image.createImage("/gameImages/HINTS--_un.png");
      pauseSelected = Image.createImage("/gameImages/pause_se.png");
      pauseUnselected = Image.createImage("/gameImages/pause_un.png");
      tubeImage = Image.createImage("/gameImages/tube.png");
      flowerSprite = Image.createImage("/gameImages/flower-sprite.png");
      cardSprite = Image.createImage("/gameImages/cardSprite.png");
      whiteImage = Image.createImage("/gameImages/white.png");
      Image.createImage("/gameImages/Bluecard.png");
      Image.createImage("/gameImages/transparent-card.png");
      
      System.out.println("---------7----------");
      // i = 0 and i = 1 give /PauseSel/0.png and /PauseSel/1.png.
      for (int i = 0; i < pauseSelectImages.length; i++) {
        pauseSelectImages[i] = Image.createImage("/PauseSel/" + i + ".png");
      }
      for (int i = 0; i < pauseScreenImages.length; i++) {
        pauseScreenImages[i] = Image.createImage("/PauseScreen/" + i + ".png");
      }
      Image.createImage("/PauseScreen/Hibiscus.png");
      Image.createImage("/PauseScreen/Iris.png");
      
      strsImage = Image.createImage("/gameImages/strs.png");
      letterSImage = Image.createImage("/gameImages/S.png");
      letterTImage = Image.createImage("/gameImages/T.png");
      transparentScreen = Image.createImage("/gameImages/transparent_screen.png");
      System.out.println("---------------8-0---------");
      // Level selection tiles: the selected and unselected frames, the lock overlay and the back
      // button pair.
      selectLevelImage = Image.createImage("/LevelImages/Select.png");
      unselectLevelImage = Image.createImage("/LevelImages/unSelect.png");
      lockImage = Image.createImage("/LevelImages/lock.png");
      backUnselected = Image.createImage("/LevelImages/back_un.png");
      backSelected = Image.createImage("/LevelImages/back_se.png");
      levelFailedImage = Image.createImage("/LevelFailed/Level-Failed.png");
      replayUnselected = Image.createImage("/LevelFailed/Replay2_un.png");
      replaySelected = Image.createImage("/LevelFailed/Replay2_se.png");
      levelFailedMainMenuUnselected = Image.createImage("/LevelFailed/Main-Menu3_un.png");
      Image.createImage("/LevelFailed/Main-Menu3_se.png");
      // Resource names contain characters such as '!' and '&', and some paths below contain
      // spaces; each must match the packaged file name exactly, including letter case.
      sorryImage = Image.createImage("/LevelFailed/Sorry!.png");
      timeOverImage = Image.createImage("/LevelFailed/Your-time-is-over.png");
      levelFailedBackground = Image.createImage("/LevelFailed/bg.png");
      System.out.println("------9----------");
      
      levelCompleteImage = Image.createImage("/LevelCompleted/Level-Complete.png");
      Image.createImage("/LevelCompleted/All-Pairs-Found.png");
      nextLevelSelected = Image.createImage("/LevelCompleted/Next-Level_se.png");
      nextLevelUnselected = Image.createImage("/LevelCompleted/Next-Level_un.png");
      yourScoreImage = Image.createImage("/LevelCompleted/Your-Score-.png");
      youDidItImage = Image.createImage("/LevelCompleted/You-Did-it!.png");
      System.out.println("----10----------");
      
      // The folder name contains spaces and is used as written.
      Image.createImage("/all level complete/All-Level-Completed!.png");
      Image.createImage("/all level complete/Congratulations!.png");
      // Yes and No button pairs for the reset confirmation, followed by its warning text image.
      resetYesSelected = Image.createImage("/reset/Yes_se.png");
      resetYesUnselected = Image.createImage("/reset/yes_un.png");
      resetNoSelected = Image.createImage("/reset/No_se.png");
      resetNoUnselected = Image.createImage("/reset/No_un.png");
      resetWarningImage = Image.createImage("/reset/The-game-will-be-reset-&-all-levels-relocked.png");
      System.out.println("----11--------");
    }
    catch (Exception e) {
      System.out.println("----------image Loading--Problem---");
    }
  }
}
