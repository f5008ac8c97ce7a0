/*
 * Fixed codes for starting and stopping real print spooling, and the colors used to draw each
 * progress rate.
 */
import java.awt.Color;

public class PMDefinePrintMonitorBox
{
	public final int iRealPrintSpoolStart = 1;
	public final int iRealPrintSpoolStop = 2;

	//各進捗率の表示色
	public final Color RenderRateColor = new Color(255,200,200);
    public final Color RasterRateColor = Color.red;
	public final Color DocRateColor = Color.green;
	public final Color PrintOutRateColor = new Color(128,128,255);

}
