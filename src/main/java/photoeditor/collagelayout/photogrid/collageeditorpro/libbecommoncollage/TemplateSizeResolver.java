/*
 * Maps a quality keyword to a pixel size that depends on the static device flags. Matching uses
 * contains, tested in the order high, middle, lower. Any other string gives 960.
 */
package photoeditor.collagelayout.photogrid.collageeditorpro.libbecommoncollage;

/**
 * 图片大小
 */
public class TemplateSizeResolver {

    public static boolean isPhone = true;
    public static boolean isTablet = false;
    public static boolean isLandscape = false;
    public static int[] sizeLevels = {11, 20, 22};

    public static int getTemplateSize(String targetSize) {
        if (targetSize.contains("high")) {
            // isPhone is tested first, so a phone with isTablet also true still gets the phone
            // size. With both flags false, the third value applies, e.g. 960 for high.
            if (isPhone) {
                return 800;
            } else if (isTablet) {
                return 1280;
            } else {
                return 960;
            }
        } else if (targetSize.contains("middle")) {
            if (isPhone) {
                return 600;
            } else if (isTablet) {
                return 960;
            } else {
                return 800;
            }
        } else if (targetSize.contains("lower")) {
            if (isPhone) {
                return 480;
            } else if (isTablet) {
                return 800;
            } else {
                return 612;
            }
        }
        return 960;
    }
}
