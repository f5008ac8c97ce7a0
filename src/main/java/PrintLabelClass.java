/*
 * Holds label-printing options and turns them into a query-style string of key=value pairs joined
 * by "&". The options are thumbnail, document number, free text, date, time, document name, owner
 * name, tiling number, frame line and corner mark. Each option exists in three copies: the live
 * value, a saved copy that saveOriginData fills and undoModify restores, and a default copy that
 * undoFactoryDefault writes into both of the others. Setters for the three placeable items keep at
 * least one of the up/down positions on while that item is enabled. makePrintString reads the live
 * values through the getters and, depending on the print type, adds date, time, printer and tile
 * details taken from LayoutClass.
 */
import java.awt.Point;
import java.util.Date;

/**
 * Call initParam (the constructor does) so strings are non-null and document IDs hold the
 * not-selected value; call saveOriginData before a round of edits so undoModify has values to
 * return to.
 */
public class PrintLabelClass
{
    // サムネイルを印刷するか
    private boolean bThumbNail;
    // サムネイルを用紙の上に貼り付ける
    private boolean bThumbNailUp;
    // サムネイルを用紙の下に貼り付ける
    private boolean bThumbNailDown;
    // 文書番号を印刷するか
    private boolean bDocument;
    // 文書番号を用紙の上に貼り付ける
    private boolean bDocumentUp;
    // 文書番号を用紙の下に貼り付ける
    private boolean bDocumentDown;
    // 文書番号のID
    private int iDocumentID;
    // 文書名
    private String sDocunemtName;
    // 任意文字列を印刷するか
    private boolean bText;
    // 任意文字列を用紙の上に貼り付ける
    private boolean bTextUp;
    // 任意文字列を用紙の下に貼り付ける
    private boolean bTextDown;
    // 時刻を印刷するか
    private boolean bTime;
    // 日付を印刷するか
    private boolean bDate;
    // 文書名を印刷するか
    private boolean bDocName;
    // 所有者名を印刷するか
    private boolean bOwnerName;
    // 通し番号を印刷するか
    private boolean bTilingNumber;
    // 用紙枠を印刷するか
    private boolean bFrameLine;
    // 用紙隅マークを印刷するか
    private boolean bCornerMark;
    // 貼り付け文字列
    private String  sText;

    // サムネイルを印刷するか
    private boolean bThumbNailBak;
    // サムネイルを用紙の上に貼り付ける
    private boolean bThumbNailUpBak;
    // サムネイルを用紙の下に貼り付ける
    private boolean bThumbNailDownBak;
    // 文書番号を印刷するか
    private boolean bDocumentBak;
    // 文書番号を用紙の上に貼り付ける
    private boolean bDocumentUpBak;
    // 文書番号を用紙の下に貼り付ける
    private boolean bDocumentDownBak;
    // 文書番号のID
    private int iDocumentIDBak;;
    // 文書名
    private String sDocunemtNameBak;
    // 任意文字列を印刷するか
    private boolean bTextBak;
    // 任意文字列を用紙の上に貼り付ける
    private boolean bTextUpBak;
    // 任意文字列を用紙の下に貼り付ける
    private boolean bTextDownBak;
    // 時刻を印刷するか
    private boolean bTimeBak;
    // 日付を印刷するか
    private boolean bDateBak;
    // 文書名を印刷するか
    private boolean bDocNameBak;
    // 所有者名を印刷するか
    private boolean bOwnerNameBak;
    // 通し番号を印刷するか
    private boolean bTilingNumberBak;
    // 用紙枠を印刷するか
    private boolean bFrameLineBak;
    // 用紙隅マークを印刷するか
    private boolean bCornerMarkBak;
    // 貼り付け文字列
    private String  sTextBak;

    // サムネイルを印刷するか
    private boolean bThumbNailDef;
    // サムネイルを用紙の上に貼り付ける
    private boolean bThumbNailUpDef;
    // サムネイルを用紙の下に貼り付ける
    private boolean bThumbNailDownDef;
    // 文書番号を印刷するか
    private boolean bDocumentDef;
    // 文書番号を用紙の上に貼り付ける
    private boolean bDocumentUpDef;
    // 文書番号を用紙の下に貼り付ける
    private boolean bDocumentDownDef;
    // 文書番号のID
    private int iDocumentIDDef;
    // 文書名
    private String sDocunemtNameDef;
    // 任意文字列を印刷するか
    private boolean bTextDef;
    // 任意文字列を用紙の上に貼り付ける
    private boolean bTextUpDef;
    // 任意文字列を用紙の下に貼り付ける
    private boolean bTextDownDef;
    // 時刻を印刷するか
    private boolean bTimeDef;
    // 日付を印刷するか
    private boolean bDateDef;
    // 文書名を印刷するか
    private boolean bDocNameDef;
    // 所有者名を印刷するか
    private boolean bOwnerNameDef;
    // 通し番号を印刷するか
    private boolean bTilingNumberDef;
    // 用紙枠を印刷するか
    private boolean bFrameLineDef;
    // 用紙隅マークを印刷するか
    private boolean bCornerMarkDef;
    // 貼り付け文字列
    private String  sTextDef;


    // 文書が選択されていない場合のID
    final int iNotSelectedDocID = 100000000;

    // 所有者名を印刷するかを設定
    public void setBoolOwnerName(boolean PrintFlg)
    {
        bOwnerName = PrintFlg;
    }// setBoolOwnerName(boolean)

    // 文書名を設定
    public void setDocumentName(String strDoc)
    {
        // Stores the reference as given, null included; makePrintString never reads the document
        // name, only the bDocName flag.
        sDocunemtName = strDoc;
    }
    
    // 所有者名を印刷するかを取得
    public boolean getBoolOwnerName()
    {
        return bOwnerName;
    }// getBoolOwnerName()

    // 通し番号を印刷するかを設定
    public void setBoolTilingNumber(boolean PrintFlg)
    {
        bTilingNumber = PrintFlg;
    }// setBoolTilingNumber(boolean)

    // サムネイルを用紙の下に貼り付けるかを設定
    public void setBoolThumbNailDown(boolean bDown)
    {
        // サムネイル印刷チェックがついていて
        bThumbNailDown = bDown;
        // The assignment comes first, then the guard. With thumbnail printing on and Up false, a
        // false argument is overridden so Down stays true. For example, bThumbNail=true and
        // bThumbNailUp=false, then setBoolThumbNailDown(false), leaves bThumbNailDown true. With
        // printing off, any value is kept.
        if (bThumbNail
            && (!bThumbNailUp)
            && (!bThumbNailDown))   // 位置が一つも選択されていないとき

            bThumbNailDown = true;
    }// setBoolThumbNailDown(boolean)

    // サムネイルを用紙の下に貼り付けるかを取得
    public boolean getBoolThumbNailDown()
    {
        return bThumbNailDown;
    }// getBoolThumbNailDown()

    // 文書番号を用紙の下に貼り付けるかを設定
    public void setBoolDocumentDown(boolean bDown)
    {
        // 文書番号印刷チェックがついていて
        bDocumentDown = bDown;
        // Same rule for the document number: clearing Down while Up is off and bDocument is on
        // puts Down back to true, so an enabled document number always has a position.
        if (    bDocument
            && (!bDocumentUp)
            && (!bDocumentDown))  // 位置が一つも選択されていないとき

            bDocumentDown = true;
    }// setBoolDocumentDown(boolean)

    // 文書番号を用紙の下に貼り付けるかを取得
    public boolean getBoolDocumentDown()
    {
        return bDocumentDown;
    }// getBoolDocumentDown()

    // 貼り付け文字列を用紙の下に貼り付けるかを設定
    public void setBoolTextDown(boolean bDown)
    {
        // 貼り付文字列印刷チェックがついていて
        bTextDown = bDown;
        // Same guard for the free text: while bText is on and Up is off, Down cannot be turned off
        // here.
        if (bText &&
            (! bTextUp) &&
            (! bTextDown))    // 位置が一つも選択されていないとき

            bTextDown = true;
    }// setBoolTextDown(boolean)

    // 貼り付け文字列を用紙の下に貼り付けるかを取得
    public boolean getBoolTextDown()
    {
        return bTextDown;
    }// getBoolTextDown()

    // 通し番号を印刷するかを取得
    public boolean getBoolTilingNumber()
    {
        return bTilingNumber;
    }// getBoolTilingNumber()

    // 貼り付け文字列を取得
    public String getText()
    {
        // makePrintString calls length() on this value, so it relies on a non-null string;
        // initParam starts it as an empty string.
        return sText;
    }// getText()

    // 変数の初期化
    public void  initParam()
    {
        // Resets the live set: every flag off, the ID to the not-selected value, and both strings
        // to new empty strings.
        bThumbNail        = false;
        bThumbNailUp      = false;
        bThumbNailDown    = false;
        bDocument         = false;
        bDocumentUp       = false;
        bDocumentDown     = false;
        // iNotSelectedDocID marks that no document is chosen; getBoolSelectedDocument compares
        // against it.
        iDocumentID       = iNotSelectedDocID;
        bText             = false;
        bTextUp           = false;
        bTextDown         = false;
        bTime             = false;
        bDate             = false;
        bDocName          = false;
        bOwnerName        = false;
        bTilingNumber     = false;
        bFrameLine        = false;
        bCornerMark       = false;
        sText             = new String();
        sDocunemtName     = new String();

        // The saved copy starts equal to the live values, so undoModify right after construction
        // changes nothing.
        bThumbNailBak      = false;
        bThumbNailUpBak    = false;
        bThumbNailDownBak  = false;
        bDocumentBak       = false;
        bDocumentUpBak     = false;
        bDocumentDownBak   = false;
        iDocumentIDBak     = iNotSelectedDocID;
        bTextBak           = false;
        bTextUpBak         = false;
        bTextDownBak       = false;
        bTimeBak           = false;
        bDateBak           = false;
        bDocNameBak        = false;
        bOwnerNameBak      = false;
        bTilingNumberBak  = false;
        bFrameLineBak      = false;
        bCornerMarkBak     = false;
        sTextBak           = new String();
        sDocunemtNameBak  = new String();

        // The default copy is what undoFactoryDefault restores; here it gets the same starting
        // values as the live set.
        bThumbNailDef      = false;
        bThumbNailUpDef    = false;
        bThumbNailDownDef  = false;
        bDocumentDef       = false;
        bDocumentUpDef     = false;
        bDocumentDownDef   = false;
        iDocumentIDDef     = iNotSelectedDocID;
        bTextDef           = false;
        bTextUpDef         = false;
        bTextDownDef       = false;
        bTimeDef           = false;
        bDateDef           = false;
        bDocNameDef        = false;
        bOwnerNameDef      = false;
        bTilingNumberDef   = false;
        bFrameLineDef      = false;
        bCornerMarkDef     = false;
        sTextDef           = new String();
        sDocunemtNameDef  = new String();

    }// initParam()

    // 文書番号を印刷するかを設定
    public void setBoolDocument(boolean PrintFlg)
    {
        // Enabling the document number with neither position chosen picks Up. Disabling leaves the
        // position flags untouched, so a later re-enable keeps the earlier position.
        bDocument = PrintFlg;
        if (bDocument &&
            (!bDocumentDown) && (!bDocumentUp))   // 位置が一つも選択されていないとき

            bDocumentUp = true;
    }// setBoolDocument(boolean)

    // 文書番号を印刷するかを取得
    public boolean getBoolDocument()
    {
        return bDocument;
    }// getBoolDocument()

    // 日付を印刷するかを設定
    public void setBoolDate(boolean PrintFlg)
    {
        bDate = PrintFlg;
    }// setBoolDate(boolean)

    // 日付を印刷するかを取得
    public boolean getBoolDate()
    {
        return bDate;
    }// getBoolDate()

    // 初期値にする
    public void  undoFactoryDefault()
    {
        // Writes the defaults into the saved copy first, so a following undoModify returns to the
        // defaults rather than to the snapshot taken before.
        bThumbNailBak      = bThumbNailDef;
        bThumbNailUpBak    = bThumbNailUpDef;
        bThumbNailDownBak  = bThumbNailDownDef;
        bDocumentBak       = bDocumentDef;
        bDocumentUpBak     = bDocumentUpDef;
        bDocumentDownBak   = bDocumentDownDef;
        iDocumentIDBak    = iDocumentIDDef;
        sDocunemtNameBak  = sDocunemtNameDef;
        bTextBak           = bTextDef;
        bTextUpBak         = bTextUpDef;
        bTextDownBak       = bTextDownDef;
        bTimeBak           = bTimeDef;
        bDateBak           = bDateDef;
        bDocNameBak        = bDocNameDef;
        bOwnerNameBak      = bOwnerNameDef;
        bTilingNumberBak  = bTilingNumberDef;
        bCornerMarkBak     = bCornerMarkDef;
        bFrameLineBak      = bFrameLineDef;
        sTextBak           = sTextDef;

        // Then writes them into the live values directly; the setters' position guards are
        // bypassed, so the result is exactly the default set.
        bThumbNail       = bThumbNailDef;
        bThumbNailUp     = bThumbNailUpDef;
        bThumbNailDown   = bThumbNailDownDef;
        bDocument        = bDocumentDef;
        bDocumentUp      = bDocumentUpDef;
        bDocumentDown    = bDocumentDownDef;
        iDocumentID      = iDocumentIDDef;
        sDocunemtName   = sDocunemtNameDef;
        bText            = bTextDef;
        bTextUp          = bTextUpDef;
        bTextDown        = bTextDownDef;
        bTime            = bTimeDef;
        bDate            = bDateDef;
        bDocName         = bDocNameDef;
        bOwnerName       = bOwnerNameDef;
        bTilingNumber   = bTilingNumberDef;
        bCornerMark      = bCornerMarkDef;
        bFrameLine       = bFrameLineDef;
        sText            = sTextDef;
    }// undoFactoryDefault()

    // 文書番号を用紙の上に貼り付けるかを設定
    public void setBoolDocumentUp(boolean bUp)
    {
        //  文書番号印刷チェックがついていて
        bDocumentUp = bUp;
        // Clearing Up while bDocument is on and Down is off is overridden back to true.
        if (    bDocument
            && (!bDocumentUp)
            && (!bDocumentDown))  // 位置が一つも選択されていないとき

            bDocumentUp = true;
    }// setBoolDocumentUp(boolean)

    // 文書番号を用紙の上に貼り付けるかを取得
    public boolean getBoolDocumentUp()
    {
        return bDocumentUp;
    }// getBoolDocumentUp()

    // 貼り付け文字列を用紙の上に貼り付けるかを設定
    public void setBoolTextUp(boolean bUp)
    {
        // 貼り付文字列印刷チェックがついていて
        bTextUp = bUp;
        // Same guard for the free text's Up flag: with bText on and Down off, Up is forced back to
        // true.
        if (bText &&
            (! bTextUp) &&
            (! bTextDown))    // 位置が一つも選択されていないとき

            bTextUp = true;
    }// setBoolTextUp(boolean)

    // 貼り付け文字列を用紙の上に貼り付けるかを取得
    public boolean getBoolTextUp()
    {
        return bTextUp;
    }// getBoolTextUp()

    // サムネイルを印刷するかを設定
    public void setBoolThumbNail(boolean PrintFlg)
    {
        // Turning thumbnails on with no position picks Up, the same choice setBoolDocument and
        // setBoolText make.
        bThumbNail = PrintFlg;
        if (bThumbNail
            && (!bThumbNailUp)
            && (!bThumbNailDown))   // 位置が一つも選択されていないとき

            bThumbNailUp = true;
    }// setBoolThumbNail(boolean)

    // サムネイルを印刷するかを取得
    public boolean getBoolThumbNail()
    {
        return bThumbNail;
    }// getBoolThumbNail()

    // 元に戻す
    public void  undoModify()
    {
        // Copies the saved set back into the live one field for field; the saved set itself is
        // kept, so repeated calls give the same result.
        bThumbNail       = bThumbNailBak;
        bThumbNailUp     = bThumbNailUpBak;
        bThumbNailDown   = bThumbNailDownBak;
        bDocument        = bDocumentBak;
        bDocumentUp      = bDocumentUpBak;
        bDocumentDown    = bDocumentDownBak;
        sDocunemtName   = sDocunemtNameBak;
        iDocumentID     = iDocumentIDBak;
        bText            = bTextBak;
        bTextUp          = bTextUpBak;
        bTextDown        = bTextDownBak;
        bTime            = bTimeBak;
        bDate            = bDateBak;
        bDocName         = bDocNameBak;
        bOwnerName       = bOwnerNameBak;
        bTilingNumber   = bTilingNumberBak;
        bCornerMark      = bCornerMarkBak;
        bFrameLine       = bFrameLineBak;
        sText            = sTextBak;
    }// undoModify()

    // 貼り付け文字列を印刷するかを設定
    public void setBoolText(boolean PrintFlg)
    {
        // Enabling the free text with no position selects Up, the same default setBoolDocument
        // uses.
        bText = PrintFlg;
        if (bText &&
            (! bTextDown) &&
            (! bTextUp))    // 位置が一つも選択されていないとき

            bTextUp = true;
    }// setBoolText(boolean)

    // 貼り付け文字列を印刷するかを取得
    public boolean getBoolText()
    {
        return bText;
    }// getBoolText()

    // Cornerマークを印刷するかを設定
    public void setBoolCornerMark(boolean PrintFlg)
    {
        bCornerMark = PrintFlg;
    }// setBoolCornerMark(boolean)

    // Cornerマークを印刷するかを取得
    public boolean getBoolCornerMark()
    {
        return bCornerMark;
    }// getBoolCornerMark()

    // 印刷情報を取得
    public String makePrintString(LayoutClass Layout, DefineClass Define, int Tile_X, int Tile_Y, int iPrintType)
    {
        // Builds the string in a fixed key order; every key after the first starts with "&", and
        // values pass through the CgiComm helpers before being appended.
        StringBuffer RetStr = new StringBuffer();
        CgiComm cgi = new CgiComm();

        // Position codes add 1 for Up and 2 for Down, so 0 means none, 1 up, 2 down and 3 both.
        int thumb_number  = 0;   // サムネイルの位置用の変数(1:上,2:下)

        // 種別5の印刷ではサムネイルを印刷しない
        if (iPrintType == 5)
        {
            // Type 5 writes fixed zeros and does not consult the thumbnail getters at all.
            RetStr.append("PLThumbPrn=0&PLThumbPos=0");
        }
        else
        {
            // PLThumbPos is appended only when thumbnails are on or the type is 2; otherwise the
            // key is absent rather than zero.
            RetStr.append("PLThumbPrn=" + cgi.convStringToPer(cgi.convBool(getBoolThumbNail())));
            // サムネイルの印刷位置の処理
            if (getBoolThumbNail() || iPrintType == 2)
            {
                // Example: with Up and Down both set, 1 + 2 gives PLThumbPos=3.
                if (getBoolThumbNailUp())  thumb_number += 1;
                if (getBoolThumbNailDown())thumb_number += 2;
                RetStr.append("&PLThumbPos=" + Integer.toString(thumb_number));
            }
        }
        int doc_number = 0;
        // PLDocPrn is always written. PLDocPos and PLDocId follow only when the number is enabled
        // or the type is 2 or 5, and then the ID may still be the not-selected value 100000000.
        RetStr.append("&PLDocPrn=" + cgi.convStringToPer(cgi.convBool(getBoolDocument())));
        // 文書番号の設定
        if (getBoolDocument() || iPrintType == 2 || iPrintType == 5)
        {
            if (getBoolDocumentUp())
                doc_number += 1;
            if (getBoolDocumentDown())
                doc_number += 2;
            RetStr.append("&PLDocPos=" + (Integer.toString(doc_number)));
            RetStr.append("&PLDocId=");
            RetStr.append(String.valueOf(getDocumentID()));
        }
        // Everything from PLTextPos down to wPLString sits inside the text branch. Date, time,
        // document name, owner and tiling keys therefore appear only when text is enabled or the
        // type is 2 or 5.
        int text_number = 0;
        RetStr.append("&PLTextPrn=" + cgi.convStringToPer(cgi.convBool(getBoolText())));
        // 貼り付け文字列の設定
        if (getBoolText() || iPrintType == 2 || iPrintType == 5)
        {
            if (getBoolTextUp())  // 貼り付け文字列が上部に印刷されるか
                text_number += 1;
            if (getBoolTextDown())
                text_number += 2;
            RetStr.append("&PLTextPos=" + (Integer.toString(text_number)));
            // The PLDate and PLTime flags are sent for any type inside this branch; the actual
            // values are added only for type 1.
            RetStr.append("&PLDate=" + cgi.convStringToPer(cgi.convBool(getBoolDate())));
            // A single Date is taken so the date and time values come from the same moment.
            Date CurrentDate = new Date();
            // Date.getYear counts from 1900 and getMonth from 0, hence the +1900 and +1; a
            // getMonth of 0 is written as 1. Parts are not zero-padded, and a trailing space
            // follows the day.
            if (getBoolDate() && iPrintType == 1)
                
                RetStr.append("&wPLDate=" + cgi.convUniStringToPer(
                    (CurrentDate.getYear() + 1900)  + "/"
                   +(CurrentDate.getMonth() + 1)   + "/"
                   +CurrentDate.getDate()          + " "));
                
            // Time is written as hours:minutes:seconds without zero padding, for example 9:5:7
            // followed by a space.
            RetStr.append("&PLTime=" + cgi.convStringToPer(cgi.convBool(getBoolTime())));
            if (getBoolTime() && iPrintType == 1)
                
                RetStr.append("&wPLTime=" + cgi.convUniStringToPer(
                    CurrentDate.getHours()          + ":"
                   +CurrentDate.getMinutes()        + ":"
                   +CurrentDate.getSeconds()        + " "));
                
            RetStr.append("&PLDocName=" + cgi.convStringToPer(cgi.convBool(getBoolDocName())));
            // Type 5 omits both owner keys.
            if (iPrintType != 5)  // 種別5の印刷では所有者名を印刷しない
            {
                RetStr.append("&PLOwner=" + cgi.convStringToPer(cgi.convBool(getBoolOwnerName())));
                if (getBoolOwnerName() && iPrintType == 1)
                {
                    // For type 1 the owner value is not a name. It is the printer name, DPI
                    // string, ink name and media name from the current correction table, each
                    // followed by "/".
                    RetStr.append("&wPLOwner=" + cgi.convUniStringToPer(
                        Layout.PrinterTab.getNowPrinterName() + "/"
                       +Layout.PrinterTab.getNowCorrectTable().getDpiDim().getDpiStr() + "/"
                       +Layout.PrinterTab.getNowCorrectTable().getInkName() + "/"
                       +Layout.PrinterTab.getNowCorrectTable().getMediaName() + "/"));
                    // A bit-per-plane value of 1 appends the off label for multi-level processing,
                    // and any other value appends the on label, directly after the last "/".
                    if (Layout.PrinterTab.getNowCorrectTable().getBitPerPlane() == 1)
                        RetStr.append(cgi.convUniStringToPer("多階調処理=切"));
                        
                    else
                        RetStr.append(cgi.convUniStringToPer("多階調処理=入"));
                }
                    
            }
            if (iPrintType != 5) // 種別5の印刷では下記項目は印刷しない
            {
                // Type 1 with more than one document forces PLTiling to false whatever the tiling
                // flag says.
                if ((iPrintType == 1) && Layout.getDocNum() > 1) // 1ページ印刷かつ複数ページ
                    
                    RetStr.append("&PLTiling=" + cgi.convStringToPer(cgi.convBool(false)));
                else
                    
                    RetStr.append("&PLTiling=" + cgi.convStringToPer(cgi.convBool(getBoolTilingNumber())));
                // wPLTiling needs the tiling flag, tiling turned on for the current document, and
                // type 1. The else below belongs to the inner Tile_X/Tile_Y check: for example,
                // Tile_X=2 and Tile_Y=0 give "3 - 1".
                if (getBoolTilingNumber() && (Layout.getNowPrintDoc().DocTiling.getBoolTiling()) && iPrintType == 1)
                    if (Tile_X == -1 && Tile_Y == -1)
                    {
                        // With both coordinates at -1, the tile comes from the document's selected
                        // tile, and only when exactly one document is loaded; with more documents
                        // nothing is appended.
                        if (iPrintType == 1 && Layout.getDocNum() == 1) // 1ページ印刷かつ単独ページ
                            
                            {
                              // The selected tile is written 1-based, like the other path.
                              Point Temp = Layout.getNowPrintDoc().DocTiling.getSelectedTile();
                              // Example: a selected tile of (0, 1) is written as "1 - 2".
                              RetStr.append("&wPLTiling=" + cgi.convUniStringToPer(
                                  String.valueOf(Temp.x + 1) + " - "
                                 +String.valueOf(Temp.y + 1)));
                            }
                    }
                    else
                    RetStr.append("&wPLTiling=" + cgi.convUniStringToPer(
                        String.valueOf(Tile_X + 1) + " - "
                       +String.valueOf(Tile_Y + 1)));
                    
            }
            // PLString is true when the text has at least one character. wPLString is always sent,
            // and is empty when there is no text.
            RetStr.append("&PLString=" + cgi.convStringToPer(cgi.convBool(getText().length() >= 1)));
            if (getText().length() >= 1)
                RetStr.append("&wPLString=" + cgi.convUniStringToPer(getText()));
            else
                RetStr.append("&wPLString=" + cgi.convUniStringToPer(""));
        }
        // Corner mark and frame line are sent regardless of the text setting, except for type 5.
        if (iPrintType != 5)  // 種別5の印刷では下記項目は印刷しない
        {
            RetStr.append("&PLMark=" + cgi.convStringToPer(cgi.convBool(getBoolCornerMark())));
            RetStr.append("&PLLine=" + cgi.convStringToPer(cgi.convBool(getBoolFrameLine())));
        }
        return RetStr.toString();
    }// makePrintString()

    // コンストラクタ
    public   PrintLabelClass()
    {
        // Gives all three sets their starting values, so the getters never see uninitialised
        // strings.
        initParam();
    }// PrintLabelClass()


    // 用紙枠を印刷するかを設定
    public void setBoolFrameLine(boolean PrintFlg)
    {
        bFrameLine = PrintFlg;
    }// setBoolFrameLine(boolean)

    // 用紙枠を印刷するかを取得
    public boolean getBoolFrameLine()
    {
        return bFrameLine;
    }// getBoolFrameLine()

    // 文書番号のIDを設定
    public void setDocumentID(int id)
    {
        // Any int is accepted; passing 100000000 makes getBoolSelectedDocument report no
        // selection.
        iDocumentID = id;
    }// setDocumentID()

    // 文書番号のIDを取得
    public int getDocumentID()
    {
        return iDocumentID;
    }// getDocumentID()

    // 時刻を印刷するかを設定
    public void setBoolTime(boolean PrintFlg)
    {
        bTime = PrintFlg;
    }// setBoolTime(boolean)

    // 時刻を印刷するかを取得
    public boolean getBoolTime()
    {
        return bTime;
    }// getBoolTime()

    // 文書名を印刷するかを設定
    public void setBoolDocName(boolean PrintFlg)
    {
        bDocName = PrintFlg;
    }// setBoolDocName(boolean)

    // 文書名を印刷するかを取得
    public boolean getBoolDocName()
    {
        return bDocName;
    }// getBoolDocName()

    // すべて元データを保存
    public void saveOriginData()
    {
        // Snapshots the live values into the saved copy and overwrites the previous snapshot.
        // Strings are shared by reference, and since String is immutable a later setText does not
        // alter the snapshot.
        bThumbNailBak       = bThumbNail;
        bThumbNailUpBak     = bThumbNailUp;
        bThumbNailDownBak   = bThumbNailDown;
        bDocumentBak        = bDocument;
        bDocumentUpBak      = bDocumentUp;
        bDocumentDownBak    = bDocumentDown;
        iDocumentIDBak      = iDocumentID;
        sDocunemtNameBak   = sDocunemtName;
        bTextBak            = bText;
        bTextUpBak          = bTextUp;
        bTextDownBak        = bTextDown;
        bTimeBak            = bTime;
        bDateBak            = bDate;
        bDocNameBak         = bDocName;
        bOwnerNameBak       = bOwnerName;
        bTilingNumberBak   = bTilingNumber;
        bCornerMarkBak      = bCornerMark;
        bFrameLineBak       = bFrameLine;
        sTextBak            = sText;
    }// saveOriginData()

    // 文書番号が選択されているかを取得
    public boolean getBoolSelectedDocument()
    {
        // Returns true for every ID other than 100000000, including 0 and negative values.
        if (iDocumentID == iNotSelectedDocID)
            return false;
        else
            return true;
    }// getBoolSelectedDocument()

    // サムネイルを用紙の上に貼り付けるかを設定
    public void setBoolThumbNailUp(boolean Up_Flg)
    {
        // Assigns first, then refuses to clear Up while thumbnails are on and Down is off,
        // matching setBoolThumbNailDown.
        bThumbNailUp = Up_Flg;
        // サムネイル印刷チェックがついていて
        if (bThumbNail &&
            (!bThumbNailDown) &&
            (! bThumbNailUp))     // 位置が一つも選択されていないとき

            bThumbNailUp = true;
    }// setBoolThumbNailUp(boolean)

    // サムネイルを用紙の上に貼り付けるかを取得
    public boolean getBoolThumbNailUp()
    {
        return bThumbNailUp;
    }// getBoolThumbNailUp()

    // 貼り付け文字列を設定
    public void setText(String Str)
    {
        // The value is stored without a null check, and makePrintString later calls length() on
        // it.
        sText = Str;
    }// setText(String)

    // 文書名を取得
    public String getDocumentName()
    {
        return sDocunemtName;
    }// getDocumentName()

}// PrintLabelClass
