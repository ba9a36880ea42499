/*
 * Runs the whole MIDlet in MicroEmulator's headless launcher and waits for its Screen to become
 * current. It then checks the width of the first page's title, and checks that a right press
 * followed by the left soft key changes the shown title. Frames are read by repainting the Screen
 * into a separate image and polling until the header's first line changes.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Image;
import org.junit.Test;
import org.microemu.DisplayAccess;
import org.microemu.MIDletAccess;
import org.microemu.MIDletBridge;
import org.microemu.app.Headless;

public class GameMIDletTest
{
 private Image frame;

 // the length of the header's first line, in the frame on the screen, within 3 s of the press
 private int titleAfter(Screen screen, int before)
 {
  int[] rgb = new int[160];
  int length = before;
  // Polls every 100 ms for up to 30 tries and stops once the measured length differs from before;
  // passing -1 accepts the first frame.
  for(int tries = 0; tries < 30 && length == before; tries++)
  {
   try
   {
    Thread.sleep(100);
   }
   catch(InterruptedException e)
   {
    break;
   }
   screen.paint(frame.getGraphics());
   frame.getRGB(rgb, 0, 160, 8, 28, 160, 1);
   for(length = 0; length < 160 && (rgb[length] & 0xFFFFFF) != 0; length++)
   {
   }
  }
  return length;
 }

 @Test
 public void startsAsTheEmulatorDoesAndShowsTheChosenPage() throws Exception
 {
  Headless.main(new String[] {"--appclassloader", "system", "GameMIDlet"});
  MIDletAccess midlet = MIDletBridge.getMIDletAccess();
  DisplayAccess display = midlet.getDisplayAccess();
  Screen screen = null;
  for(int tries = 0; tries < 30 && screen == null; tries++)
  {
   Thread.sleep(100);
   screen = (Screen) display.getCurrent();
  }
  frame = Image.createImage(screen.width, screen.height);

  // "Getting started"
  assertEquals(90, titleAfter(screen, -1));
  int right = screen.getKeyCode(Canvas.RIGHT);
  display.keyPressed(right);
  display.keyReleased(right);
  display.keyPressed(-6);
  display.keyReleased(-6);
  assertTrue(titleAfter(screen, 90) != 90);
  midlet.destroyApp(true);
 }
}
