/*
 * A centred horizontal row of dots, one per page. setPageCount rebuilds the row and highlights the
 * first dot; setSelectedPage then paints the chosen dot with bg_main_color_center and every other
 * dot with bg_gray_center.
 */
package photoeditor.collagelayout.photogrid.collageeditorpro.libstickercollage.stickervertical;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;

import java.util.ArrayList;
import java.util.List;

import org.dobest.lib.util.ScreenUtil;

import photoeditor.collagelayout.photogrid.collageeditorpro.libstickercollage.R;

/**
 * Indicator for stickers' pages
 */
public class VerPageIndicatorView extends LinearLayout {
    private Context context = null;
    private int dotSize = 5;
    private int dotMargin = 5;
    private List<View> dots = null;

    public VerPageIndicatorView(Context context) {
        this(context, null);
    }

    public VerPageIndicatorView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public VerPageIndicatorView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context);
    }

    private void init(Context context) {
        this.context = context;
        this.setGravity(Gravity.CENTER);
        this.setOrientation(LinearLayout.HORIZONTAL);
        // From here on the fields hold converted sizes; the 5s are only inputs to ScreenUtil.dip2px.
        dotSize = ScreenUtil.dip2px(context, dotSize);
        dotMargin = ScreenUtil.dip2px(context, dotMargin);
    }

    public void setPageCount(int pageCount) {
        // The first call creates the list; later calls empty both the list and the child views, so
        // a repeated call does not stack dots.
        if (dots == null) {
            dots = new ArrayList<>();
        } else {
            dots.clear();
            removeAllViews();
        }
        // One LayoutParams object is shared by every dot: each is a dotSize square with dotMargin
        // on all sides.
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(dotSize, dotSize);
        params.setMargins(dotMargin, dotMargin, dotMargin, dotMargin);
        // Zero or negative counts leave the row empty.
        for (int i = 0; i < pageCount; i++) {
            View dot = new View(context);
            dot.setBackgroundResource(R.drawable.bg_white_center);
            this.addView(dot, params);
            dots.add(dot);
        }
        if (dots.size() > 0) {
            // The first dot uses a different drawable from those setSelectedPage uses, until
            // setSelectedPage is called.
            dots.get(0).setBackgroundResource(R.drawable.bg_white_fff_center);
        }
    }

    public void setSelectedPage(int pageIndex) {
        // Needs setPageCount to have run, since dots is null until then; an index outside 0 to
        // size-1 leaves every dot gray.
        for (int i = 0; i < dots.size(); i++) {
            if (i == pageIndex) {
                dots.get(i).setBackgroundResource(R.drawable.bg_main_color_center);
            } else {
                dots.get(i).setBackgroundResource(R.drawable.bg_gray_center);
            }
        }
    }
}
