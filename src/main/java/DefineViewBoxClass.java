/**
 * Holds the view's scroll amounts and the zoom steps, from 8x down to 0.01x.
 */
public class DefineViewBoxClass {

	final public float fConv = 1.0f;		// 画素単位をmm単位に変換
	final public int    iLineIncrement = 10;	// スクロール一段分量(mm)
	final public int    iPageIncrement = 100;	// スクロールページ分量(mm)
	final public int    iScrollMax = 10;	// スクロール上限(mm)

	public int iZoomListNum = 9;
    public float[] fZoomList =new float[iZoomListNum] ;
    {
    // Each store checks iZoomListNum, so a smaller count drops the last zooms instead of
    // overflowing; iZoomListNum is declared first so the array size is set.
    int i=0;
    if(i<iZoomListNum)fZoomList[i++] = 8.0f;
    if(i<iZoomListNum)fZoomList[i++] = 4.0f;
    if(i<iZoomListNum)fZoomList[i++] = 2.0f;
    if(i<iZoomListNum)fZoomList[i++] = 1.0f;
    if(i<iZoomListNum)fZoomList[i++] = 0.5f;
    if(i<iZoomListNum)fZoomList[i++] = 0.25f;
    if(i<iZoomListNum)fZoomList[i++] = 0.1f;
    if(i<iZoomListNum)fZoomList[i++] = 0.05f;
    if(i<iZoomListNum)fZoomList[i++] = 0.01f;
	}

	
}
