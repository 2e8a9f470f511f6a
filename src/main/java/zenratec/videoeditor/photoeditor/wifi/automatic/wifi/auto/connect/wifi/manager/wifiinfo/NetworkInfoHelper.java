/*
 * Gives the router info screen the system WifiManager and this device's own IPv4 and Wi-Fi
 * hardware addresses. The two address lookups read java.net.NetworkInterface directly and need no
 * Context. Only getWifiManager uses the stored context. Any SocketException ends the lookup with
 * null rather than throwing, so callers must handle a null string.
 */
package zenratec.videoeditor.photoeditor.wifi.automatic.wifi.auto.connect.wifi.manager.wifiinfo;

import android.content.Context;
import android.net.wifi.WifiManager;

import java.net.Inet4Address;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.net.SocketException;
import java.util.Collections;

/**
 * Reads the Wi-Fi manager and this device's own addresses for the router info screen.
 */
public class NetworkInfoHelper {
    /**
     * Set once by the constructor and used only by getWifiManager.
     */
    Context context;

    public NetworkInfoHelper(Context context) {
        this.context = context;
    }

    public WifiManager getWifiManager() {
        // The service is fetched from the application context rather than the given one, which is
        // the usual way to avoid tying the WifiManager to an activity's lifetime.
        return (WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
    }

    /**
     * The first IPv4 address of an interface that is up and not the loopback, or null if none.
     */
    public static String getDeviceIp() {
        try {
            // Interfaces are scanned in the order the system lists them, and the first qualifying
            // address ends the whole search. A device with several active interfaces therefore
            // gets whichever one is listed first.
            for (NetworkInterface networkInterface : Collections.list(NetworkInterface.getNetworkInterfaces())) {
                if (!networkInterface.isUp() || networkInterface.isLoopback()) {
                    continue;
                }
                for (InetAddress address : Collections.list(networkInterface.getInetAddresses())) {
                    // IPv6 addresses are skipped, so an interface with only IPv6 yields nothing
                    // and the search moves on.
                    if (address instanceof Inet4Address) {
                        return address.getHostAddress();
                    }
                }
            }
        } catch (SocketException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * The hardware address of the Wi-Fi interface (wlan0) as "aa:bb:cc:dd:ee:ff", or null if it
     * has none.
     */
    public String getDeviceMacAddress() {
        try {
            // getByName returns null when no interface has that name, and this is folded into the
            // same null result as an interface with no hardware address.
            NetworkInterface wlan = NetworkInterface.getByName("wlan0");
            byte[] mac = wlan == null ? null : wlan.getHardwareAddress();
            if (mac == null) {
                return null;
            }
            StringBuilder sb = new StringBuilder();
            for (byte b : mac) {
                // Puts a colon before every byte except the first, so six bytes give five
                // separators.
                if (sb.length() > 0) {
                    sb.append(':');
                }
                // For a negative byte such as (byte) 0xAA (that is, -86), %x formats the unsigned
                // value 170 as "aa". %02x keeps single digits two wide, so 0x0B becomes "0b".
                sb.append(String.format("%02x", b));
            }
            return sb.toString();
        } catch (SocketException e) {
            e.printStackTrace();
            return null;
        }
    }
}
