import java.awt.Button;
import java.awt.Checkbox;
import java.awt.Choice;
import java.awt.Component;
import java.awt.Event;
import java.awt.Frame;
import java.awt.TextField;

//----------------------------------------------------------------------------
// ドロップフォルダ設定用ダイアログ
//----------------------------------------------------------------------------
public class DropPrintBox extends Frame {
  PrintLabelClass DropLabelClass;

  // Efreet関連
  public DefineClass Def;
  // 初期設定情報
  InitialClass EfreetInit;
  // 色調整ファイル
  String sColorRenderFileName;

  // 閉じる時に送り返すイベント
  Event eLostEvent;
  // 編集中のテキストフィールド
  TextField changeField = null;

  /**
   * One checker is shared by every field, and noError reports only the most recent parse, so it
   * must be tested right after the floatValue or intValue call it belongs to.
   */
  NumberValue nvalue = new NumberValue(); // 数値 チェッククラス

  // ポインター型
  PrinterInfoClass NowPrinterInfo; // 現在のプリンタの情報

  // パラメーター変数用
  floatSize psize; // 用紙サイズ
  int iNestingTime; // ネスティング時間
  float fPrintScale; // 印刷倍率
  boolean bScaleMode; // 倍率指定モード

  int iCopyNum = 1; // コピー枚数
  int iEdLineNum = 150; // 線数

  // Event
  final Event eRipResetEvent = new Event(this, 1001, this);
  final Event eDelDlg = new Event(this, 1001, this);

  /**
   * The trim fields store fx1/fy1 as the start point and fx2/fy2 as width and height, all after
   * conversion from the selected unit through convToMM.
   */
  floatRect trimmingsize; // トリミング範囲

  // ボタン
  Button BuColorEdit;
  Button BuColorEditNew;
  Button BuColorEditDel;
  Button BuInitDSMagic;
  Button BuList;
  Button BuMake;
  Button BuEnd;

  Choice ChPrinterName;
  Choice ChDpi;
  Choice ChInk;
  Choice ChMedia;
  Choice ChPaperSize;
  Choice ChPaperUnit;

  TextField EdPaperWidth2;
  TextField EdPaperHeight2;

  Checkbox CbLayoutPrintOn;
  Checkbox CbLayoutPrintOff;

  Choice ChScaling;
  TextField EdScale;

  Checkbox CbTrimming;
  TextField EdTrimWidth;
  TextField EdTrimHeight;
  TextField EdTrimX;
  TextField EdTrimY;

  Checkbox CbErrorDiffusion;
  Checkbox CbScreenType;
  Checkbox CbNesting;
  TextField EdNestingTime;
  TextField EdCopyNum;

  Choice ChScreenType;
  Choice ChErrorDiffusion;
  Choice ChColorRenderFile;
  Choice ChColorRender;

  Checkbox CbThumbNail;
  Checkbox CbDocument;
  Checkbox CbTextPaste;

  Checkbox CbNailUp;
  Checkbox CbNailDown;
  Checkbox CbDocUp;
  Checkbox CbDocDown;
  Checkbox CbTextUp;
  Checkbox CbTextDown;

  Button BuPasteDocName;

  Checkbox CbTextDate;
  Checkbox CbTextDocName;
  Checkbox CbTextTime;
  TextField EdPasteStr;

  Checkbox CbNoEdge;
  Choice ChPrintMode;
  Checkbox CbCropMark;

  Checkbox RaRolePaper;
  Checkbox RaCutPaper;

  Checkbox CbOneBitTiff;
  Choice ChMiddleResolution;
  Choice ChSmoothLevel;

  TextField EdLineNum;
  Checkbox CbTOne;
  Checkbox CbTKPrint;
  Checkbox CbUseCyanPlate;
  Checkbox CbUseMagentaPlate;
  Checkbox CbUseYellowPlate;
  Checkbox CbUseBlackPlate;
  Choice ChJobType;

  //---------------------------------------------------------------------------
  // ボタン、メニューイベント処理
  // ＜引数＞evt:イベント, arg:オブジェクト
  //---------------------------------------------------------------------------
  public boolean action(final Event evt, final Object arg) {
    // Unhandled targets return false, so AWT passes the event on to the default handling.
    boolean actioned = false;
    final Object obj = evt.target;
    // A converter is built for each event from the current Def.
    final UnitConvert convert = new UnitConvert(Def); // 単位変換クラス

    // While that dialog is open, every action here is swallowed and reported as handled, so no
    // field or button changes state.
    if (checkModalDialog()) { // モーダレスのダイアログが
      // 開いていたら
      return true;
    }

    // =====================================================================================
    if (obj == BuList) { // 一覧ボタン
      // ---------------------------------
      // クリック
      // ---------------------------------

      showFolderListDlg(52);
      actioned = true;
    } else if (obj == BuMake) { // 作成ボタン
      // ---------------------------------
      // クリック
      // ---------------------------------
      if (CbOneBitTiff.getState() && !CbTOne.getState() && !CbUseCyanPlate.getState() && !CbUseMagentaPlate.getState()
          && !CbUseYellowPlate.getState() && !CbUseBlackPlate.getState()) {
        showMessageBox("1Bit Tiff入力対応：入力版を少なくとも1版は選択して下さい。", "ドロップフォルダ設定");
        return true;
      }
      showFolderListDlg(51);
      actioned = true;
    } else if (obj == BuEnd) { // 閉じるボタン
      // ---------------------------------
      // クリック
      // ---------------------------------
      if (eLostEvent != null) {
        ((Component) eLostEvent.target).postEvent(eLostEvent);
      }
      setVisible(false);
      actioned = true;
    } else if (obj == CbLayoutPrintOn) { // レイアウト印刷ON
      // ---------------------------------
      // クリック
      // ---------------------------------
      if (CbLayoutPrintOn.getState()) {
        layoutComponent();
      }
      actioned = true;
    } else if (obj == CbLayoutPrintOff) { // レイアウト印刷OFF
      // ---------------------------------
      // クリック
      // ---------------------------------
      if (CbLayoutPrintOff.getState()) {
        printComponent();
      }
      actioned = true;
    } else if (obj == CbErrorDiffusion) { // 誤差拡散
      // ---------------------------------
      // クリック
      // ---------------------------------
      if (CbErrorDiffusion.getState()) {
        ChScreenType.setEnabled(false);
        // With layout printing on, both halftone choices stay disabled and only the checkbox
        // itself changes.
        if (CbLayoutPrintOn.getState()) {
          ChErrorDiffusion.setEnabled(false);
        } else {
          ChErrorDiffusion.setEnabled(true);
        }
      }
      actioned = true;
    } else if (obj == CbScreenType) { // スクリーン線数
      // ---------------------------------
      // クリック
      // ---------------------------------
      if (CbScreenType.getState()) {
        ChErrorDiffusion.setEnabled(false);
        // The same rule applies here: layout printing keeps the screen type choice disabled.
        if (CbLayoutPrintOn.getState()) {
          ChScreenType.setEnabled(false);
        } else {
          ChScreenType.setEnabled(true);
        }
      }
      actioned = true;
    } else if (obj == ChColorRender) { // 色処理
      // ---------------------------------
      // クリック
      // ---------------------------------
      if ((ChColorRender.getSelectedItem()).compareTo("色調整ファイル優先") == 0) {
        ChColorRenderFile.setEnabled(true);
        BuColorEdit.setEnabled(true);
      } else {
        ChColorRenderFile.setEnabled(false);
        BuColorEdit.setEnabled(false);
      }
    } else if (obj == ChPaperSize) { // 用紙サイズ
      // ---------------------------------
      // クリック
      // ---------------------------------
      setPaperSize();
      setUpdateDisplay();
      actioned = true;
    } else if (obj == ChPaperUnit) { // 単位
      // ---------------------------------
      // クリック
      // ---------------------------------
      setUpdateDisplay();
      actioned = true;
    } else if (obj == EdTrimX) { // トリミング開始X
      // ---------------------------------
      // エンター
      // ---------------------------------
      changeField = null;
      actioned = true;
      // On a parse error the trimming value keeps its previous number, and the display is
      // refreshed either way.
      final float value = nvalue.floatValue(EdTrimX.getText(), true, true);
      if (nvalue.noError()) { // 異常が無い場合
        final float number = convert.convToMM(value, ChPaperUnit.getSelectedIndex());
        trimmingsize.fx1 = number;
      } else {
        showMessageBox("無効な値が入力されました。", "ドロップフォルダ設定");
        System.out.println("NumberFormatException:");
      }
      setUpdateDisplay();
    } else if (obj == EdTrimY) { // トリミング開始Y
      // ---------------------------------
      // エンター
      // ---------------------------------
      changeField = null;
      actioned = true;
      final float value = nvalue.floatValue(EdTrimY.getText(), true, true);
      if (nvalue.noError()) { // 異常が無い場合
        final float number = convert.convToMM(value, ChPaperUnit.getSelectedIndex());
        trimmingsize.fy1 = number;
      } else {
        showMessageBox("無効な値が入力されました。", "ドロップフォルダ設定");
        System.out.println("NumberFormatException:");
      }
      setUpdateDisplay();
    } else if (obj == EdTrimWidth) { // 横幅
      // ---------------------------------
      // エンター
      // ---------------------------------
      changeField = null;
      actioned = true;
      final float value = nvalue.floatValue(EdTrimWidth.getText(), true, true);
      if (nvalue.noError()) { // 異常が無い場合
        final float number = convert.convToMM(value, ChPaperUnit.getSelectedIndex());
        trimmingsize.fx2 = number;
      } else {
        showMessageBox("無効な値が入力されました。", "ドロップフォルダ設定");
        System.out.println("NumberFormatException:");
      }
      setUpdateDisplay();
    } else if (obj == EdTrimHeight) { // 縦幅
      // ---------------------------------
      // エンター
      // ---------------------------------
      changeField = null;
      actioned = true;
      final float value = nvalue.floatValue(EdTrimHeight.getText(), true, true);
      if (nvalue.noError()) { // 異常が無い場合
        final float number = convert.convToMM(value, ChPaperUnit.getSelectedIndex());
        trimmingsize.fy2 = number;
      } else {
        showMessageBox("無効な値が入力されました。", "ドロップフォルダ設定");
        System.out.println("NumberFormatException:");
      }
      setUpdateDisplay();
    } else if (obj == CbNoEdge) { // ドカット(断ち落とし)
      // ---------------------------------
      // クリック
      // ---------------------------------
      changeField = null;
      // The margin is read before setNoEdge changes the edge state, so setPaperSize rebuilds the
      // paper size from the old margins; swapping these two calls would lose the margin that was
      // in effect.
      final MarginClass nowpaper = getNowPaperMargin(); // マージン情報で新しい用紙サイズ算出
      setNoEdge(CbNoEdge.getState());
      setPaperSize(nowpaper); // 用紙サイズ再設定
      actioned = true;
      setUpdateDisplay();
    } else if (obj == EdPaperWidth2) { // 横幅
      // ---------------------------------
      // エンター
      // ---------------------------------
      changeField = null;
      actioned = true;

      final float number = nvalue.floatValue(EdPaperWidth2.getText());
      final MarginClass nowpaper = getNowPaperMargin(); // マージン情報で新しい用紙サイズ算出

      if (nvalue.noError()) { // 異常が無い場合
        // The typed width includes the margins, so they are subtracted before storing; for
        // example, 210 mm typed with a 10 mm total margin width stores 200 in psize.fWidth.
        float f = convert.convToMM(number, ChPaperUnit.getSelectedIndex()) - nowpaper.getMarginWidth();
        final float minf = Def.DefPaperList.getMinimumPaperSize().fWidth;
        // A value below the paper list minimum is raised to that minimum, and only otherwise is
        // the printer maximum checked. The comparison uses hosei(maxf), but the clamp stores the
        // raw maxf.
        if (minf > f) {
          showMessageBox("入力された値が最小サイズを下回りました", "ドロップフォルダ設定");
          f = minf;
        } else { // プリンタの最大サイズ見る
          final float maxf = NowPrinterInfo.getMaxWidth();
          if (Def.CommFunc.hosei(maxf) < f) {
            showMessageBox("プリンタの最大用紙サイズを越えました。調整を行います。", "ドロップフォルダ設定");
            f = maxf;
          }
        }
        psize.fWidth = f;
      } else {
        showMessageBox("無効な値が入力されました。", "ドロップフォルダ設定");
        System.out.println("NumberFormatException:");
      }
      setUpdateDisplay();
    } else if (obj == EdPaperHeight2) { // 縦幅
      // ---------------------------------
      // エンター
      // ---------------------------------
      changeField = null;
      actioned = true;
      final float number = nvalue.floatValue(EdPaperHeight2.getText());
      final MarginClass nowpaper = getNowPaperMargin(); // マージン情報で新しい用紙サイズ算出

      if (nvalue.noError()) { // 異常が無い場合
        float f = convert.convToMM(number, ChPaperUnit.getSelectedIndex()) - nowpaper.getMarginHeight();
        final float minf = Def.DefPaperList.getMinimumPaperSize().fHeight;
        if (minf > f) {
          showMessageBox("入力された値が最小サイズを下回りました", "ドロップフォルダ設定");
          f = minf;
        } else { // プリンタの最大サイズ見る
          // The height limit comes from EfreetInit.getMaxLength for the current printer, not from
          // the printer width used for the width field.
          final float maxf = EfreetInit.getMaxLength(NowPrinterInfo);
          if (Def.CommFunc.hosei(maxf) < f) {
            showMessageBox("プリンタの最大用紙サイズを越えました。調整を行います。", "ドロップフォルダ設定");
            f = maxf;
          }
        }
        psize.fHeight = f;
      } else {
        showMessageBox("無効な値が入力されました。", "ドロップフォルダ設定");
        System.out.println("NumberFormatException:");
      }
      setUpdateDisplay();
    } else if (obj == ChScaling) { // 印刷倍率選択
      // ---------------------------------
      // クリック
      // ---------------------------------
      actioned = true;
      // Choice indexes 2 and 3 are the two modes that use the typed scale. Any other index turns
      // scale mode off.
      if ((ChScaling.getSelectedIndex() == 2) || (ChScaling.getSelectedIndex() == 3)) {
        bScaleMode = true;
      } else {
        bScaleMode = false;

      }
      setUpdateDisplay();
    } else if (obj == EdScale) { // 倍率
      // ---------------------------------
      // エンター
      // ---------------------------------
      actioned = true;
      float f = 0.0f;
      // Typing a scale forces scale mode: choice index 2 is selected unless index 3 already is,
      // and bScaleMode is set even if the value is then rejected.
      if (ChScaling.getSelectedIndex() != 3) {
        ChScaling.select(2);
      }
      bScaleMode = true;
      f = nvalue.floatValue(EdScale.getText());
      if (nvalue.noError()) {
        // Only values from 1 to 10000 inclusive are kept. A value outside that range or unparsable
        // text leaves fPrintScale unchanged.
        if (1.00f > f) {
          showMessageBox("スケールが小さすぎます", "ドロップフォルダ設定");
        } else if (10000.00f < f) {
          showMessageBox("スケールが大きすぎます", "ドロップフォルダ設定");
        } else {
          // 既定桁数で切捨
          fPrintScale = Def.CommFunc.hosei(f, 3);
        }
      } else {
        showMessageBox("無効な値が入力されました。", "ドロップフォルダ設定");
      }
      setUpdateDisplay();
    } else if (obj == EdCopyNum) { // コピー枚数
      // ---------------------------------
      // エンター
      // ---------------------------------
      actioned = true;
      // On an error iCopyNum keeps its previous value, which starts at 1.
      final int number = nvalue.intValue(EdCopyNum.getText(), false, true, false, true);
      if (nvalue.noError()) { // 異常が無い場合
        iCopyNum = number;
      } else {
        showMessageBox("無効な値が入力されました。", "ドロップフォルダ設定");
      }
      setUpdateDisplay();
    } else if (obj == EdLineNum) { // 線数
      // ---------------------------------
      // エンター
      // ---------------------------------
      actioned = true;
      // On an error iEdLineNum keeps its previous value, which starts at 150.
      final int number = nvalue.intValue(EdLineNum.getText(), false, true, false, true);
      if (nvalue.noError()) { // 異常が無い場合
        iEdLineNum = number;
      } else {
        showMessageBox("無効な値が入力されました。", "ドロップフォルダ設定");
      }
      setUpdateDisplay();
    } else if (obj == EdNestingTime) { // ネスティング時間
      // ---------------------------------
      // エンター
      // ---------------------------------
      actioned = true;
      final int number = nvalue.intValue(EdNestingTime.getText(), false, true, false, true);
      if (nvalue.noError()) { // 異常が無い場合
        iNestingTime = number;
      } else {
        showMessageBox("無効な値が入力されました。", "ドロップフォルダ設定");
      }
      setUpdateDisplay();
    } else if (obj == ChDpi) { // D P I
      actioned = true;
      // ---------------------------------
      // クリック
      // ---------------------------------
      // 実使用サイズとプリンタの最大サイズを比べる

      checkBiggerThanPrinterWidth();
      changeInkChoice();
      setUpdateDisplay();
    } else if (obj == ChInk) { // インク
      // ---------------------------------
      // クリック
      // ---------------------------------
      actioned = true;
      changeMediaChoice();
      setUpdateDisplay();
    } else if (obj == ChMedia) { // 用紙
      // ---------------------------------
      // クリック
      // ---------------------------------
      actioned = true;
      changeToneNumChoice();
      setUpdateDisplay();
    } else if (obj == ChPrinterName) { // プリンタの種類
      // ---------------------------------
      // クリック
      // ---------------------------------
      actioned = true;
      final int num = ChPrinterName.getSelectedIndex(); // その時選択されているプリンタ番号
      // -1 means no printer is selected, so printer info and paper size are left as they were.
      if (num != -1) {
        // The margin is taken while the previous printer is still current, and NowPrinterInfo is
        // replaced before the DPI list, paper size and width check run, so those calls work with
        // the new printer.
        final MarginClass nowpaper = getNowPaperMargin(); // マージン情報で新しい用紙サイズ算出

        // グローバル変数にPrinterInfoのポインタをセット
        NowPrinterInfo = EfreetInit.getPrinterInfo(num);

        changeDpiChoice();
        setPaperSize(nowpaper);
        checkBiggerThanPrinterWidth();
      }
      setUpdateDisplay();
    } else if ((obj == RaRolePaper) || (obj == RaCutPaper)) { // ラジオボタン
        // ---------------------------------
        // クリック
        // ---------------------------------
        actioned = true;

        // As with the no-edge box, the old margin is captured before setRoleCutType switches
        // between roll and cut paper.
        final MarginClass nowpaper = getNowPaperMargin(); // マージン情報で新しい用紙サイズ算出
        setRoleCutType();
        setPaperSize(nowpaper); // 用紙サイズ再設定
        setUpdateDisplay();
      } else if (obj == CbThumbNail) { // サムネイル情報もプリントする
        // ---------------------------------
        // クリック
        // ---------------------------------
        DropLabelClass.setBoolThumbNail(CbThumbNail.getState());
        actioned = true;
        setUpdateDisplay();
      } else if (obj == CbNesting) { // ネスティング処理も
        // The nesting time field is editable only while nesting is checked.
        if (CbNesting.getState()) {
          EdNestingTime.setEnabled(true);
        } else {
          EdNestingTime.setEnabled(false);
        }
        actioned = true;
      } else if (obj == CbOneBitTiff) { // 入力形式1BitTiffを使う
        // Each 1-bit TIFF control follows this checkbox. TK print also needs T-ONE on, and the
        // four plate boxes need T-ONE off, so the plates and TK print are never enabled together.
        ChMiddleResolution.setEnabled(CbOneBitTiff.getState());
        ChSmoothLevel.setEnabled(CbOneBitTiff.getState());
        ChJobType.setEnabled(CbOneBitTiff.getState());
        EdLineNum.setEnabled(CbOneBitTiff.getState());
        CbTOne.setEnabled(CbOneBitTiff.getState());
        CbTKPrint.setEnabled(CbTOne.getState() && CbOneBitTiff.getState());

        CbUseCyanPlate.setEnabled(!CbTOne.getState() && CbOneBitTiff.getState());
        CbUseMagentaPlate.setEnabled(!CbTOne.getState() && CbOneBitTiff.getState());
        CbUseYellowPlate.setEnabled(!CbTOne.getState() && CbOneBitTiff.getState());
        CbUseBlackPlate.setEnabled(!CbTOne.getState() && CbOneBitTiff.getState());
        actioned = true;
      } else if (obj == CbTOne) { // T-ONEも使う
        // Toggling T-ONE swaps the enabled state between TK print and the four plate boxes.
        CbTKPrint.setEnabled(CbTOne.getState());

        CbUseCyanPlate.setEnabled(!CbTOne.getState());
        CbUseMagentaPlate.setEnabled(!CbTOne.getState());
        CbUseYellowPlate.setEnabled(!CbTOne.getState());
        CbUseBlackPlate.setEnabled(!CbTOne.getState());
        actioned = true;
      } else if (obj == CbNailUp) { // サムネイルを上重視
        // ---------------------------------
        // クリック
        // ---------------------------------
        DropLabelClass.setBoolThumbNailUp(CbNailUp.getState());
        setUpdateDisplay();
        actioned = true;
      } else if (obj == CbNailDown) { // サムネイルを下重視
        // ---------------------------------
        // クリック
        // ---------------------------------
        DropLabelClass.setBoolThumbNailDown(CbNailDown.getState());
        setUpdateDisplay();
        actioned = true;
      } else if (obj == CbDocument) { // ドキュメントも貼り付ける
        // ---------------------------------
        // クリック
        // ---------------------------------
        DropLabelClass.setBoolDocument(CbDocument.getState());
        actioned = true;
        setUpdateDisplay();
      } else if (obj == CbDocUp) { // ドキュメントを上重視
        // ---------------------------------
        // クリック
        // ---------------------------------
        DropLabelClass.setBoolDocumentUp(CbDocUp.getState());
        setUpdateDisplay();
        actioned = true;
      } else if (obj == CbDocDown) { // ドキュメントを下重視
        // ---------------------------------
        // クリック
        // ---------------------------------
        DropLabelClass.setBoolDocumentDown(CbDocDown.getState());
        setUpdateDisplay();
        actioned = true;
      } else if (obj == BuPasteDocName) { // ドキュメントファイルを貼り込む
        // ---------------------------------
        // クリック
        // ---------------------------------
        showDocSelectDlg(5);
        actioned = true;
      } else if (obj == CbTextPaste) { // テキストを貼り込む
        // ---------------------------------
        // クリック
        // ---------------------------------
        DropLabelClass.setBoolText(CbTextPaste.getState());
        actioned = true;
        setUpdateDisplay();
      } else if (obj == CbTextUp) { // テキストを上重視
        // ---------------------------------
        // クリック
        // ---------------------------------
        DropLabelClass.setBoolTextUp(CbTextUp.getState());
        setUpdateDisplay();
        actioned = true;
      } else if (obj == CbTextDown) { // テキストを下重視
        // ---------------------------------
        // クリック
        // ---------------------------------
        DropLabelClass.setBoolTextDown(CbTextDown.getState());
        setUpdateDisplay();
        actioned = true;
      } else if (obj == CbTextDate) { // 日付
        // ---------------------------------
        // クリック
        // ---------------------------------
        DropLabelClass.setBoolDate(CbTextDate.getState());
        actioned = true;
      } else if (obj == CbTextTime) { // 時刻
        // ---------------------------------
        // クリック
        // ---------------------------------
        DropLabelClass.setBoolTime(CbTextTime.getState());
        actioned = true;
      } else if (obj == CbTextDocName) { // ファイル名
        // ---------------------------------
        // クリック
        // ---------------------------------
        DropLabelClass.setBoolDocName(CbTextDocName.getState());
        actioned = true;
      } else if (obj == EdPasteStr) { // ユーザ文字列
        // ---------------------------------
        // エンター
        // ---------------------------------
        DropLabelClass.setText(EdPasteStr.getText());
        changeField = null;
        actioned = true;
      } else if (obj == BuInitDSMagic) { // 初期化
        // ---------------------------------
        // クリック
        // ---------------------------------
        showMessageBox("初期化するとデータが全て消去されます。初期化してもいいですか？", "はい", "いいえ", eRipResetEvent,
            "管理ツール");
        changeField = null;
        actioned = true;
      } else if (obj == BuColorEditDel) { // 色調整ファイル削除
        // ---------------------------------
        // クリック
        // ---------------------------------
        if (ChColorRenderFile.getItemCount() == 1) {
          showMessageBox("少なくとも一つの色調整ファイルが必要です。", "管理ツール");
        } else {
          final String filename = ChColorRenderFile.getSelectedItem();
          showMessageBox(filename + "を削除します。", "はい", "いいえ", eDelDlg, "管理ツール");
        }
        changeField = null;
        actioned = true;
      } else if (obj == BuColorEditNew) { // 色調整ファイル編集(新規作成)
        // ---------------------------------
        // クリック
        // ---------------------------------
        sColorRenderFileName = null;
        showDocColorEditDlg(true, sColorRenderFileName);
        changeField = null;
        actioned = true;
      } else if (obj == CbTrimming) { // トリミングする
        setUpdateDisplay();
        actioned = true;
      } else if (obj == BuColorEdit) { // 色調整ファイル編集
        // ---------------------------------
        // クリック
        // ---------------------------------
        sColorRenderFileName = ChColorRenderFile.getSelectedItem();
        showDocColorEditDlg(false, sColorRenderFileName);
        changeField = null;
        actioned = true;
      } else if (obj == ChPrintMode) { // 印刷モード(インデックス1ではクロップマーク選択させない)
        // ---------------------------------
        // クリック
        // ---------------------------------
        if (ChPrintMode.getSelectedIndex() == 1) {
          CbCropMark.setState(false);
          CbCropMark.setEnabled(false);
        } else {
          CbCropMark.setEnabled(true);
        }

      }
    return actioned;
  }

}
