/*
 * Lists the hosts that answer on the current Wi-Fi subnet. onCreate stops with a message when
 * XService reports no Wi-Fi connection. Otherwise it reads the DhcpInfo and runs scan on a new
 * thread, because the probes block. The result is handed back through runOnUiThread so that the
 * views are touched only on the UI thread. scan converts the DhcpInfo ints to network order,
 * probes hosts in parallel, and returns the answering ones in host-number order.
 */
package zenratec.videoeditor.photoeditor.wifi.automatic.wifi.auto.connect.wifi.manager.wifiuser;

import android.content.Context;
import android.net.DhcpInfo;
import android.net.wifi.WifiManager;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import java.net.InetAddress;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;

import zenratec.videoeditor.photoeditor.wifi.automatic.wifi.auto.connect.wifi.manager.R;
import zenratec.videoeditor.photoeditor.wifi.automatic.wifi.auto.connect.wifi.manager.services.XService;

/**
 * "Who uses my wifi": lists the devices that answer on the Wi-Fi subnet.
 */
public class DeviceScanActivity extends AppCompatActivity {
    /**
     * Per-probe wait in milliseconds. With 32 threads, a full /24 of 254 hosts takes at most about
     * 8 rounds, roughly 4 s, plus any name lookups.
     */
    private static final int TIMEOUT_MS = 500;
    TextView statusText;
    ListView deviceList;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.zenratec_activity_device_scan);
        statusText = findViewById(R.id.tvScanStatus);
        deviceList = findViewById(R.id.lvDevices);
        if (!XService.isWifiConnected()) {
            statusText.setText("Wifi is not connected");
            return;
        }
        // Read on the main thread and captured as final by the worker thread.
        final DhcpInfo dhcp = ((WifiManager) getApplicationContext().getSystemService(Context.WIFI_SERVICE)).getDhcpInfo();
        new Thread(new Runnable() {
            @Override
            public void run() {
                final List<String> devices = scan(dhcp.ipAddress, dhcp.netmask);
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // Shows the count, for example "6 devices found". DeviceScanTest waits for
                        // text ending in "found".
                        statusText.setText(devices.size() + " devices found");
                        deviceList.setAdapter(new ArrayAdapter<>(DeviceScanActivity.this, android.R.layout.simple_list_item_1, devices));
                    }
                });
            }
        }).start();
    }

    /**
     * Probes every host of the subnet, at most the 254 of a /24, and returns "address (host name)"
     * for each one that answers. DhcpInfo ints hold the first octet in the lowest byte.
     */
    static List<String> scan(int ipAddress, int netmask) {
        int mask = Integer.reverseBytes(netmask) | 0xFFFFFF00;
        int network = Integer.reverseBytes(ipAddress) & mask;
        // Up to 32 probes wait on their timeouts at the same time.
        ExecutorService pool = Executors.newFixedThreadPool(32);
        List<Future<String>> probes = new ArrayList<>();
        // ~mask is the broadcast host number: 7 for /29 and 255 for /24. Starting at 1 and
        // stopping below it skips the network and broadcast addresses, giving hosts 1..6 or
        // 1..254.
        for (int host = 1; host < ~mask; host++) {
            final int address = network | host;
            probes.add(pool.submit(new Callable<String>() {
                @Override
                public String call() throws Exception {
                    // Splits the int into its four octets, most significant first. The byte cast
                    // keeps only the low 8 bits of each shift, so the sign from >> 24 does not
                    // matter.
                    InetAddress inetAddress = InetAddress.getByAddress(new byte[]{
                            (byte) (address >> 24), (byte) (address >> 16), (byte) (address >> 8), (byte) address});
                    // getHostName may do a reverse lookup. This runs on the pool thread and adds
                    // to that probe's time.
                    return inetAddress.isReachable(TIMEOUT_MS)
                            ? inetAddress.getHostAddress() + " (" + inetAddress.getHostName() + ")" : null;
                }
            }));
        }
        List<String> devices = new ArrayList<>();
        try {
            // Futures are read in submission order, so the list is sorted by host number whatever
            // order the probes finish in.
            for (Future<String> probe : probes) {
                String device = probe.get();
                if (device != null) {
                    devices.add(device);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            // shutdown accepts no new tasks but does not cancel probes still running. It also lets
            // the pool's threads end once their work is done.
            pool.shutdown();
        }
        return devices;
    }
}
