/*
 * Captures, once in the constructor, the connected network's SSID with its surrounding quotes
 * removed, and a device label made from the build manufacturer and model. MainActivity shows these
 * two values.
 */
package zenratec.videoeditor.photoeditor.wifi.automatic.wifi.auto.connect.wifi.manager.wifiuser;

import android.content.Context;
import android.net.wifi.WifiManager;
import android.os.Build;

/**
 * Snapshot, taken when it is built, of the connected Wi-Fi's name and of this device's name.
 */
public class WifiInfo {
    public final String wifiName;
    public final String deviceName;

    public WifiInfo(Context context) {
        WifiManager wifiManager = (WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
        String ssid = wifiManager.getConnectionInfo().getSSID();
        // Android puts a named network's SSID in double quotes.
        if (ssid.length() > 1 && ssid.startsWith("\"") && ssid.endsWith("\"")) {
            ssid = ssid.substring(1, ssid.length() - 1);
        }
        this.wifiName = ssid;
        this.deviceName = Build.MANUFACTURER + " " + Build.MODEL;
    }
}
