/*
 * Checks TextWrapper's line breaking and drawing with the 6-pixel tile font. wrap returns the line
 * count for a width in pixels. drawnLines reads each line's length back from an image cleared to
 * black, with rows 10 pixels apart. The second test also checks that draw honours the clip and
 * anchor and leaves the Screen's font choice as it found it.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import javax.microedition.lcdui.Graphics;
import org.junit.Test;

public class TextWrapperTest extends Emulator
{
 private final TextWrapper wrapper = new TextWrapper(screen);

 // the lengths, in 6-pixel characters, of the first lines drawn at 0, 0
 private String drawnLines(int count)
 {
  graphics.setColor(0);
  graphics.fillRect(0, 0, screen.width, screen.height);
  wrapper.draw(graphics, 0, 0, Graphics.TOP | Graphics.LEFT);
  String lengths = "";
  for(int i = 0; i < count; i++)
  {
   lengths += run(0, i * 10 + 5) / 6 + " ";
  }
  return lengths.trim();
 }

 @Test
 public void wrapBreaksAtSpacesBreakCharactersNewlinesAndInsideLongWords()
 {
  screen.setTiles(fonts);
  // six characters a line
  assertEquals(7, wrapper.wrap("one two-three\nx\r\nabcdefghijklm", 36));
  assertEquals("3 4 5 1 6 6 1", drawnLines(7));
  assertEquals(5, wrapper.getRemainingLines(2));
  // exactly six lines remaining are counted as seven
  assertEquals(7, wrapper.getRemainingLines(1));

  // a '.' breaks only where text follows it
  wrapper.wrap("ab.cdefg ab.)cdefg", 36);
  assertEquals("3 5 6 3", drawnLines(4));

  // spaces that end the text make no line
  assertEquals(1, wrapper.wrap("ab\n   ", 12));
  // Text made only of spaces gives no lines at all.
  assertEquals(0, wrapper.wrap("   ", 12));
 }

 @Test
 public void drawShowsTheLinesInTheClipAtTheAnchorAndRestoresTheFont()
 {
  screen.setTiles(fonts);
  wrapper.wrap("aaaa bb cccccc", 36);

  // drawn from 20 pixels above the clip, the third line is the first at its top
  graphics.setClip(0, 0, screen.width, 10);
  wrapper.draw(graphics, 0, -20, Graphics.TOP | Graphics.LEFT);
  assertEquals(36, run(0, 5));
  graphics.setClip(0, 0, screen.width, screen.height);

  wrapper.draw(graphics, 100, 10, Graphics.TOP | Graphics.HCENTER);
  assertEquals(12, run(112, 25));
  wrapper.draw(graphics, 100, 30, Graphics.TOP | Graphics.RIGHT);
  assertEquals(12, run(124, 45));

  // measured with a tile font, drawn while the system font is on, and the other way round
  screen.setFont(0);
  wrapper.draw(graphics, 0, 0, Graphics.TOP | Graphics.LEFT);
  assertNull(screen.tiles);
  screen.setTiles(null);
  wrapper.wrap("aaaa", 100);
  screen.setTiles(fonts);
  wrapper.draw(graphics, 0, 0, Graphics.TOP | Graphics.LEFT);
  assertSame(fonts, screen.tiles);
 }
}
