/*
 * Image filter that flips a picture top to bottom while keeping each pixel's x position.
 * setDimensions must be called first to allocate the [x][y] raster and report the same size to the
 * consumer. setPixels calls fill the raster at flipped positions, converting to default RGB when
 * needed. imageComplete then delivers the buffered image row by row, or forwards an error or abort
 * status alone.
 */
import java.awt.Rectangle;
import java.awt.image.ColorModel;
import java.awt.image.ImageFilter;

public class Rotate180Mirror extends ImageFilter{
    int raster[][];
    int srcX,srcY;
    int distX,distY;
    private static ColorModel defaultRGB=ColorModel.getRGBdefault();
    PrintDocClass PDoc;

    public Rotate180Mirror(PrintDocClass prtDoc){
	PDoc = prtDoc;
    }

    public void setPixels(int x,int y,int w,int h,
                          ColorModel model,int pixels[], int off,int scansize){
	int off_=off;
	
	if( model == defaultRGB){
	    for(int i=0;i<h;i++) {
		for(int j=0;j<w;j++) {
		// Only y is mirrored: source (x+j, y+i) goes to (x+j, height-1-y-i). In a 4x3 image, (1,0)
		// lands at raster[1][2].
		raster[ j+x ][distY -(i+y+1) ] 
		     = pixels[ off_ + i*scansize + j ];
		}
	    }
	    return ;
	  
	} else {
	    for(int i=0;i<h;i++) {
		for(int j=0;j<w;j++) {
		
		    raster[j+x ][distY -(i+y+1) ]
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
	    
	    // The 0xff mask keeps byte values from 128 to 255 from turning negative before the lookup.
	    raster[j+x ][distY -(i+y+1) ]
	      =  model.getRGB(  pixels[ off_ + j + i*scansize ] & 0xff);
	}
	}
    }


    public void setDimensions(int srcX,int srcY){

	Rectangle rectDest = new Rectangle(0,0,srcX,srcY);
	this.srcX = srcX;
	this.srcY = srcY;
	distX=rectDest.width;
	distY=rectDest.height;
	raster = new int[ this.srcX ] [ this.srcY ];
	//consumerにサイズを通知
	consumer.setDimensions(distX,distY);
    }


    public void imageComplete(int status) {
     switch ( status ) {
	 // Error and abort statuses skip sending pixels. Every other status, including a finished
	 // single frame, sends the full buffer.
	 case IMAGEERROR:
	 case IMAGEABORTED:
	     System.out.println("-- imageComplete Error,imageaborted");
	     consumer.imageComplete(status);
	     return ;
     }
	
     	int line[] = new int [  distX  ];

	for(int i=0;i<distY;i++) {
	    for(int j=0;j<distX;j++) {
	    	line[j]= raster[j][i];
	    }
	    consumer.setPixels(0,i,distX,1,defaultRGB,line,0,distX);
	}

	consumer.imageComplete(status);
    }

}
