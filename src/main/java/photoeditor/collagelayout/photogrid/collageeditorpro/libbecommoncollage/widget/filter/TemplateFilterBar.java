/*
 * A single shared filter bar: a horizontal list of filters drawn from FilterDataSource, each given
 * one asset photo as its preview source. getInstance builds the bar once and, on every call,
 * detaches it from any previous parent so the caller can add it again. A tap highlights the item
 * through FilterAdapter, then applies the filter to the bound TemplateView, to all photos or one
 * depending on applyToAll. release tears down the shared instance and nulls it, so the next
 * getInstance builds a fresh bar.
 */
package photoeditor.collagelayout.photogrid.collageeditorpro.libbecommoncollage.widget.filter;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.FrameLayout;

import org.dobest.instafilter.resource.FilterItem;
import org.dobest.lib.bitmap.ImageUtils;
import org.dobest.lib.resource.widget.WBHorizontalListView;
import org.dobest.libcommoncollage.filter.FilterDataSource;
import org.dobest.libcommoncollage.view.TemplateView;

import photoeditor.collagelayout.photogrid.collageeditorpro.libbecommoncollage.R;

public class TemplateFilterBar extends FrameLayout implements AdapterView.OnItemClickListener {

    /**
     * Held statically. It outlives any one screen until release sets it to null.
     */
    private static TemplateFilterBar instance = null;
    protected FilterDataSource filterSource;
    protected FilterAdapter adapter;
    protected Bitmap bitmap;
    private WBHorizontalListView filterList;
    private TemplateView templateView;
    /**
     * Defaults to true, so taps apply the filter to every photo unless changed.
     */
    private boolean applyToAll = true;

    private TemplateFilterBar(Context context) {
        super(context);
    }

    /**
     * The Context is used only when the instance is first created. Later calls return the same bar
     * whatever context they pass.
     */
    public static TemplateFilterBar getInstance(Context context) {
        if (instance == null) {
            instance = new TemplateFilterBar(context);
            instance.initView();
        }

        if (instance.getParent() != null) {
            ((ViewGroup) instance.getParent()).removeView(instance);
        }

        return instance;
    }

    private void initView() {
        LayoutInflater.from(getContext()).inflate(R.layout.common_collage_template, this, true);
        filterList = (WBHorizontalListView) findViewById(R.id.hrzTemplate);

        initAdapter();
    }


    private void initAdapter() {
        filterSource = new FilterDataSource(getContext());

        int length = filterSource.getCount();
        // One asset bitmap is loaded and shared by every FilterItem as its source, so recycling it
        // in release affects them all.
        bitmap = ImageUtils.loadAssetBitmap(getResources(), "filter/mm.jpg");

        FilterItem[] items = new FilterItem[length];

        for (int i = 0; i < length; i++) {

            FilterItem res = (FilterItem) filterSource.getRes(i);
            items[i] = res;

            items[i].setSRC(bitmap);
        }


        if (adapter != null) {
            adapter.release();
        }
        adapter = new FilterAdapter(getContext(), items);

        filterList.setAdapter(adapter);


        filterList.setOnItemClickListener(this);


    }

    /**
     * Acts on the static instance, not on this. A second call returns at once.
     */
    public void release() {
        if (instance == null) {
            return;
        }
        instance.templateView = null;
        instance.filterList.setAdapter(null);


        if (instance.adapter != null) {
            instance.adapter.release();
            instance.adapter = null;
        }

        if (instance.bitmap != null && !instance.bitmap.isRecycled()) {
            instance.bitmap.recycle();
        }
        instance.bitmap = null;

        instance = null;

    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
        // A tap with no source is ignored.
        if (filterSource == null) {
            return;
        }

        // The highlight moves before the filter is applied. The item is then fetched from
        // filterSource by position, not from the adapter array.
        adapter.selectPosition(position);
        FilterItem res = (FilterItem) filterSource.getRes(position);

        if (templateView != null) {
            // With applyToAll at its default of true, a tap goes to every photo; setFilter, to
            // the selected one, is used only when it is false.
            if (applyToAll) {
                templateView.setAllFilter(res);
            }else{
                templateView.setFilter(res);
            }
        }

    }

}
