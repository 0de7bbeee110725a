package meltavik.best.libfacestickercamera.widget.filterbar;

import android.graphics.Bitmap;
import android.widget.RelativeLayout;

public class FilterBarView extends RelativeLayout {

    protected Bitmap srcBitmap;
    public Bitmap getmSrcBitmap() {
        return this.srcBitmap;
    }
    /**
     * The bitmap held before is recycled, so nothing else may draw it after it is replaced.
     */
    public void setmSrcBitmap(Bitmap bitmap) {
        if(this.srcBitmap != null) {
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

    protected FilterBarView() {
        super(null);

    }

    /**
     * The selector is set to null after release, so a second call does nothing.
     */
    public void release() {
       if (selectorFilter!=null) {
            selectorFilter.release();

        }
        selectorFilter=null;
    }
    public interface OnFilterBarViewListener {

    }

}
