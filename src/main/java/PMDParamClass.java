/*
 * Holds the image parameters for one job on the layout screen: layout placement and trimming,
 * tiling lines, color rendering, screen settings and print options. Setters mostly write fields
 * directly. Getters of the floatPoint, floatSize, Point and Vector fields return the held objects
 * themselves, so changes made through them alter this instance. The constructor builds the
 * Vectors, SelectTile and the DocColorRenderClass that later calls rely on.
 */
import java.awt.Point;
import java.util.Vector;

public class PMDParamClass
{
	//
	// レイアウト画面のイメージパラメータを保持する
	//

	//---------------------------------------------------------------------
	// LayoutClass
	//---------------------------------------------------------------------

	private int iDocID = 0;		//ジョブ番号

	private String sDocName = "";		//ジョブ名
	private String sPrevUrl = "";
	private floatSize OriginSize = new floatSize();		//元画像サイズ
	private int iRotate = 0;

	private boolean bMirror = false;		//ミラー

	private float fZoom = 1.0f;		//縮小率

	private floatPoint LayPos = new floatPoint();

	/**
	 * Trimming and tiling start enabled; fixed trim aspect starts disabled.
	 */
	private boolean bTrimming = true;
	private boolean bTrimFixAspect = false;

	private floatPoint TrimPos = new floatPoint();
	private floatSize TrimSize = new floatSize();
	private boolean bTiling = true;
	private Vector VeYLine;
	private Vector VeXLine;
	/**
	 * x and y are written separately, and getSelectTile returns this same Point.
	 */
	private Point SelectTile;
	private floatSize FlapSize = new floatSize();

	//---------------------------------------------------------------------
	// DocColorRenderClass
	//---------------------------------------------------------------------

	private DocColorRenderClass DocColorParam;

	private boolean bColorRender;
	private int iRender;

	//---------------------------------------------------------------------
	// ScreenParamClass
	//---------------------------------------------------------------------

	private String sGosaType;

	private int iScreenType;

	///スクリーンパラメータ持つ
	private Vector vScreen;

	private int iSmoothType;

	//---------------------------------------------------------------------

	private int iOpiPrint;
	private boolean bReprint;
	private boolean bOverPrint;
	private String sReprintName;
	private boolean bMark;
	private boolean bLine;

	public void setRenderType(int iR){iRender = iR;}

	/**
	 * Appends as given; duplicates and null are kept.
	 */
	public void setXLine(Float value)
	{
		VeXLine.addElement(value);
	}
	/**
	 * Copies the argument first, so passing the Vector from getXLine works: without the copy,
	 * removeAllElements would empty the source before it is read.
	 */
	public void setXLine(Vector myVe)
	{
		myVe = new Vector(myVe);
		VeXLine.removeAllElements();
		for(int i=0;i<myVe.size();i++)
		{
			VeXLine.addElement(myVe.elementAt(i));
		}
	}
	public Vector getXLine()
	{
		return VeXLine;
	}

	public void setDocName(String sD)
	{
		// new String copies the text; a null argument throws NullPointerException.
		sDocName = new String(sD);
	}
	public String getDocName()
	{
		return sDocName;
	}

	public void setReprintName(String sR)
	{
		sReprintName = new String(sR);
	}
	public String setReprintName()
	{
		return sReprintName;
	}

	public void setBoolColorRender(boolean bC){bColorRender = bC;}

	public void setIsTrimFixAspect(boolean bT){bTrimFixAspect = bT;}
	public boolean getIsTrimFixAspect(){return bTrimFixAspect;}

	public void setFlapSizeHeight(float fHeight){FlapSize.fHeight = fHeight;}
	/**
	 * Clears before copying, so the argument must be a different Vector; getScreenParam casts each
	 * element it returns to ScreenParamClass, so any other type fails there with
	 * ClassCastException.
	 */
	public void setScreenParamList(Vector myVe)
	{
		vScreen.removeAllElements();
		for(int i=0;i<myVe.size();i++)
		{
			vScreen.addElement(myVe.elementAt(i));
		}
	}
	public Vector getScreenParamList(){return vScreen;}
	public boolean getBoolColorRender(){return bColorRender;}
	public void setOriginSizeHeight(float fHeight){OriginSize.fHeight = fHeight;}

	public void setTrimSizeHeight(float fHeight){TrimSize.fHeight = fHeight;}

	public floatSize getFlapSize(){return FlapSize;}

	public void setYLine(Float value)
	{
		VeYLine.addElement(value);
	}
	/**
	 * Clears VeYLine before copying, so the argument must be a different Vector; passing the
	 * result of getYLine would leave it empty.
	 */
	public void setYLine(Vector myVe)
	{
		VeYLine.removeAllElements();
		for(int i=0;i<myVe.size();i++)
		{
			VeYLine.addElement(myVe.elementAt(i));
		}
	}
	public Vector getYLine()
	{
		return VeYLine;
	}
	public Point getSelectTile(){return SelectTile;}
	public void setFlapSizeWidth(float fWidth){FlapSize.fWidth = fWidth;}
	public void setOriginSizeWidth(float fWidth){OriginSize.fWidth = fWidth;}

	public void setTrimSizeWidth(float fWidth){TrimSize.fWidth = fWidth;}

	public void setOpiPrint(int myType){iOpiPrint = myType;}
	public int getOpiPrint(){return iOpiPrint;}

	/**
	 * Returns the held object, so fWidth and fHeight can also be changed directly, besides the
	 * width and height setters.
	 */
	public floatSize getOriginSize(){return OriginSize;}
	public floatSize getTrimSize(){return TrimSize;}

	public void setIsReprint(boolean myType){bReprint = myType;}
	public boolean getIsReprint(){return bReprint;}
	public void setIsOverPrint(boolean myType){bOverPrint = myType;}
	public boolean getIsOverPrint(){return bOverPrint;}

	public void setTrimPosY(float fY){TrimPos.fY = fY;}
	/**
	 * elementAt throws ArrayIndexOutOfBoundsException for an index outside 0 to
	 * getScreenParamNum() - 1.
	 */
	public ScreenParamClass getScreenParam(int iNum)
	{
		return (ScreenParamClass)(vScreen.elementAt(iNum));
	}

	public floatPoint getTrimPos(){return TrimPos;}

	public void setIsTiling(boolean bT)
	{
		bTiling = bT;
	}
	public boolean getIsTiling()
	{
		return bTiling;
	}
	public void setSelectTileY(int iY){SelectTile.y = iY;}
	public void setScreenType(int iType){iScreenType = iType;}
	public int getScreenType(){return iScreenType;}
	public void setSoomthType(int iSmooth){iSmoothType = iSmooth;}
	public int getSmoothType(){return iSmoothType;}

	public void setIsRotate(int iR){iRotate = iR;}
	public int getIsRotate(){return iRotate;}

	public void setIsLine(boolean bL){bLine = bL;}
	public boolean getIsLine(){return bLine;}

	public void setTrimPosX(float fX){TrimPos.fX = fX;}
	public void setGosaType(String sGT)
	{
		sGosaType = new String(sGT);
	}
	public String getGosaType()
	{
		return sGosaType;
	}

	public void setSelectTileX(int iX){SelectTile.x = iX;}

	public void setPrevUrl(String sP)
	{
		sPrevUrl = new String(sP);
	}
	public String getPrevUrl()
	{
		return sPrevUrl;
	}

	public void setZoom(float fZ){fZoom = fZ;}
	public float getZoom()
	{
		return fZoom;
	}

	public void setIsMark(boolean bM){bMark = bM;}
	public boolean getIsMark(){return bMark;}

	public int getScreenParamNum()
	{
		return vScreen.size();
	}

	/**
	 * Fields declared without an initializer get their starting values here; the Vectors start
	 * empty and SelectTile starts at (0, 0).
	 */
	public PMDParamClass(PrinterInfoClass PrinterInfo,InitialClass Initial)
	{
		VeYLine = new Vector();
		VeXLine = new Vector();

		SelectTile = new Point();

		DocColorParam = new DocColorRenderClass(PrinterInfo,Initial);

		bColorRender = true;

		iRender = 0;

		sGosaType = "";

		iScreenType = 0;

		vScreen = new Vector();
		iSmoothType = 0;

		iOpiPrint = 0;

		bReprint = false;
		bOverPrint = false;
		sReprintName = "";
		bMark = false;
		bLine = false;

	}

	public void setIsMirror(boolean bMir){bMirror = bMir;}
	public boolean getIsMirror(){return bMirror;}
	public void setIsTrimming(boolean bTrim){bTrimming = bTrim;}
	public boolean getIsTrimming()
	{
		return bTrimming;
	}
	public void setLayPosX(float fX)
	{
		LayPos.fX = fX;
	}
	public void setLayPosY(float fY)
	{
		LayPos.fY = fY;
	}
	public floatPoint getLayPos()
	{
		return LayPos;
	}
	public void setDocID(int iDID)
	{
		iDocID = iDID;
	}
	public int getDocID()
	{
		return iDocID;
	}
	/**
	 * Updates the held DocColorRenderClass instead of replacing it, so a reference obtained
	 * earlier from getDocColorParam sees the change.
	 */
	public void setDocColorParam(DocColorRenderClass dcParam,LayoutClass lpLParam)
	{
		DocColorParam.setLayoutClass(lpLParam);
		DocColorParam.setColorParam(dcParam,false);		//色変換を変更しないならfalse
	}
	public DocColorRenderClass getDocColorParam()
	{
		return DocColorParam;
	}
	/**
	 * Appends without checks, so the same ScreenParamClass can appear more than once; after the
	 * add its index is getScreenParamNum() - 1.
	 */
	public void addScreenParam(ScreenParamClass ScreenParam)
	{
		vScreen.addElement(ScreenParam);
	}
	public int getRenderType()
	{
		return iRender;
	}

}
