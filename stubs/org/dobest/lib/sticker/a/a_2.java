/*
 * Stand-in for the maker's sticker library class org.dobest.lib.sticker.a.a_2 (not served): one bitmap
 * sticker for a StickerCanvasView, made for a canvas of the given width.
 */
package org.dobest.lib.sticker.a;

import android.graphics.Bitmap;

public class a_2 {
    private Bitmap bitmap;

    /** The canvas width is the callers' reference for scaling; the sticker keeps its own size. */
    public a_2(int canvasWidth) {
    }

    /** Sets the sticker's image. */
    public void a(Bitmap bitmap) {
        this.bitmap = bitmap;
    }

    /** The sticker's width in pixels, before any scaling; 0 with no image. */
    public int b() {
        return bitmap == null ? 0 : bitmap.getWidth();
    }

    /** The sticker's height in pixels, before any scaling; 0 with no image. */
    public int c() {
        return bitmap == null ? 0 : bitmap.getHeight();
    }

    /** The sticker's image. */
    public Bitmap h() {
        return bitmap;
    }
}
