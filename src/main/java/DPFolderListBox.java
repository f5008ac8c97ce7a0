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
import java.util.Vector;

/*****************************************************************************
 *  CLASS:DPFolderListBox extends Dialog
 *****************************************************************************/
public class DPFolderListBox extends Dialog {
  // Event
  final Event ePollEvent = new Event(this, 1001, this); // ポーリングタイマ
  final Event eEndDetailEvent = new Event(this, 1001, this); // 詳細表示
  final Event eFinalEvent = new Event(this, 1001, this); // 最終確認ダイアログ
  final Event eDeleteEvent = new Event(this, 1001, this); // 削除確認ダイアログ
  final Event eOverWrite = new Event(this, 1001, this); // 同名のフォルダがあり上書きの確認ダイアログ
  final int iWidthMargin = 10; // リストにおける文字列の間隔
  Event eLostEvent = null; // ダイアログが終了して前の親ダイアログに帰るためのイベント
  // Variable
  PollingThread pThread; // リスト更新用スレッド
  DefineClass Def; // 基本変数クラス
  DropPrintBox dropbox; // 親クラス
  int iDialogID = 0; // ダイアログ id
  private Image offImg = null; // for Double Buffering
  private Graphics offG;
  String sFolderName; // フォルダ名
  String sFolderShortName; // フォルダの短縮名
  int[] iCurPosition; // 選択中のフォルダの位置
  int iSelectedItemNum = 0; // 現在選択しているリスト数。複数選択可。
  int[] iSaveId; // 選択中のフォルダ id
  int iSizeX, iSizeY; // デフォルト画面サイズ
  int iMinimumX, iMinimumY; // 最低画面サイズ
  Vector vFolderList; // フォルダリストのインスタンス
  int[] iIndexArray; // 現在の vFolderList 内のインデックスを配列で取っておく。
  String[] sFolderListArray; // フォルダリストの文字列を配列で取っておく。（表示が早い為）
  int iFolderListWidth; // 現在すでに幅を計算しているかどうか
  int iSortMode; // 現在のソートのやり方
  boolean bUpSideDown; // フォルダリストをひっくり返す
  boolean bSynchronized; // 同期化
  boolean bSortLock; // ソートのロック
  boolean bNestValidate; // validate の中で再帰的に呼び出さないように
  int iMode; // フォルダを開く時のモード
  int iDataCount; // CGI における受信データ数
  int iErrStatus; // サーブレットで起こったエラー
  String sErrMessage; // エラーメッセージを格納
  int iNameWidth; // フォルダリスト内のフォルダ名称の幅
  int iShortNameWidth; // フォルダリスト内の短縮名称の幅
  int iOwnerWidth; // フォルダリスト内のオーナー名称の幅
  int iDateWidth; // フォルダリスト内の日付の幅
  int iDocumentWidth; // フォルダリストの合計
  int iMaxDate; // 日付と時間の最大値
  // Parts
  FontMetrics Fm;
  Button DetailButton,
        OpenButton,
        MakeButton,
        DeleteButton,
        CancelButton;

  Button SortNameButton,
        SortShortNameButton,
        SortUserButton,
        SortDateButton;

  DSList FolderList;
  Label FolderNameLabel;
  TextField EdFolderName;
  Label LaFolderName;

  Label FolderNameWarning1,
        FolderNameWarning2;

  Button DSStatus; // polling スレッド開始ボタン


/*****************************************************************************
 *  FUNCTION: DPFolderListBox
 *  INPUT   :
 *  OUTPUT  :
 *****************************************************************************/
 public DPFolderListBox(DropPrintBox ddb, DefineClass ldc) {
    super(ddb, "ドロップフォルダ一覧ダイアログ", false);

    Def=ldc;
    dropbox = ddb;
    vFolderList = new Vector();
    iSizeX   = 480; // デフォルトの画面サイズ
    iSizeY   = 390;
    iMinimumX = 480; // 最低の画面サイズ
    iMinimumY = 390;
    eLostEvent = null;
    bSynchronized = true;
    bSortLock = false;
    bUpSideDown = false;
    bNestValidate = false;
    iSortMode = 0;
    iMode = 1;
    sFolderName = "";
    sFolderShortName = "";
    iDataCount = 0;
    iErrStatus = 0;
    sErrMessage = "";


    setLayout(null);
    setSize(iSizeX, iSizeY);
    setFont(new Font(Def.DefFont.sFontName, Def.DefFont.iFontStyle, Def.DefFont.iFontSize));
    setBackground(Def.DefFont.BackGround);
    setForeground(Color.black);

    // Create the list
    FolderList = new DSList();
    FolderList.setFont(new Font(Def.DefFont.sListFontName, Def.DefFont.iFontStyle, Def.DefFont.iFontSize));
    FolderList.setForeground(Color.black);
    FolderList.setBackground(Def.DefFont.WhiteLine);
    add(FolderList);
    Fm = FolderList.getFontMetrics(FolderList.getFont());
    iMaxDate = Fm.stringWidth(new String("00/00/00 00:00")); // 最大の日付表示
    // Create the FolderList Name
    FolderNameLabel = new Label("ドロップフォルダ");
    add(FolderNameLabel);

    LaFolderName = new Label("");
    add(LaFolderName);
    EdFolderName    = new TextField();
    add(EdFolderName);

    FolderNameWarning1 = new Label("ドロップフォルダ名の最大文字数は、英数字２７文字（全角１３文字）です。");
    add(FolderNameWarning1);
    FolderNameWarning2 = new Label("既存のドロップフォルダと同一名のドロップフォルダは作成できません。");
    add(FolderNameWarning2);

    // TextField の処理
    EdFolderName.setBackground(Def.DefFont.ChBack);
    EdFolderName.setForeground(Def.DefFont.BuFore);

    DetailButton = new Button("フォルダ詳細");
    add(DetailButton);
    OpenButton = new Button("開く");
    add(OpenButton);
    MakeButton = new Button("作成");
    add(MakeButton);
    DeleteButton = new Button("削除");
    add(DeleteButton);
    CancelButton = new Button("閉じる");
    add(CancelButton);

    // Sort Buttons
    SortNameButton = new Button("フォルダ名");
    add(SortNameButton);
    SortShortNameButton = new Button("短縮名");
    add(SortShortNameButton);
    SortUserButton = new Button("オーナー");
    add(SortUserButton);
    SortDateButton = new Button("日付 時間");
    add(SortDateButton);

    // Update Polling Button
    DSStatus = new Button("更新");
    add(DSStatus);

    FolderList.setBackground(Def.DefFont.ChBack);
    FolderList.setForeground(Def.DefFont.ChFore);
    DSStatus.setBackground(Def.DefFont.BuBack);
    DSStatus.setForeground(Def.DefFont.BuFore);
    OpenButton.setBackground(Def.DefFont.BuBack);
    OpenButton.setForeground(Def.DefFont.BuFore);
    CancelButton.setBackground(Def.DefFont.BuBack);
    CancelButton.setForeground(Def.DefFont.BuFore);
    DeleteButton.setBackground(Def.DefFont.BuBack);
    DeleteButton.setForeground(Def.DefFont.BuFore);
    DetailButton.setBackground(Def.DefFont.BuBack);
    DetailButton.setForeground(Def.DefFont.BuFore);
    MakeButton.setBackground(Def.DefFont.BuBack);
    MakeButton.setForeground(Def.DefFont.BuFore);
    SortNameButton.setBackground(Def.DefFont.BuBack);
    SortNameButton.setForeground(Def.DefFont.BuFore);
    SortShortNameButton.setBackground(Def.DefFont.BuBack);
    SortShortNameButton.setForeground(Def.DefFont.BuFore);
    SortUserButton.setBackground(Def.DefFont.BuBack);
    SortUserButton.setForeground(Def.DefFont.BuFore);
    SortDateButton.setBackground(Def.DefFont.BuBack);
    SortDateButton.setForeground(Def.DefFont.BuFore);
 }

/*****************************************************************************
 * FUNCTION : isExistSpace
 * INPUT    : ドロップフォルダ名
 * OUTPUT   : 成功、失敗
 *****************************************************************************/
 public boolean isExistSpace(String sFolderName) {
    if (sFolderName.startsWith(" ") || sFolderName.startsWith("　") || sFolderName.endsWith(" ") || sFolderName.endsWith("　")) {
       return true;
    }
    else {
       return false;
    }
 }

/*****************************************************************************
 * FUNCTION : checkLongFolderName
 * INPUT    : ファイル名
 * OUTPUT   : 成功、失敗
 *****************************************************************************/
 public boolean checkLongFolderName(String sFolderChkName) {
    boolean bFlow = false;
    int iLength = sFolderChkName.length();
    int iWidthCount = 0;
    int iCheckLimit = 27;
    for (int i = 0; i < iLength; i++) {
       char ch = sFolderChkName.charAt(i);
       int ch1 = (ch >> 8) & 0xff;
       int ch2 = ch & 0xff;
       if (ch1 == 0) {
          if (++iWidthCount > iCheckLimit) {
             return true;
          }
       }
       else {
          iWidthCount += 2;
          if (iWidthCount > iCheckLimit) {
             return true;
          }
       }
    }
    return bFlow;
 }
/*****************************************************************************
 * FUNCTION : isExistIllegalityChar
 * INPUT    : ファイル名
 * OUTPUT   : 成功、失敗
 *****************************************************************************/
 public boolean isExistIllegalityChar(String FolderChkName) {
    if ((FolderChkName.indexOf("\\") ==-1)
       && (FolderChkName.indexOf("/") ==-1)  && (FolderChkName.indexOf(":") ==-1) && (FolderChkName.indexOf("*") ==-1)
       && (FolderChkName.indexOf("?")==-1) && (FolderChkName.indexOf("\"")==-1) && (FolderChkName.indexOf("<")==-1)
       && (FolderChkName.indexOf(">")==-1) && (FolderChkName.indexOf("|")==-1)) return false;
    else  return true;
 }

/*****************************************************************************
 * FUNCTION : isSameFolderName
 * INPUT    : フォルダ名
 * OUTPUT   : 同じフォルダが存在するかどうか
 *****************************************************************************/
 public boolean isSameFolderName (String FolderName) {
    DPFolderListStatus FolderListStatus;
    boolean bFlow = false;
    int i = 0;
    while (i < vFolderList.size() && !bFlow) {
       FolderListStatus = (DPFolderListStatus) vFolderList.elementAt(i);
       if (FolderName.equalsIgnoreCase(FolderListStatus.name())) bFlow = true;
       else  i++;
    }
    return bFlow;
 }
 /*****************************************************************************
  * FUNCTION : isSameFolderShortName
  * INPUT    : フォルダ短縮名
  * OUTPUT   : 同じフォルダ短縮名が存在するかどうか
  *****************************************************************************/
  public boolean isSameFolderShortName(String FolderShortName) {
     DPFolderListStatus FolderListStatus;
     boolean bFlow = false;
     int i = 0;
     while (i < vFolderList.size() && !bFlow) {
        FolderListStatus = (DPFolderListStatus) vFolderList.elementAt(i);
        if (FolderShortName.equalsIgnoreCase(FolderListStatus.shortname())) bFlow = true;
        else  i++;
     }
     return bFlow;
  }

/*****************************************************************************
 *  FUNCTION: paint
 *  INPUT   :
 *  OUTPUT  :
 *****************************************************************************/
 public void paint(Graphics g){
   update(g);
 }

/*****************************************************************************
 *  FUNCTION: setVisible
 *  INPUT   : boolean b
 *  OUTPUT  :
 *****************************************************************************/
  public void setVisible(boolean b) {
    if (b == false) {
       dropbox.enableComponent();
       if (offImg != null) offImg.flush();
    }
    super.setVisible(b);
  }

/*****************************************************************************
 *  FUNCTION: makeFolderFunc
 *  INPUT   :
 *  OUTPUT  :
 *****************************************************************************/
  public void makeFolderFunc() {
    bSynchronized = true;
    if (makeDPFolder() == 0) {
       pThread.setStop();
       setVisible(false);
       if (eLostEvent != null) {
          ((Component)eLostEvent.target).postEvent(eLostEvent);
       }
    }
    bSynchronized = false;
  }

/*****************************************************************************
 *  FUNCTION: update
 *  INPUT   :  Graphics g
 *  OUTPUT  :
 *****************************************************************************/
  public void update(Graphics gOld)
  {
    bSynchronized = true;


    Insets inset = dropbox.getWindowInsets(); // ウインドウの外側の大きさ
    offG.setColor(Def.DefFont.BackGround);
    offG.fillRect(0, 0, this.getSize().width , this.getSize().height );

    int iMargin   = 15; // ここのマージンはウインドウ枠からの余裕
    int iPlace    = 20; // ボタンの大きさ
    int iDistance = 15; // 縦マージン
    int iTempX,iTempY,iTempWidth,iTempHeight;

    iTempX       = iMargin;
    iTempY       = this.getSize().height - iPlace - iDistance*2;
    iTempWidth   = this.getSize().width - iMargin * 2;
    iTempHeight  = iPlace;

    // 作成ボタンと閉じるボタン
    if (iDialogID == 52) { // 開くモード
       iTempWidth = (this.getSize().width - 110) / 4;
       DetailButton.reshape(iTempX, iTempY, iTempWidth, iTempHeight);
       iTempX += iTempWidth + 20;
       OpenButton.reshape(iTempX, iTempY, iTempWidth, iTempHeight);
       iTempX += iTempWidth + 20;
       DeleteButton.reshape(iTempX, iTempY, iTempWidth, iTempHeight);
       iTempX += iTempWidth + 30;
       CancelButton.reshape(iTempX, iTempY, iTempWidth, iTempHeight);
    }
    else {
       iTempWidth = (this.getSize().width - 110) / 3;
       DetailButton.reshape(iTempX, iTempY, iTempWidth, iTempHeight);
       iTempX += iTempWidth + 20;
       MakeButton.reshape(iTempX, iTempY, iTempWidth, iTempHeight);
       iTempX += iTempWidth + 30;
       CancelButton.reshape(iTempX, iTempY, iTempWidth, iTempHeight);

       // 作成ボタンの上に警告を表示する
       iTempX      = iMargin;
       iTempY      = iTempY - (iPlace + iDistance) ;
       iTempWidth  = this.getSize().width - iMargin * 2;
       iTempHeight = iPlace;
       FolderNameWarning2.reshape(iTempX, iTempY, iTempWidth, iTempHeight);
       iTempY      = iTempY - iPlace;
       FolderNameWarning1.reshape(iTempX, iTempY, iTempWidth, iTempHeight);
    }

    // 編集枠と表示枠
    iTempX      = iMargin;
    iTempY      = iTempY - (iPlace + 10) ;
    iTempWidth  = this.getSize().width -iMargin*2;
    iTempHeight = iPlace;
    if (iDialogID == 52) {
       LaFolderName.reshape(iTempX, iTempY, iTempWidth, iTempHeight);
       Def.CommFunc.drawDarkLightRect(offG , iTempX - 1 - getInsets().left , iTempY - 1 - getInsets().top, iTempWidth, iTempHeight );
    }
    else {
       EdFolderName.reshape(iTempX, iTempY, iTempWidth, iTempHeight);
    }

    //  フォルダ名の表示
    iTempY = iTempY - (iPlace + iDistance/3);
    FolderNameLabel.reshape(iTempX, iTempY, iTempWidth, iTempHeight);

    // ドロップフォルダリストボックス
    iTempHeight = iTempY - inset.top - 30 - (Def.DefFont.iFontSize + 4);
    iTempY      = iTempY - iTempHeight ;
    FolderList.reshape(iTempX, iTempY, iTempWidth, iTempHeight);

    // フォルダ一覧のソートボタン
    iTempY      = iTempY - (Def.DefFont.iFontSize + 4);
    iTempHeight = Def.DefFont.iFontSize + 4;
    iTempWidth  = iNameWidth;
    SortNameButton.reshape(iTempX, iTempY, iTempWidth, iTempHeight);
    iTempX += iTempWidth;
    iTempWidth  = iShortNameWidth;
    SortShortNameButton.reshape(iTempX, iTempY, iTempWidth, iTempHeight);
    iTempX += iTempWidth;
    iTempWidth  = iOwnerWidth;
    SortUserButton.reshape(iTempX, iTempY, iTempWidth, iTempHeight);
    iTempX += iTempWidth;
    iTempWidth  = iDateWidth;
    SortDateButton.reshape(iTempX, iTempY, iTempWidth, iTempHeight);

    iTempHeight = Def.DefFont.iFontSize + 4;
    iTempWidth  = 55;
    iTempX      = this.getSize().width - iMargin * 2 - iTempWidth;
    iTempY      = iTempY - (iTempHeight + 7) ;
    DSStatus.reshape(iTempX, iTempY, iTempWidth, iTempHeight);

    gOld.drawImage(offImg, getInsets().left, getInsets().top, this);


    Fm = FolderList.getFontMetrics(FolderList.getFont());
    iMaxDate = Fm.stringWidth(new String("00/00/00 00:00")); // 最大の日付表示

    bSynchronized = false;
  }


/*****************************************************************************
 *  FUNCTION: validate
 *  INPUT   :
 *  OUTPUT  :
 *****************************************************************************/
 public void validate() { // バリテートの時でも最小の Size をチェックしている

    // bNestValidate : setSize から再び validate が呼ばれても再帰しないように
   if (!bNestValidate) {
       if (this.getSize().width < iMinimumX && this.getSize().height < iMinimumY) {
         bNestValidate = true;
         this.setSize(iMinimumX, iMinimumY);
         bNestValidate = false;
       }
       else if (this.getSize().width < iMinimumX) {
         bNestValidate = true;
         this.setSize(iMinimumX, this.getSize().height);
         bNestValidate = false;
       }
       else if (this.getSize().height < iMinimumY) {
         bNestValidate = true;
         this.setSize(this.getSize().width, iMinimumY);
         bNestValidate = false;
       }

       if (offG != null) offG.dispose();
       if (offImg != null) offImg.flush();
       offImg = createImage(getSize().width, getSize().height);
       offG = offImg.getGraphics();

       bSynchronized = true;
       saveFolderListIndex();
       super.validate();

       resizeListString();

       FolderList.delItems(0, FolderList.countItems()-1);
       for (int i = 0; i < vFolderList.size(); i++) {
          FolderList.addItem(sFolderListArray[iIndexArray[i+1]]);
       }
    restoreFolderListIndex();
    bSynchronized = false;
   } else {
      super.validate();
   }
 }

/*****************************************************************************
 *  FUNCTION: disableComponent
 *  INPUT   :
 *  OUTPUT  :
 *****************************************************************************/
 public void disableComponent() {

   DetailButton.setEnabled(false);
   OpenButton.setEnabled(false);
   MakeButton.setEnabled(false);
   DeleteButton.setEnabled(false);
   CancelButton.setEnabled(false);
   SortNameButton.setEnabled(false);
   SortShortNameButton.setEnabled(false);
   SortUserButton.setEnabled(false);
   SortDateButton.setEnabled(false);
   FolderList.setEnabled(false);
   DSStatus.setEnabled(false);
   this.reshape(this.location().x, this.location().y, this.getSize().width -1, this.getSize().height);
   this.reshape(this.location().x, this.location().y, this.getSize().width +1, this.getSize().height);
 }

/*****************************************************************************
 *  FUNCTION: enableComponent
 *  INPUT   :
 *  OUTPUT  :
 *****************************************************************************/
 public void enableComponent() {

   DSStatus.setEnabled(true);
   DetailButton.setEnabled(true);
   OpenButton.setEnabled(true);
   MakeButton.setEnabled(true);
   DeleteButton.setEnabled(true);
   CancelButton.setEnabled(true);
   SortNameButton.setEnabled(true);
   SortShortNameButton.setEnabled(true);
   SortUserButton.setEnabled(true);
   SortDateButton.setEnabled(true);
   FolderList.setEnabled(true);
   this.reshape(this.location().x, this.location().y, this.getSize().width -1, this.getSize().height);
   this.reshape(this.location().x, this.location().y, this.getSize().width +1, this.getSize().height);
 }

/*****************************************************************************
 *  FUNCTION: readErrorStatus
 *  INPUT   : 受信した文字列
 *  OUTPUT  : 正常終了ならば 0 エラーがあれば、それを返す。
 *****************************************************************************/
  public int readErrorStatus(String sCgiReceiveData) {

    CgiComm Comm;
    int iStatus = 0;

    Comm=new CgiComm();

    int MAXFFLAG = 1;
        int iNumFFlag = MAXFFLAG;
    //////////////////////////////////////////////////////////////////////
    // 受信した文字列から、キー別に値を整理する
    if (sCgiReceiveData == null) {
       System.out.println("CGI:readErrorStatus Error string NULL");
       return(-10000);
    }
    int isize=sCgiReceiveData.length();

    int index=0; //カウンタ

    char [] blob={'\u0000'};
    String s_kye,s_date;

    while (index<isize && iNumFFlag > 0) {

       StringBuffer temp1=new StringBuffer();
       StringBuffer temp2=new StringBuffer();
       s_kye=""; // 表示文字列に与える
       s_date="";
       boolean isUcode;
       blob[0]=sCgiReceiveData.charAt(index);       // あらかじめユニコード化するかしないかの判断 [先頭で決まる]
       if (blob[0]=='w' || blob[0]=='W') {
          isUcode=true;
       }
       else {
          isUcode=false;
       }
       while (blob[0] !='=' && index <isize) {
          temp2.append(blob);
          index++;
          if (index<isize ) {
             blob[0]=sCgiReceiveData.charAt(index);
          }
       }
       index++;                            // = を飛ばす
       if (index<isize ) blob[0]=sCgiReceiveData.charAt(index); else blob[0]='&';
       while (blob[0] !='&' && index <isize) {
          temp1.append(blob);
          index++;
          if (index<isize ) {
             blob[0]=sCgiReceiveData.charAt(index);
          }
       }
       if (index<isize) index++;         // & を飛ばす
       ///////////////////////////// 各配信文字列マークの判別
       if (isUcode) s_date=Comm.convUniToString(temp1.toString());
       else s_date=Comm.convPerToString(temp1.toString());
       s_kye=Comm.convPerToString(temp2.toString());

          //////////////////////////////////////////////////////////////////////
          //   受信した文字の中からエラーチェック
          if (s_kye.compareTo("ErrStatus")==0) {
             try {
                iStatus = Integer.valueOf(s_date).intValue();
             }
             catch(NumberFormatException e) {
                System.out.println("NumberFormatException:"+e);
             }
          } else if (s_kye.compareTo("wErrMessage")==0) {
             dropbox.showMessageBox(s_date, "ドロップフォルダ一覧");
          }
       } // while の終わり

    return iStatus;
  } // end function (readErrorStatus)


/*****************************************************************************
 *  FUNCTION: getFolderName
 *  INPUT   :
 *  OUTPUT  :
 *****************************************************************************/
  public String getFolderName() {
    return sFolderName;
  }


/*****************************************************************************
 *  FUNCTION: restoreFolderListIndex
 *  INPUT   : 
 *  OUTPUT  :
 *****************************************************************************/
  public synchronized void restoreFolderListIndex() {
    if (bSortLock) return; // 既に呼び出されている時は返す
    bSortLock = true;

    if (iSaveId[0] != -1 && !vFolderList.isEmpty()) {
       DPFolderListStatus FolderListStatus = new DPFolderListStatus();
       for (int i = 0; i < vFolderList.size(); i++) {
          FolderListStatus = (DPFolderListStatus) vFolderList.elementAt(iIndexArray[i+1]);
          for (int j = 0; j < iSelectedItemNum; j++ ) {
             if (FolderListStatus.no() == iSaveId[j]) {
                FolderList.select(i);
                FolderList.makeVisible(i);
                break;
             }
          }
       }
    }
   bSortLock = false;
 }

/*****************************************************************************
 *  FUNCTION: saveFolderListIndex
 *  INPUT   :
 *  OUTPUT  :
 *****************************************************************************/
  public synchronized void saveFolderListIndex() {
    if (bSortLock) return; // 既に呼び出されている時は返す
    bSortLock = true;

    iSaveId[0] = -1;
    iSelectedItemNum = FolderList.countSelectedItems();
    if (iSelectedItemNum > 0) {
       iCurPosition = FolderList.getSelectedIndexes();
       iSaveId = new int[iSelectedItemNum];
       DPFolderListStatus FolderListStatus;
       for (int i = 0; i < iSelectedItemNum; i++) {
          FolderListStatus = (DPFolderListStatus) vFolderList.elementAt(iIndexArray[iCurPosition[i] + 1]);
          iSaveId[i] = FolderListStatus.no();
       }
    }
   bSortLock = false;
 }

/*****************************************************************************
 *  FUNCTION: show
 *  INPUT   : int DialogID  ダイアログの ID
 *  OUTPUT  :
 *****************************************************************************/
  public synchronized void show(int DialogID) {
    show(null, DialogID);
  }

/*****************************************************************************
 *  FUNCTION: show
 *  INPUT   : Event eLostFocus ダイアログが消失したときのイベント
 *            int DialogID     ダイアログのID
 *  OUTPUT  :
 *****************************************************************************/
  public synchronized void show(Event eLostFocus, int DialogID) {
    dropbox.disableComponent();

    iDialogID = DialogID;
    switch(iDialogID) {
    case 51:                                    // 作成モード
        OpenButton.setVisible(false);
        DeleteButton.setVisible(false);
        MakeButton.setVisible(true);
        LaFolderName.setVisible(false);
        EdFolderName.setVisible(true);
        FolderNameWarning2.setVisible(true);
        FolderNameWarning1.setVisible(true);
        FolderList.setMultipleSelections(false);
        this.setTitle("ドロップフォルダ作成ダイアログ");
        break;
    default:                                    // 開くモード
        FolderNameWarning1.setVisible(false);
        FolderNameWarning2.setVisible(false);
        EdFolderName.setVisible(false);
        MakeButton.setVisible(false);
        LaFolderName.setVisible(true);
        DeleteButton.setVisible(true);
        OpenButton.setVisible(true);
        FolderList.setMultipleSelections(true);
        this.setTitle("ドロップフォルダ一覧ダイアログ");
        break;
      }

    eLostEvent = eLostFocus;
    // 初期化
    vFolderList = new Vector();
    iIndexArray = new int[1];
    iIndexArray[0] = -1;

    iCurPosition = new int[1];
    iCurPosition[0] = -1;

    iSaveId = new int[1];
    iSaveId[0] = -1;

    bUpSideDown = false;
    bSortLock = false;
    bNestValidate= false;

    iSortMode = 0;
    sFolderName = "";

    iDataCount = 0;
    iErrStatus = 0;
    sErrMessage = "";
    sFolderShortName = "";
    bSynchronized = true; // ポーリングタイマが最初に動かない。
    FolderList.delItems(0, FolderList.countItems()-1);
    LaFolderName.setText("");
    EdFolderName.setText("");
    // 最初だけはもう呼び出しておく。
    pThread = new PollingThread(ePollEvent,DefineClass.iPollingInterval);// 3分ごとに送る
    pThread.start();
    reloadFolderList();

    bSynchronized = false;
    super.setVisible(true);
  }

/*****************************************************************************
  * FUNCTION: mouseDown
  * INPUT   :
  * OUTPUT  :
  *****************************************************************************/
  public boolean mouseDown(Event evt, int x, int y) {
  // マウスのダウン
    if(!dropbox.checkModalDialog(this));
    else return false;
    return false;
  }

/*****************************************************************************
 *  FUNCTION: action
 *  INPUT   :
 *  OUTPUT  :
 *****************************************************************************/
   public boolean action(Event evt, Object arg) {

   Object target = evt.target;
   boolean bFlow = false;

   if (target == MakeButton) {
      bSynchronized = true;
      dropbox.ShortNameDlgsetOK(false);
      boolean bError = true;
      sFolderName = EdFolderName.getText();
      if (sFolderName.length() == 0) {
         dropbox.showMessageBox("フォルダ名がありません", "ドロップフォルダ作成");
      }
      else if (checkLongFolderName(sFolderName)) {
        dropbox.showMessageBox("フォルダ名が長すぎます。最長文字数は英数字２７文字（全角１３文字）までです。", "ドロップフォルダ作成");
      }
      else if (isExistIllegalityChar(sFolderName)) {
         dropbox.showMessageBox("フォルダ名に不正な文字が入っています", "ドロップフォルダ作成");
      }
      else if (isExistSpace(sFolderName)) {
         dropbox.showMessageBox("フォルダ名の先頭または末尾にスペース文字が入っています", "ドロップフォルダ作成");
      }
      else if (isSameFolderName(sFolderName)) {
         dropbox.showMessageBox("同一名のドロップフォルダが存在します。上書きしてもいいですか？","はい","いいえ", eOverWrite, "ドロップフォルダ作成");
         bError = true;
      }
      else {
         disableComponent();
         dropbox.showShortNameDlg(sFolderName, eFinalEvent);
      }
      bSynchronized = false;
      bFlow = true;
   }

   else if (target == DetailButton) {
      bSynchronized = true;
      iSelectedItemNum = FolderList.countSelectedItems();
      DPFolderListStatus FolderListStatus;

      if (iSelectedItemNum > 0) {
         // 複数選択が可能だが、詳細を表示するのは先頭のフォルダのみ
         disableComponent();
         iCurPosition = FolderList.getSelectedIndexes();
         FolderListStatus = (DPFolderListStatus) vFolderList.elementAt(iIndexArray[iCurPosition[0] + 1]);
        dropbox.showFolderDetailDlg(FolderListStatus.no(), eEndDetailEvent, FolderListStatus.name());
      }
      else {
         dropbox.showMessageBox("フォルダが選択されていません", "ドロップフォルダ一覧");
      }
      bSynchronized = false;
      bFlow = true;
   }

   else if (target == DSStatus) {  // reloading of list
     if (ePollEvent != null) ((Component)ePollEvent.target).postEvent(ePollEvent);
   }

   else if (target == OpenButton) {
      bSynchronized = true;
      iSelectedItemNum = FolderList.countSelectedItems();
      if (iSelectedItemNum <= 0) {
         dropbox.showMessageBox("フォルダが選択されていません", "ドロップフォルダ一覧");
         bSynchronized = false;
         return true;
      }
      iCurPosition = FolderList.getSelectedIndexes();
      DPFolderListStatus FolderListStatus = (DPFolderListStatus) vFolderList.elementAt(iIndexArray[iCurPosition[0] + 1]);
      if (readDPFolder(FolderListStatus.no())) {
         sFolderName = FolderListStatus.name();
         pThread.setStop();
         vFolderList = new Vector();
         iIndexArray = new int[1];
         iIndexArray[0] = -1;
         setVisible(false);
         if (eLostEvent != null) ((Component)eLostEvent.target).postEvent(eLostEvent);
      }
      bSynchronized = false;
      bFlow = true;
   }

   else if(target == DeleteButton) {
      bSynchronized = true;
      iSelectedItemNum = FolderList.countSelectedItems();
      if (iSelectedItemNum > 0) {
        iCurPosition = FolderList.getSelectedIndexes();
        dropbox.showMessageBox(LaFolderName.getText() + "を削除します。","はい","いいえ", eDeleteEvent, "ドロップフォルダ一覧");
      }
      else {
         dropbox.showMessageBox("フォルダが選択されていません", "ドロップフォルダ一覧");
      }

      bSynchronized=false;
      bFlow = true;
   }

   else if(target == CancelButton) {
      bSynchronized=true;
      sFolderName     = "";
      iMode           = 1;
      iDataCount      = 0;
      iErrStatus      = 0;
      sErrMessage     = "";
      pThread.setStop();
      vFolderList = new Vector();
      iIndexArray = new int[1];
      iIndexArray[0] = -1;
      setVisible(false);
      if (eLostEvent != null) {
         ((Component)eLostEvent.target).postEvent(eLostEvent);
      }
      bSynchronized = false;
      bFlow = true;
   }

   else if(target == SortNameButton) {
      bSynchronized = true;
      saveFolderListIndex();
      if (iSortMode == 1) {
         upsidedownIndex();
         if (bUpSideDown) {
            bUpSideDown = false;
         }
         else {
            bUpSideDown = true;
         }
      }
      else { // 違う順番の時は、初めからソートしてひっくり返さない
         iSortMode = 1;
         bUpSideDown = false;
         sortFolderList();
      }
      restoreFolderListIndex();
      bSynchronized = false;
      bFlow = true;
   }
   else if(target == SortShortNameButton) {
      bSynchronized = true;
      saveFolderListIndex();
      if (iSortMode == 2) {
         upsidedownIndex();
         if (bUpSideDown) {
            bUpSideDown = false;
         }
         else {
            bUpSideDown = true;
         }
      }
      else {
         iSortMode = 2;
         bUpSideDown = false;
         sortFolderList();
      }
      restoreFolderListIndex();
      bSynchronized = false;
      bFlow = true;
   }
   else if(target == SortUserButton) {
      bSynchronized = true;
      saveFolderListIndex();
      if (iSortMode == 3) {
         upsidedownIndex();
         if (bUpSideDown) {
            bUpSideDown = false;
         }
         else {
            bUpSideDown = true;
         }
      }
      else {
         iSortMode = 3;
         bUpSideDown = false;
         sortFolderList();
      }
      restoreFolderListIndex();
      bSynchronized = false;
      bFlow = true;
   }
   else if(target == SortDateButton) {
      bSynchronized = true;
      saveFolderListIndex();
      if (iSortMode == 4) {
         upsidedownIndex();
         if (bUpSideDown) {
            bUpSideDown = false;
         }
         else {
            bUpSideDown = true;
         }
      }
      else {
         iSortMode = 4;
         bUpSideDown = false;
         sortDateAndTimeFolderList();
      }
      restoreFolderListIndex();
      bSynchronized = false;
      bFlow = true;
   }

   return bFlow;
  }

/*****************************************************************************
 *  FUNCTION: handleEvent
 *  INPUT   : 発生したイベント
 *  OUTPUT  :
 *****************************************************************************/
  public boolean handleEvent(Event evt){
    if(!dropbox.checkModalDialog(this)) ;
    else return true;

        /////////////////////////////////////////////
        // 特殊イベント //
        if (evt == ePollEvent) {
          // Polling用タイマー
          if (!bSynchronized) {
             bSynchronized = true;
             saveFolderListIndex();
             reloadFolderList();
             if (!vFolderList.isEmpty()) {
                if (iSortMode != 4) sortFolderList();
                else sortDateAndTimeFolderList();
             }
             else FolderList.delItems(0, FolderList.countItems()-1);
             restoreFolderListIndex();

             bSynchronized = false;
          }
        }
        else if (evt == eFinalEvent) {
           enableComponent();
           if (dropbox.ShortNameDlgisOK()) {
              sFolderShortName = dropbox.ShortNameDlggetShortName();
              makeFolderFunc();
           }
        }
        else if (evt == eEndDetailEvent) {
           enableComponent();
        }
        else if (evt == eOverWrite) {
           bSynchronized = true;
           if (dropbox.MessageDlg.isButton1()) {
              for (int i = 0; i < vFolderList.size(); i++) { // 上書きするフォルダ自身の短縮名を送る
                 DPFolderListStatus FolderListStatus = (DPFolderListStatus) vFolderList.elementAt(i);
                 if (sFolderName.equalsIgnoreCase(FolderListStatus.name())) sFolderShortName = FolderListStatus.shortname();
              }
              if (makeDPFolder() == 0) {
              sFolderName     = "";
              iMode           = 1;
              iDataCount      = 0;
              iErrStatus      = 0;
              sErrMessage     = "";
              pThread.setStop();
              vFolderList = new Vector();
              iIndexArray = new int[1];
              iIndexArray[0] = -1;
              setVisible(false);
              if (eLostEvent != null) {
                 ((Component)eLostEvent.target).postEvent(eLostEvent);
              }
              }

              bSynchronized = false;
           }
           else {
              enableComponent();
           }
           bSynchronized = false;
        }
        else if (evt == eDeleteEvent) {
           if (dropbox.MessageDlg.isButton1()) {
              bSynchronized = true;
              CgiComm Comm = new CgiComm(dropbox.EfreetInit.isDebugPrint(), dropbox.EfreetInit.isMacMSIE4(), Def);
              DPFolderListStatus FolderListStatus;
              String sReadData;                         // サーブレットから帰って来た文字列
              StringBuffer SGetField=new StringBuffer();// 送信用クエリ－
              SGetField.append("FolderNum=" + iSelectedItemNum);
              for (int i = 0; i < iSelectedItemNum; i++ ) {
                 FolderListStatus = (DPFolderListStatus) vFolderList.elementAt(iIndexArray[iCurPosition[i] + 1]);
                 SGetField.append("&FolderNo"+ i +"="+FolderListStatus.no());
              }
              sReadData = Comm.sendCGIStr(Def.sFolderDelete + "?" + SGetField.toString(), null);
              boolean bError = readErrorStatus(sReadData) == 0;
              if (bError) {
                 reloadFolderList();
                 FolderList.delItems(0, FolderList.countItems()-1);
                 for (int i = 0; i < vFolderList.size(); i++) {
                    FolderList.addItem(sFolderListArray[i]);
                 }

                 if (iSortMode != 4) sortFolderList();
                 else sortDateAndTimeFolderList();

                 LaFolderName.setText("");
                 EdFolderName.setText("");
              }
              bSynchronized = false;
           }
        }


        /////////////////////////////////////////////
        // その他イベント
        switch(evt.id) {
        case Event.WINDOW_DESTROY:
          bSynchronized = true;
          sFolderName     = "";
          iMode           = 1;
          iDataCount      = 0;
          iErrStatus      = 0;
          sErrMessage     = "";
          if (eLostEvent != null) {
             ((Component)eLostEvent.target).postEvent(eLostEvent);
          }

          pThread.setStop();
          vFolderList = new Vector();
          iIndexArray = new int[1];
          iIndexArray[0] = -1;

          setVisible(false);
          bSynchronized = false;
          return true;

        case Event.GOT_FOCUS:    // フォーカスを得たときに再描画させる
          if (dropbox.EfreetInit.isMacMSIE4() && evt.target == (Object)this) {
               Rectangle rect = bounds();
               this.reshape(rect.x - 1, rect.y, rect.width + 1, rect.height);
               this.reshape(rect.x, rect.y, rect.width, rect.height);
          }
          break;

        case Event.LIST_SELECT:
        case Event.LIST_DESELECT:
          if(!bSynchronized){
            bSynchronized = true;
            iSelectedItemNum = FolderList.countSelectedItems();
            if (iSelectedItemNum > 0) {
               iCurPosition = FolderList.getSelectedIndexes();
               iSaveId = new int[iSelectedItemNum];
               DPFolderListStatus FolderListStatus;
               StringBuffer sBuffer = new StringBuffer();

               for (int i = 0; i < iSelectedItemNum; i++ ) {
                  FolderListStatus = (DPFolderListStatus) vFolderList.elementAt(iIndexArray[iCurPosition[i] + 1]);
                  if (sBuffer.length() != 0) sBuffer.append(",");
                  sBuffer.append(FolderListStatus.name());
                  iSaveId[i] = FolderListStatus.no();
               }
               LaFolderName.setText(sBuffer.toString());
               EdFolderName.setText(sBuffer.toString());
            }
            else {
               LaFolderName.setText("");
               EdFolderName.setText("");
            }

            bSynchronized = false;

          }
          break;
        }
         return super.handleEvent(evt);
      }


/*****************************************************************************
 * FUNCTION : reloadFolderList
 * INPUT    : なし
 * OUTPUT   : 成功
 *****************************************************************************/
 public synchronized void reloadFolderList() {

    CgiComm Comm = new CgiComm(dropbox.EfreetInit.isDebugPrint(), dropbox.EfreetInit.isMacMSIE4(), Def);
    String sCgiReceiveData=new String();         // サーブレットから帰って来た文字列
    StringBuffer sCgiSendData=new StringBuffer();// 送信用クエリ－

    int iCgiDataStart=0;                         // 受信する文字列の中から書き込む文字列

    sCgiSendData.append("Mode=" + iMode);

    DSStatus.setLabel("\u2605"); // 読み込み中の表示
    sCgiReceiveData=  Comm.sendCGIStr(Def.sFolderListRead + "?" +sCgiSendData.toString(),null);

    // 以前の値を消す
    vFolderList.removeAllElements();

    //////////////////////////////////////////////////////////////////////
    // 受信した文字列から、キー別に値を整理する
    iCgiDataStart=0;                 //カウンタ
    int isize=sCgiReceiveData.length();
    boolean isUcode;
    char [] pollChar={'\u0000'};
    String sKey,sTemp; // 表示文字列に与える
    int iNo = 0, iIno = -1;
    String sLongName = new String(), sShortName = new String(), sPName = new String();
    int iDate = 100000000, iTime = 1000000;
    boolean bFirst = true, bLoop = true, bNumber = false;

    iDataCount = 0;
    iErrStatus= 0;
    sErrMessage= "";
    NumberValue nVal = new NumberValue();

    while (iCgiDataStart<isize && bLoop) {
       StringBuffer temp1=new StringBuffer();
       StringBuffer temp2=new StringBuffer(); // Key
       StringBuffer temp3=new StringBuffer(); // Key に付属したグループ No 
       sKey=""; // 表示文字列に与える
       sTemp="";
       String sNum = new String();
       pollChar[0]=sCgiReceiveData.charAt(iCgiDataStart);   // あらかじめユニコード化するかしないかの判断 [先頭で決まる]
       if (pollChar[0]=='w' || pollChar[0]=='W') isUcode=true;
       else isUcode=false;
       while (pollChar[0] != '=' && iCgiDataStart < isize && (pollChar[0] < '0' || pollChar[0] > '9')) {
          temp2.append(pollChar);
          if (++iCgiDataStart<isize) pollChar[0]=sCgiReceiveData.charAt(iCgiDataStart);
       }
       while (iCgiDataStart < isize && pollChar[0] >= '0' && pollChar[0] <= '9') {
          bNumber = true;
          temp3.append(pollChar);
          if (++iCgiDataStart<isize) pollChar[0]=sCgiReceiveData.charAt(iCgiDataStart);
       }
       iCgiDataStart++;
       pollChar[0] = (iCgiDataStart < isize) ? sCgiReceiveData.charAt(iCgiDataStart) : '&';
       if (pollChar[0] == '&') sTemp = "";
       else while (pollChar[0] !='&' && iCgiDataStart <isize) {
          temp1.append(pollChar);
          if (++iCgiDataStart < isize) pollChar[0]=sCgiReceiveData.charAt(iCgiDataStart);
       }
       if (iCgiDataStart<isize) iCgiDataStart++;         // & を飛ばす
       if (isUcode) sTemp=Comm.convUniToString(temp1.toString());
       else sTemp=Comm.convPerToString(temp1.toString());
       sKey=Comm.convPerToString(temp2.toString());
       if (bNumber == true) {
          sNum = Comm.convPerToString(temp3.toString());
          bNumber = false;
       }
       else sNum = "-1";
       int iNewNo = nVal.intValue(sNum);

       if (bFirst) {
          if (iNewNo != -1) {
             iNo = iNewNo;
             bFirst = false;
          }
       }
       else if (iNo != iNewNo && iNewNo != -1) {
          addDocElement(iIno, sLongName, sShortName, sPName, iDate, iTime);
          // 次に初める。
          bFirst = true;
          iIno = -1;
          sLongName = "";
          sShortName = "";
          sPName = "";
          iDate = 100000000;
          iTime = 1000000;
       }

       if (sKey.compareTo("ErrStatus")==0) {
          int iErrTemp = nVal.intValue(sTemp);
          if (nVal.noError()) iErrStatus = iErrTemp;
          else System.out.println("NumberFormatException");
       }
       else if (sKey.compareTo("wErrMessage")==0) {
          sErrMessage=sTemp;
          dropbox.showMessageBox(sErrMessage, "ドロップフォルダ一覧");
          vFolderList.removeAllElements();
          iIndexArray = new int[1];
          iIndexArray[0] = -1;
          FolderList.delItems(0, FolderList.countItems()-1);
          DSStatus.setLabel("更新");
          return;
       }
       else if (sKey.compareTo("DataCount")==0) {
          int iDataTemp = nVal.intValue(sTemp);
          if (nVal.noError()) iDataCount = iDataTemp;
          else System.out.println("NumberFormatException");
       }
       else if (sKey.compareTo("FolderNo")==0) {
          int iDataTemp = nVal.intValue(sTemp);
          if (nVal.noError()) iIno = iDataTemp;
          else System.out.println("NumberFormatException");
       }
       else if (sKey.compareTo("wLongName")==0) {
          sLongName = sTemp;
       }
       else if (sKey.compareTo("wShortName")==0) {
          sShortName = sTemp;
       }
       else if (sKey.compareTo("wOwnerName")==0) {
          sPName = sTemp;
       }
       else if (sKey.compareTo("Date")==0) {
          int iDataTemp = nVal.intValue(sTemp);
          if (nVal.noError()) iDate = iDataTemp;
          else System.out.println("NumberFormatException");
       }
       else if (sKey.compareTo("Time")==0) {
          int iDataTemp = nVal.intValue(sTemp);
          if (nVal.noError()) iTime = iDataTemp;
          else System.out.println("NumberFormatException");
       }
    } // while の end
    if (!bFirst) { // 最後の要素を追加する
       addDocElement(iIno, sLongName, sShortName, sPName, iDate, iTime);
       bFirst = true;
       iIno = -1;
       sLongName = "";
       sShortName = "";
       sPName = "";
       iDate = 100000000;
       iTime = 1000000;
    }

    // インデックスを作る
    iIndexArray = new int[vFolderList.size() + 1];
    iIndexArray[0] = -1; // ０番は無いとする
    for (int i = 1; i <= vFolderList.size(); i++) {
       iIndexArray[i] = i - 1;
    }
    // 文字列も作る
    remakeListString();
    DSStatus.setLabel("更新");
 }


/*****************************************************************************
 * FUNCTION : sortFolderList
 * INPUT    : なし
 * OUTPUT   : 成功
 *****************************************************************************/
 public synchronized void sortFolderList() { // ヒープソート
    if (bSortLock) return;
    bSortLock = true;

    int k,iFileCount;
    String[] st;
    int[] it;
    boolean bDate = true;
    DPFolderListStatus FolderListStatus;

    iFileCount = vFolderList.size();
    st = new String[iFileCount + 1];
    st[0] = null;
    it = new int[iFileCount + 1];
    it[0] = 0;

    switch(iSortMode) {
    case 1: // フォルダ名でソート
       bDate = false;
       for (k = 1; k <= iFileCount; k++) {
          FolderListStatus = (DPFolderListStatus) vFolderList.elementAt(iIndexArray[k]);
          st[k] = (FolderListStatus.name()).toLowerCase();
       }
       break;
    case 2: // 短縮名でソート
       bDate = false;
       for (k = 1; k <= iFileCount; k++) {
          FolderListStatus = (DPFolderListStatus) vFolderList.elementAt(iIndexArray[k]);
          st[k] = (FolderListStatus.shortname()).toLowerCase();
       }
       break;
    case 3: // オーナーソート
       bDate = false;
       for (k = 1; k <= iFileCount; k++) {
          FolderListStatus = (DPFolderListStatus) vFolderList.elementAt(iIndexArray[k]);
          st[k] = (FolderListStatus.owner()).toLowerCase();
       }
       break;
    case 4:
       bDate = true;
       for (k = 1; k <= iFileCount; k++) {
          FolderListStatus = (DPFolderListStatus) vFolderList.elementAt(iIndexArray[k]);
          it[k] = FolderListStatus.date();
       }
       break;
    case 5:
       bDate = true;
       for (k = 1; k <= iFileCount; k++) {
          FolderListStatus = (DPFolderListStatus) vFolderList.elementAt(iIndexArray[k]);
          it[k] = FolderListStatus.time();
       }
       break;

    case 0:
    default:
       bDate = true;
       for (k = 1; k <= iFileCount; k++) {
          FolderListStatus = (DPFolderListStatus) vFolderList.elementAt(iIndexArray[k]);
          it[k] = FolderListStatus.no();
       }

       break;
    }

    if (bDate) {
       for (k = iFileCount / 2;k >= 1; k--) {
          int ti = k ;
          int tempT= it[k];
          int tempAt= iIndexArray[k];
          int tj;
          while ((tj = 2 * ti) <= iFileCount) {
             if (tj < iFileCount && it[tj] < it[tj + 1]) {
                ++tj;
             }
             if (tempT >= it[tj]) {
                break;
             }
             it[ti] = it[tj];
             iIndexArray[ti] = iIndexArray[tj];
             ti = tj;
          }
          it[ti] = tempT;
          iIndexArray[ti] = tempAt;
       }
       while (iFileCount > 1) {
          int length=iFileCount;
          int tempMT=it[length];
          it[length] = it[1];
          int tempMAt=iIndexArray[length];
          iIndexArray[length] = iIndexArray[1];
          iFileCount--;
          //
          int ti = 1 ;
          int tj;
          while ((tj = 2 * ti) <= iFileCount) {
             if (tj < iFileCount && it[tj] < it[tj + 1]) {
                ++tj;
             }
             if (tempMT >= it[tj]) {
                break;
             }
             it[ti] = it[tj];
             iIndexArray[ti] = iIndexArray[tj];
             ti = tj;
          }
          it[ti] = tempMT;
          iIndexArray[ti] = tempMAt;
       }
    } // if date
    else {
       String sTemp;
       for (k = iFileCount/2;k >= 1;k--) {
          int ti = k ;
          String sTempT = st[k];
          int tempAt= iIndexArray[k];
          int tj;
          while ((tj = 2 * ti) <= iFileCount) {
             if (tj < iFileCount && (st[tj]).compareTo(st[tj + 1]) < 0) {
                ++tj;
             }
             if (sTempT.compareTo(st[tj]) >= 0) {
                break;
             }
             st[ti] = st[tj];
             iIndexArray[ti] = iIndexArray[tj];
             ti = tj;
          }
          st[ti] = sTempT;
          iIndexArray[ti] = tempAt;
       }
       while (iFileCount > 1) {
          int length=iFileCount;
          sTemp=st[length];
          st[length] = st[1];
          int tempMAt=iIndexArray[length];
          iIndexArray[length] = iIndexArray[1];
          iFileCount--;
       //
          int ti = 1 ;
          int tj;
          while ((tj = 2 * ti) <= iFileCount) {
          if (tj < iFileCount && (st[tj]).compareTo(st[tj + 1]) < 0) {
                ++tj;
             }
          if (sTemp.compareTo(st[tj]) >= 0) {
             break;
          }
          st[ti] = st[tj];
          iIndexArray[ti] = iIndexArray[tj];
          ti = tj;
          }
          st[ti] = sTemp;
          iIndexArray[ti] = tempMAt;
       }
    }

    FolderList.delItems(0, FolderList.countItems()-1);
    for (int i2 = 0; i2 < vFolderList.size(); i2++) {
       FolderList.addItem(sFolderListArray[iIndexArray[i2 + 1]]);
    }
   bSortLock = false;

    if (bUpSideDown) { // ひっくり返し要求の場合
       upsidedownIndex();
    }
 } // end function sortFolderList()



 /*****************************************************************************
  * FUNCTION : addDocElement
  * INPUT    : フォルダ情報
  * OUTPUT   :
  *****************************************************************************/
   private synchronized void addDocElement(int iNo, String sLongName, String sShortName, String sPName, int iDate, int iTime) {
      DPFolderListStatus FolderListStatus = new DPFolderListStatus();
      FolderListStatus.no(iNo);
      FolderListStatus.name(sLongName);
      FolderListStatus.shortname(sShortName);
      FolderListStatus.owner(sPName);
      FolderListStatus.date(iDate);
      FolderListStatus.time(iTime);
      vFolderList.addElement(FolderListStatus);
   }


/*****************************************************************************
 *  FUNCTION: upsidedownIndex
 *  INPUT   :
 *  OUTPUT  :
 *****************************************************************************/
  public synchronized void upsidedownIndex() {
    if (bSortLock) return; // 既に呼び出されている時は返す
    bSortLock = true;
    int i;
    int [] iInDexUS=new int[vFolderList.size()+1];
    iInDexUS[0]=-1;
    int iUp=vFolderList.size();
    for (i=1;i<=vFolderList.size();i++) {
         iInDexUS[i]=iIndexArray[iUp];
         iUp--;
    }
    for (i=0;i<=vFolderList.size();i++){
         iIndexArray[i]=iInDexUS[i];
    }
    FolderList.delItems(0, FolderList.countItems()-1);
    for (int i2 = 0; i2 < vFolderList.size(); i2++) {
       FolderList.addItem(sFolderListArray[iIndexArray[i2 + 1]]);
    }
   bSortLock = false;
 }

/*****************************************************************************
 * FUNCTION : resizeListString()                                             *
 * INPUT    : なし
 * OUTPUT   : listBox内に挿入する文字列
 *****************************************************************************/
 public synchronized void resizeListString() {
    // 幅が変わったときだけ計算し直す。
    if (!widthCalcuration()) return;
    if (vFolderList.size() == 0) return;
    sFolderListArray = new String[vFolderList.size()];
    for (int i = 0; i < vFolderList.size(); i++) {
       sFolderListArray[i] = makeListString((DPFolderListStatus) vFolderList.elementAt(i));
    }

 } // endfunction resizeListString()


/*****************************************************************************
 * FUNCTION : sortDateAndTimeFolderList
 * INPUT    : なし
 * OUTPUT   : 成功
 *****************************************************************************/
 public synchronized void sortDateAndTimeFolderList() {
    if (bSortLock) return;
    bSortLock = true;

    int k,iFileNum;
    long[] it;
    DPFolderListStatus FolderListStatus;

    iFileNum= vFolderList.size();
    it = new long[iFileNum + 1];
    it[0] = 0;
    //初期化
    for (k = 1; k <= iFileNum; k++) {
       FolderListStatus = new DPFolderListStatus();
       FolderListStatus = (DPFolderListStatus) vFolderList.elementAt(iIndexArray[k]);
       it[k] = FolderListStatus.date() * 1000000L + (long)FolderListStatus.time();
    }

    for (k = iFileNum / 2;k >= 1;k--) {
       int ti = k ;
       long TempT= it[k];
       int tempAt= iIndexArray[k];
       int tj;
       while ((tj = 2 * ti) <= iFileNum) {
          if (tj < iFileNum && it[tj] < it[tj + 1]) {
             ++tj;
          }
          if (TempT >= it[tj]) {
             break;
          }
          it[ti] = it[tj];
          iIndexArray[ti] = iIndexArray[tj];
          ti = tj;
       }
       it[ti] = TempT;
       iIndexArray[ti] = tempAt;
    }
    // ソート
    while (iFileNum > 1) {
       int length=iFileNum;
       long tempMT=it[length];
       it[length] = it[1];
       int tempMAt=iIndexArray[length];
       iIndexArray[length] = iIndexArray[1];

       iFileNum--;
       int ti = 1 ;
       int tj;
       while ((tj = 2 * ti) <= iFileNum) {
          if (tj < iFileNum && it[tj] < it[tj + 1]) {
             ++tj;
          }
          if (tempMT >= it[tj]) {
             break;
          }
          it[ti] = it[tj];
          iIndexArray[ti] = iIndexArray[tj];
          ti = tj;
       }
       it[ti] = tempMT;
       iIndexArray[ti] = tempMAt;
    }

    FolderList.delItems(0, FolderList.countItems()-1);
    for (int i2 = 0; i2 < vFolderList.size(); i2++) {
       FolderList.addItem(sFolderListArray[iIndexArray[i2 + 1]]);
    }
    bSortLock = false;
    if (bUpSideDown) { // ひっくり返し要求の場合
       upsidedownIndex();
    }
 } // function sortDateAndTimeFolderList()



/*****************************************************************************
 * FUNCTION : remakeListString()                                             *
 * INPUT    : なし
 * OUTPUT   : listBox内に挿入する文字列
 *****************************************************************************/
 public synchronized void remakeListString() {
    if (vFolderList.size() == 0) return;
    sFolderListArray = new String[vFolderList.size()];
    for (int i = 0; i < vFolderList.size(); i++) {
       sFolderListArray[i] = makeListString((DPFolderListStatus) vFolderList.elementAt(i));
    }
 } // endfunction remakeListString()


/*****************************************************************************
 * FUNCTION : makeListString()                                               *
 * INPUT    : フォルダ情報
 * OUTPUT   : listBox内に挿入する文字列（各項目を表示幅に合わせて切り詰め、空白で揃える）
 *****************************************************************************/
 private String makeListString(DPFolderListStatus FolderListStatus) {
    StringBuffer sBuffer = new StringBuffer();
    char [] oneChar={'\u0000'};
    int iLimit = iNameWidth - iWidthMargin;
    int iWidth = 0;

    // フォルダ名
    String sName = FolderListStatus.name();
    int j = 0;
    int iLength = sName.length();
    for (; iWidth < iLimit && j < iLength; iWidth = Fm.stringWidth(sBuffer.toString()), j++) {
       oneChar[0] = sName.charAt(j);
       sBuffer.append(oneChar);
    }
    iLimit += iWidthMargin;
    for (; iWidth < iLimit; iWidth = Fm.stringWidth(sBuffer.toString())) {
       sBuffer.append(" ");
    }

    // 短縮名
    iLimit += iShortNameWidth - iWidthMargin;
    String sShortName = FolderListStatus.shortname();
    j = 0;
    iLength = sShortName.length();
    for (; iWidth < iLimit && j < iLength; iWidth = Fm.stringWidth(sBuffer.toString()), j++) {
       oneChar[0] = sShortName.charAt(j);
       sBuffer.append(oneChar);
    }
    iLimit += iWidthMargin;
    for (; iWidth < iLimit; iWidth = Fm.stringWidth(sBuffer.toString())) {
       sBuffer.append(" ");
    }

    // オーナー
    iLimit += iOwnerWidth - iWidthMargin;
    String sOwner = FolderListStatus.owner();
    j = 0;
    iLength = sOwner.length();
    for (; iWidth < iLimit && j < iLength; iWidth = Fm.stringWidth(sBuffer.toString()), j++) {
       oneChar[0] = sOwner.charAt(j);
       sBuffer.append(oneChar);
    }
    iLimit += iWidthMargin;
    for (; iWidth < iLimit; iWidth = Fm.stringWidth(sBuffer.toString())) {
       sBuffer.append(" ");
    }

    // 日付と時間
    iLimit += iDateWidth - iWidthMargin;
    String sDate = Def.CommFunc.makeDateString(FolderListStatus.date(), false, false, false)
       + " " + Def.CommFunc.makeTimeString(FolderListStatus.time(), true, false);
    j = 0;
    iLength = sDate.length();
    for (; iWidth < iLimit && j < iLength; iWidth = Fm.stringWidth(sBuffer.toString()), j++) {
       oneChar[0] = sDate.charAt(j);
       sBuffer.append(oneChar);
    }
    return sBuffer.toString();
 } // endfunction makeListString()


/*****************************************************************************
 * FUNCTION : widthCalcuration()                                             *
 * INPUT    : なし
 * OUTPUT   : 計算処理が行われたかどうか
 *****************************************************************************/
 public boolean widthCalcuration() {
    if (iFolderListWidth == this.getSize().width) {
       return false; // 前回と同じサイズなら計算しない
    }
    iFolderListWidth = this.getSize().width;

    // iDocumentWidth : これがライン全体の幅
    iDocumentWidth = iFolderListWidth - iWidthMargin * 3;
      iNameWidth = (int)(iDocumentWidth * 0.3);
      iShortNameWidth = (int)(iDocumentWidth * 0.2);
      iOwnerWidth = (int)(iDocumentWidth * 0.2);
      iDateWidth = (int)(iDocumentWidth * 0.3);

    return true;
 } // end function widthCalcuration()


/*****************************************************************************
 * FUNCTION : readDPFolder
 * INPUT    : フォルダ No
 * OUTPUT   : 成功
 *****************************************************************************/
 private synchronized boolean readDPFolder(int iFolderNo) {

    CgiComm Comm = new CgiComm(dropbox.EfreetInit.isDebugPrint(), dropbox.EfreetInit.isMacMSIE4(), Def);
    String sCgiReceiveData = new String(); // サーブレットから帰って来た文字列
    StringBuffer sCgiSendData = new StringBuffer(); // 送信用クエリ－

    sCgiSendData.append("FolderNo=" + iFolderNo);
    sCgiReceiveData = Comm.sendCGIStr(Def.sFolderRead + "?" + sCgiSendData.toString(), null);

    int iCgiDataStart = 0;                 //カウンタ
    int isize = sCgiReceiveData.length();
    int iThumbPos = 0, iThumbPrn = 0;      // サムネイル
    int iDocPos = 0, iDocPrn = 0, iDocId = 0; // ドキュメント
    String sDocName = "";
    int iTextPos = 0, iTextPrn = 0;        // テキスト
    int iDatePrn = 0, iTimePrn = 0;
    String sText = "";
    int iDocNamePrn = 0;
    NumberValue nVal = new NumberValue();
    boolean bLoop = true;
    boolean bNumber = false;
    String sPaperName = "", sHPaperSize = "", sVPaperSize = "";
    char [] pollChar={'\u0000'};
    int iDpi = 0;
    int iOtResH = 0, iOtResV = 0;
    boolean isUcode;
    String sKey, sTemp; // 表示文字列に与える

    while (iCgiDataStart < isize && bLoop) {
       StringBuffer temp1=new StringBuffer();
       StringBuffer temp2=new StringBuffer(); // Key
       StringBuffer temp3=new StringBuffer(); // Key に付属したグループ No
       pollChar[0]=sCgiReceiveData.charAt(iCgiDataStart);   // あらかじめユニコード化するかしないかの判断 [先頭で決まる]
       if (pollChar[0]=='w' || pollChar[0]=='W') isUcode=true;
       else isUcode=false;
       while (pollChar[0] != '=' && iCgiDataStart < isize && (pollChar[0] < '0' || pollChar[0] > '9')) {
          temp2.append(pollChar);
          if (++iCgiDataStart<isize) pollChar[0]=sCgiReceiveData.charAt(iCgiDataStart);
       }
       while (iCgiDataStart < isize && pollChar[0] >= '0' && pollChar[0] <= '9') {
          bNumber = true;
          temp3.append(pollChar);
          if (++iCgiDataStart<isize) pollChar[0]=sCgiReceiveData.charAt(iCgiDataStart);
       }
       iCgiDataStart++;
       pollChar[0] = (iCgiDataStart < isize) ? sCgiReceiveData.charAt(iCgiDataStart) : '&';
       if (pollChar[0] == '&') temp2 = new StringBuffer("");
       else while (pollChar[0] !='&' && iCgiDataStart <isize) {
          temp1.append(pollChar);
          if (++iCgiDataStart < isize) pollChar[0]=sCgiReceiveData.charAt(iCgiDataStart);
       }
       if (iCgiDataStart<isize) iCgiDataStart++;         // & を飛ばす
       if (isUcode) sTemp=Comm.convUniToString(temp1.toString());
       else sTemp=Comm.convPerToString(temp1.toString());
       sKey=Comm.convPerToString(temp2.toString());
       if (bNumber) {
          Comm.convPerToString(temp3.toString());
          bNumber = false;
       }

       if (sKey.compareTo("ErrStatus")==0) {
          int iDataTemp = nVal.intValue(sTemp);
          if (nVal.noError()) iErrStatus = iDataTemp;
          else System.out.println("NumberFormatException:");
       }
       else if (sKey.compareTo("wErrMessage")==0) {
          sErrMessage = sTemp;
          dropbox.showMessageBox(sErrMessage, "ドロップフォルダ一覧");
          return false;
       }
       else if (sKey.compareTo("wPname")==0) {
          if (!dropbox.setPrinterName(sTemp)) {
             System.out.println("There is no " + sTemp + " Printer.");
          }
          dropbox.changeDpiChoice();
       }
       else if (sKey.compareTo("Pdpi")==0) {
          iDpi = nVal.intValue(sTemp);
          if (!nVal.noError()) System.out.println("NumberFormatException:");
       }
       else if (sKey.compareTo("PVdpi")==0) {
          int iVDpi = nVal.intValue(sTemp);
          if (!nVal.noError() && iDpi == 0) System.out.println("NumberFormatException:");
          else dropbox.setPrinterDpi(iDpi, iVDpi);
          dropbox.changeInkChoice();
       }
       else if (sKey.compareTo("wPink")==0) {
          dropbox.setPrinterInk(sTemp);
          dropbox.changeMediaChoice();
       }
       else if (sKey.compareTo("wPmedia")==0) {
          dropbox.setPrinterMedia(sTemp);
       }
       else if (sKey.compareTo("PrintQuality")==0) {
          int iDataTemp = nVal.intValue(sTemp);
          if (nVal.noError()) dropbox.setPrintQualityID(iDataTemp);
          else System.out.println("NumberFormatException:");
       }
       else if (sKey.compareTo("Scaling")==0) {
          dropbox.setScalingID(sTemp);
       }
       else if (sKey.compareTo("Interpolation")==0) {
          int iDataTemp = nVal.intValue(sTemp);
          if (nVal.noError()) dropbox.setSmoothingID(iDataTemp);
          else System.out.println("NumberFormatException:");
       }
       else if (sKey.compareTo("ErrorDiffusion")==0) {
          int iDataTemp = nVal.intValue(sTemp);
          if (nVal.noError()) dropbox.setErrorDiffusionID(iDataTemp);
          else System.out.println("NumberFormatException:");
       }
       else if (sKey.compareTo("wErrDiff")==0) {
          dropbox.setErrorDiffusion(sTemp);
       }
       else if (sKey.compareTo("ScreenType")==0) {
          int iDataTemp = nVal.intValue(sTemp);
          if (nVal.noError()) dropbox.setScreenTypeID(iDataTemp);
          else System.out.println("NumberFormatException:");
       }
       else if (sKey.compareTo("OPIPrint")==0) {
          int iDataTemp = nVal.intValue(sTemp);
          if (nVal.noError()) dropbox.setOPIPrintID(iDataTemp);
          else System.out.println("NumberFormatException:");
       }
       else if (sKey.compareTo("LayoutPrint")==0) {
          dropbox.setLayoutPrintID(sTemp);
       }
       else if (sKey.compareTo("Preview")==0) {
          dropbox.setPreviewID(sTemp);
       }
       else if (sKey.compareTo("MirrorPrint")==0) {
          dropbox.setMirrorPrintID(sTemp);
       }
       else if (sKey.compareTo("FrameLine")==0) {
          dropbox.setFrameLineID(sTemp);
       }
       else if (sKey.compareTo("FrameMark")==0) {
          dropbox.setFrameMarkID(sTemp);
       }
       else if (sKey.compareTo("Nesting")==0) {
          dropbox.setNesting(sTemp);
       }
       else if (sKey.compareTo("DPPsop")==0) {
          dropbox.setOverPrint(sTemp);
       }
       else if (sKey.compareTo("POFlag")==0) {
          dropbox.setPrintOptionFlag(sTemp);
       }
       else if (sKey.compareTo("PPRole")==0) {
          dropbox.setPaperType(sTemp);
       }
       else if (sKey.compareTo("Pbpp")==0) {
          dropbox.setToneReproduction(sTemp);
       }
       else if (sKey.compareTo("NestTimeLimit")==0) {
          dropbox.setNestingTime(sTemp);
       }
       else if (sKey.compareTo("DLRotate")==0) {
          dropbox.setRotate(sTemp);
       }
       else if (sKey.compareTo("PCopyNum")==0) {
          dropbox.setCopyNum(sTemp);
       }
       else if (sKey.compareTo("DrRender")==0) {
          dropbox.setColorRender(sTemp);
       }
       else if (sKey.compareTo("wCADName")==0) {
          dropbox.setColorRenderFile(sTemp);
       }
       else if (sKey.compareTo("wPaperName")==0) {
          sPaperName = sTemp;
       }
       else if (sKey.compareTo("HPaperSize")==0) {
          sHPaperSize = sTemp;
       }
       else if (sKey.compareTo("VPaperSize")==0) {
          sVPaperSize = sTemp;
       }
       else if (sKey.compareTo("HScale")==0) {
          dropbox.setScale(sTemp);
       }
       else if (sKey.compareTo("VScale")==0) {
          dropbox.setScale(sTemp);
       }
       else if (sKey.compareTo("DTTrim")==0) {
          dropbox.setTrimming(sTemp);
       }
       else if (sKey.compareTo("DTPosX")==0) {
          dropbox.setTrimmingX(sTemp);
       }
       else if (sKey.compareTo("DTPosY")==0) {
          dropbox.setTrimmingY(sTemp);
       }
       else if (sKey.compareTo("DTWidth")==0) {
          dropbox.setTrimmingWidth(sTemp);
       }
       else if (sKey.compareTo("DTHeight")==0) {
          dropbox.setTrimmingHeight(sTemp);
       }
       else if (sKey.compareTo("OneBitTiff")==0) {
          dropbox.setOneBitTiff(sTemp);
       }
       else if (sKey.compareTo("TOne")==0) {
          dropbox.setCbTOne(sTemp);
       }
       else if (sKey.compareTo("TKPrint")==0) {
          dropbox.setCbTKPrint(sTemp);
       }
       else if (sKey.compareTo("THRes")==0) {
          int iDataTemp = nVal.intValue(sTemp);
          if (nVal.noError()) iOtResH = iDataTemp;
          else System.out.println("NumberFormatException");
       }
       else if (sKey.compareTo("TVRes")==0) {
          int iDataTemp = nVal.intValue(sTemp);
          if (nVal.noError()) iOtResV = iDataTemp;
          else System.out.println("NumberFormatException");
       }
       else if (sKey.compareTo("TSML")==0) {
          int iDataTemp = nVal.intValue(sTemp);
          if (nVal.noError()) dropbox.setOTSmoothLevel(iDataTemp);
          else System.out.println("NumberFormatException:");
       }
       else if (sKey.compareTo("TLPI")==0) {
          int iDataTemp = nVal.intValue(sTemp);
          if (nVal.noError()) dropbox.setOtLineNum(iDataTemp);
          else System.out.println("NumberFormatException:");
       }
       else if (sKey.compareTo("TInPlane")==0) {
          int iDataTemp = nVal.intValue(sTemp);
          if (nVal.noError()) dropbox.setOTUsePlate(iDataTemp);
          else System.out.println("NumberFormatException:");
       }
       else if (sKey.compareTo("TName")==0) {
          int iDataTemp = nVal.intValue(sTemp);
          if (nVal.noError()) dropbox.setOTJobType(iDataTemp);
          else System.out.println("NumberFormatException:");
       }
       else if (sKey.compareTo("PLThumbPrn")==0) {
          int iDataTemp = nVal.intValue(sTemp);
          if (nVal.noError()) iThumbPrn = iDataTemp;
          else System.out.println("NumberFormatException");
       }
       else if (sKey.compareTo("PLThumbPos")==0) {
          int iDataTemp = nVal.intValue(sTemp);
          if (nVal.noError()) iThumbPos = iDataTemp;
          else System.out.println("NumberFormatException");
       }
       else if (sKey.compareTo("PLDocPrn")==0) {
          int iDataTemp = nVal.intValue(sTemp);
          if (nVal.noError()) iDocPrn = iDataTemp;
          else System.out.println("NumberFormatException");
       }
       else if (sKey.compareTo("PLDocPos")==0) {
          int iDataTemp = nVal.intValue(sTemp);
          if (nVal.noError()) iDocPos = iDataTemp;
          else System.out.println("NumberFormatException");
       }
       else if (sKey.compareTo("PLDocId")==0) {
          int iDataTemp = nVal.intValue(sTemp);
          if (nVal.noError()) iDocId = iDataTemp;
          else System.out.println("NumberFormatException");
       }
       else if (sKey.compareTo("wPLDocName")==0) {
          sDocName = sTemp;
       }
       else if (sKey.compareTo("PLTextPrn")==0) {
          int iDataTemp = nVal.intValue(sTemp);
          if (nVal.noError()) iTextPrn = iDataTemp;
          else System.out.println("NumberFormatException");
       }
       else if (sKey.compareTo("PLTextPos")==0) {
          int iDataTemp = nVal.intValue(sTemp);
          if (nVal.noError()) iTextPos = iDataTemp;
          else System.out.println("NumberFormatException");
       }
       else if (sKey.compareTo("PLDate")==0) {
          int iDataTemp = nVal.intValue(sTemp);
          if (nVal.noError()) iDatePrn = iDataTemp;
          else System.out.println("NumberFormatException");
       }
       else if (sKey.compareTo("PLTime")==0) {
          int iDataTemp = nVal.intValue(sTemp);
          if (nVal.noError()) iTimePrn = iDataTemp;
          else System.out.println("NumberFormatException");
       }
       else if (sKey.compareTo("PLString")==0) {
          nVal.intValue(sTemp);
          if (!nVal.noError()) System.out.println("NumberFormatException");
       }
       else if (sKey.compareTo("wPLString")==0) {
          sText = sTemp;
       }
       else if (sKey.compareTo("PLDocName")==0) {
          int iDataTemp = nVal.intValue(sTemp);
          if (nVal.noError()) iDocNamePrn = iDataTemp;
          else System.out.println("NumberFormatException");
       }
    } // while の end

    dropbox.setOTMiddleReso(iOtResH, iOtResV);

    // サムネイル 1:上 2:下 3:上下
    dropbox.DropLabelClass.setBoolThumbNail(iThumbPrn == 1);
    switch (iThumbPos) {
    case 1:
       dropbox.DropLabelClass.setBoolThumbNailUp(true);
       dropbox.DropLabelClass.setBoolThumbNailDown(false);
       break;
    case 2:
       dropbox.DropLabelClass.setBoolThumbNailDown(true);
       dropbox.DropLabelClass.setBoolThumbNailUp(false);
       break;
    case 3:
       dropbox.DropLabelClass.setBoolThumbNailUp(true);
       dropbox.DropLabelClass.setBoolThumbNailDown(true);
       break;
    default:
       dropbox.DropLabelClass.setBoolThumbNailUp(false);
       dropbox.DropLabelClass.setBoolThumbNailDown(false);
       break;
    }

    // ドキュメント
    dropbox.DropLabelClass.setBoolDocument(iDocPrn == 1);
    switch (iDocPos) {
    case 1:
       dropbox.DropLabelClass.setBoolDocumentUp(true);
       dropbox.DropLabelClass.setBoolDocumentDown(false);
       break;
    case 2:
       dropbox.DropLabelClass.setBoolDocumentDown(true);
       dropbox.DropLabelClass.setBoolDocumentUp(false);
       break;
    case 3:
       dropbox.DropLabelClass.setBoolDocumentUp(true);
       dropbox.DropLabelClass.setBoolDocumentDown(true);
       break;
    default:
       dropbox.DropLabelClass.setBoolDocumentUp(false);
       dropbox.DropLabelClass.setBoolDocumentDown(false);
       break;
    }
    dropbox.DropLabelClass.setDocumentID(iDocId);
    if (iDocId == 100000000) {
       dropbox.DropLabelClass.setDocumentName("");
    }
    else {
       dropbox.DropLabelClass.setDocumentName(sDocName);
    }

    // テキスト
    dropbox.DropLabelClass.setBoolText(iTextPrn == 1);
    switch (iTextPos) {
    case 1:
       dropbox.DropLabelClass.setBoolTextUp(true);
       dropbox.DropLabelClass.setBoolTextDown(false);
       break;
    case 2:
       dropbox.DropLabelClass.setBoolTextDown(true);
       dropbox.DropLabelClass.setBoolTextUp(false);
       break;
    case 3:
       dropbox.DropLabelClass.setBoolTextUp(true);
       dropbox.DropLabelClass.setBoolTextDown(true);
       break;
    default:
       dropbox.DropLabelClass.setBoolTextUp(false);
       dropbox.DropLabelClass.setBoolTextDown(false);
       break;
    }
    dropbox.DropLabelClass.setBoolDate(iDatePrn == 1);
    dropbox.DropLabelClass.setBoolTime(iTimePrn == 1);
    dropbox.DropLabelClass.setText(sText);
    dropbox.DropLabelClass.setBoolDocName(iDocNamePrn == 1);

    // 用紙
    dropbox.setPaperName(sPaperName);
    if (sPaperName.compareTo("カスタム") == 0) {
       dropbox.setHPaperSize(sHPaperSize);
       dropbox.setVPaperSize(sVPaperSize);
    }
    else {
       dropbox.ChPaperSize.select(sPaperName);
       dropbox.setPaperSize();
    }
    dropbox.setUpdateDisplay();
    return true;
 }


/*****************************************************************************
 * FUNCTION : makeDPFolder
 * INPUT    : なし
 * OUTPUT   : 成功
 *****************************************************************************/
 public synchronized int makeDPFolder() {

    DSStatus.setLabel("\u2605");
    CgiComm Comm = new CgiComm(dropbox.EfreetInit.isDebugPrint(), dropbox.EfreetInit.isMacMSIE4(), Def);
    String sCgiReceiveData = new String() ; // サーブレットから帰って来た文字列
    StringBuffer sCgiSendData = new StringBuffer() ;// 送信用クエリ－
    floatConvert fConvert = new floatConvert(); // 実数を文字列にする
    int iCgiDataStart;                       // 受信する文字列の中から書き込む文字列

    sCgiSendData.append("wLongName=" + Comm.convUniStringToPer(sFolderName) + "&");  // フォルダ名は文字列で保持
    sCgiSendData.append("wShortName=" + Comm.convUniStringToPer(sFolderShortName) + "&");  // フォルダの短縮名
    sCgiSendData.append("wPname=" + Comm.convUniStringToPer(dropbox.getPrinterName()) + "&");
    sCgiSendData.append("wPaperName=" + Comm.convUniStringToPer(dropbox.ChPaperSize.getSelectedItem()) + "&");
    sCgiSendData.append("Pdpi=" + Comm.convStringToPer(dropbox.getPrinterDpi()) + "&");
    sCgiSendData.append("PVdpi=" + Comm.convStringToPer(dropbox.getPrinterVerticalDpi()) + "&");
    sCgiSendData.append("DPPsop=" + Comm.convStringToPer(String.valueOf(dropbox.getOverPrint())) + "&");
    sCgiSendData.append("POFlag=" + Comm.convStringToPer(String.valueOf(dropbox.getPrintOptionFlag())) + "&");
    sCgiSendData.append("Pbpp=" + Comm.convStringToPer(String.valueOf(dropbox.getToneReproduction())) + "&");
    sCgiSendData.append("PPRole=" + Comm.convStringToPer(String.valueOf(dropbox.getPaperType())) + "&");
    sCgiSendData.append("wPink=" + Comm.convUniStringToPer(dropbox.getPrinterInk()) + "&");
    sCgiSendData.append("wPmedia=" + Comm.convUniStringToPer(dropbox.getPrinterMedia()) + "&");
    sCgiSendData.append("LayoutPrint=" + Comm.convStringToPer(String.valueOf(dropbox.getLayoutPrintID())) + "&");
    sCgiSendData.append("Preview=" + Comm.convStringToPer(String.valueOf(dropbox.getPreviewID())) + "&");
    sCgiSendData.append("PrintQuality=" + Comm.convStringToPer(String.valueOf(dropbox.getPrintQualityID())) + "&");
    sCgiSendData.append("Interpolation=" + Comm.convStringToPer(String.valueOf(dropbox.getSmoothingID())) + "&");
    sCgiSendData.append("ErrorDiffusion=" + Comm.convStringToPer(String.valueOf(dropbox.getErrorDiffusionID())) + "&");
    sCgiSendData.append("wErrDiff=" + Comm.convUniStringToPer(String.valueOf(dropbox.getErrorDiffusion())) + "&");
    sCgiSendData.append("ScreenType=" + Comm.convStringToPer(String.valueOf(dropbox.getScreenTypeID())) + "&");
    sCgiSendData.append("OPIPrint=" + Comm.convStringToPer(String.valueOf(dropbox.getOPIPrintID())) + "&");
    sCgiSendData.append("MirrorPrint=" + Comm.convStringToPer(String.valueOf(dropbox.getMirrorPrintID())) + "&");
    sCgiSendData.append("FrameLine=" + Comm.convStringToPer(String.valueOf(dropbox.getFrameLineID())) + "&");
    sCgiSendData.append("FrameMark=" + Comm.convStringToPer(String.valueOf(dropbox.getFrameMarkID())) + "&");
    sCgiSendData.append("Nesting=" + Comm.convStringToPer(String.valueOf(dropbox.getNesting())) + "&");
    sCgiSendData.append("NestTimeLimit=" + Comm.convStringToPer(String.valueOf(dropbox.getNestingTime())) + "&");
    sCgiSendData.append("DLRotate=" + Comm.convStringToPer(String.valueOf(dropbox.getRotate())) + "&");
    sCgiSendData.append("DrRender=" + Comm.convStringToPer(String.valueOf(dropbox.getColorRender())) + "&");
    sCgiSendData.append("wCADName=" + Comm.convUniStringToPer(dropbox.getColorRenderFile()) + "&");
    sCgiSendData.append("Scaling=" + Comm.convStringToPer(String.valueOf(dropbox.getScalingID())) + "&");
    sCgiSendData.append("HScale=" + Comm.convStringToPer(String.valueOf(dropbox.getScale())) + "&");
    sCgiSendData.append("VScale=" + Comm.convStringToPer(String.valueOf(dropbox.getScale())) + "&");
    sCgiSendData.append("DTTrim=" + Comm.convStringToPer(String.valueOf(dropbox.getTrimming())) + "&");
    sCgiSendData.append("DTPosX=" + Comm.convStringToPer(fConvert.toString(dropbox.getTrimmingX())) + "&");
    sCgiSendData.append("DTPosY=" + Comm.convStringToPer(fConvert.toString(dropbox.getTrimmingY())) + "&");
    sCgiSendData.append("DTWidth=" + Comm.convStringToPer(fConvert.toString(dropbox.getTrimmingWidth())) + "&");
    sCgiSendData.append("DTHeight=" + Comm.convStringToPer(fConvert.toString(dropbox.getTrimmingHeight())) + "&");
    sCgiSendData.append("HPaperSize=" + Comm.convStringToPer(fConvert.toString(dropbox.getHPaperSize())) + "&");
    sCgiSendData.append("VPaperSize=" + Comm.convStringToPer(fConvert.toString(dropbox.getVPaperSize())) + "&");
    sCgiSendData.append("PCopyNum=" + Comm.convStringToPer(String.valueOf(dropbox.getCopyNum())) + "&");
    sCgiSendData.append("OverWrite=1&");
    sCgiSendData.append("OneBitTiff=" + Comm.convStringToPer(dropbox.getOneBitTiff()) + "&");

    sCgiSendData.append("THRes=" + Comm.convStringToPer(dropbox.getOtResH()) + "&");
    sCgiSendData.append("TVRes=" + Comm.convStringToPer(dropbox.getOtResV()) + "&");
    sCgiSendData.append("TSML=" + Comm.convStringToPer(dropbox.getOtSml()) + "&");
    sCgiSendData.append("TLPI=" + Comm.convStringToPer(dropbox.getOtLineNum()) + "&");
    sCgiSendData.append("TOne=" + Comm.convStringToPer(dropbox.getCbTOne()) + "&");
    sCgiSendData.append("TKPrint=" + Comm.convStringToPer(dropbox.getCbTKPrint()) + "&");
    sCgiSendData.append("TInPlane=" + Comm.convStringToPer(dropbox.getUsePlate()) + "&");  // InPlate
    sCgiSendData.append("TName=" + Comm.convStringToPer(dropbox.getOtJobType()) + "&");// Job Name

    sCgiSendData.append(dropbox.DropLabelClass.makePrintString(null, Def, 0, 0, 5));

    sCgiReceiveData=Comm.sendCGIStr(Def.sFolderMake + "?" + sCgiSendData.toString(),null);

    // 受信したものから、エラーを判断する。

    int isize=sCgiReceiveData.length();
    boolean isUcode;
    NumberValue nVal = new NumberValue();      // 文字列から数値を生成するクラス
    boolean isLast =false;                           // 終了
    char [] pollChar={'\u0000'};
    String sKey,sTemp; // 表示文字列に与える

    sErrMessage = "";
    iErrStatus = 0;
    iCgiDataStart=0;                 //カウンタ

    while (iCgiDataStart<isize && !isLast) {
       StringBuffer temp1=new StringBuffer();
       StringBuffer temp2=new StringBuffer();
       sKey=""; // 表示文字列に与える
       sTemp="";

       pollChar[0]=sCgiReceiveData.charAt(iCgiDataStart);   // あらかじめユニコード化するかしないかの判断 [先頭で決まる]
       if (pollChar[0]=='w' || pollChar[0]=='W') isUcode=true;
       else isUcode=false;

       while (pollChar[0] !='=' && iCgiDataStart <isize) {
          temp2.append(pollChar);
          if (++iCgiDataStart<isize ) pollChar[0]=sCgiReceiveData.charAt(iCgiDataStart);
       }
       iCgiDataStart++;
       pollChar[0] = (iCgiDataStart < isize) ? sCgiReceiveData.charAt(iCgiDataStart) : '&';
       while (pollChar[0] !='&' && iCgiDataStart <isize) {
          temp1.append(pollChar);
          if (++iCgiDataStart<isize ) pollChar[0]=sCgiReceiveData.charAt(iCgiDataStart);
       }
       if (iCgiDataStart<isize) iCgiDataStart++;         // & を飛ばす

       if (isUcode) sTemp=Comm.convUniToString(temp1.toString());
       else sTemp=Comm.convPerToString(temp1.toString());
       sKey=Comm.convPerToString(temp2.toString());

        //////////////////////////////////////////////////////////////////////
        //   受信した文字の中からエラーチェック
       if (sKey.compareTo("ErrStatus")==0) {
          int iErr = nVal.intValue(sTemp);
          if (nVal.noError()) iErrStatus = iErr;
          else System.out.println("NumberFormatException");
       } else if (sKey.compareTo("wErrMessage")==0) {
          sErrMessage = sTemp;
          // 即座にエラーを出す
          dropbox.showMessageBox(sErrMessage, "ドロップフォルダ作成");
          DSStatus.setLabel("更新");
          return iErrStatus;
       }
    }
  DSStatus.setLabel("更新");
  return iErrStatus;
 }
}
