// Stand-in for org.dobest.lib.onlinestore.c.b_2 (the maker's online store library, not served):
// one downloaded material group, kept as a folder on the device.
package org.dobest.lib.onlinestore.c;

import java.io.File;

public class b_2 {
    private final File dir;

    public b_2(File dir) {
        this.dir = dir;
    }

    /** The group's local folder. */
    public String h() {
        return dir.getAbsolutePath();
    }

    /** True when the group is complete on the device (its icon is there). */
    public boolean e() {
        return new File(dir, "group_icon.pdata").isFile();
    }

    /** The group's name. */
    public String l() {
        return dir.getName();
    }
}
