/*
 * Stand-in for the swipe/lock-screen ad SDK org.free.swipe.SwipeSdk (not served): ads are not rebuilt, so
 * init shows nothing and the settings handed to it are dropped.
 */
package org.free.swipe;

import android.content.Context;

public class SwipeSdk {
    private static final SwipeSdk INSTANCE = new SwipeSdk();

    public static SwipeSdk getInstance() {
        return INSTANCE;
    }

    public void init(Context context) {
    }

    public void setSleepTime(Float minutes) {
    }

    public void setAnonId(String value) {
    }

    public void setChannelId(String value) {
    }

    public void setProductCode(String value) {
    }

    public void setAppId(String value) {
    }

    public void setPlacementId(String value) {
    }

    public void setFreeStyle(Context context, String value) {
    }

    public void setFbRate(Context context, String value) {
    }

    public void setAdmobNativeRate(Context context, String value) {
    }

    public void setMopubNativeRate(Context context, String value) {
    }

    public void setAdmobRate(Context context, String value) {
    }

    public void setShowPriority(Context context, String value) {
    }

    public void setFbInRate(Context context, String value) {
    }

    public void setAdxInRate(Context context, String value) {
    }

    public void setExtraRate(Context context, String value) {
    }

    public void setNtfStyle(Context context, String value) {
    }

    public void setNtfMaxCount(Context context, String value) {
    }

    public void setNtyFreeTime(Context context, String value) {
    }

    public void setNtyFreeTime2(Context context, String value) {
    }

    public void setAdxNativeRate(Context context, String value) {
    }

    public void setInPartPriority(Context context, String value) {
    }

    public void setAdTimingRate(Context context, String value) {
    }

    public void setTCashRate(Context context, String value) {
    }

    public void setAdTimingIsRate(Context context, String value) {
    }

    public void setInPartDayMaxInfo(Context context, String value) {
    }

    public void setFrecorpRate(Context context, String value) {
    }

    public void setMopubIntRate(Context context, String value) {
    }

    public void setStartActionInfo(Context context, String value) {
    }

    public void setLevelTestGroupInfo(Context context, String value) {
    }
}
