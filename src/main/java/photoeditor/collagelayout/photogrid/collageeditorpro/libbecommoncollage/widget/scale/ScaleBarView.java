/*
 * Gives the collage canvas a chosen width:height ratio from a row of ratio buttons. setScaleSize
 * must be called first to set the largest size the canvas may take. Until then, and while there is
 * no template view, taps do nothing. A tap fits the ratio into that size in applyRatio, and resize
 * pushes the new size to the template view's layout, the fragment's static photo size,
 * CollageSettings and the template layout, in that order. restore undoes it with the canvas size
 * held by the template view.
 */
package photoeditor.collagelayout.photogrid.collageeditorpro.libbecommoncollage.widget.scale;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;

import photoeditor.collagelayout.photogrid.collageeditorpro.libbecommoncollage.CollageSettings;
import photoeditor.collagelayout.photogrid.collageeditorpro.libbecommoncollage.activity.TemplateCollageFragment;
import photoeditor.collagelayout.photogrid.collageeditorpro.libbecommoncollage.widget.SubToolbarBase;

/**
 * "Scale" toolbar: canvas proportions; a tap gives the collage the largest canvas of that ratio
 * inside the space set by setScaleSize, and the export follows.
 */
public class ScaleBarView extends SubToolbarBase {
    /**
     * Each pair is width then height. The button label and applyRatio both use this order.
     */
    private static final int[][] RATIOS = {{1, 1}, {4, 5}, {5, 4}, {3, 4}, {4, 3}, {9, 16}, {16, 9}};
    /**
     * Upper bounds for the canvas in px, set by setScaleSize. While either is 0 or less, ratio
     * taps are ignored.
     */
    private int maxWidth;
    private int maxHeight;

    public ScaleBarView(Context context) {
        super(context);
    }

    public ScaleBarView setScaleSize(int width, int height) {
        maxWidth = width;
        maxHeight = height;
        return this;
    }

    @Override
    protected void setupContent(ViewGroup parent) {
        HorizontalScrollView scroll = new HorizontalScrollView(getContext());
        LinearLayout row = new LinearLayout(getContext());
        for (final int[] ratio : RATIOS) {
            Button button = new Button(getContext());
            button.setText(ratio[0] + ":" + ratio[1]);
            button.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    applyRatio(ratio[0], ratio[1]);
                }
            });
            row.addView(button);
        }
        scroll.addView(row);
        parent.addView(scroll);
    }

    private void applyRatio(int rw, int rh) {
        // A template view and positive bounds are both needed; without them no resize happens.
        if (templateView == null || maxWidth <= 0 || maxHeight <= 0) return;
        int w = maxWidth;
        // The ratio starts at full width. Integer division floors, so the result can be a pixel
        // short.
        int h = w * rh / rw;
        // If full width makes it too tall, it fits the height instead. For bounds 1080x1200 and
        // 9:16, h = 1080*16/9 = 1920 > 1200, so h = 1200 and w = 1200*9/16 = 675.
        if (h > maxHeight) {
            h = maxHeight;
            w = h * rw / rh;
        }
        resize(w, h);
    }

    /** Cancel also gives the canvas back its size at opening, restored into the template view. */
    @Override
    protected void restore() {
        super.restore();
        if (templateView != null) resize(templateView.canvasWidth, templateView.canvasHeight);
    }

    private void resize(int w, int h) {
        ViewGroup.LayoutParams lp = templateView.getLayoutParams();
        lp.width = w;
        lp.height = h;
        templateView.setLayoutParams(lp);
        TemplateCollageFragment.photoWidth = w;
        TemplateCollageFragment.photoHeight = h;
        // The canvas size is passed height first, the same order applyTemplate receives below.
        CollageSettings.setCanvasSize(h, w);
        // The current template is laid out again at the new size, so its cells follow the canvas.
        templateView.applyTemplate(templateView.currentTemplate, h, w);
    }
}
