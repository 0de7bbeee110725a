/*
 * Forwards the given context to AppUtils.saveVersion and keeps no state of its own.
 */
package photoeditor.collagelayout.photogrid.collageeditorpro;

import android.content.Context;

/**
 * First step of the app's start-up: records the version name seen on the first run.
 */
public class AppSetup {
    public static void init(Context context) {
        AppUtils.saveVersion(context);
    }
}
