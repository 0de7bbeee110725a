/*
 * A background item whose drawable is a fixed white-to-black vertical gradient.
 */
package photoeditor.collagelayout.photogrid.collageeditorpro.libcollage.resource.background;

import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;

import org.dobest.lib.resource.ResourceItem;

/**
 * A background that is a linear gradient from white at the top to black.
 */
public class GradientBackgroundItem extends ResourceItem {
    public Drawable getGradientDrawable() {
        // Each call builds a new drawable.
        return new GradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM, new int[]{0xFFFFFFFF, 0xFF000000});
    }
}
