/*
 * Holds one installed sticker pack as it is stored in the sticker config: its name, the names of
 * its icon, archive and material folder, and the directory they live in. fromJson() builds it from
 * one config entry. The sticker file list and the preview image are filled in afterwards by the
 * material manager's loading step.
 */
package photoeditor.collagelayout.photogrid.collageeditorpro.libstickercollage.stickervertical.store;

import java.util.Arrays;

import org.json.JSONException;
import org.json.JSONObject;

public class MaterialSettingItem {
    private String name;
    private String icon;
    private String path;
    private String zip;
    private String material;
    /**
     * File names listed from the pack's material folder; null until that folder is found.
     */
    private String[] stickers;
    /**
     * Preview image taken from the online sticker with the same name; null if none matched.
     */
    private String image;

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public String getName() {
        return name;
    }

    public String[] getStickers() {
        return stickers;
    }

    public void setStickers(String[] stickers) {
        this.stickers = stickers;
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

    /**
     * Joins directory and file name with no separator, so path must end with one; for example
     * /x/sticker/ and cat.png give /x/sticker/cat.png.
     */
    public String getIconUrl() {
        return path + icon;
    }

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public String getZip() {
        return zip;
    }

    public void setZip(String zip) {
        this.zip = zip;
    }

    public String getMaterial() {
        return material;
    }

    public void setMaterial(String material) {
        this.material = material;
    }

    /**
     * All five keys are required: a missing one makes getString throw JSONException, so fromJson
     * never returns null.
     */
    public static MaterialSettingItem fromJson(String json) throws JSONException {
        JSONObject jsonObject = new JSONObject(json);
        MaterialSettingItem entity = new MaterialSettingItem();
        entity.setIcon(jsonObject.getString("icon"));
        entity.setName(jsonObject.getString("name"));
        entity.setMaterial(jsonObject.getString("material"));
        entity.setPath(jsonObject.getString("path"));
        entity.setZip(jsonObject.getString("zip"));
        return entity;
    }

    @Override
    public String toString() {
        return "StickerStoreEntity{" +
                "name='" + name + '\'' +
                ", icon='" + icon + '\'' +
                ", path='" + path + '\'' +
                ", zip='" + zip + '\'' +
                ", material='" + material + '\'' +
                ", stickers=" + Arrays.toString(stickers) +
                '}';
    }
}
