// Stand-in for the maker's library (not served): the keyed bitmap store. It keeps a copy in BitmapCache (the one
// bitmap store), so callers may recycle what they put.
package org.dobest.lib.e;

import android.graphics.Bitmap;

import org.dobest.lib.cache.BitmapCache;

public class BitmapStore {
    public static void put(String key, Bitmap bitmap) {
        if (bitmap != null && !bitmap.isRecycled()) {
            BitmapCache.put(key, bitmap.copy(Bitmap.Config.ARGB_8888, false));
        }
    }

    public static Bitmap get(String key) {
        return key == null ? null : BitmapCache.getBitmap(key);
    }
}
