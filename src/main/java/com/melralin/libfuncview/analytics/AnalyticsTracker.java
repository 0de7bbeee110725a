/*
 * Sends one analytics event through the analytics agent, with a one-entry map from category to
 * name and a fixed count of 1.
 */
package com.melralin.libfuncview.analytics;

import android.content.Context;

import com.umeng.analytics.MobclickAgent;

import java.util.HashMap;
import java.util.Map;

/**
 * Sends one analytics event: the category is the event id, the name its value.
 */
public class AnalyticsTracker {
    public static void trackEvent(Context context, String category, String name) {
        Map<String, String> map = new HashMap<String, String>();
        map.put(category, name);
        MobclickAgent.onEventValue(context, category, map, 1);
    }
}
