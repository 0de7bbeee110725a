/* Stand-in for the maker's library class org.dobest.lib.resource.b_2 (not served), the colour resource under its shortened name. */
package org.dobest.lib.resource;

public class b_2 extends ColorResource {
}
