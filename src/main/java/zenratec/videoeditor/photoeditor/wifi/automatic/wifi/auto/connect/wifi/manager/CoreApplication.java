/*
 * Runs once per process launch: it stores itself as a static instance, creates the shared
 * PreferenceStore, fetches the notification and layout-inflater services, and writes default
 * schedule values into preferences. getInstance returns null until onCreate has run, so other code
 * should only call it after the application has been created.
 */
package zenratec.videoeditor.photoeditor.wifi.automatic.wifi.auto.connect.wifi.manager;

import android.app.NotificationManager;
import android.content.Context;
import android.support.multidex.MultiDex;
import android.support.multidex.MultiDexApplication;
import android.view.LayoutInflater;

public class CoreApplication extends MultiDexApplication {
    private static CoreApplication instance = null;
    public PreferenceStore preferences;
    public NotificationManager notificationManager;

    public int startTime = (int) System.currentTimeMillis();
    private int timeoutMillis = 30000;

    public LayoutInflater layoutInflater;

    @Override
    public void attachBaseContext(Context context) {
        super.attachBaseContext(context);
        MultiDex.install(this);
    }

    public static CoreApplication getInstance() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Assigned before anything else in onCreate so that code reached from the PreferenceStore
        // constructor or later calls can already get this instance.
        instance = this;
        preferences = new PreferenceStore(this);
        notificationManager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
        layoutInflater =
                (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);
        // Store the default schedule values on the first launch only.
        if (!preferences.getBoolean("IS_INIT_FIRST_RUN")) {
            // The defaults are 23:00 for HOUR_OFF/MINUTE_OFF, 06:00 for HOUR_ON/MINUTE_ON, and 10
            // for TIME_SCREEN_OFF.
            preferences.putInt("HOUR_OFF", 23);
            preferences.putInt("MINUTE_OFF", 0);
            preferences.putInt("HOUR_ON", 6);
            preferences.putInt("MINUTE_ON", 0);
            preferences.putInt("TIME_SCREEN_OFF", 10);
            // The flag is written last, so a later launch sees true and skips the whole block,
            // leaving any values the user has changed untouched.
            preferences.putBoolean("IS_INIT_FIRST_RUN", true);
        }


    }
}
