/*
 * An ImageView that clips its drawing to a rounded rectangle the size of the view, with the radius
 * given in dp and kept in pixels.
 */
package photoeditor.collagelayout.photogrid.collageeditorpro.libstickercollage.stickervertical.fragment;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * An ImageView whose content is clipped to rounded corners (radius in dp).
 */
public class RoundedCornerImageView extends ImageView {
    private final Path clip = new Path();
    private float cornerRadius;

    public RoundedCornerImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setCornerRadius(float radiusDp) {
        // For example, 8 dp at density 2.0 is 16 px; a radius of zero or less turns clipping off.
        cornerRadius = radiusDp * getResources().getDisplayMetrics().density;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (cornerRadius > 0) {
            // The path is rebuilt on each draw so it follows size changes, and it is applied
            // before super.onDraw so the image itself is clipped.
            clip.reset();
            clip.addRoundRect(new RectF(0, 0, getWidth(), getHeight()), cornerRadius, cornerRadius, Path.Direction.CW);
            canvas.clipPath(clip);
        }
        super.onDraw(canvas);
    }
}
