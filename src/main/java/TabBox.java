/*
 * Runs the AWT settings window for a print job: nine tab panels, a status line, quick-help labels,
 * a row of command buttons and a separate preview window (View). Tabs 0-3 form the layout group
 * and tabs 4-8 the document group, and the static iTab, iLayoutTab and iDocumentTab record the
 * shown tab and the last tab used in each group. Mouse clicks on the painted tab bars and button
 * actions go through changeTabDisplay, which hides the old panel, shows the new one and keeps the
 * preview in step. Dialogs are built on first use and cached in fields. Each one that reports back
 * does so by posting one of the fixed Event objects declared below, which handleEvent matches by
 * identity to run the print send.
 */
import java.awt.Button;
import java.awt.Color;
import java.awt.Cursor;
import java.awt.Dialog;
import java.awt.Dimension;
import java.awt.Event;
import java.awt.Font;
import java.awt.Frame;
import java.awt.Graphics;
import java.awt.Image;
import java.awt.Insets;
import java.awt.Label;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.Toolkit;
import java.util.Vector;

public class TabBox  extends Frame
{
	/**
	 * Holds the tab-bar geometry: the pixel bounds that mouseDown tests clicks against and the
	 * positions that update draws with.
	 */
	private final DefineTabBoxClass DefTab = new DefineTabBoxClass();  //　タブ定義用クラス
	/**
	 * Full window width by DefTab.iPanelPosY high; update gives the tab canvas exactly this area
	 * at the top of the client area.
	 */
	private Dimension dimTabSize;                  //　タブのサイズ
	/**
	 * These four Event objects carry no data of their own. They are handed to dialogs as markers,
	 * and handleEvent compares the incoming event to them with == to learn which dialog has
	 * closed.
	 */
	final Event ePrintDlgLost = new Event(this,Event.ACTION_EVENT, this);    //  印刷ﾀﾞｲｱﾛｸﾞﾌｫｰｶｽﾛｽﾄ
	final Event eAllPrintDlgLost = new Event(this,Event.ACTION_EVENT, this);    //一括ﾀﾞｲｱﾛｸﾞﾌｫｰｶｽﾛｽﾄ
	final Event eReprintDlgLost = new Event(this,Event.ACTION_EVENT, this);    // 再印刷ﾀﾞｲｱﾛｸﾞﾌｫｰｶｽﾛｽﾄ
	/**
	 * Posted back by the quit-confirmation message box; handleEvent hides the window only if its
	 * first button was chosen.
	 */
	final Event eHideWindows = new Event(this,Event.ACTION_EVENT, this);    // ウィンドウ終了確認
	/**
	 * Assigned only in setVisible(true), after the frame is shown, so every getInsets* getter
	 * below needs the window to have been shown at least once.
	 */
	private Insets WindowInsets;     // インセット
	/**
	 * Remembered so setNowCursor can put the same cursor back on this frame and on View.
	 */
	private int iCursorType = 0;          //  カーソルのタイプ
	/**
	 * True until the first setVisible(true), which reads the printer options once through
	 * initPrintOption.
	 */
	private boolean bFirstShow;       //  初めての表示か？
	/**
	 * Counts update calls between forced garbage collections; see the end of update.
	 */
	private int iGCCounter = 0;       //  ＧＣをコールするカウンタ
	/**
	 * Number of tab panels; the constructor's hide loop runs over 0..iTabNum-1.
	 */
	final int iTabNum = 9;       // タブの数
	/**
	 * Static, so every TabBox shares it; values 0-3 are the layout tabs and 4-8 the document tabs,
	 * matching the switch statements throughout.
	 */
	static int iTab = 0;                    //　今表示しているタブ 
	/**
	 * Last layout-group tab chosen; mouseDown returns to it when the upper bar's layout half is
	 * clicked.
	 */
	static int iLayoutTab = 0;                    //　レイアウト設定タブ 
	/**
	 * Last document-group tab chosen, starting at 4; mouseDown returns to it from the layout
	 * group.
	 */
	static int iDocumentTab = 4;                    //　印刷データ設定タブ 
	//　オフスクリーンイメージ関連
	private Image offImg = null;            //  オフスクリーンイメージ
	/**
	 * Graphics of offImg; update creates it anew on each call and disposes of it after copying to
	 * the screen.
	 */
	private Graphics offG;                          //  オフスクリーンのグラフィック
	// サイズ設定関連
    public boolean bSizeSet = false;                 //  ウィンドウのサイズが設定されたか
	//　レイアウトクラス
	static  LayoutClass layout;                         //　レイアウトクラス
	//  Defクラス
	DefineClass Def;
	/**
	 * True while the window is at its taller Def.iSizeExtendY height, showing the quick-help area;
	 * update draws that area's border only then.
	 */
	private boolean bExtendTab = false;             //　タブの拡張をするか
	Efreet efreet;                                  //　Efreetクラス
	/**
	 * Set by the fold button when isMacMSIE4 is on; the next update clears it and brings View and
	 * this frame to the front.
	 */
	private boolean bResizeRepaint;                 //　リサイズ時の再描画フラグ
    //　タブのボタン
    Button BuFlow;                                     //　タブの折り畳みインジケータ
	Button BuEnd;                                     //　終了ボタン
	Button BuPrint;                                    //　印刷ボタン
	Button BuReprint;                                 //　再印刷ボタン
    Button BuManatool;                                 //　管理ツールボタン
    Button BuMonitor;                                 //　プリントモニタボタン
    Label LaExtend;                                   //　クイックヘルプタイトルラベル
	Label LaStatus;                                         //　ステータス文字列
	Label LaHelpStrA;                                         //　ヘルプ説明Ａ
	Label LaHelpStrB;                                         //　ヘルプ説明Ｂ
	
	// タブの定義
	FileSelectPanel PaFile;   //　ファイル選択パネル
	PrinterInfoPanel PaPrinterInfo;    //　プリンタ設定パネル
	PrintLabelPanel PaLabel;             //　ラベル設定パネル
	PrintPaperPanel PaPaper;             //　用紙設定パネル
	DocLayoutPanel PaLayout;             //　ドキュメントレイアウトパネル
	DocTrimmingPanel PaTrimming;             //　ドキュメントトリミングパネル
	DocTilingPanel PaTiling;             //　ドキュメントタイリングパネル
	DocColorRenderPanel PaColor;             //　色調整パネル
	DocPrintFormPanel PaForm;             //　印刷形式選択パネル
	// その他設定付属
	ViewBox View;                 // ビューウィンドウ
	/**
	 * The dialog fields stay null until their show method first builds them. PrintDlg, AllPrintDlg
	 * and MessageDlg are the exception, because the constructor creates them.
	 */
	PrintBox PrintDlg;               // 印刷ダイアログ
	AllPrintBox AllPrintDlg;               // 一括印刷ダイアログ
	DocListBox DocSelectDlg;               // 印刷データ選択ダイアログ
	DocDetailBox DocDetailDlg;               // 印刷データ詳細設定ダイアログ
	LayFileDetailBox LayFileDetailDlg;               // レイアウトファイル詳細設定ダイアログ
	CommonFileListBox FileListDlg;               // ファイルリストダイアログ
	DocColorEditBox DocColorEditDlg;               // 印刷データカラー編集ダイアログ
	MessageBox MessageDlg;                // メッセージボックス
	ReprintSelectBox ReprintDlg;                  // 再印刷ダイアログ
	TilingCalcBox TilingCalcDlg;                  // タイリング演算ダイアログ
    /**
     * Draws the tab headers; showControl tells it which tab to highlight.
     */
    TabCanvas CaTab;                             // タブ用カンバス

	
	/**
	 * Returns true if any of the ten cached dialogs is on screen. action, mouseDown and
	 * handleEvent call it first and ignore input while it is true, so the main window acts as
	 * blocked behind an open dialog.
	 */
	public boolean checkModalDialog(){
		boolean bModal = false;
		
		if(PrintDlg!=null&&PrintDlg.isShowing()){
			bModal = true;
		}   
		if(AllPrintDlg!=null&&AllPrintDlg.isShowing()){
			bModal = true;
		}  
		if(TilingCalcDlg!=null&&TilingCalcDlg.isShowing()){
			bModal = true;
		}  
		if(ReprintDlg!=null&&ReprintDlg.isShowing()){
			bModal = true;
		}   
		if(DocSelectDlg!=null&&DocSelectDlg.isShowing()){
			bModal = true;
		}
		if(DocDetailDlg!=null&&DocDetailDlg.isShowing()){
			bModal = true;
		}
		if(FileListDlg!=null&&FileListDlg.isShowing()){
			bModal = true;
		}
		if(LayFileDetailDlg!=null&&LayFileDetailDlg.isShowing()){
			bModal = true;
		}
		if(DocColorEditDlg!=null&&DocColorEditDlg.isShowing()){
			bModal = true;
		}
		if(MessageDlg!=null&&MessageDlg.isShowing()){
			bModal = true;
		}
			
		return bModal;
	}

	/**
	 * Narrower check for a given tab: only the dialogs that tab can open are looked at, plus
	 * PrintDlg and MessageDlg for every tab. Tabs 1, 3, 4 and 5 and any other number therefore
	 * fall to the default case and check just those two. Example: tab 8 is blocked by FileListDlg,
	 * PrintDlg or MessageDlg.
	 */
	public boolean checkModalDialog(int tab){
		boolean bModal = false;
		switch(tab){
			case 0 :
				if(DocSelectDlg!=null&&DocSelectDlg.isShowing()){
					bModal = true;
				}
				if(DocDetailDlg!=null&&DocDetailDlg.isShowing()){
					bModal = true;
				}
				if(FileListDlg!=null&&FileListDlg.isShowing()){
					bModal = true;
				}
				if(LayFileDetailDlg!=null&&LayFileDetailDlg.isShowing()){
					bModal = true;
				}
				break;
			case 2 :
				if(DocSelectDlg!=null&&DocSelectDlg.isShowing()){
					bModal = true;
				}
				if(DocDetailDlg!=null&&DocDetailDlg.isShowing()){
					bModal = true;
				}
				break;
			case 6 :
				if(AllPrintDlg!=null&&AllPrintDlg.isShowing()){
					bModal = true;
				}   
				if(TilingCalcDlg!=null&&TilingCalcDlg.isShowing()){
					bModal = true;
				} 
				break;
			case 7 :
				if(FileListDlg!=null&&FileListDlg.isShowing()){
					bModal = true;
				}
				if(DocColorEditDlg!=null&&DocColorEditDlg.isShowing()){
					bModal = true;
				}
				break;
			case 8 :
				if(FileListDlg!=null&&FileListDlg.isShowing()){
					bModal = true;
				}
				break;
			default:
				break;
		}
		if(PrintDlg!=null&&PrintDlg.isShowing()){
			bModal = true;
		}
		if(MessageDlg!=null&&MessageDlg.isShowing()){
			bModal = true;
		}
			
		return bModal;
	}

	/**
	 * Tells whether the given dialog is itself covered by a child dialog. DocSelectDlg counts as
	 * blocked while DocDetailDlg shows, FileListDlg while LayFileDetailDlg shows, and any dialog
	 * while MessageDlg shows.
	 */
	public boolean checkModalDialog(Dialog dialog){
		boolean bModal = false;
		
		if(DocSelectDlg!=null&&dialog == DocSelectDlg){
			if(DocDetailDlg!=null&&DocDetailDlg.isShowing()){
				bModal = true;
			}   
		}   
		if(FileListDlg!=null&&dialog == FileListDlg){
			if(LayFileDetailDlg!=null&&LayFileDetailDlg.isShowing()){
				bModal = true;
			}   
		}   
		if(MessageDlg!=null&&MessageDlg.isShowing()){
			bModal = true;
		}
			
		return bModal;
	}

	/**
	 * ウィンドウサイズ変更(DefClassに基づいて)
	 */
	public void resizeTabBox(){
		// Guarded by bSizeSet so the frame insets are added to Def's sizes only once. Example:
		// with 4-pixel left and right insets, an iSizeX of 380 becomes 384 and then 388 on the
		// first call, and later calls reuse 388 instead of growing it again.
		if(!bSizeSet){
			Insets insets = getInsets();
			// サイズ関連の修正
			Def.iSizeX+=insets.left+insets.right;
			Def.iSizeY+=insets.top+insets.bottom;
			Def.iSizeExtendY+=insets.top+insets.bottom;
			bSizeSet = true;
		}
		setSize(Def.iSizeX,Def.iSizeY);
	}

	/**
	 * 選択しているタブによるドキュメント処理イネーブル設定取得
	 * @return boolean true = 可能 false = 無効
	 */
	public boolean getBoolDocLayout(){
		boolean bDocLayout;
		// Document layout work is off only on the trimming (5) and tiling (6) tabs; every other
		// value, including out-of-range ones, gives true.
		switch (iTab){
			case 5 :
			case 6 :
				bDocLayout = false;
				break;
			default:
				bDocLayout = true;
				break;
		}
		return bDocLayout;
	}

	/**
	 * プレビューデータの処理に伴うコンポーネントの無効化
	 */
	public void disableComponent(){
		// Disables only the panel of the current tab, since the others are hidden, and then the
		// preview and all six buttons, so nothing can be pressed while the preview data is being
		// processed.
		switch(iTab){
			case 0:
				PaFile.disableComponent();
				break;
			case 1:
				PaPrinterInfo.disableComponent();
				break;
			case 2:
				PaLabel.disableComponent();
				break;
			case 3:
				PaPaper.disableComponent();
				break;
			case 4:
				PaLayout.disableComponent();
				break;
			case 5:
				PaTrimming.disableComponent();
				break;
			case 6:
				PaTiling.disableComponent();
				break;
			case 7:
				PaColor.disableComponent();
				break;
			case 8:
				PaForm.disableComponent();
				break;
			default:
				break;
		}
		View.disableComponent();

		BuEnd.setEnabled(false);
		BuPrint.setEnabled(false);
		BuManatool.setEnabled(false);
		BuMonitor.setEnabled(false);
		BuReprint.setEnabled(false);
		BuFlow.setEnabled(false);
			// リペイントを行う
		setSize(getSize().width - 1,getSize().height);	//ウインドウのサイズを設定し直す
		setSize(getSize().width + 1,getSize().height);
		// View gets the same one-pixel shrink-and-restore so that its window is laid out and
		// repainted too.
		View.setSize(View.getSize().width-1,View.getSize().height);	//ウインドウのサイズを設定し直す
		View.setSize(View.getSize().width+1,View.getSize().height);
	}

	/**
	 * プレビューデータの処理完了に伴うコンポーネントの無効化解除
	 */
	public void enableComponent(){
		// Mirror of disableComponent. A call is expected for each earlier disableComponent once
		// the preview work is done.
		switch(iTab){
			case 0:
				PaFile.enableComponent();
				break;
			case 1:
				PaPrinterInfo.enableComponent();
				break;
			case 2:
				PaLabel.enableComponent();
				break;
			case 3:
				PaPaper.enableComponent();
				break;
			case 4:
				PaLayout.enableComponent();
				break;
			case 5:
				PaTrimming.enableComponent();
				break;
			case 6:
				PaTiling.enableComponent();
				break;
			case 7:
				PaColor.enableComponent();
				break;
			case 8:
				PaForm.enableComponent();
				break;
			default:
				break;
		}
		View.enableComponent();

		// トリミング・タイリングタブでは印刷ボタンを有効にしない
		if(iTab!=6 && iTab!=5)	BuPrint.setEnabled(true);
		// Every other button is re-enabled on all tabs; only the print button depends on the tab,
		// in step with showControl, which disables it on tabs 5 and 6.
		BuReprint.setEnabled(true);
		BuManatool.setEnabled(true);
		BuMonitor.setEnabled(true);
		BuFlow.setEnabled(true);
		BuEnd.setEnabled(true);
			// リペイントを再度行う
		setSize(getSize().width - 1,getSize().height);	//ウインドウのサイズを設定し直す
		setSize(getSize().width + 1,getSize().height);
		View.setSize(View.getSize().width-1,View.getSize().height);	//ウインドウのサイズを設定し直す
		View.setSize(View.getSize().width+1,View.getSize().height);
	}

	/**
	 * ウィンドウのタイトルバー設定
	 */
	public void setTitleBar(){
		StringBuffer sBuffer = new StringBuffer();
		// With no documents placed, the generic title is used whatever the tab, so getNowPrintDoc
		// is only reached when at least one document exists.
		if(layout.getDocNum()==0){
			sBuffer.append("オプション設定ウィンドウ");
		}else{
			// Document tabs 4-8 name the current document, and layout tabs 0-3 name the layout.
			switch (iTab){
				case 4 : 
				case 5 : 
				case 6 : 
				case 7 : 
				case 8 : 
					sBuffer.append("ドキュメント" + " " + layout.getNowPrintDoc().getDocName());
					break;
				default: 
					sBuffer.append("レイアウト" + " " + layout.getLayoutName());
					break;
			}
		}
		setTitle(sBuffer.toString());
	}

	/**
	 * カーソルをデフォルトに設定
	 */
	public void setDefaultCursor(){
		// The cursor type is stored as well as set, so setNowCursor can restore it later; the
		// status line is cleared along with it.
		iCursorType = Cursor.DEFAULT_CURSOR;
		setCursor(Cursor.DEFAULT_CURSOR);
		View.setCursor(Cursor.DEFAULT_CURSOR);
		setStatusStr("");
	}

	/**
	 * ステータス文字列設定
	 */
	public void setStatusStr(String sStat){
		LaStatus.setText(sStat);
		return;
	}

	/**
	 * 再印刷ダイアログを開く
	 * @param Event eventclass              //　イベント
	 */
	public void showReprintDlg(Event lee){
		// When isWinMSIE4 or isMacMSIE4 is set, the cached dialog is dropped so that a new one is
		// built on every open; otherwise the dialog is built once and reused. The same pattern
		// appears in most show methods below.
		if(efreet.EfreetInit.isWinMSIE4()||efreet.EfreetInit.isMacMSIE4()) {
			ReprintDlg = null;
		}
		if(ReprintDlg==null){
			ReprintDlg=new ReprintSelectBox(this,Def); 
			ReprintDlg.setResizable(false);
		}
		ReprintDlg.show(lee); 
		ReprintDlg.repaint();
		return;
	}

	/**
	 * ドキュメント詳細ダイアログを開く
	 * @param int paracnt                       //  表示するドキュメント
	 */
	public void showDocDetailDlg(int paracnt){
		// Same as the two-argument form with no event, so the dialog has no end event to post
		// back.
		showDocDetailDlg(paracnt,null);
		return;
	}

	/**
	 * ドキュメント詳細ダイアログを開く
	 * @param int paracnt                       //  表示するドキュメント
	 * @param Event eventclass              //　イベント
	 */
	public void showDocDetailDlg(int paracnt,Event lee){
		if(efreet.EfreetInit.isWinMSIE4()||efreet.EfreetInit.isMacMSIE4()) {
			DocDetailDlg = null;
		}
		if(DocDetailDlg==null){
			DocDetailDlg=new DocDetailBox(this,Def); 
			DocDetailDlg.setResizable(true);
		}
		DocDetailDlg.show(paracnt,lee);
		DocDetailDlg.repaint();
		return;
	}

	/**
	 * 印刷ダイアログを開く
	 */
	public void showPrintDlg(){
		if(efreet.EfreetInit.isWinMSIE4()||efreet.EfreetInit.isMacMSIE4()) {
			PrintDlg = null;
		}
		if(PrintDlg==null){
			// The dialog is given ePrintDlgLost; when it posts that event, handleEvent runs
			// endPrintDialog and hides it.
			PrintDlg=new PrintBox(this,Def,ePrintDlgLost); 
		}
		PrintDlg.setVisible(true); 
		PrintDlg.repaint();
		return;
	}

	/**
	 * ドキュメントリストからのドキュメント取得
	 * @return string String ドキュメント名
	 */
	public String getDocNameDocSelectDlg(){
		// Returns null if the selection dialog has never been opened, or has been cleared by
		// setVisible(false).
		if(DocSelectDlg!=null){
			return DocSelectDlg.getDocName();
		}else{
			return null;
		}
	}

	/**
	 * レイアウトファイル保存ダイアログを開く
	 * @param Event eventclass              //　イベント
	 */
	public void showLayFileSaveDlg(Event lee){
		// Both layout-file methods pass -1 as the document number and differ only in the
		// DefineClass mode constant handed to showFileListDlg.
		showFileListDlg(lee, -1,DefineClass.iLayFileSave);
		return;
	}

	/**
	 * レイアウトファイルダイアログを開く
	 */
	public void showLayFileSelectDlg(Event lee){
		showFileListDlg(lee, -1,DefineClass.iLayFileRead);
		return;
	}

	/**
	 * CADファイルダイアログを開く
	 * @param int paracnt                       //  表示するドキュメント
	 * @param int dlgtype							// ダイアログのタイプ
	 */
	public void showCADFileSelectDlg(int paracnt,int dlgtype){
		// dlgtype 1 opens mode 1; any other value opens mode 5, from the file tab, which its end
		// event refreshes.
		if(dlgtype==DefineClass.iCADOpen){
			showFileListDlg(null, paracnt,DefineClass.iCADFileRead);
		}else{
			showFileListDlg(PaFile.ePMDFileSelectDlgLost, paracnt,DefineClass.iCADFileDefault);
		}
		return;
	}

	/**
	 * CADファイルダイアログを開く
	 * @param int paracnt                       //  表示するドキュメント
	 */
	public void showCADFileSaveDlg(int paracnt){
		// Opens the shared file list dialog in CAD save mode with no end event.
		showFileListDlg(null, paracnt,DefineClass.iCADFileSave);
		return;
	}

	/**
	 * HTSファイルダイアログを開く
	 * @param Event eventclass              //　イベント
	 * @param int paraval                       //　ファイル選択タイプ
	 */
	public void showHtsFileSelectDlg(Event lee,int paraval){
		// paraval goes through unchanged as the file-list dialog's document number.
		showFileListDlg(lee, paraval,DefineClass.iHtsFileRead);
		return;
	}

	/**
	 * HTSファイル保存ダイアログを開く
	 * @param Event eventclass              //　イベント
	 * @param int paraval                       //　ファイル選択タイプ
	 */
	public void showHtsFileSaveDlg(Event lee,int paraval){
		showFileListDlg(lee, paraval,DefineClass.iHtsFileSave);
		return;
	}

	/**
	 * レイアウトファイルセーブ
	 */
	public void saveLOPFileLayFileSaveDlg(){
		// Builds the file list dialog if needed but does not show it; only its ListPanel is used
		// to write the layout file.
		if(FileListDlg==null){
			FileListDlg=new CommonFileListBox(this, true,Def); 
			FileListDlg.setResizable(true);
		}
		FileListDlg.ListPanel.saveLOPFile();
		return;
	}

	/**
	 * タイリング演算ダイアログを開く
	 */
	public void showCalcTilingDlg(PrintDocClass paradoc){
		// Recreated on each open under the same isWinMSIE4/isMacMSIE4 rule and shown for the given
		// document.
		if(efreet.EfreetInit.isWinMSIE4()||efreet.EfreetInit.isMacMSIE4()) {
			TilingCalcDlg = null;
		}
		if(TilingCalcDlg==null){
			TilingCalcDlg=new TilingCalcBox(this,Def); 
			TilingCalcDlg.setResizable(false);
		}
		TilingCalcDlg.show(paradoc);
		TilingCalcDlg.repaint();
		return;
	}

	/**
	 *	印刷用のインセット幅（左＋右）取得
	 */
	public int getInsetsHorizontal(){
		// Reads WindowInsets, so it needs the window to have been shown once (see WindowInsets).
		int iInset = 0;
		iInset = WindowInsets.right + WindowInsets.left;
		return iInset;
	}

	/**
	 *   一括印刷関連
	 * 
	 */
	public void endAllPrintDialog(){
		// Runs when the all-print dialog posts eAllPrintDlgLost. It sends one print request per
		// tile of the current document and then reports any tiles whose send failed.
		setWaitCursor();
		setStatusStr("印刷データの送信中です");
		// One CgiComm serves every tile send in this call.
		CgiComm cgier=new CgiComm(efreet.EfreetInit.isDebugPrint(),efreet.EfreetInit.isMacMSIE4(),Def);
		// The option bits are cleared first, so bits from an earlier print cannot carry over.
		layout.resetPrintOptionFlag();// 変数を全て0にする
		// The cutting-printer bits are set only when the current printer reports itself as a
		// cutting printer.
		if(layout.PrinterTab.getNowPrinterInfo().getRolandCuttingPrinter()){// Roland切抜き機ならば
			// The mode index is stored one higher, then shifted into place and masked. Example:
			// mode 0 is stored as 1 << shiftCuttingPrintMode, and the mask clears any bit outside
			// the mode field.
			int norimonoInfo=(AllPrintDlg.AllPrintC.iCuttingPrintMode()+1)<<Def.shiftCuttingPrintMode;// 乗せ物指定のチェックボタンの情報
			norimonoInfo=norimonoInfo&Def.flagCuttingPrintMode;// フラグをかけることで対象ビット以外を0とする。
			layout.flag_printoption|=norimonoInfo;
			if(AllPrintDlg.AllPrintC.bCropMark()){// クロップマークにチェックが入っていれば
				layout.flag_printoption|=Def.flagCuttingCropMark;
			}
			if(AllPrintDlg.AllPrintC.bLeftCuttingData()){// 抜き屑データの保持にチェックが入っていれば
				layout.flag_printoption|=Def.flagCuttingLeftCutData;
			}
		}
		// The tile counts come from the current layout document, while the per-tile changes below
		// go to the all-print dialog's PDoc.
		int idivx = layout.getNowPrintDoc().DocTiling.getDivideXNum();
		int idivy = layout.getNowPrintDoc().DocTiling.getDivideYNum();
		StringBuffer erbuffer=new StringBuffer();
		StringBuffer sprbuffer=new StringBuffer();
		// Collects the 1-based numbers of tiles whose send failed or was answered with an error.
		Vector retryvector = new Vector();
		// 現在のドキュメントの選択タイル等の位置情報を保存
		Point ptselxy = AllPrintDlg.PDoc.DocTiling.getSelectedTile();

		// The current tile selection is saved above and restored after the loop, because each pass
		// moves the selection to the tile being sent.
		for(int icy=0; icy < idivy; icy++){
			for(int icx=0; icx < idivx; icx++){
				String sreturn= new String();
				String sreturn1= null;
				String sput;
				// タイルを上下逆印刷するか？
				Rectangle tileval = (Rectangle)AllPrintDlg.AllPrintC.VeTileNum.elementAt( (idivx * icy) + icx );
				// VeTileNum holds one Rectangle per tile in row-major order, and its width field
				// is used as a code: 2 skips the tile, 1 prints it upside down, and any other
				// value prints it normally. Example: with 3 columns, tile (icx=2, icy=1) is
				// element 5.
				if( tileval.width != 2 ){	// 印刷するタイルならば
					// 逆印刷するタイルなのか
					boolean boutput = (tileval.width == 1? true:false);

					// The dialog's print string gets the tile's column and row counted from 1.
					sput = new String(AllPrintDlg.AllPrintC.makePrintString((icx + 1), (icy + 1),true));
					// The tile is selected before the send so that setResult and makePrintString
					// work on this tile.
					AllPrintDlg.PDoc.DocTiling.changeSelectedTileX(icx);
					AllPrintDlg.PDoc.DocTiling.changeSelectedTileY(icy);
					// 回転のオリジナルを記憶
					int isdegsv = AllPrintDlg.PDoc.DocLayout.getRotateDeg();
					int isdeg = isdegsv;
					// Upside-down printing adds half a turn to the rotation, taking it as a 0-3
					// quarter-turn index: 0 and 2 swap, and 1 and 3 swap.
					if( boutput ){
						switch( isdeg ){
							case 0:
								isdeg = 2;
								break;
							case 1:
								isdeg = 3;
								break;
							case 2:
								isdeg = 0;
								break;
							case 3:
								isdeg = 1;
								break;
						}
					}
					// 回転を設定
					AllPrintDlg.PDoc.DocLayout.setBoolRotate(isdeg,true);
					// Recomputes the document with the tile and rotation just set, before the
					// request string is built.
					AllPrintDlg.PDoc.setResult();

					// Counts resends after the first attempt.
					int iretry = 0;
					// The rotation is changed only for this tile's sends, retries included, and then
					// put back below, so the document keeps its own setting.
					sreturn = cgier.sendCGIStr(Def.sRealPrint,layout.makePrintString(icx,icy,1,boutput) + sput);

					// An empty or null reply counts as a failed send. At most three resends follow
					// the first attempt, so a tile gets four sends at most.
					for(; (sreturn == null || sreturn.length() == 0) && iretry < 3;){
						iretry ++;
						System.out.println("AllPrintRetry " + iretry);
						sreturn1 = cgier.sendCGIStr(Def.sRealPrint,layout.makePrintString(icx,icy,1,boutput) + sput);
						sreturn  = sreturn1;
					}
					// 回転を元に戻す
					if( boutput )
						AllPrintDlg.PDoc.DocLayout.setBoolRotate(isdegsv,true);
					// Recomputed again so the document matches its restored rotation.
					AllPrintDlg.PDoc.setResult();
					// All four attempts failed. A reply that arrives on the third resend leaves
					// iretry at 3 but is non-empty, so it goes to the error check instead.
					if( iretry == 3 && (sreturn == null || sreturn.length() == 0) ){
						retryvector.addElement(new Integer(idivx * icy+icx+1));
					}else{
						// Called with bdlg false so no dialog opens per tile; a wErrMessage in the
						// reply only marks the tile as failed.
						if(checkErrMessage(sreturn,false,"一括印刷")){
							retryvector.addElement(new Integer(idivx * icy+icx+1));
						}
					}
				}
			}
		}
		// 失敗したデータが存在した場合
		if(retryvector.size() != 0){
			// Lists every failed tile in one message. Example: failures at tiles 2 and 6 give the
			// numbers "2,6" before the closing text.
			StringBuffer sli = new StringBuffer("タイリング番号");
			for(int ici = 0; ici < retryvector.size(); ici++){
				if(ici != 0)	sli.append(",");
				sli.append( ( (Integer)retryvector.elementAt(ici)).toString() );
			}
			sli.append("の印刷データの送信に失敗しました。");
			showMessageBox(sli.toString(),"一括印刷");
		}else{
			if((erbuffer.toString()).length()!=0){
				erbuffer.append("  " + sprbuffer.toString());
				showMessageBox(erbuffer.toString(),"一括印刷");
			}
		}
		// 一括印刷時に指定したドキュメントのタイリング選択位置を元に戻す
		AllPrintDlg.PDoc.DocTiling.changeSelectedTileX(ptselxy.x);
		// Restores the selection saved before the loop, so the tiling tab shows the same tile as
		// before the batch.
		AllPrintDlg.PDoc.DocTiling.changeSelectedTileY(ptselxy.y);

		// Resets the cursor, which also clears the status line set at the start.
		setDefaultCursor();
		setStatusStr("");
	}
	/**
	 * ウィンドウ消去メッセージ
	 */
	public  void hideWindowsMessage(){
		// The confirmation carries eHideWindows, so the actual hide happens in handleEvent once
		// the box reports its button.
		showMessageBox("印刷設定を終了してよろしいですか？","はい","いいえ",eHideWindows,"終了");
		return;
	}

	/**
	 *	印刷等の問題処理
	 * @param int ilerr1							// エラーコードその１
	 * @param int ilerr2							// エラーコードその２
	 */
	public void openWarningMessage(int ilerr1,int ilerr2){
		// Two codes are reduced to one by priority, with no dialog name.
		openWarningMessage(ilerr1, ilerr2,null);
		return;
	}

	/**
	 *	印刷等の問題処理
	 * @param int ilerr1							// エラーコードその１
	 * @param int ilerr2							// エラーコードその２
	 * @param String stype							// メッセージの処理ダイアログ名
	 */
	public void openWarningMessage(int ilerr1,int ilerr2,String stype){
		int isp = 0;
		// When both codes are errors, one is chosen by a fixed priority: -103, then -100, -101 and
		// -102. Example: (-101, -100) shows the -100 message. Any other pair leaves isp at 0,
		// which shows no message but still clears the status line.
		if(ilerr1 == -103 || ilerr2 == -103){
			isp = -103;
		}else{
			if(ilerr1 == -100 || ilerr2 == -100){
				isp = -100;
			}else{
				if(ilerr1 == -101 || ilerr2 == -101){
					isp = -101;
				}else{
					if(ilerr1 == -102 || ilerr2 == -102){
						isp = -102;
					}
				}
			}
		}
		openWarningMessage(isp,stype);
		return;
	}

	/**
	 * メッセージボックス
	 * @param string sdlg          // 表示するメッセージ
	 * @param string airaf          // ダイアログのタイトル
	 */
	public void showMessageBox(String sdlg,String airaf){
		if(efreet.EfreetInit.isWinMSIE4()||efreet.EfreetInit.isMacMSIE4()) {
			MessageDlg = null;
		}
		if(MessageDlg==null){
			MessageDlg=new MessageBox(this,Def); 
			MessageDlg.setResizable(false);
		}
		// The true argument is passed straight to MessageBox.show; its meaning belongs to
		// MessageBox.
		MessageDlg.show(sdlg,airaf,true); 
		MessageDlg.repaint();
		return;
	}

	/**
	 * 拡張メッセージボックス
	 * @param String sdlg          // 表示するメッセージ
	 * @param Event lve          // イベント
	 * @param String airaf          // ダイアログのタイトル
	 */
	public void showMessageBox(String sdlg,Event lve,String airaf){
		if(efreet.EfreetInit.isWinMSIE4()||efreet.EfreetInit.isMacMSIE4()) {
			MessageDlg = null;
		}
		if(MessageDlg==null){
			MessageDlg=new MessageBox(this,Def); 
			MessageDlg.setResizable(false);
		}
		// This form passes lve so the box can post it back when closed.
		MessageDlg.show(sdlg,lve,airaf); 
		MessageDlg.repaint();
		return;
	}

	/**
	 * 拡張メッセージボックス
	 * @param String sdlg          // 表示するメッセージ
	 * @param String ss1         		// 左のボタン
	 * @param String ss2          			// 右のボタン
	 * @param Event lve          // イベント
	 * @param String airaf          // ダイアログのタイトル
	 */
	public void showMessageBox(String sdlg,String ss1,String ss2,Event lve,String airaf){
		if(efreet.EfreetInit.isWinMSIE4()||efreet.EfreetInit.isMacMSIE4()) {
			MessageDlg = null;
		}
		if(MessageDlg==null){
			MessageDlg=new MessageBox(this,Def); 
			MessageDlg.setResizable(false);
		}
		// Two-button form; the caller learns the choice from MessageDlg.isButton1 after lve
		// arrives, as handleEvent does for eHideWindows.
		MessageDlg.show(sdlg,ss1,ss2,lve,airaf); 
		MessageDlg.repaint();
		return;
	}

	 /**
	   *	印刷等の問題処理
	   * @param int ilrv								// 戻り値に関するエラーコード
	   */
	 public void openWarningMessage(int ilrv){
		// Same as the three-argument form with no dialog name and no tiling flag.
		openWarningMessage(ilrv,null ,false);
		return;
	 }

	/**
	 * ファイルセレクトパネル選択
	 */
	public void selectFileSelectPanel(){
		// Forces tab 0. If it was already shown, only the preview is repainted, because
		// changeTabDisplay does nothing for an unchanged tab.
		int itab = iTab;
		iTab = 0;
		if(itab == iTab){
			View.PaView.repaint();
		}
		else{
			changeTabDisplay(itab,iTab);
		}
		setTitleBar();
		View.PaView.repaint();
		repaint();
		return;
	}


	/**
	 *	印刷等の問題処理
	 * @param int ilrv								// 戻り値に関するエラーコード
	 * @param String stype							// メッセージの処理ダイアログ名
	 */
	public void openWarningMessage(int ilrv,String stype){
		// Two-argument form: passes the dialog name on and leaves the tiling flag false.
		openWarningMessage(ilrv,stype ,false);
		return;
	}

	/**
	 *	印刷等の問題処理
	 * @param int ilrv								// 戻り値に関するエラーコード
	 * @param String stype							// メッセージの処理ダイアログ名
	 * @param boolean btitle							// メッセージの処理ダイアログにタイリング通過を付けるか
	 */
	public void openWarningMessage(int ilrv,String stype , boolean btitle){
		// Maps a negative result code to a message. -103 is handled before the status line is
		// cleared, so only that code keeps the current status text. Codes not listed, 0 included,
		// show nothing.
		if(ilrv == -103){
			showMessageBox("ドキュメントが重なっています。",stype);
		}else{
			setStatusStr("");
			if(ilrv == -109){
				showMessageBox("切り出し領域がありません。タイリングで領域の選択をやり直してください。",stype);
			}else if(ilrv == -107){
				showMessageBox("最小用紙サイズより小さな用紙は設定できません。調整を行います\uff61",stype);
			}else if(ilrv == -106){
				showMessageBox("プリンタの最大用紙サイズを越えました。調整を行います。",stype);
			}else if(ilrv == -100){
				showMessageBox("数値が設定可能な範囲を超えました。調整を行います。",stype);
			}else if(ilrv == -104){
				showMessageBox("糊代幅が無効な値です。調整を行います。",stype);
			}else if(ilrv == -101){
				showMessageBox("無効な値が入力されました。",stype);
			}else if(ilrv == -102){
				showMessageBox("初期化に失敗しました。",stype);
			}else if(ilrv == -105){
				showMessageBox("ドキュメントが重なっています。",stype);
			}else if(ilrv == -108){
				showMessageBox("ドキュメントが重なっています。ドキュメントを移動するかサイズを変更してください。",stype);
			}else if(ilrv == -110){
				showMessageBox("スケールは1%\uff5e10000%です。",stype);
			}
		}
		return;
	}

	/**
	 * トップフレームにTabBoxを設定する
	 */
	public void toFront(){
		// Raises the preview window first and then this frame, so the settings window ends up on
		// top of it.
		View.toFront();
		super.toFront();
		return;
	}

	/**
	 * 基本イベント処理
	 * @param Event event  イベント
	 * @param Object arg  オブジェクト
	 */
	public boolean action(Event event, Object arg){   
		Object obj = event.target;
		boolean bresult = false;
		// While any dialog is open, every action is swallowed by returning true, so no button can
		// act behind a dialog.
		if(!checkModalDialog()){
			if(obj == BuEnd){
				hideWindowsMessage();
				bresult = true;
			}else if(obj == BuReprint){
				showReprintDlg(eReprintDlgLost);
				repaint();
				bresult = true;
			}else if(obj == BuManatool){
				efreet.openManatool();
				repaint();
				bresult = true;
			}else if(obj == BuMonitor){
				efreet.openPrintMonitor();
				repaint();
				bresult = true;
			}else if(obj == BuFlow) {
				// Toggles between the normal and extended heights. offImg is dropped because its
				// size no longer matches the frame; update builds a new one at the new size.
				if(bExtendTab) {
					bExtendTab = false;
					BuFlow.setLabel("▼");
					this.setSize(Def.iSizeX,Def.iSizeY); 
					offImg = null;
				} else {
					BuFlow.setLabel("▲");
					bExtendTab = true;
					this.setSize(Def.iSizeX,Def.iSizeExtendY); 
					offImg = null;
				}
				// On isMacMSIE4 the next update also re-raises both windows, through
				// bResizeRepaint.
				if(efreet.EfreetInit.isMacMSIE4()) {
					bResizeRepaint = true;
				}
				repaint();
				bresult = true;
			}else if(obj == BuPrint) {					// 印刷ボタンが押された場合
				// The checks run in order: a document exists, the paper fits the printer, the
				// current document recalculates without error, and no documents overlap. The print
				// dialog opens only when all four pass.
				if(layout.getDocNum()==0)
					showMessageBox("ドキュメントが配置されていません","印刷");
				else {
					if(layout.checkPrinterWidth()){					// プリンタ最大用紙サイズを越えた用紙の場合
						showMessageBox("プリンタの最大用紙サイズを超える用紙が設定されています。","印刷");
					}else{
						// setResult returns 0 on success; any other code goes to
						// openWarningMessage, which shows a message for the known negative codes.
						int iresult = layout.getNowPrintDoc().setResult(); //  現在のドキュメントのデータ再計算
						openWarningMessage(iresult, "印刷" , true);
						// 印刷前チェック
						if(iresult == 0) {
							if(layout.checkAllDocumentOver()) {		// 重なりチェック
								showMessageBox("ドキュメントが重なっています。","印刷");
							} else {
								// 印刷ダイアログを作成
								PaPrinterInfo.changePrinterProfile();
								// The printer profile is refreshed before the dialog opens, so the
								// dialog starts from the current printer settings.
								showPrintDlg();
							}
						}
					}
				}
				bresult = true;
			}
		}else{
			// A click that arrives while a dialog is open is still reported as handled.
			bresult = true;
		}
		return bresult;
	}

	/**
	 * マウスクリックイベント処理
	 * @param Event event  イベント
	 * @param int i xポジション
	 * @param int i2  yポジション
	 */
	public boolean mouseDown(Event event, int i, int i2){
		int i_sel = iTab;
		// Click positions are made relative to the client area by taking off the frame insets, to
		// match the DefTab bounds.
		Insets insets = getInsets();
		int ix = 0;
		// Every click is consumed, and nothing changes while a dialog is open.
		if(!checkModalDialog()){
			int ix1 = i-insets.left ;
			int iy = i2-insets.top ;
			// true = レイアウト側のタブを表示中
			boolean bskip = (iTab >= 4 ? false:true);
			// Upper tab bar: its left part returns to the document group, the next part returns to
			// the layout group, and the far right holds two utility areas.
			if(iy > DefTab.iTabBarTopFrom && iy < DefTab.iTabBarTopTo){
				// bskip is true while a layout tab (0-3) is shown; this branch applies from a
				// document tab and returns to the last layout tab.
				if(ix1 > 0 && ix1 < DefTab.iTabBarTopStep1 && bskip != true){
					iTab = iLayoutTab;
					ix = 1;
				}else if(ix1 > DefTab.iTabBarTopStep1 && ix1 < DefTab.iTabBarTopStep2 && bskip == true && layout.getDocNum() > 0){
					// Reached only from a layout tab and only with at least one document placed,
					// so the document tabs cannot be opened on an empty layout.
					iTab = iDocumentTab;
					ix = 0;
				}else if(ix1 > getSize().width - 87){
					// The last 87 pixels are tested before the wider iTabBarTopStep2 range, so a
					// click there resets the window geometry and forces a full garbage collection
					// instead of the image-loaded action.
					setDefaultCursor();
					reshape(Def.iPosX, Def.iPosY, getSize().width - 1,getSize().height);	//ウインドウのサイズを設定し直す
					reshape(Def.iPosX, Def.iPosY, getSize().width + 1,getSize().height);
					View.reshape(Def.iViewPosX, Def.iViewPosY, View.getSize().width-1,View.getSize().height);	//ウインドウのサイズを設定し直す
					View.reshape(Def.iViewPosX, Def.iViewPosY, View.getSize().width+1,View.getSize().height);
					// gc, then runFinalization, then gc again, so objects finalized in the first
					// pass can be collected in the second.
					Runtime.getRuntime().gc();
					Runtime.getRuntime().runFinalization();
					Runtime.getRuntime().gc();
				}else if(ix1 > DefTab.iTabBarTopStep2){
					// Clicks past iTabBarTopStep2 that are not in the last 87 pixels mark the
					// current document's image as loaded and redraw the preview.
					setDefaultCursor();
					layout.getNowPrintDoc().setBoolImageLoaded(true);
					View.PaView.repaint();
				}
				ix = 1;
			}else if(iy > DefTab.iTabBarBottomFrom && iy < DefTab.iTabBarBottomTo){
				// Lower bar: the same area picks among tabs 0-3 or 4-8, depending on the group
				// shown. The range bounds are strict, so a click exactly on a step boundary leaves
				// iTab unchanged.
				if(bskip == true){
					if(ix1 > 0 && ix1 < DefTab.iTabBarBottomLStep1){
						iTab = 0;
					}else if(ix1 > DefTab.iTabBarBottomLStep1 && ix1 < DefTab.iTabBarBottomLStep2){
						iTab = 1;
					}else if(ix1 > DefTab.iTabBarBottomLStep2 && ix1 < DefTab.iTabBarBottomLStep3){
						iTab = 2;
					}else if(ix1 > DefTab.iTabBarBottomLStep3 && ix1 < DefTab.iTabBarBottomLStep4){
						iTab = 3;
					}
					// Stored even when no range matched; iTab is then still the current layout
					// tab.
					iLayoutTab = iTab;
				}else{
					if(ix1 > 0 && ix1 < DefTab.iTabBarBottomDStep1){
						iTab = 4;
					}else if(ix1 > DefTab.iTabBarBottomDStep1 && ix1 < DefTab.iTabBarBottomDStep2){
						iTab = 5;
					}else if(ix1 > DefTab.iTabBarBottomDStep2 && ix1 < DefTab.iTabBarBottomDStep3){
						iTab = 6;
					}else if(ix1 > DefTab.iTabBarBottomDStep3 && ix1 < DefTab.iTabBarBottomDStep4){
						iTab = 7;
					}else if(ix1 > DefTab.iTabBarBottomDStep4 && ix1 < DefTab.iTabBarBottomDStep5){
						iTab = 8;
					}
					// Remembered as the tab to return to from the layout group.
					iDocumentTab = iTab;
					ix = 1;
				}
			}
			// Called for every click that gets past the dialog check; when iTab did not change,
			// changeTabDisplay does nothing.
			changeTabDisplay(i_sel,iTab);
		}
		return true;
	}

	/**
	 *	プリントオプションの初期設定
	 */
	void initPrintOption(){
		refPrinterInfo();
		//  ノビのレイアウト設定
		layout.setLayoutScaleStandard(getStandardScale(layout.PrintPaper.getNobiMarginPaperSize())); // 標準スケール位置設定
		// The standard scale fits the paper size with margins into the preview area (see
		// getStandardScale) and is then applied as the current scale.
		layout.setLayoutScale(layout.getLayoutScaleStandard()); //実際の設定
		// A default color setting is loaded only when getDoCAD is set and the default ID differs
		// from iSAVERDEFAULT; a null read leaves the existing default in place.
		if(efreet.EfreetInit.getDoCAD() && efreet.EfreetInit.getDocColorDefaultID() != DefineClass.iSAVERDEFAULT){
			DocColorRenderClass lcdcr;
			lcdcr = PaColor.readCADFile(efreet.EfreetInit.getDocColorDefaultID());
			// The loaded object is tied to the shared layout before it becomes the default.
			if(lcdcr != null){
				lcdcr.setLayoutClass(layout);
				efreet.EfreetInit.setDocColorDefault(lcdcr);
			}
		}
	}

	/**
	 *	印刷用のインセット幅（右）取得
	 */
	public int getInsetsRight(){
		// Needs WindowInsets, so the window must have been shown once.
		return WindowInsets.right;
	}

	/**
	 * イベント処理
	 * @param Event event  イベント
	 */
	public boolean handleEvent(Event event){
		// The marker events from the print dialogs and the quit box are checked by identity before
		// anything else, so the print send runs even though PrintDlg is still counted as showing
		// at that moment.
		if(event==ePrintDlgLost) {
			endPrintDialog();				// 印刷関連処理
			// The dialog is hidden only after the send, so the print settings are still on screen
			// while they are read.
			if(PrintDlg.isShowing() ) {
				PrintDlg.setVisible(false);
			}
		}else if(event==eAllPrintDlgLost) {
			endAllPrintDialog();				// 印刷関連処理
			if(AllPrintDlg.isShowing()) {
				AllPrintDlg.setVisible(false);
			}
		}else if(event==eHideWindows){
			// Only the first button of the quit box, the one labelled as yes, hides the window;
			// setVisible(false) then clears the layout.
			if(MessageDlg.isButton1()){
				setVisible(false);
				repaint();
			}
		}
		// Closing the frame from the title bar asks for confirmation rather than closing at once,
		// unless a dialog is open.
		if(!checkModalDialog()){
			switch(event.id){
				case Event.WINDOW_DESTROY : 
					hideWindowsMessage();
					break;
				default:
					break;
			}
		}
		// Every event, the marker events included, still goes on to Frame's handler.
		return super.handleEvent(event);
	}

	/**
	 * タブが訪れた時のメッセージを設置
	 * @param int itab                      //  タブの番号
	 */
	public void markVisited(int itab){
		//  ヘルプイベント
		switch(itab){
			// Sets both help lines for the tab; a number outside 0-8 leaves the previous help
			// text.
			case 0 :
				LaHelpStrA.setText("レイアウト設定の保存／読み込み");
				LaHelpStrB.setText("ドキュメントの設定の保存／読み込み");
				break;
			case 1 : 
				LaHelpStrA.setText("プリンタの選択を行う。");
				LaHelpStrB.setText("");
				break;
			case 2 : 
				LaHelpStrA.setText("ラベルの設定を行う。");
				LaHelpStrB.setText("サムネイル、ドキュメント、文字列を設定");
				break;
			case 3 : 
				LaHelpStrA.setText("用紙の種類を選択する。");
				LaHelpStrB.setText("");
				break;
			case 4 : 
				LaHelpStrA.setText("ドキュメントの配置");
				LaHelpStrB.setText("");
				break;
			case 5 : 
				LaHelpStrA.setText("ドキュメントのトリミング操作");
				LaHelpStrB.setText("");
				break;
			case 6 : 
				LaHelpStrA.setText("ドキュメントのタイリング操作。");
				LaHelpStrB.setText("ドキュメントを一つ配置の時に一括印刷可能");
				break;
			case 7 : 
				LaHelpStrA.setText("ドキュメントの色調整操作を行う。色変換、");
				LaHelpStrB.setText("色調調整、階調調整、後処理を調整");
				break;
			case 8 : 
				LaHelpStrA.setText("ドキュメントの印刷形式の設定");
				LaHelpStrB.setText("");
				break;
		}
	}

	/**
	 *	印刷用のインセット幅（上＋下）取得
	 */
	public int getInsetsVertical(){
		return WindowInsets.top + WindowInsets.bottom;
	}

	/**
	 *	印刷用のインセット幅（左）取得
	 */
	public int getInsetsLeft(){
		return WindowInsets.left;
	}

	/**
	 *	選択中のタブ番号取得
	 */
	public int getSelectedTabNumber(){
			return iTab;
	}

	/**
	 *	印刷用のインセット幅（上）取得
	 */
	public int getInsetsTop(){
		return WindowInsets.top;
	}

	/**
	 * コントロールの表示
	 * @param int itab 新しいタブの番号
	 */
	private void showControl(int itab){
		// Called after the old panel has been hidden. It updates help, title and tab canvas and
		// then shows the new panel filled from the shared layout.
		markVisited(itab);
		setTitleBar();
		CaTab.changeTab(itab);
		CaTab.repaint();
		//  タブイベント
		switch(itab){
			case 0 : 
				PaFile.setVisible(true);
				PaFile.repaint();
				break;
			case 1 : 
				PaPrinterInfo.setVisible(true);
				PaPrinterInfo.repaint();
				break;
			case 2 : 
				// Label, paper and document panels are shown with the layout's current data
				// instead of just made visible, so they reflect changes made elsewhere.
				PaLabel.show(layout.PrintLabel);
				PaLabel.repaint();
				break;
			case 3 : 
				PaPaper.show(layout.PrintPaper);
				PaPaper.repaint();
				break;
			case 4 : 
				PaLayout.show(layout.getNowPrintDoc());
				PaLayout.repaint();
				break;
			case 5 : 
				// Printing is disabled on the trimming and tiling tabs; hideControl turns it back
				// on when these tabs are left.
				BuPrint.setEnabled(false);        // 印刷ボタン無効
				PaTrimming.show(layout.getNowPrintDoc());
				PaTrimming.repaint();
				break;
			case 6 : 
				BuPrint.setEnabled(false);        // 印刷ボタン無効
				PaTiling.show(layout.getNowPrintDoc());
				PaTiling.repaint();
				break;
			case 7 : 
				PaColor.show(layout.getNowPrintDoc());
				PaColor.repaint();
				break;
			case 8 : 
				PaForm.show(layout.getNowPrintDoc());
				PaForm.repaint();
				break;
		}
		repaint();
	}

	/**
	 *	初期状態にする。
	 * @param boolean bclear  ドキュメントをクリアするかどうか
	 */
	public void setInit(boolean bclear){
		CorrectTable lct;
		PrinterInfoClass lpi;
		// Returns to tab 0 first, with the reset flag on, so leaving trimming or tiling does not
		// raise the tile-selection warning.
		if(iTab !=  0){
			int i_sel = iTab;
			iTab = 0;
			iLayoutTab = iTab;
			boolean bredraw=true;
			changeTabDisplay(i_sel,iTab,bredraw);
		}
		//  レイアウトの初期化処理
		if(bclear){
			// With bclear the window is also folded back to normal height and every document is
			// removed.
			bExtendTab = false;
			int icnt = layout.getDocNum();
			this.setSize(Def.iSizeX,Def.iSizeY); 
			BuFlow.setLabel("▼");
			// icnt is read before the loop because each deletion lowers the document count. Index
			// 0 is always removed, since the remaining documents move down after each delete.
			for(int ici=0;ici < icnt; ici++){
				layout.getPrintDoc(0).flushAllImage();
				PaFile.delDocument(0);
			}
		}
		//  プリンタ情報やマニュアル補正設定を再読みする
		lct = efreet.EfreetInit.getDefCorrect();
		// Printer and correction defaults are re-applied only when a default correction table
		// exists.
		if(lct!=null){
			lpi = efreet.EfreetInit.getPrinterNameInfo(efreet.EfreetInit.getDefPrinterName());
			// An unknown default printer name falls back to printer 0, and that name becomes the
			// new default.
			if(lpi == null){
				lpi = efreet.EfreetInit.getPrinterInfo(0);
				efreet.EfreetInit.setDefPrinterName(lpi.getPrinterName());
			}
			// If the stored dpi, ink, media and bit depth do not name a correction table for this
			// printer, each is replaced by the first choice available, in order. Each list depends
			// on the choices before it: ink depends on dpi, media on dpi and ink, and bit depth on
			// all three.
			if(lpi.getCorrectTab(lct.getDpiDim().iDpiH,lct.getDpiDim().iDpiV,lct.getInkName(),lct.getMediaName(),lct.getBitPerPlane())==null){
				lct.setDpi(lpi.getPrinterDpi(0));
				lct.setInkName((String)lpi.getInkList(lct.getDpiDim()).elementAt(0));
				lct.setMediaName((String)lpi.getMediaList(lct.getDpiDim(),lct.getInkName()).elementAt(0));
				lct.setBitPerPlane((Integer)lpi.getBitPerPlaneList(lct.getDpiDim(),lct.getInkName(),lct.getMediaName()).elementAt(0));
				efreet.EfreetInit.setDefCorrect(lct);
			}
			PaPrinterInfo.changeNowPrinter(efreet.EfreetInit.getDefPrinterName(),true);
			// If the full printer setting cannot be applied, the panel falls back to printer 0 at
			// its first dpi.
			if(!PaPrinterInfo.changePrinterDpiInkMedia(efreet.EfreetInit.getDefPrinterName(),lct.getDpiH(),lct.getDpiV(),lct.getInkName(),lct.getMediaName(),lct.getBitPerPlane(),efreet.EfreetInit.getDefPrintDirection(),efreet.EfreetInit.getDefNoEdge(),efreet.EfreetInit.getDefPaperTray())){
				PaPrinterInfo.changeNowPrinter(efreet.EfreetInit.getPrinterInfo(0).getPrinterName(),true);
				PaPrinterInfo.changeNowDpi(0);
			}
		}
		//  レイアウトの初期設定
		layout.setInit();
	}

	/**
	 *	ドキュメント選択ダイアログを開く
	 * @param Event eventclass              //　イベント
	 * @param int paraval                       //　格納スペース
	 */
	public void showDocSelectDlg(int paraval,Event lee){
		// Same caching rule as the other dialogs; paraval is passed to the list dialog as the
		// storage slot.
		if(efreet.EfreetInit.isWinMSIE4()||efreet.EfreetInit.isMacMSIE4()) {
			DocSelectDlg = null;
		}
		if(DocSelectDlg==null){
			DocSelectDlg=new DocListBox(this,Def); 
			DocSelectDlg.setResizable(true);
		}
		DocSelectDlg.show(lee,paraval); 
		DocSelectDlg.repaint();
		return;
	}

	/**
	 * レイアウトファイル詳細ダイアログを開く
	 * @param int paracnt                       //  表示するドキュメント
	 * @param Event eventclass              //　イベント
	 */
	public void showLayFileDetailDlg(int paracnt,Event lee){
		// Same rebuild-or-reuse rule, with the document number and the event passed through.
		if(efreet.EfreetInit.isWinMSIE4()||efreet.EfreetInit.isMacMSIE4()) {
			LayFileDetailDlg = null;
		}
		if(LayFileDetailDlg==null){
			LayFileDetailDlg=new LayFileDetailBox(this,Def); 
			LayFileDetailDlg.setResizable(true);
		}
		LayFileDetailDlg.show(paracnt,lee);
		LayFileDetailDlg.repaint();
		return;
	}

	/**
	 * アップデート
	 * @param Graphics グラフィックハンドル
	 */
	public void update(Graphics g){
		// update draws everything itself, and paint calls it directly. Each call fixes the
		// position of the canvas, buttons, labels and current panel at set offsets from the
		// insets, then paints the frame lines off-screen and copies them in one step.
		Insets insets = getInsets();
		CaTab.reshape(insets.left, insets.top,dimTabSize.width, dimTabSize.height);
		CaTab.repaint();
		// A new off-screen image is made on every call at the frame's current size, so a resize
		// needs no other handling.
		offImg = createImage(getSize().width,getSize().height);
		//  オフスクリーンのグラフィックを生成して描画色を設定する
		offG = offImg.getGraphics();
		offG.setColor(Def.DefFont.BackGround); 
		//  ウィンドウ全体を塗り潰して描画
		offG.fillRect(0,0,getSize().width, getSize().height);
		// 各種ボタンの表示
		BuFlow.reshape(insets.left+10,insets.top+380,20,23);
		BuPrint.reshape(insets.left+270,insets.top+380,45,23);
		BuEnd.reshape(insets.left+320,insets.top+380,45,23);
		BuManatool.reshape(insets.left+185,insets.top+467,80,23);
		BuMonitor.reshape(insets.left+95,insets.top+467,80,23);
		BuReprint.reshape(insets.left+275,insets.top+467,80,23);
		LaStatus.reshape(insets.left+35,insets.top+380,225,20);
		LaExtend.reshape(insets.left+7,insets.top+421,90,19);
		LaHelpStrA.reshape(insets.left+105,insets.top+421,260,19);
		LaHelpStrB.reshape(insets.left+105,insets.top+441,260,19);
		//  グラフィクス描画
		offG.setColor(Def.DefFont.BackGround);
		offG.fillRect(DefTab.iTabBarBottomStart+2,368,360,2);	
		// The border of the quick-help area is drawn only when the window is extended, since
		// otherwise that region is off-screen.
		if(bExtendTab) {
			offG.fillRect(DefTab.iTabBarTopStart+2,415,369,80);
			offG.setColor(Def.DefFont.LightLine);
			offG.drawLine(DefTab.iTabBarTopStart+1,415,374,415);
			offG.drawLine(DefTab.iTabBarTopStart+1,415,DefTab.iTabBarTopStart+1,495);
			offG.setColor(Def.DefFont.DarkLine);
			offG.drawLine(DefTab.iTabBarTopStart+2,494,374,494);
			offG.drawLine(374,415,374,494);
			offG.setColor(Def.DefFont.BlackLine);
			offG.drawLine(DefTab.iTabBarTopStart+1,495,375,495);
			offG.drawLine(375,415,375,495);
		}
		offG.setColor(Def.DefFont.TopTabBackGround);
		// Side strips from the panel top down to y 373 fill the margins around the 358x300 panel
		// area.
		offG.fillRect(DefTab.iTabBarTopStart+2,DefTab.iPanelPosY,4,373 - DefTab.iPanelPosY);	
		offG.fillRect(371,DefTab.iPanelPosY,4,373 - DefTab.iPanelPosY);	
		offG.fillRect(DefTab.iTabBarTopStart+2,370,370,38);	

		offG.setColor(Def.DefFont.DarkLine);
		offG.drawLine(34,379,260,379);
		offG.drawLine(34,379,34,400);
		offG.setColor(Def.DefFont.LightLine);
		offG.drawLine(260,379,260,400);
		offG.drawLine(34,400,260,400);
		offG.setColor(Def.DefFont.DarkLine);
		offG.drawLine(104,420,366,420);
		offG.drawLine(104,420,104,461);
		offG.setColor(Def.DefFont.LightLine);
		offG.drawLine(366,420,366,461);
		offG.drawLine(104,461,366,461);
		offG.setColor(Def.DefFont.LightLine);
		offG.drawLine(DefTab.iTabBarTopStart,DefTab.iPanelPosY,DefTab.iTabBarTopStart,408);
		offG.drawLine(DefTab.iTabBarBottomStart,DefTab.iPanelPosY,DefTab.iTabBarBottomStart,370);
		offG.setColor(Def.DefFont.SemiLightLine);
		offG.drawLine(DefTab.iTabBarTopStart+1,DefTab.iPanelPosY,DefTab.iTabBarTopStart+1,407);
		offG.drawLine(DefTab.iTabBarBottomStart+1,DefTab.iPanelPosY,DefTab.iTabBarBottomStart+1,369);
		offG.setColor(Def.DefFont.DarkLine);
		offG.drawLine(DefTab.iTabBarBottomStart+1,369,369,369);
		offG.drawLine(369,DefTab.iPanelPosY,369,369);
		offG.drawLine(DefTab.iTabBarTopStart+1,407,373,407);
		offG.drawLine(374,DefTab.iPanelPosY,374,407);
		offG.setColor(Def.DefFont.BlackLine);
		offG.drawLine(DefTab.iTabBarBottomStart,370,370,370);
		offG.drawLine(370,DefTab.iPanelPosY,370,370);
		offG.drawLine(DefTab.iTabBarTopStart,408,374,408);
		offG.drawLine(375,DefTab.iPanelPosY,375,408);
		// Only the current tab's panel is positioned, at the same 358x300 size used when it was
		// built; hidden panels keep their old bounds.
		switch(iTab){
			case 0: 
				PaFile.reshape(DefTab.iPanelPosX+insets.left,DefTab.iPanelPosY+insets.top,358,300);
				PaFile.repaint();
				break;
			case 1: 
				PaPrinterInfo.reshape(DefTab.iPanelPosX+insets.left,DefTab.iPanelPosY+insets.top,358,300);
				PaPrinterInfo.repaint();
				break;
			case 2: 
				PaLabel.reshape(DefTab.iPanelPosX+insets.left,DefTab.iPanelPosY+insets.top,358,300);
				PaLabel.repaint();
				break;
			case 3: 
				PaPaper.reshape(DefTab.iPanelPosX+insets.left,DefTab.iPanelPosY+insets.top,358,300);
				PaPaper.repaint();
				break;
			case 4: 
				PaLayout.reshape(DefTab.iPanelPosX+insets.left,DefTab.iPanelPosY+insets.top,358,300);
				PaLayout.repaint();
				break;
			case 5: 
				PaTrimming.reshape(DefTab.iPanelPosX+insets.left,DefTab.iPanelPosY+insets.top,358,300);
				PaTrimming.repaint();
				break;
			case 6: 
				PaTiling.reshape(DefTab.iPanelPosX+insets.left,DefTab.iPanelPosY+insets.top,358,300);
				PaTiling.repaint();
				break;
			case 7: 
				PaColor.reshape(DefTab.iPanelPosX+insets.left,DefTab.iPanelPosY+insets.top,358,300);
				PaColor.repaint();
				break;
			case 8: 
				PaForm.reshape(DefTab.iPanelPosX+insets.left,DefTab.iPanelPosY+insets.top,358,300);
				PaForm.repaint();
				break;
		}
		//  オフスクリーンイメージを反映する
		Toolkit.getDefaultToolkit().sync();
		// The image is drawn at the inset origin because all the coordinates above are relative to
		// the client area.
		g.drawImage(offImg,insets.left, insets.top,this);
		offG.dispose();
		// The one-off re-raise requested by the fold button runs here, after the new size has been
		// painted.
		if(bResizeRepaint) {
			bResizeRepaint = false;
			View.toFront();
			toFront();
		}
		// The counter runs from 0 to 10, so a full collection happens on every eleventh update.
		if(iGCCounter == 10){
			Runtime.getRuntime().gc();
			Runtime.getRuntime().runFinalization();
			Runtime.getRuntime().gc();
			iGCCounter = 0;
		}
		else{
			iGCCounter++;
		}
	}

	/**
	 * マウスカーソルを全てウェイト時に設定
	 */
	public void setWaitCursor(){
		// Sets the wait cursor on both windows; callers that are not loading a preview overwrite
		// the status text afterwards, as the print methods do.
		iCursorType = Cursor.WAIT_CURSOR;
		setCursor(Cursor.WAIT_CURSOR);
		View.setCursor(Cursor.WAIT_CURSOR);
		setStatusStr("プレビュー用画像のロード中です");
	}

	/**
	 * スタンダード時のスケール設定
	 */
	public float getStandardScale(floatSize fssize){
		float fstand;    // 標準スケール
		float fv;
		float fh;
		// Takes the smaller of the height and width ratios, so the whole paper fits the preview.
		// Example: a 400x300 view and a 200x100 paper give ratios 3 and 2, and 2 is used.
		Dimension lcs = View.PaView.getSize();
		fh=lcs.height/fssize.fHeight;
		fv=lcs.width/fssize.fWidth;
		if(fh>fv) fstand = fv;
		else fstand = fh;
		return fstand;
	}

	/**
	 * 機械からのエラーメッセージのテスト
	 * @param string sret  エラーメッセージと思われる文字列
	 * @param string s2  ダイアログの表示名
	 */
	public void checkErrMessage(String sret,String s2){
		// Same check with the dialog enabled; the result is dropped.
		checkErrMessage(sret, true, s2);
		return;
	}

	/**
	 * 機械からのエラーメッセージのテスト
	 * @param string sret  エラーメッセージと思われる文字列
	 * @param boolean bdlg  エラーがある場合にダイアログを開くようにするかどうか
	 * @param string s2  ダイアログの表示名
	 * @return エラーが存在したかどうか
	 */
	public boolean checkErrMessage(String sret,boolean bdlg,String s2){
		// Parses a reply of the form key=value&key=value. It returns true if any key is
		// wErrMessage, and with bdlg it shows that message under the title s2.
		CgiComm cgier=new CgiComm(efreet.EfreetInit.isDebugPrint(),efreet.EfreetInit.isMacMSIE4(),Def);
		boolean bwchar = false;     // 出力がUnicodeかどうかのフラグ
		boolean berr = false;     //エラーが存在するかどうか
		int ipos = 0;
		// An empty reply skips the loop and gives false. The string must not be null, since its
		// length is read here.
		int ipos2 = sret.length();
		int ierc = 0;
		boolean bfcomma = true;       //   さらなるデリミタが有るかどうか
		NumberValue nvalue = new NumberValue();
		char hBuff[]=new char[1];
		// bfcomma never changes, so the loop runs until the whole string has been read.
		while(ipos < ipos2 && bfcomma == true){
			StringBuffer sBuffer = new StringBuffer();
			StringBuffer tBuffer = new StringBuffer();
			String st2 = new String();
			String st3 = new String();
			hBuff[0]=sret.charAt(ipos);
			// A key starting with w or W marks its value as Unicode-encoded, and the value is
			// decoded with convUniToString instead of convPerToString.
			bwchar = (hBuff[0] == 'w' || hBuff[0] == 'W') ? true : false;
			// Collects the key up to '='. A pair with no '=' takes the rest of the string as its
			// key and leaves the value empty.
			while (hBuff[0]!='=' && ipos < ipos2){
				tBuffer.append(new String(hBuff));
				ipos += 1;
				if (ipos < ipos2){
					hBuff[0]=sret.charAt(ipos);
				}
			}
			// Steps over the '='.
			ipos += 1;
			// Reaching the end right after '=' is treated like '&', so the value is empty.
			hBuff[0]=(ipos < ipos2) ? sret.charAt(ipos) : '&';
			if(hBuff[0]!='&'){
				while (hBuff[0] != '&' && ipos < ipos2){
					sBuffer.append(new String(hBuff));
					ipos += 1;
					if (ipos < ipos2){
						hBuff[0]=sret.charAt(ipos);
					}
				}
			}else	st3 = new String();		// 値無し
			// Steps over the '&' so the next pass starts at the following key.
			if (ipos < ipos2) ipos += 1;
			if(bwchar)	st3 = cgier.convUniToString(sBuffer.toString());
			else st3 = cgier.convPerToString(sBuffer.toString());
			st2 = cgier.convPerToString(tBuffer.toString());
			// ErrStatus is parsed into ierc only when it is a valid number; a bad number is just
			// logged.
			if(st2.compareTo("ErrStatus")==0){
				int ir=nvalue.intValue(st3);
				if(nvalue.noError()){
					ierc=ir;
				}else{
					System.out.println("NumberFormatException");
				}
			}else if(st2.compareTo("wErrMessage")==0){
				// With several wErrMessage keys, each one opens the message box in turn.
				if(bdlg) showMessageBox(st3 , s2);
				berr = true;
			}
		}
		return berr;
	}

	/**
	 * 印刷終了時の処理
	 */
	public void endPrintDialog()
	{
		// Runs when the print dialog posts ePrintDlgLost: it builds one request from the layout
		// and the print settings, sends it with up to three resends, and reports the outcome.
		setWaitCursor();
		setStatusStr("印刷データの送信中です");
		// Counts resends after the first attempt.
		int ipcnt = 0;    // 再送信回数
		layout.resetPrintOptionFlag();// 変数を全て0にする
		// Same cutting-printer option bits as in endAllPrintDialog, but read from layout.PrintC
		// instead of the all-print dialog.
		if(layout.PrinterTab.getNowPrinterInfo().getRolandCuttingPrinter()){// Roland切抜き機ならば
			int norimonoInfo=(layout.PrintC.iCuttingPrintMode()+1)<<Def.shiftCuttingPrintMode;// 乗せ物指定のチェックボタンの情報
			norimonoInfo=norimonoInfo&Def.flagCuttingPrintMode;// フラグをかけることで対象ビット以外を0とする。
			layout.flag_printoption|=norimonoInfo;
			if(layout.PrintC.bCropMark()){// クロップマークにチェックが入っていれば
				layout.flag_printoption|=Def.flagCuttingCropMark;
			}
			if(layout.PrintC.bLeftCuttingData()){// 抜き屑データの保持にチェックが入っていれば
				layout.flag_printoption|=Def.flagCuttingLeftCutData;
			}
		}
		CgiComm cgier=new CgiComm(efreet.EfreetInit.isDebugPrint(),efreet.EfreetInit.isMacMSIE4(),Def);
		// The request is the layout's print string followed by the print settings' string.
		StringBuffer erbuffer=new StringBuffer(layout.makePrintString(1));
		erbuffer.append(layout.PrintC.makePrintString());
		String sreturn= new String();
		// A null or empty reply is a failed send; at most four sends are made in all.
		for(sreturn = cgier.sendCGIStr(Def.sRealPrint,erbuffer.toString()); (sreturn == null || sreturn.length() == 0) && ipcnt < 3;){
			++ipcnt;
			System.out.println("PrintRetry " + ipcnt);
			sreturn = cgier.sendCGIStr(Def.sRealPrint,erbuffer.toString());
		}
		// Only all four attempts failing gives the send-failure message; any reply goes to
		// checkErrMessage, which shows a wErrMessage if the reply has one.
		if( ipcnt == 3 && (sreturn == null || sreturn.length() == 0) ){
			showMessageBox("印刷データの送信に失敗しました。","印刷");
		}else{
			checkErrMessage(sreturn , "印刷");
		}
		setDefaultCursor();
		// 消去フラグが立っているならば、消去する
		if(layout.PrintC.perase()){
			// With the erase option set, the window first moves to the file tab, so no document
			// tab stays open while every document is deleted.
			selectFileSelectPanel();
			PaFile.deleteAllDocument();
		}
		setStatusStr("");
	}

	/**
	 * タイリングパネル選択
	 */
	public void selectDocTilingPanel(){
		// changeTabDisplay is called even when tiling is already shown, and then does nothing. The
		// tiling panel is then re-shown with the current document so it picks up changes.
		int i_tb = iTab;
		iTab = 6;
		changeTabDisplay(i_tb,iTab);
		setTitleBar();
		if(i_tb == iTab){
			PaTiling.show(layout.getNowPrintDoc());
			View.PaView.repaint();
		}
		View.PaView.repaint();
		repaint();
		return;
	}

	/**
	 * レイアウトパネル選択
	 */
	public void selectDocLayoutPanel(){
		// Also records tab 4 as the document tab to return to. When it is already shown, the panel
		// is only refreshed with the current document.
		int i_tb = iTab;
		iTab = 4;
		iDocumentTab = iTab;
		if(i_tb == iTab){
			PaLayout.show(layout.getNowPrintDoc());
			View.PaView.repaint();
		}else{
			changeTabDisplay(i_tb,iTab);
		}
		setTitleBar();
		View.PaView.repaint();
		repaint();
		return;
	}

	/**
	 * コンストラクタ
	 */
	public TabBox(DefineClass lDef,Efreet leFreet){
		// The build order matters: the canvas, layout, buttons and panels come before setInit, and
		// View and the help labels come after it. setInit(false) therefore relies on iTab being 0
		// here, since a tab change would reach View and the help labels.
		Def = lDef;
		setTitle("オプション設定ウィンドウ");								// ウインドウのタイトルを設定する
		setFont(new Font(Def.DefFont.sFontName, Def.DefFont.iFontStyle, Def.DefFont.iFontSize)); 	// フォントを設定する
		setBackground(Def.DefFont.BackGround);            							// 背景を設定する
		setForeground(Color.black);            								// 文字色を設定する
		efreet = leFreet;
		bResizeRepaint = false;
		bFirstShow = true;
		bExtendTab = false;
		// The tab canvas covers the full width down to the top of the panel area.
		dimTabSize = new Dimension(Def.iSizeX,DefTab.iPanelPosY); // タブのサイズを設定
		// No layout manager: update places every component by absolute position.
		setLayout(null);
		//　タブのカンバス設定
		CaTab = new TabCanvas(dimTabSize,Def,DefTab);
		add(CaTab);
		//  ドキュメントレイアウトクラス設定
		layout = new LayoutClass(Def,efreet.EfreetInit);
		//  ボタンを配置する
		BuFlow  = new Button("▼");
		BuPrint  = new Button("印刷");
		BuEnd = new Button("終了");
		LaStatus = new Label();
		BuReprint  = new Button("RIP済データ");
		BuManatool  = new Button("管理ツール");
		BuMonitor  = new Button("印刷状況");
		add(BuEnd); 
		add(BuFlow); 
		add(BuPrint);
		add(LaStatus);
		add(BuReprint);
		add(BuManatool);
		add(BuMonitor);
		// Every panel is built at 358x300, the size update gives it later.
		PaFile = new FileSelectPanel(this,358,300,Def);
		add(PaFile);
		PaPrinterInfo = new PrinterInfoPanel(this,358,300,Def);
		add(PaPrinterInfo);
		PaLabel = new PrintLabelPanel(this,358,300,Def);
		add(PaLabel);
		PaPaper = new PrintPaperPanel(this,358,300,Def);
		add(PaPaper);
		PaLayout = new DocLayoutPanel(this,358,300,Def);
		add(PaLayout);
		PaTrimming = new DocTrimmingPanel(this,358,300,Def);
		add(PaTrimming);
		PaTiling = new DocTilingPanel(this,358,300,Def);
		add(PaTiling);
		PaColor = new DocColorRenderPanel(this,358,300,Def);
		add(PaColor);
		PaForm = new DocPrintFormPanel(this,358,300,Def);
		add(PaForm);
		// Only PaFile stays visible, matching the starting tab 0.
		PaForm.setVisible(false);
		PaColor.setVisible(false);
		PaTiling.setVisible(false);
		PaTrimming.setVisible(false);
		PaLayout.setVisible(false);
		PaPaper.setVisible(false);
		PaLabel.setVisible(false);
		PaPrinterInfo.setVisible(false);
		// Called without clearing, so only printer and correction defaults and the layout's own
		// initial values are applied.
		setInit(false);
		layout.setUnitType(0);
		layout.setUnitTypeDef();
		// The print, all-print and message dialogs are built up front because refPrinterInfo and
		// handleEvent use the first two without a null check.
		PrintDlg=new PrintBox(this,Def,ePrintDlgLost); 
		AllPrintDlg=new AllPrintBox(this,Def,eAllPrintDlgLost); 
		ReprintDlg = null; 
		DocDetailDlg = null; 
		DocSelectDlg = null; 
		LayFileDetailDlg = null; 
		DocColorEditDlg = null; 
		TilingCalcDlg = null; 
		MessageDlg=new MessageBox(this,Def); 
		// The preview window is built on the shared layout, so both windows show the same
		// documents.
		View =new ViewBox(this,Def,layout);  
		View.setResizable(true);
		PrintDlg.setResizable(false);
		AllPrintDlg.setResizable(false);
		MessageDlg.setResizable(false);
		// 選択中のタブ以外のコントロールは表示しない
		for(int ici = 0; ici < iTabNum; ++ici){
			// Hides every panel except the current one; each hideControl call also forces a
			// garbage collection.
			if(ici != iTab)	hideControl(ici);
		}
		//  ヘルプの表示を設定
		LaExtend = new Label("クイックヘルプ");
		LaHelpStrA = new Label("レイアウト設定の保存／読み込み");
		LaHelpStrB = new Label("ドキュメントの設定の保存／読み込み");
		add(LaExtend); 
		add(LaHelpStrB); 
		add(LaHelpStrA); 
		// All six buttons get the same colors from Def.DefFont.
		BuEnd.setBackground(Def.DefFont.BuBack);
		BuEnd.setForeground(Def.DefFont.BuFore);
		BuFlow.setBackground(Def.DefFont.BuBack);
		BuFlow.setForeground(Def.DefFont.BuFore);
		BuPrint.setBackground(Def.DefFont.BuBack);
		BuPrint.setForeground(Def.DefFont.BuFore);
		BuReprint.setBackground(Def.DefFont.BuBack);
		BuReprint.setForeground(Def.DefFont.BuFore);
		BuManatool.setBackground(Def.DefFont.BuBack);
		BuManatool.setForeground(Def.DefFont.BuFore);
		BuMonitor.setBackground(Def.DefFont.BuBack);
		BuMonitor.setForeground(Def.DefFont.BuFore);
		return;
	}

	/**
	 *	ドローオペレーション実行(アップデートを呼ぶ)
	 * @param Graphics g								// グラフィックハンドル
	 */
	public void paint(Graphics g) {
		// Goes straight to update, so the whole window is redrawn from the off-screen image
		// without first clearing.
		update(g);
	}

	/**
	 * 表示状態の設定処理
	 * @param boolean bvisible 表示/非表示
	 */
	public void setVisible(boolean bvisible){
		// Showing the window runs the printer set-up once, sizes and places the frame, and then
		// opens the preview and the document-open dialog. Hiding it clears the layout and drops
		// the cached dialogs.
		if (bvisible) {
			//  インセットの調整
			int ii = 0;
			if(bFirstShow){
				//  初回表示時にプリンタ情報を読み出す。
				initPrintOption();
				bFirstShow = false;
			}
			// Set before the frame appears, so the first title already matches the document state.
			setTitleBar();
			// The frame gets its size before it shows: the panels draw off-screen images of it,
			// and a frame shown with no size has none to draw.
			setSize(Def.iSizeX,Def.iSizeY);
			super.setVisible(true);
			super.repaint();
			// Insets are read only after the frame is on screen, since only then do they reflect
			// the real window border; the getInsets* getters depend on this value.
			WindowInsets = getInsets();
			if(isShowing()){
				ii = 1;
			}
			// Moves the frame to Def's position while keeping the size just set.
			super.reshape(Def.iPosX, Def.iPosY, getSize().width,getSize().height);	//ウインドウのサイズを設定し直す
			try
			{
				// Waits two seconds after showing the frame before the preview window and panels
				// are set up.
				Thread.sleep(2000);
			}
			catch (InterruptedException e)
			{
				System.out.println("TabBox sleep InterruptedException: " + e);
			}

			// The preview is packed and shown after this frame has its position and insets.
			View.pack();
			View.setVisible(true);
			View.repaint();
			PaFile.setVisible(true);
			// Shows the file panel and opens the document-open dialog straight away.
			PaFile.openDocumentDlg(DefineClass.iDocOpen);
			PaPaper.setUpdateDisplay();
			PaPaper.changePrinterPaperKind();
			PaPaper.changePaperSize();
			// Scale is recalculated after the paper panel has updated the paper size, so the
			// preview fits the paper now chosen.
			layout.setLayoutScaleStandard(getStandardScale(layout.PrintPaper.getNobiMarginPaperSize()));		// 標準スケール位置設定
			layout.setLayoutScale(layout.getLayoutScaleStandard()); //実際の設定
			View.setUpdateDisplay();
		} else {
			// Clears every document and resets to tab 0 before hiding.
			setInit(true);
			View.setVisible(false);
			super.setVisible(false);
			// Dropping these dialogs makes the next show build fresh ones; PrintDlg, AllPrintDlg,
			// MessageDlg and TilingCalcDlg are kept.
			ReprintDlg = null; 
			DocDetailDlg = null; 
			DocSelectDlg = null; 
			LayFileDetailDlg = null; 
			FileListDlg = null; 
			DocColorEditDlg = null; 
		}
	}

	/**
	 *　指定したタブを隠す
	 */
	private void hideControl(int itab){
		// Leaving trimming (5) or tiling (6) re-enables printing, undoing what showControl did on
		// entry.
		switch (itab){
			case 0:
				PaFile.setVisible(false);
				break;
			case 1:
				PaPrinterInfo.setVisible(false);
				break;
			case 2:
				PaLabel.setVisible(false);
				break;
			case 3:
				PaPaper.setVisible(false);
				break;
			case 4:
				PaLayout.setVisible(false);
				break;
			case 5:
				PaTrimming.setVisible(false);
				BuPrint.setEnabled(true);        // 印刷ボタン有効
				break;
			case 6:
				PaTiling.setVisible(false);
				BuPrint.setEnabled(true);        // 印刷ボタン有効
				break;
			case 7:
				PaColor.setVisible(false);
				break;
			case 8:
				PaForm.setVisible(false);
				break;
		}
		// Each panel switch forces a full collection: gc, finalization, then gc again.
		Runtime.getRuntime().gc();
		Runtime.getRuntime().runFinalization();
		Runtime.getRuntime().gc();
	}

	/**
	 *	印刷用のインセット幅（下）取得
	 */
	public int getInsetsBottom(){
		// Needs WindowInsets, so the window must have been shown once.
		return WindowInsets.bottom;
	}

	/**
	 * マウスを今のものに変更
	 */
	public void setNowCursor(){
		// Re-applies the cursor last set by setDefaultCursor or setWaitCursor to both windows.
		setCursor(iCursorType);
		View.setCursor(iCursorType);
	}

	/**
	 * プリンタ情報の更新
	 */
	private void refPrinterInfo(){
		// Pushes fresh printer start-up data to the printer panel, the print-form panel and both
		// print dialogs; it assumes the two dialogs exist, as the constructor ensures.
		PaPrinterInfo.setEfreetInit();
		PaForm.setEfreetInit();
		AllPrintDlg.setEfreetInit();
		PrintDlg.setEfreetInit();
		return;
	}

	/**
	 *	ドキュメントカラー編集ダイアログを開く
	 */
	public void showDocColorEditDlg() {
		// Built once and reused, with no rebuild rule. It shows the current document's color
		// settings and the printer's current correction table.
		if(DocColorEditDlg==null){
			DocColorEditDlg=new DocColorEditBox(this,null,Def,efreet.EfreetInit);
			DocColorEditDlg.setResizable(false);
		}
		DocColorEditDlg.show(layout.getNowPrintDoc().DocColorRender,layout.PrinterTab.getNowCorrectTable());
		DocColorEditDlg.repaint();
		return;
	}

	/**
	 *	一括印刷ダイアログを開く
	 * @param PrintDocClass paradoc                       //  印刷ドキュメントクラス
	 */
	public void showAllPrintDlg(PrintDocClass paradoc){
		// The dialog is given eAllPrintDlgLost; when it posts that event, handleEvent runs
		// endAllPrintDialog.
		if(efreet.EfreetInit.isWinMSIE4()||efreet.EfreetInit.isMacMSIE4()) {
			AllPrintDlg = null;
		}
		if(AllPrintDlg==null){
			AllPrintDlg=new AllPrintBox(this,Def,eAllPrintDlgLost); 
		}
		AllPrintDlg.show(paradoc);
		AllPrintDlg.repaint();
		return;
	}

	/**
	 * ドキュメントリストからのドキュメントID取得
	 * @return int ドキュメントインデックス
	 */
	public int getDocIdDocSelectDlg(){
		// Returns -1 if the selection dialog has never been opened or has been cleared by
		// setVisible(false).
		if(DocSelectDlg!=null){
			return DocSelectDlg.getDocId();
		}else{
			return -1;
		}
	}

	/**
	 * ファイル選択ダイアログを開く
	 * @param Event eventclass              //　イベント
	 * @param int paraval                       //  ドキュメント番号
	 * @param int type                            //　ファイルダイアログのタイプ
	 */
	private void showFileListDlg(Event lee, int paraval,int type){
		// One shared dialog serves every file mode; here only isWinMSIE4 forces a rebuild, not
		// isMacMSIE4.
		if(efreet.EfreetInit.isWinMSIE4()) {
			FileListDlg = null;
		}
		if(FileListDlg==null){
			FileListDlg=new CommonFileListBox(this, true, Def);
			FileListDlg.setResizable(true);
		}
		// type picks the mode (PMD, CAD, HTS or layout, read or save); lee, when given, is posted
		// back when the dialog closes.
		FileListDlg.show(lee, paraval, type);
		FileListDlg.repaint();
		return;
	}

	/**
	 * PMDファイル選択ダイアログを開く
	 * @param int paraval                       //  ドキュメント番号
	 */
	public void showPMDFileSelectDlg(int paraval){
		// Passes the file panel's own PMD read marker event, so the file panel is told when
		// selection ends.
		showFileListDlg(PaFile.ePMDFileSelectDlgLost, paraval,DefineClass.iPMDFileRead);
		return;
	}

	/**
	 * PMDファイルをセーブするダイアログを開く
	 * @param int paraval                       //  ドキュメント番号
	 */
	public void showPMDFileSaveDlg(int paraval){
		// Same as the read form, but in PMD save mode with the file panel's save marker event.
		showFileListDlg(PaFile.ePMDFileSaveDlgLost, paraval,DefineClass.iPMDFileSave);
		return;
	}

	/**
	 * タブの切り替え
	 * @param int i_sel  前に選択していたタブ
	 * @param int i_tb  今選択しているタブ
	 */
	public void changeTabDisplay(int i_sel,int i_tb){
		// Normal switch with the tile warning allowed.
		changeTabDisplay(i_sel, i_tb,false);
		return;
	}

	/**
	 * タブの切り替え
	 * @param int i_sel  前に選択していたタブ
	 * @param int i_tb  今選択しているタブ
	 * @param boolean breset	// 初期化時（タイリング選択の警告を出さない）
	 */
	public void changeTabDisplay(int i_sel,int i_tb, boolean breset){
		// iTab is set first, so the methods called below already see the new tab; it is set even
		// when the tab is unchanged.
		iTab = i_tb;
		// An unchanged tab does nothing more. Any real change first refreshes the printer profile.
		if ( i_tb != i_sel )  {
			PaPrinterInfo.changePrinterProfile();
			switch(i_sel)
			{
				case 0:
				case 1:
				case 2:
				case 3:
				case 4:
				case 7:
				case 8:
					// Entering trimming or tiling from another tab makes the preview rebuild its
					// display before it is redrawn.
					switch(i_tb)
					{
						case 5:
						case 6:
							View.setUpdateDisplay();
							View.repaint();
							break;
						default:
							break;
					}
					// Scroll positions are saved per tab pair before the panels are swapped.
					View.saveScrollBarPos(i_sel,i_tb);
					hideControl(i_sel);
					showControl(i_tb);
					break;
				case 5:
					// Leaving trimming or tiling first recalculates the current document's
					// trimming and tiling state.
					layout.getNowPrintDoc().setResult1();
					// If tiling is on but the selected tile is not active, and this is not a
					// reset, the switch is redirected to the tiling tab and error -109 is shown.
					// The user stays on tiling until a valid tile is chosen.
					if(!layout.getNowPrintDoc().DocTiling.getSelectedTileRect().getBoolActive()&&layout.getNowPrintDoc().DocTiling.getBoolTiling() && !breset){
						iTab = 6;
						i_tb = 6;
						iDocumentTab = iTab;
						openWarningMessage(-109, "トリミング" );
					}else{
						// Completes the recalculation begun by setResult1; only when the tile is
						// valid.
						layout.getNowPrintDoc().setResult2();
						switch(i_tb)
						{
							case 0:
							case 1:
							case 2:
							case 3:
							case 4:
							case 7:
							case 8:
								View.setVisible(true);
								View.repaint();
							default:
								break;
						}
					}
					// Done whichever branch was taken, so a redirected switch from trimming ends
					// on the tiling panel.
					hideControl(i_sel);
					showControl(i_tb);
					View.saveScrollBarPos(i_sel,i_tb);
					break;
				case 6:
					layout.getNowPrintDoc().setResult1();
					// Same tile check when leaving tiling. On failure iTab is put back to 6 and
					// the panels are not swapped, so tiling stays shown.
					if(!layout.getNowPrintDoc().DocTiling.getSelectedTileRect().getBoolActive()&&layout.getNowPrintDoc().DocTiling.getBoolTiling() && !breset){
						iTab = 6;
						i_tb = 6;
						iDocumentTab = iTab;
						openWarningMessage(-109, "タイリング");
					}else{
						// Completes the recalculation; then leaving for any non-trimming tab
						// rebuilds the preview display.
						layout.getNowPrintDoc().setResult2();
						switch(i_tb)
						{
							case 0:
							case 1:
							case 2:
							case 3:
							case 4:
							case 7:
							case 8:
								View.setUpdateDisplay();
								View.repaint();
								break;
							default:
								break;
						}
						// Swapped only when the tile check passed.
						hideControl(i_sel);
						showControl(i_tb);
						View.saveScrollBarPos(i_sel,i_tb);
					}
					// The preview canvas is redrawn whether or not the switch away from tiling
					// went ahead.
					View.PaView.CaView.repaint();
					break;
			} // switch
		}
	}

}
