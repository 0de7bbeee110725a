/*
 * Stand-in for the maker's library class org.dobest.lib.onlineImage.a_2 (not served), under its
 * shortened name: the online image loader's types; a_3 hears of a loaded image.
 */
package org.dobest.lib.onlineImage;

import android.graphics.Bitmap;

public class a_2 {
    public interface a_3 {
        void a(Bitmap bitmap);
    }
}
