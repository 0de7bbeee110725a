/*
 * Picture/video screen of the sticker camera flow; it points both the share and next screens at
 * ShareActivity and the camera at StarLightCameraActivity, and reports resume and pause to
 * MobclickAgent. Like the preview screen, it keeps a static instance reference while alive and, on
 * the first countShares call per instance, toggles the "star_light_share_into_num" counter in
 * EventLogger.
 */
package photoeditor.collagelayout.photogrid.collageeditorpro.camera;

import android.os.Bundle;
import android.os.Handler;

import meltavik.best.libfacestickercamera.activity.TemplateStarPicVideoActivity;

import com.umeng.analytics.MobclickAgent;

import java.util.HashMap;

import org.dobest.lib.util.EventLogger;

import photoeditor.collagelayout.photogrid.collageeditorpro.activity.ShareActivity;

public class StarLighPicVideoActivity extends TemplateStarPicVideoActivity {
	/**
	 * Set in onCreate and cleared after super.onDestroy, so it is null whenever no such screen is
	 * alive.
	 */
	public static StarLighPicVideoActivity instance;
	private boolean firstShow = true;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		instance=this;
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
	public String getTitleText() {
		return super.getTitleText();

	}

	@Override
	public void onVideoPicked(String path) {
		
	}

	@Override
	public void onPicked(String path) {
		
	}

	@Override
	public Class getShareActivity() {
		return ShareActivity.class;
	}

	@Override
	public Class getNextActivity() {
		return ShareActivity.class;

	}

	@Override
	public Class getCameraActivity() {
		return StarLightCameraActivity.class;

	}
	
	@Override
	public void countShares() {
		super.countShares();

		if (firstShow) {

			// 点击分享的总次数
			String shareIntoNum = EventLogger.getValue(this, "star_light",
					"star_light_share_into_num");
			// Only the tap counter is kept here: missing or 0 becomes 1, 1 becomes 0, and other
			// values stay; a non-numeric value makes parseInt throw.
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

			// Cleared after the first call, so later countShares calls on this instance only run
			// the base class version.
			firstShow = false;
		}

	}
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
		instance=null;
	}
}
