/*
 * A filter sub-toolbar whose setupContent adds an ExpandableFilterView listening to this class. A
 * chosen filter is applied to every photo of the inherited templateView, and its name is passed to
 * setPointEventFilter. hide releases and drops the filter view before the base hide runs, so
 * setupContent is expected to build a fresh one next time.
 */
package photoeditor.collagelayout.photogrid.collageeditorpro.libbecommoncollage.widget.filter;

import android.content.Context;
import android.view.ViewGroup;

import org.dobest.instafilter.resource.FilterItem;
import org.dobest.lib.resource.ResourceItem;

import photoeditor.collagelayout.photogrid.collageeditorpro.libbecommoncollage.widget.SubToolbarBase;
import photoeditor.collagelayout.photogrid.collageeditorpro.libfilter.filterbar.ExpandableFilterView;

public class FilterSubToolbar extends SubToolbarBase implements ExpandableFilterView.OnExpandableFilterViewListener {

    private ExpandableFilterView filterView;

    public FilterSubToolbar(Context context) {
        super(context);
    }



    @Override
    protected void setupContent(ViewGroup container) {
        filterView = new ExpandableFilterView(getContext());
        filterView.setOnExpandableFilterViewListener(this);
        container.addView(filterView);
    }

    @Override
    public void hide() {
        // The null check allows hide to be called before setupContent or more than once.
        if(filterView != null){
            filterView.release();
            filterView = null;
        }

        super.hide();
    }

    @Override
    public void onFilterSelected(ResourceItem res, int groupID, int selectedID, String fid) {
        // Selections arriving before a templateView is set are ignored.
        if(templateView != null) {
            templateView.setAllFilter((FilterItem) res);
            // String concatenation turns a null name into the text "null" instead of throwing.
            templateView.setPointEventFilter(""+res.getName());
        }
    }
}
