// Stand-in for org.dobest.lib.b.d (the maker's library, not served): bitmap loading from assets and drawables.
package org.dobest.lib.b;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import org.dobest.lib.bitmap.ImageUtils;


public class d {
    /** An asset image, or null when it can't be read. */
    public static Bitmap a(Resources res, String assetPath) {
        return ImageUtils.getImageFromAsset(res, assetPath);
    }

    /** A drawable resource as a bitmap. */
    public static Bitmap b(Resources res, int drawableId) {
        return BitmapFactory.decodeResource(res, drawableId);
    }
}
