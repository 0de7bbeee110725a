/*
 * Resource icon list cells, taking all their behaviour from ResourceListAdapter.
 */
package photoeditor.collagelayout.photogrid.collageeditorpro.libcollage.widget;

import android.content.Context;

import org.dobest.lib.resource.ResourceItem;
import org.dobest.lib.resource.widget.ResourceListAdapter;

/**
 * Icon cells of resources with one marked as selected.
 */
public class ResourceAdapter extends ResourceListAdapter {
    public ResourceAdapter(Context context, ResourceItem[] items) {
        super(context, items);
    }
}
