/* Stand-in for the maker's library interface org.dobest.lib.resource.b.a_2 (not served): a list of image resources, a() the count, b(i) the item. */
package org.dobest.lib.resource.b;

import org.dobest.lib.resource.d;

public interface a_2 {
    int a();

    d b(int index);
}
