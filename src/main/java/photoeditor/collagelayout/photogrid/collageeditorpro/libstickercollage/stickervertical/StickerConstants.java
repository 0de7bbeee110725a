/*
 * Holds static string names for sticker config files and lock keys; the fields are not final, so
 * assignment can change them.
 */
package photoeditor.collagelayout.photogrid.collageeditorpro.libstickercollage.stickervertical;

public class StickerConstants {

    public static String stickerConfigName = "stickerconfig";
    public static String configName = "config";
    public static String lockItemNameKey = "lockitemname";
    public static String lockAdPkgNameKey = "lock_ad_pkg_name";
}
