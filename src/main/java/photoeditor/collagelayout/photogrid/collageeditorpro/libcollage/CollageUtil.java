/*
 * Shared collage settings: the paid state, read from the application, and the long side of
 * exported images. The export size depends on the memory class recorded by init.
 */
package photoeditor.collagelayout.photogrid.collageeditorpro.libcollage;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.Context;

import photoeditor.collagelayout.photogrid.collageeditorpro.libfreecollage.Application.CollageMakerPhotoArtApplication;

/**
 * Collage settings: the paid state and the size of exported images. Devices that give an app
 * less than 64 MB get exports a quarter smaller.
 */
public class CollageUtil {
    /**
     * 0 until init runs. getOutputSize treats 0 as "no reduction".
     */
    private static int memoryClass = 0;

    public static void init(Activity activity) {
        ActivityManager manager = (ActivityManager) activity.getSystemService(Context.ACTIVITY_SERVICE);
        if (manager != null) {
            memoryClass = manager.getMemoryClass();
        }
    }

    public static boolean isPro(Context context) {
        // The context is not used; the answer comes from the application class.
        return CollageMakerPhotoArtApplication.isPro();
    }

    /** The longer side of an export in px for "high", "middle" or any other (low) quality. */
    public static int getOutputSize(String quality) {
        // "high" gives 1600, "middle" 1200, and anything else, including null, 800.
        int size = "high".equals(quality) ? 1600 : "middle".equals(quality) ? 1200 : 800;
        if (memoryClass > 0 && memoryClass < 64) {
            // For a low memory class: 1600 becomes 1200, 1200 becomes 900 and 800 becomes 600.
            size = size * 3 / 4;
        }
        return size;
    }
}
