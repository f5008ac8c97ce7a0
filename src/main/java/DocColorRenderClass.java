/*
 * Holds a document's colour-rendering settings: tone look-up tables, per-colour tone values, RGB
 * and CMYK conversion methods, ICC profile choices, UCR and BG rates, sharpness and the ink limit.
 * Most settings exist in three copies: live, Bak and Def. The setUndo and setundo methods copy
 * live into Bak, the undo methods copy Bak back, and the reset methods copy Def into both.
 * setInitialize fills the copies from InitialClass defaults. setColorParam copies another instance
 * and, with setDefault true, also makes the result the defaults. makeDocConfigStr serialises the
 * live settings as a name=value query string. Automatic ink-limit and output-profile selection
 * read drop_ct, set by setColorParam, or else LC's current correct table.
 */
import java.awt.Point;
import java.util.Vector;

public class DocColorRenderClass {
	/**
	 * Layout whose PrinterTab supplies the current printer info and correct table. The LayoutClass
	 * constructor sets it through setCreate, and setLayoutClass sets it too. setColorParam copies
	 * the source's LC only while this one is still null, and the PrinterInfoClass constructor
	 * leaves it null. setInitialize(null) reads it, as do the auto-selection branches taken when
	 * drop_ct is null.
	 */
	private LayoutClass LC = null;
	/**
	 * Supplies profile lists, profile names by file name and the default choices. It is set by
	 * both constructors, by setCreate when given a layout, by setColorParam from the source
	 * instance and by setInitialize.
	 */
	InitialClass  EfreetInit = null;
	/**
	 * Correct table handed to the four-argument setColorParam and kept until the next
	 * setColorParam call; the two-argument overload sets it to null. While it is not null,
	 * automatic ink-limit and output-profile selection read it instead of LC's current table.
	 */
	private CorrectTable	drop_ct = null;
	private PrinterInfoClass drop_pinfo = null;	

//------------------------------------------------------------------
	DefineDocColorClass DefColor;
//------------------------------------------------------------------
	//計算で使うデータの保存
	private Vector		LookUpTable;
	/**
	 * Snapshot of the live tables, written by saveLookUpOriginData and standardLookUpTable and
	 * copied back by undoLookUpModify. addLookUpTable does not add to it, so it stays empty until
	 * one of those two writers runs.
	 */
	private Vector		LookUpTableBak;
	/**
	 * Default tables that standardLookUpTable restores. addLookUpTable appends to it, and
	 * setColorParam replaces it as a whole when setDefault is true.
	 */
	private Vector		LookUpTableDef;
	/**
	 * Length of the three tone arrays, taken from DefineDocColorClass in setCreate.
	 * makeDocConfigStr reads ColorTone indices 0 to 15, so it relies on at least 16 entries.
	 */
	private int			ColorNumber;
	private float	ColorToneDef[];
	private float	ColorToneBak[];
	/**
	 * Live tone values, four per colour: setColorToneData stores the value for colour index and
	 * slot ctrlnum at index*4+ctrlnum. ColorToneBak is the undo copy and ColorToneDef the reset
	 * copy.
	 */
	private float	ColorTone[];
	// RGB→CMYK変換方法
	private StringInt			siRgbConversionMethod;
	// CMYK→CMYK変換方法
	private StringInt			siCmykConversionMethod;
	/**
	 * The profile objects are created in setCreate, and afterwards only their contents change,
	 * through setParam. Their getters hand out the held object itself, so a caller that changes a
	 * returned profile changes this instance.
	 */
	private ProfilePanelClass	PpcRgbInputProfile;
	private ProfilePanelClass	PpcCmykInputProfile;
	private ProfilePanelClass	PpcRgbBitmapDevLinkProfile;
	private ProfilePanelClass	PpcRgbVectorDevLinkProfile;
	/**
	 * Setting this to true through setUseSameRgbDevLinkProfile copies the vector RGB device-link
	 * profile into the bitmap one. setInitialize and the undo and reset methods assign the flag
	 * without that copy.
	 */
	private boolean				bUseSameRgbDevLinkProfile;	
	private boolean				bUseSameCmykDevLinkProfile;	
	private ProfilePanelClass	PpcCmykBitmapDevLinkProfile;
	private ProfilePanelClass	PpcCmykVectorDevLinkProfile;
	private ProfilePanelClass	PpcProofProfile;
	private ProfilePanelClass	PpcVectorOutputProfile;
	private ProfilePanelClass	PpcBitmapOutputProfile;
	// 出力プロファイルの自動選択を行うかどうか
	private boolean		bAutoSelectOutputProfile;
	// ベクタとビットマップで同じ出力プロファイルを使うかどうか
	private boolean		bUseSameProfileVectorAndBitmap;
	/**
	 * Bit flags sent as RGBIccConvType and CMYKIccConvType. In the CMYK word, bit 0x01 belongs to
	 * getCmykKeepSumi and setCmykKeepSumi, and bit 0x04 to getCmykKeepPrimaryColor and
	 * setCmykKeepPrimaryColor. setCmykIccConvFlag replaces the whole word.
	 */
	private long		lRgbIccConvType;
	private long		lCmykIccConvType;
	
	
	/**
	 * Reset values: resetColorConv copies them into the live and Bak words, and setInitialize and
	 * setColorParam with setDefault write them.
	 */
	private long		lRgbIccConvTypeDef;
	private long		lCmykIccConvTypeDef;

	/**
	 * Undo values: setundoColorConv writes them, undoColorConv copies them back and resetColorConv
	 * overwrites them with the defaults.
	 */
	private long		lRgbIccConvTypeBak;
	private long		lCmykIccConvTypeBak;

	/**
	 * Defaults for the conversion methods, profiles and profile flags. resetColorConv copies them
	 * into both the live and Bak fields. setInitialize fills them from InitialClass, and
	 * setColorParam with setDefault fills them from the source instance.
	 */
	private StringInt			siRgbConversionMethodDef;
	private StringInt			siCmykConversionMethodDef;
	private ProfilePanelClass	PpcRgbInputProfileDef;
	private ProfilePanelClass	PpcCmykInputProfileDef;
	private ProfilePanelClass	PpcRgbVectorDevLinkProfileDef;
	private ProfilePanelClass	PpcCmykVectorDevLinkProfileDef;
	private ProfilePanelClass	PpcRgbBitmapDevLinkProfileDef;
	private ProfilePanelClass	PpcCmykBitmapDevLinkProfileDef;
	private boolean				bUseSameRgbDevLinkProfileDef;	
	private boolean				bUseSameCmykDevLinkProfileDef;	
	private ProfilePanelClass	PpcProofProfileDef;
	private ProfilePanelClass	PpcVectorOutputProfileDef;
	private ProfilePanelClass	PpcBitmapOutputProfileDef;
	private boolean				bAutoSelectOutputProfileDef;
	boolean				bUseSameProfileVectorAndBitmapDef;


	
	
	/**
	 * Undo snapshot of the same settings. setundoColorConv and resetColorConv write it, and
	 * undoColorConv reads it back.
	 */
	private StringInt			siRgbConversionMethodBak;
	private StringInt			siCmykConversionMethodBak;
	private ProfilePanelClass	PpcRgbInputProfileBak;
	private ProfilePanelClass	PpcCmykInputProfileBak;
	private ProfilePanelClass	PpcRgbVectorDevLinkProfileBak;
	private ProfilePanelClass	PpcCmykVectorDevLinkProfileBak;
	private ProfilePanelClass	PpcRgbBitmapDevLinkProfileBak;
	private ProfilePanelClass	PpcCmykBitmapDevLinkProfileBak;
	private boolean				bUseSameRgbDevLinkProfileBak;	
	private boolean				bUseSameCmykDevLinkProfileBak;	
	private ProfilePanelClass	PpcProofProfileBak;
	private ProfilePanelClass	PpcVectorOutputProfileBak;
	private ProfilePanelClass	PpcBitmapOutputProfileBak;
	private boolean				bAutoSelectOutputProfileBak;
	private boolean				bUseSameProfileVectorAndBitmapBak;

	/**
	 * Black generation rate, a percentage set to 100 in setCreate and sent as DCBG; UCRRate is
	 * sent as DCUCR. Both are snapshotted, undone and reset together with the colour-conversion
	 * settings.
	 */
	private float	BGRate;
	private float	BGRateBak;
	private float	BGRateDef;
	private float	UCRRate;
	private float	UCRRateBak;
	private float	UCRRateDef;
	/**
	 * Sharpness level, sent as ShLevel. upSharpness and downSharpness keep it within 0 to 10,
	 * while setSharpness and setColorParam store any int.
	 */
	private int	 iSharpness;
	private int	 iSharpnessDef;
	private int	 iSharpnessBak;
	/**
	 * Sharpness method, 1 after setCreate. It is copied, undone and reset along with the sharpness
	 * level.
	 */
	private int	 iSharpnessMethod;
	private int	 iSharpnessMethodDef;
	private int	 iSharpnessMethodBak;
	/**
	 * Total ink limit, 200.0 after setCreate and sent as InkLimit. With auto selection on,
	 * setAutoSelectInkLimitation and resetEndProcess replace it with a correct table's value.
	 * setInkLimitation applies no range.
	 */
	private float	fInkLimitation;
	private float	fInkLimitationDef;
	float		fInkLimitationBak;
	/**
	 * Automatic ink-limit flag. setAutoSelectInkLimitation also loads the limit from a correct
	 * table. setAutoSelectInkLimitationFlag, setInitialize and the undo and reset methods only
	 * assign the flag.
	 */
	private boolean	bAutoSelectInkLimitation;
	private boolean	bAutoSelectInkLimitationDef;
	private boolean	bAutoSelectInkLimitationBak;
	// 色変換を行うかどうか
	private boolean	bDoColorRender;
	/**
	 * bDoColorRender and bDisplayColorRender have a default copy but no undo copy.
	 * undoFactoryDefault restores both from their defaults, and setInitialize sets only
	 * bDoColorRender.
	 */
	private boolean	bDoColorRenderDef;
	// 画面表示の変換を行うかどうか
	private boolean	bDisplayColorRender;
	private boolean	bDisplayColorRenderDef;

	/**
	 * Seven processing switches sent as DDoConv through DDoCal. setUndoEditDetail snapshots them
	 * into the Bak fields, undoEditDetail restores them, and resetEditDetail copies the Def fields
	 * into both.
	 */
	private boolean	bUseColorConversion;
	private boolean	bUseColorTone;
	private boolean	bUseColorStep;
	private boolean	bUseInkLimitation;
	private boolean	bUseBks;
	private boolean	bUseBls;
	private boolean	bUseCal;

	private boolean	bUseColorConversionBak;
	private boolean	bUseColorToneBak;
	private boolean	bUseColorStepBak;
	private boolean	bUseInkLimitationBak;
	private boolean	bUseBksBak;
	private boolean	bUseBlsBak;
	private boolean	bUseCalBak;
	
	private boolean	bUseColorConversionDef;
	private boolean	bUseColorToneDef;
	private boolean	bUseColorStepDef;
	private boolean	bUseInkLimitationDef;
	private boolean	bUseBksDef;
	private boolean	bUseBlsDef;
	private boolean	bUseCalDef;
//------------------------------------------------------------------
	private PrinterInfoClass	PInfoTmp;//要素記憶用
	/**
	 * Stored and returned only by setCadName and getCadName.
	 */
	private String				sCadName;		//CADソフトの名前

	public int getSharpMethod() {return iSharpnessMethod;}
	public void setSharpMethod(int s) {iSharpnessMethod = s;}

	/**
	 * Like the other setPpc methods, this copies lppc's contents into the held profile object
	 * rather than replacing the field.
	 */
	public void setPpcRgbVectorDevLinkProfile(ProfilePanelClass lppc){PpcRgbVectorDevLinkProfile.setParam(lppc);}
	public ProfilePanelClass getPpcRgbVectorDevLinkProfile(){return PpcRgbVectorDevLinkProfile;}
	public void setPpcCmykInputProfile(ProfilePanelClass lppc){PpcCmykInputProfile.setParam(lppc);}
	public void setCmykConversionMethod(String s){
		int i=0;
		// Compares against entries 0 to 3 only. A name matching none of them selects entry 0.
		while(DefineDocColorClass.siCmykConv[i].getString().compareTo(s)!=0){
			i++;
			if(i>3){i = 0; break;}
		}
		siCmykConversionMethod.setParam(DefineDocColorClass.siCmykConv[i] );
	}
	/**
	 * Copies lsi's contents into the held method without checking it against the siCmykConv table.
	 */
	public void setCmykConversionMethod(StringInt lsi){  siCmykConversionMethod.setParam(lsi);}
	/**
	 * Values above 3 fall back to entry 0, as the String overload does. A negative value indexes
	 * the table unchanged and throws ArrayIndexOutOfBoundsException.
	 */
	public void setCmykConversionMethod(int s){
		if(s>3){s=0;}
		siCmykConversionMethod.setParam(DefineDocColorClass.siCmykConv[s] );
	}
	public StringInt getCmykConversionMethod(){return  siCmykConversionMethod;}
	public void				setPpcBitmapOutputProfile(ProfilePanelClass lppc){PpcBitmapOutputProfile.setParam(lppc);}
	public ProfilePanelClass getPpcBitmapOutputProfile(){return PpcBitmapOutputProfile;}
	
	public boolean getUseSameCmykDevLinkProfile() {
		return bUseSameCmykDevLinkProfile;
	}
	/**
	 * Turning the flag on copies the vector CMYK device-link profile into the bitmap one. Turning
	 * it off leaves both profiles as they are.
	 */
	public void setUseSameCmykDevLinkProfile(boolean s) {
		if (s==true) setPpcCmykBitmapDevLinkProfile(getPpcCmykVectorDevLinkProfile());
		bUseSameCmykDevLinkProfile = s;
	}
	/**
	 * Restores the seven processing switches from the snapshot taken by setUndoEditDetail or
	 * written by resetEditDetail.
	 */
	public void undoEditDetail(){
		bUseColorConversion		= bUseColorConversionBak ;
		bUseColorTone			= bUseColorToneBak ;
		bUseColorStep			= bUseColorStepBak ;
		bUseInkLimitation		= bUseInkLimitationBak ;
		bUseBks					= bUseBksBak ;
		bUseBls					= bUseBlsBak ;
		bUseCal					= bUseCalBak ;
	}
	
	/**
	 * Writes one undo tone value; undoColorTone later copies the whole array back.
	 */
	public void setColorToneBak(int no,float Val){ ColorToneBak[no]=Val;}	
	public void setBoolColorRender(boolean f){bDoColorRender=f;};
	public boolean getBoolColorRender(){return bDoColorRender;};
	public void setBoolDisplayColorRender(boolean f){bDisplayColorRender=f;};
	public boolean getBoolDisplayColorRender(){return bDisplayColorRender;};

	public void setAutoSelectInkLimitation(boolean s){
		bAutoSelectInkLimitation = s;
		// As in setAutoSelectOutputProfile, drop_ct takes precedence and LC's current correct
		// table is read only when drop_ct is null. With the flag off, or with neither table, the
		// ink limit is left as it is.
		if(bAutoSelectInkLimitation==true){
			//選択された刷版テーブルを記憶した状態にする。
			if(drop_ct==null && LC!=null && LC.PrinterTab.getNowCorrectTable()!=null){
				setInkLimitation(LC.PrinterTab.getNowCorrectTable().getInkLimitation());
				return;
			}
			if(drop_ct!=null){
				setInkLimitation(drop_ct.getInkLimitation());
			}
		}
	}

	public boolean getAutoSelectInkLimitation(){return bAutoSelectInkLimitation;}
	public int	getLookUpTableNum(){ return LookUpTable.size();}

	/**
	 * Sets or clears bit 0x04 of the CMYK conversion word. The mask 0xFFFFFFFB is an int equal to
	 * -5. Widened to long, it has every bit set except bit 2, so only that bit clears. Example:
	 * 0x05 becomes 0x01.
	 */
	public void setCmykKeepPrimaryColor(boolean tf){
		if (tf){ lCmykIccConvType|=0x04; }	
		else{ lCmykIccConvType&=0xFFFFFFFB; }
	}
	public boolean getCmykKeepPrimaryColor(){
		if((lCmykIccConvType&0x04)!=0){ return true; }		
		else{ return false; }
	}
	/**
	 * Rebuilds the live and Bak lists from the defaults. Each list gets its own new TableClass
	 * built from each default entry, so the three lists never share table objects.
	 */
	public void standardLookUpTable(){
		int i,num;
		num=LookUpTableDef.size();
		LookUpTable.removeAllElements();
		for(i=0;i<num;i++){
			LookUpTable.addElement(new TableClass((TableClass)LookUpTableDef.elementAt(i)));
		}
		num=LookUpTableDef.size();
		LookUpTableBak.removeAllElements();
		for(i=0;i<num;i++){
			LookUpTableBak.addElement(new TableClass((TableClass)LookUpTableDef.elementAt(i)));
		}
	}
	/**
	 * Returns the setting groups to their defaults in a fixed order: tables, tones, conversion
	 * settings, end-process settings, processing switches, then the two render flags.
	 * resetColorConv may re-pick output profiles through auto selection. resetEndProcess takes its
	 * ink limit from ctf, not from the drop_ct field.
	 */
	public void undoFactoryDefault(CorrectTable ctf){
		standardLookUpTable();
		resetColorTone();
		resetColorConv();
		resetEndProcess(ctf);
		resetEditDetail();	// ファクトリデフォルトで編集詳細も元に戻す。
		bDoColorRender=bDoColorRenderDef;
		bDisplayColorRender=bDisplayColorRenderDef;
	}
	public String getRgbConversionMethodString(){return siRgbConversionMethod.getString();}
	/**
	 * Points both the vector and bitmap CMYK device-link profiles at file s, with the description
	 * looked up from InitialClass. The other profile fields keep whatever a new ProfilePanelClass
	 * holds.
	 */
	public void setCmykDlp(String s){
		ProfilePanelClass lppc = new ProfilePanelClass();	
		lppc.setDescription(EfreetInit.getDevCmykProfName(s));
		lppc.setFileName(s);
		PpcCmykVectorDevLinkProfile.setParam(lppc);
		PpcCmykBitmapDevLinkProfile.setParam(lppc);
	}

	/**
	 * Builds the live settings as name=value pairs joined by &, with add appended to each name.
	 * Type 1 leaves out the curve control points and the five same-profile and auto-selection
	 * flags. Values go through CgiComm: convHex for table bytes and points, convStringToPer for
	 * numbers and flags, and convUniStringToPer for profile file names.
	 */
	public String makeDocConfigStr(String add , int type, DefineClass DefineData){
		StringBuffer	sb = new StringBuffer();
		CgiComm dv = new CgiComm();
		floatConvert dc=new floatConvert();
		TableClass lutt;
		Vector	lutv;
		Point	pt;
		int i, j;
		boolean	status=true;

		//-------------------------------------------------------- 0
		if(EfreetInit!=null){
			// When EfreetInit reports isMacMSIE4 and not isSendLookUpTable, the whole table
			// section is skipped, and the string then begins with &CTT instead of LUTALL.
			if((EfreetInit.isMacMSIE4())&&(!EfreetInit.isSendLookUpTable())) status=false;
		}

		if(status){
			//全体トーンののTable
			lutt=getLookUpTable(0);
		  	// This first pair has no leading &, unlike every pair appended after it.
		  	sb.append( "LUTALL" + add + "=");
		  	// Writes entries 0 to 255 of table 0's dOut, each cast to int before convHex.
		  	for(i=0;i<256;i++){	
		    	sb.append(dv.convHex((int)lutt.dOut[i]));
		  	}
		  	lutv=lutt.vControl;

			if(!(type==1)){
		  		// The point count is written ahead of the points, and each point is written as x
		  		// then y.
		  		sb.append("&CtrAllNum"+ add + "=" + dv.convStringToPer(String.valueOf(lutv.size())));
		  		sb.append("&CtrAll"+ add + "=");	
		  		for(i=0;i<lutv.size();i++){
		    		pt=(Point)lutv.elementAt(i);
		    		sb.append(dv.convHex(pt.x));
		    		sb.append(dv.convHex(pt.y));
		  		}
			}

			//-------------------------------------------------------- 1
			//各色の3階調Table
			for(i = 1; i <= 4; i++){
		  		//lutCMYK
		  		lutt=getLookUpTable(i);
		  		// Key names take the colour's index 0-3, as CgiDecode.getDocColorParam reads them.
		  		// Example: table 3 with add "_1" gives "&LUT2F_1=" and "&Cxy2F_1=".
		  		sb.append("&LUT"+(i-1)  +"F"+ add + "=");
		  		// Tables 1 to 4 are written in the same layout as table 0, 256 entries each.
		  		for(j=0;j<256;j++){    
				sb.append(dv.convHex((int)lutt.dOut[j])); 
		  		}
			
			//ctrCMYK
			if(!(type==1)){
		  		lutv=lutt.vControl;
		  		sb.append("&Ctr"+(i-1)+"Num"+ add + "=" + dv.convStringToPer(String.valueOf(lutv.size())));
		  		sb.append("&Cxy"+(i-1)+"F"+ add + "=");
		  		for(j=0;j<lutv.size();j++){
		    		pt=(Point)lutv.elementAt(j);
		    		sb.append(dv.convHex(pt.x));
		    		sb.append(dv.convHex(pt.y));
		  		}
			}
		  }
		}

		//-------------------------------------------------------- 2
		//色ごとのトーン設定
		for(i=0;i<4;i++){
			// Sixteen tone values, four per colour: key CTT i t j reads ColorTone[i*4+j]. Example:
			// i=2, j=1 writes ColorTone[9] under &CTT2t1F plus add.
			for(j=0;j<4;j++){
		  	sb.append("&CTT"+i+"t"+j+"F"+ add + "=" + dv.convStringToPer(dc.toString(ColorTone[i*4+j])));
			}
		}
		
		//-------------------------------------------------------- 2
	  	// RGB→CMYK変換方法
		sb.append("&DRgbConv"+ add + "=" + dv.convStringToPer(String.valueOf(getRgbConversionMethodInt())));
	  	// CMYK→CMYK変換方法
		sb.append("&DCmykConv"+ add + "=" + dv.convStringToPer(String.valueOf(getCmykConversionMethodInt()))); 
	  	// RGB→CMYKブラウザプロファイル
		sb.append("&wProInRgb"+ add + "=" + dv.convUniStringToPer(getPpcRgbInputProfile().getFileName()));
	  	// RGB→CMYKブラウザプロファイルを利用するかどうか
		sb.append("&RgbEmbed"+ add + "=" + dv.convStringToPer( String.valueOf(dv.convBool(getPpcRgbInputProfile().getEmbedded()))));
		// CMYK→CMYKブラウザプロファイル
		sb.append("&wProInCmyk"+ add + "=" + dv.convUniStringToPer(getPpcCmykInputProfile().getFileName()));
		// CMYK→CMYKブラウザプロファイルを利用するかどうか
		sb.append("&CmykEmbed"+ add + "=" + dv.convStringToPer( String.valueOf(dv.convBool(getPpcCmykInputProfile().getEmbedded()))));
		// 二値RGBの変換設定
		sb.append("&RGBIccConvType"+ add + "=" + dv.convStringToPer( String.valueOf(lRgbIccConvType)));
		// 二値CMYKの変換設定
		sb.append("&CMYKIccConvType"+ add + "=" + dv.convStringToPer( String.valueOf(lCmykIccConvType)));
		// ベクタ用カラーデバイスRGBプロファイル名
		sb.append("&wDevRgbVec"+ add + "=" + dv.convUniStringToPer(getPpcRgbVectorDevLinkProfile().getFileName()));
		// ビットマップ用カラーデバイスRGBプロファイル名
		sb.append("&wDevRgbBit"+ add + "=" + dv.convUniStringToPer(getPpcRgbBitmapDevLinkProfile().getFileName()));
		// ベクタ用カラーデバイスCMYKプロファイル名
		sb.append("&wDevCmykVec"+ add + "=" + dv.convUniStringToPer(getPpcCmykVectorDevLinkProfile().getFileName()));
		// ビットマップ用カラーデバイスCMYKプロファイル名
		sb.append("&wDevCmykBit"+ add + "=" + dv.convUniStringToPer(getPpcCmykBitmapDevLinkProfile().getFileName()));
		// 校正カラーのプロファイル名
		sb.append("&wProof"+ add + "=" + dv.convUniStringToPer(getPpcProofProfile().getFileName()));
		// 校正カラーの色変換方法(色処理方法)
		sb.append("&ProofIntent"+ add + "=" + dv.convStringToPer( String.valueOf(getPpcProofProfile().getRendering()))); 

		// ベクタ用印刷カラーのカラーのプロファイル名
		sb.append("&wOutVector"+ add + "=" + dv.convUniStringToPer(getPpcVectorOutputProfile().getFileName()));
		// ベクタ用印刷カラーの色変換方法(色処理方法)
		sb.append("&VectorIntent"+ add + "=" + dv.convStringToPer( String.valueOf(getPpcVectorOutputProfile().getRendering())));
		// ピットマップ用印刷カラーのカラーのプロファイル名
		sb.append("&wOutBitmap"+ add + "=" + dv.convUniStringToPer(getPpcBitmapOutputProfile().getFileName()));
		// ピットマップ用印刷カラーの色変換方法(色処理方法)
		sb.append("&BitmapIntent"+ add + "=" + dv.convStringToPer( String.valueOf(getPpcBitmapOutputProfile().getRendering())));

		// 色変換を行うかどうか
		sb.append("&DDoConv"+ add + "=" + dv.convStringToPer( String.valueOf(dv.convBool(getUseColorConversion()) )));
		// Each processing switch goes through convBool and then String.valueOf, as the other
		// boolean fields in this string do.
		sb.append("&DDoTone"+ add + "=" + dv.convStringToPer( String.valueOf(dv.convBool(getUseColorTone()) )));
		sb.append("&DDoStep"+ add + "=" + dv.convStringToPer( String.valueOf(dv.convBool(getUseColorStep()) )));
		sb.append("&DDoLimit"+ add + "=" + dv.convStringToPer( String.valueOf(dv.convBool(getUseInkLimitation()) )));
		sb.append("&DDoBks"+ add + "=" + dv.convStringToPer( String.valueOf(dv.convBool(getUseBks()) )));
		sb.append("&DDoBls"+ add + "=" + dv.convStringToPer( String.valueOf(dv.convBool(getUseBls()) )));
		sb.append("&DDoCal"+ add + "=" + dv.convStringToPer( String.valueOf(dv.convBool(getUseCal()) )));
	  
		// 版調整値
		sb.append("&DCUCR"+ add + "=" + dv.convStringToPer( dc.toString(UCRRate)));
		sb.append("&DCBG"+ add + "=" + dv.convStringToPer( dc.toString(BGRate)));

		// Left out for type 1, together with the control points.
		if(!(type==1)){
	  		// ベクタとビットマップで同じプロファイルを使うかどうか
	  		sb.append("&SameProf"+ add + "=" + dv.convStringToPer( String.valueOf(dv.convBool(getUseSameProfileVectorAndBitmap()) )));
			// RGBのカラーデバイスプロファイルの選択を行うかどうか
			sb.append("&SameProfRgbDev"+ add + "=" + dv.convStringToPer( String.valueOf(dv.convBool(getUseSameRgbDevLinkProfile()) )));
			// CMYKのカラーデバイスプロファイルの選択を行うかどうか
			sb.append("&SameProfCmykDev"+ add + "=" + dv.convStringToPer( String.valueOf(dv.convBool(getUseSameCmykDevLinkProfile()) )));
			// 出力プロファイルの自動選択を行うかどうか
			sb.append("&AutoOutProf"+ add + "=" + dv.convStringToPer( String.valueOf(dv.convBool(getAutoSelectOutputProfile()) )));
			// 総インク量の自動設定を行うかどうか
			sb.append("&AutoInkLimit"+ add + "=" + dv.convStringToPer( String.valueOf(dv.convBool(getAutoSelectInkLimitation()) )));
		}

		// シャープネテスのモード
		sb.append("&ShMethod"+ add + "=" + dv.convStringToPer( String.valueOf(1)));
		// シャープネテスのレベル
		sb.append("&ShLevel"+ add + "=" + dv.convStringToPer( String.valueOf(getSharpness())));
		// 総インキ量の調整値
		sb.append("&InkLimit"+ add + "=" + dv.convStringToPer( String.valueOf(getInkLimitation())));
		return sb.toString();
	}

/*************************
* 終了処理の設定値を初期値に戻す
* 注意：リセット時、入力値チェックを行っていません。
**************************/
	public void resetEndProcess(CorrectTable drop_ct){
		// The parameter drop_ct hides the field of the same name, so the ink limit comes from the
		// table passed in. That table is used only when the restored default auto flag is true and
		// the table is not null; otherwise the default limit is used. Sharpness level and method
		// go back to their defaults in both the live and Bak fields.
		iSharpness =iSharpnessDef;
		iSharpnessBak =iSharpnessDef;
		iSharpnessMethod = iSharpnessMethodDef;
		iSharpnessMethodBak = iSharpnessMethodDef;

		bAutoSelectInkLimitation = bAutoSelectInkLimitationDef;
		bAutoSelectInkLimitationBak = bAutoSelectInkLimitationDef;
		if((bAutoSelectInkLimitation==false)||(drop_ct==null)){
			fInkLimitation = fInkLimitationDef;
			fInkLimitationBak = fInkLimitationDef;
		}else{
			fInkLimitation = drop_ct.getInkLimitation();
			fInkLimitationBak = drop_ct.getInkLimitation();
		}
	}

//-------------------------------------------------

	public DocColorRenderClass(LayoutClass llc){
		EfreetInit = llc.EfreetInit;
		setCreate(llc);
		PInfoTmp = null;
		setCreateLookUpTable(llc.PrinterTab.getNowPrinterInfo());
	}	

	/**
	 * Recreates the fields with fixed starting values and new empty objects, which drops any
	 * existing look-up tables and profiles. With llc null, LC and EfreetInit keep their values.
	 * The seven processing switches and their copies are not assigned here, and the conversion
	 * methods start as new StringInt objects; setInitialize or setColorParam fills them.
	 */
	public void setCreate(LayoutClass llc){
		//カラー変換テーブルの定義を読み込む
		DefColor = new DefineDocColorClass();
		if(llc!=null){
			LC=llc;
			EfreetInit = llc.EfreetInit;
		}
	  	// シャープネテスの設定
	  	iSharpness =0;	
	  	iSharpnessDef =0;	
	  	iSharpnessBak =0;
	  	iSharpnessMethod=1;
		iSharpnessMethodDef=1;
		iSharpnessMethodBak=1;
	  	// 総インキ量の調整値
	  	fInkLimitation =(float)200.0;	
	  	fInkLimitationBak =(float)200.0;
	  	fInkLimitationDef =(float)200.0;
	  	bAutoSelectInkLimitation=false;
		bAutoSelectInkLimitationBak=false;
		bAutoSelectInkLimitationDef=false;
	  	// 色変換を行うかどうか
	  	bDoColorRender=true;
		bDoColorRenderDef=true;
	  	// 画面表示の変換を行うかどうか
	  	bDisplayColorRender=false;
		bDisplayColorRenderDef=false;

	  	// Both ICC conversion words start at 0, with no flags set.
	  	lRgbIccConvType = 0;
	  	lRgbIccConvTypeDef = 0;
	  	lRgbIccConvTypeBak = 0;
	  	lCmykIccConvType = 0;
	  	lCmykIccConvTypeDef = 0;
	  	lCmykIccConvTypeBak = 0;

	    // New empty lists; setCreateLookUpTable, which runs after setCreate in both constructors,
	    // fills the live and default ones.
	    LookUpTable		= new Vector();
	    LookUpTableBak	= new Vector();
	    LookUpTableDef	= new Vector();
	  	PpcRgbInputProfile				= new ProfilePanelClass();
	  	PpcCmykInputProfile				= new ProfilePanelClass();
	  	PpcRgbVectorDevLinkProfile		= new ProfilePanelClass();
	  	PpcCmykVectorDevLinkProfile		= new ProfilePanelClass();
	  	PpcRgbBitmapDevLinkProfile		= new ProfilePanelClass();
	  	PpcCmykBitmapDevLinkProfile		= new ProfilePanelClass();
	  	PpcProofProfile					= new ProfilePanelClass();
	  	PpcVectorOutputProfile			= new ProfilePanelClass();
	  	PpcBitmapOutputProfile			= new ProfilePanelClass();

		bAutoSelectOutputProfile		= false;
		bUseSameProfileVectorAndBitmap	= false;
		bUseSameRgbDevLinkProfile  		= false;
		bUseSameCmykDevLinkProfile  	= false;
	  	PpcRgbInputProfileDef			= new ProfilePanelClass();
	  	PpcCmykInputProfileDef			= new ProfilePanelClass();
	  	PpcRgbVectorDevLinkProfileDef	= new ProfilePanelClass();
	  	PpcCmykVectorDevLinkProfileDef	= new ProfilePanelClass();
	  	PpcRgbBitmapDevLinkProfileDef	= new ProfilePanelClass();
	  	PpcCmykBitmapDevLinkProfileDef	= new ProfilePanelClass();
	  	PpcProofProfileDef				= new ProfilePanelClass();
	  	PpcVectorOutputProfileDef		= new ProfilePanelClass();
	  	PpcBitmapOutputProfileDef		= new ProfilePanelClass();
		bAutoSelectOutputProfileDef		= false;
		bUseSameProfileVectorAndBitmapDef = false;
		bUseSameRgbDevLinkProfileDef	= false;	
		bUseSameCmykDevLinkProfileDef	= false;	
	  	PpcRgbInputProfileBak			= new ProfilePanelClass();
	  	PpcCmykInputProfileBak			= new ProfilePanelClass();
	  	PpcRgbVectorDevLinkProfileBak	= new ProfilePanelClass();
	  	PpcCmykVectorDevLinkProfileBak	= new ProfilePanelClass();
	  	PpcRgbBitmapDevLinkProfileBak	= new ProfilePanelClass();
	  	PpcCmykBitmapDevLinkProfileBak	= new ProfilePanelClass();
	  	PpcProofProfileBak				= new ProfilePanelClass();
	  	PpcVectorOutputProfileBak		= new ProfilePanelClass();
	  	PpcBitmapOutputProfileBak		= new ProfilePanelClass();
		bAutoSelectOutputProfileBak		= false;
		bUseSameProfileVectorAndBitmapBak = false;
		bUseSameRgbDevLinkProfileBak	= false;	
		bUseSameCmykDevLinkProfileBak	= false;	

		siRgbConversionMethod		= new StringInt();
		siCmykConversionMethod		= new StringInt();
		siRgbConversionMethodDef	= new StringInt();
		siCmykConversionMethodDef	= new StringInt();
		siRgbConversionMethodBak	= new StringInt();
		siCmykConversionMethodBak	= new StringInt();

	  	// UCR and BG start at 100 percent in all three copies.
	  	BGRate =(float)100.0;	//100%で初期化する
	  	BGRateBak =(float)100.0;
	  	BGRateDef =(float)100.0;	//100%で初期化する

	  	UCRRate=(float)100.0;	
	  	UCRRateBak=(float)100.0;
	  	UCRRateDef=(float)100.0;

	  	// All three tone arrays get DefineDocColorClass's default tones.
	  	ColorNumber=DefColor.ColorNumber;
	  	ColorTone		= new float[ColorNumber];
	  	ColorToneBak	= new float[ColorNumber];
	  	ColorToneDef	= new float[ColorNumber];
	  	for(int i=0;i<ColorNumber;i++){
	    	ColorTone[i]	= DefColor.DefaultColorTone[i];
	    	ColorToneBak[i] = DefColor.DefaultColorTone[i];
			ColorToneDef[i] = DefColor.DefaultColorTone[i];
	  	}
	}

	public int getCmykConversionMethodInt(){return siCmykConversionMethod.getInt();}
	/**
	 * Assigns the flag only; unlike setAutoSelectInkLimitation, it does not load an ink limit.
	 */
	public void setAutoSelectInkLimitationFlag(boolean s){bAutoSelectInkLimitation = s;}
	public void setRgbIccConvFlag(long s){lRgbIccConvType=s;}
	public void setPpcRgbBitmapDevLinkProfile(ProfilePanelClass lppc){PpcRgbBitmapDevLinkProfile.setParam(lppc);}
	public ProfilePanelClass getPpcRgbBitmapDevLinkProfile(){return PpcRgbBitmapDevLinkProfile;}
	public long	getRgbIccConvFlag(){return lRgbIccConvType;}
	/**
	 * Points both output profiles at file s, with rendering 0 and a description from
	 * InitialClass's output-profile list. Both setters copy from the same lppc.
	 */
	public void setOutputProfile(String s){
		ProfilePanelClass lppc = new ProfilePanelClass();	
		lppc.setRendering(0);
		lppc.setDescription(EfreetInit.getOutCmykProfName(s));
		lppc.setFileName(s);
		setPpcVectorOutputProfile(lppc);
		setPpcBitmapOutputProfile(lppc);
	}
	/**
	 * Assigns the flag only; setAutoSelectOutputProfile would also pick output profiles.
	 */
	public void setAutoSelectOutputProfileFlag(boolean s){bAutoSelectOutputProfile = s;}
	public String getCadName(){ return(sCadName);}
	public void setCadName(String fname){ sCadName = fname;}
	/**
	 * Copies the default switches into both the live and Bak fields, so a later undoEditDetail
	 * also lands on the defaults.
	 */
	public void resetEditDetail(){
		bUseColorConversion	= bUseColorConversionDef ;
		bUseColorTone		= bUseColorToneDef ;
		bUseColorStep       = bUseColorStepDef ;
		bUseInkLimitation	= bUseInkLimitationDef ;
		bUseBks				= bUseBksDef ;
		bUseBls				= bUseBlsDef ;
		bUseCal				= bUseCalDef ;
		bUseColorConversionBak	= bUseColorConversionDef ;
		bUseColorToneBak		= bUseColorToneDef ;
		bUseColorStepBak		= bUseColorStepDef ;
		bUseInkLimitationBak	= bUseInkLimitationDef ;
		bUseBksBak				= bUseBksDef ;
		bUseBlsBak				= bUseBlsDef ;
		bUseCalBak				= bUseCalDef ;
	}	
	public void setUseColorConversion(boolean f){bUseColorConversion=f;}
	public boolean getUseColorConversion(){return bUseColorConversion;}
	public int getColorNumber(){return ColorNumber;}
	/**
	 * Reads and does not set: it returns the ColorID of the live table at index.
	 * setCreateLookUpTable takes these from the printer's screen colour IDs, with -1 for table 0.
	 */
	public int setColorID(int index){
		TableClass ltc = (TableClass) LookUpTable.elementAt(index);		
		return ltc.ColorID;
	}
	/**
	 * Restores what setundoColorConv or resetColorConv saved, including the ICC words and the UCR
	 * and BG rates. The auto-selection flag is assigned directly, so no output profile is
	 * re-picked here, unlike in resetColorConv.
	 */
	public void undoColorConv(){
		siRgbConversionMethod.setParam(siRgbConversionMethodBak);
		siCmykConversionMethod.setParam(siCmykConversionMethodBak);
		PpcRgbInputProfile.setParam(PpcRgbInputProfileBak);
		PpcCmykInputProfile.setParam(PpcCmykInputProfileBak);
		PpcRgbVectorDevLinkProfile.setParam(PpcRgbVectorDevLinkProfileBak);
		PpcCmykVectorDevLinkProfile.setParam(PpcCmykVectorDevLinkProfileBak);
		PpcRgbBitmapDevLinkProfile.setParam(PpcRgbBitmapDevLinkProfileBak);
		PpcCmykBitmapDevLinkProfile.setParam(PpcCmykBitmapDevLinkProfileBak);
		PpcProofProfile.setParam(PpcProofProfileBak);
		PpcVectorOutputProfile.setParam(PpcVectorOutputProfileBak);
		PpcBitmapOutputProfile.setParam(PpcBitmapOutputProfileBak);
		bAutoSelectOutputProfile = bAutoSelectOutputProfileBak;
		bUseSameProfileVectorAndBitmap = bUseSameProfileVectorAndBitmapBak;
		bUseSameRgbDevLinkProfile = bUseSameRgbDevLinkProfileBak;	
		bUseSameCmykDevLinkProfile = bUseSameCmykDevLinkProfileBak;	
		lRgbIccConvType	= lRgbIccConvTypeBak;
		lCmykIccConvType	= lCmykIccConvTypeBak;

		BGRate = BGRateBak;
		UCRRate = UCRRateBak;
	}

	/**
	 * Returns the live table, not a copy; setLUTData and setLUTCtrlData edit tables through it. An
	 * index outside the list throws ArrayIndexOutOfBoundsException from Vector.elementAt.
	 */
	public TableClass getLookUpTable(int lp){return (TableClass) LookUpTable.elementAt(lp);}
	/**
	 * Copies the undo tones back. ColorToneBak is written by setColorToneBak, resetColorTone and
	 * setCreate.
	 */
	public void undoColorTone(){
		for(int i=0;i<ColorNumber;i++){
			ColorTone[i] = ColorToneBak[i];
		}
	}
	/**
	 * Snapshots the current conversion methods, profiles, profile flags, ICC words and UCR and BG
	 * rates for undoColorConv. The profiles are copied through setParam into the Bak objects.
	 */
	public void setundoColorConv(){
		siRgbConversionMethodBak.setParam(siRgbConversionMethod);
		siCmykConversionMethodBak.setParam(siCmykConversionMethod);
		PpcRgbInputProfileBak.setParam(PpcRgbInputProfile);
		PpcCmykInputProfileBak.setParam(PpcCmykInputProfile);
		PpcRgbVectorDevLinkProfileBak.setParam(PpcRgbVectorDevLinkProfile);
		PpcCmykVectorDevLinkProfileBak.setParam(PpcCmykVectorDevLinkProfile);
		PpcRgbBitmapDevLinkProfileBak.setParam(PpcRgbBitmapDevLinkProfile);
		PpcCmykBitmapDevLinkProfileBak.setParam(PpcCmykBitmapDevLinkProfile);
		PpcProofProfileBak.setParam(PpcProofProfile);
		PpcVectorOutputProfileBak.setParam(PpcVectorOutputProfile);
		PpcBitmapOutputProfileBak.setParam(PpcBitmapOutputProfile);
		bAutoSelectOutputProfileBak = bAutoSelectOutputProfile;
		bUseSameProfileVectorAndBitmapBak = bUseSameProfileVectorAndBitmap;
		bUseSameRgbDevLinkProfileBak = bUseSameRgbDevLinkProfile;	
		bUseSameCmykDevLinkProfileBak = bUseSameCmykDevLinkProfile;
		lRgbIccConvTypeBak	= lRgbIccConvType;
		lCmykIccConvTypeBak	= lCmykIccConvType;

		BGRateBak = BGRate;
		UCRRateBak = UCRRate;
	}
/******************************
* カラーマネージメント 設定画面 初期値
 *******************************/
	public void resetColorConv(){
	  	// RGB→CMYK変換方法
		siRgbConversionMethodBak.setParam(siRgbConversionMethodDef);
	  	// CMYK→CMYK変換方法
		siCmykConversionMethodBak.setParam(siCmykConversionMethodDef);
	  	// RGB→CMYKブラウザプロファイル
		PpcRgbInputProfileBak.setParam(PpcRgbInputProfileDef);
	  	// CMYK→CMYKブラウザプロファイル
		PpcCmykInputProfileBak.setParam(PpcCmykInputProfileDef);
		// ベクタ用カラーデバイス用RGBプロファイル名
		PpcRgbVectorDevLinkProfileBak.setParam(PpcRgbVectorDevLinkProfileDef);
		// ベクタ用カラーデバイス用CMYKプロファイル名
		PpcCmykVectorDevLinkProfileBak.setParam(PpcCmykVectorDevLinkProfileDef);
		// ピットマップ用カラーデバイス用RGBプロファイル名
		PpcRgbBitmapDevLinkProfileBak.setParam(PpcRgbBitmapDevLinkProfileDef);
		// ピットマップ用カラーデバイス用CMYKプロファイル名
		PpcCmykBitmapDevLinkProfileBak.setParam(PpcCmykBitmapDevLinkProfileDef);
		// 校正カラーのプロファイル名
		PpcProofProfileBak.setParam(PpcProofProfileDef);
		// 印刷カラーのプロファイル名 ベクタ
		PpcVectorOutputProfileBak.setParam(PpcVectorOutputProfileDef);
		// 印刷カラーのプロファイル名 ピットマップ
		PpcBitmapOutputProfileBak.setParam(PpcBitmapOutputProfileDef);
		// The Bak copies are set first, and the live ones are then set from the same defaults.
		bAutoSelectOutputProfileBak=bAutoSelectOutputProfileDef;
		bUseSameProfileVectorAndBitmapBak = bUseSameProfileVectorAndBitmapDef;
		bUseSameRgbDevLinkProfileBak = bUseSameRgbDevLinkProfileDef;	
		bUseSameCmykDevLinkProfileBak = bUseSameCmykDevLinkProfileDef;	
	  	// RGB→CMYK変換方法
		siRgbConversionMethod.setParam(siRgbConversionMethodDef);
	  	// CMYK→CMYK変換方法
		siCmykConversionMethod.setParam(siCmykConversionMethodDef);
	  	// RGB→CMYKブラウザプロファイル
		PpcRgbInputProfile.setParam(PpcRgbInputProfileDef);
	  	// CMYK→CMYKブラウザプロファイル
		PpcCmykInputProfile.setParam(PpcCmykInputProfileDef);
		// ベクタ用カラーデバイス用RGBプロファイル名
		PpcRgbVectorDevLinkProfile.setParam(PpcRgbVectorDevLinkProfileDef);
		// ベクタ用カラーデバイス用CMYKプロファイル名
		PpcCmykVectorDevLinkProfile.setParam(PpcCmykVectorDevLinkProfileDef);
		// ピットマップ用カラーデバイス用RGBプロファイル名
		PpcRgbBitmapDevLinkProfile.setParam(PpcRgbBitmapDevLinkProfileDef);
		// ピットマップ用カラーデバイス用CMYKプロファイル名
		PpcCmykBitmapDevLinkProfile.setParam(PpcCmykBitmapDevLinkProfileDef);
		// 校正カラーのプロファイル名
		PpcProofProfile.setParam(PpcProofProfileDef);
		// 印刷カラーのプロファイル名 ベクタ
		PpcVectorOutputProfile.setParam(PpcVectorOutputProfileDef);
		// 印刷カラーのプロファイル名 ピットマップ
		PpcBitmapOutputProfile.setParam(PpcBitmapOutputProfileDef);

		// Runs after the output profiles are restored. With the default flag true, it may replace
		// them with the profile of drop_ct or of LC's current table, while the Bak copies keep the
		// defaults.
		setAutoSelectOutputProfile(bAutoSelectOutputProfileDef);
		bUseSameProfileVectorAndBitmap = bUseSameProfileVectorAndBitmapDef;
		bUseSameRgbDevLinkProfile = bUseSameRgbDevLinkProfileDef;	
		bUseSameCmykDevLinkProfile = bUseSameCmykDevLinkProfileDef;	

	  // 版調整値
		BGRate = BGRateDef;
		BGRateBak = BGRateDef;
		UCRRate = UCRRateDef;
		UCRRateBak = UCRRateDef;
		lRgbIccConvType	= lRgbIccConvTypeDef;
		lCmykIccConvType	= lCmykIccConvTypeDef;

		lRgbIccConvTypeBak	= lRgbIccConvTypeDef;
		lCmykIccConvTypeBak	= lCmykIccConvTypeDef;
	}

	/**
	 * Passing null for the correct table clears drop_ct, so any auto selection during the copy
	 * reads LC's current correct table.
	 */
	public void setColorParam(DocColorRenderClass ldcrc,boolean setDefault){
		setColorParam(ldcrc,setDefault,null,null);	
// カラーマネージメント設定画面からコールされる場合 null を引数とする。
	}
	public String getCmykConversionMethodString(){return siCmykConversionMethod.getString();}


	public int  getSharpness(){return iSharpness;}
	/**
	 * Lowers the level by one, but not below 0.
	 */
	public void downSharpness(){
		iSharpness--;
		if(iSharpness<0){
			iSharpness=0;
		}
	}
	public void setSharpness(int s){iSharpness = s;}
	/**
	 * Points both RGB device-link profiles at file s, with a description from InitialClass's
	 * device RGB list.
	 */
	public void setRgbDlp(String s){
	  	ProfilePanelClass lppc = new ProfilePanelClass();	
		lppc.setDescription(EfreetInit.getDevRgbProfName(s));
		lppc.setFileName(s);
		PpcRgbVectorDevLinkProfile.setParam(lppc);
		PpcRgbBitmapDevLinkProfile.setParam(lppc);
	}
	
	/**
	 * Copies every setting from ldcrc into this instance, in an order the auto selections depend
	 * on. drop_ct and LC are set first. The ink limit is copied before setAutoSelectInkLimitation
	 * may overwrite it. setAutoSelectOutputProfile runs after the output profiles are copied, so
	 * its pick wins. The Bak copies are not touched.
	 */
	public void setColorParam(DocColorRenderClass ldcrc,boolean setDefault,CorrectTable dct,PrinterInfoClass dpi){
		drop_ct		= dct;
		drop_pinfo	= dpi;
		if(LC==null) setLayoutClass(ldcrc.LC);
		EfreetInit = ldcrc.EfreetInit;

		int i;
	  	setBoolColorRender(ldcrc.getBoolColorRender());
	  	setBoolDisplayColorRender(ldcrc.getBoolDisplayColorRender());
	  	for(i=0;i<ldcrc.getColorNumber();i++){
	    	setColorTone(i,ldcrc.getColorTone(i));
	  	}
	  	setInkLimitation(ldcrc.getInkLimitation());
	  	setSharpness(ldcrc.getSharpness());
		setSharpMethod(ldcrc.getSharpMethod());
//LookUpTableのロード
    	LookUpTable.removeAllElements();
	    // The live list is rebuilt with new TableClass objects made from ldcrc's tables, so its
	    // size follows ldcrc's; LookUpTableBak keeps its old contents.
	    for(i=0;i<ldcrc.getLookUpTableNum();i++){
	      LookUpTable.addElement(new TableClass(ldcrc.getLookUpTable(i)));
	    }
		// Runs after setInkLimitation. With auto selection on, the value read from drop_ct, or
		// else from LC's current table, replaces the copied ink limit.
		setAutoSelectInkLimitation(ldcrc.getAutoSelectInkLimitation());
		
		// ベクタとビットマップで同じプロファイルを使うかどうか
		setUseSameProfileVectorAndBitmap(ldcrc.getUseSameProfileVectorAndBitmap());
		// These setters copy vector profiles to bitmap ones among this instance's current
		// profiles. The profile copies below then overwrite both sides with ldcrc's.
		setUseSameRgbDevLinkProfile(ldcrc.getUseSameRgbDevLinkProfile());
		setUseSameCmykDevLinkProfile(ldcrc.getUseSameCmykDevLinkProfile());

	  	// RGB→CMYK変換方法
		setRgbConversionMethod(ldcrc.getRgbConversionMethod());
	  	// CMYK→CMYK変換方法
		setCmykConversionMethod(ldcrc.getCmykConversionMethod());
	  	// RGB→CMYKブラウザプロファイル
		setPpcRgbInputProfile(ldcrc.getPpcRgbInputProfile());
	  	// CMYK→CMYKブラウザプロファイル
		setPpcCmykInputProfile(ldcrc.getPpcCmykInputProfile());
		// ベクタ用カラーデバイス用RGBプロファイル名
		setPpcRgbVectorDevLinkProfile(ldcrc.getPpcRgbVectorDevLinkProfile());
		// ベクタ用カラーデバイス用CMYKプロファイル名
		setPpcCmykVectorDevLinkProfile(ldcrc.getPpcCmykVectorDevLinkProfile());
		// ピットマップ用カラーデバイス用RGBプロファイル名
		setPpcRgbBitmapDevLinkProfile(ldcrc.getPpcRgbBitmapDevLinkProfile());
		// ピットマップ用カラーデバイス用CMYKプロファイル名
		setPpcCmykBitmapDevLinkProfile(ldcrc.getPpcCmykBitmapDevLinkProfile());
		// 校正カラーのプロファイル名
		setPpcProofProfile(ldcrc.getPpcProofProfile());
		// 印刷カラーのプロファイル名
		setPpcVectorOutputProfile(ldcrc.getPpcVectorOutputProfile());
		setPpcBitmapOutputProfile(ldcrc.getPpcBitmapOutputProfile());
	  	// RGB→CMYKブラウザ版調整値
		setColorUCR(ldcrc.getColorUCR());
		setColorBG(ldcrc.getColorBG());
		setRgbIccConvFlag(ldcrc.getRgbIccConvFlag());
		setCmykIccConvFlag(ldcrc.getCmykIccConvFlag());
		// With ldcrc's flag true, the output profiles just copied may be replaced by the one from
		// drop_ct or LC's current table.
		setAutoSelectOutputProfile(ldcrc.getAutoSelectOutputProfile());

	  	setUseColorConversion(ldcrc.getUseColorConversion());
	  	setUseColorTone(ldcrc.getUseColorTone());
	  	setUseColorStep(ldcrc.getUseColorStep());
	  	setUseInkLimitation(ldcrc.getUseInkLimitation());
	  	setUseBks(ldcrc.getUseBks());
	  	setUseBls(ldcrc.getUseBls());
	  	setUseCal(ldcrc.getUseCal());
		// From here the defaults are written. Tables, tones, rates, sharpness, ink limit and
		// render flags come from this instance after the copy, so an automatically chosen ink
		// limit becomes the default. Flags, conversion methods and profiles are read from ldcrc,
		// so the default output profiles are ldcrc's rather than an automatic pick.
		if(setDefault==false) return;

    	LookUpTableDef.removeAllElements();
		for(i=0;i<LookUpTable.size();i++){
			LookUpTableDef.addElement(new TableClass(getLookUpTable(i)));
		 }
	  	for(i=0;i<ColorNumber;i++){
	    	ColorToneDef[i] = ColorTone[i];
	  	}
	  // 版調整値
		UCRRateDef=UCRRate;
		BGRateDef=BGRate;

		bAutoSelectInkLimitationDef = ldcrc.getAutoSelectInkLimitation();
		lRgbIccConvTypeDef	= ldcrc.getRgbIccConvFlag();
		lCmykIccConvTypeDef	= ldcrc.getCmykIccConvFlag();
		
		bAutoSelectOutputProfileDef = ldcrc.getAutoSelectOutputProfile();
		bUseSameProfileVectorAndBitmapDef = ldcrc.getUseSameProfileVectorAndBitmap();
		bUseSameRgbDevLinkProfileDef = ldcrc.getUseSameRgbDevLinkProfile();	
		bUseSameCmykDevLinkProfileDef = ldcrc.getUseSameCmykDevLinkProfile();	
		
		siRgbConversionMethodDef.setParam(ldcrc.getRgbConversionMethod());
		siCmykConversionMethodDef.setParam(ldcrc.getCmykConversionMethod());
		PpcRgbInputProfileDef.setParam(ldcrc.getPpcRgbInputProfile());
		PpcCmykInputProfileDef.setParam(ldcrc.getPpcCmykInputProfile());
		PpcRgbVectorDevLinkProfileDef.setParam(ldcrc.getPpcRgbVectorDevLinkProfile());
		PpcCmykVectorDevLinkProfileDef.setParam(ldcrc.getPpcCmykVectorDevLinkProfile());
		PpcRgbBitmapDevLinkProfileDef.setParam(ldcrc.getPpcRgbBitmapDevLinkProfile());
		PpcCmykBitmapDevLinkProfileDef.setParam(ldcrc.getPpcCmykBitmapDevLinkProfile());
		PpcProofProfileDef.setParam(ldcrc.getPpcProofProfile());
		PpcVectorOutputProfileDef.setParam(ldcrc.getPpcVectorOutputProfile());
		PpcBitmapOutputProfileDef.setParam(ldcrc.getPpcBitmapOutputProfile());
		iSharpnessDef			= iSharpness ;
		iSharpnessMethodDef		= iSharpnessMethod ;
		fInkLimitationDef		= fInkLimitation ;
 		bDoColorRenderDef		= bDoColorRender;
		bDisplayColorRenderDef	= bDisplayColorRender;
	  	bUseColorConversionDef	= ldcrc.getUseColorConversion();
	  	bUseColorToneDef		= ldcrc.getUseColorTone();
	  	bUseColorStepDef		= ldcrc.getUseColorStep();
	  	bUseInkLimitationDef	= ldcrc.getUseInkLimitation();
	  	bUseBksDef				= ldcrc.getUseBks();
	  	bUseBlsDef				= ldcrc.getUseBls();
	  	bUseCalDef				= ldcrc.getUseCal();
	}
	public void setUseColorStep(boolean f){bUseColorStep=f;}
	public boolean getUseColorStep(){return bUseColorStep;}

	/**
	 * Snapshots the live tables into LookUpTableBak for undoLookUpModify, one new TableClass per
	 * entry.
	 */
	public void saveLookUpOriginData(){
		int num=LookUpTable.size();
		LookUpTableBak.removeAllElements();
		for(int i=0;i<num;i++){
			LookUpTableBak.addElement(new TableClass((TableClass)LookUpTable.elementAt(i)));
		 }
	}
	/**
	 * Reads 256 table entries from s, two characters each through PercentToByte, so s needs at
	 * least 512 characters. A shorter string throws StringIndexOutOfBoundsException partway, after
	 * the earlier entries are already written. Example: entry 10 comes from characters 20 and 21.
	 * The return value is always 0.
	 */
	public int setLUTData(String s, int index){
		int ecode=0;
		int d;  //変換色
		int i;
    	CgiComm dv = new CgiComm();
	    TableClass lutt = getLookUpTable(index);
	    for(i = 0;i<256;i++){
			d = dv.PercentToByte(s.charAt(i*2),s.charAt(i*2+1));
	    	lutt.dOut[i]=d;
		}
		return ecode;
	}
	public int setLUTCtrlData(String s, int index, int ctrlnum){
		int ecode=0;
		int x,y;
    	CgiComm dv = new CgiComm();
	    TableClass lutt=getLookUpTable(index);
		// Each point takes four characters: x from the first pair and y from the second. Example:
		// 3 points need 12 characters. The points replace those the table holds. The return value
		// is always 0.
		lutt.vControl.removeAllElements();
		for(int i=0;i<ctrlnum;i++){
			x = dv.PercentToByte(s.charAt(i*4),s.charAt(i*4+1));
			y = dv.PercentToByte(s.charAt(i*4+2),s.charAt(i*4+3));
			lutt.vControl.addElement(new Point(x,y));
		}
		return ecode;
	}


	public boolean getUseSameProfileVectorAndBitmap(){return bUseSameProfileVectorAndBitmap;}
	/**
	 * Turning the flag on copies the vector output profile into the bitmap one; turning it off
	 * leaves both unchanged.
	 */
	public void setUseSameProfileVectorAndBitmap(boolean s){
		if (s==true) setPpcBitmapOutputProfile(getPpcVectorOutputProfile());
		bUseSameProfileVectorAndBitmap = s; 
	}
	public void setUseBls(boolean f){bUseBls=f;}
	public boolean getUseBls(){return bUseBls;}
	public void setPpcRgbInputProfile(ProfilePanelClass lppc){PpcRgbInputProfile.setParam(lppc);}
	public ProfilePanelClass getPpcRgbInputProfile(){return PpcRgbInputProfile;}
	public void setPpcCmykVectorDevLinkProfile(ProfilePanelClass lppc){PpcCmykVectorDevLinkProfile.setParam(lppc);}
	public ProfilePanelClass getPpcCmykVectorDevLinkProfile(){return PpcCmykVectorDevLinkProfile;}
	public void				setPpcProofProfile(ProfilePanelClass lppc){PpcProofProfile.setParam(lppc);}
	public ProfilePanelClass getPpcProofProfile(){return PpcProofProfile;}
	public void setRgbConversionMethod(String s){
		int i=0;
		// Compares against entries 0 to 3 only. A name matching none of them selects entry 0.
		while(DefineDocColorClass.siRgbConv[i].getString().compareTo(s)!=0){
			i++;
			if(i>3){i = 0; break;}
		}
		siRgbConversionMethod.setParam(DefineDocColorClass.siRgbConv[i] );
	}
	/**
	 * Copies lsi without checking it against the siRgbConv table.
	 */
	public void setRgbConversionMethod(StringInt lsi){  siRgbConversionMethod.setParam(lsi);}
	/**
	 * Values above 3 fall back to entry 0; negative values throw ArrayIndexOutOfBoundsException.
	 */
	public void setRgbConversionMethod(int s){
		if(s>3){s=0;}
		siRgbConversionMethod.setParam(DefineDocColorClass.siRgbConv[s] );
	}
	public StringInt getRgbConversionMethod(){return  siRgbConversionMethod;}
	public boolean getAutoSelectOutputProfile(){return bAutoSelectOutputProfile;}
	public void setAutoSelectOutputProfile(boolean s){
		bAutoSelectOutputProfile = s;
		if(bAutoSelectOutputProfile==true){
			// As in setAutoSelectInkLimitation, drop_ct is preferred here and LC is read only
			// when drop_ct is null, so LC must be set in that case. A printer profile not found
			// among the output profiles (index below 0) leaves the current output profiles
			// unchanged.
			if(drop_ct!=null){
				int	i;
				i=EfreetInit.getOutCmykProfValueIndex(drop_ct.getPrinterProfile());
				if(i>=0){
					setOutputProfile(drop_ct.getPrinterProfile());
				}
			}else{
				CorrectTable	lct =null;
				lct = LC.PrinterTab.getNowCorrectTable();
				if(lct!=null){
					int	i;
					i=EfreetInit.getOutCmykProfValueIndex(lct.getPrinterProfile());
					if(i>=0){
						setOutputProfile(lct.getPrinterProfile());
					}
				}
			}
		}
	}
	public boolean getUseSameRgbDevLinkProfile(){
		return bUseSameRgbDevLinkProfile;
	}
	/**
	 * Turning the flag on copies the vector RGB device-link profile into the bitmap one; turning
	 * it off leaves both unchanged.
	 */
	public void setUseSameRgbDevLinkProfile(boolean s){
		if (s==true) setPpcRgbBitmapDevLinkProfile(getPpcRgbVectorDevLinkProfile());
		bUseSameRgbDevLinkProfile = s; 
	}
	public void setUseBks(boolean f){bUseBks=f;}
	public boolean getUseBks(){return bUseBks;}
	/**
	 * Snapshots the seven processing switches for undoEditDetail.
	 */
	public void setUndoEditDetail(){
		bUseColorConversionBak	= bUseColorConversion ;
		bUseColorToneBak		= bUseColorTone ;
		bUseColorStepBak		= bUseColorStep ;
		bUseInkLimitationBak	= bUseInkLimitation ;
		bUseBksBak				= bUseBks ;
		bUseBlsBak				= bUseBls ;
		bUseCalBak				= bUseCal ;
	}
	public void setPpcCmykBitmapDevLinkProfile(ProfilePanelClass lppc){PpcCmykBitmapDevLinkProfile.setParam(lppc);}
	/**
	 * Builds the live look-up tables only when none exist, so a second call adds nothing. Table 0,
	 * with ColorID -1, is the overall tone table that is sent as LUTALL. Tables 1 to 4 take lpic's
	 * screen colour IDs 0 to 3. addLookUpTable also appends each table to the default list.
	 */
	public void setCreateLookUpTable(PrinterInfoClass lpic){
//--  LookUpTableの生成
      	if(getLookUpTableNum()==0){
	  		addLookUpTable(new TableClass(-1));
	  		addLookUpTable(new TableClass(lpic.getScreenColorID(0)));
	  		addLookUpTable(new TableClass(lpic.getScreenColorID(1)));
	  		addLookUpTable(new TableClass(lpic.getScreenColorID(2)));
	  		addLookUpTable(new TableClass(lpic.getScreenColorID(3)));
      	}
	}
	public ProfilePanelClass getPpcCmykBitmapDevLinkProfile(){return PpcCmykBitmapDevLinkProfile;}
	public void				setPpcVectorOutputProfile(ProfilePanelClass lppc){PpcVectorOutputProfile.setParam(lppc);}
	public ProfilePanelClass getPpcVectorOutputProfile(){return PpcVectorOutputProfile;}

	/**
	 * Stores any value, with no range check.
	 */
	public void setInkLimitation(float s){ fInkLimitation  = s;}
	public float getInkLimitation(){ return  fInkLimitation;}
	public void setUseInkLimitation(boolean f){bUseInkLimitation=f;}
	public boolean getUseInkLimitation(){return bUseInkLimitation;}
	public void setUseCal(boolean f){bUseCal=f;}
	public boolean getUseCal(){return bUseCal;}

	/**
	 * EfreetInit is set before setCreate(null), which keeps it. LC stays null until setLayoutClass
	 * or setColorParam supplies one. setInitialize() without an argument reads LC's InitialClass,
	 * so with this constructor setInitialize(lic) is the form that does not need LC.
	 */
	public DocColorRenderClass( PrinterInfoClass lpic, InitialClass lic ){
		EfreetInit = lic;
		setCreate(null);
		setCreateLookUpTable(lpic);
		PInfoTmp = lpic;
	}

	/**
	 * Indices at or above ColorNumber give 0; negative ones throw ArrayIndexOutOfBoundsException.
	 */
	public float getColorTone(int lp){
	  	if(lp<ColorNumber) return ColorTone[lp];
	  	return (float)0;
	}
	public void setColorTone(int lp,float d){ ColorTone[lp]=d;}
	/**
	 * Copies the default tones into both the live and undo arrays.
	 */
	public void resetColorTone(){
		for(int i=0;i<ColorNumber;i++){
			ColorTone[i] = ColorToneDef[i];
			ColorToneBak[i] = ColorToneDef[i];
		}
	}
	public void setUseColorTone(boolean f){bUseColorTone=f;}
	/**
	 * Stores separate new TableClass objects in the live and default lists and returns the new
	 * live index. Example: after setCreateLookUpTable's five tables, the next call returns 5. The
	 * Bak list is not extended.
	 */
	public int addLookUpTable(TableClass ltc){
	    LookUpTable.addElement(new TableClass(ltc));
		LookUpTableDef.addElement(new TableClass(ltc));
	    return LookUpTable.size()-1;
  	}
	public boolean getUseColorTone(){return bUseColorTone;}

	public float getColorBG(){return BGRate;}
	/**
	 * Uses LC's InitialClass, so LC must already be set.
	 */
	public void setInitialize(){
		setInitialize(null);
	}

/*****************************
* 色変換関連
* 全ての設定値を設定
******************************/
	public void setInitialize(InitialClass lic){
		// Loads the colour-conversion settings from InitialClass defaults into the live, Def and
		// Bak fields, so undo and reset afterwards return to these values. A null lic takes LC's
		// InitialClass. Tables, tones, UCR and BG rates, sharpness and the ink limit are not
		// touched.
		if(lic==null){
			EfreetInit = LC.EfreetInit;
		}else{
			EfreetInit = lic;
		}
	  	// RGB→CMYK変換方法
		siRgbConversionMethod.setParam(DefineDocColorClass.siRgbConv[EfreetInit.getDefaultRgbConvMethod()]);
	  	// CMYK→CMYK変換方法
		siCmykConversionMethod.setParam(DefineDocColorClass.siCmykConv[EfreetInit.getDefaultCmykConvMethod()] );

		// RGB→CMYKブラウザプロファイル
		String s_val = null;
		String s_name = null;
		
		// Input profiles: when the default file name has no listed name, the first listed profile
		// is used instead. With an empty list, the profile keeps its earlier contents. Rendering
		// is set to 0.
		if( EfreetInit.getInRgbProfNum()>0 ){
			s_val = EfreetInit.getDefaultRgbInProf();
			s_name = EfreetInit.getInRgbProfName(s_val);
			if(s_name==null){
				s_val = EfreetInit.getInRgbProfValue(0);
				s_name = EfreetInit.getInRgbProfName(0);
			}
			PpcRgbInputProfile.setParam(s_name,s_val,EfreetInit.getDefaultUseRgbEmbeddedProfile(),0);
		}
	  	// CMYK→CMYKブラウザプロファイル
		if( EfreetInit.getInCmykProfNum()>0 ){
			s_val = EfreetInit.getDefaultCmykInProf();
			s_name = EfreetInit.getInCmykProfName(s_val);
			if(s_name==null){
				s_val = EfreetInit.getInCmykProfValue(0);
				s_name = EfreetInit.getInCmykProfName(0);
			}
			PpcCmykInputProfile.setParam(s_name,s_val,EfreetInit.getDefaultUseCmykEmbeddedProfile(),0);
		}

		// Device-link, output and proof profiles take the first listed entry, with embedding off
		// and rendering 0; an empty list leaves the profile unchanged.
		if( EfreetInit.getDevRgbProfNum()>0 ){
			PpcRgbVectorDevLinkProfile.setParam(EfreetInit.getDevRgbProfName(0),EfreetInit.getDevRgbProfValue(0),false,0);
			PpcRgbBitmapDevLinkProfile.setParam(EfreetInit.getDevRgbProfName(0),EfreetInit.getDevRgbProfValue(0),false,0);
		}
		if( EfreetInit.getDevCmykProfNum()>0 ){
			PpcCmykVectorDevLinkProfile.setParam(EfreetInit.getDevCmykProfName(0),EfreetInit.getDevCmykProfValue(0),false,0);
			PpcCmykBitmapDevLinkProfile.setParam(EfreetInit.getDevCmykProfName(0),EfreetInit.getDevCmykProfValue(0),false,0);
		}

		if( EfreetInit.getOutCmykProfNum()>0 ){
			PpcVectorOutputProfile.setParam(EfreetInit.getOutCmykProfName(0),EfreetInit.getOutCmykProfValue(0),false,0);
			PpcBitmapOutputProfile.setParam(EfreetInit.getOutCmykProfName(0),EfreetInit.getOutCmykProfValue(0),false,0);
		}

		if( EfreetInit.getPrfProfNum()>0 ){
			PpcProofProfile.setParam(EfreetInit.getPrfProfName(0),EfreetInit.getPrfProfValue(0),false,0);
		}

		//デバイスＲＧＢからＣＭＹＫへの色変換オプション
		lRgbIccConvTypeDef = 0;
		// The RGB word is reset to 0 in all three copies.
		lRgbIccConvType    = lRgbIccConvTypeDef;
		lRgbIccConvTypeBak = lRgbIccConvTypeDef;
		//デバイスＣＭＹＫからＣＭＹＫへの色変換オプション
		setCmykKeepSumi(EfreetInit.getCmykKeepSumi());
		// The CMYK word is changed only by the two bit setters, so only bits 0x01 and 0x04 follow
		// InitialClass. Any other bits keep their earlier values before the word is copied to Def
		// and Bak.
		setCmykKeepPrimaryColor(EfreetInit.getCmykKeepPrimaryColor());
		lCmykIccConvTypeDef = lCmykIccConvType;
		lCmykIccConvTypeBak = lCmykIccConvType;

		//新規作成時のリセット用データ
		siRgbConversionMethodDef.setParam(DefineDocColorClass.siRgbConv[EfreetInit.getDefaultRgbConvMethod()]);
		siCmykConversionMethodDef.setParam(DefineDocColorClass.siCmykConv[EfreetInit.getDefaultCmykConvMethod()] );
		PpcRgbInputProfileDef.setParam(PpcRgbInputProfile);
		PpcCmykInputProfileDef.setParam(PpcCmykInputProfile);
		PpcRgbVectorDevLinkProfileDef.setParam(PpcRgbVectorDevLinkProfile);
		PpcRgbBitmapDevLinkProfileDef.setParam(PpcRgbBitmapDevLinkProfile);
		PpcCmykVectorDevLinkProfileDef.setParam(PpcCmykVectorDevLinkProfile);
		PpcCmykBitmapDevLinkProfileDef.setParam(PpcCmykBitmapDevLinkProfile);
		PpcVectorOutputProfileDef.setParam(PpcVectorOutputProfile);
		PpcBitmapOutputProfileDef.setParam(PpcBitmapOutputProfile);
		PpcProofProfileDef.setParam(PpcProofProfile);

		//ＣＭＹＫ->ＣＭＹＫはリアルタイムでプロファイルを選択できるよう。
		//最新の状態を保持しておく。
		siRgbConversionMethodBak.setParam(DefineDocColorClass.siRgbConv[EfreetInit.getDefaultRgbConvMethod()]);
  		// The Bak copies match the live values, so an undoColorConv right after initialisation
  		// changes none of these profiles or methods.
  		siCmykConversionMethodBak.setParam(
				DefineDocColorClass.siCmykConv[EfreetInit.getDefaultCmykConvMethod()] );
		PpcRgbInputProfileBak.setParam(PpcRgbInputProfile);
		PpcCmykInputProfileBak.setParam(PpcCmykInputProfile);
		PpcRgbVectorDevLinkProfileBak.setParam(PpcRgbVectorDevLinkProfile);
		PpcRgbBitmapDevLinkProfileBak.setParam(PpcRgbBitmapDevLinkProfile);
		PpcCmykVectorDevLinkProfileBak.setParam(PpcCmykVectorDevLinkProfile);
		PpcCmykBitmapDevLinkProfileBak.setParam(PpcCmykBitmapDevLinkProfile);
		PpcVectorOutputProfileBak.setParam(PpcVectorOutputProfile);
		PpcBitmapOutputProfileBak.setParam(PpcBitmapOutputProfile);
		PpcProofProfileBak.setParam(PpcProofProfile);
		//CMYK→印刷CMYK選択フラグ
		if(LC!=null){
			// With a layout, LC.getAutoColorParamChange decides the flag; otherwise InitialClass's
			// default does. The flag is assigned directly, so no output profile is chosen here.
			bAutoSelectOutputProfile = LC.getAutoColorParamChange();
		}else{
			bAutoSelectOutputProfile = EfreetInit.getDefaultAutoSelect();
		}
		bAutoSelectOutputProfileBak = bAutoSelectOutputProfile;
		bAutoSelectOutputProfileDef = bAutoSelectOutputProfile;
		//Vector/Bxtmap出力共通化フラグ
		bUseSameProfileVectorAndBitmap = EfreetInit.getDefaultUseSameProfile();
		bUseSameProfileVectorAndBitmapBak = bUseSameProfileVectorAndBitmap;
		bUseSameProfileVectorAndBitmapDef = bUseSameProfileVectorAndBitmap;
		//ＲＧＢ/ＣＭＹＫデバイスVector/Bxtmap出力共通化フラグ
		bUseSameRgbDevLinkProfile = bUseSameProfileVectorAndBitmap;	
		// Both device-link same-profile flags follow the output one and are assigned directly, so
		// no profile is copied from vector to bitmap as the setters would do.
		bUseSameCmykDevLinkProfile = bUseSameProfileVectorAndBitmap;	
		bUseSameRgbDevLinkProfileDef = bUseSameProfileVectorAndBitmap;	
		bUseSameCmykDevLinkProfileDef = bUseSameProfileVectorAndBitmap;	
		bUseSameRgbDevLinkProfileBak = bUseSameProfileVectorAndBitmap;	
		bUseSameCmykDevLinkProfileBak = bUseSameProfileVectorAndBitmap;	

	//総インキフラグ
		if(LC!=null){
			// Same source as the output-profile flag; the ink limit itself is left unchanged.
			bAutoSelectInkLimitation = LC.getAutoColorParamChange();
		}else{
			bAutoSelectInkLimitation = EfreetInit.getDefaultAutoSelect();
		}
		bAutoSelectInkLimitationBak=bAutoSelectInkLimitation;
		bAutoSelectInkLimitationDef=bAutoSelectInkLimitation;


  		// The switches take InitialClass defaults and are then copied into Bak and Def.
  		bUseColorConversion	= EfreetInit.getDefaultDoColorConv();
  		bUseColorTone		= EfreetInit.getDefaultDoColorTone();
  		bUseColorStep		= EfreetInit.getDefaultDoColorStep();
  		bUseInkLimitation	= EfreetInit.getDefaultDoInkLimitation();
  		bUseBks				= EfreetInit.getDefaultDoBks();
  		bUseBls				= EfreetInit.getDefaultDoBls();
  		bUseCal				= EfreetInit.getDefaultDoCal();
		bUseColorConversionBak = bUseColorConversion;
		bUseColorToneBak = bUseColorTone;
		bUseColorStepBak = bUseColorStep;
		bUseInkLimitationBak = bUseInkLimitation;
		bUseBksBak = bUseBks;
		bUseBlsBak = bUseBls;
		bUseCalBak = bUseCal;
		bUseColorConversionDef = bUseColorConversion;
		bUseColorToneDef = bUseColorTone;
		bUseColorStepDef = bUseColorStep;
		bUseInkLimitationDef = bUseInkLimitation;
		bUseBksDef = bUseBks;
		bUseBlsDef = bUseBls;
		bUseCalDef = bUseCal;
	  	bDoColorRender		= EfreetInit.getDefaultDoColorRendering();
		// Only bDoColorRender is set here; bDisplayColorRender keeps its value.
		bDoColorRenderDef	= bDoColorRender;
	}
	public void setCmykKeepSumi(boolean tf){
		// Sets or clears bit 0x01; the int mask 0xFFFFFFFE widens to a long with every other bit
		// set. Example: 0x05 becomes 0x04.
		if (tf){ lCmykIccConvType|=0x01; }	
		else{ lCmykIccConvType&=0xFFFFFFFE; }
	}
	public boolean getCmykKeepSumi(){
		if((lCmykIccConvType&0x01)!=0){ return true; }		
		else{ return false; }
	}
	public void setColorBG(float d){BGRate=d;}

	/**
	 * Replaces the live tables with new objects built from LookUpTableBak. If neither
	 * saveLookUpOriginData nor standardLookUpTable has run, LookUpTableBak is empty and the live
	 * list ends up empty.
	 */
	public void undoLookUpModify(){
		int num=LookUpTableBak.size();
		LookUpTable.removeAllElements();
		for(int i=0;i<num;i++){
			LookUpTable.addElement(new TableClass((TableClass)LookUpTableBak.elementAt(i)));
		 }
	}


//	カラーマネージメント設定用
	public void upSharpness(){
		// Raises the level by one, but not above 10. Example: 10 stays 10.
		iSharpness++;
		if(iSharpness>10){
			iSharpness=10;
		}
	}
	public void setUndoEndProcess(){
		// Snapshots sharpness, its method, the ink limit and its auto flag for undoEndProcess.
		iSharpnessBak = iSharpness;
		iSharpnessMethodBak = iSharpnessMethod;
		fInkLimitationBak = fInkLimitation;
		bAutoSelectInkLimitationBak = bAutoSelectInkLimitation;
	}


	/**
	 * Parses s as a float into slot ctrlnum of colour index, at ColorTone[index*4+ctrlnum].
	 * Example: index 1 and ctrlnum 2 write ColorTone[6], which makeDocConfigStr sends as CTT1t2F.
	 * On a parse error the tone stays unchanged and -1001 is returned; otherwise the result is 0.
	 */
	public int setColorToneData(String s,int index,int ctrlnum) {
		int		ecode=0;
		float d;

		NumberValue nv = new NumberValue();
		d=nv.floatValue(s);
		if(nv.noError()){
			ColorTone[index*4+ctrlnum]=d;
		}else{
			System.out.println("NumberFormatException DocColorRenderClass setColorToneData");
			ecode=-1001;
		}
		return ecode;
	}

	public int getRgbConversionMethodInt(){return siRgbConversionMethod.getInt();}
	public float getColorUCR(){return UCRRate;}
	public void setColorUCR(float d){UCRRate=d;}
	/**
	 * Replaces the whole CMYK word, both flag bits included.
	 */
	public void setCmykIccConvFlag(long fl){lCmykIccConvType=fl;}
	public long getCmykIccConvFlag(){return lCmykIccConvType;}
	public void undoEndProcess(){
		// Restores the snapshot without re-running ink-limit auto selection, so the restored limit
		// stands even when the restored flag is true.
		iSharpness =iSharpnessBak;
		iSharpnessMethod = iSharpnessMethodBak;
		fInkLimitation = fInkLimitationBak;
		bAutoSelectInkLimitation = bAutoSelectInkLimitationBak;
	}
	/**
	 * Sets LC only; EfreetInit is not changed.
	 */
	public	void	setLayoutClass(LayoutClass llc) {LC = llc;}
	public ProfilePanelClass getPpcCmykInputProfile() {
		return PpcCmykInputProfile;
	}
}
