/*
 * Extends ResourceItem with two asset path strings, a background path and an optional overlay
 * path, each a plain field with a getter and a setter.
 */
package photoeditor.collagelayout.photogrid.collageeditorpro.libfreecollage.bean;

import org.dobest.lib.resource.ResourceItem;

/**
 * One background template of the free collage: an icon, a background image and an optional
 * foreground overlay, all asset paths.
 */
public class BgImageItem extends ResourceItem {
    /**
     * Asset-relative path, for example free_bg/bg_3.png when BgImageLoader builds the item.
     */
    private String bgPath;
    private String imagePath;

    public String getBgPath() {
        return bgPath;
    }

    public void setBgPath(String bgPath) {
        this.bgPath = bgPath;
    }

    /** The foreground overlay, or null when the template has none. */
    public String getImagePath() {
        return imagePath;
    }

    public void setImagePath(String imagePath) {
        this.imagePath = imagePath;
    }
}
