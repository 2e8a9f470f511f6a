/*
 * Stand-in for the Google Mobile Ads SDK's AdSize (an ad service, not rebuilt here).
 * AdSize.e is the banner size that the callers ask for.
 */
package com.google.android.gms.ads;

public final class AdSize {
    public static final AdSize e = new AdSize();
}
