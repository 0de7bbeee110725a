/*
 * Sets itself up as a horizontal list of the filter list's items in its constructor, passes taps
 * to the caller's listener, and drops its adapter on release.
 */
package meltavik.best.libfacestickercamera.widget.filterbar;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

/**
 * Horizontal strip of the camera filters: a FilterBarAdapter over FilterListManager's list, with
 * the first filter (Original) selected.
 */
public class ViewSelectorFilter extends RecyclerView {

    public ViewSelectorFilter(Context context, FilterBarAdapter.OnItemClickListener listener) {
        super(context);
        // Horizontal and not reversed, so the first filter sits at the left.
        setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
        FilterBarAdapter adapter = new FilterBarAdapter(context, FilterListManager.getInstance(context).getFilters(), 0, true);
        adapter.setOnItemClickListener(listener);
        setAdapter(adapter);
    }

    /** Drops the adapter, so the rows and their icon bitmaps can be freed. */
    public void release() {
        // The strip is empty afterwards; showing the filters again needs a new adapter.
        setAdapter(null);
    }
}
