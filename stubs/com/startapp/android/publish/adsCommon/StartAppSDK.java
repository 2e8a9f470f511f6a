/*
 * Stand-in for the StartApp SDK's StartAppSDK (an ad service, not rebuilt here).
 */
package com.startapp.android.publish.adsCommon;

import android.app.Activity;
import android.util.Log;

public class StartAppSDK {
    /**
     * The activity and returnAds are ignored here; the real init starts the SDK for that activity.
     */
    public static void init(Activity activity, String appId, boolean returnAds) {
        Log.i("StartAppSDK", "Stand-in SDK started for app " + appId);
    }
}
