/*
 * Keeps a 256-entry output table dOut, set to the identity dOut[i] = i, and a Vector of control
 * points sorted by x that starts as (0,0) and (255,255). addControl, replaceControl and
 * replaceForceControl insert or move a point while keeping x order. Each keeps neighbours at least
 * iNext apart by refusing the move, overwriting a neighbour or dropping points. Each returns the
 * index now holding the point, or -1 where none does. No code here derives dOut from the points.
 */
import java.awt.Point;
import java.util.Vector;

//コントロールポイントリストのクラス
public class TableClass {

	// 処理の数
	private final int iColor = 256;
	//出力値
	public double [] dOut = new double[iColor];
	//色番号
	public int ColorID;

	// コントロールポイント
	public Vector vControl;

	/**
	 * Minimum x gap, in the same units as the points, between neighbouring control points.
	 */
	private final int iNext = 15;

	// vControl中の同じXの物を排除します。元あった場所以外の場所へ動かされていた場合、
	// それは消します。
	public int replaceControl(Point point, int iNowNum) {
		int Size = vControl.size();
		int bFlag = -1;

		if (iNowNum == 0) { // 最初
			// Needs at least two points. With the second point at x 100, moving point 0 to x 80
			// succeeds (80 < 85), while x 90 leaves it unchanged and returns -1.
			if (point.x < ((Point) vControl.elementAt(1)).x - iNext) {
				vControl.setElementAt(new Point(point.x, point.y), iNowNum);
				bFlag = iNowNum;
			}
		} else if (iNowNum == (Size - 1)) { // 最後
			if (point.x > ((Point) vControl.elementAt(Size - 2)).x + iNext) {
				vControl.setElementAt(new Point(point.x, point.y), Size - 1);
				bFlag = Size - 1;
			}
			// 真ん中
		} else if (point.x <= ((Point) vControl.elementAt(iNowNum - 1)).x
				+ iNext
				|| point.x >= ((Point) vControl.elementAt(iNowNum + 1)).x
						- iNext) {
			vControl.removeElementAt(iNowNum); // 右か左と重なってた場合（消去）
		} else {
			vControl.setElementAt(new Point(point.x, point.y), iNowNum); // 別に重なってなかった場合（再配置）
			bFlag = iNowNum;
		}

		return bFlag;
	}

	// コンストラクタ
	public TableClass() {
		vControl = new Vector();
		int i;
		for (i = 0; i < iColor; i++) {
			dOut[i] = i;
		}
		ColorID = -1;
		resetLookUpTable();
	}

	public TableClass(int ID) {
		vControl = new Vector();
		int i;
		for (i = 0; i < iColor; i++) {
			dOut[i] = i;
		}
		ColorID = ID;
		resetLookUpTable();
	}

	//テーブルクラスのコピー
	public TableClass(TableClass param) {
		vControl = new Vector();
		int i;

		// Copies the list, but the Point objects are the same instances as in param.
		for (i = 0; i < param.vControl.size(); i++) {
			vControl.addElement(param.vControl.elementAt(i));
		}
		for (i = 0; i < iColor; i++) {
			dOut[i] = param.dOut[i];
		}
		ColorID = param.ColorID;
	}

	// vControl中の同じXの物を排除します。
	public int replaceForceControl(Point point, int iNowNum) {
		int Size = vControl.size();
		int i = 0;
		boolean d = true;

		vControl.removeElementAt(iNowNum); // 場所を削除（後で再配置）

		// The removal left Size - 1 points, hence the bound; i ends at the first point with a
		// larger x.
		while (d == true && i < (Size - 1)) {
			if (point.x < ((Point) vControl.elementAt(i)).x) {
				d = false;
			} else {
				i++;
			}
		}
		if (i < (Size - 1)) {
			if (point.x > ((Point) vControl.elementAt(i)).x - iNext) {
				vControl.removeElementAt(i); // 右か左と重なってた場合（消去）
			}
		}
		if (i > 0) {
			if (point.x < ((Point) vControl.elementAt(i - 1)).x + iNext) {
				vControl.removeElementAt(i - 1); // 右か左と重なってた場合（消去）
				i--;
			}
		}
		// The caller's Point itself is inserted. Example: for 0,100,200,255 with index 1 moved to
		// x 190, 200 is within 15 and removed, giving 0,190,255 and returning 1.
		vControl.insertElementAt(point, i);
		return i;
	}

	/** コントロールポイントを追加するメソッド */
	public int addControl(Point point) {
		int size = vControl.size();
		int i = 0;
		int bFlag = -1;
		boolean d = true;

		while (d == true && i < size) {
			if (point.x < ((Point) vControl.elementAt(i)).x) {
				d = false;
			} else {
				i++;
			}
		}

		// An x left of every point overwrites point 0, and an x at or right of the last point
		// overwrites the last, so the ends move instead of the list growing.
		if (i == 0) {
			vControl.setElementAt(new Point(point.x, point.y), i);
			bFlag = i;
		} else if (i == size) {
			vControl.setElementAt(new Point(point.x, point.y), i - 1);
			bFlag = i - 1;
		} else {
			if (point.x > ((Point) vControl.elementAt(i)).x - iNext
					&& point.x < ((Point) vControl.elementAt(i - 1)).x + iNext) {
				// 左右両方と重なる場合は追加しない
			} else if (point.x < ((Point) vControl.elementAt(i - 1)).x + iNext) {
				vControl.setElementAt(new Point(point.x, point.y), i - 1);
				bFlag = i - 1;
			} else if (point.x > ((Point) vControl.elementAt(i)).x - iNext) {
				vControl.setElementAt(new Point(point.x, point.y), i);
				bFlag = i;
			} else {
				vControl.insertElementAt(new Point(point.x, point.y), i);
				bFlag = i;
			}
		}
		return bFlag;
	}

	// コントロールポイント初期化
	public void resetLookUpTable() {
		vControl.removeAllElements();
		vControl.addElement(new Point(0, 0));
		vControl.addElement(new Point(255, 255));
	}

	// 初期化
	public void resetTable() {
		int i;

		for (i = 0; i < iColor; i++) {
			dOut[i] = i;
		}
		resetLookUpTable();
	}
}
