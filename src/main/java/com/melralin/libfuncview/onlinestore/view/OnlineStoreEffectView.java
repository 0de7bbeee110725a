/*
 * Specializes the download detail for effects. Applying sets an OK result carrying the effect file
 * path under "effect_apply_path" and finishes the hosting activity, downloads are always allowed,
 * and the back button is passed to the supplied callback.
 */
package com.melralin.libfuncview.onlinestore.view;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.melralin.libfuncview.onlinestore.res.OnlineStoreEffectItem;

import org.dobest.lib.resource.ResourceItem;

/**
 * The detail of a legacy effect: download, then apply, which returns the effect file's path to
 * the screen's caller under "effect_apply_path".
 */
public class OnlineStoreEffectView extends OnlineStoreDownLoadView {
    public OnlineStoreEffectView(Context context, OnlineStoreEffectItem item) {
        super(context, item, false);
    }

    public void setOnEffectViewCallBack(final OnEffectViewCallBack callBack) {
        setOnDownLoadViewItemClickListener(new OnDownLoadViewItemClickListener() {
            @Override
            public void onApplyClick(String code, ResourceItem item) {
                // The view must have been created with an Activity context, or this cast fails.
                Activity activity = (Activity) getContext();
                activity.setResult(Activity.RESULT_OK, new Intent().putExtra("effect_apply_path", code));
                activity.finish();
            }

            // Nothing happens after a download: the button turns to apply, and the user taps again
            // to return the path.
            @Override
            public void onDownloadClick(String code, ResourceItem item) {
            }

            @Override
            public void onClose() {
                callBack.closeDetailView();
            }

            @Override
            public boolean isDownloadEnabled() {
                return true;
            }
        });
    }

    public interface OnEffectViewCallBack {
        void closeDetailView();
    }
}
