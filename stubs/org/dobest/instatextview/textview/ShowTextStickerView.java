/*
 * Stand-in for the maker's text library view org.dobest.instatextview.textview.ShowTextStickerView (not
 * served): puts text labels, drawn as bitmaps, as stickers onto the sticker canvas of the picture.
 */
package org.dobest.instatextview.textview;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import org.dobest.lib.sticker.a.BitmapSticker;
import org.dobest.lib.sticker.drawonview.StickerCanvasView;
import org.dobest.lib.text.TextLabel;

import java.util.HashMap;
import java.util.Map;

public class ShowTextStickerView extends FrameLayout {
    /** The sticker canvas of the picture. */
    protected StickerCanvasView stickerCanvasView;
    /** The text sticker added last. */
    protected BitmapSticker lastSticker;
    private final Map<TextLabel, BitmapSticker> labelStickers = new HashMap<>();

    public ShowTextStickerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setStickerCanvasView(StickerCanvasView canvasView) {
        this.stickerCanvasView = canvasView;
    }

    public void setSurfaceVisibility(int visibility) {
        if (stickerCanvasView != null) {
            stickerCanvasView.setVisibility(visibility);
        }
    }

    public int getStickerCount() {
        return stickerCanvasView == null ? 0 : stickerCanvasView.getStickersCount();
    }

    /** Adds the label as a new text sticker, centred on the canvas and at most two thirds as wide. */
    public void addTextLabel(TextLabel label) {
        Bitmap bitmap = label.toBitmap();
        if (stickerCanvasView == null || bitmap == null) {
            return;
        }
        BitmapSticker sticker = new BitmapSticker(stickerCanvasView.getWidth());
        sticker.setBitmap(bitmap);
        float scale = stickerCanvasView.getWidth() > 0 ? Math.min(1f, stickerCanvasView.getWidth() * 2f / 3f / sticker.getWidth()) : 1f;
        Matrix scaleMatrix = new Matrix();
        scaleMatrix.postScale(scale, scale);
        Matrix translate = new Matrix();
        translate.postTranslate((stickerCanvasView.getWidth() - sticker.getWidth() * scale) / 2, (stickerCanvasView.getHeight() - sticker.getHeight() * scale) / 2);
        stickerCanvasView.addSticker(sticker, new Matrix(), translate, scaleMatrix);
        stickerCanvasView.selectLastSticker();
        stickerCanvasView.setVisibility(VISIBLE);
        stickerCanvasView.invalidate();
        lastSticker = sticker;
        labelStickers.put(label, sticker);
    }

    /** Draws the label's sticker again after an edit; a label with no sticker yet is added. */
    public void updateTextLabel(TextLabel label) {
        BitmapSticker sticker = labelStickers.get(label);
        Bitmap bitmap = label.toBitmap();
        if (sticker == null) {
            addTextLabel(label);
        } else if (bitmap != null) {
            sticker.setBitmap(bitmap);
            stickerCanvasView.invalidate();
        }
    }

    /** Forgets the labels; the stickers stay on the canvas. */
    public void clearLabels() {
        labelStickers.clear();
    }
}
