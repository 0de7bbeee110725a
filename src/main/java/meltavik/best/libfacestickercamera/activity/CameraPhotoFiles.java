/*
 * Loads photos at a bounded size and writes bitmaps as timestamp-named JPEG files. Photos can also
 * be written into the public Pictures folder, where the media scanner is told about them.
 */
package meltavik.best.libfacestickercamera.activity;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.MediaScannerConnection;
import android.os.Environment;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

import meltavik.best.libfacestickercamera.R;

/** Reading and writing the camera screens' photos. */
class CameraPhotoFiles {

    /** The photo at path, scaled down by powers of two to at most maxSide; null when unreadable. */
    static Bitmap decode(String path, int maxSide) {
        if (path == null) {
            return null;
        }
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        options.inSampleSize = 1;
        // Halves the size until the longer side fits. For example, a 4000x3000 photo with maxSide
        // 2048 gives 4000/1 > 2048, then 4000/2 = 2000, so inSampleSize is 2 and the result is
        // about 2000x1500.
        while (Math.max(options.outWidth, options.outHeight) / options.inSampleSize > maxSide) {
            options.inSampleSize *= 2;
        }
        options.inJustDecodeBounds = false;
        return BitmapFactory.decodeFile(path, options);
    }

    /** Writes the bitmap as JPEG into dir; returns the file's path, or null on failure. */
    static String save(Bitmap bitmap, File dir) {
        // Names are unique only to the millisecond, so two saves into one folder in the same
        // millisecond share a file.
        File file = new File(dir, "IMG_" + System.currentTimeMillis() + ".jpg");
        try {
            // The result of mkdirs is not checked; a missing folder shows up as the
            // FileOutputStream's IOException, which yields null.
            dir.mkdirs();
            OutputStream out = new FileOutputStream(file);
            try {
                bitmap.compress(Bitmap.CompressFormat.JPEG, 95, out);
            } finally {
                out.close();
            }
            return file.getPath();
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }
    }

    /** Saves the photo into Pictures/(app name) and has the media scanner list it. */
    static String saveToPictures(Context context, Bitmap bitmap) {
        File dir = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES),
                context.getString(R.string.app_name));
        String path = save(bitmap, dir);
        if (path != null) {
            // Only a successful save is scanned, and the null callback means nothing waits for the
            // scan.
            MediaScannerConnection.scanFile(context, new String[]{path}, null, null);
        }
        return path;
    }
}
