/*
 * Keeps, in the private preferences "material_storage", the downloaded packs' names under
 * "materials" and the user's order under "order". saveOrder also rewrites the "sticker" array of
 * MaterialManager's config to match that order.
 */
package photoeditor.collagelayout.photogrid.collageeditorpro.libstickercollage.stickervertical.store;

import android.content.Context;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.List;

/**
 * Remembers the downloaded sticker packs and the order the user gave them in the settings. The
 * order is also written into sticker.config, which the settings list and the sticker picker read.
 */
public class MaterialStorage {
    private static final String PREFS = "material_storage";
    private static final MaterialStorage instance = new MaterialStorage();

    public static MaterialStorage getInstance() {
        return instance;
    }

    public void saveMaterials(Context context, List<MaterialSettingItem> items) {
        // Only names are kept, as JSON text such as ["A","B"], replacing the old list.
        JSONArray names = new JSONArray();
        for (MaterialSettingItem item : items) {
            names.put(item.getName());
        }
        context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).edit().putString("materials", names.toString()).apply();
    }

    public void saveOrder(Context context, String order) {
        context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).edit().putString("order", order).apply();
        MaterialManager manager = new MaterialManager(context);
        try {
            JSONArray names = new JSONArray(order);
            JSONObject config = new JSONObject(manager.readConfig());
            JSONArray packs = config.getJSONArray("sticker");
            JSONArray sorted = new JSONArray();
            // Each name in the order moves its first matching pack into sorted; remove shifts the
            // rest, and names with no pack are skipped. For example, order ["B","A"] over packs
            // [A, B, C] gives [B, A], and the leftovers then make [B, A, C].
            for (int i = 0; i < names.length(); i++) {
                for (int j = 0; j < packs.length(); j++) {
                    if (names.getString(i).equals(packs.getJSONObject(j).optString("name"))) {
                        sorted.put(packs.remove(j));
                        break;
                    }
                }
            }
            // Unmatched packs follow in their previous order.
            for (int j = 0; j < packs.length(); j++) {
                sorted.put(packs.get(j));
            }
            manager.writeConfig(config.put("sticker", sorted).toString());
        } catch (Exception e) {
            // The preference is already saved by now; an unparsable order or config leaves the
            // config as it was.
            e.printStackTrace();
        }
    }
}
