/*
 * An AWT window for a management tool with eight tabs, selected by clicks on a two-row tab canvas
 * at the top and tracked in the static iTab. Clicks go from mouseDown to clickTabA/clickTabB,
 * which set iTab, and then to changeTabDisplay, which hides the old tab's panel and creates or
 * shows the new one. Panels are built only on first use, and tabs 1–4 share a single
 * CommonFileListPanel. All drawing and positioning happens in update, which paints into a new
 * offscreen image and places every component by hand, since the layout is null. While any tracked
 * dialog is showing, actions, window events and tab clicks are ignored.
 */
import java.awt.Button;
import java.awt.Color;
import java.awt.Dialog;
import java.awt.Dimension;
import java.awt.Event;
import java.awt.Font;
import java.awt.Frame;
import java.awt.Graphics;
import java.awt.Image;
import java.awt.Insets;
import java.awt.Label;
import java.awt.Rectangle;
import java.awt.Toolkit;

//管理ツール メインウィンドウ

public class MTTabBox extends Frame {
	/**
	 * Supplies fonts, colours, the window size and the tab boundary x-coordinates; resizeTabBox
	 * changes its iMtSizeX and iMtSizeY in place.
	 */
	public DefineClass Def;
	Efreet efreet;

	//この画面の構成パート
	//各パーツのインスタンスを保持

	//Tab
	MTTabCanvas CaTab;

	//イベント系コンポーネント
	Button BuEnd;

	//ステータス表示
	Label LaStatus;

	//各パネル等
	DocListPanel PaDocument;
	/**
	 * One panel serves tabs 1–4: each showPa*File call reopens it with a different delete
	 * constant, so switching among those tabs reloads the same instance.
	 */
	CommonFileListPanel PaFile; //共用パネル
	MTRemoteMentePanel PaRemote;
	MTOPIManagerPanel PaOpi;
	MTFontDownPanel PaFDL;

	/**
	 * Created on first request; MessageDlg is instead built in the constructor, and
	 * checkModalDialog calls isShowing on it without a null check.
	 */
	DocDetailBox MTDocDetailDlg;
	LayFileDetailBox MTLayFileDetailDlg;
	MessageBox MessageDlg;
	private int iTabNum;
	private Dimension dimTabSize;
	/**
	 * Snapshot taken in the constructor and again in setVisible(true); the getInsets* accessors
	 * read this copy, while update and mouseDown read live insets.
	 */
	private Insets WindowInsets;
//offscreen バッファ
	private Image offImg;
	private Graphics offG;

	private int iGCCounter = 0;
	/**
	 * update raises the counter on each call and collects garbage once it equals 10, so counting
	 * from 0 the collection runs on every 11th update.
	 */
	final int iGCMaxCount = 10;	//ガベージコレクションを行う画面再描画の間隔

	/**
	 * Static, so it is shared by every MTTabBox; clickTabA yields 0–3 and clickTabB yields 4–7.
	 */
	static int iTab = 0;	//選択中のタブ番号

	/**
	 * Guards resizeTabBox so the insets are added to the stored size only once.
	 */
	boolean bSizeSet = false;


	/**
	 * Marks the tab on the canvas, then shows the matching panel; a value outside 0–7 only
	 * repaints.
	 */
	private void showControl(int iTab){
		CaTab.changeTab(iTab);
		CaTab.repaint();
			switch (iTab) {
				case 0:	//書類管理
					showPaDocument();
					break;
				case 1:	//レイアウト設定ファイル管理
				{
					showPaLayFile();
				}
					break;
				case 2:	//ドキュメント設定ファイル管理
				{
					showPaPMDFile();
				}
					break;
				case 3:  //色調整ファイル管理
				{
					showPaCADFile();
				}
					break;
				case 4: //スクリーン設定ファイル管理
				{
					showPaHtsFile();
				}
					break;
				case 5:	//リモートメンテナンス
					showPaRemote();
					break;
				case 6:	//OPI
					showPaOpi();
					break;
				case 7:	//フォントダウンロード
					showPaFDL();
					break;
				default:
					break;
		}
		repaint();
	}

	public void showPaDocument() {
		if (PaDocument == null) {
			PaDocument = new DocListPanel(this, Def, null);
			add(PaDocument);
		}
		// The width 470 matches the 470×300 bounds that update gives the panel.
		PaDocument.openPanel(null, DefineClass.iDocDel, 470);
		PaDocument.setVisible(true);
		PaDocument.repaint();
		setTitle("管理ツール ドキュメント管理");
	}

	public void showPaPMDFile() {
		if (PaFile == null) {
			PaFile = new CommonFileListPanel(this, Def, null);
			add(PaFile);
		}
		PaFile.openPanel(null, 0, DefineClass.iPMDFileDelete, 470);
		PaFile.setVisible(true);
		PaFile.repaint();
		setTitle("管理ツール ドキュメント設定ファイル管理");
	}
	public void showPaLayFile() {
		if (PaFile == null) {
			PaFile = new CommonFileListPanel(this, Def, null);
			add(PaFile);
		}
		PaFile.openPanel(null, 0, DefineClass.iLayFileDelete, 470);
		PaFile.setVisible(true);
		PaFile.repaint();
		setTitle("管理ツール レイアウト設定ファイル管理");
	}
	public void showPaHtsFile() {
		if (PaFile == null) {
			PaFile = new CommonFileListPanel(this, Def, null);
			add(PaFile);
		}
		PaFile.openPanel(null, 0, DefineClass.iHtsFileDelete, 470);
		PaFile.setVisible(true);
		PaFile.repaint();
		setTitle("管理ツール スクリーン設定ファイル管理");
	}
	public void showPaCADFile() {
		if (PaFile == null) {
			PaFile = new CommonFileListPanel(this, Def, null);
			add(PaFile);
		}
		PaFile.openPanel(null, 0, DefineClass.iCADFileDelete, 470);
		PaFile.setVisible(true);
		PaFile.repaint();
		setTitle("管理ツール 色調整ファイル管理");
	}

	public void showPaRemote() {
		if (PaRemote == null) {
			// The 470×300 size matches the work-area bounds that update assigns to this panel.
			PaRemote = new MTRemoteMentePanel(this, 470, 300, Def);
			add(PaRemote);
		}
		PaRemote.validate();
		PaRemote.setVisible(true);
		PaRemote.repaint();

		setTitle("管理ツール リモートメンテナンス");
	}

	public void showPaFDL() {
		if (PaFDL == null) {
			PaFDL = new MTFontDownPanel(this, 470, 300 , Def);
			add(PaFDL);
		}
		PaFDL.setVisible(true);
		PaFDL.validate();
		PaFDL.repaint();

		setTitle("管理ツール フォントダウンロード");
	}

	public void showPaOpi() {
		if (PaOpi == null) {
			PaOpi = new MTOPIManagerPanel(this, 470, 300, Def);
			add(PaOpi);
		}
		PaOpi.setVisible(true);
		PaOpi.validate();
		PaOpi.repaint();
		setTitle("管理ツール OPI設定");
	}

	public void resizeTabBox(){
	//初回のみウィンドウマージン分を加えてリサイズ
		if (!bSizeSet) {
			Insets insets = getInsets();
			// The stored client size grows by the border, e.g. 500 plus left 4 and right 4 gives
			// 508; insets only carry the border once the frame has a native peer.
			Def.iMtSizeX += (insets.left+insets.right);
			Def.iMtSizeY += (insets.top+insets.bottom);
			setSize(Def.iMtSizeX, Def.iMtSizeY);
			bSizeSet = true;
		}


	}

	/**
	 * Sets the font and colours from Def and builds the tab canvas, the end button, the status
	 * label and the message dialog; no tab panel exists until a showPa* method runs.
	 */
	public MTTabBox(int iTabNum, Efreet efr, DefineClass def) {

		super();
		efreet = efr;
		Def = def;
		setTitle("管理ツール ドキュメント管理");
		this.setFont(new Font(Def.DefFont.sFontName, Def.DefFont.iFontStyle, Def.DefFont.iFontSize));
		this.setBackground(Def.DefFont.BackGround);
		this.setForeground(Def.DefFont.ForeGround);

		// 初めにタブ位置を初期化
		dimTabSize = new Dimension(Def.iMtSizeX, 67);

		this.iTabNum = iTabNum;
		CaTab = new MTTabCanvas(dimTabSize, Def);
		add(CaTab);

		// With no layout manager, every component keeps exactly the bounds that update assigns to
		// it.
		setLayout(null);
		//イベント系コンポーネント
		BuEnd = new Button("終了");
		add(BuEnd);
		BuEnd.setBackground(Def.DefFont.BuBack);
		BuEnd.setForeground(Def.DefFont.BuFore);

		//文字のみ表示
		LaStatus = new Label();
		add(LaStatus);


		PaDocument = null;
		MTDocDetailDlg = null;
		MTLayFileDetailDlg = null;
		PaFile = null;
		PaRemote = null;
		PaOpi= null;
		PaFDL = null;

		MessageDlg = new MessageBox(this, Def);
		MessageDlg.setResizable(false);
		WindowInsets = getInsets();
	}

	/**
	 * Sends paint through update so both paths draw via the offscreen buffer.
	 */
	public void paint(Graphics g) {
		update(g);
	}

	//表示
	public void setVisible(boolean b) {
		// Showing always restarts at tab 0 and makes sure the document panel exists and is
		// visible.
		if (b) { //表示時
			iTab = 0;	//タブカレントを初期化
			boolean bFirst = false;
			if (isShowing()) {
				bFirst = true;
			}
			super.setVisible(true);
			super.repaint();
			WindowInsets = getInsets();
			showPaDocument();	//次回オープン時のためPaDocument表示しておく
			//サイズを一旦変えて戻し、再描画させる
			reshape(bounds().x+1,bounds().y,bounds().width-1,bounds().height);
			reshape(bounds().x-1,bounds().y,getSize().width+1,getSize().height);
		} else { //非表示時
			// Releases the buffer's resources; update creates a new image on its next call anyway.
			if (offImg != null) {
				offImg.flush();
			}
			super.setVisible(false);
			// Switches back to tab 0 while hidden, so the next opening starts on the document tab.
			if (iTab != 0) {
				int iOldTab = iTab;
				iTab = 0;
				changeTabDisplay(iOldTab,iTab);
			}
		}
	}

	//updateメソッド
	public void update(Graphics gg) {
		// Each call allocates a full-size image, paints the background, the work area at (6,67)
		// sized 483×313, the status frame and the shadows, then places the components.
		Insets insets = getInsets();
		//create off screen buffer
		offImg = createImage(getSize().width, getSize().height);
		offG = offImg.getGraphics();
		offG.setColor(Def.DefFont.RealBackGround);
		offG.fillRect(0, 0, getSize().width, getSize().height);
		//
		// 作業エリア
		//
		offG.setColor(Def.DefFont.BackGround);
		offG.fillRect(6, 67, 483, 313);

		// Drawing coordinates are relative to the client area because the image is blitted at the
		// inset origin; component bounds add the insets because they are relative to the frame's
		// outer corner.
		LaStatus.reshape(10+insets.left, 390+insets.top, 370, 23);
		//線を描く（少し離す）
		offG.setColor(Def.DefFont.DarkLine);
		offG.drawLine(9, 389, 380, 389);
		offG.drawLine(9, 389, 9, 413);

		offG.setColor(Def.DefFont.LightLine);
		offG.drawLine(380, 389, 380, 413);
		offG.drawLine(9, 413, 380, 413);

		BuEnd.reshape(395+insets.left, 387+insets.top, 100, 23);

		//Tab
		CaTab.reshape(insets.left, insets.top, dimTabSize.width, dimTabSize.height);
		CaTab.repaint();
		//
		//作業エリアのドロップシャドウを描く
		offG.setColor(Def.DefFont.LightLine);
		offG.drawLine(5, 67, 5, 380);

		offG.setColor(Def.DefFont.DarkLine);
		offG.drawLine(6, 379, 489, 379);
		offG.drawLine(491, 374, 494, 374);
		offG.drawLine(494, 67, 494, 374);

		offG.drawLine(489, 67, 489, 379);

		offG.setColor(Color.black);
		offG.drawLine(5, 380, 489, 380);
		offG.drawLine(491, 375, 495, 375);
		offG.drawLine(495, 67, 495, 375);
		offG.drawLine(490, 67, 490, 380);

		// Only the current tab's panel is moved and repainted; the other panels keep their last
		// bounds.
		switch (iTab) {
			case 0 : //書類管理
				if (PaDocument != null) {
					PaDocument.reshape(12+insets.left, 67+insets.top, 470, 300);
					PaDocument.repaint();
				}
				break;
			case 1 :	//レイアウト設定ファイル
			case 2 : //ドキュメント設定ファイル
			case 3 : //色調整ファイル
			case 4 : //スクリーン設定ファイル
				if (PaFile != null) {
					PaFile.reshape(12+insets.left, 67+insets.top, 470, 300);
					PaFile.repaint();
				}
				break;
			case 5 : //リモートメンテナンス
				if (PaRemote != null) {
					PaRemote.reshape(12+insets.left, 67+insets.top, 470, 300);
					PaRemote.repaint();
				}
				break;
			case 6 : //OPI
				if (PaOpi != null) {
					PaOpi.reshape(12+insets.left, 67+insets.top, 470, 300);
					PaOpi.repaint();
				}
				break;
			case 7 : //フォントダウンロード
				if (PaFDL != null) {
					PaFDL.reshape(12+insets.left, 67+insets.top, 470, 300);
					PaFDL.repaint();
				}
				break;
		}


        /*-- 描画 --*/
        Toolkit.getDefaultToolkit().sync();
        // Blits at the inset origin; offG is disposed afterwards, while offImg stays referenced
        // until the next update or until it is flushed.
        gg.drawImage(offImg, getInsets().left, getInsets().top, this);
        offG.dispose();
        if (iGCCounter == iGCMaxCount) {
        //ガベージコレクションは何回かに一度だけ行う
         	Runtime.getRuntime().gc();
        	Runtime.getRuntime().runFinalization();
         	Runtime.getRuntime().gc();
			iGCCounter = 0;
         } else {
         	iGCCounter++;
         }
	}

	//選択されたタブ番号
	public int getSelectedTabNumber() {
		return iTab;

	}


	//ウィンドウマージン(上)
	public int getInsetsTop() {
		return WindowInsets.top;
	}

	//ウィンドウマージン（下）
	public int getInsetsBottom() {
		return WindowInsets.bottom;
	}

	//ウィンドウマージン（左）
	public int getInsetsLeft() {
		return WindowInsets.left;
	}

	//ウィンドウマージン（右）
	public int getInsetsRight() {
		return WindowInsets.right;
	}

	//ウィンドウマージン（縦）
	public int getInsetsVertical() {
		// Sums the stored snapshot, e.g. top 23 and bottom 4 give 27.
		return WindowInsets.top + WindowInsets.bottom;
	}

	//ウィンドウマージン（横）
	public int getInsetsHorizontal() {
		return WindowInsets.right + WindowInsets.left;
	}

	/**
	 * Tabs 1–4 all hide the shared PaFile; every call ends with a forced collection and
	 * finalization, so each tab switch pays that cost.
	 */
	private void hideControl(int iTab) {
		switch (iTab) {
			case 0:
				if (PaDocument != null) {
					PaDocument.setVisible(false);
				}
				break;
			case 1:
			case 2:
			case 3:
			case 4:
				if (PaFile != null) {
					PaFile.setVisible(false);
				}
				break;
			case 5 :
				if (PaRemote != null) {
					PaRemote.setVisible(false);
				}
				break;
			case 6 :
				if (PaOpi != null) {
					PaOpi.setVisible(false);
				}
				break;
			case 7 :
				if (PaFDL != null) {
					PaFDL.setVisible(false);
				}
				break;
		}
//	Runtime.getRuntime().gcを実行させる
	Runtime.getRuntime().gc();
	Runtime.getRuntime().runFinalization();
	Runtime.getRuntime().gc();
	}
	/**
	 * Affects only the current tab's panel and the end button; the width shrinks by one pixel and
	 * is restored to force the components to redraw.
	 */
	public void disableComponent() {

		switch (iTab) {
			case 0:
				if (PaDocument != null) {
					PaDocument.disableComponent ();
				}
				break;
			case 1:
			case 2:
			case 3:
			case 4:
				if (PaFile != null) {
					PaFile.disableComponent();
				}
				break;
			case 5 :
				if (PaRemote != null) {
					PaRemote.disableComponent();
				}
				break;
			case 6:
				if (PaOpi != null) {
					PaOpi.disableComponent();
				}
				break;
			case 7 :
				if (PaFDL != null) {
					PaFDL.disableComponent();
				}
				break;
		}
		BuEnd.setEnabled(false);
		//再描画コマンド（よくわからないがコンポーネントがうまく描画されないので)
		setSize(getSize().width-1,getSize().height);
		setSize(getSize().width+1,getSize().height);

	}

	/**
	 * Mirror of disableComponent for the current tab's panel and the end button, ending with the
	 * same one-pixel resize.
	 */
	public void enableComponent () {

		switch (iTab) {
			case 0:
				if (PaDocument != null) {
					PaDocument.enableComponent();
				}
				break;
			case 1:
			case 2:
			case 3:
			case 4:
				if (PaFile != null) {
					PaFile.enableComponent ();
				}
				break;
			case 5 :
				if (PaRemote != null) {
					PaRemote.enableComponent();
				}
				break;
			case 6:
				if (PaOpi != null) {
					PaOpi.enableComponent ();
				}
				break;
			case 7:
				if (PaFDL != null) {
					PaFDL.enableComponent ();
				}
				break;
		}
		BuEnd.setEnabled(true);

		//再描画コマンド（よくわからないがコンポーネントがうまく描画されないので)
		setSize(getSize().width-1,getSize().height);
		setSize(getSize().width+1,getSize().height);

	}

	//マウスカーソルを待ちカーソルにする
	public void setWaitCursor() {
		setCursor(Frame.WAIT_CURSOR);
		return;
	}

	public void setDefaultCursor() {
		setCursor(Frame.DEFAULT_CURSOR);
		return;
	}

	//タブａクリック判断
	private void clickTabA(int ix, int iy) {

		// The bounds are exclusive: x ≤ 5, x exactly on a step value, or x at or past Step4 leaves
		// iTab unchanged, e.g. with Step1 at 120 a click at x=120 selects nothing.
		if (ix > 5 && ix < Def.iMtTabBarAStep1) {
			iTab = 0;
		} else if (ix > Def.iMtTabBarAStep1 && ix < Def.iMtTabBarAStep2) {
			iTab = 1;
		} else if (ix > Def.iMtTabBarAStep2 && ix < Def.iMtTabBarAStep3) {
			iTab = 2;
		} else if (ix > Def.iMtTabBarAStep3 && ix < Def.iMtTabBarAStep4) {
			iTab = 3;
		}
	}

	//タブｂクリック判断
	private void clickTabB(int ix, int iy) {
		// Same exclusive ranges as clickTabA, mapping the second row's four segments to tabs 4–7.
		if (ix > 5 && ix < Def.iMtTabBarBStep1) {
			iTab = 4;
		} else if (ix > Def.iMtTabBarBStep1  && ix < Def.iMtTabBarBStep2) {
			iTab = 5;
		} else if (ix > Def.iMtTabBarBStep2 && ix < Def.iMtTabBarBStep3) {
			iTab = 6;
		} else if (ix > Def.iMtTabBarBStep3 && ix < Def.iMtTabBarBStep4) {
			iTab = 7;
		}
}

	//ステータス文字列設定
	public void setStatusStr(String sStatus) {
		LaStatus.setText(sStatus);
	}
	//ステータス文字列有無
	public boolean isExistStatusStr() {
		// Empty label text counts as no status.
		if (LaStatus.getText().length() <= 0) {
			return false;
		} else {
			return true;
		}
	}
	//メッセージボックス表示(OKのみ）
	public void showMessageBox(String message, String caption) {
		// Under either MSIE4 check the dialog is discarded and rebuilt on every call; otherwise
		// the existing instance is reused.
		if (efreet.EfreetInit.isWinMSIE4() || efreet.EfreetInit.isMacMSIE4()) {
			MessageDlg = null;
		}
		if (MessageDlg == null) {
//すでにあるものを explicitlycreateする
			MessageDlg = new MessageBox(this, Def);
			MessageDlg.setResizable(false);
		}
		MessageDlg.show(message, caption, true);
		MessageDlg.repaint();
	}

	//タイトルのみセット
	public void showMessageBox(String message, Event e, String caption) {
		if (efreet.EfreetInit.isWinMSIE4() || efreet.EfreetInit.isMacMSIE4()) {
			MessageDlg = null;
		}
		if (MessageDlg == null) {
//すでにあるものを explicitlycreateする
			MessageDlg = new MessageBox(this, Def);
			MessageDlg.setResizable(false);
 		}
		MessageDlg.show(message, e, caption);
		MessageDlg.repaint();
	}

	//２種類ボタン表示
	public void showMessageBox(String message, String caption , String Ok, Event e, String No) {
		if (efreet.EfreetInit.isWinMSIE4() || efreet.EfreetInit.isMacMSIE4()) {
			MessageDlg = null;
		}
		if (MessageDlg == null) {
//すでにあるものを explicitlycreateする
			MessageDlg = new MessageBox(this, Def);
			MessageDlg.setResizable(false);
		}
		MessageDlg.show(message, caption, Ok, e, No);
		MessageDlg.repaint();
	}

	//共通チェックダイアログ(2種類のタイプ)
	public boolean checkModalDialog(int iType) {
		boolean bRet = false;
		switch (iType) {
			case 0: {
				if (MTDocDetailDlg != null) {
					if (MTDocDetailDlg.isShowing ()) {
						bRet = true;
					}
				}
				break;
			}
			case 1: {
				if (MTLayFileDetailDlg != null) {
					if (MTLayFileDetailDlg.isShowing()) {
						bRet = true;
					}
				}
				break;
			}
			default:
				break;

		}
		if (MessageDlg.isShowing()) {
			bRet = true;
		}
		return bRet;

	}

	//全ダイアログチェック
	public boolean checkModalDialog() {
		boolean bRet = false;
		if (MTDocDetailDlg != null) {
			if (MTDocDetailDlg.isShowing ()) {
				bRet = true;
			}
		}
		if (MTLayFileDetailDlg != null) {
			if (MTLayFileDetailDlg.isShowing()) {
				bRet = true;
			}
		}
		if (MessageDlg.isShowing()) {
			bRet = true;
		}
		return bRet;
	}
	/**
	 * Result depends only on whether MessageDlg is showing.
	 */
	public boolean checkModalDialog (Dialog dlg) {
		boolean bRet = false;
		if (MessageDlg.isShowing()) {
			bRet = true;
		}
		return bRet;

	}


	public void showMTDocDetailDlg(int iType, Event e) {
		if (efreet.EfreetInit.isWinMSIE4() || efreet.EfreetInit.isMacMSIE4()) {
			MTDocDetailDlg = null;
		}
		if (MTDocDetailDlg == null) {
//すでにあるものを explicitlycreateする
			MTDocDetailDlg = new DocDetailBox(this, Def);
		}

		MTDocDetailDlg.show(iType, e);
		MTDocDetailDlg.repaint();
	}

	public void showMTLayFileDetailDlg(int iType, Event e) {
		if (efreet.EfreetInit.isWinMSIE4() || efreet.EfreetInit.isMacMSIE4()) {
			MTLayFileDetailDlg = null;
		}
		if (MTLayFileDetailDlg == null) {
//すでにあるものを explicitlycreateする
			MTLayFileDetailDlg = new LayFileDetailBox(this, Def);
		}

		MTLayFileDetailDlg.show(iType, e);
		MTLayFileDetailDlg.repaint();
	}
	/**
	 * While any dialog is showing, every action is reported as handled so nothing else reacts; the
	 * end button hides the window, which also resets the tab to 0.
	 */
	public boolean action(Event event, Object obj) {

		Object source = event.target;
		boolean bRet = false;
		if (checkModalDialog ()) {
			return true; //ここでのアクションは一切受け付けない
		} else if (source == BuEnd) {
			setVisible(false);
			repaint();
			bRet = true;
		}
		return bRet;
	}

	/**
	 * Closing the window only hides it; the event always reaches super.handleEvent, even while a
	 * dialog is open.
	 */
	public boolean handleEvent(Event e) {
		if (checkModalDialog()  == false) {
			switch (e.id) {
			case Event.WINDOW_DESTROY:
			 setVisible(false);
			 repaint();
			break;

		case Event.GOT_FOCUS:
			if (efreet.EfreetInit.isMacMSIE4() && e.target == this) {
				//強引ですが・・・リサイズ再描画
				Rectangle rt = bounds();
				// On the Mac MSIE4 check, widening by one pixel and restoring the bounds forces a
				// redraw when the frame regains focus.
				reshape(rt.x-1,rt.y,rt.width+1,rt.height);
				reshape(rt.x,rt.y,rt.width,rt.height);
			}
			break;
		}
		}

		return super.handleEvent(e);
	}
	public boolean mouseDown(Event evt, int x, int y) {

	 if (!checkModalDialog()) {
		int iOldTab = iTab;
		Insets insets = getInsets();
		// Converts to client coordinates to match the tab geometry used by the Def step values.
		x = x - insets.left;
		y = y - insets.top;
		//タブがクリックされた時
		if (y > 5 && y < 65) { //タブバーの上下端はクリック受け付けない
			//選択中のタブの段が下側になる
			if (iTab == 5 || iTab == 6 || iTab == 7 || iTab == 4) {
				if (y < 35) {
					clickTabA(x, y);
				} else {
					clickTabB(x, y);
				}
			} else {
				if (y < 35) {
					clickTabB(x, y);
				} else {
					clickTabA(x, y);
				}
			}
		}
	// Runs even for clicks outside the tab bar, but then iTab is unchanged and nothing switches;
	// returning false leaves the event unconsumed.
	changeTabDisplay(iOldTab, iTab);

	 }
	return false;
}
	/**
	 * The iTab parameter shadows the static field; the old panel is hidden before the new one is
	 * shown, so two panels are never visible together.
	 */
	public void changeTabDisplay(int iOldTab,  int iTab) {
		//新しいタブの場合、画面表示切替え
			if (iTab != iOldTab) {
				hideControl(iOldTab);
				showControl(iTab);
				repaint();
			}
	}

	//OPI設定パネルのコントロールにフォーカスセット
	public void setFirstShowFromButton() {
		// Does nothing until the OPI tab has been opened at least once.
		if (PaOpi != null) {
			PaOpi.setFirstShowFromButton ();
		}
	}
}
