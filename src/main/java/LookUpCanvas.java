/*
 * Draws an editable 256-by-256 tone curve and turns control-point edits and correction controls
 * into the 256 output values of the current TableClass. changeLookUpTable must run first, because
 * it supplies the table and the control-point Vector that painting, mouse handling and every
 * calculation read. Mouse presses and drags add or move a control point through the table;
 * calculatePoint then fits a curve through the points into table.dOut, and initParam copies that
 * result into dOrigin and resets the brightness, density, dynamic range, gamma and contrast
 * parameters. Each change or reset method for those parameters rebuilds table.dOut from dOrigin in
 * calcToneCurve, so corrections apply on top of the last fitted curve and do not compound.
 */
import java.awt.Canvas;
import java.awt.Color;
import java.awt.Event;
import java.awt.Graphics;
import java.awt.Image;
import java.awt.Point;
import java.util.Vector;

public class LookUpCanvas extends Canvas
{
	/** Colrayメインクラスへの参照 */
	DefineClass Def;
	/** Colrayメインクラスへの参照 */
	DefineDocColorClass DefColor;
	/** 選択中のルックアップテーブル設定値 */
	TableClass table;

	/** 画像表示用バッファ */
	private Image offImg = null;
	/** 画像表示用バッファ */
	private Graphics offG;
	/** ルックアップテーブルの制御点情報 */
	private Vector VeControl;
	/** 制御点描画の大きさ */
	private final int iRadius = 5;
	/** 設定表示するRGB色の総数 */
	private final int iColor = 256;
	/** マウスドラックの確認 */
	private boolean bMouseDown = false;
	/** 選択する制御点インデックス */
	private int iIndex;

	/** 基底パネルへの参照 */
	private LookUpPanel LUP;
	private ViewPanel paView;

	/** 制御点・補間点への入力直後の係数値 */
	private double dOrigin[] = new double[iColor];

	// ****************************************
	// 自動補正のパラメータ
	// ****************************************
	/** 明るさ */
	private int iBrightParam;
	/** 濃さ */
	private int iDensityParam;
	/** ガンマ */
	private double dGammaParam;
	/** ガンマの設定計算を行うか */
	private boolean bUseGammaValue;
	/** コントラスト */
	private double dContrastParam;
	/** ダイナミックレンジ */
	private int iDRParam;
	/**
	 * 描画時のガーベッジコレクション用カウンタ
	 */
	private int iGCCounter = 0;

	/**
	 * ダイナミックレンジのデフォルト値(255)に戻す
	 */
	public void resetDR() {
		//パラメータの初期化
		iDRParam = 255;

		//ルックアップテーブルの初期化
		resetLookUpTable();
		//トーンカーブの再計算
		calcToneCurve();

		repaint();
	}

	/**
	 * ダイナミックレンジの設定
	 */
	public int changeDR(double d) {
		// counter is 0 when the fine step of 3 per unit applies and 1 for the coarse step of 12
		// per unit, so a move across the default 255 stops at 255; e.g. 252 with d=2 gives 258,
		// clamped to 255, and the next d=2 gives 279.
		int counter = 1;
		if (d > 0.0)//増大指示の時
		{
			if (iDRParam < 255)//範囲チェック
			{
				counter = 0;
				// The compound assignment casts back to int and truncates, so from 200 a step with
				// d=0.5 gives (int)201.5 = 201.
				iDRParam += (3 * d);
			}
			else//パラメータ指定値がデフォルトより大きい時
			{
				counter = 1;
				iDRParam += (12 * d);
			}
			if (counter == 0 && iDRParam > 255)//ディフォルトを超えていないか確認
				iDRParam = 255;
		}
		else//軽減指示の時
		{
			if (iDRParam <= 255)//パラメータ指定値がデフォルトより小さい時
			{
				counter = 0;
				iDRParam += 3 * d;
			}
			else//パラメータ指定値がデフォルトより大きい時
			{
				counter = 1;
				iDRParam += 12 * d;
			}
			if (counter != 0 && iDRParam < 255)//ディフォルトを下回っていないか確認
				iDRParam = 255;
		}
		//範囲チェック
		if (iDRParam > 1023)
			iDRParam = 1023;
		else if (iDRParam < 63)
			iDRParam = 63;

		//ルックアップテーブルの初期化
		resetLookUpTable();
		//トーンカーブの再計算
		calcToneCurve();
		repaint();
		// The final range of 63 to 1023 maps through getDRParam to counter values -64 to 64.
		return iDRParam;
	}

	/**
	 * ルックアップテーブルの更新（補正処理）
	 */
	public void calcToneCurve() {
		// dTmp becomes the density multiplier: 1 at zero, 1 + p/128 below zero (p = -64 gives
		// 0.5), and 1/(1 - p/128) above zero (p = 64 gives 2).
		double dTmp = 0.0;			//計算用一時変数
		double dTmpDensity = 0.0;	//濃度補正用換算値(濃度)

		//濃さのパラメータの正規化
		if (iDensityParam == 0) {
			//濃さの設定が０の時
			dTmp = 1.0;
		} else if (iDensityParam < 0) {
			//負(淡さ)の補正の時
			dTmp = 1.0 + iDensityParam / 128.0;
		} else if (iDensityParam > 0) {
			//濃さの正(濃さ)の補正の時
			dTmp = 1.0 / (1.0 - iDensityParam / 128.0);
		}

		int i = 0;

		do {
			double dParam = 0.0;

			dTmpDensity = dTmp;

			//データによって 補正を変化させるょ
			if (dOrigin[i] > 128.0) {
				// Values above 128 are mirrored around 128 so the contrast exponent bends both
				// halves symmetrically; with contrast 2, 192 becomes 224 and 64 becomes 32, and
				// contrast 1 leaves every value unchanged.
				dParam = 256.0 - (128.0 * Math.pow((256.0 - dOrigin[i]) / 128.0, dContrastParam));
			}
			else {
				dParam = (128.0 * Math.pow(dOrigin[i] / 128.0, dContrastParam));
			}

			// Output is density × DR × (dParam/255)^(1/gamma) + brightness + (255 − DR)/2, with
			// integer halving; at the defaults it reduces to dParam, and with DR 511 an input of
			// 128 gives 256.5 − 128 = 128.5, keeping the midpoint centred.
			table.dOut[i] = (dParam == 0.0 ? 0.0 : dTmpDensity * iDRParam * Math.pow((dParam / 255.0), (1.0 / dGammaParam))) + iBrightParam + (255 - iDRParam) / 2;

			//データのチェック
			if (table.dOut[i] > 255)
				table.dOut[i] = 255;
			else if (table.dOut[i] < 0)
				table.dOut[i] = 0;

			//カウンタをインクリメント
			i++;
		} while (i < 256);
	}

	/**
	 * 濃さのパラメータの設定
	 */
	public int changeDensity(int i) {
		// A step that would carry the value across zero stops at zero: from 3, a step of -5 gives
		// 0, and the next step gives -5; the result is then held within ±128.
		int prevIcount = iDensityParam;
		iDensityParam += i * 1;

		if (prevIcount != 0)
			if ((prevIcount > 0 && iDensityParam < 0)
					|| (prevIcount < 0 && iDensityParam > 0))
				iDensityParam = 0;

		//範囲チェック
		if (iDensityParam > 128)
			iDensityParam = 128;
		else if (iDensityParam < -128)
			iDensityParam = -128;

		//ルックアップテーブルの初期化
		resetLookUpTable();
		//トーンカーブの再計算
		calcToneCurve();
		repaint();
		return iDensityParam;
	}

	/**
	 * 濃さのデフォルト値(0)に戻す
	 */
	public void resetDensity() {
		iDensityParam = 0;
		//ルックアップテーブルの初期化
		resetLookUpTable();
		//トーンカーブの再計算
		calcToneCurve();
		repaint();
	}

	/**
	 * 現在選択中の制御点情報を返す。　返値には制御点の＜X,Y＞座標が記録されている
	 * 
	 * @return 選択中の制御点
	 */
	public Point getActiveControlPoint() {
		// Returns a copy, so callers cannot move the stored point through it; (-1,-1) signals that
		// nothing is selected.
		Point p = null;
		if (iIndex < 0) {
			p = new Point(-1, -1);
		}
		else {
			Point old = (Point) VeControl.elementAt(iIndex);
			p = new Point(old.x, old.y);
		}
		return p;
	}

	/**
	 * すでに保存されている制御点に新しい内容の制御点を上書きする。　座標値チェックはしていないが、すでに選択中の制御点が存在している必要がある
	 * 
	 * @param p すでに保存されている制御点に上書きする制御点
	 * @return Vector内における制御点のインデックス
	 */
	public int setActiveControlPoint(Point p) {
		// The index returned by replaceControl becomes the selection, and the refit also clears
		// every correction through initParam.
		iIndex = this.table.replaceControl(p, this.iIndex);
		calculatePoint();
		repaint();
		return iIndex;
	}

	/**
	 * コンストラクタ。 最初のルックアップテーブルが確定するまでは単にできるだけの初期化だけしかしない
	 * 
	 * @param ldc 基準への参照
	 * @param lup 基準パネルへの参照
	 */
	public LookUpCanvas(DefineClass ldc, LookUpPanel lup) {
		Def = ldc;
		LUP = lup;
		DefColor = lup.DefColor;

		// Stays null until changeLookUpTable supplies the table's list.
		this.VeControl = null;
		this.iBrightParam = 0;
		this.iDensityParam = 0;
		this.dGammaParam = 1.000;
		this.bUseGammaValue = false;

		this.dContrastParam = 1.000000;
		this.iDRParam = 255;
	}

	public void paint(Graphics g) {
		// AWT's default update clears the background before painting; routing paint into this
		// update means both paths redraw the whole buffer in one go.
		update(g);
	}

	/**
	 * ガンマパラメータを返す。
	 * 
	 * @return ガンマの設定値
	 */
	public double getGammaParam() {
		return dGammaParam;
	}

	/**
	 * ダイナミックレンジのパラメータを返す。
	 * 
	 * @return DRの設定値
	 */
	public int getDRParam() {
		// Converts back to the counter that changeDR steps: 255 gives 0, 63 gives -64, 1023 gives
		// 64, and 267 gives 1.
		int i = 0;
		//ダイナミックレンジ設定用カウンターの算出
		if (iDRParam > 255)
			i = (iDRParam - 255) / 12;
		else
			i = (iDRParam - 63) / 3 - 64;
		return i;
	}

	/**
	 * パラメータの初期化を行う。 また、これは対応する内容が変化した時に変化前の画像データを再現するための処理である。
	 * 
	 * 前もって原画像のルックアップテーブルを保持する
	 */
	public void initParam() {
		int i = 0;
		do {
			// Snapshots the current curve as the base that calcToneCurve corrects.
			dOrigin[i] = table.dOut[i];
			i++;
		} while (i < 256);
		iDensityParam = 0;
		iBrightParam = 0;

		this.iDRParam = 255;
		this.dGammaParam = 1.000;

		this.dContrastParam = 1.000000;
	}

	public void setVisible(boolean c) {
		// Flushing the buffer on hide releases its image resources; update creates a new one on
		// the next paint.
		if (!c && this.offImg != null)
			offImg.flush();
		super.setVisible(c);
	}

	/**
	 * マウスをボタンを押した状態から離したときの処理。 マウスドラッグの終了も兼ねている。
	 */
	public boolean mouseUp(Event evt, int x, int y) {
		// Acts only with a selection and inside the plot; screen rows are flipped so row 0 means
		// output 255 and row 255 means 0.
		if (iIndex != -1 && x >= 0 && y >= 0 && x < 256 && y < 256) {
			iIndex = this.table.replaceControl(new Point(x, 256 - y - 1), this.iIndex);
			calculatePoint();
			LUP.updateActiveControlPoint();

			//描画処理
			repaint();
		}
		bMouseDown = false;
		return true;
	}

	/**
	 * コントラストのデフォルト値(1.0)に戻す
	 */
	public void resetContrast() {
		this.dContrastParam = 1.000;
		//ルックアップテーブルの初期化
		resetLookUpTable();
		//トーンカーブの再計算
		calcToneCurve();

		repaint();
	}

	/**
	 * コントラストの設定
	 * 
	 * @param d 増大する場合は正数 軽減させる場合は負数
	 */
	public double changeContrast(double d) {
		// Steps are 0.02 per unit at or below 1.0 and 0.06 above; e.g. 0.99 with d=1 gives 1.01,
		// clamped to 1.0, and the result is held between 0.02 and 5.0.
		int counter = 1;
		if (d > 0.0) {
			if (dContrastParam < 1.00000) {
				counter = 0;
				dContrastParam += 0.02 * d;
			}
			else {
				counter = 1;
				dContrastParam += 0.06 * d;
			}

			if (counter == 0 && dContrastParam > 1.0)
				dContrastParam = 1.0;
		}
		else {
			if (dContrastParam <= 1.00000) {
				counter = 0;
				dContrastParam += 0.02 * d;
			}
			else {
				counter = 1;
				dContrastParam += 0.06 * d;
			}
			if (counter != 0 && dContrastParam < 1.0)
				dContrastParam = 1.0;
		}
		//範囲チェック
		if (dContrastParam > 5.0)
			dContrastParam = 5.0;
		else if (dContrastParam < 0.02)
			dContrastParam = 0.02;

		//ルックアップテーブルの初期化
		resetLookUpTable();
		//トーンカーブの再計算
		calcToneCurve();
		repaint();
		return dContrastParam;
	}

	/**
	 * 描画処理用バッファメモリの設定。 各点の描画処理を行う。
	 */
	public void update(Graphics grp) {
		// A fresh buffer matching the current canvas size is built on every repaint, after the
		// previous one is flushed.
		if (offImg != null)
			offImg.flush();
		//バッファ作成
		offImg = createImage(getSize().width, getSize().height);
		offG = offImg.getGraphics();

		//バッファを白で塗りつぶし
		offG.setColor(Color.white);
		offG.fillRect(0, 0, getSize().width, getSize().height);

		//グラフの格子を描画
		offG.setColor(Color.lightGray);
		offG.drawLine(0, 64, 256, 64);
		offG.drawLine(0, 128, 256, 128);
		offG.drawLine(0, 192, 256, 192);
		offG.drawLine(64, 0, 64, 256);
		offG.drawLine(128, 0, 128, 256);
		offG.drawLine(192, 0, 192, 256);

		//灰色の設定
		offG.setColor(new Color(100, 100, 100));//灰色に

		//RGBのルックアップを描画
		int i = 0;
		do {
			// Each input column gets one pixel at its rounded output, using the same row flip as
			// the mouse handlers.
			offG.drawLine(i, 256 - (int) Math.round(table.dOut[i]) - 1, i, 256 - (int) Math.round(table.dOut[i]) - 1);
		} while (++i < iColor);

		//制御点を描画
		for (int j = 0; j < VeControl.size(); j++) {
			Point p = (Point) VeControl.elementAt(j);
			if (j == iIndex) {
				offG.setColor(Color.red);
			}
			else {
				offG.setColor(Color.black);
			}
			// iRadius/2 is 2 in integer arithmetic, which centres the 5-pixel dot on the point.
			offG.fillOval(p.x - iRadius / 2, 256 - p.y - iRadius / 2 - 1, iRadius, iRadius);
		}
		grp.drawImage(offImg, 0, 0, this);
		offG.dispose();
		// The counter runs 0 to 10, so a forced collection happens once every 11 repaints.
		if (iGCCounter == 10) {
			Runtime.getRuntime().gc();
			Runtime.getRuntime().runFinalization();
			Runtime.getRuntime().gc();
			iGCCounter = 0;
		} else {
			iGCCounter++;
		}
	}

	/**
	 * 濃さのパラメータを返す。
	 *
	 * @return 濃さの設定値
	 */
	public int getDensityParam() {
		return iDensityParam;
	}

	/**
	 * ガンマ値をデフォルト値(1.0)に戻す
	 * 
	 */
	public double resetGamma() {
		this.dGammaParam = 1.000;
		this.bUseGammaValue = false;

		resetLookUpTable();
		calcToneCurve();
		repaint();
		return dGammaParam;
	}

	/**
	 * ガンマ値を設定する
	 *
	 */
	public double changeGamma(double d, boolean bAbsolute) {
		// The result is held between 0.2 and 5.0; gamma 2 makes the exponent 0.5, lifting an input
		// of 64 to about 127.7.
		if (bAbsolute) {//絶対値指定
			this.dGammaParam = d;
		} else {
			this.dGammaParam += d;
		}
		if (this.dGammaParam > 5.000)
			this.dGammaParam = 5.000;
		else if (this.dGammaParam < 0.200)
			this.dGammaParam = 0.200;
		resetLookUpTable();
		calcToneCurve();
		repaint();
		return dGammaParam;
	}

	/**
	 * ルックアップテーブル初期化
	 */
	public void standardLookUpTable() {
		// Restores the table's defaults without refitting the curve or refreshing dOrigin.
		table.resetTable();
		resetLookUpTable();
		repaint();
	}

	/**
	 * Brightパラメータの設定
	 */
	public int changeBright(int i) {
		int prevIcount = iBrightParam;
		iBrightParam += i * 1;

		if (prevIcount != 0)
			if ((prevIcount > 0 && iBrightParam < 0)
					|| (prevIcount < 0 && iBrightParam > 0))
				iBrightParam = 0;

		//範囲チェック
		if (iBrightParam > 128)
			iBrightParam = 128;
		else if (iBrightParam < -128)
			iBrightParam = -128;

		//ルックアップテーブルの初期化
		resetLookUpTable();
		//トーンカーブの再計算
		calcToneCurve();
		repaint();
		return iBrightParam;
	}

	/**
	 * Brightのデフォルト値(0)に戻す
	 */
	public void resetBright() {
		iBrightParam = 0;

		//ルックアップテーブルの初期化
		resetLookUpTable();

		//トーンカーブの再計算
		calcToneCurve();
		repaint();
	}

	/**
	 * マウスを押したときの処理。(新しい制御点の決定、もっとも近い制御点の決定も含む)
	 */
	public boolean mouseDown(Event evt, int x, int y) {
		if (x >= 0 && y >= 0 && x < 256 && y < 256) {
			// addControl's result becomes the selection; -1 leaves none, so later drags and
			// releases are ignored.
			iIndex = this.table.addControl(new Point(x, 256 - y - 1));
			if (iIndex != -1)
				bMouseDown = true;

			LUP.updateActiveControlPoint();

			calculatePoint();

			repaint();
		}
		return true;
	}

	/**
	 * 選択中の制御点を解除する
	 */
	public void clearActiveControlPoint() {
		iIndex = -1;
	}

	/**
	 * 全ポイントに対してのSpline計算。
	 * ＜X,Y＞、各制御点に対してルックアップテーブルを設定している
	 */
	public void calculatePoint() {
		// Fits a cubic spline through three or more points, or a straight line for fewer, writing
		// outputs clamped to 0–255.
		int i = VeControl.size();//制御点の個数
		double[] h = new double[i];//隣接する制御点間の差を記憶する配列
		double[] b = new double[i];
		double[] u = new double[i];
		double[] x = new double[i];//各制御点のＸ座標
		double[] y = new double[i];//各制御点のＹ座標

		//各変数の初期化
		int start = ((Point) VeControl.firstElement()).x;
		int end = ((Point) VeControl.lastElement()).x;
		// Inputs left of the first point and from the last point onward take that point's output,
		// giving flat ends.
		for (i = 0; i < start; i++)
			this.table.dOut[i] = ((Point) VeControl.firstElement()).y;

		for (i = end; i < 256; i++)
			this.table.dOut[i] = ((Point) VeControl.lastElement()).y;

		//各制御点の座標を取得
		for (i = 0; i < VeControl.size(); i++) {
			x[i] = ((Point) VeControl.elementAt(i)).x;
			y[i] = ((Point) VeControl.elementAt(i)).y;
		}

		if (VeControl.size() > 2) {
			//3ポイント以上の時
			//隣接する制御点間の差を計算
			u[0] = u[VeControl.size() - 1] = 0.0;
			for (i = 0; i < VeControl.size() - 1; i++) {
				h[i] = x[i + 1] - x[i];
				b[i + 1] = (y[i + 1] - y[i]) / h[i];
			}

			//三重対角方程式の前進消去
			u[1] = b[2] - b[1] - (h[0] * u[0]);
			b[1] = 2 * (x[2] - x[0]);
			for (int j = 1; j < VeControl.size() - 2; j++) {
				double p = h[j] / b[j];
				u[j + 1] = b[j + 2] - b[j + 1] - (u[j] * p);
				b[j + 1] = (2 * (x[j + 2] - x[j])) - h[j] * p;
			}

			u[VeControl.size() - 2] = u[VeControl.size() - 2] - (h[VeControl.size() - 2] * u[VeControl.size() - 1]);

			//2回微分の値を計算
			i = VeControl.size() - 2;
			do {
				// Back substitution leaves u holding one sixth of the second derivative at each
				// inner point.
				u[i] = (u[i] - (h[i] * u[i + 1])) / b[i];
			} while (--i > 0);

			for (i = start; i < end; i++) {
				//二分探索で対象の区間を決定
				int j = 0;
				int k = VeControl.size() - 1;
				while (j < k) {
					int mid = (j + k) / 2;
					if (x[mid] < i) {
						j = mid + 1;
					}
					else {
						k = mid;
					}
				}
				if (j > 0) {
					j = j - 1;
				}

				double diff = x[j + 1] - x[j];
				double dist = i - x[j];
				double l = y[j + 1] - y[j];

				// This cubic in dist starts at y[j] when dist is 0 and reaches y[j+1] when dist
				// equals diff.
				double result = ((((u[j + 1] - u[j]) * dist / diff) + (u[j] * 3.0)) * dist
						+ ((l / diff) - (((2 * u[j]) + u[j + 1]) * diff))) * dist + y[j];
				if (result > 255)
					result = 255;
				else if (result < 0)
					result = 0;
				this.table.dOut[i] = result;
			}
		}
		else {
			//2ポイントの時
			Point start2 = (Point) VeControl.firstElement();
			Point end2 = (Point) VeControl.lastElement();

			// Straight line through both points; the output at the end point was already set by
			// the fill loop above.
			double a = ((double) end2.y - start2.y) / ((double) end2.x - start2.x);
			double c = end2.y - end2.x * a;

			for (i = start2.x; i < end2.x; i++) {
				this.table.dOut[i] = a * i + c;
			}
		}

		// Editing the curve therefore discards all corrections.
		initParam();
	}

	/**
	 * 明るさパラメータを返す。
	 * 
	 * @return Brightの設定値
	 */
	public int getBrightParam() {
		return iBrightParam;
	}

	/**
	 * コントラストパラメータを返す。
	 * 
	 */
	public int getContrastParam() {
		// Inverse of changeContrast's stepping: 1.12 gives 2, 0.5 gives -25, and 1.0 gives 0.
		int d = 0;
		if (dContrastParam > 1.0)
			d = (int) Math.round((dContrastParam - 1.0) / 0.06);
		else
			d = (int) Math.round((dContrastParam) / 0.02) - 50;

		return d;
	}

	/**
	 * マウスをドラッグしたときの処理。
	 */
	public boolean mouseDrag(Event evt, int x, int y) {
		if (iIndex != -1 && x >= 0 && y >= 0 && x < 256 && y < 256) {
			// replaceControl's result is kept as the selection for the rest of the drag.
			iIndex = this.table.replaceControl(new Point(x, 256 - y - 1), this.iIndex);

			LUP.updateActiveControlPoint();
			calculatePoint();
			repaint();
		}
		return true;
	}

	/**
	 * 形式(明るさ,コントラスト,濃さ,濃色)を切り替えたときの処理。
	 */
	public void changeLookUpTable(TableClass ltc) {
		//各Classの初期化
		this.table = ltc;
		// The same Vector object as the table's, so control points the table adds or replaces show
		// up here.
		this.VeControl = this.table.vControl;
		clearActiveControlPoint();

		initParam();

		//描画処理
		repaint();
	}

	/**
	 * 制御点に対してルックアップテーブルを設定していく。
	 */
	public void resetLookUpTable() {
		// Clears the selection, so the next paint draws every point in black.
		this.table.resetLookUpTable();
		clearActiveControlPoint();
	}
}
