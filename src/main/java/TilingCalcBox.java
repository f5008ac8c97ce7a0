/*
 * A non-modal dialog lets the user enter a finished width, a finished height or a scale
 * percentage, plus a paper rotation. From that entry it works out the other values and the tile
 * grid, and on OK writes them into a print document. show(PrintDocClass) must run first, because
 * calcTiling and reflectTilingCalc read PDoc. calcTiling leaves its results in fields and sets
 * bCalc, and reflectTilingCalc applies them only while bCalc is true. handleEvent tracks the text
 * field being typed in and fires that field's action when focus seems to leave it, so a value is
 * recalculated even without Enter. The parent TabBox stays disabled while the dialog is shown.
 */
import java.awt.Button;
import java.awt.Choice;
import java.awt.Component;
import java.awt.Dialog;
import java.awt.Event;
import java.awt.Font;
import java.awt.Graphics;
import java.awt.Image;
import java.awt.Insets;
import java.awt.Label;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.TextField;

/**
 *
 * タイリング機能の設定窓のクラスです。
 *
 */
public class TilingCalcBox extends Dialog{
	DefineClass Def;
	DefineDocTilingClass DefTiling;

	PrintDocClass		PDoc;				// PrintDoc変数
	TabBox tabbox;

	int iSizeX;								// 本窓全体のサイズ
	int iSizeY;

	// 二重バッファリング用
	private Image offImg;
	private Graphics offG;

	// 通信
	private boolean			bCalc = false;		// 計算結果有効/無効	true:有効
	/**
	 * Printable paper area left after calcTiling subtracts the flap or mark margin.
	 * reflectTilingCalc reuses it, so it is only meaningful after a calcTiling call that set
	 * bCalc.
	 */
	private floatSize		papersize = null;	// 用紙サイズ
	/**
	 * Tile counts across (x) and down (y), shown in LaDivideValue and copied to the document on
	 * OK.
	 */
	private Point			pointDivide;		// タイリング分割数
	private float			fScale;				// 変倍率
	private float			fAllPrintWidth;		// 出来上がりサイズ
	private float			fAllPrintHeight;	//   //

	// LostFocus検出
	Event eActionEditBox = null;
	/**
	 * Text field the user has typed into since its last action. It is null when no edit is pending
	 * and is cleared by show and by each field's action branch.
	 */
	TextField changeField = null;
	/**
	 * Component under the first mouse move seen after an edit. A later move onto a different
	 * component is treated as focus leaving the field.
	 */
	Object eventTarget = null;

	/**
	 * Lets show fill the rotation choice only once, on its first call.
	 */
	private boolean		bFirstTime = false;

	// GUI
	Button			BuOk;
	Button			BuClose;
	Label			LaOriginSizeName;			// 原寸サイズ
	Label			LaOriginSizeValue;			// //
	Label			LaAllPrintSizeName;			// 出来上がりサイズ
	Label			LaAllPrintWidthName;		// 幅
	Label			LaAllPrintHeightName;		// 高さ
	Label			LaAllPrintWidthUnit;		// //
	Label			LaAllPrintHeightUnit;		// //
	TextField		EdAllPrintWidth;			// 幅      入力
	TextField		EdAllPrintHeight;			// 高さ    入力
	Choice			ChRotate;					// 用紙角度
	Label			LaScaleName;				// 変倍率
	TextField		EdScaleValue;				// 変倍率  入力
	Label			LaScaleUnit;				// //
	Label			LaDivideName;				// 分割数値
	Label			LaDivideValue;				// //

// -----------------------------------
	/**
	 * コンストラクタ
	 *
	 *@param parent	TabBoxクラス
	 *@param inDef	Defineｸﾗｽ
	 */
	public TilingCalcBox(TabBox parent, DefineClass inDef) {
		// The dialog is non-modal. Instead, the parent's controls are disabled in show and
		// re-enabled in setVisible(false).
		super(parent, "サイズ算出ダイアログ", false);
		this.Def = inDef;
		DefTiling = new DefineDocTilingClass();

		pointDivide = new Point(0,0) ;
		this.tabbox = parent;
		fAllPrintWidth  = 0;
		fAllPrintHeight = 0;
		fScale          = 1;
		bFirstTime = true;

		// Fixed dialog size. The null layout below places every component by absolute coordinates
		// in update.
		iSizeX = 260;
		iSizeY = 320;

		// 大きさを設定
		setLayout(null);
		setSize(iSizeX, iSizeY);
		setFont(new Font(Def.DefFont.sFontName, Def.DefFont.iFontStyle, Def.DefFont.iFontSize));
		setBackground(Def.DefFont.BackGround);
		setForeground(Def.DefFont.ForeGround);

		// コンポーネント設置
		// 原寸サイズ
		LaOriginSizeName = new Label("トリミングサイズ");
		LaOriginSizeValue = new Label("");
		add(LaOriginSizeName);
		add(LaOriginSizeValue);

		// 出来上がりサイズ
		LaAllPrintSizeName = new Label("出来上がりサイズ");
		add(LaAllPrintSizeName);

		EdAllPrintWidth  = new TextField("");
		LaAllPrintWidthUnit  = new Label("");
		EdAllPrintHeight = new TextField("");
		LaAllPrintHeightUnit = new Label("");

		LaAllPrintWidthName = new Label("幅");
		LaAllPrintHeightName = new Label("高さ");
		add(LaAllPrintWidthName);
		add(LaAllPrintHeightName);

		EdAllPrintWidth.setBackground(Def.DefFont.ChBack);
		EdAllPrintWidth.setForeground(Def.DefFont.BuFore);
		EdAllPrintHeight.setBackground(Def.DefFont.ChBack);
		EdAllPrintHeight.setForeground(Def.DefFont.BuFore);
		add(EdAllPrintWidth);
		add(LaAllPrintWidthUnit);
		add(EdAllPrintHeight);
		add(LaAllPrintHeightUnit);

		// 角度
		ChRotate = new Choice();
		add(ChRotate);

		// 変倍率
		LaScaleName = new Label("スケール");
		EdScaleValue = new TextField("");
		LaScaleUnit = new Label("％");
		add(LaScaleName);
		add(EdScaleValue);
		add(LaScaleUnit);

		EdScaleValue.setBackground(Def.DefFont.ChBack);
		EdScaleValue.setForeground(Def.DefFont.BuFore);

		// 分割数
		LaDivideName = new Label("分割数");
		LaDivideValue = new Label("");
		add(LaDivideName);
		add(LaDivideValue);

		// ボタン
		BuClose       = new Button("閉じる");
		add(BuClose);
		BuOk        = new Button("ＯＫ");
		add(BuOk);

		// 色を設定
		ChRotate.setBackground(Def.DefFont.ChBack);
		ChRotate.setForeground(Def.DefFont.BuFore);
		BuOk.setBackground(Def.DefFont.BuBack);
		BuOk.setForeground(Def.DefFont.BuFore);
		BuClose.setBackground(Def.DefFont.BuBack);
		BuClose.setForeground(Def.DefFont.BuFore);

	}

// -----------------------------------
	/**
	 * 再描画
	 *
	 *@param g	Graphics
	 */
	public void paint(Graphics g) {
		// Sends paint through update so both paths draw through the offscreen buffer.
		update(g);
	}

// -----------------------------------
	/**
	 *ウィンドウ表示
	 *
	 *@param b	表示
	 */
	public void setVisible(boolean b) {
		// Hiding first flushes any pending edit. Otherwise a value typed without Enter would be
		// lost, because the posted action is what runs calcTiling for that field.
		if(b==false) {
			// EdiTextが編集中の場合はアクションイベントを呼ぶ
			if(changeField != null) {

				eActionEditBox = new Event(changeField, Event.ACTION_EVENT, TilingCalcBox.this);
				((Component)eActionEditBox.target).postEvent(eActionEditBox);

			}

			// Undoes the tabbox.disableComponent call made in show.
			tabbox.enableComponent();
		}

		// show bypasses this override by calling super.setVisible(true) directly. The extra work
		// here runs only when hiding.
		super.setVisible(b);
	}

	// 再描画前処理
// -----------------------------------
	/**
	 *再描画
	 *
	 *@param g	Graphics
	 */
	public void update(Graphics g) {
		int UnitX;
		int UnitY;

		// A new offscreen image is built on every repaint at the current dialog size, then flushed
		// at the end.
		offImg = createImage(getSize().width, getSize().height);
		offG   = offImg.getGraphics();

		// 二重表示バッファリングここから
		offG.setColor(Def.DefFont.BackGround);
		offG.fillRect(0, 0, getSize().width, getSize().height);
		Insets insets = getInsets();

// ----------------------------------------------
// 原寸サイズ
		int iInBoxOriginX;					// Control

		iInBoxOriginX = 20;
		UnitX = 110;
		UnitY = 20;
		LaOriginSizeName.reshape(iInBoxOriginX + insets.left, 10 + insets.top, UnitX, UnitY);

		// Frames are drawn into the buffer, but components are moved with reshape. Their y offsets
		// below add up from 10; for example, the button row is 10+80+10+20+35+30+30+30 = 245,
		// which fits inside the 320-pixel height.
		Def.CommFunc.drawDarkLightBox(offG, iInBoxOriginX - 10, 10 + UnitY / 2 , iSizeX - 30, UnitY * 2);

		// UnitX is widened here and still holds this width when LaAllPrintSizeName is reshaped on
		// the next statement.
		UnitX = iSizeX - 60;
		LaOriginSizeValue.reshape(15 + iInBoxOriginX + insets.left, 10 + UnitY + 5 + insets.top, UnitX, UnitY);

		Def.CommFunc.drawDarkLightRect(offG, iInBoxOriginX + 15 - 1, 10 + UnitY + 5 - 1, UnitX, UnitY);

// ----------------------------------------------
// 出来上がりサイズ
		LaAllPrintSizeName.reshape(iInBoxOriginX + insets.left, 10 + UnitY * 2 + 15 + insets.top, UnitX, UnitY);

		Def.CommFunc.drawDarkLightBox(offG, iInBoxOriginX - 10 , 10 + UnitY * 2 + 15 + UnitY / 2, iSizeX - 30, UnitY * 3 + 10);

		// 幅
		UnitX = 40;
		UnitY = 20;
		LaAllPrintWidthName.reshape(10 + iInBoxOriginX + insets.left, 10 + UnitY * 3+15+10+insets.top, UnitX, UnitY);

		UnitX = 60;
		UnitY = 20;
		EdAllPrintWidth.reshape(iInBoxOriginX+55+insets.left, 10+UnitY*3+15+10+insets.top, UnitX, UnitY);

		UnitX = 40;
		UnitY = 20;
		LaAllPrintWidthUnit.reshape(iInBoxOriginX+55+65+insets.left, 10+UnitY*3+15+10+insets.top, UnitX, UnitY);

		// 高さ
		UnitX = 40;
		UnitY = 20;
		LaAllPrintHeightName.reshape(10 + iInBoxOriginX + insets.left, 10+UnitY*3+15+10+insets.top+25, UnitX, UnitY);

		UnitX = 60;
		UnitY = 20;
		EdAllPrintHeight.reshape(iInBoxOriginX+55+insets.left, 10+UnitY*3+15+10+insets.top+25, UnitX, UnitY);

		UnitX = 40;
		UnitY = 20;
		LaAllPrintHeightUnit.reshape(iInBoxOriginX+55+65+insets.left, 10+UnitY*3+15+10+insets.top+25, UnitX, UnitY);

		// 角度
		UnitX = 160;
		UnitY = 20;
		ChRotate.reshape(iInBoxOriginX + insets.left + 20,
  														 10 + 80 + 10 + 20 + 35 + insets.top,
														 UnitX, UnitY);

		// 変倍率
		UnitX = 60;
		UnitY = 20;
		LaScaleName.reshape(iInBoxOriginX+insets.left + 10, 10 + 80 + 10 + 20 + 35 + 30 + insets.top, UnitX, UnitY);

		UnitX = 60;
		UnitY = 20;
		EdScaleValue.reshape(iInBoxOriginX+insets.left + 10+UnitX+10, 10 + 80 + 10 + 20 + 35 + 30 + insets.top, UnitX, UnitY);

		UnitX = 60;
		UnitY = 20;
		LaScaleUnit.reshape(iInBoxOriginX+insets.left + 10+UnitX+10+UnitX+10, 10 + 80 + 10 + 20 + 35 + 30 + insets.top, UnitX, UnitY);

		// 分割数
		UnitX = 50;
		UnitY = 20;
		LaDivideName.reshape(iInBoxOriginX+insets.left + 10, 10 + 80 + 10 + 20 + 35 + 30 + 30 + insets.top, UnitX, UnitY);

		UnitX = 160;
		UnitY = 20;
		LaDivideValue.reshape(iInBoxOriginX+insets.left + 10+50+5, 10 + 80 + 10 + 20 + 35 + 30 + 30 + insets.top, UnitX, UnitY);
		Def.CommFunc.drawDarkLightRect(offG, iInBoxOriginX + 10+50+5-1, 10 + 80 + 10 + 20 + 35 + 30 + 30 - 1, UnitX, UnitY);

		// ボタン
		int iInOkBuSizeX = 60;
		int iInOkBuSizeY = 20;
		int iInOkBuOriginX = 110;
		// Close sits one button width plus 10 pixels to the right of OK, at x 110 + 60 + 10 = 180
		// before insets.
		int iInOkBuOriginY = 10 + 80 + 10 + 20 + 35 + 30 + 30 + 30;
		BuOk.reshape(iInOkBuOriginX + insets.left,
								 iInOkBuOriginY + insets.top,
								 iInOkBuSizeX, iInOkBuSizeY);
		BuClose.reshape(iInOkBuOriginX+iInOkBuSizeX+10 + insets.left,
										iInOkBuOriginY + insets.top,
										iInOkBuSizeX, iInOkBuSizeY);

		// 二重表示バッファリングここまで
		g.drawImage(offImg, getInsets().left, getInsets().top, this);
		// Releases the buffer's Graphics; the next update creates a fresh image and context.
		offG.dispose();
		offImg.flush();
	}

// -----------------------------------
	/**
	 * コンポーネントの無効設定
	 */
	public void disableComponent() {
		ChRotate.setEnabled(false);
		EdScaleValue.setEnabled(false);
		EdAllPrintWidth.setEnabled(false);
		EdAllPrintHeight.setEnabled(false);
		BuOk.setEnabled(false);
		BuClose.setEnabled(false);
	}

// -----------------------------------
	/**
	 * コンポーネントの有効設定
	 */
	public void enableComponent() {
		ChRotate.setEnabled(true);
		EdScaleValue.setEnabled(true);
		EdAllPrintWidth.setEnabled(true);
		EdAllPrintHeight.setEnabled(true);
		BuOk.setEnabled(true);
		BuClose.setEnabled(true);
	}

// -----------------------------------
	/**
	 *表示権入手
	 *
	 *@param inDoc
	 */
	public void show(PrintDocClass inDoc) {
		// Clears edit tracking so a field edited during an earlier showing is not flushed into the
		// new document.
		changeField = null;
		eventTarget = null;

		// Blocks the parent's controls until setVisible(false) re-enables them.
		tabbox.disableComponent();
		PDoc = inDoc;

		// Shows the trimmed size as "width unit × height unit", both converted to the layout's
		// current unit.
		LaOriginSizeValue.setText(TabBox.layout.toUnitConvString(PDoc.DocTrimming.getBorderTrimSizeBool().fWidth)
												+ ((UnitTypeClass)Def.UnitVector.elementAt(TabBox.layout.getUnitType())).sName
												+ " "
												+ "×" + " "
												+ TabBox.layout.toUnitConvString(PDoc.DocTrimming.getBorderTrimSizeBool().fHeight)
												+ ((UnitTypeClass)Def.UnitVector.elementAt(TabBox.layout.getUnitType())).sName);
		LaAllPrintWidthUnit.setText(((UnitTypeClass)Def.UnitVector.elementAt(TabBox.layout.getUnitType())).sName);
		LaAllPrintHeightUnit.setText(((UnitTypeClass)Def.UnitVector.elementAt(TabBox.layout.getUnitType())).sName);
		// A new document invalidates the previous result, so OK does nothing until a calculation
		// succeeds.
		bCalc = false;

		// Items from Def.RotateVector are added once and the first is selected. calcTiling treats
		// index 1 or 3 as rotated and every other index as unrotated.
		if (bFirstTime == true) {
			bFirstTime = false;
			int iCount = 0;
			int iList = Def.RotateVector.size();
			while (iCount < iList) {
				ChRotate.addItem((String)Def.RotateVector.elementAt(iCount));
				iCount++;
			}
			ChRotate.select(0);
		}

		// Calls the Dialog version directly so the override's hide logic is skipped.
		super.setVisible(true);
	}

// ---------------------------------------------　イベント処理  ここから
// イベント処理
// -----------------------------------
	/**
	 *イベント処理
	 *
	 *@param evt	イベントクラス
	 *@param whichAction	イベントが起きたオブジェクト
	 */
	public boolean action( Event evt, Object whichAction ) {
		Object ev = evt.target;						// 戻り値
		boolean b = false;							// 戻り値

		if(ev == BuOk) {
			// ＯＫボタン
			// Ｃａｌｃ結果有効時のみ設定する
			if(changeField != null) action(new Event(changeField, Event.ACTION_EVENT, TilingCalcBox.this), changeField);
			// Runs even if the flush above failed. reflectTilingCalc checks bCalc itself and does
			// nothing after a failed calculation.
			reflectTilingCalc();

			// ウィンドウ閉じる
			setVisible(false);
			repaint();
			b = true;
		}
		else if(ev ==  BuClose) {
			// ウィンドウ閉じる
			setVisible(false);
			repaint();
			b = true;
		}
		else if(ev == EdScaleValue) {
			// スケール項目がActionされた
			calcTiling(DefTiling.iCalc_Scale);
			b = true;
			// The edit has just been handled, so clearing it prevents the lost-focus logic from
			// running the same calculation again.
			changeField = null;			// LostFcous対策
		}
		else if (ev == EdAllPrintHeight) {
			// 出来上がりサイズ(Height)  項目がActionされた
			calcTiling(DefTiling.iCalc_Height);
			b = true;
			changeField = null;					// LostFcous対策
		}
		else if (ev == EdAllPrintWidth) {
			// 出来上がりサイズ(Width)  項目がActionされた
			calcTiling(DefTiling.iCalc_Width);
			b = true;
			changeField = null;					// LostFcous対策
		}
		else if (ev == ChRotate) {
			// 用紙角度が変更された
			if (EdScaleValue.getText().length() > 0)	// まだサイズ入力されてない場合は再計算しない
				calcTiling(DefTiling.iCalc_Scale);	// 一度でもサイズ入力されていた場合は常に再計算する
			// Rotation changes recalculate from the scale field, so the scale stays fixed and the
			// finished size and tile counts change. An empty scale field means nothing has been
			// calculated yet.
			b = true;
		}
		return b;
	}

// -----------------------------------
	/**
	 *イベント処理  LostFocus対応
	 *
	 *@param evt	イベントクラス
	 */
	public boolean handleEvent(Event evt) {
		// While the parent reports a modal dialog for this window, every event is swallowed and
		// returns true.
		if(tabbox.checkModalDialog(this)) return(true);

		switch(evt.id){
			case Event.WINDOW_DESTROY: // 閉じるボタン処理
				// ウィンドウ閉じる
				setVisible(false);
				repaint();
				return(true);

			case Event.KEY_PRESS: // LostFocus検出
				// Typing in another component counts as leaving the previous field, so its action
				// runs first.
				if(changeField != null && evt.target != changeField) {
					action(new Event(changeField, Event.ACTION_EVENT, TilingCalcBox.this), changeField);
					eventTarget = null;
				}
				// Records only the three numeric fields. A key press anywhere else ends tracking.
				if(evt.target == EdAllPrintWidth)			changeField = EdAllPrintWidth;
				else if(evt.target == EdAllPrintHeight)		changeField = EdAllPrintHeight;
				else if(evt.target == EdScaleValue)			changeField = EdScaleValue;
				else							changeField = null;
				break;

// --------------------------------------------------------------------------------------------
// Mac MSIE4向けにウィンドウを揺らして再描画させる
			case Event.GOT_FOCUS:	// リサイズ処理発行
				// Mac IEでのみ行う
				if(tabbox.efreet.EfreetInit.isMacMSIE4()){
					if(evt.target == this){
						Rectangle RectWindow = bounds();	// 幅の調整が戻るように退避
						// Widening by one pixel and restoring the saved bounds forces a relayout
						// and repaint with no net change in size.
						reshape(RectWindow.x-1, RectWindow.y, RectWindow.width+1, RectWindow.height);
						reshape(RectWindow.x, RectWindow.y, RectWindow.width, RectWindow.height);
					}
				}
				break;
// --------------------------------------------------------------------------------------------

			default:
				break;
		}

		// The field's own action has run, so mouse tracking starts over.
		if(evt.id == Event.ACTION_EVENT && evt.target == changeField) eventTarget = null;
		// LostFocus検出
		if(changeField != null && evt.id == Event.MOUSE_MOVE) {
			// The first move only records a starting component. A later move onto a different
			// component, or onto the dialog itself, posts the field's action.
			if(eventTarget == null) {
				eventTarget = evt.target;
			} else {
				// マウスが移動したときにunGotFocus判定
				if(evt.target != eventTarget || evt.target == this) { // 移動処理だけ判定する
					// LostFocus処理
					eActionEditBox = new Event(changeField, Event.ACTION_EVENT, TilingCalcBox.this );
					((Component)eActionEditBox.target).postEvent(eActionEditBox);
					// Posting is asynchronous, so the field is cleared now to avoid posting the
					// same edit twice.
					changeField = null;
					eventTarget = null;
				}
			}
		}

		// Every event still reaches Dialog.handleEvent, which routes action events to action().
		return(super.handleEvent(evt));
	}
// ---------------------------------------------　イベント処理  ここまで

// -----------------------------------
	/**
	 *値がある範囲内に収まっているか
	 *
	 *@param value	変倍倍率
	 */
	private boolean	checkScaleLimit(float value) {
		// Bounds are inclusive and apply to the ratio, not the percent. 50% gives 0.5 and passes,
		// while 0.5% gives 0.005 and fails.
		if(value <= 100 && value >= 0.01f) return(true);
		return(false);
	}

// -----------------------------------
	/**
	 *値を計算する
	 *
	 *@param iCalcType	計算種類
	 */
	public void calcTiling(int iCalcType) {
		// Stays 0 unless parsing or the range check fails. -101 marks an unparseable entry and
		// -110 a scale outside checkScaleLimit; either one opens a warning and clears the display.
		int				iError = 0;				// 0 では正常  マイナスでエラー

		floatSize	boxsize = null;				// トリムボックスサイズ
		floatSize	flapsize = null;			// 紙しろのサイズ

		// 用紙のサイズを設定
		papersize = new floatSize(TabBox.layout.PrintPaper.getPaperType());
		// 出来上がりの通常サイズを設定
		boxsize	= new floatSize(PDoc.DocTrimming.getBorderTrimSizeBool());
		// 紙しろの設定
		flapsize = new floatSize(PDoc.DocTiling.getFlapSize());
		// トンボの設定
		floatSize tomboposition = new floatSize(TabBox.layout.EfreetInit.getTomboSize());
		// 出来上がりサイズ
		floatSize	allsize	= new floatSize(0f, 0f);
		// スケール率
		float scale = 1;

		// コーナーマーク、枠線を出力しない場合は
		// トンボの数値を使わない
		if(	PDoc.DocPrintForm.getBoolCornerMark() == false
		 	&& PDoc.DocPrintForm.getBoolFrameLine() == false) {
			// Without corner marks or frame lines, the flap alone is the margin. Otherwise each
			// side uses the larger of the flap and the mark size.
			tomboposition.fWidth = 0f;
			tomboposition.fHeight = 0f;
		}
		else {
			if (tomboposition.fWidth > flapsize.fWidth)		// トンボの方が大きい
				flapsize.fWidth = tomboposition.fWidth;

			if (tomboposition.fHeight > flapsize.fHeight)	// トンボの方が大きい
				flapsize.fHeight = tomboposition.fHeight;
		}
		int iRotate = ChRotate.getSelectedIndex();
		// getSelectedIndex returns -1 when nothing is selected; that case is treated as the first
		// item.
		if (iRotate < 0 ) iRotate = 0;
		// For rotation 1 or 3, the flap's height is taken off the paper width and the trim box is
		// swapped. With a 210 x 297 paper and a 10 x 5 flap, rotation 1 leaves 205 x 287
		// printable, while rotation 0 leaves 200 x 292.
		if ( (iRotate == 1) || (iRotate == 3) ) {
			papersize.fWidth  -= flapsize.fHeight;
			papersize.fHeight -= flapsize.fWidth;
			float fTmp;
			fTmp = boxsize.fWidth;
			boxsize.fWidth = boxsize.fHeight;
			boxsize.fHeight = fTmp;
		}
		else {
			papersize.fWidth  -= flapsize.fWidth;
			papersize.fHeight -= flapsize.fHeight;
		}

		// Each branch parses one field, converts it to a ratio rounded by hosei to 5 places, and
		// range-checks it. Only the branch named by iCalcType runs, and any value other than scale
		// or width falls through to height.
		float fValue = 0;
		NumberValue		nValue = new NumberValue();		// 値をチェックする

		// 計算
		// 変倍からの計算
		if(iCalcType == DefTiling.iCalc_Scale) {
			fValue = nValue.floatValue(EdScaleValue.getText());
			if(nValue.noError()) {
				// The field holds a percent, so 150 becomes 1.5.
				scale = fValue / 100;
				// 桁数を補正
				scale = Def.CommFunc.hosei(scale, 5);

				if(checkScaleLimit(scale)) bCalc = true;
				else {
					iError = -110;
					tabbox.openWarningMessage(iError, "タイリング");
				}
			} else{
				iError = -101;
				tabbox.openWarningMessage(iError, "タイリング");
			}

			// 幅からの計算
		} else if(iCalcType == DefTiling.iCalc_Width) {
			// In the rotated case boxsize is already swapped, so the width entered is compared
			// with the trim box's height.
			fValue = nValue.floatValue(EdAllPrintWidth.getText());
			if(nValue.noError()) {
				// 指定単位をmmに戻す
				fValue = TabBox.layout.convUnit(fValue);
				// 純粋な変倍率
				scale = fValue/boxsize.fWidth;
				// 桁数を補正
				scale = Def.CommFunc.hosei(scale, 5);

				if(checkScaleLimit(scale)) bCalc = true;
				else {
					iError = -110;
					tabbox.openWarningMessage(iError, "タイリング");
				}
			} else{
				iError = -101;
				tabbox.openWarningMessage(iError, "タイリング");
			}

			// 高さからの計算
		} else {
			fValue = nValue.floatValue(EdAllPrintHeight.getText());
			if(nValue.noError()) {
				// 指定単位をmmに戻す
				fValue = TabBox.layout.convUnit(fValue);
				// 純粋な変倍率
				scale = fValue / boxsize.fHeight;
				// 桁数を補正
				scale = Def.CommFunc.hosei(scale, 5);

				if(checkScaleLimit(scale)) bCalc = true;
				else {
					iError = -110;
					tabbox.openWarningMessage(iError, "タイリング");
				}
			} else{
				iError = -101;
				tabbox.openWarningMessage(iError, "タイリング");
			}
		}

		// 各サイズを求める
		allsize.fWidth = Def.CommFunc.hosei(boxsize.fWidth * scale);
		// Both finished dimensions are trim size times scale. For example, a 200 x 100 box at
		// scale 2 gives 400 x 200. After an error the scale may still be 1, but the result is
		// discarded.
		allsize.fHeight = Def.CommFunc.hosei(boxsize.fHeight * scale);

		// 警告報告
		if(iError != 0) bCalc = false;

// --------------------------------------------- 表示設定
		// 変倍率が適正だった場合
		// 出来上がりサイズと変倍率を表示する
		if(bCalc == true){
			// 全体の大きさ設定
			fScale = scale;						// 変倍率
			// These fields change only on success, so a failed entry leaves the last good scale
			// and size in place.
			fAllPrintWidth = allsize.fWidth;	// 出来上がりサイズ（幅）
			fAllPrintHeight = allsize.fHeight;	// 出来上がりサイズ（高さ）

			// Re-read rather than reused because iRotate was clamped earlier. Only the check for 1
			// or 3 matters here.
			iRotate = ChRotate.getSelectedIndex();
			if (iRotate < 0 ) iRotate = 0;
			if ( (iRotate == 1) || (iRotate == 3) ) {
				// Tile count is the number of printable areas that covers the size: 500 / 200
				// gives 3, 400 / 200 gives 2. The x and y counts are swapped when the paper is rotated.
				pointDivide.y = (int)Math.ceil(allsize.fWidth / papersize.fWidth);
				pointDivide.x = (int)Math.ceil(allsize.fHeight / papersize.fHeight);
			}
			else {
				pointDivide.x = (int)Math.ceil(allsize.fWidth / papersize.fWidth);
				pointDivide.y = (int)Math.ceil(allsize.fHeight / papersize.fHeight);
			}

			// 各表示設定
			EdAllPrintWidth.setText(TabBox.layout.toUnitConvString(fAllPrintWidth));
			// Fields are rewritten from the result, so the two fields the user did not edit now
			// show the derived values in the current unit.
			EdAllPrintHeight.setText(TabBox.layout.toUnitConvString(fAllPrintHeight));
			floatConvert	format = new floatConvert();			// 浮動小数点変換
			// Scale is shown as a percent, the inverse of the division by 100 on input.
			String val = format.toString(fScale * 100);
			EdScaleValue.setText(val);

			// Shows "x × y = total"; for example, 3 across and 2 down displays 3 × 2 ＝ 6.
			LaDivideValue.setText("  "
													+ pointDivide.x
													+ " "
													+ "×"
													+ " "
													+ pointDivide.y
													+ " "
													+ "＝"
													+ " "
													+ (pointDivide.x * pointDivide.y) );
		} else {
			// On failure every result field is emptied. This also makes a later rotation change
			// skip recalculation, because the scale field is now empty.
			EdAllPrintWidth.setText("");
			EdAllPrintHeight.setText("");
			EdScaleValue.setText("");
			LaDivideValue.setText("");
		}
	}


// -----------------------------------
	/**
	 *計算結果をタイリングクラス変数に設定する
	 */
	public void reflectTilingCalc() {
		if(bCalc == true) {
			// 回転状態
			int iRotate = ChRotate.getSelectedIndex();
			// Must match the index used by calcTiling, since the divide counts and papersize were
			// derived from it.
			if (iRotate < 0) iRotate = 0;

			PDoc.DocTiling.setDivideYNum(pointDivide.y);
			PDoc.DocTiling.setDivideXNum(pointDivide.x);

			// 初期状態にリセット
			PDoc.DocLayout.setBorderPosX(0f);
			// The border offset is zeroed before the zoom and rotation are applied, so the new
			// tiling starts from the origin.
			PDoc.DocLayout.setBorderPosY(0f);
			PDoc.setResult();
			// The rotation index chosen here is passed on to the document's layout.
			PDoc.DocLayout.setBoolRotate(iRotate, true);

			// The document's zoom is set to fScale.
			PDoc.DocLayout.setDocZoom(fScale);

			if ( (iRotate == 1) || (iRotate == 3) )
				PDoc.DocTiling.setLimitSize(new floatSize(papersize.fHeight / fScale, papersize.fWidth / fScale));
			else
				PDoc.DocTiling.setLimitSize(new floatSize(papersize.fWidth / fScale, papersize.fHeight / fScale));

			// Notifies the tiling panel after the document holds the new limit size, which is each
			// printable tile divided by the scale. A 200 x 292 area at scale 2 gives 100 x 146,
			// swapped when rotated.
			tabbox.PaTiling.updateLimitSize();
			tabbox.PaTiling.setUpdateDisplay();		// 同時に再表示要求
		}
	}
}
