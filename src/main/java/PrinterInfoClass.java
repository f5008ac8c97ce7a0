/*
 * PrinterInfoClass gathers what one printer supports. setCorrectTable builds the list of
 * correction tables and the distinct DPI pairs. The list queries narrow those tables step by step:
 * DPI gives ink names, ink gives media names, media gives bit depths, and all five keys pick one
 * table. setPrinterSpec decodes a spec word into capability flags and a printer ID in bits 24 to
 * 31. The class also keeps the size limits, the margins, and lists of user papers and screen
 * colors stored as name and ID pairs that are found by linear search.
 */
import java.util.Vector;

public class PrinterInfoClass
{
	//プリンタ別の情報を集約
	//DESCript
	private String sPrinterName;
	//補正テーブル
	private Vector VeCorrectTab;
	//対応DPIタブ
	private Vector VeDpiTab;
	/**
	 * Both limits start at 0 and stay there until setMaxWidth or setMaxHeight is called.
	 */
	private float fMaxWidth;
	private float fMaxHeight;
	//スクリーン黒ベタ使用時Ｃｍｙｋ各黒としての使用カラー
	private Vector VeScreenColor;
	//余白
	private MarginClass PMargin;

	private boolean bPrintDirection;
	private boolean bNoEdge;
	private boolean bTraySelect;
	private boolean bCuttingPrinter;	//ＲｏｌａＮｄカットシートプリンタ
	private boolean bEnableRolePaper;	//ロールペーパー選択可能
	private boolean bEnableCutPaper;	//カットペーパー選択可能

	/**
	 * For the first four flags, a set bit disables the capability. For the roll and cut paper
	 * flags, a clear bit disables it.
	 */
	final int flagPrintDirection = 0x00000001;	//印刷方向の切り替え
	final int flagNoEdge = 0x00000004;			//プリンタ別のノーフチ　ＹＥＳｏｒ　ＮＯ？
	final int flagTraySelect = 0x00000008;		//トレイ選択
	final int flagRolandCuttingPrinter = 0x00000010;	//カッティングプリンタ

	final int flagRolePaperPrinter = 0x00000020;		//ロールペーパー判定用フラグ
	final int flagCutPaperPrinter = 0x00000040;			//ペーパー判定用フラグ
	//////////////////////////////////////////////////////////////////
	//ＣＴのフラグを見てノーフチにするか？印刷方向を変更しなくてはいけないか？
	
	final int		flagNoEdge_Media = 0x00000004;	//用紙印刷用、ＣＴ参照

	/**
	 * The raw spec word saved by setPrinterSpec. Bits 24 to 31 hold the printer ID that
	 * getPrinterID extracts.
	 */
	private long	PSpecFlag;
	private Vector	VeUserPaper;
	/**
	 * The position of the active user paper. It is only stored and returned, and it is never
	 * checked against VeUserPaper.
	 */
	private int		iUserPaper;
	////////////////////////////////////////////////////////////////////////////////////////////

	public void setCorrectTable(	int Dpi1,
								int Dpi2,
								String sInkName,
								String sMediaName,
								String sStdInkName,
								String sStdMediaName,
								String sCTTable,
								int iBitPerPlane,
								long lCorrFlag,
								long lResolutionInfo,
								float fInkUseRate,
								int iRevision)
	{
		//Tab表
		boolean b = false;
		// The DPI scan runs over the whole list without breaking. The pair is appended only if no
		// existing DpiClass compares equal, so each DPI pair is stored once.
		int n = 0;
		CorrectTable	CT,CTAdd;
		DpiClass	DpiTab;
		//DpiTabにＤＰＩがなければ追加
		while (n< VeDpiTab.size())
		{
			DpiTab = (DpiClass)VeDpiTab.elementAt(n);n++;
			if (DpiTab.compare(Dpi1,Dpi2))
				b = true;
		}

		if (!b)
		{
			DpiTab = new DpiClass(Dpi1,Dpi2);
			VeDpiTab.addElement(DpiTab);
		}

		n = 0;b = false;

		//同じ補正テーブルがなければ追加
		while (n< VeCorrectTab.size())
		{
			CT = (CorrectTable)VeCorrectTab.elementAt(n);
			// A candidate table is built and handed to compCorrectTab for each stored entry. The
			// new table is appended only when no stored entry matches, so whatever compCorrectTab
			// treats as equal is kept once.
			CTAdd = new CorrectTable(Dpi1,
									Dpi2,
									sInkName,
									sMediaName,
									sStdInkName,
									sStdMediaName,
									sCTTable,
									iBitPerPlane,
									lCorrFlag,
									lResolutionInfo,
									fInkUseRate,
									iRevision);
			n++;
			if (CT.compCorrectTab(CTAdd))
			{
				b = true;
				break;
			}
		}
		if (!b)
		{
			CT = new CorrectTable(Dpi1,
									Dpi2,
									sInkName,
									sMediaName,
									sStdInkName,
									sStdMediaName,
									sCTTable,
									iBitPerPlane,
									lCorrFlag,
									lResolutionInfo,
									fInkUseRate,
									iRevision);

			VeCorrectTab.addElement(CT);
		}
	}
	//ToolBar 点黒 並び順
	public int addScreenColor(String sColor,int iColorID)
	{
		// The returned position is the list size before the append. For example, with three colors
		// stored, the new one lands at index 3 and 3 is returned. Duplicates are not checked.
		int	iTabNum = VeScreenColor.size();
		StringInt	SI = new StringInt(sColor,iColorID);
		VeScreenColor.addElement(SI);
		return iTabNum;
	}
	/////////////////////////////////////////////////////
	//余白
	public void setPaperMargin(float fTop,float fBottom,float fLeft,float fRight)
	{
		PMargin.fTop = fTop;
		PMargin.fBottom = fBottom;
		PMargin.fLeft = fLeft;
		PMargin.fRight = fRight;
	}
	public void setPaperMarginTop(float fZoumiTop)
	{
		PMargin.fTop = fZoumiTop;
	}
	public void setPaperMarginBottom(float fZoumiBottom)
	{
		PMargin.fBottom = fZoumiBottom;
	}
	public void setPaperMarginLeft(float fZoumiLeft)
	{
		PMargin.fLeft = fZoumiLeft;
	}
	public void setPaperMarginRight(float fZoumiRight)
	{
		PMargin.fRight = fZoumiRight;
	}
	public MarginClass getPaperMargin()
	{
		// A new MarginClass built from PMargin is returned, not the field itself.
		return (new MarginClass(PMargin));
	}
	//余白が一つでも設定されているか
	public boolean IsEnablePaperMargin()
	{
		// This returns false only when all four sides are exactly 0.0f. Any nonzero side, even a
		// negative one, counts as a margin being set.
		if (PMargin.fTop == 0.0f && PMargin.fBottom == 0.0f && PMargin.fLeft == 0.0f && PMargin.fRight == 0.0f)
			return false;
		else
			return true;
	}
	//////////////////////////////////////////////////////

	public void setMaxHeight(float fH)
	{
		fMaxHeight = fH;
	}
	public void setMaxWidth(float fW)
	{
		fMaxWidth = fW;
	}
	public float getMaxHeight()
	{
		return fMaxHeight;
	}
	public float getMaxWidth()
	{
		return fMaxWidth;
	}
	public int getUserPaperNum()
	{
		return VeUserPaper.size();
	}
	public void addUserPaper(String sUserPaper,int iUserPaperID)
	{
		StringInt	SI = new StringInt(sUserPaper,iUserPaperID);
		VeUserPaper.addElement(SI);
	}
	public String getUserPaper(int iTabNum)
	{
		// An empty list yields an empty string instead of indexing. A non-empty list is indexed
		// directly.
		if (VeUserPaper.size() == 0)
			return "";
		else
			return ((StringInt)(VeUserPaper.elementAt(iTabNum))).sName;
	}
	public int getUserPaperID(int iTabNum)
	{
		return ((StringInt)(VeUserPaper.elementAt(iTabNum))).iValue;
	}
	public void setActiveUserPaper(int iPaper)
	{
		iUserPaper = iPaper;
	}
	public int getActiveUserPaper()
	{
		return iUserPaper;
	}
	//UserPaperTab
	public int getUserPaperIndex(int iUserPaperID)
	{
		// This is a linear search that stops at the first entry whose ID matches. It returns that
		// position, or -1 when nothing matches, including on an empty list.
		int iCount = 0,iRet = -1;
		iCount = VeUserPaper.size();int n = 0;
		while (n < iCount && iRet == -1)
		{
			if (((StringInt)(VeUserPaper.elementAt(n))).iValue == iUserPaperID)
				iRet = n;	
			n++;
		}
		return iRet;
	}
	//UserPaperTab
	public int getUserPaperIndex(String sName)
	{
		int iCount = 0,iRet = -1;
		iCount = VeUserPaper.size();int n = 0;
		while (n < iCount && iRet == -1)
		{
			if (sName.compareTo(((StringInt)(VeUserPaper.elementAt(n))).sName) == 0)
				iRet = n;	
			n++;
		}
		return iRet;
	}
	///////////////////////////////////////////////////////////////////////////////////////////
	//黒がＭＡＸ値カラーの設定
	public int getScreenColorIndex(int iColorID)
	{
		// This uses the same first-match linear search as getUserPaperIndex, over the screen
		// colors by ID, and returns -1 when none matches.
		int iCount = 0,iRet = -1;
		iCount = VeScreenColor.size();int n = 0;
		while (n < iCount && iRet == -1)
		{
			if (((StringInt)(VeScreenColor.elementAt(n))).iValue == iColorID)
				iRet = n;	
			n++;
		}
		return iRet;
	}
	public int getScreenColorNum()
	{
		return VeScreenColor.size();
	}
	public int getScreenColorID(int iColorID)
	{
		// The argument is used as a list position, and the ID stored at that position is returned.
		return ((StringInt)(VeScreenColor.elementAt(iColorID))).iValue;
	}
	public String getScreenColor(int iColor)
	{	
		return ((StringInt)(VeScreenColor.elementAt(iColor))).sName;
	}
	/////////////////////////////////////////////////////////////////////////////////////////////
	public boolean getPrintDirectionAble(CorrectTable CT)
	{
		//ローランド専用で暫定的についたフラグ（利用してないよーなないよーな）
		if (isRolandPrinter() == true)
		{
			// For printer IDs in the ranges that isRolandPrinter accepts, the answer comes from
			// the table rather than the printer. A set 0x00020000 bit in the table's flag word
			// means the direction cannot be switched. Other printers use bPrintDirection.
			long	lInfo;	
			lInfo = CT.getFlagInfo();
			if (((lInfo & 0x00020000L) != 0))
				return false;
			else
				return true;
		}
		else
			return bPrintDirection;
	}
	public boolean getPrintDirectionAble()
	{
		//ローランド専用で暫定的についたフラグ（利用してないよーなないよーな）
		return bPrintDirection;
	}

	public boolean getNoEdgeAble(CorrectTable CT)
	{
		// A null table gives false. Otherwise both conditions are needed: the printer's bNoEdge
		// must be true and the table's flag word must have bit 0x4 set.
		long	lInfo;

		if (CT == null)
			return false;
		else
		//プリンタ別に定義したノーフチ有り出力が可能かつＣＴのフラグが立っていればノーフチ可
		{
			if (bNoEdge)
			{
				lInfo = CT.getFlagInfo();
				if (((lInfo & 0x00000004L) != 0))
					return true;
				else
					return false;
			}
			else
				return bNoEdge;
		}
	}
	//ＩＮＫ
	public Vector getInkList(DpiClass Dpi)
	{
		// This collects the distinct ink names of tables whose DPI pair matches, in first-seen
		// order. Vector.contains uses equals, so names that differ only in case are kept
		// separately.
		CorrectTable	CT;int n = 0;
		Vector	VeUserPaper = new Vector();
		while (n < VeCorrectTab.size())
		{			
			CT = (CorrectTable)VeCorrectTab.elementAt(n);
			if (Dpi.compare(CT.getDpiH(),CT.getDpiV()))
				if (!VeUserPaper.contains(CT.getInkName()))
					VeUserPaper.addElement(CT.getInkName());
			n++;
		}				
		return VeUserPaper;
	}
	//紙種
	public Vector getMediaList(DpiClass Dpi,String sColorInkName)
	{
		// This works like getInkList but also requires the ink name to match, ignoring case, and
		// it collects distinct media names.
		CorrectTable	CT;int n = 0;
		Vector	VeUserPaper = new Vector();
		while (n < VeCorrectTab.size())
		{			
			CT = (CorrectTable)VeCorrectTab.elementAt(n);
			if (Dpi.compare(CT.getDpiH(),CT.getDpiV()))
				if (CT.getInkName().equalsIgnoreCase(sColorInkName))
				{
					if (!VeUserPaper.contains(CT.getMediaName()))
					{
						VeUserPaper.addElement(CT.getMediaName());
					}
				}
			n++;
		}				
		return VeUserPaper;
	}
	//bitperplane
	public Vector getBitPerPlaneList(DpiClass Dpi, String sColorInkName, String sMediaName)
	{
		CorrectTable	CT;int n = 0;
		// Bit depths are boxed as Integer so that contains compares them by value. Each depth is
		// listed once for the matching DPI, ink and media.
		Vector	VeUserPaper = new Vector();
		Integer	IntegerValue;

		while (n < VeCorrectTab.size())
		{			
			CT = (CorrectTable)VeCorrectTab.elementAt(n);
			if (Dpi.compare(CT.getDpiH(),CT.getDpiV()))
				//大文字小文字を区別しない
				if (CT.getInkName().equalsIgnoreCase(sColorInkName))
					if (CT.getMediaName().equalsIgnoreCase(sMediaName))
					{
						IntegerValue = new Integer(CT.getBitPerPlane());
						if (!VeUserPaper.contains(IntegerValue))
							VeUserPaper.addElement(IntegerValue);
					}
			n++;
		}				
		return VeUserPaper;
	}
	//CorrectTable PrinterTab
	public CorrectTable getCorrectTab(int Index)
	{
		// An index at or beyond the end returns null instead of throwing.
		if (Index >= VeCorrectTab.size())
			return null;

		return 	(CorrectTable)VeCorrectTab.elementAt(Index);
	}
	public CorrectTable getCorrectTab(int iDpiH,
								int iDpiV,
								String sColorInkName,
								String sMediaName,
								int iBitPerPlane)
	{
		// This returns the first table for which compCorrectTab accepts all five keys, or null if
		// none does.
		CorrectTable	CT,CTRet = null;
		
		int n = 0;
		while (n < VeCorrectTab.size())
		{			
			CT = (CorrectTable)VeCorrectTab.elementAt(n);
			if (CT.compCorrectTab(iDpiH,
									iDpiV,
									sColorInkName,
									sMediaName,
									iBitPerPlane))
				{
					CTRet = CT;break;
				}
				n++;
		}				
		return CTRet;
	}
	public int getPrinterDpiNum()
	{
		return VeDpiTab.size();
	}
	public String getPrinterDpiStr(int iTabNum)
	{
		// A position at or beyond the end of the DPI list gives an empty string.
		String sTMP = "";
		DpiClass DpiTab;
		
		if (iTabNum < VeDpiTab.size())
		{
			DpiTab = (DpiClass)VeDpiTab.elementAt(iTabNum);
			sTMP = DpiTab.getDpiStr();
		}
		return sTMP;
	}
	public DpiClass getPrinterDpi(int iTabNum1)
	{
		DpiClass DpiTab;
		// A position at or beyond the end gives a new DpiClass(0,0) instead of null.
		if (iTabNum1 < VeDpiTab.size())
		{
			DpiTab = (DpiClass)VeDpiTab.elementAt(iTabNum1);
		}
		else
			DpiTab = new DpiClass(0,0);

		return DpiTab;
	}
	public void setPrinterName(String sName)
	{
		sPrinterName = sName;
	}
	public String getPrinterName()
	{
		return sPrinterName;
	}

	public long getPrinterSpec()
	{
		return PSpecFlag;
	}
	public void setPrinterSpec(long lPSpec)
	{
		// All six capability flags start true and are then cleared from the spec bits. The first
		// four are cleared when their bit is set, while roll and cut paper are cleared when their
		// bit is missing. For example, 0x60 leaves all six true, while 0x05 clears direction and
		// no-edge and also disables both roll and cut paper, because bits 0x20 and 0x40 are clear.
		PSpecFlag = lPSpec;
		bPrintDirection = true;
		bNoEdge = true;
		bTraySelect = true;
		bCuttingPrinter = true;
		bEnableRolePaper = true;
		bEnableCutPaper = true;

		if ((lPSpec & flagPrintDirection) != 0)
			bPrintDirection = false;
		if ((lPSpec & flagNoEdge) != 0)
			bNoEdge = false;
		if ((lPSpec & flagTraySelect) != 0)
			bTraySelect = false;
		if ((lPSpec & flagRolandCuttingPrinter) != 0)
			bCuttingPrinter = false;
		if ((lPSpec & flagRolePaperPrinter) == 0)
			bEnableRolePaper = false;
		if ((lPSpec & flagCutPaperPrinter) == 0)
			bEnableCutPaper = false;
	}
	//プリンタIDがMutohの範囲か
	public boolean isMutohPrinter()
	{
		// This compares the ID from getPrinterID with the fixed range 208 to 209, inclusive.
		if (getPrinterID() >= 208 && getPrinterID() <= 209)//Mutoh
			return true;
		else
			return false;
	}

	//プリンタIDがRolandの範囲か
	public boolean isRolandPrinter()
	{
		// This is true when the ID falls in either inclusive range, 124 to 127 or 192 to 207.
		// getPrintDirectionAble(CorrectTable) relies on this check.
		if (
			(getPrinterID() >= 124 && getPrinterID() <= 127)
			||
			(getPrinterID() >= 192 && getPrinterID() <= 207)
			)
			return true;
		else
			return false;
	}
	public boolean getBoolCutPaper()
	{
		return bEnableCutPaper;
	}
	public boolean getBoolRolePaper()
	{
		return bEnableRolePaper;
	}
	//トレイ選択が可能か
	public boolean getPaperTrayAble()
	{
		return bTraySelect;
	}
	//カッティングプリンタか
	public boolean getRolandCuttingPrinter()
	{
		return bCuttingPrinter;
	}
	//PSpecFlagの24～31ビットがプリンタID
	public long getPrinterID()
	{
		// The spec word is shifted right 24 bits and masked to one byte. For example, 0xD0000060L
		// gives 0xD0, which is 208.
		long	lID = (PSpecFlag>>24) & 0x000000FF;
		return lID;
	}	

	public PrinterInfoClass(String sName)
	{
		// All lists start empty, the margin is a fresh MarginClass, and the maximum sizes and
		// active user paper start at 0. The capability booleans stay false until setPrinterSpec
		// runs.
		sPrinterName = new String(sName);
		VeScreenColor = new Vector();	
		VeCorrectTab = new Vector();
		VeDpiTab = new Vector();

		PMargin = new MarginClass();
		VeUserPaper = new Vector();
		iUserPaper = 0;
		fMaxHeight = 0;
		fMaxWidth = 0;
	}
}
