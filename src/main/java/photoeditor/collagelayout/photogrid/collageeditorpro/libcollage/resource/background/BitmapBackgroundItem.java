package photoeditor.collagelayout.photogrid.collageeditorpro.libcollage.resource.background;

import org.dobest.lib.resource.ImageResource;

/**
 * A background image with its icon; the scale type says whether it is tiled or scaled.
 */
public class BitmapBackgroundItem extends ImageResource {
}
