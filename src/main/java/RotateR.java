/*
 * Image filter that turns a picture 90 degrees clockwise. setDimensions must be called before any
 * pixels arrive. It swaps width and height, allocates raster as [output x][output y] and reports
 * the swapped size. Each setPixels call stores pixels in their turned place, converting through
 * the given model unless it is already default RGB. imageComplete then streams the buffer row by
 * row, or forwards an error or abort status alone.
 */
import java.awt.Rectangle;
import java.awt.image.ColorModel;
import java.awt.image.ImageFilter;

public class RotateR extends ImageFilter{
    int raster[][];
    int srcX,srcY;
    int distX,distY;
    private static ColorModel defaultRGB=ColorModel.getRGBdefault();
    PrintDocClass PDoc;

    public RotateR(PrintDocClass prtDoc){
	PDoc = prtDoc;
    }

    public void setPixels(int x,int y,int w,int h,
                          ColorModel model,int pixels[], int off,int scansize){
	int off_=off;
	
	if( model == defaultRGB){
	    for(int i=0;i<h;i++) {
		for(int j=0;j<w;j++) {
		    // (sx, sy) goes to (height-1-sy, sx). In a 4x3 source, the top-left pixel lands at
		    // raster[2][0], the top-right of the 3x4 output.
		    raster[distX - 1 - (y + i) ][ x + j  ] 
		      = pixels[ off_ + j + ( i*scansize ) ];
		}
	    }
	    return ;
	  
	} else {
	    for(int i=0;i<h;i++) {
		for(int j=0;j<w;j++) {
		
		    raster[distX - 1 - ( y+i ) ][ j + x ]
		      =  model.getRGB(   pixels[ off_ + j + ( i*scansize ) ]    );
		}
	    }
	    
	}


    }

 
    public void setPixels(int x,int y,int w,int h,
			  ColorModel model, byte pixels[], int off, int scansize){
	int off_=off;
	for(int i=0;i<h;i++) {
	for(int j=0;j<w;j++) {
	    
	    // The 0xff mask turns the signed byte into a 0 to 255 index for the model.
	    raster[distX - 1 - ( y+i ) ][ j + x ]
	      =  model.getRGB(  pixels[ off_ + j + ( i*scansize ) ] & 0xff);
	}
	}
    }


    public void setDimensions(int srcX,int srcY){

	Rectangle rectDest = new Rectangle(0,0,srcX,srcY);
	this.srcX = srcX;
	this.srcY = srcY;
	// The output width is the source height and the output height is the source width, so
	// raster[srcY][srcX] is indexed [output x][output y].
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

	// Three columns per step up to the largest multiple of 3. For distX 3 the first loop does
	// everything and the tail loop does nothing.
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
