/*
 * Stand-in for the maker's library class org.dobest.lib.k.b_2 (not served), under its shortened
 * name: reads a string setting from the named shared preferences.
 */
package org.dobest.lib.k;

import android.content.Context;

public class b_2 {
    /** The string under key in the preferences named prefsName, or null. */
    public static String a(Context context, String prefsName, String key) {
        return context.getSharedPreferences(prefsName, Context.MODE_PRIVATE).getString(key, null);
    }
}
