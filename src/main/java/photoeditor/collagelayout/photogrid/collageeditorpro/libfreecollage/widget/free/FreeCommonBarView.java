/*
 * A bare FrameLayout host for tool panels with no state of its own; dispose removes whatever child
 * views were added to it.
 */
package photoeditor.collagelayout.photogrid.collageeditorpro.libfreecollage.widget.free;

import android.content.Context;
import android.widget.FrameLayout;

/**
 * Host panel of the common tools; its listener hears when the panel hides or exits.
 */
public class FreeCommonBarView extends FrameLayout {

    public interface PanelListener {
        void onSubPanelHidden();

        void onSubPanelExited();
    }

    public FreeCommonBarView(Context context) {
        super(context);
    }

    public void dispose() {
        removeAllViews();
    }
}
