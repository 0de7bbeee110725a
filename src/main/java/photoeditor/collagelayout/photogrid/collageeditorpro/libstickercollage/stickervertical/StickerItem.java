/*
 * Holds a sticker or sticker group as an image resource whose icon and image are the same file,
 * found in the assets or in the file cache depending on the asset flag. A group keeps its stickers
 * in a mutable list together with the range of pager pages it covers, which is set by the code
 * that builds the pages. loadIcon first measures the icon, then decodes it again at a reduced
 * power-of-two sample size.
 */
package photoeditor.collagelayout.photogrid.collageeditorpro.libstickercollage.stickervertical;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.widget.ImageView;

import org.dobest.lib.resource.ImageResource;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * A sticker of the picker, or a group of them (a tab): built-in groups live in the assets,
 * downloaded packs in files, and a catalogue pack not yet downloaded is a group that needs a
 * download and shows one page.
 */
public class StickerItem extends ImageResource {
    /**
     * getStickers returns this list as is, so callers fill and change it directly.
     */
    private final List<StickerItem> stickers = new ArrayList<>();
    private boolean asset;
    private boolean needsDownload;
    /**
     * The first pager page of this group and how many pages it spans; both are 0 until set.
     */
    private int pageStart;
    private int pageCount;

    public StickerItem(String name, String iconFileName, boolean asset) {
        setName(name);
        setIconFileName(iconFileName);
        setImageFileName(iconFileName);
        this.asset = asset;
        setIconType(asset ? ImageResource.LocationType.ASSERT : ImageResource.LocationType.CACHE);
        setImageType(asset ? ImageResource.LocationType.ASSERT : ImageResource.LocationType.CACHE);
    }

    public boolean isAsset() {
        return asset;
    }

    public boolean needsDownload() {
        return needsDownload;
    }

    public void setNeedsDownload(boolean needsDownload) {
        this.needsDownload = needsDownload;
    }

    public List<StickerItem> getStickers() {
        return stickers;
    }

    public int getPageStart() {
        return pageStart;
    }

    public void setPageStart(int pageStart) {
        this.pageStart = pageStart;
    }

    public int getPageCount() {
        return pageCount;
    }

    public void setPageCount(int pageCount) {
        this.pageCount = pageCount;
    }

    /** A new bitmap of the icon, scaled down to about the view's size (at least 128 px). */
    public Bitmap loadIcon(ImageView view) {
        // A view that is not yet laid out has size 0, so 128 px serves as the floor.
        int target = Math.max(128, Math.max(view.getWidth(), view.getHeight()));
        try {
            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inJustDecodeBounds = true;
            decode(options);
            options.inSampleSize = 1;
            // Doubles the sample size while the halved result would still reach the target; e.g. a
            // 1000 px icon with a 128 px target goes 1, 2, 4 and stops at 4 (250 px), because 1000
            // / 8 = 125 is below 128.
            while (Math.max(options.outWidth, options.outHeight) / (options.inSampleSize * 2) >= target) {
                options.inSampleSize *= 2;
            }
            options.inJustDecodeBounds = false;
            return decode(options);
        } catch (Exception e) {
            // Any failure, such as a missing asset, returns null instead of throwing.
            return null;
        }
    }

    private Bitmap decode(BitmapFactory.Options options) throws Exception {
        // A non-asset icon name is read as a file path.
        if (!asset) {
            return BitmapFactory.decodeFile(getIconFileName(), options);
        }
        // try-with-resources closes the asset stream after each of the two decodes.
        try (InputStream in = getContext().getAssets().open(getIconFileName())) {
            return BitmapFactory.decodeStream(in, null, options);
        }
    }
}
