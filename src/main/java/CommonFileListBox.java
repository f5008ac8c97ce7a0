/*
 * Non-modal dialog that wraps a CommonFileListPanel, owned by either a TabBox or a DropPrintBox,
 * as the constructor flag chooses. The show overloads disable the owner and open the panel, and
 * they make the dialog visible only if openPanel returns true. Hiding the dialog through
 * setVisible(false) enables the owner again. validate keeps the dialog at no less than its 450 x
 * 390 minimum and then tells the panel to resize. handleEvent asks the owner's checkModalDialog
 * first and swallows the event when that returns true.
 */
import java.awt.Dialog;
import java.awt.Event;
import java.awt.FontMetrics;
import java.awt.Frame;
import java.awt.Graphics;
import java.awt.GridLayout;
import java.awt.Image;
import java.util.Vector;

public class CommonFileListBox extends Dialog {

	String sMessageDlgTitleStr = "";

	String sFileListRead = "";

	final int iWidthMargin = 10;

	int iDialogID = 0;

	PollingThread pThread;

	DefineClass Def;

	TabBox tabbox;
	
	DropPrintBox dropbox;

	private Image offImg = null;

	private Graphics offG;

	int iDocIndex;

	String sFileName;

	int iCurPosition;

	int iSelectNo;

	int iSizeX, iSizeY;
	
	int iMinimumX, iMinimumY;

	Vector vFileList;

	int[] iIndexArray;

	String[] sFileListArray;

	ScreenParamClass[] SCParam;

	int iFileListWidth;

	Event eLostEvent;

	int iSortMode;

	boolean bUpSideDown, bSynchronized, bSortLock, bNestValidate;

	int iValidate = 0,iSaveNo;

	int iMode,iDataCount,iErrStatus;
	
	String sErrMessage;

	int iMaxDate;

	FontMetrics Fm;
	
	LayoutClass LC;
	
	CommonFileListPanel ListPanel;

	/**
	 * The frame is cast to TabBox when isTabBox is true and to DropPrintBox otherwise, so a frame
	 * of the other type throws ClassCastException. The field for the type not chosen stays null.
	 */
	public CommonFileListBox(Frame frame,boolean isTabBox,DefineClass tmpDef) {

		super(frame, false);

		if (isTabBox) {
			tabbox = (TabBox) frame;
			this.dropbox = null;
			ListPanel = new CommonFileListPanel(tabbox,tmpDef,this);
		} else {
			this.dropbox = (DropPrintBox) frame;
			this.tabbox = null;
			ListPanel = new CommonFileListPanel(dropbox,tmpDef,this);
		}
		Def = tmpDef;
		
		iSizeX = 450;
		iSizeY = 390;

		// The minimum equals the starting size, so the user can make the dialog larger but
		// validate will not let it get smaller.
		iMinimumX = 450;
		iMinimumY = 390;
		
		bNestValidate = false;
		setSize(iSizeX, iSizeY);
		setLayout(new GridLayout(1, 1));

		add(ListPanel);
	}
	
	public void setVisible(boolean flag) {
		// Every hide enables the owner again, which undoes the disableComponent call made by show.
		if (!flag) {
			if (tabbox != null)
				tabbox.enableComponent();
			else
				dropbox.enableComponent();
		}
		super.setVisible(flag);
	}

	public void validate() {

		int iDialogX, iDialogY;

		// pack calls validate, which lands back in this method. The flag makes that nested call do
		// nothing, so setSize and pack do not recurse.
		if (!bNestValidate) {
			iDialogX = getSize().width;
			iDialogY = getSize().height;
			
			// Each dimension is raised to its minimum on its own; for example, 300 x 500 becomes
			// 450 x 500.
			if (iDialogX < iMinimumX && iDialogY < iMinimumY) {
				iDialogX = iMinimumX;
				iDialogY = iMinimumY;
			}else if(iDialogX < iMinimumX){
				iDialogX = iMinimumX;
			}else if(iDialogY < iMinimumY){
				iDialogY = iMinimumY;
			}
			
			bNestValidate = true;
			setSize(iDialogX, iDialogY);
			super.validate();
			pack();
			bNestValidate = false;
			ListPanel.changeSize();
		}
	}

	public void disableComponent() {

		ListPanel.disableComponent();
	}

	public void enableComponent() {

		ListPanel.enableComponent();
	}

	/**
	 * Uses tabbox, so this overload needs a dialog built with isTabBox true; the overloads that
	 * take a DocColorRenderClass use dropbox instead.
	 */
	public synchronized void show(Event evt, int x, int y) {

		tabbox.disableComponent();

		iValidate = 0;
		
		// The panel gets the client width, which is the dialog width minus the left and right
		// insets.
		if (ListPanel.openPanel(evt, x, y, getSize().width - getInsets().left - getInsets().right))
			super.setVisible(true);
	}

	public synchronized void show(Event evt, DocColorRenderClass ac, int index,
			String filename) {
		show( evt,  ac,  index);
		// The file name is passed on only after openPanel has run.
		ListPanel.setFileName(filename);
	}
	
	public synchronized void show(Event evt, DocColorRenderClass ac, int index) {
		
		dropbox.disableComponent();

		iValidate = 0;
		
		if (ListPanel.openPanel(evt, ac, index, getSize().width - getInsets().left - getInsets().right))
			super.setVisible(true);
	}

	public boolean handleEvent(Event evt) {
		boolean bBox;
		if (tabbox != null)
			bBox = tabbox.checkModalDialog(this);
		else
			bBox = dropbox.checkModalDialog(this);

		// While the owner says a modal dialog is active, or while this dialog is not showing, the
		// event counts as handled and skips default processing.
		if (!bBox) {
			if (isShowing()) {
				switch (evt.id) {
				case Event.WINDOW_DESTROY:
					// Closing the window ends the panel first and then hides the dialog;
					// setVisible(false) enables the owner again.
					ListPanel.endDialog();
					setVisible(false);
					break;
				default:
					break;
				}
				return super.handleEvent(evt);
			}else
				return true;
		}else
			return true;
	}

}
