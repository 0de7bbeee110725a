/*
 * Stand-in for the maker's library class org.dobest.lib.share.ShareHelper (not served), which
 * sets up the share services of the share screen. Here the share screen's ShareToView sends the
 * image itself through ACTION_SEND, so init has no service to set up.
 */
package org.dobest.lib.share;

import android.app.Activity;

public class ShareHelper {
    public ShareHelper(Activity activity) {
    }

    public void init() {
    }
}
