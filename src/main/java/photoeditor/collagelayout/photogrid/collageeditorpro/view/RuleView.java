/*
 * Draws a ruler of 18 units, each 20 dp wide, with half the scroll view's width as padding on each
 * side, so both unit 0 and unit 18 can reach the centre. The owner must attach the scroll view
 * with setHorizontalScrollView. It also passes that view's scroll events in through handleScroll,
 * which turns the horizontal offset into a fractional unit for the listener. setDefaultScaleValue
 * goes the other way and scrolls to a unit.
 */
package photoeditor.collagelayout.photogrid.collageeditorpro.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

/**
 * A ruler of 0 to 18 units inside a horizontal scroll view. The unit under the centre of the
 * scroll view is the scale value; scrolling reports it to the listener.
 */
public class RuleView extends View {
    private static final int UNITS = 18;

    private final int unitPx;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private MyHorizontalScrollView scrollView;
    private OnScaleChangeListener listener;

    public RuleView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // A unit is 20 dp in pixels: 40 px at density 2, which makes the ruler body 18 * 40 = 720
        // px wide.
        unitPx = (int) (20 * context.getResources().getDisplayMetrics().density);
        paint.setColor(Color.WHITE);
        paint.setStrokeWidth(2);
    }

    public void setHorizontalScrollView(MyHorizontalScrollView scrollView) {
        this.scrollView = scrollView;
    }

    public void setOnScaleChangeListener(OnScaleChangeListener listener) {
        this.listener = listener;
    }

    /** Scrolls so that the given unit is under the centre. */
    public void setDefaultScaleValue(final int value) {
        if (scrollView != null) {
            scrollView.post(new Runnable() {
                @Override
                public void run() {
                    // Posting runs the scroll after layout, when the scroll view has a width and
                    // this view has its padded width. Scrolling earlier could be clamped to 0.
                    // Offset value * unitPx puts unit value at the centre, because the left
                    // padding is half the viewport.
                    scrollView.scrollTo(value * unitPx, 0);
                }
            });
        }
    }

    public void handleScroll(int l, int t, int oldl, int oldt) {
        if (listener != null) {
            // Offset l puts unit l / unitPx at the centre. For example, l = 100 with unitPx 40
            // gives 2.5. The vertical offset is ignored.
            listener.onScaleChanged(l / (float) unitPx);
        }
    }

    private int sidePadding() {
        // Falls back to the screen width while no scroll view is set or it has not been laid out
        // yet.
        int width = scrollView != null && scrollView.getWidth() > 0 ? scrollView.getWidth()
                : getResources().getDisplayMetrics().widthPixels;
        return width / 2;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        setMeasuredDimension(UNITS * unitPx + 2 * sidePadding(), getMeasuredHeight());
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int left = sidePadding();
        int height = getHeight();
        for (int i = 0; i <= UNITS; i++) {
            float x = left + i * unitPx;
            // Ticks 0, 9 and 18 run the full height. The others start a third of the way down.
            canvas.drawLine(x, i % 9 == 0 ? 0 : height / 3f, x, height, paint);
        }
    }

    public interface OnScaleChangeListener {
        void onScaleChanged(float scale);
    }
}
