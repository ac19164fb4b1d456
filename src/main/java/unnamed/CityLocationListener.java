/*
 * Finds the device location and passes it on through the default EventBus and AppPreferences2.
 * requestCityLocation reads the fused provider's last location once, while requestUserCity and
 * requestLocationForEvent each create a fresh listener, register it through LocationServiceHelper
 * and start a three-second TimeoutTimer. On each instance, location updates and the timer race.
 * The detected flag, set under the instance lock by the first accepted update, stops the timer
 * path from resolving a second time. When the timer finishes first, the helper's last known
 * location is used instead, or LocationUndetectedEvent is posted.
 */
package unnamed;

import org.greenrobot.eventbus.EventBus;
import com.google.android.gms.location.LocationServices;
import ua.selnezo.util.GeocodeUtils;

import ua.selnezo.event.LocationUndetectedEvent;
import ua.selnezo.event.LocationUpdatedEvent;

import ua.selnezo.location.LocationServiceHelper;

import com.google.maps.android.SphericalUtil;

import android.content.Context;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.CountDownTimer;

import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.tasks.Task;

public class CityLocationListener implements LocationListener {
    /**
     * Count of null updates seen so far; onLocationChanged bumps it to decide when to stop
     * waiting.
     */
    private int updateCount;
    /**
     * Set once, under the instance lock, by the first update that onLocationChanged accepts; the
     * timer and removeListenerAndResolve read it to skip their own resolution.
     */
    private boolean detected;
    private boolean requested;

    /**
     * Instances are only made by the static request methods, one per request, so every request has
     * its own flags and counter.
     */
    private CityLocationListener() {
    }

    /**
     * Static accessor that lets the inner TimeoutTimer read the outer instance's detected flag.
     */
    static boolean isDetected(CityLocationListener listener) {
        return listener.detected;
    }

    /**
     * One-shot path with no listener or timer: the fused provider's cached location is handled
     * asynchronously in onLastLocationResult.
     */
    public static void requestCityLocation(Context context) {
        LocationServices.getFusedLocationProviderClient(context)
                .getLastLocation()
                .addOnCompleteListener(task -> CityLocationListener.onLastLocationResult(task));
    }

    /**
     * Returns true if either the GPS or the network provider is enabled. An exception from either
     * check counts as disabled for that provider only, so a GPS failure with network on still
     * gives true.
     */
    public static boolean isLocationEnabled(Context context) {
        LocationManager locationManager = (LocationManager) context.getApplicationContext()
                .getSystemService(Context.LOCATION_SERVICE);

        boolean gps_enabled = false;
        boolean network_enabled = false;

        try {
            gps_enabled = locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER);
        } catch (Exception ignore) {
        }

        try {
            network_enabled = locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER);
        } catch (Exception ignore) {
        }

        return gps_enabled || network_enabled;
    }

    /**
     * Unlike onLocationFound, this path stores the location and posts LocationUpdatedEvent only
     * when a subscriber is registered. It neither geocodes the city nor logs analytics. Any
     * exception inside is logged by its message and not rethrown.
     */
    private static void onLastLocationResult(Task<Location> task) {
        if (task.isSuccessful() && task.getResult() != null) {
            try {
                LatLng latLng = LocationServiceHelper.getLatLngFromLocation(task.getResult());
                AppPreferences2.setLastKnownLocation(latLng);
                EventBus instance = EventBus.getDefault();
                if (instance.hasSubscriberForEvent(LocationUpdatedEvent.class)) {
                    instance.post(new LocationUpdatedEvent(latLng));
                }
            } catch (Exception e) {
                ErrorLogger.log(e.getMessage());
            }
        } else {
            Logger3.e("Location", "Task failed or location was null.");
        }
    }

    private void onLocationFound(LatLng latLng) {
        // The previous location must be read before it is overwritten on the next line. Otherwise
        // the distance check would compare the new point with itself, get 0 and never refresh the
        // city.
        LatLng latLngRef = AppPreferences2.getLastKnownLocation();
        AppPreferences2.setLastKnownLocation(latLng);
        postLocationEvent(latLng);

        // The city is geocoded again only when there was no stored location or the user moved more
        // than 10,000 metres. A 12 km move triggers it; a 3 km move keeps the current city.
        if (latLngRef == null || SphericalUtil.computeDistanceBetween(latLng, latLngRef) > 10_000) {
            GeocodeUtils.setUserCityUsingLocation(latLng.latitude, latLng.longitude);
        }
        AnalyticsHelper3.logLocation(latLng.latitude, latLng.longitude);
    }

    /**
     * The event is posted only if something subscribes to LocationUndetectedEvent; the no-location
     * log is written either way.
     */
    private void notifyNoLocation() {
        Logger3.logNoLocation();
        EventBus instance = EventBus.getDefault();
        if (instance.hasSubscriberForEvent(LocationUndetectedEvent.class)) {
            instance.post(new LocationUndetectedEvent());
        }
    }

    private void postLocationEvent(LatLng latLng) {
        EventBus instance = EventBus.getDefault();
        if (instance.hasSubscriberForEvent(LocationUpdatedEvent.class)) {
            instance.post(new LocationUpdatedEvent(latLng));
        }
    }

    /**
     * A minimum time of 0 and a minimum distance of 0 ask for every update. The timer ticks about
     * once a second and reaches onFinish after 3000 ms unless a tick sees detected and cancels it.
     */
    private void startLocationUpdates(Context context) {
        LocationServiceHelper.requestLocationUpdates(context, 0, 0F, CityLocationListener.this);
        Logger3.d("requestUserCityByLocation() requestLocationUpdates(this)");
        new TimeoutTimer(3000, 1000).start();
    }

    /**
     * Returns false without registering anything when the helper reports the service unavailable.
     * It passes the application context, not the caller's, to the location registration.
     */
    public static boolean requestLocationForEvent(Context context) {
        if (!LocationServiceHelper.getUpdatedInstance().isServiceAvailable) {
            Logger3.d("requestLocationForEvent() service is not available!");
            return false;
        }

        CityLocationListener listener = new CityLocationListener();
        listener.requested = true;
        listener.startLocationUpdates(context.getApplicationContext());

        return true;
    }

    /**
     * Same flow as requestLocationForEvent, but the caller's own context is passed through
     * unchanged.
     */
    public static boolean requestUserCity(Context context) {
        if (!LocationServiceHelper.getUpdatedInstance().isServiceAvailable) {
            Logger3.d("requestUserCityByLocation() service is not available!");
            return false;
        }

        new CityLocationListener().startLocationUpdates(context);
        return true;
    }

    /**
     * Called when the timer finishes. It returns at once if an update was already accepted.
     * Otherwise it unregisters this listener and falls back to the helper's last known location.
     */
    void removeListenerAndResolve() {
        Logger3.d("isLocationDetected: " + detected);
        synchronized (this) {
            if (detected) {
                return;
            }
        }
        Logger3.d("remove Location Listener()");
        LocationServiceHelper locationProvider = LocationServiceHelper.getUpdatedInstance();
        LocationServiceHelper.removeListener(this);
        if (locationProvider.isServiceAvailable) {
            Location location = locationProvider.getLastKnownLocation();
            // A location with latitude 0 or longitude 0 is treated as missing here and reported as
            // undetected.
            if (location == null || location.getLatitude() == 0 || location.getLongitude() == 0) {
                notifyNoLocation();
            } else {
                onLocationFound(new LatLng(location.getLatitude(), location.getLongitude()));
            }
        } else {
            notifyNoLocation();
        }
    }

    @Override
    public void onLocationChanged(Location location) {
        Logger3.d("onLocationChanged: " + location);
        // Tolerate up to three empty updates before giving up
        if (location == null) {
            // The post-increment lets counts 0, 1 and 2 return early, so the fourth null update
            // continues and ends the wait.
            if (updateCount++ < 3) {
                return;
            }
        }
        // The check and the set happen under one lock, so two callbacks arriving together cannot
        // both pass and report twice.
        synchronized (this) {
            if (detected) {
                return;
            } else {
                detected = true;
            }
        }
        // Unregistering before handling the fix stops further updates from reaching this listener.
        LocationServiceHelper.removeListener(this);
        Logger3.d("onLocationChanged() remove Location Listener()");

        // A fix is accepted when at least one coordinate is non-zero. If the fourth null ended the
        // wait, nothing is posted here, and because detected is already true, the timer fallback
        // also returns early.
        if (location != null &&
            (location.getLatitude() != 0 || location.getLongitude() != 0)) {
            LatLng latLng = LocationServiceHelper.getLatLngFromLocation(location);
            onLocationFound(latLng);
        }
    }

    @Override
    public void onStatusChanged(String provider, int status, Bundle extras) {
    }

    @Override
    public void onProviderEnabled(String provider) {
    }

    @Override
    public void onProviderDisabled(String provider) {
    }

    /**
     * Inner (non-static) timer bound to the listener that started it, so its callbacks act on that
     * instance's state.
     */
    private class TimeoutTimer extends CountDownTimer {

        public TimeoutTimer(int millisInFuture, int countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onTick(long millisUntilFinished) {
            // Cancelling once detected is seen prevents onFinish, so the fallback does not run
            // after a real fix.
            if (CityLocationListener.isDetected(CityLocationListener.this)) {
                cancel();
            }
        }

        @Override
        public void onFinish() {
            // When the three seconds pass, control moves to the fallback resolution in the outer
            // instance.
            removeListenerAndResolve();
        }
    }
}
