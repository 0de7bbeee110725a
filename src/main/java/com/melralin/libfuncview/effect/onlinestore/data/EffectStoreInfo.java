/*
 * Holds one effect's catalogue fields and tracks its downloaded file. Download state isn't stored
 * as a flag: isDownloaded checks whether localFilePath names an existing file. EffectStoreLoader
 * sets that path under the app's files directory when it parses the catalogue. download starts an
 * OnlineStoreDownloadTask; once it finishes, updateFilePath confirms the file and
 * updateDownloadState copies the path to the catalogue's entry.
 */
package com.melralin.libfuncview.effect.onlinestore.data;

import android.content.Context;

import com.melralin.libfuncview.onlinestore.download.OnlineStoreDownloadTask;

import java.io.File;
import java.io.IOException;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * One effect of the effect store: an overlay image that is downloaded to a local file.
 */
public class EffectStoreInfo implements Serializable {
    private String uniqid;
    private String name;
    private String imageUrl;
    private String downloadUrl;
    private String localFilePath;
    private String homeFlag;
    private int rank;
    /**
     * getPreviews returns this list itself, and the parser appends to it.
     */
    private ArrayList<String> previews = new ArrayList<>();

    public String getUniqid() {
        return uniqid;
    }

    public void setUniqid(String uniqid) {
        this.uniqid = uniqid;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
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

    public String getHomeFlag() {
        return homeFlag;
    }

    public void setHomeFlag(String homeFlag) {
        this.homeFlag = homeFlag;
    }

    public int getRank() {
        return rank;
    }

    public void setRank(int rank) {
        this.rank = rank;
    }

    public List<String> getPreviews() {
        return previews;
    }

    /**
     * Returns false when no path is set, or when nothing, or a directory, is at that path.
     */
    public boolean isDownloaded() {
        return localFilePath != null && new File(localFilePath).isFile();
    }

    public void download(Context context, String url, String localPath, OnlineStoreDownloadTask.DownloadProgressListener listener) {
        // The task runs in the background and reports to the listener on the main thread.
        new OnlineStoreDownloadTask(listener).execute(url, localPath);
    }

    /** Points the effect at its file; a missing file is an error. */
    public void updateFilePath(String path, String name) throws IOException {
        if (path == null || !new File(path).isFile()) {
            throw new IOException("No effect file for " + name + ": " + path);
        }
        localFilePath = path;
    }

    /** Gives the catalogue's own copy of this effect (intents carry copies) the downloaded file. */
    public void updateDownloadState(String path) {
        // Looks the id up in a snapshot of the catalogue. An empty or null uniqid, or no match,
        // leaves everything unchanged.
        EffectStoreInfo stored = EffectStoreLoader.getInstance().findByUniqid(uniqid);
        if (stored != null) {
            stored.localFilePath = path;
        }
    }

    /** Removes the downloaded file. */
    public void delete() {
        if (localFilePath != null) {
            // The path is kept, so isDownloaded turns false once the file is gone, and a new
            // download writes to the same place.
            new File(localFilePath).delete();
        }
    }
}
