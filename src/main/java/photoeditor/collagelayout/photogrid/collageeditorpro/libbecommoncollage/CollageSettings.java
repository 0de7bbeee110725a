/*
 * Holds collage editor settings as static fields shared across the process and read and written
 * through static getters and setters. TemplateCollageFragment.initSizes sets the canvas size after
 * it measures the screen, and TemplateCollageFragment.onDestroy calls reset. Reset restores every
 * other value to its default but leaves the canvas size untouched.
 */
package photoeditor.collagelayout.photogrid.collageeditorpro.libbecommoncollage;

/**
 * 一些全局配置
 */
public class CollageSettings {

    private static boolean shadowEnabled;
    private static int blurRadius;
    // 边距
    private static int padding;
    // canvas大小
    private static int canvasWidth;
    private static int canvasHeight;
    // 间距
    private static int spacing;
    // 吸附
    private static boolean snapEnabled;
    // 圆角大小
    private static int cornerRadius = 50;

    private static int selectedIndex;


    public static boolean getShadowEnabled() {
        return shadowEnabled;
    }

    public static void setShadowEnabled(boolean b) {
        shadowEnabled = b;
    }

    public static void setBlurRadius(int radius) {
        blurRadius = radius;
    }

    public static void setPadding(int padding) {
        CollageSettings.padding = padding;
    }

    public static int getPadding() {
        return padding;
    }

    public static int getSpacing() {
        return spacing;
    }

    public static void setSpacing(int spacing) {
        CollageSettings.spacing = spacing;
    }

    public static boolean getSnapEnabled() {
        return snapEnabled;
    }

    public static void setSnapEnabled(boolean b) {
        snapEnabled = b;
    }

    /**
     * Height comes first and width second, the reverse of the field order. Callers must pass
     * (height, width).
     */
    public static void setCanvasSize(int canvasHeight, int canvasWidth) {
        CollageSettings.canvasWidth = canvasWidth;
        CollageSettings.canvasHeight = canvasHeight;
    }

    public static int getCanvasWidth() {
        return canvasWidth;
    }

    public static int getCanvasHeight() {
        return canvasHeight;
    }

    public static void setCornerRadius(int cornerRadius) {
        CollageSettings.cornerRadius = cornerRadius;
    }

    public static int getCornerRadius() {
        return cornerRadius;
    }

    public static void setSelectedIndex(int selectedIndex) {
        CollageSettings.selectedIndex = selectedIndex;
    }

    public static int getSelectedIndex() {
        return selectedIndex;
    }


    /**
     * 重置设置（画布大小除外）
     */
    public static void reset() {
        shadowEnabled = false;
        blurRadius = 0;
        padding = 0;
        spacing = 0;
        snapEnabled = false;
        cornerRadius = 50;

        // Reset sets -2 here, while a fresh start leaves the field at 0, so the two starting
        // states differ.
        selectedIndex = -2;
    }
}
