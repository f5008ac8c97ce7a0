//
// カラーマッチングタブのパラメータ
//
//

public class ProfilePanelClass {
	private String	sProfileDescription;	// Color profile Description
	private String	sProfileFileName;		//    color profile absolute filename
	private boolean	bEmbeddedProfile;		// profile Embedded Flag
	/**
	 * Stored as given; no range check is made on the intent value.
	 */
	private int		iRenderingIntent;		// Render intent

	public String getFileName(){
		return(sProfileFileName);
	}

	public void setDescription(String sParam){
		sProfileDescription = sParam;
	}

	public String getDescription(){
		return(sProfileDescription);
	}

	
	/**
	 * Defaults give empty strings rather than null, no embedding and rendering intent 0, until a
	 * setter replaces them.
	 */
	public ProfilePanelClass(){
		sProfileDescription = "";
		sProfileFileName	= "";
		bEmbeddedProfile	= false;
		iRenderingIntent	= 0;
	}

	/**
	 * Arguments are description, file name, embedded flag and rendering intent, the same order
	 * that setParam(String, String, boolean, int) takes.
	 */
	public ProfilePanelClass(String sC, String sF, boolean bE, int iI){
		sProfileDescription = sC;
		sProfileFileName	= sF;
		bEmbeddedProfile	= bE;
		iRenderingIntent    = iI;
	}

	public void setEmbedded(boolean bParam){
		bEmbeddedProfile = bParam;
	}

	public boolean getEmbedded(){
		return(bEmbeddedProfile);
	}

	/**
	 * Overwrites all four values with those of lpc, read through its getters. lpc must not be
	 * null.
	 */
	public void setParam(ProfilePanelClass lpc)
	{
		sProfileDescription = lpc.getDescription();
		sProfileFileName    = lpc.getFileName();
		bEmbeddedProfile	= lpc.getEmbedded();
		iRenderingIntent	= lpc.getRendering();
	}

	public void setRendering(int iParam){
		iRenderingIntent    = iParam;
	}

	public int getRendering(){
		return(iRenderingIntent);
	}
	
	
	public void setParam(String sC, String sF, boolean bE, int iI){
		sProfileDescription = sC;
		sProfileFileName	= sF;
		bEmbeddedProfile	= bE;
		iRenderingIntent    = iI;
	}
	
	public void setFileName(String sParam){
		sProfileFileName = sParam;
	}
}
