/*
 * Runs the free-collage editor and adds a save-then-share flow with interstitial ads. On create it
 * builds and loads three interstitials: one for after a save, one for exit, and a publisher
 * interstitial that is the fallback for both. When the superclass delivers the share bitmap, the
 * bitmap is saved as a JPEG. If an ad is loaded, it appears after a one-second loading dialog, and
 * its close listener opens ShareActivity with the saved path; with no ad ready, ShareActivity
 * opens at once. The saved flag and savedImagePath, shared across these callbacks, tell the
 * publisher ad's close handler whether to share or to finish.
 */
package photoeditor.collagelayout.photogrid.collageeditorpro.activity.free;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.widget.LinearLayout;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.doubleclick.PublisherAdRequest;
import com.google.android.gms.ads.doubleclick.PublisherInterstitialAd;
import com.umeng.analytics.MobclickAgent;

import java.util.HashMap;
import java.util.Map;

import org.dobest.lib.bitmap.output.save.OnSaveListener;
import org.dobest.lib.bitmap.output.save.SaveDirectory;
import org.dobest.lib.bitmap.output.save.SaveToSD;

import photoeditor.collagelayout.photogrid.collageeditorpro.AppUtils;
import photoeditor.collagelayout.photogrid.collageeditorpro.R;
import photoeditor.collagelayout.photogrid.collageeditorpro.activity.ShareActivity;
import photoeditor.collagelayout.photogrid.collageeditorpro.application.PhotoLayoutApplication;
import photoeditor.collagelayout.photogrid.collageeditorpro.libfreecollage.Application.CollageMakerPhotoArtApplication;
import photoeditor.collagelayout.photogrid.collageeditorpro.libfreecollage.activity.TemplateFreeCollageActivity;

public class FreeCollageActivity extends TemplateFreeCollageActivity {
    private LinearLayout adBannerLayout;

    InterstitialAd shareInterstitialAd;
    InterstitialAd exitInterstitialAd;
    PublisherInterstitialAd publisherInterstitialAd;
    /**
     * True only once a save completes; showExitDialog clears it, so a later close of the publisher
     * ad finishes the activity instead of sharing.
     */
    boolean saved = false;
    boolean hasPendingAd = false;
    /**
     * Path of the last saved JPEG, empty until the first save; the share and publisher close
     * handlers check that it is non-empty before they open ShareActivity.
     */
    String savedImagePath = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Set before super.onCreate so it is in place for anything the superclass does during that
        // call.
        CollageMakerPhotoArtApplication.setContext(PhotoLayoutApplication.getAppContext());

        super.onCreate(savedInstanceState);

        adBannerLayout = (LinearLayout) findViewById(R.id.ad_banner);

        // All three ads start loading here, and the show paths only use ads whose isLoaded is
        // true; until loading finishes they fall through to their fallbacks.
        initResourceManager();
        refreshBlurBackground();

        initViews();

        trackEvent(this, "pointEventSaveBackFree", "oncreate");
    }

    /**
     * Shows a loaded exit interstitial before closing, or closes directly
     */
    @Override
    protected void showExitDialog() {

        // Reset first so that the publisher ad's close handler, if that ad is shown below, takes
        // its finish branch.
        saved = false;

        // Priority is the exit ad, then the publisher ad, then an immediate finish. For example,
        // an exit ad still loading with a loaded publisher ad takes the second branch.
        if (exitInterstitialAd != null && exitInterstitialAd.isLoaded()) {
            showLoadingDialog();
            // The one-second delay keeps the loading dialog up before the ad appears. finish is
            // called right after show, and the exit ad's close listener finishes again only if
            // isFinishing is false.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    dismissLoadingDialog();
                    exitInterstitialAd.show();
                    FreeCollageActivity.this.finish();

                }
            }, 1000);
        }
        // Fall back to the publisher ad
        else if (publisherInterstitialAd != null && publisherInterstitialAd.isLoaded()) {
            showLoadingDialog();
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    dismissLoadingDialog();

                    publisherInterstitialAd.show();
                    FreeCollageActivity.this.finish();

                }
            }, 1000);

        }
        else {
            finish();
        }

        // Logged on every branch, before the delayed runnables have run.
        trackEvent(this, "pointEventSaveBackFree", "back");
    }

    @Override
    public void onShareImageReady(Bitmap bmp) {
        super.onShareImageReady(bmp);
        // The superclass handles the bitmap first, then it is written to storage.
        saveImage(bmp);
    }

    /**
     * Saves the picture, then shows an interstitial or the share screen
     */
    private void saveImage(Bitmap bitmap) {
        trackEvent(this, "pointEventSaveBackFree", "save");
        // With no window or decor view there is nowhere to show a failure message, so the save is
        // skipped; the save event above is still logged.
        if (getWindow() == null || getWindow().getDecorView() == null) return;

        // Written as a JPEG in the app pictures directory under the app_name string; the result
        // arrives through onSaveDone or onSavingException.
        SaveToSD.saveImage(getWindow().getContext(), bitmap
                , SaveDirectory.PICTURESAPPDIR
                , getResources().getString(R.string.app_name)
                , Bitmap.CompressFormat.JPEG, new OnSaveListener() {
            @Override
            public void onSaveDone(String path, Uri newpath) {

                savedImagePath = path;
                saved = true;

                // Sharing is deferred here: when an ad shows, the ad's onAdClosed listener opens
                // ShareActivity instead.
                if (shareInterstitialAd != null && shareInterstitialAd.isLoaded()) {
                    showLoadingDialog();

                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            dismissLoadingDialog();
                            shareInterstitialAd.show();
                        }
                    }, 1000);
                }
                // Fall back to the publisher ad
                else if (publisherInterstitialAd != null && publisherInterstitialAd.isLoaded()) {

                    showLoadingDialog();

                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            dismissLoadingDialog();

                            publisherInterstitialAd.show();

                        }
                    }, 1000);

                }
                else {
                    // No ad is ready, so sharing starts at once with the path string under
                    // share_uri.
                    Intent intent = new Intent(FreeCollageActivity.this, ShareActivity.class);
                    intent.putExtra("share_uri", savedImagePath);
                    FreeCollageActivity.this.startActivity(intent);
                }
            }

            @Override
            public void onSavingException(Exception e) {
                // On failure, saved and savedImagePath keep their old values and no ad or share
                // screen follows; only a message appears on the decor view.
                dismissLoadingDialog();
                AppUtils.showMessage(getWindow().getDecorView(), R.string.photoSaveFail, -1);
            }
        });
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
        super.onDestroy();
    }

    /**
     * Every caller here passes the key pointEventSaveBackFree, while the event id is
     * pointEventSaveBackRadio.
     */
    private static void trackEvent(Context context, String key, String value) {
        Map<String, String> map = new HashMap<String, String>();
        map.put(key, value);
        MobclickAgent.onEventValue(context, "pointEventSaveBackRadio", map, 1);
    }


    private void initResourceManager() {

        // saveImage tries this ad first, and its onAdClosed completes the share that saveImage
        // deferred.
        shareInterstitialAd = new InterstitialAd(this);
        shareInterstitialAd.setAdUnitId("YOUR_SHARE_INTERSTITIAL_AD_UNIT_ID");
        AdRequest adRequest = new AdRequest.Builder().build();
        shareInterstitialAd.loadAd(adRequest);

        shareInterstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdClosed() {
                super.onAdClosed();

                // Only the path is checked, not saved, so any earlier successful save qualifies.
                if (savedImagePath != null && savedImagePath.length() > 0) {
                    Intent intent = new Intent(FreeCollageActivity.this, ShareActivity.class);
                    intent.putExtra("share_uri", savedImagePath);
                    FreeCollageActivity.this.startActivity(intent);
                }
            }

            @Override
            public void onAdFailedToLoad(int i) {
                super.onAdFailedToLoad(i);
            }
        });
    }

    private void initViews() {

        // showExitDialog tries this ad first.
        exitInterstitialAd = new InterstitialAd(this);
        exitInterstitialAd.setAdUnitId("YOUR_EXIT_INTERSTITIAL_AD_UNIT_ID");
        AdRequest adRequest = new AdRequest.Builder().build();
        exitInterstitialAd.loadAd(adRequest);
        exitInterstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdClosed() {
                super.onAdClosed();

                // showExitDialog already calls finish right after show, so this check avoids
                // finishing a second time.
                if (!isFinishing()) {
                    FreeCollageActivity.this.finish();
                }
            }

            @Override
            public void onAdFailedToLoad(int i) {
                super.onAdFailedToLoad(i);

                // If the exit ad fails to load, a new publisher interstitial is built and loaded,
                // replacing the current fallback instance.
                refreshBlurBackground();
            }
        });
    }

    private void refreshBlurBackground() {
        // Each call replaces the previous publisher instance; it is the fallback for both the exit
        // path and the share path.
        publisherInterstitialAd = new PublisherInterstitialAd(this);
        publisherInterstitialAd.setAdUnitId("/YOUR_NETWORK_CODE/YOUR_PUBLISHER_AD_UNIT_ID");
        PublisherAdRequest adRequest = new PublisherAdRequest.Builder().build();
        publisherInterstitialAd.loadAd(adRequest);
        publisherInterstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdClosed() {
                super.onAdClosed();

                // Both the flag and the path are checked. After a save, saved is true and
                // ShareActivity opens. After showExitDialog has cleared it, the activity finishes
                // instead, unless it is already finishing.
                if (saved && savedImagePath != null && savedImagePath.length() > 0) {
                    Intent intent = new Intent(FreeCollageActivity.this, ShareActivity.class);
                    intent.putExtra("share_uri", savedImagePath);
                    FreeCollageActivity.this.startActivity(intent);
                }
                else {
                    if (!isFinishing()) {
                        FreeCollageActivity.this.finish();
                    }

                }
            }
        });
    }
}
