/*
 * Word-wraps a text into lines and draws them as a vertically scrollable page over background
 * images, with a thumb on the right that shows the scroll position. The constructor wraps the text
 * and sizes the text area and the thumb once. The caller stores the pointer's y through
 * setPointerY, and each onDrag then moves the text 12 pixels through scrollBy, in a direction
 * taken from the pointer's place relative to that stored y. scrollPosition and thumbOffset are
 * static, so all instances share one scroll state, and constructing a new instance resets it.
 */
package app;

import java.util.Vector;

import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;

final class ScrollText
{
    /**
     * Thumb width; it is also subtracted from the wrap width.
     */
    private int margin;
	private int thumbLength;
	private static int thumbOffset;
    private int thumbColor;

    private int lineHeight;
    private Font font;
    private int padding;
    private int lineSpacing;

    private int width;
    private int height;
    private int textWidth;
    private int textHeight;
    /**
     * Pixels the text is shifted up; scrollBy keeps it between 0 and contentHeight - textHeight.
     */
    private static int scrollPosition;
    private int contentHeight;
    private String lines[];
    private int topMargin;
    private int pointerY;
    
    public ScrollText(String text, int width, int height)
    {
        this.margin=4;        
        this.thumbLength=0;
        this.thumbColor=0x0000FF;
        this.lineHeight=0x01;
        this.padding=1;        
        this.lineSpacing=2;
        this.width=0;    
        this.height=0;
        this.textWidth=0;    
        this.textHeight=0;     
        this.contentHeight=0;
        this.lines=null;
        topMargin=30;
                
    this.width=width;
    this.height=height;
               
    font=Font.getFont(Font.FACE_MONOSPACE, Font.STYLE_PLAIN, Font.SIZE_MEDIUM);
    
    lineHeight=font.getHeight();
    
    // Example: width 240, height 320 and a 16-pixel font give textWidth 240 - 32 - 4 + 2 = 206 and
    // textHeight 320 - 32 - 2 - 60 - 25 = 201.
    this.textWidth=(width-2*lineHeight-margin)+2;
    this.textHeight=(height-2*lineHeight-2*padding)-2*topMargin-25;
        
    // wrap the text to the width available
    try
    {
    // A failure here, such as a null text, is printed and leaves lines null, which draw then
    // skips.
    lines=wrapText(text,font,textWidth);
           
    // Each line takes the font height plus lineSpacing, and HelpCanvas.bottomInset is added once.
    contentHeight=lines.length*(lineSpacing+font.getHeight())+HelpCanvas.bottomInset;
            
    // The thumb gets the visible share of textHeight: 20 lines of 18 plus an inset of 10 give
    // contentHeight 370, and 201 * 201 / 370 = 109. Content shorter than textHeight gives the full
    // 201.
    thumbLength=(Math.min(textHeight,textHeight*textHeight/contentHeight));
    
     thumbOffset=30;
     scrollPosition=0;
    }
    catch(Exception e1)
    {
    	System.out.println("Exception in SetText = "+e1);
    }
      
    }
    
    private void scrollBy(int totalDrag)
    {
        // Clamp example with textHeight 201 and contentHeight 370: positions run from 0 to 169,
        // and position 84 gives thumbOffset 201 * 84 / 370 = 45.
        this.scrollPosition += totalDrag;
        if (this.scrollPosition < 0)
        {
            this.scrollPosition = 0;
        }
        else if (this.scrollPosition > this.contentHeight - this.textHeight)
        {
            this.scrollPosition = Math.max(0, this.contentHeight - this.textHeight);
        }

        this.thumbOffset = textHeight * this.scrollPosition / this.contentHeight;
    }
    
    /**
     * Greedy fill: words split at single spaces are added while the running width, counting one
     * space per joined word, stays within width. A word wider than width still gets a line of its
     * own and is never broken.
     */
    private static String[] wrapText(String text,Font font,int width)
    {
        
        Vector stringList=new Vector();
        StringBuffer sb = new StringBuffer();
    
        int start = 0;

        int position=text.indexOf(' ');
        
        
        if(position==-1)
        	position=text.length();
        
        int stringWidth = 0;
        int stringHeight = 0;
        
        int spaceWidth=font.stringWidth(" ");
        
        String wordAddSpace=null;

        while(position != -1)
        {
            String word0=text.substring(start, position);
            
            int stringWordWidth=font.stringWidth(word0);
            
            // A word that is exactly > forces a line break, and the current line is flushed even
            // if empty. Scanning resumes four characters after the space that follows the marker,
            // so the characters in between are not emitted.
            if(word0.equals(">"))
            {
            	word0=text.substring(start+1,position);            	                
                position=Math.min(position+3,text.length());
                
                // the marker ends the current line, so append it to the list
                
                stringList.addElement(sb.toString());
                sb.delete(0,sb.length());
                sb.setLength(0);

                // reset the width because a new line starts
                
                stringWidth = 0;
            }
            
            stringWidth +=stringWordWidth;

            // Check to see if we need to add a space before this word                
            if (sb.length() > 0)
            {
                stringWidth+=spaceWidth;
            }
            
            if (sb.length() > 0 && stringWidth > width)
            {
                stringList.addElement(sb.toString());
                sb.setLength(0);
                sb.append(word0);
                stringWidth = stringWordWidth;
            }

            // Word fits within width.
            else
            {
                if(sb.length()>0)
                {
                    sb.append(' ');
                }
                sb.append(word0);
            }
                       
            // This is the end of the text.

            if (position == text.length())
            {
                // Without this break, start would pass the end of the text and substring would
                // throw.
                break;
            }
            
            start=position+1;
            position=text.indexOf(' ',start);
            
            if(position==-1)
            	position=text.length();
        }

        // we have reached the end of the text and the
        // word is appended to the StringBuffer.
        // place this data inside a String[]
        if(sb.length() > 0)
        {
            stringList.addElement(sb.toString());
        }
        String s[]=new String[stringList.size()];
        stringList.copyInto(s);
        return s;
    }
    
    public final void draw(Graphics g)
    {    
    	g.setColor(0x00);
    	g.fillRect(0,0,width,height-HelpCanvas.bottomInset);
    	          
        g.setFont(font);
        g.setClip(0,0,width,height);
        g.setClip(0,0,width, height);    
        
        g.drawImage(GameImages.optionsBackground, width/2,height/2, Graphics.VCENTER | Graphics.HCENTER);
        g.drawImage(GameImages.transparentScreen, width/2,height/2, Graphics.VCENTER | Graphics.HCENTER);
        
      
        g.setColor(255, 255, 255);
        g.setFont(font);
        // Text is clipped 40 pixels plus bottomInset above the bottom edge, leaving that strip
        // clear.
        g.setClip(0,0,width,height-40-HelpCanvas.bottomInset);
        
        if(this.lines!=null)
        {
        for(int i=0;i<this.lines.length;i++)
        {
        	// Line i sits at bottomInset + i * (fontHeight + 2) - scrollPosition, so scrolling
        	// moves all lines up together.
        	g.drawString(lines[i], 5, HelpCanvas.bottomInset+i*(font.getHeight()+lineSpacing)-scrollPosition, Graphics.TOP |  Graphics.LEFT);
        }
        }
  
        g.setColor(thumbColor);
        // The thumb sits 20 pixels right of textWidth, moved down by thumbOffset, and is 2 *
        // bottomInset shorter than thumbLength.
        g.fillRect(textWidth+20,thumbOffset+HelpCanvas.bottomInset+30,margin,thumbLength-2*HelpCanvas.bottomInset);
		
        // Reset the clip of the graphics to the original clip of the screen
        g.setClip(0,0,width,height);    
    }
    
    public void onDrag(int fromX, int fromY)
    {    
    	// Direction is judged against pointerY from setPointerY, not the previous drag point. A
    	// pointer above it scrolls forward 12 pixels per event and anything else scrolls back 12,
    	// whatever the distance.
    	if(pointerY > fromY)            
            scrollBy(12);
        else
            scrollBy(-12);    	
    }

    public void onRelease(int fromX, int fromY)
    {
       
    }
 
    public void setPointerY(int x,int y)
    {
    	// Only y is stored.
    	pointerY=y;
    }
    
}
