/*
 * Mutable float rectangle held as two corners (fx1,fy1) and (fx2,fy2), with width and height
 * computed as their differences. Alongside the corners it carries four per-side flags, an active
 * flag, a tile grid position and a document index. Constructors and the setAllRect overloads fill
 * the corners from raw coordinates, from a point plus a size, or from an AWT Rectangle. The copy
 * constructor and setAllRect(floatRect) copy every field, and hosei rounds the corners to two
 * decimals.
 */
import java.awt.Point;
import java.awt.Rectangle;

public class floatRect {
	public float fx1, fx2;
	public float fy1, fy2;
	/**
	 * The four side flags start false and change only through their setters or a copy. getAllFlaps
	 * is true only when all four are set.
	 */
	private boolean bTopFlap = false;
	private boolean bLeftFlap = false;
	private boolean bRightFlap = false;
	private boolean bBottomFlap = false;
	/**
	 * Every constructor allocates its own Point, so setTilePoint writes into this rectangle's
	 * instance.
	 */
	public Point TilePoint;
	private boolean bActive = true;
	/**
	 * -1 is the value before setDocIndex or a copy assigns one.
	 */
	private int iDocIndex = -1;

	public floatRect() {
		fx1 = 0;
		fy1 = 0;
		fx2 = 0;
		fy2 = 0;
		this.TilePoint = new Point(0, 0);
	}

	// コピーコンストラクタ
	public floatRect(floatRect FloatRectData) {
		this.bActive = FloatRectData.bActive;
		this.fx1 = FloatRectData.fx1;
		this.fx2 = FloatRectData.fx2;

		this.fy1 = FloatRectData.fy1;
		this.fy2 = FloatRectData.fy2;
		this.bTopFlap = FloatRectData.bTopFlap;
		this.bLeftFlap = FloatRectData.bLeftFlap;
		this.bRightFlap = FloatRectData.bRightFlap;
		this.bBottomFlap = FloatRectData.bBottomFlap;
		this.iDocIndex = FloatRectData.iDocIndex;

		// A new Point is made so the copy and the source never share tile coordinates.
		this.TilePoint = new Point(FloatRectData.TilePoint.x,
				FloatRectData.TilePoint.y);
	}

	public floatRect(boolean bActive) {
		this.bActive = bActive;
		fx1 = 0;
		fy1 = 0;
		fx2 = 0;
		fy2 = 0;
		this.TilePoint = new Point(0, 0);
	}

	/**
	 * Corner order is not enforced; if fx2 < fx1, getWidth comes out negative.
	 */
	public floatRect(float fx1, float fy1, float fx2, float fy2) {
		this.fx1 = fx1;
		this.fx2 = fx2;
		this.fy1 = fy1;
		this.fy2 = fy2;
		this.TilePoint = new Point(0, 0);
	}

	public floatRect(floatPoint Point, floatSize Size) {
		this.fx1 = Point.fX;
		this.fy1 = Point.fY;
		this.fx2 = Point.fX + Size.fWidth;
		this.fy2 = Point.fY + Size.fHeight;
		this.TilePoint = new Point(0, 0);
	}

	public floatRect(Rectangle Rect) {
		this.fx1 = Rect.x;
		this.fy1 = Rect.y;
		this.fx2 = Rect.x + Rect.width;
		this.fy2 = Rect.y + Rect.height;
		this.TilePoint = new Point(0, 0);
	}

	public void hosei() {
		// Each corner is rounded to two decimals, e.g. 1.236 → 123.6 → 124 → 1.24, then narrowed
		// back to float.
		this.fx1 = (float) (Math.round((this.fx1 * 100.0)) / 100.0);
		this.fx2 = (float) (Math.round((this.fx2 * 100.0)) / 100.0);
		this.fy1 = (float) (Math.round((this.fy1 * 100.0)) / 100.0);
		this.fy2 = (float) (Math.round((this.fy2 * 100.0)) / 100.0);
	}

	public boolean getTopFlap() {
		return this.bTopFlap;
	}

	public boolean getLeftFlap() {
		return this.bLeftFlap;
	}

	public boolean getRightFlap() {
		return this.bRightFlap;
	}

	public boolean getBottomFlap() {
		return this.bBottomFlap;
	}

	public boolean getAllFlaps() {
		if (bTopFlap == true && bLeftFlap == true && bRightFlap == true
				&& bBottomFlap == true) {
			return true;
		}
		return false;
	}

	public void setTopFlap(boolean flap) {
		this.bTopFlap = flap;
	}

	public void setLeftFlap(boolean flap) {
		this.bLeftFlap = flap;
	}

	public void setRightFlap(boolean flap) {
		this.bRightFlap = flap;
	}

	public void setBottomFlap(boolean flap) {
		this.bBottomFlap = flap;
	}

	/** 全てのプロパティにイコールする的なメソッド */
	public void setAllRect(floatRect FloatRectData) {
		this.bActive = FloatRectData.bActive;
		this.fx1 = FloatRectData.fx1;
		this.fx2 = FloatRectData.fx2;
		this.fy1 = FloatRectData.fy1;
		this.fy2 = FloatRectData.fy2;
		this.bTopFlap = FloatRectData.bTopFlap;
		this.bLeftFlap = FloatRectData.bLeftFlap;
		this.bRightFlap = FloatRectData.bRightFlap;
		this.bBottomFlap = FloatRectData.bBottomFlap;
		this.iDocIndex = FloatRectData.iDocIndex;
		// Copies the coordinates into the existing Point rather than sharing the source's Point.
		setTilePoint(FloatRectData.TilePoint);
	}

	/**
	 * The coordinate overloads mark the rectangle active but leave the flags, tile point and
	 * document index as they were.
	 */
	public void setAllRect(float x1, float y1, float x2, float y2) {
		this.bActive = true;
		this.fx1 = x1;
		this.fx2 = x2;
		this.fy1 = y1;
		this.fy2 = y2;
	}

	public void setAllRect(floatPoint Point, floatSize Size) {
		this.bActive = true;
		this.fx1 = Point.fX;
		this.fy1 = Point.fY;
		this.fx2 = Point.fX + Size.fWidth;
		this.fy2 = Point.fY + Size.fHeight;
	}

	public float getWidth() {
		return fx2 - fx1;
	}

	public void setWidth(float fSize) {
		// Only the right edge moves; fx1 stays fixed. setHeight does the same with fy2.
		fx2 = fx1 + fSize;
	}

	public float getHeight() {
		return fy2 - fy1;
	}

	public void setHeight(float fSize) {
		fy2 = fy1 + fSize;
	}

	public void setTilePoint(int X, int Y) {
		this.TilePoint.x = X;
		this.TilePoint.y = Y;
	}

	public void setTilePoint(Point Point) {
		this.TilePoint.x = Point.x;
		this.TilePoint.y = Point.y;
	}

	public Point getTilePoint() {
		// Returns the live Point, so changing it changes this rectangle.
		return this.TilePoint;
	}

	/** ドキュメントのインデックスをセットします。 */
	public void setDocIndex(int iDocIndex) {
		this.iDocIndex = iDocIndex;
	}

	/** ドキュメントのインデックスを得ます。 */
	public int getDocIndex() {
		return this.iDocIndex;
	}

	public boolean getBoolActive() {
		return bActive;
	}

	public void setBoolActive(boolean bActive) {
		this.bActive = bActive;
	}
}
