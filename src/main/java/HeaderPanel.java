/*
 * Shows a section heading that may scroll vertically inside a Viewport. The constructor sets the
 * viewport's layout and mode. setTitle strips a numeric prefix from the title and wraps the rest
 * to the viewport width less an 8-pixel margin on each side. update turns UP and DOWN presses into
 * a clamped scrollOffset, and draw clips to the text area and draws the wrapped text shifted up by
 * that offset, with arrow graphics while more text lies above or below. update and draw derive the
 * same visible height and maximum offset, so the arrows agree with the clamp.
 */
import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Graphics;

/**
 * HeaderPanel.java
 *
 * Draws a scrolling title text block within a Viewport
 */

public final class HeaderPanel
{
 // draws text section headers
 private Viewport viewport; 
 private ImageTile[] fonts;
 private int scrollOffset;

 private TextWrapper textBlock;
 public int chapterNumber;
 private int sectionNumber;

 public final void resetScroll()
 {
  scrollOffset = 0;
 }

 public final void setTitle(String title)
 {
  viewport.screen.setTiles(fonts);
  // The first two characters give chapterNumber and the third gives sectionNumber; a sectionNumber
  // below zero means the third character stays part of the title.
  chapterNumber = Screen.parseNumber(title.substring(0, 2), 0);
  sectionNumber = Screen.parseNumber(title.substring(2, 3), -1);

  title = title.substring(sectionNumber >= 0 ? 3 : 2);
 
  final int annexX = 8;
  // For example, a 176-pixel viewport leaves 176 - 16 = 160 pixels for each wrapped line.
  int annexedWidth = viewport.getWidth() - (annexX << 1);

  viewport.screen.setTiles(fonts);
  textBlock.wrap(title, annexedWidth);
 }

 public HeaderPanel(Viewport viewport, ImageTile[] fonts, ImageTile[] fontIndices)
 {
  this.viewport = viewport;
  this.fonts  = fonts; 
  this.viewport.setLayout(1);
  
  // init the text panel and scroll position
  textBlock  = new TextWrapper(this.viewport.screen);
  this.viewport.setMode(1);
  scrollOffset = 0;
 }
 
 public final void update(int ms)
 {
  viewport.scroll(ms);

  Screen screen = this.viewport.screen;

  final int fontHeight = screen.getFontHeight();
  int viewportH = viewport.getHeight();
  // Visible text height is the viewport height less 20 pixels of margin and less the arrow height
  // plus 2 above and below; drawContents computes the same figure as annexH - ((iconH + 2) << 1).
  int annexH = viewportH - 20 - ((viewport.getPageHeight(1) + 2) << 1);

  if (textBlock.getRemainingLines(Screen.FIRST_LINE) * fontHeight > annexH)
  {
   if(screen.wasPressed((byte) Canvas.UP))
   {
    final int jumpScalar = 2;
    // The step is 2 pixels per whole 40 ms, so ms = 100 moves 4 pixels and any ms below 40 moves
    // nothing.
    scrollOffset = scrollOffset - (jumpScalar * (ms / 40));
    scrollOffset = Math.max(scrollOffset, 0);
   }

   if(screen.wasPressed((byte) Canvas.DOWN))
   {
    final int jumpScalar = 2;
    scrollOffset = scrollOffset + (jumpScalar * (ms / 40));
    // The clamp leaves half the visible height below the last line; drawContents hides the down
    // arrow at exactly this offset, so the two formulas must change together.
    scrollOffset = Math.min(scrollOffset, (textBlock.getRemainingLines(Screen.FIRST_LINE) * fontHeight) - (annexH >> 1));
   }
  }
 }
 public final void draw(Graphics graphics)
 {
  drawContents(graphics);
 }
 
 private void drawContents(Graphics graphics)
 {
  // get dimensions
  int viewportX = viewport.getX();
  int viewportY = viewport.getY();
  int viewportW = viewport.getWidth();
  int viewportH = viewport.getHeight();

  int screenw  = this.viewport.screen.width;
  int screenh = this.viewport.screen.height;
  
  graphics.setClip(viewportX, viewportY, viewportW, viewportH);
  viewport.drawBackground(graphics);

  final int fontHeight = viewport.screen.getFontHeight();
  // Only the lines from Screen.FIRST_LINE onward are counted, as in update.
  int actualAnnexH = textBlock.getRemainingLines(Screen.FIRST_LINE) * fontHeight;

  int iconW = viewport.getPageWidth(1);
  int iconH = viewport.getPageHeight(1);

  // drawing offset
  final int hOffset = 8;
  final int vOffset = 15;

  // calculate scrolling regions
  final int annexX = hOffset;
  final int annexY = 5;

  final int annexW = viewportW - (annexX << 1);
  final int annexH = viewportH - vOffset - annexY;

  final int textX = viewportX + annexX; 
  final int textY = viewportY + vOffset + iconH + 2;

  // Arrows are needed when the text is scrolled away from the top, or when it overflows and has
  // not yet reached the maximum offset that update allows.
  if (scrollOffset != 0 || (actualAnnexH > ((annexH - ((iconH + 2) << 1))) &&
		   scrollOffset != (actualAnnexH - (((annexH - ((iconH + 2) << 1))) >> 1))))
  {
   int ptrX = viewportX + ((viewportW - iconW) >> 1);
   int ptrY = viewportY + vOffset + iconH;
   int ptrY2 = viewportY + viewportH - annexY - iconH;

   if (scrollOffset != 0)
   {
    viewport.drawContent(graphics, 1, ptrX, ptrY);
   }

   if (actualAnnexH > (annexH - ((iconH + 2) << 1)) &&
	scrollOffset != (actualAnnexH - ((annexH - ((iconH + 2) << 1)) >> 1)))
   {
    viewport.drawContent(graphics, 0, ptrX, ptrY2);
   }
  }
  
  // Clip to the area between the arrows, so lines shifted up by scrollOffset are cut off at its
  // edges.
  graphics.setClip(textX, textY, annexW, annexH - ((iconH + 2) << 1));
  viewport.screen.setTiles(this.fonts);
  this.textBlock.draw(graphics, textX, textY - this.scrollOffset, Graphics.TOP | Graphics.LEFT); 


  // restore clip
  graphics.setClip(0, 0, screenw, screenh);
 }
}
// end of class
