/*
 * Keeps the parsed online sticker catalogue in a process-wide singleton and tells observers
 * whenever a parse attempt ends. init() asks a ConfigLoader for the catalogue, and each JSON text
 * it delivers goes through parseJson(). That method rebuilds the flat list, the four flag-based
 * lists and the group map together. The getters hand out the live collections, so readers see them
 * cleared and refilled by the next successful parse.
 */
package photoeditor.collagelayout.photogrid.collageeditorpro.libstickercollage.stickervertical.store;

import android.content.Context;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Map;
import java.util.Observable;
import java.util.TreeMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import com.google.devtools.build.android.desugar.runtime.ThrowableExtension;
import photoeditor.collagelayout.photogrid.collageeditorpro.libstickercollage.stickervertical.online.loader.ConfigLoader;

public class StickerManager extends Observable {
    private static StickerManager instance;
    /**
     * Stickers whose is_m_banner flag is 1; the other three lists follow the same rule for is_rec,
     * is_h_banner and is_h_cell.
     */
    private List<StickerItem> mainBanners = new ArrayList<>();
    /**
     * Every parsed sticker in catalogue order, across all groups.
     */
    private List<StickerItem> allStickers = new ArrayList<>();
    private List<StickerItem> recommended = new ArrayList<>();
    private List<StickerItem> horizontalBanners = new ArrayList<>();
    private List<StickerItem> horizontalCells = new ArrayList<>();
    /**
     * Groups are ordered by sort number, then by id. Two groups equal on both compare as the same
     * key, so the later put replaces the earlier list.
     */
    private Map<MaterialGroup, List<StickerItem>> groupMap = new TreeMap<>(new Comparator() {
        @Override
        public int compare(Object o1, Object o2) {
            return compareGroups((MaterialGroup) o1, (MaterialGroup) o2);
        }

        public int compareGroups(MaterialGroup group, MaterialGroup anotherGroup) {
            if (group.getSortNum() > anotherGroup.getSortNum()) {
                return 1;
            } else if (group.getSortNum() < anotherGroup.getSortNum()) {
                return -1;
            } else {
                // For example, sortNum 3 with id 5 against sortNum 3 with id 8 gives -3, which
                // places the first group ahead.
                return group.getId() - anotherGroup.getId();
            }
        }
    });

    private StickerManager() {
        // Marks the observable as changed from the start, so a notifyObservers() call made before
        // any parse still reaches observers.
        setChanged();
    }

    /**
     * Creates the single instance lazily, repeating the check under the class lock.
     */
    public static StickerManager getInstance() {
        if (instance == null) {
            synchronized (StickerManager.class) {
                if (instance == null) {
                    instance = new StickerManager();
                }
            }
        }
        return instance;
    }

    /**
     * The parse runs from the loader callback, so the catalogue lists stay empty until the loader
     * delivers JSON; failures are ignored here.
     */
    public void init(final Context context) {
        ConfigLoader loader = new ConfigLoader(context);
        loader.setCallback(new ConfigLoader.Callback() {
            @Override
            public void onSuccess(String json) {
                parseJson(json, context);
            }

            @Override
            public void onFailure() {

            }
        });
        String cacheKey = "http://s1.stickers.example/Material_library/public/V1/CollageEditorPro/getGroupStickers?statue=2";
        boolean hasCached = loader.hasCache(context, cacheKey);
        // An existing cache is marked with status 1 when outdated and 0 otherwise before the
        // refresh. Both paths then call updateCache with a limit of 24 * 60 * 60 * 1000 =
        // 86,400,000 ms, one day.
        if (hasCached) {
            boolean outdated = loader.isOutdated(context, cacheKey);
            if (outdated) {
                loader.setStatus(cacheKey, 1);
            } else {
                loader.setStatus(cacheKey, 0);
            }
            loader.updateCache(context, cacheKey, 24 * 60 * 60 * 1000L);
        } else {
            loader.updateCache(context, cacheKey, 24 * 60 * 60 * 1000L);
        }
    }

    private void parseJson(String json, Context context) {
        // Empty text skips parsing, but observers are still notified below.
        if (!TextUtils.isEmpty(json)) {
            try {
                JSONObject jsonObject = new JSONObject(json);
                int status = jsonObject.getInt("status");
                // Only status 1 clears and rebuilds the lists; any other status leaves the
                // previous catalogue in place.
                if (status == 1) {
                    mainBanners.clear();
                    allStickers.clear();
                    recommended.clear();
                    horizontalBanners.clear();
                    horizontalCells.clear();
                    groupMap.clear();
                    JSONArray jsonArray = jsonObject.getJSONArray("data");
                    for (int i = 0; i < jsonArray.length(); i++) {
                        JSONObject object = jsonArray.getJSONObject(i);
                        // Missing or null numbers become -1 and missing strings become empty
                        // through the helpers below, so an absent flag never equals 1.
                        int id = getIntOrDefault(object, "id");
                        String name = getStringOrEmpty(object, "name");
                        String icon = getStringOrEmpty(object, "icon");
                        int sortNum = getIntOrDefault(object, "sort_num");
                        MaterialGroup materialGroup = new MaterialGroup(name, id, sortNum);
                        materialGroup.setIcon(icon);

                        List<StickerItem> stickerList = new ArrayList<>();
                        // conf and material have no fallback: a missing one throws JSONException,
                        // which leaves the lists cleared and only partly rebuilt.
                        JSONArray conf = object.getJSONArray("conf");
                        for (int j = 0; j < conf.length(); j++) {
                            StickerItem sticker = new StickerItem();
                            JSONObject confObject = conf.getJSONObject(j);
                            int isMBanner = getIntOrDefault(confObject, "is_m_banner");
                            int isHBanner = getIntOrDefault(confObject, "is_h_banner");
                            int isHCell = getIntOrDefault(confObject, "is_h_cell");
                            int isRec = getIntOrDefault(confObject, "is_rec");
                            sticker.setIsHBanner(isHBanner);
                            sticker.setIsMBanner(isMBanner);
                            sticker.setIsHCell(isHCell);
                            sticker.setIsRec(isRec);
                            int isLock = getIntOrDefault(confObject, "is_lock");
                            sticker.setIsLock(isLock);
                            String uniqid = getStringOrEmpty(confObject, "uniqid");
                            sticker.setUniqueId(uniqid);
                            int gid = getIntOrDefault(confObject, "g_id");
                            sticker.setGroupId(gid);
                            sticker.setRank(getIntOrDefault(confObject, "sort_num"));
                            JSONObject material = confObject.getJSONObject("material");
                            String icon1 = getStringOrEmpty(material, "icon");
                            sticker.setIcon(icon1);
                            String banner = getStringOrEmpty(material, "banner");
                            sticker.setBanner(banner);
                            String image = getStringOrEmpty(material, "image");
                            sticker.setImage(image);
                            String desc = getStringOrEmpty(material, "desc");
                            sticker.setDesc(desc);
                            String materialName = getStringOrEmpty(material, "name");
                            sticker.setName(materialName);
                            String dataZip = getStringOrEmpty(material, "data_zip");
                            sticker.setZip(dataZip);
                            int dataNumber = getIntOrDefault(material, "data_number");
                            sticker.setDataNumber(dataNumber);
                            String thumbs = getStringOrEmpty(material, "thumbs");
                            sticker.setThumbs(thumbs);
                            // Each sticker object is shared between its group list, allStickers
                            // and every category whose flag is exactly 1.
                            stickerList.add(sticker);
                            allStickers.add(sticker);
                            if (isMBanner == 1) {
                                mainBanners.add(sticker);
                            }
                            if (isHBanner == 1) {
                                horizontalBanners.add(sticker);
                            }
                            if (isHCell == 1) {
                                horizontalCells.add(sticker);
                            }
                            if (isRec == 1) {
                                recommended.add(sticker);
                            }
                        }
                        groupMap.put(materialGroup, stickerList);
                    }
                }
            } catch (JSONException e) {
                // After a parse error the loader is asked to update the cache again, with a limit
                // of 0.
                ThrowableExtension.printStackTrace(e);
                ConfigLoader loader = new ConfigLoader(context);
                loader.updateCache(context, "http://s1.stickers.example/Material_library/public/V1/CollageEditorPro/getGroupStickers?statue=2", 0L);
            }
        }
        // Observers are notified after every call, whether parsing succeeded, failed or was
        // skipped.
        setChanged();
        notifyObservers();
    }

    /**
     * isNull is true for absent keys as well as for JSON null, so both give an empty string.
     */
    private String getStringOrEmpty(JSONObject jsonObject, String key) throws JSONException {
        return jsonObject.isNull(key) ? "" : jsonObject.getString(key);
    }

    /**
     * Same rule with -1 as the default; a present non-numeric value still throws.
     */
    public int getIntOrDefault(JSONObject jsonObject, String key) throws JSONException {
        return jsonObject.isNull(key) ? -1 : jsonObject.getInt(key);
    }

    /**
     * Returns the live list, not a copy; the next status 1 parse clears it.
     */
    public List<StickerItem> getBannerStickers() {
        return mainBanners;
    }

    public List<StickerItem> getStickers() {
        return allStickers;
    }

    public List<StickerItem> getRecommended() {
        return recommended;
    }

    public List<StickerItem> getHorizontalBanners() {
        return horizontalBanners;
    }


    /**
     * Iteration follows the sort order of the comparator above.
     */
    public Map<MaterialGroup, List<StickerItem>> getGroupedStickers() {
        return groupMap;
    }

    /**
     * A linear scan that returns the first exact match; null or empty ids, and ids that are not
     * present, give null.
     */
    public StickerItem findByUniqid(String uniqueId) {
        StickerItem item = null;
        if (!TextUtils.isEmpty(uniqueId)) {
            for (StickerItem stickerItem : allStickers) {
                if (uniqueId.equals(stickerItem.getUniqueId())) {
                    item = stickerItem;
                    break;
                }
            }
        }
        return item;
    }
}
