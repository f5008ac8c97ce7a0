import java.awt.Checkbox;
import java.awt.Choice;
import java.awt.Component;
import java.awt.Event;
import java.awt.Frame;
import java.awt.Graphics;
import java.awt.Image;
import java.awt.Insets;
import java.awt.Label;
import java.awt.Rectangle;
import java.awt.TextField;
import java.util.Vector;

public class DropPrintBox extends Frame{

  public  DefineClass     Def;

  private int iGCCounter = 0;

  private Insets WindowInsets;
  private Image offImg;     //サブスクリーン(Graphics)
  private Graphics offG;

  InitialClass              EfreetInit;
  MessageBox                MessageDlg;
  DPShortNameBox            ShortNameDlg;
  DPFolderListBox           FolderListDlg;
  DPFolderDetailBox         FolderDetailDlg;
  PrintLabelClass           DropLabelClass;
  Event                     eLostEvent;
  Event                     eActionEditBox = null;
  TextField              changeField = null;
  Object                 eventTarget = null;
  int iSizeX; 

  // PrinterInfoへの参照
  PrinterInfoClass NowPrinterInfo;

  floatSize psize;
  String sPaperName;
  boolean bScaleMode;  // true:実寸モード,false:CAD基準モード

  /**
   * handleEvent tells these events apart by reference (==), not by id, so each must stay a
   * distinct instance even though all share ACTION_EVENT and this frame as target.
   */
  final Event eDocSelectDlgEnd = new Event(this, Event.ACTION_EVENT, this);
  final Event eDocColorEditEnd = new Event(this, Event.ACTION_EVENT, this);
  final Event eCadSaveDlgEnd   = new Event(this, Event.ACTION_EVENT, this);
  final Event eRipResetEvent   = new Event(this, Event.ACTION_EVENT, this);
  final Event eDelDlg          = new Event(this, Event.ACTION_EVENT, this);

  floatRect trimmingsize;

  CommonFileListBox CadSaveDlg;
	Choice       ChDpi;            // 解像度
	Choice       ChInk;            // インク版
  Choice       ChPaperUnit;      // 値入力単位
  Label        LaPaperWidthUnit;
  Label        LaPaperHeightUnit;
  Label        LaPaperWidthUnit2;
  Label        LaPaperHeightUnit2;

	TextField EdPaperWidth2;
	TextField EdPaperHeight2;

	Choice       ChScaling;        // 実寸モード,CAD基準モード

	TextField EdScale;
	TextField EdTrimWidth;
	TextField EdTrimHeight;
  TextField EdTrimX;
  Label        LaTrimXUnit;
  TextField EdTrimY;
  Label        LaTrimYUnit;
	Checkbox       CbMirrorPrint;    // ミラーリング
	TextField EdNestingTime;
	TextField EdCopyNum;
  Choice       ChColorRenderFile;
  Choice       ChColorRender;
  Label        LaPasteDocName2;
  TextField EdPasteStr;    // 上貼り付けテキスト

  DocListBox  DocSelectDlg;
  DocColorEditBox  DocColorEditDlg;

	Checkbox RaToneTwo;       // 階調再現。2値↔4値
	Checkbox RaToneFour;      // 階調再現。2値↔4値

  Choice ChMiddleResolution;  // 中間解像度

  TextField EdLineNum;

  public boolean handleEvent(Event evt){

    String  sReply = null;
    Object  obj = evt.target;

    if(evt == eDocSelectDlgEnd){
      if(DocSelectDlg != null){
        DropLabelClass.setDocumentID(DocSelectDlg.getDocId());
        DropLabelClass.setDocumentName(DocSelectDlg.getDocName());
        LaPasteDocName2.setText(DocSelectDlg.getDocName());
      }
    }else
    if(evt == eRipResetEvent){
      // Button1 stops the spool service, resets the RIP, restarts the spool service and reloads
      // the file list, in that order, so the reset happens while spooling is stopped. Only the RIP
      // reset reply is shown to the user.
      if(MessageDlg.isButton1()){
        /*ストップボタンを押した*/
        final CgiComm comm = new CgiComm(EfreetInit.isDebugPrint());
        String sServiceReply = null;
        int iReset = 1;

        /*スプールサービス停止*/
        if((sServiceReply = doGetStrProcess(comm.sendCGIStr(Def.sSpoolService+"?Service=0", null))) != null){
          ;
        }

        if(iReset != 0){
          /*RIPリセットをやる*/
          if((sReply = doGetStrProcess(comm.sendCGIStr(Def.sRipReset, null))) != null){
            showMessageBox(sReply, "管理ツール");
          }
          /*スプールサービス再開始*/
          if((sReply = doGetStrProcess(comm.sendCGIStr(Def.sSpoolService+"?Service=1", null))) != null){
            ;
          }
          /*ファイルをリロード*/
          reloadCadFileList();
        }
      }else if(MessageDlg.isButton2()){
        /*取り消しボタンを押した何もしない*/
        ;
      }
    }else
    if(evt == eDelDlg){
      if(MessageDlg.isButton1()){
        callFileDeleteFunc();
      }
    }else if(evt == eDocColorEditEnd){
      if(DocColorEditDlg != null){
        // ドキュメント保存のダイアログを表示
        showCadSaveDlg();
      } 
    }
    else if(evt == eCadSaveDlgEnd){
      if(CadSaveDlg != null){
        String sSetFileName = CadSaveDlg.ListPanel.getFileName();
        // The list is reloaded before the saved name is selected, so the new file is already an
        // item of ChColorRenderFile.
        reloadCadFileList();
        ChColorRenderFile.select(sSetFileName);
        ChColorRender.select("色調整ファイル優先");
        ChColorRenderFile.setEnabled(true) ;
      }
    }

    // The generic switch and the confirm-on-leave logic run only when checkModalDialog() returns
    // false. The dialog-end branches above run either way, and super.handleEvent is always
    // reached.
    if(!checkModalDialog()){
      switch (evt.id) {
        case Event.WINDOW_DESTROY:
          // The window is hidden only while isActiveDocColorEditDlg() is true. eLostEvent, if set,
          // is posted back to its own target first.
          if(isActiveDocColorEditDlg()){
            if(eLostEvent != null){
              ((Component)eLostEvent.target).postEvent(eLostEvent);
            }
            setVisible(false);
          }
          break;
        // Only the fields listed here are tracked for confirm-on-leave. A key press anywhere else
        // clears changeField and cancels a pending confirm.
        case Event.KEY_PRESS:
          if(obj == EdPaperWidth2){
            changeField = EdPaperWidth2;
          }else
          if(obj == EdPaperHeight2){
            changeField = EdPaperHeight2;
          }else
          if(obj == EdScale){
            changeField = EdScale;
          }else
          if(obj == EdCopyNum){
            changeField = EdCopyNum;
          }else
          if(obj == EdLineNum){
            changeField = EdLineNum;
          }else
          if(obj == EdNestingTime){
            changeField = EdNestingTime;
          }else
          if(obj == EdPasteStr){
            changeField = EdPasteStr;
          }else
          if(obj == EdLineNum){
            changeField = EdLineNum;
          }else
          if(obj == EdTrimWidth){
            changeField = EdTrimWidth;
          }else
          if(obj == EdTrimHeight){
            changeField = EdTrimHeight;
          }else
          if(obj == EdTrimX){
            changeField = EdTrimX;
          }else
          if(obj == EdTrimY){
            changeField = EdTrimY;
          }else{
            changeField = null;
          }
          break;
        case Event.GOT_FOCUS:
          // Runs only under Mac MSIE4, and only when the frame itself gets focus. Both reshape
          // calls use the bounds read before the first one.
          if(((EfreetInit.isMacMSIE4()))
                    && (evt.target == this)){
            Rectangle r = bounds();
            reshape(r.x-1, r.y , r.width + 1, r.height);
            reshape(r.x+1, r.y , r.width - 1, r.height);
          }
          break;
        default:
          break;
      }

      /* 編集中にマウスが別のコンポーネントへ移ったら入力確定のイベントを送る */
      if(changeField != null && evt.id == Event.MOUSE_MOVE){
        if(eventTarget == null){
          eventTarget = obj;
        }
        else if(obj != eventTarget || obj == this){
          eActionEditBox = new Event(changeField, Event.ACTION_EVENT, this);
          ((Component)eActionEditBox.target).postEvent(eActionEditBox);
          changeField = null;
          eventTarget = null;
        }
      }
    }

    return super.handleEvent(evt);
  }

  /** メソッド名:   getTrimmingY()
  * 内容      :   トリムマーク大きさのY座標データを取得
  * @params   :
  * @return   :   メリポイント値
  */
	public float getTrimmingY(){
		return trimmingsize.fy1;
	}

  /** メソッド名:   setTrimmingY()
  * 内容      :   トリムマーク大きさのY座標データを設定
  * @params   :   String s 設定したい値
  * @return   :
  */
  public void setTrimmingY(String s){
    NumberValue NV = new NumberValue();
    float fNum = NV.floatValue(s);
    // Unparsable input stores 0 instead of keeping the old value.
    if(NV.noError()){
      trimmingsize.fy1 = fNum;
    }
    else{
      trimmingsize.fy1 = 0;
    }
  }

  /** メソッド名:   showDocSelectDlg()
  * 内容      :   ドキュメントリストダイアログを表示
  * @params   :
  * @return   :
  */
  public void showDocSelectDlg(int p_mode){
    // IE4.xだった場合のみ新たにインスタンスを生成する
    if((EfreetInit.isWinMSIE4()) || (EfreetInit.isMacMSIE4())){
      DocSelectDlg = null;
    }

    if(DocSelectDlg == null){
      DocSelectDlg = new DocListBox(this, Def);
      DocSelectDlg.setResizable(true);
    }
    // eDocSelectDlgEnd comes back to handleEvent, which copies the chosen document id and name
    // into DropLabelClass and the label.
    DocSelectDlg.show(eDocSelectDlgEnd, 5);
    DocSelectDlg.repaint();
  }

  /** メソッド名:   showFolderListDlg()
  * 内容      :   ドロップフォルダリストダイアログを表示
  * @params   :
  * @return   :
  */
  public void showFolderListDlg(int p_mode){
    // IE4.xだった場合のみ新たにインスタンスを生成する
    if((EfreetInit.isWinMSIE4()) || (EfreetInit.isMacMSIE4())){
      FolderListDlg = null;
    }

    if(FolderListDlg == null){
      FolderListDlg = new DPFolderListBox(this, Def);
      FolderListDlg.setResizable(true);
    }
    FolderListDlg.show(null, p_mode);
    FolderListDlg.repaint();
  }

  /** メソッド名:   showFolderDetailDlg()
  * 内容      :   ドロップフォルダ詳細ダイアログを表示
  * @params   :
  * @return   :
  */
  public void showFolderDetailDlg(int p_mode, Event evt, String p_sTitle){
    // IE4.xだった場合のみ新たにインスタンスを生成する
    if((EfreetInit.isWinMSIE4()) || (EfreetInit.isMacMSIE4())){
      FolderDetailDlg = null;
    }

    if(FolderDetailDlg == null){
      FolderDetailDlg = new DPFolderDetailBox(this, ("ドロップフォルダ詳細" + " " + p_sTitle), Def);
      FolderDetailDlg.setResizable(false);
    }
    // The title is set again on every call so that a reused dialog shows the current p_sTitle.
    FolderDetailDlg.setTitle("ドロップフォルダ詳細" + " " + p_sTitle);
    FolderDetailDlg.show(p_mode, evt);
    FolderDetailDlg.setResize();
    FolderDetailDlg.repaint();
  }

  public void changeInkChoice(){
  	int iIndex = ChDpi.getSelectedIndex();
    DpiClass dpiclas = NowPrinterInfo.getPrinterDpi(iIndex);
    int iDpi = dpiclas.iDpiV;
    // The larger of the two dpi values is used, e.g. 720x360 gives 720.
    if(dpiclas.iDpiH > dpiclas.iDpiV){
      iDpi = dpiclas.iDpiH;
    }
    
    // 中間解像度のインデックス選択処理
    int iCount = EfreetInit.getOtMiddleResoNum();
    int iMinIndex = -1;   // もっとも近いインデックス
    int iResolution = 0;
    int iMinVal = 10000;

    for(int i = 0; i < iCount; i++){
      int iMR = EfreetInit.getOtMiddleResoValue(i).iValue1;
      // This picks the middle resolution whose iValue1 is closest to half the dpi; on a tie the
      // earliest entry wins. Example: dpi 720 with candidates 300, 360, 400 selects 360. An entry
      // 10000 or more away is never picked, and with no match index 0 is used.
      int iNewMinVal = Math.abs(iMR - iDpi/2);  
      if(iNewMinVal < iMinVal){
        iMinVal = iNewMinVal;
        iMinIndex = i;
      }
    }
    if(iMinIndex == -1){
      iMinIndex = 0;  // 該当なしの場合は先頭
    }

    ChMiddleResolution.select(EfreetInit.getOtMiddleResoName(iMinIndex));


  	  // 選択されていたインクエントリ名を控えておく
  	  String sInkName = ChInk.getSelectedItem();

  	  // インク表示
  	  ChInk.removeAll();
  	  ChInk.setBackground(Def.DefFont.ChBack);
  	  ChInk.setForeground(Def.DefFont.ChFore);

      Vector vList =  NowPrinterInfo.getInkList(dpiclas);

      for(int i = 0; i < vList.size(); i++){
        ChInk.addItem((String)vList.elementAt(i));
      }
  	  // 前の選択インクリストを控えていればそれを選択する
  	  if(sInkName != null){
        ChInk.select(sInkName);
      }
  	  else{
        ChInk.select(0);
  	  }


    // Runs after the ink list has been rebuilt and a selection made.
    changeMediaChoice();
  }

  /** メソッド名:   getScalingID()
  * 内容      :   実寸モード,CAD基準モード 取得
  * @params   :
  * @return   :   選択インデックス(0〜3)
  */
  public int getScalingID(){
    return ChScaling.getSelectedIndex();
  }

  /** メソッド名:   setScalingID(String s)
  * 内容      :   実寸モード,CAD基準モード 設定
  * @params   :   String s
  * @return   :
  */
  public void setScalingID(String s){
    // "0" and "1" set CAD-based mode (bScaleMode false), "2" and "3" set actual-size mode (true).
    // Any other value leaves both the selection and bScaleMode unchanged.
    if(s.compareTo("0") == 0){
      ChScaling.select(0);
      bScaleMode = false;
    }
    else if(s.compareTo("1") == 0){
      ChScaling.select(1);
      bScaleMode = false;
    }
    else if(s.compareTo("2") == 0){
      ChScaling.select(2);
      bScaleMode = true;
    }
    else if(s.compareTo("3") == 0){
      ChScaling.select(3);
      bScaleMode = true;
    }
  }

  /** メソッド名:   update(Graphics g)
  * 内容      :   サブスクリーンに枠線を描画してから画面へ転送する
  * @params   :   Graphics g
  * @return   :
  */
  public void update(Graphics g){

    // A new off-screen image is created on every update, sized to the whole frame.
    offImg = createImage(getSize().width, getSize().height);
    offG = offImg.getGraphics();
    offG.setColor(Def.DefFont.BackGround);
    offG.fillRect(0, 0, getSize().width, getSize().height); 

    WindowInsets = getInsets();

    // Frame lines are drawn only when getIsScreen() is false. With lh=20 the first box is 149
    // high, so ff2 = 60+149+5 = 214.
    if(!EfreetInit.getIsScreen()){
      // 解像度用線
      int lh = 20;   // 1行の高さ
      int aa = 10;
      int dd = 60;
      int ee = 15;
      int ff = dd;
      Def.CommFunc.drawDarkLightBox(offG, ee-aa, ff-1, iSizeX-ee, lh*6+29); 
      Def.CommFunc.drawDarkLightRect(offG, ee+95+5-1, ff+lh+7-2, 250+2, lh);

      int ff2 = ff + lh*6+29 + 5;
      Def.CommFunc.drawDarkLightBox(offG, ee-aa-1, ff2-1, 360, 72);
      Def.CommFunc.drawDarkLightBox(offG, ee-aa+360+5-1, ff2-1, iSizeX-ee-360-5, 72);
      Def.CommFunc.drawDarkLightBox(offG, ee-aa-1, ff2+72+3-1, iSizeX-ee, 170);

      // 60+27+102+42+30+116+20 = 397. After gg += 10, hh = 407+27+29 = 463.
      int gg = ff + (lh+7) + (lh*4+22) + (lh+22) + (lh+10) + (lh*5+16) + lh;
      Def.CommFunc.drawHorizontalLine(offG, 30, gg+5, iSizeX-60);
      gg += lh/2;
      Def.CommFunc.drawHorizontalLine(offG, 30-1, gg+lh+7-1, iSizeX-60);

      int hh = gg + (lh+7) + (lh+9);
      Def.CommFunc.drawDarkLightBox(offG, ee-aa-1, hh-1, 245, 115);
      Def.CommFunc.drawDarkLightRect(offG, ee-aa+15-1, hh+93-2, 170, 20);
      Def.CommFunc.drawDarkLightBox(offG, ee+240-1, hh-1, 305, 115);
    }

    // Rendering
    Insets insets = getInsets();
    // The image is drawn offset by the window insets.
    g.drawImage(offImg, insets.left, insets.top, this);

      // The counter runs 0..10, so GC and finalization run on every 11th update, after which the
      // counter resets.
      if (iGCCounter == 10){
        Runtime.getRuntime().gc();
        Runtime.getRuntime().runFinalization();
        Runtime.getRuntime().gc();
        iGCCounter = 0;
      }else{
        iGCCounter++;
      }

  }

  public void validate(){
    super.validate();
  }

  /**
  * 内容        :   中間解像度のYの値を取得する
  * @params     :   なし
  * @return     :   中間解像度のY値(文字列化)
  */
  public String getOtResV(){
    int iValue = EfreetInit.getOtMiddleResoValue(ChMiddleResolution.getSelectedIndex()).iValue2;
    return String.valueOf(iValue);
  }

  /** メソッド名:   getMirrorPrintID()
  * 内容      :   左右反転 取得
  * @params   :
  * @return   :   0:ミラーリングなし,1:ミラーリングあり
  */
  public int getMirrorPrintID(){
    return CbMirrorPrint.getState()? 1 : 0;
  }

  /** メソッド名:   setMirrorPrintID()
  * 内容      :   左右反転 設定
  * @params   :   sValue ミラーリングありなし
  * @return   :
  */
  public void setMirrorPrintID(String sValue){
    // Only the exact string "1" turns mirroring on.
    if(sValue.compareTo("1") == 0){
      CbMirrorPrint.setState(true);
    }else{
      CbMirrorPrint.setState(false);
    }
  }

  /** メソッド名:   getTrimmingWidth()
  * 内容      :   トリムマーク大きさのデータを取得
  * @params   :
  * @return   :   メリポイント値
  */
	public float getTrimmingWidth(){
		return trimmingsize.fx2;
	}

  /** メソッド名:   setTrimmingWidth()
  * 内容      :   トリムマーク大きさのデータを設定
  * @params   :   String s 設定したい値
  * @return   :
  */
  public void setTrimmingWidth(String s){
    NumberValue NV = new NumberValue();
    float fNum = NV.floatValue(s);
    if(NV.noError()){
      trimmingsize.fx2 = fNum;
    }else{
      trimmingsize.fx2 = 0;
    }
  }

	/* 色調整に関する取得メソッド */
	public int getColorRender() {
		int iColorRender = 0;
		String sColorRender = ChColorRender.getSelectedItem();
		// The strings must match the ChColorRender items exactly. Any other item, including
		// "色調整しない", maps to 0.
		if( sColorRender.compareTo("色調整ファイル優先") == 0 ) {
			iColorRender = 1;
		}
		else if( sColorRender.compareTo("自動設定") == 0 ) {
			iColorRender = 2;
		}
		return iColorRender;
	}
	/* 色調整に関する設定メソッド */
	public void setColorRender(String s) {
		// This is the inverse of getColorRender: "1" and "2" map to named items, anything else to
		// "色調整しない".
		if( s.compareTo("1") == 0 ) {
			ChColorRender.select("色調整ファイル優先");
		}
		else if( s.compareTo("2") == 0 ) {
			ChColorRender.select("自動設定");
		}
		else{
			ChColorRender.select("色調整しない");
		}
	}


  /** メソッド名:   getToneReproduction()
  * 内容      :   階調再現 取得
  * @params   :
  * @return   :   1:2値,2:4値
  */
  public int getToneReproduction(){
    // This returns 1 only while the two-level box is checked, otherwise 2.
    return RaToneTwo.getState()? 1 : 2;
  }

  /** メソッド名:   setToneReproduction(int i)
  * 内容      :   階調再現 設定
  * @params   :   int i 1:2値,それ以外:4値
  * @return   :
  */
  public void setToneReproduction(int i){
    // Both checkboxes are always set so that exactly one is on; any value other than 1 selects
    // four-level.
    if(i == 1){
      RaToneTwo.setState(true);
      RaToneFour.setState(false);
    }else{
      RaToneTwo.setState(false);
      RaToneFour.setState(true);
    }
  }

  /** メソッド名:   setToneReproduction(String s)
  * 内容      :   階調再現 設定（文字列指定）
  * @params   :   String s
  * @return   :
  */
  public void setToneReproduction(String s){
    setToneReproduction(new NumberValue().intValue(s));
  }

  /** メソッド名:   changeSelectUnit()
  * 内容      :   用紙サイズ単位変更時の処理
  * @params   :
  * @return   :   String sPaperUnit 変更後の単位名
  */
  public String changeSelectUnit(){
    String sPaperUnit = "";
    // Index 1 is point, 2 is inch, and any other index, including 0, is mm. All six unit labels
    // are updated together.
    switch(ChPaperUnit.getSelectedIndex()){
      case 1: // ポイント
        sPaperUnit = "point";
        break;
      case 2: // インチ
        sPaperUnit = "inch";
        break;
      default: // ミリメートル
        sPaperUnit = "mm";
        break;
    }
    LaPaperWidthUnit.setText(sPaperUnit);
    LaPaperHeightUnit.setText(sPaperUnit);
    LaPaperWidthUnit2.setText(sPaperUnit);
    LaPaperHeightUnit2.setText(sPaperUnit);
    LaTrimXUnit.setText(sPaperUnit);
    LaTrimYUnit.setText(sPaperUnit);
    return sPaperUnit;
  }

  /** メソッド名:   getHPaperSize()
  * 内容      :   用紙サイズ取得
  * @params   :
  * @return   :   float 用紙サイズ
  */
  public float getHPaperSize(){
    return psize.fWidth;
  }

  public float getVPaperSize(){
    return psize.fHeight;
  }

  /** メソッド名   :    ShortNameDlgsetOK
  * 内容      :   DPShortNameBoxに対しOKボタン、キャンセルボタンフラグを
  *            渡す
  * @params   :   boolean bok : true ならOKボタン、false ならキャンセルボタン
  * @return   :   なし
  */
  public void ShortNameDlgsetOK(boolean bok){

    // This does nothing while the short-name dialog has not been created.
    if(ShortNameDlg != null) ShortNameDlg.setOK(bok);
  }

  /** メソッド名:   setHPaperSize(String s)
  * 内容      :   用紙サイズ設定（横）
  * @params   :   String s
  * @return   :
  */
  public void setHPaperSize(String s){
    NumberValue NV = new NumberValue();
    float fNum = NV.floatValue(s);
    if(NV.noError()){
      psize.fWidth = fNum;
    }else{
      // Unparsable input stores 1000 as an error marker rather than 0.
      psize.fWidth = 1000;  //エラー値
    }
  }

  /** メソッド名:   setVPaperSize(String s)
  * 内容      :   用紙サイズ設定（縦）
  * @params   :   String s
  * @return   :
  */
  public void setVPaperSize(String s){
    NumberValue NV = new NumberValue();
    float fNum = NV.floatValue(s);
    if(NV.noError()){
      psize.fHeight = fNum;
    }else{
      psize.fHeight = 1000; //エラー値
    }
  }

  /** メソッド名:   setPaperName(String s)
  * 内容      :   用紙名を設定
  * @params   :   s 設定したい用紙名
  * @return   :
  */
  public void setPaperName(String s){
    sPaperName = s;
  }


}
