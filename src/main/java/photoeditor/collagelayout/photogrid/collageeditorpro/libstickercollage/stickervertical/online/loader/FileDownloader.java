/*
 * Downloads a URL to a file, blocking the calling thread. Bytes go to "<dest>.part", which is
 * renamed to the destination only after the stream ends, so onSuccess always follows a complete
 * file.
 */
package photoeditor.collagelayout.photogrid.collageeditorpro.libstickercollage.stickervertical.online.loader;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

import okhttp3.Response;
import photoeditor.collagelayout.photogrid.collageeditorpro.utils.NetworkUtils;

/**
 * Downloads a URL to a file on the calling thread. The file appears under its name only once it
 * is complete; a failure throws.
 */
public class FileDownloader {
    private File baseDir;

    public void setBaseDir(String dir) {
        baseDir = new File(dir);
        baseDir.mkdirs();
    }

    public void download(String url, String destPath, DownloadCallback callback) throws IOException {
        Response response = NetworkUtils.request(url);
        // Any failure here closes the response and throws before a file or callback is touched.
        if (response == null || !response.isSuccessful() || response.body() == null) {
            if (response != null) {
                response.close();
            }
            throw new IOException("Download failed: " + url);
        }
        File dest = new File(destPath);
        dest.getParentFile().mkdirs();
        File part = new File(destPath + ".part");
        try (InputStream in = response.body().byteStream(); FileOutputStream out = new FileOutputStream(part)) {
            // contentLength is -1 when the server gives none, and total is then -1.
            int total = (int) response.body().contentLength();
            int done = 0;
            byte[] buffer = new byte[8192];
            int n;
            while ((n = in.read(buffer)) != -1) {
                out.write(buffer, 0, n);
                done += n;
                // Called after each chunk of at most 8192 bytes, with the running byte count.
                callback.onProgress(total, done);
            }
        } finally {
            // A read or write error still closes the response and then propagates, leaving the
            // ".part" file in place.
            response.close();
        }
        if (!part.renameTo(dest)) {
            part.delete();
            throw new IOException("Cannot write " + destPath);
        }
        callback.onSuccess();
    }

    public abstract static class DownloadCallback {
        public void onProgress(int totalLength, int downloadLength) {
        }

        public abstract void onSuccess();
    }
}
