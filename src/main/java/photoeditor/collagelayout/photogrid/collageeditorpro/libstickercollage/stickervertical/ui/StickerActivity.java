/*
 * Full-screen sticker browser with a single page: a ViewPager holding one sticker fragment
 * filtered by the "sticker_name" extra, plus back and settings buttons. onCreate starts loading
 * two interstitial ads. A back press shows whichever ad has loaded, checking the plain one first,
 * and the screen closes when that ad is dismissed. If neither ad is ready, the back press closes
 * the screen at once. Every exit it starts reports result 1638, and a child's 1640 is also
 * forwarded as 1638.
 */
package photoeditor.collagelayout.photogrid.collageeditorpro.libstickercollage.stickervertical.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.doubleclick.PublisherAdRequest;
import com.google.android.gms.ads.doubleclick.PublisherInterstitialAd;
import com.umeng.analytics.MobclickAgent;

import photoeditor.collagelayout.photogrid.collageeditorpro.libstickercollage.R;
import photoeditor.collagelayout.photogrid.collageeditorpro.libstickercollage.stickervertical.fragment.StickerMaterialFragment2;

public class StickerActivity extends AppCompatActivity {

    /**
     * Has two values, but the adapter pages only the first one, since getCount returns 1.
     */
    enum StickerTab {
        STICKER,
        EFFECT
    }

    private boolean forResult = false;
    private String stickerName;
    ResumeCallback resumeCallback;
    /**
     * Both ad fields are assigned in onCreate and checked in onBackPressed.
     */
    InterstitialAd interstitialAd;
    PublisherInterstitialAd publisherInterstitialAd;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_sticker_library);
        forResult = getIntent().getBooleanExtra("for_result", false);
        stickerName = getIntent().getStringExtra("sticker_name");
        ViewPager viewPager = (ViewPager) findViewById(R.id.vp_fragments);
        viewPager.setAdapter(new TabPagerAdapter(getSupportFragmentManager(), this));

        findViewById(R.id.material_img_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finishWithResult(null);
            }
        });
        findViewById(R.id.material_setting).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(StickerActivity.this, MaterialSettingActivity.class);
                startActivity(intent);
            }
        });
        // Loading starts at creation so that an ad may be ready by the time back is pressed;
        // isLoaded stays false until then.
        loadInterstitialAd();
        loadPublisherInterstitialAd();
    }

    public boolean isForResult() {
        return forResult;
    }

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
        if (resumeCallback != null) {
            resumeCallback.onResumed();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }

    @Override
    public void onBackPressed() {
        // When an ad is shown the activity stays open; its onAdClosed handler then reports 1638
        // and finishes.
        if (interstitialAd != null && interstitialAd.isLoaded()) {
            interstitialAd.show();
        } else if (publisherInterstitialAd != null && publisherInterstitialAd.isLoaded()) {
            publisherInterstitialAd.show();
        } else {
            // Reached while neither ad has loaded, whether still loading or failed.
            finishWithResult(null);
            super.onBackPressed();
        }
    }

    void finishWithResult(Intent data) {
        setResult(1638, data);
        finish();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only 1640 is handled; any other code leaves this activity open with its result
        // unchanged.
        if (resultCode == 1640) {
            setResult(1638, data);
            finishWithResult(data);
        }
    }

    public void setResumeCallback(ResumeCallback resumeCallback) {
        this.resumeCallback = resumeCallback;
    }

    public interface ResumeCallback {
        void onResumed();
    }

    private class TabPagerAdapter extends FragmentPagerAdapter {

        StickerTab[] tabTypes = StickerTab.values();
        private Context context;

        public TabPagerAdapter(FragmentManager fm, Context context) {
            super(fm);
            this.context = context;
        }

        @Override
        public Fragment getItem(int position) {
            Fragment fragment = null;

            // Only STICKER builds a fragment and other values return null; because getCount is 1,
            // the position is always 0.
            switch (tabTypes[position]) {
                case STICKER:
                    // stickerName is null when the extra was absent and is passed to the filter as
                    // it is.
                    fragment = StickerMaterialFragment2.instantiate(context, StickerMaterialFragment2.class.getName());
                    ((StickerMaterialFragment2)fragment).setGroupFilter(stickerName);
                    break;
                default:
                    break;
            }

            return fragment;
        }


        @Override
        public int getCount() {

            // Fixed at 1 instead of tabTypes.length, so the EFFECT page is never shown.
            return 1;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            String title = "";
            switch (tabTypes[position]) {
                case STICKER:
                    title = context.getString(R.string.title_sticker);
                    break;
                case EFFECT:
                    title = context.getString(R.string.title_effect);
                    break;
            }
            return title;
        }
    }

    private void loadInterstitialAd() {
        interstitialAd = new InterstitialAd(this);
        interstitialAd.setAdUnitId("ca-app-pub-0000000000000000/0000000000");
        AdRequest adRequest = new AdRequest.Builder()
                .build();
        interstitialAd.loadAd(adRequest);
        interstitialAd.setAdListener(new AdListener() {

            @Override
            public void onAdClosed() {
                super.onAdClosed();
                // finishWithResult already calls finish, so the isFinishing check below normally
                // skips a second call.
                finishWithResult(null);
                if (!isFinishing()) {
                    finish();
                }


            }

            @Override
            public void onAdFailedToLoad(int errorCode) {
                // A failed load leaves isLoaded false, so a back press falls through to the
                // publisher ad or closes directly.
                super.onAdFailedToLoad(errorCode);

            }
        });
    }

    /**
     * 加载插屏广告
     */
    private void loadPublisherInterstitialAd() {
        // Same flow as loadInterstitialAd but with a publisher request; its listener has no
        // failure handler, so a failed load simply stays unloaded.
        publisherInterstitialAd = new PublisherInterstitialAd(this);
        publisherInterstitialAd.setAdUnitId("/0000000000/placeholder/interstitial-ad-unit");
        PublisherAdRequest adRequest = new PublisherAdRequest.Builder()
                .build();
        publisherInterstitialAd.loadAd(adRequest);
        publisherInterstitialAd.setAdListener(new AdListener() {

            @Override
            public void onAdClosed() {
                super.onAdClosed();
                // Reports 1638 and finishes once the ad shown from onBackPressed is dismissed.
                finishWithResult(null);
                if (!isFinishing()) {
                    finish();
                }


            }

        });
    }

}
