/*
 * Lets the user edit a drop folder's print settings in an AWT frame. When EfreetInit.getIsScreen()
 * is true, the same frame instead maintains color-adjustment files on a reduced screen. Printer
 * data flows down a cascade: NowPrinterInfo feeds changeDpiChoice, which calls changeInkChoice,
 * then changeMediaChoice and changeToneNumChoice, each refilling the list below from the selection
 * above. psize holds the printable paper size, and the editable total size adds the margin from
 * getNowPaperMargin. setUpdateDisplay redraws the fields from psize, trimmingsize, the counters
 * and DropLabelClass. The get/set pairs turn controls into the string or integer codes other
 * classes read, while action and handleEvent react to input and to completion events from child
 * dialogs.
 */
import java.awt.Button;
import java.awt.Checkbox;
import java.awt.CheckboxGroup;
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
import java.awt.Rectangle;
import java.awt.TextField;
import java.util.Vector;

//==================================================================================
/**
 * Print settings window laid out with absolute coordinates. setVisible(true) both resets the
 * controls and positions them, and EfreetInit.getIsScreen() selects a reduced layout.
 */
// Frame for drop-print settings: option checkboxes and choices, printer and DPI selection,
// CAD file list handling and paper size checks.
//----------------------------------------------------------------------------
// ドロップフォルダ設定用ダイアログ
//----------------------------------------------------------------------------
public class DropPrintBox extends Frame
{
	/**
	 * Holds the paste settings: thumbnail, document and text, each with an up/down position plus
	 * the date, time and name parts. action writes each checkbox state into it. setUpdateDisplay
	 * and printComponent read it back to set the boxes and to enable the controls that depend on
	 * each flag.
	 */
	PrintLabelClass DropLabelClass;
	
	final int iZoomHosei = 3;	

	/**
	 * Cached frame insets, taken in the constructor, at the end of each setVisible(true) layout
	 * and on every update call. The getInsets* accessors return parts of this copy, so they
	 * reflect the last refresh rather than a live query.
	 */
	private Insets WindowInsets;
	private Image offImg;	//サブスクリーン(Graphics)
	/**
	 * Graphics context of offImg. update disposes it before creating a new image whenever the
	 * frame size changes.
	 */
	private Graphics offG;
               	
        //)))) Modality-sec ((((//////////////////////////////////////////////////////
        // Efreet関連
        public  DefineClass Def;
        
        /**
         * Counts update calls. When it has reached 10, update forces a garbage collection and
         * finalization pass and resets it to 0, so a pass runs on every eleventh repaint.
         */
        private int iGCCounter = 0;
        final  int iGCMaxCount = 10;
        //)))) Initial manager ((((//////////////////////////////////////////////////
        // 初期設定情報
        InitialClass       EfreetInit;
        
        //DropPrintFormResult所在
        int iRoleCutType;	//0:単票打ち切り 1:ロール連続 // 0=ロール 1=カット
        /**
         * No-edge flag, copied into CbNoEdge by setNoEdgeState. setPaperSize uses it to choose the
         * margin-free size from the paper list. changeToneNumChoice forces it false when the
         * current correction table cannot print without edges, or in screen mode.
         */
        boolean bNoEdge;
  // 色調整ファイル
        String sColorRenderFileName;

        /**
         * Created in the constructor because both checkModalDialog variants call isShowing on it
         * without a null test. showMessageBox may replace it with a fresh instance.
         */
        MessageBox MessageDlg;              
        //コンポーネント
        DPShortNameBox  ShortNameDlg;
        /**
         * Folder list and detail dialogs start null. Their show methods create them on first use,
         * and recreate them on every call when EfreetInit's browser checks ask for it.
         */
        DPFolderListBox FolderListDlg;         
        DPFolderDetailBox FolderDetailDlg;
        
        /**
         * Working copy handed to the color edit dialog. showDocColorEditDlg loads
         * DocColorRenderDefault into it first, then, for an existing file, overlays that file's
         * settings.
         */
        DocColorRenderClass DocColorRender;	//テキストデータ
        /**
         * Base color settings. They are either read from the server file named by
         * getDocColorDefaultID or built fresh from printer entry 0. In screen mode every
         * adjustment except the color step is switched off.
         */
        DocColorRenderClass DocColorRenderDefault;	//デフォルトのファイルデータを持つ

  // 閉じる時に送り返すイベント
        Event eLostEvent;
        /**
         * Synthetic ACTION_EVENT posted to changeField when the mouse moves to another component
         * during an edit. This commits the pending value as if Enter had been pressed in that
         * field.
         */
        Event eActionEditBox = null;
  // 編集中のテキストフィールド
        TextField changeField = null;
        /**
         * First component seen under a MOUSE_MOVE after an edit started. A later move over a
         * different component, or over the frame itself, triggers the commit of changeField.
         */
        Object   eventTarget = null;
        /**
         * Client-area size chosen in the constructor: 500x140 in screen mode, 570x625 otherwise.
         * resizeDPBox adds the insets to it. The layout in setVisible uses iSizeX to right-align
         * the logo and to size the bottom buttons, and update uses it to size the drawn boxes.
         */
        int iSizeX,iSizeY;
        /**
         * Makes resizeDPBox apply the inset-adjusted size only once per frame.
         */
        boolean bSizeSet;
        /**
         * True until the first setVisible(true), which fills ChRotate from Def.RotateVector
         * exactly once.
         */
        boolean bFirstShow;
        
        floatConvert fconv = new floatConvert();
	/**
	 * Shared parser used by action's field handlers and by a few setters. noError reports only the
	 * most recent parse, so each result has to be checked before the next call on the same
	 * instance.
	 */
	NumberValue nvalue = new NumberValue();	// 数値 チェッククラス
	PrinterTabClass		NowPrinterTab;
	// ポインター型
	// PrinterInfoへの参照
	PrinterInfoClass        NowPrinterInfo;	// 現在のプリンタの情報
	// プリンタ紙サイズ
	// パラメーター変数用
	floatSize psize;	// 用紙サイズ
	/**
	 * Name of the selected paper size. setPaperSize rewrites it, switching to the custom entry
	 * when a dimension had to be clamped. setUpdateDisplay reselects it in ChPaperSize, and
	 * setPaperName can preset it.
	 */
	String sPaperName;
	public final int iDefaultPaperNum = 5;

	FontMetrics Fm;

	int     iNestingTime;	// ネスティング時間
	int     iDataCount;
	/**
	 * Status from the last readErrorStatus call; 0 means success.
	 */
	int     iErrStatus;
	String  sErrMessage;

        float fPrintScale;	// 印刷倍率
        /**
         * Only ChScaling indexes 2 and 3 set it; 0 and 1 clear it. setUpdateDisplay shows
         * fPrintScale in EdScale only while it is true, and leaves the field blank otherwise.
         */
        boolean bScaleMode;	// 倍率指定モード // true:実寸モード,false:CAD基準モード

        int iCopyNum=1;	// コピー枚数
        int iEdLineNum=150;	// 線数
	float fMaxLength=0;
	/**
	 * Rebuilt by reloadCadFileList in the same order as ChColorRenderFile's items. Because of
	 * this, callFileDeleteFunc can index this vector with the choice's selected position.
	 */
	Vector vCadList;	//CGIのCADファイル読み込み結果が入る StringInt(wCADNameの値  CADFileNoの値)

	/**
	 * Each end event is its own instance with identical contents, so only object identity tells
	 * them apart.
	 * handleEvent tells these events apart by reference (==), not by id, so each must stay a
	 * distinct instance even though all share ACTION_EVENT and this frame as target.
	 */
	final Event eDocSelectDlgEnd=new Event(this,Event.ACTION_EVENT,(Object)this);
	final Event eDocColorEditEnd=new Event(this,Event.ACTION_EVENT,(Object)this);
	final Event eCadSaveDlgEnd=new Event(this,Event.ACTION_EVENT,(Object)this);
	// Event
	final Event eRipResetEvent=new Event(this,Event.ACTION_EVENT,(Object)this);
	final Event eDelDlg=new Event(this,Event.ACTION_EVENT,(Object)this);
	
	/**
	 * Logo size, taken from the image in the constructor. A negative dimension (size not yet
	 * known) falls back to 90 by 22 pixels.
	 */
	Dimension dimLogoImage;
	floatRect trimmingsize;	// トリミング範囲
	
        Label DropFolderTitle;
	/**
	 * Created on the first showCadSaveDlg call and then reused.
	 */
	CommonFileListBox CadSaveDlg;

	Button		BuColorEdit;
	Button		BuColorEditNew;
	Button		BuColorEditDel;

	Button            BuInitDSMagic;

	Button      BuList;
	Button      BuMake; 
	Button      BuEnd;   
	ImageCanvas      LogoImage;
	Label       LaPrinterName;
    	//UI definition
    	Choice      ChPrinterName;
	
	Label       LaMaxPaper;
	Label       LaMaxPaperValue;

	Label       LaPrinterDpi;
	Label       LaPrinterDpiUnit;
    	//dpi設定
    	Choice      ChDpi;	// 解像度

	Label       LaInk;
    	//)))) Print Job area ((((////////////////////////////////////////////////////
    	Choice      ChInk;	// インク版
	Label       LaMedia;
    	Choice      ChMedia;

	Label       LaPaperSize;
    	//用紙サイズ設定
    	Choice      ChPaperSize;
	Label       LaPaperUnit;
    	Choice      ChPaperUnit;	// 値入力単位
	Label       LaPaperWidth;
	Label       LaPaperHeight;
	Label       LaPaperWidthUnit;
	Label       LaPaperHeightUnit;
	/**
	 * These are Labels, not text fields. They show the printable size (psize) read-only, while
	 * EdPaperWidth2 and EdPaperHeight2 hold the editable total size including the margin.
	 */
	Label	    EdPaperWidth;
	Label	    EdPaperHeight;
	Label	    LaPrintableSize;
	Label	    LaRealPaperSize;
	Label       LaPaperWidth2;
	Label       LaPaperHeight2;
	Label       LaPaperWidthUnit2;
	Label       LaPaperHeightUnit2;
   	/**
   	 * Editable total paper size, enabled only while the custom paper entry is selected. On Enter,
   	 * action converts the value to millimetres and subtracts the current margin before storing it
   	 * in psize.
   	 */
   	TextField   EdPaperWidth2;
	TextField   EdPaperHeight2;

	/**
	 * Groups the two layout radios so exactly one is on. Selecting CbLayoutPrintOn locks the
	 * controls through layoutComponent; selecting CbLayoutPrintOff enables them through
	 * printComponent.
	 */
	CheckboxGroup LayoutPrint;
	Checkbox    CbLayoutPrintOn;
	Checkbox    CbLayoutPrintOff;
	Checkbox    CbPreview;
	Label 	    LaScaling;
	//サイズ設定
	Choice	    ChScaling;	// 実寸モード,CAD基準モード
	TextField   EdScale;
	Label       LaScale;
	Label	    LaScaleUnit;
	Checkbox    CbTrimming;
	Label       LaTrimWidth;
	TextField   EdTrimWidth;
	Label       LaTrimHeight;
	TextField   EdTrimHeight;
	Label       LaTrimOrigin;
	Label       LaTrimOffset;
	TextField   EdTrimX;
	Label       LaTrimXUnit;
	TextField   EdTrimY;
	Label       LaTrimYUnit;

    	Checkbox    CbErrorDiffusion;
    	/**
    	 * Makes CbErrorDiffusion and CbScreenType mutually exclusive. The choice that belongs to
    	 * the unchecked method is kept disabled.
    	 */
    	CheckboxGroup CbgErrorDiffusion;
	Checkbox    CbScreenType;
	Label	    LaPrintQuality;
	//各種設定
	Choice	    ChPrintQuality;
	Checkbox    CbMirrorPrint;	// ミラーリング
	Checkbox    CbFrameLine;
	Checkbox    CbFrameMark;
	Checkbox    CbNesting;
	Label       LaNestingTime;
	Label       LaNestingTime2;
	TextField   EdNestingTime;
	Choice      ChRotate;
	Label       LaCopyNum;
	TextField   EdCopyNum;
	Label       LaCopyNum2;

	Label		LaSmoothing;
    	Choice		ChSmoothing;
	Choice      ChScreenType;
	Choice      ChErrorDiffusion;
	Label       LaOPIPrint;
    	Choice      ChOPIPrint;

	Label       LaColorRenderFile;
    	Choice      ChColorRenderFile;
	Label       LaColorRender;
    	Choice      ChColorRender;

	Checkbox CbThumbNail;
	//オプション設定
	Checkbox CbDocument;
	Checkbox CbTextPaste;
	Checkbox CbNailUp;
	Checkbox CbNailDown;
	Checkbox CbDocUp;
	Checkbox CbDocDown;
	Checkbox CbTextUp;	
	Checkbox CbTextDown;
	Label    LaNailPaste;
	Checkbox CbOverPrint;
	Label    LaDocPaste;
	Label    LaPasteDocName;
	Label    LaPasteDocName2;
	Button   BuPasteDocName;
	Label    LaTextPaste;
	Label    LaTextForm;
	Checkbox CbTextDate;
	Checkbox CbTextDocName;
	Checkbox CbTextTime;
	TextField EdPasteStr;	// 上貼り付けテキスト
	Label     LaPasteStr;

        DocListBox	DocSelectDlg;
        DocDetailBox    DocDetailDlg;

        DocColorEditBox DocColorEditDlg;

	Label    LaPrintDirection;
	Label    LaPrintDirection2;
	CheckboxGroup RaPrintDirectionGroup;
	Checkbox RaUniDirection;
	//ページステータス設定
	Checkbox CbNoEdge;	//エッジなし印刷チェック
	Checkbox RaBiDirection;

	Label    LaToneReproduction;
	/**
	 * getToneReproduction returns 1 while RaToneTwo is on and 2 otherwise. changeToneNumChoice
	 * disables both radios when the printer offers only one bit depth for the current DPI, ink and
	 * media.
	 */
	CheckboxGroup RaToneReproductionGroup;
    	Checkbox RaToneTwo;	//２階調 // 階調再現。2値↔4値
    	Checkbox RaToneFour;	//４階調 // 階調再現。2値↔4値

	Choice ChPaperTray;
	Label LaPaperTray;

	// プリントモード・クロップマーク
	Label    LaPrintMode;
	Choice      ChPrintMode;	//印刷設定（カッティングデータ、印刷＋カッティング、カッティングデータ）
	Checkbox CbCropMark;	//トリムマーク挿入
	Checkbox CbLeftCuttingData;	//カットデータを残す
	
	/**
	 * Roll and cut paper radios. Their enabled state follows NowPrinterInfo's getBoolRolePaper and
	 * getBoolCutPaper, and iRoleCutType mirrors the selection.
	 */
	CheckboxGroup PaperGroup;
    	//ロール紙・カット紙
    	Checkbox RaRolePaper;
    	Checkbox RaCutPaper;
	Label    LaPaperGroupType;

	//TIFF設定
	Checkbox CbOneBitTiff;	//二値２階調をTIFFに保存
	
 	Label    LaMiddleResolution;
    	Choice   ChMiddleResolution;	//中解像度指定 // 中間解像度

	Label    LaSmoothLevel;
    	Choice   ChSmoothLevel;
    	
	Label    LaLineNum;
	TextField   EdLineNum;
	
 	Checkbox  CbTOne;
	Checkbox  CbTKPrint;
	
	Label     LaUsePlate;
	/**
	 * Plate bits used by getUsePlate and setOTUsePlate: cyan 8, magenta 4, yellow 2, black 1.
	 */
	Checkbox   CbUseCyanPlate;	//使用する版設定
	Checkbox   CbUseMagentaPlate;	//使用する版設定
	Checkbox   CbUseYellowPlate;	//使用する版設定
	Checkbox   CbUseBlackPlate;	//使用する版設定
	
	//配置設定のジョブタイプ
	Label LaJobType;
    	//OT
    	Choice      ChJobType;
		
	//==========================================================================
	//==========================================================================
	public synchronized DocColorRenderClass readCADFile(int Docno){
		// Requests file number Docno from the Def.sCADRead CGI and decodes the reply. Status 0
		// returns the color settings decoded against printer entry 0; if decoding gives null, a
		// message is shown and null is returned. Any other status shows the server's message and
		// returns null. The method is synchronized on this frame, like reloadCadFileList and
		// setVisible.
		String ts;
		CgiComm com = new CgiComm(EfreetInit.isDebugPrint(), EfreetInit.isMacMSIE4(), Def);
		ts=new String();
		
		// The query carries only the number; for example, Docno 12 gives CADFileNo=12.
		ts="CADFileNo="+Docno;
		
		String recvString;
		recvString=com.sendCGIStr(Def.sCADRead+"?"+ts,null);
		
		CgiDecode dec = new CgiDecode();
		Vector rparam;
		StringInt si;
		rparam=dec.transCgiParam(recvString, false);
		si=dec.decodeCgiString(rparam);
		if(si.getInt()==0){
		    DocColorRenderClass dcrc=null;	//初期化
		    dcrc = dec.getDocColorParam(rparam, EfreetInit.getPrinterInfo(0), EfreetInit);
		    if(dcrc==null){
		        showMessageBox("\u8272\u8abf\u6574\u30d5\u30a1\u30a4\u30eb\u304c\u8aad\u307f\u8fbc\u3081\u307e\u305b\u3093\u3067\u3057\u305f\u3002",
		        "\u8272\u8abf\u6574\u30d5\u30a1\u30a4\u30eb\u9078\u629e");
		    }
		    return dcrc;
		}
		else{
		    showMessageBox(si.getString(),"\u8272\u8abf\u6574\u30d5\u30a1\u30a4\u30eb\u9078\u629e");		 
		}
		return null;
	}
		
	//==========================================================================
	public boolean checkModalDialog(){
	    // Reports whether the message box, the folder list, folder detail, short name, document
	    // list or document detail dialog is on screen. action returns early, and handleEvent skips
	    // its own processing, while any of them shows, so this frame stays inert behind them.
	    boolean bRet=false;
	    if(MessageDlg.isShowing()){
	        bRet=true;
	    }
	    if(FolderListDlg!=null && FolderListDlg.isShowing()){
	        bRet=true;
	    }
	    if(DocSelectDlg!=null && DocSelectDlg.isShowing()){
	        bRet=true;
	    }
	    if(FolderDetailDlg!=null && FolderDetailDlg.isShowing()){
	        bRet=true;
	    }
	    if(ShortNameDlg!=null && ShortNameDlg.isShowing()){
	        bRet=true;
	    }
	    if(DocDetailDlg!=null && DocDetailDlg.isShowing()){
	        bRet=true;
	    }
	    return bRet;
	}

	/**
	 * Per-dialog variant, used by a child dialog to ask whether something above it is showing. The
	 * folder list is blocked by the folder detail or short name dialog, the document list by the
	 * document detail dialog, and any dialog by the message box.
	 */
	public boolean checkModalDialog(Dialog di){
	    boolean bRet=false;
	    if(FolderListDlg!=null && di==FolderListDlg){
	        if(FolderDetailDlg!=null && FolderDetailDlg.isShowing()){
	            bRet=true;
		}
	        if(ShortNameDlg!=null && ShortNameDlg.isShowing()){
	            bRet=true;
	        }
	    }
	    if(DocSelectDlg!=null && di==DocSelectDlg){
	        if(DocDetailDlg!=null && DocDetailDlg.isShowing()){
	            bRet=true;
	        }	    
	    }
	    if(MessageDlg.isShowing()){
	        bRet=true;
	    }
	    return bRet;
	}
	//==========================================================================
	public int getScreenTypeID(){
	    // Maps the selected name to the screen type id used by EfreetInit.
	    return EfreetInit.getScreenTypeID(EfreetInit.getScreenTypeIndex(ChScreenType.getSelectedItem()));
	}
	//==========================================================================
	public String getOtSml(){
	    // Smooth level ID for the selected position, as a decimal string. InitDropPrintBox fills
	    // ChSmoothLevel in EfreetInit's order, so the position maps directly to EfreetInit's
	    // index.
	    return String.valueOf(EfreetInit.getOtSmoothLevelID(ChSmoothLevel.getSelectedIndex()));
	}
	//==========================================================================
	public void setScreenTypeID(int nNum){
	    // An unknown ID (index below 0) selects the first entry. A known ID is selected by name
	    // rather than by position, because ChScreenType omits some of EfreetInit's entries.
	    int i;
	    i=EfreetInit.getScreenTypeIndex(nNum);
	    if(i>=0){
	        ChScreenType.select(EfreetInit.getScreenType(i));
	    }else{
	        ChScreenType.select(0);
	    }
	}
	//==========================================================================
	public int getRotate(){
	    // Selected rotation index. -1, which occurs while the choice is still empty, is mapped to
	    // 0.
	    int i;
	    i=ChRotate.getSelectedIndex();
	    if(i<0){
	        i=0;
	    }
	    return i;
	}
	//==========================================================================
	public void setRotate(String chRotate){
	    // The strings "1", "2" and "3" select the same index. Any other string, including "0",
	    // selects index 0.
	    if(chRotate.compareTo("1")==0){
	        ChRotate.select(1);	        
	    }else if(chRotate.compareTo("3")==0){
    	        ChRotate.select(3);	        	        
	    }else if(chRotate.compareTo("2")==0){
    	        ChRotate.select(2);	        	        
	    }else{
    	        ChRotate.select(0);	        	        	        
	    }
	}
	//==========================================================================
	// トナー色の設定
	public void setOTUsePlate(int toner){
		// Each box follows one bit of toner; for example, 10 (8+2) checks cyan and yellow and
		// clears magenta and black.
		CbUseCyanPlate.setState((toner & 8) !=0 );
		CbUseMagentaPlate.setState((toner & 4) !=0 );
		CbUseYellowPlate.setState((toner & 2) !=0 );
		CbUseBlackPlate.setState((toner & 1) !=0 );
	}
	//==========================================================================
	// PrinterDPIの設定
	public String getPrinterDpi(){
	    // Horizontal DPI of the entry at the selected position. changeDpiChoice fills ChDpi in the
	    // order of NowPrinterInfo's DPI list, so the position is also the list index.
	    return String.valueOf(
	    	NowPrinterInfo.getPrinterDpi( ChDpi.getSelectedIndex() ).iDpiH);
	}
	// PrinterDPIの設定
	public String getPrinterVerticalDpi(){
	    // Vertical counterpart of getPrinterDpi, reading iDpiV of the same entry.
	    return String.valueOf(
	    	NowPrinterInfo.getPrinterDpi( ChDpi.getSelectedIndex() ).iDpiV);
	}
	/**
	 * Selects by the label form "HxV"; for example, 720 and 360 give "720x360". A label not
	 * present in the choice leaves the selection unchanged.
	 */
	public void setPrinterDpi(int cx, int cy){
	    ChDpi.select(cx+"x"+cy); 
	}
	//==========================================================================
	//==========================================================================
	public int getPrintQualityID(){
	    // Maps the selected position to an ID through EfreetInit. InitDropPrintBox fills
	    // ChPrintQuality in EfreetInit's order.
	    return EfreetInit.getPQualityID(ChPrintQuality.getSelectedIndex());
	}
	//==========================================================================
	public void setPrintQualityID(int nNum){
	    // An unknown ID (index below 0) falls back to the first entry.
	    int i;
	    i=EfreetInit.getPQualityIndex(nNum);
	    if(i>=0){
	        ChPrintQuality.select(i);
	    }else{
	        ChPrintQuality.select(0);
	    }
	}	
	//==========================================================================
	public void disableComponent(){
		// Greys out the buttons and option controls; enableComponent reverses it. The paper-type
		// radios, CbTrimming and the four trim fields are not in this list and keep their state.
		BuList.setEnabled(false);
		BuMake.setEnabled(false);
		BuEnd.setEnabled(false);

		CbLayoutPrintOn.setEnabled(false);
		CbLayoutPrintOff.setEnabled(false);

		RaToneTwo.setEnabled(false);
		RaToneFour.setEnabled(false);
		RaUniDirection.setEnabled(false);
		CbNoEdge.setEnabled(false);
		RaBiDirection.setEnabled(false);

		ChPaperTray.setEnabled(false);
	        
		ChPrinterName.setEnabled(false);
	    	ChDpi.setEnabled(false);
		ChInk.setEnabled(false);
		ChMedia.setEnabled(false);
		ChPaperSize.setEnabled(false);
		ChPaperUnit.setEnabled(false);
	   	EdPaperWidth2.setEnabled(false);
		EdPaperHeight2.setEnabled(false);
		CbPreview.setEnabled(false);
		ChScaling.setEnabled(false);
		EdScale.setEnabled(false);

    		CbErrorDiffusion.setEnabled(false);
		CbScreenType.setEnabled(false);
		ChPrintQuality.setEnabled(false);
		CbOverPrint.setEnabled(false);
		CbMirrorPrint.setEnabled(false);
		CbFrameLine.setEnabled(false);
		CbFrameMark.setEnabled(false);
                CbNesting.setEnabled(false);
                ChRotate.setEnabled(false);
                EdCopyNum.setEnabled(false);
		EdNestingTime.setEnabled(false);

    		ChSmoothing.setEnabled(false);
    		ChScreenType.setEnabled(false);
    		ChErrorDiffusion.setEnabled(false);	
		ChOPIPrint.setEnabled(false);
    		ChColorRender.setEnabled(false);	
    		ChColorRenderFile.setEnabled(false);
    		BuColorEditNew.setEnabled(false);
    		BuColorEdit.setEnabled(false);

		// プリントモード・クロップマーク
		ChPrintMode.setEnabled(false);
		CbCropMark.setEnabled(false);
		CbLeftCuttingData.setEnabled(false);
	
		CbThumbNail.setEnabled(false);

	    	CbNailUp.setEnabled(false);
		CbNailDown.setEnabled(false);
		CbDocument.setEnabled(false);

	    	CbDocUp.setEnabled(false);
		CbDocDown.setEnabled(false);

		BuPasteDocName.setEnabled(false);
		CbTextPaste.setEnabled(false);
		CbTextUp.setEnabled(false);
		CbTextDown.setEnabled(false);
		CbTextDate.setEnabled(false);	
		CbTextDocName.setEnabled(false);	
		CbTextTime.setEnabled(false);
	   	EdPasteStr.setEnabled(false);  

	   	CbOneBitTiff.setEnabled(false);
	   	ChMiddleResolution.setEnabled(false);
	   	ChSmoothLevel.setEnabled(false);

	   	//配置設定のジョブタイプ
	   	ChJobType.setEnabled(false);
	   	
	   	EdLineNum.setEnabled(false);
	   	
	   	CbTOne.setEnabled(false);
	   	CbTKPrint.setEnabled(false);
	   	
	   	// トナー色設定
		CbUseCyanPlate.setEnabled(false);
		CbUseMagentaPlate.setEnabled(false);
		CbUseYellowPlate.setEnabled(false);
		CbUseBlackPlate.setEnabled(false);
	   	
	   	BuColorEditDel.setEnabled(false);
	   	
	   	BuInitDSMagic.setEnabled(false);
	}
	//==========================================================================
	public void enableComponent(){
		// Enables only the buttons and the layout radios directly. It then hands every other
		// control to printComponent or layoutComponent according to the current layout radio, so
		// the per-mode rules decide each control instead of a blanket enable.
		BuList.setEnabled(true);
		BuMake.setEnabled(true);
		BuEnd.setEnabled(true);
	    	CbLayoutPrintOn.setEnabled(true);
	    	CbLayoutPrintOff.setEnabled(true);

	    	BuColorEditDel.setEnabled(true);
        	
        	BuInitDSMagic.setEnabled(true);
        	
		if(CbLayoutPrintOn.getState() == false ){
			printComponent();
		}else{
			layoutComponent();
		}
	}
	//==========================================================================
	public int getOverPrint(){
	    if(CbOverPrint.getState()) {
	        return 1;
	    } else {
	        return 0;   
	    }
	}
	//==========================================================================
	public void setOverPrint(String cbop){
	    // Only the exact string "1" checks the box; anything else, such as "true" or " 1", clears
	    // it. The same rule holds for the other string setters of checkboxes in this class.
	    if(cbop.compareTo("1")==0){
	        CbOverPrint.setState(true);
	    }else{
	        CbOverPrint.setState(false);
	    }
	}

	//==========================================================================
	public int readErrorStatus(String recvString){
		// Decodes a CGI reply, records its status in iErrStatus and returns it. The message box
		// shows the reply's message whenever the status is non-zero. callFileDeleteFunc reloads
		// the list only when the result is 0.
		CgiDecode dec = new CgiDecode();
		Vector rparam;
		StringInt lparam=new StringInt();

		if(recvString!=null){
			rparam=dec.transCgiParam(recvString,false);
			lparam=dec.decodeCgiString(rparam);	
		}
		else {
			iErrStatus=-10000;
		    	lparam.sName="\u30a2\u30af\u30bb\u30b9\u3067\u304d\u307e\u305b\u3093\u3002IIS\u306e\u8a2d\u5b9a\u3092\u78ba\u8a8d\u3057\u3066\u304f\u3060\u3055\u3044\u3002";
		}
		iErrStatus=lparam.getInt();

		if(iErrStatus!=0 ){
		    showMessageBox(lparam.getString(),"\u7ba1\u7406\u30c4\u30fc\u30eb");				        
		}
		return iErrStatus;
	}	
	//==========================================================================
	public int getPreviewID(){
	    if(CbPreview.getState()) {
	        return 1;
	    } else {
	        return 0;   
	        }
	}
	//==========================================================================
	public void setPreviewID(String cbpre){
	    if(cbpre.compareTo("1")==0){
	        CbPreview.setState(true);
	    }else{
	        CbPreview.setState(false);
	    }
	}
	//==========================================================================
	public void showDocDetailDlg(int nMode,Event evt){
	    // One DocDetailBox is reused, but it is discarded first whenever EfreetInit's browser
	    // checks are true, so a fresh dialog is built for each call there. nMode and evt go
	    // straight to the dialog's show.
	    if(EfreetInit.isWinMSIE4() || EfreetInit.isMacMSIE4()){
	        DocDetailDlg=null;
	    }
	    if(DocDetailDlg==null){
                DocDetailDlg=new DocDetailBox(this,Def);
                DocDetailDlg.setResizable(true);
	    }
	    DocDetailDlg.show(nMode,evt);
	    DocDetailDlg.repaint();	    
	}
	//==========================================================================
	public boolean isActiveDocColorEditDlg(){
	    // True when there is no color edit dialog or it is hidden. handleEvent closes the frame on
	    // WINDOW_DESTROY only when this holds.
	    if(DocColorEditDlg==null){
	        return true;
	    }else{
	        if(DocColorEditDlg.isVisible()==false){
	            return true;
	        }
	    }
	    return false;
	}
	//==========================================================================
	public void changeMediaChoice(){
	    // Rebuilds the media list for the selected DPI entry and ink, then reselects the previous
	    // media name. If that name is not in the new list, the first new entry stays selected.
	    // Colors are reapplied after removeAll. It ends with changeToneNumChoice because the tone
	    // options depend on the media.
	    String sMedia;

	    sMedia=ChMedia.getSelectedItem();
	    ChMedia.removeAll();
	    ChMedia.setBackground(Def.DefFont.ChBack);
	    ChMedia.setForeground(Def.DefFont.ChFore);
	    Vector getMedia = 
	        NowPrinterInfo.getMediaList(
	            NowPrinterInfo.getPrinterDpi(ChDpi.getSelectedIndex()),
	            ChInk.getSelectedItem());
	    for(int i = 0;i<getMedia.size();i++){
	        ChMedia.addItem((String)(getMedia.elementAt(i)));
	    }
	    if(sMedia!=null){
	        ChMedia.select(sMedia);
	    }else{
	        ChMedia.select(0);
	    }
	    changeToneNumChoice();
	}
	//==========================================================================
	public int getInsetsHorizontal(){
	    // Sums the left and right values from the cached WindowInsets, not from a live getInsets
	    // call.
	    return WindowInsets.right+WindowInsets.left;
	}
	//==========================================================================
	public int getTrimming(){
	    if(CbTrimming.getState()) {
	        return 1;
	    } else {
	        return 0;   
	        }
	}
	//==========================================================================
	public void setTrimming(String tri){
	    if(tri.compareTo("1")==0){
	        CbTrimming.setState(true);
	    }else{
	        CbTrimming.setState(false);
	    }
	}
	//==========================================================================
	public void setRoleCutType(){
	    // Roll radio on gives 0; otherwise, including when neither radio is on, the type becomes
	    // 1.
	    if(RaRolePaper.getState()){
	        iRoleCutType=0;
	    }else{
	        iRoleCutType=1;
	    }
	}
	//==========================================================================
	public Insets getWindowInsets(){
	    return WindowInsets;
	}
	//==========================================================================
	public String getPrinterMedia(){
	    return ChMedia.getSelectedItem();
	}
	//==========================================================================
	public void setPrinterMedia(String Media){
	    ChMedia.select(Media);
	}
	//==========================================================================
	public void resizeDPBox(){
	    // Grows the frame by the current insets so the client area is iSizeX by iSizeY. For
	    // example, 570x625 with insets left 4, right 4, top 30 and bottom 4 becomes 578x659. It
	    // runs only on the first call.
	    if(bSizeSet==false){
	        Insets is=getInsets();
	        setSize(iSizeX+is.left+is.right,iSizeY+is.top+is.bottom);
	        bSizeSet=true;
	    }
	}
	//==========================================================================
	//==========================================================================
	public String getErrorDiffusion(){
	    // Converts the selected display name into the file name EfreetInit associates with it.
	    return EfreetInit.getGosaFileName(ChErrorDiffusion.getSelectedItem());
	}
	/**
	 * Looks the value up with EfreetInit.getGosaTypeIndex and selects that position.
	 * ChErrorDiffusion holds every entry in EfreetInit's order, so index and position agree. An
	 * unknown value selects the first entry.
	 */
	public void setErrorDiffusion(String Screen){
	    int i = EfreetInit.getGosaTypeIndex(Screen);
	    if(i>=0){
	        ChErrorDiffusion.select(i);
	    }else{
	        ChErrorDiffusion.select(0);
	    }
	}
	//==========================================================================
	public String getOtLineNum(){
	    // Returns the stored iEdLineNum, not the text field. The field is only parsed when its
	    // action fires or when a commit is triggered by handleEvent.
	    return String.valueOf(iEdLineNum);
	}
	public void setOtLineNum(int num){
	    iEdLineNum=num;
	}
	//==========================================================================

	public int getInsetsRight(){
            return WindowInsets.right;
        }
        //==========================================================================
	public float getTrimmingHeight(){
	    // Trim height is kept in fy2 of trimmingsize. action stores it in millimetres after
	    // converting from the selected unit.
	    return trimmingsize.fy2;
	}

	public boolean getNoEdge(){
	    return bNoEdge;
	}
	public void setNoEdge(boolean b){
	    bNoEdge = b;
	}
	//==========================================================================
	public void setTrimmingHeight(String sValue)
	{
		// Parses a float and stores it without unit conversion; unparsable input stores 0.
		NumberValue TrimmingValue = new NumberValue();
	                        
		float fValue = TrimmingValue.floatValue(sValue);
		if(TrimmingValue.noError())	trimmingsize.fy2 = fValue;
		else							trimmingsize.fy2 = 0;
	}
	//==========================================================================
	public int getInsetsVertical(){
            return WindowInsets.top+WindowInsets.bottom;
        }

	public int getInsetsLeft(){
	    return WindowInsets.left;
	}
	//==========================================================================
	public int getInsetsTop(){
	    return WindowInsets.top;
	}
	//==========================================================================
	public void setPaperSize(){
		// With no previous margin, a custom size keeps psize as it is, and a named size is looked
		// up afresh.
		setPaperSize(null);
	}
	//==========================================================================

	public void setPaperSize( MarginClass lmc ){
		// Enables the roll and cut radios per printer capability. If the printer offers exactly
		// one of the two, that type is forced into iRoleCutType and the radios.
		RaRolePaper.setEnabled( NowPrinterInfo.getBoolRolePaper() );
		RaCutPaper.setEnabled( NowPrinterInfo.getBoolCutPaper() );
		if( (NowPrinterInfo.getBoolRolePaper() && ( NowPrinterInfo.getBoolCutPaper() == false)) ||
			((NowPrinterInfo.getBoolRolePaper() == false) && NowPrinterInfo.getBoolCutPaper()) ){
			if( NowPrinterInfo.getBoolRolePaper() ) iRoleCutType = 0;
			else iRoleCutType = 1;;
			setPaperTypeState();
		}
		// If neither radio is on (both are created unchecked), the first type the printer supports
		// is checked and recorded.
		if( ( RaRolePaper.getState() == false ) && ( RaCutPaper.getState() == false ) ){
			if( NowPrinterInfo.getBoolRolePaper() ){ RaRolePaper.setState( true ); iRoleCutType = 0; }
			else if( NowPrinterInfo.getBoolCutPaper() ) { RaCutPaper.setState( true ); iRoleCutType = 1; }
		}
		// プリンタの紙サイズを設定する
		MarginClass nowPaperMargin = getNowPaperMargin();

		sPaperName = ChPaperSize.getSelectedItem();
		// Looks up the named paper with the current margin; the third argument is true when edges
		// are printed, i.e. no-edge is off.
		floatSize paper = Def.DefPaperList.getPaperNametoSize(sPaperName, nowPaperMargin, !getNoEdge());

		// For the custom entry, the size comes from psize instead of the list. When lmc (the
		// margin before a change) is given, psize is shifted by the margin difference so the total
		// paper stays the same. For example, width 200 with an old margin of 10 and a new margin
		// of 0 becomes 210.
		if( sPaperName.compareTo( "カスタム" ) == 0 ){
			if( lmc == null ){
				paper.fWidth=psize.fWidth;
				paper.fHeight=psize.fHeight;
			}
			else{
				paper.fWidth=psize.fWidth+lmc.getMarginWidth()-nowPaperMargin.getMarginWidth();
				paper.fHeight=psize.fHeight+lmc.getMarginHeight()-nowPaperMargin.getMarginHeight();				
			}
		}

		// プリンタ紙サイズより大きい場合は、プリンタサイズに縮小する。
		if( Def.CommFunc.hosei(NowPrinterInfo.getMaxWidth()) < Def.CommFunc.hosei(paper.fWidth) ||
			Def.CommFunc.hosei(EfreetInit.getMaxLength(NowPrinterInfo)) < Def.CommFunc.hosei(paper.fHeight) ){
			// Reached when either dimension exceeds the printer maximum, with both sides passed
			// through Def.CommFunc.hosei before comparing. The warning appears only when a named
			// size was chosen. The oversized side is clamped, and the choice switches to the
			// custom entry because the size no longer matches a name.
			if( sPaperName.compareTo( "カスタム" ) != 0 ){
				showMessageBox( "プリンタの最大用紙サイズを越えました。調整を行います。", "ドロップフォルダ設定" );
			}
			if( Def.CommFunc.hosei(NowPrinterInfo.getMaxWidth()) < Def.CommFunc.hosei(paper.fWidth) )
				paper.fWidth  = Def.CommFunc.hosei(NowPrinterInfo.getMaxWidth());
			if( Def.CommFunc.hosei(EfreetInit.getMaxLength(NowPrinterInfo)) < Def.CommFunc.hosei(paper.fHeight) )
				paper.fHeight = Def.CommFunc.hosei(EfreetInit.getMaxLength(NowPrinterInfo));
			ChPaperSize.select( "カスタム" );
			sPaperName = ChPaperSize.getSelectedItem();
		}
			
		// The total-size fields are editable only for the custom entry. The result, clamped or
		// not, becomes the new psize.
		EdPaperWidth2.setEnabled( sPaperName.compareTo( "カスタム" ) == 0 );
		EdPaperHeight2.setEnabled( sPaperName.compareTo( "カスタム" ) == 0 );
		psize.fWidth  = paper.fWidth;
		psize.fHeight = paper.fHeight;
	}

	public String getCbTKPrint () { return CbTKPrint.getState() ? "1" : "0"; }
	public void setCbTKPrint(String str) { 
		if( str.compareTo( "1" ) == 0 ) CbTKPrint.setState( true );
		else CbTKPrint.setState( false );
	}

	/**
	 * Selects EfreetInit's index for the level value, or the first entry when the value is
	 * unknown.
	 */
	public void setOTSmoothLevel(int value) {
		int tmp = EfreetInit.getOtSmoothLevelIndex(value);
		if (tmp >= 0) {
			ChSmoothLevel.select(tmp);
		} else {
			ChSmoothLevel.select(0);
		}
	}

	public float getTrimmingX(){return trimmingsize.fx1;}
	/**
	 * Unparsable input resets the trim origin X to 0; a parsed value is stored without unit
	 * conversion.
	 */
	public void setTrimmingX(String str){ 
		NumberValue tmp = new NumberValue();
		float f = tmp.floatValue(str);
		if(tmp.noError() == false){ trimmingsize.fx1 = 0.0f; return; };
		trimmingsize.fx1 = f;
	}

	/**
	 * Redraws every derived field in the selected unit from the model: psize, trimmingsize,
	 * iCopyNum, iEdLineNum, iNestingTime and DropLabelClass. It also recomputes which dependent
	 * controls are enabled. action calls it after almost every change, so a rejected entry is
	 * replaced by the stored value again.
	 */
	public void setUpdateDisplay(){
		// A new converter per call. convToUnit takes millimetres and the ChPaperUnit index, which
		// selects the target unit.
		UnitConvert uc = new UnitConvert( Def );//単位系変換クラスのインスタンスに関数を呼ぶ用

		setPaperTypeState();
		MarginClass nowPaperMargin = getNowPaperMargin();

		//紙サイズの文字列をセットする
		EdPaperWidth.setText( fconv.toString(uc.convToUnit(psize.fWidth, ChPaperUnit.getSelectedIndex()))); 
		EdPaperHeight.setText( fconv.toString(uc.convToUnit(psize.fHeight, ChPaperUnit.getSelectedIndex()) ));
		// The editable fields show the total size, psize plus the margin; for example, 200 mm
		// printable with a 10 mm margin width shows 210.
		EdPaperWidth2.setText( fconv.toString(uc.convToUnit(psize.fWidth+nowPaperMargin.getMarginWidth(), ChPaperUnit.getSelectedIndex()))); 
		EdPaperHeight2.setText( fconv.toString(uc.convToUnit(psize.fHeight+nowPaperMargin.getMarginHeight(), ChPaperUnit.getSelectedIndex()) ));
		if( sPaperName != null ) ChPaperSize.select( sPaperName );
		else ChPaperSize.select( 0 );

		// The scale text is blank unless a scaling mode that uses it (index 2 or 3) is active.
		if( bScaleMode ) EdScale.setText( String.valueOf( fPrintScale ) );
		else EdScale.setText( "" );

		setNoEdgeState();

		//単位変換
		String strUnit = changeSelectUnit();
		EdCopyNum.setText( String.valueOf( iCopyNum ) );
		EdLineNum.setText( String.valueOf( iEdLineNum ) );
		// ChScaling indexes 1 and 3 rule out nesting and the text and document paste options.
		// These are disabled and also cleared in DropLabelClass, so switching to another mode does
		// not bring the old ticks back.
		int iScaling = ChScaling.getSelectedIndex();
		if( iScaling == 1 || iScaling == 3 ){
			EdNestingTime.setEnabled( false );
			CbNesting.setEnabled( false );
			CbNesting.setState( false );
			CbTextPaste.setEnabled( false );
			CbTextUp.setEnabled( false );
			CbTextDown.setEnabled( false );
			CbTextDate.setEnabled( false );
			CbTextTime.setEnabled( false );
			CbTextDocName.setEnabled( false );
			EdPasteStr.setEnabled( false );
			CbTextPaste.setState( false );
			DropLabelClass.setBoolText( false );
			CbDocument.setState( false );
			DropLabelClass.setBoolDocument( false );
			CbDocument.setEnabled( false );
			CbDocUp.setEnabled( false );
			CbDocDown.setEnabled( false );
			BuPasteDocName.setEnabled( false );
		} else {
			// Nesting is possible only without trimming, and its time field is editable only while
			// nesting is ticked.
			if( !CbTrimming.getState() ) {
				if( CbNesting.getState() ) {
					EdNestingTime.setEnabled( true );
				}
				else {
					EdNestingTime.setEnabled( false );
				}
				EdNestingTime.setText( String.valueOf( iNestingTime ) );
				CbNesting.setEnabled( true );
			} else {
				EdNestingTime.setEnabled( false );
				CbNesting.setEnabled( false );
				CbNesting.setState( false );
			}
			CbTextPaste.setEnabled( true );
			if( DropLabelClass.getBoolText() ){
				CbTextDate.setEnabled( true );
				CbTextUp.setEnabled( true );
				CbTextDown.setEnabled( true );
				CbTextDocName.setEnabled( true );
				CbTextTime.setEnabled( true );
				EdPasteStr.setEnabled( true );
			} else {
				CbTextDate.setEnabled( false );
				CbTextUp.setEnabled( false );
				CbTextDown.setEnabled( false );
				CbTextDocName.setEnabled( false );
				CbTextTime.setEnabled( false );
				EdPasteStr.setEnabled( false );
			}
			CbDocument.setEnabled( true );
			if( DropLabelClass.getBoolDocument() ){
				CbDocUp.setEnabled( true );
				CbDocDown.setEnabled( true ); 
				BuPasteDocName.setEnabled( true );
			} else { 
				CbDocUp.setEnabled( false );
				CbDocDown.setEnabled( false ); 
				BuPasteDocName.setEnabled( false );
			}
		}
		// States are copied from DropLabelClass after the enable pass, so flags cleared above show
		// as unchecked.
		CbTextPaste.setState( DropLabelClass.getBoolText() );
		CbTextUp.setState( DropLabelClass.getBoolTextUp() );
		CbTextDown.setState( DropLabelClass.getBoolTextDown() );
		CbTextDate.setState( DropLabelClass.getBoolDate() );
		CbTextTime.setState( DropLabelClass.getBoolTime() );
		CbTextDocName.setState( DropLabelClass.getBoolDocName() );
		EdPasteStr.setText( DropLabelClass.getText() );

		//プリンタ最大サイズ表示
		LaMaxPaperValue.setText(
			fconv.toString(uc.convToUnit( NowPrinterInfo.getMaxWidth(), ChPaperUnit.getSelectedIndex() ))  + strUnit +
			" " + "×" + " " +
			fconv.toString(uc.convToUnit( EfreetInit.getMaxLength( NowPrinterInfo ), ChPaperUnit.getSelectedIndex() ))  + strUnit );

		// Repeats the document rule outside the scaling branch. With ChScaling at 1 or 3 the flag
		// was just cleared, so the else side keeps the document controls disabled there too.
		CbDocument.setState( DropLabelClass.getBoolDocument() );
		CbDocUp.setState( DropLabelClass.getBoolDocumentUp() ); 
		CbDocDown.setState( DropLabelClass.getBoolDocumentDown() );
		LaPasteDocName2.setText( DropLabelClass.getDocumentName() );
		if( DropLabelClass.getBoolDocument() ){//ドキュメントがチェックされているときだけ入力可能にする。
			CbDocUp.setEnabled( true ); 
			CbDocDown.setEnabled( true ); 
			BuPasteDocName.setEnabled( true ); 
		} else {
			CbDocUp.setEnabled( false ); 
			CbDocDown.setEnabled( false ); 
			BuPasteDocName.setEnabled( false ); 
		} 

		// The 1-bit TIFF options follow CbOneBitTiff. CbTKPrint also needs CbTOne, while the plate
		// boxes need CbTOne off, so choosing individual plates and the CbTOne output exclude each
		// other.
		ChMiddleResolution.setEnabled( CbOneBitTiff.getState() );
		ChSmoothLevel.setEnabled( CbOneBitTiff.getState() );
		ChJobType.setEnabled( CbOneBitTiff.getState() );
		EdLineNum.setEnabled( CbOneBitTiff.getState() );
		CbTOne.setEnabled( CbOneBitTiff.getState() ); 
		CbTKPrint.setEnabled( CbTOne.getState() && CbOneBitTiff.getState() );
		CbUseCyanPlate.setEnabled( !CbTOne.getState() && CbOneBitTiff.getState() ); 
		CbUseMagentaPlate.setEnabled( !CbTOne.getState() && CbOneBitTiff.getState() ); 
		CbUseYellowPlate.setEnabled( !CbTOne.getState() && CbOneBitTiff.getState() ); 
		CbUseBlackPlate.setEnabled( !CbTOne.getState() && CbOneBitTiff.getState() ); 

		//トリミング設定
		EdTrimWidth.setEnabled( CbTrimming.getState() );
		EdTrimHeight.setEnabled( CbTrimming.getState() );
		EdTrimX.setEnabled( CbTrimming.getState() );
		EdTrimY.setEnabled( CbTrimming.getState() );
		// Trim values are stored in millimetres and converted to the chosen unit only for display.
		EdTrimWidth.setText( fconv.toString(uc.convToUnit( trimmingsize.fx2, ChPaperUnit.getSelectedIndex() )));
		EdTrimHeight.setText( fconv.toString(uc.convToUnit( trimmingsize.fy2, ChPaperUnit.getSelectedIndex() )));
		EdTrimX.setText( fconv.toString(uc.convToUnit( trimmingsize.fx1, ChPaperUnit.getSelectedIndex() )));
		EdTrimY.setText( fconv.toString(uc.convToUnit( trimmingsize.fy1, ChPaperUnit.getSelectedIndex() )));
	}

	/**
	 * Returns the ink limitation of the correction table found for the selected DPI, ink, media
	 * and tone. This is the same lookup getNowCorrectTable performs.
	 */
	public float getInkLimit(){
		DpiClass dpi1;
		CorrectTable ct1;

		dpi1 = NowPrinterInfo.getPrinterDpi(ChDpi.getSelectedIndex());
		ct1 = NowPrinterInfo.getCorrectTab(dpi1.iDpiH, dpi1.iDpiV, ChInk.getSelectedItem(), ChMedia.getSelectedItem(), getToneReproduction());
		return ct1.getInkLimitation();
	}

	/**
	 * Pushes bNoEdge into the checkbox; callers set the flag first with setNoEdge.
	 */
	public void setNoEdgeState(){ CbNoEdge.setState( bNoEdge ); }
	public void setPaperTypeState(){ //ロールかカットの状態を変更する関数
		if( iRoleCutType == 0 ){
			RaRolePaper.setState( true );
			RaCutPaper.setState( false );
		}else{
			RaRolePaper.setState( false );
			RaCutPaper.setState( true );
		}
	}

	/**
	 * Horizontal value (iValue1) of the selected middle-resolution entry; getOtResV returns
	 * iValue2 of the same entry. ChMiddleResolution holds EfreetInit's entries in order.
	 */
	public String getOtResH()
	{ 
		return String.valueOf( EfreetInit.getOtMiddleResoValue( ChMiddleResolution.getSelectedIndex() ).iValue1 ); 
	}

	public MarginClass getNowPaperMargin()	{
		//値コピーせずにプリンタ情報のインスタンスを持ってくる。
		MarginClass nowPaperMargin = NowPrinterInfo.getPaperMargin();
		// Without edges, or with paper type 0, the margin is reset to zero, so callers add and
		// subtract nothing for the paper size.
		if( getNoEdge() || getPaperType() == 0 ){ 
			nowPaperMargin.reset();
		}
		return nowPaperMargin;
	}

	/* ドロップシンボルの印刷設定ダイアログボックスの初期化 */
	public void InitDropPrintBox(){
		// Refills every choice list from Def and EfreetInit, selects the default printer and loads
		// the default paper, paper type, no-edge flag and correction settings. setVisible(true)
		// calls it on every show, so lists are rebuilt, not appended to.
		PrinterInfoClass pinfo;
		Vector olist = new Vector();

		// Only the sizes returned by getNotLandscapePaper are offered.
		Def.DefPaperList.getNotLandscapePaper( olist );
		int iPaperSize = olist.size();				
		ChPaperSize.removeAll();
		for( int i=0; i<iPaperSize; i++ )
			ChPaperSize.addItem((String)olist.elementAt(i));

		ChPaperUnit.removeAll();
		// Unit order matters: index 0 is millimetres, 1 points and 2 inches, matching
		// changeSelectUnit and the index passed to UnitConvert.
		ChPaperUnit.addItem( "ミリメートル(mm)" );
		ChPaperUnit.addItem( "ポイント(point)" );
		ChPaperUnit.addItem( "インチ(inch)" );

		int PQNum = EfreetInit.getPQualityNum();
		ChPrintQuality.removeAll();

		for (int i = 0; i < PQNum; i++) {
			ChPrintQuality.addItem( EfreetInit.getPQuality( i ) );
		}
		ChPrintQuality.select( 0 );

		int SmoothingNum = EfreetInit.getSmoothingNum();
		ChSmoothing.removeAll();

		for (int i = 0; i < SmoothingNum; i++) {
			ChSmoothing.addItem( EfreetInit.getSmoothing( i ) );
		}
		ChSmoothing.select( 0 );

		int ScreenTypeNum = EfreetInit.getScreenTypeNum();
		ChScreenType.removeAll();
		for ( int i=0; i<ScreenTypeNum; i++ ) {
			// Screen types with an ID of 90 or more are left out, so indices in ChScreenType can
			// differ from the EfreetInit indices; getScreenTypeID and setScreenTypeID go by name.
			if( EfreetInit.getScreenTypeID(i) < 90 ) {
				ChScreenType.addItem( EfreetInit.getScreenType(i) );
			}
		}
		ChScreenType.select( 0 );

		int GosaNum = EfreetInit.getGosaTypeNum();
		ChErrorDiffusion.removeAll();
		for ( int i=0; i<GosaNum; i++ ) {
				ChErrorDiffusion.addItem( EfreetInit.getGosaType(i) );
		}
		ChErrorDiffusion.select( 0 );

		int OPINum = EfreetInit.getOpiPrintNum();
		ChOPIPrint.removeAll();
		for (int i=0; i<OPINum; i++ ) {
				ChOPIPrint.addItem( EfreetInit.getOpiPrint( i ) );
		}
		ChOPIPrint.select( 0 );

		int PinfoNum = EfreetInit.getPrinterInfoNum();
		ChPrinterName.removeAll();
		for (int i=0; i<PinfoNum; i++ ) {
			pinfo = EfreetInit.getPrinterInfo( i );
			ChPrinterName.addItem( pinfo.getPrinterName() );
		}

		String defPrinterName = EfreetInit.getDefPrinterName();
		// A null default selects the first printer. An unknown name leaves the first printer
		// selected, since the choice was just refilled. An empty list gives index -1, which is
		// mapped to 0.
		if( defPrinterName == null ) ChPrinterName.select( 0 );
		else ChPrinterName.select( defPrinterName );

		int iIndex = ChPrinterName.getSelectedIndex();
		if( iIndex < 0 ) iIndex = 0;
		NowPrinterInfo = EfreetInit.getPrinterInfo( iIndex );
		EfreetInit.setDefPrinterName( NowPrinterInfo.getPrinterName() );//デフォルトプリンタ名を設定

		// psize gets the default dimensions. setPaperSize runs here with whatever entry
		// ChPaperSize shows after the refill, replacing psize unless that entry is the custom one,
		// and it runs again at the end.
		psize.fWidth = EfreetInit.getDefPaperWidth();
		psize.fHeight = EfreetInit.getDefPaperHeight();

		// Set default no edge flag.
		iRoleCutType = EfreetInit.getDefPaperRoleCut();
		// The radios and the no-edge box are set before setPaperSize, which reads both through
		// getNowPaperMargin.
		setPaperTypeState();
		setNoEdge(EfreetInit.getDefNoEdge());
		setNoEdgeState();

		setPaperSize();
		MarginClass nowPaperMargin = getNowPaperMargin();

		// Turns the size into a printable size by removing the margin in force; for example, 210
		// wide with a 10 mm margin width leaves 200.
		psize.fWidth  -= nowPaperMargin.getMarginWidth();
		psize.fHeight -= nowPaperMargin.getMarginHeight();

		sPaperName = EfreetInit.getDefPaperName();

		ChPaperSize.select( sPaperName );

		int otMiddleResoValueNum = EfreetInit.getOtMiddleResoNum();
		ChMiddleResolution.removeAll();

		for ( int i = 0; i < otMiddleResoValueNum; i++ ) {
			ChMiddleResolution.addItem( EfreetInit.getOtMiddleResoName( i ) );
		}
		// Middle resolution starts at the fourth entry. changeInkChoice, reached through
		// changeDpiChoice below, moves it to the entry nearest half the DPI.
		ChMiddleResolution.select( 3 );

		int otSmoothLvlNum = EfreetInit.getOtSmoothLevelNum();
		ChSmoothLevel.removeAll();
		for ( int i = 0; i < otSmoothLvlNum; i++ ) {
			ChSmoothLevel.addItem( EfreetInit.getOtSmoothLevel(i) );
		}
		// An unknown default level (index below 0) falls back to the first entry; the job type
		// below does the same.
		int iSmoothLevelIndex = EfreetInit.getOtSmoothLevelIndex( EfreetInit.getDefOtSmoothLevel() );
		if( iSmoothLevelIndex < 0 ) iSmoothLevelIndex = 0;
		ChSmoothLevel.select( iSmoothLevelIndex );

		int otJobTypeNum = EfreetInit.getOtJobTypeNum();
		ChJobType.removeAll();
		for ( int i = 0; i < otJobTypeNum; i++ ) {
			ChJobType.addItem( EfreetInit.getOtJobType(i) );
		}
		int iJobTypeIndex = EfreetInit.getOtJobTypeIndex( EfreetInit.getDefOtJobType() );
		if( iJobTypeIndex < 0 ) iJobTypeIndex = 0;
		ChJobType.select( iJobTypeIndex );

		// Starts the printer cascade: DPI list, then inks, media and tone, each based on the
		// selection above.
		changeDpiChoice();

		CorrectTable ct1;
		// When a default correction table exists, each level is selected from it and the next list
		// is refilled in order. Every list depends on the selection above it, so the order cannot
		// change.
		if( (ct1 = EfreetInit.getDefCorrect()) != null ){
			setPrinterDpi( ct1.getDpiH(), ct1.getDpiV() );
			changeInkChoice();
			setPrinterInk( ct1.getInkName() );
			changeMediaChoice();
			setPrinterMedia( ct1.getMediaName() );
			changeToneNumChoice();
			setToneReproduction( ct1.getBitPerPlane() );
		}

		// Scaling order is fixed: 0 and 1 clear bScaleMode, while 2 and 3 set it (see action and
		// setScalingID).
		ChScaling.removeAll();
		ChScaling.addItem( "しない" );
		ChScaling.addItem( "用紙に合わせる" );
		ChScaling.addItem( "カスタム" );
		ChScaling.addItem( "用紙中央印刷" );

		// ChPaperTray holds four entries, so the default tray is used as a position from 0 to 3.
		ChPaperTray.select( EfreetInit.getDefPaperTray() );

		// getPrintOptionFlag stores the selected position plus 1 as the print mode code. Position
		// 1 also clears and disables the crop mark box.
		ChPrintMode.removeAll();
		ChPrintMode.addItem( "印刷のみ" );
		ChPrintMode.addItem( "カッティングのみ" );
		ChPrintMode.addItem( "印刷＆カッティング" );

		// Runs again so the paper size is checked against the final printer, paper type and
		// selection.
		setPaperSize();
	}

	public String getColorRenderFile() { return ChColorRenderFile.getSelectedItem(); }
	public void setColorRenderFile(String str) { ChColorRenderFile.select( str ); }
	public int getCopyNum() { return iCopyNum; }
	/**
	 * Parses an integer with the NumberValue options shown; a failed parse falls back to 1 copy.
	 */
	public void setCopyNum(String str) {
		NumberValue tmp = new NumberValue();
		int ret = tmp.intValue(str, false, true,true,true);
		if( tmp.noError() ) { iCopyNum = ret; }
		else { iCopyNum = 1; }
	}

	/**
	 * Creates every component with a null layout manager and the default colors, but positions
	 * none of them; setVisible(true) does that. It also loads the default color settings, which
	 * sends a CGI request when the default ID differs from DefineClass.iSAVERDEFAULT.
	 */
	public DropPrintBox(	DefineClass DefClass,
							Image Logo,
							Image ColorEditOnImage,
							Image ColorEditOffImage,
							InitialClass Init			)
	{
		this.offImg = null;
		Def = DefClass;
		EfreetInit = Init;
		iNestingTime = 1;
		psize = new floatSize();
		DropLabelClass = new PrintLabelClass();
		iCopyNum = 1;
		iEdLineNum = 150;
		vCadList = new Vector();
		// With no layout manager, every component stays where setVisible places it with reshape.
		setLayout(null);
	    // Screen mode uses a small window that holds only the file maintenance controls.
	    if (EfreetInit.getIsScreen()) {
	        iSizeX = 500;
	        iSizeY = 140;
	    } else {
	        iSizeX = 570;
	        iSizeY = 625;
	    }
	    this.setSize(iSizeX, iSizeY);
		setFont(new Font(Def.DefFont.sFontName, Def.DefFont.iFontStyle, Def.DefFont.iFontSize));
		setBackground(Def.DefFont.BackGround);
		setForeground(Color.black);

		FolderListDlg = null;
		FolderDetailDlg = null;
		ShortNameDlg = null;
		NowPrinterInfo = null;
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
		dimLogoImage = new Dimension(Logo.getWidth(this),Logo.getHeight(this));
		// Image.getWidth and getHeight return -1 while the size is still unknown, hence the fixed
		// fallback.
		if (dimLogoImage.width < 0) dimLogoImage.width = 90;
		if (dimLogoImage.height < 0) dimLogoImage.height = 22;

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
		RaUniDirection = new Checkbox("単方向",RaPrintDirectionGroup,true);
		RaBiDirection = new Checkbox("双方向",RaPrintDirectionGroup,false);
		LaToneReproduction = new Label("多階調処理");
		RaToneReproductionGroup = new CheckboxGroup();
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
		// Tray order here is the index carried in the print option flag; setPrintOptionFlag
		// accepts only 0 to 3.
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
		// Both paper radios start unchecked; setPaperSize checks one once the printer's
		// capabilities are known.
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
		CbLayoutPrintOn = new Checkbox("レイアウト設定",LayoutPrint,false);
		CbLayoutPrintOff = new Checkbox("印刷出力",LayoutPrint,true);
		CbLayoutPrintOn.setFont(new Font(Def.DefFont.sFontName, Def.DefFont.iFontStyle, Def.DefFont.iFontSize+1));
		CbLayoutPrintOff.setFont(new Font(Def.DefFont.sFontName, Def.DefFont.iFontStyle, Def.DefFont.iFontSize+1));
		CbPreview = new Checkbox("プレビューを作成");
		add(CbLayoutPrintOn);
		add(CbLayoutPrintOff);
		add(CbPreview);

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

		// BuColorEditDel and BuInitDSMagic are created but not added here; setVisible adds them
		// only in screen mode.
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

		// Defaults for the 1-bit TIFF group: CbTOne off, and CbTKPrint plus all four plates on.
		// setVisible restores the same values on every show.
		CbOneBitTiff = new Checkbox("1Bit TIFF入力対応",false);
		LaMiddleResolution = new Label("中間解像度");
		LaLineNum = new Label("線数");
		LaSmoothLevel = new Label("平滑化レベル", Label.CENTER);
		LaUsePlate = new Label("入力版設定", Label.CENTER);
		LaJobType = new Label("ジョブタイプ", Label.CENTER);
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

		// Insets are cached now, but they can change once the frame is shown, so setVisible
		// refreshes them after its layout.
		WindowInsets = getInsets();

		DocColorRenderDefault = null;
		DocColorRender = new DocColorRenderClass(Init.getPrinterInfo(0), Init);
		// 既定の色調整IDが99999998以外ならCADファイルから読み込む
		if (Init.getDocColorDefaultID() != DefineClass.iSAVERDEFAULT)
		{
			DocColorRenderDefault = readCADFile(Init.getDocColorDefaultID());
			if (DocColorRenderDefault != null) DocColorRenderDefault.EfreetInit = Init;
		}
		// This fallback builds a fresh default from printer entry 0 and initialises it. It is used
		// whenever the ID branch above was not taken or the file could not be read.
		if (DocColorRenderDefault == null)
		{
			DocColorRenderDefault = new DocColorRenderClass(Init.getPrinterInfo(0), Init);
			DocColorRenderDefault.setInitialize(Init);
		}
		// In screen mode the default keeps only the color step adjustment. showDocColorEditDlg
		// applies the same switches to every file it loads.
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

    /**
     * Delegates to update so that both paths draw through the off-screen image.
     */
    public void paint(Graphics graphics) {
        update(graphics);
    }

    /**
     * Layout-setting mode keeps the mode radios and preview enabled and disables every print-only
     * control. Unlike printComponent, it does not call setUpdateDisplay.
     */
    public void layoutComponent() {
        CbLayoutPrintOn.setEnabled(true);
        CbLayoutPrintOff.setEnabled(true);
        CbPreview.setEnabled(true);

        /* 設定確認グループでの選択 */
        ChPrinterName.setEnabled(false);
        ChDpi.setEnabled(false);
        ChInk.setEnabled(false);
        ChMedia.setEnabled(false);
        ChPaperSize.setEnabled(false);

        ChPaperUnit.setEnabled(false);
        EdPaperWidth2.setEnabled(false);
        EdPaperHeight2.setEnabled(false);

        /* 出力プロパティグループ */
        ChScaling.setEnabled(false);
        EdScale.setEnabled(false);
        ChScreenType.setEnabled(false);

        EdCopyNum.setEnabled(false);

        EdNestingTime.setEnabled(false);
        ChRotate.setEnabled(false);

        /* 画像の移動グループ */
        CbTrimming.setEnabled(false);
        EdTrimWidth.setEnabled(false);
        EdTrimHeight.setEnabled(false);
        EdTrimX.setEnabled(false);
        EdTrimY.setEnabled(false);
        CbNesting.setEnabled(false);

        /* オペレータグループ */
        RaToneTwo.setEnabled(false);
        RaToneFour.setEnabled(false);
        RaUniDirection.setEnabled(false);
        CbNoEdge.setEnabled(false);
        ChPaperTray.setEnabled(false);
        RaBiDirection.setEnabled(false);

        ChPrintMode.setEnabled(false);
        CbCropMark.setEnabled(false);
        CbLeftCuttingData.setEnabled(false);
        RaRolePaper.setEnabled(false);
        RaCutPaper.setEnabled(false);

        /* ピクセルグループ */
        CbErrorDiffusion.setEnabled(false);
        CbScreenType.setEnabled(false);
        ChPrintQuality.setEnabled(false);
        CbMirrorPrint.setEnabled(false);
        CbOverPrint.setEnabled(false);
        CbFrameLine.setEnabled(false);
        CbFrameMark.setEnabled(false);
        ChSmoothing.setEnabled(false);
        ChErrorDiffusion.setEnabled(false);
        ChOPIPrint.setEnabled(false);

        /* 文字列貼り付け項目の設定 */
        CbThumbNail.setEnabled(false);
        CbNailUp.setEnabled(false);
        CbNailDown.setEnabled(false);
        CbDocument.setEnabled(false);
        CbDocUp.setEnabled(false);
        CbDocDown.setEnabled(false);
        BuPasteDocName.setEnabled(false);
        CbTextPaste.setEnabled(false);
        CbTextUp.setEnabled(false);
        CbTextDown.setEnabled(false);
        CbTextDate.setEnabled(false);
        CbTextDocName.setEnabled(false);
        CbTextTime.setEnabled(false);
        EdPasteStr.setEnabled(false);

        /* 色調整グループ */
        ChColorRender.setEnabled(false);
        ChColorRenderFile.setEnabled(false);
        BuColorEditNew.setEnabled(false);
        BuColorEdit.setEnabled(false);

        /* 1ビットTIFFグループ */
        CbOneBitTiff.setEnabled(false);
        ChMiddleResolution.setEnabled(false);
        ChSmoothLevel.setEnabled(false);
        ChJobType.setEnabled(false);
        EdLineNum.setEnabled(false);
        CbTOne.setEnabled(false);
        CbTKPrint.setEnabled(false);
        CbUseCyanPlate.setEnabled(false);
        CbUseMagentaPlate.setEnabled(false);
        CbUseYellowPlate.setEnabled(false);
        CbUseBlackPlate.setEnabled(false);
    }

    /**
     * Print mode enables the print controls, then narrows them by dependency: custom paper, the
     * printer's paper types, halftoning method, color file mode, paste flags and 1-bit TIFF. It
     * finishes with setUpdateDisplay, which reapplies several of the same rules.
     */
    public void printComponent() {
        CbLayoutPrintOn.setEnabled(true);
        CbLayoutPrintOff.setEnabled(true);
        CbPreview.setEnabled(false);

        /* 設定確認グループでの選択 */
        ChPrinterName.setEnabled(true);
        ChDpi.setEnabled(true);
        ChInk.setEnabled(true);
        ChMedia.setEnabled(true);
        ChPaperSize.setEnabled(true);

        ChPaperUnit.setEnabled(true);

        String PaperSize = ChPaperSize.getSelectedItem();
        // The total-size fields are enabled only for the custom entry, the same rule as in
        // setPaperSize.
        EdPaperWidth2.setEnabled(PaperSize.compareTo("カスタム") == 0 ? true : false);
        EdPaperHeight2.setEnabled(PaperSize.compareTo("カスタム") == 0 ? true : false);

        /* 出力プロパティグループ */
        ChScaling.setEnabled(true);
        EdScale.setEnabled(true);
        // Tone radios and the visibility of the no-edge and direction controls depend on the
        // current DPI, ink and media.
        changeToneNumChoice();

        /* オペレータグループ */
        RaUniDirection.setEnabled(true);
        CbNoEdge.setEnabled(true);
        RaBiDirection.setEnabled(true);
        ChPaperTray.setEnabled(true);
        ChPrintMode.setEnabled(true);
        // Crop mark is disabled and cleared for the second print mode and enabled for any other.
        if (ChPrintMode.getSelectedIndex() == 1) {
            CbCropMark.setEnabled(false);
            CbCropMark.setState(false);
        } else
            CbCropMark.setEnabled(true);
        CbLeftCuttingData.setEnabled(true);
        RaRolePaper.setEnabled(NowPrinterInfo.getBoolRolePaper());
        RaCutPaper.setEnabled(NowPrinterInfo.getBoolCutPaper());

        /* ピクセルグループ */
        CbErrorDiffusion.setEnabled(true);
        CbScreenType.setEnabled(true);
        // Error diffusion and screen type are exclusive: the choice for the unchecked one is
        // disabled, and with layout print on both choices are disabled.
        if (CbErrorDiffusion.getState() == true) {
            ChScreenType.setEnabled(false);
            if (CbLayoutPrintOn.getState()) {
                ChErrorDiffusion.setEnabled(false);
            } else {
                ChErrorDiffusion.setEnabled(true);
            }
        } else if (CbErrorDiffusion.getState() == false) {
            ChErrorDiffusion.setEnabled(false);
            if (CbLayoutPrintOn.getState()) {
                ChScreenType.setEnabled(false);
            } else {
                ChScreenType.setEnabled(true);
            }
        }
        CbOverPrint.setEnabled(true);
        ChPrintQuality.setEnabled(true);
        CbMirrorPrint.setEnabled(true);
        CbFrameLine.setEnabled(true);
        CbFrameMark.setEnabled(true);

        /* 傾き補正グループ */
        ChRotate.setEnabled(true);

        /* 印刷部数グループ */
        EdCopyNum.setEnabled(true);

        /* 画像の移動グループ */
        ChSmoothing.setEnabled(true);
        CbTrimming.setEnabled(true);
        EdTrimWidth.setEnabled(true);
        EdTrimHeight.setEnabled(true);
        EdTrimX.setEnabled(true);
        EdTrimY.setEnabled(true);
        EdNestingTime.setEnabled(true);
        CbNesting.setEnabled(true);

        /* 色調整グループ */
        ChColorRender.setEnabled(true);
        BuColorEditNew.setEnabled(true);
        // The file choice and edit button are enabled in file-priority mode or in screen mode, but
        // only when at least one file exists. With zero files they keep their previous state.
        if (ChColorRender.getSelectedItem().compareTo("色調整ファイル優先") == 0 || EfreetInit.getIsScreen()) {
            if (ChColorRenderFile.getItemCount() >= 1) {
                ChColorRenderFile.setEnabled(true);
                BuColorEdit.setEnabled(true);
            }
        } else {
            ChColorRenderFile.setEnabled(false);
            BuColorEdit.setEnabled(false);
        }

        /* 重複グループ */
        ChOPIPrint.setEnabled(true);

        /* 文字列貼り付け項目の設定 */
        CbThumbNail.setEnabled(true);
        CbDocument.setEnabled(true);
        CbTextPaste.setEnabled(true);
        if (DropLabelClass.getBoolThumbNail() == true) {
            CbNailUp.setEnabled(true);
            CbNailDown.setEnabled(true);
        } else {
            CbNailUp.setEnabled(false);
            CbNailDown.setEnabled(false);
        }
        if (DropLabelClass.getBoolDocument() == true) {
            CbDocUp.setEnabled(true);
            CbDocDown.setEnabled(true);
            BuPasteDocName.setEnabled(true);
        } else {
            CbDocUp.setEnabled(false);
            CbDocDown.setEnabled(false);
            BuPasteDocName.setEnabled(false);
        }
        if (DropLabelClass.getBoolText() == true) {
            CbTextDate.setEnabled(true);
            CbTextUp.setEnabled(true);
            CbTextDown.setEnabled(true);
            CbTextDocName.setEnabled(true);
            CbTextTime.setEnabled(true);
            EdPasteStr.setEnabled(true);
        } else {
            CbTextDate.setEnabled(false);
            CbTextUp.setEnabled(false);
            CbTextDown.setEnabled(false);
            CbTextDocName.setEnabled(false);
            CbTextTime.setEnabled(false);
            EdPasteStr.setEnabled(false);
        }
        
        /* 1bitTIFFグループ */
        CbOneBitTiff.setEnabled(true);
        // When 1-bit TIFF is off, these dependents are not touched here; setUpdateDisplay below
        // disables them.
        if (CbOneBitTiff.getState()) {
            ChMiddleResolution.setEnabled(true);
            ChSmoothLevel.setEnabled(true);
            ChJobType.setEnabled(true);
            EdLineNum.setEnabled(true);
            CbUseCyanPlate.setEnabled(!CbTOne.getState()); 
            CbUseMagentaPlate.setEnabled(!CbTOne.getState()); 
            CbUseYellowPlate.setEnabled(!CbTOne.getState()); 
            CbUseBlackPlate.setEnabled(!CbTOne.getState()); 
            // setUpdateDisplay overrides this and enables CbTOne whenever CbOneBitTiff is on.
            CbTOne.setEnabled(CbTOne.getState());
        }

        setUpdateDisplay();
    }


	/**
	 * Each show does a full reset: it rebuilds the lists, restores every control to its default,
	 * reloads the color file list and runs printComponent. It then shows the frame and only
	 * afterwards positions components, using insets read after showing. Hiding just delegates to
	 * the superclass.
	 */
	synchronized public void setVisible(boolean vis)
	{
		if(vis)
		{
			if	(bFirstShow)
			{
				bFirstShow = false;
				ChRotate.removeAll() ;
				for(int iCounter=0; iCounter<Def.RotateVector.size(); iCounter++)
				{
					ChRotate.addItem((String)Def.RotateVector.elementAt(iCounter));
				}
			}

			// The lists are rebuilt first, because the resets below select positions in the
			// refilled lists.
			InitDropPrintBox();

			// screen mode: only the file maintenance controls stay visible
			if	(EfreetInit.getIsScreen())
			{
				LaUsePlate.setVisible(false);
				CbUseCyanPlate.setVisible(false);
				CbUseMagentaPlate.setVisible(false);
				CbUseBlackPlate.setVisible(false);
				CbUseYellowPlate.setVisible(false);
				LaJobType.setVisible(false);
				ChJobType.setVisible(false);
				CbTKPrint.setVisible(false);
				CbTOne.setVisible(false);
				EdLineNum.setVisible(false);
				LaLineNum.setVisible(false);
				ChSmoothLevel.setVisible(false);
				LaSmoothLevel.setVisible(false);
				ChMiddleResolution.setVisible(false);
				LaMiddleResolution.setVisible(false);
				CbOneBitTiff.setVisible(false);
				LaPaperGroupType.setVisible(false);
				RaCutPaper.setVisible(false);
				RaRolePaper.setVisible(false);
				CbLeftCuttingData.setVisible(false);
				CbCropMark.setVisible(false);
				ChPrintMode.setVisible(false);
				LaPrintMode.setVisible(false);
				LaPaperTray.setVisible(false);
				ChPaperTray.setVisible(false);
				RaToneFour.setVisible(false);
				RaToneTwo.setVisible(false);
				LaToneReproduction.setVisible(false);
				RaBiDirection.setVisible(false);
				CbNoEdge.setVisible(false);
				RaUniDirection.setVisible(false);
				LaPrintDirection2.setVisible(false);
				LaPrintDirection.setVisible(false);
				LaPasteStr.setVisible(false);
				EdPasteStr.setVisible(false);
				CbTextTime.setVisible(false);
				CbTextDocName.setVisible(false);
				CbTextDate.setVisible(false);
				LaTextForm.setVisible(false);
				LaTextPaste.setVisible(false);
				BuPasteDocName.setVisible(false);
				LaPasteDocName2.setVisible(false);
				LaPasteDocName.setVisible(false);
				CbOverPrint.setVisible(false);
				LaNailPaste.setVisible(false);
				CbTextDown.setVisible(false);
				CbTextUp.setVisible(false);
				CbDocDown.setVisible(false);
				CbDocUp.setVisible(false);
				CbNailDown.setVisible(false);
				CbNailUp.setVisible(false);
				CbTextPaste.setVisible(false);
				CbDocument.setVisible(false);
				CbThumbNail.setVisible(false);
				ChOPIPrint.setVisible(false);
				LaOPIPrint.setVisible(false);
				ChErrorDiffusion.setVisible(false);
				ChScreenType.setVisible(false);
				ChSmoothing.setVisible(false);
				LaSmoothing.setVisible(false);
				LaCopyNum2.setVisible(false);
				EdCopyNum.setVisible(false);
				LaCopyNum.setVisible(false);
				ChRotate.setVisible(false);
				EdNestingTime.setVisible(false);
				LaNestingTime2.setVisible(false);
				LaNestingTime.setVisible(false);
				CbNesting.setVisible(false);
				CbFrameMark.setVisible(false);
				CbFrameLine.setVisible(false);
				CbMirrorPrint.setVisible(false);
				ChPrintQuality.setVisible(false);
				LaPrintQuality.setVisible(false);
				CbScreenType.setVisible(false);
				CbErrorDiffusion.setVisible(false);
				
				LaTrimYUnit.setVisible(false);
				EdTrimY.setVisible(false);
				LaTrimXUnit.setVisible(false);
				EdTrimX.setVisible(false);
				LaTrimOffset.setVisible(false);
				LaTrimOrigin.setVisible(false);
				EdTrimHeight.setVisible(false);
				LaTrimHeight.setVisible(false);
				EdTrimWidth.setVisible(false);
				LaTrimWidth.setVisible(false);

				CbTrimming.setVisible(false);
				
				
				LaScaleUnit.setVisible(false);
				LaScale.setVisible(false);
				EdScale.setVisible(false);
				ChScaling.setVisible(false);
				LaScaling.setVisible(false);
				CbPreview.setVisible(false);
				CbLayoutPrintOff.setVisible(false);
				CbLayoutPrintOn.setVisible(false);
				EdPaperHeight2.setVisible(false);
				EdPaperWidth2.setVisible(false);
				LaPaperWidthUnit2.setVisible(false);
				LaPaperHeightUnit2.setVisible(false);
				LaPaperHeight2.setVisible(false);
				LaPaperWidth2.setVisible(false);
				LaRealPaperSize.setVisible(false);
				LaPrintableSize.setVisible(false);
				EdPaperHeight.setVisible(false);
				EdPaperWidth.setVisible(false);
				LaPaperHeightUnit.setVisible(false);
				LaPaperWidthUnit.setVisible(false);
				LaPaperHeight.setVisible(false);
				LaPaperWidth.setVisible(false);
				ChPaperUnit.setVisible(false);
				LaPaperUnit.setVisible(false);
				ChPaperSize.setVisible(false);
				LaPaperSize.setVisible(false);
				ChMedia.setVisible(false);
				LaMedia.setVisible(false);
				ChInk.setVisible(false);
				LaInk.setVisible(false);
				ChDpi.setVisible(false);
				LaPrinterDpiUnit.setVisible(false);
				LaPrinterDpi.setVisible(false);
				LaMaxPaperValue.setVisible(false);
				LaMaxPaper.setVisible(false);
				ChPrinterName.setVisible(false);
				BuMake.setVisible(false);
				BuList.setVisible(false);

				ChColorRender.setVisible(false);
				LaColorRender.setVisible(false);
				
				// The file maintenance controls are enabled directly, and the two maintenance
				// buttons are added to the frame only in this mode.
				ChColorRenderFile.setEnabled(true);
				BuColorEdit.setEnabled(true);
				BuColorEditNew.setEnabled(true);
				add(BuColorEditDel);
				add(BuInitDSMagic);
				LaPrinterName.setText("ファイルメンテナンス");
				DropFolderTitle.setText("管理ツール");
			}

			// These defaults apply on every show: print mode, millimetres, preview on, no scaling
			// at 100 percent, and error diffusion with the first screen type. Mirror, overprint,
			// frame and nesting are off, print mode is at position 2, and there are no crop marks.
			CbLayoutPrintOff.setState(true);
			ChPaperUnit.select(0);
			CbPreview.setState(true);
			ChScaling.select(0);
			fPrintScale = 100.0F;
			bScaleMode = false;
			EdScale.setText("");


			CbErrorDiffusion.setState(true);
			CbScreenType.setState(false);
			ChScreenType.select(0);
			ChScreenType.setEnabled(false);
			ChPrintQuality.select(0);
			
			CbMirrorPrint.setState(false);
			
			CbOverPrint.setState(false);

			CbFrameLine.setState(false);
			CbFrameMark.setState(false);

			
			EdCopyNum.setText("");
			
			EdNestingTime.setText("");

			// The text shows 150 to match iEdLineNum, which is reset just below.
			EdLineNum.setText("150");


			ChPrintMode.select(2);
			CbCropMark.setState(false);
			CbLeftCuttingData.setState(false);
			ChRotate.select(0);

			CbNesting.setState(false);

			ChSmoothing.select(0);
			ChErrorDiffusion.select(0);
			ChOPIPrint.select(0);

			iCopyNum = 1;
			iNestingTime = 1;
			iEdLineNum = 150;

			// Paste settings are cleared before printComponent reads them.
			DropLabelClass.initParam();

			// The color file list has to be loaded before printComponent, which checks
			// ChColorRenderFile's item count.
			reloadCadFileList();
			printComponent();
			
			// These 1-bit TIFF and trim resets come after printComponent, so setUpdateDisplay runs
			// once more to apply their enable rules.
			CbOneBitTiff.setState(false);

			CbTOne.setState(false);
			CbTKPrint.setState(true);

			CbUseCyanPlate.setState(true);
			CbUseMagentaPlate.setState(true);
			CbUseYellowPlate.setState(true);
			CbUseBlackPlate.setState(true);

			CbTrimming.setState(false);
			setUpdateDisplay();


			// The frame is shown before the layout, so the getInsets call below reflects the real
			// decorations.
			super.setVisible(true);


			Dimension	dim;

			Insets		ins = getInsets();

			int	iMargin = 10;
			int	iLabelMargin = 7;

			int	iLabelSize = 20;
			int	iLabelWidth = 200;
			int	iObjectSize = 20;

			int	iPosX, iPosY;

			// Layout works top-down with the running values iPosX and iPosY. For example, left
			// inset 4 and top inset 30 start the title at (24, 40).
			iPosX = iMargin*2 + ins.left;
			iPosY = iMargin + ins.top;
			
			if	(!EfreetInit.getIsScreen())
			{
				DropFolderTitle.reshape(iPosX, iPosY, iLabelWidth, iLabelSize);
				CbPreview.reshape(iPosX + iLabelWidth + iMargin, iPosY, 130, iLabelSize);
			}
			// The mode radios share a row 27 pixels below the title (iObjectSize 20 plus
			// iLabelMargin 7), indented a further 20 pixels.
			iLabelWidth = 130;

			iPosX = iPosX + iMargin*2;
			iPosY = iPosY + iObjectSize + iLabelMargin;	
			CbLayoutPrintOff.reshape(iPosX, iPosY,	iLabelWidth, iObjectSize);
			CbLayoutPrintOn.reshape((iPosX + iLabelWidth + iMargin*4), iPosY, iLabelWidth, iObjectSize);

			dim = dimLogoImage;
			// The logo is right-aligned; for example, width 90 with iSizeX 570 and right inset 4
			// gives x = 570-90-10-5-4 = 461.
			iPosX = iSizeX - dim.width - iMargin - 5 - ins.right;
			iPosY = 5 + ins.top;
			LogoImage.reshape(iPosX, iPosY, dim.width, dim.height);

			iPosY = iPosY + dim.height + 6;

			dim = new Dimension(50, 20);


			// The unit choice sits under the logo, at the logo's x minus 20, with its 50-pixel
			// label just left of it.
			LaPaperUnit.reshape((iPosX-iMargin*2-dim.width), iPosY, dim.width, dim.height);
			ChPaperUnit.reshape((iPosX-iMargin*2), iPosY, 125, 20);



			int	iLeftWidth = 100;
			int	iLeftX = iMargin + 5 + ins.left;

			// printer rows start below the paper unit choice
			iPosY = iPosY + iObjectSize + iMargin - 2;

			iPosX = iLeftX;
			// In screen mode the printer label becomes a heading placed further down, so it is
			// skipped here.
			if	(!EfreetInit.getIsScreen())
			{
				LaPrinterName.reshape(iPosX, iPosY, 95, iObjectSize);
			}
			iPosX += 95 + 5;
			dim = new Dimension(190, iObjectSize);				
			ChPrinterName.reshape(iPosX, iPosY, dim.width, dim.height);

			iPosX += dim.width + (iMargin *2 +5);
			dim = new Dimension(55, iObjectSize);
			LaPrinterDpi.reshape(iPosX, iPosY, dim.width, dim.height);
			iPosX += dim.width + 5;

			dim = new Dimension(90, iObjectSize);
			ChDpi.reshape(iPosX, iPosY, dim.width, dim.height);
			iPosX += dim.width + 3;
			LaPrinterDpiUnit.reshape(iPosX, iPosY, 28, iObjectSize);


			// Each following row is 24 pixels lower: 20 high plus a 4-pixel gap.
			iPosY += iObjectSize + 4;
			iPosX = iLeftX;
			dim = new Dimension(95, iObjectSize);
			LaMaxPaper.reshape(iPosX, iPosY, dim.width, dim.height);
			iPosX += dim.width + iMargin/2;



			dim = new Dimension(250, iObjectSize);
			LaMaxPaperValue.reshape(iPosX, iPosY, dim.width, dim.height);
			iPosX += dim.width + iMargin;

			dim = new Dimension(80, iObjectSize);
			LaCopyNum.reshape(iPosX, iPosY, dim.width, dim.height);
			iPosX += dim.width + iMargin/2;	

			dim = new Dimension(30, iObjectSize);
			EdCopyNum.reshape(iPosX, iPosY, dim.width, dim.height);
			iPosX += dim.width + iMargin - 6;	

			dim = new Dimension(20, iObjectSize);
			LaCopyNum2.reshape(iPosX, iPosY, dim.width, dim.height);


			iPosY += iObjectSize + 4;
			iPosX = iLeftX;
			dim = new Dimension(95, iObjectSize);
			LaInk.reshape(iPosX, iPosY, dim.width, dim.height);
			iPosX += dim.width + iMargin/2;

			dim = new Dimension(250, iObjectSize);
			ChInk.reshape(iPosX, iPosY, dim.width, dim.height);
			iPosX += dim.width + iMargin;

			dim = new Dimension(80, iObjectSize);				
			LaPaperTray.reshape(iPosX, iPosY, dim.width, dim.height);
			// Tray and print-mode controls occupy the same spot. changeDpiChoice decides which of
			// them are visible from the printer's capabilities.
			LaPrintMode.reshape(iPosX-2, iPosY, dim.width - 5, dim.height);
			iPosX += dim.width;

			

			dim = new Dimension(90, iObjectSize);				
			ChPaperTray.reshape(iPosX, iPosY, dim.width, dim.height);
			ChPrintMode.reshape(iPosX - 7, iPosY, dim.width + 20, dim.height);

			iPosY += iObjectSize + 4;
			iPosX = iLeftX;
			dim = new Dimension(95, iObjectSize);
			LaMedia.reshape(iPosX, iPosY, dim.width, dim.height);
			iPosX += dim.width + iMargin/2;

			dim = new Dimension(250, iObjectSize);
			ChMedia.reshape(iPosX, iPosY, dim.width, dim.height);
			iPosX += dim.width + iMargin;
			// CbNoEdge and CbLeftCuttingData overlap in the same way.
			CbNoEdge.reshape(iPosX, iPosY, 100, dim.height);
			CbLeftCuttingData.reshape(iPosX, iPosY, 170, dim.height);

			iPosY += iObjectSize  + 5;
			int LableOriginX, LableOriginY;
			iPosX = iLeftX;
			LableOriginX = iPosX;
			LableOriginY = iPosY;
			dim = new Dimension(95, iObjectSize);

			LaPaperGroupType.reshape(iPosX, LableOriginY,	dim.width, dim.height);
			LableOriginX += dim.width + iMargin/2;
			dim = new Dimension(70, iObjectSize);
			RaRolePaper.reshape(LableOriginX, LableOriginY, dim.width, dim.height);

			LableOriginX += dim.width + iMargin/2;
			dim = new Dimension(180, iObjectSize);
			RaCutPaper.reshape(LableOriginX, LableOriginY, dim.width, dim.height);
			
			LableOriginX += dim.width + iMargin/2;
			dim = new Dimension(150, iObjectSize);
			CbCropMark.reshape(LableOriginX, LableOriginY, dim.width, dim.height);
			

			iPosY += iObjectSize  + 5;
			iPosX = iLeftX;
			LableOriginX = iPosX;
			LableOriginY = iPosY;
			dim = new Dimension(95, iObjectSize);
			LaPrintDirection.reshape(LableOriginX, LableOriginY, dim.width, dim.height);

			LableOriginX += dim.width + iMargin/2;
			dim = new Dimension(70, iObjectSize);
			// LaPrintDirection2 overlays both direction radios; changeToneNumChoice shows either
			// the label or the radios.
			LaPrintDirection2.reshape(LableOriginX, LableOriginY, dim.width*2+20, dim.height);
			RaUniDirection.reshape(LableOriginX, LableOriginY, dim.width, dim.height);

			LableOriginX += dim.width + iMargin/2;
			dim = new Dimension(70, iObjectSize);
			RaBiDirection.reshape(LableOriginX, LableOriginY, dim.width, dim.height);

			LableOriginX += dim.width + iMargin*4 + 5;
			dim = new Dimension(130, iObjectSize);
			LaToneReproduction.reshape(LableOriginX, LableOriginY, dim.width, dim.height);

			LableOriginX += dim.width + iMargin/2;
			dim = new Dimension(35, iObjectSize);
			RaToneFour.reshape(LableOriginX, LableOriginY, dim.width, dim.height);

			LableOriginX += dim.width + iMargin/2;
			RaToneTwo.reshape(LableOriginX, LableOriginY, dim.width, dim.height);


			// The paper block starts 35 pixels further down. iPaperSizeY is kept so the scaling
			// column on the right starts at the same height.
			iPosY += iObjectSize + 15;
			int iPaperSizeY = iPosY;
			iPosX = iLeftX - 4;
			dim = new Dimension(90, iLabelSize);
			LaPaperSize.reshape(iPosX, iPosY, dim.width, dim.height);

			dim = new Dimension(200, iObjectSize);
			ChPaperSize.reshape(iPosX + 90 + iMargin/2, iPosY, dim.width, dim.height);

			iPosY += iObjectSize + 2;
			dim = new Dimension(90, iObjectSize);
			LaRealPaperSize.reshape(iPosX, iPosY, dim.width, dim.height);
			iPosX += dim.width+1;
			dim = new Dimension(19, iObjectSize);
			LaPaperWidth2.reshape(iPosX, iPosY, dim.width, dim.height);
			iPosX += dim.width;
			dim = new Dimension(65, iObjectSize);
			EdPaperWidth2.reshape(iPosX, iPosY, dim.width, dim.height);
			iPosX += dim.width;
			dim = new Dimension(38, iObjectSize);
			LaPaperWidthUnit2.reshape(iPosX, iPosY, dim.width, dim.height);
			iPosX += dim.width+2;
			dim = new Dimension(30, iObjectSize);
			LaPaperHeight2.reshape(iPosX, iPosY, dim.width, dim.height);
			iPosX += dim.width;
			dim = new Dimension(65, iObjectSize);
			EdPaperHeight2.reshape(iPosX, iPosY, dim.width, dim.height);
			iPosX += dim.width;
			dim = new Dimension(38, iObjectSize);
			LaPaperHeightUnit2.reshape(iPosX, iPosY, dim.width, dim.height);

			iPosY += iObjectSize + 2;
			iPosX = iLeftX - 4;
			dim = new Dimension(90, iObjectSize);
			LaPrintableSize.reshape(iPosX, iPosY, dim.width, dim.height);
			iPosX += dim.width+1;
			dim = new Dimension(19, iObjectSize);
			LaPaperWidth.reshape(iPosX, iPosY, dim.width, dim.height);
			iPosX += dim.width;
			dim = new Dimension(65, iObjectSize);
			EdPaperWidth.reshape(iPosX, iPosY, dim.width, dim.height);
			iPosX += dim.width;
			dim = new Dimension(38, iObjectSize);
			LaPaperWidthUnit.reshape(iPosX, iPosY, dim.width, dim.height);

			iPosX += dim.width+2;
			dim = new Dimension(30, iObjectSize);
			LaPaperHeight.reshape(iPosX, iPosY, dim.width, dim.height);

			iPosX += dim.width;
			dim = new Dimension(65,	iObjectSize);
			EdPaperHeight.reshape(iPosX, iPosY, dim.width, dim.height);
			iPosX += dim.width;
			dim = new Dimension(38, iObjectSize);
			LaPaperHeightUnit.reshape(iPosX, iPosY, dim.width, dim.height);


			// The right column's x comes from a fixed 360-pixel left block: iLeftX-10 + 360 + 5 +
			// the left inset.
			int iFrameX = iLeftX - 10;
			int iAllWidth = 360;
			iPosX = iFrameX + iAllWidth + 5 + ins.left;
			iPosY = iPaperSizeY;

			iLabelWidth = 85;
			iPosX += 2;
			dim = new Dimension(iLabelWidth, iLabelSize);
			LaScaling.reshape(iPosX, iPosY, dim.width, dim.height);

			iPosY += iLabelSize + 2;
			iPosX += 20;
			dim = new Dimension(iLeftWidth+40, iObjectSize);
			ChScaling.reshape(iPosX, iPosY, dim.width, dim.height);

			iPosY += iObjectSize + 2;
			iPosX = iFrameX + iAllWidth + 5 + iMargin*2 + ins.left;
			iLabelWidth = 60;
			dim = new Dimension(iLabelWidth, iLabelSize);
			LaScale.reshape(iPosX, iPosY, dim.width, dim.height);
			iPosX += dim.width;

			dim = new Dimension(70, iObjectSize);
			EdScale.reshape(iPosX, iPosY, dim.width, dim.height);
			
			iPosX += dim.width;
			LaScaleUnit.reshape(iPosX, iPosY, 30, iObjectSize);


			// iOptionTop is the shared top of the option columns. Halftoning sits at iLeftX-4,
			// quality labels at iLeftX+175, their choices 80 pixels further right, and trimming
			// 140 pixels beyond those.
			iPosY += iObjectSize + 9;
			int		iOptionTop = iPosY;
			int		iPreviewWidth = 160;

			CbErrorDiffusion.reshape(iLeftX-4, iPosY, iPreviewWidth, iLabelSize);
			iPosY += iLabelSize + 1;
			ChErrorDiffusion.reshape(iLeftX-4, iPosY, iPreviewWidth, iLabelSize);
			iPosY += iLabelSize + 2;
			CbScreenType.reshape(iLeftX-4, iPosY, iPreviewWidth+15, iLabelSize);
			iPosY += iLabelSize + 1;
			ChScreenType.reshape(iLeftX-4, iPosY, iPreviewWidth, iLabelSize);
			CbOverPrint.reshape(iLeftX, iPosY + 1 + iLabelSize,  iPreviewWidth, iLabelSize);

			iLeftWidth = 70;
			int		LabelX = iLeftX + 175;
			iPosY = iOptionTop;
			LaPrintQuality.reshape(LabelX, iPosY, iLeftWidth, iLabelSize);
			iPosY += iLabelSize + 1;
			LaSmoothing.reshape(LabelX, iPosY, iLeftWidth, iLabelSize);
			iPosY += iLabelSize + 2;
			LaOPIPrint.reshape(LabelX, iPosY, iLeftWidth, iLabelSize);
			iPosY += iLabelSize + 1;
			CbNesting.reshape(LabelX, iPosY, iLeftWidth+60, iLabelSize);
			LaNestingTime.reshape(LabelX, iPosY + iLabelSize + 1, iLeftWidth+100, iLabelSize);

			int		ChoiceX = LabelX + iLeftWidth + 10;
			int		ChoiceWidth = 130;
			iPosY = iOptionTop;
			ChPrintQuality.reshape(ChoiceX, iPosY, ChoiceWidth, iLabelSize);
			iPosY += iLabelSize + 1;
			ChSmoothing.reshape(ChoiceX, iPosY, ChoiceWidth, iLabelSize);
			iPosY += iLabelSize + 2;
			ChOPIPrint.reshape(ChoiceX, iPosY, ChoiceWidth, iLabelSize);
			// Skips two rows so the nesting time field lines up with LaNestingTime, which sits
			// below CbNesting.
			iPosY += (iLabelSize + 1) * 2;
			EdNestingTime.reshape(ChoiceX + 100, iPosY, 40, iLabelSize);

			LaNestingTime2.reshape(ChoiceX + 140, iPosY, 20, iLabelSize);

			int		iTrimX = ChoiceX + ChoiceWidth + 10;
			iPosY = iOptionTop;
			CbTrimming.reshape(iTrimX, iPosY, 110, iLabelSize);

			iPosY += iLabelSize + 1;
			iPosX = iTrimX;
			LaTrimOrigin.reshape(iPosX, iPosY, 40, iLabelSize);
			iPosX += 40;
			EdTrimX.reshape(iPosX, iPosY, 45, iLabelSize);
			iPosX += 45;
			LaTrimOffset.reshape(iPosX, iPosY, 10, iLabelSize);
			EdTrimY.reshape(iPosX + 10, iPosY, 45, iLabelSize);

			iPosY += iLabelSize + 1;
			iPosX = iTrimX + 10;
			LaTrimWidth.reshape(iPosX, iPosY, 40, iLabelSize);
			iPosX += 40;
			EdTrimWidth.reshape(iPosX, iPosY, 45, iLabelSize);
			LaTrimXUnit.reshape(iPosX + 45, iPosY, 35, iLabelSize);
		
			iPosY += iLabelSize + 1;
			iPosX = iTrimX + 10;
			LaTrimHeight.reshape(iPosX, iPosY, 40, iLabelSize);
			iPosX += 40;
			EdTrimHeight.reshape(iPosX, iPosY, 45, iLabelSize);
			LaTrimYUnit.reshape(iPosX + 45, iPosY, 35, iLabelSize);
			

			// The color row starts 51 pixels below the top of the last trim row (21 + 20 + 10).
			int		LabelY = iPosY + (iLabelSize + 1) + iLabelSize + iLabelSize/2;

			iPosX = iLeftX;

			dim = new Dimension(75, iObjectSize);
			LaColorRender.reshape(iPosX, LabelY, dim.width, dim.height);
			iPosX += dim.width + 5;
			dim = new Dimension(130, iObjectSize);
			ChColorRender.reshape(iPosX, LabelY, dim.width, dim.height);

			// Screen mode stacks the title, the color file controls, the printer label (now a
			// heading) and the two bottom buttons in a compact column. Otherwise the file choice
			// and two narrow buttons follow the color method choice on the same row.
			if	(EfreetInit.getIsScreen())
			{
				int		iTC = 5 + ins.top;
				int		iLeft3 = iLeftX + ins.left;
				iLabelWidth = 95;
				dim = new Dimension(iLabelWidth, iLabelSize);
				DropFolderTitle.reshape(iLeft3, iTC, dim.width, dim.height);	

				iTC += iObjectSize+5;
				LaColorRenderFile.reshape(iLeft3, iTC, dim.width, dim.height);

				iTC += iObjectSize+5;

				iLeft3 = iLeftX + ins.left + 30;
				dim = new Dimension(200, iObjectSize);							
				ChColorRenderFile.reshape(iLeft3, iTC, dim.width, dim.height);
				iLeft3 += dim.width + 5;
				dim = new Dimension(75, iObjectSize);	
				BuColorEditNew.reshape(iLeft3, iTC, dim.width, dim.height);
				iLeft3 += dim.width + 5;
				BuColorEdit.reshape(iLeft3, iTC, dim.width, dim.height);
				iLeft3 += dim.width + 5;
				BuColorEditDel.reshape(iLeft3, iTC, dim.width, dim.height);

				iTC += iObjectSize + 10;

				iLeft3 = iLeftX + ins.left;
				LaPrinterName.reshape(iLeft3, iTC, iLabelWidth + 25, iObjectSize);

				LabelY = iTC + iObjectSize + 5;

				// dim is still 75 wide from the button row, so the reset button starts 80 pixels
				// right of the label column.
				BuInitDSMagic.reshape(iLeft3 + dim.width + 5, LabelY, dim.width, dim.height);

				// The end button is right-aligned against the frame's current width.
				iLeft3 = size().width - dim.width - ins.left - 10;
				BuEnd.reshape(iLeft3, LabelY, dim.width, dim.height);

			}
			else
			{
				int		iLeft3 = iPosX + dim.width + 20;

				LaColorRenderFile.reshape(iLeft3, LabelY, 95, iLabelSize);

				iLeft3 += 95 + 5;
				ChColorRenderFile.reshape(iLeft3, LabelY, 140, iObjectSize);
				iLeft3 += 140 + 5;

				BuColorEditNew.reshape(iLeft3, LabelY, 30, iObjectSize);
				iLeft3 += 35;
				BuColorEdit.reshape(iLeft3, LabelY, 30, iObjectSize);
			}

			int	iImageWidth = 115;
			int iMarkFrameWidth = 125;
			int iRotateWidth = 105;
			int iNegaWidth = 105;

			LabelX = iLeftX;
			// The checkbox row sits 31 pixels under the color row (20 high plus 11).
			int		ButtonY3 = LabelY + iObjectSize + 11;
			CbFrameLine.reshape(LabelX, ButtonY3, iImageWidth, iObjectSize);
			LabelX = LabelX + iImageWidth +10;
			
			CbFrameMark.reshape(LabelX, ButtonY3, iMarkFrameWidth, iObjectSize);
			LabelX = LabelX + iMarkFrameWidth +10;
			
			CbMirrorPrint.reshape(LabelX, ButtonY3, iNegaWidth, iObjectSize);
			LabelX = LabelX + iNegaWidth +10;

			ChRotate.reshape(LabelX, ButtonY3, iRotateWidth, iObjectSize);

			ButtonY3 += iObjectSize + 10;
			// iPasteY is saved so the 1-bit TIFF column on the right, at iLeftX+245, starts level
			// with the paste column.
			int		iPasteY = ButtonY3;

			LabelX = iLeftX;
			int	iCheckBoxWidth2 = 130;
				
			CbTextPaste.reshape(LabelX, ButtonY3, iCheckBoxWidth2, iObjectSize);
			LabelX += iCheckBoxWidth2 + iMargin;

			int	iCheckBoxWidth3 = 35;
			CbTextUp.reshape(LabelX, ButtonY3, iCheckBoxWidth3, iObjectSize);
			LabelX += iCheckBoxWidth3 + iMargin;

			CbTextDown.reshape(LabelX, ButtonY3, iCheckBoxWidth3, iObjectSize);

			ButtonY3 += iObjectSize + 2;
			LabelX = iLeftX + 10;
			CbTextDate.reshape(LabelX, ButtonY3, 45, iObjectSize);
			
			CbTextTime.reshape(LabelX + 50, ButtonY3, 45, iObjectSize);

			CbTextDocName.reshape(LabelX + 110, ButtonY3, 110, iObjectSize);

			ButtonY3 += iObjectSize + 2;
			EdPasteStr.reshape(LabelX-5, ButtonY3, 220, iObjectSize);

			ButtonY3 += iObjectSize + 2;
			CbDocument.reshape(LabelX, ButtonY3, 130, iObjectSize);

			LabelX += 130+ iMargin;
			iCheckBoxWidth2 = 35;
			CbDocUp.reshape(LabelX, ButtonY3, iCheckBoxWidth2, iObjectSize);
			LabelX += iCheckBoxWidth2 + iMargin;

			CbDocDown.reshape(LabelX, ButtonY3, iCheckBoxWidth2, iObjectSize);


			LabelX = iLeftX + 5;
			ButtonY3 += iObjectSize + 2;
			LaPasteDocName2.reshape(LabelX , ButtonY3, 170, iLabelSize);
			BuPasteDocName.reshape(LabelX + 170 + 2 , ButtonY3, 50, iObjectSize);

			

			int		iRightX = iLeftX + 245;
			LabelX = iRightX;
			ButtonY3 = iPasteY;
			CbOneBitTiff.reshape(LabelX, ButtonY3, 150, iObjectSize );
			LabelX += 150 + iMargin/2;
			int	iCheckBoxWidth = 40;
			LaLineNum.reshape(LabelX, ButtonY3, iCheckBoxWidth, iObjectSize);
			LabelX += iCheckBoxWidth + iMargin/2;
			EdLineNum.reshape(LabelX, ButtonY3, iCheckBoxWidth, iObjectSize);

			LabelX = iRightX;
			ButtonY3 += iObjectSize + 2;

			iCheckBoxWidth = 80;
			
			LaMiddleResolution.reshape(LabelX, ButtonY3, iCheckBoxWidth, iObjectSize);
			LabelX += iCheckBoxWidth + iMargin/2;
			LaSmoothLevel.reshape(LabelX, ButtonY3, iCheckBoxWidth, iObjectSize);
			LaJobType.reshape(LabelX + iCheckBoxWidth + iMargin/2, ButtonY3, 125, iObjectSize);

			LabelX = iRightX;
			ButtonY3 += iObjectSize + 2;
			ChMiddleResolution.reshape(LabelX, ButtonY3, iCheckBoxWidth, iObjectSize);
			LabelX += iCheckBoxWidth + iMargin/2;
			ChSmoothLevel.reshape(LabelX, ButtonY3, iCheckBoxWidth, iObjectSize);
			ChJobType.reshape(LabelX + iCheckBoxWidth + iMargin/2, ButtonY3, 125, iObjectSize);

			LabelX = iRightX + 10;
			ButtonY3 += iObjectSize + 2;
			CbTOne.reshape(LabelX, ButtonY3, 100, iObjectSize);
			CbTKPrint.reshape(LabelX + 100 + 2, ButtonY3, 100, iObjectSize);

			LabelX = iRightX + 10;
			ButtonY3 += iObjectSize + 2;
			LaUsePlate.reshape(LabelX, ButtonY3, 80, iObjectSize);
			LabelX += 80 + 5;
			iCheckBoxWidth = 40;
			CbUseCyanPlate.reshape(LabelX, ButtonY3, iCheckBoxWidth, iObjectSize);
			LabelX += iCheckBoxWidth + 2;
			CbUseMagentaPlate.reshape(LabelX, ButtonY3, iCheckBoxWidth, iObjectSize);
			LabelX += iCheckBoxWidth + 2;
			CbUseYellowPlate.reshape(LabelX, ButtonY3, iCheckBoxWidth, iObjectSize);
			CbUseBlackPlate.reshape(LabelX + iCheckBoxWidth + 2, ButtonY3, iCheckBoxWidth, iObjectSize);


			ButtonY3 += iObjectSize + 10;
			// Each bottom button gets a third of the width less 80; for example, (570-80)/3 = 163
			// pixels.
			int	iButtonX = (iSizeX-80)/3;
			LabelX = iLeftX;
			BuList.reshape(LabelX, ButtonY3, iButtonX, 20);
			LabelX += iButtonX + 10;
			BuMake.reshape(LabelX, ButtonY3, iButtonX, 20);
			LabelX += iButtonX + 29;
			// BuEnd was already placed in screen mode, so only the normal layout positions it
			// here.
			if	(!EfreetInit.getIsScreen())
			{
				BuEnd.reshape(LabelX, ButtonY3, iButtonX, 20);
			}

			// Insets are refreshed after the layout for the getInsets* accessors.
			WindowInsets = getInsets();
		}
		else
			  super.setVisible(false);
	}
	/**
	 * Correction table for the current DPI, ink, media and tone. It is passed to the color edit
	 * dialog and into each setColorParam call.
	 */
	public CorrectTable getNowCorrectTable(){
		DpiClass dpi = NowPrinterInfo.getPrinterDpi(ChDpi.getSelectedIndex());
		return NowPrinterInfo.getCorrectTab(dpi.iDpiH,dpi.iDpiV,ChInk.getSelectedItem(),ChMedia.getSelectedItem(),getToneReproduction());
	}
	public int getInsetsBottom(){
		return WindowInsets.bottom;
	}
	public String getCbTOne(){
		if (CbTOne.getState())
			return "1";
		else
			return "0";
	}
	public void setCbTOne(String interText){
		if (interText.compareTo("1")==0)
			CbTOne.setState(true);
		else
			CbTOne.setState(false);
	}
	//****************CGI応答からエラーメッセージ(wErrMessage)を取り出す
	public String doGetStrProcess(String stringCGI) {
		// Hand-parses a name=value&name=value reply. A name starting with w or W has its value
		// decoded with convUniToString; other values use convPerToString. Returns the decoded
		// wErrMessage value, or null when that name is absent or the input is null. The
		// handleEvent reset sequence shows the result when it is non-null.
		int flag;
		int state = 0;
		String wermsg,valueStr,nameStr,valueName;
		boolean wflag;
		StringBuffer nameBuf,valBuf;
		int endp,valuep;
		char[] moji = new char[1];
		int errorcode;
		NumberValue nvalue2 = new NumberValue();

		wermsg=null;

		if(stringCGI==null) return wermsg;
		endp = 0;
		valuep = stringCGI.length();
		flag = 1;
		CgiComm decodeCGI = new CgiComm(EfreetInit.isDebugPrint());
		while((valuep>endp)&&(flag!=0)){
			nameBuf = new StringBuffer();
			valBuf = new StringBuffer();
			nameStr = new String();
			valueStr = new String();
			wflag = false;
			// The first character of each name decides which decoder its value gets.
			moji[0] = stringCGI.charAt(endp);
			if((moji[0] =='w')||(moji[0] == 'W')){
				wflag = true;
			}
			// Collects the name up to '='; a name with no '=' runs to the end of the string and
			// ends the loop.
			while((moji[0] !='=')&&(valuep>endp)){
				nameBuf.append(new String(moji));
				endp++;
				if(valuep>endp){
					moji[0] = stringCGI.charAt(endp);
				}
			}
			// Steps past '='. If that was the end of the string, a dummy '&' marks an empty value.
			endp++;
			if(valuep>endp){
				moji[0] = stringCGI.charAt(endp);
			}else{
				//末尾の値なし項目
				moji[0] = '&';
			}
		 	if (moji[0] == '&'){
				//NN用データなし対策
				valBuf = new StringBuffer("");
			}
			else{
				while((moji[0] !='&')&&(valuep>endp)){
					valBuf.append(new String(moji));
					endp++;
					if(valuep>endp){
						moji[0] = stringCGI.charAt(endp);
					}
				}
			}
			if(valuep>endp){
				endp++;
			}
		 	if(wflag == true){
		 		valueStr = decodeCGI.convUniToString(valBuf.toString());
			}else{
				valueStr = decodeCGI.convPerToString(valBuf.toString());
			}
			valueName = decodeCGI.convPerToString(nameBuf.toString());

			if(valueName.compareTo("ErrStatus")==0){
				errorcode = nvalue2.intValue(valueStr);
				if(nvalue2.noError()==true){
					state = errorcode;
				}else{
					System.out.println("NumberFormatException" );
				}
			}else if(valueName.compareTo("wErrMessage")==0){
				wermsg = valueStr;
			}
		}
		return wermsg;
	}
	//******************************CADファイル保存ダイアログの表示
	public void showCadSaveDlg(){
		// The save dialog is reused across calls and is given eCadSaveDlgEnd, so its completion
		// comes back through handleEvent, which reloads the list and selects the saved name.
		if(CadSaveDlg==null){
			CadSaveDlg = new CommonFileListBox(this,false,Def);
			CadSaveDlg.setResizable(true);
		}
		CadSaveDlg.show(eCadSaveDlgEnd,DocColorRender,DefineClass.iCADFileSave,sColorRenderFileName);
		CadSaveDlg.repaint();
	}
	/**
	 * Rebuilds ChDpi from NowPrinterInfo, keeping the previous label if the printer also has it,
	 * then cascades to inks. It also shows the tray controls and the print-mode group only for
	 * printers whose info reports support for them.
	 */
	public void changeDpiChoice(){
		Choice wch = ChDpi;

		String strTemp = wch.getSelectedItem();

		//dpi候補の再作成
		wch.removeAll();
		wch.setBackground(Def.DefFont.ChBack);
        wch.setForeground(Def.DefFont.ChFore);
		for(int i=0;i<NowPrinterInfo.getPrinterDpiNum();i++){
			wch.addItem(NowPrinterInfo.getPrinterDpiStr(i));
		}
		if(strTemp!=null)
			wch.select(strTemp);
		else
			wch.select(0);

		changeInkChoice();

		//給紙部選択可否
		if (NowPrinterInfo.getPaperTrayAble()){
			ChPaperTray.setVisible(true);
			LaPaperTray.setVisible(true);
		}else{
			ChPaperTray.setVisible(false);
			LaPaperTray.setVisible(false);
		}

		//ロールソフトカッティング印刷データ作製用
		if (NowPrinterInfo.getRolandCuttingPrinter()){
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
	}
	//階調数選択の更新
	public void changeToneNumChoice(){
		// Settles the tone radios for the current DPI, ink and media. The current selection is
		// read first (1 two-level, 2 four-level). If the printer offers a single bit depth, that
		// value is forced and both radios are disabled. The resulting tone then picks the
		// correction table whose capabilities decide the no-edge and print-direction controls.
		int tone = -1;
		DpiClass dpi;

		if(RaToneTwo.getState()) tone=1;
		if(RaToneFour.getState()) tone=2;
		Vector vi = NowPrinterInfo.getBitPerPlaneList(NowPrinterInfo.getPrinterDpi(ChDpi.getSelectedIndex()),
				ChInk.getSelectedItem(),ChMedia.getSelectedItem());
		if(vi.size()==1){
			tone=((Integer)vi.elementAt(0)).intValue();
			RaToneTwo.setEnabled(false);
			RaToneFour.setEnabled(false);
		}else{
			RaToneTwo.setEnabled(true);
			RaToneFour.setEnabled(true);
		}
		// Any tone other than 1, including -1 when neither radio was on, selects RaToneFour.
		if(tone==1)			RaToneTwo.setState(true);
		else 				RaToneFour.setState(true);

		dpi = NowPrinterInfo.getPrinterDpi(ChDpi.getSelectedIndex());
		//エッジなし可否
		if(!NowPrinterInfo.getNoEdgeAble(
				NowPrinterInfo.getCorrectTab(dpi.iDpiH,dpi.iDpiV,ChInk.getSelectedItem(),ChMedia.getSelectedItem(),tone))||
				EfreetInit.getIsScreen()){
			// Hiding the no-edge box also clears bNoEdge, so a hidden option cannot stay in
			// effect.
			CbNoEdge.setVisible(false);
			setNoEdge(false);
		}else{
			CbNoEdge.setVisible(true);
		}
		//一方向、双方向選択可否
		if(!NowPrinterInfo.getPrintDirectionAble(
				NowPrinterInfo.getCorrectTab(dpi.iDpiH,dpi.iDpiV,ChInk.getSelectedItem(),ChMedia.getSelectedItem(),tone))||
				EfreetInit.getIsScreen()){
			// Without direction control the radios are hidden, and a fixed label shows instead;
			// its text depends on NowPrinterInfo's printer type.
			RaBiDirection.setVisible(false);
			RaUniDirection.setVisible(false);
			LaPrintDirection2.setVisible(true);
			if(NowPrinterInfo.isRolandPrinter())
				LaPrintDirection2.setText("単方向");
			else
				LaPrintDirection2.setText("プリンタの設定で印刷する");
		}else{
			RaBiDirection.setVisible(true);
			RaUniDirection.setVisible(true);
			LaPrintDirection2.setVisible(false);
		}
	}
	//****************色編集ダイアログの表示
	public void showDocColorEditDlg(boolean isDefaultColor,String fileName){
		// The edit dialog is created once and kept. For an existing file, its number is looked up
		// in vCadList by name and read from the server, and a failed read aborts without showing
		// the dialog. DocColorRender is loaded with the defaults and then with the file's
		// settings, both against the current correction table and printer.
		if(DocColorEditDlg==null){
			DocColorEditDlg = new DocColorEditBox(null,this,Def,EfreetInit);
			DocColorEditDlg.setResizable(false);
		}
		if(isDefaultColor==false){
			int fileNo=0;
			// The first matching name wins; an unmatched name leaves fileNo at 0, and that number
			// is requested.
			for(int i=0;i<vCadList.size();i++){
				StringInt si = (StringInt)vCadList.elementAt(i);
				if(fileName.compareTo(si.getString())==0){
					fileNo= si.getInt();
					break;
				}
			}
			DocColorRenderClass docColor = readCADFile(fileNo);
			if(docColor==null) return;
			docColor.setCadName(fileName);
			docColor.EfreetInit=EfreetInit;

			if(EfreetInit.getIsScreen()){	//スクリーン時の色調整項目コントロール
				docColor.setUseBks(false);
				docColor.setUseBls(false);
				docColor.setUseCal(false);
				docColor.setUseColorConversion(false);
				docColor.setUseColorStep(true);
				docColor.setUseColorTone(false);
				docColor.setUseInkLimitation(false);
			}
			DocColorRender.setColorParam(DocColorRenderDefault,true,getNowCorrectTable(),NowPrinterInfo);
			DocColorRender.setColorParam(docColor,false,getNowCorrectTable(),NowPrinterInfo);
		}else{
			DocColorRender.setColorParam(DocColorRenderDefault,true,getNowCorrectTable(),NowPrinterInfo);
		}

		DocColorEditDlg.show(DocColorRender,getNowCorrectTable(),eDocColorEditEnd);
		DocColorEditDlg.repaint();
	}
	//****************印刷設定
	public int getPrintOptionFlag(){
		// Packs the printer options into one int using Def's masks and shifts: the bidirectional
		// and send-direction bits, no-edge, and the tray position when trays are supported.
		// Printers flagged for cutting also get the print-mode code (position plus 1), crop mark
		// and keep-cut-data bits. setPrintOptionFlag reverses it.
		int flag=0;
		if(RaBiDirection.getState())		flag |= Def.flagBiDirection;
		// The send-direction bit comes from the printer's capability, not from the radios.
		// setPrintOptionFlag clears both radios when the bit is absent.
		if(NowPrinterInfo.getPrintDirectionAble())		flag |= Def.flagSendDirection;
		if(getNoEdge())					flag |= Def.flagNoEdgePrintOption;//エッジなし印刷
		if(NowPrinterInfo.getPaperTrayAble())//給紙カセットの設定
			flag |= (ChPaperTray.getSelectedIndex()<<Def.shiftPaperTraySelect) & Def.flagPaperTraySelect;
		//ロール印刷データの作製
		if(NowPrinterInfo.getRolandCuttingPrinter()){
			flag |= ((ChPrintMode.getSelectedIndex()+1) << Def.shiftCuttingPrintMode) & Def.flagCuttingPrintMode;
			if(CbCropMark.getState()) flag |= Def.flagCuttingCropMark;
			if(CbLeftCuttingData.getState()) flag |= Def.flagCuttingLeftCutData;
		}
		return flag;
	}
	//****************印刷設定（プリンタ設定）情報の変更
	public void setPrintOptionFlag(String parm){
		// Unpacks a flag string written by getPrintOptionFlag. A tray outside 0 to 3 selects 0,
		// and a print-mode code outside 1 to 3 becomes 1. For example, code 2 selects position 1,
		// which also clears and disables the crop mark. A non-numeric string changes nothing.
		int rein=0;
		int flag;
		rein = nvalue.intValue(parm);
		if(nvalue.noError()){
			flag = rein;

			if((rein & Def.flagBiDirection)==0){
				RaUniDirection.setState(true);
				RaBiDirection.setState(false);
			}
			else{
				RaUniDirection.setState(false);
				RaBiDirection.setState(true);
			}
			// Without the send-direction bit, neither direction radio stays on.
			if((rein & Def.flagSendDirection)==0){
				RaUniDirection.setState(false);
				RaBiDirection.setState(false);
			}
			setNoEdge(((rein & Def.flagNoEdgePrintOption)!=0));
			// rein is reused for the tray field, while flag keeps the original value for the
			// cutting bits below.
			rein = ((rein & Def.flagPaperTraySelect) >>Def.shiftPaperTraySelect);
			if(rein<0||rein>=4) rein =0;
			ChPaperTray.select(rein);

			CbCropMark.setState(((flag & Def.flagCuttingCropMark)!=0));
			CbLeftCuttingData.setState(((flag & Def.flagCuttingLeftCutData)!=0));
			rein = ((flag & Def.flagCuttingPrintMode) >>Def.shiftCuttingPrintMode);
			if(rein<1||rein>3) rein =1;
			ChPrintMode.select(rein-1);
			if(ChPrintMode.getSelectedIndex()==1){
				CbCropMark.setEnabled(false);
				CbCropMark.setState(false);
			}else{
				CbCropMark.setEnabled(true);
			}
		}else{
			System.out.println("NumberFormatException" );
			return ;
		}
	}
	//ネスティング処理等の所要時間
	public int getNestingTime(){return iNestingTime;}
	//********************JobType
	public String getOtJobType(){
		// Job type ID at the selected position, as a decimal string; ChJobType holds EfreetInit's
		// entries in order.
		return String.valueOf(EfreetInit.getOtJobTypeID(ChJobType.getSelectedIndex()));
	}
	public void setPaperType(String interDeliverType){	//0:単票打ち切り 1:ロール連続
		if(interDeliverType.compareTo("0")==0)
			iRoleCutType = 0;
		else
			iRoleCutType = 1;
	}
	//************************ネスティング処理時間設定
	public void setNestingTime(String interTime){
		// A failed parse sets the nesting time to 1.
		NumberValue wnv = new NumberValue();

		int wmm= wnv.intValue(interTime,false,true,true,true);
		if(wnv.noError()){
			iNestingTime =wmm;
		}
		else{
			iNestingTime=1;
		}
	}
	public int getPaperType(){
		return iRoleCutType;
	}

	public int getFrameLineID(){
		if(CbFrameLine.getState()) return 1;
		else return 0;
	}
	public void setFrameLineID(String interFrameLine){
		if(interFrameLine.compareTo("1")==0)
			CbFrameLine.setState(true);
		else
			CbFrameLine.setState(false);
	}
	/**
	 * Selects by the name EfreetInit gives for the two values; when EfreetInit has no name, the
	 * first entry is selected.
	 */
	public void setOTMiddleReso(int height,int interMiddleReso){
		Choice ch = ChMiddleResolution;

		String strTemp = EfreetInit.getOtMiddleResoName(height,interMiddleReso);

		if(strTemp ==null){
			ch.select(0);
			return;
		}
		ch.select(strTemp);
	}
	public void setOTJobType(int jobTypeID){
		int index = EfreetInit.getOtJobTypeIndex(jobTypeID);
		if( index >= 0){
			Choice ch = ChJobType;
			ch.select(index);
		}
		else{
			ChJobType.select(0);
		}
	}
	//カラーレンダ設定ファイル一覧の再読み込み
	public synchronized void reloadCadFileList(){
		// Fetches the color file list (Mode=1) from Def.sCADFileListRead and rebuilds vCadList and
		// both color choices. Pairs are read as wCADName1..n and CADFileNo1..n, where n is
		// DataCount. A pair missing either value is skipped, a bad count leaves n at 0, and a
		// non-zero status leaves the list empty.
		String parm ="";
		NumberValue nvl = new NumberValue();
		parm = "Mode="+1;
		CgiComm cgicomm = new CgiComm(EfreetInit.isDebugPrint(),EfreetInit.isMacMSIE4(),Def);
		String readStr = cgicomm.sendCGIStr(Def.sCADFileListRead+"?"+parm,null);

		vCadList.removeAllElements();
		CgiDecode DecodeCGI = new CgiDecode();
		Vector params = DecodeCGI.transCgiParam(readStr,true);
		StringInt si = DecodeCGI.decodeCgiString(params);
		//成功した場合のみ一覧作製
		if(si.getInt()==0){
			int dataNum=0;
			String countStr =null;	//データ数
			if((countStr=DecodeCGI.getValue("DataCount",params)) != null){
				int flagParm = nvalue.intValue(countStr);
				if(nvalue.noError()){
					dataNum = flagParm;
				}
				else{
					System.out.println("NumberFormatException CADFileSaveBox ErrStatus" );
				}
				for(int i=1; i<=dataNum; i++){
					String fnStr = "wCADName"+i;	//wCADName<No>
					String fnoStr = "CADFileNo"+i;		//CADFileNo<No>
					String wcnameStr=null,cadNoStr=null;
					wcnameStr = DecodeCGI.getValue(fnStr,params);
					cadNoStr = DecodeCGI.getValue(fnoStr,params);
					if(wcnameStr!=null&&cadNoStr!=null){
						vCadList.addElement(new StringInt(wcnameStr,nvl.intValue(cadNoStr)));
					}
				}
			}
		}

		// ChColorRender is rebuilt as: no adjustment, file priority (only when at least one file
		// exists), and automatic. The previous label is then reselected; if it no longer exists,
		// the first entry stays selected.
		String tmpColRE=ChColorRender.getSelectedItem();
		ChColorRender.removeAll();
		ChColorRenderFile.removeAll();
		ChColorRender.addItem("色調整しない");
		if(vCadList.size()>0){
			for(int i=0;i<vCadList.size();i++){
				ChColorRenderFile.addItem(((StringInt)vCadList.elementAt(i)).getString());
			}
			ChColorRenderFile.setEnabled(true);
			ChColorRenderFile.select(0);
			ChColorRender.addItem("色調整ファイル優先");
			ChColorRender.select(0);
		}else{
			// With no files, editing and deleting are disabled as well as the file choice.
			ChColorRenderFile.setEnabled(false);
			BuColorEdit.setEnabled(false);
			BuColorEditDel.setEnabled(false);
		}
		ChColorRender.addItem("自動設定");
		if(tmpColRE!=null) ChColorRender.select(tmpColRE);
	}
	//カラーレンダ設定としてCADデータから読み込みしてあるものを削除
	public void callFileDeleteFunc(){
		// Deletes the file selected in ChColorRenderFile through Def.sCADDelete, taking its number
		// from vCadList at the same position; for example, FileNum=1&CADFileNo0=7. On status 0 the
		// list is reloaded.
		int fileNo=-1;
		String cgiStr,parmStr;
		parmStr = null;
		StringBuffer parm = new StringBuffer();
		parm.append("FileNum=1&");
		fileNo = ((StringInt)vCadList.elementAt(ChColorRenderFile.getSelectedIndex())).getInt();
		parm.append("CADFileNo0="+fileNo);
		cgiStr = Def.sCADDelete;
		parmStr = cgiStr+"?"+parm.toString();
		CgiComm messageCgi = new CgiComm(EfreetInit.isDebugPrint(),EfreetInit.isMacMSIE4(),Def);
		String readStr = messageCgi.sendCGIStr(parmStr,null);
		int state = readErrorStatus(readStr);
		if(state==0){
			reloadCadFileList();
		}
	}
	//****************保存時 バウンダリボックスサイズチェック
	public void checkBiggerThanPrinterWidth(){
		//ロール
		if(Def.CommFunc.hosei(EfreetInit.getMaxLength(NowPrinterInfo))<Def.CommFunc.hosei(psize.fHeight))
		{
			// Height is checked against EfreetInit.getMaxLength here and width against getMaxWidth
			// below. Each overflow shows its own message, clamps that side of psize and switches
			// the paper choice to the custom entry.
			showMessageBox("プリンタの最大用紙サイズを越えました。調整を行います。","ドロップフォルダ設定");
			psize.fHeight = Def.CommFunc.hosei(EfreetInit.getMaxLength(NowPrinterInfo));
			ChPaperSize.select("カスタム");
		}
		//幅
		if(Def.CommFunc.hosei(NowPrinterInfo.getMaxWidth())<Def.CommFunc.hosei(psize.fWidth)){
			showMessageBox("プリンタの最大用紙サイズを越えました。調整を行います。","ドロップフォルダ設定");
			psize.fWidth = Def.CommFunc.hosei(NowPrinterInfo.getMaxWidth());
			ChPaperSize.select("カスタム");
		}
	}
	//***************共通
	public String ShortNameDlggetShortName(){
		// Returns an empty string when the short name dialog was never created.
		if(ShortNameDlg!=null)
			return ShortNameDlg.getShortName();
		else
			return "";
	}
	//プリンタ名
	public String getPrinterName(){
		return ChPrinterName.getSelectedItem();
	}
	//プリンタ情報の切替
	public boolean setPrinterName(String interPrName){
		// Selects the printer by name and loads its info. If EfreetInit has no info for that name,
		// the info follows the choice's current position instead and false is returned. Dependent
		// lists are not rebuilt here.
		boolean rein=true;

		ChPrinterName.select(interPrName);
		NowPrinterInfo = EfreetInit.getPrinterNameInfo(interPrName);
		if(NowPrinterInfo==null){
			NowPrinterInfo=EfreetInit.getPrinterInfo(ChPrinterName.getSelectedIndex());
			rein=false;
		}
		return rein;
	}
	//****************画像をTIFFとして保存したときに二値二階調モードで保存する
	public String getOneBitTiff(){
		if(CbOneBitTiff.getState()==true) return "1";
		return "0";
	}
	public void setOneBitTiff(String interOneBitTiff){
		if(interOneBitTiff.compareTo("1")==0)
			CbOneBitTiff.setState(true);
		else
			CbOneBitTiff.setState(false);
	}
	//****************ネスティング処理
	public int getNesting(){
		if(CbNesting.getState()==true) return 1;
		return 0;
	}
	public void setNesting(String interNesting){
		if(interNesting.compareTo("1")==0)
			CbNesting.setState(true);
		else
			CbNesting.setState(false);
	}
	//****************ショートネームの表示
	public void showShortNameDlg(String interShortName,Event interEvent){
		// The dialog is recreated on each call when EfreetInit's browser checks are true, and it
		// is also given FolderListDlg.
		if(EfreetInit.isWinMSIE4()||EfreetInit.isMacMSIE4()){
			//MSIEでは毎回ダイアログを作り直す
			ShortNameDlg=null;
		}
		if(ShortNameDlg==null){
			ShortNameDlg = new DPShortNameBox(this,Def);
			ShortNameDlg.setResizable(false);
		}
		ShortNameDlg.show(interShortName,interEvent,FolderListDlg);
		ShortNameDlg.setResize();
		ShortNameDlg.repaint();
	}
	//****************スムージングの数値
	public int getSmoothingID(){
		return EfreetInit.getSmoothingID(ChSmoothing.getSelectedIndex());
	}
	public boolean ShortNameDlgisOK(){
		if(ShortNameDlg!=null)
			return ShortNameDlg.isOK();
		else
			return false;
	}
	//****************印刷するファイルにフレームマークを挿入 0:無 1:有
	public int getFrameMarkID(){
		if(CbFrameMark.getState()==true) return 1;
		return 0;
	}
	/**
	 * An unknown smoothing ID (index below 0) selects the first entry.
	 */
	public void setSmoothingID(int smoothingID){
		int index = EfreetInit.getSmoothingIndex(smoothingID);
		if( index >= 0)
			ChSmoothing.select(index);
		else
			ChSmoothing.select(0);
	}
	public void setFrameMarkID(String interFrameMark){
		if(interFrameMark.compareTo("1")==0)
			CbFrameMark.setState(true);
		else
			CbFrameMark.setState(false);
	}
	//********************* CMYKの使用版をビットで指定
	public String getUsePlate(){
		// The plate bits are summed; for example, cyan and black only give 8+1, returned as "9".
		// This is the inverse of setOTUsePlate.
		int interUsePlate= 0;
		if(CbUseCyanPlate.getState()==true)		interUsePlate +=8;
		if(CbUseMagentaPlate.getState()==true)	interUsePlate +=4;
		if(CbUseYellowPlate.getState()==true)	interUsePlate +=2;
		if(CbUseBlackPlate.getState()==true)	interUsePlate +=1;

		return String.valueOf(interUsePlate);
	}
	public float getScale(){
		return fPrintScale;
	}
	/**
	 * Unparsable input resets the scale to 100.
	 */
	public void setScale(String interPrintScale){
		NumberValue wnv = new NumberValue();

		float wfl= wnv.floatValue(interPrintScale);
		if(wnv.noError()){
			fPrintScale =wfl;
		}
		else{
			fPrintScale=100;
		}
	}

	//******************************************************************************
	//)) Job Ticket ))
	//******************************************************************************

	//////////////////////////////////////////////////////// Setup Print Dialog ////

	/**
	 *  現在の画面上のチェックボックスの設定を取得する
	 */
	public int getLayoutPrintID() {
		if(CbLayoutPrintOn.getState()){
			return 1;
		} 
		return 0;
	}

	public int getErrorDiffusionID() {
		if(CbErrorDiffusion.getState()){
			return 1;
		} 
		return 0;
	}

	public int getOPIPrintID() {
		return EfreetInit.getOpiPrintID(ChOPIPrint.getSelectedIndex());
	}

	/**
	 *  プリンター の Setup Print Dialog でのチェックボックスを設定する
	 */
	public void setLayoutPrintID(String ID) {

		// Sets the radio only. Unlike a click, it does not run layoutComponent or printComponent.
		if( ID.compareTo("1") == 0 ){
			CbLayoutPrintOn.setState(true);
		} else {
			CbLayoutPrintOff.setState(true);
		}
	}

	/**
	 * Any value other than 1 selects screen-type halftoning. The enable states of the two choices
	 * are left as they are.
	 */
	public void setErrorDiffusionID(int ID) {
		if( ID == 1 ){
			CbErrorDiffusion.setState(true);
			CbScreenType.setState(false);
		} else {
			CbScreenType.setState(true);
			CbErrorDiffusion.setState(false);
		}
	}

	public void setOPIPrintID(int ID) {
		int inx = EfreetInit.getOpiPrintIndex(ID);

		if( inx >= 0 ){
			ChOPIPrint.select(inx);
		} else {
			ChOPIPrint.select(0);
		}
	}

	//////////////////////////////////////////////////////////////// showMsgBox ////

  public void showMessageBox( String Title, String Msg ) {

  // On MSIE4 the dialog is recreated for every message
    if( EfreetInit.isWinMSIE4() || EfreetInit.isMacMSIE4() ) {
      MessageDlg = null;
    }

    if( MessageDlg == null ) {
      MessageDlg = new MessageBox( this, Def );
      MessageDlg.setResizable( false );
    }
    MessageDlg.show(  Title, Msg, true );
    MessageDlg.repaint();
	}

  /**
   * Variant with extra strings and a completion event. Callers pass eRipResetEvent or eDelDlg, and
   * handleEvent later asks MessageDlg which button was pressed.
   */
  public void showMessageBox( String Title, String Msg, String Command,
                              Event evt, String sMsg   ) {

  // On MSIE4 the dialog is recreated for every message
    if( EfreetInit.isWinMSIE4() || EfreetInit.isMacMSIE4() ) {
      MessageDlg = null;
    }

    if( MessageDlg == null ) {
      MessageDlg = new MessageBox( this, Def );
      MessageDlg.setResizable( false );
    }
    MessageDlg.show(  Title, Msg, Command, evt, sMsg );
    MessageDlg.repaint();
	}

	//////////////////////////////////////////////// Prepare Print Environment ////

	public String getPrinterInk(){
		return ChInk.getSelectedItem();
	}

	public int getEdLineNum(){
		return iEdLineNum;
	}

	public void setPrinterInk( String SelectedInk ){
		ChInk.select( SelectedInk );
	}

	/**
	 * A failed parse sets the line count to 1, not to the default of 150.
	 */
	public void setEdLineNum( String sELN ){
		NumberValue TnmbV = new NumberValue();
		int iELN = TnmbV.intValue( sELN, false, true, true, true );

		if( TnmbV.noError() ){
			iEdLineNum = iELN;
		} else {
			iEdLineNum = 1;
		}
	}

  //---------------------------------------------------------------------------
  // ボタン、メニューイベント処理
  // ＜引数＞evt:イベント, arg:オブジェクト
  //---------------------------------------------------------------------------
  public boolean action(final Event evt, final Object arg) {
    // Dispatches clicks and Enter presses by target, ignoring everything while a child dialog
    // shows. Numeric fields share one pattern: parse, validate, then store in the model. On
    // failure a message is shown and the old value is kept. setUpdateDisplay then rewrites the
    // fields from the model.
    boolean actioned = false;
    final Object obj = evt.target;
    // Converts from the selected unit to millimetres for the trim and paper fields.
    final UnitConvert convert = new UnitConvert(Def); // 単位変換クラス

    if (checkModalDialog()) { // モーダレスのダイアログが
      // 開いていたら
      return true;
    }

    // =====================================================================================
    if (obj == BuList) { // 一覧ボタン
      // ---------------------------------
      // クリック
      // ---------------------------------

      showFolderListDlg(52);
      actioned = true;
    } else if (obj == BuMake) { // 作成ボタン
      // ---------------------------------
      // クリック
      // ---------------------------------
      if (CbOneBitTiff.getState() && !CbTOne.getState() && !CbUseCyanPlate.getState() && !CbUseMagentaPlate.getState()
          && !CbUseYellowPlate.getState() && !CbUseBlackPlate.getState()) {
        // Folder creation is refused when 1-bit TIFF is on, CbTOne is off and no plate is ticked.
        showMessageBox("1Bit Tiff入力対応：入力版を少なくとも1版は選択して下さい。", "ドロップフォルダ設定");
        return true;
      }
      showFolderListDlg(51);
      actioned = true;
    } else if (obj == BuEnd) { // 閉じるボタン
      // ---------------------------------
      // クリック
      // ---------------------------------
      if (eLostEvent != null) {
        ((Component) eLostEvent.target).postEvent(eLostEvent);
      }
      // Any stored eLostEvent has already been posted to its target before the frame hides.
      setVisible(false);
      actioned = true;
    } else if (obj == CbLayoutPrintOn) { // レイアウト印刷ON
      // ---------------------------------
      // クリック
      // ---------------------------------
      if (CbLayoutPrintOn.getState()) {
        // Reacts only to the radio that became selected; the same applies to the Off radio below.
        layoutComponent();
      }
      actioned = true;
    } else if (obj == CbLayoutPrintOff) { // レイアウト印刷OFF
      // ---------------------------------
      // クリック
      // ---------------------------------
      if (CbLayoutPrintOff.getState()) {
        printComponent();
      }
      actioned = true;
    } else if (obj == CbErrorDiffusion) { // 誤差拡散
      // ---------------------------------
      // クリック
      // ---------------------------------
      if (CbErrorDiffusion.getState()) {
        // Mirrors printComponent's halftoning rule for a single click.
        ChScreenType.setEnabled(false);
        if (CbLayoutPrintOn.getState()) {
          ChErrorDiffusion.setEnabled(false);
        } else {
          ChErrorDiffusion.setEnabled(true);
        }
      }
      actioned = true;
    } else if (obj == CbScreenType) { // スクリーン線数
      // ---------------------------------
      // クリック
      // ---------------------------------
      if (CbScreenType.getState()) {
        ChErrorDiffusion.setEnabled(false);
        if (CbLayoutPrintOn.getState()) {
          ChScreenType.setEnabled(false);
        } else {
          ChScreenType.setEnabled(true);
        }
      }
      actioned = true;
    } else if (obj == ChColorRender) { // 色処理
      // ---------------------------------
      // クリック
      // ---------------------------------
      if ((ChColorRender.getSelectedItem()).compareTo("色調整ファイル優先") == 0) {
        ChColorRenderFile.setEnabled(true);
        BuColorEdit.setEnabled(true);
      } else {
        ChColorRenderFile.setEnabled(false);
        BuColorEdit.setEnabled(false);
      }
    } else if (obj == ChPaperSize) { // 用紙サイズ
      // ---------------------------------
      // クリック
      // ---------------------------------
      setPaperSize();
      // setPaperSize runs first, so the display shows the new and possibly clamped size.
      setUpdateDisplay();
      actioned = true;
    } else if (obj == ChPaperUnit) { // 単位
      // ---------------------------------
      // クリック
      // ---------------------------------
      setUpdateDisplay();
      actioned = true;
    } else if (obj == EdTrimX) { // トリミング開始X
      // ---------------------------------
      // エンター
      // ---------------------------------
      changeField = null;
      actioned = true;
      // Trim X, Y, width and height share this pattern. The model always holds millimetres, so
      // changing the unit later changes only the display.
      final float value = nvalue.floatValue(EdTrimX.getText(), true, true);
      if (nvalue.noError()) { // 異常が無い場合
        final float number = convert.convToMM(value, ChPaperUnit.getSelectedIndex());
        trimmingsize.fx1 = number;
      } else {
        showMessageBox("無効な値が入力されました。", "ドロップフォルダ設定");
        System.out.println("NumberFormatException:");
      }
      setUpdateDisplay();
    } else if (obj == EdTrimY) { // トリミング開始Y
      // ---------------------------------
      // エンター
      // ---------------------------------
      changeField = null;
      actioned = true;
      final float value = nvalue.floatValue(EdTrimY.getText(), true, true);
      if (nvalue.noError()) { // 異常が無い場合
        final float number = convert.convToMM(value, ChPaperUnit.getSelectedIndex());
        trimmingsize.fy1 = number;
      } else {
        showMessageBox("無効な値が入力されました。", "ドロップフォルダ設定");
        System.out.println("NumberFormatException:");
      }
      setUpdateDisplay();
    } else if (obj == EdTrimWidth) { // 横幅
      // ---------------------------------
      // エンター
      // ---------------------------------
      changeField = null;
      actioned = true;
      final float value = nvalue.floatValue(EdTrimWidth.getText(), true, true);
      if (nvalue.noError()) { // 異常が無い場合
        final float number = convert.convToMM(value, ChPaperUnit.getSelectedIndex());
        trimmingsize.fx2 = number;
      } else {
        showMessageBox("無効な値が入力されました。", "ドロップフォルダ設定");
        System.out.println("NumberFormatException:");
      }
      setUpdateDisplay();
    } else if (obj == EdTrimHeight) { // 縦幅
      // ---------------------------------
      // エンター
      // ---------------------------------
      changeField = null;
      actioned = true;
      final float value = nvalue.floatValue(EdTrimHeight.getText(), true, true);
      if (nvalue.noError()) { // 異常が無い場合
        final float number = convert.convToMM(value, ChPaperUnit.getSelectedIndex());
        trimmingsize.fy2 = number;
      } else {
        showMessageBox("無効な値が入力されました。", "ドロップフォルダ設定");
        System.out.println("NumberFormatException:");
      }
      setUpdateDisplay();
    } else if (obj == CbNoEdge) { // ドカット(断ち落とし)
      // ---------------------------------
      // クリック
      // ---------------------------------
      changeField = null;
      // The margin is read before the no-edge flag changes, so setPaperSize can keep a custom
      // total size constant across the change.
      final MarginClass nowpaper = getNowPaperMargin(); // マージン情報で新しい用紙サイズ算出
      setNoEdge(CbNoEdge.getState());
      setPaperSize(nowpaper); // 用紙サイズ再設定
      actioned = true;
      setUpdateDisplay();
    } else if (obj == EdPaperWidth2) { // 横幅
      // ---------------------------------
      // エンター
      // ---------------------------------
      changeField = null;
      actioned = true;

      // The entered total is converted to millimetres and the current margin removed, then clamped
      // to the paper list minimum or the printer maximum. For example, 300 entered with a 10 mm
      // margin gives 290; with a maximum of 250 a warning shows and 250 is stored.
      final float number = nvalue.floatValue(EdPaperWidth2.getText());
      final MarginClass nowpaper = getNowPaperMargin(); // マージン情報で新しい用紙サイズ算出

      if (nvalue.noError()) { // 異常が無い場合
        float f = convert.convToMM(number, ChPaperUnit.getSelectedIndex()) - nowpaper.getMarginWidth();
        final float minf = Def.DefPaperList.getMinimumPaperSize().fWidth;
        if (minf > f) {
          showMessageBox("入力された値が最小サイズを下回りました", "ドロップフォルダ設定");
          f = minf;
        } else { // プリンタの最大サイズ見る
          final float maxf = NowPrinterInfo.getMaxWidth();
          if (Def.CommFunc.hosei(maxf) < f) {
            showMessageBox("プリンタの最大用紙サイズを越えました。調整を行います。", "ドロップフォルダ設定");
            f = maxf;
          }
        }
        psize.fWidth = f;
      } else {
        showMessageBox("無効な値が入力されました。", "ドロップフォルダ設定");
        System.out.println("NumberFormatException:");
      }
      setUpdateDisplay();
    } else if (obj == EdPaperHeight2) { // 縦幅
      // ---------------------------------
      // エンター
      // ---------------------------------
      changeField = null;
      actioned = true;
      final float number = nvalue.floatValue(EdPaperHeight2.getText());
      final MarginClass nowpaper = getNowPaperMargin(); // マージン情報で新しい用紙サイズ算出

      if (nvalue.noError()) { // 異常が無い場合
        float f = convert.convToMM(number, ChPaperUnit.getSelectedIndex()) - nowpaper.getMarginHeight();
        // Height follows the same rules, with EfreetInit.getMaxLength as the limit.
        final float minf = Def.DefPaperList.getMinimumPaperSize().fHeight;
        if (minf > f) {
          showMessageBox("入力された値が最小サイズを下回りました", "ドロップフォルダ設定");
          f = minf;
        } else { // プリンタの最大サイズ見る
          final float maxf = EfreetInit.getMaxLength(NowPrinterInfo);
          if (Def.CommFunc.hosei(maxf) < f) {
            showMessageBox("プリンタの最大用紙サイズを越えました。調整を行います。", "ドロップフォルダ設定");
            f = maxf;
          }
        }
        psize.fHeight = f;
      } else {
        showMessageBox("無効な値が入力されました。", "ドロップフォルダ設定");
        System.out.println("NumberFormatException:");
      }
      setUpdateDisplay();
    } else if (obj == ChScaling) { // 印刷倍率選択
      // ---------------------------------
      // クリック
      // ---------------------------------
      actioned = true;
      // Indexes 2 and 3 use the typed scale; 0 and 1 ignore it.
      if ((ChScaling.getSelectedIndex() == 2) || (ChScaling.getSelectedIndex() == 3)) {
        bScaleMode = true;
      } else {
        bScaleMode = false;

      }
      setUpdateDisplay();
    } else if (obj == EdScale) { // 倍率
      // ---------------------------------
      // エンター
      // ---------------------------------
      actioned = true;
      float f = 0.0f;
      // Typing a scale switches to position 2, the custom mode, unless position 3 is already
      // active; position 3 also uses the scale.
      if (ChScaling.getSelectedIndex() != 3) {
        ChScaling.select(2);
      }
      bScaleMode = true;
      f = nvalue.floatValue(EdScale.getText());
      if (nvalue.noError()) {
        // Valid scales run from 1 to 10000. Values such as 0.5 or 20000 show a message and leave
        // fPrintScale unchanged, so setUpdateDisplay shows the old value again.
        if (1.00f > f) {
          showMessageBox("スケールが小さすぎます", "ドロップフォルダ設定");
        } else if (10000.00f < f) {
          showMessageBox("スケールが大きすぎます", "ドロップフォルダ設定");
        } else {
          // 既定桁数で切捨
          fPrintScale = Def.CommFunc.hosei(f, 3);
        }
      } else {
        showMessageBox("無効な値が入力されました。", "ドロップフォルダ設定");
      }
      setUpdateDisplay();
    } else if (obj == EdCopyNum) { // コピー枚数
      // ---------------------------------
      // エンター
      // ---------------------------------
      actioned = true;
      // Copy count, line count and nesting time parse integers with the same NumberValue options;
      // a failure keeps the previous value.
      final int number = nvalue.intValue(EdCopyNum.getText(), false, true, false, true);
      if (nvalue.noError()) { // 異常が無い場合
        iCopyNum = number;
      } else {
        showMessageBox("無効な値が入力されました。", "ドロップフォルダ設定");
      }
      setUpdateDisplay();
    } else if (obj == EdLineNum) { // 線数
      // ---------------------------------
      // エンター
      // ---------------------------------
      actioned = true;
      final int number = nvalue.intValue(EdLineNum.getText(), false, true, false, true);
      if (nvalue.noError()) { // 異常が無い場合
        iEdLineNum = number;
      } else {
        showMessageBox("無効な値が入力されました。", "ドロップフォルダ設定");
      }
      setUpdateDisplay();
    } else if (obj == EdNestingTime) { // ネスティング時間
      // ---------------------------------
      // エンター
      // ---------------------------------
      actioned = true;
      final int number = nvalue.intValue(EdNestingTime.getText(), false, true, false, true);
      if (nvalue.noError()) { // 異常が無い場合
        iNestingTime = number;
      } else {
        showMessageBox("無効な値が入力されました。", "ドロップフォルダ設定");
      }
      setUpdateDisplay();
    } else if (obj == ChDpi) { // D P I
      actioned = true;
      // ---------------------------------
      // クリック
      // ---------------------------------
      // 実使用サイズとプリンタの最大サイズを比べる

      checkBiggerThanPrinterWidth();
      // The ink list depends on the DPI; refilling it also refills media and tone.
      changeInkChoice();
      setUpdateDisplay();
    } else if (obj == ChInk) { // インク
      // ---------------------------------
      // クリック
      // ---------------------------------
      actioned = true;
      changeMediaChoice();
      setUpdateDisplay();
    } else if (obj == ChMedia) { // 用紙
      // ---------------------------------
      // クリック
      // ---------------------------------
      actioned = true;
      changeToneNumChoice();
      setUpdateDisplay();
    } else if (obj == ChPrinterName) { // プリンタの種類
      // ---------------------------------
      // クリック
      // ---------------------------------
      actioned = true;
      // The old margin is taken before NowPrinterInfo changes, so setPaperSize can carry a custom
      // total size over to the new printer. The DPI cascade refills every dependent list, then the
      // size is clamped to the new printer's limits.
      final int num = ChPrinterName.getSelectedIndex(); // その時選択されているプリンタ番号
      if (num != -1) {
        final MarginClass nowpaper = getNowPaperMargin(); // マージン情報で新しい用紙サイズ算出

        // グローバル変数にPrinterInfoのポインタをセット
        NowPrinterInfo = EfreetInit.getPrinterInfo(num);

        changeDpiChoice();
        setPaperSize(nowpaper);
        checkBiggerThanPrinterWidth();
      }
      setUpdateDisplay();
    } else if ((obj == RaRolePaper) || (obj == RaCutPaper)) { // ラジオボタン
        // ---------------------------------
        // クリック
        // ---------------------------------
        actioned = true;

        // Same order as for the printer: old margin first, then the new paper type, then the size
        // recomputed from both.
        final MarginClass nowpaper = getNowPaperMargin(); // マージン情報で新しい用紙サイズ算出
        setRoleCutType();
        setPaperSize(nowpaper); // 用紙サイズ再設定
        setUpdateDisplay();
      } else if (obj == CbThumbNail) { // サムネイル情報もプリントする
        // ---------------------------------
        // クリック
        // ---------------------------------
        DropLabelClass.setBoolThumbNail(CbThumbNail.getState());
        actioned = true;
        setUpdateDisplay();
      } else if (obj == CbNesting) { // ネスティング処理も
        if (CbNesting.getState()) {
          EdNestingTime.setEnabled(true);
        } else {
          EdNestingTime.setEnabled(false);
        }
        actioned = true;
      } else if (obj == CbOneBitTiff) { // 入力形式1BitTiffを使う
        // Same enable rules as setUpdateDisplay's 1-bit TIFF block, applied at once without a full
        // redraw.
        ChMiddleResolution.setEnabled(CbOneBitTiff.getState());
        ChSmoothLevel.setEnabled(CbOneBitTiff.getState());
        ChJobType.setEnabled(CbOneBitTiff.getState());
        EdLineNum.setEnabled(CbOneBitTiff.getState());
        CbTOne.setEnabled(CbOneBitTiff.getState());
        CbTKPrint.setEnabled(CbTOne.getState() && CbOneBitTiff.getState());

        CbUseCyanPlate.setEnabled(!CbTOne.getState() && CbOneBitTiff.getState());
        CbUseMagentaPlate.setEnabled(!CbTOne.getState() && CbOneBitTiff.getState());
        CbUseYellowPlate.setEnabled(!CbTOne.getState() && CbOneBitTiff.getState());
        CbUseBlackPlate.setEnabled(!CbTOne.getState() && CbOneBitTiff.getState());
        actioned = true;
      } else if (obj == CbTOne) { // T-ONEも使う
        // CbTOne is enabled only while 1-bit TIFF is on, so only its own dependency needs updating
        // here.
        CbTKPrint.setEnabled(CbTOne.getState());

        CbUseCyanPlate.setEnabled(!CbTOne.getState());
        CbUseMagentaPlate.setEnabled(!CbTOne.getState());
        CbUseYellowPlate.setEnabled(!CbTOne.getState());
        CbUseBlackPlate.setEnabled(!CbTOne.getState());
        actioned = true;
      } else if (obj == CbNailUp) { // サムネイルを上重視
        // ---------------------------------
        // クリック
        // ---------------------------------
        DropLabelClass.setBoolThumbNailUp(CbNailUp.getState());
        setUpdateDisplay();
        actioned = true;
      } else if (obj == CbNailDown) { // サムネイルを下重視
        // ---------------------------------
        // クリック
        // ---------------------------------
        DropLabelClass.setBoolThumbNailDown(CbNailDown.getState());
        setUpdateDisplay();
        actioned = true;
      } else if (obj == CbDocument) { // ドキュメントも貼り付ける
        // ---------------------------------
        // クリック
        // ---------------------------------
        DropLabelClass.setBoolDocument(CbDocument.getState());
        actioned = true;
        setUpdateDisplay();
      } else if (obj == CbDocUp) { // ドキュメントを上重視
        // ---------------------------------
        // クリック
        // ---------------------------------
        DropLabelClass.setBoolDocumentUp(CbDocUp.getState());
        setUpdateDisplay();
        actioned = true;
      } else if (obj == CbDocDown) { // ドキュメントを下重視
        // ---------------------------------
        // クリック
        // ---------------------------------
        DropLabelClass.setBoolDocumentDown(CbDocDown.getState());
        setUpdateDisplay();
        actioned = true;
      } else if (obj == BuPasteDocName) { // ドキュメントファイルを貼り込む
        // ---------------------------------
        // クリック
        // ---------------------------------
        showDocSelectDlg(DefineClass.iDocPaste);
        actioned = true;
      } else if (obj == CbTextPaste) { // テキストを貼り込む
        // ---------------------------------
        // クリック
        // ---------------------------------
        DropLabelClass.setBoolText(CbTextPaste.getState());
        actioned = true;
        setUpdateDisplay();
      } else if (obj == CbTextUp) { // テキストを上重視
        // ---------------------------------
        // クリック
        // ---------------------------------
        DropLabelClass.setBoolTextUp(CbTextUp.getState());
        setUpdateDisplay();
        actioned = true;
      } else if (obj == CbTextDown) { // テキストを下重視
        // ---------------------------------
        // クリック
        // ---------------------------------
        DropLabelClass.setBoolTextDown(CbTextDown.getState());
        setUpdateDisplay();
        actioned = true;
      } else if (obj == CbTextDate) { // 日付
        // ---------------------------------
        // クリック
        // ---------------------------------
        DropLabelClass.setBoolDate(CbTextDate.getState());
        actioned = true;
      } else if (obj == CbTextTime) { // 時刻
        // ---------------------------------
        // クリック
        // ---------------------------------
        DropLabelClass.setBoolTime(CbTextTime.getState());
        actioned = true;
      } else if (obj == CbTextDocName) { // ファイル名
        // ---------------------------------
        // クリック
        // ---------------------------------
        DropLabelClass.setBoolDocName(CbTextDocName.getState());
        actioned = true;
      } else if (obj == EdPasteStr) { // ユーザ文字列
        // ---------------------------------
        // エンター
        // ---------------------------------
        DropLabelClass.setText(EdPasteStr.getText());
        // Clearing changeField stops handleEvent from committing the paste text a second time.
        changeField = null;
        actioned = true;
      } else if (obj == BuInitDSMagic) { // 初期化
        // ---------------------------------
        // クリック
        // ---------------------------------
        showMessageBox("初期化するとデータが全て消去されます。初期化してもいいですか？", "はい", "いいえ", eRipResetEvent,
            "管理ツール");
        // The reset itself runs in handleEvent, when eRipResetEvent returns with the first button
        // pressed.
        changeField = null;
        actioned = true;
      } else if (obj == BuColorEditDel) { // 色調整ファイル削除
        // ---------------------------------
        // クリック
        // ---------------------------------
        if (ChColorRenderFile.getItemCount() == 1) {
          // At least one color file must remain: a single entry cannot be deleted. Otherwise the
          // deletion runs in handleEvent after confirmation through eDelDlg.
          showMessageBox("少なくとも一つの色調整ファイルが必要です。", "管理ツール");
        } else {
          final String filename = ChColorRenderFile.getSelectedItem();
          showMessageBox(filename + "を削除します。", "はい", "いいえ", eDelDlg, "管理ツール");
        }
        changeField = null;
        actioned = true;
      } else if (obj == BuColorEditNew) { // 色調整ファイル編集(新規作成)
        // ---------------------------------
        // クリック
        // ---------------------------------
        sColorRenderFileName = null;
        // A new file starts from the defaults. sColorRenderFileName stays null and is passed to
        // the save dialog later.
        showDocColorEditDlg(true, sColorRenderFileName);
        changeField = null;
        actioned = true;
      } else if (obj == CbTrimming) { // トリミングする
        setUpdateDisplay();
        actioned = true;
      } else if (obj == BuColorEdit) { // 色調整ファイル編集
        // ---------------------------------
        // クリック
        // ---------------------------------
        sColorRenderFileName = ChColorRenderFile.getSelectedItem();
        // The name is kept in sColorRenderFileName so showCadSaveDlg can pass it to the save
        // dialog.
        showDocColorEditDlg(false, sColorRenderFileName);
        changeField = null;
        actioned = true;
      } else if (obj == ChPrintMode) { // 印刷モード(インデックス1ではクロップマーク選択させない)
        // ---------------------------------
        // クリック
        // ---------------------------------
        if (ChPrintMode.getSelectedIndex() == 1) {
          CbCropMark.setState(false);
          CbCropMark.setEnabled(false);
        } else {
          CbCropMark.setEnabled(true);
        }

      }
    return actioned;
  }

  /**
   * First matches the completion events this frame handed to its dialogs. Then, unless a child
   * dialog shows, it handles window close, edit tracking on KEY_PRESS and MOUSE_MOVE, and a focus
   * case. It always ends in super.handleEvent, which routes ACTION_EVENTs to action.
   */
  public boolean handleEvent(Event evt){

    String  sReply = null;
    Object  obj = evt.target;

    if(evt == eDocSelectDlgEnd){
      if(DocSelectDlg != null){
        // The chosen document's ID and name go into the paste settings and its label.
        DropLabelClass.setDocumentID(DocSelectDlg.getDocId());
        DropLabelClass.setDocumentName(DocSelectDlg.getDocName());
        LaPasteDocName2.setText(DocSelectDlg.getDocName());
      }
    }else
    if(evt == eRipResetEvent){
      // The first button runs the steps in order: stop the spool service, call the reset CGI and
      // show its message if there is one, restart the service, then reload the color file list.
      if(MessageDlg.isButton1()){
        /*ストップボタンを押した*/
        final CgiComm comm = new CgiComm(EfreetInit.isDebugPrint());
        String sServiceReply = null;
        int iReset = 1;

        /*スプールサービス停止*/
        if((sServiceReply = doGetStrProcess(comm.sendCGIStr(Def.sSpoolService+"?Service=0", null))) != null){
          ;
        }

        if(iReset != 0){
          /*RIPリセットをやる*/
          if((sReply = doGetStrProcess(comm.sendCGIStr(Def.sRipReset, null))) != null){
            showMessageBox(sReply, "管理ツール");
          }
          /*スプールサービス再開始*/
          if((sReply = doGetStrProcess(comm.sendCGIStr(Def.sSpoolService+"?Service=1", null))) != null){
            ;
          }
          /*ファイルをリロード*/
          reloadCadFileList();
        }
      }else if(MessageDlg.isButton2()){
        /*取り消しボタンを押した何もしない*/
        ;
      }
    }else
    if(evt == eDelDlg){
      if(MessageDlg.isButton1()){
        callFileDeleteFunc();
      }
    }else if(evt == eDocColorEditEnd){
      if(DocColorEditDlg != null){
        // ドキュメント保存のダイアログを表示
        showCadSaveDlg();
      } 
    }
    else if(evt == eCadSaveDlgEnd){
      if(CadSaveDlg != null){
        // The saved name is read before reloading, then selected in the new list, and the color
        // method switches to file priority.
        String sSetFileName = CadSaveDlg.ListPanel.getFileName();
        reloadCadFileList();
        ChColorRenderFile.select(sSetFileName);
        ChColorRender.select("色調整ファイル優先");
        ChColorRenderFile.setEnabled(true) ;
      }
    }

    if(!checkModalDialog()){
      switch (evt.id) {
        case Event.WINDOW_DESTROY:
          // Closing is refused while the color edit dialog is visible; otherwise it behaves like
          // BuEnd.
          if(isActiveDocColorEditDlg()){
            if(eLostEvent != null){
              ((Component)eLostEvent.target).postEvent(eLostEvent);
            }
            setVisible(false);
          }
          break;
        // Only the fields listed here are tracked for confirm-on-leave. A key press anywhere else
        // commits the pending edit and clears changeField.
        case Event.KEY_PRESS:
          // For example, with changeField on EdCopyNum, a key pressed in EdScale first runs action
          // for EdCopyNum and then makes EdScale the tracked field.
          if(changeField != null && obj != changeField){
            action(new Event(changeField, Event.ACTION_EVENT, this), changeField);
            eventTarget = null;
          }
          if(obj == EdPaperWidth2){
            changeField = EdPaperWidth2;
          }else
          if(obj == EdPaperHeight2){
            changeField = EdPaperHeight2;
          }else
          if(obj == EdScale){
            changeField = EdScale;
          }else
          if(obj == EdCopyNum){
            changeField = EdCopyNum;
          }else
          if(obj == EdLineNum){
            changeField = EdLineNum;
          }else
          if(obj == EdNestingTime){
            changeField = EdNestingTime;
          }else
          if(obj == EdPasteStr){
            changeField = EdPasteStr;
          }else
          if(obj == EdLineNum){
            changeField = EdLineNum;
          }else
          if(obj == EdTrimWidth){
            changeField = EdTrimWidth;
          }else
          if(obj == EdTrimHeight){
            changeField = EdTrimHeight;
          }else
          if(obj == EdTrimX){
            changeField = EdTrimX;
          }else
          if(obj == EdTrimY){
            changeField = EdTrimY;
          }else{
            changeField = null;
          }
          break;
        case Event.GOT_FOCUS:
          if(((EfreetInit.isMacMSIE4()))
                    && (evt.target == this)){
            Rectangle r = bounds();
            reshape(r.x-1, r.y , r.width + 1, r.height);
            reshape(r.x, r.y , r.width, r.height);
          }
          break;
        default:
          break;
      }

      // An Enter in the tracked field already committed it, so the mouse tracking starts over.
      if(evt.id == Event.ACTION_EVENT && obj == changeField) eventTarget = null;
      /* 編集中にマウスが別のコンポーネントへ移ったら入力確定のイベントを送る */
      if(changeField != null && evt.id == Event.MOUSE_MOVE){
        // A mouse commit needs two moves: the first records the component under the pointer, and a
        // later one over a different component or over the frame posts the action and stops
        // tracking.
        if(eventTarget == null){
          eventTarget = obj;
        }
        else if(obj != eventTarget || obj == this){
          eActionEditBox = new Event(changeField, Event.ACTION_EVENT, this);
          ((Component)eActionEditBox.target).postEvent(eActionEditBox);
          changeField = null;
          eventTarget = null;
        }
      }
    }

    return super.handleEvent(evt);
  }

  /** メソッド名:   getTrimmingY()
  * 内容      :   トリムマーク大きさのY座標データを取得
  * @params   :
  * @return   :   メリポイント値
  */
	public float getTrimmingY(){
		return trimmingsize.fy1;
	}

  /** メソッド名:   setTrimmingY()
  * 内容      :   トリムマーク大きさのY座標データを設定
  * @params   :   String s 設定したい値
  * @return   :
  */
  public void setTrimmingY(String s){
    // A failed parse sets the trim origin Y to 0; a parsed value is stored without unit
    // conversion.
    NumberValue NV = new NumberValue();
    float fNum = NV.floatValue(s);
    if(NV.noError()){
      trimmingsize.fy1 = fNum;
    }
    else{
      trimmingsize.fy1 = 0;
    }
  }

  /** メソッド名:   showDocSelectDlg()
  * 内容      :   ドキュメントリストダイアログを表示
  * @params   :
  * @return   :
  */
  public void showDocSelectDlg(int p_mode){
    // IE4.xだった場合のみ新たにインスタンスを生成する
    if((EfreetInit.isWinMSIE4()) || (EfreetInit.isMacMSIE4())){
      // Whatever the mode argument, the dialog opens with DefineClass.iDocPaste. It reports
      // through eDocSelectDlgEnd, which handleEvent turns into the pasted document's ID and name.
      DocSelectDlg = null;
    }

    if(DocSelectDlg == null){
      DocSelectDlg = new DocListBox(this, Def);
      DocSelectDlg.setResizable(true);
    }
    DocSelectDlg.show(eDocSelectDlgEnd, DefineClass.iDocPaste);
    DocSelectDlg.repaint();
  }

  /** メソッド名:   showFolderListDlg()
  * 内容      :   ドロップフォルダリストダイアログを表示
  * @params   :
  * @return   :
  */
  public void showFolderListDlg(int p_mode){
    // IE4.xだった場合のみ新たにインスタンスを生成する
    if((EfreetInit.isWinMSIE4()) || (EfreetInit.isMacMSIE4())){
      // The mode goes to the list dialog unchanged; action passes 51 for BuMake and 52 for BuList.
      FolderListDlg = null;
    }

    if(FolderListDlg == null){
      FolderListDlg = new DPFolderListBox(this, Def);
      FolderListDlg.setResizable(true);
    }
    FolderListDlg.show(null, p_mode);
    FolderListDlg.repaint();
  }

  /** メソッド名:   showFolderDetailDlg()
  * 内容      :   ドロップフォルダ詳細ダイアログを表示
  * @params   :
  * @return   :
  */
  public void showFolderDetailDlg(int p_mode, Event evt, String p_sTitle){
    // IE4.xだった場合のみ新たにインスタンスを生成する
    if((EfreetInit.isWinMSIE4()) || (EfreetInit.isMacMSIE4())){
      // A reused dialog gets its title set again, since p_sTitle can differ between calls.
      FolderDetailDlg = null;
    }

    if(FolderDetailDlg == null){
      FolderDetailDlg = new DPFolderDetailBox(this, ("ドロップフォルダ詳細" + " " + p_sTitle), Def);
      FolderDetailDlg.setResizable(false);
    }
    FolderDetailDlg.setTitle("ドロップフォルダ詳細" + " " + p_sTitle);
    FolderDetailDlg.show(p_mode, evt);
    FolderDetailDlg.setResize();
    FolderDetailDlg.repaint();
  }

  /**
   * Picks the middle resolution nearest half the larger DPI axis. For example, 720x360 uses 720,
   * so the target is 360; entries 300 and 400 differ by 60 and 40, so 400 wins. It then refills
   * inks for the selected DPI, keeps the previous ink if it is present, and cascades to media.
   */
  public void changeInkChoice(){
  	int iIndex = ChDpi.getSelectedIndex();
    DpiClass dpiclas = NowPrinterInfo.getPrinterDpi(iIndex);
    int iDpi = dpiclas.iDpiV;
    if(dpiclas.iDpiH > dpiclas.iDpiV){
      iDpi = dpiclas.iDpiH;
    }
    
    // 中間解像度のインデックス選択処理
    int iCount = EfreetInit.getOtMiddleResoNum();
    int iMinIndex = -1;   // もっとも近いインデックス
    int iResolution = 0;
    int iMinVal = 10000;

    for(int i = 0; i < iCount; i++){
      int iMR = EfreetInit.getOtMiddleResoValue(i).iValue1;
      // The strict comparison keeps the first of equally near entries. A difference of 10000 or
      // more never wins, which leaves the fallback to index 0.
      int iNewMinVal = Math.abs(iMR - iDpi/2);  
      if(iNewMinVal < iMinVal){
        iMinVal = iNewMinVal;
        iMinIndex = i;
      }
    }
    if(iMinIndex == -1){
      iMinIndex = 0;  // 該当なしの場合は先頭
    }

    ChMiddleResolution.select(EfreetInit.getOtMiddleResoName(iMinIndex));


  	  // 選択されていたインクエントリ名を控えておく
  	  String sInkName = ChInk.getSelectedItem();

  	  // インク表示
  	  ChInk.removeAll();
  	  ChInk.setBackground(Def.DefFont.ChBack);
  	  ChInk.setForeground(Def.DefFont.ChFore);

      Vector vList =  NowPrinterInfo.getInkList(dpiclas);

      for(int i = 0; i < vList.size(); i++){
        ChInk.addItem((String)vList.elementAt(i));
      }
  	  // 前の選択インクリストを控えていればそれを選択する
  	  if(sInkName != null){
        ChInk.select(sInkName);
      }
  	  else{
        ChInk.select(0);
  	  }


    changeMediaChoice();
  }

  /** メソッド名:   getScalingID()
  * 内容      :   実寸モード,CAD基準モード 取得
  * @params   :
  * @return   :   選択インデックス(0〜3)
  */
  public int getScalingID(){
    return ChScaling.getSelectedIndex();
  }

  /** メソッド名:   setScalingID(String s)
  * 内容      :   実寸モード,CAD基準モード 設定
  * @params   :   String s
  * @return   :
  */
  public void setScalingID(String s){
    // Unknown strings leave both the choice and bScaleMode unchanged.
    if(s.compareTo("0") == 0){
      ChScaling.select(0);
      bScaleMode = false;
    }
    else if(s.compareTo("1") == 0){
      ChScaling.select(1);
      bScaleMode = false;
    }
    else if(s.compareTo("2") == 0){
      ChScaling.select(2);
      bScaleMode = true;
    }
    else if(s.compareTo("3") == 0){
      ChScaling.select(3);
      bScaleMode = true;
    }
  }

  /** メソッド名:   update(Graphics g)
  * 内容      :   サブスクリーンに枠線を描画してから画面へ転送する
  * @params   :   Graphics g
  * @return   :
  */
  public void update(Graphics g){

    // The off-screen image, sized to the whole frame, is recreated only when the frame size changes.
    if(offImg == null || offImg.getWidth(this) != getSize().width || offImg.getHeight(this) != getSize().height){
      if(offG != null) offG.dispose();
      offImg = createImage(getSize().width, getSize().height);
      offG = offImg.getGraphics();
    }
    // The whole image is cleared on each call. The boxes and lines below are drawn only in the
    // normal layout, at fixed offsets that match the positions set in setVisible.
    offG.setColor(Def.DefFont.BackGround);
    offG.fillRect(0, 0, getSize().width, getSize().height); 

    WindowInsets = getInsets();

    if(!EfreetInit.getIsScreen()){
      // 解像度用線
      int lh = 20;   // 1行の高さ
      int aa = 10;
      int dd = 60;
      int ee = 15;
      int ff = dd;
      // Printer block: the box starts at (5, 59) and is iSizeX-15 wide and 149 high (6 rows of 20
      // plus 29).
      Def.CommFunc.drawDarkLightBox(offG, ee-aa, ff-1, iSizeX-ee, lh*6+29); 
      Def.CommFunc.drawDarkLightRect(offG, ee+95+5-1, ff+lh+7-2, 250+2, lh);

      // ff2 = 60 + 149 + 5 = 214. Two 72-high boxes sit side by side there, and a 170-high box
      // below them.
      int ff2 = ff + lh*6+29 + 5;
      Def.CommFunc.drawDarkLightBox(offG, ee-aa-1, ff2-1, 360, 72);
      Def.CommFunc.drawDarkLightBox(offG, ee-aa+360+5-1, ff2-1, iSizeX-ee-360-5, 72);
      Def.CommFunc.drawDarkLightBox(offG, ee-aa-1, ff2+72+3-1, iSizeX-ee, 170);

      // gg = 60 + 27 + 102 + 42 + 30 + 116 + 20 = 397, which puts the first separator line at y
      // 402.
      int gg = ff + (lh+7) + (lh*4+22) + (lh+22) + (lh+10) + (lh*5+16) + lh;
      Def.CommFunc.drawHorizontalLine(offG, 30, gg+5, iSizeX-60);
      // gg becomes 407, so the second line falls at 407 + 27 - 1 = 433.
      gg += lh/2;
      Def.CommFunc.drawHorizontalLine(offG, 30-1, gg+lh+7-1, iSizeX-60);

      // hh = 407 + 27 + 29 = 463, the top of the two bottom boxes.
      int hh = gg + (lh+7) + (lh+9);
      Def.CommFunc.drawDarkLightBox(offG, ee-aa-1, hh-1, 245, 115);
      Def.CommFunc.drawDarkLightRect(offG, ee-aa+15-1, hh+93-2, 170, 20);
      Def.CommFunc.drawDarkLightBox(offG, ee+240-1, hh-1, 305, 115);
    }

    // Rendering
    Insets insets = getInsets();
    g.drawImage(offImg, insets.left, insets.top, this);

      if (iGCCounter == 10){
        Runtime.getRuntime().gc();
        Runtime.getRuntime().runFinalization();
        Runtime.getRuntime().gc();
        iGCCounter = 0;
      }else{
        iGCCounter++;
      }

  }

  public void validate(){
    super.validate();
  }

  /**
  * 内容        :   中間解像度のYの値を取得する
  * @params     :   なし
  * @return     :   中間解像度のY値(文字列化)
  */
  public String getOtResV(){
    int iValue = EfreetInit.getOtMiddleResoValue(ChMiddleResolution.getSelectedIndex()).iValue2;
    return String.valueOf(iValue);
  }

  /** メソッド名:   getMirrorPrintID()
  * 内容      :   左右反転 取得
  * @params   :
  * @return   :   0:ミラーリングなし,1:ミラーリングあり
  */
  public int getMirrorPrintID(){
    return CbMirrorPrint.getState()? 1 : 0;
  }

  /** メソッド名:   setMirrorPrintID()
  * 内容      :   左右反転 設定
  * @params   :   sValue ミラーリングありなし
  * @return   :
  */
  public void setMirrorPrintID(String sValue){
    if(sValue.compareTo("1") == 0){
      CbMirrorPrint.setState(true);
    }else{
      CbMirrorPrint.setState(false);
    }
  }

  /** メソッド名:   getTrimmingWidth()
  * 内容      :   トリムマーク大きさのデータを取得
  * @params   :
  * @return   :   メリポイント値
  */
	public float getTrimmingWidth(){
		return trimmingsize.fx2;
	}

  /** メソッド名:   setTrimmingWidth()
  * 内容      :   トリムマーク大きさのデータを設定
  * @params   :   String s 設定したい値
  * @return   :
  */
  public void setTrimmingWidth(String s){
    NumberValue NV = new NumberValue();
    float fNum = NV.floatValue(s);
    if(NV.noError()){
      trimmingsize.fx2 = fNum;
    }else{
      trimmingsize.fx2 = 0;
    }
  }

	/* 色調整に関する取得メソッド */
	public int getColorRender() {
		// The code comes from the label: file priority gives 1, automatic gives 2 and anything
		// else gives 0. setColorRender maps back and selects no adjustment for any other string.
		int iColorRender = 0;
		String sColorRender = ChColorRender.getSelectedItem();
		if( sColorRender.compareTo("色調整ファイル優先") == 0 ) {
			iColorRender = 1;
		}
		else if( sColorRender.compareTo("自動設定") == 0 ) {
			iColorRender = 2;
		}
		return iColorRender;
	}
	/* 色調整に関する設定メソッド */
	public void setColorRender(String s) {
		if( s.compareTo("1") == 0 ) {
			ChColorRender.select("色調整ファイル優先");
		}
		else if( s.compareTo("2") == 0 ) {
			ChColorRender.select("自動設定");
		}
		else{
			ChColorRender.select("色調整しない");
		}
	}


  /** メソッド名:   getToneReproduction()
  * 内容      :   階調再現 取得
  * @params   :
  * @return   :   1:2値,2:4値
  */
  public int getToneReproduction(){
    return RaToneTwo.getState()? 1 : 2;
  }

  /** メソッド名:   setToneReproduction(int i)
  * 内容      :   階調再現 設定
  * @params   :   int i 1:2値,それ以外:4値
  * @return   :
  */
  public void setToneReproduction(int i){
    if(i == 1){
      RaToneTwo.setState(true);
      RaToneFour.setState(false);
    }else{
      RaToneTwo.setState(false);
      RaToneFour.setState(true);
    }
  }

  /** メソッド名:   setToneReproduction(String s)
  * 内容      :   階調再現 設定（文字列指定）
  * @params   :   String s
  * @return   :
  */
  public void setToneReproduction(String s){
    // Any parsed result other than 1, including the outcome of a failed parse, selects the
    // four-level radio.
    setToneReproduction(new NumberValue().intValue(s));
  }

  /** メソッド名:   changeSelectUnit()
  * 内容      :   用紙サイズ単位変更時の処理
  * @params   :
  * @return   :   String sPaperUnit 変更後の単位名
  */
  public String changeSelectUnit(){
    // The index-to-unit mapping must match ChPaperUnit's fill order in InitDropPrintBox. Index -1
    // (nothing selected) falls to millimetres. All six unit labels are relabelled as well.
    String sPaperUnit = "";
    switch(ChPaperUnit.getSelectedIndex()){
      case 1: // ポイント
        sPaperUnit = "point";
        break;
      case 2: // インチ
        sPaperUnit = "inch";
        break;
      default: // ミリメートル
        sPaperUnit = "mm";
        break;
    }
    LaPaperWidthUnit.setText(sPaperUnit);
    LaPaperHeightUnit.setText(sPaperUnit);
    LaPaperWidthUnit2.setText(sPaperUnit);
    LaPaperHeightUnit2.setText(sPaperUnit);
    LaTrimXUnit.setText(sPaperUnit);
    LaTrimYUnit.setText(sPaperUnit);
    return sPaperUnit;
  }

  /** メソッド名:   getHPaperSize()
  * 内容      :   用紙サイズ取得
  * @params   :
  * @return   :   float 用紙サイズ
  */
  public float getHPaperSize(){
    return psize.fWidth;
  }

  public float getVPaperSize(){
    return psize.fHeight;
  }

  /** メソッド名   :    ShortNameDlgsetOK
  * 内容      :   DPShortNameBoxに対しOKボタン、キャンセルボタンフラグを
  *            渡す
  * @params   :   boolean bok : true ならOKボタン、false ならキャンセルボタン
  * @return   :   なし
  */
  public void ShortNameDlgsetOK(boolean bok){

    if(ShortNameDlg != null) ShortNameDlg.setOK(bok);
  }

  /** メソッド名:   setHPaperSize(String s)
  * 内容      :   用紙サイズ設定（横）
  * @params   :   String s
  * @return   :
  */
  public void setHPaperSize(String s){
    // Stores the value as the printable width with no margin adjustment and no clamping;
    // unparsable input stores 1000.
    NumberValue NV = new NumberValue();
    float fNum = NV.floatValue(s);
    if(NV.noError()){
      psize.fWidth = fNum;
    }else{
      psize.fWidth = 1000;  //エラー値
    }
  }

  /** メソッド名:   setVPaperSize(String s)
  * 内容      :   用紙サイズ設定（縦）
  * @params   :   String s
  * @return   :
  */
  public void setVPaperSize(String s){
    // Same as setHPaperSize for the height: no margin adjustment or clamping, and 1000 on
    // unparsable input.
    NumberValue NV = new NumberValue();
    float fNum = NV.floatValue(s);
    if(NV.noError()){
      psize.fHeight = fNum;
    }else{
      psize.fHeight = 1000; //エラー値
    }
  }

  /** メソッド名:   setPaperName(String s)
  * 内容      :   用紙名を設定
  * @params   :   s 設定したい用紙名
  * @return   :
  */
  public void setPaperName(String s){
    // Only the field changes; setUpdateDisplay selects the name in ChPaperSize later.
    sPaperName = s;
  }
}
