import java.awt.Button;
import java.awt.Checkbox;
import java.awt.Event;
import java.awt.Font;
import java.awt.Graphics;
import java.awt.Image;
import java.awt.Label;
import java.awt.Panel;

//パブリック・クラスDocColorEditDetailPanel：色調整　ダイアログ　詳細設定　ペイン
public class DocColorEditDetailPanel extends Panel {
	// 定数，変数の宣言：各クラス
	DefineClass				Def;
	DefineDocColorClass		DefColor;
	/**
	 * Null until validate() runs; update() draws through offG, so validate() must run before the
	 * first repaint.
	 */
	private Image			offImg				= null;
	private Graphics		offG;
	private DocColorRenderClass	DocColor;
	DocColorEditBox			DocEditBox;
	// 定数，変数の宣言：その他
	Button					BuUndo;						// Undo ボタン
	Button					BuFactory;					// Factory ボタン
	Checkbox				CbUseColorInkLimit;			// 色調整ページ　インクリミットの有効化
	Checkbox				CbUseColorTone;				// 色調整ページ　色調整の有効化
	Checkbox				CbUseColorStep;				// 色調整ページ　階調整の有効化
	Checkbox				CbUseColorConv;				// 色調整ページ　色変換の有効化
	Checkbox				CbUseColorBls;				// 色調整ページ　CMYK以外のインク使用の有効化
	Checkbox				CbUseColorBks;				// 色調整ページ　K->CMY変換の有効化
	Checkbox				CbUseColorCal;				// 色調整ページ　キャリブレーションの有効化
	Label					LaColorEditDetail;			// ラベル

	//-------------------------------------------------------------------------------
	// ダイアログを構築する
	//-------------------------------------------------------------------------------
	public DocColorEditDetailPanel(DocColorEditBox editbox, int w, int h,
			DefineClass Def, DefineDocColorClass DefColor) {
		//Layout設定
		this.Def = Def;
		this.DefColor = DefColor;
		this.DocEditBox = editbox;
		// Every text size in this panel derives from Def.DefFont; the title label below is set 2
		// points larger.
		setFont(new Font(Def.DefFont.sFontName, Def.DefFont.iFontStyle,
				Def.DefFont.iFontSize));
		setBackground(Def.DefFont.BackGround);
		setForeground(Def.DefFont.ForeGround);
		//LaColorEditDetail の設定
		LaColorEditDetail = new Label("色調整の詳細設定");
		LaColorEditDetail.setFont(new Font(Def.DefFont.sFontName,
				Def.DefFont.iFontStyle, Def.DefFont.iFontSize + 2));
		add(LaColorEditDetail);
		//色調整ページ　インクリミット
		CbUseColorInkLimit = new Checkbox("インク総量規制を有効にする");
		//色調整ページ　色調整
		CbUseColorTone = new Checkbox("色調調整を有効にする");
		//色調整ページ　階調整
		CbUseColorStep = new Checkbox("階調調整を有効にする");
		//色調整ページ　色変換
		CbUseColorConv = new Checkbox("色変換を有効にする");
		//色調整ページ　CMYK以外のインク使用
		CbUseColorBls = new Checkbox("CMYK以外のインクの使用を有効にする");
		//色調整ページ　K->CMY
		CbUseColorBks = new Checkbox("KをCMYに変換する処理を有効にする");
		//色調整ページ　キャリブレーション
		CbUseColorCal = new Checkbox("カラーキャリブレーションを有効にする");
		//checkboxの配置
		add(CbUseColorInkLimit);
		add(CbUseColorTone);
		add(CbUseColorStep);
		add(CbUseColorConv);
		add(CbUseColorBls);
		add(CbUseColorBks);
		add(CbUseColorCal);
		//UndoButtonの設定
		BuUndo = new Button("前の状態に戻す");
		add(BuUndo);
		//FactoryButtonの設定
		BuFactory = new Button("初期値に戻す");
		add(BuFactory);
		//ButtonColorの設定
		BuUndo.setBackground(Def.DefFont.BuBack);
		BuUndo.setForeground(Def.DefFont.BuFore);
		BuFactory.setBackground(Def.DefFont.BuBack);
		BuFactory.setForeground(Def.DefFont.BuFore);
		//Layout設定変更
		setLayout(null);
		//サイズ設定
		setSize(w, h);
	}

	//-------------------------------------------------------------------------------
	// バッファ表示
	//-------------------------------------------------------------------------------
	public void paint(Graphics g) {
		// Painting always goes through update(), which fills the off-screen buffer and places the
		// components.
		update(g);
	}

	public void setVisible(boolean bln) { //ダイアログを表示するとき、非表示にするとき
		// Hiding flushes the buffer's resources but keeps the reference; the next show() calls
		// validate(), which creates a new one.
		if (bln == false) { //非表示にするとき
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
		//色調整ページ　カラーインクリミットの有効化
		CbUseColorInkLimit.setState(DocColor.getUseInkLimitation());
		//色調整ページ　色調整の有効化
		CbUseColorTone.setState(DocColor.getUseColorTone());
		//色調整ページ　階調整の有効化
		CbUseColorStep.setState(DocColor.getUseColorStep());
		//色調整ページ　色変換の有効化
		CbUseColorConv.setState(DocColor.getUseColorConversion());
		//色調整ページ　CMYK以外のインク使用の有効化
		CbUseColorBls.setState(DocColor.getUseBls());
		//色調整ページ　K->CMY変換の有効化
		CbUseColorBks.setState(DocColor.getUseBks());
		//色調整ページ　キャリブレーションの有効化
		CbUseColorCal.setState(DocColor.getUseCal());
	}
	
	//-------------------------------------------------------------------------------
	// 以下オフ・スクリーン用画像の更新
	//-------------------------------------------------------------------------------
	public void validate() {
		// createImage returns null while the panel is not displayable, so this must only run once
		// the panel sits in a shown container. The buffer is rebuilt at the current size on every
		// validate.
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
		//レイアウト変数
		int x	 		 = 30;
		// Rows are h + div = 30 px apart: the seven checkboxes sit at y 50, 80, ..., 230 and end
		// at 250, above the buttons at 290.
		int y 			 = 50;
		int w 			 = 260;
		int h 			 = 20;
		int div 		 = 10;
		// Label を描画　１行目
		LaColorEditDetail.reshape(   10, 10, w, h);
		//色調整ページ　色変換の有効化
		CbUseColorConv.reshape(x, y, w, h);
		y += h + div;
		//色調整ページ　色調整の有効化
		CbUseColorTone.reshape(x, y, w, h);
		y += h + div;
		//色調整ページ　階調整の有効化
		CbUseColorStep.reshape(x, y, w, h);
		y += h + div;
		//色調整ページ　カラーインクリミットの有効化
		CbUseColorInkLimit.reshape(x, y, w, h);
		y += h + div;
		//色調整ページ　K->CMY変換の有効化
		CbUseColorBks.reshape(x, y, w, h);
		y += h + div;
		//色調整ページ　CMYK以外のインク使用の有効化
		CbUseColorBls.reshape(x, y, w, h);
		y += h + div;
		//色調整ページ　キャリブレーションの有効化
		CbUseColorCal.reshape(x, y, w, h);
		//ボタンを描画　
		BuUndo.reshape(   330, 290, 95, 20);
		BuFactory.reshape(230, 290, 95, 20);
		// Only the background comes from the buffer; the child components paint themselves over
		// it.
		g.drawImage(offImg, 0, 0, this);
	}

	//-------------------------------------------------------------------------------
	// show dialog
	//-------------------------------------------------------------------------------
	public synchronized void show(DocColorRenderClass newDocColor) {
		// DocColor must be assigned first, because every later step and every action reads it.
		this.DocColor = newDocColor;
		// The undo snapshot is taken before any change is shown, so Undo returns to the values
		// this dialog opened with.
		DocColor.setUndoEditDetail();
		setUpdateDisplay();
		validate();
		super.setVisible(true);
	}

	//-------------------------------------------------------------------------------
	// イベント処理
	//-------------------------------------------------------------------------------
	public boolean action(Event e, Object obj) {
		// true stops AWT from passing the event to the parent; events from other components return
		// false and continue upward.
		boolean blnRet = false; //このクラスでイベントを処理したか
		Object om = e.target; //イベント発生コンポーネント
		
		if (om == BuUndo) { //「前の状態に戻す」
			//前の状態に戻す
			DocColor.undoEditDetail();
			//画面更新
			setUpdateDisplay();
			blnRet = true;
		} else if (om == BuFactory) { //「初期値に戻す」
			//データ初期化
			DocColor.resetEditDetail();
			//画面更新
			setUpdateDisplay();
			blnRet = true;
		} else if (om == CbUseColorInkLimit) { // use ink limitation
			//色調整ページ　インクリミットの有効化
			DocColor.setUseInkLimitation(CbUseColorInkLimit.getState());
			//画面更新
			setUpdateDisplay();
			// Each toggle is written to DocColor and then redisplayed from it, so the checkboxes
			// always show the stored state.
			blnRet = true;
		} else if (om == CbUseColorTone) { // use color tone
			//色調整ページ　色調調整の有効化
			DocColor.setUseColorTone(CbUseColorTone.getState());
			//画面更新
			setUpdateDisplay();
			blnRet = true;
		} else if (om == CbUseColorStep) { // use color step table
			//色調整ページ　階調調整の有効化
			DocColor.setUseColorStep(CbUseColorStep.getState());
			//画面更新
			setUpdateDisplay();
			blnRet = true;
		} else if (om == CbUseColorCal) { // use calibration
			//色調整ページ　キャリブレーションの有効化
			DocColor.setUseCal(CbUseColorCal.getState());
			//画面更新
			setUpdateDisplay();
			blnRet = true;
		} else if (om == CbUseColorConv) { // use color conversion
			//色調整ページ　色変換の有効化
			DocColor.setUseColorConversion(CbUseColorConv.getState());
			//画面更新
			setUpdateDisplay();
			blnRet = true;
		} else if (om == CbUseColorBls) { // use inks other than CMYK
			//色調整ページ　CMYK以外のインク使用の有効化
			DocColor.setUseBls(CbUseColorBls.getState());
			//画面更新
			setUpdateDisplay();
			blnRet = true;
		} else if (om == CbUseColorBks) { // use K->CMY process
			//色調整ページ　K->CMYの有効化
			DocColor.setUseBks(CbUseColorBks.getState());
			//画面更新
			setUpdateDisplay();
			blnRet = true;
		}
		return blnRet;
	}
}
