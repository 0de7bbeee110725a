package photoeditor.collagelayout.photogrid.collageeditorpro.libcollage.widget.label;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.View;

import org.dobest.instatextview.labelview.ListLabelView;
import org.dobest.instatextview.textview.InstaTextView;
import org.dobest.lib.text.c_2;

public class ISInstaTextView extends InstaTextView {
    public ISInstaTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public ListLabelView a() {
        return new ISListLabelView(getContext());
    }

    @Override
    public void b() {
        c_2 defaultLabel = new c_2(getContext(), "");
        // Needs getTfList() to hold at least 15 typefaces, or get(14) throws.
        Typeface type1 = InstaTextView.getTfList().get(14);
        defaultLabel.a(type1);
        defaultLabel.j(14);
        defaultLabel.h(33);
        // Hides field a before b(defaultLabel) runs.
        a.setVisibility(View.INVISIBLE);
        b(defaultLabel);
    }

    @Override
    public void a(c_2 label) {
        // f() runs when either b or c is missing. c.a(label) below dereferences c without a
        // further check.
        if (b == null || c == null) {
            f();
        }
        c.a(label);
        c.setAddFlag(false);
    }
}
