/*
 * Provides shared UI and version helpers: an exit-confirmation dialog, snackbars that all pass
 * through one styling step before they appear, and a record of the version name present at first
 * install. saveVersion writes that record through EventLogger only while getSavedVersion reads
 * back nothing positive. The first stored value therefore stays in place on later launches.
 */
package photoeditor.collagelayout.photogrid.collageeditorpro;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.support.annotation.NonNull;
import android.support.design.widget.Snackbar;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import org.dobest.lib.util.EventLogger;
import org.dobest.lib.util.ScreenUtil;

public class AppUtils {
	public static boolean isLargeScreen(Context context) {
		if(ScreenUtil.getScreenSize(context) <= 450) {
			return false;
		}
		return false;
	}

	/**
	 * 退出dialog提示框
	 */
	public static void showExitDialog(final Activity activity) {
			// Both buttons dismiss the dialog, but only the positive one finishes the activity.
			// Cancelling leaves the screen exactly as it was.
			new AlertDialog.Builder(activity).setTitle(R.string.com_back_title)
					.setMessage(R.string.com_back_message)
					.setPositiveButton(R.string.com_back_yes, new DialogInterface.OnClickListener() {
						public void onClick(DialogInterface dialog, int which) {
							dialog.dismiss();
							activity.finish();
						}
					}).setNegativeButton(R.string.com_back_canel, new DialogInterface.OnClickListener() {
				public void onClick(DialogInterface dialog, int which) {
					dialog.dismiss();
				}
			}).create().show();
	}

	/** Leaves a screen after the exit confirmation. */
	public static void goBack(Activity activity) {
		showExitDialog(activity);
	}

	public static void showMessage(@NonNull View view, int resId, int duration) {
		showSnackbar(view, resId, duration);
	}

	public static void showSnackbar(@NonNull View view, int resId, int duration){
		showSnackbar(view, resId, duration, null);
	}

	/**
	 * The callback is optional, and null skips registration. Both the resource-id overload and the
	 * text overload end in styleAndShow, so every snackbar built here gets the same look.
	 */
	public static void showSnackbar(@NonNull View view, int resId, int duration, Snackbar.Callback callback) {
		Snackbar snackbar = Snackbar.make(view, resId, duration);
		if (callback != null)
			snackbar.addCallback(callback);
		styleAndShow(snackbar);
	}

	public static void showSnackbar(@NonNull View view, @NonNull CharSequence charSequence, int duration, Snackbar.Callback callback) {
		Snackbar snackbar = Snackbar.make(view, charSequence, duration);
		if (callback != null)
			snackbar.addCallback(callback);
		styleAndShow(snackbar);
	}

	/**
	 * Casts the snackbar's view to SnackbarLayout, replaces its background with the gradient
	 * drawable and turns the message text white. show() comes last so the styling is applied
	 * before the first frame is drawn.
	 */
	private static void styleAndShow(Snackbar snackbar){
		Snackbar.SnackbarLayout snackbarLayout = (Snackbar.SnackbarLayout) snackbar.getView();
		snackbarLayout.setBackgroundResource(R.drawable.bg_gradient_bar);
		TextView textView = (TextView) snackbarLayout.findViewById(R.id.snackbar_text);
		textView.setTextColor(Color.parseColor("#FFFFFF"));

		snackbar.show();
	}

	public static void saveVersion(Context context) {
		// A missing or empty record reads as 0, so the first call after install stores the current
		// version name. Every later call leaves that stored name untouched.
		if (getSavedVersion(context) <= 0) {
			try {
				PackageInfo packageInfo = context.getPackageManager().getPackageInfo(context.getPackageName(), PackageManager.GET_CONFIGURATIONS);
				EventLogger.putString(context, "first_install", "version_name", packageInfo.versionName);
			} catch (PackageManager.NameNotFoundException e) {
				e.printStackTrace();
			}
		}
	}

	public static float getSavedVersion(Context context) {
		String s = EventLogger.getString(context, "first_install", "version_name");
		if (TextUtils.isEmpty(s)) {
			return 0f;
		}
		// The stored name must parse as a float. "1.5" yields 1.5f, while "1.5.2" throws
		// NumberFormatException out of this method.
		return Float.parseFloat(s);
	}
}
