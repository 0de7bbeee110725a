/*
 * Serializable record of one downloadable sticker pack as the online catalogue describes it,
 * filled field by field when the catalogue JSON is parsed. Its name ties it to installed packs,
 * its zip and icon URLs drive downloads, and its image supplies the preview copied onto installed
 * packs.
 */
package photoeditor.collagelayout.photogrid.collageeditorpro.libstickercollage.stickervertical.store;

import java.io.Serializable;

public class StickerItem implements Serializable {
    /**
     * The flag, lock and group fields have setters but no getters in this class; the catalogue
     * parser sets them to -1 when a key is absent or null.
     */
    private int groupId;
    private int isRec;
    private int isMBanner;
    private int isHBanner;
    private int isHCell;
    private int isLock;
    private String icon;
    private String name;
    private String desc;
    private String banner;
    private int dataNumber;
    /**
     * Archive URL; its last path segment becomes the downloaded file name.
     */
    private String zip;
    /**
     * Preview image URL, copied onto installed packs whose name matches.
     */
    private String image;
    /**
     * Catalogue identifier that findByUniqid searches; an empty string when absent.
     */
    private String uniqueId;
    private String thumbs;
    /**
     * Read from the item's own sort_num; -1 when absent.
     */
    private int rank;

    public int getRank() {
        return rank;
    }

    public void setRank(int rank) {
        this.rank = rank;
    }


    public void setGroupId(int groupId) {
        this.groupId = groupId;
    }

    public String getUniqueId() {
        return uniqueId;
    }

    public void setUniqueId(String uniqueId) {
        this.uniqueId = uniqueId;
    }

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getIcon() {
        return icon;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public int getDataNumber() {
        return dataNumber;
    }

    public void setDataNumber(int dataNumber) {
        this.dataNumber = dataNumber;
    }

    public void setIsLock(int isLock) {
        this.isLock = isLock;
    }

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public void setIsMBanner(int isMBanner) {
        this.isMBanner = isMBanner;
    }

    public void setIsRec(int isRec) {
        this.isRec = isRec;
    }

    public void setIsHBanner(int isHBanner) {
        this.isHBanner = isHBanner;
    }

    public void setIsHCell(int isHCell) {
        this.isHCell = isHCell;
    }

    public String getThumbs() {
        return thumbs;
    }

    public void setThumbs(String thumbs) {
        this.thumbs = thumbs;
    }

    public String getBanner() {
        return banner;
    }

    public void setBanner(String banner) {
        this.banner = banner;
    }

    public String getZip() {
        return zip;
    }

    public void setZip(String zip) {
        this.zip = zip;
    }
}
