/*
 * Collage view with an export path: it asks the template base class for a rendered bitmap, paints
 * the drag-snap layer and then the sticker layer onto it at the export width, and returns the
 * result through a listener. All of this runs inside the render callback, so the export completes
 * only when renderBitmap reports back.
 */
package photoeditor.collagelayout.photogrid.collageeditorpro.libbecommoncollage.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;

import org.dobest.lib.sticker.drawonview.StickerCanvasView;
import org.dobest.libcommoncollage.view.TemplateView;

import photoeditor.collagelayout.photogrid.collageeditorpro.libbecommoncollage.R;
import photoeditor.collagelayout.photogrid.collageeditorpro.libbecommoncollage.widget.snap.BestDragSnapView;

public class CommonCollageView extends TemplateView {

    public CommonCollageView(Context context) {
        super(context);
    }

    public CommonCollageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CommonCollageView(Context context, AttributeSet attributeset, int i) {
        super(context, attributeset, i);
    }

    /**
     * Renders through renderBitmap at the given width, then draws the drag-snap layer and the sticker bitmap
     * onto that bitmap before handing it to callback.
     */
    public void exportBitmap(final int width, final OnOutputBitmapListener callback)
    {
        this.renderBitmap(width,  new OnBitmapRenderedListener() {
            @Override
            public void onBitmapRendered(Bitmap bitmap) {
                // The canvas draws straight into the rendered bitmap, so the object passed to the
                // callback carries the overlays.
                Canvas canvas=new Canvas(bitmap);

                // The snap layer is skipped when the layout has no such child; it goes down before
                // the stickers so stickers end up on top.
                BestDragSnapView dragView= (BestDragSnapView) CommonCollageView.this.findViewById(R.id.drag_snap_view);
                if (dragView!=null) {
                    dragView.drawToCanvas(canvas);
                }

                // Height keeps the ratio of canvasHeight to canvasWidth, rounded to nearest by the +0.5; width 1000
                // with canvasHeight/canvasWidth = 0.75 gives 750.
                int bitmapHeight=(int)(width*((float)CommonCollageView.this.canvasHeight/CommonCollageView.this.canvasWidth)+0.5f);
                Paint bmpPaint=new Paint();
                bmpPaint.setFilterBitmap(true);
                bmpPaint.setAntiAlias(true);
                StickerCanvasView stickerCanvas=(StickerCanvasView) CommonCollageView.this.findViewById(R.id.img_facial);
                Bitmap stickerBitmap= stickerCanvas.getResultBitmap();
                // The whole sticker bitmap is stretched to the export width and the computed
                // height, so it covers the same area as the rendered collage.
                if (stickerBitmap != null) canvas.drawBitmap(stickerBitmap, new Rect(0, 0, stickerBitmap.getWidth(), stickerBitmap.getHeight()), new Rect(0, 0, width, bitmapHeight), bmpPaint);
                // The sticker bitmap is not used after drawing, so it is recycled before the
                // callback runs.
                if (stickerBitmap != null && !stickerBitmap.isRecycled()) {
                    stickerBitmap.recycle();
                }
                callback.onOutputBitmap(bitmap);
            }
        });
    }
}
