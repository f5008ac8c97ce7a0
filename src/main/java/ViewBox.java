/*
 * A preview window that shows a page at an adjustable zoom inside a scrollable view panel, with
 * rulers along the top and left edges, a zoom text field and zoom in, zoom out and standard
 * buttons. The selected tab of the shared TabBox picks the mode: tabs 0 to 4, 7 and 8 use the
 * layout scale and the paper size plus its margins, while tabs 5 and 6 use the current document's
 * own scale and original size. The scroll offset poStart is kept in display pixels and links the
 * scrollbars, the conversions between paper points and display pixels, and the repaints of panel
 * and rulers. changeScale sizes the scrollbars from the page size at the current zoom and clamps
 * poStart, and setUpdateDisplay refreshes the zoom field, the layout and the painting after a zoom
 * change. Preview images are registered with a MediaTracker and waited on by an ImageWait thread.
 */
import java.awt.Button;
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.Event;
import java.awt.Font;
import java.awt.Frame;
import java.awt.Graphics;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Image;
import java.awt.Insets;
import java.awt.Label;
import java.awt.MediaTracker;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.Scrollbar;
import java.awt.TextField;
import java.awt.Toolkit;
import java.net.MalformedURLException;
import java.net.URL;

/**
 * Window state is split between per-window fields and four static saved scrollbar positions, which
 * saveScrollBarPos uses to remember one offset per mode when the tab changes.
 */
public class ViewBox extends Frame {
    /**
     * Counts update calls since the last forced garbage collection; update resets it once it has
     * reached 10.
     */
    private int iGCCounter;
	/**
	 * Saved scrollbar values for layout mode and document mode; being static, they are shared by
	 * every ViewBox and zeroed whenever a window is hidden.
	 */
	private static int iVerticalBarLayout, iVerticalBarTrimming, iHorizontalBarLayout, iHorizontalBarTrimming;
    /**
     * bFromValidate stops validate and pack from recursing into each other; bFirstShow makes
     * setVisible size and place the window on its next show; bTouchScrollBar is set by line and
     * page scrolling so that the following absolute-scroll event re-applies poStart to the bars
     * instead of reading them.
     */
    private boolean bFromValidate, bFirstShow, bTouchScrollBar;
	/**
	 * dimView holds the frame size and dimSize the view panel size; changeScale compares page
	 * extents against dimSize to decide whether a scrollbar is needed.
	 */
	private Dimension dimView, dimSize;
	private MediaTracker mt;
	/**
	 * startImageThread only creates a new ImageWait thread while this is null; finishLoadImage and
	 * stopImageThread set it back to null.
	 */
	private Thread ImageLoadThread = null;
	DefineViewBoxClass DefView;
	TabBox tabbox;
	LayoutClass LC;
	DefineClass Def;
	/**
	 * Scroll offset of the view in display pixels; the point-to-display conversions subtract it
	 * and the display-to-point conversions add it back.
	 */
	public Point poStart;
	/**
	 * Last zoom factor taken from the text field or chosen by the zoom-in button.
	 */
	float fEd = 0;
	ViewPanel PaView;
	Button BuZoomIn,BuZoomOut,BuStandard;
	Label LaZoom;
	TextField EdZoom;
	Label LaZoom2;
	Scrollbar ScVertical,ScHorizontal;
	HorizontalBarCanvas CaHoriBar;
	VerticalBarCanvas CaVertBar;
    Label LaDummy,LaDummy2;
    /**
     * Clears the thread reference so the next image added to the tracker starts a fresh ImageWait
     * thread.
     */
    public void finishLoadImage(){
        ImageLoadThread = null;
    }
	public int getStartY(){
		return poStart.y;
	}
	/**
	 * Resets bFromValidate after packing so the next validate call may pack again; validate sets
	 * the flag before calling pack, so any validate reached from inside super.pack skips packing.
	 */
	public void pack(){
		super.pack();
		bFromValidate = false;
	}
	/**
	 * Values 1 to 9 map onto a 3 by 3 grid of compass resize cursors, with 5 in the centre giving
	 * a hand; 0 gives the default cursor and 10 the move cursor, and any other value leaves the
	 * cursor as it is.
	 */
	public void setMouseCursor(int iPos){
        switch (iPos) {
            case 0:
                setCursor(Cursor.DEFAULT_CURSOR);
                break;
            case 1:
                setCursor(Cursor.NW_RESIZE_CURSOR);
                break;
            case 2:
                setCursor(Cursor.N_RESIZE_CURSOR);
                break;
            case 3:
                setCursor(Cursor.NE_RESIZE_CURSOR);
                break;
            case 4:
                setCursor(Cursor.W_RESIZE_CURSOR);
                break;
            case 5:
                setCursor(Cursor.HAND_CURSOR);
                break;
            case 6:
                setCursor(Cursor.E_RESIZE_CURSOR);
                break;
            case 7:
                setCursor(Cursor.SW_RESIZE_CURSOR);
                break;
            case 8:
                setCursor(Cursor.S_RESIZE_CURSOR);
                break;
            case 9:
                setCursor(Cursor.SE_RESIZE_CURSOR);
                break;
            case 10:
                setCursor(Cursor.MOVE_CURSOR);
                break;
        }
	}
    /**
     * Converts a display y to a paper point as (display y plus scroll offset) times fConv divided
     * by the zoom: iDisp 100, poStart.y 50, fConv 0.5 and zoom 1.5 give 150 * 0.5 / 1.5 = 50. When
     * the tab box reports document layout, the top margin filled in by getBoolNobiMarginSize is
     * subtracted from the result.
     */
    public float convDispYtoPointY(int iDisp){
		MarginClass lmc = new MarginClass();
		float fResult = (float)(iDisp + poStart.y) * DefView.fConv/getZoom();
		LC.PrintPaper.getBoolNobiMarginSize(lmc);
		if(tabbox.getBoolDocLayout()){
			fResult= fResult-lmc.fTop;
        }
        return fResult;
    }
	/**
	 * Re-runs validate, which re-reads the window and panel sizes, rescales the scrollbars and
	 * packs.
	 */
	public void changePaper(){
		validate();
	}
	/**
	 * Builds the window title from a fixed label, a paper name, and width × height converted with
	 * toUnitConvString, each followed by the name of the unit selected in the layout. Layout tabs
	 * describe the print paper; tabs 5 and 6 describe the current document's original size. Any
	 * other tab number leaves the title empty.
	 */
	private String makeTitleStr(){
		StringBuffer sbTitle = new StringBuffer();
		String sPut;
        switch (tabbox.getSelectedTabNumber()) {
            case 0:
            case 1:
            case 2:
            case 3:
            case 4:
            case 7:
            case 8:
                sbTitle.append("\u7528\u7d19\u30b5\u30a4\u30ba" + " ");
                sPut = LC.PrintPaper.getPaperName();
                sbTitle.append(sPut + " ");
                sPut = LC.toUnitConvString(LC.PrintPaper.PaperType.fWidth);
                sbTitle.append(sPut + " " +
                        ((UnitTypeClass) Def.UnitVector.elementAt(TabBox.layout.getUnitType())).sName +
                        " " + "×" + " ");
                sPut = LC.toUnitConvString(LC.PrintPaper.PaperType.fHeight);
                sbTitle.append(sPut + " " +
                        ((UnitTypeClass) Def.UnitVector.elementAt(TabBox.layout.getUnitType())).sName);
                break;
            case 5:
            case 6:
                sbTitle.append("\u30c9\u30ad\u30e5\u30e1\u30f3\u30c8\u30b5\u30a4\u30ba");
                sPut = LC.getNowPrintDoc().getOriginSizePaperName();
                sbTitle.append(sPut + " ");
                sPut = LC.toUnitConvString(LC.getNowPrintDoc().getOriginSize().fWidth);
                sbTitle.append(sPut + " " +
                        ((UnitTypeClass) Def.UnitVector.elementAt(TabBox.layout.getUnitType())).sName +
                        " " + "×" + " ");
                sPut = LC.toUnitConvString(LC.getNowPrintDoc().getOriginSize().fHeight);
                sbTitle.append(sPut + " " +
                        ((UnitTypeClass) Def.UnitVector.elementAt(TabBox.layout.getUnitType())).sName);
                break;
        }
		return sbTitle.toString();
	}
	/**
	 * Shows the current zoom as a percentage, so a zoom of 1.25 shows as 125, then validates,
	 * recomputes the scrollbars and repaints the panel; the zoom handlers call it after changing
	 * the scale.
	 */
	public void setUpdateDisplay(){
		floatConvert fc = new floatConvert();
		EdZoom.setText(fc.toString(getZoom() * 100));
		validate();
		changeScale();
		PaView.repaint();
	}
	/**
	 * Captures the frame and panel sizes before changeScale so the scrollbars match the new panel
	 * size, then lays out; only the first call in a chain packs, because bFromValidate keeps pack
	 * from re-entering here a second time.
	 */
	public void validate(){
		dimView.width = getSize().width;
		dimView.height = getSize().height;
		dimSize.width = PaView.getSize().width;
		dimSize.height = PaView.getSize().height;
		changeScale();
		super.validate();
        if (!bFromValidate) {
            bFromValidate = true;
            pack();
        }
	}
	/**
	 * Each update re-packs the frame, refreshes the title and repaints both rulers and the panel.
	 * iGCCounter runs from 0 to 10, so a forced garbage collection with finalization happens on
	 * every eleventh call.
	 */
	public void update(Graphics g){
		dimSize.width = PaView.getSize().width;
		dimSize.height = PaView.getSize().height;
		pack();
		setTitle(makeTitleStr());
		CaHoriBar.repaint();
		CaVertBar.repaint();
		PaView.repaint();
        if (iGCCounter == 10) {
            Runtime.getRuntime().gc();
            Runtime.getRuntime().runFinalization();
            Runtime.getRuntime().gc();
            iGCCounter = 0;
        } else {
            iGCCounter++;
        }
	}
	/**
	 * Converts a display length to points without the scroll offset or margins; 300 pixels at
	 * fConv 0.5 and zoom 1.5 give 100.
	 */
	public float convDispToPoint(int i){
		return (float)i * DefView.fConv/getZoom();
	}
	public int getStartX(){
		return poStart.x;
	}
	/**
	 * Disables all eight zoom and scroll controls together; enableComponent re-enables the same
	 * eight.
	 */
	public void disableComponent(){
		BuZoomIn.setEnabled(false);
		BuZoomOut.setEnabled(false);
		EdZoom.setEnabled(false);
		ScVertical.setEnabled(false);
		ScHorizontal.setEnabled(false);
		CaHoriBar.setEnabled(false);
		CaVertBar.setEnabled(false);
		BuStandard.setEnabled(false);
	}
	public void enableComponent(){
		BuStandard.setEnabled(true);
		BuZoomIn.setEnabled(true);
		BuZoomOut.setEnabled(true);
		EdZoom.setEnabled(true);
		ScVertical.setEnabled(true);
		ScHorizontal.setEnabled(true);
		CaHoriBar.setEnabled(true);
		CaVertBar.setEnabled(true);
	}
	/**
	 * Marks the nth document's preview as not loaded, registers its preview image with the tracker
	 * under the document serial as the tracker ID, and makes sure a waiting thread is running.
	 */
	public void addImageToTracker(int iNth){
		PrintDocClass PD = LC.getPrintDoc(iNth);
		PD.setBoolImageLoaded(false);
		mt.addImage(PD.getPreviewImage(),PD.getSerial());
		startImageThread();
	}
	/**
	 * Same as the index form, but for a given image, registered under the current document's
	 * serial.
	 */
	public void addImageToTracker(Image img){
		PrintDocClass PD = LC.getNowPrintDoc();
		PD.setBoolImageLoaded(false);
		mt.addImage(img,PD.getSerial());
		startImageThread();
	}
	public void setDispImage(){
	}
	/**
	 * Converts points to display pixels, rounding half up by adding 0.5 before truncation: 100
	 * points at fConv 0.5 and zoom 1.5 give 100 / 0.5 * 1.5 + 0.5 = 300.5, stored as 300. No
	 * scroll offset is applied, so this measures lengths rather than positions.
	 */
	public int convToDispSize(float f){
		return (int)(f/DefView.fConv * getZoom()+0.5);
	}
	/**
	 * Starts an ImageWait thread over this window, LC and the tracker only when none is recorded,
	 * so repeated adds share one thread; the tab box wait cursor is set either way.
	 */
	public void startImageThread(){
        if (ImageLoadThread == null) {
            ImageLoadThread = new ImageWait(this, LC, mt);
            ImageLoadThread.start();
        }
    	tabbox.setWaitCursor();
	}
    /**
     * ImageLoadThread must be non-null here, since it is dereferenced before being cleared.
     */
    public void stopImageThread() {
        ImageLoadThread.stop();
        ImageLoadThread = null;
    }

    /**
     * Point x to display x: scaled and rounded as in convToDispSize, minus the scroll offset. With
     * fX 100, fConv 0.5, zoom 1.5 and poStart.x 50 the result is 300 - 50 = 250.
     */
    public int convPointXtoDispX(float fX) {
        return (int) (fX / DefView.fConv * getZoom() + 0.5) - poStart.x;
    }

    /**
     * Stores the new zoom in the layout or in the current document depending on the tab, then
     * shifts the scroll offset by the view canvas size times (1 - old/new). Zooming from 1 to 2
     * with a 400 pixel wide canvas moves poStart.x by 400 * 0.5 = 200. Zooming out gives a
     * negative shift, which the next changeScale clamps through the scrollbar.
     */
    public void setZoom(float fNew) {
        float fOld = getZoom();
        switch (tabbox.getSelectedTabNumber()) {
            case 0:
            case 1:
            case 2:
            case 3:
            case 4:
            case 7:
            case 8:
                TabBox.layout.setLayoutScale(fNew);
                break;
            case 5:
            case 6:
                TabBox.layout.getNowPrintDoc().setDocumentScale(fNew);
                break;
        }
        poStart.x += (int) (PaView.CaView.getSize().width * (1f - (fOld / fNew)));
        poStart.y += (int) (PaView.CaView.getSize().height * (1f - (fOld / fNew)));
    }

    /**
     * Reads the scale for the mode of the selected tab; tab numbers outside both groups give 1.0.
     */
    public float getZoom() {
        float fZoom = 1.0f;
        switch (tabbox.getSelectedTabNumber()) {
            case 0:
            case 1:
            case 2:
            case 3:
            case 4:
            case 7:
            case 8:
                fZoom = TabBox.layout.getLayoutScale();
                break;
            case 5:
            case 6:
                fZoom = TabBox.layout.getNowPrintDoc().getDocumentScale();
                break;
        }
        return fZoom;
    }

    /**
     * Stores the shared objects and builds the grid of controls. The constructor ends with
     * setUpdateDisplay, which uses the tab box, panel, scrollbars and zoom field, so that call has
     * to stay after all of them are created.
     */
    public ViewBox(TabBox tb, DefineClass ldc, LayoutClass llc) {
        iGCCounter = 0;
        setTitle("\u30d7\u30ec\u30d3\u30e5\u30fc\u8868\u793a\u30a6\u30a3\u30f3\u30c9\u30a6");
        LC = llc;
        Def = ldc;
        DefView = new DefineViewBoxClass();
        setBackground(Def.DefFont.BackGround);
        bFromValidate = false;
        bFirstShow = true;
        dimView = new Dimension();
        poStart = new Point(0, 0);
        dimSize = new Dimension();
        mt = new MediaTracker(this);
        tabbox = tb;
        bTouchScrollBar = false;
        setFont(new Font(Def.DefFont.sFontName, Def.DefFont.iFontStyle, Def.DefFont.iFontSize));

//--------------------------------------------------------
// 画面部品の配置
//--------------------------------------------------------

        GridBagLayout gbl = new GridBagLayout();
        // Column 0 holds a spacer, the vertical ruler and a second spacer spanning the scrollbar
        // and button rows. Columns 1 to 6 hold the horizontal ruler, the view panel and the
        // horizontal scrollbar, with the six zoom controls one per column in row 3. Column 7 holds
        // the vertical scrollbar.
        setLayout(gbl);
        GridBagConstraints gbc = new GridBagConstraints();
        // With BOTH fill, and weight 1 only on the rulers, the panel and the scrollbars beside it,
        // the panel takes up extra window space while the rulers and bars stretch along its edges.
        gbc.fill = GridBagConstraints.BOTH;

        gbc.gridx = 0;
        gbc.gridy = 0;
        gbc.gridwidth = 1;
        gbc.gridheight = 1;
        gbc.weightx = 0;
        gbc.weighty = 0;
        // Fills the top-left cell where the two rulers meet.
        LaDummy = new Label(" ");
        gbl.setConstraints(LaDummy, gbc);
        add(LaDummy);

        gbc.gridx = 0;
        gbc.gridy = 1;
        gbc.gridwidth = 1;
        gbc.gridheight = 1;
        gbc.weightx = 0;
        gbc.weighty = 1;
        CaVertBar = new VerticalBarCanvas(this, Def, LC);
        gbl.setConstraints(CaVertBar, gbc);
        add(CaVertBar);

        gbc.gridx = 0;
        gbc.gridy = 2;
        gbc.gridwidth = 1;
        gbc.gridheight = 2;
        gbc.weightx = 0;
        gbc.weighty = 0;
        LaDummy2 = new Label(" ");
        gbl.setConstraints(LaDummy2, gbc);
        add(LaDummy2);

        gbc.gridx = 1;
        gbc.gridy = 0;
        gbc.gridwidth = 6;
        gbc.gridheight = 1;
        gbc.weightx = 1;
        gbc.weighty = 0;
        CaHoriBar = new HorizontalBarCanvas(this, Def, LC);
        gbl.setConstraints(CaHoriBar, gbc);
        add(CaHoriBar);

        gbc.gridx = 1;
        gbc.gridy = 1;
        gbc.gridwidth = 6;
        gbc.gridheight = 1;
        gbc.weightx = 1;
        gbc.weighty = 1;
        PaView = new ViewPanel(this, Def, LC);
        gbl.setConstraints(PaView, gbc);
        add(PaView);

        gbc.gridx = 7;
        gbc.gridy = 1;
        gbc.gridwidth = 1;
        gbc.gridheight = 1;
        gbc.weightx = 0;
        gbc.weighty = 1;
        ScVertical = new Scrollbar(Scrollbar.VERTICAL);
        gbl.setConstraints(ScVertical, gbc);
        add(ScVertical);

        gbc.gridx = 1;
        gbc.gridy = 2;
        gbc.gridwidth = 6;
        gbc.gridheight = 1;
        gbc.weightx = 1;
        gbc.weighty = 0;
        ScHorizontal = new Scrollbar(Scrollbar.HORIZONTAL);
        gbl.setConstraints(ScHorizontal, gbc);
        add(ScHorizontal);

        gbc.gridx = 1;
        gbc.gridy = 3;
        gbc.gridwidth = 1;
        gbc.gridheight = 1;
        gbc.weightx = 0;
        gbc.weighty = 0;
        BuZoomIn = new Button("\u62e1\u5927");
        gbl.setConstraints(BuZoomIn, gbc);
        add(BuZoomIn);

        gbc.gridx = 2;
        gbc.gridy = 3;
        gbc.gridwidth = 1;
        gbc.gridheight = 1;
        gbc.weightx = 0;
        gbc.weighty = 0;
        BuZoomOut = new Button("\u7e2e\u5c0f");
        gbl.setConstraints(BuZoomOut, gbc);
        add(BuZoomOut);
        gbc.gridx = 3;
        gbc.gridy = 3;
        gbc.gridwidth = 1;
        gbc.gridheight = 1;
        gbc.weightx = 0;
        gbc.weighty = 0;
        BuStandard = new Button("\u6a19\u6e96");
        gbl.setConstraints(BuStandard, gbc);
        add(BuStandard);

        gbc.gridx = 4;
        gbc.gridy = 3;
        gbc.gridwidth = 1;
        gbc.gridheight = 1;
        gbc.weightx = 0;
        gbc.weighty = 0;
        LaZoom = new Label("\u8868\u793a\u500d\u7387");
        gbl.setConstraints(LaZoom, gbc);
        add(LaZoom);

        gbc.gridx = 5;
        gbc.gridy = 3;
        gbc.gridwidth = 1;
        gbc.gridheight = 1;
        gbc.weightx = 0;
        gbc.weighty = 0;
        EdZoom = new TextField();
        EdZoom.setBackground(Def.DefFont.ChBack);
        EdZoom.setForeground(Def.DefFont.BuFore);
        gbl.setConstraints(EdZoom, gbc);
        add(EdZoom);

        gbc.gridx = 6;
        gbc.gridy = 3;
        gbc.gridwidth = 1;
        gbc.gridheight = 1;
        gbc.weightx = 0;
        gbc.weighty = 0;
        LaZoom2 = new Label("％");
        gbl.setConstraints(LaZoom2, gbc);
        add(LaZoom2);
        // Runs before the button colours are set, once every component it touches exists.
        setUpdateDisplay();
        BuZoomOut.setForeground(Def.DefFont.BuFore);
        BuZoomOut.setBackground(Def.DefFont.BuBack);
        BuZoomIn.setForeground(Def.DefFont.BuFore);
        BuZoomIn.setBackground(Def.DefFont.BuBack);
        BuStandard.setForeground(Def.DefFont.BuFore);
        BuStandard.setBackground(Def.DefFont.BuBack);
    }

    /**
     * Painting goes through update, so each paint also re-packs and refreshes the title.
     */
    public void paint(Graphics g) {
        update(g);
    }

    /**
     * Takes the page extent for the current mode: the paper size plus the margin width and height
     * in layout tabs, or the original document size in tabs 5 and 6. For each axis, if the page at
     * the current zoom fits in the panel, the offset is reset to 0 and the scrollbar disabled.
     * Otherwise the bar spans 0 to the page's display size, with the panel size as its visible
     * amount.
     */
    public void changeScale() {
        floatSize dimLay = null;
        switch (tabbox.getSelectedTabNumber()) {
            case 0:
            case 1:
            case 2:
            case 3:
            case 4:
            case 7:
            case 8:
                dimLay = new floatSize(LC.PrintPaper.getPaperType());
                MarginClass lmc = new MarginClass();
                LC.PrintPaper.getBoolNobiMarginSize(lmc);
                dimLay.fHeight += lmc.getMarginHeight();
                dimLay.fWidth += lmc.getMarginWidth();
                break;
            case 5:
            case 6:
                dimLay = new floatSize(LC.getNowPrintDoc().getOriginSize());
                break;
        }
        if (convToDispSize(dimLay.fWidth) <= dimSize.width) {
            poStart.x = 0;
            ScHorizontal.setValue(poStart.x);
            ScHorizontal.setEnabled(false);
            PaView.repaint();
        } else {
            ScHorizontal.setEnabled(true);
            ScHorizontal.setValues(poStart.x, dimSize.width, 0,
                    convToDispSize(dimLay.fWidth));
        }
        if (convToDispSize(dimLay.fHeight) <= dimSize.height) {
            poStart.y = 0;
            ScVertical.setValue(poStart.y);
            ScVertical.setEnabled(false);
            PaView.repaint();
        } else {
            ScVertical.setEnabled(true);
            ScVertical.setValues(poStart.y, dimSize.height, 0,
                    convToDispSize(dimLay.fHeight));
        }
        // Scrollbar.setValues clamps the value into minimum to maximum minus visible, so these
        // checks copy a clamped value back into poStart: a 1000 pixel page in a 400 pixel panel
        // with poStart.y at 800 becomes 600.
        if (poStart.y != ScVertical.getValue() && ScVertical.isEnabled()) {
            poStart.y = ScVertical.getValue();
            PaView.repaint();
        }
        if (poStart.x != ScHorizontal.getValue() && ScHorizontal.isEnabled()) {
            poStart.x = ScHorizontal.getValue();
            PaView.repaint();
        }

    }

    /**
     * On the first show after construction or after hiding, sizes the client area from the screen
     * and places the window at iViewPosX, iViewPosY. Height is the whole screen if it is no taller
     * than iMinViewY, else 80 % of it if that exceeds iMinViewY, else iMinViewY, each minus iViewY
     * and the vertical insets; a 1000 pixel screen with iMinViewY 600, iViewY 50 and insets of 30
     * gives 800 - 50 - 30 = 720. Width is the screen less the insets and iViewPosX, cut to 80 %
     * when that still exceeds iViewX.
     */
    public void setVisible(boolean b) {
        if (b) {
            Insets ints = getInsets();
            if (bFirstShow) {
                Dimension LocalDim = Toolkit.getDefaultToolkit().getScreenSize();
                if (LocalDim.height <= Def.iMinViewY) {
                    dimView.height =
                            LocalDim.height - Def.iViewY - (ints.top + ints.bottom);
                } else if ((LocalDim.height * 0.8) > Def.iMinViewY) {
                    dimView.height =
                            (int) (LocalDim.height * 0.8) -
                            Def.iViewY - (ints.top + ints.bottom);
                } else {
                    dimView.height =
                            Def.iMinViewY - Def.iViewY - (ints.top + ints.bottom);
                }
                dimView.width =
                        LocalDim.width - (ints.left + ints.right) - Def.iViewPosX;
                if ((dimView.width * 0.8) > Def.iViewX) {
                    dimView.width *= 0.8;
                }
                setSize(dimView.width + ints.left + ints.right,
                        dimView.height + ints.top + ints.bottom);
                bFirstShow = false;
                super.reshape(Def.iViewPosX, Def.iViewPosY, getSize().width, getSize().height);
                changePaper();
            }
            setUpdateDisplay();
            super.setVisible(true);
        } else {
            // Hiding forgets the saved per-mode scroll positions and re-arms first-show sizing.
            iVerticalBarLayout = iVerticalBarTrimming = iHorizontalBarLayout = iHorizontalBarTrimming = 0;
            bFirstShow = true;
        }
        super.setVisible(b);
    }
    /**
     * Same as addImageToTracker, but for the current document's stored preview image.
     */
    public void addNowImageToTracker(){
        PrintDocClass PD = LC.getNowPrintDoc();
        PD.setBoolImageLoaded(false);
        mt.addImage(PD.getPreviewImage(),PD.getSerial());
        startImageThread();
    }
    /**
     * Registers the previews of all documents, each under its serial, before starting a single
     * wait thread; with no documents, only the thread start and the wait cursor remain.
     */
    public void addAllImageToTracker(){
        for(int i=0;i<LC.getDocNum();i++){
            PrintDocClass PD = LC.getPrintDoc(i);
            PD.setBoolImageLoaded(false);
            mt.addImage(PD.getPreviewImage(),PD.getSerial());
        }
        startImageThread();
    }
	/**
	 * Reloads the current document's preview from its URL through the default Toolkit and queues
	 * it for loading. A malformed URL is logged, the document is marked as having no image, and a
	 * message box is shown; a document without an image only has the flag cleared and a message
	 * shown.
	 */
	public void setPreviewImage(){
		PrintDocClass PD = LC.getNowPrintDoc();
		Image img;
		if(PD.getBoolHaveImage()){
			Toolkit kit = Toolkit.getDefaultToolkit();
            try {
                img = kit.getImage(new URL(PD.getPreviewImageURL()));
                PD.setPreviewImage(img);
                PD.setBoolImageLoaded(false);
            } catch (MalformedURLException e) {
                System.out.println("Border Image MalformedURLException: " + e);
                PD.setBoolHaveImage(false);
                tabbox.showMessageBox("\u30d7\u30ec\u30d3\u30e5\u30fc\u30a4\u30e1\u30fc\u30b8\u304c\u30ed\u30fc\u30c9\u3067\u304d\u307e\u305b\u3093\u3067\u3057\u305f", "\u30d7\u30ec\u30d3\u30e5\u30fc\u8868\u793a\u30a6\u30a3\u30f3\u30c9\u30a6");
            }
            addNowImageToTracker();
        } else {
            PD.setBoolHaveImage(false);
            tabbox.showMessageBox("\u30d7\u30ec\u30d3\u30e5\u30fc\u30a4\u30e1\u30fc\u30b8\u304c\u3042\u308a\u307e\u305b\u3093", "\u30d7\u30ec\u30d3\u30e5\u30fc\u8868\u793a\u30a6\u30a3\u30f3\u30c9\u30a6");
		}
	}
	/**
	 * Display x to point x, as in convDispYtoPointY but with the horizontal scroll offset and the
	 * left margin.
	 */
	public float convDispXtoPointX(int iTempX){
		float fResult = (float)(iTempX + poStart.x) * DefView.fConv/getZoom();
		MarginClass lmc = new MarginClass();
		LC.PrintPaper.getBoolNobiMarginSize(lmc);
		if(tabbox.getBoolDocLayout()){
            fResult -= lmc.fLeft;
        }
        return fResult;
	}
	/**
	 * Takes the previous and the newly selected tab numbers. Leaving a layout tab saves both bar
	 * values as the layout position, and entering tab 5 or 6 from it restores the saved document
	 * position into the bars and poStart, capped at each bar's maximum. The reverse switch works
	 * the same way with the roles swapped, and a switch within one mode only saves.
	 */
	public void saveScrollBarPos(int iPrevious,int iSelected){
        switch (iPrevious) {
            case 0:
            case 1:
            case 2:
            case 3:
            case 4:
            case 7:
            case 8:
                iVerticalBarLayout = ScVertical.getValue();
                iHorizontalBarLayout = ScHorizontal.getValue();
                switch (iSelected) {
                    case 5:
                    case 6:
                        if (ScVertical.getMaximum() > iVerticalBarTrimming) {
                            poStart.y = iVerticalBarTrimming;
                            ScVertical.setValue(iVerticalBarTrimming);
                        } else {
                            poStart.y = ScVertical.getMaximum();
                            ScVertical.setValue(ScVertical.getMaximum());
                        }
                        if (ScHorizontal.getMaximum() > iHorizontalBarTrimming) {
                            poStart.x = iHorizontalBarTrimming;
                            ScHorizontal.setValue(iHorizontalBarTrimming);
                        } else {
                            poStart.x = ScHorizontal.getMaximum();
                            ScHorizontal.setValue(ScHorizontal.getMaximum());
                        }
                        break;
                }
                break;
            case 5:
            case 6:
                iVerticalBarTrimming = ScVertical.getValue();
                iHorizontalBarTrimming = ScHorizontal.getValue();
                switch (iSelected) {
                    case 0:
                    case 1:
                    case 2:
                    case 3:
                    case 4:
                    case 7:
                    case 8:
                        if (ScVertical.getMaximum() > iVerticalBarLayout) {
                            poStart.y = iVerticalBarLayout;
                            ScVertical.setValue(iVerticalBarLayout);
                        } else {
                            poStart.y = ScVertical.getMaximum();
                            ScVertical.setValue(ScVertical.getMaximum());
                        }
                        if (ScHorizontal.getMaximum() > iHorizontalBarLayout) {
                            poStart.x = iHorizontalBarLayout;
                            ScHorizontal.setValue(iHorizontalBarLayout);
                        } else {
                            poStart.x = ScHorizontal.getMaximum();
                            ScHorizontal.setValue(ScHorizontal.getMaximum());
                        }
                        break;
                }
                break;
        }

    }

    /**
     * Copies both scrollbar values into poStart, since after line and page scrolling the bars hold
     * the current position.
     */
    public void getScrollBarPos() {
        poStart.y = ScVertical.getValue();
        poStart.x = ScHorizontal.getValue();
    }

	public boolean getIsImageThreadNull(){
		if(ImageLoadThread==null){
			return true;
        }
        return false;
    }

    /**
     * Handles the zoom field and the three zoom buttons; it returns true only for those targets,
     * so other actions pass on unhandled.
     */
    public boolean action(Event evt, Object what) {
        Object target = evt.target;
        boolean bResult = false;
        if (target == EdZoom) {
            NumberValue nv = new NumberValue();
            float fInput = nv.floatValue(EdZoom.getText(), false, true);
            if (nv.noError() && fInput / 100 >= DefineClass.fMinScale && fInput / 100 <= DefineClass.fMaxScale) {
                // The field holds a percentage, so "150" gives a zoom of 1.5. Invalid text or a zoom
                // outside fMinScale to fMaxScale leaves the zoom unchanged, and the display is still
                // refreshed.
                fEd = fInput / 100;
                setZoom(fEd);
            } else {
                System.out.println("NumberFormatException");
                tabbox.showMessageBox("\u4e0d\u6b63\u306a\u5024\u304c\u5165\u529b\u3055\u308c\u307e\u3057\u305f",
                        "\u30d7\u30ec\u30d3\u30e5\u30fc\u8868\u793a\u30a6\u30a3\u30f3\u30c9\u30a6");
            }
            setUpdateDisplay();
            repaint();
            CaHoriBar.repaint();
            CaVertBar.repaint();
            bResult = true;
        } else if (target == BuStandard) {
            // Recomputes the standard scale from the paper size with margins, or from the
            // document's original size, stores it and applies it directly rather than through
            // setZoom, so poStart is not shifted for the new scale; setUpdateDisplay then clamps
            // it.
            switch (tabbox.getSelectedTabNumber()) {
                case 0:
                case 1:
                case 2:
                case 3:
                case 4:
                case 7:
                case 8:
                    TabBox.layout.setLayoutScaleStandard(tabbox.getStandardScale(
                            TabBox.layout.PrintPaper.getNobiMarginPaperSize()));
                    TabBox.layout.setLayoutScale(TabBox.layout.getLayoutScaleStandard());
                    break;
                case 5:
                case 6:
                    TabBox.layout.getNowPrintDoc().setDocumentScaleStandard(
                            tabbox.getStandardScale(
                            TabBox.layout.getNowPrintDoc().getOriginSize()));
                    TabBox.layout.getNowPrintDoc().setDocumentScale(
                            TabBox.layout.getNowPrintDoc().getDocumentScaleStandard());
                break;
            }
            setUpdateDisplay();
            bResult = true;
            repaint();
        } else if (target == BuZoomIn) {
            // Runs only when the first list entry exceeds the current zoom: it scans from the last
            // entry toward index 0 and takes the first one greater than the zoom. For a list of 4,
            // 2, 1, 0.5 and a zoom of 1 it checks 0.5, then 1, and picks 2. Because of the guard,
            // the scan succeeds at index 0 at the latest, so fEd is set before setZoom.
            if (DefView.fZoomList[0] > getZoom()) {
                int i = DefView.iZoomListNum - 1;
                boolean bFound = true;
                while(i>=0&&bFound){
                    if (DefView.fZoomList[i] > getZoom()) {
                        fEd = DefView.fZoomList[i];
                        bFound=false;
                    } else {
                        i--;
                    }
                }
                setZoom(fEd);
                setUpdateDisplay();
            }
            CaHoriBar.repaint();
            CaVertBar.repaint();
            bResult = true;
        } else if (target == BuZoomOut) {
            // Mirror of zoom in: when the last entry is below the zoom, it scans from index 0 and
            // applies the first entry smaller than the zoom; with 4, 2, 1, 0.5 and a zoom of 2
            // that is 1.
            if (DefView.fZoomList[DefView.iZoomListNum - 1] < getZoom()) {
                int i=0;
                boolean bFound=true;
                while(i<DefView.iZoomListNum&&bFound){
                    if (DefView.fZoomList[i] < getZoom()) {
                        setZoom(DefView.fZoomList[i]);
                        bFound=false;
                    } else {
                        i++;
                    }
                }
                setUpdateDisplay();
            }
            CaHoriBar.repaint();
            CaVertBar.repaint();
            bResult = true;
        }
        return bResult;
    }

    /**
     * Visible area in display coordinates: always at the origin with the panel's size, and poStart
     * is not included.
     */
    public Rectangle getVisibleDispRect() {
        Rectangle r = new Rectangle();
        r.x = 0;
        r.y = 0;
        r.width = PaView.getSize().width;
        r.height = PaView.getSize().height;
        return r;
    }

    /**
     * While the tab box reports a modal dialog, every event is swallowed by returning true.
     * Otherwise, closing the window asks the tab box to hide its windows, and scrollbar events
     * move the view before the event passes on to the Frame handler.
     */
    public boolean handleEvent(Event evt) {
        Object target = evt.target;
        boolean bKey;
        int newValue,value,minimum,maximum;
        bKey=false;
        newValue=value=minimum=maximum=0;
		Rectangle r;
        if(!tabbox.checkModalDialog()){
            switch (evt.id) {
                case Event.WINDOW_DESTROY:
                    tabbox.hideWindowsMessage();
                    bKey=true;
                    break;
                case Event.SCROLL_LINE_UP:
                    if (target == ScVertical) {
                        value = ScVertical.getValue();
                        minimum = ScVertical.getMinimum();
                        // Line scrolling moves by iLineIncrement and page scrolling by half the
                        // panel's height or width, clamped to the bar's minimum or maximum; a
                        // value of 30 with an increment of 50 and a minimum of 0 becomes 0.
                        newValue = value - DefView.iLineIncrement;
                        if (newValue < minimum) {
                            newValue = minimum;
                        }
                        ScVertical.setValue(newValue);
                    } else if (target == ScHorizontal) {
                        value = ScHorizontal.getValue();
                        minimum = ScHorizontal.getMinimum();
                        newValue = value - DefView.iLineIncrement;
                        if (newValue < minimum) {
                            newValue = minimum;
                        }
                        ScHorizontal.setValue(newValue);
                    }
                    // Reads both bars back into poStart, then sets bTouchScrollBar so the next
                    // absolute-scroll event re-applies poStart to the bars rather than taking
                    // their values.
                    getScrollBarPos();
                    bTouchScrollBar = true;
                    PaView.repaint();
                    CaVertBar.repaint();
                    CaHoriBar.repaint();
                    break;
                case Event.SCROLL_LINE_DOWN:
                    if (target == ScVertical) {
                        value = ScVertical.getValue();
                        maximum = ScVertical.getMaximum();
                        newValue = value + DefView.iLineIncrement;
                        if (newValue > maximum) {
                            newValue = maximum;
                        }
                        poStart.y = newValue;
                        ScVertical.setValue(newValue);
                    } else if (target == ScHorizontal) {
                        value = ScHorizontal.getValue();
                        maximum = ScHorizontal.getMaximum();
                        newValue = value + DefView.iLineIncrement;
                        if (newValue > maximum) {
                            newValue = maximum;
                        }
                        ScHorizontal.setValue(newValue);
                    }
                    getScrollBarPos();
                    bTouchScrollBar = true;
                    PaView.repaint();
                    CaVertBar.repaint();
                    CaHoriBar.repaint();
                    break;
                case Event.SCROLL_PAGE_UP:
                    if (target == ScVertical) {
                        value = ScVertical.getValue();
                        minimum = ScVertical.getMinimum();
                        newValue = value - PaView.getSize().height / 2;
                        if (newValue < minimum) {
                            newValue = minimum;
                        }
                        ScVertical.setValue(newValue);
                    } else if (target == ScHorizontal) {
                        value = ScHorizontal.getValue();
                        minimum = ScHorizontal.getMinimum();
                        newValue = value - PaView.getSize().width / 2;
                        if (newValue < minimum) {
                            newValue = minimum;
                        }
                        ScHorizontal.setValue(newValue);
                    }
                    getScrollBarPos();
                    bTouchScrollBar = true;
                    PaView.repaint();
                    CaVertBar.repaint();
                    CaHoriBar.repaint();
                    break;
                case Event.SCROLL_PAGE_DOWN:
                    if (target == ScVertical) {
                        value = ScVertical.getValue();
                        maximum = ScVertical.getMaximum();
                        newValue = value + PaView.getSize().height / 2;
                        if (newValue > maximum) {
                            newValue = maximum;
                        }
                        ScVertical.setValue(newValue);
                    } else if (target == ScHorizontal) {
                        value = ScHorizontal.getValue();
                        maximum = ScHorizontal.getMaximum();
                        newValue = value + PaView.getSize().width / 2;
                        if (newValue > maximum) {
                            newValue = maximum;
                        }
                        ScHorizontal.setValue(newValue);
                    }
                    getScrollBarPos();
                    bTouchScrollBar = true;
                    PaView.repaint();
                    CaVertBar.repaint();
                    CaHoriBar.repaint();
                    break;
                case Event.SCROLL_ABSOLUTE:
                    // Without a preceding line or page step, an absolute move copies the moved
                    // bar's value into poStart and repaints the panel and that bar's ruler; after
                    // such a step, the bars are reset to poStart and the flag is cleared.
                    if (!bTouchScrollBar) {
                        if (target == ScVertical) {
                            poStart.y = ScVertical.getValue();
                            PaView.repaint();
                            CaVertBar.repaint();
                        } else if (target == ScHorizontal) {
                            poStart.x = ScHorizontal.getValue();
                            PaView.repaint();
                            CaHoriBar.repaint();
                        }
                    } else {
                        ScVertical.setValue(poStart.y);
                        ScHorizontal.setValue(poStart.x);
                        bTouchScrollBar = false;
                    PaView.repaint();
                    CaVertBar.repaint();
                    CaHoriBar.repaint();
                    }
                    break;
                case Event.GOT_FOCUS:
                    // Mac の MSIE4 ではウィンドウの位置と大きさを一旦変えて描画し直させる
                    if(tabbox.efreet.EfreetInit.isMacMSIE4()){
                        r = bounds();
                        reshape(r.x - 1, r.y, r.width + 1, r.height);
                        reshape(r.x, r.y, r.width, r.height);
                    }
                    break;
            }
            return super.handleEvent(evt);
        }else{
			return true;
		}
    }

    /**
     * Point y to display y: scaled and rounded as in convToDispSize, then shifted by the vertical
     * scroll offset.
     */
    public int convPointYtoDispY(float fY) {
        return (int) ((fY) / DefView.fConv * getZoom() + 0.5) - poStart.y;
    }

    /**
     * Like getZoom, but returns the standard scale for the current mode, which the standard button
     * recomputes; other tab numbers give 1.0.
     */
    public float getZoomStandard() {
        float fZoom = 1.0f;
        switch (tabbox.getSelectedTabNumber()) {
            case 0:
            case 1:
            case 2:
            case 3:
            case 4:
            case 7:
            case 8:
                fZoom = TabBox.layout.getLayoutScaleStandard();
                break;
            case 5:
            case 6:
                fZoom = TabBox.layout.getNowPrintDoc().getDocumentScaleStandard();
                break;
        }
        return fZoom;
    }
}
