package ua.selnezo.util;

import com.google.android.gms.maps.model.LatLng;
import com.google.maps.android.SphericalUtil;

import io.realm.Realm;

import org.greenrobot.eventbus.EventBus;

import ua.selnezo.app.NovaPoshtaApp;
import ua.selnezo.data.UserProfile;
import ua.selnezo.db.DBHelper;
import ua.selnezo.db.model.WareHouse;
import ua.selnezo.event.CityByLocationUpdatedEvent;

/**
 * Finds the user's city by location: the city of the nearest office in the local database.
 */
public class GeocodeUtils {

    /** Offices farther than this from the point are not looked at. */
    private static final int SEARCH_RADIUS_METERS = 10000;

    /**
     * Stores the nearest office's city in the UserProfile and posts CityByLocationUpdatedEvent.
     * With no office within the radius, nothing changes.
     */
    public static void setUserCityUsingLocation(double latitude, double longitude) {
        final LatLng latLng = new LatLng(latitude, longitude);
        final Realm realm = DBHelper.getRealmInstance();
        if (realm == null) {
            return;
        }
        String cityRef = null;
        String cityName = null;
        try {
            WareHouse nearest = null;
            double nearestDistance = Double.MAX_VALUE;
            for (WareHouse wareHouse : DBHelper.findNearestWarehouses(realm, latLng, SEARCH_RADIUS_METERS)) {
                double distance = SphericalUtil.computeDistanceBetween(latLng,
                        new LatLng(wareHouse.getLatitude(), wareHouse.getLongitude()));
                if (distance < nearestDistance) {
                    nearestDistance = distance;
                    nearest = wareHouse;
                }
            }
            if (nearest != null) {
                cityRef = nearest.getCityRef();
                cityName = NovaPoshtaApp.isAppLocaleUa() ? nearest.getCityDescription() : nearest.getCityDescriptionRu();
            }
        } finally {
            DBHelper.closeRealmInstance(realm);
        }
        if (cityRef != null) {
            UserProfile userProfile = UserProfile.getInstance();
            userProfile.setCityRef(cityRef);
            userProfile.setCityDescription(cityName);
            EventBus.getDefault().post(new CityByLocationUpdatedEvent(cityRef, cityName));
        }
    }
}
