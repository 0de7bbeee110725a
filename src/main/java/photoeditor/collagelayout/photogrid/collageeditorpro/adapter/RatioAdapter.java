/*
 * Reuses the base label row and forwards each tap to an optional OnRatioSelectedListener. With no
 * listener set, a tap only moves the highlight.
 */
package photoeditor.collagelayout.photogrid.collageeditorpro.adapter;

import android.content.Context;

import java.util.List;

import org.dobest.lib.resource.ResourceItem;

/**
 * The crop-ratio row: a tap selects the ratio and tells the listener.
 */
public class RatioAdapter extends BottomRecyclerAdapter {
    private OnRatioSelectedListener listener;

    public RatioAdapter(Context context, List<ResourceItem> items) {
        super(context, items);
    }

    public void setOnRatioSelectedListener(OnRatioSelectedListener listener) {
        this.listener = listener;
    }

    @Override
    protected void onItemSelected(int position, ResourceItem item) {
        if (listener != null) {
            // The flag is always true because this hook runs only on a tap that selects an item.
            listener.onRatioSelected(position, item, true);
        }
    }

    public interface OnRatioSelectedListener {
        void onRatioSelected(int position, ResourceItem item, boolean selected);
    }
}
