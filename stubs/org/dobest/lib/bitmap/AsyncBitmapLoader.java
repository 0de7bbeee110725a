/* Stand-in for the maker's library class org.dobest.lib.bitmap.AsyncBitmapLoader (not served): loads a picture and hands it over on the main thread. */
package org.dobest.lib.bitmap;

import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;

public class AsyncBitmapLoader {
    /** The picture at uri with its longer side at most size px; null when it can't be read. */
    public static void loadBitmap(Context context, Uri uri, int size, final OnBitmapLoadListener listener) {
        final Bitmap bitmap = BitmapUtil.loadBitmap(context, uri, size);
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                listener.showClipResult(bitmap);
            }
        });
    }
}
