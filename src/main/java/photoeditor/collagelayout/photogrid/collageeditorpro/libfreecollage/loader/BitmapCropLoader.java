/*
 * Decodes in two passes. The first reads only the bounds, to pick a power-of-two sample size. The
 * second decodes the pixels, and a final exact downscale follows if the result is still larger
 * than maxSize. loadBitmaps runs decode for each Uri inside a posted task, drops the failures and
 * reports through the listener.
 */
package photoeditor.collagelayout.photogrid.collageeditorpro.libfreecollage.loader;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * Decodes images by Uri, each scaled so that its longer side is at most maxSize. onStart runs at
 * once; the decoding runs after the caller returns, on the main looper, and ends in onLoaded (the
 * bitmaps that could be read, in order) or onFail when none could.
 */
public class BitmapCropLoader {

    public interface OnBitmapsLoadListener {
        void onStart();

        void onLoaded(List<Bitmap> bitmaps);

        void onFail();
    }

    public static void loadBitmaps(final Context context, final List<Uri> uris, final int maxSize,
                                   final OnBitmapsLoadListener listener) {
        listener.onStart();
        // Posting to the main looper defers the work until the caller's current message has
        // finished; the decoding still runs on the main thread.
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                List<Bitmap> bitmaps = new ArrayList<Bitmap>();
                for (Uri uri : uris) {
                    Bitmap bmp = decode(context, uri, maxSize);
                    if (bmp != null) {
                        bitmaps.add(bmp);
                    }
                }
                // An empty uris list yields onLoaded with an empty list. onFail fires only when at
                // least one Uri was given and every one failed.
                if (bitmaps.isEmpty() && !uris.isEmpty()) {
                    listener.onFail();
                } else {
                    listener.onLoaded(bitmaps);
                }
            }
        });
    }

    public static Bitmap decode(Context context, Uri uri, int maxSize) {
        try {
            BitmapFactory.Options opts = new BitmapFactory.Options();
            // First pass reads only the dimensions; no pixels are allocated.
            opts.inJustDecodeBounds = true;
            InputStream in = context.getContentResolver().openInputStream(uri);
            BitmapFactory.decodeStream(in, null, opts);
            in.close();
            int longer = Math.max(opts.outWidth, opts.outHeight);
            // When the data can't be read as an image, the size stays at -1 or 0, and the Uri is
            // skipped.
            if (longer <= 0) {
                return null;
            }
            opts = new BitmapFactory.Options();
            opts.inSampleSize = 1;
            // Doubles the sample size while one more halving still leaves the longer side at or
            // above maxSize. Example: longer 4000 and maxSize 1000 give 4000/2 = 2000, so 2; then
            // 4000/4 = 1000, so 4; then 4000/8 = 500 stops the loop, and sampling by 4 gives about
            // 1000.
            while (longer / (opts.inSampleSize * 2) >= maxSize) {
                opts.inSampleSize *= 2;
            }
            in = context.getContentResolver().openInputStream(uri);
            Bitmap bmp = BitmapFactory.decodeStream(in, null, opts);
            in.close();
            if (bmp == null) {
                return null;
            }
            // Exact factor that brings the longer side down to maxSize; 1000 x 750 with maxSize
            // 800 gives 0.8, so 800 x 600.
            float scale = (float) maxSize / Math.max(bmp.getWidth(), bmp.getHeight());
            if (scale < 1f) {
                // Math.max(1, ...) keeps each side at least one pixel for very thin images.
                Bitmap scaled = Bitmap.createScaledBitmap(bmp, Math.max(1, (int) (bmp.getWidth() * scale)),
                        Math.max(1, (int) (bmp.getHeight() * scale)), true);
                // createScaledBitmap can return its input; the source is recycled only when a new
                // bitmap was made.
                if (scaled != bmp) {
                    bmp.recycle();
                }
                bmp = scaled;
            }
            return bmp;
        } catch (Exception e) {
            // Any exception, such as a missing Uri or an I/O error, makes decode return null, and
            // loadBitmaps skips it.
            return null;
        }
    }
}
