/* Stand-in for the maker's library interface for a list of image resources (not served). */
package org.dobest.lib.resource.b;

import org.dobest.lib.resource.d;

public interface ImageResourceSource {
    int getCount();

    d getResource(int index);
}
