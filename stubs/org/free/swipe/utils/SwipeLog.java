/* Stand-in for the swipe ad SDK's logger org.free.swipe.utils.SwipeLog (not served). */
package org.free.swipe.utils;

import android.util.Log;

public class SwipeLog {
    public static void info(String tag, String message) {
        Log.i(tag, message);
    }

    public static void error(String tag, String message) {
        Log.e(tag, message);
    }
}
