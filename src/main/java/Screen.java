/*
 * Full-screen GameCanvas that the whole game draws on through its off-screen buffer. It is also
 * the shared source of text: the string table is read once from /strings.txt, and text is measured
 * and drawn with either a tile font or a system font. Key events from the platform are latched
 * into three arrays. The frame loop reads them through isHeld and wasPressed, then clears them
 * once a frame with clearKeys.
 */
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.game.GameCanvas;

/**
 * Screen.java
 *
 * The game's full-screen canvas: its size, fonts, string table and key latches
 */

public final class Screen extends GameCanvas
{
 // the line that the header's getRemainingLines counts from
 public static final int FIRST_LINE = 0;

 public final int width;
 public final int height;

 /**
  * The tile font, a tile per character from ' ' on; tiles take priority over the system font,
  * which is used while tiles is null.
  */
 public ImageTile[] tiles;
 // system font id, a Font specifier (Font.FONT_STATIC_TEXT or Font.FONT_INPUT_TEXT)
 public static int font;

 // the string table, a line per id
 private final String strings;

 // key latches by key number: the game action, or 27 and 29 for the left and right soft keys
 private final boolean[] down = new boolean[30];
 // since the frame loop last cleared the latches: went down; went down or repeated
 private final boolean[] wentDown = new boolean[30];
 private final boolean[] pressed = new boolean[30];

 public Screen()
 {
  // Passing false keeps key events going to keyPressed and the other callbacks, rather than only
  // to the key state bits.
  super(false);
  setFullScreenMode(true);
  width = getWidth();
  height = getHeight();

  try
  {
   InputStream in = Screen.class.getResourceAsStream("/strings.txt");
   ByteArrayOutputStream bytes = new ByteArrayOutputStream();
   int c;
   while((c = in.read()) >= 0)
   {
    bytes.write(c);
   }
   in.close();
   // The bytes are collected first so that the whole file is decoded as UTF-8 at once, which keeps
   // multi-byte characters intact.
   strings = new String(bytes.toByteArray(), "UTF-8");
  }
  catch(IOException e)
  {
   throw new RuntimeException(e.toString());
  }
 }

 // the off-screen buffer that the frame loop draws on and flushGraphics shows
 public final Graphics getGraphics()
 {
  return super.getGraphics();
 }

 public final void setTiles(ImageTile[] tiles)
 {
  this.tiles = tiles;
 }

 // selects a system font, in place of the tile font
 public final void setFont(int font)
 {
  Screen.font = font;
  tiles = null;
 }

 public static int currentFont()
 {
  return font;
 }

 public final int getFontHeight()
 {
  if(tiles != null)
  {
   // A tile font is treated as having one height, taken from its first tile.
   return tiles[0].height;
  }
  return Font.getFont(font).getHeight();
 }

 public final int charWidth(char ch)
 {
  if(tiles != null)
  {
   // For example, 'A' (65) uses tile 65 - 32 = 33.
   return tiles[ch - ' '].width;
  }
  return Font.getFont(font).charWidth(ch);
 }

 public final int stringWidth(String s)
 {
  int w = 0;
  for(int i = 0; i < s.length(); i++)
  {
   w += charWidth(s.charAt(i));
  }
  return w;
 }

 public final void drawText(Graphics graphics, String s, int x, int y, int anchor)
 {
  drawSegment(graphics, s, 0, s.length(), x, y, anchor);
 }

 // draws length characters of text from start; the anchor is LEFT, HCENTER or RIGHT with TOP
 public final void drawSegment(Graphics graphics, String text, int start, int length,
                               int x, int y, int anchor)
 {
  if(tiles == null)
  {
   // The system font is always drawn in white.
   graphics.setFont(Font.getFont(font));
   graphics.setColor(0xFFFFFF);
   graphics.drawSubstring(text, start, length, x, y, anchor);
   return;
  }

  if((anchor & Graphics.HCENTER) != 0)
  {
   // Tiles are always drawn top-left, so centring and right alignment are done here by moving x
   // left by half or all of the text's width; for example, 30 pixels centred at 100 start at 85.
   x -= stringWidth(text.substring(start, start + length)) >> 1;
  }
  else if((anchor & Graphics.RIGHT) != 0)
  {
   x -= stringWidth(text.substring(start, start + length));
  }

  for(int i = start; i < start + length; i++)
  {
   ImageTile tile = tiles[text.charAt(i) - ' '];
   tile.draw(graphics, x, y, 0);
   x += tile.width;
  }
 }

 // the string with that id: line id of the string table
 public final String getText(int id)
 {
  int start = 0;
  for(int i = 0; i < id; i++)
  {
   // Each step moves past the next newline, so id 2 starts after the second one. The line needs a
   // newline after it, because its end is found with indexOf.
   start = strings.indexOf('\n', start) + 1;
  }
  return strings.substring(start, strings.indexOf('\n', start));
 }

 // the number that s holds, else fallback
 public static int parseNumber(String s, int fallback)
 {
  try
  {
   return Integer.parseInt(s);
  }
  catch(NumberFormatException e)
  {
   return fallback;
  }
 }

 private int keyNumber(int keyCode)
 {
  if(keyCode == -6)
  {
   return 27;
  }
  if(keyCode == -7)
  {
   return 29;
  }
  return getGameAction(keyCode);
 }

 protected final void keyPressed(int keyCode)
 {
  int key = keyNumber(keyCode);
  down[key] = true;
  // A press sets all three latches, so a press and release within one frame still reads as held
  // until clearKeys.
  wentDown[key] = true;
  pressed[key] = true;
 }

 protected final void keyRepeated(int keyCode)
 {
  pressed[keyNumber(keyCode)] = true;
 }

 protected final void keyReleased(int keyCode)
 {
  // A release clears only down; wentDown keeps the press visible until the frame loop's clearKeys.
  down[keyNumber(keyCode)] = false;
 }

 // true while the key is down, and in the frame after a shorter press
 public final boolean isHeld(byte key)
 {
  return down[key] || wentDown[key];
 }

 // true in the frame after the key went down or repeated
 public final boolean wasPressed(byte key)
 {
  return pressed[key];
 }

 // the frame loop's call, once a frame: drops the presses that the frame has seen
 public final void clearKeys()
 {
  // down is left alone, so a key that is still down stays held across frames.
  for(int i = 0; i < down.length; i++)
  {
   wentDown[i] = false;
   pressed[i] = false;
  }
 }
}
// end of class
