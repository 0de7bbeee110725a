/*
 * Runs the free-style collage editor screen. A FreeView canvas holds the user's photos, and a
 * scrollable tool bar opens sub-panels that either slide in from the bottom or fill the high bar
 * area. onCreate sizes the canvas from the screen, binds the text layer to the canvas, loads
 * background templates and seeds the photo panel with URIs passed in the intent. onToolSelected
 * then routes each tool code to a panel, and the panels report back through the listener
 * interfaces this activity implements. Shared state (canvasWidth/canvasHeight, ratio, bgMode,
 * blurMode, currentTemplate) decides how the background is redrawn after a ratio change, a
 * template pick or a blur change. clearBottomPanels is the common teardown, and the bottom-bar
 * slide calls it when a panel finishes closing.
 */
package photoeditor.collagelayout.photogrid.collageeditorpro.libfreecollage.activity;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.RectF;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.provider.MediaStore;
import android.support.v4.app.FragmentTransaction;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.Toast;

import com.dobest.libsticker.StickerLibChooseView;
import com.dobest.libsticker.sticker.StickerNewBarView;

import java.util.HashMap;
import java.util.List;
import java.util.Random;

import org.dobest.instafilter.resource.FilterItem;
import org.dobest.instatextview.textview.InstaTextView;
import org.dobest.instatextview.textview.TextViewUtil;
import org.dobest.lib.activity.FragmentActivityTemplate;
import org.dobest.lib.bitmap.BitmapUtil;
import org.dobest.lib.border.resource.BorderResource;
import org.dobest.lib.filter.image.blur.FilterUtil;
import org.dobest.lib.util.IntentUtil;
import org.dobest.lib.resource.ImageResource;
import org.dobest.lib.resource.ResourceItem;
import org.dobest.lib.resource.view.ResourceChangedListener;
import org.dobest.lib.util.ScreenUtil;
import org.dobest.lib.sticker.factory.StickerFactory;
import org.dobest.lib.sticker.manager.StickerGroupManager;

import photoeditor.collagelayout.photogrid.collageeditorpro.libcollage.CollageUtil;
import photoeditor.collagelayout.photogrid.collageeditorpro.libfreecollage.Application.CollageAppConfig;
import photoeditor.collagelayout.photogrid.collageeditorpro.libfreecollage.Application.CollageMakerPhotoArtApplication;
import photoeditor.collagelayout.photogrid.collageeditorpro.libfreecollage.R;
import photoeditor.collagelayout.photogrid.collageeditorpro.libfreecollage.manager.bg.image.BgImageLoader;
import photoeditor.collagelayout.photogrid.collageeditorpro.libfreecollage.filter.ViewSelectorFilterAll;
import photoeditor.collagelayout.photogrid.collageeditorpro.libfreecollage.bean.BgImageItem;
import photoeditor.collagelayout.photogrid.collageeditorpro.libfreecollage.resource.frame.CollageFrameSource;
import photoeditor.collagelayout.photogrid.collageeditorpro.libfreecollage.resource.manager.BgResourceManager;
import photoeditor.collagelayout.photogrid.collageeditorpro.libfreecollage.view.FreeBottomHeaderView;
import photoeditor.collagelayout.photogrid.collageeditorpro.libfreecollage.view.FreePhotoBgView;
import photoeditor.collagelayout.photogrid.collageeditorpro.libfreecollage.view.FreeView;
import photoeditor.collagelayout.photogrid.collageeditorpro.libfreecollage.view.ViewBgImageBg;
import photoeditor.collagelayout.photogrid.collageeditorpro.libcollage.widget.collage.KeyEventHandler;
import photoeditor.collagelayout.photogrid.collageeditorpro.libcollage.widget.background.CollageBackgroundView;
import photoeditor.collagelayout.photogrid.collageeditorpro.libfreecollage.widget.collage.TemplateTopBar;
import photoeditor.collagelayout.photogrid.collageeditorpro.libcollage.widget.collage.ViewTemplateImageBg;
import photoeditor.collagelayout.photogrid.collageeditorpro.libcollage.widget.collage.ViewTemplateFilter;
import photoeditor.collagelayout.photogrid.collageeditorpro.libfreecollage.widget.free.ViewFreeCommonBar;
import photoeditor.collagelayout.photogrid.collageeditorpro.libfreecollage.widget.free.FreeBorderBarView;
import photoeditor.collagelayout.photogrid.collageeditorpro.libfreecollage.widget.free.FreeBlurBarView;
import photoeditor.collagelayout.photogrid.collageeditorpro.libfreecollage.widget.free.FreeCommonBarView;
import photoeditor.collagelayout.photogrid.collageeditorpro.libfreecollage.widget.free.PhotoEditorBarView;
import photoeditor.collagelayout.photogrid.collageeditorpro.libfreecollage.widget.label.ISShowTextStickerView;
import photoeditor.collagelayout.photogrid.collageeditorpro.libstickercollage.stickervertical.VerStickerView;
import photoeditor.collagelayout.photogrid.collageeditorpro.libstickercollage.stickervertical.store.StickerItem;
import photoeditor.collagelayout.photogrid.collageeditorpro.libstickercollage.stickervertical.ui.StickerActivity;
import photoeditor.collagelayout.photogrid.collageeditorpro.libstickercollage.stickervertical.ui.StickerMaterialDetailActivity;

/**
 * Free collage template activity.
 *
 */
public class TemplateFreeCollageActivity extends FragmentActivityTemplate implements ViewSelectorFilterAll.FilterAllStyleListener, FreeView.FreeViewListener, ViewFreeCommonBar.CommonBarListener, FreeBlurBarView.BlurBarListener, FreeBorderBarView.BorderBarListener, FreeCommonBarView.PanelListener {
    protected ViewGroup rootLayout;

    LinearLayout adBannerLayout;

    FrameLayout imageLayout;

    /**
     * Set when the sticker panel or the photo editor bar opens, and cleared by clearBottomPanels.
     * onKeyDown reads it, so a back press closes the open panel before the exit dialog can appear.
     */
    boolean panelOpen = false;

    int currentIndex = 0;

    /**
     * Rendered output of the last share. The activity owns it: the previous one is recycled before
     * each new render and again in onDestroy.
     */
    Bitmap shareBitmap = null;

    /**
     * Re-applied to the canvas in onResume (only when non-null) and a few milliseconds after every
     * ratio change.
     */
    CollageFrameSource frameSource = null;

    BorderResource borderResource = null;

    /**
     * Canvas height divided by width. Both layout methods start it at 1.0, and the ratio tool
     * toggles it between 1.0 and 1.25.
     */
    float ratio = 1.0f;

    /**
     * Duration in milliseconds shared by the bottom-bar and top-bar slides.
     */
    int animDuration = 300;
    boolean ready = false;
    /**
     * Handler created with the activity, so it posts to the thread that built it. It is used to
     * re-apply the frame shortly after a ratio change.
     */
    Handler handler = new Handler();


    /**
     * Blur slider position on a 0..100 scale. updateBlurImage hands it to the blur bar and derives
     * blurRatio from it.
     */
    int blurProgress = 50;

    public static int defaultSize;

    /**
     * Frame resource name
     */
    private String frameUseTag = "";

    /**
     * Template resource name
     */
    private String templateUseTag = "";

    /**
     * Request code whose OK result carries a sticker resource name and type; addStickerFromIntent
     * handles that result.
     */
    private int addStickerRequestCode = 0x123;

    /**
     * True once the blur tool has opened. While it is set, applyRatio leaves bgMode alone and
     * refreshCanvasBackground rebuilds the blur instead of the template. Picking a template in the
     * photo panel sets it back to false.
     */
    private Boolean blurMode = false;

    /**
     * Background modes passed to FreeView. applyRatio picks BG_11 for a ratio of exactly 1.0 and
     * BG_54 for any other ratio, and BG_NOFG is passed whenever there is no foreground image to
     * draw.
     */
    public enum BackgroundMode {
        BG_11, BG_54, BG_NOFG
    }

    public BackgroundMode bgMode = BackgroundMode.BG_11;

    /**
     * Blur strength on a 0..1 scale, which applyBlurRatio turns into a radius of 55 × ratio. It is
     * kept so refreshCanvasBackground can redraw the same blur after a resize.
     */
    private Float blurRatio = 0.2f;

    private TemplateTopBar topBar;

    private CollageBackgroundView bgBar;

    private ViewTemplateFilter templateFilterView;

    private ViewFreeCommonBar commonBar;

    private ImageView randomButton;

    //filter mode
    private ViewSelectorFilterAll filterView;

    private StickerNewBarView stickerBarView;

    private FreeCommonBarView freeCommonBarView;

    private FreeBlurBarView blurBarView;

    private FreeBorderBarView borderView;

    /**
     * Source image for the blurred background. It is either a gallery pick returned under request
     * code 3, or the first canvas photo scaled to 300×300 when the blur tool opens without one. A
     * new pick recycles the old bitmap.
     */
    private Bitmap pickedBitmap;

    /**
     * Host for the panels that slide in from below: blur, frame, filter, photo editor and template
     * list. animateBottomBar moves it and empties it when a panel closes.
     */
    private FrameLayout bottomToolbarContainer;

    private StickerLibChooseView stickerChooseView;

    private ViewTemplateImageBg templateBgView;

    private ViewBgImageBg imageBgView;

    private HorizontalScrollView barScrollView;

    private FrameLayout seekBarLayout;

    /**
     * Host for the taller panels (sticker chooser, photo/template panel). While one of them is
     * shown, the image area is pinned to the top above this layout and the top bar is hidden.
     */
    private FrameLayout highBarLayout;

    private VerStickerView verStickerView;

    private SeekBar seekBar;

    /**
     * Template now on the canvas: the default from loadTemplates at first, then whatever
     * onBgSelected receives. refreshCanvasBackground redraws it after a resize.
     */
    private BgImageItem currentTemplate;

    /**
     * Sub-panel height in pixels, used as the off-screen translation of bottomToolbarContainer.
     * Sliding from this value to 0 opens a panel, and sliding from 0 back to it closes one.
     */
    private float subToolBarHeight;

    private FreePhotoBgView photoBgView;

    /**
     * Offered each back press first, after the text view, whenever it is set. clearBottomPanels
     * sets it to null.
     */
    KeyEventHandler keyEventHandler;

    //use fow change canvas size
    public static int canvasWidth, canvasHeight;
    //for ratio change
    int maxCanvasSize;
    /**
     * Width in pixels available to the canvas. Together with maxCanvasSize, it is the bound that
     * applyRatio fits the canvas into. The no-ad layout takes 8 dp of margin off the screen width.
     */
    int screenWidth;

    private PhotoEditorBarView photoEditorBar;

    RelativeLayout.LayoutParams frameLayoutParams;

    private FreeView freeView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_free_collage);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        CollageUtil.init(this);

        // Order matters here. initViews finds freeView and sets canvasWidth/canvasHeight through
        // the layout methods, and both are needed by the text-layer binding below and by
        // loadTemplates, which sizes the foreground from the canvas.
        initViews();

        instaTextView = (InstaTextView) findViewById(R.id.instaTextView);
        TextViewUtil.init(this);
        // The text view and the canvas are wired to each other in both directions: the text layer
        // gets the canvas' sticker canvas, and the canvas keeps a reference to the text view.
        instaTextView.getShowTextView().setStickerCanvasView(freeView.getStickerCanvasView());
        freeView.bindShowTextView(instaTextView.getShowTextView());

        initResourceManager();
        loadTemplates(false);
        // The bottom-bar slides use this height as the hidden offset.
        subToolBarHeight = getResources().getDimension(R.dimen.sub_tool_bar_height);

        // The photo/template panel lives in highBarLayout and edits freeView directly. Its
        // listener restores the layout when the panel is dismissed and applies a template when one
        // is picked.
        photoBgView = new FreePhotoBgView(this, highBarLayout, freeView);
        photoBgView.setOnPhotoTempAdjustListener(new FreePhotoBgView.TempAdjustListener() {
            @Override
            public void onDismiss() {
                animateTopBar(false);
                // Puts the image area back between the top bar and the tool scroll bar. This
                // undoes the ALIGN_PARENT_TOP rule set when the panel opened; passing 0 as the
                // anchor removes a rule.
                RelativeLayout.LayoutParams imageLayoutParams = (RelativeLayout.LayoutParams) imageLayout.getLayoutParams();
                imageLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_TOP, 0);
                imageLayoutParams.addRule(RelativeLayout.ABOVE, R.id.freebarscroll);
                imageLayoutParams.addRule(RelativeLayout.BELOW, R.id.templateTopBar);
                imageLayout.setLayoutParams(imageLayoutParams);
            }

            @Override
            public void onBgSelected(BgImageItem item) {
                currentTemplate = item;

                // Choosing a template leaves blur mode, so later ratio changes redraw this
                // template rather than the blur.
                blurMode = false;
                if (bgMode == BackgroundMode.BG_11) {
                    freeView.setBgImage(item, BackgroundMode.BG_11);
                } else {
                    freeView.setBgImage(item, BackgroundMode.BG_54);
                }

                // A template with no image path gets BG_NOFG, so no foreground is drawn. Otherwise
                // the foreground follows bgMode and is sized to the current canvas.
                if (item.getImagePath() == null || "".equals(item.getImagePath())) {
                    freeView.setFgImage(item, canvasWidth, canvasHeight, BackgroundMode.BG_NOFG);
                } else if (bgMode == BackgroundMode.BG_11) {
                    freeView.setFgImage(item, canvasWidth, canvasHeight, BackgroundMode.BG_11);
                } else {
                    freeView.setFgImage(item, canvasWidth, canvasHeight, BackgroundMode.BG_54);
                }
            }
        });
        // The photos picked before this screen opened are placed like the ones picked in the panel.
        List<String> uris = getIntent().getStringArrayListExtra("uris");
        for (int i = 0; uris != null && i < uris.size(); i++) {
            photoBgView.getPhotoSelectView().addUri(Uri.parse(uris.get(i)));
        }

        // Starts with the image area pinned to the top above highBarLayout and the top bar hidden,
        // the same arrangement tools 0 and 9 use.
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) imageLayout.getLayoutParams();
        params.addRule(RelativeLayout.ABOVE, R.id.highbarlayout);
        params.addRule(RelativeLayout.ALIGN_PARENT_TOP);
        imageLayout.setLayoutParams(params);
        animateTopBar(true);
    }

    private BgResourceManager resourceManager;

    private void initResourceManager() {
        // Created only once. onBorderSelected looks up border resources in it by index and does
        // nothing while it is null.
        if (resourceManager == null) {
            resourceManager = new BgResourceManager(this, getResourceType());
        }
    }

    private void loadTemplates(boolean bg) {
        // Loads getTemplateCount() templates (20 here) and starts from the one at
        // CollageAppConfig's default index. With bg false, the template is drawn on the canvas in
        // square mode, with a foreground only when it has an image path. With bg true, the
        // template list panel is built once, kept in imageBgView, and slid in from below.
        BgImageLoader bgImageLoader = new BgImageLoader(this, getTemplateCount());
        List<BgImageItem> imageBgList = bgImageLoader.loadImages();
        currentTemplate = imageBgList.get(CollageAppConfig.getDefaultBgIndex());
        if (!bg) {
            freeView.setBgImage(currentTemplate, TemplateFreeCollageActivity.BackgroundMode.BG_11);
            if (currentTemplate.getImagePath() != null && !"".equals(currentTemplate.getImagePath())) {
                freeView.setFgImage(currentTemplate, canvasWidth, canvasHeight, TemplateFreeCollageActivity.BackgroundMode.BG_11);
            }

        } else {
            if (imageBgView == null) {
                imageBgView = new ViewBgImageBg(this);
                imageBgView.setOnBgClickListener(new ViewBgImageBg.OnBgClickListener() {
                    @Override
                    public void onBgClick(BgImageItem item) {

                    }
                });
                imageBgView.setImageBgList(imageBgList);
                imageBgView.rebuildBgImages();
                imageBgView.setupRecycler();
            }
            bottomToolbarContainer.addView(imageBgView);
            animateBottomBar(subToolBarHeight, 0);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Android calls onActivityResult before onResume, so the pending flags set there are
        // consumed here. A sticker result reopens a fresh sticker panel; a frame result only
        // closes the panels.
        if (frameSource != null) {
            freeView.setFrameSource(frameSource);
        }
        freeView.refresh();
        if (pendingStickerRefresh) {
            clearBottomPanels();
            showStickerPanel();
            pendingStickerRefresh = false;
        }
        if (pendingFrameRefresh) {
            clearBottomPanels();
            pendingFrameRefresh = false;
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    private void initViews() {
        rootLayout = (ViewGroup) findViewById(R.id.ly_root);
        seekBarLayout = (FrameLayout) findViewById(R.id.seekbarlayout);
        highBarLayout = (FrameLayout) findViewById(R.id.highbarlayout);

        bottomToolbarContainer = (FrameLayout) findViewById(R.id.bottom_toolbar_second);
        commonBar = (ViewFreeCommonBar) findViewById(R.id.viewfreecommonbar);
        commonBar.setOnCommonClickedListener(this);
        randomButton = (ImageView) findViewById(R.id.btnRandom);
        barScrollView = (HorizontalScrollView) findViewById(R.id.freebarscroll);
        topBar = (TemplateTopBar) findViewById(R.id.templateTopBar);

        topBar.setOnTemplateTopBarListener(new TemplateTopBar.TopBarListener() {
            @Override
            public void onTopBarClicked(TemplateTopBar.TopBarButton btn) {
                if (btn == TemplateTopBar.TopBarButton.TOP_SHARE) {
                    shareCollage();
                }
            }
        });

        topBackView = findViewById(R.id.vTopBack);
        topBackView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showExitDialog();
            }
        });

        freeView = (FreeView) findViewById(R.id.freeView);
        freeView.setFreeViewListener(this);
        randomButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                closeEditorPanel();
                // Picks a layout index that differs from the current one. With several photos the
                // draw is from 0..4 and is bumped by one on a match (current 4, draw 4 gives 5).
                // With one photo the draw is from 0..1 and is bumped likewise (current 1, draw 1
                // gives 2). The arrangement is then reset and laid out again at the current canvas
                // size.
                Random rand = new Random();
                int count = freeView.getPhotoCount();
                int index = freeView.getComposeIndex();
                if (count > 1) {
                    index = rand.nextInt(5);
                    if (index == freeView.getComposeIndex()) {
                        index += 1;
                        if (index > 5) {
                            index -= 2;
                        }
                    }
                } else {
                    index = rand.nextInt(2);
                    if (index == freeView.getComposeIndex()) {
                        index += 1;
                        if (index > 2) {
                            index -= 2;
                        }
                    }
                }
                freeView.setComposeIndex(index);
                freeView.resetCompose();
                freeView.relayout(canvasWidth, canvasHeight);
                freeView.invalidate();


            }
        });

        adBannerLayout = (LinearLayout) findViewById(R.id.ad_banner);

        imageLayout = (FrameLayout) findViewById(R.id.image);

        // getAdMode answers TopAD in this class, so the top-ad layout is the one used unless a
        // subclass overrides it; showAdBanner here shows nothing and returns false.
        if (getAdMode() == AdPosition.NoAD) {
            layoutWithoutAd();
        } else if (getAdMode() == AdPosition.TopAD) {
            layoutWithTopAd();
            showAdBanner(adBannerLayout);
        }

    }

    public enum AdPosition {
        TopAD, BottomAD, NoAD
    }

    /**
     * Overridable hook; this class always answers TopAD.
     */
    public AdPosition getAdMode() {
        return AdPosition.TopAD;
    }


    /**
     * Layout the ui for Top AD banner mode
     */
    protected void layoutWithTopAd() {
        adBannerLayout.setVisibility(View.VISIBLE);
        // The height budget is the screen height in dp less 200 dp, converted with dip2px. The
        // canvas starts square: it takes the screen width when the budget is larger, else the
        // budget itself. A budget of 1320 against a width of 1080 gives 1080×1080, while a budget
        // of 900 gives 900×900.
        maxCanvasSize = ScreenUtil.dip2px(TemplateFreeCollageActivity.this,
                (ScreenUtil.getScreenHeightDp(this) - 200));
        screenWidth = ScreenUtil.getScreenWidth(TemplateFreeCollageActivity.this);
        if (maxCanvasSize > (int) (screenWidth * 1.0f + 0.5f)) {
            FrameLayout.LayoutParams freeViewParams = (FrameLayout.LayoutParams) freeView.getLayoutParams();
            freeViewParams.width = screenWidth;
            freeViewParams.height = (int) (screenWidth * 1.0f + 0.5f);
            ratio = 1.0f;
            canvasWidth = freeViewParams.width;
            canvasHeight = freeViewParams.height;
        } else {
            FrameLayout.LayoutParams freeViewParams = (FrameLayout.LayoutParams) freeView.getLayoutParams();
            freeViewParams.width = (int) (maxCanvasSize * 1.0f + 0.5f);
            freeViewParams.height = maxCanvasSize;
            ratio = 1.0f;
            canvasWidth = freeViewParams.width;
            canvasHeight = freeViewParams.height;
        }
    }

    /**
     * Layout the ui for "no ad" mode
     */
    protected void layoutWithoutAd() {
        // Sizes the canvas the same way as the top-ad layout, but the budget reserves only 100 dp
        // of height and the width loses 8 dp. The banner is collapsed to zero height and made
        // invisible.
        RelativeLayout.LayoutParams adBannerparams = (RelativeLayout.LayoutParams) adBannerLayout.getLayoutParams();

        frameLayoutParams = (RelativeLayout.LayoutParams) imageLayout.getLayoutParams();
        adBannerparams.height = 0;

        maxCanvasSize = ScreenUtil.dip2px(TemplateFreeCollageActivity.this,
                (ScreenUtil.getScreenHeightDp(this) - 100));
        screenWidth = ScreenUtil.getScreenWidth(TemplateFreeCollageActivity.this) - ScreenUtil.dip2px(this, 8.0f);
        if (maxCanvasSize > (int) (screenWidth * 1.0f + 0.5f)) {
            FrameLayout.LayoutParams freeViewParams = (FrameLayout.LayoutParams) freeView.getLayoutParams();
            freeViewParams.width = screenWidth;
            freeViewParams.height = (int) (screenWidth * 1.0f + 0.5f);
            ratio = 1.0f;
            canvasWidth = freeViewParams.width;
            canvasHeight = freeViewParams.height;
        } else {
            FrameLayout.LayoutParams freeViewParams = (FrameLayout.LayoutParams) freeView.getLayoutParams();
            freeViewParams.width = (int) (maxCanvasSize * 1.0f + 0.5f);
            freeViewParams.height = maxCanvasSize;
            ratio = 1.0f;
            canvasWidth = freeViewParams.width;
            canvasHeight = freeViewParams.height;
        }
        adBannerLayout.setVisibility(View.INVISIBLE);
    }

    public void onEditorClosed() {
        closeEditorPanel();
    }

    /**
     * clear buttom panels
     */
    public void clearBottomPanels() {
        //reset normal common bar
        commonBar.resetSelection();
        // Each panel is disposed and its reference nulled, so the code that tests for null builds
        // a fresh panel next time. Every step checks for null first, so the method also works when
        // nothing is open.
        seekBarLayout.removeAllViews();
        highBarLayout.removeAllViews();
        if (seekBar != null) {
            seekBar = null;
        }

        //clear panel views
        if (templateBgView != null) {
            templateBgView.release();
            templateBgView = null;
        }

        if (stickerChooseView != null) {
            stickerChooseView.dispose();
            stickerChooseView = null;
        }

        if (bgBar != null) {
            bgBar.releaseAdapters();
            bgBar = null;
        }

        if (templateFilterView != null) {
            templateFilterView.release();
            templateFilterView = null;
        }

        if (photoEditorBar != null) {
            photoEditorBar.dispose();
            photoEditorBar = null;
        }

        if (stickerBarView != null) {
            stickerBarView.dispose();
            stickerBarView = null;
        }

        if (freeCommonBarView != null) {
            freeCommonBarView.dispose();
            freeCommonBarView = null;
        }
        if (blurBarView != null) {
            blurBarView.dispose();
            blurBarView = null;
        }
        if (stickerBarView != null) {
            stickerBarView.dispose();
            stickerBarView = null;
        }
        if (borderView != null) {
            borderView.dispose();
            borderView = null;
        }
        //in filter mode
        if (filterView != null) {
            filterView.dispose();
            filterView = null;
        }

        panelOpen = false;

        // Dropping the key handler and bringing the top bar back returns back-key handling and the
        // header to their idle state.
        keyEventHandler = null;

        animateTopBar(false);

        if (verStickerView != null) {
            verStickerView.dispose();
            verStickerView = null;
        }
    }

    /**
     * Show sticker panel
     */
    public void showStickerPanel() {
        if (verStickerView != null) {
            // A second press closes the open panel.
            clearBottomPanels();
            return;
        } else {
            // A new panel is built each time, because clearBottomPanels disposes and nulls it.
            // Stickers chosen here go onto the text layer, not onto freeView.
            panelOpen = true;

            verStickerView = new VerStickerView(this, true);
            verStickerView.setOnStickerNewChooseListener(new VerStickerView.OnStickerChooseListener() {
                @Override
                public void onStickersChosen(List<ResourceItem> resources) {
                    // An empty choice closes the panel. Otherwise each resource's bitmap is
                    // requested, and when the callback delivers it, the bitmap is added as a
                    // sticker on the text view; a failed load shows a toast.
                    if (resources.size() == 0)
                        clearBottomPanels();
                    for (ResourceItem r : resources) {
                        ImageResource ir = (ImageResource) r;
                        ImageResource.BitmapLoadCallback callback = new ImageResource.BitmapLoadCallback() {
                            @Override
                            public void onBitmapLoaded(final Bitmap bitmap) {
                                if (instaTextView != null) {
                                    ISShowTextStickerView textStickerView = (ISShowTextStickerView) instaTextView.getShowTextView();
                                    if (textStickerView != null)
                                        textStickerView.addBitmapSticker(bitmap);
                                }
                            }

                            @Override
                            public void onLoadFailed() {
                                Toast.makeText(TemplateFreeCollageActivity.this, "Resource Load faile !", Toast.LENGTH_LONG).show();
                            }
                        };
                        ir.getImageBitmap(TemplateFreeCollageActivity.this, callback);
                    }
                }

                @Override
                public void onAddMore() {
                    // Both store screens are started for a result. In onActivityResult, a result
                    // code of 1638 or 1640 reloads this panel when it is still open.
                    Intent intent = new Intent(TemplateFreeCollageActivity.this, StickerActivity.class);
                    intent.putExtra("for_result", true);
                    startActivityForResult(intent, 1638);
                }

                @Override
                public void onStickerDownload(StickerItem item) {
                    Intent intent = new Intent(TemplateFreeCollageActivity.this, StickerMaterialDetailActivity.class);
                    intent.putExtra("sticker", item);
                    intent.putExtra("for_result", true);
                    startActivityForResult(intent, 1911);
                }

                @Override
                public void onConfirm() {
                    // Restores the normal image-area layout before the panel is torn down.
                    animateTopBar(false);
                    RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) imageLayout.getLayoutParams();
                    params.addRule(RelativeLayout.ALIGN_PARENT_TOP, 0);
                    params.addRule(RelativeLayout.ABOVE, R.id.freebarscroll);
                    params.addRule(RelativeLayout.BELOW, R.id.templateTopBar);
                    imageLayout.setLayoutParams(params);
                    clearBottomPanels();
                }
            });
        }
        // Hides the top bar and pins the image area above highBarLayout. The panel is detached
        // from any old parent first, because an Android view can have only one parent.
        animateTopBar(true);
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) imageLayout.getLayoutParams();
        params.addRule(RelativeLayout.ABOVE, R.id.highbarlayout);
        params.addRule(RelativeLayout.ALIGN_PARENT_TOP);
        imageLayout.setLayoutParams(params);
        if (verStickerView.getParent() != null) {
            ((ViewGroup) verStickerView.getParent()).removeView(verStickerView);
        }
        highBarLayout.addView(verStickerView);
    }


    /**
     * Destroy activity
     */
    @Override
    protected void onDestroy() {
        // Teardown runs in this order: the editor overlay, then the canvas stickers and bitmaps,
        // then the share bitmap and the source bitmaps fetched for blur (recycled here). The
        // shared application data is cleared and any remaining panels are disposed before the
        // superclass runs.
        dismissEditorOverlay();

        if (freeView != null) {
            freeView.releaseStickers();
            freeView.releaseBitmaps();
            freeView.release();
        }

        if (shareBitmap != null) {
            if (!shareBitmap.isRecycled()) {
                shareBitmap.recycle();
            }
            shareBitmap = null;
        }
        if (srcBitmaps != null) {
            for (int i = 0; i < srcBitmaps.size(); i++) {
                if (srcBitmaps.get(i) != null && !srcBitmaps.get(i).isRecycled()) {
                    srcBitmaps.get(i).recycle();
                }
            }
            srcBitmaps.clear();
            srcBitmaps = null;
        }

        CollageMakerPhotoArtApplication.setData(null);
        clearBottomPanels();

        super.onDestroy();
    }

    /**
     * When a key down event happened
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {

        // A back press is offered in turn to the text view, then to any key handler. If neither
        // takes it, an open panel is closed; failing that, an open bottom bar slides away;
        // otherwise the exit dialog appears. Every path returns false.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (instaTextView != null && instaTextView.handleBackKey()) {
                return false;
            }

            if (keyEventHandler == null || !keyEventHandler.handleKeyEvent(keyCode, event)) {
                // special cases
                if (panelOpen) {
                    clearBottomPanels();
                } else if (bottomBarOpen) {
                    animateBottomBar(0, subToolBarHeight);
                } else {
                    showExitDialog();
                }
            }
            return false;
        }

        return false;
    }

    /**
     * Share the free style collage
     */
    public void shareCollage() {
        // Closes any open panel, then asks the canvas for an output bitmap at CollageUtil's
        // "middle" output size.
        clearBottomPanels();

        HashMap<String, String> tags = new HashMap<String, String>();
        if (frameUseTag != null && frameUseTag != "") {
            tags.put("FrameUse", frameUseTag);
        }
        if (templateUseTag != null && templateUseTag != "") {
            tags.put("TemplateUse", templateUseTag);
        }

        int shareImageSize = CollageUtil.getOutputSize("middle");
        // The previous share bitmap is recycled before the new render replaces it, so at most one
        // is held at a time.
        if (shareBitmap != null) {
            if (!shareBitmap.isRecycled()) {
                shareBitmap.recycle();
            }
            shareBitmap = null;
        }

        freeView.getOutputBitmap(shareImageSize, new FreeView.BitmapCallback() {
            @Override
            public void onBitmapReady(Bitmap bitmap) {
                shareBitmap = bitmap;
                // The ready bitmap is handed on 100 ms later through a newly created Handler.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        onShareImageReady(shareBitmap);
                    }
                }, 100);
            }
        });
    }

    /**
     * Called when the share image has been rendered
     *
     * @param bitmap the image bitmap
     */
    public void onShareImageReady(Bitmap bitmap) {
        // Only logs the analytics prefix, which is the tool trail built by onToolSelected, for
        // example "null_ratio_blur" after the ratio tool and then the blur tool.
        Log.d("TemplateFreeCollageActi", "onShareClick: " + getAnalyticsPrefix());
    }

    /**
     * Return back from the Sticker store activity
     */
    private boolean pendingStickerRefresh;
    private boolean pendingFrameRefresh;

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The checks below are independent and all run on every result, so a single result can
        // take more than one branch.
        if (resultCode == Activity.RESULT_OK && requestCode == addStickerRequestCode) {
            addStickerFromIntent(data);
        }

        pendingFrameRefresh = false;

        // Both flags are recomputed on each result. Result code 256 asks onResume to reopen the
        // sticker panel, and 257 asks it to close the panels.
        pendingStickerRefresh = (resultCode == 256);
        if (resultCode == 257) {
            pendingFrameRefresh = true;
        }

        // Request 3 is the gallery pick from openImagePicker. The image comes from the data URI,
        // then from IntentUtil, and last from a bitmap in the "data" extra. Whichever is found
        // replaces pickedBitmap and redraws the blur.
        if (requestCode == 3 && data != null) {
            Uri uri = data.getData();
            if (uri == null && data.getExtras() != null) {
                uri = IntentUtil.getImageUri(data);
                if (uri == null) {
                    Bundle extras = data.getExtras();
                    if (pickedBitmap != null) {
                        if (!pickedBitmap.isRecycled()) {
                            pickedBitmap.recycle();
                            pickedBitmap = null;
                        }
                    }
                    pickedBitmap = (Bitmap) extras.get("data");
                    updateBlurImage();
                    return;
                }
            }
            if (uri != null) {
                if (pickedBitmap != null) {
                    if (!pickedBitmap.isRecycled()) {
                        pickedBitmap.recycle();
                        pickedBitmap = null;
                    }
                }
                pickedBitmap = BitmapUtil.loadBitmap(this, uri, 400);
                updateBlurImage();
            } else {
                // A result with data but no image in any of the three places only shows a toast.
                Toast.makeText(this, "The image does not exist!", Toast.LENGTH_LONG).show();
            }
        }

        if ((resultCode == 1638 || resultCode == 1640) && verStickerView != null) {
            verStickerView.setNormalShow(false);
            verStickerView.reload();
        }
    }

    /**
     * Pushes the picked image and the slider position into the blur bar when both exist. It then
     * redraws the canvas background at the slider's strength, even when no blur bar is open.
     */
    private void updateBlurImage() {
        if (pickedBitmap != null && blurBarView != null) {
            blurBarView.setBlurImage(pickedBitmap);
            blurBarView.setBlurSeekBarRatio(blurProgress);
        }
        // blurProgress is on a 0..100 scale and is turned into 0..1 here. The default 50 gives
        // radius 27. blurRatio follows, so a resize redraws what the slider shows.
        blurRatio = blurProgress / 100f;
        applyBlurRatio(blurRatio);
    }

    private InstaTextView instaTextView;

    private void addStickerFromIntent(Intent intent) {
        // Both extras must be non-empty. The type must parse as an integer: 0 is ignored silently,
        // 1, 2 and 3 select a sticker group, and any other value or a parse failure shows a toast.
        // The named resource from that group is then loaded and added to freeView as a sticker.
        String resName = intent.getStringExtra("stickerResName");
        String resType = intent.getStringExtra("stickerType");
        if (resName != null && resName.length() > 0) {
            if (resType != null && resType.length() > 0) {
            } else {
                return;
            }
        } else {
            return;
        }
        int stickerType = 0;
        if (resType != null) {
            try {
                stickerType = Integer.valueOf(resType);
            } catch (Exception e) {
                Toast.makeText(this, "Sticker Add faile !", Toast.LENGTH_LONG).show();
                return;
            }
        }
        if (stickerType == 0) {
            return;
        }
        StickerFactory.StickerType rType = StickerFactory.StickerType.EMOJI;
        if (stickerType == 1) {
            rType = StickerFactory.StickerType.EMOJI;
        } else if (stickerType == 2) {
            rType = StickerFactory.StickerType.HEART;
        } else if (stickerType == 3) {
            rType = StickerFactory.StickerType.CUTE;
        } else {
            Toast.makeText(this, "Sticker Add faile !", Toast.LENGTH_LONG).show();
            return;
        }

        StickerFactory stickerFactory = new StickerFactory(this);
        StickerGroupManager stickerManager = stickerFactory.getManager(rType);
        // With no manager for the chosen group, nothing is added.
        if (stickerManager == null) {
            return;
        }
        stickerManager.setContext(this);
        stickerManager.loadResources();
        ImageResource ir = stickerManager.getResource(resName);
        ImageResource.BitmapLoadCallback callback = new ImageResource.BitmapLoadCallback() {

            @Override
            public void onBitmapLoaded(final Bitmap bitmap) {

                freeView.addSticker(bitmap);
            }

            @Override
            public void onLoadFailed() {
                Toast.makeText(TemplateFreeCollageActivity.this, "Resource Load faile !", Toast.LENGTH_LONG).show();
            }

        };
        ir.getImageBitmap(this, callback);
    }

    /**
     * Apply a ratio option
     *
     * @param aspectRatio ratio (height / width)
     */
    public void applyRatio(float aspectRatio) {
        // The ratio button shows as selected for any ratio other than 1.0.
        View imageView = findViewById(R.id.bt_item_ratio);
        if (aspectRatio != 1.0f) {
            imageView.setSelected(true);
        } else {
            imageView.setSelected(false);
        }
        ratio = aspectRatio;
        if (!blurMode) {
            if (ratio == 1.0f) {
                bgMode = BackgroundMode.BG_11;
            } else {
                bgMode = BackgroundMode.BG_54;
            }
        }
        // The canvas is as wide as screenWidth when the resulting height fits under maxCanvasSize;
        // otherwise it is as tall as maxCanvasSize with the width scaled down to match. With
        // screenWidth 1000 and ratio 1.25 the height would be 1250. A budget of 1320 then gives
        // 1000×1250, while a budget of 1200 gives 960×1200.
        if (maxCanvasSize > (int) (screenWidth * ratio + 0.5f)) {
            FrameLayout.LayoutParams freeViewParams = (FrameLayout.LayoutParams) freeView.getLayoutParams();
            freeViewParams.width = screenWidth;
            freeViewParams.height = (int) (screenWidth * ratio + 0.5f);
            canvasWidth = freeViewParams.width;
            canvasHeight = freeViewParams.height;
            freeView.setLayoutParams(freeViewParams);
            refreshCanvasBackground();
        } else {
            FrameLayout.LayoutParams freeViewParams = (FrameLayout.LayoutParams) freeView.getLayoutParams();
            freeViewParams.width = (int) (maxCanvasSize / ratio + 0.5f);
            freeViewParams.height = maxCanvasSize;
            canvasWidth = freeViewParams.width;
            canvasHeight = freeViewParams.height;
            freeView.setLayoutParams(freeViewParams);
            refreshCanvasBackground();
        }
        // re-apply the frame once the new size is laid out
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                freeView.setFrameSource(frameSource);
            }
        }, 5);
        // The text layer gets the new canvas bounds, with the origin at 0,0.
        instaTextView.setPhotoFreeSufaceSize(new RectF(0, 0, canvasWidth, canvasHeight));
    }

    /**
     * refresh canvas back
     */
    private void refreshCanvasBackground() {
        // In blur mode, the blur is rebuilt at the saved blurRatio. Otherwise the current template
        // is redrawn in the mode matching bgMode, with the foreground sized to the new canvas only
        // when the template has an image path.
        if (blurMode) {
            applyBlurRatio(blurRatio);
        } else {
            if (bgMode == BackgroundMode.BG_11) {
                freeView.setBgImage(currentTemplate, BackgroundMode.BG_11);
            } else {
                freeView.setBgImage(currentTemplate, BackgroundMode.BG_54);
            }

            if (currentTemplate.getImagePath() != null && !"".equals(currentTemplate.getImagePath())) {

                if (bgMode == BackgroundMode.BG_11) {
                    freeView.setFgImage(currentTemplate, canvasWidth, canvasHeight, BackgroundMode.BG_11);
                } else {
                    freeView.setFgImage(currentTemplate, canvasWidth, canvasHeight, BackgroundMode.BG_54);
                }
            }
        }
    }

    /**
     * Will be called when a tool item has been selected
     *
     * @param toolType type of the tool
     */
    @Override
    public void onToolSelected(int toolType) {
        // Any seek bar left over from an earlier tool is removed before the new tool opens.
        if (seekBar != null) {
            seekBar.destroyDrawingCache();
            seekBarLayout.removeView(seekBar);
            seekBar = null;
        }
        if (toolType == 3) {
            // Each tool that opens something appends a suffix to the analytics prefix, so the
            // prefix grows over a session, for example from "null" to "null_ratio_blur".
            setAnalyticsPrefix(getAnalyticsPrefix() + "_ratio");
            // Toggles the canvas between square and a height of 1.25 times the width. A ratio
            // other than these two is left as it is.
            if (ratio == 1.0f) {
                applyRatio(1.25f);
            } else if (ratio == 1.25f) {
                applyRatio(1.0f);
            }
        } else if (toolType == 1) {
            setAnalyticsPrefix(getAnalyticsPrefix() + "_blur");
            // Drops the foreground so the blurred background shows, then builds a new blur bar.
            // When no image was picked, it falls back to the first canvas photo scaled to 300×300.
            // blurMode is set only after the bar has been added and its slide started.
            freeView.setFgImage(null, canvasWidth, canvasHeight, BackgroundMode.BG_NOFG);
            blurBarView = new FreeBlurBarView(this);
            blurBarView.setOnFreedomBlurStyleListener(this);
            if (pickedBitmap == null) {
                srcBitmaps = freeView.getSrcBitmaps();
                pickedBitmap = BitmapUtil.scaleBitmap(srcBitmaps.get(0), 300, 300);
            }
            blurBarView.setBlurImage(pickedBitmap);
            updateBlurImage();
            blurBarView.setImgAddVisible(true);
            bottomToolbarContainer.addView(blurBarView);
            animateBottomBar(subToolBarHeight, 0);
            blurMode = true;
        } else if (toolType == 0) {
            // Tools 0 and 9 open the same photo/template panel, with its header on the left or the
            // right. The panel is detached first so it can be shown again; the image area then
            // moves above highBarLayout and the top bar is hidden.
            if (photoBgView != null) {
                photoBgView.removeFromParent();
            }

            photoBgView.show(FreeBottomHeaderView.HeaderState.LEFT);
            RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) imageLayout.getLayoutParams();
            params.addRule(RelativeLayout.ABOVE, R.id.highbarlayout);
            params.addRule(RelativeLayout.ALIGN_PARENT_TOP);
            imageLayout.setLayoutParams(params);
            animateTopBar(true);
        } else if (toolType == 2) {
            setAnalyticsPrefix(getAnalyticsPrefix() + "_sticker");
            showStickerPanel();
        } else if (toolType == 3) {
        } else if (toolType == 4) {
            setAnalyticsPrefix(getAnalyticsPrefix() + "_frame");
            // Frame tool: the border bar reports picks through onBorderSelected, which resolves
            // them through resourceManager.
            borderView = new FreeBorderBarView(this, getResourceType());
            borderView.setOnFreedomBorderStyleListener(this);
            bottomToolbarContainer.addView(borderView);
            animateBottomBar(subToolBarHeight, 0);
        } else if (toolType == 5) {
            Log.i("luca", "COMMON_SNAP");
        } else if (toolType == 6) {
            Log.i("luca", "COMMON_TAG");
        } else if (toolType == 7) {
            instaTextView.addText();
        } else if (toolType == 8) {
            setAnalyticsPrefix(getAnalyticsPrefix() + "_filter");
            // The filter chosen here is applied to every photo through setFilterAll, unlike the
            // per-photo filter in the photo editor bar.
            filterView = new ViewSelectorFilterAll(this, null);
            filterView.setWBOnResourceChangedListener(new ResourceChangedListener() {
                @Override
                public void onResourceChanged(ResourceItem item, String barTag, int type, int actionResult) {
                    freeView.setFilterAll((FilterItem) item);
                }
            });
            filterView.setOnFreedomFilterAllStyleListener(this);
            bottomToolbarContainer.addView(filterView);
            animateBottomBar(subToolBarHeight, 0);
        } else if (toolType == 9) {
            if (photoBgView != null) {
                photoBgView.removeFromParent();
            }

            photoBgView.show(FreeBottomHeaderView.HeaderState.RIGHT);
            RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) imageLayout.getLayoutParams();
            params.addRule(RelativeLayout.ABOVE, R.id.highbarlayout);
            params.addRule(RelativeLayout.ALIGN_PARENT_TOP);
            imageLayout.setLayoutParams(params);
            animateTopBar(true);

        }
    }

    /**
     * Set while a bottom-bar slide runs. Any slide requested in the meantime is dropped.
     */
    private boolean animating = false;
    /**
     * True after a slide that started off screen, meaning a panel is now open. onKeyDown reads it.
     */
    private boolean bottomBarOpen = false;

    /**
     * Animate the bottom bar
     *
     * @param start start y distance from origin
     * @param end   end y distance from origin
     */
    private void animateBottomBar(final float start, float end) {
        if (animating) return;
        final float botHeight = getResources().getDimension(R.dimen.bottom_bar_height);

        animating = true;
        bottomToolbarContainer.setVisibility(View.VISIBLE);
        for (Object o : new Object[]{bottomToolbarContainer}) {
            ObjectAnimator animator = ObjectAnimator.ofFloat(o, "translationY", start, end);
            animator.setDuration(animDuration).setInterpolator(new AccelerateDecelerateInterpolator());
            animator.addListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationStart(Animator animation) {
                    super.onAnimationStart(animation);
                    // A closing slide (start 0) shows the tool scroll bar and the top bar as soon
                    // as it starts; an opening slide hides the top bar.
                    if (start == 0) {
                        barScrollView.setVisibility(View.VISIBLE);
                        animateTopBar(false);
                    } else {
                        animateTopBar(true);
                    }
                }

                @Override
                public void onAnimationEnd(Animator animation) {
                    // On close, the container is emptied, every panel is disposed and the scroll
                    // bar is shown. On open, the scroll bar is hidden behind the panel. The flags
                    // change only here, once the slide has finished.
                    if (start == 0) {
                        bottomToolbarContainer.removeAllViews();

                        clearBottomPanels();

                        barScrollView.setVisibility(View.VISIBLE);
                    } else {
                        bottomToolbarContainer.setVisibility(View.VISIBLE);
                        barScrollView.setVisibility(View.INVISIBLE);

                    }
                    animating = false;
                    bottomBarOpen = start != 0;
                }
            });
            animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator animation) {
                    RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) imageLayout.getLayoutParams();
                    float offset = (Float) animation.getAnimatedValue();
                    // With subToolBarHeight 150 and a bottom bar height of 50, the image area is
                    // anchored above the panel while the translation is under 100, that is, while
                    // most of the panel is on screen. Past that point it returns to sitting
                    // between the top bar and the scroll bar.
                    if (offset < subToolBarHeight - botHeight) {
                        params.addRule(RelativeLayout.ABOVE, R.id.bottom_toolbar_second);
                        params.addRule(RelativeLayout.ALIGN_PARENT_TOP);
                    } else {
                        params.addRule(RelativeLayout.ALIGN_PARENT_TOP, 0);
                        params.addRule(RelativeLayout.ABOVE, R.id.freebarscroll);
                        params.addRule(RelativeLayout.BELOW, R.id.templateTopBar);
                    }
                    imageLayout.setLayoutParams(params);
                }
            });
            animator.start();
        }
    }

    int spareIndex = 0;

    /**
     * Apply a blur ratio option
     *
     * @param ratio ratio
     */
    private void applyBlurRatio(float ratio) {
        // Needs at least one canvas photo and changes nothing otherwise. The blur source is
        // pickedBitmap when it is usable, else the first canvas photo, scaled to 300×300. If
        // neither is usable, blurredBitmap keeps the value from the previous call.
        srcBitmaps = freeView.getSrcBitmaps();
        if (srcBitmaps == null || srcBitmaps.size() <= 0) {
            return;
        }

        if (pickedBitmap != null && !pickedBitmap.isRecycled()) {
            Log.i("luca", "bgBitmap != null && !bgBitmap.isRecycled()");
            blurredBitmap = BitmapUtil.scaleBitmap(pickedBitmap, 300, 300);
        } else {
            Log.i("luca", "bgBitmap == null || bgBitmap.isRecycled()");
            if (srcBitmaps.get(0) != null && !srcBitmaps.get(0).isRecycled()) {
                blurredBitmap = BitmapUtil.scaleBitmap(srcBitmaps.get(0), 300, 300);
            }
        }
        // The blur radius is 55 × ratio, truncated. A ratio of 0.2 gives 11 and the slider's
        // default 0.5 gives 27. A ratio of 0 shows the scaled image without blurring it.
        if (ratio != 0) {
            blurredBitmap = FilterUtil.blur(blurredBitmap, (int) (55 * ratio), true);
        }

        // The result is wrapped in a dithered drawable and handed to the canvas together with the
        // bitmap itself.
        if (blurredBitmap != null && !blurredBitmap.isRecycled()) {
            BitmapDrawable blurDrawable = new BitmapDrawable(getResources(), blurredBitmap);
            blurDrawable.setDither(true);
            freeView.setBlurBg(blurDrawable, blurredBitmap);
        }
    }

    /**
     * Canvas photo bitmaps fetched for the blur source; onDestroy recycles them.
     */
    private List<Bitmap> srcBitmaps;

    Bitmap blurredBitmap = null;

    @Override
    public void onImagePicked(final Bitmap bitmap, final Uri uri) {
        // Ignored while an editor bar is already open. Otherwise the other panels are closed and a
        // new editor bar is built for the picked photo.
        if (photoEditorBar != null) {
            return;
        }
        clearBottomPanels();

        photoEditorBar = new PhotoEditorBarView(this, bitmap);

        photoEditorBar.setImageUri(uri);

        photoEditorBar.setOnViewFreePhotoEditorBarListener(new PhotoEditorBarView.PhotoEditorBarListener() {
            @Override
            public void onFilterSelected(final ResourceItem item, String code, int groupPosition, int
                    childPosition) {
                // Filter and rotation act through freeView rather than on the bitmap passed to
                // this method.
                freeView.setFilter((FilterItem) item);
            }


            @Override
            public void onRotateZero() {
                freeView.rotatePhoto(0);
            }

            @Override
            public void onRotate180() {
                freeView.rotatePhoto(180);
            }

            @Override
            public void onCloseRequested() {
                closeEditorPanel();
            }
        });
        FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) photoEditorBar.getLayoutParams();
        // Without layout params, the bar gets full width and 150 dp of height, centred in the
        // container.
        if (params == null) {
            params = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ScreenUtil.dip2px(TemplateFreeCollageActivity.this, 150));
        }

        params.gravity = Gravity.CENTER;
        photoEditorBar.setLayoutParams(params);
        bottomToolbarContainer.addView(photoEditorBar);
        animateBottomBar(subToolBarHeight, 0);
        // panelOpen lets the back key close this bar.
        panelOpen = true;
    }

    @Override
    public void dismissEditorOverlay() {
        // Slides the bottom bar away and disposes the editor bar; the slide's end handler then
        // runs clearBottomPanels. Nothing happens when no editor bar is open.
        if (photoEditorBar != null) {
            animateBottomBar(0, subToolBarHeight);
            photoEditorBar.dispose();
            photoEditorBar = null;
        }
    }

    public void closeEditorPanel() {
        if (photoEditorBar != null) {
            animateBottomBar(0, subToolBarHeight);
            photoEditorBar.dispose();
            photoEditorBar = null;
        }
    }

    protected void showExitDialog() {
        // The positive button carries the cancel text and only dismisses the dialog. The negative
        // button carries the confirm text and finishes the activity.
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle(getResources().getString(R.string.com_back_title));
        builder.setMessage(getResources().getString(R.string.com_back_message));
        builder.setPositiveButton(getResources().getString(R.string.com_back_canel), new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int id) {
                dialog.dismiss();

            }
        });
        builder.setNegativeButton(getResources().getString(R.string.com_back_yes), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                finish();
            }
        });

        AlertDialog dialog = builder.create();
        dialog.show();

    }

    public void showLoadingDialog() {
        try {
            // Any earlier progress fragment is removed in its own transaction. A new one is then
            // built with its text argument and shown under the tag "process". Exceptions from the
            // fragment manager are caught and dropped, so failures are silent.
            if (progressDialog != null) {
                FragmentTransaction beginTransaction = getSupportFragmentManager().beginTransaction();
                beginTransaction.remove(progressDialog);
                beginTransaction.addToBackStack(null);
                beginTransaction.commit();
                progressDialog = null;
            }
            if (progressDialog == null) {
                progressDialog = new org.dobest.lib.activity.ProgressDialogFragment();
                Bundle args = new Bundle();
                args.putString("text", "Showing Ads \u2026......");
                progressDialog.setArguments(args);
            }
            progressDialog.show(this.getSupportFragmentManager(), "process");
        } catch (Exception e) {
            // ignored
        }
    }


    /**
     * Will be called when the compose layout index changes
     *
     * @param index index of the layout
     */
    @Override
    public void onComposeIndexChanged(int index) {
        // Resets the arrangement before storing the new index, then lays the photos out again at
        // the current canvas size and redraws.
        freeView.resetCompose();
        freeView.setComposeIndex(index);
        freeView.relayout(canvasWidth, canvasHeight);
        freeView.invalidate();
    }


    /**
     * Will be called when the border style changes
     *
     * @param borderStyle index of the border resource
     */
    //Frame style change
    @Override
    public void onBorderSelected(int borderStyle) {
        // Looks up the index in resourceManager; an unknown index or a missing manager changes
        // nothing. The resource named "ori" removes the sticker border, and any other resource
        // becomes the new border.
        ResourceItem resourceItem = null;
        if (resourceManager != null) {
            resourceItem = resourceManager.getRes(borderStyle);
        }
        if (resourceItem == null) {
            return;
        }
        borderResource = (BorderResource) resourceItem;
        if ("ori".equals(borderResource.getName())) {
            freeView.setStickerBorderRes(null);
        } else {
            freeView.setStickerBorderRes(borderResource);
        }
    }

    @Override
    public void onBlurRatioChanged(float progress) {
        // Keeps the ratio so a later resize redraws the same blur, then redraws now.
        blurRatio = progress;
        applyBlurRatio(progress);
    }

    @Override
    public void onSubPanelClosed() {
        // Each of these panel callbacks slides the bottom bar out, and the slide's end handler
        // then disposes the panels.
        animateBottomBar(0, subToolBarHeight);
    }

    @Override
    public void onSubPanelCancelled() {
        animateBottomBar(0, subToolBarHeight);
    }

    @Override
    public void openImagePicker() {
        // Opens a gallery pick whose result arrives in onActivityResult under request code 3 and
        // becomes the blur source.
        Intent i = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        i.setType("image/*");
        startActivityForResult(i, 3);
    }

    @Override
    public void onSubPanelDismissed() {
        animateBottomBar(0, subToolBarHeight);
    }

    @Override
    public void onSubPanelHidden() {
        animateBottomBar(0, subToolBarHeight);
    }

    @Override
    public void onSubPanelExited() {
        animateBottomBar(0, subToolBarHeight);
    }

    /**
     * Slide the top bar out of view or back in with an animation
     *
     * @param hide true moves the top bar up by its height, false puts it back
     */
    private void animateTopBar(boolean hide) {
        final float topHeight = getResources().getDimension(R.dimen.top_bar_height);
        topBar.animate().translationY(hide ? -topHeight : 0).setDuration(animDuration).start();
    }


    //----------------------------------
    //Analytics Related
    //----------------------------------

    private String analyticsPrefix = "null";

    private View topBackView;

    public String getAnalyticsPrefix() {
        return analyticsPrefix;
    }

    public void setAnalyticsPrefix(String prefix) {
        analyticsPrefix = prefix;
    }

    /**
     * Hook that reports whether a banner was shown; this class shows none.
     */
    public boolean showAdBanner(LinearLayout adBannerLayout) {
        return false;
    }

    /**
     * Resource type handed to BgResourceManager and FreeBorderBarView.
     */
    public int getResourceType() {
        return 9;
    }

    /**
     * Number of templates BgImageLoader is asked for.
     */
    public int getTemplateCount() {
        return 20;
    }
}
