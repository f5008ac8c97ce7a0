/*
 * A panel that holds one Label and draws its own framed background with a small marker at the
 * left. update paints into an off-screen image and then copies it to the screen. It fills the
 * background, draws a frame iWidth pixels thick with DarkFrameColor on the top and left and
 * LightFrameColor on the bottom and right, and draws a marker chosen by iMode. Last, it moves the
 * label into the space to the right of the marker. paint just calls update, and the setters only
 * store values, so changes show at the next repaint.
 */
import java.awt.Color;
import java.awt.Graphics;
import java.awt.Image;
import java.awt.Label;
import java.awt.Panel;

public class ColorFlowLabel extends Panel
{
	private Color LightFrameColor;
	private Color DarkFrameColor;


	private Color IconColor;
	private int iLabelAlign;
	private Label cLabel;

	/**
	 * 0 draws the outlined marker in IconColor, 1 draws four colour squares and 2 draws three
	 * colour bars. It is set through setModeIcon, setModeCmyk and setModeRgb.
	 */
	private int iMode;
	private int iWidth;
	public void setModeRgb()
	{
		iMode=2;
	}


	/**
	 * Also sets the label's background, so the label does not show as a different colour inside
	 * the panel.
	 */
	public void setBackground(Color cin)
	{
		cLabel.setBackground(cin);
		super.setBackground(cin);
	}

	public ColorFlowLabel(String sin,int ialign)
	{
		// Any other alignment value falls back to Label.LEFT.
		if(ialign==Label.CENTER || ialign==Label.LEFT || ialign==Label.RIGHT){
			iLabelAlign=ialign;
		}else{
			iLabelAlign=Label.LEFT;
		}

		cLabel=new Label(sin,iLabelAlign);

		add(cLabel);

		// The frame and icon colours start as the current background, so the frame cannot be seen
		// until a colour is set.
		LightFrameColor=getBackground();
		DarkFrameColor=getBackground();

		IconColor=getBackground();

		iMode=0;
		iWidth=1;
	}

	public ColorFlowLabel(String sin)
	{
		cLabel=new Label(sin,Label.LEFT);
		add(cLabel);
		iWidth=1;
		LightFrameColor=getBackground();
		DarkFrameColor=getBackground();

		IconColor=getBackground();

		iMode=0;
	}

	public void setIconColor(Color col)
	{
		IconColor=col;
	}

	public void setLightFrameColor(Color col)
	{
		LightFrameColor=col;
	}

	public void setFrameColor(Color col)
	{
		LightFrameColor=col;
		DarkFrameColor=col;
	}

	public void paint(Graphics g)
	{
		update(g);
	}

	public void setDefaultFrame(DefineFontAndColorClass ldfacc)
	{
		setBackground(ldfacc.BackGround);
		setForeground(ldfacc.ForeGround);

		setLightFrameColor(ldfacc.LightLine);
		setDarkFrameColor(ldfacc.DarkLine);
	}

	public void update(Graphics lg)
	{
		int ix1,iy1,ix2,iy2;

		int iw1=0;
		ix1=getSize().width;
		iy1=getSize().height;
		// Nothing is drawn while the panel has no area.
		if(ix1<=0 || iy1<=0){
			return;
		}

		Image Buffer=this.createImage(ix1,iy1);
		if(Buffer==null){
			return;
		}
		Graphics gti=Buffer.getGraphics();

		// From here on, ix1 and iy1 are the last pixel coordinates rather than the size.
		ix1--;
		iy1--;

		gti.setColor(getBackground());
		gti.fillRect(0,0,getSize().width,getSize().height);

		int i;
		gti.setColor(DarkFrameColor);

		// Each pass draws one line further inside. With iWidth 2 on a 100x20 panel, the dark lines
		// cover rows 0 and 1 and columns 0 and 1, and the light lines cover columns 99 and 98 and
		// rows 19 and 18.
		for(i=0;i<iWidth;i++){
			gti.drawLine(0+i,0+i,ix1-i,i);
			gti.drawLine(0+i,0+i,i,iy1-i);
		}

		gti.setColor(LightFrameColor);
		for(i=0;i<iWidth;i++){
			gti.drawLine(ix1-i,i,ix1-i,iy1-i);
			gti.drawLine(i,iy1-i,ix1-i,iy1-i);

		}

		int iss;
		int iWidth1;
		// iw1 is the width kept free for the marker: 14 in the colour modes and 18 for the
		// outline.
		switch(iMode){
			case 1:	// cmyk
				iw1=14;

				// A 2x2 grid of 6-pixel squares starting at (4, iWidth+4): cyan top left, magenta
				// top right, black bottom right and yellow bottom left.
				ix2=4;
				iy2=iWidth+4;
				iWidth1=6;
				iss=6;

				gti.setColor(new Color(0,255,255));
				gti.fillRect(ix2,iy2,iWidth1,iss);

				ix2+=iWidth1;

				gti.setColor(new Color(255,0,255));
				gti.fillRect(ix2,iy2,iWidth1,iss);

				iy2+=iWidth1;

				gti.setColor(new Color(0,0,0));
				gti.fillRect(ix2,iy2,iWidth1,iss);

				ix2-=iWidth1;
				gti.setColor(new Color(255,255,0));
				gti.fillRect(ix2,iy2,iWidth1,iss);

				break;

			case 2:	// rgb
				iw1=14;

				// Three 4x12 bars side by side starting at x=4: red, green and blue.
				ix2=4;
				iy2=iWidth+4;
				iWidth1=4;
				iss=12;

				gti.setColor(new Color(255,0,0));
				gti.fillRect(ix2,iy2,iWidth1,iss);

				ix2+=iWidth1;

				gti.setColor(new Color(0,170,0));
				gti.fillRect(ix2,iy2,iWidth1,iss);

				ix2+=iWidth1;

				gti.setColor(new Color(0,0,255));
				gti.fillRect(ix2,iy2,iWidth1,iss);
				break;

			default:

				iw1=18;
				int[] iap=new int[6];
				int[] iat=new int[6];

				ix2=1;
				iy2=1;

				// A six-point outline from (1,1) to (16,20) with a notch cut at the top right. The
				// diagonal drawn next closes the notch.
				iap[0]=ix2+7;	iat[0]=iy2;
				iap[1]=ix2+7;	iat[1]=iy2+8;
				iap[2]=ix2+15;	iat[2]=iy2+8;
				iap[3]=ix2+15;	iat[3]=iy2+19;
				iap[4]=ix2;		iat[4]=iy2+19;
				iap[5]=ix2;		iat[5]=iy2;

				gti.setColor(Color.black);
				gti.drawPolygon(iap,iat,6);

				gti.drawLine(iap[0],iat[0],iap[2],iat[2]);

				gti.setColor(IconColor);

				// Moving some points one pixel inward keeps the IconColor fill inside the black
				// outline. The first three points are then adjusted again to form the grey corner
				// triangle (9,2),(9,9),(16,9).
				iap[4]++;
				iap[5]++;
				iat[5]++;
				iat[0]++;
				iat[1]++;
				iat[2]++;
			
				gti.fillPolygon(iap,iat,6);

				gti.setColor(new Color(128,128,128));
				iap[0]++;
				iap[1]++;
				iat[1]--;
				iat[2]--;
				gti.fillPolygon(iap,iat,3);

				break;
		}

		// The label fills the area inside the frame to the right of the marker. For example, a
		// 100x20 panel with iWidth 1 in icon mode puts it at (19,2) with size 79x16.
		cLabel.reshape(iw1+iWidth,iWidth+1,ix1-iWidth*2-iw1,iy1-iWidth*2-1);
	
		gti.dispose();
		lg.drawImage(Buffer,0,0,this);
	}

	public void setDarkFrameColor(Color col)
	{
		DarkFrameColor=col;
	}

	public void setModeCmyk()
	{
		iMode=1;

	}
	public void setEnabled(boolean bin)
	{
		cLabel.setEnabled(bin);
		super.setEnabled(bin);
	}
	public void setWidth(int iin)
	{
		// Zero or negative widths become 1, so the frame always has at least one line.
		if(iin<=0){
			iin=1;
		}
		iWidth=iin;
	}

	public void setText(String sin)
	{
		cLabel.setText(sin);
	}

	public void setModeIcon()
	{
		iMode=0;
	}
}
