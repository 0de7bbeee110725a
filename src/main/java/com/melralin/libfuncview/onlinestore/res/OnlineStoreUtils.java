/*
 * Turns the store's JSON effect list into OnlineStoreEffectItem objects and gives each one a local
 * PNG path under the app's private effect folder. When the JSON was freshly fetched rather than
 * read from cache, the array is written back to the named cache file in a package-named folder.
 * That folder is on external storage when it is mounted, otherwise in app storage. Errors are
 * printed and swallowed, so callers always get a list, which may be partial or empty.
 */
package com.melralin.libfuncview.onlinestore.res;

import android.content.Context;
import android.os.Environment;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * Reads the legacy store's effect list (a JSON array of items) and, when it came from the
 * network, keeps it as one line in the store's cache file.
 */
public class OnlineStoreUtils {
    public static boolean hasExternalStorage() {
        return Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState());
    }

    public static List<OnlineStoreEffectItem> parseEffectItems(Context context, String json, String cacheFileName, boolean fromCache) {
        List<OnlineStoreEffectItem> items = new ArrayList<>();
        File effectDir = new File(context.getFilesDir(), "effect");
        try {
            JSONArray array = new JSONArray(json);
            for (int i = 0; i < array.length(); i++) {
                JSONObject object = array.getJSONObject(i);
                OnlineStoreEffectItem item = new OnlineStoreEffectItem();
                item.setContext(context);
                // A missing uniqid throws here and ends parsing; the items already added are
                // returned and the cache file is not written.
                item.setUniqid(object.getString("uniqid"));
                item.setName(object.optString("name"));
                item.setIconUrl(object.optString("icon"));
                item.setImageUrl(object.optString("image"));
                item.setDownloadUrl(object.optString("download"));
                // Characters outside letters, digits, underscore and hyphen become underscores so
                // the id works as a file name; for example, uniqid "a/b.c" gives a_b_c.png.
                item.setLocalFilePath(new File(effectDir, item.getUniqid().replaceAll("[^A-Za-z0-9_-]", "_") + ".png").getAbsolutePath());
                items.add(item);
            }
            if (!fromCache) {
                String name = context.getApplicationContext().getPackageName();
                File dir = hasExternalStorage() ? new File(Environment.getExternalStorageDirectory(), name + ".onlinestore")
                        : new File(context.getFilesDir(), name + ".onlinestore");
                dir.mkdirs();
                try (FileWriter writer = new FileWriter(new File(dir, cacheFileName))) {
                    writer.write(array.toString());
                }
            }
        } catch (JSONException | IOException e) {
            e.printStackTrace();
        }
        return items;
    }
}
