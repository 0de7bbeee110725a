package photoeditor.collagelayout.photogrid.collageeditorpro.util;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.text.TextUtils;
import android.util.Log;

import java.util.List;

public class AppStoreUtils {
	public static Intent marketIntent() {
		return new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=com.package.name"));
	}

	public static List<ResolveInfo> queryMarketApps(Context context) {
		try {
			// Uses the fixed details URI only to learn which installed apps handle market links.
			// Returns null on failure.
			return context.getPackageManager().queryIntentActivities(marketIntent(), 0);
		} catch (Exception ex) {
			ex.printStackTrace();
		}
		return null;
	}

	public static boolean isMarketUri(String uri) {
		try {
			if (TextUtils.isEmpty(uri)) return false;
			Uri parsedUri = Uri.parse(uri);
			String scheme = parsedUri.getScheme();
			// Only the scheme is compared; the rest of the URI is not checked.
			return "market".equals(scheme);
		} catch (Throwable e) {
			Log.e("AppStoreUtils", Log.getStackTraceString(e));
		}
		return false;
	}

	public static boolean isStoreUrl(String uri) {
		try {
			if (TextUtils.isEmpty(uri)) return false;
			Uri parsedUri = Uri.parse(uri);
			if (parsedUri == null || parsedUri.getHost() == null) return false;

			if (parsedUri.getHost().equals("play.google.com") ||
					parsedUri.getHost().equals("market.android.com")) return true;
		} catch (Throwable e) {
			Log.e("AppStoreUtils", Log.getStackTraceString(e));
		}
		return false;
	}

	private static String toMarketUri(String uri) {
		if (isMarketUri(uri)) return uri;
		try {
			String marketUri = null;
			if (isStoreUrl(uri)) {
				marketUri = "market://" + uri.substring(uri.indexOf("details?"));
			}
			return marketUri;
		} catch (Throwable e) {
		}
		return null;
	}

	public static boolean openStore(Context context, String uri) {
		try {
			List<ResolveInfo> apps = queryMarketApps(context);
			// Stops with false before building the intent if no market handler is installed.
			if (apps == null || apps.size() <= 0) return false;

			String marketUri = toMarketUri(uri);
			if (TextUtils.isEmpty(marketUri)) return false;

			Intent pIntent = marketIntent();
			pIntent.setData(Uri.parse(marketUri));
			// NEW_TASK is needed because the context passed in may not be an Activity.
			pIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

			// Target the Play Store app explicitly when it is among the resolved activities.
			for (ResolveInfo info : apps) {
				if (info.activityInfo.packageName.equals("com.android.vending")) {
					pIntent.setPackage("com.android.vending");
					break;
				}
			}

			context.startActivity(pIntent);

		} catch (Throwable e) {
			return false;
		}
		// true only means startActivity returned without throwing.
		return true;
	}
}
