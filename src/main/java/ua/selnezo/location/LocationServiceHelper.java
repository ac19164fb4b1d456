/*
 * Wraps the platform LocationManager. A singleton keeps a snapshot of whether location is switched
 * on, which providers are enabled and their last known fixes. init creates the singleton from the
 * application context, and getUpdatedInstance refreshes the snapshot before returning it. Static
 * methods register and remove listeners against the shared manager, and a static set remembers
 * which listeners are registered so none is added twice. Permission failures are logged to
 * Crashlytics and posted as SecurityExceptionEvent; other failures are only logged.
 */
package ua.selnezo.location;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.provider.Settings;
import android.text.TextUtils;

import com.crashlytics.android.Crashlytics;
import com.google.android.gms.maps.model.LatLng;
import com.stanko.tools.DeviceInfo;
import com.stanko.tools.Log;

import java.util.HashSet;

import org.greenrobot.eventbus.EventBus;

import ua.selnezo.app.NovaPoshtaApp;
import ua.selnezo.event.SecurityExceptionEvent;

public class LocationServiceHelper {

    /**
     * Listeners currently registered with the manager. add returns false for one already present,
     * and that is what skips a second registration. Membership uses equals and hashCode, which for
     * LocationHelper is identity.
     */
    private static final HashSet<LocationListener> sLocationListeners = new HashSet<>();

    private static LocationServiceHelper sLocationServiceHelper;
    /**
     * Obtained lazily in fillGPSInfo and shared by all static methods, which do nothing with the
     * manager while it is null.
     */
    private static LocationManager sLocationManager;

    /**
     * Holds the application context, so the static fields do not keep a shorter-lived context
     * alive.
     */
    private static Context mAppContext;

    /**
     * True when the location setting is on, a manager was obtained, and at least one provider is
     * enabled.
     */
    public boolean isServiceAvailable;

    public boolean isGPSProviderEnabled;
    /**
     * This class sets these two flags but never resets them.
     */
    public boolean hasNoPermission;
    public boolean isNETProviderEnabled;
    public boolean hasNoSupport;
    /**
     * Chosen fix: the GPS one if present, otherwise the network one (see fillGPSInfo).
     */
    public Location lastKnownLocation;
    public Location lastNETProviderKnownLocation;
    public Location lastGPSProviderKnownLocation;

    /**
     * Only the first context passed is kept, and later calls do nothing once both statics are set.
     */
    public static void init(Context context) {
        if (mAppContext == null) {
            mAppContext = context.getApplicationContext();
        }

        if (sLocationServiceHelper == null) {
            sLocationServiceHelper = new LocationServiceHelper(mAppContext);
        }
    }

    /**
     * Returns null until init has run.
     */
    public static LocationServiceHelper getInstance() {
        return sLocationServiceHelper;
    }

    /**
     * Re-reads the settings and providers on every call. It needs init to have run, since the
     * singleton is used directly.
     */
    public static LocationServiceHelper getUpdatedInstance() {
        sLocationServiceHelper.fillGPSInfo(mAppContext);
        return sLocationServiceHelper;
    }

    private LocationServiceHelper(Context context) {
        fillGPSInfo(context);
    }

    /**
     * From API 19 it reads LOCATION_MODE, which counts as off when it is absent. Older releases
     * instead list the allowed providers as a string, and an empty one means off.
     */
    @SuppressLint("InlinedApi")
    public static boolean isServiceTurnedOn(Context context) {
        boolean isServiceOn;
        if (DeviceInfo.hasAPI19()) {
            int mode = Settings.Secure.getInt(context.getContentResolver(), Settings.Secure.LOCATION_MODE,
                    Settings.Secure.LOCATION_MODE_OFF);
            isServiceOn = mode != Settings.Secure.LOCATION_MODE_OFF;
        } else {
            @SuppressWarnings("deprecation")
            String locationProviders = Settings.Secure.getString(context.getContentResolver(),
                    Settings.Secure.LOCATION_PROVIDERS_ALLOWED);
            isServiceOn = !TextUtils.isEmpty(locationProviders);
        }

        Log.i(String.valueOf(isServiceOn));
        return isServiceOn;
    }

    /**
     * When location is off or no manager can be had, both provider flags and availability become
     * false. The stored last known locations are left as they were.
     */
    private void fillGPSInfo(Context context) {
        boolean isGPSProviderEnabled = false;
        boolean isNETProviderEnabled = false;

        boolean fillGPSInfo;
        if (!isServiceTurnedOn(context)) {
            fillGPSInfo = false;
        } else {
            fillGPSInfo = true;
        }

        if (!fillGPSInfo) {
            this.isGPSProviderEnabled = isGPSProviderEnabled;
            this.isNETProviderEnabled = isNETProviderEnabled;
            isServiceAvailable = false;

        } else {
            if (sLocationManager == null) {
                try {
                    sLocationManager =
                            (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
                } catch (SecurityException e) {
                    hasNoPermission = true;
                    Crashlytics.logException(e);
                    EventBus.getDefault().post(new SecurityExceptionEvent(e, 2));
                } catch (Exception ignored) {
                    hasNoSupport = true;
                    Crashlytics.logException(ignored);
                }
            }

            if (sLocationManager == null) {
                this.isGPSProviderEnabled = isGPSProviderEnabled;
                this.isNETProviderEnabled = isNETProviderEnabled;
                isServiceAvailable = false;


            } else {
                // Each field is assigned right away, so the snapshot and the local copies agree,
                // and the GPS check below can use the network result.
                isNETProviderEnabled = isNetworkProviderEnabled();
                this.isNETProviderEnabled = isNETProviderEnabled;

                isGPSProviderEnabled = isGpsProviderEnabled();
                this.isGPSProviderEnabled = isGPSProviderEnabled;

                isServiceAvailable = isGPSProviderEnabled || isNETProviderEnabled;

                if (isNETProviderEnabled) {
                    try {
                        lastNETProviderKnownLocation =
                                sLocationManager.getLastKnownLocation(LocationManager.NETWORK_PROVIDER);
                        lastKnownLocation = lastNETProviderKnownLocation;
                    } catch (SecurityException e) {
                        Crashlytics.logException(e);
                        EventBus.getDefault().post(new SecurityExceptionEvent(e, 2));
                    } catch (Exception e) {
                        Crashlytics.logException(e);
                    }
                }

                // a GPS fix, when available, takes precedence over the network one
                if (isGPSProviderEnabled) {
                    try {
                        lastGPSProviderKnownLocation =
                                sLocationManager.getLastKnownLocation(LocationManager.GPS_PROVIDER);
                        // Examples: network fix N and GPS fix G give G. Network N with no GPS fix
                        // keeps N. Network disabled with no GPS fix gives null.
                        if (lastGPSProviderKnownLocation != null || !isNETProviderEnabled) {
                            lastKnownLocation = lastGPSProviderKnownLocation;
                        }
                    } catch (SecurityException e) {
                        Crashlytics.logException(e);
                        EventBus.getDefault().post(new SecurityExceptionEvent(e, 2));
                    } catch (Exception e) {
                        Crashlytics.logException(e);
                    }
                }
            }
        }
    }

    public Location getLastKnownLocation() {
        return lastKnownLocation;
    }

    /**
     * Opens the system screen where the user can switch location providers on.
     */
    public static Intent getGPSOptionsIntent() {
        return new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);

    }

    /**
     * Returns false when the manager is missing or the query throws.
     */
    private static boolean isGpsProviderEnabled() {
        boolean success = false;

        if (sLocationManager == null) {
            success = false;
        } else {
            try {
                success = sLocationManager.isProviderEnabled(LocationManager.GPS_PROVIDER);
            } catch (SecurityException e) {
                Crashlytics.logException(e);
                EventBus.getDefault().post(new SecurityExceptionEvent(e, 2));
            } catch (Exception e) {
                Crashlytics.logException(e);
            }
        }

        return success;
    }

    private static boolean isNetworkProviderEnabled() {
        boolean success = false;

        if (sLocationManager == null) {
            success = false;
        } else {
            try {
                success = sLocationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER);
            } catch (SecurityException e) {
                Crashlytics.logException(e);
                EventBus.getDefault().post(new SecurityExceptionEvent(e, 2));
            } catch (Exception e) {
                Crashlytics.logException(e);
            }
        }

        return success;
    }

    /**
     * Unlike fillGPSInfo, this prefers the network provider and falls back to GPS only when the
     * network provider is disabled. It returns the chosen provider's last known fix as a LatLng,
     * or null when there is no manager, no enabled provider or no stored fix. A listener already
     * in the set is not registered again, but the last known fix is still returned.
     */
    public static LatLng requestLocationUpdates(Context context, long minTime, float minDistance, LocationListener listener) {
        if (sLocationManager == null) {
            init(context);
        }

        LatLng latLng = null;
        if (sLocationManager == null) {
            latLng = null;
        } else {

            Location lastKnownLocation = null;
            try {
                if (isNetworkProviderEnabled()) {
                    lastKnownLocation = sLocationManager.getLastKnownLocation(LocationManager.NETWORK_PROVIDER);
                    if (sLocationListeners.add(listener)) {
                        sLocationManager.requestLocationUpdates(LocationManager.NETWORK_PROVIDER, minTime, minDistance, listener);
                        Log.i("requestLocationUpdates via NETWORK_PROVIDER added!");
                    } else {
                        Log.i("requestLocationUpdates via NETWORK_PROVIDER skipped!");
                    }
                } else if (isGpsProviderEnabled()) {
                    lastKnownLocation = sLocationManager.getLastKnownLocation(LocationManager.GPS_PROVIDER);
                    if (sLocationListeners.add(listener)) {
                        sLocationManager.requestLocationUpdates(LocationManager.GPS_PROVIDER, minTime, minDistance, listener);
                        Log.i("requestLocationUpdates via GPS_PROVIDER added!");
                    } else {
                        Log.i("requestLocationUpdates via GPS_PROVIDER skipped!");
                    }
                }
            } catch (SecurityException e) {
                Crashlytics.logException(e);
                EventBus.getDefault().post(new SecurityExceptionEvent(e, 2));
            } catch (Exception e) {
                Crashlytics.logException(e);
            }

            latLng = getLatLngFromLocation(lastKnownLocation);
        }

        return latLng;
    }

    /**
     * Passes null through, so callers must allow for a null result.
     */
    public static LatLng getLatLngFromLocation(Location location) {
        return location == null ? null : new LatLng(location.getLatitude(), location.getLongitude());
    }

    /**
     * The manager is only asked to remove updates when a location permission is held. The listener
     * always leaves the set, so a later request can register it again.
     */
    public static void removeListener(LocationListener listener) {
        if (sLocationManager != null && NovaPoshtaApp.hasAnyLocationPermission()) {
            sLocationManager.removeUpdates(listener);
        }

        sLocationListeners.remove(listener);
    }

    /**
     * Unregisters every tracked listener and then empties the set, so later requests start from
     * nothing.
     */
    public static void removeAllListeners() {
        Log.i();
        if (sLocationManager != null && NovaPoshtaApp.hasAnyLocationPermission()) {
            for (LocationListener listener : sLocationListeners) {
                sLocationManager.removeUpdates(listener);
            }
        }
        sLocationListeners.clear();
    }
}
