/*
 * Builds the crop-ratio items once in the constructor by pairing each name with its label. It also
 * holds the package-level item factory createItem, which BottomBarDataSource reuses.
 */
package photoeditor.collagelayout.photogrid.collageeditorpro.data;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

import org.dobest.lib.resource.ResourceItem;

/**
 * The crop ratios CropBar offers; CropBar maps each name to its aspect ratio.
 */
public class RatioDataSource {
    /**
     * Index i of NAMES goes with index i of LABELS. The loop is bounded by NAMES, so a shorter
     * LABELS array throws ArrayIndexOutOfBoundsException.
     */
    private static final String[] NAMES = {"crop_ori", "crop_free", "crop_gold", "crop_1to1", "crop_4to3",
            "crop_3to4", "crop_16to9", "crop_9to16"};
    private static final String[] LABELS = {"Original", "Free", "Golden", "1:1", "4:3", "3:4", "16:9", "9:16"};

    private final List<ResourceItem> items = new ArrayList<ResourceItem>();

    public RatioDataSource(Context context) {
        for (int i = 0; i < NAMES.length; i++) {
            items.add(createItem(context, NAMES[i], LABELS[i]));
        }
    }

    /**
     * Returns the field itself, not a copy, so a caller's changes show up in every later call.
     */
    public List<ResourceItem> getItemList() {
        return items;
    }

    static ResourceItem createItem(Context context, String name, String label) {
        ResourceItem item = new ResourceItem();
        item.setContext(context);
        item.setName(name);
        item.setShowText(label);
        item.setIsShowText(true);
        return item;
    }
}
