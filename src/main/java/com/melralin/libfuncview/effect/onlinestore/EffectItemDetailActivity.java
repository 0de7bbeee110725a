/*
 * Shows the details of one effect passed in the launching intent under "effect_home_select", and
 * drives a single button that either downloads that effect or returns it to the caller. The detail
 * rows come from an EffectDetailDataLoader whose list the adapter shares, so the loader's callback
 * only has to refresh the adapter. Download callbacks from the effect move the button and progress
 * bar through downloading and apply states. If the intent carries no effect, the layout is shown
 * but nothing is wired up.
 */
package com.melralin.libfuncview.effect.onlinestore;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.google.devtools.build.android.desugar.runtime.ThrowableExtension;
import com.melralin.libfuncview.R;
import com.melralin.libfuncview.effect.onlinestore.adapter.EffectItemDetailAdapter;
import com.melralin.libfuncview.effect.onlinestore.data.EffectDetailDataLoader;
import com.melralin.libfuncview.effect.onlinestore.data.EffectStoreInfo;
import com.melralin.libfuncview.onlinestore.download.OnlineStoreDownloadTask;

import java.io.IOException;

/**
 * effect item detail info
 */
public class EffectItemDetailActivity extends AppCompatActivity implements
        OnlineStoreDownloadTask.DownloadProgressListener {

    /**
     * Set to the activity itself in onCreate and used for resources, the loader and the adapter.
     */
    private Context context;
    private RecyclerView recyclerView;
    private EffectDetailDataLoader dataLoader;
    private EffectItemDetailAdapter adapter;
    private EffectStoreInfo effectItem;
    private TextView downloadButton;
    private ProgressBar progressBar;
    /**
     * Set to true once a download reports success.
     */
    private boolean downloadDone = false;

    /**
     * Set by finishPage before the activity finishes.
     */
    boolean closed = false;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Window features must be requested before setContentView below, otherwise the framework
        // throws.
        requestWindowFeature(Window.FEATURE_NO_TITLE);//隐藏标题
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);//设置全屏

        context = this;
        // May be null when the caller did not supply an effect, which skips initViews.
        effectItem = (EffectStoreInfo) getIntent().getSerializableExtra("effect_home_select");
        setContentView(R.layout.view_ols_download_effectd2);
        if (effectItem != null) {
            initViews();
        }

    }

    private void initViews() {
        recyclerView = (RecyclerView) findViewById(R.id.recyclerview);
        findViewById(R.id.btn_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finishPage();
            }
        });
        // Two columns: the first two positions span the full width and the rest share a row, e.g.
        // five items lay out as [0], [1], [2, 3], [4].
        GridLayoutManager mLayoutManage = new GridLayoutManager(context, 2);
        //设置总共列数
        //设置显示的Item的占列数，position表示第几个Item
        mLayoutManage.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                if (position == 0 || position == 1) {
                    return 2;
                }
                return 1;
            }
        });

        recyclerView.setLayoutManager(mLayoutManage);

        dataLoader = new EffectDetailDataLoader(context, effectItem);
        dataLoader.setDataLoadListener(new EffectDetailDataLoader.DataLoadListener() {
            @Override
            public void onDataLoaded() {
                // The adapter is assigned only after this listener is registered, so a callback
                // arriving before then finds it null and is skipped.
                if(adapter!=null){
                    adapter.notifyDataSetChanged();
                }
            }
        });
        // The adapter holds the loader's own list, so whatever the loader adds shows up after
        // notifyDataSetChanged.
        adapter = new EffectItemDetailAdapter(context, dataLoader.getDataList());
        recyclerView.setAdapter(adapter);

        progressBar = (ProgressBar) findViewById(R.id.material_progress);
        downloadButton = (TextView) findViewById(R.id.btn_download);
        // The label reflects the downloaded state at the moment the page opens.
        if (effectItem.isDownloaded()) {
            downloadButton.setText(context.getString(R.string.libui_ols_download_btn_apply));
        } else {
            downloadButton.setText(context.getString(R.string.libui_ols_download_btn_download));
        }
        //按钮
        downloadButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The state is read again on each click, and the branch depends on which extra the
                // caller set: "effectbar" returns RESULT_OK with the effect under "effect_apply",
                // "effect_home_more" returns result code 113 under "effect_home_select", and any
                // other caller gets RESULT_OK under "effect_home_select".
                if (effectItem.isDownloaded()) {
                    if(getIntent().getStringExtra("effectbar")!=null){
                        Intent intent = new Intent();
                        intent.putExtra("effect_apply", effectItem);
                        setResult(Activity.RESULT_OK, intent);
                        EffectItemDetailActivity.this.finish();
                    }else if(getIntent().getStringExtra("effect_home_more")!=null){
                        Intent intent = new Intent();
                        intent.putExtra("effect_home_select", effectItem);
                        setResult(113, intent);
                        EffectItemDetailActivity.this.finish();
                    }else{
                        Intent intent = new Intent();
                        intent.putExtra("effect_home_select", effectItem);
                        setResult(Activity.RESULT_OK, intent);
                        EffectItemDetailActivity.this.finish();
                    }
                } else {
                    effectItem.download(context, effectItem.getDownloadUrl(), effectItem.getLocalFilePath(), EffectItemDetailActivity.this);
                    // Blocks repeat clicks while the download runs; onDownloadFinished with a true
                    // result or onDownloadError makes the button clickable again.
                    downloadButton.setClickable(false);
                }
            }
        });


    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back goes through finishPage so closed is set. Other keys get default handling.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            finishPage();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }



    /**
     * The isFinishing check keeps finish from being called a second time.
     */
    public void finishPage() {
        closed = true;
        if (!isFinishing()) {
            this.finish();
        }
    }

    @Override
    public void onDownloadProgress(Integer... progress) {
        // Only the first progress value is read, so each callback must pass at least one.
        downloadButton.setBackgroundColor(0x00);
        progressBar.setProgress(progress[0]);
        downloadButton.setText(context.getString(R.string.libui_ols_download_btn_downloading));
    }

    @Override
    public void onDownloadFinished(Object result) {
        // The result is cast to Boolean, and only a true result changes the button or the stored
        // file path.
        if ((Boolean) result) {
            if (effectItem != null) {
                downloadDone = true;
                downloadButton.setClickable(true);
                downloadButton.setBackgroundColor(context.getResources().getColor(R.color.libui_main_color_red));
                downloadButton.setText(context.getString(R.string.libui_ols_download_btn_apply));
                // A failure here is only printed; the button already shows the apply label.
                try {
                    effectItem.updateFilePath(effectItem.getLocalFilePath(), effectItem.getName());
                    effectItem.updateDownloadState(effectItem.getLocalFilePath());
                } catch (IOException e) {
                    ThrowableExtension.printStackTrace(e);
                }
            }
        }
    }

    @Override
    public void onDownloadError() {
        // Lets the user press the button again to retry; the label and progress bar keep their
        // last state.
        downloadButton.setClickable(true);
    }
}
