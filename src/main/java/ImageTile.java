/*
 * Wraps an image region so that callers can draw it as one graphic. draw passes the stored region
 * and size to Graphics.drawRegion with no transform, so the tile appears unrotated, and width and
 * height let callers lay tiles out.
 */
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

/**
 * ImageTile.java
 *
 * A rectangular region of an image, drawn as one graphic
 */

public final class ImageTile
{
 private final Image image;
 private final int regionX;
 private final int regionY;

 public final int width;
 public final int height;

 // init with the region of the image that the tile shows
 public ImageTile(Image image, int x, int y, int width, int height)
 {
  this.image = image;
  this.regionX = x;
  this.regionY = y;
  this.width = width;
  this.height = height;
 }

 // draws the region with its anchor point at x, y; anchor 0 is TOP|LEFT
 public final void draw(Graphics graphics, int x, int y, int anchor)
 {
  graphics.drawRegion(image, regionX, regionY, width, height, 0, x, y, anchor);
 }
}
// end of class
