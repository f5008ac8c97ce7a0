/*
 * An AWT panel that manages a layout settings file, the documents placed in the layout, a default
 * color-adjustment file and each document's settings file, all kept in the static TabBox.layout.
 * Button presses in action either act directly or open a tabbox dialog, passing one of the
 * preallocated Event objects. When an event identical to one of those objects reaches handleEvent,
 * the matching end method runs and refreshes DocList, the labels and the scales from
 * TabBox.layout. readDocStatus fetches a document's image URL and size from a server CGI into
 * sImgURL and DocSize, and endDocSelectDialog then passes them to addDocument. update places every
 * component by hand, because the layout manager is null, and draws the section frames through an
 * off-screen image.
 */
import java.awt.Button;
import java.awt.Color;
import java.awt.Event;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.Image;
import java.awt.Label;
import java.awt.List;
import java.awt.Panel;

public class FileSelectPanel extends Panel{
  /**
   * Each Event is a separate object used as a token. handleEvent tells them apart with ==, so a
   * dialog must hand back this exact instance, not an event with equal fields.
   */
  final Event    eDocSelectDlgLost       =
                        new Event(this, Event.ACTION_EVENT, this);
  final Event    eDocDetailDlgLost       =
                        new Event(this, Event.ACTION_EVENT, this);
  final Event    eLayFileSelectDlgLost   =
                        new Event(this, Event.ACTION_EVENT, this);
  final Event    eUnsetDefaultCADFile    =
                        new Event(this, Event.ACTION_EVENT, this);
  final Event    eLayFileSaveDlgLost     =
                        new Event(this, Event.ACTION_EVENT, this);

  /**
   * handleEvent answers these two with endPMDSelectDialog and endPMDSaveDialog, which only redraw.
   */
  final Event    ePMDFileSelectDlgLost   =
                        new Event(this, Event.ACTION_EVENT, this);
  final Event    ePMDFileSaveDlgLost     =
                        new Event(this, Event.ACTION_EVENT, this);
  final Event    eCloseDocument          =
                        new Event(this, Event.ACTION_EVENT, this);

  /**
   * The back buffer is rebuilt at panel size on every update and flushed when the panel is hidden.
   */
  private Image  offImg                  = null;
  private Graphics offG;
  DefineClass     Def;
  TabBox          tabbox;
  /**
   * Set from the ErrStatus key of a readDocStatus reply, and only when that value parses.
   */
  int             iErrStatus;
  String          sErrMessage;
  /**
   * sImgURL and DocSize hold the results of the last successful readDocStatus; endDocSelectDialog
   * hands them to addDocument.
   */
  String          sImgURL;
  floatSize       DocSize;
  /**
   * Index last read from DocList, or -1 when nothing is selected.
   */
  int             iCurIndex;
  /**
   * Document ID of the selected document, or -1. DocDetailButton checks this rather than the list
   * selection.
   */
  int             iSelectId;
  int             iDocListWidth;
  FontMetrics     Fm;
  /**
   * Holds DefineClass.iDocOpen or iDocAdd, set by openDocumentDlg; iDocOpen makes
   * endDocSelectDialog delete every placed document before adding the new one.
   */
  int             open_mode;

  Label         LayNameLabel,LayName;
  Button        LayOpenButton,LaySaveButton,LaySaveAsButton;
  Button        BuUnsetDefaultCAD,BuSetDefaultCAD;
  Label         LaDefaultCADFile;
  ColorLabel    LaDefaultCADFileName;

  Label         DocListLabel;
  List          DocList;
  Label         DocNameLabel,DocName;
  Button        DocOpenButton,DocAddButton,DocCloseButton,DocDetailButton;
  Label         DocLayLabel;
  Button        DocLayOpenButton,DocLaySaveButton;

  //==============================================
  // ドキュメント選択ダイアログが戻ってきた
  //==============================================
  public void endDocSelectDialog() {
    // Go on only when the dialog returned an ID other than -1 and the server read succeeded,
    // because readDocStatus fills the sImgURL and DocSize used on the next lines.
    if (tabbox.DocSelectDlg.getDocId() != -1 && readDocStatus(tabbox.getDocIdDocSelectDlg())) {
      //新規配置なら既存のドキュメントを削除
      if (open_mode == DefineClass.iDocOpen) {
        // A new placement replaces the existing documents: deleteAllDocument empties both the
        // layout and the list before the add.
        deleteAllDocument();
      }
      // On failure addDocument has already removed the entry and shown a message, so the list is
      // left unchanged.
      if (addDocument(sImgURL, tabbox.getDocNameDocSelectDlg(), tabbox.getDocIdDocSelectDlg(), DocSize)) {
        DocList.addItem(tabbox.getDocNameDocSelectDlg());

        //標準倍率を求める
        PrintDocClass pDoc = TabBox.layout.getNowPrintDoc();
        // The standard scale comes from the document's original size and also becomes its current
        // scale, so a new document starts at standard zoom.
        pDoc.setDocumentScaleStandard(tabbox.getStandardScale(pDoc.getOriginSize()));
        pDoc.setDocumentScale(pDoc.getDocumentScaleStandard());
        tabbox.selectDocLayoutPanel();
      }
    }
    // Runs on every return, including a cancel or a failed read.
    tabbox.View.setUpdateDisplay();
  }

  public void endPMDSelectDialog() {
    // The document's settings changed: redraw the view and this tab.
    tabbox.View.setUpdateDisplay();
    setUpdateDisplay();
  }

  public void endPMDSaveDialog() {
    tabbox.View.setUpdateDisplay();
    setUpdateDisplay();
  }

  //インスタンス
  public FileSelectPanel(TabBox tabbox, int x, int y,
                                        DefineClass Def) {
    // Fields get their starting values and every component is created and added here, but none is
    // given a position; positions are set only in update.
    this.tabbox = tabbox;
    this.Def = Def;

    setFont(new Font(Def.DefFont.sFontName, Def.DefFont.iFontStyle,
                                            Def.DefFont.iFontSize));
    setBackground(Def.DefFont.BackGround);
    setForeground(Color.black);

    //==================================================
    // ファイル選択ダイアログの初期値
    //==================================================
    iErrStatus                 = 0;
    sErrMessage                = "";
    sImgURL                    = "";
    DocSize                    = new floatSize(0, 0);
    // Defaults to a new placement, so a document dialog returning before any button press replaces
    // documents.
    open_mode                  = DefineClass.iDocOpen;//1:開く 2:追加

    iCurIndex                  = -1;
    iSelectId                  = -1;
    iDocListWidth              = 0;

    // With a null layout, the reshape calls in update are the only source of component bounds.
    setLayout(null);
    setSize(x,y);

    this.repaint();

    //レイアウト部品
    LayNameLabel                   = new Label("レイアウト設定ファイル");
    add(LayNameLabel);
    LayName                        = new Label("");
    add(LayName);
    LayOpenButton                  = new Button("開く");
    add(LayOpenButton);
    LaySaveButton                     = new Button("保存");
    add(LaySaveButton);
    LaySaveAsButton                = new Button("名前を付けて保存");
    add(LaySaveAsButton);

    //ドキュメント部品
    DocListLabel                   = new Label("配置ドキュメント");
    add(DocListLabel);
    DocList                        = new List();
    DocList.setFont(new Font(Def.DefFont.sFontName, Def.DefFont.iFontStyle,
                                                    Def.DefFont.iFontSize));
    DocList.setForeground(Def.DefFont.BuBack);
    DocList.setBackground(Def.DefFont.WhiteLine);
    add(DocList);
    // The metrics are taken once from the list's font.
    Fm = DocList.getFontMetrics(DocList.getFont());

    DocNameLabel                   = new Label("ドキュメント名");
    add(DocNameLabel);
    DocName                        = new Label("");
    add(DocName);
    DocOpenButton                  = new Button("新規配置");
    add(DocOpenButton);
    DocAddButton                   = new Button("追加配置");
    add(DocAddButton);
    DocCloseButton                 = new Button("閉じる");
    add(DocCloseButton);
    DocDetailButton                = new Button("詳細");
    add(DocDetailButton);
    DocLayLabel                    = new Label("ドキュメント設定ファイル");
    add(DocLayLabel);
    DocLayOpenButton               = new Button("開く");
    add(DocLayOpenButton);
    DocLaySaveButton               = new Button("保存");
    add(DocLaySaveButton);

    BuUnsetDefaultCAD             = new Button("解除");
    add(BuUnsetDefaultCAD);
    BuSetDefaultCAD                = new Button("設定");
    add(BuSetDefaultCAD);
    LaDefaultCADFile               = new Label("デフォルト色調整ファイル");
    add(LaDefaultCADFile);
    LaDefaultCADFileName           = new ColorLabel("");
    add(LaDefaultCADFileName);
    // The file name is a ColorLabel whose light and dark frame colors come from the shared font
    // settings.
    LaDefaultCADFileName.setBackground(Def.DefFont.BackGround);
    LaDefaultCADFileName.setForeground(Def.DefFont.ForeGround);
    LaDefaultCADFileName.setLightFrameColor(Def.DefFont.LightLine);
    LaDefaultCADFileName.setDarkFrameColor(Def.DefFont.DarkLine);


    //色設定
    BuUnsetDefaultCAD.setBackground(Def.DefFont.BuBack);
    BuUnsetDefaultCAD.setForeground(Def.DefFont.BuFore);
    BuSetDefaultCAD.setBackground(Def.DefFont.BuBack);
    BuSetDefaultCAD.setForeground(Def.DefFont.BuFore);

    LayOpenButton.setBackground(Def.DefFont.BuBack);
    LayOpenButton.setForeground(Def.DefFont.BuFore);
    LaySaveButton.setBackground(Def.DefFont.BuBack);
    LaySaveButton.setForeground(Def.DefFont.BuFore);
    LaySaveAsButton.setBackground(Def.DefFont.BuBack);
    LaySaveAsButton.setForeground(Def.DefFont.BuFore);

    DocOpenButton.setBackground(Def.DefFont.BuBack);
    DocOpenButton.setForeground(Def.DefFont.BuFore);
    DocAddButton.setBackground(Def.DefFont.BuBack);
    DocAddButton.setForeground(Def.DefFont.BuFore);
    DocCloseButton.setBackground(Def.DefFont.BuBack);
    DocCloseButton.setForeground(Def.DefFont.BuFore);
    DocDetailButton.setBackground(Def.DefFont.BuBack);
    DocDetailButton.setForeground(Def.DefFont.BuFore);
    DocLayOpenButton.setBackground(Def.DefFont.BuBack);
    DocLayOpenButton.setForeground(Def.DefFont.BuFore);
    DocLaySaveButton.setBackground(Def.DefFont.BuBack);
    DocLaySaveButton.setForeground(Def.DefFont.BuFore);
  }

  //==============================================
  // パネルの表示
  //==============================================
    public void paint(Graphics g) {
        // Sends ordinary repaints through update, so each paint also repositions the components
        // and redraws the frames.
        update(g);
    }

  /**
   * Showing the panel rebuilds DocList from TabBox.layout, so list index i is always layout
   * document i, and selects the layout's current document.
   */
  public void setVisible(boolean b) {
    if (b == true) {
      // リストを更新する
      if(TabBox.layout.getDocNum() > 0){ //配置済みドクメントは存在するか？
        DocList.delItems(0,DocList.countItems()-1); //リストクリア
        for (int i = 0; i < TabBox.layout.getDocNum(); i++) {
          DocList.addItem(getDocName(TabBox.layout.getPrintDoc(i)));
        }
        DocList.select(TabBox.layout.getNowDocIndex()); //リスト選択
        DocList.makeVisible(TabBox.layout.getNowDocIndex()); //リストが選択できるようにする

        // DocName and iSelectId follow the layout's current document, not a click.
        DocName.setText(getDocName(TabBox.layout.getNowPrintDoc()));
        iSelectId = TabBox.layout.getNowPrintDoc().getDocID();
      }else{
        // With no documents the name is blanked and the selection ID reset to -1.
        DocName.setText("");
        iSelectId = -1;
      }
      setUpdateDisplay();
    }else{
      // Hiding releases the back buffer's resources; the next update creates a new one anyway.
      if(offImg!=null)offImg.flush();
    }

    super.setVisible(b);
  }

  private String getDocName(PrintDocClass pDoc){
    return pDoc.getDocName();
  }

  /**
   * Shows the default color-adjustment file name unless the stored ID equals iSAVERDEFAULT, which
   * the unset handler writes; in that case the label is blank. The layout name is refreshed too.
   */
  public void setUpdateDisplay(){
    //ファイル名設定
    if(TabBox.layout.EfreetInit.getDocColorDefaultID() != DefineClass.iSAVERDEFAULT){
      LaDefaultCADFileName.setText(TabBox.layout.EfreetInit.getDocColorDefaultName());
    }else{
      LaDefaultCADFileName.setText("");
    }

    LayName.setText(TabBox.layout.getLayoutName());
  }

  //==============================================
  // レイアウトファイルダイアログが戻ってきた
  //==============================================
  public void endLaySelectDialog() {
    // After a layout file loads, every document is re-listed and its scale is reset to a standard
    // derived from its original size.
    PrintDocClass pDoc;
    String tName;

    DocList.delItems(0,DocList.countItems()-1);    //リストクリア
    for(int i = 0; i < TabBox.layout.getDocNum(); i++){
      pDoc = TabBox.layout.getPrintDoc(i);
      DocList.addItem( pDoc.getDocName() );

      //標準倍率を求める
      pDoc.setDocumentScaleStandard(tabbox.getStandardScale(pDoc.getOriginSize()));
      pDoc.setDocumentScale(pDoc.getDocumentScaleStandard());
    }

    //名前セット
    tName=TabBox.layout.getLayoutName();
    // An empty layout name leaves the name label and the tab as they are. When it is set and there
    // is more than one document, the paper layout tab is selected.
    if (tName.length() != 0) {
      TabBox.layout.setLayoutName(tName);
      LayName.setText(TabBox.layout.getLayoutName());

      //2枚以上なら用紙タブ選択
      if (TabBox.layout.getDocNum() > 1)tabbox.selectDocLayoutPanel();
    }

    // The NobiSize flag is on when either frame lines or corner marks are enabled. It is set
    // before the layout's standard scale is taken from getNobiMarginPaperSize below.
    boolean flag = TabBox.layout.PrintLabel.getBoolFrameLine()
                || TabBox.layout.PrintLabel.getBoolCornerMark();
    TabBox.layout.PrintPaper.setBoolNobiSize(flag);

    //標準倍率を求める
    TabBox.layout.setLayoutScaleStandard(tabbox.getStandardScale(TabBox.layout.PrintPaper.getNobiMarginPaperSize()));
    // As with documents, the layout's current scale is reset to its new standard.
    TabBox.layout.setLayoutScale(TabBox.layout.getLayoutScaleStandard());

    tabbox.View.setUpdateDisplay();

    // The title bar is refreshed after a load.
    tabbox.setTitleBar();
    tabbox.repaint();
  }


  //==============================================
  // レイアウトファイル保存ダイアログ
  //==============================================
  public void endLaySaveDialog() {
    // After a save, the label and title change only if the layout now has a name.
    String tName;

    //名前セット
    tName=TabBox.layout.getLayoutName();
    if (tName.length() != 0) {
      TabBox.layout.setLayoutName(tName);
      LayName.setText(TabBox.layout.getLayoutName());
    }
    tabbox.setTitleBar();
  }

  //==============================================
  // コンポーネントの再配置
  // 閉じるリストボタンはリストにあわせる
  //==============================================
  public void update(Graphics g) {
    // A new off-screen image is made on every call. Frames are drawn into it, copied to the screen
    // in one drawImage, and then its Graphics is disposed.
    offImg = createImage(this.getSize().width, this.getSize().height );
    offG = offImg.getGraphics();
    offG.setColor(getBackground());
    offG.fillRect(0, 0, getSize().width, getSize().height);

    // Rows are 20 high and itemWidth is one third of the width after 60 of margins: a width of 360
    // gives 100.
    int itemHeight = 20;
    int itemWidth = (getSize().width - 60) /3;
    int x = 20;
    int y = 5;

    //配置ドキュメント部品
    Def.CommFunc.drawDarkLightBox(offG, 10, y+itemHeight/2, 340, 107);
    DocListLabel.reshape(x,y,itemWidth+10,itemHeight);
    y += itemHeight+3;

    // The button column starts at 20 + 2*itemWidth + 37, which is 257 at width 360, and each
    // button is itemWidth-15 = 85 wide.
    x += itemWidth*2+37;
    DocOpenButton.reshape(x,y,itemWidth-15,itemHeight);
    int tx = x;
    int ty = y;
    y += itemHeight+3;

    x = tx;
    DocAddButton.reshape(x,y,itemWidth-15,itemHeight);
    y += itemHeight+3;

    x = tx;
    DocCloseButton.reshape(x,y,itemWidth-15,itemHeight);
    // y grows only by itemHeight here, and the Detail button is placed at y+3, so y ends 3 above
    // Detail's top and the list height stops there.
    y += itemHeight;

    x = tx;
    DocDetailButton.reshape(x,y+3,itemWidth-15,itemHeight);
    x = 20;
    // The list runs from the Open button's top to that y: at width 360 it starts at 28 and is 66
    // high and 230 wide.
    DocList.reshape(x,ty,itemWidth*2+30,y-ty);

    y += 5;
    // DocName sits 5 below the list, inside a sunken rectangle drawn one pixel up and to the left.
    DocName.reshape(x,y,itemWidth*2+30,itemHeight);
    Def.CommFunc.drawDarkLightRect(offG, x-1, y-1, itemWidth*2+30, itemHeight);

    y += itemHeight+5;


    //デフォルトカラーファイル
    int unitWidth = (getSize().width-60) /3;
    x = 20;
    Def.CommFunc.drawDarkLightBox(offG, 10, y+itemHeight/2, 340, 40);
    LaDefaultCADFile.reshape(x,y,unitWidth*2,itemHeight);
    y += itemHeight+5;
    // The name takes two thirds of the row and the 設定 and 解除 buttons the rest: at width 360
    // the name is 200 wide and the buttons 50 wide at x 230 and 290.
    LaDefaultCADFileName.reshape(x,y,unitWidth*2,itemHeight);
    x += unitWidth*2+10;
    BuSetDefaultCAD.reshape(x,y,unitWidth/2,itemHeight);
    x += (unitWidth/2+10);
    BuUnsetDefaultCAD.reshape(x,y,unitWidth/2,itemHeight);


    //レイアウト部品
    x = 20;
    // The layout name row is split into sevenths: at width 360 unitWidth is 45, the label is 135
    // wide and the name starts at 165 with width 180.
    unitWidth = (getSize().width-40) /7;
    y += itemHeight+10;
    Def.CommFunc.drawDarkLightBox(offG, 10, y+itemHeight/2, 340, 40);
    LayNameLabel.reshape(x,y,unitWidth*3,itemHeight);
    x += unitWidth*3+10;
    Def.CommFunc.drawDarkLightRect(offG, x-1, y-1, unitWidth*4, itemHeight);
    LayName.reshape(x,y,unitWidth*4,itemHeight);

    unitWidth = (getSize().width-60) /3;
    x = 20;
    y += itemHeight+5;
    // The three buttons share thirds: at width 360, Open is at 20 with width 90, Save at 120 with
    // width 100, and Save As at 230 with width 110.
    LayOpenButton.reshape(x,y,unitWidth-10,itemHeight);
    x += unitWidth;
    LaySaveButton.reshape(x,y,unitWidth,itemHeight);
    x += unitWidth+10;
    LaySaveAsButton.reshape(x,y,unitWidth+10,itemHeight);


    //ドキュメントの設定ファイル部品
    unitWidth = (getSize().width - 60) /2;
    x = 20;
    y += itemHeight+15;
    Def.CommFunc.drawDarkLightBox(offG, 10, y+itemHeight/2, 340, 40);
    DocLayLabel.reshape(x,y,unitWidth+10,itemHeight);

    unitWidth = (getSize().width-60) /3;
    y += itemHeight+5;
    // The Open button starts one third in, leaving the first column empty: at width 360 Open is at
    // 120 with width 100 and Save at 230 with width 110.
    x = 20+unitWidth;
    DocLayOpenButton.reshape(x,y,unitWidth,itemHeight);

    x += unitWidth+10;
    DocLaySaveButton.reshape(x,y,unitWidth+10,itemHeight);

    // Only the Graphics is disposed; offImg is kept until it is replaced or flushed.
    g.drawImage(offImg, 0, 0, this);
    offG.dispose();
    return;
  }

  //==============================================
  // コンポーネントのEnable処理
  //==============================================
  public void disableComponent() {
    // The default-file label and every button and list on the panel are disabled; enableComponent
    // turns the same set back on.
    LaDefaultCADFileName.setEnabled(false);
    LayOpenButton.setEnabled(false);
    LaySaveButton.setEnabled(false);
    LaySaveAsButton.setEnabled(false);
    BuUnsetDefaultCAD.setEnabled(false);
    BuSetDefaultCAD.setEnabled(false);
    DocList.setEnabled(false);
    DocOpenButton.setEnabled(false);
    DocAddButton.setEnabled(false);
    DocCloseButton.setEnabled(false);
    DocDetailButton.setEnabled(false);
    DocLayOpenButton.setEnabled(false);
    DocLaySaveButton.setEnabled(false);
  }

  public void enableComponent() {
    LaDefaultCADFileName.setEnabled(true);
    LayOpenButton.setEnabled(true);
    LaySaveButton.setEnabled(true);
    LaySaveAsButton.setEnabled(true);
    BuUnsetDefaultCAD.setEnabled(true);
    BuSetDefaultCAD.setEnabled(true);
    DocList.setEnabled(true);
    DocOpenButton.setEnabled(true);
    DocAddButton.setEnabled(true);
    DocCloseButton.setEnabled(true);
    DocDetailButton.setEnabled(true);
    DocLayOpenButton.setEnabled(true);
    DocLaySaveButton.setEnabled(true);
  }

  //==============================================
  // ドキュメント読み込み
  //==============================================
  public boolean readDocStatus(int DocId){
    // Asks the document-read CGI about DocId and parses a reply made of name=value pairs joined by
    // '&'. It returns false when there is no reply or when the reply has wErrMessage, and true
    // otherwise, even if size keys are missing.
    boolean    bRes     = true;//戻り値
    int        pos,len;
    CgiComm      scmgr = new CgiComm(tabbox.efreet.EfreetInit.isDebugPrint(),
                                      tabbox.efreet.EfreetInit.isMacMSIE4(), Def);
    StringBuffer  sbParam;
    String       tmpStr;

    sbParam = new StringBuffer();  //パラメータ文字列
    tmpStr = new String();

    tmpStr = "DocID=" + DocId;
    tmpStr = scmgr.sendCGIStr(Def.sDocRead + "?" + tmpStr, null);

    // A null reply means the request failed; the message is shown and sImgURL and DocSize keep
    // their earlier values.
    if(tmpStr==null){
      tabbox.showMessageBox("アクセスできません。IISの設定を確認してください。", "ファイル");
      return false;
    }

    pos = 0;
    len = tmpStr.length();

    String sTmpImgURL = new String();
    float fOrgWidth = 0;
    float fOrgHeight = 0;

    //数値変換
    UnitConvert u = new UnitConvert(Def);
    NumberValue nv=new NumberValue();

    // A one-character buffer holds the current character while the reply is scanned by hand.
    char[] tc=new char[1];
    boolean flg=true;
    while (pos < len && flg == true) {
      sbParam = new StringBuffer();  //パラメータ文字列
      StringBuffer sbParName = new StringBuffer();
      int type = 0;
      String para, value;
      value = new String();
      para = new String();
      tc[0] = tmpStr.charAt(pos);
      //w/Wで始まるパラメータはUnicode形式
      if (tc[0] == 'w' || tc[0] == 'W') {
        type++;
      }
      // Collect the name up to '='. For "ErrStatus=0&OrgWidth=210", the first pass reads ErrStatus
      // and 0 and stops past the '&'; the second reads OrgWidth and 210 and ends at the reply's
      // end.
      while (tc[0] != '=' && pos < len) {
        sbParName.append(new String(tc));
        if (++pos < len) {
          tc[0] = tmpStr.charAt(pos);
        }
      }
      pos++;
      // The pos < len tests keep a stale character from being appended once the end of the reply
      // is reached, including when a name has no '='.
      if (pos < len) tc[0] = tmpStr.charAt(pos);
      while (tc[0] != '&' && pos < len) {
        sbParam.append(new String(tc));
        if (++pos < len) {
          tc[0] = tmpStr.charAt(pos);
        }
      }
      // Skip the '&' so the next pass starts on the next name.
      if (pos < len) {
        pos++;
      }
      int iNum = 0;
      if (type != 0) {
        value = scmgr.convUniToString(sbParam.toString());
      } else {
        value = scmgr.convPerToString(sbParam.toString());
      }

      para = scmgr.convPerToString(sbParName.toString());

      if (para.compareTo("ErrStatus") == 0) {
        iNum = nv.intValue(value);
        // A value that does not parse is reported on the console and the earlier ErrStatus is
        // kept.
        if (nv.noError())iErrStatus = iNum;
        else System.out.println("NumberFormatException");
      } else if (para.compareTo("wErrMessage") == 0) {
        // A server error message is shown and ends parsing at once, so sImgURL and DocSize are not
        // updated.
        sErrMessage = value;
        tabbox.showMessageBox(sErrMessage, "ファイル");
        return false;
      } else if (para.compareTo("wImageURL") == 0) {
        sTmpImgURL = value;
      } else if (para.compareTo("OrgWidth") == 0) {
        float num = nv.floatValue(value);
        // Sizes are converted with convToMM; a value that does not parse leaves that size at 0.
        if (nv.noError())fOrgWidth = u.convToMM(num, 0);
        else System.out.println("NumberFormatException");
      } else if (para.compareTo("OrgHeight") == 0) {
        float num = nv.floatValue(value);
        if (nv.noError())fOrgHeight = u.convToMM(num, 0);
        else System.out.println("NumberFormatException");
      }
    }

    // Results are stored only after the whole reply is read: a missing URL gives an empty string
    // and a missing size gives 0.
    sImgURL = sTmpImgURL;
    DocSize = new floatSize(fOrgWidth, fOrgHeight);

    return bRes;
  }

  //==============================================
  // 押されたボタンの処理をする
  //==============================================
  public boolean action(Event event, Object arg) {
    // Returns true for any of the panel's buttons, marking the press as handled, and false for
    // anything else.
    Object    target = event.target;
    boolean    bRes   = false;
    //プリントファイル設定
    if (target == LayOpenButton) {
      tabbox.showLayFileSelectDlg(eLayFileSelectDlgLost);
      bRes = true;
    } else if (target == LaySaveButton) {
      // Save writes at once when the layout already has a name; without one it opens the Save As
      // dialog to get a name.
      if (TabBox.layout.getLayoutName().length() != 0) {
        tabbox.saveLOPFileLayFileSaveDlg();
      } else {
        tabbox.showLayFileSaveDlg(eLayFileSaveDlgLost);
      }
      bRes = true;
    } else if (target == LaySaveAsButton) {
      tabbox.showLayFileSaveDlg(eLayFileSaveDlgLost);
      bRes = true;
    } else if (target == BuUnsetDefaultCAD) {
      // Only a confirmation is shown here; the unset runs in handleEvent when eUnsetDefaultCADFile
      // comes back with the first button chosen.
      tabbox.showMessageBox("デフォルト色調整ファイルを解除します。", "はい", "いいえ", eUnsetDefaultCADFile, "ファイル");
      bRes = true;
    } else if (target == BuSetDefaultCAD) {
      // The color-adjustment file dialog opens with the current document index and the iCADDefault
      // mode.
      tabbox.showCADFileSelectDlg(TabBox.layout.getNowDocIndex(), DefineClass.iCADDefault); //CADファイルダイアログを出す
      bRes = true;
    } else if (target == DocOpenButton) {
      openDocumentDlg(DefineClass.iDocOpen);
      bRes = true;
    } else if (target == DocAddButton) {
      openDocumentDlg(DefineClass.iDocAdd);
      bRes = true;
    } else if (target == DocCloseButton) {
      // Close, Detail and the two document-settings buttons use the same checks: with no documents
      // they report that none is placed, and with no selection they report that none is selected.
      if (TabBox.layout.getDocNum() != 0) {
        if (DocList.getSelectedIndex() != -1) {
          // The close itself happens in handleEvent after the user confirms.
          tabbox.showMessageBox("ドキュメント" + " " + DocName.getText() + "を閉じます。", "はい", "いいえ", eCloseDocument, "ファイル");
        } else {
          tabbox.showMessageBox("ドキュメントが選択されていません", "ファイル");
        }
      } else {
        tabbox.showMessageBox("ドキュメントが配置されていません", "ファイル");
      }
      bRes = true;
    } else if (target == DocDetailButton) {
      if (TabBox.layout.getDocNum() != 0) {
        if (iSelectId != -1) {
          tabbox.showDocDetailDlg(iSelectId , eDocDetailDlgLost);
        } else {
          tabbox.showMessageBox("ドキュメントが選択されていません", "ファイル");
        }
      } else {
        tabbox.showMessageBox("ドキュメントが配置されていません", "ファイル");
      }
      bRes = true;
    } else if (target == DocLayOpenButton) {
      if (TabBox.layout.getDocNum() != 0) {
        if (DocList.getSelectedIndex() != -1) {
          tabbox.showPMDFileSelectDlg(DocList.getSelectedIndex());
        } else {
          tabbox.showMessageBox("ドキュメントが選択されていません", "ファイル");
        }
      } else {
        tabbox.showMessageBox("ドキュメントが配置されていません", "ファイル");
      }
      bRes = true;
    } else if (target == DocLaySaveButton) {
      if (TabBox.layout.getDocNum() != 0) {
        if (DocList.getSelectedIndex() != -1) {
          tabbox.showPMDFileSaveDlg(DocList.getSelectedIndex());
        } else {
          tabbox.showMessageBox("ドキュメントが選択されていません", "ファイル");
        }
      } else {
        tabbox.showMessageBox("ドキュメントが配置されていません", "ファイル");
      }
      bRes = true;
    }

    return bRes;
  }


  //==============================================
  // ドキュメントダイアログを出す
  //==============================================
  public void openDocumentDlg(int i) {
    // The mode is saved before the dialog opens so endDocSelectDialog knows whether to replace or
    // add.
    open_mode = i;
    tabbox.showDocSelectDlg(open_mode, eDocSelectDlgLost);
  }

  //==============================================
  // ドキュメントを全て削除
  //==============================================
  public void deleteAllDocument() {
    // Deleting from the highest index down keeps the remaining indices steady: with 3 documents it
    // removes 2, then 1, then 0.
    for (int i = TabBox.layout.getDocNum(); i > 0; i--) {
      TabBox.layout.delPrintDoc(i - 1);
    }
    DocList.delItems(0, DocList.countItems() - 1);
    //ドキュメント表示
    DocName.setText("");
  }

  //==============================================
  // ダイアログ終了時のイベント
  //==============================================
  public boolean handleEvent(Event event) {

    //DocSelectDlgを終了
    if (event == eDocSelectDlgLost) {
      // Dialog-end events are matched by identity. Even after a match, the event still goes
      // through the modal check and super.handleEvent below.
      endDocSelectDialog();
    }
    //DocDetailDlgを終了
    else if (event == eDocDetailDlgLost) {
      tabbox.enableComponent();
    } else if (event == ePMDFileSelectDlgLost) {
      endPMDSelectDialog();
    } else if (event == ePMDFileSaveDlgLost) {
      endPMDSaveDialog();
    } else if (event == eLayFileSelectDlgLost) {
      endLaySelectDialog();
    } else if (event == eLayFileSaveDlgLost) {
      endLaySaveDialog();
    } else if (event == eUnsetDefaultCADFile) {
      // The first button is the confirm answer. Clearing the name and storing iSAVERDEFAULT makes
      // setUpdateDisplay show a blank name, and PaColor changes the page colors to match.
      if (tabbox.MessageDlg.isButton1()) {
        TabBox.layout.EfreetInit.setDocColorDefaultName("");
        TabBox.layout.EfreetInit.setDocColorDefaultID(DefineClass.iSAVERDEFAULT);
        tabbox.PaColor.callSetCadDefault(DefineClass.iSAVERDEFAULT);//ページ色変更
        setUpdateDisplay();
      }
    } else if (event == eCloseDocument) {
      if (tabbox.MessageDlg.isButton1()) {
        // The selected entry is removed from both list and layout, and the first remaining item is
        // selected. If none remain, the selected index is -1 and the name and ID are cleared.
        delDocument(DocList.getSelectedIndex());
        DocList.select(0);

        //選択ドキュメントの表示
        iCurIndex = DocList.getSelectedIndex();
        if(iCurIndex != -1){
          DocName.setText(getDocName(TabBox.layout.getPrintDoc(iCurIndex)));
          // The ID is taken from the layout's current document.
          iSelectId = TabBox.layout.getNowPrintDoc().getDocID();
        }else{
          DocName.setText("");
          iSelectId = -1;
        }
      }
    }

    //他のアプリケーションがモーダルダイアログを開いていないか？
    if (tabbox.checkModalDialog(0) == false) {

      // Selections are acted on only when checkModalDialog(0) returns false. Otherwise true is
      // returned and the event is not passed to super. A list selection makes that document the
      // layout's current one and repaints the view.
      switch(event.id){
        // リストボックス選択時
      case Event.LIST_SELECT:
        iCurIndex = DocList.getSelectedIndex();
        if(iCurIndex != -1){
          DocName.setText(getDocName(TabBox.layout.getPrintDoc(iCurIndex)));
          TabBox.layout.setNowDocIndex(iCurIndex);
          tabbox.View.repaint();

          iSelectId = TabBox.layout.getNowPrintDoc().getDocID();
        }else{
          DocName.setText("");
          iSelectId = -1;
        }
        break;
      }
    } else {
      return true;
    }
    return  super.handleEvent(event);
  }

  //==============================================
  // ドキュメントを1ページ追加
  //==============================================
  public boolean addDocument(String sImageURL,String sFileName,int iDocId, floatSize DocSize){
    boolean bRes;
    // The wait cursor covers the add and the preview image load and is restored on both outcomes.
    tabbox.setWaitCursor();
    if (TabBox.layout.addPrintDoc(sImageURL, sFileName, iDocId, DocSize)) {
        //プレビュー画像読み込み
        tabbox.View.setPreviewImage();
      bRes=true;//配置できた場合
      } else {
        // When addPrintDoc fails, the entry at the layout's current index is removed before "no
        // space" is reported.
        TabBox.layout.delPrintDoc(TabBox.layout.getNowDocIndex());
        tabbox.showMessageBox("ドキュメントを配置する場所がありません。", "ファイル");
      bRes=false;//配置する場所がない場合
      }
    tabbox.setDefaultCursor();
    return bRes;
  }

  //==============================================
  // 指定されたドキュメントをTabBox.layout.から削除
  //==============================================
  public void delDocument(int index) {
    // List and layout are deleted at the same index, which relies on the list mirroring the
    // layout's order; nothing happens when the layout is empty.
    if (TabBox.layout.getDocNum()>0) {
      DocList.delItem(index);
      TabBox.layout.delPrintDoc(index);
      tabbox.View.PaView.repaint();
      DocName.setText("");
      iSelectId = -1;
    }
  }
}
