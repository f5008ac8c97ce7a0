/*
 * Edits the tiling settings of one print document: how many tiles it is split into across and
 * down, each tile's border size, the horizontal and vertical flap sizes, and the display unit.
 * show binds the panel to a PrintDocClass, saves an undo snapshot, refreshes every control from
 * the model through setUpdateDisplay and places all components by absolute pixel coordinates.
 * Input arrives through the old AWT event model. handleEvent remembers which text field has
 * unconfirmed typing and commits it when the user types elsewhere or moves the mouse to another
 * component. action parses the value, writes it to the DocTilingClass, warns when the model
 * reports a code or alters the value, and refreshes. update paints a fixed decoration into an
 * off-screen image that is kept until the panel is hidden.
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
import java.awt.List;
import java.awt.Panel;
import java.awt.Point;
import java.awt.TextField;
import java.awt.Toolkit;

public class DocTilingPanel extends Panel {
	/**
	 * Layout object read once from the static TabBox.layout. It supplies unit conversion, the
	 * print paper size, the document count and the printer width check.
	 */
	LayoutClass LC;
	/**
	 * Set by show to the bound document's DocTilingClass and null before that, so
	 * setUpdateDisplay, refreshList and action all need show to have run first.
	 */
	DocTilingClass	Tiling;	// タイリング情報

	DefineClass	Def;	//共通定義

	DefineDocTilingClass DefTiling;

	/**
	 * Document bound by show. Besides Tiling, its zoom, rotation, trimming size and selected tile
	 * are read when rows and labels are built.
	 */
	PrintDocClass PDoc;

	TabBox tabbox;

	/**
	 * Holds the last synthetic ACTION_EVENT posted to a text field to commit its pending edit.
	 */
	Event eActionEditBox = null;
	/**
	 * Text field with typing not yet committed. It is set on KEY_PRESS and cleared by the field's
	 * branch in action. setVisible(false), a key press elsewhere or a mouse move to another
	 * component commits it.
	 */
	TextField changeField = null;
	/**
	 * Null means no mouse-move target has been recorded since the current edit began.
	 */
	Object	eventTarget = null;	//マウス移動先が変わったかを
											//判別するためのメンバ
	private Image offImg = null;
	private Graphics offG;

	/**
	 * Makes the unit choice fill only once; a second fill would append every unit title again.
	 */
	private boolean bFirstTime = true;

	/**
	 * Its id 1001 is Event.ACTION_EVENT. handleEvent compares events against this instance by
	 * identity to open the all-print dialog.
	 */
	final Event eBiggerThanPaperMes = new Event(this, 1001, this);

	List LiDivideWidth;
	Button BuDivideWidthAdd;
	Button BuDivideWidthDel;

	List LiDivideHeight;
	Button BuDivideHeightAdd;
	Button BuDivideHeightDel;

	Label LaScale;
	Label LaScale2;

	Checkbox CbDoTiling;
	Choice ChUnitType;
	Label LaUnitType;

	Label LaTiling;
	Label LaAllPrintSize;
	Label LaAllPrintSize2;
	Label LaLimitSize;
	Label LaLimitSize2;

	Button BuUndo;
	Button BuFactory;
	Button BuAllPrint;

	Label LaDivideWidth;
	TextField EdDivideWidth;
	Label LaDivideWidthUnit;
	Label LaDivideWidthNumber;
	TextField EdDivideWidthNumber;

	Label LaDivideHeight;
	TextField EdDivideHeight;
	Label LaDivideHeightUnit;
	Label LaDivideHeightNumber;
	TextField EdDivideHeightNumber;

	Button BuCalcTiling;

	Label LaFlap;
	Label LaFlapUnitV;
	Label LaFlapUnitH;
	Label LaFlapV;
	Label LaFlapH;
	TextField EdHorizontalFlap;
	TextField EdVerticalFlap;


//*******************************************************
//	機能：使用不可制御をする。
//	引数：true..使用可能 false..使用不可
//	戻値：なし。
//*******************************************************
public void enableControl(boolean b)
{
	// CbDoTiling is not touched in either branch, so the check box stays usable and tiling can be
	// switched back on while everything else is disabled.
	if(b)
	{
		LiDivideWidth.setEnabled(true);
		BuDivideWidthAdd.setEnabled(true);
		BuDivideWidthDel.setEnabled(true);
		LiDivideHeight.setEnabled(true);
		BuDivideHeightAdd.setEnabled(true);
		BuDivideHeightDel.setEnabled(true);

		ChUnitType.setEnabled(true);

		BuUndo.setEnabled(true);
		BuFactory.setEnabled(true);

		EdDivideWidth.setEnabled(true);
		EdDivideWidthNumber.setEnabled(true);
		EdDivideHeight.setEnabled(true);
		EdDivideHeightNumber.setEnabled(true);

		EdHorizontalFlap.setEnabled(true);
		EdVerticalFlap.setEnabled(true);

		// With tiling on, the all-print and size-calculation buttons are enabled only when the
		// layout holds exactly one document; with two or more they stay disabled.
		if (LC.getDocNum() == 1) {
			BuAllPrint.setEnabled(true);
			BuCalcTiling.setEnabled(true);

		} else {
			BuAllPrint.setEnabled(false);
			BuCalcTiling.setEnabled(false);
		}

	} else {
		LiDivideWidth.setEnabled(false);
		BuDivideWidthAdd.setEnabled(false);
		BuDivideWidthDel.setEnabled(false);
		LiDivideHeight.setEnabled(false);
		BuDivideHeightAdd.setEnabled(false);
		BuDivideHeightDel.setEnabled(false);

		ChUnitType.setEnabled(false);

		BuUndo.setEnabled(false);
		BuFactory.setEnabled(false);

		BuAllPrint.setEnabled(false);
		BuCalcTiling.setEnabled(false);

		EdDivideWidth.setEnabled(false);
		EdDivideWidthNumber.setEnabled(false);
		EdDivideHeight.setEnabled(false);
		EdDivideHeightNumber.setEnabled(false);

		EdHorizontalFlap.setEnabled(false);
		EdVerticalFlap.setEnabled(false);

	}

}//public void enableControl()

//*******************************************************
//	機能：コンストラクタ
//*******************************************************
public DocTilingPanel(TabBox tb, int WIDTH, int HEIGHT, DefineClass ldc)
{
	tabbox = tb;
	Def = ldc;
	DefTiling = new DefineDocTilingClass();

	// setUpdateDisplay and refreshList read TabBox.layout directly rather than through LC, so both
	// must refer to the same layout.
	LC = TabBox.layout;

	//フォントの基本設定				//基本色の設定
	setFont(new Font(Def.DefFont.sFontName, Def.DefFont.iFontStyle,Def.DefFont.iFontSize) );

	setBackground(Def.DefFont.BackGround);
	setForeground(Color.black);

	//レイアウトマネージャの解除
	setLayout(null);
	// With no layout manager, components have no bounds until show calls reshape on each of them.
	this.setSize(WIDTH, HEIGHT);

	// Components are only created and added here; their text is filled by setUpdateDisplay and
	// their positions by show.
	CbDoTiling = new Checkbox("タイリングする");
	BuAllPrint = new Button("一括印刷");
	LaTiling = new Label("タイリング");
	BuCalcTiling = new Button("サイズ算出");
	this.add(BuCalcTiling);

	LaDivideWidth = new Label("列", Label.RIGHT);
	EdDivideWidth = new TextField();
	LaDivideWidthUnit = new Label();
	LaDivideWidthNumber = new Label("横分割数", Label.CENTER);
	EdDivideWidthNumber = new TextField();
	LiDivideWidth = new List();
	BuDivideWidthAdd = new Button("追加");
	BuDivideWidthDel = new Button("削除");

	LaDivideHeight = new Label("行", Label.RIGHT);
	EdDivideHeight = new TextField();
	LaDivideHeightUnit = new Label();
	LaDivideHeightNumber = new Label("縦分割数", Label.CENTER);
	EdDivideHeightNumber = new TextField();
	LiDivideHeight = new List();
	BuDivideHeightAdd = new Button("追加");
	BuDivideHeightDel = new Button("削除");

	EdDivideHeight.setBackground(Def.DefFont.ChBack);
	EdDivideHeight.setForeground(Def.DefFont.BuFore);
	EdDivideHeightNumber.setBackground(Def.DefFont.ChBack);
	EdDivideHeightNumber.setForeground(Def.DefFont.BuFore);
	EdDivideWidthNumber.setBackground(Def.DefFont.ChBack);
	EdDivideWidthNumber.setForeground(Def.DefFont.BuFore);
	EdDivideWidth.setBackground(Def.DefFont.ChBack);
	EdDivideWidth.setForeground(Def.DefFont.BuFore);

	LaFlap = new Label("糊代", Label.CENTER);
	EdHorizontalFlap = new TextField();
	EdVerticalFlap = new TextField();
	LaFlapUnitV = new Label();
	LaFlapUnitH = new Label();
	LaFlapV = new Label("縦", Label.CENTER);
	LaFlapH = new Label("横", Label.CENTER);

	EdHorizontalFlap.setBackground(Def.DefFont.ChBack);
	EdHorizontalFlap.setForeground(Def.DefFont.BuFore);
	EdVerticalFlap.setBackground(Def.DefFont.ChBack);
	EdVerticalFlap.setForeground(Def.DefFont.BuFore);


	ChUnitType = new Choice();
	LaUnitType = new Label("単位", Label.RIGHT);
	ChUnitType.setBackground(Def.DefFont.ChBack);
	ChUnitType.setForeground(Def.DefFont.ChFore);


	LaAllPrintSize = new Label("出来上がりサイズ");
	LaAllPrintSize2 = new Label();

	LaLimitSize = new Label("限界サイズ");
	LaLimitSize2 = new Label("Dummy");
	LaScale = new Label("スケール");
	LaScale2 = new Label("Dummy%", Label.CENTER);

	BuUndo = new Button("前の状態に戻す");
	BuFactory = new Button("初期値に戻す");

	this.add(CbDoTiling);

	this.add(BuAllPrint);

	this.add(ChUnitType);
	this.add(LaUnitType);
	this.add(LaTiling);
	this.add(LaAllPrintSize);
	this.add(LaAllPrintSize2);
	this.add(LaLimitSize);
	this.add(LaLimitSize2);
	this.add(LaScale);
	this.add(LaScale2);

	this.add(BuUndo);
	this.add(BuFactory);

	this.add(LaDivideWidth);
	this.add(EdDivideWidth);
	this.add(LaDivideWidthUnit);
	this.add(LaDivideWidthNumber);
	this.add(EdDivideWidthNumber);

	this.add(LaDivideHeight);
	this.add(EdDivideHeight);
	this.add(LaDivideHeightUnit);
	this.add(LaDivideHeightNumber);
	this.add(EdDivideHeightNumber);

	this.add(LaFlap);
	this.add(EdHorizontalFlap);
	this.add(EdVerticalFlap);
	this.add(LaFlapUnitV);
	this.add(LaFlapUnitH);
	this.add(LaFlapV);
	this.add(LaFlapH);


	this.add(LiDivideWidth);
	this.add(BuDivideWidthAdd);
	this.add(BuDivideWidthDel);

	this.add(LiDivideHeight);
	this.add(BuDivideHeightAdd);
	this.add(BuDivideHeightDel);

	// 最初は使用不可
	enableControl(false);


	BuCalcTiling.setBackground(Def.DefFont.BuBack);
	BuCalcTiling.setForeground(Def.DefFont.BuFore);

	BuDivideWidthDel.setBackground(Def.DefFont.BuBack);
	BuDivideWidthDel.setForeground(Def.DefFont.BuFore);

	BuDivideWidthAdd.setBackground(Def.DefFont.BuBack);
	BuDivideWidthAdd.setForeground(Def.DefFont.BuFore);

	BuDivideHeightDel.setBackground(Def.DefFont.BuBack);
	BuDivideHeightDel.setForeground(Def.DefFont.BuFore);

	BuDivideHeightAdd.setBackground(Def.DefFont.BuBack);
	BuDivideHeightAdd.setForeground(Def.DefFont.BuFore);

	BuUndo.setBackground(Def.DefFont.BuBack);
	BuUndo.setForeground(Def.DefFont.BuFore);

	BuFactory.setBackground(Def.DefFont.BuBack);
	BuFactory.setForeground(Def.DefFont.BuFore);


	BuAllPrint.setBackground(Def.DefFont.BuBack);
	BuAllPrint.setForeground(Def.DefFont.BuFore);

	// The check box takes the panel background rather than the button background, so it blends
	// into the panel.
	CbDoTiling.setBackground(Def.DefFont.BackGround);
	CbDoTiling.setForeground(Def.DefFont.BuFore);

}//public DocTilingPanel()

//*******************************************************
//	機能：描画。
//	引数：Graphics 描画デバイス
//	戻値：なし。
//*******************************************************
public void paint(Graphics g)
{
	// Routing paint through update means every repaint goes through the off-screen buffer.
	update(g);
}

//*******************************************************
//	機能：表示・非表示指定。
//	引数：true..表示 false..非表示
//	戻値：なし
//*******************************************************
	public void setVisible(boolean b)
	{
		// When hiding, a pending edit is committed first by posting an ACTION_EVENT to the edited
		// field, so action stores its value. The buffer is then freed and the next update builds a
		// new one.
		if(!b)
		{
			if(changeField != null)
			{
				eActionEditBox = new Event(changeField, 1001, this);
				((Component)eActionEditBox.target).postEvent(eActionEditBox);
			}
			if( offImg != null )
			{
				offG.dispose();
				offImg.flush();
				offImg = null;
			}
		}
		// Called for both true and false; only hiding has the extra commit and cleanup steps.
		super.setVisible(b);
	}


//*******************************************************
//	機能：リスト選択の変更を処理。
//			選択されているタイルの変更
//	引数：対象アイテム
//	戻値：なし。
//*******************************************************
public void ListItemSelect(Object lo)
{
	// On LIST_DESELECT, getSelectedIndex returns -1; the model keeps its tile and the refresh
	// selects that row again.
	if (lo == LiDivideWidth) {
		if (LiDivideWidth.getSelectedIndex() != -1) PDoc.DocTiling.changeSelectedTileX(LiDivideWidth.getSelectedIndex());
		setUpdateDisplay();

	} else if (lo == LiDivideHeight) {
		if (LiDivideHeight.getSelectedIndex() != -1) PDoc.DocTiling.changeSelectedTileY(LiDivideHeight.getSelectedIndex());
		setUpdateDisplay();
	}
}//public void ListItemSelect()

//*******************************************************
//	機能：画面を更新する
//*******************************************************
public void setUpdateDisplay()
{
	// The choice is filled in UnitVector order, so a choice index equals a UnitVector index. That
	// is why select(getUnitType()) and elementAt(getUnitType()) refer to the same unit.
	if (bFirstTime) {
		bFirstTime = false;
		int j = Def.UnitVector.size();
		for (int i = 0; i < j; i++) {
			ChUnitType.addItem(((UnitTypeClass)Def.UnitVector.elementAt(i)).sTitle);
		}
	}

	// Rebuilding the lists first also restores their selection from the model's selected tile.
	refreshList();
	CbDoTiling.setState(Tiling.getBoolTiling());
	ChUnitType.select(TabBox.layout.getUnitType());

	LaFlapUnitV.setText(((UnitTypeClass)Def.UnitVector.elementAt(TabBox.layout.getUnitType())).sName);
	LaFlapUnitH.setText(((UnitTypeClass)Def.UnitVector.elementAt(TabBox.layout.getUnitType())).sName);
	LaDivideWidthUnit.setText(((UnitTypeClass)Def.UnitVector.elementAt(TabBox.layout.getUnitType())).sName);
	LaDivideHeightUnit.setText(((UnitTypeClass)Def.UnitVector.elementAt(TabBox.layout.getUnitType())).sName);

	// The enabled state follows the tiling flag on every refresh, overriding whatever
	// enableComponent or disableComponent set.
	enableControl(Tiling.getBoolTiling());

	LaAllPrintSize.setText("出来上がりサイズ"+
							"("+((UnitTypeClass)Def.UnitVector.elementAt(TabBox.layout.getUnitType())).sName+")");
	// Finished size is the trimmed border size times the document zoom. For example, 200 × 100 at
	// zoom 1.5 shows 300 × 150 in the current unit.
	LaAllPrintSize2.setText(LC.toUnitConvString(PDoc.DocTrimming.getBorderTrimSizeBool().fWidth*PDoc.DocLayout.getDocZoom())+ " " + "×" + " " +
							  LC.toUnitConvString(PDoc.DocTrimming.getBorderTrimSizeBool().fHeight*PDoc.DocLayout.getDocZoom()));
	// Zoom becomes a percentage before hosei, so zoom 0.75 is passed as 75.
	LaScale2.setText(Def.CommFunc.hosei((float)(PDoc.DocLayout.getDocZoom()*100.0))+ " " + "％");

	LaLimitSize.setText("限界サイズ"+
								"("+((UnitTypeClass)Def.UnitVector.elementAt(TabBox.layout.getUnitType())).sName+")");

	EdDivideWidth.setText(LC.toUnitConvString(Tiling.getBorderWidth()));
	EdDivideHeight.setText(LC.toUnitConvString(Tiling.getBorderHeight()));

	EdDivideWidthNumber.setText(String.valueOf(Tiling.getDivideXNum()));
	EdDivideHeightNumber.setText(String.valueOf(Tiling.getDivideYNum()));

	EdHorizontalFlap.setText(LC.toUnitConvString(Tiling.getFlapHorizontal()));
	EdVerticalFlap.setText(LC.toUnitConvString(Tiling.getFlapVertical()));

	// Flap limits are rechecked after the fields are filled, and then the preview canvas is
	// repainted so it matches the new settings.
	Tiling.checkFlapArea();
	tabbox.View.PaView.CaView.repaint();


}//public void setUpdateDisplay()

//*******************************************************
//	機能：リストの再更新を行う。
//	引数：なし
//	戻値：なし。
//*******************************************************
public void refreshList()
{
	int i;

	// Each row is a mark, the tile size, then the zoomed size in brackets. "*" marks a tile whose
	// zoomed size exceeds the paper, and a space keeps the other rows aligned. For example, width
	// 300 at zoom 0.8 gives 240, beyond a paper width of 210, so the row starts with "*". A document
	// turned 90 degrees compares widths with the paper's height and heights with its width.
	LiDivideWidth.removeAll();
	for(i = 0; i < Tiling.getDivideXNum(); i++)
	{
		StringBuffer SB = new StringBuffer();
		float temp1;

		temp1 = Tiling.getBorderWidth(i);


		if(temp1*PDoc.DocLayout.getDocZoom() > (PDoc.DocLayout.getBooleanRotate() ? LC.PrintPaper.getPaperHeight() : LC.PrintPaper.getPaperWidth()))
		{
			SB.append("*");
		} else {
			SB.append(" ");
		}

		SB.append(LC.toUnitConvString(temp1) + " " +
					((UnitTypeClass)Def.UnitVector.elementAt(TabBox.layout.getUnitType())).sName);
		SB.append(" ");
		SB.append("(" + LC.toUnitConvString(temp1*PDoc.DocLayout.getDocZoom()) + " " +
						((UnitTypeClass)Def.UnitVector.elementAt(TabBox.layout.getUnitType())).sName +
					")");

		LiDivideWidth.addItem(SB.toString());

	}//for i
	// removeAll drops the list selection, so the row matching the model's selected tile is
	// selected again here.
	LiDivideWidth.select(PDoc.DocTiling.getSelectedTile().x);


	LiDivideHeight.removeAll();
	for(i = 0; i < Tiling.getDivideYNum(); i++)
	{
		StringBuffer SB = new StringBuffer();
		float temp1;

		temp1 = Tiling.getBorderHeight(i);

		if(temp1*PDoc.DocLayout.getDocZoom() > (PDoc.DocLayout.getBooleanRotate() ? LC.PrintPaper.getPaperWidth() : LC.PrintPaper.getPaperHeight()))
		{
			SB.append("*");
		} else {
			SB.append(" ");
		}

		SB.append(LC.toUnitConvString(temp1) + " " +
					((UnitTypeClass)Def.UnitVector.elementAt(TabBox.layout.getUnitType())).sName);
		SB.append(" ");
		SB.append("(" + LC.toUnitConvString(temp1*PDoc.DocLayout.getDocZoom()) + " " +
						((UnitTypeClass)Def.UnitVector.elementAt(TabBox.layout.getUnitType())).sName +
					")");

		LiDivideHeight.addItem(SB.toString());

	}//for i
	LiDivideHeight.select(PDoc.DocTiling.getSelectedTile().y);

}//public void refreshList()

//*******************************************************
//	機能：パネルとコンポーネントを描画する。
//	引数：Graphics 描画デバイス
//	戻値：なし。
//*******************************************************
public void update(Graphics g)
{
	// Flushes pending drawing before the buffer is drawn.
	Toolkit.getDefaultToolkit().sync();
	if( offImg == null )
	{
		offImg = createImage(getSize().width, getSize().height);
		offG = offImg.getGraphics();	//生成イメージのオブジェクトを作成
	}

	offG.setColor(getBackground());
	offG.fillRect(0, 0, getSize().width, getSize().height);
	offG.setColor(Color.black);

	// A box split by two vertical lines is drawn at fixed panel coordinates, just left of the
	// across-count label that show places at x = 25 plus the left inset.
	int iStartHeight = 27;
	int iSupportRange = 15;
	int iStartWidth = 7;
	offG.drawRect(iStartWidth, iStartHeight, iSupportRange, iSupportRange);
	offG.drawLine(iStartWidth+5, iStartHeight, iStartWidth+5, iStartHeight+iSupportRange);
	offG.drawLine(iStartWidth+10, iStartHeight, iStartWidth+10, iStartHeight+iSupportRange);

	// A second box, split by two horizontal lines, sits left of the down-count label at x = 5 + 20
	// + 65 + 35 + 80 = 205 plus the inset.
	iStartWidth = 180 + 5;
	offG.drawRect(iStartWidth , iStartHeight, iSupportRange, iSupportRange);
	offG.drawLine(iStartWidth, iStartHeight+5, iStartWidth+iSupportRange, iStartHeight+5);
	offG.drawLine(iStartWidth, iStartHeight+10, iStartWidth+iSupportRange, iStartHeight+10);

	//LaAllPrintSize2
	Def.CommFunc.drawDarkLightRect(offG, 4/*x1*/, 210/*y1*/, 162/*width*/, 20/*height*/);

	//LaLimitSize2
	Def.CommFunc.drawDarkLightRect(offG, 4/*x1*/, 254/*y1*/, 162/*width*/, 20/*height*/);

	//LaScale2
	Def.CommFunc.drawDarkLightRect(offG, 78/*x1*/, 277/*y1*/, 82/*width*/, 20/*height*/);

	// The three framed boxes just above match the value labels that show positions. For example,
	// LaAllPrintSize2 sits at y = 4 + 22 + 21 + 117 + 25 + 22 = 211 plus the top inset, just
	// inside the frame at 210. The finished image then reaches the screen in a single draw.
	g.drawImage(offImg, 0, 0, this);

}//public void update(Graphics g)

//*******************************************************
//	機能：各部のコントロールボタンを無効にする。
//	引数：なし
//	戻値：なし。
//*******************************************************
public void disableComponent()
{
	// Unlike enableControl(false), this also disables the tiling check box, so the whole panel is
	// locked.
	LiDivideWidth.setEnabled(false);
	BuDivideWidthAdd.setEnabled(false);
	BuDivideWidthDel.setEnabled(false);

	LiDivideHeight.setEnabled(false);
	BuDivideHeightAdd.setEnabled(false);
	BuDivideHeightDel.setEnabled(false);

	CbDoTiling.setEnabled(false);
	ChUnitType.setEnabled(false);

	BuUndo.setEnabled(false);
	BuFactory.setEnabled(false);

	BuAllPrint.setEnabled(false);
	BuCalcTiling.setEnabled(false);

	EdDivideWidth.setEnabled(false);
	EdDivideWidthNumber.setEnabled(false);
	EdDivideHeight.setEnabled(false);
	EdDivideHeightNumber.setEnabled(false);

	EdHorizontalFlap.setEnabled(false);
	EdVerticalFlap.setEnabled(false);

}//public void disableComponent()

//*******************************************************
//	機能：各部のコントロールボタンを有効にする。
//	引数：なし
//	戻値：なし。
//*******************************************************
public void enableComponent()
{
	// This enables the all-print and calculation buttons regardless of document count; the next
	// setUpdateDisplay reapplies the rules in enableControl.
	LiDivideWidth.setEnabled(true);
	BuDivideWidthAdd.setEnabled(true);
	BuDivideWidthDel.setEnabled(true);

	LiDivideHeight.setEnabled(true);
	BuDivideHeightAdd.setEnabled(true);
	BuDivideHeightDel.setEnabled(true);

	CbDoTiling.setEnabled(true);
	ChUnitType.setEnabled(true);

	BuUndo.setEnabled(true);
	BuFactory.setEnabled(true);

	BuAllPrint.setEnabled(true);
	BuCalcTiling.setEnabled(true);

	EdDivideWidth.setEnabled(true);
	EdDivideWidthNumber.setEnabled(true);
	EdDivideHeight.setEnabled(true);
	EdDivideHeightNumber.setEnabled(true);

	EdHorizontalFlap.setEnabled(true);
	EdVerticalFlap.setEnabled(true);

}//public void enableComponent()

//*******************************************************
//	機能：パネルを表示し、各コントロールを配置する。
//	引数：対象の印刷ドキュメント
//	戻値：なし
//*******************************************************
public synchronized void show(PrintDocClass lpdc)
{
	// saveOutSide is called on the incoming document before it is bound.
	lpdc.saveOutSide();

	// Edit tracking is cleared so a field left pending for a previous document is not committed
	// against this one.
	changeField = null;
	eventTarget = null;

	PDoc = lpdc;
	Tiling = lpdc.DocTiling;
	// Snapshot that BuUndo restores through undoModify.
	Tiling.saveOriginData();	//undo時の保存。

	// The limit-size value starts blank; only updateLimitSize fills it.
	LaLimitSize2.setText("");

	// Fields and lists are filled before the panel becomes visible.
	setUpdateDisplay();

	// Calls Component.setVisible directly, skipping this class's override, whose extra steps apply
	// only when hiding.
	super.setVisible(true);

	Insets in;
	in = getInsets();

	int STARTX = in.left;
	int STARTY = in.top;

	int xx, yy, ww, hh;

	int iMinimumWidth = 100;
	// Standard row height for one line of controls.
	int iYoin = 20;

//コントロールボタン of タイリング
	STARTX+=5;
	STARTY+=4;
	xx = STARTX;
	yy = STARTY;
	ww = iMinimumWidth;
	hh = iYoin;
	CbDoTiling.reshape(xx, yy, ww, hh);
	xx = STARTX + (ww + 5);
	ww = 75;
	hh = iYoin;
	BuCalcTiling.reshape(xx, yy, ww, hh);

	xx = in.left + 185;
	yy = in.top + 2;
	ww = 50;
	hh = 18;
	LaUnitType.reshape(xx, yy, ww, hh);
	xx = in.left + 240;
	yy = in.top + 2;
	ww = 110;
	hh = 20;
	ChUnitType.reshape(xx, yy, ww, hh);

//Label of 分割数
	yy = STARTY + (iYoin + 2);
	xx = STARTX + 20;
	ww = 60;
	hh = iYoin;
	LaDivideWidthNumber.reshape(xx, yy, ww, hh);
	xx = STARTX + 20 + (ww + 5);
	ww = 30;
	EdDivideWidthNumber.reshape(xx, yy, ww, hh);
	xx = STARTX + 20 + (60 + 5) + (30 + 5);
	LaDivideWidth.reshape(xx, yy, 20, hh);

	// The down-count group starts 20 + 65 + 35 + 80 = 200 pixels right of STARTX, leaving room
	// after the across group.
	xx = STARTX + 20 + (60 + 5) + (30 + 5) + (20 + 60);
	ww = 60;
	LaDivideHeightNumber.reshape(xx, yy, ww, hh);
	xx = STARTX + 20 + (60 + 5) + (30 + 5) + (20 + 60) + (60 + 5);
	ww = 30;
	EdDivideHeightNumber.reshape(xx, yy, ww, hh);
	xx = STARTX + 20 + (60 + 5) + (30 + 5) + (20 + 60) + (60 + 5) + (30 + 5);
	LaDivideHeight.reshape(xx, yy, 20, hh);

//List of 指定
	xx = STARTX;
	// Lists start at STARTY + 43, below the two rows above.
	yy = STARTY + (iYoin + 2) + (iYoin + 1);
	hh = 115;
	ww = 170;
	LiDivideWidth.reshape(xx, yy, ww, hh);
	// The height list sits right of the 170-pixel width list with a 10-pixel gap, at STARTX + 180.
	xx = STARTX + 170 + 10/*中空*/;
	LiDivideHeight.reshape(xx, yy, ww, hh);

//TextField of 指定
	yy = STARTY + (iYoin + 2) + (iYoin + 1) + (115 + 2);
	hh = iYoin;
	xx = STARTX;
	ww = 45;
	EdDivideWidth.reshape(xx, yy, ww, hh);
	xx = STARTX + ww;
	ww = 35;
	LaDivideWidthUnit.reshape(xx, yy, ww, hh);
	xx = STARTX + 45 + 35;
	ww = 40;
	BuDivideWidthAdd.reshape(xx, yy, ww, hh);
	xx = STARTX + 45 + 35 + (40 + 5);
	ww = 40;
	BuDivideWidthDel.reshape(xx, yy, ww, hh);

	xx = STARTX + 45 + 35 + (40 + 5) + (40 + 15);
	ww = 45;
	EdDivideHeight.reshape(xx, yy, ww, hh);
	xx = STARTX + 45 + 35 + (40 + 5) + (40 + 15) + 45;
	ww = 35;
	LaDivideHeightUnit.reshape(xx, yy, ww, hh);
	xx = STARTX + 45 + 35 + (40 + 5) + (40 + 15) + 45 + 35;
	ww = 40;
	BuDivideHeightAdd.reshape(xx, yy, ww, hh);
	xx = STARTX + 45 + 35 + (40 + 5) + (40 + 15) + 45 + 35 + (40 + 5);
	ww = 40;
	BuDivideHeightDel.reshape(xx, yy, ww, hh);


	// Each later row adds its height plus a small gap to the running y, starting just under the
	// border fields.
	yy = STARTY + (iYoin + 2) + (iYoin + 1) + (115 + 2) + (iYoin + 5);
	xx = STARTX;
	ww = 150;
	hh = iYoin;
	LaAllPrintSize .reshape(xx, yy, ww, hh);
	yy = STARTY + (iYoin + 2) + (iYoin + 1) + (115 + 2) + (iYoin + 5) + (iYoin + 2);
	LaAllPrintSize2 .reshape(xx + 5, yy, ww, hh);
	yy = STARTY + (iYoin + 2) + (iYoin + 1) + (115 + 2) + (iYoin + 5) + (iYoin + 2) + (iYoin + 2);
	LaLimitSize .reshape(xx, yy, ww, hh);
	yy = STARTY + (iYoin + 2) + (iYoin + 1) + (115 + 2) + (iYoin + 5) + (iYoin + 2) + (iYoin + 2) + (iYoin + 2);
	LaLimitSize2 .reshape(xx + 5, yy, ww, hh);

	yy = STARTY + (iYoin + 2) + (iYoin + 1) + (115 + 2) + (iYoin + 5) + (iYoin + 2) + (iYoin + 2) + (iYoin + 2) + (iYoin + 3);
	ww = 70;
	LaScale .reshape(xx, yy, ww, hh);
	xx = STARTX + ww + 5;
	ww = 80;
	LaScale2 .reshape(xx, yy, ww, hh);


	// The flap block forms a right-hand column starting at STARTX + 170.
	xx = STARTX + 170;
	yy = STARTY + (iYoin + 2) + (iYoin + 1) + (115 + 2) + (iYoin + 5);
	ww = 40;
	hh = iYoin;
	LaFlap .reshape(xx + 20/*インデント*/, yy, ww, hh);
	xx = xx + 20 + (ww + 1)/*indent*/;
	ww = 30;
	LaFlapH .reshape(xx, yy, ww, hh);
	xx = xx + (ww + 1)/*indent*/;
	ww = 40;
	EdHorizontalFlap .reshape(xx, yy, ww, hh);
	xx = xx + (ww + 1)/*indent*/;
	ww = 40;
	LaFlapUnitH .reshape(xx, yy, ww, hh);

	yy = yy + (iYoin + 2);
	// STARTX + 170 + 40 + 20 + 1 equals the x of LaFlapH above, so the vertical flap row lines up
	// under the horizontal one.
	xx = STARTX + 170 + 40 + 20 + 1;
	ww = 30;
	LaFlapV .reshape(xx, yy, ww, hh);
	xx = xx + (ww + 1)/*indent*/;
	ww = 40;
	EdVerticalFlap .reshape(xx, yy, ww, hh);
	xx = xx + (ww + 1)/*indent*/;
	ww = 40;
	LaFlapUnitV .reshape(xx, yy, ww, hh);

	ww = 170;
	// Placed one row plus 4 pixels below the vertical flap row.
	BuAllPrint.reshape(STARTX + 170, yy + (iYoin + 4), ww, 20);

	ww = 80;
	// These two buttons use fixed offsets from the insets rather than the running y.
	BuFactory.reshape(in.left + 175, 250 + 20 + in.top, ww, 20);
	BuUndo.reshape(in.left + 175 + ww + 5, 250 + 20 + in.top, 90, 20);

}//public void show()

//*******************************************************
//	機能：各コントロール部に動作を連結する。
//	引数：イベント、引数
//	戻値：処理したらtrue
//*******************************************************
public boolean action(Event e, Object arg)
{
	// Dispatches on the target component. Each handled branch returns true; any other target
	// returns false so the event continues.
	Object lo = e.target;

	int received;
	NumberValue num;
	num = new NumberValue();
	String oldText;
	boolean bRet = false;

	if(lo == CbDoTiling)
	{
		// Turning tiling on re-applies the stored flaps through their setters, so they are checked
		// against the current tiles. A -104 code from either setter raises the warning.
		Tiling.setBoolTiling(CbDoTiling.getState());

		int itmpFlV = 0;
		int itmpFlH = 0;

		if(Tiling.getBoolTiling())	// タイリング指定ＯＮ
		{
			itmpFlV = Tiling.setFlapVertical(Tiling.getFlapVertical());
			itmpFlH = Tiling.setFlapHorizontal(Tiling.getFlapHorizontal());
		}

		//糊代指定エラー処理
		if(itmpFlV == -104 ||
		   itmpFlH == -104)
		{
			tabbox.openWarningMessage(-104, "タイリング");
		}

		enableControl(Tiling.getBoolTiling());
		setUpdateDisplay();

		bRet = true;
	}
	else if(lo == BuAllPrint)
	{
		// 用紙幅設定判定
		if (LC.checkPrinterWidth()) {
			tabbox.showMessageBox("プリンタの最大用紙サイズを超える用紙が設定されています。", "タイリング");
			bRet = true;
			return bRet;
		}


		// The selected tile, with its flaps as getTileRect(true) gives it, is compared with the
		// largest tile after hosei. If it is smaller in either direction, the largest tile is
		// selected and the layout reset instead of printing. The all-print dialog therefore opens
		// only with the largest tile selected. For example, 100 wide plus a flap of 10 on each
		// side is 120, below a 130 maximum, so the selection moves.
		floatRect fr = Tiling.getMaxTileRect(true);
		floatRect fr1 = Tiling.getTileRect(true);
		Point p = fr.getTilePoint();
		if ((Def.CommFunc.hosei(fr1.getWidth()) < Def.CommFunc.hosei(fr.getWidth()))
			|| (Def.CommFunc.hosei(fr1.getHeight()) < Def.CommFunc.hosei(fr.getHeight()))) {

			tabbox.showMessageBox("一括印刷を行うために、最大の領域を選択しました。配置タブを確認してください。", "タイリング");
			Tiling.changeSelectedTile(p.x, p.y);

			// After the selected tile changes, the layout is reset to its initial state before the
			// display refreshes.
			PDoc.DocLayout.setInit();
			setUpdateDisplay();
		} else {
			tabbox.showAllPrintDlg(PDoc);
		}

		bRet = true;
	}
	else if(lo == BuDivideWidthAdd)
	{
		Tiling.addBorderXTile();
		setUpdateDisplay();
		bRet = true;
	}
	else if(lo == BuDivideWidthDel)
	{
		Tiling.removeXLine();
		setUpdateDisplay();
		bRet = true;
	}
	else if(lo == BuDivideHeightAdd)
	{
		Tiling.addBorderYTile();
		setUpdateDisplay();
		bRet = true;
	}
	else if(lo == BuDivideHeightDel)
	{
		Tiling.removeYLine();
		setUpdateDisplay();
		bRet = true;
	}
	else if(lo == EdDivideWidth)
	{
		// The typed text is kept. After the refresh rewrites the field from the model, any
		// difference means the model altered the value, so only then is the returned code shown.
		// For example, typing a value the model stores differently changes the refreshed text.
		oldText = new String(EdDivideWidth.getText());
		float tmp = num.floatValue(EdDivideWidth.getText(), true, true);
		if(num.noError())
		{
			// The typed number goes through LC.convUnit before storing; the refresh shows it back
			// through toUnitConvString.
			received = Tiling.setBorderWidth(LC.convUnit(tmp));
			setUpdateDisplay();
			if(oldText.compareTo(EdDivideWidth.getText()) != 0)	//値が補正されたら警告
			{
				tabbox.openWarningMessage(received, "タイリング");
			}
		} else {
			// On a parse failure, the refresh puts the model's current value back in the field
			// before the -101 warning.
			System.out.println("NumberFormatException tiling EdDivideWidth:" + oldText);
			setUpdateDisplay();
			tabbox.openWarningMessage( -101, "タイリング");
		}
		// Clearing the mark stops handleEvent from committing this field a second time.
		changeField = null;

		bRet = true;
	}
	else if(lo == EdDivideWidthNumber)
	{
		int tmp = num.intValue(EdDivideWidthNumber.getText(),false, true, false, true);
		if(num.noError())
		{
			// Unlike the size fields, the returned code is passed to the warning every time, with
			// no text comparison.
			received = Tiling.setDivideXNum(tmp);
			tabbox.openWarningMessage(received, "タイリング");
		}else {
			System.out.println("NumberFormatException tiling EdDivideWidthNumber:" + EdDivideWidthNumber.getText());
			tabbox.openWarningMessage( -101, "タイリング");
		}
		setUpdateDisplay();
		changeField = null;

		bRet = true;
	}
	else if(lo == EdDivideHeight)
	{
		oldText = new String(EdDivideHeight.getText());
		float tmp = num.floatValue(EdDivideHeight.getText(), true, true);
		if(num.noError())
		{
			received = Tiling.setBorderHeight(LC.convUnit(tmp));
			setUpdateDisplay();
			if(oldText.compareTo(EdDivideHeight.getText()) != 0)	//値が補正されたら警告
			{
				tabbox.openWarningMessage(received, "タイリング");
			}
		}else {
			System.out.println("NumberFormatException tiling EdDivideHeight:" + oldText);
			setUpdateDisplay();
			tabbox.openWarningMessage( -101, "タイリング");
		}
		changeField = null;

		bRet = true;
	}
	else if(lo == EdDivideHeightNumber)
	{
		int tmp = num.intValue(EdDivideHeightNumber.getText(), false, true, false, true);
		if(num.noError())
		{
			received = Tiling.setDivideYNum(tmp);
			tabbox.openWarningMessage(received, "タイリング");
		} else{
			System.out.println("NumberFormatException tiling EdDivideHeightNumber:" + EdDivideHeightNumber.getText());
			tabbox.openWarningMessage( -101, "タイリング");
		}
		setUpdateDisplay();
		changeField = null;

		bRet = true;
	}
	else if(lo == EdHorizontalFlap)
	{
		oldText = new String(EdHorizontalFlap.getText());
		// Flap fields are parsed with the one-argument floatValue, without the two flags used for
		// border sizes.
		float tmp = num.floatValue(EdHorizontalFlap.getText());
		if(num.noError())
		{
			received = Tiling.setFlapHorizontal(LC.convUnit(tmp));
			setUpdateDisplay();
			if(oldText.compareTo(EdHorizontalFlap.getText()) != 0)	//値が補正されたら警告
			{
				tabbox.openWarningMessage(received, "タイリング");
			}
		}else {
			System.out.println("NumberFormatException tiling EdHorizontalFlap:" + oldText);
			setUpdateDisplay();
			tabbox.openWarningMessage( -101, "タイリング");
		}
		changeField = null;

		bRet = true;
	}
	else if(lo == EdVerticalFlap)
	{
		oldText = new String(EdVerticalFlap.getText());
		float tmp = num.floatValue(EdVerticalFlap.getText());
		if(num.noError())
		{
			received = Tiling.setFlapVertical(LC.convUnit(tmp));
			setUpdateDisplay();
			if(oldText.compareTo(EdVerticalFlap.getText()) != 0)	//値が補正されたら警告
			{
				tabbox.openWarningMessage(received, "タイリング");
			}
		}else {
			System.out.println("NumberFormatException tiling EdVerticalFlap:" + oldText);
			setUpdateDisplay();
			tabbox.openWarningMessage( -101, "タイリング");
		}
		changeField = null;

		bRet = true;
	}
	else if(lo == ChUnitType)
	{
		// The unit is stored on the layout and the whole view is repainted, since other panels
		// show values in this unit too.
		TabBox.layout.setUnitType(ChUnitType.getSelectedIndex());
		setUpdateDisplay();
		tabbox.View.repaint();

		bRet = true;
	}
	// 計算Buttonの処理
	else if(lo == BuCalcTiling)
	{
		tabbox.showCalcTilingDlg(PDoc);

		bRet = true;
	}
	else if(lo == BuUndo)
	{
		// Restores the snapshot taken by show; undoFactoryDefault below restores defaults instead.
		Tiling.undoModify();
		setUpdateDisplay();
		bRet = true;
	}
	else if(lo == BuFactory)
	{
		Tiling.undoFactoryDefault();
		setUpdateDisplay();
		bRet = true;
	}

	return bRet;
}//public boolean action(Event e, Object arg)

	/**
	 * Fills the limit-size label, which show leaves blank, from the model's limit size in the
	 * current display unit.
	 */
	public void updateLimitSize() {
		LaLimitSize2.setText(LC.toUnitConvString(Tiling.getLimitSize().fWidth)+ " " + "×" + " " +
							  LC.toUnitConvString(Tiling.getLimitSize().fHeight));
	}


//*******************************************************
//	機能：イベント処理をする。
//	引数：イベント
//	戻値：処理結果
//*******************************************************
public boolean handleEvent(Event e)
{

	Object lo = e.target;

	// While checkModalDialog(6) is true, every event is consumed here, so neither action nor the
	// base handler sees it.
	if(tabbox.checkModalDialog(6))
	{
		return true;
	}

	// The identity test matches only this exact Event instance; after opening the dialog, the
	// event still goes through the switch and the base handler.
	if(e == eBiggerThanPaperMes)
	{
		tabbox.showAllPrintDlg(PDoc);
	}

	switch (e.id)
	{
	//キー入力（テキストフィールド）処理。
	case Event.KEY_PRESS:
		// A key press on another component first commits the pending edit. One outside the six
		// fields then clears the mark.
		if(changeField != null && lo != changeField)
		{
			// The pending field is committed by a direct action call, so its value is stored
			// before the new key press is classified.
			action(new Event(changeField, Event.ACTION_EVENT, this), changeField);
			eventTarget = null;
		}
		if(lo == EdDivideWidth)
		{
			changeField = EdDivideWidth;
		}
		else if(lo == EdDivideWidthNumber)
		{
			changeField = EdDivideWidthNumber;
		}
		else if(lo == EdDivideHeight)
		{
			changeField = EdDivideHeight;
		}
		else if(lo == EdDivideHeightNumber)
		{
			changeField = EdDivideHeightNumber;
		}
		else if(lo == EdHorizontalFlap)
		{
			changeField = EdHorizontalFlap;
		}
		else if(lo == EdVerticalFlap)
		{
			changeField = EdVerticalFlap;
		}
		else
		{
			changeField = null;
		}
		break;

	//リスト選択処理
	case Event.LIST_SELECT:
	// Deselect uses the same path, so the list is refreshed and the model's selection shown again.
	case Event.LIST_DESELECT:
		ListItemSelect(lo);
	default:
		break;
	}//switch (e.id)

	// When the edited field's own action event arrives, such as on Enter, mouse tracking resets;
	// action then clears changeField.
	if(e.id == Event.ACTION_EVENT && lo == changeField) eventTarget = null;
	// After typing, the first mouse move records its component. A later move over a different
	// component, or over the panel itself, posts an ACTION_EVENT to the field to commit it. For
	// example, typing in EdDivideWidth and then moving from that field onto the width list commits
	// the value.
	if(changeField != null && e.id == Event.MOUSE_MOVE)	//マウス移動で編集中の値を確定する
	{
		if(eventTarget == null)	//最初の移動先を記憶
		{
			eventTarget = lo;
		}
		else if(lo != eventTarget || lo == this)	//別のコンポーネントへ移動したなら
		{
			eActionEditBox = new Event(changeField, 1001, this);
			((Component)eActionEditBox.target).postEvent(eActionEditBox);

			changeField = null;
			eventTarget = null;		//初期値に戻す
		}
	}

	// The base handler routes ACTION_EVENTs to action, which is how posted commit events and
	// button clicks reach the branches above.
	return super.handleEvent(e);
}//public boolean handleEvent(Event e)
}
