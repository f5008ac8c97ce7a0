/*
 * A panel that shows the print layout view and turns mouse presses, drags and moves into moves and
 * resizes of the active document's border rectangle, trimming rectangle or tiling lines, chosen by
 * the selected tab number. A press hit-tests the pointer and stores a zone code in iClick: 1 to 9
 * for a 3×3 grid over the rectangle, 10 for a tiling line crossing, 0 for a miss. Each drag step
 * reads that code to either shift the rectangle by the pointer offset or recompute its size
 * against a fixed opposite corner, scrolling the view's scroll bars when the pointer is near an
 * edge. Release checks overlap on tab 4 and clears iClick, while plain pointer moves fill iMove
 * the same way to pick the cursor. Painting goes through an offscreen image that holds only the
 * white and gray background, and a child canvas is sized to the paper or image and repainted on
 * each update.
 */
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Event;
import java.awt.Graphics;
import java.awt.Image;
import java.awt.Panel;
import java.awt.Point;
import java.awt.Rectangle;

public class ViewPanel extends Panel{					//プレース用ビュー
		ViewBox view;
		TabBox tabbox;
		DefineClass Def;
		DefineViewPanelClass DefPaView=new DefineViewPanelClass();
		LayoutClass LC;
	/**
	 * Offscreen buffer sized to the panel; update makes it again when the panel size changes, and
	 * it is flushed when the panel is hidden.
	 */
	private Image offImg = null;
	private Graphics offG;
	/**
	 * Pointer position of the last press or drag step in display pixels; a move drag shifts the
	 * rectangle by the difference from it.
	 */
	private Point poStart;
	/**
	 * Overlap status from checkPrintDocOver taken at press time, handed to moveDocument on release
	 * on tab 4.
	 */
	private int oldstat;
	private boolean bSelectedBox;
	/**
	 * iClick holds the zone hit at press and stays set until release, with 0 meaning no drag is in
	 * progress; iMove holds the zone under the pointer while hovering. Zones 1 to 9 read row by
	 * row over a 3×3 grid, so 1 is top-left, 5 is the centre and 9 is bottom-right.
	 */
	private int iClick,iMove;
	/**
	 * Last point seen by a press or drag; a drag event at the same point is dropped.
	 */
	private Point DownPoint=new Point(0,0);
	/**
	 * Child canvas placed at the origin by reshape in update, because the panel's layout is null.
	 */
	ViewCanvas CaView;


	private boolean isPointInImage(float fnx,float fny,floatPoint BorderPos,floatSize
											BorderSize,boolean KeepAspect,boolean isClick){
		int KindImage=0;
		// The band width is DefPaView.iStrechPixel display pixels converted to document units, so
		// edge zones keep the same screen thickness at any zoom.
		float tolerance=view.convDispToPoint(DefPaView.iStrechPixel);
		float WidthBorder,HeightBorder;
		float HeightOver,WidthOver;
		float HeightUnder,WidthUnder;
		float ImgWidth,ImgHeight,ImgTop,ImgLeft;
		float nx,ny;
		boolean InsideImage=false;

			nx=BorderPos.fX;
			ny=BorderPos.fY;
				WidthBorder=tolerance;HeightBorder=tolerance;
				// WidthOver and HeightUnder are the inner limits of the left and top bands,
				// WidthUnder and HeightOver the inner limits of the right and bottom bands;
				// ImgWidth and ImgHeight are the right and bottom coordinates, not sizes.
				WidthOver=nx+WidthBorder;HeightUnder=ny+HeightBorder;
				WidthUnder=nx+BorderSize.fWidth-WidthBorder;HeightOver=ny+BorderSize.fHeight-HeightBorder;
				ImgWidth=nx+BorderSize.fWidth;ImgHeight=ny+BorderSize.fHeight;
				ImgLeft=nx;ImgTop=ny;
				if(fnx>=ImgLeft && fny>=ImgTop && fnx<=ImgWidth && fny<=ImgHeight){
					InsideImage=true;
					// Example: a rectangle at (10,10) sized 100×50 with tolerance 4 gives x bands
					// 10–14 and 106–110 and y bands 10–14 and 56–60, so point (12,30) is left
					// column, middle row, zone 4. When the rectangle is narrower than two bands,
					// the left column is tested first and the middle column can never match.
					if(fnx>=ImgLeft&&fnx<=WidthOver){
						if(fny>=ImgTop&&fny<=HeightUnder){
							KindImage=1;
						}else if(fny>HeightUnder&&fny<HeightOver){
							KindImage=4;
						}else if(fny>=HeightOver&&fny<=ImgHeight){
							KindImage=7;
						}
					}else if(fnx>WidthOver&&fnx<WidthUnder){
						if(fny>=ImgTop&&fny<=HeightUnder){
							KindImage=2;
						}else if(fny>HeightUnder&&fny<HeightOver){
							KindImage=5;
						}else if(fny>=HeightOver&&fny<=ImgHeight){
							KindImage=8;
						}
					}else if(fnx>=WidthUnder&&fnx<=ImgWidth){
						if(fny>=ImgTop&&fny<=HeightUnder){
							KindImage=3;
						}else if(fny>HeightUnder&&fny<HeightOver){
							KindImage=6;
						}else if(fny>=HeightOver&&fny<=ImgHeight){
							KindImage=9;
						}
					}

				}
					// The zone is written even when the point is outside, so a miss resets iClick
					// or iMove to 0.
					if(isClick){
						iClick=KindImage;
					}else{
						iMove=KindImage;
					}

		return InsideImage;
	}

	/**
	 * A drag is in progress exactly when a press recorded a non-zero zone.
	 */
	public boolean isMouseDown(){
		if(iClick==0){
			return false;
		}
			return true;
	}
	/**
	 * Resize zones are the non-zero zones that isMoveImage does not treat as moves, so which edges
	 * resize depends on the tab's aspect setting.
	 */
	private boolean isStrechImage(int kindImage){
		if(!isMoveImage(kindImage) && kindImage!=0){
			return true;
		}
			return false;
	}
	/**
	 * Clears both zones and the drag origin; called when the pointer leaves or the panel is
	 * hidden, so no half-finished drag survives.
	 */
	public void setInit(){
		iClick=0;iMove=0;
		poStart=new Point(0,0);
	}
	public boolean mouseExit(Event evt,int x,int y){
		// When the pointer leaves with the button down, it first gets one last drag step to the
		// exit point, which mouseDrag clamps to the canvas, before the state is dropped.
		if(isMouseDown()){
			mouseDrag(evt,x,y);
		}
		setInit();
		view.tabbox.setNowCursor();
		return true;
	}
	/**
	 * Wires the panel to its view, tab box and layout; the null layout lets the canvas child keep
	 * the bounds that update gives it.
	 */
	public ViewPanel(ViewBox nview,DefineClass ldc,LayoutClass llc){
		super();
		setBackground(Color.lightGray);
		setForeground(Color.red);

		Def=ldc;view=nview;tabbox=view.tabbox;
		setLayout(null);
		LC=llc;
		iClick=0;
		iMove=0;
		oldstat=0;
		CaView=new ViewCanvas(view,Def);
		this.add(CaView);
		poStart=new Point(0,0);
	}
	public void paint(Graphics g){
		// Routing paint through update makes every repaint use the offscreen buffer.
		update(g);
	}
	/**
	 * Only tab 4 acts on release. If the overlap check returns -103, a finished resize runs
	 * doResizeOverlap and is reported as -105, and a move is resolved by moveDocument with the
	 * status saved at press. The result is then passed to openWarningMessage. iClick is cleared
	 * only when no modal dialog is open.
	 */
	public boolean mouseUp(Event evt,int x,int y){
		int result;
		if(!tabbox.checkModalDialog()){
			switch(tabbox.getSelectedTabNumber()){
				case 4:
					result=LC.getNowPrintDoc().DocLayout.checkPrintDocOver(false);
					if(result==-103){
						if(isStrechImage(iClick)){
							LC.getNowPrintDoc().DocLayout.doResizeOverlap();
							result=-105;
						}else if(isMoveImage(iClick)){
							result=LC.getNowPrintDoc().DocLayout.moveDocument(oldstat);
						}
					}
					tabbox.openWarningMessage(result,"配置");
					tabbox.PaLayout.setUpdateDisplay();
					repaint();
					break;
			}
			setMouseUp();
		}
		return true;
	}
	public void setVisible(boolean b){
		if(!b){//消えるときにオフスクリーンを解放
			if(offImg!=null){
				offImg.flush();
			}
			// Resetting here means a hidden panel does not keep a pending drag.
			setInit();
		}
		super.setVisible(b);
	}
	/**
	 * Decides whether a zone moves the rectangle instead of resizing it. With aspect kept (the
	 * layout tabs, or tab 5 with keep-aspect on), the centre and the four edge midpoints move and
	 * only the corners resize. Otherwise, as on tab 6 or any unlisted tab, only the centre moves.
	 * Example: zone 2 on tab 5 with keep-aspect off resizes the top edge.
	 */
	private boolean isMoveImage(int kindImage){
		int tab;
		boolean hasAspect=false;
		boolean result;
		PrintDocClass nowDoc=LC.getNowPrintDoc();
			tab=tabbox.getSelectedTabNumber();
				switch(tab){
					case 0:	case 1:case 2:case 3:
					case 4: case 7: case 8:
										hasAspect=true;
										break;
					case 5:
										hasAspect=nowDoc.DocTrimming.getBoolKeepAspect();
										break;
					case 6:
										hasAspect=false;
										break;
				}

			if(hasAspect){
				if(kindImage==5 || kindImage==2 || kindImage==4 || kindImage==6 || kindImage==8){
					result=true;
				}else{
					result=false;
				}
			}else{
				if(kindImage==5){
					result=true;
				}else{
					result=false;
				}
			}
		return result;
	}
	public void update(Graphics g){
		floatSize PaperType;
		Rectangle visible;
		Point LEngPoint;
		Dimension SizeDim;
		MarginClass Margin;
		Dimension maxDim;
			// The offscreen image is made again only when the panel size changes. It is filled white,
			// then gray beyond the paper's right and bottom edges.
			if(offImg==null||offImg.getWidth(this)!=getSize().width||offImg.getHeight(this)!=getSize().height){
				if(offImg!=null){
					offImg.flush();
				}
				offImg=createImage(getSize().width,getSize().height);	//オフスクリーンのイメージ格納場所を取得
			}
			offG=offImg.getGraphics();
			offG.setColor(Color.white);
			offG.fillRect(0,0,getSize().width,getSize().height);
			// Tabs 0 to 4, 7 and 8 frame the printer paper, and tabs 5 and 6 frame the document's
			// original size; any other tab keeps only the white fill and leaves the canvas bounds
			// unchanged.
			switch(tabbox.getSelectedTabNumber()){
				case 0:	case 1:case 2:case 3:
				case 4: case 7: case 8:
					PaperType=LC.PrintPaper.getPaperType();
					visible=view.getVisibleDispRect();
					// LEngPoint is the display position of the paper's far corner; the gray fills
					// cover the visible area to its right and below it.
					LEngPoint=new Point(view.convPointXtoDispX(PaperType.fWidth),view.convPointYtoDispY(PaperType.fHeight));

						offG.setColor(Color.lightGray);
						if(visible.width>LEngPoint.x){
							offG.fillRect(LEngPoint.x,0,visible.width-LEngPoint.x,visible.height);
						}
						if(visible.height>LEngPoint.y){
							offG.fillRect(0,LEngPoint.y,visible.width,visible.height-LEngPoint.y);
						}

					SizeDim=getSize();
					Margin=new MarginClass();
					LC.PrintPaper.getBoolNobiMarginSize(Margin);
					// The canvas is shrunk to the paper plus the margin filled in by
					// getBoolNobiMarginSize, but is never grown past the panel size.
					if((SizeDim.width)>view.convToDispSize(PaperType.fWidth+Margin.getMarginWidth())){
						SizeDim.width=view.convToDispSize(PaperType.fWidth+Margin.getMarginWidth());
					}
					if((SizeDim.height)>view.convToDispSize(PaperType.fHeight+Margin.getMarginHeight())){
						SizeDim.height=view.convToDispSize(PaperType.fHeight+Margin.getMarginHeight());
					}

					CaView.reshape(0,0,SizeDim.width,SizeDim.height);
					break;
				case 5:case 6:
					PaperType=LC.getNowPrintDoc().getOriginSize();
					offG.setColor(Color.lightGray);
					visible=view.getVisibleDispRect();
					LEngPoint=new Point(view.convPointXtoDispX(PaperType.fWidth),view.convPointYtoDispY(PaperType.fHeight));
					maxDim=new Dimension(LEngPoint.x,LEngPoint.y);
					if(visible.width>LEngPoint.x){
						offG.fillRect(LEngPoint.x,0,visible.width-LEngPoint.x,visible.height);
						maxDim.width=visible.width;
					}
					if(visible.height>LEngPoint.y){
						offG.fillRect(0,LEngPoint.y,visible.width,visible.height-LEngPoint.y);
						maxDim.height=visible.height;
					}

					SizeDim=getSize();
					// No margin is added here; the canvas matches the image's original size,
					// capped at the panel size.
					if((SizeDim.width)>view.convToDispSize(PaperType.fWidth)){
						SizeDim.width=view.convToDispSize(PaperType.fWidth);
					}
					if((SizeDim.height)>view.convToDispSize(PaperType.fHeight)){
						SizeDim.height=view.convToDispSize(PaperType.fHeight);
					}

					CaView.reshape(0,0,SizeDim.width,SizeDim.height);
					break;
			}

			// The canvas repaints itself on top, while the offscreen image carries only the
			// background.
			CaView.repaint();
			g.drawImage(offImg,0,0,this);
			// Only the Graphics from getGraphics is disposed; the buffer itself is reused by the
			// next update.
			offG.dispose();
	}

	/**
	 * Ends the drag by clearing only the press zone; iMove is left for the cursor.
	 */
	private void setMouseUp(){
		iClick=0;
	}

	/**
	 * Hit-tests the tiling grid with a 5-pixel band in document units. Per axis, checkOnLine gives
	 * -4 for outside, -1 for not on a line, -2 or -3 at an edge, or otherwise a line code. These
	 * become zone 0 for outside, 10 when both axes hit, 4 for a hit on x only, 2 for a hit on y
	 * only, and 5 inside a tile. The raw codes are returned for mouseDown.
	 */
	private Point isPointInImageTile(PrintDocClass nowdoc,float fnx,float fny,boolean isClick){
		float space;
		floatPoint Boundary=new floatPoint();
		Point result;
		int nodeKind=0;
		space=5;
		Boundary.fX=view.convDispToPoint((int)(space));
		Boundary.fY=view.convDispToPoint((int)(space));
		result=nowdoc.DocTiling.checkOnLine(new floatPoint(fnx,fny),Boundary);
		
		if(result.x==-4||result.y==-4){
			nodeKind=0;		//イメージの外
		}else if(result.x!=-1){
			if(result.y!=-1){
				nodeKind=10;	//角の部分
			}else{
				nodeKind=4;		//Y軸上
			}
		}else if(result.y!=-1){
			nodeKind=2;			//X軸上
		}else{					//タイル内
			nodeKind=5;
		}
	if(isClick){
		iClick=nodeKind;
	}else{
		iMove=nodeKind;
	}
		return result;
	}

	/**
	 * Nothing starts when there are no documents or a modal dialog is open. The press must fall
	 * within the view's area, measured with the panel's own offset from bounds(). The overlap
	 * status is saved first for mouseUp.
	 */
	public boolean mouseDown(Event evt,int x,int y){
		PrintDocClass nowdoc;
		int tab;
		int i;
		Point rv;
		float fx,fy;
		DownPoint.x=x;DownPoint.y=y;
		if(LC.getDocNum()>=1){
			if(!tabbox.checkModalDialog()){

				switch(tabbox.getSelectedTabNumber()){
						case 0: case 1: case 2: case 3: case 4: case 7: case 8:
							view.convPointXtoDispX(LC.PrintPaper.getPaperType().fWidth);
							view.convPointYtoDispY(LC.PrintPaper.getPaperType().fHeight);
						break;
						case 5: case 6:
							view.convPointXtoDispX(LC.getNowPrintDoc().getOriginSize().fWidth);
							view.convPointYtoDispY(LC.getNowPrintDoc().getOriginSize().fHeight);
						break;
				}
					if((x>=(-bounds().x))&&(y>=-bounds().y)){
						if(x<=(view.getSize().width-bounds().x)&&(y<=(view.getSize().height-bounds().y))){
							nowdoc=LC.getNowPrintDoc();
							oldstat=nowdoc.DocLayout.checkPrintDocOver(false);
							tab=tabbox.getSelectedTabNumber();
							switch(tab){
								case 0: case 1: case 2:
								case 3: case 4: case 7:
								case 8:
									// getPointPrintDocIndex sets iClick only from the active
									// document's rectangle. A press that picks a different
									// document makes it active but leaves iClick at 0, so dragging
									// starts only with the next press.
									if((i=getPointPrintDocIndex(x,y))>=0){
										// The layout panel is selected again when the hit document
										// changes or another tab is showing.
										if(i!=LC.getNowDocIndex() || (tabbox.getSelectedTabNumber()!=4)){
											LC.setNowDocIndex(i);
											tabbox.selectDocLayoutPanel();
											tabbox.PaLayout.setUpdateDisplay();
										}
										poStart.x=x;poStart.y=y;bSelectedBox=true;
									}
									// The border rectangle is saved on every press on these tabs,
									// whether or not a document was hit.
									nowdoc.DocLayout.saveOldBorderRect();
									break;
								case 5:						//画像
									if(nowdoc.DocTrimming.getBoolTrimming()){		//イメージ有の場合
										fx=view.convDispXtoPointX(x);fy=view.convDispYtoPointY(y);
										// Only the trimming rectangle is tested; passing true
										// stores the zone in iClick.
										if(isPointInImage(fx,fy,
												nowdoc.DocTrimming.getBorderTrimPos(),
												nowdoc.DocTrimming.getBorderTrimSize(),
												nowdoc.DocTrimming.getBoolKeepAspect(),true)){
											poStart.x=x;poStart.y=y;bSelectedBox=true;
										}
									}
									break;
								case 6:
									if(nowdoc.DocTiling.getBoolTiling()){		//イメージ有の場合
				//タイル部分がイメージの中？

										fx=view.convDispXtoPointX(x);
										fy=view.convDispYtoPointY(y);
										rv=isPointInImageTile(nowdoc,fx,fy,true);
												if(iClick!=0){
													// Both axes are handled, so a crossing affects an x
													// line and a y line. -2 and -3 add a border at an
													// edge (true for -2), and any other code is passed
													// as the line to select. A press with -1 on both
													// axes selects the tile at the point.
													if(rv.x!=-1 && rv.x!=-4){
														if(rv.x==-2){		//端の時データ追加
															nowdoc.DocTiling.addBorderEdgeX(true);
														}else if(rv.x==-3){
															nowdoc.DocTiling.addBorderEdgeX(false);
														}else{
															nowdoc.DocTiling.changeSelectedLineX(rv.x);
														}
													}
													if(rv.y!=-1 && rv.y!=-4){
														if(rv.y==-2){		//端の時データ追加
															nowdoc.DocTiling.addBorderEdgeY(true);
														}else if(rv.y==-3){
															nowdoc.DocTiling.addBorderEdgeY(false);
														}else{
															nowdoc.DocTiling.changeSelectedLineY(rv.y);
														}
													}
													if(rv.y==-1 && rv.x==-1){
														nowdoc.DocTiling.changeSelectedTile(fx,fy);
													}
													bSelectedBox=true;
												}else{
													bSelectedBox=false;
												}
												CaView.repaint();
												tabbox.PaTiling.setUpdateDisplay();
									}
									break;
							}
						}
					}
			}
		}
			return true;
	}
	/**
	 * While a modal dialog is open, every event is consumed here, so none of the mouse handlers
	 * run.
	 */
	public boolean handleEvent(Event evt){
		if(!tabbox.checkModalDialog()){
			return super.handleEvent(evt);
		}else{
			return true;
		}
	}
	/**
	 * Shifts the active rectangle by r,b display pixels converted to document units. This is the
	 * layout border on tabs 0 to 4, 7 and 8, or the trimming rectangle on tab 5; other tabs ignore
	 * it.
	 */
	public void setMousePoint(int r,int b){
			PrintDocClass nowDoc=LC.getNowPrintDoc();
			floatPoint xy;
			switch(tabbox.getSelectedTabNumber()){				//移動
				case 0:case 1:case 2:case 3:case 4:case 7:case 8:
					xy=new floatPoint(nowDoc.DocLayout.getBorderPos());
					xy.fX+=view.convDispToPoint(r);xy.fY+=view.convDispToPoint(b);
					nowDoc.DocLayout.setBorderPos(xy);
					tabbox.PaLayout.setUpdateDisplay();
					break;
				case 5:
					xy=new floatPoint(nowDoc.DocTrimming.getBorderTrimPos());
					xy.fX+=view.convDispToPoint(r);xy.fY+=view.convDispToPoint(b);
					nowDoc.DocTrimming.setBorderPos(xy);
					tabbox.PaTrimming.setUpdateDisplay();
					break;
				default:
					break;
			}
			return;
	}
	public boolean mouseDrag(Event evt,int x,int y){
		int tab;
		float nx,ny;
		PrintDocClass nowdoc;
		MarginClass margin;
		floatPoint CurCurs=null,Start;
		floatSize DocSize,BorderSize=null;
		float wx,hy;
		int defMarginX,defMarginY;
		float Ftan;
		int tanFlag=1;
		int a=0;
		int b;
		// Repeated events at the last seen point are ignored; DownPoint is refreshed at the end of
		// each handled event.
		if((DownPoint.x==x && DownPoint.y==y)){
			return true;
		}
		if(!tabbox.checkModalDialog()){
			// The pointer is clamped to the canvas, so a drag beyond the paper acts at its edge.
			if(x<=0){x=0;a=1;}
			else if(x>CaView.getSize().width){x=CaView.getSize().width;a=1;}
			if(y<=0){y=0;a=1;}
			else if(y>CaView.getSize().height){y=CaView.getSize().height;a=1;}
			// defMarginX and defMarginY start as the clamped point and are shifted by any scroll
			// step below.
			defMarginX=x;defMarginY=y;
			if(isMouseDown()){			//マウスダウン、スクロール処理
				a=0;b=0;
					// Within iScrollWidth pixels of an edge, the matching scroll bar moves iScroll
					// units toward that edge, clamped to its minimum or maximum, and the drag
					// point is pushed the same amount outward, kept inside the panel. Example with
					// iScroll 10 and iScrollWidth at least 3: at x 3 a horizontal value of 50
					// becomes 40, and defMarginX goes to -7 and is clamped to 0.
					if(view.ScHorizontal.isEnabled() && x<=DefPaView.iScrollWidth){
						a=view.ScHorizontal.getValue();
						b=view.ScHorizontal.getMinimum();
						a=a-DefPaView.iScroll;if(a<b)a=b;
						view.ScHorizontal.setValue(a);		//スクロールバーの値設定
						defMarginX=x-DefPaView.iScroll;if(defMarginX<0){defMarginX=0;}
						if(view.ScVertical.isEnabled()){
							if(y<=DefPaView.iScrollWidth){
								a=view.ScVertical.getValue();
								b=view.ScVertical.getMinimum();
								a=a-DefPaView.iScroll;if(a<b)a=b;
								view.ScVertical.setValue(a);		//スクロールバーの値設定
								defMarginY=y-DefPaView.iScroll;if(defMarginY<0){defMarginY=0;}
							}else if(y<=getSize().height && y>=getSize().height-DefPaView.iScrollWidth){
								a=view.ScVertical.getValue();
								b=view.ScVertical.getMaximum();
								a=a+DefPaView.iScroll;if(a>b)a=b;
								view.ScVertical.setValue(a);		//スクロールバーの値設定
								defMarginY=y+DefPaView.iScroll;if(defMarginY>getSize().height){defMarginY=getSize().height;}
							}
						}
					}else{
						if(view.ScHorizontal.isEnabled() && x<=getSize().width && x>=getSize().width-DefPaView.iScrollWidth){
							a=view.ScHorizontal.getValue();
							b=view.ScHorizontal.getMaximum();
							a=a+DefPaView.iScroll;if(a>b)a=b;
							view.ScHorizontal.setValue(a);		//スクロールバーの値設定
						defMarginX=x+DefPaView.iScroll;if(defMarginX>getSize().width){defMarginX=getSize().width;}
							if(view.ScVertical.isEnabled()){
								if(y<=DefPaView.iScrollWidth){
									a=view.ScVertical.getValue();
									b=view.ScVertical.getMinimum();
									a=a-DefPaView.iScroll;if(a<b)a=b;
									view.ScVertical.setValue(a);		//スクロールバーの値設定
								defMarginY=y-DefPaView.iScroll;if(defMarginY<0){defMarginY=0;}
								}else if(y<=getSize().height && y>=getSize().height-DefPaView.iScrollWidth){
									a=view.ScVertical.getValue();
									b=view.ScVertical.getMaximum();
									a=a+DefPaView.iScroll;if(a>b)a=b;
									view.ScVertical.setValue(a);		//スクロールバーの値設定
								defMarginY=y+DefPaView.iScroll;if(defMarginY>getSize().height){defMarginY=getSize().height;}
								}
							}
						}else{
							if(y<=DefPaView.iScrollWidth && view.ScVertical.isEnabled()){
								a=view.ScVertical.getValue();
								b=view.ScVertical.getMinimum();
								a=a-DefPaView.iScroll;if(a<b)a=b;
								view.ScVertical.setValue(a);		//スクロールバーの値設定
								defMarginY=y-DefPaView.iScroll;if(defMarginY<0){defMarginY=0;}
							}else{
								if(y<=getSize().height && y>=getSize().height-DefPaView.iScrollWidth){
									if(view.ScVertical.isEnabled()){
										a=view.ScVertical.getValue();
										b=view.ScVertical.getMaximum();
										a=a+DefPaView.iScroll;if(a>b)a=b;
										view.ScVertical.setValue(a);		//スクロールバーの値設定
								defMarginY=y+DefPaView.iScroll;if(defMarginY>getSize().height){defMarginY=getSize().height;}
									}
								}
							}
						}
					}
				view.getScrollBarPos();
				// A move shifts by the offset from poStart, which includes the scroll shift.
				// poStart is overwritten with the plain clamped point at the end, so each scroll
				// step counts once.
				if(isMoveImage(iClick)){												//移動
					setMousePoint(defMarginX-poStart.x,defMarginY-poStart.y);
					poStart.x=defMarginX;poStart.y=defMarginY;
				}else{
					// Resize works in document units: CurCurs is a copy of the rectangle's
					// top-left, wx and hy are its right and bottom, and the zone rewrites some of
					// these from the pointer nx,ny.
					nowdoc=LC.getNowPrintDoc();
					margin=new MarginClass();
					DocSize=new floatSize();						//マージンを含むドキュメントサイズ
					nx=view.convDispXtoPointX(x);ny=view.convDispYtoPointY(y);
					Start=new floatPoint(0,0);
					tab=tabbox.getSelectedTabNumber();
						switch(tab){
							case 0: case 1: case 2: case 3:  case 4: case 7: case 8:
								CurCurs=new floatPoint(nowdoc.DocLayout.getBorderPos());
								BorderSize=nowdoc.DocLayout.getBorderSize();
								tanFlag=1;
								margin.setMargin(nowdoc.DocLayout.getMargin());
								DocSize=new floatSize(LC.PrintPaper.getPaperType());
								// A pointer within one display pixel of the paper's far edge snaps
								// onto it, so that edge can be reached exactly.
								if((Math.abs(nx-LC.PrintPaper.getPaperType().fWidth))<view.convDispToPoint(1)){
									nx=LC.PrintPaper.getPaperType().fWidth;
								}
								if((Math.abs(ny-LC.PrintPaper.getPaperType().fHeight))<view.convDispToPoint(1)){
									ny=LC.PrintPaper.getPaperType().fHeight;
								}
								break;
							case 5:
								CurCurs=new floatPoint(nowdoc.DocTrimming.getBorderTrimPos());
								BorderSize=nowdoc.DocTrimming.getBorderTrimSize();
								margin.setMargin(nowdoc.DocTrimming.getMargin());
								DocSize=new floatSize(LC.getNowPrintDoc().getOriginSize());
								if(nowdoc.DocTrimming.getBoolKeepAspect()){
									tanFlag=1;
								}else{
									tanFlag=0;
								}
								if((Math.abs(nx-LC.getNowPrintDoc().getOriginSize().fWidth))<view.convDispToPoint(1)){
									nx=LC.getNowPrintDoc().getOriginSize().fWidth;
								}
								if((Math.abs(ny-LC.getNowPrintDoc().getOriginSize().fHeight))<view.convDispToPoint(1)){
									ny=LC.getNowPrintDoc().getOriginSize().fHeight;
								}
								break;
							case 6:
								CurCurs=new floatPoint(nowdoc.DocTrimming.getBorderTrimPosBool());
								BorderSize=nowdoc.DocTrimming.getBorderTrimSizeBool();
								DocSize=new floatSize(LC.getNowPrintDoc().getOriginSize());
								tanFlag=0;
								if((Math.abs(nx-LC.getNowPrintDoc().getOriginSize().fWidth))<view.convDispToPoint(1)){
									nx=LC.getNowPrintDoc().getOriginSize().fWidth;
								}
								if((Math.abs(ny-LC.getNowPrintDoc().getOriginSize().fHeight))<view.convDispToPoint(1)){
									ny=LC.getNowPrintDoc().getOriginSize().fHeight;
								}
								break;
						}
						wx=CurCurs.fX+BorderSize.fWidth;
						hy=CurCurs.fY+BorderSize.fHeight;
						// Ftan is used as height per width: in an aspect-kept corner drag,
						// whichever side would exceed that ratio is trimmed.
						Ftan=BorderSize.getArg();
						// Start is the corner opposite the dragged handle. In zones 1, 2, 3, 4 and
						// 7, a fixed right or bottom side comes from the document size less its
						// right or bottom margin, not from the rectangle's current edge.
						switch(iClick){
							case 1:
								CurCurs.fY=ny;CurCurs.fX=nx;
								wx=DocSize.fWidth-margin.fRight;hy=DocSize.fHeight-margin.fBottom;
								// Example for zone 1: with anchor (100,80), pointer (20,10) and
								// Ftan 0.5, 70/80 = 0.875 exceeds 0.5, so the top becomes 80 -
								// 80×0.5 = 40, giving 80×40. A pointer past the anchor collapses
								// the box to 1×1 when aspect is kept; otherwise only the crossed
								// axis is pulled back one unit.
								if(tanFlag!=0 && hy>CurCurs.fY && wx>CurCurs.fX){
									if(((hy-CurCurs.fY)/(wx-CurCurs.fX))>Ftan){
										CurCurs.fY=hy-((wx-CurCurs.fX)*Ftan);
									}else{
										CurCurs.fX=wx-((hy-CurCurs.fY)/Ftan);
									}
								}else{
									if(tanFlag!=0){
										CurCurs.fY=hy-1;CurCurs.fX=wx-1;
									}else{
										if(hy<CurCurs.fY)CurCurs.fY=hy-1;
										if(wx<CurCurs.fX)CurCurs.fX=wx-1;
									}
								}
								Start=new floatPoint(wx,hy);
								break;
							case 2:
								CurCurs.fY=ny;
								hy=DocSize.fHeight-margin.fBottom;
								if(CurCurs.fY>hy){CurCurs.fY=hy-1;}
								Start=new floatPoint(wx,hy);
								break;
							case 3:
								CurCurs.fY=ny;
								wx=nx;hy=DocSize.fHeight-margin.fBottom;
								if(tanFlag!=0 && hy>CurCurs.fY && wx>CurCurs.fX){
									if(((hy-CurCurs.fY)/(wx-CurCurs.fX))>Ftan){
										CurCurs.fY=hy-((wx-CurCurs.fX)*Ftan);
									}else{
										wx=(hy-CurCurs.fY)/Ftan+CurCurs.fX;
									}
								}else{
									if(tanFlag!=0){
										CurCurs.fY=hy-1;wx=CurCurs.fX+1;
									}else{
										if(hy<CurCurs.fY)CurCurs.fY=hy-1;
										if(wx<CurCurs.fX)wx=CurCurs.fX+1;
									}
								}
								Start=new floatPoint(CurCurs.fX,hy);
								break;
							case 4: CurCurs.fX=nx;
								wx=DocSize.fWidth-margin.fRight;
								if(CurCurs.fX>wx)CurCurs.fX=wx-1;
								Start=new floatPoint(wx,hy);
								break;
							case 5:
								break;
							// Zones 6, 8 and 9 keep the top-left fixed and only make sure the
							// right or bottom stays at least one unit past it.
							case 6:
								wx=nx;
								if(wx<CurCurs.fX)wx=CurCurs.fX+1;
								Start=new floatPoint(CurCurs.fX,CurCurs.fY);
								break;
							case 7:
								hy=ny;
								CurCurs.fX=nx;
								wx=DocSize.fWidth-margin.fRight;
								if(tanFlag!=0 && hy>CurCurs.fY && wx>CurCurs.fX){
									if(((hy-CurCurs.fY)/(wx-CurCurs.fX))>Ftan){
										hy=(wx-CurCurs.fX)*Ftan+CurCurs.fY;
									}else{
										CurCurs.fX=wx-(hy-CurCurs.fY)/Ftan;
									}
								}else{
									if(tanFlag!=0){
										hy=CurCurs.fY+1;CurCurs.fX=wx-1;
									}else{
										if(hy<CurCurs.fY)hy=CurCurs.fY+1;
										if(wx<CurCurs.fX)CurCurs.fX=wx-1;
									}
								}
								Start=new floatPoint(wx,CurCurs.fY);
								break;
							case 8:
								hy=ny;
								if(hy<CurCurs.fY)hy=CurCurs.fY+1;
								Start=new floatPoint(CurCurs.fX,CurCurs.fY);
								break;
							case 9:
								hy=ny;
								wx=nx;
								if(tanFlag!=0 && hy>CurCurs.fY && wx>CurCurs.fX){
									if(((hy-CurCurs.fY)/(wx-CurCurs.fX))>Ftan){
										hy=(wx-CurCurs.fX)*Ftan+CurCurs.fY;
									}else{
										wx=(hy-CurCurs.fY)/Ftan+CurCurs.fX;
									}
								}else{
									if(tanFlag!=0){
										hy=CurCurs.fY+1;wx=CurCurs.fX+1;
									}else{
										if(hy<CurCurs.fY)hy=CurCurs.fY+1;
										if(wx<CurCurs.fX)wx=CurCurs.fX+1;
									}
								}
								Start=new floatPoint(CurCurs.fX,CurCurs.fY);
								break;
						}

					// The new size is wx,hy less the top-left, passed along with the anchor and
					// the zone.
					switch (tabbox.getSelectedTabNumber()){
						case 0: case 1: case 2: case 3: case 4: case 7: case 8:
							nowdoc.DocLayout.setBorderSizePos(new floatSize(wx-CurCurs.fX,hy-CurCurs.fY),Start,iClick);
							tabbox.PaLayout.setUpdateDisplay();
							break;
						case 5:
							nowdoc.DocTrimming.setBorderSizePos(new floatSize(wx-CurCurs.fX,hy-CurCurs.fY),Start,iClick);
							tabbox.PaTrimming.setUpdateDisplay();
							break;
						case 6:
							// On tab 6, a drag in zones 4, 6 or 10 moves the x border to nx, and a
							// drag in zones 2, 8 or 10 moves the y border to ny; a non-zero return
							// ends the drag at once.
							if(iClick==6||iClick==4||iClick==10){
								if(nowdoc.DocTiling.setBorderPosX(nx)!=0){
									setMouseUp();
								}
							}
							if(iClick==8||iClick==2||iClick==10){
								if(nowdoc.DocTiling.setBorderPosY(ny)!=0){
									setMouseUp();
								}
							}
							tabbox.PaTiling.setUpdateDisplay();
							break;
					}
				}
				poStart.x=x;poStart.y=y;
				repaint();
			}
		}
		DownPoint.x=x;DownPoint.y=y;
		return true;
	}

	/**
	 * Returns the index of the document under a display point, or -1. The active document is
	 * tested first with edge bands, which also sets iClick. The others are checked in index order
	 * against their plain rectangles and the first hit wins, so the active document wins any
	 * overlap.
	 */
	private int getPointPrintDocIndex(int x,int y){
		floatPoint pos;
		floatSize size;
		int i,doc;
		float DocX,DocY;
		int selected=-1;
		doc=LC.getDocNum();
		DocX=view.convDispXtoPointX(x);
		DocY=view.convDispYtoPointY(y);
		if(doc!=0){
			if(isPointInImage(DocX,DocY,LC.getNowPrintDoc().DocLayout.getBorderPos(),
								LC.getNowPrintDoc().DocLayout.getBorderSize(),true,true)){
				selected=LC.getNowDocIndex();
			}
		}
		for(i=0;i<doc&&selected==-1;i++){
			if(i!=LC.getNowDocIndex()){
				pos=LC.getPrintDoc(i).DocLayout.getBorderPos();
				size=LC.getPrintDoc(i).DocLayout.getBorderSize();
				if((DocX>=pos.fX&&DocX<=pos.fX+size.fWidth)&&
					(DocY>=pos.fY&&DocY<=pos.fY+size.fHeight)){
					selected=i;
				}
			}
		}
		return selected;
	}

	/**
	 * Updates iMove for the cursor as the pointer moves, within the same view bounds that
	 * mouseDown checks.
	 */
	public boolean mouseMove(Event evt,int x,int y){
		PrintDocClass nowdoc;
		float fx,fy;
		int d;
		floatPoint Bpos=null;
		floatSize Bsize=null;
		boolean Trim=true;
		boolean KeepAspect=true;
		switch(tabbox.getSelectedTabNumber()){
				case 0: case 1: case 2: case 3: case 4: case 7: case 8:
					view.convPointXtoDispX(LC.PrintPaper.getPaperType().fWidth);
					view.convPointYtoDispY(LC.PrintPaper.getPaperType().fHeight);
				break;
				case 5: case 6:
					view.convPointXtoDispX(LC.getNowPrintDoc().getOriginSize().fWidth);
					view.convPointYtoDispY(LC.getNowPrintDoc().getOriginSize().fHeight);
				break;
		}
		if((x>=(-bounds().x))&&(y>=-bounds().y)){
			if(x<=(view.getSize().width-bounds().x)&&(y<=(view.getSize().height-bounds().y))){
				fx=view.convDispXtoPointX(x);
				fy=view.convDispYtoPointY(y);
				if(LC.getDocNum()>0){				//ドキュメント有
					nowdoc=LC.getNowPrintDoc();
					switch(tabbox.getSelectedTabNumber()){
						case 0: case 1: case 2: case 3: case 4: case 7: case 8:
							Bpos=nowdoc.DocLayout.getBorderPos();
							Bsize=nowdoc.DocLayout.getBorderSize();
							KeepAspect=true;
							break;
						case 5:
							// With trimming or tiling off, the hit test and cursor update are
							// skipped.
							if(!nowdoc.DocTrimming.getBoolTrimming()){
								Trim=false;
							}
							if(nowdoc.DocTrimming.getBoolKeepAspect()){
								KeepAspect=true;
							}else{
								KeepAspect=false;
							}
							Bpos=nowdoc.DocTrimming.getBorderTrimPos();
							Bsize=nowdoc.DocTrimming.getBorderTrimSize();
							break;
						case 6:
							if(!nowdoc.DocTiling.getBoolTiling()){
								Trim=false;
							}
							KeepAspect=false;
							break;
					}
					// Tab 6 always resets the cursor from the tile zone; other tabs do so only
					// when the zone changes.
					if(Trim){
						if(tabbox.getSelectedTabNumber()==6){
							isPointInImageTile(nowdoc,fx,fy,false);
							view.setMouseCursor(iMove);
						}else{
							d=iMove;
							isPointInImage(fx,fy,Bpos,Bsize,KeepAspect,false);
							if(d!=iMove){
								// Every move zone is stored as 5 so all of them show the move
								// cursor. The next comparison therefore sees a change whenever the
								// pointer enters another move zone, and the same cursor is set
								// again.
								if(isMoveImage(iMove)){
									iMove=5;
								}
								view.setMouseCursor(iMove);
							}
						}
					}
				}
			}
		}
		return true;
	}
}
