/* Stand-in for the maker's library class org.dobest.lib.sysphotoselector.MultiPhotoSelectorActivity (not served): the photo selector that hands its picks to onChooseClick. */
package org.dobest.lib.sysphotoselector;

import android.net.Uri;

import java.util.List;

public class MultiPhotoSelectorActivity extends CommonPhotoSelectorActivity {
    @Override
    public void onPhotosSelected(List<Uri> uris) {
        dismissLoadingDialog();
        onChooseClick(uris);
    }

    /** Receives the picked images; subclasses pass them on. */
    public void onChooseClick(List<Uri> uris) {
    }
}
