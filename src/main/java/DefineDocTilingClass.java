// ***************************************************************************************
//
//		名前　		： 出力ドキュメント ＊＊＊＊配置＊＊＊＊クラス
//
//		機能			：  出力ドキュメント定数
//
// ****************************************************************************************


public class DefineDocTilingClass {

	/**
	 * The document is centred in the paper guide: 55 + 20 + 60 + 20 = 155 across and 75 + 30 + 70
	 * + 30 = 205 down.
	 */
	public final int	iCalc_Width 		=  1,
						iCalc_Height		=  2,
						iCalc_Scale			=  3,

						iDocX				=  75,
						iDocY				=  105,
						iDocWidth			=  60,	// Pageクラス で 0 原点来ているので ここに OFFSET原点を手で保持しておく。
						iDocHeight			=  70,

						iPaperX 			=  55,		// TOP 	にならう
	     				iPaperY				=  75,		// 		にならう
	     				iPaperWidth 		=  100,
					  	iPaperHeight 		=  130,
	      				iCircle 			=  7;		// yellow、サイズ


}
