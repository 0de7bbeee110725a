/* Stand-in for the maker's library interface org.dobest.lib.resource.manager.ResourceManager (not served): a list of resources. */
package org.dobest.lib.resource.manager;

import org.dobest.lib.resource.ResourceItem;

public interface ResourceManager {
    int getCount();

    ResourceItem getRes(int index);
}
