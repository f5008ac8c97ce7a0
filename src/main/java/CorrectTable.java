/**
 * Holds one table's parameters: horizontal and vertical dpi, five name strings, bits per plane,
 * two long flag values, a float limit and an int type. It compares these against another table or
 * against loose values. compCorrectTab matches on dpi, ink name, media name and a bit-depth rule,
 * with names compared case-insensitively. compCorrectTabAll needs every field to match. Setters
 * and the copying constructor store strings through new String, so a null String argument throws
 * NullPointerException.
 */
public class CorrectTable {

	private int iDpiH, iDpiV;

	private String sInkName, sMediaName, sIccName, sRgbDlpName, sCmykDlpName;

	private int iBitPerPlane;

	private long flagInfo;

	private long flagTabAttrib;

	private float fInkLimitation;

	private int iColorType;

	public void setRgbDlpName(String str) {

		sRgbDlpName = new String(str);
	}

	/**
	 * Returns the stored field, the same value getRgbDlpName returns.
	 */
	public String setRgbDlpName() {
		return sRgbDlpName;
	}

	public void setMedia(String str) {

		sMediaName = new String(str);
	}

	public boolean compCorrectTab(CorrectTable table) {

		boolean flag;

		// A requested depth of 1 needs this table to be exactly 1; any other request is met by an
		// equal or greater depth. For example, request 2 against this 4 gives true, request 4
		// against this 2 gives false, and request 1 against this 2 gives false.
		if (table.iBitPerPlane == 1) {
			flag = (iBitPerPlane != table.iBitPerPlane) ? false : true;
		} else {
			flag = (iBitPerPlane < table.iBitPerPlane) ? false : true;
		}
		return (iDpiH == table.iDpiH && iDpiV == table.iDpiV
				&& sInkName.equalsIgnoreCase(table.sInkName)
				&& sMediaName.equalsIgnoreCase(table.sMediaName) && flag) ? true
				: false;
	}

	public boolean compCorrectTab(int dx, int dy, String InkName,
			String MediaName, int bits) {

		boolean flag;

		// Same bit-depth rule as the table overload, with the request taken from bits.
		if (bits == 1) {
			flag = (iBitPerPlane != bits) ? false : true;
		} else {
			flag = (iBitPerPlane < bits) ? false : true;
		}

		return (iDpiH == dx && iDpiV == dy && sInkName
				.equalsIgnoreCase(InkName)
				&& sMediaName.equalsIgnoreCase(MediaName) && flag) ? true
				: false;

	}

	public void setFlagTabAttrib(long li) {
		flagTabAttrib = li;
	}

	public long getFlagTabAttrib() {

		return flagTabAttrib;
	}

	public boolean compCorrectTabAll(CorrectTable table) {

		// The float limit is compared with ==, so values that differ only by rounding do not
		// match.
		return (iDpiH == table.iDpiH
				&& iDpiV == table.iDpiV
				&& sInkName.equalsIgnoreCase(table.sInkName)
				&& sMediaName.equalsIgnoreCase(table.sMediaName)
				&& sIccName.equalsIgnoreCase(table.sIccName)
				&& sCmykDlpName.equalsIgnoreCase(table.sCmykDlpName)
				&& sRgbDlpName.equalsIgnoreCase(table.sRgbDlpName)
				&& iBitPerPlane == table.iBitPerPlane
				&& flagInfo == table.flagInfo
				&& flagTabAttrib == table.flagTabAttrib
				&& fInkLimitation == table.fInkLimitation && iColorType == table.iColorType) ? true
				: false;
	}

	public boolean compCorrectTabAll(int dx, int dy, String InkName,
			String MediaName, String IccName, String RgbDlpName,
			String CmykDlpName, int bits, long flag, long flagTab, float limit,
			int type) {

		return (iDpiH == dx && iDpiV == dy && sInkName.equalsIgnoreCase(InkName)
				&& sMediaName.equalsIgnoreCase(MediaName)
				&& sIccName.equalsIgnoreCase(IccName)
				&& sCmykDlpName.equalsIgnoreCase(CmykDlpName)
				&& sRgbDlpName.equalsIgnoreCase(RgbDlpName)
				&& iBitPerPlane == bits && flagInfo == flag
				&& flagTabAttrib == flagTab && fInkLimitation == limit && iColorType == type) ? true
				: false;

	}

	public int getColorType() {

		return iColorType;
	}

	public void setColorType(int color) {

		iColorType = color;
	}

	public void setBitPerPlane(int value) {

		iBitPerPlane = value;
	}

	public int getBitPerPlane() {

		return iBitPerPlane;
	}

	/**
	 * Copies every field from the given table and duplicates its strings, so it works as a full
	 * copy into this instance.
	 */
	public void setParam(CorrectTable table) {

		iDpiH = table.iDpiH;
		iDpiV = table.iDpiV;
		sInkName = new String(table.sInkName);
		sMediaName = new String(table.sMediaName);
		sIccName = new String(table.sIccName);
		sRgbDlpName = new String(table.sRgbDlpName);
		sCmykDlpName = new String(table.sCmykDlpName);
		iBitPerPlane = table.getBitPerPlane();
		flagInfo = table.getFlagInfo();
		flagTabAttrib = table.getFlagTabAttrib();
		fInkLimitation = table.getInkLimitation();
		iColorType = table.iColorType;

	}

	public void setDpiH(int value) {

		iDpiH = value;
	}

	public int getDpiH() {

		return iDpiH;
	}

	public void setDpiV(int value) {

		iDpiV = value;
	}

	public void setFlagInfo(long value) {

		flagInfo = value;
	}

	public void setInkName(String str) {

		sInkName = new String(str);
	}

	public String getInkName() {
		return sInkName;
	}

	public int getDpiV() {

		return iDpiV;
	}

	public long getFlagInfo() {

		return flagInfo;
	}

	/**
	 * Returns the ink name field, the same value getInkName returns.
	 */
	public String setInkName() {
		return sInkName;
	}

	public DpiClass getDpiDim() {
		// Builds a new DpiClass on each call, so changing the result does not affect this table.
		return new DpiClass(iDpiH, iDpiV);
	}

	public String getPrinterProfile() {
		return sIccName;
	}

	public void setPrinterProfile(String str) {
		sIccName = new String(str);
	}

	public void setInkLimitation(float f) {
		fInkLimitation = f;
	}

	public float getInkLimitation() {
		return fInkLimitation;
	}
	
	public CorrectTable() {

		// Defaults are 100 x 100 dpi, empty names, 1 bit per plane, zero flags, a 200.0 limit and
		// type 0. Every string starts non-null, so the comparison methods can call
		// equalsIgnoreCase on them.
		iDpiH = 100;
		iDpiV = 100;
		sInkName = "";
		sMediaName = "";
		sIccName = "";
		sRgbDlpName = "";
		sCmykDlpName = "";

		iBitPerPlane = 1;
		flagInfo = 0;
		flagTabAttrib = 0;
		fInkLimitation = 200.0f;
		iColorType = 0;

	}
	
	public CorrectTable(int dx, int dy, String InkName, String MediaName,
			String IccName, String RgbDlpName, String CmykDlpName, int bits,
			long flag, long flagTab, float limit, int type) {

		iDpiH = dx;
		iDpiV = dy;
		sInkName = new String(InkName);
		sMediaName = new String(MediaName);
		sIccName = new String(IccName);
		sRgbDlpName = new String(RgbDlpName);
		sCmykDlpName = new String(CmykDlpName);
		iBitPerPlane = bits;
		flagInfo = flag;
		flagTabAttrib = flagTab;
		fInkLimitation = limit;
		iColorType = type;

	}

	public void setMediaName(String str) {

		sMediaName = new String(str);
	}

	public void setCmykDlpName(String str) {

		sCmykDlpName = new String(str);
	}

	public String getCmykDlpName() {

		return sCmykDlpName;
	}

	public String getMediaName() {

		return sMediaName;
	}

	/**
	 * Returns the stored field, the same value getMediaName returns.
	 */
	public String setMediaName() {
		return sMediaName;
	}

	/**
	 * Returns the stored field, the same value getCmykDlpName returns.
	 */
	public String setCmykDlpName() {
		return sCmykDlpName;
	}

	public void setDpi(DpiClass dpi) {

		iDpiH = dpi.iDpiH;
		iDpiV = dpi.iDpiV;
	}

	public String getRgbDlpName() {
		return sRgbDlpName;
	}

}
