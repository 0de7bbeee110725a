/*
 * Stand-in for the maker's text library view org.dobest.instatextview.labelview.ListLabelView (not served):
 * the pages of ready-made labels; a tap opens the editor on a copy of that label. Subclasses build their
 * own page frame in initView().
 */
package org.dobest.instatextview.labelview;

import android.content.Context;
import android.graphics.Color;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import org.dobest.instatextview.labelview.a.LabelPagerAdapter;
import org.dobest.instatextview.textview.InstaTextView;
import org.dobest.instatextview.textview.ShowTextStickerView;
import org.dobest.lib.text.TextLabel;

public class ListLabelView extends FrameLayout {
    private EditLabelView editLabelView;
    private InstaTextView instaTextView;
    private ShowTextStickerView showTextStickerView;

    public ListLabelView(Context context) {
        super(context);
        initView();
    }

    public ListLabelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    /** Builds the view: one pager over the label pages. */
    public void initView() {
        setBackgroundColor(Color.argb(200, 0, 0, 0));
        ViewPager pager = new ViewPager(getContext());
        pager.setId(View.generateViewId());
        pager.setAdapter(new LabelPagerAdapter(this));
        addView(pager, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    /** A label was chosen: the list closes and the editor opens on it. */
    public void onLabelChosen(TextLabel label) {
        if (getEditLabelView() != null && label != null) {
            setVisibility(INVISIBLE);
            getEditLabelView().editLabel(label);
        }
    }

    public EditLabelView getEditLabelView() {
        return editLabelView;
    }

    public void setEditLabelView(EditLabelView editLabelView) {
        this.editLabelView = editLabelView;
    }

    public InstaTextView getInstaTextView() {
        return instaTextView;
    }

    public void setInstaTextView(InstaTextView instaTextView) {
        this.instaTextView = instaTextView;
    }

    public ShowTextStickerView getShowTextStickerView() {
        return showTextStickerView;
    }

    public void setShowTextStickerView(ShowTextStickerView showTextStickerView) {
        this.showTextStickerView = showTextStickerView;
    }
}
