/* Stand-in for the maker's library class org.dobest.lib.resource.ColorResource (not served): a resource that is one colour. */
package org.dobest.lib.resource;

public class ColorResource extends ResourceItem {
    private int colorID;

    /** colorID is a colour resource id. */
    public void setColorID(int colorID) {
        this.colorID = colorID;
    }

    public int getColorValue() {
        return context.getResources().getColor(colorID);
    }
}
