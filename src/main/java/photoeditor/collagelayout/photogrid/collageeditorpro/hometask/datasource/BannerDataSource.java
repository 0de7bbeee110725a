/*
 * Builds the home banner list from a fixed asset banner plus items taken from the sticker and
 * effect stores. load records its arguments and queues one job on a single-thread worker. That job
 * resets the lists and runs loadStep through steps 0, 1, 2 and then the final step, chaining each
 * step to the next. The final step posts "banner" to the callback on the main thread, but only if
 * the stores produced any items. update, the Observer hook, counts store notifications and repeats
 * the last load.
 */
package photoeditor.collagelayout.photogrid.collageeditorpro.hometask.datasource;

import android.content.Context;
import android.text.TextUtils;

import com.melralin.libfuncview.effect.onlinestore.data.EffectCategory;
import com.melralin.libfuncview.effect.onlinestore.data.EffectStoreInfo;
import com.melralin.libfuncview.effect.onlinestore.data.EffectStoreLoader;

import java.util.ArrayList;
import java.util.List;
import java.util.Observable;
import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

import photoeditor.collagelayout.photogrid.collageeditorpro.hometask.HomeItem;
import photoeditor.collagelayout.photogrid.collageeditorpro.hometask.HomeTaskDataSource;
import photoeditor.collagelayout.photogrid.collageeditorpro.libstickercollage.stickervertical.store.MaterialManager;
import photoeditor.collagelayout.photogrid.collageeditorpro.libstickercollage.stickervertical.store.StickerItem;
import photoeditor.collagelayout.photogrid.collageeditorpro.libstickercollage.stickervertical.store.StickerManager;
import photoeditor.collagelayout.photogrid.collageeditorpro.utils.ThreadUtils;

public class BannerDataSource implements HomeTaskDataSource<HomeItem> {

    public static class Holder {
        /**
         * The instance is created when Holder is first loaded, which is on the first call to
         * getInstance.
         */
        private static BannerDataSource instance = new BannerDataSource();

        public static BannerDataSource getInstance() {
            return instance;
        }
    }

    /**
     * banners holds only the fixed default entry. extraItems is rebuilt from the stores on every
     * load. visibleItems starts as banners and is replaced by the extras whenever there are any.
     */
    private List<HomeItem> banners;
    private List<HomeItem> extraItems;
    private List<HomeItem> visibleItems;

    /**
     * Counts update calls. From the third call onward, each call wakes one thread waiting on the
     * worker's monitor.
     */
    private int readyCount;
    private final Executor worker;

    protected BannerDataSource() {
        banners = new ArrayList<>();
        extraItems = new ArrayList<>();
        visibleItems = new ArrayList<>();
        readyCount = 0;
        addDefaultBanner();
        visibleItems.addAll(banners);
        // A single thread means that queued loads run one at a time, in the order they were
        // queued.
        worker = Executors.newSingleThreadExecutor();
    }

    @Override
    public void update(Observable observable, Object data) {
        readyCount++;
        if (readyCount >= 3) {
            synchronized (worker) {
                worker.notify();
            }
        }
        // A store that loads after the home screen asked still reaches it: the last load runs again.
        if (lastCallback != null) {
            load(lastContext, lastCallback);
        }
    }

    private Context lastContext;
    private HomeTaskCallback lastCallback;

    public void load(final Context context, final HomeTaskCallback callback) {
        // The arguments are stored before the job is queued, so update can repeat this load even
        // while the job is still pending.
        lastContext = context;
        lastCallback = callback;
        worker.execute(new Runnable() {
            @Override
            public void run() {
                // Clear
                visibleItems.clear();
                // The extras are cleared on every run, so a repeated load from update rebuilds the
                // list instead of appending duplicates.
                extraItems.clear();
                visibleItems.addAll(banners);
                loadStep(context, callback, 0);
            }
        });
    }

    public List<HomeItem> getBanners() {
        return banners;
    }

    public List<HomeItem> getExtraItems() {
        return extraItems;
    }

    public void attachContext(Context applicationContext) {
        // Only the store-built items are resolved; the default banner is skipped.
        for (HomeItem item : getExtraItems()) {
            item.resolveContent(applicationContext);
        }
    }

    protected void addDefaultBanner() {
        HomeItem item = new HomeItem();
        item.setImageUrl("file:///android_asset/home/banner.png");
        banners.add(item);
    }

    protected void loadStep(final Context context, final HomeTaskCallback callback, int step) {
        switch (step) {
            case 0:
                // Step 0 only moves on. The pre-increment passes 1 to the next call.
                loadStep(context, callback, ++step);
                break;
            case 1:
                // sticker load
                MaterialManager materialManager = new MaterialManager(context);
                for (StickerItem sticker : StickerManager.getInstance().getStickers()) {
                    HomeItem item = new HomeItem();
                    item.setType("EXTRA_STICKER");
                    // The store's rank is copied as it is; this class does no sorting.
                    item.setRank(sticker.getRank());
                    item.setPayload(sticker);
                    item.setImageUrl(materialManager.getImageUrl(sticker));
                    extraItems.add(item);
                }
                loadStep(context, callback, ++step);
                break;
            case 2:
                // effect load
                for (EffectCategory category : EffectStoreLoader.getInstance().getCategories()) {
                    for (EffectStoreInfo info : category.getEffects()) {
                        // Only effects whose home flag equals the string "1" are kept, so a null
                        // flag is left out.
                        if (TextUtils.equals(info.getHomeFlag(), "1")) {
                            HomeItem item = new HomeItem();
                            item.setType("EXTRA_EFFECT");
                            item.setRank(info.getRank());
                            item.setPayload(info);
                            item.setImageUrl(info.getImageUrl());
                            extraItems.add(item);
                        }
                    }
                }
                loadStep(context, callback, ++step);
                break;
            default:
                // notify
                if (extraItems.size() > 0) {
                    visibleItems.clear();
                    visibleItems.addAll(extraItems);
                    // The callback is posted to the main thread because it updates views, while
                    // this code runs on the worker.
                    ThreadUtils.runOnMainThread(new Runnable() {
                        @Override
                        public void run() {
                            callback.onResult("banner");
                        }
                    });
                }
                break;
        }
    }

}
