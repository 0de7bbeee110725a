/*
 * Stand-in for the maker's text library's label pager adapter (not served): the
 * three pages of ready-made labels (new year, love, label), each text in its own typeface and colour.
 */
package org.dobest.instatextview.labelview.a;

import android.content.Context;
import android.graphics.Typeface;
import android.support.v4.view.PagerAdapter;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import org.dobest.instatextview.labelview.ListLabelView;
import org.dobest.instatextview.textview.InstaTextView;
import org.dobest.lib.text.TextLabel;

import java.util.List;

import photoeditor.collagelayout.photogrid.collageeditorpro.R;

public class LabelPagerAdapter extends PagerAdapter {
    private static final int[] PAGES = {R.array.label_texts_new_year, R.array.label_texts_love, R.array.label_texts_label};
    private final ListLabelView owner;

    public LabelPagerAdapter(ListLabelView owner) {
        this.owner = owner;
    }

    /** The list is shown: the pages are built again with the typefaces of now. */
    public void onShow() {
        notifyDataSetChanged();
    }

    /** The list is hidden; its pages hold no bitmaps, so nothing is freed. */
    public void onHide() {
    }

    @Override
    public int getCount() {
        return PAGES.length;
    }

    @Override
    public int getItemPosition(Object object) {
        return POSITION_NONE;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        Context context = container.getContext();
        ScrollView page = new ScrollView(context);
        LinearLayout column = new LinearLayout(context);
        column.setOrientation(LinearLayout.VERTICAL);
        String[] texts = context.getResources().getStringArray(PAGES[position]);
        for (int i = 0; i < texts.length; i++) {
            final String text = texts[i];
            final int index = position * texts.length + i;
            TextLabel label = preset(context, text, index);
            TextView item = new TextView(context);
            item.setText(text);
            item.setTypeface(label.getTypeface());
            item.setTextColor(label.getColor());
            item.setTextSize(TypedValue.COMPLEX_UNIT_SP, 24);
            item.setGravity(Gravity.CENTER);
            item.setPadding(0, 24, 0, 24);
            item.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    owner.onLabelChosen(preset(v.getContext(), text, index));
                }
            });
            column.addView(item);
        }
        page.addView(column);
        container.addView(page);
        return page;
    }

    /** The index-th ready-made label: typeface and colour step through their lists. */
    private static TextLabel preset(Context context, String text, int index) {
        TextLabel label = new TextLabel(context, text);
        List<Typeface> typefaces = InstaTextView.getTfList();
        if (!typefaces.isEmpty()) {
            label.setTypeface(typefaces.get(index % typefaces.size()));
        }
        label.setColorIndex(index + 1);
        return label;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }
}
