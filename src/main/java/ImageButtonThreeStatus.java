/*
 * A canvas button with four looks kept in iStatus: 0 up, 1 pressed, 2 hovered and 3 disabled, each
 * drawn with its own image. With bFrame the image sits inside a 3-pixel bevel; without it the
 * image fills the whole canvas. Mouse handlers move between states and repaint at once through
 * paintNow; mouse-up posts an ACTION_EVENT, and entering or leaving hover reports to the parent
 * Efreet through SwitchButton with 1 or 0. EnableButton saves the current state when disabling and
 * puts it back on enabling. Each paint builds the picture in a fresh off-screen image.
 */
import java.awt.Canvas;
import java.awt.Color;
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.Event;
import java.awt.Graphics;
import java.awt.Image;

public class ImageButtonThreeStatus extends Canvas
{
    Image imageUp, imageDown,imageOnButton,imageDisable;		// imageUp = Image gråt button(op)
    /**
     * 3 means disabled; iStatusOld holds the state from just before EnableButton(false), and
     * starts at 0.
     */
    int iStatus,iStatusOld;		// 0 = op , 1 = ned , 2 = over button tekst ikke gråt
    Color background;
    boolean bFrame;
    /**
     * Sent back to the parent in SwitchButton so it can tell which button changed.
     */
    int ButtonID;
    Efreet m_parent;
    
	public ImageButtonThreeStatus(Image imUp,Image imDown,Image imOnButton,Image imDisable, Color backgrnd,boolean frame,Efreet parent,int id)
	{
		imageUp = imUp;
        // With no pressed image, the pressed state draws the up image.
        if (imDown == null) imageDown = imUp;
        else imageDown = imDown;
		// A null hover image turns hover off, since mouseEnter then never enters state 2.
		imageOnButton = imOnButton;
        imageDisable = imDisable;
		iStatus = 0;
	    background = backgrnd;
        bFrame = frame;
        ButtonID = id;
        m_parent = parent;
		setBackground(backgrnd);
	}
    
    public void paint(Graphics g)
	{
        update(g);
	}
    
    /**
     * Draws right away through getGraphics instead of waiting for a repaint, so a state change
     * shows during the mouse event itself; the Graphics is disposed afterwards.
     */
    private void paintNow()
    {
        Graphics g = getGraphics();
        paint(g);
        g.dispose();
    }
    
    /**
     * Only repaints when the state changes; a repeated mouse-down while pressed, or one while
     * disabled (3), draws nothing.
     */
    public boolean mouseDown(Event evt, int x, int y) {
        if (iStatus != 1 && iStatus != 3)
        {
            iStatus = 1;
            paintNow();
        }
        return true;
    }
    
    /**
     * Resets to 0 and posts the action event, except while disabled (3), when nothing happens.
     */
    public boolean mouseUp(Event evt, int x, int y) {
        if (iStatus == 3) return true;
        iStatus=0;
        paintNow();           //Restore the button.
        postEvent (new Event(this, Event.ACTION_EVENT, this));
        return true;
    }
    
    /**
     * The hover state is entered only when the button is not disabled, there is a hover image and
     * the reported point lies within the bounds. The parent gets SwitchButton(ButtonID, 1) on
     * entry.
     */
    public boolean mouseEnter(Event evt, int x, int y)
    {
        // The bounds test is inclusive, so on a 40-wide button x = 40 still counts as inside.
        if  (iStatus != 3 && x>=0 && y>=0 && x<=this.bounds().width && y<=this.bounds().height && (imageOnButton != null))
        {
            iStatus = 2;
            paintNow();
            if (this.m_parent != null) this.m_parent.SwitchButton(ButtonID,1);
            // The hand cursor marks hover and is set back to the default in mouseExit.
            this.setCursor(new Cursor(Cursor.HAND_CURSOR));
        }
        return true;
    }
    
    public boolean mouseExit(Event evt, int x, int y) {
        // Leaving while pressed also reports 0 to the parent, even if hover was never entered;
        // leaving while up or disabled does nothing, so a disabled button keeps its look.
        if(iStatus == 2||iStatus == 1)
        {
            iStatus = 0;
            paintNow();
            if (this.m_parent != null) this.m_parent.SwitchButton(ButtonID,0);
            this.setCursor(new Cursor(Cursor.DEFAULT_CURSOR));
        }
        return true;
    }
    
    /**
     * The state changes without a repaint, so the new look appears at the next paint. Disabling
     * twice keeps the first saved state because the guard skips when already 3. Example: hovered
     * (2), disable saves 2 and sets 3; since mouseExit ignores state 3, enabling brings back 2
     * even if the pointer has left. Enabling a button that was never disabled sets it to
     * iStatusOld, which is 0.
     */
    public void EnableButton(boolean bEnable)
    {
        if (!bEnable && iStatus!= 3)
        {
            iStatusOld = iStatus;
            iStatus = 3;
        }
        if (bEnable) iStatus = iStatusOld;
    }
    
  public void update(Graphics g)
  {
		Dimension d = getSize();
		Image offImg = createImage(d.width, d.height);		
		Graphics offG = offImg.getGraphics();
		offG.setColor(background);
		offG.fillRect(0, 0, d.width, d.height);
        // Default covers state 0 and any other value not listed: a raised bevel with the up image.
        switch (iStatus)
        {
            default: 
            {
                offG.setColor(background.brighter());
                if (bFrame)
                {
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
                    offG.drawImage(imageUp, 3, 3, d.width-6, d.height-6, this);
                }
                else
                {
                    offG.drawImage(imageUp, 0, 0, d.width, d.height, this);
                }                
            }break;
            // Pressed uses the sunken bevel, dark top-left and light bottom-right.
            case 1:
            {
                offG.setColor(background.darker());
                if (bFrame)
                {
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
                    offG.drawImage(imageDown, 3, 3, d.width-6, d.height-6, this);
                }
                else
                {
                    offG.drawImage(imageDown, 0, 0, d.width, d.height, this);
                }                
            }break;
            // Hover draws the same sunken bevel as pressed and differs only in its image.
            case 2:
            {
                offG.setColor(background.darker());
                if (bFrame)
                {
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
                    offG.drawImage(imageOnButton, 3, 3, d.width-6, d.height-6, this);
                }
                else
                {
                    offG.drawImage(imageOnButton, 0, 0, d.width, d.height, this);
                }                
            }break;
            // Disabled also uses the sunken bevel, with the disabled image.
            case 3:
            {
                offG.setColor(background.darker());
                if (bFrame)
                {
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
                    offG.drawImage(imageDisable, 3, 3, d.width-6, d.height-6, this);
                }
                else
                {
                    offG.drawImage(imageDisable, 0, 0, d.width, d.height, this);
                }                
            }break;
        }
		g.drawImage(offImg, 0, 0, this);
		offG.dispose();
		// The off-screen image is made anew on every paint, so its resources are released here
		// once it has been copied.
		offImg.flush();
	}
}
