/**
 *
 * 単位の種類定義クラスです。
 *
 */
public class UnitTypeClass {
	/**
	 * Short unit label, which show appends after each converted size value.
	 */
	public String	sName = new String();			// ""mm"等
	public String	sTitle = new String();			// "ミリメートル" 等
	public float		fRatio;				// 変換比率（対mm）
// -----------------------------------
	public UnitTypeClass() {
	}
// -----------------------------------
	public UnitTypeClass(String sTitleName, String sTagName, float fRate) {
		// sTitleName is stored in sName, and sTagName in sTitle.
		sName = sTitleName;
		sTitle = sTagName;
		fRatio = fRate;
	}
}
