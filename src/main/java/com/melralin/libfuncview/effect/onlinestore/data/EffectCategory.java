/*
 * Holds a category name and the effects listed under it. getEffects returns the live list, which
 * EffectStoreLoader.parse fills directly after construction.
 */
package com.melralin.libfuncview.effect.onlinestore.data;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * A named group of effects in the effect store.
 */
public class EffectCategory implements Serializable {
    private final String name;
    private final List<EffectStoreInfo> effects = new ArrayList<>();

    public EffectCategory(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }

    public List<EffectStoreInfo> getEffects() {
        return effects;
    }
}
