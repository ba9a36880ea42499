/*
 * Checks the Viewport's size in each layout mode on the emulator's 176-pixel-wide screen. It also
 * checks what drawBackground and drawContent put on the image: a frame in the art colour whose
 * inside stays black, and arrows placed by the renderer mode and moved a pixel by the animation.
 */
import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class ViewportTest extends Emulator
{
 private final Viewport viewport = new Viewport(screen);

 @Test
 public void layoutsTakeTheirSizeFromTheFrameLayout()
 {
  int[] heights = {28, 96, 220};
  for(int mode = 0; mode < 3; mode++)
  {
   viewport.setLayout(mode);
   assertEquals(176, viewport.getWidth());
   assertEquals(heights[mode], viewport.getHeight());
  }
  // an unknown mode keeps the last size
  viewport.setLayout(5);
  assertEquals(220, viewport.getHeight());
 }

 @Test
 public void drawsItsFrameAndArrows()
 {
  viewport.setLayout(1);
  viewport.setY(40);
  viewport.drawBackground(graphics);
  assertEquals(40, viewport.getY());
  assertEquals(ART, pixel(0, 40));
  assertEquals(ART, pixel(175, 135));
  assertEquals(0, pixel(20, 60));
  // The row above the viewport keeps the mutable image's initial white, so drawBackground draws
  // only within the viewport.
  assertEquals(0xFFFFFF, pixel(20, 39));

  // mode 1: the up arrow stands above its point, the down arrow below it
  viewport.setMode(1);
  viewport.drawContent(graphics, 1, 50, 100);
  viewport.drawContent(graphics, 0, 50, 110);
  assertEquals(ART, pixel(50, 94));
  assertEquals(0, pixel(50, 100));
  assertEquals(ART, pixel(50, 110));

  // mode 0: next right of its point, previous left of it; the animation moves them a pixel
  viewport.setMode(0);
  viewport.drawContent(graphics, 0, 50, 70);
  viewport.drawContent(graphics, 2, 30, 70);
  assertEquals(6, run(50, 75));
  assertEquals(6, run(24, 75));
  // 250 ms switches the arrows to their second animation frame.
  viewport.scroll(250);
  viewport.drawBackground(graphics);
  viewport.drawContent(graphics, 0, 50, 70);
  assertEquals(0, pixel(50, 75));
  assertEquals(6, run(51, 75));
 }
}
