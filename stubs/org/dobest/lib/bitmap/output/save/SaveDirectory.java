/* Stand-in for the maker's library enum org.dobest.lib.bitmap.output.save.SaveDirectory (not served): PICTURESAPPDIR is Pictures/<folder> on the shared storage. */
package org.dobest.lib.bitmap.output.save;

public enum SaveDirectory {
    PICTURESAPPDIR
}
