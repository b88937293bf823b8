/*
 * Draws a scrollable grid of level cells, one set of unlock flags per difficulty, with a back
 * button and optional top and bottom panels, and turns pointer events into a selected item index.
 * configure must run before draw or any pointer handler, because it sets the images, row height,
 * column and row counts and content height they all use. onPress stores the press point and onDrag
 * either cancels the selection or scrolls by moving gridTop. draw hit-tests the stored drag point
 * against every cell, so selectedIndex is rebuilt on each paint. onRelease acts on back-button and
 * panel taps, then parks every stored point off screen.
 */
package app;

import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

import unnamed.MenuPanel;

public final class ItemGrid
{
	/**
	 * Supplies mainMenu for the back-button and panel geometry, the per-difficulty unlock counts
	 * checked in draw, and game for leaving this screen.
	 */
	private StartMidlet midlet;
	
    private Font font;
    
    private Image cellImage;
    
    private Image flagImage;    
    
    private int scrollOffset;
    
    /**
     * Stays zero unless configure's itemCount - 1 > rows test passes; visibleRows is derived from
     * it.
     */
    private int scrollRange;
    
    /**
     * Index of the first item in the row draw is painting, i * columns.
     */
    private int rowOffset;
    
    private int itemCount;
    
    private Image highlightImage;    
    
    /**
     * Top of the first row; it starts equal to clipTop and onDrag moves it to scroll, so every
     * cell position in draw follows it.
     */
    private int gridTop;
    
    /**
     * Bottom of the grid band; only presses strictly between clipTop and gridBottom count as grid
     * touches.
     */
    private int gridBottom;
    
    private int gridLeft;
    
    private int gridRight;
            
    private int columns;        
    
    /**
     * Rows counted as visible; draw shows a scroll bar and onDrag scrolls only when rows exceeds
     * it.
     */
    private int visibleRows;

    private int rows;
    
    /**
     * Includes gridTop as it was in configure, so the fixed 56-pixel offset is part of it; onDrag
     * uses it for the lower scroll limit.
     */
    private int contentHeight;
            
    /**
     * Index of the unlocked cell under the drag point as of the last draw, or -1; after a release
     * the next draw resets it to -1, so it must be read before then.
     */
    public int selectedIndex;
    /**
     * Press point inside the grid band; onDrag measures both the dead zone and the scroll distance
     * from it.
     */
    private int pressX;
    private int pressY;
    /**
     * Last press outside the grid band; only the back-button tests read it.
     */
    private int touchX;
    private int touchY;
    /**
     * Point that draw hit-tests against the cells; a negative value lies outside every cell and
     * selects nothing.
     */
    private int dragX;
    private int cellPadding;
    private int dragY;
    /**
     * Fixed top of the grid band; draw clips cells to it and onDrag never lets gridTop rise above
     * it.
     */
    private int clipTop;
    private int viewWidth;
    private int viewHeight;
    private int rowHeight;
    private Image activeImage;
    /**
     * Size of the area around the press point inside which a drag does not scroll.
     */
    private int pageWidth, pageHeight;
    
    
    public ItemGrid(StartMidlet midlet)
    {
    	font=Font.getFont(Font.FACE_MONOSPACE, Font.STYLE_PLAIN, Font.SIZE_SMALL);
        Font.getFont(Font.FACE_MONOSPACE, Font.STYLE_BOLD, Font.SIZE_SMALL);
        // -1 means no cell selected; draw and onDrag use the same value.
        selectedIndex = -1;
        rowOffset=0;

        // With these values a drag within 120 pixels sideways and 20 vertically of the press does
        // not scroll.
        pageWidth=240;
        pageHeight=40;
        cellPadding=10;
        this.midlet=midlet;
    }
    /** 
     * sets the images and bounds of the grid 
     */
        
    public void configure(Image cellImage,Image flagImage,int viewWidth,int viewHeight,int gridLeft,int gridRight,int gridTop)
    {     
        this.cellImage=cellImage;
        this.flagImage=flagImage;
        // The item count and band are fixed here: 20 items, with the band running from 56 to 530.
        itemCount=20;
        this.gridTop=56;
        this.clipTop=56;
        this.gridBottom=530;
        this.viewWidth=viewWidth;
        this.viewHeight=viewHeight;
         
        // The grid spans from x 25 to 20 pixels short of viewWidth.
        this.gridLeft=25;
        this.gridRight=viewWidth-20;

        //choose an activeImage and a highlightImage
        
            activeImage=GameImages.selectLevelImage;
            highlightImage=GameImages.unselectLevelImage;

        
        this.rowHeight=cellImage.getHeight()+cellPadding;
        // Columns are fitted by activeImage width plus padding: a 480-wide view gives a 435 span,
        // and a 90-wide image gives 435 / 100 = 4 columns. A span narrower than one cell gives
        // zero, and the divisions below then throw ArithmeticException.
        columns=((this.gridRight-this.gridLeft)/(activeImage.getWidth()+cellPadding));
        
        // Ceiling division: 20 items in 4 columns give 5 rows; in 3 columns, 20 / 3 = 6 with
        // remainder 2, so 7 rows.
        rows=(itemCount/columns);
        if(itemCount%columns!=0) rows++;
                
        // With cellImage height 110, rowHeight is 120, and 5 rows give 56 + 600 = 656.
        contentHeight=(this.gridTop+rowHeight*rows);
        
        scrollOffset=0;
        // With 20 items this holds for any column count above one, since only a single column
        // makes rows reach 20.
        if(itemCount-1>rows)
        {
        	System.out.println("--------------------------------------------------------------------");    
        	scrollOffset=this.gridTop;
        	scrollRange=gridBottom-this.gridTop;        
        	// In the example, (656 - 474) / (20 - 5) = 182 / 15 = 12.
        	scrollRange=(contentHeight-scrollRange)/(itemCount-rows);
        }
        
        // 12 / 120 + 1 = 1, so the example has one visible row and its five rows make the grid
        // scrollable.
        visibleRows=scrollRange/rowHeight + 1;
        
        font.charWidth('a');
        
        // Start the drag point outside every cell so the first draw selects nothing.
        dragY=dragX=-50;
        
        selectedIndex=-1;
       
    }        
    
    /** draw the items on the screen. */
    
    public void draw(Graphics g)
    {
    	try{
    	g.setFont(font);
       g.drawImage(GameImages.optionsBackground, 0, 0, Graphics.TOP|Graphics.LEFT);
    	
        // Cells are clipped to the band, so rows scrolled above clipTop or below gridBottom are
        // cut off.
        g.setClip(0,clipTop,viewWidth,gridBottom-clipTop);
        
        // The selection is recomputed from the drag point on every paint.
        selectedIndex=-1;
            
        if(itemCount>0)
        {
            // running count of the drawn cells, picks the level label image
            int cellIndex=0;
            for(int i=0;i<rows;i++)
            {
                rowOffset=i*columns;
                // The rowOffset + j < itemCount test ends the last row early when itemCount is not
                // a multiple of columns; cellIndex then always equals rowOffset + j, so
                // unlockLevelImages needs itemCount entries.
                for(int j=0;j<columns && rowOffset+j < itemCount;j++)
                {
                	
                	// A cell is selected only when the difficulty flag is set, that level is
                	// unlocked, and the drag point lies strictly inside the cell box. The box
                	// spans x from gridLeft + pitch * j to gridLeft + pitch * (j + 1), with pitch
                	// = cellImage width + cellPadding, and y over one rowHeight from gridTop +
                	// rowHeight * i. Easy is tested before medium and hard, so if several flags
                	// are set the first matching branch wins.
                	if(GameCanvas.easyMode==true && GameCanvas.easyUnlocked[rowOffset+j]==true && dragX>(gridLeft+(cellImage.getWidth()+cellPadding)*j) && dragX<(gridLeft+(cellImage.getWidth()+cellPadding)+(cellImage.getWidth()+cellPadding)*j) && dragY>(gridTop+rowHeight*i) && dragY<(gridTop+rowHeight+rowHeight*i))
                	{                                	
                		selectedIndex=rowOffset+j;
                		// Centred on the cell box: with gridLeft 25, pitch 100, rowHeight 120 and
                		// gridTop 56, row 0 column 1 centres at (25 + 50 + 100, 56 + 60) = (175,
                		// 116).
                		g.drawImage(cellImage,(gridLeft+(cellImage.getWidth()+cellPadding)/2+(cellImage.getWidth()+cellPadding)*j),gridTop+rowHeight/2+rowHeight*i, Graphics.VCENTER | Graphics.HCENTER);
                		
                		g.drawImage(activeImage,(gridLeft+(cellImage.getWidth()+cellPadding)/2+(cellImage.getWidth()+cellPadding)*j),gridTop+rowHeight/2+rowHeight*i, Graphics.VCENTER | Graphics.HCENTER);
                		
                		System.out.println("-----------------select------------");
                			
                		if(GameCanvas.easyUnlocked[selectedIndex]==false)
                		{
                			g.drawImage(this.flagImage,(gridLeft+(cellImage.getWidth()+cellPadding)/2+(cellImage.getWidth()+cellPadding)*j)+ (activeImage.getWidth()/5), (gridTop+rowHeight/2+rowHeight*i)+(activeImage.getHeight()/5),Graphics.TOP|  Graphics.LEFT);
                		}
                		// The label image is placed a quarter of the pitch and a quarter of the
                		// row height in from the cell's top-left corner.
                		g.drawImage(GameImages.unlockLevelImages[cellIndex],gridLeft+(cellImage.getWidth()+cellPadding)/4+(cellImage.getWidth()+cellPadding)*j,gridTop+rowHeight/4+rowHeight*i, Graphics.TOP|  Graphics.LEFT);
                	}
                	else
                		if(GameCanvas.mediumMode==true && GameCanvas.mediumUnlocked[rowOffset+j]==true && dragX>(gridLeft+(cellImage.getWidth()+cellPadding)*j) && dragX<(gridLeft+(cellImage.getWidth()+cellPadding)+(cellImage.getWidth()+cellPadding)*j) && dragY>(gridTop+rowHeight*i) && dragY<(gridTop+rowHeight+rowHeight*i))
                		{                                	
                			selectedIndex=rowOffset+j;
                			g.drawImage(cellImage,(gridLeft+(cellImage.getWidth()+cellPadding)/2+(cellImage.getWidth()+cellPadding)*j),gridTop+rowHeight/2+rowHeight*i, Graphics.VCENTER | Graphics.HCENTER);
                                
                			g.drawImage(activeImage,(gridLeft+(cellImage.getWidth()+cellPadding)/2+(cellImage.getWidth()+cellPadding)*j),gridTop+rowHeight/2+rowHeight*i, Graphics.VCENTER | Graphics.HCENTER);
                                
                			System.out.println("-----------------select--------medium----");
                                
                			if(GameCanvas.mediumUnlocked[selectedIndex]==false)
                			{
                				g.drawImage(this.flagImage,(gridLeft+(cellImage.getWidth()+cellPadding)/2+(cellImage.getWidth()+cellPadding)*j)+ (activeImage.getWidth()/5), (gridTop+rowHeight/2+rowHeight*i)+(activeImage.getHeight()/5),Graphics.TOP|  Graphics.LEFT);
                			}
                			g.drawImage(GameImages.unlockLevelImages[cellIndex],gridLeft+(cellImage.getWidth()+cellPadding)/4+(cellImage.getWidth()+cellPadding)*j,gridTop+rowHeight/4+rowHeight*i, Graphics.TOP|  Graphics.LEFT);
                					 
                		}
                	else
                		if(GameCanvas.hardMode==true && GameCanvas.hardUnlocked[rowOffset+j]==true && dragX>(gridLeft+(cellImage.getWidth()+cellPadding)*j) && dragX<(gridLeft+(cellImage.getWidth()+cellPadding)+(cellImage.getWidth()+cellPadding)*j) && dragY>(gridTop+rowHeight*i) && dragY<(gridTop+rowHeight+rowHeight*i))
                		{                                	
                			selectedIndex=rowOffset+j;
                			g.drawImage(cellImage,(gridLeft+(cellImage.getWidth()+cellPadding)/2+(cellImage.getWidth()+cellPadding)*j),gridTop+rowHeight/2+rowHeight*i, Graphics.VCENTER | Graphics.HCENTER);
                                
                			g.drawImage(activeImage,(gridLeft+(cellImage.getWidth()+cellPadding)/2+(cellImage.getWidth()+cellPadding)*j),gridTop+rowHeight/2+rowHeight*i, Graphics.VCENTER | Graphics.HCENTER);
                                
                			System.out.println("-----------------select--------Hard----");
                					 
                			if(GameCanvas.hardUnlocked[selectedIndex]==false)
                			{
                				g.drawImage(this.flagImage,(gridLeft+(cellImage.getWidth()+cellPadding)/2+(cellImage.getWidth()+cellPadding)*j)+ (activeImage.getWidth()/5), (gridTop+rowHeight/2+rowHeight*i)+(activeImage.getHeight()/5),Graphics.TOP|  Graphics.LEFT);
                			}
                			g.drawImage(GameImages.unlockLevelImages[cellIndex],gridLeft+(cellImage.getWidth()+cellPadding)/4+(cellImage.getWidth()+cellPadding)*j,gridTop+rowHeight/4+rowHeight*i, Graphics.TOP|  Graphics.LEFT);
                					 
                		}                			
                	else{
                		// Unselected cells get cellImage under highlightImage. The flag and label
                		// are added only when a difficulty flag is set and that difficulty's
                		// unlock count from midlet does not exceed itemCount.
                		g.setColor(0, 0, 255);
                		g.setFont(font);
                		g.drawImage(cellImage,(gridLeft+(cellImage.getWidth() +cellPadding)/2+(cellImage.getWidth() +cellPadding)*j),gridTop+rowHeight/2+rowHeight*i, Graphics.VCENTER | Graphics.HCENTER);
                		g.drawImage(highlightImage,(gridLeft+(cellImage.getWidth() +cellPadding)/2+(cellImage.getWidth() +cellPadding)*j),gridTop+rowHeight/2+rowHeight*i, Graphics.VCENTER | Graphics.HCENTER);
                		if(GameCanvas.easyMode==true && midlet.unlockedEasy <= itemCount)
                		{
                			if(GameCanvas.easyUnlocked[rowOffset+j]==false)
                			{
                				// Locked levels get flagImage, offset from the cell centre by a
                				// fifth of activeImage's width and height.
                				g.drawImage(this.flagImage,(gridLeft+(cellImage.getWidth()+cellPadding)/2+(cellImage.getWidth()+cellPadding)*j)+ (activeImage.getWidth()/5), (gridTop+rowHeight/2+rowHeight*i)+(activeImage.getHeight()/5),Graphics.TOP|  Graphics.LEFT);
                			}
                			g.drawImage(GameImages.unlockLevelImages[cellIndex],gridLeft+(cellImage.getWidth()+cellPadding)/4+(cellImage.getWidth()+cellPadding)*j,gridTop+rowHeight/4+rowHeight*i, Graphics.TOP|  Graphics.LEFT);
                		}
                		else
                			if(GameCanvas.mediumMode==true && midlet.unlockedMedium <= itemCount)
                			{
                				if(GameCanvas.mediumUnlocked[rowOffset+j]==false)
                				{
                					System.out.println("---------Medium--------");
                					g.drawImage(this.flagImage,(gridLeft+(cellImage.getWidth()+cellPadding)/2+(cellImage.getWidth()+cellPadding)*j)+ (activeImage.getWidth()/5), (gridTop+rowHeight/2+rowHeight*i)+(activeImage.getHeight()/5),Graphics.TOP|  Graphics.LEFT);
                				}
                				g.drawImage(GameImages.unlockLevelImages[cellIndex],gridLeft+(cellImage.getWidth()+cellPadding)/4+(cellImage.getWidth()+cellPadding)*j,gridTop+rowHeight/4+rowHeight*i, Graphics.TOP|  Graphics.LEFT);
                			}  
                		else
                			if(GameCanvas.hardMode==true && midlet.unlockedHard <= itemCount)
                			{
                				if(GameCanvas.hardUnlocked[rowOffset+j]==false)
                				{
                					g.drawImage(this.flagImage,(gridLeft+(cellImage.getWidth()+cellPadding)/2+(cellImage.getWidth()+cellPadding)*j)+ (activeImage.getWidth()/5), (gridTop+rowHeight/2+rowHeight*i)+(activeImage.getHeight()/5),Graphics.TOP|  Graphics.LEFT);
                				}
                				g.drawImage(GameImages.unlockLevelImages[cellIndex],gridLeft+(cellImage.getWidth()+cellPadding)/4+(cellImage.getWidth()+cellPadding)*j,gridTop+rowHeight/4+rowHeight*i, Graphics.TOP|  Graphics.LEFT);
                			}
                	}
                	cellIndex++;
                }
            }
               	// Scroll bar: with 5 rows of 120 and one visible row, containerHeight 600 and
               	// visibleHeight 480 give a track 600 - 240 + 60 - 14 = 406 pixels tall.
               	if(rows>visibleRows)
               	{    
               		g.setColor(0x00);
               		int containerHeight=rows*rowHeight;
               		int visibleHeight=rowHeight*(rows-visibleRows);
               		if(MenuPanel.isEnabled()==true){                    
               			g.setColor(255, 255, 255);
               			g.drawRoundRect(gridRight-12,clipTop,7,containerHeight-(visibleHeight/2)+rowHeight/2-14,2,2);
               			g.setColor(125, 125, 125);
               			// The thumb top is clipTop - gridTop / 4 plus padding, so it moves a
               			// quarter as far as the grid, in the opposite direction. gridTop 56 puts
               			// it at 56 - 14 + 10 = 52, and gridTop -70 at 56 + 17 + 10 = 83.
               			g.fillRect(gridRight-10,clipTop-(gridTop/4)+cellPadding,4, containerHeight-(visibleHeight/2)-(rowHeight/4)-3*(cellPadding)+rowHeight/2-3);
               		}
               		else
               		{
               			g.setColor(255, 255, 255);
               			g.drawRoundRect(gridRight-12,clipTop,7,containerHeight-(visibleHeight/2)+rowHeight/2-14,2,2);
               			g.setColor(125, 125, 125);
               			// With MenuPanel disabled, only half the padding is added to the thumb
               			// top.
               			g.fillRect(gridRight-10,clipTop-(gridTop/4)+cellPadding/2,4, containerHeight-(visibleHeight/2)-(rowHeight/4)-3*(cellPadding)+rowHeight/2-3);
               		}
               	 }    
               		
           }
           else {
               g.setFont(font);
               g.setColor(0x000000);
               // Reached only when itemCount is zero or less; the text is centred in the band.
               g.drawString("No Match", viewWidth/2-font.stringWidth("no match")/2, gridTop+(gridBottom-gridTop)/2-font.getHeight()/2, Graphics.TOP | Graphics.LEFT);
           }
    	}
    	catch(Exception e){
    		// A drawing exception is printed and dropped, so the back button and panels below are
    		// still drawn.
    		e.printStackTrace();
    	}
               
        //draw the back button
        
        g.setClip(0,0,viewWidth,viewHeight);
        
        
        // touchX and touchY keep the last press outside the band until onRelease clears them, so
        // backUnselected shows while such a press lies on the button area. That area starts at x
        // 25 and is bottom-aligned to mainMenu's height.
        if(touchX>25 && touchX < 25+GameImages.backUnselected.getWidth() && touchY >(midlet.mainMenu.getHeight()-GameImages.backUnselected.getHeight()) && touchY <midlet.mainMenu.getHeight()){
        	
        	g.drawImage(GameImages.backUnselected, 25, midlet.mainMenu.getHeight()-GameImages.backUnselected.getHeight(), Graphics.TOP | Graphics.LEFT);
        }
        else
        	g.drawImage(GameImages.backSelected, 25, midlet.mainMenu.getHeight()-GameImages.backUnselected.getHeight(), Graphics.TOP | Graphics.LEFT);
            	
        	
        	
// Draw the top and bottom panels
   		
    		
   		if(MenuPanel.isEnabled()==true){
   			 // Panels are laid out on every frame with the bottom panel 15 pixels above its own
   			 // height from the screen bottom; both are then raised to at least 40 pixels tall.
   			 MenuPanel.layout(midlet.mainMenu.getWidth(),midlet.mainMenu.getHeight(),0,midlet.mainMenu.getHeight()-MenuPanel.getBottomHeight()-15);
               
            if(MenuPanel.getTopHeight()<40)
   				MenuPanel.setTopSize(MenuPanel.getTopWidth(),40);
   			if(MenuPanel.getBottomHeight()<40)
   				MenuPanel.setBottomSize(MenuPanel.getBottomWidth(),40);
   			if(MenuPanel.isTopVisible()==true)
   			{
   				MenuPanel.drawTop(g);
   			}
   			if(MenuPanel.isBottomVisible()==true)
   			{
   				MenuPanel.drawBottom(g);
   			}
   		}
    }
    
    public void onPress(int x,int y)
    {
    	// Strictly inside the band, the press becomes the drag point that draw hit-tests.
    	// Elsewhere it is kept as a touch for the back button, and the drag point is parked at -10
    	// so no cell stays selected.
    	if(y>clipTop && y < gridBottom)
    	{
    		pressX=dragX=x;        
    		pressY=dragY=y;
    	}
    	else
    	{
    		touchX=x;
    		touchY=y;
    		
    		dragX=-10;
    		dragY=-10;
    	}
    	
    	
    	// A panel press only sets a pressed flag, and onRelease fires the click when the release
    	// lands in the same zone. Both zones lie across a centred band as wide as the top panel:
    	// the top zone runs from y 1 to topHeight + 14, the bottom zone from bottomHeight + 70
    	// above the screen bottom to 30 above it.
    	if(MenuPanel.isEnabled()==true)
		{
			if(x > midlet.mainMenu.getWidth()/2-MenuPanel.getTopWidth()/2 && x < midlet.mainMenu.getWidth()/2+MenuPanel.getTopWidth()/2 && y>0 && y < 1+MenuPanel.getTopHeight()+14)
			{
				if(MenuPanel.isTopVisible()==true)
					MenuPanel.setTopPressed(true);
			}
			else if(x > midlet.mainMenu.getWidth()/2-MenuPanel.getTopWidth()/2 && x < midlet.mainMenu.getWidth()/2+MenuPanel.getTopWidth()/2 && y>midlet.mainMenu.getHeight()-MenuPanel.getBottomHeight()-70 && y < midlet.mainMenu.getHeight()-30)
			{
				if(MenuPanel.isBottomVisible()==true){
					MenuPanel.setBottomPressed(true);
				}
			}
		}
    }
    
    public void onRelease(int x,int y)
    {
    	
    	// The back-button test uses the press point in touchX and touchY, not the release point; a
    	// hit clears the main menu's buttons and loads screen 4.
    	if(touchX>25 && touchX < 25+GameImages.backUnselected.getWidth() && touchY >(midlet.mainMenu.getHeight()-GameImages.backUnselected.getHeight()) && touchY <midlet.mainMenu.getHeight()){        	
        	midlet.mainMenu.buttons.clear();        	
    		midlet.game.loadScreen(4);                    	
            }
    	
    	
    	if(MenuPanel.isEnabled()==true)
		{
			if(x > midlet.mainMenu.getWidth()/2-MenuPanel.getTopWidth()/2 && x < midlet.mainMenu.getWidth()/2+MenuPanel.getTopWidth()/2 && y>0 && y < 1+MenuPanel.getTopHeight()+14)
			{
				// A click needs both visibility and the pressed flag set in onPress; both pressed
				// flags are cleared after either click.
				if(MenuPanel.isTopVisible()==true && MenuPanel.isTopPressed()==true)
					{
						MenuPanel.clickTop();
						MenuPanel.setTopPressed(false);
						MenuPanel.setBottomPressed(false);
					}
			}
			else if(x > midlet.mainMenu.getWidth()/2-MenuPanel.getTopWidth()/2 && x < midlet.mainMenu.getWidth()/2+MenuPanel.getTopWidth()/2 && y>midlet.mainMenu.getHeight()-MenuPanel.getBottomHeight()-70 && y < midlet.mainMenu.getHeight()-30)
			{
				if(MenuPanel.isBottomVisible()==true && MenuPanel.isBottomPressed()==true){
					MenuPanel.clickBottom();
					MenuPanel.setBottomPressed(false);
					MenuPanel.setTopPressed(false);
				}
			}
		}
    	
    	// Park every stored point off screen, so the next draw selects nothing and shows the back
    	// button unpressed.
    	dragX=-10;
    	dragY=-10;    	
    	touchX=-10;
    	touchY=-10;
    	System.out.println("---------------selected Index---------//"+selectedIndex);
    }
    
    public void onDrag(int x,int y)
    {
    	
    	// Every drag event cancels the selection first, even one outside the band or inside the
    	// dead zone.
    	dragX=-10;
    	dragY=-10;
    	selectedIndex=-1;
    	
    	if(!(y>clipTop && y < gridBottom))
    	{
    		return;
    	}
        // Within the dead zone the drag neither scrolls nor brings the selection back.
        if(x>pressX-pageWidth/2 && x<pressX+pageWidth/2 && y>pressY-pageHeight/2 && y<pressY+pageHeight/2) return;
        
        selectedIndex=-1;    
        
        if(rows>visibleRows)
        {                   
            // Each event moves gridTop by a fifth of the total distance from the press, not from
            // the previous event, so holding the finger 50 pixels above the press scrolls 10
            // pixels per event.
            gridTop=gridTop-(pressY-y)/5;
            scrollOffset=scrollOffset+(clipTop-gridTop)/rowHeight;
                        
            // Upper clamp: the first row never starts below clipTop.
            if(gridTop>clipTop)
            {
                gridTop=clipTop;
                scrollOffset=clipTop;
            }
            
            // Lower clamp: gridBottom + clipTop - contentHeight makes the last row end exactly at
            // gridBottom, -70 for contentHeight 656. It runs after the upper clamp, so when the
            // content is shorter than the band it wins and leaves gridTop greater than clipTop.
            if(gridTop<gridBottom+clipTop-contentHeight)
            {
                gridTop=gridBottom+clipTop-contentHeight;
                scrollOffset=gridBottom-scrollRange;
            }
            else if(gridTop<gridBottom+clipTop-contentHeight/2)
            	scrollOffset=(gridBottom+clipTop)/2;
        }    
    }
}
