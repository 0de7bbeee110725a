// Stand-in for org.dobest.lib.border.resource.BorderResource (the maker's border library, not
// served): a named border, either a solid colour of a given width or an image (see the
// free-collage CollageFrameSource).
package org.dobest.lib.border.resource;

import org.dobest.lib.resource.ResourceItem;

public class BorderResource extends ResourceItem {
    public enum Type {
        IMAGE, COLOR
    }

    private Type type = Type.COLOR;
    private int color;
    private int width;

    public Type getType() {
        return type;
    }

    public void setType(Type type) {
        this.type = type;
    }

    public int getColor() {
        return color;
    }

    public void setColor(int color) {
        this.color = color;
    }

    /** Border width in pixels of a 306 px wide canvas. */
    public int getWidth() {
        return width;
    }

    public void setWidth(int width) {
        this.width = width;
    }
}
