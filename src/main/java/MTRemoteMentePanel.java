/*
 * Implements an AWT panel for remote server maintenance: reboot, shutdown, starting and stopping a
 * service, cleanup, reset and PPD update. Each action sends a CGI request through CgiComm and
 * parses the name=value reply for an error message. Showing the panel starts a PollingThread that
 * posts ePollEvent at a fixed interval. handleEvent answers each poll with checkStatus, which
 * reads the service state and enables or disables the buttons to match. Reboot, shutdown and reset
 * first open a confirmation box that carries their own Event, and handleEvent performs the request
 * when that Event returns. Drawing goes through an offscreen image: validate creates it and update
 * fills it, so validate must run before the first paint.
 */
import java.awt.Button;
import java.awt.Event;
import java.awt.Font;
import java.awt.Graphics;
import java.awt.Image;
import java.awt.Insets;
import java.awt.Label;
import java.awt.Panel;

/**
 * タブパネルのメンテナンスパネルの表示クラスです。
 */
public class MTRemoteMentePanel extends Panel {
	int iSizeX;
	int iSizeY;

	/**
	 * The four events are distinct objects, so handleEvent tells a poll from each dialog answer by
	 * identity alone. Each one has this panel as its target and its argument.
	 */
	final Event eRebootEvent  = new Event(this,Event.ACTION_EVENT,this);	
	final Event eShutdownEvent = new Event(this,Event.ACTION_EVENT,this);
	final Event eRipResetEvent = new Event(this,Event.ACTION_EVENT,this);
	final Event ePollEvent = new Event(this,Event.ACTION_EVENT,this);
	/**
	 * 30 * 1000 = 30000, handed to PollingThread as its interval each time the panel is shown.
	 */
	final int  iPollingInterval = 30*1000;
	
	DefineClass Def;
	PollingThread pThread;
	MTTabBox mttabbox;
	/**
	 * Set only by doGetServiceStatusStr when a reply holds wErrMessage, and read by checkStatus as
	 * the sign of a failed status query.
	 */
	String sErrorString;
	/**
	 * Stays true after a failure until setVisible(true) resets it, so the permission message
	 * appears at most once per showing.
	 */
	boolean bLastTimeError;
	
	private Image		offImg = null;  //オフスクリーン
	private Graphics	offG;  			//オフスクリーンのグラフィック
	
	/**
	 * Decides whether the reset flow stops the service before resetting and restarts it
	 * afterwards; every assignment in this class sets it to true.
	 */
	private boolean  bSpool;
	private boolean bDropprint;					

	Button RebootButton;
	Button ShutdownButton;
	
	Button StartButton;
	Button StopButton;
	Button CleanUpButton;
	Button RipResetButton;
	Button MakePpdButton;
	
	Label ShutdownLabel;
	Label ServiceLabel;
	Label MenteLabel;
	Label LaService;
	Label LaServiceStatus;

	/**
	 * Queries Def.sServiceStatus and updates the status label and the buttons. If the reply
	 * carries an error message, every button is disabled and the label is blanked. Otherwise all
	 * buttons are enabled, and then exactly one of Start and Stop is turned back off.
	 */
	private void checkStatus() {
		int iServiceStatus;
		CgiComm cc;
		
		cc = new CgiComm(mttabbox.efreet.EfreetInit.isDebugPrint());
		String retString = new String();
		// Cleared first because only the parse below sets it, so a message left from an earlier
		// query must not count as a new failure.
		sErrorString = null;
		iServiceStatus = doGetServiceStatusStr(cc.sendCGIStr(Def.sServiceStatus,null));
		if(sErrorString != null) {
			if(bLastTimeError==false) {
				mttabbox.showMessageBox("メンテナンスの権限がありません。メンテナンス機能は使用できません。","管理ツール リモートメンテナンス");
				pThread.setWaitMode(false);
			}

			LaServiceStatus.setText("");
			bLastTimeError = true;
			disableComponent();
			return;
		} else {
			// This enables Start and Stop together; the status branch below then disables
			// whichever one does not apply.
			enableComponent();
			bDropprint = true;
			bSpool = true;
		}

		// doGetServiceStatusStr returns 0 when ServiceStatus is missing or is not a number, so
		// both of those cases also display as running. For example, a reply of "ServiceStatus=1"
		// shows "停止" with only Start enabled.
		if(iServiceStatus==0) {
			LaServiceStatus.setText("動作中");
			StartButton.setEnabled(false);
			StopButton.setEnabled(true);
		} else {
			LaServiceStatus.setText("停止");
			StartButton.setEnabled(true);
			StopButton.setEnabled(false);
		}
	}

/**
 * コンストラクタ。
 */
	public MTRemoteMentePanel(MTTabBox mb, int width, int height, DefineClass def) {	 
		Def = def;
		bSpool = true;
		bDropprint = true;
		bLastTimeError = false;
		sErrorString = null;
		mttabbox = mb;
		iSizeX = width;
		iSizeY = height;
		// With no layout manager, the reshape calls in update are the only thing that places the
		// components.
		setLayout(null);
		setSize(iSizeX,iSizeY);
		setFont(new Font(Def.DefFont.sFontName,Def.DefFont.iFontStyle,Def.DefFont.iFontSize));
		setBackground(Def.DefFont.BackGround);
		setForeground(Def.DefFont.ForeGround);

		ShutdownLabel = new Label("サーバのシャットダウン");
		add(ShutdownLabel);

		pThread = null;

		RebootButton = new Button("再起動");
		add(RebootButton);
		RebootButton.setBackground(Def.DefFont.BuBack);
		RebootButton.setForeground(Def.DefFont.BuFore);

		ShutdownButton = new Button("シャットダウン");
		add(ShutdownButton);
		ShutdownButton.setBackground(Def.DefFont.BuBack);
		ShutdownButton.setForeground(Def.DefFont.BuFore);
		
		ServiceLabel = new Label("サービス管理");
		add(ServiceLabel);
		
		StopButton = new Button("停止");
		add(StopButton);
		StopButton.setBackground(Def.DefFont.BuBack);
		StopButton.setForeground(Def.DefFont.BuFore);

		StartButton = new Button("開始");
		add(StartButton);
		StartButton.setBackground(Def.DefFont.BuBack);
		StartButton.setForeground(Def.DefFont.BuFore);
		
		LaService= new Label("サービス");
		add(LaService);

		LaServiceStatus = new Label("");
		add(LaServiceStatus);
		
		MenteLabel = new Label("ファイルメンテナンス");
		add(MenteLabel);

		CleanUpButton = new Button("クリーンアップ");
		add(CleanUpButton);
		CleanUpButton.setBackground(Def.DefFont.BuBack);
		CleanUpButton.setForeground(Def.DefFont.BuFore);

		RipResetButton = new Button("初期化");
		add(RipResetButton);
		RipResetButton.setBackground(Def.DefFont.BuBack);
		RipResetButton.setForeground(Def.DefFont.BuFore);
		
		MakePpdButton = new Button("PPD更新");
		add(MakePpdButton);
		MakePpdButton.setBackground(Def.DefFont.BuBack);
		MakePpdButton.setForeground(Def.DefFont.BuFore);
	}
	
	/**
	 * Forwards to update so that every repaint goes through the offscreen buffer.
	 */
	public void paint(Graphics g) {
		update(g);
	}
	
/*概明：表示、非表示
引数：表示フラグ
      true  表示セット
      false 非表示セット*/
	public void setVisible(boolean bStatus) {
		if (bStatus) {
			super.setVisible(true);
			bSpool = true;
			bDropprint = true;
			bLastTimeError = false;
			sErrorString = null;
			pThread = new PollingThread(ePollEvent,iPollingInterval);
			pThread.start();
			checkStatus();
		} else {

			if (offImg != null){
				offImg.flush();
			}

			if(pThread!=null) {
				pThread.setWaitMode(false);
			}
		}
		super.setVisible(bStatus);  //元のsetVisibleの呼び出し
	}

//表示要素
	public void validate(){	
		if (offG != null) offG.dispose();
		if (offImg != null) offImg.flush();
		offImg = createImage(this.getSize().width,this.getSize().height);	//バッファサイズの設定
		offG = offImg.getGraphics();
	}

	/**
	 * Clears the buffer, moves every component to fixed pixel positions and draws the frames, then
	 * copies the buffer to the screen. The frames are offset by the insets, but the components are
	 * not.
	 */
	public void update(Graphics g) {
		Insets	in = getInsets();

		offG.setColor(Def.DefFont.BackGround);
		offG.fillRect(0 ,0 ,this.getSize().width,this.getSize().height);

		ShutdownLabel.reshape(50,0,170,20);
		// There are three framed groups at y = 10, 90 and 190; each label sits just above its
		// frame and the buttons sit inside it. For example, the service row at y = 120 lies inside
		// the frame that spans 90 to 150.
		Def.CommFunc.drawDarkLightBox(offG,in.left+30,in.top+10,391,50);
		RebootButton.reshape(50,25,100,20);
		ShutdownButton.reshape(165,25,100,20);

		ServiceLabel.reshape(50,80,90,20);
		
		Def.CommFunc.drawDarkLightBox(offG,in.left+30,in.top+90,391,60);

		LaService.reshape(50,120,80,20);

		StartButton.reshape(240,120,60,20);
		StopButton.reshape(320,120,60,20);

		LaServiceStatus.reshape(140,120,80,20);
		// Starts one pixel above and to the left of LaServiceStatus, which is at 140,120, so the
		// status text appears inside an inset box.
		Def.CommFunc.drawDarkLightRect(offG,139, 119, 80, 20);

		MenteLabel.reshape(50,180,130,20);

		Def.CommFunc.drawDarkLightBox(offG,in.left+30,in.top+190,391,60);

		MakePpdButton.reshape(50,210,100,20);

		CleanUpButton.reshape(165,210,100,20);

		RipResetButton.reshape(280,210,100,20);

		g.drawImage(offImg ,0 ,0 ,this);	//オフスクリーンの表示
	}
	
	public void disableComponent() {
		RebootButton.setEnabled(false);
		StartButton.setEnabled(false);
		StopButton.setEnabled(false);
		CleanUpButton.setEnabled(false);
		ShutdownButton.setEnabled(false);
		RipResetButton.setEnabled(false);
		MakePpdButton.setEnabled(false);
	}
	
	public void enableComponent() {
		RebootButton.setEnabled(true);
		StartButton.setEnabled(true);
		StopButton.setEnabled(true);
		CleanUpButton.setEnabled(true);
		ShutdownButton.setEnabled(true);
		RipResetButton.setEnabled(true);
		MakePpdButton.setEnabled(true);
	}	
	
	
	/**
	 * Parses a reply such as "ErrStatus=0&wErrMessage=x" and returns the decoded wErrMessage
	 * value. It returns null when there is no such pair or when strData is null. A failed number
	 * parse of ErrStatus only prints a line. Callers treat any non-null result as an error to show
	 * the user.
	 */
	public String doGetStrProcess(String strData) {
		if( strData==null ) return( null );

		int i, ibuf, length;
		i = ibuf = 0;
		boolean bInExt = true;
		String tmpStr;
		String sResString = null;
		String sErrMessage = null;
		length = strData.length();
		CgiComm cc = new CgiComm(mttabbox.efreet.EfreetInit.isDebugPrint());
		char[] cID =  new char[1];
		char[] cBuf = new char[1]; 
		
		int iPhantomCount = 0;
		NumberValue nv = new NumberValue();
		// Each pass reads one name=value pair and leaves ibuf just past its '&'. If a name
		// repeats, the later value overwrites the earlier one.
		while(ibuf<length && bInExt) {
			StringBuffer sbValue = new StringBuffer();
			StringBuffer sbName = new StringBuffer();
			String sName = new String();
			String sRes1 = new String();

			cBuf[0] = strData.charAt(ibuf);
			
			if(cBuf[0]=='w' || cBuf[0]=='W') {
				cID[0] = cBuf[0];
			} else {
				cID[0] = 0;
			}

			// Collects name characters until '=' or the end of the reply. A reply with no '='
			// takes the whole rest of the text as the name, which then gets an empty value.
			while(cBuf[0]!='=' && ibuf<length) {
				sbName.append(new String(cBuf));
				ibuf++;
				if(ibuf<length) {
					cBuf[0] = strData.charAt(ibuf);
				}
			}
			
			ibuf++;
			// Past the end, '&' is used as a sentinel so that the value comes out empty.
			cBuf[0] = (ibuf<length) ? strData.charAt(ibuf) : '&';
			
			if(cBuf[0]=='&') {
				sbValue = new StringBuffer("");
			} else {
				while(cBuf[0]!='&' && ibuf<length) {
					sbValue.append(new String(cBuf));
					ibuf++;
					if(ibuf<length) {
						cBuf[0] = strData.charAt(ibuf);
					}
				}
			}

			if(ibuf<length) {
				ibuf++;
			}

			// A name beginning with w or W marks a value that is decoded with convUniToString.
			// Other values are percent-decoded, and so are all names.
			if(cID[0]=='w' || cID[0]=='W') {
				sResString = cc.convUniToString(sbValue.toString());
			} else {
				sResString = cc.convPerToString(sbValue.toString());
			}
			sName = cc.convPerToString(sbName.toString());

			if(sName.compareTo("ErrStatus")==0) {
				tmpStr = sResString;
				i = nv.intValue(tmpStr);
				if(nv.noError()) {
					i = i;
				} else {
				//例外処理
					System.out.println("NumberFormatException");
				}
			} else if(sName.compareTo("wErrMessage")==0) {
				sErrMessage = sResString;
			}
		}

		return( sErrMessage );
	}

	/**
	 * Uses the same pair parser as doGetStrProcess. It returns the parsed ServiceStatus, or 0 when
	 * that field is absent or invalid, and it stores wErrMessage in sErrorString rather than
	 * returning it.
	 */
	public int doGetServiceStatusStr(String strData) {
		int i, ibuf, length;
		i = ibuf = 0;
		int iResultStatus = 0;
		boolean bInExt = true;
		String tmpStr;
		String sResString = null;
		length = strData.length();
		CgiComm cc = new CgiComm(mttabbox.efreet.EfreetInit.isDebugPrint());
		char[] cID =  new char[1];
		char[] cBuf = new char[1];
		
		int iPhantomCount = 0;
		NumberValue nv = new NumberValue();

		while(ibuf<length && bInExt) {
			StringBuffer sbValue = new StringBuffer();
			StringBuffer sbName = new StringBuffer();
			String sName = new String();
			String sRes1 = new String();

			cBuf[0] = strData.charAt(ibuf);
			
			if(cBuf[0]=='w' || cBuf[0]=='W') {
				cID[0] = cBuf[0];
			} else {
				cID[0] = 0;
			}

			while(cBuf[0]!='=' && ibuf<length) {
				sbName.append(new String(cBuf));
				ibuf++;
				if(ibuf<length) {
					cBuf[0] = strData.charAt(ibuf);
				}
			}
			
			// A trailing '=' or a name with no '=' at the end of the reply gives an empty value.
			ibuf++;
			cBuf[0] = (ibuf<length) ? strData.charAt(ibuf) : '&';
			
			if(cBuf[0]=='&') {
				sbValue = new StringBuffer("");
			} else {
				while(cBuf[0]!='&' && ibuf<length) {
					sbValue.append(new String(cBuf));
					ibuf++;
					if(ibuf<length) {
						cBuf[0] = strData.charAt(ibuf);
					}
				}
			}

			if(ibuf<length) {
				ibuf++;
			}

			if(cID[0]=='w' || cID[0]=='W') {
				sResString = cc.convUniToString(sbValue.toString());
			} else {
				sResString = cc.convPerToString(sbValue.toString());
			}
			sName = cc.convPerToString(sbName.toString());

			if(sName.compareTo("ErrStatus")==0) {
				tmpStr = sResString;
				i = nv.intValue(tmpStr);
				if(nv.noError()) {
					i = i;
				} else {
					//例外処理
					System.out.println("NumberFormatException");
				}
			} else if(sName.compareTo("ServiceStatus")==0) {
				tmpStr = sResString;
				i = nv.intValue(tmpStr);
				if(nv.noError()) {
					iResultStatus = i;
				} else {
					//例外処理
					System.out.println("NumberFormatException");
				}
			} else if(sName.compareTo("wErrMessage")==0) {
				sErrorString = sResString;
			}
		}

		return( iResultStatus );
	}

	/**
	 * Dispatches on the clicked component. Reboot, shutdown and reset only open a confirmation box
	 * whose answer returns later through handleEvent. Start, stop, cleanup and PPD update send
	 * their request right away and show any error text that comes back. It returns false for any
	 * other source, including this panel's own events.
	 */
	public boolean action(Event target, Object what) {

		Object ob;
		boolean bResultFlag = false;
		String sRetString;
		CgiComm cc = new CgiComm(mttabbox.efreet.EfreetInit.isDebugPrint());
		
		ob = target.target;
		sRetString = null;
		if(ob==RebootButton) {
			mttabbox.showMessageBox("サーバを再起動してもいいですか？","はい","いいえ",eRebootEvent,"管理ツール リモートメンテナンス");
			bResultFlag = true;
		} else if(ob==ShutdownButton) {
			mttabbox.showMessageBox("サーバをシャットダウンしてもいいですか？","はい","いいえ",eShutdownEvent,"管理ツール リモートメンテナンス");
			bResultFlag = true;
		} else if(ob==StartButton) { 
			mttabbox.setStatusStr("サービスの開始中です。しばらくお待ちください。");
			StartButton.setEnabled(false);
			// Polling is switched off for the duration of the request and the two status checks
			// around it, and switched back on before returning.
			pThread.setEnable(false);
			checkStatus();
			// Service=1 starts the service and Service=0 stops it, both sent to Def.sSpoolService.
			sRetString = doGetStrProcess(cc.sendCGIStr(new String(Def.sSpoolService+"?Service=1"),null));

			if(sRetString!=null) {
				mttabbox.showMessageBox(sRetString,"管理ツール リモートメンテナンス");
			}
			checkStatus();
			mttabbox.setStatusStr("");
			bResultFlag = true;
			pThread.setEnable(true);
		} else if(ob==StopButton) { 
			mttabbox.setStatusStr("サービスの停止中です。しばらくお待ちください。");
			StopButton.setEnabled(false);
			pThread.setEnable(false);
			checkStatus();
			sRetString = doGetStrProcess(cc.sendCGIStr(new String(Def.sSpoolService+"?Service=0"),null));

			if(sRetString!=null) {
				mttabbox.showMessageBox(sRetString,"管理ツール リモートメンテナンス");
			}
			checkStatus();
			mttabbox.setStatusStr("");
			bResultFlag = true;
			pThread.setEnable(true);
		} else if(ob==CleanUpButton) { 
			mttabbox.setStatusStr("クリーンアップ中です。しばらくお待ちください。");
			sRetString = doGetStrProcess(cc.sendCGIStr(Def.sCleanUp,null));

			if(sRetString!=null) {
				mttabbox.showMessageBox(sRetString,"管理ツール リモートメンテナンス");
			}
			bResultFlag = true;
			mttabbox.setStatusStr("");
		} else if(ob==RipResetButton) { 
			mttabbox.showMessageBox("初期化するとデータが全て消去されます。初期化してもいいですか？","はい","いいえ",eRipResetEvent,"管理ツール リモートメンテナンス");
			bResultFlag = true;
		} else if(ob==MakePpdButton) { 
			sRetString = doGetStrProcess(cc.sendCGIStr(new String(Def.sMakePpd+"?")+"Mode=0",null));

			if(sRetString!=null) {
				mttabbox.showMessageBox(sRetString,"管理ツール リモートメンテナンス");
			}
			bResultFlag = true;
		}
		 
		return bResultFlag;
	}

	/**
	 * Drops every event, button clicks included, while checkModalDialog(5) reports true or while
	 * the panel is not showing. Otherwise it handles a poll or a dialog answer, and then passes
	 * the event to super.handleEvent, which routes action events to action.
	 */
	public boolean handleEvent(Event target) {
		String sRetString;
		CgiComm cc;
		int iNotSelectMode=5;
		boolean bRaiseEvent;
		iNotSelectMode = 5;
		bRaiseEvent = false;

		if(mttabbox.checkModalDialog(iNotSelectMode)==true) {
			return true;
		}
		
		if(this.isShowing()==false)
			return true;
		
		// The poll thread is switched off while checkStatus runs, so a poll cannot trigger another
		// check until this one finishes.
		if(target==ePollEvent) {
			pThread.setEnable(false);
			checkStatus();
			pThread.setEnable(true);
		}

		if (target == eRebootEvent) {
			pThread.setEnable(false);
			// Button1 is "はい". The empty Button2 branches mean that "いいえ" closes the dialog
			// without sending anything.
			if(mttabbox.MessageDlg.isButton1()) {
				cc = new CgiComm(mttabbox.efreet.EfreetInit.isDebugPrint());
				sRetString = doGetStrProcess(cc.sendCGIStr(Def.sRemoteBoot,null));

				if(sRetString!=null) {
					mttabbox.showMessageBox(sRetString,"管理ツール リモートメンテナンス");
				}
			} else if(mttabbox.MessageDlg.isButton2()) {
			}
			pThread.setEnable(true);
		} else if(target == eShutdownEvent) {
			if(mttabbox.MessageDlg.isButton1()) {
				cc = new CgiComm(mttabbox.efreet.EfreetInit.isDebugPrint());
				sRetString = doGetStrProcess(cc.sendCGIStr(Def.sShutdown,null));

				if(sRetString!=null) {
					mttabbox.showMessageBox(sRetString,"管理ツール リモートメンテナンス");
				}
			} else if(mttabbox.MessageDlg.isButton2()) {
			}
		} else if(target == eRipResetEvent) {
			pThread.setEnable(false);
			if(mttabbox.MessageDlg.isButton1()) {
				mttabbox.setStatusStr("初期化中です。しばらくお待ちください。");
				cc = new CgiComm(mttabbox.efreet.EfreetInit.isDebugPrint());
				sRetString = null;
				bRaiseEvent = true;
				// Stops the service before the reset. If the stop reports an error, bRaiseEvent
				// becomes false, so neither the reset nor the restart is sent.
				if(bSpool) {
					sRetString = doGetStrProcess(cc.sendCGIStr(new String(Def.sSpoolService+"?Service=0"),null));

					if(sRetString!=null) {
						mttabbox.showMessageBox(sRetString,"管理ツール リモートメンテナンス");
						bRaiseEvent = false;
					}
				}
				
				if(bRaiseEvent) {
					sRetString = doGetStrProcess(cc.sendCGIStr(Def.sRipReset,null));

					if(sRetString!=null) {
						mttabbox.showMessageBox(sRetString,"管理ツール リモートメンテナンス");
					}
					// Restarts the service after any reset attempt, even one that reported an
					// error, and checkStatus below then refreshes the buttons.
					if(bSpool) {
						sRetString = doGetStrProcess(cc.sendCGIStr(new String(Def.sSpoolService+"?Service=1"),null));

						if(sRetString!=null) {
							mttabbox.showMessageBox(sRetString,"管理ツール リモートメンテナンス");
						}
					}
				}
				mttabbox.setStatusStr("");
				checkStatus();
			} else if(mttabbox.MessageDlg.isButton2()) {
			}
			pThread.setEnable(true);
		}
		
		return super.handleEvent(target);
	}
}
