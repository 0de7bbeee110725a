/*
 * Shows a row of small bars, one per page, inside a container inflated from a layout, and
 * highlights one bar through the view selected state. setViewCount rebuilds the row and
 * setSelected clears every bar before marking the chosen one, so only one bar is ever marked. The
 * look of each state comes from the bg_indicator background. Both constructors run initView first,
 * because both public methods rely on indicatorContainer.
 */
package photoeditor.collagelayout.photogrid.collageeditorpro.libstickercollage.stickervertical.ui;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import org.dobest.lib.util.ScreenUtil;

import photoeditor.collagelayout.photogrid.collageeditorpro.libstickercollage.R;

public class HomeTopViewPagerIndicator extends FrameLayout {
    /**
     * Container found in the inflated layout; setViewCount fills it and setSelected reads its
     * children.
     */
    private ViewGroup indicatorContainer;
    public HomeTopViewPagerIndicator(@NonNull Context context) {
        super(context);
        initView();
    }

    public HomeTopViewPagerIndicator(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView();
    }
    private void initView(){
        LayoutInflater.from(getContext()).inflate(R.layout.indicator_home_top_viewpager,this,true);
        indicatorContainer=(ViewGroup) findViewById(R.id.indicator_container);
    }
    public void setViewCount(int count){
        // Clearing first makes a repeat call replace the row instead of adding to it, so a count
        // of 3 followed by a count of 2 leaves 2 bars.
        indicatorContainer.removeAllViews();
        LinearLayout.LayoutParams params;
        for (int i = 0; i < count; i++) {
            View view=new View(getContext());
            // Each bar is 6 by 2 dp, converted to pixels, with 5 dp margins on both sides, so
            // neighbouring bars sit 10 dp apart.
            params=new LinearLayout.LayoutParams(ScreenUtil.dip2px(getContext(),6),ScreenUtil.dip2px(getContext(),2));
            params.leftMargin=ScreenUtil.dip2px(getContext(),5);
            params.rightMargin=ScreenUtil.dip2px(getContext(),5);
            params.gravity= Gravity.CENTER_HORIZONTAL;
            view.setBackgroundResource(R.drawable.bg_indicator);
            indicatorContainer.addView(view,params);
            // Runs after each added bar, so bar 0 ends up selected; with a count of 0 the loop
            // never runs and no bar is marked.
            setSelected(0);
        }
    }
    /**
     * Clears every bar, then marks one; a position with no bar marks none.
     */
    public void setSelected(int position){
        for (int i = 0; i < indicatorContainer.getChildCount(); i++) {
            indicatorContainer.getChildAt(i).setSelected(false);
        }
        if (position >= 0 && position < indicatorContainer.getChildCount()) {
            indicatorContainer.getChildAt(position).setSelected(true);
        }
    }


}
