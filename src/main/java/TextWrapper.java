import javax.microedition.lcdui.Graphics;

/**
 * TextWrapper.java
 *
 * Line-wraps text using fonts supplied by the Screen class
 */ 

public final class TextWrapper
{
 private static final char[] defaultBreaks = {' ', '@', '-', '/', '.'};

 private Screen screen;
 private int lineSpacing;

 private String text;
 /**
  * Holds (start, length) pairs, two entries per line, stored as shorts.
  */
 private short[] lineRanges;
 private char[] breakChars;

 private int wrapWidth;

 private ImageTile[] fonts;
 private int savedFont;

 private int fontId;
 private int lineHeight;

 // init with no screen
 public TextWrapper()
 {
  this.screen = null;
  resetState();
 }

 // init with a specific screen instance
 public TextWrapper(Screen screen)
 {
  this.screen = screen;
  resetState();
 }

 public final void draw(Graphics graphics, int x, int y, int anchor)
 {
  if(text == null)
  {
   return;
  }

  // save Screen state (tile arrays take priority over fonts)
  ImageTile[] savedTiles = screen.tiles;
  int savedFontId = 0;
  if(screen.tiles == null)
  {
   savedFontId = screen.font;
  }

  if(fonts != null)
  {
   screen.setTiles(fonts);
  }
  else
  {
   screen.setFont(fontId);
  }

  // adjust x-coordinate according to the justification anchor
  int ax;

  // LEFT, RIGHT or HCENTER
  if((anchor & Graphics.HCENTER) == Graphics.HCENTER)
  {
   // HCENTER and RIGHT place x relative to the wrap width, not to the widest line.
   ax = x + (wrapWidth >> 1);
  }
  else if((anchor & Graphics.RIGHT) == Graphics.RIGHT)
  {
   ax = x + wrapWidth;
  }
  else
  {
   // left justify by default
   ax = x;
  }

  // clipping region
  int clipY = graphics.getClipY();
  int clipH = graphics.getClipHeight();
  final int lineHeight = getLineHeight(); // line height
  int clipBottom = clipY + clipH;

  // which is the first line to be drawn
  final int firstVisibleLine;
  if(y < clipY)
  {
   // find which line is at clipy
   firstVisibleLine = (clipY - y) / lineHeight;
   y += firstVisibleLine * lineHeight;
  }
  else
  {
   firstVisibleLine = 0;
  }

  int i = firstVisibleLine << 1;
  int ay = y;
  int len = lineRanges.length;

  // draw text
  while(i < len && ay <= clipBottom)
  {
   short lineStart = lineRanges[i]; 
   short lineLength = lineRanges[i + 1];

   // draw a new line
   if(lineLength > 0)
   {
    screen.drawSegment(graphics, text, lineStart, lineLength, ax, ay, anchor);
   }

   ay += lineHeight;
   i += 2;
  }

  if(savedTiles != null)
  {
   screen.setTiles(savedTiles);
  }
  else
  {
   screen.setFont(savedFontId);
  }
 }

 public final int wrap(String text, int wrapWidth)
 {
  this.text = text;
  this.wrapWidth = wrapWidth;

  // line breaking index variables
  int p, q;
  int w;
  char ch;
  int cw;
  int i;
  boolean br;			// 'hard' break
  int length = text.length();
  short[] posArray = null;
  lineHeight = screen.getFontHeight();

  // pass 0 - count the lines
  //      1 - store line start/length pairs
  for(int pass = 0; pass < 2; pass++)
  {
   i = 0;

   // q marks the start of the next line
   q = 0;

   while(q < length)
   {
    p = q;
    w = 0;
    br = false;
    int nl = 1;

    // collect characters until the line is full
    while(w <= wrapWidth && q < length)
    {
     ch = text.charAt(q);
     // Spaces at the start of a line are not counted in it.
     while(p == q && ch == ' ')
     {
      p++;
      q++;
      if(q >= length)
      {
       break;
      }
      ch = text.charAt(q);
     }
     if(ch == '\n' || ch == '\r')
     {
      nl = 1;
      // A "\r\n" pair is consumed as a single break.
      if(ch == '\r' && q + 1 < length)
      {
       ch = text.charAt(q + 1);
       if(ch == '\n')
       {
        nl = 2;
       }
      }
      br = true;
      break; // carriage return or lf
     }

     cw = screen.charWidth(ch);
     if(w + cw > wrapWidth)
     {
      break;
     }

     w += cw;
     q++;
    }
    // Spaces that end the text make no line.
    if(p >= length)
    {
     break;
    }

    if(!br)
    {
     if(q < length)
     {
      int breakAt = -1;
      for(int j = 0; j < breakChars.length; ++j)
      {
       int startIndex;
       if(isWhitespace(breakChars[j]))
       {
        startIndex = q;
       }
       else
       {
        startIndex = q - 1;
       }

       int breakIndex = text.lastIndexOf(breakChars[j], startIndex);

       // a '.' only breaks when it is directly followed by other text
       if(breakChars[j] == '.' && breakIndex >= 0)
       {
        if( breakIndex + 1 >= length
	    || isWhitespace(text.charAt(breakIndex + 1)) 
	    || isBreakChar(text.charAt(breakIndex + 1)))
        {
	 continue;
	}
       }
       breakAt = Math.max(breakIndex, breakAt);
      }

      if(breakAt != -1)
      {
       // Without a break point strictly inside the line, the line is cut at the width limit, even
       // inside a word.
       if(breakAt > p && breakAt < q)
       {
        q = breakAt;
        if(text.charAt(breakAt) == ' ')
        {
         // A space break ends the line before the space and skips it, because nl is 1.
         br = true;
        }
        else
        {
         br = false;
         q++;
        }
       }
      }
     }
    }

    if(posArray != null)
    {
     posArray[i] = (short) p;
     posArray[i + 1] = (short) (q - p);
    }

    i += 2;
    if(br)
    {
     q += nl;
    }
   }

   if(posArray == null)
   {
    posArray = new short[i];
   }
  }

  lineRanges = posArray;

  // The fonts or font id are recorded so that draw can restore the measuring font.
  fonts = screen.tiles;
  if(fonts != null)
  {
   savedFont = Screen.currentFont();
  }
  else
  {
   fontId = screen.font;
  }

  // caller can use the number of lines to determine the height of the block
  return getLineCount();
 }

 private static boolean isWhitespace(char c)
 {
  return (c == ' ') || (c == '\t') || (c == '\n') || (c == '\r');
 }

 private static boolean isBreakChar(char c)
 {
  return (c == '\'') || (c == '\"') || (c == ')') || (c == '.');
 }

 public final int getLineCount()
 {
  return lineRanges.length >> 1;
 }

 public final int getRemainingLines(int startRow)
 {
  // When exactly 6 lines remain, one extra line is reported: with 10 lines and startRow 4, the
  // result is 7.
  if(((lineRanges.length >> 1) - startRow) == 6)
  {
   return ((lineRanges.length >> 1) - startRow + 1);
  }
  else
  {
   return ((lineRanges.length >> 1) - startRow);
  }
 }

 public final int getLineHeight()
 {
  return lineHeight + lineSpacing;
 }

 private void resetState()
 {
  text = null;
  lineSpacing = 0;
  lineHeight = 0;
  wrapWidth = 0;
  fonts = null;
  savedFont = 0;
  fontId = 0;
  lineRanges = null;
  breakChars = defaultBreaks;
 }
}
// end of class
