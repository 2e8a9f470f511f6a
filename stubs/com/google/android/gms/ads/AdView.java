/*
 * Stand-in for the Google Mobile Ads SDK's banner AdView (an ad service, not rebuilt here).
 * There is no ad server here: the view takes its place in the layout and stays empty.
 */
package com.google.android.gms.ads;

import android.content.Context;
import android.util.Log;
import android.view.View;

public class AdView extends View {
    private String adUnitId;

    public AdView(Context context) {
        super(context);
    }

    /**
     * The size is discarded here, unlike the real AdView, which keeps it for the banner.
     */
    public void setAdSize(AdSize adSize) {
    }

    public void setAdUnitId(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public void loadAd(AdRequest request) {
        Log.i("AdView", "No ad server here: banner " + adUnitId + " stays empty");
    }
}
