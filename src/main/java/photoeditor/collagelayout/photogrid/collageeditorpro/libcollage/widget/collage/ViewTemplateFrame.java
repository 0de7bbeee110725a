/*
 * Offers the basic frames from a FrameManager in a horizontal list and reports the tapped frame to
 * a FrameSelectorListener. The constructor inflates the layout and loads the list at once, and
 * click positions index back into the same manager. Each tap also marks that position as selected
 * in the adapter before the listener runs.
 */
package photoeditor.collagelayout.photogrid.collageeditorpro.libcollage.widget.collage;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.FrameLayout;

import org.dobest.lib.resource.widget.ResourceListAdapter;
import org.dobest.lib.resource.widget.WBHorizontalListView;

import photoeditor.collagelayout.photogrid.collageeditorpro.libcollage.R;
import photoeditor.collagelayout.photogrid.collageeditorpro.libcollage.frame.manager.FrameManager;

public class ViewTemplateFrame extends FrameLayout implements AdapterView.OnItemClickListener {

    private FrameSelectorListener listener;

    private FrameManager frameManager;
    private WBHorizontalListView listView;
    ResourceListAdapter adapter;

    public ViewTemplateFrame(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater inflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        inflater.inflate(R.layout.collage_view_template_frame, this, true);
        listView = (WBHorizontalListView) findViewById(R.id.frameList);
        loadFrames();
    }

    public static interface FrameSelectorListener {
        public void onFrameSelected(org.dobest.lib.resource.ResourceItem item);
    }

    public void setOnTemplateFrameSelectorListener(FrameSelectorListener listener) {
        this.listener = listener;
    }

    /**
     * Creates the manager for the BASIC frame type if it is absent and copies its entries in index
     * order, so position i in the list is getRes(i).
     */
    private void loadFrames() {
        if (frameManager == null) {
            frameManager = new FrameManager(getContext(), FrameManager.FrameType.BASIC);
        }

        int count = frameManager.getCount();
        org.dobest.lib.resource.ResourceItem[] items = new org.dobest.lib.resource.ResourceItem[count];
        for (int i = 0; i < count; i++) {
            items[i] = frameManager.getRes(i);
        }

        // Any old adapter is disposed before a fresh one replaces it.
        if (adapter != null) {
            adapter.dispose();
        }
        adapter = null;

        adapter = new ResourceListAdapter(getContext(), items);
        adapter.setItemSize(65, 55, 55);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(this);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Highlights the tapped cell first, relying on the adapter created in loadFrames.
        adapter.setSelectPosition(position);
        org.dobest.lib.resource.ResourceItem item = null;
        if (frameManager != null) {
            // When release has cleared the manager, the listener receives null.
            item = frameManager.getRes(position);
        }
        if (listener != null) {
            listener.onFrameSelected(item);
        }
    }

    /**
     * Drops the manager and list, detaching the adapter before disposing it; nothing rebuilds the
     * list afterwards.
     */
    public void release() {
        if (frameManager != null) {
            frameManager = null;
        }
        if (listView != null) {
            listView.setAdapter(null);
            listView = null;
        }
        if (adapter != null) {
            adapter.dispose();
        }
        adapter = null;
    }
}
