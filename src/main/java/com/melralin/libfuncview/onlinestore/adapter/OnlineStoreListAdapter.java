/*
 * Gives the list of one legacy store tab its own adapter type, inheriting all rows and clicks from
 * OnlineStoreEffectAdapter.
 */
package com.melralin.libfuncview.onlinestore.adapter;

import android.content.Context;

import com.melralin.libfuncview.onlinestore.res.OnlineStoreEffectItem;

import java.util.List;

/**
 * The list of one tab of the legacy online store.
 */
public class OnlineStoreListAdapter extends OnlineStoreEffectAdapter {
    public OnlineStoreListAdapter(Context context, List<OnlineStoreEffectItem> items) {
        super(context, items);
    }
}
