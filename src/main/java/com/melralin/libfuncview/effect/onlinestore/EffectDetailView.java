/*
 * Shows one effect's detail over the effect store screen and drives its download. The constructor
 * builds a two-column grid whose rows come from EffectDetailDataLoader, which fills the shared
 * list later on the main thread and then refreshes the adapter. A tap on the button does one of
 * two things: if the effect's file is on disk, it returns the effect to the calling activity;
 * otherwise it starts EffectStoreInfo.download with this view as listener. The listener methods
 * then move the button through "downloading" to "apply", or back to "download". The host hears of
 * back presses and of detachment through EffectDetailCallback.
 */
package com.melralin.libfuncview.effect.onlinestore;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.melralin.libfuncview.R;
import com.melralin.libfuncview.effect.onlinestore.adapter.EffectItemDetailAdapter;
import com.melralin.libfuncview.effect.onlinestore.data.EffectDetailDataLoader;
import com.melralin.libfuncview.effect.onlinestore.data.EffectStoreInfo;
import com.melralin.libfuncview.onlinestore.download.OnlineStoreDownloadTask;

import java.io.IOException;

/**
 * The effect detail as an overlay of the effect store screen: previews, download with progress,
 * then "apply", which hands the effect to the screen's caller.
 */
public class EffectDetailView extends FrameLayout implements OnlineStoreDownloadTask.DownloadProgressListener {
    private final EffectStoreInfo info;
    private final TextView downloadButton;
    private final ProgressBar progressBar;
    private EffectDetailCallback callback;

    public EffectDetailView(Context context, final EffectStoreInfo info, FrameLayout root) {
        super(context);
        this.info = info;
        inflate(context, R.layout.view_ols_download_effectd2, this);
        // Consumes touches so that taps on the overlay don't reach the store screen beneath it.
        setClickable(true);
        RecyclerView recyclerView = (RecyclerView) findViewById(R.id.recyclerview);
        GridLayoutManager manager = new GridLayoutManager(context, 2);
        // The first two rows, the effect image and its name, span both columns. Previews from
        // position 2 on take one column each, so five rows give two full-width rows, then two
        // previews side by side, then the last one alone.
        manager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                return position < 2 ? 2 : 1;
            }
        });
        recyclerView.setLayoutManager(manager);
        EffectDetailDataLoader loader = new EffectDetailDataLoader(context, info);
        // The adapter gets the loader's own list, which is still empty here. It fills when the
        // loader's posted task runs, and the listener below then triggers a refresh.
        final EffectItemDetailAdapter adapter = new EffectItemDetailAdapter(context, loader.getDataList());
        loader.setDataLoadListener(new EffectDetailDataLoader.DataLoadListener() {
            @Override
            public void onDataLoaded() {
                adapter.notifyDataSetChanged();
            }
        });
        recyclerView.setAdapter(adapter);
        progressBar = (ProgressBar) findViewById(R.id.material_progress);
        downloadButton = (TextView) findViewById(R.id.btn_download);
        // The first label depends on whether the effect's file already exists on disk.
        downloadButton.setText(info.isDownloaded() ? R.string.libui_ols_download_btn_apply : R.string.libui_ols_download_btn_download);
        findViewById(R.id.btn_back).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // If no callback has been set, the back button does nothing.
                if (callback != null) {
                    callback.showAdOrFinish();
                }
            }
        });
        downloadButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (info.isDownloaded()) {
                    // Assumes the view was built with an Activity context. The whole
                    // EffectStoreInfo travels in the result intent as a Serializable extra.
                    Activity activity = (Activity) getContext();
                    activity.setResult(Activity.RESULT_OK, new Intent().putExtra("effect_home_select", info));
                    activity.finish();
                } else {
                    // Stays disabled until onDownloadFinished or onDownloadError re-enables it, so
                    // a second tap can't start a parallel download to the same file.
                    downloadButton.setClickable(false);
                    info.download(getContext(), info.getDownloadUrl(), info.getLocalFilePath(), EffectDetailView.this);
                }
            }
        });
    }

    public void setEffectDetailCallback(EffectDetailCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onDownloadProgress(Integer... progress) {
        // Only the first value is used; the task sends percentages from 0 to 100.
        progressBar.setProgress(progress[0]);
        downloadButton.setText(R.string.libui_ols_download_btn_downloading);
    }

    @Override
    public void onDownloadFinished(Object result) {
        downloadButton.setClickable(true);
        try {
            // Throws when no regular file exists at the path, and the catch then sets the button
            // back to "download".
            info.updateFilePath(info.getLocalFilePath(), info.getName());
            // Updates the catalogue entry with the same uniqid, so lists built from the catalogue
            // see the new file.
            info.updateDownloadState(info.getLocalFilePath());
            downloadButton.setText(R.string.libui_ols_download_btn_apply);
        } catch (IOException e) {
            e.printStackTrace();
            downloadButton.setText(R.string.libui_ols_download_btn_download);
        }
    }

    @Override
    public void onDownloadError() {
        downloadButton.setClickable(true);
        downloadButton.setText(R.string.libui_ols_download_btn_download);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Lets the host react when the overlay is removed from the window.
        if (callback != null) {
            callback.onDetailDestroyed();
        }
    }

    /**
     * showAdOrFinish is called from the back button, and onDetailDestroyed when the view detaches.
     */
    public interface EffectDetailCallback {
        void showAdOrFinish();

        void onDetailDestroyed();
    }
}
