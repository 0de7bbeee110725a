/*
 * Builds one labelled ResourceItem per editor function with the shared RatioDataSource.createItem
 * factory. The same list is returned on every getItemList call.
 */
package photoeditor.collagelayout.photogrid.collageeditorpro.data;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

import org.dobest.lib.resource.ResourceItem;

/**
 * The editor functions the bottom bar lists, in order.
 */
public class BottomBarDataSource {
    /**
     * NAMES and LABELS are read by the same index, so they must stay the same length and order; a
     * shorter LABELS throws while building.
     */
    private static final String[] NAMES = {"template", "background", "border", "filter", "sticker", "text"};
    private static final String[] LABELS = {"Template", "Background", "Border", "Filter", "Sticker", "Text"};

    private final List<ResourceItem> items = new ArrayList<ResourceItem>();

    public BottomBarDataSource(Context context) {
        for (int i = 0; i < NAMES.length; i++) {
            items.add(RatioDataSource.createItem(context, NAMES[i], LABELS[i]));
        }
    }

    public List<ResourceItem> getItemList() {
        return items;
    }
}
