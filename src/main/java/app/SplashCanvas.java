/*
 * A full-screen startup canvas that shows a logo, then a splash image, then hands the display to
 * the game screen. A java.util.Timer created in showNotify runs a SplashTimerTask every second
 * while the canvas is shown, and hideNotify cancels it. paint advances frame once per call, so the
 * stage shown depends on how many paints have run. Frames 0 to 2 show the logo and 3 to 5 the
 * splash image; frame 6 loads screen 0, switches to the game, starts MenuPanel and stops the
 * timer.
 */
package app;

import java.util.Timer;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

import unnamed.MenuPanel;

public final class SplashCanvas extends Canvas
{
    public int canvasWidth;
    public int canvasHeight;
    private Timer timer;
    private Font font;
    /**
     * Counts paint calls and is never reset, so hiding and reshowing the canvas resumes the
     * sequence.
     */
    private int frame;

    private StartMidlet midlet;
    public Screens buttons;
    public Sound sound = new Sound();
    private Image logoImage;
    public Image splashImage;
    
    public SplashCanvas(StartMidlet midlet)
    {
        super();
        this.canvasWidth = 0;
        this.canvasHeight = 0;
        this.frame = 0;
                
        setFullScreenMode(true);
        this.midlet = midlet;
        font=Font.getFont(Font.FACE_MONOSPACE, Font.STYLE_PLAIN, Font.SIZE_MEDIUM);
                        
        canvasWidth=getWidth();
            
        canvasHeight=getHeight();
                
            // A failed load is ignored and leaves that image null.
            try
            {
                logoImage=Image.createImage("/logo.png");   
                splashImage=Image.createImage("/splash.jpg");
            }
            catch(Exception e){}
        buttons=new Screens();
    }
    
    public final void showNotify()
    {
        // Only one timer exists at a time, so repeated showNotify calls add no tasks; stopTimer
        // nulls it so the next show creates a new one.
        if(this.timer==null)
        {
            this.timer=new Timer();
            this.timer.schedule(new SplashTimerTask(this), 0, 1000);
        }

    }
    
    public final void hideNotify()
    {
        stopTimer();
    }

    private void stopTimer()
    {
        if(timer!=null)
        {    
        	timer.cancel();
        	timer=null;
        }
    }
    
    protected final void paint(Graphics g)
    {
         
    g.setFont(font);
       
    if(frame<3)
    {    
    
                    g.setColor(0x000000);
                    g.fillRect(0,0,canvasWidth,canvasHeight);
                    g.drawImage(logoImage,canvasWidth/2,canvasHeight/2 , Graphics.VCENTER | Graphics.HCENTER);
                    g.setColor(255, 255, 255);
                    g.drawString("www.gamestudio.example",canvasWidth/2,canvasHeight-100 , Graphics.TOP | Graphics.HCENTER);
                    
    }   
    else {
    	if(frame>=3 && frame<6)
    	{	g.drawImage(splashImage,canvasWidth/2,canvasHeight/2 , Graphics.VCENTER | Graphics.HCENTER);
    	}
    	else if(frame==6)
    	{
            // Runs once, on the seventh paint; later paints only increment frame and draw nothing.
            midlet.game.loadScreen(0);
    	
    		midlet.display.setCurrent(midlet.game);
    		
        	MenuPanel.start();        
        	
        	stopTimer();
    	}
    	}
    	    frame++;

    }
     
}
