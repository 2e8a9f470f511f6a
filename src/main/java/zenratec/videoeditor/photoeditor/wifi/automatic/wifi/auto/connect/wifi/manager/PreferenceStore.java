/*
 * Thin wrapper over the app's default SharedPreferences for int and boolean settings. Missing keys
 * read as 0 or false. Each write opens its own editor and saves with apply(), which updates memory
 * at once and writes to disk in the background.
 */
package zenratec.videoeditor.photoeditor.wifi.automatic.wifi.auto.connect.wifi.manager;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

public final class PreferenceStore {
    Context context;
    SharedPreferences preferences;

    public PreferenceStore(Context context) {
        this.context = context;
        this.preferences = PreferenceManager.getDefaultSharedPreferences(this.context);
    }

    public final int getInt(String name) {
        // A never-written key yields 0, which callers show as, for example, time 00:00 or 0
        // minutes.
        return this.preferences.getInt(name, 0);
    }

    public final void putInt(String name, int value) {
        SharedPreferences.Editor editor = this.preferences.edit();
        editor.putInt(name, value);
        editor.apply();
    }

    public final void putBoolean(String name, boolean value) {
        SharedPreferences.Editor editor = this.preferences.edit();
        editor.putBoolean(name, value);
        editor.apply();
    }

    public final boolean getBoolean(String name) {
        return this.preferences.getBoolean(name, false);
    }
}
