/* Stand-in for the maker's library class org.dobest.lib.resource.widget.WBHorizontalListView (not served): the one-row list of resource cells. */
package org.dobest.lib.resource.widget;

import android.content.Context;
import android.util.AttributeSet;

import org.dobest.lib.ui.HorizontalListView;

public class WBHorizontalListView extends HorizontalListView {
    public WBHorizontalListView(Context context) {
        super(context);
    }

    public WBHorizontalListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
