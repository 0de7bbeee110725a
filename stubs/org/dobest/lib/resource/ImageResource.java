/*
 * Stand-in for the maker's library class org.dobest.lib.resource.ImageResource (not served):
 * a resource with an image beside its icon, shown tiled (TITLE) or scaled (SCALE).
 */
package org.dobest.lib.resource;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Looper;

public class ImageResource extends ResourceItem {
    public enum ScaleType { TITLE, SCALE }

    /** The same fit types under the name that some callers use. */
    public interface FitType {
        ScaleType TITLE = ScaleType.TITLE;
        ScaleType SCALE = ScaleType.SCALE;
    }

    /** Failure comes under the name each caller overrides. */
    public interface BitmapLoadCallback {
        void onBitmapLoaded(Bitmap bitmap);

        default void onBitmapLoadFailed() {
        }

        default void onBitmapFailed() {
        }

        default void onLoadFailed() {
        }
    }

    private String imageFileName;
    private LocationType imageType = LocationType.ASSERT;
    private ScaleType scaleType = ScaleType.SCALE;

    public String getImageFileName() {
        return imageFileName;
    }

    public void setImageFileName(String imageFileName) {
        this.imageFileName = imageFileName;
    }

    public void setImageType(LocationType imageType) {
        this.imageType = imageType;
    }

    public void setScaleType(ScaleType scaleType) {
        this.scaleType = scaleType;
    }

    public ScaleType getFitType() {
        return scaleType;
    }

    /** The image read at once; null when it can't be read. */
    public Bitmap getLocalImageBitmap() {
        return loadBitmap(context, imageFileName, imageType);
    }

    /** Reads the image and reports on the main thread. */
    public void getImageBitmap(Context context, final BitmapLoadCallback callback) {
        if (context != null) {
            setContext(context);
        }
        final Bitmap bitmap = getLocalImageBitmap();
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (bitmap != null) {
                    callback.onBitmapLoaded(bitmap);
                } else {
                    callback.onBitmapLoadFailed();
                    callback.onBitmapFailed();
                    callback.onLoadFailed();
                }
            }
        });
    }
}
