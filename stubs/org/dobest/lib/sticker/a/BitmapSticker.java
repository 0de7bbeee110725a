/*
 * Stand-in for the maker's sticker library's bitmap sticker (not served): one bitmap
 * sticker for a StickerCanvasView, made for a canvas of the given width.
 */
package org.dobest.lib.sticker.a;

import android.graphics.Bitmap;

public class BitmapSticker {
    private Bitmap bitmap;

    /** The canvas width is the callers' reference for scaling; the sticker keeps its own size. */
    public BitmapSticker(int canvasWidth) {
    }

    /** Sets the sticker's image. */
    public void setBitmap(Bitmap bitmap) {
        this.bitmap = bitmap;
    }

    /** The sticker's width in pixels, before any scaling; 0 with no image. */
    public int getWidth() {
        return bitmap == null ? 0 : bitmap.getWidth();
    }

    /** The sticker's height in pixels, before any scaling; 0 with no image. */
    public int getHeight() {
        return bitmap == null ? 0 : bitmap.getHeight();
    }

    /** The sticker's image. */
    public Bitmap getBitmap() {
        return bitmap;
    }
}
