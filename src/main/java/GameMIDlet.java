/*
 * Builds the game once, on the first startApp: one Screen, the background, the shared tile font
 * and three viewports stacked top to bottom, each placed just below the one above it. Every
 * startApp starts a new loop thread. run updates the header, text panel and navigator with the
 * elapsed milliseconds and switches page when the navigator returns a new one. It then draws and
 * flushes about ten times a second. pauseApp and destroyApp stop the loop by clearing the field
 * that the running thread checks each frame.
 */
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Graphics;
import javax.microedition.midlet.MIDlet;

/**
 * GameMIDlet.java
 *
 * Starts the screens: a header, a text panel and a page navigator, one above the other, run by
 * the game's frame loop
 */

public final class GameMIDlet extends MIDlet implements Runnable
{
 // the pages, as string table ids: page i has its title at 2 * i and its body at 2 * i + 1
 private static final int PAGES = 3;
 // marker of each page (0 for none)
 private static final byte[] PAGE_FLAGS = {1, 0, 2};

 private Screen screen;
 private BackgroundLayer background;
 private ImageTile[] fonts;
 private Viewport textViewport;
 private HeaderPanel header;
 private TextPanel textPanel;
 private PageNavigator navigator;
 private int shownPage;

 // the thread of the frame loop; a loop whose thread is no longer this one ends
 private volatile Thread loop;

 protected final void startApp()
 {
  // Guarded so that a resume after pauseApp reuses the built screens and keeps the shown page.
  if(screen == null)
  {
   screen = new Screen();
   background = new BackgroundLayer(screen);
   fonts = ResourceFactory.loadTiles(3076);

   Viewport headerViewport = new Viewport(screen);
   header = new HeaderPanel(headerViewport, fonts, fonts);
   headerViewport.setY(0);

   textViewport = new Viewport(screen);
   textViewport.setLayout(1);
   // The text viewport starts where the header viewport ends, so the header's Y has to be set
   // first.
   textViewport.setY(headerViewport.getY() + headerViewport.getHeight());

   Viewport navigatorViewport = new Viewport(screen);
   navigatorViewport.setLayout(0);
   navigatorViewport.setY(textViewport.getY() + textViewport.getHeight());
   navigator = new PageNavigator(navigatorViewport, fonts, ResourceFactory.loadTiles(3077),
                                 PAGE_FLAGS, 0);
   showPage(0);
  }

  Display.getDisplay(this).setCurrent(screen);
  loop = new Thread(this);
  loop.start();
 }

 protected final void pauseApp()
 {
  loop = null;
 }

 protected final void destroyApp(boolean unconditional)
 {
  loop = null;
 }

 private void showPage(int page)
 {
  shownPage = page;
  header.setTitle(screen.getText(page << 1));
  header.resetScroll();
  textPanel = new TextPanel(textViewport, screen.getText((page << 1) + 1), fonts);
 }

 // the frame loop
 public final void run()
 {
  Graphics graphics = screen.getGraphics();
  long last = System.currentTimeMillis();

  while(loop == Thread.currentThread())
  {
   long now = System.currentTimeMillis();
   // Elapsed time since the previous frame; the first frame gets about 0 ms.
   int ms = (int) (now - last);
   last = now;

   header.update(ms);
   textPanel.update(ms);
   // A negative result means no page was chosen this frame; choosing the page already shown
   // rebuilds nothing.
   int page = navigator.navigate(ms, PAGES - 1);
   if(page >= 0 && page != shownPage)
   {
    showPage(page);
   }

   // the text panel clears the whole screen on its first frame, so it is drawn first
   textPanel.draw(graphics, background);
   header.draw(graphics);
   navigator.draw(graphics, background, 0, false);
   screen.flushGraphics();
   // Drops the presses latched for this frame so that the next frame sees only new ones.
   screen.clearKeys();

   try
   {
    Thread.sleep(100);
   }
   catch(InterruptedException e)
   {
    return;
   }
  }
 }
}
// end of class
