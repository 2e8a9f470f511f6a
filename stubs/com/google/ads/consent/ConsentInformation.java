/*
 * Stand-in for the Google consent SDK's ConsentInformation (an ad service, not rebuilt here).
 * isTestDevice() tells whether this is an emulator. The update task reaches no ad service here: it
 * reports that failure to its listener.
 */
package com.google.ads.consent;

import android.content.Context;
import android.os.AsyncTask;
import android.os.Build;
import android.provider.Settings;

import java.math.BigInteger;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.List;
import java.util.Locale;

public class ConsentInformation {
    private final Context context;

    public ConsentInformation(Context context) {
        this.context = context.getApplicationContext();
    }

    public String getHashedDeviceId() {
        String androidId = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(String.valueOf(androidId).getBytes());
            return String.format(Locale.US, "%032X", new BigInteger(1, digest));
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    public boolean isTestDevice() {
        return Build.FINGERPRINT.startsWith("generic") || Build.PRODUCT.contains("sdk");
    }

    public static class ConsentInfoUpdateTask extends AsyncTask<Void, Void, String> {
        private final String url;
        private final ConsentInfoUpdateListener listener;

        /**
         * Only url and listener are kept here, and consentInformation and publisherIds are
         * ignored, unlike the Google consent SDK, whose task builds its request from the publisher
         * IDs.
         */
        public ConsentInfoUpdateTask(String url, ConsentInformation consentInformation, List<String> publisherIds, ConsentInfoUpdateListener listener) {
            this.url = url;
            this.listener = listener;
        }

        @Override
        protected String doInBackground(Void... voids) {
            return "No ad service here: " + url + " was not reached";
        }

        @Override
        protected void onPostExecute(String reason) {
            listener.onFailedToUpdateConsentInfo(reason);
        }
    }
}
