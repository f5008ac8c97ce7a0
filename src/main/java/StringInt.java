/**
 * Pairs a name with an integer and a display flag in public fields that callers may also read
 * directly. setString stores a new String built from its argument, so a null argument throws. The
 * constructors and setParam keep the given reference as is.
 */
public class StringInt {
	public String sName = new String();	//文字列	
	public int iValue;				//数
	public boolean bstat;			//表示の有無

	//コンストラクタ
	public StringInt() {
		iValue = 0;
		sName = "";
		bstat = false;
	}
	//コンストラクタ
	public StringInt(String sName_t, int iValue_t) {
		sName = sName_t;
		iValue = iValue_t;
		bstat = false;
	}
	//コンストラクタ
	public StringInt(String sName_t, int iValue_t, boolean bstat_t) {
		sName = sName_t;
		iValue = iValue_t;
		bstat = bstat_t;
	}
	//int型のセット
	public void setInt(int iValue_t) {
		iValue = iValue_t;
	}
	//String型のセット
	public void setString(String sValue_t) {
		sName = new String(sValue_t);
	}
	//int型のゲット
	public int getInt() {
		return iValue;
	}
	//String型のゲット
	public String getString() {
		return sName;
	}

	//各データのコピー
	public void setParam(StringInt param) {
		sName = param.getString();
		iValue = param.getInt();
		bstat = param.bstat;
	}
}
