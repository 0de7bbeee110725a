/*
 * Builds a horizontal row of filter cells, one for each entry of FilterDataSource. Each cell shows
 * an icon, made after the filter item is given a shared gradient sample bitmap, with the item's
 * display text as a caption. A tap calls the registered listener with the item, group 0, the
 * cell's position and the item's name. Icon bitmaps are collected so release can recycle them
 * along with the sample; release also drops the listener, so later taps report nothing.
 */
package photoeditor.collagelayout.photogrid.collageeditorpro.libfilter.filterbar;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Shader;
import android.view.Gravity;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import org.dobest.instafilter.resource.FilterItem;
import org.dobest.lib.resource.ResourceItem;
import org.dobest.libcommoncollage.filter.FilterDataSource;

/**
 * Horizontal strip of the collage filters, each shown on a sample swatch; a tap reports the filter.
 */
public class ExpandableFilterView extends HorizontalScrollView {
    public interface OnExpandableFilterViewListener {
        void onFilterSelected(ResourceItem res, int groupID, int selectedID, String fid);
    }

    private OnExpandableFilterViewListener listener;
    /**
     * Every icon bitmap handed to an ImageView, in cell order; only release recycles them.
     */
    private final List<Bitmap> icons = new ArrayList<>();
    /**
     * 64 x 64 gradient that every filter item is given before its icon is read.
     */
    private Bitmap sample;

    public ExpandableFilterView(Context context) {
        super(context);
        LinearLayout row = new LinearLayout(context);
        row.setGravity(Gravity.CENTER_VERTICAL);
        // 56 dp converted to pixels; at density 2 each icon is 112 px square.
        int size = (int) (56 * getResources().getDisplayMetrics().density);
        sample = Bitmap.createBitmap(64, 64, Bitmap.Config.ARGB_8888);
        Paint p = new Paint();
        // Diagonal gradient from the top-left corner to the bottom-right, clamped beyond its ends.
        p.setShader(new LinearGradient(0, 0, 64, 64, Color.rgb(230, 120, 60), Color.rgb(60, 140, 220), Shader.TileMode.CLAMP));
        new Canvas(sample).drawRect(0, 0, 64, 64, p);
        final FilterDataSource source = new FilterDataSource(context);
        for (int i = 0; i < source.getCount(); i++) {
            // Final copy captured by the click listener, so each cell reports its own position and
            // not the loop variable.
            final int index = i;
            final ResourceItem res = source.getRes(i);
            LinearLayout cell = new LinearLayout(context);
            cell.setOrientation(LinearLayout.VERTICAL);
            cell.setGravity(Gravity.CENTER);
            ImageView icon = new ImageView(context);
            ((FilterItem) res).setSRC(sample);
            // Read only after setSRC, so the item already holds the sample when it produces its
            // icon.
            Bitmap bmp = res.getIconBitmap();
            icons.add(bmp);
            icon.setImageBitmap(bmp);
            cell.addView(icon, new LinearLayout.LayoutParams(size, size));
            TextView name = new TextView(context);
            name.setText(res.getShowText());
            name.setTextColor(Color.WHITE);
            name.setTextSize(10);
            cell.addView(name);
            cell.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // groupID is always 0 here; selectedID is the cell's position in the row.
                    if (listener != null) listener.onFilterSelected(res, 0, index, res.getName());
                }
            });
            // -2 is LayoutParams.WRAP_CONTENT, for both width and height.
            row.addView(cell, new LinearLayout.LayoutParams(-2, -2));
        }
        addView(row);
    }

    public void setOnExpandableFilterViewListener(OnExpandableFilterViewListener listener) {
        this.listener = listener;
    }

    public void release() {
        // Cleared first, so a tap that arrives after release reaches no listener.
        listener = null;
        for (Bitmap b : icons) {
            // Null and already recycled icons are skipped.
            if (b != null && !b.isRecycled()) b.recycle();
        }
        icons.clear();
        sample.recycle();
    }
}
