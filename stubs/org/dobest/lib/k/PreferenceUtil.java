/* Stand-in for the maker's library (not served): reads a string setting from the named shared preferences. */
package org.dobest.lib.k;

import android.content.Context;

public class PreferenceUtil {
    /** The string under key in the preferences named prefsName, or null. */
    public static String getString(Context context, String prefsName, String key) {
        return context.getSharedPreferences(prefsName, Context.MODE_PRIVATE).getString(key, null);
    }
}
