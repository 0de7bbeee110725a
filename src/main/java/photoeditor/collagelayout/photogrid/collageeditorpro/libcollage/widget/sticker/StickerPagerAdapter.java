/*
 * Splits one sticker group into pages of ten StickerFragments. The constructor fills the sticker
 * list once. Groups 0 to 2 come from asset folders, and higher indexes map to downloaded groups
 * that are complete. getCount caps the page number by StickerGroupSource. getItem copies a page's
 * slice and forwards clicks to the current listener, which release clears.
 */
package photoeditor.collagelayout.photogrid.collageeditorpro.libcollage.widget.sticker;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.dobest.lib.activity.FragmentActivityTemplate;
import org.dobest.lib.onlinestore.c.OnlineGroup;
import org.dobest.lib.resource.ImageResource;

/**
 * The pages of one sticker group, ten stickers a page. Groups 0..2 are the built-in emoji, heart
 * and cute stickers in assets (stickers/NAME/N.png, icon stickers/NAME/icons/icon_N.png); later
 * groups are the downloaded ones, whose stickers are the files named by digits in their folder.
 */
public class StickerPagerAdapter extends FragmentStatePagerAdapter {
    /**
     * Positions 0 to 2 are these built-in groups; higher indexes count into the downloaded ones.
     */
    private static final String[] BUILT_IN = {"emoji", "heart", "cute"};
    private static final int PER_PAGE = 10;

    private final List<ImageResource> stickers = new ArrayList<ImageResource>();
    private final int groupIndex;
    private StickerFragment.OnStickerItemClickListener listener;

    public StickerPagerAdapter(FragmentManager fm, FragmentActivityTemplate activity, int groupIndex) {
        super(fm);
        this.groupIndex = groupIndex;
        if (groupIndex < BUILT_IN.length) {
            loadAssets(activity, "stickers/" + BUILT_IN[groupIndex]);
        } else {
            List<OnlineGroup> online = new ArrayList<OnlineGroup>();
            // Only complete groups are counted, in the order the manager returns them. Index 3 is
            // the first complete one.
            for (OnlineGroup group : org.dobest.lib.onlinestore.b.OnlineGroupManager.getGroups("sticker")) {
                if (group.isComplete()) {
                    online.add(group);
                }
            }
            // An index beyond the complete groups leaves the list empty, which gives 0 pages.
            if (groupIndex - BUILT_IN.length < online.size()) {
                loadFolder(activity, new File(online.get(groupIndex - BUILT_IN.length).getFolderPath()));
            }
        }
    }

    private void loadAssets(Context context, String dir) {
        String[] files;
        try {
            // A folder that cannot be listed is treated as empty.
            files = context.getAssets().list(dir);
        } catch (IOException e) {
            files = new String[0];
        }
        // Names 1.png up to the entry count are tried, skipping missing numbers. The icons folder
        // is one of the entries.
        for (int n = 1; n <= files.length; n++) {
            if (Arrays.asList(files).contains(n + ".png")) {
                stickers.add(sticker(context, dir + "/icons/icon_" + n + ".png", dir + "/" + n + ".png", ImageResource.LocationType.ASSERT));
            }
        }
    }

    private void loadFolder(Context context, File dir) {
        String[] files = dir.list();
        // Downloaded stickers are files named only by a number, with no extension. The same file
        // serves as icon and image.
        for (int n = 1; files != null && n <= files.length; n++) {
            if (new File(dir, String.valueOf(n)).isFile()) {
                String path = new File(dir, String.valueOf(n)).getAbsolutePath();
                stickers.add(sticker(context, path, path, ImageResource.LocationType.CACHE));
            }
        }
    }

    private ImageResource sticker(Context context, String icon, String image, ImageResource.LocationType type) {
        ImageResource item = new ImageResource();
        item.setContext(context);
        item.setName(image);
        item.setIconFileName(icon);
        item.setIconType(type);
        item.setImageFileName(image);
        item.setImageType(type);
        return item;
    }

    public void setOnStickerItemClickListener(StickerFragment.OnStickerItemClickListener listener) {
        this.listener = listener;
    }

    /** The page count that StickerGroupSource keeps for this group. */
    @Override
    public int getCount() {
        // For 23 stickers the pages are (23+9)/10 = 3, and a StickerGroupSource count of 2 lowers
        // that to 2.
        return Math.min(StickerGroupSource.getPageCount(groupIndex), (stickers.size() + PER_PAGE - 1) / PER_PAGE);
    }

    @Override
    public Fragment getItem(int page) {
        StickerFragment fragment = new StickerFragment();
        // Page 2 of 23 stickers gets indexes 20 to 22. The slice is copied, so the fragment holds
        // its own list.
        fragment.setStickers(new ArrayList<ImageResource>(stickers.subList(page * PER_PAGE, Math.min(stickers.size(), (page + 1) * PER_PAGE))));
        // The wrapper reads the listener at click time, so release stops clicks from pages already
        // built.
        fragment.setOnStickerItemClickListener(new StickerFragment.OnStickerItemClickListener() {
            @Override
            public void onStickerItemClick(ImageResource item, int pos) {
                if (listener != null) {
                    listener.onStickerItemClick(item, pos);
                }
            }
        });
        return fragment;
    }

    public void release() {
        // After this, clicks on existing pages are dropped.
        listener = null;
    }
}
