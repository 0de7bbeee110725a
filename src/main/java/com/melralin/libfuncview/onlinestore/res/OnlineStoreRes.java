/*
 * Holds one store tab's display name and the three strings needed to fetch and cache its list: a
 * database name, a reference name and a cache file name. All are fixed at construction and exposed
 * read-only.
 */
package com.melralin.libfuncview.onlinestore.res;

import org.dobest.lib.resource.ResourceItem;

/**
 * A tab of the legacy online store: the list it shows (database and reference on the store
 * server) and the file that caches it.
 */
public class OnlineStoreRes extends ResourceItem {
    private final String databaseName;
    private final String referenceName;
    /**
     * A bare file name, not a path: parseEffectItems joins a name like this to its own cache
     * folder.
     */
    private final String cacheFileName;

    public OnlineStoreRes(String name, String databaseName, String referenceName, String cacheFileName) {
        setName(name);
        this.databaseName = databaseName;
        this.referenceName = referenceName;
        this.cacheFileName = cacheFileName;
    }

    public String getDatabaseName() {
        return databaseName;
    }

    public String getReferenceName() {
        return referenceName;
    }

    public String getCacheFileName() {
        return cacheFileName;
    }
}
