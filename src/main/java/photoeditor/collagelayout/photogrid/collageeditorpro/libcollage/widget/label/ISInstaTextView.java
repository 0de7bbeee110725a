/*
 * Extends InstaTextView so that the label list is an ISListLabelView, new text starts with a fixed
 * font, colour and size, and editing a label first builds the edit views if they are missing.
 */
package photoeditor.collagelayout.photogrid.collageeditorpro.libcollage.widget.label;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.View;

import org.dobest.instatextview.labelview.ListLabelView;
import org.dobest.instatextview.textview.InstaTextView;
import org.dobest.lib.text.TextLabel;

public class ISInstaTextView extends InstaTextView {
    public ISInstaTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public ListLabelView createListLabelView() {
        // The list view built here is the tabbed picker, which holds references back to this text
        // view through its setters.
        return new ISListLabelView(getContext());
    }

    @Override
    public void addText() {
        TextLabel defaultLabel = new TextLabel(getContext(), "");
        // The font and the colour both come from index 14 of their lists, so getTfList() must hold
        // at least 15 typefaces or get(14) throws.
        Typeface type1 = InstaTextView.getTfList().get(14);
        defaultLabel.setTypeface(type1);
        defaultLabel.setColorIndex(14);
        defaultLabel.setTextSizeDp(33);
        // Hides stickerSurface before editNewLabel(defaultLabel) runs.
        stickerSurface.setVisibility(View.INVISIBLE);
        editNewLabel(defaultLabel);
    }

    @Override
    public void editLabel(TextLabel label) {
        // createEditViews() runs when either view is missing. editLabelView.editLabel(label) below dereferences it without a
        // further check.
        if (listLabelView == null || editLabelView == null) {
            // This rebuilds both views when either one is missing, so editLabelView is non-null on
            // the next line.
            createEditViews();
        }
        editLabelView.editLabel(label);
        editLabelView.setAddFlag(false);
    }
}
