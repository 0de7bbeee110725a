/*
 * Camera screen of the sticker flow; it names PreviewActivity and ShareActivity as the next
 * screens for its template base class and reports resume and pause to MobclickAgent.
 */
package photoeditor.collagelayout.photogrid.collageeditorpro.camera;

import android.content.Intent;
import android.os.Bundle;

import meltavik.best.libfacestickercamera.activity.TemplateStickerCameraActivity;

import com.umeng.analytics.MobclickAgent;

import photoeditor.collagelayout.photogrid.collageeditorpro.activity.ShareActivity;

public class StarLightCameraActivity extends
		TemplateStickerCameraActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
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
	public Class getPreviewActivity() {
		return PreviewActivity.class;
	}

	@Override
	public Class getShareActivity() {

		return ShareActivity.class;
	}

	@Override
	public void onVideoPicked(String path) {
		
	}

	@Override
	public void onPathPicked(String path) {
		
	}

	@Override
	public void onCountChanged(int count) {
		super.onCountChanged(count);
	}

	@Override
	public void openPhotoSelector() {
		Intent intent = new Intent(this,
				CameraPhotoSelectorActivity.class);
		// The camera and the photo picker replace each other: this one finishes after starting the
		// picker with a from_camera flag, and the picker's back key starts the camera again and
		// finishes itself.
		intent.putExtra("from_camera", true);
		startActivity(intent);
		finish();
	}
}
