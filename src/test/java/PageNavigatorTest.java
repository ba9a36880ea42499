/*
 * Drives a PageNavigator over three pages, with markers 1, 0 and 2, one frame at a time: each
 * frame latches a key press, navigates with 40 ms, draws and clears the keys. The tests check that
 * LEFT and RIGHT only move between pages while FIRE or a soft key returns one. They also check
 * that Viewport.altKeys decides which soft key chooses, and where the label, number, marker and
 * arrows are drawn.
 */
import static org.junit.Assert.assertEquals;

import javax.microedition.lcdui.Canvas;
import org.junit.Test;

public class PageNavigatorTest extends Emulator
{
 private final Viewport viewport = new Viewport(screen);
 private final PageNavigator navigator;

 public PageNavigatorTest()
 {
  viewport.setLayout(0);
  viewport.setY(0);
  navigator = new PageNavigator(viewport, fonts, ResourceFactory.loadTiles(3077),
                                new byte[] {1, 0, 2}, 0);
 }

 // one frame of the three pages' navigator, after a press of the key with that code
 private int frame(int keyCode)
 {
  screen.keyPressed(keyCode);
  screen.keyReleased(keyCode);
  int page = navigator.navigate(40, 2);
  navigator.draw(graphics, new BackgroundLayer(screen), 0, false);
  screen.clearKeys();
  return page;
 }

 @Test
 public void leftAndRightMoveWithinThePagesAndFireOrASoftKeyChoosesOne()
 {
  int right = screen.getKeyCode(Canvas.RIGHT);
  int left = screen.getKeyCode(Canvas.LEFT);
  // Three RIGHT presses from page 0 end at page 2, the last.
  assertEquals(-1, frame(right));
  frame(right);
  frame(right);
  assertEquals(2, navigator.currentPage);
  frame(left);
  assertEquals(1, frame(screen.getKeyCode(Canvas.FIRE)));
  frame(left);
  frame(left);
  assertEquals(0, frame(-6));
  assertEquals(-1, frame(-7));

  Viewport.altKeys = true;
  try
  {
   assertEquals(0, frame(-7));
   assertEquals(-1, frame(-6));
  }
  finally
  {
   // Restored in finally because altKeys is static and shared with the other tests.
   Viewport.altKeys = false;
  }
 }

 @Test
 public void drawShowsTheLabelPageNumberMarkerAndArrows()
 {
  // "Page" from 67 and the number up to 109, centred as "Page 99"; the marker below the middle
  frame(screen.getKeyCode(Canvas.UP));
  assertEquals(24, run(67, 12));
  assertEquals(6, run(103, 12));
  assertEquals(0, pixel(63, 12));
  assertEquals(6, run(112, 12));
  assertEquals(8, run(84, 22));

  frame(screen.getKeyCode(Canvas.RIGHT));
  assertEquals(6, run(58, 12));
  assertEquals(0, pixel(84, 22));

  frame(screen.getKeyCode(Canvas.RIGHT));
  assertEquals(0, pixel(112, 12));
  assertEquals(16, run(80, 22));
 }
}
