/*
 * Pushes ad-placement percentages, received as strings from remote config, into the org.dobest
 * EventLogger under the group "firebase_config". There is one setter per key, and each passes its
 * value through without parsing or range checks. RemoteConfigManager.applyAdPercents calls every
 * setter after each fetch attempt, through the shared instance returned by getInstance.
 */
package photoeditor.collagelayout.photogrid.collageeditorpro.application;

import android.content.Context;

public class AdPercentPrefs {

    /**
     * Shared instance, null until the first getInstance call; the class keeps no other state, so
     * each setter depends only on its arguments.
     */
    static AdPercentPrefs instance;

    /**
     * Creates the instance on the first call and returns that same object on later calls.
     */
    public static AdPercentPrefs getInstance() {
        if (instance == null) {
            instance = new AdPercentPrefs();
        }
        return instance;
    }

    public void setBackPercent(Context context, String back_percent) {
        org.dobest.lib.util.EventLogger.put(context,"firebase_config","back_percent",back_percent);
    }

    public void setAdmobPriority(Context context, String admob_priority) {
        org.dobest.lib.util.EventLogger.put(context,"firebase_config","admob_priority",admob_priority);
    }

    public void setSavePercent(Context context, String save_percent) {
        org.dobest.lib.util.EventLogger.put(context,"firebase_config","save_percent",save_percent);
    }
    public void setEditBannerPercent(Context context, String edit_banner_percent) {
        org.dobest.lib.util.EventLogger.put(context,"firebase_config","edit_banner_percent",edit_banner_percent);
    }
    public void setPhotoBannerPercent(Context context, String photo_banner_percent) {
        org.dobest.lib.util.EventLogger.put(context,"firebase_config","photo_banner_percent",photo_banner_percent);
    }
    public void setTriggerNativePercent(Context context, String trigger_native_percent) {
        org.dobest.lib.util.EventLogger.put(context,"firebase_config","trigger_native_percent",trigger_native_percent);
    }
    public void setShareNativePercent(Context context, String share_native_percent) {
        org.dobest.lib.util.EventLogger.put(context,"firebase_config","share_native_percent",share_native_percent);
    }
    public void setExitNativePercent(Context context, String exit_native_percent) {
        org.dobest.lib.util.EventLogger.put(context,"firebase_config","exit_native_percent",exit_native_percent);
    }
    public void setHomeTopNativePercent(Context context, String homeTopNativePercent) {
        // The stored key is spelled homrtop_native_percent, the same spelling as the remote-config
        // key RemoteConfigManager reads for this value, so anything reading the logged setting
        // must use that spelling.
        org.dobest.lib.util.EventLogger.put(context,"firebase_config","homrtop_native_percent",homeTopNativePercent);
    }
    public void setDownloadPercent(Context context, String download_percent) {
        org.dobest.lib.util.EventLogger.put(context,"firebase_config","download_percent",download_percent);
    }

}
