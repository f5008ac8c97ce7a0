/*
 * Builds a hand-positioned AWT panel for editing how one print document sits on the paper: its
 * position, four margins, rotation, mirroring, zoom, width, height, paper size and display unit.
 * show binds the panel to a PrintDocClass, saves and initialises its DocLayoutClass, calls
 * setUpdateDisplay to copy layout values into the controls, and places every component at absolute
 * coordinates. action sends each committed field, choice or button to a DocLayoutClass setter.
 * When a setter returns certain codes, action shrinks or moves the document, then refreshes the
 * fields and repaints the view held by tabbox. handleEvent remembers the numeric field being typed
 * in and commits it when the pointer or keyboard moves on, and update draws a preview into an
 * off-screen buffer.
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
 * Holds the PrintDocClass and DocLayoutClass of the document being edited. setUpdateDisplay and
 * the action branches read PDoc and DocLayout directly, so show must run before either is called.
 */
public class DocLayoutPanel extends Panel{

	/*設定データ&クラス変数定義*/
	TabBox tabbox;					//タブボックス
	DocLayoutClass DocLayout;		//ドキュメント配置クラス
	DefineClass Def;				//システム定義クラス
	DefineDocLayoutClass DefLayout;	//コンポーネント定義クラス
	/**
	 * Cleared by the first setUpdateDisplay call, so the unit and rotation choices are filled from
	 * Def only once; filling them again would append the same entries a second time.
	 */
	boolean bFirstTime=true;	//初回フラグ
	/**
	 * False means the paper-size choice is rebuilt on the next setUpdateDisplay. show, rotation,
	 * undo and factory reset clear it because each can change which papers match the trimmed size.
	 */
	private boolean bChoicePaper;	//用紙リスト作成済みフラグ
	PrintDocClass PDoc;				//印刷ドキュメント
	/**
	 * Paper names shown in ChPaperSize, in the same order, so a choice index is also an index into
	 * this vector.
	 */
	Vector PList;					//同じサイズの印刷用紙リスト
	/**
	 * Unit converter taken from TabBox.layout. toUnitConvString formats internal lengths in the
	 * current unit, and convUnit turns typed values back into internal lengths.
	 */
	private LayoutClass LC;

	/*◇コンポーネント宣言*/
	private boolean bEnableControl;				//Enableコンポーネント制御フラグ
	Label LaPoint1,LaPoint2,LaPoint3,LaPoint4;	//位置変更ラベル
	TextField EdPointX,EdPointY;				//位置変更テキストフィールド
	Label LaPointUnit;							//位置変更単位名表示ラベル

	Label LaMargin;								//余白設定ラベル
	TextField EdMarginTop,EdMarginBottom;		//余白設定テキストフィールド
	TextField EdMarginLeft,EdMarginRight;
	Label LaMarginUnit;							//余白設定単位表示ラベル

	Choice ChRotate;							//回転用チョイス
	Checkbox CbMirror;							//ミラー印刷チェックボックス

	Choice ChUnitType;							//単位設定用チョイス
	Label LaUnitType;							//単位設定ラベル

	Label LaPrintSize;							//印刷サイズラベル
	Label LaScale;								//倍率ラベル
	TextField EdScale;							//倍率表示テキストフィールド
	Label LaScale2;								//倍率％表示ラベル

	Button BuMaximum;							//最大ボタン
	Button BuCenter;							//中央ボタン(水平)
	Button BuCenterV;							//中央ボタン(垂直)

	Choice ChPaperSize;							//用紙サイズ設定
	Label LaWidth;								//幅ラベル
	TextField EdWidth;							//幅表示テキストフィールド
	Label LaWidthUnit;							//単位表示ラベル

	Label LaHeight;								//高ラベル
	TextField EdHeight;							//高表示テキストフィールド
	Label LaHeightUnit;							//単位表示ラベル


	Label LaOriginSize,LaOriginSize2;			//オリジナルサイズラベル
	Button BuUndo,BuFactory;					//戻る,初期ボタン

	Checkbox CbNonImage;						//イメージ表示チェックボックス

	/**
	 * Creates and adds every control with Def's font and colours but gives none of them bounds.
	 * Under the null layout they stay unplaced until show reshapes them, and the unit and rotation
	 * choices stay empty until the first setUpdateDisplay.
	 */
	public DocLayoutPanel(TabBox tabbox,int w,int h,DefineClass Def) {
		this.tabbox = tabbox;
		LC = TabBox.layout;

		this.Def = Def;
    	DefLayout = new DefineDocLayoutClass();
		bChoicePaper = false;
		DocLayout = null;
		bEnableControl = true;

		setFont(new Font(Def.DefFont.sFontName,Def.DefFont.iFontStyle,Def.DefFont.iFontSize));
		setBackground(Def.DefFont.BackGround);	//組み込みコンポーネントデフォルトカラーの設定
		setForeground(Color.black);

		PList = new Vector();

		setLayout(null);		//レイアウトマネージャを使わず、各オブジェクトのサイズと位置を個別に指定

		setSize(w,h);			//コンポーネントサイズ設定

		//位置変更コンポーネント群の作成
		LaPoint1 = new Label("位置");				//位置変更ラベル
		LaPoint2 = new Label("(");					//位置変更ラベル
		LaPoint3 = new Label(",");					//位置変更ラベル
		LaPoint4 = new Label(")");					//位置変更ラベル
		EdPointX = new TextField();				//位置変更テキストフィールド
		EdPointY = new TextField();				//
		LaPointUnit = new Label();					//位置変更単位名表示ラベル

		EdPointX.setBackground(Def.DefFont.ChBack);
		EdPointX.setForeground(Def.DefFont.BuFore);
		EdPointY.setBackground(Def.DefFont.ChBack);
		EdPointY.setForeground(Def.DefFont.BuFore);

		//余白変更コンポーネント群の作成
		LaMargin = new Label("余白");
		EdMarginTop = new TextField();
		EdMarginBottom = new TextField();
		EdMarginLeft = new TextField();
		EdMarginRight = new TextField();
		LaMarginUnit = new Label();					//単位表示ラベル

		EdMarginTop.setBackground(Def.DefFont.ChBack);
		EdMarginTop.setForeground(Def.DefFont.BuFore);
		EdMarginBottom.setBackground(Def.DefFont.ChBack);
		EdMarginBottom.setForeground(Def.DefFont.BuFore);
		EdMarginLeft.setBackground(Def.DefFont.ChBack);
		EdMarginLeft.setForeground(Def.DefFont.BuFore);
		EdMarginRight.setBackground(Def.DefFont.ChBack);
		EdMarginRight.setForeground(Def.DefFont.BuFore);

		ChRotate = new Choice();					//回転用チョイス
		CbMirror = new Checkbox("ミラー印刷");		//ミラー印刷チェックボックス

		ChUnitType = new Choice();					//単位設定用チョイス
		LaUnitType = new Label("単位",Label.RIGHT);

		ChUnitType.setBackground(Def.DefFont.ChBack);
		ChUnitType.setForeground(Def.DefFont.ChFore);

		LaPrintSize = new Label("印刷サイズ");		//印刷サイズラベル
		LaScale = new Label("スケール");			//倍率ラベル
		EdScale = new TextField();					//倍率表示テキストフィールド
		EdScale.setBackground(Def.DefFont.ChBack);
		EdScale.setForeground(Def.DefFont.BuFore);
		LaScale2 = new Label("％");					//倍率％表示ラベル

		BuMaximum = new Button("最大化");		//最大ボタン
		BuCenter = new Button("水平中央");			//中央ボタン(水平)
		BuCenterV = new Button("垂直中央");			//中央ボタン(垂直)

		ChPaperSize = new Choice();				//用紙サイズ設定

		ChPaperSize.setBackground(Def.DefFont.ChBack);
		ChPaperSize.setForeground(Def.DefFont.ChFore);

		LaWidth = new Label("幅");					//幅ラベル
		EdWidth = new TextField();					//幅表示テキストフィールド
		LaWidthUnit = new Label();					//単位表示ラベル

		LaHeight = new Label("高さ");				//高ラベル
		EdHeight = new TextField();					//高表示テキストフィールド

		EdWidth.setBackground(Def.DefFont.ChBack);
		EdWidth.setForeground(Def.DefFont.BuFore);
		EdHeight.setBackground(Def.DefFont.ChBack);
		EdHeight.setForeground(Def.DefFont.BuFore);

		LaHeightUnit = new Label();					//単位表示ラベル

		LaOriginSize = new Label("オリジナルサイズ");//オリジナルサイズラベル
		LaOriginSize2 = new Label();

		BuUndo = new Button("前の状態に戻す");     //戻るボタン
		BuFactory = new Button("初期値に戻す");          //初期ボタン

		//アイテムの配置(位置変更コンポーネント)
		add(LaPoint1);
		add(LaPoint2);
		add(LaPoint3);
		add(LaPoint4);
		add(EdPointX);
		add(EdPointY);
		add(LaPointUnit);

		//アイテムの配置(余白変更コンポーネント)
		add(LaMargin);
		add(EdMarginTop);
		add(EdMarginBottom);
		add(EdMarginLeft);
		add(EdMarginRight);
		add(LaMarginUnit);

		//アイテムの配置(回転・ミラー印刷コンポーネント)
		add(ChRotate);
		add(CbMirror);

		//アイテムの配置(単位コンポーネント)
		add(ChUnitType);
		add(LaUnitType);

		//アイテムの配置(印刷サイズコンポーネント)
		add(LaPrintSize);
		add(LaScale);
		add(EdScale);
		add(LaScale2);
		add(BuCenter);
		add(BuCenterV);
		add(BuMaximum);

		//アイテムの配置(用紙選択コンポーネント)
		add(ChPaperSize);
		add(LaWidth);
		add(EdWidth);
		add(LaWidthUnit);
		add(LaHeight);
		add(EdHeight);
		add(LaHeightUnit);

		//アイテムの配置(オリジナルサイズコンポーネント)
		add(LaOriginSize);
		add(LaOriginSize2);

		//アイテムの配置(戻る,初期ボタンコンポーネント)
		add(BuUndo);
		add(BuFactory);

		//アイテムの配置(イメージ表示なしチェックボックス)
		CbNonImage = new Checkbox("イメージを表示しない");    //イメージ表示なしチェックボックス
		add(CbNonImage);

		BuCenter.setBackground(Def.DefFont.BuBack);
		BuCenter.setForeground(Def.DefFont.BuFore);
		BuCenterV.setBackground(Def.DefFont.BuBack);
		BuCenterV.setForeground(Def.DefFont.BuFore);
		BuMaximum.setBackground(Def.DefFont.BuBack);
		BuMaximum.setForeground(Def.DefFont.BuFore);
		BuUndo.setBackground(Def.DefFont.BuBack);
		BuUndo.setForeground(Def.DefFont.BuFore);
		BuFactory.setBackground(Def.DefFont.BuBack);
		BuFactory.setForeground(Def.DefFont.BuFore);

		ChRotate.setBackground(Def.DefFont.ChBack);
		ChRotate.setForeground(Def.DefFont.ChFore);

	    CbNonImage.setBackground(Def.DefFont.BackGround);
	    CbNonImage.setForeground(Def.DefFont.BuFore);

		CbMirror.setBackground(Def.DefFont.BackGround);
		CbMirror.setForeground(Def.DefFont.BuFore);
	}

	/**
	 * Recreated by update whenever the panel size changes, and flushed when the panel is hidden.
	 */
	private Image offImg = null;	// イメージ。この中に画像を描いてから、即座に表示する。
	private Graphics offG;			// 上のイメージのグラフィックス

	/* 再描画：描画処理は update() でオフスクリーンに行う */
	public void paint( Graphics g ){
		// Both repaint paths end in the overridden update, so the default clear-then-paint never
		// runs and the buffered image is copied over the whole panel.
		update(g);
	}

	/**
	 * Hiding first commits a half-typed numeric field by posting an ACTION_EVENT to it. That event
	 * reaches action through the normal dispatch, so a value typed but not confirmed with Enter is
	 * still applied.
	 */
	public void setVisible(boolean b){
		if (!b) {
			// 非表示になる前に、編集中のテキストフィールドの内容を反映させる
			if(changeField!=null){
				eActionEditBox=new Event(changeField,Event.ACTION_EVENT,this);
				((Component)eActionEditBox.target).postEvent(eActionEditBox);
			}
			// Only the image's cached resources are released. offImg stays set, and update fills
			// every pixel of it again before each transfer.
			if (offImg!=null) offImg.flush();
		}
		super.setVisible(b);
	}

	//イメージ表示なしチェックボックスを活性化させる
	public void enableCbNonImage(){
		// Touches only this checkbox, unlike enableComponent, and does nothing while
		// bEnableControl is false.
		if(bEnableControl) CbNonImage.setEnabled(true);
	}

	/*******************************************************/
	/* 更新表示                                            */
	/*******************************************************/
	public void setUpdateDisplay(){
		// Copies the bound layout into every control and reformats all lengths in the current
		// unit; it needs PDoc and DocLayout set by show. The first call also fills the unit and
		// rotation choices.
		if(bFirstTime){		//初回のみ実行
			bFirstTime=false;	//初回フラグ更新

			// Choice index i is UnitVector index i, which lets ChUnitType.select and
			// getSelectedIndex pass unit indices to and from TabBox.layout unchanged.
			int uiCount=Def.UnitVector.size();

			//ユニット種別表示
			for(int i=0;i<uiCount;i++)
				ChUnitType.addItem(((UnitTypeClass)Def.UnitVector.elementAt(i)).sTitle);

			//回転リストの設定
			int vsize=Def.RotateVector.size();
			// The order of the rotation list matters. ChRotate's index goes unchanged to
			// setBoolRotate, and the result of getRotateDeg is selected back. update reads codes 0
			// to 3 as no rotation, left 90, 180 and right 90.
			for(int i=0;i<vsize;i++) ChRotate.addItem((String)Def.RotateVector.elementAt(i));
		}

		//オリジナルサイズの単位，およびサイズ表示設定
		LaOriginSize.setText("オリジナルサイズ"+" ("+
							((UnitTypeClass)Def.UnitVector.elementAt(TabBox.layout.getUnitType())).sName+")");
		// The original size is read from PDoc rather than from DocLayout's border size, which
		// fills the width and height fields.
		LaOriginSize2.setText(LC.toUnitConvString(PDoc.getOriginSize().fWidth)+" "+
						   "×"+" "+LC.toUnitConvString(PDoc.getOriginSize().fHeight));

		//単位設定用チョイスの単位設定
		ChUnitType.select(TabBox.layout.getUnitType());

		//位置変更コンポーネントの単位設定
		LaPointUnit.setText(
					((UnitTypeClass)Def.UnitVector.elementAt(TabBox.layout.getUnitType())).sName);

		//余白変更コンポーネントの単位設定
		LaMarginUnit.setText(
					((UnitTypeClass)Def.UnitVector.elementAt(TabBox.layout.getUnitType())).sName);

		//印刷サイズの単位設定
		LaWidthUnit.setText(
					((UnitTypeClass)Def.UnitVector.elementAt(TabBox.layout.getUnitType())).sName);
		LaHeightUnit.setText(
					((UnitTypeClass)Def.UnitVector.elementAt(TabBox.layout.getUnitType())).sName);

		//印刷サイズの取得
		floatSize tempfloatSize = new floatSize(DocLayout.getBorderSize());

		//幅,高さの取得
		EdWidth.setText(LC.toUnitConvString(tempfloatSize.fWidth));
		EdHeight.setText(LC.toUnitConvString(tempfloatSize.fHeight));

		//用紙サイズの設定
		if(!bChoicePaper){
			// Rebuilt only when flagged, because the list depends on trimmed size, rotation and
			// paper type rather than on the current border size.
			ChPaperSize.removeAll();

			String WorkSltStr=null;

			//トリムの取得
			floatSize tempfloatSizeTrm = new floatSize(PDoc.getTrimmingSize());

			//回転考慮の用紙選択PaperListを作成する
			floatSize SltSiz;
			// When rotated, width and height are swapped before matching; for example, a 100 x 150
			// trim is looked up as 150 x 100.
			if(DocLayout.getBooleanRotate()){
				SltSiz = new floatSize(tempfloatSizeTrm.fHeight,tempfloatSizeTrm.fWidth);
			}else{
				SltSiz = new floatSize(tempfloatSizeTrm.fWidth,tempfloatSizeTrm.fHeight);
			}

			// The returned vector replaces PList, so the selection loop below and later index
			// lookups use this list.
			PList=Def.DefPaperList.getSameSizeSmallPaperList(SltSiz,TabBox.layout.PrintPaper.getPaperType());

			int VecSize=PList.size();

			//コンボボックスに登録
			for(int i=0;i<VecSize;i++) ChPaperSize.addItem((String)PList.elementAt(i));

			bChoicePaper = true;
		}

		//印刷用紙の選択表示
		int iPaperDx=0;
		boolean bPaperChecked=false;

		// Both sides are rounded to whole numbers before comparison so that float drift cannot
		// block a match. For example, a border of 209.6 x 297.2 rounds to 210 x 297 and matches a
		// paper stored as 210.0 x 297.0.
		tempfloatSize.fWidth = Math.round(tempfloatSize.fWidth);
		tempfloatSize.fHeight = Math.round(tempfloatSize.fHeight);

		// Starts at index 1, so entry 0 is never matched. Entry 0 is selected as the fallback when
		// no listed paper has the rounded border size, and the loop stops at the first match.
		for(int i=1;(i<PList.size())&&(!bPaperChecked);i++){
			floatSize Tsize = new floatSize(Def.DefPaperList.getPaperNametoSize((String)PList.elementAt(i)));
			Tsize.fWidth = Math.round(Tsize.fWidth);
			Tsize.fHeight = Math.round(Tsize.fHeight);

			if ( (Tsize.fWidth == tempfloatSize.fWidth) && (Tsize.fHeight == tempfloatSize.fHeight)) {
				bPaperChecked=true;
				iPaperDx=i;
			}
		}
		if(bPaperChecked) ChPaperSize.select(iPaperDx);
		else ChPaperSize.select(0);

		//倍率表示
		floatConvert FlConv = new floatConvert();
		// Zoom is held as a ratio and shown multiplied by 100; for example, 0.5 is shown as 50.
		// The EdScale branch of action divides typed text by 100 again.
		EdScale.setText(FlConv.toString(DocLayout.getDocZoom()*100.0F,3));

		//位置設定
		EdPointX.setText(LC.toUnitConvString(DocLayout.getBorderPos().fX));
		EdPointY.setText(LC.toUnitConvString(DocLayout.getBorderPos().fY));

		//余白設定
		EdMarginTop.setText(LC.toUnitConvString(DocLayout.getMargin().fTop));
		EdMarginBottom.setText(LC.toUnitConvString(DocLayout.getMargin().fBottom));
		EdMarginLeft.setText(LC.toUnitConvString(DocLayout.getMargin().fLeft));
		EdMarginRight.setText(LC.toUnitConvString(DocLayout.getMargin().fRight));

		//イメージ表示設定
		CbNonImage.setState(!(PDoc.getBoolDisplayImage()));

		//回転設定
		ChRotate.select(PDoc.DocLayout.getRotateDeg());

		//ミラー設定
		CbMirror.setState(PDoc.DocLayout.getBoolMirror());
	}


	/*******************************************************/
	/* 描画処理(オフスクリーンに描いてから画面へ転送)      */
	/*******************************************************/
	public void update( Graphics g ){
		//オフスクリーンの作成
		if(offImg==null || offImg.getWidth(this)!=this.getSize().width
				|| offImg.getHeight(this)!=this.getSize().height){
			// The old graphics context and image are released before being replaced, so a resize
			// does not keep two buffers alive.
			if(offG!=null) offG.dispose();
			if(offImg!=null) offImg.flush();
			offImg = createImage(this.getSize().width,this.getSize().height);
			offG = offImg.getGraphics();
		}

		Insets insets = this.getInsets();
		//背景
		offG.setColor(Def.DefFont.BackGround);
		offG.fillRect(0,0,this.getSize().width,this.getSize().height);

		//ダミー領域の枠
	    offG.setColor(Def.DefFont.DarkLine);
		// Two rectangles drawn one pixel apart, in dark and light line colours, give the preview
		// frame a bevelled edge. The four lines below do the same around the box where
		// LaOriginSize2 sits.
		offG.drawRect(180+insets.left,40+insets.top,168,220);
	    offG.setColor(Def.DefFont.LightLine);
		offG.drawRect(181+insets.left,41+insets.top,168,220);

	    offG.setColor(Def.DefFont.DarkLine);
		offG.drawLine(204,224,204,245);
		offG.drawLine(204,224,336,224);
	    offG.setColor(Def.DefFont.LightLine);
		offG.drawLine(336,224,336,245);
		offG.drawLine(204,245,336,245);

		//戻すボタンの位置設定
		BuUndo.reshape(260+insets.left,270+insets.top,90,20);
		BuFactory.reshape(175+insets.left,270+insets.top,80,20);

		//回転・ミラーの状態に応じたダミーイメージの描画
		if(DocLayout!=null){
			// Each of the four rotation codes picks a normal or mirrored preview image from Def,
			// stretched into DefLayout's fixed document rectangle; any other code draws no
			// preview.
			switch(PDoc.DocLayout.getRotateDeg()){
			case 0:		//回転なし
				if(PDoc.DocLayout.getBoolMirror()){
					offG.drawImage(Def.MirrorDummyImage,DefLayout.iDocX+insets.left,DefLayout.iDocY+insets.top,
							  DefLayout.iDocWidth,DefLayout.iDocHeight,this);
				}else{
					offG.drawImage(Def.NormalDummyImage,DefLayout.iDocX+insets.left,DefLayout.iDocY+insets.top,
							  DefLayout.iDocWidth,DefLayout.iDocHeight,this);
				}
				break;
			case 1:		//左90度回転
				if(PDoc.DocLayout.getBoolMirror()){
					offG.drawImage(Def.RotateMirrorDummyImage,DefLayout.iDocX+insets.left,DefLayout.iDocY+insets.top,
							  DefLayout.iDocWidth,DefLayout.iDocHeight,this);
				}else{
					offG.drawImage(Def.RotateDummyImage,DefLayout.iDocX+insets.left,DefLayout.iDocY+insets.top,
								   DefLayout.iDocWidth,DefLayout.iDocHeight,this);
				}
				break;
			case 2:		//180度回転
				if(PDoc.DocLayout.getBoolMirror()){
					offG.drawImage(Def.Rotate180MirrorDummyImage,DefLayout.iDocX+insets.left,DefLayout.iDocY+insets.top,
							  DefLayout.iDocWidth,DefLayout.iDocHeight,this);
				}else{
					offG.drawImage(Def.Rotate180DummyImage,DefLayout.iDocX+insets.left,DefLayout.iDocY+insets.top,
								   DefLayout.iDocWidth,DefLayout.iDocHeight,this);
				}
				break;
			case 3:		//右90度回転
				if(PDoc.DocLayout.getBoolMirror()){
					offG.drawImage(Def.RotateRMirrorDummyImage,DefLayout.iDocX+insets.left,DefLayout.iDocY+insets.top,
							  DefLayout.iDocWidth,DefLayout.iDocHeight,this);
				}else{
					offG.drawImage(Def.RotateRDummyImage,DefLayout.iDocX+insets.left,DefLayout.iDocY+insets.top,
							  DefLayout.iDocWidth,DefLayout.iDocHeight,this);
				}
				break;
			}
		}

		offG.setColor(Color.black);
		int points[] = new int[3];
		int points2[] = new int[3];

		int x2=75,y2=105;		//矢印の先端位置

		// The arrow's line runs from (32, 53) to its tip at (75, 105), both shifted by insets. The
		// head is the triangle (73, 103), (73, 93), (64, 99).
		offG.drawLine(20+12+insets.left,33+20+insets.top,x2+insets.left,y2+insets.top);

		points[0]=x2-2;
		points2[0]=y2-2;
		points[1]=x2-2;
		points2[1]=y2-12;
		points[2]=x2-11;
		points2[2]=y2-6;
		offG.fillPolygon(points,points2,3);		//矢印の先端をバッファ上に描画

		// Flushes pending toolkit drawing so the transferred frame appears at once.
		Toolkit.getDefaultToolkit().sync();
		g.drawImage(offImg,0,0,this);			//バッファから画面へ転送
  }


	/**
	 * Sets bEnableControl first so enableCbNonImage stays inert. Only input controls and buttons
	 * are disabled; labels are left alone.
	 */
	public void disableComponent(){
		bEnableControl = false;

		//位置変更コンポーネント群
		EdPointX.setEnabled(false);
		EdPointY.setEnabled(false);

		//余白変更コンポーネント群
		EdMarginTop.setEnabled(false);
		EdMarginBottom.setEnabled(false);
		EdMarginLeft.setEnabled(false);
		EdMarginRight.setEnabled(false);

		//回転・ミラー印刷コンポーネント群
		ChRotate.setEnabled(false);
		CbMirror.setEnabled(false);

		//単位設定コンポーネント群
		ChUnitType.setEnabled(false);

		//印刷サイズ用コンポーネント群
		EdScale.setEnabled(false);
		BuCenter.setEnabled(false);
		BuCenterV.setEnabled(false);
		BuMaximum.setEnabled(false);

		//用紙選択コンポーネント群
		ChPaperSize.setEnabled(false);
		EdWidth.setEnabled(false);
		EdHeight.setEnabled(false);

		//戻る,初期ボタンコンポーネント群
		BuUndo.setEnabled(false);
		BuFactory.setEnabled(false);

		//イメージ表示なしチェックボックス
		CbNonImage.setEnabled(false);
	}


	/**
	 * Enables the same controls that disableComponent turns off, including CbNonImage without
	 * checking any flag.
	 */
	public void enableComponent(){
		bEnableControl = true;

		//位置変更コンポーネント群
		EdPointX.setEnabled(true);
		EdPointY.setEnabled(true);

		//余白変更コンポーネント群
		EdMarginTop.setEnabled(true);
		EdMarginBottom.setEnabled(true);
		EdMarginLeft.setEnabled(true);
		EdMarginRight.setEnabled(true);

		//回転・ミラー印刷コンポーネント群
		ChRotate.setEnabled(true);
		CbMirror.setEnabled(true);

		//単位設定コンポーネント群
		ChUnitType.setEnabled(true);

		//印刷サイズ用コンポーネント群
		EdScale.setEnabled(true);
		BuMaximum.setEnabled(true);
		BuCenter.setEnabled(true);
		BuCenterV.setEnabled(true);

		//用紙選択コンポーネント群
		ChPaperSize.setEnabled(true);
		EdWidth.setEnabled(true);
		EdHeight.setEnabled(true);

		//戻る,初期ボタンコンポーネント群
		BuUndo.setEnabled(true);
		BuFactory.setEnabled(true);

		//イメージ表示なしチェックボックス
		CbNonImage.setEnabled(true);
	}


	/*******************************************************/
	/* ウィンドウ表示オープン                              */
	/*******************************************************/
	public synchronized void show(PrintDocClass pdoc){
		// Order matters here. The paper-list flag and edit tracking are reset before the new
		// document is bound, the layout is saved before setInit changes it, and setUpdateDisplay
		// needs PDoc and DocLayout already set.
		bChoicePaper=false;

		//編集中フィールドの状態をリセット
		changeField=null;
		// Dropping the pending field stops text typed for the previous document from being
		// committed against the new one.
		eventTarget=null;

		PDoc = pdoc;
		DocLayout = pdoc.DocLayout;

		DocLayout.saveOriginData();	// 現在の配置を保存
		DocLayout.setInit();	// 配置データの初期化

		setUpdateDisplay();		// 各コンポーネントに値を反映

		// Calls the inherited setVisible directly; the override's extra work only runs when
		// hiding.
		super.setVisible(true);	//パネルを表示

		//この処理で画面全てのコンポーネントの位置が設定される
		Insets insets = this.getInsets();

		//位置
		LaPoint1.reshape(7+insets.left,10+insets.top,40,20);
		LaPoint2.reshape(7+insets.left,30+insets.top,10,20);
		EdPointX.reshape(17+insets.left,30+insets.top,50,20);
		LaPoint3.reshape(67+insets.left,30+insets.top,10,20);
		EdPointY.reshape(77+insets.left,30+insets.top,50,20);
		LaPoint4.reshape(127+insets.left,30+insets.top,10,20);
		LaPointUnit.reshape(138+insets.left,30+insets.top,40,20);

		//余白
		LaMargin.reshape(3+insets.left,80+insets.top,35,20);
		LaMarginUnit.reshape(3+insets.left,100+insets.top,39,20);
		// The margin fields form a cross: top and bottom share x = 100, and left and right share y
		// = 130.
		EdMarginTop.reshape(100+insets.left,80+insets.top,50,20);
		EdMarginBottom.reshape(100+insets.left,180+insets.top,50,20);
		EdMarginLeft.reshape(35+insets.left,130+insets.top,50,20);
		EdMarginRight.reshape(125+insets.left,130+insets.top,50,20);

		//回転
		ChRotate.reshape(25+insets.left,230+insets.top,95,20);
		CbMirror.reshape(25+insets.left,253+insets.top,95,20);
		CbNonImage.reshape(25+insets.left,275+insets.top,140,20);

		//用紙選択
		LaUnitType.reshape(185+insets.left,2+insets.top,50,18);
		ChUnitType.reshape(240+insets.left,2+insets.top,110,20);

		LaPrintSize.reshape(200+insets.left,30+insets.top,80,20);
		ChPaperSize.reshape(186+insets.left,53+insets.top,157,20);

		//印刷倍率
		LaScale.reshape(192+insets.left,80+insets.top,58,20);
		EdScale.reshape(250+insets.left,80+insets.top,66,20);
		LaScale2.reshape(316+insets.left,80+insets.top,20,20);

		//印刷ボタン
		BuMaximum.reshape(188+insets.left,110+insets.top,45,20);
		BuCenter.reshape(234+insets.left,110+insets.top,55,20);
		BuCenterV.reshape(290+insets.left,110+insets.top,55,20);

		//印刷サイズ
		LaWidth.reshape(200+insets.left,140+insets.top,42,20);
		EdWidth.reshape(244+insets.left,140+insets.top,50,20);
		LaWidthUnit.reshape(296+insets.left,140+insets.top,40,20);

		LaHeight.reshape(200+insets.left,170+insets.top,42,20);
		EdHeight.reshape(244+insets.left,170+insets.top,50,20);
		LaHeightUnit.reshape(296+insets.left,170+insets.top,40,20);

		//オリジナルサイズ
		LaOriginSize.reshape(192+insets.left,200+insets.top,150,19);
		LaOriginSize2.reshape(205+insets.left,225+insets.top,130,20);

	}


	/*******************************************************/
	/* アクション                                          */
	/*******************************************************/
	public boolean action(Event e, Object o){
		// Returns true only when the target is one of this panel's controls, so other events
		// continue up the AWT chain. Each text-field branch parses the text, saves the border with
		// saveOldBorderRect and applies a setter. It then handles an overlap code, refreshes the
		// fields, reports iWarning through tabbox and repaints the paper view.
		Object target = e.target;
		boolean retvl=false;
		int iWarning=0;	//エラー発生状態をリセット
		// noError reports whether the last floatValue call parsed its text; every branch checks it
		// before using the value, and -101 is what the branches report when it fails.
		NumberValue fp = new NumberValue();		//文字から数を変換するクラス

		if(target == ChPaperSize){
			//コンボボックスから選択された項目から名前を取得し、対応するサイズを取り出す。
			if(ChPaperSize.getSelectedIndex()!=Def.DefPaperList.iCustomPaperNum){
				floatSize Tlength= new floatSize(
						Def.DefPaperList.getPaperNametoSize(ChPaperSize.getSelectedItem()));

				DocLayout.saveOldBorderRect();
				// Only the chosen paper's width is passed to the layout; its height is not used in
				// this branch.
				iWarning=DocLayout.setBorderWidth(Tlength.fWidth);
				// When checkPrintDocOver gives -103, doResizeOverlap runs and -105 is reported
				// instead. The scale, width, height, undo and factory branches handle it the same
				// way, and the rotation branch does too after calling smallforRotate.
				if(DocLayout.checkPrintDocOver(false)==-103){
					iWarning=-105;
					DocLayout.doResizeOverlap();
				}
			}
			setUpdateDisplay();
			tabbox.openWarningMessage(iWarning,"配置");
			tabbox.View.PaView.repaint();
			retvl=true;
		}else if(target == EdPointX){			//位置 X座標

			// The old X is kept as its displayed string, so a change smaller than the display
			// precision counts as no change.
			String OldPos = new String(LC.toUnitConvString(DocLayout.getBorderPos().fX));
			float OldRight = DocLayout.getMargin().fRight;

			// The overlap state before the edit is captured so that moveDocument can use it if the
			// new position returns -103.
			int iTemp=DocLayout.checkPrintDocOver(false);

			float fpos=fp.floatValue(EdPointX.getText());			//文字を数値に変換
			if(fp.noError()){
				DocLayout.saveOldBorderRect();
				iWarning=DocLayout.setBorderPosX(LC.convUnit(fpos));
				if(iWarning==-103){
					iWarning=DocLayout.moveDocument(iTemp);
				}
			}else{
				System.out.println("NumberFormatException");
				iWarning=-101;
			}

			String NewPos = new String(LC.toUnitConvString(DocLayout.getBorderPos().fX));

			// When the displayed X text is the same before and after, the right margin saved
			// before the edit is written back through setMarginRight with false.
			if (OldPos.compareTo(NewPos) == 0) DocLayout.setMarginRight(OldRight,false);

			setUpdateDisplay();
			tabbox.openWarningMessage(iWarning,"配置");
			tabbox.View.PaView.repaint();
			// Clearing changeField marks the field as committed, so handleEvent will not post
			// another action for it.
			changeField = null;
			retvl=true;
		}else if(target == EdPointY){			//位置 Y座標

			// Same flow as the X branch, with the Y position paired with the bottom margin.
			String OldPos = new String(LC.toUnitConvString(DocLayout.getBorderPos().fY));
			float OldButtom = DocLayout.getMargin().fBottom;

			int iTemp=DocLayout.checkPrintDocOver(false);

			float fpos=fp.floatValue(EdPointY.getText());			//文字を数値に変換
			if(fp.noError()){
				DocLayout.saveOldBorderRect();
				iWarning=DocLayout.setBorderPosY(LC.convUnit(fpos));
				if(iWarning==-103){
					iWarning=DocLayout.moveDocument(iTemp);
				}
			}else{
				System.out.println("NumberFormatException:");
				iWarning=-101;
			}

			String NewPos = new String(LC.toUnitConvString(DocLayout.getBorderPos().fY));

			if (OldPos.compareTo(NewPos) == 0) DocLayout.setMarginBottom(OldButtom,false);

			setUpdateDisplay();
			tabbox.openWarningMessage(iWarning,"配置");
			tabbox.View.PaView.repaint();
			changeField = null;
			retvl=true;
		}else if(target == EdMarginTop){			//余白 上 数値

			// The top margin is paired with the bottom one: if the displayed top value ends
			// unchanged, the earlier bottom margin is written back.
			String OldMTop = new String(LC.toUnitConvString(DocLayout.getMargin().fTop));
			float OldMButtom = DocLayout.getMargin().fBottom;

			int iTemp=DocLayout.checkPrintDocOver(false);

			float fpos=fp.floatValue(EdMarginTop.getText());		//文字を数値に変換
			if(fp.noError()){
				DocLayout.saveOldBorderRect();
				iWarning=DocLayout.setMarginTop(LC.convUnit(fpos));
				if(iWarning==-103){
					iWarning=DocLayout.moveDocument(iTemp);
				}
			}else{
				System.out.println("NumberFormatException: DocLayout EdMarginTop");
				iWarning=-101;
			}

			String NewMTop = new String(LC.toUnitConvString(DocLayout.getMargin().fTop));

			if (OldMTop.compareTo(NewMTop) == 0)
				DocLayout.setMarginBottom(OldMButtom,false);

			setUpdateDisplay();
			tabbox.openWarningMessage(iWarning,"配置");
			tabbox.View.PaView.repaint();
			changeField = null;
			retvl=true;
		}else if(target == EdMarginBottom){			//余白 下 数値
			// Mirror of the top-margin branch: an unchanged displayed bottom value writes back the
			// earlier top margin.
			float OldMTop = DocLayout.getMargin().fTop;
			String OldMButtom =
					new String(LC.toUnitConvString(DocLayout.getMargin().fBottom));

			int iTemp=DocLayout.checkPrintDocOver(false);

			float fpos=fp.floatValue(EdMarginBottom.getText());	//文字を数値に変換
			if(fp.noError()){
				DocLayout.saveOldBorderRect();
				iWarning=DocLayout.setMarginBottom(LC.convUnit(fpos));
				if(iWarning==-103){
					iWarning=DocLayout.moveDocument(iTemp);
				}
			}else{
				System.out.println("NumberFormatException: DocLayout EdMarginBottom");
				iWarning=-101;
			}

			String NewMButtom = new String(LC.toUnitConvString(DocLayout.getMargin().fBottom));

			if (OldMButtom.compareTo(NewMButtom) == 0)
				DocLayout.setMarginTop(OldMTop,false);

			setUpdateDisplay();
			tabbox.openWarningMessage(iWarning,"配置");
			tabbox.View.PaView.repaint();
			changeField = null;
			retvl=true;
		}else if(target == EdMarginLeft){			//余白 左 数値

			// The left margin is paired with the right: an unchanged displayed left value writes
			// back the earlier right margin.
			String OldMLeft = new String(LC.toUnitConvString(DocLayout.getMargin().fLeft));
			float OldMRight = DocLayout.getMargin().fRight;

			int iTemp=DocLayout.checkPrintDocOver(false);

			float fpos=fp.floatValue(EdMarginLeft.getText());		//文字を数値に変換
			if(fp.noError()){
				DocLayout.saveOldBorderRect();
				iWarning=DocLayout.setMarginLeft(LC.convUnit(fpos));
				if(iWarning==-103){
					iWarning=DocLayout.moveDocument(iTemp);
				}
			}else{
				System.out.println("NumberFormatException: DocLayout EdMarginLeft");
				iWarning=-101;
			}

			String NewMLeft = new String(LC.toUnitConvString(DocLayout.getMargin().fLeft));

			if (OldMLeft.compareTo(NewMLeft) == 0)
				DocLayout.setMarginRight(OldMRight,false);

			setUpdateDisplay();
			tabbox.openWarningMessage(iWarning,"配置");
			tabbox.View.PaView.repaint();
			changeField = null;
			retvl=true;
		}else if(target == EdMarginRight){			//余白 右 数値
			// Mirror of the left-margin branch: an unchanged displayed right value writes back the
			// earlier left margin.
			float OldMLeft = DocLayout.getMargin().fLeft;
			String OldMRight = new String(LC.toUnitConvString(DocLayout.getMargin().fRight));

			int iTemp=DocLayout.checkPrintDocOver(false);

			float fpos=fp.floatValue(EdMarginRight.getText());		//文字を数値に変換
			if(fp.noError()){
				DocLayout.saveOldBorderRect();
				iWarning=DocLayout.setMarginRight(LC.convUnit(fpos));
				if(iWarning==-103){
					iWarning=DocLayout.moveDocument(iTemp);
				}
			}else{
				System.out.println("NumberFormatException: DocLayout EdMarginRight");
				iWarning=-101;
			}

			String NewMRight = new String(LC.toUnitConvString(DocLayout.getMargin().fRight));

			if (OldMRight.compareTo(NewMRight) == 0)
				DocLayout.setMarginLeft(OldMLeft,false);

			setUpdateDisplay();
			tabbox.openWarningMessage(iWarning,"配置");
			tabbox.View.PaView.repaint();
			changeField = null;
			retvl=true;
		}else if(target == ChRotate){				//配置 回転
			DocLayout.saveOldBorderRect();
			// The choice index is passed as the rotation code. On -103 the document is first
			// reduced by smallforRotate, then doResizeOverlap runs.
			iWarning=DocLayout.setBoolRotate(ChRotate.getSelectedIndex(),true);
			if(iWarning==-103){
				DocLayout.smallforRotate();
				DocLayout.doResizeOverlap();
				iWarning=-105;
			}
			tabbox.openWarningMessage(iWarning,"配置");
			// Rotation swaps the width and height used to find matching papers, so the paper list
			// must be rebuilt.
			bChoicePaper = false;
			tabbox.View.PaView.repaint();
			// Refreshes the paper view's image and this panel's preview, whose picture depends on
			// rotation and mirroring.
			tabbox.View.setDispImage();
			setUpdateDisplay();
			repaint();
			retvl=true;
		}else if(target == CbMirror){					//配置 ミラー印刷
			iWarning=DocLayout.setBoolMirror(CbMirror.getState());
			tabbox.openWarningMessage(iWarning,"配置");
			tabbox.View.PaView.repaint();
			setUpdateDisplay();
			tabbox.View.setDispImage();
			repaint();
			retvl=true;
		}else if(target == EdScale){					//配置 スケール

			float fpos=0.0F;
			// The typed percentage becomes a ratio; for example, 150 becomes 1.5. On a parse
			// failure the value is not applied.
			fpos=fp.floatValue(EdScale.getText())/100.0F;	//倍率 %
			if(fp.noError()){
				DocLayout.saveOldBorderRect();
				iWarning=DocLayout.setDocZoom(fpos);

				if(iWarning==-103){
					iWarning=-105;
					DocLayout.doResizeOverlap();
				}
			}else{
				System.out.println("NumberFormatException:");
				iWarning=-101;
			}

			setUpdateDisplay();
			tabbox.View.PaView.repaint();
			changeField = null;
			retvl=true;
			tabbox.openWarningMessage(iWarning,"配置");
		}else if(target == BuMaximum){					//配置 最大化
			DocLayout.setMaximum();
			setUpdateDisplay();
			tabbox.View.PaView.repaint();
			retvl=true;
		}else if(target == BuCenter){					//配置 水平中央
			// checkCentering is asked first. When it returns false, nothing moves and a message
			// box is shown instead.
			boolean bSafe=DocLayout.checkCentering(true);

			if(bSafe){
				DocLayout.setCentering(true);
				setUpdateDisplay();
				tabbox.View.PaView.repaint();
			}else{
				tabbox.showMessageBox("ドキュメントが重なるため、セントリングできません。","配置");
			}
			retvl=true;
		}else if(target == BuCenterV){					//配置 垂直中央
			boolean bSafe=DocLayout.checkCentering(false);

			if(bSafe){
				DocLayout.setCentering(false);
				setUpdateDisplay();
				tabbox.View.PaView.repaint();
			}else{
				tabbox.showMessageBox("ドキュメントが重なるため、セントリングできません。","配置");
			}
			retvl=true;
		}else if(target == EdWidth){					//配置 幅
			// Keeps the typed text so the warning opens only when the refreshed field differs from
			// it. For example, 150 shown back as 150 opens nothing, while text the layout adjusts
			// or cannot parse is replaced and the warning appears.
			String OldWidth = new String(EdWidth.getText());
			float fpos=0.0F;
			fpos=fp.floatValue(EdWidth.getText(),false,true);
			if(fp.noError()){
				DocLayout.saveOldBorderRect();
				iWarning=DocLayout.setBorderWidth(LC.convUnit(fpos));
				if(iWarning==-103){
					iWarning=-105;
					DocLayout.doResizeOverlap();
				}
			}else{
				System.out.println("NumberFormatException:");
				iWarning=-101;
			}

			setUpdateDisplay();
			if(OldWidth.compareTo(EdWidth.getText())!=0)
				tabbox.openWarningMessage(iWarning,"配置");
			tabbox.View.PaView.repaint();
			changeField = null;
			retvl=true;
		}else if(target == EdHeight){					//配置 高さ
			// Same flow as the width branch, applied to the border height.
			String OldHeight = new String(EdHeight.getText());
			float fpos=0.0F;
			fpos=fp.floatValue(EdHeight.getText(),false,true);
			if(fp.noError()){
				DocLayout.saveOldBorderRect();
				iWarning=DocLayout.setBorderHeight(LC.convUnit(fpos));
				if(iWarning==-103){
					iWarning=-105;
					DocLayout.doResizeOverlap();
				}
			}else{
				System.out.println("NumberFormatException:");
				iWarning=-101;
			}

			setUpdateDisplay();
			if(OldHeight.compareTo(EdHeight.getText())!=0)
				tabbox.openWarningMessage(iWarning,"配置");
			tabbox.View.PaView.repaint();
			changeField = null;
			retvl=true;
		}else if(target==ChUnitType){					//メイン単位設定変更
			// Only the shared unit index changes; stored lengths are untouched, and
			// setUpdateDisplay reformats every field in the new unit.
			TabBox.layout.setUnitType(ChUnitType.getSelectedIndex());

			setUpdateDisplay();		//表示更新
			tabbox.View.repaint();	//再描画
			retvl=true;
		}else if(target==BuUndo){					//変更を取り消し
			DocLayout.saveOldBorderRect();
			// The current border is saved before undoModify, and overlap is then checked on the
			// restored layout; a warning opens only when that check gives -103.
			DocLayout.undoModify();

			if(DocLayout.checkPrintDocOver(false)==-103){
				iWarning=-105;
				DocLayout.doResizeOverlap();
				tabbox.openWarningMessage(iWarning,"配置");
			}

			bChoicePaper = false;
			setUpdateDisplay();
			tabbox.View.PaView.repaint();
			retvl=true;
		}else if(target==BuFactory){				//初期値に戻す
			DocLayout.saveOldBorderRect();
			// Same flow as undo, restoring the factory layout instead; the paper list is flagged
			// for rebuild afterwards.
			DocLayout.undoFactoryDefault();

			if(DocLayout.checkPrintDocOver(false)==-103){
				iWarning=-105;
				DocLayout.doResizeOverlap();
				tabbox.openWarningMessage(iWarning,"配置");
			}

			bChoicePaper = false;
			setUpdateDisplay();
			retvl=true;
			tabbox.View.PaView.repaint();
		}else if(target==CbNonImage){				//イメージ表示なし
			// The checkbox means hide, so its state is inverted before being stored as whether to
			// display the image.
			PDoc.setBoolDisplayImage(!(CbNonImage.getState()));
			tabbox.View.PaView.repaint();
			retvl=true;
		}

		return retvl;
	}

	/**
	 * Holds the synthetic ACTION_EVENT posted to commit changeField.
	 */
	Event eActionEditBox = null;
	/**
	 * The numeric field typed in since its last commit, or null. Key presses in handleEvent set
	 * it; action, show and the mouse-move commit clear it.
	 */
	TextField changeField = null;

	/**
	 * The component under the pointer when the first MOUSE_MOVE after typing arrived. A later move
	 * over a different component, or over the panel itself, triggers the commit.
	 */
	Object eventTarget = null;

	//  handleEvent メソッド
	//  キー入力のあった編集ボックスを記録し、マウスが別のコンポーネントへ移ったら
	//  その編集ボックスにアクションイベントを送って内容を確定させる
	public boolean handleEvent(Event e){
		// All events are consumed while tabbox reports modal dialog 4 open, so nothing is tracked
		// or committed then.
		Object target = e.target;

		//既にモダルダイアログが開かれている時は何もせず終了する
		if(tabbox.checkModalDialog(4))
			return true;

		switch(e.id){
		case Event.KEY_PRESS:
			// Only the numeric text fields are tracked. A key press in any other component first
			// commits the pending field.
			if(changeField != null && target != changeField){
				// A key press elsewhere commits at once by calling action directly, unlike the
				// mouse-move path, which posts an event.
				action(new Event(changeField, Event.ACTION_EVENT, this), changeField);
				eventTarget = null;
			}
			// Any key press in one of the numeric fields makes that field the pending one; a key
			// press anywhere else clears it.
			if (target == EdPointX) changeField = EdPointX;
			else if (target == EdPointY) changeField = EdPointY;
			else if (target == EdMarginTop) changeField = EdMarginTop;
			else if (target == EdMarginBottom) changeField = EdMarginBottom;
			else if (target == EdMarginLeft) changeField = EdMarginLeft;
			else if (target == EdMarginRight) changeField = EdMarginRight;
			else if (target == EdMarginBottom) changeField = EdMarginBottom;
			else if (target == EdScale) changeField = EdScale;
			else if (target == EdWidth) changeField = EdWidth;
			else if (target == EdHeight) changeField = EdHeight;
			else changeField = null;
			break;
		default:
			break;
		}
		// An ACTION_EVENT from the pending field, such as Enter, resets pointer tracking; action
		// then clears changeField when it handles the field.
		if(e.id == Event.ACTION_EVENT && target == changeField) eventTarget = null;
		// For example, after typing in EdScale, the first move records the component under the
		// pointer. Moving onto BuMaximum then posts an ACTION_EVENT to EdScale, so the scale is
		// committed as the pointer leaves.
		if((changeField!=null)&&(e.id == Event.MOUSE_MOVE)){
			if(eventTarget == null)
				eventTarget = target;
			else if((target != eventTarget) || (target == this)){
				eActionEditBox = new Event(changeField,Event.ACTION_EVENT,this);
				((Component)eActionEditBox.target).postEvent(eActionEditBox);
				changeField = null;
				eventTarget = null;
			}
		}

		// Passing every event on lets the AWT 1.0 event model route ACTION_EVENTs, including the
		// synthetic ones posted here, to action.
		return super.handleEvent(e);
	}

}
