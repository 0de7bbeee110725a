// Stand-in for org.dobest.lib.b.c_2 (the maker's library, not served): bitmap scaling under its shortened name.
package org.dobest.lib.b;

import android.graphics.Bitmap;

public class c_2 {
    /** A new bitmap of width x height holding the source stretched. */
    public static Bitmap b(Bitmap src, int width, int height) {
        return src == null || src.isRecycled() ? null : Bitmap.createScaledBitmap(src, width, height, true);
    }
}
