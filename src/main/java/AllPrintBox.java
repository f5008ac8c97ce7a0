/*
 * A one-time setup dialog for batch printing a tiled document. It builds AWT controls, shows
 * printer details, lets the user set options such as layout name, units, quality, mirroring, job
 * type, crop marks and user paper, and writes each change into the shared AllPrintClass object.
 * show() must run first: it binds the document, resets the options, fills the lists, and lays out
 * the controls by absolute position. update() paints through an off-screen image that validate()
 * creates. The print button hides the dialog and posts the stored event back to its source.
 */
import java.awt.Button;
import java.awt.Checkbox;
import java.awt.Choice;
import java.awt.Color;
import java.awt.Component;
import java.awt.Event;
import java.awt.Font;
import java.awt.Frame;
import java.awt.Graphics;
import java.awt.Image;
import java.awt.Insets;
import java.awt.Label;
import java.awt.Rectangle;
import java.awt.TextField;

//AllPrintBox 一括印刷ダイアログクラス
public class AllPrintBox extends Frame {
    
    /**
     * Owning tab; show disables its controls and setVisible(false) re-enables them, so every hide
     * path must go through that override.
     */
    TabBox tabbox;
    /**
     * Fixed client size; show adds the tab's horizontal and vertical insets to get the frame size.
     */
    static int iSizeX=490; //画面X
    static int iSizeY=450; //画面Y
    
    /**
     * Static and shared by all instances; the constructor takes it from TabBox.layout, and all
     * option writes go to its AllPrintC.
     */
    static LayoutClass LC;
    static DefineClass Def;
    
    //Layoutクラスが持つAllPrintCデータ宣言
    static AllPrintClass AllPrintC;
    /**
     * Bound only in show; setUpdateDisplay dereferences it, so it must not run before the first
     * show.
     */
    static PrintDocClass PDoc;
    
    /**
     * Name field with typed text not yet stored in AllPrintC; a non-null value means a commit is
     * still pending.
     */
    static Event eActionEditBox = null; //ActionEditBox
    static TextField changeField = null;
    /**
     * First component the mouse moved over while an edit was pending; a later move over something
     * else commits the edit.
     */
    static Object eventTarget = null;
    
    /**
     * Static, but the constructor sets it back to true, so each new dialog fills its own choice
     * lists once.
     */
    private static boolean bFirstTime = true;
    /**
     * Off-screen buffer recreated by validate; update and show draw into it without a null check.
     */
    private static Image offImg=null;
    private static Graphics offG;
    /**
     * Event that the print button posts back to its own target; when it is null the print button
     * does nothing.
     */
    static Event eLostEvent;
    /**
     * Index into Def.UnitVector and ChUnitType; it selects which unit name and conversion the size
     * label uses.
     */
    static int iUnitType  = 0;
    
    //各コポーネント
    Button BuAllPrint;
    Button BuClose;
    TextField EdLayName;
    Label LaUnitType;
    Choice ChUnitType;
    Checkbox CbMirrorPrint;
    Label LaPrintQuality; 
    Choice ChPrintQuality;
    Checkbox CbOnlyRIP;
    Label LaLayName;
    Label LaAllPrintSize; 
    Label LaAllPrintSize2; 
    Label LaAllPrintNum; 
    Label LaAllPrintNum2; 
    
    Label PrinterNameLabelA;   // Printer
    Label LaPrinterName;
    Label LaPrinterDpi;        
    Label LaPrinterDpiLabel;
    
    Label LaPrintMode;
    Choice ChPrintMode;
    
    Checkbox CbUserPaper;
    Choice   ChUserPaper;
    
    Checkbox CbCropMark;
  Checkbox CbLeftCuttingData;
    Label LaMesTilingRotate1;
    Label LaMesTilingRotate2;
    Label LaMesTilingRotate3;
    Label LaMesTilingRotate4;
    Label LaMesTilingRotate5;
    
    //メッシュ回転角表示キャンバス
    TileRotateCanvas TileCanvas;
    
    
    /**
     * Only creates, colours and adds the controls; with the null layout none of them is placed
     * until show reshapes them.
     */
    public AllPrintBox(TabBox tb,DefineClass ldc,Event lEvent) {
        
        setTitle("一括印刷ダイアログ");
        setResizable(false);
        
        Def=ldc;
        
        bFirstTime=true;
        
        tabbox = tb;
        LC = TabBox.layout;
        AllPrintC = LC.AllPrintC;
        eLostEvent = lEvent;
        
        setLayout(null);
        setFont(new Font(Def.DefFont.sFontName, Def.DefFont.iFontStyle, Def.DefFont.iFontSize));
        
        //コンテナの色を変更
        setBackground(Def.DefFont.BackGround); 
        //文字の色を変更
        setForeground(Color.black);
        
        //プリンタ情報表示
        PrinterNameLabelA=new Label("プリンタ");
        LaPrinterName=new Label("");
        add(PrinterNameLabelA);
        add(LaPrinterName);
        LaPrinterDpiLabel=new Label("解像度 ");
        add(LaPrinterDpiLabel);
        LaPrinterDpi=new Label("");
        add(LaPrinterDpi);
        
        //各コポーネントの作成
        BuAllPrint = new Button("一括印刷");
        BuClose    = new Button("閉じる");
        add(BuAllPrint); add(BuClose); 
        ChUnitType = new Choice(); LaUnitType = new Label("単位");
        add(ChUnitType); add(LaUnitType); 
        
        ChUnitType.setBackground(Def.DefFont.ChBack);
        ChUnitType.setForeground(Def.DefFont.ChFore);
        
        LaLayName = new Label("レイアウト名");
        EdLayName = new TextField(""); 
        
        EdLayName.setBackground(Def.DefFont.ChBack);
        EdLayName.setForeground(Def.DefFont.BuFore);
        
        add(LaLayName); add(EdLayName); 

        //プリントモード
        LaPrintMode = new Label("ジョブタイプ");
        ChPrintMode = new Choice();
        CbLeftCuttingData = new Checkbox("カッティングデータを残す");
        CbCropMark = new Checkbox("クロップマークを印刷");
        add(LaPrintMode);add(ChPrintMode); add(CbLeftCuttingData); add(CbCropMark);
        
        CbMirrorPrint= new Checkbox("ミラー印刷する");
        add(CbMirrorPrint); 
        ChPrintQuality = new Choice(); LaPrintQuality = new Label("印刷方法");
	    add(ChPrintQuality); add(LaPrintQuality);
        
        //ユーザー用紙設定
	    ChUserPaper = new Choice();
        CbUserPaper = new Checkbox("ユーザー用紙設定");
        add(ChUserPaper); add(CbUserPaper);
        
        ChUserPaper.setBackground(Def.DefFont.ChBack);
        ChUserPaper.setForeground(Def.DefFont.ChFore);
        
        CbOnlyRIP = new Checkbox("印刷せずにRIPのみ行う");
        add(CbOnlyRIP); 
        
        LaAllPrintSize = new Label("出来上がりサイズ"); LaAllPrintSize2 = new Label("");
        LaAllPrintNum = new Label("総合印刷枚数");   LaAllPrintNum2 = new Label("");
        add(LaAllPrintSize); add(LaAllPrintSize2); add(LaAllPrintNum); add(LaAllPrintNum2);
        
        //メッシュタイリング部分の回転
        LaMesTilingRotate1=new Label("180度回転の指定");
        LaMesTilingRotate2=new Label("右図のタイルをクリックすると");
        LaMesTilingRotate3=new Label("[白⇒赤⇒グレー]と色が変わります");
        LaMesTilingRotate4=new Label("白：回転なし、赤：180度回転");
        // Makes the heading label two points larger than the rest of the dialog text.
        LaMesTilingRotate1.setFont(new Font(Def.DefFont.sFontName, Def.DefFont.iFontStyle, Def.DefFont.iFontSize+2));
        add(LaMesTilingRotate1);
        add(LaMesTilingRotate2);
        add(LaMesTilingRotate3);
        add(LaMesTilingRotate4);
        LaMesTilingRotate5=new Label("　グレー：印刷しない");
        add(LaMesTilingRotate5);
        
        BuAllPrint.setBackground(Def.DefFont.BuBack);
        BuAllPrint.setForeground(Def.DefFont.BuFore);
        BuClose.setBackground(Def.DefFont.BuBack);
        BuClose.setForeground(Def.DefFont.BuFore);
        
        ChPrintQuality.setBackground(Def.DefFont.ChBack);
        ChPrintQuality.setForeground(Def.DefFont.ChFore);
        
        CbMirrorPrint.setBackground(Def.DefFont.BackGround);
        CbMirrorPrint.setForeground(Def.DefFont.BuFore);
        CbOnlyRIP.setBackground(Def.DefFont.BackGround);
        CbOnlyRIP.setForeground(Def.DefFont.BuFore);
        LaUnitType.setBackground(Def.DefFont.BackGround);
        LaUnitType.setForeground(Def.DefFont.BuFore);
        LaPrintQuality.setBackground(Def.DefFont.BackGround);
        LaPrintQuality.setForeground(Def.DefFont.BuFore);
        LaLayName.setBackground(Def.DefFont.BackGround);
        LaLayName.setForeground(Def.DefFont.BuFore);
        LaAllPrintSize.setBackground(Def.DefFont.BackGround);
        LaAllPrintSize.setForeground(Def.DefFont.BuFore);
        LaAllPrintSize2.setBackground(Def.DefFont.BackGround);
        LaAllPrintSize2.setForeground(Def.DefFont.BuFore);
        LaAllPrintNum.setBackground(Def.DefFont.BackGround);
        LaAllPrintNum.setForeground(Def.DefFont.BuFore);
        LaAllPrintNum2.setBackground(Def.DefFont.BackGround);
        LaAllPrintNum2.setForeground(Def.DefFont.BuFore);
        
        TileCanvas = new TileRotateCanvas(Def);
        add(TileCanvas);
    }
    
    /**
     * Routes every paint through update so the screen always comes from the off-screen buffer.
     */
    public void paint(Graphics g) {
	    update(g);
    }
    
    //ActionEditBox setVisible
    public void setVisible(boolean b) {
        // On hide, a pending name edit is posted as an action event first, so the typed text
        // reaches AllPrintC before the tab is re-enabled.
        if (!b) {
            if (changeField != null) {
                eActionEditBox = new Event(changeField, Event.ACTION_EVENT, this);
                ((Component)eActionEditBox.target).postEvent(eActionEditBox);
            }
            tabbox.enableComponent();
            // Frees the buffer's resources; validate builds a new one the next time the dialog is
            // laid out.
            offImg.flush();
        }
        super.setVisible(b);
    }
    
    /**
     * Refreshes the labels and controls from PDoc and AllPrintC. For example, a 3 by 2 tiling
     * shows "3×2＝" followed by getTilingNumbers() and "枚". The size line is the trimmed border
     * size times the document zoom, converted to the chosen unit with that unit's name added.
     */
    public void setUpdateDisplay(){
        
        floatSize FS = PDoc.DocTrimming.getBorderTrimSizeBool();
        LaAllPrintSize2.setText(LC.toUnitConvString(FS.fWidth*PDoc.DocLayout.getDocZoom(),iUnitType)
                        +((UnitTypeClass)Def.UnitVector.elementAt(iUnitType)).sName 
                        + "×"
                        +LC.toUnitConvString(FS.fHeight*PDoc.DocLayout.getDocZoom(),iUnitType)
                        +((UnitTypeClass)Def.UnitVector.elementAt(iUnitType)).sName);
        
        LaAllPrintNum2.setText(
            PDoc.DocTiling.getDivideXNum() 
            + "×" + PDoc.DocTiling.getDivideYNum() 
            + "＝" + PDoc.DocTiling.getTilingNumbers()
            + "枚" 
        );
        
        // カッティングモード/カットマークデータの設定
        ChPrintMode.select(AllPrintC.iCuttingPrintMode());
        // Index 1 of the job-type list is cutting only, which has no crop marks, so action applies
        // the same rule.
        CbCropMark.setEnabled(AllPrintC.iCuttingPrintMode() != 1);
        CbLeftCuttingData.setState(AllPrintC.bLeftCuttingData());
        CbCropMark.setState(AllPrintC.bCropMark());
        
        EdLayName.setText(AllPrintC.wlname());
        ChUnitType.select(iUnitType);
        CbMirrorPrint.setState(AllPrintC.pmirror());
        int til = TabBox.layout.EfreetInit.getPQualityIndex(AllPrintC.pquality());
        // A negative index means the stored quality ID is not in the list; it is logged and the
        // choice keeps its old selection.
        if(til>=0){
            ChPrintQuality.select(til);
        }else{
            System.out.println("ErrorOccur(allPrintbox , PrintQuality) "+til);
        }
        // Only 0 and 1 change the checkbox; any other value leaves its state as it was.
        switch(AllPrintC.preprint()){
        case 1:CbOnlyRIP.setState(true);break;
        case 0:CbOnlyRIP.setState(false);break;
            default:break;
        }
        
    }
    
    
    /**
     * Rebuilds the off-screen image at the current frame size and disposes of the old Graphics
     * first, so update can draw into a buffer of the right size.
     */
    public void validate() {
        if (offG != null) offG.dispose();
        offImg = createImage(getSize().width, getSize().height);
        offG = offImg.getGraphics();
        super.validate();
    }
    
    //update
    public void update(Graphics g) {
        
        Insets insets = getInsets();
        
        offG.setColor( Def.DefFont.BackGround ); 
        offG.fillRect(0,0,this.getSize().width,this.getSize().height);
        
        int x=5+insets.left, y=5+insets.top;
        int w=0, h=20;
        x=5+insets.left;
        
        x=5+insets.left;
        w=120;
        
        x=340+insets.left;
        //単位制(単位)
        y=2+insets.top;
        y=2+insets.top;
        y=25+insets.top;
        x=90+insets.left;
        
        //プリンタ情報(プリンタ)
        y=2+insets.top;
        w=150;
        Def.CommFunc.drawDarkLightRect(offG,x-1+80-insets.left,y-1-insets.top,w,h);
        //プリンタ情報(解像度)
        y+=25;
        Def.CommFunc.drawDarkLightRect(offG,x-1+80-insets.left,y-1-insets.top,w,h);
        //レイアウト名の行を飛ばして一括印刷(出来上がりサイズ)
        y+=25;
        y+=30;
        w=250;
        Def.CommFunc.drawDarkLightRect(offG,x-1+110-insets.left,y-1-insets.top,w,h);
        //一括印刷(枚数)
        y+=30;
        Def.CommFunc.drawDarkLightRect(offG,x-1+110-insets.left,y-1-insets.top,w,h);
        //一括印刷
        y+=30;
        x=5+insets.left;
        // The first box encloses the RIP, mirror, job-type and paper rows; the second, taller box
        // encloses the tile-rotation labels and canvas.
        Def.CommFunc.drawDarkLightBox(offG,x-insets.left,y-7-insets.top,470,75);
        x=5+insets.left;
        y+=65;
        Def.CommFunc.drawDarkLightBox(offG,x-insets.left,y+10-insets.top,470,230);
        y+=20;
        
        // Copies the finished buffer to the screen in one step at the inset origin.
        g.drawImage(offImg, insets.left, insets.top, this);
    }
    
    /**
     * Locks only the print and close buttons, the name field, the unit and quality choices, and
     * the mirror and RIP checkboxes; the job-type, crop, cutting and paper controls keep their
     * state.
     */
    public void disableComponent() {
        BuAllPrint.setEnabled(false); BuClose.setEnabled(false);
        
        EdLayName.setEnabled(false); 
        ChUnitType.setEnabled(false);
        CbMirrorPrint.setEnabled(false);
        ChPrintQuality.setEnabled(false);
        CbOnlyRIP.setEnabled(false);
    }
    public void enableComponent() {
        BuAllPrint.setEnabled(true); BuClose.setEnabled(true);
        
        EdLayName.setEnabled(true); 
        ChUnitType.setEnabled(true);
        CbMirrorPrint.setEnabled(true);
        ChPrintQuality.setEnabled(true);
        CbOnlyRIP.setEnabled(true);
    }
    
    //AllPrint show
    public synchronized void show(PrintDocClass lpdc) {
        
        PrinterInfoClass nowPi =LC.PrinterTab.getNowPrinterInfo();
        
        changeField = null;
        eventTarget = null;
        
        tabbox.disableComponent();
        
        //このｵﾌﾞｼﾞｪｸﾄのﾃﾞｰﾀｾｯﾄ
        PDoc=lpdc;
        int sizeX=0;
        int i=0,ii=0;
        
        //メッシュタイリング部分の角度指定を練成
        AllPrintC.VeTileNum.removeAllElements();
        for(i=0;i<PDoc.DocTiling.getDivideYNum();i++){
            for(ii=0;ii<PDoc.DocTiling.getDivideXNum();ii++){
                //各タイルは全て白から = 角度指定0 からスタート
                AllPrintC.VeTileNum.addElement(new Rectangle(ii,i,0,0));
            }
        }
        
        // The canvas is given the grid only after it has been rebuilt, so it sees this document's
        // tile count.
        TileCanvas.show(lpdc,AllPrintC);
        
        //ボタン表示を初期化
        BuAllPrint.setLabel("一括印刷");
        BuAllPrint.setEnabled(true);
        
        //プリンタ情報表示
        LaPrinterName.setText(LC.PrinterTab.getNowPrinterName());
        LaPrinterDpi.setText(LC.PrinterTab.getNowCorrectTable().getDpiH()+"x"+LC.PrinterTab.getNowCorrectTable().getDpiV()+" "+"dpi");
        
        // Choice items persist across show calls, so the units, qualities and job types are added
        // only once and are never duplicated.
        if(bFirstTime){//最初の一回だけ
            bFirstTime=false;
            sizeX=Def.UnitVector.size();
            for(i=0;i<sizeX;i++){
                ChUnitType.addItem(((UnitTypeClass)Def.UnitVector.elementAt(i)).sTitle);
            }
            
            for(i=0;i<LC.EfreetInit.getPQualityNum();i++){
		ChPrintQuality.addItem(LC.EfreetInit.getPQuality(i));
            }
            
            ChPrintMode.removeAll();
            ChPrintMode.addItem("印刷のみ");
            ChPrintMode.addItem("カッティングのみ");
            ChPrintMode.addItem("印刷＆カッティング");
        }
        
        // This default is overwritten when setUpdateDisplay selects the index from
        // AllPrintC.iCuttingPrintMode() after resetParam.
        ChPrintMode.select(2);
        
        iUnitType=TabBox.layout.getUnitType();
        // The reset comes before the quality, printer index and name are set, so those defaults
        // are not wiped.
        AllPrintC.resetParam();
        
        //デフォルトに設定
        AllPrintC.pquality(LC.EfreetInit.getPQualityID(0));
        AllPrintC.printerindex(LC.PrinterTab.getNowPrinterIndex());
        
        // ドキュメント名を初期設定にする
        AllPrintC.wlname(PDoc.getDocName());
        
        CbMirrorPrint.setEnabled(true);
        
        // Roland Printerのときはカッティングオプション全てを表示
        if (nowPi.getRolandCuttingPrinter()) {
            LaPrintMode.setVisible(true);
            ChPrintMode.setVisible(true);
            CbCropMark.setVisible(true);
            CbLeftCuttingData.setVisible(true);
        } else {
            LaPrintMode.setVisible(false);
            ChPrintMode.setVisible(false);
            CbCropMark.setVisible(false);
            CbLeftCuttingData.setVisible(false);
        }
        
        // ユーザーによる用紙設定をしてない場合は、用紙選択リストを非表示にする
        if (nowPi.getUserPaperNum() != 0) {
            ChUserPaper.removeAll();
            for(i = 0 ; i < nowPi.getUserPaperNum() ; i++){
		ChUserPaper.addItem(nowPi.getUserPaper(i));
            }
            // チェックボックス + 選択画面を表示(通常時は選択不可)
            CbUserPaper.setVisible(true);
            ChUserPaper.setVisible(true);
            CbUserPaper.setEnabled(true);
            ChUserPaper.select(0);
            AllPrintC.pUserPaper(  0 );
            
            // 同時に、一番最後に指定した用紙タイプがすでに登録されている場合は初期設定とする
            i = nowPi.getActiveUserPaper();
            if(i != 0){
                ChUserPaper.select(i);
                AllPrintC.pUserPaper(  i );
            }
            
            // 初期値
            CbUserPaper.setState(false);
            ChUserPaper.setEnabled(false);
            AllPrintC.pUserPaperStat( false );
            
        } else {
            ChUserPaper.removeAll();
            CbUserPaper.setVisible(false);
            ChUserPaper.setVisible(false);
        }
        
        // Must come after PDoc and the AllPrintC defaults are set above, because it reads both.
        setUpdateDisplay();
        
        // Sized before showing; super.setVisible(true) is called directly, because the override
        // only acts on hide.
        setSize(iSizeX + tabbox.getInsetsHorizontal(),iSizeY+ tabbox.getInsetsVertical() );
        super.setVisible(true);
        
        
        Insets insets = getInsets();
        
        // Clears the buffer created by validate when the frame became visible.
        offG.setColor( Def.DefFont.BackGround ); 
        offG.fillRect(0,0,this.getSize().width,this.getSize().height);
        
        int x=5+insets.left, y=5+insets.top;
        int w=0, h=20;
        
        x=5+insets.left;
        w=120;
        
        // The print and close buttons stack in the left column, and the later columns start at
        // x=90 and x=340 plus the left inset.
        BuAllPrint.reshape(x,y,w-40,35);
        BuClose.reshape(x,y+45,w-60,h+5);
        
        x=340+insets.left;
        
        //単位制(単位)
        y=2+insets.top;
        LaUnitType.reshape(x,y ,w-70,h);
        y=25+insets.top;
        ChUnitType.reshape(x,y,w-5,h);
        
        x=90+insets.left;
        
        //プリンタ情報(プリンタ)
        y=2+insets.top;
        w=65;
        PrinterNameLabelA.reshape(x,y, w, h);
        w=150;
        LaPrinterName.reshape(x+80,y,w,h);
        y+=25;
        w=65;
        LaPrinterDpiLabel.reshape(x,y,w,h);
        w=150;
        LaPrinterDpi.reshape(x+80,y,w,h);
        
        //レイアウト情報(ﾚｲｱｳﾄ名)
        w=80;
        
        y+=25;
        LaLayName.reshape(x,y,w,h);
        EdLayName.reshape(x + 110,y,250,h);
        
        //一括印刷(出来上がり)
        w=100;
        y+=30;
        sizeX=250;
        LaAllPrintSize.reshape(x,y,w,h);
        LaAllPrintSize2.reshape(x+110,y,sizeX,h);
        //一括印刷(枚数)
        y+=30;
        sizeX=250;
        LaAllPrintNum.reshape(x,y,w,h);
        LaAllPrintNum2.reshape(x+110,y,sizeX,h);
        
        //印刷せずにRIPのみ
        y+=30;
        // The option rows start 30 pixels below the count label and step down by 20 or h+2 pixels.
        x=30+insets.left;
        CbOnlyRIP.reshape(x,y,200,h);
        x=30+insets.left;
        
        // ミラーリングプリント
        y+=20;
        w=120;
        CbMirrorPrint.reshape(x,y,w,h);
        x+=w+85;
        w=80;
        LaPrintMode.reshape(x, y-3, w, h);//プリントモード表示
        x+=w;
        w=140;
        ChPrintMode.reshape(x, y-3, w, h);//プリントモード選択
        
        // ユーザー用紙設定
        w=110;
        // Absolute x, without the inset, so the checkbox shares the mirror row to the right of it.
        x=250;
        CbUserPaper.reshape(x,y,200,h);
	
        y+=h+2;
        x=30+insets.left;
        
        //印刷方法(印刷品位)
        w=60;
        LaPrintQuality.reshape(x,y,w,h);
        x+=w+10;
        w=110;
        ChPrintQuality.reshape(x,y,w,h);
        x+=w+10;
        w=160;

	// クロップマーク印刷の設定
        CbCropMark.reshape(x,y+h-1,w,h);
        
        x=30+insets.left; w=180;
        // The paper list shares the quality row at the absolute x=270.
        x=270;
        ChUserPaper.reshape(x ,y ,w, h);
        
        // カットデータを残す
        x=30+insets.left; w=180;
	y+=h+2;
	CbLeftCuttingData.reshape(x+w+10 ,y ,160 , h);

        //一括印刷加工時のメッシュタイリング部分回転用キャンバス
        x=15+insets.left;
        y+=h+2;
        y+=h+2;
        w=200;
        LaMesTilingRotate1.reshape(x,y,w,h);
        y+=h+2;
        LaMesTilingRotate2.reshape(x,y,w,h);
        y+=h+2;
        LaMesTilingRotate3.reshape(x,y,w,h);
        y+=h+2;
        LaMesTilingRotate4.reshape(x,y,w,h);
        
        y+=h+2;
        LaMesTilingRotate5.reshape(x,y,w,h);
        
        // キャンバスは1つ目のラベルより1行上から配置する
        x+=w+3;
        // Moves back up five rows, 5 times 22 = 110 pixels, so the 200 by 200 canvas starts level
        // with the first rotation label, plus 5.
        y-=(h+2)*5;
        TileCanvas.reshape(x,y+5,200,200);
        
        //回転用キャンバス終り
        setSize(iSizeX + tabbox.getInsetsHorizontal(),iSizeY+tabbox.getInsetsVertical()  );
        
    }
    
    
    /**
     * AWT action callback. Each branch copies one control's value into AllPrintC and returns true;
     * unknown targets return false so they pass through.
     */
    public boolean action(Event e,Object o)
    {
        Object obj= e.target;
        boolean bW=false;
        
        // Enter in the name field stores the text and clears the pending edit, so the hide and
        // mouse-move paths do not commit it twice.
        if( obj == EdLayName ){
            AllPrintC.wlname(EdLayName.getText());
            
            bW=true;
            changeField = null;
        } else if( obj == BuClose ){
            this.setVisible(false);
            bW=true;
        } else if( obj == BuAllPrint ){
            // Hiding first commits any pending name and re-enables the tab. The button is then
            // disabled and relabelled (show restores it), and the caller's event is reposted to
            // start printing.
            if( eLostEvent!=null ){
                this.setVisible(false);
                BuAllPrint.setEnabled(false);
                BuAllPrint.setLabel("[印刷開始]");
                
                ((Component)eLostEvent.target).postEvent(eLostEvent);
                
                bW=true;
            }
        } else if( obj == ChUnitType ){
            iUnitType = ChUnitType.getSelectedIndex();
            
            setUpdateDisplay();
            bW=true;
        } else if( obj == ChPrintMode ){
            AllPrintC.iCuttingPrintMode( ChPrintMode.getSelectedIndex() );
            // Cutting only also clears the stored crop flag, so a previously ticked crop mark is
            // not sent with a cutting-only job.
            if ( ChPrintMode.getSelectedIndex() == 1 ) {
                AllPrintC.bCropMark( false );
                CbCropMark.setState(false);
                CbCropMark.setEnabled(false);
            } else {
                CbCropMark.setEnabled(true);
            }
            bW=true;
        } else if( obj == CbCropMark ){
            AllPrintC.bCropMark( CbCropMark.getState() );
            bW = true;
        } else if( obj == CbLeftCuttingData ){
            AllPrintC.bLeftCuttingData( CbLeftCuttingData.getState() );
            bW = true;
        } else if( obj == CbMirrorPrint ){
            AllPrintC.pmirror( CbMirrorPrint.getState() );
            bW=true;
        } else if( obj == ChPrintQuality ){
            AllPrintC.pquality(
                               LC.EfreetInit.getPQualityID(ChPrintQuality.getSelectedIndex()));
            bW=true;
        } else if( obj == CbUserPaper) {
            
            // ユーザー用紙設定をしたかしてないかのフラグ
            if ( CbUserPaper.getState() ) {
                AllPrintC.pUserPaperStat( true );
                ChUserPaper.setEnabled(true);
            } else {
                AllPrintC.pUserPaperStat( false );
                ChUserPaper.setEnabled(false);
            }
            
            bW = true;
            
            setUpdateDisplay();
        } else if( obj == ChUserPaper) {
            AllPrintC.pUserPaper( ChUserPaper.getSelectedIndex() );
            bW = true;
        } else if( obj == CbOnlyRIP ){
            // The RIP-only checkbox is stored as 1 (ticked) or 0, the same values setUpdateDisplay
            // reads back.
            if( CbOnlyRIP.getState() ){
		AllPrintC.preprint(1);
            }else{
		AllPrintC.preprint(0);
            }
            bW=true;
        }
        
        
        return bW;
    }
    
    
    public void setEfreetInit() {
    }
    
    //handleEvent
    public boolean handleEvent(Event event)
    {
        Object target = event.target;
        boolean bW=false;
        switch (event.id) {
        case Event.WINDOW_DESTROY:
            setVisible(false);
            bW=true;
            break;
        }
        switch (event.id) {
        // Only a key press in the name field marks it pending; a key press anywhere else stores the
        // pending text first.
        case Event.KEY_PRESS:
            if(changeField != null && target != changeField){
                // Calling action directly stores the text and clears changeField through the
                // name-field branch.
                action(new Event(changeField, Event.ACTION_EVENT, this), changeField);
                eventTarget = null;
            }
            if( target == EdLayName ){
                changeField = EdLayName;
                break;
            }
            changeField=null;
            break;
            
            
        case Event.GOT_FOCUS:
            // When the init object reports isMacMSIE4 and the frame itself gets focus, the frame
            // is widened and shifted by one pixel, then restored to the same bounds.
            if( tabbox.efreet.EfreetInit.isMacMSIE4() ){
                if(event.target == this){
                    Rectangle rec=bounds();
                    reshape(rec.x - 1 ,rec.y, rec.width + 1 ,rec.height);
                    reshape(rec.x ,rec.y, rec.width ,rec.height);
                }
            }
            break;
        }
        
        
        //SetActionEdit---------------------------
        if(event.id == Event.ACTION_EVENT && target == changeField) eventTarget = null;
        // The first mouse move after typing records its target. A later move over another
        // component, or over the frame itself, posts an action event for the field. For example,
        // typing a name and then moving onto the print button stores the name.
        if ( (changeField != null) && (event.id==Event.MOUSE_MOVE) ){
            if( eventTarget==null ){
                eventTarget = target;
            } else if ( target!=eventTarget || target == this ){
                eActionEditBox = new Event(changeField, Event.ACTION_EVENT, this);
                ((Component)eActionEditBox.target).postEvent(eActionEditBox);
                changeField=null; eventTarget = null;
            }
        }
        // Handled window-close events stop here; everything else, including key presses, goes to
        // the superclass handling.
        if(bW){
            return true;
        }
        
        return super.handleEvent(event);
    }
    
}
