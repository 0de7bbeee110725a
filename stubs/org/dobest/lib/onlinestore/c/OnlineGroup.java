// Stand-in for the maker's online store library's group (not served):
// one downloaded material group, kept as a folder on the device.
package org.dobest.lib.onlinestore.c;

import java.io.File;

public class OnlineGroup {
    private final File dir;

    public OnlineGroup(File dir) {
        this.dir = dir;
    }

    /** The group's local folder. */
    public String getFolderPath() {
        return dir.getAbsolutePath();
    }

    /** True when the group is complete on the device (its icon is there). */
    public boolean isComplete() {
        return new File(dir, "group_icon.pdata").isFile();
    }

    /** The group's name. */
    public String getName() {
        return dir.getName();
    }
}
