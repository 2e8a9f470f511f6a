/*
 * Foreground service that switches WiFi on or off in response to screen, charger and clock
 * broadcasts, following flags and times held in the app's PreferenceStore. onCreate fetches the
 * store. onStartCommand registers the receiver once and posts the ongoing notification the service
 * needs to stay in the foreground. onDestroy unregisters the receiver and sends the restart action
 * to ServiceBroadCastReceiver. The receiver keeps state between broadcasts: a pending screen-off
 * countdown that later events cancel, and turnOffPending for the no-connection rule.
 */
package zenratec.videoeditor.photoeditor.wifi.automatic.wifi.auto.connect.wifi.manager.services;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.os.CountDownTimer;
import android.os.IBinder;
import android.support.v4.app.NotificationCompat;
import android.util.Log;

import java.sql.Time;

import zenratec.videoeditor.photoeditor.wifi.automatic.wifi.auto.connect.wifi.manager.CoreApplication;
import zenratec.videoeditor.photoeditor.wifi.automatic.wifi.auto.connect.wifi.manager.MainActivity;
import zenratec.videoeditor.photoeditor.wifi.automatic.wifi.auto.connect.wifi.manager.PreferenceStore;
import zenratec.videoeditor.photoeditor.wifi.automatic.wifi.auto.connect.wifi.manager.R;

public class XService extends Service {
    /**
     * The same id names the channel created on API 26+ and the builder's channel, so the
     * notification posts to that channel.
     */
    private String channelId = "wifimanager_xservice_wifi_channel";
    private Notification notification;
    private NotificationCompat.Builder notificationBuilder;
    public final String logTag = XService.class.getSimpleName();
    /**
     * Set on the first TIME_TICK that finds WiFi enabled but not connected;
     * WiFi is turned off on the next such tick.
     */
    public boolean turnOffPending = false;

    public PreferenceStore settings;
    private IntentFilter intentFilter;

    /**
     * Holds the countdown started at the last screen-off, so screen-on and charger events can
     * cancel it before it turns WiFi off.
     */
    public CountDownTimer screenOffTimer;

    /**
     * Registered in code from the first onStartCommand only. Screen on/off and TIME_TICK
     * broadcasts reach only receivers that are registered at runtime.
     */
    private BroadcastReceiver screenReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            Log.d(logTag, "#BroadcastReceiver: " + action);
            if (action.equalsIgnoreCase(Intent.ACTION_SCREEN_ON)) {
                if (screenOffTimer != null) {
                    screenOffTimer.cancel();
                }
                if (settings.getBoolean("SCREEN_ON")) {
                    turnWifiOn();
                }
            } else if (action.equalsIgnoreCase(Intent.ACTION_SCREEN_OFF)) {
                if (settings.getBoolean("SCREEN_OFF")) {
                    // TIME_SCREEN_OFF is in minutes. For example, 5 gives 5 * 60 * 1000 = 300000
                    // ms. Ticks every 1000 ms only log, and onFinish turns WiFi off if nothing
                    // cancelled the timer first.
                    screenOffTimer = new CountDownTimer(settings.getInt("TIME_SCREEN_OFF") * 60 * 1000, 1000) {
                        @Override
                        public void onTick(long millisUntilFinished) {
                            Log.d(logTag, "Remain: "+millisUntilFinished);
                        }

                        @Override
                        public void onFinish() {
                            Log.d(logTag, "Finished");
                            turnWifiOff();
                        }
                    };
                    screenOffTimer.start();
                }
            } else if (action.equalsIgnoreCase(Intent.ACTION_POWER_CONNECTED)) {
                // Cancelling first keeps a countdown from the last screen-off from turning WiFi
                // back off after the charger turned it on.
                if (settings.getBoolean("CHARGER")) {
                    if (screenOffTimer != null) {
                        screenOffTimer.cancel();
                    }
                    turnWifiOn();
                }
            } else if (action.equalsIgnoreCase(Intent.ACTION_POWER_DISCONNECTED)) {
                // Unplugging turns WiFi off at once, and any running countdown is dropped since it
                // would only repeat that.
                if (settings.getBoolean("DISCONNECT_CHARGER")) {
                    if (screenOffTimer != null) {
                        screenOffTimer.cancel();
                    }
                    turnWifiOff();
                }
            } else if (action.equalsIgnoreCase(Intent.ACTION_TIME_TICK)) {
                // TIME_TICK arrives once a minute, and each schedule matches only its exact hour
                // and minute, so it fires at most once per matching tick. For example, HOUR_OFF 23
                // with MINUTE_OFF 30 turns WiFi off on the 23:30 tick. If both times are equal and
                // both are enabled, off runs before on, so WiFi ends up on.
                boolean isOff = settings.getBoolean("TIME_OFF");
                boolean isOn = settings.getBoolean("TIME_ON");
                boolean isNetworkOff = settings.getBoolean("NETWORK");
                if (isOff || isOn) {
                    int hourOff = settings.getInt("HOUR_OFF");
                    int minuteOff = settings.getInt("MINUTE_OFF");

                    int hourOn = settings.getInt("HOUR_ON");
                    int minuteOn = settings.getInt("MINUTE_ON");

                    // The hour (0–23) and minute come from this Date in the default time zone, so
                    // the schedule follows the device's local clock.
                    Time time = new Time(System.currentTimeMillis());
                    int hour = time.getHours();
                    int minute = time.getMinutes();

                    Log.d(logTag, "Current time, hour: "+hour + " minute: "+minute);

                    if (hourOff == hour && minuteOff == minute) {
                        if (isOff) {
                            turnWifiOff();
                        }
                    }
                    if (hourOn == hour && minuteOn == minute) {
                        if (isOn) {
                            turnWifiOn();
                        }
                    }
                }
                // The turn-off needs two ticks that both see WiFi enabled but not connected. For
                // example, the 10:00 tick sets turnOffPending, and a 10:01 tick in the same state
                // turns WiFi off and clears the flag.
                if (isNetworkOff) {
                    if (isWifiSwitchedOn()) {
                        if (!isWifiConnected()) {
                            if (turnOffPending) {
                                turnWifiOff();
                                turnOffPending = false;
                            } else {
                                turnOffPending = true;
                            }
                        }
                    }
                }
            }
        }
    };

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // onStartCommand runs on every start request. A non-null filter marks that an earlier call
        // already registered the receiver, so registration happens only on the first call.
        boolean registered = intentFilter != null;
        if (intentFilter == null) intentFilter = new IntentFilter("zenratec.videoeditor.photoeditor.wifi.automatic.wifi.auto.connect.wifi.manager.service.intent");
        intentFilter.addAction(Intent.ACTION_SCREEN_OFF);
        intentFilter.addAction(Intent.ACTION_SCREEN_ON);
        intentFilter.addAction(Intent.ACTION_POWER_CONNECTED);
        intentFilter.addAction(Intent.ACTION_POWER_DISCONNECTED);
        intentFilter.addAction(Intent.ACTION_TIME_TICK);

        if (!registered) registerReceiver(screenReceiver, intentFilter);

        Log.d(logTag, "#createNotification");
        // Channels exist only from API 26. Creating the same id again does not duplicate it.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // Create the NotificationChannel, only on API 26+
            CharSequence name = getString(R.string.app_name);
            String description = getString(R.string.app_description);
            int importance = NotificationManager.IMPORTANCE_DEFAULT;
            NotificationChannel channel = new NotificationChannel(channelId, name, importance);
            channel.setDescription(description);
            // Register the channel with the system
            NotificationManager notificationManager = getSystemService(NotificationManager.class);
            notificationManager.createNotificationChannel(channel);
        }
        NotificationCompat.Builder builder = new NotificationCompat.Builder(this, channelId);
        builder.setContentTitle(getString(R.string.app_name));
        builder.setContentText("is running");
        builder.setOngoing(true);
        builder.setAutoCancel(false);
        builder.setOnlyAlertOnce(true);
        builder.setSmallIcon(R.mipmap.ic_launcher);
        notificationBuilder = builder;
        // Tapping the notification opens MainActivity.
        notificationBuilder.setContentIntent(PendingIntent.getActivity(this, (int) System.currentTimeMillis(), new Intent(this, MainActivity.class), PendingIntent.FLAG_UPDATE_CURRENT));
        notification = notificationBuilder.build();
        // startForeground fulfils the startForegroundService contract from ServiceController. The
        // fixed id means each repeated start replaces the same notification instead of adding
        // another.
        startForeground(234345, notification);
        // START_STICKY asks the system to recreate the service after killing it. onStartCommand
        // then runs again, possibly with a null intent, which this method never reads.
        return START_STICKY;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // onCreate runs before any onStartCommand, so settings is set before the receiver can be
        // registered and read it.
        settings = CoreApplication.getInstance().preferences;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public void onDestroy() {
        // This matches the single registration made in onStartCommand. The explicit broadcast
        // afterwards lets ServiceBroadCastReceiver restart the service when IS_ON is still true.
        unregisterReceiver(screenReceiver);
        Intent intent = new Intent();
        intent.setAction("zenratec.videoeditor.photoeditor.wifi.automatic.wifi.auto.connect.wifi.manager.restartservice");
        intent.setClass(this, ServiceBroadCastReceiver.class);
        this.sendBroadcast(intent);
        super.onDestroy();
    }

    /**
     * Reads the WiFi-type NetworkInfo from ConnectivityManager and returns whether that link is
     * connected.
     */
    public static boolean isWifiConnected() {
        ConnectivityManager cm = (ConnectivityManager) CoreApplication.getInstance().getApplicationContext().getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = cm.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
        return info.isConnected();
    }
    public static boolean isWifiSwitchedOn() {
        WifiManager wifiManager = (WifiManager) CoreApplication.getInstance().getApplicationContext().getSystemService(Context.WIFI_SERVICE);
        return wifiManager.isWifiEnabled();
    }

    /**
     * setWifiEnabled's boolean result is not checked, so the log line prints whether or not the
     * radio changed.
     */
    public final void turnWifiOff() {
        Log.d(logTag, "Turn off WIFI");
        WifiManager wifiManager = (WifiManager) CoreApplication.getInstance().getApplicationContext().getSystemService(Context.WIFI_SERVICE);
        wifiManager.setWifiEnabled(false);
    }

    public final void turnWifiOn() {
        Log.d(logTag, "Turn on WIFI");
        WifiManager wifiManager = (WifiManager) CoreApplication.getInstance().getApplicationContext().getSystemService(Context.WIFI_SERVICE);
        wifiManager.setWifiEnabled(true);
    }
}
