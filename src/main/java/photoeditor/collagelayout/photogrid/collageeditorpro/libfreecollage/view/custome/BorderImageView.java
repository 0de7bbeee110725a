/*
 * Draws a stroked rectangle in the view's own coordinates on top of the normal image drawing, but
 * only after setShowBorder(true). The Paint and RectF are kept as fields and reused on every draw.
 */
package photoeditor.collagelayout.photogrid.collageeditorpro.libfreecollage.view.custome;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * ImageView that can draw a border around its bounds
 */
public class BorderImageView extends ImageView {
    boolean showBorder = false;
    Paint paint = new Paint();
    RectF rect = new RectF();
    int borderColor = Color.GRAY;
    float borderWidth = 2;

    public BorderImageView(Context context) {
        super(context);
    }

    public BorderImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public BorderImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setShowBorder(boolean show){
        showBorder = show;
    }
    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (showBorder){
            rect.left = 0;
            rect.top = 0;
            // The stroke is centred on the rectangle's edges. In a 100-pixel-wide view with a
            // 2-pixel border, the right side spans 97 to 99, while the left stroke straddles 0, so
            // half of it falls outside the view.
            rect.right = getWidth() - borderWidth;
            rect.bottom = getHeight() - borderWidth;
            paint.setColor(borderColor);
            paint.setStyle(Paint.Style.STROKE);
            paint.setStrokeWidth(borderWidth);
            canvas.drawRect(rect, paint);
        }
    }
}
