/**
 * Mutable width and height with a rotation flag. getArg picks the ratio direction from the flag,
 * and rotatePaper swaps the dimensions.
 */
public class floatSize {

	public float fWidth;
	public float fHeight;

	private boolean bRotate;


	public floatSize() {
		fWidth = 0;
		fHeight = 0;

		bRotate = false;
	}

	public floatSize(float fWidth, float fHeight) {
		this.fWidth = fWidth;
		this.fHeight = fHeight;

		bRotate = false;
	}

	// コピーコンストラクタ
	public floatSize(floatSize FloatSizeData) {
		this.fWidth = FloatSizeData.fWidth;
		this.fHeight = FloatSizeData.fHeight;

		this.bRotate = FloatSizeData.bRotate;
	}

	public void setRotateFlag(boolean bFlag) {
		this.bRotate = bFlag;
	}

	public boolean getRotateFlag() {
		return this.bRotate;
	}

	/**
	 * 回転フラグに応じた縦横比を返します
	 */
	public float getArg() {
		// Unrotated gives height/width, e.g. 210x297 → about 1.414; a zero denominator gives
		// infinity or NaN.
		if (bRotate == true) {
			return fWidth / fHeight;
		} else {
			return fHeight / fWidth;
		}
	}

	public void rotatePaper() {
		// Swaps the dimensions without changing bRotate.
		float fTemp = fWidth;
		fWidth = fHeight;
		fHeight = fTemp;
	}

}
