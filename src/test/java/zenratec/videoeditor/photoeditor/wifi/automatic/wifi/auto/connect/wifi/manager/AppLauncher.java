/*
 * Drives a real start of the app under Robolectric and prints which screen it ends on. It resolves
 * the package's launcher activity from the manifest and builds it through setup. It then advances
 * the main looper 6 s and builds the activity that the first screen asked to start, passing that
 * screen's own intent. The run requires the first screen to start another activity within that
 * time; otherwise next is null and the test fails on getComponent.
 */
package zenratec.videoeditor.photoeditor.wifi.automatic.wifi.auto.connect.wifi.manager;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.os.Looper;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Starts the app as its host would: Robolectric creates CoreApplication from the manifest, the
 * launcher activity starts, the main looper runs past the splash's 5 s, and the class of the screen
 * reached is printed. Run it with the README's start command.
 */
@RunWith(RobolectricTestRunner.class)
public class AppLauncher {
    @Test
    public void launch() throws Exception {
        // Limiting the intent to this package makes resolveActivity return this app's launcher
        // entry rather than some other app's.
        Intent main = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setPackage(RuntimeEnvironment.getApplication().getPackageName());
        ResolveInfo launcher = RuntimeEnvironment.getApplication().getPackageManager().resolveActivity(main, 0);
        Class<? extends Activity> splash = Class.forName(launcher.activityInfo.name).asSubclass(Activity.class);
        // setup takes the activity through create, start and resume, so any delayed start it posts
        // is queued before the looper is advanced.
        Activity screen = Robolectric.buildActivity(splash, main).setup().get();
        System.out.println("Started " + RuntimeEnvironment.getApplication().getClass().getName() + " and " + screen.getClass().getName());
        // 6 s is one second past the 5 s after which the splash moves on, which leaves room for
        // the timer to fire.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(6));
        Intent next = shadowOf(screen).getNextStartedActivity();
        screen = Robolectric.buildActivity(Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class), next).setup().get();
        System.out.println("Screen reached: " + screen.getClass().getName());
    }
}
