/*
 * Keeps static fields shared by every caller: setters store a context and an arbitrary data
 * object, and isPro reads a flag that starts false.
 */
package photoeditor.collagelayout.photogrid.collageeditorpro.libfreecollage.Application;

import android.content.Context;

/**
 * Shared state of the free-collage editor: the application context and the image data handed to
 * the editor.
 */
public class CollageMakerPhotoArtApplication {
    /**
     * Static, so whatever context is passed stays reachable until it is replaced.
     */
    private static Context context;
    private static Object data;
    /** No purchase flow is part of this app, so nothing sets this: the editor runs unpaid. */
    private static boolean pro = false;

    public static void setContext(Context ctx) {
        context = ctx;
    }

    public static void setData(Object value) {
        data = value;
    }

    public static boolean isPro() {
        return pro;
    }
}
