/*
 * Home screen of the app. It shows the current Wi-Fi name and device name from a freshly built
 * WifiInfo when created and again on every resume. Three tiles open the Wi-Fi auto, router info
 * and device scan screens. An interstitial ad is loaded on creation and shown only from the Wi-Fi
 * auto tile. The options menu opens the store page or a share chooser, and both do nothing while
 * no network is active.
 */
package zenratec.videoeditor.photoeditor.wifi.automatic.wifi.auto.connect.wifi.manager;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import zenratec.videoeditor.photoeditor.wifi.automatic.wifi.auto.connect.wifi.manager.wifiinfo.WifiInfoActivity;
import zenratec.videoeditor.photoeditor.wifi.automatic.wifi.auto.connect.wifi.manager.wifiuser.DeviceScanActivity;
import zenratec.videoeditor.photoeditor.wifi.automatic.wifi.auto.connect.wifi.manager.wifiuser.WifiInfo;

public class MainActivity extends AppCompatActivity {
    TextView wifiNameText;
    int adsConst;
    LinearLayout wifiAutoLayout;
    LinearLayout houseWifiLayout;
    LinearLayout routerInfoLayout;
    Context context;
    SharedPreferences prefs;
    Toolbar toolbar;
    int selectedOption;
    TextView deviceText;

    private WifiInfo wifiStatus;

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.zenratec_activity_main);
        this.context = this;
        // The ads_const value is read from the private "pref_ads" file, and it defaults to 0 when
        // it has never been stored.
        this.prefs = getSharedPreferences("pref_ads", MODE_PRIVATE);
        this.adsConst = this.prefs.getInt("ads_const", 0);

        // Loading starts here, before any click. The only matching showInterstitial call is in the
        // Wi-Fi auto tile's listener.
        AdManager.loadInterstitial(MainActivity.this);

        this.toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(this.toolbar);
        this.deviceText = (TextView) findViewById(R.id.txt_wifiname);
        this.wifiNameText = (TextView) findViewById(R.id.txt_mydecice);
        this.wifiAutoLayout = (LinearLayout) findViewById(R.id.lin_wifiauto);
        this.houseWifiLayout = (LinearLayout) findViewById(R.id.lin_whousemywifi);
        this.routerInfoLayout = (LinearLayout) findViewById(R.id.lin_routerinfo);

        // This must come after the findViewById calls, because showWifiStatus writes into both
        // TextViews and would hit null views otherwise.
        refresh();

        this.wifiAutoLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                selectedOption = 1;
                MainActivity.this.startActivity(new Intent(MainActivity.this, WifiAutoActivity.class));
                // The ad is requested after startActivity, so navigation to WifiAutoActivity is
                // issued whatever the ad call does.
                AdManager.showInterstitial(MainActivity.this);

            }
        });
        this.routerInfoLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                selectedOption = 2;
                MainActivity.this.startActivity(new Intent(MainActivity.this, WifiInfoActivity.class));
            }
        });
        this.houseWifiLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                selectedOption = 3;
                MainActivity.this.startActivity(new Intent(MainActivity.this, DeviceScanActivity.class));
            }
        });
    }

    private void refresh() {
        // A new WifiInfo is built on every call instead of reusing wifiStatus, so each refresh
        // reads the values again.
        showWifiStatus(new WifiInfo(this));
    }

    private void showWifiStatus(WifiInfo wifiInfo) {
        // The latest WifiInfo is kept in a field, but the texts below are filled from the
        // parameter.
        this.wifiStatus = wifiInfo;
        this.wifiNameText.setText(" Wifi Name : " + wifiInfo.wifiName);
        this.deviceText.setText("My Device : " + wifiInfo.deviceName);


    }

    @Override
    public void onResume() {
        super.onResume();
        // Refreshing on resume updates the labels after the user returns from one of the three
        // sub-screens or from system settings.
        refresh();

    }


    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.zenratec_menu, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem menuItem) {
        switch (menuItem.getItemId()) {
            case android.R.id.home:
                finish();
                return true;

            // The consent item is consumed by returning true and does nothing else.
            case R.id.change_consent:
                return true;
            case R.id.rate:
                if (isNetworkConnected()) {
                    String packageName = this.context.getPackageName();
                    Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("http://play.google.com/store/apps/details?id=" + packageName));
                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    // NEW_TASK lets the store page open in its own task, whatever app handles the
                    // VIEW intent.
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    startActivity(intent);
                }
                return true;

            case R.id.share:
                if (isNetworkConnected()) {
                    Intent shareIntent = new Intent(Intent.ACTION_SEND);
                    shareIntent.setType("text/plain");
                    shareIntent.putExtra(Intent.EXTRA_TEXT, "Hi! I'm using a Wifi auto connect Application. Check it out:http://play.google.com/store/apps/details?id=" + this.context.getPackageName());
                    shareIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    // The chooser lets the user pick the target app. The text carries the same
                    // store URL built from the package name.
                    startActivity(Intent.createChooser(shareIntent, "Share with Friends"));
                }
                return true;
            default:
                // Unknown items fall through to the base class, which returns false when it does
                // not handle them.
                return super.onOptionsItemSelected(menuItem);
        }
    }

    private boolean isNetworkConnected() {
        NetworkInfo activeNetworkInfo = ((ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE)).getActiveNetworkInfo();
        // getActiveNetworkInfo returns null when no network is active, which is why the null check
        // comes first. A network that is still connecting also counts as connected.
        return activeNetworkInfo != null && activeNetworkInfo.isConnectedOrConnecting();
    }


}
