import java.awt.Button;
import java.awt.Checkbox;
import java.awt.Choice;
import java.awt.Frame;
import java.awt.Graphics;
import java.awt.TextField;

/**
 * Print settings window. layoutComponent and printComponent switch which controls can be used. The
 * fields hold the controls and the shared settings objects.
 */
public class DropPrintBox extends Frame {
    PrintLabelClass DropLabelClass;
    InitialClass EfreetInit;
    
    PrinterInfoClass NowPrinterInfo;

    Button BuColorEdit;
    Button BuColorEditNew;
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
    Checkbox CbPreview;
    Choice ChScaling;
    TextField EdScale;
    Checkbox CbTrimming;
    TextField EdTrimWidth;
    TextField EdTrimHeight;
    TextField EdTrimX;
    TextField EdTrimY;
    Checkbox CbErrorDiffusion;
    Checkbox CbScreenType;
    Choice ChPrintQuality;
    Checkbox CbMirrorPrint;
    Checkbox CbFrameLine;
    Checkbox CbFrameMark;
    Checkbox CbNesting;
    TextField EdNestingTime;
    Choice ChRotate;
    TextField EdCopyNum;
    Choice ChSmoothing;
    Choice ChScreenType;
    Choice ChErrorDiffusion;
    Choice ChOPIPrint;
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

    Checkbox CbOverPrint;

    Button BuPasteDocName;
    Checkbox CbTextDate;
    Checkbox CbTextDocName;
    Checkbox CbTextTime;
    TextField EdPasteStr;
    Checkbox RaUniDirection;
    Checkbox CbNoEdge;
    Checkbox RaBiDirection;
    Checkbox RaToneTwo;
    Checkbox RaToneFour;

    Choice ChPaperTray;
    Choice ChPrintMode;

    Checkbox CbCropMark;
    Checkbox CbLeftCuttingData;
    Checkbox RaRolePaper;
    Checkbox RaCutPaper;
    Checkbox CbOneBitTiff;
    Choice ChMiddleResolution;
    Choice ChSmoothLevel;

    Choice ChJobType;
    TextField EdLineNum;
    Checkbox CbTOne;
    Checkbox CbTKPrint;
    Checkbox CbUseCyanPlate;
    Checkbox CbUseMagentaPlate;
    Checkbox CbUseYellowPlate;
    Checkbox CbUseBlackPlate;

    public void paint(Graphics graphics) {
        update(graphics);
    }

    /**
     * Layout mode: only the layout-print on/off and preview checkboxes stay enabled, and every
     * other control is disabled.
     */
    public void layoutComponent() {
        CbLayoutPrintOn.setEnabled(true);
        CbLayoutPrintOff.setEnabled(true);
        CbPreview.setEnabled(true);

        /* 設定確認グループでの選択 */
        ChPrinterName.setEnabled(false);
        ChDpi.setEnabled(false);
        ChInk.setEnabled(false);
        ChMedia.setEnabled(false);
        ChPaperSize.setEnabled(false);

        ChPaperUnit.setEnabled(false);
        EdPaperWidth2.setEnabled(false);
        EdPaperHeight2.setEnabled(false);

        /* 出力プロパティグループ */
        ChScaling.setEnabled(false);
        EdScale.setEnabled(false);
        ChScreenType.setEnabled(false);

        EdCopyNum.setEnabled(false);

        EdNestingTime.setEnabled(false);
        ChRotate.setEnabled(false);

        /* 画像の移動グループ */
        CbTrimming.setEnabled(false);
        EdTrimWidth.setEnabled(false);
        EdTrimHeight.setEnabled(false);
        EdTrimX.setEnabled(false);
        EdTrimY.setEnabled(false);
        CbNesting.setEnabled(false);

        /* オペレータグループ */
        RaToneTwo.setEnabled(false);
        RaToneFour.setEnabled(false);
        RaUniDirection.setEnabled(false);
        CbNoEdge.setEnabled(false);
        ChPaperTray.setEnabled(false);
        RaBiDirection.setEnabled(false);

        ChPrintMode.setEnabled(false);
        CbCropMark.setEnabled(false);
        CbLeftCuttingData.setEnabled(false);
        RaRolePaper.setEnabled(false);
        RaCutPaper.setEnabled(false);

        /* ピクセルグループ */
        CbErrorDiffusion.setEnabled(false);
        CbScreenType.setEnabled(false);
        ChPrintQuality.setEnabled(false);
        CbMirrorPrint.setEnabled(false);
        CbOverPrint.setEnabled(false);
        CbFrameLine.setEnabled(false);
        CbFrameMark.setEnabled(false);
        ChSmoothing.setEnabled(false);
        ChErrorDiffusion.setEnabled(false);
        ChOPIPrint.setEnabled(false);

        /* 文字列貼り付け項目の設定 */
        CbThumbNail.setEnabled(false);
        CbNailUp.setEnabled(false);
        CbNailDown.setEnabled(false);
        CbDocument.setEnabled(false);
        CbDocUp.setEnabled(false);
        CbDocDown.setEnabled(false);
        BuPasteDocName.setEnabled(false);
        CbTextPaste.setEnabled(false);
        CbTextUp.setEnabled(false);
        CbTextDown.setEnabled(false);
        CbTextDate.setEnabled(false);
        CbTextDocName.setEnabled(false);
        CbTextTime.setEnabled(false);
        EdPasteStr.setEnabled(false);

        /* 色調整グループ */
        ChColorRender.setEnabled(false);
        ChColorRenderFile.setEnabled(false);
        BuColorEditNew.setEnabled(false);
        BuColorEdit.setEnabled(false);

        /* 1ビットTIFFグループ */
        CbOneBitTiff.setEnabled(false);
        ChMiddleResolution.setEnabled(false);
        ChSmoothLevel.setEnabled(false);
        ChJobType.setEnabled(false);
        EdLineNum.setEnabled(false);
        CbTOne.setEnabled(false);
        CbTKPrint.setEnabled(false);
        CbUseCyanPlate.setEnabled(false);
        CbUseMagentaPlate.setEnabled(false);
        CbUseYellowPlate.setEnabled(false);
        CbUseBlackPlate.setEnabled(false);
    }

    /**
     * Print mode: preview is disabled and the print controls are enabled, with dependent controls
     * following the current selections and the printer and label settings. A control that a branch
     * here does not touch keeps its earlier enabled state, for example the one set by
     * layoutComponent.
     */
    public void printComponent() {
        CbLayoutPrintOn.setEnabled(true);
        CbLayoutPrintOff.setEnabled(true);
        CbPreview.setEnabled(false);

        /* 設定確認グループでの選択 */
        ChPrinterName.setEnabled(true);
        ChDpi.setEnabled(true);
        ChInk.setEnabled(true);
        ChMedia.setEnabled(true);
        ChPaperSize.setEnabled(true);

        ChPaperUnit.setEnabled(true);

        // Width and height are editable only when the exact item "カスタム" is selected. ChPaperSize
        // needs a selection here, since getSelectedItem returns null on an empty Choice.
        String PaperSize = ChPaperSize.getSelectedItem();
        EdPaperWidth2.setEnabled(PaperSize.compareTo("カスタム") == 0 ? true : false);
        EdPaperHeight2.setEnabled(PaperSize.compareTo("カスタム") == 0 ? true : false);

        /* 出力プロパティグループ */
        ChScaling.setEnabled(true);
        EdScale.setEnabled(true);
        changeToneNumChoice();

        /* オペレータグループ */
        RaUniDirection.setEnabled(true);
        CbNoEdge.setEnabled(true);
        RaBiDirection.setEnabled(true);
        ChPaperTray.setEnabled(true);
        ChPrintMode.setEnabled(true);
        // Crop mark is enabled only for the second print mode; any other index leaves its enabled
        // state as it was.
        if (ChPrintMode.getSelectedIndex() == 1)
            CbCropMark.setEnabled(true);
        CbLeftCuttingData.setEnabled(true);
        // Roll and cut paper radios follow what the current printer info reports.
        RaRolePaper.setEnabled(NowPrinterInfo.getBoolRolePaper());
        RaCutPaper.setEnabled(NowPrinterInfo.getBoolCutPaper());

        /* ピクセルグループ */
        CbErrorDiffusion.setEnabled(true);
        CbScreenType.setEnabled(true);
        // Error diffusion and screen type are exclusive: the choice for the unchecked one is
        // disabled, and with layout print on both choices are disabled. ChErrorDiffusion is
        // enabled again unconditionally further down, so the value set in this block does not
        // remain.
        if (CbErrorDiffusion.getState() == true) {
            ChScreenType.setEnabled(false);
            if (CbLayoutPrintOn.getState()) {
                ChErrorDiffusion.setEnabled(false);
            } else {
                ChErrorDiffusion.setEnabled(true);
            }
        } else if (CbErrorDiffusion.getState() == false) {
            ChErrorDiffusion.setEnabled(false);
            if (CbLayoutPrintOn.getState()) {
                ChScreenType.setEnabled(false);
            } else {
                ChScreenType.setEnabled(true);
            }
        }
        CbOverPrint.setEnabled(true);
        ChPrintQuality.setEnabled(true);
        CbMirrorPrint.setEnabled(true);
        CbFrameLine.setEnabled(true);
        CbFrameMark.setEnabled(true);

        /* 傾き補正グループ */
        ChRotate.setEnabled(true);

        /* 印刷部数グループ */
        EdCopyNum.setEnabled(true);

        /* 画像の移動グループ */
        ChSmoothing.setEnabled(true);
        CbTrimming.setEnabled(true);
        EdTrimWidth.setEnabled(true);
        EdTrimHeight.setEnabled(true);
        EdTrimX.setEnabled(true);
        EdTrimY.setEnabled(true);
        EdNestingTime.setEnabled(true);
        CbNesting.setEnabled(true);

        /* 色調整グループ */
        ChColorRender.setEnabled(true);
        BuColorEditNew.setEnabled(true);
        // The file choice and its edit button need file-priority rendering or the screen flag from
        // EfreetInit.
        if (ChColorRender.getSelectedItem().compareTo("色調整ファイル優先") == 0 || EfreetInit.getIsScreen()) {
            // With no files listed, both keep their earlier enabled state.
            if (ChColorRenderFile.getItemCount() >= 1) {
                ChColorRenderFile.setEnabled(true);
                BuColorEdit.setEnabled(true);
            }
        } else {
            ChColorRenderFile.setEnabled(false);
            BuColorEdit.setEnabled(false);
        }

        /* 重複グループ */
        ChErrorDiffusion.setEnabled(true);
        ChOPIPrint.setEnabled(true);

        /* 文字列貼り付け項目の設定 */
        CbThumbNail.setEnabled(true);
        // The sub-options below follow the DropLabelClass flags, not the current states of these
        // checkboxes.
        CbDocument.setEnabled(true);
        CbTextPaste.setEnabled(true);
        if (DropLabelClass.getBoolThumbNail() == true) {
            CbNailUp.setEnabled(true);
            CbNailDown.setEnabled(true);
        } else {
            CbNailUp.setEnabled(false);
            CbNailDown.setEnabled(false);
        }
        if (DropLabelClass.getBoolDocument() == true) {
            CbDocUp.setEnabled(true);
            CbDocDown.setEnabled(true);
            BuPasteDocName.setEnabled(true);
        } else {
            CbDocUp.setEnabled(false);
            CbDocDown.setEnabled(false);
            BuPasteDocName.setEnabled(false);
        }
        if (DropLabelClass.getBoolText() == true) {
            CbTextDate.setEnabled(true);
            CbTextUp.setEnabled(true);
            CbTextDown.setEnabled(true);
            CbTextDocName.setEnabled(true);
            CbTextTime.setEnabled(true);
            EdPasteStr.setEnabled(true);
        } else {
            CbTextDate.setEnabled(false);
            CbTextUp.setEnabled(false);
            CbTextDown.setEnabled(false);
            CbTextDocName.setEnabled(false);
            CbTextTime.setEnabled(false);
            EdPasteStr.setEnabled(false);
        }
        
        /* 1bitTIFFグループ */
        CbOneBitTiff.setEnabled(true);
        // TIFF sub-options are enabled only while 1-bit TIFF is checked; when it is unchecked they
        // are left untouched. The plate checkboxes are usable only while CbTOne is off, and CbTOne
        // itself stays enabled only while it is checked.
        if (CbOneBitTiff.getState()) {
            ChMiddleResolution.setEnabled(true);
            ChSmoothLevel.setEnabled(true);
            ChJobType.setEnabled(true);
            EdLineNum.setEnabled(true);
            CbUseCyanPlate.setEnabled(!CbTOne.getState()); 
            CbUseMagentaPlate.setEnabled(!CbTOne.getState()); 
            CbUseYellowPlate.setEnabled(!CbTOne.getState()); 
            CbUseBlackPlate.setEnabled(!CbTOne.getState()); 
            CbTOne.setEnabled(CbTOne.getState());
        }

        setUpdateDisplay();
    }
}
