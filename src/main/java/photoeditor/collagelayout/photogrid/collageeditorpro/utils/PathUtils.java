/*
 * Returns a named subfolder of the app's internal files directory, creating it and any missing
 * parents the first time it is asked for.
 */
package photoeditor.collagelayout.photogrid.collageeditorpro.utils;

import android.content.Context;

import java.io.File;

public class PathUtils {
    /** The app's private folder of that name, created when missing. */
    public static File getFolder(Context context, String name) {
        File folder = new File(context.getFilesDir(), name);
        if (!folder.exists()) {
            folder.mkdirs();
        }
        return folder;
    }
}
