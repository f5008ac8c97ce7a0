/*
 * Keeps the split of a document's printable area into a grid of tiles for tiled printing. Two
 * vectors of boxed Float positions hold the vertical split lines (X) and the horizontal split
 * lines (Y), so n lines on an axis make n+1 tiles, bounded outside by the trim rectangle that
 * PDoc.DocTrimming reports. A selected tile index in PoSelectedTile is read by the no-argument
 * overloads and moved by most edits, which add, move, resize or remove lines; the add paths keep
 * each vector ascending. Tile rectangles are built from neighbouring lines and trim edges,
 * optionally widened by flap margins on sides that face another tile. Two snapshots copy lines,
 * selection, tiling flag and flap size: one taken by saveOriginData for undoModify, one set by
 * setFactoryDefault for undoFactoryDefault.
 */
import java.awt.Point;
import java.util.Vector;

//
//  地域分割に関するクラス
//
//
public class DocTilingClass{
  /**
   * Source of the trim rectangle (DocTrimming) and the original page size that bound every tile.
   */
  private PrintDocClass PDoc;
  /**
   * Gives the paper size that caps the flap sizes, and supplies Def in the constructor.
   */
  private LayoutClass LC;
  private boolean	bTiling;	//分割出力するか
  /**
   * Boxed Float positions of the horizontal split lines, ascending as kept by the add methods; n
   * lines make n+1 rows.
   */
  private Vector VeYLine;	// Y軸座標の位置
  private Vector VeXLine;	// X軸座標の位置
  /**
   * x is a column index in 0..VeXLine.size() and y a row index in 0..VeYLine.size(); column i lies
   * between line i-1 (or the trim's left edge) and line i (or its right edge).
   */
  private Point	PoSelectedTile;		// 選択された分割地域
  /**
   * fWidth is the horizontal flap and fHeight the vertical flap, each clamped by its setter.
   */
  private floatSize FlapSize;		//フラップサイズ

  /**
   * Backup set written by saveOriginData and read back by undoModify.
   */
  private boolean	bTilingBak;	//分割出力するか
  private floatSize FlapSizeBak;	//フラップサイズ
  private Vector VeXLineBak;	// X軸座標の位置
  private Vector VeYLineBak;	// Y軸座標の位置
  /**
   * Factory set written by setFactoryDefault and the constructor, read back by undoFactoryDefault.
   */
  private boolean	bTilingDef;	//分割出力するか
  private Vector VeXLineDef;	// X軸座標の位置
  private Vector VeYLineDef;	// Y軸座標の位置
  private floatSize FlapSizeDef;	//フラップサイズ
  private Point	PoSelectedTileBak;		// 選択された分割地域
  private Point	PoSelectedTileDef;		// 選択された分割地域

  private DefineClass Def;

  private floatSize OriginSize;	//原稿サイズ
  private floatSize LimitSize;	//最大印刷サイズ

  /////////////////////////////////////////////
  //	選択された領域の座標を返す
  /////////////////////////////////////////////
  public Point getSelectedTile(){
    // Returns a copy, so callers cannot move the selection by changing the returned Point.
    return new Point(PoSelectedTile);
  }

  ////////////////////////////////////////////
  //	位置から分割された領域の矩形データを返す
  ////////////////////////////////////////////
  public floatRect changeSelectedTile(float fX , float fY){
    return changeSelectedTile(new floatPoint(fX,fY));
  }

  ///////////////////////////////////////////
  //	位置から分割された領域の矩形データを返す
  ///////////////////////////////////////////
  public floatRect changeSelectedTile(floatPoint FPo){
    // The column index is the count of lines at or left of fX, because the loop stops at the first
    // line strictly greater. With lines [100,200], fX=150 stops at i=1 (tile 100..200), fX=100
    // also gives 1, and fX=250 runs off the end, giving i=2, the tile right of the last line. The
    // search relies on ascending order.
    if(VeXLine.size()!=0){
      int i;
      for(i = 0 ; i < VeXLine.size() ; i ++){
	if(FPo.fX < ((Float)VeXLine.elementAt(i)).floatValue()) break; 
      }
      if(i == VeXLine.size()){
	PoSelectedTile.x = i;
      }else{
	PoSelectedTile.x = i;
      }
    }else{
      PoSelectedTile.x = 0;
    }

    // Rows use the same search on fY; with no lines every point falls in row 0.
    if(VeYLine.size()!=0){
      int i;
      for(i = 0 ; i < VeYLine.size() ; i ++){
	if(FPo.fY < ((Float)VeYLine.elementAt(i)).floatValue()) break; 
      }
      if(i == VeYLine.size()){
	PoSelectedTile.y = i;
      }else{
	PoSelectedTile.y = i;
      }
    }else{
      PoSelectedTile.y = 0;
    }

    // The returned rectangle carries this tile's trim-bounded coordinates and its flap flags.
    return getSelectedTileRect();
  }

  //////////////////////////////////////////////
  //	X軸方向に分割線の追加
  //////////////////////////////////////////////
  public int addBorderY(float fY){
    int i;
    // The insertion index is the first line strictly greater than fY, so the vector stays
    // ascending and an equal value goes after its twin; the loop stops at size, so i never exceeds
    // VeYLine.size().
    for(i = 0 ; i < VeYLine.size() ; i ++){
      if(fY < ((Float)VeYLine.elementAt(i)).floatValue()) break; 
    }
    if(i>VeYLine.size()){
      VeYLine.addElement(new Float(fY));
      PoSelectedTile.y = VeYLine.size(); 
    }else{
      // Selecting row i picks the tile just above the new line. Example: lines [100,200] and
      // fY=150 give i=1, lines [100,150,200], and row 1 spanning 100..150.
      VeYLine.insertElementAt(new Float(fY),i);
      PoSelectedTile.y =i; 
    }
    return i;			// YLineの何番目に挿入されたかを返す
  }

  //
  //　分割線の外にはみ出した線を削除する
  //
  public boolean checkNoUseLine(){
    // Removes split lines lying on or outside the reference edges, with a one-unit margin, and
    // resets the selection on any axis that lost lines; returns true if either axis changed.
    int IndexMin=0,i,iSIndex = -1,iEIndex=0;
    float fPos = 0;
    int idelflagx=0,idelflagy=0;          //x軸,y軸の削除の有無
    boolean ret = false;

    //
    //  X軸方向の線をチェックし、トリミング線外のところにある線を削除する
    //
    floatPoint SPos = new floatPoint();
    floatPoint EPos = new floatPoint();

    //  基準の線のサーチ
    if(PDoc.DocTrimming.getBoolTrimming()){
      SPos  = PDoc.DocTrimming.getBorderTrimPos();
      EPos  = PDoc.DocTrimming.getBorderRBPoint();
    }else{
      SPos.fY = 0;
      SPos.fX = 0;
      EPos.fY = PDoc.getOriginSize().fHeight;
      EPos.fX = PDoc.getOriginSize().fWidth;
    }

    // 左側のサーチ
    IndexMin = VeXLine.size();	// 最初に削除するX軸の線の位置的な要素
    int iXSize = VeXLine.size();	// 削除前の線の数
    iSIndex = -1;
    // iSIndex ends as the last index of the leading run of lines left of SPos.fX+1, or -1 if there
    // is none; the run stops at the first line past that mark, which assumes ascending order.
    for(i = 0 ; i < iXSize && ((Float)VeXLine.elementAt(i)).floatValue()  < SPos.fX +1.0; i ++){
      iSIndex = i;
    }
    // 右側のサーチ
    iEIndex = iXSize;
    // iEIndex ends as the first index of the trailing run of lines right of EPos.fX-1, or iXSize
    // if there is none.
    for(i = iXSize -1  ; i >= 0  && ((Float)VeXLine.elementAt(i)).floatValue()  > EPos.fX -1.0; i --){
      iEIndex = i;
    }
    // The tail is removed before the head, because deleting indices 0..iSIndex first would shift
    // the tail down and leave iEIndex pointing at the wrong lines. Example: edges 0..100 and lines
    // [0.5,50,99.5] give iSIndex 0 and iEIndex 2, leaving [50].
    for(i = iXSize -1 ; i >= iEIndex ; i --) VeXLine.removeElementAt(i);
    for(i = iSIndex; i >= 0 ; i --) VeXLine.removeElementAt(i);
    // After lines are removed the old column index may be out of range, so it goes back to 0.
    if(iEIndex != iXSize || iSIndex != -1){
      PoSelectedTile.x = 0;	//選択線をリセット
      ret = true;
    }

    //
    //  Y軸方向の線をチェックし、トリミング線外のところにある線を削除する
    //
    //  基準の線のサーチ
    // 上側のサーチ
    IndexMin = VeYLine.size();	// 最初に削除するY軸の線の位置的な要素
    int iYSize = VeYLine.size();	// 削除前の線の数
    iSIndex = -1;
    // The same leading and trailing scans run on Y, against the top and bottom reference edges.
    for(i = 0 ; i < iYSize && ((Float)VeYLine.elementAt(i)).floatValue()  < SPos.fY +1.0; i ++){
      iSIndex = i;
    }
    // 下側のサーチ
    IndexMin = VeYLine.size();	// 最初に削除するY軸の線の位置的な要素
    iEIndex = iYSize;
    for(i = iYSize-1 ; i >= 0  && ((Float)VeYLine.elementAt(i)).floatValue()  > EPos.fY -1.0; i --){
      iEIndex = i;
    }
    for(i = iYSize-1 ; i >= iEIndex ; i --)  VeYLine.removeElementAt(i);
    for(i = iSIndex ; i >= 0 ; i --) VeYLine.removeElementAt(i);
    if(iEIndex != iYSize || iSIndex != -1){
      PoSelectedTile.y = 0;	//選択線をリセット
      ret = true;
    }

    return ret;
  }

  //////////////////////////////////////////////
  //	選択された領域の幅を変更する
  //////////////////////////////////////////////
  public int setBorderWidth(float fWidth){
    return setBorderWidth(PoSelectedTile.x,fWidth);
  }

  //////////////////////////////////////////////
  //	選択された領域の幅を変更する
  //////////////////////////////////////////////
  public int setBorderWidth(int iIndex,float fWidth){
    // Sets column iIndex to fWidth by moving one line. Returns 0 when the line moved, or was
    // removed for width 0; 1 when the width would pass a neighbour and the line was removed
    // instead; -1 for width 0 when there are no lines.
    int iRet = 0;
    float fPos=0,fNPos;

    // 線の幅を０に変更の場合、線を削除
    if(fWidth==0){
      if(VeXLine.size()==0){
	return -1;
      }
      int i1 = iIndex;
      // The last column has no right line of its own, so its left line (index size-1) is removed,
      // merging it into the column before.
      if(iIndex==VeXLine.size()) i1 = iIndex-1;
      PoSelectedTile.x = removeXLine(i1);
      return iRet;
    }

    //線の幅を最小値に設定する
    if(fWidth < 1) fWidth = 1;

    if(iIndex >= VeXLine.size() && VeXLine.size() != 0){
      int i1 = iIndex-1;
      float fWidthNew = PDoc.DocTrimming.getBorderRBPoint().fX;
      if(VeXLine.size() == 1){
	fPos = PDoc.DocTrimming.getBorderTrimPosBool().fX;
      }else{
	fPos = ((Float)VeXLine.elementAt(i1-1)).floatValue(); //一つ手前の線
      }

      if(fWidthNew-fWidth < fPos){	 //前の線を超える場合
	PoSelectedTile.x = removeXLine(i1); 
	iRet = 1;
      }else{
	VeXLine.setElementAt(new Float(fWidthNew-fWidth), i1);
      }
    }else{
      // Other columns keep their left boundary fixed and move their right line to left+fWidth.
      int i1 = iIndex;
      if(iIndex==0){
	fPos = PDoc.DocTrimming.getBorderTrimPosBool().fX;
      }else{
	fPos = ((Float)VeXLine.elementAt(i1-1)).floatValue(); //一つ手前の線
      }

      // For the last line, and when there are no lines at all, the bound is the trim's right edge
      // rather than a line position.
      if(iIndex == VeXLine.size()-1 || VeXLine.size() ==0){//最終の線のとき
	fNPos = PDoc.DocTrimming.getBorderRBPoint().fX; 
      }else{
	fNPos = ((Float)VeXLine.elementAt(i1+1)).floatValue(); //一つ後の線
      }
      
      // Passing the next line or edge removes this line, merging the column with its neighbour, so
      // lines are never reordered.
      if(fPos + fWidth > fNPos){	 //後ろの線を超える場合
	if(VeXLine.size()!=0){
	  PoSelectedTile.x = removeXLine(i1);
	}
	iRet = 1;
      }else{
	// With no lines, iIndex 0 and edges 0..300, width 120 adds a line at 120 and splits the page
	// into 120 and 180; width 400 passes the right edge, adds nothing and returns 1.
	if(VeXLine.size() ==0){
	  VeXLine.addElement(new Float(fPos+fWidth));
	}else{
	  VeXLine.setElementAt(new Float(fPos+fWidth),i1);
	}
      }
    }
    return iRet;
  }

  //////////////////////////////////////////////
  //	選択された領域の幅を返す
  //////////////////////////////////////////////
  public float getBorderWidth(){
    return getBorderWidth(PoSelectedTile.x);
  }

  //////////////////////////////////////////////
  //	選択された領域の幅を返す
  //////////////////////////////////////////////
  public float getBorderWidth(int iIndex){
    float ret;
    // Column width is the right boundary minus the left; the first column starts at the trim's
    // left edge and the last ends at its right edge. Example: left 0, right 300, lines [100,200]:
    // index 0 gives 100 and index 2 gives 100. With no lines the trim width is returned for any
    // index.
    if(VeXLine.size() == 0){
      ret = PDoc.DocTrimming.getBorderTrimSizeBool().fWidth; // 線がないときは左と右の線の距離を返す
    }else{
      float fPPos,fNPos;
      if(iIndex == 0){
	fPPos = PDoc.DocTrimming.getBorderTrimPosBool().fX;
      }else{
	fPPos = ((Float)VeXLine.elementAt(iIndex-1)).floatValue();
      }

      if(iIndex == VeXLine.size()){
	fNPos = PDoc.DocTrimming.getBorderRBPoint().fX;
      }else{
	fNPos = ((Float)VeXLine.elementAt(iIndex)).floatValue();
      }

      ret = fNPos-fPPos;
    }
    return ret;
  }

  ///////////////////////////////////////////////
  //	一番大きい領域の四角を返す
  //	bWithFlap : フラップを含むかどうか
  ///////////////////////////////////////////////
  public floatRect getMaxTileRect(boolean bWithFlap){
    float fMax,fSize;
    int iIndex;

    // X方向の最大値を検索

    iIndex = -1;
    // fMax starts at -1, so the first column is taken even at width 0; the strict > keeps the
    // first of several equal maxima.
    fMax = -1;
    for(int i = 0 ; i <=  VeXLine.size() ; i ++){
      fSize = getBorderWidth(i);
      // Only the x flap amounts from checkFlapArea are read here, so row 0 is passed; a middle
      // column counts both horizontal flaps and an end column counts one.
      floatRect FRe = checkFlapArea(i,0);
      fSize += FRe.fx1 + FRe.fx2;
      if(fSize > fMax){
	iIndex = i;
	fMax = fSize;
      }
    }
    int iIndexX = iIndex;

    // Y方向の最大値を検索
    iIndex = -1;
    fMax = -1;
    for(int i = 0 ; i <=  VeYLine.size() ; i ++){
      fSize = getBorderHeight(i);
      floatRect FRe = checkFlapArea(0,i);
      fSize += FRe.fy1 + FRe.fy2;
      if(fSize > fMax){
	iIndex = i;
	fMax = fSize;
      }
    }
    int iIndexY = iIndex;
    // Pairs the widest column with the tallest row, each measured with flaps, and returns that
    // tile's rectangle.
    return getTileRect(iIndexX,iIndexY, bWithFlap);
  }

  ////////////////////////////////////////////////
  //	選択された領域のフラップ部分の領域を返す
  ////////////////////////////////////////////////
  public floatRect checkFlapArea(){
    return checkFlapArea(PoSelectedTile);
  }

  ///////////////////////////////////////////////////////
  //	選択された領域のフラップ部分の領域を返す
  //	iFPointX : 領域の左上点X位置
  //	iFPointY : 領域の左上点Y位置
  ///////////////////////////////////////////////////////
  public floatRect checkFlapArea(int iFPointX,int iFPointY){
    return checkFlapArea(new Point(iFPointX,iFPointY));
  }

  ///////////////////////////////////////////////////////
  //	選択された領域のフラップ部分の領域を返す
  ///////////////////////////////////////////////////////
  public floatRect checkFlapArea(Point PoPointSelect){
    floatRect FRe = new floatRect();
    
    //LeftFlap,RightFlap概算決定
    if(VeXLine.size()==0){
      FRe.setLeftFlap(false);
      FRe.setRightFlap(false);
    }else if(PoPointSelect.x == 0){
      FRe.setLeftFlap(false);
      FRe.setRightFlap(true);
    }else if(PoPointSelect.x == VeXLine.size()){
      FRe.setLeftFlap(true);
      FRe.setRightFlap(false);
    }else{
      FRe.setLeftFlap(true);
      FRe.setRightFlap(true);
    }

    //TopFlap,BottomFlap概算決定
    if(VeYLine.size()==0){
      FRe.setTopFlap(false);
      FRe.setBottomFlap(false);
    }else if(PoPointSelect.y == 0){
      FRe.setTopFlap(false);
      FRe.setBottomFlap(true);
    }else if(PoPointSelect.y == VeYLine.size()){
      FRe.setTopFlap(true);
      FRe.setBottomFlap(false);
    }else{
      FRe.setTopFlap(true);
      FRe.setBottomFlap(true);
    }

    //フラップの領域を返す
    if(FRe.getTopFlap()){
      FRe.fy1 = getFlapVertical(); 
    }
    if(FRe.getBottomFlap()){
      FRe.fy2 = getFlapVertical(); 
    }
    if(FRe.getLeftFlap()){
      FRe.fx1 = getFlapHorizontal(); 
    }
    if(FRe.getRightFlap()){
      FRe.fx2 = getFlapHorizontal(); 
    }
    return FRe;
  }

  /////////////////////////////////////////////////
  //	選択されている領域の座標を返す
  /////////////////////////////////////////////////
  public floatRect getSelectedTileRect(){
    // Only the side flags from checkFlapArea are kept here; the four values are then replaced by
    // the selected tile's coordinates, so flap amounts are not in the result.
    floatRect FRe = checkFlapArea();
    FRe.setBoolActive(true);

    //領域の座標を取得する
    if(PoSelectedTile.x==0){
      FRe.fx1 = PDoc.DocTrimming.getBorderTrimPosBool().fX;
    }else{
      FRe.fx1 = ((Float)(VeXLine.elementAt(PoSelectedTile.x-1))).floatValue();
    }

    if(PoSelectedTile.x==VeXLine.size()){
      FRe.fx2 = PDoc.DocTrimming.getBorderRBPoint().fX;
    }else{
      FRe.fx2 = ((Float)(VeXLine.elementAt(PoSelectedTile.x))).floatValue();
    }

    if(PoSelectedTile.y==0){
      FRe.fy1 = PDoc.DocTrimming.getBorderTrimPosBool().fY;
    }else{
      FRe.fy1 = ((Float)(VeYLine.elementAt(PoSelectedTile.y-1))).floatValue();
    }

    if(PoSelectedTile.y==VeYLine.size()){
      FRe.fy2 = PDoc.DocTrimming.getBorderRBPoint().fY;
    }else{
      FRe.fy2 = ((Float)(VeYLine.elementAt(PoSelectedTile.y))).floatValue();
    }

    return FRe;
  }

  //////////////////////////////////////////////
  //	Ｘ方向のラインを追加する
  //	戻り値 : 何番目に追加されたかの位置
  //////////////////////////////////////////////
  public int addBorderX(float fX){
    int i;
    // Uses the same ascending insertion as addBorderY; the new line's index also becomes the
    // selected column, which is the left half of the split column.
    for(i = 0 ; i < VeXLine.size() ; i ++){
      if(fX < ((Float)VeXLine.elementAt(i)).floatValue()) break; 
    }
    if(i>VeXLine.size()){
      VeXLine.addElement(new Float(fX));
      PoSelectedTile.x = VeXLine.size(); 
    }else{
      VeXLine.insertElementAt(new Float(fX),i);
      PoSelectedTile.x =i; 
    }
    return i;
  }

  //////////////////////////////////////////////
  //	Ｘ方向の領域の数を返す
  //	戻り値 : Ｘ方向の領域の数を返す
  //////////////////////////////////////////////
  public int getDivideXNum(){
    // n lines give n+1 columns, so the count is never below 1.
    return VeXLine.size() + 1 ;
  }

  //////////////////////////////////////////////
  //	Ｘ方向の領域の数を設定する
  //////////////////////////////////////////////
  public int setDivideXNum(int iNum){
    float fWidth,fResWidth;
    int iRet=0;

    //幅を求める
    if(PDoc.DocTrimming.getBoolTrimming()){
      fWidth = PDoc.DocTrimming.getBorderTrimSizeBool().fWidth;
    }else{
      fWidth = PDoc.getOriginSize().fWidth;
    }

    // removeAllElements empties the vector on the first pass, so the loop body runs at most once.
    for(int i = 0  ; i < VeXLine.size();) VeXLine.removeAllElements();	// 線はすべて削除

    //領域の幅を計算し、線を設定する
    int iTileX = iNum;
    // Divides the width equally: width 300 and iNum 3 give 100, with lines at left+100 and
    // left+200. A share under 1 is raised to 1 and the count becomes the rounded width, so width
    // 2.4 and iNum 5 give 0.48, then 1 and int(2.9)=2 columns. For a positive width, iNum 0
    // divides to infinity in float, so no line is added and 0 is returned.
    fResWidth = fWidth / iNum;
    if(fResWidth < 1) {
      fResWidth = 1;
      iTileX = (int)(fWidth/fResWidth +0.5);
    }

    for(int i = 1 ; i < iTileX ; i ++){
      float fPos = fResWidth * i +
	PDoc.DocTrimming.getBorderTrimPosBool().fX;
      VeXLine.addElement(new Float(fPos));
    }
    PoSelectedTile.x = 0;
    // Returns the column count actually produced, which can differ from iNum.
    return iTileX;
  }

  ///////////////////////////////////////////////////
  //	分割線のデータを初期状態に戻す
  ///////////////////////////////////////////////////
  public void undoFactoryDefault(){
    // Copies the factory snapshot into the live vectors and fields in place, so references already
    // handed out, such as the one from getFlapSize, keep showing the state. Float elements are
    // shared with the snapshot, but Float is immutable and edits store new Float objects, so later
    // edits do not reach the snapshot.
    VeYLine.removeAllElements();
    VeXLine.removeAllElements();
    for(int j= 0 ; j < VeYLineDef.size(); j ++){
      VeYLine.addElement(VeYLineDef.elementAt(j));
    }
    for(int j= 0 ; j < VeXLineDef.size(); j ++){
      VeXLine.addElement(VeXLineDef.elementAt(j));
    }
    PoSelectedTile.x = PoSelectedTileDef.x;
    PoSelectedTile.y = PoSelectedTileDef.y;
    bTiling = bTilingDef;
    FlapSize.fHeight = FlapSizeDef.fHeight;
    FlapSize.fWidth = FlapSizeDef.fWidth;
  }

  //////////////////////////////////////////////
  //	フラップの大きさを設定する
  //////////////////////////////////////////////
  public int setFlapSize(floatSize FSize){
    // The vertical flap is set first; the horizontal flap is set only when that call returns 0, so
    // a negative or clamped height leaves the width unchanged.
    int iRet = setFlapVertical(FSize.fHeight);
    if(iRet==0)	iRet = setFlapHorizontal(FSize.fWidth);
    return iRet;
  }

  //////////////////////////////////////////////
  //	フラップの大きさを返す
  //////////////////////////////////////////////
  public floatSize getFlapSize(){
    // Returns the live object; changing it changes the flaps used by every tile rectangle.
    return FlapSize;
  }

  ///////////////////////////////////////////////////
  //	分割線と分割設定をundo前のものに戻す
  ///////////////////////////////////////////////////
  public void undoModify(){
    // Restores the state saved by saveOriginData, copying in place as undoFactoryDefault does.
    VeYLine.removeAllElements();
    VeXLine.removeAllElements();
    for(int j= 0 ; j < VeYLineBak.size(); j ++){
      VeYLine.addElement(VeYLineBak.elementAt(j));
    }
    for(int j= 0 ; j < VeXLineBak.size(); j ++){
      VeXLine.addElement(VeXLineBak.elementAt(j));
    }
    PoSelectedTile.x = PoSelectedTileBak.x;
    PoSelectedTile.y = PoSelectedTileBak.y;
    bTiling = bTilingBak;
    FlapSize.fHeight = FlapSizeBak.fHeight;
    FlapSize.fWidth = FlapSizeBak.fWidth;
  }

  ///////////////////////////////////////////////////
  //	選択された分割の位置を変える
  //	int x,y : 次の分割位置
  ///////////////////////////////////////////////////
  public boolean changeSelectedTileY(int x){
    // Accepts any value; callers must keep it in 0..VeYLine.size(), since the tile-rectangle
    // lookups index the vectors with it.
    PoSelectedTile.y = x;
    return true;
  }

  ///////////////////////////////////////////////////
  //	分割印刷するかどうかの設定
  ///////////////////////////////////////////////////
  public void setBoolTiling(boolean bSTiling){
    bTiling = bSTiling;
  }

  /////////////////////////////////////////////////
  //	選択されたＸ軸方向のラインを削除する
  //	戻り値 : 次に選択されるべき線
  /////////////////////////////////////////////////
  public int removeXLine(){
    int iIndex = 0;
    // The last column has no line on its right, so its left line is removed; any other column
    // loses its right line. With no lines this asks for index -1 and Vector throws, so at least
    // one line is required.
    if(PoSelectedTile.x == VeXLine.size()) {
      iIndex = removeXLine(PoSelectedTile.x-1);
    }else{
      iIndex = removeXLine(PoSelectedTile.x);
    }
    return iIndex;
  }

  /////////////////////////////////////////////////
  //	Ｘ軸方向のラインを削除する
  //	int i : 削除する要素
  //	戻り値 : 次に選択されるべき線
  /////////////////////////////////////////////////
  public int removeXLine(int i){
    // After removal, column i is the merged column: lines [100,200] with i=0 become [200], and
    // column 0 then spans from the left edge to 200.
    VeXLine.removeElementAt(i);
    PoSelectedTile.x = i;
    return i;
  }

  /////////////////////////////////////////////////
  //	地域分割の線に所在するかを調べる
  //	PoPoint : チェックする点
  //	Allowable : 誤差の領域
  //	戻り値	PoRet.x : -2 左上の範囲にある
  ///////////////////////////////////////////////
  public Point checkOnLine(floatPoint FPoPoint, floatPoint Allowable){
    floatPoint FPoLeftTop,FPoRightBottom;
    float fPos;
    // -1 means no match on that axis, -4 outside the trim beyond the tolerance, -2 within
    // tolerance of the left or top edge, and -3 within tolerance of the right or bottom edge; a
    // line index replaces any of these.
    Point PoRet = new Point(-1,-1);

    FPoLeftTop = PDoc.DocTrimming.getBorderTrimPosBool();
    FPoRightBottom = PDoc.DocTrimming.getBorderRBPoint();

    //  左上にある場合
    if(FPoPoint.fX < FPoLeftTop.fX - Allowable.fX){
      PoRet.x = -4;
    }else if(FPoPoint.fX < FPoLeftTop.fX + Allowable.fX){
      PoRet.x = -2;
    }

    if(FPoPoint.fY < FPoLeftTop.fY - Allowable.fY){
      PoRet.y = -4;
    }else if(FPoPoint.fY < FPoLeftTop.fY + Allowable.fY){
      PoRet.y = -2;
    }

    //  右下にある場合
    if(FPoPoint.fX > FPoRightBottom.fX + Allowable.fX){
      PoRet.x = -4;
    }else if(FPoPoint.fX > FPoRightBottom.fX - Allowable.fX){
      PoRet.x = -3;
    }

    if(FPoPoint.fY > FPoRightBottom.fY + Allowable.fY){
      PoRet.y = -4;
    }else if(FPoPoint.fY > FPoRightBottom.fY - Allowable.fY){
      PoRet.y = -3;
    }

    //  線の上にある場合
    // X方向の線のチェック
    for(int i = 0 ; i < VeXLine.size() ; i ++){
      fPos = ((Float)VeXLine.elementAt(i)).floatValue();
      if(fPos - Allowable.fX < FPoPoint.fX && fPos + Allowable.fX > FPoPoint.fX){
	PoRet.x = i;
	break;
      }
    }

    // Y方向の線のチェック
    for(int i = 0 ; i < VeYLine.size() ; i ++){
      fPos = ((Float)VeYLine.elementAt(i)).floatValue();
      if(fPos - Allowable.fY < FPoPoint.fY && fPos + Allowable.fY > FPoPoint.fY){
	PoRet.y = i;
	break;
      }
    }

    return PoRet;
  }

  /////////////////////////////////////////////////
  //	地域分割するか
  //	戻り値	分割印刷するかどうかのフラグ
  ////////////////////////////////////////////////
  public boolean getBoolTiling(){
    return bTiling;
  }

  ////////////////////////////////////////////////
  //	指定地域と原稿外との間に線を追加する
  ////////////////////////////////////////////////
  public int addBorderEdgeY(boolean bTop){
    float fWidthP=0,fWidthN=0,fPos=0,fPosP=0;
    int iIndex;

    fWidthP=0;
    // Puts a line one unit inside the chosen trim edge, making a one-unit strip row there; lines
    // closer than 2 units to that edge are removed first, so the new line keeps at least a unit
    // from any other line.
    if(bTop){
      fPos = PDoc.DocTrimming.getBorderTrimPosBool().fY;

      //すでに余白以下にある線を削除
      for(int i = VeYLine.size () - 1 ; i >= 0 ; i --){
	fPosP = getBorderY(i);
	if(fPosP < fPos + 2.0){
	  VeYLine.removeElementAt(i);
	}
      }

      fPos += 1.0;
    }else{
      fPos = PDoc.DocTrimming.getBorderRBPoint().fY;
      //すでに余白以上にある線を削除
      for(int i = VeYLine.size ()-1 ; i >= 0 ; i --){
	fPosP = getBorderY(i);
	if(fPosP > fPos - 2.0){
	  VeYLine.removeElementAt(i);
	}
      }
      fPos -= 1.0;
    }

    // Returns the insertion index: 0 for the top edge and the last index for the bottom edge,
    // since all closer lines were removed.
    iIndex = addBorderY(fPos);
    return iIndex;
  }

  //////////////////////////////////////////////////
  //	選択された分割の位置を変える
  //	int x,y : 次の分割位置
  //////////////////////////////////////////////////
  public boolean changeSelectedTileX(int x){
    PoSelectedTile.x = x;
    return true;
  }

  //////////////////////////////////////////////
  //	Ｙ方向の領域の数を返す
  //	戻り値	Ｙ方向の領域の数
  //////////////////////////////////////////////
  public int getDivideYNum(){
    return VeYLine.size()+1;
  }

  //////////////////////////////////////////////
  //	Y方向の領域の数を設定する
  //////////////////////////////////////////////
  public int setDivideYNum(int iDivNum){
    float fHeight,fResHeight;
    int iRet;

    iRet = 0;
    fHeight = PDoc.DocTrimming.getBorderTrimSizeBool().fHeight;

    int iTileY = iDivNum;
    for(int i = 0  ; i < VeYLine.size() ;) VeYLine.removeAllElements();	// 線はすべて削除

    fResHeight = fHeight / iTileY;
    if(fResHeight < 1) {
      fResHeight = 1;
      iTileY = (int)(fHeight/fResHeight+0.5);
    }

    for(int i = 1 ; i < iTileY ; i ++){
      float fPos = fResHeight * i + PDoc.DocTrimming.getBorderTrimPosBool().fY;
      VeYLine.addElement(new Float(fPos));
    }
    PoSelectedTile.y = 0;
    return iTileY;
  }

  ////////////////////////////////////////////////
  //	指定地域と原稿外との間に線を追加する
  ////////////////////////////////////////////////
  public int addBorderEdgeX(boolean bLeft){
    float fWidthP=0,fWidthN=0,fPos=0,fPosP=0,fPosN=0;
    int iIndex=0;

    fWidthP = 0 ;
    // 先頭が選択された地域の場合
    if(bLeft){
      fPos = PDoc.DocTrimming.getBorderTrimPosBool().fX ;

      //すでに余白以下にある線を削除
      for(int i = VeXLine.size () - 1 ; i >= 0 ; i --){
	fPosP = getBorderX(i);
	if(fPosP < fPos + 2.0){
	  VeXLine.removeElementAt(i);
	}
      }
      fPos += 1.0;
    }else{
      fPos = PDoc.DocTrimming.getBorderRBPoint().fX;

      //すでに余白以上にある線を削除
      for(int i = VeXLine.size ()-1 ; i >= 0 ; i --){
	fPosP = getBorderX(i);
	if(fPosP > fPos - 2.0){
	  VeXLine.removeElementAt(i);
	}
      }
      fPos -= 1.0;
    }
    iIndex = addBorderX(fPos);
    return iIndex;
  }

  /////////////////////////////////////////////////////
  //	地域分割線の初期状態を設定
  /////////////////////////////////////////////////////
  public void setFactoryDefault(){
    // Defines the factory snapshot only: no lines, tile (0,0), tiling on, no flaps.
    // undoFactoryDefault applies it to the live state.
    VeYLineDef.removeAllElements();
    VeXLineDef.removeAllElements();

    PoSelectedTileDef.x = 0;
    PoSelectedTileDef.y = 0;

    bTilingDef = true;
    FlapSizeDef.fHeight = 0;
    FlapSizeDef.fWidth = 0;
  }

  ///////////////////////////////////////////////////
  //	選択された線の位置を変える
  //	int x,y : 次の線の位置
  ///////////////////////////////////////////////////
  public boolean changeSelectedLineY(int x){
    PoSelectedTile.y = x;
    return true;
  }

  ////////////////////////////////////////////////////
  //	選択された線のＹ座標値を変更する
  //	float fPosY : 移動先座標
  //	戻り値 :  0 正常に移動できた
  //		 -1 範囲を超えたので、線を削除した
  ///////////////////////////////////////////////////
  public int setBorderPosY(float fPosY){
    // The last row has no line below it, so its top line is moved; any other row moves its bottom
    // line.
    if(VeYLine.size() == PoSelectedTile.y){
      return setBorderPosY(PoSelectedTile.y-1,fPosY);
    }else{
      return setBorderPosY(PoSelectedTile.y,fPosY);
    }
  }


  ////////////////////////////////////////////////////
  //	y番目の線のＹ座標値を変更する
  //	float fPosY : 移動先座標
  //	y : Ｙ軸上の線
  //	戻り値 :  0 正常に移動できた
  //		 -1 範囲を超えたので、線を削除した
  ///////////////////////////////////////////////////
  public int setBorderPosY(int y,float fPosY){
    float fBefore,fFutureY;
    int iRet=0;

    try{
      // 範囲を超えている場合は、線を削除してメッセージを返す
      if(fPosY<=PDoc.DocTrimming.getBorderTrimPosBool().fY ||
	 fPosY >=PDoc.DocTrimming.getBorderRBPoint().fY){
	removeYLine(y);
	return -1;
      }else{
	// 前の線か、枠より後ろの場合削除、メッセージを返す
	if(((Float)VeYLine.elementAt(y)).floatValue() > fPosY){
	  if(y!=0){
	    fBefore = ((Float)VeYLine.elementAt(y-1)).floatValue();
	  }else{
	    fBefore = PDoc.DocTrimming.getBorderTrimPosBool().fY;
	  }
	  if(fBefore > fPosY){
	    removeYLine(y);
	    return -1;
	  }
	}else{
	  if(y!=VeYLine.size()-1){
	    fFutureY = ((Float)VeYLine.elementAt(y+1)).floatValue();
	  }else{
	    fFutureY = PDoc.DocTrimming.getBorderRBPoint().fY;
	  }
	  if(fFutureY < fPosY){
	    removeYLine(y);
	    return -1;
	  }
	}
      }
      //線を移動
      VeYLine.setElementAt(new Float(fPosY),y);
    }catch(ArrayIndexOutOfBoundsException e){
	System.out.println("DocTilingClass setBorderPosY ArrayIndexOutOfBoundsException : "+e);
        iRet = -1;
    }
    return iRet;
  }

  ////////////////////////////////////////////////////
  //	選択された線のＸ,Ｙ座標値を変更する
  //	FPo : 座標値
  //	ix : Ｘ軸の番号
  //	iy : Ｙ軸の番号
  ///////////////////////////////////////////////////
  public int setBorderPos(floatPoint FPo,int ix,int iy){
    int iRet;
    // Both axes are always attempted, X first; ix and iy index lines, not tiles. Only -100 from
    // either setter is passed on, and any other results give 0.
    int iRetX = setBorderPosX(ix,FPo.fX);
    int iRetY = setBorderPosY(iy,FPo.fY);
    iRet = 0;
    if(iRetX == -100 || iRetY == -100) iRet = -100;
    return iRet;
  }

  ///////////////////////////////////////////////////
  //	選択された線の位置を変える
  //	int x,y : 次の線の位置
  ///////////////////////////////////////////////////
  public boolean changeSelectedLineX(int x){
    PoSelectedTile.x = x;
    return true;
  }

  /////////////////////////////////////////////////
  //	選択されたＹ方向のラインを削除する
  //	戻り値 :　削除からの線
  //////////////////////////////////////////////
  public int removeYLine(){
    int iIndex =  0;
    // Mirrors removeXLine(): the last row loses its top line and any other row loses its bottom
    // line.
    if(PoSelectedTile.y == VeYLine.size()) {
      iIndex = removeYLine(PoSelectedTile.y-1);
    }else{
      iIndex = removeYLine(PoSelectedTile.y);
    }
    return iIndex;
  }

  /////////////////////////////////////////////////
  //	y軸上の線を削除する
  //	int i : 削除する要素
  //	戻り値 : 選択されるべき線を返す
  //////////////////////////////////////////////
  public int removeYLine(int i){
    // Row i is then the merged row, and it becomes the selection.
    VeYLine.removeElementAt(i);
    PoSelectedTile.y = i;
    return i;
  }

  /////////////////////////////////////////////////////
  //	i番目のＸ軸方向の線の位置を返す
  //	i : いくつの要素の線か
  //	戻り値	:-1	要素がない場合
  /////////////////////////////////////////////////////
  public float getBorderY(int i){
    // Indexes past the end return -1; a negative index reaches elementAt and throws.
    if(i > VeYLine.size()-1){
      return -1;
    }else{
      return ((Float)VeYLine.elementAt(i)).floatValue();
    }
  }

  ////////////////////////////////////////////////////
  //	Ｘ軸方向の座標の配列を涸渇から復帰させる
  //	Vector Ve1 : コピー元の線の位置情報
  ////////////////////////////////////////////////////
  public void restoreXLine(Vector Ve1){
    // Clears and refills the live vector in place, so the list object stays the same; elements
    // must be Float for the casts elsewhere, and the selection is not touched.
    VeXLine.removeAllElements();
    for(int i= 0 ; i < Ve1.size(); i ++){
      VeXLine.addElement(Ve1.elementAt(i));
    }
  }

  ////////////////////////////////////////////////////
  //	選択された領域にX軸方向の線を追加する
  //	戻り値	Ｘ方向のラインを追加する
  ////////////////////////////////////////////////////
  public int addBorderXTile(){
    return addBorderXTile(PoSelectedTile.x);
  }

  ///////////////////////////////////////////////////
  //	選択された線のＸ座標値を変更する
  //	float fPosX : 移動先座標
  //	戻り値 :  0 正常に移動できた
  //		 -1 範囲を超えたので、線を削除した
  ///////////////////////////////////////////////////
  public int setBorderPosX(float fPosX){
    // Picks the line the way setBorderPosY does: the last column moves its left line.
    if(VeXLine.size() == PoSelectedTile.x){
      return setBorderPosX(PoSelectedTile.x-1 , fPosX);
    }else{
      return setBorderPosX(PoSelectedTile.x , fPosX);
    }
  }

  ////////////////////////////////////////////////////
  //	x番目の線のＸ座標値を変更する
  //	float fPosX : 移動先座標
  //	x : Ｘ軸上の線
  //	戻り値 :  0 正常に移動できた
  //		 -1 範囲を超えたので、線を削除した
  ///////////////////////////////////////////////////
  public int setBorderPosX(int x,float fPosX){
    float fBefore=0,fFutureX=0;
    int iRet=0;

    // 範囲を超えている場合は、線を削除してメッセージを返す
    if(fPosX<=PDoc.DocTrimming.getBorderTrimPosBool().fX ||
       fPosX >=PDoc.DocTrimming.getBorderRBPoint().fX){
      removeXLine(x);
      return -1;
    }else{
      try{
	// 前の線か、枠より後ろの場合削除、メッセージを返す
	if(((Float)VeXLine.elementAt(x)).floatValue() > fPosX){
	  if(x!=0){
	    fBefore = ((Float)VeXLine.elementAt(x-1)).floatValue();
	  }else{
	    fBefore = PDoc.DocTrimming.getBorderTrimPosBool().fX;
	  }
	  if(fBefore > fPosX){
	    removeXLine(x);
	    return -1;
	  }
	}else{
	  if(x!=VeXLine.size()-1){
	    fFutureX = ((Float)VeXLine.elementAt(x+1)).floatValue();
	  }else{
	    fFutureX = PDoc.DocTrimming.getBorderRBPoint().fX;
	  }
	  if(fFutureX < fPosX){
	    removeXLine(x);
	    return -1;
	  }
	}
	// 線を移動
	VeXLine.setElementAt(new Float(fPosX),x);

      }catch(ArrayIndexOutOfBoundsException e){
	System.out.println("DocTilingClass setBorderPosX ArrayIndexOutOfBoundsException : "+e);
        iRet = -1;
      }
      return iRet;
    }
  }

  ////////////////////////////////////////////////////
  //	iTile番目の領域にX軸方向の線を追加する
  //	iTile : いくつ目の領域を指定するか
  ////////////////////////////////////////////////////
  public int addBorderXTile(int iTile){
    float fPrev=0,fNext=0,fPos;
    int iRet = 0;

    float fOldWidth = getBorderWidth(iTile);
    if(fOldWidth < 2) return -100;
    float fWidth = fOldWidth / 2;
    if(iTile==0){
      fPos = fWidth + PDoc.DocTrimming.getBorderTrimPosBool().fX;
    }else{
      fPos = getBorderX(iTile-1)+fWidth;
    }
    addBorderX(fPos);
    return iRet;
  }

  //////////////////////////////////////////////////
  //	横フラップの大きさを設定する
  //	float fWidth : 横フラップの大きさ
  //	戻り値	-100 負の値が指定された
  //		-104 置ける範囲を超えた
  //////////////////////////////////////////////////
  public int setFlapHorizontal(float fWidth){
    int iRet=0;

    // 幾何学的に置ける可能性がある短い方の辺をチェックする
    floatSize FSP = LC.PrintPaper.getPaperType();
    if(fWidth < 0){
      fWidth = 0;
      iRet = -100;
    }
    float fY;

    if(FSP.fHeight > FSP.fWidth) {
      fY = FSP.fWidth / 2;
    }else{
      fY = FSP.fHeight / 2;
    }
    // 置ける限界がある以上のものは使用しない
    if(fWidth > fY - 10){
      fWidth = fY - 10;
      iRet = -104;
    }
    // The clamped value is stored even when a nonzero code is returned.
    FlapSize.fWidth = fWidth;
    return iRet;
  }

  //////////////////////////////////////////////////
  //	左右フラップの大きさを返す
  //	戻り値	　float : 左右フラップの大きさ
  //////////////////////////////////////////////////
  public float getFlapHorizontal(){
    return FlapSize.fWidth;
  }

  /////////////////////////////////////////////////////
  //	i番目のＹ軸方向の線の位置を返す
  //	i : いくつの要素の線か
  //	戻り値	:-1	要素がない場合
  /////////////////////////////////////////////////////
  public float getBorderX(int i){
    // Uses the same -1 rule for indexes past the end as getBorderY.
    if(i > VeXLine.size()-1){
      return -1;
    }else{
      return ((Float)VeXLine.elementAt(i)).floatValue();
    }
  }

  ////////////////////////////////////////////////////
  //	選択された領域にＹ軸方向の線を追加する
  //	戻り値	Ｙ方向のラインを追加する
  ////////////////////////////////////////////////////
  public int addBorderYTile(){
    return addBorderYTile(PoSelectedTile.y);
  }

  ////////////////////////////////////////////////////
  //	iTile番目の領域にＹ軸方向の線を追加する
  //	iTile : いくつ目の領域を指定するか
  ////////////////////////////////////////////////////
  public int addBorderYTile(int iTile){
    float fPrev=0,fNext=0,fPos;
    int iRet = 0;

    // Halves row iTile as addBorderXTile does; the new line becomes the bottom of the selected
    // upper half.
    float fOldHeight = getBorderHeight(iTile);
    if(fOldHeight < 2) return -100;
    float fHeight = fOldHeight / 2;
    if(iTile==0){
      fPos = fHeight + PDoc.DocTrimming.getBorderTrimPosBool().fY;
    }else{
      fPos = getBorderY(iTile-1)+fHeight;
    }
    addBorderY(fPos);
    return iRet;
  }

  ////////////////////////////////////////////////////
  //	選択された領域の高さを変更する
  ////////////////////////////////////////////////////
  public int setBorderHeight(float fHeight){
    return setBorderHeight(PoSelectedTile.y,fHeight);
  }

  ////////////////////////////////////////////////////
  //	選択された領域の高さを変更する
  ////////////////////////////////////////////////////
  public int setBorderHeight(int iIndex,float fHeight){
    // Mirrors setBorderWidth on rows: height 0 removes a line, the last row is sized up from the
    // bottom edge, other rows down from their top boundary, and passing a neighbour removes the
    // line and returns 1.
    int iRet= 0;
    float fPos=0,fNPos;

    // 線の高さが０の場合は、線を消す
    if(fHeight==0){
      if(VeYLine.size()==0){
	return -1;
      }
      int i1 = iIndex;
      if(iIndex==VeYLine.size()) i1 = iIndex-1;
      PoSelectedTile.y = removeYLine(i1);
      return iRet;
    }

    if(fHeight < 1) fHeight = 1;

    if(iIndex>=VeYLine.size() && VeYLine.size() != 0){   //最後の領域の場合は、最後の線を変更
      int i1 = iIndex-1;
      float fHeightNew = PDoc.DocTrimming.getBorderRBPoint().fY;
      if(VeYLine.size() == 1){
	fPos = PDoc.DocTrimming.getBorderTrimPosBool().fY;
      }else{
	fPos = ((Float)VeYLine.elementAt(i1-1)).floatValue(); //一つ手前の線
      }
      if(fHeightNew-fHeight < fPos){
	PoSelectedTile.y = removeYLine(i1);
	iRet = 1;
      }else{
	VeYLine.setElementAt(new Float(fHeightNew-fHeight), i1);
      }
    }else{
      int i1 = iIndex;
      if(iIndex==0){
	fPos = PDoc.DocTrimming.getBorderTrimPosBool().fY;
      }else{
	fPos = ((Float)VeYLine.elementAt(i1-1)).floatValue(); //一つ手前の線
      }

      if(iIndex == VeYLine.size()-1 || VeYLine.size() ==0){//最終の線のとき
	fNPos = PDoc.DocTrimming.getBorderRBPoint().fY;
      }else{
	fNPos = ((Float)VeYLine.elementAt(i1+1)).floatValue(); //一つ後の線
      }

      if(fPos + fHeight > fNPos){	 //後ろの線を超える場合
	if(VeYLine.size() != 0){
	  PoSelectedTile.y = removeYLine(i1);
	}
	iRet = 1;
      }else{
	if(VeYLine.size()==0){
	  VeYLine.addElement(new Float(fPos+fHeight));
	}else{
	  VeYLine.setElementAt(new Float(fPos+fHeight),i1);
	}
      }
    }
    return iRet;
  }

  //////////////////////////////////////////////
  //	選択された領域の高さを返す
  //	戻り値 : 選択された領域の高さ
  //////////////////////////////////////////////
  public float getBorderHeight(){
    return getBorderHeight(PoSelectedTile.y);
  }

  //////////////////////////////////////////////
  //	選択された領域の高さを返す
  //	int iIndex : いくつ目の領域を指定するか
  //	戻り値 : iIndex番目の領域の高さ
  //////////////////////////////////////////////
  public float getBorderHeight(int iIndex){
    float ret;
    // Row height, built like getBorderWidth from the top and bottom trim edges and the
    // neighbouring lines.
    if(VeYLine.size() == 0){
      ret = PDoc.DocTrimming.getBorderTrimSizeBool().fHeight; // 線がないときは上と下の線の距離を返す
    }else{
      float fPPos,fNPos;
      if(iIndex == 0){
	fPPos = PDoc.DocTrimming.getBorderTrimPosBool().fY;
      }else{
	fPPos = ((Float)VeYLine.elementAt(iIndex-1)).floatValue();
      }

      if(iIndex ==VeYLine.size()){
	fNPos = PDoc.DocTrimming.getBorderRBPoint().fY;
      }else{
	fNPos = ((Float)VeYLine.elementAt(iIndex)).floatValue();
      }

      ret = fNPos-fPPos;
    }
    return ret;
  }

  //////////////////////////////////////////////
  //	選択された領域の座標を返す
  //	bWFlap : フラップも含めた領域を返す
  //////////////////////////////////////////////
  public floatRect getTileRect(boolean bWFlap){
    return getTileRect(PoSelectedTile.x, PoSelectedTile.y,bWFlap);
  }

  //////////////////////////////////////////////
  //	指定された領域の座標を返す
  //	int iTileX : Ｘ軸の領域番号
  //	int iTileY : Y軸の領域番号
  //	bWFlap : フラップも含めた領域を返す
  //////////////////////////////////////////////
  public floatRect getTileRect(int iTileX, int iTileY,boolean bWFlap){
    // Boundaries come from getBorderX/Y, so a tile index beyond lines+1 yields -1 coordinates
    // rather than an exception.
    floatRect FRe = new floatRect();

    if(iTileX==0){
      FRe.fx1 = PDoc.DocTrimming.getBorderTrimPosBool().fX;
    }else{
      FRe.fx1 = getBorderX(iTileX-1);
    }

    if(iTileX==VeXLine.size()){
      FRe.fx2 = PDoc.DocTrimming.getBorderRBPoint().fX;
    }else{
      FRe.fx2 = getBorderX(iTileX);
    }

    if(iTileY==0){
      FRe.fy1 = PDoc.DocTrimming.getBorderTrimPosBool().fY;
    }else{
      FRe.fy1 = getBorderY(iTileY-1);
    }

    if(iTileY==VeYLine.size()){
      FRe.fy2 = PDoc.DocTrimming.getBorderRBPoint().fY;
    }else{
      FRe.fy2 = getBorderY(iTileY);
    }

    FRe.TilePoint.x = iTileX;
    FRe.TilePoint.y = iTileY;
    
    if(bWFlap){
      floatRect FReFlap = checkFlapArea(iTileX,iTileY);

      FRe.fx1 -=  FReFlap.fx1;
      FRe.fy1 -=  FReFlap.fy1;
      FRe.fx2 +=  FReFlap.fx2;
      FRe.fy2 +=  FReFlap.fy2;
    }

    return FRe;
  }

  /////////////////////////////////////////////////
  //	コンストラクタ
  /////////////////////////////////////////////////
  public DocTilingClass(PrintDocClass PD, LayoutClass LC){
    // OriginSize is read once here; the live, backup and factory sets all start alike, with tiling
    // on, zero flaps, no lines and tile (0,0).
    this.PDoc = PD;
    this.LC = LC;
    Def = LC.Def;
    OriginSize = PDoc.getOriginSize();
    LimitSize = new floatSize(0,0);

    bTiling = true;
    bTilingBak = true;
    bTilingDef = true;
    FlapSize = new floatSize(0,0);
    FlapSizeBak = new floatSize(0,0);
    FlapSizeDef = new floatSize(0,0);

    VeYLine = new Vector();
    VeXLine = new Vector();
    VeYLineDef = new Vector();	// 復帰用のデータ ファクトリデフォルトで設定
    VeXLineDef = new Vector();	// 復帰用のデータ
    VeYLineBak = new Vector();	// 復帰用のデータ saveOriginDataで設定
    VeXLineBak = new Vector();	// 復帰用のデータ

    PoSelectedTile = new Point(0,0);
    PoSelectedTileDef = new Point(0,0);
    PoSelectedTileBak = new Point(0,0);
  }

  public void setLimitSize(floatSize FSzN){
    // Fields are copied, so the caller's object is not kept.
    LimitSize.fWidth = FSzN.fWidth;	//最大印刷サイズ
    LimitSize.fHeight = FSzN.fHeight;
  }

  public floatSize getLimitSize(){
    // Returns the live object.
    return LimitSize;	//最大印刷サイズ
  }

  //////////////////////////////////////////////
  //	縦フラップの大きさを設定する
  //	float fHeight : 縦フラップの大きさ
  //	戻り値	-100 負の値が指定された
  //		-104 置ける範囲を超えた
  //////////////////////////////////////////////
  public int setFlapVertical(float fHeight){
    int iRet = 0;

    // 幾何学的に置ける短い方の辺をチェックする
    floatSize FSP = LC.PrintPaper.getPaperType();
    // Applies the same checks and limit as setFlapHorizontal to the vertical flap.
    if(fHeight < 0){
      fHeight = 0;
      iRet = -100;
    }
    float fY;

    if(FSP.fHeight > FSP.fWidth) {
      fY = FSP.fWidth / 2;
    }else{
      fY = FSP.fHeight / 2;
    }
    // 置ける限界がある以上のものは使用しない
    if(fHeight > fY - 10){
      fHeight = fY - 10;
      iRet = -104;
    }

    FlapSize.fHeight = fHeight;
    return iRet;
  }

  /////////////////////////////////////////////////
  //	縦フラップの大きさを返す
  //	戻り値　	float 縦フラップの大きさ
  public float getFlapVertical(){
    return FlapSize.fHeight;
  }

  //////////////////////////////////////////////////////
  //	分割線と分割設定をバックアップする
  //	undo用のデータとして使用する
  //////////////////////////////////////////////////////
  public void saveOriginData(){
    // Snapshot for undoModify, copied element by element into the existing backup vectors so later
    // inserts and removals on the live lists do not reach it.
    VeYLineBak.removeAllElements();
    VeXLineBak.removeAllElements();
    for(int j= 0 ; j < VeYLine.size(); j ++){
      VeYLineBak.addElement(VeYLine.elementAt(j));
    }
    for(int j= 0 ; j < VeXLine.size(); j ++){
      VeXLineBak.addElement(VeXLine.elementAt(j));
    }
    PoSelectedTileBak.x = PoSelectedTile.x;
    PoSelectedTileBak.y = PoSelectedTile.y;

    bTilingBak = bTiling;
    FlapSizeBak.fHeight = FlapSize.fHeight;
    FlapSizeBak.fWidth = FlapSize.fWidth;
  }

  //////////////////////////////////////////////////////
  //	地域分割の設定データを受け取る（処理なし）
  //////////////////////////////////////////////////////
  public void setConfigData(boolean bSTiling,floatPoint FPoTilePos,floatSize FSzTileSize, boolean bSTileMark,floatSize FSzTileSetSize){
  }

  /////////////////////////////////////////////////////
  //	何枚に分割して印刷するかを返す
  /////////////////////////////////////////////////////
  public int getTilingNumbers(){
    // Columns times rows: 2 X lines and 1 Y line give 3 x 2 = 6 sheets.
    return getDivideXNum()*getDivideYNum();
  }

  /////////////////////////////////////////////////////
  //	Ｙ軸方向の座標の配列を涸渇から復帰させる
  //	Vector Ve1 : コピー元の線の位置情報
  /////////////////////////////////////////////////////
  public void restoreYLine(Vector Ve1){
    // Refills the live Y vector in place, like restoreXLine.
    VeYLine.removeAllElements();
    for(int i= 0 ; i < Ve1.size(); i ++){
      VeYLine.addElement(Ve1.elementAt(i));
    }
  }

  ////////////////////////////////////////////////////
  //	選択された分割の位置を変える
  //	int x,y : 次の分割位置
  ////////////////////////////////////////////////////
  public boolean changeSelectedTile(int x,int y){
    // Sets both indexes with no range check; each must stay within 0..size of its axis, as for
    // changeSelectedTileX/Y.
    PoSelectedTile.x = x;
    PoSelectedTile.y = y;
    return true;
  }

} // of DocTilingClass
