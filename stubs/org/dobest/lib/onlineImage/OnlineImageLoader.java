/*
 * Stand-in for the maker's library (not served): the online image loader's types; OnImageLoadListener hears
 * of a loaded image.
 */
package org.dobest.lib.onlineImage;

import android.graphics.Bitmap;

public class OnlineImageLoader {
    public interface OnImageLoadListener {
        void onImageLoaded(Bitmap bitmap);
    }
}
