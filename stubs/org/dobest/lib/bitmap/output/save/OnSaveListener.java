/* Stand-in for the maker's library interface org.dobest.lib.bitmap.output.save.OnSaveListener (not served): told the saved file's path and Uri, or the failure. */
package org.dobest.lib.bitmap.output.save;

import android.net.Uri;

public interface OnSaveListener {
    void onSaveDone(String path, Uri uri);

    void onSavingException(Exception e);
}
