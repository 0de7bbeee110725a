/*
 * Preview screen of the sticker camera flow, which hands the camera and share screens to its
 * template base class and reports resume and pause to MobclickAgent. A static reference to the
 * live instance is kept from onCreate until onDestroy. On the first countShares call per instance
 * it also updates two string counters stored through EventLogger in the "star_light" group.
 */
package photoeditor.collagelayout.photogrid.collageeditorpro.camera;

import android.os.Bundle;
import android.os.Handler;
import android.util.Log;

import meltavik.best.libfacestickercamera.activity.TemplateStickerPreviewActivity;

import com.umeng.analytics.MobclickAgent;

import java.util.HashMap;

import org.dobest.lib.util.EventLogger;

import photoeditor.collagelayout.photogrid.collageeditorpro.activity.ShareActivity;

public class PreviewActivity extends TemplateStickerPreviewActivity {
	/**
	 * Holds the current preview screen; it is null before onCreate and after onDestroy, so readers
	 * must check for null.
	 */
	public static PreviewActivity instance;
	/**
	 * Limits the counter updates in countShares to the first call on this instance.
	 */
	private boolean firstShow = true;
	private boolean isSharing = false, hasShared = false;

	@Override
	public Class getCameraActivity() {
		return StarLightCameraActivity.class;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		instance = this;
		
	}

	@Override
	protected void onDestroy() {
		instance = null;
		super.onDestroy();
	}

	@Override
	public void onPicked(String path) {
		
	}

	@Override
	public void onDone() {
	}

	@Override
	protected void onPause() {
		super.onPause();
		MobclickAgent.onPause(this);
	}

	@Override
	protected void onResume() {
		super.onResume();

		MobclickAgent.onResume(this);
	}

	@Override
	public Class getShareActivity() {
		return ShareActivity.class;
	}

	@Override
	public void countShares() {
		super.countShares();

		// Both counters are stored as strings and read back with Integer.parseInt, so a
		// non-numeric stored value throws NumberFormatException here.
		if (firstShow) {

			// 点击分享的总次数
			String shareIntoNum = EventLogger.getValue(this, "star_light",
					"star_light_share_into_num");
			// The tap counter toggles: missing or 0 is saved as 1, 1 is saved as 0, and any other
			// value, such as 100, is left as it is.
			if (shareIntoNum == null || Integer.parseInt(shareIntoNum) == 0) {
				HashMap<String, String> map = new HashMap<String, String>();
				map.put("star_light_share_into_num", String.valueOf(1));
				EventLogger.saveValues(this, "star_light", map);

			} else if (Integer.parseInt(shareIntoNum) != 100
					&& Integer.parseInt(shareIntoNum) == 1) {

				Handler handler = new Handler();
				handler.postDelayed(new Runnable() {
					public void run() {
						isFinishing();
					}
				}, 1000);

				HashMap<String, String> map = new HashMap<String, String>();
				map.put("star_light_share_into_num", String.valueOf(0));
				EventLogger.saveValues(this, "star_light", map);

			}

			// 分享的次数
			String shareIntoRealNum = EventLogger.getValue(this, "star_light",
					"star_light_share_into_real_num");

			// The second counter climbs to 2 and stops: missing or 0 becomes 1, 1 becomes 2 in the
			// else branch, and 2 or more is only logged.
			if (shareIntoRealNum == null
					|| Integer.parseInt(shareIntoRealNum) == 0) {

				HashMap<String, String> map = new HashMap<String, String>();
				map.put("star_light_share_into_real_num", String.valueOf(1));
				Log.i("sharerealn", "第一次  1");
				EventLogger.saveValues(this, "star_light", map);
			} else if (shareIntoRealNum != null
					&& Integer.parseInt(shareIntoRealNum) >= 2) {

				Log.i("sharerealn",
						"real num ok:" + Integer.parseInt(shareIntoRealNum));
			}

			else {
				int nextShareIntoRealNum = Integer.parseInt(shareIntoRealNum) + 1;
				Log.i("sharerealn", "real num:" + nextShareIntoRealNum);
				HashMap<String, String> map = new HashMap<String, String>();
				map.put("star_light_share_into_real_num",
						String.valueOf(nextShareIntoRealNum));
				EventLogger.saveValues(this, "star_light", map);
			}

			firstShow = false;
		}

	}
}
