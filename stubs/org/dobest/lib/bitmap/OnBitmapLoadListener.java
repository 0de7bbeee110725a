/* Stand-in for the maker's library interface org.dobest.lib.bitmap.OnBitmapLoadListener (not served): receives a loaded bitmap. */
package org.dobest.lib.bitmap;

import android.graphics.Bitmap;

public interface OnBitmapLoadListener {
    void showClipResult(Bitmap result);
}
