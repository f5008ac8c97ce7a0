/*
 * Draws a horizontal ruler strip. Each repaint builds a new off-screen image, fills it with the
 * background and outlines it. It then draws tick marks at fixed unit steps, converted to display x
 * through LC and view, and copies the image to the screen.
 */
import java.awt.Canvas;
import java.awt.Color;
import java.awt.Graphics;
import java.awt.Image;

public class HorizontalBarCanvas extends Canvas{

    ViewBox view ;
    private Image offImg = null ;
    private Graphics offG ;
    DefineClass Def ;
    private LayoutClass LC ;

    public HorizontalBarCanvas( ViewBox view ,DefineClass ldc ,LayoutClass llc ){
        super() ;
        LC = llc ;
        Def = ldc ;
        this.view = view ;
        setSize( 15 , 15 ) ;
        setBackground( Def.DefFont.WhiteLine ) ;
    }

    public void paint( Graphics g ){	this.update(g) ;	}
    public void update( Graphics g ){
        offImg = createImage( getSize().width ,getSize().height ) ;
        offG = offImg.getGraphics() ;

        //	Display back ground
        offG.setColor( getBackground() ) ;
        offG.fillRect( 0 ,0 ,getSize().width ,getSize().height ) ;
        offG.setColor( Color.black ) ;
        offG.drawRect( 0 , 0 , getSize().width - 1 ,getSize().height - 1 ) ;

        int i ;
        int iLineLen ;
        int iPosX ;
        float stepUnit ;
        float j = 0.0f ;

        // Unit type 2 steps by 0.5 and every other type by 50, before LC.convUnit converts the
        // value.
        if( LC.getUnitType() == 2 ){
            stepUnit = 0.5f ;
        }
        else{
            stepUnit = 50.0f ;
        }
        i = 0 ;
        // i and j advance together, so tick n sits at n * stepUnit. Ticks are drawn until the
        // display position reaches the canvas width.
        while( ( iPosX = view.convPointXtoDispX( LC.convUnit( j * stepUnit ) ) ) < getSize().width ){

            // Every 20th tick is blue, other multiples of 10 are red, and the rest are black. For
            // example, tick 10 is red and tick 20 is blue.
            if( i % 20 == 0 ){
                offG.setColor( Color.blue ) ;
            }
            else if( i % 10 == 0 ){
                offG.setColor( Color.red ) ;
            }
            else{
                offG.setColor( Color.black ) ;
            }
            i++ ;

            // Even ticks are 10 pixels long and odd ticks are 5.
            if(
                    (int) j % 2 == 0
                    ){
                iLineLen = 10 ;
            }
            else{
                iLineLen = 5 ;
            }

            //	Line
            offG.drawLine(
                    iPosX
                    ,
                    0
                    ,
                    iPosX
                    ,
                    iLineLen
            ) ;

            j = j + 1.0f ;
        }

        g.drawImage( offImg , 0 , 0 , this) ;
        offG.dispose() ;
    }
}
