/*
 * Keeps the print layout for a list of documents: the PrintDocClass entries, which one is current,
 * the unit type with its backup and default, and two layout scales. The constructor builds the
 * paper, printer, output and printer-table objects and passes each of them this layout. Documents
 * are added with defaults read from the InitialClass settings, removed by index, and resized
 * together. makePrintString builds one parameter string from printer, paper, label and
 * per-document values, dividing lengths by the current unit's ratio. iDocNum is counted apart from
 * the vector and is the bound that every loop and getPrintDoc use.
 */
import java.util.Vector;

public class LayoutClass
{
/**********************************************/
/* instance                                   */
/**********************************************/
	private int				iUnitType;			/* 基準単位 */
	/**
	 * Backup of iUnitType: setUndoUnitType copies into it, undoUnitType restores from it, and
	 * undoFactoryUnitType overwrites it with iUnitTypeDef.
	 */
	private int				iUnitTypeBak;			/* 基準単位 */
	/**
	 * Default unit, taken from iUnitType by setUnitTypeDef; setInit sets unit 0 first, so the
	 * default becomes 0 there.
	 */
	private int				iUnitTypeDef;
	/**
	 * Kept apart from PrintDocVector.size(): addPrintDoc raises it, the two delete methods lower
	 * it, and setInit sets it to 0.
	 */
	private int		iDocNum;					/* ドキュメント数 */
/*********************************/
	private String sLayoutConfigStr;
	/**
	 * Starts true; setInit takes it from the InitialClass default, and makePrintString sends it as
	 * Pchcolor only for printType 2.
	 */
	private boolean bAutoColorParamChange;
	/**
	 * Given to each new PrintDocClass and raised after each add, so documents get distinct serials
	 * until setInit sets it back to 0; deletes leave it unchanged.
	 */
	private int iDocSerial;
    	UnitConvert uconv;

	/**
	 * Set to -1 when no document remains; getNowPrintDoc indexes the vector with it unchecked.
	 */
	private int						iNowDocIndex;		/*今処理しているドキュメントのインデックス */

/**********************************************/
/* ドキュメントのベクトル                     */
/**********************************************/
	public Vector					PrintDocVector;	/* ＤＯＣベクター 0-* */

/**********************************************/
/* ラベル情報クラス                           */
/**********************************************/
	public PrintLabelClass		  PrintLabel;

/**********************************************/
/* 下位クラス                                 */
/**********************************************/
	public PrintPaperClass			PrintPaper;

	public PrintClass				PrintC;			/* プリンタクラス */
/**********************************************/
/* 全出力クラス                               */
/**********************************************/
	public AllPrintClass			AllPrintC;		/* 全出力クラス */
/**********************************************/
/* プリンタパラメーターテーブル               */
/**********************************************/
	public PrinterTabClass		PrinterTab;
/**********************************************/
/* 定義クラス                                 */
/**********************************************/
	public DefineClass          Def;

	private float fLayoutScale;
	private float fLayoutScaleStandard;

	InitialClass EfreetInit;

	/**
	 * Bits are only ORed in by makePrintString, so they build up across calls until
	 * resetPrintOptionFlag clears them.
	 */
	int flag_printoption = 0;

	/**
	 * Turns floats into text for the three conversion methods at the end.
	 */
	private floatConvert fconv = new floatConvert();
/*********************************************************/
/* 構築関数                                              */
/*********************************************************/
	public LayoutClass(DefineClass ldc, InitialClass lic)
	{
		// Def and EfreetInit are assigned first because UnitConvert and PrinterTabClass below are
		// handed them.
		EfreetInit = lic;
		Def  = ldc;

		iUnitType = 0;
		iUnitTypeBak = 0;
		iUnitTypeDef = 0;

        uconv = new UnitConvert(Def);
			
		PrintDocVector = new Vector(1,1);

		PrintLabel = new PrintLabelClass();
		
		// The sub-objects get this while the constructor is still running, so they see only the
		// fields set so far.
		PrintPaper = new PrintPaperClass(this);

		PrintC = new PrintClass(this);

        	AllPrintC = new AllPrintClass(this);

	  	PrinterTab = new PrinterTabClass(lic, this);

		/* 変数の初期化 */
		iDocNum = 0;
		iDocSerial = 0;
	    	fLayoutScale = 1.0f;
	    	fLayoutScaleStandard = 1.0f;

		sLayoutConfigStr = "";

		bAutoColorParamChange = true;
	}

	/**
	 * Saves the current unit so that undoUnitType can return to it later.
	 */
	public void setUndoUnitType(){
		iUnitTypeBak = iUnitType;
	}
	public void setLayoutScale(float l_fLayoutScale){
		fLayoutScale = l_fLayoutScale;
	}
	/**
	 * Flushes the current document's images, then removes it; the current index becomes 0, or -1
	 * when none remain. With no documents it does nothing. It always returns 0 and does not trim
	 * the vector, unlike delPrintDoc.
	 */
	public int delNowPrintDoc(){
		int ret = 0;

		if(iDocNum >= 1){
			((PrintDocClass)PrintDocVector.elementAt(iNowDocIndex)).flushAllImage();
			PrintDocVector.removeElementAt(iNowDocIndex);

			iDocNum--;
			if(iDocNum == 0){
				iNowDocIndex = -1;
			}else{
				iNowDocIndex = 0;
			}
		}
		return ret;
	}
	public void setAutoColorParamChange(boolean b){
		bAutoColorParamChange = b;
	}

	public boolean getAutoColorParamChange(){
		return bAutoColorParamChange;
	}
	/**
	 * Flushes images of the first iDocNum documents but keeps them in the list.
	 */
	public void flashAllDocImage(){
		for(int i = 0; i < iDocNum; i++){
			((PrintDocClass)PrintDocVector.elementAt(i)).flushAllImage();
		}
	}
	/**
	 * Resets the label, units, counters, scales and auto-colour flag, then sets the paper from
	 * InitialClass defaults. The width and height stored are the default size minus the current
	 * printer's margin: 210 and a margin width of 6 give 204. A side is changed only when the
	 * source value is above zero; otherwise the earlier size stays.
	 */
	public void setInit(){
		PrintLabel.undoFactoryDefault();

		// Unit 0 must be set before setUnitTypeDef so that the default is captured as 0.
		setUnitType(0);
		setUnitTypeDef();

    	iDocNum = 0;
    	iDocSerial = 0;
		fLayoutScale = 1.0f;
    	fLayoutScaleStandard = 1.0f;

		sLayoutConfigStr = "";

		bAutoColorParamChange = EfreetInit.getDefaultAutoSelect();

        String l_DefPaperName = EfreetInit.getDefPaperName();
        PrintPaper.setPaperName(l_DefPaperName);
        PrintPaper.setBoolNobiSize(false);
        PrintPaper.setLandScapeFlag(false);
        PrintPaper.setRole(EfreetInit.getDefPaperRoleCut());
        // The margin comes from the printer currently chosen in PrinterTab, so the result depends
        // on that choice.
        MarginClass l_mgc = PrinterTab.getNowPrinterMargin();
        //マージンを差っぴいておく
		if(l_DefPaperName== null || l_DefPaperName.compareTo(Def.DefPaperList.getCustomPaperName()) == 0){
			if(EfreetInit.getDefPaperWidth() > 0){
				PrintPaper.setPaperWidth(EfreetInit.getDefPaperWidth()
										- l_mgc.getMarginWidth());
			}

			if(EfreetInit.getDefPaperHeight() > 0){
				PrintPaper.setPaperHeight(EfreetInit.getDefPaperHeight()
										 - l_mgc.getMarginHeight());
			}
		}else{
		    //ここで定型サイズの所とする
		    floatSize l_fSize = Def.DefPaperList.getPaperNametoSize(l_DefPaperName);
			if(l_fSize.fWidth > 0){
				PrintPaper.setPaperWidth(l_fSize.fWidth
					- l_mgc.getMarginWidth());
			}
			if(l_fSize.fHeight > 0){
				PrintPaper.setPaperHeight(l_fSize.fHeight
					- l_mgc.getMarginHeight());
			}
		}
	}

	/**************************************************/
	/* setLayoutScaleStandard()                 */
	/* 機能 ： レイアウト拡大率の基準設定  */
	/* 引数 ： l_fLayoutScaleStandard          */
	/* 戻り値： なし                            			*/
	/**************************************************/
	public	void	setLayoutScaleStandard(float l_fLayoutScaleStandard){
		this.fLayoutScaleStandard = l_fLayoutScaleStandard;
	}

	/**************************************************/
	/* float	getLayoutScaleStandard()                 */
	/* 機能 ： レイアウト拡大率の基準取得  */
	/* 引数 ： なし                                    */
	/* 戻り値： fLayoutScaleStandard          */
	/**************************************************/
	public	float	getLayoutScaleStandard(){
		return fLayoutScaleStandard;
	}
/*********************************************************/
/* 単位セット                                            */
/*********************************************************/
	public void setUnitType(int iUnitType_){
		iUnitType = iUnitType_;
	}
/*********************************************************/
/* 単位取得                                              */
/*********************************************************/
	public int getUnitType(){
		return(iUnitType);
	}
	/**
	 * Puts both the unit and its backup back to the stored default.
	 */
	public void undoFactoryUnitType(){
		iUnitType = iUnitTypeDef;
		iUnitTypeBak = iUnitTypeDef;
	}
/*********************************************************/
/* 全ドキュメントのはみ出しチェック                      */
/*********************************************************/
	public boolean checkAllDocumentOver(){
		int i, iDocNum;
		PrintDocClass lpdc;
		boolean is_over = false;

		iDocNum = getDocNum();
		// The !is_over test ends the loop at the first document that is over.
		for(i = 0; (i < iDocNum && !is_over); i++){
			lpdc = getPrintDoc(i);
			if(lpdc.DocLayout.checkPrintDocOver(false, i)
				== -103){
				is_over = true;
			}
		}
		return is_over;
	}
/*********************************************************/
/* 登録済みのドキュメント数取得                          */
/*********************************************************/
	public int getDocNum(){
		return(iDocNum);
	}
/*********************************************************/
/* 今ピック中のドキュメント取得                          */
/*********************************************************/
	public PrintDocClass getNowPrintDoc(){
		return (PrintDocClass)PrintDocVector.elementAt(iNowDocIndex);
	}
/*********************************************************/
/* 今ピック中のドキュメント番号取得                      */
/*********************************************************/
	public int getNowDocIndex(){
		return(iNowDocIndex);
	}
/*********************************************************/
/* 今ピック中のドキュメント番号セット                    */
/*********************************************************/
	public void setNowDocIndex(int iNowDocIndex_){
		iNowDocIndex = iNowDocIndex_;
	}
/*********************************************************/
/* 用紙サイズ取得                                        */
/*********************************************************/
	public floatSize getMinimumPaperSize(){
		int i;
		int iDocNum;
		floatPoint fPos;
		floatSize	 fSize;
		floatSize	 fSizeMin = new floatSize();
		PrintDocClass lpdc;

		iDocNum = getDocNum();

		for(i = 0; i < iDocNum; i++){
			lpdc = getPrintDoc(i);
			fSize = lpdc.DocLayout.getOutSideSize();
			fPos = new floatPoint(lpdc.DocLayout.getOutSidePos());

			fPos.fX += fSize.fWidth;
			fPos.fY += fSize.fHeight;

			if(fSizeMin.fWidth < fPos.fX){
				fSizeMin.fWidth = fPos.fX;
			}
			if(fSizeMin.fHeight < fPos.fY){
				fSizeMin.fHeight = fPos.fY;
			}
		}
		return fSizeMin;
	}
/*********************************************************/
/* 用紙幅チェック                                        */
/*********************************************************/
	public boolean checkPrinterWidth(){
		if(    (Def.CommFunc.hosei(PrintPaper.getPaperType().fWidth)
					> Def.CommFunc.hosei(PrinterTab.getNowMaxWidth()))
			|| (Def.CommFunc.hosei(PrintPaper.getPaperType().fHeight)
				 > Def.CommFunc.hosei(PrinterTab.getNowMaxLength())) ){
			return(true);
		}else{
			return(false);
		}
	}
/*********************************************************/
/* ドキュメント登録                                      */
/*********************************************************/
	public boolean addPrintDoc(String sTmpFilePath,
					String sSrcFileName, int iPage, floatSize fSize){
		return addPrintDoc(sTmpFilePath, sSrcFileName, iPage,
						fSize, true);
	}

    public boolean addPrintDoc(String sTmpFilePath,
		String sSrcFileName, int iPage,
		floatSize fSize, boolean bSetInitLayout){
        // The log line calls sTmpFilePath.length() and reads fSize, so a null for either throws
        // NullPointerException here.
        System.out.println("url:"+sTmpFilePath+"("+
           sTmpFilePath.length()+")"+
                " Docname:"+sSrcFileName+
				" ID:"+iPage+
				" width:"+fSize.fWidth +
				" height:"+fSize.fHeight);

		PrintDocClass lpdc;
		PrintDocVector.addElement
			(new PrintDocClass(sTmpFilePath, sSrcFileName, iPage, fSize,
							   iDocSerial, this));

		// The count goes up before getPrintDoc(iDocNum - 1), which needs the index below iDocNum
		// to find the element just added.
		iDocNum++;
		//レイアウト設定と、ドキュメントフォーム設定に
		//大丈夫だったら・・・
		lpdc = getPrintDoc(iDocNum - 1);
		// Fits the new document's size using the getArg value of its border size, as
		// correctPaperSize does for all documents.
		lpdc.DocLayout.correctSize(lpdc.DocLayout.getBorderSize().
								getArg(), false);
		//デフォルト設定ありきです。
		   lpdc.DocPrintForm.setDefaultScreen(EfreetInit);
		// The serial is raised only after the document has been built with the old value.
		iDocSerial++;

		//今処理しているドキュメントを更新する刻
		iNowDocIndex = PrintDocVector.size() - 1;

		// Each option here takes the first entry of its InitialClass list, or an empty or zero
		// value when that list is empty.
		if(EfreetInit.getGosaTypeNum() == 0){
			lpdc.DocPrintForm.setGosaType("");
		}else{
			lpdc.DocPrintForm.setGosaType(EfreetInit.getGosaFileName(0));
		}
		if(EfreetInit.getSmoothingNum() == 0){
			lpdc.DocPrintForm.setSmoothingType(0);
		}else{
			lpdc.DocPrintForm.setSmoothingType(EfreetInit.getSmoothingID(0));
		}
		if(EfreetInit.getOpiPrintNum() == 0){
			lpdc.DocPrintForm.setOpiPrint(0);
		}else{
			lpdc.DocPrintForm.setOpiPrint(EfreetInit.getOpiPrintID(0));
		}

		// The reprint name and its default are both the document name with a fixed bracketed
		// suffix.
		lpdc.DocPrintForm.setReprintName(lpdc.getDocName()+"[\u518d]");
		lpdc.DocPrintForm.setReprintNameDef(lpdc.getDocName()+"[\u518d]");
		// When getDoCAD is true the InitialClass default colour values are copied in; otherwise
		// the render settings are set to their initial state.
		if (EfreetInit.getDoCAD() == true)
			lpdc.DocColorRender.setColorParam(
				EfreetInit.getDocColorDefault(), true);
		else
			lpdc.DocColorRender.setInitialize();


		// The return value reports setInitDocLayout only when bSetInitLayout is true; otherwise it
		// is always true.
		if(bSetInitLayout){
			return (lpdc.DocLayout.setInitDocLayout());
		}else{
			return true;
		}
	}

/*********************************************************/
/* ドキュメント削除                                      */
/*********************************************************/
	public int delPrintDoc(int iDocIndex_){
		int ret = 0;
		PrintDocClass	   lpdc;	/* プリントドキュメント */

		if(iDocIndex_ >= 0 && iDocIndex_ < iDocNum){
			lpdc = (PrintDocClass)PrintDocVector.elementAt(iDocIndex_);
			lpdc.flushAllImage();
			PrintDocVector.removeElementAt(iDocIndex_);

			iDocNum--;
			if(iDocNum == 0){
				iNowDocIndex = -1;
			}else{
				iNowDocIndex = 0;
			}
		}else{
			ret = - 1;
		}
		PrintDocVector.trimToSize();
		return ret;
	}
/*********************************************************/
/* ドキュメント取得                                      */
/*********************************************************/
	public PrintDocClass getPrintDoc(int iDocIndex_){
		PrintDocClass	   lpdc = null;	/* プリントドキュメント */

		if(iDocIndex_ < iDocNum){
			lpdc = (PrintDocClass)PrintDocVector.elementAt(iDocIndex_);
		}
		return (lpdc);
	}
/*************************************************************/
/* 機能： セーブＦｉｌｅ名セット                                     */
/* 引数： l_sLayoutConfigStr	Ｆｉｌｅ名                                                 */
/* 戻り値: 無し                                            */
/*************************************************************/
	public void setLayoutName(String l_sLayoutConfigStr){
		// A null argument throws NullPointerException in the String constructor.
		sLayoutConfigStr = new String(l_sLayoutConfigStr);
	}
/*************************************************************/
/* 機能： セーブＦｉｌｅ名取得                                     */
/* 引数： 無し                                               */
/* 戻り値: Ｆｉｌｅ名                                                */
/*************************************************************/
	public String getLayoutName(){
		return sLayoutConfigStr;
	}

/*************************************************************/
/* 機能： ドキュメントすべての拡大サイズ変更機能                   */
/* 引数： 現在のサイズと変更後のサイズ                           */
/* 戻り値: 常に0                                             */
/*************************************************************/
	public int CorrectDocumentSize(floatSize fBeforeSize, floatSize fAfterSize){
		// The local copy of the current index is restored at the end, because the loop walks the
		// documents by calling setNowDocIndex.
		int iNowDocIndex = getNowDocIndex();
		float	fZoomPar;
		int ret = 0;
		// 横・縦の拡大率で倍率チェンジ
		if((fAfterSize.fWidth / fBeforeSize.fWidth)
			> (fAfterSize.fHeight / fBeforeSize.fHeight)) {
				fZoomPar = (fAfterSize.fHeight/fBeforeSize.fHeight);
		}else{
			fZoomPar = (fAfterSize.fWidth/fBeforeSize.fWidth);
		}
		for(int i = 0; i < getDocNum(); i++){
			setNowDocIndex(i);
			DocLayoutClass lpl = getNowPrintDoc().DocLayout;
	/* 紙基準でオフセットを設定 */
			floatPoint lfpnow = new floatPoint(lpl.getBorderPos());
			lfpnow.fX *= fZoomPar;
			lfpnow.fY *= fZoomPar;
			lpl.setBorderPos(lfpnow);
			lpl.setDocZoom(lpl.getDocZoom()*fZoomPar);
			}
		setNowDocIndex(iNowDocIndex);
		return ret;
	}
	/**************************************************/
	/* correctPaperSize()                 		*/
	/* 機能 ：用紙のセンタリングサイズにする  	*/
	/* 引数 ： なし                                                   */
	/* 戻り値： なし                            			*/
	/**************************************************/
	public	void	correctPaperSize(){
		int i;
		DocLayoutClass	lpl;
		float	fBeforeHeight;
		floatSize fBeforeSize;
		for(i = 0; i < getDocNum(); i++){
			lpl = getPrintDoc(i).DocLayout;
			fBeforeSize = lpl.getBorderSize();
			fBeforeHeight = fBeforeSize.getArg();
			lpl.correctSize(fBeforeHeight, false);
		}
	};

	/**
	 * Multiplies by the current unit's ratio; the toUnitConvString methods divide by it. With
	 * ratio 2, 5 becomes 10 here, and 10 goes back to 5 there.
	 */
	public float convUnit(float f)
	{
		return (f *
				((UnitTypeClass)Def.UnitVector.elementAt(getUnitType())).fRatio);
	}
	public void setUnitTypeDef()
	{
		iUnitTypeDef = iUnitType;
	}
	public void undoUnitType(){
		iUnitType = iUnitTypeBak;
	}

	/**
	 * Clears the bits that makePrintString has gathered in flag_printoption.
	 */
	public void resetPrintOptionFlag(){
		flag_printoption = 0;
	}
	/**
	 * Copies the current document's colour settings to every other document; the current one is
	 * skipped so it is not set from itself. It needs a valid current index.
	 */
	public void refAllColorRenderParam(){
		Object o = null;

		DocColorRenderClass lpcr= getNowPrintDoc().DocColorRender;
		for(int i = 0; i < getDocNum(); i++){
			//今見てるのまでチェックしたらいかんでしょう
			if(i != iNowDocIndex){
				getPrintDoc(i).DocColorRender.setColorParam(lpcr, false);
			}
		}
	}
	public float getLayoutScale(){
		return fLayoutScale;
	}
	/*********************************/

	
	/**************************************************/
	/* String makePrintString(printType)              */
	/* 機能： フォーマット変換                          */
	/* 引数： printType 出力種別                        */
	/* 戻り値: CGI用の転送文字列                        */
	/**************************************************/
	public String makePrintString(int printType){
		return(makePrintString(-1, -1,printType, false));
	}
	/**
	 * Builds the string in a fixed order: printer and correction table, option flags, paper,
	 * label, then the documents. Each value goes through CgiComm, and the string names are passed
	 * to convUniStringToPer.
	 */
	public String makePrintString(
		int docIndex, int pageIndex, int printType, boolean bReprint){
		StringBuffer buffer;

		int iDocNum;
		buffer = new StringBuffer();
		iDocNum = getDocNum();    /* 処理するドキュメント数を取得 */
		CgiComm lcc = new CgiComm(
			EfreetInit.isDebugPrint(),
			EfreetInit.isMacMSIE4(), Def);
		CorrectTable lctb = PrinterTab.getNowCorrectTable();
		PrinterInfoClass lpic = PrinterTab.getNowPrinterInfo();

		buffer.append("wPname="+
			lcc.convUniStringToPer(PrinterTab.getNowPrinterName()));
		buffer.append("&Pdpi="+
			lcc.convStringToPer(String.valueOf(lctb.getDpiH())));
		buffer.append("&PVdpi="+
			lcc.convStringToPer(String.valueOf(lctb.getDpiV())));
		buffer.append("&wPink="+
			lcc.convUniStringToPer(lctb.getInkName()));
		buffer.append("&wPmedia="+
			lcc.convUniStringToPer(lctb.getMediaName()));
		buffer.append("&Pbpp="+
			lcc.convStringToPer(String.valueOf(lctb.getBitPerPlane())));
		// A print direction of 2 sets the bidirection bit.
		if(PrinterTab.getPrintDirection() == 2){
			flag_printoption |= Def.flagBiDirection;
		}
		if(lpic.getPrintDirectionAble()){
			flag_printoption |= Def.flagSendDirection;
		}
		if(PrinterTab.getNoEdge()){ //無端を選んでいる
			flag_printoption |= Def.flagNoEdgePrintOption;
		}
		if(lpic.getPaperTrayAble()){
			// The tray number is shifted into place and masked, so only the bits of the tray field
			// are ORed in.
			flag_printoption |= ((PrinterTab.getPaperTray()<<Def.shiftPaperTraySelect)
									&Def.flagPaperTraySelect);
		}

		buffer.append("&POFlag="+lcc.convStringToPer(
			String.valueOf(flag_printoption)) );

		// printType 2 also sends the colour flag and the unit, and it sends the raw paper size.
		if(printType == 2){
			buffer.append("&Pchcolor="+lcc.convStringToPer(
				lcc.convBool(getAutoColorParamChange())));
		}
		if(printType == 2){
			buffer.append("&Unit="+lcc.convStringToPer(
				String.valueOf(getUnitType())));
		}

		float fTomboWidth = 0, fTomboHeight = 0;
		// When the nobi size is set, other print types add twice the tombo size: a width of 210
		// with a tombo width of 10 is sent as 230.
		if(PrintPaper.getBoolNobiSize() == true){
			fTomboWidth = EfreetInit.getTomboSize().fWidth * 2.0f;
			fTomboHeight = EfreetInit.getTomboSize().fHeight * 2.0f;
		}
		if(printType == 2){
			buffer.append("&PPSizeX="+lcc.convStringToPer(
				toUnitConvString(PrintPaper.getPaperType().fWidth,
						0)));
			buffer.append("&PPSizeY="+lcc.convStringToPer(
				toUnitConvString(PrintPaper.getPaperType().fHeight,
						0)));
		}else{
			buffer.append("&PPSizeX="+lcc.convStringToPer(
				toUnitConvString(PrintPaper.getPaperType().fWidth+fTomboWidth,
						0)));
			buffer.append("&PPSizeY="+lcc.convStringToPer(
				toUnitConvString(PrintPaper.getPaperType().fHeight+fTomboHeight,
						0)));
		}

		buffer.append("&wPaperName="+
			lcc.convUniStringToPer(PrintPaper.getPaperName()));
		buffer.append("&PPLand="+lcc.convStringToPer(
			lcc.convBool(PrintPaper.getLandScape())));

		/* 表面(Obverse)か裏面(Reverse)か希望(Both)か */
		buffer.append("&PPRole="+lcc.convStringToPer(
			String.valueOf(PrintPaper.getRole())));

		// The label part gets docIndex and pageIndex and builds its own portion of the string.
		buffer.append("&"+PrintLabel.makePrintString(this, Def, docIndex, pageIndex, printType));
		// Only printType 1 sends the tombo size as label margins.
		if(printType == 1){
			floatSize fTombo = EfreetInit.getTomboSize();
			buffer.append("&PLMarginW="+
				lcc.convStringToPer(toUnitConvString(fTombo.fWidth,
							0)));
			buffer.append("&PLMarginH="+
				lcc.convStringToPer(toUnitConvString(fTombo.fHeight,
							0)));
		}
		buffer.append("&DocNum="+lcc.convStringToPer(String.valueOf(iDocNum)));
		// With both indexes at -1, every document is sent, numbered from 1. Otherwise only the
		// current document is sent, as number 1 and with bReprint.
		if(docIndex == -1 && pageIndex == -1){
			for(int i = 0; i < iDocNum; i++){
				buffer.append("&");
				buffer.append(getPrintDoc(i).makePrintString(String.valueOf(i + 1),
								printType, false));
			}
		}else{
			buffer.append("&");
			buffer.append(getNowPrintDoc().makePrintString("1", printType, bReprint));
		}
		return (buffer.toString());
	}
	/***************************************************************/
	/* toString toConvString(f, i)                                 */
	/* 機能：個別単位で文字列へ変換                                */
	/* 引数：f単位値 i単位コード                                   */
	/* 戻り値:n文字列                                              */
	/***************************************************************/
	public String toConvString(float f, int i){
		if(f == 0){
			;
		}else{
			if(i < Def.UnitVector.size()){
				f /= ((UnitTypeClass)Def.UnitVector.elementAt(i)).fRatio;
			}else{
				f /= ((UnitTypeClass)Def.UnitVector.elementAt(getUnitType())).fRatio;
			}
		}
		return(fconv.toString(f));
	}
	/*************************************************************/
	/* String toUnitConvString(f)                                */
	/* 機能：単位変換値                                          */
	/* 引数：f単位値                                             */
	/* 戻り値:n文字列                                            */
	/*************************************************************/
	public String toUnitConvString(float f){
		if(f == 0){
			;
		}else{
			f /=  ((UnitTypeClass)Def.UnitVector.elementAt(getUnitType())).fRatio;
		}
		return(fconv.toString(f));
	}
	/*************************************************************/
	/* String toUnitConvString(f, i)                             */
	/* 機能：単位変換値                                                                  */
	/* 引数：f単位値                                                                     */
	/* 引数：i単位タイプ                                                                 */
	/* 戻り値:n文字列                                                                    */
	/*************************************************************/
	public String toUnitConvString(float f, int i){
		if(f == 0){
			;
		}else{
			if(i < Def.UnitVector.size()){
				f /= ((UnitTypeClass)Def.UnitVector.elementAt(i)).fRatio;
			}else{
				f /=  ((UnitTypeClass)Def.UnitVector.elementAt(getUnitType())).fRatio;
			}
		}
		return(fconv.toString(f));
	}

}
