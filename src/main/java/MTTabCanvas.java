/*
 * Paints two rows of four labelled tabs into an offscreen image, then copies that image to the
 * screen. paint and update both rebuild the whole picture. update draws the side borders,
 * drawAllTab decides which four-tab group takes which row, drawDoubleTab lays one group out left
 * to right by chaining each tab's returned right edge, and drawTab draws a single tab. The index
 * set by changeTab decides which tab is highlighted, and drawDoubleTab writes every tab's right
 * edge back into fields of the shared DefineClass object.
 */
import java.awt.Canvas;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.Image;

// Main Top Tab Window

public class MTTabCanvas extends Canvas{

  private Dimension	dimSize;
  private Image		offImg;
  private Graphics	offG;
  
  /**
   * Ranges from 0 to 7: drawDoubleTab draws 0-3 in its first group and 4-7 in its second.
   */
  private int		iTab;	// tab select
  DefineClass		Def;

  FontMetrics		Fm;	// font

public void drawAllTab(Graphics g){

	    int		dcf1 = 0,dcf2 = 0;
	    int	myLeft1;
	    
		// Tab Back line
		if( iTab==5 || iTab==6 || iTab==7 || iTab==4 ){
		    // The group holding the selected tab is always drawn second, at y=35, directly above
		    // the content border. For iTab 5, for example, group 0-3 goes up to y=5 and group 4-7
		    // takes y=35.
		    drawDoubleTab(g,true,10,5);
			myLeft1 = drawDoubleTab(g,false,5,35);
	    }
	    else{
		    drawDoubleTab(g,false,10,5);		// Down Tab 二段目タブ
			myLeft1 = drawDoubleTab(g,true,5,35);		// Top Tab  一段目タブ
		}

				// Extends the lower row's top (35) and bottom (65) edges from the end of its last
				// tab to the right border, each as a light line with a semi-light line one pixel
				// beneath it.
				offG.setColor( Def.DefFont.LightLine);
				offG.drawLine( myLeft1,35 ,getSize().width-5,35);
	    offG.setColor( Def.DefFont.SemiLightLine);
	    offG.drawLine( myLeft1,36 ,getSize().width-5,36);

				offG.setColor( Def.DefFont.LightLine);
	    offG.drawLine( myLeft1,65 ,getSize().width-5,65);
	    offG.setColor( Def.DefFont.SemiLightLine);
	    offG.drawLine( myLeft1,66 ,getSize().width-5,66);

}	    



public MTTabCanvas(Dimension Dim, DefineClass IO){

	Def = IO;

    dimSize = new Dimension(Dim.width, Dim.height);
    setSize(Dim.width, Dim.height);

    iTab = 0;							// select tab
}

/**
 * Delegates to update, so every paint redraws the complete offscreen picture.
 */
public void paint(Graphics g) {
    update(g);
}


/**
 * Only stores the index; the tabs change at the next paint or update.
 */
public void changeTab(int num){
	iTab = num;
}

public int drawTab(Graphics g,int X,int Y,int Width,int iHeight,int MoziW,boolean bSel,int LR,String STR
	,boolean bTop)
	{

		int old_x,old_y;
		int i_plus_y,left_line;
		
		old_x = 0;	old_y = 0;

	    g.setFont(new Font(Def.DefFont.sFontName, Def.DefFont.iFontStyle
			, Def.DefFont.iFontSize+2));

		// Tab width is the label width measured with the canvas font, plus 5, plus MoziW on each
		// side. A 60-pixel label with MoziW 15 gives 95, and the method then returns X+95 as the
		// next tab's start.
		int myWidth =getFontMetrics(getFont()).stringWidth(STR)+5 + MoziW*2;	// 文字数幅？
		
		// back color set
		if( bTop ){
			// A selected tab is raised 3 pixels (i_plus_y), and its right edge is inset by 3
			// instead of 2 (left_line).
			if(bSel){
				i_plus_y = 3;
				left_line = 3;
				g.setColor( Def.DefFont.TopTabBackGround);
   		}
			else{
				i_plus_y= 0;
				g.setColor( Def.DefFont.RealBackGround);
				left_line = 2;
   		}
		}
		else{
			if(bSel){
				i_plus_y = 3;
   				if( LR == 2 ) left_line = 2;
   				else		  left_line = 3;
				g.setColor( Def.DefFont.BackGround);
   		}
			else{
				i_plus_y= 0;
				g.setColor( Def.DefFont.RealBackGround);
				left_line = 2;
   		}   	
   	}
			
		// With LR 1 or 2, a selected tab's fill reaches 2 pixels further left, matching the edge
		// lines drawn at X-2 and X-1 below.
		if( bSel &&( LR==2 || LR==1)){
			g.fillRect( X-2,Y+2-i_plus_y,myWidth-left_line+2 ,iHeight+i_plus_y);
   		}
	 	else
			g.fillRect( X,Y+2-i_plus_y,myWidth-left_line ,iHeight+i_plus_y);

		g.setColor( Def.DefFont.BlackLine);    // BlackLine
		// The label baseline sits 4 pixels higher on a selected tab, following its raised top.
		if( bSel ) g.drawString(STR,X+MoziW,Y+16);
		else	   g.drawString(STR,X+MoziW,Y+20);

	    g.setColor( Def.DefFont.LightLine);
		if( LR == 0     ) g.drawLine( X,Y-i_plus_y+1,X,Y+iHeight+1);
		else
   	if( bSel && (LR==2 || LR==1)) g.drawLine(X-2 ,Y-i_plus_y+1,X-2 ,Y+iHeight+1);

	    // When this is reached through update, g is offG, so colours set on offG apply to the
	    // lines drawn on g here.
	    offG.setColor( Def.DefFont.SemiLightLine);
		if( LR == 0)
		    g.drawLine( X+1,Y-i_plus_y+2,X+1,Y+iHeight+1);
		else
			if( bSel && (LR==2 || LR==1))
			    g.drawLine( X-1,Y-i_plus_y+2,X-1,Y+iHeight+1);

	    g.setColor( Def.DefFont.DarkLine);
		// Draws the right edge as a dark line, then black lines, stepping left_line down. A
		// selected tab starts at 3 and ends at 1, so it gets a third line at X+myWidth-1. An
		// unselected tab starts at 2 and ends at 0, so it skips that line.
		g.drawLine( X+myWidth -left_line    ,Y-i_plus_y+1,X+myWidth-left_line ,Y+iHeight);
		left_line --;
				g.setColor( Def.DefFont.BlackLine);
		g.drawLine( X+myWidth -left_line   ,Y-i_plus_y+1,X+myWidth-left_line ,Y+iHeight);
		left_line --;
		if( left_line != 0 )
			g.drawLine( X+myWidth-1,Y-i_plus_y+2 ,X+myWidth-1 ,Y+iHeight);

	    g.setColor( Def.DefFont.LightLine);
		g.drawLine( X,Y-i_plus_y  ,X+myWidth -3,Y-i_plus_y);

	    offG.setColor( Def.DefFont.SemiLightLine);
		g.drawLine( X+1,Y-i_plus_y+1  ,X+myWidth -3,Y-i_plus_y+1);

	    if( !bSel ){
			g.drawLine( X,Y-i_plus_y+1,X,Y-i_plus_y+1);
		
			g.setColor( Def.DefFont.LightLine);
			g.drawLine( X,Y-i_plus_y    ,X,Y-i_plus_y);
			
		}
		
	    if( bSel && (LR==1 || LR==2) ){//LEFT
		 	offG.setColor( Def.DefFont.LightLine);
			g.drawLine(X-2,Y-i_plus_y,X,Y-i_plus_y);
		
	    	offG.setColor( Def.DefFont.SemiLightLine);
			g.drawLine( X-1,Y-i_plus_y+1,X,Y-i_plus_y+1);
		}
		
	    g.setColor( Def.DefFont.LightLine);
	   			
		// An unselected tab closes its bottom with a line at Y+iHeight. A selected tab draws only
		// a short segment at its right end (none for LR 2), leaving its bottom open onto the area
		// beneath.
		if( bSel == false ){
			if      ( LR == 2  ){							// RIGHT
				g.drawLine(X ,Y+iHeight    ,X+myWidth -3 ,Y+iHeight);
				}
			else if ( LR == 1 ) {							// LEFT
				g.drawLine(X ,Y+iHeight    ,X+myWidth-1  ,Y+iHeight);
				}
			else {
				g.drawLine(X+2  ,Y+iHeight    ,X+myWidth-1  ,Y+iHeight);
				}
		}
		else{	
			if( LR == 2  ){							// RIGHT
			}
			else{
				g.drawLine(X+myWidth -3  ,Y+iHeight	,X+myWidth -1  ,Y+iHeight);
			}
		}
		
		offG.setColor( Def.DefFont.SemiLightLine); //LIGHT Y-Down
		
		if( !bSel ){
			if( LR == 2  ) g.drawLine(X ,Y+iHeight+1    ,X+myWidth -3 ,Y+iHeight+1);
			else 
				if( LR == 1 ) g.drawLine(X ,Y+iHeight+1    ,X+myWidth-1  ,Y+iHeight+1);
				else		  g.drawLine(X+2 ,Y+iHeight+1    ,X+myWidth-1  ,Y+iHeight+1);
		}
		else{	
			if( LR == 2  ){							// RIGHT
			}
			else{
					g.drawLine(X+myWidth -3 ,Y+iHeight+1
						,X+myWidth ,Y+iHeight+1);
			}
		}
		return(X+myWidth);
}


public void update(Graphics g) {     // paint画面の更新

	    Fm = g.getFontMetrics(getFont());  // Font     

		// Each call makes a new offscreen image sized to the current canvas and disposes of the
		// previous Graphics, so a resize is picked up at the next update.
		offImg = createImage(getSize().width,getSize().height);
	    if( offG != null ) offG.dispose();
	    offG = offImg.getGraphics();
	    offG.setColor( Def.DefFont.RealBackGround);
	    offG.fillRect(0,0,getSize().width,getSize().height);
    	// The left border starts at y=64, below both tab rows; the right border lines start at
    	// y=35.
    	offG.setColor( Def.DefFont.LightLine);
	    offG.drawLine( 5,64 ,5,getSize().height);
	    offG.setColor( Def.DefFont.SemiLightLine);
	    offG.drawLine( 6,64 ,6,getSize().height);
	    offG.setColor( Def.DefFont.DarkLine);
	    offG.drawLine(getSize().width-5-1,35 ,getSize().width-5-1,getSize().height);
	    offG.setColor( Def.DefFont.BlackLine);
	    offG.drawLine(getSize().width-5,35 ,getSize().width-5,getSize().height);

	    drawAllTab(offG);	// Tab draw

	    g.drawImage(offImg,0,0,this);  // 表示する
}

public int drawDoubleTab(Graphics g,boolean bTop,int x,int y){

	    int	last_x = 0;
	    
		if( bTop ) { // top
	    	// Each tab starts at the previous tab's returned right edge, and that edge is stored
	    	// in the matching Step field. With x=10 and a 95-pixel first tab, 105 goes into
	    	// iMtTabBarAStep1 and the second tab starts at 105.
	    	last_x = drawTab(g,x,y,Def.iMtTabBarAStep1,30,15,(iTab==0),0,"ドキュメント",false);
	    	Def.iMtTabBarAStep1 = last_x;
	    	last_x = drawTab(g,last_x,y,Def.iMtTabBarAStep2-Def.iMtTabBarAStep1,30, 15,(iTab==1),0,"レイアウト設定",false);	// レイアウト
	    	Def.iMtTabBarAStep2 = last_x;
	    	last_x = drawTab(g,last_x,y,Def.iMtTabBarAStep3-Def.iMtTabBarAStep2,30, 15,(iTab==2),0,"ドキュメント設定",false);
	    	Def.iMtTabBarAStep3 = last_x;
	    	last_x = drawTab(g,last_x,y,Def.iMtTabBarAStep4-Def.iMtTabBarAStep3,30, 15,(iTab==3),0,"色調整",false);		// 色調整
	    	Def.iMtTabBarAStep4 = last_x;
		}
		else{
	    	last_x = drawTab(g,x,y,Def.iMtTabBarBStep1,30, 15,(iTab==4),0,"スクリーン設定",false);
	    	Def.iMtTabBarBStep1 = last_x;
	    	last_x = drawTab(g,last_x,y,Def.iMtTabBarBStep2-Def.iMtTabBarBStep1,30, 15,(iTab==5),0,"メンテナンス",false);		// メンテナンス
	    	Def.iMtTabBarBStep2 = last_x;
	    	last_x = drawTab(g,last_x,y,Def.iMtTabBarBStep3-Def.iMtTabBarBStep2,30, 15,(iTab==6),0,"OPI設定",false);		// OPI設定
	    	Def.iMtTabBarBStep3 = last_x;
	    	last_x = drawTab(g,last_x,y,Def.iMtTabBarBStep4-Def.iMtTabBarBStep3,30, 15,(iTab==7),0,"フォントダウンロード",false);		// フォントダウンロード
	    	Def.iMtTabBarBStep4 = last_x;	    	    	
	  }
	  // Right edge of the fourth tab; drawAllTab takes this value from its second call as the
	  // start of the lower row's border lines.
	  return last_x;
}

}
