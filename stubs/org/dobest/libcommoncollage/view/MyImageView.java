// Stand-in for org.dobest.libcommoncollage.view.MyImageView (the maker's collage library, not served): an
// ImageView that skips a frame instead of failing when its bitmap was recycled.
package org.dobest.libcommoncollage.view;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.widget.ImageView;

public class MyImageView extends ImageView {
    public MyImageView(Context context) {
        super(context);
    }

    public MyImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        try {
            super.onDraw(canvas);
        } catch (RuntimeException e) {
            // a recycled bitmap: nothing to draw
        }
    }
}
