/* Stand-in for the maker's library interface org.dobest.lib.imageloader.ImageLoadCallback (not served); each caller overrides the one name it uses. */
package org.dobest.lib.imageloader;

import android.graphics.Bitmap;

public interface ImageLoadCallback {
    default void onBitmapLoaded(Bitmap bitmap, String tag) {
    }

    default void onImageLoaded(Bitmap bitmap, String tag) {
    }
}
