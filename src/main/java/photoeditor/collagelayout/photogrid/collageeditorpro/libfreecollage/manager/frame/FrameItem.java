/*
 * Mutable bag of frame settings. Its fields are package-private, and FrameRenderer, in the same
 * package, reads them directly; the setters only store values. Scale and opacity start at 1 and
 * the rest at 0, so an item that only has a name draws an empty bitmap.
 */
package photoeditor.collagelayout.photogrid.collageeditorpro.libfreecollage.manager.frame;

import android.content.Context;

/**
 * The values FrameRenderer draws a frame from.
 */
public class FrameItem {
    Context context;
    String name;
    int padding;
    int margin;
    int corner;
    int spacing;
    float rotation;
    float scale = 1f;
    boolean flip;
    float opacity = 1f;

    public FrameItem(Context context) {
        this.context = context;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setPadding(int padding) {
        this.padding = padding;
    }

    public void setMargin(int margin) {
        this.margin = margin;
    }

    public void setCorner(int corner) {
        this.corner = corner;
    }

    public void setSpacing(int spacing) {
        this.spacing = spacing;
    }

    public void setRotation(float rotation) {
        this.rotation = rotation;
    }

    public void setScale(float scale) {
        this.scale = scale;
    }

    public void setFlip(boolean flip) {
        this.flip = flip;
    }

    public void setOpacity(float opacity) {
        this.opacity = opacity;
    }
}
