/*
 * Checks the screen shown after the splash. Its banner container gets an AdView, and its two
 * buttons start MainActivity and Zenratec_WebActivity. Its consent request is given AdManager's
 * privacy URL and publisher ID and runs until ConsentManager logs once. getNextStartedActivity
 * removes what it returns, so the two click checks each see only their own start.
 */
package zenratec.videoeditor.photoeditor.wifi.automatic.wifi.auto.connect.wifi.manager;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.widget.LinearLayout;

import com.google.android.gms.ads.AdView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowLooper;

import consent.ConsentManager;
import zenratec.videoeditor.photoeditor.wifi.automatic.wifi.auto.connect.wifi.manager.Zenratec_splash.Zenratec_FirstSplashActivity;
import zenratec.videoeditor.photoeditor.wifi.automatic.wifi.auto.connect.wifi.manager.Zenratec_splash.Zenratec_WebActivity;

@RunWith(RobolectricTestRunner.class)
public class FirstSplashTest {
    @Test
    public void startAndPrivacyOpenTheirScreensUnderTheBanner() {
        Zenratec_FirstSplashActivity screen = Robolectric.setupActivity(Zenratec_FirstSplashActivity.class);
        assertTrue(((LinearLayout) screen.findViewById(R.id.banner_container)).getChildAt(0) instanceof AdView);
        screen.findViewById(R.id.btnStart).performClick();
        assertEquals(MainActivity.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
        screen.findViewById(R.id.btnPrivacyPolicy).performClick();
        assertEquals(Zenratec_WebActivity.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void consentRequestCarriesThePrivacyUrlAndPublisherAndRunsToItsEnd() throws Exception {
        Robolectric.setupActivity(Zenratec_FirstSplashActivity.class);
        // ConsentManager.instance holds the request that the screen built, so its fields can be
        // compared with AdManager's constants.
        assertEquals(AdManager.privacyPolicyUrl, ConsentManager.instance.privacyUrl);
        assertArrayEquals(new String[]{AdManager.publisherId}, ConsentManager.instance.publisherIds);
        // The request completes asynchronously. The loop waits up to 100 × 20 ms = 2 s, idling the
        // main looper each time, for the first ConsentManager log line.
        for (int i = 0; i < 100 && ShadowLog.getLogsForTag("ConsentManager").isEmpty(); i++) {
            Thread.sleep(20);
            ShadowLooper.idleMainLooper();
        }
        // Exactly one line is logged. With the status still UNKNOWN at the end, no consent answer
        // was recorded.
        assertEquals(1, ShadowLog.getLogsForTag("ConsentManager").size());
        assertEquals(ConsentManager.ConsentResult.UNKNOWN, ConsentManager.getConsentStatus());
    }
}
