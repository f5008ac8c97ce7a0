// ***************************************************************************************
//
//		名前　		： 入力ドキュメント フォーム定義クラス
//
//		機能			：  入力ドキュメントフォーム定数
//
// ****************************************************************************************


public class DefineDocFormClass {

// FM or Gosa
	static final int iRenderingIsGosa = 0,
							iRenderingIsScreen =1;	

// スクリーン線数・角度
	static final float CyanFreq        = 60.0f,
							  CyanAngle  		= 75.0f,
							  MagentaFreq 		= 60.0f,
							  MagentaAngle     	= 45.0f,
							  YellowFreq		= 60.0f,	  
							  YellowAngle     	= 90.0f,
							  BlackFreq 		= 60.0f,
							  BlackAngle     	= 15.0f;
// カスタムスクリーン
	static final String sCustomScreen = "Custom";

	}
