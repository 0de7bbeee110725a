package com.melralin.libfuncview.onlinestore.res;

/**
 * An effect of the legacy online store's effect list.
 */
public class OnlineStoreEffectItem extends OnlineStoreResItem {
}
