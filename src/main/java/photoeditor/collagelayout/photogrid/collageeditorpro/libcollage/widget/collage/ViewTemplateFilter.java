/*
 * Lists the filters from a FilterManager in a horizontal list and reports the tapped entry to a
 * FilterSelectorListener. The list is built once in the constructor, and a click maps its position
 * straight back to the manager's entry at that index. Unlike the frame and image pickers, a tap
 * does not mark a selected position in the adapter. release clears the manager and list references
 * and disposes the adapter.
 */
package photoeditor.collagelayout.photogrid.collageeditorpro.libcollage.widget.collage;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.FrameLayout;

import org.dobest.lib.filter.gpu.GPUFilterType;
import org.dobest.lib.resource.widget.ResourceListAdapter;
import org.dobest.lib.resource.widget.WBHorizontalListView;

import photoeditor.collagelayout.photogrid.collageeditorpro.libcollage.R;
import photoeditor.collagelayout.photogrid.collageeditorpro.libcollage.manager.resource.FilterManager;

public class ViewTemplateFilter extends FrameLayout implements AdapterView.OnItemClickListener {

    /**
     * May be null; taps are then ignored.
     */
    private FilterSelectorListener listener;

    private FilterManager filterManager;
    private WBHorizontalListView listView;
    ResourceListAdapter adapter;

    private GPUFilterType selectedFilterType = null;

    public ViewTemplateFilter(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater inflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        inflater.inflate(R.layout.collage_view_template_filter, this, true);
        listView = (WBHorizontalListView) findViewById(R.id.hrzList);
        loadFilters();
    }

    public static interface FilterSelectorListener {
        public void onFilterSelected(org.dobest.lib.resource.ResourceItem item);
    }

    public void setOnTemplateFilterSelectorListener(FilterSelectorListener listener) {
        this.listener = listener;
    }

    /**
     * Creates the manager on first use with this view's Context, then reads entries 0 to count-1
     * in order so adapter positions line up with manager indices. Any earlier adapter is disposed
     * before the new one is set, and the adapter keeps its default item size.
     */
    private void loadFilters() {
        if (filterManager == null) {
            filterManager = new FilterManager(getContext());
        }

        int count = filterManager.getCount();
        org.dobest.lib.resource.ResourceItem[] items = new org.dobest.lib.resource.ResourceItem[count];
        for (int i = 0; i < count; i++) {
            items[i] = filterManager.getRes(i);
        }

        if (adapter != null) {
            adapter.dispose();
        }
        adapter = null;
        listView.setVisibility(View.VISIBLE);
        adapter = new ResourceListAdapter(getContext(), items);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(this);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Null when the manager has been released; the listener is still called with that null.
        org.dobest.lib.resource.ResourceItem item = null;
        if (filterManager != null) {
            item = filterManager.getRes(position);
        }
        if (listener != null) {
            listener.onFilterSelected(item);
        }
    }

    /**
     * Clears the manager, detaches the adapter from the list before disposing it, and drops both
     * references; the view cannot rebuild its list afterwards.
     */
    public void release() {
        if (filterManager != null) {
            filterManager = null;
        }
        if (listView != null) {
            listView.setAdapter(null);
            listView = null;
        }
        if (this.adapter != null) {
            this.adapter.dispose();
        }
        adapter = null;
    }
}
