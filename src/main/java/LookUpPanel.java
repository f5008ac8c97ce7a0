/*
 * Builds and runs an AWT panel for editing a tone curve (lookup table) of one colour record, per
 * channel or for all of CMYK. The canvas LUT holds the table and the brightness, density, dynamic
 * range, gamma and contrast parameters. action() maps each button press to a LUT call and then
 * refreshes the control-point boxes and value labels. update() positions every child by hand and
 * draws the graph frame and ink gradient strips into an off-screen image.
 * show(DocColorRenderClass) must run before action() handles undo, standard or channel changes,
 * because DocColor is set only there. handleEvent() tracks which text field is being typed into
 * and commits it by a synthesized ACTION_EVENT.
 */
import java.awt.Button;
import java.awt.Choice;
import java.awt.Color;
import java.awt.Component;
import java.awt.Event;
import java.awt.Font;
import java.awt.Graphics;
import java.awt.Image;
import java.awt.Label;
import java.awt.Panel;
import java.awt.Point;
import java.awt.TextField;

public class LookUpPanel extends Panel {
	/**
	 * Def supplies the fonts and colours (DefFont) used in construction and the box-drawing
	 * helpers (CommFunc) used in update().
	 */
	DefineClass Def;
	DefineDocColorClass DefColor;
	/**
	 * Created anew by every update() at the panel's current size; setVisible(false) flushes it.
	 */
	private Image offImg = null;
	private Graphics offG;
	/**
	 * Stays null until show() is called; the undo, standard and channel-choice branches of
	 * action() dereference it.
	 */
	private DocColorRenderClass DocColor;
	/**
	 * Set only when a TabBox is given; while null, show() hides BuRefView and that button's action
	 * returns at once.
	 */
	private LayoutClass LC;
	private InitialClass EfreetInit;
	TabBox tabbox;
	/**
	 * Holds the most recent synthesized ACTION_EVENT posted to commit a pending text field.
	 */
	Event eActionEditBox = null;
	/**
	 * Text field the user last typed into whose value has not yet been committed; null when
	 * nothing is pending.
	 */
	TextField changeField = null;
	/**
	 * First component seen under a mouse move after typing began; a later move over a different
	 * component commits changeField.
	 */
	Object eventTarget = null;
	DocColorEditBox DocEditBox;

	/**
	 * Gamma accepted from EdGammaV but not yet applied; -1 means none is pending, and BuGammaV
	 * resets it to -1 after applying.
	 */
	private double dGamma = -1;

	Label LaLookUp;

	Choice ChColor;

	LookUpCanvas LUT;

	Label LaDensity, LaDensityValue, LaDensityUp, LaDensityDown;
	/**
	 * Each adjustment row has the same five buttons, <<, <, reset, > and >>; action() gives the
	 * steps as ±10 and ±1, or ±1.0 and ±0.1 for gamma.
	 */
	Button BuDensityUpUp, BuDensityDownDown, BuDensityUp, BuDensityDown,
			BuDensityReset;

	Label LaBright, LaBrightValue, LaBrightUp, LaBrightDown;
	Button BuBrightUpUp, BuBrightDownDown, BuBrightUp, BuBrightDown,
			BuBrightReset;

	Label LaGamma, LaGammaValue, LaGammaUp, LaGammaDown;
	Button BuGammaUpUp, BuGammaDownDown, BuGammaUp, BuGammaDown,
			BuGammaReset, BuGammaV;
	/**
	 * Shows the current gamma, formatted by setUpdateDisplay(); typed values must lie in 0.2 to
	 * 5.0 to be accepted.
	 */
	TextField EdGammaV;
	Button BuGammaVUp, BuGammaVDown;

	Label LaContrast, LaContrastValue, LaContrastUp, LaContrastDown;
	Button BuContrastUpUp, BuContrastDownDown, BuContrastUp, BuContrastDown,
			BuContrastReset;

	Label LaDR, LaDRValue, LaDRUp, LaDRDown;
	Button BuDRUpUp, BuDRDownDown, BuDRUp, BuDRDown, BuDRReset;

	Button BuUndo, BuStandard;

	Label LaOutput, LaInput, LaInputBox, LaOutputBox;
	TextField EdInputBox, EdOutputBox;
	/**
	 * Added to the panel only when the initial settings enable reference preview.
	 */
	Button BuRefView;

	/**
	 * 階調画面に使用する部品(コンポーネント)の準備等 table box 表示プロパティ
	 * エフリット初期設定データ カラーデータ情報 幅 高さ 定義データ
	 */
	public LookUpPanel(TabBox TB, InitialClass Init, DocColorEditBox DocEdBox,
			int w, int h, DefineClass aDef) {

		// DocEdBox and Init must be non-null: DefColor is read from DocEdBox at once, and Init is
		// queried at the end of the constructor.
		Def = aDef;
		DefColor = DocEdBox.DefColor;

		tabbox = TB;
		if (tabbox != null)
			LC = TabBox.layout;
		else
			LC = null;
		EfreetInit = Init;
		DocEditBox = DocEdBox;

		// With a null layout, nothing is placed until update() and show() call reshape on each
		// child.
		setLayout(null);
		setSize(w, h);
		setBackground(Def.DefFont.BackGround);
		setForeground(Color.black);
		setFont(new Font(Def.DefFont.sFontName, Def.DefFont.iFontStyle,
				Def.DefFont.iFontSize));

		LaLookUp = new Label("階調調整");
		LaLookUp.setFont(new Font(Def.DefFont.sFontName, Def.DefFont.iFontStyle,
				Def.DefFont.iFontSize + 4));
		LaInput = new Label("入力");
		LaOutput = new Label("出力");
		LaInputBox = new Label("入力");
		LaOutputBox = new Label("出力");
		EdInputBox = new TextField();
		EdOutputBox = new TextField();
		// Choice index order matters: index 0 means all of CMYK, and indexes 1 to 4 are passed to
		// getLookUpTable and tested by the switch in update().
		ChColor = new Choice();
		ChColor.addItem("CMYK");
		ChColor.addItem("シアン");
		ChColor.addItem("マゼンタ");
		ChColor.addItem("イエロー");
		ChColor.addItem("ブラック");
		ChColor.select(0);
		// The canvas receives this panel as well, so it can refer back to it.
		LUT = new LookUpCanvas(Def, this);

		ChColor.setBackground(Def.DefFont.ChBack);
		ChColor.setForeground(Def.DefFont.ChFore);
		LaBright = new Label("明暗");
		BuBrightUp = new Button(">");
		BuBrightDown = new Button("<");
		LaBrightValue = new Label("", Label.RIGHT);
		BuBrightUpUp = new Button(">>");
		BuBrightDownDown = new Button("<<");
		BuBrightReset = new Button("□");
		LaBrightUp = new Label("暗");
		LaBrightDown = new Label("明");

		LaDensity = new Label("濃度");
		BuDensityUp = new Button(">");
		BuDensityDown = new Button("<");
		LaDensityValue = new Label("", Label.RIGHT);
		BuDensityUpUp = new Button(">>");
		BuDensityDownDown = new Button("<<");
		BuDensityReset = new Button("□");
		LaDensityUp = new Label("濃");
		LaDensityDown = new Label("淡");

		LaGamma = new Label("ガンマ");
		BuGammaUp = new Button(">");
		BuGammaDown = new Button("<");
		LaGammaValue = new Label("", Label.RIGHT);
		BuGammaUpUp = new Button(">>");
		BuGammaDownDown = new Button("<<");
		LaGammaUp = new Label("高");
		LaGammaDown = new Label("低");
		BuGammaReset = new Button("□");
		BuGammaV = new Button("数値指定");
		EdGammaV = new TextField();
		BuGammaVUp = new Button(">");
		BuGammaVDown = new Button("<");
		EdGammaV.setBackground(Def.DefFont.ChBack);
		EdGammaV.setForeground(Def.DefFont.BuFore);

		LaContrast = new Label("コントラスト");
		BuContrastUp = new Button(">");
		BuContrastDown = new Button("<");
		LaContrastValue = new Label("", Label.RIGHT);
		BuContrastUpUp = new Button(">>");
		BuContrastDownDown = new Button("<<");
		LaContrastUp = new Label("強");
		LaContrastDown = new Label("弱");
		BuContrastReset = new Button("□");

		LaDR = new Label("ダイナミックレンジ");
		BuDRUp = new Button(">");
		BuDRDown = new Button("<");
		LaDRValue = new Label("", Label.RIGHT);
		BuDRUpUp = new Button(">>");
		BuDRDownDown = new Button("<<");
		LaDRUp = new Label("広");
		LaDRDown = new Label("狭");
		BuDRReset = new Button("□");

		BuUndo = new Button("前の状態に戻す");
		BuStandard = new Button("標準");
		BuRefView = new Button("表示に反映");

		add(LaLookUp);
		add(LaInput);
		add(LaOutput);
		add(LaInputBox);
		add(LaOutputBox);
		add(EdInputBox);
		add(EdOutputBox);
		add(LUT);
		add(ChColor);
		add(LaBright);
		add(LaBrightUp);
		add(LaBrightDown);
		add(LaBrightValue);
		add(BuBrightUp);
		add(BuBrightDown);
		add(BuBrightUpUp);
		add(BuBrightDownDown);
		add(BuBrightReset);

		add(LaDensity);
		add(LaDensityUp);
		add(LaDensityDown);
		add(LaDensityValue);
		add(BuDensityUp);
		add(BuDensityDown);
		add(BuDensityUpUp);
		add(BuDensityDownDown);
		add(BuDensityReset);

		add(LaGamma);
		add(LaGammaUp);
		add(LaGammaDown);
		add(BuGammaUp);
		add(BuGammaDown);
		add(BuGammaUpUp);
		add(BuGammaDownDown);
		add(BuGammaReset);
		add(BuGammaV);
		add(EdGammaV);

		add(LaContrast);
		add(LaContrastUp);
		add(LaContrastDown);
		add(LaContrastValue);
		add(BuContrastUp);
		add(BuContrastDown);
		add(BuContrastUpUp);
		add(BuContrastDownDown);
		add(BuContrastReset);

		add(LaDR);
		add(LaDRUp);
		add(LaDRDown);
		add(LaDRValue);
		add(BuDRUp);
		add(BuDRDown);
		add(BuDRUpUp);
		add(BuDRDownDown);
		add(BuDRReset);

		add(BuUndo);
		add(BuStandard);

		EdInputBox.setBackground(Def.DefFont.ChBack);
		EdInputBox.setForeground(Def.DefFont.BuFore);
		EdOutputBox.setBackground(Def.DefFont.ChBack);
		EdOutputBox.setForeground(Def.DefFont.BuFore);

		BuGammaV.setBackground(Def.DefFont.BuBack);
		BuGammaV.setForeground(Def.DefFont.BuFore);

		BuBrightUp.setBackground(Def.DefFont.BuBack);
		BuBrightUp.setForeground(Def.DefFont.BuFore);
		BuBrightDown.setBackground(Def.DefFont.BuBack);
		BuBrightDown.setForeground(Def.DefFont.BuFore);
		BuBrightUpUp.setBackground(Def.DefFont.BuBack);
		BuBrightUpUp.setForeground(Def.DefFont.BuFore);
		BuBrightDownDown.setBackground(Def.DefFont.BuBack);
		BuBrightDownDown.setForeground(Def.DefFont.BuFore);
		BuBrightReset.setBackground(Def.DefFont.BuBack);
		BuBrightReset.setForeground(Def.DefFont.BuFore);
		BuDensityUp.setBackground(Def.DefFont.BuBack);
		BuDensityUp.setForeground(Def.DefFont.BuFore);
		BuDensityDown.setBackground(Def.DefFont.BuBack);
		BuDensityDown.setForeground(Def.DefFont.BuFore);
		BuDensityUpUp.setBackground(Def.DefFont.BuBack);
		BuDensityUpUp.setForeground(Def.DefFont.BuFore);
		BuDensityDownDown.setBackground(Def.DefFont.BuBack);
		BuDensityDownDown.setForeground(Def.DefFont.BuFore);
		BuDensityReset.setBackground(Def.DefFont.BuBack);
		BuDensityReset.setForeground(Def.DefFont.BuFore);
		BuGammaUp.setBackground(Def.DefFont.BuBack);
		BuGammaUp.setForeground(Def.DefFont.BuFore);
		BuGammaDown.setBackground(Def.DefFont.BuBack);
		BuGammaDown.setForeground(Def.DefFont.BuFore);
		BuGammaUpUp.setBackground(Def.DefFont.BuBack);
		BuGammaUpUp.setForeground(Def.DefFont.BuFore);
		BuGammaDownDown.setBackground(Def.DefFont.BuBack);
		BuGammaDownDown.setForeground(Def.DefFont.BuFore);
		BuGammaReset.setBackground(Def.DefFont.BuBack);
		BuGammaReset.setForeground(Def.DefFont.BuFore);
		BuContrastUp.setBackground(Def.DefFont.BuBack);
		BuContrastUp.setForeground(Def.DefFont.BuFore);
		BuContrastDown.setBackground(Def.DefFont.BuBack);
		BuContrastDown.setForeground(Def.DefFont.BuFore);
		BuContrastUpUp.setBackground(Def.DefFont.BuBack);
		BuContrastUpUp.setForeground(Def.DefFont.BuFore);
		BuContrastDownDown.setBackground(Def.DefFont.BuBack);
		BuContrastDownDown.setForeground(Def.DefFont.BuFore);
		BuContrastReset.setBackground(Def.DefFont.BuBack);
		BuContrastReset.setForeground(Def.DefFont.BuFore);
		BuDRUp.setBackground(Def.DefFont.BuBack);
		BuDRUp.setForeground(Def.DefFont.BuFore);
		BuDRDown.setBackground(Def.DefFont.BuBack);
		BuDRDown.setForeground(Def.DefFont.BuFore);
		BuDRUpUp.setBackground(Def.DefFont.BuBack);
		BuDRUpUp.setForeground(Def.DefFont.BuFore);
		BuDRDownDown.setBackground(Def.DefFont.BuBack);
		BuDRDownDown.setForeground(Def.DefFont.BuFore);
		BuDRReset.setBackground(Def.DefFont.BuBack);
		BuDRReset.setForeground(Def.DefFont.BuFore);
		BuUndo.setBackground(Def.DefFont.BuBack);
		BuUndo.setForeground(Def.DefFont.BuFore);
		BuStandard.setBackground(Def.DefFont.BuBack);
		BuStandard.setForeground(Def.DefFont.BuFore);
		// When preview is off, update() still reshapes BuRefView, but it is never a child, so it
		// is not shown.
		if (EfreetInit.getRefPreview()) {
			add(BuRefView);
			BuRefView.setBackground(Def.DefFont.BuBack);
			BuRefView.setForeground(Def.DefFont.BuFore);
		}

	}

	/**
	 * Routes painting through update(), which redraws the whole panel off-screen, instead of AWT's
	 * default clear-then-paint.
	 */
	public void paint(Graphics g) {
		update(g);
	}

	/**
	 * Copies the five parameter values from LUT into their value labels as plain decimal text;
	 * EdGammaV is refreshed separately by setUpdateDisplay().
	 */
	public void dispParam() {
		LaBrightValue.setText("" + LUT.getBrightParam());
		LaDensityValue.setText("" + LUT.getDensityParam());
		LaGammaValue.setText("" + LUT.getGammaParam());
		LaContrastValue.setText("" + LUT.getContrastParam());
		LaDRValue.setText("" + LUT.getDRParam());
	}

	/**
	 * When hiding with an edit pending, posts an ACTION_EVENT to that field. AWT 1.0 propagation
	 * carries it to this panel's action(), so typed input is committed rather than lost.
	 */
	public void setVisible(boolean isShow) {
		if (!isShow) {
			if (changeField != null) {
				eActionEditBox = new Event(changeField,
						Event.ACTION_EVENT, this);
				((Component) eActionEditBox.target).postEvent(eActionEditBox);
			}
			if (offImg != null)
				offImg.flush();
		}
		// Calls Panel's setVisible after the commit and flush, so the pending event is posted
		// while the panel is still shown.
		super.setVisible(isShow);
	}

	public void setUpdateDisplay() {
		floatConvert flc = new floatConvert();
		// Only the gamma field is refreshed here; callers that change gamma must call this method
		// as well as updateActiveControlPoint().
		EdGammaV.setText(flc.toString((float) LUT.getGammaParam()));
	}

	/**
	 * アクティブな制御点の入力値・出力値とパラメータ表示を更新する。
	 */
	public void updateActiveControlPoint() {
		// A negative x means no control point is active, so both boxes are cleared and disabled.
		// Otherwise x goes to the input box and y to the output box; for example, point (64,128)
		// shows input "64" and output "128".
		final Point acp = LUT.getActiveControlPoint();

		if (acp.x < 0) {
			EdOutputBox.setEnabled(false);
			EdInputBox.setEnabled(false);
			EdOutputBox.setText("");
			EdInputBox.setText("");

		} else {
			EdOutputBox.setEnabled(true);
			EdInputBox.setEnabled(true);
			EdOutputBox.setText("" + acp.y);
			EdInputBox.setText("" + acp.x);
		}

		dispParam();

	}

	/**
	 * 階調調整画面用パネルの更新
	 */
	public void update(Graphics g) {

		// Everything is drawn into a fresh off-screen image first and then copied to g in one step
		// at the end.
		offImg = createImage(getSize().width, getSize().height);
		offG = offImg.getGraphics();
		offG.setColor(getBackground());
		offG.fillRect(0, 0, getSize().width, getSize().height);

		int x, y, w, h, RectSize, s;
		
		// The 256x256 graph at (17,50) gives one pixel per input and output level 0 to 255. Its
		// frame is drawn one pixel outside, so it is 257 wide. The two extra lines are the stems
		// of the output axis above the top-left corner and of the input axis past the bottom-right
		// corner.
		x = 17;
		y = 50;
		w = 256;
		h = 256;
		LUT.reshape(x, y, w, h);
		offG.setColor(Color.black);
		offG.drawRect(x - 1, y - 1, 257, 257);
		offG.drawLine(x - 1, y - 20, x - 1, y - 2);
		offG.drawLine(x + 257, y + 256, x + 285, y + 256);

		RectSize = 3;
		int redStep = 0;
		int greenStep = 0;
		float blueStep = 0.0F;

		int I = 0;
		s = x;
		int Sy = x - 12;
		int Sm = x - 9;
		int Sc = x - 6;
		int Sk = x - 3;
		int sx = y + 255;
		int MinX = y + 257;
		int MinY = MinX + RectSize;
		int MinM = MinX + RectSize * 2;
		int MinC = MinX + RectSize * 3;

		// In CMYK mode, four strips run from white toward each ink by lowering red, green, blue,
		// or all three. At I=255 the first strip reaches (0,255,255) and the last reaches black.
		// Each strip appears both under the graph and to its left.
		if (ChColor.getSelectedIndex() == 0) {
			// CMYK 各色のグラデーションを並べて描く
			do {
				offG.setColor(new Color(255 - I, 255, 255));
				offG.drawLine(s + I, MinX, s + I, (MinY - 1));
				offG.drawLine(Sy, sx - I, (Sm - 1), sx - I);

				offG.setColor(new Color(255, 255 - I, 255));
				offG.drawLine(s + I, MinY, s + I, (MinM - 1));
				offG.drawLine(Sm, sx - I, (Sc - 1), sx - I);

				offG.setColor(new Color(255, 255, 255 - I));
				offG.drawLine(s + I, MinM, s + I, (MinC - 1));
				offG.drawLine(Sc, sx - I, (Sk - 1), sx - I);

				offG.setColor(new Color(255 - I, 255 - I, 255 - I));
				offG.drawLine(s + I, MinC, s + I, MinC + 2);
				offG.drawLine(Sk, sx - I, Sk + 2, sx - I);
				I++;
			} while (I < 256);
		} else {

			switch (ChColor.getSelectedIndex()) {
			case 1:
				redStep = 1;
				greenStep = 00;
				break;
			case 2:
				redStep = 00;
				greenStep = 1;
				break;
			case 3:
				blueStep = 1.0F;
				break;
			case 4:
				redStep = 1;
				greenStep = 1;
				blueStep = 1.0F;
				break;
			}

			do {
				// The cast applies to blueStep before the multiplication, so a step of 1.0F
				// becomes 1 and the blue term is 255-I.
				offG.setColor(new Color(255 - redStep * I, 255 - greenStep * I,
						255 - (int) blueStep * I));
				// In single-channel mode one band covers rows 307 to 318, the full width of the
				// four CMYK strips, and likewise columns 5 to 16 on the left.
				offG.drawLine(s + I, MinX, s + I, MinC + 2);
				offG.drawLine(Sy, sx - I, Sk + 2, sx - I);

				I++;
			} while (I < 256);

		}

		// Fills arrowheads on the axis stems: one pointing up above the output axis, one pointing
		// right past the input axis.
		offG.setColor(Color.black);
		int[] vx = new int[3];
		int[] vy = new int[3];
		vx[0] = x - 1;
		vy[0] = y - 23;
		vx[1] = x - 5;
		vy[1] = y - 16;
		vx[2] = x + 4;
		vy[2] = y - 16;

		offG.fillPolygon(vx, vy, 3);

		vx[0] = x + 287;
		vy[0] = y + 256;
		vx[1] = x + 280;
		vy[1] = y + 252;
		vx[2] = x + 280;
		vy[2] = y + 260;

		offG.fillPolygon(vx, vy, 3);

		LaOutput.reshape(20, 23, 50, 16);

		LaInput.reshape(275, 260, 40, 20);

		// Layout of the right-hand column. Each group box is 180 by 51 (32+34-15). A title row
		// sits at y, its button row 34 below, and the next group starts 32 below that button row.
		// Value labels sit s=135 to the right of each title.
		RectSize = 22;
		s = 135;
		w = 180;
		h = 32 + 34 - 15;
		int Lbuttonw = 20;
		int Mbuttonw = 18;
		int Cbuttonw = 22;
		int Sbuttonw = 18;
		int Kbuttonw = 20;
		int LabelW = 22;

		/**********************************************************
		 * 濃度
		 **********************************************************/
		x = 330;
		y = 2;
		Def.CommFunc.drawDarkLightBox(offG, x - 5, y + 10, w, h);
		LaDensity.reshape(x, y, 40, RectSize);
		LaDensityValue.reshape(x + s, y, 32, RectSize);
		Def.CommFunc.drawDarkLightRect(offG, x + s - 1, y - 1, 32 + 1,
				RectSize + 1);

		// The button row is built by advancing x past each part. From x=340 it gives: left label
		// 340, << 366, < 387, reset 407, > 431, >> 450, right label 474.
		x = x + 10;
		y = y + 34;
		LaDensityDown.reshape(x, y, LabelW, RectSize);
		BuDensityDownDown.reshape(x + LabelW + 4, y, Lbuttonw, RectSize);
		x = x + LabelW + 4 + Lbuttonw;
		BuDensityDown.reshape(x + 1, y, Mbuttonw, RectSize);
		x = x + 1 + Mbuttonw;
		BuDensityReset.reshape(x + 2, y, Cbuttonw, RectSize);
		x = x + 2 + Cbuttonw;
		BuDensityUp.reshape(x + 2, y, Sbuttonw, RectSize);
		x = x + 2 + Sbuttonw;
		BuDensityUpUp.reshape(x + 1, y, Kbuttonw, RectSize);
		x = x + 1 + Kbuttonw;
		LaDensityUp.reshape(x + 4, y, LabelW, RectSize);

		/**********************************************************
		 * 明暗
		 **********************************************************/
		x = 330;
		// The groups' title rows fall at y = 2, 68, 134, 200 and 300, with button rows at 36, 102,
		// 168, 234 and 334.
		y = y + 32;
		Def.CommFunc.drawDarkLightBox(offG, x - 5, y + 10, w, h);
		LaBright.reshape(x, y, 40, RectSize);
		LaBrightValue.reshape(x + s, y, 32, RectSize);
		Def.CommFunc.drawDarkLightRect(offG, x + s - 1, y - 1, 32 + 1,
				RectSize + 1);

		x = x + 10;
		y = y + 34;
		LaBrightDown.reshape(x, y, LabelW, RectSize);
		BuBrightDownDown.reshape(x + LabelW + 4, y, Lbuttonw, RectSize);
		x = x + LabelW + 4 + Lbuttonw;
		BuBrightDown.reshape(x + 1, y, Mbuttonw, RectSize);
		x = x + 1 + Mbuttonw;
		BuBrightReset.reshape(x + 2, y, Cbuttonw, RectSize);
		x = x + 2 + Cbuttonw;
		BuBrightUp.reshape(x + 2, y, Sbuttonw, RectSize);
		x = x + 2 + Sbuttonw;
		BuBrightUpUp.reshape(x + 1, y, Kbuttonw, RectSize);
		x = x + 1 + Kbuttonw;
		LaBrightUp.reshape(x + 4, y, LabelW, RectSize);

		/**********************************************************
		 * ダイナミックレンジ
		 **********************************************************/
		x = 330;
		y = y + 32;
		Def.CommFunc.drawDarkLightBox(offG, x - 5, y + 10, w, h);
		LaDR.reshape(x, y, 120, RectSize);
		LaDRValue.reshape(x + s, y, 32, RectSize);
		Def.CommFunc.drawDarkLightRect(offG, x + s - 1, y - 1, 32 + 1,
				RectSize + 1);

		x = x + 10;
		y = y + 34;
		LaDRDown.reshape(x, y, LabelW, RectSize);
		BuDRDownDown.reshape(x + LabelW + 4, y, Lbuttonw, RectSize);
		x = x + LabelW + 4 + Lbuttonw;
		BuDRDown.reshape(x + 1, y, Mbuttonw, RectSize);
		x = x + 1 + Mbuttonw;
		BuDRReset.reshape(x + 2, y, Cbuttonw, RectSize);
		x = x + 2 + Cbuttonw;
		BuDRUp.reshape(x + 2, y, Sbuttonw, RectSize);
		x = x + 2 + Sbuttonw;
		BuDRUpUp.reshape(x + 1, y, Kbuttonw, RectSize);
		x = x + 1 + Kbuttonw;
		LaDRUp.reshape(x + 4, y, LabelW, RectSize);

		/**********************************************************
		 * ガンマ
		 **********************************************************/
		x = 330;
		y = y + 32;
		// The gamma box is 34 px taller than the others to enclose its extra row for numeric gamma
		// entry.
		Def.CommFunc.drawDarkLightBox(offG, x - 5, y + 10, w, h + 34);
		LaGamma.reshape(x, y, 50, RectSize);

		x = x + 10;
		y = y + 34;
		LaGammaDown.reshape(x, y, LabelW, RectSize);
		BuGammaDownDown.reshape(x + LabelW + 4, y, Lbuttonw, RectSize);
		x = x + LabelW + 4 + Lbuttonw;
		BuGammaDown.reshape(x + 1, y, Mbuttonw, RectSize);
		x = x + 1 + Mbuttonw;
		BuGammaReset.reshape(x + 2, y, Cbuttonw, RectSize);
		x = x + 2 + Cbuttonw;
		BuGammaUp.reshape(x + 2, y, Sbuttonw, RectSize);
		x = x + 2 + Sbuttonw;
		BuGammaUpUp.reshape(x + 1, y, Kbuttonw, RectSize);
		x = x + 1 + Kbuttonw;
		LaGammaUp.reshape(x + 4, y, LabelW, RectSize);

		// The numeric gamma row holds, from x=340: an 80 px apply button, a 40 px field at 424,
		// and two 15 px arrows at 468 and 483.
		y = y + 34;
		x = 330 + 10;
		int vw = 80;
		BuGammaV.reshape(x, y, vw, RectSize);
		x = x + vw + 4;
		vw = 40;
		EdGammaV.reshape(x, y, vw, RectSize);
		x = x + vw + 4;
		vw = 15;
		BuGammaVDown.reshape(x, y, vw, RectSize);
		x = x + vw;
		BuGammaVUp.reshape(x, y, vw, RectSize);

		/**********************************************************
		 * コントラスト
		 **********************************************************/
		x = 330;
		y = y + 32;
		Def.CommFunc.drawDarkLightBox(offG, x - 5, y + 10, w, h);
		LaContrast.reshape(x, y, 70, RectSize);
		LaContrastValue.reshape(x + s, y, 32, RectSize);
		Def.CommFunc.drawDarkLightRect(offG, x + s - 1, y - 1, 32 + 1,
				RectSize + 1);

		x = x + 10;
		y = y + 34;
		LaContrastDown.reshape(x, y, LabelW, RectSize);
		BuContrastDownDown.reshape(x + LabelW + 4, y, Lbuttonw, RectSize);
		x = x + LabelW + 4 + Lbuttonw;
		BuContrastDown.reshape(x + 1, y, Mbuttonw, RectSize);
		x = x + 1 + Mbuttonw;
		BuContrastReset.reshape(x + 2, y, Cbuttonw, RectSize);
		x = x + 2 + Cbuttonw;
		BuContrastUp.reshape(x + 2, y, Sbuttonw, RectSize);
		x = x + 2 + Sbuttonw;
		BuContrastUpUp.reshape(x + 1, y, Kbuttonw, RectSize);
		x = x + 1 + Kbuttonw;
		LaContrastUp.reshape(x + 4, y, LabelW, RectSize);

		// The control-point input and output boxes sit at y=330, below the gradient strips (which
		// end at row 318). Starting at x=30: label 30, field 71, label 141, field 182.
		x = 30;
		y = 330;
		LaInputBox.reshape(x, y, 40, 20);
		x = x + 40 + 1;
		EdInputBox.reshape(x, y, 50, 20);
		x = x + 50 + 20;
		LaOutputBox.reshape(x, y, 40, 20);
		x = x + 40 + 1;
		EdOutputBox.reshape(x, y, 50, 20);

		// The bottom buttons are spaced 110 apart. BuRefView is reshaped here even when it was
		// never added as a child.
		x = 30;
		y = 370;
		BuRefView.reshape(x, y, 100, 20);
		x = x + 110;
		BuStandard.reshape(x, y, 100, 20);
		x = x + 110;
		BuUndo.reshape(x, y, 100, 20);

		g.drawImage(offImg, 0, 0, this);
		// Only the Graphics is disposed; offImg remains until the next update() or until hiding
		// flushes it.
		offG.dispose();
	}

	/**
	 * 渡された色情報の階調テーブルを表示してパネルを表示する
	 */
	public synchronized void show(DocColorRenderClass tempDocColor) {

		// Clears any pending-edit tracking left from the previous display before the new colour
		// record is loaded.
		changeField = null;
		eventTarget = null;
		DocColor = tempDocColor;
		// Called on each show, before any edit in this session, on the record that undo and
		// standard later act on.
		DocColor.saveLookUpOriginData();

		// In screen mode the black channel is preselected, and the choice is hidden later in this
		// method, so only that table can be edited.
		if (EfreetInit.getIsScreen())
			ChColor.select(4);
		else
			ChColor.select(0);
		LUT.changeLookUpTable(DocColor.getLookUpTable(ChColor
				.getSelectedIndex()));
		// Refreshes the gamma field, the point boxes and the value labels only after LUT has the
		// new table, since all three read from LUT.
		setUpdateDisplay();
		updateActiveControlPoint();

		LUT.setVisible(true);
		LUT.repaint();
		// Calls Panel's setVisible directly, bypassing this class's override, which is meant for
		// hiding and would only fall through when showing.
		super.setVisible(true);
		

		int x, y, w, h;
		x = 20;
		y = 0;
		w = 100;
		h = 20;
		// The title and channel choice are placed here rather than in update().
		LaLookUp.reshape(x, y, w, h);
		x = 125;
		y = 0;
		w = 120;
		h = 25;
		ChColor.reshape(x, y, w, h);
		if (EfreetInit.getIsScreen() == true)
			ChColor.setVisible(false);
		else
			ChColor.setVisible(true);

		// Without a layout BuRefView is hidden; otherwise it is enabled only when the current
		// print document has an image to re-render.
		if (LC == null)
			BuRefView.setVisible(false);
		else {
			if (LC.getNowPrintDoc().getBoolHaveImage() == true)
				BuRefView.setEnabled(true);
			else
				BuRefView.setEnabled(false);
		}

	}

	/**
	 * 色調整画面でボタンを押した時の動作
	 */
	public boolean action(Event evt, Object arg) {
		// Returns true when the event target is one of this panel's controls. For other targets it
		// returns false, so in AWT 1.0 the event continues to the parent container.
		boolean ans = false;
		int tx, ty;
		NumberValue NV = new NumberValue();

		final Object obj = evt.target;
		// Enter in either box commits both. The input is parsed first and must pass NumberValue
		// and be below 256; only then is the output checked the same way. Example: input "300"
		// fails, tx becomes -1, the boxes are restored from LUT, and the message box is shown.
		if (obj == EdInputBox || obj == EdOutputBox) {
			tx = NV.intValue(EdInputBox.getText(), true, true, false, true);
			ty = 0;
			if (NV.noError() == true && tx < 256) {
				ty = NV.intValue(EdOutputBox.getText(), true, true, false, true);
				if (NV.noError() == true && ty < 256) {
					LUT.setActiveControlPoint(new Point(tx, ty));
					updateActiveControlPoint();
				} else {
					ty = -1;
				}
			} else {
				tx = -1;
			}
			if (tx < 0 || ty < 0) {
				updateActiveControlPoint();

				DocEditBox
						.showMessageBox("無効な値が入力されました。", "色調整 - 階調調整");
			}
			// Clearing the pending field here stops handleEvent() or setVisible() from posting a
			// second commit for the same input.
			changeField = null;
			ans = true;

		} else if (obj == this.BuUndo) {
			// After the undo, the current channel's table is reloaded, and the active point is
			// cleared because it may not exist in the restored curve.
			DocColor.undoLookUpModify();
			LUT.changeLookUpTable(DocColor.getLookUpTable(ChColor
					.getSelectedIndex()));
			LUT.clearActiveControlPoint();
			updateActiveControlPoint();
			setUpdateDisplay();
			ans = true;

		} else if (obj == this.BuStandard) {
			// Unlike undo, this also calls initParam, so the value labels show the canvas's
			// initial parameters after the table is reset.
			DocColor.standardLookUpTable();
			LUT.changeLookUpTable(DocColor.getLookUpTable(ChColor
					.getSelectedIndex()));
			LUT.clearActiveControlPoint();
			LUT.initParam();
			updateActiveControlPoint();
			setUpdateDisplay();
			ans = true;
		} else if (obj == this.ChColor) {
			LUT.changeLookUpTable(DocColor.getLookUpTable(ChColor
					.getSelectedIndex()));
			updateActiveControlPoint();
			setUpdateDisplay();
			repaint();
			ans = true;
		} else {

			// 明度
			if (obj == this.BuBrightUp) {
				// The step buttons change only the canvas; updateActiveControlPoint() then
				// refreshes the point boxes and, via dispParam(), every value label.
				LUT.changeBright(1);
				updateActiveControlPoint();
				ans = true;
			} else if (obj == this.BuBrightDown) {
				LUT.changeBright(-1);
				updateActiveControlPoint();
				ans = true;
			} else if (obj == this.BuBrightUpUp) {
				LUT.changeBright(10);
				updateActiveControlPoint();
				ans = true;
			} else if (obj == this.BuBrightDownDown) {
				LUT.changeBright(-10);
				updateActiveControlPoint();
				ans = true;
			} else if (obj == this.BuBrightReset) {
				LUT.resetBright();
				updateActiveControlPoint();
				ans = true;

				// 濃度
			} else if (obj == this.BuDensityUp) {
				LUT.changeDensity(1);
				updateActiveControlPoint();
				ans = true;
			} else if (obj == this.BuDensityDown) {
				LUT.changeDensity(-1);
				updateActiveControlPoint();
				ans = true;
			} else if (obj == this.BuDensityUpUp) {
				LUT.changeDensity(10);
				updateActiveControlPoint();
				ans = true;
			} else if (obj == this.BuDensityDownDown) {
				LUT.changeDensity(-10);
				updateActiveControlPoint();
				ans = true;
			} else if (obj == this.BuDensityReset) {
				LUT.resetDensity();
				updateActiveControlPoint();
				ans = true;

				// ダイナミックレンジ
			} else if (obj == this.BuDRUp) {
				LUT.changeDR(1.0);
				updateActiveControlPoint();
				ans = true;
			} else if (obj == this.BuDRDown) {
				LUT.changeDR(-1.0);
				updateActiveControlPoint();
				ans = true;
			} else if (obj == this.BuDRUpUp) {
				LUT.changeDR(10.0);
				updateActiveControlPoint();
				ans = true;
			} else if (obj == this.BuDRDownDown) {
				LUT.changeDR(-10.0);
				updateActiveControlPoint();
				ans = true;
			} else if (obj == this.BuDRReset) {
				LUT.resetDR();
				updateActiveControlPoint();
				ans = true;

			} else if (obj == this.BuContrastReset) {
				LUT.resetContrast();
				updateActiveControlPoint();
				ans = true;
			} else if (obj == this.BuGammaReset) {
				LUT.resetGamma();
				updateActiveControlPoint();
				// Gamma buttons also call setUpdateDisplay(), since only they change the value
				// shown in EdGammaV.
				setUpdateDisplay();
				ans = true;
			} else if (obj == this.BuGammaUp) {
				// The step buttons pass false as the second argument; the numeric apply button
				// below passes true.
				LUT.changeGamma(0.1, false);
				updateActiveControlPoint();
				setUpdateDisplay();
				ans = true;
			} else if (obj == this.BuGammaDown) {
				LUT.changeGamma(-0.1, false);
				updateActiveControlPoint();
				setUpdateDisplay();
				ans = true;
			} else if (obj == this.BuGammaUpUp) {
				LUT.changeGamma(1.0, false);
				updateActiveControlPoint();
				setUpdateDisplay();
				ans = true;
			} else if (obj == this.BuGammaDownDown) {
				LUT.changeGamma(-1.0, false);
				updateActiveControlPoint();
				setUpdateDisplay();
				ans = true;
			} else if (obj == this.EdGammaV) {
				// Text is only validated and stored here, inclusive of both bounds. "2.2" becomes
				// dGamma=2.2 but is not applied until BuGammaV is pressed. "6" is rejected, and
				// the field is reset to the current gamma.
				float fv = NV.floatValue(EdGammaV.getText(), false, true);
				if (NV.noError() && fv >= 0.2 && fv <= 5.0) {
					dGamma = fv;
				} else {
					setUpdateDisplay();
					DocEditBox.showMessageBox(
							"不正なガンマ値です", "色調整 - 階調調整");
				}

				changeField = null;
				ans = true;
			} else if (obj == this.BuGammaV) {
				// With nothing pending (dGamma is -1), the current gamma is passed again with the
				// true flag, so pressing apply without typing keeps the same value.
				if (dGamma > 0)
					LUT.changeGamma(dGamma, true);
				else
					LUT.changeGamma(LUT.getGammaParam(), true);
				dGamma = -1;
				updateActiveControlPoint();
				ans = true;
			} else if (obj == this.BuContrastUp) {
				LUT.changeContrast(1.0);
				updateActiveControlPoint();
				ans = true;
			} else if (obj == this.BuContrastDown) {
				LUT.changeContrast(-1.0);
				updateActiveControlPoint();
				ans = true;
			} else if (obj == this.BuContrastUpUp) {
				LUT.changeContrast(10.0);
				updateActiveControlPoint();
				ans = true;
			} else if (obj == this.BuContrastDownDown) {
				LUT.changeContrast(-10.0);
				updateActiveControlPoint();
				ans = true;
			} else if (obj == this.BuRefView) {
				if (LC == null)
					return true;
				// Re-renders the current print document's colours and repaints the preview view,
				// if a TabBox exists to host it.
				LC.getNowPrintDoc().makeColorRender(true);
				if (tabbox != null)
					tabbox.View.PaView.repaint();
				ans = true;
			}

		}

		return ans;
	}

	/**
	 * キー入力されたテキストフィールドを記録し、別の部品上でマウスが動いた時に
	 * そのフィールドへアクションイベントを送って入力を確定させる
	 * 
	 * @param evt
	 *            取得事象
	 */
	public boolean handleEvent(Event evt) {
		// While a modal dialog is open, every event is consumed here and reaches no control.
		if (DocEditBox.checkModalDialog())
			return true;
		switch (evt.id) {
		case Event.KEY_PRESS:

			// Any key press on another component first commits the pending field.
			if (changeField != null && evt.target != changeField) {
				action(new Event(changeField, Event.ACTION_EVENT, this), changeField);
				eventTarget = null;
			}
			// Records which field is now being typed into; a key press on any other component
			// leaves nothing pending.
			if (evt.target == EdInputBox)
				changeField = EdInputBox;
			else if (evt.target == EdOutputBox)
				changeField = EdOutputBox;
			else if (evt.target == EdGammaV)
				changeField = EdGammaV;

			else
				changeField = null;

			break;
		default:
			break;
		}
		// Enter in the pending field fires this ACTION_EVENT, so mouse tracking restarts; action()
		// then clears changeField.
		if (evt.id == Event.ACTION_EVENT && evt.target == changeField)
			eventTarget = null;
		// The first mouse move after typing records the component under the pointer. A later move
		// over a different component, or over the panel itself, posts the commit. Example: typing
		// in EdInputBox, the mouse passes over LUT and then BuUndo, so the input is committed
		// before the button can be clicked.
		if (changeField != null && evt.id == 503) { // MOUSE_MOVE
			if (eventTarget == null)
				eventTarget = evt.target;
			else {
				if (evt.target != eventTarget || evt.target == this) {

					eActionEditBox = new Event(changeField,
							Event.ACTION_EVENT, this);
					((Component) eActionEditBox.target)
							.postEvent(eActionEditBox);
					changeField = null;
					eventTarget = null;
				}
			}
		}

		boolean ans = false;
		// Panel's default handling routes ACTION_EVENTs, including posted commits, to action().
		ans = super.handleEvent(evt);
		return ans;

	}
}
