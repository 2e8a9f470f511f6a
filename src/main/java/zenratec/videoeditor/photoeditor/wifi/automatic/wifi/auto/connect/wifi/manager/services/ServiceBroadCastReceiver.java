/*
 * Reapplies the saved on/off choice for XService when the device finishes booting or when XService
 * broadcasts its restart action from onDestroy. It reads IS_ON from the app's preference store and
 * asks ServiceController to start or stop the service to match. Other actions are only logged.
 */
package zenratec.videoeditor.photoeditor.wifi.automatic.wifi.auto.connect.wifi.manager.services;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import zenratec.videoeditor.photoeditor.wifi.automatic.wifi.auto.connect.wifi.manager.CoreApplication;

public class ServiceBroadCastReceiver extends BroadcastReceiver {
    private final String logTag = ServiceBroadCastReceiver.class.getSimpleName();
    @Override
    public void onReceive(Context context, Intent intent) {
        Log.d(logTag, "#onReceive-> " + intent.toString());
        if (intent.getAction().equals(Intent.ACTION_BOOT_COMPLETED) ||
                intent.getAction().equalsIgnoreCase("zenratec.videoeditor.photoeditor.wifi.automatic.wifi.auto.connect.wifi.manager.restartservice")) {
            if (CoreApplication.getInstance().preferences.getBoolean("IS_ON")) {
                ServiceController.getInstance().startXService();
            } else {
                ServiceController.getInstance().stopXService();
            }
        }
    }

}
