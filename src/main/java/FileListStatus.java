/**
 * Plain holder for one file list entry; fields stay null or 0 until set.
 */
class FileListStatus
{
// 	File number 
int iNo ;

//	File name
String sName ;

//	Owner Name
String sOwner ;

//	Date
int iDate ;

//	Time
int iTime ;
	
    public FileListStatus()
    {
		super() ;
	}
	
//
//	set name
//	
	public void name( String sName ){
		// Overloads of one name act as setter with an argument and getter without.
		this.sName = sName ;
	}


//
//	get Owner
//	
	public String owner(){
		return sOwner ;
	}
	
//
//	set Owner
//	
	public void owner( String sOwner ){
		this.sOwner = sOwner ;
	}
	
//
//	get Time
//	
	public int time(){
		return iTime ;
	}
	
//
//	set Time
//	
	public void time( int iTime ){
		this.iTime = iTime ;
	}

//
//	get Date
//	
	public int date(){
		return iDate ;
	}

//
//	set Date
//	
	public void date( int iDate ){
		this.iDate = iDate ;
	}

//
//	get number 
//	
	public int id(){
		return iNo ;
	}

//
//	set number 
//	
	public void	id( int iNo ){
		this.iNo = iNo ;
	}
	
//
//	get name
//	
	public String name(){
		return sName ;
	}
}
