/*
 * An AWT panel that shows the state of a font download service, read from a CGI reply, and lets
 * the user start or stop that service. When the panel is shown, it starts a PollingThread built
 * with ePollEvent and reads the status once. handleEvent rereads the status when ePollEvent
 * arrives, and it sends the stop request when eStopEvent comes back from the confirmation box.
 * Replies are parsed as name=value pairs joined by '&', and the Status value sets the labels and
 * which buttons are enabled. update draws through an offscreen buffer that validate creates, so
 * validate must run before the first update.
 */
import java.awt.Button;
import java.awt.Event;
import java.awt.Font;
import java.awt.Graphics;
import java.awt.Image;
import java.awt.Insets;
import java.awt.Label;
import java.awt.Panel;

public class MTFontDownPanel extends Panel
{
    /**
     * handleEvent compares this event by reference, and it is also the event handed to each new
     * PollingThread.
     */
    final Event ePollEvent = new Event(this,Event.ACTION_EVENT,this);
    /**
     * Passed unchanged to the PollingThread constructor as its interval.
     */
    final int iPollingInterval = 30000;
    PollingThread pThread;
    /**
     * Given to the confirmation box opened by the Stop button; handleEvent recognises the reply by
     * reference to this object.
     */
    final Event eStopEvent = new Event(this,Event.ACTION_EVENT,this);

    //パネルの大きさ
    int iSizeX;
    int iSizeY;

    DefineClass Def;
    MTTabBox mttabbox;
    
    int iErrStatus;
    String sErrMessage;
    /**
     * Set around each readDownloadStatus call in action and handleEvent, so a refresh is skipped
     * while another one has the flag set; setVisible(true) clears it.
     */
    boolean bSynchronized;

    /**
     * offImg and offG are built in validate and drawn on in update; update dereferences offG
     * without a check.
     */
    private Image offImg = null;
    private Graphics offG;

    Button StartButton;
    Button StopButton;
    
    Label LaDownloadStatus1;
    Label LaDownloadStatus2;
    Label LaDownloadService;

    public MTFontDownPanel(MTTabBox mttb,int sx,int sy,DefineClass ldc)
    {
        Def = ldc;
        mttabbox = mttb;
        iErrStatus = 0;
        sErrMessage = "";
        
        //大きさを設定
        iSizeX = sx;
        iSizeY = sy;
        bSynchronized = false;

        // With no layout manager, update places every label and button by hand through reshape.
        setLayout(null);
        setSize(iSizeX,iSizeY);

        //オブジェクトの配置を行う
        setFont(new Font(Def.DefFont.sFontName,
                         Def.DefFont.iFontStyle,Def.DefFont.iFontSize));
        setBackground(Def.DefFont.BackGround);
        setForeground(Def.DefFont.ForeGround);

        LaDownloadService = new Label("フォントダウンロード サービス");
        add(LaDownloadService);

        LaDownloadStatus1 = new Label("");
        add(LaDownloadStatus1);
        
        LaDownloadStatus2 = new Label("");
        add(LaDownloadStatus2);
        
        StopButton = new Button("停止");
        add(StopButton);    
        StopButton.setBackground(Def.DefFont.BuBack);
        StopButton.setForeground(Def.DefFont.BuFore);

        StartButton = new Button("開始");
        add(StartButton);    
        StartButton.setBackground(Def.DefFont.BuBack);
        StartButton.setForeground(Def.DefFont.BuFore);
    }

    //=======================================================
    //             各ObjectメソッドをOverrideする
    //=======================================================
    //paint()メソッド　コンポーネントの描画を行う
    public void paint(Graphics g)
    {
        // Painting is routed to update, which redraws the whole offscreen image and copies it to
        // the screen.
        update(g);
    }
    //
    //setVisibleメソッド　要素を表示状態にも、非表示にも設定できる
    //
    public void setVisible(boolean bln){
        if(bln){
            bSynchronized = false;
            // Every time the panel is shown, a new thread is created and started; the status is
            // read at once so the labels are filled before the first poll event.
            pThread = new PollingThread(ePollEvent,iPollingInterval);
            pThread.start();
            readDownloadStatus();
        }else{
            //オフスクリーンのクリーンアップ
            if(offImg != null){
                offImg.flush();
            }
            //ポーリングをストップさせる
            if(pThread != null){ 
                // On hide, the thread gets setWaitMode(false), the same call made for status 6 and
                // for a wErrMessage reply.
                pThread.setWaitMode(false);
            }
        }
        // コンポーネントを表示/非表示する
        super.setVisible(bln);
    }
    //
    //メッセージボックスに表示する文字列の長さを制限するための変換ルーチン
    //
    public String makeShortName(String name)
    {
        // Width is counted in half-width columns. For example, 31 ASCII characters followed by a
        // kanji reach 33 > 32, so the kanji is dropped and 31 characters are returned. Sixteen
        // kanji make exactly 32 and are all kept.
        int iMaxLength = 32;    //表示可能な最大幅(半角換算)
        char[] cOne = new char[1];
        StringBuffer sbTmp;
        sbTmp = new StringBuffer();

        int iLength = name.length();
        int iWidth=0;
        for(int ii=0;ii < iLength;ii++){
            cOne[0] = name.charAt(ii);  //文字列を1語づつ取り出す

            // A character whose high byte is zero (below 0x100) counts as one column; every other
            // character counts as two.
            int i1 = ((cOne[0] >> 8) & 0x00ff);    //上位バイトと
            int i2 = (cOne[0] & 0x00ff);           //下位バイトに分ける

            if(i1 == 0x00){
                iWidth++; //１バイトキャラクタ
                if(iWidth > iMaxLength){
                    break;
                }
            }else{
                iWidth +=2;  //２バイトキャラクタ
                if(iWidth > iMaxLength){
                    break;
                }
            }
            // A character is appended only after the width check passes, so the result never
            // exceeds 32 columns.
            sbTmp.append(new String(cOne));
        }
        String strTmp = new String();
        strTmp = new String(sbTmp);
        
        return(strTmp);
    }
    //
    //CGIにダウンロードサービスの現在の状態を調べさせるメソッド
    //
    private synchronized int readDownloadStatus()
    {
        // Resets iErrStatus and sErrMessage, asks the CGI for the current state and walks through
        // the reply one pair at a time, updating the widgets as known names appear. It returns the
        // last Status value parsed, or 0 if there is none.
        CgiComm cCgi = new CgiComm(mttabbox.efreet.EfreetInit.isDebugPrint());
        
        String s,sNameKey,sContentKey,sTmp[];
        sTmp = new String[2];
        sNameKey = new String();
        sContentKey = new String();
    
        // The check request is sent with a null second argument, and the whole reply string is
        // parsed below.
        s = cCgi.sendCGIStr(Def.sFDLCheck,null);

        int iStatus;
    
        int iPos = 0;
        int iLength = s.length();
        
        iStatus = 0;

        iErrStatus = 0;
        sErrMessage = "";
        
        boolean bLoopFlag = true;
        
        char[] cOne = new char[1];
        int iURL = 0;          //値をUnicode形式として変換するかどうかのフラグ
        StringBuffer sbTmp,sbTmpName;

        // Each pass reads one name, then its value up to the next '&' or the end of the reply.
        while((iPos < iLength) && (bLoopFlag)){
            sbTmp = new StringBuffer();
            sbTmpName = new StringBuffer();
            sNameKey ="";
            sContentKey = "";
            cOne[0] =  s.charAt(iPos);   //先頭の１文字目を読み込む
            // The first character of the name picks the decoder for the value. This is why
            // wErrMessage and wPname go through convUniToString, while Status and ErrStatus go
            // through convPerToString.
            if((cOne[0] == 'w') || (cOne[0] == 'W')){
                iURL = 1;  //w,Wで始まるキーはUnicode変換
            }else{
                iURL = 0;  //それ以外は%変換
            }
            // Characters up to '=' form the name; if no '=' follows, the rest of the reply becomes
            // the name.
            while((cOne[0] != '=') &&(iPos < iLength)){
                sbTmpName.append(new String(cOne));
                iPos++;
                if(iPos < iLength){
                    cOne[0] =  s.charAt(iPos);  //次の1文字を読み込む
                }
            }
            // Skips the '='.
            iPos++;
            // A reply that ends at a name or right after '=' is treated as an empty value.
            cOne[0] = (iPos < iLength) ? s.charAt(iPos) : '&';  //次の1文字を読み込む
            // An empty value clears the name, so no key below matches and the pair is ignored. For
            // example, "Status=&ErrStatus=3" skips Status and then reads ErrStatus as 3.
            if(cOne[0] == '&'){
                sbTmpName = new StringBuffer("");
            }else{
                while((cOne[0] != '&') && (iPos < iLength)){
                    sbTmp.append(new String(cOne));
                    iPos++;
                    if(iPos < iLength){
                        cOne[0] =  s.charAt(iPos);  //次の1文字を読み込む
                    }
                }
            }
            //次の文字へ移動
            if(iPos < iLength){
                iPos++;
            }
            if(iURL != 0){
                sTmp[0] = new String(sbTmp);
                sTmp[1] = cCgi.convUniToString(sTmp[0]);
            }else{
                sTmp[0] = new String(sbTmp);
                sTmp[1] = cCgi.convPerToString(sTmp[0]);
            }
            sContentKey  = sTmp[1];
            // The name is also percent-decoded before it is compared with the known keys.
            sNameKey  = cCgi.convPerToString(sbTmpName.toString());

            if(sNameKey.compareTo("Status") == 0){
                try{
                    // If the value is not a number, iStatus keeps its earlier value (0 unless an
                    // earlier Status pair set it), and the switch below still runs.
                    iStatus = Integer.valueOf(sContentKey);
                }catch(NumberFormatException e) { 
                    System.out.println("NumberFormatException:"+ e);
                }
                // Status 2 means the service is running, so only Stop is enabled. Statuses 1, 3,
                // 4, 5 and 6 disable both buttons. Any other value, including 0, enables only
                // Start.
                switch(iStatus){
                default:
                    StartButton.setEnabled(true);
                    StopButton.setEnabled(false);
                    LaDownloadStatus1.setText("フォントダウンロードサービスが開始できます。");
                    LaDownloadStatus2.setText("");
                    break;
                case 1:
                    StartButton.setEnabled(false);
                    StopButton.setEnabled(false);
                    LaDownloadStatus1.setText("印刷中のジョブが残っています。");
                    LaDownloadStatus2.setText("フォントダウンロードサービスは開始できません。");
                    break;
                case 2:
                    StartButton.setEnabled(false);
                    StopButton.setEnabled(true);
                    LaDownloadStatus1.setText("フォントダウンロードサービスは作動しています。");
                    LaDownloadStatus2.setText("");
                    break;
                case 3:
                    StartButton.setEnabled(false);
                    StopButton.setEnabled(false);
                    LaDownloadStatus1.setText("PPDファイルの更新中です。");
                    LaDownloadStatus2.setText("フォントダウンロードサービスは開始できません。");
                    break;
                case 4:
                    StartButton.setEnabled(false);
                    StopButton.setEnabled(false);
                    LaDownloadStatus1.setText("サービスが停止しています。");
                    LaDownloadStatus2.setText("フォントダウンロードサービスは開始できません。");
                    break;
                case 5:
                    StartButton.setEnabled(false);
                    StopButton.setEnabled(false);
                    LaDownloadStatus1.setText("フォントダウンロードする権限がありません。");
                    LaDownloadStatus2.setText("フォントダウンロードサービスは開始できません。");
                    break;
                case 6:
                    StartButton.setEnabled(false);
                    StopButton.setEnabled(false);
                    LaDownloadStatus1.setText("Windows XP ではフォントダウンロードは使用できません。");
                    LaDownloadStatus2.setText("");
                    // Status 6 also puts the polling thread out of wait mode, as hiding the panel
                    // does.
                    pThread.setWaitMode(false);
                    break;
                }
            }else{
                if(sNameKey.compareTo("ErrStatus") == 0){
                    try{
                        iErrStatus = Integer.valueOf(sContentKey);
                    }catch(NumberFormatException e) { 
                        System.out.println("NumberFormatException:"+ e);
                    }
                }else{
                    if(sNameKey.compareTo("wErrMessage") == 0){
                        sErrMessage = sContentKey;
                        // A non-empty error message is shown in a message box and polling is put
                        // out of wait mode.
                        mttabbox.showMessageBox(sErrMessage,"管理ツール フォントダウンロード");
                        pThread.setWaitMode(false);
                    }else{
                        if(sNameKey.compareTo("wPname") == 0){
                            // This overwrites the second status line, so if wPname comes after
                            // Status, the printer name replaces the text the switch set.
                            LaDownloadStatus2.setText("プリンタ名は  "+ sContentKey +"です。");
                        }
                    }
                }
            }
        }
        return(iStatus);
    }
    //
    //オフスクリーンを作成するメソッド
    //
    public void validate(){
        // Rebuilds the offscreen image at the panel's current size each time, disposing of the
        // previous Graphics first.
        offImg = createImage(getSize().width,getSize().height);
        if(offG != null){
            offG.dispose();
        }
        offG = offImg.getGraphics();
    }

    public void update(Graphics g)
    {
        int x = 30;
        int y = 40;

        Insets in = getInsets();

        //オフスクリーンに背景色を描いて,コンポーネント領域を初期化
        offG.setColor(Def.DefFont.BackGround);
        // Clears the whole buffer to the background colour before anything is drawn.
        offG.fillRect(0,0,getSize().width,getSize().height);

        //ダウンロードサービス
        offG.setColor(Def.DefFont.DarkLine);
        // Each frame is drawn twice, dark and then light, one pixel apart, for an etched edge;
        // this first frame is 390x78 at (30,40) plus the insets.
        offG.drawRect(x+in.left,y+in.top,390,78);
        offG.setColor(Def.DefFont.LightLine);
        offG.drawRect(x+in.left+1,y+in.top+1,390,78);
        // Labels and buttons are placed from x and y alone, while the frames add the insets.
        LaDownloadStatus1.reshape(20+x, 20+y, 350,20);
        LaDownloadStatus2.reshape(20+x, 23+y+20, 350,20);

        LaDownloadService.reshape(20+x, 100+y, 190,20);

        //サービスの開始・停止
        offG.setColor(Def.DefFont.DarkLine);
        // The second frame starts 110 pixels lower and holds the Start and Stop buttons.
        offG.drawRect(x+in.left,y+in.top+110,390,60);
        offG.setColor(Def.DefFont.LightLine);
        offG.drawRect(x+in.left+1,y+in.top+111,390,60);
        StartButton.reshape(20+x,135+y,150,20);
        StopButton.reshape(210+x,135+y,150,20);

        // The finished buffer is copied to the screen in one step.
        g.drawImage(offImg,0,0,this);
    }
    //
    //ボタンを使用不可にするメソッド
    //
    public void disableComponent()
    {
        StartButton.setEnabled(false);
        StopButton.setEnabled(false);
    }
    //
    //ボタンを使用可能にするメソッド
    //
    public void enableComponent()
    {
        StartButton.setEnabled(true);
        StopButton.setEnabled(true);
    }
    //
    //文字列が半角換算32文字を超えている(true),超えていない(false)
    //
    public boolean checkStringLength(String s)
    {
        // Uses the same width rule as makeShortName and stops at the first character that pushes
        // the width over 32. For example, 33 ASCII characters give true and 16 kanji give false.
        int iMaxLength = 32;    //表示可能な最大幅(半角換算)
        char[] cOne = new char[1];
        int iLength = s.length();

        int iWidth=0;
        boolean bTmp = false;
        for(int ii=0;(ii < iLength)&&(!bTmp);ii++){
            cOne[0] = s.charAt(ii);  //指定された文字を1語づつ取り出す

            int i1 = ((cOne[0] >> 8) & 0x00ff);    //上位バイトと
            int i2 = (cOne[0] & 0x00ff);           //下位バイトに分ける

            if(i1 == 0x00){
                iWidth++; //１バイトキャラクタ
                if(iWidth > iMaxLength){
                    bTmp = true;
                }
            }else{
                iWidth +=2;  //２バイトキャラクタ
                if(iWidth > iMaxLength){
                    bTmp = true;
                }
            }
        }
        return(bTmp);    
    }
    //
    //CGIがリターンする値からエラーステータスを返すメソッド
    //
    public int readErrorStatus(String  s)
    {
        // Parses a CGI reply the same way readDownloadStatus does, but it reacts only to ErrStatus
        // and wErrMessage. It returns iErrStatus, which is 0 when the reply has no ErrStatus pair.
        CgiComm cCgi = new CgiComm(mttabbox.efreet.EfreetInit.isDebugPrint());
        
        String sNameKey,sContentKey,sTmp[];
        sTmp = new String[2];
        sNameKey = new String();
        sContentKey = new String();
    
        // A null reply returns -10000 before the error fields are reset.
        if(s == null){
            System.out.println("CGI:readErrorStatus Error string NULL");
            return(-10000);
        }
        
        int iPos = 0;
        int iLength = s.length();
        
        int iStatus;
        iStatus = 0;

        iErrStatus = 0;
        sErrMessage = "";
        
        boolean bLoopFlag = true;
        
        char[] cOne = new char[1];
        int iURL = 0; //値をUnicode形式として変換するかどうかのフラグ
        StringBuffer sbTmp,sbTmpName;
        while((iPos < iLength) && (bLoopFlag)){
            sbTmp = new StringBuffer();
            sbTmpName = new StringBuffer();
            sNameKey ="";
            sContentKey = "";
            cOne[0] =  s.charAt(iPos);   //先頭の１文字目を読み込む
            if((cOne[0] == 'w') || (cOne[0] == 'W')){
                iURL = 1;  //w,Wで始まるキーはUnicode変換
            }else{
                iURL = 0;  //それ以外は%変換
            }

            while((cOne[0] != '=') &&(iPos < iLength)){
                sbTmpName.append(new String(cOne));
                iPos++;
                if(iPos < iLength){
                    cOne[0] =  s.charAt(iPos);  //次の1文字を読み込む
                }
            }
            iPos++;
            cOne[0] = (iPos < iLength) ? s.charAt(iPos) : '&';  //次の1文字を読み込む
            // Unlike readDownloadStatus, an empty value keeps its name. So "ErrStatus=&" parses an
            // empty string, prints the NumberFormatException and leaves iErrStatus at 0.
            while((cOne[0] != '&') && (iPos < iLength)){
                sbTmp.append(new String(cOne));
                iPos++;
                if(iPos < iLength){
                    cOne[0] =  s.charAt(iPos);  //次の1文字を読み込む
                }
            }
            //次の文字へ移動
            if(iPos < iLength){
                iPos++;
            }
            if(iURL != 0){
                sTmp[0] = new String(sbTmp);
                sTmp[1] = cCgi.convUniToString(sTmp[0]);
            }else{
                sTmp[0] = new String(sbTmp);
                sTmp[1] = cCgi.convPerToString(sTmp[0]);
            }
            sContentKey  = sTmp[1];
            sNameKey  = cCgi.convPerToString(sbTmpName.toString());

            if(sNameKey.compareTo("ErrStatus") == 0){
                try{
                    iErrStatus = Integer.valueOf(sContentKey);
                }catch(NumberFormatException e) { 
                    System.out.println("NumberFormatException:"+ e);
                }
            }else{
                if(sNameKey.compareTo("wErrMessage") == 0){
                    sErrMessage = sContentKey;
                    mttabbox.showMessageBox(sErrMessage,"管理ツール フォントダウンロード");
                    pThread.setWaitMode(false);
                }
            }

        }
        return(iErrStatus);
    }
    //
    //ボタンが押されたことを知らせるメソッド(AWT1.0)
    //
    public boolean action(Event evt,Object what)
    {
        Object target = evt.target;
        boolean bRetAction = false;
        CgiComm cCgi = new CgiComm(mttabbox.efreet.EfreetInit.isDebugPrint());
        String sTmp;
        sTmp = null;

        // Start sends the start request, passes its reply to readErrorStatus, then refreshes the
        // status while a wait message is shown in the status bar.
        if(target == StartButton){
            bRetAction = true;      //Actionが取られたことをTrue
            //サービスの開始
            mttabbox.setStatusStr("サービスの開始中です。しばらくお待ちください。");
            readErrorStatus(cCgi.sendCGIStr(Def.sFDLStart,sTmp));
            if(!bSynchronized){
                bSynchronized = true; 
                readDownloadStatus();       
                bSynchronized = false; 
            }
            //ステータス表示を消去
            mttabbox.setStatusStr("");
        }else{
            if(target == StopButton){
                bRetAction = true;      //Actionが取られたことをTrue
                // Stop only opens the yes/no box; the stop request is sent in handleEvent once
                // eStopEvent comes back.
                mttabbox.showMessageBox("サービスを停止します","はい","いいえ",eStopEvent,"フォントダウンロードサービス停止");
            }
        }
        return(bRetAction);    
    }
    //
    //文字列に半角スペースと全角スペースが含まれているかどうか調べる
    //
    public boolean checkSpaceChar(String str)
    {
        // Matches the ASCII space or the full-width ideographic space.
        if((str.indexOf(" ") != -1)||(str.indexOf("　")!= -1)){
            return(true);
        }else{
            return(false);
        }
    }    
    //
    //停止確認とポーリングのイベントを処理するメソッド(AWT1.0)
    //
    public boolean handleEvent(Event evt)
    {
        CgiComm cCgi = new CgiComm(mttabbox.efreet.EfreetInit.isDebugPrint());
        String sTmp;
        sTmp = null;
        
        int iStatCode;
        
        // While the modal check returns true or the panel is not showing, every event is consumed
        // here; super.handleEvent is not reached, so action is not called either.
        if(mttabbox.checkModalDialog(7) || !(isShowing() )){
            return(true);
        }
        //モーダルダイアログ非表示時
        if(evt == eStopEvent){
            // Only the first button ("はい") sends the stop request; any other answer does nothing.
            if(mttabbox.MessageDlg.isButton1()){    //「はい」
                mttabbox.setStatusStr("サービスの停止中です。しばらくお待ちください。");
                readErrorStatus(cCgi.sendCGIStr(Def.sFDLEnd,sTmp));
                if(!bSynchronized){
                    bSynchronized = true; 
                    readDownloadStatus();       
                    bSynchronized = false; 
                }
                //ステータス表示を消去
                mttabbox.setStatusStr("");
            }
        }else{
            if(evt == ePollEvent){
                // A poll is skipped if the flag shows that a refresh is already in progress.
                if(!bSynchronized){
                    bSynchronized = true; 
                    iStatCode = readDownloadStatus();       
                    bSynchronized = false; 
                }
            }
        }
        // Every event reaches the superclass here, which for AWT 1.0 action events calls action()
        // for the buttons.
        return(super.handleEvent(evt));
    }
}
