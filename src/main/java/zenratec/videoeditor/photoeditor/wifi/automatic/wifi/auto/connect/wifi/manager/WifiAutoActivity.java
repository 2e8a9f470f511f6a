/*
 * Settings screen for automatic Wi-Fi rules. Each checkbox mirrors a boolean key in the
 * application-wide PreferenceStore and writes it on every toggle. The switch starts or stops the
 * background service through ServiceController. Tapping the two time labels opens 24-hour time
 * pickers for the off/on times, and tapping the screen-off label opens a 1–60 minute picker; each
 * saves its value and refreshes the label. onCreate restores checkbox states before attaching
 * their listeners, but attaches the switch listener before restoring IS_ON. The menu handles
 * up-navigation, rating and sharing, with the last two gated on a network connection.
 */
package zenratec.videoeditor.photoeditor.wifi.automatic.wifi.auto.connect.wifi.manager;

import android.app.TimePickerDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.NumberPicker;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.TextView;
import android.widget.TimePicker;
import zenratec.videoeditor.photoeditor.wifi.automatic.wifi.auto.connect.wifi.manager.services.ServiceController;

public class WifiAutoActivity extends AppCompatActivity implements View.OnClickListener {
    int adsConst;
    CheckBox cbAtTimeOff;
    CheckBox cbAtTimeOn;
    CheckBox cbConnectCharger;
    CheckBox cbDisconnectCharger;
    CheckBox cbNotConnectedNetwork;
    CheckBox cbScreenOff;
    CheckBox cbScreenOn;
    Context context;
    PreferenceStore prefs;
    /**
     * A separate private preferences file, apart from the default preferences behind
     * PreferenceStore.
     */
    SharedPreferences prefs_ads;
    Switch switchService;
    Toolbar toolbar;
    TextView tvScreenOff;
    TextView tvTimeOff;
    TextView tvTimeOn;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.zenratec_activity_wifi_auto);
        this.prefs_ads = getSharedPreferences("pref_ads", MODE_PRIVATE);
        this.adsConst = this.prefs_ads.getInt("ads_const", 0);
        this.context = this;
        this.toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(this.toolbar);
        // getSupportActionBar is non-null here because the toolbar was installed on the line
        // above; the up arrow arrives as android.R.id.home in onOptionsItemSelected.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        this.cbAtTimeOff = (CheckBox) findViewById(R.id.cbAtTimeOff);
        this.cbAtTimeOn = (CheckBox) findViewById(R.id.cbAtTimeOn);
        this.cbConnectCharger = (CheckBox) findViewById(R.id.cbConnectCharger);
        this.cbDisconnectCharger = (CheckBox) findViewById(R.id.cbDisconnectCharger);
        this.cbNotConnectedNetwork = (CheckBox) findViewById(R.id.cbNotConnectedNetwork);
        this.cbScreenOff = (CheckBox) findViewById(R.id.cbScreenOff);
        this.cbScreenOn = (CheckBox) findViewById(R.id.cbScreenOn);
        this.switchService = (Switch) findViewById(R.id.switchService);
        this.tvScreenOff = (TextView) findViewById(R.id.tvScreenOff);
        this.tvTimeOff = (TextView) findViewById(R.id.tvTimeOff);
        this.tvTimeOn = (TextView) findViewById(R.id.tvTimeOn);
        this.prefs = CoreApplication.getInstance().preferences;
        // States are restored before the change listeners exist, so restoring them does not write
        // the same values back.
        this.cbScreenOff.setChecked(this.prefs.getBoolean("SCREEN_OFF"));
        this.cbAtTimeOff.setChecked(this.prefs.getBoolean("TIME_OFF"));
        this.cbNotConnectedNetwork.setChecked(this.prefs.getBoolean("NETWORK"));
        this.cbDisconnectCharger.setChecked(this.prefs.getBoolean("DISCONNECT_CHARGER"));
        this.cbScreenOn.setChecked(this.prefs.getBoolean("SCREEN_ON"));
        this.cbAtTimeOn.setChecked(this.prefs.getBoolean("TIME_ON"));
        this.cbConnectCharger.setChecked(this.prefs.getBoolean("CHARGER"));
        // The activity is the click listener for these three labels; onClick tells them apart by
        // view id.
        ClickEffects.setupClickEffect(this.tvTimeOff, this);
        ClickEffects.setupClickEffect(this.tvTimeOn, this);
        ClickEffects.setupClickEffect(this.tvScreenOff, this);
        // With no stored value, this reads "Screen off in 0 minutes" until the user picks one.
        this.tvScreenOff.setText("Screen off in " + this.prefs.getInt("TIME_SCREEN_OFF") + " minutes");
        // Each checkbox listener saves its key immediately; there is no separate save step.
        this.cbScreenOff.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public final void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                WifiAutoActivity.this.prefs.putBoolean("SCREEN_OFF", isChecked);
            }
        });
        this.cbAtTimeOff.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public final void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                WifiAutoActivity.this.prefs.putBoolean("TIME_OFF", isChecked);
            }
        });
        this.cbNotConnectedNetwork.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public final void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                WifiAutoActivity.this.prefs.putBoolean("NETWORK", isChecked);
            }
        });
        this.cbScreenOn.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public final void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                WifiAutoActivity.this.prefs.putBoolean("SCREEN_ON", isChecked);
            }
        });
        this.cbAtTimeOn.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public final void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                WifiAutoActivity.this.prefs.putBoolean("TIME_ON", isChecked);
            }
        });
        this.cbDisconnectCharger.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public final void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                WifiAutoActivity.this.prefs.putBoolean("DISCONNECT_CHARGER", isChecked);
            }
        });
        this.cbConnectCharger.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public final void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                WifiAutoActivity.this.prefs.putBoolean("CHARGER", isChecked);
            }
        });
        // This listener is attached before the switch is restored below, so a stored IS_ON of true
        // calls startXService during onCreate. A stored false leaves the already-unchecked switch
        // unchanged, and CompoundButton fires no callback. This screen never writes IS_ON itself.
        this.switchService.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public final void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    ServiceController.startXService();
                } else {
                    ServiceController.stopXService();
                }
            }
        });
        this.switchService.setChecked(this.prefs.getBoolean("IS_ON"));
        int hOff = this.prefs.getInt("HOUR_OFF");
        int mOff = this.prefs.getInt("MINUTE_OFF");
        // Values below 10 get a leading zero: hour 7, minute 5 gives "Everyday at 07:05", while 14
        // and 30 give "14:30".
        this.tvTimeOff.setText(String.format("Everyday at %s:%s", (hOff < 10 ? "0" : "") + hOff, (mOff < 10 ? "0" : "") + mOff));
        int hOn = this.prefs.getInt("HOUR_ON");
        int mOn = this.prefs.getInt("MINUTE_ON");
        this.tvTimeOn.setText(String.format("Everyday at %s:%s", (hOn < 10 ? "0" : "") + hOn, (mOn < 10 ? "0" : "") + mOn));
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.zenratec_menu, menu);
        // Returning true makes the inflated menu visible.
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                finish();
                return true;
            case R.id.change_consent:
                return true;
            case R.id.rate:
                // With no connected or connecting network, the item is still consumed but nothing
                // opens.
                if (isNetworkAvailable()) {
                    String packageName = this.context.getPackageName();
                    // The store page address is built from this app's package name, so it follows
                    // whatever package the build uses.
                    Intent rate = new Intent(Intent.ACTION_VIEW, Uri.parse("http://play.google.com/store/apps/details?id=" + packageName));
                    rate.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    rate.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    startActivity(rate);
                }
                return true;
            case R.id.share:
                if (isNetworkAvailable()) {
                    Intent sendIntent = new Intent(Intent.ACTION_SEND);
                    sendIntent.setType("text/plain");
                    sendIntent.putExtra(Intent.EXTRA_TEXT, "Hi! I'm using a Wifi auto connect Application. Check it out:http://play.google.com/store/apps/details?id=" + this.context.getPackageName());
                    sendIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    // A chooser lets the user pick the target app each time instead of using a
                    // default handler.
                    startActivity(Intent.createChooser(sendIntent, "Share with Friends"));
                }
                return true;
            default:
                // Unhandled items go to the superclass, which returns false for items it does not
                // know.
                return super.onOptionsItemSelected(item);
        }
    }

    private boolean isNetworkAvailable() {
        // getActiveNetworkInfo is null when there is no default network; isConnectedOrConnecting
        // also counts a connection still being set up.
        NetworkInfo activeNetworkInfo = ((ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE)).getActiveNetworkInfo();
        return activeNetworkInfo != null && activeNetworkInfo.isConnectedOrConnecting();
    }

    @Override
    public void onClick(View v) {
        final int viewId = v.getId();
        TimePickerDialog.OnTimeSetListener timeSetListener;
        TimePickerDialog dialog;
        if (viewId == this.tvTimeOff.getId()) {
            timeSetListener = new TimePickerDialog.OnTimeSetListener() {
                @Override
                public final void onTimeSet(TimePicker view, int hourOfDay, int minute) {
                    // Both keys are written before the label is redrawn with the same zero-padding
                    // used in onCreate.
                    WifiAutoActivity.this.prefs.putInt("HOUR_OFF", hourOfDay);
                    WifiAutoActivity.this.prefs.putInt("MINUTE_OFF", minute);
                    WifiAutoActivity.this.tvTimeOff.setText(String.format("Everyday at %s:%s", (hourOfDay < 10 ? "0" : "") + hourOfDay, (minute < 10 ? "0" : "") + minute));
                }
            };
            // The picker opens on the stored time, or 00:00 if never set; the final true selects
            // 24-hour mode, matching hourOfDay 0–23.
            dialog = new TimePickerDialog(this, timeSetListener, this.prefs.getInt("HOUR_OFF"), this.prefs.getInt("MINUTE_OFF"), true);
            dialog.show();
        } else if (viewId == this.tvTimeOn.getId()) {
            timeSetListener = new TimePickerDialog.OnTimeSetListener() {
                @Override
                public final void onTimeSet(TimePicker view, int hourOfDay, int minute) {
                    WifiAutoActivity.this.prefs.putInt("HOUR_ON", hourOfDay);
                    WifiAutoActivity.this.prefs.putInt("MINUTE_ON", minute);
                    WifiAutoActivity.this.tvTimeOn.setText(String.format("Everyday at %s:%s", (hourOfDay < 10 ? "0" : "") + hourOfDay, (minute < 10 ? "0" : "") + minute));
                }
            };
            // Same as the off-time dialog, but reading and writing the ON keys and label.
            dialog = new TimePickerDialog(this, timeSetListener, this.prefs.getInt("HOUR_ON"), this.prefs.getInt("MINUTE_ON"), true);
            dialog.show();
        } else if (viewId == this.tvScreenOff.getId()) {
            RelativeLayout.LayoutParams pickerParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
            pickerParams.addRule(RelativeLayout.CENTER_IN_PARENT);
            final NumberPicker picker = new NumberPicker(this);
            picker.setLayoutParams(pickerParams);
            // The allowed range is 1–60 minutes; a stored 0 (never set) lies outside it, so the
            // picker cannot show it as is.
            picker.setMinValue(1);
            picker.setMaxValue(60);
            picker.setValue(this.prefs.getInt("TIME_SCREEN_OFF"));
            picker.setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
                @Override
                public final void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                }
            });
            // The wrapper RelativeLayout spans the dialog width so that CENTER_IN_PARENT centers
            // the picker horizontally.
            RelativeLayout container = new RelativeLayout(this);
            RelativeLayout.LayoutParams containerRl = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
            container.setLayoutParams(containerRl);
            container.addView(picker);
            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            // Not cancelable: back presses and outside taps do not close it, so one of the two
            // buttons must be pressed.
            builder.setCancelable(false);
            builder.setTitle("Choose Minute");
            // The dialog's custom view and both buttons
            builder.setView(container);
            // CANCEL closes the dialog and saves nothing.
            builder.setNegativeButton("CANCEL", new DialogInterface.OnClickListener() {
                @Override
                public final void onClick(DialogInterface dialog, int which) {
                }
            });
            builder.setPositiveButton("OK", new DialogInterface.OnClickListener() {
                @Override
                public final void onClick(DialogInterface dialog, int which) {
                    // The minutes are read from the picker only when OK is pressed, so scrolling
                    // alone changes no stored value.
                    WifiAutoActivity.this.prefs.putInt("TIME_SCREEN_OFF", picker.getValue());
                    WifiAutoActivity.this.tvScreenOff.setText("Screen off in " + picker.getValue() + " minutes");
                }
            });
            builder.create().show();
        }
    }
}
