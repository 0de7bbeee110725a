/*
 * Builds the string rows that EffectItemDetailAdapter shows for one EffectStoreInfo, and announces
 * when they are ready.
 */
package com.melralin.libfuncview.effect.onlinestore.data;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

/**
 * Rows of an effect's detail page: its image, its name, then its preview images.
 */
public class EffectDetailDataLoader {
    private final List<String> dataList = new ArrayList<>();
    private DataLoadListener listener;

    public EffectDetailDataLoader(Context context, final EffectStoreInfo info) {
        // Filling is posted to the main looper instead of done here. When the loader is
        // constructed on the main thread, this runs after the caller has handed the list to an
        // adapter and set the listener, so onDataLoaded reaches that listener.
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                dataList.add(info.getImageUrl());
                dataList.add(info.getName());
                dataList.addAll(info.getPreviews());
                if (listener != null) {
                    listener.onDataLoaded();
                }
            }
        });
    }

    public void setDataLoadListener(DataLoadListener listener) {
        this.listener = listener;
    }

    public List<String> getDataList() {
        return dataList;
    }

    public interface DataLoadListener {
        void onDataLoaded();
    }
}
