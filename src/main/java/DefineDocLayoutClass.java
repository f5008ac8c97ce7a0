// ***************************************************************************************
//
//		名前　		： 出力ドキュメント 配置ガイド定義クラス
//
//		機能			：  出力ドキュメントフォーム定数
//
// ****************************************************************************************


public class DefineDocLayoutClass
{

// 配置ガイド用定数

	public final int	iDocX				=  55,
						iDocY				=  75,
						iDocWidth			=  101,	// PMD置き場 + 1
						iDocHeight			=  131;	// PMD置き場 + 1

	/**
	 * The origin matches the document guide at 55, 75, while width and height are one smaller (100
	 * against 101, 130 against 131).
	 */
	public final int	iPaperX 			=  55,		// TOP 	にならう
					 	iPaperY				=  75,		// 		にならう
	    			  	iPaperWidth 		=  100,
				  	  	iPaperHeight 		=  130;
	
	public final int	iCircle 			=  7,		// yellow、サイズ
				  		iEtc 				=  0,
						iPoint 				=  1,		// ポイント								/set
						iSize 					=  2;		// %の時、０以外 その数値

}
