/*
 * Shows a window that lists already-rendered print jobs fetched from a CGI endpoint and lets the
 * user reprint or delete them. reloadFileList parses the server's name=value reply into
 * ReprintFileStatus records in vFileList, skipping records whose data type the filter excludes.
 * iIndexArray then holds the display order, which the heap sorts and upsidedownIndex rearrange
 * without moving the records. sFileListArray holds one padded column string per record for the AWT
 * List. saveFileListIndex and restoreFileListIndex keep the selection by document number across
 * every reload, sort and resize. The bSynchronized and bSortLock flags keep polling refreshes,
 * list-selection handling and nested sorts from running while the list is being rebuilt.
 */
import java.awt.Button;
import java.awt.Checkbox;
import java.awt.Choice;
import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Event;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Frame;
import java.awt.Graphics;
import java.awt.Image;
import java.awt.Insets;
import java.awt.Label;
import java.awt.List;
import java.awt.Rectangle;
import java.awt.TextField;
import java.util.Vector;

/**
 * RIP済データ印刷ダイアログ
 */
public class ReprintSelectBox extends Frame
{
	/**
	 * Event posted to this frame to ask for a refresh: handleEvent reloads, re-sorts and restores
	 * the selection when it sees it; the refresh button, the data-type filter and a successful
	 * delete post it, and show hands it to the PollingThread.
	 */
	final	Event ePollEvent		= new Event(this, Event.ACTION_EVENT, this);
	/**
	 * Passed to tabbox.showMessageBox for "no file selected" notices; when it comes back,
	 * handleEvent only brings this window to the front.
	 */
	final	Event eMessageBox		= new Event(this, Event.ACTION_EVENT, this);
	/**
	 * Pixel margin used throughout the layout code; the file list is inset by twice this on each
	 * side, so its width is the window width minus four margins.
	 */
	final	int iWidthMargin		= 10;

	PollingThread pThread;
	DefineClass Def;
	TabBox tabbox;
	/**
	 * True until the first show call has filled the printer, job-type and data-type choices, so
	 * later shows do not rebuild them.
	 */
	boolean		bFirstShow = true;

	private	Image			offImg = null;	// ダブルバッファ用オフスクリーンイメージ
	private	Graphics		offG;			// ダブルバッファ用オフスクリーン

	LayoutClass LC;

	String	sFileName;

	/**
	 * Row in the visible List, not an index into vFileList; the record for the row is
	 * vFileList.elementAt(iIndexArray[iCurPosition + 1]).
	 */
	int		iCurPosition;	// 現在選択されているファイル
	/**
	 * Document number (lafs.no()) of the selected record, or -1 when nothing is selected; the
	 * print and delete buttons check this for -1 before acting.
	 */
	int		iSelectNo;
	int		iSizeX;			// ダイアログボックスのＸ方向サイズ
	int		iSizeY;			// ダイアログボックスのＹ方向サイズ
	int		iMinimumX;		// ダイアログボックスのＸ方向最小サイズ
	int		iMinimumY;		// ダイアログボックスのＹ方向最小サイズ

	/**
	 * Parsed records in server order; rebuilt by reloadFileList and never reordered, since sorting
	 * only permutes iIndexArray.
	 */
	Vector 	vFileList;
	/**
	 * One-based display order: slot 0 always holds -1 and slots 1..n hold vFileList positions, so
	 * with three records and order [-1,2,0,1] the first visible row shows record 2.
	 */
	int[]	iIndexArray;
	/**
	 * Column-formatted row text indexed by vFileList position, not by display row; it is rebuilt
	 * when the window width changes or after a reload.
	 */
	String[] sFileListArray;
	/**
	 * Window width used for the last column-width calculation; widthCalcuration compares against
	 * it to skip rebuilding the row strings when only the height changed.
	 */
	int	iFileListWidth;

	int		iDataCount;
	int		iErrStatus;
	String	sErrMessage;
	String	sPrinterName;

	/**
	 * Callback event for the delete confirmation box; handleEvent sends the delete request only if
	 * the dialog reports its first button was pressed.
	 */
	final	Event		eDelDlg = new Event(this, Event.ACTION_EVENT, this);
	/**
	 * Event handed in by show and posted back to its target when the dialog closes, either through
	 * endDialog or the window-close event.
	 */
	Event		eLostEvent;

	/**
	 * Mode 3 is handled by sortDateAndTimeFileList with a long key; sortFileList treats it like
	 * mode 0 through its default branch.
	 */
	int				iSortMode;	// 0:番号 1:名前 2:オーナー 3:日付 4:データタイプ
	/**
	 * True when the current column's order is shown reversed; sortFileList and
	 * sortDateAndTimeFileList reapply the reversal after sorting so a refresh keeps the user's
	 * direction.
	 */
	boolean			bUpSideDown;
	/**
	 * Busy flag: while true, poll refreshes and list-selection handling in handleEvent are ignored
	 * so a half-rebuilt list is never read.
	 */
	boolean			bSynchronized;
	/**
	 * Re-entry guard for the sort, reverse and save/restore helpers; each one returns at once if
	 * it is already set.
	 */
	boolean			bSortLock;
	/**
	 * Set while validate itself resizes the window up to the minimum so any nested validate only
	 * runs the superclass layout.
	 */
	boolean			bNestValidate;
	/**
	 * Document number remembered by saveFileListIndex so restoreFileListIndex can reselect the
	 * same record after the rows are reordered; -1 means nothing to restore.
	 */
	int				iSaveNo;

	// モード
	int			iMode;

	// ファイル名ボックスのタブ位置
	int		iNameWidth;
	int		iOwnerWidth;
	int		iDateWidth;
	int		iDocumentWidth;
	int		iDataTypeWidth;	// データタイプ
	/**
	 * Same value as the ChDataType selection index; addDocElement drops records whose type differs
	 * unless this is 0.
	 */
	int		iDataType;		// 0:すべて表示 1:印刷データ 2:カッティングデータ 3:印刷＆カッティングデータ

	int		iMaxDate;
	int		iCopyNum = 1;		// 印刷枚数

	FontMetrics Fm;

	//可変ダイアログデータ
	Event			eActionEditBox = null;
	/**
	 * Text field the user has typed into but not yet committed; set on KEY_PRESS and cleared once
	 * its action event is sent or handled.
	 */
	TextField		changeField = null;
	/**
	 * First component the mouse moved over after editing began; moving to a different component,
	 * or onto the frame itself, commits the edit.
	 */
	Object			eventTarget = null;

	// ユーザー定義用紙に関して
	int iSelectedUserPaer = 0;	//選択中のユーザー定義用紙ID

	//ダイアログコントロール
	Button		PrintButton;
	Button		CancelButton;
	Button		DeleteButton;
	Button		SortNameButton;
	Button		SortUserButton;
	Button		SortDateButton;
	Button		SortDataTypeButton;

	Label		LaDataType;	// データタイプ
	Choice		ChDataType;
	Checkbox	CbUserPaper;// ユーザー用紙を使用するか否か
	Choice		ChUserPaper;// ユーザー用紙選択肢

	List		FileList;
	Label		FileNameLabel;
	Label		FileName;

	Label		PrinterNameLabel;
	Choice		ChPrinter;
	Label		LaReprintPrinterName;

	Button		DSStatus;

	Label		LaReprintDpiLabel;
	Label		LaReprintDpi;

	Label		LaReprintInk;
	Label		LaReprintInkName;

	Label		LaReprintMedia;
	Label		LaReprintMediaName;

	Label		LaCopyNum;
	TextField	EdCopyNum;
	Label		LaCopyNum2;
	Label		LaPrintMode;	// ジョブタイプ
	Choice		ChPrintMode;
	Checkbox	CbCropMark;		// クロップマークの有無

	public void setFileName(String fileName)
	{
		sFileName = fileName;
	}

	//-----------------------------------------------------------
	// ユーザー定義用紙の表示
	//-----------------------------------------------------------
	public void updateUserPaper()
	{
		// Picks the printer the user paper list belongs to, then either hides the user paper
		// controls or refills them for that printer.
		PrinterInfoClass lpic;
		String	sPrinterName;
		int		iPrinterCount;

		// プリンターの選択
		if(ChPrinter.getSelectedIndex() == 0){
			sPrinterName = LaReprintPrinterName.getText();
		}else{
			sPrinterName = ChPrinter.getSelectedItem();
		}
		if("".equals(sPrinterName) || LC.EfreetInit.getPrinterNameInfo(sPrinterName).getUserPaperNum() == 0){
			// ユーザー定義用紙のあるプリンタが無い
			CbUserPaper.setState(false);
			CbUserPaper.setEnabled(false);
			CbUserPaper.setVisible(false);
			ChUserPaper.setEnabled(false);
			ChUserPaper.setVisible(false);
		}else{
			// 選択中プリンタによってリストのの中身が変わる
			lpic = LC.EfreetInit.getPrinterNameInfo(sPrinterName);
			// The list is cleared first because the paper names differ per printer; stale entries
			// would give a wrong index in DoReprint's PUserPaper value.
			ChUserPaper.removeAll();
			for(iPrinterCount = 0; iPrinterCount < lpic.getUserPaperNum() ; iPrinterCount++ ){
				ChUserPaper.addItem(lpic.getUserPaper(iPrinterCount));
			}
			CbUserPaper.setVisible(true);
			ChUserPaper.setVisible(true);
			CbUserPaper.setEnabled(true);
			//とりあえずuser1を選択する。
			ChUserPaper.select(0);

			//アクティブユーザーを選択する。
			iPrinterCount = lpic.getActiveUserPaper();
			// Index 0 is already selected just above, so only a non-zero active index needs a
			// second select.
			if(iPrinterCount != 0){
				ChUserPaper.select(iPrinterCount);
			}

			// チェックをＯＦＦにしておく。
			CbUserPaper.setState(false);
			// The checkbox starts off each time, so the choice is disabled until action enables it
			// when the box is ticked.
			ChUserPaper.setEnabled(false);
		}
	}

	public void endDialog()
	{
		// 排他処理開始
		bSynchronized = true;

		// Resets selection and per-session state, stops the refresh thread's wait, hides the
		// window and notifies the caller; bSynchronized stays true throughout so a poll arriving
		// meanwhile is ignored.
		iSelectNo					= -1;
		sFileName					= "";
		FileName.setText("");
		ChPrinter.select(0);
		LaReprintDpi.setText("");

		// 変数初期化
		iMode				= 1;
		iDataCount			= 0;
		iErrStatus			= 0;
		sErrMessage			= "";
		sPrinterName		= "";

		// Thread に Sleepの許可をだす
		pThread.setWaitMode(false);

		// ファイルリスト初期化
		vFileList			= new Vector();
		// An index array with only the -1 sentinel matches an empty vFileList, so code reading
		// iIndexArray[i + 1] finds no rows.
		iIndexArray			= new int[1];
		iIndexArray[0]	= -1;

		// 親シート引き渡し
		setVisible(false);
		if(eLostEvent != null ){
			((Component) eLostEvent.target).postEvent(eLostEvent);
		}

		// 排他処理終了
		bSynchronized = false;

	}

	private synchronized void addDocElement(int iDocID,
											String sDocName,
											String sOwnerName,
											int iDocDate,
											int iDocTime,
											String sPname,
											int iPdpi,
											int iPVdpi,
											String sPink,
											String sPmedia,
											int iDataType)
	{
		// Builds one record from the parsed fields and appends it, but only if it has a data type
		// and passes the display filter.
		if(iDataType == 0){
			// データとして成立していない
			return;
		}
		// With the filter at 2, for example, a type 1 record is dropped and a type 2 record is
		// kept; filter 0 keeps every non-zero type.
		if( (this.iDataType != 0) && (this.iDataType != iDataType) ){
			return; // 表示対象外のデータタイプ
		}

		// 新しい文書を追加
		ReprintFileStatus lafs = new ReprintFileStatus();
		lafs.no(iDocID);
		lafs.name(sDocName);
		lafs.owner(sOwnerName);
		lafs.date(iDocDate);
		lafs.time(iDocTime);
		lafs.printer(sPname);
		lafs.dpi(iPdpi);
		lafs.vdpi(iPVdpi);
		lafs.ink(sPink);
		lafs.media(sPmedia);
		lafs.datatype(iDataType);

		vFileList.addElement(lafs);
	}

	//-----------------------------------------------------------
	// メインコンストラクタ
	//-----------------------------------------------------------
	public ReprintSelectBox(TabBox mytab, DefineClass DC)
	{
		// メインウィンドウ
		super();
		// Builds every control and adds it to a null layout; positions are set later by
		// resizeProcess (fixed rows) and update (sort buttons and list), not here.
		setTitle("RIP済データ印刷ダイアログ");

		// 親Sheetより定義情報を引き継ぐ
		Def			= DC;
		tabbox		= mytab;
		// The shared layout object comes from a static field of TabBox rather than from the tab
		// passed in.
		LC			= TabBox.layout;

		// 初期化処理
		iSizeX				= 600;
		iSizeY				= 450;
		iMinimumX			= 600;
		iMinimumY			= 450;
		iDataType			= 0;
		eLostEvent			= null;
		// Starts busy so no refresh or selection event is handled before show has prepared the
		// list.
		bSynchronized		= true;
		bSortLock			= false;
		bUpSideDown			= false;
		bNestValidate		= false;
		iSortMode			= 0;
		iSaveNo				= -1;
		iSelectNo			= -1;
		bFirstShow			= true;
		iMode				= 1;					// モード
		sFileName			= "";
		iDataCount			= 0;
		iErrStatus			= 0;
		sErrMessage			= "";
		sPrinterName		= "";
		iCopyNum			= 1;

		// レイアウトマネージャを使わない
		setLayout(null);

		// ウィンドウサイズ
		setSize(iSizeX, iSizeY);

		//フォント設定
		setFont(new Font(Def.DefFont.sFontName,
						 Def.DefFont.iFontStyle,
						 Def.DefFont.iFontSize));
		setBackground(Def.DefFont.BackGround);
		setForeground(Color.black);

		//ファイルリスト
		FileList = new List();
		FileList.setFont(new Font(Def.DefFont.sListFontName,
								  Def.DefFont.iFontStyle,
								  Def.DefFont.iFontSize));
		FileList.setForeground(Color.black);
		FileList.setBackground(Def.DefFont.WhiteLine);
		add(FileList);

		// 最大サイズ用意->日付と時間の領域計測
		Fm = FileList.getFontMetrics(FileList.getFont());
		// Width of a sample date/time string in the list font; the same value is recomputed in
		// update.
		iMaxDate = Fm.stringWidth(new String("00/00/00 00:00"));

		// コントロール定義

		//ファイルに関して
		FileNameLabel = new Label("RIP済データ名");
		add(FileNameLabel);
		FileName = new Label("");
		add(FileName);

		// ユーザー定義用紙選択チェックボックス
		ChUserPaper = new Choice();
		CbUserPaper = new Checkbox("ユーザー用紙設定");
		add(ChUserPaper);
		add(CbUserPaper);
		ChUserPaper.setBackground(Def.DefFont.ChBack);
		ChUserPaper.setForeground(Def.DefFont.ChFore);

		//プリンターに関して
		PrinterNameLabel = new Label("プリンタ");
		add(PrinterNameLabel);
		LaReprintPrinterName = new Label("");
		add(LaReprintPrinterName);
		ChPrinter = new Choice();
		add(ChPrinter);

		// データタイプ
		LaDataType = new Label("表示データタイプ");
		add(LaDataType);
		ChDataType = new Choice();
		add(ChDataType);

		// 印刷モード
		LaPrintMode = new Label("ジョブタイプ");
		add(LaPrintMode);
		ChPrintMode = new Choice();
		add(ChPrintMode);
		CbCropMark = new Checkbox("クロップマークを印刷");
		add(CbCropMark);

		LaReprintDpiLabel = new Label("解像度 ");
		LaReprintDpi = new Label("");
		add(LaReprintDpiLabel);
		add(LaReprintDpi);

		//インクに関して
		LaReprintInk = new Label("インク");
		add(LaReprintInk);
		LaReprintInkName = new Label("");
		add(LaReprintInkName);

		//メディアに関して
		LaReprintMedia = new Label("メディア");
		add(LaReprintMedia);
		LaReprintMediaName = new Label("");
		add(LaReprintMediaName);

		//ボタンに関して
		PrintButton = new Button("印刷");
		add(PrintButton);

		CancelButton = new Button("閉じる");
		add(CancelButton);

		DeleteButton = new Button("削除");
		add(DeleteButton);

		SortNameButton = new Button("RIP済データ"); // ドキュメントソートボタン
		add(SortNameButton);

		SortUserButton = new Button("オーナー");	// ユーザーソートボタン
		add(SortUserButton);

		SortDateButton = new Button("日付 時間");// 日付ソートボタン
		add(SortDateButton);

		SortDataTypeButton = new Button("データタイプ");
		add(SortDataTypeButton);

		DSStatus = new Button("更新");
		add(DSStatus);

		//印刷枚数
		LaCopyNum = new Label("印刷枚数");
		LaCopyNum2 = new Label("枚");
		EdCopyNum = new TextField(16);
		add(LaCopyNum);
		add(LaCopyNum2);
		add(EdCopyNum);

		// カラー種の設定
		EdCopyNum.setBackground(Def.DefFont.ChBack);
		EdCopyNum.setForeground(Def.DefFont.BuFore);
		ChPrintMode.setBackground(Def.DefFont.ChBack);
		ChPrintMode.setForeground(Def.DefFont.ChFore);
		ChPrinter.setBackground(Def.DefFont.ChBack);
		ChPrinter.setForeground(Def.DefFont.ChFore);
		ChDataType.setBackground(Def.DefFont.ChBack);
		ChDataType.setForeground(Def.DefFont.ChFore);
		PrintButton.setBackground(Def.DefFont.BuBack);
		PrintButton.setForeground(Def.DefFont.BuFore);
		CancelButton.setBackground(Def.DefFont.BuBack);
		CancelButton.setForeground(Def.DefFont.BuFore);
		SortNameButton.setBackground(Def.DefFont.BuBack);
		SortNameButton.setForeground(Def.DefFont.BuFore);
		SortUserButton.setBackground(Def.DefFont.BuBack);
		SortUserButton.setForeground(Def.DefFont.BuFore);
		SortDateButton.setBackground(Def.DefFont.BuBack);
		SortDateButton.setForeground(Def.DefFont.BuFore);
		DeleteButton.setBackground(Def.DefFont.BuBack);
		DeleteButton.setForeground(Def.DefFont.BuFore);
		SortDataTypeButton.setBackground(Def.DefFont.BuBack);
		SortDataTypeButton.setForeground(Def.DefFont.BuFore);
	}

	public void Reprint(PrinterInfoClass lpic)
	{
		// Prints the record under the current list row; the caller must make sure a row is
		// selected, because iCurPosition -1 would read the sentinel -1 from iIndexArray.
		ReprintFileStatus lafs;

		// ファイル情報取得
		lafs = ((ReprintFileStatus)vFileList.elementAt(iIndexArray[iCurPosition + 1]));
		DoReprint(lafs,lpic);
	}

	//-----------------------------------------------------------
	//	System Event
	//-----------------------------------------------------------
	//背景を出す
	public void paint(Graphics g)
	{
		// Every paint goes through update, which redraws the off-screen background and lays out
		// the list and sort buttons.
		update(g);
	}

	/**
	 * Reverses the current display order in place and refills the List, keeping the -1 sentinel in
	 * slot 0.
	 */
	public synchronized void upsidedownIndex()
	{
		if(bSortLock) return;

		bSortLock = true;

		int i,j;
		// Example with three records: order [-1,2,0,1] becomes [-1,1,0,2], because slot 1 takes
		// the old slot 3, slot 2 the old slot 2, and slot 3 the old slot 1.
		int iNewIndex[] = new int[vFileList.size() + 1];
		iNewIndex[0] = -1;

		j = vFileList.size();
		for(i = 1;i <= vFileList.size();i++){
			iNewIndex[i] = iIndexArray[j];
			j--;
		}

		for(i = 0;i <= vFileList.size();i++){
			iIndexArray[i] = iNewIndex[i];
		}

		// 表示リストアイテム削除
		FileList.delItems(0,FileList.countItems() - 1);

		// 表示リストアイテム登録
		for(i = 0;i < vFileList.size();i++){
			FileList.addItem(sFileListArray[iIndexArray[i + 1]]);
		}

		bSortLock = false;
	}

	public synchronized void resizeListString()
	{
		// Rebuilds all row strings, but only when the window width changed and there is at least
		// one record; otherwise the old strings still fit the columns.
		int i;

		// ファイル幅が変動したか？
		if(widthCalcuration() == false || vFileList.size() == 0){
			return;
		}

		sFileListArray = new String[vFileList.size()];

		for(i = 0;i < vFileList.size();i++){
			sFileListArray[i] = makeListString(((ReprintFileStatus) vFileList.elementAt(i)));
		}
	}

	/**
	 * Clears the detail fields, then, if a document number was saved, finds its new display row,
	 * selects and scrolls to it and shows its details again.
	 */
	public synchronized void restoreFileListIndex()
	{
		if(bSortLock) return;

		bSortLock = true;

		// 選択されている場合の処理
		offSelected();

		// If the saved document vanished in a reload, the loop finds no match and the dialog is
		// left with no selection.
		if(iSaveNo != -1 && vFileList.isEmpty() == false){
			int i;

			ReprintFileStatus lafs = new ReprintFileStatus();

			for(i = 0;i < vFileList.size();i++){
				lafs = ((ReprintFileStatus) vFileList.elementAt(iIndexArray[i + 1]));
				if(lafs.no() == iSaveNo){

					FileList.select(i);
					FileList.makeVisible(i);

					iCurPosition = i;
					onSelected(lafs);

					break;
				}
			}
		}

		bSortLock = false;
	}

	public void setVisible(boolean b)
	{
		// Hiding re-enables the tab's controls and flushes the off-screen image; validate creates
		// a fresh one before the next paint.
		if(b == false){
			tabbox.enableComponent();
			if(offImg != null){
				offImg.flush();
			}
		}

		super.setVisible(b);
	}

	/**
	 * Draws a sunken frame: dark lines on the left and top and light lines on the right and
	 * bottom, each side one pixel beyond the given width and height.
	 */
	public void drawDarkLightRect(Graphics g,int iX,int iY,int iW,int iH)
	{
		iW++; iH++;

		// SET 暗線
		g.setColor(Def.DefFont.DarkLine);
		g.drawLine(iX,iY,iX,iY + iH);		// 左側暗線
		g.drawLine(iX,iY,iX + iW,iY);		// 上部暗線

		// SET 明線
		g.setColor(Def.DefFont.LightLine);
		g.drawLine(iX + iW,iY,iX + iW,iY + iH);	// 右側明線
		g.drawLine(iX,iY + iH,iX + iW,iY + iH);	// 下部明線
	}

	public boolean widthCalcuration()
	{
		// Splits the usable list width into column widths for the sort buttons and row strings,
		// returning false when the width has not changed.
		int iListWidth = getSize().width;

		// ファイル枠が変更されたか？
		if(iFileListWidth == iListWidth){
			return false;
		}else{
			// Example at a width of 600: the usable width is 600 - 40 = 560, giving name 168,
			// owner 84, data type 168 and date 140, which add up to 560.
			iDocumentWidth	= iListWidth - iWidthMargin * 4;
			iNameWidth		= (int)((iListWidth - iWidthMargin * 4) * 0.30);
			iOwnerWidth		= (int)((iListWidth - iWidthMargin * 4) * 0.15);
			iDataTypeWidth	= (int)((iListWidth - iWidthMargin * 4) * 0.30);
			iDateWidth		= (int)((iListWidth - iWidthMargin * 4) * 0.25);
			iFileListWidth	= iListWidth;
		}

		return true;
	}

	//-----------------------------------------------------------
	//	印刷ドキュメントリスト再作成
	//-----------------------------------------------------------
	public synchronized boolean reloadFileList()
	{
		// Asks the server for the list in mode iMode, parses the reply into vFileList, resets the
		// display order to server order and rebuilds the row strings; returns false if there is no
		// reply or the server sends an error message.
		CgiComm tfc = new CgiComm(tabbox.efreet.EfreetInit.isDebugPrint(),
								  tabbox.efreet.EfreetInit.isMacMSIE4(),
								  Def);
		String sParameter = new String(); // CGI用パラメータ
		int iParamLength;

		//送信パラメータの作成
		sParameter = "Mode=" + iMode; // モード

		// The refresh button shows a star while a request is pending and goes back to its normal
		// label on every exit except the no-reply return.
		DSStatus.setLabel("★");
		String sResult = tfc.sendCGIStr(Def.sReprintReadList + "?" + sParameter, null);

		if(sResult == null){
			tabbox.showMessageBox("アプリケーションの初期化に失敗しました。","アプリケーションの初期化");
			return false;
		}

		// Old records are discarded only after a reply has arrived, so a failed request keeps the
		// previous list.
		vFileList.removeAllElements();

		// ↓受信データ
		iParamLength = sResult.length();

		// ここからデコード処理
		int		iValue			= 0;	// 解析データ(整数値)
		String	sName			= "";	// 解析データ(名前)
		String	sValue			= "";	// 解析データ(値)
		String	sNameBuffer;			// 変換前データ(名前)
		String	sValueBuffer;			// 変換前データ(値)
		String	sIndex_Buffer = "";
		int		iIndex;
		int		iIndex_Buffer = -1;
		int		ch_index		= 0;
		char[]	cacc = new char[1];
		boolean	bUni			= false;
		boolean	bContinue		= true;
		// While true the parser is waiting for the first indexed field of a document; once set
		// false, a change in the numeric suffix marks the start of the next document.
		boolean bSetData		= true;	// true:次の文書番号待ち
		boolean bGetIndex		= false;
		NumberValue	nv = new NumberValue();

		// 新しい文書の属性に対して順に解析を行う
		int		iDocID			= -1;
		String	sDocName		= new String();
		String	sOwnerName		= new String();
		String	sPname			= new String();
		int		iDocDate		= 100000000;
		int		iDocTime		= 1000000;
		int		iPdpi			= 0;
		int		iPVdpi			= 0;
		String	sPink			= new String();
		String	sPmedia			= new String();
		int		iDataType		= 0;

		while(ch_index < iParamLength && bContinue == true){

			sNameBuffer		= new String();
			sValueBuffer	= new String();
			sIndex_Buffer	= new String();

			sName			= new String();
			sValue			= new String();

			// 先頭がUnicodeか否かの判定
			cacc[0] = sResult.charAt(ch_index);
			// A field name starting with w or W marks a value decoded with convUniToString; all
			// other values go through convPerToString.
			if(cacc[0] == 'w' || cacc[0] == 'W'){
				bUni = true;		// Unicode
			}else{
				bUni = false;
			}

			// 文字列エンコードをなおす
			// 名前の読み込み

			while((cacc[0] != '=') && (ch_index < iParamLength) && !(cacc[0] >= '0' && cacc[0] <= '9')){	// "=" か数字まで読み込む
				sNameBuffer += new String(cacc);		// 名前部の結合
				ch_index++;
				if(ch_index < iParamLength){
					cacc[0] = sResult.charAt(ch_index);
				}
			}

			// 名前の番号を取得
			while((ch_index < iParamLength) && (cacc[0] >= '0' && cacc[0] <= '9')){
				bGetIndex = true;
				sIndex_Buffer += new String(cacc);		// 名前の番号の結合
				ch_index++;
				if(ch_index < iParamLength){
					cacc[0] = sResult.charAt(ch_index);
				}
			}

			// Skips the '=' that ends the name or its numeric suffix.
			ch_index++;

			// データの読み込み
			if(ch_index < iParamLength){
				cacc[0] = sResult.charAt(ch_index);
			}else{
				cacc[0] = '&';
			}

			// An empty value such as "Pdpi1=&..." leaves sValueBuffer empty; the '&' is skipped
			// just below.
			if(cacc[0] == '&'){
				// データがないときの処理
				sValueBuffer = "";
			}else{
				// データの読み込み
				while((cacc[0] != '&') && (ch_index < iParamLength)){	// "&" まで読み込む
					sValueBuffer += new String(cacc);		// 値部の結合
					ch_index++;
					if(ch_index < iParamLength){
						cacc[0] = sResult.charAt(ch_index);
					}
				}
			}

			if(ch_index < iParamLength){
				ch_index++;	// '&'がなければ最終データ
							// 次回ループがあるのを許す
			}

			// UnicodeならUnicode型に戻す
			// エンコードは解除されているので
			// 値として変換する
			if(bUni == true){
				sValueBuffer = tfc.convUniToString(sValueBuffer);
			}else{
				sValueBuffer = tfc.convPerToString(sValueBuffer);
			}

			sNameBuffer = tfc.convPerToString(sNameBuffer);

			if(bGetIndex == true){
				sIndex_Buffer = tfc.convPerToString(sIndex_Buffer);
				bGetIndex = false;
			}else{
				// A field without a numeric suffix, such as ErrStatus or DataCount, gets index -1
				// and never starts or ends a document.
				sIndex_Buffer = "-1";
			}

			// データ確定
			iIndex		= nv.intValue(sIndex_Buffer);
			sName		= sNameBuffer;
			sValue		= sValueBuffer;

			// 文書番号の変化を調べる
			if(bSetData){
				// The first indexed field fixes the document's index; the field itself is still
				// applied to the accumulators below.
				if(iIndex != -1){
					// 初期化
					iIndex_Buffer = iIndex;
					bSetData = false;
				}
			}else if(iIndex_Buffer != iIndex && iIndex != -1){
				//追加
				addDocElement(iDocID,
							  sDocName,
							  sOwnerName,
							  iDocDate,
							  iDocTime,
							  sPname,
							  iPdpi,
							  iPVdpi,
							  sPink,
							  sPmedia,
							  iDataType);
				// Setting bSetData again makes the next indexed field record the new index; since
				// that field carries the same suffix, no extra flush happens.
				bSetData = true;

				// 新しい文書属性の初期化
				iDocID			= -1;
				sDocName		= "";
				sOwnerName		= "";
				sPname			= "";
				sPink			= "";
				sPmedia			= "";
				iDataType		= 0;
				iDocDate		= 100000000;
				iDocTime		= 1000000;
				iPdpi			= 0;
				iPVdpi			= 0;
			}

			if(sName.compareTo("ErrStatus") == 0){
				// エラーステータス
				iValue = nv.intValue(sValue);
				if(nv.noError()){
					iErrStatus = iValue;
				}else{
					System.out.println("NumberFormatException");
				}
			}else if(sName.compareTo("wErrMessage") == 0){
				// エラーメッセージ
				sErrMessage = sValue;
				tabbox.showMessageBox(sErrMessage,"RIP済データ");
				FileList.removeAll();
				offSelected();
				DSStatus.setLabel("更新");
				return false;
			}else if(sName.compareTo("DataCount") == 0){
				// ドキュメント数
				iValue = nv.intValue(sValue);
				if(nv.noError()){
					iDataCount = iValue;
				}else{
					System.out.println("NumberFormatException");
				}
			}else if(sName.compareTo("DocID") == 0){
				// ドキュメントＩＤ
				iValue = nv.intValue(sValue);
				if(nv.noError()){
					iDocID = iValue;
				}else{
					System.out.println("NumberFormatException");
				}
			}else if(sName.compareTo("wDocName") == 0){
				// 文書名
				sDocName = sValue;
			}else if(sName.compareTo("wOwnerName") == 0){
				sOwnerName = sValue;
			}else if(sName.compareTo("wPname") == 0){
				// プリンター名
				sPname = sValue;
			}else if(sName.compareTo("wPink") == 0){
				// インク名
				sPink = sValue;
			}else if(sName.compareTo("wPmedia") == 0){
				sPmedia = sValue;
			}else if(sName.compareTo("Pdpi") == 0){
				// 主解像度
				iValue = nv.intValue(sValue);
				if(nv.noError()){
					iPdpi = iValue;
				}else{
					System.out.println("NumberFormatException");
				}
			}else if(sName.compareTo("PVdpi") == 0){
				// 副解像度
				iValue = nv.intValue(sValue);
				if(nv.noError()){
					iPVdpi = iValue;
				}else{
					System.out.println("NumberFormatException");
				}
			}else if(sName.compareTo("DocDate") == 0){
				// 日にち
				iValue = nv.intValue(sValue);
				if(nv.noError()){
					iDocDate = iValue;
				}else{
					System.out.println("NumberFormatException");
				}
			}else if(sName.compareTo("DocTime") == 0){
				// 時間
				iValue = nv.intValue(sValue);
				if(nv.noError()){
					iDocTime = iValue;
				}else{
					System.out.println("NumberFormatException");
				}
			}else if(sName.compareTo("ReprintData") == 0){
				// データタイプ
				iValue = nv.intValue(sValue);
				if(nv.noError()){
					iDataType = iValue;
				}else{
					iDataType = 0;
					System.out.println("NumberFormatException");
				}
			}
		}

		// The last document has no following suffix change to flush it, so it is added here if any
		// indexed field was seen.
		if(bSetData == false){
			// 最後の文書を追加
			addDocElement(iDocID,
						  sDocName,
						  sOwnerName,
						  iDocDate,
						  iDocTime,
						  sPname,
						  iPdpi,
						  iPVdpi,
						  sPink,
						  sPmedia,
						  iDataType);
			iIndex_Buffer	= -1;
			sDocName		= "";
			sOwnerName		= "";
			sPname			= "";
			iDataType		= 0;
			sPink			= "";
			sPmedia			= "";
			iDocDate		= 100000000;
			iDocTime		= 1000000;
			iPdpi			= 0;
			iPVdpi			= 0;
			bSetData		= true;
		}

		// インデックスの設定
		iIndexArray = new int[vFileList.size() + 1];
		iIndexArray[0]	= -1;
		for(int i = 1; i <= vFileList.size() ; i++ ){
			iIndexArray[i] = i - 1;
		}

		// With no records the List is cleared here, because remakeListString and the later refill
		// do nothing for an empty list.
		if(vFileList.size() == 0) {
			FileList.removeAll();
			offSelected();
		}

		// リスト位置の作りなおし
		remakeListString();

		DSStatus.setLabel("更新");

		return true;
	}

	/**
	 * Heap-sorts iIndexArray ascending by the key chosen by iSortMode, moving the keys and the
	 * index entries together, then refills the List and reapplies the reversal if bUpSideDown is
	 * set.
	 */
	public synchronized void sortFileList()
	{
		if(bSortLock) return;

		bSortLock = true;

		int		i;
		int		iLeftNode;
		int		iChildNode;
		int		iWorkIndex;
		int		iNumOfNode = vFileList.size();
		boolean	bSortRet = true;

		// 数値ソート用データ初期化
		int[]	iData		= new int[iNumOfNode + 1];
		iData[0]	= 0;

		// 文字列ソート用データ初期化
		String[] sData		= new String[iNumOfNode + 1];
		sData[0]	= null;

		// データ準備
		ReprintFileStatus lafs;
		switch(iSortMode){
			case 1:
				// sort by name
				bSortRet = false;
				for(i = 1;i <= iNumOfNode;i++){
					lafs = ((ReprintFileStatus) vFileList.elementAt(iIndexArray[i]));
					// Names and owners are lower-cased so the string comparison ignores case.
					sData[i] = lafs.name().toLowerCase();
				}
				break;
			case 2:
				// sort by user
				bSortRet = false;
				for(i = 1;i <= iNumOfNode;i++){
					lafs = ((ReprintFileStatus) vFileList.elementAt(iIndexArray[i]));
					sData[i] = lafs.owner().toLowerCase();
				}
				break;
			case 4:
				// sort by DataType
				bSortRet = true;
				for(i = 1;i <= iNumOfNode;i++){
					lafs = ((ReprintFileStatus) vFileList.elementAt(iIndexArray[i]));
					iData[i] = lafs.datatype();
				}
				break;
			case 0:
			default:
				//sort by number
				bSortRet = true;
				for(i = 1;i <= iNumOfNode;i++){
					lafs = ((ReprintFileStatus) vFileList.elementAt(iIndexArray[i]));
					iData[i] = lafs.no();
				}
		}

		// ここからソート

		if(bSortRet){
			// 32bit  データの処理

			// ここからソート
				for(i = (iNumOfNode / 2);i >= 1;i--){
					iLeftNode  = i;
					iWorkIndex = iData[iLeftNode];
					int iWorkIndex2 = iIndexArray[iLeftNode];

					while((iChildNode = 2 * iLeftNode) <= iNumOfNode){
						if(iChildNode < iNumOfNode && iData[iChildNode] < iData[iChildNode + 1]){
							iChildNode++;
						}
						if(iWorkIndex >= iData[iChildNode]){
							break;
						}else{
							iData[iLeftNode] = iData[iChildNode];
							iIndexArray[iLeftNode] = iIndexArray[iChildNode];
							iLeftNode = iChildNode;
						}
					}

					iData[iLeftNode] = iWorkIndex;
					iIndexArray[iLeftNode] = iWorkIndex2;
				}

				// Extraction: the largest key at the root is swapped to the end, the heap shrinks
				// by one and the displaced key is sifted down, giving ascending order from slot 1.
				while(iNumOfNode > 1){
					// heap sort
					iWorkIndex = iData[iNumOfNode];
					iData[iNumOfNode]		= iData[1];
					int iWorkIndex2			= iIndexArray[iNumOfNode];
					iIndexArray[iNumOfNode] = iIndexArray[1];
					iNumOfNode--;
					iLeftNode = 1;

					while((iChildNode = 2 * iLeftNode) <= iNumOfNode){
						if(iChildNode < iNumOfNode && iData[iChildNode] < iData[iChildNode + 1]){// 大きい方の子を選ぶ
							iChildNode++;
						}
						if(iWorkIndex >= iData[iChildNode]){
							break;
						}else{
							iData[iLeftNode] = iData[iChildNode];
							iIndexArray[iLeftNode] = iIndexArray[iChildNode];
							iLeftNode = iChildNode;
						}
					}

					iData[iLeftNode]		= iWorkIndex;
					iIndexArray[iLeftNode]	= iWorkIndex2;
				}
		}else{
			// 文字列データの処理
			String	sKey;

			// Same two phases as the integer sort, using String.compareTo on the lower-cased names
			// or owners.
			for(i = (iNumOfNode / 2);i >= 1;i--){
				iLeftNode  = i ;
				sKey       = sData[iLeftNode];
				int iWorkIndex2 = iIndexArray[iLeftNode];

				while((iChildNode = 2 * iLeftNode) <= iNumOfNode){
					if((iChildNode < iNumOfNode) && sData[iChildNode].compareTo(sData[iChildNode + 1]) < 0){
						iChildNode++;
					}

					if(sKey.compareTo(sData[iChildNode]) >= 0){
						break;
					}else{
						sData[iLeftNode]		= sData[iChildNode];
						iIndexArray[iLeftNode]	= iIndexArray[iChildNode];
						iLeftNode				= iChildNode;
					}
				}

				sData[iLeftNode]		= sKey;
				iIndexArray[iLeftNode]	= iWorkIndex2;
			}

			while(iNumOfNode > 1){
				// heap sort
				sKey					= sData[iNumOfNode];
				sData[iNumOfNode]		= sData[1];
				int iWorkIndex2			= iIndexArray[iNumOfNode];
				iIndexArray[iNumOfNode] = iIndexArray[1];
				iNumOfNode--;
				iLeftNode				= 1;

				while((iChildNode = 2 * iLeftNode) <= iNumOfNode){
					// The comparison is done before the bounds test, but its result is only used
					// when a right child exists inside the heap.
					int kk = sData[iChildNode].compareTo(sData[iChildNode + 1]);
					if(iChildNode < iNumOfNode && kk < 0){
						iChildNode++;
					}

					if(sKey.compareTo(sData[iChildNode]) >= 0){
						break;
					}else{
						sData[iLeftNode]		= sData[iChildNode];
						iIndexArray[iLeftNode]	= iIndexArray[iChildNode];
						iLeftNode				= iChildNode;
					}
				}

				sData[iLeftNode]		= sKey;
				iIndexArray[iLeftNode]	= iWorkIndex2;
			}
		}

		// 表示リストアイテム削除
		FileList.delItems(0,FileList.countItems() - 1);

		// 表示リストアイテム登録
		for(i = 0;i < vFileList.size();i++){
			FileList.addItem(sFileListArray[iIndexArray[i + 1]]);
		}

		// The lock is released before upsidedownIndex because that method returns at once while
		// bSortLock is set.
		bSortLock = false;

		if(bUpSideDown){
			upsidedownIndex();
		}
	}

	public void update(Graphics g)
	{
		// Paints the background into the off-screen buffer, works out from the bottom up where the
		// information frames go, then places the refresh button, the sort buttons and the file
		// list to fit the current size; offG must already exist, since validate creates it.
		bSynchronized = true;

		Insets ins = getInsets();
		Dimension d = getSize();
		int iWidth;
		int iHeight;
		int iRichWidth;
		int iRoopPosX;
		int iRoopPosY;
		int iListBottom;

		offG.setColor(Def.DefFont.BackGround);
		offG.fillRect(0,0,d.width,d.height);

		iHeight = 20;
		// Not used below: iWidth is set again from the column widths before the sort buttons are
		// placed.
		iWidth = (d.width - 55) / 4;

		// 下段のボタン行
		iRoopPosY = d.height - ins.top - iHeight - 30;

		// インク名・メディア名の枠
		iRichWidth = (d.width / 2) - iWidthMargin * 3;
		iRoopPosX = 16;
		iRoopPosY -= iHeight + 4;

		drawDarkLightRect(offG,iRoopPosX - 1,iRoopPosY - 1,iRichWidth + 2,iHeight);

		iRoopPosX += (iRichWidth + iWidthMargin * 2);
		drawDarkLightRect(offG,iRoopPosX - 1,iRoopPosY - 1,iRichWidth + 2,iHeight);

		iRoopPosY -= iHeight + 2;

		// プリンタ名・解像度の枠
		iRoopPosX = 16;
		iRoopPosY -= iHeight + 4;

		drawDarkLightRect(offG,iRoopPosX - 1,iRoopPosY - 1,iRichWidth + 2,iHeight);

		iRoopPosX += (iRichWidth + iWidthMargin * 2);
		drawDarkLightRect(offG,iRoopPosX - 1,iRoopPosY - 1,iRichWidth + 2,iHeight);

		iRoopPosY -= iHeight + 2;

		// ファイル名の枠
		iRoopPosX = 16;
		iRoopPosY -= iHeight + 4;

		drawDarkLightRect(offG,iRoopPosX - 1,iRoopPosY - 1,iRichWidth + 2,iHeight);

		iRoopPosY -= iHeight + 2;
		// The list's bottom edge is the top of the file-name frame, so the list takes whatever
		// height lies between the sort buttons and the lower rows.
		iListBottom = iRoopPosY;

		iHeight = Def.DefFont.iFontSize + 8;

		// 更新ボタン
		iRoopPosY = 26;
		int iDSStatusWidth;
		iDSStatusWidth = 55;
		// The refresh button sits at the right with a 20 pixel gap; the sort buttons go one row
		// below it.
		iRoopPosX = getSize().width - iDSStatusWidth - 20;
		DSStatus.reshape(iRoopPosX,iRoopPosY,iDSStatusWidth,iHeight);
		//sortbox
		iRoopPosY += iHeight+5;
		iHeight = Def.DefFont.iFontSize + 6;

		// ソートボタン
		iRoopPosX = iWidthMargin * 2;
		iWidth = iNameWidth;
		SortNameButton.reshape(iRoopPosX,iRoopPosY,iWidth,iHeight);

		iRoopPosX += iWidth;
		iWidth = iOwnerWidth;
		SortUserButton.reshape(iRoopPosX,iRoopPosY,iWidth,iHeight);

		iRoopPosX += iWidth;
		iWidth = iDataTypeWidth;
		SortDataTypeButton.reshape(iRoopPosX,iRoopPosY,iWidth,iHeight);
		iRoopPosX += iWidth;

		iWidth = iDateWidth;
		SortDateButton.reshape(iRoopPosX,iRoopPosY,iWidth,iHeight);

		// ファイルリスト
		iRoopPosY = iRoopPosY + iHeight;
		// ins.top is added back because iListBottom was measured with the top inset already
		// subtracted.
		iHeight = iListBottom - iRoopPosY + ins.top;
		iWidth = d.width - iWidthMargin * 4;
		FileList.reshape(iWidthMargin * 2,iRoopPosY,iWidth,iHeight);

		g.drawImage(offImg, ins.left, ins.top, this);

		Fm = FileList.getFontMetrics(FileList.getFont());
		iMaxDate = Fm.stringWidth(new String("00/00/00 00:00"));

		bSynchronized = false;
	}

	public void validate()
	{
		// Enforces the 600 x 450 minimum, recreates the off-screen buffer at the new size and
		// rebuilds the list at the new width, keeping the selected document.
		if(!bNestValidate){
			int i;

			if(getSize().width < iMinimumX && getSize().height < iMinimumY){
				bNestValidate = true;
				setSize(iMinimumX,iMinimumY);
				bNestValidate = false;
			}else if(getSize().width < iMinimumX){
				bNestValidate = true;
				setSize(iMinimumX,getSize().height);
				bNestValidate = false;
			}else if(getSize().height < iMinimumY){
				bNestValidate = true;
				setSize(getSize().width,iMinimumY);
				bNestValidate = false;
			}

			if(offG != null) offG.dispose();
			if(offImg != null) offImg.flush();
			// A new image is needed for each size because update fills and draws the buffer across
			// the whole window.
			offImg = createImage(getSize().width,getSize().height);
			offG = offImg.getGraphics();
		    bSynchronized = true;
			// The selection is saved by document number before the rebuild and restored after,
			// since refilling the List drops its selection.
			saveFileListIndex();
			super.validate();
			// This runs after super.validate so getSize already reports the final width when
			// widthCalcuration compares it.
			resizeListString();

			// リストアイテム削除
			FileList.delItems(0,FileList.countItems() - 1);

			// リストアイテム登録
			for(i = 0;i < vFileList.size();i++){
				FileList.addItem(sFileListArray[iIndexArray[i + 1]]);
			}

			restoreFileListIndex();
		    bSynchronized = false;
		}else{
			super.validate();
		}
	}

	public synchronized void DoReprint(ReprintFileStatus lafs,
									   PrinterInfoClass lpic)
	{
		// Sends the reprint request for one record with the current copy count, printer, job type,
		// crop mark and user paper settings, then shows any error message the server sends back.
		CgiComm tfc = new CgiComm(tabbox.efreet.EfreetInit.isDebugPrint(),
								  tabbox.efreet.EfreetInit.isMacMSIE4(),
								  Def);
		String sResult = new String(); // CGIの応答

		StringBuffer sParameter = new StringBuffer();
		sParameter.append("DocID=" + tfc.convStringToPer(String.valueOf(lafs.no()))); // ドキュメントＩＤ
		sParameter.append("&PCopyNum=" + tfc.convStringToPer(String.valueOf(iCopyNum))); // 印刷枚数

		//プリンター選択
		if("Auto".compareTo(ChPrinter.getSelectedItem()) == 0){
			// 文書のプリンタ名から
			sParameter.append("&wPname=" + tfc.convUniStringToPer(lafs.printer()));
		}else{
			// 選択エレメントから
			sParameter.append("&wPname=" + tfc.convUniStringToPer(ChPrinter.getSelectedItem()));
		}

		// PrinterSpecの引継ぎ
		sParameter.append("&Pspec=" + tfc.convStringToPer(String.valueOf(lpic.getPrinterSpec()))); // プリンタのスペック

		// ジョブタイプ
		int iFlag = ((ChPrintMode.getSelectedIndex() + 1) << Def.shiftCuttingPrintMode) & Def.flagCuttingPrintMode;

		// クロップマークの有無
		if(CbCropMark.getState()){
			iFlag |= Def.flagCuttingCropMark;
		}

		sParameter.append("&POFlag=" + tfc.convStringToPer(String.valueOf(iFlag)));

		// ユーザー定義用紙を使う場合は用紙番号を送る
		if(CbUserPaper.getState()){
				// Paper numbers sent to the server start at 1, so the first entry in ChUserPaper
				// is sent as 1.
				sParameter.append("&PUserPaper=" + tfc.convStringToPer(String.valueOf(ChUserPaper.getSelectedIndex() + 1)));
		}

		// 印刷
		DSStatus.setLabel("★");
		sResult = tfc.sendCGIStr(Def.sReprint + "?" + sParameter.toString(), null);

		// ここからデコード処理
		int		iParamLength	= (sResult == null) ? 0 : sResult.length();
		String	sValue			= "";	// 解析データ(値)
		String	sName			= "";	// 解析データ(名前)
		String	sNameBuffer;			// 変換前データ(名前)
		String	sValueBuffer;			// 変換前データ(値)
		int		ch_index		= 0;

		char[]	cacc = new char[1];
		boolean	bUni			= false;
		boolean	bContinue		= true;
		NumberValue	nv = new NumberValue();

		while(ch_index < iParamLength && bContinue == true){

			sNameBuffer		= new String();
			sValueBuffer	= new String();

			sName			= new String();
			sValue			= new String();

			// 先頭がUnicodeか否かの判定
			cacc[0] = sResult.charAt(ch_index);
			if(cacc[0] == 'w' || cacc[0] == 'W'){
				bUni = true;		// Unicode
			}else{
				bUni = false;
			}

			// 文字列エンコードをなおす
			// 名前の読み込み
			while((cacc[0] != '=') && (ch_index < iParamLength)){	// "=" まで読み込む
				sNameBuffer += new String(cacc);		// 名前部の結合
				ch_index++;
				if(ch_index < iParamLength){
					cacc[0] = sResult.charAt(ch_index);
				}
			}

			ch_index++;

			// データの読み込み
			if(ch_index < iParamLength){
				cacc[0] = sResult.charAt(ch_index);
			}else{
				cacc[0] = '&';
			}

			if(cacc[0] == '&'){
				// データがないときの処理
				sValueBuffer = "";
			}else{
				// データの読み込み
				while((cacc[0] != '&') && (ch_index < iParamLength)){	// "&" まで読み込む
					sValueBuffer += new String(cacc);		// 値部の結合
					ch_index++;
					if(ch_index < iParamLength){
						cacc[0] = sResult.charAt(ch_index);
					}
				}
			}

			if(ch_index < iParamLength) ch_index++; // '&'がなければ最終データ

			// Unicodeの場合はUnicode型に戻す
			// エンコードは解除されているので
			// 値として変換する
			if(bUni == true){
				sValueBuffer = tfc.convUniToString(sValueBuffer);
			}else{
				sValueBuffer = tfc.convPerToString(sValueBuffer);
			}

			sNameBuffer = tfc.convPerToString(sNameBuffer);

			// データ確定
			sName		= sNameBuffer;
			sValue		= sValueBuffer;

			if(sName.compareTo("ErrStatus") == 0){
				// エラーステータス
				int i = nv.intValue(sValue);
				if(nv.noError()){
					iErrStatus = i;
				}else{
					System.out.println("NumberFormatException");
				}
			}else if(sName.compareTo("wErrMessage") == 0){
				// エラーメッセージ
				sErrMessage = sValue;
				// An error message stops parsing at once; ErrStatus is only stored and does not
				// trigger the message box on its own.
				tabbox.showMessageBox(sErrMessage,"RIP済データ");
				DSStatus.setLabel("更新");
				return;
			}
		}

		DSStatus.setLabel("更新");
	}

	public void offSelected()
	{
		// Clears every detail label and the selection, and turns the job-type choice back on since
		// onSelected may have locked it.
		ChPrintMode.setEnabled(true);

		// 情報の変更
		FileName.setText("");
		LaReprintPrinterName.setText("");
		LaReprintDpi.setText("");
		LaReprintInkName.setText("");
		LaReprintMediaName.setText("");

		sFileName					= "";
		iSelectNo					= -1;
	}

	public synchronized void remakeListString()
	{
		// Builds one row string for each record, indexed by vFileList position; with no records,
		// the old array is left as it is.
		if(vFileList.size() != 0){
			sFileListArray = new String[vFileList.size()];

			for(int i = 0;i < vFileList.size();i++){
				sFileListArray[i] = makeListString(((ReprintFileStatus) vFileList.elementAt(i)));
			}
		}
	}

	/**
	 * Builds one padded row for the List, placing name, owner, data type and date/time at the
	 * column boundaries by measuring the text's pixel width with Fm.
	 */
	private String makeListString(ReprintFileStatus lafs)
	{
		int			iRoop;		// 現在の表示幅
		int			iRoop2;		// 文字列長
		int			iCharIndex;
		String		sStr;
		String		sName;

		sStr = new String();
		sName = new String();
		StringBuffer stemp = new StringBuffer();

		char[]		cacc = new char[1];
		int iColumSize;

		// ドキュメント名の挿入
		iColumSize = iNameWidth - iWidthMargin;
		iRoop	= 0;
		sName	= lafs.name();
		iRoop2	= sName.length();
		// A long name is cut after the character that crosses the limit, so the last character may
		// go slightly past it before padding starts.
		for(iCharIndex = 0;(iRoop < iColumSize) && (iCharIndex < iRoop2);iCharIndex++){
			cacc[0] = sName.charAt(iCharIndex);
			stemp.append(new String(cacc));
			iRoop	= Fm.stringWidth(new String(stemp));
		}

		iColumSize += iWidthMargin;
		while(iRoop < iColumSize){
			stemp.append(" ");// 半角スペースを追加
			iRoop	= Fm.stringWidth(new String(stemp));
		}

		// オーナー名の挿入
		iColumSize += iOwnerWidth - iWidthMargin;		// タブサイズにあわせる
		sName = lafs.owner();

		iRoop2	= sName.length();
		for(iCharIndex = 0;(iRoop < iColumSize) && (iCharIndex < iRoop2);iCharIndex++){
			cacc[0] = sName.charAt(iCharIndex);
			stemp.append(new String(cacc));
			iRoop	= Fm.stringWidth(new String(stemp));
		}

		iColumSize += iWidthMargin;
		while(iRoop < iColumSize){
			stemp.append(" ");// 半角スペースを追加
			iRoop	= Fm.stringWidth(new String(stemp));
		}

		// データタイプの挿入
		iColumSize += iDataTypeWidth - iWidthMargin;		// タブサイズにあわせる
		// Only types 1 to 3 have a label; any other value leaves sName as the owner text from the
		// previous column.
		switch(lafs.datatype()){
			case 1:
				sName = "印刷データ";
				break;
			case 2:
				sName = "カッティングデータ";
				break;
			case 3:
				sName = "印刷＆カッティングデータ";
				break;
			default:
				break;
		}

		iRoop2	= sName.length();
		for(iCharIndex = 0;(iRoop < iColumSize) && (iCharIndex < iRoop2);iCharIndex++){
			cacc[0] = sName.charAt(iCharIndex);
			stemp.append(new String(cacc));
			iRoop	= Fm.stringWidth(new String(stemp));
		}

		iColumSize += iWidthMargin;
		while(iRoop < iColumSize){
			stemp.append(" ");// 半角スペースを追加
			iRoop	= Fm.stringWidth(new String(stemp));
		}

		// 日付と時間の挿入
		iColumSize += iDateWidth - iWidthMargin;		// タブサイズにあわせる
		// The date column gets no trailing padding, so rows end where the date text reaches its
		// limit.
		sName = Def.CommFunc.makeDateString(lafs.date(), false, false, false) + " " +
												 Def.CommFunc.makeTimeString(lafs.time(), true, false);

		iRoop2	= sName.length();
		for(iCharIndex = 0;(iRoop < iColumSize) && (iCharIndex < iRoop2);iCharIndex++){
			cacc[0] = sName.charAt(iCharIndex);
			stemp.append(new String(cacc));
			iRoop	= Fm.stringWidth(new String(stemp));
		}

		return new String(stemp);
	}

	public synchronized void saveFileListIndex()
	{
		// Records the document number of the selected row so it can be reselected after the order
		// changes; the number is stored rather than the row because rows move.
		if(bSortLock) return;

		bSortLock = true;

		int 	iSelectedIndex;
		iSaveNo = -1;

		if(vFileList.isEmpty() == false){
			iSelectedIndex = FileList.getSelectedIndex();

			// The size check guards against a List row left over from an earlier, longer list.
			if(iSelectedIndex != -1 && vFileList.size() > iSelectedIndex){
				ReprintFileStatus	lafs = new ReprintFileStatus();
				lafs = (ReprintFileStatus)vFileList.elementAt(iIndexArray[iSelectedIndex + 1]);
				iSaveNo = lafs.no();
			}
		}

		bSortLock = false;

	}
	/**
	 * Prepares the dialog for a new session: disables the tab, resets state, starts a new poll
	 * thread, fills the choices on first use, loads the list and shows the window at its default
	 * size.
	 */
	public synchronized void show(Event eSend)
	{
		// TabBox内明細項目の全コンポーネントを使用不可状態に
		tabbox.disableComponent();

		// 変数初期化
		eLostEvent			= eSend;
		vFileList			= new Vector();
		iIndexArray			= new int[1];
		iIndexArray[0]	= -1;
		iCurPosition		= -1;
		iSelectNo			= -1;

		bUpSideDown			= false;
		bSortLock			= false;
		bNestValidate		= false;
		iSortMode			= 0;
		iSaveNo				= -1;
		iDataCount			= 0;
		iErrStatus			= 0;
		sErrMessage			= "";
		sPrinterName		= "";
		iCopyNum			= 1;
		iDataType			= 0;	// ChDataType is set to すべて表示 below

		EdCopyNum.setText(String.valueOf(iCopyNum));

		// The busy flag is held while the List is cleared so a selection event raised by the
		// clearing is ignored.
		bSynchronized		= true;

		// 文書リストの削除とボタンの設定
		FileList.delItems(0,FileList.countItems() - 1);
		offSelected();

		// A new PollingThread is created on each show and given ePollEvent with the value 180000.
		pThread = new PollingThread(ePollEvent,180000);
		pThread.start();

		bSynchronized = false;

		if(bFirstShow){
			int iPrinterCount;

			//**************************************************
			// プリンタの設定
			//**************************************************
			ChPrinter.removeAll();
			ChPrinter.addItem("Auto");
			for(iPrinterCount = 0;iPrinterCount<TabBox.layout.EfreetInit.getPrinterInfoNum();iPrinterCount++){
				ChPrinter.addItem(TabBox.layout.EfreetInit.getPrinterInfo(iPrinterCount).getPrinterName());
			}

			bFirstShow = false;

			// 印刷タイプの設定
			ChPrintMode.removeAll();
			ChPrintMode.addItem("印刷のみ");
			ChPrintMode.addItem("カッティングのみ");
			ChPrintMode.addItem("印刷＆カッティング");

			// データタイプの設定
			ChDataType.removeAll();
			ChDataType.addItem("すべて表示");
			ChDataType.addItem("印刷データ");
			ChDataType.addItem("カッティングデータ");
			ChDataType.addItem("印刷＆カッティングデータ");
	   }

		// リスト作成
		if(reloadFileList() == false){
			endDialog();
			return;
		}

		// 初期値の設定
		ChPrintMode.select(2);
		ChDataType.select(0);
		ChPrinter.select(0);

		//カッティング用プリンタがインストールされているかを確認
		if(TabBox.layout.EfreetInit.getExistCuttingPrinter()){
			// カッティング関係のコンポーネントをVisibleにする
			ChDataType.setVisible(true);
			LaDataType.setVisible(true);
			LaPrintMode.setVisible(true);
			ChPrintMode.setVisible(true);
			CbCropMark.setVisible(true);
		}else{
			ChDataType.setVisible(false);
			LaDataType.setVisible(false);
			LaPrintMode.setVisible(false);
			ChPrintMode.setVisible(false);
			CbCropMark.setVisible(false);
		}

		//ユーザー定義用紙コンボボックスに表示をおこなう。
		updateUserPaper();

		// ダイアログをＯＮに
		super.setVisible(true);
		// setSize is applied after the window is visible, then resizeProcess places the fixed rows
		// using iSizeX and iSizeY.
		setSize(iSizeX,iSizeY);
		resizeProcess();

	}

	//-----------------------------------------------------------
	//	Action Event
	//-----------------------------------------------------------
	public boolean action(Event evt, Object what)
	{
		Object target = evt.target;
		// Refresh requests are posted rather than handled here, so they go through the poll branch
		// of handleEvent with its busy check.
		if (target == DSStatus) {
			if(ePollEvent != null){
				((Component) ePollEvent.target).postEvent(ePollEvent);
			}
		}else if( target == ChDataType ){
			// The choice index is used directly as the filter value, then a refresh is posted so
			// the list is fetched again and filtered by addDocElement.
			iDataType = ChDataType.getSelectedIndex();
			if(ePollEvent != null){
				((Component) ePollEvent.target).postEvent(ePollEvent);
			}
		}else if(target == CbUserPaper){		// ユーザー定義用紙の有効無効
			if(CbUserPaper.getState() == true){
				// ユーザー定義用紙利用が有効になった
				ChUserPaper.setEnabled(true);
			}else{
				ChUserPaper.setEnabled(false);
			}
			return true;
		}else if( target == DeleteButton ){
			//ファイルが選択されているかチェック
			if(iSelectNo == -1){
				tabbox.showMessageBox("ファイルが選択されていません",eMessageBox,"RIP済データ");
				return true;
			}

		   	// 文書属性の取得
		   	ReprintFileStatus	lafs;
		   	// Deletion is two steps: this only asks for confirmation, and the request is sent when
		   	// eDelDlg comes back to handleEvent.
		   	lafs = (ReprintFileStatus)vFileList.elementAt(iIndexArray[iCurPosition + 1]);
			tabbox.showMessageBox(lafs.name() + "を削除します。","はい","いいえ",eDelDlg,"RIP済データ");
			return true;
		}else if(target == EdCopyNum){
			// テキストボックスの中身が正当かバリデート
			changeField = null;
			NumberValue nv = new NumberValue();
			// The text is checked by NumberValue with the flags given here; on failure the field
			// is reset to the last accepted count and iCopyNum is left as it was.
			int i = nv.intValue(EdCopyNum.getText(),false,true,false,true);
			if(nv.noError()){
				iCopyNum = i;
			}else{
				EdCopyNum.setText(String.valueOf(iCopyNum));
				tabbox.showMessageBox("無効な値が入力されました。","RIP済データ");
		   	}

			return true;
		}else if( target == PrintButton ){
			//ファイルが選択されているかチェック
			if(iSelectNo == -1){
				tabbox.showMessageBox("ファイルが選択されていません",eMessageBox,"RIP済データ");
				return true;
			}

			// The busy flag is held during the print request so a poll refresh cannot replace the
			// list and the row index Reprint reads.
			bSynchronized = true;

			// ボタンのオフ
			PrintButton.setEnabled(false);
			PrintButton.setLabel("[印刷開始]");

			// プリンター名の取得
			String sPrinterName;
			// Index 0 is "Auto", so the printer info is looked up by the selected document's
			// printer name as shown in the label.
			if(ChPrinter.getSelectedIndex() == 0){
				sPrinterName = LaReprintPrinterName.getText();
			}else{
				sPrinterName = ChPrinter.getSelectedItem();
			}

			// プリンターセレクトボックスから情報を得る
			Reprint(TabBox.layout.EfreetInit.getPrinterNameInfo(sPrinterName));

			bSynchronized = false;

			// ボタンのオン
			PrintButton.setLabel("印刷");
			PrintButton.setEnabled(true);
			return true;
		}else if( target == CancelButton ){
			endDialog();
			return true;
	   	}else if( target == SortNameButton ){
		   	//ドキュメント名でsort
		   	bSynchronized = true;
		   	saveFileListIndex();
			// Clicking the column already in use reverses the current order and flips bUpSideDown;
			// clicking a different column sorts ascending and clears the flag.
			if(iSortMode == 1){
				upsidedownIndex();
				if(bUpSideDown){
					bUpSideDown = false;
				}else{
					bUpSideDown = true;
				}
			}else{
				iSortMode = 1;
				bUpSideDown = false;
				sortFileList();
			}
			restoreFileListIndex();
		   	bSynchronized = false;
		   	return true;
	   	}else if( target == SortUserButton ){
		   	//オーナー名でsort
		   	bSynchronized = true;
		   	saveFileListIndex();
			if(iSortMode == 2){
				upsidedownIndex();
				if(bUpSideDown){
					bUpSideDown = false;
				}else{
					bUpSideDown = true;
				}
			}else{
				iSortMode = 2;
				bUpSideDown = false;
				sortFileList();
			}
			restoreFileListIndex();
		   	bSynchronized = false;
		   	return true;
		}else if(target == SortDateButton ){
			//日付でsort
			bSynchronized = true;
		   	saveFileListIndex();
			if(iSortMode == 3){
				upsidedownIndex();
				if(bUpSideDown){
					bUpSideDown = false;
				}else{
					bUpSideDown = true;
				}
			}else{
				iSortMode = 3;
				bUpSideDown = false;
				// Date order uses its own sort, which builds a combined date-and-time key.
				sortDateAndTimeFileList();
			}
			restoreFileListIndex();
		   	bSynchronized = false;
		   	return true;
		}else if(target == SortDataTypeButton){
			// データタイプでソート
			bSynchronized = true;
			saveFileListIndex();
			if(iSortMode == 4){
				upsidedownIndex();
				if(bUpSideDown){
					bUpSideDown = false;
				}else{
					bUpSideDown = true;
				}
			}else{
				iSortMode = 4;
				bUpSideDown = false;
				sortFileList();
			}
			restoreFileListIndex();
			bSynchronized = false;
			return true;
		}else if(target == ChPrintMode){
			// クロップマークの制御
			if(ChPrintMode.getSelectedIndex() == 1){
				// カッティングのみ(クロップマークを禁止)
				CbCropMark.setState(false);
				CbCropMark.setEnabled(false);
			}else{
				// 印刷がらみであればクロップマーク印刷が可能
				CbCropMark.setState(true);
				CbCropMark.setEnabled(true);
			}
		}else if(target == ChPrinter){
			updateUserPaper();
		}
		// Unhandled targets, along with the refresh, filter, job-type and printer cases, return
		// false so the event keeps propagating.
		return(false);
	}

	public synchronized void sortDateAndTimeFileList()
	{
		// Heap-sorts iIndexArray ascending by date then time, using a long key so the combined
		// value does not overflow an int.
		if(bSortLock) return;

		bSortLock = true;

		int		i;
		int		iLeftNode;
		int		iChildNode;
		long    iWorkIndex;
		int		iWorkIndex2;
		int		iNumOfNode = vFileList.size();

		// 数値ソート用データ初期化
		long[]	iData		= new long[iNumOfNode + 1];
		iData[0]	= 0x00000000;

		// データ準備
		for(i = 1;i <= iNumOfNode;i++){
			ReprintFileStatus lafs = new ReprintFileStatus();
			lafs = (ReprintFileStatus)(vFileList.elementAt(iIndexArray[i]));

			// 日付と時間を一つの値にまとめる
			long iData0;
			long iData1;
			iData0 = (long)lafs.date();
			iData1 = (long)lafs.time();
			// The key is date × 1000000 + time, so date 12 with time 345 gives 12000345, and any
			// later date sorts after any time on an earlier date as long as time stays below
			// 1000000.
			iData[i] = iData0 * 1000000 + iData1;
		}

		// ここからソート
		for(i = (iNumOfNode / 2);i >= 1;i--){
			iLeftNode  = i;
			iWorkIndex = iData[iLeftNode];
			iWorkIndex2 = iIndexArray[iLeftNode];

			while((iChildNode = 2 * iLeftNode) <= iNumOfNode){
				if(iChildNode < iNumOfNode && iData[iChildNode] < iData[iChildNode + 1]){
					iChildNode++;
				}
				if(iWorkIndex >= iData[iChildNode]){
					break;
				}else{
					iData[iLeftNode] = iData[iChildNode];
					iIndexArray[iLeftNode] = iIndexArray[iChildNode];
					iLeftNode = iChildNode;
				}
			}

			iData[iLeftNode] = iWorkIndex;
			iIndexArray[iLeftNode] = iWorkIndex2;
		}

		while(iNumOfNode > 1){
			// heap sort
			iWorkIndex              = iData[iNumOfNode];
			iData[iNumOfNode]       = iData[1];
			iWorkIndex2             = iIndexArray[iNumOfNode];
			iIndexArray[iNumOfNode] = iIndexArray[1];
			iNumOfNode--;
			iLeftNode               = 1;

			while((iChildNode = 2 * iLeftNode) <= iNumOfNode){
				if(iChildNode < iNumOfNode && iData[iChildNode] < iData[iChildNode + 1]){ // 大きい方の子を選ぶ
					iChildNode++;
				}
				if(iWorkIndex >= iData[iChildNode])
					break;
				else {
					iData[iLeftNode] = iData[iChildNode];
					iIndexArray[iLeftNode] = iIndexArray[iChildNode];
					iLeftNode = iChildNode;
				}
			}
			iData[iLeftNode]        = iWorkIndex;
			iIndexArray[iLeftNode]  = iWorkIndex2;
		}

		// 表示リストアイテム削除
		FileList.delItems(0,FileList.countItems() - 1);

		// 表示リストアイテム登録
		for(i = 0;i < vFileList.size();i++){
			FileList.addItem(sFileListArray[iIndexArray[i + 1]]);
		}

		bSortLock = false;

		if(bUpSideDown){
			upsidedownIndex();
		}
	}

	/**
	 * Reads the status from a delete reply with CgiDecode, shows the message in tabbox.MessageDlg
	 * when the status is non-zero, and returns the status.
	 */
	public int readErrorStatus(String stemp)
	{
		CgiDecode tcd = new CgiDecode();
		StringInt lsi = new StringInt();

		if(stemp != null){
			lsi			= tcd.decodeCgiString(tcd.transCgiParam(stemp,false));
		}else{
			// On a missing reply, iErrStatus is overwritten just below by lsi.getInt(), so what is
			// returned and shown comes from lsi.
			iErrStatus  = -10000;
			lsi.sName	= "アクセスできません。IISの設定を確認してください。";
		}

		//ドキュメント削除処理の結果
		iErrStatus	= lsi.getInt();

		if(iErrStatus != 0){
			tabbox.MessageDlg.show(lsi.getString(),"ドキュメント削除",true);
			tabbox.MessageDlg.repaint();
		}

		return iErrStatus;
	}

	//-----------------------------------------------------------
	//	Event Handler
	//-----------------------------------------------------------
	public boolean handleEvent(Event evt)
	{
		// Handles the refresh event, the message-box and delete callbacks, window close, list
		// selection and commit-on-leave for the copy-count field, then passes every event to the
		// superclass.
		if(evt == ePollEvent){
			// A refresh that arrives while the dialog is busy is dropped, not queued; the next
			// poll or button press tries again.
			if(!bSynchronized){ // データが正しく表示されている場合のみ
				// 排他処理開始
				bSynchronized = true;

				saveFileListIndex();
				reloadFileList();

				// reloadFileList resets the order to server order, so the current sort mode is
				// reapplied here, including the reversal through bUpSideDown.
				if(vFileList.isEmpty() == false){
					if(iSortMode != 3){
						sortFileList();
					}else{
						sortDateAndTimeFileList();
					}
				}

				restoreFileListIndex();

				// 排他処理終了
				bSynchronized = false;
			}
		}else if(evt == eMessageBox)		{
			// このダイアログをフロントに
			toFront();
		}else if(evt == eDelDlg){
			if(tabbox.MessageDlg.isButton1()){
				String stemp = new String();
				CgiComm tfc = new CgiComm(TabBox.layout.EfreetInit.isDebugPrint(),
										  TabBox.layout.EfreetInit.isMacMSIE4(),
										  Def);
				StringBuffer DocNums = new StringBuffer();

				ReprintFileStatus lafs;
				// The record is looked up from the current row when the confirmation returns, so
				// it is the row selected at that moment.
				lafs = (ReprintFileStatus)vFileList.elementAt(iIndexArray[iCurPosition + 1]);

				// The request always deletes exactly one document, sending the count and its ID
				// under the suffix 0.
				DocNums.append("DocNum=1" + "&DocID0=" + lafs.no());

				stemp = tfc.sendCGIStr(Def.sDocDelete + "?" + DocNums,null);


				// The list is refreshed only when the delete reports status 0; a failed delete
				// leaves the list unchanged.
				if(readErrorStatus(stemp) == 0 && ePollEvent != null){
					//成功したら情報ダイアログ更新
					((Component) ePollEvent.target).postEvent(ePollEvent);
				}
			}
			toFront();

		}

		switch(evt.id){
			case Event.WINDOW_DESTROY:
				// Closing the window does the same clean-up as endDialog, except that the caller
				// is notified before the thread is released and the window is hidden.
				bSynchronized				= true;
				sFileName					= "";
				FileName.setText("");
				ChPrinter.select(0);
				LaReprintDpi.setText("");

				// 変数初期化
				iMode						= 1;
				iSelectNo					= -1;
				iDataCount					= 0;
				iErrStatus					= 0;
				sErrMessage					= "";
				sPrinterName				= "";

				// 親シート引き渡し
				if(eLostEvent != null ){
					((Component) eLostEvent.target).postEvent(eLostEvent);
				}

				// Thread に Sleepの許可をだす
				pThread.setWaitMode(false);

				// ファイルリスト初期化
				vFileList = new Vector();
				iIndexArray = new int[1];
				iIndexArray[0] = -1;

				setVisible(false);

				// 排他処理終了
				bSynchronized = false;

				return true;
			case Event.KEY_PRESS:
				if(evt.target == EdCopyNum){
					changeField = EdCopyNum;
				}
				break;
		 	case Event.LIST_SELECT:

				// Selection changes made by the code while busy are ignored, so only user clicks
				// update the details panel.
				if(!bSynchronized){ // データが正しく表示されている場合のみ
					bSynchronized = true;

					//現在のポジションを表示
					iCurPosition = FileList.getSelectedIndex();
					// A row index of -1 means nothing is selected, and the details are cleared.
					if(iCurPosition != -1){ // 初期化ライン選択識別
						onSelected(((ReprintFileStatus) vFileList.elementAt(iIndexArray[iCurPosition + 1])));
					}else{
						// 選択が外れた場合など
						offSelected();
					}

					// ユーザー定義用紙
					updateUserPaper();

					bSynchronized = false;
				}
				break;
			case Event.GOT_FOCUS:
				// Mac版MSIE4では位置とサイズを変えて再レイアウトさせる
				if(tabbox.efreet.EfreetInit.isMacMSIE4() && evt.target == this){
					Rectangle r = bounds();
					reshape(r.x - 1, r.y, r.width + 1, r.height);
					reshape(r.x, r.y, r.width, r.height);
				}
				break;
			default:
				break;
		}

		if(evt.id == Event.ACTION_EVENT && evt.target == changeField) eventTarget = null;
		// 編集中の入力欄から外れたら確定のイベントを送る
		if(changeField != null && evt.id == Event.MOUSE_MOVE){
			if(eventTarget == null){
				eventTarget = evt.target;
			}else	if(evt.target != eventTarget || evt.target == this ){
				eActionEditBox = new Event(changeField,Event.ACTION_EVENT,this);
				((Component) eActionEditBox.target).postEvent(eActionEditBox);
				changeField = null;
				eventTarget = null;
			}
		}

		return super.handleEvent(evt);
	}

	/**
	 * Shows the record's details, sets the job type to match its data type and stores its name and
	 * document number as the current selection.
	 */
	public void onSelected(ReprintFileStatus lafs)
	{
		ChPrintMode.setEnabled(true);

		FileName.setText(lafs.name());
		LaReprintPrinterName.setText(lafs.printer());
		LaReprintDpi.setText(String.valueOf(lafs.dpi()) + "x" +
							 String.valueOf(lafs.vdpi()) + " " +
							 "dpi");
		LaReprintMediaName.setText(lafs.media());
		LaReprintInkName.setText(lafs.ink());

		// データタイプごとの処理
		switch(lafs.datatype()){
			case 1:
				ChPrintMode.select(0);
				ChPrintMode.setEnabled(false);	// 編集不可
				CbCropMark.setEnabled(false);
				CbCropMark.setState(false);
				break;

			case 2:
				ChPrintMode.select(1);
				ChPrintMode.setEnabled(false);
				CbCropMark.setEnabled(false);
				CbCropMark.setState(false);
				break;

			case 3:
				ChPrintMode.select(2);
				ChPrintMode.setEnabled(true);
				CbCropMark.setEnabled(true);
				break;
		}

		sFileName		= lafs.name();
		iSelectNo		= lafs.no();
	}

	//------------------------------------------------------------
	//	表示サイズに合わせたリサイズ処理
	//------------------------------------------------------------
	public void resizeProcess()
	{
		// Places the fixed controls from the bottom of the iSizeX by iSizeY area upward; update
		// later places the sort buttons and list to fit the real window size.
		Insets ins = getInsets();

		int iWidth;
		int iHeight;
		int iRichWidth;

		int iRoopPosX;
		int iRoopPosY;

		iHeight = 20;
		// Example at 600 x 450: buttons are (600-55)/4 = 136 wide on the row at y = 450-20-30 =
		// 400, with print at x 151, delete at 297 and close at 443.
		iWidth = (iSizeX - 55) / 4;	//デフォルトボタン幅

		 // 印刷枚数
		iRoopPosX = iWidthMargin * 2 + ins.left;
		iRoopPosY = iSizeY - iHeight - 30;
		LaCopyNum.reshape(iRoopPosX,iRoopPosY,50,iHeight);
		iRoopPosX += 55;
		EdCopyNum.reshape(iRoopPosX,iRoopPosY,40,iHeight);
		iRoopPosX += 45;
		LaCopyNum2.reshape(iRoopPosX,iRoopPosY,20,iHeight);

		// 印刷ボタン
		iRoopPosX = 15 + iWidth;
		PrintButton.reshape(iRoopPosX,iRoopPosY,iWidth,iHeight);

		// 削除ボタン
		iRoopPosX += iWidth + 10;
		DeleteButton.reshape(iRoopPosX,iRoopPosY,iWidth,iHeight);

		// 閉じるボタン
		iRoopPosX += iWidth + 10;
		CancelButton.reshape(iRoopPosX,iRoopPosY,iWidth,iHeight);

		// 情報欄の幅
		iRichWidth = iSizeX / 2;
		iRichWidth -= iWidthMargin * 3;

		// インク名・メディア名
		iRoopPosX = iWidthMargin * 2;
		iRoopPosY -= iHeight + 4;
		LaReprintInkName.reshape(iRoopPosX,iRoopPosY,iRichWidth,iHeight);
		LaReprintMediaName.reshape(iRoopPosX + iRichWidth + iWidthMargin * 2,iRoopPosY,iRichWidth,iHeight);

		// インク・メディアの見出し
		iRoopPosY -= iHeight + 2;
		LaReprintInk.reshape(iRoopPosX,iRoopPosY,iRichWidth,iHeight);
		LaReprintMedia.reshape(iRoopPosX + iRichWidth + iWidthMargin * 2,iRoopPosY,iRichWidth,iHeight);

		// プリンタ名・解像度
		iRoopPosY -= iHeight + 4;
		LaReprintPrinterName.reshape(iRoopPosX,iRoopPosY,iRichWidth,iHeight);
		LaReprintDpi.reshape(iRoopPosX + iRichWidth + iWidthMargin * 2,iRoopPosY,iRichWidth,iHeight);

		// プリンタ選択ボックス
		iRoopPosY -= iHeight + 2;
		PrinterNameLabel.reshape(iRoopPosX,iRoopPosY,iRichWidth/2,iHeight);
		ChPrinter.reshape(iRoopPosX + iRichWidth/2,iRoopPosY,iRichWidth/2,iHeight);
		LaReprintDpiLabel.reshape(iRoopPosX + iRichWidth/2 + iRichWidth/2 + iWidthMargin * 2,iRoopPosY,iRichWidth/2,iHeight);

		// ファイル名
		iRoopPosY -= iHeight + 4;
		FileName.reshape(iRoopPosX,iRoopPosY,iRichWidth,iHeight);
		CbCropMark.reshape(iRoopPosX + iRichWidth + iWidthMargin * 2,iRoopPosY,iRichWidth,iHeight);
		// The user paper choice and checkbox share rows with the file name, crop mark and job-type
		// controls at fixed offsets; updateUserPaper decides which of them are visible.
		ChUserPaper.reshape(iRoopPosX + 300,iRoopPosY,180,iHeight);

		iRoopPosY -= iHeight + 2;
		FileNameLabel.reshape(iRoopPosX,iRoopPosY,180,iHeight);
		LaPrintMode.reshape(iRoopPosX + 200,iRoopPosY,90,iHeight);
		ChPrintMode.reshape(iRoopPosX + 290,iRoopPosY,90,iHeight);
		CbUserPaper.reshape(iRoopPosX + 290,iRoopPosY,200,iHeight);

		int iHeight2 = Def.DefFont.iFontSize + 8;

		iRoopPosX = 0;
		iRoopPosY = 5;
		iHeight = iHeight2;
		iWidth = 120;
		// The data-type filter sits at the top-left corner, on the same row as the refresh button
		// that update places at the right.
		LaDataType.reshape(iRoopPosX,iRoopPosY,iWidth,iHeight);
		iRoopPosX += iWidth;
		ChDataType.reshape(iRoopPosX,iRoopPosY,180,iHeight);
		return;
	}

	//------------------------------------------------------------
	//Getter
	//------------------------------------------------------------
	public String getFileName()
	{
		return sFileName;
	}
}
