/*
 * Stand-in for the maker's sticker library class org.dobest.lib.sticker.manager.StickerGroupManager (not
 * served): the stickers of one asset folder, each an ImageResource named after its file without extension.
 */
package org.dobest.lib.sticker.manager;

import android.content.Context;

import org.dobest.lib.resource.ImageResource;
import org.dobest.lib.resource.ResourceItem;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class StickerGroupManager {
    private final String folder;
    private final List<ImageResource> resources = new ArrayList<>();
    private Context context;

    public StickerGroupManager(String folder) {
        this.folder = folder;
    }

    public void setContext(Context context) {
        this.context = context;
    }

    /** Lists the folder's files; a missing folder gives no stickers. */
    public void loadResources() {
        resources.clear();
        String[] files;
        try {
            files = context.getAssets().list(folder);
        } catch (IOException e) {
            return;
        }
        for (String file : files) {
            ImageResource res = new ImageResource();
            res.setContext(context);
            int dot = file.lastIndexOf('.');
            res.setName(dot > 0 ? file.substring(0, dot) : file);
            res.setIconFileName(folder + "/" + file);
            res.setIconType(ResourceItem.IconType.ASSERT);
            res.setImageFileName(folder + "/" + file);
            res.setImageType(ResourceItem.IconType.ASSERT);
            resources.add(res);
        }
    }

    /** The sticker of that name, or null. */
    public ImageResource getResource(String name) {
        for (ImageResource res : resources) {
            if (res.getName().equals(name)) {
                return res;
            }
        }
        return null;
    }
}
