/*
 * Adds bitmap stickers and sticker counts to ShowTextStickerView, working through the inherited
 * stickerCanvasView and lastSticker fields. addBitmapSticker scales a new bitmap sticker to a
 * quarter of the canvas width, places it at a random offset, makes the canvas visible and selects
 * the sticker; clearLabels also frees lastSticker's bitmap.
 */
package photoeditor.collagelayout.photogrid.collageeditorpro.libfreecollage.widget.label;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.util.AttributeSet;

import org.dobest.instatextview.textview.ShowTextStickerView;

public class ISShowTextStickerView extends ShowTextStickerView {

    public ISShowTextStickerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public int getStickerCount() {
        // Returns 0 while stickerCanvasView is null.
        if (stickerCanvasView != null) {
            return stickerCanvasView.getStickersCount();
        }
        return 0;
    }

    public int getStickerNoFreeCount() {
        // Same null rule as getStickerCount, applied to the canvas view's no-free-puzzle count.
        if (stickerCanvasView != null) {
            return stickerCanvasView.getStickersNoFreePuzzleCount();
        }
        return 0;
    }

    /**
     * 随机获取一个数字
     */
    private int getRandomNum() {
        // The cast gives 0 to 9, so num starts at 1 to 10; 9 and 10 become 9 and 1 becomes 3, so
        // the result is always 2 to 9.
        int num = (int) (Math.random() * 10) + 1;
        if (num >= 9) {
            num = 9;
        }
        if (num <= 1) {
            num = 3;
        }
        return num;
    }

    public void addBitmapSticker(Bitmap image) {
        // Unlike the count methods, this needs stickerCanvasView to be non-null.
        org.dobest.lib.sticker.a.BitmapSticker sticker = new org.dobest.lib.sticker.a.BitmapSticker(getWidth());
        sticker.setBitmap(image);
        // E.g. a width of 1080 gives 270 / sticker.getWidth(), so a getWidth() of 270 yields a scale of 1.
        float scale = (float) stickerCanvasView.getWidth() / (float) 4 / sticker.getWidth();
        Matrix matrix2 = new Matrix();
        Matrix matrix = new Matrix();
        Matrix matrix3 = new Matrix();
        matrix3.postScale(scale, scale);
        // Two separate draws, so x and y use different divisors; e.g. a 1080 by 1920 canvas with
        // draws 2 and 4 places the sticker at 540, 480.
        matrix.postTranslate(stickerCanvasView.getWidth() / getRandomNum(), stickerCanvasView.getHeight() / getRandomNum());
        stickerCanvasView.addSticker(sticker, matrix2, matrix, matrix3);
        if (stickerCanvasView.getVisibility() != VISIBLE) {
            stickerCanvasView.setVisibility(VISIBLE);
        }
        stickerCanvasView.selectLastSticker();
        stickerCanvasView.invalidate();
    }

    @Override
    public void clearLabels() {
        super.clearLabels();
        if (lastSticker != null) {
            Bitmap bitmap = lastSticker.getBitmap();
            if (bitmap != null && !bitmap.isRecycled()) {
                bitmap.recycle();
            }
            // The canvas is cleared only when lastSticker is set.
            stickerCanvasView.clearStickers();
            // lastSticker is cleared so a second call skips the recycle.
            lastSticker = null;
        }
        System.gc();
    }
}
