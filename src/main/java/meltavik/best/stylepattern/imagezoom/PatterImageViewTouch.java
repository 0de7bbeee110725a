/*
 * Draws the tile with a repeating BitmapShader on patternPaint. onDraw sets the shader's local
 * matrix from scale and the offsets on every frame, so the gesture handlers only change fields and
 * call invalidate. hueMatrix and toneMatrix are kept apart and combined in updateColorFilter, tone
 * first and then hue, into the paint's colour filter. createOutputBitmap draws the same state at
 * another size by scaling the on-screen placement, so an export matches what is shown.
 */
package meltavik.best.stylepattern.imagezoom;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.widget.ImageView;

import org.dobest.lib.resource.ImageResource;

/**
 * Fills the view with a bitmap repeated as a pattern. A pinch zooms the tile within the scale
 * limits, a drag moves it, and a hue and tone colour filter tints it.
 */
public class PatterImageViewTouch extends ImageView {
    /**
     * When this is null or recycled, onDraw falls back to ImageView's own drawing.
     */
    private Bitmap patternBitmap;
    /**
     * Holds both the shader and the colour filter; createOutputBitmap copies it to draw the
     * export.
     */
    private final Paint patternPaint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG);
    /**
     * Both matrices start as identity, and reset puts them back there.
     */
    private final ColorMatrix hueMatrix = new ColorMatrix();
    private final ColorMatrix toneMatrix = new ColorMatrix();
    /**
     * Every setter and the pinch handler clamp this to [minScale, maxScale].
     */
    private float scale = 1f;
    private float minScale = 0.5f;
    private float maxScale = 4f;
    /**
     * The offsets are in view pixels; lastX and lastY are the previous touch position, used to
     * work out drag deltas.
     */
    private float offsetX, offsetY, lastX, lastY;
    private final ScaleGestureDetector scaleDetector;

    public PatterImageViewTouch(Context context, AttributeSet attrs) {
        super(context, attrs);
        scaleDetector = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector detector) {
                // Multiplies and then clamps, e.g. 3.5 * 1.5 = 5.25 is held at the maximum of 4.
                scale = Math.max(minScale, Math.min(maxScale, scale * detector.getScaleFactor()));
                invalidate();
                return true;
            }
        });
    }

    public void setScaleLimits(float min, float max) {
        minScale = min;
        maxScale = max;
        // Clamps the current zoom into the new limits right away, so a tighter range takes effect
        // without a gesture.
        scale = Math.max(minScale, Math.min(maxScale, scale));
        invalidate();
    }

    /** Shows bitmap as the pattern, keeping the current zoom and position. Null clears it. */
    public void setImageBitmapWithStatKeep(Bitmap bitmap) {
        patternBitmap = bitmap;
        // The shader's matrix is not set here; onDraw applies the current zoom and offset to it.
        patternPaint.setShader(bitmap == null ? null : new BitmapShader(bitmap, Shader.TileMode.REPEAT, Shader.TileMode.REPEAT));
        invalidate();
    }

    /** Shows bitmap as the pattern; resetZoom puts the tile back at scale 1 and no offset. */
    public void setPatternBitmap(Bitmap bitmap, boolean resetZoom) {
        if (resetZoom) {
            // Scale 1 is still clamped, so with minScale 1.5 the reset zoom is 1.5.
            scale = Math.max(minScale, Math.min(maxScale, 1f));
            offsetX = offsetY = 0;
        }
        setImageBitmapWithStatKeep(bitmap);
    }

    /** Turns the pattern's hue by value degrees; a negative value clears the hue and tone filters. */
    public void setColorFilterHueValue(float value) {
        // Resets toneMatrix as well, so a saturation or alpha set through applyColorFilter is
        // dropped too.
        if (value < 0) {
            hueMatrix.reset();
            toneMatrix.reset();
        } else {
            // A hue-rotation matrix weighted by lr, lg and lb; value 0 gives cos 1 and sin 0, and
            // the matrix becomes identity, e.g. the first entry is lr + (1 - lr) = 1.
            float cos = (float) Math.cos(Math.toRadians(value));
            float sin = (float) Math.sin(Math.toRadians(value));
            float lr = 0.213f, lg = 0.715f, lb = 0.072f;
            hueMatrix.set(new float[]{
                    lr + cos * (1 - lr) - sin * lr, lg - cos * lg - sin * lg, lb - cos * lb + sin * (1 - lb), 0, 0,
                    lr - cos * lr + sin * 0.143f, lg + cos * (1 - lg) + sin * 0.140f, lb - cos * lb - sin * 0.283f, 0, 0,
                    lr - cos * lr - sin * (1 - lr), lg - cos * lg + sin * lg, lb + cos * (1 - lb) + sin * lb, 0, 0,
                    0, 0, 0, 1, 0});
        }
        updateColorFilter();
    }

    /** Tones the pattern down: saturation 0..1 and alpha 0..255. */
    public void applyColorFilter(float saturation, int alpha) {
        // setSaturation overwrites toneMatrix, so each call starts fresh instead of stacking on
        // the previous tone.
        toneMatrix.setSaturation(saturation);
        // Scales alpha only, e.g. alpha 128 multiplies it by about 0.5.
        toneMatrix.postConcat(new ColorMatrix(new float[]{1, 0, 0, 0, 0, 0, 1, 0, 0, 0, 0, 0, 1, 0, 0, 0, 0, 0, alpha / 255f, 0}));
        updateColorFilter();
    }

    private void updateColorFilter() {
        // Works on a copy so toneMatrix stays as set; postConcat applies the tone first and the
        // hue second.
        ColorMatrix matrix = new ColorMatrix(toneMatrix);
        matrix.postConcat(hueMatrix);
        patternPaint.setColorFilter(new ColorMatrixColorFilter(matrix));
        invalidate();
    }

    /** The tile's placement in a view of the given size: zoom about the centre, then the drag offset. */
    private Matrix patternMatrix(float width, float height) {
        Matrix matrix = new Matrix();
        // Zooms about the view centre so the centre stays in place, then translates, so the
        // offsets stay in unscaled screen pixels.
        matrix.setScale(scale, scale, width / 2f, height / 2f);
        matrix.postTranslate(offsetX, offsetY);
        return matrix;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // A recycled bitmap is skipped as well, since Android cannot draw one.
        if (patternBitmap == null || patternBitmap.isRecycled()) {
            super.onDraw(canvas);
            return;
        }
        // getShader is non-null here, because setImageBitmapWithStatKeep always sets the shader
        // together with patternBitmap.
        patternPaint.getShader().setLocalMatrix(patternMatrix(getWidth(), getHeight()));
        canvas.drawRect(0, 0, getWidth(), getHeight(), patternPaint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Fed every event first, so isInProgress reflects the current gesture.
        scaleDetector.onTouchEvent(event);
        // Only single-finger moves outside a pinch drag the tile.
        if (event.getActionMasked() == MotionEvent.ACTION_MOVE && event.getPointerCount() == 1 && !scaleDetector.isInProgress()) {
            offsetX += event.getX() - lastX;
            offsetY += event.getY() - lastY;
            invalidate();
        }
        // Updated on every event, including the first touch, so the first move's delta is measured
        // from the touch-down point.
        lastX = event.getX();
        lastY = event.getY();
        // Returns true so the view goes on receiving the rest of the gesture.
        return true;
    }

    /**
     * Draws the background and the pattern as shown, at width x height. The background is bgRes
     * tiled when it is a tiling resource, else bgBitmap stretched, else bgColor unless it is -2.
     */
    public Bitmap createOutputBitmap(int width, int height, int bgColor, Bitmap bgBitmap, ImageResource bgRes) {
        Bitmap output = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(output);
        // Maps view size to output size, e.g. a 540 px view exported at 1080 gives 2; height uses
        // the same ratio, so the export should keep the view's aspect ratio.
        float ratio = getWidth() > 0 ? (float) width / getWidth() : 1f;
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG);
        // The tiled resource is used only when bgBitmap is present as well; without bgBitmap only
        // bgColor applies.
        if (bgBitmap != null && !bgBitmap.isRecycled()) {
            Bitmap tile = bgRes != null && bgRes.getFitType() == ImageResource.FitType.TITLE ? bgRes.getLocalImageBitmap() : null;
            if (tile != null) {
                BitmapShader shader = new BitmapShader(tile, Shader.TileMode.REPEAT, Shader.TileMode.REPEAT);
                Matrix matrix = new Matrix();
                // Scales the tile by the same ratio, so it keeps the size it has relative to the
                // screen.
                matrix.setScale(ratio, ratio);
                shader.setLocalMatrix(matrix);
                paint.setShader(shader);
                canvas.drawRect(0, 0, width, height, paint);
                paint.setShader(null);
            } else {
                // Stretched to the output rectangle; its aspect ratio is not kept.
                canvas.drawBitmap(bgBitmap, null, new Rect(0, 0, width, height), paint);
            }
        } else if (bgColor != -2) {
            canvas.drawColor(bgColor);
        }
        if (patternBitmap != null && !patternBitmap.isRecycled()) {
            // The copy keeps the colour filter and flags; a new shader leaves the on-screen
            // shader's matrix untouched.
            Paint outPaint = new Paint(patternPaint);
            BitmapShader shader = new BitmapShader(patternBitmap, Shader.TileMode.REPEAT, Shader.TileMode.REPEAT);
            Matrix matrix = patternMatrix(getWidth(), getHeight());
            // Applied after the view-space placement, so offsets scale too, e.g. offsetX 10 at
            // ratio 2 becomes 20.
            matrix.postScale(ratio, ratio);
            shader.setLocalMatrix(matrix);
            outPaint.setShader(shader);
            canvas.drawRect(0, 0, width, height, outPaint);
        }
        return output;
    }
}
