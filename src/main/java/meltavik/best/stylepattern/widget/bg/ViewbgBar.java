/*
 * Subclasses extend release with their own cleanup and then call super, which removes every child.
 */
package meltavik.best.stylepattern.widget.bg;

import android.content.Context;
import android.widget.FrameLayout;

/** Base of the pattern editor's background panels; release frees what the panel holds. */
public class ViewbgBar extends FrameLayout {
    public ViewbgBar(Context context) {
        super(context);
    }

    public void release() {
        removeAllViews();
    }
}
