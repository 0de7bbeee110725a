/*
 * Reports size changes of this layout to a single SizeChangedListener. The editor reads a change
 * in height as the keyboard opening or closing.
 */
package photoeditor.collagelayout.photogrid.collageeditorpro.libbecommoncollage.widget.snap;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

/**
 * Layout under the snap caption input that reports its size changes (the keyboard opening or closing).
 */
public class BestKeyboardLayout extends RelativeLayout {
    public interface SizeChangedListener {
        void onSizeChanged(boolean sizeChanged, int w, int h, int oldh);
    }

    private SizeChangedListener listener;

    public BestKeyboardLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnSizeChangedListener(SizeChangedListener listener) {
        this.listener = listener;
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        if (listener != null) {
            // The first argument is true only when the height changed, so a width-only change
            // reports false.
            listener.onSizeChanged(h != oldh, w, h, oldh);
        }
    }
}
