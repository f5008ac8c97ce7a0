/**
 * Holds one document list entry's id, name, owner, date, time, status and layouted value, each
 * read and written through a getter and setter pair of the same name with no checking.
 */
class DocListStatus
{
	int iID;
	String sName;
	String sOwner;
	int iDate;
	int iTime;
	String sStatus;
	int iLayouted;

	public void name(String name)
	{
		sName = name;
	}

	public String owner()
	{
		return sOwner;
	}

	public void owner(String owner)
	{
		sOwner = owner;
	}

	public int time()
	{
		return iTime;
	}

	public void time(int time)
	{
		iTime = time;
	}

	public String status()
	{
		return sStatus;
	}

	public void status(String status)
	{
		sStatus = status;
	}

	public int date()
	{
		return iDate;
	}

	public void date(int date)
	{
		iDate = date;
	}

	public DocListStatus()
	{
	}

	public int id()
	{
		return iID;
	}

	public void id(int id)
	{
		iID = id;
	}

	public int layouted()
	{
		return iLayouted;
	}

	public void layouted(int layouted)
	{
		iLayouted = layouted;
	}

	public String name()
	{
		return sName;
	}
}
