/*
 * Checks the start sequence and the first-run defaults. The splash reaches the first splash screen
 * 5 s after it starts, whether or not there is a network. The defaults written when the
 * application starts are what the Wi-Fi auto screen shows.
 */
package zenratec.videoeditor.photoeditor.wifi.automatic.wifi.auto.connect.wifi.manager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.TextView;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import zenratec.videoeditor.photoeditor.wifi.automatic.wifi.auto.connect.wifi.manager.Zenratec_splash.Zenratec_FirstSplashActivity;
import zenratec.videoeditor.photoeditor.wifi.automatic.wifi.auto.connect.wifi.manager.Zenratec_splash.Zenratec_SplashScreen;

@RunWith(RobolectricTestRunner.class)
public class StartTest {
    @Test
    public void splashWithNetworkTriesTheAdThenReachesFirstSplash() {
        Zenratec_SplashScreen splash = Robolectric.setupActivity(Zenratec_SplashScreen.class);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        assertEquals(Zenratec_FirstSplashActivity.class.getName(), shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void splashWithoutNetworkWaitsFiveSecondsThenReachesFirstSplash() {
        WifiTestSupport.noActiveNetwork();
        Zenratec_SplashScreen splash = Robolectric.setupActivity(Zenratec_SplashScreen.class);
        // At 4900 ms nothing has started, and the extra 100 ms brings the clock to exactly 5 s,
        // when the first splash is started. Together these pin the delay to 5 s.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(4900));
        assertNull(shadowOf(splash).getNextStartedActivity());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        assertEquals(Zenratec_FirstSplashActivity.class.getName(), shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void firstRunStoresTheDefaultScheduleThatWifiAutoShows() {
        PreferenceStore prefs = CoreApplication.getInstance().preferences;
        // Read before any screen is created, so the value 10 comes from application startup.
        assertEquals(10, prefs.getInt("TIME_SCREEN_OFF"));
        WifiAutoActivity screen = Robolectric.setupActivity(WifiAutoActivity.class);
        assertEquals("Everyday at 23:00", ((TextView) screen.findViewById(R.id.tvTimeOff)).getText().toString());
        assertEquals("Everyday at 06:00", ((TextView) screen.findViewById(R.id.tvTimeOn)).getText().toString());
        assertEquals("Screen off in 10 minutes", ((TextView) screen.findViewById(R.id.tvScreenOff)).getText().toString());
    }
}
