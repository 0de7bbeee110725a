/*
 * Lists online effects in a vertical RecyclerView, filled from an OnlineResLoader that reads the
 * "collagemakerplus"/"effect" data or its ".effectjsoncache.txt" cache. onLoaded builds a new
 * OnlineStoreEffectAdapter, and onFailed shows a connection warning toast. Tapping an item toggles
 * a full-size OnlineStoreEffectView over rootLayout, which the view can also close through
 * closeDetailView.
 */
package com.melralin.libfuncview.onlinestore;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.Toast;

import com.umeng.analytics.MobclickAgent;
import com.melralin.libfuncview.R;
import com.melralin.libfuncview.onlinestore.adapter.OnlineStoreEffectAdapter;
import com.melralin.libfuncview.onlinestore.res.OnlineStoreEffectItem;
import com.melralin.libfuncview.onlinestore.view.OnlineStoreEffectView;
import com.melralin.libfuncview.setting.SettingActivity;

import java.util.List;

public class OnlineStoreEffectActivity extends AppCompatActivity implements OnlineStoreEffectAdapter.OnEffectItemClickListener, OnlineStoreEffectView.OnEffectViewCallBack {
	private FrameLayout rootLayout;

	private RecyclerView recyclerView;
	private View backButton, settingButton;
	private OnlineStoreEffectAdapter effectAdapter;
	private OnlineStoreEffectView detailView;
	private OnlineResLoader effectLoader;

	@Override
	protected void onCreate(@Nullable Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_lib_onlinestore_effect);
		ActionBar actionBar = getSupportActionBar();
		if (actionBar != null) {
			actionBar.hide();
		}
		getWindow().setFlags(android.view.WindowManager.LayoutParams.FLAG_FULLSCREEN, android.view.WindowManager.LayoutParams.FLAG_FULLSCREEN);
		rootLayout = (FrameLayout) findViewById(R.id.ly_effect_act_root);
		backButton = findViewById(R.id.btn_back);
		settingButton = findViewById(R.id.btn_setting);
		backButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
		settingButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent setting = new Intent(OnlineStoreEffectActivity.this, SettingActivity.class);
				OnlineStoreEffectActivity.this.startActivity(setting);
			}
		});
		recyclerView = (RecyclerView) findViewById(R.id.recyclerview);
		recyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
		effectLoader = new OnlineResLoader(this, new OnlineResLoader.LoadCallback() {
			@Override
			public void onLoaded(List<OnlineStoreEffectItem> items) {
				showEffects(items);
			}

			@Override
			public void onFailed() {
				Toast.makeText(OnlineStoreEffectActivity.this,
						getResources().getString(R.string.warning_failed_connectnet_new),
						Toast.LENGTH_LONG).show();
			}
		});
		// Loading starts at once, and the list stays empty until onLoaded arrives. After a network
		// failure with a usable cache, both the list and the warning toast can appear.
		effectLoader.load("collagemakerplus","effect", ".effectjsoncache.txt");
	}

	/**
	 * Each delivery replaces the adapter, so a second onLoaded shows only the new items.
	 */
	private void showEffects(List<OnlineStoreEffectItem> items) {
		effectAdapter = new OnlineStoreEffectAdapter(OnlineStoreEffectActivity.this, items);
		recyclerView.setAdapter(effectAdapter);
		effectAdapter.setOnEffectItemClickListener(this);
	}

	@Override
	public void onItemClick(View view, int position, OnlineStoreEffectItem item) {
		// A tap while the detail view is open closes it instead of opening the tapped item, and
		// the next tap then opens that item.
		if (detailView == null) {
			detailView = new OnlineStoreEffectView(this, item);
			detailView.setOnEffectViewCallBack(this);
			rootLayout.addView(detailView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
		} else {
			rootLayout.removeView(detailView);
			detailView = null;
		}

	}

	@Override
	public void closeDetailView() {
		rootLayout.removeView(detailView);
		detailView = null;
	}

	@Override
	protected void onResume() {
		super.onResume();
		MobclickAgent.onResume(this);//umeng statistics
	}

	@Override
	protected void onPause() {
		super.onPause();
		MobclickAgent.onPause(this);//umeng statistics
	}
}
