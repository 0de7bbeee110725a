/*
 * Plugs this module's own parts into InstaTextView: createListLabelView supplies an
 * ISListLabelView built from this view's context, and getLayoutView returns the layout resource
 * for the base class to use.
 */
package photoeditor.collagelayout.photogrid.collageeditorpro.libfreecollage.widget.label;

import android.content.Context;
import android.util.AttributeSet;

import org.dobest.instatextview.labelview.ListLabelView;
import org.dobest.instatextview.textview.InstaTextView;

import photoeditor.collagelayout.photogrid.collageeditorpro.libfreecollage.R;

public class ISInstaTextView extends InstaTextView {

    public ISInstaTextView(Context context) {
        super(context);
    }

    public ISInstaTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public ListLabelView createListLabelView() {
        // Returns a new instance on each call.
        return new ISListLabelView(getContext());
    }

    @Override
    public int getLayoutView() {
        return R.layout.insta_text_view;
    }
}
