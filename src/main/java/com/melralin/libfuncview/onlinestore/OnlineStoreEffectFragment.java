/*
 * Shows the effect store as a two-column grid built from the categories the EffectStoreLoader
 * singleton already holds, with banner and title rows spanning the full width. Picking an effect
 * stores it in selectedItem and shows a loaded interstitial, trying the standard ad before the
 * publisher one. The ad's close listener then opens EffectItemDetailActivity for that item, and
 * with no loaded ad the detail opens at once. A selection passed in the host activity's intent
 * skips the grid and opens its detail directly.
 */
package com.melralin.libfuncview.onlinestore;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.doubleclick.PublisherAdRequest;
import com.google.android.gms.ads.doubleclick.PublisherInterstitialAd;
import com.melralin.libfuncview.R;
import com.melralin.libfuncview.effect.onlinestore.EffectDetailView;
import com.melralin.libfuncview.effect.onlinestore.EffectItemDetailActivity;
import com.melralin.libfuncview.effect.onlinestore.adapter.EffectListAdapter;
import com.melralin.libfuncview.effect.onlinestore.data.EffectItemBuilder;
import com.melralin.libfuncview.effect.onlinestore.data.EffectCategory;
import com.melralin.libfuncview.effect.onlinestore.data.EffectListItem;
import com.melralin.libfuncview.effect.onlinestore.data.EffectStoreInfo;
import com.melralin.libfuncview.effect.onlinestore.data.EffectStoreLoader;
import com.melralin.libfuncview.setting.SettingEffectActivity;

import java.util.List;

public class OnlineStoreEffectFragment extends Fragment implements
		EffectDetailView.EffectDetailCallback,
		EffectListAdapter.EffectItemClickListener {
	private FrameLayout rootLayout;

	private RecyclerView recyclerView;
	private View backButton, settingButton;
	private EffectListAdapter effectAdapter;
	private List<EffectListItem> items;

	@Nullable
	@Override
	public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
		View contentView = View.inflate(getContext(), R.layout.fragment_effect, null);
		rootLayout = (FrameLayout) contentView.findViewById(R.id.ly_effect_act_root);
		backButton = contentView.findViewById(R.id.btn_back);
		settingButton = contentView.findViewById(R.id.btn_setting);
		backButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Back finishes the host activity, not just this fragment.
				getActivity().finish();
			}
		});
		settingButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent setting = new Intent(getActivity(), SettingEffectActivity.class);
				startActivity(setting);
			}
		});
		recyclerView = (RecyclerView) contentView.findViewById(R.id.recyclerview);
		List<EffectCategory> mCategories = EffectStoreLoader.getInstance().getCategories();
		// items is kept as a field because getSpanSize indexes it by adapter position, so it must
		// be the same list the adapter shows.
		items = new EffectItemBuilder(getActivity(), mCategories).build();
		effectAdapter = new EffectListAdapter(getActivity(), items);
		recyclerView.setAdapter(effectAdapter);

		//设置跨度
		GridLayoutManager gridLayoutManager = new GridLayoutManager(getActivity(), 2);
		gridLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
			@Override
			public int getSpanSize(int position) {
				EffectListItem item = items.get(position);
				if (item.getType() == EffectListItem.EffectItemType.VPBANNER) {
					return 2;
				} else if (item.getType() == EffectListItem.EffectItemType.TITLE) {
					return 2;
				} else {
					return 1;
				}
			}
		});
		recyclerView.setLayoutManager(gridLayoutManager);
		effectAdapter.setOnItemClickListener(this);

		//如果首页已有选择，直接进入详情页面
		if (getActivity().getIntent().getSerializableExtra("effect_home_select") != null) {
			hasHomeSelection = true;
			// This reads the host activity's intent, so it runs again whenever the view is
			// recreated while that extra is still present.
			startDetail((EffectStoreInfo) getActivity().getIntent().getSerializableExtra("effect_home_select"));
		}
		loadInterstitialAd();
		loadPublisherAd();
		return contentView;
	}

	@Override
	public void onItemClick(View view, int position, EffectStoreInfo item) {
		// Saved before any ad is shown so the ad close listener knows which item to open once the
		// ad is dismissed.
		selectedItem = item;
		if (interstitialAd != null && interstitialAd.isLoaded()) {
			interstitialAd.show();
		} else if (publisherAd != null && publisherAd.isLoaded()) {
			publisherAd.show();
		} else {
			startDetail(item);
		}
	}

	private void startDetail(EffectStoreInfo item) {
		Intent intent = new Intent(getActivity(), EffectItemDetailActivity.class);
		// The detail screen receives the item under the same "effect_home_select" key that this
		// fragment reads from its host's intent.
		intent.putExtra("effect_home_select", item);
		if (getActivity().getIntent().getStringExtra("effect_home_more") != null) {
			Log.e("frag", "home_more");
			// The marker is passed on as "true" whatever value the host intent carried.
			intent.putExtra("effect_home_more", "true");
		}
		startActivityForResult(intent, 1641);
	}

	@Override
	public void onDetailDestroyed() {

	}

	@Override
	public void showAdOrFinish() {
		// Only finishes the host activity; no ad is shown here.
		getActivity().finish();
	}

	@Override
	public void onResume() {
		super.onResume();
		//更新
		if (effectAdapter != null) {
			effectAdapter.notifyDataSetChanged();
		}
	}

	private boolean hasHomeSelection = false;
	EffectStoreInfo selectedItem = null;

	InterstitialAd interstitialAd;
	PublisherInterstitialAd publisherAd;

	/**
	 * Built and requested on every onCreateView. The close listener opens the detail for
	 * selectedItem, and a failed load only leaves isLoaded false, so clicks fall through to the
	 * next choice.
	 */
	private void loadInterstitialAd() {
		interstitialAd = new InterstitialAd(getActivity());
		interstitialAd.setAdUnitId("ca-app-pub-0000000000000000/0000000000");
		AdRequest adRequest = new AdRequest.Builder().build();
		interstitialAd.loadAd(adRequest);
		interstitialAd.setAdListener(new AdListener() {
			@Override
			public void onAdClosed() {
				super.onAdClosed();
				if (selectedItem != null) {
					startDetail(selectedItem);
				}
			}

			@Override
			public void onAdFailedToLoad(int errorCode) {
				super.onAdFailedToLoad(errorCode);
			}
		});
	}

	/**
	 * Follows the same flow for the publisher interstitial, which onItemClick checks only when the
	 * standard interstitial is not loaded.
	 */
	private void loadPublisherAd() {
		publisherAd = new PublisherInterstitialAd(getActivity());
		publisherAd.setAdUnitId("/0000000000/ad-unit-placeholder");
		PublisherAdRequest adRequest = new PublisherAdRequest.Builder().build();
		publisherAd.loadAd(adRequest);
		publisherAd.setAdListener(new AdListener() {
			@Override
			public void onAdClosed() {
				super.onAdClosed();
				if (selectedItem != null) {
					startDetail(selectedItem);
				}
			}
		});
	}
}
