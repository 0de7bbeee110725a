/*
 * Stand-in for the maker's library class org.dobest.lib.resource.manager.BgImageManager (not
 * served): the background images of one asset folder, each file its own icon and image.
 */
package org.dobest.lib.resource.manager;

import android.content.Context;

import org.dobest.lib.resource.ImageResource;
import org.dobest.lib.resource.ResourceItem;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class BgImageManager implements ResourceManager {
    private final List<ResourceItem> items = new ArrayList<>();

    public BgImageManager(Context context, String assetFolder) {
        String[] files;
        try {
            files = context.getAssets().list(assetFolder);
        } catch (IOException e) {
            files = new String[0];
        }
        for (String file : files) {
            ImageResource item = new ImageResource();
            item.setContext(context);
            item.setName(file);
            item.setIconFileName(assetFolder + "/" + file);
            item.setImageFileName(assetFolder + "/" + file);
            items.add(item);
        }
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public ResourceItem getRes(int index) {
        return items.get(index);
    }
}
