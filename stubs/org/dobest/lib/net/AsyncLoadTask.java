/*
 * Stand-in for the maker's library class org.dobest.lib.net.AsyncLoadTask (not served): a GET on
 * a worker thread whose body (or failure) is reported on the main thread.
 */
package org.dobest.lib.net;

import android.os.Handler;
import android.os.Looper;

import java.io.IOException;

import okhttp3.Response;
import photoeditor.collagelayout.photogrid.collageeditorpro.utils.NetworkUtils;

public class AsyncLoadTask {
    public interface OnLoadListener {
        void onSuccess(String result);

        void onFailure(Exception e);
    }

    public static void execute(final String url, final OnLoadListener listener) {
        final Handler handler = new Handler(Looper.getMainLooper());
        new Thread(new Runnable() {
            @Override
            public void run() {
                String body = null;
                Exception error = null;
                Response response = NetworkUtils.request(url);
                try {
                    if (response == null || !response.isSuccessful() || response.body() == null) {
                        throw new IOException("Request failed: " + url);
                    }
                    body = response.body().string();
                } catch (IOException e) {
                    error = e;
                } finally {
                    if (response != null) {
                        response.close();
                    }
                }
                final String result = body;
                final Exception failure = error;
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (failure != null) {
                            listener.onFailure(failure);
                        } else {
                            listener.onSuccess(result);
                        }
                    }
                });
            }
        }).start();
    }
}
