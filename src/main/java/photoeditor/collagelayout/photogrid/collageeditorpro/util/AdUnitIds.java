/*
 * Holds static ad identifiers for several networks and picks a MoPub unit at random, letting a
 * remote config JSON value replace the local choices. The identifiers are public static non-final
 * fields, so any code may reassign them. pickMopubId reads mopubId1 and mopubId2 afresh on every
 * call.
 */
package photoeditor.collagelayout.photogrid.collageeditorpro.util;

import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

public class AdUnitIds {

    public static String sdkKey = "YOUR_SDK_KEY";
    public static String mopubId1 = "YOUR_MOPUB_AD_UNIT_ID_1";
    public static String mopubId2 = "YOUR_MOPUB_AD_UNIT_ID_2";

    public static String appCode = "YOUR_APP_CODE";

    /** The MoPub unit the SDK is started with. */
    public static String mopubAdUnitId = mopubId1;

    public static String getAppId() {
        return appCode;
    }

    public static String nativeId1 = "YOUR_NATIVE_AD_ID_1";
    public static String nativeId2 = "YOUR_NATIVE_AD_ID_2";
    public static String nativeId3 = "YOUR_NATIVE_AD_ID_3";
    public static String nativeId4 = "YOUR_NATIVE_AD_ID_4";
    public static String nativeId5 = "YOUR_NATIVE_AD_ID_5";
    public static String nativeId6 = "YOUR_NATIVE_AD_ID_6";

    /**
     * These arrays copy the field values when the class is initialized. Reassigning
     * nativeId1..nativeId6 later does not change their contents.
     */
    public static final String[] nativeIdsFirst = {nativeId1, nativeId2, nativeId3};
    public static final String[] nativeIdsSecond = {nativeId4, nativeId5, nativeId6};

    // Picks a random MoPub id; a non-empty "mopub" list from remote config replaces the defaults.
    public static String pickMopubId() {
        String[] ids = {mopubId1, mopubId2};
        // Expects JSON such as {"mopub":["a","b"]}. An empty value keeps the two local ids.
        String mopub = FirebaseRemoteConfig.getInstance().getString("fsk_mopub_ids");
        List<String> list = new ArrayList<>();

        for (String id : ids) {
            list.add(id);
        }

        if (!TextUtils.isEmpty(mopub)) {
            try {
                JSONObject jsonObject = JSON.parseObject(mopub);
                JSONArray mopubIds = jsonObject.getJSONArray("mopub");
                // If parsing fails or the "mopub" array is absent, the exception is caught before
                // clear(), so the defaults remain. A non-string element throws ClassCastException
                // after the clear, leaving only the ids added before it.
                if (mopubIds.size() > 0) {
                    list.clear();
                    for (Object id : mopubIds) {
                        list.add((String) id);
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        Random rand = new Random();
        // Picks uniformly: with two ids, nextInt(2) returns 0 or 1 with equal chance.
        return list.get(rand.nextInt(list.size()));
    }
}
