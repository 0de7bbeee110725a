/*
 * Shows a fullscreen store screen with a horizontal tab strip and a ViewPager holding one
 * OnlineStoreResView per OnlineStoreRes from OnlineStoreResProvider. Tab clicks move the pager and
 * page changes mark the selected tab, so the two stay in step. Tapping a resource lays an
 * OnlineStoreDownLoadView over layoutRoot. Applying from it returns the chosen code to the caller
 * under "effect_apply_path", and closing it or pressing back refreshes every page list and removes
 * the overlay.
 */
package com.melralin.libfuncview.onlinestore;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.view.ViewPager;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.View;
import android.widget.FrameLayout;

import com.umeng.analytics.MobclickAgent;
import com.melralin.libfuncview.R;
import com.melralin.libfuncview.onlinestore.adapter.OnlineStoreListAdapter;
import com.melralin.libfuncview.onlinestore.adapter.OnlineStorePagerAdapter;
import com.melralin.libfuncview.onlinestore.adapter.OnlineStoreTabAdapter;
import com.melralin.libfuncview.onlinestore.provider.OnlineStoreResProvider;
import com.melralin.libfuncview.onlinestore.res.OnlineStoreRes;
import com.melralin.libfuncview.onlinestore.res.OnlineStoreResItem;
import com.melralin.libfuncview.onlinestore.view.OnlineStoreDownLoadView;
import com.melralin.libfuncview.onlinestore.view.OnlineStoreResView;
import com.melralin.libfuncview.setting.SettingActivity;

import java.util.ArrayList;
import java.util.List;

import org.dobest.lib.resource.ResourceItem;

public class OnlineStoreActivity extends AppCompatActivity {

	private ViewPager viewPager;
	private RecyclerView bottomRecyclerView;
	private OnlineStorePagerAdapter pageAdapter;
	private OnlineStoreTabAdapter tabAdapter;
	private View backButton, settingButton;
	private List<View> viewList = new ArrayList<>();
	public FrameLayout layoutRoot;
	private OnlineStoreDownLoadView lyDownLoad;
	/**
	 * Read each time the overlay asks isDownloadEnabled, so a change takes effect without
	 * rebuilding the overlay.
	 */
	public boolean canDownload = true;
	/**
	 * Passed to the overlay only when it is built, so a change affects only the next overlay.
	 */
	public boolean useCache = false;

	@Override
	protected void onCreate(@Nullable Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_lib_onlinestore);

		ActionBar actionBar = getSupportActionBar();
		if (actionBar != null) {
			actionBar.hide();
		}
		getWindow().setFlags(android.view.WindowManager.LayoutParams.FLAG_FULLSCREEN, android.view.WindowManager.LayoutParams.FLAG_FULLSCREEN);

		backButton = findViewById(R.id.btn_back);
		settingButton = findViewById(R.id.btn_setting);
		layoutRoot = (FrameLayout) findViewById(R.id.ly_mian);

		//back
		backButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
		//setting
		settingButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent setting = new Intent(OnlineStoreActivity.this, SettingActivity.class);
				OnlineStoreActivity.this.startActivity(setting);
			}
		});

		bottomRecyclerView = (RecyclerView) findViewById(R.id.bottom_recycler_view);
		// Every provider item gets a tab, but only OnlineStoreRes items get a page. Tab position i
		// selects page i, so they line up only when every item is an OnlineStoreRes.
		List<ResourceItem> resourceItems = new OnlineStoreResProvider(this).loadResources();
		tabAdapter = new OnlineStoreTabAdapter(this, resourceItems);
		bottomRecyclerView.setAdapter(tabAdapter);

		bottomRecyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
		tabAdapter.setOnItemClickListener(new OnlineStoreTabAdapter.OnItemClickListener() {
			@Override
			public void onItemClick(int position) {
				// viewPager is assigned later in onCreate, and a click can only arrive after
				// onCreate returns, so it is set by then.
				viewPager.setCurrentItem(position, true);
			}
		});

		// Each page gets its own loader arguments from its OnlineStoreRes: database name,
		// reference name and cache file name.
		for (int i = 0; i < resourceItems.size(); i++) {
			ResourceItem item = resourceItems.get(i);
			if (item instanceof OnlineStoreRes) {
				OnlineStoreRes res = (OnlineStoreRes) item;
				OnlineStoreResView resView = new OnlineStoreResView(this,
						res.getDatabaseName(),
						res.getReferenceName(),
						res.getCacheFileName());
				resView.setOnlineStoreResListClickListener(new OnlineStoreResView.OnResListClickListener() {
					@Override
					public void onResClick(View v, int position, OnlineStoreResItem item) {
						// Only one overlay exists at a time, and taps on any page are ignored
						// while it is shown.
						if (lyDownLoad == null) {
							lyDownLoad = new OnlineStoreDownLoadView(OnlineStoreActivity.this, item, useCache);
							lyDownLoad.setOnDownLoadViewItemClickListener(new OnlineStoreDownLoadView.OnDownLoadViewItemClickListener() {
								@Override
								public void onApplyClick(String code, ResourceItem item) {
									// The applied code goes back to the calling activity as the
									// result extra, and the store then closes.
									setResult(RESULT_OK, new Intent().putExtra("effect_apply_path", code));
									finish();
								}

								@Override
								public void onDownloadClick(String code, ResourceItem item) {
								}

								@Override
								public void onClose() {
									clearDownloadView();
								}

								@Override
								public boolean isDownloadEnabled() {
									return canDownload;
								}
							});
							layoutRoot.addView(lyDownLoad, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
						}
					}
				});
				// viewList must hold only OnlineStoreResView instances, because clearDownloadView
				// and onResume cast each entry.
				viewList.add(resView);
			}

		}
		//pager
		pageAdapter = new OnlineStorePagerAdapter(this, viewList);
		viewPager = (ViewPager) findViewById(R.id.view_pager);
		viewPager.setAdapter(pageAdapter);
		viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
			@Override
			public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

			}

			@Override
			public void onPageSelected(int position) {
				tabAdapter.setSelectedPosition(position);
			}

			@Override
			public void onPageScrollStateChanged(int state) {

			}
		});

	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back closes the overlay when one is shown and finishes the activity only when none is.
		// Other keys do nothing here, and false is returned for every key.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			if (lyDownLoad != null) {
				clearDownloadView();
			} else {
				finish();
			}
		}
		return false;
	}

	/**
	 * Resetting lyDownLoad to null after removal is what lets the next resource tap build a new
	 * overlay.
	 */
	private void clearDownloadView() {
		//刷新各列表的adapter，再移除下载页面
		for (View v : viewList) {
			OnlineStoreResView resView = (OnlineStoreResView) v;
			OnlineStoreListAdapter adapter = resView.getOnlineStoreListAdapter();
			if (adapter != null) {
				adapter.notifyDataSetChanged();
			}
		}

		layoutRoot.removeView(lyDownLoad);
		lyDownLoad = null;
	}

	@Override
	protected void onResume() {
		super.onResume();
		MobclickAgent.onResume(this);//umeng statistics
		//刷新各列表的adapter
		for (View v : viewList) {
			OnlineStoreResView resView = (OnlineStoreResView) v;
			OnlineStoreListAdapter adapter = resView.getOnlineStoreListAdapter();
			if (adapter != null) {
				adapter.notifyDataSetChanged();
			}

		}
	}

	@Override
	protected void onPause() {
		super.onPause();
		MobclickAgent.onPause(this);//umeng statistics
	}
}
