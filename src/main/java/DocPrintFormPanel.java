import java.awt.Button;
import java.awt.Checkbox;
import java.awt.CheckboxGroup;
import java.awt.Choice;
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
 * Shared state: DocPrintForm is the form currently being edited, and the flags plus iNowSetColor
 * decide which screen controls are live and which color they show.
 */
public class DocPrintFormPanel extends Panel {
  TabBox tabbox;
  DocPrintFormClass DocPrintForm;
  InitialClass Initial;
  DefineDocFormClass DefForm;
  DefineClass Def;
  /**
   * Back buffer that update rebuilds at the current panel size on each paint; it is flushed before
   * being replaced and when the panel is hidden.
   */
  private Image    offImg = null;
  private Graphics offG;
  private LayoutClass LC;
    
  /**
   * bGosaType and bScreenType mirror the selected radio button and are read only by
   * ableScreenControl.
   */
  private boolean bGosaType, bScreenType, bFirstShow;
    
  /**
   * Synthesized ACTION_EVENT aimed at changeField, posted to commit a pending edit as if Enter had
   * been pressed.
   */
  Event eActionEditBox=null;
  /**
   * Text field (EdFreq, EdAngle or EdReprint) holding typed text not yet passed to action; null
   * when nothing is pending.
   */
  TextField changeField=null;
  /**
   * First component the mouse moved over after typing began; a later move to a different component
   * triggers the commit.
   */
  Object eventTarget=null;
  /**
   * Index in ChScreenType of the item named "Custom"; while it stays -1 no selected index can
   * equal it, so the per-color controls stay disabled.
   */
  private int iCustumScreenNumber = -1;
  private boolean bCustomScreen=false;
  /**
   * Index shared by ChScColor and DocPrintForm.ScreenParamVector for the color whose frequency,
   * angle and spot function are shown.
   */
  private int     iNowSetColor=0;
    
  /**
   * Marker events handed to the file dialogs; handleEvent compares by identity (==), so these
   * exact objects must be reused, not copies.
   */
  final Event eHtsFileSelectDlgLost = new Event(this,Event.ACTION_EVENT,this);
  final Event eHtsFileSaveDlgLost = new Event(this,Event.ACTION_EVENT,this);
    
  Label LaRendering;
  CheckboxGroup RaRenderingGroup;
  Checkbox RaGosaType;
  Choice ChGosaType;
  Checkbox RaRenderScreen;
  Choice ChScreenType;
    
  Label LaScColor;
  Choice ChScColor;
  Label LaFreq;
  TextField EdFreq;
  Label LaAngle;
  TextField EdAngle;
  Label LaAngle2;
  Label LaSpotFunc;
  Choice ChSpotFunc;
  Label LaSmoothing;
  Choice ChSmoothing;
  Label LaOpiPrint, LaReprint, LaReprintName;
  Checkbox CbReprint;
  TextField EdReprint;
  Choice ChOpiPrint;
  Checkbox CbOverPrint;
  Label LaCutLine;
  Checkbox CbCornerMark, CbFrameLine;
  Button BuUndo, BuFactory;
  Label LaScreenFile;
  Button BuScreenFileSave, BuScreenFileLoad;
    
  /**
   * Creates every control, colored from Def.DefFont; positions are left to show because the layout
   * is null.
   */
  public DocPrintFormPanel(TabBox tb,int Width,int Height,DefineClass ldc) {
    tabbox=tb;      
    LC = TabBox.layout;
    Initial=TabBox.layout.EfreetInit;
    Def=ldc;
    DefForm= new DefineDocFormClass();
    setFont(new Font(Def.DefFont.sFontName,Def.DefFont.iFontStyle,Def.DefFont.iFontSize));
    setBackground(Def.DefFont.BackGround);
    setForeground(Color.black);
    bScreenType = false;
    bGosaType = true;
    bCustomScreen = false;
    bFirstShow = true;
    // With a null layout the components have no bounds until show calls reshape on them.
    setLayout(null);
    setSize(Width, Height);
    LaRendering = new Label("\u968e\u8abf\u65b9\u5f0f");
    RaRenderingGroup = new CheckboxGroup();
    RaGosaType = new Checkbox("\u8aa4\u5dee\u62e1\u6563\u65b9\u5f0f",RaRenderingGroup, true);
    ChGosaType = new Choice();
    ChGosaType.setBackground(Def.DefFont.ChBack);
    ChGosaType.setForeground(Def.DefFont.ChFore);
    RaRenderScreen = new Checkbox("\u30cf\u30fc\u30d5\u30c8\u30fc\u30f3\u30b9\u30af\u30ea\u30fc\u30f3\u65b9\u5f0f",
                                  RaRenderingGroup, false);
    RaRenderScreen.setFont(new Font(Def.DefFont.sFontName,
                                    Def.DefFont.iFontStyle,
                                    Def.DefFont.iFontSize-1));
    ChScreenType = new Choice();
    ChScreenType.setBackground(Def.DefFont.ChBack);
    ChScreenType.setForeground(Def.DefFont.ChFore);
    LaScColor = new Label("\u8272");
    ChScColor = new Choice();
    LaFreq = new Label("\u7dda\u6570");
    EdFreq = new TextField();
    LaAngle = new Label("\u89d2\u5ea6");
    EdAngle = new TextField();
    LaAngle2 = new Label("\u00b0");
    LaSpotFunc = new Label("\u5f62\u72b6");
    ChSpotFunc = new Choice();

    ChScColor.setBackground(Def.DefFont.ChBack);
    ChScColor.setForeground(Def.DefFont.ChFore);
    ChSpotFunc.setBackground(Def.DefFont.ChBack);
    ChSpotFunc.setForeground(Def.DefFont.ChFore);
    EdFreq.setBackground(Def.DefFont.ChBack);
    EdFreq.setForeground(Def.DefFont.BuFore);
    EdAngle.setBackground(Def.DefFont.ChBack);
    EdAngle.setForeground(Def.DefFont.BuFore);

    LaScreenFile = new Label("\u30b9\u30af\u30ea\u30fc\u30f3\u8a2d\u5b9a\u30d5\u30a1\u30a4\u30eb");
    LaScreenFile.setFont(new Font(Def.DefFont.sFontName,
                                  Def.DefFont.iFontStyle,
                                  Def.DefFont.iFontSize-2));
    BuScreenFileLoad = new Button("\u958b\u304f");
    BuScreenFileSave = new Button("\u4fdd\u5b58");
    add(LaScreenFile);
    add(BuScreenFileSave);
    add(BuScreenFileLoad);

    LaSmoothing = new Label("\u88dc\u9593\u65b9\u5f0f");
    ChSmoothing = new Choice();
    ChSmoothing.setBackground(Def.DefFont.ChBack);
    ChSmoothing.setForeground(Def.DefFont.ChFore);

    LaOpiPrint = new Label("OPI\u5370\u5237");
    ChOpiPrint = new Choice();
    ChOpiPrint.setBackground(Def.DefFont.ChBack);
    ChOpiPrint.setForeground(Def.DefFont.ChFore);

    LaReprint = new Label("RIP\u6e08\u30c7\u30fc\u30bf");
    CbReprint = new Checkbox("\u518d\u30d7\u30ea\u30f3\u30c8\u30c7\u30fc\u30bf\u3092\u6b8b\u3059");
    EdReprint = new TextField();
    LaReprintName = new Label("\u30c9\u30ad\u30e5\u30e1\u30f3\u30c8\u540d");
    // The reprint controls always exist and are updated by other methods, but they join the panel
    // only when Initial.getDocReprint() is true.
    if(Initial.getDocReprint()){
      EdReprint.setBackground(Def.DefFont.ChBack);
      EdReprint.setForeground(Def.DefFont.BuFore);
      CbReprint.setBackground(Def.DefFont.BackGround);
      CbReprint.setForeground(Def.DefFont.BuFore);
      add(LaReprint);
      add(CbReprint);
      add(EdReprint);
      add(LaReprintName);
    }

    LaCutLine = new Label("\u30c9\u30ad\u30e5\u30e1\u30f3\u30c8\u306e\u88c1\u65ad\u7dda");
    CbCornerMark = new Checkbox("\u30c8\u30f3\u30dc\u3092\u4ed8\u3051\u308b");
    CbFrameLine = new Checkbox("\u67a0\u3092\u4ed8\u3051\u308b");
    BuUndo = new Button("\u524d\u306e\u72b6\u614b\u306b\u623b\u3059");
    BuFactory = new Button("\u521d\u671f\u5024\u306b\u623b\u3059");
    CbOverPrint = new Checkbox("\u30aa\u30fc\u30d0\u30fc\u30d7\u30ea\u30f3\u30c8\u3059\u308b");
    add(CbOverPrint);
    add(LaRendering);
    add(RaGosaType);
    add(ChGosaType);
    add(RaRenderScreen);
    add(ChScreenType);
    add(LaScColor);
    add(ChScColor);
    add(LaFreq);
    add(EdFreq);
    add(LaAngle);
    add(EdAngle);
    add(LaAngle2);
    add(LaSpotFunc);
    add(ChSpotFunc);
    add(LaSmoothing);
    add(ChSmoothing);
    add(LaOpiPrint);
    add(ChOpiPrint);
    add(LaCutLine);
    add(CbCornerMark);
    add(CbFrameLine);
    add(BuUndo);
    add(BuFactory);
    // The four per-color screen controls start disabled; ableScreenControl enables them later only
    // for the custom screen.
    ChScColor.setEnabled(false);
    EdFreq.setEnabled(false);
    EdAngle.setEnabled(false);
    ChSpotFunc.setEnabled(false);
    repaint();
    BuScreenFileLoad.setBackground(Def.DefFont.BuBack);
    BuScreenFileLoad.setForeground(Def.DefFont.BuFore);
    BuScreenFileSave.setBackground(Def.DefFont.BuBack);
    BuScreenFileSave.setForeground(Def.DefFont.BuFore);
    BuUndo.setBackground(Def.DefFont.BuBack);
    BuUndo.setForeground(Def.DefFont.BuFore);
    BuFactory.setBackground(Def.DefFont.BuBack);
    BuFactory.setForeground(Def.DefFont.BuFore);
    CbCornerMark.setBackground(Def.DefFont.BackGround);
    CbCornerMark.setForeground(Def.DefFont.BuFore);
    CbFrameLine.setBackground(Def.DefFont.BackGround);
    CbFrameLine.setForeground(Def.DefFont.BuFore);
    RaGosaType.setBackground(Def.DefFont.BackGround);
    RaGosaType.setForeground(Def.DefFont.BuFore);
    RaRenderScreen.setBackground(Def.DefFont.BackGround);
    RaRenderScreen.setForeground(Def.DefFont.BuFore);
  }

  /**
   * Routes paint through update so the whole panel is drawn from the back buffer in one drawImage.
   */
  public void paint(Graphics g) {update(g);}

  /**
   * Hiding commits the pending edit first by posting the action event to the field itself, so
   * action stores its text before the panel disappears.
   */
  public void setVisible(boolean sw){
    if(!sw){
      // commit a pending edit before the panel is hidden
      if(changeField!=null){
        eActionEditBox=new Event(changeField,
                                 Event.ACTION_EVENT,this);
        ((Component)eActionEditBox.target).postEvent(eActionEditBox);
      }
      if(offImg!=null){
        offImg.flush();
      }
    }
    super.setVisible(sw);
  }

  /**
   * Reloads every control from DocPrintForm, then calls ableScreenControl so enable states match
   * the flags it has just set.
   */
  public void setUpdateDisplay(){
    ScreenParamClass lspc;
    int i;
    CbReprint.setState(DocPrintForm.getBoolReprint());
    CbOverPrint.setState(DocPrintForm.getOverPrint());
    EdReprint.setText(DocPrintForm.getReprintName());
    if(DocPrintForm.getBoolReprint()){
      EdReprint.setEnabled(true);
    }
    else{
      EdReprint.setEnabled(false);
    }
    // Both radios are cleared first; a rendering type other than 0 or 1 leaves both unselected and
    // the flags as they were.
    RaGosaType.setState(false);
    RaRenderScreen.setState(false);
    String lsd;
    lsd = Initial.getGosaTypeName(DocPrintForm.getGosaType());
    // A gosa type with no known name falls back to the first list item.
    if(lsd==null){
      ChGosaType.select(0);
    }
    else{
      ChGosaType.select(lsd);
    }
    switch(DocPrintForm.getRenderingType()){
    case 0:
      RaGosaType.setState(true);
      bGosaType = true;
      bScreenType = false;
      break;
    case 1:
      RaRenderScreen.setState(true);
      bGosaType = false;
      bScreenType = true;
      break;
    default:
      break;
    }

    // Example: with "Custom" at index 3 and a screen type mapping to 3, bCustomScreen becomes true
    // and the per-color controls open up.
    i=Initial.getScreenTypeIndex(DocPrintForm.getScreenType());
    if(i>=0){
      ChScreenType.select(i);
      if(i == iCustumScreenNumber){
        bCustomScreen = true;
      }
      else{
        bCustomScreen = false;
      }
    }
    else{
      System.out.println("ErrorOccur(DocFormPanel,ScreenType) "+i);
      ChScreenType.setEnabled(false);
    }

    // The color index comes from the current ChScColor selection, so the fields follow whichever
    // color the user last picked.
    iNowSetColor=ChScColor.getSelectedIndex();

    lspc = DocPrintForm.getScreen(iNowSetColor);
    // When getScreen returns null, the frequency, angle and spot function controls keep their
    // previous contents.
    if(lspc!=null){
      floatConvert fc= new floatConvert();
      i=Initial.getSpotFuncIndex(lspc.getSpotFunction());
      EdFreq.setText(fc.toString(lspc.getFrequency()));
      EdAngle.setText(fc.toString(lspc.getAngle()));
      if(i>=0){
        ChSpotFunc.select(i);
      }
      else{
        System.out.println("ErrorOccur(DocFormPanel,SpotFunc) "+i);
        ChSpotFunc.setEnabled(false);
      }
    }
    // Smoothing and OPI choices are enabled here whenever the stored value maps to a list index,
    // and disabled when it does not.
    i=Initial.getSmoothingIndex(DocPrintForm.getSmoothingType());
    if(i>=0){
      ChSmoothing.select(i);
      ChSmoothing.setEnabled(true);
    }
    else{
      System.out.println("ErrorOccur(DocFormPanel,Smoothing) "+i);
      ChSmoothing.setEnabled(false);
    }
    i=Initial.getOpiPrintIndex(DocPrintForm.getOpiPrint());
    if(i>=0){
      ChOpiPrint.select(i);
      ChOpiPrint.setEnabled(true);
    }
    else{
      System.out.println("ErrorOccur(DocFormPanel,OpiPrint) "+i);
      ChOpiPrint.setEnabled(false);
    }
    CbCornerMark.setState(DocPrintForm.getBoolCornerMark());
    CbFrameLine.setState(DocPrintForm.getBoolFrameLine());
    ableScreenControl();
  }

  /**
   * Enable table: ChGosaType follows bGosaType; ChScreenType follows bScreenType; the color,
   * frequency, angle and spot controls open only when bScreenType and bCustomScreen are both true.
   * Example: screen rendering with a preset screen enables only ChScreenType.
   */
  private void ableScreenControl(){
    ChGosaType.setEnabled(bGosaType);

    if(bScreenType){
      ChScreenType.setEnabled(true);
      if(bCustomScreen){
        ChScColor.setEnabled(true);
        EdFreq.setEnabled(true);
        EdAngle.setEnabled(true);
        ChSpotFunc.setEnabled(true);
      }
      else{
        ChScColor.setEnabled(false);
        EdFreq.setEnabled(false);
        EdAngle.setEnabled(false);
        ChSpotFunc.setEnabled(false);
      }
    }
    else{
      ChScreenType.setEnabled(false);
      ChScColor.setEnabled(false);
      EdFreq.setEnabled(false);
      EdAngle.setEnabled(false);
      ChSpotFunc.setEnabled(false);
    }
  }
    
  /**
   * Repaints the panel background and the etched frames that group the controls placed by show,
   * using the same row height numY. Example with reprint on (numY 20): the top box is 111 high,
   * the divider at x 215 runs from y 68 to 115, the reprint box sits at y 135, and the cut-line
   * box at y 195 is 55 high. Without reprint (numY 25): top box 141 high, divider 83 to 140,
   * cut-line box at y 170 and 65 high.
   */
  public void update(Graphics g){
    int ys, numY;
    if(offImg!=null){
      offImg.flush();
    }
    offImg=createImage(getSize().width,getSize().height);
    offG = offImg.getGraphics();
    offG.setColor(Def.DefFont.BackGround);
    offG.fillRect(0,0,getSize().width,getSize().height);
    ys=0;
    numY=20;
    if(Initial.getDocReprint()){
      numY=20;
    }
    else{
      numY=25;
    }
    // The box height numY*6-9 spans the rendering and screen rows laid out in show.
    Def.CommFunc.drawDarkLightBox(offG,5,10,345,numY*6-9);
    ys+=numY*3+8;

    int ystemp,yetemp;
    ystemp=ys;
    ys+=numY*2+7;
    yetemp=ys;

    offG.setColor(Def.DefFont.DarkLine);
    offG.drawLine(210+5,ystemp,210+5,yetemp);
    offG.setColor(Def.DefFont.LightLine);
    offG.drawLine(210+5+1,ystemp+1,210+5+1,yetemp+1);

    ys+=10;
    if(Initial.getDocReprint()){
      Def.CommFunc.drawDarkLightBox(offG,5,ys+10,345,55);
      ys+=60;
    }
    else{
      ys+=10;
    }
    Def.CommFunc.drawDarkLightBox(offG,180,ys+10,165,numY*2+15);
    offG.dispose();
    g.drawImage(offImg,0,0,this);
  }
  /**
   * Disables every control, including the reprint controls even when they were never added to the
   * panel.
   */
  public void disableComponent(){
    CbOverPrint.setEnabled(false);
    CbReprint.setEnabled(false);
    RaGosaType.setEnabled(false);
    RaRenderScreen.setEnabled(false);
    ChGosaType.setEnabled(false);
    ChScreenType.setEnabled(false);
    ChScColor.setEnabled(false);
    EdFreq.setEnabled(false);
    EdAngle.setEnabled(false);
    ChSpotFunc.setEnabled(false);
    ChSmoothing.setEnabled(false);
    CbCornerMark.setEnabled(false);
    CbFrameLine.setEnabled(false);
    BuUndo.setEnabled(false);
    BuFactory.setEnabled(false);
    EdReprint.setEnabled(false);
    BuScreenFileSave.setEnabled(false);
    BuScreenFileLoad.setEnabled(false);
    ChOpiPrint.setEnabled(false);
  }
  /**
   * Restores controls, but EdReprint follows its checkbox and the screen controls follow
   * ableScreenControl instead of all being switched on.
   */
  public void enableComponent(){
    CbOverPrint.setEnabled(true);
    CbReprint.setEnabled(true);
    RaGosaType.setEnabled(true);
    RaRenderScreen.setEnabled(true);
    ChGosaType.setEnabled(true);
    ChSmoothing.setEnabled(true);
    CbCornerMark.setEnabled(true);
    CbFrameLine.setEnabled(true);
    BuUndo.setEnabled(true);
    BuFactory.setEnabled(true);
    EdReprint.setEnabled(CbReprint.getState());
    ableScreenControl();
    BuScreenFileSave.setEnabled(true);
    BuScreenFileLoad.setEnabled(true);
    ChOpiPrint.setEnabled(true);
  }

  /**
   * Binds the panel to a document's form, rebuilds the color list, refreshes all values and places
   * the controls.
   */
  public synchronized void show(PrintDocClass lpdc){
    // Clearing the pending-edit state stops a later commit from writing a previous document's
    // field into the new form.
    changeField=null;eventTarget=null;
    lpdc.saveOutSide();
    DocPrintForm = lpdc.DocPrintForm;
    int i;
    if(bFirstShow){
      bFirstShow=false;
    }
    // The color list is rebuilt from the current printer, so its length equals getScreenColorNum
    // and its indices address ScreenParamVector.
    i = LC.PrinterTab.getNowPrinterInfo().getScreenColorNum();
    ChScColor.setEnabled(false);
    ChScColor.removeAll();
    for(int j=0;j<i;j++){
      ChScColor.addItem(LC.PrinterTab.getNowPrinterInfo().getScreenColor(j));
    }
    // Called before any edit in this panel can reach the form; BuUndo later calls undoModify on
    // the same form.
    DocPrintForm.saveOriginData();
    iNowSetColor=0;
    setUpdateDisplay();
    super.setVisible(true);
    Insets is=getInsets();
    int ys,numY;
    ys=0;
    // Row height is 20 with the reprint group shown and 25 without, matching update's frames.
    numY=20;
    if(Initial.getDocReprint()){
      numY=20;
    }
    else{
      numY=25;
    }
    // Worked rows with numY 20, before insets: label y 0, radios y 21, choices y 42, color row y
    // 68, angle row y 95, reprint label y 125, checkbox y 145, name y 165.
    LaRendering.reshape(15+is.left,ys+is.top,70,numY);
    ys++;
    ys+=(numY);
    RaGosaType.reshape(20+is.left,ys+is.top,136,numY);
    RaRenderScreen.reshape(170+is.left,ys+is.top,170,numY);
    ys+=(numY+1);
    ChGosaType.reshape(20+is.left,ys+is.top,126,numY);
    ChScreenType.reshape(170+is.left,ys+is.top,170,numY);
    ys+=(numY+6);
    LaScColor.reshape(7+is.left,ys+is.top,30,numY);
    ChScColor.reshape(38+is.left,ys+is.top,77,numY);
    LaFreq.reshape(116+is.left,ys+is.top,45,numY);
    EdFreq.reshape(161+is.left,ys+is.top,50,numY);
    LaScreenFile.reshape(218+is.left,ys+is.top,130,numY);
    ys+=(numY+7);
    LaAngle.reshape(7+is.left,ys+is.top,45,numY);
    EdAngle.reshape(55+is.left,ys+is.top,45,numY);
    LaAngle2.reshape(102+is.left,ys+is.top,20,numY);
    LaSpotFunc.reshape(125+is.left,ys+is.top,45,numY);
    ChSpotFunc.reshape(170+is.left,ys+is.top,40,numY);
    BuScreenFileLoad.reshape(230+is.left,ys+is.top,50,numY);
    BuScreenFileSave.reshape(295+is.left,ys+is.top,50,numY);

    ys+=(numY);
    ys+=10;
    if(Initial.getDocReprint()){
      LaReprint.reshape(20+is.left,ys+is.top,80,20);
      ys+=20;
      CbReprint.reshape(25+is.left,ys+is.top,190,20);
      ys+=20;
      LaReprintName.reshape(15+is.left,ys+is.top,90,20);
      EdReprint.reshape(110+is.left,ys+is.top,220,20);
      ys+=28;
    }
    else{
      ys+=10;
    }
    // The cut-line column and the smoothing/OPI column share this base row; with reprint on it is
    // y 193, putting the overprint checkbox at 193+80 = 273.
    LaCutLine.reshape(185+is.left,ys+is.top,140,18);
    CbCornerMark.reshape(190+is.left,ys+numY+is.top,150,20);
    CbFrameLine.reshape(190+is.left,ys+numY*2+is.top,150,20);
    LaSmoothing.reshape(15+is.left,ys+is.top,80,20);
    ChSmoothing.reshape(30+is.left,ys+numY+is.top,130,20);
    LaOpiPrint.reshape(15+is.left,ys+numY*2+is.top,100,20);
    ChOpiPrint.reshape(30+is.left,ys+numY*3+is.top,130,20);
    CbOverPrint.reshape(15+is.left,ys+numY*4+is.top,150,20);
    // Undo and factory buttons use a fixed y of 270 whatever numY is.
    BuUndo.reshape(260+is.left,270+is.top,90,20);
    BuFactory.reshape(175+is.left,270+is.top,80,20);
  }

  /**
   * Dispatches on the event's target identity; returning true marks the event as handled for this
   * panel's own controls, false for anything else.
   */
  public boolean action(Event e, Object arg) {
    Object target = e.target;
    boolean samefg=false;
    NumberValue lnv= new NumberValue();
    floatConvert lfc = new floatConvert();
    // The refresh after toggling enables or disables EdReprint to match the new checkbox state.
    if(target == CbReprint){
      DocPrintForm.setBoolReprint(CbReprint.getState());
      samefg=true;
      setUpdateDisplay();
    }
    else if(target == CbOverPrint){
      DocPrintForm.setOverPrint(CbOverPrint.getState());
      samefg=true;
      setUpdateDisplay();
    }
    else if(target == EdReprint){
      if(EdReprint.getText().length()<1){
	tabbox.showMessageBox("\u30c9\u30ad\u30e5\u30e1\u30f3\u30c8\u540d\u304c\u5165\u529b\u3055\u308c\u3066\u3044\u307e\u305b\u3093",
                                        "\u5370\u5237\u5f62\u5f0f");
      }
      else{
        DocPrintForm.setReprintName(EdReprint.getText());
      }
      samefg=true;
      changeField=null;
      setUpdateDisplay();
    }
    else if(target == RaGosaType){
      DocPrintForm.setRenderingType(0);
      bScreenType = false;
      bGosaType = true;
      ableScreenControl();
      samefg=true;
    }
    else if(target == ChGosaType){
      DocPrintForm.setGosaType(LC.EfreetInit.getGosaFileName(ChGosaType.getSelectedItem()));
      samefg=true;
    }
    else if(target == RaRenderScreen){
      DocPrintForm.setRenderingType(1);
      bScreenType = true;
      bGosaType = false;
      ableScreenControl();
      samefg=true;
    }
    else if(target == ChScreenType){
      // The stored value is the ID for the selected index; the custom test matches the one in
      // setUpdateDisplay.
      DocPrintForm.setScreenType(Initial.getScreenTypeID(ChScreenType.getSelectedIndex()));
      if(ChScreenType.getSelectedIndex() == iCustumScreenNumber){
        bCustomScreen = true;
      }
      else{
        bCustomScreen = false;
      }
      ableScreenControl();
      samefg=true;
    }
    else if(target == ChSmoothing){
      DocPrintForm.setSmoothingType(Initial.getSmoothingID(ChSmoothing.getSelectedIndex()));
      samefg=true;
    }
    else if(target == ChOpiPrint){
      DocPrintForm.setOpiPrint(Initial.getOpiPrintID(ChOpiPrint.getSelectedIndex()));
      samefg=true;
    }
    else if(target == CbFrameLine){
      DocPrintForm.setBoolFrameLine(CbFrameLine.getState());
      if(DocPrintForm.getBoolFrameLine() && TabBox.layout.checkAllDocumentOver()){
        DocPrintForm.setBoolFrameLine(false);
        CbFrameLine.setState(false);
	tabbox.showMessageBox(
                 "\u88c1\u65ad\u7dda\u304c\u4ed6\u306e\u30c9\u30ad\u30e5\u30e1\u30f3\u30c8\u3068\u91cd\u306a\u308a\u307e\u3059\u3002\u30c9\u30ad\u30e5\u30e1\u30f3\u30c8\u306e\u30b5\u30a4\u30ba\u3001\u4f4d\u7f6e\u3092\u4fee\u6b63\u3057\u3066\u304f\u3060\u3055\u3044\u3002",
                 "\u5370\u5237\u5f62\u5f0f");
      }
      else{
        TabBox.layout.getNowPrintDoc().DocLayout.correctSize(
                                TabBox.layout.getNowPrintDoc().DocLayout.getBorderSize().getArg(),false);
        tabbox.View.PaView.repaint();
      }
      setUpdateDisplay();
      samefg=true;
    }
    else if(target == CbCornerMark){
      DocPrintForm.setBoolCornerMark(CbCornerMark.getState());
      if(DocPrintForm.getBoolCornerMark() && TabBox.layout.checkAllDocumentOver()){
        DocPrintForm.setBoolCornerMark(false);
        CbCornerMark.setState(false);
	tabbox.showMessageBox(
                 "\u88c1\u65ad\u7dda\u304c\u4ed6\u306e\u30c9\u30ad\u30e5\u30e1\u30f3\u30c8\u3068\u91cd\u306a\u308a\u307e\u3059\u3002\u30c9\u30ad\u30e5\u30e1\u30f3\u30c8\u306e\u30b5\u30a4\u30ba\u3001\u4f4d\u7f6e\u3092\u4fee\u6b63\u3057\u3066\u304f\u3060\u3055\u3044\u3002",
                 "\u5370\u5237\u5f62\u5f0f");
      }
      else{
        TabBox.layout.getNowPrintDoc().DocLayout.correctSize(
                                TabBox.layout.getNowPrintDoc().DocLayout.getBorderSize().getArg(),false);
        tabbox.View.PaView.repaint();
      }
      setUpdateDisplay();
      samefg=true;
    }
    else if(target == BuUndo){
      DocPrintForm.undoModify();
      setUpdateDisplay();
      samefg=true;
      tabbox.View.PaView.repaint();
    }
    else if(target == BuFactory){
      DocPrintForm.undoFactoryDefault();
      setUpdateDisplay();
      samefg=true;
      tabbox.View.PaView.repaint();
    }
    else if(target == ChScColor){
      samefg=true;
      if(iNowSetColor!=ChScColor.getSelectedIndex()){
        iNowSetColor=ChScColor.getSelectedIndex();
        ScreenParamClass lspc =
          (ScreenParamClass)(DocPrintForm.ScreenParamVector.elementAt(iNowSetColor));
        int i;
        i=Initial.getSpotFuncIndex(lspc.getSpotFunction());
        if(i>=0){
          EdFreq.setText(lfc.toString(lspc.getFrequency()));
          EdAngle.setText(lfc.toString(lspc.getAngle()));
          ChSpotFunc.select(i);
        }
        else{
          System.out.println("ErrorOccur(DocFormPanel,ChScColor) "+i);
        }
      }
    }
    else if(target==EdFreq){
      samefg=true;
      ScreenParamClass lspc =
	      (ScreenParamClass)(DocPrintForm.ScreenParamVector.elementAt(iNowSetColor));
      float f=lnv.floatValue(EdFreq.getText(),false,true);
      if(lnv.noError()){
	lspc.setFrequency(f);
	setUpdateDisplay();
      }
      else{
	System.out.println("NumberFormatException");
        tabbox.openWarningMessage(-101,"\u5370\u5237\u5f62\u5f0f");
	EdFreq.setText(lfc.toString(lspc.getFrequency()));
      }
      changeField=null;
    }
    else if(target==EdAngle){
      samefg=true;
      ScreenParamClass lspc =
	      (ScreenParamClass)(DocPrintForm.ScreenParamVector.elementAt(iNowSetColor));
      float f=lnv.floatValue(EdAngle.getText());
      if(lnv.noError()){
	lspc.setAngle(f);
	setUpdateDisplay();
      }
      else{
	System.out.println("NumberFormatException");
        tabbox.openWarningMessage(-101,"\u5370\u5237\u5f62\u5f0f");
	EdAngle.setText(lfc.toString(lspc.getAngle()));
      }
      changeField=null;
    }
    else if(target == ChSpotFunc){
      samefg=true;
      ScreenParamClass lspc =
	      (ScreenParamClass)(DocPrintForm.ScreenParamVector.elementAt(iNowSetColor));
      lspc.setSpotFunction(Initial.getSpotFuncID(ChSpotFunc.getSelectedIndex()));
    }
    else if(target == BuScreenFileSave){
      tabbox.showHtsFileSaveDlg(eHtsFileSaveDlgLost, TabBox.layout.getNowDocIndex());
      samefg=true;
    }
    else if(target == BuScreenFileLoad){
      tabbox.showHtsFileSelectDlg(eHtsFileSelectDlgLost, TabBox.layout.getNowDocIndex());
      samefg=true;
    }
    return samefg;
  }
  /**
   * Fills the choices from Initial and must run before show, since setUpdateDisplay selects by
   * index or name. If several items are named "Custom", the last one's index is kept.
   */
  public void setEfreetInit(){
    int i,k;
    k=Initial.getGosaTypeNum();
    for(i=0;i<k;i++){
      ChGosaType.addItem(Initial.getGosaType(i));
    }
    ChGosaType.select(0);
    k=Initial.getScreenTypeNum();
    for(i=0;i<k;i++){
      ChScreenType.addItem(Initial.getScreenType(i));
      if((Initial.getScreenType(i)).equals("Custom")){
        iCustumScreenNumber = i;
      }
    }
    ChScreenType.select(0);
    k=Initial.getSpotFuncNum();
    for(i=0;i<k;i++){
      ChSpotFunc.addItem(Initial.getSpotFunc(i));
    }
    k=Initial.getSmoothingNum();
    for(i=0;i<k;i++){
      ChSmoothing.addItem(Initial.getSmoothing(i));
    }
    ChSmoothing.select(0);
    k=Initial.getOpiPrintNum();
    for(i=0;i<k;i++){
      ChOpiPrint.addItem(Initial.getOpiPrint(i));
    }
    ChOpiPrint.select(0);
    ableScreenControl();
  }
  /**
   * Marker events from the file dialogs refresh the display first, then take the normal path
   * below.
   */
  public boolean handleEvent(Event e){
    Object target=e.target;
    if(e == eHtsFileSelectDlgLost){
      setUpdateDisplay();
    }
    else if(e == eHtsFileSaveDlgLost){
      setUpdateDisplay();
    }
    // While checkModalDialog(8) is true every event is consumed here and none reaches the
    // controls.
    if(!tabbox.checkModalDialog(8)){
      switch(e.id){
        // A key press in any other component first commits the pending field.
        case Event.KEY_PRESS:
          // Example: after typing in EdFreq, a key press in EdAngle stores the frequency through
          // action, then EdAngle becomes the pending field.
          if(changeField!=null && target!=changeField){
            action(new Event(changeField,Event.ACTION_EVENT,this),changeField);
            eventTarget=null;
          }
          // remember which edit field is being typed into
          if(target==EdFreq){
            changeField=EdFreq;
          }
          else if(target==EdAngle){
            changeField=EdAngle;
          }
          else if(target==EdReprint){
            changeField=EdReprint;
          }
          else{
            changeField=null;
          }
          break;
        default:
          break;
      }
      // Enter in the pending field resets the mouse tracking, so the next move starts a fresh
      // comparison.
      if(e.id == Event.ACTION_EVENT && target == changeField) eventTarget=null;
      // once the mouse moves over another component, commit the pending edit
      if(changeField!=null){
        if(e.id == Event.MOUSE_MOVE){
          // Example: typing in EdFreq, the mouse moves over EdFreq (recorded), then over
          // ChSpotFunc, and the frequency is committed.
          if(eventTarget==null){
            eventTarget=target;
          }
          else{
            if(target != eventTarget || target==this){
              eActionEditBox=new Event(changeField,
                                       Event.ACTION_EVENT,this);
              ((Component)eActionEditBox.target).postEvent(eActionEditBox);
              changeField=null;
              eventTarget=null;
            }
          }
        }
      }
      // The superclass handler dispatches the event on to action and the other AWT 1.0 callbacks.
      return super.handleEvent(e);
    }
    return true;
  }
}
