/*
 * Subclasses the library resource adapter under other method names: selectItem and
 * setSelectedPosition both call setSelectPosition, and release calls dispose.
 */
package photoeditor.collagelayout.photogrid.collageeditorpro.libbecommoncollage.widget.background;

import android.content.Context;

import org.dobest.lib.resource.ResourceItem;

/**
 * The library's resource cell adapter under the names this editor calls.
 */
public class ResourceListAdapter extends org.dobest.lib.resource.widget.ResourceListAdapter {

    public ResourceListAdapter(Context context, ResourceItem[] items) {
        super(context, items);
    }

    /** cellSize is the cell and icon size in dp; 0 keeps the default. */
    public ResourceListAdapter(Context context, ResourceItem[] items, int cellSize) {
        super(context, items);
        // Negative sizes are ignored like 0, so the library's default cell size stays.
        if (cellSize > 0) {
            setItemSize(cellSize, cellSize);
        }
    }

    public void selectItem(int position) {
        setSelectPosition(position);
    }

    public void setSelectedPosition(int position) {
        setSelectPosition(position);
    }

    public void release() {
        dispose();
    }
}
