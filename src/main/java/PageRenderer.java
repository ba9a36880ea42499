/*
 * Animates the arrow graphics. scroll adds elapsed milliseconds, and draw turns the running time
 * into one of two frames, then picks the layout page from the mode, the arrow's index and that
 * frame.
 */
import javax.microedition.lcdui.Graphics;

/**
 * PageRenderer.java
 *
 * Draws the animated arrow graphics of a Viewport from its arrow layout
 */

public final class PageRenderer
{
 /**
  * Two pages per arrow, one per animation frame; arrow i of mode m is at pages (m * 3 + i) * 2.
  */
 public PageLayout layout;

 private int mode;
 // time the arrows have been animated for, in ms
 private int time;

 // 0 - page navigator arrows: 0 next, 2 previous
 // 1 - text panel arrows: 0 down, 1 up
 public final void setMode(int mode)
 {
  this.mode = mode;
 }

 public final void scroll(int ms)
 {
  time += ms;
 }

 // draws the arrow in its current animation frame, which changes every 250 ms
 public final void draw(Graphics graphics, int index, int x, int y)
 {
  // For example, at 600 ms, 600 / 250 = 2 gives frame 0; at 800 ms, 3 gives frame 1.
  int frame = (time / 250) & 1;
  layout.drawPage(graphics, (mode * 3 + index) * 2 + frame, x, y, 0);
 }
}
// end of class
