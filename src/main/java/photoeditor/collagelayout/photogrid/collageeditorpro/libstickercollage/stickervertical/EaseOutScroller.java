/*
 * A Scroller that defaults to a quintic ease-out curve and, while instant is true, runs
 * startScroll with zero duration so the scroll ends at once.
 */
package photoeditor.collagelayout.photogrid.collageeditorpro.libstickercollage.stickervertical;

import android.content.Context;
import android.view.animation.Interpolator;
import android.widget.Scroller;

/**
 * instant 为 true 时滚动立即完成，不做动画
 */
public class EaseOutScroller extends Scroller {
    public void setInstant(boolean instant) {
        this.instant = instant;
    }

    public boolean instant;
    private static final Interpolator easeOutQuintInterpolator = new Interpolator() {
        public float getInterpolation(float t) {
            // Computes (t-1)^5 + 1: 0 maps to 0 and 1 to 1, and t = 0.5 already gives 0.96875, so
            // most of the motion happens early.
            t -= 1.0f;
            return t * t * t * t * t + 1;
        }
    };

    public EaseOutScroller(Context context) {
        this(context, easeOutQuintInterpolator);
    }

    public EaseOutScroller(Context context, Interpolator interpolator) {
        super(context, interpolator);
    }

    @Override
    public void startScroll(int startX, int startY, int dx, int dy, int duration) {
        if (instant) {
            super.startScroll(startX, startY, dx, dy, 0);
        } else {
            super.startScroll(startX, startY, dx, dy, duration);
        }
    }
}
