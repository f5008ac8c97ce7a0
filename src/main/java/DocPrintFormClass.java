/*
 * Holds a document's print-form settings (rendering, smoothing, screen type, corner and frame
 * marks, reprint, overprint, OPI value and a list of halftone screen entries) in three parallel
 * sets: current, backup and factory default. saveOriginData copies current into backup, undoModify
 * copies backup back into current, saveFactoryDefault snapshots the current screens plus values
 * read from LC.EfreetInit into the default set, and undoFactoryDefault resets both current and
 * backup from the defaults. Every transfer rebuilds the target vector with new ScreenParamClass
 * copies, so the three lists hold distinct objects. makePrintStringHts turns the screen list into
 * a parameter string.
 */
import java.util.Vector;

public class DocPrintFormClass{

  private int iRenderingType;
  private String sGosaType;
  private int iScreenType;
  private int iSmoothingType;
  private boolean bCornerMark;
  private boolean bFrameLine;
  private int iScreenNum;
  /**
   * Current screen entries; public, so outside code can change it without updating iScreenNum.
   */
  public Vector ScreenParamVector;
  private boolean bReprint;
  private String sReprintName;
  private int iOpiPrint;
  private boolean bOverPrint;

  /**
   * Overprint backup and default sit apart from the other two groups but are saved and restored
   * alongside them.
   */
  private boolean bOverPrintBak;
  private boolean bOverPrintDef;

  /**
   * Backup group, written by saveOriginData and undoFactoryDefault and read by undoModify.
   */
  private int iRenderingTypeBak;
  private String sGosaTypeBak;
  private int iScreenTypeBak;
  private int iSmoothingTypeBak;
  private boolean bCornerMarkBak;
  private boolean bFrameLineBak;
  private int iScreenNumBak;
  private Vector ScreenParamVectorBak;
  private boolean bReprintBak;
  private String sReprintNameBak;
  private int iOpiPrintBak;

  /**
   * Factory-default group, written by saveFactoryDefault and read by undoFactoryDefault.
   */
  private int iRenderingTypeDef;
  private String sGosaTypeDef;
  private int iScreenTypeDef;
  private int iSmoothingTypeDef;
  private boolean bCornerMarkDef;
  private boolean bFrameLineDef;
  private int iScreenNumDef;
  private Vector ScreenParamVectorDef;
  private boolean bReprintDef;
  private String sReprintNameDef;
  private int iOpiPrintDef;


  /**
   * PDoc is read by makePrintStringHts; LC supplies the current printer and the EfreetInit
   * lookups.
   */
  private PrintDocClass PDoc;
  private LayoutClass LC;


  public void delAllScreen(){
    // iScreenNum is a counter kept separately from the vector, so it must be zeroed along with the
    // list.
    ScreenParamVector.removeAllElements();
    iScreenNum = 0;
  }

  public void setReprintName(String sName){
    sReprintName = sName;
  }

  public String getReprintName(){
    return sReprintName;
  }

  public int getScreenType(){
    return iScreenType;
  }


  public void setScreenType(int _iScreenType){
    iScreenType = _iScreenType;
  }

  public void setOverPrint(boolean _bOverPrint){
    bOverPrint = _bOverPrint;
  }

  public boolean getOverPrint(){
    return bOverPrint;
  }

  public void setReprintNameDef(String _sReprintNameDef){
    sReprintNameDef = _sReprintNameDef;
  }

  /**
   * Also overwrites the backup, so a later undoModify cannot return to the state from before this
   * call.
   */
  public void undoFactoryDefault(){

    iRenderingType = iRenderingTypeDef;
    // new String throws NullPointerException on null; the constructor starts every default string
    // as empty, so this holds until a caller passes null.
    sGosaType = new String(sGosaTypeDef);
    iScreenType = iScreenTypeDef;
    iSmoothingType = iSmoothingTypeDef;
    bCornerMark = bCornerMarkDef;
    bFrameLine = bFrameLineDef;
    iScreenNum = iScreenNumDef;
    bReprint = bReprintDef;
    bOverPrint = bOverPrintDef;
    sReprintName = new String(sReprintNameDef);
    iOpiPrint = iOpiPrintDef;
    int iLoop;
    int iMax;

    iMax = ScreenParamVectorDef.size();
    // Clears before copying so the result matches the default list exactly rather than appending
    // to it.
    ScreenParamVector.removeAllElements();
    for(iLoop = 0;iLoop<iMax;iLoop++){
      ScreenParamVector.addElement(new ScreenParamClass((ScreenParamClass)ScreenParamVectorDef.elementAt(iLoop)));
    }

    iRenderingTypeBak = iRenderingTypeDef;
    iScreenTypeBak = iScreenTypeDef;
    sGosaTypeBak = new String(sGosaTypeDef);
    iSmoothingTypeBak = iSmoothingTypeDef;
    bCornerMarkBak = bCornerMarkDef;
    bFrameLineBak = bFrameLineDef;
    iScreenNumBak = iScreenNumDef;
    bReprintBak = bReprintDef;
    bOverPrintBak = bOverPrintDef;
    sReprintNameBak = new String(sReprintNameDef);
    iOpiPrintBak = iOpiPrintDef;

    iMax = ScreenParamVectorDef.size();
    ScreenParamVectorBak.removeAllElements();
    for(iLoop = 0;iLoop<iMax;iLoop++){
      ScreenParamVectorBak.addElement(new ScreenParamClass((ScreenParamClass)ScreenParamVectorDef.elementAt(iLoop)));
    }
 }

  /**
   * Emits "DPSNum" + sPrinter + "=" + count, then for each screen four "&DPS" +
   * convTwoNum(index+1) + field + sPrinter pairs for Color, Freq, Angle and Shape. With two
   * screens that is one count pair and eight field pairs.
   */
  public String makePrintStringHts(String sPrinter){

    StringBuffer sbPrintString = new StringBuffer();
    CgiComm cgi = new CgiComm();
    int iScreenColor;
    ScreenParamClass TmpSpc;
    int iLoop;
    String sNum;

    // Reads the screens through PDoc.DocPrintForm, not through this object's fields.
    iScreenColor = PDoc.DocPrintForm.getScreenColorNum();

    sbPrintString.append("DPSNum").append(sPrinter).append("=").append(cgi.convStringToPer(String.valueOf(iScreenColor)));

    for(iLoop=0;iLoop<iScreenColor;iLoop++){
      // The index stays below getScreenColorNum, so getScreen does not hit its out-of-range path
      // here.
      TmpSpc = PDoc.DocPrintForm.getScreen(iLoop);
      sNum = new String(cgi.convTwoNum(iLoop+1));

      sbPrintString.append("&DPS").append(sNum).append("Color").append(sPrinter).
        append("=").append(cgi.convStringToPer(String.valueOf(TmpSpc.getColor())));

      sbPrintString.append("&DPS").append(sNum).append("Freq").append(sPrinter).
        append("=").append(cgi.convStringToPer(String.valueOf(TmpSpc.getFrequency())));

      sbPrintString.append("&DPS").append(sNum).append("Angle").append(sPrinter).
        append("=").append(cgi.convStringToPer(String.valueOf(TmpSpc.getAngle())));

      sbPrintString.append("&DPS").append(sNum).append("Shape").append(sPrinter).
        append("=").append(cgi.convStringToPer(String.valueOf(TmpSpc.getSpotFunction())));

    }

    return sbPrintString.toString();
  }

  public String getGosaType(){
    return sGosaType;
  }

  public void setGosaType(String sType){
    // Stores a new String; a null argument throws NullPointerException.
    sGosaType = new String(sType);
  }

  public int getSmoothingType(){
    return iSmoothingType;
  }

  public void setSmoothingType(int _iSmoothingType){
    iSmoothingType = _iSmoothingType;
  }


  /**
   * Restores the snapshot taken by saveOriginData or undoFactoryDefault; the backup list is
   * copied, not moved, so repeated undos give the same result.
   */
  public void undoModify(){
    iRenderingType = iRenderingTypeBak;
    sGosaType = new String(sGosaTypeBak);
    iScreenType = iScreenTypeBak;
    iSmoothingType = iSmoothingTypeBak;
    bCornerMark = bCornerMarkBak;
    bFrameLine = bFrameLineBak;
    iScreenNum = iScreenNumBak;
    bReprint = bReprintBak;
    bOverPrint = bOverPrintBak;
    sReprintName = new String(sReprintNameBak);
    iOpiPrint = iOpiPrintBak;
    int iLoop;
    int iMax;

    iMax = ScreenParamVectorBak.size();
    ScreenParamVector.removeAllElements();
    for(iLoop = 0;iLoop<iMax;iLoop++){
      ScreenParamVector.addElement(new ScreenParamClass((ScreenParamClass)ScreenParamVectorBak.elementAt(iLoop)));
    }

  }

  public boolean getBoolCornerMark(){
    return bCornerMark;
  }

  public void setBoolCornerMark(boolean bCor){
    bCornerMark = bCor;
  }

  /**
   * All three groups start with the same values, so undoFactoryDefault before saveFactoryDefault
   * restores these initial values and an empty screen list.
   */
  public DocPrintFormClass(PrintDocClass lpdc,LayoutClass llc){
    PDoc = lpdc;
    LC = llc;
    ScreenParamVector = new Vector();
    ScreenParamVectorBak = new Vector();
    ScreenParamVectorDef = new Vector();
    iRenderingType = 0;
    iScreenType = 0;
    sGosaType = "";
    iSmoothingType = -1;
    bCornerMark = false;
    bFrameLine = false;
    bReprint = false;
    iScreenNum = 0;
    iOpiPrint = 2;
    bOverPrint = false;

    iRenderingTypeBak = 0;
    iScreenTypeBak = 0;
    sGosaTypeBak = "";
    iSmoothingTypeBak = -1;
    bCornerMarkBak = false;
    bFrameLineBak = false;
    bReprintBak = false;
    iScreenNumBak = 0;
    iOpiPrintBak = 2;
    bOverPrintBak = false;

    iRenderingTypeDef = 0;
    iScreenTypeDef = 0;
    sGosaTypeDef = "";
    iSmoothingTypeDef = -1;
    bCornerMarkDef = false;
    bFrameLineDef = false;
    bReprintDef = false;
    iScreenNumDef = 0;
    iOpiPrintDef = 2;
    bOverPrintDef = false;

    sReprintName = new String();
    sReprintNameDef  = new String();
    sReprintNameBak = new String();

  }

  /**
   * Stores a copy, so the caller's object can change afterwards without affecting the list.
   */
  public void addScreen(ScreenParamClass lspc){
    ScreenParamClass TmpSpc;
    iScreenNum = iScreenNum + 1;
    TmpSpc = new ScreenParamClass(lspc);
    ScreenParamVector.addElement(TmpSpc);
  }

  public void addScreen(int _iColor,int _iSpotFunction){
    iScreenNum = iScreenNum + 1;

    ScreenParamClass TmpSpc;

    TmpSpc = new ScreenParamClass(_iColor,_iSpotFunction);

    ScreenParamVector.addElement(TmpSpc);
  }

  public void addScreen(int _iColor,float _fFreq,float _fAng,int _iSpotFunction){
    iScreenNum = iScreenNum + 1;

    ScreenParamClass TmpSpc;

    TmpSpc = new ScreenParamClass(_iColor,_fFreq,_fAng,_iSpotFunction);

    ScreenParamVector.addElement(TmpSpc);
  }

  // Returns 0 when the screen at iDel was removed, -1 otherwise
  public int delScreen(int iDel){
     int iLoop,iResult;

    iLoop = 0;
    iResult = -1;
    while ((iLoop<iScreenNum)&&(iResult == -1)){
      if ((iDel >= 0)&&(iDel < ScreenParamVector.size())){
        ScreenParamVector.removeElementAt(iDel);
        iResult = 0;
        // Keeps the counter in step with the vector after a removal.
        iScreenNum = iScreenNum - 1;
      }
      iLoop++;
    }
    return iResult;
  }

  public boolean getBoolFrameLine(){
    return bFrameLine;
  }



  public int getRenderingType(){
    return iRenderingType;
  }

  public void setRenderingType(int _iRenderingType){
    iRenderingType = _iRenderingType;
  }

  public void setBoolFrameLine(boolean bFrame){
    bFrameLine = bFrame;
  }

  /**
   * Counts the vector itself, unlike getScreenNum, which returns the separate counter.
   */
  public int getScreenColorNum(){
    return ScreenParamVector.size();
  }

  /**
   * Snapshot of the current settings so undoModify can return to them; the backup list is cleared
   * first, then refilled with copies.
   */
  public void saveOriginData(){
    iRenderingTypeBak = iRenderingType;
    sGosaTypeBak = new String(sGosaType);
    iScreenTypeBak = iScreenType;
    iSmoothingTypeBak = iSmoothingType;
    bCornerMarkBak = bCornerMark;
    bFrameLineBak = bFrameLine;
    iScreenNumBak = iScreenNum;
    bReprintBak = bReprint;
    bOverPrintBak = bOverPrint;
    sReprintNameBak = new String(sReprintName);
    iOpiPrintBak = iOpiPrint;

    int iLoop;
    int iMax;

    iMax = ScreenParamVector.size();
    ScreenParamVectorBak.removeAllElements();
    for(iLoop = 0;iLoop<iMax;iLoop++){
      ScreenParamVectorBak.addElement(new ScreenParamClass((ScreenParamClass)ScreenParamVector.elementAt(iLoop)));
    }
  }

  /**
   * Appends four screens to any already present, all at frequency 60, with angles 75, 45, 90 and
   * 15, colors from printer slots 0 to 3 and spot function index 0, then records them as factory
   * default.
   */
  public void setDefaultScreen(InitialClass lic){
    new DefineDocFormClass();
    PrinterInfoClass TmpPIC = LC.PrinterTab.getNowPrinterInfo();

    addScreen(TmpPIC.getScreenColorID(0),60,75,lic.getSpotFuncID(0));
    addScreen(TmpPIC.getScreenColorID(1),60,45,lic.getSpotFuncID(0));
    addScreen(TmpPIC.getScreenColorID(2),60,90,lic.getSpotFuncID(0));
    addScreen(TmpPIC.getScreenColorID(3),60,15,lic.getSpotFuncID(0));

    saveFactoryDefault();
  }

  /**
   * Vector.elementAt throws ArrayIndexOutOfBoundsException for a bad index; it is caught, printed,
   * and null is returned, so callers must check for null.
   */
  public ScreenParamClass getScreen(int iIndex){
    ScreenParamClass lspc = null;

    try{
      lspc = (ScreenParamClass)ScreenParamVector.elementAt(iIndex);

    }catch(ArrayIndexOutOfBoundsException e){
      System.out.println("ArrayIndexOutOfBoundsException:"+e);

    }

    return lspc;
  }

  public int getOpiPrint(){
    return iOpiPrint;
  }

  public int getScreenNum(){
    return iScreenNum;
  }


  public void setOpiPrint(int i){
    iOpiPrint = i;
  }

  public void setBoolReprint(boolean b){
    bReprint = b;
  }

  public boolean getBoolReprint(){
    return bReprint;
  }

  /**
   * Besides snapshotting the screens, this overwrites the current smoothing, OPI, screen type and
   * gosa values with entry 0 from LC.EfreetInit; the backup group is left unchanged.
   */
  public void saveFactoryDefault(){

    int iLoop;
    int iMax;

    iMax = ScreenParamVector.size();
    // The default count is taken from the vector size, not from iScreenNum.
    iScreenNumDef = iMax;

    ScreenParamVectorDef.removeAllElements();
    for(iLoop = 0;iLoop < iMax;iLoop++){
      ScreenParamVectorDef.addElement(new ScreenParamClass((ScreenParamClass)ScreenParamVector.elementAt(iLoop)));
    }

    iSmoothingType = LC.EfreetInit.getSmoothingID(0);
    iSmoothingTypeDef = LC.EfreetInit.getSmoothingID(0);

    iOpiPrint = LC.EfreetInit.getOpiPrintID(0);
    iOpiPrintDef = LC.EfreetInit.getOpiPrintID(0);

    iScreenType = LC.EfreetInit.getScreenTypeID(0);
    iScreenTypeDef = LC.EfreetInit.getScreenTypeID(0);

    sGosaType = new String(LC.EfreetInit.getGosaFileName(0));
    sGosaTypeDef = new String(LC.EfreetInit.getGosaFileName(0));

  }

}
