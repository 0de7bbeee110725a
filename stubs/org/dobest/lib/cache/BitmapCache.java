/*
 * Stand-in for the maker's library class org.dobest.lib.cache.BitmapCache (not served): bitmaps
 * kept by key. put keeps its own copy, so the caller may recycle what it handed in.
 */
package org.dobest.lib.cache;

import android.graphics.Bitmap;

import java.util.HashMap;
import java.util.Map;

public class BitmapCache {
    private static final Map<String, Bitmap> bitmaps = new HashMap<>();

    public static synchronized void put(String key, Bitmap bitmap) {
        if (bitmap == null || bitmap.isRecycled()) {
            bitmaps.remove(key);
        } else {
            bitmaps.put(key, bitmap.copy(bitmap.getConfig() != null ? bitmap.getConfig() : Bitmap.Config.ARGB_8888, true));
        }
    }

    public static synchronized Bitmap getBitmap(String key) {
        return bitmaps.get(key);
    }

    public static synchronized void remove(String key) {
        bitmaps.remove(key);
    }
}
