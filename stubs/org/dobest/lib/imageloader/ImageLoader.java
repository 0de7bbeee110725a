/*
 * Stand-in for the maker's library class org.dobest.lib.imageloader.ImageLoader (not served): the
 * shared thumbnail loader. A thumbnail in memory comes back at once; any other is decoded on a
 * worker thread and handed to the callback on the main thread, tagged with the image path.
 */
package org.dobest.lib.imageloader;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Looper;
import android.util.LruCache;

import org.dobest.lib.bitmap.BitmapUtil;
import org.dobest.lib.service.ImageMediaItem;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;
import java.util.concurrent.ThreadFactory;

public class ImageLoader {
    private static ImageLoader instance;

    private final LruCache<String, Bitmap> cache = new LruCache<>(60);
    private final ExecutorService worker = Executors.newSingleThreadExecutor(new ThreadFactory() {
        @Override
        public Thread newThread(Runnable runnable) {
            Thread thread = new Thread(runnable, "ImageLoader");
            thread.setDaemon(true);
            return thread;
        }
    });
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final List<Future<?>> pending = new ArrayList<>();

    public static synchronized ImageLoader getInstance() {
        if (instance == null) {
            instance = new ImageLoader();
        }
        return instance;
    }

    /** The thumbnail of item with its longer side at most maxPixel; null when it comes later. */
    public Bitmap loadBitmap(final Context context, final ImageMediaItem item, final int maxPixel, int minPixel,
                             final ImageLoadCallback callback) {
        final String key = item.getPath() + "@" + maxPixel;
        Bitmap cached = cache.get(key);
        if (cached != null && !cached.isRecycled()) {
            return cached;
        }
        synchronized (pending) {
            pending.add(worker.submit(new Runnable() {
                @Override
                public void run() {
                    final Bitmap bitmap = BitmapUtil.loadBitmap(context, item.getUri(), maxPixel);
                    if (bitmap == null) {
                        return;
                    }
                    cache.put(key, bitmap);
                    mainHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            callback.onBitmapLoaded(bitmap, item.getPath());
                            callback.onImageLoaded(bitmap, item.getPath());
                        }
                    });
                }
            }));
        }
        return null;
    }

    /** The thumbnail of item fitting width by height. */
    public Bitmap loadImage(Context context, ImageMediaItem item, int width, int height, ImageLoadCallback callback) {
        return loadBitmap(context, item, Math.max(width, height), Math.min(width, height), callback);
    }

    /** Drops the loads that have not run yet. */
    public void cancelAll() {
        synchronized (pending) {
            for (Future<?> future : pending) {
                future.cancel(false);
            }
            pending.clear();
        }
    }

    /** Drops pending loads and the thumbnails in memory. */
    public void clear() {
        cancelAll();
        cache.evictAll();
    }
}
