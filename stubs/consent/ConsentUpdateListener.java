/*
 * Stand-in (with ConsentManager) for the consent helper's update listener: it records the status
 * that ConsentManager.getConsentStatus() returns.
 */
package consent;

import android.util.Log;

import com.google.ads.consent.ConsentInfoUpdateListener;
import com.google.ads.consent.ConsentStatus;

public class ConsentUpdateListener implements ConsentInfoUpdateListener {
    private final ConsentManager manager;

    public ConsentUpdateListener(ConsentManager manager) {
        this.manager = manager;
    }

    @Override
    public void onConsentInfoUpdated(ConsentStatus consentStatus) {
        manager.consentResult = ConsentManager.ConsentResult.valueOf(consentStatus.name());
    }

    @Override
    public void onFailedToUpdateConsentInfo(String reason) {
        Log.w("ConsentManager", reason);
    }
}
