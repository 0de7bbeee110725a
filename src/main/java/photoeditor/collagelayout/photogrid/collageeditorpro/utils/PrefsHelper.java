/*
 * Keeps last-update timestamps in a private preferences file, one per caller key. isExpired
 * compares the stored time with a period string converted to milliseconds, and markUpdated stores
 * the current time.
 */
package photoeditor.collagelayout.photogrid.collageeditorpro.utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Remembers when a cached thing was last updated. A period is a number of hours, e.g. "24hour".
 */
public class PrefsHelper {
    private static final String PREFS = "update_times";

    private static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    private static long periodMillis(String period) {
        // Only the digits are kept, so "24hour" gives 24 * 3,600,000 = 86,400,000 ms. A period
        // with no digits makes parseLong throw a NumberFormatException.
        return Long.parseLong(period.replaceAll("\\D", "")) * 60L * 60L * 1000L;
    }

    /** True when the key was never marked, or the period has passed since it was. */
    public static boolean isExpired(Context context, String key, String period) {
        long last = prefs(context).getLong(key, 0L);
        return last == 0L || System.currentTimeMillis() - last >= periodMillis(period);
    }

    public static void markUpdated(Context context, String key, String period) {
        prefs(context).edit().putLong(key, System.currentTimeMillis()).apply();
    }
}
