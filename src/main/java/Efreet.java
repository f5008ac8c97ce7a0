/*
 * An applet that shows a small panel of four image buttons and opens a matching dialog for each
 * one. init reads applet parameters into fields and into an InitialClass, builds the CGI path in a
 * DefineClass, and loads every image through one MediaTracker, blocking until loading ends; only
 * then does it create the buttons. A press reaches action, which marks that box busy and calls its
 * open method. Each open method first calls readInitial, which makes one CGI round trip until it
 * succeeds and caches that success. Only after that does the open method create its dialog if
 * needed and show it or raise it. SwitchButton reports loading and reset states to page script
 * through JSObject.
 */
import java.applet.Applet;
import java.awt.Color;
import java.awt.Event;
import java.awt.Graphics;
import java.awt.Image;
import java.awt.MediaTracker;
import java.net.MalformedURLException;
import java.net.URL;

import netscape.javascript.JSObject;

public class Efreet extends Applet{
	/**
	 * Button image file names in three states, resolved against the document base in init; the Up,
	 * Down and On images become the first three arguments of each ImageButtonThreeStatus.
	 */
	String	sEfreetStartImageUp = "print1.gif";
	String	sPrintStartImageUp = "monitor1.gif";
	String	sManaStartImageUp = "manatool1.gif";
	String	sDropStartImageUp = "dropprint1.gif";
	String	sEfreetStartImageDown = "print3.gif";
	String	sPrintStartImageDown = "monitor3.gif";
	String	sManaStartImageDown = "manatool3.gif";
	String	sDropStartImageDown = "dropprint3.gif";
	String	sEfreetStartImageOn = "print2.gif";
	String	sPrintStartImageOn = "monitor2.gif";
	String	sManaStartImageOn = "manatool2.gif";
	String	sDropStartImageOn = "dropprint2.gif";
	/**
	 * Filled in init; the Down and On images stay null when use_mousedownimage or use_mouseonimage
	 * is "false", and the buttons then get null for those states.
	 */
	Image	EfreetStartImageUp;
	Image	PrintStartImageUp;
	Image	ManaStartImageUp;
	Image	DropStartImageUp;
	Image	EfreetStartImageDown;
	Image	PrintStartImageDown;
	Image	ManaStartImageDown;
	Image	DropStartImageDown;
	Image	EfreetStartImageOn;
	Image	PrintStartImageOn;
	Image	ManaStartImageOn;
	Image	DropStartImageOn;
	/**
	 * Fixed images loaded in init and handed to the dialogs' constructors; LogoImage is also
	 * stored in Def.
	 */
	final String	sLogoImage = "brother.gif";
	final String	sPrinterImage = "Wfp.gif";
	final String	sPrinterImageStop = "Wfpstop.gif";
	final String	sPrinterImageRun = "Wfprun.gif";
	final String	sRipImage = "Rip.gif";
	/**
	 * Overridable by the backimage_name parameter; it is only loaded and drawn when use_backimage
	 * is "true".
	 */
	String	sBackGroundImage = "back069.gif";
	boolean bUseBackGroundImage = false;
	Image	LogoImage;
	Image	PrinterImage;
	Image	PrinterImageStop;
	Image	PrinterImageRun;
	Image	RipImage;
	Image	BackGroundImage;
	/**
	 * Per-box busy flags: action sets one true before opening its box and the open method clears
	 * it through updownFlag at the end; action ignores a press while the flag is true.
	 */
	boolean bPrintOption = false;
	boolean bPrintMonitor = false;
	boolean bManaTool = false;
	boolean bDropPrint = false;

	/**
	 * Box ids for updownFlag only; SwitchButton uses a separate 0 to 3 numbering, so the print
	 * option box is 1 here but 0 there.
	 */
	final int iPrintOption = 1;
	final int iPrintMonitor = 2;
	final int iManaTool = 3;
	final int iDropPrint = 4;

	/**
	 * Nine images loaded in init and copied into fixed Def fields by index, so the index order of
	 * the loads must match the order of those assignments.
	 */
	Image[] TestImage;
	/**
	 * Applet size applied by setSize at the start of init.
	 */
	int		iSizeX = 185;
	int		iSizeY = 190;
	MediaTracker	mt;
	final int	iEfreetTabNum = 1;
	/**
	 * Tab count handed to the MTTabBox constructor.
	 */
	final int	iManaTabNum = 7;
	final int	iTestImageNum = 9;
	/**
	 * Milliseconds slept between MediaTracker wait rounds in init.
	 */
	final int	iWaitTime = 100;
	boolean	bPrepare = false;
	DefineClass	Def;
	/**
	 * True until the first print option show; every later show sets the dialog's bSizeSet before
	 * resizeTabBox runs.
	 */
	boolean	bFirstTime;
	/**
	 * Caches a successful initial CGI exchange so readInitial sends the request only until it
	 * first succeeds.
	 */
	boolean bDoneInitial;
	Color	PanelBackColor;
	/**
	 * Set by the ForScreen parameter; it selects the two-button layout in paint and makes the
	 * management button open a DropPrintBox instead of an MTTabBox.
	 */
	boolean bForScreen = false; 

	public InitialClass EfreetInit;

	ImageButtonThreeStatus PrintOptionButton;
	ImageButtonThreeStatus MonitorButton;
	ImageButtonThreeStatus ManaToolButton;
	ImageButtonThreeStatus DropPrintButton;
	/**
	 * Pixel size of every button, 50 by 50 unless the button_width or button_height parameters
	 * parse cleanly.
	 */
	int button_width, button_height;
//  applet parameter control
	boolean bUseInitImage = true;
	/**
	 * Parameter-driven switches set in init; use_buttonframe can only turn its flag on, and the
	 * other flags here can only be turned off by a "false" value.
	 */
	boolean bUseButtonFrame = false;
	boolean bUseMouseOnImage = true;
	boolean bUseMouseDownImage = true;
	boolean bPortrait = true;
	/**
	 * Pixel gap between neighbouring buttons, settable by the button_step parameter.
	 */
	int buttom_step = 10;
	boolean bUseButtonMessage = true;
	
	/**
	 * Dialogs are created lazily by their open methods; PrintMonitorDlg alone is built in init,
	 * and init sets the other three back to null.
	 */
	TabBox PrintOption;
	MTTabBox ManagementTool;
	PrintMonitorBox PrintMonitorDlg;
	DropPrintBox DropPrintDlg;

/**
 * Tells the page the print option button is loading and runs the initial exchange. On success it
 * builds the TabBox once and raises or shows it. It then clears the busy flag and resets the page
 * button even when the exchange failed, so the button can be pressed again.
 */
public void openPrintOption( ) {
	SwitchButton(0, 2); // loading

	if ( readInitial() == true ) {
		if ( PrintOption == null ) {
			PrintOption = new TabBox( Def , this);
			PrintOption.setResizable( false );
		}
		if ( PrintOption.isShowing() ) {
			PrintOption.toFront();
		}
		else {
			PrintOption.setVisible(true);
			// The first show leaves bSizeSet untouched and only clears bFirstTime; every later
			// show sets bSizeSet before resizeTabBox.
			if ( bFirstTime != true ) {
				PrintOption.bSizeSet = true;
			}
			else {
				bFirstTime = false;
			}

			PrintOption.resizeTabBox();
			PrintOption.repaint();
		}
	}
	updownFlag( iPrintOption, false ); // off button
	SwitchButton(0, 0); // initial
}

/**
 * Opens spath in the browser frame named "QuickHelp"; it returns false only when the string is not
 * a well-formed URL, and any other failure is left to the applet context.
 */
public boolean showNowBrowser(String spath) {
	boolean	bRet = true;

	try {
		getAppletContext().showDocument( new URL( spath ), "QuickHelp" );
	}
	catch ( MalformedURLException e ) {
		System.out.println( "MalformedURLexcepton" + e );
		bRet = false;
	}
	return bRet;
}
/**
 * Paints the background, and the background image if enabled, into a fresh offscreen image and
 * copies it to the screen in one draw. Button bounds are also reset here on every repaint. With 50
 * by 50 buttons and a step of 10, portrait places them at y values 0, 60, 120 and 180, and
 * landscape places them at the same x values.
 */
public void paint( Graphics g ) {
	Image	ex;
	Graphics	offscreenG;
	
	ex = createImage(getSize().width, getSize().height);
	offscreenG = ex.getGraphics();
	offscreenG.setColor(getBackground());
	offscreenG.fillRect( 0, 0, getSize().width, getSize().height);
	if ( bUseBackGroundImage == true ) {
		offscreenG.drawImage(BackGroundImage, 0, 0, getSize().width, getSize().height, this);
	}
	int	iPointerY = 0;
	int	iPointerX = 0;
	int	spareX = 0;
	int spareY = 0;

	// The two-button format positions only the monitor and management buttons, side by side; the
	// print option and drop print buttons are not placed here.
	if ( bForScreen == true ) { // two button format
		MonitorButton.reshape( iPointerX , iPointerY , button_width , button_height );
		iPointerX += (buttom_step+button_width);
		ManaToolButton.reshape(iPointerX , iPointerY , button_width , button_height );
	}
	else {
		if ( bPortrait ) {
			PrintOptionButton.reshape( iPointerX , iPointerY , button_width , button_height );
			iPointerY += (buttom_step+button_height);
			MonitorButton.reshape( iPointerX , iPointerY , button_width , button_height );
			iPointerY += (buttom_step+button_height);
			ManaToolButton.reshape(iPointerX , iPointerY , button_width , button_height );
			iPointerY += (buttom_step+button_height);

			DropPrintButton.reshape(iPointerX , iPointerY , button_width , button_height );
		}
		else {
			PrintOptionButton.reshape( iPointerX , iPointerY , button_width , button_height );
			iPointerX += (buttom_step+button_width);
			MonitorButton.reshape( iPointerX , iPointerY , button_width , button_height );
			iPointerX += (buttom_step+button_width);
			ManaToolButton.reshape(iPointerX , iPointerY , button_width , button_height );
			iPointerX += (buttom_step+button_width);

			DropPrintButton.reshape(iPointerX , iPointerY , button_width , button_height );
		}
	}
	g.drawImage(ex, 0, 0, this);
	// The offscreen graphics and image are released after the copy, because a new buffer is
	// created on each paint.
	offscreenG.dispose();
	ex.flush();
}
/**
 * Calls a named script function in the page for button iButton, where 0 is print option, 1 is
 * monitor, 2 is management and 3 is drop print. iSwitch 1 calls the On function, 2 calls the
 * Loading function only when use_initimage is not "false", and any other value calls the Out
 * function. It does nothing when use_buttonmes is "false", and any exception from JSObject, such
 * as no script window, is printed and swallowed.
 */
public void SwitchButton(int iButton, int iSwitch) {
	if (bUseButtonMessage != true) {
		return;
	}
	try {
		JSObject jb;

		jb = JSObject.getWindow(this);
		switch (iButton ) {
			case 0:
				switch (iSwitch) {
					case 1:
						jb.eval("SwitchButtonImageOptionOn()");
						break;
					case 2:
						if (bUseInitImage == true) {
							jb.eval("SwitchButtonImageOptionLoading()");
						}
						break;
					default:
						jb.eval("SwitchButtonImageOptionOut()");
						break;
				}
				break;
			case 1:
				switch (iSwitch) {
					case 1:
						jb.eval("SwitchButtonImageMonitorOn()");
						break;
					case 2:
						if (bUseInitImage == true) {
							jb.eval("SwitchButtonImageMonitorLoading()");
						}
						break;
					default:
						jb.eval("SwitchButtonImageMonitorOut()");
						break;
				}
				break;
			case 2:
				switch (iSwitch) {
					case 1:
						jb.eval("SwitchButtonImageManaOn()");
						break;
					case 2:
						if (bUseInitImage == true) {
							jb.eval("SwitchButtonImageManaLoading()");
						}
						break;
					default:
						jb.eval("SwitchButtonImageManaOut()");
						break;
				}
				break;
			case 3:
				switch (iSwitch) {
					case 1:
						jb.eval("SwitchButtonImageDropprintOn()");
						break;
					case 2:
						if (bUseInitImage == true) {
							jb.eval("SwitchButtonImageDropprintLoading()");
						}
						break;
					default:
						jb.eval("SwitchButtonImageDropprintOut()");
						break;
				}
				break;
			default:
				break;
		}
	}
	catch ( Exception e )  {
		System.out.println( "SwitchButton err" + e );
	}
}
/**
 * Builds an ACTION_EVENT targeting the drop print button and hands it to a PollingThread set to
 * run once; the other makeOpenEvent methods do the same for their own buttons.
 */
public void makeOpenEventDropPrint() {
	PollingThread pl;
	pl = new PollingThread(new Event(DropPrintButton, Event.ACTION_EVENT, DropPrintButton), 1);
	pl.setOneTime(true);
	pl.start();
}
/**
 * Follows the same steps as openPrintOption for the drop folder dialog; the title is set on every
 * show because openManatool may reuse the same DropPrintBox with a different title.
 */
public void openDropPrint(  ) {

	SwitchButton(3, 2); // loading
	if ( readInitial() == true ) {
		if ( DropPrintDlg == null ) {
			DropPrintDlg = new DropPrintBox(Def, LogoImage, PrinterImage, RipImage, EfreetInit );
			DropPrintDlg.setResizable( false );
		}
		if ( DropPrintDlg.isShowing() ) {
			DropPrintDlg.toFront();
		}
		else {
			DropPrintDlg.setTitle( "\u30c9\u30ed\u30c3\u30d7\u30d5\u30a9\u30eb\u30c0\u8a2d\u5b9a" );
			DropPrintDlg.setResizable( false );
			DropPrintDlg.setVisible( true ); // show now
			DropPrintDlg.resizeDPBox();
			DropPrintDlg.repaint();
		}
	}
	updownFlag( iDropPrint, false ); // off button
	SwitchButton( 3, 0 ); // initial
}
/**
 * The monitor dialog normally exists already, since init creates it, so the null check only
 * matters if the field is cleared elsewhere; unlike the other boxes, it is not resized on show.
 */
public void openPrintMonitor(  ) {
	SwitchButton(1, 2); // loading
	if ( readInitial() == true ) {
		if ( PrintMonitorDlg == null ) {
			PrintMonitorDlg = new PrintMonitorBox(Def, LogoImage, PrinterImageStop, PrinterImageRun, EfreetInit);
			PrintMonitorDlg.setResizable( false );
		}
		if ( PrintMonitorDlg.isShowing() ) {
			PrintMonitorDlg.toFront();
		}
		else {
			PrintMonitorDlg.setTitle( "\u5370\u5237\u72b6\u6cc1" );
			PrintMonitorDlg.setVisible( true ); // show now
			PrintMonitorDlg.repaint();
		}
	}
	updownFlag( iPrintMonitor, false ); // off button
	SwitchButton(1, 0); // initial
}
/**
 * In screen mode the management button shares DropPrintDlg with openDropPrint, so one dialog
 * serves both and its title follows whichever method showed it last. Otherwise it lazily builds an
 * MTTabBox with iManaTabNum tabs and calls setFirstShowFromButton before each show.
 */
public void openManatool( ) {

	SwitchButton(2, 2); // loading
	if ( bForScreen == true ) {
		if ( readInitial() == true ) {
			if ( DropPrintDlg == null ) {
				DropPrintDlg = new DropPrintBox(Def, LogoImage, PrinterImage, RipImage, EfreetInit );
				DropPrintDlg.setResizable( false );
			}
			if ( DropPrintDlg.isShowing() ) {
				DropPrintDlg.toFront();
			}
			else {
				DropPrintDlg.setTitle("\u7ba1\u7406\u30c4\u30fc\u30eb" );
				DropPrintDlg.setResizable( false );
				DropPrintDlg.setVisible( true ); // show now
				DropPrintDlg.resizeDPBox();
				DropPrintDlg.repaint();
			}
		}
	}
	else {
		if ( readInitial() == true ) {
			if ( ManagementTool == null ) {
				ManagementTool = new MTTabBox( iManaTabNum , this, Def);
				ManagementTool.setResizable( false );
			}
			if ( ManagementTool.isShowing() ) {
				ManagementTool.toFront();
			}
			else {
			ManagementTool.setFirstShowFromButton();
			
			ManagementTool.setVisible(true);
			ManagementTool.resizeTabBox();
			ManagementTool.repaint();
			}
		}
	}
	updownFlag( iManaTool, false ); // off button
	SwitchButton( 2, 0 ); // initial
}
// This method initializes Efreet. 
public void init() {
	// The order of steps matters: Def must exist before the colour parameters write into
	// Def.DefFont, and every image must finish loading before the buttons and the monitor dialog
	// are built from them.
	String	TmpStr;

	Def = new DefineClass();
	System.out.println("Init Start");
	
	setLayout( null );
	setSize( iSizeX,iSizeY );
	bFirstTime = true;
	bDoneInitial = false;

	button_width = 50;
	button_height = 50;
	EfreetInit = new InitialClass();

	String javaVersion = System.getProperty( "java.version" );
	String javaVendor = System.getProperty( "java.vendor" );
	String osName = System.getProperty( "os.name" );

	// An exact match on the version, vendor and OS prefixes turns the MSIE5 flag on; a win_msie5
	// parameter read below still overrides that choice.
	if ( ((javaVersion.compareTo("1.1.4")) == 0) &&
		javaVendor.startsWith("Microsoft") &&
		osName.startsWith("Windows") ) {
		EfreetInit.setWinMSIE5Process( true );
	}

	// Each InitialClass switch follows one rule: the value "true", in any case, sets the flag, any
	// other value clears it, and an absent parameter leaves InitialClass's own default.
	if ((TmpStr = getParameter("DebugPrint")) != null) {
		if (TmpStr.equalsIgnoreCase("true")) {
			EfreetInit.setDebugPrint( true );
		}
		else {
			EfreetInit.setDebugPrint( false );
		}
	}
	if ((TmpStr = getParameter("win_msie4")) != null) {
		if (TmpStr.equalsIgnoreCase("true")) {
			EfreetInit.setWinMSIE4Process( true );
		}
		else {
			EfreetInit.setWinMSIE4Process( false );
		}
	}

	if ((TmpStr = getParameter("win_msie5")) != null) {
		if (TmpStr.equalsIgnoreCase("true")) {
			EfreetInit.setWinMSIE5Process( true );
		}
		else {
			EfreetInit.setWinMSIE5Process( false );
		}
	}
	if ((TmpStr = getParameter("force_win_msie4")) != null){
		if (TmpStr.equalsIgnoreCase("true")) {
			EfreetInit.setForceWinMSIE4Process( true );
		}
		else {
			EfreetInit.setForceWinMSIE4Process( false );
		}
	}
	if ((TmpStr = getParameter("mac_msie4")) != null){
		if (TmpStr.equalsIgnoreCase("true")) {
			EfreetInit.setMacMSIE4Process( true );
		}
		else {
			EfreetInit.setMacMSIE4Process( false );
		}
	}
	if ((TmpStr = getParameter("force_mac_msie4")) != null){
		if (TmpStr.equalsIgnoreCase("true")) {
			EfreetInit.setForceMacMSIE4Process( true );
		}
		else {
			EfreetInit.setForceMacMSIE4Process( false );
		}
	}
	if ((TmpStr = getParameter("doc_appear")) != null) {
		if (TmpStr.equalsIgnoreCase("true")) {
			EfreetInit.setAppearImageMoving( true );
		}
		else {
			EfreetInit.setAppearImageMoving( false );
		}
	}
	if ((TmpStr = getParameter("lookuptable")) != null) {
		if (TmpStr.equalsIgnoreCase("true")) {
			EfreetInit.setSendLookUpTable( true );
		}
		else {
			EfreetInit.setSendLookUpTable( false );
		}
	}
	if ((TmpStr = getParameter("docreprint")) != null) {
		if (TmpStr.equalsIgnoreCase("true")) {
			EfreetInit.setDocReprint( true );
		}
		else {
			EfreetInit.setDocReprint( false );
		}
	}
	if ((TmpStr = getParameter("refpreview")) != null) {
		if (TmpStr.equalsIgnoreCase("true")) {
			EfreetInit.setRefPreview( true );
		}
		else {
			EfreetInit.setRefPreview( false );
		}
	}	
	// Button initial from here
	if ((TmpStr = getParameter("use_backimage")) != null) {
		// Unlike the switches below, use_backimage can be turned either way.
		if (TmpStr.equalsIgnoreCase("true")) {
			bUseBackGroundImage = true;
		}
		else {
			bUseBackGroundImage = false;
		}
	}	
	if ((TmpStr = getParameter("use_buttonframe")) != null) {
		if (TmpStr.equalsIgnoreCase("true")) {
			bUseButtonFrame = true;
		}
	}	
	if ((TmpStr = getParameter("use_mouseonimage")) != null) {
		if (TmpStr.equalsIgnoreCase("false")) {
			bUseMouseOnImage = false;
		}
	}	
	if ((TmpStr = getParameter("use_buttonmes")) != null) {
		if (TmpStr.equalsIgnoreCase("false")) {
			bUseButtonMessage = false;
		}
	}	
	if ((TmpStr = getParameter("use_initimage")) != null) {
		if (TmpStr.equalsIgnoreCase("false")) {
			bUseInitImage = false;
		}
	}	
	if ((TmpStr = getParameter("use_mousedownimage")) != null) {
		if (TmpStr.equalsIgnoreCase("false")) {
			bUseMouseDownImage = false;
		}
	}	
	if ((TmpStr = getParameter("use_portrait")) != null) {
		if (TmpStr.equalsIgnoreCase("false")) {
			bPortrait = false;
		}
	}	
	if ((TmpStr = getParameter("backimage_name")) != null) {
		sBackGroundImage = TmpStr;
	}

	NumberValue	sn;
	int	iSize;

	// One NumberValue parses all three sizes, and noError is checked right after each parse, so a
	// value that fails to parse keeps the default.
	sn = new NumberValue();
	if ((TmpStr = getParameter("button_width")) != null) {
		iSize = sn.intValue ( TmpStr );
		if ( sn.noError() ) {
			button_width = iSize;
		}
	}	
	if ((TmpStr = getParameter("button_height")) != null) {
		iSize = sn.intValue ( TmpStr );
		if ( sn.noError() ) {
			button_height = iSize;
		}
	}	
	if ((TmpStr = getParameter("button_step")) != null) {
		iSize = sn.intValue ( TmpStr );
		if ( sn.noError() ) {
			buttom_step = iSize;
		}
	}	
	if ((TmpStr = getParameter("ForScreen")) != null) {
		if (TmpStr.equalsIgnoreCase("true")) {
			bForScreen = true;
		}
		// setIsScreen is called whenever the ForScreen parameter is present, passing false for any
		// value other than "true".
		EfreetInit.setIsScreen ( bForScreen );
	}
	// Button initial end
	// set codebase
	String scb = null;
	URL ucb = null;

	if ( (scb = getParameter("urlbase"))==null ) {
		scb = getCodeBase().getProtocol() + "://" + getCodeBase().getHost()+":"+ getCodeBase().getPort();
	}
	else {
		try {
			ucb = new URL(scb);
			System.out.println( "codebase:" + ucb.toString() );
		}
		catch ( MalformedURLException e ) {
			scb = getCodeBase().getProtocol() + "://" + getCodeBase().getHost()+":"+ getCodeBase().getPort();
		}
	}

	// set cgipath

	String scgi = null;
	if ( (scgi = getParameter("cgipath")) == null ) {
		Def.setCgiPath(scb+ "/scripts/");
	}
	else{
		Def.setCgiPath( scb + "/" + scgi + "/" );
	}

	Color col;

	if ((TmpStr = getParameter("background")) != null) {
		Def.DefFont.setBackGround( TmpStr );
	}
	if ((TmpStr = getParameter("foreground")) != null) {
		Def.DefFont.setForeGround( TmpStr );
	}
	if ((TmpStr = getParameter("button")) != null) {
		Def.DefFont.setButtonBackGround( TmpStr );
	}
	// back_color sets the applet's own background; without it the applet uses
	// Def.DefFont.BackGround, which the background parameter above may already have changed.
	if ((TmpStr = getParameter("back_color")) != null) {
		col = Def.DefFont.getColorStringConv( TmpStr );
		setBackground( col );
	}
	else {
		setBackground( Def.DefFont.BackGround );
	}
	System.out.println( "Env:" + javaVersion + "/" + javaVendor + "/" + osName );

	// Every image below is registered under tracker id 0, so the one waitForAll call covers them
	// all.
	mt = new MediaTracker ( this );

	EfreetStartImageUp = getImage(getDocumentBase(), sEfreetStartImageUp);
	mt.addImage ( EfreetStartImageUp ,0 );
	PrintStartImageUp = getImage(getDocumentBase(), sPrintStartImageUp);
	mt.addImage ( PrintStartImageUp ,0 );
	ManaStartImageUp = getImage(getDocumentBase(), sManaStartImageUp);
	mt.addImage ( ManaStartImageUp ,0 );
	DropStartImageUp = getImage(getDocumentBase(), sDropStartImageUp);
	mt.addImage ( DropStartImageUp ,0 );
	if ( bUseMouseOnImage == true ) {
		EfreetStartImageOn = getImage(getDocumentBase(), sEfreetStartImageOn);
		mt.addImage ( EfreetStartImageOn ,0 );
		PrintStartImageOn = getImage(getDocumentBase(), sPrintStartImageOn);
		mt.addImage ( PrintStartImageOn ,0 );
		ManaStartImageOn = getImage(getDocumentBase(), sManaStartImageOn);
		mt.addImage ( ManaStartImageOn ,0 );
		DropStartImageOn = getImage(getDocumentBase(), sDropStartImageOn);
		mt.addImage ( DropStartImageOn ,0 );
	}
	else {
		EfreetStartImageOn = null;
		PrintStartImageOn = null;
		ManaStartImageOn = null;
		DropStartImageOn = null;
	}
	if ( bUseMouseDownImage == true ) {
		EfreetStartImageDown = getImage(getDocumentBase(), sEfreetStartImageDown);
		mt.addImage ( EfreetStartImageDown ,0 );
		PrintStartImageDown = getImage(getDocumentBase(), sPrintStartImageDown);
		mt.addImage ( PrintStartImageDown ,0 );
		ManaStartImageDown = getImage(getDocumentBase(), sManaStartImageDown);
		mt.addImage ( ManaStartImageDown ,0 );
		DropStartImageDown = getImage(getDocumentBase(), sDropStartImageDown);
		mt.addImage ( DropStartImageDown ,0 );
	}
	else {
		EfreetStartImageDown = null;
		PrintStartImageDown = null;
		ManaStartImageDown = null;
		DropStartImageDown = null;
	}
	LogoImage = getImage(getDocumentBase(), sLogoImage);
	PrinterImage = getImage(getDocumentBase(), sPrinterImage);
	RipImage = getImage(getDocumentBase(), sRipImage);
	PrinterImageRun = getImage(getDocumentBase(), sPrinterImageRun);
	PrinterImageStop = getImage(getDocumentBase(), sPrinterImageStop);

	mt.addImage ( PrinterImageStop ,0 );
	mt.addImage ( PrinterImage ,0 );
	mt.addImage ( LogoImage ,0 );
	mt.addImage ( PrinterImageRun ,0 );
	mt.addImage ( RipImage ,0 );
	if ( bUseBackGroundImage == true ) {
		BackGroundImage = getImage(getDocumentBase(), sBackGroundImage);
		mt.addImage ( BackGroundImage ,0 );
	}
	TestImage = new Image[iTestImageNum];	
	TestImage[0] = getImage(getDocumentBase(), "TilingTrimmingImage.gif");
	mt.addImage ( TestImage[0] ,0 );
	TestImage[1] = getImage(getDocumentBase(), "NormalDummy.gif");
	mt.addImage ( TestImage[1] ,0 );
	TestImage[2] = getImage(getDocumentBase(), "RotateDummy.gif");
	mt.addImage ( TestImage[2] ,0 );
	TestImage[3] = getImage(getDocumentBase(), "MirrorDummy.gif");
	mt.addImage ( TestImage[3] ,0 );
	TestImage[4] = getImage(getDocumentBase(), "RotateMirrorDummy.gif");
	mt.addImage ( TestImage[4] ,0 );
	TestImage[5] = getImage(getDocumentBase(), "Rotate180DummyImage.gif");
	mt.addImage ( TestImage[5] ,0 );
	TestImage[6] = getImage(getDocumentBase(), "Rotate180MirrorDummyImage.gif");
	mt.addImage ( TestImage[6] ,0 );
	TestImage[7] = getImage(getDocumentBase(), "RotateRDummyImage.gif");
	mt.addImage ( TestImage[7] ,0 );
	TestImage[8] = getImage(getDocumentBase(), "RotateRMirrorDummyImage.gif");
	mt.addImage ( TestImage[8] ,0 );
	// checkAll(true) also counts failed or aborted images as done, so a missing file ends the wait
	// rather than looping. An interrupt returns from init early, and the buttons and monitor
	// dialog are then never created.
	while (!mt.checkAll(true)) {
		try {
			mt.waitForAll();
		}
		catch ( InterruptedException e ) {
			System.out.println("TabImage InterruptedException: " + e);
			return;
		}
		try {
			Thread.sleep(iWaitTime);
		}
		catch ( InterruptedException e ) {
			System.out.println("TabImage sleep InterruptedException: " + e);
			return;
		}
	}
	Def.TilingTrimmingImage = TestImage[0];
	Def.NormalDummyImage = TestImage[1];
	Def.RotateDummyImage = TestImage[2];
	Def.MirrorDummyImage = TestImage[3];
	Def.RotateMirrorDummyImage = TestImage[4];
	Def.Rotate180DummyImage = TestImage[5];
	Def.Rotate180MirrorDummyImage = TestImage[6];
	Def.RotateRDummyImage = TestImage[7];
	Def.RotateRMirrorDummyImage = TestImage[8];
	Def.LogoImage = LogoImage;

	// The seventh constructor argument is this applet when use_buttonmes is on and null otherwise;
	// the last argument is the button's index in SwitchButton's numbering.
	if ( bUseButtonMessage == true ) {
		PrintOptionButton = new ImageButtonThreeStatus ( EfreetStartImageUp,
			EfreetStartImageDown, EfreetStartImageOn, null, Def.DefFont.BackGround, bUseButtonFrame, this, 0);
		MonitorButton = new ImageButtonThreeStatus ( PrintStartImageUp,
			PrintStartImageDown, PrintStartImageOn, null, Def.DefFont.BackGround, bUseButtonFrame, this, 1);
		ManaToolButton = new ImageButtonThreeStatus ( ManaStartImageUp,
			ManaStartImageDown, ManaStartImageOn, null, Def.DefFont.BackGround, bUseButtonFrame, this, 2);
		DropPrintButton = new ImageButtonThreeStatus ( DropStartImageUp,
			DropStartImageDown, DropStartImageOn, null, Def.DefFont.BackGround, bUseButtonFrame, this, 3);
	}
	else {
		PrintOptionButton = new ImageButtonThreeStatus ( EfreetStartImageUp,
			EfreetStartImageDown, EfreetStartImageOn, null, Def.DefFont.BackGround, bUseButtonFrame, null, 0);
		MonitorButton = new ImageButtonThreeStatus ( PrintStartImageUp,
			PrintStartImageDown, PrintStartImageOn, null, Def.DefFont.BackGround, bUseButtonFrame, null, 1);
		ManaToolButton = new ImageButtonThreeStatus ( ManaStartImageUp,
			ManaStartImageDown, ManaStartImageOn, null, Def.DefFont.BackGround, bUseButtonFrame, null, 2);
		DropPrintButton = new ImageButtonThreeStatus ( DropStartImageUp,
			DropStartImageDown, DropStartImageOn, null, Def.DefFont.BackGround, bUseButtonFrame, null, 3);
	}
	add( PrintOptionButton );
	add( MonitorButton );
	add( ManaToolButton );
	add( DropPrintButton );


	// Built eagerly because readPrinterInfo reports failures through this dialog's showMessageBox
	// before any box has been opened.
	PrintMonitorDlg = new PrintMonitorBox( Def, LogoImage, PrinterImageStop, PrinterImageRun, EfreetInit);
	PrintMonitorDlg.setResizable( false );

	PrintOption = null;
	ManagementTool = null;
	DropPrintDlg = null;
	System.out.println("Init End");
}
/**
 * Stores one box's flag, then rebuilds the browser status line from all four flags. The busy
 * boxes' labels are joined by commas in a fixed order and a common suffix is appended. For
 * example, with print option and management busy, the result is the first label, a comma, the
 * third label and the suffix. When no flag is set, the status line is cleared.
 */
private void updownFlag( int iBox, boolean bUpDown ) {
	StringBuffer	sStatus;

	sStatus = new StringBuffer();
	switch ( iBox ) {
		case iPrintOption:
			bPrintOption = bUpDown;
			break;
		case iPrintMonitor:
			bPrintMonitor = bUpDown;
			break;
		case iManaTool:
			bManaTool = bUpDown;
			break;
		case iDropPrint:
			bDropPrint = bUpDown;
			break;
		default:
			break;
	}
	boolean bComma;
	bComma = false;
	if ( bPrintOption == true ) {
		sStatus.append( "\u5370\u5237\u8a2d\u5b9a" );
		bComma = true;
	}
	if ( bPrintMonitor == true ) {
		if ( bComma == true ) {
			sStatus.append( "," );
		}
		else {
			bComma = true;
		}
		sStatus.append( "\u5370\u5237\u72b6\u6cc1" );
	}
	if ( bManaTool == true ) {
		if ( bComma == true ) {
			sStatus.append( "," );
		}
		else {
			bComma = true;
		}

		sStatus.append( "\u7ba1\u7406\u30c4\u30fc\u30eb" );
	}
	if ( bDropPrint == true ) {
		if ( bComma == true ) {
			sStatus.append( "," );
		}
		sStatus.append( "\u30c9\u30ed\u30c3\u30d7\u30d7\u30ea\u30f3\u30c8" );
	}
	if ( bDropPrint == true || bManaTool == true || bPrintMonitor == true || bPrintOption == true ) {
		sStatus.append( "\u521d\u671f\u5316\u4e2d" );
		showStatus( sStatus.toString() );
	}
	else {
		showStatus( "" );
	}
}

public void makeOpenEventMonitor() {
	PollingThread pl;
	pl = new PollingThread(new Event(MonitorButton, Event.ACTION_EVENT, MonitorButton), 1);
	pl.setOneTime(true);
	pl.start();

}
public void makeOpenEventPrintOption() {
	PollingThread pl;
	pl = new PollingThread(new Event(PrintOptionButton, Event.ACTION_EVENT, PrintOptionButton), 1);
	pl.setOneTime(true);
	pl.start();
}
public void makeOpenEventManaTool() {
	PollingThread pl;
	pl = new PollingThread(new Event(ManaToolButton, Event.ACTION_EVENT, ManaToolButton), 1);
	pl.setOneTime(true);
	pl.start();
}

/**
 * Sends each button press to its box, setting the busy flag before calling the open method so a
 * second press is ignored until that method clears it. It always returns false, including for
 * targets other than the four buttons.
 */
public boolean action( Event event, Object arg ) {
	boolean	bRet = false;
	if ( event.target == PrintOptionButton ) {
		if ( bPrintOption == false ) {
			updownFlag( iPrintOption, true ); // on button
			openPrintOption();
		}
	}
	else if ( event.target == MonitorButton ) {
		if ( bPrintMonitor == false ) {
			updownFlag( iPrintMonitor, true ); // on button
			openPrintMonitor();
		}
	}
	else if ( event.target == ManaToolButton ) {
		if ( bManaTool == false ) {
			updownFlag( iManaTool, true ); // on button
			openManatool();
		}
	}
	else if ( event.target == DropPrintButton ) {
		if ( bDropPrint == false ) {
			updownFlag( iDropPrint, true ); // on button
			openDropPrint();
		}
	}
	return bRet;
}
/**
 * Sends Def.sEfreetInit through a CgiComm. A null reply fails at once, while an empty reply is
 * retried up to three times, for four requests in all. A non-empty reply is passed to
 * EfreetInit.setInitData, where an iValue of 0 means success. A negative iValue shows a generic
 * message with the code, and a positive one shows the returned name with the code. Every failure
 * both shows a message box and returns false.
 */
private boolean readPrinterInfo(){
	boolean bReadOk = true;
	CgiComm Comm;
	int iCount;

	Comm = new CgiComm( EfreetInit.isDebugPrint(), EfreetInit.isMacMSIE4(), Def );
	String	sReceive = new String();

	sReceive = Comm.sendCGIStr( Def.sEfreetInit, null );
	if ( sReceive == null ) {
	PrintMonitorDlg.showMessageBox(
		"\u30a2\u30d7\u30ea\u30b1\u30fc\u30b7\u30e7\u30f3\u306e\u521d\u671f\u5316\u306b\u5931\u6557\u3057\u307e\u3057\u305f\u3002" ,
		"\u30a2\u30d7\u30ea\u30b1\u30fc\u30b7\u30e7\u30f3\u306e\u521d\u671f\u5316"
	);
	return false;
	}
	iCount = 0;
	while ( ( sReceive.length() == 0 ) && ( iCount < 3 ) ) {
		iCount++;
		System.out.println( "PrintRetry " + iCount );
		sReceive = Comm.sendCGIStr( Def.sEfreetInit, null );
	}
	// Reaching this check with an empty reply means all three retries were used.
	if ( (iCount == 3) && ( sReceive.length() == 0 )  ) {
		PrintMonitorDlg.showMessageBox(
			"\u30a2\u30d7\u30ea\u30b1\u30fc\u30b7\u30e7\u30f3\u306e\u521d\u671f\u5316\u306b\u5931\u6557\u3057\u307e\u3057\u305f\u3002" ,
			"\u30a2\u30d7\u30ea\u30b1\u30fc\u30b7\u30e7\u30f3\u306e\u521d\u671f\u5316"
		);
		bReadOk = false;
	}
	else {
		StringInt	sni;

		sni = EfreetInit.setInitData( sReceive );
		if ( sni.iValue != 0 ) {
			if ( sni.iValue < 0 ) {
				PrintMonitorDlg.showMessageBox(
					"\u521d\u671f\u5316\u306b\u5931\u6557\u3057\u307e\u3057\u305f\u3002" + " " + sni.iValue,
					"\u30a2\u30d7\u30ea\u30b1\u30fc\u30b7\u30e7\u30f3\u306e\u521d\u671f\u5316"
				);
			}
			else {
				PrintMonitorDlg.showMessageBox(
					sni.sName + " " + sni.iValue,
					"\u30a2\u30d7\u30ea\u30b1\u30fc\u30b7\u30e7\u30f3\u306e\u521d\u671f\u5316"
				);
			}
			bReadOk = false;
		}
	}
	return bReadOk;
}
/**
 * Once the exchange succeeds, no further requests are sent; a failure leaves bDoneInitial false,
 * so the next open of any box tries again.
 */
public boolean readInitial() {
	// return	true if initial comunication OK
	//	or	false not yet done
	if ( bDoneInitial == false ) {

		if ( readPrinterInfo() == true ) {
			bDoneInitial = true;
		}
		else {
			bDoneInitial = false;
		}
	}
	return bDoneInitial;
}
}
