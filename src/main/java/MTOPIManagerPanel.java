/*
 * An AWT panel that shows and controls a server-side OPI service through CGI requests built by
 * CgiComm. readOPIStatus sends the status request and parses its name=value&name=value reply into
 * the disk and file labels, the format choice and the size field, then enables or disables
 * controls by the Status code. readErrorStatus parses only the error fields from the replies to
 * start, stop and delete requests, and each of those actions rereads status afterwards.
 * setVisible(true) reads status once and starts a PollingThread with ePollEvent, which handleEvent
 * answers with another read; bSynchronized keeps these reads from nesting. update places every
 * child and paints into the offscreen image that validate builds, so validate must run before the
 * first paint.
 */
import java.awt.Button;
import java.awt.Choice;
import java.awt.Component;
import java.awt.Event;
import java.awt.Font;
import java.awt.Graphics;
import java.awt.Image;
import java.awt.Label;
import java.awt.Panel;
import java.awt.Rectangle;
import java.awt.TextField;

public class MTOPIManagerPanel extends Panel
{
               /**
                * Marker compared by reference in handleEvent to trigger a status read; it is given
                * to the PollingThread together with iPollingInterval, 30 * 1000 ms = 30 seconds.
                */
               final  Event  ePollEvent            = new Event(this, Event.ACTION_EVENT, this);
               final  int    iPollingInterval      = 30 * 1000;
               PollingThread pThread;
               /**
                * Passed to the confirmation dialog in action(), and recognised by reference in
                * handleEvent as the answer to the registered-file delete prompt.
                */
               final  Event  eFileDelDlg           = new Event(this, Event.ACTION_EVENT, this);
               /**
                * Recognised by reference in handleEvent as the answer to a cache delete prompt; a
                * first-button answer sends Def.sOPICacheDelete.
                */
               final  Event  eCacheDelDlg          = new Event(this, Event.ACTION_EVENT, this);
                      InitialClass EfreetInit;

                      int      iSizeX;
                      int      iSizeY;
                      DefineClass Def;
                      MTTabBox mttabbox;
                      int      iErrStatus;
                      String   sErrMessage;

                      /**
                       * Last accepted size (or the server's size the field last showed), kept
                       * within 100 to 2000 by action() and sent on start.
                       */
                      int      iImageSize  = 500;
                      /**
                       * Sent as ColorCacheMode in every start request.
                       */
                      int      iColorCache = 0;

                      /**
                       * Status code from the last status read: 1 is running, 3 is unavailable, 4
                       * shows a blank state, 2 is also forced when the value is not a number, and
                       * anything else counts as stopped. Any non-zero code also lets the reply
                       * overwrite the format and size controls.
                       */
                      int      iStatus = 0;
                      /**
                       * Raised around each readOPIStatus call made from action and handleEvent, so
                       * an event arriving during a read does not start a second read.
                       */
                      boolean  bSynchronized;
                      /**
                       * When true, the next status read copies the server's format and size into
                       * the controls even while the service is stopped; readOPIStatus clears it
                       * only after a complete read that does not end in status 2 or 3.
                       */
                      boolean  bShowFromButton;
                      private Image offImg = null;// Offscreen OSバッファ
                      private Graphics offG; // オフイメージ用グラフィックス

     /**
      * Synthetic action event that commits a typed size once the mouse moves; changeText records
      * that a key was pressed in ImageSize since the last commit.
      */
     Event eActionEditBox = null;
     boolean changeText = false;

      Label LaOPIService;
      ColorLabel OPIService;

      Button StartButton;
      Button StopButton;

      Label LaOPIFile;
      ColorLabel OPIFile;

      Label LaUsedDisk;
      ColorLabel UsedDisk;

      Label LaFreeDisk;
      ColorLabel FreeDisk;

      Label LaImage;
      Label LaImageFormat;
      Choice ImageFormat;

      Label LaImageSize;
      TextField ImageSize;
      Label LaImageSizeUnit;

      Button FileDeleteButton;


  /**
   * Returns false only when the reply carries wErrMessage, after showing that message and skipping
   * the rest of the reply and the button update; otherwise it returns true.
   */
  private synchronized boolean readOPIStatus(){
    CgiComm ccom = new CgiComm(mttabbox.efreet.EfreetInit.isDebugPrint());
    String statstr = new String();
    statstr = ccom.sendCGIStr(Def.sOPIStatus,  null);

       int      pos;
       int      ucstringcode;
       NumberValue nv = new NumberValue();
      StringBuffer   val_in = new StringBuffer();
      StringBuffer   var_in = new StringBuffer();
      int length = statstr.length();

  /* Parsing */
      pos = 0;
      iErrStatus = 0;
      sErrMessage = "";

      String var;
      int isRun = 1;

     char[] comchar = new char[1];
      while ((pos < length) && (isRun != 0)) {
         val_in = new StringBuffer();
         var_in = new StringBuffer();
         var = new String();
           /* Varible name */
          comchar[0] = statstr.charAt(pos);
          if((comchar[0] == 'w') || (comchar[0] == 'W')){
             ucstringcode  = 1;
          }else{ 
          	ucstringcode=0;
          }
           // Collects the name up to '='; the loop leaves pos on the '=' or at the end of the
           // string.
           while(( comchar[0] != '=' ) && (pos<length)){
          	var_in.append(new String(comchar));
          	++pos;
        if(pos<length){
         	comchar[0]=statstr.charAt(pos);
        } 
          }
          // Steps over the '=' so that comchar holds the first character of the value.
          ++pos;
        if (pos<length){
           	comchar[0] = statstr.charAt(pos);
        }

        // 値が空の項目は名前も無効にする
        if ((comchar[0] != '&') && (pos<length)){
          // The value runs to the next '&' or to the end. For "Status=1&UsedDisk=20", the first
          // pass yields Status and "1" and the second yields UsedDisk and "20".
          while(( comchar[0] != '&') && (pos<length)){
          	val_in.append(new String(comchar));
          	++pos;
        if (pos<length){
         	comchar[0]=statstr.charAt(pos);
        }      	
          }
        } else {
          	var_in = new StringBuffer("");
        }
        // Steps over the '&' so that the next pass starts on the following name. For
        // "OPIFileNum=&Status=1", the empty value clears the name, no branch below matches, and
        // parsing resumes at Status.
        if (pos<length){
        	++pos;
        }
        if(ucstringcode!= 0 ){
        		var = ccom.convUniToString((val_in.toString()));
        }
        else{
   					var = ccom.convPerToString((val_in.toString()));
   			  }

        var_in = new StringBuffer(ccom.convPerToString(var_in.toString()));
           if((var_in.toString()).compareTo("Status") == 0){
           	// A non-numeric Status becomes 2, and the switch below then returns true without
           	// touching the labels or buttons.
           	iStatus = nv.intValue(var);
            if(!nv.noError()){
                	iStatus = 2;
           	}
           }
           else if((var_in.toString()).compareTo("OPIFileNum") == 0){
           	OPIFile.setText(var + "ファイル");
           }
           else if((var_in.toString()).compareTo("UsedDisk") == 0){
           	UsedDisk.setText(var + " M byte");
           }
           else if((var_in.toString()).compareTo("FreeDisk") == 0){
           	FreeDisk.setText(var + " M byte");
           }
           else if((var_in.toString()).compareTo("wImgForm") == 0){
           	// While the service is stopped, the user's own format and size choices are kept unless
           	// bShowFromButton is set. The check sees the new iStatus only if Status came earlier
           	// in the reply.
           	if((iStatus != 0) || bShowFromButton){
           		ImageFormat.select(var);
           	}
           }
           else if((var_in.toString()).compareTo("ImgSize") == 0){
           	if((iStatus != 0) || bShowFromButton){
           		ImageSize.setText(var);
           		// Keeps iImageSize equal to the server's size, so the next start request sends the
           		// value shown in the field.
           		iImageSize = nv.intValue(var);
           	}
           } 
           else if((var_in.toString()).compareTo("ErrStatus") == 0){
           				 try {
            			iErrStatus = Integer.valueOf(var).intValue();
           				} catch (NumberFormatException e) {
                    System.out.println("NumberFormatException:" + e);
           				}
           } 
           else if((var_in.toString()).compareTo("wErrMessage") == 0){
              // The early return below leaves bShowFromButton unchanged, so the next successful
              // read still copies the server settings.
              sErrMessage = var;
              mttabbox.showMessageBox(sErrMessage, "管理ツール OPI設定"); 
              if(pThread != null)
                  pThread.setWaitMode(false);
              return false;
           } 
       }

        // The default case covers 0 and any unlisted code. Case 1 locks the settings but keeps
        // file delete available. Cases 3 and 4 lock the settings without changing Start and Stop,
        // and case 3 returns before bShowFromButton is cleared.
        switch(iStatus){
    		default:
    		  	OPIService.setText("停止");
    		    // enableComponent also enables Stop, so the line that disables Stop must come
    		    // after this call.
    		    enableComponent();
    		    StartButton.setEnabled(true);
    		    StopButton.setEnabled(false);
    		  break;
    		  case 1:
    		    OPIService.setText("動作中");
    		    disableComponent();
    		    FileDeleteButton.setEnabled(true);
            StartButton.setEnabled(false);
            StopButton.setEnabled(true);
    			break;
    		case 2:
    			return true;
    		case 3 :
    		  OPIService.setText("動作不可");
    		  disableComponent();
    		  return true;
    		case 4:
    		  OPIService.setText("");
    		  disableComponent();
    			break;
    		}
    		         bShowFromButton = false;
        return true;
  }
  
  /**
   * Makes the next status read fill the format and size controls from the server regardless of the
   * service state.
   */
  public void setFirstShowFromButton(){
  	bShowFromButton=true;
  }

  /**
   * Builds every child in a fixed order under the shared font and colours, then fills the format
   * list through InitOpiPanel. No status is read here; that first happens in setVisible(true).
   */
  public MTOPIManagerPanel(MTTabBox tp, int sizex, int sizey, DefineClass ldc ) {
    super();
    EfreetInit = tp.efreet.EfreetInit;
    Def = ldc;
    mttabbox = tp;

       iErrStatus = 0;
       sErrMessage = "";

       iSizeX = sizex;
       iSizeY = sizey;
       iImageSize = 500;

       bSynchronized = false;
       bShowFromButton=true;
       // With no layout manager, every child gets its bounds from reshape calls in update and
       // setVisible.
       setLayout(null);
	     setSize(iSizeX, iSizeY);
	     setFont(new Font(Def.DefFont.sFontName,Def.DefFont.iFontStyle,Def.DefFont.iFontSize));
       setBackground(Def.DefFont.BackGround);
       setForeground(Def.DefFont.ForeGround);
               
  		 LaOPIService = new Label("OPIサービス");
  	 	 add(LaOPIService);
  
  		 OPIService = new ColorLabel("");
       OPIService.setBackground(Def.DefFont.BackGround);
       OPIService.setForeground(Def.DefFont.ForeGround);
          
       OPIService.setLightFrameColor(Def.DefFont.LightLine);
       OPIService.setDarkFrameColor(Def.DefFont.DarkLine);
                    
  	 	 add(OPIService);
  
  		 StopButton = new Button("停止");
   	 	 add(StopButton);

       StopButton.setBackground(Def.DefFont.BuBack);
       StopButton.setForeground(Def.DefFont.BuFore);
       
  		 StartButton = new Button("開始");
   	 	 add(StartButton);

       StartButton.setBackground(Def.DefFont.BuBack);
       StartButton.setForeground(Def.DefFont.BuFore);

  		 LaOPIFile = new Label("OPI登録");
  	 	 add(LaOPIFile);

  		 OPIFile = new ColorLabel("ファイル");
       OPIFile.setDefaultFrame(Def.DefFont);
  		 add(OPIFile);

       LaUsedDisk = new Label("使用ディスク");
       add(LaUsedDisk);

       UsedDisk = new ColorLabel(" " + "M byte");
       UsedDisk.setDefaultFrame(Def.DefFont);
       add(UsedDisk);

       LaFreeDisk = new Label("空ディスク");
       add(LaFreeDisk);

  		 FreeDisk = new ColorLabel(" " + "M byte");
       FreeDisk.setBackground(Def.DefFont.BackGround);
       FreeDisk.setForeground(Def.DefFont.ForeGround);
       FreeDisk.setLightFrameColor(Def.DefFont.LightLine);
       FreeDisk.setDarkFrameColor(Def.DefFont.DarkLine);
       add(FreeDisk);

  		 LaImage = new Label("出力イメージ");
  	 	 add(LaImage);

  		 LaImageFormat = new Label("フォーマット");
  	 	 add(LaImageFormat);

       ImageFormat = new Choice();
  	 	 add(ImageFormat);

       ImageFormat.setBackground(Def.DefFont.ChBack);
       ImageFormat.setForeground(Def.DefFont.ChFore);


  		 LaImageSize = new Label("縮小サイズ");
  	 	 add(LaImageSize);

  		 ImageSize = new TextField("");
  	 	 add(ImageSize);

  		 LaImageSizeUnit = new Label("pixel");
  	 	 add(LaImageSizeUnit);

       ImageSize.setBackground(Def.DefFont.ChBack);
       ImageSize.setForeground(Def.DefFont.BuFore);

  		 FileDeleteButton = new Button("OPI登録ファイル消去");
  	 	 add(FileDeleteButton);

       FileDeleteButton.setBackground(Def.DefFont.BuBack);
       FileDeleteButton.setForeground(Def.DefFont.BuFore);

       mttabbox.setStatusStr("OPI設定の準備中です。");
       InitOpiPanel();
       mttabbox.setStatusStr("");
    }

     /**
      * Routes all painting through update, so the panel is always drawn from the offscreen buffer.
      */
     public void paint(Graphics g) {
  	   update(g);
	   }

	   /**
	    * Showing resets the pending size-edit state, reads status before the panel appears, and
	    * starts a new PollingThread. Hiding switches the thread's wait mode off and flushes the
	    * offscreen image.
	    */
	   public void setVisible(boolean b) {
    	if(b){
    	  bSynchronized = false;
    	  eActionEditBox = null;
    	  changeText = false;
    	  readOPIStatus();
    	  pThread = new PollingThread(ePollEvent, iPollingInterval);
    	  pThread.start();
    	  super.setVisible(true);
          int sx = 15;
          int sy = 60;
          int lx = 80;
          int ly = 21;
          int dl = 10;
          int ofx = sx + lx + 10;
          // ofy = 60 + 21 + 10 + 21 + 10 + 21 + 30 = 173, the same row y that update reaches for
          // the image settings. The choice goes to x = 105 + 80 + 5 = 190, between the format
          // label and the size label.
          int ofy = sy + ly + dl + ly + dl + ly + dl * 3;

    	  ImageFormat.reshape(ofx + lx + 5, ofy, 70, ly);   // フォーマット選択リストの再配置
    	}
    	else{
        if(offImg != null)
            offImg.flush();
       if(pThread != null)
    		  pThread.setWaitMode(false);
    		super.setVisible(false);
	   	}
    }

	   /**
	    * Replaces the offscreen image and its Graphics with ones that match the current panel
	    * size; update draws into offG, so this must have run before any paint.
	    */
	   public void validate()
		{
			// オフスクリーンオブジェクトを生成
			if(offG != null) offG.dispose();
			if(offImg != null) offImg.flush();
			offImg = createImage( getSize().width, getSize().height );
			offG = offImg.getGraphics(); // Graphicsオブジェクトを取得
		}

 /**
  * Each repaint clears the buffer, repositions every child except ImageFormat, draws the two
  * framed groups and copies the buffer to the screen.
  */
 public void update(Graphics g) {
          // 画面全体を描画
          offG.setColor( Def.DefFont.BackGround );
          offG.fillRect(0, 0, getSize().width, getSize().height);
         
         int sx = 15;
         int sy = 60;
         int lx = 80;
         int ly = 21;
         int dl = 10;

         // First frame at (7, 52), 450 by 100, around the status, file and disk rows.
         Def.CommFunc.drawDarkLightBox(offG,sx - 8, sy - 8, 450, 100);

         LaOPIService.reshape(sx, sy, lx, ly);
         // The value column starts at x = 15 + 80 + 5 = 100; the buttons start at ofx2 = 100 + 120
         // + 15 = 235, with Stop at 340.
         int ofx = sx + lx + 5;
         int lx4 = 120;
         OPIService.reshape(ofx, sy, lx4, ly);
         int ofx2 = ofx + lx4 + 15;
         StartButton.reshape(ofx2, sy, 100, ly);
         StopButton.reshape(ofx2 + 100 + 5, sy, 100, ly);

         sy += ly + dl;
	       LaOPIFile.reshape(sx, sy, lx, ly);
	       OPIFile.reshape(ofx, sy, lx4, ly);
	       FileDeleteButton.reshape(ofx + lx4  + 15, sy, 205, ly);

	       sy += ly + dl;
	       LaUsedDisk.reshape(sx, sy, lx, ly);
	       UsedDisk.reshape(ofx, sy, lx4, ly);
	       
	       int lx2 = 90;
	       int ofx3 = ofx + lx4 + 15;
	       LaFreeDisk.reshape(ofx3, sy, lx2, ly);

	       FreeDisk.reshape(ofx3 + lx2 + 5, sy, 110, ly);

	       // Rows advance by ly + dl = 31 (60, 91, 122); a triple gap then gives 173 for the image
	       // row, and its frame starts dl higher at 163.
	       sy += ly + dl * 3;
	       Def.CommFunc.drawDarkLightBox(offG,sx - 8, sy - dl, 450, 40);

	       LaImage.reshape(sx, sy, lx, ly);
	       LaImageFormat.reshape(sx + lx + 10, sy, 70, ly);
	       // x = 265, leaving 190 to 260 free for the format choice that setVisible places.
	       LaImageSize.reshape(sx + lx + 10 + 70 + 5 + 70 + 15, sy, 80, ly);
         ImageSize.reshape(sx + lx + 10 + 70 + 5 + 70 + 15 + 80 + 5, sy, 60, ly);

	   			 LaImageSizeUnit.reshape(sx + lx + 10 + 70 + 5 + 70 + 15 + 80 + 5 + 60, sy, 40, ly);

         g.drawImage(offImg, 0, 0, this);
         return;
      }


    /****************************************
     *動作中（設定変更不可）
     */
     public void disableComponent(){
  		 ImageFormat.setEnabled(false);
  		 ImageSize.setEnabled(false);
  		 FileDeleteButton.setEnabled(false);

     }
	   /****************************************
	   *停止（設定処理可）
	   */
     public void enableComponent(){
  		 StartButton.setEnabled(true);
  		 StopButton.setEnabled(true);
  		 ImageFormat.setEnabled(true);
  		 ImageSize.setEnabled(true);
  		 FileDeleteButton.setEnabled(true);
     }

  /**
   * Unlike readOPIStatus, an empty value keeps its name, and parsing continues past wErrMessage.
   * Returns the last parsed ErrStatus, 0 when none parses, or -10000 for a null reply.
   */
  public int readErrorStatus(String statstr){
    CgiComm ccom = new CgiComm(mttabbox.efreet.EfreetInit.isDebugPrint());

    if(statstr == null){
         System.out.println("CGI:readErrorStatus Error string NULL");
         return (-10000);
    }

       int      pos;
       int      ucstringcode;
      StringBuffer   val_in = new StringBuffer();
      StringBuffer   var_in = new StringBuffer();

       int length = statstr.length();

/* Parsing */
       pos = 0;
       iErrStatus = 0;
       sErrMessage = "";

      String var;
      int isRun = 1;

     char[] comchar = new char[1];
      while ((pos < length) && (isRun != 0)) {
         val_in = new StringBuffer();
         var_in = new StringBuffer();
         var = new String();
/* Varible name */
          comchar[0] = statstr.charAt(pos);
          if((comchar[0] == 'w') || (comchar[0] == 'W')){
             ucstringcode  = 1;
          }else{ 
          	ucstringcode=0;
          }

           while((comchar[0] != '=') && (pos<length)){
          	var_in.append(new String(comchar));
          	++pos;
        if(pos<length){
         	comchar[0] = statstr.charAt(pos);
        } 
          }
         ++pos;
        if(pos<length){
           comchar[0] = statstr.charAt(pos);
        }
           while((comchar[0] != '&') && (pos<length)){
          	val_in.append(new String(comchar));
          	++pos;
        if(pos<length){
         	comchar[0]=statstr.charAt(pos);
        }      	
          }
          
        if(pos<length){
        	++pos;
        }
        if(ucstringcode!= 0 ){
        		var = ccom.convUniToString((val_in.toString()));
        }
        else{
   					var = ccom.convPerToString((val_in.toString()));
   			  }

        var_in = new StringBuffer(ccom.convPerToString(var_in.toString()));
           if((var_in.toString()).compareTo("ErrStatus") == 0){
              				 try {
               			iErrStatus = Integer.valueOf(var).intValue();	
              				} catch (NumberFormatException e) {
                       System.out.println("NumberFormatException:" + e);
              				}
           } 
           else if((var_in.toString()).compareTo("wErrMessage") == 0){
              sErrMessage = var;
              mttabbox.showMessageBox(sErrMessage, "管理ツール OPI設定");
              pThread.setWaitMode(false);
           } 
       }

    return iErrStatus;
     
  }




/*
      イベント　処理
*/

  public boolean action(Event e, Object o) {
       // Returns true for the three buttons; size input returns false even when the value is
       // accepted.
       Object obj = e.target;
       boolean bret = false;
       CgiComm ccom = new CgiComm(mttabbox.efreet.EfreetInit.isDebugPrint());
   
       String rstr = new String();

       // The start request sends the selected format and iImageSize, the last accepted size rather
       // than the raw field text. For size 500 and cache mode 0, the query ends with
       // "&ImgSize=500&ColorCacheMode=0".
       if (obj == StartButton){
           bret = true;
           mttabbox.setStatusStr("サービスの開始中です。しばらくお待ちください。");
           String datastr;
           if (iColorCache == 1){
           	datastr=("wImgForm=" + ccom.convUniStringToPer(ImageFormat.getSelectedItem()) 
           		+ "&ImgSize=" + iImageSize + "&ColorCacheMode=" + iColorCache);
           } else{
           	datastr=("wImgForm=" + ccom.convUniStringToPer(ImageFormat.getSelectedItem()) 
           		+ "&ImgSize=" + iImageSize + "&ColorCacheMode=" + iColorCache);
           }
           rstr = ccom.sendCGIStr(Def.sOPIStart + "?" + datastr, null);
           // The return value is not used here; any error message is shown from inside
           // readErrorStatus.
           readErrorStatus(rstr);
           // Rereads status so that the labels and buttons show the new service state; the reread
           // is skipped if a read is already running.
           if(!bSynchronized){
           					bSynchronized = true;
           					readOPIStatus();
           					bSynchronized = false;
           } 
           mttabbox.setStatusStr("");
         
       } else
       if (obj == StopButton){
           bret = true;
           mttabbox.setStatusStr("サービスの停止中です。しばらくお待ちください。");
           rstr = ccom.sendCGIStr(Def.sOPIStop, null);
           readErrorStatus(rstr);
           if(!bSynchronized){
           					bSynchronized = true;
           					readOPIStatus();
           					bSynchronized = false;
           } 
           mttabbox.setStatusStr("");

       }else
       if(obj ==  FileDeleteButton) {
            bret = true;
            // Only asks for confirmation; the delete request is sent from handleEvent when the
            // eFileDelDlg answer arrives.
            mttabbox.showMessageBox("OPI登録ファイルを全て消去します", "はい", "いいえ", eFileDelDlg, "OPI登録ファイル削除");
         }else if( obj == ImageSize){
           // Input outside 100 to 2000, or input that is not a number, is reported and replaced
           // with the last accepted size.
           float  lastvar = 0;
           NumberValue nv = new NumberValue();
           String imgsize = ImageSize.getText();
           lastvar = nv.floatValue(imgsize);
      if(!nv.noError()){
      	System.out.println("NumberFormatException");
           mttabbox.showMessageBox("無効な値が入力されました。", "管理ツール OPI設定");
                 ImageSize.setText("" + iImageSize);
                 return bret;
        }
        if(100 > lastvar){
                   mttabbox.showMessageBox("サイズが最小値(100)を下回りました", "管理ツール OPI設定");
                   ImageSize.setText("" + iImageSize);
                   return bret;
        }
        if(2000 < lastvar){
                   mttabbox.showMessageBox("サイズが最大値(2000)を超えました", "管理ツール OPI設定");
                   ImageSize.setText("" + iImageSize);
                   return bret;
        }

       // Fractions are dropped, e.g. "750.9" becomes 750, and the field is rewritten with the
       // integer.
       iImageSize = (int)Math.floor(lastvar);
        		ImageSize.setText("" + iImageSize);
       }  
       return bret;
  }


    /**
     * イベント
     *
     */
    public boolean handleEvent(Event e)
    {
         Object obj = e.target;
         String rstr = new String();
         CgiComm ccom = new CgiComm(mttabbox.efreet.EfreetInit.isDebugPrint());

      // While modal dialog 6 is open or the panel is not showing, every event, including poll
      // events, is consumed here.
      if (mttabbox.checkModalDialog(6) || !isShowing()) {
    	return true;
      }
    		
      if(e == eCacheDelDlg){
	      // The first dialog button confirms the delete.
	      if (mttabbox.MessageDlg.isButton1()){
	          mttabbox.setStatusStr("ファイルの消去中です。しばらくお待ちください。");
	          rstr = ccom.sendCGIStr(Def.sOPICacheDelete, null);
	          readErrorStatus(rstr);
						if(!bSynchronized){
						bSynchronized = true;
						readOPIStatus();
						bSynchronized = false;
	    		}
	          mttabbox.setStatusStr("");
	      }
     }else if(e == eFileDelDlg){
	      if (mttabbox.MessageDlg.isButton1()){
	          mttabbox.setStatusStr("ファイルの消去中です。しばらくお待ちください。");
	          rstr = ccom.sendCGIStr(Def.sOPIRegFileDelete, null);
	          readErrorStatus(rstr);
						if(!bSynchronized){
						bSynchronized = true;
						readOPIStatus();
						bSynchronized = false;
	    		}
	          mttabbox.setStatusStr("");
	      }
	     }else if(e == ePollEvent ){
						if(!bSynchronized){
						bSynchronized = true;
						readOPIStatus();
						bSynchronized = false;
	    		} 
	   }

    // A key press in ImageSize marks an uncommitted edit; a key press on any other target clears
    // that mark.
    switch(e.id)
    {
    case Event.KEY_PRESS:
            if(obj == ImageSize){
	   		  			changeText=true;
	   		  		}else{
	   		  			changeText=false;
	   		  		}
    	 		break;
    case Event.GOT_FOCUS:  // MacIE4対応
	       if(mttabbox.efreet.EfreetInit.isMacMSIE4()){
               if (e.target == this){
                   	Rectangle r = this.bounds();
                   	this.reshape(r.x - 1, r.y, r.width + 1, r.height);
                   	this.reshape(r.x, r.y, r.width, r.height);
               }
           }
           break;

    default:
;
    }
		// サイズ入力後にマウスが移動したら入力確定のアクションを送る
		if(changeText && (e.id == Event.MOUSE_MOVE)){
      // True for any target other than ImageSize, so a move within the field itself does not
      // commit.
      if((obj != ImageSize) || (obj == this)){
   			// Posting to ImageSize passes the event up to this panel's action(), which validates
   			// the size as if Enter had been pressed.
   			eActionEditBox=new Event(ImageSize, Event.ACTION_EVENT, this);
   			((Component)eActionEditBox.target).postEvent(eActionEditBox);
   			changeText = false;
   		}
  	}
       return super.handleEvent(e);
    }

  /**
   * Rebuilds the choice from EfreetInit's format list in index order; select(0) needs at least one
   * format.
   */
  public void InitOpiPanel(){
  		int num=0;
  		
  		num = EfreetInit.getImgFormNum();
  		ImageFormat.removeAll();
   		for (int i = 0; i < num; i++){
   			ImageFormat.addItem(EfreetInit.getImgFormName(i));
   		}
      ImageFormat.select(0);
      return;
    }

}
