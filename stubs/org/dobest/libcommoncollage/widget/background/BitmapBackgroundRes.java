// Stand-in for org.dobest.libcommoncollage.widget.background.BitmapBackgroundRes (the maker's collage library,
// not served): a background that is the bitmap kept in BitmapCache under a key.
package org.dobest.libcommoncollage.widget.background;

import android.graphics.Bitmap;

import org.dobest.lib.cache.BitmapCache;
import org.dobest.lib.resource.ResourceItem;

public class BitmapBackgroundRes extends ResourceItem {
    private String bitmapKey;

    public void setBitmapKey(String key) {
        bitmapKey = key;
    }

    public String getBitmapKey() {
        return bitmapKey;
    }

    @Override
    public Bitmap getIconBitmap() {
        Bitmap b = BitmapCache.getBitmap(bitmapKey);
        return b == null || b.isRecycled() ? null : b.copy(Bitmap.Config.ARGB_8888, false);
    }
}
