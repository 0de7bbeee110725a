/*
 * Extends the shared photo selector so that the picked images go on as URI strings to MainActivity
 * or FreeCollageActivity. The EXTRA_TASK string of the intent that opened this screen chooses
 * between them. Open, next, back and picture-count events go through MobclickAgent under one event
 * id.
 */
package photoeditor.collagelayout.photogrid.collageeditorpro.activity.common;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;

import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.dobest.lib.imageloader.ImageLoader;
import org.dobest.lib.sysphotoselector.CommonPhotoSelectorActivity;

import photoeditor.collagelayout.photogrid.collageeditorpro.R;
import photoeditor.collagelayout.photogrid.collageeditorpro.activity.MainActivity;
import photoeditor.collagelayout.photogrid.collageeditorpro.activity.free.FreeCollageActivity;

public class MyPhotoSelectActivity extends CommonPhotoSelectorActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);


		// The remove-all button does nothing here
		findViewById(R.id.ly_removeall).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
			
			}
		});
		
		trackEvent(this, "backOrnext", "oncreat");
	}
	
	// Passes the selected images on to the editor chosen by EXTRA_TASK
	@Override
	public void onPhotosSelected(List<Uri> uris) {
		dismissLoadingDialog();
		ArrayList<String> vals = new ArrayList<String>();
		
		//Gets the incoming Intent, which is used to initiate the PhotoSelect page, and then reinitializes the Intent according to this statement
		Intent intent = getIntent();
		String task = intent.getStringExtra("EXTRA_TASK");
		// Only the exact value "collage" opens MainActivity; a missing extra (null) or any other
		// value goes to FreeCollageActivity.
		if ("collage".equals(task)) {
			intent.setClass(this, MainActivity.class);
		}
		else {
			intent.setClass(this, FreeCollageActivity.class);
		}
		for (int i = 0; i < uris.size(); i++) {
			vals.add(uris.get(i).toString());
		}
		
		// With nothing picked, the method returns before it starts an activity or logs next,
		// although the loading dialog is already dismissed.
		if (vals.size() == 0) return;
		
		// Reusing the incoming intent keeps its extras, EXTRA_TASK included, next to the uris list
		// that the next screen receives.
		intent.putStringArrayListExtra("uris", vals);
		
		startActivity(intent);
		
		trackEvent(this, "backOrnext", "next");
		trackEvent(this, "picsCount", (uris != null ? uris.size() : 0) + "");
	}

	@Override
	public void onBack() {
		dismissLoadingDialog();
		super.onBack();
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
		trackEvent(this, "backOrnext", "back");
		// Clears the shared ImageLoader instance before the superclass teardown runs.
		ImageLoader.getInstance().clear();

		super.onDestroy();
	}
	
	/**
	 * Each call sends a one-entry map, for example backOrnext mapped to next, under the fixed
	 * event id pointEventMultiPhotoSelect with value 1.
	 */
	private static void trackEvent(Context context, String key, String value) {
        Map<String, String> map = new HashMap<String, String>();
        map.put(key, value);
        MobclickAgent.onEventValue(context, "pointEventMultiPhotoSelect", map, 1);
    }

}
