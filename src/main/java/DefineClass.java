/*
 * Gathers the application's shared settings in one object: static constants for status and error
 * codes, screen and tab indices, file-operation and dialog action IDs, polling intervals, GUI
 * geometry and bit masks, plus per-instance command names, images and lookup lists. The command
 * names start as bare executable names and become full paths only after setCgiPath prepends a base
 * path to each of them. Construction runs in two stages: field initializers first create the
 * helper objects, two of which are given this object, and then the constructor body fills
 * UnitVector with three length units and RotateVector with four rotation labels.
 */
import java.awt.Image;
import java.util.Vector;

// ****************************************************************************
//
//		名前		： JobFeeder2 定義クラス
//
//		機能		： JobFeeder2の定義文を表す.
//
// ****************************************************************************


public class DefineClass {

// クラス変数


	DefineFontAndColorClass DefFont =  new DefineFontAndColorClass();
	DefineNameClass DefName		 =  new DefineNameClass();
	DefineDocColorClass DefColor =  new DefineDocColorClass();
	/**
	 * CommFunc and DefPaperList receive this object while its field initializers are still
	 * running, so during their own construction UnitVector is still null, RotateVector is unset,
	 * the command-name strings further down are still null and the constructor body has not yet
	 * filled either list.
	 */
	CommonFunction CommFunc = new CommonFunction(this);
	DefinePaperListClass DefPaperList = new DefinePaperListClass(this); 


// 定数

// エラーコード
	public static final int iErrorDocID = 100000000;

// 表示倍率

	public static final float fMaxScale	= 100.0f;	// MAX
	/**
	 * Together with fMaxScale this bounds the display scale to 0.01 through 100, so the largest
	 * allowed scale is 10,000 times the smallest.
	 */
	public static final float fMinScale	= 0.01f;		// MIN(双方向)

// GC間隔
	static final int iGCMaxCount = 10;

// vector count
	static final int initialCapacity   = 1;
	/**
	 * If passed to the Vector(int, int) constructor, these make a Vector start with room for one
	 * element and grow by one slot each time it fills.
	 */
	static final int capacityIncrement = 1;

// file取り込み用 整理ID

	static final int iPrintOption 	= 1;
	static final int iPrintMonitor 	= 2;
	static final int iManaTool			= 3;
	static final int iDropPrint		= 4;

// 追加画面は常に常駐型
	static final boolean bDialogMode = false;

// 取込画面 処理ID
	static final int iDocOpen 			= 1;
	/**
	 * Values 1 through 5 are reused by several action-ID groups in this class (file import, this
	 * screen, CAD dialog, register/release screen), so a number is only meaningful together with
	 * the group it was taken from.
	 */
	static final int iDocAdd  			= 2;
	static final int iReprintOpen		= 3;
	static final int iDocDel  			= 4;
	static final int iDocPaste			= 5;

// CAD選択ファイルダイアログ OPEN or New or ｺﾋﾟｰ
	static final int iCADOpen = 1;
	static final int iCADDefault = 2;

// 登録・解除画面 処理ID
	static final int iRealPrint 		= 1;
	static final int iLOPSave 			= 2;
	static final int iPMDSave 			= 3;
	static final int iCADSave 			= 4;
	static final int iDropSave 		= 5;

// 特殊原稿ID
	static final int iSAVERDEFAULT      = 99999998;

// ****************** プリント種別 ****************************************

public static final int
	iNormal							 	 = 0,		// 通常
	iPreparation						 = -100,	// Efreetの準備ができていない.
	iWrongNumber						 = -101,	// JobFeeder/CHFの数値が異常  wrong
	iEfreetInitError					 = -102,	// プルーフ各種パラメーター誤り
	iPrintDocOver						 = -103,	// プリントモードが変わっている(Tile<->Draw)
	iWrongFlap							 = -104,	// フラップ値 若しくは 原稿値 が異常値
	iOverlapDocOff					 = -105,  // 原稿がプリントエリアからoffset
	iBiggerPrinterWidth				 = -106,  // 選択した用紙サイズが(印刷可能領域(PQ))の幅より広い
	iLessThanMinPaperSize		  	 = -107,  // 原稿が最小用紙より小さい
	iOverlapYet 						 = -108,  // フラップ面内に原稿が無い
	iNonOkArea 							 = -109,	// 原稿がFLAP内にあるが、印刷可能領域外
	iWrongScale 						 = -110;	// スケールが異常値

// ****************** Choice Type *******************************

public static final int iNotClick		= 0,		// マウスが原稿上で Click されているか
						iTopLeft		= 1,
						iTopLine		= 2,
						iTopRight	= 3,
						iLeftLine		= 4,
						iCenter		= 5,
						iRightLine	= 6,
						iBottomLeft	= 7,
						iBottomLine	= 8,
						iBottomRight= 9,
						iMovePoint  = 10;



/**
 * Indices 0 through 8 run without gaps, so they can serve directly as positions in a nine-entry
 * list.
 */
public static final int	iTabFile			= 0,
					 				iTabPrinterInfo   = 1,
					 				iTabLabel			= 2,
					 				iTabPaper			= 3,
					 				iTabLayout        = 4,
					 				iTabTrimming		= 5,
					 				iTabTiling			= 6,
					 				iTabColor			= 7,
					 				iTabForm			= 8;


// DefaultFile List

 public static final int iCADFileRead       = 1,
							 	iPMDFileRead       = 2,
							 	iHtsFileRead       = 3,
							 	iLayFileRead       = 4,
							 	iCADFileDefault    = 5,
							 	iCADFileSave       = 11,
							 	iPMDFileSave       = 12,
							 	iHtsFileSave       = 13,
							 	iLayFileSave       = 14,
							 	iCADFileDelete     = 21,
							 	iPMDFileDelete     = 22,
							 	iHtsFileDelete     = 23,
							 	iLayFileDelete	 = 24,
							 	iDropFolderMake    = 51,
							 	iDropFolderList    = 52;


 public static final int DefPrintMode = 2;	// modal sample

// Command 名

	public String sRealPrint 					= "RealPrint.exe",
					  sEfreetInit 					= "EfreetInit.exe",
					  sTestPrint 					= "TestPrint.exe",
					  sCADFileListRead				= "CADListRead.exe",
					  sCADSave							= "CADSave.exe",
					  sCADRead							= "CADRead.exe",
					  sCADDef							= "CADSet.exe",
					  sReprintReadList				= "DocListRead.exe",
					  sReprint							= "Reprint.exe",
					  sPMDFileListRead				= "PMDListRead.exe",
					  sPMDRead							= "PMDRead.exe",						// 原稿割付記述ﾌｧｲﾙ取り出し
					  sPMDSave							= "PMDSave.exe",
					  sLOPFileListRead				= "LOPListRead.exe",
					  sLOPRead							= "LOPRead.exe",						// Loop jobﾌｧｲﾙ取り出し
					  sLOPSave							= "LOPSave.exe",
					  sLOPInfoRead	    			= "LOPInfoRead.exe",
					  sHTSFileListRead				= "HtsListRead.exe",
					  sHtsRead							= "HtsRead.exe",						// 記述ﾌｧｲﾙ取り出し
					  sHtsSave							= "HtsSave.exe",
					  sDocRead							= "DocRead.exe",						// 原稿情報取り出し	/ Efreet_Aタイプ
					  sDocListRead					= "DocListRead.exe",					// 原稿情報取り出し  / Efreet_Aタイプ
					  sDocInfoRead					= "DocInfoRead.exe";

	/**
	 * Unlike the public groups, these strings are package-private; setCgiPath rewrites them in the
	 * same way.
	 */
	String			  sSpoolListRead				= "SpoolListRead.exe",
					  sSpoolControl					= "SpoolControl.exe",
					  sSpoolStatusRead			= "SpoolStatusRead.exe",
					  sPrnControl					= "PrnControl.exe",
					  sSpoolInfoRead				= "SpoolInfoRead.exe",
					  sOPIStatus					= "OPIStatus.exe",
					  sOPIStart						= "OPIStart.exe",
					  sOPIStop							= "OPIStop.exe",
					  sOPICacheDelete				= "OPICacheDelete.exe",
					  sOPIRegFileDelete			= "OPIRegFileDelete.exe",
					  sLOPDelete				    = "LOPDelete.exe",				    // LOP SAVEﾌｧｲﾙ 削除
					  sDocDelete				    = "DocDelete.exe",					// DOC SAVEﾌｧｲﾙ 削除
					  sFDLStart				    	= "FDLStart.exe",					// FDL環境作成・設定
					  sFDLEnd				    		= "FDLEnd.exe",					// FDL環境破棄・停止
					  sFDLCheck				    = "FDLCheck.exe",					// FDL環境チェック
					  sHTSDelete				    = "htsDelete.exe",					// 過去記述(SAVER)ﾌｧｲﾙ 削除
					  sPMDDelete				    = "PMDDelete.exe",					// PMDﾌｧｲﾙ 削除
					  sCADDelete				    = "CADDelete.exe";					// CADﾌｧｲﾙ 削除

	/**
	 * Each of these ends in '?', so after setCgiPath adds the base path a query string can be
	 * appended straight onto the name.
	 */
	public String	  sDownloadPMD  			    = "PMDGet.exe?",					// PMDﾌｧｲﾙ DOWNLOAD
					  sDownloadCAD  			    = "CADGet.exe?",					// CADﾌｧｲﾙ DOWNLOAD
					  sDownloadHTS  			    = "HTSGet.exe?";					// HTSﾌｧｲﾙ DOWNLOAD

	String			  sServiceStatus  			= "ServiceStatus.exe",			// サービスステータス
					  sShutdown  					= "shutdown.exe",					// システムシャットダウン
					  sRemoteBoot  				= "remoteboot.exe",				// システム再起動
					  sStopService  				= "endservice.exe",				// サービス停止
					  sSpoolService  				= "Spoolservice.exe",			// Spoolサービス起動
					  sDropService  			  = "dropservice.exe",			  // Dropサービス起動
					  sCleanUp  					= "Sweeper.exe",					// Job Clean up 手動クリーンアップ
					  sRipReset  					= "makedef.exe",					// ＲＩＰ設定初期化
					  sMakePpd  					= "makeppd.exe",					// PPD作成
					  sFolderRead  					= "FolderRead.exe",					// Drop folder I/F Folder情報読み込み
					  sFolderListRead  			= "FolderListRead.exe",				// Drop folder I/F Folder一覧読み込み
					  sFolderMake  				= "FolderSet.exe",					// Drop folder I/F Folder作成
					  sFolderDelete  				= "FolderDelete.exe",			// Drop folder I/F Folder削除
					  sSendParam					= "sendparam.exe";				   //設定ﾓｼﾞｭｰﾙ からPrintSpooler systemをへのUpLoad


	/**
	 * Prepends sPass to every command-name string of the class by plain concatenation, adding no
	 * separator, so sPass must already end with whatever separator the caller needs. For example,
	 * sPass "/cgi-bin/" turns "RealPrint.exe" into "/cgi-bin/RealPrint.exe" and "PMDGet.exe?" into
	 * "/cgi-bin/PMDGet.exe?". There is no check for an existing prefix: a second call yields
	 * "/cgi-bin//cgi-bin/RealPrint.exe", so it should run once per object. A null sPass is
	 * concatenated as the text "null".
	 */
	public void setCgiPath(String sPass){

		// Each assignment touches only its own field, so the order of these lines has no effect on
		// the result.
		sSendParam	 = sPass + sSendParam 		;
		sRealPrint	 = sPass + sRealPrint 		;
		sEfreetInit	 = sPass + sEfreetInit	;
		sTestPrint	 = sPass + sTestPrint 		;
		sCADFileListRead=sPass+ sCADFileListRead;
		sCADSave 			 = sPass+ sCADSave;
		sCADRead 			 = sPass+ sCADRead;
		sCADDef 			 = sPass+ sCADDef ;
		sReprintReadList = sPass+ sReprintReadList;
		sReprint 			 = sPass+ sReprint 		;
		sPMDFileListRead=sPass+ sPMDFileListRead;
		sPMDRead 			 = sPass+ sPMDRead 	;
		sPMDSave 			 = sPass+ sPMDSave 	;
		sLOPFileListRead=sPass+sLOPFileListRead;
		sLOPRead 			 = sPass+ sLOPRead ;
		sLOPSave 			 = sPass+ sLOPSave ;
		sLOPInfoRead 	 = sPass+ sLOPInfoRead;
		sHTSFileListRead=sPass+sHTSFileListRead;
		sHtsRead 			 = sPass+ sHtsRead 	    ;
		sHtsSave 			 = sPass+ sHtsSave  	;
		sDocRead 			 = sPass+ sDocRead 	 ;
		sDocListRead	 = sPass+ sDocListRead;
		sDocInfoRead 	 = sPass+ sDocInfoRead;
		sSpoolListRead	 = sPass+ sSpoolListRead;
		sSpoolControl		 = sPass+ sSpoolControl;
		sSpoolStatusRead = sPass+ sSpoolStatusRead;
		sPrnControl			 = sPass+ sPrnControl;
		sSpoolInfoRead	 = sPass+ sSpoolInfoRead;
		sOPIStatus			 = sPass+ sOPIStatus;
		sOPIStart 			 = sPass+ sOPIStart;
		sOPIStop			 = sPass+ sOPIStop;
		sOPICacheDelete		 = sPass+ sOPICacheDelete;
		sOPIRegFileDelete	 = sPass+ sOPIRegFileDelete;
		sLOPDelete		 		 = sPass+ sLOPDelete;
		sDocDelete				 = sPass+ sDocDelete;
		sFDLStart					 = sPass+ sFDLStart;
		sFDLEnd		 				 = sPass+ sFDLEnd;
		sFDLCheck	 				 = sPass+ sFDLCheck;
		sHTSDelete				 = sPass+ sHTSDelete;
		sPMDDelete				 = sPass+ sPMDDelete;
		sCADDelete				 = sPass+ sCADDelete;
		sDownloadPMD	  	 = sPass+ sDownloadPMD;
		sDownloadCAD	  	 = sPass+ sDownloadCAD;
		sDownloadHTS	  	 = sPass+ sDownloadHTS;
		sServiceStatus	 	 = sPass+ sServiceStatus;
		sShutdown					 = sPass+ sShutdown;
		sRemoteBoot	  		 = sPass+ sRemoteBoot;
		sStopService	  	 = sPass+ sStopService;
		sSpoolService	  	 = sPass+ sSpoolService;
		sDropService			 = sPass+ sDropService;
		sCleanUp					 = sPass+ sCleanUp;
		sRipReset					 = sPass+ sRipReset;
		sMakePpd	  			 = sPass+ sMakePpd;
		sFolderRead	  		 = sPass+ sFolderRead;
		sFolderListRead	   = sPass+ sFolderListRead;
		sFolderMake	  		 = sPass+ sFolderMake;
		sFolderDelete	  	 = sPass+ sFolderDelete;


	}

	/**
	 * UnitVector already exists from its field initializer, so the constructor only appends to it,
	 * while RotateVector is created here and is null before this body runs.
	 */
	public DefineClass() {

		// Entries must stay in this order because iType_mm, iType_point and iType_inch (0, 1, 2)
		// index this list; the third arguments 1.0, 0.35277778 and 25.4 equal the millimetres in
		// one mm, one point (25.4 / 72) and one inch.
		UnitVector.addElement(new UnitTypeClass("mm","ミリメートル(mm)",1.0f));
	  UnitVector.addElement(new UnitTypeClass("point","ポイント(point)",0.35277778f));
	  UnitVector.addElement(new UnitTypeClass("inch","インチ(inch)",25.4f));

	  // Labels go in the order none, 90 degrees left, 180 degrees, 90 degrees right, so the two
	  // quarter turns sit at positions 1 and 3.
	  RotateVector = new Vector();
	  RotateVector.addElement("回転しない");
	  RotateVector.addElement("90度回転(左)");
	  RotateVector.addElement("180度回転");
	  RotateVector.addElement("90度回転(右)");

	}


// サーバーリトライ ・ 時間設定

	public static final int		iRetry = 3,							// 通信失敗時 Retry
										iPollingInterval = 1000 * 60 * 3,			 // Pollingの間隔 3 min
										iBusyPollingInterval = 1000 * 15;	// 15sec Polling for 処理中


// メイン画面用
	public int							iSizeX = 380,			// サイズ   X 幅
										iSizeY = 412,			// サイズ   Y 高さ
										iSizeExtendY = 500,			// サイズ   Y 高さ
										iPosX  = 5,				// 位置     X 幅
										iPosY  = 30,				// 位置　　Y 高さ
										iViewX = 600,			// 表示ｴﾘｱ  X 幅
										iViewY = 72,			// 表示ｴﾘｱ  Y 高さ
										iMinViewY = 768,
										iViewPosX = iSizeX + iPosX + 10,
										iViewPosY = iPosY;

	/**
	 * The panel is 358 wide, 22 less than iSizeX (380).
	 */
	static final int					iPanelX = 358,			// サイズ   X 幅
										iPanelY = 300;			// サイズ   Y 高さ

	/**
	 * These reuse values 0 through 7 from the tab set starting at iTabFile, so the two sets must
	 * not be mixed in one lookup.
	 */
	public static final int			 		iTabDocument = 0,
											  iTabLayFile   = 1,
				   					   iTabPMDFile   = 2,
											  iTabCADFile   = 3,
											  iTabHtsFile   = 4,
											  iTabRemote    = 5,
											  iTabOPI       = 6,
											  iTabFDL       = 7;

// マルチタブ画面用
	public int							iMtSizeX = 500,
						 			  iMtSizeY = 425,
						  				iMtPosX = 10,
						  		  	iMtPosY = 10;


	/**
	 * Vertically, the B row spans 5 to 35 and the A row 35 to 65, each exactly iMtTabSizeY (30)
	 * tall.
	 */
	static final int 				iMtPanelX   = 470,
						 			  iMtPanelY   = 300,
									 	iMtTabSizeY = 30,
									  iMtTabBarBTop = 5,
									  iMtTabBarBBottom = 35,
									  iMtTabBarABottom = 65,
		 	   iMtBottomTabRightMargin = 15;

	static final int 				iMtTabBarAStep0 = 5,		// 開始位置
										iMtTabBarBStep0 = 5;		// 開始位置

	/**
	 * With the Step0 constants these give rising x positions, A: 5, 120, 260, 410, 486 and B: 5,
	 * 140, 240, 330, 486, so both rows share the same start and end; unlike Step0 these are
	 * non-final instance fields, so an object's values can be changed at run time.
	 */
	int							iMtTabBarAStep1 = 120,
									iMtTabBarAStep2 = 260,
									iMtTabBarAStep3 = 410,
								 	iMtTabBarAStep4 = 486,

									iMtTabBarBStep1 = 140,
									iMtTabBarBStep2 = 240,
									iMtTabBarBStep3 = 330,
								 	iMtTabBarBStep4 = 486;

	/**
	 * The panel top of 67 lies 2 below iMtTabBarABottom (65), just under the A tab row.
	 */
	static final int				iMtPanelPosY = 67,// 新規登録・解除画面 	Top
										iMtPanelPosX = 12;				// 新規登録・解除画面 	Left

	static final int 				iAllowRange = 5	;

	/**
	 * All polling values are milliseconds: this is 30,000 ms, iPollingInterval above is 180,000 ms
	 * (3 min) and iBusyPollingInterval is 15,000 ms.
	 */
	public static final int		iDpPollingInterval = 1000 * 30;			 // 原稿Polling 30 sec

	/**
	 * Negative like the print-status codes but outside their values of 0 and -100 to -110, so it
	 * cannot collide with them.
	 */
	public  static final int 		iInZero = -203;		// JinfoFile 設定用  RESERVE0  原稿数0 メッセージ出力中

// 各設定文 用 定義

	public static final String			sNonPrinterProfile = "DSMAGIC UNKNOWN NAME",
											sNonMonitorProfile = "DSMAGIC UNKNOWN NAME";

	/**
	 * The single-bit flags (bits 2, 3, 4, 11, 12) and the two multi-bit fields (bits 5 to 7 and 9
	 * to 10) do not overlap. A multi-bit field is read as (value & mask) >> shift: for value
	 * 0x0260 the tray is 0x0060 >> 5 = 3 and the cutting mode is 0x0200 >> 9 = 1, giving ranges 0
	 * to 7 and 0 to 3. These are instance fields, not static, so reading them needs an object.
	 */
	final int  flagNoEdgePrintOption = 0x0010, // bitチェック用ﾌﾗｸﾞ
					   flagBiDirection       = 0x0004,
					   flagSendDirection     = 0x0008,
					   flagPaperTraySelect   = 0x00E0,
					   shiftPaperTraySelect  = 5,
					   flagCuttingPrintMode  = 0x0600,
					   shiftCuttingPrintMode = 9,
					   flagCuttingLeftCutData= 0x0800,
					   flagCuttingCropMark   = 0x1000;

// GUI 定数
	public static final int  iLaUnitTypeX = 185,
									iLaUnitTypeY = 2,
									iLaUnitTypeWidth = 50,
									iLaUnitTypeHeight = 18;

	/**
	 * The unit label ends at x = 185 + 50 = 235, leaving 5 pixels before this choice box starts at
	 * 240.
	 */
	public static final int  iChUnitTypeX = 240,
									iChUnitTypeY = 2,
									iChUnitTypeWidth = 110,
									iChUnitTypeHeight = 20;

	/**
	 * The undo button spans x 260 to 350, inside the 358-wide panel, and starts 5 to the right of
	 * the factory button, which ends at 175 + 80 = 255.
	 */
	public static final int  iBuUndoX = 260,
									iBuUndoY = 270,
									iBuUndoWidth = 90,
									iBuUndoHeight = 20;

	public static final int  iBuFactoryX = 175,
									iBuFactoryY = 270,
									iBuFactoryWidth = 80,
									iBuFactoryHeight = 20;

// Image
	public Image TilingTrimmingImage,
					 RoleTopImage,
					 RoleLeftImage,
					 LogoImage,
					 NormalDummyImage,
					 MirrorDummyImage,
					 RotateDummyImage,
					 RotateMirrorDummyImage,
					 Rotate180DummyImage,
					 Rotate180MirrorDummyImage,
					 RotateRDummyImage,
					 RotateRMirrorDummyImage;

	/**
	 * Null until the constructor body creates it; the constructor sets the meaning of each
	 * position.
	 */
	public Vector RotateVector;

// 単位
	public Vector UnitVector = new Vector();

	/**
	 * Positions in UnitVector as filled by the constructor; changing the constants or the add
	 * order without the other breaks the match.
	 */
	public static final int iType_mm      = 0,
									iType_point   = 1,
									iType_inch    = 2;

	/**
	 * Dividing these gives 25.4 / 72 = 0.35277778 mm per point, the same factor the constructor
	 * stores for the point unit.
	 */
	static final float Unit_inch2mm    = 25.4f,
							 Unit_inch2point = 72.0f;

	/**
	 * iDefaultUnitType 0 equals iType_mm, so the default unit is the first UnitVector entry.
	 */
	public static final int iDefaultUnitType = 0,			// mm
									iDefaultPaperNum = 1;

}
