/*
 * Turns the catalogue's categories into the flat row list that EffectListAdapter displays.
 */
package com.melralin.libfuncview.effect.onlinestore.data;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

/**
 * Lays the categories out as grid rows: a banner strip of the home-flagged effects, then each
 * category's title followed by its effects.
 */
public class EffectItemBuilder {
    private final List<EffectCategory> categories;

    public EffectItemBuilder(Context context, List<EffectCategory> categories) {
        this.categories = categories;
    }

    /**
     * Works in two passes. The first gathers every effect whose home flag is "1" across all
     * categories; the second writes each category title followed by its effects. A flagged effect
     * therefore shows both in the banner strip and in its own category. For categories A (x
     * flagged, y) and B (z), the result is banner [x], title A, x, y, title B, z. With no flagged
     * effects the banner row is left out, and a null flag simply doesn't equal "1".
     */
    public List<EffectListItem> build() {
        List<EffectListItem> items = new ArrayList<>();
        List<EffectStoreInfo> banners = new ArrayList<>();
        for (EffectCategory category : categories) {
            for (EffectStoreInfo info : category.getEffects()) {
                if ("1".equals(info.getHomeFlag())) {
                    banners.add(info);
                }
            }
        }
        if (!banners.isEmpty()) {
            items.add(new EffectListItem(EffectListItem.EffectItemType.VPBANNER, null, null, banners));
        }
        for (EffectCategory category : categories) {
            items.add(new EffectListItem(EffectListItem.EffectItemType.TITLE, category.getName(), null, null));
            for (EffectStoreInfo info : category.getEffects()) {
                items.add(new EffectListItem(EffectListItem.EffectItemType.ITEM, info.getName(), info, null));
            }
        }
        return items;
    }
}
