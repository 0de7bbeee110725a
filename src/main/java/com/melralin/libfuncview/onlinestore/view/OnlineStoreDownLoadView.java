/*
 * Shows one store item's preview image and name with a single action button whose label follows
 * the item's state: download while the local file is absent, downloading while progress arrives,
 * and apply once the file exists. A tap either hands the local path to the listener as an apply,
 * or, if the listener permits, starts an OnlineStoreDownloadTask with this view handed in as its
 * listener. The finish and error callbacks re-enable the button, and finish also reports the
 * download to the listener.
 */
package com.melralin.libfuncview.onlinestore.view;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.melralin.libfuncview.R;
import com.melralin.libfuncview.onlinestore.download.OnlineStoreDownloadTask;
import com.melralin.libfuncview.onlinestore.res.OnlineStoreResItem;

import org.dobest.lib.resource.ResourceItem;

/**
 * Full-screen detail of a legacy store item: its image and name, and one button that downloads
 * the item (when the host allows it) with progress, then applies it. The item's local file path
 * is the code handed to the host.
 */
public class OnlineStoreDownLoadView extends FrameLayout implements OnlineStoreDownloadTask.DownloadProgressListener {
    private final OnlineStoreResItem item;
    private final TextView button;
    private final ProgressBar progressBar;
    private OnDownLoadViewItemClickListener listener;

    public OnlineStoreDownLoadView(Context context, final OnlineStoreResItem item, boolean useCache) {
        super(context);
        this.item = item;
        inflate(context, R.layout.view_ols_download_res, this);
        setClickable(true);
        Glide.with(context).load(item.getImageUrl()).into((ImageView) findViewById(R.id.img_main));
        ((TextView) findViewById(R.id.txt_name)).setText(item.getName());
        progressBar = (ProgressBar) findViewById(R.id.material_progress);
        button = (TextView) findViewById(R.id.btn_download);
        button.setText(item.isDownloaded() ? R.string.libui_ols_download_btn_apply : R.string.libui_ols_download_btn_download);
        findViewById(R.id.btn_back).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onClose();
                }
            }
        });
        button.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // The state is read from disk at tap time, so a file deleted elsewhere since
                // construction leads to a fresh download.
                if (item.isDownloaded()) {
                    if (listener != null) {
                        listener.onApplyClick(item.getLocalFilePath(), item);
                    }
                } else if (listener == null || listener.isDownloadEnabled()) {
                    // Blocks repeat taps so this button cannot start a second download;
                    // onDownloadFinished or onDownloadError makes it clickable again.
                    button.setClickable(false);
                    new OnlineStoreDownloadTask(OnlineStoreDownLoadView.this).execute(item.getDownloadUrl(), item.getLocalFilePath());
                }
            }
        });
    }

    public void setOnDownLoadViewItemClickListener(OnDownLoadViewItemClickListener listener) {
        this.listener = listener;
    }

    @Override
    public void onDownloadProgress(Integer... progress) {
        // Only the first value is used, so at least one must be sent; it is set directly as the
        // bar's progress.
        progressBar.setProgress(progress[0]);
        button.setText(R.string.libui_ols_download_btn_downloading);
    }

    @Override
    public void onDownloadFinished(Object result) {
        button.setClickable(true);
        button.setText(R.string.libui_ols_download_btn_apply);
        if (listener != null) {
            // The download is only reported here; applying still needs another tap on the button,
            // which now reads apply.
            listener.onDownloadClick(item.getLocalFilePath(), item);
        }
    }

    @Override
    public void onDownloadError() {
        button.setClickable(true);
        button.setText(R.string.libui_ols_download_btn_download);
    }

    public interface OnDownLoadViewItemClickListener {
        void onApplyClick(String code, ResourceItem item);

        void onDownloadClick(String code, ResourceItem item);

        void onClose();

        boolean isDownloadEnabled();
    }
}
