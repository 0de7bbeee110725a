/*
 * Serves the fixed background colours as ColorResource items by index for the colour list. The
 * items are built once in the constructor and carry only a name and a colour id.
 */
package photoeditor.collagelayout.photogrid.collageeditorpro.libcollage.resource.background;

import org.dobest.lib.resource.ColorResource;
import org.dobest.lib.resource.ResourceItem;
import org.dobest.lib.resource.manager.ResourceManager;

import photoeditor.collagelayout.photogrid.collageeditorpro.libcollage.R;

/**
 * The background colours (collage_bg_fresh1..29, without 26) for the colour list. The items get
 * their context from the list adapter that shows them.
 */
public class BackgroundColorManager implements ResourceManager {
    /**
     * The list runs fresh1 to fresh25, then fresh27 to fresh29, 28 entries in all. Positions after
     * 25 are one behind the resource numbers.
     */
    private static final int[] COLORS = {R.color.collage_bg_fresh1, R.color.collage_bg_fresh2,
            R.color.collage_bg_fresh3, R.color.collage_bg_fresh4, R.color.collage_bg_fresh5,
            R.color.collage_bg_fresh6, R.color.collage_bg_fresh7, R.color.collage_bg_fresh8,
            R.color.collage_bg_fresh9, R.color.collage_bg_fresh10, R.color.collage_bg_fresh11,
            R.color.collage_bg_fresh12, R.color.collage_bg_fresh13, R.color.collage_bg_fresh14,
            R.color.collage_bg_fresh15, R.color.collage_bg_fresh16, R.color.collage_bg_fresh17,
            R.color.collage_bg_fresh18, R.color.collage_bg_fresh19, R.color.collage_bg_fresh20,
            R.color.collage_bg_fresh21, R.color.collage_bg_fresh22, R.color.collage_bg_fresh23,
            R.color.collage_bg_fresh24, R.color.collage_bg_fresh25, R.color.collage_bg_fresh27,
            R.color.collage_bg_fresh28, R.color.collage_bg_fresh29};
    private final ColorResource[] items = new ColorResource[COLORS.length];

    public BackgroundColorManager() {
        for (int i = 0; i < COLORS.length; i++) {
            items[i] = new ColorResource();
            // Names follow list position, not resource number: fresh27 is named "color_26" and
            // fresh29 "color_28".
            items[i].setName("color_" + (i + 1));
            items[i].setColorID(COLORS[i]);
        }
    }

    @Override
    public int getCount() {
        return items.length;
    }

    @Override
    public ResourceItem getRes(int index) {
        return items[index];
    }
}
