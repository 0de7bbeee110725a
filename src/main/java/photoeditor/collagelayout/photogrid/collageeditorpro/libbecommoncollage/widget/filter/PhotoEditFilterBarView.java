/*
 * A bar that inflates its own layout, places an ExpandableFilterView in it and applies each chosen
 * filter to a bound TemplateView. Callers chain bindTemplateView and attachTo. The back control
 * calls release, which empties the bar, releases the filter view and clears the parent it was
 * attached to.
 */
package photoeditor.collagelayout.photogrid.collageeditorpro.libbecommoncollage.widget.filter;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import org.dobest.instafilter.resource.FilterItem;
import org.dobest.lib.resource.ResourceItem;
import org.dobest.libcommoncollage.view.TemplateView;

import photoeditor.collagelayout.photogrid.collageeditorpro.libbecommoncollage.R;
import photoeditor.collagelayout.photogrid.collageeditorpro.libfilter.filterbar.ExpandableFilterView;

public class PhotoEditFilterBarView extends LinearLayout implements ExpandableFilterView.OnExpandableFilterViewListener {

    private LinearLayout container;
    private ExpandableFilterView filterView;
    private ViewGroup parent;
    private TemplateView templateView;

    public PhotoEditFilterBarView(Context context) {
        this(context, null);
    }

    public PhotoEditFilterBarView(Context context, AttributeSet attrs) {
        super(context, attrs);

        // The filter view is created here, in the constructor, so it exists before any binding or
        // attaching.
        initView();
    }

    private void initView() {
        LayoutInflater.from(getContext()).inflate(R.layout.collage_view_single_filter_bar, this, true);

        container = (LinearLayout) findViewById(R.id.layout);

        filterView = new ExpandableFilterView(getContext());
        filterView.setOnExpandableFilterViewListener(this);

        // Fills the container, centred vertically.
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        params.gravity = Gravity.CENTER_VERTICAL;
        container.addView(filterView, params);
        // The back control only runs release; there is no separate close callback.
        findViewById(R.id.ly_background_back).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                release();
            }
        });

    }


    /**
     * Returns this so it can be chained with attachTo. Until it is called, selections are ignored.
     */
    public PhotoEditFilterBarView bindTemplateView(final TemplateView view){
        this.templateView = view;

        return this;
    }

    /**
     * removeAllViews on the parent removes every child of that parent, not just this bar. Nulling
     * parent and filterView makes repeat calls harmless.
     */
    public void release(){
        if(container != null){
            container.removeAllViews();
        }

        if(filterView != null) {
            filterView.release();
            filterView = null;
        }
        if(parent != null){
            parent.removeAllViews();
            parent = null;
        }

    }
    /**
     * The parent is recorded so release can later clear it. A parent of null fails here on
     * addView.
     */
    public PhotoEditFilterBarView attachTo(final ViewGroup parent) {
        this.parent = parent;
        this.parent.addView(this);

        return this;
    }

    @Override
    public void onFilterSelected(ResourceItem res, int groupID, int selectedID, String fid) {
        // Uses setFilter, where FilterSubToolbar calls setAllFilter.
        if(templateView != null) {
            templateView.setFilter((FilterItem) res);
        }
    }
}
