/*
 * Edits the label-print settings of a tab dialog through a hand-positioned panel of AWT
 * checkboxes, a text field and buttons bound to a PrintLabelClass object. show() binds the label
 * and snapshots it. setUpdateDisplay() copies the label's flags into the controls and enables or
 * disables the dependent ones. action() writes each user change back to the label. Turning the
 * frame line or corner mark on or off as a whole can resize the paper through the layout's
 * PrintPaperClass and rescale the view. handleEvent() tracks typing in the paste-string field and
 * commits it with a synthetic action event when keys or the mouse move elsewhere, or when the
 * panel is hidden.
 */
import java.awt.Button;
import java.awt.Checkbox;
import java.awt.Color;
import java.awt.Component;
import java.awt.Event;
import java.awt.Font;
import java.awt.Graphics;
import java.awt.Image;
import java.awt.Insets;
import java.awt.Label;
import java.awt.Panel;
import java.awt.TextField;

/**
  * ラベルプリントチェック用<br>
 */
public class PrintLabelPanel extends Panel
{
    /**
     * Owning tab dialog, used for the document selection dialog, message boxes, the modal-dialog
     * check, scale lookup and view refresh.
     */
    TabBox tabbox;
    /**
     * Label settings being edited; null until show() assigns it, and every method that reads or
     * writes flags depends on that.
     */
    PrintLabelClass label;
    DefineClass Def;

    /**
     * Most recent synthetic action event built to commit the text field's pending edit; a new one
     * is built for each commit.
     */
    Event eActionEditBox =null;
    /**
     * Non-null only while EdPasteStr has keystrokes that have not yet been written to the label
     * with setText.
     */
    TextField changeField = null;
    Object eventTarget =null;  //フィールドに入力した後の、マウスイベントのターゲット

    /**
     * Off-screen buffer rebuilt at the panel's current size on every update(), and flushed before
     * it is replaced or when the panel is hidden.
     */
    private Image offImg = null;
    private Graphics offG;

    //ドキュメント選択用
    final Event eDocSelectDlgEnd = new Event(this, 1001, this); 

    /**
     * Three master switches; each one gates the enabled state of its own position and option
     * controls in setUpdateDisplay().
     */
    Checkbox CbThumbNail;               //サムネイルを張り付ける
    Checkbox CbDocument;                //ドキュメントを張り付ける
    Checkbox CbTextPaste;               //テキストを貼り付ける

    /**
     * Up/down pairs are independent checkboxes with no CheckboxGroup, so each flag is passed to
     * the label on its own and both may be set.
     */
    Checkbox CbNailUp;                  //上
    Checkbox CbNailDown;                //下

    Checkbox CbFrameLine;               //枠を付ける
    Checkbox CbCornerMark;              //トンボを付ける

    Checkbox CbDocUp;                   //上
    Checkbox CbDocDown;                 //下

    Checkbox CbTextUp;                  //上
    Checkbox CbTextDown;                //下

    Label LaPaperCutLine;               //用紙の裁断線
    Label LaNailPaste;                  //サムネイルの貼り付け位置
    Label LaDocPaste;                   //ドキュメントの貼り付け位置
    Label LaPasteDocName;               //貼付ドキュメント名
    /**
     * Shows the chosen paste document's name, filled from the label in setUpdateDisplay() and from
     * the selection dialog in handleEvent().
     */
    Label LaPasteDocName2;
    /**
     * Opens the document selection dialog; enabled only while document pasting is on.
     */
    Button BuPasteDocName;
    Label LaTextPaste;                  //テキスト貼り付け位置
    Label LaTextForm;                   //定型テキスト
    Checkbox CbTextDate;                //日付
    Checkbox CbTextDocName;             //ドキュメント名
    /**
     * Enabled only when text pasting is on and the layout holds at most one document.
     */
    Checkbox CbTextTilingNumber;        //タイリング番号
    Checkbox CbTextOwnerName;           //オーナー名
    Checkbox CbTextTime;                //時間
    TextField EdPasteStr;               //テキスト入力
    Label LaPasteStr;                   //貼付文字列

    /**
     * Undo and factory share the action() branch of the frame and corner-mark checkboxes, because
     * restoring the label can switch the cut line and so the paper size.
     */
    Button BuUndo;                  //前の状態にもどす
    Button BuFactory;               //初期値にもどす

    /**
	 * ラベルチェックパネルを初期化する<br>
	 * @param LabelTabBox 親ダイアログ
	 * @param w パネルの幅
     * @param h パネルの高さ
     * @param Dfn 定義ファイルオブジェクトへのポインタ
     */
    public PrintLabelPanel (TabBox LabelTabBox, int w, int h, DefineClass Dfn)
    {
        super();
        tabbox = LabelTabBox;
        Def = Dfn;
        // Panel font and background come from the definition object's font settings; checkboxes
        // get explicit colors below and buttons get theirs in update().
        setFont(new Font(Def.DefFont.sFontName,Def.DefFont.iFontStyle,Def.DefFont.iFontSize));
        setBackground(Def.DefFont.BackGround);
        setForeground(Color.black); 

        // Child bounds are set only in update(), so every component keeps zero size until the
        // first paint runs.
        setLayout(null);    //レイアウトマネージャは使用しない
        setSize(w, h);
        // repaint() only schedules a paint, so the update that positions children runs after they
        // are added below.
        repaint();

        //サムネイル
        CbThumbNail = new Checkbox("サムネイルの貼付");
        CbDocument = new Checkbox("ドキュメントの貼付");
        CbTextPaste = new Checkbox("テキストの貼付");

        CbNailUp = new Checkbox("上");
        CbNailDown = new Checkbox("下");

        CbCornerMark = new Checkbox("トンボを付ける");
        CbFrameLine = new Checkbox("枠を付ける");

        CbDocUp = new Checkbox("上");
        CbDocDown = new Checkbox("下");

        CbTextUp = new Checkbox("上");
        CbTextDown = new Checkbox("下");

        LaPaperCutLine = new Label("用紙の裁断線");
        LaNailPaste = new Label("貼付位置");
        LaDocPaste = new Label("貼付位置");
        LaTextPaste = new Label("貼付位置");

        LaPasteDocName = new Label("貼付ドキュメント名");
        LaPasteDocName2 = new Label("");
        BuPasteDocName = new Button("貼付ドキュメント名");

        LaTextForm = new Label("定型テキスト");

        CbTextDate = new Checkbox("日付");
        CbTextDocName = new Checkbox("ドキュメント名");
        CbTextTilingNumber = new Checkbox("タイリング番号");
        CbTextOwnerName = new Checkbox("プリンタ情報");
        CbTextTime = new Checkbox("時間");

        LaPasteStr = new Label("貼付文字列");
        // The 16-column request has no effect on placement, since update() gives the field fixed
        // 140-pixel bounds.
        EdPasteStr = new TextField(16); //編集

        BuUndo = new Button("前の状態に戻す");
        BuFactory = new Button("初期値に戻す");

        // The order of add() calls sets the child order in the container, which AWT also uses for
        // focus traversal.
        add(CbTextPaste);
        add(CbFrameLine);
        add(CbCornerMark);
        add(CbTextUp);
        add(CbTextDown);
        add(LaPaperCutLine);
        add(LaTextPaste);
        add(LaTextForm);
        add(CbTextDate);
        add(CbTextDocName);
        add(CbTextTilingNumber);
        add(CbTextOwnerName);
        add(CbTextTime);
        add(LaPasteStr);
        add(EdPasteStr);
        add(BuUndo);
        add(BuFactory);
        add(CbThumbNail);
        add(LaNailPaste);
        add(CbNailUp);
        add(CbNailDown);
        add(CbDocument);
        add(LaDocPaste);
        add(CbDocUp);
        add(CbDocDown);
        add(BuPasteDocName);
        add(LaPasteDocName2);

        //色を設定
        CbThumbNail.setBackground(Def.DefFont.BackGround);
        CbThumbNail.setForeground(Def.DefFont.BuFore);
        CbDocument.setBackground(Def.DefFont.BackGround);
        CbDocument.setForeground(Def.DefFont.BuFore);
        CbTextPaste.setBackground(Def.DefFont.BackGround);
        CbTextPaste.setForeground(Def.DefFont.BuFore);
        CbNailUp.setBackground(Def.DefFont.BackGround);
        CbNailUp.setForeground(Def.DefFont.BuFore);
        CbNailDown.setBackground(Def.DefFont.BackGround);
        CbNailDown.setForeground(Def.DefFont.BuFore);
        CbFrameLine.setBackground(Def.DefFont.BackGround);
        CbFrameLine.setForeground(Def.DefFont.BuFore);
        CbCornerMark.setBackground(Def.DefFont.BackGround);
        CbCornerMark.setForeground(Def.DefFont.BuFore);
        CbDocUp.setBackground(Def.DefFont.BackGround);
        CbDocUp.setForeground(Def.DefFont.BuFore);
        CbDocDown.setBackground(Def.DefFont.BackGround);
        CbDocDown.setForeground(Def.DefFont.BuFore);
        CbTextUp.setBackground(Def.DefFont.BackGround);
        CbTextUp.setForeground(Def.DefFont.BuFore);
        CbTextDown.setBackground(Def.DefFont.BackGround);
        CbTextDown.setForeground(Def.DefFont.BuFore);
        CbTextDate.setBackground(Def.DefFont.BackGround);
        CbTextDate.setForeground(Def.DefFont.BuFore);
        CbTextDocName.setBackground(Def.DefFont.BackGround);
        CbTextDocName.setForeground(Def.DefFont.BuFore);
        CbTextTilingNumber.setBackground(Def.DefFont.BackGround);
        CbTextTilingNumber.setForeground(Def.DefFont.BuFore);
        CbTextOwnerName.setBackground(Def.DefFont.BackGround);
        CbTextOwnerName.setForeground(Def.DefFont.BuFore);
        CbTextTime.setBackground(Def.DefFont.BackGround);
        CbTextTime.setForeground(Def.DefFont.BuFore);

        // The text field uses the separate ChBack color so it stands apart from the panel
        // background.
        EdPasteStr.setBackground(Def.DefFont.ChBack);
        EdPasteStr.setForeground(Def.DefFont.BuFore);
    }

    public void paint(Graphics g)
    {
        // Delegating to update() makes system paints and repaint requests both rebuild the buffer
        // and reposition the children.
        update(g);
    }

	/**
	 * Showed / Hidden of label panel
	 * @param bVisible true:Showed   false:Hidden
     */
    public void setVisible(boolean bVisible) 
    {
        // Hiding commits pending text: id 1001 is Event.ACTION_EVENT, so the posted event reaches
        // action() with EdPasteStr as target and the label gets the text before the panel
        // disappears.
        if(!bVisible){
            //非表示にする時に編集中のフィールドがあったら、メッセージを送り内容を確定させる
            if (changeField != null) 
            {
                eActionEditBox = new Event(changeField, 1001, this);
                ((Component)eActionEditBox.target).postEvent(eActionEditBox);
            }

            // Releases the buffer's resources; update() builds a new one on the next paint.
            if(offImg!=null){
                offImg.flush();
            }
        }
        super.setVisible(bVisible);
    }

	/**
	 * Update display
     */
    public void setUpdateDisplay()
    {
        // Requires label to be set by show(). Master checkboxes, undo and factory keep their
        // enabled state here, so after disableComponent() only the dependent controls whose master
        // flag is on come back.
        CbThumbNail.setState(label.getBoolThumbNail());
        CbNailUp.setState(label.getBoolThumbNailUp());
        CbNailDown.setState(label.getBoolThumbNailDown());
        CbDocument.setState(label.getBoolDocument());
        CbDocUp.setState(label.getBoolDocumentUp());
        CbDocDown.setState(label.getBoolDocumentDown());
        LaPasteDocName2.setText(label.getDocumentName());
        CbTextPaste.setState(label.getBoolText());
        CbTextUp.setState(label.getBoolTextUp());
        CbTextDown.setState(label.getBoolTextDown());
        CbTextDate.setState(label.getBoolDate());
        CbTextTime.setState(label.getBoolTime());
        CbTextDocName.setState(label.getBoolDocName());
        CbTextTilingNumber.setState(label.getBoolTilingNumber());
        CbTextOwnerName.setState(label.getBoolOwnerName());
        CbFrameLine.setState(label.getBoolFrameLine());
        CbCornerMark.setState(label.getBoolCornerMark());
        EdPasteStr.setText(label.getText());

        // setEnabled leaves the checked state alone, so a position choice returns unchanged when
        // its master is switched on again.
        if(label.getBoolThumbNail()){
            CbNailUp.setEnabled(true);								//サムネイルが可能か
            CbNailDown.setEnabled(true);
        }else{
            CbNailUp.setEnabled(false);								//サムネイルが可能か
            CbNailDown.setEnabled(false);
        }

        // The document name button is gated the same way, so a paste document can only be picked
        // while document pasting is on.
        if(label.getBoolDocument()){
            CbDocUp.setEnabled(true);								//ドキュメントが可能
            CbDocDown.setEnabled(true);
			BuPasteDocName.setEnabled(true);
        }else{
            CbDocUp.setEnabled(false);								//ドキュメントが可能
            CbDocDown.setEnabled(false);
			BuPasteDocName.setEnabled(false);
        }

        if(label.getBoolText()){
			CbTextDate.setEnabled(true);								//各ボタンが可能
			CbTextUp.setEnabled(true);
			CbTextDown.setEnabled(true);
			CbTextDocName.setEnabled(true);
			CbTextOwnerName.setEnabled(true);
			CbTextTime.setEnabled(true);
			EdPasteStr.setEnabled(true);

            // TabBox.layout is a static field shared across the dialog; the tiling checkbox keeps
            // its checked state while disabled.
            if(TabBox.layout.getDocNum() > 1){
                //ドキュメントが複数枚の時にはタイリング番号はできない
                CbTextTilingNumber.setEnabled(false);
            }else{
                //ドキュメントが1枚の時にはタイリング番号は設定できるようにする
                CbTextTilingNumber.setEnabled(true);
            }
        }else{
			CbTextDate.setEnabled(false);								//各ボタンが不可
			CbTextUp.setEnabled(false);
			CbTextDown.setEnabled(false);
			CbTextDocName.setEnabled(false);
			CbTextTilingNumber.setEnabled(false);
			CbTextOwnerName.setEnabled(false);
			CbTextTime.setEnabled(false);
			EdPasteStr.setEnabled(false);
        }
    }

    public void update(Graphics g)
    {
        // Left column starts at x 20, y 10 with 18-pixel rows and 5-pixel gaps, so an ordinary row
        // advances y by 23.
        int x = 20;
        int y = 10;
        int text_w = 120;
        int text_h = 18;
        int dist = 5;

        // A fresh image per call keeps the buffer matched to the current panel size.
        if(offImg!=null){
            offImg.flush();
        }
        offImg = createImage(this.getSize().width, this.getSize().height);
        offG = offImg.getGraphics();
        // ここで描画処理
        Insets insets = getInsets();
        offG.setColor(getBackground());
        offG.fillRect(0, 0, getSize().width, getSize().height);

        // Left column trace: CbTextPaste at y 10, LaTextPaste and CbTextUp at 33, CbTextDown at
        // 56.
        CbTextPaste.reshape(insets.left+x,insets.top+y,text_w,text_h);
        y += (dist + text_h);

        LaTextPaste.reshape(insets.left+x,insets.top+y,70,text_h);
        CbTextUp.reshape(insets.left+100,insets.top+y,42,text_h);

        y += (dist + text_h);
        CbTextDown.reshape(insets.left+100,insets.top+y,42,text_h);

        // A double gap before the fixed-text group: 56 + 28 puts its caption at 84.
        y += (2*dist + text_h);
        LaTextForm.reshape(insets.left+x,insets.top+y,90,text_h);

        // Fixed-text checkboxes are indented 20 pixels and run from y 107 to 199 in steps of 23.
        x += 20;
        y += (dist + text_h);

        CbTextDate.reshape(insets.left+x,insets.top+y,56,text_h);
        y += (dist + text_h);
        CbTextTime.reshape(insets.left+x,insets.top+y,49,text_h);
        y += (dist + text_h);
        CbTextDocName.reshape(insets.left+x,insets.top+y,105,text_h);
        y += (dist + text_h);
        CbTextTilingNumber.reshape(insets.left+x,insets.top+y,105,text_h);
        y += (dist + text_h);
        CbTextOwnerName.reshape(insets.left+x,insets.top+y,105,text_h);
        y += (dist + text_h);

        // Back at the left margin the caption lands at y 222 and the field 20 below at 242, inside
        // the left frame that ends at 263.
        x = 20;
        LaPasteStr.reshape(insets.left+x,insets.top+y,90,text_h);
        y += (2 + text_h);
        EdPasteStr.reshape(insets.left+x,insets.top+y,140,text_h);

        // Right column restarts at y 30: caption at 30, corner mark at 53, frame line at 76, all
        // inside the frame drawn from 38 to 98.
        x = 210;
        y = 30;
        LaPaperCutLine.reshape(insets.left+x,insets.top+y,100,text_h);
        y += (dist + text_h);
        CbCornerMark.reshape(insets.left+x,insets.top+y,text_w,text_h);
        y += (dist + text_h);
        CbFrameLine.reshape(insets.left+x,insets.top+y,text_w,text_h);

        // Thumbnail and document number rows below the cut-line frame, 23 apart from y 108.
        x = 200;
        CbThumbNail.reshape(insets.left+x,insets.top+108,text_w,text_h);
        LaNailPaste.reshape(insets.left+x,insets.top+131,60,text_h);
        CbNailUp.reshape(insets.left+x+62,insets.top+131,42,text_h);
        CbNailDown.reshape(insets.left+x+106,insets.top+131,42,text_h);
        CbDocument.reshape(insets.left+x,insets.top+159,text_w+20,text_h);
        LaDocPaste.reshape(insets.left+x,insets.top+182,60,text_h);
        CbDocUp.reshape(insets.left+x+62,insets.top+182,42,text_h);
        CbDocDown.reshape(insets.left+x+106,insets.top+182,42,text_h);
        BuPasteDocName.reshape(insets.left+x,insets.top+206,130,20);
        LaPasteDocName2.reshape(insets.left+x,insets.top+229,150,text_h);

        // Undo and factory share row 270, below both frames, with factory on the left.
        BuUndo.reshape(260+insets.left,270+insets.top,90,20);
        BuFactory.reshape(175+insets.left,270+insets.top,80,20);

        // Button colors are applied on every update rather than once in the constructor.
        BuPasteDocName.setBackground(Def.DefFont.BuBack);
        BuPasteDocName.setForeground(Def.DefFont.BuFore);
        BuUndo.setBackground(Def.DefFont.BuBack);
        BuUndo.setForeground(Def.DefFont.BuFore);
        BuFactory.setBackground(Def.DefFont.BuBack);
        BuFactory.setForeground(Def.DefFont.BuFore);

        // Each frame is drawn dark, then light one pixel lower right, giving an etched border; the
        // left one spans x 8 to 173 and y 18 to 263 around the text group.
        offG.setColor(Def.DefFont.DarkLine);
        offG.drawRect(8+insets.left,18+insets.top,165,245);
        offG.setColor(Def.DefFont.LightLine);
        offG.drawRect(9+insets.left,19+insets.top,165,245);

        offG.setColor(Def.DefFont.DarkLine);
        offG.drawRect(190+insets.left,38+insets.top,160,60);
        offG.setColor(Def.DefFont.LightLine);
        offG.drawRect(191+insets.left,39+insets.top,160,60);

        // AWT children paint themselves, so the image supplies only the background and the frames.
        g.drawImage(offImg, 0, 0, this);
        // Only the Graphics is released here; offImg stays until the next update or until the
        // panel is hidden.
        offG.dispose();
    }

    public void disableComponent()
    {
        // Disables every control, masters and undo and factory included; the label itself is not
        // changed.
        CbThumbNail.setEnabled(false);                              //サムネイルを張り付ける
        CbDocument.setEnabled(false);                               //ドキュメントを張り付ける
        CbTextPaste.setEnabled(false);                              //テキストを貼り付ける

        CbNailUp.setEnabled(false);                               //上
        CbNailDown.setEnabled(false);                             //下

        CbFrameLine.setEnabled(false);                              //枠を付ける
        CbCornerMark.setEnabled(false);                             //トンボを付ける

        CbDocUp.setEnabled(false);                                //上
        CbDocDown.setEnabled(false);                              //下

        CbTextUp.setEnabled(false);                               //上
        CbTextDown.setEnabled(false);                             //下

        BuPasteDocName.setEnabled(false);
        CbTextDate.setEnabled(false);                               //日付
        CbTextDocName.setEnabled(false);                            //ドキュメント名
        CbTextTilingNumber.setEnabled(false);                       //タイリング番号
        CbTextOwnerName.setEnabled(false);                          //オーナー名
        CbTextTime.setEnabled(false);                               //時間
        EdPasteStr.setEnabled(false);                               //テキスト入力

        BuUndo.setEnabled(false);                               //前の状態にもどす
        BuFactory.setEnabled(false);                            //初期値にもどす
    }

    public void enableComponent()
    {
        // Enables everything, then setUpdateDisplay() disables again the controls whose master
        // flag is off, and the tiling box when several documents are laid out.
        CbThumbNail.setEnabled(true);                              //サムネイルを張り付ける
        CbDocument.setEnabled(true);                               //ドキュメントを張り付ける
        CbTextPaste.setEnabled(true);                              //テキストを貼り付ける

        CbNailUp.setEnabled(true);                               //上
        CbNailDown.setEnabled(true);                             //下

        CbFrameLine.setEnabled(true);                              //枠を付ける
        CbCornerMark.setEnabled(true);                             //トンボを付ける

        CbDocUp.setEnabled(true);                                //上
        CbDocDown.setEnabled(true);                              //下

        CbTextUp.setEnabled(true);                               //上
        CbTextDown.setEnabled(true);                             //下

        BuPasteDocName.setEnabled(true);
        CbTextDate.setEnabled(true);                               //日付
        CbTextDocName.setEnabled(true);                            //ドキュメント名
        CbTextTilingNumber.setEnabled(true);                       //タイリング番号
        CbTextOwnerName.setEnabled(true);                          //オーナー名
        CbTextTime.setEnabled(true);                               //時間
        EdPasteStr.setEnabled(true);                               //テキスト入力

        BuUndo.setEnabled(true);                               //前の状態にもどす
        BuFactory.setEnabled(true);                            //初期値にもどす

        setUpdateDisplay();
    }

	/**
	 * ラベルプリントチェックを表示する<br>
     */
    public synchronized void show(PrintLabelClass plc)
    {
        // Clears edit tracking from the previous binding so an old field edit is not committed
        // into the new label.
        changeField = null;
        eventTarget =null;

        label = plc;
        // Snapshot taken before any change made through this panel; the undo button calls
        // undoModify on the same object.
        label.saveOriginData();

        setUpdateDisplay();
        repaint();
        // Calls Panel's setVisible directly, skipping this class's override, which only adds work
        // when hiding.
        super.setVisible(true);
    }

	/**
	 * ボタンが押された時の処理<br>
     * @param e イベント
     * @param o 対象
     */
    public boolean action(Event e, Object o)
    {
        // True when the target is one of this panel's controls so the event stops here; other
        // targets, such as eDocSelectDlgEnd aimed at this panel, return false.
        boolean bReturn = false;
        Object target = e.target;
        if(target == CbThumbNail) 
        {
            // Master toggles call setUpdateDisplay() so their dependent controls are enabled or
            // disabled at once.
            label.setBoolThumbNail(CbThumbNail.getState());
            //サムネイルをチェックした
            bReturn = true;
            setUpdateDisplay();
        }
        else if(target == CbNailUp) 
        {
            label.setBoolThumbNailUp(CbNailUp.getState());
            setUpdateDisplay();
            bReturn = true;
        }
        else if(target == CbNailDown) 
        {
            label.setBoolThumbNailDown(CbNailDown.getState());
            setUpdateDisplay();
            bReturn = true;
        }
        else if(target == CbDocument) 
        {
            label.setBoolDocument(CbDocument.getState());
            //ドキュメントをチェックした
            bReturn = true;
            setUpdateDisplay();
        }
        else if(target == CbDocUp) 
        {
            label.setBoolDocumentUp(CbDocUp.getState());
            setUpdateDisplay();
            bReturn = true;
        }
        else if(target == CbDocDown) 
        {
            label.setBoolDocumentDown(CbDocDown.getState());
            setUpdateDisplay();
            bReturn = true;
        }
        else if(target ==BuPasteDocName)
        {
            // The chosen document arrives later through eDocSelectDlgEnd in handleEvent(), not
            // here.
            tabbox.showDocSelectDlg(DefineClass.iDocPaste,eDocSelectDlgEnd);
            bReturn = true;
        }
        else if(target == CbTextPaste) 
        {
            label.setBoolText(CbTextPaste.getState());
            //テキストをチェック
            bReturn = true;
            setUpdateDisplay();
        }
        else if(target == CbTextUp) 
        {
            label.setBoolTextUp(CbTextUp.getState());
            setUpdateDisplay();
            bReturn = true;
        }
        else if(target == CbTextDown) 
        {
            label.setBoolTextDown(CbTextDown.getState());
            setUpdateDisplay();
            bReturn = true;
        }
        else if(target == CbTextDate) 
        {
            // Fixed-text items affect no other control, so the display is not refreshed.
            label.setBoolDate(CbTextDate.getState());
            bReturn = true;
        }
        else if(target == CbTextTime) 
        {
            label.setBoolTime(CbTextTime.getState());
            bReturn = true;
        }
        else if(target == CbTextDocName) 
        {
            label.setBoolDocName(CbTextDocName.getState());
            bReturn = true;
        }
        else if(target == CbTextTilingNumber) 
        {
            label.setBoolTilingNumber(CbTextTilingNumber.getState());
            bReturn = true;
        }
        else if(target == CbTextOwnerName) 
        {
            label.setBoolOwnerName(CbTextOwnerName.getState());
            bReturn = true;
        }
        else if(target == EdPasteStr) 
        {
            // Reached on Enter or on the synthetic commit event; clearing changeField ends edit
            // tracking.
            label.setText(EdPasteStr.getText());
            changeField = null;
            bReturn = true;
        }
        else if(target == CbFrameLine
            || target == CbCornerMark
            || target == BuFactory || target == BuUndo)
        {
            int i = 0;
            int j = 0;

            int OldCopyFlag = 0;
            int NewCopyFlag = 0;
            int Result = 0;
            // Cut-line state before the change: 1 when either the frame line or the corner mark is
            // on.
            if (label.getBoolFrameLine()== true || label.getBoolCornerMark() == true)
            {
                OldCopyFlag = 1;
            }

            // Factory and undo restore the label wholesale, so they can turn the cut line on or
            // off just like the checkboxes.
            if (target == BuFactory)
            {
                label.undoFactoryDefault();
            }
            else if (target == BuUndo)
            {
                label.undoModify();
            }
            else
            {
                label.setBoolFrameLine(CbFrameLine.getState());
                label.setBoolCornerMark(CbCornerMark.getState());
            }

            if (label.getBoolFrameLine()== true || label.getBoolCornerMark() == true)
            {
                NewCopyFlag = 1;
            }
            // Paper changes only when the combined state flips. Example: both off and the frame
            // line checked gives 0 to 1 and a larger paper; with the corner mark already on,
            // adding the frame line gives 1 to 1 and no paper change.
            if ((OldCopyFlag == 0 && NewCopyFlag == 1) 
                || (OldCopyFlag == 1 && NewCopyFlag == 0))
            {
                PrintPaperClass PrintPaper = TabBox.layout.PrintPaper;

                if (OldCopyFlag == 0 && NewCopyFlag == 1)
                {
                    //ノビ代を付けた場合には用紙を1サイズ大きくする。
                    Result = PrintPaper.setBoolNobiSize(true);			//ノビ代付き用紙にする(サイズを大きくする)
                }
                else if (OldCopyFlag == 1 && NewCopyFlag == 0)
                {
                    //ノビ代を付けない場合には用紙を1サイズ小さくする
                    Result = PrintPaper.setBoolNobiSize(false);			//くびしろ抜き用紙にする(サイズを小さくする)
                }

                // Rejected enlargement: the paper is set back to its smaller size and the flag
                // just set is cleared; when undo or factory caused it, neither flag is reset.
                if (Result == -106)
                {
                    //最大用紙サイズを越えた
			        tabbox.showMessageBox("最大用紙サイズを越えたので、裁断線が設定できませんでした。用紙を小さくしてください。",
				        "ラベル");
                    PrintPaper.setBoolNobiSize(false);	//くびしろ 抜き用紙にする(サイズを小さくする)

                    if(target == CbFrameLine){
                        label.setBoolFrameLine(false);
                    }else if(target == CbCornerMark){
                        label.setBoolCornerMark(false);		//ノビ無しに戻す
                    }
                }
                else if (Result == -107)
                {
                    //最小用紙サイズより小さい
			        tabbox.showMessageBox("最小用紙サイズより小さな用紙は設定できません。調整を行います｡",
				        "ラベル");

                    // Rejected shrink: the flag just cleared is set again and the paper is
                    // enlarged back, so the cut line stays on.
                    if(target == CbFrameLine){
                        label.setBoolFrameLine(true);
                    }else if(target == CbCornerMark){
                        label.setBoolCornerMark(true);
                    }

                    PrintPaper.setBoolNobiSize(true);
                }
                else
                {
                    floatSize Size = new floatSize(PrintPaper.getPaperType());

                    if(PrintPaper.getLandScape()){
                        float fTemp = Size.fWidth;
                        Size.fWidth = Size.fHeight;
                        Size.fHeight = fTemp;
                    }
                }

                // Runs after every flip, rejected or not, once the paper state is settled.
                tabbox.View.PaView.repaint();			//ページを再表示

                //新サイズで裁断線について、用紙サイズの設定を行う
                TabBox.layout.setLayoutScaleStandard(tabbox.getStandardScale(PrintPaper.getNobiMarginPaperSize()));
                // The standard scale was just recomputed from the paper size with its extra
                // margin; making it current fits the view to the new paper.
                TabBox.layout.setLayoutScale(TabBox.layout.getLayoutScaleStandard());

                //ビューを更新する
                tabbox.View.setUpdateDisplay();
            }
            // Refreshes the controls in every case, which also reverts a checkbox whose change was
            // rejected above.
            setUpdateDisplay();
            bReturn = true;
        }

        return bReturn;
    }
    
    /**
     * イベントを処理する
     * @param e イベント
     * @return モーダルダイアログがある時はtrue、それ以外は親クラスの処理結果
     */
    public boolean handleEvent(Event e)
    {
        Object target = e.target;

        // Identity check, so only the exact object handed to showDocSelectDlg matches; an id of -1
        // from the dialog leaves the label untouched.
        if(e == eDocSelectDlgEnd){
            if(tabbox.getDocIdDocSelectDlg()!=-1){
                label.setDocumentID(tabbox.getDocIdDocSelectDlg());
                label.setDocumentName(tabbox.getDocNameDocSelectDlg());
                LaPasteDocName2.setText(tabbox.getDocNameDocSelectDlg());
            }
        }

        //モーダルダイアログがあるか
        if (tabbox.checkModalDialog(2)==true) {
            // While a modal dialog is reported, every later event is swallowed here, so neither
            // edit tracking nor action() runs.
            return true;
        }

        //フィールドを保持する
        switch(e.id){
        // A key press in EdPasteStr marks it as being edited. A key press anywhere else commits
        // any pending edit and clears the mark.
        case Event.KEY_PRESS:
            if(target==EdPasteStr){
                changeField = EdPasteStr;
            }else if(changeField != null){
                // The posted event reaches action() through the field's parent chain and writes
                // the field's text into the label.
                eActionEditBox = new Event(changeField, 1001, this);
                ((Component)eActionEditBox.target).postEvent(eActionEditBox);
                changeField = null;
                eventTarget = null;
            }
            break;

        default:
            break;
        }

        // An action from the field itself, from Enter or a commit, restarts mouse tracking.
        if(e.id==Event.ACTION_EVENT && target==changeField) eventTarget = null;
        //編集中のフィールドがあったら内容を確定する
        if (changeField!= null) 
        {
            // The first move after typing records its target; a later move over another component,
            // or over the panel's own background, commits. Example: moving within EdPasteStr
            // records it, then moving onto CbTextDate commits.
            if(e.id==Event.MOUSE_MOVE){
                if(eventTarget==null){
                    eventTarget = target;
                }else if(target!=eventTarget || target==this){
                    eActionEditBox = new Event(changeField, 1001, this);
                    ((Component)eActionEditBox.target).postEvent(eActionEditBox);
                    changeField = null;
                    eventTarget = null;
                }
            }
        }

        // Panel's default handling routes action events to action(), which is how both user clicks
        // and the synthetic commits are applied.
        return super.handleEvent(e);
    }
}
