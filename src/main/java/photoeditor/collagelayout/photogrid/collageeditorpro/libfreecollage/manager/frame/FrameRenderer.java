/*
 * render allocates a fresh ARGB bitmap and copies or creates a paint. It then applies the item's
 * transform about the bitmap centre and strokes up to two rounded rectangles.
 */
package photoeditor.collagelayout.photogrid.collageeditorpro.libfreecollage.manager.frame;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;

/**
 * Draws a frame on a transparent bitmap: a band padding px wide, inset by margin, with round
 * corners, and an inner line spacing px further in. Rotation (radians), scale and flip turn the
 * band about the centre; opacity sets its alpha.
 */
public class FrameRenderer {
    public static Bitmap render(Context context, int width, int height, FrameItem item, Paint paint) {
        // Each side is at least 1 px, since createBitmap rejects zero sizes.
        Bitmap bitmap = Bitmap.createBitmap(Math.max(1, width), Math.max(1, height), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        // The caller's paint is copied, so the style, width and alpha set below never change it;
        // without one, an anti-aliased white paint is used.
        Paint p = paint != null ? new Paint(paint) : new Paint(Paint.ANTI_ALIAS_FLAG);
        if (paint == null) {
            p.setColor(Color.WHITE);
        }
        p.setStyle(Paint.Style.STROKE);
        // Opacity is clamped to 0..1 before scaling; 0.5 gives alpha 127.
        p.setAlpha((int) (255 * Math.max(0f, Math.min(1f, item.opacity))));
        // Translate, rotate, scale, translate back: the transform pivots on the bitmap centre, and
        // flip mirrors horizontally through a negative x scale.
        canvas.translate(width / 2f, height / 2f);
        canvas.rotate((float) Math.toDegrees(item.rotation));
        canvas.scale(item.flip ? -item.scale : item.scale, item.scale);
        canvas.translate(-width / 2f, -height / 2f);
        // A stroke is centred on its path, so an inset of half the padding puts the band's outer
        // edge exactly at margin. With padding 10 and margin 4, the rectangle starts at 9 and the
        // band covers 4..14.
        float half = item.padding / 2f;
        RectF band = new RectF(item.margin + half, item.margin + half,
                width - item.margin - half, height - item.margin - half);
        if (item.padding > 0) {
            p.setStrokeWidth(item.padding);
            canvas.drawRoundRect(band, item.corner, item.corner, p);
        }
        if (item.spacing > 0) {
            p.setStrokeWidth(1f);
            // Moves the 1 px inner line in from the band's centre line by half the band plus
            // spacing, which is spacing px inside the band's inner edge.
            band.inset(half + item.spacing, half + item.spacing);
            canvas.drawRoundRect(band, item.corner, item.corner, p);
        }
        return bitmap;
    }
}
