/* Stand-in for the maker's library class org.dobest.lib.service.MediaScanner (not served): the shared MediaStore scanner. */
package org.dobest.lib.service;

import android.content.Context;

public class MediaScanner extends LegacyMediaScanner {
    private static MediaScanner instance;

    private MediaScanner(Context context, MediaScanConfig config) {
        super(context, config);
    }

    public static synchronized void initialize(Context context, MediaScanConfig config) {
        instance = new MediaScanner(context, config);
    }

    public static void init(Context context, MediaScanConfig config) {
        initialize(context, config);
    }

    public static synchronized MediaScanner getInstance() {
        return instance;
    }

    public static synchronized void release() {
        instance = null;
    }
}
