/*
 * Stand-in for the maker's library class org.dobest.lib.k.c_2 (not served), under its shortened
 * name: screen sizes and dp to pixel conversion.
 */
package org.dobest.lib.k;

import android.content.Context;

public class c_2 {
    /** dp in pixels. */
    public static int a(Context context, float dp) {
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    /** The screen width in pixels. */
    public static int a(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    /** The screen width in pixels. */
    public static int c(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    /** The screen height in pixels. */
    public static int d(Context context) {
        return context.getResources().getDisplayMetrics().heightPixels;
    }
}
