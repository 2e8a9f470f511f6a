/*
 * Stand-in for the Google consent SDK's ConsentStatus (an ad service, not rebuilt here).
 */
package com.google.ads.consent;

public enum ConsentStatus {
    UNKNOWN, NON_PERSONALIZED, PERSONALIZED
}
