/*
 * Shows details of the current Wi-Fi connection as text views, and offers share and rate actions
 * from the toolbar menu. onCreate binds the views and fills them only when Wi-Fi is enabled and
 * the Wi-Fi network is connected or connecting. It reads the connection and DHCP values through
 * NetworkInfoHelper, and formatIp turns the packed int addresses into dotted text. The broadcast
 * address is computed from the DHCP address and netmask, and the connection frequency is mapped to
 * a channel label by a fixed table. AdManager loads an interstitial on create and shows it when
 * the user presses back.
 */
package zenratec.videoeditor.photoeditor.wifi.automatic.wifi.auto.connect.wifi.manager.wifiinfo;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.DhcpInfo;
import android.net.NetworkInfo;
import android.net.Uri;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.text.format.Formatter;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.TextView;

import java.net.InetAddress;
import java.net.UnknownHostException;

import zenratec.videoeditor.photoeditor.wifi.automatic.wifi.auto.connect.wifi.manager.AdManager;
import zenratec.videoeditor.photoeditor.wifi.automatic.wifi.auto.connect.wifi.manager.R;

@SuppressWarnings("ALL")
public class WifiInfoActivity extends AppCompatActivity
{
    /**
     * The view fields are assigned once in onCreate and written only on the connected path. When
     * Wi-Fi is off or not connected, the code never sets their text.
     */
    Toolbar toolbar;
    TextView gateway, deviceIp;
    TextView subnetMask, deviceMacAddress;
    TextView macAddress;
    TextView dns1, dns2;
    TextView frequency, broadcastAddress;
    TextView channel;
    int adsConst;
    SharedPreferences prefs;

    Context context ;
    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        // The layout must be inflated before any findViewById call below, or every lookup returns
        // null.
        setContentView(R.layout.zenratec_activity_wifi_info);


        prefs = getSharedPreferences("pref_ads", MODE_PRIVATE);
        adsConst = prefs.getInt("ads_const", 0);
        // The interstitial is loaded up front so that it can be shown later from onBackPressed.
        AdManager.loadInterstitial(WifiInfoActivity.this);

        context=this;
        toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        // setSupportActionBar must run first, or getSupportActionBar returns null here. The up
        // arrow it enables arrives as android.R.id.home in onOptionsItemSelected.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        gateway = findViewById(R.id.getway);
        subnetMask = findViewById(R.id.subnet_mask);
        macAddress = findViewById(R.id.mac_adrs);
        dns1 = findViewById(R.id.dns_adrs1);
        dns2 = findViewById(R.id.dns_adrs2);
        broadcastAddress = findViewById(R.id.brodcast_adrs);
        frequency = findViewById(R.id.frequency);
        channel = findViewById(R.id.channel);
        deviceIp = findViewById(R.id.device_ip);
        deviceMacAddress = findViewById(R.id.device_mac_adrs);

        // The helper is built around this activity. Its WifiManager and its context field are the
        // sources for most values read below.
        NetworkInfoHelper networkHelper = new NetworkInfoHelper(this);
        // With Wi-Fi disabled, the whole block is skipped and no view text is set.
        if (networkHelper.getWifiManager().isWifiEnabled())
        {
            // only show details while the Wi-Fi network is connected or connecting
            ConnectivityManager connectivityManager = (ConnectivityManager) networkHelper.context.getSystemService(Context.CONNECTIVITY_SERVICE);
            // getNetworkInfo can return null, and a missing ConnectivityManager leaves this null
            // too. Either case fails the check below and nothing is shown.
            NetworkInfo wifiNetworkInfo = null;
            if (connectivityManager != null) {
                wifiNetworkInfo = connectivityManager.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
            }
            if (wifiNetworkInfo != null && wifiNetworkInfo.isConnectedOrConnecting())
            {

                // Every view is filled inside this one try. An exception stops at that point:
                // views written before it keep their new text, and the rest stay as inflated.
                try {
                    String frequencyText = "";
                    // getFrequency is only called from API 21 up. Below that, frequencyText stays
                    // empty, so the frequency view shows just "MHz" and the channel lookup falls
                    // to its default.
                    if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP){
                        frequencyText = String.valueOf(networkHelper.getWifiManager().getConnectionInfo().getFrequency());
                    }
                    // Gateway text comes from the platform Formatter, while the other addresses
                    // use formatIp. Both print the lowest byte of the int as the first octet.
                    gateway.setText(String.valueOf(Formatter.formatIpAddress(networkHelper.getWifiManager().getDhcpInfo().gateway)));
                    subnetMask.setText(String.valueOf(formatIp(networkHelper.getWifiManager().getDhcpInfo().netmask)));
                    // getBSSID gives the access point's hardware address. If it returns null,
                    // String.valueOf shows the text "null" rather than throwing.
                    macAddress.setText(String.valueOf(networkHelper.getWifiManager().getConnectionInfo().getBSSID()));
                    dns1.setText(String.valueOf(formatIp(networkHelper.getWifiManager().getDhcpInfo().dns1)));
                    dns2.setText(String.valueOf(formatIp(networkHelper.getWifiManager().getDhcpInfo().dns2)));


                    // A fresh DhcpInfo is read through the application context for the broadcast
                    // calculation. If it is null, the thrown UnknownHostException jumps to the
                    // catch. That leaves broadcast, frequency, channel, device IP and device MAC
                    // unset.
                    DhcpInfo dhcp = ((WifiManager) getApplicationContext().getSystemService(Context.WIFI_SERVICE)).getDhcpInfo();
                    if (dhcp == null) {
                        throw new UnknownHostException();
                    }
                    int broadcast = (dhcp.ipAddress & dhcp.netmask) | ~dhcp.netmask;
                    byte[] quads = new byte[4];
                    for (int k = 0; k < 4; k++) {
                        // k=0 takes the lowest byte, so quads[0] is the first octet. Continuing
                        // the example, the loop yields 192, 168, 1, 255; bytes above 127 are
                        // stored as negative values, but getByAddress reads them as raw bytes.
                        quads[k] = (byte) ((broadcast >> k * 8) & 0xFF);
                    }
                    broadcastAddress.setText(String.valueOf(InetAddress.getByAddress(quads)));
                    // frequencyText is the integer MHz value as text, so 2437 displays as
                    // "2437MHz".
                    frequency.setText(frequencyText.concat("MHz"));
                    String frequencyStr ;

                    // The lookup matches the frequency text exactly. For example, "2437" gives "ch
                    // 6 - 2.4ghz", while the empty text from older API levels, or any frequency
                    // not listed, gives "No".
                    switch (frequencyText) {

                        case "2412":
                            frequencyStr = "ch 1" + " - 2.4ghz";
                            break;
                        case "2417":
                            frequencyStr = "ch 2" + " - 2.4ghz";
                            break;
                        case "2422":
                            frequencyStr = "ch 3" + " - 2.4ghz";
                            break;
                        case "2427":
                            frequencyStr = "ch 4" + " - 2.4ghz";
                            break;
                        case "2432":
                            frequencyStr = "ch 5" + " - 2.4ghz";
                            break;
                        case "2437":
                            frequencyStr = "ch 6" + " - 2.4ghz";
                            break;
                        case "2442":
                            frequencyStr = "ch 7" + " - 2.4ghz";
                            break;
                        case "2447":
                            frequencyStr = "ch 8" + " - 2.4ghz";
                            break;
                        case "2452":
                            frequencyStr = "ch 9" + " - 2.4ghz";
                            break;
                        case "2457":
                            frequencyStr = "ch 10" + " - 2.4ghz";
                            break;
                        case "2462":
                            frequencyStr = "ch 11" + " - 2.4ghz";
                            break;
                        case "2467":
                            frequencyStr = "ch 12" + " - 2.4ghz";
                            break;
                        case "2472":
                            frequencyStr = "ch 13" + " - 2.4ghz";
                            break;
                        case "2484":
                            frequencyStr = "ch 14" + " - 2.4ghz";
                            break;
                        case "4915":
                            frequencyStr = "ch 183" + " - 5.0ghz";
                            break;
                        case "4920":
                            frequencyStr = "ch 184" + " - 5.0ghz";
                            break;
                        case "4925":
                            frequencyStr = "ch 185" + " - 5.0ghz";
                            break;
                        case "4935":
                            frequencyStr = "ch 187" + " - 5.0ghz";
                            break;
                        case "4940":
                            frequencyStr = "ch 188" + " - 5.0ghz";
                            break;
                        case "4945":
                            frequencyStr = "ch 189" + " - 5.0ghz";
                            break;
                        case "4960":
                            frequencyStr = "ch 192" + " - 5.0ghz";
                            break;
                        case "4980":
                            frequencyStr = "ch 196" + " - 5.0ghz";
                            break;
                        case "5035":
                            frequencyStr = "ch 7" + " - 5.0ghz";
                            break;
                        case "5040":
                            frequencyStr = "ch 8" + " - 5.0ghz";
                            break;
                        case "5045":
                            frequencyStr = "ch 9" + " - 5.0ghz";
                            break;
                        case "5055":
                            frequencyStr = "ch 11" + " - 5.0ghz";
                            break;
                        case "5060":
                            frequencyStr = "ch 12" + " - 5.0ghz";
                            break;
                        case "5080":
                            frequencyStr = "ch 16" + " - 5.0ghz";
                            break;
                        case "5170":
                            frequencyStr = "ch 34" + " - 5.0ghz";
                            break;
                        case "5180":
                            frequencyStr = "ch 36" + " - 5.0ghz";
                            break;
                        case "5190":
                            frequencyStr = "ch 38" + " - 5.0ghz";
                            break;
                        case "5200":
                            frequencyStr = "ch 40" + " - 5.0ghz";
                            break;
                        case "5210":
                            frequencyStr = "ch 42" + " - 5.0ghz";
                            break;
                        case "5220":
                            frequencyStr = "ch 44" + " - 5.0ghz";
                            break;
                        case "5230":
                            frequencyStr = "ch 46" + " - 5.0ghz";
                            break;
                        case "5240":
                            frequencyStr = "ch 48" + " - 5.0ghz";
                            break;
                        case "5260":
                            frequencyStr = "ch 52" + " - 5.0ghz";
                            break;
                        case "5280":
                            frequencyStr = "ch 56" + " - 5.0ghz";
                            break;
                        case "5300":
                            frequencyStr = "ch 60" + " - 5.0ghz";
                            break;
                        case "5320":
                            frequencyStr = "ch 64" + " - 5.0ghz";
                            break;
                        case "5500":
                            frequencyStr = "ch 100" + " - 5.0ghz";
                            break;
                        case "5520":
                            frequencyStr = "ch 104" + " - 5.0ghz";
                            break;
                        case "5540":
                            frequencyStr = "ch 108" + " - 5.0ghz";
                            break;
                        case "5560":
                            frequencyStr = "ch 112" + " - 5.0ghz";
                            break;
                        case "5580":
                            frequencyStr = "ch 116" + " - 5.0ghz";
                            break;
                        case "5600":
                            frequencyStr = "ch 120" + " - 5.0ghz";
                            break;
                        case "5620":
                            frequencyStr = "ch 124" + " - 5.0ghz";
                            break;
                        case "5640":
                            frequencyStr = "ch 128" + " - 5.0ghz";
                            break;
                        case "5660":
                            frequencyStr = "ch 132" + " - 5.0ghz";
                            break;
                        case "5680":
                            frequencyStr = "ch 136" + " - 5.0ghz";
                            break;
                        case "5700":
                            frequencyStr = "ch 140" + " - 5.0ghz";
                            break;
                        case "5720":
                            frequencyStr = "ch 144" + " - 5.0ghz";
                            break;
                        case "5745":
                            frequencyStr = "ch 149" + " - 5.0ghz";
                            break;
                        case "5765":
                            frequencyStr = "ch 153" + " - 5.0ghz";
                            break;
                        case "5785":
                            frequencyStr = "ch 157" + " - 5.0ghz";
                            break;
                        case "5805":
                            frequencyStr = "ch 161" + " - 5.0ghz";
                            break;
                        case "5825":
                            frequencyStr = "ch 165" + " - 5.0ghz";
                            break;
                        default:
                            frequencyStr = "No";
                            break;
                    }
                    // The channel label is written only after the broadcast address succeeds, so a
                    // failure above leaves this view untouched.
                    channel.setText(frequencyStr);

                    // getDeviceIp is static on NetworkInfoHelper and needs no helper instance,
                    // unlike the MAC lookup below.
                    deviceIp.setText(NetworkInfoHelper.getDeviceIp());

                    deviceMacAddress.setText(networkHelper.getDeviceMacAddress());
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }

    }

    private static String formatIp(int netmask)
    {
        // Each shifted byte is masked with 0xFF, so the sign extension from >> on a high byte
        // never leaks into the text. Without the mask, 0xFF000000 >> 24 would print -1 instead of
        // 255.
        return ((netmask & 0xFF) + "." + ((netmask >> 8) & 0xFF) + "."
                + ((netmask >> 16) & 0xFF) + "." + ((netmask >> 24) & 0xFF));

    }
    @Override
    public void onBackPressed() {
        // The default back handling runs first, then the interstitial is requested, then the
        // activity is finished.
        super.onBackPressed();
        AdManager.showInterstitial(WifiInfoActivity.this);
        finish();
    }
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflates the shared menu that holds the share, rate and change_consent items handled
        // below.
        getMenuInflater().inflate(R.menu.zenratec_menu, menu);
        return true;
    }
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        switch (item.getItemId()) {
            // The toolbar up arrow closes this screen directly, without the interstitial shown on
            // the back path.
            case android.R.id.home:
                finish();
                return true;

            case R.id.share:
                // Without an active connection, share does nothing but still returns true, so the
                // click counts as handled.
                if (isNetworkConnected()) {
                    Intent shareIntent = new Intent(Intent.ACTION_SEND);
                    shareIntent.setType("text/plain");
                    // The shared text ends with a store link built from this app's package name,
                    // read through the context field set in onCreate.
                    shareIntent.putExtra(Intent.EXTRA_TEXT, "Hi! I'm using a Wifi auto connect Application. Check it out:http://play.google.com/store/apps/details?id=" + context.getPackageName());
                    shareIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    // The chooser lets the user pick any app that accepts plain-text ACTION_SEND.
                    startActivity(Intent.createChooser(shareIntent, "Share with Friends"));
                }
                return true;
            case R.id.rate:
                // Rate follows the same rule as share: offline it is silently ignored and the
                // event is still consumed.
                if (isNetworkConnected()) {
                    final String app_package_name = context.getPackageName();
                    Intent intent = new Intent(
                            Intent.ACTION_VIEW,
                            Uri.parse("http://play.google.com/store/apps/details?id=" + app_package_name));
                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    // FLAG_ACTIVITY_NEW_TASK opens the store page in its own task rather than on
                    // top of this activity's stack.
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    startActivity(intent);
                }
                return true;

            case R.id.change_consent:
                return true;

            default:
                // Any item not matched above goes to the default handling.
                return super.onOptionsItemSelected(item);
        }
    }
    /**
     * Checks the active network of any type, not only Wi-Fi. It returns false when there is no
     * active network, and true while it is connected or still connecting.
     */
    private boolean isNetworkConnected() {
        ConnectivityManager cm = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo ni = cm.getActiveNetworkInfo();
        return ni != null && ni.isConnectedOrConnecting();
    }

}
