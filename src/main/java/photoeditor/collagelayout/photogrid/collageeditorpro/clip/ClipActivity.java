/*
 * Crop screen: it loads the image whose Uri arrives in the "isFromPattern" extra into a
 * ClipPathView. On the top bar's next button, it passes the cropped bitmap through scaleForShare,
 * stores it in BitmapCache and finishes with RESULT_OK, while back goes through AppUtils.goBack.
 */
package photoeditor.collagelayout.photogrid.collageeditorpro.clip;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.view.WindowManager;
import android.widget.TextView;

import com.umeng.analytics.MobclickAgent;

import org.dobest.lib.bitmap.AsyncBitmapLoader;
import org.dobest.lib.bitmap.ImageUtils;
import org.dobest.lib.bitmap.OnBitmapLoadListener;

import photoeditor.collagelayout.photogrid.collageeditorpro.AppUtils;
import photoeditor.collagelayout.photogrid.collageeditorpro.R;
import photoeditor.collagelayout.photogrid.collageeditorpro.activity.MemoryUtils;
import photoeditor.collagelayout.photogrid.collageeditorpro.libfreecollage.widget.collage.TemplateTopBar;
import photoeditor.collagelayout.photogrid.collageeditorpro.widget.ClipPathView;

/**
 * 剪切照片界面
 */

public class ClipActivity extends AppCompatActivity implements OnBitmapLoadListener, TemplateTopBar.TopBarListener {
	/**
	 * Crop view that shows the loaded bitmap and yields the cropped result from getClipBitmap.
	 */
	private ClipPathView clipView;

	@Override
	protected void onCreate(@Nullable Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
		setContentView(R.layout.activity_clip);

		TextView modeText = (TextView) findViewById(R.id.mode_text);
		modeText.setText(R.string.clip);
		TextView next = (TextView) findViewById(R.id.vTopShare);
		next.setText(R.string.next);

		TemplateTopBar topBar = (TemplateTopBar) findViewById(R.id.top_bar);
		topBar.setOnTemplateTopBarListener(this);

		clipView = (ClipPathView) findViewById(R.id.clip_view);

		Intent i = getIntent();
		Uri uri = (Uri) (i.getParcelableExtra("isFromPattern"));
		// Without the extra nothing is loaded and the crop view stays empty.
		if (uri != null) {
			int size = MemoryUtils.getMaxImageSize(this, "middle");
			// The decode size is the memory-based "middle" size capped at 1200, so 2048 loads at
			// 1200 and 800 loads at 800; the loaded bitmap comes back through the listener passed
			// as the last argument.
			if (size > 1200) {
				size = 1200;
			}
			AsyncBitmapLoader.loadBitmap(this, uri, size, this);
		}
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
	public void onTopBarClicked(TemplateTopBar.TopBarButton action) {
		switch (action) {
			case TOP_BACK:
				AppUtils.goBack(this);
				break;
			case TOP_SHARE:
				// The clipped bitmap is handed over through BitmapCache under "p_s_c_p", and the
				// result intent carries no data. A null clip is stored as null.
				org.dobest.lib.cache.BitmapCache.put("p_s_c_p", scaleForShare(clipView.getClipBitmap()));
				setResult(Activity.RESULT_OK);
				finish();
				break;
		}
	}

	/**
	 * Keeps a bitmap whose longest side is 100 to 160 pixels; larger ones go to
	 * ImageUtils.resizeBitmap with 160 and smaller ones with 100, so 300x200 uses 160, 150x90 is
	 * returned unchanged and 80x50 uses 100.
	 */
	private Bitmap scaleForShare(Bitmap inBitmap) {
		if (inBitmap == null) {
			return inBitmap;
		} else {
			int maxLen = Math.max(inBitmap.getWidth(), inBitmap.getHeight());
			if (maxLen >= 100 && maxLen <= 160) {
				return inBitmap;
			} else {
				if (maxLen > 160) {
					return ImageUtils.resizeBitmap(inBitmap, 160);
				} else {
					return ImageUtils.resizeBitmap(inBitmap, 100);
				}
			}
		}
	}

	@Override
	public void showClipResult(Bitmap result) {
		clipView.setImageBitmap(result);
	}

}
