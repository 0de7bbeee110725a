/*
 * Builds the legacy store's tab list. The list holds a single effect tab, whose title comes from
 * string resources and which names the store database, reference and cache file for that tab.
 */
package com.melralin.libfuncview.onlinestore.provider;

import android.content.Context;

import com.melralin.libfuncview.R;
import com.melralin.libfuncview.onlinestore.res.OnlineStoreRes;

import org.dobest.lib.resource.ResourceItem;

import java.util.ArrayList;
import java.util.List;

/**
 * The tabs of the legacy online store.
 */
public class OnlineStoreResProvider {
    private final Context context;

    public OnlineStoreResProvider(Context context) {
        this.context = context;
    }

    /**
     * A new list is built on each call, so callers may change it freely.
     */
    public List<ResourceItem> loadResources() {
        List<ResourceItem> items = new ArrayList<>();
        items.add(new OnlineStoreRes(context.getString(R.string.libui_ols_tab_effect), "collagemakerplus", "effect", ".effectjsoncache.txt"));
        return items;
    }
}
