/*
 * Checks the Screen's key latches the way the frame loop uses them. Keys are pressed, repeated and
 * released directly, with clearKeys standing for the end of a frame; in Canvas, game action 6 is
 * DOWN and 1 is UP.
 */
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import javax.microedition.lcdui.Canvas;
import org.junit.Test;

public class ScreenTest extends Emulator
{
 @Test
 public void keysLatchForTheFrameLoop()
 {
  // a press shorter than a frame is held in the next frame, and then dropped
  press(Canvas.DOWN);
  assertTrue(screen.isHeld((byte) 6) && screen.wasPressed((byte) 6));
  screen.clearKeys();
  assertFalse(screen.isHeld((byte) 6) || screen.wasPressed((byte) 6));

  // a key that stays down stays held, and each repeat is a press
  int up = screen.getKeyCode(Canvas.UP);
  screen.keyPressed(up);
  screen.clearKeys();
  assertTrue(screen.isHeld((byte) 1));
  assertFalse(screen.wasPressed((byte) 1));
  screen.keyRepeated(up);
  assertTrue(screen.wasPressed((byte) 1));
  // released after the frame that saw it
  screen.clearKeys();
  screen.keyReleased(up);
  assertFalse(screen.isHeld((byte) 1) || screen.wasPressed((byte) 1));

  // the soft keys
  screen.keyPressed(-6);
  screen.keyPressed(-7);
  // The soft key codes -6 and -7 latch as 27 and 29.
  assertTrue(screen.isHeld((byte) 27) && screen.isHeld((byte) 29));
 }
}
