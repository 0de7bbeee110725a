/*
 * Stand-in for the maker's sticker library class org.dobest.lib.sticker.factory.StickerFactory (not served):
 * one built-in sticker group per type, read from the asset folder sticker/<type>/.
 */
package org.dobest.lib.sticker.factory;

import android.content.Context;

import org.dobest.lib.sticker.manager.StickerGroupManager;

import java.util.Locale;

public class StickerFactory {
    public enum StickerType { EMOJI, HEART, CUTE }

    private final Context context;

    public StickerFactory(Context context) {
        this.context = context;
    }

    public StickerGroupManager getManager(StickerType type) {
        StickerGroupManager manager = new StickerGroupManager("sticker/" + type.name().toLowerCase(Locale.US));
        manager.setContext(context);
        return manager;
    }
}
