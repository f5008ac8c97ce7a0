/*
 * A print-settings window built on the old AWT event model. The constructor creates and colours
 * every control once. Each setVisible(true) refills the choice lists, calls resetParams on the
 * shared PrintClass and lays out components at fixed pixel positions. setVisible(false) commits
 * any pending text edit and re-enables the parent TabBox. The job state lives in PrintC, and
 * setUpdateDisplay copies it back into the controls after each change made through action, which
 * validates numbers with NumberValue and converts margins with UnitConvert; handleEvent tracks the
 * field being typed into so its value is committed when the user moves away.
 */
import java.awt.Button;
import java.awt.Checkbox;
import java.awt.Choice;
import java.awt.Color;
import java.awt.Component;
import java.awt.Event;
import java.awt.Font;
import java.awt.Frame;
import java.awt.Graphics;
import java.awt.Image;
import java.awt.Insets;
import java.awt.Label;
import java.awt.Rectangle;
import java.awt.TextField;

public class PrintBox extends Frame {
	/**
	 * Parent window; it is disabled while this box is shown and re-enabled when it is hidden.
	 */
	TabBox tabbox = null;

	/**
	 * Client-area size in pixels; setVisible adds the parent's inset sizes to get the frame size.
	 */
	int iSizeX = 470;
	int iSizeY = 365;

	LayoutClass LC    = null;
	DefineClass Def   = null;
	/**
	 * Reused to post a synthetic ACTION_EVENT for changeField, so a typed value goes through
	 * action as if Enter had been pressed.
	 */
	Event eActionEditBox       = null;
	/**
	 * Text field with typed but uncommitted input, or null when there is none; action clears it
	 * after handling a field.
	 */
	TextField changeField     = null;
	/**
	 * First component seen by MOUSE_MOVE since editing began; moving onto a different component
	 * commits changeField.
	 */
	Object eventTarget   = null;
	/**
	 * Guards the one-time filling of the unit and quality choices, because setVisible(true) runs
	 * on every opening and addItem would otherwise add duplicates.
	 */
	private boolean bFirstTime = true;
	/**
	 * Off-screen buffer and its Graphics, recreated in validate and drawn by update.
	 */
	private Image   offImg = null;
	private Graphics offG = null;

	/**
	 * Event posted to its own target when Print is pressed; if it is null, the Print button does
	 * nothing.
	 */
	Event eLostEvent = null;
	/**
	 * Index into Def.UnitVector for the unit shown in the margin fields; typed margins pass
	 * through convToMM before being stored.
	 */
	int iUnitType    = 0;

	PrintClass PrintC = null;

	Button  BuPrint = null;
	Button  BuClose = null;
	Checkbox CbOnlyRIP = null;

	Label   LaCopyNum=null;
	Label   LaRepeatPrint=null;
	Checkbox CbEraseDoc = null;
	TextField EdCopyNum=null;

	Choice  ChUnitType = null;
	Checkbox CbMirrorPrint = null;
	Checkbox CbRepeat = null;
	Choice  ChPrintQuality = null;
	Checkbox CbStep = null;
	Label LaRepeatMargin=null;
	Label LaRepeatNum=null;
	Label LaCopyNum2=null;
	TextField EdRepeatMargin = null;
	TextField EdRepeatNum = null;
	TextField EdStepMargin = null;
	TextField EdStepNum = null;
	TextField EdLayName = null;
	Label  LaUnitType = null;
	Label  LaPrintQuality = null;
	Label LaStepNum=null;
	Label LaStepMargin=null;
	Label LaRepeatUnit=null;
	Label LaRepeatMax=null;
	Label LaStepUnit=null;
	Label LaStepMax=null;
	Label LaStepMax2=null;
	Label LaRepeatMax2=null;
	Label LaRepeatMaxNum=null;
	Label LaStepMaxNum=null;
	Label LaAllCopy=null;
	Label LaAllCopy2=null;
	Label LaAllCopyNum=null;
	Label LaLayName=null;
	Checkbox CbUserPaper = null;
	Choice ChUserPaper = null;
	Label PrinterNameLabelA = null;
	Label LaPrinterName = null;
	Label LaPrinterDpi = null;
	Label LaPrinterDpiLabel = null;
	MessageBox MessageDlg = null;
	Label LaPrintMode = null;
	Choice ChPrintMode = null;
	Checkbox CbCropMark = null;
	Checkbox CbLeftCuttingData = null;

	/**
	 * Draws a dark rectangle and a light one shifted one pixel down and right, giving an etched
	 * group frame; update uses it around the option and repeat sections.
	 */
	public void drawDarkLightBox(Graphics g, int x, int y, int cx, int cy){
		g.setColor(Def.DefFont.DarkLine);
		g.drawRect(x, y, cx, cy);
		g.setColor(Def.DefFont.LightLine);
		g.drawRect(x+1, y+1, cx, cy);
	}//--------------------------------------(drawDarkLightBox)--

	public PrintBox(TabBox parent, DefineClass defc, Event lost){
		super();
		setTitle("印刷ダイアログ");
		setResizable(false);
		bFirstTime = true;

		this.Def = defc;
		this.iUnitType = 0;
		tabbox = parent;
		// LC and PrintC come from the static TabBox.layout rather than from parent, so the box
		// edits that layout's print parameters directly.
		this.LC = TabBox.layout;
		this.PrintC = TabBox.layout.PrintC;
		this.eLostEvent = lost;

		// Owned message window used by showMessageBox for input errors.
		this.MessageDlg = new MessageBox(this, this.Def);
		this.MessageDlg.setResizable(false);
		// With a null layout nothing is placed until setVisible(true) calls reshape on every
		// component.
		this.setLayout(null);

		setFont(new Font(Def.DefFont.sFontName,
						 Def.DefFont.iFontStyle,
						 Def.DefFont.iFontSize));
		setBackground(Def.DefFont.BackGround);
		setForeground(Color.black);

		BuPrint = new Button("印刷");
		BuClose = new Button("閉じる");
		add(BuPrint);
		add(BuClose);
		BuPrint.setBackground(Def.DefFont.BuBack);
		BuPrint.setForeground(Def.DefFont.BuFore);
		BuClose.setBackground(Def.DefFont.BuBack);
		BuClose.setForeground(Def.DefFont.BuFore);

		PrinterNameLabelA = new Label("プリンタ");
		LaPrinterName = new Label("");
		add(PrinterNameLabelA);
		add(LaPrinterName);
		LaPrinterDpiLabel = new Label("解像度 ");
		add(LaPrinterDpiLabel);
		LaPrinterDpi = new Label("");
		add(LaPrinterDpi);
		LaLayName = new Label("レイアウト名");
		EdLayName = new TextField("");
		add(LaLayName);
		add(EdLayName);

		CbOnlyRIP = new Checkbox("印刷せずにRIPのみ行う");
		add(CbOnlyRIP);

		LaCopyNum = new Label("印刷枚数");
		EdCopyNum = new TextField("");
		LaCopyNum2 = new Label("枚");
		add(LaCopyNum);
		add(EdCopyNum);
		add(LaCopyNum2);

		EdLayName.setBackground(Def.DefFont.ChBack);
		EdLayName.setForeground(Def.DefFont.BuFore);
		EdCopyNum.setBackground(Def.DefFont.ChBack);
		EdCopyNum.setForeground(Def.DefFont.BuFore);

		CbEraseDoc = new Checkbox("印刷後にドキュメントを消去する");
		add(CbEraseDoc);

        // Job-type and cutting controls; setVisible shows them only for printers whose info
        // reports getRolandCuttingPrinter.
        LaPrintMode = new Label("ジョブタイプ");
		ChPrintMode = new Choice();
		CbLeftCuttingData = new Checkbox("カッティングデータを残す");
		CbCropMark = new Checkbox("クロップマークを印刷");
		add(LaPrintMode);
		add(ChPrintMode);
		add(CbLeftCuttingData);
		add(CbCropMark);

		ChUnitType = new Choice();
		LaUnitType = new Label("単位");
		add(ChUnitType);
		add(LaUnitType);

		ChUnitType.setBackground(Def.DefFont.ChBack);
		ChUnitType.setForeground(Def.DefFont.ChFore);

		CbMirrorPrint = new Checkbox("ミラー印刷");
		add(CbMirrorPrint);

		ChPrintQuality = new Choice();
		LaPrintQuality = new Label("印刷方法");
		add(ChPrintQuality);
		add(LaPrintQuality);

		ChPrintQuality.setBackground(Def.DefFont.ChBack);
		ChPrintQuality.setForeground(Def.DefFont.ChFore);

		ChUserPaper = new Choice();
		CbUserPaper = new Checkbox("ユーザー用紙設定");
		add(ChUserPaper);
		add(CbUserPaper);

		ChUserPaper.setBackground(Def.DefFont.ChBack);
		ChUserPaper.setForeground(Def.DefFont.ChFore);

		LaRepeatPrint = new Label("くり返し印刷");
		add(LaRepeatPrint);

		LaRepeatMargin = new Label("くり返し間隔");
		LaRepeatNum = new Label("くり返し回数");
		EdRepeatMargin = new TextField("");
		EdRepeatNum = new TextField("");

		// Repeat controls copies across the paper width and step controls copies down its height,
		// as the maximum counts in setUpdateDisplay show.
		CbRepeat = new Checkbox("リピート");
		LaRepeatUnit = new Label("");
		LaRepeatMax = new Label("回 ／ 最大");
		LaRepeatMaxNum = new Label("");
		LaRepeatMax2 = new Label("回");

		add(EdRepeatNum);
		add(EdRepeatMargin);
		add(LaRepeatMargin);
		add(LaRepeatNum);
		add(LaRepeatUnit);
		add(CbRepeat);
 		add(LaRepeatMax2);
		add(LaRepeatMax);
		add(LaRepeatMaxNum);

		EdRepeatMargin.setBackground(Def.DefFont.ChBack);
		EdRepeatMargin.setForeground(Def.DefFont.BuFore);
		EdRepeatNum.setBackground(Def.DefFont.ChBack);
		EdRepeatNum.setForeground(Def.DefFont.BuFore);

		EdStepMargin = new TextField("");
		EdStepNum = new TextField("");
		CbStep = new Checkbox("ステップ");
		LaStepNum = new Label("くり返し回数");
		LaStepMargin = new Label("くり返し間隔");
		LaStepUnit = new Label("");

		LaStepMax = new Label("回 ／ 最大");
		LaStepMax2 = new Label("回");
		LaStepMaxNum = new Label("");

		add(LaStepMaxNum);
		add(LaStepMax2);
		add(LaStepUnit);
		add(LaStepMax);
		add(LaStepNum);
		add(LaStepMargin);
		add(CbStep);
		add(EdStepMargin);
		add(EdStepNum);

		EdStepNum.setBackground(Def.DefFont.ChBack);
		EdStepNum.setForeground(Def.DefFont.BuFore);
		EdStepMargin.setBackground(Def.DefFont.ChBack);
		EdStepMargin.setForeground(Def.DefFont.BuFore);

		LaAllCopy = new Label("合計印刷回数");
		LaAllCopy2 = new Label("回");
		// Shows repeat count times step count, filled in by setUpdateDisplay.
		LaAllCopyNum = new Label("0");

		add(LaAllCopyNum);
		add(LaAllCopy);
		add(LaAllCopy2);

		// Gives checkboxes and labels the dialog background so they blend with the buffer painted
		// in update.
		CbMirrorPrint.setBackground(Def.DefFont.BackGround);
		CbMirrorPrint.setForeground(Def.DefFont.BuFore);
		CbEraseDoc.setBackground(Def.DefFont.BackGround);
		CbEraseDoc.setForeground(Def.DefFont.BuFore);
		CbOnlyRIP.setBackground(Def.DefFont.BackGround);
		CbOnlyRIP.setForeground(Def.DefFont.BuFore);
		CbRepeat.setBackground(Def.DefFont.BackGround);
		CbRepeat.setForeground(Def.DefFont.BuFore);
		CbStep.setBackground(Def.DefFont.BackGround);
		CbStep.setForeground(Def.DefFont.BuFore);
		LaCopyNum.setBackground(Def.DefFont.BackGround);
		LaCopyNum.setForeground(Def.DefFont.BuFore);
		LaRepeatPrint.setBackground(Def.DefFont.BackGround);
		LaRepeatPrint.setForeground(Def.DefFont.BuFore);
		LaRepeatMargin.setBackground(Def.DefFont.BackGround);
		LaRepeatMargin.setForeground(Def.DefFont.BuFore);
		LaRepeatNum.setBackground(Def.DefFont.BackGround);
		LaRepeatNum.setForeground(Def.DefFont.BuFore);
		LaCopyNum2.setBackground(Def.DefFont.BackGround);
		LaCopyNum2.setForeground(Def.DefFont.BuFore);
		LaUnitType.setBackground(Def.DefFont.BackGround);
		LaUnitType.setForeground(Def.DefFont.BuFore);
		LaPrintQuality.setBackground(Def.DefFont.BackGround);
		LaPrintQuality.setForeground(Def.DefFont.BuFore);
		LaStepNum.setBackground(Def.DefFont.BackGround);
		LaStepNum.setForeground(Def.DefFont.BuFore);
		LaStepMargin.setBackground(Def.DefFont.BackGround);
		LaStepMargin.setForeground(Def.DefFont.BuFore);
		LaRepeatUnit.setBackground(Def.DefFont.BackGround);
		LaRepeatUnit.setForeground(Def.DefFont.BuFore);
		LaRepeatMax.setBackground(Def.DefFont.BackGround);
		LaRepeatMax.setForeground(Def.DefFont.BuFore);
		LaStepUnit.setBackground(Def.DefFont.BackGround);
		LaStepUnit.setForeground(Def.DefFont.BuFore);
		LaStepMax.setBackground(Def.DefFont.BackGround);
		LaStepMax.setForeground(Def.DefFont.BuFore);
		LaStepMax2.setBackground(Def.DefFont.BackGround);
		LaStepMax2.setForeground(Def.DefFont.BuFore);
		LaRepeatMaxNum.setBackground(Def.DefFont.BackGround);
		LaRepeatMaxNum.setForeground(Def.DefFont.BuFore);
		LaStepMaxNum.setBackground(Def.DefFont.BackGround);
		LaStepMaxNum.setForeground(Def.DefFont.BuFore);
		LaAllCopy.setBackground(Def.DefFont.BackGround);
		LaAllCopy.setForeground(Def.DefFont.BuFore);
		LaAllCopy2.setBackground(Def.DefFont.BackGround);
		LaAllCopy2.setForeground(Def.DefFont.BuFore);
		LaAllCopyNum.setBackground(Def.DefFont.BackGround);
		LaAllCopyNum.setForeground(Def.DefFont.BuFore);
		LaLayName.setBackground(Def.DefFont.BackGround);
		LaLayName.setForeground(Def.DefFont.BuFore);
		LaRepeatMax2.setBackground(Def.DefFont.BackGround);
		LaRepeatMax2.setForeground(Def.DefFont.BuFore);
		PrinterNameLabelA.setBackground(Def.DefFont.BackGround);
		PrinterNameLabelA.setForeground(Def.DefFont.BuFore);
	}

	/**
	 * update repaints the whole buffer, so there is no separate background clear here.
	 */
	public void paint(Graphics g) {
		update(g);
	}

	public void setVisible(boolean b){
		// Read before the branch, so a printer tab is needed even when hiding.
		PrinterInfoClass PrinterInfo = LC.PrinterTab.getNowPrinterInfo();

		if (!b){
			// Commits a half-typed value through action before the window closes, so the edit is
			// not lost.
			if( changeField != null ){
				eActionEditBox = new Event( changeField,
						Event.ACTION_EVENT, this);
				((Component) eActionEditBox.target).postEvent(
															  eActionEditBox);
			}
			// Re-enables the parent that was disabled when the box was opened.
			tabbox.enableComponent();

			offImg.flush();
			super.setVisible(false);
			return;
		}

		// Drops edit tracking left over from the previous opening, so no stale field is committed.
		changeField  = null;
		eventTarget  = null;

		tabbox.disableComponent();

		// Undoes the disabled, relabelled state the Print button gets in action.
		BuPrint.setLabel("印刷");
		BuPrint.setEnabled(true);
		LaPrinterName.setText( this.LC.PrinterTab.getNowPrinterName() );
		LaPrinterDpi.setText( new StringBuffer().append(
			this.LC.PrinterTab.getNowCorrectTable().getDpiDim().getDpiStr()).append(" ").append(
														"dpi").toString() );

		if (bFirstTime){
			bFirstTime = false;
			int i, size;
			size = Def.UnitVector.size();

			for(i=0;i<size;i++){
				ChUnitType.addItem(((UnitTypeClass)Def.UnitVector.elementAt(i)).sTitle);
			}
			for(i=0;i<LC.EfreetInit.getPQualityNum();i++){
				ChPrintQuality.addItem(LC.EfreetInit.getPQuality(i));
			}

			// removeAll before adding keeps the three job-type entries from doubling.
			ChPrintMode.removeAll();
			ChPrintMode.addItem("印刷のみ");
			ChPrintMode.addItem("カッティングのみ");
			ChPrintMode.addItem("印刷＆カッティング");
		}

		ChPrintMode.select(2);

		// Job name comes from the file tab's layout-name field when it is non-empty, else from the
		// first document's name.
		if(tabbox.PaFile.LayName.getText().length() != 0){
			PrintC.wlname(tabbox.PaFile.LayName.getText());
		}else{
			PrintC.wlname(LC.getPrintDoc(0).getDocName());
		}

		// With user papers available, the choice is refilled and preselected with the printer's
		// active paper, but the option is switched off again on every opening.
		if(PrinterInfo.getUserPaperNum() != 0){
			ChUserPaper.removeAll();
			for(int i=0;i<PrinterInfo.getUserPaperNum();i++){
				ChUserPaper.addItem(PrinterInfo.getUserPaper(i));
			}

			CbUserPaper.setVisible(true);
			ChUserPaper.setVisible(true);
			CbUserPaper.setEnabled(true);
			ChUserPaper.select(0);
			PrintC.pUserPaper(0);

			int iUserPaperIndex = PrinterInfo.getActiveUserPaper();

			// Index 0 was already selected just above.
			if (iUserPaperIndex != 0) {
				ChUserPaper.select(iUserPaperIndex);
				PrintC.pUserPaper(iUserPaperIndex);
			}

			CbUserPaper.setState(false);
			ChUserPaper.setEnabled(false);
			PrintC.pUserPaperStat(false);
		}else{
			ChUserPaper.removeAll();
			CbUserPaper.setVisible(false);
			ChUserPaper.setVisible(false);
		}

		iUnitType = TabBox.layout.getUnitType();
		// resetParams runs before the quality and printer index are set, so those two values are
		// not discarded by it.
		PrintC.resetParams();
		PrintC.pquality((TabBox.layout.EfreetInit.getPQualityID(0)));
		LaRepeatUnit.setText(((UnitTypeClass)Def.UnitVector.elementAt(iUnitType)).sName);
		LaStepUnit.setText(((UnitTypeClass)Def.UnitVector.elementAt(iUnitType)).sName);

		PrintC.printerindex( LC.PrinterTab.getNowPrinterIndex() );

		// Repeat and step are offered only when exactly one document is laid out; with several,
		// setUpdateDisplay shows "-" for the maxima and total.
		if (LC.getDocNum()==1){
			CbRepeat.setEnabled(true);

			if (PrintC.prepeat()){
				EdRepeatMargin.setEnabled(true);
				EdRepeatNum.setEnabled(true);
			}else{
				EdRepeatMargin.setEnabled(false);
				EdRepeatNum.setEnabled(false);
			}

			CbStep.setEnabled(true);

			if (PrintC.pstep()){
				EdStepMargin.setEnabled(true);
				EdStepNum.setEnabled(true);
			}else{
				EdStepMargin.setEnabled(false);
				EdStepNum.setEnabled(false);
			}
		}else{
			CbRepeat.setEnabled(false);
			CbStep.setEnabled(false);
			EdRepeatMargin.setEnabled(false);
			EdRepeatNum.setEnabled(false);
			EdStepMargin.setEnabled(false);
			EdStepNum.setEnabled(false);
		}

		// Fills the job name from the first document again if it is empty at this point.
		if( PrintC.wlname().length() == 0 )	{
			PrintDocClass printdoc = LC.getPrintDoc(0);
			PrintC.wlname( printdoc.getDocName() );
		}
        if(PrinterInfo.getRolandCuttingPrinter()){
			LaPrintMode.setVisible(true);
			ChPrintMode.setVisible(true);
			CbCropMark.setVisible(true);
			CbLeftCuttingData.setVisible(true);
		}else{
			LaPrintMode.setVisible(false);
			ChPrintMode.setVisible(false);
			CbCropMark.setVisible(false);
			CbLeftCuttingData.setVisible(false);
		}

		// Controls are filled before the window appears, so the first paint already shows current
		// values.
		setUpdateDisplay();
		// Frame size is content size plus the parent's insets; e.g. a horizontal inset total of 8
		// gives a width of 478.
		setSize(iSizeX + tabbox.getInsetsHorizontal(),
				iSizeY + tabbox.getInsetsVertical());
		super.setVisible(true);
		setSize(iSizeX + tabbox.getInsetsHorizontal(),
				iSizeY + tabbox.getInsetsVertical());

		// Insets are read after showing, when the window has its native decorations.
		Insets ins = getInsets();

		int    x = 5 + ins.left;
		int    y = 5 + ins.top;
		int    yy=20;

		BuPrint.reshape(x, y, 80, 35);
		BuClose.reshape(x, y+45, 60, 25);

		//---------(use right side)---
		x = 340 + ins.left;
		y = 2 + ins.top;
		LaUnitType.reshape( x, y, 50, yy ); y+=23;
		ChUnitType.reshape( x, y, 115, yy );
		//----------------------------

		x = 90 + ins.left;
		y = 2 + ins.top;
		PrinterNameLabelA.reshape( x, y, 65, yy );
		LaPrinterName.reshape(x+80, y, 150, yy); y+=25;
		LaPrinterDpiLabel.reshape(x, y, 65, yy);
		LaPrinterDpi.reshape(x+80, y, 150, yy); y+=25;
		LaLayName.reshape(x, y, 80, yy );
		EdLayName.reshape(x + 80, y, 280, yy);

		y+=23+7;

		x = 20 + ins.left;
		CbOnlyRIP.reshape(x, y, 200, yy);

		y+=10;

		x = 20 + ins.left;
		y+=25;
		LaCopyNum.reshape(x, y, 70, yy);
		EdCopyNum.reshape(x+70, y, 60, yy);
		LaCopyNum2.reshape(x+130, y, 40, yy);

		y+=23;
		CbEraseDoc.reshape(x, y, 200, yy);
		x = x + 200 + 15;
		LaPrintMode.reshape(x, y, 80, yy);
		ChPrintMode.reshape(x+90, y, 130, yy);
		x = 20 + ins.left;

		y+=23;
		CbMirrorPrint.reshape(x, y, 100, yy);
		CbCropMark.reshape(x+200+15, y, 160, yy);

		x = 250;
		CbUserPaper.reshape(x, y, 110+90, yy);

		x = 20 + ins.left;
		y+=23;
		LaPrintQuality.reshape(x, y, 60, yy);
		ChPrintQuality.reshape(x+70, y, 120, yy);
		CbLeftCuttingData.reshape(x+200+15, y, 160, yy);

		ChUserPaper.reshape(270, y, 180, yy);

		y+=10;
		y+=28;
		x = 10 + ins.left;
		LaRepeatPrint.reshape( x, y, 80, yy );

		x = 20 + ins.left;
		// Edit boxes start at x+155 and unit labels at x+230; with ins.left 4, x is 24, giving 179
		// and 254.
		int iEditX = x + 135+20;
		int iUnitX = x + 180+50;

		y+=20;
		CbRepeat.reshape(x, y, 70, yy);
		LaRepeatMargin.reshape( x+70, y, 80, yy );
		EdRepeatMargin.reshape(iEditX, y, 70, yy	);
		LaRepeatUnit.reshape(iUnitX, y, 50, yy);

		y+=20;
		LaRepeatNum.reshape( x+70, y, 80, yy );
		EdRepeatNum.reshape(iEditX, y, 70, yy);
		LaRepeatMax.reshape(iUnitX, y, 70, yy);
		LaRepeatMaxNum.reshape(x+300, y, 30, yy);
		LaRepeatMax2.reshape(x+330, y, 30, yy);

		y+=23;
		CbStep.reshape(x, y, 70, yy);
		LaStepMargin.reshape( x+70, y, 80, yy);
		EdStepMargin.reshape(iEditX, y, 70, yy);
		LaStepUnit.reshape(iUnitX, y, 50, yy);

		y+=20;
		LaStepNum.reshape( x+70, y, 80, yy );
		EdStepNum.reshape(iEditX, y, 70, yy);
		LaStepMax.reshape(iUnitX, y, 70, yy);
		LaStepMaxNum.reshape(x+300, y, 30, yy);
		LaStepMax2.reshape(x+330, y, 30, yy);

		x = 120 + ins.left;

		y += 23;
		LaAllCopy.reshape(x, y, 90, yy);
		LaAllCopyNum.reshape(x+93, y, 30, yy);
		LaAllCopy2.reshape(x+123, y, 30, yy);
	}//----------------------------------(setVisible() )--

	/**
	 * Widens the box by one pixel so the lines enclose cx+1 by cy+1, with dark top and left edges
	 * and light bottom and right edges for a sunken look; x 169, y 1, cx 150, cy 20 puts the right
	 * edge at 320 and the bottom at 22.
	 */
	public void drawDarkLightRect(Graphics g, int x, int y, int cx, int cy){
		cx++;cy++;
		g.setColor(Def.DefFont.DarkLine);
		g.drawLine(x   , y   , x   , y+cy);
		g.drawLine(x   , y   , x+cx, y   );
		g.setColor(Def.DefFont.LightLine);
		g.drawLine(x+cx, y   , x+cx, y+cy);
		g.drawLine(x   , y+cy, x+cx, y+cy);
	}//----------------------------(drawDarkLightRect)--

	/**
	 * Copies every PrintC value into the controls in the current unit and recomputes the repeat
	 * and step maxima; action calls it after most changes, so a rejected input is overwritten by
	 * the stored value.
	 */
	public void setUpdateDisplay(){
		EdLayName.setText(PrintC.wlname());
		CbEraseDoc.setState(PrintC.perase());
		EdCopyNum.setText(Integer.toString(PrintC.pcopynum()));

		ChUnitType.select(this.iUnitType);
		CbMirrorPrint.setState(PrintC.pmirror());
		ChPrintMode.select(PrintC.iCuttingPrintMode());
		// Crop marks are not available in job type 1, matching the ChPrintMode branch of action.
		CbCropMark.setEnabled(PrintC.iCuttingPrintMode() != 1);
		CbLeftCuttingData.setState(PrintC.bLeftCuttingData());
		CbCropMark.setState(PrintC.bCropMark());

		// A negative index means the stored quality ID is not in the list; the selection is then
		// left as it was.
		int temp = TabBox.layout.EfreetInit.getPQualityIndex( PrintC.pquality() );
		if( temp >= 0 ) {
			ChPrintQuality.select( temp );
		} else {
			System.out.println("ErrorOccur(Printbox , PrintQuality) "+temp);
		}

		// Any preprint value other than 0 or 1 leaves the checkbox unchanged.
		switch( PrintC.preprint() ) {
		case 0 : CbOnlyRIP.setState(false);break;
		case 1 : CbOnlyRIP.setState(true);break;
		}

		LaRepeatUnit.setText(((UnitTypeClass)Def.UnitVector.elementAt(iUnitType)).sName);
		LaStepUnit.setText(((UnitTypeClass)Def.UnitVector.elementAt(iUnitType)).sName);

		// Stored margins are turned into text in the selected unit, so switching units re-renders
		// without changing the data.
		EdRepeatMargin.setText(  LC.toConvString(PrintC.prmargin(), this.iUnitType));
		EdRepeatNum.setText( Integer.toString(PrintC.prnum()));
		EdStepMargin.setText( LC.toConvString(PrintC.psmargin(), this.iUnitType));
		EdStepNum.setText( Integer.toString(PrintC.psnum()));

		CbRepeat.setState( PrintC.prepeat() );
		CbStep.setState( PrintC.pstep() );

		if (LC.getDocNum() == 1){
			PrintDocClass   printdoc = LC.getNowPrintDoc();
			floatSize paper    = LC.PrintPaper.getPaperType();
			// Max copies = floor((paper width − item left − item width) / (item width + margin)) +
			// 1; paper 300, left 10, width 60, margin 5 gives 230/65 = 3, plus 1 = 4. The step
			// maximum uses heights and Y the same way.
			PrintC.prmaxnum((int)((paper.fWidth-printdoc.DocLayout.getOutSidePos().fX-printdoc.DocLayout.getOutSideSize().fWidth)/
						  (printdoc.DocLayout.getOutSideSize().fWidth+PrintC.prmargin()))+1);

			PrintC.psmaxnum((int)((paper.fHeight-printdoc.DocLayout.getOutSidePos().fY-printdoc.DocLayout.getOutSideSize().fHeight)/
						  (printdoc.DocLayout.getOutSideSize().fHeight+PrintC.psmargin()))+1);

			LaRepeatMaxNum.setText(String.valueOf(PrintC.prmaxnum()));
			LaStepMaxNum.setText(String.valueOf(PrintC.psmaxnum()));

			// Clamps the counts when a larger margin or a unit change lowered the maximum.
			if (PrintC.prnum() > PrintC.prmaxnum()){
				PrintC.prnum(PrintC.prmaxnum());
			}
			if (PrintC.psnum() > PrintC.psmaxnum()){
				PrintC.psnum(PrintC.psmaxnum());
			}
			// A switched-off direction counts as one; repeat 4 with step off shows a total of 4.
			int tempprepeat = 1;
			int tempstep = 1;
			if( PrintC.prepeat() ) {
				tempprepeat = PrintC.prnum();
			}
			if( PrintC.pstep() ) {
				tempstep = PrintC.psnum();
			}
			LaAllCopyNum.setText( String.valueOf(tempprepeat * tempstep) );
		}else{
			LaRepeatMaxNum.setText("-");
			LaStepMaxNum.setText("-");
			LaAllCopyNum.setText("-");
		}

		// Rewritten after clamping so the fields show the clamped counts.
		EdCopyNum.setText(String.valueOf(PrintC.pcopynum()));
		EdRepeatNum.setText(String.valueOf(PrintC.prnum()));
		EdStepNum.setText(String.valueOf(PrintC.psnum()));

		if (PrintC.prepeat()){
			EdRepeatMargin.setEnabled(true);
			EdRepeatNum.setEnabled(true);
		}else{
			EdRepeatMargin.setEnabled(false);
			EdRepeatNum.setEnabled(false);
		}

		if (PrintC.pstep()){
			EdStepMargin.setEnabled(true);
			EdStepNum.setEnabled(true);
		}else{
			EdStepMargin.setEnabled(false);
			EdStepNum.setEnabled(false);
		}
	}//-----------------------------(setUpdateDisplay())--

	/**
	 * Replaces the buffer with one matching the current window size, disposing the old Graphics
	 * first; update needs offG, which exists only after this runs, and showing a window validates
	 * it.
	 */
	public void validate() {
		if (offG != null) offG.dispose();
		if (offImg != null) offImg.flush();
		offImg = createImage(getSize().width, getSize().height);
		offG = offImg.getGraphics();

		super.validate();
	}

	/**
	 * All drawing uses buffer coordinates, which start at the insets because the image is drawn at
	 * ins.left and ins.top; the y steps follow the layout in setVisible.
	 */
	public void update(Graphics g){
		Insets ins = getInsets();
		int    x, y,yy=20;
		offG.setColor(Def.DefFont.BackGround);
		offG.fillRect(0, 0, getSize().width, getSize().height);

		int xx=460;

		//---------box drawing---
		x = 90;

		y = 2;
		// Sunken frames behind the printer name and resolution labels, at x 169 to line up with
		// those labels at 90+80 in component space.
		drawDarkLightRect(offG,x-1+80, y-1,   150,  yy );y+=25;
		drawDarkLightRect(offG,x-1+80, y-1,   150,  yy );y+=25;
		y+=40;

		y+=25;

		// Options group frame: y is 2+25+25+40+25 = 117, so the box starts at 127 and is 86 high.
		drawDarkLightBox(offG, 5, y+10, xx, 86);

		y+=23;
		y+=23;

		y+=23;
		y+=10; y+=28;

		// y is now 224, the row of the repeat caption label, so the 123-high frame starts just
		// below that caption.
		drawDarkLightBox(offG, 5,y+10, xx, 123);

		yy=20;

		y+=106;
		xx=62;

		x=120;

		// y is 330, the total-count row; the frame at x 212 wraps LaAllCopyNum, placed at 120+93
		// in component space.
		drawDarkLightRect(offG, x+92,y-1,   xx,yy);

		//-----------------------------
		g.drawImage(offImg, ins.left, ins.top, this);
	}//-----------------------------------(update(g))--

	/**
	 * Locks the box's own inputs without hiding it.
	 */
	public void disableComponent(){
		BuPrint.setEnabled(false);
		BuClose.setEnabled(false);

		EdLayName.setEnabled(false);
		ChUnitType.setEnabled(false);
		CbMirrorPrint.setEnabled(false);
		ChPrintQuality.setEnabled(false);
		ChUserPaper.setEnabled(false);
		CbEraseDoc.setEnabled( false );
		EdCopyNum.setEnabled( false );

		CbRepeat.setEnabled(false);
		CbStep.setEnabled(false);
		EdRepeatMargin.setEnabled(false);
		EdRepeatNum.setEnabled(false);
		EdStepMargin.setEnabled(false);
		EdStepNum.setEnabled(false);
    }//---------------------------------(disableComponent)--

	public void enableComponent(){
		CbEraseDoc.setEnabled( true );
		EdCopyNum.setEnabled( true );

		BuPrint.setEnabled(true);
		BuClose.setEnabled(true);

		EdLayName.setEnabled(true);
		ChUnitType.setEnabled(true);
		CbMirrorPrint.setEnabled(true);
		ChPrintQuality.setEnabled(true);
		ChUserPaper.setEnabled(true);
		CbOnlyRIP.setEnabled(true);

		// Only enables; the repeat and step fields stay disabled when their option is off, as
		// disableComponent left them.
		if (LC.getDocNum()==1)
		{
			CbRepeat.setEnabled(true);
			if (PrintC.prepeat())
			{
				EdRepeatMargin.setEnabled(true);
				EdRepeatNum.setEnabled(true);
			}
			CbStep.setEnabled(true);
			if (PrintC.pstep())
			{
				EdStepMargin.setEnabled(true);
				EdStepNum.setEnabled(true);
			}
		}
	}//------------------------------------(enableComponent)--

	/**
	 * Shows an error in the owned MessageBox and repaints it.
	 */
	private void showMessageBox( String message, String title ) {
		this.MessageDlg.show( message, title, true );
		MessageDlg.repaint();
	}

	/**
	 * Routes each control's ACTION_EVENT to a PrintC setter; returning true marks the event
	 * handled so it is not passed on.
	 */
	public boolean action( Event e, Object o ) {
		Object    target  = e.target;

		boolean      bconsumed  = false;
		UnitConvert uc       = new UnitConvert(Def);

		if( target == BuClose ) {
			setVisible(false);
			bconsumed = true;
		} else if( target == BuPrint ) {
			// Hiding first commits any pending field and re-enables the parent, then the Print
			// button is locked and relabelled before the stored event is posted.
			if (eLostEvent!=null) {
				setVisible( false );

				BuPrint.setEnabled( false );
				BuPrint.setLabel( "[印刷開始]" );
				((Component)eLostEvent.target).postEvent( eLostEvent );

				bconsumed = true;
			}
		} else if (target == ChUnitType) {
			this.iUnitType = ChUnitType.getSelectedIndex();

			setUpdateDisplay();

			bconsumed = true;
		} else if( target == EdRepeatMargin ) {
			NumberValue NumberBuffer = new NumberValue();
			float temp = NumberBuffer.floatValue( EdRepeatMargin.getText(), true, true );

			// On a parse error the stored margin is kept, and setUpdateDisplay puts the old value
			// back in the field.
			if( NumberBuffer.noError() ) {
				PrintC.prmargin( uc.convToMM(temp, this.iUnitType) );
			} else {
				this.showMessageBox( "無効な値が入力されました。", "印刷" );
			}

			setUpdateDisplay();
			// Clearing the field stops handleEvent from committing the same edit again.
			changeField = null;
			bconsumed = true;
		} else if( target == EdStepMargin ) {
			NumberValue NumberBuffer = new NumberValue();
			float temp = NumberBuffer.floatValue( EdStepMargin.getText(), true, true );

			if( NumberBuffer.noError() ) {
				PrintC.psmargin( uc.convToMM(temp, this.iUnitType) );
			} else {
				this.showMessageBox( "無効な値が入力されました。", "印刷" );
			}

			bconsumed = true;
			changeField = null;
			setUpdateDisplay();
		} else if( target == EdCopyNum ) {
			NumberValue NumberBuffer = new NumberValue();
			int temp = NumberBuffer.intValue(EdCopyNum.getText(), false, true, false, true );
			if( NumberBuffer.noError() ) {
				PrintC.pcopynum(temp);
			} else {
				this.showMessageBox( "無効な値が入力されました。", "印刷" );
			}

			setUpdateDisplay();
			changeField = null;
			bconsumed = true;
		} else if( target == EdRepeatNum ) {
			NumberValue NumberBuffer = new NumberValue();
			int temp = NumberBuffer.intValue( EdRepeatNum.getText(), true, true, false, true );

			if( NumberBuffer.noError() ) {
				// Zero or less keeps the previous count; more than the maximum is clamped, e.g.
				// maximum 4 with input 7 stores 4 and shows a message.
				if( temp <= 0 ) {
					this.showMessageBox("無効な値が入力されました。", "印刷" );
					temp = PrintC.prnum();
				} else if( temp > PrintC.prmaxnum() ) {
					this.showMessageBox( "繰り返し回数が最大回数を超えています。", "印刷" );
					temp = PrintC.prmaxnum();
				}
				PrintC.prnum(temp);
			} else {
				this.showMessageBox( "無効な値が入力されました。", "印刷" );
			}

			setUpdateDisplay();
			changeField = null;
			bconsumed = true;
		} else if( target == EdStepNum ) {
			NumberValue NumberBuffer = new NumberValue();
			int temp = NumberBuffer.intValue(EdStepNum.getText(), true, true, false, true);

			if( NumberBuffer.noError() ) {
				if( temp <= 0 ) {
					this.showMessageBox("無効な値が入力されました。", "印刷" );
					temp = PrintC.psnum();
				} else if( temp > PrintC.psmaxnum() ) {
					this.showMessageBox("繰り返し回数が最大回数を超えています。", "印刷" );
					temp = PrintC.psmaxnum();
				}
				PrintC.psnum(temp);
			} else {
				this.showMessageBox( "無効な値が入力されました。", "印刷" );
			}

			setUpdateDisplay();
			changeField = null;
			bconsumed = true;
		} else if( target == CbRepeat ) {
			PrintC.prepeat( CbRepeat.getState() );

			bconsumed = true;
			setUpdateDisplay();
		} else if( target == CbStep ) {
			PrintC.pstep( CbStep.getState() );

			bconsumed = true;
			setUpdateDisplay();
		} else if( target == ChPrintQuality ) {
			// The choice index is mapped to a quality ID, the form PrintC stores.
			PrintC.pquality( LC.EfreetInit.getPQualityID( ChPrintQuality.getSelectedIndex() ) );

			bconsumed = true;
		} else if( target == CbUserPaper ) {
			// The checkbox switches the option in PrintC and makes the paper choice usable.
			if (CbUserPaper.getState()) {
				PrintC.pUserPaperStat( true );
				ChUserPaper.setEnabled( true );
			} else{
				PrintC.pUserPaperStat( false );
				ChUserPaper.setEnabled( false );
			}

			bconsumed = true;
			setUpdateDisplay();
		} else if( target == ChUserPaper ) {
			PrintC.pUserPaper( ChUserPaper.getSelectedIndex() );

			bconsumed = true;
		} else if( target == CbEraseDoc ) {
			PrintC.perase( CbEraseDoc.getState() );

			bconsumed = true;
		} else if (target == CbMirrorPrint) {
			PrintC.pmirror(CbMirrorPrint.getState());

			bconsumed = true;
		} else if (target == ChPrintMode) {
			PrintC.iCuttingPrintMode(ChPrintMode.getSelectedIndex());
			// Job type 1 turns crop marks off in PrintC and in the checkbox and locks it; other
			// types unlock it without changing its state.
			if (ChPrintMode.getSelectedIndex() == 1){
				PrintC.bCropMark(false);
				CbCropMark.setState(false);
				CbCropMark.setEnabled(false);
			}else{
				CbCropMark.setEnabled(true);
			}
			bconsumed = true;
		} else if (target == CbCropMark) {
			PrintC.bCropMark(CbCropMark.getState());

			bconsumed = true;
		} else if (target == CbLeftCuttingData) {
			PrintC.bLeftCuttingData(CbLeftCuttingData.getState());

			bconsumed = true;
		} else if( target == EdLayName ) {
			PrintC.wlname(EdLayName.getText());

			bconsumed = true;

			setUpdateDisplay();
			changeField = null;
		} else if( target == CbOnlyRIP ) {
			// The checkbox maps to preprint 1 when checked and 0 otherwise.
			if( CbOnlyRIP.getState() ) {
				PrintC.preprint( 1 );
			} else {
				PrintC.preprint( 0 );
			}

			bconsumed = true;
			setUpdateDisplay();
		}

		return bconsumed;
	}

	public void setEfreetInit(){

	}

	/**
	 * Window close goes through setVisible(false), so pending edits are committed and the parent
	 * is re-enabled.
	 */
	public boolean handleEvent(Event e){
		Object target = e.target;
		boolean flag = false;

		switch(e.id){
		case Event.WINDOW_DESTROY:
			setVisible(false);
			flag = true;
			break;
		case Event.GOT_FOCUS:
			// nudge the window size so it repaints correctly on Mac MSIE4
			if (tabbox.efreet.EfreetInit.isMacMSIE4() && e.target == this){
				Rectangle r = bounds();
				reshape(r.x - 1, r.y, r.width + 1, r.height);

				reshape(r.x, r.y, r.width, r.height);
			}
			break;
		case Event.KEY_PRESS:
			// Remembers which field is being typed into, so a later mouse move or close can commit
			// it. A key press anywhere else commits it and clears it.
			if( changeField != null && target != changeField ) {
				// Calls action directly, so the previous field is stored before tracking moves to
				// the new one.
				action(new Event(changeField, Event.ACTION_EVENT, this), changeField);
				eventTarget = null;
			}
			if( target == EdCopyNum )      changeField = EdCopyNum;
			else if(target == EdRepeatMargin) changeField = EdRepeatMargin;
			else if(target == EdRepeatNum)    changeField = EdRepeatNum;
			else if(target == EdStepMargin)   changeField = EdStepMargin;
			else if(target == EdStepNum)      changeField = EdStepNum;
			else if(target == EdLayName)      changeField = EdLayName;
			else                              changeField = null;

			break;
		}//--------------------------------------------------(switch)--

		// Enter in the tracked field commits it through action, so the mouse-move tracking
		// restarts.
		if( e.id == Event.ACTION_EVENT && target == changeField ) eventTarget = null;
		// commit the edited field once the mouse moves onto another component
		if( changeField != null && e.id == Event.MOUSE_MOVE ) {
			// E.g. after typing in EdCopyNum, the first move records the component under the
			// pointer; moving onto BuPrint or the frame itself then posts the commit.
			if( eventTarget == null ) eventTarget = target;
			else {
				if( target != eventTarget || target == this){
					eActionEditBox = new Event( changeField,
											Event.ACTION_EVENT, this);
					((Component)eActionEditBox.target).postEvent(
							eActionEditBox);
					changeField = null;
					eventTarget = null;
				}
			}
		}

	// Unhandled events go to Frame.handleEvent, which passes ACTION_EVENT on to action.
	if (flag)
	{
		return true;
	}
		return super.handleEvent(e);
	}
}
