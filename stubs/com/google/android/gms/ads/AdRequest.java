/*
 * Stand-in for the Google Mobile Ads SDK's AdRequest (an ad service, not rebuilt here).
 * No ad server reads it here, so the request carries nothing.
 */
package com.google.android.gms.ads;

import android.os.Bundle;

public final class AdRequest {
    public static final int ERROR_CODE_NO_FILL = 3;

    public static final class Builder {
        /**
         * The extras are dropped here, unlike the real builder, which keeps them in the request it
         * builds.
         */
        public Builder addNetworkExtrasBundle(Class<?> adapterClass, Bundle extras) {
            return this;
        }

        public AdRequest build() {
            return new AdRequest();
        }
    }
}
