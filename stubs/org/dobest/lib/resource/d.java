/*
 * Stand-in for the maker's library class org.dobest.lib.resource.d (not served), the image
 * resource under its shortened name; a_2 holds its locations.
 */
package org.dobest.lib.resource;

public class d extends ImageResource {
    public interface a_2 {
        LocationType ASSERT = LocationType.ASSERT;
        LocationType CACHE = LocationType.CACHE;
    }
}
