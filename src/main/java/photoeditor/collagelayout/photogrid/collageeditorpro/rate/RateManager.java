/*
 * rate and showRateDialog both show a new RateDialog for the given activity, while rateApp skips
 * the dialog and hands the app's own package name to AppLauncher.openMarketPage.
 */
package photoeditor.collagelayout.photogrid.collageeditorpro.rate;

import android.app.Activity;

import photoeditor.collagelayout.photogrid.collageeditorpro.application.AppLauncher;

/**
 * Opens the rate dialog, and the app's store page for a 5-star rating.
 */
public class RateManager {
    public void showRateDialog(Activity activity) {
        new RateDialog(activity).show();
    }

    /** The settings page's "Rate" row. */
    public void rate(Activity activity) {
        showRateDialog(activity);
    }

    public static void rateApp(Activity activity) {
        AppLauncher.openMarketPage(activity.getPackageName());
    }
}
