/*
 * A preset layout: a name plus the cell specs that addSpec appends in order. specs is public and
 * mutable, so callers can also read or change it directly.
 */
package photoeditor.collagelayout.photogrid.collageeditorpro.libfreecollage.framepreset;

import java.util.ArrayList;
import java.util.List;

/** One free-collage layout: a named, ordered list of photo cells. */
public class FrameGroup {
    private String name;
    /** The cells in the order addSpec received them; its size is the layout's photo count. */
    public List<FrameSpec> specs = new ArrayList<FrameSpec>();

    public void setName(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }

    public void addSpec(FrameSpec spec) {
        specs.add(spec);
    }
}
