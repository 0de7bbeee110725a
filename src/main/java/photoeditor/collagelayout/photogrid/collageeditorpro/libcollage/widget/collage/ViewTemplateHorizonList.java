/*
 * Shows collage templates from a TemplateManager in a horizontal list and tells a
 * TemplateChangedListener which template was tapped. Unlike the other pickers, the constructor
 * only finds the list; nothing is loaded until setManager supplies a manager. A tap marks the
 * position selected in the adapter and fetches the CollageTemplate at the same index. It then
 * passes both the template's icon bitmap and the template itself to the listener.
 */
package photoeditor.collagelayout.photogrid.collageeditorpro.libcollage.widget.collage;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.FrameLayout;

import org.dobest.lib.collagelib.template.CollageTemplate;
import org.dobest.lib.resource.widget.WBHorizontalListView;

import photoeditor.collagelayout.photogrid.collageeditorpro.libcollage.R;
import photoeditor.collagelayout.photogrid.collageeditorpro.libcollage.manager.resource.TemplateManager;
import photoeditor.collagelayout.photogrid.collageeditorpro.libcollage.widget.ResourceAdapter;

public class ViewTemplateHorizonList extends FrameLayout implements AdapterView.OnItemClickListener {
    private TemplateManager templateManager;
    private WBHorizontalListView listView;

    public static interface TemplateChangedListener {
        public void onTemplateChanged(Bitmap currentBg, org.dobest.lib.resource.ResourceItem collageLayout);
    }

    String barTag = "CollageTemplateBarView";

    public TemplateChangedListener listener;

    /**
     * A null manager is ignored and the current list stays. A non-null one replaces the manager
     * and rebuilds the list, so calling this again reloads.
     */
    public void setManager(TemplateManager manager) {
        if (manager == null) {
            return;
        }
        templateManager = manager;
        loadTemplates();
    }

    ResourceAdapter adapter;

    /**
     * Needs templateManager and listView set. Copies entries 0 to count-1 in order so list
     * positions match manager indices, disposing any previous adapter first.
     */
    private void loadTemplates() {
        int count = templateManager.getCount();
        org.dobest.lib.resource.ResourceItem[] items = new org.dobest.lib.resource.ResourceItem[count];
        for (int i = 0; i < count; i++) {
            items[i] = templateManager.getRes(i);
        }

        if (adapter != null) {
            adapter.dispose();
        }
        adapter = null;

        adapter = new ResourceAdapter(getContext(), items);
        adapter.setItemSize(60, 55, 55);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(this);
    }

    public void setOnTemplateChangedListener(TemplateChangedListener listener) {
        this.listener = listener;
    }

    /**
     * Uses adapter and templateManager without null checks, so setManager must have run. The
     * template is passed twice: its getIconBitmap result as the bitmap argument, and the template
     * itself as the ResourceItem.
     */
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        adapter.setSelectPosition(position);
        CollageTemplate res = templateManager.getRes(position);
        if (listener != null) {
            listener.onTemplateChanged(res.getIconBitmap(), res);
        }
    }

    /**
     * Clears the manager and detaches and disposes the adapter. listView stays null afterwards, so
     * the list cannot be reloaded through setManager.
     */
    public void release() {
        if (templateManager != null) {
            templateManager = null;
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

    public ViewTemplateHorizonList(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater inflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        inflater.inflate(R.layout.collage_view_collage_template, this, true);
        listView = findViewById(R.id.templateList);
    }
}
