/*
 * Shows a non-modal dialog with the details of one document, fetched from a server, and an
 * optional preview image. The constructor picks the owner (TabBox, MTTabBox or DropPrintBox) and
 * keeps that reference in one field, leaving the other two null; message boxes, cursor changes and
 * modal checks go to whichever owner is set, tested in that order. show(id) disables the owner's
 * components, and readDocDetail requests the document, parses the ampersand-separated key=value
 * reply into fields and fills the labels. It then either loads the preview and shows the dialog,
 * or posts a "no preview" message whose event returns through handleEvent to show it. The null
 * layout means update positions every component on each repaint, stacking the rows upward from the
 * close button, and hiding the dialog posts the caller's lost_event back to its target.
 */
import java.awt.Button;
import java.awt.Component;
import java.awt.Dialog;
import java.awt.Event;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Frame;
import java.awt.Graphics;
import java.awt.Image;
import java.awt.Insets;
import java.awt.Label;
import java.awt.MediaTracker;
import java.awt.Rectangle;
import java.awt.Toolkit;
import java.net.MalformedURLException;
import java.net.URL;

/* ドキュメント詳細クラス */

public class DocDetailBox extends Dialog {

	/**
	 * handleEvent matches this event by reference, so the same instance must be handed to the
	 * owner's message box; a newly built Event with equal fields would not match.
	 */
	final Event eNonImageMes = new Event(this, Event.ACTION_EVENT, this);
	/**
	 * Null means no preview; update places PreviewCanvas only while this is non-null.
	 */
	private Image imgPreview = null;
	MediaTracker mt;
	final int iWaitTime = 1000;	// 1秒の時間(ミリ秒)
	/**
	 * Posted to its own target when the dialog is hidden, so the caller learns it closed; null
	 * means nothing is posted.
	 */
	Event lost_event;			// ロストイベント
	/**
	 * Set while validate calls setSize, so the validation that setSize triggers skips the
	 * minimum-size checks instead of recursing.
	 */
	boolean bNestValidate;		// 内部での再validate
	DefineClass Def;
	InitialClass EfreetInit;
	/**
	 * Exactly one of tabbox, mttabbox and dropbox is non-null, chosen by the constructor; every
	 * owner call tests tabbox first, then mttabbox, and otherwise uses dropbox.
	 */
	TabBox tabbox;				// 親フレーム
	MTTabBox mttabbox;
	DropPrintBox dropbox;
	int iSizeX;
	int iSizeY;
	/**
	 * Minimum window size enforced by validate; initDocDetailBox sets it to 400 by 350.
	 */
	int iMinimumX;
	int iMinimumY;
	int iCursor;
	int iDefCursor;
	FontMetrics Fm;
	/**
	 * Rebuilt at the full window size on every update and flushed after drawing.
	 */
	private Image offImg;
	private Graphics offG;

	int iDocID;
	int iErrStatus;				// エラー状態
	String sErrMessage;			// エラーメッセージ
	String sDataType;			// データタイプ
	String sImageURL;			// イメージＵＲＬ
	/**
	 * Together with fOrgHeight, gives the aspect ratio used to scale the preview; a value of zero
	 * turns scaling off.
	 */
	float fOrgWidth;			// オリジナル幅(mm)
	float fOrgHeight;			// オリジナル高さ(mm)
	String sStatusString;		// 状態のパラメータ
	String sDocumentName;		// 文書名
	String sOwnerName;			// オーナー名
	String sDateParam;			// 作成日時
	int iDate;					// 作成日
	int iTime;					// 作成時間
	String sUserName;			// 最終使用者名
	int iLastDate;				// 最終使用日
	int iLastTime;				// 最終使用時間
	String sDataSizeParam;		// データサイズのパラメータ
	/**
	 * Zero shows "無" and leaves the last-used date blank; any other value shows "有" and the
	 * last-used date and time.
	 */
	int iLayoutedParam;			// レイアウト済みかどうか
	String sStatus;				// 状態

	Button CloseButton;
	Label LaDocument;
	Label LaOwner;
	Label LaDate;
	Label LaDataType;
	Label LaDataSize;
	Label LaLayouted;
	Label LaSize;
	Label LaOrgWidth;
	Label LaOrgHeight;
	Label LaStatus;
	Label LaDocumentName;
	Label LaOwnerName;
	Label LaDateParam;
	Label LaDataTypeParam;
	Label LaDataSizeParam;
	Label LaLayoutedParam;
	Label LaOrgWidthParam;
	Label LaOrgHeightParam;
	Label LaStatusParam;
	Label LaLastUser;
	Label LaLastDate;
	Label LaLastUserName;
	Label LaLastDateParam;
	ImageCanvas PreviewCanvas;

	// コンストラクタ
	public DocDetailBox(TabBox f,DefineClass ldc) {
		// The false argument makes the dialog non-modal, so the owner's event handling keeps
		// running and modality is checked by hand in handleEvent.
		super(f,"ドキュメント詳細ダイアログ",false);
		tabbox = f;
		mttabbox = null;
		dropbox = null;
		// EfreetInit must be set before readDocDetail or handleEvent runs, since both read its
		// flags.
		EfreetInit = tabbox.efreet.EfreetInit;
		initDocDetailBox(ldc);
	}

	// コンストラクタ
	public DocDetailBox(MTTabBox f,DefineClass ldc) {
		super(f,"ドキュメント詳細ダイアログ",false);
		tabbox = null;
		dropbox = null;
		mttabbox = f;
		EfreetInit = mttabbox.efreet.EfreetInit;
		initDocDetailBox(ldc);
	}

	// コンストラクタ
	public DocDetailBox(DropPrintBox f,DefineClass ldc) {
		super(f,"ドキュメント詳細ダイアログ",false);
		tabbox = null;
		mttabbox = null;
		dropbox = f;
		// DropPrintBox holds EfreetInit directly rather than through an efreet member.
		EfreetInit = dropbox.EfreetInit;
		initDocDetailBox(ldc);
	}

	public void paint(Graphics g){
		// Routes system paints through update, so both paths redo the layout and draw through the
		// off-screen buffer.
		update(g);
	}

	// ダイアログの表示・非表示の変更
	public void setVisible(boolean vis) {
		// Only hiding posts lost_event and restores the owner's cursor; showing goes straight to
		// the superclass.
		if (vis == false) {
			if (lost_event != null) {
				((Component)lost_event.target).postEvent(lost_event);
			}
			repaint();
			resetDlgCursor();
		}
		super.setVisible(vis);
	}

	// イメージのプレビューを設定する
	public void setPreviewImage() {

		// Only a tabbox or mttabbox owner gets the wait cursor; a dropbox owner sees no cursor
		// change.
		setDlgCursor();

		Toolkit kit = Toolkit.getDefaultToolkit();

		try {
			// sImageURL comes from the server's wImageURL value; a malformed value jumps to the
			// MalformedURLException handler.
			URL url = new URL(sImageURL);
			imgPreview = kit.getImage(url);

			// Tracks the single image under id 0; checkAll(true) also starts loading it.
			mt = new MediaTracker(this);
			mt.addImage(imgPreview,0);
			// Loops until the tracker reports the image finished, aborted or failed, waiting for
			// all images and then sleeping one second between checks. This blocks the calling
			// thread until loading ends, and an image that failed to load still leaves the loop
			// and reaches the canvas.
			while(mt.checkAll(true) == false) {
				try {
					mt.waitForAll();
				}
				catch (InterruptedException e) {
					// Interrupt during the wait: the cursor is reset, the canvas is cleared and
					// the owner shows a message, then the method returns early, skipping the
					// common tail.
					System.out.println("Image InterruptedException: " + e);
					resetDlgCursor();
					imgPreview = null;
					PreviewCanvas.setImage(imgPreview);
					if(tabbox != null)
					{
					tabbox.showMessageBox("プレビューデータを取得できませんでした","ドキュメント詳細");
					}
					else if(mttabbox != null)
					{
					mttabbox.showMessageBox("プレビューデータを取得できませんでした","ドキュメント詳細");
					}
					else
					{
					dropbox.showMessageBox("プレビューデータを取得できませんでした","ドキュメント詳細");
					}
					return;
				}
				try {
					Thread.sleep(iWaitTime);	// ms秒待つ
				}
				catch(InterruptedException e) {
					// Same recovery as the waitForAll interrupt, for an interrupt during the
					// one-second sleep.
					System.out.println("Image sleep InterruptedException: " + e);
					resetDlgCursor();
					imgPreview = null;
					PreviewCanvas.setImage(imgPreview);
					if(tabbox != null)
					{
					tabbox.showMessageBox("プレビューデータを取得できませんでした","ドキュメント詳細");
					}
					else if(mttabbox != null)
					{
					mttabbox.showMessageBox("プレビューデータを取得できませんでした","ドキュメント詳細");
					}
					else
					{
					dropbox.showMessageBox("プレビューデータを取得できませんでした","ドキュメント詳細");
					}
					return;
				}
			}
		}
		catch (MalformedURLException e) {
			// After the message the image is cleared, and execution falls through to the common
			// tail, which hands null to the canvas and resets the cursor.
			System.out.println("Border Image MalformedURLException: " + e);

			if(tabbox != null)
			{
			tabbox.showMessageBox("プレビューデータを取得できませんでした","ドキュメント詳細");
			}
			else if(mttabbox != null)
			{
			mttabbox.showMessageBox("プレビューデータを取得できませんでした","ドキュメント詳細");
			}
			else
			{
			dropbox.showMessageBox("プレビューデータを取得できませんでした","ドキュメント詳細");
			}
			imgPreview = null;
		}
		// Reached after a completed load or a malformed URL; the two interrupt paths have already
		// done these steps themselves.
		PreviewCanvas.setImage(imgPreview);
		resetDlgCursor();
	}

	// 最小サイズを保って再表示を行う
	public void validate(){
		// When the window is below the minimum, only the short dimension(s) are raised. Example:
		// 300 by 400 with a minimum of 400 by 350 takes the width branch and becomes 400 by 400.
		if ( bNestValidate == false) {
			if (getSize().width < iMinimumX && getSize().height < iMinimumY) {
				bNestValidate = true;
				setSize(iMinimumX,iMinimumY);	// サイズ変更
				bNestValidate = false;
			}
			else if (getSize().width < iMinimumX) {
				bNestValidate = true;
				setSize(iMinimumX,getSize().height);	// サイズ変更
				bNestValidate = false;
			}
			else if (getSize().height < iMinimumY) {
				bNestValidate = true;
				setSize(getSize().width,iMinimumY);	// サイズ変更
				bNestValidate = false;
			}
		}

		super.validate();
	}

	// 再描画を行う
	public void update(Graphics g) {

		// The buffer is drawn at the insets offset, so every line drawn on offG subtracts
		// insets.left and insets.top from component coordinates.
		offImg = createImage(getSize().width,getSize().height);
		offG = offImg.getGraphics();

		offG.setColor(Def.DefFont.BackGround);		// 背景色で塗り潰し
		offG.fillRect(0,0,getSize().width,getSize().height);

		Insets insets = getInsets();

		int iSpaceY = 5;// 縦の間隔
		int x = 0;		// ＸＹ座標
		int y = 0;
		int width = 0;	// 幅
		int height = 0;	// 高さ

		// 文字の高さ
		int iStringHeight = Def.DefFont.iFontSize + 4;

		int iEditBoxSize = iStringHeight + 4;		// テキストボックスの大きさ
		int iEditBoxWidth = 30;						// テキストボックスの幅横
		int iButtonWidth = 110;						// ボタンの幅

		/////////////////////
		// 閉じるボタンの配置
		/////////////////////
		x = getSize().width - 150;		// ボタン
		// Anchors the close button to the bottom right. Example: 400 by 400 with font size 12 puts
		// it at x 250, y 400-20-40 = 340, 110 wide by 20 high.
		y = getSize().height - iEditBoxSize - 40;
		width = iButtonWidth;
		height = iEditBoxSize;
		CloseButton.reshape(x,y,width,height);

		// Rows are placed bottom-up: each row's y is the previous row's top minus (height + 5), so
		// each reshape reads the bounds set just before it and the order of these blocks fixes the
		// row order.
		int iStartX = 30;	// ラベルの配置開始X座標

		//////////////////////
		// ラベルの配置
		//////////////////////
		x = iStartX;		// 状態
		width = 100;
		height = Def.DefFont.iFontSize + 4;
		// Continuing the example, the status row sits at 340 - (16 + 5) = 319.
		y = CloseButton.bounds().y - (height + iSpaceY);

		LaStatus.reshape(x,y,width,height);

		// Value column starts at 30 + 100 + 30 = 160 and is window width minus 190 wide, so 210 on
		// a 400-wide window.
		x = (x+width) + iEditBoxWidth;
		width = getSize().width - 100 - 90;		// 状態
		LaStatusParam.reshape(x,y,width,height);

		// Draws a sunken frame one pixel outside the value label: dark top and left edges, light
		// right and bottom edges.
		offG.setColor(Def.DefFont.DarkLine);
		offG.drawLine((x-1)-insets.left,(y-1)-insets.top,x+width-insets.left,(y-1)-insets.top);
		offG.drawLine((x-1)-insets.left,(y-1)-insets.top,(x-1)-insets.left,y+height-insets.top);
		offG.setColor(Def.DefFont.LightLine);
		offG.drawLine(x+width-insets.left,(y-1)-insets.top,x+width-insets.left,y+height-insets.top);
		offG.drawLine((x-1)-insets.left,y+height-insets.top,x+width-insets.left,y+height-insets.top);

		// Width and height labels are indented 10 and narrowed to 90, so their value column still
		// starts at 40 + 90 + 30 = 160.
		x = iStartX + 10;			// オリジナル高さ
		width = 100 - 10;
		y = LaStatusParam.bounds().y - (height + iSpaceY);
		LaOrgHeight.reshape(x,y,width,height);

		x = (x+width) + iEditBoxWidth;
		width = getSize().width - 100 - 90;		// オリジナル高さ
		LaOrgHeightParam.reshape(x,y,width,height);

		offG.setColor(Def.DefFont.DarkLine);
		offG.drawLine((x-1)-insets.left,(y-1)-insets.top,x+width-insets.left,(y-1)-insets.top);
		offG.drawLine((x-1)-insets.left,(y-1)-insets.top,(x-1)-insets.left,y+height-insets.top);
		offG.setColor(Def.DefFont.LightLine);
		offG.drawLine(x+width-insets.left,(y-1)-insets.top,x+width-insets.left,y+height-insets.top);
		offG.drawLine((x-1)-insets.left,y+height-insets.top,x+width-insets.left,y+height-insets.top);

		x = iStartX + 10;			// オリジナル幅
		width = 100 - 10;
		y = LaOrgHeightParam.bounds().y - (height + iSpaceY);
		LaOrgWidth.reshape(x,y,width,height);

		x = (x+width) + iEditBoxWidth;
		width = getSize().width - 100 - 90;		// オリジナル幅
		LaOrgWidthParam.reshape(x,y,width,height);

		offG.setColor(Def.DefFont.DarkLine);
		offG.drawLine((x-1)-insets.left,(y-1)-insets.top,x+width-insets.left,(y-1)-insets.top);
		offG.drawLine((x-1)-insets.left,(y-1)-insets.top,(x-1)-insets.left,y+height-insets.top);
		offG.setColor(Def.DefFont.LightLine);
		offG.drawLine(x+width-insets.left,(y-1)-insets.top,x+width-insets.left,y+height-insets.top);
		offG.drawLine((x-1)-insets.left,y+height-insets.top,x+width-insets.left,y+height-insets.top);

		// The size heading has no value label or frame, and it is 130 wide so its text has room.
		x = iStartX;		// サイズ
		width = 100 + 30;
		y = LaOrgWidthParam.bounds().y - (height + iSpaceY);
		LaSize.reshape(x,y,width,height);

		x = iStartX;		// 被レイアウト
		width = 100;
		y = LaSize.bounds().y - (height + iSpaceY);
		LaLayouted.reshape(x,y,width,height);

		x = (x+width) + iEditBoxWidth;
		width = getSize().width - 100 - 90;
		LaLayoutedParam.reshape(x,y,width,height);

		offG.setColor(Def.DefFont.DarkLine);
		offG.drawLine((x-1)-insets.left,(y-1)-insets.top,x+width-insets.left,(y-1)-insets.top);
		offG.drawLine((x-1)-insets.left,(y-1)-insets.top,(x-1)-insets.left,y+height-insets.top);
		offG.setColor(Def.DefFont.LightLine);
		offG.drawLine(x+width-insets.left,(y-1)-insets.top,x+width-insets.left,y+height-insets.top);
		offG.drawLine((x-1)-insets.left,y+height-insets.top,x+width-insets.left,y+height-insets.top);

		x = iStartX;		// データタイプ
		width = 100;
		y = LaLayoutedParam.bounds().y - (height + iSpaceY);
		LaDataType.reshape(x,y,width,height);

		x = (x+width) + iEditBoxWidth;
		width = getSize().width - 100 - 90;
		LaDataTypeParam.reshape(x,y,width,height);

		offG.setColor(Def.DefFont.DarkLine);
		offG.drawLine((x-1)-insets.left,(y-1)-insets.top,x+width-insets.left,(y-1)-insets.top);
		offG.drawLine((x-1)-insets.left,(y-1)-insets.top,(x-1)-insets.left,y+height-insets.top);
		offG.setColor(Def.DefFont.LightLine);
		offG.drawLine(x+width-insets.left,(y-1)-insets.top,x+width-insets.left,y+height-insets.top);
		offG.drawLine((x-1)-insets.left,y+height-insets.top,x+width-insets.left,y+height-insets.top);

		x = iStartX;		// データサイズ
		width = 100;
		y = LaDataTypeParam.bounds().y - (height + iSpaceY);
		LaDataSize.reshape(x,y,width,height);

		x = (x+width) + iEditBoxWidth;
		width = getSize().width - 100 - 90;
		LaDataSizeParam.reshape(x,y,width,height);

		offG.setColor(Def.DefFont.DarkLine);
		offG.drawLine((x-1)-insets.left,(y-1)-insets.top,x+width-insets.left,(y-1)-insets.top);
		offG.drawLine((x-1)-insets.left,(y-1)-insets.top,(x-1)-insets.left,y+height-insets.top);
		offG.setColor(Def.DefFont.LightLine);
		offG.drawLine(x+width-insets.left,(y-1)-insets.top,x+width-insets.left,y+height-insets.top);
		offG.drawLine((x-1)-insets.left,y+height-insets.top,x+width-insets.left,y+height-insets.top);

		x = iStartX;		// 作成日時
		width = 100;
		y = LaDataSizeParam.bounds().y - (height + iSpaceY);
		LaDate.reshape(x,y,width,height);

		x = (x+width) + iEditBoxWidth;
		width = getSize().width - 100 - 90;
		LaDateParam.reshape(x,y,width,height);

		offG.setColor(Def.DefFont.DarkLine);
		offG.drawLine((x-1)-insets.left,(y-1)-insets.top,x+width-insets.left,(y-1)-insets.top);
		offG.drawLine((x-1)-insets.left,(y-1)-insets.top,(x-1)-insets.left,y+height-insets.top);
		offG.setColor(Def.DefFont.LightLine);
		offG.drawLine(x+width-insets.left,(y-1)-insets.top,x+width-insets.left,y+height-insets.top);
		offG.drawLine((x-1)-insets.left,y+height-insets.top,x+width-insets.left,y+height-insets.top);

		x = iStartX;		// 最終使用者名
		width = 100;
		y = LaDateParam.bounds().y - (height + iSpaceY);
		LaLastUser.reshape(x,y,width,height);

		x = (x+width) + iEditBoxWidth;
		width = getSize().width - 100 - 90;
		LaLastUserName.reshape(x,y,width,height);

		offG.setColor(Def.DefFont.DarkLine);
		offG.drawLine((x-1)-insets.left,(y-1)-insets.top,x+width-insets.left,(y-1)-insets.top);
		offG.drawLine((x-1)-insets.left,(y-1)-insets.top,(x-1)-insets.left,y+height-insets.top);
		offG.setColor(Def.DefFont.LightLine);
		offG.drawLine(x+width-insets.left,(y-1)-insets.top,x+width-insets.left,y+height-insets.top);
		offG.drawLine((x-1)-insets.left,y+height-insets.top,x+width-insets.left,y+height-insets.top);

		x = iStartX;		// 最終使用日時
		width = 100;
		y = LaLastUserName.bounds().y - (height + iSpaceY);
		LaLastDate.reshape(x,y,width,height);

		x = (x+width) + iEditBoxWidth;
		width = getSize().width - 100 - 90;
		LaLastDateParam.reshape(x,y,width,height);

		offG.setColor(Def.DefFont.DarkLine);
		offG.drawLine((x-1)-insets.left,(y-1)-insets.top,x+width-insets.left,(y-1)-insets.top);
		offG.drawLine((x-1)-insets.left,(y-1)-insets.top,(x-1)-insets.left,y+height-insets.top);
		offG.setColor(Def.DefFont.LightLine);
		offG.drawLine(x+width-insets.left,(y-1)-insets.top,x+width-insets.left,y+height-insets.top);
		offG.drawLine((x-1)-insets.left,y+height-insets.top,x+width-insets.left,y+height-insets.top);

		x = iStartX;		// オーナー名
		width = 100;
		y = LaLastDateParam.bounds().y - (height + iSpaceY);
		LaOwner.reshape(x,y,width,height);

		x = (x+width) + iEditBoxWidth;
		width = getSize().width - 100 - 90;
		LaOwnerName.reshape(x,y,width,height);

		offG.setColor(Def.DefFont.DarkLine);
		offG.drawLine((x-1)-insets.left,(y-1)-insets.top,x+width-insets.left,(y-1)-insets.top);
		offG.drawLine((x-1)-insets.left,(y-1)-insets.top,(x-1)-insets.left,y+height-insets.top);
		offG.setColor(Def.DefFont.LightLine);
		offG.drawLine(x+width-insets.left,(y-1)-insets.top,x+width-insets.left,y+height-insets.top);
		offG.drawLine((x-1)-insets.left,y+height-insets.top,x+width-insets.left,y+height-insets.top);

		x = iStartX;		// 文書名
		width = 100;
		y = LaOwnerName.bounds().y - (height + iSpaceY);
		LaDocument.reshape(x,y,width,height);

		x = (x+width) + iEditBoxWidth;
		width = getSize().width - 100 - 90;
		LaDocumentName.reshape(x,y,width,height);

		offG.setColor(Def.DefFont.DarkLine);
		offG.drawLine((x-1)-insets.left,(y-1)-insets.top,x+width-insets.left,(y-1)-insets.top);
		offG.drawLine((x-1)-insets.left,(y-1)-insets.top,(x-1)-insets.left,y+height-insets.top);
		offG.setColor(Def.DefFont.LightLine);
		offG.drawLine(x+width-insets.left,(y-1)-insets.top,x+width-insets.left,y+height-insets.top);
		offG.drawLine((x-1)-insets.left,y+height-insets.top,x+width-insets.left,y+height-insets.top);

		// Preview height is the space between the top margin of 30 and the document-name row.
		// Example: on the 400 by 400 window the rows step up from 319 to 88, giving 88 - 30 - 5 =
		// 53.
		int iControlBottom = y;
		height = iControlBottom - 30 - iSpaceY;

		if(imgPreview != null) {
			x = iStartX + 10;
			y = 30;				// 配置の開始位置
			// Example: 400 - 40 - 30 = 330 pixels wide.
			width = getSize().width - x - 30;
			// 元の縦横比を保って縮小する
			if(fOrgHeight != 0 && fOrgWidth != 0) {
				float fHeight = (float)height / fOrgHeight;
				float fWidth = (float)width / fOrgWidth;
				if(fHeight > fWidth) fHeight = fWidth;
				height = (int)(fOrgHeight * fHeight);
				width = (int)(fOrgWidth * fHeight);
			}
			PreviewCanvas.reshape(x,y,width,height);
		}
		// Only the background and frames are in the buffer; the labels, button and canvas paint
		// themselves on top.
		g.drawImage(offImg,insets.left,insets.top, this);
		offG.dispose();
		offImg.flush();
	}

	// 詳細情報を所得する
	private synchronized boolean readDocDetail(int iDocID)
	{
		floatConvert fconv;

		// The debug and platform flags from EfreetInit are passed through to the CGI helper.
		CgiComm cgicomm = new CgiComm(EfreetInit.isDebugPrint(), EfreetInit.isMacMSIE4(), Def);
		String sUrl = new String();
		String sData = new String();

		////////////////////////
		// サーバーにデータを送信し、情報の取得
		////////////////////////
		sData = "DocID=" + iDocID;
		// Example: document id 12 requests Def.sDocInfoRead followed by "?DocID=12".
		sUrl = Def.sDocInfoRead + "?" + sData;

		// The reply is parsed below as key=value pairs separated by '&'.
		String sRecv = cgicomm.sendCGIStr(sUrl,null);	// 受信データ

		// データを分割して、設定
		boolean bDataEndSign = true;			// ループ継続フラグ
		boolean bDigitEndSign = false;			// 数値終了判断
		int iMaxSize = sRecv.length();			// データの長さ
		int iCount = 0;							// カウンター
		char[] cWord = new char[1];				// 単語

		// Every field is reset first, so a key missing from this reply cannot leave a value from
		// an earlier document.
		iErrStatus = 0;							// エラー状態
		sErrMessage = "";						// エラーメッセージ
		sDataType = "";
		sImageURL = "";
		fOrgWidth = 0;
		fOrgHeight = 0;
		sStatusString = "";
		sDocumentName = "";
		sOwnerName = "";
		sDateParam = "";
		sDataSizeParam = "";
		iLayoutedParam = 0;
		sStatus = "";
		// Same starting values as initDocDetailBox; the last-used date and time are reset here as
		// well.
		iDate = 100000000;
		iTime = 1000000;
		sUserName = "";
		iLastDate = 100000000;
		iLastTime = 1000000;


		NumberValue number = new NumberValue();

		while(iCount < iMaxSize && bDataEndSign)
		{
			StringBuffer sbData = new StringBuffer();		// データ
			StringBuffer sbKey = new StringBuffer();		// キー
			StringBuffer sbDigit = new StringBuffer();		// 数値
			String sData1 = new String();
			String sKey = new String();
			String sDigit = new String();

			// キーを抜き出す
			boolean bUnicode = false;		// ユニコード
			// A key that begins with 'w' or 'W' marks its value for convUniToString; other values
			// go through convPerToString.
			cWord[0] = sRecv.charAt(iCount);

			if (cWord[0] == 'w' || cWord[0] == 'W')
			{
				bUnicode = true;			// ユニコードの場合
			}

			// Key characters are collected until '=', a digit or the end; digits right after the
			// key go into sbDigit instead. Example: "Key1=x" gives key "Key" and digit "1".
			while(cWord[0] != '=' && iCount < iMaxSize && (cWord[0] < '0' || cWord[0] > '9'))
			{
				sKey = new String(cWord);
				sbKey.append(sKey);
				iCount++;
				if(iCount < iMaxSize) cWord[0] = sRecv.charAt(iCount);
			}

			while(iCount < iMaxSize && cWord[0] >= '0' && cWord[0] <= '9')
			{
				bDigitEndSign = true;
				sDigit = new String(cWord);
				sbDigit.append(sDigit);
				iCount++;
				if(iCount < iMaxSize) cWord[0] = sRecv.charAt(iCount);
			}


			// データを抜き出す
			iCount++;
			if(iCount < iMaxSize) cWord[0] = sRecv.charAt(iCount);
			else cWord[0] = '&';
			if(cWord[0] == '&') {
				sKey = "";
				sbKey = new StringBuffer(sKey);
			}
			else {
				// Value runs up to the next '&' or the end of the reply.
				while(cWord[0] != '&' && iCount < iMaxSize)
				{
					sData1 = new String(cWord);
					sbData.append(sData1);
					iCount++;
					if(iCount < iMaxSize) cWord[0] = sRecv.charAt(iCount);
				}
			}
			// Steps over the '&' so the next pass starts on the next key.
			if(iCount < iMaxSize) iCount++;


			//////////////////////////
			// データを変換
			//////////////////////////
			if(bUnicode)
			{	// ユニコードの場合
				sData = cgicomm.convUniToString(sbData.toString());
			}
			else
			{	// 普通のデータの場合
				sData = cgicomm.convPerToString(sbData.toString());
			}

			// キーを変換
			sKey = cgicomm.convPerToString(sbKey.toString());

			// 数値を変換
			if(bDigitEndSign == true)
			{
				// The digit suffix is decoded when present, otherwise it becomes "-1".
				sDigit = cgicomm.convPerToString(sbDigit.toString());
				bDigitEndSign = false;
			}
			else sDigit = "-1";

			// データを抜き出す
			if(sKey.compareTo("ErrStatus") == 0)
			{
				// If the value cannot be parsed, noError is false, the field keeps its reset value
				// and a line is logged.
				int iParam = number.intValue(sData);
				if(number.noError()) {
					iErrStatus = iParam;
				}
				else {
					System.out.println("NumberFormatException DocDetailBox ErrorStatus");
				}
			}
			else if(sKey.compareTo("wErrMessage") == 0)
			{
				// An error message stops parsing at once: the owner shows it, labels are left
				// unchanged and false makes show hide the dialog.
				sErrMessage = sData;
				if(tabbox != null)
				{
				tabbox.showMessageBox(sErrMessage,"ドキュメント詳細");
				}
				else if(mttabbox != null)
				{
				mttabbox.showMessageBox(sErrMessage,"ドキュメント詳細");
				}
				else
				{
				dropbox.showMessageBox(sErrMessage,"ドキュメント詳細");
				}
				return false;
			}
			else if(sKey.compareTo("wDocName") == 0)
			{
				sDocumentName = sData;
			}
			else if(sKey.compareTo("wOwnerName") == 0)
			{
				sOwnerName = sData;
			}
			else if(sKey.compareTo("DocDate") == 0)
			{
				int iParam = number.intValue(sData);
				if(number.noError()) {
					iDate = iParam;
				}
				else {
					System.out.println("NumberFormatException DocDetailBox DocDate");
				}
			}
			else if(sKey.compareTo("DocTime") == 0)
			{
				int iParam = number.intValue(sData);
				if(number.noError()) {
					iTime = iParam;
				}
				else {
					System.out.println("NumberFormatException DocDetailBox DocTime");
				}
			}
			else if(sKey.compareTo("wUserName") == 0)
			{
				sUserName = sData;
			}
			else if(sKey.compareTo("UsedDate") == 0)
			{
				int iParam = number.intValue(sData);
				if(number.noError()) {
					iLastDate = iParam;
				}
				else {
					System.out.println("NumberFormatException DocDetailBox DocDate");
				}
			}
			else if(sKey.compareTo("UsedTime") == 0)
			{
				int iParam = number.intValue(sData);
				if(number.noError()) {
					iLastTime = iParam;
				}
				else {
					System.out.println("NumberFormatException DocDetailBox DocTime");
				}
			}
			else if(sKey.compareTo("wDocStatus") == 0)
			{
				sStatus = sData;
			}
			else if(sKey.compareTo("DocLayouted") == 0)
			{
				int iParam = number.intValue(sData);
				if(number.noError()) {
					iLayoutedParam = iParam;
				}
				else {
					System.out.println("NumberFormatException DocDetailBox DocLayouted");
				}
			}
			else if(sKey.compareTo("wDataType") == 0)
			{
				sDataType = sData;
			}
			else if(sKey.compareTo("wImageURL") == 0)
			{
				sImageURL = sData;
			}
			else if(sKey.compareTo("OrgWidth") == 0)
			{
				float fParam = number.floatValue(sData);
				if(number.noError()) {
					fOrgWidth = fParam;
				}
				else {
					System.out.println("NumberFormatException DocDetailBox OrgWidth");
				}
			}
			else if(sKey.compareTo("OrgHeight") == 0)
			{
				float fParam = number.floatValue(sData);
				if(number.noError()) {
					fOrgHeight = fParam;
				}
				else {
					System.out.println("NumberFormatException DocDetailBox OrgHeight");
				}
			}
			else if(sKey.compareTo("wStatusString") == 0)
			{
				sStatusString = sData;
			}
			else if(sKey.compareTo("wDocSize") == 0)
			{
				sDataSizeParam = sData;
			}
		}

		fconv = new floatConvert();

		// Labels are filled only after the whole reply is parsed.
		LaDocumentName.setText(sDocumentName);
		LaOwnerName.setText(sOwnerName);
		LaDataSizeParam.setText(sDataSizeParam);
		// Dimensions are formatted by floatConvert and suffixed with " mm".
		LaOrgWidthParam.setText("" + fconv.toString(fOrgWidth) + " mm");
		LaOrgHeightParam.setText("" + fconv.toString(fOrgHeight) + " mm");
		LaStatusParam.setText(sStatusString);
		LaStatusParam.setText(sStatusString);
		LaDataTypeParam.setText(sDataType);
		LaLastUserName.setText(sUserName);
		LaDateParam.setText(Def.CommFunc.makeDateString(iDate,false,false,false) + " " + Def.CommFunc.makeTimeString(iTime,true,false));

		if(iLayoutedParam == 0) {
			LaLayoutedParam.setText("無");
			LaLastDateParam.setText("");
		}
		else {
			LaLayoutedParam.setText("有");
			LaLastDateParam.setText(Def.CommFunc.makeDateString(iLastDate,false,false,false) + " " + Def.CommFunc.makeTimeString(iLastTime,true,false));
		}

		// With an image URL the canvas is made visible, the preview is loaded synchronously and
		// only then is the dialog shown.
		if(sImageURL.compareTo("") != 0) {
			PreviewCanvas.setVisible(true);
			setPreviewImage();
			super.setVisible(true);
		}
		else {
			// Without an image URL the dialog stays hidden for now; a dropbox owner shows the
			// message through its MessageDlg directly.
			if(tabbox != null)
			{
			// eNonImageMes comes back through handleEvent, which then shows the dialog.
			tabbox.showMessageBox("プレビューデータはありません",eNonImageMes,"ドキュメント詳細");
			}
			else if(mttabbox != null)
			{
			mttabbox.showMessageBox("プレビューデータはありません",eNonImageMes,"ドキュメント詳細");
			}
			else
			{
			dropbox.MessageDlg.show("プレビューデータはありません",eNonImageMes,"ドキュメント詳細");
			}
			imgPreview = null;
			PreviewCanvas.setVisible(false);
		}
		// Returns true even when the preview failed to load; only a server error message gives
		// false.
		return true;
	}

	// カーソルを設定する
	public void setDlgCursor() {
		// A dropbox owner has no cursor to change, so nothing happens for it.
		if (tabbox != null)
		{
			tabbox.setWaitCursor();
		}
		else if (mttabbox != null)
		{
			mttabbox.setWaitCursor();
		}
	}

	// デフォルトのカーソルを設定する
	public void resetDlgCursor() {
		if (tabbox != null)
		{
			tabbox.setDefaultCursor();
		}
		else if (mttabbox != null)
		{
			mttabbox.setDefaultCursor();
		}
	}

	// 表示する
	public void show(int iDocID)
	{
		// Shows with no lost_event, so closing notifies nobody.
		show(iDocID,null);
	}

	// 表示する
	public void show(int iDocID, Event lost) {

		// The owner's components are disabled before the server request so they cannot be used
		// while this dialog is active.
		if(tabbox != null)
		{
		tabbox.disableComponent();
		}
		else if(mttabbox != null)
		{
		mttabbox.disableComponent();
		}
		else
		{
		dropbox.disableComponent();
		}

		this.iDocID = iDocID;
		lost_event = lost;
		// Cleared so a flag left set earlier cannot stop validate from enforcing the minimum size.
		bNestValidate = false;
		iCursor = 0;
		// On failure setVisible(false) still runs its hide path, posting lost_event and restoring
		// the owner's cursor.
		if(!readDocDetail(this.iDocID))
		{
			setVisible(false);
		}
	}

	// イベントが発生した時に、その処理を行う
	public boolean action(Event e, Object o) {

		Object source = e.target;
		boolean bResult = false;					// 結果

		// Closing goes through setVisible(false) so lost_event is posted; other actions return
		// false and keep propagating.
		if (source == CloseButton) {
			// 閉じるボタンを押した場合
			setVisible(false);
			bResult = true;
		}
		return bResult;
	}

	// イベントを受けた時の処理
	public boolean handleEvent(Event e) {

		boolean bModal = false;

		// The owner reports whether another modal dialog currently blocks this one.
		if(tabbox != null)
		{
		bModal = tabbox.checkModalDialog(this);
		}
		else if(mttabbox != null)
		{
		bModal = mttabbox.checkModalDialog(this);
		}
		else
		{
		bModal = dropbox.checkModalDialog(this);
		}

		// Checked before the modal and visibility test, because the dialog is still hidden when
		// this event arrives.
		if(e == eNonImageMes) {	// 画像なし
			super.setVisible(true);
			return true;
		}

		// 使用可能の場合だけ、次のイベント処理を行う
		if (bModal == false
		     && isShowing() == true) {
			switch(e.id) {

				case Event.WINDOW_DESTROY:
					setVisible(false);				// ウィンドウを閉じる
					return true;

				case Event.GOT_FOCUS:
					// When EfreetInit reports isMacMSIE4 and the dialog itself gains focus, its
					// bounds grow by one pixel and are then restored, which forces a new layout
					// pass.
					if (EfreetInit.isMacMSIE4() == true && e.target == this) {
						Rectangle rect = bounds();
						reshape(rect.x-1,rect.y,rect.width+1,rect.height);
						reshape(rect.x,rect.y,rect.width,rect.height);
					}
					break;

				default:
					break;
			}
			// Passes the event on, which lets AWT route button events to action.
			return super.handleEvent(e);			// その他のイベント
		}
		return true;
	}

	// 初期化
	public void initDocDetailBox(DefineClass ldc) {

		Def = ldc;
		// Opens at 400 by 400 but may be shrunk to the 400 by 350 minimum that validate enforces.
		iSizeX = 400;								// ウィンドウの大きさＸ座標
		iSizeY = 400;								// ウィンドウの大きさＹ座標
		iMinimumX = 400;
		iMinimumY = 350;
		iCursor = 0;								// カーソル
		iDefCursor = Frame.DEFAULT_CURSOR;			// デフォルトのカーソル
		lost_event = null;							// イベント
		bNestValidate = false;						// 内部での再validate

		iDocID = -1;
		iErrStatus = 0;								// エラー状態
		sErrMessage = "";							// エラーメッセージ
		sDataType = "";								// データタイプ
		sImageURL = "";								// イメージＵＲＬ
		fOrgWidth = 0;								// オリジナル幅(mm)
		fOrgHeight = 0;								// オリジナル高さ(mm)
		sStatusString = "";							// 状態のパラメータ
		sDocumentName = "";							// 文書名
		sOwnerName = "";							// オーナー名
		sDateParam = "";							// 作成日時
		sDataSizeParam = "";						// データサイズのパラメータ
		iLayoutedParam = 0;							// レイアウト済みかどうか
		sStatus = "";								// 状態
		iDate = 100000000;							// 作成日
		iTime = 1000000;							// 作成時間

		// With no layout manager the components have no bounds until update first runs and places
		// them.
		setLayout(null);							// レイアウトマネージャーをセット
		setSize(iSizeX,iSizeY);						// ウィンドウの大きさを決定する
		// The dialog font is one point larger than the configured size, and Fm holds its metrics.
		setFont(new Font(Def.DefFont.sFontName,Def.DefFont.iFontStyle,Def.DefFont.iFontSize+1));
		setBackground(Def.DefFont.BackGround);
		setForeground(Def.DefFont.ForeGround);
		Fm = getFontMetrics(getFont());

		CloseButton = new Button("閉じる");
		add(CloseButton);

		LaDocument = new Label("ドキュメント名",Label.LEFT);
		add(LaDocument);
		LaOwner = new Label("オーナー名",Label.LEFT);
		add(LaOwner);
		LaDate = new Label("作成日時",Label.LEFT);
		add(LaDate);
		LaLastUser = new Label("最終使用者名",Label.LEFT);
		add(LaLastUser);
		LaLastDate = new Label("最終使用日時",Label.LEFT);
		add(LaLastDate);
		LaDataSize = new Label("データサイズ",Label.LEFT);
		add(LaDataSize);
		LaDataType = new Label("データタイプ",Label.LEFT);
		add(LaDataType);
		LaLayouted = new Label("被レイアウト",Label.LEFT);
		add(LaLayouted);
		LaSize = new Label("サイズ",Label.LEFT);
		add(LaSize);
		LaOrgWidth = new Label("幅",Label.LEFT);
		add(LaOrgWidth);
		LaOrgHeight = new Label("高さ",Label.LEFT);
		add(LaOrgHeight);
		LaStatus = new Label("状況",Label.LEFT);
		add(LaStatus);
		LaDocumentName = new Label("",Label.LEFT);
		add(LaDocumentName);
		LaOwnerName = new Label("",Label.LEFT);
		add(LaOwnerName);
		LaDateParam = new Label("",Label.LEFT);
		add(LaDateParam);
		LaLastUserName = new Label("",Label.LEFT);
		add(LaLastUserName);
		LaLastDateParam = new Label("",Label.LEFT);
		add(LaLastDateParam);
		LaDataSizeParam = new Label("",Label.LEFT);
		add(LaDataSizeParam);
		LaDataTypeParam = new Label("",Label.LEFT);
		add(LaDataTypeParam);
		LaLayoutedParam = new Label("",Label.LEFT);
		add(LaLayoutedParam);
		LaOrgWidthParam = new Label("",Label.LEFT);
		add(LaOrgWidthParam);
		LaOrgHeightParam = new Label("",Label.LEFT);
		add(LaOrgHeightParam);
		LaStatusParam = new Label("",Label.LEFT);
		add(LaStatusParam);
		// imgPreview is still null here; setPreviewImage later hands the loaded image to the
		// canvas.
		PreviewCanvas = new ImageCanvas(imgPreview, Def.DefFont);
		add(PreviewCanvas);


		CloseButton.setBackground(Def.DefFont.BuBack);
		CloseButton.setForeground(Def.DefFont.BuFore);
	}
}
