/*
 * Asks GoogleLocationHelper for a location once, when the service is created. Start commands do
 * nothing more than return START_STICKY_COMPATIBILITY, the compatibility form of START_STICKY.
 */
package ua.selnezo.location.geofences;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import androidx.annotation.Nullable;

import ua.selnezo.location.GoogleLocationHelper;

public class LocationService extends Service {
    public LocationService() {
    }

    @Override
    public void onCreate() {
        super.onCreate();

        GoogleLocationHelper.getInstance().getLocation();
    }

    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
       // Binding is unsupported; returning null means no client can bind.
       return null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // The intent is ignored.
        return Service.START_STICKY_COMPATIBILITY;
    }
}
