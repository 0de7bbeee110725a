/* Stand-in for the maker's page indicator interface (not served). */
package org.dobest.viewpagerindicator;

import android.support.v4.view.ViewPager;

public interface PageIndicator {
    void setViewPager(ViewPager viewPager);

    void setCurrentItem(int item);

    /** Redraws after the pager's page count changed. */
    void notifyDataSetChanged();
}
