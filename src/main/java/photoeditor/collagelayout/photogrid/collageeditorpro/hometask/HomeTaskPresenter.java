/*
 * Routes taps on the home screen to the activities that handle them, and passes loaded banner and
 * hot-list data to the view. loadData starts both data sources with this presenter as their
 * callback. Each source reports back through onResult with "banner" or "hot", and the presenter
 * then pushes the matching list to the view. Clicks pass through onBannerClicked or onTaskClick
 * into openTarget, which builds one Intent and starts it for a result with request code 1. An item
 * that must open its store page first is kept in pendingItem, so that onActivityResult can resolve
 * it again and, on success, repeat the click.
 */
package photoeditor.collagelayout.photogrid.collageeditorpro.hometask;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.widget.Toast;

import com.melralin.libfuncview.effect.onlinestore.OLSEffectActivity;
import com.melralin.libfuncview.effect.onlinestore.data.EffectStoreInfo;

import java.util.List;

import photoeditor.collagelayout.photogrid.collageeditorpro.activity.MaterialActivity;
import photoeditor.collagelayout.photogrid.collageeditorpro.activity.SinglePhotoSelectorActivity;
import photoeditor.collagelayout.photogrid.collageeditorpro.activity.common.MyPhotoSelectActivity;
import photoeditor.collagelayout.photogrid.collageeditorpro.camera.StarLightCameraActivity;
import photoeditor.collagelayout.photogrid.collageeditorpro.hometask.datasource.BannerDataSource;
import photoeditor.collagelayout.photogrid.collageeditorpro.hometask.hot.HotDataSource;
import photoeditor.collagelayout.photogrid.collageeditorpro.libstickercollage.stickervertical.store.StickerItem;
import photoeditor.collagelayout.photogrid.collageeditorpro.libstickercollage.stickervertical.ui.StickerActivity;
import photoeditor.collagelayout.photogrid.collageeditorpro.libstickercollage.stickervertical.ui.StickerMaterialDetailActivity;
import photoeditor.collagelayout.photogrid.collageeditorpro.material.helper.MaterialLauncher;

public class HomeTaskPresenter extends HomeTaskContract.Presenter implements HomeTaskDataSource.HomeTaskCallback {

    private final BannerDataSource bannerSource;
    private final HotDataSource hotSource;

    /**
     * Both sources come from the caller, and the presenter keeps them as its only data origin for
     * its lifetime.
     */
    public HomeTaskPresenter(BannerDataSource mBannerSource, HotDataSource mHotSource) {
        bannerSource = mBannerSource;
        hotSource = mHotSource;
    }

    @Override
    public void loadData() {
        // Both loads queue work on their own worker threads and return at once. Their lists reach
        // the view later, through onResult on the main thread.
        if (isViewAttached()) {
            bannerSource.load(getView().getContext(), this);
            hotSource.load(getView().getContext(), this);
        }
    }

    @Override
    public void onTaskClick(String task) {
        // No item is passed, so a task name that matches no fixed branch falls through to the
        // plain single-photo selector with no material extras.
        openTarget(task, null);
    }

    @Override
    public void onBannerClicked(HomeItem item) {
        if (!isViewAttached()) {
            return;
        }
        // A banner without a payload stops here with a toast, before any navigation happens.
        if (item.getPayload() == null) {
            Toast.makeText(getView().getContext(), "Data Error", Toast.LENGTH_SHORT).show();
            return;
        }
        if (!item.isAvailable()) {
            MaterialLauncher.launch(getView().getContext());
        } else {
            // EXTRA_EFFECT and EXTRA_STICKER both map to "single", and anything else maps to null.
            // Either value matches none of the fixed task names, so openTarget picks its branch
            // from the item instead. For example, a visible EXTRA_STICKER item reaches the photo
            // selector carrying "sticker_home".
            String launchMode = resolveLaunchMode(item.getType());
            openTarget(launchMode, item);
        }
    }

    /**
     * The checks run in a fixed order: "ad" first, then the fixed task names, then an item that is
     * not visible, then the fallback. Every branch except "ad" ends by starting its activity with
     * request code 1, the only code onActivityResult handles.
     */
    public void openTarget(String task, HomeItem item) {
        if (!isViewAttached()) {
            return;
        }
        // "ad" returns before any Intent is built, so no activity starts for it.
        if (TextUtils.equals(task, "ad")) {
            handleAd();
            return;
        }

        Intent intent = new Intent();
        if (TextUtils.equals(task, "sticker")) {
            intent.setClass(getView().getContext(), StickerActivity.class);
            // onActivityResult expects the chosen sticker back under this same key, with result
            // code 1638.
            intent.putExtra("for_result", true);
        } else if (TextUtils.equals(task, "filter")) {
            intent.setClass(getView().getContext(), MaterialActivity.class);
            intent.putExtra("effect_home_more", "true");
            intent.putExtra("for_result", true);
        } else if (TextUtils.equals(task, "camera")) {
            intent.setClass(getView().getContext(), StarLightCameraActivity.class);
        } else if (TextUtils.equals(task, "collage") || TextUtils.equals(task, "scrapbook")) {
            // The picker hands the photos on: "collage" to MainActivity, "scrapbook" to FreeCollageActivity.
            intent.setClass(getView().getContext(), MyPhotoSelectActivity.class);
        } else if (item != null && !item.isVisible()) {
            // Only one item is remembered at a time; opening another item that is not visible
            // replaces it. onActivityResult uses this item to repeat the click after the store or
            // detail page closes.
            pendingItem = item;
            if (TextUtils.equals(item.getType(), "EXTRA_STICKER")) {
                intent.setClass(getView().getContext(), StickerMaterialDetailActivity.class);
                // The cast relies on the type string matching the payload class. Both data sources
                // set the two together.
                intent.putExtra("sticker", (StickerItem) item.getPayload());
            } else {
                intent.setClass(getView().getContext(), OLSEffectActivity.class);
                intent.putExtra("effect_home_select", (EffectStoreInfo) item.getPayload());
            }
        } else {
            // This branch also catches a null task and any task name that is not recognised.
            intent.setClass(getView().getContext(), SinglePhotoSelectorActivity.class);
            if (item != null) {
                if (TextUtils.equals(item.getType(), "EXTRA_STICKER")) {
                    intent.putExtra("sticker_home", (StickerItem) item.getPayload());
                } else if (TextUtils.equals(item.getType(), "EXTRA_EFFECT")) {
                    intent.putExtra("effect_home_select", (EffectStoreInfo) item.getPayload());
                }
            }
        }
        intent.putExtra("EXTRA_TASK", task);
        // CLEAR_TOP removes any copy of the target that is already on the back stack, so the
        // target does not pile up when it is opened repeatedly.
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        ((Activity) getView().getContext()).startActivityForResult(intent, 1);
    }

    private HomeItem pendingItem;

    private void handleAd() {
    }

    @Override
    public List<HomeItem> getBanners() {
        return bannerSource.getBanners();
    }

    @Override
    public void release() {
    }

    @Override
    public boolean onActivityResult(int requestCode, int resultCode, Intent data) {
        // This branch wins whenever an item is pending, whatever the result code, so the 113 and
        // 1638 branches run only when nothing is pending. The field is cleared before the replay
        // so that a replay which opens the store page again can set it afresh.
        if (isViewAttached() && pendingItem != null && requestCode == 1) {
            HomeItem item = pendingItem;
            pendingItem = null;
            // The content is resolved again before the view refreshes and before the replay, so
            // both see the item's current state.
            item.resolveContent(getView().getContext());
            getView().refreshHotSelection();
            if (resultCode == Activity.RESULT_OK) {
                // Only RESULT_OK repeats the click. A cancelled result just refreshes the hot
                // selection.
                onBannerClicked(item);
            }
            return true;
        } else if (isViewAttached() && requestCode == 1 && resultCode == 113 && data != null) {
            //特效
            Intent intent = new Intent();
            // The picked effect is forwarded to the photo selector, again with request code 1, so
            // that activity's result also comes back through this method.
            EffectStoreInfo mEffectStoreInfo = (EffectStoreInfo) data.getSerializableExtra("effect_home_select");
            intent.setClass(getView().getContext(), SinglePhotoSelectorActivity.class);
            intent.putExtra("effect_home_select", mEffectStoreInfo);
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            ((Activity) getView().getContext()).startActivityForResult(intent, 1);
            return true;
        } else if (isViewAttached() && requestCode == 1 && resultCode == 1638 && data != null) {
            //贴纸
            Intent intent = new Intent();
            // The sticker is read from the "for_result" key, the same key StickerActivity was
            // given when it was launched.
            StickerItem mStickerItem = (StickerItem) data.getSerializableExtra("for_result");
            intent.setClass(getView().getContext(), SinglePhotoSelectorActivity.class);
            intent.putExtra("sticker_home", mStickerItem);
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            ((Activity) getView().getContext()).startActivityForResult(intent, 1);
            return true;
        }
        // false tells the caller that this result was not handled here.
        return false;
    }

    @Override
    public void refreshContent() {
        if (isViewAttached()) {
            // Items built by each source are resolved against the current context, and then the
            // banner is redrawn.
            bannerSource.attachContext(getView().getContext());
            hotSource.attachContext(getView().getContext());
            getView().notifyBannerChanged();
        }
    }

    @Override
    public void onResult(String types) {
        if (isViewAttached()) {
            // The tag string picks which source's list goes to the view. Any other tag is ignored.
            if (TextUtils.equals(types, "banner") && bannerSource != null) {
                getView().showBanner(bannerSource.getExtraItems());
            } else if (TextUtils.equals(types, "hot") && hotSource != null) {
                getView().showHotList(hotSource.getVisibleGroups());
            }
        }
    }

    public static String resolveLaunchMode(String srcType) {
        if (TextUtils.equals(srcType, "EXTRA_EFFECT") || TextUtils.equals(srcType, "EXTRA_STICKER")) {
            return "single";
        }
        return null;
    }
}
