/**
 * Holds fixed integer size constants, as final instance fields, that a view panel's layout reads.
 */
public class DefineViewPanelClass {

	// eXientPanelClass Define
	public final int iStrechPixel = 10;
	public final int iScrollWidth = 30;
	public final int iScroll = 10;
	public final int iBorderSize = 2;
	public final int iGrayX = 1300;
	public final int iGrayY = 1200;
}
