/*
 * Sets Robolectric's shadow WifiManager and ConnectivityManager to a chosen state, so code under
 * test reads that Wi-Fi connection, DHCP data or lack of an active network. A test calls wifi or
 * noActiveNetwork first, runs the code, then calls idle to run what it posted to the main looper.
 * ip builds the packed addresses that DhcpInfo fields take.
 */
package zenratec.videoeditor.photoeditor.wifi.automatic.wifi.auto.connect.wifi.manager;

import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.DhcpInfo;
import android.net.NetworkInfo;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Looper;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowWifiInfo;

/** Puts Robolectric's Wi-Fi and connectivity shadows in the state that a test needs. */
public final class WifiTestSupport {
    public static WifiManager wifiManager() {
        return (WifiManager) RuntimeEnvironment.getApplication().getSystemService(Context.WIFI_SERVICE);
    }

    /** Wi-Fi enabled and, as connected says, connected or not; DhcpInfo ints hold the first octet lowest. */
    public static void wifi(boolean connected, String ssid, int frequency, DhcpInfo dhcp) {
        wifiManager().setWifiEnabled(true);
        WifiInfo info = ShadowWifiInfo.newInstance();
        shadowOf(info).setSSID(ssid);
        // The BSSID is fixed, so every test sees the same access point address whatever SSID it
        // passes.
        shadowOf(info).setBSSID("aa:bb:cc:dd:ee:ff");
        shadowOf(info).setFrequency(frequency);
        shadowOf(wifiManager()).setConnectionInfo(info);
        shadowOf(wifiManager()).setDhcpInfo(dhcp);
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        // The Wi-Fi NetworkInfo is always marked available; only its detailed state and its
        // connected flag follow the connected argument.
        shadowOf(cm).setNetworkInfo(ConnectivityManager.TYPE_WIFI, ShadowNetworkInfo.newInstance(
                connected ? NetworkInfo.DetailedState.CONNECTED : NetworkInfo.DetailedState.DISCONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, connected));
    }

    public static void noActiveNetwork() {
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(cm).setActiveNetworkInfo(null);
    }

    public static int ip(int a, int b, int c, int d) {
        // Shifts bind tighter than |, so ip(192, 168, 1, 1) is 0xC0 | 0xA800 | 0x10000 | 0x1000000
        // = 0x0101A8C0. A last octet of 128 or more makes the int negative.
        return a | b << 8 | c << 16 | d << 24;
    }

    public static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }
}
