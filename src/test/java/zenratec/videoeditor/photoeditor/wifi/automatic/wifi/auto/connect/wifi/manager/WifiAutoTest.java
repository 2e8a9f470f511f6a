/*
 * Checks the Wi-Fi auto settings screen. Each control writes its preference at once: the rule
 * checkbox, the off-time picker, the minutes dialog (on OK only) and the service switch. A new
 * screen reads those values back, labels are formatted with zero padding, Up finishes the screen,
 * and pressing a label dims it until release. Every test shares the application's preference
 * store, so values are read right after the action that sets them.
 */
package zenratec.videoeditor.photoeditor.wifi.automatic.wifi.auto.connect.wifi.manager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.app.TimePickerDialog;
import android.content.DialogInterface;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v7.app.AlertDialog;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.NumberPicker;
import android.widget.Switch;
import android.widget.TextView;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import zenratec.videoeditor.photoeditor.wifi.automatic.wifi.auto.connect.wifi.manager.services.XService;

@RunWith(RobolectricTestRunner.class)
public class WifiAutoTest {
    private final PreferenceStore prefs = CoreApplication.getInstance().preferences;

    private static String text(WifiAutoActivity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    @Test
    public void ruleCheckboxPersistsAtOnceAndShowsOnANewScreen() {
        // Checking the box writes NETWORK at once, with no save step. A second, freshly created
        // screen shows it checked, so the screen reads the stored value when created.
        WifiAutoActivity screen = Robolectric.setupActivity(WifiAutoActivity.class);
        ((CheckBox) screen.findViewById(R.id.cbNotConnectedNetwork)).setChecked(true);
        assertTrue(prefs.getBoolean("NETWORK"));
        assertTrue(((CheckBox) Robolectric.setupActivity(WifiAutoActivity.class).findViewById(R.id.cbNotConnectedNetwork)).isChecked());
    }

    @Test
    public void offTimePickerStoresTheTimeAndRelabelsWithZeroPadding() {
        WifiAutoActivity screen = Robolectric.setupActivity(WifiAutoActivity.class);
        // Clicking the label opens a TimePickerDialog. It is fetched as the latest dialog, set to
        // 07:05 and confirmed.
        screen.findViewById(R.id.tvTimeOff).performClick();
        TimePickerDialog picker = (TimePickerDialog) ShadowDialog.getLatestDialog();
        picker.updateTime(7, 5);
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        assertEquals(7, prefs.getInt("HOUR_OFF"));
        assertEquals(5, prefs.getInt("MINUTE_OFF"));
        // Hour 7 and minute 5 are each padded to two digits, giving "07:05".
        assertEquals("Everyday at 07:05", text(screen, R.id.tvTimeOff));
    }

    /**
     * Depth-first search of a view tree that returns the first NumberPicker, or null if there is
     * none. Because of the instanceof check in the loop condition, views that are not groups end
     * the loop at once.
     */
    private static NumberPicker find(View view) {
        if (view instanceof NumberPicker) {
            return (NumberPicker) view;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            NumberPicker picker = find(((ViewGroup) view).getChildAt(i));
            if (picker != null) {
                return picker;
            }
        }
        return null;
    }

    private static void chooseMinutes(WifiAutoActivity screen, int minutes, int button) {
        screen.findViewById(R.id.tvScreenOff).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        // Assumes the dialog holds a NumberPicker; if find returns null, setValue throws.
        find(dialog.getWindow().getDecorView()).setValue(minutes);
        ((AlertDialog) dialog).getButton(button).performClick();
        WifiTestSupport.idle();
    }

    @Test
    public void minutesDialogStoresOnOkOnly() {
        WifiAutoActivity screen = Robolectric.setupActivity(WifiAutoActivity.class);
        // Cancel with 25 selected leaves both the stored value and the label at the default of 10.
        // Only OK stores 25 and relabels.
        chooseMinutes(screen, 25, DialogInterface.BUTTON_NEGATIVE);
        assertEquals(10, prefs.getInt("TIME_SCREEN_OFF"));
        assertEquals("Screen off in 10 minutes", text(screen, R.id.tvScreenOff));
        chooseMinutes(screen, 25, DialogInterface.BUTTON_POSITIVE);
        assertEquals(25, prefs.getInt("TIME_SCREEN_OFF"));
        assertEquals("Screen off in 25 minutes", text(screen, R.id.tvScreenOff));
    }

    @Test
    public void switchStartsTheServiceAndStoresIsOn() {
        WifiAutoActivity screen = Robolectric.setupActivity(WifiAutoActivity.class);
        ((Switch) screen.findViewById(R.id.switchService)).setChecked(true);
        assertTrue(prefs.getBoolean("IS_ON"));
        assertEquals(XService.class.getName(), shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService().getComponent().getClassName());
    }

    @Test
    public void upFinishes() {
        WifiAutoActivity screen = Robolectric.setupActivity(WifiAutoActivity.class);
        shadowOf(screen).clickMenuItem(android.R.id.home);
        assertTrue(screen.isFinishing());
    }

    @Test
    public void pressDimsTheLabelUntilRelease() {
        View label = Robolectric.setupActivity(WifiAutoActivity.class).findViewById(R.id.tvTimeOff);
        long now = SystemClock.uptimeMillis();
        // ACTION_DOWN dims the label to 0.3 alpha and ACTION_UP restores 1.0. Idling 200 ms after
        // each event lets any delayed or animated change finish before alpha is read.
        label.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 1, 1, 0));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        assertEquals(0.3F, label.getAlpha(), 0.001F);
        label.dispatchTouchEvent(MotionEvent.obtain(now, now + 10, MotionEvent.ACTION_UP, 1, 1, 0));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        assertEquals(1.0F, label.getAlpha(), 0.001F);
    }
}
