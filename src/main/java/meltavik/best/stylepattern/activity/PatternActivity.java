/*
 * Builds a repeating-pattern editor screen. updateWorkBitmap pads and optionally rotates a source
 * bitmap into workBitmap, then selectStyle arranges workBitmap into a 2x2 tile (styledBitmap) in
 * one of seven layouts and hands it to the pattern view. Bottom-menu taps open slide-in style or
 * adjust panels, lift the content area and highlight the tapped tab; closing a panel slides the
 * content back and resets the tabs. Adjust-panel edits replace sourceBitmap or change spaceValue
 * and rotateValue, and each such edit must run updateWorkBitmap before selectStyle, because the
 * style builders read workBitmap. The share button renders an output bitmap at a 3:4 ratio over
 * the current background.
 */
package meltavik.best.stylepattern.activity;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Point;
import android.graphics.PointF;
import android.graphics.PorterDuff;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AlertDialog;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.TranslateAnimation;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import meltavik.best.stylepattern.R;
import meltavik.best.stylepattern.imagezoom.PatterImageViewTouch;
import meltavik.best.stylepattern.widget.ViewAdjustBar;
import meltavik.best.stylepattern.widget.ViewMenuBar;
import meltavik.best.stylepattern.widget.ViewStyleBar;
import meltavik.best.stylepattern.widget.bg.ViewbgBar;

import java.util.HashMap;
import java.util.Random;

import org.dobest.lib.activity.FragmentActivityTemplate;
import org.dobest.lib.bitmap.ImageUtils;
import org.dobest.lib.util.ScreenUtil;
import org.dobest.lib.resource.ImageResource;
import photoeditor.collagelayout.photogrid.collageeditorpro.libcollage.CollageUtil;

/**
 * Activity holding three chained bitmaps: sourceBitmap (the loaded or rotated/flipped image),
 * workBitmap (the source with padding and rotation) and styledBitmap (the 2x2 tile shown). Each is
 * recycled when it is replaced and again in onDestroy.
 */
public class PatternActivity extends FragmentActivityTemplate {
    /**
     * Transparent padding in pixels that updateWorkBitmap adds on each side of the source; the
     * adjust slider sets it as progress / 2, so a progress of 75 gives 37.
     */
    int spaceValue = 50;
    /**
     * Slider-derived angle whose neutral point is 30: updateWorkBitmap rotates by rotateValue -
     * 30, so the default applies no rotation. The slider mapping progress / 100 * 60 spans 0 to
     * 60, giving -30 to +30 degrees for progress 0 to 100.
     */
    int rotateValue = 30;

    protected View mainView;

    protected Bitmap sourceBitmap;

    protected Bitmap workBitmap;

    protected PatterImageViewTouch patternImageView;

    protected ImageView bgImageView;

    protected View clickMaskView;

    protected View contentView;

    public ViewbgBar bgBar;

    ViewStyleBar styleBar;

    ViewAdjustBar adjustBar;

    protected FrameLayout toolbarLayout;

    ViewMenuBar menuBar;
    protected ImageView styleIcon;

    protected ImageView photoIcon;
    protected ImageView stickerIcon;
    protected ImageView adjustIcon;
    protected ImageView borderIcon;
    protected TextView styleLabel;

    protected TextView photoLabel;
    protected TextView stickerLabel;
    protected TextView adjustLabel;
    protected TextView borderLabel;

    protected ImageResource resourceLoader;

    /**
     * True while a style, adjust or background panel is open; confirmExit uses it to close the
     * panel instead of asking to leave, and removePanels resets it.
     */
    protected boolean panelVisible = false;
    /**
     * Layout last chosen through selectStyle; adjust edits reuse it to rebuild the tile after
     * workBitmap changes.
     */
    protected ViewStyleBar.StyleType styleType = ViewStyleBar.StyleType.Style4;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pattern);

        patternImageView = (PatterImageViewTouch) findViewById(R.id.img_pattern);
        bgImageView = (ImageView) findViewById(R.id.img_bg);

        findViewById(R.id.img_share).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The output is len tall and three quarters of len wide, rounded, so the export
                // keeps the same 3:4 shape as mainView; for example, a len of 1600 gives a width
                // of 1200.
                int len = CollageUtil.getOutputSize("high");
                int width = (int) (len * 3.f / 4 + 0.5f);
                // bgColor stays -2 when the background drawable is neither a bitmap nor a color
                // drawable; otherwise exactly one of bgBmp or bgColor carries the current
                // background into createOutputBitmap.
                int bgColor = -2;
                Bitmap bgBmp = null;
                Drawable bgDrawable = bgImageView.getDrawable();
                if (bgDrawable instanceof BitmapDrawable)
                    bgBmp = ((BitmapDrawable) bgDrawable).getBitmap();
                else if (bgDrawable instanceof ColorDrawable)
                    bgColor = ((ColorDrawable) bgDrawable).getColor();
                Bitmap bitmap = patternImageView.createOutputBitmap(width, len, bgColor, bgBmp, resourceLoader);
                jumpToShare(bitmap);
            }
        });
        menuBar = (ViewMenuBar) findViewById(R.id.menubar);
        menuBar.setOnMenuBarItemClickListener(new ViewMenuBar.OnMenuBarItemClickListener() {

            @Override
            public void onMenuItemClick(ViewMenuBar.MenuItem menuItem) {
                // Each branch opens or clears a panel, tints its tab and appends a suffix to
                // eventName, so eventName records the sequence of tabs tapped, e.g.
                // "null_style_adjust" after Style then Adjust.
                if (menuItem == ViewMenuBar.MenuItem.Sticker) {
                    showStickerPanel();
                    highlightTab(stickerIcon);
                    logBottomEvent(PatternActivity.this, "sticker");
                    setEventName(getEventName() + "_sticker");
                } else if (menuItem == ViewMenuBar.MenuItem.Style) {
                    showStylePanel();
                    highlightTab(styleIcon);
                    logBottomEvent(PatternActivity.this, "style");
                    setEventName(getEventName() + "_style");
                } else if (menuItem == ViewMenuBar.MenuItem.Adjust) {
                    showAdjustPanel();
                    highlightTab(adjustIcon);
                    logBottomEvent(PatternActivity.this, "adjust");
                    setEventName(getEventName() + "_adjust");
                } else if (menuItem == ViewMenuBar.MenuItem.Photo) {
                    showPhotoPanel();
                    highlightTab(photoIcon);
                    logBottomEvent(PatternActivity.this, "photo");
                    setEventName(getEventName() + "_photo");
                } else if (menuItem == ViewMenuBar.MenuItem.Background) {
                    resetPanel();
                    highlightTab(borderIcon);
                    logBottomEvent(PatternActivity.this, "bg");
                    setEventName(getEventName() + "_bg");
                }

                // Photo opens no panel, so only the other items mark a panel as open, show the
                // click mask and lift the content area by 50dp.
                if (menuItem != ViewMenuBar.MenuItem.Photo) {
                    panelVisible = true;
                    clickMaskView.setVisibility(View.VISIBLE);
                    slideUp((ViewGroup) contentView, ScreenUtil.dip2px(PatternActivity.this, 50), null, null);
                }
            }
        });
        sourceBitmap = ImageUtils.getImageFromAsset(getResources(), "sticker/emoji/2.png");
        // The asset is copied into a separate mutable ARGB_8888 bitmap, so the recycle of
        // workBitmap in updateWorkBitmap never reaches sourceBitmap itself.
        workBitmap = sourceBitmap.copy(Bitmap.Config.ARGB_8888, true);
        // updateWorkBitmap must run before selectStyle because the style builders read
        // workBitmap's size and pixels; patternImageView is already bound at this point, which
        // recycleStyledBitmap needs.
        updateWorkBitmap();
        selectStyle(styleType);
        toolbarLayout = (FrameLayout) this.findViewById(R.id.toolbar);
        bgImageView.setImageDrawable(new ColorDrawable(0xffffffff));
        patternImageView.setScaleLimits(0.65f, 100);
        // The available space is the screen minus 170dp vertically and 20dp horizontally.
        int maxHeight = ScreenUtil.getScreenHeight(this) - ScreenUtil.dip2px(PatternActivity.this, 170);
        int maxWidth = ScreenUtil.getScreenWidth(this) - ScreenUtil.dip2px(PatternActivity.this, 20);
        mainView = this.findViewById(R.id.mainView);
        FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) mainView.getLayoutParams();
        // Fit a 3:4 area into the available space
        int fitHeight = (int) (maxWidth * 4.0f / 3.0f + 0.5f);
        // Chooses the largest 3:4 rectangle that fits. On a 1080x1920 screen at density 3,
        // maxWidth is 1020 and maxHeight is 1410, fitHeight is 1360, so mainView becomes
        // 1020x1360. A shorter screen instead takes the full height, with a width of height * 3 /
        // 4.
        if (maxHeight > fitHeight) {
            layoutParams.width = maxWidth;
            layoutParams.height = fitHeight;
        } else {
            layoutParams.width = (int) (maxHeight * 3.0f / 4.0f + 0.5f);
            layoutParams.height = maxHeight;
        }
        mainView.setLayoutParams(layoutParams);
        findViewById(R.id.iv_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                confirmExit(PatternActivity.this);
            }
        });
        clickMaskView = findViewById(R.id.view_click);
        // The mask starts hidden and is shown only while a panel is open; the menu listener set
        // above reads clickMaskView only on later taps, after this assignment.
        clickMaskView.setVisibility(View.GONE);
        findViewById(R.id.btnRandom).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Picks uniformly among the first seven StyleType constants by ordinal; the
                // current padding and rotation are kept because workBitmap is not rebuilt.
                int value = new Random().nextInt(7);
                selectStyle(ViewStyleBar.StyleType.values()[value]);
            }
        });
        contentView = findViewById(R.id.view_content);
        // Icon and label views are bound last; highlightTab and loadIcons rely on them, and the
        // loadIcons call inside bindViews gives every tab its unselected look.
        bindViews();
    }

    /**
     * Called by a subclass once the exported pattern is saved, or failed to save: ends the
     * progress shown while saving.
     */
    protected void onSaveFinished() {
        dismissProcessDialog();
    }

    /**
     * Only records the accumulated eventName in the log; the bitmap passed in is not stored or
     * used here.
     */
    public void jumpToShare(Bitmap bitmap){
        logEvent(this, "pointEventSavePathPattern", getEventName());
        Log.d("PatternActivity","jumpToShare: "+getEventName());
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Each of the three bitmaps is recycled only if it is still live and is then nulled, so a
        // second pass finds nothing left to recycle.
        if (workBitmap != null && !workBitmap.isRecycled())
            workBitmap.recycle();
        workBitmap = null;
        if (sourceBitmap != null && !sourceBitmap.isRecycled())
            sourceBitmap.recycle();
        sourceBitmap = null;
        if (styledBitmap != null && !styledBitmap.isRecycled())
            styledBitmap.recycle();
        styledBitmap = null;


    }

    Bitmap styledBitmap;

    /**
     * Frees the previous tile before selectStyle builds a new one. The pattern view is given null
     * first so it no longer holds the bitmap being recycled, and workBitmap is never recycled here
     * even if it is the same object.
     */
    public void recycleStyledBitmap() {
        if (styledBitmap != null && !styledBitmap.isRecycled() && styledBitmap != workBitmap) {
            patternImageView.setImageBitmapWithStatKeep(null);
            styledBitmap.recycle();
        }
        styledBitmap = null;
    }

    /**
     * Plain 2x2 grid: four unchanged copies of workBitmap in a bitmap twice as wide and tall, so a
     * 200x200 work bitmap yields a 400x400 tile.
     */
    private Bitmap buildStyle1Bitmap() {
        int width = workBitmap.getWidth();
        int height = workBitmap.getHeight();
        Bitmap bitmap = Bitmap.createBitmap(width * 2, height * 2, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        canvas.drawBitmap(workBitmap, 0, 0, null);
        canvas.drawBitmap(workBitmap, width, 0, null);
        canvas.drawBitmap(workBitmap, 0, height, null);
        canvas.drawBitmap(workBitmap, width, height, null);
        return bitmap;
    }

    private Bitmap buildStyle2Bitmap() {

        int width = workBitmap.getWidth();
        int height = workBitmap.getHeight();
        Bitmap bitmap = Bitmap.createBitmap(width * 2, height * 2, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        // Flipping Y and then rotating 180 degrees maps (x, y) to (x, -y) and then to (-x, y), so
        // flipBm is a left-right mirror and the right column mirrors the left one.
        Matrix m = new Matrix();
        m.postScale(1, -1);//Y轴翻转
        m.postRotate(180);//旋转
        Bitmap flipBm = Bitmap.createBitmap(workBitmap, 0, 0, width, height, m, true);
        canvas.drawBitmap(workBitmap, 0, 0, null);
        canvas.drawBitmap(flipBm, width, 0, null);
        canvas.drawBitmap(workBitmap, 0, height, null);
        canvas.drawBitmap(flipBm, width, height, null);
        // The mirrored copy is needed only while drawing, so it is recycled once all four draws
        // are done; the returned tile keeps the drawn pixels.
        flipBm.recycle();
        return bitmap;
    }
    /**
     * The top row holds two normal copies and the bottom row two upside-down copies made by the Y
     * flip.
     */
    private Bitmap buildStyle3Bitmap() {
        int width = workBitmap.getWidth();
        int height = workBitmap.getHeight();
        Bitmap bitmap = Bitmap.createBitmap(width * 2, height * 2, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        canvas.drawBitmap(workBitmap, 0, 0, null);
        canvas.drawBitmap(workBitmap, width, 0, null);
        Matrix m = new Matrix();
        m.postScale(1, -1);//Y轴翻转
        Bitmap flipBm = Bitmap.createBitmap(workBitmap, 0, 0, width, height, m, true);
        canvas.drawBitmap(flipBm, 0, height, null);
        canvas.drawBitmap(flipBm, width, height, null);
        flipBm.recycle();
        return bitmap;
    }
    /**
     * The right column is shifted down by scale * height. With 0.5 it draws at y = -0.5h, 0.5h and
     * 1.5h, so three copies cover the full 2h column with the top and bottom halves clipped, while
     * the left column stays aligned.
     */
    private Bitmap buildStyle4Bitmap(float scale) {
        int width = workBitmap.getWidth();
        int height = workBitmap.getHeight();
        Bitmap bitmap = Bitmap.createBitmap(width * 2, height * 2, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        canvas.drawBitmap(workBitmap, 0, 0, null);
        canvas.drawBitmap(workBitmap, width, (scale - 1) * height, null);
        canvas.drawBitmap(workBitmap, 0, height, null);
        canvas.drawBitmap(workBitmap, width, scale * height, null);
        canvas.drawBitmap(workBitmap, width, (scale + 1) * height, null);
        return bitmap;
    }
    /**
     * Uses the same half-height offset as Style4, but with the vertically flipped copy in the
     * right column. height / 2 uses integer division, so an odd height shifts by the rounded-down
     * half.
     */
    private Bitmap buildStyle5Bitmap() {
        int width = workBitmap.getWidth();
        int height = workBitmap.getHeight();
        Bitmap bitmap = Bitmap.createBitmap(width * 2, height * 2, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        Matrix m = new Matrix();
        m.postScale(1, -1);//Y轴翻转
        Bitmap flipBm = Bitmap.createBitmap(workBitmap, 0, 0, width, height, m, true);
        canvas.drawBitmap(workBitmap, 0, 0, null);
        canvas.drawBitmap(flipBm, width, -height/2, null);
        canvas.drawBitmap(workBitmap, 0, height, null);
        canvas.drawBitmap(flipBm, width, height/2, null);
        canvas.drawBitmap(flipBm, width, height+height/2, null);
        flipBm.recycle();
        return bitmap;
    }

    /**
     * Brick layout: the top row is aligned and the bottom row is shifted by half a width, drawn at
     * -w/2, w/2 and 3w/2 so the clipped ends fill both edges.
     */
    private Bitmap buildStyle6Bitmap() {
        int width = workBitmap.getWidth();
        int height = workBitmap.getHeight();
        Bitmap bitmap = Bitmap.createBitmap(width * 2, height * 2, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        canvas.drawBitmap(workBitmap, 0, 0, null);
        canvas.drawBitmap(workBitmap, width, 0, null);
        canvas.drawBitmap(workBitmap, -width/2, height, null);
        canvas.drawBitmap(workBitmap, width/2, height, null);
        canvas.drawBitmap(workBitmap, width+width/2, height, null);
        return bitmap;
    }
    /**
     * Uses Style6's half-width brick offset with the bottom-row copies flipped upside down.
     */
    private Bitmap buildStyle7Bitmap() {
        int width = workBitmap.getWidth();
        int height = workBitmap.getHeight();
        Bitmap bitmap = Bitmap.createBitmap(width * 2, height * 2, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        Matrix m = new Matrix();
        m.postScale(1, -1);//Y轴翻转
        Bitmap flipBm = Bitmap.createBitmap(workBitmap, 0, 0, width, height, m, true);
        canvas.drawBitmap(workBitmap, 0, 0, null);
        canvas.drawBitmap(workBitmap, width, 0, null);
        canvas.drawBitmap(flipBm, -width/2, height, null);
        canvas.drawBitmap(flipBm, width/2, height, null);
        canvas.drawBitmap(flipBm, width+width/2, height, null);
        flipBm.recycle();
        return bitmap;
    }

    /**
     * Draws bm, rotated by the rotation field about its centre, into a bitmap of the same size.
     * computeRotationScale must run before the translate because it is what sets offsetX and
     * offsetY.
     */
    private Bitmap applyRotation(Bitmap bm) {
        int width = bm.getWidth();
        int height = bm.getHeight();
        Bitmap output = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);

        Canvas canvas = new Canvas(output);
        float screenScale = computeRotationScale(rotation, width, height);
        // Canvas transforms apply to later drawing in reverse call order: the bitmap is translated
        // by the offsets, then scaled, then rotated about the output centre.
        canvas.rotate(rotation, width / 2, height / 2);

        canvas.scale(screenScale, screenScale);
        canvas.translate(offsetX, offsetY);

        screenScale = computeRotationScale(rotation, width, height);
        canvas.drawBitmap(bm, 0, 0, null);
        return output;
    }

    /**
     * Rotates p1 around p2 by the angle using the standard 2D rotation matrix; the results are
     * truncated to int, so -43.3 becomes -43 and 56.7 becomes 56.
     */
    private Point rotatePoint(PointF p1, PointF p2, double angle_degrees) {
        double angle_radians = Math.toRadians(angle_degrees);
        float x2 = p1.x;
        float y2 = p1.y;

        float centerX = p2.x;
        float centerY = p2.y;

        float newX2 = (float) Math.cos(angle_radians) * (x2 - centerX)
                - (float) Math.sin(angle_radians) * (y2 - centerY) + centerX;
        float newY2 = (x2 - centerX) * (float) Math.sin(angle_radians)
                + (y2 - centerY) * (float) Math.cos(angle_radians) + centerY;
        return new Point((int) newX2, (int) newY2);
    }

    // Scale that lets the rotated bitmap cover its original bounds; also sets offsetX/offsetY
    private float computeRotationScale(float rotation, float width, float height) {
        // Rotates the four corners about the centre and measures the rotated extent along the
        // shorter side. For a 200x100 bitmap at 30 degrees the corner y values are -43, 56, 143
        // and 43, so the extent is 186 and the scale is 100/186, about 0.54. curWidth is then 372,
        // offsetX 86 and offsetY 43. Portrait or square bitmaps use the x extent the same way,
        // with the axes swapped.
        float centerX = width / 2f;
        float centerY = height / 2f;
        PointF p1 = new PointF(0, 0);
        PointF p2 = new PointF(centerX, centerY);
        Point p3 = rotatePoint(p1, p2, rotation);
        PointF p4 = new PointF(width, 0);
        Point p5 = rotatePoint(p4, p2, rotation);
        PointF p6 = new PointF(width, height);
        Point p7 = rotatePoint(p6, p2, rotation);
        PointF p8 = new PointF(0, height);
        Point p9 = rotatePoint(p8, p2, rotation);

        float screenScale = 1f;
        if (width > height) {
            int bigY = Math.max(Math.max(p3.y, p5.y), Math.max(p7.y, p9.y));
            int smallY = Math.min(Math.min(p3.y, p5.y), Math.min(p7.y, p9.y));
            screenScale = height / ((float) (bigY - smallY));
            float curWidth = (width * (bigY - smallY) / (float) height);
            offsetX = (int) ((curWidth - width) / 2f + 0.5f);
            offsetY = (int) ((bigY - smallY - height) / 2f + 0.5f);
        } else {
            int bigX = Math.max(Math.max(p3.x, p5.x), Math.max(p7.x, p9.x));
            int smallX = Math.min(Math.min(p3.x, p5.x), Math.min(p7.x, p9.x));
            screenScale = width / ((float) (bigX - smallX));
            offsetX = (int) ((bigX - smallX - width) / 2f + 0.5f);
            float curHeight = (height * (bigX - smallX) / (float) width);
            offsetY = (int) ((curHeight - height) / 2f + 0.5f);
        }

        return screenScale;
    }

    /**
     * The Background tab has no panel here, so it only clears whatever panel is open.
     */
    protected void resetPanel() {
        removePanels();
    }

    /**
     * Any open panel is removed first so only one bar lives in toolbarLayout at a time. When the
     * new bar has no layout params yet, it is given full width and a 150dp height before being
     * added.
     */
    public void showStylePanel() {
        removePanels();
        styleBar = new ViewStyleBar(this, null);
        ViewGroup.LayoutParams layoutParams = styleBar.getLayoutParams();
        if (layoutParams == null) {
            int height = ScreenUtil.dip2px(this, 150);
            layoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, height);
        }
        styleBar.setLayoutParams(layoutParams);
        toolbarLayout.addView(styleBar);
        styleBar.setOnMenuBarItemClickListener(new ViewStyleBar.OnStyleItemClickListener() {

            @Override
            public void onStyleSelected(ViewStyleBar.StyleType type) {
                selectStyle(type);
            }

            @Override
            public void onClose() {
                // Closing reverses the 50dp lift of the content area made when the menu item was
                // tapped, then removes the panels.
                slideDown((ViewGroup) contentView, ScreenUtil.dip2px(PatternActivity.this, 50), null, null);
                removePanels();
            }
        });
        // The bar enters from 150dp below its place, the same height given to its layout.
        slideIn(styleBar, ScreenUtil.dip2px(this, 150));
    }

    public void showAdjustPanel() {
        removePanels();
        adjustBar = new ViewAdjustBar(this, null);
        ViewGroup.LayoutParams layoutParams = adjustBar.getLayoutParams();
        if (layoutParams == null) {
            int height = ScreenUtil.dip2px(this, 150);
            layoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, height);
        }
        adjustBar.setLayoutParams(layoutParams);
        toolbarLayout.addView(adjustBar);
        adjustBar.setOnAdjustChangeListener(new ViewAdjustBar.OnAdjustChangeListener() {
            @Override
            public void onAdjustClick(ViewAdjustBar.AdjustType type) {
                if (type == ViewAdjustBar.AdjustType.Left) {
                    // Each adjustment builds a new source and recycles the old one, unless
                    // createBitmap handed back the same object. A 90-degree turn also swaps width
                    // and height.
                    Bitmap bitmap = rotateBitmap(sourceBitmap, -90);
                    if (sourceBitmap != bitmap) {
                        sourceBitmap.recycle();
                        sourceBitmap = null;
                    }
                    sourceBitmap = bitmap;
                } else if (type == ViewAdjustBar.AdjustType.Right) {
                    Bitmap bitmap = rotateBitmap(sourceBitmap, 90);
                    if (sourceBitmap != bitmap) {
                        sourceBitmap.recycle();
                        sourceBitmap = null;
                    }
                    sourceBitmap = bitmap;
                } else if (type == ViewAdjustBar.AdjustType.Mirror) {
                    // flipBitmap with 180 mirrors left-right (a vertical flip plus a half turn),
                    // while 0 gives a plain upside-down flip.
                    Bitmap bitmap = flipBitmap(sourceBitmap, 180);
                    if (sourceBitmap != bitmap) {
                        sourceBitmap.recycle();
                        sourceBitmap = null;
                    }
                    sourceBitmap = bitmap;
                } else if (type == ViewAdjustBar.AdjustType.Updown) { // Up down flip
                    Bitmap bitmap = flipBitmap(sourceBitmap, 0);
                    if (sourceBitmap != bitmap) {
                        sourceBitmap.recycle();
                        sourceBitmap = null;
                    }
                    sourceBitmap = bitmap;
                }
                // Source changes flow downstream in this order: rebuild workBitmap from the new
                // source, then rebuild the tile in the current style.
                updateWorkBitmap();
                selectStyle(styleType);
            }

            @Override
            public void onProgressChanged(int type, int progress) {
                // Type 0 is the spacing slider and any other type the rotation slider; progress 50
                // gives spaceValue 25 or rotateValue 30, which means no rotation.
                if (type == 0) {
                    spaceValue = progress / 2;
                } else {
                    rotateValue = (int) (progress / 100f * 60);
                }
                updateWorkBitmap();
                selectStyle(styleType);
            }

            @Override
            public void onHueChanged(int progress) {
                // Hue is applied as a view filter only, so no bitmap is rebuilt.
                patternImageView.setColorFilterHueValue(progress);
            }

            @Override
            public void onClose() {
                slideDown((ViewGroup) contentView, ScreenUtil.dip2px(PatternActivity.this, 50), null, null);
                removePanels();
            }
        });
        // The bar is seeded with the current spacing and rotation values before it slides in.
        adjustBar.setSpaceValue(spaceValue);
        adjustBar.setRotateValue(rotateValue);
        slideIn(adjustBar, ScreenUtil.dip2px(this, 150));
    }

    /**
     * Rotates about the centre with filtering; for 90 or -90 degrees createBitmap sizes the result
     * to the rotated bounds, so a 300x200 bitmap comes back as 200x300.
     */
    public Bitmap rotateBitmap(Bitmap bitmap, int degrees) {
        Matrix matrix = new Matrix();
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        matrix.postRotate(degrees, width / 2, height / 2);
        return Bitmap.createBitmap(bitmap, 0, 0, width, height, matrix, true);
    }

    /**
     * Flips vertically about the centre, then rotates by degrees about the same point.
     */
    public Bitmap flipBitmap(Bitmap bitmap, int degrees) {
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        Matrix matrix = new Matrix();
        matrix.postScale(1, -1, width / 2, height / 2);
        matrix.postRotate(degrees, width / 2, height / 2);
        return Bitmap.createBitmap(bitmap, 0, 0, width, height, matrix, true);
    }

    /**
     * Stores the type first so later rebuilds reuse it, frees the old tile, builds a new one from
     * workBitmap and passes it to the view. A type outside the seven handled here leaves
     * styledBitmap null, and null reaches the view.
     */
    protected void selectStyle(ViewStyleBar.StyleType type) {
        this.styleType = type;
        recycleStyledBitmap();

        if (type == ViewStyleBar.StyleType.Style1) {
            styledBitmap = buildStyle1Bitmap();
        } else if (type == ViewStyleBar.StyleType.Style2) {
            styledBitmap = buildStyle2Bitmap();
        } else if(type == ViewStyleBar.StyleType.Style3) {
            styledBitmap = buildStyle3Bitmap();
        }else if(type == ViewStyleBar.StyleType.Style4){
            // Style4 is built with a half-height offset for its right column.
            styledBitmap = buildStyle4Bitmap(0.5f);
        }else if(type == ViewStyleBar.StyleType.Style5){
            styledBitmap = buildStyle5Bitmap();
        }else if(type == ViewStyleBar.StyleType.Style6) {
            styledBitmap = buildStyle6Bitmap();
        }else if(type == ViewStyleBar.StyleType.Style7){
            styledBitmap = buildStyle7Bitmap();
        }

        patternImageView.setPatternBitmap(styledBitmap, false);
    }

    /**
     * Nothing happens when the source is missing or recycled, which leaves the old workBitmap in
     * place. Otherwise the old workBitmap is recycled first, unless it is the source itself.
     */
    public void updateWorkBitmap() {
        if (sourceBitmap == null || sourceBitmap.isRecycled())
            return;
        if (workBitmap != null && !workBitmap.isRecycled() && workBitmap != sourceBitmap) {
            workBitmap.recycle();
            workBitmap = null;
        }

        // Pad the source with transparent space on every side
        Bitmap sBitmap;
        // With spaceValue 50, a 100x100 source becomes a 200x200 bitmap with the source drawn at
        // (50, 50). With 0, a mutable copy is used instead, so workBitmap is never the same object
        // as sourceBitmap.
        if (spaceValue != 0) {
            sBitmap = Bitmap.createBitmap(sourceBitmap.getWidth() + spaceValue * 2,
                    sourceBitmap.getHeight() + spaceValue * 2, Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(sBitmap);
            canvas.drawBitmap(sourceBitmap, spaceValue, spaceValue, null);
        } else {
            sBitmap = sourceBitmap.copy(Bitmap.Config.ARGB_8888, true);
        }

        // A rotate value of 30 means no rotation
        if (rotateValue - 30 != 0) {
            // applyRotation reads the rotation field, so it is set before the call. The padded
            // bitmap is recycled afterwards because the rotated output is a separate bitmap.
            rotation = rotateValue - 30;
            workBitmap = applyRotation(sBitmap);
            if (sBitmap != null && !sBitmap.isRecycled())
                sBitmap.recycle();
        } else {
            // Without rotation, the padded bitmap itself becomes workBitmap.
            workBitmap = sBitmap;
        }
    }

    /**
     * Shared duration in milliseconds for slideIn, slideUp and slideDown.
     */
    int animationDuration = 300;

    /**
     * View animation from height pixels below to the final place; it moves only the drawing, not
     * the layout position.
     */
    protected void slideIn(View view, int height) {
        TranslateAnimation animation = new TranslateAnimation(0, 0, height, 0);
        animation.setDuration(animationDuration);
        view.startAnimation(animation);
    }

    /**
     * Drops each panel reference and releases the background bar. It then clears toolbarLayout
     * entirely, so any other child is removed too, and marks no panel as open.
     */
    protected void removePanels() {
        if (styleBar != null) {
            toolbarLayout.removeView(styleBar);
            styleBar = null;
        }

        if (adjustBar != null) {
            toolbarLayout.removeView(adjustBar);
            adjustBar = null;
        }

        if (bgBar != null) {
            toolbarLayout.removeView(bgBar);
            bgBar.release();
            bgBar = null;
        }
        toolbarLayout.removeAllViews();
        panelVisible = false;
        clickMaskView.setVisibility(View.GONE);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back is routed to confirmExit, which closes an open panel before it ever shows the exit
        // dialog; the key is consumed either way.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            confirmExit(this);
            return true;
        }
        return false;
    }

    /**
     * With a panel open, one back press only slides the content down and removes the panel.
     * Otherwise a dialog asks before finishing the given activity, and cancelling just dismisses
     * it.
     */
    public void confirmExit(Activity activity) {
        if (panelVisible) {
            slideDown((ViewGroup) contentView, ScreenUtil.dip2px(PatternActivity.this, 50), null, null);
            removePanels();
        } else {
            new AlertDialog.Builder(activity).setTitle(R.string.com_back_title).setMessage(R.string.com_back_message).setPositiveButton(R.string.com_back_yes, new DialogInterface.OnClickListener() {

                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                    activity.finish();
                }
            }).setNegativeButton(R.string.com_back_canel, new DialogInterface.OnClickListener() {

                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                }
            }).create().show();

        }
    }

    /**
     * Lifts target by height pixels by animating translationY from 0 to -height.
     */
    public void slideUp(ViewGroup target, int height, @Nullable Animator.AnimatorListener animatorListener, @Nullable ValueAnimator.AnimatorUpdateListener updateListener) {
        ObjectAnimator objectAnimator = ObjectAnimator.ofFloat(target, "translationY", 0, -height);
        objectAnimator.setDuration(animationDuration);
        if (updateListener != null)
            objectAnimator.addUpdateListener(updateListener);
        objectAnimator.start();
    }

    /**
     * Returns target from -height to 0, reversing slideUp. It also resets every tab icon and label
     * to its unselected look, since closing a panel leaves no tab active.
     */
    public void slideDown(ViewGroup target, int height, @Nullable Animator.AnimatorListener animatorListener, @Nullable ValueAnimator.AnimatorUpdateListener updateListener) {
        ObjectAnimator objectAnimator = ObjectAnimator.ofFloat(target, "translationY", -height, 0);
        objectAnimator.setDuration(animationDuration);
        if (updateListener != null)
            objectAnimator.addUpdateListener(updateListener);
        objectAnimator.start();

        loadIcons();
    }
    
   private void bindViews(){
        styleIcon = (ImageView) this.findViewById(R.id.iv_style);
       photoIcon = (ImageView) this.findViewById(R.id.iv_photo);
       stickerIcon = (ImageView) this.findViewById(R.id.iv_sticker);
       adjustIcon = (ImageView) this.findViewById(R.id.iv_adjuest);
       borderIcon = (ImageView) this.findViewById(R.id.iv_border);

        styleLabel = (TextView) this.findViewById(R.id.tv_style);
       photoLabel = (TextView) this.findViewById(R.id.tv_photo);
       stickerLabel = (TextView) this.findViewById(R.id.tv_sticker);
       adjustLabel = (TextView) this.findViewById(R.id.tv_adjuest);
       borderLabel = (TextView) this.findViewById(R.id.tv_border);

        loadIcons();
    }
    
    /**
     * Reloads all five icons from assets and paints all labels in the normal text colour.
     */
    private void loadIcons(){
        styleIcon.setImageBitmap(ImageUtils.getImageFromAsset(getResources(), "b_icon/img_style.png"));
       photoIcon.setImageBitmap(ImageUtils.getImageFromAsset(getResources(), "b_icon/img_theme_image.png"));
       stickerIcon.setImageBitmap(ImageUtils.getImageFromAsset(getResources(), "b_icon/img_theme_sticker.png"));
       adjustIcon.setImageBitmap(ImageUtils.getImageFromAsset(getResources(), "b_icon/img_adjust.png"));
       borderIcon.setImageBitmap(ImageUtils.getImageFromAsset(getResources(), "b_icon/img_background.png"));

        styleLabel.setTextColor(getResources().getColor(R.color.b_text_color));
        photoLabel.setTextColor(getResources().getColor(R.color.b_text_color));
        stickerLabel.setTextColor(getResources().getColor(R.color.b_text_color));
        adjustLabel.setTextColor(getResources().getColor(R.color.b_text_color));
        borderLabel.setTextColor(getResources().getColor(R.color.b_text_color));
    }
    
    /**
     * Reloads every icon from assets, tints only the one matching menu with the theme colour and
     * gives its label the theme colour. A view that matches no branch changes nothing.
     */
    private void highlightTab(ImageView menu){
        if (menu == styleIcon) {
            styleIcon.setImageBitmap(tintThemeColor(ImageUtils.getImageFromAsset(getResources(), "b_icon/img_style.png")));
            photoIcon.setImageBitmap(ImageUtils.getImageFromAsset(getResources(), "b_icon/img_theme_image.png"));
            stickerIcon.setImageBitmap(ImageUtils.getImageFromAsset(getResources(), "b_icon/img_theme_sticker.png"));
            adjustIcon.setImageBitmap(ImageUtils.getImageFromAsset(getResources(), "b_icon/img_adjust.png"));
            borderIcon.setImageBitmap(ImageUtils.getImageFromAsset(getResources(), "b_icon/img_background.png"));

            styleLabel.setTextColor(getResources().getColor(R.color.app_theme_color));
            photoLabel.setTextColor(getResources().getColor(R.color.b_text_color));
            stickerLabel.setTextColor(getResources().getColor(R.color.b_text_color));
            adjustLabel.setTextColor(getResources().getColor(R.color.b_text_color));
            borderLabel.setTextColor(getResources().getColor(R.color.b_text_color));
        }
        if (menu == photoIcon) {
            styleIcon.setImageBitmap(ImageUtils.getImageFromAsset(getResources(), "b_icon/img_style.png"));
             photoIcon.setImageBitmap(tintThemeColor(ImageUtils.getImageFromAsset(getResources(), "b_icon/img_theme_image.png")));
            stickerIcon.setImageBitmap(ImageUtils.getImageFromAsset(getResources(), "b_icon/img_theme_sticker.png"));
            adjustIcon.setImageBitmap(ImageUtils.getImageFromAsset(getResources(), "b_icon/img_adjust.png" ));
            borderIcon.setImageBitmap(ImageUtils.getImageFromAsset(getResources(), "b_icon/img_background.png"));

            styleLabel.setTextColor(getResources().getColor(R.color.b_text_color));
            photoLabel.setTextColor(getResources().getColor(R.color.app_theme_color));
            stickerLabel.setTextColor(getResources().getColor(R.color.b_text_color));
            adjustLabel.setTextColor(getResources().getColor(R.color.b_text_color));
            borderLabel.setTextColor(getResources().getColor(R.color.b_text_color));
        }
        if (menu == stickerIcon) {
            styleIcon.setImageBitmap(ImageUtils.getImageFromAsset(getResources(), "b_icon/img_style.png"));
            photoIcon.setImageBitmap(ImageUtils.getImageFromAsset(getResources(), "b_icon/img_theme_image.png"));
            stickerIcon.setImageBitmap(tintThemeColor(ImageUtils.getImageFromAsset(getResources(), "b_icon/img_theme_sticker.png")));
            adjustIcon.setImageBitmap(ImageUtils.getImageFromAsset(getResources(), "b_icon/img_adjust.png" ));
            borderIcon.setImageBitmap(ImageUtils.getImageFromAsset(getResources(), "b_icon/img_background.png"));

            styleLabel.setTextColor(getResources().getColor(R.color.b_text_color));
            photoLabel.setTextColor(getResources().getColor(R.color.b_text_color));
            stickerLabel.setTextColor(getResources().getColor(R.color.app_theme_color));
            adjustLabel.setTextColor(getResources().getColor(R.color.b_text_color));
            borderLabel.setTextColor(getResources().getColor(R.color.b_text_color));
        }
        if (menu == adjustIcon) {
            styleIcon.setImageBitmap(ImageUtils.getImageFromAsset(getResources(), "b_icon/img_style.png"));
            photoIcon.setImageBitmap(ImageUtils.getImageFromAsset(getResources(), "b_icon/img_theme_image.png"));
            stickerIcon.setImageBitmap(ImageUtils.getImageFromAsset(getResources(), "b_icon/img_theme_sticker.png"));
            adjustIcon.setImageBitmap(tintThemeColor(ImageUtils.getImageFromAsset(getResources(), "b_icon/img_adjust.png" )));
            borderIcon.setImageBitmap(ImageUtils.getImageFromAsset(getResources(), "b_icon/img_background.png"));

            styleLabel.setTextColor(getResources().getColor(R.color.b_text_color));
            photoLabel.setTextColor(getResources().getColor(R.color.b_text_color));
            stickerLabel.setTextColor(getResources().getColor(R.color.b_text_color));
            adjustLabel.setTextColor(getResources().getColor(R.color.app_theme_color));
            borderLabel.setTextColor(getResources().getColor(R.color.b_text_color));
        }
        if (menu == borderIcon) {
            styleIcon.setImageBitmap(ImageUtils.getImageFromAsset(getResources(), "b_icon/img_style.png"));
            photoIcon.setImageBitmap(ImageUtils.getImageFromAsset(getResources(), "b_icon/img_theme_image.png"));
            stickerIcon.setImageBitmap(ImageUtils.getImageFromAsset(getResources(), "b_icon/img_theme_sticker.png"));
            adjustIcon.setImageBitmap(ImageUtils.getImageFromAsset(getResources(), "b_icon/img_adjust.png" ));
            borderIcon.setImageBitmap(tintThemeColor(ImageUtils.getImageFromAsset(getResources(), "b_icon/img_background.png")));

            styleLabel.setTextColor(getResources().getColor(R.color.b_text_color));
            photoLabel.setTextColor(getResources().getColor(R.color.b_text_color));
            stickerLabel.setTextColor(getResources().getColor(R.color.b_text_color));
            adjustLabel.setTextColor(getResources().getColor(R.color.b_text_color));
            borderLabel.setTextColor(getResources().getColor(R.color.app_theme_color));
        }
    }

    /**
     * Paints the theme colour through SRC_IN, so the icon's alpha shape is kept and every visible
     * pixel takes the theme colour. The input bitmap is recycled, so callers must pass a bitmap
     * they no longer need, as the freshly loaded assets in highlightTab are.
     */
    public Bitmap tintThemeColor(Bitmap bitmap) {
        if (bitmap == null || bitmap.isRecycled()) {
            return null;
        }
        if (bitmap == null || bitmap.isRecycled()) {
            return null;
        }
        Bitmap bmp = Bitmap.createBitmap(bitmap.getWidth(),
                bitmap.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bmp);
        canvas.drawBitmap(bitmap, 0, 0, null);
        canvas.drawColor(getResources().getColor(R.color.app_theme_color), PorterDuff.Mode.SRC_IN);
        bitmap.recycle();
        return bmp;
    }

    /**
     * Written by computeRotationScale and read by applyRotation's translate, so these offsets hold
     * the values for the latest rotation only.
     */
    private int offsetX;
    private int offsetY;
    /**
     * Holds rotateValue - 30, set in updateWorkBitmap; it is kept as a field because applyRotation
     * and computeRotationScale's caller read it.
     */
    private float rotation = 0f;
    private float scale = 1f ;
    private static void logBottomEvent(Context context, String itemName) {
        HashMap<String, String> map = new HashMap<String, String>();
        map.put("pattern_bottom_event", itemName);
    }

    private static void logEvent(Context context,String eventName, String itemName) {
        HashMap<String, String> map = new HashMap<String, String>();
        map.put(eventName, itemName);
    }

    /**
     * Starts as the literal text "null" and grows by one suffix per bottom-menu tap; jumpToShare
     * logs it.
     */
    private String eventName = "null";

    public String getEventName() {
        return eventName;
    }

    public void setEventName(String eventName) {
        this.eventName = eventName;
    }

    /**
     * Sticker and Photo open no panel in this class; the menu still highlights their tabs.
     */
    public void showStickerPanel() {
    }

    public void showPhotoPanel() {
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
    }
}
