/*
 * A clickable AWT canvas that shows an image inside a 3-pixel bevel, drawn in lighter and darker
 * shades of the background colour. The bevel looks raised while the button is up and sunken while
 * it is pressed. Mouse-down presses it, mouse-up releases it and posts an ACTION_EVENT, and
 * mouse-exit releases it without posting. Painting goes through update, which builds the whole
 * picture off-screen and then copies it to the screen in one step.
 */
import java.awt.Canvas;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Event;
import java.awt.Graphics;
import java.awt.Image;

public class ImageButton extends Canvas
{
    Image image;
    /**
     * True while raised; only the three mouse handlers change it, and each repaints at once so the
     * drawing follows the state.
     */
    boolean bUp;
    Color background;
        
	public ImageButton(Image im, Color backgrnd)
	{
		image = im;
		bUp = true;
	    background = backgrnd;
	}
    
    public void paint(Graphics g)
	{
        update(g);
	}
    
  public void update(Graphics g)
  {
		Dimension d = getSize();
		// A fresh off-screen buffer at the current size is built on every paint and copied in one
		// drawImage, so the bevel and image never show half drawn.
		Image offImg = createImage(d.width, d.height);		
		Graphics offG = offImg.getGraphics();
		offG.setColor(background);
		offG.fillRect(0, 0, d.width, d.height);
        // Raised look: light top and left edges, dark bottom and right; the else branch swaps the
        // two colours for the sunken look.
        if (bUp)
        {
            offG.setColor(background.brighter());
            offG.drawLine(0, 0, d.width, 0);
            offG.drawLine(0, 1, d.width-1, 1);
            offG.drawLine(0, 2, d.width-2, 2);
            offG.drawLine(0, 2, 0, d.height);
            offG.drawLine(1, 2, 1, d.height-1);
            offG.drawLine(2, 2, 2, d.height-2);
            
            offG.setColor(background.darker());
            offG.drawLine(0, d.height, d.width, d.height);
            offG.drawLine(0, d.height-1, d.width-1, d.height-1);
            offG.drawLine(0, d.height-2, d.width-2, d.height-2);
            offG.drawLine(d.width, 0, d.width, d.height);
            offG.drawLine(d.width-1, 1, d.width-1, d.height);
            offG.drawLine(d.width-2, 2, d.width-2, d.height);
        }
        else
        {
            offG.setColor(background.darker());
            offG.drawLine(0, 0, d.width, 0);
            offG.drawLine(0, 1, d.width-1, 1);
            offG.drawLine(0, 2, d.width-2, 2);
            offG.drawLine(0, 2, 0, d.height);
            offG.drawLine(1, 2, 1, d.height-1);
            offG.drawLine(2, 2, 2, d.height-2);
            
            offG.setColor(background.brighter());
            offG.drawLine(0, d.height, d.width, d.height);
            offG.drawLine(0, d.height-1, d.width-1, d.height-1);
            offG.drawLine(0, d.height-2, d.width-2, d.height-2);
            offG.drawLine(d.width, 0, d.width, d.height);
            offG.drawLine(d.width-1, 1, d.width-1, d.height);
            offG.drawLine(d.width-2, 2, d.width-2, d.height);
        }
		// The image is stretched into the area inside the bevel, e.g. a 40x30 button draws it as
		// 34x24 at (3,3).
		offG.drawImage(image, 3, 3, d.width-6, d.height-6, this);
		g.drawImage(offImg, 0, 0, this);
		offG.dispose();
	}
    
    public boolean mouseDown(Event evt, int x, int y) {
        if (bUp)
        {
            bUp = false;
            Graphics g = getGraphics();
            paint(g);
            g.dispose();
        }
        return true;
    }
    
    public boolean mouseUp(Event evt, int x, int y) {
        if(bUp == false)
        {
            bUp = true;
            Graphics g = getGraphics();
            paint(g);
            g.dispose();
        }
        // The action is posted on every mouse-up, whatever bUp was before.
        postEvent (new Event(this, Event.ACTION_EVENT, this));
        return true;
    }
    
    /**
     * Leaving while pressed only raises the button again; no action is posted.
     */
    public boolean mouseExit(Event evt, int x, int y) {
        if(bUp == false)
        {
            bUp = true;
            Graphics g = getGraphics();
            paint(g);
            g.dispose();
        }
        return true;
    }
}
