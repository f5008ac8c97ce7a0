/**
 * Holds copies of a name and value string plus a number iNo, which is 0 unless given.
 */
class CgiTransStrings{
	public String sName;
	public String sValue;
	public int iNo;

	public CgiTransStrings(String sin,String svte)
	{
		sName=new String(sin);
		sValue=new String(svte);
	}

	public CgiTransStrings(String sin,String svte,int iNode)
	{
		sName=new String(sin);
		sValue=new String(svte);
		iNo=iNode;
	}
}
