// Stand-in for org.dobest.libcommoncollage.widget.background.k (the maker's collage library, not served):
// BitmapBackgroundRes under its shortened name.
package org.dobest.libcommoncollage.widget.background;

public class k extends BitmapBackgroundRes {
    public void a(String key) {
        setBitmapKey(key);
    }
}
