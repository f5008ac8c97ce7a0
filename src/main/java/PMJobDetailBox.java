/*
 * Modeless dialog that fetches one print job's details from the spool info CGI and shows them as
 * labels and a document list. show() disables the parent PrintMonitorBox, resets the job fields
 * and calls readJobDetail. readJobDetail parses the key=value response into those fields and
 * copies them into the value labels, and the dialog becomes visible only if parsing succeeds.
 * Hiding the dialog through the overridden setVisible(false) re-enables the parent, and the close
 * button, window destroy and a failed load all hide it that way. update() places every component
 * by absolute coordinates and paints sunken frames into an off-screen image, and validate() keeps
 * the window at or above its minimum size.
 */
import java.awt.Button;
import java.awt.Component;
import java.awt.Dialog;
import java.awt.Event;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.Image;
import java.awt.Insets;
import java.awt.Label;
import java.awt.List;
import java.awt.Rectangle;

/************************************************************************/
//  Dialog showing the details of a print job
/************************************************************************/
public class PMJobDetailBox extends Dialog
{
	/**
	 * Parent window; its components are disabled in show() and re-enabled when this dialog is
	 * hidden, and it also supplies the message box, the modal check and the init settings.
	 */
	PrintMonitorBox			pmbox;
	/**
	 * Supplies the fonts, colors and the spool info CGI path used throughout this dialog.
	 */
	DefineClass				Def;

	/**
	 * Initial size only; after construction the layout reads getSize() instead.
	 */
	int						iSizeX;
	int						iSizeY;

	int						iMinimumX;				// minimum window width
	int						iMinimumY;				// minimum window height

	/**
	 * Event handed to show(); after the close button hides the dialog it is posted back to its own
	 * target component.
	 */
	Event					lost_event;
	boolean					bNestValidate;			// guards validate() against recursion

	// metrics of the dialog font
	FontMetrics				Fm;

	// off-screen drawing
	private Image			offImg;					// off-screen image
	/**
	 * Both are rebuilt on every update() after the previous ones are released, so they always
	 * match the current window size.
	 */
	private Graphics		offG;					// graphics of the off-screen image

	int						iDataSize = 0;		// data size
	int						iErrStatus = 0;		// error status
	String					sErrMessage = "";	// error message

	int						iNumDoc = 0;		// number of documents
	/**
	 * Allocated with NumDoc entries when the response gives a document count, then filled in the
	 * order document names arrive.
	 */
	String					sJobName[];			// document names
	float					fHPaper = 0F;		// paper width
	float					fVPaper = 0F;		// paper height
	String					sDataSize = "";		// data size text
	String					sPrinterName = "";	// printer name
	String					sStatus = "";		// job status text

	// buttons
	Button			CloseButton;				// close button

	// list and labels
	List			DocList;					// document name list
	Label			LaDocument;					// "layout document" label
	Label			LaNumDoc;					// "number of documents" label
	Label			LaDocName;					// "document name" label
	Label			LaPaper;					// "paper" label
	Label			LaHPaper;					// "width" label
	Label			LaVPaper;					// "height" label
	Label			LaDataSize;					// "data size" label
	Label			LaPrinterName;				// "printer" label
	Label			LaStatus;					// "status" label

	Label			LaNumDocParam;				// number of documents
	Label			LaHPaperParam;				// width
	Label			LaVPaperParam;				// height
	Label			LaDataSizeParam;			// data size
	Label			LaPrinterNameParam;			// printer name
	Label			LaStatusParam;				// status

	///////////////////////////////////////////////////////////////////////
	// constructor
	///////////////////////////////////////////////////////////////////////
	public PMJobDetailBox(PrintMonitorBox pmbox,String title,DefineClass ldc)
	{
		super(pmbox, title, false);					// modeless dialog

		this.pmbox		= pmbox;					// printmonitor obj.
		this.Def		= ldc;						// define class obj.

		iSizeX			= 330;						// default
		iSizeY			= 360;						// default
		// Minimums equal the defaults, so the initial setSize never makes validate() resize the
		// window.
		iMinimumX		= 330;						// minimum width
		iMinimumY		= 360;						// minimum height

		lost_event		= null;						// event to repost on close
		bNestValidate	= false;

		// job data
		iDataSize       = 0;
		iErrStatus      = 0;
		sErrMessage     = "";

		iNumDoc         = 0;
		fHPaper         = 0F;
		fVPaper         = 0F;
		sDataSize       = "";
		sPrinterName    = "";
		sStatus         = "";

		// components are positioned in update()
		setLayout(null);

		setSize(iSizeX,iSizeY);
		setFont(new Font(Def.DefFont.sFontName,Def.DefFont.iFontStyle,Def.DefFont.iFontSize));

		Fm = getFontMetrics(getFont());

		// 「閉じる」ボタン
		CloseButton = new Button("\u9589\u3058\u308b");
		add(CloseButton);

		// document list
		DocList	= new List();
		DocList.setFont(new Font(Def.DefFont.sFontName,Def.DefFont.iFontStyle,Def.DefFont.iFontSize));
		DocList.setForeground(Def.DefFont.BlackLine);
		DocList.setBackground(Def.DefFont.WhiteLine);
		add(DocList);

		// colors
		this.setBackground(Def.DefFont.BackGround);
		// Frame lines in update() use the DarkLine and LightLine colors from the same settings
		// object.
		this.setForeground(Def.DefFont.ForeGround);
		CloseButton.setBackground(Def.DefFont.BuBack);
		CloseButton.setForeground(Def.DefFont.BuFore);

		// ラベル
		LaDocument			= new Label("\u30ec\u30a4\u30a2\u30a6\u30c8\u30c9\u30ad\u30e5\u30e1\u30f3\u30c8",Label.LEFT);
		add(LaDocument);

		LaNumDoc			= new Label("\u914d\u7f6e\u30c9\u30ad\u30e5\u30e1\u30f3\u30c8\u6570",Label.LEFT);
		add(LaNumDoc);

		LaDocName			= new Label("\u30c9\u30ad\u30e5\u30e1\u30f3\u30c8\u540d",Label.LEFT);
		add(LaDocName);

		LaPaper				= new Label("\u7528\u7d19",Label.LEFT);
		add(LaPaper);

		LaHPaper			= new Label("\u5e45",Label.LEFT);
		add(LaHPaper);

		LaVPaper			= new Label("\u9ad8\u3055",Label.LEFT);
		add(LaVPaper);

		LaDataSize			= new Label("\u30c7\u30fc\u30bf\u30b5\u30a4\u30ba",Label.LEFT);
		add(LaDataSize);

		LaPrinterName		= new Label("\u30d7\u30ea\u30f3\u30bf",Label.LEFT);
		add(LaPrinterName);

		LaStatus			= new Label("\u72b6\u6cc1",Label.LEFT);
		add(LaStatus);

		// Value labels start empty and are filled by readJobDetail once a response has been
		// parsed.
		LaNumDocParam		= new Label("",Label.LEFT);
		add(LaNumDocParam);

		LaHPaperParam		= new Label("",Label.LEFT);
		add(LaHPaperParam);

		LaVPaperParam		= new Label("",Label.LEFT);
		add(LaVPaperParam);

		LaDataSizeParam		= new Label("",Label.LEFT);
		add(LaDataSizeParam);

		LaPrinterNameParam	= new Label("",Label.LEFT);
		add(LaPrinterNameParam);

		LaStatusParam		= new Label("",Label.LEFT);
		add(LaStatusParam);
	}

	///////////////////////////////////////////////////////////////////////
	// paintメソッド
	///////////////////////////////////////////////////////////////////////
	public void paint(Graphics g)
	{
		// Painting goes through update, so every paint also redoes the layout and the off-screen
		// drawing.
		update(g);
	}

	///////////////////////////////////////////////////////////////////////
	// setVisibleメソッド
	///////////////////////////////////////////////////////////////////////
	public void setVisible (boolean b)
	{
		// Hiding always re-enables the parent, pairing with disableComponent in show().
		if(!b){
			pmbox.enableComponent();
		}
		super.setVisible(b);
	}

	///////////////////////////////////////////////////////////////////////
	// updateメソッド
	///////////////////////////////////////////////////////////////////////
	public void update(Graphics g)
	{
		int w1, h, x, y;
		int yPrinter;									// top of the printer row

		// Offsets are multiples of this margin, e.g. mrg*6 gives the 30 px left indent and mrg*8
		// the 40 px gap below the button.
		int mrg = 5;									// margin

		// off-screen image
		if(offG != null){
			offG.dispose();
		}
		if(offImg != null){
			offImg.flush();
		}
		// A new image of the current window size is made each time, so a resize never leaves an
		// undersized buffer.
		offImg = createImage(getSize().width, getSize().height);
		offG = offImg.getGraphics();

		Insets insets = getInsets();

		// background
		offG.setColor(Def.DefFont.BackGround);
		offG.fillRect(0,0,getSize().width,getSize().height);

		// Example with font size 12 at the default 330x360: button height is 20, x = 330-110-60 =
		// 160 and y = 360-20-40 = 300.
		h	= Def.DefFont.iFontSize+8;					// button height

		// 「閉じる」ボタン
		w1		= 110;							// width
		x		= getSize().width - w1 - mrg*12;
		y		= getSize().height - h - mrg*8;
		CloseButton.reshape(x,y,w1,h);

		// the lower rows are placed upward from the button
		w1		= 130;							// width
		x		= mrg*6;
		h		= Def.DefFont.iFontSize+4;		// row height
		// Rows are stacked upward from the button top; with row height 16 the status row lands at
		// y = 300-10-16-5 = 269.
		y		= y - mrg*2 - h - mrg;
		LaStatus.reshape(x, y, w1, h);
		x		= x + w1 + 30;
		// The value column starts 30 px right of the 130 px caption, x = 190 in the example, and
		// is window width minus 230 wide, 100 px at width 330.
		w1		= getSize().width - w1 - 100;

		// sunken frame around the value field
		offG.setColor(Def.DefFont.DarkLine);
		// Dark top and left edges with light right and bottom edges give a sunken look;
		// coordinates subtract the insets because the image is later drawn at the inset offset.
		offG.drawLine(x-1-insets.left, y-1-insets.top, x+w1-insets.left, y-1-insets.top);
		offG.drawLine(x-1-insets.left, y-1-insets.top, x-1-insets.left, y+h-insets.top);
		offG.setColor(Def.DefFont.LightLine);
		offG.drawLine(x+w1-insets.left, y-1-insets.top, x+w1-insets.left, y+h-insets.top);
		offG.drawLine(x-1-insets.left, y+h-insets.top, x+w1-insets.left, y+h-insets.top);

		LaStatusParam.reshape(x, y, w1, h);

		w1			= 130;
		x			= mrg*6;
		// Each row sits one row height plus 5 px above the previous one, so data size lands at y =
		// 248 in the example.
		y			= y - h - mrg;
		h			= Def.DefFont.iFontSize+4;
		LaDataSize.reshape(x, y, w1, h);
		x			= x + w1 + 30;
		w1			= getSize().width - w1 - 100;

		offG.setColor(Def.DefFont.DarkLine);
		offG.drawLine(x-1-insets.left, y-1-insets.top, x+w1-insets.left, y-1-insets.top);
		offG.drawLine(x-1-insets.left, y-1-insets.top, x-1-insets.left, y +h-insets.top);
		offG.setColor(Def.DefFont.LightLine);
		offG.drawLine(x+w1-insets.left, y-1-insets.top, x+w1-insets.left, y+h-insets.top);
		offG.drawLine(x-1-insets.left, y+h-insets.top, x+w1-insets.left, y+h-insets.top);

		LaDataSizeParam.reshape(x, y, w1, h);

		w1			= 120;
		x			= mrg*6 + mrg*2;				// indented under "paper"
		y			= y - h - mrg;
		h			= Def.DefFont.iFontSize+4;
		LaVPaper.reshape(x, y, w1, h);
		x			= x + w1 + 30;
		w1			= getSize().width - 130 - 100;	// same width as the other value fields

		offG.setColor(Def.DefFont.DarkLine);
		offG.drawLine(x-1-insets.left, y-1-insets.top, x+w1-insets.left, y-1-insets.top);
		offG.drawLine(x-1-insets.left, y-1-insets.top, x-1-insets.left, y+h-insets.top);
		offG.setColor(Def.DefFont.LightLine);
		offG.drawLine(x+w1-insets.left, y-1-insets.top, x+w1-insets.left, y+h-insets.top);
		offG.drawLine(x-1-insets.left, y+h-insets.top, x+w1-insets.left, y+h-insets.top);

		LaVPaperParam.reshape(x, y, w1, h);

		w1			= 120;
		x			= mrg*6 + mrg*2;
		y			= y - h - mrg;
		h			= Def.DefFont.iFontSize+4;
		LaHPaper.reshape(x, y, w1, h);
		x			= x + w1 + 30;
		w1			= getSize().width - 130 - 100;

		offG.setColor(Def.DefFont.DarkLine);
		offG.drawLine(x-1-insets.left, y-1-insets.top, x+w1-insets.left, y-1-insets.top);
		offG.drawLine(x-1-insets.left, y-1-insets.top, x-1-insets.left, y+h-insets.top);
		offG.setColor(Def.DefFont.LightLine);
		offG.drawLine(x+w1-insets.left, y-1-insets.top, x+w1-insets.left, y+h-insets.top);
		offG.drawLine(x-1-insets.left, y+h-insets.top, x+w1-insets.left, y+h-insets.top);

		LaHPaperParam.reshape(x, y, w1, h);

		// The paper heading has a caption only; its width and height values sit on the two
		// indented rows below it.
		w1		= 130;
		x		= mrg*6;
		y		= y - h - mrg;
		h		= Def.DefFont.iFontSize+4;
		LaPaper.reshape(x, y, w1, h);

		w1		= 130;
		x		= mrg*6;
		y		= y - h - mrg;
		h		= Def.DefFont.iFontSize+4;
		LaPrinterName.reshape(x, y, w1, h);
		// Saved so the document list can stretch down to just above this row.
		yPrinter = y;
		x		= x + w1 + 30;
		w1		= getSize().width - w1 - 100;

		offG.setColor(Def.DefFont.DarkLine);
		offG.drawLine(x-1-insets.left, y-1-insets.top, x+w1-insets.left, y-1-insets.top);
		offG.drawLine(x-1-insets.left, y-1-insets.top, x-1-insets.left, y+h-insets.top);
		offG.setColor(Def.DefFont.LightLine);
		offG.drawLine(x+w1-insets.left, y-1-insets.top, x+w1-insets.left, y+h-insets.top);
		offG.drawLine(x-1-insets.left, y+h-insets.top, x+w1-insets.left, y+h-insets.top);

		LaPrinterNameParam.reshape(x, y, w1, h);

		// the upper rows are placed downward from the top
		w1			= 130+30;
		x			= mrg*6;
		y			= mrg*6;
		h			= Def.DefFont.iFontSize+4;
		LaDocument.reshape(x, y, w1, h);

		w1			= 120;
		x			= mrg*6 + mrg*2;
		y			= y + h + mrg;
		h			= Def.DefFont.iFontSize+4;
		LaNumDoc.reshape(x, y, w1, h);
		x			= x + w1 + 30;
		w1			= getSize().width - 130 - 100;

		offG.setColor(Def.DefFont.DarkLine);
		offG.drawLine(x-1-insets.left, y-1-insets.top, x+w1-insets.left, y-1-insets.top);
		offG.drawLine(x-1-insets.left, y-1-insets.top, x-1-insets.left, y+h-insets.top);
		offG.setColor(Def.DefFont.LightLine);
		offG.drawLine(x+w1-insets.left, y-1-insets.top, x+w1-insets.left, y+h-insets.top);
		offG.drawLine(x-1-insets.left, y+h-insets.top, x+w1-insets.left, y+h-insets.top);

		LaNumDocParam.reshape(x, y, w1, h);

		w1			= 120;
		x			= mrg*6 + mrg*2;
		y			= y + h + mrg;
		h			= Def.DefFont.iFontSize+4;
		LaDocName.reshape(x, y, w1, h);

		// the document list fills the space down to the printer row
		x			= mrg*6 + mrg*2;
		// The list top is directly below the caption row; with rows at 30, 51 and 72 in the
		// example it starts at 88.
		y			= y + h;
		w1			= getSize().width - x - mrg*6;
		// Height is the gap to the printer row less 5 px; the example puts the printer row at 164,
		// so height = 164-88-5 = 71 and width = 330-40-30 = 260.
		h			= yPrinter - y - mrg;
		DocList.reshape(x,y,w1,h);

		// copy the off-screen image to the screen
		g.drawImage(offImg, insets.left, insets.top, this);

	}

	///////////////////////////////////////////////////////////////////////
	// validateメソッド
	// keeps the dialog at least at its minimum size
	///////////////////////////////////////////////////////////////////////
	public void validate(){

		// setSize can lead back into validate(); the flag makes such a nested call only run
		// super.validate() instead of resizing again.
		if(bNestValidate==false){
			// both width and height too small
			if(getSize().width < iMinimumX && getSize().height < iMinimumY){
				bNestValidate = true;
				setSize(iMinimumX, iMinimumY);
				bNestValidate = false;
			// width too small
			}else if( getSize().width < iMinimumX){
				bNestValidate = true;
				// Only the short side is raised, e.g. 300x400 becomes 330x400.
				setSize(iMinimumX, getSize().height);
				bNestValidate = false;
			// height too small
			}else if( getSize().height < iMinimumY){
				bNestValidate = true;
				setSize(getSize().width, iMinimumY);
				bNestValidate = false;
			}
			super.validate();
		}else{
			super.validate();
		}
	}

	///////////////////////////////////////////////////////////////////////
	// readJobDetailメソッド
	// reads the job details from the spool info CGI
	///////////////////////////////////////////////////////////////////////
	private synchronized boolean readJobDetail(int fileno)
	{
		CgiComm	cgicomm;
		String	sEnd;
		String	sBuff;

		// A new CgiComm is built on each call from the parent's debug and browser settings.
		cgicomm  = new CgiComm(pmbox.EfreetInit.isDebugPrint(), pmbox.EfreetInit.isMacMSIE4(), Def);
		sEnd     = new String();

		// The job is chosen by file number, e.g. fileno 5 sends FileNo=5 as the query string.
		sBuff   = "FileNo="+ fileno;

		sEnd = cgicomm.sendCGIStr(Def.sSpoolInfoRead+"?"+sBuff, null);

		int iStr;
		int iEnd				= sEnd.length();
		int iID					= -1;
		// Set to false by a second NumDoc key, which stops the loop.
		boolean iPaper			= true;
		boolean iFlag;
		char[] wdata = new char[1];
		StringBuffer data		= new StringBuffer();
		StringBuffer tmpData	= new StringBuffer();
		StringBuffer value		= new StringBuffer();

		String wValue			= new String();
		String wData			= new String();
		String wTemp			= new String();
		NumberValue	numberValue = new NumberValue();
		// 1 when the current key starts with w or W; it selects convUniToString over
		// convPerToString for the value.
		int wUni				= 0;

		int i=0;

		// parse the "key=value&..." response
		for(iStr=0;iStr<iEnd && iPaper==true;){
			// Buffers are fresh for every pair so nothing carries over between keys.
			value	= new StringBuffer();
			data	= new StringBuffer();
			tmpData	= new StringBuffer();
			iFlag	= false;
			wData	 = "";
			wValue	 = "";
			wTemp	 = "";

			// keys starting with w or W carry Unicode-encoded values
			wdata[0] = sEnd.charAt(iStr);
			if(wdata[0] == 'w' || wdata[0] == 'W'){
				wUni = 1;
			}else{
				wUni = 0;
			}

			// key name up to '=' or a digit
			while(wdata[0] != '=' && iStr < iEnd &&
				(wdata[0] < '0' || wdata[0] > '9')){
				// A digit also ends the name, so for wDocName0 the key is wDocName and 0 goes to
				// the index buffer.
				tmpData.append(new String(wdata));
				iStr++;
				if(iStr < iEnd){
					wdata[0]=sEnd.charAt(iStr);
				}
			}

			// optional index digits after the key name
			while(iStr < iEnd && wdata[0] <='9' && wdata[0] >= '0'){
				// iFlag records that index digits were present after the key name.
				iFlag = true;
				value.append(new String(wdata));
				iStr++;
				if(iStr < iEnd){
					wdata[0]=sEnd.charAt(iStr);
				}
			}
			// skip '='
			iStr++;
			// iStr now points past '=' at the first value character; end of input is treated like
			// '&', an empty value.
			if(iStr < iEnd){
				wdata[0]=sEnd.charAt(iStr);
			}else{
				wdata[0]='&';
			}
			if(wdata[0]=='&'){
				// With an empty value the key is cleared, so no branch below matches and the pair
				// is ignored.
				tmpData	= new StringBuffer("");
			}else{
				while(wdata[0] != '&' && iStr < iEnd){
					data.append(new String(wdata));
					iStr++;
					if(iStr < iEnd){
						wdata[0]=sEnd.charAt(iStr);
					}
				}
			}
			// Skip the '&' separator unless already at the end of the response.
			if(iStr < iEnd){
				iStr++;
			}

			// decode the value
			if (wUni == 1){
				wData=cgicomm.convUniToString(data.toString());
			}
			else{
				wData=cgicomm.convPerToString(data.toString());
			}

			// Key names are always percent-decoded, whatever their prefix.
			wTemp=cgicomm.convPerToString(tmpData.toString());

			if(iFlag==true){
				wValue=cgicomm.convPerToString(value.toString());
				iFlag=false;
			}else{
				// -1 marks a key that had no index digits.
				wValue="-1";
			}

			// Status 1 aborts the load before any label is updated; an unparsable status leaves
			// iValue at 0 and parsing goes on.
			if(wTemp.compareTo("Status")==0){
				int iValue = 0;
				try{
					iValue = Integer.valueOf(wData).intValue();
				}catch(NumberFormatException ne){
					System.out.println("NumberFormatException:" + ne);
				}

				if (iValue == 1){
					return(false);
				}
			}else if (wTemp.compareTo("ErrStatus") == 0){
				try{
					iErrStatus=Integer.valueOf(wData).intValue();
				}catch(NumberFormatException ne){
					System.out.println("NumberFormatException:" + ne);
				}

			}else if (wTemp.compareTo("wErrMessage") == 0){
				// The message is shown in a box titled like this dialog and the load reports
				// failure, so show() keeps the dialog hidden.
				sErrMessage = wData;
				pmbox.showMessageBox(sErrMessage,this.getTitle());
				return(false);
			}else if (wTemp.compareTo("NumDoc") == 0){
				// Only the first NumDoc sizes sJobName and sets iID to 0; later wDocName values
				// fill it in arrival order regardless of their index digits.
				if(iID == -1){
					try{
						iNumDoc	  =Integer.valueOf(wData).intValue();
						sJobName  = new String[iNumDoc];
						iID		  = 0;						// next document name index
					}catch(NumberFormatException ne){
						System.out.println("NumberFormatException:" + ne);
					}
				}else{
					iPaper=false;		// a second NumDoc ends parsing
				}
			}else if (wTemp.compareTo("wDocName") == 0){
				sJobName[iID++]=wData;
			}else if (wTemp.compareTo("HPaperSize") == 0){
				// NumberValue reports failure through noError() rather than by throwing; fHPaper
				// takes the returned value either way.
				fHPaper	= numberValue.floatValue(wData);
		    	if(numberValue.noError()==false){
					System.out.println("NumberFormatException");
		    	}
			}else if (wTemp.compareTo("VPaperSize") == 0){
				fVPaper	= numberValue.floatValue(wData);
		    	if(numberValue.noError()==false){
					System.out.println("NumberFormatException");
		    	}
			}else if (wTemp.compareTo("wDataSize") == 0){
				sDataSize = wData;
			}else if (wTemp.compareTo("DataSize") == 0){
				try{
					iDataSize =Integer.valueOf(wData).intValue();
				}catch(NumberFormatException ne){
					System.out.println("NumberFormatException:" + ne);
				}

			}else if (wTemp.compareTo("wPrinterName") == 0){
				sPrinterName = wData;
			}else if (wTemp.compareTo("wJobStatus") == 0){
				sStatus = wData;
			}
		}

		// Labels are set only after the whole response is parsed; e.g. a width parsed as 210 shows
		// as 210.0 mm because the float is concatenated.
		LaNumDocParam.setText(""+iNumDoc);
		LaHPaperParam.setText(""+fHPaper+" mm");
		LaVPaperParam.setText(""+fVPaper+" mm");
		LaDataSizeParam.setText(sDataSize);
		LaPrinterNameParam.setText(sPrinterName);
		LaStatusParam.setText(sStatus);

		// fill the document name list
		DocList.delItems(0, DocList.countItems()-1);
		// Exactly iNumDoc names are added after the old items are removed.
		for(i=0;i<iNumDoc;i++){
			DocList.addItem(sJobName[i]);
		}

		return true;
	}

	////////////////////////////////////////////////////////////////
	//
	//		show()メソッド
	//
	////////////////////////////////////////////////////////////////

	public void show(int fileno){
		// With no lost event, nothing is reposted when the dialog closes.
		show(fileno, null);
	}

	////////////////////////////////////////////////////////////////
	//
	//		show()メソッド
	//			loads the job details and shows the dialog
	//
	////////////////////////////////////////////////////////////////
	public void show(int fileno, Event loste){

		// Disabled before the load so the parent can't be used while this dialog is up; each exit
		// path re-enables it through setVisible(false).
		pmbox.disableComponent();

		lost_event  = loste;
		bNestValidate  = false;

		// reset job data
		iDataSize       = 0;
		// Reset because readJobDetail only sets fields whose keys appear, so values from the
		// previous job would otherwise remain.
		iErrStatus      = 0;
		sErrMessage     = "";

		iNumDoc         = 0;
		fHPaper         = 0F;
		fVPaper         = 0F;
		sDataSize       = "";
		sPrinterName    = "";
		sStatus         = "";

		// On failure the overridden setVisible(false) re-enables the parent.
		if(readJobDetail(fileno)!=true){
			this.setVisible(false);
			return;
		}

		// super is called directly; for true the override would do the same.
		super.setVisible(true);

	}

	///////////////////////////////////////////////////////////////////////
	// actionメソッド
	///////////////////////////////////////////////////////////////////////
	public boolean action(Event event, Object arg)
	{
		boolean retcode = false;

		if(event.target == CloseButton){
			setVisible(false);
			repaint();

			// The stored event is posted back to its own target component once the dialog is
			// hidden.
			if( null != lost_event ){
				((Component)lost_event.target).postEvent(lost_event);
			}
			retcode = true;
		}
		return retcode;
	}

	///////////////////////////////////////////////////////////////////
	//		handleEventメソッド
	///////////////////////////////////////////////////////////////////
	public boolean handleEvent(Event event)
	{
		Rectangle rect = new Rectangle();

		// While checkModalDialog does not return true, events are handled normally; otherwise each
		// event is consumed here and never reaches the dialog's components.
		if( pmbox.checkModalDialog(PMJobDetailBox.this) != true ){
			switch( event.id ){
				case Event.WINDOW_DESTROY:
					// Closing the window goes through the overridden setVisible so the parent is
					// re-enabled; unlike the close button, the lost event is not reposted here.
					this.setVisible(false);
					repaint();
					return true;
				case Event.GOT_FOCUS:
					// nudge the window so that Mac MSIE4 redraws it
					if( pmbox.EfreetInit.isMacMSIE4() == true ){
						if( event.target == PMJobDetailBox.this ){
							rect = this.bounds();
							// Bounds are read first so the second reshape restores the exact
							// original position and size.
							reshape(rect.x-1, rect.y, rect.width+1, rect.height);
							reshape(rect.x, rect.y, rect.width, rect.height);
						}
					}
					break;
			}
			return super.handleEvent(event);
		}
		else{
			return(true);
		}
	}
}
