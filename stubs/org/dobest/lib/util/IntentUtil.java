/*
 * Stand-in for the maker's library class org.dobest.lib.util.IntentUtil (not served): finds the
 * picked image in a result Intent, from its data or from an extra holding a Uri or a file path.
 */
package org.dobest.lib.util;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import java.io.File;

public class IntentUtil {
    public static Uri getImageUri(Intent intent) {
        if (intent.getData() != null) {
            return intent.getData();
        }
        Bundle extras = intent.getExtras();
        if (extras != null) {
            for (String key : extras.keySet()) {
                Object value = extras.get(key);
                if (value instanceof Uri) {
                    return (Uri) value;
                }
                if (value instanceof String && new File((String) value).isFile()) {
                    return Uri.fromFile(new File((String) value));
                }
            }
        }
        return null;
    }

    /** The file path of the picked image, or null when it is no file. */
    public static String getImagePath(Intent intent) {
        Uri uri = getImageUri(intent);
        if (uri != null && "file".equals(uri.getScheme())) {
            return uri.getPath();
        }
        return null;
    }
}
