import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Graphics;

/**
 * Viewport.java: the Viewport class
 *
 * A framed area of the screen: holds its bounds and draws its
 * background and arrow graphics
 */

public final class Viewport
{
  /**
   * The frame: setLayout sizes the viewport from it and drawBackground draws it. Then the arrow
   * graphics drawn by drawContent: their layout shares pageTiles with the renderer, so
   * getPageWidth and getPageHeight measure the same tiles that are drawn.
   */
  private final PageLayout frame;
  private final ImageTile[] pageTiles;

  private final PageRenderer renderer;

  private int mode;
  /**
   * Only width and height are set by setLayout; x and y come from setX and setY.
   */
  private final int[] bounds = new int[4]; // x, y, w, h

  public boolean       fullClip; // whether to clip full screen or viewport
  public final Screen  screen;
  public static boolean  altKeys         = false;


  /**
   * Any non-zero mode selects renderer mode 1, so only 0 is distinct.
   */
  public final void setMode(int mode)
  {
   if(mode == 0)
   {
    renderer.setMode(0);
   }
   else
   {
    renderer.setMode(1);
   }
  }
  /**
   * Mode 0 measures tile 1 and every other mode measures tile 4, matching the two renderer modes
   * chosen in setMode.
   */
  public final int getPageWidth(int mode)
  {
   if(mode == 0)
   {
    return pageTiles[1].width;
   }
   else
   {
    return pageTiles[4].width;
   }
  }
  public final int getPageHeight(int mode)
  {
   if(mode == 0)
   {
    return pageTiles[1].height;
   }
   else
   {
    return pageTiles[4].height;
   }
  }
  public final void drawContent(Graphics graphics, int mode, int x, int y)
  {
   renderer.draw(graphics, mode, x, y);
  }

  public final int getX()
  {
   return bounds[0];
  }
  public final void setX(int x)
  {
   bounds[0] = x;
  }

  public final int getY()
  {
   return bounds[1];
  }
  public final void setY(int y)
  {
   bounds[1] = y;
  }

  public final int getWidth()
  {
   return bounds[2];
  }
  public final int getHeight()
  {
   return bounds[3];
  }

  // initialiser - constructs viewport
  public Viewport(Screen screen)
  {
   // The page layout is given this same array, so the layout and the size queries stay in step.
   pageTiles   = ResourceFactory.loadTiles(3075);
   PageLayout pageLayout = ResourceFactory.loadLayout(3072);	
   pageLayout.tiles = pageTiles;
   renderer = new PageRenderer();
   renderer.layout = pageLayout;
     
   frame = ResourceFactory.loadLayout(3074);
   frame.tiles = ResourceFactory.loadTiles(3078);

   fullClip = false;
   this.screen = screen;
  }

  /**
   * The mode is stored even when it is outside 0 to 2, but then the bounds keep their previous
   * size.
   */
  public final void setLayout(int mode)
  {
   this.mode = mode;
   int[] metrics = new int[4];

   switch(this.mode)
   {
    case 0:
    {
     // Only width and height are copied from the metrics; the position is left untouched.
     frame.measure(0, 0, metrics);
     bounds[2] = metrics[2];
     bounds[3] = metrics[3];
     break;
    }

    case 1:
    {
     frame.measure(1, 0, metrics);
	 bounds[2] = metrics[2];
     bounds[3] = metrics[3];
     break;
	}

    case 2:
    {
     frame.measure(2, 0, metrics);
     bounds[2] = metrics[2];
     bounds[3] = metrics[3];
    }
   }
  }

  public final void scroll(int ms)
  {
   renderer.scroll(ms);
  }

  public final void drawBackground(Graphics graphics)
  {
   // An unknown mode falls back to page 0 of the frame.
   int pageIndex = 0;
   switch(mode)
   {
    case 0:
    {
     pageIndex = 0;
     break;
    }

    case 1:
    {
     pageIndex = 1;
     break;
    }

    case 2:
    {
     pageIndex = 2;
     break;
    }
   }

   // lightweight black background
   graphics.setColor(0);
   // The black fill comes first so the frame page is drawn over a cleared rectangle.
   graphics.fillRect(bounds[0], bounds[1], bounds[2], bounds[3]);

   // get the page and draw the background 
   frame.drawPage(graphics, pageIndex, bounds[0], bounds[1], 0);
  }

  // true while FIRE or the configured alternative key is held
  public final boolean isSelectHeld()
  {
   // altKeys chooses which key, 29 or 27, counts as the alternative to FIRE.
   boolean altKeyHeld = false; 
   if(altKeys)
   {
    altKeyHeld = screen.isHeld((byte) 29);
   }
   else
   {    
    altKeyHeld = screen.isHeld((byte) 27);
   }

   if(!screen.isHeld((byte) Canvas.FIRE) && !altKeyHeld)
   {
    return false;
   }

   return true;
  }
 }
 // end of class
