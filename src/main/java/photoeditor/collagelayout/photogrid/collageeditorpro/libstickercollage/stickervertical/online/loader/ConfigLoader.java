/*
 * Decides per URL between the cached copy and the network. updateCache answers a fresh cache
 * synchronously on the calling thread. Otherwise it fetches on the background executor, writes the
 * cache, clears the URL's status, and posts the result, or the stale copy, to the main thread. The
 * static status map is shared by all instances, so setStatus(url, 1) on any of them forces the
 * next update of that URL to fetch. The callback must be set before updateCache to hear anything.
 */
package photoeditor.collagelayout.photogrid.collageeditorpro.libstickercollage.stickervertical.online.loader;

import android.content.Context;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import okhttp3.Response;
import photoeditor.collagelayout.photogrid.collageeditorpro.libstickercollage.stickervertical.store.StickerConfigManager;
import photoeditor.collagelayout.photogrid.collageeditorpro.libstickercollage.stickervertical.store.ThreadUtils;
import photoeditor.collagelayout.photogrid.collageeditorpro.utils.NetworkUtils;

/**
 * Fetches a JSON document by GET and keeps it in a file cache keyed by its URL. A cached copy is
 * handed back while it is younger than the given age and not marked outdated; else the network
 * is asked, and the old copy serves when the network fails.
 */
public class ConfigLoader {
    /**
     * One day, 86,400,000 ms; only isOutdated uses it, while updateCache takes its own age.
     */
    private static final long DEFAULT_MAX_AGE = 24 * 60 * 60 * 1000L;
    private static final Map<String, Integer> statuses = new HashMap<>();

    private final File cacheDir;
    private Callback callback;

    public ConfigLoader(Context context) {
        cacheDir = new File(context.getFilesDir(), "config_cache");
        cacheDir.mkdirs();
    }

    public void setCallback(Callback callback) {
        this.callback = callback;
    }

    private File cacheFile(String url) {
        // Named by the hex of the URL's hash code, so a hash of 255 gives "ff.json" and a negative
        // hash gives eight digits.
        return new File(cacheDir, Integer.toHexString(url.hashCode()) + ".json");
    }

    public boolean hasCache(Context context, String url) {
        // A missing file has length 0, and an empty file likewise counts as no cache.
        return cacheFile(url).length() > 0;
    }

    public boolean isOutdated(Context context, String url) {
        // A missing file reports lastModified 0, so it always counts as outdated.
        return System.currentTimeMillis() - cacheFile(url).lastModified() > DEFAULT_MAX_AGE;
    }

    /** 0: the cache is fresh, 1: it is outdated and the next update fetches. */
    public void setStatus(String url, int status) {
        synchronized (statuses) {
            statuses.put(url, status);
        }
    }

    public void updateCache(Context context, final String url, long maxAgeMillis) {
        Integer status;
        synchronized (statuses) {
            status = statuses.get(url);
        }
        final File file = cacheFile(url);
        // Fresh needs a non-empty file, no status or status 0, and an age below the limit. With a
        // one-hour limit, a file written 30 minutes ago is fresh unless its status is 1.
        boolean fresh = file.length() > 0 && (status == null || status == 0)
                && System.currentTimeMillis() - file.lastModified() < maxAgeMillis;
        if (fresh) {
            if (callback != null) {
                callback.onSuccess(getCachedJson(url));
            }
            return;
        }
        ThreadUtils.getBackgroundExecutor().execute(new Runnable() {
            @Override
            public void run() {
                String json = fetch(url);
                if (json != null) {
                    writeCache(file, json);
                    // Set only after the write, so the outdated mark clears once new data is
                    // stored.
                    setStatus(url, 0);
                } else if (file.length() > 0) {
                    json = getCachedJson(url);
                }
                final String result = json;
                ThreadUtils.MainThreadExecutor.getInstance().execute(new Runnable() {
                    @Override
                    public void run() {
                        // The callback is read at delivery time, so clearing it in the meantime
                        // drops the result.
                        if (callback == null) {
                            return;
                        }
                        if (result != null) {
                            callback.onSuccess(result);
                        } else {
                            callback.onFailure();
                        }
                    }
                });
            }
        });
    }

    /**
     * Returns null when there is no response, a failed status, no body or an empty body, or a read
     * error; the response is closed on every path.
     */
    private static String fetch(String url) {
        Response response = NetworkUtils.request(url);
        if (response == null) {
            return null;
        }
        try {
            String body = response.isSuccessful() && response.body() != null ? response.body().string() : null;
            return body == null || body.isEmpty() ? null : body;
        } catch (IOException e) {
            return null;
        } finally {
            response.close();
        }
    }

    /**
     * Static and synchronized, so writes from all instances run one at a time, and each write
     * replaces the whole file.
     */
    private static synchronized void writeCache(File file, String json) {
        try (FileOutputStream out = new FileOutputStream(file, false)) {
            out.write(json.getBytes("UTF-8"));
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    public String getCachedJson(String url) {
        return StickerConfigManager.readText(cacheFile(url));
    }

    public interface Callback {
        void onSuccess(String json);

        void onFailure();
    }
}
