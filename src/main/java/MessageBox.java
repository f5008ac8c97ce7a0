/*
 * Modal dialog that shows a one-line message with one to three buttons and records which button
 * closed it. Every show overload ends in the seven-argument show. That method does nothing while
 * bNowOpen is set; otherwise it stores an optional event, calls sizeSet to rebuild the label and
 * buttons, and makes the dialog visible. action records the pressed button, hides the dialog and
 * reposts the stored event to its target, so the caller can read the result through downButton or
 * the isButton methods. Closing the window clears all the button flags instead.
 */
import java.awt.Button;
import java.awt.Component;
import java.awt.Dialog;
import java.awt.Event;
import java.awt.Font;
import java.awt.Frame;
import java.awt.Graphics;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.Label;

public class MessageBox extends Dialog{

	/**
	 * Exactly one is true after a button press; all are false after the window is closed.
	 */
	boolean		bButton1, bButton2, bButton3;
	/**
	 * Holds 1, 2 or 3 for the pressed button, -1 after the window is closed, and 0 until either
	 * happens.
	 */
	int			iActButton;
	/**
	 * Event reposted to its own target when a button is pressed; null means nothing is reposted.
	 * Its target must be a Component for the cast in action.
	 */
	Event		lost_event;
	
	int			ButtonNumber;
	int			iMessageBoxMode;

	private Frame			m_Parent;
	private PrintMonitorBox	pmbox;
	private MTTabBox		mttabbox;
	private DropPrintBox	dropbox;

	Label	MessageLabel;
	Button	Button1,Button2,Button3;
	
	/**
	 * Set while the dialog is shown. Any show call made while it is set does nothing, so the
	 * message already open stays.
	 */
	private boolean		bNowOpen;
	DefineClass			Def;

	public void setTitleStr( String str){

		setTitle( str);
	}

    public boolean isButton1(){    return bButton1; }

	public MessageBox(Frame frame,String title,DefineClass IO ){
	
		// The third argument makes the dialog modal.
		super(frame,title,true);
   
		Def = IO;

    	m_Parent = frame;
    	
    	lost_event = null;
    	
    	bNowOpen = false;

    	setLayout(new GridBagLayout());
    	setSize(100,50);
    	setFont(new Font(Def.DefFont.sFontName,Def.DefFont.iFontStyle,Def.DefFont.iFontSize));
    	setBackground(Def.DefFont.BackGround);
    	setForeground(Def.DefFont.ForeGround);
		
		MessageLabel = null;	Button1 = null;	Button2 = null;	Button3 = null;
	}

	public MessageBox(Frame frame, DefineClass IO ){
	
		this( frame,"",IO);
	}

	public void paint(Graphics g) { update(g); }         // paint画面更新

	public void setVisible(boolean bState){          // 表示・非表示

		// Showing through setVisible goes through show with an empty message and a single OK
		// button, so the open guard and the layout rebuild still apply.
		if(bState==true){
			show("",1,"ＯＫ","","",null);
		}
		else{
			// Clearing bNowOpen here is what lets the next show call open the dialog again; button
			// presses and window closing both come through this path.
			super.setVisible(false);
			bNowOpen = false;
		}
	}

    public boolean isButton3(){    return bButton3; }

	public void update(Graphics g){           // paint画面の更新
		g.setColor(getBackground());
		g.fillRect(0,0,getSize().width,getSize().height);
	}

	/**
	 * Removes any label and buttons left from a previous show. It then lays out the message on row
	 * 0 across three columns and the buttons on row 1 according to ButtonNumber, which must be set
	 * before this call.
	 */
	public void   sizeSet(String str,String Button1Str,String Button2Str,String Button3Str){
	
			if( MessageLabel != null ){
				remove( MessageLabel);  MessageLabel = null;
			}
			if( Button1 != null ){
				remove( Button1);	Button1 = null;
			} 
			if( Button2 != null ){
				remove( Button2);	Button2 = null;
			} 
			if( Button3 != null ){
				remove( Button3);	Button3 = null;
			} 
			
    		GridBagLayout gridbag = new GridBagLayout();
    		setLayout(gridbag);
    		GridBagConstraints c = new GridBagConstraints();
    		c.fill = GridBagConstraints.NONE;
    		c.gridx=0;c.gridy=0;
    		c.gridwidth=3;	c.gridheight=1;
    		c.weightx=1.0;	c.weighty=0.0;
			c.insets=new Insets(10,20,10,20);

	        MessageLabel = new Label(str);
    	    gridbag.setConstraints(MessageLabel,c);
	        add(MessageLabel);
			MessageLabel.setBackground(Def.DefFont.BackGround);
			MessageLabel.setForeground(Def.DefFont.ForeGround);

    		c.ipadx=10;
    		c.ipady=3;

			// One button sits in the middle column, two sit in the outer columns 0 and 2, and
			// three fill columns 0-2. Any other count adds no button and leaves only the message.
			switch( ButtonNumber ){
			
				case 1:
			   		c.gridx=1;		c.gridy=1;
			   		c.gridwidth=1;	c.gridheight=1;
       		  		Button1 = new Button(Button1Str);
    			  	gridbag.setConstraints(Button1,c);
	     		  	add( Button1  );
	     		  	Button1.setForeground(Def.DefFont.BuFore);
	     		  	Button1.setBackground(Def.DefFont.BuBack);
		     		break;
					
				case 2:		
			   		c.gridx=0;		c.gridy=1;
			   		c.gridwidth=1;	c.gridheight=1;
       		  		Button1 = new Button(Button1Str);
    			  	gridbag.setConstraints(Button1,c);
	     		  	add( Button1  );
			   		c.gridx=2;		c.gridy=1;
			   		c.gridwidth=1;	c.gridheight=1;
       		  		Button2 = new Button(Button2Str);
    			  	gridbag.setConstraints(Button2,c);
	     		  	add( Button2  );
 	     		  	
	     		  	Button1.setForeground(Def.DefFont.BuFore);
	     		  	Button1.setBackground(Def.DefFont.BuBack);
	     		  	Button2.setForeground(Def.DefFont.BuFore);
	     		  	Button2.setBackground(Def.DefFont.BuBack);
					break;
									
				case 3:		
			   		c.gridx=0;		c.gridy=1;
			   		c.gridwidth=1;	c.gridheight=1;
       		  		Button1 = new Button(Button1Str);
    			  	gridbag.setConstraints(Button1,c);
	     		  	add( Button1  );

			   		c.gridx=1;		c.gridy=1;
			   		c.gridwidth=1;	c.gridheight=1;
       		  		Button2 = new Button(Button2Str);
    			  	gridbag.setConstraints(Button2,c);
	     		  	add( Button2  );

			   		c.gridx=2;		c.gridy=1;
			   		c.gridwidth=1;	c.gridheight=1;
       		  		Button3 = new Button(Button3Str);
    			  	gridbag.setConstraints(Button3,c);
	     		  	add( Button3  );     		  	     
	     		  	
 	     		  	
	     		  	Button1.setForeground(Def.DefFont.BuFore);
	     		  	Button1.setBackground(Def.DefFont.BuBack);
	     		  	Button2.setForeground(Def.DefFont.BuFore);
	     		  	Button2.setBackground(Def.DefFont.BuBack);
	     		  	Button3.setForeground(Def.DefFont.BuFore);
	     		  	Button3.setBackground(Def.DefFont.BuBack);
					break;
			}

        	// pack sizes the dialog to its new contents, replacing the initial 100x50 size.
        	this.validate();
       		this.pack();
   }
	
   public void show(String title,int buttanNum,String bs1,String b2s,String b3s,Event event, String dialogTitle){
   
   		if( !bNowOpen  ){

   			bNowOpen = true;
   			lost_event = event;

			// A null dialogTitle clears the title rather than keeping the previous one.
			if( dialogTitle == null) setTitle("");
			else setTitle( dialogTitle);
   			
   			// ButtonNumber must be stored before sizeSet, which reads it to choose the button
   			// layout.
   			ButtonNumber = buttanNum;
   			sizeSet(title,bs1,b2s,b3s);
	    	// Because the dialog is modal, this call blocks until the dialog is hidden.
	    	super.setVisible(true);
   		}
    }

   public void show(String title,int buttanNum,String bs1,String b2s,String b3s,Event event){
   
		this.show(title,buttanNum,bs1,b2s,b3s,event,null);
   }

	public void  show(Event ev){
	
   		show("",1,"ＯＫ","","",ev);
    }

	public void  show(String message,Event ev){
	
   		show(message,1,"ＯＫ","","",ev);
    }

	public void  show(String message,Event ev, String dialogTitle){
	
   		show(message,1,"ＯＫ","","",ev,dialogTitle);
    }

	public void  show(String message,String b1s,Event ev){
	
   		show(message,1,b1s,"","",ev);
    }

	public void  show(String message,String b1s,String b2s,Event ev){
	
   		show(message,2,b1s,b2s,"",ev);
    }

	public void show(String message,String b1s,String b2s,Event ev,String dialogTitle){

		show( message,2,b1s,b2s,"",ev,dialogTitle);
	}

	public void  show(String message,String b1s,String b2s,String b3s,Event ev){
	
   		show(message,3,b1s,b2s,b3s,ev);
    }

   public void show(String title){
   		show(title,1,"ＯＫ","","",null);
    }

	public void  show(String message,String b1s){

   		show(message,1,b1s,"","",null);
    }

	/**
	 * b1s is passed as the dialog title, not as a button label; the single button is labelled OK.
	 */
	public void  show(String message,String b1s,boolean NoM){

   		show(message,1,"ＯＫ","","",null,b1s);
    }

   public void show(String title,String bs1,String b2s){

        show(title,2,bs1,b2s,"",null);
    }

	public void  show(String message,String b1s,String b2s,String b3s){

   		show(message,3,b1s,b2s,b3s,null);
    }
    
public boolean handleEvent(Event evt) { // ウィンドウを閉じた場合処理
	
	boolean bExpand = false;

    switch ( evt.id ) {
	      // Closing the window counts as no choice: the flags are cleared, iActButton becomes -1,
	      // and the stored event is not reposted.
	      case Event.WINDOW_DESTROY: // ウィンドウを閉じる
				bButton1 = false;	bButton2 = false;
				bButton3 = false;	iActButton = -1;
        		setVisible(false);
        		repaint();
				bExpand = true;
	         break;

         default:
         	break;
    }

    // Returning true marks the close as handled; all other events get Dialog's default handling.
    if( bExpand ) return( true);
    else 		  return(super.handleEvent(evt));
}

public boolean action(Event event,Object arg){
	
    boolean res = false;

    // Each branch sets the flags and iActButton before hiding the dialog, so the result is ready
    // both when the modal show returns and when the reposted event arrives.
    if (event.target == Button1){

		bButton1 = true;	bButton2 = false;
		bButton3 = false;	iActButton = 1;
    	
        setVisible(false);
        repaint();
        
        // Reposts the event kept by show, so the component that opened the box receives it again
        // with the result now available.
        if(lost_event!=null) ((Component)lost_event.target).postEvent(lost_event);
		
        res = true;
    }
    else if(event.target == Button2) {
    
	    bButton1 = false;	bButton2 = true;	bButton3 = false;	iActButton = 2;
	
        setVisible(false);
        repaint();
        
        if( lost_event != null ) ((Component)lost_event.target).postEvent( lost_event);
        
        res = true;
   	}
   	else if(event.target == Button3){

	    bButton1 = false;	bButton2 = false;	bButton3 = true;	iActButton = 3;
	    
        setVisible(false);
        repaint();
        if(lost_event!=null) ((Component)lost_event.target).postEvent(lost_event);
        res = true;
    }

    // Returns false for any other target, so unrelated actions pass on.
    return res;
}

    public int downButton(){	return iActButton;	}
	
    public boolean isButton2(){    return bButton2;    }

}
