/*
 * Builds the picker's ordered list of sticker groups and numbers their pages consecutively across
 * all groups. The constructor adds the built-in asset groups at once, then asks MaterialManager
 * for the downloaded packs. Either callback ends in finishLoading, which appends the catalogue
 * packs whose names are new and then tells the listener. Every group passes through add, so the
 * order of the add calls is both the display order and the page layout.
 */
package photoeditor.collagelayout.photogrid.collageeditorpro.libstickercollage.stickervertical;

import android.content.Context;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import photoeditor.collagelayout.photogrid.collageeditorpro.libstickercollage.stickervertical.online.OnlineStickerGroup;
import photoeditor.collagelayout.photogrid.collageeditorpro.libstickercollage.stickervertical.online.OnlineStickerManager;
import photoeditor.collagelayout.photogrid.collageeditorpro.libstickercollage.stickervertical.store.MaterialManager;
import photoeditor.collagelayout.photogrid.collageeditorpro.libstickercollage.stickervertical.store.MaterialSettingItem;

/**
 * The picker's sticker groups, paged ten stickers a page: the built-in groups of the assets
 * (stickers/emoji, heart, cute), then the downloaded packs, then the catalogue's other packs,
 * one download page each. The data listener hears when all are in.
 */
public class StickerManager {
    public static final int PAGE_SIZE = 10;
    private static final String[] ASSET_GROUPS = {"emoji", "heart", "cute"};

    private final Context context;
    private final List<StickerItem> groups = new ArrayList<>();
    /**
     * Running page total, which is also the first page of the next group added.
     */
    private int pageCount;
    private StickerDataListener listener;

    public interface StickerDataListener {
        void onDataLoaded();
    }

    public StickerManager(Context context) {
        this.context = context;
        for (String name : ASSET_GROUPS) {
            addAssetGroup(name);
        }
        // Both outcomes reach finishLoading, so catalogue packs always come after the downloaded
        // ones.
        new MaterialManager(context).loadMaterials(new MaterialManager.MaterialManagerCallback() {
            @Override
            public void onLoaded(List<MaterialSettingItem> materialList) {
                for (MaterialSettingItem material : materialList) {
                    addDownloadedGroup(material);
                }
                finishLoading();
            }

            @Override
            public void onEmpty() {
                finishLoading();
            }
        });
    }

    public void setDataListener(StickerDataListener listener) {
        this.listener = listener;
    }

    public List<StickerItem> getGroups() {
        return groups;
    }

    public int getPageCount() {
        return pageCount;
    }

    /**
     * Keeps only names made of digits followed by ".png" and orders them by number: ["10.png",
     * "2.png", "a.png", "1.png"] becomes ["1.png", "2.png", "10.png"], and a null listing gives an
     * empty array.
     */
    private static String[] sortedImages(String[] names) {
        List<String> images = new ArrayList<>();
        for (String name : names == null ? new String[0] : names) {
            if (name.matches("\\d+\\.png")) {
                images.add(name);
            }
        }
        String[] sorted = images.toArray(new String[0]);
        Arrays.sort(sorted, new Comparator<String>() {
            @Override
            public int compare(String a, String b) {
                return Integer.parseInt(a.substring(0, a.length() - 4)) - Integer.parseInt(b.substring(0, b.length() - 4));
            }
        });
        return sorted;
    }

    private void addAssetGroup(String name) {
        String dir = "stickers/" + name + "/";
        String[] images;
        try {
            // An unreadable or empty asset folder adds no group and takes no page.
            images = sortedImages(context.getAssets().list("stickers/" + name));
        } catch (IOException e) {
            return;
        }
        if (images.length == 0) {
            return;
        }
        // The group entry points at its first image, which serves as its picture.
        StickerItem group = new StickerItem(name, dir + images[0], true);
        for (String image : images) {
            group.getStickers().add(new StickerItem(name + "_" + image, dir + image, true));
        }
        add(group);
    }

    private void addDownloadedGroup(MaterialSettingItem material) {
        // Path and folder name are joined as they are, so any separator must already end getPath.
        File folder = new File(material.getPath() + material.getMaterial());
        List<String> images = new ArrayList<>();
        String[] files = folder.list();
        if (files != null) {
            // Text order with no filter, unlike the asset groups: "10.png" comes before "2.png",
            // and every folder entry becomes a sticker.
            Arrays.sort(files);
            images.addAll(Arrays.asList(files));
        }
        if (images.isEmpty()) {
            return;
        }
        StickerItem group = new StickerItem(material.getName(), material.getPath() + material.getIcon(), false);
        for (String image : images) {
            group.getStickers().add(new StickerItem(material.getName() + "_" + image, new File(folder, image).getPath(), false));
        }
        add(group);
    }

    private void add(StickerItem group) {
        group.setContext(context);
        group.setPageStart(pageCount);
        // A group waiting for download gets one page, else ceil(stickers / 10) with at least one.
        // For example, with pageCount 5, a group of 23 stickers gets (23 + 9) / 10 = 3 pages,
        // numbered 5 to 7, and pageCount becomes 8. An empty group still takes one page.
        group.setPageCount(group.needsDownload() ? 1 : Math.max(1, (group.getStickers().size() + PAGE_SIZE - 1) / PAGE_SIZE));
        pageCount += group.getPageCount();
        groups.add(group);
    }

    private void finishLoading() {
        Set<String> names = new HashSet<>();
        for (StickerItem group : groups) {
            names.add(group.getName());
        }
        for (OnlineStickerGroup online : OnlineStickerManager.getInstance().getGroups()) {
            // Set.add is false for a name already seen, so a pack that is built in, downloaded or
            // repeated in the catalogue is added only once, with no stickers and one page.
            if (names.add(online.getName())) {
                StickerItem group = new StickerItem(online.getName(), online.getIconUrl(), false);
                group.setNeedsDownload(true);
                add(group);
            }
        }
        // Skipped when no listener has been set yet.
        if (listener != null) {
            listener.onDataLoaded();
        }
    }
}
