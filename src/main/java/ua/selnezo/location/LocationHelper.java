/*
 * Gets one platform location fix through LocationServiceHelper and publishes it on the EventBus,
 * with a three-second fallback. Each request makes a fresh LocationHelper, registers it as the
 * listener, and starts a SuicideTimer. Whichever ends first, a usable callback or the timer, sets
 * isLocationDetected, and the other then does nothing. On timeout the helper uses the provider's
 * last known location, or posts LocationUndetectedEvent when there is none.
 * LocationServiceHelper.init must have run first, because getUpdatedInstance uses its singleton.
 */
package ua.selnezo.location;

import android.content.Context;
import android.location.Location;
import android.location.LocationListener;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.TextUtils;

import com.google.android.gms.maps.model.LatLng;
import com.google.maps.android.SphericalUtil;
import com.stanko.tools.Log;

import org.greenrobot.eventbus.EventBus;

import ua.selnezo.data.UserProfile;
import ua.selnezo.event.LocationUndetectedEvent;
import ua.selnezo.event.LocationUpdatedEvent;
import ua.selnezo.util.GeocodeUtils;
import ua.selnezo.util.SharedPrefsHelper;

public class LocationHelper implements LocationListener {

    /**
     * Set only by requestLocationForEvent.
     */
    private boolean doesNeedLocationOnly;

    /**
     * Counts null callbacks received so far; see onLocationChanged.
     */
    private int mNullLocationReceivedTimes;
    /**
     * Shared by the listener callback, the timer ticks and suicide. It ends the request once it
     * turns true.
     */
    private boolean isLocationDetected;

    /**
     * Instances are created only by the static request methods, one per request, so the counters
     * and flags start fresh each time.
     */
    private LocationHelper() {
        //empty
    }

    /**
     * Refreshes the provider state first. It returns false, and starts nothing, when the location
     * setting is off or neither provider is enabled.
     */
    public static boolean requestLocationForEvent(Context context) {
        boolean success = false;

        LocationServiceHelper locationServiceHelper = LocationServiceHelper.getUpdatedInstance();
        if (!locationServiceHelper.isServiceAvailable) {
            Log.i("requestLocationForEvent() service is not available!");
            success = false;
        } else {
            LocationHelper locationHelper = new LocationHelper();
            locationHelper.doesNeedLocationOnly = true;

            locationHelper.requestLocation(context);
            success = true;
        }

        return success;
    }

    /**
     * Same flow as requestLocationForEvent without setting doesNeedLocationOnly. A stored or
     * geocoded city results only through onGotLocation.
     */
    public static boolean requestUserCityByLocation(Context context) {
        boolean success = false;

        LocationServiceHelper locationServiceHelper = LocationServiceHelper.getUpdatedInstance();
        if (!locationServiceHelper.isServiceAvailable) {
            Log.i("requestUserCityByLocation() service is not available!");
            success = false;
        } else {
            LocationHelper locationHelper = new LocationHelper();
            locationHelper.requestLocation(context);
            success = true;
        }

        return success;
    }

    private void requestLocation(Context context) {
        // A minimum time and distance of 0 deliver updates as often as the provider gives them. If
        // neither provider is enabled by now, nothing is registered and only the timer can end the
        // request.
        LocationServiceHelper.requestLocationUpdates(context, 0, 0, this);
        Log.i("requestUserCityByLocation() requestLocationUpdates(this)");

        // Lasts 3000 ms and ticks about once per 1000 ms.
        SuicideTimer suicideTimer = new SuicideTimer(3000, 1000);
        suicideTimer.start();
    }

    @Override
    public void onLocationChanged(Location location) {
        Log.i("onLocationChanged: " + location);
        if (location == null) {
            // null locations are ignored until they have arrived more than three times
            if (mNullLocationReceivedTimes++ < 3) {
                return;
            }
        }

        // Reached by any non-null fix, or by the fourth null, since the count is 0, 1 and 2 for
        // the first three. The lock makes sure only the first caller goes on; a null arrival only
        // unregisters and publishes nothing.
        synchronized (this) {
            if (isLocationDetected) {
                return;
            }
            isLocationDetected = true;
        }

        // Unregisters through the helper so its shared listener set is updated too.
        LocationServiceHelper.removeListener(this);
        Log.i("onLocationChanged() remove Location Listener()");

        if (location != null) {
            LatLng latLng = LocationServiceHelper.getLatLngFromLocation(location);
            onGotLocation(latLng);
        }
    }

    /**
     * The previous location is read before it is overwritten. The city is looked up when the
     * profile has no city, or when the new point is more than 10000 metres from the previous one.
     */
    private void onGotLocation(LatLng latLng) {
        final LatLng previousUserLatLng = SharedPrefsHelper.getLastKnownLocation();
        SharedPrefsHelper.saveLastKnownLocation(latLng);
        postLocationUpdateEvent(latLng);

        if(doesNeedLocationOnly) {
        }

        if (TextUtils.isEmpty(UserProfile.getInstance().cityRef) || previousUserLatLng != null && SphericalUtil.computeDistanceBetween(latLng, previousUserLatLng) > 10000) {
            GeocodeUtils.setUserCityUsingLocation(latLng.latitude, latLng.longitude);
        }
    }

    private void postLocationUpdateEvent(LatLng latLng) {
        EventBus eventBus = EventBus.getDefault();
        if (eventBus.hasSubscriberForEvent(LocationUpdatedEvent.class)) {
            eventBus.post(new LocationUpdatedEvent(latLng));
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

    private class SuicideTimer extends CountDownTimer {

        public SuicideTimer(int time, int interval) {
            super(time, interval);
        }

        /**
         * Cancelling once a fix is detected stops onFinish from running, so no fallback starts
         * after a real fix.
         */
        @Override
        public void onTick(long millisUntilFinished) {
            if (isLocationDetected) {
                cancel();
            }
        }

        @Override
        public void onFinish() {
            suicide();
        }
    }

    /**
     * Runs when the timer runs out. It does nothing if a fix already arrived.
     */
    void suicide() {

        Log.i("isLocationDetected: " + isLocationDetected);
        synchronized (this) {
            if (isLocationDetected) {
                return;
            }
        }
        Log.i("remove Location Listener()");


        // Refreshes the snapshot, so the fallback uses the newest last known location, preferring
        // the GPS one as fillGPSInfo chooses it.
        LocationServiceHelper locationServiceHelper = LocationServiceHelper.getUpdatedInstance();

        LocationServiceHelper.removeListener(this);
        if (locationServiceHelper.isServiceAvailable) {
            Location location = locationServiceHelper.getLastKnownLocation();
            if (location != null) {
                onGotLocation(new LatLng(location.getLatitude(), location.getLongitude()));
            } else {
                postLocationUndetectedEvent();
            }
        } else {
            postLocationUndetectedEvent();
        }
    }

    private void postLocationUndetectedEvent() {
        Log.i();
        EventBus eventBus = EventBus.getDefault();
        if (eventBus.hasSubscriberForEvent(LocationUndetectedEvent.class)) {
            eventBus.post(new LocationUndetectedEvent());
        }
    }
}
