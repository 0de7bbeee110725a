/*
 * Stand-in for the maker's sticker library view com.dobest.libsticker.sticker.StickerNewBarView (not served):
 * a bar whose dispose() drops its children. The app only declares and disposes it.
 */
package com.dobest.libsticker.sticker;

import android.content.Context;
import android.widget.FrameLayout;

public class StickerNewBarView extends FrameLayout {
    public StickerNewBarView(Context context) {
        super(context);
    }

    public void dispose() {
        removeAllViews();
    }
}
