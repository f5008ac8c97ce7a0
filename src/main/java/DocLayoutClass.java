/*
 * Positions and sizes one print document's body frame on the paper. It keeps the zoom (relative to
 * the trimming size), the aspect ratio, the rotation and the mirroring in step, and keeps the
 * frame plus its flap or trim-mark margins on the paper and clear of the other documents held by
 * LC. Most methods that change size, zoom or rotation end in correctSize, which re-derives zoom
 * and size and then calls setBorderPosX and setBorderPosY; those clamp to the paper, refresh
 * MarginSize and rerun the overlap test that fills overlapRect. getMaxRect and setInitDocLayout
 * search rectangles built from paper edges and other documents' outside edges for the largest zoom
 * that fits. Snapshots from saveOldBorderRect, saveOriginData and setFactoryDefault feed the move,
 * resize, undo and after-load routines.
 */
import java.util.Vector;

// ドキュメントのレイアウトを管理
public class DocLayoutClass {
    /**
     * Decimal digit count passed to Def.CommFunc.floor and hosei whenever a zoom or a
     * height-to-width ratio is rounded, so zooms found by different paths compare equal.
     */
    public final int iZoomHosei = 4;
    
// パラメーター (PMDファイルから読み込み、PMDファイルに記録)
    private int iRotate;                        // 0:0,1:90,2:180,3:270
    private boolean bMirror;                    // trueでフラップの左右を反転
    private float fDocZoom;                     // ドキュメントのズーム倍率（トリミングサイズに対する倍率）
    /**
     * Position setters clamp this through correctX and correctY so that the frame plus the margins
     * from getDocumentFlaps stays on the paper.
     */
    private floatPoint BorderPos;           // 本文枠の左上隅の座標
    private floatSize BorderSize;           // 本文枠のサイズ
    /**
     * setBorderPosX and setBorderPosY rewrite this from the position whenever their bOnlySize
     * argument is false, and reset any negative side to zero.
     */
    private MarginClass MarginSize;              // 用紙端から本文枠までのマージン

// 戻すためのデータ
    private floatPoint BorderPosBak;        // オリジナルのドキュメント領域の左上隅の座標
    private float fDocZoomBak;
    private int iRotateBak;
    private boolean bMirrorBak;
// PMDファイルの最初に戻すためのデータ
    private floatPoint BorderPosDef;        // オリジナルのドキュメント領域の左上隅の座標
    private float fDocZoomDef;
    private int iRotateDef;
    private boolean bMirrorDef;
    
    /**
     * Parent document; gives the trimming size, tiling and print-form settings, and the previous
     * outside rectangle used after trimming.
     */
    private PrintDocClass PDoc;                         // 親シーンクラスのアドレス
    /**
     * Owning layout; gives the paper, the document count, the current document index and access to
     * every other document's layout for overlap tests.
     */
    private LayoutClass LC;                         // 親レイアウトのアドレス
    private DefineClass Def;                            // 共通関数など
    private DefineDocLayoutClass DefLayout = new DefineDocLayoutClass();
    
    /**
     * Paper size used for clamping; it is read from LC.PrintPaper in the constructor and again at
     * the end of setInit.
     */
    private floatSize PaperSize;                            // 用紙のサイズ

// 変数
    private floatPoint OldBorderPos;                    // 旧ドキュメント領域の左上隅の座標
    private floatSize OldBorderSize;                    // 旧ドキュメント領域のサイズ
    private floatPoint OldOutSidePos;                    // 旧ドキュメント領域＋フラップ＝はみ出し領域の左上隅の座標

    private floatSize OldOutSideSize;                    // 旧ドキュメント領域＋フラップ＝はみ出し領域のサイズ
    private float OldDocZoom;                        // 旧ドキュメント縮小率

    /**
     * Result of the last overlap test that actually ran in checkPrintDocOver; its doc index tells
     * moveDocument which document to back away from. When the test is skipped, it keeps its
     * earlier value.
     */
    private floatRect overlapRect;
    
    /**
     * Shifts the saved frame by the difference between its left and top margins, then recomputes
     * the longer side of the saved size from the shorter side and the saved ratio, and copies the
     * result into the live frame.
     */
    public void smallforRotate() {
        
        float fArg = OldBorderSize.getArg();                // ドキュメントの比率
        floatRect Rect = getDocumentFlaps();                // 本文枠より外の余った領域のマージン
        // A positive difference is added to X; a zero or negative difference adds its magnitude to
        // Y, because subtracting a negative value increases fY.
        float fHei = Rect.fx1 - Rect.fy1;
        if (fHei > 0.0f) OldBorderPos.fX += fHei;
        else OldBorderPos.fY -= fHei;
        if (OldBorderSize.fWidth > OldBorderSize.fHeight) OldBorderSize.fWidth = OldBorderSize.fHeight * fArg;
        else OldBorderSize.fHeight = OldBorderSize.fWidth / fArg;
        // Only the snapshot was edited above; this copies it into BorderPos and BorderSize without
        // clamping or an overlap check.
        undoOldBorderRect();
    }
    
    
// 本文枠の幅を比率を保ったまま設定
    public int setBorderWidth( float fWidth ) {                 // ドキュメント本文枠の幅

        int iRetCode = 0;

        float fArg = BorderSize.getArg();                // ドキュメントの比率
        float fMin = PDoc.getTrimmingSize().fWidth / 100.0f;                // 最小幅
        if (fWidth > fMin) {
            if (fWidth> PaperSize.fWidth ) {
                iRetCode = -100;
                fWidth = PaperSize.fWidth;
            }
            BorderSize.fWidth = fWidth;
            // fArg is used as height divided by width, so the height follows the new width.
            BorderSize.fHeight = BorderSize.fWidth * fArg;      // 幅と比率から高さを再計算
        } else {
            iRetCode = -100;
            BorderSize.fWidth = fMin;
            BorderSize.fHeight = BorderSize.fWidth * fArg;      // 幅と比率から高さを再計算
        }

        float fSize = 0.0f;                                     // 本文枠をトリム幅で割って、ズーム表記に
        if ( getBooleanRotate() )
            fSize = PDoc.getTrimmingSize().fHeight;
        else
            fSize = PDoc.getTrimmingSize().fWidth;
        // The zoom is the frame width over the trimming side that lies horizontally; for example a
        // width of 105 over a trimming width of 210 gives 0.5.
        fDocZoom = BorderSize.fWidth / fSize;
        
        // correctSize may change the size again and move the frame; a nonzero code from it
        // replaces -100.
        int iRet = correctSize(fArg, false);                     // 位置とサイズをチェック
        if (iRet != 0) iRetCode = iRet;
        
        return iRetCode;
    }
// 矩形領域1, 2が重なったとき、重なった領域を返す。
    public floatRect getAreaRect( floatRect rect1, floatRect rect2 ) {
        floatRect Rect = new floatRect();        
// 領域が重ならなかったか？
        if (rect1.fx2 < rect2.fx1 || rect1.fx1 > rect2.fx2 || rect1.fy2 < rect2.fy1 || rect1.fy1 > rect2.fy2) {
            Rect.setBoolActive(false);
        } else {
// 重なったとき
            Rect.setBoolActive(true);
// 左右の辺を設定
            if (rect1.fx2  < rect2.fx2) {
                Rect.setRightFlap( true );
                if (rect1.fx1 > rect2.fx1) {
                    Rect.setLeftFlap( true );
                    Rect.fx1 = rect1.fx1;
                    Rect.fx2 = rect1.fx2;
                } else {
                    Rect.setLeftFlap( false );
                    Rect.fx1 = rect2.fx1;
                    Rect.fx2 = rect1.fx2;
                }                
            } else {
                Rect.setRightFlap( false );
                if (rect1.fx1 >= rect2.fx1) {
                    Rect.setLeftFlap( true );
                    Rect.fx1 = rect1.fx1;
                    Rect.fx2 = rect2.fx2;
                } else {
                    Rect.setLeftFlap( false );
                    Rect.fx1 = rect2.fx1;
                    Rect.fx2 = rect2.fx2;
                }                
            }
// 上下の辺を設定
            if (rect1.fy2  < rect2.fy2) {
                Rect.setBottomFlap( true );
                if (rect1.fy1 > rect2.fy1) {
                    Rect.setTopFlap( true );
                    Rect.fy1 = rect1.fy1;
                    Rect.fy2 = rect1.fy2;
                } else {
                    Rect.setTopFlap( false );
                    Rect.fy1 = rect2.fy1;
                    Rect.fy2 = rect1.fy2;
                }                
            } else {
                Rect.setBottomFlap( false );
                if (rect1.fy1 >= rect2.fy1) {
                    Rect.setTopFlap( true );
                    Rect.fy1 = rect1.fy1;
                    Rect.fy2 = rect2.fy2;
                } else {
                    Rect.setTopFlap( false );
                    Rect.fy1 = rect2.fy1;
                    Rect.fy2 = rect2.fy2;
                }                
            }
// 幅か高さが0なら重なりなし
            if (Def.CommFunc.hosei(Math.abs(Rect.fx2 - Rect.fx1)) == 0.0f || Def.CommFunc.hosei(Math.abs(Rect.fy2 - Rect.fy1)) == 0.0f) {
                Rect.setBoolActive(false);
            }
        }
        return Rect;
    }

    /**
     * Clamps the requested zoom to at most the largest zoom that getMaxRect finds without overlap,
     * and then to the range 0.01 to 100, truncates it, and rebuilds the frame size from the
     * trimming size, keeping the current ratio.
     */
    public int setDocZoom( float fZoom ) {                      // ドキュメントのズーム倍率

        int iRetCode = 0;

        float fArg = BorderSize.getArg();                // ドキュメントの比率

        float fMax = getMaxRect(new floatRect(false) );
        // With no fitting region getMaxRect returns 0, and the request itself becomes the upper
        // limit, so only the fixed range applies.
        if (fMax == 0.0f)                   fMax = fZoom;                        // 最大倍率が計算できなかった場合は、おなじ
// 最大倍率と範囲を越えないように        
        if (fZoom > fMax) {
            iRetCode = -100;
            fZoom = fMax;
        } else if (fZoom < 0.01f) {
            iRetCode = -100;
            fZoom = 0.01f;
        } else if (fZoom > 100.0f) {
            iRetCode = -100;
            fZoom = 100.0f;
        }
// 小数第４位未満は切り捨て
        fDocZoom = Def.CommFunc.floor(fZoom, iZoomHosei);        
        // When rotated, the trimming height lies horizontally, so the width is derived from it.
        if (getBooleanRotate()) {
            BorderSize.fWidth = PDoc.getTrimmingSize().fHeight * fDocZoom;
            BorderSize.fHeight = BorderSize.fWidth * fArg;      // 幅と比率から高さを再計算
        } else {
            BorderSize.fWidth = PDoc.getTrimmingSize().fWidth * fDocZoom;
            BorderSize.fHeight = BorderSize.fWidth * fArg;      // 幅と比率から高さを再計算
        }
        int iRet = correctSize(fArg, false);                     // 位置とサイズをチェック
        if (iRet != 0) iRetCode = iRet;    
        
        return iRetCode;
    }
    
    public float getDocZoom() { 
        return fDocZoom; 
    }

    /**
     * Backs the document out of the one recorded in overlapRect by sliding it along its path of
     * motion, taken from the snapshot made by saveOldBorderRect, until the edge touches the other
     * document's outside edge. setOutSidePosX and setOutSidePosY rerun the overlap test and
     * refresh overlapRect, so the loop repeats against whichever document is hit next. A nonzero
     * iOriginFlag skips the loop and returns -108; otherwise it returns -105.
     */
    public int moveDocument( int iOriginFlag ) {
// ドキュメントを移動（外側線ベースで）
// 重なったなら、重ならなくなるまで移動方向に沿って相手の辺まで戻す

        floatRect RectOld = new floatRect(OldOutSidePos, OldOutSideSize);            // 移動前の外側線

        int iRet = 0;
        float fPosX = 0.0f;
        float fPosY = 0.0f;
        boolean bOK = true;
        while (bOK && iOriginFlag == 0) {
        
// 現在のドキュメントの外側線
            floatRect Rect1 = new floatRect(getOutSidePos(), getOutSideSize());
            
// 重なった相手ドキュメントの外側線
            floatRect Rect2 = new floatRect(LC.getPrintDoc(overlapRect.getDocIndex()).DocLayout.getOutSidePos(),LC.getPrintDoc(overlapRect.getDocIndex()).DocLayout.getOutSideSize());
            
            // No horizontal motion, including no motion at all: an upward move stops at the other
            // document's bottom edge, and any other move stops with the document's bottom on the
            // other's top edge.
            if (RectOld.fx1 == Rect1.fx1) {
// y方向だけの移動
                if (RectOld.fy1 > Rect1.fy1) {
                    setOutSidePosY(Rect2.fy2);
                } else {
                    setOutSidePosY(Rect2.fy1 - getOutSideSize().fHeight);
                }
                
            } else if (RectOld.fy1 == Rect1.fy1) {
// x方向だけの移動
                if (RectOld.fx1 > Rect1.fx1) {
                    setOutSidePosX(Rect2.fx2);
                } else {
                    setOutSidePosX(Rect2.fx1 - getOutSideSize().fWidth);
                }
            } else {

// 斜めの移動：移動線と相手の辺との交点へ移動
            
                if (RectOld.fx1 > Rect1.fx1) {
                    if (RectOld.fy1 > Rect1.fy1) {                                // 左上へ移動
                        // The leading corner when moving up and left is the top-left one; this
                        // branch is reached only if both X and Y changed, so the slope denominator
                        // is nonzero.
                        float fa = (Rect1.fy1 - RectOld.fy1) / (Rect1.fx1 - RectOld.fx1);        // 傾き
                        float fb = Rect1.fy1 - fa * Rect1.fx1;                                                    // y切片
                        if (Rect2.fy2 < (fa * Rect2.fx2 + fb)) {            // 相手の下辺と交わる
                            fPosX = (Rect2.fy2 - fb) / fa;
                            fPosY = Rect2.fy2;
                        } else {                                                                    // 相手の右辺と交わる
                            fPosX = Rect2.fx2;
                            fPosY = fa * Rect2.fx2 + fb;
                        }
                        setOutSidePosX(fPosX);
                        setOutSidePosY(fPosY);
                    } else         {                                                                    // 左下へ移動
                        // Moving left and down leads with the bottom-left corner, so the line uses
                        // the bottom edge fy2 and the left edge fx1.
                        float fa = (Rect1.fy2 - RectOld.fy2) / (Rect1.fx1 - RectOld.fx1);        // 傾き
                        float fb = Rect1.fy2 - fa * Rect1.fx1;                                                    // y切片
                        if (Rect2.fy1 < (fa * Rect2.fx2 + fb)) {            // 相手の右辺と交わる
                            fPosX = Rect2.fx2;
                            fPosY = fa * Rect2.fx2 + fb;
                        } else {                                                                    // 相手の上辺と交わる
                            fPosX = (Rect2.fy1 - fb) / fa;
                            fPosY = Rect2.fy1;
                        }
                        setOutSidePosX(fPosX);
                        // The intersection gives the bottom-left corner; the outside height is
                        // subtracted to get the top edge.
                        setOutSidePosY(fPosY - getOutSideSize().fHeight);
                    }
                } else {
                    if (RectOld.fy1 > Rect1.fy1) {                                // 右上へ移動
                        // Moving up and right leads with the top-right corner, so the right edge
                        // fx2 defines the line.
                        float fa = (Rect1.fy1 - RectOld.fy1) / (Rect1.fx2 - RectOld.fx2);        // 傾き
                        float fb = Rect1.fy1 - fa * Rect1.fx2;                                                   // y切片
                        if (Rect2.fy2 < (fa * Rect2.fx1 + fb)) {            // 相手の下辺と交わる
                            fPosX = (Rect2.fy2 - fb) / fa;
                            fPosY = Rect2.fy2;
                        } else {                                                                    // 相手の左辺と交わる
                            fPosX =  Rect2.fx1;
                            fPosY =  fa * Rect2.fx1 + fb;
                        }
                        // The intersection gives the right edge, so the outside width is
                        // subtracted to get the left edge.
                        setOutSidePosX(fPosX - getOutSideSize().fWidth);
                        setOutSidePosY(fPosY);
                    } else {                                                                // 右下へ移動
                        float fa = (Rect1.fy2 - RectOld.fy2) / (Rect1.fx2 - RectOld.fx2);        // 傾き
                        float fb = Rect1.fy2 - fa * Rect1.fx2;                                                    // y切片
                        if (Rect2.fy1 < (fa * Rect2.fx1 + fb)) {            // 相手の左辺と交わる
                            fPosX = Rect2.fx1;
                            fPosY = fa * Rect2.fx1 + fb;
                        } else {                                                                    // 相手の上辺と交わる
                            fPosX = (Rect2.fy1 - fb) / fa;
                            fPosY = Rect2.fy1;
                        }
                        setOutSidePosX(fPosX - getOutSideSize().fWidth);
                        setOutSidePosY(fPosY - getOutSideSize().fHeight);
                    }
                }
            }
            // overlapRect is rewritten by checkPrintDocOver inside the position setters, so this
            // reflects the latest position.
            if (overlapRect.getBoolActive()) bOK = true;
            else bOK = false;
        }
        if (iOriginFlag == 0)                   iRet = -105;
        else                                    iRet = -108;
        return iRet;   
    }

// 昇順を保って重複なしで値を追加
    private void appendPoint( Vector Xvector, float fx) {
        boolean bInsert = false;
        for(int i=0; i< Xvector.size(); i++) {
            if ((float)( (Float) Xvector.elementAt(i) )== fx) {
                bInsert = true;
                break;
            } else if ((float)( (Float) Xvector.elementAt(i) )> fx) {
                // Inserting before the first larger element keeps the order; reaching the end
                // without one appends at the tail.
                Xvector.insertElementAt(new Float(fx), i);
                bInsert = true;
                break;
            }
        }
        if (!bInsert) {
            Xvector.addElement( new Float(fx) );
        }
    }
    
    // 初期値に戻す
    public void undoFactoryDefault() {
        BorderPos.fX = BorderPosDef.fX;
        BorderPos.fY = BorderPosDef.fY;
        fDocZoom = fDocZoomDef;
        iRotate = iRotateDef;
        bMirror = bMirrorDef;
        BorderPosBak.fX = BorderPosDef.fX;
        BorderPosBak.fY = BorderPosDef.fY;
        fDocZoomBak = fDocZoomDef;
        iRotateBak = iRotateDef;
        bMirrorBak = bMirrorDef;
        PDoc.setFactoryDisplayImage();
        LC.undoFactoryUnitType();
        setInit();
    }

// 他のドキュメントとの重なりをチェック
    public int checkPrintDocOver( boolean bOnlySize ) {
        // Tests against every document except the current one in LC.
        return checkPrintDocOver( bOnlySize, LC.getNowDocIndex() );
    }
        
    /**
     * Tests the outside rectangle against every document except iShortId. It returns -103 and
     * stores the overlap in overlapRect only when there are at least two documents and bOnlySize
     * is false; otherwise it returns 0 and overlapRect is left unchanged.
     */
    public int checkPrintDocOver( boolean bOnlySize, int iShortId ) {

        int ret = 0;
// 外側線の四角が他のドキュメントに当たったかチェック
        if  (LC.getDocNum() > 1 && !bOnlySize) {
            floatRect Rect1 = new floatRect(getOutSidePos().fX, getOutSidePos().fY, 
                                                              getOutSidePos().fX + getOutSideSize().fWidth, getOutSidePos().fY + getOutSideSize().fHeight);
            overlapRect = new floatRect(checkAreaOver(Rect1, iShortId ));
            if (overlapRect.getBoolActive()) ret = -103;
        } 
        return ret;
    }

    /**
     * Takes a height that includes the top and bottom margins from getDocumentFlaps. Example: 300
     * with margins of 10 and 10 sets a frame height of 280, and the width follows the ratio.
     */
    public int setOutSideSizeHeight( float fSize ) {        // ドキュメントの高さ
        floatRect Rect = getDocumentFlaps();
        return setBorderHeight( fSize - (Rect.fy1 + Rect.fy2) );                   // フラップを取ってからサイズ設定
    }    
    /**
     * Adds the trim-mark margins on both sides of each axis to a copy of the frame size, so the
     * returned object can be changed without touching the layout.
     */
    public floatSize getTomboSize() {              // ドキュメントのトンボ込みサイズ
        floatSize Size = new floatSize(BorderSize);
        floatRect Rect = getTomboWidth();
        Size.fWidth += Rect.fx1 + Rect.fx2;         // 余白込みのサイズ
        Size.fHeight += Rect.fy1 + Rect.fy2;
        return Size;
    }    
    
    public floatSize getFlapSize() {    // ドキュメントのフラップ込みサイズ
        floatSize Size = new floatSize(BorderSize);
        floatRect Rect = getFlapWidth();
        Size.fWidth += Rect.fx1 + Rect.fx2;         // 余白込みのサイズ
        Size.fHeight += Rect.fy1 + Rect.fy2;
        return Size;
    }

    
// マージンセット、引数付のものはそっちで使う
    public int setMarginBottom( float fMargin ) {          // ボトムマージン
        return setMarginBottom( fMargin, true );
    }
    
    /**
     * With bOrigin true, a negative margin becomes 0 and returns -100, and the frame is moved so
     * the bottom margin holds. Example: paper height 297, frame 200 and bottom margin 20 give a
     * top of 77. With bOrigin false only the stored value changes.
     */
    public int setMarginBottom( float fMargin, boolean bOrigin ) {          // ボトムマージン
        int iRetCode = 0;
        
        if (bOrigin) {
            if (fMargin >= 0.0f) {
                MarginSize.fBottom = fMargin;
            } else {
                MarginSize.fBottom = 0.0f;
                iRetCode = -100;
            } 
            MarginSize.fTop = Def.CommFunc.hosei(PaperSize.fHeight - (BorderSize.fHeight + MarginSize.fBottom));
            // Passing true stops setBorderPosY from recomputing the bottom margin from the
            // position, so the value just set stays unless it is negative.
            int iRet = setBorderPosY(MarginSize.fTop, true);
            if (iRet != 0) iRetCode = iRet;
        } else {
            MarginSize.fBottom = fMargin;
        }
        
        return iRetCode;
    }
    

    /**
     * Restores the snapshot taken by saveOriginData, lets PDoc and LC undo their own state, and
     * rebuilds size and margins through setInit.
     */
    public void undoModify() {
        BorderPos.fX = BorderPosBak.fX;
        BorderPos.fY = BorderPosBak.fY;
        fDocZoom = fDocZoomBak;
        iRotate = iRotateBak;
        bMirror = bMirrorBak;
        PDoc.setUndoDisplayImage();
        LC.undoUnitType();
        setInit();
    }


    /**
     * Moves a copy of the frame's top-left corner out by the left and top trim-mark widths.
     */
    public floatPoint getTomboPos() {              // ドキュメントのトンボ左上座標
        floatPoint Point = new floatPoint(BorderPos);
        floatRect Rect = getTomboWidth();
        Point.fX -= Rect.fx1;                       // 余白込みの座標
        Point.fY -= Rect.fy1;
        return Point;
    }
    
    public floatPoint getFlapPos() {              // フラップを含む左上角座標 
        floatPoint Point = new floatPoint(BorderPos);
        floatRect Rect = getFlapWidth();
        Point.fX -= Rect.fx1;                       // 余白込みの座標
        Point.fY -= Rect.fy1;
        return Point;
    }


    /**
     * Places the document so its left edge and its bottom edge match the saved outside rectangle.
     * Example: a saved top of 10 and height 100 with a new height of 80 give a top of 30.
     */
    public void doAfterReadPMDLeftBottom() {
        setOutSidePosX(OldOutSidePos.fX);
        setOutSidePosY(OldOutSidePos.fY + OldOutSideSize.fHeight - getOutSideSize().fHeight);
    }
    /**
     * Keeps the saved outside rectangle's right and bottom edges, so a changed outside size grows
     * or shrinks toward the top-left.
     */
    public void doAfterReadPMDRightBottom() {
        setOutSidePosX(OldOutSidePos.fX + OldOutSideSize.fWidth - getOutSideSize().fWidth);
        setOutSidePosY(OldOutSidePos.fY + OldOutSideSize.fHeight - getOutSideSize().fHeight);
    }

    /**
     * Clamps the top edge so that the frame plus its top and bottom margins from getDocumentFlaps
     * lies within the paper height, and returns -100 if it moved. If the frame with margins is
     * taller than the paper, the first test wins and the bottom is left hanging over.
     */
    public int correctY() {
        floatRect Rect = getDocumentFlaps();
        int iRetCode = 0;
        if (Def.CommFunc.hosei(BorderPos.fY) < Def.CommFunc.hosei(Rect.fy1)) {                // フラップ込みで用紙からはみ出した場合
            BorderPos.fY = Rect.fy1;
            iRetCode =  -100;
        } else if (Def.CommFunc.hosei(BorderPos.fY + BorderSize.fHeight + Rect.fy2) > Def.CommFunc.hosei(PaperSize.fHeight)) {
            // Example: paper 297, frame 200 and bottom margin 10 give a top of 87.
            BorderPos.fY = PaperSize.fHeight - (BorderSize.fHeight + Rect.fy2);
            iRetCode =  -100;
        }
        return iRetCode;
    }
    
// センタリングしても他のドキュメントと重ならない場合はtrue
    public boolean checkCentering(boolean bYoko) {            // 横か縦方向のセンタリングのチェック
        boolean bFlag = true;

                    // bYokoがtrueなら横軸調べ
        floatPoint Point = new floatPoint(BorderPos);
        if (bYoko) {
            Point.fX = (LC.PrintPaper.getPaperWidth() - BorderSize.fWidth) / 2.0f;
        } else {
            Point.fY = (LC.PrintPaper.getPaperHeight() - BorderSize.fHeight) / 2.0f;
        }
        floatRect Rect1 = new floatRect(Point, BorderSize);
        Rect1.hosei();
// ドキュメントをすべてチェック
        for (int i=0; i < LC.getDocNum() && bFlag; i++) {
            if (i != LC.getNowDocIndex()) {
                PrintDocClass PD = LC.getPrintDoc(i);
                floatRect Rect2 = new floatRect(PD.DocLayout.getOutSidePos(), PD.DocLayout.getOutSideSize());
                Rect2.hosei();
                floatRect Rect3 = getAreaRect(Rect1, Rect2);
                if (Rect3.getBoolActive()) bFlag = false;
            }
        }
        return bFlag;
    }

    /**
     * Stores the rotation step. rotatePaper is applied to the frame size only when the step
     * changes parity, for example 0 to 1 or 3 to 2 but not 1 to 3, and only if bWidth is true. If
     * the outside then exceeds the paper, setMaximum refits it and -100 is returned.
     */
    public int setBoolRotate(int iVal, boolean bWidth ) {
        int iRetCode = 0;
        if (Math.abs(iRotate - iVal)%2 != 0 && bWidth) BorderSize.rotatePaper();
        iRotate = iVal;
        floatSize Size = new floatSize(getOutSideSize());                // 外側線のサイズ
        if (Size.fWidth > PaperSize.fWidth || Size.fHeight > PaperSize.fHeight) {            // 用紙からはみ出す場合
            setMaximum();
            iRetCode = -100;
        } 
        int iRet = correctSize(BorderSize.getArg(), false);                     // 位置とサイズをチェック
        // The code from correctSize is used only when no clamp happened earlier, so -100 from
        // setMaximum takes precedence.
        if (iRetCode == 0) iRetCode = iRet;
        return iRetCode;
    }
    

    /**
     * Horizontal counterpart of correctY: keeps the frame plus its left and right margins within
     * the paper width and returns -100 after a move.
     */
    public int correctX() {
        int iRetCode = 0;
        floatRect Rect = getDocumentFlaps();
        if (Def.CommFunc.hosei(BorderPos.fX) < Def.CommFunc.hosei(Rect.fx1)) {
            BorderPos.fX = Rect.fx1; 
            iRetCode = -100;
        } else if (Def.CommFunc.hosei(BorderPos.fX + BorderSize.fWidth + Rect.fx2) > Def.CommFunc.hosei(PaperSize.fWidth)) {
            BorderPos.fX = PaperSize.fWidth - (BorderSize.fWidth + Rect.fx2);
            iRetCode =  -100;
        }
        return iRetCode;
    }
    
// vectorの要素を一つづつ見て、指定したvalよりも大きいときのindexを調べる（無ければ100000）
    private int getStartIndexInVector(Vector xvector, float val) {
        int index = 0;
        int count = xvector.size();
        do {
            if ((Float) xvector.elementAt(index) > val) {
                return index;
            }
        } while (++index < count);
        return 100000;
    }

    /**
     * Takes a width that includes the left and right margins, subtracts them, and sets the frame
     * width, with the height following the ratio.
     */
    public int setOutSideSizeWidth( float fSize ) {        // ドキュメントの幅
        floatRect Rect = getDocumentFlaps();
        return setBorderWidth( fSize - (Rect.fx1 + Rect.fx2) );
    }    
    
    /**
     * After mirroring, the left and right flaps from getFlapWidth swap sides, so the frame shifts
     * by the difference to keep the outer edge in place. Example: a new left margin of 12 and
     * right margin of 0 move X right by 12. The shift is clamped and overlap-checked by
     * setBorderPosX.
     */
    public int setBoolMirror( boolean bmatsu ) {
        int iret = 0;
        bMirror = bmatsu;
        floatRect Rect = getDocumentFlaps();
        iret = setBorderPosX( BorderPos.fX + (Rect.fx1 - Rect.fx2) );            // 左右のフラップ幅の差だけずらす
        return iret;
    }
    public boolean getBoolMirror() {
        return bMirror;
    }
    
// PMDセーブするときにPMDに記録する値
    public void setFactoryDefault(floatPoint BPos, float fZoom, int iRot, boolean bMirrorPara) {
        BorderPosDef.fX = BPos.fX;
        BorderPosDef.fY = BPos.fY;
        fDocZoomDef = fZoom;
        iRotateDef = iRot;
        bMirrorDef = bMirrorPara;
    }
// 保存しておいた本文枠の位置とサイズに戻す
    public void undoOldBorderRect() {
        BorderPos.fX = OldBorderPos.fX;
        BorderPos.fY = OldBorderPos.fY;
        BorderSize.fWidth = OldBorderSize.fWidth;
        BorderSize.fHeight = OldBorderSize.fHeight;
    }
    
// 引数の矩形を他のドキュメントにあてはめてみて、重なった領域を返す
    public floatRect checkAreaOver(floatRect Rect1, int iShortId) {
        floatRect Rect3 = new floatRect(false);
        for (int i=0; i < LC.getDocNum() && !Rect3.getBoolActive(); i++) {
            if (i != iShortId) {
                PrintDocClass PD = LC.getPrintDoc(i);
                floatRect Rect2 = new floatRect(PD.DocLayout.getOutSidePos().fX, PD.DocLayout.getOutSidePos().fY,
                                                                           PD.DocLayout.getOutSidePos().fX + PD.DocLayout.getOutSideSize().fWidth,
                                                                           PD.DocLayout.getOutSidePos().fY + PD.DocLayout.getOutSideSize().fHeight);
                Rect3 = getAreaRect(Rect1, Rect2);
                Rect3.setDocIndex(i);
            }
        }
        return Rect3;
    }

// 本文枠のサイズを設定
    public int setBorderSize(floatSize Size) {
        return setBorderSize(Size, false);
    }
    /**
     * The ratio passed to correctSize is the trimming ratio, inverted when rotated, unless
     * bDisplay is true, in which case it is 1. correctSize then flags a mismatch unless the frame
     * is square. Non-positive sizes become 1 by 1.
     */
    public int setBorderSize(floatSize Size, boolean bDisplay) {

        float fArg = 1.0f;                // ドキュメントの比率
        if (!bDisplay) {
            fArg = PDoc.getTrimmingSize().getArg();                // ドキュメントの比率
            if (getBooleanRotate())     fArg = 1.0f / fArg;
        }
// 本文枠に0以下が来た場合は１にする
        if (Size.fWidth <= 0.0f || Size.fHeight <= 0.0f) {
            BorderSize.fWidth = 1.0f;
            BorderSize.fHeight = 1.0f;
        } else {
            BorderSize.fWidth = Size.fWidth;
            BorderSize.fHeight = Size.fHeight;
        }

        float fSize = 0.0f;                                     // 本文枠をトリム高さで割って、ズーム表記に
        if ( getBooleanRotate() )
            fSize = PDoc.getTrimmingSize().fWidth;
        else
            fSize = PDoc.getTrimmingSize().fHeight;
        // The zoom comes from the height here, unlike setBorderWidth; when rotated, the trimming
        // width is the vertical side.
        fDocZoom = BorderSize.fHeight / fSize;

        return correctSize(fArg, false);                     // 位置とサイズをチェック
    }
    
// サイズのgetter 
    public floatSize getBorderSize() { 
        // Returns the live object, so changes made by the caller alter the layout directly,
        // without clamping.
        return BorderSize;
    }
    /**
     * The outside rectangle is the frame grown on each side by the larger of the flap and
     * trim-mark widths; all overlap tests use it.
     */
    public floatSize getOutSideSize() {              // ドキュメントの外側線サイズ
        floatSize Size = new floatSize(BorderSize);
        floatRect Rect = getDocumentFlaps();
        Size.fWidth += Rect.fx1 + Rect.fx2;         // 余白込みのサイズ
        Size.fHeight += Rect.fy1 + Rect.fy2;
        return Size;
    }
    
    /**
     * Rebuilds the frame size from the trimming size and the zoom, swapping sides when rotated,
     * and sets the margins from the current position and the paper. The final correctSize call
     * passes true, so only its own last overlap test is skipped; the position setters inside it
     * still run theirs.
     */
    public int setInit() {
// 本文枠系を設定
        floatSize Size = PDoc.getTrimmingSize();
        if (getBooleanRotate()) {
            BorderSize.fWidth = Size.fHeight * fDocZoom;
            BorderSize.fHeight = Size.fWidth * fDocZoom;
        } else {
            BorderSize.fWidth = Size.fWidth * fDocZoom;
            BorderSize.fHeight = Size.fHeight * fDocZoom;
        }
// マージンもセット
        floatSize PaperSizePara = LC.PrintPaper.getPaperType();

        MarginSize.fTop = BorderPos.fY;
        MarginSize.fLeft = BorderPos.fX;
        MarginSize.fRight = (PaperSizePara.fWidth - (BorderPos.fX + BorderSize.fWidth));
        MarginSize.fBottom = (PaperSizePara.fHeight - (BorderPos.fY + BorderSize.fHeight));
        
        // PaperSize is refreshed only after the margins are computed from the paper type, and
        // before correctSize clamps against it.
        PaperSize = LC.PrintPaper.getPaperType();
        return correctSize(BorderSize.getArg(), true);                        // 最終補正
    }

    public int setBorderPosY(float fY) {
            return setBorderPosY(fY, false);
    }
    
// ドキュメント領域の上辺の座標
    
    public int setBorderPosY(float fY, boolean bOnlySize) {
        BorderPos.fY = fY;
// 用紙からはみ出したら補正
        int iRetCode = correctY();

        int iRet = checkPrintDocOver(false);
        if (iRet == -103) {
            iRetCode = iRet;
        }
        if (!bOnlySize) {
            MarginSize.fTop = BorderPos.fY;
            MarginSize.fBottom = Def.CommFunc.hosei(PaperSize.fHeight - (BorderPos.fY + BorderSize.fHeight));
        }
        if (MarginSize.fTop < 0.0f) {
            MarginSize.fTop = 0.0f;
            MarginSize.fBottom = Def.CommFunc.hosei(PaperSize.fHeight - BorderSize.fHeight);
        }
        if (MarginSize.fBottom < 0.0f) {
            MarginSize.fBottom = 0.0f;
        }
        return iRetCode;
    }

    /**
     * Converts an outside top edge to the frame top by adding the top margin from
     * getDocumentFlaps.
     */
    public int setOutSidePosY(float fY) {
        floatRect Rect = getDocumentFlaps();
        return setBorderPosY(fY + Rect.fy1);
    }

    /**
     * Only -100 is passed on; an overlap code of -103 from either setter is not returned here.
     */
    public int setBorderPos( floatPoint Point) {                 // ドキュメント領域の左上角の座標
        int iRet1 = setBorderPosX(Point.fX);
        int iRet2 = setBorderPosY(Point.fY);
        int iRetCode = 0;
        if (iRet1 == -100 || iRet2 == -100) iRetCode = -100;
        return iRetCode;
    }
    
    /**
     * Converts a corner point to the top-left corner. Codes 1, 2 and 4 treat Point as the
     * bottom-right corner, 3 as bottom-left, 7 as top-right, and 6, 8 and 9 as top-left. Any other
     * code leaves the target at (0,0). Example: code 1 with Point (300,400) and size 100 by 150
     * gives (200,250).
     */
    public int setBorderPos( floatPoint Point, int CCode) {                 // 指定した角の座標から左上角を求めて設定
        
        floatPoint Point2 = new floatPoint(0.0f,0.0f);
        
        switch(CCode) {
            case 1:
                Point2.fX = Point.fX - BorderSize.fWidth;
                Point2.fY = Point.fY - BorderSize.fHeight;
                break;
            case 2:
                Point2.fX = Point.fX - BorderSize.fWidth;
                Point2.fY = Point.fY - BorderSize.fHeight;
                break;
            case 3:
                Point2.fX = Point.fX;
                Point2.fY = Point.fY - BorderSize.fHeight;
                break;
            case 4:
                Point2.fX = Point.fX - BorderSize.fWidth;
                Point2.fY = Point.fY - BorderSize.fHeight;
                break;
            case 6:
                Point2.fX = Point.fX;
                Point2.fY = Point.fY;
                break;
            case 7:
                Point2.fX = Point.fX - BorderSize.fWidth;
                Point2.fY = Point.fY;
                break;
            case 8:
                Point2.fX = Point.fX;
                Point2.fY = Point.fY;
                break;
            case 9:
                Point2.fX = Point.fX;
                Point2.fY = Point.fY;
                break;
        }
        
        int iRet1 = setBorderPosX(Point2.fX);
        int iRet2 = setBorderPosY(Point2.fY);
        int iRetCode = 0;
        if (iRet1 == -100 || iRet2 == -100) iRetCode = -100;
        return iRetCode;
    }
    
    
    
    
    public floatPoint getBorderPos() { 
        return BorderPos;
    }

    public int setMarginTop( float fMargin ) {
        return setMarginTop( fMargin, true );
    }
    
    /**
     * With bOrigin true, the value goes through setBorderPosY, so it is clamped and the bottom
     * margin is recomputed. With bOrigin false, the position and margin are written raw, with no
     * clamping or overlap check.
     */
    public int setMarginTop( float fMargin, boolean bOrigin ) {          // トップマージン
        int iRetCode = 0;
        if (bOrigin) {
            iRetCode = setBorderPosY(fMargin);
        } else {
            BorderPos.fY = fMargin;
            MarginSize.fTop = fMargin;
        }
        return iRetCode;
    }
    
    
    public floatPoint getOutSidePos() {              // フラップを含むドキュメント左上座標を計算して返す
        floatPoint Point = new floatPoint(BorderPos);
        floatRect Rect = getDocumentFlaps();
        Point.fX -= Rect.fx1;                       // 余白込みの座標
        Point.fY -= Rect.fy1;
        return Point;
    }

    public boolean getBooleanRotate() { 
        // Steps 1 and 3 mean the frame's sides are swapped relative to the trimming size.
        if (iRotate == 1 || iRotate == 3) return true;
        else return false;
    }

// 他のドキュメントと重ならない範囲で最大化
    public void setMaximum() {
        floatRect SelectDoc = new floatRect(false);                                // 最大化できる領域
        float fZoom =  0.0f;
        floatSize size = new floatSize(PDoc.getTrimmingSize());
        if (getBooleanRotate()) {
            float ftem = size.fWidth;
            size.fWidth = size.fHeight;
            size.fHeight = ftem;
        }
        fZoom = getMaxRect(SelectDoc);
        float fArg = BorderSize.getArg();   
        if (SelectDoc.getBoolActive()) {               // 再設定できる位置
            fDocZoom = Def.CommFunc.floor(fZoom, iZoomHosei);
            if (fDocZoom > 100.0f) {
                fDocZoom = 100.0f;
            }
            BorderSize.fHeight = size.fHeight * fDocZoom;
            // The position and size are written directly here; margins are refreshed only when
            // correctSize calls the position setters.
            BorderSize.fWidth = BorderSize.fHeight / fArg;
            float fxpoint = BorderPos.fX + BorderSize.fWidth;                // 本文枠の右辺のx座標
            float fypoint = BorderPos.fY + BorderSize.fHeight;
            if (fxpoint > SelectDoc.fx2) {    // 右辺が領域を越えたか        
                BorderPos.fX -= (fxpoint - SelectDoc.fx2);
            }
            if (fypoint > SelectDoc.fy2) {                        
                BorderPos.fY -= (fypoint - SelectDoc.fy2);
            }
            if (BorderPos.fY < SelectDoc.fy1) BorderPos.fY = SelectDoc.fy1;
            if (BorderPos.fX < SelectDoc.fx1) BorderPos.fX = SelectDoc.fx1;
        }
        correctSize(BorderSize.getArg(), false);
    }
    
// トリミング後に元の外側線サイズと位置を保ち、重ならないように再設定
    public int checkAfterTrimmingOverlap() {
        floatRect SelectDoc = new floatRect(false);                                // 最大化できる領域
        float fZoom =  0.0f;
// トリム後に本文枠の比率を保持する
        float fArgBak = BorderSize.fHeight / BorderSize.fWidth;
        if (getOutSideSize().fWidth / PDoc.getOldOutSideSize().fWidth > getOutSideSize().fHeight / PDoc.getOldOutSideSize().fHeight) {
            setOutSideSizeWidth(PDoc.getOldOutSideSize().fWidth);
            // setOutSideSizeWidth keeps the ratio from before the call; the stored ratio is
            // reapplied explicitly to ensure the same shape.
            BorderSize.fHeight = BorderSize.fWidth * fArgBak;
        } else {
            setOutSideSizeHeight(PDoc.getOldOutSideSize().fHeight);
            BorderSize.fWidth = BorderSize.fHeight / fArgBak;
        }
        setOutSidePosX(PDoc.getOldOutSidePos().fX);
        setOutSidePosY(PDoc.getOldOutSidePos().fY);
        fZoom = getMaxRect(SelectDoc);
        float fArg = BorderSize.getArg();   
        if (SelectDoc.getBoolActive()) {               // 再設定できる位置
            // OldDocZoom comes from saveOldBorderRect, so trimming can shrink the document but
            // never enlarge it beyond its earlier zoom.
            if (fZoom > OldDocZoom) {
                fZoom = OldDocZoom;
            }
            fDocZoom = Def.CommFunc.floor(fZoom, iZoomHosei);
            BorderSize.fHeight = (getBooleanRotate() ? PDoc.getTrimmingSize().fWidth : PDoc.getTrimmingSize().fHeight) * fDocZoom;
            BorderSize.fWidth = BorderSize.fHeight / fArg;
            float fxpoint = BorderPos.fX + BorderSize.fWidth;                // 本文枠の右辺のx座標
            float fypoint = BorderPos.fY + BorderSize.fHeight;
            if (fxpoint > SelectDoc.fx2) {    // 右辺が領域を越えたか        
                setBorderPosX(BorderPos.fX - (fxpoint - SelectDoc.fx2));
            }
            if (fypoint > SelectDoc.fy2) {                        
                setBorderPosY(BorderPos.fY - (fypoint - SelectDoc.fy2));
            }
        }
        return correctSize(BorderSize.getArg(), false);
    }

// リサイズ時は現在のズーム倍率を上限として、重ならない範囲で再設定
    
    public void doResizeOverlap() {
        float fZoom =  PDoc.DocLayout.getDocZoom();
        floatRect SelectDoc = new floatRect(false);                                // 最大化できる領域
        undoOldBorderRect();
        floatSize size = new floatSize(PDoc.getTrimmingSize());
        if (getBooleanRotate()) {
            float ftem = size.fWidth;
            size.fWidth = size.fHeight;
            size.fHeight = ftem;
        }

        float fMaxZoom = getMaxRect(SelectDoc);
        float fArg = BorderSize.getArg();   
        if (SelectDoc.getBoolActive()) {               // 再設定できる位置
            if (fMaxZoom > fZoom) {
                fMaxZoom = fZoom;
            }
            fDocZoom = Def.CommFunc.floor(fMaxZoom, iZoomHosei);
            BorderSize.fHeight = size.fHeight * fDocZoom;
            BorderSize.fWidth = BorderSize.fHeight / fArg;
            float fxpoint = BorderPos.fX + BorderSize.fWidth;                // 本文枠の右辺のx座標
            float fypoint = BorderPos.fY + BorderSize.fHeight;
            if (fxpoint > SelectDoc.fx2) {    // 右辺が領域を越えたか        
                BorderPos.fX -= (fxpoint - SelectDoc.fx2);
            }
            if (fypoint > SelectDoc.fy2) {                        
                BorderPos.fY -= (fypoint - SelectDoc.fy2);
            }
        }
        correctSize(BorderSize.getArg(), false);
    }

    
    public int setBorderPosX(float fX) {
        return setBorderPosX(fX, false);
    }
    
    /**
     * Sets the left edge, clamps it to the paper through correctX, and reruns the overlap test.
     * -103 replaces -100. Unless bOnlySize is true, both horizontal margins are recomputed; a
     * negative left margin then resets to 0 with the right margin set to the paper width minus the
     * frame width.
     */
    public int setBorderPosX(float fX, boolean bOnlySize) {
        BorderPos.fX = fX;
// 用紙からはみ出したら補正
        int iRetCode = correctX();

        int iRet = checkPrintDocOver(false);
        if (iRet == -103) {
            iRetCode = iRet;
        }
        if (!bOnlySize) {
            MarginSize.fLeft = BorderPos.fX;
            MarginSize.fRight = Def.CommFunc.hosei(PaperSize.fWidth - (BorderPos.fX + BorderSize.fWidth));
        }
        if (MarginSize.fLeft < 0.0f) {
            MarginSize.fLeft = 0.0f;
            MarginSize.fRight = Def.CommFunc.hosei(PaperSize.fWidth - BorderSize.fWidth);
        }
        if (MarginSize.fRight < 0.0f) {
            MarginSize.fRight = 0.0f;
        }
        return iRetCode;
    }
    
    /**
     * Converts an outside left edge to the frame left edge by adding the left margin from
     * getDocumentFlaps.
     */
    public int setOutSidePosX(float fX) {
        floatRect Rect = getDocumentFlaps();
        return setBorderPosX(fX  + Rect.fx1);        
    }
    
    /**
     * Copies the four values into the existing margin object without moving the frame.
     */
    public void setMargin(MarginClass margin) {
        MarginSize.fTop = margin.fTop;
        MarginSize.fBottom = margin.fBottom;
        MarginSize.fLeft = margin.fLeft;
        MarginSize.fRight = margin.fRight;
    }

    public MarginClass getMargin() {              // マージン
        return MarginSize;
    }
    
// トンボ分の四辺の幅を返す
    public floatRect getTomboWidth() {
        // All four sides stay zero unless the frame line or the corner marks are enabled; then
        // each axis gets the same width on both sides, with the trim-mark width and height swapped
        // when rotated.
        floatRect BW = new floatRect(0f,0f,0f,0f);
// 縦横それぞれ四辺に同じ余白幅をとる
        if (PDoc.DocPrintForm.getBoolFrameLine() || PDoc.DocPrintForm.getBoolCornerMark()){
            if (getBooleanRotate()) {
                BW.fx1 = LC.EfreetInit.getTomboSize().fHeight;
                BW.fx2 = LC.EfreetInit.getTomboSize().fHeight;
                BW.fy1 = LC.EfreetInit.getTomboSize().fWidth;
                BW.fy2 = LC.EfreetInit.getTomboSize().fWidth;
            } else {
                BW.fx1 = LC.EfreetInit.getTomboSize().fWidth;
                BW.fx2 = LC.EfreetInit.getTomboSize().fWidth;
                BW.fy1 = LC.EfreetInit.getTomboSize().fHeight;
                BW.fy2 = LC.EfreetInit.getTomboSize().fHeight;
            }
        }
        return BW;
    }

// フラップの4辺のサイズを返す。回転と左右反転も加味
    
    public floatRect getFlapWidth() {
    
        // All sides are zero unless tiling is on and the tiling reports an active flap area.
        floatRect Rect = new floatRect(0.0f,0.0f,0.0f,0.0f);
    // タイリング時のみ
        if (PDoc.DocTiling.getBoolTiling()) {

            floatRect Rect2 = PDoc.DocTiling.checkFlapArea();
            if ( Rect2.getBoolActive() ) {

// 回転と左右反転に合わせて各辺のフラップ幅を設定
                switch(getRotateDeg()) {
                    case 0:
                        if ( Rect2.getTopFlap() )           Rect.fy1 = PDoc.DocTiling.getFlapVertical();
                        if ( Rect2.getBottomFlap() )         Rect.fy2 = PDoc.DocTiling.getFlapVertical();
                        if ( bMirror ) {
                            if ( Rect2.getRightFlap() )          Rect.fx1 = PDoc.DocTiling.getFlapHorizontal();
                            if ( Rect2.getLeftFlap() )           Rect.fx2 = PDoc.DocTiling.getFlapHorizontal();
                        } else {
                            if ( Rect2.getLeftFlap() )           Rect.fx1 = PDoc.DocTiling.getFlapHorizontal();
                            if ( Rect2.getRightFlap() )         Rect.fx2 = PDoc.DocTiling.getFlapHorizontal();
                        }
                        break;
                    case 1:
                        if ( Rect2.getRightFlap() )         Rect.fy1 = PDoc.DocTiling.getFlapHorizontal();
                        if ( Rect2.getLeftFlap() )          Rect.fy2 = PDoc.DocTiling.getFlapHorizontal();
                        if ( bMirror ) {
                            if ( Rect2.getBottomFlap() )        Rect.fx1 = PDoc.DocTiling.getFlapVertical();
                            if ( Rect2.getTopFlap() )         Rect.fx2 = PDoc.DocTiling.getFlapVertical();
                        } else {
                            if ( Rect2.getTopFlap() )           Rect.fx1 = PDoc.DocTiling.getFlapVertical();
                            if ( Rect2.getBottomFlap() )        Rect.fx2 = PDoc.DocTiling.getFlapVertical();
                        }
                        break;
                    case 2:
                        if ( Rect2.getTopFlap() )           Rect.fy2 = PDoc.DocTiling.getFlapVertical();
                        if ( Rect2.getBottomFlap() )         Rect.fy1 = PDoc.DocTiling.getFlapVertical();
                        if ( bMirror ) {
                            if ( Rect2.getRightFlap() )          Rect.fx2 = PDoc.DocTiling.getFlapHorizontal();
                            if ( Rect2.getLeftFlap() )           Rect.fx1 = PDoc.DocTiling.getFlapHorizontal();
                        } else {
                            if ( Rect2.getRightFlap() )          Rect.fx1 = PDoc.DocTiling.getFlapHorizontal();
                            if ( Rect2.getLeftFlap() )           Rect.fx2 = PDoc.DocTiling.getFlapHorizontal();
                        }
                        break;
                    case 3:
                        if ( Rect2.getRightFlap() ) Rect.fy2 = PDoc.DocTiling.getFlapHorizontal();
                        if ( Rect2.getLeftFlap() )          Rect.fy1 = PDoc.DocTiling.getFlapHorizontal();
                        if ( bMirror ) {
                            if ( Rect2.getBottomFlap() )        Rect.fx2 = PDoc.DocTiling.getFlapVertical();
                            if ( Rect2.getTopFlap() )         Rect.fx1 = PDoc.DocTiling.getFlapVertical();
                        } else {
                            if ( Rect2.getTopFlap() )            Rect.fx2 = PDoc.DocTiling.getFlapVertical();
                            if ( Rect2.getBottomFlap() )      Rect.fx1 = PDoc.DocTiling.getFlapVertical();
                        }
                        break;                    
                }
            }
        }
        return Rect;
    }

    /**
     * Snapshot needed before moveDocument, smallforRotate, doResizeOverlap,
     * checkAfterTrimmingOverlap and the doAfterReadPMD methods, which all compare against or
     * restore these values.
     */
    public void saveOldBorderRect() {
        OldBorderPos.fX = BorderPos.fX;
        OldBorderPos.fY = BorderPos.fY;
        OldBorderSize.fWidth = BorderSize.fWidth;
        OldBorderSize.fHeight = BorderSize.fHeight;
        
        OldOutSidePos.fX = getOutSidePos().fX;
        OldOutSidePos.fY = getOutSidePos().fY;
        OldOutSideSize.fWidth = getOutSideSize().fWidth;
        OldOutSideSize.fHeight = getOutSideSize().fHeight;
        OldDocZoom = fDocZoom;
    }
    
    /**
     * Height counterpart of setBorderWidth: clamps to between one hundredth of the trimming height
     * and the paper height (returning -100), recomputes the width from the ratio, and takes the
     * zoom from the height.
     */
    public int setBorderHeight( float fHeight ) {        // ドキュメントの高さ
        
        int iRetCode = 0;
        
        float fArg = BorderSize.getArg();                // ドキュメントの比率
        float fMin = PDoc.getTrimmingSize().fHeight / 100.0f;           // 最小高さ
        if (fHeight> fMin) {
            if (fHeight > PaperSize.fHeight ) {
                iRetCode = -100;
                fHeight = PaperSize.fHeight;
            }
            BorderSize.fHeight = fHeight;
            BorderSize.fWidth = fHeight / fArg;                // 高さと比率から幅を再計算
        } else {
            iRetCode = -100;
            BorderSize.fHeight = fMin;
            BorderSize.fWidth = fMin / fArg;                // 高さと比率から幅を再計算
        }

        float fSize = 0.0f;                                     // 本文枠をトリム高さで割って、ズーム表記に
        if ( getBooleanRotate() )
            fSize = PDoc.getTrimmingSize().fWidth;
        else
            fSize = PDoc.getTrimmingSize().fHeight;
        fDocZoom = BorderSize.fHeight / fSize;
        
        int iRet = correctSize(fArg, false);                     // 位置とサイズをチェック
        if (iRet != 0) iRetCode = iRet;    
        
        return iRetCode;
    }
    
    public int setMarginRight( float fMargin ) {          // ライトマージン
        return setMarginRight( fMargin, true );
    }
    
    /**
     * With bOrigin true, a negative margin becomes 0 with -100, the left margin is derived as
     * paper width minus frame width minus right margin, and the frame moves there without
     * recomputing the right margin. With bOrigin false only the stored value changes.
     */
    public int setMarginRight( float fMargin, boolean bOrigin ) {          // ライトマージン
        int iRetCode = 0;
        
        if (bOrigin) {
            if (fMargin >= 0.0f) {
                MarginSize.fRight = fMargin;
            } else {
                MarginSize.fRight = 0.0f;
                iRetCode = -100;
            } 
            MarginSize.fLeft = Def.CommFunc.hosei(PaperSize.fWidth - (BorderSize.fWidth + MarginSize.fRight));
            int iRet = setBorderPosX(MarginSize.fLeft, true);
            if (iRet != 0) iRetCode = iRet;
        } else {
            MarginSize.fRight = fMargin;
        }
        
        return iRetCode;
    }

// 他のドキュメントの辺と用紙端で作る領域のうち、本文枠を含み重なりの無い最大倍率の領域を求める
    public float getMaxRect(floatRect SelectDoc) {

        float fMax = 0.0f;
        Vector Vec_left = new Vector();
        Vector Vec_top = new Vector();
        Vector Vec_right = new Vector();
        Vector Vec_bottom = new Vector();

        floatRect Rect2;
        int iNowDocIndex = LC.getNowDocIndex();
        SelectDoc.setBoolActive(false);

        floatSize TrimmingSize = new floatSize(PDoc.getTrimmingSize());
        if (getBooleanRotate()) {
            float fw = TrimmingSize.fWidth;
            TrimmingSize.fWidth = TrimmingSize.fHeight;
            TrimmingSize.fHeight = fw;
        }
        
        floatRect Rect1 = new floatRect( BorderPos, BorderSize);
        Rect1.hosei();
        
        for (int i = 0; i < LC.getDocNum(); i++) {
            if (i == LC.getNowDocIndex()) continue;
            PrintDocClass PD = LC.getPrintDoc(i);
            Rect2 = new floatRect(PD.DocLayout.getOutSidePos(), PD.DocLayout.getOutSideSize());
            Rect2.hosei();
            // Right candidates are at or beyond the frame's right edge and left candidates at or
            // before its left edge, so every combination has positive width and height.
            if (Rect2.fx1 >= Rect1.fx2)         appendPoint(Vec_right, Rect2.fx1);
            if (Rect2.fy1 >= Rect1.fy2)         appendPoint(Vec_bottom, Rect2.fy1);
            if (Rect2.fx2 <= Rect1.fx1)         appendPoint(Vec_left, Rect2.fx2);
            if (Rect2.fy2 <= Rect1.fy1)         appendPoint(Vec_top, Rect2.fy2);
        }
        appendPoint(Vec_left, 0.0f);
        appendPoint(Vec_top, 0.0f);
        appendPoint(Vec_right, LC.PrintPaper.getPaperType().fWidth);
        appendPoint(Vec_bottom, LC.PrintPaper.getPaperType().fHeight);
        for ( int l = 0; l < Vec_left.size(); l ++ ){
            for ( int t = 0; t < Vec_top.size(); t ++ ) {
                for ( int r = 0; r < Vec_right.size(); r ++ ) {
                    for ( int b = 0; b < Vec_bottom.size(); b ++ ) {
                        floatRect Rcomp = new floatRect((Float)Vec_left.elementAt(l), (Float)Vec_top.elementAt(t), (Float)Vec_right.elementAt(r), (Float)Vec_bottom.elementAt(b) );
                        
// 他のドキュメントと重ならない領域か
                        if (!checkAreaOver(Rcomp, iNowDocIndex).getBoolActive()) {
// 本文枠がRcompの枠内にあるか                            
                            if (isContainRect(getAreaRect(Rcomp, Rect1), Rect1)) {
// フラップ分を除く
                                floatRect tRect = getDocumentFlaps();
                                Rcomp.fx1 += tRect.fx1;
                                Rcomp.fy1 += tRect.fy1;
                                Rcomp.fx2 -= tRect.fx2;
                                Rcomp.fy2 -= tRect.fy2;
// 比率の判断                             
                                float ftem = 0.0f;
                                // The zoom is limited by the tighter axis. Example: a region of
                                // 210 by 250 against trimming 105 by 148.5 gives 2.0 across and
                                // about 1.68 down, so 1.68 is used.
                                if ((Rcomp.getHeight() / TrimmingSize.fHeight) > (Rcomp.getWidth() / TrimmingSize.fWidth)) {
                                    ftem = Rcomp.getWidth() / TrimmingSize.fWidth;
                                } else {
                                    ftem = Rcomp.getHeight() / TrimmingSize.fHeight;
                                }
                                ftem = Def.CommFunc.floor(ftem, iZoomHosei);
                                // Only a strictly larger zoom replaces the choice, so among ties
                                // the first combination in loop order wins.
                                if (ftem > fMax) {
                                     fMax = ftem;
                                     SelectDoc.setAllRect(Rcomp);
                                }
                            }
                        }
                    }
                }
            }
        }

        return fMax;
    }
    
    /**
     * Moves the frame's top-left to the saved outside position and, if the loaded frame is larger
     * than the saved one in either dimension, rescales it with setDocZoom along the dimension that
     * grew relatively more, dividing by the original size from PDoc.
     */
    public void doAfterReadPMD() {
        BorderPos.fX = OldOutSidePos.fX;
        BorderPos.fY = OldOutSidePos.fY;
        
        floatSize size = new floatSize(PDoc.getOriginSize());
        if (BorderSize.fWidth > OldBorderSize.fWidth || BorderSize.fHeight > OldBorderSize.fHeight) {
// 大きくなったときは元のサイズに収める
            if ((BorderSize.fWidth / OldBorderSize.fWidth) > (BorderSize.fHeight / OldBorderSize.fHeight)) {
                  setDocZoom(OldBorderSize.fWidth / size.fWidth);
            } else {
                  setDocZoom(OldBorderSize.fHeight / size.fHeight);
            }
        }
    }
    
    
    /**
     * Inclusive on all four edges, so equal edges still count as contained.
     */
    private boolean isContainRect(floatRect ContainRect, floatRect InRect) {
        if (ContainRect.fx1 <= InRect.fx1 && ContainRect.fx2 >= InRect.fx2 && ContainRect.fy1 <= InRect.fy1 && ContainRect.fy2 >= InRect.fy2) return true;
        else return false;
    
    }


    /**
     * The parent references are stored first, because every later step reads PDoc or LC. setInit
     * runs last, once BorderSize, MarginSize and overlapRect exist, since correctSize and the
     * overlap test write to them.
     */
    public DocLayoutClass(PrintDocClass PrintDoc, LayoutClass Layout) {
        PDoc = PrintDoc;                          // 親クラスのリファレンスを渡す
        LC = Layout;                          // 親クラスのリファレンスを渡す
        Def = LC.Def;
        BorderPos = new floatPoint(0.0f,0.0f);
        BorderPosBak = new floatPoint(0.0f,0.0f);
        BorderPosDef = new floatPoint(0.0f,0.0f);
        OldBorderPos = new floatPoint();
        OldBorderSize = new floatSize();
        OldOutSidePos = new floatPoint();
        OldOutSideSize = new floatSize();
        OldDocZoom = 1.0f;
        fDocZoom = 1.0f;
        fDocZoomDef = 1.0f;
        fDocZoomBak = 1.0f;
        PaperSize = LC.PrintPaper.getPaperType();
        iRotate = 0;
        iRotateBak = iRotate;
        iRotateDef = iRotate;
        bMirror = false;
        bMirrorBak = false;
        bMirrorDef = false;
// マージン
        BorderSize = new floatSize();
        MarginSize = new MarginClass();
        overlapRect = new floatRect();
        setInit();    
    }


    public int setMarginLeft( float fMargin ) {          // レフトマージン
        return setMarginLeft( fMargin, true );
    }
    
    /**
     * With bOrigin true, the value goes through setBorderPosX, so it is clamped and the right
     * margin is recomputed; otherwise the position and margin are written raw.
     */
    public int setMarginLeft( float fMargin, boolean bOrigin ) {          // レフトマージン
        int iRetCode = 0;
        
        if (bOrigin) {
            iRetCode = setBorderPosX(fMargin);
        } else {
            BorderPos.fX = fMargin;
            MarginSize.fLeft = fMargin;
        }
        
        return iRetCode;
    }
    
    /**
     * Puts the outside rectangle's top-left back at the saved outside position.
     */
    public void doAfterReadPMDLeftTop() {
        setOutSidePosX(OldOutSidePos.fX);
        setOutSidePosY(OldOutSidePos.fY);
    }
    /**
     * Keeps the saved right edge and top edge, so a changed width grows or shrinks toward the
     * left.
     */
    public void doAfterReadPMDRigthTop() {
        setOutSidePosX(OldOutSidePos.fX + OldOutSideSize.fWidth - getOutSideSize().fWidth);
        setOutSidePosY(OldOutSidePos.fY);
    }

    /**
     * Re-derives a consistent frame. It truncates the zoom, resets non-positive sides to 1 and
     * shrinks a frame whose outside exceeds the paper. If anything was clamped or the rounded
     * ratio differs from fArg, it rebuilds both sides from the limiting axis; otherwise it
     * rebuilds them from the zoom. It then reclamps the position and, unless bJuuko is true,
     * reruns the overlap test; -103 overrides other codes.
     */
    public int correctSize(float fArg, boolean bJuuko) {        // サイズ・比率・位置・重なりの補正

        int iRetCode = 0;

        fDocZoom = Def.CommFunc.floor(fDocZoom, iZoomHosei);        
        if (fDocZoom > 100.0f) {
            fDocZoom = 100.0f;
        }
        floatSize Size = new floatSize(getOutSideSize());
// サイズが0以下の場合は１にする
        if (Size.fWidth <= 0.0f ) {
            BorderSize.fWidth = 1.0f;
            iRetCode = -100;
        }
        if (Size.fHeight <= 0.0f ) {
            BorderSize.fHeight = 1.0f;
            iRetCode = -100;
        }

        float fHeight = 0.0f;
        float fWidth =0.0f;
        // fHeight here holds the trimming side that maps to the frame width and fWidth the side
        // that maps to the frame height, so the names are the reverse of their use below.
        if ( getBooleanRotate() ) {
            fHeight  = PDoc.getTrimmingSize().fHeight;
            fWidth  = PDoc.getTrimmingSize().fWidth;
        } else {
            fHeight  = PDoc.getTrimmingSize().fWidth;
            fWidth  = PDoc.getTrimmingSize().fHeight;
        }
        floatRect Rect = getDocumentFlaps();
        if (Size.fWidth > PaperSize.fWidth ) {            // 用紙からはみ出す場合
            BorderSize.fWidth = PaperSize.fWidth - (Rect.fx1 + Rect.fx2);
            iRetCode = -100;
        }
        if (Size.fHeight > PaperSize.fHeight ) {            // 用紙からはみ出す場合
            BorderSize.fHeight = PaperSize.fHeight - (Rect.fy1 + Rect.fy2);
            iRetCode = -100;
        }            
// 比率がずれていないかチェック
        float fArg2 = Def.CommFunc.hosei(BorderSize.fHeight / BorderSize.fWidth, iZoomHosei);
        fArg = Def.CommFunc.hosei(fArg, iZoomHosei);
        if (fArg2 != fArg) iRetCode = -100;
        
        if (iRetCode == -100) {
            // Example, not rotated: trimming 100 by 200, fArg 2 and paper 150 by 400 at zoom 2
            // give a frame of 200 by 400. The width is cut to 150, so the ratio 2.67 differs from
            // 2. Then 150/100=1.5 is below 400/200=2, so the zoom becomes 1.5 and the frame 150 by
            // 300.
            if (BorderSize.fWidth / fHeight < BorderSize.fHeight / fWidth) {
                fDocZoom = Def.CommFunc.floor(BorderSize.fWidth /  fHeight, iZoomHosei);
                if (fDocZoom < 0.01f){
                    fDocZoom = 0.01f;
                } else if (fDocZoom > 100.0f) {
                    fDocZoom = 100.0f;
                }
                BorderSize.fWidth = fHeight * fDocZoom;
                BorderSize.fHeight = BorderSize.fWidth * fArg;
            } else {
                fDocZoom = Def.CommFunc.floor(BorderSize.fHeight /  fWidth, iZoomHosei);
                if (fDocZoom < 0.01f){
                    fDocZoom = 0.01f;
                } else if (fDocZoom > 100.0f) {
                    fDocZoom = 100.0f;
                }
                BorderSize.fHeight = fWidth * fDocZoom;
                BorderSize.fWidth = BorderSize.fHeight / fArg;
            }
        } else {
            fDocZoom = Def.CommFunc.floor(fDocZoom, iZoomHosei);
            // Example, not rotated: trimming 210 by 297 at zoom 0.5 gives a frame 105 wide and
            // 148.5 high.
            BorderSize.fHeight = fWidth * fDocZoom;
            BorderSize.fWidth = fHeight * fDocZoom;
        }            
        // These calls clamp the new size's position to the paper and refresh the margins; they
        // also run their own overlap tests whatever bJuuko is.
        int iRet = setBorderPosX(BorderPos.fX);                    // 用紙からはみ出した場合の補正
        if (iRet != 0) iRetCode = iRet;
        iRet = setBorderPosY(BorderPos.fY);                    // 用紙からはみ出した場合の補正
        if (iRet != 0) iRetCode = iRet;
        iRet = checkPrintDocOver(bJuuko);        
        if (iRet == -103) iRetCode = iRet;
        
        return iRetCode;
    
    }
    
    /**
     * Chooses an initial place and zoom for a new document. Candidate left and top edges come from
     * other documents' right and bottom edges plus zero; right and bottom edges come from their
     * left and top edges plus the paper size. Every non-overlapping combination is scored like
     * getMaxRect without margins, and the frame is placed at the best region's top-left with a
     * zoom of at most 1. It returns false when no region reaches 0.01, and true untouched when
     * there are no documents.
     */
    public boolean setInitDocLayout() {
        boolean bret = true;
// 配置候補の線を作る
        if (LC.getDocNum() > 0) {
            Vector XvectorRight = new Vector();
            Vector YvectorBottom = new Vector();
            Vector XvectorLeft = new Vector();
            Vector YvectorTop = new Vector();
            appendPoint(XvectorLeft, 0.0f);
            appendPoint(YvectorTop, 0.0f);
            appendPoint(XvectorRight, LC.PrintPaper.getPaperType().fWidth);
            appendPoint(YvectorBottom, LC.PrintPaper.getPaperType().fHeight);
// 各ドキュメントの外側線から候補線を作成
            for (int i =0; i < LC.getDocNum() - 1; i++) {
                PrintDocClass PD = LC.getPrintDoc(i);
                // Edges lying on a paper edge are skipped because that edge is already a
                // candidate.
                if (PD.DocLayout.getOutSidePos().fX != 0.0f) appendPoint(XvectorRight, PD.DocLayout.getOutSidePos().fX);
                if (PD.DocLayout.getOutSidePos().fY != 0.0f) appendPoint(YvectorBottom, PD.DocLayout.getOutSidePos().fY);
                if (PD.DocLayout.getOutSidePos().fX + PD.DocLayout.getOutSideSize().fWidth != LC.PrintPaper.getPaperType().fWidth) appendPoint(XvectorLeft, PD.DocLayout.getOutSidePos().fX + PD.DocLayout.getOutSideSize().fWidth);
                if (PD.DocLayout.getOutSidePos().fY + PD.DocLayout.getOutSideSize().fHeight != LC.PrintPaper.getPaperType().fHeight) appendPoint(YvectorTop, PD.DocLayout.getOutSidePos().fY + PD.DocLayout.getOutSideSize().fHeight);
            }

            float fBestZoom = 0.0f;
            floatRect SelectDoc = new floatRect(false);                                // 配置できる領域
            int iNowDocIndex = LC.getNowDocIndex();
            
            floatSize size = new floatSize(PDoc.getTrimmingSize());
            if (getBooleanRotate()) {
                float ftem = size.fWidth;
                size.fWidth = size.fHeight;
                size.fHeight = ftem;
            }
            
            for ( int l = 0; l < XvectorLeft.size(); l ++ ){
                for ( int t = 0; t < YvectorTop.size(); t ++ ) {
                    // Starting at the first right edge beyond the left edge keeps every
                    // combination at positive width; the bottom loop does the same vertically.
                    for ( int r = getStartIndexInVector( XvectorRight, (Float) XvectorLeft.elementAt(l) ); r < XvectorRight.size(); r ++ ) {
                        for ( int b = getStartIndexInVector( YvectorBottom, (Float) YvectorTop.elementAt(t) ); b < YvectorBottom.size(); b ++ ) {
                            floatRect Rcomp = new floatRect((Float)XvectorLeft.elementAt(l), (Float)YvectorTop.elementAt(t), (Float)XvectorRight.elementAt(r), (Float)YvectorBottom.elementAt(b));
                            if (!checkAreaOver(Rcomp, iNowDocIndex).getBoolActive()) {
                                float ftem = 0.0f;
                                if ((Rcomp.getHeight() / size.fHeight) > (Rcomp.getWidth() / size.fWidth)) {
                                    ftem = Rcomp.getWidth() / size.fWidth;
                                } else {
                                    ftem = Rcomp.getHeight() / size.fHeight;
                                }
                                ftem = Def.CommFunc.floor(ftem, iZoomHosei);
                                if (ftem > fBestZoom) {
                                    fBestZoom = ftem;
                                    SelectDoc.setAllRect(Rcomp);
                                }
                            }
                        }
                    }
                }
            }
            
            if (fBestZoom >= 0.01f) {
                bret = SelectDoc.getBoolActive();
                if (bret) {            // 配置できる位置
                    // The initial zoom is capped at 1, so a new document is never placed larger
                    // than its trimming size.
                    if (fBestZoom > 1.0f) {
                        fBestZoom = 1.0f;
                    }
                    fDocZoom = Def.CommFunc.floor(fBestZoom, iZoomHosei);
                    BorderPos.fX = SelectDoc.fx1;        
                    BorderPos.fY = SelectDoc.fy1;        
                    float fArg = size.getArg();
                    BorderSize.fHeight = size.fHeight * fDocZoom;
                    // Position and size are written directly, with no margin update or correctSize
                    // call.
                    BorderSize.fWidth = BorderSize.fHeight / fArg;
                }
            } else {
                bret = false;
            }
        }
        return bret;
    }


    /**
     * Returns the stored rotation step from 0 to 3, not an angle in degrees.
     */
    public int getRotateDeg() { 
        return iRotate;
    }
    
// 用紙の中央に合わせる
    public void setCentering(boolean bYoko) {

        float fArg = BorderSize.getArg();
                                                // bYokoがtrueなら横軸合わせ
        if (bYoko) {
            float fWidthPage = LC.PrintPaper.getPaperWidth();
            BorderPos.fX = (fWidthPage - BorderSize.fWidth) / 2.0f;
        } else {
            float fHeightPage = LC.PrintPaper.getPaperHeight();
            BorderPos.fY = (fHeightPage - BorderSize.fHeight) / 2.0f;
        }
        correctSize(fArg, false);
    }
    
    /**
     * Caps the requested size so the frame cannot cross the paper's top or left edges from the
     * anchor Posi, then sets the size and places the frame by its corner code. The margins saved
     * at the start are then reapplied on the two sides listed for that code. Example: code 1 with
     * Posi (50,60) and size 80 by 90 caps the size to 50 by 60, giving a top-left of (0,0).
     */
    public void setBorderSizePos(floatSize Size, floatPoint Posi, int ipara) {
        floatSize size = new floatSize(Size);
        MarginClass margin = new MarginClass(getMargin());
        switch(ipara) {
            case 1:
                if (size.fWidth >= Posi.fX) size.fWidth = Posi.fX;
                if (size.fHeight >= Posi.fY) size.fHeight = Posi.fY;
                break;
            case 3:
                if (size.fWidth >= PaperSize.fWidth - Posi.fX) size.fWidth = PaperSize.fWidth - Posi.fX;
                if (size.fHeight >= Posi.fY) size.fHeight = Posi.fY;
                break;
            case 7:
                if (size.fWidth >= Posi.fX) size.fWidth = Posi.fX;
                if (size.fHeight >= PaperSize.fHeight - Posi.fY) size.fHeight = PaperSize.fHeight - Posi.fY;
                break;
            case 9:
                if (size.fWidth >= PaperSize.fWidth - Posi.fX) size.fWidth = PaperSize.fWidth - Posi.fX;
                if (size.fHeight >= PaperSize.fHeight - Posi.fY) size.fHeight = PaperSize.fHeight - Posi.fY;
                break;
        }
        // setBorderSize rescales to the trimming ratio, so the frame may end up smaller than the
        // capped size.
        setBorderSize(size);
        setBorderPos(Posi, ipara);
        
// 固定側の角のマージンを元に戻す
        switch(ipara) {
            case 1:
                // For code 1 the earlier bottom and right margins are reapplied, which moves the
                // frame so those edges return to their previous distance from the paper.
                setMarginBottom(margin.fBottom);
                setMarginRight(margin.fRight);
                break;
            case 3:
                setMarginBottom(margin.fBottom);
                setMarginLeft(margin.fLeft);
                break;
            case 7:
                setMarginTop(margin.fTop);
                setMarginRight(margin.fRight);
                break;
            case 9:
                setMarginTop(margin.fTop);
                setMarginLeft(margin.fLeft);
                break;
        }
    }
    
// PMD読み込み
    public void setConfigData( floatPoint Point, float fZoom, int iRot, boolean bMir ) {
        BorderPos.fX = Point.fX;
        BorderPos.fY = Point.fY;
        fDocZoom = fZoom;
        iRotate = iRot;
        bMirror = bMir;
    }

// 元に戻すための値を保存
    public void saveOriginData() {    
        BorderPosBak.fX = BorderPos.fX;
        BorderPosBak.fY = BorderPos.fY;
        fDocZoomBak = fDocZoom;
        iRotateBak = iRotate;
        bMirrorBak = bMirror;        
        PDoc.setBoolDisplayImageBak();
        LC.setUndoUnitType();
    }
    
// トンボとフラップのうち大きい方を各辺の余白とする
    public floatRect getDocumentFlaps() {
        
        floatRect Rect = new floatRect(0.0f,0.0f,0.0f,0.0f);
        floatRect Rect_tombo = getTomboWidth();                     // トンボの幅
        floatRect Rect_flap = getFlapWidth();    

        if (Rect_tombo.fx1 > Rect_flap.fx1) Rect.fx1 = Rect_tombo.fx1;
        else Rect.fx1 = Rect_flap.fx1;
        if (Rect_tombo.fx2 > Rect_flap.fx2) Rect.fx2 = Rect_tombo.fx2;
        else Rect.fx2 = Rect_flap.fx2;
        if (Rect_tombo.fy1 > Rect_flap.fy1) Rect.fy1 = Rect_tombo.fy1;
        else Rect.fy1 = Rect_flap.fy1;
        if (Rect_tombo.fy2 > Rect_flap.fy2) Rect.fy2 = Rect_tombo.fy2;
        else Rect.fy2 = Rect_flap.fy2;
        
        return Rect;
        
    }
    
}
