import java.awt.Button;
import java.awt.Checkbox;
import java.awt.CheckboxGroup;
import java.awt.Choice;
import java.awt.Dialog;
import java.awt.Dimension;
import java.awt.Event;
import java.awt.FontMetrics;
import java.awt.Frame;
import java.awt.Graphics;
import java.awt.Image;
import java.awt.Insets;
import java.awt.Label;
import java.awt.TextField;
import java.util.Vector;

//==================================================================================
public class DropPrintBox extends Frame
{
	PrintLabelClass DropLabelClass;
	
	final int iZoomHosei = 3;	

	private Insets WindowInsets;
	private Image offImg;
	private Graphics offG;
               	
        public  DefineClass Def;
        
        private int iGCCounter = 0;
        final  int iGCMaxCount = 10;
        InitialClass       EfreetInit;
        
        int iRoleCutType;
        boolean bNoEdge;
        String sColorRenderFileName;

        MessageBox MessageDlg;              
        DPShortNameBox  ShortNameDlg;
        DPFolderListBox FolderListDlg;         
        DPFolderDetailBox FolderDetailDlg;
        
        DocColorRenderClass DocColorRender;
        DocColorRenderClass DocColorRenderDefault;

        Event eLostEvent;
        Event eActionEditBox = null;
        TextField changeField = null;
        Object   eventTarget = null;
        int iSizeX,iSizeY;
        boolean bSizeSet;
        boolean bFirstShow;
        
        floatConvert fconv = new floatConvert();
	NumberValue nvalue = new NumberValue();
	PrinterTabClass		NowPrinterTab;
	PrinterInfoClass        NowPrinterInfo;
	floatSize psize;
	String sPaperName;
	public final int iDefaultPaperNum = 5;

	FontMetrics Fm;

	int     iNestingTime;
	int     iDataCount;
	int     iErrStatus;
	String  sErrMessage;

        float fPrintScale;
        boolean bScaleMode;

        int iCopyNum=1;
        int iEdLineNum=150;
	float fMaxLength=0;
	Vector vCadList;

	/**
	 * Each end event is its own instance with identical contents, so only object identity tells
	 * them apart.
	 */
	final Event eDocSelectDlgEnd=new Event(this,Event.ACTION_EVENT,(Object)this);
	final Event eDocColorEditEnd=new Event(this,Event.ACTION_EVENT,(Object)this);
	final Event eCadSaveDlgEnd=new Event(this,Event.ACTION_EVENT,(Object)this);
	final Event eRipResetEvent=new Event(this,Event.ACTION_EVENT,(Object)this);
	final Event eDelDlg=new Event(this,Event.ACTION_EVENT,(Object)this);
	
	Dimension dimLogoImage;
	floatRect trimmingsize;
	
        Label DropFolderTitle;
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
    	Choice      ChPrinterName;
	
	Label       LaMaxPaper;
	Label       LaMaxPaperValue;

	Label       LaPrinterDpi;
	Label       LaPrinterDpiUnit;
    	Choice      ChDpi;

	Label       LaInk;
    	Choice      ChInk;
	Label       LaMedia;
    	Choice      ChMedia;

	Label       LaPaperSize;
    	Choice      ChPaperSize;
	Label       LaPaperUnit;
    	Choice      ChPaperUnit;
	Label       LaPaperWidth;
	Label       LaPaperHeight;
	Label       LaPaperWidthUnit;
	Label       LaPaperHeightUnit;
	Label	    EdPaperWidth;
	Label	    EdPaperHeight;
	Label	    LaPrintableSize;
	Label	    LaRealPaperSize;
	Label       LaPaperWidth2;
	Label       LaPaperHeight2;
	Label       LaPaperWidthUnit2;
	Label       LaPaperHeightUnit2;
   	TextField   EdPaperWidth2;
	TextField   EdPaperHeight2;

	CheckboxGroup LayoutPrint;
	Checkbox    CbLayoutPrintOn;
	Checkbox    CbLayoutPrintOff;
	Checkbox    CbPreview;
	Label 	    LaScaling;
	Choice	    ChScaling;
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
    	CheckboxGroup CbgErrorDiffusion;
	Checkbox    CbScreenType;
	Label	    LaPrintQuality;
	Choice	    ChPrintQuality;
	Checkbox    CbMirrorPrint;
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
	TextField EdPasteStr;
	Label     LaPasteStr;

        DocListBox	DocSelectDlg;
        DocDetailBox    DocDetailDlg;

        DocColorEditBox DocColorEditDlg;

	Label    LaPrintDirection;
	Label    LaPrintDirection2;
	CheckboxGroup RaPrintDirectionGroup;
	Checkbox RaUniDirection;
	Checkbox CbNoEdge;
	Checkbox RaBiDirection;

	Label    LaToneReproduction;
	CheckboxGroup RaToneReproductionGroup;
    	Checkbox RaToneTwo;
    	Checkbox RaToneFour;

	Choice ChPaperTray;
	Label LaPaperTray;

	// プリントモード・クロップマーク
	Label    LaPrintMode;
	Choice      ChPrintMode;
	Checkbox CbCropMark;
	Checkbox CbLeftCuttingData;
	
	CheckboxGroup PaperGroup;
    	Checkbox RaRolePaper;
    	Checkbox RaCutPaper;
	Label    LaPaperGroupType;

	Checkbox CbOneBitTiff;
	
 	Label    LaMiddleResolution;
    	Choice   ChMiddleResolution;

	Label    LaSmoothLevel;
    	Choice   ChSmoothLevel;
    	
	Label    LaLineNum;
	TextField   EdLineNum;
	
 	Checkbox  CbTOne;
	Checkbox  CbTKPrint;
	
	Label     LaUsePlate;
	Checkbox   CbUseCyanPlate;
	Checkbox   CbUseMagentaPlate;
	Checkbox   CbUseYellowPlate;
	Checkbox   CbUseBlackPlate;
	
	//配置設定のジョブタイプ
	Label LaJobType;
    	Choice      ChJobType;
		
	//==========================================================================
	//==========================================================================
	public synchronized DocColorRenderClass readCADFile(int Docno){
		String ts;
		CgiComm com = new CgiComm(EfreetInit.isDebugPrint(), EfreetInit.isMacMSIE4(), Def);
		ts=new String();
		
		ts="CADFileNo="+Docno;
		
		String recvString;
		recvString=com.sendCGIStr(Def.sCADRead+"?"+ts,null);
		
		CgiDecode dec = new CgiDecode();
		Vector rparam;
		StringInt si;
		rparam=dec.transCgiParam(recvString, false);
		si=dec.decodeCgiString(rparam);
		// Status 0 means the server accepted the request; the parameters are then decoded against
		// the first printer's info, not the currently selected printer.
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
		    // A nonzero status carries the server's own message text, which is shown as is.
		    showMessageBox(si.getString(),"\u8272\u8abf\u6574\u30d5\u30a1\u30a4\u30eb\u9078\u629e");		 
		}
		return null;
	}
		
	//==========================================================================
	public boolean checkModalDialog(){
	    boolean bRet=false;
	    // MessageDlg is read without a null check, so it must exist before this is called. The
	    // other dialogs are created lazily and may still be null.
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
	 * Narrower check for one parent dialog: only its own child dialogs count as blocking it. The
	 * message box blocks every dialog.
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
	    // Maps the selected list position to the screen type id used by EfreetInit.
	    return EfreetInit.getScreenTypeID(ChScreenType.getSelectedIndex());
	}
	//==========================================================================
	public String getOtSml(){
	    // The smoothing level is sent as the decimal string of its id, not of the list position.
	    return String.valueOf(EfreetInit.getOtSmoothLevelID(ChSmoothLevel.getSelectedIndex()));
	}
	//==========================================================================
	public void setScreenTypeID(int nNum){
	    int i;
	    i=EfreetInit.getScreenTypeIndex(nNum);
	    // An unknown id gives a negative index, which falls back to the first entry rather than
	    // leaving a stale selection.
	    if(i>=0){
	        ChScreenType.select(i);
	    }else{
	        ChScreenType.select(0);
	    }
	}
	//==========================================================================
	public int getRotate(){
	    int i;
	    // getSelectedIndex returns -1 when nothing is selected; that case is reported as index 0.
	    i=ChRotate.getSelectedIndex();
	    if(i<0){
	        i=0;
	    }
	    return i;
	}
	//==========================================================================
	public void setRotate(String chRotate){
	    // The string code is the Choice index: "1", "2" and "3" select that entry, and anything
	    // else selects 0. A null argument throws from compareTo.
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
		// Bit mask, high to low: 8 cyan, 4 magenta, 2 yellow, 1 black. For example, 10 (binary
		// 1010) checks cyan and yellow only.
		CbUseCyanPlate.setState((toner & 8) !=0 );
		CbUseMagentaPlate.setState((toner & 4) !=0 );
		CbUseYellowPlate.setState((toner & 2) !=0 );
		CbUseBlackPlate.setState((toner & 1) !=0 );
	}
	//==========================================================================
	// PrinterDPIの設定
	public String getPrinterDpi(){
	    // Horizontal DPI of the selected entry; the vertical value comes from
	    // getPrinterVerticalDpi.
	    return String.valueOf(
	    	NowPrinterInfo.getPrinterDpi( ChDpi.getSelectedIndex() ).iDpiH);
	}
	// PrinterDPIの設定
	public String getPrinterVerticalDpi(){
	    return String.valueOf(
	    	NowPrinterInfo.getPrinterDpi( ChDpi.getSelectedIndex() ).iDpiV);
	}
	public void setPrinterDpi(int cx, int cy){
	    // Selects by item text, so the items must be written as "<h>x<v>", e.g. 720 and 360 give
	    // "720x360".
	    ChDpi.select(cx+"x"+cy); 
	}
	//==========================================================================
	//==========================================================================
	public int getPrintQualityID(){
	    return EfreetInit.getPQualityID(ChPrintQuality.getSelectedIndex());
	}
	//==========================================================================
	public void setPrintQualityID(int nNum){
	    int i;
	    // Same fallback as the screen type: an unknown quality id selects entry 0.
	    i=EfreetInit.getPQualityIndex(nNum);
	    if(i>=0){
	        ChPrintQuality.select(i);
	    }else{
	        ChPrintQuality.select(0);
	    }
	}	
	//==========================================================================
	public void disableComponent(){
		// Locks the whole form, including the buttons, so no setting can change while the form is
		// locked.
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
		// Only the buttons and layout switches are enabled here directly. The rest are re-enabled
		// by printComponent or layoutComponent, depending on the layout mode, so controls that do
		// not apply to that mode stay disabled.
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
	    // Checkbox state is exchanged as 1 or 0; setOverPrint treats only "1" as checked.
	    if(CbOverPrint.getState()) {
	        return 1;
	    } else {
	        return 0;   
	    }
	}
	//==========================================================================
	public void setOverPrint(String cbop){
	    if(cbop.compareTo("1")==0){
	        CbOverPrint.setState(true);
	    }else{
	        CbOverPrint.setState(false);
	    }
	}

	//==========================================================================
	public int readErrorStatus(String recvString){
		// Returns the decoded status; 0 means success and any other value has already been
		// reported to the user in a message box.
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

		// Only failures raise a dialog, so a successful call is silent.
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
	    // Only "1" checks the box; every other string, including "", clears it.
	    if(cbpre.compareTo("1")==0){
	        CbPreview.setState(true);
	    }else{
	        CbPreview.setState(false);
	    }
	}
	//==========================================================================
	public void showDocDetailDlg(int nMode,Event evt){
	    // Under the MSIE4 browsers the detail dialog is rebuilt on every call; elsewhere one
	    // instance is created once and reused.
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
	    // Returns true when the color edit dialog is absent or hidden, and false only while it is
	    // visible.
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
	    String sMedia;

	    sMedia=ChMedia.getSelectedItem();
	    // The list depends on both the selected DPI and ink, so ChDpi and ChInk must be set before
	    // this is called. The previous selection is kept so it can be restored after the rebuild.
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
	    // getSelectedItem is null when the list was empty; in that case the first new entry is
	    // taken.
	    if(sMedia!=null){
	        ChMedia.select(sMedia);
	    }else{
	        ChMedia.select(0);
	    }
	    // Tone choices depend on the media, so they are rebuilt after every media change.
	    changeToneNumChoice();
	}
	//==========================================================================
	public int getInsetsHorizontal(){
	    // WindowInsets must be set before any of the inset getters are used.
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
	    // Only "1" turns trimming on; any other value turns it off.
	    if(tri.compareTo("1")==0){
	        CbTrimming.setState(true);
	    }else{
	        CbTrimming.setState(false);
	    }
	}
	//==========================================================================
	public void setRoleCutType(){
	    // Roll paper is stored as 0 and cut paper as 1.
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
	    // Runs only once. The insets are added so that the content area, not the outer frame, is
	    // iSizeX by iSizeY. For example, 600x400 with insets top 30 and 4 on each other side gives
	    // a 608x438 frame.
	    if(bSizeSet==false){
	        Insets is=getInsets();
	        setSize(iSizeX+is.left+is.right,iSizeY+is.top+is.bottom);
	        bSizeSet=true;
	    }
	}
	//==========================================================================
	//==========================================================================
	public String getErrorDiffusion(){
	    // Returns the error diffusion file name for the selected entry, not its display text.
	    return EfreetInit.getGosaFileName(ChErrorDiffusion.getSelectedItem());
	}
	public void setErrorDiffusion(String Screen){
	    // Same fallback: a type not found selects the first error diffusion entry.
	    int i = EfreetInit.getGosaTypeIndex(Screen);
	    if(i>=0){
	        ChErrorDiffusion.select(i);
	    }else{
	        ChErrorDiffusion.select(0);
	    }
	}
	//==========================================================================
	public String getOtLineNum(){
	    // Returned as a string; the initial value is 150 until setOtLineNum changes it.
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
		NumberValue TrimmingValue = new NumberValue();
	                        
		// Input that does not parse as a number sets the height to 0 instead of keeping the
		// previous value.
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
		// Passes null to the one-argument overload.
		setPaperSize(null);
	}
	//==========================================================================
}
