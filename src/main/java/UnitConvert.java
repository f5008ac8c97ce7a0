/**
 *
 * 単位の変換を行うクラスです。
 *
 */
public class UnitConvert {
	DefineClass Def;

// -----------------------------------
	/**
	 *ｍｍに変換
	 *
	 *@param inNum 変換元の値
	 *@param iType  変換元の単位タイプ
	 */
	public float convToMM(float inNum, int iType) {
		float fRatio = 1f;
		// An index at or past the end of the list uses ratio 1, so the value comes back unchanged.
		if(iType < Def.UnitVector.size())
			fRatio = ((UnitTypeClass)Def.UnitVector.elementAt(iType)).fRatio;

		// For example, ratio 10 and an input of 3 give 30 mm.
		return(inNum * fRatio);		// Convert単位を掛ける
	}

// -----------------------------------
	/**
	 *コンストラクタ
	 *@param inDef Defineクラス
	 */
	public UnitConvert(DefineClass inDef) {
		Def = inDef;
	}

// -----------------------------------
	/**
	 *変換
	 *
	 *@param inNum 変換元の値
	 *@param iType  変換元の単位タイプ
	 *@return <変換後数値>
	 */
	public float convToUnit(float inNum, int iType) {
		float fRatio = 1f;
		if(iType < Def.UnitVector.size())
			fRatio = ((UnitTypeClass)Def.UnitVector.elementAt(iType)).fRatio;

		// This is the inverse of convToMM, dividing by the same ratio.
		return(inNum / fRatio);		// Convert単位で割る
	}
}
