/*
 * Collage editing screen. It takes photo Uri strings from its arguments, loads them as bitmaps
 * through CollageBitmapLoader, and applies the first template for that photo count to the collage
 * view, with the bottom bar, edit bar and tag input wired around it. onViewCreated finds the views
 * and sizes a square collage area before the load starts. onLoadSuccess builds the template
 * manager, lays out the collage, adds any material from the launching intent and caches a small
 * blurred copy of each photo. onStart re-binds the bottom bar each time it runs. onDestroy
 * recycles the bitmaps and resets the shared CollageSettings.
 */
package photoeditor.collagelayout.photogrid.collageeditorpro.libbecommoncollage.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.Toast;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import com.melralin.libfuncview.effect.onlinestore.data.EffectStoreInfo;

import org.dobest.instatextview.textview.TextViewUtil;
import org.dobest.lib.bitmap.BitmapUtil;
import org.dobest.lib.cache.BitmapCache;
import org.dobest.lib.collagelib.template.CollageTemplate;
import org.dobest.lib.filter.image.blur.FilterUtil;
import org.dobest.lib.util.ScreenUtil;
import org.dobest.libcommoncollage.loader.CollageBitmapLoader;
import org.dobest.libcommoncollage.loader.CollageBitmapLoader.BitmapLoadCallback;
import org.dobest.libcommoncollage.view.TemplateView;
import org.dobest.libcommoncollage.widget.template.CollageTemplateManager;

import photoeditor.collagelayout.photogrid.collageeditorpro.libbecommoncollage.CollageSettings;
import photoeditor.collagelayout.photogrid.collageeditorpro.libbecommoncollage.R;
import photoeditor.collagelayout.photogrid.collageeditorpro.libbecommoncollage.TemplateSizeResolver;
import photoeditor.collagelayout.photogrid.collageeditorpro.libbecommoncollage.view.CommonCollageView;
import photoeditor.collagelayout.photogrid.collageeditorpro.libbecommoncollage.widget.blur.BlurBarView;
import photoeditor.collagelayout.photogrid.collageeditorpro.libbecommoncollage.widget.collage.BestViewTemplateBottomBar;
import photoeditor.collagelayout.photogrid.collageeditorpro.libbecommoncollage.widget.filter.TemplateFilterBar;
import photoeditor.collagelayout.photogrid.collageeditorpro.libbecommoncollage.widget.photoedit.TemplateViewEditBar2;
import photoeditor.collagelayout.photogrid.collageeditorpro.libbecommoncollage.widget.snap.BestDragSnapView;
import photoeditor.collagelayout.photogrid.collageeditorpro.libbecommoncollage.widget.snap.BestKeyboardLayout;
import photoeditor.collagelayout.photogrid.collageeditorpro.libbecommoncollage.widget.text.ISInstaTextView;
import photoeditor.collagelayout.photogrid.collageeditorpro.libstickercollage.stickervertical.store.MaterialManager;
import photoeditor.collagelayout.photogrid.collageeditorpro.libstickercollage.stickervertical.store.StickerItem;

public class TemplateCollageFragment extends BaseTemplateFragment implements BitmapLoadCallback {
    private CommonCollageView collageView;


    private BestViewTemplateBottomBar bottomBar;


    /**
     * Set by onLoadSuccess; this fragment recycles and clears the list in onDestroy.
     */
    private List<Bitmap> bitmaps;

    private CollageTemplateManager templateManager;

    /**
     * Screen height minus the top, bottom and common bars, and minus the ad height when hasAd is
     * set.
     */
    private int availableHeight;
    private int screenWidth;

    private FrameLayout subFunctionLayout;
    private FrameLayout stickerFunctionLayout;
    private FrameLayout photoEditLayout;
    private FrameLayout tagFunctionLayout;
    private FrameLayout fragmentLayout;
    private TemplateViewEditBar2 editBar;

    private int bottomBarHeight;
    /**
     * Public and static: set by initSizes to the collage area's size, the same values passed to
     * CollageSettings.setCanvasSize.
     */
    public static int photoWidth;
    public static int photoHeight;
    private List<Uri> selectedUris = new ArrayList<>();
    private int canvasSize = 960;

    /**
     * Maps a photo index to the BitmapCache key of its blurred copy.
     */
    private Map<Integer, String> blurKeys = new HashMap<>();

    /**
     * The Uris travel as strings in the arguments and are parsed back in setupViews. hasAd shrinks
     * the collage area in initSizes.
     */
    public static TemplateCollageFragment newInstance(ArrayList<String> uris, boolean hasAd) {
        Bundle args = new Bundle();
        args.putStringArrayList("srcUris", uris);
        args.putBoolean("hasAd", hasAd);
        TemplateCollageFragment fragment = new TemplateCollageFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected void setupViews() {
        // Without arguments, selectedUris stays empty and onViewCreated starts no load.
        if (getArguments() != null) {
            hasAd = getArguments().getBoolean("hasAd");
            ArrayList<String> uris = getArguments().getStringArrayList("srcUris");
            // A missing Uri list is treated as empty by the loop condition.
            for (int i = 0; uris != null && i < uris.size(); i++) {
                selectedUris.add(Uri.parse(uris.get(i)));
            }
        }
    }

    /**
     * setupViews only reads the arguments, so rootView exists only after this inflation.
     */
    @Override
    protected void setupLayout() {
        inflateLayout(R.layout.collage_fragment_template);
    }

    @Override
    protected void setupListeners() {

    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        fragmentLayout = (FrameLayout) findView(R.id.fragment_layout);
        subFunctionLayout = (FrameLayout) findView(R.id.ly_sub_function);
        stickerFunctionLayout = (FrameLayout) findView(R.id.ly_sticker_function);
        photoEditLayout = (FrameLayout) findView(R.id.ly_photoeditor);
        tagFunctionLayout = (FrameLayout) findView(R.id.ly_tag_function);
        collageView = (CommonCollageView) findView(R.id.templateView);
        ViewGroup flContainer = (ViewGroup) findView(R.id.collage_image_container);
        // Sets the collage view's container to the collage_image_container view found just above.
        collageView.setContainer(flContainer);
        // Selecting a photo shows the edit bar. Removing the selection clears the bottom bar's
        // edit views and the collage selection, and dismisses a visible edit bar. bottomBar is
        // read only when a callback fires, so assigning it after this point works.
        collageView.editorBarListener = new TemplateView.EditorBarListener() {
            @Override
            public void onEditorBarAdd() {
                showEditBar();
                Log.d("TemplateCollageFragment", "addEditorBar: singleeditorbar__Add");
            }

            @Override
            public void onEditorBarRemove() {
                Log.d("TemplateCollageFragment", "addEditorBar: singleeditorbar__Remove");
                bottomBar.removeEditViews();
                collageView.clearSelection();
                if (editBar != null && editBar.isShown()) {
                    editBar.dismiss();
                }
            }
        };
        bottomBar = (BestViewTemplateBottomBar) findView(R.id.viewTemplateBottomBar1);
        bottomBar.setFragment(this);

        // initSizes changes collageView's layout params, so it must run after the views are found.
        // initTagViews needs bottomBar, which is assigned just above.
        initSizes();
        initTagViews();
        // The base onViewCreated runs setupListeners, so it is called only after views, sizes and
        // tag inputs are in place.
        super.onViewCreated(view, savedInstanceState);
        if (!selectedUris.isEmpty()) {
            // Loads at the high size, e.g. 800 on a phone; this fragment receives onLoadStart,
            // onLoadSuccess or onLoadFail.
            CollageBitmapLoader.loadBitmaps(getContext(), selectedUris, TemplateSizeResolver.getTemplateSize("high"), this);
        }
    }

    private void showEditBar() {
        // && binds tighter than ||. The bar is not created when an edit bar is already visible or
        // when the bottom bar shows its tool bar.
        if (editBar != null && editBar.isShown() || bottomBar != null && bottomBar.isShowToolBar()) {
            return;
        }
        editBar = new TemplateViewEditBar2(getContext());
        // bottomBarHeight is computed in onStart, so before the first onStart it is still 0.
        editBar.setTemplateView(collageView).attachTo(photoEditLayout, bottomBarHeight).setBottomBar(bottomBar).show();
    }

    private void initSizes() {
        float topBarHeight = getResources().getDimension(R.dimen.top_bar_height);
        float bottomBarHeight = getResources().getDimension(R.dimen.bottom_bar_height);
        float adHeight = getResources().getDimension(R.dimen.ad_height);
        float commonBarHeight = getResources().getDimension(R.dimen.collage_common_bar_height);

        // Example: a 1920 px screen with bars of 144, 168 and 120 leaves 1488 px.
        availableHeight = (int) (ScreenUtil.getScreenHeight(getContext()) - topBarHeight - bottomBarHeight - commonBarHeight);
        if (hasAd) {
            availableHeight -= adHeight;
        }
        screenWidth = ScreenUtil.getScreenWidth(getContext());

        FrameLayout.LayoutParams lp = (FrameLayout.LayoutParams) collageView.getLayoutParams();
        lp.gravity = Gravity.CENTER_HORIZONTAL | Gravity.CENTER_VERTICAL;
        // The area is always square, sized by the smaller of the two values. Example: width 1080
        // and available height 1488 give 1080x1080, and adding 0.5 to an int before truncating
        // leaves it unchanged.
        if (availableHeight > (int) (screenWidth + 0.5f)) {
            lp.width = screenWidth;
            lp.height = (int) (screenWidth + 0.5f);
            photoWidth = lp.width;
            photoHeight = lp.height;
        } else {
            lp.width = (int) (availableHeight + 0.5f);
            lp.height = availableHeight;
            photoWidth = lp.width;
            photoHeight = lp.height;
        }
        // Height first, matching setCanvasSize's parameter order.
        CollageSettings.setCanvasSize(lp.height, lp.width);
    }

    /**
     * Read from the arguments in setupViews, before initSizes uses it.
     */
    private boolean hasAd = false;
    /**
     * True until the first onStart opens the photo panel; later starts skip that step.
     */
    public boolean needsTip = true;

    @Override
    public void onLoadStart() {
        showLoading();
    }

    @Override
    public void onLoadSuccess(List<Bitmap> bitmaps) {
        this.bitmaps = bitmaps;
        if (this.bitmaps == null || this.bitmaps.size() < 1) {

            Toast.makeText(getContext(), "Image is not exist!", Toast.LENGTH_LONG).show();
            hideLoading();
            return;
        }

        // Only a single photo gives its width and height to the manager. With several photos,
        // setupCollage builds the manager from the count alone.
        if (bitmaps.size() == 1) {
            if (bitmaps.get(0) != null && bitmaps.get(0).getWidth() > 0) {

                templateManager = new CollageTemplateManager(getContext(), this.bitmaps.size(), bitmaps.get(0).getWidth(), bitmaps.get(0).getHeight());
            } else {
                templateManager = new CollageTemplateManager(getContext(), this.bitmaps.size());
            }
        }
        // The collage is laid out first, then the intent's material is added, then the blurred
        // copies are cached. The loading dialog stays up until all three steps finish.
        setupCollage();
        applyHomeMaterial();
        for (int i = 0; i < this.bitmaps.size(); i++) {
            Bitmap srcBitmap = this.bitmaps.get(i);
            Bitmap blurBitmap = createBlurBitmap(srcBitmap);
            if (blurBitmap != null) {
                BitmapCache.put("iconBlurBitmap" + i, blurBitmap);
                if (blurBitmap != null && blurBitmap != srcBitmap && !blurBitmap.isRecycled()) {
                    blurBitmap.recycle();
                }
                // Keys follow the index, e.g. iconBlurBitmap0 for the first photo.
                blurKeys.put(i, "iconBlurBitmap" + i);
            }
        }
        hideLoading();
    }


    /**
     * A material chosen on the home screen reaches the editor through SinglePhotoSelectorActivity:
     * a downloaded sticker pack ("sticker_home") puts its first sticker on the collage, a downloaded
     * effect ("effect_home_select") puts its image over it.
     */
    private void applyHomeMaterial() {
        // A fragment with no activity, or an activity without an intent, adds nothing.
        Intent intent = getActivity() == null ? null : getActivity().getIntent();
        if (intent == null) {
            return;
        }
        File file = null;
        // Both extras are read, but the sticker is tested first, so it wins when both are present.
        Object sticker = intent.getSerializableExtra("sticker_home");
        Object effect = intent.getSerializableExtra("effect_home_select");
        if (sticker instanceof StickerItem) {
            // listFiles returns null when the sticker's _material folder is missing, and then
            // nothing is added.
            File[] files = new File(MaterialManager.getStickerPath(getContext()) + ((StickerItem) sticker).getName() + "_material").listFiles();
            if (files != null) {
                // Sorting makes the choice predictable: the loop picks the first .png in name
                // order and stops once file is set.
                Arrays.sort(files);
                for (int i = 0; file == null && i < files.length; i++) {
                    file = files[i].getName().endsWith(".png") ? files[i] : null;
                }
            }
        } else if (effect instanceof EffectStoreInfo && ((EffectStoreInfo) effect).getLocalFilePath() != null) {
            file = new File(((EffectStoreInfo) effect).getLocalFilePath());
        }
        // decodeFile yields null for an unreadable file, in which case nothing is added.
        Bitmap material = file == null ? null : BitmapFactory.decodeFile(file.getAbsolutePath());
        if (material != null) {
            collageView.addSticker(material, false);
        }
    }

    @Override
    public void onLoadFail() {
        hideLoading();
    }

    private void setupCollage() {
        // The manager is null here when several photos were loaded, since onLoadSuccess only
        // builds it for one.
        if (templateManager == null) {
            templateManager = new CollageTemplateManager(getContext(), bitmaps.size());
        }
        bottomBar.setTemplateManager(templateManager);
        CollageTemplate template = templateManager.getTemplate(0);
        if (template == null) {
            Map<String, String> params = new HashMap<>();
            params.put("TemplateResIsNull", "TemplateResIsNull_" + bitmaps.size());

        }
        // Uses the canvas height and width that initSizes stored in CollageSettings.
        if (template != null && bitmaps.size() > 0) {
            collageView.imageCount = bitmaps.size();
            collageView.applyTemplate(template, CollageSettings.getCanvasHeight(), CollageSettings.getCanvasWidth());
            collageView.setBitmapList(bitmaps);
            collageView.refreshBitmaps(bitmaps, true);
        }
        // Runs even when no template was found.
        BlurBarView.applyBlur(collageView, 0, CollageSettings.getCornerRadius());
    }


    /**
     * Never returns null. A null or recycled source, or a failed blur, yields a 100x100 RGB_565
     * bitmap filled with the main color. Otherwise the source is scaled to 100x100 before
     * blurring.
     */
    private Bitmap createBlurBitmap(Bitmap srcBitmap) {
        if (srcBitmap == null || srcBitmap.isRecycled()) {
            Bitmap output = Bitmap.createBitmap(100, 100, Bitmap.Config.RGB_565);
            Canvas c = new Canvas(output);
            c.drawColor(getResources().getColor(R.color.common_collage_main_color));
            return output;
        }
        Bitmap blurBitmap =
                FilterUtil.blur(BitmapUtil.scale(srcBitmap, 100, 100),
                        11,
                        true);
        if (blurBitmap == null || blurBitmap.isRecycled()) {
            Bitmap output = Bitmap.createBitmap(100, 100, Bitmap.Config.RGB_565);
            Canvas c = new Canvas(output);
            c.drawColor(getResources().getColor(R.color.common_collage_main_color));
            return output;
        }
        return blurBitmap;
    }

    @Override
    public void onStart() {
        super.onStart();
        // Computed here rather than in initSizes, so edit bars created before the first onStart
        // get 0.
        bottomBarHeight = (int) (getResources().getDimension(R.dimen.collage_common_bar_height) + getResources().getDimension(R.dimen.bottom_bar_height));
        bottomBar.setToolbarContainer(subFunctionLayout, bottomBarHeight)
                .setStickerContainer(stickerFunctionLayout, ScreenUtil.getScreenWidth(getContext()))
                .setTemplateView(collageView)
                .setScaleSize(screenWidth, availableHeight)
                .setFragment(this)
                .setSnapContainer(tagFunctionLayout)
                .setAnchorGroup(fragmentLayout)
                .setTextView((ISInstaTextView) findView(R.id.show_text_view));
        // The bar's buttons are inflated once; a later start only re-binds the views above.
        if (bottomBar.getChildCount() == 0) {
            bottomBar.init();
        }
        // Empty hook for subclasses; it runs once the bottom bar is bound and initialized.
        onLayoutReady();
        if (needsTip) {
            // Opens the photo panel on the first start only.
            bottomBar.switchFunction(BestViewTemplateBottomBar.BottomFunction.PHOTO, true);
            // The panel starts from the photos handed in, so its picks and its limit count them.
            for (Uri uri : selectedUris) {
                bottomBar.getPhotoTempBgView().getPhotoSelectView().addUri(uri);
            }
            needsTip = false;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Re-applies the current template at the canvas size from CollageSettings when the screen
        // comes back.
        if (collageView.currentTemplate != null) {
            collageView.applyTemplate(collageView.currentTemplate, CollageSettings.getCanvasHeight(), CollageSettings.getCanvasWidth());
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        // Undone by the re-binding in the next onStart.
        bottomBar.reset();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        BitmapCache.remove("backgroundSrc");
        BitmapCache.remove("backgroundBitmap");

        if (collageView != null) {
            collageView.clearImages();
            collageView.releaseResources();
            // The view's list and the fragment's list may share bitmaps; the isRecycled checks
            // keep a bitmap from being recycled twice.
            if (collageView.bitmapList != null) {
                for (int i = 0; i < collageView.bitmapList.size(); i++) {
                    Bitmap bm = collageView.bitmapList.get(i);
                    if (bm != null && !bm.isRecycled()) {
                        bm.recycle();
                    }
                }
            }
        }
        if (bitmaps != null) {
            for (int i = 0; i < bitmaps.size(); i++) {
                if (bitmaps.get(i) != null && !bitmaps.get(i).isRecycled()) {
                    bitmaps.get(i).recycle();
                }
            }
            bitmaps.clear();
            bitmaps = null;
        }
        // Reset leaves the canvas size as initSizes set it.
        CollageSettings.reset();

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Every result is forwarded to the bottom bar; super is not called.
        bottomBar.onActivityResult(requestCode, resultCode, data);
    }

    private void initTagViews() {
        // This local variable shadows the field and holds root_layout. The field, ly_tag_function,
        // goes to setSnapContainer in onStart.
        FrameLayout tagFunctionLayout = (FrameLayout) findView(R.id.root_layout);
        BestKeyboardLayout bestKeyboardLayout = (BestKeyboardLayout) findView(R.id.root_tag_text);
        BestDragSnapView dragSnapView = (BestDragSnapView) findView(R.id.drag_snap_view);
        EditText tagEditText = (EditText) findView(R.id.edit_tag_text);
        ImageView imgTag = (ImageView) findView(R.id.edit_tag_imageView);
        ImageView imgSnapPrompt = (ImageView) findView(R.id.img_snap_prompt);
        if (bottomBar != null) {
            bottomBar.setupSnapInput(tagFunctionLayout, bestKeyboardLayout, dragSnapView, tagEditText, imgTag,
                    imgSnapPrompt);
        }
        // The context is the host activity, so this cast holds while the fragment is attached.
        TextViewUtil.init((Activity) getContext());
    }

    @Override
    public void loadBitmap(final OnBitmapLoadedListener listener) {
        // Exports at the middle size, e.g. 600 on a phone.
        int size = TemplateSizeResolver.getTemplateSize("middle");
        collageView.exportBitmap(size, new TemplateView.OnOutputBitmapListener() {
            @Override
            public void onOutputBitmap(Bitmap bitmap) {
                // A null export never reaches the listener, so the caller gets no callback at all.
                if (bitmap != null) {
                    listener.onBitmapLoaded(bitmap);
                }
            }
        });

    }

    @Override
    public void onDestroyView() {
        // Releases the shared TemplateFilterBar instance before the view hierarchy goes away.
        TemplateFilterBar.getInstance(getContext()).release();
        super.onDestroyView();
    }

    protected void onLayoutReady() {

    }
}
