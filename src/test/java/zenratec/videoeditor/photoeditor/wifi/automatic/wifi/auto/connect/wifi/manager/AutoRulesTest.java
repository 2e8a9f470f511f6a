/*
 * Checks XService's automatic Wi-Fi rules by switching a rule on in the shared preferences,
 * starting the service with Wi-Fi enabled, sending the system broadcast that triggers the rule,
 * and reading the Wi-Fi state. Each test sets its preference keys before startService, so the
 * service starts with that rule already on. Looper time is advanced explicitly wherever a rule
 * acts after a delay.
 */
package zenratec.videoeditor.photoeditor.wifi.automatic.wifi.auto.connect.wifi.manager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import java.sql.Time;
import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;

import zenratec.videoeditor.photoeditor.wifi.automatic.wifi.auto.connect.wifi.manager.services.XService;

@RunWith(RobolectricTestRunner.class)
public class AutoRulesTest {
    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * The same preference store that the service and the screens read, so values put here are the
     * ones the rule code sees.
     */
    private final PreferenceStore prefs = CoreApplication.getInstance().preferences;

    private ServiceController<XService> startService() {
        // Wi-Fi starts enabled in every test, so turning-off rules have something to turn off.
        WifiTestSupport.wifiManager().setWifiEnabled(true);
        // Calls onStartCommand with flags 0 and start id 1 after create.
        return Robolectric.buildService(XService.class).create().startCommand(0, 1);
    }

    private void broadcast(String action) {
        app.sendBroadcast(new Intent(action));
        WifiTestSupport.idle();
    }

    private static boolean wifiOn() {
        return WifiTestSupport.wifiManager().isWifiEnabled();
    }

    @Test
    public void foregroundNotificationOpensHome() {
        XService service = startService().get();
        // Follows the notification's content PendingIntent back to the intent it wraps, which must
        // target MainActivity.
        Intent tap = shadowOf(shadowOf(service).getLastForegroundNotification().contentIntent).getSavedIntent();
        assertEquals(MainActivity.class.getName(), tap.getComponent().getClassName());
    }

    @Test
    public void screenOffTurnsWifiOffAfterTheCountdownUnlessTheScreenComesBack() {
        prefs.putBoolean("SCREEN_OFF", true);
        startService();
        broadcast(Intent.ACTION_SCREEN_OFF);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(5));
        broadcast(Intent.ACTION_SCREEN_ON);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(10));
        assertTrue(wifiOn());

        broadcast(Intent.ACTION_SCREEN_OFF);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(10));
        assertFalse(wifiOn());
    }

    @Test
    public void chargerRulesTurnWifiOnAndOff() {
        prefs.putBoolean("CHARGER", true);
        prefs.putBoolean("DISCONNECT_CHARGER", true);
        startService();
        broadcast(Intent.ACTION_POWER_DISCONNECTED);
        assertFalse(wifiOn());
        broadcast(Intent.ACTION_POWER_CONNECTED);
        assertTrue(wifiOn());
    }

    @Test
    public void offTimeTurnsWifiOffOnTheTickOfItsMinute() {
        prefs.putBoolean("TIME_OFF", true);
        startService();
        Time now;
        do {
            now = new Time(System.currentTimeMillis());
            prefs.putInt("HOUR_OFF", now.getHours());
            prefs.putInt("MINUTE_OFF", now.getMinutes());
            broadcast(Intent.ACTION_TIME_TICK);
        } while (now.getMinutes() != new Time(System.currentTimeMillis()).getMinutes());
        assertFalse(wifiOn());
    }

    @Test
    public void unconnectedWifiTurnsOffOnTheSecondTick() {
        prefs.putBoolean("NETWORK", true);
        startService().startCommand(0, 2);
        broadcast(Intent.ACTION_TIME_TICK);
        assertTrue(wifiOn());
        broadcast(Intent.ACTION_TIME_TICK);
        assertFalse(wifiOn());
    }

    @Test
    public void bootAndRestartStartTheServiceOnlyWhileIsOn() {
        broadcast(Intent.ACTION_BOOT_COMPLETED);
        assertNull(shadowOf(app).getNextStartedService());
        prefs.putBoolean("IS_ON", true);
        broadcast(Intent.ACTION_BOOT_COMPLETED);
        assertEquals(XService.class.getName(), shadowOf(app).getNextStartedService().getComponent().getClassName());
        startService().destroy();
        WifiTestSupport.idle();
        assertEquals(XService.class.getName(), shadowOf(app).getNextStartedService().getComponent().getClassName());
    }
}
