/*
 * Starts and stops XService through the application context and records the wanted state in the
 * IS_ON preference, which ServiceBroadCastReceiver reads after a boot or restart. Whether the
 * service is running is found by scanning ActivityManager's running services for XService's class
 * name. Start is skipped when the service is already running, and stop asks the system only when
 * it is. The methods are static, so getInstance only matters to callers that reach them through
 * the singleton.
 */
package zenratec.videoeditor.photoeditor.wifi.automatic.wifi.auto.connect.wifi.manager.services;

import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.os.Build;

import zenratec.videoeditor.photoeditor.wifi.automatic.wifi.auto.connect.wifi.manager.CoreApplication;

public final class ServiceController {

    public static ServiceController instance;

    public static ServiceController getInstance() {
        if (instance == null) {
            instance = new ServiceController();
        }
        return instance;
    }

    public static void startXService() {
        if (!isServiceRunning(XService.class)) {
            // IS_ON is written only on the not-running path, before the start call, so the saved
            // choice stays true even if starting throws.
            CoreApplication.getInstance().preferences.putBoolean("IS_ON", true);
            try {
                // From API 26, a service started from the background must use
                // startForegroundService and then call startForeground soon after. XService does
                // that in onStartCommand.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    CoreApplication.getInstance().getApplicationContext().startForegroundService(new Intent(CoreApplication.getInstance().getApplicationContext(), XService.class));
                } else {
                    CoreApplication.getInstance().getApplicationContext().startService(new Intent(CoreApplication.getInstance().getApplicationContext(), XService.class));
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    public static void stopXService() {
        // IS_ON is cleared before the running check. XService's onDestroy triggers a restart
        // broadcast, and the receiver then reads false and does not start the service again.
        CoreApplication.getInstance().preferences.putBoolean("IS_ON", false);
        if (isServiceRunning(XService.class)) {
            CoreApplication.getInstance().getApplicationContext().stopService(new Intent(CoreApplication.getInstance().getApplicationContext(), XService.class));
        }
    }

    private static boolean isServiceRunning(Class<?> serviceClass) {
        ActivityManager manager = (ActivityManager) CoreApplication.getInstance().getApplicationContext().getSystemService(Context.ACTIVITY_SERVICE);
        // Integer.MAX_VALUE is only the upper limit on the returned list, so every running service
        // the system reports is checked.
        for (ActivityManager.RunningServiceInfo service : manager.getRunningServices(Integer.MAX_VALUE)) {
            if (serviceClass.getName().equals(service.service.getClassName())) {
                return true;
            }
        }
        return false;
    }
}
