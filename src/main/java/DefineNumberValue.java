/**
 * Result codes for number input checks; every error code is negative, so it never equals the
 * normal value 0.
 */
public class DefineNumberValue {

	public final int iNormalNum     =  0;   // 正常値
	public final int iNegative      =  -200;// サポートしていない負数　（エラー値。0とした方が処理しやすいなら0に変える）
	public final int iWrongStr      =  -201;// 数以外の文字入力（エラー値。0とした方が処理しやすいなら0に変える）
	public final int iDecimal       =  -202;// ドット入力で小数点以下 （エラー値。0とした方が処理しやすいなら0に変える）
	public final int iInZero        =  -203;// 0入力 （エラー値。1とした方が処理しやすいなら1に変える）


}
