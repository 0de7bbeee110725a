/* Stand-in for the Frecorp ad SDK (com.frecorp, not served): ads are not rebuilt, so init only logs. */
package com.frecorp;

import android.content.Context;
import android.util.Log;

public class FrecorpSdk {
    public static void init(Context context, String key) {
        Log.d("FrecorpSdk", "init, no ads are served");
    }
}
