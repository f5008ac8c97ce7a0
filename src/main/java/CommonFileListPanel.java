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
import java.awt.TextField;
import java.awt.Toolkit;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.Vector;

/**
 * Panel that lists the server's setting files of one type (colour CAD, document PMD, screen HTS or
 * layout LOP), lets the user sort them by column, and reads, saves, sets as default or deletes
 * them according to the mode given to openPanel (DefineClass.iCADFileRead and the following).
 * Exactly one of tabbox, mttabbox and dropbox is non-null, set by the constructor used.
 */
public class CommonFileListPanel extends Panel {

    // //////////////////////////////////////////////////////////////////////
    // /////////////////////////変数宣言とコンストラクタ/////////////////////
    // //////////////////////////////////////////////////////////////////////

    // ////////////////////////////////////////////////////////
    // パネル内部で使うイベント。メッセージキューを経由して処理される。

    /**
     * Passed to the layout file detail dialog. handleEvent re-enables this panel and its owner when
     * that dialog closes.
     */
    final Event eDetailDlgLost = new Event(this, Event.ACTION_EVENT, this);

    /**
     * Passed to the delete confirmation box; handleEvent sends the delete request on はい.
     */
    final Event eDelDlg = new Event(this, Event.ACTION_EVENT, this);

    /**
     * Passed to the overwrite confirmation box; handleEvent saves on はい.
     */
    final Event eOverWriteDlg = new Event(this, Event.ACTION_EVENT, this);

    // ////////////////////////////////////////////////////////
    // 余白の幅
    final int iWidthMargin = 10;

    DefineClass Def;// Defineクラスのインスタンス

    TabBox tabbox;// TabboxのEfreetインスタンス

    MTTabBox mttabbox; // MTTabboxのEfreetインスタンス

    DropPrintBox dropbox; // DropPrintboxのEfreetインスタンス

    InitialClass EfreetInit;// InitialClassのEfreetインスタンス

    String sMessageDlgTitleStr = "";

    private Image offImg = null;

    private Graphics offG;

    /**
     * 1-5 read or set default, 11-14 save, 21-24 delete (DefineClass.iCADFileRead and so on).
     */
    int iOpenMode;

    int iFileType; // 1:CAD,2:PMD,3:HTS,4:LOP

    String sKeyName; // CGIのキー名 CAD,PMD,Hts,LOP

    String sTypeName; // ファイル種別の表示名

    int iDocIndex; // 読み込み・保存の対象ドキュメント

    DocColorRenderClass SaveColorRender; // ドロップフォルダから渡された保存する色調整

    String sFileName; // 保存したファイル名

    int iErrStatus; // エラーのステータス。

    Vector vRecvData; // readErrorStatusで解析した受信データ

    int iCurPosition[];

    int iSelectedItemNum = 0;

    /**
     * File numbers of the selected rows, kept so the selection can be restored after the list is
     * reordered. Element 0 is -1 when nothing is selected.
     */
    int iSaveId[];

    Vector vFileList; // FileListStatusのリスト

    /**
     * Maps display order to vFileList positions: row i of FileList shows
     * vFileList.elementAt(iIndexArray[i + 1]). Element 0 is a -1 sentinel so the heap sort can use
     * 1-based indexes.
     */
    int iIndexArray[];

    /**
     * Formatted row strings in vFileList order; reach them through iIndexArray.
     */
    String sFileListArray[];

    String sSortKey[]; // 文字列ソートキー(vFileList順)

    long lSortKey[]; // 数値ソートキー(vFileList順)

    int iFileListWidth; // FileList画面横幅

    Event eLostEvent; // 画面消滅したときのEvent

    int iSortMode; // 0:番号,1:ファイル名,2:オーナー,3:日付 時間

    boolean bUpSideDown; // 並べ替えたものを逆にする

    int iNameWidth;

    int iOwnerWidth;

    int iDateWidth;

    FontMetrics Fm;

    // ボタンなどのコンポーネント
    Button BuDetail;

    Button BuOpen;

    Button BuCancel;

    Button BuSortName;

    Button BuSortUser;

    Button BuSortDate;

    CommonFileListBox parent_dlg;

    DSList FileList;

    Label LaFileName;

    TextField EdFileName;

    // //////////////////////////////////////////////////////////////////////
    // ////////////////////////////コンストラクタ//////////////////////////
    // //////////////////////////////////////////////////////////////////////

    public CommonFileListPanel(TabBox efreet, DefineClass init,
            CommonFileListBox parent) {
        initCommonFileListPanel(efreet, null, null, init, parent);
        EfreetInit = efreet.efreet.EfreetInit;
    }

    public CommonFileListPanel(MTTabBox mttab, DefineClass init,
            CommonFileListBox parent) {
        initCommonFileListPanel(null, mttab, null, init, parent);
        EfreetInit = mttab.efreet.EfreetInit;
    }

    public CommonFileListPanel(DropPrintBox drop, DefineClass init,
            CommonFileListBox parent) {
        initCommonFileListPanel(null, null, drop, init, parent);
        EfreetInit = drop.EfreetInit;
    }

    private void initCommonFileListPanel(TabBox efreet, MTTabBox mttab,
            DropPrintBox drop, DefineClass init, CommonFileListBox parent) {

        Def = init;

        this.tabbox = efreet;
        this.mttabbox = mttab;
        this.dropbox = drop;
        parent_dlg = parent;// Dialogになります。MTTabBoxではnull

        vFileList = new Vector();
        iIndexArray = new int[1];
        iIndexArray[0] = -1;
        iSaveId = new int[1];
        iSaveId[0] = -1;
        sFileName = "";

        // パネルのレイアウト
        setLayout(null);
        setFont(new Font(Def.DefFont.sFontName, Def.DefFont.iFontStyle,
                Def.DefFont.iFontSize));
        setBackground(Def.DefFont.BackGround);
        setForeground(Color.black);

        FileList = new DSList();
        FileList.setFont(new Font(Def.DefFont.sListFontName,
                Def.DefFont.iFontStyle, Def.DefFont.iFontSize));
        FileList.setForeground(Color.black);
        FileList.setBackground(Def.DefFont.WhiteLine);
        add(FileList);

        // Row widths are measured in pixels with the list's own font.
        Fm = FileList.getFontMetrics(FileList.getFont());

        LaFileName = new Label("ファイル名");
        add(LaFileName);

        EdFileName = new TextField("");
        add(EdFileName);

        BuDetail = new Button("詳細");
        add(BuDetail);

        BuOpen = new Button("開く");
        add(BuOpen);

        BuCancel = new Button("閉じる");
        add(BuCancel);

        // リスト列並び替えボタン
        BuSortName = new Button("ファイル名");
        add(BuSortName);

        BuSortUser = new Button("オーナー");
        add(BuSortUser);

        BuSortDate = new Button("日付 時間");
        add(BuSortDate);

        Button[] Buttons = { BuDetail, BuOpen, BuCancel, BuSortName,
                BuSortUser, BuSortDate };
        for (int i = 0; i < Buttons.length; i++) {
            Buttons[i].setForeground(Def.DefFont.BuFore);
            Buttons[i].setBackground(Def.DefFont.BuBack);
        }
    }

    // //////////////////////////////////////////////////////////////////
    // ///////////////////////////関数//////////////////////////////////
    // //////////////////////////////////////////////////////////////////

    /**
     * Prepares the panel for one use with document iIndex (-1 for the layout modes). It returns
     * false, after showing the message and ending the dialog, when the list cannot be read.
     */
    public boolean openPanel(Event EventMessAge, int iIndex, int iMode,
            int iWidth) {
        return openPanel(EventMessAge, null, iIndex, iMode, iWidth);
    }

    /**
     * Mode 11 from the drop folder window: saves dcr instead of a document's colour settings.
     */
    public boolean openPanel(Event EventMessAge, DocColorRenderClass dcr,
            int iMode, int iWidth) {
        return openPanel(EventMessAge, dcr, -1, iMode, iWidth);
    }

    private boolean openPanel(Event EventMessAge, DocColorRenderClass dcr,
            int iIndex, int iMode, int iWidth) {
        iFileListWidth = iWidth;
        eLostEvent = EventMessAge;
        SaveColorRender = dcr;
        iDocIndex = iIndex;
        iOpenMode = iMode;
        setFileType((iOpenMode == 5) ? 1 : iOpenMode % 10);

        // モードごとにボタンのラベルとタイトルを切り替える
        switch (iOpenMode / 10) {
        case 0:
            BuOpen.setLabel((iOpenMode == 5) ? "設定" : "開く");
            sMessageDlgTitleStr = sTypeName + "選択";
            break;
        case 1:
            BuOpen.setLabel("保存");
            sMessageDlgTitleStr = sTypeName + "保存";
            break;
        default:
            BuOpen.setLabel("削除");
            sMessageDlgTitleStr = sTypeName + "削除";
            break;
        }
        // 削除のみ複数選択、閉じるなし。保存のみファイル名を入力できる。
        FileList.setMultipleSelections(iOpenMode > 20);
        BuCancel.setVisible(iOpenMode < 20);
        BuDetail.setVisible(iFileType == 4);
        EdFileName.setEditable(iOpenMode / 10 == 1);
        EdFileName.setText("");

        // パネルを含むダイアログのタイトルを設定
        if (parent_dlg != null)
            parent_dlg.setTitle(sMessageDlgTitleStr);

        // 開く度にクラスのインスタンス変数を初期化
        iSaveId = new int[1];
        iSaveId[0] = -1;
        bUpSideDown = false;
        iSortMode = 0;
        iErrStatus = 0;
        sFileName = "";

        // CGIでメインコントロールから取得
        widthCalcuration();
        if (reloadFileList() == false) {
            endDialog();
            return false;
        }
        sortFileList();
        return true;
    }

    /**
     * Sets the type fields: 1 CAD, 2 PMD, 3 HTS, 4 LOP.
     */
    private void setFileType(int iType) {
        final String[] sKeys = { "CAD", "PMD", "Hts", "LOP" };
        final String[] sNames = { "色調整", "ドキュメント設定", "スクリーン設定", "レイアウト設定" };
        iFileType = iType;
        sKeyName = sKeys[iType - 1];
        sTypeName = sNames[iType - 1] + "ファイル";
    }

    /**
     * CGI name of the current type; iCgi is 0 list, 1 read, 2 save, 3 delete.
     */
    private String getCgiName(int iCgi) {
        String[][] sCgi = {
                { Def.sCADFileListRead, Def.sCADRead, Def.sCADSave, Def.sCADDelete },
                { Def.sPMDFileListRead, Def.sPMDRead, Def.sPMDSave, Def.sPMDDelete },
                { Def.sHTSFileListRead, Def.sHtsRead, Def.sHtsSave, Def.sHTSDelete },
                { Def.sLOPFileListRead, Def.sLOPRead, Def.sLOPSave, Def.sLOPDelete } };
        return sCgi[iFileType - 1][iCgi];
    }

    private String sendCGIStr(String sCgi, String sArgs) {
        CgiComm comm = new CgiComm(EfreetInit.isDebugPrint(), EfreetInit
                .isMacMSIE4(), Def);
        return comm.sendCGIStr(sCgi, sArgs);
    }

    /**
     * Reads the file list from the type's list CGI into vFileList, in reply order. It returns false
     * after showing the message when the server reports an error.
     */
    public synchronized boolean reloadFileList() {

        if (readErrorStatus(sendCGIStr(getCgiName(0) + "?Mode=1", null), true) != 0)
            return false;

        CgiDecode Dec = new CgiDecode();
        vFileList = new Vector();
        int iDataCount = getIntValue("DataCount", vRecvData, 0);

        // 番号1からDataCountまで。名前か番号のないものは飛ばす。
        for (int i = 1; i <= iDataCount; i++) {
            String sName = Dec.getValue("w" + sKeyName + "Name" + i, vRecvData, false);
            String sNo = Dec.getValue(sKeyName + "FileNo" + i, vRecvData, false);
            if (sName != null && sNo != null) {
                FileListStatus Status = new FileListStatus();
                String sOwner = Dec.getValue("wOwnerName" + i, vRecvData, false);
                Status.id(getIntValue(sKeyName + "FileNo" + i, vRecvData, -1));
                Status.name(sName);
                Status.owner((sOwner != null) ? sOwner : "");
                // 100000000 and 1000000 are the empty date and time, as in DocListPanel.
                Status.date(getIntValue("FileDate" + i, vRecvData, 100000000));
                Status.time(getIntValue("FileTime" + i, vRecvData, 1000000));
                vFileList.addElement(Status);
            }
        }

        // 0の要素は番兵
        iIndexArray = new int[vFileList.size() + 1];
        iIndexArray[0] = -1;
        for (int i = 1; i <= vFileList.size(); i++)
            iIndexArray[i] = i - 1;

        remakeListString();
        return true;
    }

    /**
     * Returns the int value of sKey in v, or iDefault when it is missing or not a number.
     */
    private int getIntValue(String sKey, Vector v, int iDefault) {
        NumberValue Number = new NumberValue();
        String str = new CgiDecode().getValue(sKey, v, false);
        if (str == null)
            return iDefault;
        int iNum = Number.intValue(str);
        if (!Number.noError()) {
            System.out.println("NumberFormatException " + sKey + " " + str);
            return iDefault;
        }
        return iNum;
    }

    /**
     * Returns the float value of sKey in v, or 0 when it is missing.
     */
    private float getFloatValue(String sKey, Vector v) {
        String str = new CgiDecode().getValue(sKey, v, false);
        return (str == null) ? 0 : new NumberValue().floatValue(str);
    }

    // //////////////////////////////////////////////////////////////////
    // 読み込み・設定・保存・削除
    // //////////////////////////////////////////////////////////////////

    /**
     * Reads file Status into the target of modes 1 to 4. It returns false after showing the
     * message when the file cannot be read.
     */
    private boolean readFile(FileListStatus Status) {

        if (readErrorStatus(sendCGIStr(getCgiName(1) + "?" + sKeyName + "FileNo="
                + Status.id(), null), false) != 0)
            return false;

        CgiDecode Dec = new CgiDecode();
        Vector v = vRecvData;

        switch (iOpenMode) {
        case 1:
            // 色調整をドキュメントへ
            DocColorRenderClass dcrc = Dec.getDocColorParam(v,
                    TabBox.layout.PrinterTab.getNowPrinterInfo(), EfreetInit);
            if (dcrc == null) {
                openMessageDlg(sTypeName + "が読み込めませんでした。");
                return false;
            }
            TabBox.layout.getPrintDoc(iDocIndex).DocColorRender.setColorParam(dcrc, false);
            // 色の変わったイメージを作り直す
            TabBox.layout.getPrintDoc(iDocIndex).flushAllImage();
            tabbox.View.PaView.repaint();
            break;
        case 2:
            // ドキュメント設定をドキュメントへ
            PMDParamClass Param = Dec.getPMDParam(v, TabBox.layout, EfreetInit);
            if (Param == null) {
                openMessageDlg(sTypeName + "が読み込めませんでした。");
                return false;
            }
            String sMessage = TabBox.layout.getPrintDoc(iDocIndex).setPMDParam(Param);
            if (sMessage != null)
                openMessageDlg(sMessage);
            // 設定の変わったイメージを作り直す。表示は終了イベント(endPMDSelectDialog)で更新される
            TabBox.layout.getPrintDoc(iDocIndex).flushAllImage();
            break;
        case 3:
            // スクリーン設定をドキュメントへ
            DocPrintFormClass Form = TabBox.layout.getPrintDoc(iDocIndex).DocPrintForm;
            CgiComm comm = new CgiComm();
            int iNum = getIntValue("DPSNum", v, 0);
            Form.setScreenType(getIntValue("DPSType", v, 0));
            Form.delAllScreen();
            for (int k = 1; k <= iNum; k++) {
                String sNum = "DPS" + comm.convTwoNum(k);
                Form.addScreen(getIntValue(sNum + "Color", v, 0),
                        getFloatValue(sNum + "Freq", v),
                        getFloatValue(sNum + "Angle", v),
                        getIntValue(sNum + "Shape", v, 0));
            }
            break;
        case 4:
            readLOPFile(v, Status.name());
            break;
        }
        return true;
    }

    /**
     * Replaces the layout with the LOPRead reply v: deletes all documents, applies the layout keys
     * (group 0), then adds each document n with the keys of group n.
     */
    private void readLOPFile(Vector v, String sName) {
        CgiDecode Dec = new CgiDecode();
        LayoutClass Layout = TabBox.layout;

        tabbox.PaFile.deleteAllDocument();

        // プリンタ・解像度・インク・メディア・印刷オプション
        int iFlag = getIntValue("POFlag", v, 0);
        String sPname = Dec.getValue("wPname", v, false);
        tabbox.PaPrinterInfo.changeNowPrinter(sPname, true);
        tabbox.PaPrinterInfo.changePrinterDpiInkMedia(sPname,
                getIntValue("Pdpi", v, 0), getIntValue("PVdpi", v, 0),
                Dec.getValue("wPink", v, false), Dec.getValue("wPmedia", v, false),
                getIntValue("Pbpp", v, 0),
                ((iFlag & Def.flagBiDirection) != 0) ? 2 : 1,
                (iFlag & Def.flagNoEdgePrintOption) != 0,
                (iFlag & Def.flagPaperTraySelect) >> Def.shiftPaperTraySelect);
        Layout.setAutoColorParamChange(getIntValue("Pchcolor", v, 0) != 0);
        Layout.setUnitType(getIntValue("Unit", v, 0));

        // 用紙
        Layout.PrintPaper.setConfigData(Dec.getValue("wPaperName", v, false),
                new floatSize(getFloatValue("PPSizeX", v), getFloatValue("PPSizeY", v)),
                getIntValue("PPLand", v, 0) != 0, getIntValue("PPRole", v, 0));

        // ラベル。位置は印刷フラグを落としてから設定する(フラグが立っていると位置が補われるため)
        PrintLabelClass PLabel = Layout.PrintLabel;
        int iPos = getIntValue("PLThumbPos", v, 0);
        PLabel.setBoolThumbNail(false);
        PLabel.setBoolThumbNailUp((iPos & 1) != 0);
        PLabel.setBoolThumbNailDown((iPos & 2) != 0);
        PLabel.setBoolThumbNail(getIntValue("PLThumbPrn", v, 0) != 0);
        iPos = getIntValue("PLDocPos", v, 0);
        PLabel.setBoolDocument(false);
        PLabel.setBoolDocumentUp((iPos & 1) != 0);
        PLabel.setBoolDocumentDown((iPos & 2) != 0);
        PLabel.setBoolDocument(getIntValue("PLDocPrn", v, 0) != 0);
        PLabel.setDocumentID(getIntValue("PLDocId", v, 100000000));
        iPos = getIntValue("PLTextPos", v, 0);
        PLabel.setBoolText(false);
        PLabel.setBoolTextUp((iPos & 1) != 0);
        PLabel.setBoolTextDown((iPos & 2) != 0);
        PLabel.setBoolText(getIntValue("PLTextPrn", v, 0) != 0);
        PLabel.setBoolDate(getIntValue("PLDate", v, 0) != 0);
        PLabel.setBoolTime(getIntValue("PLTime", v, 0) != 0);
        PLabel.setBoolDocName(getIntValue("PLDocName", v, 0) != 0);
        PLabel.setBoolOwnerName(getIntValue("PLOwner", v, 0) != 0);
        PLabel.setBoolTilingNumber(getIntValue("PLTiling", v, 0) != 0);
        String sText = Dec.getValue("wPLString", v, false);
        PLabel.setText((sText != null) ? sText : "");
        PLabel.setBoolCornerMark(getIntValue("PLMark", v, 0) != 0);
        PLabel.setBoolFrameLine(getIntValue("PLLine", v, 0) != 0);

        // ドキュメント。getDocParamListの接頭辞表にはgetPMDParamが読むキーが欠けているので、
        // グループnのキーをすべて取るgetDocumentParamを使う。
        int iDocNum = getIntValue("DocNum", v, 0);
        for (int n = 1; n <= iDocNum; n++) {
            Vector dv = Dec.getDocumentParam(v, n, true);
            String sURL = Dec.getValue("wImageURL", dv, false);
            float fLTX = getFloatValue("DLPosLTX", dv);
            float fLTY = getFloatValue("DLPosLTY", dv);
            floatSize BorderSize = new floatSize(getFloatValue("DLPosRBX", dv) - fLTX,
                    getFloatValue("DLPosRBY", dv) - fLTY);

            Layout.addPrintDoc(sURL, Dec.getValue("wDocName", dv, false),
                    getIntValue("DocID", dv, -1), new floatSize(getFloatValue("OrgWidth", dv),
                            getFloatValue("OrgHeight", dv)), false);
            PrintDocClass pDoc = Layout.getNowPrintDoc();
            try {
                pDoc.setPreviewImage(Toolkit.getDefaultToolkit().getImage(new URL(sURL)));
            } catch (MalformedURLException e) {
                pDoc.setBoolHaveImage(false);
            }

            // 裁断線
            pDoc.DocLayout.setBorderSize(BorderSize);
            pDoc.DocLayout.setBorderPos(new floatPoint(fLTX, fLTY));
            PMDParamClass Param = Dec.getPMDParam(dv, Layout, EfreetInit);
            if (Param == null) {
                openMessageDlg(sTypeName + "が読み込めませんでした。");
            } else {
                String sMessage = pDoc.setPMDParam(Param);
                if (sMessage != null)
                    openMessageDlg(sMessage);
            }
        }

        Layout.setLayoutName(sName);
        tabbox.View.addAllImageToTracker();
    }

    /**
     * Mode 5: makes file Status the default colour file.
     */
    private void setDefaultCADFile(FileListStatus Status) {
        EfreetInit.setDocColorDefaultID(Status.id());
        EfreetInit.setDocColorDefaultName(Status.name());
        tabbox.PaColor.callSetCadDefault(Status.id());
        tabbox.PaFile.setUpdateDisplay();
    }

    /**
     * Saves the current type's settings under sName (modes 11 to 14), overwriting a file of the
     * same name. It returns false after showing the message when the server reports an error.
     */
    private boolean saveFile(String sName) {
        CgiComm comm = new CgiComm();
        String sParam;

        switch (iOpenMode) {
        case 11:
            DocColorRenderClass dcr = (SaveColorRender != null) ? SaveColorRender
                    : TabBox.layout.getPrintDoc(iDocIndex).DocColorRender;
            sParam = dcr.makeDocConfigStr("", DefineClass.iCADSave, Def);
            break;
        case 12:
            sParam = TabBox.layout.getPrintDoc(iDocIndex).makePrintString("",
                    DefineClass.iPMDSave, false);
            break;
        case 13:
            DocPrintFormClass Form = TabBox.layout.getPrintDoc(iDocIndex).DocPrintForm;
            sParam = "DPSType=" + comm.convStringToPer("" + Form.getScreenType()) + "&"
                    + Form.makePrintStringHts("");
            break;
        default:
            sParam = TabBox.layout.makePrintString(DefineClass.iLOPSave);
            break;
        }

        // 長いのでPOSTで送る
        if (readErrorStatus(sendCGIStr(getCgiName(2), "w" + sKeyName + "Name="
                + comm.convUniStringToPer(sName) + "&" + sParam), false) != 0)
            return false;

        if (iOpenMode == 14)
            TabBox.layout.setLayoutName(sName);
        sFileName = sName;
        return true;
    }

    /**
     * Saves the layout under its current name without showing the dialog.
     */
    public void saveLOPFile() {
        iOpenMode = 14;
        setFileType(4);
        sMessageDlgTitleStr = sTypeName + "保存";
        saveFile(TabBox.layout.getLayoutName());
    }

    /**
     * Sends the delete request for the rows selected when 削除 was pressed, then reloads the list.
     */
    private void deleteFile() {
        // FileNum=件数、<T>FileNo0から順に番号。例 "FileNum=2&CADFileNo0=3&CADFileNo1=5"
        StringBuffer sbParam = new StringBuffer();
        sbParam.append("FileNum=" + iSelectedItemNum);
        for (int i = 0; i < iSelectedItemNum; i++) {
            FileListStatus Status = (FileListStatus) vFileList.elementAt(iIndexArray[iCurPosition[i] + 1]);
            sbParam.append("&" + sKeyName + "FileNo" + i + "=" + Status.id());
        }

        if (readErrorStatus(sendCGIStr(getCgiName(3) + "?" + sbParam.toString(), null), false) == 0) {
            if (reloadFileList())
                sortFileList();
            // リストの何も選択さてれないので
            EdFileName.setText("");
            iSaveId = new int[1];
            iSaveId[0] = -1;
        }
    }

    /**
     * True when sName is in the list, compared case-insensitively as the server does.
     */
    private boolean isExistFile(String sName) {
        for (int i = 0; i < vFileList.size(); i++) {
            if (((FileListStatus) vFileList.elementAt(i)).name().equalsIgnoreCase(sName))
                return true;
        }
        return false;
    }

    // クラス変数を設定・取得する関数群
    public void setFileName(String sName) {
        EdFileName.setText(sName);
    }

    /**
     * Name of the file saved last; "" when the dialog ended without saving.
     */
    public String getFileName() {
        return sFileName;
    }

    // //////////////////////////////////////////////////////////////////
    // メッセージとイベント
    // //////////////////////////////////////////////////////////////////

    /**
     * Shows the message on the box of whichever owner this panel was created with.
     */
    private void openMessageDlg(String message) {
        if (tabbox != null)
            tabbox.showMessageBox(message, sMessageDlgTitleStr);
        else if (mttabbox != null)
            mttabbox.showMessageBox(message, sMessageDlgTitleStr);
        else
            dropbox.showMessageBox(message, sMessageDlgTitleStr);
    }

    /**
     * Asks a はい/いいえ question on the owner's box; the answer comes back as event.
     */
    private void openQuestionDlg(String message, Event event) {
        if (tabbox != null)
            tabbox.showMessageBox(message, "はい", "いいえ", event, sMessageDlgTitleStr);
        else if (mttabbox != null)
            mttabbox.showMessageBox(message, "はい", "いいえ", event, sMessageDlgTitleStr);
        else
            dropbox.showMessageBox(message, "はい", "いいえ", event, sMessageDlgTitleStr);
    }

    private MessageBox getMessageDlg() {
        if (tabbox != null)
            return tabbox.MessageDlg;
        else if (mttabbox != null)
            return mttabbox.MessageDlg;
        else
            return dropbox.MessageDlg;
    }

    /**
     * True while the owner shows a dialog above this panel (message box or layout file detail).
     */
    private boolean checkModalDialog() {
        if (tabbox != null)
            return tabbox.checkModalDialog(parent_dlg);
        else if (mttabbox != null)
            return mttabbox.checkModalDialog(1);
        else
            return dropbox.checkModalDialog(parent_dlg);
    }

    public boolean handleEvent(Event event) {
        if (event == eDetailDlgLost) {
            enableComponent();
            if (mttabbox != null)
                mttabbox.enableComponent();
        } else if (event == eDelDlg) {
            // button 1 is the はい answer.
            if (getMessageDlg().isButton1())
                deleteFile();
        } else if (event == eOverWriteDlg) {
            if (getMessageDlg().isButton1() && saveFile(EdFileName.getText()))
                endDialog();
        }

        // 他のダイアログが開いている間は入力を受け付けない
        if (checkModalDialog())
            return true;

        switch (event.id) {
        case Event.LIST_SELECT:
        case Event.LIST_DESELECT:
            ListItemSelect();
            break;
        }
        return super.handleEvent(event);
    }

    /**
     * Handles button presses. Pressing the current sort column reverses the order, and pressing
     * another column sorts it ascending. Selection is saved before and restored after.
     */
    public boolean action(Event event, Object what) {
        FileListStatus Status;

        if (event.target == BuDetail) {
            // レイアウトファイル詳細
            iSelectedItemNum = FileList.countSelectedItems();
            if (iSelectedItemNum > 0) {
                // Re-enabled when eDetailDlgLost comes back.
                disableComponent();
                iCurPosition = FileList.getSelectedIndexes();
                // The detail dialog shows only the first selected file.
                Status = (FileListStatus) vFileList.elementAt(iIndexArray[iCurPosition[0] + 1]);
                if (tabbox != null)
                    tabbox.showLayFileDetailDlg(Status.id(), eDetailDlgLost);
                else
                    mttabbox.showMTLayFileDetailDlg(Status.id(), eDetailDlgLost);
            } else {
                openMessageDlg("ファイルが選択されていません");
            }
            return true;

        } else if (event.target == BuOpen) {
            // 保存はファイル名、その他はリストの選択が必要
            if (iOpenMode / 10 == 1) {
                String sName = EdFileName.getText();
                if (sName.length() == 0) {
                    openMessageDlg("ファイル名が入力されていません");
                } else if (isExistFile(sName)) {
                    // The answer comes back as eOverWriteDlg.
                    openQuestionDlg(sName + "は既に存在します。上書きしますか？", eOverWriteDlg);
                } else if (saveFile(sName)) {
                    endDialog();
                }
                return true;
            }

            iSelectedItemNum = FileList.countSelectedItems();
            if (iSelectedItemNum > 0) {
                iCurPosition = FileList.getSelectedIndexes();
                Status = (FileListStatus) vFileList.elementAt(iIndexArray[iCurPosition[0] + 1]);

                switch (iOpenMode) {
                case 5:
                    setDefaultCADFile(Status);
                    endDialog();
                    break;
                case 21:
                case 22:
                case 23:
                case 24:
                    // Delete asks for confirmation first; the answer comes back as eDelDlg.
                    openQuestionDlg(EdFileName.getText() + "を削除します。", eDelDlg);
                    break;
                default:
                    // 読めなかった場合はダイアログを閉じず、別のファイルを選べるようにする
                    if (readFile(Status))
                        endDialog();
                    break;
                }
            } else {
                openMessageDlg("ファイルが選択されていません");
            }
            return true;

        } else if (event.target == BuCancel) {
            // 閉じる
            endDialog();
            return true;
        } else if (event.target == BuSortName) {
            changeSortMode(1);
            return true;
        } else if (event.target == BuSortUser) {
            changeSortMode(2);
            return true;
        } else if (event.target == BuSortDate) {
            changeSortMode(3);
            return true;
        }
        return false;
    }

    /**
     * Sorts by column iMode, or reverses the order when it is already the sort column.
     */
    private void changeSortMode(int iMode) {
        saveFileListIndex();
        if (iSortMode == iMode) {
            upsidedownIndex();
            bUpSideDown = !bUpSideDown;
        } else {
            iSortMode = iMode;
            bUpSideDown = false;
            sortFileList();
        }
        restoreFileListIndex();
    }

    /**
     * Shows the selected names joined by commas (the name to save in the save modes) and records
     * their file numbers.
     */
    public void ListItemSelect() {

        iSelectedItemNum = FileList.countSelectedItems();

        if (iSelectedItemNum > 0) {
            iCurPosition = FileList.getSelectedIndexes();
            iSaveId = new int[iSelectedItemNum];

            StringBuffer sbTmpName = new StringBuffer();
            for (int i = 0; i < iSelectedItemNum; i++) {
                FileListStatus Status = (FileListStatus) vFileList.elementAt(iIndexArray[iCurPosition[i] + 1]);
                if (sbTmpName.length() != 0) {
                    sbTmpName.append(",");
                }
                sbTmpName.append(Status.name());
                iSaveId[i] = Status.id();
            }
            EdFileName.setText(new String(sbTmpName));
        } else {
            // 保存では入力中の名前を残す
            if (iOpenMode / 10 != 1)
                EdFileName.setText("");
            iSaveId[0] = -1;
        }
    }

    /**
     * Re-enables the owner, posts eLostEvent and hides the dialog.
     */
    public void endDialog() {

        if (tabbox != null)
            tabbox.enableComponent();
        else if (mttabbox != null)
            mttabbox.enableComponent();
        else
            dropbox.enableComponent();

        if (eLostEvent != null)
            ((Component) eLostEvent.target).postEvent(eLostEvent);

        // update creates a new image on the next paint.
        if (offImg != null)
            offImg.flush();

        if (parent_dlg != null)
            parent_dlg.setVisible(false);
    }

    public void disableComponent() {
        BuDetail.setEnabled(false);
        BuOpen.setEnabled(false);
        BuCancel.setEnabled(false);
        BuSortName.setEnabled(false);
        BuSortUser.setEnabled(false);
        BuSortDate.setEnabled(false);
        FileList.setEnabled(false);
        EdFileName.setEnabled(false);
    }

    public void enableComponent() {
        BuDetail.setEnabled(true);
        BuOpen.setEnabled(true);
        BuCancel.setEnabled(true);
        BuSortName.setEnabled(true);
        BuSortUser.setEnabled(true);
        BuSortDate.setEnabled(true);
        FileList.setEnabled(true);
        EdFileName.setEnabled(true);
    }

    /**
     * Decodes the reply, keeps its pairs in vRecvData and shows the message when the status is
     * non-zero. A null reply uses the IIS access message as its text. 0 means success.
     */
    private int readErrorStatus(String sReceivedData, boolean bDelete0) {
        StringInt ValueGet = new StringInt();
        CgiDecode Dec = new CgiDecode();

        vRecvData = new Vector();
        if (sReceivedData != null) {
            vRecvData = Dec.transCgiParam(sReceivedData, bDelete0);
            ValueGet = Dec.decodeCgiString(vRecvData);
        } else {
            ValueGet.setInt(-10000);
            ValueGet.setString("アクセスできません。IISの設定を確認してください。");
        }
        iErrStatus = ValueGet.getInt();

        if (iErrStatus != 0) {
            // エラーメッセージの取得
            openMessageDlg(ValueGet.getString());
        }
        return iErrStatus;
    }

    // //////////////////////////////////////////////////////////////////
    // リスト表示と並べ替え
    // //////////////////////////////////////////////////////////////////

    /**
     * Recomputes column widths from the panel width. It returns false and leaves the widths alone
     * when the width has not changed. Name, owner and date take 45, 20 and 35 percent of the list.
     */
    public boolean widthCalcuration() {

        if (iFileListWidth == getSize().width && iNameWidth != 0)
            return false;

        // A zero width keeps the previous width.
        if (getSize().width != 0)
            iFileListWidth = getSize().width;
        // 全体幅-(余白10 * 3)
        int iFileWidth = iFileListWidth - (iWidthMargin + iWidthMargin + iWidthMargin);
        iNameWidth = (int) (iFileWidth * 0.45);
        iOwnerWidth = (int) (iFileWidth * 0.20);
        iDateWidth = (int) (iFileWidth * 0.35);

        return true;
    }

    /**
     * Rebuilds the row strings at the current column widths.
     */
    public synchronized void remakeListString() {
        sFileListArray = new String[vFileList.size()];
        for (int i = 0; i < vFileList.size(); i++) {
            sFileListArray[i] = makeListString((FileListStatus) vFileList.elementAt(i));
        }
    }

    /**
     * Builds one list row from three columns placed at pixel positions measured with Fm, so the
     * columns line up with the sort buttons.
     */
    private String makeListString(FileListStatus Status) {
        StringBuffer sbList = new StringBuffer();
        int iLimit = iNameWidth;

        // ファイル名
        addColumnString(sbList, Status.name(), iLimit, true);
        // オーナー名
        iLimit += iOwnerWidth;
        addColumnString(sbList, Status.owner(), iLimit, true);
        // 日付 時間
        iLimit += iDateWidth;
        addColumnString(sbList, Def.CommFunc.makeDateString(Status.date(), false,
                false, false)
                + " " + Def.CommFunc.makeTimeString(Status.time(), true, false), iLimit, false);

        return sbList.toString();
    }

    /**
     * 列の文字を表示幅(列の終わり-余白)に収まるまで1文字ずつ詰め、bPadなら列の終わりまで空白で埋める。
     * 最後の列は埋めないので、行がリストの幅を越えない。
     */
    private void addColumnString(StringBuffer sbList, String sColumn, int iLimit, boolean bPad) {
        int width = Fm.stringWidth(sbList.toString());
        for (int i = 0; i < sColumn.length() && width < iLimit - iWidthMargin; i++) {
            sbList.append(sColumn.charAt(i));
            width = Fm.stringWidth(sbList.toString());
        }
        while (bPad && width < iLimit) {
            sbList.append(" ");
            width = Fm.stringWidth(sbList.toString());
        }
    }

    /**
     * Refills FileList in display order.
     */
    private void showFileList() {
        FileList.delItems(0, FileList.countItems() - 1);
        for (int i = 0; i < vFileList.size(); i++)
            FileList.addItem(sFileListArray[iIndexArray[i + 1]]);
    }

    /**
     * Re-renders the rows for a new panel width and keeps the selection.
     */
    public void changeSize() {

        saveFileListIndex();

        if (widthCalcuration())
            remakeListString();
        showFileList();

        restoreFileListIndex();

        this.repaint();
    }

    /**
     * Records the file numbers of the selected rows so restoreFileListIndex can find them again
     * after the order changes.
     */
    public synchronized void saveFileListIndex() {

        iSaveId[0] = -1;
        iSelectedItemNum = FileList.countSelectedItems();
        if (iSelectedItemNum > 0) {
            iCurPosition = FileList.getSelectedIndexes();
            iSaveId = new int[iSelectedItemNum];
            for (int i = 0; i < iSelectedItemNum; i++) {
                iSaveId[i] = ((FileListStatus) vFileList.elementAt(iIndexArray[iCurPosition[i] + 1])).id();
            }
        }
    }

    /**
     * Reselects every row whose file number was saved and scrolls each into view.
     */
    public synchronized void restoreFileListIndex() {

        if (iSaveId[0] != -1) {
            for (int i = 0; i < vFileList.size(); i++) {
                FileListStatus Status = (FileListStatus) vFileList.elementAt(iIndexArray[i + 1]);
                for (int j = 0; j < iSaveId.length; j++) {
                    if (Status.id() == iSaveId[j]) {
                        FileList.select(i);
                        FileList.makeVisible(i);
                        break;
                    }
                }
            }
        }
    }

    // ファイルリストの並び替え(iIndexArrayを変更する)
    // 実際のリストの順にファイルを取り出すには
    // vFileList.elementAt(iIndexArray[利用したい要素の順番])
    // ヒープソート
    public synchronized void sortFileList() {

        // Keys in vFileList order for the column chosen by iSortMode (1 name, 2 owner, 3 date and
        // time, otherwise the file number). Names and owners compare case-insensitively.
        int size = vFileList.size();
        sSortKey = new String[size];
        lSortKey = new long[size];
        for (int i = 0; i < size; i++) {
            FileListStatus Status = (FileListStatus) vFileList.elementAt(i);
            switch (iSortMode) {
            case 1:
                sSortKey[i] = Status.name().toLowerCase();
                break;
            case 2:
                sSortKey[i] = Status.owner().toLowerCase();
                break;
            case 3:
                // The time orders entries within a date.
                lSortKey[i] = (long) Status.date() * 1000000 + (long) Status.time();
                break;
            default:
                lSortKey[i] = Status.id();
                break;
            }
        }

        // バイナリツリー(ヒープ)の作成
        for (int par = size / 2; par >= 1; par--)
            siftDown(par, size);

        // ソートの実行: 最大の要素を末尾に移してソート範囲から除外
        for (int last = size; last > 1; last--) {
            int tmpIndex = iIndexArray[last];
            iIndexArray[last] = iIndexArray[1];
            iIndexArray[1] = tmpIndex;
            siftDown(1, last - 1);
        }

        // リストにも反映させる
        showFileList();

        if (bUpSideDown)
            upsidedownIndex();
    }

    /**
     * Moves iIndexArray[node1] down the heap iIndexArray[1..size] to its place.
     */
    private void siftDown(int node1, int size) {
        int tmpIndex = iIndexArray[node1];
        int node2 = 2 * node1;
        while (node2 <= size) {
            // 左右の子を比較し、右が大きければ右のノードへ移動
            if ((node2 < size) && compareKey(iIndexArray[node2], iIndexArray[node2 + 1]) < 0)
                node2++;
            // ノードと子の値を比較し、ノードが小さければ先に進む
            if (compareKey(tmpIndex, iIndexArray[node2]) < 0) {
                iIndexArray[node1] = iIndexArray[node2];
                node1 = node2;
                node2 = 2 * node1;
            } else {
                break;
            }
        }
        // ツリーにノードをセット
        iIndexArray[node1] = tmpIndex;
    }

    /**
     * Compares the sort keys of vFileList entries i and j.
     */
    private int compareKey(int i, int j) {
        if (iSortMode == 1 || iSortMode == 2)
            return sSortKey[i].compareTo(sSortKey[j]);
        if (lSortKey[i] == lSortKey[j])
            return 0;
        return (lSortKey[i] < lSortKey[j]) ? -1 : 1;
    }

    /**
     * Reverses iIndexArray[1..n] in place, leaves the sentinel, and refills FileList.
     */
    public synchronized void upsidedownIndex() {
        int size = vFileList.size();
        for (int i = 1, j = size; i < j; i++, j--) {
            int tmpIndex = iIndexArray[i];
            iIndexArray[i] = iIndexArray[j];
            iIndexArray[j] = tmpIndex;
        }
        showFileList();
    }

    // オフスクリーンに背景を描き、コンポーネントを配置する
    public void update(Graphics g) {

        if (offG != null)
            offG.dispose();
        if (offImg != null)
            offImg.flush();
        offImg = createImage(this.getSize().width, this.getSize().height);
        offG = offImg.getGraphics();
        offG.setColor(Def.DefFont.BackGround);
        offG.fillRect(0, 0, this.getSize().width, this.getSize().height);

        // 下部の3つのボタンは同じ幅にする
        int iButtonHeight = 20;
        int iButtonWidth = (this.getSize().width - 80) / 3;
        int iNowX = iWidthMargin + 5;
        int iNowY = this.getSize().height - iButtonHeight - iWidthMargin;
        int iAllSizeX = this.getSize().width - iWidthMargin - iWidthMargin - iWidthMargin;

        // ボタンの座標設定
        BuDetail.reshape(iNowX, iNowY, iButtonWidth, iButtonHeight);

        iNowX += (iButtonWidth + iWidthMargin + iWidthMargin);
        BuOpen.reshape(iNowX, iNowY, iButtonWidth, iButtonHeight);

        iNowX += (iButtonWidth + iWidthMargin + iWidthMargin);
        BuCancel.reshape(iNowX, iNowY, iButtonWidth, iButtonHeight);

        // ファイル名
        iNowY = iNowY - (iButtonHeight + (iWidthMargin - 3));
        iNowX = iWidthMargin + 5;
        EdFileName.reshape(iNowX, iNowY, iAllSizeX, iButtonHeight);

        iNowY = iNowY - (iButtonHeight + (iWidthMargin - 5));
        LaFileName.reshape(iNowX, iNowY, iAllSizeX, iButtonHeight);

        int CurrentAbsoluteHeight = iNowY;

        // ソートボタン。列幅はmakeListStringと同じなので各列の上に並ぶ。
        iNowY = iWidthMargin;
        BuSortName.reshape(iNowX, iNowY, iNameWidth, iButtonHeight);

        iNowX += iNameWidth;
        BuSortUser.reshape(iNowX, iNowY, iOwnerWidth, iButtonHeight);

        iNowX += iOwnerWidth;
        BuSortDate.reshape(iNowX, iNowY, iDateWidth, iButtonHeight);

        // ファイルリスト
        iNowY += iButtonHeight;
        iNowX = iWidthMargin + 5;
        FileList.reshape(iNowX, iNowY, iAllSizeX, CurrentAbsoluteHeight - iNowY
                - (iWidthMargin - 3));

        g.drawImage(offImg, 0, 0, this);
    }

    public void paint(Graphics g) {
        update(g);
    }

}
