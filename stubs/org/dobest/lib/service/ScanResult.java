/* Stand-in for the maker's library class org.dobest.lib.service.ScanResult (not served): the device's images grouped by album, newest album first. */
package org.dobest.lib.service;

import java.util.List;

public class ScanResult {
    private final List<List<ImageMediaItem>> albums;

    public ScanResult(List<List<ImageMediaItem>> albums) {
        this.albums = albums;
    }

    public List<List<ImageMediaItem>> getAlbums() {
        return albums;
    }

    public List<List<ImageMediaItem>> getFolderList() {
        return albums;
    }
}
