// Stand-in for org.dobest.lib.e.a_2 (the maker's library, not served): the keyed bitmap store under its
// shortened name. It keeps a copy in BitmapCache (the one bitmap store), so callers may recycle what they put.
package org.dobest.lib.e;

import android.graphics.Bitmap;

import org.dobest.lib.cache.BitmapCache;

public class a_2 {
    public static void a(String key, Bitmap bitmap) {
        if (bitmap != null && !bitmap.isRecycled()) {
            BitmapCache.put(key, bitmap.copy(Bitmap.Config.ARGB_8888, false));
        }
    }

    public static Bitmap a(String key) {
        return key == null ? null : BitmapCache.getBitmap(key);
    }
}
