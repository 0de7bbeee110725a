/*
 * Fills the toolbar's content area with a horizontal list of every frame from a basic-mode
 * FrameManager. A tap highlights that cell and hands the same frame resource to the inherited
 * templateView, if one is set.
 */
package photoeditor.collagelayout.photogrid.collageeditorpro.libbecommoncollage.widget.frame;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;

import org.dobest.lib.resource.ResourceItem;
import org.dobest.lib.resource.widget.WBHorizontalListView;
import org.dobest.libcommoncollage.frame.manager.FrameManager;

import photoeditor.collagelayout.photogrid.collageeditorpro.libbecommoncollage.widget.SubToolbarBase;
import photoeditor.collagelayout.photogrid.collageeditorpro.libbecommoncollage.widget.background.ResourceListAdapter;

/**
 * "Frame" toolbar: the BASIC frames; a tap draws the frame over the collage.
 */
public class FrameBarView extends SubToolbarBase implements AdapterView.OnItemClickListener {
    private FrameManager frameManager;
    private ResourceListAdapter adapter;

    public FrameBarView(Context context) {
        super(context);
    }

    @Override
    protected void setupContent(ViewGroup parent) {
        frameManager = new FrameManager(getContext(), FrameManager.FrameMode.BASIC);
        // Copies the frames in manager order, so list positions equal manager indexes, which
        // onItemClick relies on.
        ResourceItem[] items = new ResourceItem[frameManager.getCount()];
        for (int i = 0; i < items.length; i++) {
            items[i] = frameManager.getRes(i);
        }
        adapter = new ResourceListAdapter(getContext(), items, 0);
        WBHorizontalListView list = new WBHorizontalListView(getContext(), null);
        list.setAdapter(adapter);
        list.setOnItemClickListener(this);
        parent.addView(list, new ViewGroup.LayoutParams(-1, -1));
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        adapter.selectItem(position);
        // With no template view, a tap only moves the highlight.
        if (templateView != null) {
            templateView.setFrame(frameManager.getRes(position));
        }
    }

    @Override
    public void release() {
        super.release();
        // adapter is null if setupContent never ran.
        if (adapter != null) {
            adapter.release();
        }
    }
}
