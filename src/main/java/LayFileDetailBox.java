/*
 * A non-modal AWT dialog that asks a CGI endpoint for the details of one layout settings file and
 * shows them as labels and a document list. It is owned by either a TabBox or an MTTabBox, and
 * only one of the two is ever stored; every call to the owner checks which one is null. Callers
 * use show, which disables the owner's components, loads the data with readJobDetail and then
 * makes the dialog visible. update places every component by hand from the current dialog size and
 * draws sunken frames on an offscreen image. The close button or the window's close box hides the
 * dialog and posts the stored event back to its target.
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
import java.awt.List;
import java.awt.Rectangle;

/**
 * レイアウトファイルの詳細情報を表示
 */
public class LayFileDetailBox extends Dialog {
	DefineClass Def;						// クラス定義保持クラス
	/**
	 * Exactly one of tabbox and mttabbox is non-null, set by whichever constructor ran; code that
	 * calls the owner chooses mttabbox whenever tabbox is null.
	 */
	TabBox   tabbox;						// ウィンドウクラス
	MTTabBox mttabbox;						// ウィンドウクラス
	
	/**
	 * Starting size passed to setSize in initLayFileDetailBox.
	 */
	int iSizeX,iSizeY;						// SIZE値
	/**
	 * Lower bounds that validate enforces on each axis separately.
	 */
	int	iMinimumX,iMinimumY;				// 最小のSIZE値の定義
	
	int iCursor,iDefCursor;					// Cursor形状の保持用

	java.awt.FontMetrics Fm;				// コンポーネントの大きさを計る関数
	/**
	 * Posted to its own target component when the dialog is closed by the button or the window
	 * close box; null means nothing is posted.
	 */
	Event lost_event;						// 閉じるときに送るイベント

	/**
	 * Recreated on every update, so it always matches the current dialog size.
	 */
	private Image offImg;					// オフスクリーン
	private Graphics offG;					// オフスクリーン用の変数

	/**
	 * Set to true only while validate itself calls setSize, so that a validate reached during that
	 * resize skips the minimum-size check.
	 */
	boolean	bNestValidate;					// 最小のSIZE設定時のイベント発生を抑えるフラグ
	
	/**
	 * 表示するのに必要な変数リスト
	 */
	
	int iDataSize;				// データーサイズ
	int iErrStatus;				// 通信エラーの有無
	String	sErrMessage;		// エラー文字列
	String	sLOPName;			// 設定ファイル名
	int iNumDoc;				// 文書数
	/**
	 * Allocated with iNumDoc slots when a NumDoc entry arrives and filled in arrival order by
	 * wDocName entries.
	 */
	String [] sDocName;			// 文書名を格納するための文字列
	float fHPaper;				// 用紙の幅
	float fVPaper;				// 用紙の高さ
	/**
	 * Shown verbatim in the data size field. The numeric iDataSize is parsed separately and is not
	 * what the label displays.
	 */
	String sDataSize;			// データサイズ(文字列)

	/**
	 * 初期設定クラス
	 */
	InitialClass EfreetInit;

	/**
	 * 画面部品
	 */ 
	Button CloseButton;
	List DocList;
	Label LaLOPName;
	Label LaDocument;
	Label LaNumDoc;
	Label LaDocName;
	Label LaPaper;
	Label LaHPaper;
	Label LaVPaper;
	Label LaDataSize;
	Label LaLOPNameParam;
	Label LaNumDocParam;
	Label LaHPaperParam;
	Label LaVPaperParam;
	Label LaDataSizeParam;

    /**
     * レイアウトファイルの詳細情報を表示
	 * TabBoxでの使用
     * @param parent TabBox
     * @param Def DefineClass
	 */
	public LayFileDetailBox(TabBox parent,DefineClass Def) {
		// The false argument makes the dialog non-modal. Blocking input to other windows is left
		// to the owner's disableComponent and checkModalDialog.
		super(parent,"レイアウト設定ファイル詳細ダイアログ",false);
		EfreetInit = parent.efreet.EfreetInit;
		initLayFileDetailBox(parent,null,Def);
	}

    /**
     * レイアウトファイルの詳細情報を表示
	 * MTTabBoxでの使用
     * @param parent MTTabBox
     * @param Def DefineClass
	 */
	public LayFileDetailBox(MTTabBox parent,DefineClass Def) {
		super(parent,"レイアウト設定ファイル詳細ダイアログ",false);
		EfreetInit = parent.efreet.EfreetInit;
		initLayFileDetailBox(null,parent,Def);
	}

	/**
	 * 描画
	 * @param g Graphics
	 */
	public void paint(Graphics g) {
		// Sends paint through update so both paths draw via the offscreen image.
		update(g);
	}

	/**
	 * クラス定義の追加
	 * @param parent TabBoxクラスの定義
	 * @param mtparent MTTabBoxクラスの定義
	 * @param Def DefineClassクラスの定義
	 */
	private void initLayFileDetailBox(TabBox parent,MTTabBox mtparent,DefineClass Def) {

		// Stores the owner references, sets the sizes and clears the displayed values. It then
		// creates every component without a position, because update places each one.
		this.Def  = Def;
		tabbox    = parent;
		mttabbox  = mtparent;		
		iSizeX    = 300;
		iSizeY    = 320;
		iMinimumX = 300;
		iMinimumY = 320;
		lost_event = null;			// 閉じるときに送るイベント
		bNestValidate = false;		// 最小サイズ設定時は抑える
		iDataSize = 0;
		iErrStatus = 0;
		sErrMessage = "";
		iNumDoc = 0;
		fHPaper = 0;
		fVPaper = 0;
		sDataSize = new String();
		sLOPName = new String();
		
		// With no layout manager, the reshape calls in update decide all positions and nothing
		// overrides them.
		setLayout(null);
		setSize(iSizeX, iSizeY);

		// デフォルトフォントを設定
		this.setFont(new Font(Def.DefFont.sFontName, Def.DefFont.iFontStyle, Def.DefFont.iFontSize));
		this.setBackground(Def.DefFont.BackGround);					// 背景の設定
		this.setForeground(Color.black);							// 前景の設定
		Fm = getFontMetrics(getFont());								// 部品の大きさを計る関数

		CloseButton = new Button("閉じる");
		add(CloseButton);

		DocList = new List();
		DocList.setFont(new Font(Def.DefFont.sFontName, Def.DefFont.iFontStyle, Def.DefFont.iFontSize));
		DocList.setForeground(Color.black);
		// The document list uses its own background colour, ChBack, unlike the dialog background.
		DocList.setBackground(Def.DefFont.ChBack);
		add(DocList);

		LaLOPName    = new Label("設定ファイル名",   Label.LEFT);
		add(LaLOPName);
		LaDocument   = new Label("レイアウトドキュメント",Label.LEFT);
		add(LaDocument);
		LaNumDoc     = new Label("配置ドキュメント数",Label.LEFT);
		add(LaNumDoc);
		LaDocName    = new Label("ドキュメント名", Label.LEFT);
		add(LaDocName);
		LaPaper      = new Label("用紙",           Label.LEFT);
		add(LaPaper);
		LaHPaper     = new Label("幅",             Label.LEFT);
		add(LaHPaper);
		LaVPaper     = new Label("高さ",           Label.LEFT);
		add(LaVPaper);
		LaDataSize   = new Label("データサイズ",   Label.LEFT);
		add(LaDataSize);
		LaLOPNameParam    = new Label("",         Label.LEFT);
		add(LaLOPNameParam);
		LaNumDocParam     = new Label("",         Label.LEFT);
		add(LaNumDocParam);
		LaHPaperParam     = new Label("",         Label.LEFT);
		add(LaHPaperParam);
		LaVPaperParam     = new Label("",         Label.LEFT);
		add(LaVPaperParam);
		LaDataSizeParam   = new Label("",         Label.LEFT);
		add(LaDataSizeParam);

		CloseButton.setBackground(Def.DefFont.BuBack);
		CloseButton.setForeground(Def.DefFont.BuFore);
	}

	/**
	 * オフスクリーンに描画してから表示
	 * @param g Graphics
	 */
	public void update(Graphics g) {
		// ===============================================================
		// 描画するときはここでimageも生成する
		offImg = this.createImage(this.getSize().width, this.getSize().height);
		// The image covers the whole window but is drawn at the inset offset. Frame coordinates
		// below therefore subtract in.left and in.top to line up with components positioned in
		// window coordinates.
		offG   = offImg.getGraphics();
		// ===============================================================

		Insets in = this.getInsets(); // 枠の大きさ

		offG.setColor(Def.DefFont.BackGround);
		offG.fillRect(0, 0, this.getSize().width, this.getSize().height);

		// ===============================================================
		// ボタンの位置・大きさの決定
		// ===============================================================

		int diffx;
		int diffy;

		int sy = 5;				// 項目の間隔をｙ方向
		// Row height for the button, for example 20 with a 12-point font.
		int sizey = Def.DefFont.iFontSize+8;	// フォントのサイズ+上下の余白

		// 閉じるボタン
		diffx = 110;	// ボタンの幅
		diffy = sizey;
		// The button is anchored to the bottom-right corner. At 300x320 with a 12-point font it
		// lands at x=130, y=260, with size 110x20.
		CloseButton.reshape(this.getSize().width-(diffx+50+10)*1,this.getSize().height-sizey-40,diffx,diffy);

		// ===============================================================
		// 項目とListBoxの位置・大きさの決定
		// ===============================================================

		int offset = 15;		// 描画開始位置
		int width  = 140;		// 設定項目の幅
		int height = Def.DefFont.iFontSize+4;		// 設定項目の高さ
		int ypos, listypos;

		// データーサイズ
		ypos = this.getSize().height-sizey-40-10;

		LaDataSize.reshape(offset,          ypos-sy-height, width, height);
		LaDataSizeParam.reshape(offset+width+10,   ypos-sy-height,this.getSize().width-width-40, height);

		// Draws a sunken frame one pixel outside the value label: dark top and left edges, light
		// right and bottom edges.
		offG.setColor(Def.DefFont.DarkLine);
		offG.drawLine(offset+width+10-1-in.left, ypos-sy-height-1-in.top,offset+width+10+this.getSize().width-width-40-in.left,
					  ypos-sy-height-1-in.top);
		offG.drawLine(offset+width+10-1-in.left, ypos-sy-height-1-in.top,offset+width+10-1-in.left,
					  ypos-sy-height+height-in.top);
		offG.setColor(Def.DefFont.LightLine);
		offG.drawLine(offset+width+10+this.getSize().width-width-40-in.left, ypos-sy-height-1-in.top,
					  offset+width+10+this.getSize().width-width-40-in.left, ypos-sy-height+height-in.top);
		offG.drawLine(offset+width+10-1-in.left, ypos-sy-height+height-in.top,
					  offset+width+10+this.getSize().width-width-40-in.left, ypos-sy-height+height-in.top);

		// レイアウト用紙の縦サイズ
		ypos = ypos-sy-height;

		// Sub-items are indented 10 pixels and narrowed by the same amount so their right edges
		// stay aligned with the headings.
		LaVPaper.reshape(10+offset,          ypos-sy-height, width-10, height);
		LaVPaperParam.reshape(offset+width+10,   ypos-sy-height,this.getSize().width-width-40, height);

		offG.setColor(Def.DefFont.DarkLine);
		offG.drawLine(offset+width+10-1-in.left, ypos-sy-height-1-in.top,offset+width+10+this.getSize().width-width-40-in.left,
					  ypos-sy-height-1-in.top);
		offG.drawLine(offset+width+10-1-in.left, ypos-sy-height-1-in.top,offset+width+10-1-in.left,
					  ypos-sy-height+height-in.top);
		offG.setColor(Def.DefFont.LightLine);
		offG.drawLine(offset+width+10+this.getSize().width-width-40-in.left, ypos-sy-height-1-in.top,
					  offset+width+10+this.getSize().width-width-40-in.left, ypos-sy-height+height-in.top);
		offG.drawLine(offset+width+10-1-in.left, ypos-sy-height+height-in.top,
					  offset+width+10+this.getSize().width-width-40-in.left, ypos-sy-height+height-in.top);

		// レイアウト用紙の横サイズ
		ypos = ypos-sy-height;

		LaHPaper.reshape(10+offset,          ypos-sy-height, width-10, height);
		LaHPaperParam.reshape(offset+width+10,   ypos-sy-height,this.getSize().width-width-40, height);

		offG.setColor(Def.DefFont.DarkLine);
		offG.drawLine(offset+width+10-1-in.left, ypos-sy-height-1-in.top,offset+width+10+this.getSize().width-width-40-in.left,
					  ypos-sy-height-1-in.top);
		offG.drawLine(offset+width+10-1-in.left, ypos-sy-height-1-in.top,offset+width+10-1-in.left,
					  ypos-sy-height+height-in.top);
		offG.setColor(Def.DefFont.LightLine);
		offG.drawLine(offset+width+10+this.getSize().width-width-40-in.left, ypos-sy-height-1-in.top,
					  offset+width+10+this.getSize().width-width-40-in.left, ypos-sy-height+height-in.top);
		offG.drawLine(offset+width+10-1-in.left, ypos-sy-height+height-in.top,
					  offset+width+10+this.getSize().width-width-40-in.left, ypos-sy-height+height-in.top);

		// 用紙サイズ
		ypos = ypos-sy-height;

		LaPaper.reshape(offset,          ypos-sy-height, width, height);

		// The list's bottom limit equals the top of the paper heading, which is 166 in the example
		// above.
		listypos = ypos-sy-height;

		// 設定ファイル名
		ypos = 30;

		// In the top block, the settings file name sits at 30, the document heading at 51, the
		// document count at 72 and the document name heading at 93.
		LaLOPName.reshape(offset,          ypos, width, height);
		LaLOPNameParam.reshape(offset+width+10,   ypos,this.getSize().width-width-40, height);

		offG.setColor(Def.DefFont.DarkLine);
		offG.drawLine(offset+width+10-1-in.left, ypos-1-in.top,offset+width+10+this.getSize().width-width-40-in.left,
					  ypos-1-in.top);
		offG.drawLine(offset+width+10-1-in.left, ypos-1-in.top,offset+width+10-1-in.left,
					  ypos+height-in.top);
		offG.setColor(Def.DefFont.LightLine);
		offG.drawLine(offset+width+10+this.getSize().width-width-40-in.left, ypos-1-in.top,
					  offset+width+10+this.getSize().width-width-40-in.left, ypos+height-in.top);
		offG.drawLine(offset+width+10-1-in.left, ypos+height-in.top,
					  offset+width+10+this.getSize().width-width-40-in.left, ypos+height-in.top);

		// レイアウトドキュメント
		ypos = ypos+sy+height;

		LaDocument.reshape(offset,          ypos, width+10, height);

		// 配置ドキュメント数
		ypos = ypos+sy+height;

		LaNumDoc.reshape(10+offset,          ypos, width-10, height);
		LaNumDocParam.reshape(offset+width+10,   ypos,this.getSize().width-width-40, height);

		offG.setColor(Def.DefFont.DarkLine);
		offG.drawLine(offset+width+10-1-in.left, ypos-1-in.top,offset+width+10+this.getSize().width-width-40-in.left,
					  ypos-1-in.top);
		offG.drawLine(offset+width+10-1-in.left, ypos-1-in.top,offset+width+10-1-in.left,
					  ypos+height-in.top);
		offG.setColor(Def.DefFont.LightLine);
		offG.drawLine(offset+width+10+this.getSize().width-width-40-in.left, ypos-1-in.top,
					  offset+width+10+this.getSize().width-width-40-in.left, ypos+height-in.top);
		offG.drawLine(offset+width+10-1-in.left, ypos+height-in.top,
					  offset+width+10+this.getSize().width-width-40-in.left, ypos+height-in.top);

		// ドキュメント名
		ypos = ypos+sy+height;

		LaDocName.reshape(10+offset,          ypos, width-10, height);

		// ListBox
		DocList.reshape(offset+10,ypos+height+2,this.getSize().width-(10+offset)-20,listypos-sy-(ypos+height+2));

		g.drawImage(offImg, in.left, in.top, this); // オフスクリーンから直接描画
		offG.dispose();
	}

	// =======================================================================
	// SIZE指定のValidateのImprove
	// =======================================================================
	public void validate(){
		// Corrects each axis that is too small. For example, a 250x400 request becomes 300x400.
		// The flag is raised only around setSize.
		if ( bNestValidate == false ) {
			if ( (getSize().width  < iMinimumX) &&
				 (getSize().height < iMinimumY) ) {
				bNestValidate = true;
				setSize(iMinimumX, iMinimumY);
				bNestValidate = false;
			} else if  ( (getSize().width  < iMinimumX) )  {
				bNestValidate = true;
				setSize(iMinimumX, getSize().height);
				bNestValidate = false;
			} else if  ( (getSize().height < iMinimumY) )  {
				bNestValidate = true;
				setSize(getSize().width, iMinimumY);
				bNestValidate = false;
			}
			super.validate();
		} else {
			super.validate();
		}
	}


	/**
	 * レイアウトファイル詳細の取得
	 */
	private synchronized void readJobDetail(int LOPFileNo)
	{
		CgiComm	connect;									// 通信用クラスの定義
		String	 sOutput;									// 通信結果の保存用定義
		String	 sEncoding;
		String	 query_string;

		// The query sent is "LOPFileNo=" plus the number, appended after "?" to Def.sLOPInfoRead,
		// and the reply is a string of key=value pairs separated by '&'.
		connect = new CgiComm(EfreetInit.isDebugPrint(),EfreetInit.isMacMSIE4(),Def);
		sEncoding = new String();
		query_string = new String("LOPFileNo=" + LOPFileNo);
		sOutput = connect.sendCGIStr(Def.sLOPInfoRead+"?"+query_string,null);
		
		// Clears the previous file's values so a key missing from this reply shows as zero or
		// empty. sDocName is not cleared, but iNumDoc returns to 0, so old names are not listed.
		iDataSize = 0;
		iErrStatus = 0;
		sErrMessage = "";
		iNumDoc = 0;
		fHPaper = 0;
		fVPaper = 0;
		sDataSize = new String();
		sLOPName = new String();

		final char RD_VALUE     = '=';

		int readcurrent,data_type_row,j;
		StringBuffer varbuf,bufbuf,nobuf;
		String vartmp;
		char [] rsinfo_char = new char[1];
		int    s_id, zero_flg = 0, docrow = -1;
		boolean read_loop_flg = true;
		String tmp_tname, tmpran;
		NumberValue nvcheck = new NumberValue();
		
		// ====================================================
		// CGIから戻ってきたﾘﾀｰﾝCODEの解析
		// ====================================================
		readcurrent = 0;				// ﾊﾟｰｽの場所
		data_type_row = sOutput.length();		// 文字数
						
		while ( readcurrent < data_type_row  && read_loop_flg) {
	
			varbuf  = new StringBuffer();
			bufbuf  = new StringBuffer();
			nobuf   = new StringBuffer();
			tmp_tname = new String();
			tmpran  = new String();

			// 最初の文字列判定(UniCodeの場合はこの値に"w"が入っている)
			rsinfo_char[0] = sOutput.charAt(readcurrent);
			
			// A leading 'w' or 'W' in the key marks the value as Unicode-escaped, decoded with
			// convUniToString. Other values are percent-decoded.
			if ( (rsinfo_char[0] == 'w') || (rsinfo_char[0] == 'W') ) {
				s_id = 1;
			} else {
				s_id = 0;
			}
				
			// ﾀｸﾞの取り出し
			while ( ((rsinfo_char[0] == RD_VALUE) == false)
						&& (readcurrent < data_type_row ) && (((rsinfo_char[0] >= '0') == false) || 
									   ((rsinfo_char[0] <= '9') == false))) {
				varbuf.append(new String(rsinfo_char));
				readcurrent++;
				if (readcurrent<data_type_row)
					rsinfo_char[0] = sOutput.charAt(readcurrent);
			}

			// タグ末尾に番号があるかどうかチェックして、あればnobufに保持。
			while (((rsinfo_char[0] >= '0') == true) && ((rsinfo_char[0] <= '9') == true) && (readcurrent < data_type_row )) {
				zero_flg = 1;
				nobuf.append(new String(rsinfo_char));
				readcurrent++;
				if (readcurrent<data_type_row)
					rsinfo_char[0] = sOutput.charAt(readcurrent);
			}
	
				
			// Skips the '=' that ends the key.
			readcurrent++;	
			// 値の取り出し
			if (readcurrent<data_type_row)
				rsinfo_char[0] = sOutput.charAt(readcurrent);
				
			// An empty value (an '&' right after '=') clears the key so that no branch below
			// matches it.
			if ( rsinfo_char[0] == '&' ) {
				varbuf = new StringBuffer("");
			} else {
				while ((rsinfo_char[0] == '&') == false  && readcurrent < data_type_row ) {
					bufbuf.append(new String(rsinfo_char));
					readcurrent++;
					if (readcurrent<data_type_row)
						rsinfo_char[0] = sOutput.charAt(readcurrent);
				}
			}
	
			// Steps past the '&' so the next pass starts at the following key.
			if (readcurrent<data_type_row)
				readcurrent++;  // '&'を読み飛ばす
				
				
			if ( s_id==1 ) {
				tmp_tname = connect.convUniToString(bufbuf.toString());
			} else {
				tmp_tname = connect.convPerToString(bufbuf.toString());
			}
				
			// タグ名の変換
			vartmp   = connect.convPerToString(varbuf.toString());
				
			// A key that ended in digits has those digits decoded and discarded. Document names
			// are therefore stored in arrival order, not by their number.
			if ( zero_flg == 1) {
					// 番号は変換するのみで使用しない
					connect.convPerToString(nobuf.toString());
					zero_flg = 0;
			} else {
						tmpran = "-1";
			}

			// ====================================
			// 転送変数の取り出し（その１）
			// ====================================
			if ( vartmp.compareTo("ErrStatus") == 0 ) {
				j = nvcheck.intValue(tmp_tname);
				if ( nvcheck.noError() ) {
						// A value that fails to parse only prints a message, and the field keeps
						// its reset value of 0.
						iErrStatus = j;
				} else {
					System.out.println("NumberFormatException");
				}
			} else if ( vartmp.compareTo("wErrMessage") == 0 )  {
					// The server's error text is shown through the owner and parsing stops here.
					// The labels and list keep their earlier contents, and show still makes the
					// dialog visible afterwards.
					if ( tabbox == null ) {
						mttabbox.showMessageBox(tmp_tname,"レイアウト詳細");
					}
					else {
						tabbox.showMessageBox(tmp_tname,"レイアウト詳細");
					}
					return;
			} else if ( vartmp.compareTo("wLOPName") == 0 ) {
						sLOPName = tmp_tname;
			} else if ( vartmp.compareTo("NumDoc") == 0 ) {
						// A second NumDoc entry ends the whole parse loop. The labels are still
						// updated with what was read so far.
						if (docrow!=-1) {
							break;
						}
						j = nvcheck.intValue(tmp_tname);
						if ( nvcheck.noError() ) {
							iNumDoc = j;
							sDocName = new String[iNumDoc];
							docrow   = 0;
						} else {
							System.out.println("NumberFormatException");
						}
			} else if ( vartmp.compareTo("wDocName") == 0 ) {
						sDocName[docrow++] = tmp_tname;
			} else if ( vartmp.compareTo("HPaperSize") == 0 ) {
						float k = nvcheck.floatValue(tmp_tname);
						if ( nvcheck.noError() ) {
							fHPaper = k;
						} else {
							System.out.println("NumberFormatException");
						}
			} else if ( vartmp.compareTo("VPaperSize") == 0 ) {
						float k = nvcheck.floatValue(tmp_tname);
						if ( nvcheck.noError() ) {
							fVPaper = k;
						} else {
							System.out.println("NumberFormatException");
						}
			}
				
			// ====================================
			// 転送変数の取り出し（その２）
			// ====================================
			if ( vartmp.compareTo("iDataSize") == 0 ) {
				j = nvcheck.intValue(tmp_tname);
				if ( nvcheck.noError() ) {
					iDataSize = j;
				} else {
					System.out.println("NumberFormatException");
				}
			} else if ( vartmp.compareTo("wDataSize") == 0 ) {
					sDataSize = tmp_tname;
			}
		}
	
		// ====================================================
		// 取得結果の表示
		// ====================================================
		LaNumDocParam.setText("" + iNumDoc);
		LaHPaperParam.setText("" + fHPaper + " mm");
		LaVPaperParam.setText("" + fVPaper + " mm");
		LaDataSizeParam.setText(sDataSize);
		LaLOPNameParam.setText(sLOPName);
		
		// Empties the list before adding only the first iNumDoc names.
		DocList.delItems(0,DocList.countItems() -1);
		for (int i=0; i<iNumDoc; i++) {
			DocList.addItem(sDocName[i]);
		}
	}

	/**
	 * 表示
	 * @param LOPFileNo レイアウトファイル番号
	 */
	public void show(int LOPFileNo) {
		show(LOPFileNo,null);
	}
	
	/**
	 * 表示（閉じるときにイベントを送る）
	 * @param LOPFileNo レイアウトファイル番号
	 * @param location 閉じるときに送るイベント
	 */
	public void show(int LOPFileNo,Event location) {
		// The owner's components are disabled before the reply is read. The data is loaded
		// synchronously before setVisible, so the first paint already shows the values.
		if ( tabbox == null )  mttabbox.disableComponent();
		else				   tabbox.disableComponent();

		lost_event = location;
		// Clears the flag in case an earlier validate left it set.
		bNestValidate = false;

		readJobDetail(LOPFileNo);

		super.setVisible(true);
	}

	/**
	 * イベント処理
	 * @param evt イベント属性を保持したイベント
	 * @param what 関連するオブジェクト情報
	 */
	public boolean action(Event evt, Object what) {
		Object target = evt.target;
		boolean bRet = false;

		if (target == CloseButton) {
			setVisible(false);
			repaint();
			// Posts the stored event after hiding, so its target sees the dialog already closed.
			// Returning true marks the button action as handled; any other action returns false.
			if ( lost_event != null ) ((Component)lost_event.target).postEvent(lost_event);
			return(true);
		}
		return(bRet);
	}

	public boolean handleEvent(Event evt) {
		boolean modalVal;

		// The owner decides whether this dialog must ignore events. While that holds, or while the
		// dialog is hidden, every event is swallowed by returning true.
		if ( tabbox == null )  modalVal = mttabbox.checkModalDialog(this);
		else 				   modalVal = tabbox.checkModalDialog(this);

		if ( modalVal || isShowing() == false ) return true;

		switch (evt.id) {
			case Event.WINDOW_DESTROY:
				// The window close box posts the stored event before hiding, the reverse of the
				// close button's order.
				if ( lost_event != null ) ((Component)lost_event.target).postEvent(lost_event);
				setVisible(false);
				repaint();
				break;
			case Event.GOT_FOCUS:
				// Mac版IE4の場合はサイズを一度変えて戻す
				if ( EfreetInit.isMacMSIE4() ) {
					if ( evt.target == this ) {
						Rectangle r = bounds();
						// Widening the window by one pixel and restoring it forces a relayout and
						// repaint when the dialog regains focus under the Mac IE4 setting.
						reshape(r.x - 1, r.y, r.width + 1, r.height);
						reshape(r.x, r.y, r.width, r.height);
					}
				}
				break;
			default:
				break;
		}	
		return super.handleEvent(evt);
	}
}
