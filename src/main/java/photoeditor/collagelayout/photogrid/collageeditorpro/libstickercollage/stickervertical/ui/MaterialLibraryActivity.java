/*
 * Full-screen screen with two tabs, stickers and effects, built from a TabLayout bound to a
 * ViewPager. It forwards the results of the activities it opens to its own caller. onCreate reads
 * the "for_result" and "sticker_name" extras, and the sticker fragment receives the name as its
 * target group. Leaving through the back image or the back key reports result code 1638. A single
 * ResumeCallback, registered through setResumeCallback, runs on every resume, while analytics
 * calls follow the resume and pause lifecycle.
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
import com.melralin.libfuncview.onlinestore.OnlineStoreEffectFragment;

import photoeditor.collagelayout.photogrid.collageeditorpro.libstickercollage.R;
import photoeditor.collagelayout.photogrid.collageeditorpro.libstickercollage.stickervertical.fragment.StickerMaterialFragment;

public class MaterialLibraryActivity extends AppCompatActivity {

    /**
     * The adapters take values(), so each ordinal is a page position: STICKER at 0 and EFFECT at
     * 1.
     */
    enum MaterialTab {
        STICKER,
        EFFECT
    }

    /**
     * Comes from the "for_result" extra, defaulting to false; it is exposed only through
     * isForResult.
     */
    private boolean forResult = false;
    private String stickerName;
    /**
     * Only one callback is held, so a later setResumeCallback replaces the earlier one.
     */
    ResumeCallback resumeCallback;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Android requires requestWindowFeature before setContentView, so this order must stay.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_material_library);
        forResult = getIntent().getBooleanExtra("for_result", false);
        stickerName=getIntent().getStringExtra("sticker_name");

        TabLayout tabLayout = (TabLayout) findViewById(R.id.tl_fragments);
        ViewPager viewPager = (ViewPager) findViewById(R.id.vp_fragments);
        viewPager.setAdapter(new TabPagerAdapter(getSupportFragmentManager(), this));
        // The tabs are built from the adapter's getPageTitle, so their labels come from
        // TabPagerAdapter.
        tabLayout.setupWithViewPager(viewPager);
        tabLayout.setTabMode(TabLayout.MODE_SCROLLABLE);
        tabLayout.setTabGravity(TabLayout.GRAVITY_CENTER);

        findViewById(R.id.material_img_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finishWithResult(null);
            }
        });
        findViewById(R.id.material_setting).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opened with startActivity rather than for a result, so closing the settings
                // screen never reaches onActivityResult here.
                Intent intent = new Intent(MaterialLibraryActivity.this, MaterialSettingActivity.class);
                startActivity(intent);
            }
        });
    }

    public boolean isForResult() {
        return forResult;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Paired with the MobclickAgent.onPause call in onPause, so the two lifecycle hooks stay
        // balanced.
        MobclickAgent.onResume(this);
        if(resumeCallback!=null){
            // Runs after the analytics call on every resume, including the first one if a callback
            // is already registered.
            resumeCallback.onResumed();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }

    @Override
    public void onBackPressed() {
        // finishWithResult sets the result and finishes; the super call then runs on an activity
        // that is already finishing.
        finishWithResult(null);
        super.onBackPressed();
    }

    public void finishWithResult(Intent data) {
        // 1638 is the code this activity reports for every exit it starts itself, with or without
        // data.
        setResult(1638, data);
        finish();
    }

    /**
     * A child result of 1640 is passed to the caller as 1638 with the child's data. 113, and an
     * applied effect under RESULT_OK, are passed through unchanged. Any other code leaves this activity open.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == 1640) {
            setResult(1638, data);
            finishWithResult(data);
        }else if(resultCode==113 || (resultCode==RESULT_OK && data!=null && data.hasExtra("effect_home_select"))){
            setResult(resultCode, data);
            finish();
        }
    }

    public void setResumeCallback(ResumeCallback resumeCallback) {
        this.resumeCallback = resumeCallback;
    }

    public interface ResumeCallback{
        void onResumed();
    }

    private class TabPagerAdapter extends FragmentPagerAdapter {

        /**
         * getCount returns this array's length, 2, so each enum value becomes one page.
         */
        MaterialTab[] tabTypes = MaterialTab.values();
        private Context context;

        public TabPagerAdapter(FragmentManager fm, Context context) {
            super(fm);
            this.context = context;
        }

        @Override
        public Fragment getItem(int position) {
            Fragment fragment = null;
            // The pager asks only for positions below getCount, so the index always falls inside
            // the array.
            switch (tabTypes[position]) {
                case STICKER:
                    // stickerName is null when the "sticker_name" extra was absent, and it is
                    // passed on as it is.
                    fragment = StickerMaterialFragment.instantiate(context, StickerMaterialFragment.class.getName());
                    ((StickerMaterialFragment)fragment).setTargetGroupId(stickerName);
                    break;
                case EFFECT:
                    fragment = OnlineStoreEffectFragment.instantiate(context, OnlineStoreEffectFragment.class.getName());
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
            // The empty default is returned only for an enum value that neither case covers.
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
