/*
 * Shows the sticker store as a two-column grid: adapter position 0 is a full-width carousel of
 * banner stickers, and each group then gets a full-width title row followed by its sticker tiles.
 * loadData reads the lists from StickerManager and precomputes groupPositions, the adapter
 * position of every title, plus positionGroups, which maps those positions back to their groups.
 * The span lookup, view types, binding and tile clicks all derive the layout from these two
 * structures. Tapping a banner or tile opens StickerMaterialDetailActivity, for a result when the
 * host activity asked for one. The host's resume callback rebinds the grid so download state is
 * read again.
 */
package photoeditor.collagelayout.photogrid.collageeditorpro.libstickercollage.stickervertical.fragment;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.dobest.lib.onlineImage.ImageViewOnline;
import org.dobest.lib.util.ScreenUtil;

import photoeditor.collagelayout.photogrid.collageeditorpro.libstickercollage.R;
import photoeditor.collagelayout.photogrid.collageeditorpro.libstickercollage.stickervertical.store.MaterialGroup;
import photoeditor.collagelayout.photogrid.collageeditorpro.libstickercollage.stickervertical.store.MaterialManager;
import photoeditor.collagelayout.photogrid.collageeditorpro.libstickercollage.stickervertical.store.StickerItem;
import photoeditor.collagelayout.photogrid.collageeditorpro.libstickercollage.stickervertical.store.StickerManager;
import photoeditor.collagelayout.photogrid.collageeditorpro.libstickercollage.stickervertical.ui.HomeTopViewPagerIndicator;
import photoeditor.collagelayout.photogrid.collageeditorpro.libstickercollage.stickervertical.ui.StickerActivity;
import photoeditor.collagelayout.photogrid.collageeditorpro.libstickercollage.stickervertical.ui.StickerMaterialDetailActivity;

public class StickerMaterialFragment2 extends Fragment implements StickerActivity.ResumeCallback {

    /**
     * Smallest scale a carousel page shrinks to as it moves one page away from the center.
     */
    private static final float MIN_SCALE = 0.85f;
    /**
     * With a minimum of 1.0 the alpha formula in the page transformer always yields 1, so pages
     * within one page of the center stay fully opaque.
     */
    private static final float MIN_ALPHA = 1.0f;

    private Map<MaterialGroup, List<StickerItem>> groupedStickers; // mapping between group and its sticker items
    private List<StickerItem> itemList; // all stickers shown in the grid
    private List<StickerItem> bannerItems; // data set of the carousel
    private MaterialManager manager;
    private StickerMaterialAdapter adapter;
    /**
     * Adapter position of each group's title row, in key-set order; stays null when loadData finds
     * no groups, which getItemCount checks for.
     */
    private int[] groupPositions;
    /**
     * Reverse lookup from a title's adapter position to its group, filled in the same pass as
     * groupPositions.
     */
    private Map<Integer, MaterialGroup> positionGroups = new HashMap<>();
    /**
     * Title position of the filtered group, or -1 when no filter is set or no group name matched.
     */
    private int scrollPosition = -1;
    // group to jump to when the view is built
    private String groupFilter;
    // whether the detail page is opened for a result
    private boolean forResult = false;

    /**
     * Created once per fragment and reused if the view is rebuilt; it reads the fragment's fields
     * at bind time, so a later loadData is seen by the same adapter.
     */
    public StickerMaterialFragment2() {
        adapter = new StickerMaterialAdapter();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The host must be a StickerActivity, or this cast fails. Registering as resume callback
        // lets the activity call onResumed.
        StickerActivity activity = (StickerActivity) context;
        forResult = activity.isForResult();
        activity.setResumeCallback(this);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View rootView = View.inflate(getContext(), R.layout.fragment_material, null);
        // Must run before initRecyclerView, because the span lookup and the initial scroll read
        // groupPositions and scrollPosition.
        loadData();
        initRecyclerView(rootView);
        return rootView;
    }

    /**
     * Titles are placed by walking the groups in key-set order: the first title sits at 1, just
     * after the carousel, and each later title sits one past the previous group's last tile. For
     * group A with 3 stickers and group B with 2, titles land at 1 and 5, A's tiles at 2–4 and B's
     * at 6–7.
     */
    private void loadData() {
        manager = new MaterialManager(getContext());
        bannerItems = StickerManager.getInstance().getBannerStickers();
        itemList = StickerManager.getInstance().getStickers();
        groupedStickers = StickerManager.getInstance().getGroupedStickers();
        // With no groups the method returns before groupPositions is allocated, so the adapter
        // shows only the carousel.
        if (groupedStickers == null || groupedStickers.size() == 0) {
            Toast.makeText(getContext(), "Data Error", Toast.LENGTH_SHORT).show();
            return;
        }
        Set<MaterialGroup> set = groupedStickers.keySet(); // key set
        // adapter position of each group title
        groupPositions = new int[set.size()];
        int position = 0;
        MaterialGroup old = null;
        for (MaterialGroup entry : set) {
            if (position == 0) {
                groupPositions[position] = 1;
            } else {
                // old is the previous group, so its size is the number of tile rows between the
                // two titles.
                groupPositions[position] = groupPositions[position - 1] + groupedStickers.get(old).size() + 1;
            }
            // Map<position,Group>
            positionGroups.put(groupPositions[position], entry);
            // The filter is resolved during this same pass, so groupFilter has to be set before
            // the view is created to have any effect.
            locateFilterGroup(position, entry);
            position++;
            old = entry;
        }
    }

    /**
     * Matches by group name; if several groups share that name, the last one wins because each
     * match overwrites scrollPosition.
     */
    private void locateFilterGroup(int position, MaterialGroup entry) {
        if (!TextUtils.isEmpty(groupFilter)) {
            if (groupFilter.equals(entry.getName())) {
                // scroll to the title of the filtered group
                scrollPosition = groupPositions[position];
            }
        }
    }

    private void initRecyclerView(View rootView) {
        RecyclerView stickerRv = (RecyclerView) rootView.findViewById(R.id.fm_rv);
        // Two columns: sticker tiles take one span each, while the carousel and the title rows
        // take both.
        final GridLayoutManager layoutManager = new GridLayoutManager(getContext(), 2);
        layoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                // banner and group titles span both columns
                if (position == 0) {
                    return 2;
                } else {
                    // Linear scan over the title positions for every row, the same test
                    // getItemViewType uses.
                    for (int value : groupPositions) {
                        if (position == value) {
                            return 2;
                        }
                    }
                    return 1;
                }
            }
        });
        stickerRv.setLayoutManager(layoutManager);
        stickerRv.setAdapter(adapter);
        // Jumps straight to the filtered group's title, without animation.
        if (scrollPosition != -1) {
            layoutManager.scrollToPosition(scrollPosition);
        }
    }

    /**
     * Called through the StickerActivity resume callback; rebinding every row queries
     * manager.isDownloaded again, so each tile's apply or free state matches the current download
     * state.
     */
    @Override
    public void onResumed() {
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * Only takes effect if called before onCreateView, since loadData is where the name is turned
     * into a scroll position.
     */
    public void setGroupFilter(String groupFilter) {
        this.groupFilter = groupFilter;
    }

    /**
     * Row types depend only on position: 0 is the banner, any value in groupPositions is a title,
     * and every other row is a sticker tile.
     */
    private class StickerMaterialAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        private int VIEW_TYPE_BANNER = 0;
        private int VIEW_TYPE_ITEM = 1;
        private int VIEW_TYPE_TITLE = 2;

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            if (viewType == VIEW_TYPE_BANNER) {// carousel type
                return new CarouselHolder(View.inflate(getContext(), R.layout.sticker_item_carousel, null));
            } else if (viewType == VIEW_TYPE_ITEM) {// sticker items type
                return new MaterialItemHolder(LayoutInflater.from(getContext())
                        .inflate(R.layout.item_matrial_item, parent, false));
            } else if (viewType == VIEW_TYPE_TITLE) {// group title type
                return new GroupTitleHolder(LayoutInflater.from(getContext())
                        .inflate(R.layout.sticker_group_title_layout, parent, false));
            }
            // Not reached for the three types that getItemViewType returns.
            return null;
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            if (position == 0) {// carousel
                // Rebinding the carousel refreshes its pager and resizes the indicator to the
                // current banner count.
                if (holder instanceof CarouselHolder) {
                    CarouselHolder realHolder = (CarouselHolder) holder;
                    // notify the pagerAdapter of changing in content
                    realHolder.pagerAdapter.notifyDataSetChanged();
                    realHolder.indicator.setViewCount(bannerItems.size());
                }
            } else if (holder instanceof MaterialItemHolder) {// Item
                // The group index and the offset inside that group come from the row position; for
                // row 4 in the A/B example the index is 0 and realPosition is 4 - 1 - 1 = 2, A's
                // third sticker.
                int groupIndex = findGroupIndex(position);
                if (groupIndex == -1) {
                    return;
                }
                int realPosition = position - groupPositions[groupIndex] - 1;
                // 获取某一个贴纸组下的所有贴纸
                List<StickerItem> items = groupedStickers.get(positionGroups.get(groupPositions[groupIndex]));
                // bind viewHolder with UI widgets
                MaterialItemHolder realHolder = (MaterialItemHolder) holder;
                StickerItem item = items.get(realPosition);
                String url = item.getIcon();
                // load the cover with a default image
                Glide.with(getActivity())
                        .load(url)
                        .apply(new RequestOptions()
                                .placeholder(R.drawable.material_glide_load_default_300))
                        .into(realHolder.coverImage);
                realHolder.nameView.setText(item.getName());
                if (manager.isDownloaded(item)) {
                    // downloaded: show the apply button without hint icon
                    int left = realHolder.hintView.getPaddingLeft();
                    int right = realHolder.hintView.getPaddingRight();
                    realHolder.hintView.setTextColor(getResources().getColor(R.color.white));
                    realHolder.hintView.setBackgroundResource(R.drawable.solid_not_normal_usually);
                    realHolder.hintView.setText(getString(R.string.material_apply));
                    realHolder.hintView.setPadding(left, 0, right, 0);
                    realHolder.hintIcon.setVisibility(View.GONE);
                    // Holders are recycled between downloaded and not-downloaded items, so each
                    // branch resets the name layout rules it relies on: here the name is centered
                    // with no margin.
                    RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) realHolder.nameView.getLayoutParams();
                    params.leftMargin = 0;
                    params.addRule(RelativeLayout.CENTER_IN_PARENT);
                    realHolder.nameView.setLayoutParams(params);
                } else {
                    // not downloaded: show the free button with hint icon
                    int left = realHolder.hintView.getPaddingLeft();
                    int right = realHolder.hintView.getPaddingRight();
                    // Same padding save and restore as in the downloaded branch.
                    realHolder.hintView.setTextColor(0xffffbb44);
                    realHolder.hintView.setBackgroundResource(R.drawable.stroke_not_normal_usually);
                    realHolder.hintView.setText(getString(R.string.material_free));
                    realHolder.hintIcon.setVisibility(View.VISIBLE);
                    realHolder.hintView.setPadding(left, 0, right, 0);

                    RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) realHolder.nameView.getLayoutParams();
                    params.leftMargin = ScreenUtil.dip2px(getActivity(), 8.0f);
                    // A rule value of 0 removes any CENTER_IN_PARENT left over from a downloaded
                    // item that was bound to this holder earlier.
                    params.addRule(RelativeLayout.CENTER_IN_PARENT, 0);
                    params.addRule(RelativeLayout.CENTER_VERTICAL);
                    realHolder.nameView.setLayoutParams(params);
                }
            } else if (holder instanceof GroupTitleHolder) {// group title
                GroupTitleHolder realHolder = (GroupTitleHolder) holder;
                // The position is confirmed as a title before its group is looked up in
                // positionGroups.
                for (int value : groupPositions) {
                    if (position == value) {
                        MaterialGroup group = positionGroups.get(position);
                        realHolder.titleView.setText(group.getName());
                    }
                }
            }
        }

        /**
         * Returns the index of the group whose title is the closest one before position, meaning
         * the position lies strictly between that title and the next one, or after the last title.
         * The carousel and title rows return -1: with titles at 1 and 5, row 3 gives 0, row 7
         * gives 1 and row 5 gives -1.
         */
        private int findGroupIndex(int position) {
            for (int i = 0; i < groupPositions.length; i++) {
                if (position > groupPositions[i]) {
                    if (i == groupPositions.length - 1 || position < groupPositions[i + 1]) {
                        return i;
                    }
                }
            }
            return -1;
        }

        @Override
        public int getItemViewType(int position) {
            if (position == 0) {
                return VIEW_TYPE_BANNER;
            } else {
                for (int value : groupPositions) {
                    if (position == value) {
                        return VIEW_TYPE_TITLE;
                    }
                }
                return VIEW_TYPE_ITEM;
            }
        }

        @Override
        public int getItemCount() {
            // carousel, group title counts as an adapter item
            // without groups (loadData's data error) only the carousel
            return groupPositions == null ? 1 : itemList.size() + 1 + groupedStickers.size();
        }

        // carousel of banner stickers
        class CarouselHolder extends RecyclerView.ViewHolder {
            /**
             * One page per banner sticker; each page's root view is also its key object, which
             * isViewFromObject and destroyItem rely on.
             */
            private PagerAdapter pagerAdapter = new PagerAdapter() {
                @Override
                public int getCount() {
                    return bannerItems.size();
                }

                @Override
                public void destroyItem(ViewGroup container, int position, Object object) {
                    if (object instanceof View) {
                        container.removeView((View) object);
                    }
                }

                @Override
                public Object instantiateItem(ViewGroup container, final int position) {
                    View view = View.inflate(getContext(), R.layout.sticker_carousel_item, null);
                    final ImageView image = (ImageView) view.findViewById(R.id.mii_img);
                    ViewGroup.LayoutParams params = image.getLayoutParams();
                    // The image is as wide as the screen and 0.5667 of that in height, so a 720 px
                    // wide screen gives about 408 px, the same size as the pager itself.
                    params.width = ScreenUtil.getScreenWidth(getContext());
                    params.height = (int) (params.width * 0.56666666f);
                    String url = bannerItems.get(position).getBanner();
                    // Loaded into a SimpleTarget that puts the drawable on the captured image view
                    // once it is ready.
                    Glide.with(getActivity())
                            .load(url)
                            .into(new SimpleTarget<Drawable>() {
                                @Override
                                public void onResourceReady(Drawable resource, Transition<? super Drawable> transition) {
                                    image.setImageDrawable(resource);
                                }
                            });
                    container.addView(view);
                    // position is captured as final, so the click opens the banner this page was
                    // built for.
                    image.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Intent intent = new Intent(getActivity(), StickerMaterialDetailActivity.class);
                            intent.putExtra("sticker", bannerItems.get(position));
                            if (forResult) {
                                intent.putExtra("for_result", true);
                                startActivityForResult(intent, 1639);
                            } else {
                                startActivity(intent);
                            }
                        }
                    });
                    return view;
                }

                @Override
                public boolean isViewFromObject(View view, Object object) {
                    return view == object;
                }

            };
            // indicator in the underline
            HomeTopViewPagerIndicator indicator;

            public CarouselHolder(View itemView) {
                super(itemView);
                initPager(itemView);
            }

            private void initPager(View itemView) {
                ViewPager pager = (ViewPager) itemView.findViewById(R.id.sticker_view_pager);
                indicator = (HomeTopViewPagerIndicator) itemView.findViewById(R.id.indicator_viewpager);
                // Keeps three pages on each side of the current one alive, instead of rebuilding
                // them while swiping.
                pager.setOffscreenPageLimit(3);
                indicator.setSelected(0);
                ViewGroup.LayoutParams params = pager.getLayoutParams();
                params.width = ScreenUtil.getScreenWidth(getContext());
                params.height = (int) (params.width * 0.56666666f);
                // Pages more than one width from the center are hidden; pages within that range
                // shrink toward MIN_SCALE and are shifted back toward the center by the margin
                // that shrinking frees. At position 0.5 the scale is max(0.85, 0.5) = 0.85, so the
                // margins are 7.5% of width and height, and the page moves left by horzMargin
                // minus half of vertMargin.
                pager.setPageTransformer(true, new ViewPager.PageTransformer() {
                    @Override
                    public void transformPage(View view, float position) {
                        int pageWidth = view.getWidth();
                        int pageHeight = view.getHeight();
                        if (position < -1) {
                            view.setAlpha(0);
                        } else if (position <= 1) {
                            float scaleFactor = Math.max(MIN_SCALE, 1 - Math.abs(position));
                            float vertMargin = pageHeight * (1 - scaleFactor) / 2;
                            float horzMargin = pageWidth * (1 - scaleFactor) / 2;
                            if (position < 0) {
                                view.setTranslationX(horzMargin - vertMargin / 2);
                            } else {
                                view.setTranslationX(-horzMargin + vertMargin / 2);
                            }
                            view.setScaleX(scaleFactor);
                            view.setScaleY(scaleFactor);
                            view.setAlpha(MIN_ALPHA + (scaleFactor - MIN_SCALE) / (1 - MIN_SCALE) * (1 - MIN_ALPHA));
                        } else {
                            view.setAlpha(0);
                        }
                    }
                });
                pager.setAdapter(pagerAdapter);
                pager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                    @Override
                    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                    }

                    @Override
                    public void onPageSelected(int position) {
                        // Keeps the indicator in step with the selected banner.
                        indicator.setSelected(position);
                    }

                    @Override
                    public void onPageScrollStateChanged(int state) {

                    }
                });
            }
        }

        class MaterialItemHolder extends RecyclerView.ViewHolder {
            TextView nameView;
            ImageView hintIcon;
            TextView hintView;
            RoundedCornerImageView coverImage;

            public MaterialItemHolder(View itemView) {
                super(itemView);
                // Tiles are made square, each side half the screen width, to fill one column of
                // the two-column grid.
                itemView.getLayoutParams().width = (int) (ScreenUtil.getScreenWidth(getActivity()) / 2.0f - ScreenUtil.dip2px(getActivity(), 0.0f));
                itemView.getLayoutParams().height = (int) (ScreenUtil.getScreenWidth(getActivity()) / 2.0f - ScreenUtil.dip2px(getActivity(), 0.0f));
                coverImage = (RoundedCornerImageView) itemView.findViewById(R.id.iv_group_icon);
                coverImage.setCornerRadius(4.0f);
                hintIcon = (ImageView) itemView.findViewById(R.id.item_tv_hint_img);
                nameView = (TextView) itemView.findViewById(R.id.sticker_g_name);
                hintView = (TextView) itemView.findViewById(R.id.item_tv_hint);
                itemView.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        // Recomputed at click time from the holder's current adapter position.
                        // NO_POSITION (-1) never lies after a title, so findGroupIndex returns -1
                        // and the click is ignored.
                        int realPosition = getAdapterPosition();
                        int groupIndex = findGroupIndex(realPosition);
                        if (groupIndex == -1) {
                            return;
                        }
                        realPosition = realPosition - groupPositions[groupIndex] - 1;
                        List<StickerItem> items = groupedStickers.get(positionGroups.get(groupPositions[groupIndex]));
                        Intent intent = new Intent(getActivity(), StickerMaterialDetailActivity.class);
                        intent.putExtra("sticker", items.get(realPosition));
                        if (forResult) {
                            intent.putExtra("for_result", true);
                            startActivityForResult(intent, 1639);
                        } else {
                            startActivity(intent);
                        }
                    }
                });
            }
        }

        class GroupTitleHolder extends RecyclerView.ViewHolder {
            private TextView titleView;
            private ImageViewOnline iconView;

            public GroupTitleHolder(View itemView) {
                super(itemView);
                titleView = (TextView) itemView.findViewById(R.id.group_name);
                iconView = (ImageViewOnline) itemView.findViewById(R.id.sticker_group_icon);
            }
        }
    }
}
