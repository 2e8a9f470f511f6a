/*
 * Checks the privacy policy WebView screen. It loads the policy URL and keeps https links inside
 * the WebView. It hands other schemes such as mailto to an outside ACTION_VIEW activity, and still
 * reports them as handled when no activity can take them. It shows a load error's description as a
 * toast, and finishes on Up.
 */
package zenratec.videoeditor.photoeditor.wifi.automatic.wifi.auto.connect.wifi.manager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import zenratec.videoeditor.photoeditor.wifi.automatic.wifi.auto.connect.wifi.manager.Zenratec_splash.Zenratec_WebActivity;

@RunWith(RobolectricTestRunner.class)
public class PrivacyPolicyTest {
    @Test
    public void loadsThePolicyKeepsWebLinksAndHandsOtherSchemesOut() {
        Zenratec_WebActivity screen = Robolectric.setupActivity(Zenratec_WebActivity.class);
        WebView webView = screen.findViewById(R.id.wvPrivacyPolicy);
        assertEquals("https://privacy-policy.example/", shadowOf(webView).getLastLoadedUrl());
        WebViewClient client = shadowOf(webView).getWebViewClient();
        // false means the WebView loads the https link itself.
        assertFalse(client.shouldOverrideUrlLoading(webView, "https://privacy-policy.example/more"));
        assertTrue(client.shouldOverrideUrlLoading(webView, "mailto:privacy@example.com"));
        Intent out = shadowOf(screen).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, out.getAction());
        assertEquals("mailto:privacy@example.com", out.getDataString());
        // From here on Robolectric fails to start an intent that no activity can handle. The next
        // call still returns true, so the client absorbs that failure.
        shadowOf(screen.getApplication()).checkActivities(true);
        assertTrue(client.shouldOverrideUrlLoading(webView, "mailto:privacy@example.com"));

        // The error description passed in is the text expected in the toast.
        client.onReceivedError(webView, WebViewClient.ERROR_HOST_LOOKUP, "net::ERR_NAME_NOT_RESOLVED", "https://privacy-policy.example/");
        assertEquals("net::ERR_NAME_NOT_RESOLVED", ShadowToast.getTextOfLatestToast());
        shadowOf(screen).clickMenuItem(android.R.id.home);
        assertTrue(screen.isFinishing());
    }
}
