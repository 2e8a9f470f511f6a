/*
 * Stand-in for the small consent helper that wraps the Google consent SDK (an ad service, not
 * rebuilt here). Its update listener is ConsentUpdateListener.
 */
package consent;

import android.content.Context;

import com.google.ads.consent.ConsentInformation;

public class ConsentManager {
    public static ConsentManager instance;
    public String privacyUrl;
    public String[] publisherIds;
    public ConsentInformation consentInformation;
    ConsentResult consentResult = ConsentResult.UNKNOWN;

    public enum ConsentResult {
        UNKNOWN, NON_PERSONALIZED, PERSONALIZED
    }

    public static ConsentManager withContext(Context context) {
        if (instance == null) {
            instance = new ConsentManager();
        }
        instance.consentInformation = new ConsentInformation(context);
        return instance;
    }

    public static ConsentResult getConsentStatus() {
        return instance == null ? ConsentResult.UNKNOWN : instance.consentResult;
    }
}
