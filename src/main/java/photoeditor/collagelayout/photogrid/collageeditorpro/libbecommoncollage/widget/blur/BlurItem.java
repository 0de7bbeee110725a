/*
 * Holds one photo thumbnail for the blur list. getIconBitmap returns Bitmap.createBitmap of the
 * stored icon, and getBlurredIcon returns the icon run through FilterUtil.blur at radius 27, or
 * null when no icon is set.
 */
package photoeditor.collagelayout.photogrid.collageeditorpro.libbecommoncollage.widget.blur;

import android.graphics.Bitmap;

import org.dobest.lib.filter.image.blur.FilterUtil;
import org.dobest.lib.resource.ImageResource;

public class BlurItem extends ImageResource {

    private Bitmap icon;

    public void setIcon(Bitmap icon) {
        this.icon = icon;
    }

    @Override
    public Bitmap getIconBitmap() {
        return Bitmap.createBitmap(icon);
    }

    public Bitmap getBlurredIcon() {
        if (icon != null) {
            return FilterUtil.blur(icon, 27, false);
        }
        return null;
    }
}
