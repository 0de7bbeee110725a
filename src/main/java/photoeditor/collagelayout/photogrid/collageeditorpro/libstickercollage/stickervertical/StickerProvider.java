/*
 * Holds the stickers one grid shows and hands them out by position. load and loadFromCache both
 * copy a group's sticker references in through setStickers, and neither uses itemWidth.
 */
package photoeditor.collagelayout.photogrid.collageeditorpro.libstickercollage.stickervertical;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

/**
 * The stickers one grid shows: a whole group, or one page of it.
 */
public class StickerProvider {
    private final Context context;
    private final List<StickerItem> stickers = new ArrayList<>();

    public StickerProvider(Context context) {
        this.context = context;
    }

    public void load(StickerItem group, int itemWidth) {
        // A null group leaves the provider empty; loadFromCache has no such check.
        setStickers(group == null ? null : group.getStickers());
    }

    public void loadFromCache(StickerItem group, int itemWidth) {
        setStickers(group.getStickers());
    }

    public void setStickers(List<StickerItem> items) {
        // Cleared first, so nothing from the previous group stays.
        stickers.clear();
        if (items != null) {
            for (StickerItem item : items) {
                item.setContext(context);
                stickers.add(item);
            }
        }
    }

    public int getCount() {
        return stickers.size();
    }

    public StickerItem getSticker(int position) {
        return stickers.get(position);
    }
}
