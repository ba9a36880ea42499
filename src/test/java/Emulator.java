/*
 * Base for the tests. A static block installs a headless MicroEmulator device before any field
 * builds a Screen, so LCDUI classes work without a window. Each test instance gets a Screen, tile
 * set 3076 and a mutable image of the screen's size. Tests draw on graphics, check the result
 * through pixel, run and arrows, and feed keys through press.
 */
import java.io.InputStream;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import org.microemu.DisplayComponent;
import org.microemu.EmulatorContext;
import org.microemu.app.ui.noui.NoUiDisplayComponent;
import org.microemu.device.DeviceDisplay;
import org.microemu.device.DeviceFactory;
import org.microemu.device.FontManager;
import org.microemu.device.InputMethod;
import org.microemu.device.impl.DeviceImpl;
import org.microemu.device.j2se.J2SEDevice;
import org.microemu.device.j2se.J2SEDeviceDisplay;
import org.microemu.device.j2se.J2SEFontManager;
import org.microemu.device.j2se.J2SEInputMethod;

/**
 * The tests' MIDP runtime: MicroEmulator's default device, headless, as org.microemu.app.Headless
 * builds it; and a mutable image to draw on and read back.
 */
public abstract class Emulator
{
 static
 {
  EmulatorContext context = new EmulatorContext()
  {
   private final DisplayComponent component = new NoUiDisplayComponent();
   private final InputMethod inputMethod = new J2SEInputMethod();
   private final DeviceDisplay display = new J2SEDeviceDisplay(this);
   private final FontManager fontManager = new J2SEFontManager();

   public DisplayComponent getDisplayComponent() { return component; }
   public InputMethod getDeviceInputMethod() { return inputMethod; }
   public DeviceDisplay getDeviceDisplay() { return display; }
   public FontManager getDeviceFontManager() { return fontManager; }
   // Resources come from the test class path, so the game's strings, tiles and layouts load as
   // they would from the jar.
   public InputStream getResourceAsStream(String name) { return Emulator.class.getResourceAsStream(name); }
   public boolean platformRequest(String url) { return false; }
  };
  try
  {
   DeviceFactory.setDevice(DeviceImpl.create(context, Emulator.class.getClassLoader(),
                                             DeviceImpl.DEFAULT_LOCATION, J2SEDevice.class));
  }
  catch(Exception e)
  {
   // Turns the checked failure into one that stops the class from initialising, so no test runs
   // without a device.
   throw new IllegalStateException(e);
  }
 }

 // the colour of the placeholder art
 protected static final int ART = 0xA0A0A0;

 protected final Screen screen = new Screen();
 protected final ImageTile[] fonts = ResourceFactory.loadTiles(3076);
 protected final Image image = Image.createImage(screen.width, screen.height);
 protected final Graphics graphics = image.getGraphics();

 // the colour at x, y of the image, without alpha
 protected final int pixel(int x, int y)
 {
  int[] rgb = new int[1];
  image.getRGB(rgb, 0, 1, x, y, 1, 1);
  // Drops the alpha byte so that results compare with plain RGB colours such as ART.
  return rgb[0] & 0xFFFFFF;
 }

 // how many pixels of the art's colour run rightwards from x, y
 protected final int run(int x, int y)
 {
  int n = 0;
  // Stops at the screen's right edge, so a run that starts 6 pixels from the edge is at most 6.
  while(x + n < screen.width && pixel(x + n, y) == ART)
  {
   n++;
  }
  return n;
 }

 // the arrows shown by a layout-1 viewport at the top of the screen
 protected final String arrows()
 {
  return (pixel(85, 18) == ART ? "up " : "") + (pixel(85, 87) == ART ? "down" : "");
 }

 // a press of the key with that game action, seen by the next frame
 protected final void press(int gameAction)
 {
  screen.keyPressed(screen.getKeyCode(gameAction));
  // Pressed and released at once; the Screen's latches still show the key as held and pressed
  // until clearKeys.
  screen.keyReleased(screen.getKeyCode(gameAction));
 }
}
