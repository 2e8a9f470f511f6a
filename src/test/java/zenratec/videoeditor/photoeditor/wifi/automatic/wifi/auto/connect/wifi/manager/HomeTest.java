/*
 * Checks the home screen. It shows the connected network's name and this device's label, and each
 * of its three entries opens its screen. A failed interstitial falls back to StartApp once when it
 * loads and once when shown. Share and rate from the toolbar menu start intents only while there
 * is an active network.
 */
package zenratec.videoeditor.photoeditor.wifi.automatic.wifi.auto.connect.wifi.manager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.DhcpInfo;
import android.os.Build;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import zenratec.videoeditor.photoeditor.wifi.automatic.wifi.auto.connect.wifi.manager.wifiinfo.WifiInfoActivity;
import zenratec.videoeditor.photoeditor.wifi.automatic.wifi.auto.connect.wifi.manager.wifiuser.DeviceScanActivity;

@RunWith(RobolectricTestRunner.class)
public class HomeTest {
    /**
     * Clicks the entry and returns the class of the activity it started. Because the started
     * intent is removed from the queue, successive calls do not see each other's starts.
     */
    private String started(MainActivity home, int entryId) {
        home.findViewById(entryId).performClick();
        return shadowOf(home).getNextStartedActivity().getComponent().getClassName();
    }

    @Test
    public void showsWifiAndDeviceAndOpensEachEntry() {
        WifiTestSupport.wifi(true, "HomeNet", 2437, new DhcpInfo());
        MainActivity home = Robolectric.setupActivity(MainActivity.class);
        // The view with id txt_mydecice holds the Wi-Fi name and txt_wifiname holds the device
        // label, and the assertions below check them that way round.
        assertEquals(" Wifi Name : HomeNet", ((TextView) home.findViewById(R.id.txt_mydecice)).getText().toString());
        assertEquals("My Device : " + Build.MANUFACTURER + " " + Build.MODEL, ((TextView) home.findViewById(R.id.txt_wifiname)).getText().toString());
        assertEquals(WifiAutoActivity.class.getName(), started(home, R.id.lin_wifiauto));
        assertEquals(WifiInfoActivity.class.getName(), started(home, R.id.lin_routerinfo));
        assertEquals(DeviceScanActivity.class.getName(), started(home, R.id.lin_whousemywifi));
    }

    @Test
    public void interstitialThatFailsToLoadFallsBackToStartAppOnLoadAndOnShow() {
        MainActivity home = Robolectric.setupActivity(MainActivity.class);
        WifiTestSupport.idle();
        // One StartAppAd log line appears after loading, and a click that would show the
        // interstitial adds a second.
        assertEquals(1, ShadowLog.getLogsForTag("StartAppAd").size());
        home.findViewById(R.id.lin_wifiauto).performClick();
        assertEquals(2, ShadowLog.getLogsForTag("StartAppAd").size());
    }

    /**
     * Idles before reading, then takes the menu from the toolbar view itself.
     */
    private Menu menu(MainActivity home) {
        WifiTestSupport.idle();
        return ((Toolbar) home.findViewById(R.id.toolbar)).getMenu();
    }

    @Test
    public void shareAndRateFromTheOptionsMenuNeedANetwork() {
        MainActivity home = Robolectric.setupActivity(MainActivity.class);
        menu(home).performIdentifierAction(R.id.share, 0);
        Intent chooser = shadowOf(home).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).endsWith("details?id=" + home.getPackageName()));
        menu(home).performIdentifierAction(R.id.rate, 0);
        Intent rate = shadowOf(home).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, rate.getAction());
        assertEquals("http://play.google.com/store/apps/details?id=" + home.getPackageName(), rate.getDataString());

        WifiTestSupport.noActiveNetwork();
        menu(home).performIdentifierAction(R.id.share, 0);
        menu(home).performIdentifierAction(R.id.rate, 0);
        assertNull(shadowOf(home).getNextStartedActivity());
    }
}
