/*
 * Settings screen that shows the installed version name prefixed with "V" and sends taps on its
 * back and rate views through one click handler. Analytics session tracking is paired across
 * onResume and onPause.
 */
package photoeditor.collagelayout.photogrid.collageeditorpro.activity;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import com.umeng.analytics.MobclickAgent;

import photoeditor.collagelayout.photogrid.collageeditorpro.R;
import photoeditor.collagelayout.photogrid.collageeditorpro.rate.RateManager;

public class HomeSettingActivity extends Activity implements View.OnClickListener{

	TextView versionText;



	@Override
	protected void onCreate(@Nullable Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_homesetting);
		findViewById(R.id.ll_rate).setOnClickListener(this);

		versionText = (TextView)findViewById(R.id.tv_version_name);

		versionText.setText("V" + getVersionName(this));
		findViewById(R.id.fl_back).setOnClickListener(this);
	}

	/**
	 * Asks the package manager for this package's version name. A null or empty name and any
	 * lookup exception all yield "", and then the label shows just "V".
	 */
	String getVersionName(Context context) {
		String versionName = "";
		try {
			String pkName = context.getPackageName();
			versionName = context.getPackageManager().getPackageInfo(pkName, 0).versionName;
			if (versionName != null && versionName.length() > 0)
				return versionName;
			else
				return "";
		} catch (Exception e) {
			Log.e("VersionInfo", "Exception", e);
		}
		return versionName;

	}

	@Override
	public void onClick(View v) {
		// Dispatches on the tapped view's id. Each tap on the rate row builds a fresh RateManager.
		switch (v.getId()) {
			case R.id.fl_back:
				onBackPressed();
				break;
			case R.id.ll_rate:
				new RateManager().rate(this);
				break;
			default:
				break;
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
}
