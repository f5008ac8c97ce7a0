/*
 * Stores one document's print and layout settings as plain mutable fields. Each setting has an
 * overloaded pair of methods: the no-argument form returns the field and the one-argument form
 * replaces it. The exceptions are DIX and DIY, whose one-argument forms append a value instead of
 * replacing one. clear() puts every field back to the value a new instance holds, so one object
 * can be reused for the next document. No method checks or relates values to each other, so
 * callers must keep related fields consistent themselves.
 */
import java.util.Vector;

class LOPDocumentStatus{
	
	int	iNo=0;
	int	iId=0;
	String	sDocName="";
	String	sImageURL="";
	float	fOrgWidth=0;
	float	fOrgHeight=0;
	int	iRotate=0;
	int	iMirror=0;
	float	fZoom=0;
	float	fPosLTX=0;
	float	fPosLTY=0;
	float	fPosRBX=0;
	float	fPosRBY=0;
	int	iTrim=0;
	float	fTPosX=0;
	float	fTPosY=0;
	float	fTWidth=0;
	float	fTHeight=0;
	int	iTFix=0;
	int	iTile=0;
	/**
	 * Filled one Float at a time by DIX(float). iDiNumX is set on its own and does not follow the
	 * vector's size, so callers must keep the two in step.
	 */
	Vector	vDIX=new Vector();
	/**
	 * Filled by DIY(float) in the same way as vDIX. Its count is kept separately in iDiNumY.
	 */
	Vector	vDIY=new Vector();
	int 	iDiNumX=0;
	int 	iDiNumY=0;
	float	fITabW=0;
	float	fITabH=0;
	int 	iISelX=0;
	int 	iISelY=0;
	int	iRender = 0;
	float	fDcucr=0;
	float	fDcbg=0;
	/**
	 * Left null here, but both the constructor and clear() set it to an empty string. A caller
	 * therefore sees null only if it reads the field directly during construction.
	 */
	String sGosa;
	int iTranscmyk=0;
	/**
	 * These fields have no initializer and get their starting values from the constructor and
	 * clear().
	 */
	int iStype;
	int iSNum;
	int iOpiPrint;
	int iSmooth;
	int iReprint;
	int iMark;
	int iLine;
	String sReprint;
	int iOverPrint;
	String sPProfile="";
	String sMProfile="";
	int shmethod=0;
	int shlevel=0;
	int iInk=0;
	
	boolean bDoColor = true;
	
	public void name(String s){
		sDocName =s;
	}
	
	public int shmethod(){
		return shmethod;
	}
	
	public float itabh(){
		return fITabH;
	}
	
	public void itabh(float f){
		fITabH=f;
	}
	
	public void shmethod(int i){
		shmethod=i;
	}
	public String PProfile(){
		return sPProfile;
	}
	public void PProfile(String s){
		sPProfile=s;
	}
	public int line() {
		return iLine;
	}
	public void line(int i) {
		iLine = i;
	}
	public int snum() {
		return iSNum;
	}
	public float docwidth() {
		return fOrgWidth;
	}
	public void docwidth(float f) {
		fOrgWidth=f;
	} 
	public void snum(int i) {
		iSNum=i;
	}
	
	public float itabw() {
		return fITabW;
	}
	public void itabw(float f) {
		fITabW=f;
	}
	
	public int mark() {
		return iMark;
	}
	public void mark(int i) {
		iMark=i;
	}
	public float zoom() {
		return fZoom;
	}
	public void zoom(float f) {
		fZoom=f;
	}
	public int ISelY() {
		return iISelY;
	}
	public void ISelY(int i) {
		iISelY=i;
	}
	public int mirror() {
		return iMirror;
	}
	public void mirror(int i) {
		iMirror=i;
	}
	public String sreprint() {
		return sReprint;
	}
	public void sreprint(String s) {
		sReprint=s;
	}
	public float dcbg() {
		return fDcbg;
	}
	public float docheight() {
		return fOrgHeight;
	}
	public void docheight(float f) {
		fOrgHeight=f;
	}
	public void dcbg(float f) {
		fDcbg=f;
	}
	public int ISelX() {
		return iISelX;
	}
	public void ISelX(int i) {
		iISelX=i;
	}
	public String url() {
		return sImageURL;
	}
	public void url(String s) {
		sImageURL=s;
	}
	public int rotate() {
		return iRotate;
	}
	public void rotate(int i) {
		iRotate=i;
	}
	public float posltx() {
		return fPosLTX;
	}
	public void posltx(float f) {
		fPosLTX=f;
	}
	public int trim() {
		return iTrim;
	}
	public void trim(int i) {
		iTrim=i;
	}
	public int stype() {
		return iStype;
	}
	public void stype(int i) {
		iStype=i;
	}
	public int transcmyk() {
		return iTranscmyk;
	}
	public void transcmyk(int i) {
		iTranscmyk=i;
	}
	public float poslty() {
		return fPosLTY;
	}
	public void poslty(float f) {
		fPosLTY=f;
	}
	public float twidth() {
		return fTWidth;
	}
	public void twidth(float f) {
		fTWidth=f;
	}
	public int render() {
		return iRender;
	}
	public void render(int i) {
		iRender=i;
	}
	public float theight() {
		return fTHeight;
	}
	public void theight(float f) {
		fTHeight=f;
	}
	public int reprint() {
		return iReprint;
	}
	public void reprint(int i) {
		iReprint=i;
	}
	
	public int ioverprint() {
		return iOverPrint;
	}
	public void ioverprint(int i) {
		iOverPrint=i;
	}
	public int no() {
		return iNo;
	}
	public void no(int i) {
		iNo=i;
	}
	public int id() {
		return iId;
	}
	
	public void id(int i) {
		iId=i;
	}
	public int inklimit() {
		return iInk;
	}
	
	public void inklimit(int i) {
		iInk=i;
	}
	
		
	public float tposx() {
		return fTPosX;
	}
	public void tposx(float f) {
		fTPosX=f;
	}
		/**
		 * Returns the internal vector itself, so a caller's edits change this object. A later
		 * clear() also empties the vector the caller is holding.
		 */
		public Vector DIY() {
		return vDIY;
	}
	
	public void DIY(float f) {
		// Each value is boxed as a Float. The Vector is raw, so readers must cast each element
		// back from Object.
		vDIY.addElement(new Float(f));
	}
	
	public int tile() {
		return iTile;
	}

	public float tposy() {
		return fTPosY;
	}
	public void tposy(float f) {
		fTPosY=f;
	}
	
	public float posrbx() {
		return fPosRBX;
	}
	public void posrbx(float f) {
		fPosRBX=f;
	}

	public void tile(int i) {
		iTile=i;
	}
	
	public String gosa() {
		return sGosa;
	}	
	public void gosa(String s) {
		// Stores a new String built from s rather than s itself. A null argument throws
		// NullPointerException, and sGosa keeps its old value.
		sGosa=new String(s);
	}
	
	
	
	public String MProfile(){
	return sMProfile;
	}
	public void MProfile(String s){
	sMProfile=s;
	}
	
	public float posrby() {
		return fPosRBY;
	}
	public void posrby(float f) {
		fPosRBY=f;
	}
		public Vector DIX() {
		return vDIX;
	}
	
	public void DIX(float f) {
		vDIX.addElement(new Float(f));
	}
	
	
	
	/**
	 * Sets the same defaults that clear() applies to these fields, so a new object and a cleared
	 * one hold the same values.
	 */
	public LOPDocumentStatus(){
		bDoColor = true;
		this.iRender = 0;
		this.sGosa = "";
		iStype=0;
		iSNum=0;
		iOpiPrint=0;
		iSmooth=0;
		iReprint=0;
		iMark=0;
		iLine=0;
		// Unlike the other string fields, which start as empty strings, sReprint starts as null,
		// so callers of sreprint() must handle null.
		sReprint=null;	
		iOverPrint = 0;
	}
	
	public int DINumY() {
		return iDiNumY;
	}
	public void DINumY(int i) {
		iDiNumY=i;
	}

	public int opiprint() {
		return iOpiPrint;
	}
	public void opiprint(int i) {
		iOpiPrint=i;
	}
	public boolean doColor(){ return bDoColor; }
	public void doColor(boolean b){ bDoColor = b; }
	
	public int shlevel(){
		return shlevel;
	}
	
	public int smooth(){
		return iSmooth;
	}
	
	public void smooth(int i){
		iSmooth = i;
	}
	
	public void shlevel(int i){
		shlevel=i;
	}
	public int DINumX() {
		return iDiNumX;
	}
	public void DINumX(int i) {
		iDiNumX=i;
	}
	/**
	 * Empties the two vectors in place instead of replacing them. References obtained earlier from
	 * DIX() or DIY() therefore stay attached to this object and are now empty.
	 */
	public void clear(){
		iNo=0;
		iId=0; 
		sDocName="";
		sImageURL="";
		fOrgWidth=0;
		fOrgHeight=0;
		iRotate=0;
		iMirror=0;
		fZoom=0;
		fPosLTX=0;
		fPosLTY=0;
		fPosRBX=0;
		fPosRBY=0;
		iTrim=0;
		fTPosX=0;
		fTPosY=0;
		fTWidth=0;
		fTHeight=0;
		iTFix=0;
		iTile=0;
		vDIX.removeAllElements();
		vDIY.removeAllElements();
		iDiNumX=0;
		iDiNumY=0;
		fITabW=0;
		fITabH=0;
		iISelX=0;
		iISelY=0;
		fDcucr=0;
		fDcbg=0;
		iTranscmyk=0;
		sPProfile="";
		sMProfile="";
		shmethod=0;
		shlevel=0;
		iInk=0;
		
		// bDoColor goes back to true, not false, matching its initializer.
		bDoColor=true;
		iRender=0;
		sGosa="";
		iStype=0;
		iSNum=0;
		iOpiPrint=0;
		iOverPrint=0;
		iSmooth = 0;
		iReprint=0;
		sReprint=null;
		iMark = 0;
		iLine=0;
	}
	
	public float dcucr() {
		return fDcucr;
	}
	public void dcucr(float f) {
		fDcucr=f;
	}
	public String name(){
		return sDocName;
	}
	
}
