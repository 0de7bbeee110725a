/*
 * Extends BorderResource with frame parameters held in protected fields, which subclasses or the
 * same package set. The class itself only offers getters and an asset loader for the image frame.
 * Scale and opacity default to 1; the rest default to 0, false or null.
 */
package photoeditor.collagelayout.photogrid.collageeditorpro.libfreecollage.resource.frame;

import android.content.Context;
import android.graphics.Bitmap;


import org.dobest.lib.border.resource.BorderResource;
import org.dobest.lib.bitmap.ImageUtils;

/**
 * A frame drawn over the whole free collage: either an IMAGE frame kept in assets or a frame
 * drawn from its padding, margin, corner, spacing, rotation, scale, flip and opacity.
 */
public class CollageFrameSource extends BorderResource {
    protected Context context;
    protected String frameImage;
    protected int padding;
    protected int margin;
    protected int corner;
    protected int spacing;
    protected float rotation;
    protected float scale = 1f;
    protected boolean flip;
    protected float opacity = 1f;

    public int getPadding() {
        return padding;
    }

    public int getMargin() {
        return margin;
    }

    public int getCorner() {
        return corner;
    }

    public int getSpacing() {
        return spacing;
    }

    public float getRotation() {
        return rotation;
    }

    public float getScale() {
        return scale;
    }

    public boolean getFlip() {
        return flip;
    }

    public float getOpacity() {
        return opacity;
    }

    /** The IMAGE frame's bitmap from assets, or null. */
    public Bitmap getLocalImageBitmap() {
        // Reads frameImage through the context's resources, so context and frameImage must be set
        // before this is called.
        return ImageUtils.getImageFromAsset(context.getResources(), frameImage);
    }
}
