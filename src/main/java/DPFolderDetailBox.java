/*
 * Read-only, non-modal AWT dialog that shows the saved print settings of one drop folder.
 * show(int, Event) resets the per-folder state, selects the first paper unit and calls
 * readFolderDetail. That method requests the folder's settings string from the server through
 * CgiComm, splits it into key=value pairs joined by '&', and writes each recognised value into a
 * label's text or visibility; the dialog becomes visible only when parsing succeeds. Because the
 * layout is null, update positions the components by hand on each repaint and draws the sunken
 * boxes and value frames into an off-screen image before copying it to the window.
 * changeSelectUnit rescales the stored paper and trimming sizes whenever the unit choice changes,
 * and closing the dialog, like a failed read, re-posts the event given to show back to its own
 * target.
 */
import java.awt.Button;
import java.awt.Choice;
import java.awt.Component;
import java.awt.Dialog;
import java.awt.Event;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.Image;
import java.awt.Insets;
import java.awt.Label;
import java.awt.Rectangle;

public class DPFolderDetailBox extends Dialog
{
	private Insets WindowInsets;
	/**
	 * Event passed to show. It is re-posted to its own target when the dialog closes through the
	 * button or the window, or when readFolderDetail fails, so the caller's action resumes once
	 * this dialog is done.
	 */
	Event lost_event;
	/**
	 * Shared definitions used throughout: default font and colours, the CGI path for reading
	 * folders, the POFlag bit masks and shifts, and the CommFunc drawing helpers that update
	 * calls.
	 */
	DefineClass Def;
	/**
	 * Client-area size. setResize adds the current insets, so 520 x 670 becomes an outer size of
	 * 520+left+right by 670+top+bottom.
	 */
	int        iSizeX, iSizeY;
	int        iMinimumX, iMinimumY;
	boolean    bNestValidate;
	/**
	 * Metrics taken in the constructor right after setFont, so they measure the Def font.
	 */
	FontMetrics Fm;
	
	/**
	 * Off-screen buffer, rebuilt at the current dialog size on every update; the previous Graphics
	 * is disposed first.
	 */
	private Image offImg;
	private Graphics offG;

	/**
	 * iErrStatus takes the server's ErrStatus value; each show sets both back to zero.
	 */
	int           iDataSize, iErrStatus;
	/**
	 * Server message from wErrMessage; receiving it ends readFolderDetail with false.
	 */
	String        sErrMessage;
	/**
	 * Paper size exactly as the server sent it in HPaperSize and VPaperSize. changeSelectUnit only
	 * reads these values to produce display text, so they stay in server units.
	 */
	float         fPaperWidth = 0.0f, fPaperHeight = 0.0f;
	/**
	 * Trimming area: fx1/fy1 hold the origin from DTPosX/DTPosY, and fx2/fy2 hold the size from
	 * DTWidth/DTHeight, all in server units like the paper size.
	 */
	floatRect     trimmingsize;
	/**
	 * Set by the LayoutPrint key. When true, update places the layout caption plus the Preview row
	 * instead of the print-output caption, and the Preview branch shows Preview only if this flag
	 * is already set.
	 */
	boolean       bLayoutMode;
	/**
	 * Owner window. It supplies the insets used by update, the EfreetInit lookup tables, the
	 * scaling choice list, the modal check in handleEvent and the message box for server errors.
	 */
	DropPrintBox  dropbox;
	floatConvert  fconv = new floatConvert(); 
	
	/**
	 * Printer found for the wPname value, or null when the name is unknown. The POFlag branch
	 * reads it to decide which printer-dependent labels appear, so wPname has to come before
	 * POFlag in the response.
	 */
	PrinterInfoClass SelectedPrinterInfo = null;
	
	/**
	 * Caption/value pairs: each La label keeps fixed caption text, and its partner receives its
	 * text from readFolderDetail.
	 */
	Label      LaPrinterName, 
	           PrinterName;
	Label      LaPrinterResolution, 
	           PrinterResolution;
	Label      LaPaperSize, 
	           PaperSize;
	Label      LaPaperUnit;
	Label      LaInk, 
	           LaInkValue;
	Label      LaMedia,  
	           LaMediaValue;
	
	/**
	 * The only input besides CloseButton. Its item index goes straight to UnitConvert and to the
	 * suffix switch in changeSelectUnit.
	 */
	Choice     PaperUnit;
	
	/**
	 * Sizes the dialog so that, after the frame insets, the client area is iSizeX by iSizeY.
	 */
	public void setResize()
	{
		Insets insets = getInsets();
		setSize( iSizeX + insets.left + insets.right, 
			    iSizeY + insets.top + insets.bottom );
	}

	/**
	 * Creates every label with its caption, adds most of them to the dialog and fills the unit
	 * choice; bounds are left to update and show. The dialog is non-modal and uses the folder name
	 * both as its title and as the bold heading label.
	 */
	public DPFolderDetailBox(DropPrintBox dbox, String sFolderOTName, DefineClass d)
	{
		super(dbox,sFolderOTName,false);
		dropbox = dbox;
		Def = d;
		iSizeX = 520;
		iSizeY = 670;
		iMinimumX = 520;
		iMinimumY = 670;
		lost_event = null;
		bNestValidate = false;
		trimmingsize = new floatRect();

	    iDataSize     = 0;
	    iErrStatus    = 0;
		sErrMessage   = "";
		bLayoutMode   = false;

		// With a null layout nothing moves unless update or show reshapes it, so a component added
		// without a reshape call there keeps its zero-sized bounds.
		setLayout(null);
		setSize(iSizeX,iSizeY);
		// Child labels inherit this font and the colours below unless they set their own, as the
		// title and the two layout captions do.
		setFont(new Font(Def.DefFont.sFontName, Def.DefFont.iFontStyle, Def.DefFont.iFontSize));
		setBackground( Def.DefFont.BackGround );
		setForeground( Def.DefFont.ForeGround );
		Fm = getFontMetrics( getFont() );

		LaPrinterName = new Label("プリンタ");
		PrinterName   = new Label("");
		LaPrinterResolution = new Label("解像度 ");
		PrinterResolution   = new Label("");
		LaPaperSize   = new Label("用紙サイズ");
		PaperSize     = new Label("");
		LaPaperUnit   = new Label("単位");
		PaperUnit     = new Choice();
		LaInk         = new Label("インク");
		LaInkValue    = new Label("");
		LaMedia       = new Label("メディア");
		LaMediaValue  = new Label("");
		LaPaperWidth  = new Label( "幅" );
		LaPaperHeight = new Label( "高さ" );
		LaPaperWidthUnit  = new Label();
		LaPaperHeightUnit = new Label();
		PaperWidth        = new Label();
		PaperHeight       = new Label();
		LayoutPrintOn     = new Label( "レイアウト設定" );
		LayoutPrintOff    = new Label( "印刷出力" );
		Preview           = new Label();
		LaScaling         = new Label("スケーリング");
		LaScaleUnit       = new Label("％");
		LaScale           = new Label("スケール");
		Scaling           = new Label();
		ScaleBox          = new Label();
		RenderType        = new Label();
		ErrorDiffusion    = new Label();
		DropFolderDetailTitle = new Label( sFolderOTName );
		// The title is bold and two points above the default size; the two layout captions keep
		// the default style at that same larger size.
		DropFolderDetailTitle.setFont( new Font( Def.DefFont.sFontName, Font.BOLD, Def.DefFont.iFontSize + 2 ) );
		LayoutPrintOn.setFont( new Font( Def.DefFont.sFontName,  Def.DefFont.iFontStyle, Def.DefFont.iFontSize + 2 ) );
		LayoutPrintOff.setFont( new Font( Def.DefFont.sFontName,  Def.DefFont.iFontStyle, Def.DefFont.iFontSize + 2 ) );

		add( DropFolderDetailTitle );
		
		LaPrintMode=new Label("ジョブタイプ" );
		ChPrintMode=new Label("印刷＆カッティング");
		CbLeftCuttingData = new Label("カッティングデータを残さない");
		CbCropMark        = new Label("クロップマークを印刷しない");
		
		LaColorRender = new Label("色調整方法");
		// ColorLabel values get their default frame from the Def font settings before they are
		// added.
		ChColorRender = new ColorLabel("");
		LaColorRenderFile = new Label("色調整ファイル");
		ChColorRenderFile = new ColorLabel("");
		
		ChColorRenderFile.setDefaultFrame(Def.DefFont);
		ChColorRender.setDefaultFrame(Def.DefFont);

		add(LaColorRender);
		add(ChColorRender);
		add(LaColorRenderFile);
		add(ChColorRenderFile);
		
		CbNoEdge = new Label( "四辺フチなし入" );
		add(  CbNoEdge );
		LaPaperTray = new Label("用紙トレイ");
		add(LaPaperTray);
		ChPaperTray = new Label("");
		add(ChPaperTray);
		
		LaTrimming      = new Label( "" );
		LaTrimOrigin    = new Label( "原点" );
		LaTrimOffset    = new Label();
		LaTrimWidth     = new Label( "幅" );
		LaTrimHeight    = new Label( "高さ" );
		EdTrimWidth     = new Label();
		EdTrimHeight    = new Label();
		
		add( LaTrimming );
		add( LaTrimOrigin );
		add( LaTrimOffset );
		add( LaTrimWidth );
		add( LaTrimHeight );
		add( EdTrimWidth );
		add( EdTrimHeight );
		
		LaPaperGroupType = new Label( "用紙種類" );
		add( LaPaperGroupType );
		LaPaperGroupType2 = new Label( "ロール紙" );
		add( LaPaperGroupType2 );

		RenderName    = new Label();
		LaPrintQuality = new Label( "印刷方法" );
		PrintQuality  = new Label();
		MirrorPrint   = new Label();
		FrameLine     = new Label();
		FrameMark     = new Label();
		Nesting       = new Label();
		
		LaNestTime    = new Label();
		LaNestTime2   = new Label( "ネスティングのタイムアウト" );

		LaSmoothing   = new Label( "補間方式" );
		Smoothing     = new Label();
		LaOPIPrint    = new Label( "OPI印刷" );
		OPIPrint      = new Label();
		
		LaRotate      = new Label();
		
		LaCopyNum     = new Label();
		LaCopyNum2    = new Label( "印刷枚数" );
        LaThumbNail   = new Label();
        LaDocument    = new Label();
        LaDocName     = new Label();
        LaDocName2    = new Label( "貼付ドキュメント名" );
        LaText        = new Label();
        LaTextDate    = new Label();
        LaTextTime    = new Label();
        LaTextDocName = new Label();
        LaTextUserStr = new Label();
        LaTextUserStr2= new Label( "貼付文字列" );
        LaOverPrint   = new Label();
        LaPrintDirection = new Label();
        LaBitPerPlane    = new Label();
        CbOneBitTiff     = new Label( "1Bit TIFF入力対応" );
        LaMiddleResolution = new Label( "中間解像度", Label.CENTER );
        ChMiddleResolution = new Label( "", Label.CENTER );
        LaSmoothLevel      = new Label( "平滑化レベル", Label.CENTER );
        ChSmoothLevel      = new Label( "", Label.CENTER );
        LaLineNum          = new Label( "線数" );
        EdLineNum       = new Label( "", Label.CENTER );
        LaUsePlate      = new Label( "入力版設定" );
        CbUsePlate      = new Label( "" );
        LaJobType       = new Label( "ジョブタイプ", Label.CENTER );
        ChJobType       = new Label( "", Label.CENTER );
        CbTOne          = new Label( "", Label.CENTER );
        CbTKPrint       = new Label( "", Label.CENTER );
        
        add( CbTOne );
        add( CbTKPrint );
        add( CbOneBitTiff );
        add( LaMiddleResolution );
        add( ChMiddleResolution );
        add( LaSmoothLevel );
        add( ChSmoothLevel );
        add( LaLineNum );
        add( EdLineNum );
        add( LaUsePlate );
        add( CbUsePlate );
        add( LaJobType );
        add( ChJobType );

        add( LaOverPrint );
        add( LaPrintDirection );
        add( LaBitPerPlane );
        
        add(LaPrintMode);
        add(ChPrintMode);
        
		add( CbLeftCuttingData );
		add( CbCropMark );
		add( LaRotate );
		add( LaNestTime );
		add( LaNestTime2 );
		add( LaCopyNum );
		add( LaCopyNum2 );
        add( LaDocument );
        add( LaDocName );
        add( LaDocName2 );
        add( LaText );
        add( LaTextDate );
        add( LaTextTime );
        add( LaTextDocName );
        add( LaTextUserStr );
        add( LaTextUserStr2 );
		
		add( LaInk );
		add( LaInkValue );
		add( LaMedia );
		add( LaMediaValue );
		add( LaPrinterName );
		add( PrinterName );
		add( LaPrinterResolution );
		add( PrinterResolution );
		add( LaPaperSize );
		add( PaperSize );
		add( LaPaperUnit );
		add( PaperUnit );
		add( LaPaperWidth );
		add( LaPaperHeight );
		add( LaPaperWidthUnit );
		add( LaPaperHeightUnit );
		add( PaperWidth );
		add( PaperHeight );
		add( LayoutPrintOn );
		add( LayoutPrintOff );
		add( Preview );
		add( LaScaling );
		add( LaScaleUnit );
		add( LaScale );
		add( ScaleBox );
		add( Scaling );
		add( ErrorDiffusion );
		add( RenderType );
		add( LaPrintQuality );
		add( PrintQuality );
		add( MirrorPrint );
		add( Nesting );
		add( FrameLine );
		add( FrameMark );
		add( LaSmoothing );
		add( Smoothing );
		add( RenderName );
		add( LaOPIPrint );
		add( OPIPrint );

		// Button colours come from the Def button settings, separate from the label colours
		// inherited from the dialog.
		CloseButton = new Button("閉じる");
		CloseButton.setBackground( Def.DefFont.BuBack );
		CloseButton.setForeground( Def.DefFont.BuFore );
		add( CloseButton );
		
		PaperUnit.setBackground( Def.DefFont.ChBack );
		PaperUnit.setForeground( Def.DefFont.ChFore );
		// Item order fixes the indexes: 0 millimetres, 1 points, 2 inches, matching the cases in
		// changeSelectUnit.
		PaperUnit.addItem("ミリメートル(mm)");
		PaperUnit.addItem("ポイント(point)");
		PaperUnit.addItem("インチ(inch)");

		SelectedPrinterInfo = null;
	}

	/**
	 * Recomputes every size label from the stored server values in the unit now selected. Each
	 * value goes through UnitConvert.convToUnit with the choice index. The paper size gets its
	 * unit in separate labels, the trim size has the unit appended, and the trim origin is written
	 * as "x,y" with no unit. Called from show before reading, at the end of readFolderDetail, and
	 * on each PaperUnit action.
	 */
	public void changeSelectUnit()
	{
		float fWidth = 0.0f, fHeight = 0.0f;
		UnitConvert unit_convert = new UnitConvert(Def);
		String sUnit = "";
		fWidth  = unit_convert.convToUnit( fPaperWidth,  PaperUnit.getSelectedIndex() );
		fHeight = unit_convert.convToUnit( fPaperHeight, PaperUnit.getSelectedIndex() );
		
		PaperHeight.setText( fconv.toString( fHeight ) );
		PaperWidth.setText(  fconv.toString( fWidth ) );
		
		// Indexes 1 and 2 name points and inches; every other index, including 0, falls to the
		// millimetre suffix.
		switch ( PaperUnit.getSelectedIndex() )
		{
			default:
				sUnit = "mm";	
				break;
			case 1:
				sUnit = "point";	
				break;
			case 2:
				sUnit = "inch";	
				break;
		}

		LaPaperWidthUnit.setText( sUnit );
		LaPaperHeightUnit.setText( sUnit );
		LaTrimOffset.setText( fconv.toString(unit_convert.convToUnit( trimmingsize.fx1, PaperUnit.getSelectedIndex() )) + "," +
		    			  fconv.toString(unit_convert.convToUnit( trimmingsize.fy1, PaperUnit.getSelectedIndex() )) );
		EdTrimHeight.setText( fconv.toString(unit_convert.convToUnit( trimmingsize.fy2, PaperUnit.getSelectedIndex() )) + sUnit );
		EdTrimWidth.setText(  fconv.toString(unit_convert.convToUnit( trimmingsize.fx2, PaperUnit.getSelectedIndex() )) + sUnit );
	}
		
	/**
	 * Sends painting through update so both paths draw the whole buffered frame instead of first
	 * clearing the window as the default update would.
	 */
	public void paint(Graphics g) {

		update(g);
	}

	/**
	 * Rebuilds the off-screen image, repositions the components with reshape, draws the boxes and
	 * value frames into the image and then copies it to the window. Component positions add the
	 * owner's insets taken from dropbox, while the frames are drawn in image coordinates that
	 * reach the window offset by this dialog's own insets.
	 */
	public void update(Graphics g) {
	
		if ( offG != null ) offG.dispose();
		offImg=createImage( getSize().width,getSize().height);
		offG=offImg.getGraphics();
		offG.setColor( Def.DefFont.BackGround );
	 	offG.fillRect(0,0,getSize().width, getSize().height);

		int x, y, w, h;
		int ld = 5;  // 行の間隔
		int lineheight = 20;
		int pos = 20;
		int a1 = 70;
		int a3 = 100;
		int a5 = 110;
		// Width of the horizontal rules drawn above and below the colour-adjustment row.
		int bw = 460;

		Insets in = dropbox.getWindowInsets();
		// Title at (20,10), 300 wide; x then advances by w=80 to indent the mode captions.
		x = pos;  y = 10; w = 80; h = lineheight;
		DropFolderDetailTitle.reshape(x+in.left,y+in.top,300,h);

		// The mode caption row starts at y = 10+20+5 = 35.
		x += w; y = y + h + ld;
		// Layout mode uses two rows (caption at 35, Preview at 60) and print-output mode uses one.
		// The else branch still adds one row step, so both paths reach y = 60+30 = 90 at the first
		// box.
		if ( bLayoutMode == true )
		{
			LayoutPrintOn.reshape(x+in.left,y+in.top,190-1,h);
			y += h + ld;
			Preview.reshape(x+in.left,y+in.top,190-1,h);
		}
		else
		{
			LayoutPrintOff.reshape(x+in.left,y+in.top,190-1,h);
			y += h + ld;
		}

		y += h+10;
		// Printer box begins 5 pixels above the first row, at 85, and is h*5+20 = 120 high to hold
		// five rows.
		int y0 = y-5;
		Def.CommFunc.drawDarkLightBox(offG,pos-10,y0,500,h*5+20);
		
		x = pos;
		// Printer row at y=90. Each value frame is drawn one pixel outside its value label.
		LaPrinterName.reshape(x+in.left,y+in.top,a1-1,h);
		x += a1+5;
		PrinterName.reshape(x+in.left,y+in.top,180-1,h);
		Def.CommFunc.drawDarkLightRect(offG,x-1,y-1,180,h);	
		x += (180+15);
		LaPrinterResolution.reshape(x+in.left,y+in.top,60,h);
		x += 60+5;
		PrinterResolution.reshape(x+in.left,y+in.top,120,h);
		Def.CommFunc.drawDarkLightRect(offG,x-1,y-1,120,h);

		x = pos;
		y = y+h+5;
		LaInk.reshape(x+in.left,y+in.top,70,h);
		x += (70+5);
		LaInkValue.reshape(x+in.left,y+in.top,220,h);
		Def.CommFunc.drawDarkLightRect(offG,x-1,y-1,220,h);	
		x += (220+5);
		LaCopyNum2.reshape(x+in.left, y+in.top,70,h);
		x += 70+4;
		LaCopyNum.reshape(x+in.left,y+in.top,70,h);
		Def.CommFunc.drawDarkLightRect(offG,x-1,y-1,70,h);	
		
		x = pos;
		y = y+h+5;		
		LaMedia.reshape(x+in.left, y+in.top,70,h);
		x += (70+5);
		LaMediaValue.reshape(x+in.left,y+in.top,220,h);	
		Def.CommFunc.drawDarkLightRect(offG,x-1,y-1,220,h);	

		// Paper-tray and print-mode labels share the same bounds here; the POFlag branch of
		// readFolderDetail decides which of them are visible.
		x += (220+5);
		LaPaperTray.reshape(x+in.left,y+in.top,60,h);
		LaPrintMode.reshape(x+in.left,y+in.top,60,h);
		x += (60+5);		
		ChPaperTray.reshape(x+in.left,y+in.top,120,h);
		ChPrintMode.reshape(x+in.left,y+in.top,120,h);
		
		// From here rows advance by h+2 instead of h+5: the direction row sits at 162 and the
		// bit-plane row at 184.
		x = pos;
		y = y+h+2;		
		LaPrintDirection.reshape(x+in.left,y+in.top,200,h);
		x += (200+10);	
		LaPaperGroupType.reshape(x+in.left,y+in.top,65,h);
		x += (65+10);	
		
		CbLeftCuttingData.reshape(x+in.left,y+in.top,170,h);		
		
		x = pos;
		y = y+h+2;
		LaBitPerPlane.reshape(x+in.left,y+in.top,200,h);
		x += (200+15);
		LaPaperGroupType2.reshape(x+in.left,y+in.top,60,h);
		x += (60+10);
		// The no-edge and crop-mark labels also overlap, and visibility again decides which one
		// shows.
		CbNoEdge.reshape(x+in.left,y+in.top,170,h);
		CbCropMark.reshape(x+in.left,y+in.top,170,h);
		
		
		x = pos-10;
		// Second row of boxes starts at 85+120+5 = 210. The paper-size box is 295 wide, and the
		// scaling box to its right at x=310 is 200 wide; both are 65 high.
		y0 = y0+h*5+20+5;
		Def.CommFunc.drawDarkLightBox(offG,x,y0,295,65);
		x = pos;
		// Paper-size row at 184+20+17 = 221; y1 keeps this value so the scaling column can start
		// on the same row.
		y = y+h+17;
		int y1 = y;  // 用紙サイズ行の位置

		LaPaperSize.reshape(x+in.left,y+in.top,a5-1,lineheight);
		x = x+a5+10;
		PaperSize.reshape(x+in.left,y+in.top,155-1,lineheight);
		Def.CommFunc.drawDarkLightRect(offG,x-1,y-1,155,lineheight);
		x = pos;
		y = y+lineheight+10;
		LaPaperWidth.reshape(x+in.left,y+in.top,25-1,lineheight);
		x = x+25;
		PaperWidth.reshape(x+in.left,y+in.top,60-1,lineheight);
		Def.CommFunc.drawDarkLightRect(offG,x-1,y-1,60,lineheight);
		x = x+60+2;
		LaPaperWidthUnit.reshape(x+in.left, y+in.top,40-1,h);
		x = x+40+5;
		
		LaPaperHeight.reshape(x+in.left,y+in.top,40-1,lineheight);
		x = x+40;
		PaperHeight.reshape(x+in.left,y+in.top,a1-10-1,lineheight);
		Def.CommFunc.drawDarkLightRect(offG,x-1,y-1,a1-10,lineheight);
		x = x+a1-10+2;
		LaPaperHeightUnit.reshape(x+in.left, y+in.top,40-1,h);

		x = pos-10+295+5;
		int bx = x;  // スケーリング枠の左端
	
		Def.CommFunc.drawDarkLightBox(offG,x,y0,200,65);
		x += 5;
		y = y1;
		LaScaling.reshape(x+in.left,y+in.top,80-1,h);
		x = x+80+1;
		Scaling.reshape(x+in.left,y+in.top,a3-1,lineheight);
		Def.CommFunc.drawDarkLightRect(offG,x-1,y-1,a3,lineheight);	
		y += h+10;
		x = bx+25;
		LaScale.reshape(x+in.left,y+in.top,60-1,lineheight);
		x = x+60+1;
		ScaleBox.reshape(x+in.left,y+in.top,50-1,lineheight);
		Def.CommFunc.drawDarkLightRect(offG,x-1,y-1,50,lineheight);
		x = x+50+2;
		LaScaleUnit.reshape(x+in.left, y+in.top,30-1,h);
		
		// Third box at 210+65+5 = 280, 500 by 220, holding the rendering, trimming and quality
		// columns.
		Def.CommFunc.drawDarkLightBox(offG,pos-10,y0+65+5,500,220);
		x=pos;
		// Rendering column starts at 251+20+22 = 293, which y0 saves for the right-hand columns,
		// with RenderType raised 5 pixels to 288.
		y=y+h+22;
		y0=y;
		y = y-5;
		RenderType.reshape(x+in.left,y+in.top,180-1,h);
		x = x+5;
		y = y+h+1;
		RenderName.reshape(x+in.left,y+in.top,180-1,h);
		Def.CommFunc.drawDarkLightRect(offG,x-1,y-1,180,lineheight);
		
		y = y+lineheight+1;
		LaOverPrint.reshape(x+in.left,y+in.top,180-1,h);	
		
		y = y+lineheight+1;
		LaTrimming.reshape(x+in.left, y+in.top,180-1,h);
		
		y = y+lineheight+1;
		w = 80;
		LaTrimOrigin.reshape(x+in.left, y+in.top, w-1, h);
		LaTrimOffset.reshape(x+w+in.left, y+in.top, w+20, h);
		
		x = pos;
		y = y+lineheight+1;
		w = 40;
		LaTrimWidth.reshape(x+in.left, y+in.top, w-1, h);
		x += w;
		w = 70;
		EdTrimWidth.reshape(x+in.left, y+in.top, w-1, h);
		x += w;
		w = 40;
		LaTrimHeight.reshape(x+in.left, y+in.top, w-1, h);
		EdTrimHeight.reshape(x+w+in.left, y+in.top, 70-1, h);
		
		// Middle-column captions sit at x=240 and their values at x=370, in rows 25 apart from y0:
		// quality 293, interpolation 318, OPI 343, nesting 368, timeout caption 393.
		x = 230+10;
		y = y0;
		LaPrintQuality.reshape(x+in.left,y+in.top,120-1,h);
		y = y+lineheight+5;
		LaSmoothing.reshape(x+in.left,y+in.top,120-1,h);	
		y = y+h+5;
		LaOPIPrint.reshape(x+in.left,y+in.top,120-1,h);
		y = y+h+5;
		Nesting.reshape(x+in.left,y+in.top,120-1,h);
		y += (h+5);
		LaNestTime2.reshape(x+in.left,y+in.top,190-1,h);
		
		x = 350+20;
		y = y0;
		PrintQuality.reshape(x+in.left,y+in.top,130-1,h);
		Def.CommFunc.drawDarkLightRect(offG,x-1,y-1,130,lineheight);
		y=y+lineheight+5;
		Smoothing.reshape(x+in.left,y+in.top,130-1,h);
		Def.CommFunc.drawDarkLightRect(offG,x-1,y-1,130,lineheight);
		y=y+lineheight+5;
		OPIPrint.reshape(x+in.left,y+in.top,130-1,h);
		Def.CommFunc.drawDarkLightRect(offG,x-1,y-1,130,lineheight);
		// Skips the nesting row so the timeout value at x=430 lines up with its caption at y=393.
		y=y+h+5 + h+5;
		
		x += 70-10;
		
		LaNestTime.reshape(x+in.left,y+in.top,a3-50-1,lineheight);
		Def.CommFunc.drawDarkLightRect(offG,x-1,y-1,a3-50,lineheight);
		y = y + lineheight;
		
		
		// Rules above and below the colour-adjustment row, bw=460 wide, starting at x=29.
		Def.CommFunc.drawHorizontalLine( offG, 30-1 , y+5-1, bw );	
		y = y + h/2;
		x = pos;
		int a6 = 75;
		LaColorRender.reshape(x+in.left,y+in.top,a6,lineheight);
		x += a6+5;
		a6 = 130;
		ChColorRender.reshape(x+in.left,y+in.top,a6,lineheight);
		x += a6+20;
		a6 = 95;
		LaColorRenderFile.reshape(x+in.left,y+in.top,a6,lineheight);
		x += a6+5;
		a6 = 140;
		ChColorRenderFile.reshape(x+in.left,y+in.top,a6,lineheight);

		Def.CommFunc.drawHorizontalLine( offG, 30-1 , y-1+h+5, bw );
		
		y = y+9+lineheight;
		x=pos;
		
		w=190;
		
		// Each column stacks two labels, the second 2 pixels below the first; the right column is
		// 40 pixels past the left column's 190 width.
		FrameLine.reshape(x+in.left,y+in.top,w,lineheight);
		MirrorPrint.reshape(x+in.left,y+in.top+lineheight+2,w,lineheight);
		
		x=x+w+40;
		FrameMark.reshape(x+in.left,y+in.top,w,lineheight);
		LaRotate.reshape(x+in.left,y+in.top+lineheight+2,w,lineheight);
		
		x = pos-10;
		// Bottom-left box for text and document attachment starts 52 below the frame rows and is
		// 217 by 141; the right box at x=235, drawn later with the same top, is 275 by 121.
		y1=y+h+32;
		Def.CommFunc.drawDarkLightBox(offG,x,y1,217,141);
		
		x=pos;
		y=y+lineheight*2+20;
		y0=y;
		w=200;
		

		LaText.reshape(x+in.left, y+in.top,w-1, h);
		y+=lineheight+1;
		LaTextDate.reshape(x+in.left, y+in.top, 89, h);
		LaTextTime.reshape(x+95+in.left, y+in.top, 89, h);
		
		y+=lineheight+1;
		LaTextDocName.reshape(x+in.left, y+in.top, w-1, h);
		
		y+=(lineheight+1);
		
		LaTextUserStr2.reshape(x+in.left, y+in.top, 74, h);
		LaTextUserStr.reshape(x+77+in.left, y+in.top, 119, h);
		Def.CommFunc.drawDarkLightRect(offG,x+80-4,y-1,120,lineheight);	
		
		y+=(lineheight+1);
		LaDocument.reshape(x+in.left, y+in.top,w-1, h);
		

		y+=(lineheight+1);
		LaDocName.reshape(x+in.left, y+in.top,w-1, h);
		Def.CommFunc.drawDarkLightRect(offG,x-1,y-1,w,lineheight);	
		
		Def.CommFunc.drawDarkLightBox(offG,pos+215,y1,275,121);
		
		x = pos+w+20;
		int x1 = x;  // 右側の欄の左端
		y=y0;
		w=150;
		CbOneBitTiff.reshape(x+in.left,y+in.top,w-1,lineheight);
		x = x + w +10;
		w = 30;
		LaLineNum.reshape(x+in.left,y+in.top,w-1,lineheight);
		EdLineNum.reshape(x+w+in.left,y+in.top,w-1,lineheight);
		y+=lineheight+2;
		x = x1;
		w = 80;
		LaMiddleResolution.reshape(x+in.left,y+in.top,w-1,lineheight);
		x+=w;
		LaSmoothLevel.reshape(x+in.left,y+in.top,w-1,lineheight);
		LaJobType.reshape(x+w+in.left,y+in.top,107-1,lineheight);
		y+=(lineheight+2);
		x = x1;
		ChMiddleResolution.reshape(x+in.left,y+in.top,w-1,lineheight);
		x+=w;
		ChSmoothLevel.reshape(x+in.left,y+in.top,w-1,lineheight);
		ChJobType.reshape(x+w+in.left,y+in.top,107-1,lineheight);
		y+=(lineheight+2);
		x = x1;
		w = 110;
		CbTOne.reshape(x+in.left,y+in.top,w-1,lineheight);
		CbTKPrint.reshape(x+w+5+in.left,y+in.top,w-1,lineheight);
		x+=5;
		y+=(lineheight+2);
		w = 80;
		LaUsePlate.reshape(x+in.left,y+in.top,w-1,lineheight);
		CbUsePlate.reshape(x+w+5+in.left,y+in.top,180-1,lineheight);
		
		
		// Close button sits 100 pixels in from the right edge, so with a width of 520 it lands at
		// x=420, and 32 pixels below the last settings row.
		w = 70;
		x = getSize().width - w - 30;
		y += 7;
		CloseButton.reshape(x+in.left,y+lineheight+5+in.top,w,lineheight);
		
		// Copies the finished buffer to the window at this dialog's insets in a single drawImage
		// call.
		g.drawImage(offImg,getInsets().left,getInsets().top,this);
	}
    public void validate()
    {
    	super.validate();
    }
    
	/**
	 * Shows the folder with no event to re-post afterwards.
	 */
	public void show(int iFolderNo)
	{
		show(iFolderNo, null);
	}
	/**
	 * Disables the owner's components, clears the per-folder state and the unit selection, then
	 * reads the folder; the dialog becomes visible only when reading returns true. Fields not
	 * cleared here, such as the stored paper and trim sizes and the label texts, keep their
	 * earlier values until a key in the new response replaces them.
	 */
	public void show(int iFolderNo, Event event)
	{
		dropbox.disableComponent();
		lost_event = event;
		bNestValidate = false;
		
		iDataSize     = 0;
		iErrStatus    = 0;
		sErrMessage   = "";
		bLayoutMode   = false;
		
		SelectedPrinterInfo = null;
		
		// Back to millimetres before reading. This first changeSelectUnit still formats whatever
		// sizes were stored before.
		PaperUnit.select( 0 );
		changeSelectUnit();
		if ( readFolderDetail( iFolderNo ) )
		{
			super.setVisible(true);
			Insets in = getInsets();
			// The unit caption and choice are placed only here, after the dialog becomes visible,
			// using this dialog's own insets; update never moves them.
			LaPaperUnit.reshape(350+in.left, 10+in.top, 70-1, 20);
			PaperUnit.reshape(350+in.left, 10+20+in.top, 140-1, 20);
		}else
		{
			// On a failed read the dialog stays hidden and the pending event goes straight back to
			// its target.
			if ( lost_event != null )
			{
				((Component) lost_event.target).postEvent( lost_event );
			}
		}
	}
	/**
	 * Close hides the dialog and hands back the saved event, returning true to consume the action.
	 * A unit change refreshes the size labels but returns false, so the action keeps propagating.
	 */
	public boolean action(Event event, Object arg){

		Object target = event.target;


		if ( target == CloseButton )
		{
			setVisible(false);
			repaint();
			if ( lost_event != null )
			{
				((Component) lost_event.target).postEvent( lost_event );
			}
			return true;
		}else
		if ( target == PaperUnit )
		{
			changeSelectUnit();
		}

		return false;
	}
	public boolean handleEvent(Event event) {
		// Any event is consumed without handling whenever dropbox.checkModalDialog(this) returns
		// true.
		if ( dropbox.checkModalDialog( this ) == true ) return true;
		
		switch ( event.id )
		{
			// Closing the window acts exactly like the close button.
			case Event.WINDOW_DESTROY:
				setVisible(false);
				repaint();
				if ( lost_event != null )
				{
					((Component) lost_event.target).postEvent( lost_event );
				}
				return true;
			// Applies only in the Mac MSIE4 environment and only to expose events aimed at this
			// dialog itself.
			case Event.WINDOW_EXPOSE:
				if ( dropbox.EfreetInit.isMacMSIE4() == true )
				{
					if ( event.target == this )
					{
						// 再描画させるため一度ずらしてから戻す
						Rectangle rect = bounds();
						reshape( rect.x - 1, rect.y, rect.width + 1, rect.height );
						reshape( rect.x, rect.y, rect.width, rect.height );
					}
				}
				break;
		}
		return super.handleEvent(event);
	}

	/**
	 * Fetches and parses the folder's settings. The request is Def.sFolderRead followed by
	 * "?FolderNo=" and the number, and the response is a run of key=value pairs joined by '&'.
	 * Each pair is decoded and dispatched by exact key comparison; some branches only set local
	 * flags that later keys depend on, so the order of keys matters. Returns false with the rest
	 * unparsed as soon as wErrMessage appears. Otherwise it fills the middle-resolution label,
	 * refreshes the size labels and returns true, which is also the result for an empty response.
	 */
	private synchronized boolean readFolderDetail( int iFolderNo )
	{
		CgiComm comm = new CgiComm( dropbox.EfreetInit.isDebugPrint(), dropbox.EfreetInit.isMacMSIE4(), Def );
		String sDocStr;
		String sPrintOption;
		sPrintOption = "FolderNo=" + iFolderNo;
		
		sDocStr = comm.sendCGIStr( Def.sFolderRead + "?" + sPrintOption , null );
	
		int    iNo, l;
		int    iVal;

        int    HResolution = 0, VResolution = 0;           // 中間解像度
        int    iPrnHResolution = 0, iPrnVResolution = 0;   // プリンタ解像度
        boolean    bFlag     = false;   // キーワードに数字が付いていた
	    boolean b;
	    // Render mode defaults to error diffusion, so wErrDiff names the renderer unless an
	    // earlier ErrorDiffusion key turned that mode off.
	    boolean bErrDiffusion = true;
		// Cleared by Scaling values 0 and 1, which makes later VScale/HScale keys leave the scale
		// box blank.
		boolean ScalingFlag = true;
        // Set by PLDocPrn, and read by PLDocPos, so the print flag must come before the position;
        // bTextPrint below pairs PLTextPrn with PLTextPos the same way.
        boolean BDocPrn     = false;
        boolean bTextPrint   = false;
	    // Never changed from 0; passed to getCorrectTab as the tab index.
	    int    iTabIndex    = 0;
	    StringBuffer          sValueBuff;
	    StringBuffer          sKeyTBuff;
	    StringBuffer		  sNumTBuff;
	    // Builds the resolution text across two keys: Pdpi=720 appends "720", then PVdpi=720
	    // appends "x720dpi", giving "720x720dpi".
	    StringBuffer		  sTmpBuff     = new StringBuffer();
	    String		  sKeyWord;
	    String		  Text;
	    // One-character array, so the current character can be appended through new String(a).
	    char[] a = new char[1];
	    float     fVal1;
	    NumberValue nConv = new NumberValue();

	    for ( iNo = 0, l = sDocStr.length(); iNo < l; )  // 項目数分繰り返し
	    {
			sValueBuff = new StringBuffer();   // クリアー
			sKeyTBuff  = new StringBuffer();   // クリアー
			sNumTBuff  = new StringBuffer();   // クリアー
	    	
			// まずワイド文字列かどうかのチェック
			a[0] = sDocStr.charAt( iNo );
			// A key whose first character is w or W carries a wide-character value, decoded by
			// convUniToString instead of convPerToString.
			if ( a[0] == 'w' || a[0] == 'W' )
			{
				b = true;
			}else
			{
				b = false;
			}
			
			// キーワードをバッファに入れる
			// '='が来るか数字が来るかでwhileが終わる
			while ( a[0] != '=' && iNo < l && ( a[0] < '0' || a[0] > '9' ) )
			{
				sKeyTBuff.append( new String( a ) );
				iNo++;
				if ( iNo < l ) a[0] = sDocStr.charAt( iNo );
			}
			// キーワードに数字がある場合
			// バッファに入れる
			while ( iNo < l && a[0] >= '0' && a[0] <= '9' )
			{
				bFlag = true;
				sNumTBuff.append( new String( a ) );
				iNo++;
				if ( iNo < l ) a[0] = sDocStr.charAt( iNo );
			}
			
			// Skips one character, which in well-formed input is '=' whether or not digits came
			// before it.
			iNo++;  // '='の次へ
			// Reaching the end counts as '&', so a trailing "Key=" is treated as a missing value.
			a[0] = ( iNo < l ) ? sDocStr.charAt( iNo ) : '&';
    		if ( a[0] == '&' )   // 数値の指定がない
			{
			    // With no value the key is cleared, so the empty keyword matches no branch and the
			    // pair is ignored.
			    sKeyTBuff = new StringBuffer( "" );
			}else
			// '&'を示す値まで
			while ( a[0] != '&' && iNo < l )
			{
				sValueBuff.append( new String( a ) );
				iNo++;
				if ( iNo < l ) a[0] = sDocStr.charAt( iNo );
			}

			// Steps over the '&'; at the end of the string iNo is already l and the loop exits.
			if ( iNo < l ) iNo++;
			// ---文字列化---
			if ( b == true )
			{
	            Text      = comm.convUniToString( sValueBuff.toString() ); // ワイド文字用
			} else
			{
	            Text      = comm.convPerToString( sValueBuff.toString() );
			}
			sKeyWord  = comm.convPerToString( sKeyTBuff.toString() );
			if ( bFlag == true )
			{
				comm.convPerToString( sNumTBuff.toString() );
				bFlag = false;
			}

			// Keywords are compared for exact equality; unknown keys fall through without effect.
			if ( sKeyWord.compareTo( "ErrStatus" ) == 0 )    // サーバーエラー
			{
		        iVal = nConv.intValue( Text );
		        if ( nConv.noError() ) iErrStatus = iVal;
		        else System.out.println( "NumberFormatException" );
			}else
			if ( sKeyWord.compareTo( "wErrMessage" ) == 0 )    // サーバーエラーメッセージ
			{
		        sErrMessage = Text;
		        // Shows the server message and stops parsing: labels filled so far keep their new
		        // text, and show keeps the dialog hidden.
		        dropbox.showMessageBox( sErrMessage, "ドロップフォルダ詳細" );
		        return false;
			}else
			if ( sKeyWord.compareTo( "wPname" ) == 0 )    // プリンタ名
			{
		        // The printer lookup also stores SelectedPrinterInfo for the POFlag branch.
		        if ( ( SelectedPrinterInfo = dropbox.EfreetInit.getPrinterNameInfo( Text ) ) != null )
		        {
		        	PrinterName.setText( Text );
		        }else
		        {
		        	PrinterName.setText( "プリンタが見つかりません。" );
		        }
			}else
			if ( sKeyWord.compareTo( "wPink" ) == 0 )			//インク
			{
				LaInkValue.setText( Text );
			}else
			if ( sKeyWord.compareTo( "wPmedia" ) == 0 )		//メディア
			{
				LaMediaValue.setText( Text );
			}else
			if ( sKeyWord.compareTo( "Pdpi" ) == 0 )			// 解像度
			{
	            // The horizontal resolution is kept for getCorrectTab; the displayed text is
	            // finished only when PVdpi arrives.
	            iPrnHResolution = nConv.intValue( Text );
				sTmpBuff.append( Text );
			}else
			if ( sKeyWord.compareTo( "PVdpi" ) == 0 )			// 解像度
			{
	            iPrnVResolution = nConv.intValue( Text );
				sTmpBuff.append( 'x' ); sTmpBuff.append( Text ); sTmpBuff.append( "dpi" );
				PrinterResolution.setText( sTmpBuff.toString() );
			}else
			if ( sKeyWord.compareTo( "Pbpp" ) == 0 )			// 一階調ｏｒ多階調 
			{
	            iVal = nConv.intValue( Text );
				if ( nConv.noError() )
				{
				    // Values other than 1 and 2 leave the label's earlier text.
				    if ( iVal == 1 ) LaBitPerPlane.setText( "多階調処理" + " " + "切" );
				    if ( iVal == 2 ) LaBitPerPlane.setText( "多階調処理" + " " + "入" );
				}
			}
			else
			if ( sKeyWord.compareTo( "PPRole" ) == 0 )		//ロール紙
			{
	            iVal = nConv.intValue( Text );
				if ( nConv.noError() )
				{
				    // 0 means roll paper; any other number means cut paper.
				    if ( iVal == 0 ) { LaPaperGroupType2.setText( "ロール紙" ); }
					else { LaPaperGroupType2.setText( "カット紙" ); }
				}
			}else
			if ( sKeyWord.compareTo( "POFlag" ) == 0 )		// 印刷オプションのフラグ
			{
	            iVal = nConv.intValue( Text );
				if ( nConv.noError() )
				{
					// Direction text is first set from the bidirectional bit, then replaced by the
					// printer-setting text whenever the send-direction bit is clear, so that bit
					// takes priority.
					if ( ( iVal & Def.flagBiDirection ) == 0 ) LaPrintDirection.setText( "印刷方向" + " " + "単方向印刷" );
					else LaPrintDirection.setText( "印刷方向" + " " + "双方向印刷" );
					if ( ( iVal & Def.flagSendDirection ) == 0 ) LaPrintDirection.setText( "印刷方向" + " " + "プリンタの設定で印刷する" );
				    
				    if ( SelectedPrinterInfo != null )
				    {
					    // No-edge support is checked for the tab matching the resolutions, ink and
					    // media already read, so Pdpi, PVdpi, wPink and wPmedia only count if they
					    // come before POFlag.
					    if ( SelectedPrinterInfo.getNoEdgeAble( 
					    		SelectedPrinterInfo.getCorrectTab( 
					    			iPrnHResolution, 
					    			iPrnVResolution, 
					    			LaInkValue.getText(),
					    			LaMediaValue.getText(), 
					    			iTabIndex
					    		) 
					    	  ) )
						{
							CbNoEdge.setVisible( true );
						}else
						{
							CbNoEdge.setVisible( false );
						}
					    
					    if ( SelectedPrinterInfo.getPaperTrayAble() == true )
					    {
					    	ChPaperTray.setVisible( true );
					    	LaPaperTray.setVisible( true );
					    }else
					    {
					    	ChPaperTray.setVisible( false );
					    	LaPaperTray.setVisible( false );					    	
					    }
					    
					    // Cutting labels show only for cutting printers. When no printer was
					    // found, the else branch hides the no-edge and tray labels but leaves the
					    // cutting labels' visibility as it was.
					    if ( SelectedPrinterInfo.getRolandCuttingPrinter() == true )
						{
							LaPrintMode.setVisible( true );
							CbLeftCuttingData.setVisible( true );
							CbCropMark.setVisible( true );
							ChPrintMode.setVisible( true );
						}else
						{
							LaPrintMode.setVisible( false );
							CbLeftCuttingData.setVisible( false );
							CbCropMark.setVisible( false );
							ChPrintMode.setVisible( false );
						}						
				    }else
				    {
				    	CbNoEdge.setVisible( false );
				    	ChPaperTray.setVisible( false );
				    	LaPaperTray.setVisible( false );
				    }
				    
				    if ( ( iVal & Def.flagNoEdgePrintOption ) != 0 ) CbNoEdge.setText( "四辺フチなし入" );
				    else CbNoEdge.setText( "四辺フチなし切" );
				    // Tray code is the masked bits shifted down: 0 auto, 1 manual feed, 2 cassette
				    // 1, 3 cassette 2; anything else falls back to auto.
				    switch ( ( iVal & Def.flagPaperTraySelect ) >> Def.shiftPaperTraySelect ) 
				    {
				    	case 0:
				    		ChPaperTray.setText("自動");
				    		break;
				    	case 1:
				    		ChPaperTray.setText("手差し");
				    		break;
				    	case 2:
				    		ChPaperTray.setText("カセット1");
				    		break;
				    	case 3:
				    		ChPaperTray.setText("カセット2");
				    		break;
				    	default:
				    		ChPaperTray.setText("自動");
				    		break;
				    }
				    if ( ( iVal & Def.flagCuttingCropMark ) != 0 ) CbCropMark.setText( "クロップマークを印刷" );
				    else CbCropMark.setText( "クロップマークを印刷しない" );
				   	if ( ( iVal & Def.flagCuttingLeftCutData ) != 0 ) CbLeftCuttingData.setText( "カッティングデータを残す" );
				   	else CbLeftCuttingData.setText( "カッティングデータを残さない" );
				   	// Print-mode code 2 means cutting only and 3 means print and cut; 0, 1 and any
				   	// other value show print only.
				   	switch ( ( iVal & Def.flagCuttingPrintMode ) >> Def.shiftCuttingPrintMode )
				   	{
				   		case 2:
				   			ChPrintMode.setText( "カッティングのみ" );
				   			break;
				   		case 3:
				   			ChPrintMode.setText( "印刷＆カッティング" );
				   			break;
				   		default:
				   			ChPrintMode.setText( "印刷のみ" );
				   			break;
				   	}
				    
				}else { System.out.println( "NumberFormatException" ); }
			}else
			if ( sKeyWord.compareTo( "DPPsop" ) == 0 )		// オーバープリント
			{
	            iVal = nConv.intValue( Text );
				if ( nConv.noError() )
				{
					if ( iVal == 1 ) LaOverPrint.setText( "オーバープリントする" );
					if ( iVal == 0 ) LaOverPrint.setText( "オーバープリントしない" );
				}
			}else
			if ( sKeyWord.compareTo( "PrintQuality" ) == 0 ) { // 印刷品質
	            iVal = nConv.intValue( Text );
				if ( nConv.noError() )
				{
				    // The server code is mapped to a list index and then to a display name through
				    // EfreetInit; interpolation, screen type, OPI, smooth level and job type use
				    // the same two-step lookup.
				    PrintQuality.setText( dropbox.EfreetInit.getPQuality( dropbox.EfreetInit.getPQualityIndex( iVal ) ) );
				}
			}else
			if ( sKeyWord.compareTo( "Scaling" ) == 0 )    // スケーリング設定
			{
			    iVal = nConv.intValue( Text );
	            if ( nConv.noError() )
				{
				    // Modes 0 and 1 show no scale value; other modes let VScale/HScale fill the
				    // scale box.
				    if ( iVal == 0 || iVal == 1 )
					{
						ScalingFlag = false;
					} else
					{
					    ScalingFlag = true;
					}
					
    	            // The mode number is used directly as an index into the owner's scaling
    	            // choice.
    	            Scaling.setText( dropbox.ChScaling.getItem( iVal ) );
				}
			}else
			if( sKeyWord.compareTo( "wCADName" ) == 0 )	// 色調整ファイル名
			{
		        ChColorRenderFile.setText( Text );
			}else
			if ( sKeyWord.compareTo( "DrRender" ) == 0 )	// 色調整のコード
			{
				iVal = nConv.intValue( Text );
				if ( nConv.noError() )
				{
					switch( iVal )
					{
						// 2 means automatic, 1 means colour file first, and anything else means no
						// adjustment.
						case 2: ChColorRender.setText( "自動設定" );        break;
						case 1: ChColorRender.setText( "色調整ファイル優先" );break;
						default: ChColorRender.setText( "色調整しない" ); break;
					}
				}
			}else
			if ( sKeyWord.compareTo( "Interpolation" ) == 0 )// 補間方式のコード
			{
	            iVal = nConv.intValue( Text );
				if ( nConv.noError() )
				{
				    Smoothing.setText( dropbox.EfreetInit.getSmoothing( dropbox.EfreetInit.getSmoothingIndex( iVal ) ) );
				}
			}else
			if ( sKeyWord.compareTo("ErrorDiffusion") == 0 )	// レンダータイプ
			{
				boolean bErrDiff = nConv.boolValue( Text );
				if ( nConv.noError() )
				{
					// Remembered for the later ScreenType and wErrDiff keys, which write
					// RenderName only when the mode matches.
					bErrDiffusion = bErrDiff;
					if ( bErrDiff == true ) 
					{
						RenderType.setText("誤差拡散方式");
					}
					else
					{
						RenderType.setText("ハーフトーンスクリーン方式");
					}
				}
				else { System.out.println("NumberFormatException"); }
			}else
			if ( sKeyWord.compareTo( "ScreenType" ) == 0 )	// レンダー名（スクリーン名）
			{
				if ( bErrDiffusion == false )
				{
					iVal = nConv.intValue( Text );
				    if ( nConv.noError() ) 
				    {
		        		RenderName.setText( dropbox.EfreetInit.getScreenType( dropbox.EfreetInit.getScreenTypeIndex( iVal ) ) );
		        	}
		        }
			}else
			if ( sKeyWord.compareTo( "wErrDiff" ) == 0 )	// レンダー名（誤差拡散）
			{
				if ( bErrDiffusion == true )
				{
				    RenderName.setText( dropbox.EfreetInit.getGosaTypeName( Text ) );
		        }
			}else
			if ( sKeyWord.compareTo( "OPIPrint" ) == 0 )		// OPI印刷
			{
			    iVal = nConv.intValue( Text );
				if ( nConv.noError() )
				{
					OPIPrint.setText( dropbox.EfreetInit.getOpiPrint( dropbox.EfreetInit.getOpiPrintIndex( iVal ) ) );
				}
			}else
			if ( sKeyWord.compareTo( "LayoutPrint" ) == 0 )	//レイアウト印刷
			{
			    boolean bLayoutPrn = nConv.boolValue( Text );
			    
			    if ( nConv.noError() ) {
			    	// Switches between the two mode captions and disables the unit choice while
			    	// layout mode is on.
			    	if ( bLayoutPrn == false ) 
			    	{
			    		bLayoutMode = false;
			    		LayoutPrintOn.setVisible(false);
			    		LayoutPrintOff.setVisible(true);
			    		PaperUnit.setEnabled(true);
			    	}
			    	else
			    	{
			    		bLayoutMode = true;
			    		LayoutPrintOn.setVisible(true);
			    		LayoutPrintOff.setVisible(false);
			    		PaperUnit.setEnabled(false);
			    	}
			    }else { System.out.println("NumberFormatException"); }
			}
			else
			if ( sKeyWord.compareTo( "Preview" ) == 0 )		// プレビュー
			{
			    boolean bPreview = nConv.boolValue( Text );
			    if ( nConv.noError() ) {
			    	if ( bPreview == false )
			    		Preview.setText( "プレビューを作成しない" );
			    	else
			    		Preview.setText( "プレビューを作成" );
 			    	// Preview shows only if LayoutPrint set layout mode earlier in this same
 			    	// response, because show clears bLayoutMode beforehand.
 			    	if ( bLayoutMode == true )
 			    		Preview.setVisible(true);
 			    	else
 			    		Preview.setVisible(false);
			    }
			}
			else
			if ( sKeyWord.compareTo( "TSML" ) == 0 )
			{
				iVal = nConv.intValue( Text );
				if ( nConv.noError() )
				{
					ChSmoothLevel.setText(dropbox.EfreetInit.getOtSmoothLevel(dropbox.EfreetInit.getOtSmoothLevelIndex(iVal)));
				}
			}
			else
			if ( sKeyWord.compareTo( "TInPlane" ) == 0 )
			{
				iVal = nConv.intValue( Text );
				StringBuffer buff = new StringBuffer();
				if ( nConv.noError() )
				{
					// Plane bits are 8 C, 4 M, 2 Y, 1 K; for example 13 = 8+4+1 gives C, M and K
					// in that order.
					if ( (iVal&8) != 0 ) buff.append( "Ｃ" );
					if ( (iVal&4) != 0 ) buff.append( "Ｍ" );
					if ( (iVal&2) != 0 ) buff.append( "Ｙ" );
					if ( (iVal&1) != 0 ) buff.append( "Ｋ" );
					CbUsePlate.setText( buff.toString() );
				}
			}
			else
			if ( sKeyWord.compareTo( "TName" ) == 0 )
			{
				iVal = nConv.intValue( Text );
				if ( nConv.noError() )
				{
					ChJobType.setText(dropbox.EfreetInit.getOtJobType(dropbox.EfreetInit.getOtJobTypeIndex(iVal)));
				}
			}
			else
			if ( sKeyWord.compareTo( "THRes" ) == 0 )
			{
				iVal = nConv.intValue( Text );
				// Only stored; after the loop the pair with TVRes becomes the middle-resolution
				// name.
				if ( nConv.noError() ) HResolution = iVal;
			}
			else
			if ( sKeyWord.compareTo( "TVRes" ) == 0 )
			{
				iVal = nConv.intValue( Text );
				if ( nConv.noError() ) VResolution = iVal;
	      	}
			else
			if ( sKeyWord.compareTo( "TOne" ) == 0 )
			{
				boolean b1 = nConv.boolValue( Text );
				if ( nConv.noError() )
				{
					if ( b1 == true ) CbTOne.setText( "各版ごと出力" );
					else CbTOne.setText( "コンポジット出力" );
				}
			}
			else
			if ( sKeyWord.compareTo( "TKPrint" ) == 0 )
			{
				boolean b1 = nConv.boolValue( Text );
				if ( nConv.noError() )
				{
					if ( b1 == true ) CbTKPrint.setText( "墨単色出力" );
					else CbTKPrint.setText( "各色で出力" );
				}
			}
			else
			if ( sKeyWord.compareTo( "OneBitTiff" ) == 0 )
			{
				boolean b1 = nConv.boolValue( Text );
				if ( nConv.noError() )
				{
					if ( b1 == true ) CbOneBitTiff.setText( "1Bit TIFF入力対応する" );
					else CbOneBitTiff.setText( "1Bit TIFF入力対応しない" );
				}
			}
			else
			if ( sKeyWord.compareTo( "TLPI" ) == 0 )
			{
				// Line count is shown as received, with no numeric parsing.
				EdLineNum.setText( Text );
			}
			else
			if ( sKeyWord.compareTo( "Nesting" ) == 0 )		// ネスティング
			{
			    boolean bNest = nConv.boolValue( Text );
			    
			    if ( nConv.noError() )
				{
			    	if ( bNest == false )
			    		Nesting.setText( "ネスティングしない" );
			    	else
			    		Nesting.setText( "ネスティングする" );
				}
			}
			else
			if ( sKeyWord.compareTo( "MirrorPrint" ) == 0 )
			{
			    boolean bMirror = nConv.boolValue( Text );
			    
			    if ( nConv.noError() )
			    {
			    	if ( bMirror == false )
			    		MirrorPrint.setText( "ミラー印刷しない" );
					else
						MirrorPrint.setText( "ミラー印刷する" );
			    }
			}
			else
			if ( sKeyWord.compareTo( "FrameLine" ) == 0 )
			{
				boolean b1 = nConv.boolValue( Text );
			    if ( nConv.noError() )
			    {
			    	if ( b1 == false )
			    		FrameLine.setText( "ドキュメントに枠を付けない" );
					else
						FrameLine.setText( "ドキュメントに枠を付ける" );
			    }
			}
			else
			if ( sKeyWord.compareTo( "FrameMark" ) == 0 )
			{
				boolean b1 = nConv.boolValue( Text );
			    if ( nConv.noError() )
			    {
			    	if ( b1 == false )
			    		FrameMark.setText( "ドキュメントにトンボを付けない" );
					else
						FrameMark.setText( "ドキュメントにトンボを付ける" );
			    }
			}
			else
			if ( sKeyWord.compareTo( "NestTimeLimit" ) == 0 ) 	// ネスティングのタイムアウト
			{
				// Minutes suffix appended to the raw text.
				LaNestTime.setText( Text + "分" );		
			}
			else
			if ( sKeyWord.compareTo( "DLRotate" ) == 0 )		// 回転
			{
			    iVal = nConv.intValue( Text );
					    
		        if ( nConv.noError() )
				{
					// Codes outside 0-3 leave the previous rotation text.
					switch ( iVal )
					{
					    case 0: LaRotate.setText( "回転しない" );         break;
					    case 1: LaRotate.setText( "90度回転(左)" );    break;
					    case 2: LaRotate.setText( "180度回転" );          break;
					    case 3: LaRotate.setText( "90度回転(右)" );    break;
					}
				}
			}
			else
			if ( sKeyWord.compareTo( "PCopyNum" ) == 0 )		// 印刷枚数
			{
				// Copy count shown as received, with a sheet suffix.
				LaCopyNum.setText( Text + "枚" );				
			}
			else			
			if ( sKeyWord.compareTo( "PLThumbPrn" ) == 0 )	// サムネイル印刷（表示はしない）
			{
				// Parsed but not shown.
				nConv.boolValue( Text );
			}
			// Starts a separate if chain instead of continuing the else chain; since keys must
			// match exactly, a pair still reaches at most one branch that acts.
			if ( sKeyWord.compareTo( "PLThumbPos" ) == 0 )		// サムネイル位置（表示はしない）
			{
			} else
			if ( sKeyWord.compareTo( "PLDocPrn" ) == 0 )		// ドキュメント印刷
			{
				boolean a1 = nConv.boolValue( Text );
				if ( nConv.noError() )
				{
				    BDocPrn = a1;
				}
				else
				{
					// A parse failure turns document printing off, so a later PLDocPos shows the
					// no-document text.
					BDocPrn = false;
				}
			} else
			if ( sKeyWord.compareTo( "PLDocPos" ) == 0 )		// ドキュメント位置
			{
			    // Position 1 is top, 2 bottom, 3 both; any other value, or a false PLDocPrn, shows
			    // that no document is attached.
			    iVal = nConv.intValue( Text );
			    if ( BDocPrn == true )
			    {
			        switch ( iVal )
			        {
			            default: LaDocument.setText( "ドキュメントを" + "付けない" ); break;
			            case 1: LaDocument.setText( "ドキュメントを" + "上" + "に付ける" ); break;
			            case 2: LaDocument.setText( "ドキュメントを" + "下" + "に付ける" ); break;
			            case 3: LaDocument.setText( "ドキュメントを" + "上下" + "に付ける" ); break;
			        }
			    }
			    else
			    {
			    	LaDocument.setText( "ドキュメントを" + "付けない" );
			    }
			} else
			if ( sKeyWord.compareTo( "PLDocId" ) == 0 )		// ドキュメントID（表示はしない）
			{
			}
			// Another separate if chain, running to the last key.
			if ( sKeyWord.compareTo( "wPLDocName" ) == 0 )
			{
				LaDocName.setText( Text );
			} else
			if ( sKeyWord.compareTo( "PLTextPrn" ) == 0 )		// テキスト印刷
			{
				boolean a1 = nConv.boolValue( Text );
				if ( nConv.noError() )
				{
				    bTextPrint = a1;
				}
				else
				{
					bTextPrint = false;
				}
			} else
			if ( sKeyWord.compareTo( "PLTextPos" ) == 0 )		// テキスト位置
			{
			    iVal = nConv.intValue( Text );
			    // Same position codes as the document branch, gated by the earlier PLTextPrn
			    // value.
			    if ( bTextPrint == true )
			    {
			        switch ( iVal )
			        {
			            default: LaText.setText( "テキストを" + "付けない" ); break;
			            case 1: LaText.setText( "テキストを" + "上" + "に付ける" ); break;
			            case 2: LaText.setText( "テキストを" + "下" + "に付ける" ); break;
			            case 3: LaText.setText( "テキストを" + "上下" + "に付ける" ); break;
			        }
			    }
			    else
			    {
			    	LaText.setText( "テキストを" + "付けない" );
			    }
			} else
			if ( sKeyWord.compareTo( "PLDate" ) == 0 )		// 日付
			{
			    boolean b1 = nConv.boolValue( Text );
			    if ( nConv.noError() )
				{ 
					if ( b1 == false )
					{
						LaTextDate.setText( "日付を" + "付けない" );
					}else
					{
						LaTextDate.setText( "日付を" + "付ける" );
					}
				}
			} else
			if ( sKeyWord.compareTo( "PLTime" ) == 0 )		// 時間
			{
			    boolean b1 = nConv.boolValue( Text );
			    if ( nConv.noError() )
				{ 
					if ( b1 == false )
					{
						LaTextTime.setText( "時間を" + "付けない" );
					}else
					{
						LaTextTime.setText( "時間を" + "付ける" );
					}
				}
			} else
			if ( sKeyWord.compareTo( "PLDocName" ) == 0 )		// ドキュメント名
			{
			    boolean b1 = nConv.boolValue( Text );
			    if ( nConv.noError() )
				{ 
					if ( b1 == false )
					{
						LaTextDocName.setText( "ドキュメント名を" + "付けない" );
					}else
					{
						LaTextDocName.setText( "ドキュメント名を" + "付ける" );
					}
				}
			} else
			if ( sKeyWord.compareTo( "wPLString" ) == 0 )		// ユーザー文字列
			{
				LaTextUserStr.setText( Text );
			} else
			if ( sKeyWord.compareTo( "wPaperName" ) == 0 )
			{
				PaperSize.setText( Text );
			}else
			if ( sKeyWord.compareTo( "HPaperSize" ) == 0 )
			{
				// On a parse failure fPaperWidth keeps its previous value. The label written here
				// is replaced by changeSelectUnit after the loop, so the final width shown comes
				// from fPaperWidth.
				fVal1 = nConv.floatValue( Text );
				if ( nConv.noError() )
				{ fPaperWidth = fVal1; }
				else
				{ System.out.println( "NumberFormatException" ); }

				PaperWidth.setText( fconv.toString( fVal1 ) );
			}else
			if ( sKeyWord.compareTo( "VPaperSize" ) == 0 )
			{
				fVal1 = nConv.floatValue( Text );
				if ( nConv.noError() )
				{ fPaperHeight = fVal1; }
				else
				{ System.out.println( "NumberFormatException" ); }
				PaperHeight.setText( fconv.toString( fVal1 ) );
			}else
			if ( sKeyWord.compareTo( "DTPosX" ) == 0 )
			{
				// Trim origin and size are only stored here; changeSelectUnit formats them after
				// the loop.
				fVal1 = nConv.floatValue( Text );
				if ( nConv.noError() )
				{ trimmingsize.fx1 = fVal1; }
				else { System.out.println( "NumberFormatException" ); }
			}else
			if ( sKeyWord.compareTo( "DTPosY" ) == 0 )
			{
				fVal1 = nConv.floatValue( Text );
				if ( nConv.noError() )
				{ trimmingsize.fy1 = fVal1; }
				else { System.out.println( "NumberFormatException" ); }
			}else
			if ( sKeyWord.compareTo( "DTWidth" ) == 0 )
			{
				fVal1 = nConv.floatValue( Text );
				if ( nConv.noError() )
				{ trimmingsize.fx2 = fVal1; }
				else { System.out.println( "NumberFormatException" ); }
			}else
			if ( sKeyWord.compareTo( "DTHeight" ) == 0 )
			{
				fVal1 = nConv.floatValue( Text );
				if ( nConv.noError() )
				{ trimmingsize.fy2 = fVal1; }
				else { System.out.println( "NumberFormatException" ); }
			}else
			if ( sKeyWord.compareTo( "VScale" ) == 0 )
			{
				// HScale and VScale both blank and then write the same box, so whichever comes
				// later in the response remains, and it shows only while ScalingFlag is set.
				ScaleBox.setText( "" );
				if ( ScalingFlag == true )
				{
					fVal1 = nConv.floatValue( Text );
					if ( nConv.noError() )
					{
						ScaleBox.setText( "" + fVal1 );
					}
					else
					{
						System.out.println( "NumberFormatException:" );
					}
				}
			}else
			if ( sKeyWord.compareTo( "DTTrim" ) == 0 )
			{
				boolean b1 = nConv.boolValue( Text );
				if ( nConv.noError() ) {				
					if ( b1  == true )
					{
						LaTrimming.setText( "トリミングする" );
					}else
					{
						LaTrimming.setText( "トリミングしない" );
					}
				}
			}else
			if ( sKeyWord.compareTo( "HScale" ) == 0 )
			{
				ScaleBox.setText( "" );
				if ( ScalingFlag == true )
				{
					fVal1 = nConv.floatValue( Text );
					if ( nConv.noError() )
					{
						ScaleBox.setText( "" + fVal1 );
					}
					else
					{
						System.out.println( "NumberFormatException:" );
					}
				}
			}
			
		}
		
		// The name is built from THRes/TVRes, with 0 for either one missing from the response.
		ChMiddleResolution.setText(dropbox.EfreetInit.getOtMiddleResoName( HResolution, VResolution ) );

		// Reformats paper and trim sizes from the values just stored, in the currently selected
		// unit.
		changeSelectUnit();
		return true;
	}	
	
	/**
	 * Shares its bounds with CbCropMark in update; POFlag sets its text and its visibility.
	 */
	Label   CbNoEdge;             // 四辺フチなし印刷
	Label   LaPaperTray;          // 用紙トレイ
	/**
	 * Shares its bounds with ChPrintMode; visible only when the printer reports a paper tray.
	 */
	Label   ChPaperTray;          // ＊用紙トレイの値
	Label   LaTrimming;           // トリミング
	Label   LaTrimOrigin;         // トリミング：位置：原点
	Label   LaTrimOffset;         // トリミング：位置：オフセット
	Label   LaTrimWidth;          // トリミング：サイズ：幅
	Label   LaTrimHeight;         // トリミング：サイズ：高さ
	Label   EdTrimWidth;          // トリミング：幅の値
	Label   EdTrimHeight;         // トリミング：高さの値
	Label   LaPaperGroupType;     // 用紙種類
	Label   LaPaperGroupType2;    // ＊ロール紙／カット紙
	Label   LaColorRenderFile;    // 色調整ファイル
	ColorLabel   ChColorRenderFile;  // ＊色調整ファイルの値
	Label   LaColorRender;        // 色調整方法
	ColorLabel   ChColorRender;      // ＊色調整方法の値
	Label   CbOneBitTiff;         // 1BitTiff入力対応
	Label   LaLineNum;            // 線数
	Label   LaMiddleResolution;   // 中間解像度
	Label   ChMiddleResolution;   // ＊中間解像度の値
	Label   LaSmoothLevel;        // 平滑化レベル
	Label   ChSmoothLevel;        // ＊平滑化レベルの値
	Label   CbTOne;               // 各版ごと出力／コンポジット出力
	Label   CbTKPrint;            // 墨単色出力／各色で出力
	Label   LaJobType;            // ジョブタイプ
	Label   LaUsePlate;           // 入力版設定
	Label   CbUsePlate;           // ＊入力版
	Label   ChJobType;            // ＊ジョブタイプの値
	Label   MirrorPrint;          // ミラー印刷
	Label   Nesting;              // ネスティング
	Label   LaNestTime2;          // ＊ネスティングのタイムアウト
	Label   LaNestTime;           // ネスティングのタイムアウト値
	Label   FrameLine;            // ドキュメントの枠
	Label   FrameMark;            // ドキュメントのトンボ
	Label   LaBitPerPlane;        // 多階調処理
	/**
	 * Shown only for cutting printers, together with ChPrintMode, CbLeftCuttingData and
	 * CbCropMark.
	 */
	Label   LaPrintMode;          // 印刷＆カッティング
	Label   ChPrintMode;          // 印刷＆カッティングの値
	Label   CbLeftCuttingData;    // カッティングデータを残す
	Label   CbCropMark;           // クロップマークを印刷する
	Label   LaRotate;             // 回転
	Label   EdLineNum;            // 線数の値
	/**
	 * LayoutPrint decides which of the two captions is visible; Preview is visible only in layout
	 * mode.
	 */
	Label   LayoutPrintOn,        // レイアウト設定
            LayoutPrintOff,       // 印刷出力
	        Preview;              // プレビュー作成
	Label   LaPrintDirection;     // 印刷方向
	Label   LaOverPrint;          // オーバープリント
	Label   PaperWidth,           // 用紙幅
	        PaperHeight;          // 用紙高さ
	/**
	 * RenderName is written by ScreenType or by wErrDiff, depending on the ErrorDiffusion flag.
	 */
	Label   RenderName,           // レンダー名
		    RenderType;           // ＊ 誤差拡散　又は　ハーフトーンスクリーン　
	Label   LaSmoothing;          // 補間方式
	Label   LaCopyNum,            // 印刷枚数
	        LaCopyNum2,           // ＊印刷枚数
	        LaDocument,           // ドキュメント貼付
	        LaDocName,            // ドキュメント名
	        LaDocName2,           // ＊貼付ドキュメント名
	        LaText,               // テキスト貼付
	        LaTextDate,           // テキスト-日付
	        LaTextTime,           // テキスト-時間
	        LaTextDocName,        // テキスト-ドキュメント名
	        LaTextUserStr,        // テキスト-ユーザ文字列
	        LaTextUserStr2,       // ＊貼付文字列
	        LaThumbNail,          // サムネイル
	        LaPaperWidthUnit,     // 単位（mm、point、inch）
	        LaPaperHeightUnit,    // 単位（mm、point、inch）
	        LaPaperHeight,        // 用紙高さ（ラベル）
	        LaPaperWidth,         // 用紙幅（ラベル）
	        LaScaleUnit,          // 単位　%の表示
	        LaScaling,            // スケーリング
	        LaScale;              // スケール
	Label   Scaling,              // スケーリング モード
	        ScaleBox,             // スケールの値
	        ErrorDiffusion;       // エラー拡散
	Label   DropFolderDetailTitle;      // ドロップフォルダ詳細（タイトル）
	Label   LaPrintQuality;             // 印刷方法
	Label   PrintQuality;               // ＊印刷方法の値
	Label   Smoothing;                  // ＊補間方式の値
	Label   LaOPIPrint;                 // OPI印刷
	Label   OPIPrint;                   // ＊OPI印刷の値

	/**
	 * Compared by identity in action to recognise the close request.
	 */
	Button            CloseButton;  // 閉じるボタン
	
}
