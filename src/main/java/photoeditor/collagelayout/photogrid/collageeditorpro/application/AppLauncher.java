/*
 * Helpers for other apps: check whether a package is present, start one of its activities, or open
 * its store page. Each gets its Context from PhotoLayoutApplication.getAppContext, so they only
 * work once that application's onCreate has set it.
 */
package photoeditor.collagelayout.photogrid.collageeditorpro.application;

import android.content.ActivityNotFoundException;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;

public class AppLauncher {
   
	
	public static boolean isPackageInstalled(String packageName) {
		
		Context context = PhotoLayoutApplication.getAppContext();
		
		// A null or empty name is answered false before the package manager is asked.
		if (packageName == null || "".equals(packageName)) {
			return false;
		}
		try {
			// Any successful lookup counts as installed; NameNotFoundException is the only failure
			// treated as absent.
			context.getPackageManager().getApplicationInfo(packageName,PackageManager.GET_UNINSTALLED_PACKAGES);
			return true;
		} catch (PackageManager.NameNotFoundException e) {
			return false;
		}
	}
	
	/**
	 * 直接启动另一个应用的某个Activity
     */
	public static void startComponentActivity(String packageName,String className) {
		Context context = PhotoLayoutApplication.getAppContext();
		Intent i = new Intent();
		// The new-task flag is needed because the application context is not an Activity.
		i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		ComponentName cn = new ComponentName(packageName, className);
		i.setComponent(cn);
		i.setAction("android.intent.action.VIEW");
		context.startActivity(i);
	}
	
	/**
	 * 跳到Google Play对应页面
	 */

	public static void openMarketPage(String packageName) {
		Context context = PhotoLayoutApplication.getAppContext();
		try {
            String query = "market://details?id=" + packageName;
            Intent query_your_app = new Intent(Intent.ACTION_VIEW);
            query_your_app.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            query_your_app.setData(Uri.parse(query));
            context.startActivity(query_your_app);
        } catch (ActivityNotFoundException anfe) {
            // When no app handles the market scheme, the same page is opened over the web; an
            // exception thrown here is not caught by the next clause, which only guards the try
            // block.
            context.startActivity(new Intent(Intent.ACTION_VIEW,
                    Uri.parse("http://play.google.com/store/apps/details?id="
                            + packageName)).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
        } catch (Exception e) {
			e.printStackTrace();
        }
	}
}
