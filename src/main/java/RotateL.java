/*
 * Image filter that turns a picture 90 degrees counterclockwise, so the output width is the source
 * height and the output height is the source width. setDimensions swaps the sizes, allocates
 * raster as [output x][output y] and reports the swapped size; it must come before setPixels.
 * Incoming pixels are written into their turned place, converted to default RGB, and imageComplete
 * sends the buffered result row by row unless the status is an error or abort.
 */
import java.awt.Rectangle;
import java.awt.image.ColorModel;
import java.awt.image.ImageFilter;

public class RotateL extends ImageFilter{
    int raster[][];
    int srcX,srcY;
    int distX,distY;
    private static ColorModel defaultRGB=ColorModel.getRGBdefault();
    PrintDocClass PDoc;

    public RotateL(PrintDocClass prtDoc){
	PDoc = prtDoc;
    }

    public void setPixels(int x,int y,int w,int h,
                          ColorModel model,int pixels[], int off,int scansize){
	int off_=off;
	
	if( model == defaultRGB){
	    for(int i=0;i<h;i++) {
		for(int j=0;j<w;j++) {
		// Source (sx, sy) goes to (sy, width-1-sx). A 4x3 source gives a 3x4 output, and its
		// top-right pixel (3,0) becomes raster[0][0].
		raster[i+y][distY - 1 - (j +x ) ] 
		     = pixels[ off_ + i*scansize + j ];
		}
	    }
	    return ;
	  
	} else {
	    for(int i=0;i<h;i++) {
		for(int j=0;j<w;j++) {
		
		    raster[i+y][distY - 1 - (j +x ) ]
		      =  model.getRGB(   pixels[ off_ + i*scansize + j ]    );
		}
	    }
	    
	}


    }

 
    public void setPixels(int x,int y,int w,int h,
			  ColorModel model, byte pixels[], int off, int scansize){
	int off_=off;
	for(int i=0;i<h;i++) {
	for(int j=0;j<w;j++) {
	    
	    // Same mapping as the int version, written as distY-(j+x+1). The 0xff mask makes the byte
	    // an unsigned index.
	    raster[i+y][distY - (j +x+ 1) ]
	      =  model.getRGB(  pixels[ off_ + j + i*scansize ] & 0xff);
	}
	}
    }


    public void setDimensions(int srcX,int srcY){

	Rectangle rectDest = new Rectangle(0,0,srcX,srcY);
	this.srcX = srcX;
	this.srcY = srcY;
	distY=rectDest.width;
	distX=rectDest.height;
	raster = new int[ this.srcY ] [ this.srcX ];
	consumer.setDimensions(distX,distY);
    }


    public void imageComplete(int status) {
     switch ( status ) {
	 case IMAGEERROR:
	 case IMAGEABORTED:
	     System.out.println("-- imageComplete Error,imageaborted");
	     consumer.imageComplete(status);
	     return ;
     }
	
     	int line[] = new int [  distX  ];
	int j ;

	// Columns are copied three at a time up to the largest multiple of 3, then the rest one by
	// one. For distX 10, the first loop fills 0 to 8 and the second fills 9.
	int t_amari = distX - (distX % 3);
 
	for(int i=0;i<distY;i++) {
	    for( j=0;j<t_amari;j+=3) {
	    	line[j]= raster[j][i];
	    	line[j+1]= raster[j+1][i];
	    	line[j+2]= raster[j+2][i];
	    }
	    for(;j<distX;j++) {
	    	line[j]= raster[j][i];
	    }

	    consumer.setPixels(0,i,distX,1,defaultRGB,line,0,distX);


	}

	consumer.imageComplete(status);
    }

}
