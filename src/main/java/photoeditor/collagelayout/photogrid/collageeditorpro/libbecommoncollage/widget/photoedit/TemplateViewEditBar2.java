/*
 * Inflates an edit bar with rotate, flip, filter and close buttons for the selected photo of a
 * TemplateView. Callers chain setTemplateView, attachTo and setBottomBar, then call show. show
 * adds the bar at the bottom of the parent, raised by bottomOffset, and makes the bottom bar
 * unclickable; dismiss reverses both and releases any open filter panel. Rotate and the flips each
 * build a one-step Matrix and pass it to transformSelected. The filter button toggles an
 * ExpandableFilterView that applies the chosen filter to the template view.
 */
package photoeditor.collagelayout.photogrid.collageeditorpro.libbecommoncollage.widget.photoedit;

import android.content.Context;
import android.graphics.Matrix;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import org.dobest.instafilter.resource.FilterItem;
import org.dobest.lib.resource.ResourceItem;

import photoeditor.collagelayout.photogrid.collageeditorpro.libbecommoncollage.R;
import photoeditor.collagelayout.photogrid.collageeditorpro.libbecommoncollage.widget.collage.BestViewTemplateBottomBar;
import photoeditor.collagelayout.photogrid.collageeditorpro.libfilter.filterbar.ExpandableFilterView;
import org.dobest.libcommoncollage.view.TemplateView;

/**
 * Tool bar for the one photo selected in the collage: rotate, flip, filter; close clears the selection.
 */
public class TemplateViewEditBar2 extends FrameLayout implements View.OnClickListener {
    private TemplateView templateView;
    private FrameLayout parent;
    private int bottomOffset;
    private BestViewTemplateBottomBar bottomBar;
    private FrameLayout filterContainer;
    private ExpandableFilterView filterView;

    public TemplateViewEditBar2(Context context) {
        super(context);
        LayoutInflater.from(context).inflate(R.layout.collage_view_edit_bar, this, true);
        filterContainer = (FrameLayout) findViewById(R.id.edit_filter_container);
        findViewById(R.id.edit_rotate).setOnClickListener(this);
        findViewById(R.id.edit_flip_h).setOnClickListener(this);
        findViewById(R.id.edit_flip_v).setOnClickListener(this);
        findViewById(R.id.edit_filter).setOnClickListener(this);
        findViewById(R.id.edit_close).setOnClickListener(this);
    }

    public TemplateViewEditBar2 setTemplateView(TemplateView templateView) {
        this.templateView = templateView;
        return this;
    }

    public TemplateViewEditBar2 attachTo(FrameLayout parent, int bottomOffset) {
        this.parent = parent;
        this.bottomOffset = bottomOffset;
        return this;
    }

    public TemplateViewEditBar2 setBottomBar(BestViewTemplateBottomBar bottomBar) {
        this.bottomBar = bottomBar;
        return this;
    }

    public void show() {
        // Without attachTo, show does nothing.
        if (parent == null) return;
        LayoutParams lp = new LayoutParams(-1, -2, Gravity.BOTTOM);
        lp.bottomMargin = bottomOffset;
        // show must not run again before dismiss: the bar would already have a parent, and addView
        // throws.
        parent.addView(this, lp);
        if (bottomBar != null) {
            // Blocks the bottom bar while the edit bar is open; dismiss makes it clickable again.
            bottomBar.setClickable(false);
        }
    }

    public void dismiss() {
        // Releases the filter panel and clears the reference, so a later filter tap builds a new
        // one.
        if (filterView != null) {
            filterView.release();
            filterView = null;
        }
        if (parent != null) {
            parent.removeView(this);
        }
        if (bottomBar != null) {
            bottomBar.setClickable(true);
        }
    }

    @Override
    public void onClick(View v) {
        // Every button, close included, does nothing while no template view is set.
        if (templateView == null) return;
        Matrix m = new Matrix();
        int id = v.getId();
        if (id == R.id.edit_rotate) {
            // Turns 90 degrees per tap, so four taps return the photo to its starting angle.
            m.postRotate(90);
            templateView.transformSelected(m);
        } else if (id == R.id.edit_flip_h) {
            // Scale -1 on x mirrors left to right; the -1 on y below mirrors top to bottom.
            m.postScale(-1, 1);
            templateView.transformSelected(m);
        } else if (id == R.id.edit_flip_v) {
            m.postScale(1, -1);
            templateView.transformSelected(m);
        } else if (id == R.id.edit_filter) {
            // The first tap opens a new panel and the second releases and removes it, so
            // filterView is null exactly when no panel is shown.
            if (filterView == null) {
                filterView = new ExpandableFilterView(getContext());
                filterView.setOnExpandableFilterViewListener(new ExpandableFilterView.OnExpandableFilterViewListener() {
                    @Override
                    public void onFilterSelected(ResourceItem res, int groupID, int selectedID, String fid) {
                        // Casts to FilterItem, so a resource of any other type throws
                        // ClassCastException.
                        if (templateView != null) templateView.setFilter((FilterItem) res);
                    }
                });
                filterContainer.addView(filterView);
            } else {
                filterView.release();
                filterContainer.removeAllViews();
                filterView = null;
            }
        } else if (id == R.id.edit_close) {
            // Clears the selection before dismiss, so the template has no selected photo once the
            // bar is gone.
            templateView.clearSelection();
            dismiss();
        }
    }
}
