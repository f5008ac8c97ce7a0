/*
 * A canvas that shows one image in colours taken from a DefineFontAndColorClass. With a border,
 * the image is fitted inside a 1-pixel black frame; without one it is drawn at its natural size at
 * the origin. getDispImage does nearest-neighbour scaling into a pixel array and remembers only
 * the last size it was asked for. When the size matches that last call, it returns the input
 * unscaled, and the width and height given to drawImage do the stretching instead.
 */
import java.awt.Canvas;
import java.awt.Color;
import java.awt.Graphics;
import java.awt.Image;
import java.awt.Toolkit;
import java.awt.image.ImageObserver;
import java.awt.image.MemoryImageSource;
import java.awt.image.PixelGrabber;

public class ImageCanvas extends Canvas
{
    	Image img;
        private Image offImg;
        private Graphics offG;
        private boolean bBorder;
        /**
         * Last width and height requested of getDispImage; both start at 0.
         */
        private int wtmp = 0;
        private int htmp = 0;
        
    public void flushImage()
    {
        if (img != null)
        {
            img.flush();
        }
        return;
    }
    
	public ImageCanvas(Image im,DefineFontAndColorClass ldfacc)
	{
            setBackground(ldfacc.BackGround);
            setForeground(ldfacc.ForeGround);
            img = im;
            bBorder = true;
	}
    
    public ImageCanvas(Image im,DefineFontAndColorClass ldfacc,boolean border)
    {
        setBackground(ldfacc.BackGround);
        setForeground(ldfacc.ForeGround);
        img = im;
        bBorder = border;
    }
    
    public void paint(Graphics g)
	{
        update(g);
	}
    
  public void update(Graphics g)
  {
        offImg = createImage(getSize().width, getSize().height);
        offG = offImg.getGraphics();
        offG.setColor(getBackground());
        offG.fillRect(0, 0, getSize().width, getSize().height);
        if (bBorder)
        {
            offG.drawImage(getDispImage(img,getSize().width-2, getSize().height-2),1,1,getSize().width-2, getSize().height-2, this);
            offG.setColor(Color.black);
            offG.drawRect(0,0,getSize().width-1,getSize().height-1);
        }
        else
        {
            offG.drawImage(img,0,0,this);
        }
        g.drawImage(offImg,0,0,this);
        offG.dispose();
  }
  
  /**
   * Example: a 200x100 source at w=99, h=48 gives wMaal≈2.02 and hMaal≈2.083, so output pixel (row
   * 10, col 10) takes source row 20, col 20. Returns null while the source size is still unknown,
   * though the requested size is already stored.
   */
  public Image getDispImage(Image imgIn,int w,int h)
  {
      if (wtmp == w && htmp == h)
      {
           return imgIn;
      }

      wtmp = w;
      htmp = h;
                    
      // The source size is read from the img field, not from imgIn.
      int wIn = img.getWidth(this);
      int hIn = img.getHeight(this);
                    
      if (wIn > 0 && hIn > 0)
      {
            int  pix[] = new int[wIn * hIn];
            int  pixDisp[] = new int[w*h];
            PixelGrabber pg = new PixelGrabber(imgIn, 0, 0, wIn, hIn,pix,0,wIn);
            try
            {
                    pg.grabPixels();
            }
            catch (InterruptedException e)
            {
            }
            if ((pg.status() & ImageObserver.ABORT) != 0)
            {
            }
            double wMaal = wIn;
            wMaal = wMaal/w;
            double hMaal = hIn;
            hMaal = hMaal/h;
            for (int i = 0; i < h; i++)
            {
                    for (int j = 0; j < w; j++)
                    {
                        pixDisp[i*w+j] = pix[(int) (i*hMaal) * wIn + (int)(j*wMaal)];	
                    }
            }
    
                MemoryImageSource mis = new MemoryImageSource(w, h, pixDisp,0,w);
                return Toolkit.getDefaultToolkit().createImage(mis);
      }
      else
      {
            return null;
      }
  }
  
  /**
   * No repaint follows; flushImage acts on the image just assigned.
   */
  public void setImage(Image im)
  {
    img = im;
    flushImage();
  }
}
