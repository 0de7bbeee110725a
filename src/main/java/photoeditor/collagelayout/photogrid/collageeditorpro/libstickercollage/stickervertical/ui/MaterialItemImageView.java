/*
 * An online image view whose measured height follows its drawable's aspect ratio at whatever width
 * the parent gives it.
 */
package photoeditor.collagelayout.photogrid.collageeditorpro.libstickercollage.stickervertical.ui;

import android.content.Context;
import android.support.annotation.Nullable;
import android.util.AttributeSet;

import org.dobest.lib.onlineImage.ImageViewOnline;

public class MaterialItemImageView extends ImageViewOnline {
    public MaterialItemImageView(Context context) {
        this(context, null);
    }

    public MaterialItemImageView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * defStyleAttr is accepted, but only context and attrs reach the superclass.
     */
    public MaterialItemImageView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        if (getDrawable() != null) {
            // The ratio is height over width: a 200 by 100 drawable gives 0.5, so a view measured
            // 300 px wide becomes 150 px tall.
            float ratio = (float) getDrawable().getIntrinsicHeight() / (float) getDrawable().getIntrinsicWidth();
            if (getMeasuredWidth() >= 0) {
                // Keeps the width from the superclass measurement and replaces only the height,
                // which the int cast truncates.
                setMeasuredDimension(getMeasuredWidth(), (int) ((float) getMeasuredWidth() * ratio));
            }
        }
    }

}
