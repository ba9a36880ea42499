/*
 * Turns numeric text resources into tile sets and page layouts. All tiles cut regions from one
 * image, which is loaded on first use and then shared. loadNumbers reads every whole number of a
 * resource into a trimmed array; loadTiles groups those numbers in fours, and loadLayout hands
 * them to PageLayout unchanged. Read failures become RuntimeExceptions.
 */
import java.io.IOException;
import java.io.InputStream;
import javax.microedition.lcdui.Image;

/**
 * ResourceFactory.java
 *
 * Loads the tile sets and page layouts that are stored as resources in the jar
 *
 * Resource /<id>.txt holds whole numbers separated by white space:
 * - a tile set: an x, y, width and height per tile, a region of /tiles.png
 * - a layout: per page, the number of parts, then a tile, x and y per part (see PageLayout)
 */

public final class ResourceFactory
{
 private static Image image;

 public static ImageTile[] loadTiles(int id)
 {
  if(image == null)
  {
   try
   {
    image = Image.createImage(ResourceFactory.class.getResourceAsStream("/tiles.png"));
   }
   catch(IOException e)
   {
    throw new RuntimeException(e.toString());
   }
  }

  int[] values = loadNumbers(id);
  // Four numbers per tile; a trailing group of fewer than four is dropped, so 10 numbers give 2
  // tiles.
  ImageTile[] tiles = new ImageTile[values.length >> 2];
  for(int i = 0; i < tiles.length; i++)
  {
   tiles[i] = new ImageTile(image, values[i << 2], values[(i << 2) + 1],
                            values[(i << 2) + 2], values[(i << 2) + 3]);
  }
  return tiles;
 }

 public static PageLayout loadLayout(int id)
 {
  return new PageLayout(loadNumbers(id));
 }

 // reads the whole numbers of resource /<id>.txt
 private static int[] loadNumbers(int id)
 {
  int[] values = new int[64];
  int count = 0;
  try
  {
   InputStream in = ResourceFactory.class.getResourceAsStream("/" + id + ".txt");
   int value = 0;
   int sign = 0; // 0 between numbers, else the sign of the number being read
   int c;
   do
   {
    c = in.read();
    if(c == '-')
    {
     sign = -1;
    }
    else if(c >= '0' && c <= '9')
    {
     sign = (sign == 0) ? 1 : sign;
     value = value * 10 + (c - '0');
    }
    else if(sign != 0)
    {
     if(count == values.length)
     {
      // Doubles the buffer when it is full, starting from 64 entries.
      int[] grown = new int[count << 1];
      System.arraycopy(values, 0, grown, 0, count);
      values = grown;
     }
     values[count++] = sign * value;
     value = 0;
     sign = 0;
    }
   }
   while(c >= 0);
   in.close();
  }
  catch(IOException e)
  {
   throw new RuntimeException(e.toString());
  }

  int[] numbers = new int[count];
  System.arraycopy(values, 0, numbers, 0, count);
  return numbers;
 }
}
// end of class
