/*
 * Runs the post-processing pane of the color adjustment dialog, which holds a sharpness level
 * stepped by two arrow buttons and an ink total limit that is either typed as a percentage or set
 * automatically. show binds a DocColorRenderClass, records an undo point, fills the controls from
 * it and rebuilds the off-screen buffer. action writes each control change into that object and
 * then reloads every control through setUpdateDisplay. A typed limit is applied later: handleEvent
 * remembers the edited field and delivers an ACTION_EVENT for it when a key is pressed in another
 * component, when the mouse moves onto a different component, or when the panel is hidden. update
 * places all components at fixed coordinates and paints frames into the buffer, so validate must
 * have created the buffer before any paint.
 */
import java.awt.Button;
import java.awt.Checkbox;
import java.awt.Component;
import java.awt.Event;
import java.awt.Font;
import java.awt.Graphics;
import java.awt.Image;
import java.awt.Label;
import java.awt.Panel;
import java.awt.TextField;

//パブリック・クラスDocColorEndProcessPanel：色調整　ダイアログ　後処理　ペイン
public class DocColorEndProcessPanel extends Panel {
	// 定数，変数の宣言：クラス
	DefineClass				Def;
	DefineDocColorClass		DefColor;
	private Image			offImg				= null;
	private Graphics		offG;
	/**
	 * Event built to deliver a pending ink limit edit to its field; both setVisible and
	 * handleEvent fill it.
	 */
	Event					eActionEditBox		= null; // fire action event
	//変更されたフィールド
	TextField				changeField				= null;
	/**
	 * Component the mouse was over after an edit started; a later MOUSE_MOVE over another
	 * component triggers the apply.
	 */
	Object					eventTarget				= null;

	private DocColorRenderClass	DocColor;
	DocColorEditBox			DocEditBox;
	/**
	 * Table handed to resetEndProcess when the Factory button is pressed; show sets it.
	 */
	CorrectTable correcttable;
	// 定数，変数の宣言
	Button					BuUndo;						// Undo ボタン
	Button					BuFactory;					// Factory ボタン
	Label					LaEndProcess;				// End process label
	Label					LaSharpness;				// Sharpness label
	Label					LaLevel;					// Level label
	Label					LaLevelNum;					// Level value
	
	Label					LaInkLimitation;			// LaInkLimitation
	Label					LaInkLimitationUnit;		// '%' label
	TextField				EdInkLimitation;
	Checkbox				CbAutoSelectInkLimitation;	// AutoSelect Ink Limitation
	Button					BuSharpUp;					//[▲]
	Button					BuSharpDown;				//[▼]

	//-------------------------------------------------------------------------------
	// ダイアログを構築する
	//-------------------------------------------------------------------------------
	public DocColorEndProcessPanel(DocColorEditBox editbox, int w, int h,
			DefineClass Def, DefineDocColorClass DefColor) {
		//Layout設定
		this.Def       = Def;
		this.DefColor   = DefColor;
		this.DocEditBox = editbox;
		setFont(new Font(Def.DefFont.sFontName, Def.DefFont.iFontStyle,
				Def.DefFont.iFontSize));
		setBackground(Def.DefFont.BackGround);
		setForeground(Def.DefFont.ForeGround);
		// A null layout means the positions come only from the reshape calls in update.
		setLayout(null);
		//サイズ
		setSize(w, h);
		//LaEndProcessの設定
		LaEndProcess = new Label("後処理");
		LaEndProcess.setFont(new Font(Def.DefFont.sFontName,
				Def.DefFont.iFontStyle, Def.DefFont.iFontSize + 4));
		add(LaEndProcess);
		//LaSharpnessの設定
		LaSharpness = new Label("シャープネス");
		//LaLevelの設定
		LaLevel = new Label("レベル");
		//LaLevelNumの設定
		LaLevelNum = new Label();
		LaSharpness.setFont(new Font(Def.DefFont.sFontName,
				Def.DefFont.iFontStyle, Def.DefFont.iFontSize + 2));
		LaLevel.setFont(new Font(Def.DefFont.sFontName, Def.DefFont.iFontStyle,
				Def.DefFont.iFontSize + 2));
		LaLevelNum.setFont(new Font(Def.DefFont.sFontName,
				Def.DefFont.iFontStyle, Def.DefFont.iFontSize + 2));
		add(LaSharpness);
		add(LaLevel);
		add(LaLevelNum);
		//LaInkLimitation の設定
		LaInkLimitation = new Label("インク総量規制");
		//LaInkLimitationUnit の設定
		LaInkLimitationUnit = new Label("％");
		//EdInkLimitation の設定
		EdInkLimitation = new TextField();
		EdInkLimitation.setBackground(Def.DefFont.ChBack);
		EdInkLimitation.setForeground(Def.DefFont.BuFore);
		add(LaInkLimitation);
		add(LaInkLimitationUnit);
		add(EdInkLimitation);
		//BuSharpUp の設定
		BuSharpUp = new Button("▲");
		add(BuSharpUp);
		//BuSharpDown の設定
		BuSharpDown = new Button("▼");
		add(BuSharpDown);
		//ButtonUndo の設定
		BuUndo = new Button("前の状態に戻す");
		add(BuUndo);
		//ButtonFactory の設定
		BuFactory = new Button("初期値に戻す");
		add(BuFactory);
		//CbAutoSelectInkLimitation の設定
		CbAutoSelectInkLimitation = new Checkbox("インク総量規制を自動設定");
		add(CbAutoSelectInkLimitation);
		//CbAutoSelectInkLimitation の色設定
		CbAutoSelectInkLimitation.setBackground(Def.DefFont.BackGround);
		CbAutoSelectInkLimitation.setForeground(Def.DefFont.BuFore);
		//Button Color の設定
		BuSharpUp.setBackground(Def.DefFont.BuBack);
		BuSharpUp.setForeground(Def.DefFont.BuFore);
		BuSharpDown.setBackground(Def.DefFont.BuBack);
		BuSharpDown.setForeground(Def.DefFont.BuFore);
		BuUndo.setBackground(Def.DefFont.BuBack);
		BuUndo.setForeground(Def.DefFont.BuFore);
		BuFactory.setBackground(Def.DefFont.BuBack);
		BuFactory.setForeground(Def.DefFont.BuFore);
	}

	//-------------------------------------------------------------------------------
	// バッファ表示
	//-------------------------------------------------------------------------------
	public void paint(Graphics g) {
		update(g);
	}

	/**
	 * On hide, a pending typed limit is posted to its field first so the input is not lost when
	 * the pane closes; the event reaches this panel's action through the AWT event chain.
	 */
	public void setVisible(boolean bln) { //ダイアログを表示するとき、非表示にするとき
		// fire action to target
		if (bln == false) { //非表示にするとき
			//可変長フィールドを更新
			if (changeField != null) {
				eActionEditBox = new Event(changeField, Event.ACTION_EVENT,
						this);
				((Component) eActionEditBox.target).postEvent(eActionEditBox);
			}
			//バッファを解放
			if (offImg != null) {
				offImg.flush();
			}
		}
		super.setVisible(bln);
	}
	
	//-------------------------------------------------------------------------------
	// 画面更新
	//-------------------------------------------------------------------------------
	// Field, Checkbox等に画面を更新する
	//-------------------------------------------------------------------------------
	public void setUpdateDisplay() {
		// updateInitial value
		LaLevelNum.setText(String.valueOf(DocColor.getSharpness()));
		//EdInkLimitationの画面更新
		EdInkLimitation.setText(String.valueOf(DocColor.getInkLimitation()));
		//CbAutoSelectInkLimitationの画面更新
		CbAutoSelectInkLimitation.setState(DocColor.getAutoSelectInkLimitation());
		//EdInkLimitationの使用不可設定
		if(DocColor.getAutoSelectInkLimitation() == true)  {
			EdInkLimitation.setEnabled(false);
		} else {
			EdInkLimitation.setEnabled(true);
		}
	}
	
	//-------------------------------------------------------------------------------
	// 以下オフ・スクリーン用画像の更新
	//-------------------------------------------------------------------------------
	public void validate() {
		// Releases the old buffer and its Graphics before creating a new one that matches the
		// current panel size.
		if (offG != null) {
			offG.dispose();
		}
		if (offImg != null) {
			offImg.flush();
		}
		offImg = createImage(getSize().width, getSize().height);
		offG = offImg.getGraphics();
		super.validate();
	}

	//-------------------------------------------------------------------------------
	// Drawing Dialog
	//-------------------------------------------------------------------------------
	public void update(Graphics g) {
		//背景色
		offG.setColor(Def.DefFont.BackGround);
		offG.fillRect( 0, 0, getSize().width, getSize().height);
		//四角形
		Def.CommFunc.drawDarkLightBox(offG, 40, 80, 340, 80);
		//Labelの更新
		LaEndProcess.reshape(     10, 30, 80, 20);
		LaSharpness.reshape(      60, 70, 100, 30);
		LaLevel.reshape(          94, 110, 80, 30);
		LaLevelNum.reshape(      180, 110, 40, 30);
		//上下ボタンの更新
		BuSharpUp.reshape(    221, 105, 20, 20);
		BuSharpDown.reshape(  221, 125, 20, 20);
		//レベル表示枠の描画
		Def.CommFunc.drawDarkLightRect(offG, 174, 108, 45, 32);
		Def.CommFunc.drawDarkLightRect(offG, 175, 109, 43, 30);
		//四角形
		Def.CommFunc.drawDarkLightBox(offG, 40, 180, 340, 80);
		//LaInkLimitationの更新
		LaInkLimitation.reshape(     60, 170, 100, 20);
		//CbAutoSelectInkLimitation の更新
		CbAutoSelectInkLimitation.reshape(   80, 200, 200, 20);
		//EdInkLimitationの更新
		EdInkLimitation.reshape(   180, 230, 70,  20);
		//LaInkLimitationUnitの更新
		LaInkLimitationUnit.reshape( 252, 230, 30, 20);
		//ボタンの更新
		BuUndo.reshape(   330, 290, 95, 20);
		BuFactory.reshape(230, 290, 95, 20);
		// The buffer is drawn at the origin after the components are placed, so the frames appear
		// behind them.
		g.drawImage(offImg, 0, 0, this);
	}

	//-------------------------------------------------------------------------------
	// show dialog
	//-------------------------------------------------------------------------------
	public synchronized void show(DocColorRenderClass newDocColor, CorrectTable correcttable) {
		// Clears the pending-edit state left from an earlier display before binding the new
		// object.
		changeField = null;
		eventTarget    = null;
		this.DocColor = newDocColor;
		// The undo point is taken before the controls are filled, so Undo returns to the values
		// the pane opened with.
		DocColor.setUndoEndProcess();
		setUpdateDisplay();
		validate();
		this.correcttable = correcttable;
		super.setVisible(true);
	}

	//-------------------------------------------------------------------------------
	// イベント処理
	//-------------------------------------------------------------------------------
	public boolean action(Event e, Object obj) {
		boolean blnRet = false; //このクラスでイベントを処理したか
		Object om = e.target; //イベント発生コンポーネント
		
		// Each branch changes the bound object and then reloads the controls so that they show the
		// stored result; true is returned only for this pane's own components.
		if (om == BuUndo) { //「前の状態に戻す」
			//前の状態に戻す
			DocColor.undoEndProcess();
			//画面更新
			setUpdateDisplay();
			blnRet = true;
		} else if (om == BuFactory) { //「初期値に戻す」
			//データ初期化
			DocColor.resetEndProcess(correcttable);
			//画面更新
			setUpdateDisplay();
			blnRet = true;
		} else if (om == CbAutoSelectInkLimitation) {	// AutoSelect InkLimitation
			//自動インク総量規制設定の有効化
			DocColor.setAutoSelectInkLimitation(CbAutoSelectInkLimitation.getState());
			//画面更新
			setUpdateDisplay();
			blnRet = true;
		} else if (om == BuSharpUp) {					//[▲]
			//シャープネス　シャープの向上
			DocColor.upSharpness();
			//画面更新
			setUpdateDisplay();
			blnRet = true;
		} else if (om == BuSharpDown) {					//[▼]
			//シャープネス　ソフトネスの向上
			DocColor.downSharpness();
			//画面更新
			setUpdateDisplay();
			blnRet = true;
		} else if (om == EdInkLimitation) {				//インク総量規制
			// Parses the typed text; a parse failure and an out-of-range number both end in the
			// same message box.
			NumberValue NParam = new NumberValue();
			int iRet = NParam.intValue(EdInkLimitation.getText());
			if (NParam.noError()) {
				// The accepted range is 0 to 400 inclusive; for example "350" is stored, while
				// "450" is rejected and the later setUpdateDisplay puts the stored value back into
				// the field.
				if ((iRet <= 400) && (iRet >= 0)) {
					//インク総量規制実行
					DocColor.setInkLimitation(iRet);
				} else {
					System.out.println("NumberFormatException EndProcess ");
					DocEditBox.showMessageBox("無効な値が入力されました。", "色調整 - 後処理");
				}
			} else {
				System.out.println("NumberFormatException EndProcess ");
				DocEditBox.showMessageBox("無効な値が入力されました。", "色調整 - 後処理");
			}
			// The edit is treated as handled even after an error, so it is not applied a second
			// time.
			changeField = null;
			//画面更新
			setUpdateDisplay();
			blnRet = true;
		}
		return blnRet;
	}

	//-------------------------------------------------------------------------------
	// fire Action when leave edit field
	//-------------------------------------------------------------------------------
	public boolean handleEvent(Event evt) {
		// モーダルダイアログ表示中は処理しない
		if (DocEditBox.checkModalDialog() == false) {
			//Event
			switch (evt.id) {
				// Only keystrokes in the ink limit field mark a pending edit; a key pressed in any
				// other component applies it first.
				case Event.KEY_PRESS: //キー入力されたフィールドを判別
					// A key pressed in any other component first applies the pending edit,
					// synchronously through action.
					if (changeField != null && evt.target != changeField) {
						action(new Event(changeField, Event.ACTION_EVENT, this), changeField);
						eventTarget = null;
					}
					if (evt.target == EdInkLimitation) { //インク総量規制
						changeField = EdInkLimitation;
					} else {
						changeField = null;
					}
					break;
				default:
					break;
			}
			// An Enter in the edited field arrives as its own ACTION_EVENT, so the recorded mouse
			// target is dropped.
			if (evt.id == Event.ACTION_EVENT && evt.target == changeField) eventTarget = null;
			// fire Action when leave edit field
			if (changeField != null && evt.id == Event.MOUSE_MOVE) {
				if (eventTarget == null) {
					eventTarget = evt.target; // targetを記録
				} else {
					if (evt.target != eventTarget || evt.target == this) {
						// targetが異なる場合,EditBoxに変更を通知して,eventTargetをクリア
						eActionEditBox = new Event(changeField,
								Event.ACTION_EVENT, this);
						((Component) eActionEditBox.target)
								.postEvent(eActionEditBox);
						changeField = null;
						eventTarget = null;
					}
				}
			}
			// base class handle event
			return super.handleEvent(evt);
		}
		// While a modal dialog is open, every event is swallowed by returning true without
		// handling it.
		return true;
	}
}
