/*
 * Forwards each scroll change of a horizontal scroll view to at most one listener, after the
 * framework has handled it, passing the new and old offsets unchanged.
 */
package photoeditor.collagelayout.photogrid.collageeditorpro.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.HorizontalScrollView;

/**
 * A HorizontalScrollView that reports its scroll position.
 */
public class MyHorizontalScrollView extends HorizontalScrollView {
    /**
     * There is only one listener: setting another replaces it, and null stops the callbacks.
     */
    private OnScrollListener listener;

    public MyHorizontalScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnScrollListener(OnScrollListener listener) {
        this.listener = listener;
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        if (listener != null) {
            listener.onScrollChanged(l, t, oldl, oldt);
        }
    }

    public interface OnScrollListener {
        void onScrollChanged(int l, int t, int oldl, int oldt);
    }
}
