/* Stand-in for the maker's library class org.dobest.lib.bitmap.ImageUtils (not served): decoding of assets, files and streams, and resizing. */
package org.dobest.lib.bitmap;

import android.content.Context;
import android.content.res.Resources;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.ExifInterface;
import android.net.Uri;
import android.provider.MediaStore;

import java.io.InputStream;

public class ImageUtils {
    /** The asset at path, or null when there is none. */
    public static Bitmap getImageFromAsset(Resources res, String path) {
        try {
            InputStream in = res.getAssets().open(path);
            try {
                return BitmapFactory.decodeStream(in);
            } finally {
                in.close();
            }
        } catch (Exception e) {
            return null;
        }
    }

    public static Bitmap loadAssetBitmap(Resources res, String path) {
        return getImageFromAsset(res, path);
    }

    public static Bitmap loadBitmap(Resources res, String path) {
        return getImageFromAsset(res, path);
    }

    /** Only the size of the picture in the stream, in outWidth and outHeight. */
    public static BitmapFactory.Options decodeBounds(InputStream in) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeStream(in, null, options);
        return options;
    }

    public static BitmapFactory.Options readBitmapOptions(Context context, Uri uri) {
        try {
            InputStream in = context.getContentResolver().openInputStream(uri);
            try {
                return decodeBounds(in);
            } finally {
                in.close();
            }
        } catch (Exception e) {
            return new BitmapFactory.Options();
        }
    }

    /** Decodes the stream halved as long as the picture stays at least width by height. */
    public static Bitmap decodeSampledBitmap(InputStream in, BitmapFactory.Options bounds, int width, int height) {
        int sample = 1;
        while (bounds.outWidth / (sample * 2) >= width && bounds.outHeight / (sample * 2) >= height) {
            sample *= 2;
        }
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inSampleSize = sample;
        return BitmapFactory.decodeStream(in, null, options);
    }

    public static Bitmap decodeFile(String path, int width, int height) {
        BitmapFactory.Options bounds = new BitmapFactory.Options();
        bounds.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, bounds);
        int sample = 1;
        while (bounds.outWidth / (sample * 2) >= width && bounds.outHeight / (sample * 2) >= height) {
            sample *= 2;
        }
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inSampleSize = sample;
        return BitmapFactory.decodeFile(path, options);
    }

    /** src scaled so that its longer side is maxSide; src itself when it already is. */
    public static Bitmap resizeBitmap(Bitmap src, int maxSide) {
        int longer = Math.max(src.getWidth(), src.getHeight());
        if (longer == maxSide) {
            return src;
        }
        float ratio = (float) maxSide / longer;
        return Bitmap.createScaledBitmap(src, Math.max(1, Math.round(src.getWidth() * ratio)),
                Math.max(1, Math.round(src.getHeight() * ratio)), true);
    }

    public static Bitmap scaleToSize(Bitmap src, int maxSide) {
        return resizeBitmap(src, maxSide);
    }

    /** src scaled to width, keeping its aspect; src itself when it already has that width. */
    public static Bitmap scaleBitmap(Bitmap src, int width) {
        if (src == null || src.getWidth() == width) {
            return src;
        }
        return Bitmap.createScaledBitmap(src, width, Math.max(1, src.getHeight() * width / src.getWidth()), true);
    }

    public static int exifToDegrees(int exifOrientation) {
        switch (exifOrientation) {
            case ExifInterface.ORIENTATION_ROTATE_90:
                return 90;
            case ExifInterface.ORIENTATION_ROTATE_180:
                return 180;
            case ExifInterface.ORIENTATION_ROTATE_270:
                return 270;
            default:
                return 0;
        }
    }

    /** The rotation of the picture at uri: MediaStore's column, or the file's EXIF tag. */
    public static int getOrientation(Context context, Uri uri) {
        try {
            if ("file".equals(uri.getScheme())) {
                return exifToDegrees(new ExifInterface(uri.getPath())
                        .getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL));
            }
            Cursor cursor = context.getContentResolver().query(uri,
                    new String[]{MediaStore.Images.ImageColumns.ORIENTATION}, null, null, null);
            if (cursor != null) {
                try {
                    if (cursor.moveToFirst()) {
                        return cursor.getInt(0);
                    }
                } finally {
                    cursor.close();
                }
            }
        } catch (Exception e) {
            return 0;
        }
        return 0;
    }
}
