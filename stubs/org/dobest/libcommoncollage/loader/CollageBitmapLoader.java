// Stand-in for org.dobest.libcommoncollage.loader.CollageBitmapLoader (the maker's collage library, not served):
// the same loader as org.dobest.libcommoncollage.bitmap.CollageBitmapLoader, reporting under the callback names
// the template fragment implements.
package org.dobest.libcommoncollage.loader;

import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;

import java.util.List;

public class CollageBitmapLoader {
    public interface BitmapLoadCallback {
        void onLoadStart();

        void onLoadSuccess(List<Bitmap> bitmaps);

        void onLoadFail();
    }

    public static void loadBitmaps(Context context, List<Uri> uris, int pixel, final BitmapLoadCallback callback) {
        org.dobest.libcommoncollage.bitmap.CollageBitmapLoader.loadBitmaps(context, uris, pixel,
                new org.dobest.libcommoncollage.bitmap.CollageBitmapLoader.BitmapLoadCallback() {
                    @Override
                    public void onLoadStart() {
                        callback.onLoadStart();
                    }

                    @Override
                    public void onLoadFinished(List<Bitmap> bitmaps) {
                        callback.onLoadSuccess(bitmaps);
                    }

                    @Override
                    public void onLoadError() {
                        callback.onLoadFail();
                    }
                });
    }
}
