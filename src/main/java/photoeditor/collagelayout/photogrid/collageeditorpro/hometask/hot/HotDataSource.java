/*
 * Builds the home hot-list groups from a JSON feed that is cached in a file. load queues one job
 * on a single-thread worker, and that job resets the lists, calls refreshFromNetwork and then
 * posts "hot" to the callback on the main thread. refreshFromNetwork downloads the feed only when
 * the cache is stale or missing, and then always parses the cached file. parseHotBean turns each
 * feed entry into a HotGroup of HomeItems, sorts the items and the groups by rank, and appends the
 * groups to visibleGroups. update, the Observer hook, counts store notifications and repeats the
 * last load.
 */
package photoeditor.collagelayout.photogrid.collageeditorpro.hometask.hot;

import android.content.Context;
import android.support.annotation.Nullable;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.melralin.libfuncview.effect.onlinestore.data.EffectStoreInfo;
import com.melralin.libfuncview.effect.onlinestore.data.EffectStoreLoader;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.io.Reader;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Observable;
import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

import okhttp3.Response;
import okhttp3.ResponseBody;

import photoeditor.collagelayout.photogrid.collageeditorpro.hometask.HomeItem;
import photoeditor.collagelayout.photogrid.collageeditorpro.hometask.HomeTaskDataSource;
import photoeditor.collagelayout.photogrid.collageeditorpro.libstickercollage.stickervertical.store.MaterialManager;
import photoeditor.collagelayout.photogrid.collageeditorpro.libstickercollage.stickervertical.store.StickerItem;
import photoeditor.collagelayout.photogrid.collageeditorpro.libstickercollage.stickervertical.store.StickerManager;
import photoeditor.collagelayout.photogrid.collageeditorpro.utils.NetworkUtils;
import photoeditor.collagelayout.photogrid.collageeditorpro.utils.PathUtils;
import photoeditor.collagelayout.photogrid.collageeditorpro.utils.PrefsHelper;
import photoeditor.collagelayout.photogrid.collageeditorpro.utils.ThreadUtils;

public class HotDataSource implements HomeTaskDataSource<HotGroup> {

    public static class Holder {
        private static HotDataSource instance = new HotDataSource();

        public static HotDataSource getInstance() {
            return instance;
        }
    }

    /**
     * cachedGroups holds the defaults from initDefaults. loadedGroups holds the groups parsed by
     * the latest load. visibleGroups is the cached groups followed by the loaded groups, and it is
     * what getVisibleGroups returns to the view.
     */
    private List<HotGroup> cachedGroups;
    private List<HotGroup> loadedGroups;
    private List<HotGroup> visibleGroups;

    private int readyCount;

    private final Executor worker;
    /**
     * One comparator is shared by items and groups, since both expose a rank.
     */
    private final ItemRankComparator sortComparator;

    protected HotDataSource() {
        cachedGroups = new ArrayList<>();
        loadedGroups = new ArrayList<>();
        visibleGroups = new ArrayList<>();
        readyCount = 0;
        initDefaults();
        visibleGroups.addAll(cachedGroups);
        worker = Executors.newSingleThreadExecutor();
        sortComparator = new ItemRankComparator();
    }

    @Override
    public void update(Observable o, Object arg) {
        readyCount++;
        // From the third update call onward, each call wakes one thread waiting on the worker's
        // monitor.
        if (readyCount >= 3) {
            synchronized (worker) {
                worker.notify();
            }
        }
        // The materials name store items, so a store that loads later means parsing again.
        if (lastContext != null) {
            // The callback may be null here, because load accepts a null callback.
            load(lastContext, lastCallback);
        }
    }

    private Context lastContext;
    private HomeTaskCallback lastCallback;

    public void load(final Context context, @Nullable final HomeTaskCallback callback) {
        lastContext = context;
        lastCallback = callback;
        worker.execute(new Runnable() {
            @Override
            public void run() {
                // Clear
                visibleGroups.clear();
                loadedGroups.clear();
                visibleGroups.addAll(cachedGroups);
                // The download and the file I/O run on the worker thread, never on the main
                // thread.
                refreshFromNetwork(context);
                // The callback is posted whatever the refresh outcome, because refreshFromNetwork
                // catches every exception. After a failure the view still receives at least the
                // cached groups.
                ThreadUtils.runOnMainThread(new Runnable() {
                    @Override
                    public void run() {
                        if (callback != null) {
                            callback.onResult("hot");
                        }
                    }
                });
            }
        });
    }

    protected void refreshFromNetwork(Context context) {
        File outputFile = new File(PathUtils.getFolder(context, "home"), "hot_materials.json");
        Reader in = null;
        FileWriter out = null;
        try {
            // The feed is fetched only when the "HotMaterials" prefs entry reports it expired, or
            // when no cache file exists. Otherwise the existing file is reused.
            if (PrefsHelper.isExpired(context, "HotMaterials", "24hour") || !outputFile.exists()) {
                //check network
                if (NetworkUtils.isNetworkAvailable(context)) {
                    Response response = NetworkUtils.request("http://s1.content-host.example/Material_library/public/V1/CollageEditorPro/getHomeWaterfall?statue=2");
                    // With no network, a failed response or an empty body, nothing is written and
                    // the code goes on to read whatever file is already there.
                    if (response != null && response.isSuccessful()) {
                        ResponseBody body = response.body();
                        if (body != null) {
                            in = body.charStream();
                            out = new FileWriter(outputFile);
                            // write to output file
                            char[] buffer = new char[2048];
                            int len = 0;
                            while ((len = in.read(buffer)) != -1) {
                                out.write(buffer, 0, len);
                            }
                            out.flush();
                            // The refresh time is recorded only after the whole body has been
                            // written. An exception during the copy leaves it unset, so the next
                            // load tries again.
                            PrefsHelper.markUpdated(context, "HotMaterials", "24hour");
                        }
                    }
                }
            }

            // The network stream is closed here because the variable is reused just below, and the
            // finally block closes only the last reader.
            if (in != null) {
                in.close();
            }

            in = new FileReader(outputFile);
            // Parsing always reads from the file, whether fresh or cached. A missing file throws
            // here and is caught below.
            parseHotBean(context, in);

        } catch (Exception e) {
            // Every failure is swallowed here, including a bad status and a non-numeric sort
            // number. visibleGroups is filled only at the end of a successful parse, so it stays
            // at the cached groups, while loadedGroups may keep the groups parsed before the
            // failure.
            e.printStackTrace();
        } finally {
            if (in != null) {
                try {
                    in.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            if (out != null) {
                try {
                    out.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    private void parseHotBean(Context context, Reader fr) throws IllegalStateException {
        BufferedReader reader = new BufferedReader(fr);
        String line;
        // The lines are joined without newline characters, which does not change how the JSON
        // parses.
        StringBuilder builder = new StringBuilder();
        try {
            while ((line = reader.readLine()) != null) {
                builder.append(line);
            }
        } catch (IOException e) {
            e.printStackTrace();
        }

        String jsonText = builder.toString();
        HotBean bean = JSON.parseObject(jsonText, HotBean.class);
        // Only status 1 is accepted. Any other status, or an unparsable body that yields null,
        // throws and is caught by refreshFromNetwork.
        if (bean != null && bean.getStatus() == 1) {
            List<HotBean.DataBean> beanList = bean.getData();
            MaterialManager materialManager = new MaterialManager(context);
            String country = context.getResources().getConfiguration().locale.getCountry();
            String lang = context.getResources().getConfiguration().locale.getLanguage();

            for (HotBean.DataBean dataBean : beanList) {
                HotGroup hotGroup = new HotGroup();
                hotGroup.setIcon(dataBean.getIcon());
                hotGroup.setVisible(true);
                // A sort number that is not an integer throws NumberFormatException and ends the
                // whole parse.
                hotGroup.setSortNum(Integer.parseInt(dataBean.getSort_num()));
                // The title depends on the locale. Language "zh" with country "CN" uses the
                // simplified-Chinese title, "zh" with any other country uses the
                // traditional-Chinese title, and every other language uses English.
                if (TextUtils.equals("zh", lang)) {
                    if ("CN".equals(country)) {
                        hotGroup.setTitle(dataBean.getTitle_zh_cn());
                    } else {
                        hotGroup.setTitle(dataBean.getTitle_zh_tw());
                    }
                } else {
                    // en
                    hotGroup.setTitle(dataBean.getTitle_en());
                }
                hotGroup.setActionType(dataBean.getAction_type());
                List<HotBean.DataBean.MaterialBean> materialBeanList = dataBean.getMaterial();
                if (materialBeanList != null && materialBeanList.size() > 0) {
                    for (HotBean.DataBean.MaterialBean materialBean : materialBeanList) {
                        HomeItem item = new HomeItem();
                        item.setLabel(materialBean.getName());
                        item.setRank(Integer.parseInt(materialBean.getSort_num()));
                        // A "magazine" entry still becomes an item, with a label, rank and image
                        // but no type or payload.
                        if (TextUtils.equals(materialBean.getType(), "magazine")) {
                            // not supported

                        } else if (TextUtils.equals(materialBean.getType(), "sticker")) {
                            item.setType("EXTRA_STICKER");
                            item.setPayload(StickerManager.getInstance().findByUniqid(materialBean.getUniqid()));
                            item.setImageUrl(materialManager.getImageUrl((StickerItem) item.getPayload()));

                        } else if (TextUtils.equals(materialBean.getType(), "filter")) {
                            item.setType("EXTRA_EFFECT");
                            item.setPayload(EffectStoreLoader.getInstance().findByUniqid(materialBean.getUniqid()));
                            item.setImageUrl(((EffectStoreInfo) item.getPayload()).getImageUrl());

                        }
                        // The feed's small image is set after the type branch, so it is the image
                        // URL every item ends up with.
                        item.setImageUrl(materialBean.getSmall_img());
                        // Availability is worked out from the feed's minimum and maximum version
                        // values.
                        item.checkAvailability(context, materialBean.getMin_version(), materialBean.getMax_version());
                        hotGroup.addMaterial(item);
                    }

                    // Items are sorted in place inside the group's own list.
                    Collections.sort(hotGroup.getMaterials(), sortComparator);
                }
                loadedGroups.add(hotGroup);
            }

            Collections.sort(loadedGroups, sortComparator);
            // The sorted groups are appended after the cached defaults.
            visibleGroups.addAll(loadedGroups);

        } else {
            // error status
            throw new IllegalStateException("Request failed.");
        }
    }

    public List<HotGroup> getVisibleGroups() {
        return visibleGroups;
    }

    public void attachContext(Context applicationContext) {
        // Only the parsed groups are resolved; the cached defaults are skipped.
        for (HotGroup group : loadedGroups) {
            for (HomeItem item : group.getMaterials()) {
                item.resolveContent(applicationContext);
            }
        }
    }

    /**
     * A hook called from the constructor before the worker exists. It adds nothing here, so
     * cachedGroups starts empty.
     */
    protected void initDefaults() {
    }

}
