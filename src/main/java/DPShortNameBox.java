/*
 * Shows a non-modal dialog that proposes and checks a short name for a folder name the user typed.
 * show stores the full name, the folder list used for duplicate and character checks, and an event
 * to repost later. It then disables the main frame, prefills the text field with makeShortName and
 * makes the dialog visible. The OK button runs a chain of checks and hides the dialog with bOK set
 * only when all of them pass; Cancel and the window close button hide it with bOK false. Each of
 * these three exits reposts the saved event to its target, so the caller can then read isOK and
 * getShortName.
 */
import java.awt.Button;
import java.awt.Color;
import java.awt.Component;
import java.awt.Dialog;
import java.awt.Event;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.Image;
import java.awt.Insets;
import java.awt.Label;
import java.awt.Rectangle;
import java.awt.TextField;

/* ****************************************************************	*/
/* **	DPShortNameBox																							**	*/
/* ****************************************************************	*/
/**
 * DPShortNameBox
 * 短縮名を入力するためのダイアログボックス
 */
public class DPShortNameBox extends Dialog {
	
	int				iSizeX, iSizeY;												//	ダイアログボックスの大きさ
	/**
	 * May be null, in which case nothing is reposted on close.
	 */
	Event			lost_event;													//	ダイアログを閉じた後に送り直すイベント
	DropPrintBox	dropbox;													//	メインフレーム
	DPFolderListBox	droplistbox;												//	エンドユーザーが作成しているフォルダ一覧
	DefineClass		Def;														//	プロジェクト設定などを持っているクラス
	FontMetrics		Fm;															//	フォント情報を格納するメンバ
	/**
	 * Recreated on every update call so it always matches the current dialog size.
	 */
	private Image	offImg;														//	ダブルバッファリングのためのイメージ
	private Graphics	offG;													//	ダブルバッファリングのための描画エリア

	/**
	 * Reset to false on every show, and set to true only by a fully validated OK.
	 */
	boolean			bOK;														//	OKボタン-TRUE		CANCEL-FALSE
	String			sFullName;													//	エンドユーザーが作成したフルフォルダ名を格納する
	/**
	 * After a successful OK this holds the text field's content; before that it holds the
	 * generated proposal, which is null when generation fails.
	 */
	String			sShortName;													//	短縮名

	Label 			LaFullName, FullName, LaShortName, LaShortNameWarning;	//	フルネームと短縮名の表示、警告メッセージ
	TextField		ShortNameBox;												//	短縮名の入力エリア
	Button			OKButton,CancelButton;									//	OKボタン、CANCELボタン
	
	public String getShortName(){
		return sShortName;
	}
	/**
	 * Places the window at screen position 300,300 and adds the frame insets so the usable area is
	 * iSizeX by iSizeY.
	 */
	public void setResize(){
		Insets	insets = getInsets();
		reshape(300, 300, iSizeX+insets.left+insets.right, iSizeY+insets.top+insets.bottom); 
	}
	
	/**
	 * DPShortNameBox
	 * コンストラクタ
	 */
	public DPShortNameBox(DropPrintBox dropbox, DefineClass Def){
		// The false flag makes the dialog non-modal, so show returns at once and callers learn of
		// the close through the reposted lost_event.
		super(dropbox, "短縮名入力ダイアログ", false);
		this.dropbox = dropbox;
		this.Def	 = Def;
		lost_event = null;
		bOK = false;
		iSizeX = 420;	iSizeY =  170;
		sFullName = "";	sShortName = "";
		// With no layout manager, update positions every control itself with reshape.
		setLayout(null);										//	自前でレイアウトします
		setSize(iSizeX, iSizeY);
		//	プロジェクトのファイルに設定されているフォント名を取得する
		setFont(new Font(Def.DefFont.sFontName, Def.DefFont.iFontStyle, Def.DefFont.iFontSize));
		//	描画エリアの背景色
		setBackground(Def.DefFont.BackGround);
		//	フォントの色
		setForeground(Color.black);
		//	上記で設定したフォントの情報を格納する
		Fm = getFontMetrics(getFont());
		//	作成フォルダ名表示のためのラベル
		LaFullName= new Label("作成フォルダ名");
		add(LaFullName);
		FullName = new Label("");
		add(FullName);
		//	短縮名表示のためのラベル
		LaShortName = new Label("短縮名");
		add(LaShortName);
		//	短縮名入力エリア
		ShortNameBox = new TextField("");
		add(ShortNameBox);
		//	プロジェクトのファイルに設定されているテキストボックスの色を取得する
		ShortNameBox.setBackground(Def.DefFont.ChBack);
		ShortNameBox.setForeground(Def.DefFont.BuFore);
		//	警告メッセージを描画
		LaShortNameWarning = new Label("短縮名を英数字１２文字（全角６文字）までで入力して下さい。");
		add(LaShortNameWarning);
		//	処理選択のためのＯｋボタン
		OKButton = new Button("決定");
		add(OKButton);
		//	処理選択のためのキャンセルボタン
		CancelButton = new Button("閉じる");
		add(CancelButton);
		//	プロジェクトのファイルに設定されているボタンの色を取得する
    	OKButton.setForeground(Def.DefFont.BuFore);
    	OKButton.setBackground(Def.DefFont.BuBack);
    	CancelButton.setForeground(Def.DefFont.BuFore);
    	CancelButton.setBackground(Def.DefFont.BuBack);
	}
	/**
	 * paint(Graphics g)
	 * 描画処理
	 * @param Graphics g
	 */
	public void paint(Graphics g){
		//	ダブルバッファリング表示をします
		update(g);
	}
	/**
	 * makeShortName(String FullName)
	 * フォルダ正式名に対して短縮名を返す
	 * @param String FullName	作成フォルダ名
	 * @return String			作成フォルダ短縮名
	 */
	public String makeShortName(String FullName){
		//	短縮名にする文字列の長さを取得
		int		iFullNameLength = FullName.length();
		//	英数字１２文字に収めるようにする
		int		i,j,k,iTotal = 0, iMaxFileNameLength = 12;
		//	各文字までの累計幅（全角は２）
		int[]	iFileNameLength = new int[iMaxFileNameLength+1];
		//	作成フォルダ名から必要な情報を読み取る
		//	入力されている文字が半角か全角か
		int	iHighByte, iLowByte;
		// Holds at most 13 characters, because the loop below stops at the first character that
		// pushes the width past 12, which is index 12 at the latest since each character adds at
		// least 1.
		char[]	cWork = new char[iMaxFileNameLength+1];
		// 99 marks positions never filled and is larger than any prefix width, so the prefix loop
		// stops there.
		for(k=0; k<13; k++){
			iFileNameLength[k] = 99;		//	未使用の位置を示す値
		}
		//	一文字ずつ文字列にするためのバッファ
		char[]	cOne = new char[1];
		// A char whose high byte is zero (U+0000 to U+00FF) adds 1 and any other char adds 2, so
		// for "ab漢" the cumulative widths are 1, 2, 4. On overflow the loop breaks before storing
		// the width, so iTotal then includes the character that did not fit.
		for(i=0; i<iFullNameLength; i++){
			cWork[i] = FullName.charAt(i);
			iHighByte = (cWork[i] >> 0x08) & 0x00FF;	//	全角文字の上位バイト
			iLowByte  =  cWork[i] & 0x00FF;				//	全角文字の下位バイト
			if(iHighByte == 0x00){						//	半角の時
				iTotal++;
				if(iTotal > iMaxFileNameLength) break;
			}
			else{										//	全角の時
				iTotal += 2;
				if(iTotal > iMaxFileNameLength) break;
			}
			iFileNameLength[i] = iTotal;
		}
		/* ******************************************************	*/
		/* **	短縮名の生成												**	*/
		/* ******************************************************	*/
		//	必要な長さの接尾表現文字数
		int		iSuffixLength = iMaxFileNameLength - iTotal;
		//	アンダーフローをゼロにする。
		if(iSuffixLength < 0) iSuffixLength = 0;
		//	接尾表現で使われる数字の最大値
		int		iEndNumber = 1;
		// Digits left after the name: "report" has width 6, which gives 6 digits and iEndNumber
		// 1000000, while a name wider than 12 leaves 0 digits and iEndNumber 1.
		for(j=0; j<iSuffixLength; j++) iEndNumber *= 10;
		StringBuffer	StringBuf_Prefix = new StringBuffer();
		String			sPrefix = new String();
		StringBuffer	StringBuf_Suffix = new StringBuffer();
		String			sSuffix = new String();
		StringBuffer	StringBuf_ShortName = new StringBuffer();
		String			sShortName = new String();
		boolean	bExist =false;
		boolean	bFirst =true;
		// The first pass also tries the prefix alone. Each pass then tries every number from 0 to
		// iEndNumber-1, zero-padded, after the prefix. If all are taken, the prefix narrows by one
		// and a digit is added. For "abcdefghijklmn" the first pass tries "abcdefghijkl" and the
		// next tries "abcdefghijk0" to "abcdefghijk9".
		for(int iIndex=iMaxFileNameLength; iIndex>0; iIndex--){	//	最大文字数分だけ繰り返す
			StringBuf_Prefix = new StringBuffer();				//	初期化
			//	プレフィクスの最大幅
			int	iPrefixLength = iMaxFileNameLength - iSuffixLength;
			// Whole characters are kept only while their cumulative width fits, so a width-2
			// character that would straddle the limit is dropped. With widths 2,4,6,8,10,12 and a
			// limit of 11, five characters remain.
			for(i=0; i<iPrefixLength && iFileNameLength[i] <= iPrefixLength; i++){
				cOne[0] = cWork[i];
				StringBuf_Prefix.append(new String(cOne));		//	バッファに文字を追加
			}
			sPrefix = new String(StringBuf_Prefix);				//	リストボックスと比較するためStringに移し変える
			//	一回目はプレフィクスのみで検索します
			if(bFirst == true){
				bFirst = false;
				// droplistbox has to be set by show before generation runs, since every candidate
				// is checked against it.
				if(droplistbox.isSameFolderShortName(sPrefix) == false){
					//	重複なし
					bExist = true;
					sShortName = sPrefix;
					break;
				}
			}
			// With no digits to add (iEndNumber 1), this pass only had the prefix-alone try.
			if(iEndNumber != 1) for(j=0; j<iEndNumber; j++){	//	繰り返す
				StringBuf_Suffix = new StringBuffer();				//	初期化
				//	数字を追加
				String jString = new String(""+j);
				//	不足文字(0)を加えます
				for(i=iSuffixLength-jString.length(); i>0; i--){
					StringBuf_Suffix.append(new String("0"));
				}
				//	数字を足します
				StringBuf_Suffix.append(jString);
				//	バッファに文字を追加
				sSuffix = new String(StringBuf_Suffix);
				//	プレフィクスをStringBuffer型に戻して接尾表現を連結する
				StringBuffer S1 = new StringBuffer(sPrefix);
				//	文字列結合をします
				S1.append(sSuffix);								//	文字列結合
				sShortName = new String(S1);					//	短縮名をＳｔｒｉｎｇ型に戻します
				//	短縮名の重複をチェックする
				if(droplistbox.isSameFolderShortName(sShortName) == false){			
					//	重複なし
					bExist =true;
					break;
				}
			}
			//	重複がなければ
			if(bExist == true) break;		//	繰り返し処理終了
			//	プレフィクスをひとつ狭めて検索します
			iSuffixLength++;				//	接尾表現の桁数
			// Grows together with iSuffixLength, so it stays 10 to the power of the digit count.
			iEndNumber *= 10;				//	接尾表現の最大値
		}
		//	短縮名が見つかれば
		if(bExist == true){
			return sShortName;
		}
		else{
			//	短縮名の入力をお願いする
			dropbox.showMessageBox("短縮名が自動生成できませんでした。短縮名を入力して下さい。","短縮名入力");
			// show writes this null straight into the text field.
			return null;
		}
	}
	/**
	 * setOK(boolean bOK)
	 * @param boolean bOK
	 */
	public void setOK(boolean bOK){
		this.bOK = bOK;
	}
	/**
	 * update(Graphics g)
	 * テキストボックスを二重描画しないようにする
	 * @param Graphics g
	 */
	public void update(Graphics g){
		//	ちらつきを少なくするためにダブルバッファリングを用いる
		if (offImg != null) offImg.flush();
		// The previous image is flushed and a new one the size of the dialog is made.
		offImg = createImage(getSize().width, getSize().height);
		offG = offImg.getGraphics();
		//	フォームの色を（テーマ色に合わせて）初期化する
		offG.setColor(Def.DefFont.BackGround);
		// Only the background goes into the buffer; the AWT buttons, labels and text field are
		// heavyweight components that paint themselves.
		offG.fillRect(0, 0, getSize().width, getSize().height);
		//	ボタンのサイズを確定
		int		iControlHeight = Def.DefFont.iFontSize + 8; 
		int		iControlWidth = 80;
		int		iCurrentX = getSize().width - 220;
		int		iCurrentY = getSize().height - iControlHeight - 40;
		OKButton.reshape(iCurrentX, iCurrentY, iControlWidth, iControlHeight);
		iCurrentX += iControlWidth + 30;
		CancelButton.reshape(iCurrentX, iCurrentY, iControlWidth, iControlHeight);
		//	警告メッセージの位置とサイズを確定
		iCurrentX = 30; iCurrentY -= iControlHeight + 15;
		iControlHeight = Def.DefFont.iFontSize + 8;
		iControlWidth  = getSize().width - 20;
		LaShortNameWarning.reshape(iCurrentX , iCurrentY, iControlWidth ,iControlHeight);
		//	次の位置
		iCurrentY -= iControlHeight + 10;
		iControlWidth = 100;
		LaShortName.reshape(iCurrentX, iCurrentY, iControlWidth, iControlHeight);
		iCurrentX += iControlWidth;
		ShortNameBox.reshape(iCurrentX, iCurrentY, iControlWidth, iControlHeight);
		//	次の位置
		iCurrentX = 30; iCurrentY -= iControlHeight + 10;
		iControlWidth = 100;
		LaFullName.reshape(iCurrentX, iCurrentY, iControlWidth, iControlHeight);
		iCurrentX += iControlWidth;
		iControlWidth = getSize().width - 60;
		FullName.reshape(iCurrentX, iCurrentY, iControlWidth, iControlHeight);
		//	イメージを描画します
		g.drawImage(offImg, getInsets().left,getInsets().top, this);
		// Only the buffer's graphics is disposed here; the image is kept until the next update
		// flushes it.
		offG.dispose();
	}
	/**
	 * disableComponent()
	 * 操作をすべて無効にする
	 */
	public void disableComponent(){
		ShortNameBox.setEnabled(false);
		OKButton.setEnabled(false);
		CancelButton.setEnabled(false);
	}
	/**
	 * enableComponent()
	 * 再び操作可能状態にする
	 */
	public void enableComponent(){
		ShortNameBox.setEnabled(true);
		OKButton.setEnabled(true);
		CancelButton.setEnabled(true);
	}
	/**
	 * show(String FullName)
	 * ダイアログ表示
	 * @param String FullName	入力されたフルネーム
	 */
	public void show(String FullName){
		// Passes no event to repost and no folder list.
		show(FullName, null, null);
	}
	/**
	 * show(String FullName, Event lost_event, DPFolderListBox droplistbox)
	 * ダイアログ表示
	 * @param String FullName　入力されたフルネーム
	 */
	public void show(String FullName, Event lost_event, DPFolderListBox droplistbox){
		// Stored first because makeShortName, called below, checks duplicates against this list.
		this.droplistbox = droplistbox;
		// Disables the main frame's controls while the dialog is open.
		dropbox.disableComponent();
		sFullName = FullName;
		this.lost_event = lost_event;
		bOK = false;
		this.FullName.setText(sFullName);
		LaShortName.setText("短縮名");
		sShortName = makeShortName(sFullName);
		//	テキストボックスの文字を初期化
		ShortNameBox.setText(sShortName);
		super.setVisible(true);
	}
	/**
	 * action
	 * 処理イベントの判定
	 * @param Event	ev
	 * @param Object args
	 */
	public boolean action(Event ev, Object args){
		boolean		bResult = false;
		// Checks run in this order and stop at the first failure: empty, leading or trailing
		// space, illegal characters, duplicate short name, then width over 12. On failure a
		// message appears and the dialog stays open.
		if (ev.target == OKButton) {
			sShortName = ShortNameBox.getText();
			if(sShortName.length() == 0){
				dropbox.showMessageBox("短縮名がありません。","短縮名入力");
			}
			else if(droplistbox.isExistSpace(sShortName) == true){
				dropbox.showMessageBox("フォルダ名の先頭または末尾にスペース文字が入っています","短縮名入力");
			}
			else if(droplistbox.isExistIllegalityChar(sShortName) == true){
				dropbox.showMessageBox("フォルダ名に不正な文字が入っています","短縮名入力");
			}
			else if(droplistbox.isSameFolderShortName(sShortName) == true){
				dropbox.showMessageBox("同一の短縮名が存在します。短縮名を変えて下さい。","短縮名入力");
			}
			else if(checkLongFolderShortName(sShortName) == true){
				dropbox.showMessageBox("短縮名が長すぎます。最長文字数は英数字１２文字（全角６文字）までです。", "短縮名入力");
			}
			else{
				bOK = true;				//	OKボタンが押された
				setVisible(false);		//	ダイアログボックスは不可視にする
	            repaint();
	            // postEvent hands the event straight to the target's handler, and the dialog is
	            // already hidden by then.
	            if(lost_event != null) ((Component)lost_event.target).postEvent(lost_event);
				bResult = true;
			}
		}
		else if (ev.target == CancelButton){
			bOK = false;
			setVisible(false);		//	ダイアログボックスは不可視にする
            repaint();
            if(lost_event != null) ((Component)lost_event.target).postEvent(lost_event);
			bResult = true;
		}
		// Returning false for any other target lets the event continue to the usual handlers.
		return bResult;
	}
	/**
	 * boolean isOK()
	 * @return bOK
	 */
	public boolean isOK(){
		return bOK;
	}
	/**
	 * handleEvent(Event e)
	 * @param Event ev
	 */
	public boolean handleEvent(Event ev){
		//	問題なければ通常通りのイベントを返す
		if(dropbox.checkModalDialog(this) == false)
		{
			Rectangle	rect;
			switch (ev.id) {
				// Closing the window acts exactly like Cancel.
				case Event.WINDOW_DESTROY:
					bOK = false;
					setVisible(false);
		            repaint();
		            if(lost_event != null) ((Component)lost_event.target).postEvent(lost_event);
					return true;
	
				case Event.GOT_FOCUS:
				    //	Mac版MSIE4のときのみ有効
				    if(dropbox.EfreetInit.isMacMSIE4() == true){
					    if(ev.target == this){		//	自分自身がフォーカスを得たとき
					    	rect = bounds();
					    	// On that platform only, gaining focus nudges the bounds by one pixel
					    	// and back to make the window relayout. The bounds end as bounds()
					    	// returned them.
					    	reshape(rect.x - 1, rect.y, rect.width + 1, rect.height);
					    	reshape(rect.x, rect.y, rect.width, rect.height);
					    }
					}
			}
		    // Default handling is what routes ACTION_EVENT to action in the AWT 1.0 event model.
		    return super.handleEvent(ev);
		}
		else{
			// Swallowing the event here means action never runs for button presses while
			// checkModalDialog reports true.
			return true;
		}
	}
	/**
	 * checkLongFolderShortName()
	 * @param String sShortName 短縮名
	 * @return boolean			短縮名が長すぎる場合 true
	 */
	public boolean checkLongFolderShortName(String sShortName){
		//	短縮名にする文字列の長さを取得
		int		iFullNameLength = sShortName.length();
		//	英数字１２文字に収めるようにする
		int		i, iTotal = 0, iMaxFileNameLength = 12, iHighByte, iLowByte;
		boolean	bResult = false;
		// Uses the same width rule as makeShortName. 13 ASCII characters give true, six characters
		// outside U+0000 to U+00FF give width 12 and false, and an empty string gives false.
		for(i=0; i<iFullNameLength; i++){
			char	cWork = sShortName.charAt(i);
			iHighByte = (cWork >> 0x08) & 0x00FF;	//	全角文字の上位バイト
			iLowByte  =  cWork & 0x00FF;			//	全角文字の下位バイト
			if(iHighByte == 0x00){					//	半角の時
				iTotal++;
				if(iTotal > iMaxFileNameLength){
					bResult = true;
					break;
				}
			}
			else{									//	全角の時
				iTotal += 2;
				if(iTotal > iMaxFileNameLength){
					bResult = true;
					break;
				}
			}
		}
		return bResult;
	}
}
