/* Stand-in for the maker's library class org.dobest.lib.service.MediaCache (not served): the album cover and selector thumbnails, kept by image path and size. */
package org.dobest.lib.service;

import android.content.Context;
import android.graphics.Bitmap;

import org.dobest.lib.bitmap.BitmapUtil;

import java.util.HashMap;
import java.util.Map;

public class MediaCache {
    private static final Map<String, Bitmap> covers = new HashMap<>();

    /** The thumbnail of item, at most size px on its longer side. */
    public static synchronized Bitmap getCover(Context context, ImageMediaItem item, int size) {
        String key = item.getPath() + "@" + size;
        Bitmap cover = covers.get(key);
        if (cover == null || cover.isRecycled()) {
            cover = BitmapUtil.loadBitmap(context, item.getUri(), size);
            covers.put(key, cover);
        }
        return cover;
    }

    public static synchronized void reset() {
        covers.clear();
    }
}
