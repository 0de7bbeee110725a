/*
 * Builds the border picker in code as a horizontally scrolling row: a close swatch first, then one
 * square swatch per border resource of the chosen type. Every swatch comes from button, and its
 * index decides the callback: -1 closes the panel, and 0 or more is the resource index passed to
 * onBorderSelected. Resource 0 is drawn plainly with the label None, while later ones show their
 * border stroke in its colour and width over a light grey fill.
 */
package photoeditor.collagelayout.photogrid.collageeditorpro.libfreecollage.widget.free;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import org.dobest.lib.border.resource.BorderResource;
import org.dobest.lib.util.ScreenUtil;

import photoeditor.collagelayout.photogrid.collageeditorpro.libfreecollage.resource.manager.BgResourceManager;

/**
 * Photo border panel: one swatch per border of BgResourceManager (the first, "ori", is none) and
 * a close button. A tap reports the border's index.
 */
public class FreeBorderBarView extends FrameLayout {

    public interface BorderBarListener {
        void onBorderSelected(int index);

        void onSubPanelDismissed();
    }

    private BorderBarListener listener;
    private LinearLayout row;

    public FreeBorderBarView(Context context, int resourceType) {
        super(context);
        // resourceType picks which set of resources the manager lists; the indices reported later
        // are positions in that set.
        BgResourceManager manager = new BgResourceManager(context, resourceType);
        // Swatches are 44 dp square with 6 dp margins on every side, so each takes 56 dp of row
        // width.
        int size = ScreenUtil.dip2px(context, 44);
        int margin = ScreenUtil.dip2px(context, 6);
        HorizontalScrollView scroll = new HorizontalScrollView(context);
        row = new LinearLayout(context);
        row.setGravity(Gravity.CENTER_VERTICAL);
        scroll.addView(row);
        addView(scroll, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        // Index -1 marks the close swatch and never clashes with a resource, since resource
        // indices start at 0.
        row.addView(button(context, "\u00d7", Color.DKGRAY, -1), swatchParams(size, margin));
        for (int i = 0; i < manager.getCount(); i++) {
            BorderResource res = (BorderResource) manager.getRes(i);
            View swatch = button(context, i == 0 ? "None" : "", res.getColor(), i);
            if (i > 0) {
                GradientDrawable bg = new GradientDrawable();
                bg.setColor(Color.LTGRAY);
                // The resource's width is in dp and is converted to px; e.g. width 3 on a 2x
                // screen gives about 6 px.
                bg.setStroke(ScreenUtil.dip2px(context, res.getWidth()), res.getColor());
                // Replaces the flat colour that button set, so these swatches show the border over
                // light grey.
                swatch.setBackgroundDrawable(bg);
            }
            row.addView(swatch, swatchParams(size, margin));
        }
    }

    private View button(Context context, String text, int color, final int index) {
        TextView view = new TextView(context);
        view.setGravity(Gravity.CENTER);
        view.setText(text);
        view.setTextColor(Color.WHITE);
        // A transparent colour would leave the swatch invisible, so it is drawn grey.
        view.setBackgroundColor(color == Color.TRANSPARENT ? Color.GRAY : color);
        view.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener == null) {
                    return;
                }
                if (index < 0) {
                    listener.onSubPanelDismissed();
                } else {
                    listener.onBorderSelected(index);
                }
            }
        });
        return view;
    }

    private LinearLayout.LayoutParams swatchParams(int size, int margin) {
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(size, size);
        params.setMargins(margin, margin, margin, margin);
        return params;
    }

    public void setOnFreedomBorderStyleListener(BorderBarListener listener) {
        this.listener = listener;
    }

    public void dispose() {
        // Drops all swatches and their click handlers; the row stays empty afterwards and is not
        // rebuilt.
        row.removeAllViews();
    }
}
