// ***************************************************************************************
//
//		名前　		： 入力ドキュメント カラー定義クラス
//
//		機能			：  入力ドキュメントカラー定数
//
// ****************************************************************************************


public class DefineDocColorClass {

// 定数定義


// jcolorproofform 表示フォーム ＵＰ順序
	public static final int ColorConv  	=   1,
									ColorTone  		=   2,
									ColorStep   	=   4,
									EndProcess 		=   5,
									ColorEditDetail =   6;

// カラーテーブルﾃﾞﾌｫﾙﾄ設定用  DefaultColorTone
	private static final int iColor = 256;

// 数値設定
	int InputColor    =  4,
		 OutputColor   =  4,
		 ColorNumber   = 16;


// 色テーブル用 配列 (4 x 4 = 16)
	float[]  DefaultColorTone;


  /**
   * Builds a 4 x 4 matrix stored row by row in 16 floats, matching InputColor x OutputColor =
   * ColorNumber; the diagonal (positions 0, 5, 10, 15) is 100 and every 0.0f/10.0f term evaluates
   * to 0. Each object gets its own new array.
   */
  public DefineDocColorClass() {

  // 対角成分のみ 100 の単位行列
  float DefaultColorTone[] = {
				100.0f,       0.0f/10.0f,  0.0f/10.0f,  0.0f/10.0f,
				0.0f/10.0f,    100.0f,      0.0f/10.0f,  0.0f/10.0f,
				0.0f/10.0f,   0.0f/10.0f, 100.0f,     0.0f/10.0f,
				0.0f/10.0f,  0.0f/10.0f, 0.0f/10.0f, 100.0f };

  // The local array above shadows the field of the same name, so without this assignment
  // DefaultColorTone would stay null.
  this.DefaultColorTone = 	DefaultColorTone;

  }

//////////////////////////////////////////////////////////////////////////////////////////////
//
//	 Color Conv リソース用
//
//////////////////////////////////////////////////////////////////////////////////////////////


// インク設定 定数

	public static final int	iInkLimitationMax = 400,
									iInkLimitationMin = 0;


	/**
	 * Each entry's number equals its index and the matching iRgb*Conv constant below, so a
	 * constant can index the array; only the last choice differs from siCmykConv.
	 */
	static final StringInt[] siRgbConv = {
		new StringInt("プロファイル変換", 0),
		new StringInt("プルーフ変換", 1),
		new StringInt("デバイスリンク変換", 2),
		new StringInt("墨版調整変換", 3)
	};

	/**
	 * Numbers likewise equal the index and the iCmyk*Conv constants, with 3 meaning no conversion
	 * here rather than the black-plate adjustment of the RGB list.
	 */
	static final StringInt[] siCmykConv = {
		new StringInt("プロファイル変換", 0),
		new StringInt("プルーフ変換", 1),
		new StringInt("デバイスリンク変換", 2),
		new StringInt("無変換", 3)
	};

	static final public int	iRgbProfileConv				= 0,
										iRgbProofConv					= 1,
										iRgbDevLinkConv				= 2,
										iRgbUcrBgConv					= 3;

	static final public int	iCmykProfileConv				= 0,
										iCmykProofConv					= 1,
										iCmykDevLinkConv				= 2,
										iCmykNoConv						= 3;

//////////////////////////////////////////////////////////////////////////////////////////////
//
//	 Color tone リソース用
//
//////////////////////////////////////////////////////////////////////////////////////////////

// レンダリングインテント

	public static final int  iPerceptual = 0,
									 iSaturation = 1,
									 iRelative = 2,
									 iAbsolute = 3;


// Brightness Step
	public static final int iBrightStep = 1,
							iBrightMax = 128,
							iBrightMin = -128,
							iBrightDef = 0;

// Density Step
	public static final int iDensityStep = 1,
							iDensityMax = 128,
							iDensityMin = -128,
							iDensityDef = 0;

// レベルアジャスト各パラメーター
	public static final double	dGammaStepA = 0.02,
				 					dGammaStepB = 0.06,
				  					dGammaMax = 5.0,
				  					dGammaMin = 0.2,
									dGammaDef = 1.0;

	/**
	 * Contrast shares gamma's steps and maximum but goes down to 0.02 rather than 0.2; step B is
	 * three times step A.
	 */
	public static final double	dContrastStepA = 0.02,
										  dContrastStepB = 0.06,
				 						 	  dContrastMax = 5.0,
				  						  dContrastMin = 0.02,
										  dContrastDef = 1.0;

	/**
	 * The coarse step 12 is four times the fine step 3; the limits 63, 255 and 1023 are 2^6-1,
	 * 2^8-1 and 2^10-1.
	 */
	public static final int		iDRStepA = 3,
						 			  	iDRStepB = 12,
						  			  	iDRMax = 1023,
					  					iDRMin = 63,
						  			  	iDRDef = 255;



}
