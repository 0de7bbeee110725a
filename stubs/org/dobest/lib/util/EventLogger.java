/*
 * Stand-in for the maker's library class org.dobest.lib.util.EventLogger (not served): string
 * values kept in the SharedPreferences file that each call names (null when a key is absent),
 * and analytics events.
 */
package org.dobest.lib.util;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.Map;

public class EventLogger {
    private static SharedPreferences prefs(Context context, String file) {
        return context.getSharedPreferences(file, Context.MODE_PRIVATE);
    }

    public static void setValue(Context context, String file, String key, String value) {
        prefs(context, file).edit().putString(key, value).apply();
    }

    public static void put(Context context, String file, String key, String value) {
        setValue(context, file, key, value);
    }

    public static void putString(Context context, String file, String key, String value) {
        setValue(context, file, key, value);
    }

    public static void saveValues(Context context, String file, Map<String, String> values) {
        SharedPreferences.Editor editor = prefs(context, file).edit();
        for (Map.Entry<String, String> entry : values.entrySet()) {
            editor.putString(entry.getKey(), entry.getValue());
        }
        editor.apply();
    }

    public static String getValue(Context context, String file, String key) {
        return prefs(context, file).getString(key, null);
    }

    public static String getString(Context context, String file, String key) {
        return getValue(context, file, key);
    }

    public static String readValue(Context context, String file, String key) {
        return getValue(context, file, key);
    }

    /** An analytics event, handed to the analytics stand-in. */
    public static void logEvent(Context context, String eventId, String key, String value) {
        com.umeng.analytics.MobclickAgent.onEventValue(context, eventId, java.util.Collections.singletonMap(key, value), 1);
    }
}
