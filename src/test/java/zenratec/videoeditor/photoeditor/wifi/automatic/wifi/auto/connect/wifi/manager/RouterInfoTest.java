/*
 * Checks the router info screen against a fixed /24 DhcpInfo. When connected, the gateway, mask,
 * DNS, broadcast, frequency and channel fields are filled from it and from the Wi-Fi frequency.
 * When not connected, those fields stay empty. A frequency the screen's channel table does not
 * list shows "No".
 */
package zenratec.videoeditor.photoeditor.wifi.automatic.wifi.auto.connect.wifi.manager;

import static org.junit.Assert.assertEquals;
import static zenratec.videoeditor.photoeditor.wifi.automatic.wifi.auto.connect.wifi.manager.WifiTestSupport.ip;

import android.app.Activity;
import android.net.DhcpInfo;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import zenratec.videoeditor.photoeditor.wifi.automatic.wifi.auto.connect.wifi.manager.wifiinfo.WifiInfoActivity;

@RunWith(RobolectricTestRunner.class)
public class RouterInfoTest {
    private static DhcpInfo dhcp() {
        DhcpInfo dhcp = new DhcpInfo();
        dhcp.ipAddress = ip(192, 168, 1, 23);
        dhcp.gateway = ip(192, 168, 1, 1);
        dhcp.netmask = ip(255, 255, 255, 0);
        dhcp.dns1 = ip(8, 8, 8, 8);
        dhcp.dns2 = ip(8, 8, 4, 4);
        return dhcp;
    }

    private static String text(Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    @Test
    public void connectedWifiFillsTheRouterDetails() {
        WifiTestSupport.wifi(true, "HomeNet", 2437, dhcp());
        WifiInfoActivity screen = Robolectric.setupActivity(WifiInfoActivity.class);
        assertEquals("192.168.1.1", text(screen, R.id.getway));
        assertEquals("255.255.255.0", text(screen, R.id.subnet_mask));
        assertEquals("aa:bb:cc:dd:ee:ff", text(screen, R.id.mac_adrs));
        assertEquals("8.8.8.8", text(screen, R.id.dns_adrs1));
        assertEquals("8.8.4.4", text(screen, R.id.dns_adrs2));
        assertEquals("/192.168.1.255", text(screen, R.id.brodcast_adrs));
        assertEquals("2437MHz", text(screen, R.id.frequency));
        // In the standard 2.4 GHz numbering, 2437 MHz is channel (2437 − 2407) / 5 = 6.
        assertEquals("ch 6 - 2.4ghz", text(screen, R.id.channel));
    }

    @Test
    public void unconnectedWifiFillsNothing() {
        WifiTestSupport.wifi(false, "HomeNet", 2437, dhcp());
        WifiInfoActivity screen = Robolectric.setupActivity(WifiInfoActivity.class);
        // Concatenating three fields checks that all of them are empty in a single assertion.
        assertEquals("", text(screen, R.id.getway) + text(screen, R.id.channel) + text(screen, R.id.device_ip));
    }

    @Test
    public void fiveGigahertzFrequencyOutsideTheTableShowsNoChannel() {
        WifiTestSupport.wifi(true, "HomeNet", 5750, dhcp());
        // The screen's table does not list 5750 MHz, so the channel shows "No".
        assertEquals("No", text(Robolectric.setupActivity(WifiInfoActivity.class), R.id.channel));
    }
}
