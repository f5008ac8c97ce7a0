/**
 * This class represent the paper size parameters.
 */
public class PaperSize {
	public String sPaperName;
	public float  fWidth;
	public float  fHeight;

	/**
	 * Private, unlike the other fields, so it changes only through a constructor, setPaperID or
	 * setParam; it starts at 0.
	 */
	private int iPaperID = 0;

	public PaperSize(
		String  sInputPaperName,
		float   fInputWidth,
		float   fInputHeight,
		int		iInputPaperID)
	{
		// The name is copied into a new String here and at every other assignment, so a null name
		// throws NullPointerException.
		sPaperName = new String(sInputPaperName);
		fWidth  = fInputWidth;
		fHeight = fInputHeight;

		iPaperID = iInputPaperID;
	}

	public PaperSize(PaperSize pSrc){
		sPaperName = new String(pSrc.sPaperName);
		fWidth  = pSrc.fWidth;
		fHeight = pSrc.fHeight;

		iPaperID = pSrc.iPaperID;
	}

	public void setPaperID(int iInputPaperID){
		iPaperID = iInputPaperID;
	}

	public int getPaperID(){
		return iPaperID;
	}

	/**
	 * Overwrites all four fields from pSrc, like the copy constructor but on an existing object.
	 */
	public void setParam(PaperSize pSrc){
		sPaperName = new String(pSrc.sPaperName);
		fWidth  = pSrc.fWidth;
		fHeight = pSrc.fHeight;

		iPaperID = pSrc.iPaperID;
	}

	public void setHeight(float fHeight){
		this.fHeight = fHeight;
	}

	public void setWidth(float fWidth){
		this.fWidth = fWidth;
	}

	public void setPaperName(String sPaperName){
		this.sPaperName = new String(sPaperName);
	}
}
