/* Stand-in for the maker's library class org.dobest.lib.service.ImageMediaItem (not served): one image of the device's MediaStore. */
package org.dobest.lib.service;

import android.net.Uri;

public class ImageMediaItem {
    private final Uri uri;
    private final String path;
    private final String albumName;

    public ImageMediaItem(Uri uri, String path, String albumName) {
        this.uri = uri;
        this.path = path;
        this.albumName = albumName;
    }

    public Uri getUri() {
        return uri;
    }

    public String getPath() {
        return path;
    }

    public String getAlbumName() {
        return albumName;
    }
}
