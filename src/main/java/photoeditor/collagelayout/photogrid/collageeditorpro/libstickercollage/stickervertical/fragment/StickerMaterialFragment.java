/*
 * Shows a sticker catalog as a two-column grid: one full-width carousel of banner stickers on top,
 * then, for each sticker group, a full-width title row followed by that group's stickers. Group
 * boundaries are turned into fixed adapter positions once, in loadStickerData, and the adapter
 * maps each position back to a group and an offset inside it. Tapping a sticker in the grid or the
 * carousel stores it in pendingSticker and shows a loaded interstitial ad if there is one. The
 * detail screen opens when that ad closes, or at once if no ad is loaded, and in pick mode it is
 * started for a result. The host activity's resume callback rebinds the grid so the apply and free
 * hints match the current download state.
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
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.doubleclick.PublisherAdRequest;
import com.google.android.gms.ads.doubleclick.PublisherInterstitialAd;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.dobest.lib.util.ScreenUtil;
import org.dobest.lib.onlineImage.ImageViewOnline;

import photoeditor.collagelayout.photogrid.collageeditorpro.libstickercollage.R;
import photoeditor.collagelayout.photogrid.collageeditorpro.libstickercollage.stickervertical.store.MaterialManager;
import photoeditor.collagelayout.photogrid.collageeditorpro.libstickercollage.stickervertical.store.MaterialGroup;
import photoeditor.collagelayout.photogrid.collageeditorpro.libstickercollage.stickervertical.store.StickerItem;
import photoeditor.collagelayout.photogrid.collageeditorpro.libstickercollage.stickervertical.store.StickerManager;
import photoeditor.collagelayout.photogrid.collageeditorpro.libstickercollage.stickervertical.ui.HomeTopViewPagerIndicator;
import photoeditor.collagelayout.photogrid.collageeditorpro.libstickercollage.stickervertical.ui.MaterialLibraryActivity;
import photoeditor.collagelayout.photogrid.collageeditorpro.libstickercollage.stickervertical.ui.StickerMaterialDetailActivity;

/**
 * Serves as the host activity's resume callback. The sticker data and group positions are rebuilt
 * each time the view is created, and the two ad objects and pendingSticker are shared by the grid
 * and carousel click handlers.
 */
public class StickerMaterialFragment extends Fragment implements MaterialLibraryActivity.ResumeCallback {
    /**
     * Banner stickers feeding the carousel, where the page index is the index into this list.
     */
    private List<StickerItem> stickerList;
    /**
     * Only its size is read, to count the sticker rows in getItemCount.
     */
    private List<StickerItem> allStickerList;
    /**
     * Groups mapped to their stickers. The key order is captured once into groupPositions and
     * groupByPosition, and every later lookup goes through those.
     */
    private Map<MaterialGroup, List<StickerItem>> groupedStickers;
    /**
     * Stays null when loadStickerData finds no groups. getItemCount then reports only the carousel
     * row, so the span and view-type loops over this array are never reached.
     */
    private int[] groupPositions;
    private MaterialManager materialManager;
    /**
     * Maps a title row's adapter position to its group, so binding and clicks can find a group
     * from a position without iterating the key set again.
     */
    private Map<Integer, MaterialGroup> groupByPosition = new HashMap<>();
    /**
     * Stays -1 unless a group name matched targetGroupId, and -1 means the list is not scrolled.
     */
    private int initialScrollPosition = -1;

    private StickerAdapter stickerAdapter = new StickerAdapter();
    /**
     * Created and loaded in onCreateView. A click shows this ad when it is loaded, and falls back
     * to publisherInterstitialAd, then to opening the detail directly.
     */
    InterstitialAd interstitialAd;

    PublisherInterstitialAd publisherInterstitialAd;

    /**
     * Copied from the host in onAttach. It decides whether openStickerDetail starts the detail for
     * a result.
     */
    private boolean isPickMode = false;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The host must be a MaterialLibraryActivity or this cast throws. Registering the resume
        // callback lets onResumed redraw the apply/free hints when the user comes back.
        MaterialLibraryActivity activity = (MaterialLibraryActivity) context;
        isPickMode = activity.isForResult();
        activity.setResumeCallback(this);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = View.inflate(getContext(), R.layout.fragment_material,null);
        // Must run before setupRecyclerView, because the span lookup and the initial scroll read
        // groupPositions and initialScrollPosition. setTargetGroupId must already have been called
        // for the scroll target to be found.
        loadStickerData();
        setupRecyclerView(view);

        setupInterstitialAd();
        setupPublisherAd();
        return view;
    }

    private void loadStickerData() {
        // Used while binding to ask whether each sticker is already downloaded.
        materialManager = new MaterialManager(getContext());
        stickerList = StickerManager.getInstance().getBannerStickers();
        allStickerList = StickerManager.getInstance().getStickers();
        groupedStickers = StickerManager.getInstance().getGroupedStickers();
        // On missing or empty groups a toast is shown and groupPositions stays null, which leaves
        // only the carousel row.
        if (groupedStickers == null || groupedStickers.size() == 0) {
            Toast.makeText(getContext(), "Data Error", Toast.LENGTH_SHORT).show();
            return;
        }
        Set<MaterialGroup> groups = groupedStickers.keySet();
        groupPositions = new int[groups.size()];
        int i = 0;
        MaterialGroup lastGroup = null;
        // adapter position of each group's title row; position 0 holds the carousel
        for (MaterialGroup group : groups) {
            if (i == 0) {
                groupPositions[i] = 1;
            } else {
                // Each title follows the previous title, that title's own stickers and one slot
                // for itself, so lastGroup must trail the loop by one group.
                groupPositions[i] = groupPositions[i - 1] + groupedStickers.get(lastGroup).size() + 1;
            }
            groupByPosition.put(groupPositions[i], group);
            // Runs after groupPositions[i] is set, because findScrollTarget copies it. If several
            // groups share the target name, the last one wins.
            findScrollTarget(i, group);
            lastGroup = group;
            i++;
        }
    }

    private void findScrollTarget(int i, MaterialGroup group) {
        // TextUtils.isEmpty is true for null as well, so without a target no group matches and the
        // scroll position stays -1.
        if (!TextUtils.isEmpty(targetGroupId) && targetGroupId.equals(group.getName())) {
            initialScrollPosition = groupPositions[i];
        }
    }

    private void setupRecyclerView(View view) {
        RecyclerView recyclerView = view.findViewById(R.id.fm_rv);
        // Two spans per row, so sticker cells sit two to a row.
        GridLayoutManager layoutManager = new GridLayoutManager(getContext(), 2);
        layoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int i) {
                // The carousel and every title take both spans, so each group's stickers start on
                // a fresh row. With titles at 1 and 5, positions 2 and 3 share a row and 4 sits
                // alone.
                if (i == 0) {
                    return 2;
                }
                for (int j : groupPositions) {
                    if (i == j) {
                        return 2;
                    }
                }
                return 1;
            }
        });
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(stickerAdapter);
        // Jumps without animation to the target group's title row.
        if (initialScrollPosition != -1) {
            layoutManager.scrollToPosition(initialScrollPosition);
        }
    }

    @Override
    public void onResumed() {
        // A full rebind calls isDownloaded again for every visible sticker, so stickers fetched on
        // another screen switch from free to apply.
        if (stickerAdapter != null) {
            stickerAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Read only while onCreateView runs, so setting it after the view exists has no effect until
     * the view is created again.
     */
    public void setTargetGroupId(String targetGroupId) {
        this.targetGroupId = targetGroupId;
    }

    private String targetGroupId;

    private class StickerAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        /**
         * Position 0 uses the carousel type, the positions in groupPositions use the title type,
         * and every other position uses the sticker type, as getItemViewType decides.
         */
        private int viewTypeCarousel = 0;
        private int viewTypeSticker = 1;
        private int viewTypeTitle = 2;

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // getItemViewType only returns these three values, so the trailing null is not reached
            // through it.
            if (viewType == viewTypeCarousel) {
                return new CarouselViewHolder(View.inflate(getContext(), R.layout.sticker_item_carousel, null));
            } else if (viewType == viewTypeSticker) {
                return new StickerItemViewHolder(LayoutInflater.from(getContext()).inflate(R.layout.item_matrial_item,
                        parent, false));
            } else if (viewType == viewTypeTitle) {
                return new GroupTitleViewHolder(LayoutInflater.from(getContext()).inflate(R.layout.sticker_group_title_layout,
                        parent, false));
            }
            return null;
        }


        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

            if (position == 0) {
                if (holder instanceof CarouselViewHolder) {
                    CarouselViewHolder carouselViewHolder = (CarouselViewHolder) holder;
                    // The carousel holder keeps its own pager adapter, so rebinding refreshes the
                    // pages and the indicator dot count from stickerList.
                    carouselViewHolder.carouselAdapter.notifyDataSetChanged();
                    carouselViewHolder.indicator.setViewCount(stickerList.size());
                }
            } else if (holder instanceof StickerItemViewHolder) {
                // Example with titles at 1 and 5: position 7 gives group 1 and offset 7−5−1=1, the
                // group's second sticker. Title positions give −1.
                int groupIndex = findGroupIndex(position);
                if (groupIndex == -1) {
                    return;
                }
                // Goes from group index to title position to group, then to its sticker list.
                List<StickerItem> stickerItems = groupedStickers.get(groupByPosition.get(groupPositions[groupIndex]));
                StickerItemViewHolder stickerItemViewHolder = (StickerItemViewHolder) holder;
                // Subtracts the title position and one more slot for the title row itself.
                int i = position - groupPositions[groupIndex] - 1;
                StickerItem stickerItem = stickerItems.get(i);
                //load image
                String previewUrl = stickerItem.getIcon();
                Glide.with(getActivity()).load(previewUrl)
                        .apply(new RequestOptions().placeholder(R.drawable.material_glide_load_default_300))
                        .into(stickerItemViewHolder.thumbnail);
                //text
                stickerItemViewHolder.nameText.setText(stickerItem.getName());
                //hint
                if (materialManager.isDownloaded(stickerItem)) {
                    // setBackgroundResource can replace the view's padding with the drawable's
                    // own, so left and right are read first and restored after it, while top and
                    // bottom become zero.
                    int paddingLeft = stickerItemViewHolder.hintText.getPaddingLeft();
                    int paddingRight = stickerItemViewHolder.hintText.getPaddingRight();
                    stickerItemViewHolder.hintText.setTextColor(getResources().getColor(R.color.white));
                    stickerItemViewHolder.hintText.setBackgroundResource(R.drawable.solid_not_normal_usually);
                    stickerItemViewHolder.hintText.setText(getString(R.string.material_apply));
                    stickerItemViewHolder.hintText.setPadding(paddingLeft, 0, paddingRight, 0);
                    stickerItemViewHolder.hintIcon.setVisibility(View.GONE);
                    // Views are recycled, so each branch sets every property the other one
                    // changes. Here the name is centered with no left margin because the hint icon
                    // is hidden.
                    RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) stickerItemViewHolder.nameText.getLayoutParams();
                    params.leftMargin = 0;
                    params.addRule(RelativeLayout.CENTER_IN_PARENT);
                    stickerItemViewHolder.nameText.setLayoutParams(params);
                } else {
                    int paddingLeft = stickerItemViewHolder.hintText.getPaddingLeft();
                    int paddingRight = stickerItemViewHolder.hintText.getPaddingRight();
                    // An opaque ARGB colour for the free hint, where the apply hint uses the white
                    // resource.
                    stickerItemViewHolder.hintText.setTextColor(0xffffbb44);
                    stickerItemViewHolder.hintText.setBackgroundResource(R.drawable.stroke_not_normal_usually);
                    stickerItemViewHolder.hintText.setText(getString(R.string.material_free));
                    stickerItemViewHolder.hintIcon.setVisibility(View.VISIBLE);
                    stickerItemViewHolder.hintText.setPadding(paddingLeft, 0, paddingRight, 0);
                    RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) stickerItemViewHolder.nameText.getLayoutParams();
                    // A value of 0 removes the CENTER_IN_PARENT rule that a recycled downloaded
                    // row may still carry. The name is then only centered vertically, 8dp from the
                    // left.
                    params.addRule(RelativeLayout.CENTER_IN_PARENT, 0);
                    params.addRule(RelativeLayout.CENTER_VERTICAL);
                    params.leftMargin = ScreenUtil.dip2px(getActivity(), 8);
                    stickerItemViewHolder.nameText.setLayoutParams(params);
                }
            } else if (holder instanceof GroupTitleViewHolder) {
                GroupTitleViewHolder groupTitleViewHolder = (GroupTitleViewHolder) holder;
                // A title row's position is a key of groupByPosition, and the match against
                // groupPositions finds it.
                for (int i : groupPositions) {
                    if (position == i) {
                        MaterialGroup materialGroup = groupByPosition.get(position);
                        groupTitleViewHolder.titleText.setText(materialGroup.getName());
                    }
                }
            }
        }

        private int findGroupIndex(int position) {
            // A position belongs to group i when it lies after that group's title and before the
            // next title, and the last group has no upper bound. Position 0, title positions and
            // −1 from NO_POSITION all return −1, because every title position is at least 1.
            for (int i = 0; i < groupPositions.length; i++) {
                if (position > groupPositions[i]
                        && (i == groupPositions.length - 1 || position < groupPositions[i + 1])) {
                    return i;
                }
            }
            return -1;
        }

        @Override
        public int getItemViewType(int position) {
            // The carousel comes first, title rows sit at the precomputed positions, and every
            // other position is a sticker cell.
            if (position == 0) {
                return viewTypeCarousel;
            } else {
                for (int i : groupPositions) {
                    if (position == i) {
                        return viewTypeTitle;
                    }
                }
                return viewTypeSticker;
            }
        }

        @Override
        public int getItemCount() {
            // This expects allStickerList to hold exactly the stickers spread across the groups.
            // Sizes 3 and 5 give 8 + 1 carousel + 2 titles = 11 rows, positions 0–10.
            // Without groups (the data error above) only the carousel row is shown.
            return groupPositions == null ? 1 : allStickerList.size()+1+groupedStickers.size();
        }

        /**
         * Holds the banner pager and its dot indicator and builds both once, when the holder is
         * created.
         */
        class CarouselViewHolder extends RecyclerView.ViewHolder {
            HomeTopViewPagerIndicator indicator;

            public CarouselViewHolder(View itemView) {
                super(itemView);
                setupPager(itemView);
            }

            private void setupPager(View view) {
                ViewPager viewPager = view.findViewById(R.id.sticker_view_pager);
                indicator = view.findViewById(R.id.indicator_viewpager);
                // Keeps up to three pages on each side attached, so neighbouring banners are
                // already loaded when they scroll into view.
                viewPager.setOffscreenPageLimit(3);
                indicator.setSelected(0);
                final float minScale = 0.85f;
                final float ratio = 0.56666666f;
                ViewGroup.LayoutParams layoutParams = viewPager.getLayoutParams();
                layoutParams.width = ScreenUtil.getScreenWidth(getContext());
                // The pager spans the screen width, with height at about 0.567 of it. A 1080 px
                // wide screen gives 612 px.
                layoutParams.height = (int) (layoutParams.width * ratio);
                viewPager.setPageTransformer(true, new ViewPager.PageTransformer() {
                    @Override
                    public void transformPage(View page, float position) {
                        int pageWidth = page.getWidth();
                        int pageHeight = page.getHeight();
                        // Pages more than one width away from center are hidden. Nearer pages
                        // shrink toward minScale and shift toward the center.
                        if (position < -1) {
                            page.setAlpha(0f);
                        } else if (position <= 1) {
                            // Example at position 0.5: p = max(0.85, 0.5) = 0.85 and v = 0.15. A
                            // 1000×567 page gives wVal 75 and hVal about 42.5, so translationX =
                            // −75 + 21.25 = −53.75.
                            float p = Math.max(minScale, 1 - Math.abs(position));
                            float v = 1 - p;
                            float hVal = pageHeight * v / 2;
                            float wVal = pageWidth * v / 2;
                            if (position < 0) {
                                page.setTranslationX(wVal - hVal / 2);
                            } else {
                                page.setTranslationX(-wVal + hVal / 2);
                            }
                            page.setScaleX(p);
                            page.setScaleY(p);
                            // The final factor is zero, so every page within one width stays at
                            // alpha 1.
                            page.setAlpha(1f + (p - minScale) / (1 - minScale) * (1f - 1f));
                        } else {
                            page.setAlpha(0f);
                        }

                    }
                });
                // carouselAdapter is a field initializer, and those run before the constructor
                // body calls setupPager, so it is already set here.
                viewPager.setAdapter(carouselAdapter);
                viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                    @Override
                    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

                    }

                    @Override
                    public void onPageSelected(int position) {
                        // Keeps the highlighted dot in step with the page the user settles on.
                        indicator.setSelected(position);
                    }

                    @Override
                    public void onPageScrollStateChanged(int state) {

                    }
                });
            }

            /**
             * Each page's key object is the inflated view itself. destroyItem and isViewFromObject
             * rely on that when they remove or match pages.
             */
            private PagerAdapter carouselAdapter = new PagerAdapter() {
                @Override
                public int getCount() {
                    return stickerList.size();
                }

                @Override
                public void destroyItem(ViewGroup container, int position, Object object) {
                    if (object instanceof View)
                        container.removeView((View) object);
                }

                @Override
                public Object instantiateItem(ViewGroup container, final int position) {
                    // Each page is inflated fresh and sized to the same screen-wide ratio as the
                    // pager.
                    View view = View.inflate(getContext(), R.layout.sticker_carousel_item, null);
                    final ImageView image = view.findViewById(R.id.mii_img);
                    ViewGroup.LayoutParams layoutParams = image.getLayoutParams();
                    layoutParams.width = ScreenUtil.getScreenWidth(getContext());
                    layoutParams.height = (int) (layoutParams.width * 0.56666666f);
                    String previewUrl = stickerList.get(position).getBanner();
                    Glide.with(getActivity())
                            .load(previewUrl).into(new SimpleTarget<Drawable>() {
                        @Override
                        public void onResourceReady(Drawable resource, Transition<? super Drawable> transition) {
                            image.setImageDrawable(resource);
                        }
                    });
                    container.addView(view);
                    image.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            StickerItem stickerItem = stickerList.get(position);
                            // Stored before the ad is shown, because the ad's onAdClosed listener
                            // opens whatever pendingSticker holds.
                            pendingSticker = stickerItem;
                            if (interstitialAd != null && interstitialAd.isLoaded()) {
                                interstitialAd.show();
                            } else if (publisherInterstitialAd != null && publisherInterstitialAd.isLoaded()) {
                                publisherInterstitialAd.show();
                            } else {
                                openStickerDetail(stickerItem);
                            }
                        }
                    });
                    return view;
                }

                @Override
                public boolean isViewFromObject(View view, Object o) {
                    // Matches the view returned by instantiateItem.
                    return view == o;
                }
            };
        }

        class GroupTitleViewHolder extends RecyclerView.ViewHolder {
            private TextView titleText;
            private ImageViewOnline groupIcon;

            public GroupTitleViewHolder(View itemView) {
                super(itemView);
                titleText = itemView.findViewById(R.id.group_name);
                groupIcon = itemView.findViewById(R.id.sticker_group_icon);
            }
        }

        class StickerItemViewHolder extends RecyclerView.ViewHolder {
            RoundedCornerImageView thumbnail;
            ImageView hintIcon;
            TextView nameText;
            TextView hintText;

            public StickerItemViewHolder(View itemView) {
                super(itemView);
                // Makes each cell a square half the screen wide, matching the two-span grid.
                itemView.getLayoutParams().width = (int) (ScreenUtil.getScreenWidth(getActivity()) / 2f - ScreenUtil.dip2px(getActivity(), 0));
                itemView.getLayoutParams().height = (int) (ScreenUtil.getScreenWidth(getActivity()) / 2f - ScreenUtil.dip2px(getActivity(), 0));

                thumbnail = itemView.findViewById(R.id.iv_group_icon);
                thumbnail.setCornerRadius(4);
                hintIcon = itemView.findViewById(R.id.item_tv_hint_img);
                nameText = itemView.findViewById(R.id.sticker_g_name);
                hintText = itemView.findViewById(R.id.item_tv_hint);
                itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The click maps the adapter position back to a group and an offset, the
                        // same way binding does. NO_POSITION and non-sticker rows return early
                        // through findGroupIndex.
                        int adapterPosition = getAdapterPosition();
                        int groupIndex = findGroupIndex(adapterPosition);
                        if (groupIndex == -1) {
                            return;
                        }
                        List<StickerItem> stickerItems = groupedStickers.get(groupByPosition.get(groupPositions[groupIndex]));
                        int i = adapterPosition - groupPositions[groupIndex] - 1;
                        StickerItem stickerItem = stickerItems.get(i);
                        pendingSticker = stickerItem;
                        if (interstitialAd != null && interstitialAd.isLoaded()) {
                            interstitialAd.show();
                        } else if (publisherInterstitialAd != null && publisherInterstitialAd.isLoaded()) {
                            publisherInterstitialAd.show();
                        } else {
                            openStickerDetail(stickerItem);
                        }
                    }
                });
            }

        }
    }

    /**
     * Shared between the click handlers and both ad listeners. It is overwritten by each tap and
     * never cleared, so a closing ad opens the most recently tapped sticker.
     */
    StickerItem pendingSticker = null;

    /**
     * A null sticker does nothing, for example when an ad closes before anything was tapped.
     */
    void openStickerDetail(StickerItem stickerItem) {
        if (stickerItem != null) {
            Intent detailIntent = new Intent(getActivity(), StickerMaterialDetailActivity.class);
            detailIntent.putExtra("sticker", stickerItem);
            if (isPickMode) {
                detailIntent.putExtra("for_result", true);
                // In pick mode the result comes back to this fragment under request code 1639,
                // with for_result telling the detail screen it was opened for a result.
                startActivityForResult(detailIntent, 1639);
            } else {
                startActivity(detailIntent);
            }
        }
    }

    private void setupInterstitialAd() {
        interstitialAd = new InterstitialAd(getActivity());
        interstitialAd.setAdUnitId("ca-app-pub-0000000000000000/0000000000");
        // Loading starts at once, so an ad may be ready by the first tap. Until isLoaded is true,
        // clicks fall through to the publisher ad or open the detail directly.
        interstitialAd.loadAd(new AdRequest.Builder().build());
        interstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdClosed() {
                super.onAdClosed();
                // The next ad is requested before the detail opens, so a later tap can show an ad
                // again.
                if (interstitialAd != null) {
                    interstitialAd.loadAd(new AdRequest.Builder().build());
                }
                openStickerDetail(pendingSticker);
            }
            @Override
            public void onAdFailedToLoad(int errorCode) {
                super.onAdFailedToLoad(errorCode);
            }
        });
    }

    private void setupPublisherAd() {
        publisherInterstitialAd = new PublisherInterstitialAd(getActivity());
        // Mirrors setupInterstitialAd, using the publisher request type. It is shown only when
        // interstitialAd is not loaded.
        publisherInterstitialAd.setAdUnitId("/0000000000/placeholder/ad-unit");
        publisherInterstitialAd.loadAd(new PublisherAdRequest.Builder().build());
        publisherInterstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdClosed() {
                super.onAdClosed();
                if (publisherInterstitialAd != null) {
                    // Reloads and then opens the pending sticker, as the other ad listener does.
                    publisherInterstitialAd.loadAd(new PublisherAdRequest.Builder().build());
                }
                openStickerDetail(pendingSticker);
            }
        });
    }
}
