/*
 * Draws a double-buffered print-layout preview, picking one of three views by the selected tab of
 * the tab box: the paper with every document's frame, a trimming view of the current document's
 * image, or a tiling view. update builds an offscreen image the size of the canvas, draws the
 * chosen view into it and copies it to the screen, and paint just calls update. Positions come
 * from the ViewBox conversion methods. paintPrintDoc and convVisibleLineParam both use the visible
 * display rectangle to skip or clip frames that are off screen. fNobiRect is refilled in update
 * before paintPrintDoc adds it to every document position.
 */
import java.awt.Canvas;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Image;
import java.awt.Point;
import java.awt.Rectangle;

public class ViewCanvas extends Canvas {

    ViewBox view;
    DefineClass Def;
    /**
     * Supplies iBorderSize, the number of nested one-pixel rings drawn for document borders and
     * trimming borders.
     */
    DefineViewPanelClass DefPaView = new DefineViewPanelClass();
    /**
     * Offscreen buffer, recreated on every update and flushed when the canvas is hidden; offG
     * draws into it only during one update call.
     */
    private Image offImg = null;
    private Graphics offG;

    private Rectangle rectBorder;	// trimming border in display coordinates
    private LayoutClass LC;
    private TabBox tabbox;

    /**
     * Margin offset that update refills for the paper tabs; paintPrintDoc adds its left and top to
     * every document position, so documents and the paper outline shift together.
     */
    MarginClass fNobiRect;


    /**
     * Draws one document into g: the outer outline, an image or an orientation dot, and the nested
     * inner border. logpi marks the current document, which controls the non-image checkbox, keeps
     * the rotation colour on every border ring, and decides whether the image is drawn while the
     * mouse is held.
     */
    public void paintPrintDoc(PrintDocClass lpdc, Graphics g, boolean logpi) {
        int lx, ly, lwidth, lheight;
	int lox, loy, lowidth, loheight;
        boolean visibleDoc = true;

	// Inner border rectangle, converted to display pixels after shifting by the margin offset.
	lx = view.convPointXtoDispX(lpdc.DocLayout.getBorderPos().fX+fNobiRect.fLeft);	//in disp
	ly = view.convPointYtoDispY(lpdc.DocLayout.getBorderPos().fY+fNobiRect.fTop);	//in disp
        lwidth = view.convToDispSize(lpdc.DocLayout.getBorderSize().fWidth);
        lheight = view.convToDispSize(lpdc.DocLayout.getBorderSize().fHeight);

	// Outer rectangle, used for the visibility test and the thin outline.
	lox = view.convPointXtoDispX(lpdc.DocLayout.getOutSidePos().fX+fNobiRect.fLeft);	//in disp
	loy = view.convPointYtoDispY(lpdc.DocLayout.getOutSidePos().fY+fNobiRect.fTop);	//in disp
        lowidth = view.convToDispSize(lpdc.DocLayout.getOutSideSize().fWidth);
        loheight = view.convToDispSize(lpdc.DocLayout.getOutSideSize().fHeight);
        Rectangle logview = view.getVisibleDispRect();					//in disp

        // Skips drawing only when the outer rectangle lies wholly outside the visible area; for
        // example lox = -50, lowidth = 40 and logview.x = 0 give -10 < 0, so the document is
        // hidden. A rectangle that just touches an edge still counts as visible, because the
        // comparisons are strict.
        if ((lox + lowidth < logview.x) || (loy + loheight < logview.y) ||
            (lox > logview.x + logview.width) || (loy > logview.y + logview.height)) {
            visibleDoc = false;
        }
        // The checkbox is updated even for hidden documents and for every document in turn; update
        // paints the current document last, so its settings are what the checkbox keeps. For the
        // current document without an image, the box is forced on and disabled.
        if (!lpdc.getBoolHaveImage() && logpi) {
            tabbox.PaLayout.CbNonImage.setState(true);
            tabbox.PaLayout.CbNonImage.setEnabled(false);
        } else {
            tabbox.PaLayout.CbNonImage.setState(!lpdc.getBoolDisplayImage());
            tabbox.PaLayout.enableCbNonImage();
        }

        if (visibleDoc) {

            // the frame colour shows rotation and mirroring
            switch (lpdc.DocLayout.getRotateDeg()) {
                case 0 :
                    if (lpdc.DocLayout.getBoolMirror()) {
                        g.setColor(Color.cyan);

                    } else {
                        g.setColor(Color.blue);
                    }
                    break;
                case 1 :
                    if (lpdc.DocLayout.getBoolMirror()) {
                        g.setColor(Color.red);
                    } else {
                        g.setColor(Color.magenta);
                    }
                    break;
                case 2 :
                    if (lpdc.DocLayout.getBoolMirror()) {
                        g.setColor(new Color(0xE6, 0x80, 0x00));
                    } else {
                        g.setColor(new Color(0xE6, 0xE6, 0x00));

                    }
                    break;
                case 3 :
                    if (lpdc.DocLayout.getBoolMirror()) {
                        g.setColor(Color.green);
                    } else {
                        g.setColor(new Color(0x00, 0x80, 0x00));
                    }
                    break;
            }
            // The image is drawn only when it is loaded, enabled and present. For the current
            // document while the mouse is down, it is drawn only if the image-moving setting
            // allows it; otherwise the dot is drawn instead.
            if( (lpdc.getBoolImageLoaded()) && (lpdc.getBoolDisplayImage()) && (lpdc.getBoolHaveImage())
                    && (!(logpi) || !view.PaView.isMouseDown() || LC.EfreetInit.isAppearImageMoving())){

		// Records the preview's pixel size, then draws the image scaled into the inner rectangle
		// before the border rings are drawn over it.
		lpdc.setImageSize(lpdc.getPreviewImage().getWidth(this), lpdc.getPreviewImage().getHeight(this));
                g.drawImage(lpdc.getDisplayImage(lwidth,lheight), lx, ly, lwidth, lheight, this);

            } else {

                // without an image a dot marks the top edge of the document
                switch (lpdc.DocLayout.getRotateDeg()) {
                    case 0 :
                        if (lpdc.DocLayout.getBoolMirror()) {
                            g.fillOval(lx + (lwidth / 2) - 7, ly + 7, 14, 14);
                        } else {
                            g.fillOval(lx + (lwidth / 2) - 7, ly + 7, 14, 14);
                        }
                        break;
                    case 1 :
                        if (lpdc.DocLayout.getBoolMirror()) {
                            g.fillOval((lx + lwidth) - 21, ly + (lheight / 2) - 7, 14, 14);

                        } else {
                            g.fillOval(lx + 7, ly + (lheight / 2) - 7, 14, 14);
                        }
                        break;
                    case 2 :
                        if (lpdc.DocLayout.getBoolMirror()) {
                            g.fillOval(lx + (lwidth / 2) - 7, ly + (lheight - 10), 14, 14);
                        } else {
                            g.fillOval(lx + (lwidth / 2) - 7, ly + (lheight - 10), 14, 14);
                        }
                        break;
                    case 3 :
                        if (lpdc.DocLayout.getBoolMirror()) {
                            g.fillOval(lx + 7, ly + (lheight / 2) - 7, 14, 14);
                        } else {
                            g.fillOval((lx + lwidth) - 21, ly + (lheight / 2) - 7, 14, 14);
                        }
                        break;
                }
            }

            // The outline is drawn as four separately clipped lines. The two Points are reused, so
            // every side sets both ends again before clipping.
            Point outUpLeft = new Point(0, 0);
            Point outBottomRight = new Point(0, 0);

            outUpLeft.x = lox;
            outUpLeft.y = loy;
            outBottomRight.x = lox;
            outBottomRight.y = loy + loheight;
            // The first point must be the top or left end, because clipping compares the start
            // with the far edge and the end with the near edge.
            convVisibleLineParam(outUpLeft, outBottomRight, logview);

            if (outUpLeft.x != -1) {
                g.drawLine(outUpLeft.x, outUpLeft.y, outBottomRight.x, outBottomRight.y);
            }
            outUpLeft.x = lox;
            outUpLeft.y = loy;
            outBottomRight.x = lox + lowidth;
            outBottomRight.y = loy;

            convVisibleLineParam(outUpLeft, outBottomRight, logview);
            if (outUpLeft.x != -1) {
                g.drawLine(outUpLeft.x, outUpLeft.y, outBottomRight.x, outBottomRight.y);
            }

            outUpLeft.x = lox + lowidth;
            outUpLeft.y = loy;
            outBottomRight.x = lox + lowidth;
            outBottomRight.y = loy + loheight;

            convVisibleLineParam(outUpLeft, outBottomRight, logview);
            if (outUpLeft.x != -1) {
                g.drawLine(outUpLeft.x, outUpLeft.y, outBottomRight.x, outBottomRight.y);
            }

            outUpLeft.x = lox;
            outUpLeft.y = loy + loheight;
            outBottomRight.x = lox + lowidth;
            outBottomRight.y = loy + loheight;
            convVisibleLineParam(outUpLeft, outBottomRight, logview);
            if (outUpLeft.x != -1) {
                g.drawLine(outUpLeft.x, outUpLeft.y, outBottomRight.x, outBottomRight.y);
            }

            // Each pass draws one ring, then moves in one pixel and shrinks by two. For example lx
            // = 10, lwidth = 100 and iBorderSize = 3 give rings spanning 10–110, 11–109 and
            // 12–108.
            for (int i = 0; i < DefPaView.iBorderSize; i++) {
                outUpLeft.x = lx;
                outUpLeft.y = ly;
                outBottomRight.x = lx;
                outBottomRight.y = ly + lheight;
                convVisibleLineParam(outUpLeft, outBottomRight, logview);
                if (outUpLeft.x != -1) {
                    g.drawLine(outUpLeft.x, outUpLeft.y, outBottomRight.x, outBottomRight.y);
                }
                outUpLeft.x = lx;
                outUpLeft.y = ly;
                outBottomRight.x = lx + lwidth;
                outBottomRight.y = ly;
                convVisibleLineParam(outUpLeft, outBottomRight, logview);
                if (outUpLeft.x != -1) {
                    g.drawLine(outUpLeft.x, outUpLeft.y, outBottomRight.x, outBottomRight.y);
                }

                outUpLeft.x = lx + lwidth;
                outUpLeft.y = ly;
                outBottomRight.x = lx + lwidth;
                outBottomRight.y = ly + lheight;
                convVisibleLineParam(outUpLeft, outBottomRight, logview);
                if (outUpLeft.x != -1) {
                    g.drawLine(outUpLeft.x, outUpLeft.y, outBottomRight.x, outBottomRight.y);
                }
                outUpLeft.x = lx;
                outUpLeft.y = ly + lheight;
                outBottomRight.x = lx + lwidth;
                outBottomRight.y = ly + lheight;
                convVisibleLineParam(outUpLeft, outBottomRight, logview);
                if (outUpLeft.x != -1) {
                    g.drawLine(outUpLeft.x, outUpLeft.y, outBottomRight.x, outBottomRight.y);
                }
                lx++;
                ly++;

                lwidth = lwidth - 2;
                lheight = lheight - 2;

                // For other documents only the outermost ring keeps the rotation colour; every
                // later ring is black.
                if (!logpi)
                    g.setColor(Color.black);

            }

        }

        return;
    }


    /**
     * Stores the view box and definitions, and starts with an empty trimming border and a fresh
     * margin holder.
     */
    public ViewCanvas(ViewBox pview, DefineClass pdef) {
        super();
        Def = pdef;
        view = pview;
        rectBorder = new Rectangle(new Point(0, 0));
	fNobiRect = new MarginClass();
	LC = tabbox.layout;
	tabbox=view.tabbox;

    }

    /**
     * Routing paint through update makes both repaint paths use the offscreen buffer.
     */
    public void paint(Graphics g) {
        update(g);
    }

    // clips a horizontal or vertical line to the visible area; outStPos.x becomes -1 when nothing is visible
    void convVisibleLineParam(Point outStPos, Point outEdPos, Rectangle vewbox) {
        // A shared x means a vertical line; it is dropped if it lies wholly above or below the
        // area, otherwise its ends are clamped. For example visible y 0–500 and a line from -20 to
        // 600 becomes 0–500. A line that is neither vertical nor horizontal is left unchanged.
        if (outStPos.x == outEdPos.x) {
            if (outStPos.y > vewbox.y + vewbox.height || outEdPos.y < vewbox.y) {
                outStPos.x = -1;
                return;
            }
            if (outStPos.y < vewbox.y)
                outStPos.y = vewbox.y;
            if (outEdPos.y > vewbox.y + vewbox.height)
                outEdPos.y = vewbox.y + vewbox.height;
        } else if (outStPos.y == outEdPos.y) {
            // Same test for horizontal lines, using x and the area's width.
            if (outStPos.x > vewbox.x + vewbox.width || outEdPos.x < vewbox.x) {
                outStPos.x = -1;
                return;
            }
            if (outStPos.x < vewbox.x)
                outStPos.x = vewbox.x;
            if (outEdPos.x > vewbox.x + vewbox.width)
                outEdPos.x = vewbox.x + vewbox.width;
        }

    }


    /**
     * Hiding releases the buffer's resources; the next update creates a new buffer anyway.
     */
    public void setVisible(boolean b) {
        if (b == false) {
            if (offImg != null) {
                offImg.flush();
            }
        }
        super.setVisible(b);
    }

    /**
     * The buffer is rebuilt at the current canvas size on each call, so a resize takes effect on
     * the next repaint; the old buffer is flushed first.
     */
    public void update(Graphics g) {
        if (offImg != null) {
            offImg.flush();
        }

        offImg = createImage(getSize().width, getSize().height);
        offG = offImg.getGraphics();

        offG.setColor(Color.white);
        offG.fillRect(0, 0, getSize().width, getSize().height);
        PrintDocClass lpdc;
        int docsize;
        floatPoint border;
        floatSize size;
        Point cornerFrom;
        Point cornerTo;
        floatRect tileRect;
        Point tilePoint;

        // Tabs 0–4, 7 and 8 share the paper view, 5 is trimming and 6 is tiling; any other tab
        // number leaves only the white background.
        switch (tabbox.getSelectedTabNumber()) {
            // tabs that show the paper with all documents laid out
            case 0 :
            case 1 :
            case 2 :
            case 3 :
            case 4 :
            case 7 :
            case 8 :

		// Refreshes fNobiRect before any paintPrintDoc call reads it.
		LC.PrintPaper.getBoolNobiMarginSize(fNobiRect);
		MarginClass nmc= LC.PrinterTab.getNowPrinterMargin();

                offG.setColor(Color.black);
                // The paper outline is black at the margin offset with the paper size; the gray
                // rectangle uses the printer margin and the nobi paper size.
                offG.drawRect(view.convPointXtoDispX(fNobiRect.fLeft), view.convPointYtoDispY(fNobiRect.fTop),
                              view.convToDispSize(LC.PrintPaper.getPaperType().fWidth), view.convToDispSize(LC.PrintPaper.getPaperType().fHeight));

                offG.setPaintMode();

                offG.setColor(Color.gray);
                offG.drawRect( view.convPointXtoDispX(nmc.fLeft), view.convPointYtoDispY(nmc.fTop),
			       view.convToDispSize(LC.PrintPaper.getNobiPaperSize().fWidth), view.convToDispSize(LC.PrintPaper.getNobiPaperSize().fHeight));
                offG.setPaintMode();

                // Other documents are drawn first and the current one last, so it lands on top and
                // sets the final checkbox state.
                docsize = LC.getDocNum();
                if (docsize > 0) {

                    for (int i = 0; i < docsize; i++) {
                        if (i != LC.getNowDocIndex()) {
                            lpdc = LC.getPrintDoc(i);
                            paintPrintDoc(lpdc, offG, false);
                        }
                    }
                    lpdc = LC.getNowPrintDoc();
                    paintPrintDoc(lpdc, offG, true);
                }
                break;
            // trimming
            case 5 :
                if (LC.getDocNum() != 0) {
                    lpdc = LC.getNowPrintDoc();

                    floatSize origsize = lpdc.getOriginSize();

                    border = new floatPoint();
                    size = new floatSize();

                    if (lpdc.getPreviewImage() != null && lpdc.getBoolHaveImage()) {
                        boolean clipStartX = false;
                        boolean clipStartY = false;
                        Rectangle clip_rect =  view.getVisibleDispRect();
                        Dimension disp_size = new Dimension(view.convToDispSize(origsize.fWidth),view.convToDispSize(origsize.fHeight));
			Dimension draw_size = disp_size;

                        int dWidth;
                        int dHeight;


			// If the visible area is smaller than the image on an axis, only the visible part is
			// used on that axis. For example a 1200-pixel display width with 800 visible gives
			// dWidth = 800 and clipStartX true, while 600 high with 900 visible keeps dHeight =
			// 600.
			if (clip_rect.width < disp_size.width) {
				clipStartX = true;
				dWidth = clip_rect.width;
			} else
				dWidth = draw_size.width;

			if (clip_rect.height < disp_size.height) {
				clipStartY = true;
				dHeight = clip_rect.height;
			} else
				dHeight = draw_size.height;


                        if (clipStartX || clipStartY) {

				// The requested region starts at the view's start offsets and is drawn at the
				// canvas origin.
				Rectangle requestRect  = new Rectangle(view.getStartX(),view.getStartY(),dWidth,dHeight);
		                Image trimImage =lpdc.getTrimmingImage(requestRect, clipStartX, clipStartY, draw_size);
                            	offG.drawImage(trimImage, 0, 0,dWidth, dHeight, this);
                        }else{
                            	// The whole image fits, so it is drawn at the converted origin.
                            	offG.drawImage(lpdc.getPreviewImage(), view.convPointXtoDispX(0), view.convPointYtoDispY(0),
	    					   view.convToDispSize(origsize.fWidth), view.convToDispSize(origsize.fHeight), this);
			}
                    }
                    // XOR drawing keeps the border visible on any image colour, and drawing the
                    // same pixels twice restores them.
                    offG.setXORMode(Color.black);
                    if (lpdc.DocTrimming.getBoolTrimming()) {
                        border = lpdc.DocTrimming.getBorderTrimPos();
                        size = lpdc.DocTrimming.getBorderTrimSize();

                        rectBorder.x = view.convPointXtoDispX(border.fX);
                        rectBorder.y = view.convPointYtoDispY(border.fY);
                        rectBorder.width = view.convToDispSize(size.fWidth);
                        rectBorder.height = view.convToDispSize(size.fHeight);


                        // Nested rings as in paintPrintDoc, each one pixel further in.
                        for (int i = 0; i < DefPaView.iBorderSize; i++) {
                            offG.drawRect(rectBorder.x + i, rectBorder.y + i, rectBorder.width - (i * 2), rectBorder.height - (i * 2));
                        }

                    }
            	    // Records the image size only if none is set yet.
            	    if(!lpdc.isImageSize() && lpdc.getBoolHaveImage()){
			lpdc.setImageSize(lpdc.getPreviewImage().getWidth(this),lpdc.getPreviewImage().getHeight(this));
		    }
                }
                // Restores normal painting so later drawing in offG is not XORed.
                offG.setPaintMode();
                break;

            // tiling
            case 6 :
                if (LC.getDocNum() != 0) {
                    lpdc = LC.getNowPrintDoc();

                    floatSize origsize = lpdc.getOriginSize();
                    // The tiling view bounds its divider lines by the Bool variants of the
                    // trimming position and size.
                    border = new floatPoint(lpdc.DocTrimming.getBorderTrimPosBool());
                    size = new floatSize(lpdc.DocTrimming.getBorderTrimSizeBool());

                    if (lpdc.getPreviewImage() != null && lpdc.getBoolHaveImage()) {
                        boolean clipStartX = false;
                        boolean clipStartY = false;
                        Rectangle clip_rect =  view.getVisibleDispRect();
                        Dimension disp_size = new Dimension(view.convToDispSize(origsize.fWidth),view.convToDispSize(origsize.fHeight));
			Dimension draw_size = disp_size;

                        int dWidth;
                        int dHeight;


			if (clip_rect.width < disp_size.width) {
				clipStartX = true;
				dWidth = clip_rect.width;
			} else
				dWidth = draw_size.width;

			if (clip_rect.height < disp_size.height) {
				clipStartY = true;
				dHeight = clip_rect.height;
			} else
				dHeight = draw_size.height;


                        if (clipStartX || clipStartY) {

				Rectangle requestRect  = new Rectangle(view.getStartX(),view.getStartY(),dWidth,dHeight);
		                Image trimImage = lpdc.getTrimmingImage(requestRect, clipStartX, clipStartY, draw_size);
                            	offG.drawImage(trimImage, 0, 0,dWidth, dHeight, this);
                        }else{
                            	offG.drawImage(lpdc.getPreviewImage(), view.convPointXtoDispX(0), view.convPointYtoDispY(0),
					   view.convToDispSize(origsize.fWidth), view.convToDispSize(origsize.fHeight), this);
			}
                    }
                    offG.setXORMode(Color.black);

                    // Two XOR fills: the first inverts the whole image and the second inverts the
                    // trim area back, so only the area outside the trim stays inverted.
                    if (lpdc.DocTrimming.getBoolTrimming()) {
                        offG.fillRect(0, 0, view.convToDispSize(origsize.fWidth), view.convToDispSize(origsize.fHeight));
                        offG.fillRect(view.convPointXtoDispX(border.fX), view.convPointYtoDispY(border.fY), view.convToDispSize(size.fWidth), view.convToDispSize(size.fHeight));
		    }
                    if (lpdc.DocTiling.getBoolTiling()) {
                        // Draws divideXNum − 1 interior vertical dividers across the trim height;
                        // 3 columns give 2 lines. The next loop does the same for rows.
                        for (int i = 0; i < lpdc.DocTiling.getDivideXNum() - 1; i++) {
                            offG.drawLine(view.convPointXtoDispX(lpdc.DocTiling.getBorderX(i)), view.convPointYtoDispY(border.fY),
                                          view.convPointXtoDispX(lpdc.DocTiling.getBorderX(i)), view.convPointYtoDispY(border.fY + size.fHeight));
                        }
                        for (int i = 0; i < lpdc.DocTiling.getDivideYNum() - 1; i++) {
                            offG.drawLine(view.convPointXtoDispX(border.fX), view.convPointYtoDispY(lpdc.DocTiling.getBorderY(i)),
                                          view.convPointXtoDispX(border.fX + size.fWidth), view.convPointYtoDispY(lpdc.DocTiling.getBorderY(i)));
                        }

                        cornerFrom = new Point();
                        cornerTo = new Point();

                        // Highlights the selected tile with two nested outlines.
                        tileRect = lpdc.DocTiling.getTileRect(false);
                        cornerFrom.x = view.convPointXtoDispX(tileRect.fx1);
                        cornerTo.x = view.convPointXtoDispX(tileRect.fx2);
                        cornerFrom.y = view.convPointYtoDispY(tileRect.fy1);
                        cornerTo.y = view.convPointYtoDispY(tileRect.fy2);
                        tilePoint = lpdc.DocTiling.getSelectedTile();
                        // The left and top edges move in one pixel except for the first column and
                        // first row; the right and bottom edges always move in.
                        if (tilePoint.x != 0)
                            cornerFrom.x++;
                        cornerTo.x--;
                        if (tilePoint.y != 0)
                            cornerFrom.y++;
                        cornerTo.y--;
                        // The four lines are offset so that each corner pixel is drawn once; under
                        // XOR a pixel drawn twice would return to its original colour.
                        offG.drawLine(cornerFrom.x, cornerFrom.y, cornerFrom.x, cornerTo.y);
                        offG.drawLine(cornerFrom.x + 1, cornerFrom.y, cornerTo.x, cornerFrom.y);
                        offG.drawLine(cornerTo.x, cornerFrom.y + 1, cornerTo.x, cornerTo.y);
                        offG.drawLine(cornerFrom.x + 1, cornerTo.y, cornerTo.x - 1, cornerTo.y);
                        // The second outline sits one pixel inside the first, giving a two-pixel
                        // highlight.
                        cornerFrom.x++;
                        cornerTo.x--;
                        cornerFrom.y++;
                        cornerTo.y--;
                        offG.drawLine(cornerFrom.x, cornerFrom.y, cornerFrom.x, cornerTo.y);
                        offG.drawLine(cornerFrom.x + 1, cornerFrom.y, cornerTo.x, cornerFrom.y);
                        offG.drawLine(cornerTo.x, cornerFrom.y + 1, cornerTo.x, cornerTo.y);
                        offG.drawLine(cornerFrom.x + 1, cornerTo.y, cornerTo.x - 1, cornerTo.y);
                    }
		    if(!lpdc.isImageSize() && lpdc.getBoolHaveImage()){
			lpdc.setImageSize(lpdc.getPreviewImage().getWidth(this),lpdc.getPreviewImage().getHeight(this));
		    }
                }

                offG.setPaintMode();
                break;
        }

        // Copies the finished buffer to the screen, then frees its Graphics; the image itself is
        // kept until the next update or hide.
        g.drawImage(offImg, 0, 0, this);
        offG.dispose();

    }

}
