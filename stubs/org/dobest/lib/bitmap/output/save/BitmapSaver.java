/* Stand-in for the maker's library class org.dobest.lib.bitmap.output.save.BitmapSaver (not served): the same saving as SaveToSD, for the other listener types. */
package org.dobest.lib.bitmap.output.save;

import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;

public class BitmapSaver {
    public static void saveImage(Context context, Bitmap bitmap, SaveDirectory directory, String folder,
                                 Bitmap.CompressFormat format, final SaveDoneListener listener) {
        SaveToSD.saveImage(context, bitmap, directory, folder, format, new OnSaveListener() {
            @Override
            public void onSaveDone(String path, Uri uri) {
                listener.onSaveDone(path, uri);
            }

            @Override
            public void onSavingException(Exception e) {
                listener.onSavingException(e);
            }
        });
    }

    public static void saveBitmap(Context context, Bitmap bitmap, SaveLocation location, String folder,
                                  Bitmap.CompressFormat format, final OnBitmapSaveListener listener) {
        SaveToSD.saveImage(context, bitmap, SaveDirectory.PICTURESAPPDIR, folder, format, new OnSaveListener() {
            @Override
            public void onSaveDone(String path, Uri uri) {
                listener.onSaveDone(path, uri);
            }

            @Override
            public void onSavingException(Exception e) {
                listener.onSaveFailed(e);
            }
        });
    }
}
