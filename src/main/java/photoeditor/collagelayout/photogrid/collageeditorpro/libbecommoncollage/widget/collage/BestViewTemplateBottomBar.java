/*
 * Runs the bottom bar of the collage template editor: it inflates ten function buttons and, on a
 * tap, opens the matching editor. Adjust, frame, filter and scale open a sub-toolbar in the
 * toolbar container. Photo, template and background open one shared panel anchored to the anchor
 * group. Stickers open a picker in the sticker container, snap opens a tag editor in the snap
 * container, and text goes to the insta text view. The setters (template view, text view,
 * containers, fragment, scale size) and setupSnapInput must run before init() and before any
 * button is tapped, because the views read these fields when they are created. setEditing shows or
 * hides outside views through CollageUtils, and removeEditViews tears down the open sticker,
 * sub-toolbar and snap editors.
 */
package photoeditor.collagelayout.photogrid.collageeditorpro.libbecommoncollage.widget.collage;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.support.v4.app.Fragment;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import java.util.List;

import org.dobest.instatextview.textview.InstaTextView3;
import org.dobest.lib.bitmap.ImageUtils;
import org.dobest.lib.util.EventLogger;
import org.dobest.lib.util.ScreenUtil;
import org.dobest.lib.resource.ImageResource;
import org.dobest.lib.resource.ResourceItem;
import org.dobest.libcommoncollage.view.TemplateView;
import org.dobest.libcommoncollage.widget.template.CollageTemplateManager;

import photoeditor.collagelayout.photogrid.collageeditorpro.libbecommoncollage.R;
import photoeditor.collagelayout.photogrid.collageeditorpro.libbecommoncollage.CollageUtils;
import photoeditor.collagelayout.photogrid.collageeditorpro.libbecommoncollage.widget.SubToolbarBase;
import photoeditor.collagelayout.photogrid.collageeditorpro.libbecommoncollage.widget.adjust.ViewTemplateAdjust;
import photoeditor.collagelayout.photogrid.collageeditorpro.libbecommoncollage.widget.filter.FilterSubToolbar;
import photoeditor.collagelayout.photogrid.collageeditorpro.libbecommoncollage.widget.frame.FrameBarView;
import photoeditor.collagelayout.photogrid.collageeditorpro.libbecommoncollage.widget.scale.ScaleBarView;
import photoeditor.collagelayout.photogrid.collageeditorpro.libbecommoncollage.widget.snap.BestDragSnapView;
import photoeditor.collagelayout.photogrid.collageeditorpro.libbecommoncollage.widget.snap.BestKeyboardLayout;
import photoeditor.collagelayout.photogrid.collageeditorpro.libbecommoncollage.widget.snap.BestSnapMainLayout;
import photoeditor.collagelayout.photogrid.collageeditorpro.libbecommoncollage.widget.snap.SnapResourceManager;
import photoeditor.collagelayout.photogrid.collageeditorpro.libbecommoncollage.widget.snap.SnapTagResource;
import photoeditor.collagelayout.photogrid.collageeditorpro.libbecommoncollage.widget.snap.SnapTagResourceHelper;
import photoeditor.collagelayout.photogrid.collageeditorpro.libbecommoncollage.widget.snap.SnapTagView;
import photoeditor.collagelayout.photogrid.collageeditorpro.libbecommoncollage.widget.text.ISInstaTextView;
import photoeditor.collagelayout.photogrid.collageeditorpro.libstickercollage.stickervertical.VerStickerView;
import photoeditor.collagelayout.photogrid.collageeditorpro.libstickercollage.stickervertical.store.StickerItem;
import photoeditor.collagelayout.photogrid.collageeditorpro.libstickercollage.stickervertical.ui.StickerActivity;
import photoeditor.collagelayout.photogrid.collageeditorpro.libstickercollage.stickervertical.ui.StickerMaterialDetailActivity;

/**
 * 模板编辑界面底下的功能栏 集合所有的界面栏 控制所有的子界面栏切换和显示
 */

public class BestViewTemplateBottomBar extends LinearLayout implements BestDragSnapView.OnSnapListener {

    // statistics
    private String pointEventSavePath;
    // border,frame,scale
    private ViewGroup toolbarContainer;
    /**
     * Passed, together with toolbarContainer, to every sub-toolbar's setContainer; set by
     * setToolbarContainer.
     */
    private int toolbarContainerOffset = 0;
    // sticker
    private int stickerContainerOffset = 0;
    /**
     * Holds the sticker picker while it is open; its id becomes the anchor the template container
     * is laid out above, and removeEditViews empties it.
     */
    private ViewGroup stickerContainer;

    /**
     * Passed to the photo panel's constructor; its id is the anchor the template container sits
     * above while the photo, template or background panel is open.
     */
    private ViewGroup anchorGroup;

    /**
     * Holds the single current adjust, frame, filter or scale toolbar. It is replaced on each such
     * switch, hidden but kept by removeEditViews, and receives forwarded activity results.
     */
    private SubToolbarBase subToolbar;
    /**
     * Set on any shown function; cleared by removeEditViews and when a panel, sub-toolbar or text edit closes.
     */
    private boolean showToolBar = false;

    /**
     * Created lazily by the first PHOTO switch and then reused by TEMPLATE and BG, which differ
     * only in the header state they show (MID, RIGHT, LEFT).
     */
    private CollagePhotoTempBgView photoTempBgView;
    private TextView templateLabel, textLabel, snapLabel, stickerLabel;
    private View templateLayout, textLayout, photoLayout, snapLayout,
            stickerLayout;
    private ImageView templateImageView, textImageView, photoImageView,
            snapIconView, stickerImageView;
    private ISInstaTextView textView;
    private TemplateView templateView;
    /**
     * Ten values; values().length is the full button count. SNAP, TEXT and STICKER have no case in
     * switchFunction, and PHOTO has no case in hideFunction.
     */
    public enum BottomFunction {
        PHOTO, TEMPLATE, ADJUST, STICKER, SCALE, BG, SNAP, TEXT, FRAME, FILTER
    }

    private CollageTemplateManager templateManager;

    /**
     * Handed to the photo panel only when PHOTO first creates it, so it must be set before that.
     */
    private Fragment fragment;

    /**
     * Stores the context only; no child views exist until init() inflates them.
     */
    public BestViewTemplateBottomBar(Context context) {
        super(context);
        this.context = context;
    }

    public BestViewTemplateBottomBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
    }

    /**
     * Used only to construct the photo panel in switchFunction.
     */
    private Context context;

    /**
     * Runs after initViews inside init(), because it sizes the button layouts that initViews looks
     * up.
     */
    private void findBottomButtonLayout() {
        bottomButtonLayout = (LinearLayout) findViewById(R.id.bottom_button_fl);
        setBottomBarMinimumLength(BottomFunction.values().length);
    }

    private void setBottomBarMinimumLength(int visibleButtonCount) {
        // Each button width is the screen width divided by 5.5, so five and a half buttons span
        // the screen. For example, 1080 px gives 196 px per button (the fraction is truncated).
        int width = (int) (ScreenUtil.getScreenWidth(getContext()) / 5.5f);
        adjustLayout.getLayoutParams().width = width;
        bgLayout.getLayoutParams().width = width;
        frameLayout.getLayoutParams().width = width;
        filterLayout.getLayoutParams().width = width;
        scaleLayout.getLayoutParams().width = width;
        stickerLayout.getLayoutParams().width = width;
        snapLayout.getLayoutParams().width = width;
        textLayout.getLayoutParams().width = width;
        templateLayout.getLayoutParams().width = width;
        photoLayout.getLayoutParams().width = width;
    }

    // 初始化所有控件
    protected void initViews() {
        // attachToRoot is true, so the bar itself becomes the parent, and the findViewById calls
        // below search the inflated tree.
        LayoutInflater.from(getContext()).inflate(
                R.layout.common_collage_view_template_bottom_bar, this, true);
        adjustLayout = findViewById(R.id.ly_adjust);
        bgLayout = findViewById(R.id.ly_bg);
        frameLayout = findViewById(R.id.ly_frame);
        filterLayout = findViewById(R.id.ly_filter);
        scaleLayout = findViewById(R.id.ly_scale);
        stickerLayout = findViewById(R.id.ly_sticker);
        snapLayout = findViewById(R.id.ly_snap);
        textLayout = findViewById(R.id.ly_text);
        templateLayout = findViewById(R.id.ly_template);
        photoLayout = findViewById(R.id.ly_photo);

        adjustImageView = (ImageView) findViewById(R.id.img_adjust);
        bgImageView = (ImageView) findViewById(R.id.img_bg);
        frameImageView = (ImageView) findViewById(R.id.img_frame);
        filterImageView = (ImageView) findViewById(R.id.img_filter);
        scaleImageView = (ImageView) findViewById(R.id.img_scale);
        stickerImageView = (ImageView) findViewById(R.id.img_sticker);
        snapIconView = (ImageView) findViewById(R.id.img_snap);
        textImageView = (ImageView) findViewById(R.id.img_text);
        templateImageView = (ImageView) findViewById(R.id.img_template);
        photoImageView = (ImageView) findViewById(R.id.img_photo);

        adjustLabel = (TextView) findViewById(R.id.tv_adjust);
        borderLabel = (TextView) findViewById(R.id.tv_border);
        frameLabel = (TextView) findViewById(R.id.tv_frame);
        filterLabel = (TextView) findViewById(R.id.tv_filter);
        scaleLabel = (TextView) findViewById(R.id.tv_scale);
        stickerLabel = (TextView) findViewById(R.id.tv_sticker);
        snapLabel = (TextView) findViewById(R.id.tv_snap);
        textLabel = (TextView) findViewById(R.id.tv_text);
        templateLabel = (TextView) findViewById(R.id.tv_template);
        photoLabel = (TextView) findViewById(R.id.tv_photo);

        // Links the text to the template only if setTextView and setTemplateView both ran before
        // init(). The text view then shares the template's sticker canvas view and is added to the
        // template.
        if (textView != null && templateView != null) {
            textView.getShowTextView().setStickerCanvasView(
                    templateView.getStickerCanvasView());
            templateView.addTextView(textView.getShowTextView());
        }

        // Listeners are bound last, after every layout field has been found.
        bindClickListeners();
    }

    // 绑定所有控件的点击事件 init listener for the child view in BottomBar
    private void bindClickListeners() {
        // Most buttons call switchFunction with show true. Sticker has its own listener, snap
        // calls startSnap(false), and text calls addText, whose start-edit callback then switches
        // to TEXT.
        adjustLayout.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                switchFunction(BottomFunction.ADJUST, true);
            }
        });

        stickerLayout.setOnClickListener(new StickerClickListener());

        scaleLayout.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                switchFunction(BottomFunction.SCALE, true);
            }
        });

        frameLayout.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                switchFunction(BottomFunction.FRAME, true);
            }
        });
        filterLayout.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                switchFunction(BottomFunction.FILTER, true);
            }
        });
        snapLayout.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // false makes startSnap reset the tag editor to the first tag resource before
                // showing it.
                startSnap(false);
            }
        });

        textLayout.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // textView must have been set through setTextView before this button is tapped.
                textView.addText();
            }
        });

        bgLayout.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                switchFunction(BottomFunction.BG, true);
            }
        });

        templateLayout.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                switchFunction(BottomFunction.TEMPLATE, true);
            }
        });

        photoLayout.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                switchFunction(BottomFunction.PHOTO, true);
            }
        });
    }

    //统一控制栏切换显示的接口
    public void switchFunction(BottomFunction function, boolean show) {
        if (show) {
            setShowToolBar(true);
        }
        switch (function) {
            case ADJUST:
                if (!show)
                    return;
                // The old toolbar is released only while it is shown; a toolbar hidden by
                // removeEditViews is simply replaced by the new assignment.
                if (subToolbar != null && subToolbar.isShown()) {
                    subToolbar.release();
                }
                // Builder chain: template view, container with offset, a back reference to this
                // bar, then show(), whose result becomes the current sub-toolbar.
                subToolbar = new ViewTemplateAdjust(getContext())
                        .setTemplateView(templateView).setContainer(toolbarContainer,
                                toolbarContainerOffset).setBottomBar(this)
                        .show();

                // The event path grows with each function opened; starting from "x", ADJUST then
                // FILTER gives "x_adjust_filter".
                setPointEventSavePath(getPointEventSavePath() + "_adjust");
                break;
            case BG:
                if (!show)
                    return;
                // Closes an open panel and restores the edit bar before reopening it with the
                // RIGHT header, so observers get VISIBLE and then GONE.
                if (photoTempBgView != null) {
                    photoTempBgView.dismiss();
                    setEditing(false);
                }
                // The panel exists only after a PHOTO switch has created it.
                photoTempBgView.show(PhotoTempBgHeaderView.HeaderState.RIGHT);
                setEditing(true);
                // Lays the template container directly above the anchor group and drops the top
                // margin that sticker confirm sets to top_bar_height.
                if (templateView != null) {
                    RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) templateView.getContainer()
                            .getLayoutParams();
                    lp.addRule(RelativeLayout.ABOVE, anchorGroup.getId());
                    lp.topMargin = 0;
                    templateView.getContainer().setLayoutParams(lp);
                }
                setPointEventSavePath(getPointEventSavePath() + "_bg");
                break;
            case FRAME:
                if (!show)
                    return;
                if (subToolbar != null && subToolbar.isShown()) {
                    subToolbar.release();
                }
                subToolbar = new FrameBarView(getContext())
                        .setTemplateView(templateView)
                        .setContainer(toolbarContainer, toolbarContainerOffset)
                        .setBottomBar(this).show();

                setPointEventSavePath(getPointEventSavePath() + "_frame");
                break;
            case FILTER:
                if (!show)
                    return;
                if (subToolbar != null && subToolbar.isShown()) {
                    subToolbar.release();
                }
                subToolbar = new FilterSubToolbar(getContext())
                        .setTemplateView(templateView)
                        .setContainer(toolbarContainer, toolbarContainerOffset)
                        .setBottomBar(this).show();

                setPointEventSavePath(getPointEventSavePath() + "_filter");
                break;
            case SCALE:
                if (!show)
                    return;
                if (subToolbar != null && subToolbar.isShown()) {
                    subToolbar.release();
                }
                // The scale toolbar gets the size from setScaleSize; both values are 0 if it was
                // never called.
                subToolbar = new ScaleBarView(getContext())
                        .setScaleSize(scaleWidth, scaleHeight)
                        .setTemplateView(templateView)
                        .setContainer(toolbarContainer, toolbarContainerOffset)
                        .setBottomBar(this).show();

                setPointEventSavePath(getPointEventSavePath() + "_scale");
                break;
            case TEMPLATE:
                if (!show)
                    return;
                // Same steps as BG, but the panel reopens with the MID header.
                if (photoTempBgView != null) {
                    photoTempBgView.dismiss();
                    setEditing(false);
                }
                photoTempBgView.show(PhotoTempBgHeaderView.HeaderState.MID);
                setEditing(true);
                if (templateView != null) {
                    RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) templateView.getContainer()
                            .getLayoutParams();
                    lp.addRule(RelativeLayout.ABOVE, anchorGroup.getId());
                    lp.topMargin = 0;
                    templateView.getContainer().setLayoutParams(lp);
                }

                setPointEventSavePath(getPointEventSavePath() + "_template");
                break;
            case PHOTO:
                if (!show)
                    return;
                // On the first call the panel is only constructed and given the fragment and the
                // adjust listener; show(LEFT) runs only on later calls.
                if (photoTempBgView != null) {
                    photoTempBgView.dismiss();
                    setEditing(false);
                }
                if (photoTempBgView == null) {
                    photoTempBgView = new CollagePhotoTempBgView(context,
                            anchorGroup, templateView);
                    photoTempBgView.setFragment(fragment);
                    photoTempBgView
                            .setOnPhotoTempAdjustListener(new CollagePhotoTempBgView.PhotoTempAdjustListener() {

                                @Override
                                public void onAdjust() {
                                    // The panel's adjust callback restores the global toolbar and
                                    // the edit bar; it does not change the panel itself.
                                    setEditing(false);
                                    setShowToolBar(false);
                                }
                            });
                } else {
                    photoTempBgView.show(PhotoTempBgHeaderView.HeaderState.LEFT);
                }
                // Hides the observed views (GONE) while the panel is open.
                setEditing(true);

                if (templateView != null) {
                    RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) templateView.getContainer()
                            .getLayoutParams();
                    lp.addRule(RelativeLayout.ABOVE, anchorGroup.getId());
                    lp.topMargin = 0;
                    templateView.getContainer().setLayoutParams(lp);
                }

                setPointEventSavePath(getPointEventSavePath() + "_photo");
                break;
            default:
                break;
        }
    }


    private View adjustLayout,
            bgLayout, frameLayout, filterLayout, scaleLayout;
    private ImageView adjustImageView, bgImageView, frameImageView, filterImageView, scaleImageView;
    private TextView adjustLabel, borderLabel, frameLabel, filterLabel, scaleLabel;
    //scale
    private int scaleWidth, scaleHeight;
    // snap begin
    private LinearLayout bottomButtonLayout;
    /**
     * Non-null exactly while the snap tag picker is in snapContainer; startSnap uses it as an
     * open/closed toggle.
     */
    private SnapTagView snapTagView;
    private FrameLayout snapRootLayout;
    private BestDragSnapView dragSnapView;
    private EditText snapEditText;
    private ImageView snapImageView;
    private ImageView snapPromptView;
    /**
     * Loaded from an asset when the snap prompt is shown, and recycled and cleared when the prompt
     * is tapped.
     */
    private Bitmap snapPromptBitmap = null;
    private InputMethodManager inputMethodManager;
    /**
     * Current tag style; hideSnapInput attaches it to each new snap, and onSnapClick replaces it
     * with the clicked snap's tag.
     */
    private SnapTagResource snapTagResource;

    /**
     * Inflates and binds the views, then sizes the buttons; the text link in initViews needs
     * setTextView and setTemplateView called first.
     */
    public BestViewTemplateBottomBar init() {
        initViews();
        findBottomButtonLayout();
        return this;
    }

    public BestViewTemplateBottomBar setTemplateView(TemplateView templateView) {
        this.templateView = templateView;
        return this;
    }
    //bar在toolbarContainer放置
    public BestViewTemplateBottomBar setToolbarContainer(ViewGroup container,
                                                         int offsetHeight) {
        this.toolbarContainer = container;
        this.toolbarContainerOffset = offsetHeight;
        return this;
    }

    public BestViewTemplateBottomBar setStickerContainer(ViewGroup container,
                                                         int offsetHeight) {
        this.stickerContainer = container;
        this.stickerContainerOffset = offsetHeight;
        return this;
    }

    public BestViewTemplateBottomBar setAnchorGroup(ViewGroup anchorGroup) {
        this.anchorGroup = anchorGroup;
        return this;
    }

    public BestViewTemplateBottomBar setSnapContainer(ViewGroup container) {
        this.snapContainer = container;
        return this;
    }

    private ViewGroup snapContainer;

    /**
     * Clears only the template view and toolbar container references; the panels, pickers and snap
     * views are left as they are.
     */
    public void reset() {
        templateView = null;
        toolbarContainer = null;
    }

    // sticker begin
    private VerStickerView stickerView;

    /**
     * Opens the sticker picker: it marks the toolbar shown, builds a new picker with its
     * callbacks, hides the edit bar, lays the template above the sticker container and adds the
     * picker there.
     */
    private class StickerClickListener implements OnClickListener {

        @Override
        public void onClick(View v) {
            // STICKER has no case in switchFunction, so this call only sets showToolBar.
            switchFunction(BottomFunction.STICKER, true);
            setPointEventSavePath(getPointEventSavePath() + "_sticker");
            // A new picker is built on each tap; removeEditViews destroys and clears it.
            stickerView = new VerStickerView(getContext(), true);
            stickerView
                    .setOnStickerNewChooseListener(new VerStickerView.OnStickerChooseListener() {
                        @Override
                        public void onStickersChosen(List<ResourceItem> lists) {
                            applyStickerResources(lists);
                        }

                        @Override
                        public void onAddMore() {
                            Intent intent = new Intent(getContext(),
                                    StickerActivity.class);
                            // Request code 1638 is paired with onActivityResult, which refreshes
                            // the open picker when the result code is 1638 or 1640.
                            intent.putExtra("for_result", true);
                            Activity activity = (Activity) getContext();
                            activity.startActivityForResult(intent, 1638);
                        }

                        @Override
                        public void onConfirm() {
                            // On confirm, the template container goes back above this bar with a
                            // top margin of top_bar_height, and then all edit views are torn down.
                            RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) templateView
                                    .getContainer().getLayoutParams();
                            lp.addRule(RelativeLayout.ABOVE, getId());
                            lp.topMargin = (int) (getResources()
                                    .getDimension(R.dimen.top_bar_height));
                            templateView.getContainer().setLayoutParams(lp);
                            removeEditViews();
                        }

                        @Override
                        public void onStickerDownload(StickerItem stickerItem) {
                            Intent intent = new Intent(getContext(),
                                    StickerMaterialDetailActivity.class);
                            intent.putExtra("sticker", stickerItem);
                            intent.putExtra("for_result", true);
                            Activity activity = (Activity) getContext();
                            activity.startActivityForResult(intent, 1911);
                        }
                    });

            setEditing(true);

            if (templateView != null) {
                RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) templateView.getContainer()
                        .getLayoutParams();
                // While picking, the template is laid out directly above the sticker container
                // with no top margin.
                lp.addRule(RelativeLayout.ABOVE, stickerContainer.getId());
                lp.topMargin = 0;
                templateView.getContainer().setLayoutParams(lp);
            }
            // The picker is added only after its listener is set and the template layout is
            // adjusted.
            stickerContainer.addView(stickerView);
        }

    }

    /**
     * Loads each chosen resource's bitmap and adds it to the template. Every item must be an
     * ImageResource. multiple is true when more than one item is chosen: three stickers are each
     * added with true, a single sticker with false.
     */
    private void applyStickerResources(List<ResourceItem> lists) {
        for (ResourceItem res : lists) {
            ImageResource imgRes = (ImageResource) res;
            final boolean multiple = lists.size() > 1;
            imgRes.getImageBitmap(getContext(),
                    new ImageResource.BitmapLoadCallback() {

                        @Override
                        public void onBitmapLoaded(Bitmap bitmap) {
                            // templateView is checked when the bitmap arrives, since reset() may
                            // have cleared it by then.
                            if (templateView != null) {
                                templateView.addSticker(bitmap,
                                        multiple);
                            }
                        }

                        @Override
                        public void onBitmapFailed() {
                            // One toast is shown for each item whose bitmap fails to load.
                            Toast.makeText(getContext(),
                                    "Resource Load faile !", Toast.LENGTH_LONG)
                                    .show();
                        }

                    });
        }
    }

    public BestViewTemplateBottomBar setScaleSize(int width, int height) {
        this.scaleWidth = width;
        this.scaleHeight = height;
        return this;
    }

    public BestViewTemplateBottomBar setFragment(Fragment fragment) {
        this.fragment = fragment;
        return this;
    }

    /**
     * Clears the toolbar flag, destroys the sticker picker, hides (but keeps) the sub-toolbar and
     * closes the snap tag view. setEditing(false) runs only when a sticker picker or snap view was
     * open; the photo panel is not touched.
     */
    public void removeEditViews() {
        setShowToolBar(false);
        if (stickerView != null) {
            setEditing(false);
            stickerContainer.removeAllViews();
            stickerView.destroy();
            stickerView = null;
        }
        if (subToolbar != null && subToolbar.isShown()) {
            subToolbar.hide();
        }
        if (snapTagView != null) {
            setEditing(false);
            snapContainer.removeView(snapTagView);
            snapTagView.close();
            snapTagView = null;
        }
    }

    //snap
    public void startSnap(boolean isNew) {
        // Toggles the snap tag editor. If a snap view is open, removeEditViews closes it.
        // Otherwise other editors are torn down and a new view is built and added to
        // snapContainer.
        setPointEventSavePath(getPointEventSavePath() + "_snap");
        switchFunction(BottomFunction.SNAP, true);
        setEditing(true);
        if (snapTagView != null) {
            removeEditViews();
        } else {
            removeEditViews();
            // The SnapTagView receives the edit text and input manager, so setupSnapInput must
            // have run first.
            snapTagView = new SnapTagView(getContext(), snapEditText,
                    inputMethodManager);

            // isNew is false from the snap button, which resets the tag; it is true from
            // onSnapClick, which keeps the text and style copied from the clicked snap.
            if (!isNew)
                resetSnapTag();
            snapTagView.setOnSnapTagListener(new SnapTagView.SnapTagListener() {

                @Override
                public void onNewTag() {
                    // Shows the input without clearing its text, because pushToBottom is false.
                    showSnapInput(false);
                }

                @Override
                public void onFinish() {
                    // On finish, the view closes, any typed text is committed as a snap, a
                    // first-time prompt is shown, and everything is torn down.
                    snapTagView.close();
                    hideSnapInput();
                    showSnapPrompt();
                    setEditing(false);
                    removeEditViews();
                }

                @Override
                public void onTagSelected(ResourceItem item) {
                    if (item instanceof SnapTagResource) {
                        snapTagResource = (SnapTagResource) item;

                        // The "framenone" tag has no image: the text field gets a translucent
                        // black background, the base margin and a 30 dp image height.
                        if (item.getName().compareTo("framenone") == 0) {
                            recycleImage(snapImageView);
                            snapEditText.setBackgroundColor(Color
                                    .parseColor("#88000000"));
                            setEditTagTextMargin(0);
                            setEditTagImageViewHeight(ScreenUtil.dip2px(
                                    getContext(), 30.0f));
                        } else {
                            snapTagResource = SnapTagResourceHelper
                                    .loadTagResource(snapTagResource,
                                            getContext());
                            Bitmap bm = snapTagResource.getLocalImageBitmap();
                            // The tag resource is updated even when its bitmap is missing or
                            // recycled; the views change only when the bitmap is usable.
                            if (bm != null && !bm.isRecycled()) {
                                recycleImage(snapImageView);
                                snapEditText
                                        .setBackgroundColor(Color.TRANSPARENT);
                                snapImageView.setImageBitmap(bm);
                                // Scales the tag's text offset from its image width to the screen
                                // width: top = screenWidth * textTop / imageWidth. For example,
                                // 1080 * 50 / 540 = 100 px.
                                int top = (int) (ScreenUtil
                                        .getScreenWidth(getContext())
                                        * snapTagResource.getTextTop() * 1.0f / snapTagResource
                                        .getImageWidth());
                                setEditTagTextMargin(top);
                                // The height scales the same way; an image height of 270 on a
                                // 540-wide image gives 1080 * 270 / 540 = 540 px on a 1080 px
                                // screen.
                                int height = (int) (ScreenUtil
                                        .getScreenWidth(getContext())
                                        * snapTagResource.getImageHeight() * 1.0f / snapTagResource
                                        .getImageWidth());
                                setEditTagImageViewHeight(height);
                            }
                        }
                    }
                }
            });

            snapContainer.addView(snapTagView);
            snapTagView.show();
        }
    }

    /**
     * Stores the snap views and wires the keyboard, snap and editor listeners. It must run before
     * any snap editing, since the snap methods use these fields without null checks.
     */
    public void setupSnapInput(FrameLayout snapRootLayout,
                               final BestKeyboardLayout keyboardLayout, BestDragSnapView rootView,
                               EditText editText, ImageView imageView, ImageView snapPromptView) {
        this.snapRootLayout = snapRootLayout;
        dragSnapView = rootView;
        snapEditText = editText;
        snapImageView = imageView;
        this.snapPromptView = snapPromptView;

        keyboardLayout
                .setOnSizeChangedListener(new BestKeyboardLayout.SizeChangedListener() {

                    @Override
                    public void onSizeChanged(boolean sizeChanged, int w, int h,
                                              int oldh) {
                        // Forwards keyboard size changes only while a snap tag view is open.
                        if (snapTagView != null)
                            snapTagView.onKeyboardSizeChanged(w, h, oldh);
                    }
                });

        rootView.setOnSnapListener(this);
        editText.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId,
                                          KeyEvent event) {
                // Done closes the tag view, commits the text and tears down the editors. true is
                // returned for every action, so all editor actions are consumed here.
                if (actionId == EditorInfo.IME_ACTION_DONE) {
                    if (snapTagView != null)
                        snapTagView.close();
                    hideSnapInput();
                    removeEditViews();
                }
                return true;
            }
        });
        // 添加对于返回键的监听
        editText.setOnKeyListener(new OnKeyListener() {

            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                // Back behaves like Done and is consumed; all other keys return false and pass on.
                if (keyCode == KeyEvent.KEYCODE_BACK) {
                    if (snapTagView != null)
                        snapTagView.close();
                    hideSnapInput();
                    removeEditViews();
                    return true;
                }
                return false;
            }
        });
        // The input manager is fetched last; SnapTagView, focusSnapInput and hideSnapInput use it.
        inputMethodManager = (InputMethodManager) editText.getContext()
                .getSystemService(Context.INPUT_METHOD_SERVICE);
    }

    /**
     * Returns the editor to its default state: empty text, translucent black background, the
     * resource at index 0 from SnapResourceManager, no image, base margin and a 30 dp image
     * height.
     */
    public void resetSnapTag() {
        snapEditText.setText("");
        snapEditText.setBackgroundColor(Color.parseColor("#88000000"));
        snapTagResource = SnapTagResourceHelper.loadTagResource(SnapResourceManager
                .getInstance(getContext().getApplicationContext())
                .getResource(0), getContext());
        recycleImage(snapImageView);
        setEditTagTextMargin(0);
        setEditTagImageViewHeight(ScreenUtil.dip2px(getContext(), 30.0f));
    }

    /**
     * Detaches the bitmap from the view before recycling it, so the view no longer draws a
     * recycled bitmap. A non-null drawable is cast to BitmapDrawable.
     */
    private void recycleImage(ImageView snapImageView) {
        if (snapImageView != null) {
            Drawable drawable = snapImageView.getDrawable();
            snapImageView.setImageBitmap(null);
            if (drawable != null) {
                BitmapDrawable bmpDraw = (BitmapDrawable) drawable;
                bmpDraw.setCallback(null);
                Bitmap bmp = bmpDraw.getBitmap();
                if (bmp != null && !bmp.isRecycled()) {
                    bmp.recycle();
                }
            }
        }

    }

    public void setEditTagTextMargin(int top) {
        RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) snapEditText
                .getLayoutParams();
        // The margin is 100 dp plus the given pixels; at density 3 with top 100 this gives 300 +
        // 100 = 400 px.
        lp.topMargin = ScreenUtil.dip2px(getContext(), 100) + top;
        snapEditText.setLayoutParams(lp);
    }

    /**
     * The height is in pixels.
     */
    public void setEditTagImageViewHeight(int height) {
        RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) snapImageView
                .getLayoutParams();
        lp.height = height;
        snapImageView.setLayoutParams(lp);
    }

    /**
     * Makes the text field and tag image visible, then focuses the field and asks for the
     * keyboard.
     */
    public void showSnapInput(boolean pushToBottom) {
        snapEditText.setVisibility(View.VISIBLE);
        snapImageView.setVisibility(View.VISIBLE);
        focusSnapInput(pushToBottom);
    }

    public int getDragSnapViewCount() {
        return dragSnapView.getChildCount();
    }

    public void focusSnapInput(boolean pushToBottom) {
        // pushToBottom true clears the text before focusing.
        if (pushToBottom)
            snapEditText.setText("");
        snapEditText.setFocusable(true);
        snapEditText.setFocusableInTouchMode(true);
        snapEditText.requestFocus();
        inputMethodManager.showSoftInput(snapEditText, 0);
    }

    /**
     * Text that is not empty is committed as a new snap with the current tag resource; empty text
     * is dropped. The field and image are then hidden and the keyboard is closed.
     */
    public void hideSnapInput() {
        if (snapEditText.getText() != null
                && !(snapEditText.getText().toString().equals(""))) {
            dragSnapView.addSnap(snapEditText.getText(), snapTagResource);
        }
        snapEditText.setFocusable(false);
        snapEditText.setFocusableInTouchMode(false);
        snapEditText.setVisibility(View.INVISIBLE);
        snapImageView.setVisibility(View.INVISIBLE);

        if (inputMethodManager != null && inputMethodManager.isActive()) {
            inputMethodManager.hideSoftInputFromWindow(
                    snapEditText.getApplicationWindowToken(), 0);
        }
    }

    @Override
    public void onSnapClick(BestSnapMainLayout parentView) {
        if (dragSnapView.isSelectedSnap(parentView)) {
            // Clearing first and then setting the text and moving the cursor to its end leaves the
            // field holding exactly the snap's text.
            snapEditText.setText("");
            snapEditText.setText(parentView.tagTextView.getText());
            snapEditText.setSelection(snapEditText.length());

            setEditTagTextMargin(parentView.textMargin);
            setEditTagImageViewHeight(parentView.imageHeight);
            snapEditText.setBackgroundColor(parentView.backgroundColor);
            // The tag image is copied only for snaps that have one; otherwise the view keeps
            // whatever it last showed.
            if (parentView.hasImage)
                snapImageView.setImageBitmap(parentView.tagResource
                        .getLocalImageBitmap());
            snapTagResource = parentView.tagResource;
        }

        if (dragSnapView.shouldStartEdit(parentView)) {
            snapEditText.setVisibility(View.VISIBLE);
            snapImageView.setVisibility(View.VISIBLE);
            startSnapEditing();
        }
    }

    public void startSnapEditing() {
        startSnap(true);
    }

    /**
     * Shows the snap prompt at most once: the flag stored through EventLogger is "1" after the
     * first showing. Tapping the prompt removes it from the root layout and recycles its bitmap.
     */
    private void showSnapPrompt() {
        if (isSnapPromptShown()) {
            return;
        }
        snapPromptView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                snapRootLayout.removeView(snapPromptView);

                if (snapPromptView != null) {
                    snapPromptView.setImageBitmap(null);
                    snapPromptView.setVisibility(INVISIBLE);
                }
                if (snapPromptBitmap != null && !snapPromptBitmap.isRecycled())
                    snapPromptBitmap.recycle();
                snapPromptBitmap = null;
            }
        });
        snapPromptView.setVisibility(View.VISIBLE);
        snapPromptBitmap = ImageUtils.loadAssetBitmap(getResources(),
                "snap_prompt.png");
        snapPromptView.setImageBitmap(snapPromptBitmap);
        markSnapPromptShown();
    }

    public boolean isSnapPromptShown() {
        // Only the stored value "1" counts as shown; a missing value or any other value returns
        // false.
        String flag = EventLogger.getValue(getContext(),
                "bestsquare_popup_snap_flag",
                "snap_popup_flag");
        if (flag == null) {
            return false;
        } else if (flag.compareTo("1") == 0) {
            return true;
        } else {
            return false;
        }
    }

    public void markSnapPromptShown() {
        EventLogger.setValue(getContext(),
                "bestsquare_popup_snap_flag", "snap_popup_flag", "1");
    }

    private TextView photoLabel;

    // snap end
    public void setFunctionsNone(BottomFunction[] functions) {
        for (BottomFunction f : functions) {
            hideFunction(f);
        }
        setBottomBarMinimumLength(BottomFunction.values().length
                - functions.length);
    }

    private void hideFunction(BottomFunction function) {
        switch (function) {
            case STICKER:
                stickerLayout.setVisibility(View.GONE);
                break;

            case SCALE:
                scaleLayout.setVisibility(View.GONE);
                break;

            case FRAME:
                frameLayout.setVisibility(View.GONE);
                break;

            case TEMPLATE:
                templateLayout.setVisibility(View.GONE);
                break;

            case FILTER:
                filterLayout.setVisibility(View.GONE);
                break;

            case SNAP:
                snapLayout.setVisibility(View.GONE);
                break;

            case TEXT:
                textLayout.setVisibility(View.GONE);
                break;

            case BG:
                bgLayout.setVisibility(View.GONE);
                break;

            case ADJUST:
                adjustLayout.setVisibility(View.GONE);
                break;

            default:
                break;
        }
    }

    @Override
    public void onSnapChanged() {
    }

    @Override
    public void setClickable(boolean clickable) {
        super.setClickable(clickable);
        templateLayout.setClickable(clickable);
        adjustLayout.setClickable(clickable);
        bgLayout.setClickable(clickable);
        filterLayout.setClickable(clickable);
        frameLayout.setClickable(clickable);
        scaleLayout.setClickable(clickable);
        snapLayout.setClickable(clickable);
        stickerLayout.setClickable(clickable);
        textLayout.setClickable(clickable);
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Refreshes the open sticker picker for result codes 1638 or 1640, then forwards every
        // result to the current sub-toolbar.
        if (resultCode == 1638 || resultCode == 1640) {
            if (stickerView != null) {
                stickerView.setNormalShow(false);
                stickerView.refresh();
            }
        }

        if (subToolbar != null) {
            subToolbar.onActivityResult(requestCode, resultCode, data);
        }

        if (photoTempBgView != null) {
            // Only request code 256 is passed to the photo panel.
            if (requestCode == 256)
                photoTempBgView.onActivityResult(requestCode, resultCode, data);
        }
    }

    /**
     * Registers the text edit callbacks and returns this bar; it must run before init() for the
     * text view to be linked to the template.
     */
    public BestViewTemplateBottomBar setTextView(ISInstaTextView instaTextView) {
        this.textView = instaTextView;
        textView.setFinishEditTextCall(new InstaTextView3.FinishEditTextCall() {

            @Override
            public void onStartEdit() {
                // Starting a text edit hides the edit bar, sets the toolbar flag and appends
                // "_text" to the event path.
                setEditing(true);
                switchFunction(BottomFunction.TEXT, true);
                setPointEventSavePath(getPointEventSavePath() + "_text");
            }

            @Override
            public void onFinishEdit() {
                setEditing(false);
                setShowToolBar(false);
                // switchFunction with false changes nothing for TEXT; finishing restores the
                // toolbar and the edit bar.
                switchFunction(BottomFunction.TEXT, false);
            }
        });
        return this;
    }

    public void setTemplateManager(CollageTemplateManager templateManager) {
        this.templateManager = templateManager;
    }

    /**
     * true broadcasts GONE and false broadcasts VISIBLE to observers through CollageUtils.
     */
    private void setEditing(boolean isEdit) {
        CollageUtils.notifyObserver(getContext(),
                isEdit ? View.GONE : View.VISIBLE);
    }

    public CollagePhotoTempBgView getPhotoTempBgView() {
        return photoTempBgView;
    }

    public String getPointEventSavePath() {
        return pointEventSavePath;
    }

    public void setPointEventSavePath(String pointEventSavePath) {
        this.pointEventSavePath = pointEventSavePath;
    }

    public boolean isShowToolBar() {
        return showToolBar;
    }

    public void setShowToolBar(boolean showToolBar) {
        this.showToolBar = showToolBar;
    }
}
