/**
 * Plain record of one print file: number, name, owner, date and time as ints, printer, horizontal
 * and vertical dpi, ink, media and a data type code. Each value has an overloaded accessor pair.
 * The no-argument form reads the value and the one-argument form writes it, with no checks.
 */
class ReprintFileStatus

{
	
	
	int iNo;
	String sName;
	String sOwner;
	int iDate;
	int iTime;
	String sPrinter;

	int iDpi;
	int iVDpi;
	String sInk;
	String sMedia;
	int iDataType;
	
	public void name(String param){
	    sName = param;
	}
	public String owner(){
	    return(sOwner);
	}
	public void owner(String param){
	    sOwner = param;
	}
	public int time(){
	    return(iTime);
	}
	public void time(int param){
	    iTime = param;
	}
	public int date(){
	    return(iDate);
	}
	public void date(int param){
	    iDate = param;
	}
	public int no(){
	    return(iNo);
	}
	public void no(int param){
	    iNo = param;
	}
	
	/**
	 * Only number, name, owner, date, time, printer and both dpi values are set here. Ink and
	 * media stay null, and the data type stays 0, until their setters run.
	 */
	public  ReprintFileStatus()
	{
		iNo       = 0;
		sName     = "";
		sOwner    = "";
		iDate     = 0;
		iTime     = 0;
		sPrinter  = "";
		
		iDpi      = 0;
		iVDpi     = 0;
	}
	
	
	public int dpi(){
	    return(iDpi);
	}
	public void dpi(int param){
            iDpi = param;
	}
	public int vdpi(){
	    return(iVDpi);
	}
	public void vdpi(int param){
		iVDpi = param;
	}
 	public int datatype(){ return(iDataType); }
	public String media(){ return(sMedia); }
	public String printer(){ return(sPrinter); }
	public void printer(String param) { sPrinter = param; }
	public void media(String param){
	    sMedia = param;
	}
	public void datatype(int param){ iDataType = param; }
	public String ink() {
	    return(sInk); 
	}
	public void ink(String param) {
	    sInk = param; 
	}
	public String name() {
	    return(sName); 
	}
	
}
