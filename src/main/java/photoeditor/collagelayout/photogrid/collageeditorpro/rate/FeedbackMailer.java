/*
 * Opens the user's mail app with a feedback message: sendFeedback builds an ACTION_SENDTO intent
 * whose subject names the app and whose body lists the app version, Android release and device
 * model before an empty suggestion field.
 */
package photoeditor.collagelayout.photogrid.collageeditorpro.rate;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;

import com.google.devtools.build.android.desugar.runtime.ThrowableExtension;

import photoeditor.collagelayout.photogrid.collageeditorpro.R;

public class FeedbackMailer {

	private Context context;
	private String appName, address;

	public FeedbackMailer(Activity activity) {
		this.context = activity;

		appName = activity.getResources().getString(R.string.app_name);
		address = "mailto:feedback@mail.example";
	}

	public void sendFeedback() {
		sendMail();
	}

	private void sendMail() {
		Intent intent = new Intent(Intent.ACTION_SENDTO);
		intent.setData(Uri.parse(address));
		intent.putExtra(Intent.EXTRA_SUBJECT, "for " + appName);

		intent.putExtra(Intent.EXTRA_TEXT, "App Name: " + appName + " android" + "\n" + "App Version:" + getAppVersion(context) + "\n" + "System Version:" + Build.VERSION.RELEASE + "\n" + "Phone:" + Build.MODEL + "\n" + "\n" + "Your Suggestion:" + "\n");
		// Started from the Activity given to the constructor; if no app handles the mailto Uri,
		// startActivity throws ActivityNotFoundException to the caller.
		context.startActivity(intent);
	}

	private String getAppVersion(Context context) {
		PackageManager packageManager = context.getPackageManager();
		try {
			return packageManager.getPackageInfo(context.getPackageName(), 0).versionName;
		} catch (PackageManager.NameNotFoundException e) {
			ThrowableExtension.printStackTrace(e);
			return null;
		}
	}
}
