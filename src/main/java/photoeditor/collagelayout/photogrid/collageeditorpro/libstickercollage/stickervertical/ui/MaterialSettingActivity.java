/*
 * Full-screen settings screen with two tabs, sticker settings and effect settings. It reuses
 * MaterialLibraryActivity.MaterialTab for page order and titles. Each way out just finishes
 * without setting a result, and a child result of 1640 closes it too.
 */
package photoeditor.collagelayout.photogrid.collageeditorpro.libstickercollage.stickervertical.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.umeng.analytics.MobclickAgent;
import com.melralin.libfuncview.setting.SettingFragment;

import photoeditor.collagelayout.photogrid.collageeditorpro.libstickercollage.R;
import photoeditor.collagelayout.photogrid.collageeditorpro.libstickercollage.stickervertical.fragment.StickerSettingFragment;

/**
 * 素材与滤镜商店，素材设置
 */

public class MaterialSettingActivity extends AppCompatActivity {

    /**
     * Holds the same key, "for_result", that MaterialLibraryActivity reads from its intent.
     */
    public static String EXTRA_FOR_RESULT = "for_result";

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_material_setting);
        TabLayout tabLayout = (TabLayout) findViewById(R.id.tl_fragments);
        // Made visible regardless of the layout's initial visibility for the tab bar.
        tabLayout.setVisibility(View.VISIBLE);
        ViewPager viewPager = (ViewPager) findViewById(R.id.vp_fragments);
        viewPager.setAdapter(new SettingPagerAdapter(getSupportFragmentManager(), this));
        // Tab labels come from SettingPagerAdapter.getPageTitle.
        tabLayout.setupWithViewPager(viewPager);

        findViewById(R.id.material_img_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                closeActivity();
            }
        });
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
    public void onBackPressed() {
        // closeActivity finishes first; the super call then runs on an activity that is already
        // finishing.
        closeActivity();
        super.onBackPressed();
    }

    void closeActivity() {
        // No setResult is called, so a caller that started this for a result gets RESULT_CANCELED.
        finish();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 1640 only closes this screen; unlike the library screen, neither the code nor the data
        // is passed on.
        if (resultCode == 1640) {
            closeActivity();
        }
    }

    /**
     * Static, so it keeps no reference to the activity beyond the context passed in.
     */
    private static class SettingPagerAdapter extends FragmentPagerAdapter {

        /**
         * Uses the library screen's enum so both screens keep the same tab order; getItem and
         * getPageTitle handle only STICKER and EFFECT.
         */
        MaterialLibraryActivity.MaterialTab[] tabTypes = MaterialLibraryActivity.MaterialTab.values();
        private Context context;

        public SettingPagerAdapter(FragmentManager fm, Context context) {
            super(fm);
            this.context = context;
        }

        @Override
        public Fragment getItem(int position) {
            Fragment fragment = null;
            switch (tabTypes[position]) {
                case STICKER:
                    fragment = StickerSettingFragment.instantiate(context, StickerSettingFragment.class.getName());
                    break;
                case EFFECT:
                    // Effect settings come from the shared SettingFragment instead of a
                    // sticker-specific class.
                    fragment = SettingFragment.instantiate(context, SettingFragment.class.getName());
                    break;
            }
            return fragment;
        }


        @Override
        public int getCount() {
            return tabTypes.length;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            String title = "";
            switch (tabTypes[position]) {
                case STICKER:
                    title = context.getString(R.string.title_sticker);
                    break;
                case EFFECT:
                    title = context.getString(R.string.title_effect);
                    break;
            }
            return title;
        }
    }
}
