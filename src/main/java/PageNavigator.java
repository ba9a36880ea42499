import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Graphics;

/**
 * PageNavigator.java
 *
 * Navigates between the pages of a content section
 */

public final class PageNavigator
{	
 // per-page flag bits
 private final byte[] pageFlags;
 private final Viewport viewport;
 private final ImageTile[] markers;
 private final ImageTile[] labels;

 public int currentPage = 0;
 public boolean hasPrevious;
 public boolean hasNext;

 // init navigation 
 public PageNavigator(Viewport viewport, ImageTile[] labels, ImageTile[] markers, byte[] flags, int startPage)
 {
  // The flags are copied so that later changes to the caller's array do not alter what is drawn.
  pageFlags = new byte[flags.length];
  System.arraycopy(flags, 0, pageFlags, 0, flags.length);
  this.viewport = viewport;
  this.markers = markers;
  this.labels = labels;
  this.viewport.setMode(0);
  currentPage = startPage;
 }

 public final int navigate(int ms, int pageCount) // update navigation,return no. target page on user interaction
 {
  Screen screen = viewport.screen;
  
  // Both keys are checked in the same frame, so holding both steps back and then forward and
  // leaves the page unchanged, except at the ends.
  boolean backHeld = screen.isHeld((byte) Canvas.LEFT);	
  boolean forwardHeld = screen.isHeld((byte) Canvas.RIGHT);
  boolean selectHeld = false;

  // update navigation
  if(backHeld) 
  {
   currentPage--;
   currentPage = Math.max(currentPage, 0);
  }

  if(forwardHeld)
  {
   currentPage++;
   // The page stays within 0 to pageCount inclusive, so pageCount is the highest page index.
   currentPage = Math.min(currentPage, pageCount);
  }

  hasPrevious = currentPage > 0;
  hasNext     = currentPage <  pageCount;

  // update viewport
  if(hasPrevious || hasNext) 
  {
   viewport.scroll(ms);
  }

  // check whether the user pressed the select key
  selectHeld = viewport.isSelectHeld();
  if(selectHeld)
  {
   // The page is returned only while the select key is held; otherwise -1 is returned.
   return currentPage;	// switch to new page
  }	
   return -1; 	// stay on current page
 }

 // draws current page, navigation arrows, flags, etc
 public final void draw(Graphics g, BackgroundLayer bgLayer, int flagsStart, boolean alphanumericNav)
 {
  int x = viewport.getX();
  int y = viewport.getY();
  int w = viewport.getWidth();
  int h = viewport.getHeight();
  
  Screen screen = viewport.screen;
  if(viewport.fullClip)
  {
   g.setClip(0, 0, screen.width, screen.height);
  }
  else
  {
   g.setClip(x, y, w, h);
  }

  // clear background
  bgLayer.draw(g);
  viewport.drawBackground(g);
  
  // draw flags where needed
  int flag = pageFlags[flagsStart + currentPage] & 0x03;
  if(flag > 0)
  {
   int flagX = x + ((w - markers[flag - 1].width) >> 1);
   markers[flag - 1].draw(g, flagX, y + 15, 0);
  }

  // draw navigation text with the page letter or number
  screen.setTiles(labels);
  // The span is centred on the width of the label plus " 99", so the positions do not shift as the
  // number changes. With w=100 and a span of 40, prevx=x+30 and nextx=x+70.
  int prevx = x+ ((w - screen.stringWidth(screen.getText(38) + " " + 99)) >> 1);
  int nextx = x+ ((w + screen.stringWidth(screen.getText(38) + " " + 99)) >> 1);
  
  // allow for font height as well as pointer height
  int baseIconY = y + ((h - screen.getFontHeight()) >> 1);
  // Lifts the arrow so it is centred on the text line when the arrow is taller than the font.
  int basePtrY  = baseIconY - ((viewport.getPageHeight(0) - screen.getFontHeight()) >> 1);

  screen.drawText(g, screen.getText(38), prevx, baseIconY, Graphics.TOP | Graphics.LEFT);
  // Page 0 shows as "A" in alphanumeric mode and as "1" otherwise.
  screen.drawText(g, alphanumericNav ? ((char) ('A' + currentPage)) + "" : Integer.toString(currentPage + 1), 
	          nextx, baseIconY, Graphics.TOP | Graphics.RIGHT);

   int offset = viewport.getPageWidth(0);
   if(this.hasPrevious)
   {
    // The arrows sit half a tile width outside the label span.
    viewport.drawContent(g, 2, prevx - (offset >> 1), basePtrY);
   }

   if(this.hasNext)
   {
    viewport.drawContent(g, 0, nextx + (offset >> 1), basePtrY);
   }
  }
 } // end of class
