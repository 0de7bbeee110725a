/*
 * Wraps one catalogue StickerItem and exposes its name, and its icon as the icon URL, which is
 * what the picker reads to build a group waiting for download.
 */
package photoeditor.collagelayout.photogrid.collageeditorpro.libstickercollage.stickervertical.online;

import photoeditor.collagelayout.photogrid.collageeditorpro.libstickercollage.stickervertical.store.StickerItem;

/**
 * A sticker pack of the online catalogue as the picker offers it for download.
 */
public class OnlineStickerGroup {
    private final StickerItem sticker;

    public OnlineStickerGroup(StickerItem sticker) {
        this.sticker = sticker;
    }

    public StickerItem getSticker() {
        return sticker;
    }

    public String getName() {
        return sticker.getName();
    }

    public String getIconUrl() {
        return sticker.getIcon();
    }
}
