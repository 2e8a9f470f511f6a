/*
 * Stand-in for the Google Mobile Ads SDK's InterstitialAd (an ad service, not rebuilt here).
 * There is no ad server here, so no ad ever loads: loadAd reports a no-fill failure to the
 * listener, posted on the main looper.
 */
package com.google.android.gms.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

public final class InterstitialAd {
    private AdListener adListener;
    private String adUnitId;

    public InterstitialAd(Context context) {
    }

    public void setAdUnitId(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public void setAdListener(AdListener adListener) {
        this.adListener = adListener;
    }

    public void loadAd(AdRequest request) {
        // Callers set the listener after loadAd, so the failure is reported once this call returns.
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (adListener != null) {
                    adListener.onAdFailedToLoad(AdRequest.ERROR_CODE_NO_FILL);
                }
            }
        });
    }

    /**
     * This is fixed at false here, unlike the real InterstitialAd, where it turns true once a load
     * succeeds.
     */
    public boolean isLoaded() {
        return false;
    }

    public void show() {
        Log.i("InterstitialAd", "No ad loaded for " + adUnitId + ": nothing shown");
    }
}
