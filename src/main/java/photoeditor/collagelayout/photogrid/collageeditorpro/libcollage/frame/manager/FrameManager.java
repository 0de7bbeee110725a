/*
 * The collage frame list, built on the library frame manager.
 */
package photoeditor.collagelayout.photogrid.collageeditorpro.libcollage.frame.manager;

import android.content.Context;

/**
 * The collage frames of a kind, as a resource list.
 */
public class FrameManager extends org.dobest.libcommoncollage.frame.manager.FrameManager {
    public enum FrameType {
        BASIC
    }

    public FrameManager(Context context, FrameType type) {
        // The type argument is ignored; the basic frame mode is always used.
        super(context, FrameMode.BASIC);
    }
}
