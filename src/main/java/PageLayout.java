/*
 * Holds the page layouts that ResourceFactory reads, as one flat int array, and finds a page by
 * walking the array from its start, because pages have different part counts. measure and drawPage
 * both scan a page's (tile, x, y) triples, so tiles must be set before either is called.
 */
import javax.microedition.lcdui.Graphics;

/**
 * PageLayout.java
 *
 * A set of pages, each a few tiles placed at offsets from the page's origin
 */

public final class PageLayout
{
 /**
  * The tiles that the parts index; set by whoever loads the layout.
  */
 public ImageTile[] tiles;

 /**
  * Page after page: the number of parts, then a (tile, x, y) triple per part.
  */
 private final int[] parts;

 public PageLayout(int[] parts)
 {
  this.parts = parts;
 }

 // index in parts of the page's part count
 private int pageStart(int page)
 {
  int start = 0;
  for(int i = 0; i < page; i++)
  {
   // Skips the count and its triples: with counts 2 then 1, page 1 starts at 1 + 2 * 3 = 7 and
   // page 2 at 7 + 1 + 3 = 11.
   start += 1 + parts[start] * 3;
  }
  return start;
 }

 /**
  * Puts the x, y, width and height of the box around the page's parts into metrics, as drawn with
  * flags 0.
  */
 public final void measure(int page, int flags, int[] metrics)
 {
  int start = pageStart(page);
  // The extreme starting values let the first part set the box; for example, parts at (0, 0) and
  // (10, 4) with 6x6 tiles give 0, 0, 16, 10.
  int left = Integer.MAX_VALUE;
  int top = Integer.MAX_VALUE;
  int right = Integer.MIN_VALUE;
  int bottom = Integer.MIN_VALUE;

  for(int i = start + 1; i < start + 1 + parts[start] * 3; i += 3)
  {
   ImageTile tile = tiles[parts[i]];
   left = Math.min(left, parts[i + 1]);
   top = Math.min(top, parts[i + 2]);
   right = Math.max(right, parts[i + 1] + tile.width);
   bottom = Math.max(bottom, parts[i + 2] + tile.height);
  }

  metrics[0] = left;
  metrics[1] = top;
  metrics[2] = right - left;
  metrics[3] = bottom - top;
 }

 // draws the page's parts at x, y, each with flags as its anchor
 public final void drawPage(Graphics graphics, int page, int x, int y, int flags)
 {
  int start = pageStart(page);
  for(int i = start + 1; i < start + 1 + parts[start] * 3; i += 3)
  {
   tiles[parts[i]].draw(graphics, x + parts[i + 1], y + parts[i + 2], flags);
  }
 }
}
// end of class
