/*
 * Sticker picker: a horizontal tab list of sticker groups above a ViewPager whose pages cover all
 * groups in sequence, with a dot indicator for the pages of the current group. Each constructor
 * inflates the layout, and then initData builds a fresh StickerManager and tab adapter; when the
 * manager reports data loaded, setupPager builds the pager and may then select a group after a
 * short delay. A tab tap jumps the pager to that group's first page, a page change updates the
 * selected tab, tab scroll and indicator, and a grid tap passes the sticker to the listener. reset
 * rebuilds all of this, while release only frees the adapters.
 */
package photoeditor.collagelayout.photogrid.collageeditorpro.libstickercollage.stickervertical;

import android.content.Context;
import android.os.Handler;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import org.dobest.lib.k.PreferenceUtil;
import org.dobest.lib.util.ScreenUtil;
import org.dobest.lib.onlineImage.ImageViewOnline;
import org.dobest.lib.resource.ResourceItem;
import org.dobest.lib.resource.ImageResource;
import org.dobest.lib.ui.HorizontalListView;

import photoeditor.collagelayout.photogrid.collageeditorpro.libstickercollage.R;
import photoeditor.collagelayout.photogrid.collageeditorpro.libstickercollage.stickervertical.online.OnlineStickerGroup;
import photoeditor.collagelayout.photogrid.collageeditorpro.libstickercollage.stickervertical.online.OnlineStickerManager;

/**
 * 贴纸选择视图：横向列表显示贴纸分组，ViewPager 分页显示组内贴纸
 */
public class VerStickerView extends FrameLayout {
    HorizontalListView horizontalListView;
    StickerManager stickerManager;

    private ViewPager viewPager;
    private StickerListAdapter stickerAdapter;
    /**
     * Five grid adapters per setupPager call, indexed by page position % 5 in instantiateItem.
     */
    private final List<StickerGridAdapter> gridAdapters = new ArrayList();
    /**
     * Null until the first data load runs setupPager, so selectSticker must not be called before
     * then.
     */
    private StickerPagerController pagerController;
    private Context context;

    /**
     * May be null; every callback checks it first.
     */
    private OnStickerChooseListener listener;
    /**
     * When false, a data load selects the group named by PreferenceUtil.getString. When true, a preset group can be
     * selected instead.
     */
    private boolean normalShow = true;
    /**
     * Set only by the preset constructor and cleared on the first data load, so the preset is
     * applied at most once.
     */
    private boolean hasPresetSticker = false;//有预选贴纸
    private OnlineStickerGroup presetSticker;

    public interface OnStickerChooseListener {
        void onStickersChosen(List<ResourceItem> chosen);

        void onStickerDownload(photoeditor.collagelayout.photogrid.collageeditorpro.libstickercollage.stickervertical.store.StickerItem item);

        void onConfirm();

        void onAddMore();
    }

    public void setOnStickerNewChooseListener(OnStickerChooseListener listener) {
        this.listener = listener;
    }

    public VerStickerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
        initData();
    }

    /**
     * 带预设贴纸
     *
     * @param context
     * @param preset
     */
    public VerStickerView(Context context, OnlineStickerGroup preset) {
        super(context);
        // normalShow stays true, so the preset branch of onDataLoaded can run.
        normalShow = true;
        hasPresetSticker = true;
        presetSticker = preset;
        initView(context);
        initData();
    }

    /**
     * @param context
     * @param isNormal 是否是普通贴纸块
     */
    public VerStickerView(Context context, boolean isNormal) {
        super(context);
        normalShow = isNormal;
        initView(context);
        initData();
    }

    public void setNormalShow(boolean isNormal) {
        // Takes effect on the next onDataLoaded; a load already handled is not redone.
        normalShow = isNormal;
    }

    public void initView(Context context) {
        this.context = context;
        // Attaches the layout to this view, which is why the findViewById calls below find its
        // children.
        inflate(getContext(), R.layout.st_view_sticker_v, this);

        findViewById(R.id.fl_sure).setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onConfirm();
                }
            }
        });

        findViewById(R.id.btn_addmore).setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onAddMore();
                }
            }

        });
        viewPager = (ViewPager) findViewById(R.id.view_pager);
    }

    private void initData() {
        // 获取需要显示的贴纸数――组的概念
        stickerManager = new StickerManager(getContext());
        stickerAdapter = new StickerListAdapter(getContext(), this, stickerManager);
        // 默认选中第一个标签
        stickerAdapter.setSelectedIndex(0);
        horizontalListView = (HorizontalListView) findViewById(R.id.HorizontalListView);
        horizontalListView.setAdapter(stickerAdapter);
        // 点击处理
        horizontalListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long l) {
                // true leaves the tab list where the user tapped it.
                selectSticker(position, true);
            }
        });
        // 数据加载完成的监听
        stickerManager.setDataListener(new StickerManager.StickerDataListener() {
            @Override
            public void onDataLoaded() {
                // Tabs refresh first and the pager is rebuilt before any automatic selection
                // below, which needs the pager controller that setupPager creates.
                stickerAdapter.notifyDataSetChanged();
                setupPager();
                // 注意，刷新数据
                if (!normalShow) {
                    // Runs on every load while normalShow is false; the saved name is mapped to a
                    // tab position, and -1 means no match, so nothing is selected.
                    String key = PreferenceUtil.getString(context, "sp_smd", "key_smd_apply");
                    final int position = stickerAdapter.getPositionByName(key);
                    if (position != -1) {
                        Handler mHandler = new Handler();
                        mHandler.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                selectSticker(position, false);
                            }
                        }, 300);
                    }
                } else if (hasPresetSticker) {
                    // 注意此处：预选贴纸
                    hasPresetSticker = false;
                    // The flag is already cleared, so a name with no matching tab is not retried
                    // on later loads.
                    final String name = presetSticker.getName();
                    final int position = stickerAdapter.getPositionByName(name);
                    if (position != -1) {
                        Handler mHandler = new Handler();
                        mHandler.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                selectSticker(position, false);
                            }
                        }, 200);
                    }
                }
            }
        });
    }

    /**
     * 选择贴纸以及自动滑动到指定位置
     *
     * @param position 贴纸的每一项的位置
     * @param fromTabClick 为 true 时不滚动标签列表
     */
    public void selectSticker(int position, boolean fromTabClick) {
        // When fromTabClick is false the tab list is moved so the chosen tab lands near the middle.
        if (!fromTabClick) {
            //  滑动到指定位置： 本身的x的坐标 * position - ((屏幕的宽度 - 每个图标所占用的宽度) / 2)
            int x = ScreenUtil.dip2px(getContext(), 60.0F) * position - (ScreenUtil.getScreenWidth(getContext()) - ScreenUtil.dip2px(getContext(), 60.0F)) / 2;
            // E.g. if 60 converts to 180 and ScreenUtil.getScreenWidth returns 1080, position 5 gives 900 - 450 = 450.
            // Positions near 0 give a negative x.
            horizontalListView.setScrollOffset(x);
        }
        // 根据position来选择index
        StickerItem item = stickerAdapter.getStickerItem(position);
        // viewpager滑动到指定item
        pagerController.setCurrentItem(item.getPageStart(), false);
    }

    /**
     * Releases and drops the current adapters, detaches the pager adapter, then initData starts a
     * fresh load; setupPager runs again only when that load reports in.
     */
    public void reset() {
        if (stickerAdapter != null) {
            stickerAdapter.release();
        }
        stickerAdapter = null;

        for (StickerGridAdapter gridAdapter : gridAdapters) {
            gridAdapter.release();
        }

        viewPager.setAdapter(null);
        gridAdapters.clear();
        initData();
    }

    private void setupPager() {
        // Each load builds new grids, so the adapters of an earlier load are dropped.
        gridAdapters.clear();
        final List<View> grids = new ArrayList<>();
        // Five grids serve every grid page: page p uses grid p % 5, so pages 2 and 7 share one
        // grid and adapter.
        for (int i = 0; i < 5; i++) {
            GridView grid = (GridView) LayoutInflater.from(getContext()).inflate(R.layout.ver_gridview, null, false);
            grids.add(grid);
            final StickerGridAdapter adapter = new StickerGridAdapter(getContext());
            gridAdapters.add(adapter);
            grid.setAdapter(adapter);
            grid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> adapterView, View view, int position, long l) {
                    // Each listener captured its own adapter, so position indexes that grid's
                    // current page of stickers.
                    notifyStickerChosen(adapter.getStickerItem(position));
                }
            });
        }

        pagerController = new StickerPagerController(viewPager);
        final VerPageIndicatorView indicator = (VerPageIndicatorView) findViewById(R.id.vp_indicator);

        // Initial tab and indicator state for page 0, set before the adapter is attached.
        int index = stickerAdapter.getGroupIndex(0);
        stickerAdapter.setSelectedIndex(index);
        StickerItem item = stickerAdapter.getStickerItem(index);
        // This only hides the indicator; onPageSelected makes it visible again for a group that
        // needs no download.
        if (item != null && item.needsDownload()) {
            indicator.setVisibility(View.GONE);
        }
        if (item != null) {
            indicator.setPageCount(item.getPageCount());
            // Dot index is page minus the group's first page; for page 0 in a group starting at 0
            // that is dot 0.
            indicator.setSelectedPage(0 - item.getPageStart());
        }

        PagerAdapter pagerAdapter = new PagerAdapter() {
            @Override
            public int getCount() {
                // Total pages across all groups, taken from the manager rather than the tab
                // adapter.
                return stickerManager.getPageCount();
            }

            @Override
            public boolean isViewFromObject(View view, Object o) {
                // instantiateItem returns the page view itself as the key, so identity comparison
                // is enough.
                return view == o;
            }

            @Override
            public Object instantiateItem(final ViewGroup container, int position) {
                int index = stickerAdapter.getGroupIndex(position);
                StickerItem item = stickerAdapter.getStickerItem(index);
                // Groups needing download get a freshly inflated download page instead of a
                // sticker grid.
                if (item.needsDownload()) {
                    // 没有下载此拼图贴纸
                    OnlineStickerGroup match = null;
                    List<OnlineStickerGroup> groups = OnlineStickerManager.getInstance().getGroups();
                    // Matches the first online group with the same name; with no match the page is
                    // added without icon, name or click handler.
                    for (OnlineStickerGroup group : groups) {
                        if (item.getName().equals(group.getName())) {
                            match = group;
                            break;
                        }
                    }
                    final OnlineStickerGroup downloadItem = match;
                    View pageView = LayoutInflater.from(getContext()).inflate(R.layout.sticker_bar_item_style_one, null, false);
                    if (downloadItem != null) {
                        ((ImageViewOnline) pageView.findViewById(R.id.rec_icon)).setImageBitmapFromUrl(downloadItem.getIconUrl());
                        ((TextView) pageView.findViewById(R.id.rec_name)).setText(downloadItem.getName());
                        pageView.findViewById(R.id.rec_download).setOnClickListener(new OnClickListener() {

                            @Override
                            public void onClick(View v) {
                                if (downloadItem != null && listener != null) {
                                    listener.onStickerDownload(downloadItem.getSticker());
                                }
                            }
                        });
                    }
                    container.addView(pageView);
                    return pageView;
                }

                // E.g. position 7 uses grid and adapter 2; the adapter is refilled with that
                // page's items before the grid is shown.
                int gridIndex = position % 5;
                StickerGridAdapter gridAdapter = gridAdapters.get(gridIndex);
                gridAdapter.setData(item, stickerAdapter.getPageItems(item, position));
                GridView grid = (GridView) grids.get(gridIndex);
                // A view can have only one parent, so a reused grid still attached from an earlier
                // position is detached first, as addView would otherwise throw.
                ViewGroup vg = (ViewGroup) grid.getParent();
                if (vg != null) {
                    vg.removeView(grid);
                }
                container.addView(grid);
                return grid;
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                // The five grids are shared by position % 5 and moved on reuse; download pages go.
                if (!grids.contains(object)) {
                    container.removeView((View) object);
                }
            }

        };
        viewPager.setAdapter(pagerAdapter);
        // Every data load calls setupPager, so earlier listeners are removed to keep them from
        // stacking.
        viewPager.clearOnPageChangeListeners();
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {

            }

            @Override
            public void onPageSelected(int position) {
                // Selecting a page also moves the tab selection to the group that owns it.
                int index = stickerAdapter.getGroupIndex(position);
                stickerAdapter.setSelectedIndex(index);
                // Scrolls by 60 dp per tab, e.g. index 3 with a 180-pixel tab gives 540; unlike
                // selectSticker, there is no centring.
                horizontalListView.setScrollOffset(ScreenUtil.dip2px(context, 60.0F) * index);
                StickerItem item = stickerAdapter.getStickerItem(index);
                if (item.needsDownload()) {
                    // Download groups get no dots and a hidden indicator; setSelectedPage below
                    // then has no dots to paint.
                    indicator.setPageCount(0);
                    indicator.setVisibility(View.GONE);
                } else {
                    indicator.setPageCount(item.getPageCount());
                    indicator.setVisibility(View.VISIBLE);
                }
                // E.g. a group starting at page 4, selected at page 6, lights dot 2.
                indicator.setSelectedPage(position - item.getPageStart());
            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });
    }

    private void notifyStickerChosen(StickerItem item) {
        if (listener != null) {
            List<ResourceItem> chosen = new ArrayList<> ();
            // Asset stickers are rewritten in place to load image and icon from assets using the
            // icon file name, so the item stays changed after this call.
            if (item.isAsset()) {
                // 如果是asset里，直接取asset里的名字
                item.setImageType(ImageResource.LocationType.ASSERT);
                item.setImageFileName(item.getIconFileName());
                item.setIconType(ImageResource.LocationType.ASSERT);
            }
            // The listener receives a one-element list.
            chosen.add(item);
            listener.onStickersChosen(chosen);
        }
    }

    public void reload() {
        // reload and refresh are both the same full rebuild.
        reset();
    }

    public void refresh() {
        reset();
    }

    public void dispose() {
        // dispose and destroy both only release the adapters; unlike reset, they neither clear the
        // lists nor start a new load.
        release();
    }

    public void destroy() {
        release();
    }

    public void release() {
        if (stickerAdapter != null) {
            stickerAdapter.release();
        }
        if (gridAdapters != null) {
            for (StickerGridAdapter itemAdapter : gridAdapters) {
                itemAdapter.release();
            }
        }
    }
}
