/*
 * Shows the server's document list in a panel inside a dialog, where the user can sort it by
 * column, open a detail view, and choose one document to place or paste or several to delete.
 * openPanel resets the state and calls reloadDocList, which fetches key=value text through
 * CgiComm, groups it into DocListStatus entries in vDocList and starts or retunes a PollingThread;
 * an ePollEvent then reloads, re-sorts and restores the selection. The visible order is kept apart
 * from vDocList in iIndexArray, a 1-based map that the heap sorts rebuild and upsidedownIndex
 * reverses. sDocListArray holds rows pre-rendered to pixel column widths, and update uses the same
 * widths to place the header buttons. bSynchronized and bSortLock act as busy flags so that list
 * rebuilds, polls and selection callbacks do not interleave, and endDialog stops polling and posts
 * the opener's event.
 */
import java.awt.Button;
import java.awt.Color;
import java.awt.Component;
import java.awt.Event;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.Image;
import java.awt.Label;
import java.awt.Panel;
import java.awt.Rectangle;
import java.util.Vector;

public class DocListPanel extends Panel {

    // //////////////////////////////////////////////////////////////////////
    // /////////////////////////変数宣言とコンストラクタ/////////////////////
    // //////////////////////////////////////////////////////////////////////

    // ////////////////////////////////////////////////////////
    // パネル内部で使うイベント。メッセージキューを経由して処理される。
    final Event eListSelect = new Event(this, Event.ACTION_EVENT, this);

    /**
     * These Event objects share the same id and target, so handleEvent tells them apart by
     * reference (==), not by id. ePollEvent is given to the PollingThread and posted by the 更新
     * button, eDocDetailDlgLost is given to the detail dialog, and eDelDlg to the delete
     * confirmation box.
     */
    final Event ePollEvent = new Event(this, Event.ACTION_EVENT, this);

    final Event eDocDetailDlgLost = new Event(this, Event.ACTION_EVENT,
            this);

    final Event eDelDlg = new Event(this, Event.ACTION_EVENT, this);

    // ////////////////////////////////////////////////////////
    // 余白の幅
    final int iWidthMargin = 10;

    // ////////////////////////////////////////////////////////
    // ポーリング用スレッドクラス
    PollingThread pThread;

    /**
     * Supplies the fonts, colours, CGI paths and helpers (DefFont, sDocListRead, sDocDelete,
     * CommFunc) that the whole panel reads.
     */
    DefineClass Def;// Defineクラスのインスタンス

    TabBox tabbox;// TabboxのEfreetインスタンス

    MTTabBox mttabbox; // MTTabboxのEfreetインスタンス

    DropPrintBox dropbox; // DropPrintboxのEfreetインスタンス

    String sMessageDlgTitleStr;

    private Image offImg = null;

    private Graphics offG;

    /**
     * openPanel sets this from a DefineClass constant. The delete mode switches the list to
     * multiple selection, hides 閉じる, keeps ReprintData entries in the list and sends BuOpen to a
     * confirmation box.
     */
    int iOpenMode; // 1:新規配置,2:追加配置,4:削除,5:貼り付け

    /**
     * reloadDocList starts this at true. It becomes false when DataCount differs from the old list
     * size, or when addDocElement finds any field that differs at the same position. While it
     * stays true the old vDocList and iIndexArray are kept, so the current order survives a poll;
     * callers re-sort only when it is false.
     */
    boolean bSameItems = true; // 現状保持の場合true

    /**
     * The fields from here through iLayouted hold the document chosen with BuOpen and are read
     * through the getters. iId -1 together with the other reset values, as set by the constructor,
     * openPanel and 閉じる, means no choice.
     */
    int iId; // 選択されたドキュメントのID

    public String getDocStatus() {
        return this.sStatus;
    }

    String sName; // 選択されたドキュメント名

    String sOwner; // 選択されたドキュメントのオーナー

    int iDate; // 選択されたドキュメントの日付

    int iTime; // 選択されたドキュメントの時間

    String sStatus; // 選択されたドキュメントの状態

    int iLayouted; // ドキュメントの展開状態

    int iDataCount; // 受信データ個数。

    int iErrStatus; // エラーのステータス。

    String sErrMessage; // エラーメッセージ。

    // Pollingが繰り返された場合にリストボックス選択位置を保存する変数。
    int iCurPosition[];

    /**
     * Number of selected rows, recorded by saveDocListIndex, the detail and open buttons and
     * ListItemSelect. The delete handler sends this many ids, reading the rows from iCurPosition.
     */
    int iSelectedItemNum = 0;

    /**
     * Ids of the selected documents, recorded by saveDocListIndex and ListItemSelect.
     * restoreDocListIndex uses them to reselect by id after rows move. A first element of -1 means
     * there is nothing to restore.
     */
    int iSaveId[];

    int iMinimumX;

    int iMinimumY;

    // DocListPanel
    Vector vDocList;

    /**
     * Maps display rows to vDocList: row r shows vDocList.elementAt(iIndexArray[r + 1]). Element 0
     * is a -1 sentinel, which lets the heap sorts work on 1-based positions. The array must have
     * vDocList.size() + 1 elements whenever rows are added from it.
     */
    int iIndexArray[];

    /**
     * Rendered row text kept in vDocList order, not display order, so the sorts, changeSize and
     * upsidedownIndex read it through iIndexArray.
     */
    String sDocListArray[];

    int iDocListWidth; // DocList画面横幅

    /**
     * The opener's event from openPanel; endDialog posts it to that event's target when the dialog
     * closes.
     */
    Event eLostEvent; // 画面消滅したときのEvent

    /**
     * Column key for the sorts: 1 name, 2 owner, 3 date and time, 4 time, 5 status, 6 layout mark,
     * and any other value sorts by id. No button in this class selects 4.
     */
    int iSortMode; // ドキュメントの並べ替えを調べる変数

    /**
     * Toggled by a second click on the active column. Both sorts reverse their result while it is
     * set, so a reversal survives the re-sorts that follow polls.
     */
    boolean bUpSideDown; // ドキュメントの並べ替えたものを逆にする

    /**
     * Busy flag, true while openPanel, update, a button action or a poll reload is rebuilding the
     * list. While it is set, ListItemSelect ignores selection events and ePollEvent skips its
     * reload.
     */
    boolean bSynchronized; // 同期用スレッドフラッグ

    /**
     * Re-entry guard for saveDocListIndex, restoreDocListIndex, both sorts and upsidedownIndex.
     * Each of them returns at once if the flag is set, and clears it again before returning from
     * its normal path.
     */
    boolean bSortLock; // 同期用スレッドフラッグ

    /**
     * Column widths in pixels, computed by widthCalcuration. makeListString pads row text to these
     * widths, and update sizes the header sort buttons with the same values, which keeps each
     * header over its column.
     */
    int iLayoutedWidth;

    int iNameWidth;

    int iOwnerWidth;

    int iDateWidth;

    int iStatusWidth;

    int iDocumentWidth; // リスト表示部の幅

    int iMaxDate;

    int iMaxLayouted;

    int iMaxStatus;

    /**
     * Metrics of the list font; makeListString uses them to measure each row as it grows, and
     * update refreshes them.
     */
    FontMetrics Fm;

    // ボタンなどのコンポーネント
    InitialClass EfreetInit;// InitialClassのEfreetインスタンス

    Button BuDetail;

    Button BuOpen;

    Button BuCancel;

    Button BuSortMark;

    Button BuSortName;

    Button BuSortUser;

    Button BuSortDate;

    Button BuSortStat;

    DocListBox parent_dlg;

    DSList DocList;

    Label DocNameLabel;

    Label DocName;

    Button DSStatus;

    // //////////////////////////////////////////////////////////////////
    // ///////////////////////////関数//////////////////////////////////
    // //////////////////////////////////////////////////////////////////

    // クラス変数を取得する関数群
    public String getDocName() {
        return this.sName;
    }

    public int getDocLayouted() {
        return this.iLayouted;
    }

    public int getDocDate() {
        return this.iDate;
    }

    public int getDocTime() {
        return this.iTime;
    }

    public String getDocOwner() {
        return this.sOwner;
    }

    public int getDocId() {
        return this.iId;
    }

    // //////////////////////////////////////////////////////////////////////
    // ////////////////////////////コンストラクタ//////////////////////////
    // //////////////////////////////////////////////////////////////////////

    public DocListPanel(TabBox efreet, DefineClass init, DocListBox parent) {
        // Each constructor sets one owner among tabbox, mttabbox and dropbox and leaves the other
        // two null. openMessageDlg, endDialog and the detail button pick the owner by testing them
        // in that order. EfreetInit is assigned after initDocListPanel, which does not read it;
        // reloadDocList does read it.
        initDocListPanel(efreet, null, null, init, parent);
        EfreetInit = efreet.efreet.EfreetInit;
    }

    public DocListPanel(MTTabBox mttab, DefineClass init, DocListBox parent) {
        initDocListPanel(null, mttab, null, init, parent);
        EfreetInit = mttab.efreet.EfreetInit;
    }

    public DocListPanel(DropPrintBox drop, DefineClass init, DocListBox parent) {
        initDocListPanel(null, null, drop, init, parent);
        EfreetInit = drop.EfreetInit;
    }

    /**
     * Stores the owner and the defaults, then builds the child components with no layout manager,
     * so their positions are set later in update. The list gets its own font and Fm is measured
     * from that font, so the rendered rows match what the list draws.
     */
    public void initDocListPanel(TabBox efreet, MTTabBox mttab,
            DropPrintBox drop, DefineClass init, DocListBox parent) {

        Def = init;

        this.tabbox = efreet;
        this.mttabbox = mttab;
        this.dropbox = drop;
        parent_dlg = parent;// Dialogになります。

        vDocList = new Vector();

        eLostEvent = null;

        bSynchronized = true;
        bSortLock = false;
        bUpSideDown = false;

        iSortMode = 0;
        iDataCount = 0;
        iErrStatus = 0;
        sErrMessage = "";
        iId = -1;
        sName = "";
        sOwner = "";
        iDate = 100000000;
        iTime = 1000000;
        sStatus = "";
        iLayouted = 0;
        // パネルのレイアウト
        setLayout(null);
        setFont(new Font(Def.DefFont.sFontName, Def.DefFont.iFontStyle,
                Def.DefFont.iFontSize));
        setBackground(Def.DefFont.BackGround);
        setForeground(Color.black);

        DocList = new DSList();
        DocList.setFont(new Font(Def.DefFont.sListFontName,
                Def.DefFont.iFontStyle, Def.DefFont.iFontSize));
        DocList.setForeground(Color.black);
        DocList.setBackground(Def.DefFont.WhiteLine);
        add(DocList);

        Fm = DocList.getFontMetrics(DocList.getFont());

        iMaxDate = Fm.stringWidth(new String("00/00/00 00:000"));
        iMaxLayouted = Fm.stringWidth(new String(" * "));
        iMaxStatus = Fm.stringWidth(new String(""));

        DocNameLabel = new Label("ドキュメント");
        add(DocNameLabel);

        DocName = new Label("");
        add(DocName);

        BuDetail = new Button("ドキュメント詳細");
        add(BuDetail);

        BuOpen = new Button("新規配置");
        add(BuOpen);

        BuCancel = new Button("閉じる");
        add(BuCancel);
        // リスト列並び替えボタン

        BuSortMark = new Button(" ");
        add(BuSortMark);

        BuSortName = new Button("ドキュメント");
        add(BuSortName);

        BuSortUser = new Button("オーナー");
        add(BuSortUser);

        BuSortDate = new Button("日付 時間");
        add(BuSortDate);

        BuSortStat = new Button("状況");
        add(BuSortStat);

        DSStatus = new Button("更新");
        add(DSStatus);

        DSStatus.setForeground(Def.DefFont.BuFore);
        DSStatus.setBackground(Def.DefFont.BuBack);

        BuDetail.setForeground(Def.DefFont.BuFore);
        BuDetail.setBackground(Def.DefFont.BuBack);

        BuOpen.setForeground(Def.DefFont.BuFore);
        BuOpen.setBackground(Def.DefFont.BuBack);

        BuCancel.setForeground(Def.DefFont.BuFore);
        BuCancel.setBackground(Def.DefFont.BuBack);

        BuSortMark.setForeground(Def.DefFont.BuFore);
        BuSortMark.setBackground(Def.DefFont.BuBack);

        BuSortName.setForeground(Def.DefFont.BuFore);
        BuSortName.setBackground(Def.DefFont.BuBack);

        BuSortUser.setForeground(Def.DefFont.BuFore);
        BuSortUser.setBackground(Def.DefFont.BuBack);

        BuSortDate.setForeground(Def.DefFont.BuFore);
        BuSortDate.setBackground(Def.DefFont.BuBack);

        BuSortStat.setForeground(Def.DefFont.BuFore);
        BuSortStat.setBackground(Def.DefFont.BuBack);

    }

    /**
     * Prepares the panel for one use. It labels BuOpen and sets the dialog title for iMode, resets
     * the selection, sort and error state, loads the list from the server and fills DocList.
     * iWidth seeds the column widths while the panel has no size yet. When loading fails it closes
     * the dialog and returns false.
     */
    public boolean openPanel(Event EventMessAge, int iMode, int iWidth) {
        iDocListWidth = iWidth;
        if (tabbox != null)
            tabbox.disableComponent();
        eLostEvent = EventMessAge;
        iOpenMode = iMode;

        // モードごとにボタンのラベルとタイトルを切り替える
        switch (iOpenMode) {
        case DefineClass.iDocOpen:
            BuOpen.setLabel("新規配置");
            sMessageDlgTitleStr = "ドキュメント選択";
            BuCancel.setVisible(true);
            DocList.setMultipleSelections(false);
            break;
        case DefineClass.iDocAdd:
            BuOpen.setLabel("追加配置");
            sMessageDlgTitleStr = "ドキュメント選択";
            BuCancel.setVisible(true);
            DocList.setMultipleSelections(false);
            break;
        // Deletion allows several rows and has no 閉じる button, and update does not position
        // BuCancel in this mode.
        case DefineClass.iDocDel:
            BuOpen.setLabel("削除");
            sMessageDlgTitleStr = "ドキュメント削除";

            DocList.setMultipleSelections(true);
            BuCancel.setVisible(false);
            break;
        case DefineClass.iDocPaste:
            BuOpen.setLabel("貼り付け");
            sMessageDlgTitleStr = "ドキュメント選択";
            BuCancel.setVisible(true);
            DocList.setMultipleSelections(false);
            break;
        }
        // パネルを含むダイアログのタイトルを設定
        if (parent_dlg != null)
            parent_dlg.setTitle(sMessageDlgTitleStr);

        // 開く度にクラスのインスタンス変数を初期化
        vDocList = new Vector();
        // These single-element arrays hold only the -1 sentinel, so iSaveId[0] reads as nothing
        // selected and all three arrays exist before the first reload.
        iIndexArray = new int[1];
        iIndexArray[0] = -1;
        iCurPosition = new int[1];
        iCurPosition[0] = -1;
        iSaveId = new int[1];
        iSaveId[0] = -1;
        bUpSideDown = false;
        bSortLock = false;
        iSortMode = 0;
        iDataCount = 0;
        iErrStatus = 0;
        sErrMessage = "";
        iId = -1;
        sName = "";
        sOwner = "";
        iDate = 100000000;
        iTime = 1000000;
        sStatus = "";
        iLayouted = 0;

        bSynchronized = true;
        // CGIでメインコントロールから取得
        if (reloadDocList() == false) {
            // A load with no reply, or with an error message from the server, closes the dialog at
            // once and reports false to the caller.
            endDialog();
            return false;
        }

        // Recomputes the column widths and re-renders the rows when the panel width differs from
        // iDocListWidth. reloadDocList has already rendered the rows with the previous widths.
        resizeListString();

        // 画面に表示
        DocList.delItems(0, DocList.countItems() - 1);
        // openPanel has just emptied vDocList, so a reply whose DataCount is non-zero differs in
        // size. iIndexArray is then the identity map and the rows appear here in server order.
        // Sorting by mode 0 (id) happens only after a later poll finds changes.
        for (int i = 0; i < vDocList.size(); i++)
            DocList.addItem(sDocListArray[i]);

        // リストの何も選択さてれないので
        DocName.setText("");

        // Clearing the flag is what lets selection events and polls take effect; until this point
        // both are ignored.
        bSynchronized = false;
        return true;
    }

    /**
     * Fetches Def.sDocListRead, parses the reply into DocListStatus entries, replaces vDocList and
     * resets iIndexArray only when something changed, re-renders the rows and sets the polling
     * interval. DSStatus is labelled ★ at the start and 更新 again on success or on a server error
     * message. Returns false, after showing a message, when there is no reply or when a
     * wErrMessage key arrives; the old list stays in place in both cases.
     */
    public synchronized boolean reloadDocList() {

        CgiComm comm = new CgiComm(EfreetInit.isDebugPrint(), EfreetInit
                .isMacMSIE4(), Def);
        String sResponse = new String();

        int iGroupId;

        DSStatus.setLabel("★");

        // 再印刷データの場合は1、リストに追加しない
        int iReprint = 0;

        sResponse = comm.sendCGIStr(Def.sDocListRead, null);

        if (sResponse == null) {
            openMessageDlg(Def.sDocListRead + "にアクセスできません。IISの設定を確認してください。");
            return false;
        }

        Vector vTmpDoc = new Vector();
        bSameItems = true;

        // 同一グループID保存用
        iGroupId = 0;

        // 解析中の位置
        int iPosition = 0;

        // sResponseの長さ
        int iLength = sResponse.length();

        // キー末尾の数字(グループID)ごとに、同一ドキュメントの情報をひとつのクラスにまとめて格納する。
        int iDocId = -1;
        String sDocName = new String();
        String sOwnerName = new String();
        int iDocDate = 100000000;
        int iDocTime = 1000000;
        String sDocStatus = new String();
        int iDocLayouted = 0;

        int iNum = 0;
        boolean bPreparing = false;
        boolean bNew1 = true;
        boolean bLoop = true;
        char[] cValueChar = new char[1];
        int iDocNum = 0;

        NumberValue Number = new NumberValue();
        StringBuffer sbValue;
        StringBuffer sbName;
        StringBuffer sbNumber;
        String sKey;
        String sNumber;
        String sValue;
        boolean bIsUnicode;

        // Each pass reads one key, an optional trailing number and a value. For
        // DocID3=17&wDocName3=abc the first pass gives key DocID, number 3, value 17, and the
        // second gives key wDocName, number 3, value abc. A key with no digits gets number -1 and
        // takes no part in grouping.
        while (iPosition < iLength && bLoop) {

            sbValue = new StringBuffer();
            sbName = new StringBuffer();
            sbNumber = new StringBuffer();
            sKey = new String();
            sNumber = new String();
            sValue = new String();
            boolean iNumeric = false;

            // 最初のキーに入る。
            cValueChar[0] = sResponse.charAt(iPosition);
            // A key that begins with w or W marks its value for convUniToString; any other value
            // goes through convPerToString. Keys and numbers are decoded with convPerToString in
            // every case.
            if (cValueChar[0] == 'w' || cValueChar[0] == 'W') {
                bIsUnicode = true;
            } else {
                bIsUnicode = false;
            }

            // 途中の値は問題ないが、終了部分(=&)と&がすぐ後ろに来た場合の判断がいる。
            while (cValueChar[0] != '=' && iPosition < iLength
                    && (!(cValueChar[0] >= '0' && cValueChar[0] <= '9'))) {
                // キーを取得する
                sbName.append(new String(cValueChar));
                ++iPosition;
                if (iPosition < iLength)
                    cValueChar[0] = sResponse.charAt(iPosition);
            }

            // The key loop stops at = or at the first digit, so the digits are read here as the
            // group number. A key name that itself contains a digit would be split at that digit.
            while (iPosition < iLength && (cValueChar[0] >= '0')
                    && (cValueChar[0] <= '9')) {
                // キー末尾の数字を取得する
                iNumeric = true;
                sbNumber.append(new String(cValueChar));
                ++iPosition;
                if (iPosition < iLength)
                    cValueChar[0] = sResponse.charAt(iPosition);
            }
            // 最後の文字を飛ばす
            ++iPosition;

            // 最後に値が取られた場合取られた文字が'&'かはcharAt(iPos+1)を参照しないと
            // 文字=値&にはならない
            if (iPosition < iLength)
                cValueChar[0] = sResponse.charAt(iPosition);
            else
                cValueChar[0] = '&';

            // One character, normally the =, was skipped above. When the input ended there, the &
            // placed in cValueChar stops this loop at once and the value is empty.
            while (cValueChar[0] != '&' && iPosition < iLength) {
                // 値を取得する
                sbValue.append(new String(cValueChar));
                ++iPosition;
                if (iPosition < iLength)
                    cValueChar[0] = sResponse.charAt(iPosition);
            }
            // Steps over the & so the next pass starts on the next key.
            if (iPosition < iLength) {
                ++iPosition;
            }

            // 取り出した値をデコード
            sValue = (bIsUnicode) ? comm.convUniToString(sbValue.toString())
                    : comm.convPerToString(sbValue.toString());

            // 取り出したキーをデコード
            sKey = comm.convPerToString(sbName.toString());

            // 数字が無い場合は-1
            sNumber = (iNumeric == true) ? comm.convPerToString(sbNumber
                    .toString()) : "-1";
            iNumeric = false;

            iNum = Number.intValue(sNumber);

            // The first numbered key sets iGroupId. When a numbered key with a different number
            // arrives, the fields gathered so far form one document and are then reset. bNew1
            // becomes true again, so the group number is taken from the following numbered key,
            // while the current key still fills the fresh fields.
            if (bNew1) {
                if (iNum != -1) {
                    iGroupId = iNum;
                    bNew1 = false;
                }
            } else if ((iGroupId != iNum) && (iNum != -1)) {
                // 前のデータを保存する。
                // 同一グループID外のデータが現れたら同一グループIDのデータをすべて取得したとみなす。
                if (iReprint == 0) {
                    // A group flagged by ReprintData is dropped here instead of being added.
                    addDocElement(vTmpDoc, iDocId, sDocName, sOwnerName,
                            iDocDate, iDocTime, sDocStatus, iDocLayouted);
                }
                bNew1 = true;
                sDocName = "";
                sOwnerName = "";
                iDocId = -1;
                iDocDate = 100000000;
                iDocTime = 1000000;
                sDocStatus = "";
                iDocLayouted = 0;
                iReprint = 0;
                // これが次のグループIDになる
            }

            // Unknown keys are ignored. A numeric key keeps its previous value and only prints a
            // line when Number.noError() is false after the conversion.
            if (sKey.compareTo("ErrStatus") == 0) {
                // エラーのステータスの取得と代入
                iNum = Number.intValue(sValue);
                if (!Number.noError())
                    System.out.println("NumberFormatException DocSelectBox "
                            + "ErrorStatus " + sValue);
                else
                    iErrStatus = iNum;
            } else if (sKey.compareTo("wErrMessage") == 0) {
                // エラーメッセージの取得と代入
                sErrMessage = sValue;
                // A server error ends the parse at once: nothing more is added, vDocList and the
                // polling thread stay as they were, and false is returned.
                openMessageDlg(sErrMessage);
                DSStatus.setLabel("更新");
                return false;
            } else if (sKey.compareTo("DataCount") == 0) {
                // データ数の取得と代入
                iNum = Number.intValue(sValue);
                if (!Number.noError())
                    System.out.println("NumberFormatException DocDetailBox "
                            + "DataCount" + sValue);
                else
                    iDataCount = iNum;

                // Only the count is compared here; addDocElement then compares field by field,
                // position by position. Both checks must match for the old list to be kept.
                if (iDataCount == vDocList.size()) {
                    bSameItems = true;
                } else {
                    bSameItems = false;
                }

                vTmpDoc.ensureCapacity(iDataCount);

            } else if (sKey.compareTo("DocID") == 0) {
                // ドキュメントIDの取得
                iNum = Number.intValue(sValue);
                if (!Number.noError())
                    System.out.println("NumberFormatException " + sValue);
                else
                    iDocId = iNum;
            } else if (sKey.compareTo("wDocName") == 0) {
                // ドキュメント名の取得
                sDocName = sValue;
            } else if (sKey.compareTo("wOwnerName") == 0) {
                // ドキュメントオーナー名の取得
                sOwnerName = sValue;
            } else if (sKey.compareTo("DocDate") == 0) {
                // ドキュメント日付の変換
                iNum = Number.intValue(sValue);
                if (!Number.noError())
                    System.out.println("NumberFormatException " + sValue);
                else
                    iDocDate = iNum;
            } else if (sKey.compareTo("DocTime") == 0) {
                // ドキュメント時間の変換
                iNum = Number.intValue(sValue);
                if (!Number.noError())
                    System.out.println("NumberFormatException " + sValue);
                else
                    iDocTime = iNum;
            } else if (sKey.compareTo("wDocStatus") == 0) {
                // ドキュメントステータスの取得
                sDocStatus = sValue;
                // Any document with this status, even one later dropped as reprint data, selects
                // the short polling interval at the end.
                if (sDocStatus.compareTo("準備中") == 0)
                    bPreparing = true;
            } else if (sKey.compareTo("DocLayouted") == 0) {
                // 配置の取得
                iNum = Number.intValue(sValue);
                if (!Number.noError())
                    System.out.println("NumberFormatException " + sValue);
                else
                    iDocLayouted = iNum;
            } else if (sKey.compareTo("ReprintData") == 0) {
                // 再印刷データかどうかの判定
                if (iOpenMode == DefineClass.iDocDel) {
                    // In delete mode reprint data stays in the list. In other modes a non-zero
                    // value drops the current group when it is flushed.
                    iReprint = 0;
                } else {
                    iNum = Number.intValue(sValue);
                    if (!Number.noError())
                        System.out.println("NumberFormatException");
                    else if (iNum == 0) {
                        iReprint = 0;
                    } else {
                        iReprint = 1;
                    }
                }
            }
        }

        // ループ最後のデータを保存する。
        if (!bNew1) {
            // The last group has no following group to trigger its flush, so it is added here,
            // again unless it was flagged as reprint data.
            if (iReprint == 0) {
                addDocElement(vTmpDoc, iDocId, sDocName, sOwnerName, iDocDate,
                        iDocTime, sDocStatus, iDocLayouted);
            }
            bNew1 = true;
            sDocName = "";
            sOwnerName = "";
            iDocId = -1;
            iDocDate = 100000000;
            iDocTime = 1000000;
            sDocStatus = "";
            iDocLayouted = 0;
        }

        if (!bSameItems) {
            // Vectorに要素を纏め上げる。
            vDocList = vTmpDoc;
        }

        // 取ってきたデータを元に配列を作っておく。
        // 0の要素は番兵
        // When the list changed, the index map is reset to vDocList order and callers re-sort it.
        if (!bSameItems) {
            // For example, three documents give {-1, 0, 1, 2}, which discards any previous order.
            // The poll and delete handlers then re-sort by iSortMode.
            iIndexArray = new int[vDocList.size() + 1];
            iIndexArray[0] = -1;
            for (int i = 1; i <= vDocList.size(); i++) {
                iIndexArray[i] = i - 1;
            }
        }

        // 0の要素は番兵
        iCurPosition = new int[vDocList.size() + 1];
        // Resized to match the new list. saveDocListIndex replaces it with the selected indexes
        // before it is read.
        iCurPosition[0] = -1;

        // Rows are re-rendered with the current column widths even when nothing changed.
        remakeListString();
        DSStatus.setLabel("更新");

        // The wait time is 15000 while any document is 準備中 and 180000 otherwise. A thread is
        // created when there is none (endDialog drops it); later reloads only change its wait time.
        if (bPreparing) {
            if (pThread == null) {
                pThread = new PollingThread(ePollEvent, DefineClass.iBusyPollingInterval);
                pThread.start();
            } else {
                pThread.setWaitTime(DefineClass.iBusyPollingInterval);
            }
        } else {
            if (pThread == null) {
                pThread = new PollingThread(ePollEvent, DefineClass.iPollingInterval);
                pThread.start();
            } else {
                pThread.setWaitTime(DefineClass.iPollingInterval);
            }
        }

        return true;
    }

    /**
     * Builds a DocListStatus from the parsed fields and appends it to v. While bSameItems is still
     * true, it first compares the fields with the old entry at the same position, which is
     * v.size() before the append, and clears bSameItems at the first difference. Later calls then
     * skip the comparison.
     */
    private synchronized void addDocElement(Vector v, int DocId,
            String DocName, String DocOwner, int DocDate, int DocTime,
            String DocStatus, int layouted) {
        DocListStatus Status = new DocListStatus();
        if (bSameItems) {
            DocListStatus OldStatus = (DocListStatus) vDocList.elementAt(v.size());
            if (DocId != OldStatus.id())
                bSameItems = false;
            else if (!DocName.equals(OldStatus.name()))
                bSameItems = false;
            else if (!DocOwner.equals(OldStatus.owner()))
                bSameItems = false;
            else if (DocDate != OldStatus.date())
                bSameItems = false;
            else if (DocTime != OldStatus.time())
                bSameItems = false;
            else if (!DocStatus.equals(OldStatus.status()))
                bSameItems = false;
            else if (layouted != OldStatus.layouted())
                bSameItems = false;
        }

        Status.id(DocId);
        Status.name(DocName);
        Status.owner(DocOwner);
        Status.date(DocDate);
        Status.time(DocTime);
        Status.status(DocStatus);
        Status.layouted(layouted);
        v.addElement((Object) Status);
    }

    /**
     * Shows the message with the current title through whichever owner is set: tabbox first, then
     * mttabbox, and dropbox otherwise.
     */
    private void openMessageDlg(String message) {
        if (this.tabbox != null) {
            this.tabbox.MessageDlg.show(message, sMessageDlgTitleStr, true);

            this.tabbox.MessageDlg.repaint();
        } else if (this.mttabbox != null) {
            this.mttabbox.MessageDlg.show(message, sMessageDlgTitleStr, true);

            this.mttabbox.MessageDlg.repaint();
        } else {
            this.dropbox.MessageDlg.show(message, sMessageDlgTitleStr, true);

            this.dropbox.MessageDlg.repaint();
        }
    }

    /**
     * Handles the panel's own events before normal dispatch. The detail dialog closing re-enables
     * the panel and its owner, ePollEvent reloads and re-sorts, eDelDlg sends the delete request,
     * and list selection updates DocName. Every event is still passed to super.handleEvent at the
     * end.
     */
    public boolean handleEvent(Event event) {
        if (event == eDocDetailDlgLost) {
            enableComponent();
            // With a tabbox owner, only the panel itself is re-enabled here.
            if (mttabbox != null)
                mttabbox.enableComponent();
            else if (dropbox != null)
                dropbox.enableComponent();
        }

        if (event == ePollEvent) {
            if (!isShowing()) {
                // A closed window's panel stops polling; the next reload starts a new thread.
                if (pThread != null)
                    pThread.setWaitMode(false);
                pThread = null;
            } else if (!bSynchronized) {
                // Reload sequence: mark the panel busy, record the selected ids, reload, re-sort
                // only if the list changed (date mode has its own sort), then reselect by id. When
                // nothing changed, the kept iIndexArray still holds the sorted order.
                bSynchronized = true;
                saveDocListIndex();

                reloadDocList();
                if (!bSameItems) {
                    if (iSortMode != 3)
                        sortDocList();
                    else
                        sortDateAndTimeDocList();
                }
                restoreDocListIndex();
                bSynchronized = false;
            }
        } else if (event == eDelDlg) {
            // Runs when mttabbox.MessageDlg.isButton1() is true after the confirmation box. It
            // uses the iSelectedItemNum and iCurPosition captured when BuOpen was clicked.
            if (mttabbox.MessageDlg.isButton1()) {
                String sResponse = new String();
                CgiComm comm = new CgiComm(EfreetInit.isDebugPrint(), EfreetInit
                        .isMacMSIE4(), Def);

                StringBuffer sbParam = new StringBuffer();
                sbParam.append("DocNum=" + iSelectedItemNum);
                // 削除するドキュメントのIDを追加
                int i;
                DocListStatus Status;
                for (i = 0; i < iSelectedItemNum; i++) {
                    Status = (DocListStatus) vDocList.elementAt(iIndexArray[iCurPosition[i] + 1]);
                    sbParam.append("&DocID" + i + "=" + Status.id());
                }

                // For two selected rows showing ids 7 and 9, the request is
                // Def.sDocDelete?DocNum=2&DocID0=7&DocID1=9.
                sResponse = comm.sendCGIStr(
                        Def.sDocDelete + "?" + sbParam.toString(), null);

                // Only a zero status reloads the list. A non-zero status has already shown its
                // message in readErrorStatus and leaves the list as it was.
                if (readErrorStatus(sResponse) == 0) {
                    bSynchronized = true;
                    reloadDocList();
                    if (!bSameItems) {
                        if (iSortMode != 3)
                            sortDocList();
                        else
                            sortDateAndTimeDocList();
                    }
                    // リストの何も選択さてれないので
                    DocName.setText("");
                    // The deleted rows are gone, so the saved selection is cleared instead of
                    // restored.
                    iSaveId[0] = -1;
                    bSynchronized = false;
                }
            }
        }

        switch (event.id) {

        // Selecting and deselecting both go through ListItemSelect, which rebuilds DocName and
        // iSaveId from the whole current selection.
        case Event.LIST_SELECT:
        case Event.LIST_DESELECT:
            ListItemSelect();
        	break;
        	
        // MacIE4ではフォーカス取得時に再配置して再描画させる
        case Event.GOT_FOCUS:
        	if(EfreetInit.isMacMSIE4()) {
        		if(event.target == this){
                    Rectangle d = this.bounds();
                    
                    this.reshape(d.x-1,d.y,d.width+1,d.height);
                    this.reshape(d.x,d.y,d.width,d.height);
        	    }
        	}
        }

        return super.handleEvent(event);
    }

    /**
     * Recomputes the column widths only when the panel width differs from iDocListWidth, and
     * returns whether it did. A width of 0 keeps iDocListWidth, the value openPanel was given. For
     * 530 pixels the usable 500, split 5/35/15/30/15 percent, gives 25, 175, 75, 150 and 75, which
     * sum to 500.
     */
    public boolean widthCalcuration() {
        boolean bTmp = false;

        if (iDocListWidth != this.getSize().width) {
            bTmp = true;
        }

        if (bTmp == false)
            return false;

        if (getSize().width != 0)
            iDocListWidth = this.getSize().width;
        // 全体幅-(余白10 * 3)
        iDocumentWidth = iDocListWidth
                - (iWidthMargin + iWidthMargin + iWidthMargin);
        iLayoutedWidth = (int) (iDocumentWidth * 0.05);
        iNameWidth = (int) (iDocumentWidth * 0.35);
        iOwnerWidth = (int) (iDocumentWidth * 0.15);
        iDateWidth = (int) (iDocumentWidth * 0.30);
        iStatusWidth = (int) (iDocumentWidth * 0.15);

        return true;
    }

    /**
     * Re-renders the rows only when the width changed and the list is non-empty; otherwise
     * sDocListArray is left as it was.
     */
    public synchronized void resizeListString() {

        if (widthCalcuration() && vDocList.size() != 0) {
            sDocListArray = new String[vDocList.size()];
            for (int i = 0; i < vDocList.size(); i++) {
                sDocListArray[i] = makeListString((DocListStatus) vDocList
                        .elementAt(i));
            }
        }
    }

    /**
     * Re-renders every row with the current widths, whether or not the size changed; an empty list
     * leaves sDocListArray untouched.
     */
    public synchronized void remakeListString() {

        if (vDocList.size() != 0) {
            sDocListArray = new String[vDocList.size()];
            for (int i = 0; i < vDocList.size(); i++) {
                sDocListArray[i] = makeListString((DocListStatus) vDocList
                        .elementAt(i));
            }
        }
    }

    /**
     * Records the selected display rows in iCurPosition and, through iIndexArray, the ids behind
     * them in iSaveId, so restoreDocListIndex can find the same documents after a reload or a
     * reorder. With nothing selected, iSaveId[0] is -1 and iCurPosition keeps its previous
     * contents.
     */
    public synchronized void saveDocListIndex() {

        if (bSortLock)
            return;
        else
            bSortLock = true;

        iSaveId[0] = -1;
        iSelectedItemNum = DocList.countSelectedItems();
        if (iSelectedItemNum > 0) {

            iCurPosition = DocList.getSelectedIndexes();
            iSaveId = new int[iSelectedItemNum];
            DocListStatus Status;
            for (int i = 0; i < iSelectedItemNum; i++) {

                Status = (DocListStatus) vDocList.elementAt(iIndexArray[iCurPosition[i] + 1]);
                iSaveId[i] = Status.id();
            }
        }
        
        bSortLock = false;
        
    }

    /**
     * Walks the display rows in order and selects each row whose id is among the saved ids,
     * scrolling it into view. Saved ids that no longer exist are skipped, and rows are not
     * deselected first.
     */
    public synchronized void restoreDocListIndex() {

        if (bSortLock)
            return;
        else
            bSortLock = true;

        if (iSaveId[0] != -1 && !vDocList.isEmpty()) {
            DocListStatus Status;
            for (int i = 0; i < vDocList.size(); i++) {
                Status = (DocListStatus) vDocList.elementAt(iIndexArray[i + 1]);

                for (int j = 0; j < iSelectedItemNum; j++) {

                    if (Status.id() == iSaveId[j]) {

                        DocList.select(i);

                        DocList.makeVisible(i);
                        break;
                    }
                }
            }
        }
        
        bSortLock = false;
        
    }

    // ドキュメントリストの並び替え(iIndexArrayを変更する)
    // 実際のリストの順にDocileIdなどを取り出すには
    // vDocList.elementAt(iIndexArray[利用したい要素の順番])
    // ヒープソート
    public synchronized void sortDocList() {
    	
        // Heap sort of iIndexArray, ascending, by the column for iSortMode. Keys are read in the
        // current display order into a or b at the same 1-based positions, and every key move is
        // mirrored in iIndexArray. Afterwards DocList is refilled and, if bUpSideDown is set,
        // reversed.
        int iChoiceSort = 0;

        if (bSortLock)
            return;
        else
            bSortLock = true;

        int iter = 1;
        int mod = 0;
        int size = vDocList.size();

        int par = 0;
        int node1 = 0;
        int node2 = 0;
        int tmpIndex = 0;
        int tmpValue = 0;
        String tmpString = null;
        // a holds integer keys and b holds string keys. Only one of them is filled, as chosen by
        // iChoiceSort, and element 0 is not part of the heap in either.
        int[] a = new int[size + 1];
        a[0] = 0;
        String[] b = new String[size + 1];
        b[0] = null;

        // 昇順ソート
        switch (iSortMode) {
        // Names and owners are compared lower-cased, so case does not affect their order; status
        // strings are compared as they are.
        case 1:
            iChoiceSort = 0;
            for (iter = 1; iter <= size; iter++)
                b[iter] = ((DocListStatus) vDocList.elementAt(iIndexArray[iter]))
                        .name().toLowerCase();
            break;
        case 2:
            iChoiceSort = 0;
            for (iter = 1; iter <= size; iter++)
                b[iter] = ((DocListStatus) vDocList.elementAt(iIndexArray[iter]))
                        .owner().toLowerCase();
            break;
        case 3:
            iChoiceSort = 1;
            for (iter = 1; iter <= size; iter++)
                a[iter] = ((DocListStatus) vDocList.elementAt(iIndexArray[iter]))
                        .date();
            break;
        case 4:
            iChoiceSort = 1;
            for (iter = 1; iter <= size; iter++)
                a[iter] = ((DocListStatus) vDocList.elementAt(iIndexArray[iter]))
                        .time();
            break;
        case 5:
            iChoiceSort = 0;
            for (iter = 1; iter <= size; iter++) {
                DocListStatus Status = (DocListStatus) vDocList
                        .elementAt(iIndexArray[iter]);
                b[iter] = "";
                // 数字の状況は16桁に揃えて比較する
                if (Status.status().charAt(0) >= '0'
                        && Status.status().charAt(0) <= '9') {
                    // Padding with * makes shorter numbers sort first. 5 becomes fifteen * then 5,
                    // and 12 becomes fourteen * then 12. At the fifteenth character, * is below 1,
                    // so 5 sorts before 12. A status that does not start with a digit gets no
                    // padding.
                    mod = 16 - Status.status().length();
                    for (int j = 0; j < mod; j++)
                        b[iter] += "*";
                }

                b[iter] += Status.status();
            }
            break;
        case 6:
            iChoiceSort = 1;
            for (iter = 1; iter <= size; iter++)
                a[iter] = ((DocListStatus) vDocList.elementAt(iIndexArray[iter]))
                        .layouted();
            break;

        default:
            iChoiceSort = 1;
            for (iter = 1; iter <= size; iter++)
                a[iter] = ((DocListStatus) vDocList.elementAt(iIndexArray[iter]))
                        .id();
            break;
        }

        // 数値順に並び替え
        if (iChoiceSort == 1) {
            // First a max-heap is built by sifting each parent down, from size/2 to 1; then the
            // root is repeatedly swapped to the end and the heap shrinks. Keys {5, 2, 9} with
            // iIndexArray {0, 1, 2} heapify to {9, 2, 5} with {2, 1, 0}. The two extraction passes
            // end with keys {2, 5, 9} and iIndexArray {1, 0, 2}, so the rows show vDocList entries
            // 1, 0, 2.
            for (par = size / 2; par >= 1; par--) {

                // バイナリツリーのノード作成
                node1 = par;
                tmpValue = a[node1];
                tmpIndex = iIndexArray[node1];
                node2 = 2 * node1;
                while (node2 <= size) {
                    // 左右の子を比較
                    // 右が大きければ右のノードへ移動
                    if ((node2 < size) && (a[node2] < a[node2 + 1]))
                        node2++;

                    // ノードと子の値を比較
                    if (tmpValue < a[node2]) {
                        // ノードが小さければ先に進む
                        a[node1] = a[node2];
                        iIndexArray[node1] = iIndexArray[node2];
                        node1 = node2;
                        node2 = 2 * node1;
                    } else {
                        break;
                    }
                }
                // ツリーにノードをセット
                a[node1] = tmpValue;
                iIndexArray[node1] = tmpIndex;
            }

            // ソートの実行

            while (size > 1) {
                // 先頭要素と一番後ろの要素を置換
                // 最大の要素はソート範囲から除外
                tmpValue = a[size];
                // The current maximum moves to position size and leaves the heap when size is
                // decremented; tmpValue, the former last key, is then sifted down from the root.
                a[size] = a[1];

                tmpIndex = iIndexArray[size];
                iIndexArray[size] = iIndexArray[1];

                size--;

                // バイナリツリーのノード作成
                node1 = 1;
                node2 = 2 * node1;

                while (node2 <= size) {
                    // 左右の子を比較
                    // 右が大きければ右のノードへ移動
                    if ((node2 < size) && (a[node2] < a[node2 + 1]))
                        node2++;

                    // ノードと子の値を比較
                    if (tmpValue < a[node2]) {
                        // ノードが小さければ先に進む
                        a[node1] = a[node2];
                        iIndexArray[node1] = iIndexArray[node2];
                        node1 = node2;
                        node2 = 2 * node1;
                    } else {
                        break;
                    }
                }
                // ツリーにノードをセット
                a[node1] = tmpValue;
                iIndexArray[node1] = tmpIndex;
            }

        }
        // 辞書順に並び替え
        else {
            // The same heap sort using String.compareTo on b, which orders by UTF-16 code units.
            for (par = size / 2; par >= 1; par--) {

                // バイナリツリーのノード作成
                node1 = par;
                tmpString = b[node1];
                tmpIndex = iIndexArray[node1];
                node2 = 2 * node1;
                while (node2 <= size) {
                    // 左右の子を比較
                    // 右が大きければ右のノードへ移動
                    if ((node2 < size)
                            && ((b[node2].compareTo(b[node2 + 1])) < 0)) {
                        node2++;
                    }
                    // ノードと子の値を比較
                    if (tmpString.compareTo(b[node2]) < 0) {
                        // ノードが小さければ先に進む
                        b[node1] = b[node2];
                        iIndexArray[node1] = iIndexArray[node2];
                        node1 = node2;
                        node2 = 2 * node1;
                    } else {
                        break;
                    }
                }
                // ツリーにノードをセット
                b[node1] = tmpString;
                iIndexArray[node1] = tmpIndex;
                node1 = 0;
                node2 = 0;
            }

            // ソートの実行

            while (size > 1) {
                // 先頭要素と一番後ろの要素を置換
                // 辞書順で1位の枝はソートから除外
                tmpString = b[size];
                b[size] = b[1];
                tmpIndex = iIndexArray[size];
                iIndexArray[size] = iIndexArray[1];
                size--;
                // バイナリツリーのノード作成
                node1 = 1;
                node2 = 2 * node1;
                while (node2 <= size) {
                    // 左右の子を比較
                    // 右が大きければ右のノードへ移動
                    if ((node2 < size)
                            && ((b[node2].compareTo(b[node2 + 1])) < 0)) {
                        node2++;
                    }
                    // ノードと子の値を比較
                    if ((tmpString.compareTo(b[node2])) < 0) {
                        // ノードが小さければ先に進む
                        b[node1] = b[node2];
                        iIndexArray[node1] = iIndexArray[node2];
                        node1 = node2;
                        node2 = 2 * node1;
                    } else {
                        break;
                    }
                }
                // ツリーにノードをセット
                b[node1] = tmpString;
                iIndexArray[node1] = tmpIndex;

                node1 = 0;
                node2 = 0;
            }
        }
        

        // リストにも反映させる

        DocList.delItems(0, DocList.countItems() - 1);
        // Rows are re-added in display order. The poll handler and the sort buttons wrap the sorts
        // in saveDocListIndex and restoreDocListIndex to reselect rows by id.
        for (int i = 0; i < vDocList.size(); i++)
            DocList.addItem(sDocListArray[iIndexArray[i + 1]]);
        
        

        // The lock is released before the reversal because upsidedownIndex takes the same lock and
        // would otherwise return without reversing.
        bSortLock = false;
        
        if(bUpSideDown) upsidedownIndex();

    }

    /**
     * Heap sort by date and time combined into one long key. It otherwise matches the numeric
     * branch of sortDocList, including the refill and the optional reversal.
     */
    public synchronized void sortDateAndTimeDocList() {

        if (bSortLock)
            return;
        else
            bSortLock = true;

        int node1 = 0;
        int node2 = 0;
        int tmpIndex = 0;
        long tmpData = 0;
        int size = vDocList.size();
        long[] sortData = new long[size + 1];
        sortData[0] = 0;

        for (int iter = 1; iter <= size; iter++) {
            DocListStatus Status = new DocListStatus();
            Status = (DocListStatus) vDocList.elementAt(iIndexArray[iter]);
            // Time occupies the low six decimal digits, so date 5 with time 999999 gives 5999999,
            // below date 6 with time 0 at 6000000. The product goes beyond the int range for any
            // date above 2147, hence the long.
            sortData[iter] = (long) Status.date() * 1000000
                    + (long) Status.time();
        }

        for (int par = size / 2; par >= 1; par--) {
            // バイナリツリーのノード作成
            node1 = par;
            tmpData = sortData[node1];
            tmpIndex = iIndexArray[node1];
            node2 = 2 * node1;
            while (node2 <= size) {

                // 左右の子を比較
                // 右が大きければ右のノードへ移動
                if ((node2 < size) && (sortData[node2] < sortData[node2 + 1]))
                    node2++;

                // ノードと子の値を比較
                if (tmpData < sortData[node2]) {
                    // ノードが小さければ先に進む
                    sortData[node1] = sortData[node2];
                    iIndexArray[node1] = iIndexArray[node2];
                    node1 = node2;
                    node2 = 2 * node1;
                } else {
                    break;
                }
            }
            // ツリーにノードをセット
            sortData[node1] = tmpData;

            iIndexArray[node1] = tmpIndex;

            node1 = 0;
            node2 = 0;

        }

        // ソートの実行

        while (size > 1) {
            // 先頭要素と一番後ろの要素を置換
            // 最大の要素はソート範囲から除外
            tmpData = sortData[size];
            sortData[size] = sortData[1];

            tmpIndex = iIndexArray[size];
            iIndexArray[size] = iIndexArray[1];

            size--;

            // バイナリツリーのノード作成
            node1 = 1;
            node2 = 2 * node1;

            while (node2 <= size) {
                // 左右の子を比較
                // 右が大きければ右のノードへ移動
                if ((node2 < size) && (sortData[node2] < sortData[node2 + 1]))
                    node2++;

                // ノードと子の値を比較
                if (tmpData < sortData[node2]) {
                    // ノードが小さければ先に進む
                    sortData[node1] = sortData[node2];

                    iIndexArray[node1] = iIndexArray[node2];

                    node1 = node2;
                    node2 = 2 * node1;
                } else {
                    break;
                }
            }
            // ツリーにノードをセット
            sortData[node1] = tmpData;

            iIndexArray[node1] = tmpIndex;

        }
        // リストにも反映させる
        
        DocList.delItems(0, DocList.countItems() - 1);
        for (int i = 0; i < vDocList.size(); i++)
            DocList.addItem(sDocListArray[iIndexArray[i + 1]]);
        
        bSortLock = false;
        
        if(bUpSideDown) upsidedownIndex();
    }

    /**
     * Builds one row whose columns line up in pixels in a proportional font. Each column's text is
     * appended one character at a time until its measured width reaches the column end minus the
     * margin, then spaces are appended up to the column end. The width is checked before each
     * append, so the last character may overshoot the limit.
     */
    private String makeListString(DocListStatus Status) {

        // 各列の文字を表示幅に収まるまで1文字ずつ詰め、
        // 次の列の開始位置まで空白で埋める。

        String sStringArray = new String();
        String sTmpStatus = new String();
        StringBuffer sDocList = new StringBuffer();
        int width = 0;
        int iLimit;
        int Num;
        int iMax;
        char cChar[] = new char[1];

        // 配置マーク
        iLimit = iLayoutedWidth - iWidthMargin;
        // A layouted value of 0 shows as * and any other value as a space. With the widths from
        // the 530-pixel example the limits run like this: the mark is padded to 25, name text to
        // 190 with padding to 200, owner to 265 and 275, date to 415 and 425, and status text to
        // 490.
        if (Status.layouted() == 0)
            sDocList.append("*");
        else
            sDocList.append(" ");
        iLimit += iWidthMargin;

        width = Fm.stringWidth(new String(sDocList));
        while (width < iLimit) {
            sDocList.append(" ");
            width = Fm.stringWidth(new String(sDocList));
        }

        // ドキュメント名
        iLimit += iNameWidth - iWidthMargin;
        sStringArray = Status.name();
        Num = 0;
        iMax = sStringArray.length();
        while (width < iLimit && Num < iMax) {
            cChar[0] = sStringArray.charAt(Num);
            sDocList.append(new String(cChar));
            width = Fm.stringWidth(new String(sDocList));
            Num++;
        }

        iLimit += iWidthMargin;
        while (width < iLimit) {
            sDocList.append(" ");
            width = Fm.stringWidth(new String(sDocList));
        }

        // ドキュメントオーナー名
        iLimit += iOwnerWidth - iWidthMargin;
        sStringArray = Status.owner();
        Num = 0;
        iMax = sStringArray.length();
        while (width < iLimit && Num < iMax) {
            cChar[0] = sStringArray.charAt(Num);
            sDocList.append(new String(cChar));
            width = Fm.stringWidth(new String(sDocList));
            Num++;
        }
        iLimit += iWidthMargin;
        while (width < iLimit) {
            sDocList.append(" ");
            width = Fm.stringWidth(new String(sDocList));
        }

        // ドキュメント日付
        iLimit += iDateWidth - iWidthMargin;
        // The date and time text comes from Def.CommFunc, joined by a space, and is clipped like
        // the other columns.
        sStringArray = Def.CommFunc.makeDateString(Status.date(), false, false,
                false)
                + " "
                + Def.CommFunc.makeTimeString(Status.time(), true, false);

        Num = 0;
        iMax = sStringArray.length();

        while (width < iLimit && Num < iMax) {
            cChar[0] = sStringArray.charAt(Num);
            sDocList.append(new String(cChar));
            width = Fm.stringWidth(new String(sDocList));
            Num++;
        }
        iLimit += iWidthMargin;
        while (width < iLimit) {
            sDocList.append(" ");
            width = Fm.stringWidth(new String(sDocList));
        }
        // ドキュメント状況
        iLimit += iStatusWidth - iWidthMargin;
        sStringArray = Status.status();
        Num = 0;
        iMax = sStringArray.length();
        // The status column comes last, so it is clipped but not padded.
        while (width < iLimit && Num < iMax) {
            cChar[0] = sStringArray.charAt(Num);
            sDocList.append(new String(cChar));
            width = Fm.stringWidth(new String(sDocList));
            Num++;
        }

        sStringArray = new String(sDocList);

        return sStringArray;

    }

    /**
     * Re-renders the rows for a new panel width and keeps the order and the selection. Rows are
     * re-added through iIndexArray, as the sorts add them.
     */
    public void changeSize() {

        // Ids are recorded first, while the rows on screen still match iCurPosition through
        // iIndexArray.
        saveDocListIndex();

        // Does nothing unless the width changed; in that case sDocListArray is rebuilt with the
        // new column widths.
        resizeListString();

        // リストにも反映させる
        DocList.delItems(0, DocList.countItems() - 1);
        for (int i = 0; i < vDocList.size(); i++) {
            DocList.addItem(sDocListArray[iIndexArray[i + 1]]);
        }

        restoreDocListIndex();

        this.repaint();
    }

    /**
     * Reverses the display order by mirroring positions 1 to n of iIndexArray, keeping the
     * sentinel, then refills DocList. For n = 3, {-1, a, b, c} becomes {-1, c, b, a}.
     */
    public synchronized void upsidedownIndex() {
        
        if (bSortLock)
            return;
        else
            bSortLock = true;
        
        int[] iTmpArray = new int[vDocList.size()+1];
        
        iTmpArray[0]= -1;
        int j =vDocList.size();
        for (int i = 1; i <= vDocList.size(); i++) {
       
            iTmpArray[i] = iIndexArray[j];
            j--;
        }
        
        for (int i=0; i<= vDocList.size(); i++) {
            iIndexArray[i] = iTmpArray[i];
            
        }

        DocList.delItems(0, DocList.countItems() - 1);
        for (int i = 0; i < vDocList.size(); i++) {
            DocList.addItem(sDocListArray[iIndexArray[i + 1]]);
        }
        bSortLock = false;
        
    }

    // オフスクリーンに背景を描き、コンポーネントを配置する
    public void update(Graphics g) {

        // Lays out the children by hand and paints the background through an off-screen image.
        // bSynchronized is held for the whole layout, so an ePollEvent arriving meanwhile skips
        // its reload.
        bSynchronized = true;

        // The previous off-screen Graphics is disposed before a new image of the current size
        // replaces it.
        if (offG != null) offG.dispose();
        offImg = createImage(this.getSize().width, this.getSize().height);
        offG = offImg.getGraphics();
        offG.setColor(Def.DefFont.BackGround);
        offG.fillRect(0, 0, this.getSize().width, this.getSize().height);

        // 下部の3つのボタンは同じ幅にする
        int iButtonHeight = 20;
        // The three bottom buttons have equal widths. For a 400-pixel panel each is (400 - 80) / 3
        // = 106 wide, placed at x 15, 141 and 267 with 20 pixels between them and 10 above the
        // bottom edge.
        int iButtonWidth = (this.getSize().width - 80) / 3;
        int iNowX = iWidthMargin + 5;
        int iNowY = this.getSize().height - iButtonHeight - iWidthMargin;
        int iAllSizeX = this.getSize().width - iWidthMargin - iWidthMargin - iWidthMargin;

        // ボタンの座標設定
        BuDetail.reshape(iNowX, iNowY, iButtonWidth, iButtonHeight);

        iNowX += (iButtonWidth + iWidthMargin + iWidthMargin);
        BuOpen.reshape(iNowX, iNowY, iButtonWidth, iButtonHeight);

        // In delete mode BuCancel is hidden and is not positioned.
        if (iOpenMode != DefineClass.iDocDel) {
            iNowX += (iButtonWidth + iWidthMargin + iWidthMargin);
            BuCancel.reshape(iNowX, iNowY, iButtonWidth, iButtonHeight);
        }

        // ドキュメントパネルの装飾処理

        // ドキュメント名ラベル
        iNowY = iNowY - (iButtonHeight + (iWidthMargin - 3));
        // Above the buttons, DocName gets a frame drawn by drawDarkLightRect into the off-screen
        // image, and DocNameLabel sits above it. CurrentAbsoluteHeight records the label's top as
        // the list's lower bound.
        iNowX = iWidthMargin + 5;
        DocName.reshape(iNowX, iNowY, iAllSizeX, iButtonHeight);
        Def.CommFunc.drawDarkLightRect(offG, iNowX - 1, iNowY - 1, iAllSizeX,
                iButtonHeight);

        iNowY = iNowY - (iButtonHeight + (iWidthMargin - 5));
        DocNameLabel.reshape(iNowX, iNowY, iAllSizeX, iButtonHeight);

        // ドキュメントリスト装飾

        // ステータスボタン
        int CurrentAbsoluteHeight = iNowY;

        int iTmpButtonWidth = 55;
        int iTmpButtonHeight = 20;

        iNowX = iAllSizeX - iTmpButtonWidth;
        // DSStatus sits at y 10 - (20 - 15) = 5, right-aligned to iAllSizeX; the sort headers go 5
        // pixels below it, at y 30.
        iNowY = iWidthMargin - (iTmpButtonHeight - 15);
        DSStatus.reshape(iNowX, iNowY, iTmpButtonWidth, iTmpButtonHeight);

        // ソートボタン

        iNowY += (iTmpButtonHeight + (iWidthMargin - 5));
        iNowX = iWidthMargin + 5;
        // The header buttons take exactly the column widths that makeListString uses and start at
        // the list's left edge, so each header sits over its column.
        iTmpButtonWidth = iLayoutedWidth;
        BuSortMark.reshape(iNowX, iNowY, iTmpButtonWidth, iTmpButtonHeight);

        iNowX += iLayoutedWidth;
        iTmpButtonWidth = iNameWidth;
        BuSortName.reshape(iNowX, iNowY, iTmpButtonWidth, iTmpButtonHeight);

        iNowX += iNameWidth;
        iTmpButtonWidth = iOwnerWidth;
        BuSortUser.reshape(iNowX, iNowY, iTmpButtonWidth, iTmpButtonHeight);

        iNowX += iOwnerWidth;
        iTmpButtonWidth = iDateWidth;
        BuSortDate.reshape(iNowX, iNowY, iTmpButtonWidth, iTmpButtonHeight);

        iNowX += iDateWidth;
        iTmpButtonWidth = iStatusWidth;

        BuSortStat.reshape(iNowX, iNowY, iTmpButtonWidth, iTmpButtonHeight);

        // ドキュメントリスト
        iNowY += iTmpButtonHeight;
        iNowX = iWidthMargin + 5;
        // The list fills the space from below the headers to 7 pixels above DocNameLabel.
        DocList.reshape(iNowX, iNowY, iAllSizeX, CurrentAbsoluteHeight - iNowY
                - (iWidthMargin - 3));

        // Only the background and the DocName frame come from the off-screen image; the components
        // paint themselves.
        g.drawImage(offImg, 0, 0, this);

        Fm = DocList.getFontMetrics(DocList.getFont());

        // Fm is refreshed from the list font here, and makeListString uses it on the next render.
        iMaxDate = Fm.stringWidth(new String("00/00/00 00:00"));

        bSynchronized = false;
    }

    public void paint(Graphics g) {

        // Painting and updating share one path, so each repaint also lays out the components
        // again.
        update(g);
          }

    public boolean action(Event event, Object what) {
        DocListStatus DocSelectStatus;
        
        // The 更新 button posts ePollEvent to this panel, so a manual refresh takes the same route
        // through handleEvent as a timed poll, including the skip while bSynchronized is set.
        if (event.target == DSStatus) {
        	
            if(ePollEvent != null) ((Component) ePollEvent.target).postEvent(ePollEvent);
            
        }
        
        // ドキュメント詳細
        
        if (event.target == BuDetail) {

            // ///////////////////////////////////////////////
            bSynchronized = true;

            // Only the first selected row is shown in detail. The panel stays disabled until
            // eDocDetailDlgLost comes back through handleEvent.
            iSelectedItemNum = DocList.countSelectedItems();

            if (iSelectedItemNum > 0) {
                disableComponent();

                iCurPosition = DocList.getSelectedIndexes();

                DocSelectStatus = (DocListStatus) vDocList.elementAt(iIndexArray[iCurPosition[0] + 1]);

                if (tabbox != null)
                    tabbox.showDocDetailDlg(DocSelectStatus.id(),
                            eDocDetailDlgLost);
                else if (mttabbox != null)
                    mttabbox.showMTDocDetailDlg(DocSelectStatus.id(),
                            eDocDetailDlgLost);
                else
                    dropbox.showDocDetailDlg(DocSelectStatus.id(),
                            eDocDetailDlgLost);
            } else {
                openMessageDlg("ドキュメントが選択されていません");
            }
            bSynchronized = false;
            return true;

        }
        // 配置
        else if (event.target == BuOpen) {
            bSynchronized = true;

            iSelectedItemNum = DocList.countSelectedItems();

            if (iSelectedItemNum > 0) {

                // Captured here for the delete handler, which runs later, when eDelDlg arrives.
                iCurPosition = DocList.getSelectedIndexes();

                switch (iOpenMode) {
                case DefineClass.iDocDel:
                    // The confirmation text names the documents from DocName, the comma-joined
                    // names built by ListItemSelect, and the box answers with eDelDlg.
                    mttabbox
                            .showMessageBox(DocName.getText() + "を削除します。",
                                    "はい", "いいえ", eDelDlg, "ドキュメント削除");
                    break;
                default:
                    // The first selected document is copied into the fields behind the getters
                    // before its status is checked, so a refused choice still leaves them set.
                    DocSelectStatus = (DocListStatus) vDocList.elementAt(iIndexArray[iCurPosition[0] + 1]);
                    iId = DocSelectStatus.id();
                    sName = DocSelectStatus.name();
                    sOwner = DocSelectStatus.owner();
                    iDate = DocSelectStatus.date();
                    iTime = DocSelectStatus.time();
                    sStatus = DocSelectStatus.status();
                    iLayouted = DocSelectStatus.layouted();

                    if (sStatus.compareTo("準備中") == 0) {
                        openMessageDlg("準備中のドキュメントは開けません。しばらくお待ち下さい");
                    } else if (sStatus.compareTo("エラー") == 0) {
                        openMessageDlg("エラーの出たドキュメントは開けません。");
                    } else {
                        // Accepting closes the dialog; endDialog posts eLostEvent, and the getters
                        // then return this document.
                        endDialog();
                    }
                }

            } else {
                openMessageDlg("ドキュメントが選択されていません");
            }

            bSynchronized = false;
            return true;

        }
        // 閉じる
        else if (event.target == BuCancel) {
            // ///////////////////////////////////////////////
            bSynchronized = true;
            // Closing without a choice restores the no-selection values, so the getters report iId
            // -1 once eLostEvent is posted.
            iId = -1;
            sName = "";
            sOwner = "";
            iDate = 100000000;
            iTime = 1000000;
            sStatus = "";
            iLayouted = 0;
            iDataCount = 0;
            iErrStatus = 0;
            sErrMessage = "";
            endDialog();
            return true;
        } else if (event.target == BuSortMark) {
            // "配置"ボタンのドキュメントリストソート処理
            bSynchronized = true;

            // Every sort button follows one pattern. It saves the selected ids, then either
            // reverses the current order and flips bUpSideDown when this column is already active,
            // or switches to this column, clears bUpSideDown and sorts ascending. Finally it
            // reselects by id. The layout mark column uses mode 6.
            saveDocListIndex();
            if(iSortMode == 6){
                upsidedownIndex();
                if(bUpSideDown) bUpSideDown = false;
                else            bUpSideDown = true;
            }else{
                iSortMode = 6;
                bUpSideDown = false;
                sortDocList();
            }
            restoreDocListIndex();
            bSynchronized = false;
            return true;

        } else if (event.target == BuSortName) {
            // "ドキュメント名"ボタンのドキュメントリストソート処理
            bSynchronized = true;

            saveDocListIndex();
            if(iSortMode == 1){
                upsidedownIndex();
                if(bUpSideDown) bUpSideDown = false;
                else            bUpSideDown = true;
            }else{
                iSortMode = 1;
                bUpSideDown = false;
                sortDocList();
            }
            restoreDocListIndex();
            bSynchronized = false;
            return true;

        } else if (event.target == BuSortUser) {

            // "オーナー"ボタンのドキュメントリストソート処理
            bSynchronized = true;

            saveDocListIndex();
            if(iSortMode == 2){
                upsidedownIndex();
                if(bUpSideDown) bUpSideDown = false;
                else bUpSideDown = true;
            }else{
                iSortMode = 2;
                bUpSideDown = false;
                sortDocList();
            }
            restoreDocListIndex();
            bSynchronized = false;
            return true;

        } else if (event.target == BuSortDate) {

            // "日付 時間"ボタンのドキュメントリストソート処理
            bSynchronized = true;

            saveDocListIndex();
            // The date column uses the combined date-and-time sort; the other columns use
            // sortDocList.
            if(iSortMode == 3){
                upsidedownIndex();
                if(bUpSideDown) bUpSideDown = false;
                else            bUpSideDown = true;
            }else{
                iSortMode = 3;
                bUpSideDown = false;
                sortDateAndTimeDocList();
            }
            restoreDocListIndex();
            bSynchronized = false;
            return true;

        } else if (event.target == BuSortStat) {

            // "状況"ボタンのドキュメントリストソート処理
            bSynchronized = true;

            saveDocListIndex();
            if(iSortMode == 5){
                upsidedownIndex();
                if(bUpSideDown) bUpSideDown = false;
                else bUpSideDown = true;
            }else{
                iSortMode = 5;
                bUpSideDown = false;
                sortDocList();
            }
            restoreDocListIndex();
            bSynchronized = false;
            return true;
        }

        return false;
    }

    public void ListItemSelect() {

        // Ignored while bSynchronized is set. Otherwise it rebuilds DocName as the selected names,
        // comma-joined in display order, and iSaveId as their ids, mapping rows through
        // iIndexArray.
        if (bSynchronized) return;
        
            bSynchronized = true;

            iSelectedItemNum = DocList.countSelectedItems();
            
            if (iSelectedItemNum > 0) {

                iCurPosition = DocList.getSelectedIndexes();
                iSaveId = new int[iSelectedItemNum];

                StringBuffer sbTmpName = new StringBuffer();

                for (int i = 0; i < iSelectedItemNum; i++) {

                    DocListStatus Status = (DocListStatus) vDocList.elementAt(iIndexArray[iCurPosition[i] + 1]);

                    if (sbTmpName.length() != 0) {
                        sbTmpName.append(",");
                    }
                    sbTmpName.append(Status.name());
                    iSaveId[i] = Status.id();
                }
                DocName.setText(new String(sbTmpName));

            }
            else{
                DocName.setText("");
                // With no selection the saved-id marker is cleared, so a later restore selects
                // nothing.
                iSaveId[0] = -1;
            }
            bSynchronized = false;
            
        }

    /**
     * Re-enables the owner, stops and drops the polling thread, posts eLostEvent and
     * hides the dialog. bSynchronized stays true, so no polling reload runs until openPanel clears
     * it.
     */
    public void endDialog() {

        bSynchronized = true;

        if (tabbox != null)
            tabbox.enableComponent();
        else if (mttabbox != null)
            mttabbox.enableComponent();
        else
            dropbox.enableComponent();

        if (pThread != null)
            pThread.setWaitMode(false);
        pThread = null;
        if (eLostEvent != null)
            ((Component) eLostEvent.target).postEvent(eLostEvent);

        if(offImg != null) offImg.flush();

        if (parent_dlg != null)
            parent_dlg.setVisible(false);
    }

    /**
     * Disables every button and the list. The detail button calls it, and enableComponent reverses
     * it.
     */
    public void disableComponent() {
        BuDetail.setEnabled(false);
        BuOpen.setEnabled(false);
        BuCancel.setEnabled(false);
        BuSortMark.setEnabled(false);
        BuSortName.setEnabled(false);
        BuSortUser.setEnabled(false);
        BuSortDate.setEnabled(false);
        BuSortStat.setEnabled(false);

        DocList.setEnabled(false);

        DSStatus.setEnabled(false);
    }

    public void enableComponent() {

        BuDetail.setEnabled(true);
        BuOpen.setEnabled(true);
        BuCancel.setEnabled(true);
        BuSortMark.setEnabled(true);
        BuSortName.setEnabled(true);
        BuSortUser.setEnabled(true);
        BuSortDate.setEnabled(true);
        BuSortStat.setEnabled(true);
        DocList.setEnabled(true);
        DSStatus.setEnabled(true);
    }

    /**
     * Decodes a CGI reply with CgiDecode into a StringInt, takes its integer as iErrStatus and,
     * when that is non-zero, shows its string as a message. Returns the status; the delete handler
     * treats 0 as success.
     */
    public int readErrorStatus(String sReceivedData) {
        StringInt ValueGet;
        CgiDecode Dec = new CgiDecode();
        ValueGet = new StringInt();

        if (sReceivedData != null) {
            ValueGet = Dec.decodeCgiString(Dec.transCgiParam(sReceivedData, false));
        } else {
            iErrStatus = -10000;
            ValueGet.sName = "アクセスできません。IISの設定を確認してください。";
        }
        iErrStatus = ValueGet.getInt();

        if (iErrStatus != 0) {
            // エラーメッセージの取得
            openMessageDlg(ValueGet.getString());
        }
        return iErrStatus;
    }

}
