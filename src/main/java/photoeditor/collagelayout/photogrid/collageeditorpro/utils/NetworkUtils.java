/*
 * Rewrites server addresses and makes blocking HTTP calls. resolveUrl replaces the scheme, host
 * and port of an http(s) address with the base from a system property and keeps everything from
 * the path on. request sends a GET for the resolved address through one shared OkHttp client.
 * isNetworkAvailable reports whether the active network is connected. Addresses built by
 * getRequestUrl are rewritten the same way once they pass through request.
 */
package photoeditor.collagelayout.photogrid.collageeditorpro.utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import java.io.IOException;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Network helpers. Every server address in the code goes through {@link #resolveUrl(String)}: the
 * material server's base address is a setting, the system property "app.server.base"
 * (e.g. http://127.0.0.1:8080); when it is unset, and for addresses that aren't http(s), the
 * address is used as written.
 */
public class NetworkUtils {
    public static final String SERVER_BASE_PROPERTY = "app.server.base";

    /**
     * One client serves all requests, so its connection pool and its limits are shared: 10 s to
     * connect and 20 s to read. A call that runs past either limit fails with an IOException.
     */
    private static final OkHttpClient client = new OkHttpClient.Builder()
            .connectTimeout(10, TimeUnit.SECONDS)
            .readTimeout(20, TimeUnit.SECONDS)
            .build();

    public static String resolveUrl(String url) {
        String base = System.getProperty(SERVER_BASE_PROPERTY);
        if (base == null || base.isEmpty() || url == null || !url.startsWith("http")) {
            return url;
        }
        int scheme = url.indexOf("://");
        if (scheme < 0) {
            return url;
        }
        // The search starts after "://", so it skips the host and port. Everything from that slash
        // on is kept. An address with only a host keeps nothing, and the result is the bare base.
        int path = url.indexOf('/', scheme + 3);
        String rest = path < 0 ? "" : url.substring(path);
        // One trailing slash is cut from the base, so joining it to a path that starts with a
        // slash never gives two slashes.
        return base.endsWith("/") ? base.substring(0, base.length() - 1) + rest : base + rest;
    }

    /** The address of a list (reference) kept in a database of the online store server. */
    public static String getRequestUrl(String databaseName, String referenceName) {
        return "http://store.example/" + databaseName + "/" + referenceName + ".json";
    }

    public static boolean isNetworkAvailable(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = cm == null ? null : cm.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    /**
     * The call blocks on the calling thread. Any IOException, such as a refused connection or a
     * timeout, gives null, so callers must check for it. A non-null Response can still carry an
     * error status, and the caller owns it and must close it.
     */
    public static Response request(String url) {
        try {
            return client.newCall(new Request.Builder().url(resolveUrl(url)).build()).execute();
        } catch (IOException e) {
            return null;
        }
    }
}
