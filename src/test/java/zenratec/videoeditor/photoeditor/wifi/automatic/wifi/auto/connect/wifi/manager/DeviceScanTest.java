/*
 * Runs the real subnet scan against loopback, where every address answers, and checks what the
 * screen shows. The scan finishes on a worker thread, so the test polls and idles the main looper
 * until the posted result is applied.
 */
package zenratec.videoeditor.photoeditor.wifi.automatic.wifi.auto.connect.wifi.manager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static zenratec.videoeditor.photoeditor.wifi.automatic.wifi.auto.connect.wifi.manager.WifiTestSupport.ip;

import android.net.DhcpInfo;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import zenratec.videoeditor.photoeditor.wifi.automatic.wifi.auto.connect.wifi.manager.wifiuser.DeviceScanActivity;

@RunWith(RobolectricTestRunner.class)
public class DeviceScanTest {
    @Test
    public void listsTheHostsThatAnswerOnTheSubnet() throws Exception {
        DhcpInfo loopback = new DhcpInfo();
        loopback.ipAddress = ip(127, 0, 0, 1);
        // A /29 mask leaves hosts 1..6 (see scan), all of which answer on 127.0.0.x, so exactly
        // six devices are expected.
        loopback.netmask = ip(255, 255, 255, 248);
        WifiTestSupport.wifi(true, "HomeNet", 2437, loopback);
        DeviceScanActivity screen = Robolectric.setupActivity(DeviceScanActivity.class);
        TextView status = screen.findViewById(R.id.tvScanStatus);
        // Waits up to 300 × 50 ms = 15 s. Idling on each pass lets the runOnUiThread post run and
        // update the views.
        for (int i = 0; i < 300 && !status.getText().toString().endsWith("found"); i++) {
            Thread.sleep(50);
            WifiTestSupport.idle();
        }
        ListView devices = screen.findViewById(R.id.lvDevices);
        assertEquals("6 devices found", status.getText().toString());
        assertEquals(6, devices.getCount());
        // The first and last entries prove the list keeps host-number order, from .1 to .6.
        assertTrue(devices.getItemAtPosition(0).toString().startsWith("127.0.0.1 ("));
        assertTrue(devices.getItemAtPosition(5).toString().startsWith("127.0.0.6 ("));
    }

    @Test
    public void saysSoWhenWifiIsNotConnected() {
        // Wi-Fi reported as not connected takes the early return, so no scan starts.
        WifiTestSupport.wifi(false, "HomeNet", 2437, new DhcpInfo());
        DeviceScanActivity screen = Robolectric.setupActivity(DeviceScanActivity.class);
        assertEquals("Wifi is not connected", ((TextView) screen.findViewById(R.id.tvScanStatus)).getText().toString());
    }
}
