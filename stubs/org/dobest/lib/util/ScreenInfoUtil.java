/* Stand-in for the maker's library class org.dobest.lib.util.ScreenInfoUtil (not served): the screen size in pixels. */
package org.dobest.lib.util;

import android.content.Context;

public class ScreenInfoUtil {
    public static int getScreenWidth(Context context) {
        return ScreenUtil.getScreenWidth(context);
    }

    public static int getScreenHeight(Context context) {
        return ScreenUtil.getScreenHeight(context);
    }
}
