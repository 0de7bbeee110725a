/*
 * Wraps a ViewPager whose internal scroller is replaced by an EaseOutScroller at construction, and
 * routes page changes through that scroller. A jump of more than one page runs with
 * setInstant(true) around the call and resets it afterwards, while a move to a neighbouring page
 * always runs with setInstant(false).
 */
package photoeditor.collagelayout.photogrid.collageeditorpro.libstickercollage.stickervertical;

import android.support.v4.view.ViewPager;

import java.lang.reflect.Field;

import com.google.devtools.build.android.desugar.runtime.ThrowableExtension;

public class StickerPagerController {
    ViewPager viewPager;
    EaseOutScroller scroller;

    public StickerPagerController(ViewPager viewPager) {
        this.viewPager = viewPager;
        initScroller();
    }

    public void setCurrentItem(int page, boolean smooth) {
        int item = viewPager.getCurrentItem();
        // For example, going from page 0 to page 3 is a difference of 3 and takes the first
        // branch, while going from 2 to 3 takes the second.
        if (Math.abs(item - page) > 1) {
            scroller.setInstant(true);
            viewPager.setCurrentItem(page, smooth);
            scroller.setInstant(false);
        } else {
            scroller.setInstant(false);
            viewPager.setCurrentItem(page, smooth);
        }
    }

    private void initScroller() {
        scroller = new EaseOutScroller(viewPager.getContext());
        Field field;
        try {
            // swap ViewPager's private scroller for our own via reflection
            field = ViewPager.class.getDeclaredField("mScroller");
            field.setAccessible(true);

            field.set(viewPager, scroller);
        } catch (NoSuchFieldException e) {
            // If the field lookup or the write fails, only the stack trace is printed and the
            // pager keeps its default scroller.
            ThrowableExtension.printStackTrace(e);
        } catch (IllegalAccessException e) {
            ThrowableExtension.printStackTrace(e);
        }
    }
}
