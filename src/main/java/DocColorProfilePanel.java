/*
 * Shows one color profile selection row: a title, a choice of profile descriptions, a label with
 * the matching file path, and, depending on constructor flags, a rendering intent choice and an
 * embedded-profile checkbox. The settings live in a ProfilePanelClass given through
 * setProfilePanelClass. setInitialize fills the description list and keeps the parallel filename
 * vector, and it must run before setUpdateDisplay. setUpdateDisplay selects the stored
 * description, resolves it to its file name, writes that name back and mirrors all settings into a
 * linked panel. action stores the changed control's value and then refreshes.
 */
import java.awt.Checkbox;
import java.awt.Choice;
import java.awt.Color;
import java.awt.Event;
import java.awt.Font;
import java.awt.Graphics;
import java.awt.Image;
import java.awt.Label;
import java.awt.Panel;
import java.util.Vector;

public class DocColorProfilePanel
	extends	Panel
{
	DefineClass					Def;
	DefineDocColorClass			DefColor;
	private Image				offImg	= null;
	private Graphics			offG;

	TabBox						tabbox;
	Vector						vProfileFilename;
	ProfilePanelClass			profileClass;
	/**
	 * Linked panel that receives a copy of this panel's parameters and is refreshed on every
	 * refresh of this one.
	 */
	DocColorProfilePanel		bitmapProfile	= null;
	// Define component
	Label						LaTitle;				// Label
	ColorLabel					LaProfileName;			// Label
	Choice						ChProfileDescription;	// Choice
	Choice						ChRenderingIntent;		// Choice
	Checkbox					CbUseEmbeddedProfile;	// Checkbox

	public void setProfilePanelClass(ProfilePanelClass apc) {
		profileClass = apc;
	}

	public DocColorProfilePanel(DefineClass Def, DefineDocColorClass DefColor, int w, int h, String title,
			boolean bEmbedded, boolean bRendering) {
		//Initialize
		this.Def	   = Def;
		this.DefColor   = DefColor;
		//Layout設定
		setLayout(null);
		//サイズ設定
		setSize(w, h);
		//色設定
		setBackground(Def.DefFont.BackGround);
		setForeground(Color.black);
		
		setFont(new Font(Def.DefFont.sFontName,		Def.DefFont.iFontStyle,
						 Def.DefFont.iFontSize	  ));
		//LaTitle の設定
		LaTitle = new Label(title);
		//LaProfileName の設定
		LaProfileName = new ColorLabel("");
		LaProfileName.setBackground(Def.DefFont.BackGround);
		LaProfileName.setForeground(Def.DefFont.ForeGround);
		LaProfileName.setLightFrameColor(Def.DefFont.LightLine);
		LaProfileName.setDarkFrameColor(Def.DefFont.DarkLine);
		//CbUseEmbeddedProfile の設定
		CbUseEmbeddedProfile = new Checkbox("埋込プロファイル優先");
		//ChProfileDescription の設定
		ChProfileDescription = new Choice();
		ChProfileDescription.setBackground(Def.DefFont.ChBack);
		ChProfileDescription.setForeground(Def.DefFont.ChFore);
		//ChRenderingIntent の設定
		ChRenderingIntent = new Choice();
		ChRenderingIntent.addItem("知覚的"	);
		ChRenderingIntent.addItem("彩度"		);
		ChRenderingIntent.addItem("相対的"	);
		ChRenderingIntent.addItem("絶対的"	);
		ChRenderingIntent.select(0);
		ChRenderingIntent.setBackground(Def.DefFont.ChBack);
		ChRenderingIntent.setForeground(Def.DefFont.ChFore);
		//add Component
		add(LaTitle);
		add(LaProfileName);
		add(ChProfileDescription);
		// Both optional controls are reshaped to the same spot, so normally only one of the two
		// flags is true.
		if (bEmbedded)  add(CbUseEmbeddedProfile);
		if (bRendering) add(ChRenderingIntent);
	}

	//-------------------------------------------------------------------------------
	// Resize Profile Panel
	//-------------------------------------------------------------------------------
	public void setVisible(boolean show) {
		if (show) {
			setUpdateDisplay();
			super.setVisible(true);
			// Layout example: the title takes x 0 to 80 at y 5, and the description choice starts
			// at x 82 with width 360-82-5 = 273. The second row is at y 27, with a 150-wide
			// control at x 10 and the path label from x 165, 190 wide.
			int dy = 5;
			int d = 2;
			int w = 360;	
			int h = 20;
			int t, t1, x, y;
			t = 80;
			x = 0;
			y = dy;
			t1 = t + d;
			LaTitle.reshape(x, y, t, h); x += t1;
			ChProfileDescription.reshape(x, y, (w - x - dy), h);
			x = 10;
			y += h + d;
			t = 150;
			ChRenderingIntent.reshape(x, y, t, h);
			CbUseEmbeddedProfile.reshape(x, y, t, h); x += t + dy;
			LaProfileName.reshape(x, y, (w - x - dy), h);
		} else {
			//バッファを解放
			if (offImg != null) offImg.flush();
			super.setVisible(false);
		}
	}

	public void setUseSameProfile(DocColorProfilePanel bpp) {
		bitmapProfile = bpp;
	}

	public void setInitialize(Vector vDescriptionName, Vector vFileName) 
	{
		// 説明をChoiceに追加
		int	i;
		if (vDescriptionName.size() != 0) {
			// The descriptions are index-aligned with vFileName, which setUpdateDisplay relies on
			// to map a selection to a path.
			for (i = 0; i < vDescriptionName.size(); i++)
			{
				ChProfileDescription.addItem((String)(vDescriptionName.elementAt(i)));
			}
			ChProfileDescription.select(0);
		} else {
			// An empty list disables the choice; the path then resolves to an empty string.
			ChProfileDescription.setEnabled(false);
		}
		vProfileFilename = vFileName;
	}

	//-------------------------------------------------------------------------------
	// updater
	//-------------------------------------------------------------------------------
	public void setUpdateDisplay() 
	{
		// Selects by description text; the selected index is then used to look up the file path in
		// the parallel vector.
		ChProfileDescription.select(profileClass.getDescription());
		int	 orig = ChProfileDescription.getSelectedIndex();
		String sPath;
		if ( orig >= 0) {
			sPath = (String)(vProfileFilename.elementAt(orig));
			ChProfileDescription.setEnabled(ChProfileDescription.isEnabled());
		} else {
			ChProfileDescription.setEnabled(false);
			sPath = "";
		}
		LaProfileName.setText(sPath);
		// The resolved path is written back, so the model always carries the file that matches the
		// shown description.
		profileClass.setFileName(sPath);
		ChRenderingIntent.select(profileClass.getRendering());
		CbUseEmbeddedProfile.setState(profileClass.getEmbedded());
		// Propagates this panel's parameters into the linked panel and redraws it.
		if (bitmapProfile != null) {
			bitmapProfile.setParam(profileClass);
			bitmapProfile.setUpdateDisplay();
		}
	}

	//-------------------------------------------------------------------------------
	// Set Parameter
	//-------------------------------------------------------------------------------
	public void setParam(ProfilePanelClass ppc) 
	{
		profileClass.setParam(ppc);
	}

	//-------------------------------------------------------------------------------
	// Action
	//-------------------------------------------------------------------------------
	public boolean action(Event e, Object obj) 
	{
		boolean bRet = false;
		Object om = e.target;
		if (om == ChProfileDescription) { //ChProfileDescription
			profileClass.setDescription(ChProfileDescription.getSelectedItem());
			bRet = true;
		} else if (om == ChRenderingIntent) { // RenderingIntent
			profileClass.setRendering(ChRenderingIntent.getSelectedIndex());
			bRet = true;
		} else if (om == CbUseEmbeddedProfile) {
			profileClass.setEmbedded(CbUseEmbeddedProfile.getState());
			bRet = true;
		}
		// The refresh runs after every action, including ones from components this panel does not
		// handle.
		setUpdateDisplay();
		return	bRet;
	}

	public boolean handleEvent(Event evt) {
		return super.handleEvent(evt);
	}

	public void setEnablePanel(boolean bEnabled) {
		if (bEnabled) {
			LaTitle.setEnabled(true);
			LaProfileName.setEnabled(true);
			ChProfileDescription.setEnabled(true);
			ChRenderingIntent.setEnabled(true);
			CbUseEmbeddedProfile.setEnabled(true);
		} else {
			LaTitle.setEnabled(false);
			LaProfileName.setEnabled(false);
			ChProfileDescription.setEnabled(false);
			ChRenderingIntent.setEnabled(false);
			CbUseEmbeddedProfile.setEnabled(false);
		}
	}
}
