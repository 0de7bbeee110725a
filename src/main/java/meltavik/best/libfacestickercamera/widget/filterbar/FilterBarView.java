/*
 * Hosts a ViewSelectorFilter that fills this RelativeLayout and turns its item clicks into
 * OnFilterBarViewListener callbacks. On each click, the chosen FilterItem is applied to the held
 * source bitmap through CameraFilter.apply and the result is passed to the listener. setSrcBitmap
 * takes ownership of the bitmap and recycles the one it replaces.
 */
package meltavik.best.libfacestickercamera.widget.filterbar;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;

import org.dobest.instafilter.resource.FilterItem;

public class FilterBarView extends RelativeLayout {

    protected Bitmap srcBitmap;
    public Bitmap getSrcBitmap() {
        return this.srcBitmap;
    }
    public void setSrcBitmap(Bitmap bitmap) {
        // A different previous bitmap is recycled, so callers must stop using it once replaced;
        // passing the same bitmap again leaves it intact.
        if(this.srcBitmap != null && this.srcBitmap != bitmap) {
            this.srcBitmap.recycle();
            this.srcBitmap = null;
        }
        this.srcBitmap = bitmap;
    }

    private ViewSelectorFilter selectorFilter;
    private OnFilterBarViewListener listener;
    public void setOnFilterBarViewListener(OnFilterBarViewListener l) {
        listener =l;
    }

    public FilterBarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        selectorFilter = new ViewSelectorFilter(context, new FilterBarAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View itemView, int pos, FilterItem item) {
                // With no listener registered, a click does nothing and no filter is applied.
                if (listener != null) {
                    listener.onFilterChanged(item, srcBitmap == null ? null : CameraFilter.apply(getContext(), srcBitmap, item));
                }
            }
        });
        addView(selectorFilter, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public void release() {
       if (selectorFilter!=null) {
            selectorFilter.release();

        }
        // Nulled even when already null, so repeated release calls do nothing further.
        selectorFilter=null;
    }
    public interface OnFilterBarViewListener {
        /** filtered is the source bitmap with the filter applied, or null while no source is set. */
        void onFilterChanged(FilterItem item, Bitmap filtered);
    }

}
