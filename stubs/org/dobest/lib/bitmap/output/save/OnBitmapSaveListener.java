/* Stand-in for the maker's library interface org.dobest.lib.bitmap.output.save.OnBitmapSaveListener (not served): told the saved file's path and Uri, or the failure. */
package org.dobest.lib.bitmap.output.save;

import android.net.Uri;

public interface OnBitmapSaveListener {
    void onSaveDone(String path, Uri uri);

    void onSaveFailed(Exception e);
}
