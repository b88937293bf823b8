/*
 * Entry point that builds the game's screens and settings when constructed and saves the sound and
 * vibration flags on exit. The constructor creates the progress holders and the splash canvas,
 * loads every image through GameImages, and builds the game and help canvases. It then reads saved
 * settings and sets up MenuPanel. Finally the display shows either a MenuPanel screen placed
 * before the main menu or the main menu itself. destroyApp writes both flags as booleans into a
 * fresh record store.
 */
package app;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;

import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Displayable;
import javax.microedition.midlet.MIDlet;
import javax.microedition.rms.RecordStore;

import unnamed.MenuPanel;

public class StartMidlet extends MIDlet {
  public Display display = Display.getDisplay(this);
  public SplashCanvas mainMenu;
  public GameCanvas2 game;
  public int unlockedEasy;
  public int unlockedMedium;
  public int unlockedHard;
  public EasyProgress easyProgress = new EasyProgress();
  public MediumProgress mediumProgress;
  public HelpCanvas helpCanvas;
  public HardProgress hardProgress;
  private PersistenceManager persistence = new PersistenceManager();
  private MenuPanel engine;
  
  
  public StartMidlet()
  {
    this.mediumProgress = new MediumProgress();
    this.hardProgress = new HardProgress();
    this.mainMenu = new SplashCanvas(this);
    // Must run before any canvas paints, because the canvases draw from GameImages' static fields;
    // the instance itself is discarded.
    new GameImages();
    this.unlockedEasy = 1;
    this.unlockedMedium = 1;
    this.unlockedHard = 1;
    this.game = new GameCanvas2(this);
    this.helpCanvas = new HelpCanvas(this.game);
    this.persistence.loadRecords();
    // When nothing was loaded the array is empty, and the game keeps its own default flags.
    if (PersistenceManager.soundValues.length > 0)
    {
      this.game.soundOn = PersistenceManager.soundValues[0];
      this.game.vibrationOn = PersistenceManager.vibrationValues[0];
    }
    
    this.engine = new MenuPanel(this, this.game);
    MenuPanel.configure(360, 640, 2, 300);
    MenuPanel.setScreenSize(360, 640);
    MenuPanel.setPreviewTextColor(16554208);
    MenuPanel.setPreviewBackColor(16329178);
    MenuPanel.setBarColor(464624);
    // When MenuPanel is active it takes over showing the first screen, and the constructor returns
    // without setting the display itself.
    if (MenuPanel.isActive()) {
      MenuPanel.showBefore(this.mainMenu);
      return;
    }
    showScreen(this.mainMenu);
  }

  protected void startApp() {}
  
  protected void pauseApp() {}
  
  public final void showDefaultScreen()
  {
    // Shows whichever screen MenuPanel reports as next.
    showScreen(MenuPanel.getNextScreen());
  }
  
  public final void releaseResources()
  {
      MenuPanel.release();
  }
  
  public void destroyApp(boolean unconditional)
  {
    boolean isSoundOn = this.game.soundOn;
    boolean isVibrationOn = this.game.vibrationOn;
    
    try
    {
      // drop the existing stores and write the current settings into a fresh one
      persistence.loadRecords();
      for (int i = 0; i < PersistenceManager.recordStoreNames.length; i++) {
        persistence.deleteRecordStore(PersistenceManager.recordStoreNames[i]);
      }
      persistence.recordStore = RecordStore.openRecordStore(persistence.storeName, true);
      
      ByteArrayOutputStream byteStream = new ByteArrayOutputStream();
      DataOutputStream dataStream = new DataOutputStream(byteStream);
      // Sound first, then vibration; writeBoolean writes one byte each, so the record is two bytes
      // long.
      dataStream.writeBoolean(isSoundOn);
      dataStream.writeBoolean(isVibrationOn);
      dataStream.flush();
      byte[] record = byteStream.toByteArray();
      persistence.recordStore.addRecord(record, 0, record.length);
      
      byteStream.reset();
      byteStream.close();
      dataStream.close();
      persistence.recordStore.closeRecordStore();
    } catch (Exception localException1) {
      System.out.println("Exception in saving record into RMS.");
    }
    // Reached whether or not saving succeeded, so the MIDlet ends in both cases.
    notifyDestroyed();
  }
  
  public final void showScreen(Displayable screen) {
    this.display.setCurrent(screen);
  }
}
