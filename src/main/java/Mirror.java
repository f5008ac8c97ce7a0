/*
 * Image filter that flips an image left to right. setDimensions must arrive first: it allocates a
 * raster the size of the source and passes the same size on. Both setPixels variants store
 * converted ARGB pixels into their mirrored columns without forwarding anything. imageComplete
 * then sends the whole raster to the consumer one row at a time.
 */
import java.awt.Rectangle;
import java.awt.image.ColorModel;
import java.awt.image.ImageFilter;

public class Mirror extends ImageFilter {

    int 	raster[][];
    int 	srcX, srcY, distX, distY;
    private static ColorModel defaultRGB =  ColorModel.getRGBdefault();
    PrintDocClass 	PDoc;

public Mirror(PrintDocClass pd){

	PDoc = pd;
}

public void setPixels(int x, int y, int w, int h, ColorModel model, int pixels[], int off, int scansize) { // off 表示位置
	
    int srcOff = off;
    
    // Pixels already in the default RGB model are copied as they are; pixels in other models go
    // through getRGB.
    if (model == defaultRGB) {
    
    	for (int sy = 0; sy < h; sy++) {
        	for (int sx = 0; sx < w; sx++) {
            	// Source column x+sx lands at distX-(x+sx+1). With width 100, column 0 goes to 99
            	// and column 99 goes to 0.
            	raster[distX - (sx + x + 1)][ y + sy] = pixels[srcOff + sx + sy * scansize];
            }
    	}
    	return;
	}

	for (int sy = 0; sy < h; sy++) {
        for (int sx = 0; sx < w; sx++) {
        	raster[distX - (sx + x + 1)][ y + sy] =
            	model.getRGB(pixels[srcOff + sx + sy * scansize]);
        }
    }
}

public void setPixels(int x, int y, int w, int h, ColorModel model, byte pixels[], int off, int scansize) {

	int srcOff = off;

	for (int sy = 0; sy < h; sy++) {
        for (int sx = 0; sx < w; sx++) {
        	// Masking with 0xff turns the signed byte into an index from 0 to 255.
        	raster[distX - (sx + x + 1)][y + sy] = model.getRGB(pixels[srcOff + sx + sy * scansize] & 0xff);
       	}
	}
}

public void setDimensions(int w, int h) { // 画像の大きさを求める

	Rectangle size = new Rectangle(0,0,w,h);  //mirror image

	srcX = w;  srcY = h;
	distX = size.width;	distY = size.height;

	raster = new int[srcX][srcY];  //mirror image
	consumer.setDimensions(distX, distY);
}


public void imageComplete(int status) {

	int dstbytes[] = new int[distX];

	switch (status) {
 		case IMAGEERROR:
 	 	case IMAGEABORTED:
 	 		// On error or abort no pixels are sent, only the status.
 	 		System.out.println("-- imageComplete Error,imageaborted");
 	 		consumer.imageComplete(status);
 	 	return;

 	 	default:
 	 		for (int v = 0; v < distY; v++) {
 	 			for (int u = 0; u < distX; u++) {
						dstbytes[u] = raster[u][v];
            	}
            	consumer.setPixels(0, v, distX, 1, defaultRGB, dstbytes, 0, distX);
            }
 	 		break;
    }
    
    consumer.imageComplete(status);
}

}
