/*
 * Holds the shared fonts and colors for the user interface and lets callers replace some colors
 * with six-digit hexadecimal strings. Each setter reads two digits per red, green and blue
 * component through convHex2Dec. It then builds the new color and derives related shades from it.
 * A string of any other length leaves the fields unchanged, while getColorStringConv returns black
 * for it.
 */
import java.awt.Color;
import java.awt.Font;

public class DefineFontAndColorClass {

	public final int      iFontSize     = 12;
	public final int      iListFontSize = 11;
	public final String   sFontName     = new String("Monospaced"); 
	public final String   sListFontName = new String("Monospaced"); 
	public final int      iFontStyle    = Font.PLAIN;

	final Color BlackLine     = Color.black;
	final Color WhiteLine     = Color.white;

	/**
	 * Not final, so setButtonBackGround can replace it.
	 */
	Color BuBack       = Color.lightGray ;
	final Color BuFore       = Color.black     ;

	final Color ChBack       = Color.white;
	final Color ChFore       = Color.black;

	
	/**
	 * These colors are not final because setForeGround and setBackGround overwrite them with
	 * values derived from input.
	 */
	Color ForeGround    = Color.black ;
	Color BackGround    = new Color(239,239,206);
	Color TopTabBackGround    = new Color(225,225,192);
	Color RealBackGround = new Color(200,200,167);
	Color LightLine     = new Color(255,255,255);
	Color SemiLightLine = new Color(249,249,216);
	Color DarkLine      = new Color(198,165,66) ;
	Color DarkDarkLine  = new Color(183,150,40) ;

	//--- カラーコード変換ダイアグラムの表示色
	final Color ColorConversionFlowInput     = new Color(233,131,186);
	final Color ColorConversionFlowOutput    = new Color(139,146,229);
	final Color ColorConversionFlowProof     = new Color(133,191,133);
	final Color ColorConversionFlowDevLink   = new Color(255,140,100);
	final Color ColorConversionFlowBg        = new Color(160,160,160) ;
	final Color ColorConversionFlowMekure    = new Color(128,128,128);
	
	//---- 前景色を設定
	public void setForeGround(String strH) {
		int iR  =0;
		int iG  =0;
		int iB  =0;
		// Only exactly six characters are parsed, with no leading '#' allowed; other lengths are
		// ignored silently.
		if  (strH.length() == 6) {
			// The first digit is the high nibble: for "1A2B3C", red is 1*16+10=26, green is
			// 2*16+11=43 and blue is 3*16+12=60.
			iR = convHex2Dec(strH.charAt(0))*16+convHex2Dec(strH.charAt(1)) ;
			iG = convHex2Dec(strH.charAt(2))*16+convHex2Dec(strH.charAt(3)) ;
			iB = convHex2Dec(strH.charAt(4))*16+convHex2Dec(strH.charAt(5)) ;
			ForeGround = new Color(iR,iG,iB) ;
			// The two dark line colors are derived by applying darker() once and twice, so they
			// always follow the new foreground.
			DarkLine   = ForeGround.darker() ;
			DarkDarkLine  = DarkLine.darker()  ;
		}
	}

	//----  HEX(16進コード)から整数変換
	private int convHex2Dec(char c) {
		int  iH;
		iH = 0 ;
		// Upper- and lower-case letters map to the same values, so "ff" and "FF" both give 255.
		switch(c) {
		case 'a' : iH = 10;
		           break;
		case 'b' : iH = 11;
		           break;
		case 'c' : iH = 12;
		           break;
		case 'd' : iH = 13;
		           break;
		case 'e' : iH = 14;
		           break;
		case 'f' : iH = 15;
		           break;
		case 'A' : iH = 10;
		           break;
		case 'B' : iH = 11;
		           break;
		case 'C' : iH = 12;
		           break;
		case 'D' : iH = 13;
		           break;
		case 'E' : iH = 14;
		           break;
		case 'F' : iH = 15;
		           break;
		default  : if          (c>='0'&&c<='9') {
					  	iH = c-'0';
					 } else {
						// A non-hex character yields -1, which can push a component below 0;
						// java.awt.Color then throws IllegalArgumentException.
						iH=-1;
					 }
		}
		return iH;
	}

	//---- 背景色を設定
	public void setBackGround(String strH) {
		int iR  =0;
		int iG  =0;
		int iB  =0;
		if  (strH.length() == 6) {
			iR = convHex2Dec(strH.charAt(0))*16+convHex2Dec(strH.charAt(1)) ;
			iG = convHex2Dec(strH.charAt(2))*16+convHex2Dec(strH.charAt(3)) ;
			iB = convHex2Dec(strH.charAt(4))*16+convHex2Dec(strH.charAt(5)) ;
			BackGround = new Color(iR,iG,iB) ;
			// The tab background becomes the same color as the background, and the real background
			// and light lines are shades derived from it.
			TopTabBackGround = BackGround;
			RealBackGround = TopTabBackGround.darker();
			SemiLightLine  = BackGround.brighter() ;
			LightLine      = SemiLightLine.brighter() ;
		}
	}


	
	//---- HEX入力値から色をStringをColor型へ変換
	public Color getColorStringConv(String strVal) {
		int iR  =0, iG  =0, iB  =0;
		Color resColor;
		if (strVal.length() == 6) {
			iR = convHex2Dec(strVal.charAt(0))*16+convHex2Dec(strVal.charAt(1));
			iG = convHex2Dec(strVal.charAt(2))*16+convHex2Dec(strVal.charAt(3));
			iB = convHex2Dec(strVal.charAt(4))*16+convHex2Dec(strVal.charAt(5));
			resColor = new Color(iR,iG,iB);
		}
		else {
			// Wrong-length input falls back to black instead of throwing.
			resColor = new Color(0,0,0);
		}
		return resColor;
	}
	//---- ボタン色を設定
	public void setButtonBackGround(String strH) {
		int iR  =0;
		int iG  =0;
		int iB  =0;
		if  (strH.length() == 6) {
			iR = convHex2Dec(strH.charAt(0))*16+convHex2Dec(strH.charAt(1)) ;
			iG = convHex2Dec(strH.charAt(2))*16+convHex2Dec(strH.charAt(3)) ;
			iB = convHex2Dec(strH.charAt(4))*16+convHex2Dec(strH.charAt(5)) ;
			BuBack = new Color(iR,iG,iB) ;
		}
	}


}
