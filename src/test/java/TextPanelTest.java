/*
 * Checks TextPanel scrolling on a viewport at the top of the screen. Each frame presses a key,
 * updates by 80 ms, draws over the background and clears the keys. The arrows and the drawn line
 * lengths then show how far the text has scrolled.
 */
import static org.junit.Assert.assertEquals;

import javax.microedition.lcdui.Canvas;
import org.junit.Test;

public class TextPanelTest extends Emulator
{
 private final Viewport viewport = new Viewport(screen);
 private final BackgroundLayer background = new BackgroundLayer(screen);

 // one frame of 80 ms, after the presses of the key with that game action
 private void frames(TextPanel panel, int gameAction, int presses)
 {
  for(int i = 0; i < presses; i++)
  {
   press(gameAction);
   panel.update(80);
   panel.draw(graphics, background);
   screen.clearKeys();
  }
 }

 @Test
 public void heldKeysScrollTheTextWithinItsLimitsAndArrowsShowWhatIsLeft()
 {
  viewport.setY(0);
  // eleven full lines of 26 characters and a last one of two
  TextPanel panel = new TextPanel(viewport, new String(new char[288]).replace('\0', 'x'), fonts);
  frames(panel, Canvas.FIRE, 1);
  assertEquals(0x203050, pixel(0, 150));
  assertEquals("down", arrows());
  // 156 pixels are one full line of 26 characters at 6 pixels each.
  assertEquals(156, run(8, 28));

  frames(panel, Canvas.DOWN, 1);
  assertEquals("up down", arrows());
  // 6 pixels a press, up to 72: the text's height less half the viewport's
  frames(panel, Canvas.DOWN, 20);
  assertEquals("up ", arrows());
  assertEquals(12, run(8, 65));

  frames(panel, Canvas.UP, 20);
  assertEquals("down", arrows());
  assertEquals(156, run(8, 28));

  panel = new TextPanel(viewport, "short", fonts);
  frames(panel, Canvas.DOWN, 2);
  // Text that fits shows no arrows, even after DOWN presses.
  assertEquals("", arrows());
 }
}
