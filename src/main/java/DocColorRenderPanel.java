import java.awt.Button;
import java.awt.Checkbox;
import java.awt.Color;
import java.awt.Event;
import java.awt.Font;
import java.awt.Graphics;
import java.awt.Image;
import java.awt.Insets;
import java.awt.Label;
import java.awt.Panel;
import java.util.Vector;

/**
 * Colour adjustment tab (tab 7) of the print-option window. It uses absolute positioning: the
 * constructor creates and adds the widgets, and show() places them. The detailed settings are
 * edited in the colour edit dialog; this tab only switches rendering and preview on and off and
 * opens the dialogs.
 */
public class DocColorRenderPanel extends Panel {
  TabBox tabbox;
  DocColorRenderClass DocColorRender;
  InitialClass Initial;
  DefineClass Def;
  private Image    offImg = null;
  private Graphics offG;
  /**
   * A copy of the document's settings taken in show(), which BuUndo sets back. The Bak fields of
   * DocColorRenderClass are not used, as undoFactoryDefault and the colour dialog overwrite them.
   */
  private DocColorRenderClass DocColorRenderUndo;

  Label LaColorRender;
  Checkbox CbColorRender, CbDisplayColorRender;
  Button BuColorEdit, BuAllDoc;
  Label LaCADFile;
  Button BuCADFileLoad, BuCADFileSave;
  Button BuUndo, BuFactory;

  public DocColorRenderPanel(TabBox tb,int Width,int Height,DefineClass ldc) {
    tabbox=tb;
    Initial=TabBox.layout.EfreetInit;
    Def=ldc;
    setFont(new Font(Def.DefFont.sFontName,Def.DefFont.iFontStyle,Def.DefFont.iFontSize));
    setBackground(Def.DefFont.BackGround);
    setForeground(Color.black);
    // With no layout manager, nothing gets a size or position until show() calls reshape.
    setLayout(null);
    setSize(Width, Height);
    LaColorRender = new Label("色調整");
    CbColorRender = new Checkbox("色調整を行う");
    CbDisplayColorRender = new Checkbox("プレビューに色調整を反映する");
    BuColorEdit = new Button("色調整の編集");
    BuAllDoc = new Button("全ドキュメントに適用");
    LaCADFile = new Label("色調整ファイル");
    LaCADFile.setFont(new Font(Def.DefFont.sFontName,
                               Def.DefFont.iFontStyle,
                               Def.DefFont.iFontSize-2));
    BuCADFileLoad = new Button("開く");
    BuCADFileSave = new Button("保存");
    BuUndo = new Button("前の状態に戻す");
    BuFactory = new Button("初期値に戻す");
    add(LaColorRender);
    add(CbColorRender);
    add(CbDisplayColorRender);
    add(BuColorEdit);
    add(BuAllDoc);
    add(LaCADFile);
    add(BuCADFileLoad);
    add(BuCADFileSave);
    add(BuUndo);
    add(BuFactory);
    Checkbox lcb[]={CbColorRender,CbDisplayColorRender};
    for(int i=0;i<lcb.length;i++){
      lcb[i].setBackground(Def.DefFont.BackGround);
      lcb[i].setForeground(Def.DefFont.BuFore);
    }
    Button lbu[]={BuColorEdit,BuAllDoc,BuCADFileLoad,BuCADFileSave,BuUndo,BuFactory};
    for(int i=0;i<lbu.length;i++){
      lbu[i].setBackground(Def.DefFont.BuBack);
      lbu[i].setForeground(Def.DefFont.BuFore);
    }
  }

  /**
   * Paint goes through update() so the frame boxes are drawn into the offscreen image first.
   */
  public void paint(Graphics g) {update(g);}

  public void setVisible(boolean sw){
    if(!sw && offImg!=null){
      offImg.flush();
    }
    super.setVisible(sw);
  }

  /**
   * Copies the two render flags into the check boxes. DocColorRender must already be set by
   * show().
   */
  private void setUpdateDisplay(){
    CbColorRender.setState(DocColorRender.getBoolColorRender());
    CbDisplayColorRender.setState(DocColorRender.getBoolDisplayColorRender());
  }

  /**
   * The boxes follow the y steps in show(): the settings box from 10 to 100 and the file box from
   * 120 to 165.
   */
  public void update(Graphics g){
    if(offImg!=null){
      offImg.flush();
    }
    offImg=createImage(getSize().width,getSize().height);
    offG = offImg.getGraphics();
    offG.setColor(Def.DefFont.BackGround);
    offG.fillRect(0,0,getSize().width,getSize().height);
    Def.CommFunc.drawDarkLightBox(offG,5,10,345,90);
    Def.CommFunc.drawDarkLightBox(offG,5,120,345,45);
    g.drawImage(offImg,0,0,this);
    offG.dispose();
  }

  private void ableComponent(boolean sw){
    CbColorRender.setEnabled(sw);
    CbDisplayColorRender.setEnabled(sw);
    BuColorEdit.setEnabled(sw);
    BuAllDoc.setEnabled(sw);
    BuCADFileLoad.setEnabled(sw);
    BuCADFileSave.setEnabled(sw);
    BuUndo.setEnabled(sw);
    BuFactory.setEnabled(sw);
  }
  public void disableComponent(){
    ableComponent(false);
  }
  /**
   * TabBox calls this when the colour edit dialog or the colour-file dialog closes. Both may have
   * changed the document's flags, and neither sends an event back, so the check boxes are
   * refreshed here.
   */
  public void enableComponent(){
    ableComponent(true);
    setUpdateDisplay();
  }

  /**
   * Binds the panel to a new document and takes the undo copy that BuUndo sets back.
   */
  public synchronized void show(PrintDocClass lpdc){
    DocColorRender = lpdc.DocColorRender;
    DocColorRenderUndo = new DocColorRenderClass(TabBox.layout);
    DocColorRenderUndo.setColorParam(DocColorRender,false);
    setUpdateDisplay();
    super.setVisible(true);
    Insets is=getInsets();
    LaColorRender.reshape(15+is.left,0+is.top,70,20);
    CbColorRender.reshape(25+is.left,22+is.top,250,20);
    CbDisplayColorRender.reshape(25+is.left,44+is.top,250,20);
    BuColorEdit.reshape(25+is.left,72+is.top,130,20);
    BuAllDoc.reshape(175+is.left,72+is.top,160,20);
    LaCADFile.reshape(15+is.left,110+is.top,100,20);
    BuCADFileLoad.reshape(30+is.left,136+is.top,50,20);
    BuCADFileSave.reshape(95+is.left,136+is.top,50,20);
    BuUndo.reshape(DefineClass.iBuUndoX+is.left,DefineClass.iBuUndoY+is.top,
                   DefineClass.iBuUndoWidth,DefineClass.iBuUndoHeight);
    BuFactory.reshape(DefineClass.iBuFactoryX+is.left,DefineClass.iBuFactoryY+is.top,
                      DefineClass.iBuFactoryWidth,DefineClass.iBuFactoryHeight);
  }

  /**
   * Returns true for every widget this panel handles, so those events are consumed.
   */
  public boolean action(Event e, Object arg) {
    Object target = e.target;
    boolean samefg=false;
    if(target == CbColorRender){
      DocColorRender.setBoolColorRender(CbColorRender.getState());
      tabbox.View.PaView.repaint();
      samefg=true;
    }
    else if(target == CbDisplayColorRender){
      DocColorRender.setBoolDisplayColorRender(CbDisplayColorRender.getState());
      tabbox.View.PaView.repaint();
      samefg=true;
    }
    else if(target == BuColorEdit){
      tabbox.showDocColorEditDlg();
      samefg=true;
    }
    else if(target == BuAllDoc){
      TabBox.layout.refAllColorRenderParam();
      // The cached images are keyed on the flags only, so changed parameters need a flush.
      TabBox.layout.flashAllDocImage();
      tabbox.View.PaView.repaint();
      samefg=true;
    }
    else if(target == BuCADFileLoad){
      tabbox.showCADFileSelectDlg(TabBox.layout.getNowDocIndex(), DefineClass.iCADOpen);
      samefg=true;
    }
    else if(target == BuCADFileSave){
      tabbox.showCADFileSaveDlg(TabBox.layout.getNowDocIndex());
      samefg=true;
    }
    else if(target == BuUndo || target == BuFactory){
      if(target == BuUndo){
        DocColorRender.setColorParam(DocColorRenderUndo,false);
      }
      else{
        DocColorRender.undoFactoryDefault(TabBox.layout.PrinterTab.getNowCorrectTable());
      }
      setUpdateDisplay();
      TabBox.layout.getNowPrintDoc().flushAllImage();
      tabbox.View.PaView.repaint();
      samefg=true;
    }
    return samefg;
  }

  /**
   * Reads colour file cadFileNo with CADRead, decoded against the current printer. Returns null
   * after showing a message when the server reports an error or the reply cannot be decoded. It
   * uses nothing that show() sets, so it also works before the tab was ever shown.
   */
  public DocColorRenderClass readCADFile(int cadFileNo){
    CgiComm com = new CgiComm(Initial.isDebugPrint(), Initial.isMacMSIE4(), Def);
    CgiDecode dec = new CgiDecode();
    Vector rparam=dec.transCgiParam(com.sendCGIStr(Def.sCADRead+"?CADFileNo="+cadFileNo,null), false);
    StringInt si=dec.decodeCgiString(rparam);
    if(si.getInt()!=0){
      // A nonzero status carries the server's own message text, which is shown as is.
      tabbox.showMessageBox(si.getString(),"色調整ファイル選択");
      return null;
    }
    DocColorRenderClass dcrc=dec.getDocColorParam(rparam, TabBox.layout.PrinterTab.getNowPrinterInfo(), Initial);
    if(dcrc==null){
      tabbox.showMessageBox("色調整ファイルが読み込めませんでした。","色調整ファイル選択");
    }
    return dcrc;
  }

  /**
   * Makes cadFileNo the server's default colour file (DefineClass.iSAVERDEFAULT clears it) with
   * CADSet, then rebuilds the in-memory default the way TabBox.initPrintOption does. The caller
   * has already stored the new default ID and name in Initial.
   */
  public void callSetCadDefault(int cadFileNo){
    CgiComm com = new CgiComm(Initial.isDebugPrint(), Initial.isMacMSIE4(), Def);
    CgiDecode dec = new CgiDecode();
    StringInt si=dec.decodeCgiString(
                   dec.transCgiParam(com.sendCGIStr(Def.sCADDef+"?CADFileNo="+cadFileNo,null), false));
    if(si.getInt()!=0){
      tabbox.showMessageBox(si.getString(),"色調整ファイル選択");
      return;
    }
    if(cadFileNo != DefineClass.iSAVERDEFAULT){
      DocColorRenderClass lcdcr=readCADFile(cadFileNo);
      if(lcdcr != null){
        lcdcr.setLayoutClass(TabBox.layout);
        Initial.setDocColorDefault(lcdcr);
      }
    }
    else{
      Initial.initDocColorDefault(0);
    }
    // Called from the file tab as well; a hidden tab is refreshed by its next show().
    if(isVisible()){
      setUpdateDisplay();
    }
  }

  public boolean handleEvent(Event e){
    // While checkModalDialog(7) is true (the colour-file or colour edit dialog is open) every
    // event is swallowed here and input does not reach the panel.
    if(!tabbox.checkModalDialog(7)){
      return super.handleEvent(e);
    }
    return true;
  }
}
