/*
 * Builds the list of BorderResource items once, in the constructor, and serves it by index. Each
 * item is a named colour with a stroke width.
 */
package photoeditor.collagelayout.photogrid.collageeditorpro.libfreecollage.resource.manager;

import android.content.Context;
import android.graphics.Color;

import java.util.ArrayList;
import java.util.List;

import org.dobest.lib.border.resource.BorderResource;
import org.dobest.lib.resource.ResourceItem;

/**
 * The photo borders of the free collage. The first, "ori", stands for no border. Type 9 is the
 * free-collage set; widths are pixels of a 306 px wide canvas.
 */
public class BgResourceManager {
    private static final int[] COLORS = {Color.WHITE, Color.BLACK, 0xFFFF6F91, 0xFFFFC75F,
            0xFF4D8076, 0xFF845EC2, 0xFF0089BA, 0xFFC34A36};
    private List<BorderResource> items = new ArrayList<BorderResource>();

    public BgResourceManager(Context context, int type) {
        items.add(create(context, "ori", Color.TRANSPARENT, 0));
        // Any other type leaves only the "ori" entry, so getCount returns 1.
        if (type == 9) {
            for (int i = 0; i < COLORS.length; i++) {
                // Names run from border_1 to border_8; the first two colours get width 4 and the
                // rest get 6.
                items.add(create(context, "border_" + (i + 1), COLORS[i], i < 2 ? 4 : 6));
            }
        }
    }

    private BorderResource create(Context context, String name, int color, int width) {
        BorderResource res = new BorderResource();
        res.setContext(context);
        res.setName(name);
        res.setColor(color);
        res.setWidth(width);
        return res;
    }

    public int getCount() {
        return items.size();
    }

    public ResourceItem getRes(int index) {
        // Out-of-range indices, negative ones included, return null instead of throwing.
        return index >= 0 && index < items.size() ? items.get(index) : null;
    }
}
