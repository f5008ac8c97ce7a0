/*
 * Hosts a DocListPanel in a modeless dialog owned by either a TabBox or a DropPrintBox, depending
 * on the constructor used. show disables the owner's components and opens the panel, and hiding
 * re-enables them. validate keeps the dialog at least 450x390 and guards against re-entry.
 * handleEvent passes a close request to the panel and swallows every event while the owner reports
 * a modal dialog or this dialog is not showing.
 */
import java.awt.Dialog;
import java.awt.Event;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.GridLayout;
import java.awt.Image;
import java.util.Vector;

public class DocListBox extends Dialog
{
	final Event ePollEvent = new Event(this,
									   Event.ACTION_EVENT,
									   this);

	String sMessageDlgTitleStr = "";
	String sFileListRead = "";

	final int iWidthMargin = 10;

	int iDialogID = 0;

	PollingThread pThread;
	DefineClass Def;
	/**
	 * Exactly one of tabbox and dropbox is non-null, set by the constructor used; every owner call
	 * branches on which one it is.
	 */
	TabBox tabbox;
	DropPrintBox dropbox;
	DocListPanel ListPanel;

	int	iDocIndex;
	
	String sFileName;
	int iCurPosition;
	int iSelectNo;

	int iSizeX;
	int iSizeY;

	int iMinimumX;
	int iMinimumY;
	
	Vector vFileList;
	int iIndexArray[];
	String sFileListArray[];

	ScreenParamClass SCParam[] = null;

	int iFileListWidth;

	Event eLostEvent;

	int iSortMode;
	boolean bUpSideDown;
	boolean bSynchronized;
	boolean bSortLock;

	/**
	 * Guards validate against re-entry from its own setSize and pack calls.
	 */
	boolean bNestValidate = false;
	int iValidate = 0;

	int iSaveNo;

	int iMode;

	int iDataCount;
	int iErrStatus;
	String sErrMessage;

	int iMaxDate;

	FontMetrics Fm;

	private Image 		offImg = null;
	private Graphics 	offG;

	LayoutClass	LC;

	/**
	 * super.pack can call validate while bNestValidate is still true, so that nested call does
	 * nothing; the flag is cleared afterwards.
	 */
	public void pack()
	{
		super.pack();
		bNestValidate = false;
	}

    public DocListBox(TabBox parent, DefineClass DefClass)
	{
		// The false argument makes the dialog modeless.
		super(parent, false);

		tabbox = parent;
		dropbox = null;
		Def = DefClass;
		ListPanel = new DocListPanel(tabbox, DefClass, this);

		iSizeX = 450;
		iSizeY = 390;

		iMinimumX = 450;
		iMinimumY = 390;

		bNestValidate = false;

		setSize(iSizeX, iSizeY);

		// A 1x1 grid lets the list panel fill the whole dialog.
		setLayout(new GridLayout(1, 1));

		add(ListPanel);
    }

    public DocListBox(DropPrintBox parent, DefineClass DefClass)
	{
		super(parent, false);

		dropbox = parent;
		tabbox = null;
		Def = DefClass;
		ListPanel = new DocListPanel(dropbox, DefClass, this);

		iSizeX = 450;
		iSizeY = 390;

		iMinimumX = 450;
		iMinimumY = 390;

		bNestValidate = false;

		setSize(iSizeX, iSizeY);

		setLayout(new GridLayout(1, 1));

		add(ListPanel);
    }

	/**
	 * Hiding re-enables the owner's components that show disabled.
	 */
	public void setVisible(boolean show)
	{
		if (show == false) {
			if (tabbox != null) {
				tabbox.enableComponent();
			} else {
				dropbox.enableComponent();
			}
		}
		super.setVisible(show);
	}

	public String getDocName()
	{
		return ListPanel.getDocName();
	}

   	/**
   	 * Clamps each dimension to its minimum independently; for example, a 300x500 size becomes
   	 * 450x500.
   	 */
   	public void validate()
	{
		int iMaxX = getSize().width;
		int iMaxY = getSize().height;

		// keep the dialog at least at its minimum size
		if ((iMaxX < iMinimumX) && (iMaxY < iMinimumY)) {
			iMaxX = iMinimumX;
			iMaxY = iMinimumY;
		} else if (iMaxX < iMinimumX) {
			iMaxX = iMinimumX;
		} else if (iMaxY < iMinimumY) {
			iMaxY = iMinimumY;
		}

		if (bNestValidate == false) {
			bNestValidate = true;
			setSize(iMaxX, iMaxY);
			super.validate();
			pack();
			bNestValidate = false;
			// Runs after the flag is cleared, so the panel adjusts to the final size.
			ListPanel.changeSize();
		}
   	}

	public void disableComponent()
	{
		ListPanel.disableComponent();
	}

	public void enableComponent()
	{
		ListPanel.enableComponent();
	}

	public int getDocId()
	{
		return ListPanel.getDocId();
	}

	/**
	 * Disables the owner's components while the list is open; the dialog appears only if openPanel
	 * returns true.
	 */
	public synchronized void show(Event e, int listMode)
	{
		if (tabbox != null) {
			tabbox.disableComponent();
		} else {
			dropbox.disableComponent();
		}

		iValidate = 0;

		// Width left for the panel: dialog width minus the left and right insets.
		int iMaxWidth = getSize().width
						- getInsets().left - getInsets().right;
	
		if (ListPanel.openPanel(e, listMode, iMaxWidth)) {
			super.setVisible(true);
		}
	}

	public boolean handleEvent(Event event)
	{
		if (tabbox != null) {
			if ((!tabbox.checkModalDialog(this)) && (isShowing()))
			{
				switch (event.id) {
					case Event.WINDOW_DESTROY:
						ListPanel.endDialog();
						break;
				}

				return super.handleEvent(event);
			} else {
				return true;
			}
		} else if (dropbox != null) {
			if ((!dropbox.checkModalDialog(this)) && (isShowing())) {
				switch (event.id) {
					case Event.WINDOW_DESTROY:
						ListPanel.endDialog();
						break;
				}

				return super.handleEvent(event);
			} else {
				return true;
			}
        } else {
            // With neither owner set, every event is swallowed.
            return true;
        }
	}
}
