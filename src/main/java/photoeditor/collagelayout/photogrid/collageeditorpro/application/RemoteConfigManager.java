/*
 * Sets up Firebase Remote Config with defaults from R.xml.remote_config_defaults and starts one
 * fetch. When the fetch finishes, it activates new values on success and then copies the active
 * values out: ad-placement percentages to AdPercentPrefs and swipe settings to SwipeSdk. init must
 * be called first, since every other method uses the remoteConfig field it creates. The copy step
 * runs on success and failure alike, so after a failed fetch it forwards the values already active
 * or the bundled defaults.
 */
package photoeditor.collagelayout.photogrid.collageeditorpro.application;

import android.content.Context;
import android.support.annotation.NonNull;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings;

import org.free.swipe.SwipeSdk;

import photoeditor.collagelayout.photogrid.collageeditorpro.R;

public class RemoteConfigManager {
    /**
     * Context handed to the AdPercentPrefs and SwipeSdk setters: the one from the first
     * getInstance call, or null when built with the no-argument constructor.
     */
    Context context;
    /**
     * Null until setupRemoteConfig runs; both apply methods dereference it.
     */
    private FirebaseRemoteConfig remoteConfig;

    /**
     * Leaves context null; getInstance always uses the other constructor.
     */
    public RemoteConfigManager() {
    }
    public RemoteConfigManager(Context context) {
        this.context = context;
    }
    static RemoteConfigManager instance;

    /**
     * Double-checked creation under the class lock; the context argument only matters on the first
     * call and is ignored afterwards.
     */
    public static RemoteConfigManager getInstance(Context context) {
        if (instance == null) {
            synchronized (RemoteConfigManager.class) {
                if (instance == null) {
                    instance = new RemoteConfigManager(context);
                }
            }
        }
        return instance;
    }
    /**
     * Copies ten keys one to one, each under its own name, into the matching AdPercentPrefs
     * setter; the order of the calls does not matter because each writes a different key.
     */
    private void applyAdPercents() {
        String ConfigStr = remoteConfig.getString("back_percent");
        if (ConfigStr != null) {
            AdPercentPrefs.getInstance().setBackPercent(context, ConfigStr);
        }

        ConfigStr = remoteConfig.getString("admob_priority");
        if (ConfigStr != null) {
            AdPercentPrefs.getInstance().setAdmobPriority(context, ConfigStr);
        }

        ConfigStr = remoteConfig.getString("download_percent");
        if (ConfigStr != null) {
            AdPercentPrefs.getInstance().setDownloadPercent(context, ConfigStr);
        }
        ConfigStr = remoteConfig.getString("save_percent");
        if (ConfigStr != null) {
            AdPercentPrefs.getInstance().setSavePercent(context, ConfigStr);
        }
        ConfigStr = remoteConfig.getString("edit_banner_percent");
        if (ConfigStr != null) {
            AdPercentPrefs.getInstance().setEditBannerPercent(context, ConfigStr);
        }
        ConfigStr = remoteConfig.getString("photo_banner_percent");
        if (ConfigStr != null) {
            AdPercentPrefs.getInstance().setPhotoBannerPercent(context, ConfigStr);
        }
        ConfigStr = remoteConfig.getString("trigger_native_percent");
        if (ConfigStr != null) {
            AdPercentPrefs.getInstance().setTriggerNativePercent(context, ConfigStr);
        }
        ConfigStr = remoteConfig.getString("share_native_percent");
        if (ConfigStr != null) {
            AdPercentPrefs.getInstance().setShareNativePercent(context, ConfigStr);
        }
        ConfigStr = remoteConfig.getString("exit_native_percent");
        if (ConfigStr != null) {
            AdPercentPrefs.getInstance().setExitNativePercent(context, ConfigStr);
        }
        // Key spelled homrtop_native_percent here and in AdPercentPrefs, so both must change
        // together.
        ConfigStr = remoteConfig.getString("homrtop_native_percent");
        if (ConfigStr != null) {
            AdPercentPrefs.getInstance().setHomeTopNativePercent(context, ConfigStr);
        }




    }
    /**
     * Forwards the fsk_ settings to SwipeSdk, all but the sleep time as raw strings along with the
     * manager's context, and logs each forwarded value under the tag ConfigTest.
     */
    private void applyFbConfig() {


        String freestyle = remoteConfig.getString("fsk_free_style");
        String defaultFreestyle = remoteConfig.getString("or_fsk_free_style");
        //如果远程配置freestyle信息配置成功，则直接保存
        if (freestyle != null) {
            // Unlike the sleep time below, no emptiness check is made here, so whatever string the
            // config holds is forwarded; the log line follows the setter, so a missing log line
            // means the setter threw.
            SwipeSdk.getInstance().setFreeStyle(context, freestyle);
            org.free.swipe.utils.SwipeLog.info("ConfigTest", "initFBConfig===>freestyle =:" + freestyle);
        }

        String sleepTime = remoteConfig.getString("fsk_sleep_time");
        String defaultSleeptime = remoteConfig.getString("or_fsk_sleep_time");
        //如果远程配置sleeptime信息配置成功，则直接保存
        if (sleepTime != null && sleepTime.length() > 0) {
            // Unlike the other setters, this one takes a float and no context.
            SwipeSdk.getInstance().setSleepTime(Float.valueOf(sleepTime));
            org.free.swipe.utils.SwipeLog.info("ConfigTest", "initFBConfig===>sleep_time =:" + sleepTime);
        }

        String fbrate = remoteConfig.getString("");
        String defaultFbRate = remoteConfig.getString("");
        //如果远程配置FBrate信息配置成功，则直接保存
        if (fbrate != null) {
            SwipeSdk.getInstance().setFbRate(context, fbrate);
            org.free.swipe.utils.SwipeLog.info("ConfigTest", "initFBConfig===>fbrate =:" + fbrate);
        }

        String defaultAdmobNativeRate;
        String admobnativerate = remoteConfig.getString("fsk_admob_native_rate");
        defaultAdmobNativeRate = remoteConfig.getString("or_fsk_admob_native_rate");
        if (admobnativerate != null) {
            SwipeSdk.getInstance().setAdmobNativeRate(context, admobnativerate);
            org.free.swipe.utils.SwipeLog.info("ConfigTest", "initFBConfig===>admobnativerate =:" + admobnativerate);
        }

        String mopubnativerate = remoteConfig.getString("");
        String defaultMopubNativeRate = remoteConfig.getString("");
        if (mopubnativerate != null) {
            SwipeSdk.getInstance().setMopubNativeRate(context, mopubnativerate);
            org.free.swipe.utils.SwipeLog.info("ConfigTest", "initFBConfig===>mopubnativerate =:" + mopubnativerate);
        }

        String admobrate = remoteConfig.getString("fsk_admob_rate");
        String defaultAdmobrate = remoteConfig.getString("or_fsk_admob_rate");
        if (admobrate != null) {
            SwipeSdk.getInstance().setAdmobRate(context, admobrate);
            // The log label means the admob interstitial rate.
            org.free.swipe.utils.SwipeLog.info("ConfigTest", "initFBConfig===>admob插屏rate =:" + admobrate);
        }

        String adshowPriority = remoteConfig.getString("fsk_show_priority");
        String defaultShowPriority = remoteConfig.getString("or_fsk_show_priority");
        if (adshowPriority != null) {
            SwipeSdk.getInstance().setShowPriority(context, adshowPriority);
            // The log label reads as the percentage at which the admob interstitial is shown.
            org.free.swipe.utils.SwipeLog.info("ConfigTest", "initFBConfig===>显示admob插屏的百分比 =:" + adshowPriority);
        }

        String fbinrate = remoteConfig.getString("");
        String defaultFbinrate = remoteConfig.getString("");
        if (fbinrate != null) {
            SwipeSdk.getInstance().setFbInRate(context, fbinrate);
            org.free.swipe.utils.SwipeLog.info("ConfigTest", "initFBConfig===>fbinrate =:" + fbinrate);
        }

        String adxinrate = remoteConfig.getString("");
        String defaultAdxinrate = remoteConfig.getString("");
        if (adxinrate != null) {
            SwipeSdk.getInstance().setAdxInRate(context, adxinrate);
            org.free.swipe.utils.SwipeLog.info("ConfigTest", "initFBConfig===>adxinrate =:" + adxinrate);
        }

        String extraRate = remoteConfig.getString("");
        String defaultExtraRate = remoteConfig.getString("");
        if (extraRate != null) {
            SwipeSdk.getInstance().setExtraRate(context, extraRate);
            org.free.swipe.utils.SwipeLog.info("ConfigTest", "" + extraRate);
        }
        String ntyStyle = remoteConfig.getString("");
        String ntyDafaultStyle = remoteConfig.getString("");
        if (ntyStyle != null) {
            SwipeSdk.getInstance().setNtfStyle(context, ntyStyle);
            org.free.swipe.utils.SwipeLog.info("ConfigTest", "initFBConfig===>fsk_ntf_style =:" + ntyStyle);
        }
        String ntyMaxCount = remoteConfig.getString("");
        String ntyDafaultMaxCount = remoteConfig.getString("");
        if (ntyMaxCount != null) {
            SwipeSdk.getInstance().setNtfMaxCount(context, ntyMaxCount);
            org.free.swipe.utils.SwipeLog.info("ConfigTest", "initFBConfig===>fsk_ntf_maxcount =:" + ntyMaxCount);
        }
        String ntyFreeTime = remoteConfig.getString("");
        String ntyDafaultFreeTime = remoteConfig.getString("");
        if (ntyFreeTime != null) {
            SwipeSdk.getInstance().setNtyFreeTime(context, ntyFreeTime);
            org.free.swipe.utils.SwipeLog.info("ConfigTest", "initFBConfig===>fsk_nty_freetime =:" + ntyFreeTime);
        }
        String ntyFreeTime2 = remoteConfig.getString("");
        String ntyDafaultFreeTime2 = remoteConfig.getString("");
        if (ntyFreeTime2 != null) {
            SwipeSdk.getInstance().setNtyFreeTime2(context, ntyFreeTime2);
            org.free.swipe.utils.SwipeLog.info("ConfigTest", "initFBConfig===>fsk_nty_freetime2 =:" + ntyFreeTime2);
        }
        String nativeAdxRate = remoteConfig.getString("fsk_adx_native_rate");
        String nativeAdxDefault = remoteConfig.getString("or_fsk_adx_native_rate");
        if (nativeAdxRate != null) {
            SwipeSdk.getInstance().setAdxNativeRate(context, nativeAdxRate);
            org.free.swipe.utils.SwipeLog.info("ConfigTest", "initFBConfig===>fsk_adx_native_rate =:" + nativeAdxRate);
        }
        String inPartShowPriority = remoteConfig.getString("fsk_inpart_priority");
        String inPartShowDefault = remoteConfig.getString("or_fsk_inpart_priority");
        if (inPartShowPriority != null) {
            SwipeSdk.getInstance().setInPartPriority(context, inPartShowPriority);
            org.free.swipe.utils.SwipeLog.info("ConfigTest", "initFBConfig===>fsk_inpart_priority =:" + inPartShowPriority);
        }
        String adTiming = remoteConfig.getString("fsk_adtiming_rate");
        String adTimingDefault = remoteConfig.getString("or_fsk_adtiming_rate");
        if (adTiming != null) {
            SwipeSdk.getInstance().setAdTimingRate(context, adTiming);
            org.free.swipe.utils.SwipeLog.info("ConfigTest", "initFBConfig===>fsk_adtiming_rate =:" + adTiming);

        }
        String tCashRate = remoteConfig.getString("fsk_tcash_rate");
        String defaultCash = remoteConfig.getString("or_fsk_tcash_rate");
        if (tCashRate != null) {
            SwipeSdk.getInstance().setTCashRate(context, tCashRate);
            org.free.swipe.utils.SwipeLog.info("ConfigTest", "initFBConfig===>fsk_tcash_rate =:" + tCashRate);
        }
        //adTimingIsRate
        String adTimingIsRate = remoteConfig.getString("fsk_adtimingis_rate");
        String adTimingIsRateDefault = remoteConfig.getString("or_fsk_adtimingis_rate");
        if (adTimingIsRate != null) {
            SwipeSdk.getInstance().setAdTimingIsRate(context, adTimingIsRate);
            org.free.swipe.utils.SwipeLog.info("ConfigTest", "initFBConfig===>fsk_adtimingis_rate =:" + adTimingIsRate);
        }
        String inPartDayMaxInfo = remoteConfig.getString("fsk_inpart_daymaxinfo");
        String inPartDayMaxInfoDefault = remoteConfig.getString("or_fsk_inpart_daymaxinfo");
        if (inPartDayMaxInfo != null) {
            SwipeSdk.getInstance().setInPartDayMaxInfo(context, inPartDayMaxInfo);
            org.free.swipe.utils.SwipeLog.info("ConfigTest", "initFBConfig===>fsk_inpart_daymaxinfo =:" + inPartDayMaxInfo);
        }

        //frecorp
        String frecorpRate = remoteConfig.getString("fsk_frecorp_rate");
        String frecorpRateDefault = remoteConfig.getString("or_fsk_frecorp_rate");
        if (frecorpRate != null) {
            // Forwarded like the other rates; FrecorpSdk itself is started in
            // PhotoLayoutApplication.initAds.
            SwipeSdk.getInstance().setFrecorpRate(context, frecorpRate);
            org.free.swipe.utils.SwipeLog.info("ConfigTest", "initFBConfig===>fsk_frecorp_rate =:" + frecorpRate);
        }
        String mopubIntRate = remoteConfig.getString("fsk_mopubint_rate");
        String mopubIntRateDefault = remoteConfig.getString("or_fsk_mopubint_rate");
        if (mopubIntRate != null) {
            SwipeSdk.getInstance().setMopubIntRate(context, mopubIntRate);
            // Logged under the label fsk_mopub_rate, although the key read is fsk_mopubint_rate,
            // so search the logs by the label.
            org.free.swipe.utils.SwipeLog.info("ConfigTest", "initFBConfig===>fsk_mopub_rate =:" + mopubIntRate);
        }

        //fsk_startactioninfo
        String startAction = remoteConfig.getString("fsk_startactioninfo");
        String startActionDefault = remoteConfig.getString("or_fsk_startactioninfo");
        if (startAction != null) {
            SwipeSdk.getInstance().setStartActionInfo(context, startAction);
            // The log labels here and below insert underscores (fsk_startaction_info,
            // fsk_leveltestgroup_info) that the keys read do not have.
            org.free.swipe.utils.SwipeLog.info("ConfigTest", "initFBConfig===>fsk_startaction_info =:" + startAction);
        }
        //fsk_leveltestgroupinfo
        String groupName = remoteConfig.getString("fsk_leveltestgroupinfo");
        String groupNameDefault = remoteConfig.getString("or_fsk_leveltestgroupinfo");
        if (groupName != null) {
            SwipeSdk.getInstance().setLevelTestGroupInfo(context, groupName);
            org.free.swipe.utils.SwipeLog.info("ConfigTest", "initFBConfig===>fsk_leveltestgroup_info =:" + groupName);
        }



    }
    private void fetchRemoteConfig() {
        try {
            // 7200 is the cache expiration in seconds: values fetched less than two hours earlier
            // are served from the cache instead of being requested again.
            remoteConfig.fetch(7200L).addOnCompleteListener(new OnCompleteListener<Void>() {
                @Override
                public void onComplete(@NonNull Task<Void> task) {
                    if (task.isSuccessful()) {
                        // After config data is successfully fetched, it must be activated before newly fetched
                        // values are returned.
                        remoteConfig.activateFetched();
                    }
                    // Ad percentages are forwarded before the swipe settings, so an exception in
                    // applyFbConfig, such as a non-numeric sleep time, leaves the percentages
                    // already written.
                    applyAdPercents();
                    applyFbConfig();
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    private void setupRemoteConfig() {
        // Obtains the app-wide Firebase instance; the defaults come from the bundled XML resource,
        // so the keys listed there have values before any fetch succeeds.
        remoteConfig = FirebaseRemoteConfig.getInstance();
        // Developer mode lets fetches run more often than the normal throttle allows.
        FirebaseRemoteConfigSettings config = new FirebaseRemoteConfigSettings.Builder()
                .setDeveloperModeEnabled(true)
                .build();
        remoteConfig.setConfigSettings(config);
        remoteConfig.setDefaults(R.xml.remote_config_defaults);
    }

    private static String adConfigJson = "{\n" +
            "  \"admob\": {\n" +
            "    \"group_count\": \"3\",\n" +
            "    \"group1\": {\n" +
            "      \"group_rate\": \"40\",\n" +
            "      \"bottom_fill\": \"1\",\n" +
            "      \"level_count\": \"3\",\n" +
            "      \"level1\": \"ca-app-pub-0000000000000000/0000000001\",\n" +
            "      \"level2\": \"ca-app-pub-0000000000000000/0000000002\",\n" +
            "      \"level3\": \"ca-app-pub-0000000000000000/0000000003\"\n" +
            "    },\n" +
            "    \"group2\": {\n" +
            "      \"group_rate\": \"40\",\n" +
            "      \"bottom_fill\": \"0\",\n" +
            "      \"level_count\": \"3\",\n" +
            "      \"level1\": \"ca-app-pub-0000000000000000/0000000004\",\n" +
            "      \"level2\": \"ca-app-pub-0000000000000000/0000000005\",\n" +
            "      \"level3\": \"ca-app-pub-0000000000000000/0000000006\"\n" +
            "    },\n" +
            "    \"group3\": {\n" +
            "      \"group_rate\": \"20\",\n" +
            "      \"bottom_fill\": \"1\",\n" +
            "      \"level_count\": \"1\",\n" +
            "      \"level1\": \"ca-app-pub-0000000000000000/0000000001\"\n" +
            "    }\n" +
            "  }\n" +
            "}";


    /**
     * Order matters: setupRemoteConfig creates remoteConfig, which fetchRemoteConfig and its
     * callback use; calling init again resets the settings and defaults and starts another fetch.
     */
    public void init() {
        setupRemoteConfig();
        fetchRemoteConfig();
    }
}
