/* Stand-in for the maker's page indicator interface org.dobest.viewpagerindicator.b_2 (not served). */
package org.dobest.viewpagerindicator;

import android.support.v4.view.ViewPager;

public interface b_2 {
    void setViewPager(ViewPager viewPager);

    void setCurrentItem(int item);

    /** Redraws after the pager's page count changed. */
    void c();
}
