/*
 * Builds the fixed list of background choices that the collage background picker shows. It
 * implements the library's ResourceManager, so adapters read the list through getCount and getRes.
 * The constructor fills the list once, choosing by type: TYPE_PCOLOR yields 28 plain colour items,
 * and TYPE_PVIEW yields two colour items, a "Color" entry and 29 bitmap backgrounds read from
 * assets. Both factory methods read the stored context for the label background colour, so the
 * context is assigned before any item is built. Any other type leaves the list empty, and getCount
 * then returns 0.
 */
package photoeditor.collagelayout.photogrid.collageeditorpro.libcollage.widget.background;

import android.content.Context;
import android.graphics.Color;

import java.util.ArrayList;
import java.util.List;

import org.dobest.lib.resource.ColorResource;
import org.dobest.lib.resource.ImageResource;
import org.dobest.lib.resource.ResourceItem;
import org.dobest.lib.resource.manager.ResourceManager;

import photoeditor.collagelayout.photogrid.collageeditorpro.libcollage.R;
import photoeditor.collagelayout.photogrid.collageeditorpro.libcollage.resource.background.BitmapBackgroundItem;

public class BackgroundItemProvider implements ResourceManager {
    /**
     * Selector for the colour-only list; CollageBackgroundView builds its secondary list with it.
     */
    public static final int TYPE_PCOLOR = 0;
    /**
     * Selector for the main list, whose third entry (index 2) is the one CollageBackgroundView
     * treats as the switch into the colour list.
     */
    public static final int TYPE_PVIEW = 1;

    /**
     * Filled only by the constructor and not changed afterwards; getRes indexes straight into it,
     * so the order of the add calls is the order shown on screen.
     */
    private List<ResourceItem> items = new ArrayList<>();

    private Context context;

    /**
     * The context must be stored before the branch runs, because createColorItem and
     * createImageItem both resolve the label background colour through it.
     */
    public BackgroundItemProvider(Context context, int type) {
        this.context = context;

        items.clear();
        if (type == TYPE_PCOLOR) {
            // Each colour item's label comes from its number, not its name: createColorItem shows
            // number minus one, so 2 gives C1 and 29 gives C28, and these labels run C1 to C28
            // without gaps.
            items.add(createColorItem("bg_fresh1", R.color.collage_bg_fresh1, 2));
            items.add(createColorItem("bg_fresh2", R.color.collage_bg_fresh2, 3));
            items.add(createColorItem("bg_fresh3", R.color.collage_bg_fresh3, 4));
            items.add(createColorItem("bg_fresh4", R.color.collage_bg_fresh4, 5));
            items.add(createColorItem("bg_fresh5", R.color.collage_bg_fresh5, 6));
            items.add(createColorItem("bg_fresh6", R.color.collage_bg_fresh6, 7));
            items.add(createColorItem("bg_fresh7", R.color.collage_bg_fresh7, 8));
            items.add(createColorItem("bg_fresh8", R.color.collage_bg_fresh8, 9));
            items.add(createColorItem("bg_fresh9", R.color.collage_bg_fresh9, 10));
            items.add(createColorItem("bg_fresh10", R.color.collage_bg_fresh10, 11));
            items.add(createColorItem("bg_fresh11", R.color.collage_bg_fresh11, 12));
            items.add(createColorItem("bg_fresh12", R.color.collage_bg_fresh12, 13));
            items.add(createColorItem("bg_fresh13", R.color.collage_bg_fresh13, 14));
            items.add(createColorItem("bg_fresh14", R.color.collage_bg_fresh14, 15));
            items.add(createColorItem("bg_fresh15", R.color.collage_bg_fresh15, 16));
            items.add(createColorItem("bg_fresh16", R.color.collage_bg_fresh16, 17));
            items.add(createColorItem("bg_fresh17", R.color.collage_bg_fresh17, 18));
            items.add(createColorItem("bg_fresh18", R.color.collage_bg_fresh18, 19));
            items.add(createColorItem("bg_fresh19", R.color.collage_bg_fresh19, 20));
            items.add(createColorItem("bg_fresh20", R.color.collage_bg_fresh20, 21));
            items.add(createColorItem("bg_fresh21", R.color.collage_bg_fresh21, 22));
            items.add(createColorItem("bg_fresh22", R.color.collage_bg_fresh22, 23));
            items.add(createColorItem("bg_fresh23", R.color.collage_bg_fresh23, 24));
            items.add(createColorItem("bg_fresh24", R.color.collage_bg_fresh24, 25));
            items.add(createColorItem("bg_fresh25", R.color.collage_bg_fresh25, 26));
            // Names jump from bg_fresh25 to bg_fresh27 while numbers keep counting, so this entry
            // is labelled C26, not C27.
            items.add(createColorItem("bg_fresh27", R.color.collage_bg_fresh27, 27));
            items.add(createColorItem("bg_fresh28", R.color.collage_bg_fresh28, 28));
            items.add(createColorItem("bg_fresh29", R.color.collage_bg_fresh29, 29));
        } else if (type == TYPE_PVIEW) {
            // White and black come first with numbers 2 and 3, giving labels C1 and C2 at list
            // positions 0 and 1.
            items.add(createColorItem("bg_fresh0", R.color.white, 2));
            items.add(createColorItem("bg_fresh30", R.color.black, 3));

            // Number -1 makes createImageItem label this entry "Color"; as the third add it lands
            // at index 2, the position the view intercepts to open the colour list. Its icon and
            // image point at the same asset.
            items.add(createImageItem("basic_color", ImageResource.ScaleType.TITLE, "common_bg" + "/color_icon.png", "common_bg" + "/color_icon.png", -1));

            // From here numbers run 0 to 28 and are labelled P1 to P29 by number plus one. Every
            // bitmap entry reuses the name basic_01, so names do not tell entries apart. The asset
            // numbers in the file names do not follow list order.
            items.add(createImageItem("basic_01", ImageResource.ScaleType.TITLE, "common_bg" + "/basic/basic_61_i.png", "common_bg" + "/basic/basic_61.jpg", 0));
            items.add(createImageItem("basic_01", ImageResource.ScaleType.TITLE, "common_bg" + "/basic/basic_62_i.png", "common_bg" + "/basic/basic_62.jpg", 1));
            items.add(createImageItem("basic_01", ImageResource.ScaleType.TITLE, "common_bg" + "/basic/basic_7_i.png", "common_bg" + "/basic/basic_7.jpg", 2));
            items.add(createImageItem("basic_01", ImageResource.ScaleType.TITLE, "common_bg" + "/basic/basic_70_i.png", "common_bg" + "/basic/basic_70.jpg", 3));
            items.add(createImageItem("basic_01", ImageResource.ScaleType.TITLE, "common_bg" + "/basic/basic_71_i.png", "common_bg" + "/basic/basic_71.jpg", 4));

            // The scale type is chosen per entry, TITLE for some and SCALE for others, and is
            // stored on the item alongside its files.
            items.add(createImageItem("basic_01", ImageResource.ScaleType.SCALE, "common_bg" + "/basic/basic_16_i.png", "common_bg" + "/basic/basic_16.jpg", 5));
            items.add(createImageItem("basic_01", ImageResource.ScaleType.SCALE, "common_bg" + "/basic/basic_33_i.png", "common_bg" + "/basic/basic_33.jpg", 6));
            items.add(createImageItem("basic_01", ImageResource.ScaleType.SCALE, "common_bg" + "/basic/basic_32_i.png", "common_bg" + "/basic/basic_32.jpg", 7));

            items.add(createImageItem("basic_01", ImageResource.ScaleType.TITLE, "common_bg" + "/basic/basic_50_i.png", "common_bg" + "/basic/basic_50.jpg", 8));
            items.add(createImageItem("basic_01", ImageResource.ScaleType.TITLE, "common_bg" + "/basic/basic_51_i.png", "common_bg" + "/basic/basic_51.jpg", 9));
            items.add(createImageItem("basic_01", ImageResource.ScaleType.TITLE, "common_bg" + "/basic/basic_52_i.png", "common_bg" + "/basic/basic_52.jpg", 10));
            items.add(createImageItem("basic_01", ImageResource.ScaleType.TITLE, "common_bg" + "/basic/basic_53_i.png", "common_bg" + "/basic/basic_53.jpg", 11));
            items.add(createImageItem("basic_01", ImageResource.ScaleType.TITLE, "common_bg" + "/basic/basic_60_i.png", "common_bg" + "/basic/basic_60.jpg", 12));

            items.add(createImageItem("basic_01", ImageResource.ScaleType.SCALE, "common_bg" + "/basic/basic_20_i.png", "common_bg" + "/basic/basic_20.jpg", 13));
            items.add(createImageItem("basic_01", ImageResource.ScaleType.SCALE, "common_bg" + "/basic/basic_21_i.png", "common_bg" + "/basic/basic_21.jpg", 14));

            items.add(createImageItem("basic_01", ImageResource.ScaleType.SCALE, "common_bg" + "/basic/basic_22_i.png", "common_bg" + "/basic/basic_22.jpg", 15));
            items.add(createImageItem("basic_01", ImageResource.ScaleType.SCALE, "common_bg" + "/basic/basic_23_i.png", "common_bg" + "/basic/basic_23.jpg", 16));
            items.add(createImageItem("basic_01", ImageResource.ScaleType.SCALE, "common_bg" + "/basic/basic_24_i.png", "common_bg" + "/basic/basic_24.jpg", 17));
            items.add(createImageItem("basic_01", ImageResource.ScaleType.SCALE, "common_bg" + "/basic/basic_25_i.png", "common_bg" + "/basic/basic_25.jpg", 18));
            items.add(createImageItem("basic_01", ImageResource.ScaleType.SCALE, "common_bg" + "/basic/basic_26_i.png", "common_bg" + "/basic/basic_26.jpg", 19));
            items.add(createImageItem("basic_01", ImageResource.ScaleType.SCALE, "common_bg" + "/basic/basic_31_i.png", "common_bg" + "/basic/basic_31.jpg", 20));

            items.add(createImageItem("basic_01", ImageResource.ScaleType.SCALE, "common_bg" + "/basic/basic_40_i.png", "common_bg" + "/basic/basic_40.jpg", 21));
            items.add(createImageItem("basic_01", ImageResource.ScaleType.SCALE, "common_bg" + "/basic/basic_41_i.png", "common_bg" + "/basic/basic_41.jpg", 22));
            items.add(createImageItem("basic_01", ImageResource.ScaleType.SCALE, "common_bg" + "/basic/basic_42_i.png", "common_bg" + "/basic/basic_42.jpg", 23));
            items.add(createImageItem("basic_01", ImageResource.ScaleType.SCALE, "common_bg" + "/basic/basic_43_i.png", "common_bg" + "/basic/basic_43.jpg", 24));
            items.add(createImageItem("basic_01", ImageResource.ScaleType.SCALE, "common_bg" + "/basic/basic_44_i.png", "common_bg" + "/basic/basic_44.jpg", 25));
            items.add(createImageItem("basic_01", ImageResource.ScaleType.SCALE, "common_bg" + "/basic/basic_45_i.png", "common_bg" + "/basic/basic_45.jpg", 26));
            items.add(createImageItem("basic_01", ImageResource.ScaleType.SCALE, "common_bg" + "/basic/basic_46_i.png", "common_bg" + "/basic/basic_46.jpg", 27));

            items.add(createImageItem("basic_01", ImageResource.ScaleType.SCALE, "common_bg" + "/basic/basic_30_i.png", "common_bg" + "/basic/basic_30.jpg", 28));
        }
    }

    /**
     * Builds one asset-backed bitmap item: the _i.png file is the icon shown in the list and the
     * .jpg is the full image, and both are marked as ASSERT locations. Labels are white on the
     * shared text background colour. Number -1 is reserved for the "Color" label; any other value
     * shows P followed by number+1, so 5 gives P6.
     */
    protected BitmapBackgroundItem createImageItem(String name, ImageResource.ScaleType scaleType, String iconFileName, String imageFileName, int number) {
        BitmapBackgroundItem item = new BitmapBackgroundItem();
        item.setContext(context);
        item.setName(name);
        item.setIconFileName(iconFileName);
        item.setIconType(ResourceItem.LocationType.ASSERT);
        item.setImageFileName(imageFileName);
        item.setImageType(ResourceItem.LocationType.ASSERT);
        item.setScaleType(scaleType);

        if (number == -1) {
            item.setShowText("Color");
        } else {
            item.setShowText("P" + (number + 1));
        }

        item.setIsShowText(true);
        item.setTextColor(Color.WHITE);
        item.setTextBgColor(context.getResources().getColor(R.color.collage_new_text_bg_color));

        return item;
    }

    /**
     * Builds a colour item from a colour resource id, not an ARGB value. The label is C followed
     * by number-1, so callers start at 2 to get C1.
     */
    protected ColorResource createColorItem(String name, int color, int number) {
        ColorResource item = new ColorResource();
        item.setContext(context);
        item.setName(name);
        item.setColorID(color);

        item.setShowText("C" + (number - 1));
        item.setIsShowText(true);
        item.setTextColor(Color.WHITE);
        item.setTextBgColor(context.getResources().getColor(R.color.collage_new_text_bg_color));

        return item;
    }

    /**
     * Size of the list built by the constructor; 0 for an unrecognised type.
     */
    @Override
    public int getCount() {
        return items.size();
    }

    /**
     * No bounds check: an index outside 0..getCount()-1 makes ArrayList.get throw
     * IndexOutOfBoundsException.
     */
    @Override
    public ResourceItem getRes(int index) {
        return items.get(index);
    }
}
