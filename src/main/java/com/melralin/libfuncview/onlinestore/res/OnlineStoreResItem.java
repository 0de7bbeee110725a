/*
 * Carries one downloadable store entry as the JSON parser fills it in: an id, icon and preview
 * URLs, a download URL and the local path the download should land at. Whether the item counts as
 * downloaded is checked against the file system on every call rather than stored, so deleting the
 * file makes it count as not downloaded again.
 */
package com.melralin.libfuncview.onlinestore.res;

import org.dobest.lib.resource.ResourceItem;

import java.io.File;

/**
 * One downloadable item of the legacy online store: icon, preview image and a file to fetch.
 */
public class OnlineStoreResItem extends ResourceItem {
    private String uniqid;
    private String iconUrl;
    private String imageUrl;
    private String downloadUrl;
    private String localFilePath;

    public String getUniqid() {
        return uniqid;
    }

    public void setUniqid(String uniqid) {
        this.uniqid = uniqid;
    }

    public String getIconUrl() {
        return iconUrl;
    }

    public void setIconUrl(String iconUrl) {
        this.iconUrl = iconUrl;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public String getDownloadUrl() {
        return downloadUrl;
    }

    public void setDownloadUrl(String downloadUrl) {
        this.downloadUrl = downloadUrl;
    }

    public String getLocalFilePath() {
        return localFilePath;
    }

    public void setLocalFilePath(String localFilePath) {
        this.localFilePath = localFilePath;
    }

    /**
     * False for a null path, and also when nothing exists at the path or it is a directory.
     */
    public boolean isDownloaded() {
        return localFilePath != null && new File(localFilePath).isFile();
    }
}
