// Stand-in for the maker's online store library's group manager (not served):
// the downloaded groups of a material type live in <files>/onlinestore/<type>/<group>; a group
// counts as new until the store has been opened once after it arrived.
package org.dobest.lib.onlinestore.b;

import android.content.Context;
import android.content.SharedPreferences;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.dobest.lib.onlinestore.c.OnlineGroup;

public class OnlineGroupManager {
    private static final Map<String, List<OnlineGroup>> groups = new HashMap<String, List<OnlineGroup>>();
    private static final Map<String, Boolean> hasNew = new HashMap<String, Boolean>();

    /** Scans the groups of this type on the device. */
    public static void loadGroups(Context context, String type) {
        List<OnlineGroup> list = new ArrayList<OnlineGroup>();
        Set<String> names = new HashSet<String>();
        File[] dirs = new File(context.getFilesDir(), "onlinestore/" + type).listFiles();
        if (dirs != null) {
            for (File dir : dirs) {
                if (dir.isDirectory()) {
                    list.add(new OnlineGroup(dir));
                    names.add(dir.getName());
                }
            }
        }
        SharedPreferences prefs = context.getSharedPreferences("onlinestore", Context.MODE_PRIVATE);
        Set<String> seen = prefs.getStringSet(type, new HashSet<String>());
        hasNew.put(type, !seen.containsAll(names));
        prefs.edit().putStringSet(type, names).apply();
        groups.put(type, list);
    }

    public static List<OnlineGroup> getGroups(String type) {
        List<OnlineGroup> list = groups.get(type);
        return list == null ? new ArrayList<OnlineGroup>() : list;
    }

    /** True when a group arrived since the previous scan. */
    public static boolean hasNewGroup(String type) {
        return Boolean.TRUE.equals(hasNew.get(type));
    }
}
