/*
 * Hosts the effect store: it builds list rows from the categories of the shared EffectStoreLoader
 * instance and shows them in a two-column grid. Clicking an item, or launching with an effect
 * under "effect_home_select", lays an EffectDetailView over effectRoot. Two interstitial ads are
 * requested in onCreate. When the detail view calls showAdOrFinish, a loaded ad is shown and its
 * close listener finishes the activity. With no ad loaded, the overlay is removed, or the activity
 * finishes if it was opened straight into a detail.
 */
package com.melralin.libfuncview.effect.onlinestore;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.doubleclick.PublisherAdRequest;
import com.google.android.gms.ads.doubleclick.PublisherInterstitialAd;
import com.melralin.libfuncview.R;
import com.melralin.libfuncview.effect.onlinestore.adapter.EffectListAdapter;
import com.melralin.libfuncview.effect.onlinestore.data.EffectItemBuilder;
import com.melralin.libfuncview.effect.onlinestore.data.EffectCategory;
import com.melralin.libfuncview.effect.onlinestore.data.EffectListItem;
import com.melralin.libfuncview.effect.onlinestore.data.EffectStoreInfo;
import com.melralin.libfuncview.effect.onlinestore.data.EffectStoreLoader;
import com.melralin.libfuncview.setting.SettingEffectActivity;

import java.util.List;

public class OLSEffectActivity extends AppCompatActivity implements EffectDetailView.EffectDetailCallback,
EffectListAdapter.EffectItemClickListener {

    private RecyclerView recyclerView;
    private EffectListAdapter effectListAdapter;
    private FrameLayout effectRoot;
    private EffectDetailView effectDetailView;
    private View backButton;
    private View settingButton;
    /**
     * The adapter and the span lookup both read this list, so positions in the grid map straight
     * onto its indexes.
     */
    private List<EffectListItem> effectItems;
    /**
     * True when the activity opened directly on a detail, so closing that detail ends the activity
     * instead of returning to the list.
     */
    private boolean fromDetail = false;
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_lib_onlinestore_effect);
        if(getSupportActionBar()!=null){
            getSupportActionBar().hide();
        }
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        effectRoot = (FrameLayout) findViewById(R.id.ly_effect_act_root);
        backButton = findViewById(R.id.btn_back);
        settingButton = findViewById(R.id.btn_setting);
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        settingButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Opens the effect settings screen on top of this one; the list is refreshed in
                // onResume on return.
                Intent intent = new Intent(OLSEffectActivity.this,SettingEffectActivity.class);
                startActivity(intent);
            }
        });
        recyclerView = (RecyclerView) findViewById(R.id.recyclerview);
        List<EffectCategory> categories = EffectStoreLoader.getInstance().getCategories();
        EffectItemBuilder builder = new EffectItemBuilder(this, categories);
        effectItems = builder.build();
        effectListAdapter = new EffectListAdapter(this, effectItems);
        recyclerView.setAdapter(effectListAdapter);
        GridLayoutManager mLayoutManage = new GridLayoutManager(this, 2);
        //设置总共列数
        //设置显示的Item的占列数，position表示第几个Item
        mLayoutManage.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            // VPBANNER and TITLE rows span both columns, and other rows take one, e.g. [TITLE,
            // item, item, TITLE, item] lays out as title, two items side by side, title, then one
            // item.
            @Override
            public int getSpanSize(int position) {
                EffectListItem listItem = effectItems.get(position);
                if (listItem.getType() == EffectListItem.EffectItemType.VPBANNER) {
                    return 2;
                }
                if (listItem.getType() == EffectListItem.EffectItemType.TITLE) {
                    return 2;
                }
                return 1;
            }
        });
        recyclerView.setLayoutManager(mLayoutManage);
        effectListAdapter.setOnItemClickListener(this);
        if(getIntent().getSerializableExtra("effect_home_select")!=null){
            fromDetail = true;
            toggleEffectDetail((EffectStoreInfo) getIntent().getSerializableExtra("effect_home_select"));
        }

        loadInterstitialAd();
        loadPublisherAd();
    }

    @Override
    public void onItemClick(View view, int position, EffectStoreInfo info) {
        toggleEffectDetail(info);
    }

    /**
     * Adds the detail view if none is shown and removes it otherwise; info is used only when
     * adding.
     */
    private void toggleEffectDetail(EffectStoreInfo info){
        if(effectDetailView==null){
            effectDetailView = new EffectDetailView(this, info,effectRoot);
            effectDetailView.setEffectDetailCallback(this);
            effectRoot.addView(effectDetailView,new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.MATCH_PARENT));
        }else{
            effectRoot.removeView(effectDetailView);
            effectDetailView = null;
        }
    }

    @Override
    public void showAdOrFinish() {
        // The first ad is tried before the second. Once an ad is shown the overlay stays, and the
        // ad's onAdClosed finishes the whole activity even when fromDetail is false.
        if(interstitialAd!=null&&interstitialAd.isLoaded()){
            interstitialAd.show();
        }else if(publisherInterstitialAd!=null&&publisherInterstitialAd.isLoaded()){
            publisherInterstitialAd.show();
        }else{
            if(!fromDetail){
                // Removes the overlay directly rather than through toggleEffectDetail, then
                // redraws the list.
                effectRoot.removeView(effectDetailView);
                effectDetailView = null;
                if(effectListAdapter!=null){
                    effectListAdapter.notifyDataSetChanged();
                }
            }else{
                finish();
            }

        }

    }

    /**
     * Nothing is needed when the detail view is destroyed; overlay removal is handled in
     * showAdOrFinish and toggleEffectDetail.
     */
    @Override
    public void onDetailDestroyed() {

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Rebinds every row each time the activity comes back to the foreground.
        if (effectListAdapter != null) {
            effectListAdapter.notifyDataSetChanged();
        }
    }
    /**
     * Both ads are created in onCreate; until an ad finishes loading, isLoaded is false and
     * showAdOrFinish passes it over.
     */
    InterstitialAd interstitialAd;
    PublisherInterstitialAd publisherInterstitialAd;
    private void loadInterstitialAd(){
        interstitialAd = new InterstitialAd(this);
        interstitialAd.setAdUnitId("ca-app-pub-0000000000000000/0000000000");
        interstitialAd.loadAd(new AdRequest.Builder().build());
        interstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdClosed() {
                super.onAdClosed();
                // Skips finish if the activity is already finishing.
                if (!isFinishing()) {
                    finish();
                }
            }

            @Override
            public void onAdFailedToLoad(int i) {
                super.onAdFailedToLoad(i);
            }
        });
    }

    private void loadPublisherAd(){
        // The second ad is shown only when the first is not loaded, and closing it finishes the
        // activity in the same way.
        publisherInterstitialAd = new PublisherInterstitialAd(this);
        publisherInterstitialAd.setAdUnitId("/0000000000/ad-unit-placeholder");

        PublisherAdRequest adRequest = new PublisherAdRequest.Builder().build();
        publisherInterstitialAd.loadAd(adRequest);

        publisherInterstitialAd.setAdListener(new AdListener(){
            @Override
            public void onAdClosed() {
                super.onAdClosed();
                if (!isFinishing()) {
                    finish();
                }
            }
        });
    }
}
