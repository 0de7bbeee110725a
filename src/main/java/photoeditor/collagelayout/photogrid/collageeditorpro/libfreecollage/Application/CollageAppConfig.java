/*
 * Holds one process-wide int: setSelectedStyle stores it and getDefaultBgIndex returns it
 * unchanged. It is 0 until a style is set.
 */
package photoeditor.collagelayout.photogrid.collageeditorpro.libfreecollage.Application;

/**
 * The free-collage style chosen on the home screen. The home strip stores the tapped position and
 * the editor opens with the background template at that index.
 */
public class CollageAppConfig {
    private static int selectedStyle = 0;

    public static void setSelectedStyle(int style) {
        selectedStyle = style;
    }

    public static int getDefaultBgIndex() {
        return selectedStyle;
    }
}
