/*
 * Image view that can draw a stroked rectangle over its image, in gray at a two-pixel width,
 * switched on or off by one flag.
 */
package photoeditor.collagelayout.photogrid.collageeditorpro.libbecommoncollage.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.widget.ImageView;

public class BorderImageView extends ImageView {
    int borderColor = Color.GRAY;
    float borderWidth = 2;
    Paint borderPaint = new Paint();
    RectF borderRect = new RectF();
    boolean showBorder = false;

    public BorderImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public BorderImageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /**
     * Takes effect the next time the view draws; nothing here asks for a redraw.
     */
    public void setShowBorder(boolean b) {
        showBorder = b;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // The image is drawn first so the border lands on top of it.
        super.onDraw(canvas);
        if (showBorder) {
            borderRect.left = 0;
            borderRect.top = 0;
            // Right and bottom sit one stroke width in from the view edges; at width 2 on a 100 by
            // 100 view the rect spans 0 to 98.
            borderRect.right = getWidth() - borderWidth;
            borderRect.bottom = getHeight() - borderWidth;
            borderPaint.setColor(borderColor);
            borderPaint.setStyle(Paint.Style.STROKE);
            borderPaint.setStrokeWidth(borderWidth);
            canvas.drawRect(borderRect,borderPaint);
        }
    }
}
