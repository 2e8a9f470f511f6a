/*
 * Static helpers for ads and layout direction. They switch a window to right-to-left, start a
 * consent-status refresh for the configured publisher, load a banner into a layout, and keep one
 * shared interstitial. The publisherId and privacyPolicyUrl fields feed updateConsent. The
 * personalizedAds field decides whether interstitial requests ask for non-personalized ads. The
 * banner instead asks ConsentManager for the stored consent status. loadInterstitial must run
 * before showInterstitial can show an AdMob interstitial; otherwise showInterstitial falls back to
 * a StartApp ad.
 */
package zenratec.videoeditor.photoeditor.wifi.automatic.wifi.auto.connect.wifi.manager;

import android.app.Activity;
import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;

import com.google.ads.consent.ConsentInformation;
import com.google.ads.mediation.admob.AdMobAdapter;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.startapp.android.publish.adsCommon.StartAppAd;

import consent.ConsentManager;
import consent.ConsentUpdateListener;

import java.util.Arrays;

public final class AdManager {
    public static String publisherId = "pub-0000000000000000";
    public static String privacyPolicyUrl = "https://www.google.com/policies/privacy/";
    /**
     * While this is false (the field default), loadInterstitial sends the non-personalized flag
     * with every request.
     */
    public static boolean personalizedAds;
    private static InterstitialAd interstitialAd;

    public static void applyRtlLayout(Activity activity) {
        // parseBoolean is true only for the text "true" in any letter case, so any other resource
        // value leaves the direction alone; setLayoutDirection needs API 17 or higher.
        if (Boolean.parseBoolean(activity.getString(R.string.isRTL)) && Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            activity.getWindow().getDecorView().setLayoutDirection(View.LAYOUT_DIRECTION_RTL);
        }
    }

    public static void updateConsent(Activity activity) {
        ConsentManager.withContext(activity).privacyUrl = privacyPolicyUrl;
        // withContext is expected to have set the singleton; if it is still null, the method
        // throws before any request is sent.
        if (ConsentManager.instance != null) {
            ConsentManager.instance.publisherIds = new String[]{publisherId};
        } else {
            throw new NullPointerException("Please call withContext first");
        }
        if (ConsentManager.instance == null) {
            throw new NullPointerException("Please call withContext first");
        } else if (ConsentManager.instance.publisherIds == null) {
            throw new NullPointerException("publisherIds is null, please call withPublisherIds first");
        } else {
            ConsentManager consentInst = ConsentManager.instance;
            ConsentInformation consentInfo = consentInst.consentInformation;
            String[] publisherIds = consentInst.publisherIds;
            ConsentUpdateListener consentInstListener = new ConsentUpdateListener(consentInst);
            // Test-device status only changes the log line, not the request that follows.
            if (consentInfo.isTestDevice()) {
                Log.i("ConsentInformation", "This request is sent from a test device.");
            } else {
                String deviceId = consentInfo.getHashedDeviceId();
                Log.i("ConsentInformation", "Use ConsentInformation.getInstance(context).addTestDevice(\"" + deviceId + "\") to get test ads on this device.");
            }
            // The task runs via execute(), and its outcome is reported to consentInstListener,
            // which is bound to the same ConsentManager instance, rather than returned here.
            new ConsentInformation.ConsentInfoUpdateTask("https://adservice.google.com/getconfig/pubvendors", consentInfo, Arrays.asList(publisherIds), consentInstListener).execute();
        }
    }

    public static void loadBannerAd(Context context, LinearLayout layout) {
        AdView adView = new AdView(context);
        adView.setAdSize(AdSize.e);
        adView.setAdUnitId(context.getResources().getString(R.string.admob_banner));
        AdRequest.Builder builder = new AdRequest.Builder();
        // The "npa" = "1" network extra is how an AdMob request asks for non-personalized ads;
        // with any other consent status, the request carries no extras.
        if (ConsentManager.getConsentStatus() == ConsentManager.ConsentResult.NON_PERSONALIZED) {
            Bundle extras = new Bundle();
            extras.putString("npa", "1");
            builder.addNetworkExtrasBundle(AdMobAdapter.class, extras);
        }
        adView.loadAd(builder.build());
        // The view is added right after the load starts, so it occupies the layout before any ad
        // has arrived.
        layout.addView(adView);
    }

    public static void loadInterstitial(final Activity activity) {
        // Each call replaces the shared interstitial, so a previously loaded one is dropped and a
        // new load begins.
        interstitialAd = new InterstitialAd(activity);
        interstitialAd.setAdUnitId(activity.getResources().getString(R.string.admob_interstitial));
        AdRequest request;
        if (personalizedAds) {
            request = new AdRequest.Builder().build();
        } else {
            Bundle extras = new Bundle();
            extras.putString("npa", "1");
            request = new AdRequest.Builder().addNetworkExtrasBundle(AdMobAdapter.class, extras).build();
        }
        if (interstitialAd != null) {
            interstitialAd.loadAd(request);
        }
        // The request is captured so that reloads after a close keep the same personalization
        // choice made at this call.
        final AdRequest reloadRequest = request;
        interstitialAd.setAdListener(new AdListener() {
            @Override
            public final void onAdClosed() {
                super.onAdClosed();
                // Reloading on close means the next showInterstitial call can find a loaded ad
                // again.
                if (AdManager.interstitialAd != null) {
                    AdManager.interstitialAd.loadAd(reloadRequest);
                }
            }

            @Override
            public final void onAdFailedToLoad(int errorCode) {
                super.onAdFailedToLoad(errorCode);
                // A failed load shows a StartApp ad at once and does not retry the AdMob load.
                StartAppAd.showAd(activity);
            }
        });
    }

    public static void showInterstitial(Activity activity) {
        // Covers both a missing interstitial (loadInterstitial never called) and one still
        // loading; either case shows a StartApp ad instead.
        if (interstitialAd != null && interstitialAd.isLoaded()) {
            interstitialAd.show();
            return;
        }
        StartAppAd.showAd(activity);
    }
}
