/* Stand-in for the maker's library interface for a list of image resources (not served). */
package org.dobest.lib.resource.b;

import org.dobest.lib.resource.ImageResource;

public interface ImageResourceSource {
    int getCount();

    ImageResource getResource(int index);
}
