/*
 * Displays a window that asks a server's spool CGI for print jobs, lists them in a multi-select
 * list filtered by printer, and shows spool progress for the first selected job. It also sends
 * pause, resume, delete, reorder and printer stop/start commands. show lays out the controls and
 * hands ePollEvent to a PollingThread; handleEvent answers that event with reloadJobList. That
 * call parses the reply into vJobList, builds padded rows, fills JobList and iIndexArray from the
 * printer choice, reselects saved job ids, and then resetInformation calls SpoolStatusSet. The
 * bSynchronized flag marks busy spans, so polls and list events skip refreshing while another
 * update runs.
 */
import java.awt.Button;
import java.awt.Choice;
import java.awt.Color;
import java.awt.Component;
import java.awt.Dialog;
import java.awt.Dimension;
import java.awt.Event;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Frame;
import java.awt.Graphics;
import java.awt.Image;
import java.awt.Insets;
import java.awt.Label;
import java.util.Vector;

/**
 * No layout manager is used. show places every control with reshape, and update draws the sunken
 * frames behind them from coordinates that must be kept in step with show by hand. Moving a
 * control therefore means changing both methods.
 */
public class PrintMonitorBox extends Frame {
	//----------------------------------------------------
	//メンバ変数
	//----------------------------------------------
	//GC駆動用カウンタとリミッター
	private int     iGCCounter  = 0;
	/**
	 * update counts repaints in iGCCounter and forces a collection only when the count already
	 * equals this limit, then resets it. With 10, a collection runs on every eleventh repaint.
	 */
	final int       iGCMaxCount = 10;
	//----------------------------------------------------
	//Eventの初期値
	final Event     ePollEvent = new Event(this,Event.ACTION_EVENT,this);

	/**
	 * Posted once, about half a second after a successful delete, by a one-shot PollingThread.
	 * handleEvent then reloads the list and drops a single selection. Like ePollEvent, it is
	 * recognised by identity (==), so the same instance must be reused.
	 */
	final Event     ePollEvent2 = new Event(this,Event.ACTION_EVENT,this);

	/**
	 * Handed to the two-button message box when 削除 is pressed. When it comes back, handleEvent
	 * asks the box which button was chosen, and only the first button leads to a delete request.
	 */
	final Event     eDelete = new Event(this,Event.ACTION_EVENT,this);

	//----------------------------------------------------
	//ポーリングインターバル-1:30sec 2:5sec
	final int iLowPollingInterval = 30000;
	/**
	 * The 30-second value is passed to pThread.setWaitTime whenever the spool panel is cleared.
	 * The 5-second value is passed after a successful spool status read, so a selected active job
	 * is polled more often.
	 */
	final int iHighPollingInterval =  5000;
	//----------------------------------------------------
	//ジョブリストウィンドウの隙間
	final int iWidthMargin = 10;
	//----------------------------------------------------
	//------------------------------------------------
	//Window Insets（ウィンドウ内マージン）
	private Insets WindowInsets;
	//------------------------------------------------
	//ダブルバッファリング用オフスクリーンイメージデータ
	private Image     offImg;
	//ダブルバッファリング用オフスクリーンイメージデータ描画用オブジェクト
	private Graphics  offG;
	//--------------------------------------------------
	//スレッドクラスの定義
	PollingThread pThread;
	//フレームクラスの定義
	DefineClass   Def;
	/**
	 * Supplies the running and stopped values that iRealPrintSpoolStat is compared against, and
	 * the colours of the four progress bars.
	 */
	PMDefinePrintMonitorBox DefPMBox;
	//モーダルダイアログの定義
	MessageBox      MessageDlg;
	/**
	 * Created on first use by showJobDetailDlg, so it can be null. checkModalDialog tests for null
	 * before asking whether it is showing.
	 */
	PMJobDetailBox  JobDetailDlg;
	//---------------------------------------------------
	//初期設定クラス
	InitialClass  EfreetInit;
	//-------------------------------------------------
	//ＣＧＩデータの定義
	//-----------------------------------------
	//読み出しＣＧＩデータ数
	int iDataCount;
	//エラー
	int iInitErrStatus;
	/**
	 * When iInitErrStatus is non-zero, show displays this message and returns without opening the
	 * window. The constructor sets both fields to 0 and empty.
	 */
	String sInitErrMessage;
	int iErrStatus;
	/**
	 * Set once a server error message has been shown, so later polls that report an error do not
	 * open another box. makeJobListVector clears it when an ErrStatus of 0 arrives, which re-arms
	 * the message for the next failure.
	 */
	boolean bErrMode;
	String sErrMessage;
	//印刷状況
	int iRealPrintSpoolStat;
	//-------------------------------------------------------
	int iId;
	/**
	 * These job fields are reset to the same sentinels (-1, empty, 100000000, 1000000, 0) in the
	 * constructor, show, the 終了 button and WINDOW_DESTROY. The public getters return them as they
	 * stand.
	 */
	String sName;
	String sOwner;
	int iDate;
	int iTime;
	String sStatus;
	int iEndTime;
	int iFileNo;
	int iPermission;
	
	//--------------------------------------------------
	//スプールステータスデータ
	int iRenderRate;
	/**
	 * Percentages read by SpoolStatusSet and drawn by update through progressBar. SpoolStatusSet
	 * zeroes them before every read, so a failed read cannot leave old values drawn.
	 */
	int iRasterRate;
	int iPrintoutRate;
	int iDocRate;
	String sStartTime;
	String sPassTime;
	String sEndTime;
	String sJobStatus;
	/**
	 * Total remaining length of the jobs that pass the current printer filter. reloadJobList and
	 * the printer choice handler sum it and round it down to two decimals, and update writes it
	 * into TotalLength on every repaint.
	 */
	float  fLength;
	
	/**
	 * Taken from the Fntdld key of the job list reply. When it is non-zero, the server message
	 * line shows a fixed waiting text instead of the job status.
	 */
	int iFontDownload;
	//---------------------------------------------------
	//ジョブリストエリア
	int     iVisiblePosition;
	//-----------------------------
	//サイズ
	int     iSizeX;
	/**
	 * iSizeX and iSizeY are the size show applies to the window; resizePMBox grows them once by
	 * the insets. iMinimumX and iMinimumY are the floor that validate enforces.
	 */
	int     iSizeY;
	int     iMinimumX;
	int     iMinimumY;
	/**
	 * Set while validate calls setSize, so that the validate setSize may trigger only runs the
	 * inherited validate and does not rebuild the list again.
	 */
	boolean bNestValidate;
	/**
	 * Latches resizePMBox so the insets are added to the stored size only once; a second call
	 * would grow the window again.
	 */
	boolean bSizeSet;
	//--------------------------------------------------
	//ジョブのリスト
	Vector  vJobList;
	/**
	 * Holds one padded display row per vJobList entry, in the same order. remakeListString
	 * rebuilds it after each fetch, and resizeListString rebuilds it when the width changes.
	 */
	String[]   sJobListArray;
	/**
	 * Maps each visible JobList row to its vJobList position. Under a printer filter the matches
	 * are packed at the front and the remaining slots hold -1, which ends or skips the loops that
	 * walk it. Example: printers A, B, A with A chosen give 0, 2, -1.
	 */
	int[]   iIndexArray;
	/**
	 * Holds the JobList row numbers from the last getSelectedIndexes call. Every command handler
	 * translates them through iIndexArray before touching vJobList.
	 */
	int[]   iCurPosition;
	int     iSelectedItemNum = 0;
	/**
	 * Holds the job ids of the selected rows, kept across list rebuilds so restoreJobListIndex can
	 * reselect by id instead of by row. A first element of -1 means nothing is saved. show
	 * allocates the array, and saveJobListIndex and restoreJobListIndex read it.
	 */
	int[]   iSaveId;
	//非表示時に通知するイベント
	Event eLostEvent;
	//--------------------------------------------------
	//各ラベルの幅
	boolean bSynchronized;
	/**
	 * Stays true until the first show loads the printer names into PrinterName, so the names are
	 * added only once per window.
	 */
	boolean bFirstShow;
	/**
	 * Column pixel widths that widthCalcuration derives from the frame width. makeListString pads
	 * each column up to their running sums, and show sizes the header labels with them, so until
	 * widthCalcuration runs they are 0.
	 */
	int     iNameWidth;
	int     iPrinterWidth;
	int     iOwnerWidth;
	int     iDateWidth;
	int     iStatusWidth;
	int     iDocumentWidth;
	int     iEndTimeWidth;
	//-----------------------------------
	//画面サイズの大きさが変更されたかのフラグ
	int     iJobListWidth;
	//-----------------------------------
	//文字列の長さ計算用フォント定義
	FontMetrics Fm;
	//-----------------------------------
	//最大幅のDate,EndTime,Status
	int         iMaxDate;
	int         iMaxEndTime;
	int         iMaxStatus;
	//-----------------------------------
	//スプールステータス有効表示フラグ
	boolean bDisplaySpoolStatus;
	//-----------------------------------
	//ロゴイメージの大きさ
	Dimension dimLogoImage;
	//----------------------------------------------------
	//ボタン
	//並び替えボタンとドキュメント詳細ボタン
	Button BuOrderTop;
	Button BuOrderUp;
	Button BuOrderDown;
	Button BuOrderBottom;
	Button BuDetail;
	//一時停止と再開ボタン
	Button BuPause;
	Button BuResume;
	//削除ボタン
	Button BuDelete;
	//終了ボタン
	Button BuEnd;
	//-------------------------
	//スプールステータスラベルの定義
	//メイン
	Label   PrnJobNameLabel;
	Label   PrnJobName;
	//符号
	Label   PrnJobStep1;
	Label   PrnJobStep2;
	Label   PrnJobStep3;
	//ステータス
	Label   PrnJobBeginTimeLabel;
	Label   PrnJobEndTimeLabel;
	Label   PrnJobPassageTimeLabel;
	//数値
	Label   PrnJobBeginTime;
	Label   PrnJobEndTime;
	Label   PrnJobPassageTime;
	//サーバーメッセージ
	Label   ServerMessage;
	//印刷時間ラベル
	Label   PrnTime;

	Label   SortPrinterLabel;
	Label   SortNameLabel;
	Label   SortUserLabel;
	Label   SortDateLabel;
	Label   SortStatLabel;
	Label   SortEndTimeLabel;
	
	Button BuPrinterStopStart;
	
	//ジョブリスト
	DSList  JobList;
	//残り印刷長
	Label TotalLengthLabel;
	Label TotalLength;
	
	//ドキュメント名ラベル
	Label   JobNameLabel;
	Label   JobName;

	//ステータスバー
	Button  PMStatus;
	//イメージキャンバス
	ImageCanvas LogoImage;
	ImageCanvas PrinterImage;
	ImageCanvas PrinterImage2;
	//プリンター名と選択
	Label   PrinterNameLabel;
	Choice  PrinterName;

	public int getJobEndTime(){
		return(iEndTime);
	}
	
	//Insetsを読み出す
	public int getInsetsTop(){
		// WindowInsets is captured in the constructor and again in show after the frame is sized,
		// so these getters report the insets from the last show.
		return(WindowInsets.top);
	}

 	public int getInsetsLeft(){
		return(WindowInsets.left);
	}

	public String getJobStatus(){
		return(sStatus);
	}


	//モーダルダイアログチェック
	public boolean checkModalDialog(){
		// Reports whether either modal dialog is up. action and the poll branch of handleEvent use
		// this to ignore input and skip reloading while a dialog owns the interaction.
		boolean bModalDialog;
			
		bModalDialog = false;
		//MessageBoxチェック
		if (MessageDlg.isShowing()){
			bModalDialog = true;
		}
		//JobDetailBoxチェック
		if ((JobDetailDlg != null) && 
		    JobDetailDlg.isShowing()){
			bModalDialog = true;
		}
	  
		return(bModalDialog);
	}

	//モーダルダイアログチェック
	public boolean checkModalDialog(Dialog dlgCaller){
		// Unlike the other overload, this one ignores its argument and the detail dialog, and
		// checks only the message box. A caller that is itself the detail dialog can therefore
		// still act.
		boolean bModalDialog;
			
		bModalDialog = false;
		//MessageBoxチェック
		if (MessageDlg.isShowing()){
			bModalDialog = true;
		}		  
		return(bModalDialog);
	}

	//-----------------------------//
	//Job情報を追加
	//-----------------------------//
	private synchronized void addJobElement(int iJobID,String sJobName,
											String sOwnerName,
											String sPrinterName,
											int iJobDate,int iJobTime,
											String sJobStatus,
											int iEndTime,int iFileNo,
											int iPermission,
											int iIndicator,
											float  fLength
											){
		// Copies one parsed job into a new PMJobStatus and appends it to vJobList.
		// makeJobListVector calls this when the row number in the reply changes, and once more for
		// the last row.
		PMJobStatus PMJStat;
		//---------------------------------------
		//ステータスクラスのインスタンスを作成する
		//---------------------------------------
    	PMJStat = new PMJobStatus();
    	//---------------------------------------
    	//情報を設定する
    	//---------------------------------------
    	PMJStat.id(iJobID);
    	PMJStat.name(sJobName);
		PMJStat.owner(sOwnerName);
		PMJStat.printer(sPrinterName);
    	PMJStat.date(iJobDate);
    	PMJStat.time(iJobTime);
    	PMJStat.status(sJobStatus);
    	PMJStat.endtime(iEndTime);
    	PMJStat.fileno(iFileNo);
    	PMJStat.permission(iPermission);
    	PMJStat.indicator(iIndicator);
		PMJStat.length(fLength);
    	//----------------------------------------
		//ジョブリストに入れる
		//----------------------------------------
		vJobList.addElement(PMJStat);
	}

	/**
	 * Grows the stored size by the frame insets once. For example, 550 with 4-pixel left and right
	 * insets becomes 558 wide; bSizeSet stops a second call from adding them again. show later
	 * applies this stored size.
	 */
	public void resizePMBox(){
		Insets  insets;

		if (bSizeSet == false){
			insets = getInsets();
			iSizeX = iSizeX + insets.left + insets.right;
			iSizeY = iSizeY + insets.top + insets.bottom;
			setSize(iSizeX,iSizeY);
			bSizeSet = true;
		}
		return;
	}


	//---------------------------//
	//Property情報のロード
	//初期に一回だけ
	//---------------------------//
	private boolean setInitPMBox(){
	
	// Puts "ALL" first, so index 0 means no filter. show selects index 0, and the filter code
	// compares the selected text with "ALL".
	int iPtIndex,iNum;
	
	//-----------------------------//
	//プリンタ名を読み込む
	//-----------------------------//
		PrinterName.addItem("ALL");

		//---------------------------------------------------------
		//プリンタ情報のパースとセット（InitialClassより取得）
		//---------------------------------------------------------
		iNum = EfreetInit.getPrinterInfoNum();
		// Adds one entry per printer that InitialClass reports, in its order. These names are
		// matched exactly against each job's printer name when filtering.
		for (iPtIndex = 0; iPtIndex < iNum; iPtIndex++) {
			PrinterName.addItem(EfreetInit.getPrinterInfo(iPtIndex).getPrinterName());
		}

		return(true);
	}

	//---------------------------------------------------
	//スプールステータスの再表示
	//---------------------------------------------------
	private synchronized boolean SpoolStatusSet(PMJobStatus JobStatus){

		// With null, the method clears the spool panel and slows polling. With a job, it requests
		// that job's spool status, parses the reply into the rate and time fields, updates the
		// labels and speeds polling. It returns false when the reply carries wErrMessage or Status
		// 1, and resetInformation answers false by clearing the panel and posting a poll.
		String sType;
		//---------------------------
		CgiComm CgiCommunication;
		//-----------------------------------------
		CgiCommunication = null;
		//-----------------------------------------
		//状況変数を初期化(再表示の場合)
		iPermission = 0;
		//---------------------------
		iRenderRate = 0;
		iRasterRate = 0;
		iPrintoutRate = 0;
		iDocRate = 0;
		sStartTime = "";
		sPassTime = "";
		sEndTime = "";
		sJobStatus = "";

		// The null path returns before any request is made. The constructor relies on this,
		// because it calls with null before pThread exists.
		if(JobStatus == null){
			//---------------------
			//表示フラグ
			bDisplaySpoolStatus = false;
			//---------------------
			//各ラベルをリフレッシュ
			PrnJobBeginTime.setText("");
			PrnJobPassageTime.setText("");
			PrnJobEndTime.setText("");
			//------------------------
			//ポーリング時間を変更
			if (pThread != null){
				// pThread is null before show starts it and after setVisible(false) drops it, so
				// the interval is changed only while polling runs.
				pThread.setWaitTime(iLowPollingInterval);
			}
			repaint();
			return(true);
		}else{
			//---------------------
			//表示フラグ
			bDisplaySpoolStatus = true;
			//---------------------
			CgiCommunication = new CgiComm(EfreetInit.isDebugPrint(),EfreetInit.isMacMSIE4(),Def);
			//--------------------------------
			//データ送信のためのコマンド発行
			//--------------------------------
			String sSendData = new String();
			// The request names the job by its file number and indicator. For example, file 12
			// with indicator 1 sends FileNo=12&Indicator=1.
			sSendData = "FileNo=" + JobStatus.fileno()
						+ "&Indicator=" + JobStatus.indicator();
			// The status button shows ★ while a request is in flight and 更新 again once the reply
			// is handled.
			PMStatus.setLabel("★");
			sType = CgiCommunication.sendCGIStr(Def.sSpoolStatusRead +
							                    "?" + sSendData,null);
		}
		//---------------------------------------------------
		//読み出して構造体にセットする
		//---------------------------------------------------
		int     iReadPoint;
		int     iReadLength;
		boolean bExit;
		//--------------------------
		//変数定義
		String   sConvertKey;
		String   sConvertData;
		String   sConvertNumber;

		char[]   cReadData;
		boolean  bUnicodeFlag;
		boolean  bNumberFlag;
		StringBuffer  sbStrBuf;
		StringBuffer  sbKeyWord;
		StringBuffer  sbNumber;

		iReadPoint = 0;
		iReadLength = sType.length();
		iErrStatus = 0;
		sErrMessage = "";
		bExit = true;
		bNumberFlag = false;
		//----------------------------------------------
		//１文字の読み出し用
		cReadData = new char[1];
		// The reply is a sequence of key[number]=value pairs joined by '&'. Each pass reads one
		// pair. A key starting with w or W has its value decoded with convUniToString; any other
		// value goes through convPerToString. Example: RenderRate=40 sets iRenderRate to 40.
		while((iReadPoint < iReadLength) && 
	    	  (bExit == true)){
		    sbStrBuf = new StringBuffer();
		    sbKeyWord = new StringBuffer();
			sbNumber = new StringBuffer();
		    sConvertKey = new String();
		    sConvertData = new String();
		    sConvertNumber = new String();
		    //----------------------------------------------
		    //一文字読み出し
		    cReadData[0] = sType.charAt(iReadPoint);
		    //---------------------------------
		    //Unicodeフラグの設定
		    if ((cReadData[0] == 'w') || (cReadData[0] == 'W')) {
				bUnicodeFlag = true;
		    }else{
				bUnicodeFlag = false;
		    }
		    //---------------------------------
			// 変数名の取得（数字の手前まで）
			while ((cReadData[0] != '=') && 	//変数の終りを表す
				   (iReadPoint < iReadLength) &&  //文字列終了
				   ((cReadData[0] < '0') || (cReadData[0] > '9'))){  //数字
			    //------------------------------------
		    	//変数取得
		    	sbKeyWord.append(cReadData);
		    	// The key ends at '=' or at the first digit, so a numbered key such as Rate3=40
		    	// splits into key Rate and number 3. This method does not use the number after
		    	// reading it.
		    	iReadPoint++;
		    	if (iReadPoint < iReadLength){
					cReadData[0] = sType.charAt(iReadPoint);
				}
		    }
		    //---------------------------------
			// 数字の場合
			while ((iReadPoint < iReadLength) &&
				   (cReadData[0] >= '0') && (cReadData[0] <= '9')){
				bNumberFlag = true;
				//------------------------------------
		    	//数字取得
		    	sbNumber.append(cReadData);
		    	iReadPoint++;
		    	if (iReadPoint < iReadLength){
					cReadData[0] = sType.charAt(iReadPoint);
				}
			}
		    //=を飛ばす
		    iReadPoint++;

		    //データを読み込みながら格納用文字列に連結する。
		    if (iReadPoint < iReadLength){
		    	cReadData[0] = sType.charAt(iReadPoint);
		    }else{
		    	// At the end of input the next character is treated as '&'. A trailing key with no
		    	// value is therefore discarded in the same way as an empty one.
		    	cReadData[0] = '&';
		    }
		    //---------------------------------
			// &の場合。データ無し
		    //---------------------------------
		    if (cReadData[0] == '&') {
		    	// An empty value clears the key, so none of the comparisons below match and the
		    	// pair is ignored.
		    	sbKeyWord = new StringBuffer("");
			}else{
				while ((cReadData[0] != '&') &&
					   (iReadPoint < iReadLength)){
		    		//------------------------------------
		    		//データ取得
			    	sbStrBuf.append(cReadData);
			    	iReadPoint++;
			    	if (iReadPoint < iReadLength){
						cReadData[0] = sType.charAt(iReadPoint);
					}
				}
			}
			//---------------------------------
			// ＆をスキップ
		    //---------------------------------
		    if (iReadPoint < iReadLength){
		    	// Steps past the '&' separator only when input remains, so the outer loop ends
		    	// cleanly on the last pair.
		    	iReadPoint++;
		    }
		    //-----------------------------------------------------
		    //Unicodeフラグに応じて文字Set、数字Setのいずれかの実行
		    //-----------------------------------------------------
			if (bUnicodeFlag == true) {
				//-------------------------------------
				//Unicode文字列に変換
				sConvertData = CgiCommunication.convUniToString(sbStrBuf.toString());
		    }else{
				//-------------------------------------
				//Per文字列に変換
				sConvertData = CgiCommunication.convPerToString(sbStrBuf.toString());
		    }
		    //---------------------------------
			//変数名を取得
		    sConvertKey = CgiCommunication.convPerToString(sbKeyWord.toString());
			//---------------------------------
			//数字を取得
			if (bNumberFlag == true) {
				sConvertNumber = CgiCommunication.convPerToString(sbNumber.toString());
				bNumberFlag = false;
			}else{
				sConvertNumber = "-1";
			}
			//------------------------------------
			//変数種別判別と読みだし
			if (sConvertKey.compareTo("ErrStatus") == 0){
				// A value that fails to parse is only logged, and the field keeps the value it
				// had, which is 0 after the reset above.
				try{
					//文字列を数字に変更
					iErrStatus = Integer.valueOf(sConvertData).intValue();
				}
				catch(NumberFormatException nfer){
					System.out.println("NumberFormatException:" + nfer);
				}
			}else if (sConvertKey.compareTo("wErrMessage") == 0){
				//------------------
				//エラーメッセージ
				//------------------
				sErrMessage = sConvertData;
				if (bErrMode == false){
					// The box opens only while bErrMode is false. Returning here skips the rest of
					// the reply and the label updates, leaving the panel as resetInformation
					// decides.
					showMessageBox(sErrMessage,"印刷状況");
				}
				//-----------------
				bErrMode = true;
				//----------------------------------------
				//ステータスバー解除
				PMStatus.setLabel("更新");
				//-----------------
				return(false);
				//-----------------		
			}else if (sConvertKey.compareTo("Status") == 0){
				//状況
				int iStatus;
				iStatus = 0;
				try{
					//文字列を数字に変更
					iStatus = Integer.valueOf(sConvertData).intValue();
				}
				catch(NumberFormatException nfer){
					System.out.println("NumberFormatException:" + nfer);
				}
				// Status 1 makes the method report failure at once, before any time labels are
				// written.
				if (iStatus == 1){
					return(false);
				}
			}else if (sConvertKey.compareTo("RenderRate") == 0){
				try{
					//文字列を数字に変更
					iRenderRate = Integer.valueOf(sConvertData).intValue();
				}
				catch(NumberFormatException nfer){
					System.out.println("NumberFormatException:" + nfer);
				}
			}else if (sConvertKey.compareTo("RasterRate") == 0){
				try{
					//文字列を数字に変更
					iRasterRate = Integer.valueOf(sConvertData).intValue();
				}
				catch(NumberFormatException nfer){
					System.out.println("NumberFormatException:" + nfer);
				}
			}else if (sConvertKey.compareTo("PrintoutRate") == 0){
				try{
					//文字列を数字に変更
					iPrintoutRate = Integer.valueOf(sConvertData).intValue();
				}
				catch(NumberFormatException nfer){
					System.out.println("NumberFormatException:" + nfer);
				}	
			}else if (sConvertKey.compareTo("DocRate") == 0){
				try{
					//文字列を数字に変更
					iDocRate = Integer.valueOf(sConvertData).intValue();
				}
				catch(NumberFormatException nfer){
					System.out.println("NumberFormatException:" + nfer);
				}
			}else if (sConvertKey.compareTo("StartTime") == 0){
				//-----------------------------------------
				sStartTime = Def.CommFunc.makeTimeString(sConvertData,true,true);
			}else if (sConvertKey.compareTo("PassTime") == 0){
				//-----------------------------------------
				sPassTime = Def.CommFunc.makeTimeString(sConvertData,true,true);
			}else if (sConvertKey.compareTo("EndTime") == 0){
				//-----------------------------------------
				sEndTime = Def.CommFunc.makeTimeString(sConvertData,true,true);
			}else if (sConvertKey.compareTo("wJobStatus") == 0){
				//-----------------------------------------
				sJobStatus = sConvertData;
			}
		}//end of while
		
		//------------------------------------------------------
		//ラベル表示設定とポーリングインターバルの設定（リアルステータス用）	
		//状況設定
		PrnJobBeginTime.setText(sStartTime);
		// All labels are written only after the whole reply is parsed, so a reply cut short by an
		// error return never shows half-updated times.
		PrnJobPassageTime.setText(sPassTime);
		PrnJobEndTime.setText(sEndTime);
		//------------------------
		if (iFontDownload == 0) {
			// A pending font download overrides the server's job status text, matching what
			// resetInformation shows for the same flag.
			ServerMessage.setText(sJobStatus);
		}else{
			ServerMessage.setText("フォントダウンロードサービス実行のために待機しています");
		}
		//ポーリング時間を変更		
		if (pThread != null){
			// A successful read switches to the 5-second interval. The next SpoolStatusSet(null),
			// for example on deselecting, puts back 30 seconds.
			pThread.setWaitTime(iHighPollingInterval);
		}
  		//-------------------------------------------------------
		//ステータスバー解除
		PMStatus.setLabel("更新");
		//------------------------------------------------------
		repaint();
		return(true);
	}

	//----------------------------------------------//
	//リスト文字列を再表示
	//----------------------------------------------//
	public synchronized void resizeListString(){
		
		String sJobListString;
		int iCounter;
		//---------------------------------
		//リスト文字列の再作成（幅が変わった場合のみ）
		//---------------------------------
		if((widthCalcuration() == false) ||
		   (vJobList.size() == 0)){
			// widthCalcuration is evaluated first, so the new width is recorded even when the list
			// is empty. Later remakeListString calls then use current column widths. Only the row
			// strings change; iIndexArray is left alone, so the row mapping stays valid.
			return;
		}
		//-------------------------------------
		sJobListArray = new String[vJobList.size()];
		//--------------------------------------------------
		for (iCounter = 0;iCounter < vJobList.size();iCounter++){
			//--------------
			//文字列作成プロシージャで作成
			sJobListString = makeListString((PMJobStatus)vJobList.elementAt(iCounter));
			// Rows keep vJobList order, so sJobListArray[i] still describes vJobList element i.
			sJobListArray[iCounter] = sJobListString;
		}//end of for
	}
	//-----------------------------//
	//Jobの名前を読み出す
	//-----------------------------//
	public String getJobName(){
		return(sName);
	}
	//-----------------------------------------------------------
	//横幅の変更による、各カラムの作成
	//-----------------------------------------------------------
	public boolean widthCalcuration(){

		if (iJobListWidth == getSize().width){
			return(false);
		}

		// Splits the frame width minus three margins into fractions that add up to 1. For example,
		// width 558 gives 528 usable pixels: name 137, printer 116, owner 52, date 116, status 42
		// and end time 63, after truncation.
		iJobListWidth = getSize().width;
		//---------------------------------------
		//タイトル用幅を設定
		iDocumentWidth = iJobListWidth - (iWidthMargin*3);

		//ドキュメント
		iNameWidth        = (int)(iDocumentWidth * 0.26);
		//プリンタ
		iPrinterWidth   = (int)(iDocumentWidth * 0.22);
		//オーナー
		iOwnerWidth = (int)(iDocumentWidth * 0.1);
		//作成日時
		iDateWidth = (int)(iDocumentWidth * 0.22);
		//状況
		iStatusWidth = (int)(iDocumentWidth * 0.08);
		//終了予想
		iEndTimeWidth = (int)(iDocumentWidth * 0.12);

		// true tells resizeListString that the widths changed and the row strings must be rebuilt.
		return(true);
	}

	//-----------------------------------------------
	//再描画プロシージャ
	//-----------------------------------------------
	public void update(Graphics g){
		//イメージを作成する
		offImg = createImage(getSize().width,getSize().height);
		//イメージのグラフィックコンテキスト
		offG = offImg.getGraphics();
		//背景を書き込む
		offG.setColor(Def.DefFont.BackGround);
		// Each repaint draws into a fresh off-screen image the size of the frame and copies it at
		// the inset origin. Coordinates below therefore subtract insets.left and insets.top, so
		// they line up with components placed in frame coordinates.
		offG.fillRect(0,0,getSize().width,getSize().height);
		//オフセット値の取得
		Insets insets = getInsets();

		int iHeight;
		int iStartX;
		int iStartY;
		int iTimeY;
		int iBarX;
		int iBarWidth;
		int iValueX;

		// Every row of controls and frames in this window is 20 pixels high, the same value show
		// uses.
		iHeight = 20;
		//--------------------------------------------------------
		//[ドキュメント]ラベルの枠
		//--------------------------------------------------------
		iStartX = 15;
		// The result is the height minus 90, which equals the y of the JobName label in show
		// (iSizeY - 60 - 30) when the height is iSizeY, so the frame surrounds that label.
		iStartY = getSize().height - iHeight - 40;
		iStartY = iStartY - (iHeight + iWidthMargin);
		Def.CommFunc.drawDarkLightRect(offG,iStartX - 1 - insets.left,iStartY - 1 - insets.top,
										getSize().width - 30,iHeight);
		//------------------------------------------------
		//ロゴイメージの挿入
		//------------------------------------------------
		int iLogoWidth,iLogoHeight;
		
		iLogoWidth = dimLogoImage.width;
		iLogoHeight = dimLogoImage.height;
		//-----------------------------
		//右寄せにする
		iStartX = getSize().width - iLogoWidth - 20;
		// The logo is repositioned on every repaint so it stays 20 pixels from the right edge
		// after a resize.
		LogoImage.reshape(iStartX,30,iLogoWidth,iLogoHeight);
		//-------------------------------------------------
		//プリンタイメージ
		//-------------------------------------------------
		int iSPrinterWidth,iSPrinterHeight;
		
		iSPrinterWidth  = 90;
		iSPrinterHeight = 80;
		iStartX = 20;
		iStartY = 50;
		
		// Only the canvas for the current printer state is repositioned. makeJobListVector decides
		// which of the two is visible when it reads RPst.
		if (iRealPrintSpoolStat == DefPMBox.iRealPrintSpoolStart){
			PrinterImage2.reshape(iStartX,iStartY,
				       iSPrinterWidth-1,
				       iSPrinterHeight);		
		}else if (iRealPrintSpoolStat == DefPMBox.iRealPrintSpoolStop){			
			PrinterImage.reshape(iStartX,iStartY,
				       iSPrinterWidth-1,
				       iSPrinterHeight);
		}
		//-----------------------------------------------
		//プリンタイメージの枠
		//-----------------------------------------------
		Def.CommFunc.drawDarkLightRect(offG,iStartX - 1 - insets.left,iStartY - 1 - insets.top,
										iSPrinterWidth,
										iSPrinterHeight);
		//------------------------------------------------
		//スプールステータス
		//------------------------------------------------
		iStartX = 130;
		// 60 plus 22 gives 82, the y of PrnJobName in show, so this frame surrounds the job name.
		iStartY = 60 + (iHeight + 2);
		//ドキュメント名の枠
		Def.CommFunc.drawDarkLightRect(offG,iStartX - 1 - insets.left,iStartY - 1 - insets.top,
										170,iHeight);
		// 92, the same iTimeY that show uses, so the print time box and its labels share one
		// origin.
		iTimeY = iStartY + 10;
		//------------------------------------------------
		//プログレスバー
		//------------------------------------------------
		iBarX = iStartX + 70 + 5;
		iBarWidth = 100;
		iStartY = iStartY + iHeight + 7;
		// Render and raster share one bar position. The render bar is drawn first and labelled
		// only while the raster rate is 0 or less; the raster bar is then drawn over it and
		// labelled once it is positive. The label shows whichever stage is active, for example 30％
		// when render is 100 and raster is 30.
		progressBar(offG,iBarX - insets.left,iStartY - insets.top,iBarWidth,iHeight,iRenderRate,true,
					DefPMBox.RenderRateColor,iRasterRate <= 0,Color.black);
		progressBar(offG,iBarX - insets.left,iStartY - insets.top,iBarWidth,iHeight,iRasterRate,true,
					DefPMBox.RasterRateColor,iRasterRate > 0,Color.black);
		iStartY = iStartY + iHeight + 5;
		// The document and printout bars sit one row and 5 pixels lower each, level with the 準備
		// and 印刷 labels that show places at x 130.
		progressBar(offG,iBarX - insets.left,iStartY - insets.top,iBarWidth,iHeight,iDocRate,true,
					DefPMBox.DocRateColor,true,Color.black);
		iStartY = iStartY + iHeight + 5;
		progressBar(offG,iBarX - insets.left,iStartY - insets.top,iBarWidth,iHeight,iPrintoutRate,true,
					DefPMBox.PrintOutRateColor,true,Color.black);
		//-------------------------------------
		//サーバーメッセージの枠
		iStartY = iStartY + iHeight + 5;
		// The width is chosen so the frame ends 28 pixels from the right edge, the same width show
		// gives ServerMessage.
		Def.CommFunc.drawDarkLightRect(offG,iStartX - 1 - insets.left,iStartY - 1 - insets.top,
										getSize().width - iStartX - 28,iHeight);
		//------------------------------------------------
		//印刷時間の枠
		//------------------------------------------------
		iStartX = iStartX + 205;
		// 335 + 1 + 105 gives 441, the x where show places the three time value labels, so each
		// 60-pixel frame surrounds one value.
		iValueX = iStartX + 1 + (90 + 15);
		iStartY = iTimeY + 12;
		Def.CommFunc.drawDarkLightRect(offG,iValueX - 1 - insets.left,iStartY - 1 - insets.top,60,iHeight);
		iStartY = iStartY + iHeight + 5;
		Def.CommFunc.drawDarkLightRect(offG,iValueX - 1 - insets.left,iStartY - 1 - insets.top,60,iHeight);
		iStartY = iStartY + iHeight + 5;
		Def.CommFunc.drawDarkLightRect(offG,iValueX - 1 - insets.left,iStartY - 1 - insets.top,60,iHeight);
		Def.CommFunc.drawDarkLightBox(offG,iStartX - 1 - insets.left,iTimeY - 1 - insets.top,
									  190,iHeight * 4 + 7);
		//スプールステータス全体の枠
		Def.CommFunc.drawDarkLightBox(offG,120 - 1 - insets.left,70 - 1 - insets.top,
									  getSize().width - 130,iHeight * 4 + 7 + 58);
		//-----------------------------------------
		//残り印刷長の枠
		//----------------------------------------
		iStartY = 50 + 80 + 70 + (iHeight + 2) + iHeight + 10 + iHeight + 150 + 10;
		iStartX = getSize().width - 210;
		Def.CommFunc.drawDarkLightRect(offG,iStartX + (100 + 5) - 1 - insets.left,iStartY - 1 - insets.top,70,20);
		// The remaining length label is also rewritten on each repaint, so it matches fLength even
		// when the last change came from the filter handler.
		TotalLength.setText("" + fLength + " " + "ｍ");
		//------------------------------------------------------------
		//イメージを挿入
		g.drawImage(offImg,insets.left,insets.top,this);
		// The image graphics is released each time, because a new image and graphics are created
		// on every repaint.
		offG.dispose();
		//-----------------------------------------------------------
		//フォントサイズの計算
		Fm = JobList.getFontMetrics(JobList.getFont());
		iMaxDate = Fm.stringWidth(new String("00/00/00 00:00"));
		iMaxEndTime = Fm.stringWidth(new String("00:00"));

		iMaxStatus = Fm.stringWidth(new String(""));

		// Every repaint clears the busy flag. The true value the constructor leaves is released
		// here, which is when polls and list events start being handled.
		bSynchronized = false;
		
		//----------------------------
		//一定回数ごとにガベージコレクションを呼び出す
		//----------------------------
		if (iGCCounter == iGCMaxCount){
			// gc runs on both sides of runFinalization, so objects freed by finalizers can be
			// collected in the same pass.
			Runtime.getRuntime().gc();
            Runtime.getRuntime().runFinalization();
            Runtime.getRuntime().gc();
			//--------------------
			iGCCounter = 0;
			//--------------------
		}else{
			iGCCounter++;
		}
	}

	public void validate(){
		//--------------------------------
		//オーバーライド（リストスクロールバー調整）
		bSynchronized = true;
		//再入を排除する
		if (bNestValidate == false){			
			// When both dimensions are too small, both are raised at once. A too-narrow window is
			// widened to iMinimumX + 10, for example 560 with the default 550. bNestValidate is
			// held around setSize so any validate it causes skips this block.
			if ((getSize().width < iMinimumX) && 
				(getSize().height < iMinimumY)){
				bNestValidate = true;
				setSize(iMinimumX+10,iMinimumY);
				bNestValidate = false;
			}else if (getSize().width < iMinimumX){
				bNestValidate = true;
				setSize(iMinimumX+10,getSize().height);
				bNestValidate = false;
			}else if (getSize().height < iMinimumY){
				bNestValidate = true;
				setSize(getSize().width,iMinimumY);
				bNestValidate = false;
			}
			
			//----------------------------------------------
			//リストアイテムを作り直して選択状態を戻す
			saveJobListIndex();
			// The selection is saved before the list is cleared below, because clearing loses it.
			// restoreJobListIndex later reselects rows by job id.
			super.validate();
			
			// Row strings are rebuilt only if the width changed, but the list is always refilled,
			// so a plain validate also resets the visible rows.
			resizeListString();
			
			JobList.delItems(0,JobList.countItems()-1);
			
			// Only the rows the printer choice shows are added again, through iIndexArray.
			for (int i = 0 ; i < vJobList.size() && iIndexArray[i] >= 0; i++){	
				JobList.addItem(sJobListArray[iIndexArray[i]]);
			}
			
			restoreJobListIndex();
			//-----------------------------------------------
		}else{
			// The nested call made from setSize above only runs the inherited layout.
			super.validate();
		}
		//------------------------------
		bSynchronized = false;
		//------------------------------
	}
	//-----------------------------//
	//ボタン及びChoiceを無効化する
	//-----------------------------//
	public void disableComponent(){
		
		// Called before the detail dialog opens, so the list, choice and buttons cannot change the
		// selection while it is up; enableComponent undoes this.
		BuResume.setEnabled(false);
		BuDetail.setEnabled(false);  
 		BuPause.setEnabled(false);
 		BuDelete.setEnabled(false);
  		BuEnd.setEnabled(false);  		  	
		
		BuPrinterStopStart.setEnabled(false);
  		JobList.setEnabled(false);
  		PrinterName.setEnabled(false);
	}

	//-----------------------------//
	//ボタン及びChoiceを有効化する
	//-----------------------------//
	public void enableComponent(){
	
		BuResume.setEnabled(true);
		BuDetail.setEnabled(true);
		BuPause.setEnabled(true);
		BuDelete.setEnabled(true);
		BuEnd.setEnabled(true);
		
		//-----------------------------
		//プリンター停止再開ボタンは管理者のみ有効
		//-----------------------------
		if (EfreetInit.getUserAdmin()){
			
			// Printer stop/start is enabled only for an administrator. For other users the button
			// keeps whatever state it had.
			BuPrinterStopStart.setEnabled(true);
		}
		
		JobList.setEnabled(true);
		PrinterName.setEnabled(true);
	}  

	//-----------------------------//
	//JobIDを読み出す
	//-----------------------------//
	public int getJobId(){
		return(iId);
	}

	//-----------------------------//
	//CGIの応答からエラー状態を読み出す
	//-----------------------------//
	public int readErrorStatus(String sType){
		//---------------------------
		int     iReadPoint;
		int     iReadLength;
		boolean bExit;
		//--------------------------
		String   sConvertKey;
		String   sConvertData;
		int      iErrStatus;
		char[]   cReadData;
		boolean  bUnicodeFlag;
		StringBuffer  sbStrBuf;
		StringBuffer  sbKeyWord;
		
		CgiComm CgiCommunication;
		//-----------------------------------------
		CgiCommunication = new CgiComm();
		//-----------------------------------------
		//文字列がない場合
		//-----------------------------------------
		if (sType == null){
			// A null reply returns -10000. That value is non-zero, so callers treat it as a
			// failure and skip the reload.
			System.out.println("CGI:readErrorStatus Error string NULL");
			return(-10000);
		}
		
		iErrStatus = 0;
		iReadPoint = 0;
		iReadLength = sType.length();
		bExit = true;
		//----------------------------------------------
		//１文字の読み出し用
		cReadData = new char[1];
		while((iReadPoint < iReadLength) && 
	    	  (bExit == true)){
		    sbStrBuf = new StringBuffer();
		    sbKeyWord =  new StringBuffer();
		    sConvertKey = new String();
		    sConvertData = new String();
		    //----------------------------------------------
		    //一文字読み出し
		    cReadData[0] = sType.charAt(iReadPoint);
		    //---------------------------------
		    //Unicodeフラグの設定
		    if ((cReadData[0] == 'w') || (cReadData[0] == 'W')) {
				bUnicodeFlag = true;
		    }else{
				bUnicodeFlag = false;
		    }
		    //-------------------------------------
			//=を読み出しながら変数名を格納
		    while((cReadData[0] != '=') &&
				  (iReadPoint < iReadLength)){
		    	//------------------------------------
		    	//データ取得
		    	sbKeyWord.append(cReadData);
		    	// Unlike the list parsers, the key here runs up to '=' including digits. Numbered
		    	// keys keep their numbers and never match, so only the exact names ErrStatus and
		    	// wErrMessage are acted on.
		    	iReadPoint++;
		    	if (iReadPoint < iReadLength){
		    		cReadData[0] = sType.charAt(iReadPoint);
		    	}
		    }
		    //=を飛ばす
		    iReadPoint++;
		    //データを読み込みながら格納用文字列に連結する。
		    if (iReadPoint < iReadLength){
		    	cReadData[0] = sType.charAt(iReadPoint);
		    }
			while((cReadData[0] != '&') &&
		    	  (iReadPoint < iReadLength)){
		    		//------------------------------------
		    		//データ取得
			    	sbStrBuf.append(cReadData);
			    	iReadPoint++;
			    	if (iReadPoint < iReadLength){
			    		cReadData[0] = sType.charAt(iReadPoint);
			    	}
			}
		    //---------------------------------
			// ＆をスキップ
		    //---------------------------------
		    if (iReadPoint < iReadLength){
		    	iReadPoint++;
		    }
		    //-----------------------------------------------------
		    //Unicodeフラグに応じて文字Set、数字Setのいずれかの実行
		    //-----------------------------------------------------
			if (bUnicodeFlag == true) {
				//-------------------------------------
				//Unicode文字列に変換
				sConvertData = CgiCommunication.convUniToString(sbStrBuf.toString());
		    }else{
				//-------------------------------------
				//Per文字列に変換
				sConvertData = CgiCommunication.convPerToString(sbStrBuf.toString());
		    }
		    //---------------------------------
			//変数名を取得
			sConvertKey = CgiCommunication.convPerToString(sbKeyWord.toString());
			//------------------------------------
			//変数種別判別と読みだし
			if (sConvertKey.compareTo("ErrStatus") == 0){
				// A malformed status is logged and leaves the returned value at 0, which callers
				// read as success.
				try{
					//文字列を数字に変更
					iErrStatus = Integer.valueOf(sConvertData).intValue();
				}
				catch(NumberFormatException nfer){
					System.out.println("NumberFormatException:" + nfer);
				}
			}else if (sConvertKey.compareTo("wErrMessage") == 0){
				//------------------
				//エラーメッセージ
				//------------------
				showMessageBox(sConvertData,"印刷状況");
			}
		}//end of while
		//-----------------------------------------
		return(iErrStatus);
	}
	//-----------------------------//
	//Job開始時間を読み出す
	//-----------------------------//
	public int getJobTime(){
		return(iTime);
	}

	//-----------------------//
	//プログレスバー描画
	//-----------------------//
	public void progressBar(Graphics g,int iX,int iY,int iWidth,int iHeight,int iRate,
							boolean bFillBackGround,Color cBar,boolean bLabelDraw,Color cFont){
		
		// The outline is always drawn. The fill and the percentage text appear only while
		// bDisplaySpoolStatus is set, so the bars stay empty when no job status is shown.
		int iFillWidth;
		String sLabel;

		g.setColor(Def.DefFont.BlackLine);
		Def.CommFunc.drawDarkLightRect(g,iX,iY,iWidth,iHeight);
		
		if (bDisplaySpoolStatus == true){
    		//----------------------
    		//バーを塗る
    		if (iRate > 0){
    			g.setColor(cBar);
	    		// The fill spans the inner width in proportion to the rate. For example, width 100
	    		// and rate 40 give 99 × 0.4 = 39.6, truncated to 39 pixels.
	    		iFillWidth = (int)((iWidth - 1) * (((float)iRate) / 100));
	    		g.fillRect(iX + 1,iY + 1,iFillWidth,iHeight - 1);
	    	}

	    	if (bLabelDraw){
 	    		// A negative rate is drawn with no fill and labelled 0％.
 	    		if (iRate < 0){
	    			iRate = 0;
	    		}
    			sLabel = String.valueOf(iRate) + "％";
    			g.setColor(cFont);
    			g.drawString(sLabel,iX + 10,iY + 16);

	    	}
        }

	}

	//-----------------------------------------
	//カレントリストインデックスの保存
	//-----------------------------------------
	public synchronized void saveJobListIndex(){

	// Records the job ids of the selected rows through iIndexArray, so a rebuild that reorders or
	// filters rows can reselect the same jobs. It resets iSaveId[0] first, which needs the array
	// that show allocates.
	int iCounter;
	PMJobStatus PMJStat;

		//---------------------------------------
		//保存なしにする
		iSaveId[0] = -1; 
		//------------------------------------
		
		iSelectedItemNum = JobList.countSelectedItems();
		
		// When nothing is selected, the -1 just stored remains, and restoreJobListIndex takes its
		// nothing-saved path.
		if (iSelectedItemNum > 0){
			iCurPosition = JobList.getSelectedIndexes();
			iSaveId =  new int[iSelectedItemNum];
			for (iCounter = 0;iCounter < iSelectedItemNum;iCounter++){
		
				// A mapped position that is not below the list size leaves that slot at 0, the
				// default of the new array.
				if (iIndexArray[(iCurPosition[iCounter])] < vJobList.size()){
					PMJStat = (PMJobStatus)vJobList.elementAt(iIndexArray[(iCurPosition[iCounter])]);
					if (PMJStat != null){
	 					iSaveId[iCounter] = PMJStat.id();
					}
				}
			}//end of for
		}
	}

	//--------------------------------//
	//ドキュメント詳細情報ダイアログを表示する
	//--------------------------------//  
  	public void showJobDetailDlg(int iFileNo){

		// Under either MSIE4 environment the dialog is rebuilt on every call; otherwise one
		// instance is reused.
		if (EfreetInit.isWinMSIE4() ||
		    EfreetInit.isMacMSIE4()){
			JobDetailDlg = null;
		}
		if (JobDetailDlg == null){
			JobDetailDlg = new PMJobDetailBox(this,"ドキュメント詳細",Def);
			JobDetailDlg.setResizable(true);
		}
		//ダイアログを表示する
		JobDetailDlg.show(iFileNo);
		JobDetailDlg.repaint();
	}

	public int getInsetsHorizontal(){
		//-----------------------------------
		return(WindowInsets.right + WindowInsets.left);
	}

	
	/**
	 * Builds every control with no layout manager and colours it from DefineClass. No positions
	 * are set here; show places the controls. The list, index arrays and the saved selection are
	 * left for show and reloadJobList to allocate.
	 */
	public PrintMonitorBox(DefineClass DefClass,
						   Image imLogoImage,
						   Image imPrinterImage,
						   Image imPrinterImage2,
							InitialClass InilClass){
						   
		//---------------------------------------------
		//クラスを利用可能にする
		EfreetInit = InilClass;
		Def = DefClass;
		DefPMBox = new PMDefinePrintMonitorBox();
		//---------------------------------------------
		//イメージキャンバスの作成
		LogoImage = new ImageCanvas(imLogoImage,Def.DefFont,false);
		//----------------------------------
		//大きさが取れない場合は既定値
		dimLogoImage = new Dimension(imLogoImage.getWidth(this),imLogoImage.getHeight(this));
		// getWidth and getHeight return -1 while the image size is not yet known, so fixed 90 by
		// 22 values stand in.
		if(dimLogoImage.width < 0) dimLogoImage.width = 90;
		if(dimLogoImage.height< 0) dimLogoImage.height = 22;
		//----------------------------------
		PrinterImage = new ImageCanvas(imPrinterImage,Def.DefFont);
		//----------------------------------
		PrinterImage2 = new ImageCanvas(imPrinterImage2,Def.DefFont);
		//レイアウトマネージャ無しで使用
		setLayout(null);
		//----------------------------------------------------
		//フォント
		setFont(new Font(Def.DefFont.sFontName,
				 		 Def.DefFont.iFontStyle,
				 		 Def.DefFont.iFontSize));
		//背景色
		setBackground(Def.DefFont.BackGround);
		//前景色
		setForeground(Def.DefFont.ForeGround);
		//----------------------------------------------------
		//ジョブリスト作成
		//----------------------------------------------------
		vJobList = new Vector();
		//----------------------------------------------------
		//基本的値の設定
		//----------------------------------------------------
		//サイズ
		iSizeX = 550;
		// The starting size and the minimum size that validate enforces are both 550 by 550.
		iSizeY = 550;
		//最小幅
		iMinimumX = 550;
		iMinimumY = 550;
		//サイズ変更フラグ
		bSizeSet = false;
		//------------------------
		//スプールステータス有効表示フラグ
		bDisplaySpoolStatus = false;
		//--------------------
		eLostEvent = null;
		//-----------------------------
		//ポーリングスレッドはshowで作成
		pThread = null;
		//-----------------------------
		bSynchronized = true;
		// bSynchronized starts true, so polls and list events are ignored until the first repaint
		// clears it.
		bNestValidate = false;
		bFirstShow= true;
		//-----------------------------
		//サーバ通信用変数の初期化
		//-----------------------------
		iRealPrintSpoolStat = 0;	
		iDataCount = 0;
		iInitErrStatus = 0;
		sInitErrMessage = "";

		iErrStatus = 0;      
		bErrMode = false;
		sErrMessage = "";
 		
		iId = -1;            
		sName = "";          
		sOwner = "";         
		// The job fields start at the same sentinels that show, 終了 and WINDOW_DESTROY reset them
		// to.
		iDate = 100000000;   
		iTime = 1000000;     
		sStatus = "";        
		iEndTime = 1000000;  
		iFileNo = -1;		    	  		 
		iPermission = 0; 
		//--------------------------     
		iRenderRate = 0;
		iRasterRate = 0;
		iPrintoutRate = 0;
		iDocRate = 0;
		sStartTime = "";
		sPassTime = "";
		sEndTime = "";
		sJobStatus = "";
		
		//--------------------------
		fLength = 0;
		
		iFontDownload = 0;
		//----------------------------------------
		//リストボックスの作成
		//----------------------------------------
		JobList = new DSList();
		JobList.setFont(new Font(Def.DefFont.sListFontName,
								Def.DefFont.iFontStyle,
								Def.DefFont.iFontSize));
		//----------------------------------------
		JobList.setForeground(Def.DefFont.BlackLine);
		JobList.setBackground(Def.DefFont.WhiteLine);
		//--------------------------------------------------------------------
		//複数セレクション可能
		JobList.setMultipleSelections(true);
		// Multiple selection lets pause, resume and delete act on several jobs in one request.
		add(JobList);
		//-------------------------------------------------------------------
		//最大幅チェック用フォントデータ
		Fm = JobList.getFontMetrics(JobList.getFont());
		iMaxDate = Fm.stringWidth(new String("00/00/00 00:00"));
		iMaxEndTime = Fm.stringWidth(new String("00:00"));
		iMaxStatus = Fm.stringWidth(new String(""));
		//--------------------------------------------------------------------
		//ドキュメント
		JobNameLabel = new Label("ドキュメント",0);
		add(JobNameLabel);
		JobName = new Label("",0);
		add(JobName);
		//--------------------------------------------------------------------
		//ドキュメント詳細
		BuDetail = new Button("ドキュメント詳細" + "");
		add(BuDetail);
		//--------------------------------------------------------------------
		//一時停止
		BuPause = new Button("一時停止");
		add(BuPause);
		//再開
		BuResume = new Button("再開");
		add(BuResume);
		//削除
		BuDelete = new Button("削除");
		add(BuDelete);
		//---------------------------
		//上へ
		BuOrderUp = new Button("上へ");
		add(BuOrderUp);
		//一番下へ
		BuOrderBottom = new Button("一番下へ");
		add(BuOrderBottom);
		//下へ
		BuOrderDown = new Button("下へ");
		add(BuOrderDown);
		//一番上へ
		BuOrderTop = new Button("一番上へ");
		add(BuOrderTop);
		//---------------------------
		//終了
		BuEnd = new Button("終了");
		add(BuEnd);
		//--------------------------------------------------------------------
		//プリンタ停止ボタン
		BuPrinterStopStart = new Button("プリンタの停止");
		add(BuPrinterStopStart);
		//--------------------------------------------------------------------
		//ソートラベル
		//---------------------------
		SortNameLabel = new Label("ドキュメント",Label.CENTER);
		add(SortNameLabel);
		
		SortPrinterLabel = new Label("プリンタ",Label.CENTER);
		add(SortPrinterLabel);
		
		SortUserLabel = new Label("オーナー",Label.CENTER);
		add(SortUserLabel);
		
		SortDateLabel = new Label("作成日時",Label.CENTER);
		add(SortDateLabel);
		
		SortStatLabel = new Label("状況",Label.CENTER);
		add(SortStatLabel);
		
		SortEndTimeLabel = new Label("終了予想",Label.CENTER);
		add(SortEndTimeLabel);
		//--------------------------------------------------------------------
		//ステータスバー
		PMStatus = new Button("更新");
		add(PMStatus);
		//--------------------------------------------------------------------
		//イメージキャンバスを追加
		//--------------------------------------------------------------------
		add(LogoImage);
		add(PrinterImage);
		add(PrinterImage2);
		//---------------------------
		//プリンター名
		PrinterNameLabel = new Label("プリンタ",Label.LEFT);
		add(PrinterNameLabel);
		//--------------------------------------------------------------------
		//プリンター名（項目は初回表示時に追加）
		PrinterName = new Choice();
		// The choice stays empty until the first show calls setInitPMBox.
		add(PrinterName);
		//--------------------------------------------------------------------
		//スプールステータス
		//--------------------------------------------------------------------
		//メインステータス
		PrnJobNameLabel = new Label("ドキュメント",Label.LEFT);
		add(PrnJobNameLabel);
		PrnJobName = new Label("",Label.LEFT);
		add(PrnJobName);
		//--------------------------------------------------------------------
		//詳細
		PrnJobStep1 = new Label("RIP",Label.CENTER);
		add(PrnJobStep1);
		
		PrnJobStep2 = new Label("準備",Label.CENTER);
		add(PrnJobStep2);
		
		PrnJobStep3 = new Label("印刷",Label.CENTER);
		add(PrnJobStep3);
		//--------------------------------------------------------------------
		//ステータス
		PrnJobBeginTimeLabel = new Label("開始時間",Label.CENTER);
		add(PrnJobBeginTimeLabel);
		
		PrnJobPassageTimeLabel = new Label("経過時間",Label.CENTER);
		add(PrnJobPassageTimeLabel);
		
		PrnJobEndTimeLabel = new Label("終了予想",Label.CENTER);
		add(PrnJobEndTimeLabel);
		//--------------------------------------------------------------------
		//実行時間
		PrnTime = new Label("印刷時間",Label.LEFT);
		add(PrnTime);
		//--------------------------------------------------------------------
		//数値
		PrnJobBeginTime = new Label("",Label.LEFT);
		add(PrnJobBeginTime);
		
		PrnJobPassageTime = new Label("",Label.LEFT);
		add(PrnJobPassageTime);
		
		PrnJobEndTime = new Label("",Label.LEFT);
		add(PrnJobEndTime);
		//サーバーメッセージラベル
		ServerMessage = new Label("",Label.LEFT);
		add(ServerMessage);
		//残り印刷長ラベル
		TotalLengthLabel = new Label("残り印刷長",Label.RIGHT);
		add(TotalLengthLabel);
		TotalLength = new Label("",Label.RIGHT);
		add(TotalLength);
		//------------------------------------------------------
		//表面色変更
		//------------------------------------------------------
		PMStatus.setBackground(Def.DefFont.BuBack);
		PMStatus.setForeground(Def.DefFont.BuFore);
		BuDetail.setBackground(Def.DefFont.BuBack);
		BuDetail.setForeground(Def.DefFont.BuFore);
		BuPause.setBackground(Def.DefFont.BuBack);
		BuPause.setForeground(Def.DefFont.BuFore);
		BuResume.setBackground(Def.DefFont.BuBack);
		BuResume.setForeground(Def.DefFont.BuFore);
		BuDelete.setBackground(Def.DefFont.BuBack);
		BuDelete.setForeground(Def.DefFont.BuFore);
		BuEnd.setBackground(Def.DefFont.BuBack);
		BuEnd.setForeground(Def.DefFont.BuFore);
		BuPrinterStopStart.setBackground(Def.DefFont.BuBack);
		BuPrinterStopStart.setForeground(Def.DefFont.BuFore);
		BuOrderUp.setBackground(Def.DefFont.BuBack);
		BuOrderUp.setForeground(Def.DefFont.BuFore);
		BuOrderBottom.setBackground(Def.DefFont.BuBack);
		BuOrderBottom.setForeground(Def.DefFont.BuFore);
		BuOrderDown.setBackground(Def.DefFont.BuBack);
		BuOrderDown.setForeground(Def.DefFont.BuFore);
		BuOrderTop.setBackground(Def.DefFont.BuBack);
		BuOrderTop.setForeground(Def.DefFont.BuFore);
		PrinterName.setBackground(Def.DefFont.ChBack);
		PrinterName.setForeground(Def.DefFont.ChFore);		
		
		// The message box exists from construction, so checkModalDialog can query it without a
		// null test.
		MessageDlg = new MessageBox(this,Def);
		WindowInsets = getInsets();
		// Runs last because the null path writes the time labels created above. pThread is still
		// null, so the polling interval is not touched.
		SpoolStatusSet(null);

	}

	//--------------------------//
	//システム呼び出し関数定義
	//--------------------------//
	public void paint(java.awt.Graphics g){
		// Both paint and update go through the off-screen image, so a system repaint and a repaint
		// request draw the same way.
		update(g);
	}
  
	/**
	 * Showing goes through show(null), so no hide notification is registered. Hiding stops and
	 * drops the polling thread before the frame is hidden.
	 */
	public void setVisible(boolean flag){
		
		if (flag == true){
		
			show(null);
			
		} else{
		
			if (pThread != null){
				pThread.setStop();
				pThread = null;
			}
			super.setVisible(false);
		}
	}
	//Insetsを読み出す
	public int getInsetsBottom(){
		//-----------------------------------
		return(WindowInsets.bottom);
	}


	//-----------------------------//
	//ジョブ情報を読み直してリストに表示する
	//-----------------------------//
	public synchronized boolean reloadJobList(){
		//------------------------------------------------
		//カレントリストインデックスを保存する
		saveJobListIndex();
		//------------------------------------------------
		//ジョブ情報の読み出し
		makeJobListVector();
		//プリンタによる絞込み
		String sPrinterName;
		// Saves the selection, fetches a fresh list from the server, refills JobList through the
		// printer filter, totals the remaining length, and restores the selection by job id. It
		// always returns true.
		int iCount = 0;
		//リスト再構築
		sPrinterName = PrinterName.getSelectedItem();
		// The list is cleared first, so the loop below adds every shown row again.
		JobList.delItems(0,JobList.countItems()-1);	
		fLength = 0;
		
		for (int i = 0 ; i < vJobList.size(); i++){
			//------------------------------
			//プリンタ名を絞り込む
			if (sPrinterName.compareTo("ALL") != 0){
				// Under a filter, each matching job is appended and its position is packed into
				// iIndexArray. For example, jobs on printers A, B, A with A chosen give rows 0 and
				// 2 and indexes 0, 2.
				PMJobStatus PMJStat = (PMJobStatus)vJobList.elementAt(i);
				if (sPrinterName.compareTo(PMJStat.printer()) == 0){					
					JobList.addItem(sJobListArray[i]);
					fLength = fLength + PMJStat.length();					
					iIndexArray[iCount] = i;
					iCount ++;
				}
			}else{
				// With "ALL", iIndexArray keeps the identity mapping that remakeListString built
				// during the fetch.
				JobList.addItem(sJobListArray[i]);
				PMJobStatus PMJStat = (PMJobStatus)vJobList.elementAt(i);
				fLength = fLength + PMJStat.length();
			}
		}
		
		// Slots past the last match are set to -1, so loops that walk iIndexArray stop or skip
		// there.
		if (sPrinterName.compareTo("ALL") != 0){
			for (int i = iCount; i < vJobList.size(); i++){
				iIndexArray[i] = -1;
			}
		}		
		
		// Rounds down to two decimals. For example, 3.456 + 1.2 = 4.656 becomes 465.6, then 465
		// after floor, then 4.65.
		fLength = (float)(Math.floor((double)(fLength * 100)) / 100);				
		//----------------------------------------------------
		//残り印刷長
		TotalLength.setText("" + fLength + " " + "ｍ");
		//-----------------------------------------------------
		restoreJobListIndex();
		
		return(true);
	}

	//-----------------------------//
	//メッセージボックスを表示する
	//-----------------------------//
	public void showMessageBox(String sMessage,String sTitle){
 		
		// Under either MSIE4 environment a new box is built for every message; otherwise the one
		// from the constructor is reused.
		if (EfreetInit.isWinMSIE4() ||
		    EfreetInit.isMacMSIE4()){
			MessageDlg = null;
		}
		if (MessageDlg == null){
			//-----------------------------------
			MessageDlg = new MessageBox(this,Def);
			//-----------------------------------
			MessageDlg.setResizable(false);
		}
		MessageDlg.show(sMessage,sTitle,true);

		MessageDlg.repaint();
	}

	//-----------------------------//
	//ボタン２つのメッセージボックスを表示する
	//押下後にePostEventで通知する
	//-----------------------------//
	public void showMessageBox(String sMessage,String sButton1,
							   String sButton2,Event ePostEvent,String sTitle){
		// Same reuse rule as the one-button box. The box is given ePostEvent to deliver to its
		// target once a button is pressed; eDelete is one such event.
		if (EfreetInit.isWinMSIE4() ||
		    EfreetInit.isMacMSIE4()){
			MessageDlg = null;
		}
		if (MessageDlg == null){
			//-----------------------------------
			MessageDlg = new MessageBox(this,Def);
			//-----------------------------------
			MessageDlg.setResizable(false);
		}
		MessageDlg.show(sMessage,sButton1,sButton2,ePostEvent,sTitle);

		MessageDlg.repaint();
	}

	//-----------------------------//
	//Listを再度作成する
	//-----------------------------//
	public synchronized void  remakeListString(){
	
	// After each fetch, builds one row string per job and an identity iIndexArray of the same
	// length. When the list is empty, nothing is reallocated and the earlier arrays stay.
	String sJobListString;
	int iCounter;
		//---------------------------------------------//
		//ジョブリストVectorを参照して、リスト文字列と対応表を作成する
		//---------------------------------------------//
		if (vJobList.size() != 0){
			//-------------------------------------
			sJobListArray = new String[vJobList.size()];
			// iIndexArray is recreated here at the full job count, so the filter code can write up
			// to vJobList.size() slots.
			iIndexArray = new int[vJobList.size()];
			//--------------------------------------------------
			for (iCounter = 0;iCounter < vJobList.size(); iCounter++){
				//--------------
				//プロシージャで作成
				sJobListString = makeListString((PMJobStatus)vJobList.elementAt(iCounter));
				sJobListArray[iCounter] =  sJobListString;
				iIndexArray[iCounter] =  iCounter;
			}//end of for			
		}
	}

	//-----------------------------------------
	//リスト文字列の作成
	//各カラムを幅に合わせて切り詰め、スペースで埋める
	//-----------------------------------------
	private String  makeListString(PMJobStatus PMJStat){

	// Builds one list row from a job. Each column is filled character by character while the
	// measured pixel width stays 10 below that column's right edge, then padded with spaces until
	// it reaches the edge. The edges are running sums of the widths from widthCalcuration.
	int iJobCount;
	char cJobData;
	String sJobTimeString;
	String sJobListString;
	StringBuffer sbStrBuf;
		
		//--------------------------------------------------------
		//文字列バッファの作成
		//--------------------------------------------------------
    	//JOBNAME
		sbStrBuf = new StringBuffer();
		//--------------------------------------------------------
    	iJobCount = 0;
    	
		// With a 137-pixel name column, characters are appended until the row measures 127 pixels
		// or the name runs out, and spaces then bring it to 137.
		while(Fm.stringWidth(sbStrBuf.toString()) < (iNameWidth - 10) &&  
					 (iJobCount < PMJStat.name().length())){
			cJobData = PMJStat.name().charAt(iJobCount);
			//--------------------------------------------------------		
			sbStrBuf.append(cJobData);
			//--------------------------------------------------------
			iJobCount++;
			}
			
			//--------------------------------------------------------
			//スペースで埋める
			while(Fm.stringWidth(sbStrBuf.toString()) < (iNameWidth)){  
				// Spaces are added one at a time, so a column edge can be exceeded by up to one
				// space width. The next column starts from the measured width.
				sbStrBuf.append(" ");
			}
			//-------------------------------------
			//プリンタ
			iJobCount = 0;
			// The printer column ends at the sum of the name and printer widths, so each column
			// limit includes every column before it.
			while(Fm.stringWidth(sbStrBuf.toString()) < 
				 ((iNameWidth + iPrinterWidth) - 10) &&  
				 (iJobCount < PMJStat.printer().length())){
			cJobData = PMJStat.printer().charAt(iJobCount);
			//--------------------------------------------------------		
			sbStrBuf.append(cJobData);
			//--------------------------------------------------------
			iJobCount++;
			}
			//--------------------------------------------------------
			//スペースで埋める
			while(Fm.stringWidth(sbStrBuf.toString()) < ((iNameWidth + iPrinterWidth))){
					sbStrBuf.append(" ");
			}//end of while 
			//-------------------------------------
			//User
			iJobCount = 0;
			while(Fm.stringWidth(sbStrBuf.toString()) < 
				 (iNameWidth + iPrinterWidth + iOwnerWidth - 10) &&  
				 (iJobCount < PMJStat.owner().length())){
			cJobData = PMJStat.owner().charAt(iJobCount);
			//--------------------------------------------------------		
			sbStrBuf.append(cJobData);
			//--------------------------------------------------------
			iJobCount++;
			}
			//--------------------------------------------------------
			//スペースで埋める
			while(Fm.stringWidth(sbStrBuf.toString()) < 
				  (iNameWidth + iPrinterWidth + iOwnerWidth)){
					sbStrBuf.append(" ");
			}//end of while 
			//-------------------------------------
			//Job生成時刻
			sJobTimeString = Def.CommFunc.makeDateString(PMJStat.date(),
							  					   false,false,false) + " " +
					   Def.CommFunc.makeTimeString(PMJStat.time(),true,false);
			// The date column shows the date and time formatted by CommFunc, joined by a space and
			// truncated to the column like the text columns.
			iJobCount = 0;
			while(Fm.stringWidth(sbStrBuf.toString()) < 
				 (iNameWidth + iPrinterWidth + iOwnerWidth + iDateWidth - 10) &&  
				 (iJobCount < sJobTimeString.length())){
			cJobData = sJobTimeString.charAt(iJobCount);
			//--------------------------------------------------------		
			sbStrBuf.append(cJobData);
			//--------------------------------------------------------
			iJobCount++;
			}
        
			//--------------------------------------------------------
			//スペースで埋める
			while(Fm.stringWidth(sbStrBuf.toString()) < 
				  (iNameWidth + iPrinterWidth + iOwnerWidth + iDateWidth)){
					sbStrBuf.append(" ");
			}//end of while 
			//-------------------------------------
			//状況
			iJobCount = 0;
			while(Fm.stringWidth(sbStrBuf.toString()) < 
				 (iNameWidth + iPrinterWidth + iOwnerWidth + iDateWidth + iStatusWidth- 10) &&  
				 (iJobCount < PMJStat.status().length())){
			cJobData = PMJStat.status().charAt(iJobCount);
			//--------------------------------------------------------		
			sbStrBuf.append(cJobData);
			//--------------------------------------------------------
			iJobCount++;
			}
			//--------------------------------------------------------
			//スペースで埋める
			while(Fm.stringWidth(sbStrBuf.toString()) < 
				  (iNameWidth + iPrinterWidth + iOwnerWidth + iDateWidth + iStatusWidth)){
					sbStrBuf.append(" ");
			}//end of while 
			//-------------------------------------
			//終了時刻（H:MM形式に整える）
			if (PMJStat.endtime() != 999999){				
				// An end time of 999999 leaves the column empty. Other values are written as H:MM
				// from characters 1 to 4 of their decimal string, dropping a leading zero in the
				// hour. For example, 1093000 gives 9:30 and 1123000 gives 12:30.
				StringBuffer sb = new StringBuffer();
				String sEndTime = Integer.toString(PMJStat.endtime());
				
				cJobData = sEndTime.charAt(1);
				
				if (cJobData != '0'){
					sb.append(cJobData);
				}
				//--------------------------------------------------------
				cJobData = sEndTime.charAt(2);
				sb.append(cJobData);
				//--------------------------------------------------------
				sb.append(":");
				//--------------------------------------------------------
				cJobData = sEndTime.charAt(3);
				sb.append(cJobData);
			
				cJobData = sEndTime.charAt(4);
				sb.append(cJobData);
				
				String sEndTimeString = new String(sb);
				iJobCount = 0;
				// The last column is truncated to its width but not padded, since nothing follows
				// it in the row.
				while(Fm.stringWidth(sbStrBuf.toString()) < 
					 (iNameWidth + iPrinterWidth + iOwnerWidth + iDateWidth + iStatusWidth + iEndTimeWidth - 10) &&
					 (iJobCount < sEndTimeString.length())){
				cJobData = sEndTimeString.charAt(iJobCount);
				//--------------------------------------------------------		
				sbStrBuf.append(cJobData);
				iJobCount++;
				}
		}
			//-----------------------------------------------------------
			sJobListString = sbStrBuf.toString();
			return(sJobListString);
	}
	//-----------------------------//
	//カレントリストインデックスを復旧
	//-----------------------------//
	public synchronized void restoreJobListIndex(){
		// With a saved selection, each visible row whose job id appears in iSaveId is selected
		// again; with none, pause, delete and detail are enabled. resetInformation then runs in
		// both cases, so the detail lines follow the restored selection.
		int iCounter,iCounter2;
		PMJobStatus  PMJStat;
		
		//-------------------------
		//保存がない場合（初期状態)
		//-------------------------
		if ((iSaveId[0] == -1) || 
			 (vJobList.isEmpty())){
			// The nothing-saved path also covers an empty job list.
			BuPause.setEnabled(true);
			BuDelete.setEnabled(true);
			BuDetail.setEnabled(true);
		}else{

			for (iCounter = 0;iCounter < vJobList.size();iCounter++){
				//絞込みで使われていない位置は飛ばす
				if (iIndexArray[iCounter] < 0){
					continue;
				}
				// Slots holding -1 are skipped above, so only rows actually shown are compared.
				PMJStat = (PMJobStatus)vJobList.elementAt(iIndexArray[iCounter]);
				for (iCounter2 = 0;iCounter2 < iSelectedItemNum;iCounter2++){
					if (PMJStat.id() == iSaveId[iCounter2]){				
							// iCounter is both the iIndexArray slot and the JobList row, because
							// the filter packs visible rows in the same order.
							JobList.select(iCounter);
						break;
					}
				}
			}			
		}
		//復帰したステータスを表示させる。
		resetInformation();
	}

	//-----------------------------
	//ドキュメントオーナー名読み出し
	//-----------------------------
	public String getJobOwner(){
		return(sOwner);
	}

 	/**
 	 * Resets list state, starts polling, loads the jobs, shows the frame and then positions every
 	 * control. The layout comes after super.setVisible, so getSize and getInsets reflect the real
 	 * frame. eEvent is kept so that hiding can notify whoever opened the window.
 	 */
 	public void show(Event eEvent){
 	
 		eLostEvent = eEvent;
		
		// The printer names are loaded only on the first show, so reopening does not duplicate the
		// choice entries.
		if (bFirstShow){
			//-----------------
			//プロパティ情報のロード
			setInitPMBox();
			//---------------------
			bFirstShow = false;
		}//end of if
		//----------------------------------------
		//初期化時のエラー
		if (iInitErrStatus != 0){
			// An initialisation error stops the method before anything is reset or shown; only the
			// message box appears.
			showMessageBox(sInitErrMessage,"印刷状況");
			//------------------------------------
			if (pThread != null){
				//スレッド停止
				pThread.setStop();
			}
			return;
		}
		//----------------------------------------
		//ボタンの有効化
		BuDelete.setEnabled(true);
		BuDetail.setEnabled(true);
		//----------------------------------------
		//リストと選択状態の初期化
		//----------------------------------------
		PrinterName.select(0);
		// A new vector and one-slot arrays are created, with -1 in iSaveId meaning nothing is
		// selected. saveJobListIndex and restoreJobListIndex need this before reloadJobList runs
		// below.
		vJobList = new Vector();
		iCurPosition = new int[1];
		iCurPosition[0] = -1;
		iSaveId = new int[1];
		iSaveId[0] = -1;
		//------------------------------------------
		bSynchronized = true;
		//------------------------------------------
		bNestValidate = false;
		//--------------------------------------------------------------
		JobList.delItems(0,JobList.countItems()-1);
		JobName.setText("");
		PrnJobName.setText("");
		ServerMessage.setText("");
		iFontDownload = 0;
		//--------------------------------------------------------------
		//スレッドの作成と実行（ポーリング）
		//-----------------------------------------
		pThread = new PollingThread(ePollEvent,
									iLowPollingInterval);
		// A new thread is created on every show with the 30-second interval and ePollEvent. The
		// previous thread is stopped by setVisible(false), 終了 or WINDOW_DESTROY.
		pThread.start();
		
		//------------------------------------------------------------------------
		//ジョブリストの再読み込み
		if (reloadJobList() == false){
			// reloadJobList runs while bSynchronized is still true, so list events raised during
			// the first fill do not refresh the detail lines.
			return;
		}
		
		//-------------------------------
		//待機状態フラグを元に戻す
		bSynchronized = false;
		
		//---------------------------
		//複数のステータス情報を初期化
		//---------------------------
		iDataCount = 0;
		// The job fields go back to their sentinels, and the spool panel is cleared, which also
		// sets the 30-second interval on the new thread.
		iErrStatus = 0;      
		bErrMode = false;
		sErrMessage = "";
 		//----------------------------
		iId = -1;            
		sName = "";          
		sOwner = "";         
		iDate = 100000000;   
		iTime = 1000000;     
		sStatus = "";        
		iEndTime = 1000000;  
		iFileNo = -1;		    	  		 
		iPermission = 0; 		
		//---------------------------     
		SpoolStatusSet(null);
		//---------------------------
		//プリンタ停止再開は管理者のみ
		//---------------------------
		if (EfreetInit.getUserAdmin()){
			BuPrinterStopStart.setEnabled(true);
		}else{
			BuPrinterStopStart.setEnabled(false);
		}
		//表示する
		super.setVisible(true);
		//--------------------------
		//リサイズ
		setSize(iSizeX,iSizeY);
		//ウィンドウインセット
		WindowInsets = getInsets();
		
		int iHeight;
		int iBuWidth;
		int iStartX;
		int iStartY;
		int iRectY;
		int iTimeY;
		//-------------------------------
		//ボタンの高さと幅
		iHeight = 20;
		// Five bottom buttons share the width minus 70. For example, 550 gives 96 each, with
		// detail at x 15 and width 116, then resume 141, pause 237, delete 333 and end 439. The
		// last ends at 535.
		iBuWidth = ((getSize().width - 70) / 5);
		//-------------------------------------------------------
		//初期X座標
		iStartX = 15;
		//Y座標
		iStartY = iSizeY - 60;
		//------------------------------------------------
		//[ドキュメント詳細]ボタンの表示
		//------------------------------------------------
		BuDetail.reshape(iStartX,
						 iStartY,
						 iBuWidth + 20,
						 iHeight);
		//------------------------------------------------
		//[再開]ボタンの表示
		//------------------------------------------------
		iStartX = iStartX + (iBuWidth + 20) + iWidthMargin;
		// Resume and pause are narrowed by one margin, which the wider detail button takes back,
		// so the row still fits.
		BuResume.reshape(iStartX,iStartY,
						 (iBuWidth - iWidthMargin),iHeight);
		//------------------------------------------------
		//[一時停止]ボタンの表示
		//------------------------------------------------
		iStartX = iStartX + (iBuWidth - iWidthMargin) + iWidthMargin;
		BuPause.reshape(iStartX,iStartY,
						(iBuWidth - iWidthMargin),iHeight);
		//------------------------------------------------
		//[削除]ボタンの表示
		//------------------------------------------------
		iStartX = iStartX + (iBuWidth - iWidthMargin) + iWidthMargin;
		BuDelete.reshape(iStartX,iStartY,
						iBuWidth,iHeight);
		//------------------------------------------------
		//[終了]ボタンの表示
		//------------------------------------------------
		iStartX = iStartX + iBuWidth + iWidthMargin;
		BuEnd.reshape(iStartX,iStartY,iBuWidth,iHeight);
		//------------------------------------------------
		//初期X座標
		iStartX = 15;
		//Y座標
		iStartY = iStartY - (iHeight + iWidthMargin);
		//--------------------------------------------------------
		//[ドキュメント]ラベル表示
		//--------------------------------------------------------
		JobName.reshape(iStartX,iStartY,
						getSize().width - 30,iHeight);
		//---------------------------------------
		iStartY = iStartY - (iHeight + 5);
		//------------------------------------------------
		//[ドキュメント名]ラベル
		//------------------------------------------------
		JobNameLabel.reshape(iStartX,iStartY,
							  100,iHeight);
		//------------------------------------------------
		//初期X座標
		iStartX = iStartX + 100 + iWidthMargin;
		//------------------------------------------------
		//[一番上へ]ボタンの表示
		//------------------------------------------------
		BuOrderTop.reshape(iStartX,iStartY,
						 (iBuWidth - 35),iHeight);
		//------------------------------------------------
		iStartX = iStartX + (iBuWidth - 35) + 5;
		//------------------------------------------------
		//[上へ]ボタンの表示
		//------------------------------------------------
		BuOrderUp.reshape(iStartX,iStartY,
						 (iBuWidth - 50),iHeight);
		//------------------------------------------------
		iStartX = iStartX + (iBuWidth - 50) + 5;
		//------------------------------------------------
		//[下へ]ボタンの表示
		//------------------------------------------------
		BuOrderDown.reshape(iStartX,iStartY,
						 (iBuWidth - 50),iHeight);
		//------------------------------------------------
		iStartX = iStartX + (iBuWidth - 50) + 5;
		//------------------------------------------------
		//[一番下へ]ボタンの表示
		//------------------------------------------------
		BuOrderBottom.reshape(iStartX,iStartY,
						 (iBuWidth - 35),iHeight);
		//------------------------------------------------
		//ロゴイメージの挿入
		//------------------------------------------------
		int iLogoWidth,iLogoHeight;
		
		iLogoWidth = dimLogoImage.width;
		iLogoHeight = dimLogoImage.height;
	
		//-----------------------------
		//右寄せにする
		iStartX = getSize().width - iLogoWidth - 20;
		//-----------------------------
		//ロゴイメージを表示
		LogoImage.reshape(iStartX,30,iLogoWidth,iLogoHeight);
		//------------------------------------------------
		//プリンタ選択
		//------------------------------------------------
		iStartX = 15;
		// 50 + 80 + 70 = 200, just below the 80-pixel printer image that starts at y 50.
		iStartY = 50 + (80 + 70);
		//--------------------------------------
		//[プリンタ名]
		//--------------------------------------
		PrinterNameLabel.reshape(iStartX,iStartY,
							  		 100,iHeight);
		//------------------------------------------------
		//初期Y座標
		iStartY = iStartY + iHeight + 2;
		//------------------------------------------------
		//[プリンタ名]のChoice表示
		//------------------------------------------------
		PrinterName.reshape(iStartX,iStartY,
						 130,iHeight);
		//------------------------------------------------
		iStartX = iStartX + 130 + 20;
		//------------------------------------------------
		//[プリンタの停止/再開]ボタンの表示
		//------------------------------------------------
		BuPrinterStopStart.reshape(iStartX,iStartY,
						 	 130,iHeight);
		
		//------------------------------
		//[ステータスバー]ボタンの表示
		iStartX = getSize().width - 55 - 20;

		// The status button is right-aligned 20 pixels from the edge, on the printer choice row.
		PMStatus.reshape(iStartX,iStartY,
						  55,
						  iHeight);
		//-----------------------------------------------
		iRectY = iStartY + iHeight;
		//------------------------------------------------
		//スプールステータス
		//------------------------------------------------
		iStartX = 130;
		iStartY = 60;
		//------------------------------------------------
		//[ドキュメント]ラベルの表示
		//------------------------------------------------
		PrnJobNameLabel.reshape(iStartX,iStartY,100,iHeight);
		//------------------------------------------------
		//ドキュメント表示
		//------------------------------------------------
		iStartY = iStartY + iHeight + 2;
		PrnJobName.reshape(iStartX,iStartY,
						 170,iHeight);
		// 82 + 10 = 92, the iTimeY that update also computes for the print time box.
		iTimeY = iStartY + 10;
		//------------------------------------------------
		//タイトルラベル作成
		//------------------------------------------------
		iStartY = iStartY + iHeight + 7;
		
		PrnJobStep1.reshape(iStartX,iStartY,
 						  70,iHeight);

 		iStartY = iStartY + iHeight + 5;
 		
 		PrnJobStep2.reshape(iStartX,iStartY,
 						  70,iHeight);

		iStartY = iStartY + iHeight + 5;
 		
 		PrnJobStep3.reshape(iStartX,iStartY,
 						  70,iHeight);
		
		iStartY = iStartY + iHeight + 5;
		//-------------------------------------
		ServerMessage.reshape(iStartX,iStartY,
						      getSize().width - iStartX - 28,
						      iHeight);
		
		//------------------------------------------------
		//[印刷時間]ラベルの表示
		//------------------------------------------------
		iStartX = iStartX + 205;
		
		PrnTime.reshape(iStartX + 22,iTimeY - 10,
						70,iHeight);

		iStartX = iStartX + 1;
		iStartY = iTimeY + 12;
		
		iBuWidth = 90;
		// The three time labels sit 25 pixels apart, with their values 105 pixels to the right at
		// x 441, matching the frames that update draws.
		PrnJobBeginTimeLabel.reshape(iStartX,iStartY,iBuWidth,iHeight);
		PrnJobBeginTime.reshape(iStartX+iBuWidth + 15,iStartY,
							    60,iHeight);
		
		iStartY = iStartY + iHeight + 5;
		PrnJobEndTimeLabel.reshape(iStartX,iStartY,iBuWidth,iHeight);
		PrnJobEndTime.reshape(iStartX+iBuWidth + 15,iStartY,
							    60,iHeight);
		
		iStartY = iStartY + iHeight + 5;
		PrnJobPassageTimeLabel.reshape(iStartX,iStartY,
									   iBuWidth,iHeight);
		PrnJobPassageTime.reshape(iStartX+iBuWidth + 15,iStartY,
							  	  60,iHeight);					
		
		//-----------------------------------------------
		//ソートラベル
		//-----------------------------------------------------
		iStartX = 15;
		// The header labels reuse the column widths, so they line up with the padded row text only
		// after widthCalcuration has run.
		iStartY = iRectY + 10;
		//----------------------------------------------------		
		//ドキュメント
		//----------------------------------------------------		
		SortNameLabel.reshape(iStartX,iStartY,iNameWidth,iHeight);
		//----------------------------------------------------
		iStartX = iStartX + iNameWidth;
		//----------------------------------------------------
		//プリンタ
		//----------------------------------------------------
		SortPrinterLabel.reshape(iStartX,iStartY,iPrinterWidth,iHeight);
		//----------------------------------------------------
		iStartX = iStartX + iPrinterWidth;
		//----------------------------------------------------
		//オーナー
		//----------------------------------------------------
		SortUserLabel.reshape(iStartX,iStartY,iOwnerWidth,iHeight);
		//----------------------------------------------------
		iStartX = iStartX + iOwnerWidth;
		
		//----------------------------------------------------
		//作成日時
		//----------------------------------------------------
		SortDateLabel.reshape(iStartX,iStartY,iDateWidth,iHeight);
		//----------------------------------------------------
		iStartX = iStartX + iDateWidth;
		
		//----------------------------------------------------
		//状況
		//----------------------------------------------------
		SortStatLabel.reshape(iStartX,iStartY,iStatusWidth,iHeight);
		//----------------------------------------------------
		iStartX = iStartX + iStatusWidth;
		
		//----------------------------------------------------
		//終了予想
		//----------------------------------------------------
		SortEndTimeLabel.reshape(iStartX,iStartY,iEndTimeWidth,iHeight);
		
		//------------------------------------------------------------
		//ジョブリストを表示する
		//------------------------------------------------------------
		iStartY = iStartY + iHeight;
		// The job list is fixed at 150 pixels high and spans the width less 15 pixels each side.
		JobList.reshape(15,iStartY,
			    getSize().width - 30,
			    150);

		//-----------------------------------------
		//残り印刷長
		//----------------------------------------
		iStartY = iStartY + 150 + 10;
		// The remaining length row sits 10 pixels under the list, 210 pixels from the right edge.
		iStartX = getSize().width - 210;
		TotalLengthLabel.reshape(iStartX,iStartY,100,iHeight);
		TotalLength.reshape(iStartX + 105,iStartY,70,iHeight);
	}

	//-----------------------//
	//イベントハンドル  
	//-----------------------//
	public boolean action(Event eEvent,Object obArg){	  
		
		// action handles clicks on the list, buttons and printer choice. It returns true for the
		// handled branches, but the status button, reorder buttons and printer choice fall through
		// to return false.
		Object objTarget;//エレメント
		boolean bFinish = false;
		
		objTarget = eEvent.target;
		
		//-----------------------------------------
		//モーダルダイアログ表示中は処理しない
		if (checkModalDialog() == true){
			// While a dialog is up, every action is swallowed, including the poll that the status
			// button posts.
			return(true);
		}//endoffif
	  	//-------------------------------------------------------------
		//ジョブリストがクリックされた場合
		if (objTarget == JobList){
			
			// A click refreshes the detail lines only when no other update holds the flag.
			if (bSynchronized == false){
				bSynchronized = true;
 				resetInformation();
 				bSynchronized = false;
 			}
			return(true);
  	  	//---------------------------------------------------------------
  	  	//  ステータスボタンが押された場合
  	  	//---------------------------------------------------------------
		}else if (objTarget == PMStatus){
			//ポーリングイベントを発行する		
			if (ePollEvent != null){
				((Component)ePollEvent.target).postEvent(ePollEvent);
			}
	    //---------------------------------------------------------
	    //プリンタ停止/再開ボタンがクリックされた場合
	    //---------------------------------------------------------
		}else if (objTarget == BuPrinterStopStart){  
			//----------------------------------------------
			//HTTPに渡す文字列
			String sType;
				// Stops a running printer with SetCom=1 and restarts a stopped one with SetCom=2,
				// based on the last RPst value. The status button above posts ePollEvent to this
				// frame, taking the same reload path as a timer poll.
				CgiComm CgiCommunication;
				CgiCommunication = new CgiComm(EfreetInit.isDebugPrint(),EfreetInit.isMacMSIE4(),Def);
				//-------------------------------
				sType = "";
				
				// When the state is neither value, sType stays empty and the request carries only
				// "?".
				if (iRealPrintSpoolStat == DefPMBox.iRealPrintSpoolStart){
					sType = "Type=2&SetCom=1";
				}else if (iRealPrintSpoolStat == DefPMBox.iRealPrintSpoolStop){			
					sType = "Type=2&SetCom=2";
				}
			if (readErrorStatus(
				CgiCommunication.sendCGIStr(Def.sPrnControl + "?" + sType,null)) == 0){
				// The list is reloaded only when the reply reports status 0, and that reload reads
				// the new RPst, which relabels the button.
				bSynchronized = true;
				//----------------------------------------------------------------------
				reloadJobList();
				//-----------------------------------------------------------------------
				bSynchronized = false;
 				resetInformation();
			}
			return(true);
	    //---------------------------------------------------------
	    //ドキュメント詳細ボタンがクリックされた場合
	    //---------------------------------------------------------
		}else if (objTarget == BuDetail){  
			// Shows details for the first selected job only; the other controls are disabled while
			// the dialog is open.
			bSynchronized = true;
			iSelectedItemNum = JobList.countSelectedItems(); 
			//-----------------
			if (iSelectedItemNum > 0){
				//---------------------
				//無効化
				//---------------------
				disableComponent();
				iCurPosition = JobList.getSelectedIndexes();
				// Row to job goes through iIndexArray, so the right job is opened even under a
				// printer filter.
				showJobDetailDlg(((PMJobStatus)vJobList.elementAt(iIndexArray[iCurPosition[0]])).fileno());  	 
			}else{
				showMessageBox("ドキュメントが選択されていません","印刷状況");	
			}//end of if
 			bSynchronized = false;
			return(true);
 		//------------------------------------------------------
 		//一時停止ボタンがクリックされた場合
 		//------------------------------------------------------
		}else if (objTarget == BuPause){
			// Pause requests include only selected jobs whose permission is 1, numbered from 0. If
			// none qualify, nothing is sent.
			bSynchronized = true;
		 	iSelectedItemNum = JobList.countSelectedItems(); 
			//-----------------
			if (iSelectedItemNum > 0){
				iCurPosition = JobList.getSelectedIndexes();
				//----------------------------------
				//HTTPのリクエストを作成する。 
				//----------------------------------
				StringBuffer sbStrBuf;
				sbStrBuf = new StringBuffer();
				int  iNum,iCount;
				//リスト部
				iNum = 0;  	
	    		for (iCount = 0;iCount < iSelectedItemNum;iCount++){
	    			PMJobStatus PMJStat;	
	    			//ステータスハンドルを取り出す
	    			PMJStat = (PMJobStatus)vJobList.elementAt(iIndexArray[iCurPosition[iCount]]);
	    			// Jobs without permission 1 are skipped silently, and iNum counts only the
	    			// jobs added, so the JobID, Command and Arg numbers stay consecutive.
	    			if (PMJStat.permission() == 1){
	    				//----------------------------------
						//文字列を加える
	    				sbStrBuf.append("&JobID" + iNum + "=" + PMJStat.id() + 
	    						  "&Command" + iNum + "=1" + 
	    						  "&Arg" + iNum + "=1");
	    				//----------------------------------
						//計数
	    				iNum++;
	    			}
	    		}//endoffor
	    		//----------
	    		if (iNum >= 1){
	    			//----------------------------------
					//文字列を頭に加える
	    			sbStrBuf.insert(0,"JobNum=" + iNum);
	    			//---------------------------------------------
					if (readErrorStatus(new CgiComm(EfreetInit.isDebugPrint(),EfreetInit.isMacMSIE4(),Def).sendCGIStr(Def.sSpoolControl + "?" + sbStrBuf.toString(),null)) == 0){
						reloadJobList();
					}
	    		} 
	    	}else{
	    		showMessageBox("ドキュメントが選択されていません","印刷状況");	
	    	}//end of if
 			bSynchronized = false;
			return(true);
	    //---------------------------------------------------------
	    //再開ボタンがクリックされた場合
	    //---------------------------------------------------------
		}else if (objTarget == BuResume){
			// Resume mirrors pause, but it takes jobs with permission 2 and sends Arg 2.
			bSynchronized = true;
		 	iSelectedItemNum = JobList.countSelectedItems(); 
			//-----------------
			if (iSelectedItemNum > 0){
				iCurPosition = JobList.getSelectedIndexes();
				//----------------------------------
				//HTTPのリクエストを作成する。 
				//----------------------------------
				StringBuffer sbStrBuf;
				sbStrBuf = new StringBuffer();
				int  iNum,iCount;
				//リスト部
				iNum = 0;  	
	    		for (iCount = 0;iCount < iSelectedItemNum;iCount++){
	    			PMJobStatus PMJStat;	
	    			//ステータスハンドルを取り出す
	    			PMJStat = (PMJobStatus)vJobList.elementAt(iIndexArray[iCurPosition[iCount]]);
	    			if (PMJStat.permission() == 2){
	    				//----------------------------------
						//文字列を加える
	    				sbStrBuf.append("&JobID" + iNum + "=" + PMJStat.id() + 
	    						  "&Command" + iNum + "=1" + 
	    						  "&Arg" + iNum + "=2");
	    				//----------------------------------
						//計数
	    				iNum++;
	    			}
	    		}//endoffor
	    		//----------
	    		if (iNum >= 1){
	    			//----------------------------------
					//文字列を頭に加える
	    			sbStrBuf.insert(0,"JobNum=" + iNum);
	    			if (readErrorStatus(new CgiComm(EfreetInit.isDebugPrint(),EfreetInit.isMacMSIE4(),Def).sendCGIStr(Def.sSpoolControl + "?" + sbStrBuf.toString(),null)) == 0){
						reloadJobList();
					}
	    		} 
	    	}else{
	    		showMessageBox("ドキュメントが選択されていません","印刷状況");	
	    	}//end of if
 			bSynchronized = false;
			return(true);
	    //---------------------------------------------------------
	    //削除ボタンがクリックされた場合
	    //確認後の処理はeDeleteで行う
	    //---------------------------------------------------------
		}else if (objTarget == BuDelete){
			// Only the confirmation is shown here. The request is built in handleEvent when
			// eDelete returns with the first button chosen.
			bSynchronized = true;
		 	iSelectedItemNum = JobList.countSelectedItems(); 
			//-----------------
			if (iSelectedItemNum > 0){
				iCurPosition = JobList.getSelectedIndexes();
    			//-------------------------------
    			showMessageBox(JobName.getText() + 
					       "を削除します。",
						   "はい", 
					       "いいえ", 
					       eDelete,  
					       "ドキュメント削除");  
			}else{
				showMessageBox("ドキュメントが選択されていません","印刷状況");	
			}//end of if
 			bSynchronized = false;
  			return(true);
	    //---------------------------------------------------------
	    //並び替えボタンがクリックされた場合
	    //---------------------------------------------------------
		}else if ((objTarget == BuOrderUp) || 
				  (objTarget == BuOrderDown) ||
				  (objTarget == BuOrderBottom) ||
				  (objTarget == BuOrderTop)){
				  
			// Maps the button to the Arg value sent with Command0=3: 1 for top, 2 for up, 3 for
			// down and 4 for bottom.
			int iOrderButton = 0;

			if (objTarget == BuOrderTop){
    			iOrderButton = 1;
			} else if (objTarget == BuOrderUp){
    			iOrderButton = 2;
			}else if (objTarget == BuOrderDown){
    			iOrderButton = 3;
			}else if (objTarget == BuOrderBottom){
    			iOrderButton = 4;
			}
			  
			//----------------
			bSynchronized = true;
		 	iSelectedItemNum = JobList.countSelectedItems(); 
			//----------------
			if (iSelectedItemNum > 0){
				iCurPosition = JobList.getSelectedIndexes();
				//----------------------------------
				//HTTPのリクエストを作成する。 
				//----------------------------------
				StringBuffer sbStrBuf;
				sbStrBuf = new StringBuffer();
	    		PMJobStatus PMJStat;	
	    		//ステータスハンドルを取り出す
	    		PMJStat = (PMJobStatus)vJobList.elementAt(iIndexArray[iCurPosition[0]]);
	    		// Only the first selected job is moved, and only when its permission is non-zero.
	    		if (PMJStat.permission() != 0){
	    			//----------------------------------
					//文字列を加える
	    			sbStrBuf.append("JobNum=1&" + 
			    						  "JobID0=" + PMJStat.id() + 
			    						  "&Command0=3" + 
			    						  "&Arg0=" + iOrderButton);
					if (readErrorStatus(new CgiComm(EfreetInit.isDebugPrint(),EfreetInit.isMacMSIE4(),Def).sendCGIStr(Def.sSpoolControl + "?" + sbStrBuf.toString(),null)) == 0){
						reloadJobList();
					}		    									
	    		}
	    	}else{
	    		showMessageBox("ドキュメントが選択されていません","印刷状況");	
	    	}//end of if
 			// After this the branch falls through to return false.
 			bSynchronized = false;

    	//-------------------------------------------------------
    	//終了ボタンがクリックされた場合
    	//-------------------------------------------------------
		}else if (objTarget == BuEnd){
			//------------------------------//
			bSynchronized = true;
			//----------------------
			//グローバル変数を初期化
			iDataCount = 0;
			// The job fields are reset, and the panel is cleared while pThread is still set,
			// before polling stops.
			iErrStatus = 0;      
			bErrMode = false;
			sErrMessage = "";
			iId = -1;            
			sName = "";          
			sOwner = "";         
			iDate = 100000000;   
			iTime = 1000000;     
			sStatus = "";        
			iEndTime = 1000000;  
			iFileNo = -1;		    	  		 
			iPermission = 0; 
			//---------------------
			//ポーリング時間を変更
			//---------------------
			SpoolStatusSet(null);
			//---------------------
			//ポーリングを止めてウィンドウを閉じる
			//---------------------------------------------------------------------------
			pThread.setStop();
			// The job list is replaced, so a later show starts empty even before its own reset.
			vJobList = new Vector();
			// setVisible(false) stops the thread again and drops the reference; the stop call just
			// above runs first.
			setVisible(false);
			//---------------------------------------------------------------------------  
			//非表示を通知する
			if (eLostEvent != null){
				((Component)eLostEvent.target).postEvent(eLostEvent);
			}

			bSynchronized = false;
			return(true);
  		
  	  	//---------------------------------------------------------------
  	  	//  プリンタ名が選択された場合  
  	  	//---------------------------------------------------------------
		}else if (objTarget == PrinterName){  
			// Refilters the rows already fetched without asking the server again, using the same
			// packing into iIndexArray as reloadJobList.
			String sPrinterName;
			sPrinterName = PrinterName.getSelectedItem();
			
			JobList.delItems(0,JobList.countItems()-1);
			fLength = 0;
			int iCount = 0;
			
			for (int i = 0 ; i < vJobList.size(); i++){
				if (sPrinterName.compareTo("ALL") != 0){
					PMJobStatus PMJStat = (PMJobStatus)vJobList.elementAt(i);
					if (sPrinterName.compareTo(PMJStat.printer()) == 0){					
						JobList.addItem(sJobListArray[i]);
						fLength = fLength + PMJStat.length();						
						iIndexArray[iCount] = i;
						iCount ++;
					}
				}else{
					JobList.addItem(sJobListArray[i]);
					PMJobStatus PMJStat = (PMJobStatus)vJobList.elementAt(i);
					fLength = fLength + PMJStat.length();
					
					// With "ALL", the identity mapping is written back here, because an earlier
					// filter may have left -1 entries that reloadJobList would not have replaced.
					iIndexArray[i] = i;
					
				}
			}
			
			if (sPrinterName.compareTo("ALL") != 0){
				for (int i = iCount; i < vJobList.size(); i++){
					iIndexArray[i] = -1;
				}
			}
			// The total is rounded down to two decimals in the same way as in reloadJobList.
			fLength = (float)(Math.floor((double)(fLength * 100)) / 100);
			resetInformation();
			TotalLength.setText("" + fLength + " " + "ｍ");
			// The previous selection is not restored here; resetInformation shows whatever
			// selection JobList kept after being cleared.
			return(bFinish);
		}
		
		
		return(bFinish);
	}
  
	public int getInsetsRight(){
		//-----------------------------------
		return(WindowInsets.right);
	}


	//---------------------------//
	//イベントの扱い
	//---------------------------//
  	public boolean handleEvent(Event eEvent){
  	
	  	//---------------------------//
	  	//ポーリングイベント－スレッドクラスから
	  	//--------------------------//
		if ((eEvent == ePollEvent) &&
			(isShowing() == true)){
	  		// A poll reloads only when the window is showing, no update holds the flag and no
	  		// dialog is open. Otherwise the tick is dropped until the next one.
	  		if (bSynchronized == false){
	  			//--------------------
	  			//モーダルダイアログチェック
	  			if (checkModalDialog() == false){
	  				bSynchronized = true;
					reloadJobList();
					bSynchronized = false;
	  			}
	  		}
		//---------------------------//
	  	//削除の確認結果
	  	//--------------------------//
		}else if (eEvent == eDelete){
			// A choice other than the first button leaves everything unchanged.
			if (MessageDlg.isButton1()){ 
				bSynchronized = true;
				CgiComm sc = new CgiComm(EfreetInit.isDebugPrint(),EfreetInit.isMacMSIE4(),Def);
				int iNum;
				StringBuffer sbStrBuf; 
				//HTTPのリクエストを作成する。 
				sbStrBuf = new StringBuffer();
				int  iCount;
				//リスト部
				iNum = 0;  	
	    		// iSelectedItemNum and iCurPosition may have been replaced by resetInformation
	    		// since 削除 was pressed, and this loop uses whatever they hold now.
	    		for (iCount = 0;iCount < iSelectedItemNum;iCount++){
	    			PMJobStatus PMJStat;	
	    			//ステータスハンドルを取り出す
	    			PMJStat = (PMJobStatus)vJobList.elementAt(iIndexArray[iCurPosition[iCount]]);
	    			// Jobs with permission 1, 2 or 3 are deleted. iCurPosition and
	    			// iSelectedItemNum are the selection taken when 削除 was pressed.
	    			if ((PMJStat.permission() == 1) || 
						(PMJStat.permission() == 2) || 
						(PMJStat.permission() == 3)){
	    				//----------------------------------
						//文字列を加える
	    				sbStrBuf.append("&JobID" + iNum + "=" + PMJStat.id() + 
	    							  "&Command" + iNum + "=" + "1" +
	    							  "&Arg" + iNum + "=" + "3");
	    				iNum++;
	    			}
	    		}//endoffor	    		
	    		//----------
	    		if (iNum >= 1){
	    			//----------------------------------
					//文字列を頭に加える
	    			sbStrBuf.insert(0,"JobNum=" + iNum);
	    			//---------------------------------------------
			    	if (readErrorStatus(sc.sendCGIStr(Def.sSpoolControl + "?" + sbStrBuf.toString(),null)) == 0){
						// After a successful delete, a separate one-shot timer posts ePollEvent2
						// after 500 ms instead of reloading here.
						PollingThread pTimerThread = 
										new PollingThread(ePollEvent2,
													  500, 500);
						//一回だけ通知する
						pTimerThread.setOneTime(true);
						//-------------------------
						//スレッドスタート		
						pTimerThread.start();
				  	}
	    		}
	    		bSynchronized = false;
			}//endofif
		}else if (eEvent == ePollEvent2){
			
			// After the delayed reload, a single remaining selection is cleared, and
			// resetInformation then updates the detail lines.
			reloadJobList();
			int iSelectedIndex;
			iSelectedIndex = JobList.getSelectedIndex();
			if (iSelectedIndex >= 0){
				JobList.deselect(iSelectedIndex);
			}
			
			resetInformation();
		}
	  	switch(eEvent.id){
	  		//--------------------------//
	  		//リスト選択イベント
	  		//--------------------------//
			case Event.LIST_SELECT:
			//--------------------------//
	  		//リスト選択解除イベント
	  		//--------------------------//
			case Event.LIST_DESELECT:
				//--------------------------------------
				if (bSynchronized == false){	
					// List clicks refresh the detail lines under the same busy guard as action.
					// The inherited validate is used, so the list is not rebuilt.
					bSynchronized = true;
 					resetInformation();
 					bSynchronized = false;
 				}
    	    	super.validate();
    	    	//--------------
				break;
			//---------------------------//
	    	//終了イベント
	    	//----------------------//
			case Event.WINDOW_DESTROY:
				//-------------------------------------
				bSynchronized = true;
				//---------------------------
				//グローバル変数を初期化
				//---------------------------
				iDataCount = 0;
				// Closing the window resets the job fields, clears the panel, notifies through
				// eLostEvent, stops polling and hides. This order differs from 終了, which stops
				// polling before notifying.
				iErrStatus = 0;      
				bErrMode = false;
				sErrMessage = "";
 				//----------------------------
				iId = -1;            
				sName = "";          
				sOwner = "";         
				iDate = 100000000;   
				iTime = 1000000;     
				sStatus = "";        
				iEndTime = 1000000;  
				iFileNo = -1;		    	  		 
				iPermission = 0; 		
				//---------------------------
				SpoolStatusSet(null);
                //非表示を通知する
                if (eLostEvent != null){
					((Component)eLostEvent.target).postEvent(eLostEvent);
                }
                //---------------------------
				pThread.setStop();
				//-------
				vJobList = new Vector();		                
                // setVisible(false) stops the thread again and drops the reference, so the next
                // show creates a new one.
                setVisible(false);
                bSynchronized = false;
				break;
		}

		// Every event, including the three custom ones, is passed on. ePollEvent and the others
		// are ACTION_EVENT with this frame as target, so they reach action, where no branch
		// matches.
		return super.handleEvent(eEvent);      
	}

	public int getJobDate(){
		return(iDate);
	}

	//-----------------------------//
	//Job読み出し
	//CGIの応答を行番号ごとにまとめてジョブリストに入れる
	//-----------------------------//
	private synchronized boolean makeJobListVector(){
	
	// Fetches the job list reply and groups its numbered keys into one PMJobStatus per row number.
	// It records server state such as the error status, font download, printer run state and data
	// count, then rebuilds the row strings. It returns false on a server error message, leaving
	// vJobList holding only the rows added before it.
	String sType;
	//---------------------------
	int     iReadPoint;
	int     iReadLength;
	boolean bExit;
	//--------------------------
	//変数定義
	String   sConvertKey;
	String   sConvertData;
	String   sConvertNumber;
	
	char[]   cReadData;
	boolean  bUnicodeFlag;
	boolean  bNumberFlag;
	StringBuffer  sbStrBuf;
	StringBuffer  sbKeyWord;
	StringBuffer  sbNumber;
	int      iJobID;
	String   sJobName;
	String   sOwnerName;
	String   sPrinterName;
	int      iJobDate;
	int      iJobTime;
	String   sJobStatus;
	int      iEndTime;
	int      iFileNo;
	int      iPermission;
	int      iIndicator;
	float    fLength;
	NumberValue nvValue;
	
	//---------------------------------------------------------------------
	CgiComm CgiCommunication;
	//---------------------------------------------------------------------
	CgiCommunication = new CgiComm(EfreetInit.isDebugPrint(),EfreetInit.isMacMSIE4(),Def);
	//---------------------------------------------------------------------
	sType = new String();
	//-----------------------------------------
	//ステータスバー
	//-----------------------------------------
	PMStatus.setLabel("★");
	//-----------------------------------------
	sType = CgiCommunication.sendCGIStr(Def.sSpoolListRead,null);
	// The old jobs are dropped only after the reply has arrived, so the request time does not
	// leave an empty list.
	vJobList.removeAllElements();
	//---------------
	//初期化
	iReadPoint = 0;
	iReadLength = sType.length(); 
	//-------------------------------
	iDataCount = 0;
	iErrStatus = 0;
	sErrMessage = "";
	// iFontDownload starts at 0 for every fetch, so the waiting text disappears once the server
	// stops sending a non-zero Fntdld.
	iFontDownload = 0;
	//-----------------  
	iJobID = 0;                 
	sJobName = new String(); 
	sOwnerName = new String();
	sPrinterName = new String();
	iJobDate = 100000000;    
	iJobTime = 1000000;      
	sJobStatus = new String();   
	iEndTime = 1000000; 
	iFileNo = -1;              
	iPermission = 0;         
	iIndicator = 0;  
	fLength = 0;
	//-----------------------------
	bExit = true;
	bNumberFlag = false;
	//----------------------------------------------
	//１文字の読み出し用
	cReadData = new char[1];
	
	nvValue = new NumberValue();
	//---------------------------------
	int     iLineNumNew;
	//---------------------------------
	iLineNumNew = 0;
	// bFirstData is true while no row number has been fixed for the job being collected; keys
	// without a number do not fix one.
	boolean bFirstData;
	bFirstData = true;

	while((iReadPoint < iReadLength) && 
	      (bExit == true)){
	    sbStrBuf = new StringBuffer();
	    sbKeyWord = new StringBuffer();
		sbNumber = new StringBuffer();
	    sConvertKey = new String();
	    sConvertData = new String();
	    sConvertNumber = new String();
	    //----------------------------------------------
	    //一文字読み出し
	    cReadData[0] = sType.charAt(iReadPoint);
	    //---------------------------------
	    //Unicodeフラグの設定
	    if ((cReadData[0] == 'w') || (cReadData[0] == 'W')) {
			bUnicodeFlag = true;
	    }else{
			bUnicodeFlag = false;
	    }
		//---------------------------------
		//変数名の取得（数字の手前まで）
		while ((cReadData[0] != '=') && 	//変数の終りを表す
			   (iReadPoint < iReadLength) &&//文字列終了
			   ((cReadData[0] < '0') || (cReadData[0] > '9'))){  //数字
		    //------------------------------------
	    	//変数名取得
	    	sbKeyWord.append(cReadData);
	    	// As in SpoolStatusSet, the key stops at the first digit, so JobID3 gives key JobID
	    	// and row number 3.
	    	iReadPoint++;
	    	if (iReadPoint < iReadLength){
				cReadData[0] = sType.charAt(iReadPoint);
			}
	    }
	    //---------------------------------
		//数字の場合（行番号）
		while ((iReadPoint < iReadLength) &&
			   (cReadData[0] >= '0') && (cReadData[0] <= '9')){
			// The digits after the key form the row number, and bNumberFlag records that one was
			// present.
			bNumberFlag = true;
			//------------------------------------
	    	//数字取得
	    	sbNumber.append(cReadData);
	    	iReadPoint++;
	    	if (iReadPoint < iReadLength){
				cReadData[0] = sType.charAt(iReadPoint);
			}
		}
	    //=を飛ばす
	    iReadPoint++;
	    if (iReadPoint < iReadLength){
		    cReadData[0] = sType.charAt(iReadPoint);
		    //---------------------------------
			// &の場合。データ無し
		    //---------------------------------
		    if (cReadData[0] == '&') {
		    	// An empty value clears the key, so the pair is ignored. A key with no '=' before
		    	// the end of input keeps its name and gets an empty value.
		    	sbKeyWord = new StringBuffer("");
			}else{
				while ((cReadData[0] != '&') &&
					   (iReadPoint < iReadLength)){
			    		//------------------------------------
			    		//データ取得
				    	sbStrBuf.append(cReadData);
				    	iReadPoint++;
				    	if (iReadPoint < iReadLength){
							cReadData[0] = sType.charAt(iReadPoint);
						}
				}
			}
	    }
		//---------------------------------
		// ＆をスキップ
	    //---------------------------------
	    if (iReadPoint < iReadLength){
	    	iReadPoint++;
	    }
	    //-----------------------------------------------------
	    //Unicodeフラグに応じて文字Set、数字Setのいずれかの実行
	    //-----------------------------------------------------
		if (bUnicodeFlag == true) {
			//-------------------------------------
			//Unicode文字列に変換
			sConvertData = CgiCommunication.convUniToString(sbStrBuf.toString());
	    }else{
			//-------------------------------------
			//Per文字列に変換
			sConvertData = CgiCommunication.convPerToString(sbStrBuf.toString());
	    }
	    //---------------------------------
		//変数名を取得
	    sConvertKey = CgiCommunication.convPerToString(sbKeyWord.toString());
		//---------------------------------
		//数字を取得
		if (bNumberFlag == true) {
			sConvertNumber = CgiCommunication.convPerToString(sbNumber.toString());
			bNumberFlag = false;
		}else{
			// An unnumbered key gets -1, which the grouping below ignores, so keys such as
			// DataCount never close a row.
			sConvertNumber = "-1";
		}
		//--------------------------------------------------------------------------
		//行番号が変わったら、それまでのジョブを追加する
		if (bFirstData == true){
			// Trace: JobID0=5 fixes row 0, and wJobName0 adds to it. JobID1=6 differs from 0, so
			// row 0 is added, the fields are reset and iJobID becomes 6. The next key numbered 1
			// then fixes row 1.
			if (Integer.valueOf(sConvertNumber).intValue() != -1){
				iLineNumNew = Integer.valueOf(sConvertNumber);
				bFirstData = false;
			}
		}else if ((iLineNumNew != Integer.valueOf(sConvertNumber).intValue()) &&
				   (Integer.valueOf(sConvertNumber).intValue() != -1)){

			// The fields collected so far belong to the previous row number, so they are stored
			// before the current key, which starts the new row, is applied below.
			addJobElement(iJobID,           
						  sJobName,      
						  sOwnerName,    
						  sPrinterName,
						  iJobDate,  
						  iJobTime,  
						  sJobStatus,
			  			  iEndTime,  
			  			  iFileNo,
			  			  iPermission,
			  			  iIndicator,
			  			  fLength);  
					           
    		// Setting bFirstData makes the next numbered key become the row number for the job now
    		// being collected.
    		bFirstData = true;
    		//----------------------
			iJobID = -1;                  
			sJobName = "";      
			sOwnerName = "";   
			sPrinterName = "";
			iJobDate = 100000000;       
			iJobTime = 1000000;        
			sJobStatus = "";            
			iEndTime = 1000000;        
			iFileNo = -1;              
			iPermission = 0;           
			iIndicator = 0;
			fLength = 0; 
		}
		//------------------------------------
		//変数種別判別と読みだし	
		if (sConvertKey.compareTo("ErrStatus") == 0){
			try{
				//文字列を数字に変更
				iErrStatus = Integer.valueOf(sConvertData).intValue();
			}
			catch(NumberFormatException nfer){
				System.out.println("NumberFormatException:" + nfer);
			}
			// Only a reply with ErrStatus 0 clears bErrMode, so one error message box appears per
			// run of failures.
			if (iErrStatus == 0){
				bErrMode = false;
			}
		}else if (sConvertKey.compareTo("wErrMessage") == 0){
			//------------------
			//エラーメッセージ
			//------------------
			sErrMessage = sConvertData;
			// Returning here skips the remaining pairs, the final row and remakeListString, so
			// sJobListArray still holds rows from the previous fetch.
			if (bErrMode == false){
				showMessageBox(sErrMessage,"印刷状況");
			}
			bErrMode = true;
			//----------------------------------------
			//ステータスバー解除
			PMStatus.setLabel("更新");
			//-----------------
			return(false);
			//-----------------		
		}else if (sConvertKey.compareTo("Fntdld") == 0){
			try{
				iFontDownload = Integer.valueOf(sConvertData).intValue();
			}
			catch(NumberFormatException nfer){
				System.out.println("NumberFormatException:" + nfer);
			}
		}else if (sConvertKey.compareTo("RPst") == 0){
			//------------------------------------------------
			//実行状態取得
			//------------------------------------------------
			try{
				//文字列を数字に変更
				iRealPrintSpoolStat = Integer.valueOf(sConvertData).intValue();
				
				// Running shows the "stop" label and the second image; stopped shows the "restart"
				// label and the first image. update places whichever canvas matches.
				if (iRealPrintSpoolStat == DefPMBox.iRealPrintSpoolStart){
					//----------------------------------
					//状態に応じたボタン名とイメージ
					BuPrinterStopStart.setLabel("プリンタの停止"); 
					PrinterImage.setVisible(false);
					PrinterImage2.setVisible(true);
				}else if (iRealPrintSpoolStat == DefPMBox.iRealPrintSpoolStop){
					//----------------------------------
					//状態に応じたボタン名とイメージ
					BuPrinterStopStart.setLabel("プリンタの再開"); 
					PrinterImage2.setVisible(false);
					PrinterImage.setVisible(true);
				}
			}
			catch(NumberFormatException nfer){
				System.out.println("NumberFormatException:" + nfer);
			}
		}else if (sConvertKey.compareTo("DataCount") == 0){
			//------------------------------------------------
			//読み出しデータ数
			//------------------------------------------------
			try{
				//文字列を数字に変更
				iDataCount = Integer.valueOf(sConvertData).intValue();
			}
			catch(NumberFormatException nfer){
				System.out.println("NumberFormatException:" + nfer);
			}
		}else if (sConvertKey.compareTo("JobID") == 0){
			//-----------------------------------------
			try{
				//文字列を数字に変更
				iJobID = Integer.valueOf(sConvertData).intValue();
			}
			catch(NumberFormatException nfer){
				System.out.println("NumberFormatException:" + nfer);          
			}
		}else if (sConvertKey.compareTo("wJobName") == 0){
			//-----------------------------------------
			sJobName = sConvertData;
		}else if (sConvertKey.compareTo("wOwnerName") == 0){
			//-----------------------------------------
			sOwnerName = sConvertData;
		}else if (sConvertKey.compareTo("wPrinterName") == 0){
			//-----------------------------------------
			sPrinterName = sConvertData;
		}else if (sConvertKey.compareTo("JobDate") == 0){
			//------------------------------------------------
			try{
			//文字列を数字に変更
				iJobDate = Integer.valueOf(sConvertData).intValue();
				} 
				catch(NumberFormatException nfer){
					System.out.println("NumberFormatException:" + nfer);
				}
		}else if (sConvertKey.compareTo("JobTime") == 0){
			try{
				//文字列を数字に変更
				iJobTime = Integer.valueOf(sConvertData).intValue();
			}
			catch(NumberFormatException nfer){
				System.out.println("NumberFormatException:" + nfer);
			}
		}else if (sConvertKey.compareTo("wJobStatus") == 0){
			//-----------------------------------------
			sJobStatus = sConvertData;
		}else if (sConvertKey.compareTo("JobEndTime") == 0){
			//---------------------------------------------
			try{
				//文字列を数字に変更
				iEndTime = Integer.valueOf(sConvertData).intValue();
			}
			catch(NumberFormatException nfer){
				System.out.println("NumberFormatException:" + nfer);
			}
		}else if (sConvertKey.compareTo("FileNo") == 0){
			//-----------------------------------------------------
			try{
				//文字列を数字に変更
				iFileNo = Integer.valueOf(sConvertData).intValue();
			}
			catch(NumberFormatException nfer){
				System.out.println("NumberFormatException:" + nfer);
			}
		}else if (sConvertKey.compareTo("Permission") == 0){
			//-----------------------------------------------------
			try{
				//文字列を数字に変更
				iPermission = Integer.valueOf(sConvertData).intValue();
			}
			catch(NumberFormatException nfer){
				System.out.println("NumberFormatException:" + nfer);
			}
		}else if (sConvertKey.compareTo("Indicator") == 0){
			try{
				//文字列を数字に変更
				iIndicator = Integer.valueOf(sConvertData).intValue();
			}
			catch(NumberFormatException nfer){
				System.out.println("NumberFormatException:" + nfer);
			}
		}else if (sConvertKey.compareTo("DocLength") == 0){
			// Length values go through NumberValue instead of Integer, because they are
			// fractional. A failure is only logged, and fLength then holds whatever floatValue
			// returned.
			fLength = nvValue.floatValue(sConvertData);
			if (!nvValue.noError()){
				System.out.println("NumberFormatException");
			}
		}
	}//end of while
	
	//---------------------------
	//最後のジョブを追加する
	if (bFirstData == false){
	//-----------------------------------
	addJobElement(iJobID,           
						  sJobName,      
						  sOwnerName,    
						  sPrinterName,
						  iJobDate,  
						  iJobTime,  
						  sJobStatus,
		  			  iEndTime,  
		  			  iFileNo,
		  			  iPermission,
		  			  iIndicator,
		  			  fLength);  
		        				           
	//----------------------
	iJobID = -1;                  
	// The fields are reset after the final row, as they are after each row inside the loop.
	sJobName = "";      
	sOwnerName = "";   
	sPrinterName = "";
	iJobDate = 100000000;       
	iJobTime = 1000000;        
	sJobStatus = "";            
	iEndTime = 1000000;        
	iFileNo = -1;              
	iPermission = 0;           
	iIndicator = 0;
	fLength = 0; 
	}
	//----
	//リスト文字列の作成
	remakeListString();
	//----------------------------------------
	//ステータスバー解除
	//---------------------
	PMStatus.setLabel("更新");
	//---------------------
	return(true);	
 }

	public int getInsetsVertical(){
		//-----------------------------------
		return(WindowInsets.top + WindowInsets.bottom);
	}
	
	//-----------------------------//
	//選択されたジョブの情報を表示し、
	//並び替えボタンの有効/無効を設定する
	//-----------------------------//
	public synchronized void resetInformation(){
 		//------------------------------------
		int     iCounter;
		// Shows the selected jobs' names joined by commas, saves their ids, and drives the spool
		// panel and reorder buttons from the first selected job. With no selection it clears the
		// labels and the panel.
		PMJobStatus  PMJStat;
		StringBuffer sbStrBuf;
		//
		sbStrBuf = new StringBuffer();
		
		//-----------------------
		//スクロールリストの参照
		//-----------------------
	 	iSelectedItemNum = JobList.countSelectedItems(); 
		//-----------------
		if (iSelectedItemNum > 0){
			// Each selected row is mapped through iIndexArray, so the names and ids come from the
			// filtered rows the user sees.
			iCurPosition = JobList.getSelectedIndexes();

			//--------------------------------------------------
			//ステータス要素を取り出す
			//--------------------------------------------------
			iSaveId = new int[iSelectedItemNum];             
			//-----------------
			for (iCounter = 0;iCounter < iSelectedItemNum;iCounter++){
				//-----------------
				PMJStat = (PMJobStatus)vJobList.elementAt(iIndexArray[iCurPosition[iCounter]]);
				//-------------------------------------
				//区切りの挿入
				if (sbStrBuf.length() != 0){
		    		// A comma goes before every name except the first, for example "a,b,c" for
		    		// three selected jobs.
		    		sbStrBuf.append(",");
				}
				sbStrBuf.append(PMJStat.name());
				//-------------------------------------------------
				//ドキュメントIDを保持する
				iSaveId[iCounter] = PMJStat.id();
			}
			//--------------------------------------------------------
			JobName.setText(sbStrBuf.toString());
			//-----------------------------
			//第一項目を対象にする
			PMJStat = (PMJobStatus)vJobList.elementAt(iIndexArray[iCurPosition[0]]);
			//-----------------------------
			PrnJobName.setText(PMJStat.name());
			
			// The server message line is cleared before SpoolStatusSet may fill it, so a job that
			// is not active shows no leftover text.
			if (iFontDownload == 0) {
				ServerMessage.setText("");
			}else{
				ServerMessage.setText("フォントダウンロードサービス実行のために待機しています");
			}
			
			//-----------------------------
		   	//インディケータに応じてスプールステータスを表示
		   	if ((PMJStat.indicator() == 1) || 
		   	    (PMJStat.indicator() == 2)){
				//----------------------------------------------
				//取得できなかった場合は表示を消して再ポーリング
				if (SpoolStatusSet(PMJStat) == false){
					// When the read fails, the panel is cleared and ePollEvent is posted to this
					// frame, so the list is refetched through the normal poll path.
					SpoolStatusSet(null);
					if (ePollEvent != null){
						((Component)ePollEvent.target).postEvent(ePollEvent);
					}
				}
			}else{
				SpoolStatusSet(null);
			}
			//-----------------
			//並び替えは待機中で権限のあるジョブを管理者のみ
		   	if ((PMJStat.indicator() == 0) && 
		   	    (PMJStat.permission() != 0) &&
		   	    EfreetInit.getUserAdmin()){
				// Reordering is offered only when the first selected job has indicator 0, a
				// non-zero permission and the user is an administrator.
				BuOrderTop.setEnabled(true);
				//---------------------------------------
				BuOrderUp.setEnabled(true);
				//---------------------------------------
				BuOrderDown.setEnabled(true);
				//---------------------------------------
				BuOrderBottom.setEnabled(true);
			}else{
				//--------------------
				//オーダーコントロール不可能
				BuOrderTop.setEnabled(false);
				//---------------------------------------
				BuOrderUp.setEnabled(false);
				//------------------------------------
				BuOrderDown.setEnabled(false);
				//---------------------------------------
				BuOrderBottom.setEnabled(false);
			}
		}else{
			//--------------------
			JobName.setText("");
			// Deselecting everything blanks both name labels and the server message, and the panel
			// is cleared, which also returns polling to 30 seconds.
			PrnJobName.setText("");
			ServerMessage.setText("");
			SpoolStatusSet(null);
			//--------------------------------------------
		}
	}
}
