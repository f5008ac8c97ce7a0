/**
 * Holds one screen setting as plain mutable values: a color number, a frequency, an angle and a
 * spot-function number, plus a list number. Every constructor leaves iListNo at its default of 0.
 * The copy constructor also copies only the other four values, so callers must set the list number
 * with setListNo.
 */
public class ScreenParamClass {
	private int iListNo;
	private int iColor;
	private float fFrequency;
	private float fAngle;
	private int iSpotFunction;

	public int getSpotFunction() {
		return iSpotFunction;
	}

	public void setSpotFunction( int iSpotFunction ) {
		this.iSpotFunction = iSpotFunction;
	}

	public ScreenParamClass() {
		iColor = 0;
		fFrequency = 0;
		fAngle = 0;
		iSpotFunction = 0;
	}

	/**
	 * Frequency and angle start at 0 here; only color and spot function are supplied.
	 */
	public ScreenParamClass( int iColor, int iSpotFunction ) {
		this.iColor = iColor;
		this.fFrequency = 0;
		this.fAngle = 0;
		this.iSpotFunction = iSpotFunction;
	}

	public ScreenParamClass( int iColor, float fFrequency, float fAngle,
			int iSpotFunction ) {
		this.iColor = iColor;
		this.fFrequency = fFrequency;
		this.fAngle = fAngle;
		this.iSpotFunction = iSpotFunction;
	}

	public ScreenParamClass( ScreenParamClass spcData ) {
		this.iColor = spcData.iColor;
		this.fFrequency = spcData.fFrequency;
		this.fAngle = spcData.fAngle;
		this.iSpotFunction = spcData.iSpotFunction;
	}

	public int getColor() {
		return iColor;
	}

	public void setColor( int iColor ) {
		this.iColor = iColor;
	}

	public float getFrequency() {
		return fFrequency;
	}

	public void setFrequency( float fFrequency ) {
		this.fFrequency = fFrequency;
	}

	public float getAngle() {
		return fAngle;
	}

	public void setAngle( float fAngle ) {
		this.fAngle = fAngle;
	}
	public int getListNo(){
		return iListNo;
	}
	public void setListNo(int iListNo){
		this.iListNo = iListNo;
	}
}
