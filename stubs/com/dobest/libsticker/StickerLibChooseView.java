/*
 * Stand-in for the maker's sticker library view com.dobest.libsticker.StickerLibChooseView (not served): a
 * panel whose dispose() drops its children. The app only declares and disposes it.
 */
package com.dobest.libsticker;

import android.content.Context;
import android.widget.FrameLayout;

public class StickerLibChooseView extends FrameLayout {
    public StickerLibChooseView(Context context) {
        super(context);
    }

    public void dispose() {
        removeAllViews();
    }
}
