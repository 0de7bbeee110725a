/*
 * Stand-in for the maker's sticker library view org.dobest.lib.sticker.drawonview.StickerCanvasView (not
 * served): a transparent layer that draws bitmap stickers, each under its own matrix; a finger drags the
 * sticker it lands on, two fingers scale it.
 */
package org.dobest.lib.sticker.drawonview;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import org.dobest.lib.sticker.a.BitmapSticker;

import java.util.ArrayList;
import java.util.List;

public class StickerCanvasView extends View {
    private static class Placed {
        final BitmapSticker sticker;
        final Matrix matrix;

        Placed(BitmapSticker sticker, Matrix matrix) {
            this.sticker = sticker;
            this.matrix = matrix;
        }

        RectF bounds() {
            RectF r = new RectF(0, 0, sticker.getWidth(), sticker.getHeight());
            matrix.mapRect(r);
            return r;
        }
    }

    private final List<Placed> stickers = new ArrayList<>();
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG);
    private Placed current;
    private float lastX, lastY, lastSpan;

    public StickerCanvasView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Adds a sticker: it is scaled by scale, then turned by rotate about its origin, then moved by translate.
     */
    public void addSticker(BitmapSticker sticker, Matrix rotate, Matrix translate, Matrix scale) {
        Matrix m = new Matrix(scale);
        m.postConcat(rotate);
        m.postConcat(translate);
        stickers.add(new Placed(sticker, m));
    }

    /** Adds a bitmap as a sticker a third as wide as the canvas, centred, and makes it the current one. */
    public void addSticker(Bitmap bitmap) {
        BitmapSticker sticker = new BitmapSticker(getWidth());
        sticker.setBitmap(bitmap);
        float scale = getWidth() > 0 && bitmap.getWidth() > 0 ? getWidth() / 3f / bitmap.getWidth() : 1f;
        Matrix s = new Matrix();
        s.postScale(scale, scale);
        Matrix t = new Matrix();
        t.postTranslate((getWidth() - bitmap.getWidth() * scale) / 2, (getHeight() - bitmap.getHeight() * scale) / 2);
        addSticker(sticker, new Matrix(), t, s);
        selectLastSticker();
        setVisibility(VISIBLE);
        invalidate();
    }

    /** Makes the sticker added last the current one (the one on top). */
    public void selectLastSticker() {
        current = stickers.isEmpty() ? null : stickers.get(stickers.size() - 1);
    }

    /** Removes every sticker. */
    public void clearStickers() {
        stickers.clear();
        current = null;
        invalidate();
    }

    public int getStickersCount() {
        return stickers.size();
    }

    /** Every sticker here is one the user added (none comes with a free-collage puzzle). */
    public int getStickersNoFreePuzzleCount() {
        return stickers.size();
    }

    /** The stickers drawn on a new transparent bitmap of this view's size; null before layout. */
    public Bitmap getResultBitmap() {
        if (getWidth() <= 0 || getHeight() <= 0) {
            return null;
        }
        Bitmap out = Bitmap.createBitmap(getWidth(), getHeight(), Bitmap.Config.ARGB_8888);
        drawStickers(new Canvas(out));
        return out;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        drawStickers(canvas);
    }

    private void drawStickers(Canvas canvas) {
        for (Placed p : stickers) {
            Bitmap b = p.sticker.getBitmap();
            if (b != null && !b.isRecycled()) {
                canvas.drawBitmap(b, p.matrix, paint);
            }
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                current = null;
                for (int i = stickers.size() - 1; i >= 0 && current == null; i--) {
                    if (stickers.get(i).bounds().contains(event.getX(), event.getY())) {
                        current = stickers.get(i);
                    }
                }
                lastX = event.getX();
                lastY = event.getY();
                return current != null;
            case MotionEvent.ACTION_POINTER_DOWN:
                lastSpan = span(event);
                return true;
            case MotionEvent.ACTION_MOVE:
                if (current == null) {
                    return false;
                }
                if (event.getPointerCount() > 1 && lastSpan > 0) {
                    float s = span(event) / lastSpan;
                    RectF r = current.bounds();
                    current.matrix.postScale(s, s, r.centerX(), r.centerY());
                    lastSpan = span(event);
                } else {
                    current.matrix.postTranslate(event.getX() - lastX, event.getY() - lastY);
                }
                lastX = event.getX();
                lastY = event.getY();
                invalidate();
                return true;
            default:
                return current != null;
        }
    }

    private static float span(MotionEvent event) {
        return (float) Math.hypot(event.getX(0) - event.getX(1), event.getY(0) - event.getY(1));
    }
}
