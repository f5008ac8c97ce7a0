import java.awt.Button;
import java.awt.Checkbox;
import java.awt.CheckboxGroup;
import java.awt.Choice;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Event;
import java.awt.Font;
import java.awt.Frame;
import java.awt.Image;
import java.awt.Insets;
import java.awt.Label;
import java.awt.TextField;
import java.util.Vector;

/**
 * Drop-folder settings window. It holds printer, paper, colour, trimming and tag-paste controls
 * placed by absolute positioning, plus the default document colour render.
 */
public class DropPrintBox extends Frame
								{
	PrintLabelClass DropLabelClass;
	private Insets WindowInsets;
	private Image offImg;
	public DefineClass Def;
	InitialClass EfreetInit;
	MessageBox MessageDlg;
	DPShortNameBox ShortNameDlg;
	DPFolderListBox FolderListDlg;
	DPFolderDetailBox FolderDetailDlg;
	DocColorRenderClass DocColorRender;
	DocColorRenderClass DocColorRenderDefault;
	Event eLostEvent;
	int iSizeX;
	int iSizeY;
	boolean bSizeSet;
	boolean bFirstShow;
	PrinterTabClass NowPrinterTab;
	PrinterInfoClass NowPrinterInfo;
	floatSize psize;
	int iNestingTime;
	int iDataCount;
	int iErrStatus;
	String sErrMessage;
	int iCopyNum;
	int iEdLineNum;
	Vector vCadList;
	Dimension dimLogoImage;
	floatRect trimmingsize;

	public DropPrintBox(	DefineClass DefClass,
							Image Logo,
							Image ColorEditOnImage,
							Image ColorEditOffImage,
							InitialClass Init			)
	{
		this.offImg = null;
		Def = DefClass;
		EfreetInit = Init;
		// The nesting timeout starts at 1. Its input field is labelled in minutes (分).
		iNestingTime = 1;
		psize = new floatSize();
		DropLabelClass = new PrintLabelClass();
		iCopyNum = 1;
		// The line count (線数) starts at 150. EdLineNum is created four columns wide.
		iEdLineNum = 150;
		vCadList = new Vector();
		// With no layout manager, every component added below keeps a zero size until it is given
		// explicit bounds. The order of add() calls only decides which component paints on top
		// where two overlap.
		setLayout(null);
	    // Screen mode uses a short 500x140 window, and any other mode uses 570x625. The chosen
	    // size is also kept in iSizeX/iSizeY.
	    if (EfreetInit.getIsScreen()) {
	        iSizeX = 500;
	        iSizeY = 140;
	    } else {
	        iSizeX = 570;
	        iSizeY = 625;
	    }
	    this.setSize(iSizeX, iSizeY);
		// Child components without a font of their own inherit this one. Only the title (+2), the
		// layout/print radios (+1) and the halftone-screen radio (-1) differ from it, and only in
		// point size.
		setFont(new Font(Def.DefFont.sFontName, Def.DefFont.iFontStyle, Def.DefFont.iFontSize));
		setBackground(Def.DefFont.BackGround);
		setForeground(Color.black);

		FolderListDlg = null;
		FolderDetailDlg = null;
		ShortNameDlg = null;
		NowPrinterInfo = null;
		// The printer tab exists from the start with a null second argument, while NowPrinterInfo
		// is left null here.
		NowPrinterTab = new PrinterTabClass(Init, null);
		DocSelectDlg = null;
		eLostEvent = null;
		bSizeSet = false;
		bFirstShow = true;
		iDataCount = 0;
		iErrStatus = 0;
		sErrMessage = "";
		iCopyNum = 1;
		iEdLineNum = 150;
		trimmingsize = new floatRect();

		LogoImage = new ImageCanvas(Logo, Def.DefFont, false);
		add(LogoImage);
		// Image.getWidth/getHeight return -1 while the image's size is not yet known. In that case
		// the logo size falls back to 90 by 22 pixels rather than keeping a negative size.
		dimLogoImage = new Dimension(Logo.getWidth(this),Logo.getHeight(this));
		if (dimLogoImage.width < 0) dimLogoImage.width = 90;
		if (dimLogoImage.height < 0) dimLogoImage.height = 22;

		// The title uses a bold font two points larger than the window font.
		DropFolderTitle = new Label("ドロップフォルダ設定");
		DropFolderTitle.setFont(new Font(Def.DefFont.sFontName, Font.BOLD, Def.DefFont.iFontSize+2));
		add(DropFolderTitle);

		BuList = new Button("フォルダ一覧");
		BuMake = new Button("フォルダ作成");
		BuEnd = new Button("終了");
		add(BuList);
		add(BuMake);
		add(BuEnd);

		//txt プリンタ
		LaPrinterName = new Label("プリンタ");
		ChPrinterName = new Choice();
		add(LaPrinterName);
		add(ChPrinterName);
		LaPrinterDpi = new Label("解像度 ");
		ChDpi = new Choice();
		LaPrinterDpiUnit = new Label("dpi");
		add(ChDpi);
		add(LaPrinterDpi);
		add(LaPrinterDpiUnit);

		CbNoEdge = new Checkbox("四辺フチなし");
		add(CbNoEdge);

		LaPrintDirection = new Label("印刷方向");
		LaPrintDirection2 = new Label("プリンタの設定で印刷する");
		RaPrintDirectionGroup = new CheckboxGroup();
		// Both direction radios share one group, so at most one is selected. Unidirectional starts
		// selected.
		RaUniDirection = new Checkbox("単方向",RaPrintDirectionGroup,true);
		RaBiDirection = new Checkbox("双方向",RaPrintDirectionGroup,false);
		LaToneReproduction = new Label("多階調処理");
		RaToneReproductionGroup = new CheckboxGroup();
		// Multi-tone processing starts at "切" (off) in its own group, independent of the direction
		// group.
		RaToneTwo= new Checkbox("切",RaToneReproductionGroup,true);
		RaToneFour = new Checkbox("入",RaToneReproductionGroup,false);
		add(LaPrintDirection);
		add(LaPrintDirection2);
		add(RaUniDirection);
		add(RaBiDirection);
		add(LaToneReproduction);
		add(RaToneTwo);
		add(RaToneFour);

		//txt プリンタ
		CbNoEdge.setBackground(Def.DefFont.BackGround);
		CbNoEdge.setForeground(Def.DefFont.BuFore);
		RaUniDirection.setBackground(Def.DefFont.BackGround);
		RaUniDirection.setForeground(Def.DefFont.BuFore);
		RaBiDirection.setBackground(Def.DefFont.BackGround);
		RaBiDirection.setForeground(Def.DefFont.BuFore);
		RaToneTwo.setBackground(Def.DefFont.BackGround);
		RaToneTwo.setForeground(Def.DefFont.BuFore);
		RaToneFour.setBackground(Def.DefFont.BackGround);
		RaToneFour.setForeground(Def.DefFont.BuFore);
		LaInk = new Label("インク");
		ChInk = new Choice();
		LaMedia = new Label("メディア");
		ChMedia = new Choice();
		add(LaInk);
		add(ChInk);
		add(LaMedia);
		add(ChMedia);

		LaPaperTray = new Label("用紙トレイ");
		ChPaperTray = new Choice();
		ChPaperTray.setBackground(Def.DefFont.ChBack);
		ChPaperTray.setForeground(Def.DefFont.ChFore);
		add(LaPaperTray);
		add(ChPaperTray);
		// The tray entries are fixed, with index 0 ("自動") selected. Any code that maps the
		// selected index to a tray depends on this order.
		ChPaperTray.add("自動");
		ChPaperTray.add("手差し");
		ChPaperTray.add("カセット1");
		ChPaperTray.add("カセット2");
		ChPaperTray.select(0);


		LaMaxPaper = new Label("最大用紙サイズ");
		LaMaxPaperValue = new Label("");
		add(LaMaxPaper);
		add(LaMaxPaperValue);

		LaPaperSize = new Label("用紙サイズ名");
		ChPaperSize = new Choice();
		add(LaPaperSize);
		add(ChPaperSize);

		LaPaperUnit = new Label("単位");
		ChPaperUnit = new Choice();
		add(LaPaperUnit);
		add(ChPaperUnit);

		LaPaperWidth = new Label("幅");
		LaPaperHeight = new Label("高さ");
		LaPaperWidthUnit = new Label("");
		LaPaperHeightUnit = new Label("");
		add(LaPaperWidth);
		add(LaPaperHeight);
		add(LaPaperWidthUnit);
		add(LaPaperHeightUnit);

		EdPaperWidth = new Label("");
		EdPaperHeight = new Label("");
		add(EdPaperWidth);
		add(EdPaperHeight);

		LaPaperWidth2 = new Label("幅");
		LaPaperHeight2 = new Label("高さ");
		LaPaperWidthUnit2 = new Label("");
		LaPaperHeightUnit2 = new Label("");
		add(LaPaperWidth2);
		add(LaPaperHeight2);
		add(LaPaperWidthUnit2);
		add(LaPaperHeightUnit2);

		EdPaperWidth2 = new TextField("");
		EdPaperHeight2 = new TextField("");
		add(EdPaperWidth2);
		add(EdPaperHeight2);

		LaRealPaperSize = new Label("用紙サイズ");
		LaPrintableSize = new Label("印刷可能サイズ");
		add(LaRealPaperSize);
		add(LaPrintableSize);

		LaPaperGroupType = new Label("用紙種類");
		PaperGroup = new CheckboxGroup();
		// Both paper-type radios start unselected, so the group has no selection until the user
		// picks one. Code reading PaperGroup.getSelectedCheckbox() must allow for null.
		RaRolePaper = new Checkbox("ロール紙", PaperGroup, false);
		RaCutPaper = new Checkbox("カット紙", PaperGroup, false);
		add(LaPaperGroupType);
		add(RaRolePaper);
		add(RaCutPaper);
		RaRolePaper.setBackground(Def.DefFont.BackGround);
		RaRolePaper.setForeground(Def.DefFont.BuFore);
		RaCutPaper.setBackground(Def.DefFont.BackGround);
		RaCutPaper.setForeground(Def.DefFont.BuFore);

		LayoutPrint = new CheckboxGroup();
		// Layout setting and print output are exclusive. Print output is the initial choice.
		CbLayoutPrintOn = new Checkbox("レイアウト設定",LayoutPrint,false);
		CbLayoutPrintOff = new Checkbox("印刷出力",LayoutPrint,true);
		CbLayoutPrintOn.setFont(new Font(Def.DefFont.sFontName, Def.DefFont.iFontStyle, Def.DefFont.iFontSize+1));
		CbLayoutPrintOff.setFont(new Font(Def.DefFont.sFontName, Def.DefFont.iFontStyle, Def.DefFont.iFontSize+1));
		CbPreview = new Checkbox("プレビューを作成");
		add(CbLayoutPrintOn);
		add(CbLayoutPrintOff);

		LaScaling = new Label("スケーリング");
		LaScaleUnit = new Label("％");
		LaScale = new Label("スケール");
		ChScaling = new Choice();
		EdScale = new TextField();
		add(LaScaling);
		add(LaScaleUnit);
		add(LaScale);
		add(EdScale);
		add(ChScaling);
		EdScale.setBackground(Def.DefFont.ChBack);
		EdScale.setForeground(Def.DefFont.BuFore);

		//誤差拡散やスクリーンタイプのチェックボタンを設定
		CbgErrorDiffusion = new CheckboxGroup();
		// Error diffusion and halftone screen share one group, so choosing one clears the other.
		// Error diffusion is the initial choice.
		CbErrorDiffusion = new Checkbox("誤差拡散方式",CbgErrorDiffusion,true);
		ChErrorDiffusion = new Choice();
		CbScreenType = new Checkbox("ハーフトーンスクリーン方式",CbgErrorDiffusion,false);
		CbScreenType.setFont(new Font(Def.DefFont.sFontName, Def.DefFont.iFontStyle, Def.DefFont.iFontSize-1));

		ChScreenType = new Choice();
		add(CbErrorDiffusion);
		add(ChScreenType);
		add(CbScreenType);
		add(CbErrorDiffusion);
		add(ChErrorDiffusion);

		LaPrintQuality = new Label("印刷方法");
		ChPrintQuality = new Choice();
		add(LaPrintQuality);
		add(ChPrintQuality);

		LaColorRender = new Label("色調整方法");
		ChColorRender = new Choice();

		LaColorRenderFile = new Label("色調整ファイル");
		ChColorRenderFile = new Choice();
		add(LaColorRender);
		add(ChColorRender);
		add(LaColorRenderFile);
		add(ChColorRenderFile);

		CbOverPrint = new Checkbox("オーバープリントする");
		ChRotate = new Choice();
		CbMirrorPrint = new Checkbox("ミラー印刷する");
		CbFrameLine = new Checkbox("枠を付ける");
		CbFrameMark = new Checkbox("トンボを付ける");
		add(CbMirrorPrint);
		add(CbFrameLine);
		add(CbFrameMark);
		add(CbOverPrint);

		CbNesting = new Checkbox("ネスティングする");
		add(CbNesting);
		add(ChRotate);

		LaSmoothing = new Label("補間方式");
		ChSmoothing = new Choice();
		add(LaSmoothing);
		add(ChSmoothing);

		LaOPIPrint = new Label("OPI印刷");
		ChOPIPrint = new Choice();
		add(LaOPIPrint);
		add(ChOPIPrint);

		BuColorEditNew = new Button("新規");
		add(BuColorEditNew);
		BuColorEditNew.setBackground(Def.DefFont.BuBack);
		BuColorEditNew.setForeground(Def.DefFont.BuFore);
		BuColorEditDel = new Button("削除");
		BuColorEditDel.setBackground(Def.DefFont.BuBack);
		BuColorEditDel.setForeground(Def.DefFont.BuFore);
		BuInitDSMagic = new Button("初期化");
		BuInitDSMagic.setBackground(Def.DefFont.BuBack);
		BuInitDSMagic.setForeground(Def.DefFont.BuFore);

		BuColorEdit = new Button("編集");
		add(BuColorEdit);
		BuColorEdit.setBackground(Def.DefFont.BuBack);
		BuColorEdit.setForeground(Def.DefFont.BuFore);

		BuList.setBackground(Def.DefFont.BuBack);
		BuList.setForeground(Def.DefFont.BuFore);
		BuMake.setBackground(Def.DefFont.BuBack);
		BuMake.setForeground(Def.DefFont.BuFore);
		BuEnd.setBackground(Def.DefFont.BuBack);
		BuEnd.setForeground(Def.DefFont.BuFore);
		ChPrinterName.setBackground(Def.DefFont.ChBack);
		ChPrinterName.setForeground(Def.DefFont.ChFore);
		ChDpi.setBackground(Def.DefFont.ChBack);
		ChDpi.setForeground(Def.DefFont.ChFore);
		ChInk.setBackground(Def.DefFont.ChBack);
		ChInk.setForeground(Def.DefFont.ChFore);
		ChMedia.setBackground(Def.DefFont.ChBack);
		ChMedia.setForeground(Def.DefFont.ChFore);
		ChPaperSize.setBackground(Def.DefFont.ChBack);
		ChPaperSize.setForeground(Def.DefFont.ChFore);
		ChPaperUnit.setBackground(Def.DefFont.ChBack);
		ChPaperUnit.setForeground(Def.DefFont.ChFore);
		ChScaling.setBackground(Def.DefFont.ChBack);
		ChScaling.setForeground(Def.DefFont.ChFore);
		ChPrintQuality.setBackground(Def.DefFont.ChBack);
		ChPrintQuality.setForeground(Def.DefFont.ChFore);

		ChSmoothing.setBackground(Def.DefFont.ChBack);
		ChSmoothing.setForeground(Def.DefFont.ChFore);

		ChScreenType.setBackground(Def.DefFont.ChBack);
		ChScreenType.setForeground(Def.DefFont.ChFore);
		ChErrorDiffusion.setBackground(Def.DefFont.ChBack);
		ChErrorDiffusion.setForeground(Def.DefFont.ChFore);

		ChOPIPrint.setBackground(Def.DefFont.ChBack);
		ChOPIPrint.setForeground(Def.DefFont.ChFore);

		CbOverPrint.setBackground(Def.DefFont.BackGround);
		CbOverPrint.setForeground(Def.DefFont.BuFore);
		CbLayoutPrintOn.setBackground(Def.DefFont.BackGround);
		CbLayoutPrintOn.setForeground(Def.DefFont.BuFore);
		CbLayoutPrintOff.setBackground(Def.DefFont.BackGround);
		CbLayoutPrintOff.setForeground(Def.DefFont.BuFore);
		CbPreview.setBackground(Def.DefFont.BackGround);
		CbPreview.setForeground(Def.DefFont.BuFore);

		CbErrorDiffusion.setBackground(Def.DefFont.BackGround);
		CbErrorDiffusion.setForeground(Def.DefFont.BuFore);
		CbScreenType.setBackground(Def.DefFont.BackGround);
		CbScreenType.setForeground(Def.DefFont.BuFore);

		ChColorRender.setBackground(Def.DefFont.ChBack);
		ChColorRender.setForeground(Def.DefFont.ChFore);
		ChColorRenderFile.setBackground(Def.DefFont.ChBack);
		ChColorRenderFile.setForeground(Def.DefFont.ChFore);

		CbMirrorPrint.setBackground(Def.DefFont.BackGround);
		CbMirrorPrint.setForeground(Def.DefFont.BuFore);
		CbFrameLine.setBackground(Def.DefFont.BackGround);
		CbFrameLine.setForeground(Def.DefFont.BuFore);
		CbFrameMark.setBackground(Def.DefFont.BackGround);
		CbFrameMark.setForeground(Def.DefFont.BuFore);

		CbNesting.setBackground(Def.DefFont.BackGround);
		CbNesting.setForeground(Def.DefFont.BuFore);
		ChRotate.setBackground(Def.DefFont.ChBack);
		ChRotate.setForeground(Def.DefFont.BuFore);

		// The message dialog is owned by this frame, so it is tied to this window rather than
		// standing alone.
		MessageDlg = new MessageBox(this, Def);




		LaPrintMode = new Label("ジョブタイプ");
		ChPrintMode = new Choice();
		CbLeftCuttingData = new Checkbox("カッティングデータを残す");
		CbCropMark = new Checkbox("クロップマークを印刷");
		ChPrintMode.setBackground(Def.DefFont.ChBack);
		ChPrintMode.setForeground(Def.DefFont.ChFore);
		CbCropMark.setBackground(Def.DefFont.BackGround);
		CbCropMark.setForeground(Def.DefFont.BuFore);
		CbLeftCuttingData.setBackground(Def.DefFont.BackGround);
		CbLeftCuttingData.setForeground(Def.DefFont.BuFore);

		//txt タグパラメータ
		CbThumbNail = new Checkbox("サムネイルの貼付");
		CbDocument = new Checkbox("ドキュメントの貼付");
		CbTextPaste = new Checkbox("テキストの貼付");
		CbNailUp = new Checkbox("上");
		CbNailDown = new Checkbox("下");
		CbDocUp = new Checkbox("上");
		CbDocDown = new Checkbox("下");
		CbTextUp = new Checkbox("上");
		CbTextDown = new Checkbox("下");
		LaNailPaste = new Label("貼付位置");
		LaDocPaste = new Label("貼付位置");
		LaTextPaste = new Label("貼付位置");
		LaPasteDocName = new Label("貼付ドキュメント名");
		LaPasteDocName2 = new Label("");
		BuPasteDocName = new Button("開く");

		LaTextForm = new Label("定型テキスト");
		CbTextDate = new Checkbox("日付");
		CbTextDocName = new Checkbox("ドキュメント名");
		CbTextTime = new Checkbox("時間");
		LaPasteStr = new Label("貼付文字列");
		EdPasteStr = new TextField(16);

		LaCopyNum = new Label("印刷枚数");
		LaCopyNum2 = new Label("枚");
		// The column count of 16 only sets a preferred width. Under the null layout the actual
		// size comes from explicit bounds.
		EdCopyNum = new TextField(16);
		LaNestingTime = new Label("ネスティングのタイムアウト");
		LaNestingTime2 = new Label("分");
		EdNestingTime = new TextField(16);

		add(LaPrintMode);
		add(ChPrintMode);
		add(CbLeftCuttingData);
		add(CbCropMark);
		add(LaNestingTime);
		add(LaNestingTime2);
		add(EdNestingTime);
		add(LaCopyNum);
		add(LaCopyNum2);
		add(EdCopyNum);
		add(CbTextPaste);
		add(CbTextUp);
		add(CbTextDown);
		add(LaNailPaste);
		add(LaDocPaste);
		add(LaTextPaste);
		add(CbTextDate);
		add(CbTextDocName);
		add(CbTextTime);
		add(EdPasteStr);
		add(CbDocument);
		add(CbDocUp);
		add(CbDocDown);
		add(BuPasteDocName);
		add(LaPasteDocName);
		add(LaPasteDocName2);

		// 1-bit TIFF input support starts off.
		CbOneBitTiff = new Checkbox("1Bit TIFF入力対応",false);
		LaMiddleResolution = new Label("中間解像度");
		LaLineNum = new Label("線数");
		LaSmoothLevel = new Label("平滑化レベル", Label.CENTER);
		LaUsePlate = new Label("入力版設定", Label.CENTER);
		LaJobType = new Label("ジョブタイプ", Label.CENTER);
		// Per-plate output starts off and black-only output starts on. All four input plates (C,
		// M, Y, K) start enabled.
		CbTOne = new Checkbox("各版ごと出力", false);
		CbTKPrint = new Checkbox("墨単色出力", true);
		CbUseCyanPlate = new Checkbox("Ｃ", true);
		CbUseMagentaPlate = new Checkbox("Ｍ", true);
		CbUseYellowPlate = new Checkbox("Ｙ", true);
		CbUseBlackPlate = new Checkbox("Ｋ", true);

		EdLineNum = new TextField(4); //線数を入力
		ChMiddleResolution = new Choice();
		ChSmoothLevel = new Choice();
		ChJobType = new Choice();

		add(CbOneBitTiff);
		add(LaMiddleResolution);
	    add(LaSmoothLevel);
	    add(LaLineNum);
	    add(LaUsePlate);
	    add(LaJobType);
	    add(CbTOne);
	    add(CbTKPrint);
	    add(CbUseCyanPlate);
	    add(CbUseMagentaPlate);
	    add(CbUseYellowPlate);
	    add(CbUseBlackPlate);
	    add(EdLineNum);
	    add(ChMiddleResolution);
	    add(ChSmoothLevel);
	    add(ChJobType);

	    //トリミング機能
	    CbTrimming = new Checkbox("トリミングする");
		LaTrimWidth = new Label("幅");
		LaTrimHeight = new Label("高さ");
		LaTrimXUnit = new Label("");
		LaTrimYUnit = new Label("");
		LaTrimOffset = new Label(",");
	    LaTrimOrigin = new Label("原点");

		EdTrimWidth = new TextField("");
		EdTrimHeight = new TextField("");
		EdTrimX = new TextField("");
		EdTrimY = new TextField("");

		add(LaTrimXUnit);
		add(LaTrimYUnit);
	    add(LaTrimOrigin);

	    add(CbTrimming);
		add(LaTrimWidth);
		add(EdTrimWidth);
		add(LaTrimHeight);
		add(EdTrimHeight);
		add(LaTrimOffset);
		add(EdTrimX);
		add(EdTrimY);

		EdTrimY.setBackground(Def.DefFont.ChBack);
		EdTrimY.setForeground(Def.DefFont.BuFore);
		EdTrimX.setBackground(Def.DefFont.ChBack);
		EdTrimX.setForeground(Def.DefFont.BuFore);
		EdTrimHeight.setBackground(Def.DefFont.ChBack);
		EdTrimHeight.setForeground(Def.DefFont.BuFore);
		EdTrimWidth.setBackground(Def.DefFont.ChBack);
		EdTrimWidth.setForeground(Def.DefFont.BuFore);

		CbTrimming.setBackground(Def.DefFont.BackGround);
		CbTrimming.setForeground(Def.DefFont.BuFore);
		ChJobType.setBackground(Def.DefFont.ChBack);
		ChJobType.setForeground(Def.DefFont.ChFore);
		ChSmoothLevel.setBackground(Def.DefFont.ChBack);
		ChSmoothLevel.setForeground(Def.DefFont.ChFore);
		ChMiddleResolution.setBackground(Def.DefFont.ChBack);
		ChMiddleResolution.setForeground(Def.DefFont.ChFore);
		EdLineNum.setBackground(Def.DefFont.ChBack);
		EdLineNum.setForeground(Def.DefFont.BuFore);


		CbUseCyanPlate.setBackground(Def.DefFont.BackGround);
		CbUseCyanPlate.setForeground(Def.DefFont.BuFore);
		CbUseMagentaPlate.setBackground(Def.DefFont.BackGround);
		CbUseMagentaPlate.setForeground(Def.DefFont.BuFore);
		CbUseYellowPlate.setBackground(Def.DefFont.BackGround);
		CbUseYellowPlate.setForeground(Def.DefFont.BuFore);
		CbUseBlackPlate.setBackground(Def.DefFont.BackGround);
		CbUseBlackPlate.setForeground(Def.DefFont.BuFore);

		CbOneBitTiff.setBackground(Def.DefFont.BackGround);
		CbOneBitTiff.setForeground(Def.DefFont.BuFore);

		CbThumbNail.setBackground(Def.DefFont.BackGround);
		CbThumbNail.setForeground(Def.DefFont.BuFore);
		CbDocument.setBackground(Def.DefFont.BackGround);
		CbDocument.setForeground(Def.DefFont.BuFore);
		CbTextPaste.setBackground(Def.DefFont.BackGround);
		CbTextPaste.setForeground(Def.DefFont.BuFore);
		CbNailUp.setBackground(Def.DefFont.BackGround);
		CbNailUp.setForeground(Def.DefFont.BuFore);
		CbNailDown.setBackground(Def.DefFont.BackGround);
		CbNailDown.setForeground(Def.DefFont.BuFore);
		CbDocUp.setBackground(Def.DefFont.BackGround);
		CbDocUp.setForeground(Def.DefFont.BuFore);
		CbDocDown.setBackground(Def.DefFont.BackGround);
		CbDocDown.setForeground(Def.DefFont.BuFore);
		CbTextUp.setBackground(Def.DefFont.BackGround);
		CbTextUp.setForeground(Def.DefFont.BuFore);
		CbTextDown.setBackground(Def.DefFont.BackGround);
		CbTextDown.setForeground(Def.DefFont.BuFore);

		CbTextDate.setBackground(Def.DefFont.BackGround);
		CbTextDate.setForeground(Def.DefFont.BuFore);
		CbTextDocName.setBackground(Def.DefFont.BackGround);
		CbTextDocName.setForeground(Def.DefFont.BuFore);
		CbTextTime.setBackground(Def.DefFont.BackGround);
		CbTextTime.setForeground(Def.DefFont.BuFore);
		EdPasteStr.setBackground(Def.DefFont.ChBack);
		EdPasteStr.setForeground(Def.DefFont.BuFore);

		EdCopyNum.setBackground(Def.DefFont.ChBack);
		EdCopyNum.setForeground(Def.DefFont.BuFore);
		EdNestingTime.setBackground(Def.DefFont.ChBack);
		EdNestingTime.setForeground(Def.DefFont.BuFore);

		BuPasteDocName.setBackground(Def.DefFont.BuBack);
		BuPasteDocName.setForeground(Def.DefFont.BuFore);

		// Container.getInsets reports the native border only once the frame has a peer; before
		// that it is zero. The stored value therefore depends on whether the frame is displayable
		// at this point.
		WindowInsets = getInsets();

		DocColorRenderDefault = null;
		// This is the working colour-render object. It is always built from printer entry 0 and is
		// kept separate from DocColorRenderDefault.
		DocColorRender = new DocColorRenderClass(Init.getPrinterInfo(0), Init);
		// 既定の色調整IDが99999998以外ならCADファイルから読み込む
		if (Init.getDocColorDefaultID() != 99999998)
		{
			DocColorRenderDefault = readCADFile(Init.getDocColorDefaultID());
			// The loaded object is given the same InitialClass as this frame so both work from one
			// set of settings.
			DocColorRenderDefault.EfreetInit = Init;
		}
		// This fallback builds a fresh default from printer entry 0 and initialises it. It is used
		// whenever the ID branch above was not taken.
		if (DocColorRenderDefault == null)
		{
			DocColorRenderDefault = new DocColorRenderClass(Init.getPrinterInfo(0), Init);
			DocColorRenderDefault.setInitialize(Init);
		}
		// In screen mode every colour stage except the colour-step stage is switched off. This
		// applies whether the default came from the CAD file or was built fresh below.
		if (Init.getIsScreen()) {
			DocColorRenderDefault.setUseBks(false);
			DocColorRenderDefault.setUseBls(false);
			DocColorRenderDefault.setUseCal(false);
			DocColorRenderDefault.setUseColorConversion(false);
			DocColorRenderDefault.setUseColorStep(true);
			DocColorRenderDefault.setUseColorTone(false);
			DocColorRenderDefault.setUseInkLimitation(false);
		}

	}

	Checkbox	CbThumbNail;
	Checkbox	CbDocument;
	Checkbox	CbTextPaste;
	Checkbox	CbNailUp;
	Checkbox	CbNailDown;
	Checkbox	CbDocUp;
	Checkbox	CbDocDown;
	Checkbox	CbTextUp;
	Checkbox	CbTextDown;
	Label	LaNailPaste;
	Checkbox CbOverPrint;
	Label	LaDocPaste;
	Label	LaPasteDocName;
	Label	LaPasteDocName2;
	Button	BuPasteDocName;
	Label	LaTextPaste;
	Label	LaTextForm;
	Checkbox	CbTextDate;
	Checkbox	CbTextDocName;
	Checkbox	CbTextTime;
	TextField	EdPasteStr;
	Label	LaPasteStr;
	DocListBox	DocSelectDlg;
	Label	LaCopyNum;
	TextField	EdCopyNum;
	Label	LaCopyNum2;
	Label	LaNestingTime;
	Label	LaNestingTime2;
	TextField	EdNestingTime;

	Label	LaPrintDirection;
	Label	LaPrintDirection2;
	CheckboxGroup	RaPrintDirectionGroup;
	Checkbox	RaUniDirection;
	Checkbox	CbNoEdge;
	Checkbox	RaBiDirection;
	Label	LaToneReproduction;
	CheckboxGroup	RaToneReproductionGroup;
	Checkbox	RaToneTwo;
	Checkbox	RaToneFour;
	Choice	ChPaperTray;




	Label DropFolderTitle;
	Button BuColorEdit;
	Button BuColorEditNew;
	Button BuColorEditDel;
	Button BuInitDSMagic;

	Button BuList;
	Button BuMake;
	Button BuEnd;
	ImageCanvas LogoImage;
	Label LaPrinterName;
	Choice ChPrinterName;
	Label LaMaxPaper;
	Label LaMaxPaperValue;
	Label LaPrinterDpi;
	Label LaPrinterDpiUnit;
	Choice ChDpi;
	Label LaInk;
	Choice ChInk;
	Label LaMedia;
	Choice ChMedia;
	Label LaPaperSize;
	Choice ChPaperSize;
	Label LaPaperUnit;
	Choice ChPaperUnit;
	Label LaPaperWidth;
	Label LaPaperHeight;
	Label LaPaperWidthUnit;
	Label LaPaperHeightUnit;
	Label EdPaperWidth;
	Label EdPaperHeight;
	Label LaPrintableSize;
	Label LaRealPaperSize;

	Label LaPaperWidth2;
	Label LaPaperHeight2;
	Label LaPaperWidthUnit2;
	Label LaPaperHeightUnit2;
	TextField EdPaperWidth2;
	TextField EdPaperHeight2;

	CheckboxGroup LayoutPrint;
	Checkbox CbLayoutPrintOn;
	Checkbox CbLayoutPrintOff;
	Checkbox CbPreview;
	Label LaScaling;
	Choice ChScaling;
	TextField EdScale;
	Label LaScale;
	Label LaScaleUnit;
	Checkbox CbTrimming;
	Label LaTrimWidth;
	TextField EdTrimWidth;
	Label LaTrimHeight;
	TextField EdTrimHeight;
	Label LaTrimOrigin;
	Label LaTrimOffset;
	TextField EdTrimX;
	Label LaTrimXUnit;
	TextField EdTrimY;
	Label LaTrimYUnit;

	Checkbox CbErrorDiffusion;
	CheckboxGroup CbgErrorDiffusion;
	Choice ChErrorDiffusion;
	Checkbox CbScreenType;
	Label LaPrintQuality;
	Choice ChPrintQuality;

	Checkbox CbMirrorPrint;
	Checkbox CbFrameLine;
	Checkbox CbFrameMark;

	Checkbox CbNesting;
	Choice ChRotate;

	Label LaSmoothing;
	Choice ChSmoothing;

	Choice ChScreenType;

	Label LaOPIPrint;
	Choice ChOPIPrint;

	Label	 LaColorRenderFile;
	Choice ChColorRenderFile;
	Label	 LaColorRender;
	Choice ChColorRender;
}
