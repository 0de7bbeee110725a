// Stand-in for org.dobest.lib.e.b_2 (the maker's library, not served): IntentUtil under its shortened name.
package org.dobest.lib.e;

import android.content.Intent;

import org.dobest.lib.util.IntentUtil;

public class b_2 {
    /** The image path an image-pick result carries, or null. */
    public static String a(Intent data) {
        return IntentUtil.getImagePath(data);
    }
}
