/*
 * Frame that hosts the color adjustment dialog. DocColorCtrlPanel sits on the right, and five
 * editing panels share one rectangle on the left; iEditPanel (1 conversion, 2 tone, 4 gradation, 5
 * post-process, 6 detail) picks the one shown. The frame is owned by either a TabBox or a
 * DropPrintBox. That owner decides which buttons appear, how the frame is sized and whose
 * components are disabled while it is open. show stores the render data and correction table,
 * picks the starting panel by screen mode and opens the frame. changeEditPanel swaps panels, and
 * setVisible(false) re-enables the owner and resets the panels. update draws into a buffer that
 * validate creates, so validate must run before update. Four change flags are exposed through
 * setters and getters and cleared by ColorEditChangeClear.
 */
import java.awt.Button;
import java.awt.Component;
import java.awt.Event;
import java.awt.Font;
import java.awt.Frame;
import java.awt.Graphics;
import java.awt.Image;
import java.awt.Insets;
import java.awt.Rectangle;

public class DocColorEditBox extends Frame {

    // Define
    DefineClass Def;

    /**
     * Taken from def.DefColor and passed to the control panel and most editing panels.
     */
    DefineDocColorClass DefColor;

    /**
     * The constructor keeps at most one of tabbox and dropbox: a non-null tabbox wins and dropbox
     * is then set to null.
     */
    TabBox tabbox;

    DropPrintBox dropbox;

    /**
     * DocColor and CorrectTable are set by show and handed to a panel each time it is shown.
     */
    DocColorRenderClass DocColor;

    CorrectTable CorrectTable;

    // バッファ
    private Image offImg = null;

    /**
     * Created in validate; update uses it without a null check, so a validate must come first.
     */
    private Graphics offG;

    // 各種フラグ
    int iEditPanel;

    // レイアウト
    int iSizeX;

    int iSizeY;

    int iLSizeX;

    int iLSizeY;

    int iPanelX;

    int iPanelY;

    int iPanelW;

    int iPanelH;

    int iCtrlPanelX;

    int iCtrlPanelY;

    int iCtrlPanelW;

    int iCtrlPanelH;

    boolean bColorConvChange;

    boolean bColorToneChange;

    boolean bColorStepChange;

    boolean bEndProcessChange;

    /**
     * Event passed to show; closing through 設定, 保存 or the window-close box (tabbox mode only)
     * reposts it to its own target.
     */
    Event eLostEvent;

    // リサイズフラグ
    private boolean bResizeRepaint;

    // ガーベージカウンタ
    private int iGCCounter = 0;

    // 部品
    InitialClass EfreetInit;

    Button CloseButton;

    Button SaveButton;

    Button CancelButton;

    // メッセージダイアログ
    MessageBox MessageDlg;

    // パネル
    DocColorCtrlPanel PaColorCtrl;

    LookUpPanel PaColorStep;

    DocColorTonePanel PaColorTone;

    DocColorUCRPanel PaColorConv;

    DocColorEditDetailPanel PaColorEditDetail;

    DocColorEndProcessPanel PaEndProcess;

    // モーダル用チェック
    public boolean checkModalDialog() {
        // Asks whichever owner exists; the dropbox branch assumes dropbox is set whenever tabbox
        // is null.
        if (tabbox != null) {
            return tabbox.checkModalDialog(null);
        }
        else {
            return dropbox.checkModalDialog(null);
        }
    }

    // 変更フラグのセットと取得

    public void setColorConvChange(boolean bChange) {
        bColorConvChange = bChange;
    }

    public void setColorStepChange(boolean bChange) {
        bColorStepChange = bChange;
    }

    // コンストラクタ
    public DocColorEditBox(TabBox tabbox, DropPrintBox dropbox, DefineClass def, InitialClass inict) {

        setTitle("色調整ダイアログ");

        EfreetInit = inict;

        // Define設定
        Def = def;
        DefColor = def.DefColor;
        if (tabbox != null) {
            this.tabbox = tabbox;
            this.dropbox = null;
        }
        else {
            this.dropbox = dropbox;
            this.tabbox = null;
        }

        // メッセージダイアログ構築
        MessageDlg = new MessageBox(this, Def);
        MessageDlg.setResizable(false);

        // フラグの初期化
        iEditPanel = 1;
        iPanelX = 13;
        iPanelY = 15;
        iSizeX = 535;
        iSizeY = 515;
        iPanelW = iSizeX - 20;
        iPanelH = iSizeY - 30;
        iCtrlPanelX = iSizeX + 10;
        iCtrlPanelY = iPanelY;
        iCtrlPanelW = 100;
        iCtrlPanelH = iSizeY - 100;
        iLSizeX = iSizeX + iCtrlPanelW + 20;
        iLSizeY = iSizeY;

        // All four change flags start false.
        ColorEditChangeClear();

        eLostEvent = null;
        bResizeRepaint = false;

        setLayout(null);
        setSize(iSizeX, iSizeY);

        setFont(new Font(Def.DefFont.sFontName, Def.DefFont.iFontStyle, Def.DefFont.iFontSize));

        // CloseButton carries the label 設定 and CancelButton the label 閉じる; show decides which of
        // the three appear.
        CloseButton = new Button("設定");
        add(CloseButton);
        SaveButton = new Button("保存");
        add(SaveButton);
        CancelButton = new Button("閉じる");
        add(CancelButton);

        // コントロールパネル
        PaColorCtrl = new DocColorCtrlPanel(this, iCtrlPanelW, iCtrlPanelH, Def, DefColor);
        add(PaColorCtrl);

        // 階調調整パネル
        PaColorStep = new LookUpPanel(this.tabbox, EfreetInit, this, iPanelW, iPanelH, Def);
        add(PaColorStep);

        // 色調調整パネル
        PaColorTone = new DocColorTonePanel(this, iPanelW, iPanelH, Def, DefColor);
        add(PaColorTone);

        // 色変換パネル
        PaColorConv = new DocColorUCRPanel(this, iPanelW, iPanelH, Def, DefColor, EfreetInit);
        add(PaColorConv);

        // 細部編集パネル
        PaColorEditDetail = new DocColorEditDetailPanel(this, iPanelW, iPanelH, Def, DefColor);
        add(PaColorEditDetail);

        // 後処理パネル
        PaEndProcess = new DocColorEndProcessPanel(this, iPanelW, iPanelH, Def, DefColor);
        add(PaEndProcess);

        // Only the conversion panel and the control panel remain visible, matching iEditPanel = 1.
        PaColorEditDetail.setVisible(false);
        PaColorTone.setVisible(false);
        PaColorStep.setVisible(false);
        PaEndProcess.setVisible(false);

        CloseButton.setBackground(Def.DefFont.BuBack);
        CloseButton.setForeground(Def.DefFont.BuFore);
        SaveButton.setBackground(Def.DefFont.BuBack);
        SaveButton.setForeground(Def.DefFont.BuFore);
        CancelButton.setBackground(Def.DefFont.BuBack);
        CancelButton.setForeground(Def.DefFont.BuFore);
    }

    public void paint(Graphics g) {
        update(g);
    }

    // 表示
    public void setVisible(boolean bFlag) {

        // On hide the owner's components are re-enabled, and in tabbox mode the current print
        // document's images are flushed.
        if (!bFlag) {
            // 非表示の場合

            if (tabbox != null) {
                tabbox.enableComponent();
                TabBox.layout.getNowPrintDoc().flushAllImage();
            }
            else {
                dropbox.enableComponent();
            }

            PaColorEditDetail.setVisible(false);
            PaColorTone.setVisible(false);
            PaEndProcess.setVisible(false);

            // Panels are reset to the starting panel for the mode, but iEditPanel is not reset
            // here; show sets it again on the next open.
            if (EfreetInit.getIsScreen()) {

                PaColorStep.show(DocColor);
                PaColorConv.setVisible(false);
            }
            else {

                PaColorConv.show(DocColor, CorrectTable);
                PaColorStep.setVisible(false);
            }

            // Showing the control panel re-reads iEditPanel and refreshes its frame.
            PaColorCtrl.setVisible(true);

            if (offImg != null) {
                offImg.flush();
            }
        }
        // For true this only calls super, so show is the path that prepares the panels.
        super.setVisible(bFlag);
    }

    public void ColorEditChangeClear() {
        bColorConvChange = false;
        bColorToneChange = false;
        bColorStepChange = false;
        bEndProcessChange = false;
    }

    public boolean isColorConvChange() {
        return bColorConvChange;
    }

    public boolean isColorStepChange() {
        return bColorStepChange;
    }

    public void setColorToneChange(boolean bChange) {
        bColorToneChange = bChange;
    }

    public void update(Graphics g) {

        // Children are placed at layout offsets plus the insets, because with a null layout a
        // Frame's child coordinates include the border and title bar.
        Insets insets = getInsets();

        offG.setColor(Def.DefFont.BackGround);
        offG.fillRect(0, 0, getSize().width, getSize().height);

        // コントロールパネルの線
        int iX = iCtrlPanelX - 6;
        int iY = iCtrlPanelY - 7;
        int iW = iCtrlPanelW + 6;
        int iH = iCtrlPanelH + 9;

        // Bounds are reapplied on every update, so the layout always follows these fields.
        PaColorCtrl.reshape(iCtrlPanelX + insets.left, iCtrlPanelY + insets.top, iCtrlPanelW, iCtrlPanelH);
        PaColorCtrl.repaint();

        offG.setColor(Def.DefFont.LightLine);
        offG.drawLine(iX - 1, iY - 1, iX - 1, iY + iH + 1);
        offG.drawLine(iX - 1, iY - 1, iX + iW + 1, iY - 1);
        offG.setColor(Def.DefFont.DarkLine);
        offG.drawLine(iX, iY + iH + 1, iX + iW + 2, iY + iH + 1);
        offG.drawLine(iX + iW + 2, iY - 1, iX + iW + 2, iY + iH + 1);
        offG.setColor(Def.DefFont.BlackLine);
        offG.drawLine(iX - 1, iY + iH + 2, iX + iW + 3, iY + iH + 2);
        offG.drawLine(iX + iW + 3, iY - 1, iX + iW + 3, iY + iH + 2);

        // 編集パネルの線
        PaColorStep.reshape(iPanelX + insets.left, iPanelY + insets.top, iPanelW, iPanelH);
        PaColorTone.reshape(iPanelX + insets.left, iPanelY + insets.top, iPanelW, iPanelH);
        PaColorConv.reshape(iPanelX + insets.left, iPanelY + insets.top, iPanelW, iPanelH);
        PaEndProcess.reshape(iPanelX + insets.left, iPanelY + insets.top, iPanelW, iPanelH);
        PaColorEditDetail.reshape(iPanelX + insets.left, iPanelY + insets.top, iPanelW, iPanelH);

        // Only the open panel is repainted.
        switch (iEditPanel) {
        case 1:
            PaColorConv.repaint();
            break;
        case 2:
            PaColorTone.repaint();
            break;
        case 4:
            PaColorStep.repaint();
            break;
        case 5:
            PaEndProcess.repaint();
            break;
        case 6:
            PaColorEditDetail.repaint();
            break;
        }

        // iY is kept at 8 from the control border; the editing border becomes iX = 9, iW = 519, iH
        // = 494.
        iX = iPanelX - 4;
        iW = iPanelW + 4;
        iH = iPanelH + 9;

        offG.setColor(Def.DefFont.LightLine);
        offG.drawLine(iX - 1, iY - 1, iX - 1, iY + iH + 1);
        offG.drawLine(iX - 1, iY - 1, iX + iW + 1, iY - 1);
        offG.setColor(Def.DefFont.DarkLine);
        offG.drawLine(iX, iY + iH + 1, iX + iW + 2, iY + iH + 1);
        offG.drawLine(iX + iW + 2, iY - 1, iX + iW + 2, iY + iH + 1);
        offG.setColor(Def.DefFont.BlackLine);
        offG.drawLine(iX - 1, iY + iH + 2, iX + iW + 3, iY + iH + 2);
        offG.drawLine(iX + iW + 3, iY - 1, iX + iW + 3, iY + iH + 2);

        // ボタンの設定
        int iButtonSizeY = Def.DefFont.iFontSize + 8;
        int iButtonSizeX = 80;

        // ボタン作成
        int iMaxHeight = 250;

        int iLastY = iSizeY - (iButtonSizeY + 10);
        int iLastX = getSize().width - iButtonSizeX - 20;

        // In dropbox mode 保存 sits 30 pixels above 閉じる; in tabbox mode only 設定 is placed.
        if (tabbox == null) {
            CancelButton.reshape(iLastX + insets.left, iLastY + insets.top, iButtonSizeX, iButtonSizeY);
            SaveButton.reshape(iLastX + insets.left, iLastY + insets.top - 30, iButtonSizeX, iButtonSizeY);
        }
        else {
            CloseButton.reshape(iLastX + insets.left, iLastY + insets.top, iButtonSizeX, iButtonSizeY);
        }
        // フレームへ展開する
        g.drawImage(offImg, insets.left, insets.top, this);

        // Growing and shrinking the width by one pixel produces a resize, and validate then
        // rebuilds the buffer and lays out again.
        if (bResizeRepaint) {

            setSize(getSize().width + 1, getSize().height);
            setSize(getSize().width - 1, getSize().height);
            validate();

            bResizeRepaint = false;
        }

        // ガーベージコレクション
        if (iGCCounter == 10) {
            Runtime.getRuntime().gc();
            Runtime.getRuntime().runFinalization();
            Runtime.getRuntime().gc();
            iGCCounter = 0;
        }
        else {
            iGCCounter++;
        }

    }

    // 再配置
    public void validate() {
        // バッファリング作成

        if (offG != null) {
            // The old Graphics is disposed and the old image flushed before they are replaced.
            offG.dispose();
        }
        if (offImg != null) {
            offImg.flush();
        }
        offImg = createImage(getSize().width, getSize().height);
        offG = offImg.getGraphics();
        super.validate();
    }

    public void setEndProcessChange(boolean bChange) {
        bEndProcessChange = bChange;
    }

    public void showMessageBox(String strLabel, String message) {
        MessageDlg.show(strLabel, message, true);
        MessageDlg.repaint();
    }

    /**
     * Opens the dialog with no event to repost on close.
     */
    public synchronized void show(DocColorRenderClass docColor, CorrectTable correctTable) {
        show(docColor, correctTable, null);
    }

    /**
     * In screen mode the dialog opens on gradation (4) and hides the conversion panel; otherwise
     * it opens on conversion (1). The frame is sized to the 655 by 515 layout plus the owner's
     * insets. Owner components stay disabled until setVisible(false).
     */
    public synchronized void show(DocColorRenderClass docColor, CorrectTable correctTable, Event event) {

        CorrectTable = correctTable;
        eLostEvent = event;

        DocColor = docColor;

        if (EfreetInit.getIsScreen()) {
            // 画面用の場合

            iEditPanel = 4;
            PaColorStep.show(DocColor);
            PaColorConv.setVisible(false);
            PaColorCtrl.setVisible(true);
        }
        else {
            // 画面用以外の場合

            iEditPanel = 1;
            PaColorConv.show(DocColor, CorrectTable);
            PaColorCtrl.setVisible(true);
        }

        // ボタンの状態を設定
        if (tabbox != null) {

            tabbox.disableComponent();

            setSize(iLSizeX + tabbox.getInsetsHorizontal(), iLSizeY + tabbox.getInsetsVertical());

            CloseButton.setVisible(true);
            SaveButton.setVisible(false);
            CancelButton.setVisible(false);
        }
        else {

            dropbox.disableComponent();

            setSize(iLSizeX + dropbox.getInsetsHorizontal(), iLSizeY + dropbox.getInsetsVertical());

            CloseButton.setVisible(false);
            SaveButton.setVisible(true);
            CancelButton.setVisible(true);
        }
        // Calls the superclass directly; the override would do the same for true.
        super.setVisible(true);
    }

    /**
     * 設定 and 保存 both hide the dialog and then repost eLostEvent, after setVisible(false) has
     * re-enabled the owner's components. 閉じる only hides. Returning true marks the event handled.
     */
    public boolean action(Event evt, Object arg) {

        Object target = evt.target;
        boolean bEnd = false;

        if (target == CloseButton) {

            setVisible(false);
            if (eLostEvent != null) {
                ((Component) eLostEvent.target).postEvent(eLostEvent);
            }
            bEnd = true;
        }
        else if (target == SaveButton) {

            setVisible(false);
            if (eLostEvent != null) {
                ((Component) eLostEvent.target).postEvent(eLostEvent);
            }
            bEnd = true;
        }
        else if (target == CancelButton) {

            setVisible(false);
            bEnd = true;
        }
        return bEnd;
    }

    public boolean isColorToneChange() {
        return bColorToneChange;
    }

    public boolean isEndProcessChange() {
        return bEndProcessChange;
    }

    /**
     * Closing the window reposts eLostEvent only in tabbox mode, then hides, and returns true so
     * the default handling is skipped. On focus under the isMacMSIE4 condition, the bounds are
     * shifted by one pixel and restored. Every other event, GOT_FOCUS included, goes to
     * super.handleEvent.
     */
    public boolean handleEvent(Event event) {
        switch (event.id) {
        case Event.WINDOW_DESTROY:

            if (eLostEvent != null && tabbox != null) {
                ((Component) eLostEvent.target).postEvent(eLostEvent);
            }

            setVisible(false);

            return true;

        case Event.GOT_FOCUS:
            if (EfreetInit.isMacMSIE4() && event.target == this) {
                Rectangle rect = bounds();
                reshape(rect.x - 1, rect.y, rect.width + 1, rect.height);
                reshape(rect.x, rect.y, rect.width, rect.height);
            }
        }
        return super.handleEvent(event);
    };

    //色調整パネルの表示
    public void changeEditPanel(int iPanel) {

        if (this.iEditPanel != iPanel) {

            // パネルを隠す
            hideCurrentPanel();

            // パネルを変更
            this.iEditPanel = iPanel;

            //再描画
            repaint();

            // Panel表示
            switch (this.iEditPanel) {
            case 1:
                PaColorConv.show(DocColor, CorrectTable);
                PaColorConv.repaint();
                break;
            case 2:
                PaColorTone.show(DocColor);
                PaColorTone.repaint();
                break;
            case 4:
                PaColorStep.show(DocColor);
                PaColorStep.repaint();
                break;
            case 5:
                PaEndProcess.show(DocColor, CorrectTable);
                PaEndProcess.repaint();
                break;
            case 6:
                PaColorEditDetail.show(DocColor);
                PaColorEditDetail.repaint();
                break;
            }
        }
    }

    /**
     * Before hiding, the tone panel runs updateUndo, and the post-process and detail panels run
     * setUpdateDisplay; the other panels are just hidden.
     */
    public void hideCurrentPanel() {
        // 現在のパネルを隠す
        switch (iEditPanel) {
        case 1:
            PaColorConv.setVisible(false);
            break;
        case 2:
            PaColorTone.updateUndo();
            PaColorTone.setVisible(false);
            break;
        case 4:
            PaColorStep.setVisible(false);
            break;
        case 5:
            PaEndProcess.setUpdateDisplay();
            PaEndProcess.setVisible(false);
            break;
        case 6:
            PaColorEditDetail.setUpdateDisplay();
            PaColorEditDetail.setVisible(false);
            break;
        }
    }
};
