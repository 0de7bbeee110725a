/*
 * Extends the material library screen so that leaving it can first show an interstitial ad. Two
 * ads are requested at creation, and a back press shows whichever one is loaded, preferring the
 * Google ad. Each ad's close listener then reports a null result and finishes; with no ad loaded,
 * the result is reported and the normal back handling runs.
 */
package photoeditor.collagelayout.photogrid.collageeditorpro.activity;

import android.os.Bundle;
import android.support.annotation.Nullable;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.doubleclick.PublisherAdRequest;
import com.google.android.gms.ads.doubleclick.PublisherInterstitialAd;

import photoeditor.collagelayout.photogrid.collageeditorpro.libstickercollage.stickervertical.ui.MaterialLibraryActivity;

public class MaterialActivity extends MaterialLibraryActivity {
	//谷歌插页式广告
	InterstitialAd interstitialAd;
	PublisherInterstitialAd publisherInterstitialAd;

	@Override
	protected void onCreate(@Nullable Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		loadInterstitialAd();//加载前面一个广告，谷歌
		loadPublisherInterstitialAd();//第二个广告
	}

	private void loadInterstitialAd() {
		interstitialAd = new InterstitialAd(this);
		interstitialAd.setAdUnitId("YOUR_EXIT_INTERSTITIAL_AD_UNIT_ID");
		AdRequest adRequest = new AdRequest.Builder().build();
		interstitialAd.loadAd(adRequest);
		interstitialAd.setAdListener(new AdListener() {
			@Override
			public void onAdClosed() {
				super.onAdClosed();
				// Reports the same null result as the no-ad path in onBackPressed, so the caller
				// sees identical outcomes whether or not an ad appeared.
				finishWithResult(null);
				if (!MaterialActivity.this.isFinishing()) {
					MaterialActivity.this.finish();
				}
			}

			@Override
			public void onAdFailedToLoad(int i) {
				super.onAdFailedToLoad(i);
			}
		});
	}

	private void loadPublisherInterstitialAd() {
		publisherInterstitialAd = new PublisherInterstitialAd(this);
		publisherInterstitialAd.setAdUnitId("YOUR_PUBLISHER_INTERSTITIAL_AD_UNIT_ID");
		PublisherAdRequest publisherAdRequest = new PublisherAdRequest.Builder().build();
		publisherInterstitialAd.loadAd(publisherAdRequest);
		publisherInterstitialAd.setAdListener(new AdListener() {
			@Override
			public void onAdClosed() {
				super.onAdClosed();
				finishWithResult(null);
				if (!MaterialActivity.this.isFinishing()) {
					MaterialActivity.this.finish();
				}
			}
		});
	}

	@Override
	public void onBackPressed() {
		// When an ad is shown, the activity stays open until that ad's onAdClosed finishes it.
		if (interstitialAd != null && interstitialAd.isLoaded()) {
			interstitialAd.show();
		} else if (publisherInterstitialAd != null && publisherInterstitialAd.isLoaded()) {
			publisherInterstitialAd.show();
		} else {
			finishWithResult(null);
			super.onBackPressed();
		}
	}
}
