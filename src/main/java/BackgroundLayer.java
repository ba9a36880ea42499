/*
 * Fills the whole screen with one fixed colour, sized from the Screen it was built with; the frame
 * loop hands it to the text panel and the navigator when they draw.
 */
import javax.microedition.lcdui.Graphics;

/**
 * BackgroundLayer.java
 *
 * The backdrop behind the viewports: a plain colour, a placeholder for the missing art
 */

public final class BackgroundLayer
{
 private final Screen screen;

 public BackgroundLayer(Screen screen)
 {
  this.screen = screen;
 }

 // paints the whole screen; the caller's clip limits what changes
 public final void draw(Graphics graphics)
 {
  graphics.setColor(0x203050);
  graphics.fillRect(0, 0, screen.width, screen.height);
 }
}
// end of class
