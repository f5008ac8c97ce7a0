//２つの文字列と解像度を保持するクラス
public class StringStringReso {
	public String sName1 = new String();	//文字列1
	public String sName2 = new String();	//文字列2
	public int iValue1;						//横
	public int iValue2;						//縦

	//コンストラクタ
	public StringStringReso() {
		// Only the two numbers are reset here; both names stay the empty strings set by the field
		// initializers.
		iValue1 = 0;
		iValue2 = 0;
	}
	//コンストラクタ
	public StringStringReso(String sName1_t, String sName2_t, int iValue1_t, int iValue2_t) {
		sName1 = sName1_t;
		sName2 = sName2_t;
		iValue1 = iValue1_t;
		iValue2 = iValue2_t;
	}
}
