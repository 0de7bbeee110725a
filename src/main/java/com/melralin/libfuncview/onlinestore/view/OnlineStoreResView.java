/*
 * Builds a two-column grid for one store tab and immediately starts an OnlineResLoader with the
 * tab's database, reference and cache file names. When the loader reports items, an adapter is
 * created and attached, and item taps are forwarded to whichever OnResListClickListener is set at
 * that moment. When it reports failure, a connection warning toast is shown and the grid stays
 * empty.
 */
package com.melralin.libfuncview.onlinestore.view;

import android.content.Context;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.Toast;

import com.melralin.libfuncview.R;
import com.melralin.libfuncview.onlinestore.OnlineResLoader;
import com.melralin.libfuncview.onlinestore.adapter.OnlineStoreEffectAdapter;
import com.melralin.libfuncview.onlinestore.adapter.OnlineStoreListAdapter;
import com.melralin.libfuncview.onlinestore.res.OnlineStoreEffectItem;
import com.melralin.libfuncview.onlinestore.res.OnlineStoreResItem;

import java.util.List;

/**
 * One tab of the legacy online store: its list, loaded through OnlineResLoader, in two columns.
 */
public class OnlineStoreResView extends FrameLayout {
    private final RecyclerView recyclerView;
    /**
     * Null until onLoaded runs, so getOnlineStoreListAdapter returns null before the list has
     * loaded or after a failure.
     */
    private OnlineStoreListAdapter adapter;
    private OnResListClickListener listener;

    public OnlineStoreResView(final Context context, String databaseName, String referenceName, String cacheFileName) {
        super(context);
        recyclerView = new RecyclerView(context);
        recyclerView.setLayoutManager(new GridLayoutManager(context, 2));
        addView(recyclerView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        // Loading starts from the constructor, and the anonymous callback keeps the context and
        // this view reachable until the loader calls it.
        new OnlineResLoader(context, new OnlineResLoader.LoadCallback() {
            @Override
            public void onLoaded(List<OnlineStoreEffectItem> items) {
                adapter = new OnlineStoreListAdapter(context, items);
                adapter.setOnEffectItemClickListener(new OnlineStoreEffectAdapter.OnEffectItemClickListener() {
                    @Override
                    public void onItemClick(View view, int position, OnlineStoreEffectItem item) {
                        // The listener is read at tap time, so it may be set after construction,
                        // even after loading.
                        if (listener != null) {
                            listener.onResClick(view, position, item);
                        }
                    }
                });
                recyclerView.setAdapter(adapter);
            }

            @Override
            public void onFailed() {
                // Only a toast is shown: nothing retries, and the grid keeps no adapter.
                Toast.makeText(context, R.string.warning_failed_connectnet_new, Toast.LENGTH_LONG).show();
            }
        }).load(databaseName, referenceName, cacheFileName);
    }

    public void setOnlineStoreResListClickListener(OnResListClickListener listener) {
        this.listener = listener;
    }

    public OnlineStoreListAdapter getOnlineStoreListAdapter() {
        return adapter;
    }

    public interface OnResListClickListener {
        void onResClick(View view, int position, OnlineStoreResItem item);
    }
}
