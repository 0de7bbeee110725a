/* Stand-in for the maker's library interface org.dobest.lib.resource.ResourceCallback (not served). */
package org.dobest.lib.resource;

import android.graphics.Bitmap;

public interface ResourceCallback {
    void onIconLoaded(Bitmap bitmap);
}
