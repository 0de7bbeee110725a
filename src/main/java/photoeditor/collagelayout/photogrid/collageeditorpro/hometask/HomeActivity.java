/*
 * Hosts the home screen as the passive view of a HomeTaskPresenter. onCreate wires the task
 * buttons, the banner ViewPager and the hot-list container, builds the presenter from the two
 * singleton data sources, attaches itself, shows the presenter's current banners and then calls
 * loadData. The presenter pushes results back through showBanner, showHotList, refreshHotSelection
 * and notifyBannerChanged; each copies the data into the activity's own lists and redraws. Clicks
 * go to the presenter, except settings and pattern, which start their screens directly. The
 * presenter stays attached until onDestroy releases and detaches it.
 */
package photoeditor.collagelayout.photogrid.collageeditorpro.hometask;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;

import java.util.ArrayList;
import java.util.List;

import photoeditor.collagelayout.photogrid.collageeditorpro.R;
import photoeditor.collagelayout.photogrid.collageeditorpro.activity.HomeSettingActivity;
import photoeditor.collagelayout.photogrid.collageeditorpro.activity.PatternMainActivity;
import photoeditor.collagelayout.photogrid.collageeditorpro.hometask.datasource.BannerDataSource;
import photoeditor.collagelayout.photogrid.collageeditorpro.hometask.hot.HotDataSource;
import photoeditor.collagelayout.photogrid.collageeditorpro.hometask.hot.HotGroup;
import photoeditor.collagelayout.photogrid.collageeditorpro.utils.NetworkUtils;

/**
 * The launcher: task buttons, the banner carousel and the hot list. It is the view of
 * HomeTaskPresenter, which routes every click.
 */
public class HomeActivity extends AppCompatActivity implements HomeTaskContract.View, View.OnClickListener {
    private HomeTaskPresenter presenter;
    /**
     * The activity's own copies of the presenter's lists. The pager and the hot list read only
     * these, so what is drawn changes only on the next show call.
     */
    private final List<HomeItem> banners = new ArrayList<>();
    private final List<HotGroup> hotGroups = new ArrayList<>();
    private BannerAdapter bannerAdapter;
    private LinearLayout hotList;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_home);
        // Every id here must exist in activity_home, or findViewById returns null and the loop
        // throws.
        int[] buttons = {R.id.home_sticker, R.id.home_filter, R.id.home_camera, R.id.home_collage,
                R.id.home_scrapbook, R.id.home_setting, R.id.home_pattern};
        for (int id : buttons) {
            findViewById(id).setOnClickListener(this);
        }
        hotList = (LinearLayout) findViewById(R.id.home_hot_list);
        bannerAdapter = new BannerAdapter();
        ((ViewPager) findViewById(R.id.home_banner_pager)).setAdapter(bannerAdapter);

        presenter = new HomeTaskPresenter(BannerDataSource.Holder.getInstance(), HotDataSource.Holder.getInstance());
        presenter.attachView(this);
        // Shows the banners the presenter already holds before loadData runs; newer ones can
        // arrive later through showBanner.
        showBanner(presenter.getBanners());
        presenter.loadData();
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        // Settings and pattern bypass the presenter. Any other id without a branch is ignored.
        if (id == R.id.home_setting) {
            startActivity(new Intent(this, HomeSettingActivity.class));
        } else if (id == R.id.home_pattern) {
            startActivity(new Intent(this, PatternMainActivity.class));
        } else if (id == R.id.home_sticker) {
            presenter.onTaskClick("sticker");
        } else if (id == R.id.home_filter) {
            presenter.onTaskClick("filter");
        } else if (id == R.id.home_camera) {
            presenter.onTaskClick("camera");
        } else if (id == R.id.home_collage) {
            presenter.onTaskClick("collage");
        } else if (id == R.id.home_scrapbook) {
            presenter.onTaskClick("scrapbook");
        }
    }

    /** Back from another screen: materials may have been downloaded meanwhile. */
    @Override
    protected void onRestart() {
        super.onRestart();
        presenter.refreshContent();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The presenter returns true when it handled the result; the default handling runs only
        // when it returns false.
        if (!presenter.onActivityResult(requestCode, resultCode, data)) {
            super.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    protected void onDestroy() {
        // release runs before detachView, so the presenter can still reach the view while
        // releasing.
        presenter.release();
        presenter.detachView();
        super.onDestroy();
    }

    @Override
    public Context getContext() {
        return this;
    }

    @Override
    public void showBanner(List<HomeItem> items) {
        // Each banner's downloaded state is resolved again on every show, before the pager
        // redraws.
        banners.clear();
        banners.addAll(items);
        for (HomeItem item : banners) {
            item.resolveContent(this);
        }
        bannerAdapter.notifyDataSetChanged();
    }

    @Override
    public void showHotList(List<HotGroup> groups) {
        hotGroups.clear();
        hotGroups.addAll(groups);
        refreshHotSelection();
    }

    /** Rebuilds the hot list: each group's title, then its materials in rank order. */
    @Override
    public void refreshHotSelection() {
        // Removes and re-inflates every row on each call: one inflate and one image load per
        // material. It also re-resolves each item's downloaded state.
        hotList.removeAllViews();
        for (HotGroup group : hotGroups) {
            TextView title = new TextView(this);
            title.setText(group.getTitle());
            hotList.addView(title);
            for (HomeItem item : group.getMaterials()) {
                item.resolveContent(this);
                View row = getLayoutInflater().inflate(R.layout.item_home_hot, hotList, false);
                ((TextView) row.findViewById(R.id.home_hot_label)).setText(item.getLabel());
                loadImage(item, (ImageView) row.findViewById(R.id.home_hot_image));
                // Hot rows and banner pages share ItemClick, so both report through
                // onBannerClicked.
                row.setOnClickListener(new ItemClick(item));
                hotList.addView(row);
            }
        }
    }

    @Override
    public void notifyBannerChanged() {
        bannerAdapter.notifyDataSetChanged();
    }

    private void loadImage(HomeItem item, ImageView view) {
        // An item without an image URL leaves the view blank. Any URL goes through
        // NetworkUtils.resolveUrl before Glide loads it.
        if (item.getImageUrl() != null) {
            Glide.with(this).load(NetworkUtils.resolveUrl(item.getImageUrl())).into(view);
        }
    }

    private class ItemClick implements View.OnClickListener {
        private final HomeItem item;

        ItemClick(HomeItem item) {
            this.item = item;
        }

        @Override
        public void onClick(View v) {
            presenter.onBannerClicked(item);
        }
    }

    private class BannerAdapter extends PagerAdapter {
        @Override
        public int getCount() {
            return banners.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

        @Override
        public int getItemPosition(Object object) {
            // POSITION_NONE makes the pager destroy and recreate every page on
            // notifyDataSetChanged, so replaced banners do not keep their old images.
            return POSITION_NONE;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            // Each page gets a new ImageView that is also its page key, which is the object
            // isViewFromObject compares against.
            ImageView view = new ImageView(HomeActivity.this);
            view.setScaleType(ImageView.ScaleType.CENTER_CROP);
            HomeItem item = banners.get(position);
            loadImage(item, view);
            view.setOnClickListener(new ItemClick(item));
            container.addView(view);
            return view;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }
    }
}
