/*
 * Stand-in for the StartApp SDK's StartAppAd (an ad service, not rebuilt here).
 * There is no ad server here: showAd shows nothing and logs that, and there is no splash ad.
 */
package com.startapp.android.publish.adsCommon;

import android.content.Context;
import android.util.Log;

public class StartAppAd {
    public static void showAd(Context context) {
        Log.i("StartAppAd", "No ad server here: no ad shown");
    }

    public static void disableSplash() {
    }
}
