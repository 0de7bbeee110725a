/*
 * The sticker group icon list. setSelectedPosition marks the chosen group through the library
 * adapter.
 */
package photoeditor.collagelayout.photogrid.collageeditorpro.libcollage.widget;

import android.content.Context;

import org.dobest.lib.resource.ImageResource;
import org.dobest.lib.resource.widget.ResourceListAdapter;

/**
 * The icons of the sticker groups, the chosen group marked.
 */
public class StickerGridAdapter extends ResourceListAdapter {
    public StickerGridAdapter(Context context, ImageResource[] groups) {
        super(context, groups);
    }

    public void setSelectedPosition(int position) {
        // Delegates to the library's selection setter.
        setSelectPosition(position);
    }
}
