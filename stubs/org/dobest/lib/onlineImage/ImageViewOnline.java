/*
 * Stand-in for the maker's library class org.dobest.lib.onlineImage.ImageViewOnline (not served):
 * an ImageView that shows the image at a URL (fetched once, then kept in the cache folder) or at
 * a local file path.
 */
package org.dobest.lib.onlineImage;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.widget.ImageView;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;

import okhttp3.Response;
import photoeditor.collagelayout.photogrid.collageeditorpro.utils.NetworkUtils;

public class ImageViewOnline extends ImageView {
    private String url;

    public ImageViewOnline(Context context) {
        super(context);
    }

    public ImageViewOnline(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setImageBitmapFromUrl(final String url) {
        this.url = url;
        if (url == null || url.isEmpty()) {
            setImageBitmap(null);
            return;
        }
        if (!url.startsWith("http://") && !url.startsWith("https://")) {
            setImageBitmap(BitmapFactory.decodeFile(url.startsWith("file://") ? url.substring(7) : url));
            return;
        }
        final File cached = new File(new File(getContext().getCacheDir(), "online_image"), Integer.toHexString(url.hashCode()));
        final Handler handler = new Handler(Looper.getMainLooper());
        new Thread(new Runnable() {
            @Override
            public void run() {
                if (!cached.exists()) {
                    fetch(url, cached);
                }
                final Bitmap bitmap = BitmapFactory.decodeFile(cached.getPath());
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (url.equals(ImageViewOnline.this.url)) {
                            setImageBitmap(bitmap);
                        }
                    }
                });
            }
        }).start();
    }

    private static void fetch(String url, File dest) {
        Response response = NetworkUtils.request(url);
        if (response == null || !response.isSuccessful() || response.body() == null) {
            if (response != null) {
                response.close();
            }
            return;
        }
        dest.getParentFile().mkdirs();
        File part = new File(dest.getPath() + ".part");
        try (InputStream in = response.body().byteStream(); FileOutputStream out = new FileOutputStream(part)) {
            byte[] buffer = new byte[8192];
            int n;
            while ((n = in.read(buffer)) != -1) {
                out.write(buffer, 0, n);
            }
        } catch (Exception e) {
            part.delete();
            return;
        } finally {
            response.close();
        }
        part.renameTo(dest);
    }
}
