/*
 * Holds one home entry's display data, its rank for ordering, an untyped material payload and two
 * flags the screen reads. checkAvailability sets available by comparing the installed version name
 * with the given bounds. resolveContent sets visible by asking the store whether the payload is
 * downloaded. Nothing else changes the flags, so each method must be called again to refresh its
 * flag.
 */
package photoeditor.collagelayout.photogrid.collageeditorpro.hometask;

import android.content.Context;
import android.text.TextUtils;

import com.melralin.libfuncview.effect.onlinestore.data.EffectStoreInfo;

import photoeditor.collagelayout.photogrid.collageeditorpro.libstickercollage.stickervertical.store.MaterialManager;
import photoeditor.collagelayout.photogrid.collageeditorpro.libstickercollage.stickervertical.store.StickerItem;

/**
 * One home banner or hot-list entry. The payload is the material (a StickerItem for
 * "EXTRA_STICKER", an EffectStoreInfo for "EXTRA_EFFECT"). Available means this app version may
 * use it; visible means it is downloaded, so a click can go straight to the photo selector.
 */
public class HomeItem implements HomeTaskDataSource.Rankable {
    private String imageUrl;
    private String type;
    private String label;
    private int rank;
    private Object payload;
    /**
     * Starts true, so an item stays available if the check never runs or the version name cannot
     * be read.
     */
    private boolean available = true;
    private boolean visible;

    public String getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getLabel() {
        return label;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    @Override
    public int getRank() {
        return rank;
    }

    public void setRank(int rank) {
        this.rank = rank;
    }

    public Object getPayload() {
        return payload;
    }

    public void setPayload(Object payload) {
        this.payload = payload;
    }

    public boolean isAvailable() {
        return available;
    }

    public boolean isVisible() {
        return visible;
    }

    /** Available when the app's version name lies within [minVersion, maxVersion]; an empty bound is open. */
    public void checkAvailability(Context context, String minVersion, String maxVersion) {
        String version;
        try {
            version = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (Exception e) {
            // If the package info cannot be read, available keeps its previous value.
            return;
        }
        // Example: version 2.3 with bounds 2.0 and 2.5 compares 1 and then -1, so the item is
        // available; with min 2.10 the first comparison gives -1 and it is not.
        available = (TextUtils.isEmpty(minVersion) || compareVersions(version, minVersion) >= 0)
                && (TextUtils.isEmpty(maxVersion) || compareVersions(version, maxVersion) <= 0);
    }

    /** Looks up whether the material is downloaded. */
    public void resolveContent(Context context) {
        // Any other payload, including null, leaves visible unchanged.
        if (payload instanceof StickerItem) {
            visible = new MaterialManager(context).isDownloaded((StickerItem) payload);
        } else if (payload instanceof EffectStoreInfo) {
            visible = ((EffectStoreInfo) payload).isDownloaded();
        }
    }

    /** Compares dotted numbers part by part: "1.10" is above "1.9", "2" equals "2.0". */
    static int compareVersions(String a, String b) {
        // split takes a regex, so the dot is escaped. A part that one side lacks counts as 0.
        String[] x = a.split("\\.");
        String[] y = b.split("\\.");
        for (int i = 0; i < Math.max(x.length, y.length); i++) {
            int p = i < x.length ? parsePart(x[i]) : 0;
            int q = i < y.length ? parsePart(y[i]) : 0;
            if (p != q) {
                // Returns at the first part that differs. Example: 1.2.9 against 1.3 gives -1
                // because 2 < 3.
                return p < q ? -1 : 1;
            }
        }
        return 0;
    }

    private static int parsePart(String part) {
        // Drops non-digits, so 3-beta reads as 3 and a part with no digits reads as 0. A digit run
        // beyond int range makes parseInt throw.
        String digits = part.replaceAll("\\D", "");
        return digits.isEmpty() ? 0 : Integer.parseInt(digits);
    }
}
