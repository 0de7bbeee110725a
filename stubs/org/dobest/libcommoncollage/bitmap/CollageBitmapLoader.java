// Stand-in for org.dobest.libcommoncollage.bitmap.CollageBitmapLoader (the maker's collage library, not served):
// decodes photo uris at most `pixel` on their longer side and reports them on the main thread.
package org.dobest.libcommoncollage.bitmap;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

public class CollageBitmapLoader {
    public interface BitmapLoadCallback {
        void onLoadStart();

        void onLoadFinished(List<Bitmap> bitmaps);

        void onLoadError();
    }

    public static void loadBitmaps(Context context, List<Uri> uris, int pixel, final BitmapLoadCallback callback) {
        callback.onLoadStart();
        final List<Bitmap> bitmaps = new ArrayList<>();
        boolean failed = false;
        for (Uri uri : uris) {
            Bitmap bmp = decode(context, uri, pixel);
            if (bmp == null) failed = true;
            else bitmaps.add(bmp);
        }
        final boolean error = failed && bitmaps.isEmpty();
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (error) callback.onLoadError();
                else callback.onLoadFinished(bitmaps);
            }
        });
    }

    /** The photo scaled so that its longer side is at most pixel; null when it can't be read. */
    public static Bitmap decode(Context context, Uri uri, int pixel) {
        try {
            BitmapFactory.Options o = new BitmapFactory.Options();
            o.inJustDecodeBounds = true;
            InputStream in = context.getContentResolver().openInputStream(uri);
            BitmapFactory.decodeStream(in, null, o);
            in.close();
            int sample = 1;
            while (Math.max(o.outWidth, o.outHeight) / (sample * 2) >= pixel) sample *= 2;
            o = new BitmapFactory.Options();
            o.inSampleSize = sample;
            in = context.getContentResolver().openInputStream(uri);
            Bitmap bmp = BitmapFactory.decodeStream(in, null, o);
            in.close();
            if (bmp == null) return null;
            float scale = (float) pixel / Math.max(bmp.getWidth(), bmp.getHeight());
            if (scale < 1f) {
                Bitmap scaled = Bitmap.createScaledBitmap(bmp, Math.max(1, (int) (bmp.getWidth() * scale)),
                        Math.max(1, (int) (bmp.getHeight() * scale)), true);
                if (scaled != bmp) bmp.recycle();
                bmp = scaled;
            }
            return bmp;
        } catch (Exception e) {
            return null;
        }
    }
}
