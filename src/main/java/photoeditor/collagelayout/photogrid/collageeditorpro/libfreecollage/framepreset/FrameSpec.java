/*
 * Plain data holder with public fields and no checks. FreeView reads center, rotation and scale
 * from it to place a photo.
 */
package photoeditor.collagelayout.photogrid.collageeditorpro.libfreecollage.framepreset;

import android.graphics.Point;

/** One photo cell of a FrameGroup, in the presets' 306-unit space. */
public class FrameSpec {
    /** Centre of the cell. */
    public Point center;
    public boolean enabled;
    /** Tilt of the cell, as the presets give it (-0.3 to 0.3). */
    public float rotation;
    /** Size of the cell relative to the photo's base size. */
    public float scale;
}
