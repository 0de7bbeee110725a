/*
 * Hosts the collage editor. It reads the style and image URIs from the launching intent, builds a
 * top bar that drives editing and saving, and slides that bar out of view or back when an observed
 * value arrives. Three interstitial ads are requested at creation: saving a bitmap shows one of
 * them before ShareActivity opens, and leaving the screen shows one before finishing. shareReady
 * and sharePath are shared by the save path, the exit path and the ad listeners, which use them on
 * close to decide between opening sharing and finishing.
 */
package photoeditor.collagelayout.photogrid.collageeditorpro.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.support.design.widget.Snackbar;
import android.support.v4.app.FragmentTransaction;
import android.view.KeyEvent;
import android.view.View;
import android.widget.FrameLayout;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.doubleclick.PublisherAdRequest;
import com.google.android.gms.ads.doubleclick.PublisherInterstitialAd;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.Observable;
import java.util.Observer;

import org.dobest.lib.activity.FragmentActivityTemplate;
import org.dobest.lib.activity.ProgressDialogFragment;
import org.dobest.lib.bitmap.output.save.BitmapSaver;
import org.dobest.lib.bitmap.output.save.OnBitmapSaveListener;
import org.dobest.lib.bitmap.output.save.SaveLocation;

import org.dobest.libcommoncollage.activity.CollageConfig;
import photoeditor.collagelayout.photogrid.collageeditorpro.AppUtils;
import photoeditor.collagelayout.photogrid.collageeditorpro.R;
import photoeditor.collagelayout.photogrid.collageeditorpro.application.PhotoLayoutApplication;
import photoeditor.collagelayout.photogrid.collageeditorpro.libbecommoncollage.CollageUtils;
import photoeditor.collagelayout.photogrid.collageeditorpro.widget.MainTopBar;

public class MainActivity extends FragmentActivityTemplate implements Observer, MainTopBar.ShareListener {
	private ArrayList<String> imageUris;
	private String collageStyle;
	private FrameLayout topContainer;
	private FrameLayout adContainer;
	private MainTopBar topBar;

	//谷歌插页式广告
	InterstitialAd interstitialAd;
	InterstitialAd secondInterstitialAd;

	PublisherInterstitialAd publisherInterstitialAd;

	boolean shareReady = false;
	String sharePath = "";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// Set before super.onCreate so the collage configuration already holds the device flag
		// when the template's creation code runs.
		CollageConfig.lowMemoryMode = PhotoLayoutApplication.isLowMemoryDevice;
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_main);

		Intent intent = getIntent();
		collageStyle = intent.getStringExtra("collage_style");
		// Both extras may be null if the launching intent lacks them; they are passed to the top
		// bar as they are.
		imageUris = intent.getStringArrayListExtra("uris");

		initTopBar();
		loadInterstitialAd();//加载前面一个广告，谷歌
		loadPublisherInterstitialAd();//第二个广告
		loadSecondInterstitialAd();//第三个广告，谷歌
	}

	private void initTopBar() {
		topContainer = (FrameLayout) findViewById(R.id.main_top);
		adContainer = (FrameLayout) findViewById(R.id.collage_main_ad);
		// Points the bar at the R.id.main container, gives it the image list and registers this
		// activity as its share listener.
		topBar = new MainTopBar(this).setContainerId(R.id.main).setImageUris(imageUris).setActivity(this).setShareListener(this);

		topBar.setMode(collageStyle);

		topContainer.addView(topBar);
	}

	//用户按了返回键
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// The back key is always consumed and routed to exitWithAd, so the default back handling
		// never runs on this screen.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			exitWithAd();
			return true;
		}

		return super.onKeyDown(keyCode, event);
	}

	@Override
	protected void onResume() {
		super.onResume();
		MobclickAgent.onResume(this);
	}

	@Override
	protected void onPause() {
		super.onPause();
		MobclickAgent.onPause(this);
	}

	@Override
	protected void onDestroy() {
		if (topBar != null) {
			topBar.release();
		}
		super.onDestroy();
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// The top bar sees every result first. It is set in onCreate, so it is non-null here.
		topBar.onActivityResult(requestCode, resultCode, data);
		super.onActivityResult(requestCode, resultCode, data);
	}

	@Override
	public void update(Observable observable, Object data) {
		// data must be an Integer, or the cast throws. A value of 8 moves the top container up by
		// its own height, off the top edge; any other value brings it back to translationY 0.
		if((Integer) data == 8) {
			topContainer.animate().translationY(-topContainer.getHeight()).setDuration(CollageUtils.slideDuration).start();
		}else {
			topContainer.animate().translationY(0).setDuration(CollageUtils.slideDuration).start();
		}
	}

	@Override
	public void exitWithAd() {
		// Cleared first so that if the publisher ad is shown, its close listener finishes instead
		// of opening sharing.
		shareReady = false;
		// Prefers the exit ad, then the publisher ad, and otherwise finishes at once. With an ad
		// ready, the loading dialog shows for one second, then the same runnable hides it, shows
		// the ad and finishes the activity.
		if (secondInterstitialAd != null && secondInterstitialAd.isLoaded()) {
			showLoadingDialog();
			new Handler().postDelayed(new Runnable() {
				@Override
				public void run() {
					hideProgressDialog();
					secondInterstitialAd.show();
					MainActivity.this.finish();
				}
			}, 1000);
		}else if (publisherInterstitialAd != null && publisherInterstitialAd.isLoaded()) {
			showLoadingDialog();
			new Handler().postDelayed(new Runnable() {
				@Override
				public void run() {
					hideProgressDialog();
					publisherInterstitialAd.show();
					MainActivity.this.finish();
				}
			}, 1000);
		}else {
			MainActivity.this.finish();
		}
	}

	/**
	 * Removes any existing progressDialog in a back-stack transaction, then builds a fresh
	 * ProgressDialogFragment with the text "Showing Ads.." and shows it under the tag "process".
	 * Exceptions are caught here, so a dialog failure does not stop the ad flow that follows.
	 */
	public void showLoadingDialog() {
		try {
			if (progressDialog != null) {
				FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
				if (ft != null) {
					ft.remove(progressDialog);
					ft.addToBackStack(null);

					ft.commit();
				}
				progressDialog = null;
			}
			if (progressDialog == null) {
				progressDialog = new ProgressDialogFragment();
				progressDialog.setProgressStyle(0);
				Bundle args = new Bundle();
				args.putString("text", "Showing Ads..");
				progressDialog.setArguments(args);
			}
			progressDialog.show(getSupportFragmentManager(), "process");
		}catch (Exception e) {

		}
	}


	@Override
	public void onSaveBitmap(Bitmap bitmap, View v) {
		saveAndShare(bitmap, v);
	}

	private void saveAndShare(final Bitmap bitmap, final View view) {
		// Returns without saving when there is no window or decor view, because the failure path
		// anchors its snackbar on the decor view.
		if (getWindow() == null || getWindow().getDecorView() == null) return;
		// Writes a PNG into the app's pictures folder, named after the app_name string.
		BitmapSaver.saveBitmap(this, bitmap, SaveLocation.PICTURESAPPDIR, getResources().getString(R.string.app_name),
				Bitmap.CompressFormat.PNG, new OnBitmapSaveListener() {
					@Override
					public void onSaveDone(final String path, Uri shareUri) {

						// The path and flag are set before an ad is chosen, so whichever ad's
						// close listener runs can open ShareActivity with this path.
						sharePath = path;
						shareReady = true;
										// Tries the save ad first and the publisher ad second.
										// With neither loaded, it opens ShareActivity directly,
										// passing the path as "share_uri".
										if (interstitialAd != null && interstitialAd.isLoaded()) {
											showLoadingDialog();
											new Handler().postDelayed(new Runnable() {
												@Override
												public void run() {
													MainActivity.this.hideProgressDialog();
													interstitialAd.show();
												}
											}, 1000);
										} else if (publisherInterstitialAd != null && publisherInterstitialAd.isLoaded()) {
											showLoadingDialog();
											new Handler().postDelayed(new Runnable() {
												@Override
												public void run() {
													MainActivity.this.hideProgressDialog();
													publisherInterstitialAd.show();
												}
											}, 1000);
										} else {
											Intent intent = new Intent(MainActivity.this, ShareActivity.class);
											intent.putExtra("share_uri", sharePath);
											startActivity(intent);
										}
					}

					@Override
					public void onSaveFailed(Exception e) {
						// Hides any progress dialog and shows a short failure snackbar on the
						// decor view.
						MainActivity.this.hideProgressDialog();
						AppUtils.showSnackbar(MainActivity.this.getWindow()
								.getDecorView(), R.string.photoSaveFail, Snackbar.LENGTH_SHORT);
					}
				});

	}

	private void loadInterstitialAd() {
		interstitialAd = new InterstitialAd(this);
		interstitialAd.setAdUnitId("YOUR_SAVE_INTERSTITIAL_AD_UNIT_ID");
		AdRequest adRequest = new AdRequest.Builder().build();
		interstitialAd.loadAd(adRequest);
		interstitialAd.setAdListener(new AdListener() {
			@Override
			public void onAdClosed() {
				super.onAdClosed();

				// Opens sharing whenever a path has been recorded; this check reads only
				// sharePath.
				if (sharePath != null && sharePath.length() > 0) {
					Intent intent = new Intent(MainActivity.this, ShareActivity.class);
					intent.putExtra("share_uri", sharePath);
					startActivity(intent);
				}
			}

			@Override
			public void onAdFailedToLoad(int i) {
				super.onAdFailedToLoad(i);

			}
		});
	}

	private void loadSecondInterstitialAd() {
		secondInterstitialAd = new InterstitialAd(this);
		secondInterstitialAd.setAdUnitId("YOUR_EXIT_INTERSTITIAL_AD_UNIT_ID");
		AdRequest adRequest = new AdRequest.Builder().build();
		secondInterstitialAd.loadAd(adRequest);
		secondInterstitialAd.setAdListener(new AdListener() {
			@Override
			public void onAdClosed() {
				super.onAdClosed();
				// Finishes on close unless the activity is already finishing, which exitWithAd has
				// usually triggered right after show().
				if (!MainActivity.this.isFinishing()) {
					MainActivity.this.finish();
				}
			}

			@Override
			public void onAdFailedToLoad(int i) {
				super.onAdFailedToLoad(i);
				// When the exit ad fails to load, the publisher ad is requested again, replacing
				// publisherInterstitialAd with a new instance.
				loadPublisherInterstitialAd();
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
				// The publisher ad serves both the save flow and the exit flow, and shareReady
				// tells them apart. It is true after a save, so sharing opens; it is false after
				// exitWithAd, so the activity finishes.
				if (shareReady && sharePath != null && sharePath.length() > 0) {
					Intent intent = new Intent(MainActivity.this, ShareActivity.class);
					intent.putExtra("share_uri", sharePath);
					startActivity(intent);
				} else if (!MainActivity.this.isFinishing()) {
					MainActivity.this.finish();
				}
			}
		});
	}
}
