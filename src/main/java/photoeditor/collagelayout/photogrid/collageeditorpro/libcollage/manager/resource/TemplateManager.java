/*
 * The collage layouts for a number of photos, served by index through getRes.
 */
package photoeditor.collagelayout.photogrid.collageeditorpro.libcollage.manager.resource;

import android.content.Context;

import org.dobest.lib.collagelib.template.CollageTemplate;
import org.dobest.libcommoncollage.widget.template.CollageTemplateManager;

/**
 * The collage layouts for a number of photos, as a resource list.
 */
public class TemplateManager extends CollageTemplateManager {

    public TemplateManager(Context context, int photoCount) {
        super(context, photoCount);
    }

    public CollageTemplate getRes(int index) {
        // Returns whatever the library's getTemplate gives for that index.
        return getTemplate(index);
    }
}
