/*
 * Stand-in for the AdMob mediation adapter class (an ad service, not rebuilt here). Callers only
 * use it as the key of an ad request's network extras.
 */
package com.google.ads.mediation.admob;

public final class AdMobAdapter {
}
