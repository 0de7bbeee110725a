/*
 * A crop panel built on uCrop. The constructor that takes a Uri loads that image into a
 * GestureCropImageView and points the output at a new JPEG in the app cache. The layout-inflated
 * constructors leave sourceUri null and skip loading. The user picks ratio presets from a
 * RatioAdapter row, and a RuleView slider turns the image between -45 and 45 degrees. The cancel
 * and confirm buttons and the scroll-to-rule link are wired only in onLoadComplete, so nothing can
 * be cropped before the image loads. Confirm saves the crop and passes the decoded Bitmap to the
 * CropListener. Cancel, crop failure and the back key all call onCancel.
 */
package photoeditor.collagelayout.photogrid.collageeditorpro.widget;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.google.devtools.build.android.desugar.runtime.ThrowableExtension;
import com.melralin.libfuncview.analytics.AnalyticsTracker;
import com.yalantis.ucrop.callback.BitmapCropCallback;
import com.yalantis.ucrop.view.GestureCropImageView;
import com.yalantis.ucrop.view.OverlayView;
import com.yalantis.ucrop.view.TransformImageView;
import com.yalantis.ucrop.view.UCropView;

import java.io.File;

import org.dobest.lib.bitmap.ImageUtils;
import org.dobest.lib.resource.ResourceItem;

import photoeditor.collagelayout.photogrid.collageeditorpro.R;
import photoeditor.collagelayout.photogrid.collageeditorpro.adapter.RatioAdapter;
import photoeditor.collagelayout.photogrid.collageeditorpro.data.RatioDataSource;
import photoeditor.collagelayout.photogrid.collageeditorpro.view.MyHorizontalScrollView;
import photoeditor.collagelayout.photogrid.collageeditorpro.view.RuleView;

public class CropBar
        extends FrameLayout
        implements View.OnClickListener, RadioGroup.OnCheckedChangeListener {
    
    
    private UCropView       cropView;
    private GestureCropImageView        cropImageView;
    private OverlayView                overlayView;
    private View                       cancelView;
    private View                       confirmView;
    private RuleView                   ruleView;
    private MyHorizontalScrollView scrollView;
    private TextView sizeText;
    
    private Context   context;

    /**
     * Set only by the Uri constructor, before initView, because bindViews reads it to decide
     * whether to load an image.
     */
    private Uri sourceUri;
    private Uri outputUri;

    /**
     * Source pixel size, used for the size label: a 3000-pixel-wide image at crop scale 2.5 shows
     * 1200 as its width. Stays 0 if loading setup fails.
     */
    private int imageWidth = 0;
    private int imageHeight = 0;
    
    /**
     * May be null; every call site checks it first.
     */
    private CropListener cropListener;
    
    public CropBar(@NonNull Context context, Uri sourceUri) {
        super(context);
        this.sourceUri = sourceUri;
        initView(context);
    }


    public CropBar(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);

        initView(context);
    }

    public CropBar(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        
        initView(context);
    }

    private void initView(Context context)
    {

        this.context = context;
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        inflater.inflate(R.layout.view_crop_bar, this, true);
        // Focus lets this view receive onKeyDown, so the back key can cancel the crop.
        setFocusableInTouchMode(true);
        requestFocusFromTouch();
        bindViews();


    }
    
    
    private void bindViews() {
        cropView = (UCropView) findViewById (R.id.ucv_content);
        cancelView = findViewById (R.id.ly_cancel);
        confirmView = findViewById (R.id.ly_confirm);
        ruleView = (RuleView) findViewById (R.id.rv_rotate_angle);
        scrollView = (MyHorizontalScrollView) findViewById (R.id.hor_scrollview);
        sizeText = (TextView) findViewById (R.id.tv_crop_wh);
        
        cropImageView = cropView.getCropImageView();
        overlayView = cropView.getOverlayView();
        // transformListener is a field initializer, so it already exists when the constructor
        // calls initView and is registered here before setImageUri can report a load.
        cropImageView.setTransformImageListener (transformListener);

        RatioDataSource dataSource = new RatioDataSource (context);
        RatioAdapter adapter = new RatioAdapter (context,dataSource.getItemList());
        RecyclerView ratioRecyclerView = (RecyclerView) findViewById (R.id.recyclerview_ratio);
        ratioRecyclerView.setAdapter (adapter);
        ratioRecyclerView.setLayoutManager (new LinearLayoutManager (context, LinearLayoutManager.HORIZONTAL, false));
        adapter.setOnRatioSelectedListener (new RatioAdapter.OnRatioSelectedListener() {
            @Override
            public void onRatioSelected (int position, ResourceItem item,boolean selected) {
                // Value 9 is the rule's centre, which the rotation mapping turns into 0 degrees.
                ruleView.setDefaultScaleValue (9);
                // Every preset starts with freestyle off; only crop_free turns it back on.
                overlayView.setFreestyleCropEnabled (false);

                AnalyticsTracker.trackEvent(context,"editor",""+item.getName());

                // Presets are matched by resource name. A name not listed keeps the previous
                // ratio, though rotation and zoom are still reset below.
                if (item.getName().equals ("crop_ori")) {
                    // In uCrop, a target ratio of 0 means the image's own ratio.
                    cropImageView.setTargetAspectRatio (0);
                } else if (item.getName().equals ("crop_free")) {
                    cropImageView.setTargetAspectRatio (0);
                    overlayView.setFreestyleCropEnabled (true);

                } else if (item.getName().equals ("crop_gold")) {
                    // A width-to-height ratio below 1, so the crop frame is taller than it is
                    // wide.
                    cropImageView.setTargetAspectRatio (0.618f);
                } else if (item.getName().equals ("crop_1to1")) {
                    cropImageView.setTargetAspectRatio (1);
                } else if (item.getName().equals ("crop_4to3")) {
                    cropImageView.setTargetAspectRatio (4 / 3.f);
                } else if (item.getName().equals ("crop_3to4")) {
                    cropImageView.setTargetAspectRatio (3 / 4.f);
                } else if (item.getName().equals ("crop_16to9")) {
                    cropImageView.setTargetAspectRatio (16 / 9.f);
                } else if (item.getName().equals ("crop_9to16")) {
                    cropImageView.setTargetAspectRatio (9 / 16.f);
                }
                
                // Rotation and zoom are undone first, then the image is fitted to the new crop
                // bounds.
                resetCrop();
                cropImageView.setImageToWrapCropBounds();
            }
        });
        scrollView.setOverScrollMode (HorizontalScrollView.OVER_SCROLL_NEVER);
        ruleView.setHorizontalScrollView (scrollView);
        
        if (this.sourceUri != null) {
            try {

                cropImageView.setMaxBitmapSize (0);
                cropImageView.setMaxScaleMultiplier (10); // 此处设置应设大一些
                cropImageView.setImageToWrapCropBoundsAnimDuration (500);
                overlayView.setFreestyleCropEnabled (true);
                overlayView.setDimmedColor (getResources().getColor (R.color.color_default_dimmed));
                overlayView.setCircleDimmedLayer (false);
                overlayView.setShowCropFrame (true);
                overlayView.setCropFrameColor (getResources().getColor (R.color.color_default_crop_frame));
                overlayView.setCropFrameStrokeWidth (getResources().getDimensionPixelSize (R.dimen.default_crop_frame_stoke_width));
                overlayView.setShowCropGrid (true);
                overlayView.setCropGridRowCount (2);
                overlayView.setCropGridColumnCount (2);
                overlayView.setCropGridColor (getResources().getColor (R.color.color_default_crop_grid));
                overlayView.setCropGridStrokeWidth (getResources().getDimensionPixelSize (R.dimen.default_crop_grid_stoke_width));
                cropImageView.setBackgroundColor(context.getResources().getColor(R.color.libui_barview_mainbg_grey));
                cropImageView.setTargetAspectRatio (0);
                cropImageView.setScaleEnabled(true);
                cropImageView.setRotateEnabled(false);
                // The saved result is capped at 720 by 1280 pixels.
                cropImageView.setMaxResultImageSizeX (720);
                cropImageView.setMaxResultImageSizeY (1280);
                // A timestamped name in the app cache gives each crop its own output file.
                outputUri = Uri.fromFile(new File(context.getCacheDir(), "Snappic_" + System.currentTimeMillis() + ".jpg"));
                // The outcome of loading arrives later through transformListener, as
                // onLoadComplete or onLoadFailure.
                cropImageView.setImageUri (this.sourceUri, outputUri);

                ruleView.setDefaultScaleValue (9);

                // The source's dimensions feed the size label shown on rotate and zoom.
                BitmapFactory.Options option = ImageUtils.readBitmapOptions(context.getApplicationContext(),sourceUri);
                imageWidth = option.outWidth;
                imageHeight = option.outHeight;
            } catch (Exception e) {
                // Any setup failure is only printed. The panel stays without working buttons, and
                // imageWidth and imageHeight remain 0.
                ThrowableExtension.printStackTrace (e);
            }
        }

        // This listener is temporary: onLoadComplete replaces it with the same mapping wrapped in
        // a try/catch.
        ruleView.setOnScaleChangeListener (new RuleView.OnScaleChangeListener() {
            @Override
            public void onScaleChanged (float scale) {
                cropImageView.cancelAllAnimations();
                // 这里处理旋转角度
                float transferValue = scale - 9;
                float curRotation;
                if (transferValue >= 0) {
                    curRotation = transferValue / 9.0F * 45.0f;
                } else {
                    curRotation = (9 - scale) / 9.0F * (-45.0f);
                }

                float oldRotation = cropImageView.getCurrentAngle();
                // postRotate turns the image by a relative amount, so subtracting the current
                // angle makes the result equal the absolute target.
                float offsetRotation = curRotation - oldRotation;
                cropImageView.postRotate (offsetRotation);
                float currentScale = cropImageView.getCurrentScale();

                sizeText.setVisibility (VISIBLE);
                sizeText.setText ((int)(imageWidth / currentScale) + "x" + (int) (imageHeight / currentScale));
                // The label is made visible each time, then fades to transparent over two seconds.
                ObjectAnimator.ofFloat (sizeText, "alpha", 1f, 0f).setDuration (2000).start();

                // After rotating, the image is refitted so it still covers the crop frame.
                cropImageView.setImageToWrapCropBounds();
            }
        });
    }

    @Override
    public void onCheckedChanged(RadioGroup radioGroup, int i) {

    }

    @Override
    public void onClick(View view) {

        // These ids are the two views given this listener in onLoadComplete.
        int id = view.getId();
        if (id == R.id.ly_cancel) {
            if (cropListener != null) {
                cropListener.onCancel();
            }
        } else if (id == R.id.ly_confirm) {
            // Writes the crop as JPEG at quality 90 to outputUri and reports the result through
            // the callback.
            cropImageView.cropAndSaveImage(Bitmap.CompressFormat.JPEG, 90, new BitmapCropCallback() {
                @Override
                public void onBitmapCropped(@NonNull Uri resultUri, int cropWidth, int cropHeight) {
                    if (cropListener != null) {
                        // The saved file is decoded into a full Bitmap, which is handed to the
                        // listener.
                        Bitmap bitmap = BitmapFactory.decodeFile(resultUri.getPath());
                        cropListener.onCropped(bitmap);
                    }
                }
                @Override
                public void onCropFailure(@NonNull Throwable throwable) {
                    ThrowableExtension.printStackTrace(throwable);
                    // After the toast the listener gets onCancel, so a failed crop closes the
                    // panel the same way cancel does.
                    Toast.makeText(context,"failed",Toast.LENGTH_SHORT).show();

                    if (cropListener != null) {
                        cropListener.onCancel();
                    }
                }
            });
        }
    }

    // 重置裁剪数据
    private void resetCrop()
    {
        // Rotating by the negative of the current angle brings it back to 0; a zoom to scale 1.0
        // is then requested.
        float oldRotation = cropImageView.getCurrentAngle();
        cropImageView.postRotate (-oldRotation);
        cropImageView.zoomOutImage (1.0f);
    }

    private TransformImageView.TransformImageListener transformListener = new TransformImageView.TransformImageListener() {
        @Override
        public void onLoadComplete () {
            cropView.animate().alpha (1).setDuration (300).setInterpolator (new AccelerateInterpolator());
            Log.i ("CutEditActivity", "onLoadComplete");
            // Buttons are wired only once the image has loaded.
            cancelView.setOnClickListener (CropBar.this);
            confirmView.setOnClickListener (CropBar.this);
            // Replaces the listener set in bindViews, so slider moves after loading cannot throw
            // out of the callback.
            ruleView.setOnScaleChangeListener (new RuleView.OnScaleChangeListener() {
                @Override
                public void onScaleChanged (float scale) {
                    try {
                        cropImageView.cancelAllAnimations();
                        // 这里处理旋转角度
                        float transferValue = scale - 9;
                        float curRotation;
                        if (transferValue >= 0) {
                            curRotation = transferValue / 9.0F * 45.0f;
                        } else {
                            curRotation = (9 - scale) / 9.0F * (-45.0f);
                        }

                        float oldRotation = cropImageView.getCurrentAngle();
                        float offsetRotation = curRotation - oldRotation;
                        cropImageView.postRotate (offsetRotation);

                        float currentScale = cropImageView.getCurrentScale();

                        sizeText.setVisibility (VISIBLE);

                        sizeText.setText ((int)(imageWidth / currentScale) + "x" + (int) (imageHeight / currentScale));
                        ObjectAnimator.ofFloat (sizeText, "alpha", 1f, 0f).setDuration (2000).start();

                        cropImageView.setImageToWrapCropBounds();
                    } catch (Exception e) {
                        ThrowableExtension.printStackTrace (e);
                    }
                }
            });
            // Scroll offsets are passed on to the rule, which turns them into scale changes and so
            // into rotation.
            scrollView.setOnScrollListener (new MyHorizontalScrollView.OnScrollListener() {
                @Override
                public void onScrollChanged (int l, int t, int oldl, int oldt) {
                    ruleView.handleScroll (l, t, oldl, oldt);
                }
            });

            // Returns the slider to centre (0 degrees) for the freshly loaded image.
            ruleView.setDefaultScaleValue (9);
        }
        
        @Override
        public void onLoadFailure (@NonNull Exception e) {
            // A failed load is only logged; the buttons stay unwired, and only the back key
            // leaves.
            Log.i ("CutEditActivity", "onLoadFailure : " + e.getMessage());
        }
        
        @Override
        public void onRotate (float currentAngle) {
            Log.i ("CutEditActivity", "onRotate: " + currentAngle);
        }
        
        @Override
        public void onScale (float currentScale) {
            Log.i ("CutEditActivity", "onScale: " + currentScale);
            sizeText.setVisibility (VISIBLE);
            // Zooming updates the same size label as rotating, using width and height divided by
            // the current scale.
            sizeText.setText ((int)(imageWidth / currentScale) + "x" + (int) (imageHeight / currentScale));
            ObjectAnimator.ofFloat (sizeText, "alpha", 1f, 0f).setDuration (2000).start();
        }
    };

    public void setOnCropBarClickListener(CropListener listener)
    {
        cropListener = listener;
    }

    @Override
    public boolean onKeyDown (int keyCode, KeyEvent event) {
        // Back is always consumed, even with no listener, so it never falls through to the parent.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (cropListener != null) {
                cropListener.onCancel();
            }
            return true;
        }
        return super.onKeyDown (keyCode, event);
    }

    /**
     * Receives the end of a crop session: onCropped with the result, or onCancel for cancel, back
     * or failure.
     */
    public interface CropListener
    {
        void onCancel();
        void onCropped(Bitmap bitmap);
    }
}
