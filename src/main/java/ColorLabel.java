/*
 * Shows one AWT Label inside a panel and paints a bevelled frame around it, with dark lines on the
 * top and left and light lines on the bottom and right, each iWidth pixels thick. update renders
 * the background and frame into an off-screen image, copies that image to the screen, and resizes
 * the label to fit inside the frame. paint hands off to update. Both frame colours start as the
 * panel background, so no frame shows until one of the colour setters or setDefaultFrame is
 * called.
 */
import java.awt.Color;
import java.awt.Graphics;
import java.awt.Image;
import java.awt.Label;
import java.awt.Panel;

public class ColorLabel extends Panel {
	private Color LightFrameColor;
	private Color DarkFrameColor;
	private int iLabelAlign;
	private Label cLabel;
	private int iWidth;
	
	/**
	 * Passes the colour on to the inner label as well, so the label's area matches the panel fill
	 * instead of keeping its own background.
	 */
	public void setBackground(Color bg){
		cLabel.setBackground(bg);
		super.setBackground(bg);
	}

	public ColorLabel(String title,int align) {

		// Any value other than the three Label constants falls back to left alignment.
		if (align != Label.LEFT && align != Label.CENTER && align != Label.RIGHT) {
			iLabelAlign = Label.LEFT;
		} else {
			iLabelAlign = align;
		}
		cLabel = new Label(title,iLabelAlign);
		this.add(cLabel);
		LightFrameColor = getBackground();
		DarkFrameColor = getBackground();
		iWidth = 1;
	}

	public ColorLabel(String title) {
		cLabel = new Label(title,Label.LEFT);
		this.add(cLabel);
		LightFrameColor = getBackground();
		DarkFrameColor = getBackground();
		iWidth = 1;
	}

	public void setLightFrameColor(Color color) {
		LightFrameColor = color;
	}

	public void setFrameColor(Color color) {
		LightFrameColor = color;
		DarkFrameColor = color;
	}

	public void paint(Graphics g) {
		update(g);
	}

	public void setDefaultFrame(DefineFontAndColorClass Def) {
		setBackground(Def.BackGround);
		setForeground(Def.ForeGround);
		setLightFrameColor(Def.LightLine);
		setDarkFrameColor(Def.DarkLine);
	}

	public void update(Graphics g) {
		int width = getSize().width;
		int height = getSize().height;
		// A label not placed yet has no size and nothing to draw; createImage refuses 0 x 0.
		if (width <= 0 || height <= 0) {
			return;
		}
		Image CanvasImage = createImage(width, height);
		Graphics OffG = CanvasImage.getGraphics();

		// drawLine includes both end points, so the last pixel is at size minus one; a 100 x 20
		// panel gives a right edge of 99 and a bottom edge of 19.
		width--;
		height--;
		Color FColor = getForeground();
		OffG.setColor(getBackground());
		OffG.fillRect(0, 0, getSize().width, getSize().height);
		OffG.setColor(DarkFrameColor);
		// Each pass draws one pixel further in; with iWidth 2 the top lines run from (0,0) to
		// (99,0) and from (1,1) to (98,1).
		for (int ii = 0; ii < iWidth; ii++) {
			OffG.drawLine(ii, ii, width - ii, ii);
			OffG.drawLine(ii, ii, ii, height - ii);
		}

		OffG.setColor(LightFrameColor);
		for (int ii = 0; ii < iWidth; ii++) {
			OffG.drawLine(width - ii, ii, width - ii, height - ii);
			OffG.drawLine(ii, height - ii, width - ii, height - ii);
		}
		OffG.setColor(FColor);
		// Places the label inside the frame. On a 100 x 20 panel with iWidth 2 it goes at (2,2)
		// with size 95 x 15, taken from the decremented 99 x 19.
		cLabel.reshape(iWidth, iWidth, width-iWidth*2, height-iWidth*2);
		g.drawImage(CanvasImage, 0, 0, this);
		OffG.dispose();
	}

	public void setDarkFrameColor(Color color) {
		DarkFrameColor = color;
	}

	public void setEnabled(boolean status){
		cLabel.setEnabled(status);
		super.setEnabled(status);
	}

	public void setWidth(int width) {
		// Zero or negative widths become 1, so update always draws at least one frame line.
		if (width <= 0) {
			width = 1;
		}
		iWidth = width;
	}

	public void setText(String title) {
		cLabel.setText(title);
	}
}
