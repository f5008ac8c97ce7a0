/*
 * Edits the trimming settings of one print document in an AWT panel: the trim position, four
 * margins, width and height, a paper-size choice, the display unit, the keep-aspect and trim-on
 * flags, plus undo and factory-reset buttons. show(pDoc) must run first; it binds the document's
 * trimming object, fills the paper-size list, refreshes every field and places all components by
 * absolute coordinates. Each edit goes through action(), which parses the text, converts it from
 * the display unit, passes it to a Trimming setter, reports the return code through tabbox and
 * calls setUpdateDisplay to redisplay the resulting values. handleEvent and setVisible turn a
 * pending text edit into an ACTION_EVENT when focus, mouse or visibility moves away, so values are
 * applied even without Enter. update draws a static diagram once into an offscreen image and
 * redraws its frames on every paint.
 */
import java.awt.Button;
import java.awt.Checkbox;
import java.awt.Choice;
import java.awt.Color;
import java.awt.Component;
import java.awt.Event;
import java.awt.Font;
import java.awt.Graphics;
import java.awt.Image;
import java.awt.Insets;
import java.awt.Label;
import java.awt.Panel;
import java.awt.TextField;
import java.awt.Toolkit;
import java.util.Vector;

/**
 * The layout is null, so every child is positioned by explicit reshape calls in show and update,
 * with the panel insets added to each coordinate.
 */
public class DocTrimmingPanel extends Panel {
	TabBox				tabbox;
	/**
	 * Trimming and PDoc stay null until show(pDoc) binds them, and setUpdateDisplay and action
	 * dereference both, so neither may run before show.
	 */
	DocTrimmingClass	Trimming;
	DefineClass			Def;
	/**
	 * Supplies the pixel coordinates of the paper image and the document point used by update.
	 */
	DefineDocTrimmingClass	DefTrimming;
	PrintDocClass		PDoc;

	/**
	 * Holds the synthetic ACTION_EVENT built to commit a pending edit; it is only used between its
	 * creation and postEvent.
	 */
	Event eActionEditBox = null;
	/**
	 * Set by a key press in one of the eight numeric fields and cleared once the edit is applied,
	 * so a value is committed at most once.
	 */
	TextField changeField = null;		// 内容が変更されたＴｅｘｔＦｉｅｌｄ
	/**
	 * Records the first component the mouse moved over after typing began; a later move over a
	 * different component triggers the commit.
	 */
	Object eventTarget = null;

	/**
	 * Created lazily in update and released in setVisible(false), so the next paint redraws the
	 * background, paper image and arrow from scratch.
	 */
	private Image offImg=null;
	private Graphics offG;

	/**
	 * Guards the one-time fill of ChUnitType; without it each refresh would append the unit titles
	 * again.
	 */
	private boolean bFirstTime=true;

	// 座標計算クラス
	private LayoutClass LC;

/* 表示コンポーネント */
	Label		LaPoint1, LaPoint2, LaPoint3, LaPoint4;					// 位置
	TextField 	EdPointX, EdPointY;
	Label		LaPointUnit;
	Label		LaMargin;													// 余白
	TextField	EdMarginTop, EdMarginBottom, EdMarginLeft, EdMarginRight;
	Label		LaMarginUnit;
	Checkbox	CbDoTrimming;												// トリミングするか
	Checkbox	CbKeepAspect;												// アスペクト比を保存するか
	Choice		ChUnitType;												// 単位
	Label		LaUnitType;
	Choice		ChPaperSize;												// 用紙サイズ
	Label		LaPrintSize;
	Label		LaWidth;													// 幅
	TextField	EdWidth;
	Label		LaWidthUnit;
	Label		LaHeight;													// 高さ
	TextField	EdHeight;
	Label		LaHeightUnit;
	Label		LaOriginSize, LaOriginSize2;								// オリジナル用紙サイズ
	Label		LaCuttingSize, LaCuttingSize2;					// トリミング後サイズ

	Button		BuUndo;			// 前の状態に戻す
	Button		BuFactory;		// 初期値に戻す


/* ================== 関数 ==================*/
/* 更新 コンポーネント更新 */
	public void enableControl(boolean bTrim) {
		// Switches every editor except CbDoTrimming, which must stay usable so trimming can be
		// switched back on; called with the current trimming flag.
		if (bTrim == true) {
			EdPointX.setEnabled(true); EdPointY.setEnabled(true);
			EdMarginTop.setEnabled(true); EdMarginBottom.setEnabled(true);
			EdMarginLeft.setEnabled(true); EdMarginRight.setEnabled(true);
			CbKeepAspect.setEnabled(true); ChUnitType.setEnabled(true);
			EdWidth.setEnabled(true); EdHeight.setEnabled(true);
			BuUndo.setEnabled(true); BuFactory.setEnabled(true);
			ChPaperSize.setEnabled(false); ChPaperSize.setEnabled(true);
		} else {
			EdPointX.setEnabled(false); EdPointY.setEnabled(false);
			EdMarginTop.setEnabled(false); EdMarginBottom.setEnabled(false);
			EdMarginLeft.setEnabled(false); EdMarginRight.setEnabled(false);
			CbKeepAspect.setEnabled(false); ChUnitType.setEnabled(false);
			ChPaperSize.setEnabled(false); EdWidth.setEnabled(false); EdHeight.setEnabled(false);
			BuUndo.setEnabled(false); BuFactory.setEnabled(false);
		}
	}

/* コンストラクタ */
	public DocTrimmingPanel(TabBox tabbox,int iWidth,int iHeight,DefineClass Def) {
		this.tabbox = tabbox;
		// LC is the shared static TabBox.layout, so the unit used for every conversion here is
		// whatever unit type is set there.
		LC = TabBox.layout;
		this.Def = Def;
		DefTrimming = new DefineDocTrimmingClass();
		setFont( new Font(Def.DefFont.sFontName, Def.DefFont.iFontStyle, Def.DefFont.iFontSize) );
		setBackground(Def.DefFont.BackGround);
		setForeground(Color.black);
		// With no layout manager the components added below have no size or place until show and
		// update reshape them.
		setLayout(null);
		setSize(iWidth, iHeight);
		LaPoint1 = new Label("位置");
		LaPoint2 = new Label("(");
		LaPoint3 = new Label(",");
		LaPoint4 = new Label(")");
		EdPointX = new TextField();
		EdPointY = new TextField();
		LaPointUnit = new Label();
		LaMargin = new Label("余白");
		EdMarginTop = new TextField();
		EdMarginBottom = new TextField();
		EdMarginLeft = new TextField();
		EdMarginRight = new TextField();
		LaMarginUnit = new Label();
		CbDoTrimming = new Checkbox("トリミングする");
		// The trimming switch uses the panel font two points larger, matching the size given to
		// the other components otherwise.
		CbDoTrimming.setFont( new Font(Def.DefFont.sFontName, Def.DefFont.iFontStyle, Def.DefFont.iFontSize+2) );
		CbKeepAspect = new Checkbox("幅と高さの比率を保存");
		ChUnitType = new Choice();
		LaUnitType = new Label("単位",Label.RIGHT);
		// ChUnitType is left empty here and is filled from Def.UnitVector on the first
		// setUpdateDisplay.
		ChUnitType.setBackground(Def.DefFont.ChBack);
		ChUnitType.setForeground(Def.DefFont.ChFore);
		LaPrintSize = new Label("トリミングサイズ");
		ChPaperSize = new Choice();
		ChPaperSize.setBackground(Def.DefFont.ChBack);
		ChPaperSize.setForeground(Def.DefFont.ChFore);
		LaWidth = new Label("幅");
		EdWidth = new TextField();
		LaWidthUnit = new Label();
		LaHeight = new Label("高さ");
		EdHeight = new TextField();
		LaHeightUnit = new Label();
		LaOriginSize = new Label("オリジナルサイズ");
		LaOriginSize2 = new Label();
		LaCuttingSize = new Label("切り出しサイズ");
		LaCuttingSize2 = new Label();
		BuUndo = new Button("前の状態に戻す");
		BuFactory = new Button("初期値に戻す");

		add(LaPoint1); add(LaPoint2); add(LaPoint3); add(LaPoint4);
		add(EdPointX); add(EdPointY); add(LaPointUnit); add(LaMargin);
		add(EdMarginTop); add(EdMarginBottom); add(EdMarginLeft); add(EdMarginRight);
		add(LaMarginUnit); add(CbDoTrimming); add(CbKeepAspect);
		add(ChUnitType); add(LaUnitType);
		add(LaPrintSize);
		add(ChPaperSize); add(LaWidth); add(EdWidth);
		add(LaWidthUnit); add(LaHeight); add(EdHeight);
		add(LaHeightUnit); add(LaOriginSize); add(LaOriginSize2);
		add(LaCuttingSize); add(LaCuttingSize2);
		add(BuUndo); add(BuFactory);

		BuUndo.setBackground(Def.DefFont.BuBack);
		BuUndo.setForeground(Def.DefFont.BuFore);
		BuFactory.setBackground(Def.DefFont.BuBack);
		BuFactory.setForeground(Def.DefFont.BuFore);
		CbDoTrimming.setBackground(Def.DefFont.BackGround);
		CbDoTrimming.setForeground(Def.DefFont.BuFore);
		CbKeepAspect.setBackground(Def.DefFont.BackGround);
		CbKeepAspect.setForeground(Def.DefFont.BuFore);
	}

	/**
	 * Sends painting through update so both paths draw the same offscreen image; update is
	 * overridden, so the panel is not cleared before drawing.
	 */
	public void paint(Graphics g) {
		update(g);
	}

	/**
	 * Hiding with a pending edit posts an ACTION_EVENT to that field so action() applies the typed
	 * value before the panel disappears.
	 */
	public void setVisible(boolean on) {
		if (on == false) {
			// 変更されている項目があったらアクションイベント
			if (changeField != null) {
				eActionEditBox = new Event(changeField,Event.ACTION_EVENT,this);
				((Component)eActionEditBox.target).postEvent(eActionEditBox);	// イベント置換

			}
			// The Graphics is disposed before the image is flushed, since it draws into that
			// image.
			if (offImg != null) {
				offG.dispose();
				offImg.flush();		// イメージの解放
				offImg=null;
			}
		}
		// show(pDoc) calls super.setVisible(true) directly, so the pending-edit and image-release
		// steps above run only when hiding.
		super.setVisible(on);
	}

/* 更新表示 コンポーネント表示 */
	public void setUpdateDisplay() {
		// Rebuilds every displayed value from Trimming, PDoc and the current unit; the action
		// handlers call it after each setter so the fields show the values the setters actually
		// stored, not the text as typed.
		String sStr1;
		float	fWidth, fHeight;
		UnitTypeClass UnitType;

		// 初回の単位種類の追加
		if (bFirstTime == true) {
			bFirstTime = false;
			// Titles are added in UnitVector order, so a Choice index equals the unit type index
			// used by getUnitType and setUnitType.
			int size=Def.UnitVector.size();
			for (int i=0; i<size; i++) {
				ChUnitType.addItem(((UnitTypeClass)Def.UnitVector.elementAt(i)).sTitle);
			}
		}

		// Brings position and margins into agreement before either is read for display.
		Trimming.syncMarginPos();		// マージンと位置情報の同期

		CbDoTrimming.setState(Trimming.getBoolTrimming());	// チェックボックス

		// サイズ書き込み
		UnitType = (UnitTypeClass)Def.UnitVector.elementAt(TabBox.layout.getUnitType());
		sStr1 = "オリジナルサイズ";
		sStr1 += " (" + UnitType.sName + ")";
		LaOriginSize.setText(sStr1);
		// The original size is shown without the document zoom.
		sStr1 = LC.toUnitConvString(PDoc.getOriginSize().fWidth);
		sStr1 += " " + "×" + " "; 
		sStr1 += LC.toUnitConvString(PDoc.getOriginSize().fHeight);
		LaOriginSize2.setText(sStr1);
		// 切り出しサイズ表示
		UnitType = (UnitTypeClass)Def.UnitVector.elementAt(TabBox.layout.getUnitType());
		sStr1 = "切り出しサイズ";
		sStr1 += " (" + UnitType.sName + ")";
		LaCuttingSize.setText(sStr1);
		// The cut-out label applies the document zoom while EdWidth and EdHeight below do not; a
		// trim width of 100 with zoom 0.5 passes 50 to toUnitConvString for the label but 100 for
		// EdWidth.
		fWidth  = Trimming.getBorderTrimSize().fWidth * PDoc.DocLayout.getDocZoom();
		fHeight = Trimming.getBorderTrimSize().fHeight * PDoc.DocLayout.getDocZoom();
		sStr1 = LC.toUnitConvString(fWidth);
		sStr1 += " "+ "×" + " ";
		sStr1 += LC.toUnitConvString(fHeight);
		LaCuttingSize2.setText(sStr1);

		// Selecting by index depends on the fill order of ChUnitType above.
		ChUnitType.select(TabBox.layout.getUnitType());

		LaPointUnit.setText(((UnitTypeClass)Def.UnitVector.elementAt(TabBox.layout.getUnitType())).sName);
		LaMarginUnit.setText(((UnitTypeClass)Def.UnitVector.elementAt(TabBox.layout.getUnitType())).sName);
		LaWidthUnit.setText(((UnitTypeClass)Def.UnitVector.elementAt(TabBox.layout.getUnitType())).sName);
		LaHeightUnit.setText(((UnitTypeClass)Def.UnitVector.elementAt(TabBox.layout.getUnitType())).sName);

		fWidth  = Trimming.getBorderTrimSize().fWidth;
		fHeight = Trimming.getBorderTrimSize().fHeight;
		EdWidth.setText(LC.toUnitConvString(fWidth));
		EdHeight.setText(LC.toUnitConvString(fHeight));
		// Selects the name of a paper whose size matches the current trim size, as returned by the
		// paper list.
		sStr1 = Def.DefPaperList.getSameSizePaperName(Trimming.getBorderTrimSize(),false,true,new floatRect());
		ChPaperSize.select(sStr1);

		EdPointX.setText(LC.toUnitConvString(Trimming.getBorderTrimPos().fX));
		EdPointY.setText(LC.toUnitConvString(Trimming.getBorderTrimPos().fY));
		EdMarginTop.setText(LC.toUnitConvString(Trimming.getMargin().fTop));
		EdMarginBottom.setText(LC.toUnitConvString(Trimming.getMargin().fBottom));
		EdMarginLeft.setText(LC.toUnitConvString(Trimming.getMargin().fLeft));
		EdMarginRight.setText(LC.toUnitConvString(Trimming.getMargin().fRight));

		EdPointX.setBackground(Def.DefFont.ChBack); EdPointX.setForeground(Def.DefFont.BuFore);
		EdPointY.setBackground(Def.DefFont.ChBack); EdPointY.setForeground(Def.DefFont.BuFore);
		EdWidth.setBackground(Def.DefFont.ChBack); EdWidth.setForeground(Def.DefFont.BuFore);
		EdHeight.setBackground(Def.DefFont.ChBack); EdHeight.setForeground(Def.DefFont.BuFore);
		EdMarginTop.setBackground(Def.DefFont.ChBack); EdMarginTop.setForeground(Def.DefFont.BuFore);
		EdMarginBottom.setBackground(Def.DefFont.ChBack); EdMarginBottom.setForeground(Def.DefFont.BuFore);
		EdMarginLeft.setBackground(Def.DefFont.ChBack); EdMarginLeft.setForeground(Def.DefFont.BuFore);
		EdMarginRight.setBackground(Def.DefFont.ChBack); EdMarginRight.setForeground(Def.DefFont.BuFore);

		// Runs after the margin fields have been written, so any change it makes appears only on
		// the next refresh.
		Trimming.getMargin().hosei();	// マージンの補正
		CbKeepAspect.setState(Trimming.getBoolKeepAspect());

		// コンポーネント状態更新
		enableControl(Trimming.getBoolTrimming());

		// Repaints the preview in the main view so it follows the new settings.
		tabbox.View.PaView.repaint();
	}

/* トリミング選択イメージ表示 */	
	public void update(Graphics g) {
		// The background, paper image, leader line and arrow are drawn only when offImg is null;
		// the frames below are redrawn onto the same image on every call.
		Insets insets = insets();
		int[] hPoints = new int[3];
		int[] vPoints = new int[3];

		if (offImg == null) {
			offImg = createImage(getSize().width, getSize().height);
			offG = offImg.getGraphics();
			// 背景の表示
			offG.setColor(getBackground());
			offG.fillRect(0, 0, getSize().width, getSize().height);
			offG.setColor(getForeground());

			// トリミング範囲選択画像表示
			offG.drawImage(Def.TilingTrimmingImage, DefTrimming.iPaperX + insets.left,
							DefTrimming.iPaperY + insets.top,
							DefTrimming.iPaperWidth, DefTrimming.iPaperHeight, this);
			// Draws a leader line from the fixed point (32,73) to the document point, where the
			// arrowhead below ends it.
			offG.drawLine(32 + insets.left, 73 + insets.top,
						DefTrimming.iDocX + insets.left,
						DefTrimming.iDocY + insets.top);
			// 矢印部分
			hPoints[0] = DefTrimming.iDocX - 2;
			// Arrowhead corners lie up and left of the document point: (iDocX-2, iDocY-2),
			// (iDocX-2, iDocY-12) and (iDocX-11, iDocY-6).
			vPoints[0] = DefTrimming.iDocY - 2;
			hPoints[1] = DefTrimming.iDocX - 2;
			vPoints[1] = DefTrimming.iDocY - 12;
			hPoints[2] = DefTrimming.iDocX - 11;
			vPoints[2] = DefTrimming.iDocY - 6;
			offG.fillPolygon(hPoints, vPoints, 3);
		}
		// A dark rectangle with a light one shifted by one pixel gives an etched frame, 168 by
		// 210, around the size area on the right.
		offG.setColor(Def.DefFont.DarkLine);
		offG.drawRect(180 + insets.left, 40 + insets.top, 168, 210);
		offG.setColor(Def.DefFont.LightLine);
		offG.drawRect(181 + insets.left, 41 + insets.top, 168, 210);

		offG.setColor(Def.DefFont.DarkLine);
		// Dark top and left edges with light bottom and right edges give a sunken box from x 204
		// to 336 and y 175 to 196, around the place of LaOriginSize2.
		offG.drawLine(204, 175, 204, 196);
		offG.drawLine(204, 175, 336, 175);
		offG.setColor(Def.DefFont.LightLine);
		offG.drawLine(336, 175, 336, 196);
		offG.drawLine(204, 196, 336, 196);
		// The cut-out labels are reshaped on every paint, while the other components are placed
		// only in show.
		LaCuttingSize.reshape(192+insets.left,200+insets.top,138,19);	// 切り出しサイズタイトル
		LaCuttingSize2.reshape(205+insets.left,221+insets.top,130,20);	// 切り出しサイズ

		// The same sunken box, y 220 to 241, surrounds the cut-out size value.
		offG.setColor(Def.DefFont.DarkLine);
		offG.drawLine(204, 220, 204, 241);
		offG.drawLine(204, 220, 336, 220);
		offG.setColor(Def.DefFont.LightLine);
		offG.drawLine(336, 220, 336, 241);
		offG.drawLine(204, 241, 336, 241);

		// Flushes pending toolkit drawing before the offscreen image is copied to the screen.
		Toolkit.getDefaultToolkit().sync();		// イメージのフラッシュ
		g.drawImage(offImg, 0, 0, this);

	}

/* コンポーネントの無効化 */
	public void disableComponent() {
		// Unlike enableControl(false), this also disables CbDoTrimming, so every control is
		// locked.
		EdPointX.setEnabled(false); EdPointY.setEnabled(false);
		EdMarginTop.setEnabled(false); EdMarginBottom.setEnabled(false);
		EdMarginLeft.setEnabled(false); EdMarginRight.setEnabled(false);
		CbDoTrimming.setEnabled(false); CbKeepAspect.setEnabled(false);
		ChUnitType.setEnabled(false); ChPaperSize.setEnabled(false);
		EdWidth.setEnabled(false); EdHeight.setEnabled(false);
		BuUndo.setEnabled(false); BuFactory.setEnabled(false);
	}
/* コンポーネントの有効化 */
	public void enableComponent() {
		// Enables every control regardless of the trimming flag; the next setUpdateDisplay
		// restores the state that flag calls for.
		EdPointX.setEnabled(true); EdPointY.setEnabled(true);
		EdMarginTop.setEnabled(true); EdMarginBottom.setEnabled(true);
		EdMarginLeft.setEnabled(true); EdMarginRight.setEnabled(true);
		CbDoTrimming.setEnabled(true); CbKeepAspect.setEnabled(true);
		ChUnitType.setEnabled(true); ChPaperSize.setEnabled(true);
		EdWidth.setEnabled(true); EdHeight.setEnabled(true);
		BuUndo.setEnabled(true); BuFactory.setEnabled(true);
	}

	/**
	 * Entry point for each document; it must run before any edit. It is synchronized, so two calls
	 * cannot interleave the rebinding.
	 */
	public synchronized void show(PrintDocClass pDoc) {
		Vector list;

		pDoc.saveOutSide();
		// Clearing the pending-edit state before rebinding keeps an unfinished edit from the
		// previous document from being committed into this one.
		changeField = null;		// 全ての更新オブジェクトを解除
		eventTarget = null;
		PDoc = pDoc;
		Trimming = pDoc.DocTrimming;
		// Has to run before any setter below or in action() changes the trimming data.
		Trimming.saveOriginData();		// 処理前の状態保存

		// The list is rebuilt per document because its items are the paper sizes that
		// getSmallSizePaperList returns for this document's original size.
		ChPaperSize.removeAll();
		ChPaperSize.setBackground(Def.DefFont.ChBack);
		ChPaperSize.setForeground(Def.DefFont.ChFore);

		//-- 用紙サイズの作成
		list = Def.DefPaperList.getSmallSizePaperList(PDoc.OriginSize);
		for (int i=0; i<list.size(); i++) {
			ChPaperSize.addItem((String)list.elementAt(i));
		}

		// Fields are filled before the panel is shown and the components are placed afterwards.
		setUpdateDisplay();
		super.setVisible(true);  // パネルの表示

		Insets insets = insets();
		// レイアウト
		CbDoTrimming.reshape(7+insets.left,5+insets.top,130,20);		// トリミングするか
		LaPoint1.reshape(7+insets.left,25+insets.top,50,20);			// 位置タイトル
		LaPoint2.reshape(7+insets.left,45+insets.top,10,20);
		EdPointX.reshape(17+insets.left,45+insets.top,50,20);
		LaPoint3.reshape(67+insets.left,45+insets.top,10,20);
		EdPointY.reshape(77+insets.left,45+insets.top,50,20);
		LaPoint4.reshape(127+insets.left,45+insets.top,10,20);
		LaPointUnit.reshape(138+insets.left,45+insets.top,40,20);
		LaMargin.reshape(3+insets.left,110+insets.top,35,20);			// マージンタイトル
		LaMarginUnit.reshape(3+insets.left,130+insets.top,39,20);
		EdMarginTop.reshape(100+insets.left,110+insets.top,50,20);
		EdMarginBottom.reshape(100+insets.left,210+insets.top,50,20);
		EdMarginLeft.reshape(35+insets.left,160+insets.top,50,20);
		EdMarginRight.reshape(125+insets.left,160+insets.top,50,20);

		LaUnitType.reshape(185+insets.left,2+insets.top,50,18);
		ChUnitType.reshape(240+insets.left,2+insets.top,110,20);
		LaPrintSize.reshape(200+insets.left,30+insets.top,105,20);		// サイズ選択タイトル
		ChPaperSize.reshape(186+insets.left,50+insets.top,157,20);
		LaWidth.reshape(200+insets.left,80+insets.top,42,20);
		EdWidth.reshape(244+insets.left,80+insets.top,50,20);
		LaWidthUnit.reshape(296+insets.left,80+insets.top,40,20);
		LaHeight.reshape(200+insets.left,105+insets.top,42,20);
		EdHeight.reshape(244+insets.left,105+insets.top,50,20);
		LaHeightUnit.reshape(296+insets.left,105+insets.top,40,20);

		CbKeepAspect.reshape(200+insets.left,130+insets.top,140,20);	// 幅と高さの比率を保存

		LaOriginSize.reshape(192+insets.left,155+insets.top,138,19); 	// オリジナルサイズ
		LaOriginSize2.reshape(205+insets.left,176+insets.top,130,20);

		BuUndo.reshape(260+insets.left,270+insets.top,90,20);			// 前の状態に戻す
		BuFactory.reshape(175+insets.left,270+insets.top,80,20);

	}

/* アクション記述 いずれかのアクション処理を呼び出す */	
	public boolean action(Event  e, Object  arg) {
		// Dispatches on the event target; each branch returns true so AWT stops propagating, and
		// unknown targets return false.
		Object src = e.target;
		boolean bRet = false;
		int i=0;
		// Title passed with every code to tabbox.openWarningMessage.
		String sOpenStr = "トリミング";
		// noError() is read after each floatValue call to tell whether the text parsed.
		NumberValue NumV = new NumberValue();

// トリミングサイズ選択 ---------------------------------------
		if (src == ChPaperSize) {
			// At the custom paper entry the trim size is reapplied with its current value; any
			// other entry applies the named paper's size.
			if ( ChPaperSize.getSelectedIndex() == Def.DefPaperList.iCustomPaperNum ) {	
				floatSize Temp = Trimming.getBorderTrimSize();
				Trimming.setBorderSize(Temp);	
			}
			else {	// 標準の用紙サイズ
				Trimming.setBorderSizeIgnoreArg(Def.DefPaperList.getPaperNametoSize(ChPaperSize.getSelectedItem())) ;
			}
			setUpdateDisplay();		// トリミングサイズの表示更新
			bRet = true;
		}
// トリミングＹ位置 ------------------------------------------
		else if (src == EdPointY) {
			// The six position and margin handlers share one pattern: save the displayed text of
			// the edited value and the value of its opposite margin, parse, convert from the
			// display unit, call the setter, and if the displayed text is unchanged and the input
			// is not negative, write the saved opposite margin back with the false flag.
			String sTemp = new String(LC.toUnitConvString(Trimming.getBorderTrimPos().fY));
			// The Y position is paired with the bottom margin.
			float fMarTemp = Trimming.getMargin().fBottom;		// 補正のための保持

			float fGetValue = NumV.floatValue(EdPointY.getText());
			int iRet;
			if (NumV.noError() == true) {
				iRet = Trimming.setBorderPosY(LC.convUnit(fGetValue));
				// Comparing formatted strings treats changes smaller than the display precision as
				// no change.
				if (sTemp.compareTo(LC.toUnitConvString(Trimming.getBorderTrimPos().fY)) == 0) {
					if ( !(fGetValue < 0.0f) )
						Trimming.setMarginBottom(fMarTemp,false);
				}
			} else {
				// Code -101 marks text that did not parse; the width and height handlers use it
				// too.
				iRet = -101;
				System.out.println("NumberFormatException:");
			}
			// Called with every return code, including success; what it shows is decided by
			// tabbox.
			tabbox.openWarningMessage(iRet,sOpenStr);
			setUpdateDisplay();
			// Clearing changeField keeps the mouse-move and hide paths from committing the same
			// edit again.
			this.changeField = null;
			bRet = true;
		}
		else if (src == EdMarginTop) {
			// The top margin is paired with the bottom margin.
			String sTemp = new String(LC.toUnitConvString(Trimming.getMargin().fTop));
			float fMarTemp = Trimming.getMargin().fBottom;		// 補正のための保持

			float fGetValue = NumV.floatValue(EdMarginTop.getText());
			int iRet;
			if (NumV.noError() == true) {
				iRet = Trimming.setMarginTop(LC.convUnit(fGetValue));
				if (sTemp.compareTo(LC.toUnitConvString(Trimming.getMargin().fTop)) == 0) {
					if ( !(fGetValue < 0.0f) )	// 負の値でないときは補正（マイナス値補正用）
						Trimming.setMarginBottom(fMarTemp,false);
				}
			} else {
				iRet = -101;
				System.out.println("NumberFormatException:");
			}
			tabbox.openWarningMessage(iRet,sOpenStr);
			setUpdateDisplay();
			this.changeField = null;
			bRet = true;
		}
		else if (src == EdMarginBottom) {
			// The bottom margin is paired with the top margin.
			String sTemp = new String(LC.toUnitConvString(Trimming.getMargin().fBottom));
			float fMarTemp = Trimming.getMargin().fTop;		// 補正のための保持

			float fGetValue = NumV.floatValue(EdMarginBottom.getText());
			int iRet;
			if (NumV.noError() == true) {
				iRet = Trimming.setMarginBottom(LC.convUnit(fGetValue));
				if (sTemp.compareTo(LC.toUnitConvString(Trimming.getMargin().fBottom)) == 0) {
					if ( !(fGetValue < 0.0f) )
						Trimming.setMarginTop(fMarTemp,false);
				}
			} else {
				iRet = -101;
				System.out.println("NumberFormatException:");
			}
			tabbox.openWarningMessage(iRet,sOpenStr);
			setUpdateDisplay();
			this.changeField = null;
			bRet = true;
		}
// トリミングX位置 ------------------------------------------
		else if (src == EdPointX) {
			// The X position is paired with the right margin.
			String sTemp = new String(LC.toUnitConvString(Trimming.getBorderTrimPos().fX));
			float fMarTemp = Trimming.getMargin().fRight;		// 補正のための保持

			float fGetValue = NumV.floatValue(EdPointX.getText());
			int iRet;
			if (NumV.noError() == true) {
				iRet = Trimming.setBorderPosX(LC.convUnit(fGetValue));
				if (sTemp.compareTo(LC.toUnitConvString(Trimming.getBorderTrimPos().fX)) == 0) {
					if ( !(fGetValue < 0.0f) )
						Trimming.setMarginRight(fMarTemp,false);
				}
			} else {
				iRet = -101;
				System.out.println("NumberFormatException:");
			}
			tabbox.openWarningMessage(iRet,sOpenStr);
			setUpdateDisplay();
			this.changeField = null;
			bRet = true;
		}
// 左右余白 ------------------------------------------

		else if (src == EdMarginLeft) {
			// The left margin is paired with the right margin.
			String sTemp = new String(LC.toUnitConvString(Trimming.getMargin().fLeft));
			float fMarTemp = Trimming.getMargin().fRight;		// 補正のための保持

			float fGetValue = NumV.floatValue(EdMarginLeft.getText());
			int iRet;
			if (NumV.noError() == true) {
				iRet = Trimming.setMarginLeft(LC.convUnit(fGetValue));
				if (sTemp.compareTo(LC.toUnitConvString(Trimming.getMargin().fLeft)) == 0) {
					if ( !(fGetValue < 0.0f) )
						Trimming.setMarginRight(fMarTemp,false);
				}
			} else {
				iRet = -101;
				System.out.println("NumberFormatException:");
			}
			tabbox.openWarningMessage(iRet,sOpenStr);
			setUpdateDisplay();
			this.changeField = null;
			bRet = true;
		}
		else if (src == EdMarginRight) {
			// The right margin is paired with the left margin.
			String sTemp = new String(LC.toUnitConvString(Trimming.getMargin().fRight));
			float fMarTemp = Trimming.getMargin().fLeft;		// 補正のための保持

			float fGetValue = NumV.floatValue(EdMarginRight.getText());
			int iRet;
			if (NumV.noError() == true) {
				iRet = Trimming.setMarginRight(LC.convUnit(fGetValue));
				if (sTemp.compareTo(LC.toUnitConvString(Trimming.getMargin().fRight)) == 0) {
					if ( !(fGetValue < 0.0f) )
						Trimming.setMarginLeft(fMarTemp,false);
				}
			} else {
				iRet = -101;
				System.out.println("NumberFormatException:");
			}
			tabbox.openWarningMessage(iRet,sOpenStr);
			setUpdateDisplay();
			this.changeField = null;
			bRet = true;
		}
// トリミングするか ------------------------------------------
		else if (src == CbDoTrimming) {
			// Stores the flag and switches the editors; setUpdateDisplay repeats the same
			// enableControl call.
			Trimming.setBoolTrimming(CbDoTrimming.getState());
			enableControl(Trimming.getBoolTrimming());
			setUpdateDisplay();
			bRet = true;
		}
// 幅選択 ------------------------------------------
		else if (src == EdWidth) {
			// Width keeps the raw text instead; after the refresh, a message appears only if the
			// field text changed or the value is not positive. Typing 50 that is stored and
			// printed back as 50 shows nothing, but any textual difference, even formatting, shows
			// the setter's code.
			String sTemp = new String(EdWidth.getText());

			float fGetValue = NumV.floatValue(EdWidth.getText());
			if (NumV.noError() == true) {
				int iRet = Trimming.setBorderWidth(LC.convUnit(fGetValue));
				setUpdateDisplay();		// トリミングサイズの表示更新
				if (sTemp.compareTo(EdWidth.getText()) == 0 && fGetValue > 0.0f) {}
				else
					tabbox.openWarningMessage(iRet,sOpenStr);
			} else {
				System.out.println("NumberFormatException:");
				tabbox.openWarningMessage(-101,sOpenStr);		// 数値があっていないエラー
				setUpdateDisplay();		// トリミングサイズの表示更新
			}
			this.changeField = null;
			bRet = true;
		}
// 高さ選択 ------------------------------------------
		else if (src == EdHeight) {
			// Height follows the width rule: a message appears only if the refreshed text differs
			// or the value is not positive.
			String sTemp = new String(EdHeight.getText());

			float fGetValue = NumV.floatValue(EdHeight.getText());
			if (NumV.noError() == true) {
				int iRet = Trimming.setBorderHeight(LC.convUnit(fGetValue));
				setUpdateDisplay();		// トリミングサイズの表示更新
				if (sTemp.compareTo(EdHeight.getText()) == 0 && fGetValue > 0.0f) {}
				else
					tabbox.openWarningMessage(iRet,sOpenStr);
			} else {
				System.out.println("NumberFormatException:");
				setUpdateDisplay();		// トリミングサイズの表示更新
				tabbox.openWarningMessage(-101,sOpenStr);		// 数値があっていないエラー
			}
			this.changeField = null;
			bRet = true;
		}
// 単位　------------------------------------------
		else if (src == ChUnitType) {
			// The unit lives in the shared layout object, so every LC conversion in the program
			// switches; the whole view is then repainted.
			TabBox.layout.setUnitType(ChUnitType.getSelectedIndex());
			setUpdateDisplay();
			tabbox.View.repaint();
			bRet = true;
		}
// アスペクト比保持 ------------------------------------------
		else if (src == CbKeepAspect) {
			// Only stores the flag; no displayed value depends on it at once, so there is no
			// refresh.
			Trimming.setBoolKeepAspect(CbKeepAspect.getState());
			bRet = true;
		}
// 前の状態に戻す　------------------------------------------
		else if (src == BuUndo) {
			// Restores the trimming data through undoModify, then redisplays it.
			Trimming.undoModify();
			setUpdateDisplay();
			bRet = true;
		}
// 初期値に戻す　------------------------------------------
		else if (src == BuFactory) {
			// Resets through undoFactoryDefault, then redisplays.
			Trimming.undoFactoryDefault();
			setUpdateDisplay();
			bRet = true;
		}
		return bRet;
	}

	/**
	 * While tabbox.checkModalDialog(5) is true, events skip all handling here and return true, so
	 * the panel ignores input.
	 */
	public boolean handleEvent( Event e ) {
		Object	src = e.target;
		boolean iRet = true;

		if (tabbox.checkModalDialog(5) == false) {
			switch( e.id ){
				case Event.KEY_PRESS:		// キー入力があった
					// A key press on any other component first commits a pending edit. One outside
					// the listed fields then sets changeField to null.
					if ( changeField != null && src != changeField ){
						// action() is called directly, so the old field's value is applied before
						// changeField is reassigned below.
						action(new Event(changeField,Event.ACTION_EVENT,this), changeField);
						eventTarget = null;
					}
					// A key in one of the numeric fields marks it as pending; a key anywhere else
					// leaves nothing pending.
					if ( src == EdPointX )
						changeField = EdPointX;
					else if ( src == EdPointY )
						changeField = EdPointY;
					else if ( src == EdMarginTop )
						changeField = EdMarginTop;
					else if ( src == EdMarginBottom )
						changeField = EdMarginBottom;
					else if ( src == EdMarginLeft )
						changeField = EdMarginLeft;
					else if ( src == EdMarginRight )
						changeField = EdMarginRight;
					else if ( src == EdMarginBottom )
						changeField = EdMarginBottom;
					else if ( src == EdWidth )
						changeField = EdWidth;
					else if ( src == EdHeight )
						changeField = EdHeight;
					else
						changeField = null;
					break;
				// Enter in a field arrives here and reaches action() through super.handleEvent;
				// action() clears changeField afterwards.
				case Event.ACTION_EVENT:	// 確定されたのでマウス移動元を解除
					eventTarget = null;
					break;
				default:
					break;
			}
			// 内容が変更されたＴｅｘｔＦｉｅｌｄ
			if ( changeField != null && e.id == Event.MOUSE_MOVE ){
				// The first move after typing only records the component; a later move over
				// another component or over the panel itself commits the edit.
				if ( eventTarget == null )
					eventTarget = src;
				else{
					// 別のコンポーネント上にマウスが移動したので
					// アクションイベントに変換する。
					if ( src != eventTarget || src == this ){
						// Posting to the field lets the AWT 1.0 event chain carry the event up to
						// this panel and into action().
						eActionEditBox = new Event(changeField,Event.ACTION_EVENT,this);
						((Component)eActionEditBox.target).postEvent(eActionEditBox);	// イベント置換
						// 初期化
						changeField = null;
						eventTarget = null;
					}
				}
			}

			// In the AWT 1.0 model this dispatches ACTION_EVENT to action() and the other event
			// ids to their handler methods.
			iRet = super.handleEvent(e);
		}
		return iRet;
	}


}
