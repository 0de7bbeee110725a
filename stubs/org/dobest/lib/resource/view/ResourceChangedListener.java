/* Stand-in for the maker's library interface org.dobest.lib.resource.view.ResourceChangedListener (not served). */
package org.dobest.lib.resource.view;

import org.dobest.lib.resource.ResourceItem;

public interface ResourceChangedListener {
    void onResourceChanged(ResourceItem item, String barTag, int type, int actionResult);
}
