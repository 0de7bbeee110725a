/*
 * Keeps the effect store catalogue as a process-wide singleton. init asks a ConfigLoader for the
 * catalogue JSON with a one-day maximum age, and its success callback hands the text to parse.
 * parse builds the categories and effects, swaps them into the shared list under its lock, and
 * notifies observers. Observers are notified after every parse and after a failure, so they must
 * read getCategories themselves and cope with an unchanged or empty list. findByUniqid lets other
 * code reach the catalogue's own copy of an effect.
 */
package com.melralin.libfuncview.effect.onlinestore.data;

import android.content.Context;
import android.text.TextUtils;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Observable;

import photoeditor.collagelayout.photogrid.collageeditorpro.libstickercollage.stickervertical.online.loader.ConfigLoader;

/**
 * The effect store catalogue: fetched from the material server (cached 24 h), parsed into
 * categories of effects; observers hear of every load.
 */
public class EffectStoreLoader extends Observable {
    static final String URL = "http://s1.stickers.example/Material_library/public/V1/CollageEditorPro/getGroupEffects?statue=2";
    /**
     * Created eagerly, so getInstance never returns null; init must still run before the catalogue
     * holds anything.
     */
    private static final EffectStoreLoader instance = new EffectStoreLoader();
    private final List<EffectCategory> categories = new ArrayList<>();

    public static EffectStoreLoader getInstance() {
        return instance;
    }

    public void init(final Context context) {
        final ConfigLoader loader = new ConfigLoader(context);
        loader.setCallback(new ConfigLoader.Callback() {
            @Override
            public void onSuccess(String json) {
                // parse returns false only on malformed JSON. In that case the callback is removed
                // before setStatus and a further updateCache with a maximum age of 0 run, so
                // whatever those calls bring doesn't come back through this callback.
                if (!parse(context, json)) {
                    loader.setCallback(null);
                    loader.setStatus(URL, 1);
                    loader.updateCache(context, URL, 0L);
                }
            }

            @Override
            public void onFailure() {
                // Observable notifies only after setChanged. Observers get no argument and find
                // the catalogue unchanged.
                setChanged();
                notifyObservers();
            }
        });
        // 24 × 60 × 60 × 1000 = 86,400,000 ms, which is one day.
        loader.updateCache(context, URL, 24 * 60 * 60 * 1000L);
    }

    boolean parse(Context context, String json) {
        // Results go into a local list so that a JSON error partway through leaves the previous
        // catalogue untouched.
        List<EffectCategory> loaded = new ArrayList<>();
        boolean ok = true;
        try {
            JSONObject root = new JSONObject(json);
            // A status other than 1 still counts as success with no categories, so the catalogue
            // is emptied.
            if (root.getInt("status") == 1) {
                File dir = new File(context.getFilesDir(), "effect");
                JSONArray data = root.getJSONArray("data");
                for (int i = 0; i < data.length(); i++) {
                    JSONObject group = data.getJSONObject(i);
                    EffectCategory category = new EffectCategory(group.optString("name"));
                    JSONArray effects = group.getJSONArray("effects");
                    for (int j = 0; j < effects.length(); j++) {
                        JSONObject object = effects.getJSONObject(j);
                        EffectStoreInfo info = new EffectStoreInfo();
                        // getString throws when "uniqid" is missing, which fails the whole parse.
                        // The other fields use opt getters and fall back to an empty string or 0.
                        info.setUniqid(object.getString("uniqid"));
                        info.setName(object.optString("name"));
                        info.setImageUrl(object.optString("icon"));
                        info.setDownloadUrl(object.optString("download"));
                        info.setHomeFlag(object.optString("home_flag"));
                        info.setRank(object.optInt("rank"));
                        // Characters other than letters, digits, underscore and hyphen become
                        // underscores, so the id "a/b:1" is stored as effect/a_b_1.png under the
                        // files directory. Two ids that differ only in such characters share one
                        // file.
                        info.setLocalFilePath(new File(dir, info.getUniqid().replaceAll("[^A-Za-z0-9_-]", "_") + ".png").getAbsolutePath());
                        JSONArray previews = object.optJSONArray("previews");
                        // "previews" is optional; a missing array leaves the list empty.
                        for (int k = 0; previews != null && k < previews.length(); k++) {
                            info.getPreviews().add(previews.getString(k));
                        }
                        category.getEffects().add(info);
                    }
                    loaded.add(category);
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
            ok = false;
        }
        if (ok) {
            // The lock makes clear-and-add look like one step to getCategories, which copies under
            // the same lock.
            synchronized (categories) {
                categories.clear();
                categories.addAll(loaded);
            }
        }
        // Runs whether or not parsing succeeded.
        setChanged();
        notifyObservers();
        return ok;
    }

    public List<EffectCategory> getCategories() {
        synchronized (categories) {
            // Returns a copy, so callers can iterate while a parse swaps the contents. The
            // categories and effects inside are shared, not copied.
            return new ArrayList<>(categories);
        }
    }

    /**
     * Returns the first match, or null for an empty or null id or when nothing matches.
     */
    public EffectStoreInfo findByUniqid(String uniqid) {
        if (!TextUtils.isEmpty(uniqid)) {
            for (EffectCategory category : getCategories()) {
                for (EffectStoreInfo info : category.getEffects()) {
                    if (uniqid.equals(info.getUniqid())) {
                        return info;
                    }
                }
            }
        }
        return null;
    }
}
