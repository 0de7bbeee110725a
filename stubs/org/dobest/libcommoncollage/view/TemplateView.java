// Stand-in for org.dobest.libcommoncollage.view.TemplateView (the maker's collage library, not served): the
// template collage canvas. It draws the background, each photo centre-cropped into its template cell with border,
// corner radius, shadow and filter, the frame, and hosts the sticker canvas; renderBitmap renders it at a given width.
package org.dobest.libcommoncollage.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.dobest.instafilter.resource.FilterItem;
import org.dobest.lib.cache.BitmapCache;
import org.dobest.lib.collagelib.template.CollageTemplate;
import org.dobest.lib.filter.gpu.GPUFilterType;
import org.dobest.lib.resource.ColorResource;
import org.dobest.lib.resource.ImageResource;
import org.dobest.lib.resource.ResourceItem;
import org.dobest.lib.sticker.drawonview.StickerCanvasView;
import org.dobest.libcommoncollage.frame.manager.FrameManager;
import org.dobest.libcommoncollage.widget.background.BitmapBackgroundRes;

public class TemplateView extends FrameLayout {
    public interface EditorBarListener {
        void onEditorBarAdd();

        void onEditorBarRemove();
    }

    public interface OnOutputBitmapListener {
        void onOutputBitmap(Bitmap bitmap);
    }

    /** Export callback of renderBitmap. */
    public interface OnBitmapRenderedListener {
        void onBitmapRendered(Bitmap bitmap);
    }

    public EditorBarListener editorBarListener;
    public int imageCount;
    /** The applied template; template is the same under the name some callers use. */
    public CollageTemplate currentTemplate;
    public CollageTemplate template;
    /** The photos; every name below points at the same list. */
    public List<Bitmap> bitmapList;
    public List<Bitmap> imageList;
    public List<Bitmap> srcBitmaps;
    public List<Bitmap> images;
    /** Canvas height and width that the template was applied for. */
    public int canvasHeight = 1;
    public int canvasWidth = 1;

    private ViewGroup container;
    private StickerCanvasView stickerCanvasView;
    private View textView;
    private int selectedIndex = -1;
    /** A cell was tapped and its edit bar asked for; the selection is drawn only then. */
    private boolean editing;
    private int innerWidth = 8;
    private int outerWidth = 8;
    private int radius = 0;
    private float rotationDegree = 0;
    private boolean shadow = false;
    private boolean snapEnabled = false;
    private boolean emptyBackground = false;
    private int emptyStartColor, emptyEndColor;
    private ResourceItem backgroundRes;
    private Bitmap backgroundBitmap;
    private ResourceItem frameRes;
    private final Map<Integer, FilterItem> filters = new HashMap<>();
    private final Map<Integer, Bitmap> filtered = new HashMap<>();
    private String pointEventBg, pointEventTemplate, pointEventFilter;
    /** The look saved by saveState for restoreState. */
    private int savedInner, savedOuter, savedRadius, savedCanvasHeight, savedCanvasWidth;
    private float savedRotation;
    private boolean savedShadow, savedEmptyBackground;
    private CollageTemplate savedTemplate;
    private ResourceItem savedBackgroundRes, savedFrameRes;
    private Bitmap savedBackgroundBitmap;
    private final Map<Integer, FilterItem> savedFilters = new HashMap<>();

    public TemplateView(Context context) {
        this(context, null);
    }

    public TemplateView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TemplateView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        setWillNotDraw(false);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        getStickerCanvasView();
    }

    public void setContainer(ViewGroup container) {
        this.container = container;
    }

    public ViewGroup getContainer() {
        return container;
    }

    /** The sticker layer: the StickerCanvasView child of this view (one is added when the layout has none). */
    public StickerCanvasView getStickerCanvasView() {
        if (stickerCanvasView == null) {
            for (int i = 0; i < getChildCount(); i++) {
                if (getChildAt(i) instanceof StickerCanvasView) stickerCanvasView = (StickerCanvasView) getChildAt(i);
            }
            if (stickerCanvasView == null) {
                stickerCanvasView = new StickerCanvasView(getContext(), null);
                addView(stickerCanvasView, new LayoutParams(-1, -1));
            }
        }
        return stickerCanvasView;
    }

    public void addTextView(View showTextView) {
        this.textView = showTextView;
    }

    public void addSticker(Bitmap bitmap, boolean multiple) {
        if (bitmap == null) return;
        getStickerCanvasView().addSticker(bitmap);
    }

    // ---- templates and photos

    public void applyTemplate(CollageTemplate t, int height, int width) {
        currentTemplate = t;
        template = t;
        if (height > 0 && width > 0) {
            canvasHeight = height;
            canvasWidth = width;
        }
        invalidate();
    }

    public void setCollageTemplate(CollageTemplate t, int width, int height) {
        applyTemplate(t, height, width);
    }

    public void setBitmapList(List<Bitmap> list) {
        bitmapList = list;
        imageList = list;
        srcBitmaps = list;
        images = list;
        clearFiltered();
        invalidate();
    }

    public void refreshBitmaps(List<Bitmap> list, boolean reset) {
        if (reset) {
            selectedIndex = -1;
            filters.clear();
        }
        setBitmapList(list);
    }

    public void updateBitmaps(List<Bitmap> list, boolean reset) {
        refreshBitmaps(list, reset);
    }

    /** Replaces the selected photo by its copy through the matrix (rotate, flip). */
    public void transformSelected(Matrix m) {
        if (bitmapList == null || selectedIndex < 0 || selectedIndex >= bitmapList.size()) return;
        Bitmap src = bitmapList.get(selectedIndex);
        if (src == null || src.isRecycled()) return;
        bitmapList.set(selectedIndex, Bitmap.createBitmap(src, 0, 0, src.getWidth(), src.getHeight(), m, true));
        src.recycle();
        dropFiltered(selectedIndex);
        invalidate();
    }

    public int getSelectedIndex() {
        return selectedIndex;
    }

    public void setSelectedIndex(int index) {
        selectedIndex = index;
        invalidate();
    }

    public void clearSelection() {
        selectedIndex = -1;
        editing = false;
        invalidate();
    }

    public void clearImages() {
        bitmapList = imageList = srcBitmaps = images = null;
        clearFiltered();
        invalidate();
    }

    public void clearContent() {
        clearFiltered();
        selectedIndex = -1;
        invalidate();
    }

    public void releaseResources() {
        clearFiltered();
        if (backgroundBitmap != null && !backgroundBitmap.isRecycled()) backgroundBitmap.recycle();
        backgroundBitmap = null;
    }

    public void setEmptyBackground(boolean empty, int startColorRes, int endColorRes) {
        emptyBackground = empty;
        if (empty) {
            emptyStartColor = getResources().getColor(startColorRes);
            emptyEndColor = getResources().getColor(endColorRes);
        }
        invalidate();
    }

    // ---- border, radius, shadow, rotation

    /** Sets the inner and outer border widths in pixels; -1 keeps a width. */
    public void changeBorder(int value, int inner, int outer) {
        if (inner >= 0) innerWidth = inner;
        if (outer >= 0) outerWidth = outer;
        invalidate();
    }

    public void changeRadius(int px) {
        radius = px;
        invalidate();
    }

    public int getRadius() {
        return radius;
    }

    public int getInnerWidth() {
        return innerWidth;
    }

    public int getOuterWidth() {
        return outerWidth;
    }

    public void refreshLayout() {
        invalidate();
    }

    public float getRotaitonDegree() {
        return rotationDegree;
    }

    /** Turns every photo inside its cell by the given degrees. */
    public void setRotationDegree(float degree) {
        rotationDegree = degree;
        invalidate();
    }

    public void setShadow(boolean shadow) {
        this.shadow = shadow;
        invalidate();
    }

    public void setSnapEnabled(boolean snapEnabled) {
        this.snapEnabled = snapEnabled;
        invalidate();
    }

    // ---- background and frame

    public void setBackgroundResource(ResourceItem res) {
        backgroundRes = res;
        emptyBackground = false;
        refreshBackground();
    }

    public void refreshBackground() {
        if (backgroundBitmap != null && !backgroundBitmap.isRecycled()) backgroundBitmap.recycle();
        backgroundBitmap = null;
        if (backgroundRes instanceof BitmapBackgroundRes) {
            Bitmap cached = BitmapCache.getBitmap(((BitmapBackgroundRes) backgroundRes).getBitmapKey());
            if (cached != null && !cached.isRecycled()) backgroundBitmap = cached.copy(Bitmap.Config.ARGB_8888, false);
        } else if (backgroundRes instanceof ImageResource) {
            backgroundBitmap = ((ImageResource) backgroundRes).getLocalImageBitmap();
        } else if (backgroundRes != null && !(backgroundRes instanceof ColorResource)) {
            backgroundBitmap = backgroundRes.getIconBitmap();
        }
        invalidate();
    }

    public void resetBackground() {
        backgroundRes = null;
        refreshBackground();
    }

    /** A frame from FrameManager drawn over the photos; null removes it. */
    public void setFrame(ResourceItem frame) {
        frameRes = frame;
        invalidate();
    }

    // ---- filters

    public void setFilter(FilterItem filter) {
        int index = selectedIndex >= 0 ? selectedIndex : 0;
        filters.put(index, filter);
        dropFiltered(index);
        invalidate();
    }

    public void setAllFilter(FilterItem filter) {
        int n = bitmapList == null ? 0 : bitmapList.size();
        for (int i = 0; i < n; i++) {
            filters.put(i, filter);
        }
        clearFiltered();
        invalidate();
    }

    private Bitmap photo(int i) {
        Bitmap src = bitmapList.get(i);
        FilterItem f = filters.get(i);
        if (f == null || f.getFilterType() == GPUFilterType.NOFILTER || src == null || src.isRecycled()) return src;
        Bitmap out = filtered.get(i);
        if (out == null || out.isRecycled()) {
            out = f.filter(src);
            filtered.put(i, out);
        }
        return out;
    }

    private void dropFiltered(int i) {
        Bitmap old = filtered.remove(i);
        if (old != null && bitmapList != null && !bitmapList.contains(old)) old.recycle();
    }

    private void clearFiltered() {
        for (Integer i : new ArrayList<>(filtered.keySet())) dropFiltered(i);
    }

    public void setPointEventBg(String event) {
        pointEventBg = event;
    }

    public void setPointEventTemplate(String event) {
        pointEventTemplate = event;
    }

    public void setPointEventFilter(String event) {
        pointEventFilter = event;
    }

    // ---- saved look (a toolbar's cancel)

    /** Remembers borders, radius, rotation, shadow, template and canvas size, background, frame and filters. */
    public void saveState() {
        savedInner = innerWidth;
        savedOuter = outerWidth;
        savedRadius = radius;
        savedCanvasHeight = canvasHeight;
        savedCanvasWidth = canvasWidth;
        savedRotation = rotationDegree;
        savedShadow = shadow;
        savedEmptyBackground = emptyBackground;
        savedTemplate = currentTemplate;
        savedBackgroundRes = backgroundRes;
        savedFrameRes = frameRes;
        // a copy, since a new blurred background reuses the cache key and the old bitmap is recycled
        savedBackgroundBitmap = backgroundBitmap == null || backgroundBitmap.isRecycled() ? null : backgroundBitmap.copy(Bitmap.Config.ARGB_8888, false);
        savedFilters.clear();
        savedFilters.putAll(filters);
    }

    /** Puts back what saveState remembered and redraws. */
    public void restoreState() {
        innerWidth = savedInner;
        outerWidth = savedOuter;
        radius = savedRadius;
        rotationDegree = savedRotation;
        shadow = savedShadow;
        emptyBackground = savedEmptyBackground;
        frameRes = savedFrameRes;
        applyTemplate(savedTemplate, savedCanvasHeight, savedCanvasWidth);
        if (backgroundBitmap != null && backgroundBitmap != savedBackgroundBitmap && !backgroundBitmap.isRecycled()) backgroundBitmap.recycle();
        backgroundRes = savedBackgroundRes;
        backgroundBitmap = savedBackgroundBitmap;
        filters.clear();
        filters.putAll(savedFilters);
        clearFiltered();
        invalidate();
    }

    // ---- drawing

    /** The cell rectangles for a canvas of w x h drawn at scale s of the template canvas. */
    private List<RectF> cellRects(int w, int h, float s) {
        List<RectF> out = new ArrayList<>();
        if (currentTemplate == null) return out;
        float outer = outerWidth * s, half = innerWidth * s / 2f;
        float cw = w - 2 * outer, ch = h - 2 * outer;
        for (RectF r : currentTemplate.getCells()) {
            out.add(new RectF(outer + r.left * cw + (r.left > 0 ? half : 0), outer + r.top * ch + (r.top > 0 ? half : 0),
                    outer + r.right * cw - (r.right < 1 ? half : 0), outer + r.bottom * ch - (r.bottom < 1 ? half : 0)));
        }
        return out;
    }

    private void drawCollage(Canvas canvas, int w, int h, float s, boolean showSelection) {
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG);
        if (emptyBackground) {
            paint.setShader(new LinearGradient(0, 0, 0, h, emptyStartColor, emptyEndColor, Shader.TileMode.CLAMP));
            canvas.drawRect(0, 0, w, h, paint);
            paint.setShader(null);
        } else if (backgroundRes instanceof ColorResource) {
            canvas.drawColor(((ColorResource) backgroundRes).getColorValue());
        } else if (backgroundBitmap != null && !backgroundBitmap.isRecycled() && backgroundRes instanceof ImageResource
                && ((ImageResource) backgroundRes).getFitType() == ImageResource.ScaleType.TITLE) {
            paint.setShader(new BitmapShader(backgroundBitmap, Shader.TileMode.REPEAT, Shader.TileMode.REPEAT));
            canvas.drawRect(0, 0, w, h, paint);
            paint.setShader(null);
        } else if (backgroundBitmap != null && !backgroundBitmap.isRecycled()) {
            canvas.drawBitmap(backgroundBitmap, cropRect(backgroundBitmap, w, h), new RectF(0, 0, w, h), paint);
        } else {
            canvas.drawColor(Color.WHITE);
        }
        List<RectF> cells = cellRects(w, h, s);
        float r = radius * s;
        for (int i = 0; i < cells.size() && bitmapList != null && i < bitmapList.size(); i++) {
            Bitmap bmp = photo(i);
            if (bmp == null || bmp.isRecycled()) continue;
            RectF cell = cells.get(i);
            if (shadow) {
                Paint sp = new Paint(Paint.ANTI_ALIAS_FLAG);
                sp.setColor(Color.WHITE);
                sp.setShadowLayer(6 * s + 2, 0, 2 * s, 0x99000000);
                canvas.drawRoundRect(cell, r, r, sp);
            }
            canvas.save();
            Path clip = new Path();
            clip.addRoundRect(cell, r, r, Path.Direction.CW);
            canvas.clipPath(clip);
            canvas.rotate(rotationDegree, cell.centerX(), cell.centerY());
            canvas.drawBitmap(bmp, cropRect(bmp, (int) cell.width(), (int) cell.height()), cell, paint);
            canvas.restore();
            if (showSelection && editing && i == selectedIndex) {
                Paint sel = new Paint(Paint.ANTI_ALIAS_FLAG);
                sel.setStyle(Paint.Style.STROKE);
                sel.setStrokeWidth(4);
                sel.setColor(0xFFFF4081);
                canvas.drawRoundRect(cell, r, r, sel);
            }
        }
        if (frameRes instanceof FrameManager.FrameRes) {
            ((FrameManager.FrameRes) frameRes).draw(canvas, w, h);
        }
    }

    /** The centred part of the bitmap that has the proportions of w x h. */
    private static Rect cropRect(Bitmap bmp, int w, int h) {
        int bw = bmp.getWidth(), bh = bmp.getHeight();
        if (w <= 0 || h <= 0) return new Rect(0, 0, bw, bh);
        if ((float) w / h > (float) bw / bh) {
            int ch = (int) (bw * (float) h / w);
            return new Rect(0, (bh - ch) / 2, bw, (bh - ch) / 2 + ch);
        }
        int cw = (int) (bh * (float) w / h);
        return new Rect((bw - cw) / 2, 0, (bw - cw) / 2 + cw, bh);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        drawCollage(canvas, getWidth(), getHeight(), canvasWidth > 0 ? (float) getWidth() / canvasWidth : 1f, true);
    }

    /** Renders the collage at the given width (height in the canvas proportions) and hands it to the callback. */
    public void renderBitmap(int width, OnBitmapRenderedListener callback) {
        int height = (int) (width * ((float) canvasHeight / canvasWidth) + 0.5f);
        Bitmap out = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        drawCollage(new Canvas(out), width, height, (float) width / canvasWidth, false);
        callback.onBitmapRendered(out);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN) return true;
        if (event.getAction() != MotionEvent.ACTION_UP) return super.onTouchEvent(event);
        List<RectF> cells = cellRects(getWidth(), getHeight(), canvasWidth > 0 ? (float) getWidth() / canvasWidth : 1f);
        int hit = -1;
        for (int i = 0; i < cells.size() && bitmapList != null && i < bitmapList.size(); i++) {
            if (cells.get(i).contains(event.getX(), event.getY())) hit = i;
        }
        if (hit < 0 || hit == selectedIndex && editing) {
            clearSelection();
            if (editorBarListener != null) editorBarListener.onEditorBarRemove();
        } else {
            editing = true;
            setSelectedIndex(hit);
            if (editorBarListener != null) editorBarListener.onEditorBarAdd();
        }
        return true;
    }
}
