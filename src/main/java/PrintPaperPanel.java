/*
 * Lets the user edit the paper for a print layout: a named size or a custom width and height,
 * orientation, roll or cut paper, and the display unit. PPaper stores the printable size, while
 * the editable boxes show that size plus the current printer margin, so each edit adds or
 * subtracts that margin. show() saves PPaper's origin data, refreshes the controls, computes
 * flapsize and places every control by pixel. action() handles each control and clamps sizes to
 * the paper-list minimum and to flapsize. When documents would no longer fit, it stores fNewSize
 * and asks a yes/no question that handleEvent answers through eCorrectDocumentSize. After a size
 * change the layout scale is recomputed and the view refreshed; handleEvent also commits typed
 * edit-box text once focus or the mouse moves elsewhere.
 */
import java.awt.Button;
import java.awt.Checkbox;
import java.awt.CheckboxGroup;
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
import java.util.Vector;

//用紙設定パネル
public class PrintPaperPanel extends Panel {

	/**
	 * Owning tab box, used here for message boxes, warning numbers, the modal-dialog check and
	 * refreshing its View.
	 */
	TabBox				tabbox;			// タブボックス
	/**
	 * Paper being edited; starts as TabBox.layout.PrintPaper and is replaced by each call to
	 * show().
	 */
	PrintPaperClass			PPaper;			// 用紙クラス
	DefineClass			Def;			// 定数クラス

	/**
	 * Stays true until the first setUpdateDisplay fills the unit and paper choices, so those items
	 * are added only once.
	 */
	private boolean			bFirstTime = true;
	/**
	 * Last synthetic action event posted to commit a pending edit box.
	 */
	Event				eActionEditBox = null;
	/**
	 * Edit box holding typed but uncommitted text; set on key press in handleEvent and cleared
	 * once its action has run.
	 */
	TextField			changeField = null;
	/**
	 * First component seen under the mouse while an edit is pending; moving to a different one
	 * commits the edit.
	 */
	Object				eventTarget = null;
	/**
	 * Offscreen buffer, rebuilt on every update and flushed when the panel is hidden.
	 */
	private Image			offImg = null;
	private Graphics		offG;
	/**
	 * Smallest allowed paper side, taken from the tiling flaps; while it is -1, no comparison with
	 * a non-negative size triggers clamping.
	 */
	private float			flapsize = (float)0.0;	// フラップサイズ
	/**
	 * Proposed size, with its rotate flag, kept until the user answers the "documents cannot be
	 * placed" question.
	 */
	private floatSize		fNewSize;		// ドキュメント配置不可後の新しい用紙サイズ
	/**
	 * Set when typed input was raised to the paper-list minimum, so the warning number is forced
	 * to -107.
	 */
	private boolean			bWarnwarn = false;	// 最小用紙サイズで制限したフラグ

	// ドキュメント配置不可
	final Event	eCorrectDocumentSize = new Event(this, 1001, this);

	private LayoutClass LC;

	// コンポーネント
	Label			LaPaperSize;		//	用紙サイズ　Label
	/**
	 * The selected index is compared with Def.DefPaperList.iCustomPaperNum to decide whether the
	 * width and height boxes may be edited.
	 */
	Choice			ChPaperSize;		//	用紙サイズ　Choice
	Label			LaWidth;		//	幅　Label
	/**
	 * Shows the printable width without margin, unlike EdWidth2, which shows and accepts the full
	 * width with the printer margin included.
	 */
	Label			EdWidth;		//	印刷可能幅
	Label			LaWidthUnit;		//	mm
	TextField		EdWidth2;		//	Edit-Box
	Label			LaWidthUnit2;		//	mm

	Label			LaHeight;		//	高さ　Label
	Label			EdHeight;		//	印刷可能高さ
	Label			LaHeightUnit;		//	mm
	TextField		EdHeight2;		//	Edit-Box
	Label			LaHeightUnit2;		//	mm

	Label			LaPrintableSize;	//	Label　印刷可能サイズ
	Label			LaRealPaperSize;	//	Label　用紙サイズ

	Checkbox		CbLandScape;		//	用紙を横向きにする　Checkbox

	CheckboxGroup		PaperGroup;		//	ロール紙にするGroup
	Checkbox		RaRolePaper;		//	ロール紙にする　Radio
	Checkbox		RaCutPaper;		//	カット紙にする　Radio

	Choice			ChUnitType;		//	長さの単位
	Label			LaUnitType;		//	単位
	Label			LaSize;			//	用紙サイズ
	Label			LaType;			//	用紙種類
	Button			BuUndo;			//	前の状態に戻す
	Button			BuFactory;		//	初期値に戻す


	// 用紙サイズを変更する
	public void changePaperSize(){
		// Passing null makes the current printer margin serve as the upper bound.
		changePaperSize(null);
	}

	/**
	 * Works out the new printable size for the selected entry. It first forms the full size: the
	 * stored printable size plus a margin. It then looks up the entry's size, swaps the sides for
	 * landscape, subtracts the printer margin and hands the result to checkMinimumPaperSize.
	 * Example with a 200x287 printable size, a 10x10 margin, landscape and a 210x297 entry:
	 * NewSize is 210x297, swapped it becomes 297x210, and after the margin is taken off it is
	 * 287x200.
	 */
	public void changePaperSize(MarginClass lmc){

		floatSize	NewSize = new floatSize(PPaper.getPaperType());
		MarginClass	PrimalMargin = LC.PrinterTab.getNowPrinterMargin();

		// lmc, when given, replaces the printer margin only in this upper bound; the subtraction
		// further down always uses the printer margin.
		if (lmc == null){
			// 本来の印刷可能サイズ（上限）
			NewSize.fWidth += PrimalMargin.getMarginWidth();
			NewSize.fHeight += PrimalMargin.getMarginHeight();
		} else {
			// lmcの印刷可能サイズ（上限）
			NewSize.fWidth += lmc.getMarginWidth();
			NewSize.fHeight += lmc.getMarginHeight();
		}

		floatSize fsize = Def.DefPaperList.getPaperIDtoSize(ChPaperSize.getSelectedIndex(), NewSize);
		// The custom entry is excluded from the swap, so its width and height stay as looked up.
		if ((PPaper.getLandScape() == true) && (ChPaperSize.getSelectedIndex() != Def.DefPaperList.iCustomPaperNum)){
			// 横向きの場合は幅と高さをひっくり返す
			float dummy = fsize.fWidth;
			fsize.fWidth = fsize.fHeight;
			fsize.fHeight = dummy;
		}

			// 本来の印刷マージンを引く
			fsize.fWidth -= PrimalMargin.getMarginWidth();
			fsize.fHeight -= PrimalMargin.getMarginHeight();

			// For a custom size with lmc, the result is the stored size plus lmc minus the printer
			// margin; with lmc equal to the printer margin, as the radio buttons pass, the stored
			// printable size comes back unchanged.
			if ((ChPaperSize.getSelectedIndex() == Def.DefPaperList.iCustomPaperNum) &&
			    (lmc != null)){
				// カスタムサイズの場合は, lmcの印刷可能サイズから本来の印刷マージンを引いたサイズを使う
				fsize.fWidth = NewSize.fWidth - PrimalMargin.getMarginWidth();
				fsize.fHeight = NewSize.fHeight - PrimalMargin.getMarginHeight();
			}

			// ドキュメントが配置できない用紙サイズかをチェックして設定
			checkMinimumPaperSize(fsize, NewSize);

			// The width and height boxes stay editable only while the custom entry is selected.
			EdWidth2.setEnabled(ChPaperSize.getSelectedIndex() == Def.DefPaperList.iCustomPaperNum);
			EdHeight2.setEnabled(ChPaperSize.getSelectedIndex() == Def.DefPaperList.iCustomPaperNum);

			// The panel is refreshed before the scale is recomputed, and the View is refreshed
			// last.
			setUpdateDisplay();

			// The standard scale comes from the paper size returned by getNobiMarginPaperSize and
			// is then applied as the current scale; every size change in this panel repeats this
			// pair.
			TabBox.layout.setLayoutScaleStandard(tabbox.getStandardScale(PPaper.getNobiMarginPaperSize()));
			TabBox.layout.setLayoutScale(TabBox.layout.getLayoutScaleStandard());
			tabbox.View.setUpdateDisplay();
	}


	// 用紙サイズを設定する。糊代幅より小さい場合は糊代幅に合わせる
	public void setPaperSize(floatSize NewSize){

		// Raises each side below flapsize to flapsize in the caller's object, shows one message
		// for either side, then stores the size. Example: with flapsize 30, a 20x100 size becomes
		// 30x100.
		boolean		warnwarn = false;

		if (NewSize.fWidth < flapsize){
			NewSize.fWidth = flapsize;
			warnwarn = true;
		}
		if (NewSize.fHeight < flapsize){
			NewSize.fHeight = flapsize;
			warnwarn = true;
		}
		if (warnwarn == true){
			tabbox.showMessageBox("糊代幅より小さな幅の紙は設定できません。紙の大きさを調整しました。","用紙");
		}
		PPaper.setPaperType(NewSize);
	}


	/**
	 * Creates and colors every control and adds them to a panel with no layout manager. Positions
	 * are set later by show(), and the choices stay empty until the first setUpdateDisplay.
	 */
	public PrintPaperPanel(TabBox tabbox,int x,int y,DefineClass ldc){
		super();

		this.tabbox = tabbox;
		LC = TabBox.layout;
		Def = ldc;

		// フォント定義
		setFont(new Font(Def.DefFont.sFontName,Def.DefFont.iFontStyle,Def.DefFont.iFontSize));
		setBackground(Def.DefFont.BackGround);
		setForeground(Color.black);

		fNewSize = null;

		bFirstTime = true;

		// With no layout manager, nothing appears in place until the reshape calls in show().
		setLayout(null);
		setSize(x,y);
		repaint();

		// flapsizeの初期化
		flapsize = (float)-1.0;

		// コンポーネント生成
		LaSize = new Label("用紙サイズ");
		LaType = new Label("用紙種類");

		LaPaperSize = new Label("用紙サイズ名",Label.RIGHT);
		ChPaperSize = new Choice();
		ChPaperSize.setBackground(Def.DefFont.ChBack);
		ChPaperSize.setForeground(Def.DefFont.ChFore);

		LaRealPaperSize = new Label("用紙サイズ");
		LaPrintableSize = new Label("印刷可能サイズ");

		LaWidth = new Label("幅",Label.RIGHT);
		EdWidth = new Label("",Label.RIGHT);
		LaWidthUnit = new Label();

		EdWidth2 = new TextField();
		LaWidthUnit2 = new Label();

		LaHeight = new Label("高さ",Label.RIGHT);
		EdHeight = new Label("",Label.RIGHT);
		LaHeightUnit = new Label();

		EdHeight2 = new TextField();
		LaHeightUnit2 = new Label();
		EdWidth2.setBackground(Def.DefFont.ChBack);
		EdWidth2.setForeground(Def.DefFont.BuFore);
		EdHeight2.setBackground(Def.DefFont.ChBack);
		EdHeight2.setForeground(Def.DefFont.BuFore);

		CbLandScape = new Checkbox("用紙を横向きにする");

		PaperGroup = new CheckboxGroup();
		// Neither radio button starts checked; setUpdateDisplay checks one according to PPaper's
		// role.
		RaRolePaper = new Checkbox("ロール紙",PaperGroup,false);
		RaCutPaper = new Checkbox("カット紙",PaperGroup,false);

		ChUnitType = new Choice();
		LaUnitType = new Label("単位",Label.RIGHT);
		ChUnitType.setBackground(Def.DefFont.ChBack);
		ChUnitType.setForeground(Def.DefFont.ChFore);

		BuUndo = new Button("前の状態に戻す");
		BuFactory = new Button("初期値に戻す");

		add(LaSize);
		add(LaType);

		add(LaPaperSize);
		add(ChPaperSize);

		add(LaWidth);
		add(EdWidth);
		add(LaWidthUnit);
		add(EdWidth2);
		add(LaWidthUnit2);

		add(LaHeight);
		add(EdHeight);
		add(LaHeightUnit);
		add(EdHeight2);
		add(LaHeightUnit2);

		add(CbLandScape);

		add(RaRolePaper);
		add(RaCutPaper);

		add(ChUnitType);
		add(LaUnitType);
		add(BuUndo);
		add(BuFactory);

		add(LaPrintableSize);
		add(LaRealPaperSize);

		BuUndo.setBackground(Def.DefFont.BuBack);
		BuUndo.setForeground(Def.DefFont.BuFore);

		BuFactory.setBackground(Def.DefFont.BuBack);
		BuFactory.setForeground(Def.DefFont.BuFore);

		CbLandScape.setBackground(Def.DefFont.BackGround);
		CbLandScape.setForeground(Def.DefFont.BuFore);

		RaRolePaper.setBackground(Def.DefFont.BackGround);
		RaRolePaper.setForeground(Def.DefFont.BuFore);

		RaCutPaper.setBackground(Def.DefFont.BackGround);
		RaCutPaper.setForeground(Def.DefFont.BuFore);

		// This default paper is replaced whenever show() receives another one.
		PPaper = TabBox.layout.PrintPaper;
	}

	/**
	 * Sends painting through update so that drawing goes via the offscreen buffer.
	 */
	public void paint(Graphics g){
		update(g);
	}

	public void setVisible(boolean flag){
		// Before hiding, a pending edit box is sent an action event (AWT id 1001, ACTION_EVENT),
		// so typed text is applied rather than lost.
		if(flag == false){
			// Visible消滅前にエディットボックスをチェック
			if(changeField != null){
				eActionEditBox = new Event(changeField,1001,this);
				((Component)eActionEditBox.target).postEvent(eActionEditBox);
			}
			if(offImg != null) {
				// オフスクリーンイメージの資源を解放する
				offImg.flush();
			}
		}
		super.setVisible(flag);
	}

	// 用紙が部品配置が可能なサイズか判断
	public void checkMinimumPaperSize(floatSize fsize,floatSize NewSize){
		// The new size counts as unplaceable when a side is smaller than in NewSize and a side is
		// also below the layout's minimum, with each value passed through Def.CommFunc.hosei
		// before comparing. Example: fsize 100x150, NewSize 220x307 and a minimum of 120x100 give
		// width 100 < 220 and 100 < 120, so the user is asked to correct the documents and nothing
		// is stored yet. Otherwise each side is clamped to flapsize and the name and sizes are
		// stored.
		floatSize	MinimumPaperSize = TabBox.layout.getMinimumPaperSize();
		int		id = 0;
		boolean		warnwarn = false;

		if (((Def.CommFunc.hosei(fsize.fWidth) < Def.CommFunc.hosei(NewSize.fWidth)) ||
		      (Def.CommFunc.hosei(fsize.fHeight) < Def.CommFunc.hosei(NewSize.fHeight))) &&
		    ((Def.CommFunc.hosei(fsize.fWidth) < Def.CommFunc.hosei(MinimumPaperSize.fWidth)) ||
		      (Def.CommFunc.hosei(fsize.fHeight) < Def.CommFunc.hosei(MinimumPaperSize.fHeight)))){
			// 新しい用紙では、ドキュメントの配置が不可能
			// ドキュメントの移動により、配置可能なアイテムにする
			fNewSize = new floatSize(fsize);
			fNewSize.setRotateFlag(PPaper.getLandScape());
			tabbox.showMessageBox("ドキュメントが配置できません。ドキュメントサイズ・位置を修正します。", "はい", "いいえ", eCorrectDocumentSize,"用紙");
		} else {
			if (fsize.fWidth < flapsize){
				fsize.fWidth = flapsize;
				warnwarn = true;
			}
			if (fsize.fHeight < flapsize){
				fsize.fHeight = flapsize;
				warnwarn = true;
			}

			// The name is set before the sizes, so a later selectCustomPaper can replace it with
			// the custom name.
			PPaper.setPaperName(ChPaperSize.getSelectedItem());

			if (warnwarn == true){
				tabbox.showMessageBox("糊代幅より小さな幅の紙は設定できません。紙の大きさを調整しました。","用紙");
				id = PPaper.setPaperWidth(fsize.fWidth);
				int id2 = PPaper.setPaperHeight(fsize.fHeight);
				// 糊代幅で調整した場合はカスタムサイズにする
				selectCustomPaper();
				// The width's warning number takes priority; the height's is used only when the
				// width returned 0.
				if(id == 0){
					id = id2;
				}
				if(id != 0){
					tabbox.openWarningMessage(id,"用紙");
				}
			} else {
				id = PPaper.setPaperWidth(fsize.fWidth);
				int id2 = PPaper.setPaperHeight(fsize.fHeight);
				// Any nonzero result from either setter moves the choice to the custom entry.
				if((id != 0) || (id2 != 0)){
					// 幅か高さに警告があればカスタムサイズにする
					selectCustomPaper();
				}

				if(id == 0){
					// 幅に警告が無い場合は高さの警告を表示
					id = id2;
				}
				// Called with the chosen number even when it is 0.
				tabbox.openWarningMessage(id,"用紙");
			}
		}
	}

	// 表示データの更新
	public void setUpdateDisplay(){
		// Copies PPaper's state into the controls and then makes the View redraw for the changed
		// paper.
		int				i;

		// Choices are filled only once, and saveFactoryData runs right after that single fill.
		if(bFirstTime == true){
			bFirstTime = false;

			// コンポーネント初期化
			int size = Def.UnitVector.size();
			for(i = 0;i < size;i++){
				ChUnitType.addItem(((UnitTypeClass)Def.UnitVector.elementAt(i)).sTitle);
			}
			Vector	vec = new Vector();
			// Only portrait entries are listed; orientation is set by the checkbox instead.
			Def.DefPaperList.getNotLandscapePaper(vec);
			for(i = 0;i < vec.size();i++){
				ChPaperSize.addItem((String)vec.elementAt(i));
			}

			// 初期値保存
			TabBox.layout.PrintPaper.saveFactoryData();
		}

		// コンポーネント
		ChUnitType.select(TabBox.layout.getUnitType());
		// All four unit labels show sName of the UnitVector entry at the layout's unit-type index.
		LaWidthUnit.setText(((UnitTypeClass)Def.UnitVector.elementAt(TabBox.layout.getUnitType())).sName);
		LaHeightUnit.setText(((UnitTypeClass)Def.UnitVector.elementAt(TabBox.layout.getUnitType())).sName);
		LaWidthUnit2.setText(((UnitTypeClass)Def.UnitVector.elementAt(TabBox.layout.getUnitType())).sName);
		LaHeightUnit2.setText(((UnitTypeClass)Def.UnitVector.elementAt(TabBox.layout.getUnitType())).sName);

		// Stored printable size. The labels show it as is, while the edit boxes show it plus the
		// printer margin: printable 200x287 with a 10x10 margin shows 210x297 in the boxes.
		floatSize NewSize = PPaper.getPaperType();

		// 用紙サイズ横向き
		CbLandScape.setState(PPaper.getLandScape());

		// 用紙サイズ名
		ChPaperSize.select(PPaper.getPaperName());

		// 本来の印刷マージン
		MarginClass PrinterMargin = LC.PrinterTab.getNowPrinterMargin();

		// 幅と高さ
		EdWidth.setText(LC.toUnitConvString(NewSize.fWidth));
		EdHeight.setText(LC.toUnitConvString(NewSize.fHeight));

		// 用紙サイズ
		EdWidth2.setText(LC.toUnitConvString(NewSize.fWidth+PrinterMargin.getMarginWidth()));
		EdHeight2.setText(LC.toUnitConvString(NewSize.fHeight+PrinterMargin.getMarginHeight()));

		EdWidth2.setEnabled(ChPaperSize.getSelectedIndex() == Def.DefPaperList.iCustomPaperNum);
		EdHeight2.setEnabled(ChPaperSize.getSelectedIndex() == Def.DefPaperList.iCustomPaperNum);

		// Only the two known roles check a button; any other role leaves both buttons as they
		// were.
		if (PPaper.getRole() == Def.DefPaperList.iRolePaper){
			RaRolePaper.setState(true);
		} else
		if (PPaper.getRole() == Def.DefPaperList.iCutPaper){
			RaCutPaper.setState(true);
		}

		// The View is told the paper changed before both it and PaView are repainted.
		tabbox.View.changePaper();

		tabbox.View.repaint();
		tabbox.View.PaView.repaint();
	}

	/**
	 * Draws two frames around the left groups, each a dark rectangle with a light one offset by
	 * one pixel, onto a new offscreen image the size of the panel, then copies that image to the
	 * screen.
	 */
	public void update(Graphics g){

		// OffScreenにより画面表示
		offImg = createImage(getSize().width,getSize().height);
		offG = offImg.getGraphics();

		// グラフイックスオブジェクトのパラメータ設定
		offG.setColor(getBackground());
		offG.fillRect(0,0,getSize().width,getSize().height);
		int x,y,w,h;

		Insets insets = getInsets();

		//////////////////////////////////////////////////////////////
		// 左Group閉枠
		offG.setColor(Def.DefFont.DarkLine);
		// The first frame is at (5,40), 345x140; the second starts 20 below it at y = 40 + 140 +
		// 20 = 200 and is 55 high.
		x = 5;
		y = 40;
		w = 345;
		h = 140;
		offG.drawRect(x+insets.left,y+insets.top,w,h);
		offG.setColor(Def.DefFont.LightLine);
		offG.drawRect(x+insets.left+1,y+insets.top+1,w,h);

		offG.setColor(Def.DefFont.DarkLine);
		y += (h+20);
		w = 345;
		h = 55;
		offG.drawRect(x+insets.left,y+insets.top,w,h);
		offG.setColor(Def.DefFont.LightLine);
		offG.drawRect(x+insets.left+1,y+insets.top+1,w,h);

		// DisplayBufferに転送
		g.drawImage(offImg,0,0,this);
		offG.dispose();
	}

// プリンタ情報が変更された場合の用紙情報の再設定
	public void changePrinterPaperKind(){

		// The role is forced only when the printer supports exactly one kind of paper; if it
		// supports both or neither, the role stays as it is.
		if(LC.PrinterTab.getNowPrinterInfo().getBoolCutPaper() &&
		   !LC.PrinterTab.getNowPrinterInfo().getBoolRolePaper()){
			PPaper.setRole(Def.DefPaperList.iCutPaper);
		}
		if(!LC.PrinterTab.getNowPrinterInfo().getBoolCutPaper() &&
		   LC.PrinterTab.getNowPrinterInfo().getBoolRolePaper()){
			PPaper.setRole(Def.DefPaperList.iRolePaper);
		}
		enableComponent();
	}

	// コンポーネントの使用不可
	public void disableComponent(){

		// Disables every input control, while the labels keep their state.
		ChPaperSize.setEnabled(false);

		EdWidth2.setEnabled(false);
		EdHeight2.setEnabled(false);

		CbLandScape.setEnabled(false);

		RaRolePaper.setEnabled(false);
		RaCutPaper.setEnabled(false);

		ChUnitType.setEnabled(false);
		BuUndo.setEnabled(false);
		BuFactory.setEnabled(false);
	}

	// コンポーネントの使用可能
	public void enableComponent(){

		// Width and height stay editable only for the custom entry, and each radio button only if
		// the current printer supports that paper kind.
		ChPaperSize.setEnabled(true);
		EdWidth2.setEnabled(ChPaperSize.getSelectedIndex() == Def.DefPaperList.iCustomPaperNum);	//カスタムの場合のみ設定可能
		EdHeight2.setEnabled(ChPaperSize.getSelectedIndex() == Def.DefPaperList.iCustomPaperNum);

		CbLandScape.setEnabled(true);

		RaRolePaper.setEnabled(LC.PrinterTab.getNowPrinterInfo().getBoolRolePaper());
		RaCutPaper.setEnabled(LC.PrinterTab.getNowPrinterInfo().getBoolCutPaper());

		ChUnitType.setEnabled(true);
		BuUndo.setEnabled(true);
		BuFactory.setEnabled(true);
	}

	// 用紙サイズをカスタムにする
	public void selectCustomPaper(){

		// Selects entry 0, enables both edit boxes and their unit labels, and stores the custom
		// name.
		ChPaperSize.select(0);
		EdWidth2.setEnabled(true);
		EdHeight2.setEnabled(true);
		LaWidthUnit2.setEnabled(true);
		LaHeightUnit2.setEnabled(true);

		PPaper.setPaperName("カスタム");
	}

	/**
	 * Clears pending-edit state and resets flapsize before calcFlapSize, because that method only
	 * ever raises the value. The origin data is saved before anything changes, the controls are
	 * refreshed, and the panel is shown before its controls are placed at fixed pixel positions
	 * shifted by the insets.
	 */
	public synchronized void show(PrintPaperClass PPaper){

		// データの更新
		changeField = null;
		eventTarget = null;

		// flapsizeの初期化
		flapsize = (float)-1.0;

		this.PPaper = PPaper;	// 使用用紙の選択

		// 元のデータを保存しておく
		PPaper.saveOriginData();

		// The cut-paper button is enabled here regardless of printer support;
		// changePrinterPaperKind and enableComponent apply that check.
		RaCutPaper.setEnabled(true);

		setUpdateDisplay();

		// Runs after the reset above so that only the current documents' flaps count.
		calcFlapSize();

		super.setVisible(true);

		int x,y;
		Insets insets = this.getInsets();

		//////////////////////////////////////////////////////////////
		// 各要素サイズ設定
		int	LabelWidth1 = 80;
		int	LabelWidth2 = 100;
		//////////////////////////////////////////////////////////////
		// 左Group
		y = 30 + insets.top;
		LaSize.reshape(5 + 35 + insets.left,y,LabelWidth1,20);

		y += 25;
		LaPaperSize.reshape(5 + 25 + insets.left,y + insets.top,LabelWidth1,20);

		ChPaperSize.reshape(110 + 5 + insets.left,y-2 + insets.top,200,20);

		y += (20 + 10);
		// The width caption sits at 50 + 100 = 150 pixels from the left inset, and the height
		// caption 100 further, at 250.
		int x0 = 50 + insets.left + LabelWidth2;
		LaWidth.reshape(x0,y,20,20);

		x0 += 100;
		LaHeight.reshape(x0,y,30,20);

		//////////////////////////////////////////////////////////////
		y += 20;
		// 編集パネル設定
		x0 = 5 + 25 + insets.left;
		// Row layout: a 100-wide caption, a 60-wide width box, a 40-wide unit label, a 1-pixel
		// gap, a 60-wide height box and a 40-wide unit label; with a zero inset they start at x =
		// 30, 130, 190, 231 and 291.
		LaRealPaperSize.reshape(x0,y,LabelWidth2,20);

		x0 += LabelWidth2;
		EdWidth2.reshape(x0,y,60,20);

		x0 += 60;
		LaWidthUnit2.reshape(x0,y,40,20);

		x0 += 41;
		EdHeight2.reshape(x0,y,60,20);

		x0 += 60;
		LaHeightUnit2.reshape(x0,y,40,20);

		//////////////////////////////////////////////////////////////
		y += 20;
		// 編集パネル設定
		x0 = 5 + 25 + insets.left;
		// The printable-size row is 20 below and uses the same columns, holding read-only labels.
		LaPrintableSize.reshape(x0,y,LabelWidth2,20);

		x0 += LabelWidth2;
		EdWidth.reshape(x0,y,60,20);

		x0 += 60;
		LaWidthUnit.reshape(x0,y,40,20);

		x0 += 41;
		EdHeight.reshape(x0,y,60,20);

		x0 += 60;
		LaHeightUnit.reshape(x0,y,40,20);

		//////////////////////////////////////////////////////////////
		y += 30;
		CbLandScape.reshape(10 + 60 + insets.left,y,140,20);

		//////////////////////////////////////////////////////////////
		// 左Group
		y += 35;
		LaType.reshape(5 + 25 + insets.left,y,60,20);

		y += (20);
		RaRolePaper.reshape(10 + 60 + insets.left,y,70,20);

		y += (20);
		RaCutPaper.reshape(10 + 60 + insets.left,y,200,20);

		//////////////////////////////////////////////////////////////
		LaUnitType.reshape(180 + 5 + insets.left,2 + insets.top,50,18);
		// The unit choice and its caption sit in the top strip, above the first frame.
		ChUnitType.reshape(240 + insets.left,2 + insets.top,110,20);

		//////////////////////////////////////////////////////////////
		BuUndo.reshape(255 + 5 + insets.left,270 + insets.top,90,20);
		// Both buttons sit at y = 270, with "initial values" to the left of "undo".
		BuFactory.reshape(170 + 5 + insets.left,270 + insets.top,80,20);

	}

	/**
	 * Handles the control that sent the event and returns true for the controls listed here,
	 * otherwise false.
	 */
	public boolean action(Event e,Object o){

		boolean	handle = false;
		Object	Target = e.target;
		float	fInputVal,fVal;
		int	id;
		// floatValue is read first, and noError then tells whether that text parsed.
		NumberValue nvCheckNumber = new NumberValue();

		if (Target == ChPaperSize){
			// 用紙サイズ
			changePaperSize();
			handle = true;
			repaint();

		} else
		if (Target == EdWidth2){

			// Snapshot of the typed text; after the refresh, the warning appears only if the box
			// now shows something else, meaning the value was adjusted.
			String	sOld = new String(EdWidth2.getText());

			float	fOldSize = PPaper.getPaperWidth();
			float	fUnused = 0;
			bWarnwarn = false;
			// 本来の印刷マージン
			MarginClass PrinterMargin = LC.PrinterTab.getNowPrinterMargin();

			// The input is in the display unit and includes the printer margin, so it is converted
			// and the margin subtracted to reach PPaper's printable width.
			fInputVal = nvCheckNumber.floatValue(EdWidth2.getText());
			if (nvCheckNumber.noError()){
				// 入力値を単位変換して本来の印刷マージンを引く
				fVal = LC.convUnit(fInputVal)-PrinterMargin.getMarginWidth();
				// When the result equals the stored width, nothing is changed and no scale is
				// recomputed.
				if (fVal != fOldSize){
					// 最小用紙幅より小さい場合は最小用紙幅に制限
					if (fVal < Def.DefPaperList.MinimumPaperSize.fWidth){
						// Example: with a paper-list minimum width of 100, typing a value that
						// yields 50 stores 100, and warning -107 replaces the setter's number.
						fVal = Def.DefPaperList.MinimumPaperSize.fWidth;
						bWarnwarn = true;
					}

					// 用紙幅が小さくならない
					floatSize MinimumPaperSize = TabBox.layout.getMinimumPaperSize();
					// Only shrinking below the layout's minimum asks for correction; the height
					// stays the stored one and the answer arrives in handleEvent.
					if (fOldSize > fVal && fVal < MinimumPaperSize.fWidth){
						fNewSize = new floatSize(fVal,PPaper.getPaperHeight());
						fNewSize.setRotateFlag(PPaper.getLandScape());
						tabbox.showMessageBox("ドキュメントが配置できません。ドキュメントサイズ・位置を修正します。", "はい", "いいえ", eCorrectDocumentSize,"用紙");

					} else {
						// 糊代よりも小さな紙にはしない
						if (fVal < flapsize){
							fVal = flapsize;
							tabbox.showMessageBox("糊代幅より小さな幅の紙は設定できません。紙の大きさを調整しました。","用紙");
						}
						// Stored before the refresh below, so the box then shows the accepted
						// value.
						id = PPaper.setPaperWidth(fVal);
						// 最小用紙幅で制限した場合も警告番号を返すように
 		   				if (bWarnwarn == true){
 		   					id = -107;
 		   				}
						setUpdateDisplay();
						if(sOld.compareTo(EdWidth2.getText()) != 0){
							tabbox.openWarningMessage(id,"用紙");
						}
					}
					// Layout再計算
					TabBox.layout.setLayoutScaleStandard(tabbox.getStandardScale(PPaper.getNobiMarginPaperSize()));
					TabBox.layout.setLayoutScale(TabBox.layout.getLayoutScaleStandard());
				}
			}else{
				// 数字フォーマット例外発生
				System.out.println("NumberFormatException");
				// クリア表示へ
				setUpdateDisplay();
				// On a parse failure the boxes are reset from PPaper and warning -101 is shown.
				tabbox.openWarningMessage(-101,"用紙");
			}

			tabbox.View.setUpdateDisplay();
			handle = true;
			// Cleared so that handleEvent and setVisible do not post this edit again.
			changeField = null;
			repaint();

		} else
		if (Target == EdHeight2){

			// Mirrors the width branch for height, except that the value is processed even when it
			// equals the stored height.
			float	fOldSize = PPaper.getPaperHeight();
			float	fUnused = 0;
			bWarnwarn = false;
			String	sOld = new String(EdHeight2.getText());
			// 本来の印刷マージン
			MarginClass PrinterMargin = LC.PrinterTab.getNowPrinterMargin();

			fInputVal = nvCheckNumber.floatValue(EdHeight2.getText());
			if (nvCheckNumber.noError()){
				// 入力値を単位変換して本来の印刷マージンを引く
				fVal = LC.convUnit(fInputVal)-PrinterMargin.getMarginHeight();

				// 最小用紙高さより小さい場合は最小用紙高さに制限
				if (fVal < Def.DefPaperList.MinimumPaperSize.fHeight){
					fVal = Def.DefPaperList.MinimumPaperSize.fHeight;
					bWarnwarn = true;
				}
				// 用紙幅が小さくならない
				floatSize MinimumPaperSize = TabBox.layout.getMinimumPaperSize();
				// Shrinking below the layout's minimum height keeps the stored width and waits for
				// the user's answer.
				if (fOldSize > fVal && fVal < MinimumPaperSize.fHeight){
					fNewSize = new floatSize(PPaper.getPaperWidth(),fVal);
					fNewSize.setRotateFlag(PPaper.getLandScape());
					tabbox.showMessageBox("ドキュメントが配置できません。ドキュメントサイズ・位置を修正します。", "はい", "いいえ", eCorrectDocumentSize,"用紙");

				} else {
					// 糊代よりも小さな紙にはしない
					if (fVal < flapsize){
						fVal = flapsize;
						tabbox.showMessageBox("糊代幅より小さな幅の紙は設定できません。紙の大きさを調整しました。","用紙");
					}
					// The same order as for width: store, force -107 if clamped, refresh, then
					// warn only when the text changed.
					id = PPaper.setPaperHeight(fVal);
					// 最小用紙高さで制限した場合も警告番号を返すように
	   				if (bWarnwarn == true){
					   			id = -107;
				   	}
					setUpdateDisplay();
					if(sOld.compareTo(EdHeight2.getText()) != 0){
						tabbox.openWarningMessage(id,"用紙");
					}
	   			}
				// Layout再計算
				TabBox.layout.setLayoutScaleStandard(tabbox.getStandardScale(PPaper.getNobiMarginPaperSize()));
				TabBox.layout.setLayoutScale(TabBox.layout.getLayoutScaleStandard());
			}else{
				System.out.println("NumberFormatException");
				// クリア表示へ
				setUpdateDisplay();
				tabbox.openWarningMessage(-101,"用紙");
			}

			tabbox.View.setUpdateDisplay();
			handle = true;
			changeField = null;
			repaint();

		} else
		if (Target == CbLandScape){
			// Adds the printer margin, swaps the sides, then subtracts the margin again. Example:
			// printable 200x287 with a 10x10 margin becomes 210x297, then 297x210, then 287x200.
			// The swap happens whichever way the box was toggled.
			floatSize StandardPaperSize = new floatSize(PPaper.getPaperType());	// 本来の用紙サイズ
			floatSize NewSize = new floatSize(StandardPaperSize);			// 新しい用紙サイズ
			// 本来の印刷マージン
			MarginClass PrinterMargin = LC.PrinterTab.getNowPrinterMargin();
				// 印刷マージンを足す
				NewSize.fWidth += PrinterMargin.getMarginWidth();
				NewSize.fHeight += PrinterMargin.getMarginHeight();

			// 横用紙とする
			float dummy = NewSize.fWidth;
			NewSize.fWidth = NewSize.fHeight;
			NewSize.fHeight = dummy;
				// 印刷マージンを引く
			NewSize.fWidth -= PrinterMargin.getMarginWidth();
			NewSize.fHeight -= PrinterMargin.getMarginHeight();

			// 用紙幅が小さくならない
			floatSize MinimumPaperSize = TabBox.layout.getMinimumPaperSize();
			// Correction is asked for when a side shrinks and a side also falls below the layout's
			// minimum.
			if (((NewSize.fWidth < StandardPaperSize.fWidth) ||
			      (NewSize.fHeight < StandardPaperSize.fHeight)) &&
			    ((NewSize.fWidth < MinimumPaperSize.fWidth) ||
			      (NewSize.fHeight < MinimumPaperSize.fHeight))){
				// 新しい用紙では、ドキュメントの配置が不可能
				fNewSize = new floatSize(NewSize);
				// The flag comes from the checkbox's new state, so the confirmed size is stored in
				// that orientation.
				fNewSize.setRotateFlag(CbLandScape.getState());
				tabbox.showMessageBox("ドキュメントが配置できません。ドキュメントサイズ・位置を修正します。", "はい", "いいえ", eCorrectDocumentSize,"用紙");
			}else{
				// 糊代よりも小さな紙にはしない
				boolean bHosei = false;
				if (NewSize.fWidth < flapsize){
					NewSize.fWidth = flapsize;
					bHosei = true;
				}
				if (NewSize.fHeight < flapsize){
					NewSize.fHeight = flapsize;
					bHosei = true;
				}
				if (bHosei){
					tabbox.showMessageBox("糊代幅より小さな幅の紙は設定できません。紙の大きさを調整しました。","用紙");
				}
				// The orientation is stored first; the flap clamp is then applied to PPaper's own
				// sizes through Math.max, and NewSize only decides whether to clamp.
				id = PPaper.setLandScape(CbLandScape.getState());
				if (bHosei){
					PPaper.setPaperWidth(Math.max(PPaper.getPaperWidth(), flapsize));
					PPaper.setPaperHeight(Math.max(PPaper.getPaperHeight(), flapsize));
					selectCustomPaper();
				}
				// A -106 result from setLandScape also moves the choice to the custom entry.
				if (id == -106){
					// カスタム用紙にする
					selectCustomPaper();
				}
				tabbox.openWarningMessage(id,"用紙");
			}

			// Layout再計算
			TabBox.layout.setLayoutScaleStandard(tabbox.getStandardScale(PPaper.getNobiMarginPaperSize()));
			TabBox.layout.setLayoutScale(TabBox.layout.getLayoutScaleStandard());

			// Refreshes the View first and then this panel.
			tabbox.View.setUpdateDisplay();
			setUpdateDisplay();

			handle = true;
			repaint();

		} else
		if (Target == RaRolePaper){
			// 本来の印刷マージン
			MarginClass PrinterMargin = LC.PrinterTab.getNowPrinterMargin();
			// The role is stored first, and the size is then recomputed with the printer margin
			// passed as lmc.
			PPaper.setRole(Def.DefPaperList.iRolePaper);
			changePaperSize(PrinterMargin);

			handle = true;

			repaint();
		} else
		if (Target == RaCutPaper){
			// 本来の印刷マージン
			MarginClass PrinterMargin = LC.PrinterTab.getNowPrinterMargin();
			PPaper.setRole(Def.DefPaperList.iCutPaper);
			changePaperSize(PrinterMargin);

			handle = true;

			repaint();

		} else
		if (Target == ChUnitType){
			// 単位の変更

			// 単位の設定（layout）
			TabBox.layout.setUnitType(ChUnitType.getSelectedIndex());

			// 画面の再表示（用紙パネル、Viewパネル）
			setUpdateDisplay();
			// The unit index is shared through the layout, so the View is repainted to show the
			// new unit.
			tabbox.View.repaint();

			handle = true;
			repaint();

		} else
		if (Target == BuUndo){
			// 前の状態に戻す
			PPaper.undoModify();
			// After the undo, the same refresh and scale recompute as for a size edit.
			setUpdateDisplay();

			TabBox.layout.setLayoutScaleStandard(tabbox.getStandardScale(PPaper.getNobiMarginPaperSize()));
			TabBox.layout.setLayoutScale(TabBox.layout.getLayoutScaleStandard());
			tabbox.View.setUpdateDisplay();

			handle = true;
			repaint();

		} else
		if (Target == BuFactory){
			// 初期値に戻す

			floatSize StandardPaperSize = new floatSize(PPaper.getPaperType());	// 本来の用紙サイズ
			// The factory size is swapped for landscape but, unlike the orientation branch, no
			// printer margin is added or subtracted here.
			floatSize NewSize = new floatSize(PPaper.getFactoryDefaultSize());			// 新しい用紙サイズ

			if (PPaper.getLandScape() == true){
				// 横用紙とする
				float dummy = NewSize.fWidth;
				NewSize.fWidth = NewSize.fHeight;
				NewSize.fHeight = dummy;
			}

			// 用紙幅が小さくならない
			floatSize MinimumPaperSize = TabBox.layout.getMinimumPaperSize();
			if (((NewSize.fWidth < StandardPaperSize.fWidth) ||
			      (NewSize.fHeight < StandardPaperSize.fHeight)) &&
			    ((NewSize.fWidth < MinimumPaperSize.fWidth) ||
			      (NewSize.fHeight < MinimumPaperSize.fHeight))){
				// 新しい用紙では、ドキュメントの配置が不可能
				fNewSize = new floatSize(NewSize);
				fNewSize.setRotateFlag(PPaper.getLandScape());
				tabbox.showMessageBox("ドキュメントが配置できません。ドキュメントサイズ・位置を修正します。", "はい", "いいえ", eCorrectDocumentSize,"用紙");
			}else{
				// 糊代よりも小さな紙にはしない
				boolean bHosei = false;
				if (NewSize.fWidth < flapsize){
					NewSize.fWidth = flapsize;
					bHosei = true;
				}
				if (NewSize.fHeight < flapsize){
					NewSize.fHeight = flapsize;
					bHosei = true;
				}
				if (bHosei){
					tabbox.showMessageBox("糊代幅より小さな幅の紙は設定できません。紙の大きさを調整しました。","用紙");
				}
				// The factory default is restored first, and the flap clamp is then applied to the
				// restored sizes, which also switches to the custom entry.
				PPaper.undoFactoryDefault();
				if (bHosei){
					PPaper.setPaperWidth(Math.max(PPaper.getPaperWidth(), flapsize));
					PPaper.setPaperHeight(Math.max(PPaper.getPaperHeight(), flapsize));
					selectCustomPaper();
				}
			}

			// Runs on both paths, including the one still waiting for the user's answer.
			setUpdateDisplay();
			handle = true;

			TabBox.layout.setLayoutScaleStandard(tabbox.getStandardScale(PPaper.getNobiMarginPaperSize()));
			TabBox.layout.setLayoutScale(TabBox.layout.getLayoutScaleStandard());
			tabbox.View.setUpdateDisplay();
		}
		return handle;
	}

	// 糊代幅からflapsizeを設定
	public void calcFlapSize(){
		// flapsize becomes the largest of twice the horizontal and twice the vertical flap of
		// every tiling document. Example: flaps of 8 and 12 give 24. Documents without tiling are
		// ignored.
		for(int i = 0;i < TabBox.layout.getDocNum();i++){
			PrintDocClass	PDoc = TabBox.layout.getPrintDoc(i);
			if (PDoc.DocTiling.getBoolTiling() == true){
				// 糊付
				if (flapsize < PDoc.DocTiling.getFlapHorizontal()*2){
					flapsize = PDoc.DocTiling.getFlapHorizontal()*2;
				}
				if (flapsize < PDoc.DocTiling.getFlapVertical()*2){
					flapsize = PDoc.DocTiling.getFlapVertical()*2;
				}
			}
		}
		// 10 is added only when some flap exceeds zero; otherwise no flap limit applies, and with
		// no tiling document it stays -1.
		if (flapsize > 0.0){
			flapsize += 10.0;	// 10mmを足す。
					// フラップ0の時はこの制限を行わない。
		}
	}

	public boolean handleEvent(Event e){

		Object	Target = e.target;

		// While checkModalDialog(3) reports true, every event is consumed here and nothing further
		// is handled.
		if (tabbox.checkModalDialog(3) == true){
			return true;
		}

		////////////////////////////////////////////////////////////////////////
		// ドキュメントが配置できない
		////////////////////////////////////////////////////////////////////////
		if (e == eCorrectDocumentSize){
			// Button 1 is the first, "yes" answer. The layout corrects the documents from the
			// stored size to fNewSize, and then the name, orientation and both sides are stored.
			if (tabbox.MessageDlg.isButton1()){
				// ドキュメントが配置不可サイズのため、ドキュメントサイズ・位置を修正
				TabBox.layout.CorrectDocumentSize(new floatSize(PPaper.getPaperType()), fNewSize);
				PPaper.setPaperName(ChPaperSize.getSelectedItem());
				PPaper.setLandScape(fNewSize.getRotateFlag());
				int id = PPaper.setPaperWidth(fNewSize.fWidth);
				int id2 = PPaper.setPaperHeight(fNewSize.fHeight);

				// Whichever branch runs, the width's warning is shown, or the height's when the
				// width returned 0.
				if(id == 0){
					// 幅に警告が無い場合は高さの警告を表示
					id = id2;
					tabbox.openWarningMessage(id,"用紙");
				}else{
					tabbox.openWarningMessage(id,"用紙");
				}

 				// Layout再計算
 				TabBox.layout.setLayoutScaleStandard(tabbox.getStandardScale(PPaper.getNobiMarginPaperSize()));
 				TabBox.layout.setLayoutScale(TabBox.layout.getLayoutScaleStandard());
			}
			// Runs on both answers; on "no", the boxes are reset from the unchanged PPaper.
			setUpdateDisplay();
			tabbox.View.setUpdateDisplay();
		}
		switch(e.id){
		// 401 is the AWT key press. It marks the edited text field; a key in any other component
		// commits and clears it.
		case 401:
//			KeyDown
			if(changeField != null && Target != changeField){
				// Calls action directly, so the pending field is committed before focus tracking
				// moves to the new target.
				action(new Event(changeField,1001,this),changeField);
				eventTarget = null;
			}
			if(Target == EdWidth2){
				changeField = EdWidth2;
			} else
			if(Target == EdHeight2){
				changeField = EdHeight2;
			} else {
				changeField = null;
			}
			break;
		default:
			break;
		}

		// The pending field's own action event restarts mouse tracking.
		if(e.id == 1001 && Target == changeField) eventTarget = null;
		if(changeField != null){
			// The first mouse move only records its target. A later move over another component,
			// or over the panel itself, posts the pending field's action event and clears
			// tracking.
			if(e.id == 503){
				// MouseMove
				if(eventTarget == null){
					eventTarget = Target;
				} else {
					if((Target != eventTarget || Target == this)){
						eActionEditBox = new Event(changeField,1001,this);
						((Component)eActionEditBox.target).postEvent(eActionEditBox);
						changeField = null;
						eventTarget = null;
					}
				}
			}
		}
		// The base handler passes action events on to action(), so the commits posted above also
		// arrive there.
		return super.handleEvent(e);
	}
}
