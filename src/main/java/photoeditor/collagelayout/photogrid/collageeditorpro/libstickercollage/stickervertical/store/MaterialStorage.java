package photoeditor.collagelayout.photogrid.collageeditorpro.libstickercollage.stickervertical.store;

import android.content.Context;

import org.json.JSONArray;

import java.util.List;

/**
 * Remembers the downloaded sticker packs and the order the user gave them in the settings.
 */
public class MaterialStorage {
    private static final String PREFS = "material_storage";
    private static final MaterialStorage instance = new MaterialStorage();

    public static MaterialStorage getInstance() {
        return instance;
    }

    public void saveMaterials(Context context, List<MaterialSettingItem> items) {
        JSONArray names = new JSONArray();
        for (MaterialSettingItem item : items) {
            names.put(item.getName());
        }
        context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).edit().putString("materials", names.toString()).apply();
    }

    public void saveOrder(Context context, String order) {
        context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).edit().putString("order", order).apply();
    }
}
