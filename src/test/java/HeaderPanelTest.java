/*
 * Checks HeaderPanel on a viewport at the top of the screen. The title's leading digits become the
 * chapter number and are not drawn. Long titles show a down arrow and scroll with DOWN presses,
 * and resetScroll returns them to the top.
 */
import static org.junit.Assert.assertEquals;

import javax.microedition.lcdui.Canvas;
import org.junit.Test;

public class HeaderPanelTest extends Emulator
{
 @Test
 public void titlesLoseTheirChapterAndSectionDigitsAndScroll()
 {
  Viewport viewport = new Viewport(screen);
  viewport.setY(0);
  HeaderPanel header = new HeaderPanel(viewport, fonts, fonts);

  header.setTitle("011Getting");
  header.draw(graphics);
  assertEquals(1, header.chapterNumber);
  // 42 pixels of art are the seven characters of "Getting", at 6 pixels each.
  assertEquals(42, run(8, 28));
  assertEquals("", arrows());

  // no section digit: only the chapter's two are taken off
  header.setTitle("02Notes");
  header.draw(graphics);
  assertEquals(2, header.chapterNumber);
  assertEquals(30, run(8, 28));

  // eight lines, taller than the 60 pixels shown: 4 pixels a press, up to 80 less 30
  header.setTitle("013" + new String(new char[184]).replace('\0', 'x'));
  header.draw(graphics);
  assertEquals("down", arrows());
  for(int i = 0; i < 15; i++)
  {
   press(Canvas.DOWN);
   header.update(80);
   screen.clearKeys();
  }
  header.draw(graphics);
  assertEquals("up ", arrows());
  assertEquals(12, run(8, 48));

  header.resetScroll();
  header.draw(graphics);
  assertEquals("down", arrows());
 }
}
