/*
 * Draws the narrow control strip of the color adjustment dialog: an input label, four process
 * buttons joined by arrows, an output label and a smaller detail button underneath. A button click
 * asks the owning DocColorEditBox to switch its edit panel by number. checkNowPanel then reads
 * that dialog's iEditPanel back and sets the matching now flag, which update uses to draw a blue
 * frame around the active button. All positions are fixed numbers applied in update, which also
 * rebuilds the offscreen image on every call.
 */
import java.awt.Button;
import java.awt.Color;
import java.awt.Event;
import java.awt.Font;
import java.awt.Graphics;
import java.awt.Image;
import java.awt.Panel;

public class DocColorCtrlPanel extends Panel {

    // メイン
    DocColorEditBox m_Dialog;

    // Define
    DefineClass Def;
    DefineDocColorClass DefColor;

    // バッファ
    private Image offImg = null;
    /**
     * Graphics of offImg; obtained anew in each update and disposed at its end.
     */
    private Graphics offG;

    // フラグ
    boolean nowColorConv;
    /**
     * Selection flags; after checkNowPanel at most one is true, mirroring the dialog's iEditPanel,
     * and update frames the button whose flag is set.
     */
    boolean nowColorSense;
    boolean nowColorStep;
    boolean nowColorTone;
    boolean nowEndProcess;
    boolean nowColorEditDetail;

    // ボタン
    Button BuColorConv;
    Button BuColorTone;
    Button BuColorStep;
    Button BuEndProcess;
    Button BuColorEditDetail;

    // ラベル
    ColorLabel LaDataInput;
    ColorLabel LaDataOutput;

    // メソッド

    public void setInit() {
        setUpdateDisplay();
    }

    // コンストラクタ
    public DocColorCtrlPanel(DocColorEditBox m_Dialog, int iSizeW, int iSizeH, DefineClass mdef,
        DefineDocColorClass cmdef) {
        this.m_Dialog = m_Dialog;
        Def = mdef;
        DefColor = cmdef;

        // No highlight is drawn until checkNowPanel runs, which setVisible(true) and action do.
        nowColorConv = false;
        nowColorStep = false;
        nowColorTone = false;
        nowEndProcess = false;
        nowColorEditDetail = false;

        setFont(new Font(Def.DefFont.sFontName, Def.DefFont.iFontStyle, Def.DefFont.iFontSize));
        setBackground(Def.DefFont.BackGround);
        setForeground(Def.DefFont.ForeGround);
        // With no layout manager, every child gets its bounds only from the reshape calls in
        // update.
        setLayout(null);
        setSize(iSizeW, iSizeH);

        LaDataInput = new ColorLabel("入力", 1);
        LaDataInput.setBackground(Def.DefFont.BackGround);
        LaDataInput.setForeground(Def.DefFont.ForeGround);
        LaDataInput.setLightFrameColor(Def.DefFont.LightLine);
        LaDataInput.setDarkFrameColor(Def.DefFont.DarkLine);
        add(LaDataInput);
        LaDataOutput = new ColorLabel("出力", 1);
        LaDataOutput.setBackground(Def.DefFont.BackGround);
        LaDataOutput.setForeground(Def.DefFont.ForeGround);
        LaDataOutput.setLightFrameColor(Def.DefFont.LightLine);
        LaDataOutput.setDarkFrameColor(Def.DefFont.DarkLine);
        add(LaDataOutput);

        // The two labels use a font two sizes larger than the panel's font.
        LaDataInput.setFont(new Font(Def.DefFont.sFontName, Def.DefFont.iFontStyle, Def.DefFont.iFontSize + 2));
        LaDataOutput.setFont(new Font(Def.DefFont.sFontName, Def.DefFont.iFontStyle, Def.DefFont.iFontSize + 2));

        BuColorConv = new Button("色変換");
        add(BuColorConv);
        BuColorTone = new Button("色調調整");
        add(BuColorTone);
        BuColorStep = new Button("階調調整");
        add(BuColorStep);
        BuEndProcess = new Button("後処理");
        add(BuEndProcess);
        BuColorEditDetail = new Button("詳細");
        add(BuColorEditDetail);

        BuColorTone.setBackground(Def.DefFont.BuBack);
        BuColorTone.setForeground(Def.DefFont.BuFore);
        BuColorStep.setBackground(Def.DefFont.BuBack);
        BuColorStep.setForeground(Def.DefFont.BuFore);
        BuColorConv.setBackground(Def.DefFont.BuBack);
        BuColorConv.setForeground(Def.DefFont.BuFore);
        BuEndProcess.setBackground(Def.DefFont.BuBack);
        BuEndProcess.setForeground(Def.DefFont.BuFore);
        BuColorEditDetail.setBackground(Def.DefFont.BuBack);
        BuColorEditDetail.setForeground(Def.DefFont.BuFore);

    }

    public void paint(Graphics g) {
        // paint routes to update, which fills the whole area offscreen and copies it in one
        // drawImage.
        update(g);
    }

    public void setVisible(boolean bFlag) {

        if (bFlag) {
            // In screen mode only the gradation button (panel 4) stays enabled, which matches
            // DocColorEditBox.show starting on panel 4 in that mode.
            if (m_Dialog.EfreetInit.getIsScreen()) {
                BuColorTone.setEnabled(false);
                BuColorConv.setEnabled(false);
                BuEndProcess.setEnabled(false);
                BuColorEditDetail.setEnabled(false);
            }

            // Flags are refreshed from the dialog before showing, so the frame marks the panel
            // currently open.
            checkNowPanel();
            setUpdateDisplay();
            validate();
        }
        else {
            // On hide the offscreen pixels are released; update builds a new image on the next
            // paint.
            if (offImg != null) {
                offImg.flush();
            }
        }
        super.setVisible(bFlag);
    }

    public void setUpdateDisplay() {

    }

    public void update(Graphics g) {

        if (offImg != null) {
            offImg.flush();
        }
        // The image is recreated at the current size on every update, so a resized panel needs no
        // extra step.
        offImg = createImage(getSize().width, getSize().height);
        offG = offImg.getGraphics();

        offG.setColor(Def.DefFont.BackGround);
        offG.fillRect(0, 0, getSize().width, getSize().height);

        offG.setColor(Def.DefFont.DarkLine);

        // With 80x20 items, left 10, start 20 and gap 35, each item is 55 below the last: input
        // 20, conversion 75, tone 130, gradation 185, post-process 240, output 295, detail 350.
        // Arrows are centered at x = 50.
        int iButtonSizeX = 80;
        int iButtonSizeY = 20;
        int iLeft = 10;
        int iTop = 20;
        int iTopDistance = 35;
        int iMid = iLeft + iButtonSizeX / 2;
        LaDataInput.reshape(iLeft, iTop, iButtonSizeX, iButtonSizeY);
        // Each arrow call gets a start 4 pixels below the item's bottom and iTopDistance - 8 = 27,
        // which keeps it clear of the next item 35 pixels down.
        Def.CommFunc.paintArrow(offG, iMid, iTop + iButtonSizeY + 4, iTopDistance - 8);
        iTop = iTop + (iButtonSizeY + iTopDistance);
        BuColorConv.reshape(iLeft, iTop, iButtonSizeX, iButtonSizeY);
        paintFrame(offG, iLeft, iTop, iButtonSizeX, iButtonSizeY, nowColorConv);
        Def.CommFunc.paintArrow(offG, iMid, iTop + iButtonSizeY + 4, iTopDistance - 8);
        iTop = iTop + (iButtonSizeY + iTopDistance);
        BuColorTone.reshape(iLeft, iTop, iButtonSizeX, iButtonSizeY);
        paintFrame(offG, iLeft, iTop, iButtonSizeX, iButtonSizeY, nowColorTone);
        Def.CommFunc.paintArrow(offG, iMid, iTop + iButtonSizeY + 4, iTopDistance - 8);
        iTop = iTop + (iButtonSizeY + iTopDistance);
        BuColorStep.reshape(iLeft, iTop, iButtonSizeX, iButtonSizeY);
        paintFrame(offG, iLeft, iTop, iButtonSizeX, iButtonSizeY, nowColorStep);
        Def.CommFunc.paintArrow(offG, iMid, iTop + iButtonSizeY + 4, iTopDistance - 8);
        iTop = iTop + (iButtonSizeY + iTopDistance);
        BuEndProcess.reshape(iLeft, iTop, iButtonSizeX, iButtonSizeY);
        paintFrame(offG, iLeft, iTop, iButtonSizeX, iButtonSizeY, nowEndProcess);
        Def.CommFunc.paintArrow(offG, iMid, iTop + iButtonSizeY + 4, iTopDistance - 8);
        iTop = iTop + (iButtonSizeY + iTopDistance);
        LaDataOutput.reshape(iLeft, iTop, iButtonSizeX, iButtonSizeY);
        iTop = iTop + (iButtonSizeY + iTopDistance);
        // The detail button becomes x = 20, width 60, which centers it under the 10..90 column
        // used above.
        iLeft = iLeft + 10;
        iButtonSizeX = iButtonSizeX - 20;
        BuColorEditDetail.reshape(iLeft, iTop, iButtonSizeX, iButtonSizeY);
        paintFrame(offG, iLeft, iTop, iButtonSizeX, iButtonSizeY, nowColorEditDetail);

        // offImg is kept after offG is disposed so that setVisible(false) or the next update can
        // flush it.
        g.drawImage(offImg, 0, 0, this);
        offG.dispose();
    }

    /**
     * Maps buttons to panel numbers 1 conversion, 2 tone, 4 gradation, 5 post-process, 6 detail.
     * After each switch checkNowPanel re-reads the dialog's number rather than assuming the switch
     * took place. Returning true marks the event handled; other targets return false so AWT passes
     * them on.
     */
    public boolean action(Event evt, Object arg) {

        Object target = evt.target;
        boolean bEnd = false;

        if (target == BuColorTone) {
            // 色調調整
            m_Dialog.changeEditPanel(2);
            checkNowPanel();

            bEnd = true;

        }
        else if (target == BuColorStep) {
            // 階調調整
            m_Dialog.changeEditPanel(4);
            checkNowPanel();

            bEnd = true;

        }
        else if (target == BuColorConv) {
            // 色変換
            m_Dialog.changeEditPanel(1);
            checkNowPanel();

            bEnd = true;
        }
        else if (target == BuEndProcess) {
            // 後処理
            m_Dialog.changeEditPanel(5);
            checkNowPanel();

            bEnd = true;

        }
        else if (target == BuColorEditDetail) {

            // 詳細
            m_Dialog.changeEditPanel(6);
            checkNowPanel();

            bEnd = true;

        }
        return bEnd;
    }

    // フレーム表示
    public void paintFrame(Graphics g, int x, int y, int w, int h, boolean bFlag) {

        // Four nested rectangles form a 4-pixel blue ring just outside the button, since
        // drawRect(x-1, y-1, w+1, h+1) spans x-1..x+w. For the button at x = 10, w = 80 the inner
        // ring covers columns 9..90. The ring lies outside the button's bounds, so the button
        // component does not cover it.
        if (bFlag) {
            g.setColor(Color.blue);
            g.drawRect(x - 1, y - 1, w + 1, h + 1);
            g.drawRect(x - 2, y - 2, w + 3, h + 3);
            g.drawRect(x - 3, y - 3, w + 5, h + 5);
            g.drawRect(x - 4, y - 4, w + 7, h + 7);
        }

    }

    /**
     * All flags are cleared first, so a panel number outside 1, 2, 4, 5, 6 leaves no button
     * framed; repaint then schedules update to redraw the frames.
     */
    public void checkNowPanel() {

        // フラグ初期化
        nowColorConv = false;
        nowColorSense = false;
        nowColorStep = false;
        nowColorTone = false;
        nowEndProcess = false;
        nowColorEditDetail = false;

        // フラグ設定
        switch (m_Dialog.iEditPanel) {
        case 1:
            nowColorConv = true;
            break;
        case 2:
            nowColorTone = true;
            break;
        case 4:
            nowColorStep = true;
            break;
        case 5:
            nowEndProcess = true;
            break;
        case 6:
            nowColorEditDetail = true;
            break;
        }

        repaint();
    }
};
