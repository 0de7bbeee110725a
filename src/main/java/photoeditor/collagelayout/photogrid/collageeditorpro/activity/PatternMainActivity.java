/*
 * Extends the pattern editor with this app's toolbar panels and its save-and-share step. When the
 * base class hands over the finished bitmap, it is written as a JPEG and the saved path goes to
 * ShareActivity as "share_uri". The toolbar holds at most one of this class's two panels, a
 * sticker picker or a background bar, because each is built only after removePanels has cleared
 * the other. Results from the photo picker and the sticker store come back through
 * onActivityResult. There the shared source bitmap is swapped or the sticker view is reset, and
 * the result is then forwarded to the background bar while it is open.
 */
package photoeditor.collagelayout.photogrid.collageeditorpro.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Toast;

import meltavik.best.stylepattern.activity.PatternActivity;

import com.umeng.analytics.MobclickAgent;

import java.util.HashMap;
import java.util.List;

import org.dobest.lib.bitmap.BitmapUtil;
import org.dobest.lib.bitmap.output.save.BitmapSaver;
import org.dobest.lib.bitmap.output.save.SaveDirectory;
import org.dobest.lib.bitmap.output.save.SaveDoneListener;
import org.dobest.lib.cache.BitmapCache;
import org.dobest.lib.resource.ImageResource;
import org.dobest.lib.resource.ResourceItem;
import org.dobest.lib.util.ScreenUtil;

import photoeditor.collagelayout.photogrid.collageeditorpro.AppUtils;
import photoeditor.collagelayout.photogrid.collageeditorpro.R;
import photoeditor.collagelayout.photogrid.collageeditorpro.activity.pattern.BackgroundBarView;
import photoeditor.collagelayout.photogrid.collageeditorpro.libstickercollage.stickervertical.VerStickerView;
import photoeditor.collagelayout.photogrid.collageeditorpro.libstickercollage.stickervertical.store.StickerItem;
import photoeditor.collagelayout.photogrid.collageeditorpro.libstickercollage.stickervertical.ui.StickerActivity;
import photoeditor.collagelayout.photogrid.collageeditorpro.libstickercollage.stickervertical.ui.StickerMaterialDetailActivity;

public class PatternMainActivity extends PatternActivity {
    /**
     * Non-null only while the sticker panel is in the toolbar; removePanels releases it and clears
     * the reference.
     */
    private VerStickerView stickerView;
    /**
     * Whether this is null decides where onActivityResult forwards results, so removePanels must
     * clear it when the bar is detached.
     */
    private BackgroundBarView backgroundBar;
    private ImageView animatedBackground;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // This view's background must be an AnimationDrawable, because onResume casts it and
        // starts it on every resume.
        animatedBackground = (ImageView) findViewById(R.id.img_share_bg);
        logEvent(this,"pointEventSaveBackPattern","oncreate");
    }

    @Override
    public void confirmExit(Activity act) {
        logEvent(this,"pointEventSaveBackPattern","back");
        super.confirmExit(act);
    }

    @Override
    public void jumpToShare(Bitmap bitmap) {
        // The base class runs first; the bitmap is then saved and the share screen opened.
        super.jumpToShare(bitmap);
        this.applyRotation(bitmap);
    }

    private void applyRotation(Bitmap bitmap) {
        logEvent(this,"pointEventSaveBackPattern","save");


        //保存图片
        if (getWindow() == null || getWindow().getDecorView() == null) {
            return;
        }
        showProcessDialog();
        // Saved as JPEG into the app's pictures directory under the app name; both listener
        // callbacks close the progress dialog before doing anything else.
        BitmapSaver.saveImage(getWindow().getContext(), bitmap, SaveDirectory.PICTURESAPPDIR, getResources().getString(R.string.app_name)
                , Bitmap.CompressFormat.JPEG,
                new SaveDoneListener() {
                    @Override
                    public void onSaveDone(String imagePath, Uri uri) {
                        onSaveFinished();

                        Intent intent = new Intent(PatternMainActivity.this, ShareActivity.class);
                        // ShareActivity reads this key as the saved file path and finishes at once
                        // when it is empty.
                        intent.putExtra("share_uri", imagePath);
                        PatternMainActivity.this.startActivity(intent);
                    }

                    @Override
                    public void onSavingException(Exception e) {
                        onSaveFinished();
                        AppUtils.showMessage(getWindow().getDecorView(), R.string.photoSaveFail, -1);

                    }
                });

    }

    @Override
    public void showPhotoPanel() {
        super.showPhotoPanel();

        // Request code 273 is matched in onActivityResult, where the chosen photo is read back
        // from the bitmap cache rather than from the returned Intent.
        Intent intent = new Intent(this, SinglePhotoSelectorActivity.class);
        intent.putExtra("isFromPattern", "isFromPattern");
        startActivityForResult(intent, 273);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == 273) {
                // The picker leaves its result in the shared cache under this key; a missing or
                // recycled bitmap leaves the current image unchanged.
                Bitmap picked = BitmapCache.getBitmap("p_s_c_p");
                if (picked != null && !picked.isRecycled()) {
                    // The previous source is recycled before the reference is replaced, so its
                    // pixel memory is freed.
                    if (sourceBitmap != null && !sourceBitmap.isRecycled()) {
                        sourceBitmap.recycle();
                        sourceBitmap = null;
                    }
                    sourceBitmap = picked;
                    patternImageView.setColorFilterHueValue(-255f);
                    patternImageView.applyColorFilter(0.7f, 200);
                    updateWorkBitmap();
                    selectStyle(styleType);
                }
            }
        } else if (resultCode == 1638 || resultCode == 1640) {
            if (stickerView != null) {
                stickerView.setNormalShow(false);
                stickerView.reset();
            }
        }

        // While the background bar is open it receives every result and the base class gets none;
        // otherwise the base class handles it.
        if (backgroundBar != null) {
            backgroundBar.handleActivityResult(requestCode, resultCode, data);
        } else {
            super.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public void showStickerPanel() {
        super.showStickerPanel();

        // Clearing first keeps only one panel in the toolbar.
        removePanels();
        stickerView = new VerStickerView(this, true);
        toolbarLayout.addView(stickerView);
        stickerView.setOnStickerNewChooseListener(new VerStickerView.OnStickerChooseListener() {
            @Override
            public void onStickersChosen(List<ResourceItem> stickers) {
                // Each chosen sticker is loaded, and each loaded bitmap replaces the current
                // source. With several stickers, the one whose load completes last becomes the
                // image.
                for (ResourceItem sticker : stickers) {
                    ImageResource imageResource = (ImageResource) sticker;
                    imageResource.getImageBitmap(PatternMainActivity.this, new ImageResource.BitmapLoadCallback() {
                        @Override
                        public void onBitmapLoaded(Bitmap btp) {
                            // The styled, source and work bitmaps are all recycled and nulled
                            // before the swap, so the previous image's memory is released.
                            recycleStyledBitmap();
                            if (sourceBitmap != null && !sourceBitmap.isRecycled()) {
                                sourceBitmap.recycle();
                            }
                            sourceBitmap = null;
                            if (workBitmap != null && !workBitmap.isRecycled()) {
                                workBitmap.recycle();
                            }
                            workBitmap = null;

                            sourceBitmap = btp;
                            // The work bitmap is a mutable ARGB_8888 copy, so changes to it leave
                            // the loaded source as it was.
                            workBitmap = sourceBitmap.copy(Bitmap.Config.ARGB_8888, true);
                            patternImageView.setColorFilterHueValue(-255f);
                            updateWorkBitmap();
                            selectStyle(styleType);
                        }

                        @Override
                        public void onBitmapLoadFailed() {
                            Toast.makeText(PatternMainActivity.this, "Resource Load faile !", Toast.LENGTH_LONG).show();
                        }
                    });
                }
            }

            @Override
            public void onAddMore() {
                Intent intent = new Intent(PatternMainActivity.this, StickerActivity.class);
                intent.putExtra("for_result", true);
                startActivityForResult(intent, 1638);
            }

            @Override
            public void onStickerDownload(StickerItem item) {
                Intent intent = new Intent(PatternMainActivity.this, StickerMaterialDetailActivity.class);
                intent.putExtra("sticker", item);
                intent.putExtra("for_result", true);
                // Request code 1911 has no branch in this class; while the sticker panel is open
                // the background bar is null, so the result reaches the base class.
                startActivityForResult(intent, 1911);
            }

            @Override
            public void onConfirm() {
                // The content slides down by 50 dp before the panel is dropped.
                slideDown((ViewGroup) contentView, ScreenUtil.dip2px(PatternMainActivity.this, 50),
                        null, null);
                removePanels();
            }
        });
    }

    @Override
    protected void resetPanel() {
        removePanels();
        // A new bar is built each time. The 150 dp height is applied only when the bar has no
        // layout params, but it is always used as the slide distance.
        backgroundBar = new BackgroundBarView(this);
        backgroundBar.initView();

        ViewGroup.LayoutParams params = backgroundBar.getLayoutParams();
        int height = ScreenUtil.dip2px(this, 150);
        if (params == null) {
            params = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height);
        }
        backgroundBar.setLayoutParams(params);
        toolbarLayout.addView(backgroundBar);
        backgroundBar.setOnBackgroundBarViewListener(new BackgroundBarView.OnBackgroundBarViewListener() {
            @Override
            public void onConfirm() {
                slideDown((ViewGroup) contentView, ScreenUtil.dip2px(PatternMainActivity.this, 50),
                        null, null);
                removePanels();
            }

            @Override
            public void onImageSelected(Uri uri) {
                // The photo replaces any tiled resource, so the export no longer tiles that one.
                resourceLoader = null;
                Bitmap bitmap = BitmapUtil.loadFromUri(PatternMainActivity.this, uri, 480);
                // Relies on bgImageView having been laid out, since its measured size sets the
                // output bitmap size; the photo is center-cropped to that aspect ratio and scaled
                // to fill it.
                bgImageView.setImageBitmap(fitBitmap(bgImageView.getMeasuredWidth(),
                        bgImageView.getMeasuredHeight(), bitmap, false));
            }

            @Override
            public void onColorSelected(int color) {
                bgImageView.setImageDrawable(new ColorDrawable(color));
            }

            @Override
            public void onResourceSelected(ImageResource imageResource) {
                resourceLoader = imageResource;

                // The TITLE fit type tiles the resource across the view; any other type is
                // center-cropped and stretched.
                if (imageResource.getFitType() == ImageResource.FitType.TITLE) {
                    bgImageView.setImageBitmap(fitBitmap(bgImageView.getMeasuredWidth(),
                            bgImageView.getMeasuredHeight(), imageResource.getLocalImageBitmap(), true));
                } else {
                    bgImageView.setImageBitmap(fitBitmap(bgImageView.getMeasuredWidth(),
                            bgImageView.getMeasuredHeight(), imageResource.getLocalImageBitmap(), false));
                }
            }
        });
        slideIn(backgroundBar, height);
    }

    @Override
    protected void removePanels() {
        super.removePanels();

        if (stickerView != null) {
            toolbarLayout.removeView(stickerView);
            stickerView.release();
            // Clearing both references lets the next show call build a fresh panel and sends later
            // results back to the base class.
            stickerView = null;
        }
        if (backgroundBar != null) {
            toolbarLayout.removeView(backgroundBar);
            backgroundBar = null;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();

        AnimationDrawable animation = (AnimationDrawable)animatedBackground.getBackground();
        animation.start();
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }


    /**
     * Either tiles src, or crops its center to the target aspect ratio and then scales it to
     * exactly width by height.
     */
    private Bitmap fitBitmap(int width, int height, Bitmap src, boolean tile) {
        if (tile) {
            return tileBitmap(width, height, src);
        } else {
            // Compares aspect ratios by cross-multiplying. For src 800x1200 and target 400x300,
            // 240000 <= 480000, so the full width is kept and the height is cropped to 800*300/400
            // = 600. For src 1600x900 and target 400x400, the height is kept and the width is
            // cropped to 900.
            if (src.getWidth() * height <= src.getHeight() * width) {
                src = BitmapUtil.cropCenter(src, src.getWidth(), src.getWidth() * height / width);
            } else {
                src = BitmapUtil.cropCenter(src, src.getHeight() * width / height, src.getHeight());
            }

            Bitmap dst = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
            Canvas c = new Canvas(dst);
            // A null source rect draws the whole cropped bitmap, stretched into the destination
            // rectangle.
            c.drawBitmap(src, null, new Rect(0, 0, width, height), null);
            return dst;
        }
    }

    private Bitmap tileBitmap(int width, int height, Bitmap src) {
        int src_w = src.getWidth();
        int src_h = src.getHeight();
        // Ceiling division, so a partly covered edge still gets a tile: width 1080 with tiles 500
        // wide gives (1080+499)/500 = 3 columns.
        int x_count = (width + src_w - 1) / src_w;
        int y_count = (height + src_h - 1) / src_h;

        Bitmap dst = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas c = new Canvas(dst);

        for (int x = 0; x < x_count; x++) {
            float left = x * src_w;
            // The outer loop draws row 0, so the inner loop starts at row 1.
            c.drawBitmap(src, left, 0, null);
            for (int y = 1; y < y_count; y++) {
                c.drawBitmap(src, left, y * src_h, null);
            }
        }
        // Tiles that extend past the right or bottom edge are clipped by the canvas bounds.
        return dst;
    }

    private static void logEvent(Context context, String eventId, String value) {
        HashMap<String, String> eventParams = new HashMap<>();
        eventParams.put(eventId, value);
    }
}
