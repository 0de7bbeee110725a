/*
 * Photo picker screen of the sticker camera flow: it names the camera and picture/video screens
 * for its template base class, reports resume and pause to MobclickAgent, and clears the shared
 * ImageLoader when destroyed.
 */
package photoeditor.collagelayout.photogrid.collageeditorpro.camera;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;

import meltavik.best.libfacestickercamera.activity.TemplateStickerCameraPhotoSelectorActivity;

import com.umeng.analytics.MobclickAgent;

import org.dobest.lib.imageloader.ImageLoader;

public class CameraPhotoSelectorActivity extends TemplateStickerCameraPhotoSelectorActivity {
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	@Override
	public Class getPicVideoActivity() {
		return StarLighPicVideoActivity.class;
	}

	@Override
	public Class getCameraActivity() {
		return StarLightCameraActivity.class;
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back does not simply close the picker: it starts the camera screen and finishes this
		// one, and returning true keeps the base class from handling the key.
		if (keyCode == KeyEvent.KEYCODE_BACK) {

			Intent intent = new Intent(CameraPhotoSelectorActivity.this,
					getCameraActivity());
			startActivity(intent);
			finish();
			return true;

		}
		return super.onKeyDown(keyCode, event);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		
		ImageLoader.getInstance().clear();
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
}
