// Stand-in for org.dobest.libcommoncollage.widget.background.Common_Collage_BackgroundView_ColorView (the maker's
// collage library, not served): a row of colour swatches and a close button.
package org.dobest.libcommoncollage.widget.background;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Button;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;

import org.dobest.lib.resource.ColorResource;

public class Common_Collage_BackgroundView_ColorView extends LinearLayout {
    public interface OnColorChooseListener {
        /** A colour was chosen. */
        void onColorChoose(ColorResource colorRes);

        /** Close. */
        void onClose();
    }

    private static final int[] COLORS = {android.R.color.white, android.R.color.black, android.R.color.darker_gray,
            android.R.color.holo_red_light, android.R.color.holo_orange_light, android.R.color.holo_green_light,
            android.R.color.holo_blue_light, android.R.color.holo_purple, android.R.color.holo_blue_dark};
    private OnColorChooseListener listener;

    public Common_Collage_BackgroundView_ColorView(Context context, AttributeSet attrs, int size) {
        super(context, attrs);
        Button close = new Button(context);
        close.setText("Back");
        close.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) listener.onClose();
            }
        });
        addView(close);
        HorizontalScrollView scroll = new HorizontalScrollView(context);
        LinearLayout row = new LinearLayout(context);
        int cell = (int) (44 * getResources().getDisplayMetrics().density);
        for (final int color : COLORS) {
            View swatch = new View(context);
            swatch.setBackgroundColor(getResources().getColor(color));
            swatch.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    ColorResource res = new ColorResource();
                    res.setContext(getContext());
                    res.setColorID(color);
                    res.setName(getResources().getResourceEntryName(color));
                    if (listener != null) listener.onColorChoose(res);
                }
            });
            LayoutParams lp = new LayoutParams(cell, cell);
            lp.setMargins(4, 4, 4, 4);
            row.addView(swatch, lp);
        }
        scroll.addView(row);
        addView(scroll);
    }

    public void setOnCommonCollageBackgroundColorChooseListener(OnColorChooseListener listener) {
        this.listener = listener;
    }
}
