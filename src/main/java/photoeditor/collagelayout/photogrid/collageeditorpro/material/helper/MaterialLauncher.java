/*
 * Passes this app's own package name to AppLauncher.openMarketPage, so the page opened is always
 * this app's, whatever material the caller was handling.
 */
package photoeditor.collagelayout.photogrid.collageeditorpro.material.helper;

import android.content.Context;

import photoeditor.collagelayout.photogrid.collageeditorpro.application.AppLauncher;

/**
 * Opens the app's store page for a material that this version can't use, so the user can update.
 */
public class MaterialLauncher {
    public static void launch(Context context) {
        AppLauncher.openMarketPage(context.getPackageName());
    }
}
