/*
 * Hands out one lazily created shared instance through getInstance, which is synchronized so
 * concurrent first calls still create only one; loadImage returns null for every input.
 */
package photoeditor.collagelayout.photogrid.collageeditorpro.libstickercollage.stickervertical;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Handler;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class AsyncImageLoader {
    private static AsyncImageLoader instance;
    private ExecutorService executor = Executors.newFixedThreadPool(5);
    /**
     * new Handler() binds to the Looper of the thread whose first getInstance call builds the
     * instance, so that thread needs a Looper.
     */
    private final Handler handler = new Handler();
    static String cachePrefix = "cache_";
    static String loaderTag = "AsyncImageLoader";

    private AsyncImageLoader() {
    }

    public static synchronized AsyncImageLoader getInstance() {
        if (instance == null) {
            instance = new AsyncImageLoader();
        }
        return instance;
    }

    public Bitmap loadImage(final Context context, final String url, final org.dobest.lib.onlineImage.OnlineImageLoader.OnImageLoadListener callback, final int id) {
        return null;
    }
}
