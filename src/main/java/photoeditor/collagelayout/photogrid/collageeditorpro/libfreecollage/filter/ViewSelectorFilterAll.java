/*
 * Lays out a ViewTemplateFilter that fills the panel except for a 40 dp strip on the right, where
 * a close button sits. Picks from the list go to the resource listener with the tag
 * "ViewSelectorFilterAll" and zeros for both ints. A tap on the close button calls
 * onSubPanelClosed. Both listeners are set after construction; while one is null, its events are
 * dropped. dispose releases the filter list.
 */
package photoeditor.collagelayout.photogrid.collageeditorpro.libfreecollage.filter;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import org.dobest.lib.resource.ResourceItem;
import org.dobest.lib.resource.view.ResourceChangedListener;
import org.dobest.lib.util.ScreenUtil;

import photoeditor.collagelayout.photogrid.collageeditorpro.libcollage.widget.collage.ViewTemplateFilter;

/**
 * "Filter all" panel: the filter list of ViewTemplateFilter and a close button. A picked filter
 * goes to the ResourceChangedListener.
 */
public class ViewSelectorFilterAll extends FrameLayout {

    public interface FilterAllStyleListener {
        void onSubPanelClosed();
    }

    private ViewTemplateFilter filterList;
    private ResourceChangedListener resourceListener;
    private FilterAllStyleListener styleListener;

    public ViewSelectorFilterAll(Context context, AttributeSet attrs) {
        super(context, attrs);
        // 40 dp in pixels. It is used both as the list's right margin and as the close button's
        // width, so the two never overlap.
        int close = ScreenUtil.dip2px(context, 40);
        filterList = new ViewTemplateFilter(context, null);
        LayoutParams listParams = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        listParams.rightMargin = close;
        addView(filterList, listParams);
        filterList.setOnTemplateFilterSelectorListener(new ViewTemplateFilter.FilterSelectorListener() {
            @Override
            public void onFilterSelected(ResourceItem item) {
                // Null items are never forwarded.
                if (resourceListener != null && item != null) {
                    resourceListener.onResourceChanged(item, "ViewSelectorFilterAll", 0, 0);
                }
            }
        });
        TextView closeView = new TextView(context);
        closeView.setText("\u00d7");
        closeView.setTextColor(Color.WHITE);
        closeView.setGravity(Gravity.CENTER);
        closeView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (styleListener != null) {
                    styleListener.onSubPanelClosed();
                }
            }
        });
        // Pinned to the right edge at full height, in the strip that the list's margin leaves
        // free.
        addView(closeView, new LayoutParams(close, LayoutParams.MATCH_PARENT, Gravity.RIGHT));
    }

    public void setWBOnResourceChangedListener(ResourceChangedListener listener) {
        resourceListener = listener;
    }

    public void setOnFreedomFilterAllStyleListener(FilterAllStyleListener listener) {
        styleListener = listener;
    }

    public void dispose() {
        filterList.release();
    }
}
