// Stand-in for org.dobest.lib.collagelib.template.CollageTemplate (the maker's collage library, not served):
// one template layout, its cells as rectangles in 0..1 canvas coordinates.
package org.dobest.lib.collagelib.template;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;

import java.util.ArrayList;
import java.util.List;

import org.dobest.lib.resource.ResourceItem;

public class CollageTemplate extends ResourceItem {
    private final List<RectF> cells = new ArrayList<>();

    public CollageTemplate(String name, List<RectF> cells) {
        setName(name);
        this.cells.addAll(cells);
    }

    public List<RectF> getCells() {
        return cells;
    }

    /** A 120 px preview: each cell as a grey block on white. */
    @Override
    public Bitmap getIconBitmap() {
        int size = 120, gap = 4;
        Bitmap icon = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(icon);
        canvas.drawColor(Color.WHITE);
        Paint paint = new Paint();
        paint.setColor(Color.GRAY);
        for (RectF c : cells) {
            canvas.drawRect(c.left * size + gap, c.top * size + gap, c.right * size - gap, c.bottom * size - gap, paint);
        }
        return icon;
    }
}
