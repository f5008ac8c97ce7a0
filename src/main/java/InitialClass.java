/*
 * Holds the initial settings a client receives as one string of name=value pairs joined by '&':
 * printer descriptions, option lists such as screens, smoothing, quality and OPI, colour profile
 * tables, and default job and colour-conversion settings. setInitData parses that string in a
 * single pass. It creates PrinterInfoClass entries and fills the lists through the add methods,
 * then derives the default correction table, conversion methods, paper role, edge setting and
 * DocColorRenderClass defaults from what it read. The six profile kinds are kept as parallel name
 * and value Vectors sorted by name, while the other lists keep StringInt pairs, strings or
 * StringStringReso entries in arrival order. Lookup getters translate between list positions,
 * stored IDs and display names, and most return -1 or null when nothing matches.
 */
import java.util.Vector;

public class InitialClass {
	private boolean bWinMSIE4 = true;//ＭＳＩＥ４　ＣＳＳ　on-off可変
	/**
	 * When true, the Windows browser check returns true whatever iBrowserID holds; otherwise that
	 * check also needs browser ID 1 and bWinMSIE4.
	 */
	private boolean bForceWinMSIE4 = false;
    /**
     * Paired with browser ID 2 in the Mac browser check, with bForceMacMSIE4 as its override.
     */
    private boolean bMacMSIE4 = true;//ＭＳＩＥ４　ＣＳＳ　on-off可変
	private boolean bForceMacMSIE4 = false;
    /**
     * Only read back through isDebugPrint; the shown parser never sets it.
     */
    private boolean bDebugPrint = false;
    /**
     * Starts true and is only changed through setSendLookUpTable.
     */
    private boolean bSendLookUpTable = true;
    private boolean bWinMSIE5 = false;
	private boolean bRefPreview = false;	//参照ファイルのプレビュー
    private boolean bDocReprint = false;	//重ね印刷
    private boolean bAppearImageMoving = false;
	private boolean bForScreen = false;	//表示用

	/**
	 * Set from the BrowserID pair in setInitData; the browser checks test for 1 and 2, so the
	 * default 0 matches neither and only the force flags can make those checks true.
	 */
	private int  iBrowserID = 0;

    // プリンタリスト vector
    private Vector VePinfo;
	// 共通パラメータ
	private String	sOwnerName;		//ログイン時に登録されたユーザ名
    /**
     * getUserAdmin reports true only while this is exactly 1; setUserAdmin falls back to 1 when
     * its text does not parse.
     */
    private int UserAdmin;
	/**
	 * Used by getMaxLength as the fallback whenever a printer reports a maximum height of 0;
	 * filled from the MaxLength pair.
	 */
	private float	fMaxLength;		//最大出力長(mm)

	//Ｐｉｎｆｏから抜粋したものでＩＮＩに設置するもの
	private floatSize TomboSize;		//TomboWidth,TomboHeight

	//ＩＮＩに集められたリスト Vector

	private Vector	VeScreenType;
	/**
	 * Parallel lists: a type name and its file name share one index, because addGosaType appends
	 * to both together.
	 */
	private Vector	VeGosaType, VeGosaFileName;
	private Vector	VeImgFormName;
	private Vector	VeSpotFunc;
	private Vector		VeSmoothing;		//平滑

	private Vector	VeQuality;			//画像劣化
	private Vector	VeOpiPrint;			//OPI
	/**
	 * Each Name/Value pair on this and the following lines is kept aligned by index and sorted by
	 * name through the matching add method, so a name and its profile value always share a
	 * position.
	 */
	private Vector	VeInRgbProfName, VeInRgbProfValue;		//入力ＲＧＢ
	private Vector	VeInCmykProfName, VeInCmykProfValue;	//入力CMYK
	private Vector	VeDevRgbProfName, VeDevRgbProfValue;	//DeviceLink RGB Rgb2Rgb
	private Vector	VeDevCmykProfName, VeDevCmykProfValue;	//DeviceLink Cmyk2Cmyk
	private Vector	VeOutCmykProfName, VeOutCmykProfValue;	//出力CMYK
	private Vector	VePrfProfName, VePrfProfValue;			//出力プルーフ

	/**
	 * Each entry keeps the raw resolution text together with the x and y numbers that
	 * addOtMiddleReso parses from it.
	 */
	private Vector	VeOtMiddleReso;		//高位･解像度 	StringStringReso(name,value,xReso,yReso)
	private Vector	VeOtSmoothLevel;	//高位･平滑ﾚﾍﾞﾙ	StringInt(name,value)
	private Vector	VeOtJobType;		//高位･作業種	StringInt(name,value)
	/**
	 * Initial value of DocColorDefaultID until a CADFileNo pair replaces it.
	 */
	static final int iSAVERDEFAULT = 99999998;

	private String	sDefPrinterName;
	/**
	 * Created once in the constructor; setDefCorrect updates this same object in place, so a
	 * reference taken from getDefCorrect stays current.
	 */
	private CorrectTable	Defcorrecttable;		//デフォルト対応Print/ColorMatchingTable
	/**
	 * Reset to 1 at the start of setInitData and replaced only by a valid DefDir pair.
	 */
	private int		iDefPrintDirection;
	private boolean	bNoEdge;
	/**
	 * Reset to 0 at the start of setInitData; DefPTray overwrites it.
	 */
	private int		iPaperTray;

	private String	sDefPaperName;					//標準用紙
	private float	fDefPaperWidth=0;				//標準用紙幅
	private float	fDefPaperHeight=0;				//標準用紙高さ
	/**
	 * -1 means no role has been chosen; after parsing, setInitData picks 0 or 1 from the default
	 * printer's paper abilities if it is still -1.
	 */
	private int		iRole=-1;						//デフォルトロール

	/**
	 * Set by the DoCAD pair, true only when its value is 1.
	 */
	private boolean bDoCAD;
	//ＣＡＤ Ｕｓｅｒ　定義
	private DocColorRenderClass	DocColorDefault;
	/**
	 * Starts as iSAVERDEFAULT and is replaced by a valid CADFileNo pair.
	 */
	private int		DocColorDefaultID;
	private String	sDocColorDefaultName; //定義文書色変換名称

	boolean	bDefaultUseRgbEmbeddedProfile;
	boolean	bDefaultUseCmykEmbeddedProfile;
	boolean	bDefaultAutoSelect;		//ＤＣＭにおける自動選択
	boolean bDefaultUseSameProfile;	//文書とＢｉｔｍａｐ画像に同じプロファイルを用いる
	boolean bDefaultDoColorRendering;
	boolean	bDefaultDoColorConv;
	boolean	bDefaultDoColorTone;
	boolean	bDefaultDoColorStep;	//トーンカーブ修正
	boolean	bDefaultDoInkLimitation;	//内部インキ量制限調整
	boolean	bDefaultDoBks;
	boolean bDefaultDoBls;
	boolean bDefaultDoCal;		//コーストキャリブレーション
	int DefaultRgbConvMethod;
	int DefaultCmykConvMethod;
	String	DefaultRgbInProf;
	String	DefaultCmykInProf;

	boolean	bCmykKeepSumi = false;
	boolean	bCmykKeepPrimaryColor = false;

	/**
	 * List modes for setInitData: a count pair such as ScrNum sets valmode to one of these and m
	 * to the count, and the next m pairs are routed by the switch on valmode into the matching
	 * list.
	 */
	final int iValiableColor = 1;
	final int iValiableScreen = 2;
	final int iValiableSpotFunc = 3;
	final int iValiableSmoothing = 4;
	final int iValiablePrintQuality = 5;
	/**
	 * This code and the next have no case in the switch, so pairs counted under them fall to the
	 * default branch and are consumed without being stored.
	 */
	final int iMonitorProfile = 6;
	final int iPrinterProfile = 7;
	final int iOpiPrint = 8;
	final int iErrorDiffusion = 9;
	final int iInRgbProfile = 10;
	final int iInCmykProfile = 11;
	final int iDevRgbProfile = 12;
	final int iDevCmykProfile = 13;
	final int iOutCmykProfile = 14;
	final int iPrfProfile = 15;
	final int iOTMiddleReso = 16;
	final int iOtSmoothLevel = 17;
	final int iOtJobType = 18;
	/**
	 * Entries in this mode go to the current printer through addUserPaper, so a printer must
	 * already exist.
	 */
	final int iValiableUserPaper = 19;
	final int iActiveUserPaper = 20;        //初期選択
	/**
	 * Defaults that StdSml and StdNam replace during setInitData.
	 */
	int DefOtSmoothLevel=3;
	int DefOtJobType=0;


	/**
	 * Creates every list empty so counts and searches work before any data arrives, and sets the
	 * colour defaults: embedded profiles off, the other default switches on, and both conversion
	 * methods at 3, the one value that getEnableRgbConv and getEnableCmykConv accept with no
	 * profiles loaded.
	 */
	public InitialClass() {
		TomboSize = new floatSize();
		VePinfo = new Vector();
		VeSpotFunc = new Vector();
		VeScreenType = new Vector();
		VeGosaType = new Vector();
		VeGosaFileName = new Vector();
		VeSmoothing = new Vector();
		VeQuality = new Vector();
		VeOpiPrint = new Vector();
		VeImgFormName = new Vector();
		VeInRgbProfName = new Vector();
		VeInRgbProfValue = new Vector();
		VeInCmykProfName = new Vector();
		VeInCmykProfValue = new Vector();
		VeDevRgbProfName = new Vector();
		VeDevRgbProfValue = new Vector();
		VeDevCmykProfName = new Vector();
		VeDevCmykProfValue = new Vector();
		VeOutCmykProfName = new Vector();
		VeOutCmykProfValue = new Vector();
		VePrfProfName = new Vector();
		VePrfProfValue = new Vector();
		VeOtMiddleReso = new Vector();
		VeOtSmoothLevel = new Vector();
		VeOtJobType = new Vector();

		DocColorDefaultID = iSAVERDEFAULT;
		sDocColorDefaultName = "";

		bDefaultUseRgbEmbeddedProfile = false;
		bDefaultUseCmykEmbeddedProfile = false;
		bDefaultAutoSelect = true;			//自動最適化
		bDefaultUseSameProfile = true;

		bDefaultDoColorRendering = true;
		bDefaultDoColorConv = true;
		bDefaultDoColorTone = true;
		bDefaultDoColorStep = true;
		bDefaultDoInkLimitation = true;
		bDefaultDoBks = true;
		bDefaultDoBls = true;
		bDefaultDoCal = true;
		DefaultRgbConvMethod = 3;
		DefaultCmykConvMethod = 3;
		Defcorrecttable = new CorrectTable();	//デフォルト対応correcttable
		UserAdmin = 1;
		sDefPaperName = null;
		bDoCAD = false;
	}
	/**
	 * Appends in arrival order; getOpiPrintIndex and getOpiPrintID later work on these positions.
	 */
	public void addOpiPrint(String sName, int iValue) {
		VeOpiPrint.addElement(new StringInt(sName, iValue));
		return;
	}


	public void setDebugPrint(boolean bPr){
	        this.bDebugPrint = bPr;
	}

	public void setSendLookUpTable(boolean bLook){
	        this.bSendLookUpTable = bLook;
	}

	public boolean isSendLookUpTable(){
		return bSendLookUpTable;
	}

	public void setCmykKeepSumi(boolean bSumi){
		this.bCmykKeepSumi = bSumi;
	}
	public boolean getCmykKeepSumi(){
		return (this.bCmykKeepSumi);
	}	
	public boolean getDefaultDoColorTone(){
		return (this.bDefaultDoColorTone);
	}
	public void setDefaultDoColorTone(boolean bt){
		this.bDefaultDoColorTone = bt;
		return;
	}
	public boolean getDefaultDoColorConv(){
		return (this.bDefaultDoColorConv);
	}
	public void setDefaultDoColorConv(boolean bt){
		this.bDefaultDoColorConv = bt;
		return;
	}
	public boolean getDefaultDoColorRendering(){
		return (this.bDefaultDoColorRendering);
	}
	public void setDefaultDoColorRendering(boolean bt){
		this.bDefaultDoColorRendering = bt;
		return;
	}

	public boolean getDefaultDoColorStep(){
		return (this.bDefaultDoColorStep);
	}
	public void setDefaultDoColorStep(boolean bt){
		this.bDefaultDoColorStep = bt;
		return;
	}

	/**
	 * Returns the position of the new printer, so the third call returns 2; setInitData counts k
	 * in step with these calls so that getPrinterInfo(k) yields the printer just added.
	 */
	public int addPrinterInfo(String	sPrinterName) { //	新Printerの情報保存用にVectorに追加
		VePinfo.addElement(new PrinterInfoClass(sPrinterName));
		return VePinfo.size()-1;
	}
	public boolean isWinMSIE4Process(){
	        return bWinMSIE4;
	}
	public void setForceWinMSIE4Process(boolean flag){
	        bForceWinMSIE4 = flag;
	}
	/**
	 * This lookup and the next three use Vector.indexOf, which matches by equals and returns the
	 * first matching position or -1.
	 */
	public int getDevCmykProfValueIndex(String target){
		return VeDevCmykProfValue.indexOf(target);
	}
	public int getOutCmykProfValueIndex(String target){
		return VeOutCmykProfValue.indexOf(target);
	}
	public int getPrfProfValueIndex(String target){
		return VePrfProfValue.indexOf(target);
	}
	public int getInRgbProfValueIndex(String target){
		return VeInRgbProfValue.indexOf(target);
	}
	/**
	 * Linear search that stops at the first entry with a matching ID, because the loop ends as
	 * soon as k leaves -1; for stored IDs 5, 7, 7 and iValue 7 it returns 1, and it returns -1
	 * when nothing matches.
	 */
	public int getSpotFuncIndex(int iValue){		//プログラム内部Indexを返す
		int max = VeSpotFunc.size();
		int i = 0;
		int k=-1;
		while((i < max) && (k == -1)){
			if(((StringInt)(VeSpotFunc.elementAt(i))).iValue == iValue){
				k = i;
			}
			i++;
		}
		return k;
	}
	/**
	 * Searches the file-name list, not the type-name list, and returns the shared index or -1.
	 */
	public int getGosaTypeIndex(String sName){
		return VeGosaFileName.indexOf(sName);
	}
	/**
	 * Appends to both parallel lists at once to keep their indexes aligned; duplicates are not
	 * checked, and the returned value is the new entry's position.
	 */
	public int addGosaType(String sName, String sFileName){
		VeGosaType.addElement(sName);
		VeGosaFileName.addElement(sFileName);
		return VeGosaType.size()-1;
	}
	/**
	 * Finds the type's position in VeGosaType and reads the file name at that same position;
	 * returns null when the type is absent.
	 */
	public String getGosaFileName(String sType){
		String sRet = null;
		int pointer;
		if((pointer = VeGosaType.indexOf(sType)) != -1){
			sRet = (String)VeGosaFileName.elementAt(pointer);
		}
		return sRet;
	}
	/**
	 * Reverse of the lookup above: file name to type name through the shared index, null when
	 * absent.
	 */
	public String getGosaTypeName(String sFileName){
		String sRet = null;
		int pointer;
		if((pointer = VeGosaFileName.indexOf(sFileName)) != -1){
			sRet = (String)VeGosaType.elementAt(pointer);
		}
		return sRet;
	}
	/**
	 * Vector.elementAt throws ArrayIndexOutOfBoundsException for a position outside the list.
	 */
	public String getGosaFileName(int pointer){
		return (String)VeGosaFileName.elementAt(pointer);
	}
	public boolean getDefaultDoBls(){
		return (this.bDefaultDoBls);
	}
	public void setDefaultDoBls(boolean bt){
				this.bDefaultDoBls = bt;
		return;
	}

	/**
	 * A negative index is clamped to 0, so a -1 from getOtJobTypeIndex yields the first entry; an
	 * empty list still throws.
	 */
	public String getOtJobType(int i){
		if(i < 0){i = 0;}
		return((StringInt)(VeOtJobType.elementAt(i))).sName;
	}

	/**
	 * Same clamp to 0 as getOtJobType, returning the stored ID instead of the name.
	 */
	public int getOtJobTypeID(int index){
		if(index < 0){index = 0;}
		return ((StringInt)(VeOtJobType.elementAt(index))).iValue;
	}

	/**
	 * First position whose stored ID equals iValue, or -1.
	 */
	public int getOtJobTypeIndex(int iValue){
		int max = VeOtJobType.size();
		int i = 0;
		int k=-1;
		while((i < max) && (k == -1)){
			if(((StringInt)(VeOtJobType.elementAt(i))).iValue == iValue){
				k = i;
			}
			i++;
		}
		return k;
	}
	/**
	 * Matches names exactly, because compareTo returns 0 only for equal text; sName must be
	 * non-null, since it is the receiver of compareTo.
	 */
	public int getOtJobTypeIndex(String sName){
		int max = VeOtJobType.size();
		int i = 0;
		int k=-1;
		while((i < max) && (k == -1)){
			if(sName.compareTo(((StringInt)(VeOtJobType.elementAt(i))).sName) == 0){
				k = i;
			}
			i++;
		}
		return k;
	}

	/**
	 * Returns the new entry's position; entries stay in arrival order.
	 */
	public int addScreenType(String sName, int iValue) {
		VeScreenType.addElement(new StringInt(sName, iValue));
		return VeScreenType.size()-1;
	}
	public int getScreenTypeID(int index){
		return ((StringInt)(VeScreenType.elementAt(index))).iValue;
	}
	/**
	 * Walks the printer list and stops at the first printer whose cutting flag is true; with no
	 * printers the loop never runs and the result is false.
	 */
	public boolean getExistCuttingPrinter()
	{
		PrinterInfoClass pinfo = null;
		int iPrinterlist = getPrinterInfoNum();
        int icount = 0;
        boolean bKatadujiri = false;

         while( (!bKatadujiri) && (icount < iPrinterlist) ) {
            pinfo = (PrinterInfoClass)VePinfo.elementAt(icount);
            bKatadujiri = pinfo.getRolandCuttingPrinter();
            icount++;
        }
        return bKatadujiri;
	}
	public boolean getDefaultDoBks(){
		return (this.bDefaultDoBks);
	}
	public void setDefaultDoBks(boolean bt){
		this.bDefaultDoBks = bt;
		return;
	}

	public Vector getInRgbProfNameList(){
		return VeInRgbProfName;
	}
	public Vector getInRgbProfValueList(){
		return VeInRgbProfValue;
	}
	public Vector getDevRgbProfValueList(){
		return VeDevRgbProfValue;
	}


	// ファイル保存時における所有者確認用
	public void setUserAdmin(String sUserAdmin){
		// NumberValue reports success through noError after each conversion, and the same pattern
		// is used throughout this class; on failure UserAdmin becomes 1, the same value the
		// constructor sets.
		NumberValue nv = new NumberValue();
		int iAdmin = nv.intValue(sUserAdmin);
 		if(nv.noError()) {
			this.UserAdmin = iAdmin;
		}
		else
			this.UserAdmin = 1;
		return;
	}
	/**
	 * True only for the value 1; for example, a UsrSec value of 0 or 2 makes this false.
	 */
	public boolean getUserAdmin(){
		if( UserAdmin != 1) {
			return false;
		} else {
			return true;
		}
	}

	/**
	 * sName must be non-null, because it is passed to the String copy constructor.
	 */
	public void setOwnerName(String sName){
		sOwnerName = new String(sName);
	}
	public String getOwnerName(){
		return sOwnerName;
	}

	/**
	 * Returns the new entry's position, which getSpotFunc and getSpotFuncID accept.
	 */
	public int addSpotFunc(String sName, int iValue){
		VeSpotFunc.addElement(new StringInt(sName, iValue));
		return VeSpotFunc.size() - 1;
	}

	/**
	 * Maps a profile value to its display name through the shared index of the parallel lists;
	 * returns null when the value is not stored.
	 */
	public String getInRgbProfName(String sProf){
		String sRet = null;
		int pointer;
		if((pointer = VeInRgbProfValue.indexOf(sProf)) != -1){
			sRet = (String)VeInRgbProfName.elementAt(pointer);
		}
		return sRet;
	}
	/**
	 * Position-based overloads such as this one throw for an index outside the list instead of
	 * returning null.
	 */
	public String getInRgbProfName(int pointer){
		return (String)VeInRgbProfName.elementAt(pointer);
	}
	/**
	 * Reverse direction: display name to profile value, null when the name is not stored.
	 */
	public String getInRgbProfValue(String sProf){
		String sRet = null;
		int pointer;
		if((pointer = VeInRgbProfName.indexOf(sProf)) != -1){
			sRet = (String)VeInRgbProfValue.elementAt(pointer);
		}
		return sRet;
	}
	public String getInRgbProfValue(int pointer){
		return (String)VeInRgbProfValue.elementAt(pointer);
	}
	public String getInCmykProfName(String sProf){
		String sRet = null;
		int pointer;
		if((pointer = VeInCmykProfValue.indexOf(sProf)) != -1){
			sRet = (String)VeInCmykProfName.elementAt(pointer);
		}
		return sRet;
	}
	public String getInCmykProfName(int pointer){
		return (String)VeInCmykProfName.elementAt(pointer);
	}
	/**
	 * Returns the one live table; changes made through setDefCorrect show up in any reference held
	 * earlier.
	 */
	public CorrectTable getDefCorrect(){
		return Defcorrecttable;
	}
	/**
	 * A null argument leaves the table unchanged; otherwise CopyTab is passed to setParam on the
	 * existing object, so the field itself is never reassigned.
	 */
	public void setDefCorrect(CorrectTable CopyTab){
		if(CopyTab != null){
			Defcorrecttable.setParam(CopyTab);
		}
		return;
	}

	public boolean getDefaultDoInkLimitation(){
		return (this.bDefaultDoInkLimitation);
	}
	public void setDefaultDoInkLimitation(boolean bt){
		this.bDefaultDoInkLimitation = bt;
		return;
	}

	/**
	 * Counts like this one read the name list, which always has the same length as its value list.
	 */
	public int getDevCmykProfNum(){
		return VeDevCmykProfName.size();
	}
	public int getOutCmykProfNum(){
		return VeOutCmykProfName.size();
	}
	public int getPrfProfNum(){
		return VePrfProfName.size();
	}
	public int getGosaTypeNum(){
		return VeGosaType.size();
	}
	public void setCmykKeepPrimaryColor(boolean bSumi){
		this.bCmykKeepPrimaryColor = bSumi;
	}
	public boolean getCmykKeepPrimaryColor(){
		return (this.bCmykKeepPrimaryColor);
	}


	/**
	 * Builds the default document colour settings for the given printer and copies each stored
	 * default switch into them. The single same-profile default drives three separate settings.
	 */
	public void initDocColorDefault(int iPrinterNumber){
		new DefineDocColorClass();

		DocColorDefault = new DocColorRenderClass(getPrinterInfo(iPrinterNumber), this);
		// The stored method numbers index the static arrays of DefineDocColorClass, so they must
		// be valid positions there; setInitData resets any method that getEnableRgbConv or
		// getEnableCmykConv rejects to 3 before calling this, which leaves only 0 to 3.
		DocColorDefault.setRgbConversionMethod(DefineDocColorClass.siRgbConv[getDefaultRgbConvMethod()]);
		DocColorDefault.setCmykConversionMethod(DefineDocColorClass.siCmykConv[getDefaultCmykConvMethod()]);
		DocColorDefault.setBoolColorRender(this.getDefaultDoColorRendering());
		DocColorDefault.setUseSameCmykDevLinkProfile(this.getDefaultUseSameProfile());
		DocColorDefault.setUseSameRgbDevLinkProfile(this.getDefaultUseSameProfile());
		DocColorDefault.setUseSameProfileVectorAndBitmap(this.getDefaultUseSameProfile());
		DocColorDefault.setUseColorConversion(this.getDefaultDoColorConv());
		DocColorDefault.setUseColorTone(this.getDefaultDoColorTone());
		DocColorDefault.setUseColorStep(this.getDefaultDoColorStep());
		DocColorDefault.setUseInkLimitation(this.getDefaultDoInkLimitation());
		DocColorDefault.setUseBks(this.getDefaultDoBks());
		DocColorDefault.setUseBls(this.getDefaultDoBls());
		DocColorDefault.setUseCal(this.getDefaultDoCal());
		return;
	}
	public float getDefPaperHeight()
	{
		return fDefPaperHeight;
	}
	public void setDefPaperHeight(float dh)
	{
		fDefPaperHeight = dh;
		return ;
	}
	public floatSize getTomboSize(){
		return TomboSize;
	}

	/**
	 * Clamps a negative index to 0 like the other Ot getters.
	 */
	public int getOtSmoothLevelID(int index){
		if(index < 0){index = 0;}
		return ((StringInt)(VeOtSmoothLevel.elementAt(index))).iValue;
	}
	public int getDefPaperTray()
	{
		return iPaperTray;
	}
	public void setDefPaperTray(int it)
	{
		iPaperTray = it;
	}
	/**
	 * No clamping here, unlike the Ot getters: a negative index throws.
	 */
	public int getSmoothingID(int index){
		return ((StringInt)(VeSmoothing.elementAt(index))).iValue;
	}

	/**
	 * Keeps the name list sorted with String.compareTo and inserts the value at the same position.
	 * For names B and D, adding C stops at D, the first larger name, and inserts at 1, giving B,
	 * C, D; adding E finds no larger name and appends; adding D again is ignored, so the first
	 * value stored for a name is kept.
	 */
	public void addDevRgbProf(String sName, String sRgbProf){
		int max = VeDevRgbProfName.size();
		int i = 0;
		int pointer = -1;
		boolean bDouble = false;
		// The loop ends as soon as a larger name fixes the insert position.
		while((i < max) && (pointer == -1)){
			if(sName.compareTo((String)(VeDevRgbProfName.elementAt(i))) == 0){
				bDouble = true;
				break;
			} else if(sName.compareTo((String)(VeDevRgbProfName.elementAt(i))) < 0){
				pointer = i;
			}
			i++;
		}
		// A duplicate name leaves both lists untouched.
		if(!bDouble) {
			if(pointer != -1) {
				VeDevRgbProfName.insertElementAt(sName, pointer);
				VeDevRgbProfValue.insertElementAt(sRgbProf, pointer);
			} else {
				VeDevRgbProfName.addElement(sName);
				VeDevRgbProfValue.addElement(sRgbProf);
			}
		}
		return;
	}



	/**
	 * Name to value; null when the name is not stored.
	 */
	public String getInCmykProfValue(String sProf){
		String sRet = null;
		int pointer;
		if((pointer = VeInCmykProfName.indexOf(sProf)) != -1){
			sRet = (String)VeInCmykProfValue.elementAt(pointer);
		}
		return sRet;
	}
	public String getInCmykProfValue(int pointer){
		return (String)VeInCmykProfValue.elementAt(pointer);
	}

	public String getSmoothing(int index){
		return ((StringInt)(VeSmoothing.elementAt(index))).sName;
	}

	public boolean getDefaultUseRgbEmbeddedProfile(){return (this.bDefaultUseRgbEmbeddedProfile);}
	public void setDefaultUseRgbEmbeddedProfile(boolean bt){
		this.bDefaultUseRgbEmbeddedProfile = bt;
		return;
	}
	public boolean getDefaultUseCmykEmbeddedProfile(){return (this.bDefaultUseCmykEmbeddedProfile);}
	public void setDefaultUseCmykEmbeddedProfile(boolean bt){
		this.bDefaultUseCmykEmbeddedProfile = bt;
		return;
	}
	public boolean getDefaultUseSameProfile(){return (this.bDefaultUseSameProfile);}
	public void setDefaultUseSameProfile(boolean bt){
		this.bDefaultUseSameProfile = bt;
		return;
	}
	public boolean getDefaultAutoSelect(){return (this.bDefaultAutoSelect);}
	public void setDefaultAutoSelect(boolean bt){
		this.bDefaultAutoSelect = bt;
		return;
	}
	public String getDefPaperName()
	{
		return sDefPaperName;
	}
	public void setDefPaperName(String sName)
	{
		sDefPaperName = new String(sName);
		return;
	}


	/**
	 * Value to name through the shared index; null when absent.
	 */
	public String getDevRgbProfName(String sRgbProf){
		String sRet = null;
		int pointer;
		if((pointer = VeDevRgbProfValue.indexOf(sRgbProf)) != -1){
			sRet = (String)VeDevRgbProfName.elementAt(pointer);
		}
		return sRet;
	}
	public String getDevRgbProfName(int pointer){
		return (String)VeDevRgbProfName.elementAt(pointer);
	}


	/**
	 * Splits text such as "1200,600" at the first comma into x 1200 and y 600 and stores both with
	 * the raw text. Without a comma, comma becomes 0, so x is parsed from an empty string and y
	 * from the whole text. Parse results are stored whether or not NumberValue reported an error.
	 */
	public int addOtMiddleReso(String sName, String sReso){
		NumberValue nv = new NumberValue();

		int comma,xreso,yreso;
		comma = sReso.indexOf(',');
		if(comma == -1) comma = 0;

		xreso = nv.intValue(sReso.substring(0,comma));
		yreso = nv.intValue(sReso.substring(comma+1));

		VeOtMiddleReso.addElement(new StringStringReso(sName,sReso,xreso,yreso));
		return VeOtMiddleReso.size()-1;
	}
	public String getOtMiddleResoName(int i){
		if(i < 0){i = 0;}
		return ((StringStringReso)(VeOtMiddleReso.elementAt(i))).sName1;
	}
	/**
	 * Returns the name of the first entry whose parsed x and y both match, or null when none does.
	 */
	public String getOtMiddleResoName(int xreso, int yreso){
		String sRet = null;
		for(int i = 0; i < VeOtMiddleReso.size(); i++){
			StringStringReso reso = (StringStringReso)VeOtMiddleReso.elementAt(i);
			if(reso.iValue1 == xreso && reso.iValue2 == yreso){
				sRet = reso.sName1;
				break;
			}
		}
		return sRet;
	}
	public Vector getInCmykProfNameList(){
		return VeInCmykProfName;
	}
	public Vector getDevCmykProfNameList(){
		return VeDevCmykProfName;
	}
	public Vector getOutCmykProfNameList(){
		return VeOutCmykProfName;
	}
	public Vector getPrfProfNameList(){
		return VePrfProfName;
	}
	public Vector getDevCmykProfValueList(){
		return VeDevCmykProfValue;
	}
	public Vector getOutCmykProfValueList(){
		return VeOutCmykProfValue;
	}
	public Vector getPrfProfValueList(){
		return VePrfProfValue;
	}
	public int getInRgbProfNum(){
		return VeInRgbProfName.size();
	}
	public int getOtJobTypeNum(){
		return VeOtJobType.size();
	}
	//リストボックス返し　ComboboxListを出力
	public void addImgFormName(String sName){
		VeImgFormName.addElement(sName);
	}
	public String getImgFormName(int i){
		return ((String)(VeImgFormName.elementAt(i)));
	}
	public String getOpiPrint(int i){
		return ((StringInt)(VeOpiPrint.elementAt(i))).sName;
	}
	/**
	 * Returns null only when there are no printers; otherwise iCount must be a valid position or
	 * elementAt throws.
	 */
	public PrinterInfoClass getPrinterInfo(int iCount){
        PrinterInfoClass pinfo = null;
        if(getPrinterInfoNum() >= 1) {
            pinfo = (PrinterInfoClass)VePinfo.elementAt(iCount);
        }
		return pinfo;
	}
	/**
	 * Relies on initDocColorDefault having created DocColorDefault; the argument's settings are
	 * applied to that existing object instead of replacing it.
	 */
	public void setDocColorDefault(DocColorRenderClass ndd){
		DocColorDefault.setColorParam(ndd, false);
		return;
	}
	public DocColorRenderClass getDocColorDefault(){
		return DocColorDefault;
	}
	public void setDocColorDefaultID(int id){
		DocColorDefaultID = id;
	}
	public int getDocColorDefaultID(){
		return DocColorDefaultID;
	}
	public int getDefaultRgbConvMethod(){
		return DefaultRgbConvMethod;
	}
	public void setDefaultRgbConvMethod(int method){
		DefaultRgbConvMethod = method;
		return;
	}
	public int getDefaultCmykConvMethod(){
		return DefaultCmykConvMethod;
	}
	public void setDefaultCmykConvMethod(int method){
		DefaultCmykConvMethod = method;
		return;
	}
	/**
	 * Tells whether an RGB conversion method can be used with the profiles loaded: 0 needs output
	 * CMYK and input RGB profiles, 1 additionally needs a proof profile, 2 needs an RGB device
	 * link profile, 3 is always allowed, and any other number is refused.
	 */
	public boolean getEnableRgbConv(int val){
		boolean bRet;
		switch(val){
		case 0://sRgbAtoOUT
			 if((getOutCmykProfNum() > 0) && (getInRgbProfNum() > 0)){
				bRet = true;
			} else {
				bRet = false;
			}
			break;
		case 1: //sRgbAtoLm
			if((getOutCmykProfNum() > 0 ) && (getInRgbProfNum() > 0) && (getPrfProfNum() > 0)){
				bRet = true;
			} else {
				bRet = false;
			}
			break;
		case 2: //sRgbDeviceLink
			if( getDevRgbProfNum() > 0 ){
				bRet = true;
			} else {
				bRet = false;
			}
			break;
		case 3: //sRgbNone
			bRet = true;
			break;
		default:
			bRet = false;
			break;
		}
		return bRet;
	}
	/**
	 * The CMYK counterpart uses the same numbering as the RGB check, with input CMYK profiles in
	 * place of input RGB and CMYK device links for method 2.
	 */
	public boolean getEnableCmykConv(int val){
		boolean bRet;
		switch(val){
		case 0:
			if((getOutCmykProfNum() > 0) && (getInCmykProfNum() > 0)){
				bRet = true;
			} else {
				bRet = false;
			}
			break;
		case 1:
			if((getOutCmykProfNum() > 0 ) && (getInCmykProfNum() > 0) && (getPrfProfNum() > 0)){
				bRet = true;
			} else {
				bRet = false;
			}
			break;
		case 2:
			if( getDevCmykProfNum() > 0 ){
				bRet = true;
			} else {
				bRet = false;
			}
			break;
		case 3:
			bRet = true;
			break;
		default:
			bRet = false;
			break;
		}
		return bRet;
	}

	public void setMaxLength(float MaxLength){
		this.fMaxLength = MaxLength;
		return;
	}


	/**
	 * Prefers the printer's own maximum height; for example, a printer reporting 0 gets the
	 * MaxLength value read by setInitData, while one reporting 1000 gets 1000.
	 */
	public float getMaxLength(PrinterInfoClass pinf){
		float fMax = pinf.getMaxHeight();
		if(fMax == 0) {
			fMax = fMaxLength;
		}
		return fMax;
	}

	public int getDevRgbProfValueIndex(String target){
		return VeDevRgbProfValue.indexOf(target);
	}
	public boolean isAppearImageMoving(){
		return bAppearImageMoving;
	}
	public void setAppearImageMoving(boolean flag){
		bAppearImageMoving = flag;
	}
	public void addOtSmoothLevel(String sName, int iValue){
		VeOtSmoothLevel.addElement(new StringInt(sName, iValue));
	}
	public int getDefOtSmoothLevel(){
		return DefOtSmoothLevel;
	}
	/**
	 * First position with a matching smoothing-level ID, or -1.
	 */
	public int getOtSmoothLevelIndex(int iValue){
		int max = VeOtSmoothLevel.size();
		int i = 0;
		int k=-1;
		while((i < max) && (k == -1)){
			if(((StringInt)(VeOtSmoothLevel.elementAt(i))).iValue == iValue){
				k = i;
			}
			i++;
		}
		return k;
	}
	/**
	 * Exact name match via compareTo; sName must be non-null.
	 */
	public int getOtSmoothLevelIndex(String sName){
		int max = VeOtSmoothLevel.size();
		int i = 0;
		int k=-1;
		while((i < max) && (k == -1)){
			if(sName.compareTo(((StringInt)(VeOtSmoothLevel.elementAt(i))).sName) == 0){
				k = i;
			}
			i++;
		}
		return k;
	}
	public void addPrintQuality(String sName, int iValue){
		VeQuality.addElement(new StringInt(sName, iValue));
	}
	public String getPQuality(int i){
		return ((StringInt)(VeQuality.elementAt(i))).sName;
	}
	/**
	 * First position whose quality ID equals iValue, or -1; the String overload below matches
	 * names the same way.
	 */
	public int getPQualityIndex(int iValue){
		int max = VeQuality.size();
		int i = 0;
		int k=-1;
		while((i < max) && (k == -1)){
			if(((StringInt)(VeQuality.elementAt(i))).iValue == iValue){
				k = i;
			}
			i++;
		}
		return k;
	}
	public int getPQualityIndex(String sName){
		int max = VeQuality.size();
		int i = 0;
		int k=-1;
		while((i < max) && (k == -1)){
			if(sName.compareTo(((StringInt)(VeQuality.elementAt(i))).sName) == 0){
				k = i;
			}
			i++;
		}
		return k;
	}
	/**
	 * The same first-match search over the OPI list, by ID here and by name in the next method.
	 */
	public int getOpiPrintIndex(int iValue){
		int max = VeOpiPrint.size();
		int i = 0;
		int k=-1;
		while((i < max) && (k == -1)){
			if(((StringInt)(VeOpiPrint.elementAt(i))).iValue == iValue){
				k = i;
			}
			i++;
		}
		return k;
	}
	public int getOpiPrintIndex(String sName){
		int max = VeOpiPrint.size();
		int i = 0;
		int k=-1;
		while((i < max) && (k == -1)){
			if(sName.compareTo((((StringInt)(VeOpiPrint.elementAt(i))).sName)) == 0){
				k = i;
			}
			i++;
		}
		return k;
	}

        /**
         * Position to stored ID; throws for an index outside the list.
         */
        public int getSpotFuncID(int index){
		return ((StringInt)(VeSpotFunc.elementAt(index))).iValue;
	}
	public void setWinMSIE4Process(boolean flag)
	{
		bWinMSIE4 = flag;
		return;
	}

	public boolean isWinMSIE5Process(){
	        return bWinMSIE5;
	}
	public void setWinMSIE5Process(boolean flag){
	        bWinMSIE5 = flag;
	}
	public boolean isMacMSIE4Process(){
                return bMacMSIE4;
        }
	public void setMacMSIE4Process(boolean flag){
                bMacMSIE4 = flag;
        }
        public void setForceMacMSIE4Process(boolean flag){
                bForceMacMSIE4 = flag;
        }

	/**
	 * The CMYK device link, output and proof lookups below follow the same rule: the String
	 * overload maps between name and value through the shared index and returns null when absent,
	 * and the int overload reads a position directly.
	 */
	public String getDevCmykProfValue(String sProf){
		String sRet = null;
		int pointer;
		if((pointer = VeDevCmykProfName.indexOf(sProf)) != -1){
			sRet = (String)VeDevCmykProfValue.elementAt(pointer);
		}
		return sRet;
	}
	public String getDevCmykProfValue(int pointer){
		return (String)VeDevCmykProfValue.elementAt(pointer);
	}
	public String getOutCmykProfValue(String sProf){
		String sRet = null;
		int pointer;
		if((pointer = VeOutCmykProfName.indexOf(sProf)) != -1){
			sRet = (String)VeOutCmykProfValue.elementAt(pointer);
		}
		return sRet;
	}
	public String getOutCmykProfValue(int pointer){
		return (String)VeOutCmykProfValue.elementAt(pointer);
	}
	public String getPrfProfValue(String sProf){
		String sRet = null;
		int pointer;
		if((pointer = VePrfProfName.indexOf(sProf)) != -1){
			sRet = (String)VePrfProfValue.elementAt(pointer);
		}
		return sRet;
	}
	public String getPrfProfValue(int pointer){
		return (String)VePrfProfValue.elementAt(pointer);
	}
	public String getOutCmykProfName(String ProfValue){
		String sRet = null;
		int pointer;
		if((pointer = VeOutCmykProfValue.indexOf(ProfValue)) != -1){
			sRet = (String)VeOutCmykProfName.elementAt(pointer);
		}
		return sRet;
	}

	public String getOutCmykProfName(int pointer){
		return (String)VeOutCmykProfName.elementAt(pointer);
	}


	public String getPrfProfName(String ProfValue){
		String sRet = null;
		int pointer;
		if((pointer = VePrfProfValue.indexOf(ProfValue)) != -1){
			sRet = (String)VePrfProfName.elementAt(pointer);
		}

		return sRet;
	}

	public String getPrfProfName(int pointer){
		return (String)VePrfProfName.elementAt(pointer);
	}

	public String getDevCmykProfName(String ProfValue){
		String sRet = null;
		int pointer;
		if((pointer = VeDevCmykProfValue.indexOf(ProfValue)) != -1){
			sRet = (String)VeDevCmykProfName.elementAt(pointer);
		}
		return sRet;
	}
	public String getDevCmykProfName(int pointer){
		return (String)VeDevCmykProfName.elementAt(pointer);
	}

	/**
	 * Returns the whole entry, raw text and parsed x and y, clamping a negative index to 0.
	 */
	public StringStringReso getOtMiddleResoValue(int i){
		if(i < 0){i = 0;}
		return ((StringStringReso)(VeOtMiddleReso.elementAt(i)));
	}
	/**
	 * True when the Windows flag is on and the browser ID is 1, or whenever the force flag is set.
	 */
	public boolean isWinMSIE4(){
		if(((bWinMSIE4) && (iBrowserID == 1)) || (bForceWinMSIE4)){
                       return true;
                } else {
                       return false;
                }
	}
	/**
	 * True when the browser ID is 2 and the Mac flag is on, or whenever the Mac force flag is set.
	 */
	public boolean isMacMSIE4(){
		if(((iBrowserID == 2) && isMacMSIE4Process()) || (bForceMacMSIE4)){
                       return true;
                } else {
                       return false;
                }
	}
	public String getGosaType(int index){
		return ((String)(VeGosaType.elementAt(index)));
	}
	public String getSpotFunc(int index){
		return ((StringInt)(VeSpotFunc.elementAt(index))).sName;
	}
	public int getPQualityID(int index){
		return ((StringInt)(VeQuality.elementAt(index))).iValue;
	}
	public int getOpiPrintID(int index){
		return ((StringInt)(VeOpiPrint.elementAt(index))).iValue;
	}
	public void setTomboWidth(float tm){
		TomboSize.fWidth = tm;
		return;
	}
	public void setTomboHeight(float tm){
		TomboSize.fHeight = tm;
		return;
	}

	public void setDoCAD(boolean b){
		bDoCAD = b;
	}

	public boolean getDoCAD(){
		return bDoCAD;
	}

	public float getDefPaperWidth()
	{
		return fDefPaperWidth;
	}
	public void setDefPaperWidth(float dw)
	{
		fDefPaperWidth = dw;
		return;
	}
	public int getInCmykProfNum()
	{
		return VeInCmykProfName.size();
	}
	public int getScreenTypeNum()
	{
		return VeScreenType.size();
	}

	public boolean getIsScreen()
	{
		return bForScreen;
	}
	public void setIsScreen(boolean bForscreen)
	{
		bForScreen = bForscreen;
	}

	public String getDefPrinterName()
	{
		return sDefPrinterName;
	}
	public void setDefPrinterName(String sName)
	{
		sDefPrinterName = sName;
	}

	/**
	 * Finds the first printer whose name equals sName exactly; returns null when sName is null,
	 * the list is empty or no name matches.
	 */
	public PrinterInfoClass getPrinterNameInfo(String sName){
        PrinterInfoClass pinfo = null;
        boolean bRet = false;
        int iPrinterlist = getPrinterInfoNum();				//リスト数
        int iNow = 0;
        // The loop stops after the first match, so pinfo then holds that printer; without a match
        // pinfo holds the last printer examined and is cleared below.
        while(!bRet && iNow < iPrinterlist && sName != null) {
            // 今の番目のプリンタ情報
            pinfo = (PrinterInfoClass)VePinfo.elementAt(iNow);
            if(sName.compareTo(pinfo.getPrinterName()) == 0){
                bRet = true;
            }
            iNow++;
        }
        if(bRet) {
        } else {
            pinfo = null;
        }
		return pinfo;
	}
	public void setBrowserID(int id)
	{
		iBrowserID = id;
	}
	public int getBrowserID()
	{
		return iBrowserID;
	}
	/**
	 * Same sorted, duplicate-ignoring insert as addDevRgbProf, applied to the CMYK device link
	 * lists.
	 */
	public void addDevCmykProf(String sName, String sCmykProf){
		int max = VeDevCmykProfName.size();
		int i = 0;
		int pointer = -1;
		boolean bDouble = false;
		while((i < max) && (pointer == -1)){
				if(sName.compareTo((String)(VeDevCmykProfName.elementAt(i))) == 0){
					bDouble = true;
					break;
				}
				else if(sName.compareTo((String)(VeDevCmykProfName.elementAt(i))) < 0){
					pointer = i;
				}
				i++;
		}
		if(!bDouble){
			if(pointer != -1){
				VeDevCmykProfName.insertElementAt(sName,pointer);
				VeDevCmykProfValue.insertElementAt(sCmykProf,pointer);
			} else {
					VeDevCmykProfName.addElement(sName);
					VeDevCmykProfValue.addElement(sCmykProf);
			}
		}
		return;
	}
	/**
	 * Sorted insert into the output CMYK lists; a name already present keeps its first value.
	 */
	public void addOutCmykProf(String sName, String sCmykProf){
		int max = VeOutCmykProfName.size();
		int i = 0;
		int pointer = -1;
		boolean bDouble = false;
		while((i < max) && (pointer == -1)){
				if(sName.compareTo((String)(VeOutCmykProfName.elementAt(i))) == 0){
					bDouble = true;
					break;
				}
				else if(sName.compareTo((String)(VeOutCmykProfName.elementAt(i))) < 0){
					pointer = i;
				}
				i++;
		}
		if(!bDouble){
			if(pointer != -1){
				VeOutCmykProfName.insertElementAt(sName,pointer);
				VeOutCmykProfValue.insertElementAt(sCmykProf, pointer);
			} else {
				VeOutCmykProfName.addElement(sName);
				VeOutCmykProfValue.addElement(sCmykProf);
			}
		}
		return;
	}
	/**
	 * Sorted insert into the proof lists with the same duplicate rule.
	 */
	public void addPrfProf(String sName, String sPrfProf){
		int max = VePrfProfName.size();
		int i = 0;
		int pointer = -1;
		boolean bDouble = false;
		while((i < max) && (pointer == -1)){
				if(sName.compareTo((String)(VePrfProfName.elementAt(i))) == 0){
					bDouble = true;
					break;
				}
				else if(sName.compareTo((String)(VePrfProfName.elementAt(i))) < 0){
					pointer = i;
				}
				i++;
		}
		if(!bDouble){
			if(pointer != -1){
				VePrfProfName.insertElementAt(sName,pointer);
				VePrfProfValue.insertElementAt(sPrfProf,pointer);
			} else {
				VePrfProfName.addElement(sName);
				VePrfProfValue.addElement(sPrfProf);
			}
		}
		return;
	}
	/**
	 * Returns the new entry's position; no duplicate check.
	 */
	public int addSmoothing(String sName, int iSmoothing){
		VeSmoothing.addElement(new StringInt(sName, iSmoothing));
		return VeSmoothing.size() - 1;
	}
	public int getInCmykProfValueIndex(String sProfValue)
	{
		return VeInCmykProfValue.indexOf(sProfValue);
	}

	/**
	 * First position whose screen ID equals iValue, or -1.
	 */
	public int getScreenTypeIndex(int iValue){		//プログラム内部Indexを返す
		int max = VeScreenType.size();
		int i = 0;
		int k=-1;
		while((i < max) && (k == -1)){
			if(((StringInt)(VeScreenType.elementAt(i))).iValue == iValue){
				k = i;
			}
			i++;
		}
		return k;
	}
	public int getScreenTypeIndex(String sName){
		int max = VeScreenType.size();
		int i = 0;
		int k=-1;
		while((i < max) && (k == -1)){
			if(sName.compareTo(((StringInt)(VeScreenType.elementAt(i))).sName) == 0){
				k = i;
			}
			i++;
		}
		return k;
	}
	public int getSmoothingIndex(int iValue){		//プログラム内部Indexを返す
		int max = VeSmoothing.size();
		int i = 0;
		int k=-1;
		while((i < max) && (k == -1)){
			if(((StringInt)(VeSmoothing.elementAt(i))).iValue == iValue){
				k = i;
			}
			i++;
		}
		return k;
	}
	public int getSmoothingIndex(String sName){
		int max = VeSmoothing.size();
		int i = 0;
		int k=-1;
		while((i < max) && (k == -1)){
			if(sName.compareTo(((StringInt)(VeSmoothing.elementAt(i))).sName) == 0){
				k = i;
			}
			i++;
		}
		return k;
	}
	public String getDefaultCmykInProf(){
		return DefaultCmykInProf;
	}
	public void setDefaultCmykInProf(String ci){
		DefaultCmykInProf = ci;
		return;
	}

	/**
	 * Sorted insert into the input RGB lists; a repeated name is ignored.
	 */
	public void addInRgbProf(String sName, String sRgbProf){
		int max = VeInRgbProfName.size();
		int i = 0;
		int pointer = -1;
		boolean bDouble = false;
		while((i < max) && (pointer == -1)){
			if(sName.compareTo((String)(VeInRgbProfName.elementAt(i))) == 0){
				bDouble = true;
				break;
			} else if(sName.compareTo((String)(VeInRgbProfName.elementAt(i))) < 0){
				pointer = i;
			}
			i++;
		}
		if(!bDouble) {
			if(pointer != -1) {
				VeInRgbProfName.insertElementAt(sName, pointer);
				VeInRgbProfValue.insertElementAt(sRgbProf, pointer);
			} else {
				VeInRgbProfName.addElement(sName);
				VeInRgbProfValue.addElement(sRgbProf);
			}
		}
		return;
	}
	public String getDevRgbProfValue(String sProf){
		String sRet = null;
		int pointer;
		if((pointer = VeDevRgbProfName.indexOf(sProf)) != -1){
			sRet = (String)VeDevRgbProfValue.elementAt(pointer);
		}
		return sRet;
	}
	public String getDevRgbProfValue(int pointer){
		return (String)VeDevRgbProfValue.elementAt(pointer);
	}



	public int getDefPrintDirection()
	{
		return iDefPrintDirection;
	}
	public void setDocReprint(boolean bReprint){
		this.bDocReprint=bReprint;
	}
	public boolean getDocReprint(){
		return bDocReprint;
	}

	public String getOtSmoothLevel(int i){
		if(i < 0){i = 0;}
		return ((StringInt)(VeOtSmoothLevel.elementAt(i))).sName;
	}

	public boolean isWinMSIE5(){
        return isWinMSIE5Process();
	}
	public String getDefaultRgbInProf(){
		return DefaultRgbInProf;
	}
	public void setDefaultRgbInProf(String ri){
		DefaultRgbInProf = ri;
		return;
	}
	/**
	 * Sorted insert into the input CMYK lists; a repeated name is ignored.
	 */
	public void addInCmykProf(String sName, String sCmykProf){
		int max = VeInCmykProfName.size();
		int i = 0;
		int pointer = -1;
		boolean bDouble = false;
		while((i < max) && (pointer == -1)){
			if(sName.compareTo((String)(VeInCmykProfName.elementAt(i))) == 0){
				bDouble = true;
				break;
			} else if(sName.compareTo((String)(VeInCmykProfName.elementAt(i))) < 0){
				pointer = i;
			}
			i++;
		}
		if(!bDouble) {
			if(pointer != -1) {
				VeInCmykProfName.insertElementAt(sName, pointer);
				VeInCmykProfValue.insertElementAt(sCmykProf, pointer);
			} else {
				VeInCmykProfName.addElement(sName);
				VeInCmykProfValue.addElement(sCmykProf);
			}
		}
		return;
	}
	/**
	 * Appends in arrival order without a duplicate check.
	 */
	public void addOtJobType(String sName, int iValue){
		VeOtJobType.addElement(new StringInt(sName, iValue));
		return;
	}

	public int getDefOtJobType(){
		return DefOtJobType;
	}

	public String getScreenType(int i){
		return ((StringInt)(VeScreenType.elementAt(i))).sName;
	}

	/**
	 * Parses the whole settings string and returns a StringInt whose iValue is 0 on success or the
	 * first error code met, and whose sName carries any wErrMessage text. Both list contents and
	 * defaults are filled by this call, and the derived defaults after the loop depend on the
	 * printers it has created.
	 */
	public StringInt setInitData(String data)
	{
		// UniPost is the read cursor into data, and UniLength is the end it must not pass.
		int UniLength,UniPost;
		UniLength = data.length();
		UniPost = 0;

		int err = 0;

		char[] cha = new char[1];
		String need = null;
		// m counts how many of the following pairs still belong to the list chosen by valmode;
		// while m is above 0, names are treated as list entries instead of keys.
		int m = 0;
		int valnum = 0;
		int valmode = 0;
		// getuni marks a pair whose name starts with w or W, and its value is decoded with
		// convUniToString.
		boolean getuni = false;
		// ng forces convUniToString for the entries of string-valued lists; the count pairs that
		// open such lists set it, and the last entry, when m is 1, clears it.
		boolean ng = false;
		// Loop-continue flag, cleared when an error is recorded or when the first pair carries no
		// status.
		boolean javafax = true;
		// Set only by ErrStatus or PrnNum; a pass that ends with it still false stops parsing with
		// -1112.
		boolean gotStatus = false;
		StringInt lsi = new StringInt("",0);
		String value2;

		CgiComm CommConver = new CgiComm();
		// lpic is the printer that printer-scoped keys apply to, the one most recently added by
		// wPname; k is its position.
		PrinterInfoClass lpic = null;
		int k = -1;

		// These defaults are only collected during parsing and are used after the loop to pick the
		// default printer's correction table.
		int idpih = 0;	//初期設定処理のために必要
		int idpiv = 0;
		String sInk = "";
		String sMedia = "";
		int iBitsPerPixel = 1;

		// Reset before parsing so a repeated call does not keep the direction, edge or tray of an
		// earlier one.
		iDefPrintDirection = 1;
		bNoEdge = false;
		iPaperTray = 0;

        NumberValue nv = new NumberValue();

		while((UniPost < UniLength) && (javafax)){
			StringBuffer Sendvalue = new StringBuffer();
			StringBuffer Sendname = new StringBuffer();
			String needname = new String();
			String workvalue = new String();
			cha[0] = data.charAt(UniPost);
			// Only the first character of the name decides the decoding, so for example wPname is
			// read as a Uni-encoded value and PaWidth as a percent-encoded one.
			if((cha[0] == 'w') || (cha[0] == 'W')){
				getuni = true;
			} else {
				getuni = false;
			}
			// Copies characters up to the '='; for "PaWidth=420&" the name becomes PaWidth.
			while((cha[0] != '=') && (UniPost < UniLength)){///=のところまで数値を抜出しＪａｖａ文字列に
				Sendname.append(new String(cha));
				UniPost++;
				if(UniPost < UniLength){
					cha[0] = data.charAt(UniPost);
				}
			}
			// Steps over the '='. If no '=' was found, the cursor is already at the end and this
			// moves it one past, which the check after the switch reports as -1111.
			UniPost++;
			if(UniPost < UniLength){
				cha[0] = data.charAt(UniPost);
			}
			// Copies characters up to the '&' or the end of data, so the last pair needs no
			// trailing '&'; in the example the value becomes 420.
			while((cha[0] != '&') && (UniPost < UniLength)){///&のところまで数値を抜出しＪａｖａ文字列に
				Sendvalue.append(new String(cha));
				UniPost++;
				if(UniPost < UniLength){
					cha[0] = data.charAt(UniPost);
				}
			}
			// Steps over the '&' so the next pass starts at the next name.
			if(UniPost < UniLength){
				UniPost++;
			}

			// Values are percent-decoded unless the name starts with w or a string-valued list is
			// being read.
			if((!getuni) && (!ng)){
				workvalue = CommConver.convPerToString(Sendvalue.toString());
			} else {
				workvalue = CommConver.convUniToString(Sendvalue.toString());
			}


			// List-entry mode: the name is the entry's display name and the value is its ID, file
			// name or profile value, depending on valmode.
			if(m > 0){
				// Entry names are always Uni-decoded, whatever their first character.
				needname = CommConver.convUniToString(Sendname.toString());
				switch (valmode){
				// Adds to lpic; CoNum enters this mode only after checking that a printer exists.
				case iValiableColor: //カラー一覧
					valnum = nv.intValue(workvalue);
					if(nv.noError()) {
						lpic.addScreenColor(needname, valnum);
					} else {
						System.out.println("NumberFormatException:" + workvalue);
						err = -1010;
					}
					break;
				case iValiableScreen: //スクリーン一覧
					valnum = nv.intValue(workvalue);

					if(nv.noError()) {
						addScreenType(needname, valnum);
					} else {
						System.out.println("NumberFormatException:" + workvalue);
						err = -1011;
					}
					break;
				case iValiableSpotFunc: //ＳｐｏｔＦｕｎｃ一覧
					valnum = nv.intValue(workvalue);
					if(nv.noError()){
						addSpotFunc(needname, valnum);
					} else {
						System.out.println("NumberFormatException:" + workvalue);
						err = -1012;
					}
					break;
				case iValiableSmoothing: //平滑
					valnum = nv.intValue(workvalue);
					if(nv.noError()) {
						addSmoothing(needname, valnum);
					} else {
						System.out.println("NumberFormatException:" + workvalue);
						err = -1013;
					}
					break;
				case iValiablePrintQuality: //画像劣化
					valnum = nv.intValue(workvalue);
					if(nv.noError()) {
						addPrintQuality(needname, valnum);
					} else {
						System.out.println("NumberFormatException:" + workvalue);
						err = -1014;
					}
					break;
				case iOpiPrint: //OPI
					valnum = nv.intValue(workvalue);
					if(nv.noError()) {
						addOpiPrint(needname, valnum);
					} else {
						System.out.println("NumberFormatException:" + workvalue);
						err = -1024;
					}
					break;
				// String-valued entry; when m is 1 this is the last entry, so ng is cleared and
				// later values go back to percent decoding.
				case iErrorDiffusion:
					addGosaType(needname, workvalue);
					if(m == 1){ ng = false;}
					break;
				case iInRgbProfile://入力一覧
					addInRgbProf(needname, workvalue);
					if(m == 1){ ng = false;}
					break;
				case iInCmykProfile:
					addInCmykProf(needname, workvalue);
					if(m == 1){ ng = false;}
					break;
				case iDevRgbProfile:
					addDevRgbProf(needname, workvalue);
					if(m == 1){ ng = false;}
					break;
				case iDevCmykProfile:
					addDevCmykProf(needname, workvalue);
					if(m == 1){ ng = false;}
					break;
				case iOutCmykProfile:
					addOutCmykProf(needname, workvalue);
					if(m == 1){ ng = false;}
					break;
				case iPrfProfile:
					addPrfProf(needname, workvalue);
					if(m == 1){ ng = false;}
					break;
				// Resolution entries keep their text value, and addOtMiddleReso splits it into x
				// and y.
				case iOTMiddleReso:
					addOtMiddleReso(needname, workvalue);
					if(m == 1){ ng = false;}
					break;
				case iOtSmoothLevel:
					valnum = nv.intValue(workvalue);
					if(nv.noError()){
						addOtSmoothLevel(needname, valnum);
					} else {
						System.out.println("NumberFormatException:" + workvalue);
						err = -1024;
					}
					break;
				case iOtJobType:
					valnum = nv.intValue(workvalue);
					if(nv.noError()){
						addOtJobType(needname, valnum);
					} else {
						System.out.println("NumberFormatException:" + workvalue);
						err = -1024;
					}
					break;
				// Uses lpic directly, so UserPaperNum must follow a wPname pair.
				case iValiableUserPaper:					//ユーザー固定用紙
					valnum = nv.intValue(workvalue);
					if(nv.noError()) {
						lpic.addUserPaper(needname, valnum);
					} else {
						System.out.println("NumberFormatException:" + workvalue);
						err = -1071;
					}
					break;
				// Modes with no case, such as the monitor and printer profile modes, are consumed
				// here without being stored, and ng is cleared on the last one.
				default:
					if(m == 1){ ng = false;}
					break;
				}
				// Counts down one entry; at 0 the next pair is read as a key again.
				m--;
			} else {
				// Key mode: key names are always percent-decoded, even when they start with w.
				need = CommConver.convPerToString(Sendname.toString());
				// A status pair marks the data as valid for the check after the switch; the number
				// is kept in lsi.iValue for the message pair.
				if(need.compareTo("ErrStatus")==0){
					int iStatus = nv.intValue(workvalue);
					if(nv.noError()) {
						lsi.iValue = iStatus;
					} else {
						System.out.println("NumberFormatException:" + workvalue);
						err = -1016;
					}
					gotStatus = true;
				} else if (need.compareTo("wErrMessage") == 0){
                                        // A nonzero status received earlier becomes the error,
                                        // which ends the loop and returns the message with that
                                        // code.
                                        lsi.sName = workvalue;
                                        if(lsi.iValue!= 0){err = lsi.iValue;}
											System.out.println(workvalue + " " + lsi.iValue);
                                } else if (need.compareTo("BrowserID") == 0){
                                        // Stored through setBrowserID, which drives the two
                                        // browser checks.
                                        long ndata;
                                        ndata = nv.intValue(workvalue);
                                        if(nv.noError()){
                                                setBrowserID((int)ndata);
                                        } else {
                                                err = -1097;
                                                System.out.println("NumberFormatException:" + workvalue + " " + err);
                                        }
                                }

				// Only the number's format is checked here; printers are counted by the wPname
				// pairs that follow.
				if(need.compareTo("PrnNum") == 0){
					nv.intValue(workvalue);
					if(!nv.noError()) {
						err = -1000;
						System.out.println("NumberFormatException:" + workvalue + " " + err);
					}
					gotStatus = true;
                                } else if (need.compareTo("wPname") == 0){
                                        // Adds a printer and makes it current, so every later
                                        // printer-scoped key applies to it until the next wPname.
                                        addPrinterInfo(workvalue);
					k++;
					lpic = getPrinterInfo(k);
				} else if(need.compareTo("PaWidth") == 0){
					// Printer-scoped keys like this one record -1009 when no printer has been
					// named yet.
					float fdata;
					fdata = nv.floatValue(workvalue);
					if(nv.noError()) {
						if(lpic != null) {
							lpic.setMaxWidth(fdata);
						} else {
							err = -1009;
						}
					} else {
						System.out.println("NumberFormatException:" + workvalue);
						err = -1001;
					}
				} else if(need.compareTo("PaHeight") == 0){
					float fdata;
					fdata = nv.floatValue(workvalue);
					if(nv.noError()) {
						if(lpic != null) {
							lpic.setMaxHeight(fdata);
						} else {
							err = -1009;
						}
					} else {
						System.out.println("NumberFormatException:" + workvalue);
						err = -1001;
					}
				} else if(need.compareTo("CoNum") == 0){
					// A positive count switches to colour-entry mode for the current printer; 0 or
					// a negative count adds nothing and is not an error.
					int num = nv.intValue(workvalue);
					if(nv.noError()) {
						if(lpic != null){
							if(num > 0){
								m = num;
								valmode = iValiableColor;
							}
						} else {
							err = -1009;
						}
					} else {
						System.out.println("NumberFormatException:" + workvalue);
						err = -1004;
					}
				} else if(need.compareTo("wCname") == 0) {//色でーた
					// The value holds twelve fields separated by '=': two integers, five texts for
					// cyan, magenta, yellow, black and paper, a float, three integers, and a final
					// float that is truncated to int when stored.
					String sField;
					int sketu;
					int scolor;
					int gamma,inkblack;
					int hi;
					float dou;
					int iStart=0;
					int iEnd=0;
					String scyanSC = new String();
					String smagentaSC = new String();
					String syellowSC = new String();
					String spaper = new String();
					String sblackSC = new String();
					float fysen;
					fysen=0; sketu=0; scolor=0;
					gamma=0; hi=0; inkblack=0;

					// The '=' signs inside this value survive the outer split, because the name
					// scan stops at the first '=' and the value scan only stops at '&'.
					value2 = workvalue;
					iStart = 0;
					iEnd = value2.indexOf("=");
					sField = new String(value2.substring(iStart, iEnd));
					sketu = nv.intValue(sField);
					if(! nv.noError()) {
						err = -1983;
					}
					iStart = iEnd + 1;
					iEnd = value2.indexOf("=", iStart);
					sField = new String(value2.substring(iStart, iEnd));
					scolor = nv.intValue(sField);
					if(! nv.noError()) {
						err = -1984;
					}
					iStart = iEnd + 1;
					iEnd = value2.indexOf("=", iStart);
					scyanSC = new String(value2.substring(iStart, iEnd));
					iStart = iEnd + 1;
					iEnd = value2.indexOf("=", iStart);
					smagentaSC = new String(value2.substring(iStart, iEnd));

					iStart = iEnd + 1;
					iEnd = value2.indexOf("=", iStart);
					syellowSC = new String(value2.substring(iStart, iEnd));
					iStart = iEnd + 1;
					iEnd = value2.indexOf("=", iStart);
					sblackSC = new String(value2.substring(iStart, iEnd));
					iStart = iEnd + 1;
					iEnd = value2.indexOf("=", iStart);
					spaper = new String(value2.substring(iStart, iEnd));
					iStart = iEnd + 1;
					iEnd = value2.indexOf("=", iStart);
					sField = new String(value2.substring(iStart, iEnd));
					fysen = nv.floatValue(sField);
					if(! nv.noError()) {
						err = -1984;
					}
					iStart = iEnd + 1;
					iEnd = value2.indexOf("=", iStart);
					sField = new String(value2.substring(iStart, iEnd));
					gamma = nv.intValue(sField);
					if(! nv.noError()) {
						err = -1984;
					}
					iStart = iEnd + 1;
					iEnd = value2.indexOf("=", iStart);
					sField = new String(value2.substring(iStart, iEnd));
					hi = nv.intValue(sField);
					if(! nv.noError()) {
						err = -1984;
					}
					iStart = iEnd + 1;
					iEnd = value2.indexOf("=", iStart);
					sField = new String(value2.substring(iStart, iEnd));
					inkblack= nv.intValue(sField);
					if(! nv.noError()) {
						err = -1984;
					}
					iStart = iEnd + 1;
					// The last field runs to the end of the value, so it has no trailing '='.
					sField = value2.substring(iStart);
					dou = nv.floatValue(new String(sField));
					// 最後の値の変換結果だけで登録可否を判定する
					if(nv.noError()){
						if(lpic != null) {
							lpic.setCorrectTable(sketu,scolor,scyanSC,smagentaSC,syellowSC,sblackSC,spaper,gamma,hi,inkblack,fysen,(int)dou);
						} else {
							err = -1113;
						}
					} else {
						System.out.println("error  correcttable" + workvalue + " " + err);
						err = -1112;
					}

				} else if(need.compareTo("Pspec") == 0){
					// Stores the printer's spec number on the current printer; -1009 when none
					// exists.
					int ispec;
					ispec = nv.intValue(workvalue);
					if(nv.noError()) {
						if(lpic != null) {
							lpic.setPrinterSpec(ispec);
						} else {
							err = -1009;
						}
					} else {
						System.out.println("NumberFormatException:" + workvalue);
						err = -1005;
					}
				} else if(need.compareTo("PaMgnU") == 0){
					float fdata;
					fdata = nv.floatValue(workvalue);
					if(nv.noError()) {
						if(lpic != null) {
							lpic.setPaperMarginTop(fdata);
						} else {
							err = -1009;
						}
					} else {
						System.out.println("NumberFormatException setPaperMarginTop:" + workvalue);
						err = -1005;
					}
				} else if(need.compareTo("PaMgnB") == 0){
					float fdata;
					fdata = nv.floatValue(workvalue);
					if(nv.noError()) {
						if(lpic != null) {
							lpic.setPaperMarginBottom(fdata);
						} else {
							err = -1009;
						}
					} else {
						System.out.println("NumberFormatException setPaperMarginBottom:" + workvalue);
						err = -1005;
					}
				} else if(need.compareTo("PaMgnL") == 0){
					float fdata;
					fdata = nv.floatValue(workvalue);
					if(nv.noError()) {
						if(lpic != null) {
							lpic.setPaperMarginLeft(fdata);
						} else {
							err = -1009;
						}
					} else {
						System.out.println("NumberFormatException setPaperMarginLeft:" + workvalue);
						err = -1005;
					}
				} else if(need.compareTo("PaMgnR") == 0){
					float fdata;
					fdata = nv.floatValue(workvalue);
					if(nv.noError()) {
						if(lpic != null) {
							lpic.setPaperMarginRight(fdata);
						} else {
							err = -1009;
						}
					} else {
						System.out.println("NumberFormatException setPaperMarginRight:" + workvalue);
						err = -1005;
					}
				} else if (need.compareTo("wUserName") == 0){
					setOwnerName(workvalue);
				 } else if (need.compareTo("UsrSec") == 0){
					setUserAdmin(workvalue);
				 } else if (need.compareTo("MaxLength") == 0){
						float fMaxLength;
						fMaxLength = nv.floatValue(workvalue);
						if(nv.noError()) {
							setMaxLength(fMaxLength);
						} else {
							System.out.println("NumberFormatException:" + workvalue);
							err = -1002;
						}
				} else if(need.compareTo("ImgFormNum") == 0){
					// Only the format is checked; the forms are counted by the wFormList pairs
					// that follow.
					nv.intValue(workvalue);
					if(!nv.noError()) {
						System.out.println("NumberFormatException:" + workvalue);
						err = -1067;
					}
				} else if (need.compareTo("wFormList") == 0){
						// One form name per pair, appended in arrival order.
						addImgFormName(workvalue);
				} else if(need.compareTo("EDNum") == 0){
					// Error diffusion entries are name and file-name strings, so ng is set to
					// Uni-decode their values.
					int num = nv.intValue(workvalue);
					if(nv.noError()) {
						if(num > 0){
							m = num;
							valmode = iErrorDiffusion;
							ng = true;
						}
					} else {
						System.out.println("NumberFormatException:" + workvalue);
						err = -1067;
					}
				} else if(need.compareTo("ScrNum") == 0){
					int num = nv.intValue(workvalue);
					if(nv.noError()) {
						if(num > 0){
							m = num;
							valmode = iValiableScreen;
						}
					} else {
						System.out.println("NumberFormatException:" + workvalue);
						err = -1007;
					}
				} else if(need.compareTo("NamNum") == 0){
					int num = nv.intValue(workvalue);
					if(nv.noError()) {
						if(num > 0){
							m = num;
							valmode = iOtJobType;
						}
					} else {
						System.out.println("NumberFormatException:" + workvalue);
						err = -1007;
					}
				} else if(need.compareTo("SmlNum") == 0){
					int num = nv.intValue(workvalue);
					if(nv.noError()) {
						if(num > 0){
							m = num;
							valmode = iOtSmoothLevel;
						}
					} else {
						System.out.println("NumberFormatException:" + workvalue);
						err = -1007;
					}
				} else if(need.compareTo("ResNum") == 0){
					int num = nv.intValue(workvalue);
					if(nv.noError()) {
						if(num > 0){
							m = num;
							valmode = iOTMiddleReso;
							ng = true;
						}
					} else {
						System.out.println("NumberFormatException:" + workvalue);
						err = -1007;
					}
				} else if(need.compareTo("ShapeNum") == 0){
					int num = nv.intValue(workvalue);
					if(nv.noError()) {
						if(num > 0){
							m = num;
							valmode = iValiableSpotFunc;
						}
					} else {
						System.out.println("NumberFormatException:" + workvalue);
						err = -1008;
					}
				} else if(need.compareTo("SmoNum") == 0){
					int num = nv.intValue(workvalue);
					if(nv.noError()) {
						if(num > 0){
							m = num;
							valmode = iValiableSmoothing;
						}
					} else {
						System.out.println("NumberFormatException:" + workvalue);
						err = -1009;
					}
				} else if(need.compareTo("PquaNum") == 0){
					int num = nv.intValue(workvalue);
					if(nv.noError()) {
						if(num > 0){
							m = num;
							valmode = iValiablePrintQuality;
						}
					} else {
						System.out.println("NumberFormatException:" + workvalue);
						err = -1010;
					}
				  } else if(need.compareTo("UserPaperNum") == 0){
					int num = nv.intValue(workvalue);
					if(nv.noError()) {
						if(num > 0){
							m = num;
							valmode = iValiableUserPaper;
						}
					} else {
						System.out.println("NumberFormatException:" + workvalue);
						err = -1070;
					}
				} else if(need.compareTo("ActiveUserPaper") == 0){
					// Applies to the current printer directly, so a wPname pair must come first.
					int lval;
					lval = nv.intValue(workvalue);
					if(nv.noError()) {
						lpic.setActiveUserPaper(lval);
					} else {
						System.out.println("NumberFormatException:" + workvalue);
						err = -1072;
					}
				} else if(need.compareTo("MProNum") == 0){
					int num = nv.intValue(workvalue);
					if(nv.noError()) {
						if(num > 0){
							m = num;
							valmode = iMonitorProfile;
							ng = true;
						}
					} else {
						System.out.println("NumberFormatException:" + workvalue);
						err = -1017;
					}
				} else if(need.compareTo("PProNum") == 0){
					int num = nv.intValue(workvalue);
					if(nv.noError()) {
						if(num > 0){
							m = num;
							valmode = iPrinterProfile;
							ng = true;
						}
					} else {
						System.out.println("NumberFormatException:" + workvalue);
						err = -1018;
					}
				} else if(need.compareTo("ProInRgbNum") == 0){
					int num = nv.intValue(workvalue);
					if(nv.noError()) {
						if(num > 0){
							m = num;
							valmode = iInRgbProfile;
							ng = true;
						}
					} else {
						System.out.println("NumberFormatException:" + workvalue);
						err = -1101;
					}
				} else if(need.compareTo("ProInCmykNum") == 0){
					int num = nv.intValue(workvalue);
					if(nv.noError()) {
						if(num > 0){
							m = num;
							valmode = iInCmykProfile;
							ng = true;
						}
					} else {
						System.out.println("NumberFormatException:" + workvalue);
						err = -1102;
					}
				} else if(need.compareTo("ProDevRgbNum") == 0){
					int num = nv.intValue(workvalue);
					if(nv.noError()) {
						if(num > 0){
							m = num;
							valmode = iDevRgbProfile;
							ng = true;
						}
					} else {
						System.out.println("NumberFormatException:" + workvalue);
						err = -1103;
					}
				} else if(need.compareTo("ProDevCmykNum") == 0){
					int num = nv.intValue(workvalue);
					if(nv.noError()) {
						if(num > 0){
							m = num;
							valmode = iDevCmykProfile;
							ng = true;
						}
					} else {
						System.out.println("NumberFormatException:" + workvalue);
						err = -1104;
					}
				} else if(need.compareTo("ProOutCmykNum") == 0){
					int num = nv.intValue(workvalue);
					if(nv.noError()) {
						if(num > 0){
							m = num;
							valmode = iOutCmykProfile;
							ng = true;
						}
					} else {
						System.out.println("NumberFormatException:" +workvalue);
						err = -1105;
					}
				} else if(need.compareTo("ProProofNum") == 0){
					int num = nv.intValue(workvalue);
					if(nv.noError()) {
						if(num > 0){
							m = num;
							valmode = iPrfProfile;
							ng = true;
						}
					} else {
						System.out.println("NumberFormatException:" + workvalue);
						err = -1106;
					}
				} else if(need.compareTo("OPINum") == 0){
					int num = nv.intValue(workvalue);
					if(nv.noError()) {
						if(num > 0){
							m = num;
							valmode = iOpiPrint;
						}
					} else {
						System.out.println("NumberFormatException:" + workvalue);
						err = -1107;
					}
				} else if(need.compareTo("FrameWidth") == 0) {
					float fdata;
					fdata = nv.floatValue(workvalue);
					if(nv.noError()) {
						setTomboWidth(fdata);		// 画面枠線幅を設定
					} else {
						System.out.println("NumberFormatException:" + workvalue);
						err = -1108;
					}
				} else if(need.compareTo("FrameHeight") == 0) {
					float fdata;
					fdata = nv.floatValue(workvalue);
					if(nv.noError()) {
						setTomboHeight(fdata);		// 画面枠線高さを設定
					} else {
						System.out.println("NumberFormatException:" + workvalue);
						err = -1109;
					}
				} else if(need.compareTo("wDefPrn") == 0){
					// Only the name is stored here; the printer is looked up by it after the loop.
					setDefPrinterName(workvalue);

				} else if(need.compareTo("wDefInk") == 0){
					// Ink, media, resolution and bits-per-pixel choose the correction table after
					// the loop, so their order relative to wDefPrn does not matter.
					sInk = workvalue;
				} else if(need.compareTo("wDefMedia") == 0){
					sMedia = workvalue;

				} else if(need.compareTo("DefHDpi") == 0){
					// Stored in local variables only, not in fields.
					int idata = nv.intValue(workvalue);
					if(nv.noError()) {
						idpih = idata;
					} else {
						System.out.println("NumberFormatException:" + workvalue);
						err = -1109;
					}
				} else if(need.compareTo("DefVDpi") == 0){
					int idata = nv.intValue(workvalue);
					if(nv.noError()) {
						idpiv = idata;
					} else {
						System.out.println("NumberFormatException:" + workvalue);
						err = -1109;
					}
				} else if(need.compareTo("DefDir") == 0){
					int idata = nv.intValue(workvalue);
					if(nv.noError()) {
						iDefPrintDirection = idata;
					} else {
						System.out.println("NumberFormatException:" + workvalue);
						err = -1109;
					}
				} else if(need.compareTo("DefPType")==0){
					// Records the role so the automatic choice after the loop is skipped.
					int iRole = nv.intValue(workvalue);
					if(nv.noError()){
						setDefPaperRoleCut(iRole);
					} else {
						System.out.println("NumberFormatException:" + workvalue);
						err = -1117;
					}
				} else if(need.compareTo("DefFuchi")==0){
					// 1 enables borderless printing; any other number disables it, and the choice
					// can still be turned off after the loop if the printer cannot do it.
					int iEdge = nv.intValue(workvalue);
					if(nv.noError()){
						setDefNoEdge((iEdge == 1));
					} else {
						System.out.println("NumberFormatException:" + workvalue);
						err = -1117;
					}
				} else if(need.compareTo("DefPTray")==0){
					int iTray = nv.intValue(workvalue);
					if(nv.noError()){
						setDefPaperTray(iTray);
					} else {
						System.out.println("NumberFormatException:" + workvalue);
						err = -1117;
					}
				} else if(need.compareTo("DefBPP") == 0){
					int idata = nv.intValue(workvalue);
					if(nv.noError()) {
						iBitsPerPixel = idata;
					} else {
						System.out.println("NumberFormatException:" + workvalue);
						err = -1109;
					}
				} else if(need.compareTo("wPaperName") == 0){
						setDefPaperName(workvalue);
				} else if(need.compareTo("DefPWidth") == 0){
					float fdata;
					fdata = nv.floatValue(workvalue);
					if(nv.noError()) {
						setDefPaperWidth(fdata);
					} else {
						System.out.println("NumberFormatException:" + workvalue);
						err = -1115;
					}
				} else if(need.compareTo("DefPHeight") == 0){
					float fdata;
					fdata = nv.floatValue(workvalue);
					if(nv.noError()) {
						setDefPaperHeight(fdata);
					} else {
						 System.out.println("NumberFormatException:" + workvalue);
						err = -1115;
					}
				} else if(need.compareTo("StdSml") == 0){
					int idata;

					idata = nv.intValue(workvalue);
					if(nv.noError()) {
						DefOtSmoothLevel = idata;
					} else {
						System.out.println("NumberFormatException:" + workvalue);
						err = -1117;
					}
				} else if(need.compareTo("StdNam") == 0){
					int idata;

					idata = nv.intValue(workvalue);
					if(nv.noError()) {
						DefOtJobType = idata;
					} else {
						System.out.println("NumberFormatException:" + workvalue);
						err = -1117;
					}

				} else if( need.compareTo("DoCAD")==0 ){
					int idata;

					idata = nv.intValue(workvalue);
					if(nv.noError()) {
							setDoCAD( (idata==1) );
					} else {
							System.out.println("NumberFormatException:" + workvalue);
							err = -1115;
					}

				} else if( need.compareTo("DefRgbEmbed") == 0){
					// For this key and the other Def switches below, 1 means on and any other
					// valid number means off.
					int idata;

					idata = nv.intValue(workvalue);
					if(nv.noError()) {
						setDefaultUseRgbEmbeddedProfile( (idata == 1 )?true:false );
					} else {
					System.out.println("NumberFormatException:" + workvalue);
					err = -1116;
					}
				} else if(need.compareTo("DefCmykEmbed") == 0){
					int idata;

					idata = nv.intValue(workvalue);
					if(nv.noError()) {
						setDefaultUseCmykEmbeddedProfile( (idata == 1 )?true:false );
					} else {
					System.out.println("NumberFormatException:" + workvalue);
					err = -1117;
					}
				} else if(need.compareTo("DefAutoSet") == 0){
					int idata;

					idata = nv.intValue(workvalue);
					if(nv.noError()) {
						setDefaultAutoSelect( (idata == 1 )?true:false );
					} else {
					System.out.println("NumberFormatException:" + workvalue);
					err = -1118;
					}
				} else if(need.compareTo("DefUseSame") == 0){
                                        int idata;

                                        idata = nv.intValue(workvalue);
                                        if(nv.noError()) {
                                                setDefaultUseSameProfile( (idata == 1 )?true:false );
                                        } else {
					System.out.println("NumberFormatException:" + workvalue);
					err = -1119;
                                        }
				} else if(need.compareTo("DefDoRender") == 0){
					int idata;

					idata = nv.intValue(workvalue);
					if(nv.noError()) {
						setDefaultDoColorRendering( (idata == 1 )?true:false );
					} else {
					System.out.println("NumberFormatException:" + workvalue);
					err = -1120;
					}
				} else if(need.compareTo("DefDoConv") == 0){
					int idata;

					idata = nv.intValue(workvalue);
					if(nv.noError()) {
						setDefaultDoColorConv( (idata == 1 )?true:false );
					} else {
					System.out.println("NumberFormatException:" + workvalue);
					err = -1121;
					}
				} else if(need.compareTo("DefDoTone") == 0){
					int idata;

					idata = nv.intValue(workvalue);
					if(nv.noError()) {
						setDefaultDoColorTone( (idata == 1 )?true:false );
					} else {
					System.out.println("NumberFormatException:" + workvalue);
					err = -1122;
					}
				} else if(need.compareTo("DefDoStep") == 0){
					int idata;

					idata = nv.intValue(workvalue);
					if(nv.noError()) {
						setDefaultDoColorStep( (idata == 1 )?true:false );
					} else {
					System.out.println("NumberFormatException:" + workvalue);
					err = -1123;
					}
				} else if(need.compareTo("DefDoLimit") == 0){
					int idata;

					idata = nv.intValue(workvalue);
					if(nv.noError()) {
						setDefaultDoInkLimitation( (idata == 1 )?true:false );
					} else {
					System.out.println("NumberFormatException:" + workvalue);
					err = -1124;
					}
				} else if(need.compareTo("DefDoBks") == 0){
					int idata;

					idata = nv.intValue(workvalue);
					if(nv.noError()) {
							setDefaultDoBks( (idata == 1 )?true:false );
					} else {
							System.out.println("NumberFormatException:" + workvalue);
							err = -1125;
					}
				}else if(need.compareTo("DefDoBls") == 0){
					int idata;

					idata = nv.intValue(workvalue);
					if(nv.noError()) {
							setDefaultDoBls( (idata == 1 )?true:false );
					} else {
							System.out.println("NumberFormatException:" + workvalue);
							err = -1126;
					}
				}else if(need.compareTo("DefDoCal") == 0){
					int idata;

					idata = nv.intValue(workvalue);
					if(nv.noError()) {
							setDefaultDoCal( (idata == 1 )?true:false );
					} else {
							System.out.println("NumberFormatException:" + workvalue);
							err = -1127;
					}
				} else if(need.compareTo("DefRgbConv") == 0 ){
					int idata;

					idata = nv.intValue(workvalue);
					if(nv.noError()) {
							setDefaultRgbConvMethod(idata);
					} else {
							System.out.println("NumberFormatException:" + workvalue);
							err = -1128;
					}
				} else if(need.compareTo("DefCmykConv") == 0){
					int idata;

					idata = nv.intValue(workvalue);
					if(nv.noError()) {
					setDefaultCmykConvMethod(idata);
					} else {
							System.out.println("NumberFormatException:" + workvalue);
							err = -1129;
					}

			        } else if(need.compareTo("CADFileNo") == 0){
                                        int idata;
                                        idata = nv.intValue(workvalue);
                                        if(nv.noError()) {
                                                setDocColorDefaultID(idata);
                                        } else {
                                                System.out.println("NumberFormatException:" + workvalue);
                                                err = -1110;
                                        }

				} else if(need.compareTo("wCADName") == 0){
                                        setDocColorDefaultName(workvalue);
				// 入力一覧
				} else if(need.compareTo("wDefProInRgb") == 0){
						setDefaultRgbInProf(workvalue);
					} else if(need.compareTo("wDefProInCmyk") == 0){
						setDefaultCmykInProf(workvalue);
				} else if(need.compareTo("KeepSumi") == 0)	{
					// Unlike the Def switches, any nonzero value turns this on; the same holds for
					// KeepPrimaryColor.
					int i;
					i = nv.intValue(workvalue);
					if(nv.noError()) {
						if( i!= 0 ){
							setCmykKeepSumi(true);
						} else {
							setCmykKeepSumi(false);
						}
					} else {
						System.out.println("NumberFormatException:" + workvalue);
						err = -1140;
					}
				} else if(need.compareTo("KeepPrimaryColor") == 0)	{
					int i;
					i = nv.intValue(workvalue);
					if(nv.noError()) {
						if( i!= 0 ){
							setCmykKeepPrimaryColor(true);
						} else {
							setCmykKeepPrimaryColor(false);
						}
					} else {
						System.out.println("NumberFormatException:" + workvalue);
						err = -1141;
					}
				}
			}
			// The cursor passes the end only after a name with no '=' at the end of data.
			if(UniPost > UniLength) err = -1111;
			// エラー時、または ErrStatus / PrnNum を受け取る前は読み込みを打ち切る
			if((err != 0) || (!gotStatus)) {
				// Overwrites any earlier code when no status has arrived yet, so the first pair
				// must be ErrStatus or PrnNum.
				if(!gotStatus) err = -1112;
				javafax = false;
				System.out.println("Error " + err);
			}
		}

		// Derived defaults are only computed when the whole string parsed without error; otherwise
		// the code is returned in lsi.iValue and the lists keep whatever was added before the
		// stop.
		if(err!= 0) lsi.iValue = err; else {
			CorrectTable esc;
			PrinterInfoClass local = null;
		    // Uses the printer named by wDefPrn; a missing or unknown name gives null here.
		    local = getPrinterNameInfo(getDefPrinterName());

		    esc = null;
		    // Asks the default printer for the table that matches the ink, media, resolution and
		    // bits-per-pixel read above.
		    if(local !=null ){
				esc = local.getCorrectTab(idpih , idpiv , sInk , sMedia , iBitsPerPixel);
		    }
		    // Falls back to the table at position 0, taken from the first printer when no default
		    // printer was found; from here on local is that fallback printer.
		    if(esc ==  null ){
				if(local == null) {
					local = (PrinterInfoClass)VePinfo.elementAt(0);
				}
				esc = local.getCorrectTab(0);
			}
		    // Updates the shared default table in place; a null table leaves it unchanged.
		    setDefCorrect(esc);
			// A method that the loaded profiles cannot support is reset to 3, which is always
			// accepted; this also keeps the method a valid index for initDocColorDefault.
			if(!getEnableRgbConv(getDefaultRgbConvMethod())){
				setDefaultRgbConvMethod(3);
			}
			if(!getEnableCmykConv(getDefaultCmykConvMethod())){
				setDefaultCmykConvMethod(3);
			}
			//ロールかどうか決定
			if(iRole == -1){
				// A printer that takes cut paper but not roll paper defaults to role 1; every
				// other printer defaults to 0.
				if(local.getBoolCutPaper() && (!local.getBoolRolePaper())){
					setDefPaperRoleCut(1);
				} else {
					setDefPaperRoleCut(0);
				}
			}
			// Turns off the borderless default when the printer cannot print borderless with the
			// chosen table; an enabled setting is never turned on here.
			if(!local.getNoEdgeAble(esc)){
				setDefNoEdge(false);
			}
			// Shrinks every list to its contents now that no more entries will be added by this
			// parse.
			trimToSizeAllVector();
			// Builds the document colour defaults from the first printer, using the conversion
			// methods checked above.
			if(getPrinterInfoNum() > 0){
				initDocColorDefault(0);
			}
		}
		return lsi;

	}

        /**
         * sName must be non-null, because it is copied with the String constructor.
         */
        public void setDocColorDefaultName(String sName) { //	定義文書色変換名称
                this.sDocColorDefaultName = new String(sName);
        }
        public String getDocColorDefaultName() {
                return this.sDocColorDefaultName;
        }
	public void setRefPreview(boolean pre){
		this.bRefPreview = pre;
		return;
	}
	public boolean getRefPreview(){
		return this.bRefPreview;
	}
	public boolean getDefNoEdge(){
		return bNoEdge;
	}
	public void setDefNoEdge(boolean b){
		bNoEdge = b;
		return;
	}
	public Vector getInCmykProfValueList(){
		return VeInCmykProfValue;
	}

	public Vector getDevRgbProfNameList(){
        return VeDevRgbProfName;
	}
	/**
	 * Any value other than -1 stops setInitData from choosing the role automatically.
	 */
	public void setDefPaperRoleCut(int idata){
		this.iRole = idata;
		return;
	}
	public int getDefPaperRoleCut(){
		return iRole;
	}
	public boolean isDebugPrint(){
                return bDebugPrint;
        }
	public boolean getDefaultDoCal(){
		return bDefaultDoCal;
	}
	public void setDefaultDoCal(boolean bt){
		bDefaultDoCal = bt;
		return;
	}
	/**
	 * Releases spare capacity in every list; entries and their order are unchanged.
	 */
	public void trimToSizeAllVector()
	{
		VePinfo.trimToSize();
		VeSpotFunc.trimToSize();
		VeScreenType.trimToSize();
		VeGosaType.trimToSize();
		VeGosaFileName.trimToSize();
		VeSmoothing.trimToSize();
		VeQuality.trimToSize();
		VeOpiPrint.trimToSize();
		VeImgFormName.trimToSize();
		VeInRgbProfName.trimToSize();
		VeInRgbProfValue.trimToSize();
		VeInCmykProfName.trimToSize();
		VeInCmykProfValue.trimToSize();
		VeDevRgbProfName.trimToSize();
		VeDevRgbProfValue.trimToSize();
		VeDevCmykProfName.trimToSize();
		VeDevCmykProfValue.trimToSize();
		VeOutCmykProfName.trimToSize();
		VeOutCmykProfValue.trimToSize();
		VePrfProfName.trimToSize();
		VePrfProfValue.trimToSize();
		VeOtSmoothLevel.trimToSize();
		VeOtMiddleReso.trimToSize();
		VeOtJobType.trimToSize();
		return;
	}
	public int getSpotFuncNum() {
		return VeSpotFunc.size();
    }

    public int getOtMiddleResoNum(){
		return VeOtMiddleReso.size();
	}

    public int getImgFormNum() {
		return VeImgFormName.size();
	}
	public int getPQualityNum() {
		return VeQuality.size();
	}
	public int getDevRgbProfNum() {			//DeviceLink RGB 数
		return VeDevRgbProfName.size();
	}
	public int getOtSmoothLevelNum(){
		return VeOtSmoothLevel.size();
    }
	public int getOpiPrintNum() {
		return VeOpiPrint.size();
	}

	public int getPrinterInfoNum() {
		return VePinfo.size();
	}
	public int getSmoothingNum() {
		return VeSmoothing.size();
	}

}
