/*
 * Describes one row of the effect store grid; which fields are filled depends on the row type.
 */
package com.melralin.libfuncview.effect.onlinestore.data;

import java.util.List;

/**
 * One row of the effect store grid: the banner strip, a category title or one effect.
 */
public class EffectListItem {
    /**
     * EffectListAdapter uses the ordinals as RecyclerView view types.
     */
    public enum EffectItemType {
        VPBANNER, TITLE, ITEM
    }

    private final EffectItemType type;
    private final String title;
    private final EffectStoreInfo info;
    private final List<EffectStoreInfo> banners;

    /**
     * As EffectItemBuilder uses it, VPBANNER carries only banners, TITLE only the title, and ITEM
     * the effect with its name as title; the other fields are null.
     */
    public EffectListItem(EffectItemType type, String title, EffectStoreInfo info, List<EffectStoreInfo> banners) {
        this.type = type;
        this.title = title;
        this.info = info;
        this.banners = banners;
    }

    public EffectItemType getType() {
        return type;
    }

    public String getTitle() {
        return title;
    }

    public EffectStoreInfo getInfo() {
        return info;
    }

    public List<EffectStoreInfo> getBanners() {
        return banners;
    }
}
