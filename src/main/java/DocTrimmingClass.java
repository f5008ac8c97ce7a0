/**
 * Keeps a trim rectangle inside a document, as a top-left BorderPos and a BorderSize, and tracks
 * the four margins between that rectangle and the document edges. The document size, OriginSize,
 * is read once at construction. Most size, position and margin setters clamp the rectangle to fit
 * the document and to be at least 1 by 1. They return -100 when any value had to be clamped and 0
 * otherwise. Size changes go through correctSize, which re-runs the position setters so the
 * margins follow. A backup copy supports undoModify and a factory-default copy supports
 * undoFactoryDefault; each keeps LC's unit-type undo calls in step.
 */
public class DocTrimmingClass{

    /**
     * When this is false, the getters ending in Bool and getBorderRBPoint report the whole page as
     * the trim area.
     */
    private boolean bTrimming ;
    private floatPoint BorderPos ;
    private floatSize BorderSize ;

    /**
     * setInit replaces this with a new object, so a reference taken earlier from getMargin stops
     * following later changes. The other setters update its fields in place.
     */
    private MarginClass MarginSize ;

    /**
     * When true, a width or height edit recomputes the other side from the ratio, and correctSize
     * keeps that ratio while clamping.
     */
    private boolean bKeepAspectRatio ;


    /**
     * Filled by saveOriginData and restored by undoModify. Values are copied field by field into
     * separate objects, so later edits of the current state do not reach them.
     */
    private boolean bTrimmingBak ;
    private floatPoint BorderPosBak ;
    private floatSize BorderSizeBak ;
    private boolean bKeepAspectRatioBak ;

    /**
     * Set by setFactoryDefault. undoFactoryDefault copies them into both the current and the
     * backup state.
     */
    private boolean bTrimmingDef ;
    private floatPoint BorderPosDef ;
    private floatSize BorderSizeDef ;
    private boolean bKeepAspectRatioDef ;

    private PrintDocClass PDoc ;
    /**
     * Captured once in the constructor. All clamping and margin arithmetic uses this value rather
     * than a fresh PDoc call.
     */
    private floatSize OriginSize ;
    private LayoutClass LC ;
    private DefineClass Def ;

    public DocTrimmingClass( PrintDocClass lpdc , LayoutClass llc ){
        PDoc = lpdc ;
        LC = llc ;
        Def = LC.Def ;

        OriginSize = PDoc.getOriginSize();

        // The start state is trimming on, aspect ratio free, and the rectangle at (0,0) covering
        // the whole page. It is the same in the current, backup and default copies.
        bTrimming = true ;
        bTrimmingBak = true ;
        bTrimmingDef = true ;

        bKeepAspectRatio = false ;
        bKeepAspectRatioBak = false ;
        bKeepAspectRatioDef = false ;

        BorderPos = new floatPoint( 0.0f , 0.0f ) ;
        BorderPosBak = new floatPoint( 0.0f , 0.0f ) ;
        BorderPosDef = new floatPoint( 0.0f , 0.0f ) ;

        BorderSize = new floatSize( PDoc.getOriginSize() );
        BorderSizeBak = new floatSize( PDoc.getOriginSize() );
        BorderSizeDef = new floatSize( PDoc.getOriginSize() );
        // This must run after BorderPos and BorderSize exist, because the margins are derived from
        // them.
        setInit() ;
    }


//
// 	初期設定　表示サイズから マージンに値を返す
//
    public void setInit(){
        // The arguments are BorderPos.fY, the space below the rectangle, BorderPos.fX and the
        // space to its right. For example, origin 210x297, position (10,20) and size 150x200 give
        // 20, 77, 10 and 50.
        MarginSize = new MarginClass(
                BorderPos.fY
                ,
                OriginSize.fHeight -( BorderPos.fY + BorderSize.fHeight )
                ,
                BorderPos.fX
                ,
                OriginSize.fWidth	-( BorderPos.fX + BorderSize.fWidth )
        ) ;
    }


//
// 	set Trimming Flag
//
    public void setBoolTrimming( boolean blTrimming ){
        bTrimming = blTrimming ;
    }

//
// 	get Trimming Flag
//
    public boolean getBoolTrimming(){
        return bTrimming ;
    }

//
// 	set Keep Aspect Ratio Check
//
    public void setBoolKeepAspect( boolean blKeepAspect ){
        bKeepAspectRatio = blKeepAspect ;
    }

//
// 	get Keep Aspect Ratio Check
//
    public boolean getBoolKeepAspect(){
        return bKeepAspectRatio ;
    }

//
// 	set Border Size
//
    public int setBorderSize( floatSize Size ){
        int iRet = 0 ;
        float fOldWidth ;
        float fOldHeight ;
        // The ratio is read before the size changes, so any aspect-keeping clamp in correctSize
        // uses the old proportions, not those of Size.
        float fArg = BorderSize.getArg() ;
        fOldHeight = BorderSize.fHeight ;
        fOldWidth = BorderSize.fWidth ;
        // If either side is under 1, both sides become 1 and the result is -100 whatever
        // correctSize returns.
        if( Size.fWidth < 1.0f || Size.fHeight < 1.0f ){
            BorderSize.fWidth = 1.0f ;
            BorderSize.fHeight = 1.0f ;
            iRet = -100 ;
        }
        else{
            BorderSize.fWidth = Size.fWidth ;
            BorderSize.fHeight = Size.fHeight ;
        }

//-------補正--------
        int iRetTmp = correctSize( fArg , fOldWidth , fOldHeight ) ;
        if( iRetTmp != 0 ){
            iRet = iRetTmp ;
        }

        return iRet ;
    }

//
// 	get Border Size ( ユーザ座標系 )
//
    public floatSize getBorderTrimSize(){
        // This returns the internal object itself. Writing to it changes the border without
        // clamping or margin updates.
        return BorderSize ;
    }

//
// 	get Border Size ( 表示座標系 )
//
    public floatSize getBorderTrimSizeBool(){
        // With trimming off, the document's full size is reported instead.
        if( bTrimming ){
            return BorderSize ;
        }

        return PDoc.getOriginSize() ;
    }

//
// 	set Border Pos
//
    public int setBorderPos( floatPoint Pos ){
        int xTmp ;
        int yTmp ;

        // Both axes are always set, even when the first one clamps. The result is -100 if either
        // axis was clamped.
        xTmp = setBorderPosX( Pos.fX ) ;
        yTmp = setBorderPosY( Pos.fY ) ;

        if( xTmp == -100 || yTmp == -100 ){
            return -100 ;
        }
        return 0 ;
    }

//
// 	set Border Pos
//
    public int setBorderPos( floatPoint Pos ,int iType ){
        // Each case turns Pos into the top-left corner by subtracting the current width and/or
        // height. For example, with handle 1, Pos (120,80) and size 50x30, the top-left becomes
        // (70,50). Any code not listed, including 5, leaves fP at (0,0).
        floatPoint fP = new floatPoint( 0.0f , 0.0f ) ;
        int xTmp ;
        int yTmp ;
        switch( iType ){
            case 1 :   //左上
                fP.fX = Pos.fX - BorderSize.fWidth ;
                fP.fY = Pos.fY - BorderSize.fHeight ;
                break ;
            case 2 :	//上
                fP.fX = Pos.fX - BorderSize.fWidth ;
                fP.fY = Pos.fY - BorderSize.fHeight ;
                break ;
            case 3 :	//右上
                fP.fX = Pos.fX ;
                fP.fY = Pos.fY - BorderSize.fHeight ;
                break ;
            case 4 :	//左
                fP.fX = Pos.fX - BorderSize.fWidth ;
                fP.fY = Pos.fY - BorderSize.fHeight ;
                break ;
            case 6 :	//右
                fP.fX = Pos.fX ;
                fP.fY = Pos.fY ;
                break ;
            case 7 :	//左下
                fP.fX = Pos.fX - BorderSize.fWidth ;
                fP.fY = Pos.fY ;
                break ;
            case 8 :	//下
                fP.fX = Pos.fX ;
                fP.fY = Pos.fY ;
                break ;
            case 9 :	//右下
                fP.fX = Pos.fX ;
                fP.fY = Pos.fY ;
                break ;
        }

        xTmp = setBorderPosX( fP.fX ) ;
        yTmp = setBorderPosY( fP.fY ) ;

        if( xTmp == -100 || yTmp == -100 ){
            return -100 ;
        }
        return 0 ;
    }

//
// 	set Border Size and Pos
//
    public void setBorderSizePos( floatSize Size , floatPoint Pos ,int iType ){

        // This shrinks the caller's Size object in place so that the rectangle placed from Pos
        // fits the document. A side extending left or up from Pos is capped at Pos.fX or Pos.fY. A
        // side extending right or down is capped at the distance to the far edge. For example,
        // handle 3 with origin width 300, Pos.fX 250 and width 80 gives width 50.
        switch( iType ){
            case 1 :   //左上
                if( Size.fWidth >= Pos.fX )		Size.fWidth = Pos.fX 				;
                if( Size.fHeight >= Pos.fY )	Size.fHeight = Pos.fY 				;
                break ;
            case 2 :	//上
                if( Size.fHeight >= Pos.fY )	Size.fHeight = Pos.fY 				;
                break ;
            case 3 :	//右上
                if( Size.fWidth >= OriginSize.fWidth - Pos.fX ) Size.fWidth = OriginSize.fWidth - Pos.fX ;
                if( Size.fHeight >= Pos.fY )	Size.fHeight = Pos.fY 				;
                break ;
            case 4 :	//左
                if( Size.fWidth >= Pos.fX )		Size.fWidth = Pos.fX 				;
                break ;
            case 5 :	//中央
                break ;
            case 6 :	//右
                if( Size.fWidth >= OriginSize.fWidth - Pos.fX ) Size.fWidth = OriginSize.fWidth - Pos.fX ;
                break ;
            case 7 :	//左下
                if( Size.fWidth >= Pos.fX )		Size.fWidth = Pos.fX 				;
                if( Size.fHeight >= OriginSize.fHeight - Pos.fY ) Size.fHeight = OriginSize.fHeight - Pos.fY ;
                break ;
            case 8 :	//下
                if( Size.fHeight >= OriginSize.fHeight - Pos.fY ) Size.fHeight = OriginSize.fHeight - Pos.fY ;
                break ;
            case 9 :	//右下
                if( Size.fWidth >= OriginSize.fWidth - Pos.fX ) Size.fWidth = OriginSize.fWidth - Pos.fX ;
                if( Size.fHeight >= OriginSize.fHeight - Pos.fY ) Size.fHeight = OriginSize.fHeight - Pos.fY ;
                break ;
        }

        // Size is applied first because setBorderPos offsets Pos by the new BorderSize. Both
        // return codes are dropped.
        setBorderSize( Size ) ;
        setBorderPos( Pos , iType ) ;
    }

//
// 	set Border Size ( aspect ratio taken from the new size )
//
    public int setBorderSizeIgnoreArg( floatSize Size ){
        int iRet = 0 ;
        float fOldWidth ;
        float fOldHeight ;
        // Unlike setBorderSize, the ratio comes from the new size, so any keep-aspect clamp in
        // correctSize preserves the requested proportions.
        float fArg = Size.getArg() ;
        fOldHeight = BorderSize.fHeight ;
        fOldWidth = BorderSize.fWidth ;
        if( Size.fWidth < 1.0f || Size.fHeight < 1.0f ){
            BorderSize.fWidth = 1.0f ;
            BorderSize.fHeight = 1.0f ;
            iRet = -100 ;
        }
        else{
            BorderSize.fWidth = Size.fWidth ;
            BorderSize.fHeight = Size.fHeight ;
        }

//-------補正--------
        int iRetTmp = correctSize( fArg , fOldWidth , fOldHeight ) ;
        if( iRetTmp != 0 ){
            iRet = iRetTmp ;
        }

        return iRet ;
    }

//
// 	set Border Width
//
    public int setBorderWidth( float fWidth ){
        int iRet = 0 ;
        // The old ratio drives the linked height as height = width * fArg. For example, with fArg
        // 0.5, a width of 300 gives a height of 150.
        float fArg = BorderSize.getArg() ;
        float fOldWidth = BorderSize.fWidth ;
        float fOldHeight = BorderSize.fHeight ;

        if( fWidth < 1.0f ){
            BorderSize.fWidth = 1.0f ;
            iRet = -100 ;
            if( getBoolKeepAspect() == true ){
                BorderSize.fHeight = 1.0f * fArg ;
            }
        }
        else{
            BorderSize.fWidth = fWidth ;
            if( getBoolKeepAspect() == true ){
                BorderSize.fHeight = fWidth * fArg ;
            }
        }

//-------補正--------
        int iRetTmp = correctSize( BorderSize.getArg() , fOldWidth , fOldHeight ) ;
        if( iRetTmp != 0 ){
            iRet = iRetTmp ;
        }

        return iRet ;
    }

//
// 	set Border Height
//
    public int setBorderHeight( float fHeight ){
        int iRet = 0 ;
        // This mirrors setBorderWidth: when the aspect is kept, width = height / fArg.
        float fArg = BorderSize.getArg() ;
        float fOldWidth = BorderSize.fWidth ;
        float fOldHeight = BorderSize.fHeight ;

        if( fHeight < 1.0f ){
            BorderSize.fHeight = 1.0f ;
            iRet = -100 ;
            if( getBoolKeepAspect() == true ){
                BorderSize.fWidth = 1.0f / fArg ;
            }
        }
        else{
            BorderSize.fHeight = fHeight ;
            if( getBoolKeepAspect() == true ){
                BorderSize.fWidth = fHeight / fArg ;
            }
        }

//-------補正--------
        int iRetTmp = correctSize( BorderSize.getArg() , fOldWidth , fOldHeight ) ;
        if( iRetTmp != 0 ){
            iRet = iRetTmp ;
        }

        return iRet ;
    }

//
// 	get Border Trim Position (ユーザ座標系)
//
    public floatPoint getBorderTrimPos(){
        return BorderPos ;
    }

//
// 	get Border Trim Position (表示座標系)
//
    public floatPoint getBorderTrimPosBool(){
        // With trimming off, the border is reported at the document origin as a new point.
        if( bTrimming ){
            return BorderPos ;
        }

        return new floatPoint( 0.0f , 0.0f ) ;
    }

//
// 	get Border Right Bottom Position
//
    public floatPoint getBorderRBPoint(){
        if( bTrimming ){
            // The bottom-right corner is position plus size. With trimming off, it is the
            // document's full size.
            return new floatPoint( BorderPos.fX + BorderSize.fWidth , BorderPos.fY + BorderSize.fHeight ) ;
        }

        return new floatPoint( PDoc.getOriginSize().fWidth , PDoc.getOriginSize().fHeight ) ;
    }

//
// 	set Orgin Border Data Backup
//
    public void saveOriginData(){
        bTrimmingBak = bTrimming ;
        BorderPosBak.fX = BorderPos.fX ;
        BorderPosBak.fY = BorderPos.fY ;
        BorderSizeBak.fWidth = BorderSize.fWidth ;
        BorderSizeBak.fHeight = BorderSize.fHeight ;
        bKeepAspectRatioBak = bKeepAspectRatio ;

        // LC's unit-type state is saved at the same moment, so undoModify restores both together.
        LC.setUndoUnitType() ;
    }

//
// 	Undo modify
//
    public void undoModify(){
        bTrimming = bTrimmingBak ;
        BorderPos.fX = BorderPosBak.fX ;
        BorderPos.fY = BorderPosBak.fY ;
        BorderSize.fWidth = BorderSizeBak.fWidth ;
        BorderSize.fHeight = BorderSizeBak.fHeight ;
        bKeepAspectRatio = bKeepAspectRatioBak ;

        // The margins are rebuilt from the restored rectangle as a new MarginClass.
        setInit() ;

        LC.undoUnitType() ;
    }

//
// 	Undo factory defalt
//
    public void undoFactoryDefault(){
        bTrimming = bTrimmingDef ;
        BorderPos.fX = BorderPosDef.fX ;
        BorderPos.fY = BorderPosDef.fY ;
        BorderSize.fWidth = BorderSizeDef.fWidth ;
        BorderSize.fHeight = BorderSizeDef.fHeight ;
        bKeepAspectRatio = bKeepAspectRatioDef ;

        // The backup is reset too, so a following undoModify also lands on the defaults.
        bTrimmingBak = bTrimmingDef ;
        BorderPosBak.fX = BorderPosDef.fX ;
        BorderPosBak.fY = BorderPosDef.fY ;
        BorderSizeBak.fWidth = BorderSizeDef.fWidth ;
        BorderSizeBak.fHeight = BorderSizeDef.fHeight ;
        bKeepAspectRatioBak = bKeepAspectRatioDef ;

        setInit() ;
        LC.undoFactoryUnitType() ;
    }

    public void setFactoryDefault( boolean bTtrmDef ,floatPoint fDefPt ,floatSize fDefSz ,boolean bAspectDef ){

        // This only stores the defaults; the current state changes on the next undoFactoryDefault.
        bTrimmingDef = bTtrmDef ;
        BorderPosDef.fX = fDefPt.fX ;
        BorderPosDef.fY = fDefPt.fY ;
        BorderSizeDef.fWidth = fDefSz.fWidth ;
        BorderSizeDef.fHeight = fDefSz.fHeight ;
        bKeepAspectRatioDef = bAspectDef ;

    }

//
// 	Set valuable for constructer to another
//
    public void setConfigData( boolean bTtrm ,floatPoint fPt ,floatSize fSz ,boolean bAspect ){
        // The values are taken without clamping, and only the margins are recomputed from them.
        // The backup is left unchanged.
        bTrimming = bTtrm ;
        BorderPos.fX = fPt.fX ;
        BorderPos.fY = fPt.fY ;
        BorderSize.fWidth = fSz.fWidth ;
        BorderSize.fHeight = fSz.fHeight ;
        bKeepAspectRatio = bAspect ;

        setInit() ;
    }

// 	Change Size
    public int correctSize( float fArg ,float fOldWidth ,float fOldHeight ){

        // Clamps each side of BorderSize to between 1 and OriginSize. With the aspect kept, a side
        // cut to the document size has its other side recomputed from fArg, as height = width *
        // fArg.
        int iRet = 0 ;

        if( BorderSize.fWidth < 1.0f ){
            BorderSize.fWidth = 1.0f ;
            iRet = -100 ;
        }
        if( BorderSize.fHeight < 1.0f ){
            BorderSize.fHeight = 1.0f ;
            iRet = -100 ;
        }
        if( BorderSize.fWidth > OriginSize.fWidth ){
            BorderSize.fWidth = OriginSize.fWidth ;
            if( getBoolKeepAspect() == true ){
                BorderSize.fHeight = OriginSize.fWidth * fArg ;
            }
            iRet = -100 ;
        }
        if( BorderSize.fHeight > OriginSize.fHeight ){
            BorderSize.fHeight = OriginSize.fHeight ;
            if( getBoolKeepAspect() == true ){
                BorderSize.fWidth = OriginSize.fHeight / fArg ;
            }
            iRet = -100 ;
        }

        // After any clamp with the aspect kept, the side whose scale against fOldWidth or
        // fOldHeight is smaller is recomputed from the other. For example, take fArg 0.5, old size
        // 200x100, origin 300x400 and new width 400. The width becomes 300 and the height 150.
        // Both scales are 1.5, so the height is set to 300 * 0.5 = 150.
        if( iRet == -100 && getBoolKeepAspect() == true ){
            if( BorderSize.fWidth / fOldWidth < BorderSize.fHeight / fOldHeight ){
                BorderSize.fWidth = BorderSize.fHeight / fArg ;
            }
            else{
                BorderSize.fHeight = BorderSize.fWidth * fArg ;
            }
        }
//
//---------------------------- FIX POS -----------------------------
//
        int iRetTmp = 0 ;

        // The size may have changed, so the position is re-clamped against it. This also rewrites
        // all four margins, and any clamp there makes the result -100.
        iRetTmp = setBorderPosX( BorderPos.fX ) ;
        if( iRetTmp != 0 ){
            iRet = iRetTmp ;
        }

        iRetTmp = setBorderPosY( BorderPos.fY ) ;
        if( iRetTmp != 0 ){
            iRet = iRetTmp ;
        }

        return iRet ;
    }

//
// 	sync margin top/left with border position
//
    public void syncMarginPos(){
        // The bottom and right margins are left as they are.
        MarginSize.fTop = BorderPos.fY ;
        MarginSize.fLeft = BorderPos.fX ;
    }

//
// 	get margin
//
    public MarginClass getMargin(){

        // This returns the stored object, not a copy.
        return MarginSize ;
    }

//
// 	set margin
//
    public void setMargin( MarginClass lmc ){

        // Copies the four values only; the border rectangle does not change.
        MarginSize.fTop = lmc.fTop ;
        MarginSize.fBottom = lmc.fBottom ;
        MarginSize.fLeft = lmc.fLeft ;
        MarginSize.fRight = lmc.fRight ;
    }

//
// 	set margin left
//
    public int setMarginLeft( float fLeft ){

        return setMarginLeft( fLeft , true ) ;
    }

//
// 	set margin left
//
    public int setMarginLeft( float fX ,boolean bBorderSet ){
        int iRet = 0 ;

        if( bBorderSet == false ){
            // With bBorderSet false, the position and left margin are written as given, with no
            // clamping and no update of the right margin.
            BorderPos.fX = fX ;
            MarginSize.fLeft = fX ;
            return 0 ;
        }
        iRet = setBorderPosX( fX ) ;

        return iRet ;
    }

//
// 	set margin right
//
    public int setMarginRight( float fRight ){

        return setMarginRight( fRight ,true ) ;
    }


//
// 	set margin right
//
    public int setMarginRight( float fRight ,boolean bBorderSet ){
        int iRet = 0 ;
        int iRetTmp = 0 ;

        if( bBorderSet == false ){
            // With bBorderSet false, only the right margin is stored.
            MarginSize.fRight = fRight ;
            return 0 ;
        }
        if( fRight < 0.0f ){
            MarginSize.fRight = 0.0f ;
            iRet = -100 ;
        }
        else{
            MarginSize.fRight = fRight ;
        }

        // The left margin is the page width minus the border width and right margin. For example,
        // 210 - (150 + 20) gives hosei(40).
        MarginSize.fLeft = Def.CommFunc.hosei( OriginSize.fWidth - ( BorderSize.fWidth + MarginSize.fRight ) ) ;

        // Passing bNoMargin true keeps the margins set above. The position is still clamped, but
        // the margins are not re-derived from the clamped value.
        iRetTmp = setBorderPosX( MarginSize.fLeft ,true ) ;
        if( iRetTmp != 0 ){
            iRet = iRetTmp ;
        }

        return iRet ;
    }

//
// 	set margin top
//
    public int setMarginTop( float fTop ){

        return setMarginTop( fTop ,true ) ;
    }

//
// 	set margin top
//
    public int setMarginTop( float fY ,boolean bBorderSet ){
        int iRet = 0 ;

        if( bBorderSet == false ){
            // With bBorderSet false, the top margin and position are written as given, with no
            // clamping and no update of the bottom margin.
            MarginSize.fTop = fY ;
            BorderPos.fY = fY ;
            return 0 ;
        }

        iRet = setBorderPosY( fY ) ;

        return iRet ;
    }

//
// 	set margin bottom
//
    public int setMarginBottom( float fBottom ){

        return setMarginBottom( fBottom ,true ) ;
    }

//
// 	set margin bottom
//
    public int setMarginBottom( float fBottom ,boolean bBorderSet ){
        int iRet = 0 ;
        int iRetTmp = 0 ;

        if( bBorderSet != true ){
            MarginSize.fBottom = fBottom ;
            return 0 ;
        }

        if( fBottom < 0.0f ){
            MarginSize.fBottom = 0.0f ;
            iRet = -100 ;
        }
        else{
            MarginSize.fBottom = fBottom ;
        }

        // The top margin is the page height minus the border height and bottom margin. The
        // position is then set with bNoMargin true so these margins stand.
        MarginSize.fTop = Def.CommFunc.hosei( OriginSize.fHeight - ( BorderSize.fHeight + MarginSize.fBottom ) ) ;

        iRetTmp = setBorderPosY( MarginSize.fTop ,true ) ;
        if( iRetTmp != 0 ){
            iRet = iRetTmp ;
        }

        return iRet ;
    }

//
// 	set margin Y( from BorderPosY )
//
    public int setBorderPosY( float fY ){
        return setBorderPosY( fY ,false ) ;
    }

//
// 	set margin Y
//
    public int setBorderPosY( float fY ,boolean bNoMargin ){
        // fY is clamped to between 0 and hosei(OriginSize.fHeight - BorderSize.fHeight). For
        // example, fY -5 gives position 0 and a result of -100.
        float fBorderPosY = fY ;
        int iRet = 0 ;

        if( fY < 0.0f ){
            fBorderPosY = 0.0f ;
            iRet = -100 ;
        }
        else if(
                Def.CommFunc.hosei( Def.CommFunc.hosei( fY ) ) >
                        Def.CommFunc.hosei( OriginSize.fHeight - BorderSize.fHeight )
        ){
            fBorderPosY = Def.CommFunc.hosei( OriginSize.fHeight - BorderSize.fHeight ) ;
            iRet = -100 ;
        }

        BorderPos.fY = fBorderPosY ;

        // With bNoMargin false, the top and bottom margins are rebuilt from the clamped position.
        // With it true, the caller's margins are kept.
        if( bNoMargin == false ){
            MarginSize.fTop = fBorderPosY ;
            MarginSize.fBottom = Def.CommFunc.hosei( OriginSize.fHeight - ( fBorderPosY + BorderSize.fHeight ) ) ;
        }

        // These checks run in both modes. A negative top moves the border to the top edge, and a
        // negative bottom moves it to the lowest allowed position; each returns -100.
        if( MarginSize.fTop < 0.0f ){
            MarginSize.fTop = 0.0f ;
            BorderPos.fY = 0.0f ;
            iRet = -100 ;
            MarginSize.fBottom = Def.CommFunc.hosei( OriginSize.fHeight - BorderSize.fHeight ) ;
        }
        if( MarginSize.fBottom < 0.0f ){
            MarginSize.fBottom = 0.0f ;
            iRet = -100 ;
            MarginSize.fTop = Def.CommFunc.hosei( OriginSize.fHeight - BorderSize.fHeight ) ;
            BorderPos.fY = MarginSize.fTop ;
        }


        return iRet ;
    }

//
// 	set margin X
//
    public int setBorderPosX( float fX ){
        return setBorderPosX( fX ,false ) ;
    }


//
// 	set margin X
//
    public int setBorderPosX( float fX ,boolean bNoMargin ){
        // Same clamp as setBorderPosY on the x axis. For example, fX -5 gives position 0, left
        // margin 0 and a result of -100.
        float fBorderPosX = fX ;
        int iRet = 0 ;
        if( fX < 0 ){
            fBorderPosX = 0 ;
            iRet = -100 ;
        }
        else if(
                Def.CommFunc.hosei( Def.CommFunc.hosei( fX ) ) >
                        Def.CommFunc.hosei( OriginSize.fWidth - BorderSize.fWidth )
        ){
            fBorderPosX = Def.CommFunc.hosei( OriginSize.fWidth - BorderSize.fWidth ) ;
            iRet = -100 ;
        }

        BorderPos.fX = fBorderPosX ;

        if( bNoMargin == false ){
            MarginSize.fLeft = fBorderPosX ;
            MarginSize.fRight = Def.CommFunc.hosei( OriginSize.fWidth - ( fBorderPosX + BorderSize.fWidth ) ) ;
        }

        // Only a negative left margin is handled here. It becomes 0, the right margin becomes the
        // whole free width, and BorderPos.fX stays as set above.
        if( MarginSize.fLeft < 0 ){
            MarginSize.fLeft = 0 ;
            iRet = -100 ;
            MarginSize.fRight = Def.CommFunc.hosei( OriginSize.fWidth - BorderSize.fWidth ) ;
        }

        return iRet ;
    }
}
