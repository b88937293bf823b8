/*
 * Shows the help text as a scrollable page with a back button and, when MenuPanel is active,
 * paints a banner and overlay on top. Each pointer event stores the pointer position, forwards it
 * to ScrollText and, for press and drag, repaints. paint draws the page and decides from the
 * stored position whether the back button is under the pointer. pointerReleased then acts on that
 * decision by asking the game to load screen 1 and switching the display back to the game canvas.
 * showNotify sets the shared bottomInset from MenuPanel's state each time the canvas appears.
 */
package app;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;

import unnamed.MenuPanel;

public final class HelpCanvas
  extends Canvas
{
  private GameCanvas2 gameController;
  private String helpText = " >     * You can select the difficulty level of your game – Easy, Medium, & Hard. >    >     * Tap a card to see the image beneath, now you need to find its exact match. >    >     * Your game will be time bound,you need to find all the card pairs before you run out of time. >    >     * You can use hints to see all the cards at once for 5 seconds, your timer will stop during these 5 seconds. >    >     * Number of cards will increase with increasing difficulty levels.";
  private ScrollText helpPage;
  private int canvasWidth;
  private int canvasHeight;
  /**
   * Static, so all instances share it; it holds 0 or 50, set in showNotify, and raises the back
   * button by that many pixels above its usual 20-pixel margin.
   */
  public static int bottomInset = 0;
  
  private boolean backPressed;
  
  private int pointerX;
  private int pointerY;
  
  public HelpCanvas(GameCanvas2 gameController)
  {
    setFullScreenMode(true);
    this.gameController = gameController;
    // ScrollText receives the whole help string and the canvas size, and handles layout and
    // scrolling itself.
    this.helpPage = new ScrollText(this.helpText, getWidth(), getHeight());
    this.canvasWidth = getWidth();
    this.canvasHeight = getHeight();
    Font.getFont(Font.FACE_MONOSPACE, Font.STYLE_BOLD, Font.SIZE_LARGE);
    
  }
  
  public final void paint(Graphics g)
  {
    // The page is drawn only when the canvas is 360 wide or 640 high; any other size gets just a
    // black fill.
    if ((getWidth() != 360) && (getHeight() != 640))
    {
      g.setColor(0);
      g.fillRect(0, 0, getWidth(), getHeight());
      g.setColor(255, 255, 255);
    }
    else
    {
      g.setColor(0);
      g.fillRect(0, 0, getWidth(), getHeight());
      System.out.println("---------Help--------------");
      this.helpPage.draw(g);
      // This tests whether the pointer is inside the back button. For example, with a 640-high
      // canvas and an inset of 50, the button's bottom edge is at 570. The result is stored in
      // backPressed, which pointerReleased acts on.
      if ((this.pointerX > this.canvasWidth - GameImages.backUnselected.getWidth()) && (this.pointerX < this.canvasWidth) && (this.pointerY > this.canvasHeight - GameImages.backUnselected.getHeight() - 20 - bottomInset) && (this.pointerY < this.canvasHeight - 20 - bottomInset))
      {
        this.backPressed = true;
        g.drawImage(GameImages.backUnselected, this.canvasWidth - GameImages.backUnselected.getWidth(), this.canvasHeight - GameImages.backUnselected.getHeight() - 20 - bottomInset, 
          20);
      }
      else
      {
        this.backPressed = false;
        g.drawImage(GameImages.backSelected, this.canvasWidth - GameImages.backSelected.getWidth(), this.canvasHeight - GameImages.backSelected.getHeight() - 20 - bottomInset, 20);
      }

      // Painted after the page and back button so the banner and overlay sit above them; the clip
      // is reset to the full canvas first.
      if (MenuPanel.isActive())
      {
        MenuPanel.configure(this.canvasWidth, this.canvasHeight, 0, this.canvasHeight - 2);
        
        // Each bar's height is capped at 50 pixels while its width is kept.
        if (MenuPanel.getTopBarHeight() > 50)
        {
          MenuPanel.setTopBarSize(MenuPanel.getTopBarWidth(), 50);
        }
        
        if (MenuPanel.getBottomBarHeight() > 50)
        {
          MenuPanel.setBottomBarSize(MenuPanel.getBottomBarWidth(), 50);
        }
        g.setClip(0, 0, this.canvasWidth, this.canvasHeight);
        MenuPanel.paintBanner(g);
        MenuPanel.paintOverlay(g);
      }
    }
  }
  



  public final void pointerDragged(int x, int y)
  {
    this.pointerX = x;
    this.pointerY = y;
    this.helpPage.onDrag(this.pointerX, this.pointerY);
    repaint();
  }
  
  public final void pointerReleased(int x, int y)
  {
    this.pointerX = x;
    this.pointerY = y;
    // backPressed is only set during paint, so a release leaves this screen only if a repaint saw
    // the pointer on the button.
    if (this.backPressed) {

      this.backPressed = false;
      this.gameController.midlet.mainMenu.buttons.clear();
      this.gameController.loadScreen(1);
      this.gameController.midlet.display.setCurrent(this.gameController.midlet.game);
    }

    // A release inside the top bar's height counts as a banner tap; the pressed and focused flags
    // are cleared even when MenuPanel is inactive.
    if ((this.pointerX > 0) && (this.pointerX < getWidth()) && (this.pointerY > 0) && (this.pointerY < MenuPanel.getTopBarHeight()))
    {
      if (MenuPanel.isActive())
      {
        MenuPanel.clickBanner();
      }
      
      MenuPanel.setBannerPressed(false);
      MenuPanel.setBannerFocused(false);
    }
    

    this.helpPage.onRelease(this.pointerX, this.pointerY);
    // Moving the stored pointer off the canvas means the next paint cannot find it over the back
    // button, so no stale press is left behind.
    this.pointerX = -10;
    this.pointerY = -10;
  }
  
  public final void pointerPressed(int x, int y)
  {
    this.pointerX = x;
    this.pointerY = y;
    

    // The banner is marked pressed only for a press within the top bar's height; any other press
    // clears the mark.
    if (MenuPanel.isActive()) {
      if ((this.pointerX > 0) && (this.pointerX < getWidth()) && (this.pointerY > 0) && (this.pointerY < MenuPanel.getTopBarHeight()))
      {
        if (MenuPanel.isActive()) {
          MenuPanel.setBannerPressed(true);
        }
      } else {
        MenuPanel.setBannerPressed(false);
      }
    }
    this.helpPage.setPointerY(this.pointerX, this.pointerY);
    repaint();
  }
  
  /**
   * Runs each time the canvas becomes visible, so the inset follows MenuPanel's current state,
   * e.g. 50 when active, which moves the back button 50 pixels higher.
   */
  protected final void showNotify()
  {
    if (MenuPanel.isActive())
    {
      bottomInset = 50;
    }
    else
    {
      bottomInset = 0;
    }
  }
  
  protected final void hideNotify() {}
}
