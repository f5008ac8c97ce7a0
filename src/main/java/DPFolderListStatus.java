/**
 * Holds one entry of six fields: a number, a name, a short name, an owner, a date and a time. Each
 * field has an overloaded accessor pair named after it, where the no-argument form returns the
 * field and the one-argument form sets it.
 */
class DPFolderListStatus {

	int iNo;

	String sName;

	String sShortName;

	String sOwner;

	int iDate;

	int iTime;

	public void name(String str){
		sName = str;
	}
	
	public String shortname(){
		return sShortName;
	}
	
	public void shortname(String str){
		sShortName = str;
	}
	
	public String owner(){
		return sOwner;
	}
	
	public void owner(String str){
		sOwner = str;
	}
	
	public int time(){
		return iTime;
	}
	
	public void time(int num){
		iTime = num;
	}
	
	public int date(){
		return iDate;
	}
	
	public void date(int num){
		iDate = num;
	}
	
	public int no(){
		return iNo;
	}
	
	public void no(int num){
		iNo = num;
	}
	
	public String name(){
		return sName;
	}
}
