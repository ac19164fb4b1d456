/*
 * Starts a one-shot location fix through the Google Play services fused provider and turns the
 * first fix into app-wide events. getLocation checks the system location setting, builds a
 * high-accuracy request, then connects the shared API client; onConnected subscribes this object
 * with that request, and onLocationChanged unsubscribes at once, saves the fix and broadcasts it.
 * Connection or subscription failures post LocationUndetectedEvent instead. All of this state
 * lives in one lazily created instance.
 */
package ua.selnezo.location;

import android.location.Location;
import android.text.TextUtils;
import android.os.Bundle;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.location.LocationListener;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationServices;
import com.google.android.gms.maps.model.LatLng;
import com.google.maps.android.SphericalUtil;
import com.stanko.tools.Log;

import org.greenrobot.eventbus.EventBus;

import ua.selnezo.app.NovaPoshtaApp;
import ua.selnezo.data.UserProfile;
import ua.selnezo.event.LocationUndetectedEvent;
import ua.selnezo.event.LocationUpdatedEvent;
import ua.selnezo.util.GeocodeUtils;
import ua.selnezo.util.SharedPrefsHelper;

public class GoogleLocationHelper
        implements GoogleApiClient.ConnectionCallbacks,
        GoogleApiClient.OnConnectionFailedListener, LocationListener {

    /**
     * Lazily created by getInstance without locking, so the first call should come from a single
     * thread.
     */
    private static GoogleLocationHelper sGoogleLocationHelper;

    private GoogleApiClient mGoogleApiClient;
    private LocationRequest mLocationRequest;
    /**
     * Set while a fix is being handled, so that callbacks already queued before the unsubscribe do
     * not process a second fix.
     */
    private boolean mIsUpdatingLocation;

    public static GoogleLocationHelper getInstance() {
        if (sGoogleLocationHelper == null) {
            sGoogleLocationHelper = new GoogleLocationHelper();
        }

        return sGoogleLocationHelper;
    }

    /**
     * Intervals and displacement of 0 ask for fixes as fast as possible. Only the first fix is
     * used, because onLocationChanged removes the updates.
     */
    protected void createLocationRequest() {
        mLocationRequest = new LocationRequest();
        mLocationRequest.setInterval(0);
        mLocationRequest.setFastestInterval(0);
        mLocationRequest.setPriority(LocationRequest.PRIORITY_HIGH_ACCURACY);
        mLocationRequest.setSmallestDisplacement(0);
    }

    /**
     * The client is built once and reused. If it is already connected, reconnect makes onConnected
     * run again, so the request just created by getLocation gets subscribed.
     */
    protected synchronized void buildGoogleApiClient() {
        if (mGoogleApiClient == null) {
            mGoogleApiClient = new GoogleApiClient.Builder(NovaPoshtaApp.getAppContext())
                    .addConnectionCallbacks(this)
                    .addOnConnectionFailedListener(this)
                    .addApi(LocationServices.API)
                    .build();
        }

        if (!mGoogleApiClient.isConnected()) {
            mGoogleApiClient.connect();
        } else {
            mGoogleApiClient.reconnect();
        }
    }

    @Override
    public void onConnected(Bundle bundle) {
        try {
            // Throws SecurityException when the app lacks location permission. Both catch branches
            // report failure the same way, so subscribers never wait for a fix that cannot come.
            LocationServices.FusedLocationApi.requestLocationUpdates(
                    mGoogleApiClient,
                    mLocationRequest,
                    this
            );
        } catch (SecurityException e) {
            e.printStackTrace();
            postLocationUndetectedEvent();
        } catch (Exception e) {
            e.printStackTrace();
            postLocationUndetectedEvent();
        }
    }

    @Override
    public void onConnectionSuspended(int cause) {

    }

    @Override
    public void onConnectionFailed(ConnectionResult connectionResult) {
        mIsUpdatingLocation = false;

        postLocationUndetectedEvent();

    }


    /**
     * Returns true only when the request was started; the fix itself arrives later as an event.
     * The request must be created before the client connects, because onConnected reads
     * mLocationRequest.
     */
    public boolean getLocation() {
        boolean success = false;
        if (!LocationServiceHelper.isServiceTurnedOn(NovaPoshtaApp.getAppContext())) {
            success = false;
        } else {


            createLocationRequest();
            buildGoogleApiClient();

            success = true;
        }
        return success;
    }

    /**
     * removeLocationUpdates needs a connected client, so the call is skipped when there is none.
     */
    public void tryToRemoveLocationUpdates() {
        if (mGoogleApiClient != null && mGoogleApiClient.isConnected()) {
            LocationServices.FusedLocationApi.removeLocationUpdates(mGoogleApiClient, this);
        }
    }


    @Override
    public void onLocationChanged(Location location) {
        // Unsubscribes before anything else so no further fixes are delivered for this request.
        tryToRemoveLocationUpdates();

        Log.i("onLocationChanged: " + location);
        synchronized (GoogleLocationHelper.this) {
            if (mIsUpdatingLocation) {
                return;
            }
            mIsUpdatingLocation = true;
        }

        if (location != null) {
            LatLng latLng = LocationServiceHelper.getLatLngFromLocation(location);
            onGotLocation(latLng);

            mIsUpdatingLocation = false;
        }
    }

    /**
     * The previous location is read before it is overwritten. The city is looked up again when the
     * profile has no city, or when the new fix is more than 10000 metres from the stored one. For
     * example, a move of 12 km triggers a lookup, a move of 3 km does not, and with no stored
     * point only an empty city triggers it.
     */
    private void onGotLocation(LatLng latLng) {
        final LatLng previousUserLatLng = SharedPrefsHelper.getLastKnownLocation();
        SharedPrefsHelper.saveLastKnownLocation(latLng);
        postLocationUpdateEvent(latLng);

        if (TextUtils.isEmpty(UserProfile.getInstance().cityRef) || previousUserLatLng != null && SphericalUtil.computeDistanceBetween(latLng, previousUserLatLng) > 10000) {
            GeocodeUtils.setUserCityUsingLocation(latLng.latitude, latLng.longitude);
        }
    }

    /**
     * Posts only when something is registered for the event; the fix is stored in preferences
     * either way.
     */
    private void postLocationUpdateEvent(LatLng latLng) {
        EventBus eventBus = EventBus.getDefault();
        if (eventBus.hasSubscriberForEvent(LocationUpdatedEvent.class)) {
            eventBus.post(new LocationUpdatedEvent(latLng));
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
