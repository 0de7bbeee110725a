/*
 * Downloads one file off the main thread and reports to a DownloadProgressListener on the main
 * thread. doInBackground streams the response into a temporary file, publishes percentages along
 * the way, and renames the temporary file at the end. onPostExecute then sends either a final 100
 * followed by onDownloadFinished, or onDownloadError.
 */
package com.melralin.libfuncview.onlinestore.download;

import android.os.AsyncTask;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;

import okhttp3.Response;
import photoeditor.collagelayout.photogrid.collageeditorpro.utils.NetworkUtils;

/**
 * Downloads one file (params: url, local path) and reports progress in percent. The file gets
 * its name only when complete; a failure reports onDownloadError.
 */
public class OnlineStoreDownloadTask extends AsyncTask<String, Integer, Boolean> {
    private final DownloadProgressListener listener;

    public OnlineStoreDownloadTask(DownloadProgressListener listener) {
        this.listener = listener;
    }

    @Override
    protected Boolean doInBackground(String... params) {
        // A null response, an unsuccessful status or a missing body all count as failure. A
        // response that exists is closed so its connection is released.
        Response response = NetworkUtils.request(params[0]);
        if (response == null || !response.isSuccessful() || response.body() == null) {
            if (response != null) {
                response.close();
            }
            return false;
        }
        File dest = new File(params[1]);
        // Creates the target's directory before writing, for example the effect folder under the
        // files directory.
        dest.getParentFile().mkdirs();
        // Bytes go to a ".part" file beside the target, and only a complete download is renamed to
        // the real name, so that name appears only once every byte is written.
        File part = new File(params[1] + ".part");
        try (InputStream in = response.body().byteStream(); FileOutputStream out = new FileOutputStream(part)) {
            // contentLength is -1 when the length is unknown; then no progress is published until
            // the final 100.
            long total = response.body().contentLength();
            long done = 0;
            byte[] buffer = new byte[8192];
            int n;
            while ((n = in.read(buffer)) != -1) {
                out.write(buffer, 0, n);
                done += n;
                if (total > 0) {
                    // Multiplying as a long before dividing avoids overflow and rounding to zero:
                    // 50,000 of 200,000 bytes gives 25.
                    publishProgress((int) (done * 100 / total));
                }
            }
        } catch (Exception e) {
            // Any read or write failure removes the partial file and reports failure.
            part.delete();
            return false;
        } finally {
            response.close();
        }
        // A failed rename is also reported as an error.
        return part.renameTo(dest);
    }

    @Override
    protected void onProgressUpdate(Integer... values) {
        if (listener != null) {
            listener.onDownloadProgress(values);
        }
    }

    @Override
    protected void onPostExecute(Boolean result) {
        if (listener == null) {
            return;
        }
        if (result) {
            // Progress is set to 100 before the finish callback, which also covers downloads of
            // unknown length.
            listener.onDownloadProgress(100);
            listener.onDownloadFinished(true);
        } else {
            listener.onDownloadError();
        }
    }

    public interface DownloadProgressListener {
        void onDownloadProgress(Integer... progress);

        void onDownloadFinished(Object result);

        void onDownloadError();
    }
}
