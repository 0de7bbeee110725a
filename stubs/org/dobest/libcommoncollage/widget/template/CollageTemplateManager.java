// Stand-in for org.dobest.libcommoncollage.widget.template.CollageTemplateManager (the maker's collage library,
// not served): the built-in layouts for 1 to 9 photos, built as rows (and, turned, as columns) of cells.
package org.dobest.libcommoncollage.widget.template;

import android.content.Context;
import android.graphics.RectF;

import java.util.ArrayList;
import java.util.List;

import org.dobest.lib.collagelib.template.CollageTemplate;

public class CollageTemplateManager {
    private final List<CollageTemplate> templates = new ArrayList<>();

    public CollageTemplateManager(Context context, int count) {
        this(context, count, 0, 0);
    }

    /** For one photo of a known size the second layout keeps the photo's proportions. */
    public CollageTemplateManager(Context context, int count, int imgW, int imgH) {
        if (count < 1) return;
        List<int[]> rowSets = new ArrayList<>();
        compose(count, new int[0], rowSets);
        for (int[] rows : rowSets) {
            add(context, rows, false);
        }
        for (int[] rows : rowSets) {
            int max = 0;
            for (int r : rows) max = Math.max(max, r);
            // One row, or rows of single cells, turned into columns repeat a layout already listed.
            if (rows.length > 1 && max > 1) add(context, rows, true);
        }
        if (count == 1 && imgW > 0 && imgH > 0) {
            float r = (float) imgW / imgH;
            List<RectF> cells = new ArrayList<>();
            cells.add(r >= 1 ? new RectF(0, 0.5f - 0.5f / r, 1, 0.5f + 0.5f / r) : new RectF(0.5f - r / 2, 0, 0.5f + r / 2, 1));
            CollageTemplate t = new CollageTemplate("1_fit", cells);
            t.setContext(context);
            templates.add(t);
        }
    }

    /** Every way to split count into at most 4 rows of at most 4 cells, the most even splits first. */
    private static void compose(int left, int[] rows, List<int[]> out) {
        if (left == 0) {
            int pos = 0;
            while (pos < out.size() && spread(out.get(pos)) <= spread(rows)) pos++;
            out.add(pos, rows);
            return;
        }
        if (rows.length == 4) return;
        for (int n = 1; n <= Math.min(4, left); n++) {
            int[] next = java.util.Arrays.copyOf(rows, rows.length + 1);
            next[rows.length] = n;
            compose(left - n, next, out);
        }
    }

    private static int spread(int[] rows) {
        int min = 9, max = 0;
        for (int r : rows) {
            min = Math.min(min, r);
            max = Math.max(max, r);
        }
        return (max - min) * 10 + Math.abs(rows.length - max);
    }

    private void add(Context context, int[] rows, boolean columns) {
        List<RectF> cells = new ArrayList<>();
        StringBuilder name = new StringBuilder(columns ? "c" : "r");
        for (int i = 0; i < rows.length; i++) {
            name.append(rows[i]);
            for (int j = 0; j < rows[i]; j++) {
                float a0 = (float) i / rows.length, a1 = (float) (i + 1) / rows.length;
                float b0 = (float) j / rows[i], b1 = (float) (j + 1) / rows[i];
                cells.add(columns ? new RectF(a0, b0, a1, b1) : new RectF(b0, a0, b1, a1));
            }
        }
        CollageTemplate t = new CollageTemplate(name.toString(), cells);
        t.setContext(context);
        templates.add(t);
    }

    public int getCount() {
        return templates.size();
    }

    public CollageTemplate getTemplate(int index) {
        return index >= 0 && index < templates.size() ? templates.get(index) : null;
    }
}
