/*
 * Stand-in for the Google Mobile Ads SDK's AdListener (an ad service, not rebuilt here).
 * Callbacks: a() loaded, c() closed, onAdFailedToLoad(int) failed.
 */
package com.google.android.gms.ads;

public abstract class AdListener {
    public void a() {
    }

    public void c() {
    }

    public void onAdFailedToLoad(int errorCode) {
    }
}
