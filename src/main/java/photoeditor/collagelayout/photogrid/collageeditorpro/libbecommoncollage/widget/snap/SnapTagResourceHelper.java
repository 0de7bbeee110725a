/*
 * Fills in a tag's artwork size and caption offset by decoding its image once.
 */
package photoeditor.collagelayout.photogrid.collageeditorpro.libbecommoncollage.widget.snap;

import android.content.Context;
import android.graphics.Bitmap;

/**
 * Reads a tag's artwork to fill in its size; the caption starts two thirds down the artwork.
 */
public class SnapTagResourceHelper {
    public static SnapTagResource loadTagResource(SnapTagResource res, Context context) {
        // Tags without an image file, such as "framenone", come back unchanged.
        if (res == null || res.getImageFileName() == null) {
            return res;
        }
        res.setContext(context);
        Bitmap bmp = res.getLocalImageBitmap();
        if (bmp != null) {
            res.setImageSize(bmp.getWidth(), bmp.getHeight());
            // The caption starts two thirds down the artwork: 200 for an image 300 px tall.
            res.setTextTop(bmp.getHeight() * 2 / 3);
            // The bitmap is only read for its size. BestSnapMainLayout decodes the image again
            // when the tag is shown.
            bmp.recycle();
        }
        return res;
    }
}
