/*
 * Builds an AWT panel for editing a document's color conversion settings. RGB and CMYK each have a
 * conversion method, numbered 0 to 3 as in the javadoc on changeConversionFlow, and the panel also
 * holds per-stage profile panels, two CMYK flag checkboxes and UCR/BG percentages. show must run
 * first: it binds the DocColorRenderClass model, loads lists once, then calls setUpdateDisplay to
 * copy values into controls and changeConversionFlow to choose what is visible. update, reached
 * from paint, draws the flow diagram offscreen and positions the left-hand groups through reshape
 * helpers that each return the next group's y. action writes edits back to the model.
 */
import java.awt.Button;
import java.awt.Checkbox;
import java.awt.Choice;
import java.awt.Color;
import java.awt.Component;
import java.awt.Event;
import java.awt.Font;
import java.awt.Graphics;
import java.awt.Image;
import java.awt.Label;
import java.awt.Panel;
import java.awt.TextField;

/**
 * Uses a null layout, so every child's bounds come from reshape calls in show and update; DocColor
 * is null until show runs, and setUpdateDisplay, changeConversionFlow, update and action all
 * dereference it.
 */
public class DocColorUCRPanel extends Panel {

    /**
     * Def supplies the font, the colors and the CommFunc box and arrow drawing used below;
     * DefColor is only handed on to each profile panel.
     */
    DefineClass Def;
    DefineDocColorClass DefColor;
    /**
     * Holds the last synthetic ACTION_EVENT built to commit a text field; setVisible(false) and
     * handleEvent each build a fresh one.
     */
    Event eActionEditBox = null;
    /**
     * Text field with typed input not yet committed to DocColor; set by a key press in EdColorUCR
     * or EdColorBG, and cleared by show, by action after it parses the field, and after
     * handleEvent posts a commit.
     */
    TextField changeField = null;
    /**
     * First component the mouse moved over after typing into changeField; a later move onto a
     * different component, or onto the panel itself, triggers the commit.
     */
    Object eventTarget = null;

    /**
     * Offscreen buffer rebuilt at the panel's current size on every update, so a resize needs no
     * extra handling; flushed when the panel is hidden.
     */
    private Image offImg = null;
    private Graphics offG;

    /**
     * Settings model being edited; replaced on every show call, and every control reads from or
     * writes to it.
     */
    private DocColorRenderClass DocColor;
    /**
     * True until the first show fills the profile panels and method choices, so those lists are
     * loaded once; later shows only rebind the model.
     */
    private boolean bFirstShow;
    /**
     * Owner dialog, used for message boxes in action and for the modal check in handleEvent.
     */
    DocColorEditBox DocEditBox;

    CorrectTable correcttable;
    /**
     * Source of the profile names, values and counts, and of which conversion methods are enabled.
     */
    InitialClass EfreetInit;


    // コンポーネント
    Label LaColorConversionMethod;  // 色変換方式

    /**
     * Captions above the two method choices; setModeRgb and setModeCmyk give them the same modes
     * as the RGB and CMYK input boxes of the flow diagram.
     */
    ColorFlowLabel LaRGBConv;
    ColorFlowLabel LaCMYKConv;
    Choice ChRGBConv;       // RGB色変換方式
    Choice ChCMYKConv;      // CMYK色変換方式

    // 色変換フローの入出力ラベル
    ColorFlowLabel LaInRGB;     // 入力RGB
    ColorFlowLabel LaInCMYK;    // 入力CMYK
    /**
     * Destination box at the bottom of the flow diagram; every path that update draws ends with an
     * arrow reaching its top edge.
     */
    ColorLabel LaOutCMYK;   // 出力CMYK
    Label LaColorConversionFlow;    // 色変換フロー

    // 色変換フロー内のラベル
    ColorFlowLabel LaRGBInputProf;
    /**
     * Small flow-diagram nodes; update places each one only on the paths that use it, and
     * changeConversionFlow decides whether it is visible.
     */
    ColorFlowLabel LaCMYKInputProf;
    ColorFlowLabel LaRGBDevLinkProf;
    ColorFlowLabel LaCMYKDevLinkProf;
    ColorFlowLabel LaProofProf;
    ColorFlowLabel LaOutputProf;
    ColorFlowLabel LaUcrBg;

    // 入力プロファイル
    ColorFlowLabel LaInputProfileBox;   // 入力プロファイル
    /**
     * Input profile panels; reshapeInput places the CMYK one with the CbKeepSumi and
     * CbKeepPrimaryColor row below it.
     */
    DocColorProfilePanel PaRGBInputProfile;
    DocColorProfilePanel PaCMYKInputProfile;
    /**
     * These mirror bit 1 (CbKeepSumi) and bit 4 (CbKeepPrimaryColor) of DocColor's CMYK conversion
     * flag; action sets or clears only the matching bit.
     */
    Checkbox CbKeepSumi;                // 墨100%保持
    Checkbox CbKeepPrimaryColor;        // 原色保持

    // デバイスリンクプロファイル
    ColorFlowLabel LaDevLinkProfileBox;
    Label LaRgbDevLink;
    /**
     * When checked, setUpdateDisplay passes the RGB bitmap device link panel to the vector one and
     * disables the bitmap panel; CbUseSameCmykDevProfile does the same for CMYK.
     */
    Checkbox CbUseSameRgbDevProfile;
    DocColorProfilePanel PaRGBVectorDevLinkProfile; // ベクトル
    DocColorProfilePanel PaCMYKVectorDevLinkProfile;
    Label LaCmykDevLink;
    Checkbox CbUseSameCmykDevProfile;
    DocColorProfilePanel PaRGBBitmapDevLinkProfile; // ビットマップ
    DocColorProfilePanel PaCMYKBitmapDevLinkProfile;

    // 出力プロファイル
    ColorFlowLabel LaOutputProfileBox;  // 出力プロファイル
    DocColorProfilePanel PaVectorOutputProfile;
    DocColorProfilePanel PaBitmapOutputProfile;
    /**
     * When checked, setUpdateDisplay disables both output profile panels and CbUseSameProfile.
     */
    Checkbox CbAutoSelect;
    /**
     * Second line of the auto-select caption; update places it one row below CbAutoSelect, and the
     * leading blanks push the text past the checkbox.
     */
    Label LaAutoSelect;                 // 出力プロファイルを自動設定
    Checkbox CbUseSameProfile;          // 共通のプロファイルを使用

    // 印刷プロファイル
    ColorFlowLabel LaProofProfileBox;   // 印刷プロファイル
    DocColorProfilePanel PaProofProfile;

    // 墨版調整
    ColorFlowLabel LaUcrBgBox;
    Label LaUCRPer;
    Label LaBGPer;

    /**
     * Percentages committed through action: UCR accepts -100 to 100 and BG 0 to 100, and any
     * rejected entry is replaced by the stored value.
     */
    TextField EdColorUCR;
    TextField EdColorBG;
    Label LaUCR;
    Label LaBG;

    // ボタン
    Button BuUndo;          // 前の状態に戻す
    /**
     * BuUndo calls the model's undoColorConv and BuFactory its resetColorConv; after either,
     * action rebuilds visibility and then control values.
     */
    Button BuFactory;       // 初期値に戻す


    /**
     * Creates, styles and adds every control but reads no model values; the profile panels start
     * at 300 by 50 until the reshape helpers size them, and the choices stay empty until the first
     * show.
     */
    public DocColorUCRPanel(
        DocColorEditBox InputDocEditBox,
        int InputWidth,
        int InputHeight,
        DefineClass DefIn,
        DefineDocColorClass DefColorIn,
        InitialClass EfreetInitIn
    )
    {
        EfreetInit = EfreetInitIn;

        Def = DefIn;
        DefColor = DefColorIn;

        bFirstShow = true;

        DocEditBox = InputDocEditBox;
        setFont(new Font(Def.DefFont.sFontName, Def.DefFont.iFontStyle, Def.DefFont.iFontSize));

        setBackground(Def.DefFont.BackGround);
        setForeground(Def.DefFont.ForeGround);
        // With a null layout nothing is positioned until show and update call reshape.
        setLayout(null);
        setSize(InputWidth, InputHeight);


        // コンポーネント生成
        LaColorConversionMethod = new Label("色変換方式");

        LaRGBConv = new ColorFlowLabel("RGB変換方式");
        LaRGBConv.setModeRgb();
        LaCMYKConv = new ColorFlowLabel("CMYK変換方式");
        LaCMYKConv.setModeCmyk();
        ChRGBConv = new Choice();
        ChCMYKConv = new Choice();


        LaColorConversionFlow = new Label("色変換フロー");

        // Input boxes at the top of the flow diagram, white, with a frame of width 3 in the
        // foreground color.
        LaInRGB = new ColorFlowLabel("RGB");
        LaInRGB.setBackground(Color.white);
        LaInRGB.setForeground(Def.DefFont.ForeGround);
        LaInRGB.setModeRgb();
        LaInRGB.setFrameColor(Def.DefFont.ForeGround);
        LaInRGB.setWidth(3);

        LaInCMYK = new ColorFlowLabel("CMYK");
        LaInCMYK.setBackground(Color.white);
        LaInCMYK.setForeground(Def.DefFont.ForeGround);
        LaInCMYK.setModeCmyk();
        LaInCMYK.setFrameColor(Def.DefFont.ForeGround);
        LaInCMYK.setWidth(3);

        LaOutCMYK = new ColorLabel("CMYK", 1);
        LaOutCMYK.setBackground(Color.white);
        LaOutCMYK.setForeground(Def.DefFont.ForeGround);
        LaOutCMYK.setFrameColor(Def.DefFont.ForeGround);
        LaOutCMYK.setWidth(3);


        // Node captions use the abbreviations in the group titles below: IP input, PP proof, OP
        // output, DLP device link, BG black plate adjustment.
        LaRGBInputProf = new ColorFlowLabel("IP");
        LaCMYKInputProf = new ColorFlowLabel("IP");
        LaProofProf = new ColorFlowLabel("PP");
        LaOutputProf = new ColorFlowLabel("OP");
        LaRGBDevLinkProf = new ColorFlowLabel("DLP");
        LaCMYKDevLinkProf = new ColorFlowLabel("DLP");
        LaUcrBg = new ColorFlowLabel("BG");

        // Each node's frame and background are both white, so the icon color it shares with its
        // group title is what sets it apart.
        LaRGBInputProf.setIconColor(Def.DefFont.ColorConversionFlowInput);
        LaRGBInputProf.setForeground(Def.DefFont.ForeGround);
        LaRGBInputProf.setBackground(Color.white);
        LaRGBInputProf.setFrameColor(Color.white);
        LaCMYKInputProf.setIconColor(Def.DefFont.ColorConversionFlowInput);
        LaCMYKInputProf.setForeground(Def.DefFont.ForeGround);
        LaCMYKInputProf.setBackground(Color.white);
        LaCMYKInputProf.setFrameColor(Color.white);
        LaProofProf.setIconColor(Def.DefFont.ColorConversionFlowProof);
        LaProofProf.setForeground(Def.DefFont.ForeGround);
        LaProofProf.setBackground(Color.white);
        LaProofProf.setFrameColor(Color.white);
        LaOutputProf.setIconColor(Def.DefFont.ColorConversionFlowOutput);
        LaOutputProf.setForeground(Def.DefFont.ForeGround);
        LaOutputProf.setBackground(Color.white);
        LaOutputProf.setFrameColor(Color.white);
        LaRGBDevLinkProf.setIconColor(Def.DefFont.ColorConversionFlowDevLink);
        LaRGBDevLinkProf.setForeground(Def.DefFont.ForeGround);
        LaRGBDevLinkProf.setBackground(Color.white);
        LaRGBDevLinkProf.setFrameColor(Color.white);
        LaCMYKDevLinkProf.setIconColor(Def.DefFont.ColorConversionFlowDevLink);
        LaCMYKDevLinkProf.setForeground(Def.DefFont.ForeGround);
        LaCMYKDevLinkProf.setBackground(Color.white);
        LaCMYKDevLinkProf.setFrameColor(Color.white);
        LaUcrBg.setIconColor(Def.DefFont.ColorConversionFlowBg);
        LaUcrBg.setForeground(Def.DefFont.ForeGround);
        LaUcrBg.setBackground(Color.white);
        LaUcrBg.setFrameColor(Color.white);


        LaInputProfileBox = new ColorFlowLabel("入力プロファイル(IP)");    // 入力プロファイル
        // The two boolean arguments differ by role: true,false for input panels, false,false for
        // device link panels and false,true for output and proof panels.
        PaRGBInputProfile = new DocColorProfilePanel(Def, DefColor, 300, 50, "RGB", true, false); // 入力：RGB
        PaCMYKInputProfile = new DocColorProfilePanel(Def, DefColor, 300, 50, "CMYK", true, false);  // 入力：CMYK
        LaInputProfileBox.setIconColor(Def.DefFont.ColorConversionFlowInput);
        LaInputProfileBox.setForeground(Def.DefFont.ForeGround);
        LaInputProfileBox.setBackground(Def.DefFont.BackGround);

        CbKeepSumi = new Checkbox("墨100%保持");
        CbKeepPrimaryColor = new Checkbox("原色保持");

        LaDevLinkProfileBox = new ColorFlowLabel("デバイスリンクプロファイル(DLP)");
        LaDevLinkProfileBox.setIconColor(Def.DefFont.ColorConversionFlowDevLink);
        LaDevLinkProfileBox.setForeground(Def.DefFont.ForeGround);
        LaDevLinkProfileBox.setBackground(Def.DefFont.BackGround);
        LaRgbDevLink = new Label("RGB");
        CbUseSameRgbDevProfile = new Checkbox("共通のプロファイルを使用");
        PaRGBVectorDevLinkProfile = new DocColorProfilePanel(Def, DefColor, 300, 50,  "ベクトル", false, false);  // デバイスリンク(RGB)：ベクトル
        PaRGBBitmapDevLinkProfile = new DocColorProfilePanel(Def, DefColor, 300, 50, "ビットマップ", false, false);    // デバイスリンク(RGB)：ビットマップ

        LaCmykDevLink = new Label("ＣＭＹＫ");
        CbUseSameCmykDevProfile = new Checkbox("共通のプロファイルを使用");
        PaCMYKVectorDevLinkProfile = new DocColorProfilePanel(Def, DefColor, 300, 50, "ベクトル", false, false); // デバイスリンク(CMYK)：ベクトル
        PaCMYKBitmapDevLinkProfile = new DocColorProfilePanel(Def, DefColor, 300, 50, "ビットマップ", false, false);    // デバイスリンク(CMYK)：ビットマップ

        LaOutputProfileBox = new ColorFlowLabel("出力プロファイル(OP)");   // 出力プロファイル
        LaOutputProfileBox.setIconColor(Def.DefFont.ColorConversionFlowOutput);
        LaOutputProfileBox.setForeground(Def.DefFont.ForeGround);
        LaOutputProfileBox.setBackground(Def.DefFont.BackGround);
        PaVectorOutputProfile = new DocColorProfilePanel(Def, DefColor, 300, 50, "ベクトル", false, true);  // ベクトル
        PaBitmapOutputProfile = new DocColorProfilePanel(Def, DefColor, 300, 50, "ビットマップ", false, true);    // ビットマップ
        // The auto-select caption is split between this checkbox and LaAutoSelect, which update
        // places one row lower.
        CbAutoSelect = new Checkbox("出力プロファイルを");     // チェックボックス '自動設定'
        LaAutoSelect = new Label("  \u3000\u3000\u3000\u3000自動設定");           // チェックボックスのラベル
        CbUseSameProfile = new Checkbox("共通のプロファイルを使用");

        LaProofProfileBox = new ColorFlowLabel("印刷プロファイル(PP)");
        LaProofProfileBox.setIconColor(Def.DefFont.ColorConversionFlowProof);
        LaProofProfileBox.setForeground(Def.DefFont.ForeGround);
        LaProofProfileBox.setBackground(Def.DefFont.BackGround);
        PaProofProfile = new DocColorProfilePanel(Def, DefColor, 300, 50, "プロファイル", false, true);

        LaUcrBgBox = new ColorFlowLabel("墨版調整(BG)");
        LaUcrBgBox.setIconColor(Def.DefFont.ColorConversionFlowBg);
        LaUcrBgBox.setForeground(Def.DefFont.ForeGround);
        LaUcrBgBox.setBackground(Def.DefFont.BackGround);

        LaUCR = new Label("下色除去率");
        LaBG = new Label("墨版合成率");
        // Both fields start at 0; setUpdateDisplay fills in the model's values.
        EdColorUCR = new TextField("" + 0);
        EdColorBG = new TextField("" + 0);

        LaUCRPer = new Label("％");
        LaBGPer = new Label("％");
        EdColorBG.setBackground(Def.DefFont.ChBack);
        EdColorBG.setForeground(Def.DefFont.BuFore);
        EdColorUCR.setBackground(Def.DefFont.ChBack);
        EdColorUCR.setForeground(Def.DefFont.BuFore);

        // 前の状態に戻す
        BuUndo = new Button("前の状態に戻す");
        add(BuUndo);
        // 初期値に戻す
        BuFactory = new Button("初期値に戻す");
        add(BuFactory);
        BuUndo.setBackground(Def.DefFont.BuBack);
        BuUndo.setForeground(Def.DefFont.BuFore);
        BuFactory.setBackground(Def.DefFont.BuBack);
        BuFactory.setForeground(Def.DefFont.BuFore);


        // Every component is added once here; changeConversionFlow only toggles visibility and
        // never adds or removes one.
        add(LaColorConversionMethod);   // 色変換方式

        add(LaRGBConv);
        add(LaCMYKConv);
        add(ChRGBConv);
        add(ChCMYKConv);

        // 色変換フロー
        add(LaInRGB);
        add(LaInCMYK);
        add(LaOutCMYK);
        add(LaRGBInputProf);
        add(LaCMYKInputProf);
        add(LaProofProf);
        add(LaOutputProf);
        add(LaRGBDevLinkProf);
        add(LaCMYKDevLinkProf);
        add(LaUcrBg);

        add(LaInputProfileBox);
        add(PaRGBInputProfile);
        add(PaCMYKInputProfile);
        add(CbKeepSumi);
        add(CbKeepPrimaryColor);
        add(LaDevLinkProfileBox);
        add(LaRgbDevLink);
        add(CbUseSameRgbDevProfile);
        add(PaRGBVectorDevLinkProfile);
        add(PaRGBBitmapDevLinkProfile);
        add(LaCmykDevLink);
        add(CbUseSameCmykDevProfile);
        add(PaCMYKVectorDevLinkProfile);
        add(PaCMYKBitmapDevLinkProfile);
        add(LaOutputProfileBox);
        add(PaVectorOutputProfile);
        add(PaBitmapOutputProfile);
        add(CbAutoSelect);
        add(LaAutoSelect);
        add(CbUseSameProfile);

        add(LaProofProfileBox);
        add(PaProofProfile);
        add(LaUcrBgBox);
        add(LaUCRPer);
        add(LaBGPer);
        add(EdColorUCR);
        add(EdColorBG);
        add(LaUCR);
        add(LaBG);
    }


    /**
     * Routes paint through update, which repaints the whole panel from the offscreen image instead
     * of clearing it first.
     */
    public void paint(Graphics g) {
        update(g);
    }

    /**
     * When hiding, a field that still holds typed input gets a synthetic ACTION_EVENT, so its
     * value can reach the model through action before the panel goes away; the offscreen image is
     * flushed as well.
     */
    public void setVisible(boolean b) {
        if (!b) {
            //値設定
            if (changeField != null) {
                // Posted to the field itself; under the AWT 1.0 event model an event the field
                // does not handle passes up to this panel's handleEvent and then to action.
                eActionEditBox =
                    new Event(changeField, Event.ACTION_EVENT, this);
                ((Component) eActionEditBox.target).postEvent(eActionEditBox);
            }
            if (offImg != null) {
                offImg.flush();
            }
        }
        super.setVisible( b );
    }


    /**
     * Copies model values into the controls and sets their enabled state, without touching
     * visibility; called from show and after every event in action.
     */
    public void setUpdateDisplay()
    {
        // Choices are selected by display string, not by index, because show adds only the enabled
        // methods, so item positions can differ from method numbers.
        ChRGBConv.select(DocColor.getRgbConversionMethodString());
        ChCMYKConv.select(DocColor.getCmykConversionMethodString());

        CbUseSameRgbDevProfile.setState(DocColor.getUseSameRgbDevLinkProfile());
        CbUseSameCmykDevProfile.setState(DocColor.getUseSameCmykDevLinkProfile());
        CbUseSameProfile.setState(DocColor.getUseSameProfileVectorAndBitmap());
        CbAutoSelect.setState(DocColor.getAutoSelectOutputProfile());
        // Bit 1 of the CMYK flag drives CbKeepSumi and bit 4 drives CbKeepPrimaryColor; a flag of
        // 5 checks both, and a flag of 4 checks only the second.
        CbKeepSumi.setState((DocColor.getCmykIccConvFlag() & 1L) != 0L);
        CbKeepPrimaryColor.setState((DocColor.getCmykIccConvFlag() & 4L) != 0L);

        // Each profile panel is refreshed only when its list has at least one entry.
        if (EfreetInit.getInRgbProfNum() > 0) {
            PaRGBInputProfile.setUpdateDisplay();
        }
        if (EfreetInit.getInCmykProfNum() > 0) {
            PaCMYKInputProfile.setUpdateDisplay();
        }
        if (EfreetInit.getPrfProfNum() > 0) {
            PaProofProfile.setUpdateDisplay();
        }
        if (EfreetInit.getDevRgbProfNum() > 0) {
            // With sharing on, the vector panel is handed the bitmap panel and the bitmap panel is
            // disabled; with sharing off, null clears the link and the bitmap panel is enabled.
            if (DocColor.getUseSameRgbDevLinkProfile()) {
                PaRGBVectorDevLinkProfile.setUseSameProfile(PaRGBBitmapDevLinkProfile);
            }
            else {
                PaRGBVectorDevLinkProfile.setUseSameProfile(null);
            }
            PaRGBBitmapDevLinkProfile.setEnablePanel(!DocColor.getUseSameRgbDevLinkProfile());
            PaRGBBitmapDevLinkProfile.setUpdateDisplay();
            PaRGBVectorDevLinkProfile.setUpdateDisplay();
        }
        if (EfreetInit.getDevCmykProfNum() > 0) {
            if (DocColor.getUseSameCmykDevLinkProfile()) {
                PaCMYKVectorDevLinkProfile.setUseSameProfile(PaCMYKBitmapDevLinkProfile);
            }
            else {
                PaCMYKVectorDevLinkProfile.setUseSameProfile(null);
            }
            PaCMYKBitmapDevLinkProfile.setEnablePanel(! DocColor.getUseSameCmykDevLinkProfile());
            PaCMYKBitmapDevLinkProfile.setUpdateDisplay();
            PaCMYKVectorDevLinkProfile.setUpdateDisplay();
        }
        // The output pair follows the same linking rule, driven by the vector-and-bitmap sharing
        // flag.
        if (EfreetInit.getOutCmykProfNum() > 0) {
            if (DocColor.getUseSameProfileVectorAndBitmap()) {
                PaVectorOutputProfile.setUseSameProfile(PaBitmapOutputProfile);
                PaVectorOutputProfile.setUpdateDisplay();
            }
            else {
                PaVectorOutputProfile.setUseSameProfile(null);
            }
            PaVectorOutputProfile.setUpdateDisplay();
            PaBitmapOutputProfile.setUpdateDisplay();
        }
        floatConvert FloatCnv = new floatConvert();
        EdColorUCR.setText(FloatCnv.toString(DocColor.getColorUCR()));
        EdColorBG.setText(FloatCnv.toString(DocColor.getColorBG()));

        // The vector output panel follows auto-select alone. The second bitmap call replaces the
        // first, so the bitmap panel is enabled only when both sharing and auto-select are off.
        // Example: auto off and sharing on leaves vector enabled and bitmap disabled; auto on
        // disables both.
        PaVectorOutputProfile.setEnablePanel(! DocColor.getAutoSelectOutputProfile());
        PaBitmapOutputProfile.setEnablePanel(! DocColor.getAutoSelectOutputProfile());
        PaBitmapOutputProfile.setEnablePanel(!DocColor.getUseSameProfileVectorAndBitmap() && !(DocColor.getAutoSelectOutputProfile()));
        /* 出力プロファイルが自動選択されているときは、共通のプロファイルチェックボックスも
           enableにしてはいけない */
        if (DocColor.getAutoSelectOutputProfile())  {
            CbUseSameProfile.setEnabled(false);
        }
        else {
            CbUseSameProfile.setEnabled(true);
        }
        // Requests a repaint, so update redraws the flow and re-lays out the controls for the new
        // values.
        repaint();
    }


    /**
     * 色変換方式に応じて、表示するラベル・パネルを切り替える。
     * 変換方式 0:入力→出力プロファイル 1:入力→印刷→出力プロファイル
     *          2:デバイスリンクプロファイル 3:墨版調整
     */
    public void changeConversionFlow()
    {
        // Hides every flow node and grouped control, then shows what the RGB method needs and what
        // the CMYK method needs. A group used by both sides, such as the output box, therefore
        // stays visible if either method uses it.
        LaRGBInputProf.setVisible(false);
        LaCMYKInputProf.setVisible(false);
        LaRGBDevLinkProf.setVisible(false);
        LaCMYKDevLinkProf.setVisible(false);
        LaOutputProf.setVisible(false);
        LaProofProf.setVisible(false);
        LaOutputProf.setVisible(false);
        LaUcrBg.setVisible(false);

        LaInputProfileBox.setVisible(false);                    // 入力プロファイル
        PaRGBInputProfile.setVisible(false);
        PaCMYKInputProfile.setVisible(false);
        CbKeepSumi.setVisible(false);
        CbKeepPrimaryColor.setVisible(false);

        LaDevLinkProfileBox.setVisible(false);                  // デバイスリンクプロファイル
        LaRgbDevLink.setVisible(false);
        CbUseSameRgbDevProfile.setVisible(false);
        PaRGBVectorDevLinkProfile.setVisible(false);
        PaRGBBitmapDevLinkProfile.setVisible(false);
        LaCmykDevLink.setVisible(false);
        CbUseSameCmykDevProfile.setVisible(false);
        PaCMYKBitmapDevLinkProfile.setVisible(false);
        PaCMYKVectorDevLinkProfile.setVisible(false);

        LaOutputProfileBox.setVisible(false);                   // 出力プロファイル
        PaVectorOutputProfile.setVisible(false);
        PaBitmapOutputProfile.setVisible(false);
        CbAutoSelect.setVisible(false);
        LaAutoSelect.setVisible(false);
        CbUseSameProfile.setVisible(false);

        LaProofProfileBox.setVisible(false);                    // 印刷プロファイル
        PaProofProfile.setVisible(false);

        LaUcrBgBox.setVisible(false);                   // 墨版調整
        LaUCRPer.setVisible(false);
        LaBGPer.setVisible(false);
        EdColorUCR.setVisible(false);
        EdColorBG.setVisible(false);
        LaUCR.setVisible(false);
        LaBG.setVisible(false);

        // RGB method 0 shows the RGB input panel and the whole output group, method 1 adds the
        // proof group, method 2 shows the RGB device link panels, and method 3 shows the BG
        // percentage fields.
        if (DocColor.getRgbConversionMethodInt() == 0) {
            LaRGBInputProf.setVisible(true);
            LaOutputProf.setVisible(true);
            LaInputProfileBox.setVisible(true);                 // 入力プロファイル
            PaRGBInputProfile.setVisible(true);
            LaOutputProfileBox.setVisible(true);                // 出力プロファイル
            PaVectorOutputProfile.setVisible(true);
            PaBitmapOutputProfile.setVisible(true);
            CbAutoSelect.setVisible(true);
            LaAutoSelect.setVisible(true);
            CbUseSameProfile.setVisible(true);
        }
        else if (DocColor.getRgbConversionMethodInt() == 1) {
            LaRGBInputProf.setVisible(true);
            LaOutputProf.setVisible(true);
            LaProofProf.setVisible(true);
            LaInputProfileBox.setVisible(true);                 // 入力プロファイル
            PaRGBInputProfile.setVisible(true);
            LaProofProfileBox.setVisible(true);                 // 印刷プロファイル
            PaProofProfile.setVisible(true);
            LaOutputProfileBox.setVisible(true);                    // 出力プロファイル
            PaVectorOutputProfile.setVisible(true);
            PaBitmapOutputProfile.setVisible(true);
            CbAutoSelect.setVisible(true);
            LaAutoSelect.setVisible(true);
            CbUseSameProfile.setVisible(true);
        }
        else if (DocColor.getRgbConversionMethodInt() == 2) {
            LaRGBDevLinkProf.setVisible(true);
            LaDevLinkProfileBox.setVisible(true);               // デバイスリンクプロファイル
            LaRgbDevLink.setVisible(true);
            CbUseSameRgbDevProfile.setVisible(true);
            PaRGBVectorDevLinkProfile.setVisible(true);
            PaRGBBitmapDevLinkProfile.setVisible(true);
            // Device link mode shows CbAutoSelect and its caption but not the output panels or
            // CbUseSameProfile.
            CbAutoSelect.setVisible(true);
            LaAutoSelect.setVisible(true);
        }
        else if (DocColor.getRgbConversionMethodInt() == 3) {
            LaUcrBg.setVisible(true);
            LaUcrBgBox.setVisible(true);                        // 墨版調整
            LaBGPer.setVisible(true);
            LaUCRPer.setVisible(true);
            LaUcrBg.setVisible(true);
            EdColorUCR.setVisible(true);
            EdColorBG.setVisible(true);
            LaUCR.setVisible(true);
            LaBG.setVisible(true);
        }

        // The CMYK branches follow the RGB ones and also show CbKeepSumi and CbKeepPrimaryColor
        // for methods 0, 1 and 2; CMYK method 3 shows nothing, leaving only the bare arrow that
        // update draws.
        if (DocColor.getCmykConversionMethodInt() == 0) {
            LaCMYKInputProf.setVisible(true);
            LaOutputProf.setVisible(true);
            LaInputProfileBox.setVisible(true);                 // 入力プロファイル
            PaCMYKInputProfile.setVisible(true);
            CbKeepSumi.setVisible(true);
            CbKeepPrimaryColor.setVisible(true);
            LaOutputProfileBox.setVisible(true);                // 出力プロファイル
            PaVectorOutputProfile.setVisible(true);
            PaBitmapOutputProfile.setVisible(true);
            CbAutoSelect.setVisible(true);
            LaAutoSelect.setVisible(true);
            CbUseSameProfile.setVisible(true);
        }
        else if (DocColor.getCmykConversionMethodInt() == 1) {
            LaCMYKInputProf.setVisible(true);
            LaProofProf.setVisible(true);
            LaOutputProf.setVisible(true);
            CbKeepSumi.setVisible(true);
            CbKeepPrimaryColor.setVisible(true);
            LaInputProfileBox.setVisible(true);                 // 入力プロファイル
            PaCMYKInputProfile.setVisible(true);
            LaProofProfileBox.setVisible(true);                 // 印刷プロファイル
            PaProofProfile.setVisible(true);
            LaOutputProfileBox.setVisible(true);                    // 出力プロファイル
            PaVectorOutputProfile.setVisible(true);
            PaBitmapOutputProfile.setVisible(true);
            CbAutoSelect.setVisible(true);
            LaAutoSelect.setVisible(true);
            CbUseSameProfile.setVisible(true);
        }
        else if (DocColor.getCmykConversionMethodInt() == 2) {
            LaCMYKDevLinkProf.setVisible(true);
            LaDevLinkProfileBox.setVisible(true);               // デバイスリンクプロファイル
            CbKeepSumi.setVisible(true);
            CbKeepPrimaryColor.setVisible(true);
            LaCmykDevLink.setVisible(true);
            PaCMYKVectorDevLinkProfile.setVisible(true);
            CbUseSameCmykDevProfile.setVisible(true);
            PaCMYKBitmapDevLinkProfile.setVisible(true);
            CbAutoSelect.setVisible(true);
            LaAutoSelect.setVisible(true);
        }
        else if (DocColor.getCmykConversionMethodInt() == 3) {
        }

        // The OP node is needed whenever either side goes through an output profile, so this check
        // covers both methods together.
        if (DocColor.getCmykConversionMethodInt() == 0 ||
            DocColor.getCmykConversionMethodInt() == 1 ||
            DocColor.getRgbConversionMethodInt() == 0 ||
            DocColor.getRgbConversionMethodInt() == 1
        )
        {
            LaOutputProf.setVisible(true);
        }
    }

    /**
     * 墨版調整関連のラベルレイアウト
     */
    int reshapeBg(Graphics g, int offsetX, int offsetY, int w)
    {
        // Lays out the BG title and one row of six controls, draws the frame and returns where the
        // next group may start. With these widths the row is label 80, field 60, percent 30, a gap
        // of 10, then the same for BG, ending 360 pixels after offsetX+10.
        final int singleHeight = 20;
        final int titleWidth = 110;
        final int labelWidth = 80;
        final int labelWidthShort = 60;
        final int labelWidthPercent = 30;
        final int separateHeight = 1;
        int yPos = 0;

        // 墨版調整タイトル
        LaUcrBgBox.reshape(offsetX+10+10, offsetY, titleWidth, singleHeight + 1);

        yPos += singleHeight + separateHeight;  // 1行目
        LaUCR.reshape(offsetX + 10, offsetY + yPos, labelWidth, singleHeight);
        EdColorUCR.reshape(offsetX + 10 + labelWidth, offsetY + yPos, labelWidthShort, singleHeight);
        LaUCRPer.reshape(offsetX + 10 + labelWidth + labelWidthShort, offsetY + yPos, labelWidthPercent, singleHeight);
        LaBG.reshape(offsetX + 10 + labelWidth + labelWidthShort + labelWidthPercent + 10, offsetY + yPos, labelWidth, singleHeight);
        EdColorBG.reshape(offsetX + 10 + labelWidth + labelWidthShort + labelWidthPercent + 10 + labelWidth, offsetY + yPos, labelWidthShort, singleHeight);
        LaBGPer.reshape(offsetX + 10 + labelWidth + labelWidthShort + labelWidthPercent + 10 + labelWidth + labelWidthShort, offsetY + yPos, labelWidthPercent, singleHeight);

        // 罫線囲み
        final int boxHeight = yPos + singleHeight + separateHeight - singleHeight / 2;
        // The frame starts half a title height down, so the title sits on its top edge; boxHeight
        // is 21+20+1-10 = 32, and the return value offsetY+32+17 = offsetY+49 leaves a gap below
        // the frame.
        Def.CommFunc.drawDarkLightBox(g, offsetX+5, offsetY + singleHeight / 2, w - 10, boxHeight);

        // 次の枠の位置
        return offsetY + boxHeight + singleHeight - 3;
    }

    /**
     * 入力プロファイル関連のラベルレイアウト
     */
    int reshapeInput(Graphics g, boolean bInRgb, boolean bInCmyk, int offsetX, int offsetY, int w)
    {
        // Stacks the title, then the RGB panel if bInRgb, then the CMYK panel and its checkbox row
        // if bInCmyk, advancing yPos after each. With w 380 and both flags yPos goes 21, 70, 119,
        // 140, giving boxHeight 130 and a next group at offsetY+147; with RGB only it gives 70, 60
        // and offsetY+77.
        final int singleHeight = 20;
        final int titleWidth = 150;
        final int profileHeight = 48;           // プロファイル
        final int separateHeight = 1;
        final int paneWidth = w - 10 * 2;
        int yPos = 0;

        // 入力プロファイル タイトル
        LaInputProfileBox.reshape(offsetX+10+10, offsetY, titleWidth, singleHeight);

        yPos += singleHeight + separateHeight;
        if (bInRgb) {
            PaRGBInputProfile.reshape(offsetX + 10, offsetY + yPos, paneWidth, profileHeight);
            yPos += profileHeight + separateHeight;
        }
        if (bInCmyk) {
            final int keepCheckHeight = 18;     // チェックボックス
            // For a 360 pane keepCheckWidth is 170, so the first checkbox runs from offsetX+20 to
            // offsetX+190, exactly where the second one starts at the pane's middle.
            final int keepCheckWidth = paneWidth / 2 - 10;

            PaCMYKInputProfile.reshape(offsetX + 10, offsetY + yPos, paneWidth, profileHeight);
            yPos += profileHeight + separateHeight;

            CbKeepSumi.reshape(offsetX + 10 + 10, offsetY + yPos, keepCheckWidth, keepCheckHeight);
            CbKeepPrimaryColor.reshape(offsetX + 10 + paneWidth / 2, offsetY + yPos, paneWidth / 2, keepCheckHeight);
            yPos += singleHeight + separateHeight;
        }

        // 罫線囲み
        final int boxHeight = yPos - singleHeight / 2;
        // boxHeight is yPos minus half a title because yPos already includes the last row's
        // height.
        Def.CommFunc.drawDarkLightBox(g, offsetX+5, offsetY + singleHeight / 2, w - 10, boxHeight);

        // 次の枠の位置
        return offsetY + boxHeight + singleHeight - 3;
    }

    /**
     * UCR画面を再表示
     * 色変換フローの描画と各項目のレイアウトをここで行う
     */
    public void update(Graphics g)
    {
        // The previous offscreen graphics and image are released, and a new image of the current
        // size is created on every call, filled with the background, drawn into, and copied to the
        // screen with one drawImage at the end.
        if (offG != null) {
            offG.dispose();
        }
        if (offImg != null) {
            offImg.flush();
        }
        offImg = createImage(getSize().width, getSize().height);
        offG = offImg.getGraphics();
        offG.setColor(Def.DefFont.BackGround);
        offG.fillRect(0,0,getSize().width, getSize().height);

        // レイアウト
        final int startX = 385;
        // The right column starts at x 385, beside the 380-wide group area at the left; show
        // places the method choices at the same x.
        final int startY = 5;
        final int singleHeight = 23;
        final int separateHeight = 13;
        int y = startY;

        // 枠・色変換設定
        Def.CommFunc.drawDarkLightBox(offG, startX - 5, y + singleHeight / 2, 130, 118);

        // 自動設定
        final int exAutoSize = 120;
        // Skips the method captions and choices that show places: 5 + 103 = 108, then +28 puts
        // CbAutoSelect at 136, just below the framed box ending at 16+118 = 134, and LaAutoSelect
        // at 154.
        y += singleHeight * 4 + 11;

        y += singleHeight + 5;
        CbAutoSelect.reshape(startX - 2, y, exAutoSize + 10, singleHeight - 5);
        y += singleHeight - 5;
        LaAutoSelect.reshape(startX + 10, y, exAutoSize + 5, singleHeight);

        // 色変換フロー
        y += singleHeight + 10;
        // The flow caption is at y 187; the frame below it starts at 191 and is 130 by 220, drawn
        // as two blue rectangles with a white fill.
        final int exColorSize = 100;
        LaColorConversionFlow.reshape(startX , y, exColorSize, singleHeight);

        // 色変換フロー枠
        offG.setColor(Color.blue);
        y += 4;
        final int taskW = 130;
        final int taskH = 220;
        offG.drawRect(startX - 5, y, taskW, taskH);
        offG.drawRect(startX - 4, y + 1, taskW - 2, taskH - 2);
        offG.setColor(Color.white);
        offG.fillRect(startX - 3, y + 2, taskW - 3, taskH - 3);

        // 位置・サイズ等
        final int exSize = 55;
        final int wFlowLabel = 46;
        final int exFlowMargin = 13;
        final int exSep = separateHeight;

        // These values put the RGB column at x 390, the output column at 420 and the CMYK column
        // at 450; each column's arrows run down its center, 27 pixels in.
        final int xInRGB = startX + 5;
        final int yInRGB = y + singleHeight / 2;
        final int xOutProf = xInRGB + 30;
        final int xInCMYK = xInRGB + 60;

        LaInRGB.reshape(xInRGB, yInRGB, exSize, singleHeight + 2);
        LaInCMYK.reshape(xInCMYK, yInRGB, exSize, singleHeight + 2);

        // yFlow, the bottom of the input boxes, is 225; the rows fall at 238 (IP, DLP, BG), 287
        // (PP) and 336 (OP), and LaOutCMYK sits at 225+69+78 = 372.
        final int yFlow = yInRGB + singleHeight;        // 入力ラベルの下端
        LaOutCMYK.reshape(xInRGB + 5, yFlow + singleHeight * 3 + exSep * 6, 105, singleHeight + 2);

        final int yRow1 = yFlow + exSep;                        // 1段目 (IP, DLP, BG)
        final int yRow2 = yRow1 + singleHeight + exSep * 2;     // 2段目 (PP)
        final int yRow3 = yRow2 + singleHeight + exSep * 2;     // 3段目 (OP)

        // The buttons go below the flow frame, at y 416 and 445.
        BuUndo.reshape(xInRGB + 5, yFlow + singleHeight * 4 + exSep * 6 + 21, 100, singleHeight);
        BuFactory.reshape(xInRGB + 5, yFlow + singleHeight * 5 + exSep * 6 + 27, 100, singleHeight);

        // 矢印＆フロー
        if (DocColor.getCmykConversionMethodInt() == 3) {
            // CMYK method 3 draws one arrow of 69+78 = 147 pixels, running from 225 straight down
            // to the output box at 372.
            Def.CommFunc.paintArrow(offG, xInCMYK + exSize / 2, yFlow, singleHeight * 3 + exSep * 6);
        }
        else if (DocColor.getCmykConversionMethodInt() == 2) {
            // Device link drops 13 pixels to its node at 238, then runs an arrow of 46+65 = 111
            // pixels from 261 to the output box at 372.
            Def.CommFunc.paintArrow(offG, xInCMYK + exSize / 2, yFlow, exSep);
            LaCMYKDevLinkProf.reshape(xInCMYK + exFlowMargin, yRow1, wFlowLabel, singleHeight);
            Def.CommFunc.paintArrow(offG, xInCMYK + exSize / 2, yRow1 + singleHeight, singleHeight * 2 + exSep * 5);
        }
        if (DocColor.getRgbConversionMethodInt() == 3) {
            // RGB methods 3 and 2 draw the same two arrows in the RGB column, with the BG or DLP
            // node between them.
            Def.CommFunc.paintArrow(offG, xInRGB + exSize / 2, yFlow, exSep);
            LaUcrBg.reshape(xInRGB + exFlowMargin, yRow1, wFlowLabel, singleHeight);
            Def.CommFunc.paintArrow(offG, xInRGB + exSize / 2, yRow1 + singleHeight, singleHeight * 2 + exSep * 5);
        }
        else if (DocColor.getRgbConversionMethodInt() == 2) {
            Def.CommFunc.paintArrow(offG, xInRGB + exSize / 2, yFlow, exSep);
            LaRGBDevLinkProf.reshape(xInRGB + exFlowMargin, yRow1, wFlowLabel, singleHeight);
            Def.CommFunc.paintArrow(offG, xInRGB + exSize / 2, yRow1 + singleHeight, singleHeight * 2 + exSep * 5);
        }
        if (DocColor.getRgbConversionMethodInt() == 0) {
            if (DocColor.getCmykConversionMethodInt() != 2 &&
                DocColor.getCmykConversionMethodInt() != 3
            )
            {
                // When both sides use profiles their paths merge into one OP node at x 420: each
                // column's line ends at 323, a 63-wide bar at 323 joins them, one arrow drops 13
                // to OP at 336, and another runs from 359 to the output box at 372.
                Def.CommFunc.paintArrow(offG, xInRGB + exSize / 2, yFlow, exSep);
                LaRGBInputProf.reshape(xInRGB + exFlowMargin, yRow1, wFlowLabel, singleHeight);
                offG.fillRect(xInRGB + exSize / 2 - 1, yRow1 + singleHeight, 3, singleHeight + exSep * 3);
                offG.fillRect(xInRGB + exSize / 2 - 1, yRow3 - exSep, xInCMYK - xInRGB + 3, 3);
                Def.CommFunc.paintArrow(offG, xOutProf + exSize / 2, yRow3 - exSep, exSep);
                LaOutputProf.reshape(xOutProf + exFlowMargin, yRow3, wFlowLabel, singleHeight);
                Def.CommFunc.paintArrow(offG, xOutProf + exSize / 2, yRow3 + singleHeight, exSep);
                Def.CommFunc.paintArrow(offG, xInCMYK + exSize / 2, yFlow, exSep);
                LaCMYKInputProf.reshape(xInCMYK + exFlowMargin, yRow1, wFlowLabel, singleHeight);
                if (DocColor.getCmykConversionMethodInt() == 0) {
                    offG.fillRect(xInCMYK + exSize / 2 - 1, yRow1 + singleHeight, 3, singleHeight + exSep * 3);
                }
                else if (DocColor.getCmykConversionMethodInt() == 1) {
                    Def.CommFunc.paintArrow(offG, xInCMYK + exSize / 2, yRow1 + singleHeight, exSep * 2);
                    LaProofProf.reshape(xInCMYK + exFlowMargin, yRow2, wFlowLabel, singleHeight);
                    offG.fillRect(xInCMYK + exSize / 2 - 1, yRow2 + singleHeight, 3, exSep);
                }
            }
            else {  // CMYKがデバイスリンクまたは墨版調整
                // With CMYK on device link or BG, the RGB path gets its own OP node in the RGB
                // column: one 75-pixel arrow from 261 reaches 336, skipping the empty PP row.
                Def.CommFunc.paintArrow(offG, xInRGB + exSize / 2, yFlow, exSep);
                LaRGBInputProf.reshape(xInRGB + exFlowMargin, yRow1, wFlowLabel, singleHeight);
                Def.CommFunc.paintArrow(offG, xInRGB + exSize / 2, yRow1 + singleHeight, singleHeight + exSep * 4);
                LaOutputProf.reshape(xInRGB + exFlowMargin, yRow3, wFlowLabel, singleHeight);
                Def.CommFunc.paintArrow(offG, xInRGB + exSize / 2, yRow3 + singleHeight, exSep);
            }
        }
        else if (DocColor.getRgbConversionMethodInt() == 1) {
            if (DocColor.getCmykConversionMethodInt() != 2 &&
                DocColor.getCmykConversionMethodInt() != 3
            )
            {
                // RGB method 1 with CMYK 0 or 1 puts both IP nodes on row 1 and one OP node in the
                // middle column; the CMYK method decides where the two paths join.
                Def.CommFunc.paintArrow(offG, xInRGB + exSize / 2, yFlow, exSep);
                LaRGBInputProf.reshape(xInRGB + exFlowMargin, yRow1, wFlowLabel, singleHeight);
                Def.CommFunc.paintArrow(offG, xInCMYK + exSize / 2, yFlow, exSep);
                LaCMYKInputProf.reshape(xInCMYK + exFlowMargin, yRow1, wFlowLabel, singleHeight);
                LaOutputProf.reshape(xOutProf + exFlowMargin, yRow3, wFlowLabel, singleHeight);
                Def.CommFunc.paintArrow(offG, xOutProf + exSize / 2, yRow3 + singleHeight, exSep);
                if (DocColor.getCmykConversionMethodInt() == 0) {
                    // With CMYK 0 only the RGB path goes through PP, and the columns join at 323,
                    // below the proof node.
                    Def.CommFunc.paintArrow(offG, xInRGB + exSize / 2, yRow1 + singleHeight, exSep * 2);
                    LaProofProf.reshape(xInRGB + exFlowMargin, yRow2, wFlowLabel, singleHeight);
                    offG.fillRect(xInRGB + exSize / 2 - 1, yRow2 + singleHeight, 3, exSep);
                    offG.fillRect(xInCMYK + exSize / 2 - 1, yRow1 + singleHeight, 3, exSep * 3 + singleHeight);
                    offG.fillRect(xInRGB + exSize / 2 - 1, yRow3 - exSep, xInCMYK - xInRGB + 3, 3);
                    Def.CommFunc.paintArrow(offG, xOutProf + exSize / 2, yRow3 - exSep, exSep);
                }
                else if (DocColor.getCmykConversionMethodInt() == 1) {
                    // With CMYK 1 both paths need a proof profile, so they join at 274, just under
                    // the IP nodes, and share one PP node in the middle column at 287, which
                    // arrows 26 down to OP.
                    offG.fillRect(xInRGB + exSize / 2 - 1, yRow1 + singleHeight, 3, exSep);
                    offG.fillRect(xInCMYK + exSize / 2 - 1, yRow1 + singleHeight, 3, exSep);
                    offG.fillRect(xInRGB + exSize / 2 - 1, yRow2 - exSep, xInCMYK - xInRGB + 3, 3);
                    Def.CommFunc.paintArrow(offG, xOutProf + exSize / 2, yFlow + exSep * 2 + singleHeight, exSep);
                    LaProofProf.reshape(xOutProf + exFlowMargin, yRow2, wFlowLabel, singleHeight);
                    Def.CommFunc.paintArrow(offG, xOutProf + exSize / 2, yRow2 + singleHeight, exSep * 2);
                }
            }
            else {
                // With CMYK on device link or BG, the RGB path runs IP, PP and OP down its own
                // column.
                Def.CommFunc.paintArrow(offG, xInRGB + exSize / 2, yFlow, exSep);
                LaRGBInputProf.reshape(xInRGB + exFlowMargin, yRow1, wFlowLabel, singleHeight);
                Def.CommFunc.paintArrow(offG, xInRGB + exSize / 2, yRow1 + singleHeight, exSep * 2);
                LaProofProf.reshape(xInRGB + exFlowMargin, yRow2, wFlowLabel, singleHeight);
                Def.CommFunc.paintArrow(offG, xInRGB + exSize / 2, yRow2 + singleHeight, exSep * 2);
                LaOutputProf.reshape(xInRGB + exFlowMargin, yRow3, wFlowLabel, singleHeight);
                Def.CommFunc.paintArrow(offG, xInRGB + exSize / 2, yRow3 + singleHeight, exSep);
            }
        }

        // CMYK profile methods paired with an RGB device link or BG path get their own nodes in
        // the CMYK column; the pairings with RGB 0 or 1 are drawn above.
        if (DocColor.getCmykConversionMethodInt() == 0) {
            if (DocColor.getRgbConversionMethodInt() == 2 ||
                DocColor.getRgbConversionMethodInt() == 3
            )
            {
                Def.CommFunc.paintArrow(offG, xInCMYK + exSize / 2, yFlow, exSep);
                LaCMYKInputProf.reshape(xInCMYK + exFlowMargin, yRow1, wFlowLabel, singleHeight);
                // This 75-pixel arrow from 261 reaches OP at 336 and skips the PP row, which is
                // unused for CMYK method 0.
                Def.CommFunc.paintArrow(offG, xInCMYK + exSize / 2, yRow1 + singleHeight, singleHeight + exSep * 4);
                LaOutputProf.reshape(xInCMYK + exFlowMargin, yRow3, wFlowLabel, singleHeight);
                Def.CommFunc.paintArrow(offG, xInCMYK + exSize / 2, yRow3 + singleHeight, exSep);
            }
        }
        else if (DocColor.getCmykConversionMethodInt() == 1) {
            if (DocColor.getRgbConversionMethodInt() == 2 ||
                DocColor.getRgbConversionMethodInt() == 3
            )
            {
                Def.CommFunc.paintArrow(offG, xInCMYK + exSize / 2, yFlow, exSep);
                LaCMYKInputProf.reshape(xInCMYK + exFlowMargin, yRow1, wFlowLabel, singleHeight);
                Def.CommFunc.paintArrow(offG, xInCMYK + exSize / 2, yRow1 + singleHeight, exSep * 2);
                LaProofProf.reshape(xInCMYK + exFlowMargin, yRow2, wFlowLabel, singleHeight);
                Def.CommFunc.paintArrow(offG, xInCMYK + exSize / 2, yRow2 + singleHeight, exSep * 2);
                LaOutputProf.reshape(xInCMYK + exFlowMargin, yRow3, wFlowLabel, singleHeight);
                Def.CommFunc.paintArrow(offG, xInCMYK + exSize / 2, yRow3 + singleHeight, exSep);
            }
        }

        // 各項目のレイアウト
        int offsetX = 0 ;
        // The left-hand groups stack from y 0 in a fixed order (input, proof, output, device link,
        // BG); each helper returns the y for the next group, and a group that is not shown is
        // skipped.
        int offsetY = 0;
        final int paneWidth = 380;

        boolean bShowRgbInput =
            (DocColor.getRgbConversionMethodInt() == 0 ||
            DocColor.getRgbConversionMethodInt() == 1);
        boolean bShowCmykInput =
            (DocColor.getCmykConversionMethodInt() == 0 ||
            DocColor.getCmykConversionMethodInt() == 1);
        // The output group follows any profile input. For RGB 0 and CMYK 1 the input group is at
        // 0, proof at 147 and output at 225.
        if (bShowRgbInput || bShowCmykInput) {
            // 入力プロファイル
            int nextY = reshapeInput(offG, bShowRgbInput, bShowCmykInput,
                        offsetX, offsetY, paneWidth);

            // 印刷プロファイル
            if (DocColor.getRgbConversionMethodInt() == 1 ||
                DocColor.getCmykConversionMethodInt() == 1)
            {
                nextY = reshapeProof(offG, offsetX, nextY, paneWidth);
            }
            // 出力プロファイル
            offsetY = reshapeOutput(offG, offsetX, nextY, paneWidth);
        }
        // デバイスリンクプロファイル
        if (DocColor.getRgbConversionMethodInt() == 2 ||
            DocColor.getCmykConversionMethodInt() == 2)
        {
            // Device link comes after the output group when one side uses profiles, and starts at
            // 0 otherwise.
            offsetY = reshapeDevLink(offG,
                        DocColor.getRgbConversionMethodInt() == 2,
                        DocColor.getCmykConversionMethodInt() == 2,
                        offsetX, offsetY, paneWidth);
        }
        // 墨版調整
        if (DocColor.getRgbConversionMethodInt() == 3) {
            // BG is always last, so its return value is not needed.
            reshapeBg(offG, offsetX, offsetY, paneWidth);
        }

        offG.setColor(Color.black);
        // The finished buffer reaches the screen in one copy.
        g.drawImage(offImg, 0, 0, this);
    }


    /**
     * 出力プロファイル関連のラベルレイアウト
     */
    int reshapeOutput(Graphics g, int offsetX, int offsetY, int w)
    {
        // Title, then the CbUseSameProfile row, then vector and bitmap panels of height 49: yPos
        // is 21, 42 and 92, boxHeight is 92+49+1-10 = 132, and the next group starts at
        // offsetY+149.
        final int singleHeight = 20;
        final int titleWidth = 150;
        final int comboBoxHeight = 49;
        final int separateHeight = 1;
        final int paneWidth = w - 10 * 2;
        int yPos = 0;

        // 出力プロファイル タイトル
        LaOutputProfileBox.reshape(offsetX+10+10, offsetY, titleWidth, singleHeight + 1);

        yPos += singleHeight + separateHeight;
        CbUseSameProfile.reshape(offsetX + 10 + 10, offsetY + yPos, 200, singleHeight);
        yPos += singleHeight + separateHeight;
        PaVectorOutputProfile.reshape(offsetX + 10, offsetY + yPos, paneWidth, comboBoxHeight);
        yPos += comboBoxHeight  + separateHeight;
        PaBitmapOutputProfile.reshape(offsetX + 10, offsetY + yPos, paneWidth, comboBoxHeight);

        // 罫線囲み
        final int boxHeight = yPos + comboBoxHeight + separateHeight - singleHeight / 2;
        Def.CommFunc.drawDarkLightBox(g, offsetX+5, offsetY + singleHeight / 2, w - 10, boxHeight);

        // 次の枠の位置
        return offsetY + boxHeight + singleHeight - 3;
    }

    /**
     * Binds a model and shows the panel. Order matters: the profile panels get their settings
     * objects before setUpdateDisplay reads them, changeConversionFlow sets visibility before
     * validate and setVisible, and the method controls are placed last.
     */
    public synchronized void show(DocColorRenderClass InputDocColor, CorrectTable inputCorrect)
    {
        // Clears any pending typed field left from a previous session, so it cannot be committed
        // into the new model.
        changeField = null;
        eventTarget = null;

        DocColor = InputDocColor;
        correcttable = inputCorrect;

        // 各プロファイルパネルに設定クラスを渡す
        PaRGBInputProfile.setProfilePanelClass(DocColor.getPpcRgbInputProfile());
        PaCMYKInputProfile.setProfilePanelClass(DocColor.getPpcCmykInputProfile());
        PaRGBVectorDevLinkProfile.setProfilePanelClass(DocColor.getPpcRgbVectorDevLinkProfile());
        PaRGBBitmapDevLinkProfile.setProfilePanelClass(DocColor.getPpcRgbBitmapDevLinkProfile());
        PaCMYKVectorDevLinkProfile.setProfilePanelClass(DocColor.getPpcCmykVectorDevLinkProfile());
        PaCMYKBitmapDevLinkProfile.setProfilePanelClass(DocColor.getPpcCmykBitmapDevLinkProfile());
        PaProofProfile.setProfilePanelClass(DocColor.getPpcProofProfile());
        PaBitmapOutputProfile.setProfilePanelClass(DocColor.getPpcBitmapOutputProfile());
        PaVectorOutputProfile.setProfilePanelClass(DocColor.getPpcVectorOutputProfile());


        // Only the first show fills the profile lists and method choices; repeating this would add
        // duplicate choice items.
        if (bFirstShow) {

            PaRGBInputProfile.setInitialize(EfreetInit.getInRgbProfNameList(), EfreetInit.getInRgbProfValueList());
            PaCMYKInputProfile.setInitialize(EfreetInit.getInCmykProfNameList(), EfreetInit.getInCmykProfValueList());
            PaRGBVectorDevLinkProfile.setInitialize(EfreetInit.getDevRgbProfNameList(), EfreetInit.getDevRgbProfValueList());
            PaRGBBitmapDevLinkProfile.setInitialize(EfreetInit.getDevRgbProfNameList(), EfreetInit.getDevRgbProfValueList());
            PaCMYKVectorDevLinkProfile.setInitialize(EfreetInit.getDevCmykProfNameList(), EfreetInit.getDevCmykProfValueList());
            PaCMYKBitmapDevLinkProfile.setInitialize(EfreetInit.getDevCmykProfNameList(), EfreetInit.getDevCmykProfValueList());
            PaProofProfile.setInitialize(EfreetInit.getPrfProfNameList(), EfreetInit.getPrfProfValueList());
            PaBitmapOutputProfile.setInitialize(EfreetInit.getOutCmykProfNameList(), EfreetInit.getOutCmykProfValueList());
            PaVectorOutputProfile.setInitialize(EfreetInit.getOutCmykProfNameList(), EfreetInit.getOutCmykProfValueList());

            // Four method slots are checked and only enabled ones are added, so with RGB method 1
            // disabled the choice holds methods 0, 2 and 3 at indexes 0, 1 and 2, which is why
            // selection goes by string.
            for (int i = 0; i < 4; i++) {
                if (EfreetInit.getEnableRgbConv(i)) {
                    ChRGBConv.addItem(DefineDocColorClass.siRgbConv[i].getString());
                }
                if (EfreetInit.getEnableCmykConv(i)) {
                    ChCMYKConv.addItem(DefineDocColorClass.siCmykConv[i].getString());
                }
            }
            bFirstShow = false;
        }

        // These states come from the model's keep getters, but setUpdateDisplay, called next, sets
        // both again from flag bits 1 and 4.
        CbKeepSumi.setState(DocColor.getCmykKeepSumi());
        CbKeepPrimaryColor.setState(DocColor.getCmykKeepPrimaryColor());

        // setundoColorConv runs on every show, before the panel shows this model's state and ahead
        // of any edit made through it.
        DocColor.setundoColorConv();
        setUpdateDisplay();
        changeConversionFlow();

        validate();

        // Calls the superclass directly, bypassing this class's setVisible override, whose commit
        // step applies only when hiding.
        super.setVisible(true);

        // --------------------------------------
        int y = 5;
        // Method captions and choices go in the right column at y 5, 33, 57, 85 and 109; update
        // skips past this area before placing CbAutoSelect.
        LaColorConversionMethod.reshape(385, y, 80, 23);

        y += 23 + 5;
        LaRGBConv.reshape(385, y, 100, 23);

        y += 23 + 1;
        ChRGBConv.reshape(385, y, 120, 23);

        y += 23 + 5;
        LaCMYKConv.reshape(385, y, 100, 23);

        y += 23 + 1;
        ChCMYKConv.reshape(385, y, 120, 23);

    }

    /**
     * Applies one control's change to the model, refreshes the controls and returns true for any
     * source it knows; for other sources it returns false, which in the AWT 1.0 model lets the
     * event continue upward. handleEvent reaches it through the superclass, or calls it directly
     * to commit a field.
     */
    public boolean action(Event e, Object Param)
    {
        Object EventSrc = e.target;	// イベントソースの取得

        floatConvert FloatCnv = new floatConvert();
        boolean changeConv = false;

        NumberValue Number = new NumberValue();

        // Checkbox branches copy the new state into the model and then refresh the controls.
        if (EventSrc == CbAutoSelect) {
            DocColor.setAutoSelectOutputProfile(CbAutoSelect.getState());

            setUpdateDisplay();
            changeConv = true;
        }
        else if (EventSrc == CbKeepSumi) {
            long iccConvFlag = DocColor.getCmykIccConvFlag();

            // Only bit 1 changes: with flag 5 and the box cleared, 5 & ~1 gives 4.
            if (CbKeepSumi.getState()) {
                iccConvFlag |= 1L;
            }
            else {
                iccConvFlag &= ~1L;
            }

            DocColor.setCmykIccConvFlag(iccConvFlag);

            setUpdateDisplay();
            changeConv = true;
        }
        else if (EventSrc == CbKeepPrimaryColor) {
            long iccConvFlag = DocColor.getCmykIccConvFlag();

            // Only bit 4 changes: with flag 1 and the box checked, 1 | 4 gives 5.
            if (CbKeepPrimaryColor.getState()) {
                iccConvFlag |= 4L;
            }
            else {
                iccConvFlag &= ~4L;
            }
            DocColor.setCmykIccConvFlag(iccConvFlag);
            setUpdateDisplay();
            changeConv = true;
        }
        else if (EventSrc == CbUseSameProfile) {
            DocColor.setUseSameProfileVectorAndBitmap(CbUseSameProfile.getState());

            setUpdateDisplay();
            changeConv = true;
        }
        else if (EventSrc == CbUseSameRgbDevProfile) {
            DocColor.setUseSameRgbDevLinkProfile(CbUseSameRgbDevProfile.getState());
            setUpdateDisplay();
            changeConv = true;
        }
        else if (EventSrc == CbUseSameCmykDevProfile) {
            DocColor.setUseSameCmykDevLinkProfile(CbUseSameCmykDevProfile.getState());
            setUpdateDisplay();
            changeConv = true;
        }
        else if (EventSrc == BuUndo) {
            DocColor.undoColorConv();
            // Undo and factory reset can change the methods, so visibility is rebuilt before the
            // control values.
            changeConversionFlow();
            setUpdateDisplay();
            changeConv = true;
        }
        else if (EventSrc == BuFactory) {
            DocColor.resetColorConv();
            changeConversionFlow();
            setUpdateDisplay();
            changeConv = true;
        }
        else if (EventSrc == ChRGBConv) {
            // Stores the method by its display string, the same form setUpdateDisplay uses to
            // select it.
            DocColor.setRgbConversionMethod(ChRGBConv.getSelectedItem());
            setUpdateDisplay();
            changeConversionFlow();
            changeConv = true;

        }
        else if (EventSrc == ChCMYKConv) {
            DocColor.setCmykConversionMethod(ChCMYKConv.getSelectedItem());
            setUpdateDisplay();
            changeConversionFlow();
            changeConv = true;
        }
        else if (EventSrc == EdColorUCR) {

            float f = 0;

            // Accepts -100 to 100 inclusive; a parse failure is detected through noError and only
            // produces a message.
            f = Number.floatValue(EdColorUCR.getText());
            if (Number.noError()) {
                if ((f < -100) || (f > 100)) {
                    DocEditBox.showMessageBox("設定範囲を外れました","色調整 - 色変換");
                }
                else {
                    DocColor.setColorUCR(f);
                }
            }
            else {
                System.out.println("NumberFormatException DocColorUCRPanel EdColorUCR");
                DocEditBox.showMessageBox("数値に変換できません", "色調整 - 色変換");
            }

            // The field is always rewritten from the model, so an out-of-range or unparsable entry
            // gives way to the stored value; clearing changeField stops handleEvent from
            // committing it again.
            EdColorUCR.setText(FloatCnv.toString(DocColor.getColorUCR()));
            changeField = null;

            changeConv = true;
        }
        else if (EventSrc == EdColorBG) {

            float f = 0;

            f = Number.floatValue(EdColorBG.getText());
            if (Number.noError()) {
                // BG accepts 0 to 100 only, so an entry of -5 is refused here although UCR would
                // take it.
                if ((f < 0) || (f > 100)) {
                    DocEditBox.showMessageBox("設定範囲を外れました","色調整 - 色変換");
                }
                else {
                    DocColor.setColorBG(f);
                }
            }
            else {
                System.out.println("NumberFormatException DocColorUCRPanel EdColorBG");
                DocEditBox.showMessageBox("数値に変換できません", "色調整 - 色変換");
            }

            EdColorBG.setText(FloatCnv.toString(DocColor.getColorBG()));
            changeField = null;

            changeConv = true;
        }

        // Runs for every event, whether or not a branch handled it.
        setUpdateDisplay();

        return changeConv;
    }

    /**
     * 印刷プロファイル関連のラベルレイアウト
     */
    int reshapeProof(Graphics g, int offsetX, int offsetY, int w)
    {
        // Title plus one proof panel: yPos is 21, boxHeight is 21+49+1-10 = 61, and the next group
        // starts at offsetY+78.
        final int singleHeight = 20;
        final int titleWidth = 160;
        final int profileHeight = 49;           // プロファイル
        final int separateHeight = 1;
        final int paneWidth = w - 10 * 2;
        int yPos = 0;

        // 印刷プロファイル タイトル
        LaProofProfileBox.reshape(offsetX+10+10, offsetY, titleWidth, singleHeight + 1);

        yPos += singleHeight + separateHeight;
        PaProofProfile.reshape(offsetX+10, offsetY + yPos, paneWidth, profileHeight);

        // 罫線囲み
        final int boxHeight = yPos + profileHeight + separateHeight - singleHeight / 2;
        Def.CommFunc.drawDarkLightBox(g, offsetX+5, offsetY + singleHeight / 2, w - 10, boxHeight);

        // 次の枠の位置
        return offsetY + boxHeight + singleHeight - 3;
    }

    /**
     * Filters events before normal dispatch: it drops every event while the owner has a modal
     * dialog open, tracks which percentage field holds uncommitted typing, and commits that field
     * when a key is pressed elsewhere or the mouse moves on to another component.
     */
    public boolean handleEvent(Event eInput) {
        Object target = eInput.target; // Input Event Target Object

        // Returning true marks the event as handled, so neither action nor the parent sees it
        // while the dialog is open.
        if (DocEditBox.checkModalDialog()){
            return true;
        }

        switch (eInput.id) {
        // 入力のあったテキストフィールドを記録する
        case Event.KEY_PRESS:
            // A key press in another control commits the pending field first, then clears it.
            // Only key presses inside EdColorUCR or EdColorBG set it.
            if (changeField != null && target != changeField) {
                // Commits synchronously through action, before this key press is tracked.
                action(new Event(changeField, Event.ACTION_EVENT, this), changeField);
                eventTarget = null;
            }
            changeField = null;
            if (target == EdColorUCR) {
                changeField = EdColorUCR;
                break;
            }
            if (target == EdColorBG) {
                changeField = EdColorBG;
            }
            break;
        default:
            break;
        }

        // Enter in the field produces an ACTION_EVENT that action commits, so mouse tracking
        // starts over.
        if (eInput.id == Event.ACTION_EVENT && target == changeField) eventTarget = null;
        // 入力中のフィールドから別の部品へマウスが移ったら値を確定する
        if (changeField != null) {
            // Example: after typing in EdColorUCR, the first mouse move records EdColorUCR, and a
            // move onto LaUCR or onto bare panel area posts the commit; moves that stay over the
            // recorded component do nothing.
            if (eInput.id == Event.MOUSE_MOVE) {
                if (eventTarget == null) {
                    eventTarget = target;
                }
                else if (target != eventTarget || target == this) {
                    //値設定
                    eActionEditBox =
                        new Event(changeField, Event.ACTION_EVENT, this);
                    ((Component) eActionEditBox.target).postEvent(eActionEditBox);
                    changeField = null;
                    eventTarget = null;
                }
            }
        }

        // Every event still goes to the superclass, which calls action for ACTION_EVENT.
        return super.handleEvent(eInput);

    }

    /**
     * デバイスリンクプロファイル関連のラベルレイアウト
     */
    int reshapeDevLink(Graphics g, boolean bDevRgb, boolean bDevCmyk, int offsetX, int offsetY, int w)
    {
        // separateHeight is 0 here, so rows touch. With w 380, paneWidth is 360, the name label is
        // 120 and the checkbox 240 wide; with both flags yPos goes 20, 40, 87, 134 for RGB, then
        // 154, 201, 248, 268 for CMYK, giving boxHeight 258.
        final int singleHeight = 20;
        final int titleWidth = 210;
        final int profileHeight = 47;
        final int separateHeight = 0;
        int yPos = 0;
        final int paneWidth = w - 10 * 2;
        final int nameRgbWidth = paneWidth / 3;
        final int checkBoxWidth = paneWidth / 3 * 2;

        // デバイスリンクプロファイル タイトル
        LaDevLinkProfileBox.reshape(offsetX+10+10, offsetY, titleWidth, singleHeight + 1);
        yPos += singleHeight + separateHeight;

        if (bDevRgb) {
            LaRgbDevLink.reshape(offsetX + 10, offsetY + yPos, nameRgbWidth, singleHeight);
            CbUseSameRgbDevProfile.reshape(offsetX + 10 + nameRgbWidth, offsetY + yPos, checkBoxWidth, singleHeight);
            yPos += singleHeight + separateHeight;
            PaRGBVectorDevLinkProfile.reshape(offsetX + 10, offsetY + yPos, paneWidth, profileHeight);
            yPos += profileHeight + separateHeight;
            PaRGBBitmapDevLinkProfile.reshape(offsetX + 10, offsetY + yPos, paneWidth, profileHeight);
            yPos += profileHeight + separateHeight;
        }
        if (bDevCmyk) {
            final int keepCheckHeight = 18;     // チェックボックス
            final int keepCheckWidth = paneWidth / 2 - 10;
            LaCmykDevLink.reshape(offsetX + 10, offsetY + yPos, nameRgbWidth, singleHeight);
            CbUseSameCmykDevProfile.reshape(offsetX + 10 + nameRgbWidth, offsetY + yPos, checkBoxWidth, singleHeight);
            yPos += singleHeight + separateHeight;
            PaCMYKVectorDevLinkProfile.reshape(offsetX + 10, offsetY + yPos, paneWidth, profileHeight);
            yPos += profileHeight + separateHeight;
            PaCMYKBitmapDevLinkProfile.reshape(offsetX + 10, offsetY + yPos, paneWidth, profileHeight);
            yPos += profileHeight + separateHeight;

            // The CMYK keep checkboxes are placed here in device link mode because reshapeInput
            // does not run its CMYK part for CMYK method 2.
            CbKeepSumi.reshape(offsetX + 10 + 10, offsetY + yPos, keepCheckWidth, keepCheckHeight);
            CbKeepPrimaryColor.reshape(offsetX + 10 + paneWidth / 2, offsetY + yPos, paneWidth / 2, keepCheckHeight);
            yPos += singleHeight + separateHeight;
        }

        // 罫線囲み（1ドット下げて描く）
        final int boxHeight = yPos - singleHeight / 2;
        // The frame and the returned position both move down 1 pixel; with both flags the next
        // group starts at offsetY+1+258+17.
        offsetY += 1;
        Def.CommFunc.drawDarkLightBox(g, offsetX+5, offsetY + singleHeight / 2, w - 10, boxHeight);

        // 次の枠の位置
        return offsetY + boxHeight + singleHeight - 3;
    }


}
