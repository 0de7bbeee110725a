/*
 * Shares one instance that wraps the store's catalogue stickers as OnlineStickerGroup objects.
 * Each getGroups call builds a new list from StickerManager.getInstance().getStickers() in that
 * order, so it shows what the store holds at that moment and nothing is kept here.
 */
package photoeditor.collagelayout.photogrid.collageeditorpro.libstickercollage.stickervertical.online;

import java.util.ArrayList;
import java.util.List;

import photoeditor.collagelayout.photogrid.collageeditorpro.libstickercollage.stickervertical.store.StickerItem;
import photoeditor.collagelayout.photogrid.collageeditorpro.libstickercollage.stickervertical.store.StickerManager;

/**
 * The sticker packs of the online catalogue, as groups the picker can offer.
 */
public class OnlineStickerManager {
    private static final OnlineStickerManager instance = new OnlineStickerManager();

    public static OnlineStickerManager getInstance() {
        return instance;
    }

    public List<OnlineStickerGroup> getGroups() {
        List<OnlineStickerGroup> groups = new ArrayList<>();
        for (StickerItem sticker : StickerManager.getInstance().getStickers()) {
            groups.add(new OnlineStickerGroup(sticker));
        }
        return groups;
    }
}
