/*
 * Stand-in for the maker's library class org.dobest.lib.bitmap.output.save.SaveToSD (not served):
 * writes a bitmap as a new file in Pictures/<folder>, has the media scanner add it, and reports
 * on the main thread.
 */
package org.dobest.lib.bitmap.output.save;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

public class SaveToSD {
    public static void saveImage(Context context, Bitmap bitmap, SaveDirectory directory, String folder,
                                 Bitmap.CompressFormat format, final OnSaveListener listener) {
        Handler main = new Handler(Looper.getMainLooper());
        try {
            final File file = write(context, bitmap, folder, format);
            main.post(new Runnable() {
                @Override
                public void run() {
                    listener.onSaveDone(file.getPath(), Uri.fromFile(file));
                }
            });
        } catch (final Exception e) {
            main.post(new Runnable() {
                @Override
                public void run() {
                    listener.onSavingException(e);
                }
            });
        }
    }

    static File write(Context context, Bitmap bitmap, String folder, Bitmap.CompressFormat format) throws IOException {
        if (bitmap == null || bitmap.isRecycled()) {
            throw new IOException("no bitmap to save");
        }
        File dir = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), folder);
        if (!dir.isDirectory() && !dir.mkdirs()) {
            throw new IOException("can't create " + dir);
        }
        String extension = format == Bitmap.CompressFormat.PNG ? ".png" : ".jpg";
        File file = new File(dir, "IMG_" + System.currentTimeMillis() + extension);
        OutputStream out = new FileOutputStream(file);
        try {
            if (!bitmap.compress(format, 100, out)) {
                throw new IOException("can't encode " + file);
            }
        } finally {
            out.close();
        }
        context.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(file)));
        return file;
    }
}
