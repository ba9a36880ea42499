/*
 * Shows a block of body text that scrolls vertically inside a Viewport. The constructor wraps the
 * text once to the viewport width less 8-pixel margins and keeps the line count. update turns UP
 * and DOWN presses into a clamped scrollOffset and records whether the up and down arrows apply.
 * draw clips, paints the background, the arrows and the text shifted by that offset. draw does
 * nothing until update has run once, and the first painted frame uses a full-screen clip.
 */
import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Graphics;

/**
 * TextPanel.java
 *
 * Draws text within a viewport
 */ 

// A scrolling text element, drawn within the bounds of a Viewport 
//
public final class TextPanel
{
  private final Viewport viewport;
  private TextWrapper textWrapper;

  private final ImageTile[] fonts;

  /**
   * Number of wrapped lines, fixed at construction; the text height is this count times the font
   * height.
   */
  private int lineCount;
  /**
   * True until the first update; draw returns at once while it is set.
   */
  private boolean firstFrame;

  private int scrollOffset;
  private boolean canScrollUp;
  private boolean canScrollDown;

  // text framework
  public TextPanel(Viewport viewport, String text, ImageTile[] fonts)
  {
   this.viewport = viewport;
   this.viewport.setLayout(1);
   this.viewport.setMode(1);
   this.fonts = fonts;
   this.viewport.screen.setTiles(fonts);
   textWrapper  = new TextWrapper(this.viewport.screen);

   final int annexX = 8;

   int annexedWidth = viewport.getWidth() - (annexX << 1);
   textWrapper.wrap(text, annexedWidth);

   lineCount = textWrapper.getLineCount();
   firstFrame = true; 
   this.viewport.fullClip = true;  // draws background

   scrollOffset = 0;
   canScrollUp = false;
   canScrollDown = false;
  }

  public final void update(int ms)
  {
   if(firstFrame)
   {
    // Set again here so the first frame draw paints clears the whole screen; draw sets it back to
    // false after one use.
    this.viewport.fullClip = true;
    firstFrame = false;
   }

   final int viewportH = this.viewport.getHeight();
   final int annexY = 5;

   // For example, a viewport height of 200 and an arrow height of 10 give 200 - 15 - 5 - 24 = 156
   // visible pixels, matching the clip height used in draw.
   int annexH = viewportH - 15 - annexY
           - ((viewport.getPageHeight(1) + 2) << 1);

   // setup fonts
   Screen screen = this.viewport.screen;
   screen.setTiles(this.fonts);

   int fontHeight = screen.getFontHeight();

   if ((lineCount * fontHeight) > annexH)
   {
    if(screen.wasPressed((byte) Canvas.UP)) // up
    {
     final int jumpScalar = 3;
     // The step is 3 pixels per whole 40 ms, so ms = 100 scrolls 6 pixels; max stops the offset at
     // the top.
     scrollOffset -= jumpScalar * (ms / 40);
     scrollOffset = Math.max(scrollOffset, 0);
    }

    if(screen.wasPressed((byte) Canvas.DOWN))// down
    {
     final int jumpScalar = 3;
     scrollOffset += jumpScalar * (ms / 40);
     // The lowest offset leaves half the viewport height below the last line; canScrollDown tests
     // equality with this same value.
     scrollOffset = Math.min(scrollOffset, (lineCount * fontHeight) - (viewportH >> 1));
    }
   }

   // update scroll status
   canScrollUp = scrollOffset != 0;
   // The down arrow shows while the text overflows and the offset is short of the limit set above.
   canScrollDown = ((lineCount * fontHeight) > annexH) &&
                 (scrollOffset != ((lineCount * fontHeight) - (viewportH >> 1)));

   viewport.scroll(ms);	
  }

  public final void draw(Graphics graphics, BackgroundLayer bgLayer)
  {
   if(firstFrame)
   {
    return;
   }

   // get viewport dimensions
   int viewportX = viewport.getX();
   int viewportY = viewport.getY();
   int viewportW = viewport.getWidth();
   int viewportH = viewport.getHeight();	

   int screenw  = this.viewport.screen.width;
   int screenh = this.viewport.screen.height;
   
   // view of the screen
   if(this.viewport.fullClip)
   {
    graphics.setClip(0, 0, screenw, screenh);
    // The full-screen clip is used once; later frames clip to the inner viewport area.
    this.viewport.fullClip = false;
   }
   else
   {
    // The inner area sits 8 pixels in from each side, 15 from the top and 5 from the bottom.
    graphics.setClip(viewportX + 8, viewportY + 15, 
		     viewportW - 16, viewportH - 20);		 
   }

   // clear background, draw backdrop
   bgLayer.draw(graphics);
   this.viewport.drawBackground(graphics);
   
   // calculate scrolling regions
   final int annexX = 8;
   final int annexY = 5;
   final int annexW = viewportW - (annexX << 1);
   final int annexH = viewportH - 15 - annexY;

   // allow for icons etc
   int iconH = viewport.getPageHeight(1);
   int pageW = viewport.getPageWidth(1); 
	 
   // setup for font drawing
   Screen screen = this.viewport.screen;
   screen.setTiles(this.fonts);

   if(canScrollUp || canScrollDown)
   {
    int ptrX = viewportX + ((viewportW - pageW) >> 1);
    int ptrY = viewportY + 15 + iconH;
    int ptrY2 = viewportY + viewportH - annexY - iconH;

    if(canScrollUp)
    {
     viewport.drawContent(graphics, 1, ptrX, ptrY);
    }

    if(canScrollDown)
    {
     viewport.drawContent(graphics, 0, ptrX, ptrY2);
    }
   }

   // draw text
   final int textX = viewportX + annexX;
   final int textY = viewportY + 15 + iconH + 2;

   // Clip to the text area, so text shifted by scrollOffset is cut off at its edges.
   graphics.setClip(textX, textY, annexW, annexH - ((iconH + 2) << 1)); 
   screen.setTiles(this.fonts);

   this.textWrapper.draw(graphics, textX, textY - this.scrollOffset,
	       Graphics.TOP | Graphics.LEFT);

   // restore clip
   graphics.setClip(0, 0, screenw, screenh);
  }
 }
 // end of class
