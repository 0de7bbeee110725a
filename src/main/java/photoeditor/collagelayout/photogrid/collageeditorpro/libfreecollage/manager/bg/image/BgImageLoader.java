/*
 * Lists the free_bg asset folder once. For each index 1..count it then builds a BgImageItem named
 * free_bg_N, with its icon loaded from assets, and skips indices that have no background file.
 */
package photoeditor.collagelayout.photogrid.collageeditorpro.libfreecollage.manager.bg.image;

import android.content.Context;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.dobest.lib.resource.ResourceItem;

import photoeditor.collagelayout.photogrid.collageeditorpro.libfreecollage.bean.BgImageItem;

/**
 * Lists the background templates kept in assets/free_bg: icon_N.png, bg_N.png and, where the
 * template has one, the foreground overlay fg_N.png, for N = 1..count.
 */
public class BgImageLoader {
    private static final String DIR = "free_bg";
    private Context context;
    private int count;

    public BgImageLoader(Context context, int count) {
        this.context = context;
        this.count = count;
    }

    public List<BgImageItem> loadImages() {
        List<String> files = new ArrayList<String>();
        try {
            // If listing fails, the exception is printed and files stays empty, so no items are
            // made.
            files.addAll(Arrays.asList(context.getAssets().list(DIR)));
        } catch (IOException e) {
            e.printStackTrace();
        }
        List<BgImageItem> items = new ArrayList<BgImageItem>();
        for (int i = 1; i <= count; i++) {
            // An index is kept only when its bg file exists; the icon file is not checked. Gaps
            // are skipped: with only bg_1 and bg_3 present, the list holds two items, free_bg_1
            // and free_bg_3.
            if (!files.contains("bg_" + i + ".png")) {
                continue;
            }
            BgImageItem item = new BgImageItem();
            item.setContext(context);
            item.setName("free_bg_" + i);
            item.setIconFileName(DIR + "/icon_" + i + ".png");
            item.setIconType(ResourceItem.LocationType.ASSERT);
            item.setBgPath(DIR + "/bg_" + i + ".png");
            // Without fg_N the overlay path stays null.
            if (files.contains("fg_" + i + ".png")) {
                item.setImagePath(DIR + "/fg_" + i + ".png");
            }
            items.add(item);
        }
        return items;
    }
}
