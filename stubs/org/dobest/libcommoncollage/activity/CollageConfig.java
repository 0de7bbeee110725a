// Stand-in for org.dobest.libcommoncollage.activity.CollageConfig (the maker's collage library, not served):
// process-wide collage settings.
package org.dobest.libcommoncollage.activity;

public class CollageConfig {
    public static int sizeType = 0;
    /** Smaller photo sizes in the picker. */
    public static boolean reducedSize = false;
    public static boolean lowMemoryMode = false;
}
