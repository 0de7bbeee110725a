/*
 * Picks a base size from the per-app memory class and then scales it down by tier. For example,
 * memory class 192 gives 1600, "middle" gives 1200 and any other tier 800. A null tier falls to
 * the half size, because equals is called on the literal.
 */
package photoeditor.collagelayout.photogrid.collageeditorpro.activity;

import android.app.ActivityManager;
import android.content.Context;

/** Largest image side worth decoding, from the app's memory class and a quality tier. */
public class MemoryUtils {
    /** tier "high" gives the full size, "middle" three quarters, anything else half. */
    public static int getMaxImageSize(Context context, String tier) {
        int memoryClass = ((ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE)).getMemoryClass();
        int size = memoryClass >= 256 ? 2048 : memoryClass >= 128 ? 1600 : 1024;
        if ("high".equals(tier)) {
            return size;
        }
        return "middle".equals(tier) ? size * 3 / 4 : size / 2;
    }
}
