//Media固有情報
//平面PrintSize:IDirectDrawSurfaceとマージンを考慮【絶対値】
public class PrintPaperClass
{
	//現在用紙情報
	private String sPaperName;	//用紙名称
	/**
	 * This is the current paper size, held with the current printer margin removed. setLandScape
	 * and getNobiMarginPaperSize add the margin back, and getFactoryDefaultSize subtracts it from
	 * the stored default.
	 */
	public floatSize PaperType;	//用紙サイズ・横→縦にしてあるが、これはＵＩ上のＷ、Ｈと合わせる為
	private boolean bLandScape;//0(false)：縦　1(true)：横
	private boolean bNobiSize;//0(false)：上部以下のサイズ　1(true)：のびのサイズ
	private int iRole;	//用紙状態
	/**
	 * The Bak fields form one snapshot. saveOriginData writes it, undoModify restores it, and
	 * undoFactoryDefault overwrites it. bNobiSizeBak is never written after construction.
	 */
	private String sPaperNameBak;	//用紙名称(戻す用)
	private floatSize PaperTypeBak;	//用紙サイズ(戻す用)
	private boolean bLandScapeBak;//0(false)：縦　1(true)：横(戻す用)
	private boolean bNobiSizeBak;//のびサイズ(戻す用)
	private int iRoleBak; //(戻す用)
	/**
	 * The Def fields are captured by saveFactoryData and read back by undoFactoryDefault. Unlike
	 * PaperType, PaperTypeDef still includes the printer margin.
	 */
	private String sPaperNameDef;	//用紙名称(初期化用)ファクトリーデフォルト
	private floatSize PaperTypeDef;	//用紙サイズ(初期化用)ファクトリーデフォルト
	private boolean bLandScapeDef;//0(false)：縦　1(true)：横(初期化)ファクトリーデフォルト
	private boolean bNobiSizeDef;//のびサイズ(初期化)ファクトリーデフォルト
	private int iRoleDef; //(初期化)ファクトリーデフォルト

	private LayoutClass LC;
	private DefineClass Def;

	private floatRect	NowPrinterMargin;//現在のプリンタマージン（未使用）

	public PrintPaperClass(LayoutClass ML)
	{
		LC = ML;
		// Def is taken from the layout, so the size limits and paper list come from that shared
		// object. All three sets start at 0 x 0, portrait, role 0, with empty names.
		Def = ML.Def;
		sPaperName = new String();
		PaperType = new floatSize(0.0f,0.0f);	//現在選択されている用紙サイズ
		bLandScape = false;
		iRole = 0;
		bNobiSize = false;

		sPaperNameBak = new String();
		PaperTypeBak = new floatSize(0.0f,0.0f);//戻す用
		bLandScapeBak = false;
		iRoleBak = 0;
		bNobiSizeBak = false;

		sPaperNameDef = new String();
		PaperTypeDef = new floatSize(0.0f,0.0f);	//戻す用
		bLandScapeDef = false;
		bNobiSizeDef = false;
		iRoleDef = 0;
	}

	//用紙サイズ・向き・用紙状態を初期化
	public void setInit()
	{
		// Sizes, orientation and role are reset in all three sets. Names and the nobi flags are
		// left unchanged.
		PaperType.fWidth = 0.0f;	//現在選択されている用紙サイズ
		PaperType.fHeight = 0.0f;	//現在選択されている用紙サイズ
		bLandScape = false;
		iRole = 0;
		
		PaperTypeBak.fWidth = 0.0f;//戻す用
		PaperTypeBak.fHeight = 0.0f;//戻す用
		bLandScapeBak = false;
		iRoleBak = 0;

		PaperTypeDef.fWidth = 0.0f;	//戻す用
		PaperTypeDef.fHeight = 0.0f;	//戻す用
		bLandScapeDef = false;
		iRoleDef = 0;
	}

	//用紙サイズ取得
	public floatSize getPaperType()
	{
		return PaperType;
	}

	//用紙幅変更時サイズチェック
	public int setPaperWidth(float fWidth)
	{
		// The method returns 0 when the width is accepted, -106 when it is clamped to the maximum,
		// and -107 when it is clamped to the minimum. After that, if the name equals the custom
		// literal, the name is replaced with what setCustomPageWidth returns for the stored width.
		int iRet = 0;
		float fInputWidth;

		fInputWidth	= fWidth ;

		//用紙サイズが上限値を超えないか？
		if (fInputWidth > getNobiWidthMinus(LC.PrinterTab.getNowPrinterInfo().getMaxWidth()))
		{
			// For example, with a printer max width of 300, nobi on and a tombo width of 10, the
			// limit is 280. An input of 290 then stores 280 and returns -106.
			iRet = -106;

			//最大サイズ設定
			PaperType.fWidth = getNobiWidthMinus(LC.PrinterTab.getNowPrinterInfo().getMaxWidth());
		}
		//用紙サイズが下限値を超えないか？
		else
		if (fInputWidth < Def.DefPaperList.MinimumPaperSize.fWidth)
		{
			iRet = -107;
			//最小サイズ設定
			PaperType.fWidth = Def.DefPaperList.MinimumPaperSize.fWidth;
		}
		else
		{
			//用紙サイズセット
			PaperType.fWidth = Def.CommFunc.hosei(fInputWidth);
		}
		//カスタムサイズの時だけ
		if (sPaperName.compareTo("\u30ab\u30b9\u30bf\u30e0") == 0)
			setPaperName(Def.DefPaperList.setCustomPageWidth(PaperType.fWidth));

		return iRet;
	}
	//用紙幅取得
	public float getPaperWidth()
	{
		return PaperType.fWidth;
	}
	//のびサイズ時はトンボ分を差し引いた幅
	public float getNobiWidthMinus(float fWidth)
	{
		// The nobi flag is read through LC.PrintPaper. When it is set, one tombo width is removed
		// from each side, so 300 with a tombo width of 10 becomes 280.
		float	fRet = fWidth;

		//トンボ値を上下左右に持ちましょう
		if (LC.PrintPaper.getBoolNobiSize() == true)
			fRet += - ( LC.EfreetInit.getTomboSize().fWidth*2 );//幅の左右で二個

		return fRet;
	}
	//用紙高変更時サイズチェック
	public int setPaperHeight(float fHeight)
	{
		// This mirrors setPaperWidth, except that the upper limit comes from getNowMaxLength and
		// the custom name is rebuilt with setCustomPageHeight.
		int iRet = 0;
		float fInputHeight;

		fInputHeight	= fHeight ;

		//用紙サイズが上限値を超えないか？
		if (fInputHeight > getNobiHeightMinus(LC.PrinterTab.getNowMaxLength()))
		{
			iRet = -106;

			//最大サイズ設定
			PaperType.fHeight = getNobiHeightMinus(LC.PrinterTab.getNowMaxLength());
		}
		//用紙サイズが下限値を超えないか？
		else
		if (fInputHeight < Def.DefPaperList.MinimumPaperSize.fHeight)
		{
			iRet = -107;
			//最小サイズ設定
			PaperType.fHeight = Def.DefPaperList.MinimumPaperSize.fHeight;
		}
		else
		{
			//用紙サイズセット
			PaperType.fHeight = Def.CommFunc.hosei(fInputHeight);
		}
		//カスタムサイズの時だけ
		if (sPaperName.compareTo("\u30ab\u30b9\u30bf\u30e0") == 0)
			setPaperName(Def.DefPaperList.setCustomPageHeight(PaperType.fHeight));

		return iRet;
	}
	//用紙高取得
	public float getPaperHeight()
	{
		return PaperType.fHeight;
	}
	//のびサイズ時はトンボ分を差し引いた高さ
	public float getNobiHeightMinus(float fHeight)
	{
		// When nobi is on, two tombo heights are removed, one for the top and one for the bottom.
		float	fRet = fHeight;
		//トンボ値を上下左右に持ちましょう
		if (LC.PrintPaper.getBoolNobiSize() == true)
			fRet += - ( LC.EfreetInit.getTomboSize().fHeight*2 );//高さの上下で二個

		return fRet;
	}
	//戻すように保存
	public void saveOriginData()
	{
		// The nobi flag is not saved. The layout's unit type is saved at the same time, and
		// undoModify restores both together.
		sPaperNameBak = sPaperName;
		PaperTypeBak.fWidth = PaperType.fWidth;
		PaperTypeBak.fHeight = PaperType.fHeight;
		bLandScapeBak = bLandScape;
		iRoleBak = iRole;
		LC.setUndoUnitType();
	}
	//戻す
	public void undoModify()
	{
		// This restores the snapshot made by saveOriginData and asks the layout to restore its
		// unit type.
		sPaperName = sPaperNameBak;
		PaperType.fWidth = PaperTypeBak.fWidth;
		PaperType.fHeight = PaperTypeBak.fHeight;
		bLandScape = bLandScapeBak;
		iRole = iRoleBak;
		LC.undoUnitType();
	}
	//初期化CFG読込んだ時
	public void saveFactoryData()
	{
		// The name and orientation come from the current state, but the size and role come from
		// EfreetInit. Any later change to the current state does not affect these defaults.
		sPaperNameDef = sPaperName;
		PaperTypeDef.fWidth = LC.EfreetInit.getDefPaperWidth();
		PaperTypeDef.fHeight = LC.EfreetInit.getDefPaperHeight();
		bLandScapeDef = bLandScape;
		iRoleDef = LC.EfreetInit.getDefPaperRoleCut();

	}
	//用紙情報初期化
	public void setConfigData(String sName,floatSize Size,boolean b,int iR)
	{
		// The values are stored as given, with no range checks, and the nobi flag is not touched.
		sPaperName = sName;
		PaperType.fWidth = Size.fWidth;
		PaperType.fHeight = Size.fHeight;
		bLandScape = b;
		iRole = iR;
	}
	//IDirectDrawSurfaceサイズにする
	public floatSize getNobiPaperSize()
	{
		//のびサイズ時は用紙サイズにトンボ分を付加
		floatSize	floatSizeNobi = new floatSize(PaperType);
		// The result works on a copy, so PaperType is never changed here. For example, 200 x 300
		// with a 5 x 5 tombo gives 210 x 310.
		if (bNobiSize)
		{
			floatSizeNobi.fWidth += (LC.EfreetInit.getTomboSize().fWidth*2);
			floatSizeNobi.fHeight += (LC.EfreetInit.getTomboSize().fHeight*2);
		}
		return floatSizeNobi;
	}
	public void setPaperName(String sName)
	{
		sPaperName = sName;
	}
	public String getPaperName()
	{
		return sPaperName;
	}
	//横にする
	//用紙名称は変更しない
	public int setLandScape(boolean bFlag)
	{
		// The swap happens on every call, whatever bFlag is. For example, 200 x 280 with margins
		// totalling 10 wide and 20 high becomes 210 x 300, then 300 x 210, then 290 x 190. Each
		// side that exceeds its maximum is clamped and -106 is returned. The minimum is not
		// checked.
		int iRet = 0;
		//実測値にマージンを付加してから縦横を入れ替え、再度マージンを差し引く
		MarginClass frMargin = this.LC.PrinterTab.getNowPrinterMargin();
		PaperType.fWidth += frMargin.getMarginWidth();
		PaperType.fHeight += frMargin.getMarginHeight();
		//////////////////////////////////////////////////
		//逆転
		float	fResultW = 0;
		//////////////////////////////////////////////////
		fResultW = PaperType.fWidth;
		PaperType.fWidth = PaperType.fHeight;
		PaperType.fHeight = fResultW;
		//一回戻す
		PaperType.fWidth -= frMargin.getMarginWidth();
		PaperType.fHeight -= frMargin.getMarginHeight();

		//用紙サイズが上限値を超えないか？
		if (PaperType.fWidth > getNobiWidthMinus(LC.PrinterTab.getNowPrinterInfo().getMaxWidth()))
		{
			//maxを越えちゃった場合(幅寸法で)
			//最大サイズ設定
			PaperType.fWidth = getNobiWidthMinus(LC.PrinterTab.getNowPrinterInfo().getMaxWidth());
			iRet = -106;
		}
		if (PaperType.fHeight > getNobiHeightMinus(LC.PrinterTab.getNowMaxLength()))
		{
			//maxを越えちゃった場合(高さ寸法で)
			//最大サイズ設定
			PaperType.fHeight = getNobiHeightMinus(LC.PrinterTab.getNowMaxLength());
			iRet = -106;
		}
		bLandScape = bFlag;

		return iRet;
	}

	public boolean getLandScape()
	{
		return bLandScape;
	}
	public void setRole(int iRole1)
	{
		iRole = iRole1;
	}
	public int getRole()
	{
		return iRole;
	}
	public int setBoolNobiSize(boolean bNobiSize1)
	{
		// The flag is stored first. Turning nobi on only reports -106 when the paper plus two
		// tombos exceeds the maximum length or width, and the size is left as it is. Turning it
		// off raises any side below the minimum and returns -107.
		int		iRet = 0;

		bNobiSize = bNobiSize1;

		if (bNobiSize)
		{
			if (PaperType.fHeight + (LC.EfreetInit.getTomboSize().fHeight*2) > LC.PrinterTab.getNowMaxLength())
				iRet = -106;
			else
			if	(PaperType.fWidth + (LC.EfreetInit.getTomboSize().fWidth*2) > LC.PrinterTab.getNowMaxWidth())
				iRet = -106;
		}
		else
		{
			if (PaperType.fHeight < Def.DefPaperList.MinimumPaperSize.fHeight)
			{
				PaperType.fHeight = Def.DefPaperList.MinimumPaperSize.fHeight;
				iRet = -107;
			}
			if (PaperType.fWidth < Def.DefPaperList.MinimumPaperSize.fWidth)
			{
				PaperType.fWidth = Def.DefPaperList.MinimumPaperSize.fWidth;
				iRet = -107;
			}
		}
		return iRet;		
	}
	public boolean getBoolNobiSize()
	{
		return bNobiSize;
	}
	//CreatePrintRectDC NoBorder時のマージンは別のトコロデ
	//プリンタマージンにのびサイズ時はトンボ値を付加した値を取得
	public boolean getBoolNobiMarginSize(MarginClass	Margin)
	{
		//ダイアログでセットされていると思われる
		MarginClass	Mar = LC.PrinterTab.getNowPrinterMargin();
		// The caller's MarginClass is filled from the printer margin, and the nobi flag is
		// returned.
		Margin.fTop = Mar.fTop;
		Margin.fBottom = Mar.fBottom;
		Margin.fLeft = Mar.fLeft;
		Margin.fRight = Mar.fRight;
		//のびサイズ時はトンボ分を付加
		if (bNobiSize)
		{
			// Each side gets one tombo: the top and bottom get its height, and the left and right
			// get its width.
			Margin.fTop += (LC.EfreetInit.getTomboSize().fHeight);
			Margin.fBottom += (LC.EfreetInit.getTomboSize().fHeight);
			Margin.fLeft += (LC.EfreetInit.getTomboSize().fWidth);
			Margin.fRight += (LC.EfreetInit.getTomboSize().fWidth);
		}							
		return bNobiSize;
	}
	//ＵＩ表示時マージン付加用紙サイズ
	public floatSize getNobiMarginPaperSize()
	{
		// The filled margin's totals are added to a copy of PaperType. This gives the sheet size
		// shown in the UI, including tombos when nobi is on.
		floatSize		floatSizeNobi = new floatSize(PaperType);
		MarginClass 	Margin = new MarginClass();

		getBoolNobiMarginSize(Margin);
		floatSizeNobi.fWidth += Margin.getMarginWidth();
		floatSizeNobi.fHeight += Margin.getMarginHeight();
		return floatSizeNobi;
	}
	//工場出荷値に戻す場合
	public floatSize getFactoryDefaultSize()
	{
		// The printer margin is read at call time, so the result depends on which printer is
		// current when this is called.
		floatSize		floatSizeNobi = new floatSize(PaperTypeDef);

		//ダイアログでセットされていると思われる
		MarginClass 	Margin = LC.PrinterTab.getNowPrinterMargin();

		floatSizeNobi.fWidth -= Margin.getMarginWidth();
		floatSizeNobi.fHeight -= Margin.getMarginHeight();
		return floatSizeNobi;
	}
	//ファクトリーデフォルト値に戻す
	public void undoFactoryDefault()
	{
		//用紙情報戻し
		iRole	= iRoleDef;
		// Both the current set and the Bak set are overwritten, so a later undoModify also stays
		// at the factory values. The nobi flag is kept.
		floatSize Temp = getFactoryDefaultSize();
		sPaperName = sPaperNameDef;
		PaperType.fWidth	= Temp.fWidth;
		PaperType.fHeight	= Temp.fHeight;
		bLandScape	= bLandScapeDef;
		sPaperNameBak = sPaperNameDef;
		PaperTypeBak.fWidth	= Temp.fWidth;
		PaperTypeBak.fHeight	= Temp.fHeight;
		bLandScapeBak	= bLandScapeDef;
		iRoleBak	= iRoleDef;

		//////////////////////////////////////////////////
		LC.undoFactoryUnitType();
	}

	//ノーフチの時はスキップ
	public boolean checkUsePrinterMargin()
	{
		// This returns true only when the printer is not in no-edge mode and the role is 1.
		if (!LC.PrinterTab.getNoEdge() && iRole == 1)
			return true;
		else
			return false;
	}
	//////////////////////////////////////////////////
	// 縦横転換
	public void setLandScapeFlag(boolean bScape)
	{
		// Only the flag changes here. Unlike setLandScape, the sizes are not swapped.
		bLandScape = bScape;
	}
	public void setPaperType(floatSize fsize)
	{
		// The values are copied field by field, so the caller's object is not stored.
		PaperType.fWidth = fsize.fWidth;
		PaperType.fHeight = fsize.fHeight;
	}
}
