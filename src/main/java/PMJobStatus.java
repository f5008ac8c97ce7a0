/**
 * Plain record for one print job: each of its twelve fields has a same-named overloaded pair, a
 * no-argument method that returns it and a one-argument method that overwrites it with no checking
 * or conversion. Numeric fields start at 0 and strings at the empty string, so an unset field
 * reads as 0 or "".
 */
class PMJobStatus
{
	int iID         = 0;
	String sName    = "";
	String sOwner   = "";
	String sPrinter = "";
	/**
	 * Date and time are plain ints; no format or range is enforced here.
	 */
	int iDate       = 0;
	int iTime       = 0;
	String sStatus  = "";
	int iEndTime    = 0;
	int iFileNo     = 0;
	int iPermission = 0;
	int iIndicator	= 0;
	float fLength    = 0;

	public void name(String name){
		sName = name;
	}

	public String owner(){
		return sOwner;
	}

	public void owner(String owner){
		sOwner = owner;
	}

	public int time(){
		return iTime;
	}
	public void time(int time){
		iTime = time;
	}

	public String status(){
		return sStatus;
	}
	public void status(String status){
		sStatus = status;
	}

	public int permission(){
		return iPermission;
	}
	public void permission(int permission){
		iPermission = permission;
	}
	
	public int date(){
		return iDate;
	}
	public void date(int date){
		iDate = date;
	}

	public int id(){
		return iID;
	}
	public void id(int id){
		iID = id;
	}

	public int endtime(){
		return iEndTime;
	}
	public void endtime(int endtime){
		iEndTime = endtime;
	}
	
	public int fileno(){
		return iFileNo;
	}
	public void fileno(int fileno){
		iFileNo = fileno;
	}
	public int indicator(){
		return iIndicator;
	}
	public void indicator(int indicator){
		iIndicator = indicator;
	}

	public String printer(){
		return sPrinter;
	}
	public void printer(String printer){
		sPrinter = printer;
	}
	public float length(){
		return fLength;
	}
	public void length(float length){
		fLength = length;
	}

	public String name(){
		return sName;
	}
}
