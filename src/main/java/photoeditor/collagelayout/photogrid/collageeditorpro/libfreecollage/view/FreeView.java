/*
 * Keeps a list of Photo entries, each with a source bitmap, a derived shown bitmap and a matrix
 * that maps it onto the canvas. List order is drawing order, and a touched photo moves to the end,
 * so it draws on top and is hit first. relayout picks a FrameGroup for the photo count and
 * rewrites every matrix, using the canvas size it stores. drawContent paints background, photos
 * with their optional borders, foreground and frame, in that order, for both onDraw and
 * getOutputBitmap. Derived shown bitmaps belong to the view and are recycled when replaced.
 */
package photoeditor.collagelayout.photogrid.collageeditorpro.libfreecollage.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Shader;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

import org.dobest.instafilter.resource.FilterItem;
import org.dobest.instatextview.textview.ShowTextStickerView;
import org.dobest.lib.border.resource.BorderResource;
import org.dobest.lib.filter.gpu.GPUFilterType;
import org.dobest.lib.sticker.drawonview.StickerCanvasView;

import photoeditor.collagelayout.photogrid.collageeditorpro.libfreecollage.activity.TemplateFreeCollageActivity;
import photoeditor.collagelayout.photogrid.collageeditorpro.libfreecollage.bean.BgImageItem;
import photoeditor.collagelayout.photogrid.collageeditorpro.libfreecollage.framepreset.FrameGroup;
import photoeditor.collagelayout.photogrid.collageeditorpro.libfreecollage.framepreset.FramePresetLibrary;
import photoeditor.collagelayout.photogrid.collageeditorpro.libfreecollage.framepreset.FrameSpec;
import photoeditor.collagelayout.photogrid.collageeditorpro.libfreecollage.resource.frame.CollageFrameSource;
import photoeditor.collagelayout.photogrid.collageeditorpro.libfreecollage.widget.label.ISShowTextStickerView;

/**
 * The free collage canvas. Up to nine photos lie on a background (template image, blur or
 * gradient) at the places of a FramePresetLibrary preset for their count (a 306 x 306 space,
 * rotation in radians); the compose index picks the preset. A photo can be dragged, and a tap on
 * it reports it for editing. Above the photos lie the template's foreground, the frame and the
 * sticker/text layer (getStickerCanvasView).
 */
public class FreeView extends FrameLayout {
    /**
     * Side of the preset space: preset centres and border widths are converted to pixels by
     * dividing by it.
     */
    private static final float SPACE = 306f;
    /** Longer side of a photo at preset scale 1, as a share of the canvas width. */
    private static final float BASE = 0.45f;

    public interface BitmapCallback {
        void onBitmapReady(Bitmap bitmap);
    }

    public interface FreeViewListener {
        void onImagePicked(Bitmap bitmap, Uri uri);

        void dismissEditorOverlay();

        void onComposeIndexChanged(int index);
    }

    /** One photo on the canvas: the source, what is shown (filtered and turned) and its place. */
    private static class Photo {
        Bitmap src;
        /**
         * Either src itself or a filtered and turned copy owned by this view; releaseShown
         * recycles only the copy.
         */
        Bitmap shown;
        Uri uri;
        FilterItem filter;
        /**
         * Degrees, applied to src on each rebuild and not added to the previous turn.
         */
        int rotation;
        /**
         * Maps shown's pixel space onto canvas pixels; place sets it, and drags shift it.
         */
        Matrix matrix = new Matrix();
    }

    /** The preset in use; null makes the next layout pick it again. */
    public FrameGroup currentTemplate;
    /**
     * Updated only by setImages.
     */
    public int imageCount;

    private FramePresetLibrary presets = new FramePresetLibrary();
    private final List<Photo> photos = new ArrayList<Photo>();
    /**
     * Copy of the list last passed to setImages, in the caller's order; the drawing order in
     * photos can differ after taps.
     */
    private List<Bitmap> srcBitmaps = new ArrayList<Bitmap>();
    /**
     * May be any int; relayout takes its absolute value modulo the number of matching presets.
     */
    private int composeIndex;
    private int cropSize;
    /**
     * Size last given to relayout; place, setFrameSource and getOutputBitmap use it.
     */
    private int canvasWidth;
    private int canvasHeight;

    private Bitmap bgBitmap;
    private Bitmap fgBitmap;
    private BitmapDrawable blurDrawable;
    private boolean gradientOn;
    private int gradientStart;
    private int gradientEnd;
    private BorderResource borderRes;
    private Bitmap frameBitmap;
    /**
     * setFrameSource takes frameBitmap from it; releaseBitmaps resets it.
     */
    private final FramesViewProcess frameRenderer;

    private final StickerCanvasView stickerCanvasView;
    private ShowTextStickerView showTextView;
    private FreeViewListener listener;

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG);
    /**
     * Photo under the last ACTION_DOWN, or null when that touch missed; setFilter and rotatePhoto
     * act on it and do nothing without it.
     */
    private Photo touched;
    private float lastX, lastY, downX, downY;
    /**
     * Set once the finger has moved past the touch slop from the down point; a drag then no longer
     * counts as a tap.
     */
    private boolean dragged;

    public FreeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // FrameLayout skips onDraw by default; clearing this flag lets the collage draw behind the
        // sticker child.
        setWillNotDraw(false);
        frameRenderer = new FramesViewProcess(context);
        stickerCanvasView = new StickerCanvasView(context, null);
        // Full-size child, so it draws above everything painted in onDraw.
        addView(stickerCanvasView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public void setFreeViewListener(FreeViewListener listener) {
        this.listener = listener;
    }

    public StickerCanvasView getStickerCanvasView() {
        return stickerCanvasView;
    }

    public void bindShowTextView(ShowTextStickerView view) {
        showTextView = view;
    }

    // ---------------------------------------------------------------- photos and layout

    public void setImages(List<Bitmap> bitmaps, List<Uri> uris) {
        // Copy of the old entries, so an entry whose source bitmap is passed again keeps its
        // filter, rotation and matrix.
        List<Photo> old = new ArrayList<Photo>(photos);
        photos.clear();
        srcBitmaps = new ArrayList<Bitmap>(bitmaps);
        for (int i = 0; i < bitmaps.size(); i++) {
            Photo photo = null;
            for (Photo p : old) {
                // Matched by identity, not equals.
                if (p.src == bitmaps.get(i)) {
                    photo = p;
                }
            }
            if (photo == null) {
                photo = new Photo();
                photo.src = bitmaps.get(i);
                photo.shown = photo.src;
            }
            // Missing uris become null, and extra uris are ignored.
            photo.uri = i < uris.size() ? uris.get(i) : null;
            photos.add(photo);
        }
        // Old entries that were not reused have their derived copy recycled; their sources are
        // left to the caller.
        for (Photo p : old) {
            if (!photos.contains(p)) {
                releaseShown(p);
            }
        }
        // New photos have identity matrices, so they sit unplaced at full size until relayout
        // runs.
        imageCount = photos.size();
    }

    /** The presets that place the photos, handed in by the photo picker. */
    public void setTemplateManager(FramePresetLibrary library) {
        // Clearing currentTemplate lets the next onSizeChanged run a layout even at the same size.
        presets = library;
        currentTemplate = null;
    }

    public List<Bitmap> getSrcBitmaps() {
        return srcBitmaps;
    }

    /** The number of photos that the layout places. */
    public int getPhotoCount() {
        return photos.size();
    }

    public void setCropSize(int size) {
        cropSize = size;
    }

    public int getComposeIndex() {
        return composeIndex;
    }

    public void setComposeIndex(int index) {
        // Only marks the layout stale; photos move on the next relayout or size change.
        composeIndex = index;
        currentTemplate = null;
    }

    /** Drops the preset in use, so the next layout places every photo again. */
    public void resetCompose() {
        currentTemplate = null;
    }

    public void resetLayout() {
        currentTemplate = null;
        touched = null;
    }

    public void setCanvasSize(int width, int height) {
        relayout(width, height);
    }

    /** Places the photos by the preset of the compose index at the given canvas size. */
    public void relayout(int width, int height) {
        canvasWidth = width;
        canvasHeight = height;
        currentTemplate = null;
        // With no photos or no size, nothing is placed and currentTemplate stays null.
        if (photos.isEmpty() || width <= 0 || height <= 0) {
            invalidate();
            return;
        }
        // A square canvas uses the 1:1 presets and any other shape the 4:3 ones; when none has
        // this many cells, the 1:1 set is tried.
        FramePresetLibrary.ComposeMode mode = width == height
                ? FramePresetLibrary.ComposeMode.COMPOSE_11 : FramePresetLibrary.ComposeMode.COMPOSE_43;
        List<FrameGroup> groups = presets.filterByCellCount(mode, photos.size());
        if (groups.isEmpty()) {
            groups = presets.filterByCellCount(FramePresetLibrary.ComposeMode.COMPOSE_11, photos.size());
        }
        if (!groups.isEmpty()) {
            // Example: composeIndex -5 with 3 matching presets picks 5 % 3 = 2.
            currentTemplate = groups.get(Math.abs(composeIndex) % groups.size());
            for (int i = 0; i < photos.size(); i++) {
                // When the preset has fewer cells than photos, cells are reused in a cycle: photo
                // index 3 of a 3-cell preset takes cell 0.
                place(photos.get(i), currentTemplate.specs.get(i % currentTemplate.specs.size()));
            }
        }
        invalidate();
    }

    private void place(Photo photo, FrameSpec spec) {
        Bitmap b = photo.shown;
        // Sizes the longer side of shown to spec.scale * BASE of the canvas width. A 900 px
        // canvas, scale 1 and a 2000 x 1500 photo give 0.45 * 900 / 2000 = 0.2025, so the photo is
        // 405 px wide.
        float scale = spec.scale * BASE * canvasWidth / Math.max(b.getWidth(), b.getHeight());
        photo.matrix.reset();
        // Order matters: the bitmap is centred on the origin, scaled and rotated about that
        // centre, and then moved to the cell centre. The centre is converted from the 306 space
        // with the width for x and the height for y.
        photo.matrix.postTranslate(-b.getWidth() / 2f, -b.getHeight() / 2f);
        photo.matrix.postScale(scale, scale);
        photo.matrix.postRotate((float) Math.toDegrees(spec.rotation));
        photo.matrix.postTranslate(spec.center.x * canvasWidth / SPACE, spec.center.y * canvasHeight / SPACE);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // Skipped when the size is unchanged and a preset is in place, so a same-size layout pass
        // does not undo drags.
        if (currentTemplate == null || w != canvasWidth || h != canvasHeight) {
            relayout(w, h);
        }
    }

    // ---------------------------------------------------------------- filters and rotation

    public void setFilterAll(FilterItem item) {
        for (Photo photo : photos) {
            photo.filter = item;
            rebuild(photo);
        }
        invalidate();
    }

    /** Filters the photo last tapped. */
    public void setFilter(FilterItem item) {
        if (touched != null) {
            touched.filter = item;
            rebuild(touched);
            invalidate();
        }
    }

    /** Turns the photo last tapped to the given angle from its source. */
    public void rotatePhoto(int degrees) {
        if (touched != null) {
            touched.rotation = degrees;
            rebuild(touched);
            invalidate();
        }
    }

    private void rebuild(Photo photo) {
        Bitmap b = photo.src;
        // NOFILTER counts as no filter, and a null result from the filter keeps the unfiltered
        // source.
        if (photo.filter != null && photo.filter.getFilterType() != GPUFilterType.NOFILTER) {
            Bitmap filtered = photo.filter.filter(b);
            b = filtered != null ? filtered : b;
        }
        // Multiples of 360, including 0 and negative ones, make no turned copy.
        if (photo.rotation % 360 != 0) {
            Matrix m = new Matrix();
            m.postRotate(photo.rotation);
            Bitmap turned = Bitmap.createBitmap(b, 0, 0, b.getWidth(), b.getHeight(), m, true);
            // The intermediate filtered copy is recycled once the turned one exists; the source
            // never is.
            if (b != photo.src && turned != b) {
                b.recycle();
            }
            b = turned;
        }
        // The previous derived copy is recycled before the new bitmap is stored.
        releaseShown(photo);
        photo.shown = b;
    }

    private void releaseShown(Photo photo) {
        // Only a copy distinct from src is recycled, so the caller's bitmaps survive.
        if (photo.shown != null && photo.shown != photo.src && !photo.shown.isRecycled()) {
            photo.shown.recycle();
        }
        photo.shown = photo.src;
    }

    // ---------------------------------------------------------------- background and layers

    public void setBgImage(BgImageItem item, TemplateFreeCollageActivity.BackgroundMode mode) {
        // Cleared because the blur takes precedence in drawContent and would otherwise hide the
        // new template image.
        blurDrawable = null;
        recycle(bgBitmap);
        // A null item clears the image, which leaves the gradient or the white fill.
        bgBitmap = item == null ? null : loadAsset(item.getBgPath());
        invalidate();
    }

    public void setFgImage(BgImageItem item, int width, int height, TemplateFreeCollageActivity.BackgroundMode mode) {
        recycle(fgBitmap);
        fgBitmap = null;
        // BG_NOFG or a null item gives no foreground; a template without an overlay also ends with
        // null, since loadAsset returns null for a null path.
        if (item != null && mode != TemplateFreeCollageActivity.BackgroundMode.BG_NOFG) {
            fgBitmap = loadAsset(item.getImagePath());
        }
        invalidate();
    }

    public void setBlurBg(BitmapDrawable drawable, Bitmap bitmap) {
        // Blur wins over the template image but not over an active gradient.
        blurDrawable = drawable;
        invalidate();
    }

    /** With on set, a gradient between the two colour resources replaces the background. */
    public void setGradientBackground(boolean on, int colorResStart, int colorResEnd) {
        gradientOn = on;
        if (on) {
            // Colours are looked up only when the gradient is turned on; turning it off keeps the
            // last pair.
            gradientStart = getResources().getColor(colorResStart);
            gradientEnd = getResources().getColor(colorResEnd);
        }
        invalidate();
    }

    public void setStickerBorderRes(BorderResource res) {
        borderRes = res;
        invalidate();
    }

    public void setFrameSource(CollageFrameSource source) {
        // Uses the size stored by the last relayout, so this must follow setCanvasSize or a size
        // change.
        frameRenderer.width = canvasWidth;
        frameRenderer.height = canvasHeight;
        frameRenderer.setRes(source);
        frameBitmap = frameRenderer.getBitmap();
        invalidate();
    }

    public void addSticker(Bitmap bitmap) {
        // Only an ISShowTextStickerView takes bitmap stickers; with any other bound view, or none,
        // the call does nothing.
        if (showTextView instanceof ISShowTextStickerView) {
            ((ISShowTextStickerView) showTextView).addBitmapSticker(bitmap);
        }
    }

    public void refresh() {
        invalidate();
    }

    private Bitmap loadAsset(String path) {
        if (path == null) {
            return null;
        }
        try {
            InputStream in = getContext().getAssets().open(path);
            try {
                // Decoded at full size; a missing asset or a decode failure gives null.
                return BitmapFactory.decodeStream(in);
            } finally {
                in.close();
            }
        } catch (Exception e) {
            return null;
        }
    }

    private static void recycle(Bitmap bitmap) {
        if (bitmap != null && !bitmap.isRecycled()) {
            bitmap.recycle();
        }
    }

    // ---------------------------------------------------------------- drawing

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        drawContent(canvas, getWidth(), getHeight());
    }

    private void drawContent(Canvas canvas, int width, int height) {
        // Every full-canvas layer is stretched to this rectangle.
        Rect dst = new Rect(0, 0, width, height);
        // Background precedence: gradient first, then a blur bitmap that is still live, then the
        // template image, else white.
        if (gradientOn) {
            Paint p = new Paint();
            // Vertical gradient from the top edge to the bottom edge.
            p.setShader(new LinearGradient(0, 0, 0, height, gradientStart, gradientEnd, Shader.TileMode.CLAMP));
            canvas.drawRect(dst, p);
        } else if (blurDrawable != null && blurDrawable.getBitmap() != null && !blurDrawable.getBitmap().isRecycled()) {
            canvas.drawBitmap(blurDrawable.getBitmap(), cropRect(blurDrawable.getBitmap(), width, height), dst, paint);
        } else if (bgBitmap != null) {
            canvas.drawBitmap(bgBitmap, cropRect(bgBitmap, width, height), dst, paint);
        } else {
            canvas.drawColor(Color.WHITE);
        }
        // Pixels per preset unit, used to scale border widths to the canvas.
        float unit = width / SPACE;
        for (Photo photo : photos) {
            if (photo.shown == null || photo.shown.isRecycled()) {
                continue;
            }
            canvas.drawBitmap(photo.shown, photo.matrix, paint);
            if (borderRes != null && borderRes.getWidth() > 0) {
                Paint p = new Paint(Paint.ANTI_ALIAS_FLAG);
                p.setStyle(Paint.Style.STROKE);
                p.setColor(borderRes.getColor());
                canvas.save();
                // The border is stroked in the photo's own pixel space, so it turns and scales
                // with the photo.
                canvas.concat(photo.matrix);
                float[] scale = new float[9];
                photo.matrix.getValues(scale);
                // Length of the matrix's first column, the photo's scale factor whatever its
                // rotation. Dividing by it keeps the on-screen stroke at the border width in
                // preset units. On a 612 px canvas, unit is 2, so width 4 at scale 0.25 is 32
                // bitmap px, which shows as 8 px.
                float s = (float) Math.hypot(scale[Matrix.MSCALE_X], scale[Matrix.MSKEW_Y]);
                float w = borderRes.getWidth() * unit / s;
                p.setStrokeWidth(w);
                // Inset by half the stroke, so the line lies wholly inside the photo.
                canvas.drawRect(w / 2, w / 2, photo.shown.getWidth() - w / 2, photo.shown.getHeight() - w / 2, p);
                canvas.restore();
            }
        }
        if (fgBitmap != null) {
            canvas.drawBitmap(fgBitmap, null, dst, paint);
        }
        if (frameBitmap != null && !frameBitmap.isRecycled()) {
            canvas.drawBitmap(frameBitmap, null, dst, paint);
        }
    }

    /** The centre part of the bitmap with the aspect of width x height. */
    private static Rect cropRect(Bitmap b, int width, int height) {
        // Math.max(1, height) prevents a division by zero for an unsized view.
        float aspect = (float) width / Math.max(1, height);
        int w = b.getWidth(), h = b.getHeight();
        // A bitmap wider than the target keeps its full height and loses its sides; otherwise it
        // keeps its full width and loses top and bottom. A 1000 x 500 bitmap for a square target
        // gives cw 500 and the span 250..750.
        if ((float) w / h > aspect) {
            int cw = (int) (h * aspect);
            return new Rect((w - cw) / 2, 0, (w + cw) / 2, h);
        }
        int ch = (int) (w / aspect);
        return new Rect(0, (h - ch) / 2, w, (h + ch) / 2);
    }

    /** Renders the collage with its sticker and text layer, size pixels wide. */
    public void getOutputBitmap(int size, BitmapCallback callback) {
        // Prefers the size the layout was computed for, so the output matches the placed matrices.
        int width = canvasWidth > 0 ? canvasWidth : getWidth();
        int height = canvasHeight > 0 ? canvasHeight : getHeight();
        if (width <= 0 || height <= 0) {
            // An unsized view is rendered as a size x size square.
            width = height = size;
        }
        // Keeps the canvas aspect: a 600 x 800 canvas and size 1200 give 1600.
        int outHeight = Math.round(size * (float) height / width);
        Bitmap out = Bitmap.createBitmap(size, outHeight, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(out);
        canvas.save();
        // One uniform factor from the width ratio maps every canvas-pixel matrix onto output
        // pixels.
        canvas.scale((float) size / width, (float) size / width);
        drawContent(canvas, width, height);
        canvas.restore();
        Bitmap layer = stickerCanvasView.getResultBitmap();
        if (layer != null) {
            // The sticker layer is stretched over the whole output and then recycled; the callback
            // runs synchronously on the calling thread.
            canvas.drawBitmap(layer, null, new Rect(0, 0, size, outHeight), paint);
            layer.recycle();
        }
        callback.onBitmapReady(out);
    }

    // ---------------------------------------------------------------- touch

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        float x = event.getX(), y = event.getY();
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // Every new touch replaces the selection, including with null.
                touched = photoAt(x, y);
                if (touched == null) {
                    if (listener != null) {
                        listener.dismissEditorOverlay();
                    }
                    // Returning false on empty space declines the gesture, so its later events
                    // don't come here.
                    return false;
                }
                // Moves the photo to the end, so it draws above the others and photoAt finds it
                // first.
                photos.remove(touched);
                photos.add(touched);
                downX = lastX = x;
                downY = lastY = y;
                dragged = false;
                invalidate();
                return true;
            case MotionEvent.ACTION_MOVE:
                if (touched != null) {
                    // The finger's delta in canvas pixels is applied after the existing transform.
                    touched.matrix.postTranslate(x - lastX, y - lastY);
                    lastX = x;
                    lastY = y;
                    // Distance is measured from the down point and not the last point, so slow
                    // drift still counts once it adds up.
                    int slop = ViewConfiguration.get(getContext()).getScaledTouchSlop();
                    dragged |= Math.hypot(x - downX, y - downY) > slop;
                    invalidate();
                }
                return true;
            case MotionEvent.ACTION_UP:
                // A tap is a down and up on a photo with no move past the slop; it reports shown,
                // the filtered and turned bitmap.
                if (touched != null && !dragged && listener != null) {
                    listener.onImagePicked(touched.shown, touched.uri);
                }
                return true;
            // Other actions, cancel included, are consumed without change, and touched stays set
            // for setFilter and rotatePhoto.
            default:
                return true;
        }
    }

    private Photo photoAt(float x, float y) {
        // Searched from the end, which is the topmost drawn photo.
        for (int i = photos.size() - 1; i >= 0; i--) {
            Photo photo = photos.get(i);
            Matrix inverse = new Matrix();
            // A matrix that can't be inverted, as at zero scale, is never hit.
            if (photo.shown == null || !photo.matrix.invert(inverse)) {
                continue;
            }
            float[] pt = {x, y};
            // Maps the touch into the photo's pixel space, so the hit test follows the rotated
            // outline and not a bounding box.
            inverse.mapPoints(pt);
            if (new RectF(0, 0, photo.shown.getWidth(), photo.shown.getHeight()).contains(pt[0], pt[1])) {
                return photo;
            }
        }
        return null;
    }

    // ---------------------------------------------------------------- release

    public void releaseStickers() {
        if (showTextView != null) {
            showTextView.clearLabels();
        }
    }

    public void releaseBitmaps() {
        // Recycles only view-owned bitmaps: derived photo copies, background and foreground.
        // Sources and the blur drawable stay with their owners.
        for (Photo photo : photos) {
            releaseShown(photo);
        }
        recycle(bgBitmap);
        recycle(fgBitmap);
        bgBitmap = fgBitmap = null;
        frameRenderer.reset();
        // Dropped after the renderer reset, not recycled here.
        frameBitmap = null;
    }

    public void release() {
        // Clears the photos without recycling their copies; releaseBitmaps must run first for
        // that.
        photos.clear();
        blurDrawable = null;
        listener = null;
    }
}
