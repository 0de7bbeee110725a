/*
 * Builds the snap tags once and serves them by index. Index 0 is always "framenone", which has no
 * image. Each tag's image size is left at 0 here, so it shows as a band until
 * SnapTagResourceHelper.loadTagResource fills the size in.
 */
package photoeditor.collagelayout.photogrid.collageeditorpro.libbecommoncollage.widget.snap;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

/**
 * The snap tags: "framenone" (caption on a dark band) first, then the tag artwork in assets/snap.
 */
public class SnapResourceManager {
    private static SnapResourceManager instance;
    private final List<SnapTagResource> resources = new ArrayList<>();

    private SnapResourceManager(Context context) {
        // The null image makes this the caption-on-band entry.
        add(context, "framenone", null);
        add(context, "tag_red", "snap/tag_red.png");
        add(context, "tag_blue", "snap/tag_blue.png");
        add(context, "tag_yellow", "snap/tag_yellow.png");
    }

    private void add(Context context, String name, String image) {
        SnapTagResource res = new SnapTagResource();
        res.setContext(context);
        res.setName(name);
        res.setShowText(name);
        res.setIconFileName(image);
        // The same asset serves as both icon and image.
        res.setImageFileName(image);
        resources.add(res);
    }

    /**
     * The first context passed builds the instance. Later calls return it, whatever context they
     * pass.
     */
    public static SnapResourceManager getInstance(Context appContext) {
        if (instance == null) {
            instance = new SnapResourceManager(appContext);
        }
        return instance;
    }

    public int getCount() {
        return resources.size();
    }

    public SnapTagResource getResource(int index) {
        return resources.get(index);
    }
}
