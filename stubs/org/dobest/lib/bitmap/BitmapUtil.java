/* Stand-in for the maker's library class org.dobest.lib.bitmap.BitmapUtil (not served): loading, scaling and cropping of bitmaps. */
package org.dobest.lib.bitmap;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.net.Uri;

import java.io.InputStream;

public class BitmapUtil {
    /** The picture at uri, upright, its longer side at most maxSide px; null when it can't be read. */
    public static Bitmap loadBitmap(Context context, Uri uri, int maxSide) {
        try {
            InputStream in = context.getContentResolver().openInputStream(uri);
            BitmapFactory.Options options = ImageUtils.decodeBounds(in);
            in.close();
            in = context.getContentResolver().openInputStream(uri);
            Bitmap bitmap = ImageUtils.decodeSampledBitmap(in, options, maxSide, maxSide);
            in.close();
            if (bitmap == null) {
                return null;
            }
            if (Math.max(bitmap.getWidth(), bitmap.getHeight()) > maxSide) {
                bitmap = ImageUtils.resizeBitmap(bitmap, maxSide);
            }
            int degrees = ImageUtils.getOrientation(context, uri);
            if (degrees != 0) {
                Matrix matrix = new Matrix();
                matrix.postRotate(degrees);
                bitmap = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
            }
            return bitmap;
        } catch (Exception e) {
            return null;
        }
    }

    public static Bitmap loadFromUri(Context context, Uri uri, int maxSide) {
        return loadBitmap(context, uri, maxSide);
    }

    /** A new bitmap of width by height; null for a missing source. */
    public static Bitmap scaleBitmap(Bitmap src, int width, int height) {
        if (src == null || src.isRecycled()) {
            return null;
        }
        return Bitmap.createScaledBitmap(src, width, height, true);
    }

    public static Bitmap scale(Bitmap src, int width, int height) {
        return scaleBitmap(src, width, height);
    }

    /** The width by height middle of src. */
    public static Bitmap cropCenter(Bitmap src, int width, int height) {
        width = Math.min(width, src.getWidth());
        height = Math.min(height, src.getHeight());
        return Bitmap.createBitmap(src, (src.getWidth() - width) / 2, (src.getHeight() - height) / 2, width, height);
    }
}
