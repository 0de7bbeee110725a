/*
 * Stand-in for the maker's library class org.dobest.lib.service.LegacyMediaScanner (not served):
 * reads the images of MediaStore through the ContentResolver and groups them by album. Each album
 * lists its newest image first, and the album with the newest image comes first.
 */
package org.dobest.lib.service;

import android.content.ContentUris;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.provider.MediaStore;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class LegacyMediaScanner {
    protected Context context;
    private ScanCallback callback;

    public LegacyMediaScanner(Context context, MediaScanConfig config) {
        this.context = context;
    }

    public void setScanCallback(ScanCallback callback) {
        this.callback = callback;
    }

    /** Scans now and reports on the main thread. */
    public void startScan() {
        final ScanResult result = new ScanResult(scan(context));
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (callback != null) {
                    callback.onScanComplete(result);
                }
            }
        });
    }

    static List<List<ImageMediaItem>> scan(Context context) {
        Map<String, List<ImageMediaItem>> albums = new LinkedHashMap<>();
        Uri table = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
        Cursor cursor = context.getContentResolver().query(table,
                new String[]{MediaStore.Images.Media._ID, MediaStore.Images.Media.DATA,
                        MediaStore.Images.Media.BUCKET_DISPLAY_NAME},
                null, null, MediaStore.Images.Media.DATE_ADDED + " DESC");
        if (cursor != null) {
            try {
                while (cursor.moveToNext()) {
                    String album = cursor.getString(2);
                    if (album == null) {
                        album = "";
                    }
                    List<ImageMediaItem> items = albums.get(album);
                    if (items == null) {
                        items = new ArrayList<>();
                        albums.put(album, items);
                    }
                    items.add(new ImageMediaItem(ContentUris.withAppendedId(table, cursor.getLong(0)),
                            cursor.getString(1), album));
                }
            } finally {
                cursor.close();
            }
        }
        return new ArrayList<>(albums.values());
    }
}
