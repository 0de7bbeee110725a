/*
 * Shows a saved image after export and offers sharing, an enlarged preview, and a way back or
 * home. The image path arrives as the "share_uri" extra, or from saved state after recreation;
 * without it the screen closes with a save-failure toast. onCreate decodes the file into
 * sourceBitmap for a small thumbnail and a full-width large view, and adds a ShareToView for the
 * same path. It also updates a stored visit counter that can trigger a rating dialog. Tapping the
 * thumbnail scales the large view to fit the screen, and the mask view or the back key scales it
 * back.
 */
package photoeditor.collagelayout.photogrid.collageeditorpro.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.ScaleAnimation;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.Toast;

import com.umeng.analytics.MobclickAgent;

import org.dobest.lib.activity.FragmentActivityTemplate;
import org.dobest.lib.bitmap.ImageUtils;
import org.dobest.lib.share.ShareHelper;
import org.dobest.lib.util.EventLogger;
import org.dobest.lib.util.ScreenUtil;

import photoeditor.collagelayout.photogrid.collageeditorpro.R;
import photoeditor.collagelayout.photogrid.collageeditorpro.hometask.HomeActivity;
import photoeditor.collagelayout.photogrid.collageeditorpro.rate.RateManager;
import photoeditor.collagelayout.photogrid.collageeditorpro.widget.share.ShareToView;

public class ShareActivity extends FragmentActivityTemplate implements View.OnClickListener {
    private Bitmap sourceBitmap;

    private FrameLayout shareContainer;
    private View backButton, homeButton;
    private ImageView bigPreview;
    private View touchMaskView;
    private ViewGroup bottomAdContainer;

    private String shareUri = null;

    private AlertDialog dialog;

    private boolean directBack = true;// 为true时直接返回，否则先弹出确认对话框
    private ShareHelper shareHelper;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_share);

        if (savedInstanceState != null) {
            // Read from "save_uri", the key written in onSaveInstanceState, so a recreated screen
            // keeps the same file.
            shareUri = savedInstanceState.getString("save_uri");
        } else {
            shareUri = getIntent().getStringExtra("share_uri");
        }

        if (TextUtils.isEmpty(shareUri)) {
            Toast.makeText(this, R.string.photoSaveFail, Toast.LENGTH_SHORT).show();
            this.finish();
            return;
        }

        initViews(shareUri);

        // A failure while setting up the share helper is printed and ignored, so the screen still
        // opens.
        try {
            shareHelper = new ShareHelper(this);
            shareHelper.init();
        } catch (Exception e) {
            e.printStackTrace();
        }

        updateShareCount();
        onInitDone();
    }


    /**
     * Keeps a string counter in EventLogger. On the first visit it is null and is set to "0". The
     * next visit raises 0 to "1". The visit after that sees 1, resets it to "0" and shows the
     * rating dialog, so from then on the dialog appears on every second visit.
     */
    private void updateShareCount() {
        String shareIntoNum = EventLogger.getValue(ShareActivity.this,"collage_editor_pro_share","collage_editor_pro_share_into_num");
        if(shareIntoNum != null){
            int times = Integer.parseInt(shareIntoNum);
            Log.d("ShareActivity", "initRate: " + times);

            // A stored value of 100 stops both the counting and the dialog.
            if(times == 100){
                return;
            } else if(times > 0){
                EventLogger.setValue(ShareActivity.this,"collage_editor_pro_share","collage_editor_pro_share_into_num","0");
                // The dialog is posted 500 ms later and is skipped if the activity is finishing by
                // then.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (!isFinishing()) {
                            new RateManager().showRateDialog(ShareActivity.this);
                        }
                    }
                },500);
            } else {
                times = times + 1;
                EventLogger.setValue(ShareActivity.this,"collage_editor_pro_share","collage_editor_pro_share_into_num",""+times);
            }
        }
        else{
            EventLogger.setValue(ShareActivity.this,"collage_editor_pro_share","collage_editor_pro_share_into_num","0");
        }
    }

    private void initViews(String savePath) {

        // Decoded with 900 by 900 limits; this one bitmap feeds both the thumbnail and the large
        // zoom view.
        sourceBitmap = ImageUtils.decodeFile(savePath, 900, 900);

        shareContainer = (FrameLayout) findViewById(R.id.ly_share);
        backButton = (View) findViewById(R.id.share_back);
        homeButton = (View) findViewById(R.id.share_home);
        bigPreview = (ImageView) findViewById(R.id.iv_share_big_bmp_preview);
        touchMaskView = findViewById(R.id.touch_event_mask_view);
        touchMaskView.setOnClickListener(this);
        bottomAdContainer = (ViewGroup) findViewById(R.id.ly_bottomad_container);
        ImageView bmpPreview = (ImageView) findViewById(R.id.iv_share_bmp_preview);
        try {
            // A copy scaled with a limit of 300 goes to the thumbnail; any failure leaves the
            // thumbnail empty without stopping setup.
            Bitmap tmpBitmap = ImageUtils.scaleToSize(sourceBitmap, 300);
            if(tmpBitmap != null && !tmpBitmap.isRecycled()) {
                bmpPreview.setImageBitmap(tmpBitmap);
            }
        } catch (Exception e) {}

        bmpPreview.setOnClickListener(this);
        backButton.setOnClickListener(this);
        homeButton.setOnClickListener(this);

        addShareView(savePath);
    }

    private void addShareView(String path) {
        ShareToView shareToView = new ShareToView(this);
        shareToView.setActivity(this);
        // The share view receives the file path rather than the decoded bitmap.
        shareToView.setShareBitmap(path);
        shareContainer.addView(shareToView);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.share_back:
                handleBack(true);
                break;
            case R.id.share_home:
                handleBack(false);
                break;
            case R.id.iv_share_bmp_preview:
                zoomIn();
                break;
            case R.id.touch_event_mask_view:
                zoomOut();
                break;
        }
    }

    /**
     * When exit is true the screen finishes; when it is false the app goes to HomeActivity. When
     * directBack is false, a confirmation dialog with a matching message comes first, and only its
     * positive button acts.
     */
    private void handleBack(final boolean exit) {
        if (!directBack) {
            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            if (exit) {
                builder.setMessage(getResources().getString(
                        R.string.com_back_message));
            } else {
                builder.setMessage(getResources().getString(
                        R.string.back_home_message));
            }
            builder.setPositiveButton(R.string.com_back_yes,
                    new DialogInterface.OnClickListener() {

                        @Override
                        public void onClick(DialogInterface dialog,
                                            int which) {
                            dialog.dismiss();
                            if (exit) {
                                finish();
                            } else {
                                goHome();
                            }
                        }
                    });

            builder.setNegativeButton(R.string.com_back_canel,
                    new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog,
                                            int which) {
                            dialog.dismiss();
                        }
                    });
            dialog = builder.create();
            dialog.show();
        } else {
            if (exit) {
                finish();
            } else {
                goHome();
            }
        }
    }

    private void goHome() {
        // With CLEAR_TOP, if HomeActivity is already in the task, the activities above it are
        // closed instead of a new one being stacked on top.
        startActivity(new Intent().setClass(this, HomeActivity.class).setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP));
    }

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        // The path is stored so that onCreate can read it back after the activity is recreated.
        outState.putString("save_uri", shareUri);
        super.onSaveInstanceState(outState);
    }

    /**
     * Both values are computed once by prepareZoom; a null pivot means no zoom has been prepared
     * yet.
     */
    private float fitScale;
    private float[] pivot;

    private void prepareZoom() {
        int bigViewWidth = bigPreview.getWidth();
        float r = sourceBitmap.getHeight() * 1.0f / sourceBitmap.getWidth();
        // The large view's height follows its width and the bitmap's aspect ratio: width 1000 and
        // a 900x1200 image give 1333.
        int bigViewHeight = (int) (bigViewWidth * r);
        ViewGroup.LayoutParams params = bigPreview.getLayoutParams();
        params.height = bigViewHeight;
        bigPreview.setLayoutParams(params);
        bigPreview.setImageBitmap(sourceBitmap);

        float maxWidth = ScreenUtil.getScreenWidth(this);
        float maxHeight = ScreenUtil.getScreenHeight(this);
        float scaleX = maxWidth / bigPreview.getWidth();
        float scaleY = maxHeight / bigViewHeight;
        // The view is scaled by the smaller screen-to-view ratio so it fits both ways. On a
        // 1080x1920 screen with a 1000x1333 view, scaleX is 1.08 and scaleY is about 1.44, so
        // fitScale is 1.08.
        fitScale = Math.min(scaleX, scaleY);

        // This is the top-left corner that centers the scaled view on screen. Subtracting the
        // view's screen position turns it into the shift the view's origin needs.
        float toRealX = Math.round(0.5f * (maxWidth - fitScale * bigPreview.getWidth()));
        float toRealY = Math.round(0.5f * (maxHeight - fitScale * bigViewHeight));

        int[] location2 = new int[2];
        bigPreview.getLocationOnScreen(location2);
        float toViewX = (toRealX - location2[0]);
        float toViewY = (toRealY - location2[1]);

        float[] stToReal = {0, 0};
        float[] toView = {toViewX, toViewY};
        pivot = computePivot(stToReal, toView, fitScale);
    }

    /**
     * Solves p + scale*(origin - p) = dest for the pivot p, so scaling about p moves origin onto
     * dest. With scale 2, origin 0 and dest -100, p = -100/(1-2) = 100; scaling about 100 maps 0
     * to 100 + 2*(0-100) = -100.
     */
    private float[] computePivot(float[] origin, float[] dest, float scale) {
        float[] pivot = new float[2];
        // At scale 1 the formula would divide by zero, so the pivot stays at (0,0).
        if (scale != 1) {
            pivot[0] = (dest[0] - scale * origin[0]) / (1 - scale);
            pivot[1] = (dest[1] - scale * origin[1]) / (1 - scale);
        }
        return pivot;
    }

    private void zoomIn() {
        touchMaskView.setVisibility(View.VISIBLE);
        bigPreview.setVisibility(View.VISIBLE);
        if (pivot == null) {
            prepareZoom();
        }

        ScaleAnimation anim = new ScaleAnimation(1, fitScale, 1, fitScale, pivot[0], pivot[1]);
        anim.setDuration(300);
        // Fill-after keeps the view enlarged after the 300 ms animation instead of snapping back.
        anim.setFillAfter(true);
        bigPreview.setAnimation(anim);
        anim.start();
    }

    private void zoomOut() {
        // Hiding the mask at once stops it from catching taps; the reverse animation scales about
        // the same pivot.
        touchMaskView.setVisibility(View.GONE);
        bigPreview.setVisibility(View.INVISIBLE);
        if (pivot == null) {
            prepareZoom();
        }

        ScaleAnimation anim = new ScaleAnimation(fitScale, 1, fitScale, 1,
                pivot[0], pivot[1]);
        anim.setDuration(300);
        bigPreview.setAnimation(anim);
        anim.start();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back while the large preview is visible only zooms out and consumes the key.
        if (keyCode == KeyEvent.KEYCODE_BACK && bigPreview.getVisibility() == View.VISIBLE) {
            zoomOut();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Called once, at the end of a successful onCreate.
     */
    void onInitDone() {}
}
