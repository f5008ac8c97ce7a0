/*
 * Image filter that remaps every pixel through CMYK lookup tables and sends the result only when
 * the image completes. setDimensions allocates a width-by-height raster and must run before any
 * setPixels call. Both setPixels variants pass each pixel through filterRGB and store it by column
 * and row. imageComplete then sends the raster to the consumer row by row in the default RGB
 * model.
 */
import java.awt.Rectangle;
import java.awt.image.ColorModel;
import java.awt.image.ImageFilter;

public class doColorRender extends ImageFilter {

    int srcX;
    int srcY;
    int distX;
    int distY;
    /**
     * Pixels already in this model are filtered without a getRGB conversion.
     */
    private static ColorModel defaultRGB = ColorModel.getRGBdefault();

    TableClass Red;
    TableClass Green;
    TableClass Blue;
    TableClass cmykTable;
    TableClass cyanTable;
    TableClass magentaTable;
    TableClass yellowTable;
    TableClass blackTable;
    /**
     * Indexed as raster[x][y] and allocated in setDimensions.
     */
    int[][] raster;


    // converts to CMYK, applies the lookup tables and converts back to RGB
    public int filterRGB(int rgb) {

        // Uses the default RGB model to split the channels.
        ColorModel CM = ColorModel.getRGBdefault();
        int r = CM.getRed(rgb);
        int g = CM.getGreen(rgb);
        int b = CM.getBlue(rgb);
        int ir = 255 - r;
        int ig = 255 - g;
        int ib = 255 - b;
        // Black is the smallest inverted channel, and the rest is the colour part. For example r,
        // g, b = 200, 100, 50 give inverses 55, 155, 205, so k = 55, c = 0, m = 100 and y = 150.
        int k = Math.min(ir, Math.min(ig, ib));
        int c = ir - k;
        int m = ig - k;
        int y = ib - k;

        // Each channel goes through the shared first table and then its own table. Indices run
        // from 0 to 255, and the first table's outputs index the second, so both must cover that
        // range.
        int co1 = (int)cmykTable.dOut[c];
        c = (int)cyanTable.dOut[co1];
        int co2 = (int)cmykTable.dOut[m];
        m = (int)magentaTable.dOut[co2];
        int co3 = (int)cmykTable.dOut[y];
        y = (int)yellowTable.dOut[co3];
        int co4 = (int)cmykTable.dOut[k];
        k = (int)blackTable.dOut[co4];
        // Adds black back, clamps to 255 and inverts. With identity tables the example gives 55,
        // 155, 205 and then 200, 100, 50, the original colour.
        c = c + k;
        m = m + k;
        y = y + k;
        if(c>255) c = 255;
        if(m>255) m = 255;
        if(y>255) y = 255;
        c = 255 - c;
        m = 255 - m;
        y = 255 - y;
        // Keeps the input alpha and packs the three results as red, green and blue.
        return (rgb&0xFF000000)|((c<<16)|(m<<8)|(y));

    }

    /**
     * Table 0 is shared by all channels; tables 1 to 4 are applied per channel.
     */
    public doColorRender(DocColorRenderClass dcrc) {
        cmykTable = new TableClass(dcrc.getLookUpTable(0));
        cyanTable = new TableClass(dcrc.getLookUpTable(1));
        magentaTable = new TableClass(dcrc.getLookUpTable(2));
        yellowTable = new TableClass(dcrc.getLookUpTable(3));
        blackTable = new TableClass(dcrc.getLookUpTable(4));
    }



    public void setPixels(int x, int y, int w, int h, ColorModel model,
                          int[] pixels, int off, int scansize) {
        int i, j;
        int hoff = off;
        // An identity check against the default model; row j of the block starts at off + j *
        // scansize.
        if (model == defaultRGB) {
            for (j = 0; j < h; j++) {
                for (i = 0; i < w; i++) {
                    raster[i + x][j + y] = filterRGB(pixels[hoff + j * scansize + i]);
                }
            }
        } else {
            for (j = 0; j < h; j++) {
                for (i = 0; i < w; i++) {
                    raster[i + x][j + y] = filterRGB(model.getRGB(pixels[hoff + j * scansize + i]));
                }
            }

        }
    }

    public void setPixels(int x, int y, int w, int h, ColorModel model,
                          byte[] pixels, int off, int scansize) {
        int i, j, value;
        int hoff = off;
        for (j = 0; j < h; j++) {
            for (i = 0; i < w; i++) {
                // Masking turns the signed byte into an index from 0 to 255 for the colour model.
                value = model.getRGB(pixels[hoff + i + j * scansize] & 0xff);
                raster[i + x][j + y] = filterRGB(value);
            }
        }
    }


    /**
     * Output has the same size as the input.
     */
    public void setDimensions(int width, int height) {
        Rectangle dr = new Rectangle(0, 0, width, height);
        srcX = width;
        srcY = height;
        distX = dr.width;
        distY = dr.height;
        raster = new int[srcX][srcY];
        consumer.setDimensions(distX, distY);
    }

    public void imageComplete(int status) {
        int i, j;
        // On success the raster is emitted before the status; on an error or abort a message is
        // printed and only the status is passed on.
        if ((status != IMAGEERROR) && (status != IMAGEABORTED)) {
            int pixels[] = new int[distX];
            for (j = 0; j < distY; j++) {
                for (i = 0; i < distX; i++) {
                    pixels[i] = raster[i][j];
                }
                // Sends one row per call, with height 1.
                consumer.setPixels(0, j, distX, 1, defaultRGB, pixels, 0, distX);
            }
        }else{
            System.out.println("-- imageComplete Error,imageaborted");
            consumer.imageComplete(status);
            return;
        }
        consumer.imageComplete(status);
    }
}
