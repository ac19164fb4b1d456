/*
 * Static helpers for building internet documents. They fetch the loyalty counterparty sender and
 * can store its fields in UserProfile. They also pull a sum out of free text, request the document
 * list for a date range, and find the user's location with a fallback. Results go to the listeners
 * passed in; sLastKnownLocation is filled here from the saved location.
 */
package ua.selnezo.util;

import android.app.AlarmManager;
import android.text.TextUtils;

import com.crashlytics.android.Crashlytics;
import com.google.android.gms.maps.model.LatLng;
import com.stanko.tools.Log;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import ua.selnezo.api.APICallback;
import ua.selnezo.api.APIError;
import ua.selnezo.api.APIHelper;
import ua.selnezo.api.APIResponse;
import ua.selnezo.api.EN.CounterpartyResponse;
import ua.selnezo.api.EN.CreateDocumentResponse;
import ua.selnezo.api.EN.OnGetCounterpartyRef;
import ua.selnezo.app.NovaPoshtaApp;
import ua.selnezo.data.UserProfile;
import ua.selnezo.interfaces.OnCreateInternetDocument;
import ua.selnezo.location.GoogleLocationHelper;

public class CreateInternetDocumentHelper {

    public static int sSenderOfficeMaxWeightAllowed = 0;

    public static int sReceiverOfficeMaxWeightAllowed = 0;

    /**
     * Set by getLastKnownLocation to the saved location when a live location request cannot start.
     */
    public static LatLng sLastKnownLocation;

    public static boolean sOfficeHasMaxPlaceAllowed = false;

    /**
     * gets user counterparty Ref
     */
    public static void cloneLoyaltyCounterpartySender(final OnGetCounterpartyRef onGetCounterpartyRef, final boolean saveIntoProfile) {
        final UserProfile userProfile = UserProfile.getInstance();

        APIHelper.cloneLoyaltyCounterpartySender(new APICallback<APIResponse>() {
            @Override
            public void onSuccess(APIResponse response) {
                Log.d(String.valueOf(response.data));

                // Only the first element of response.data is used.
                if (response.data == null || response.data.size() == 0 || response.data.get(0) == null) {
                    onFailure(new APIError("cloneLoyaltyCounterpartySender()",
                            "Server returned no data in cloneLoyaltyCounterpartySender() method"));
                } else {
                    CounterpartyResponse counterpartyResponse = null;
                    // A parse exception is logged and leaves counterpartyResponse null, which is
                    // then reported as invalid data.
                    try {
                        counterpartyResponse = ParseHelper.fromJson(response.data.get(0), CounterpartyResponse.class);
                    } catch (Exception e) {
                        e.printStackTrace();
                        Crashlytics.logException(e);
                    }

                    if (counterpartyResponse == null) {
                        onFailure(new APIError("cloneLoyaltyCounterpartySender()",
                                "Server returned invalid data in cloneLoyaltyCounterpartySender() methid"));
                    } else {
                        // Each field is written only when non-empty, so blank values keep what the
                        // profile already holds.
                        if (saveIntoProfile) {
                            if (!TextUtils.isEmpty(counterpartyResponse.getRef()))
                                userProfile.setCounterpartyRef(counterpartyResponse.getRef());

                            if (!TextUtils.isEmpty(counterpartyResponse.getContactSender()))
                                userProfile.setContactSender(counterpartyResponse.getContactSender());

                            if (!TextUtils.isEmpty(counterpartyResponse.getCitySender()))
                                userProfile.setCitySender(counterpartyResponse.getCitySender());
                        }

                        if (onGetCounterpartyRef != null) onGetCounterpartyRef.onGetRef(counterpartyResponse);
                    }
                }
            }

            @Override
            public void onFailure(APIError error) {
                if (onGetCounterpartyRef != null) onGetCounterpartyRef.onErrorGetRef(error);
            }
        }, userProfile);
    }

    /**
     * Returns the input unchanged when it is all digits. Otherwise it returns the last number in
     * it, without its thousands spaces and with a decimal point, e.g. "300 UAH" gives "300" and
     * "1 500,50 UAH" gives "1500.50". Returns null for empty input or input with no digits.
     */
    public static String checkAndGetBackwardDeliverySum(String sum) {
        String backwardDeliverySum = null;

        if (!TextUtils.isEmpty(sum)) {
            if (!TextUtils.isDigitsOnly(sum)) {
                // Matches digits followed by optional three-digit groups, each after a space,
                // no-break space or narrow no-break space, then an optional decimal part after a
                // dot or comma.
                Pattern p = Pattern.compile("\\d+(?:[ \\u00a0\\u202f]\\d{3})*(?:[.,]\\d+)?");
                Matcher m = p.matcher(sum);
                // Each match overwrites the previous one, so the last number wins; "2 items, 300
                // UAH" matches "2", then "300", and gives "300".
                while (m.find()) {
                    backwardDeliverySum = m.group().replaceAll("[ \\u00a0\\u202f]", "").replace(',', '.');
                }
            } else {
                backwardDeliverySum = sum;
            }
        }

        return backwardDeliverySum;
    }

    /**
     * Convenience form with no created document; the listener then receives null as its first
     * argument.
     */
    public static void getInternetDocsByPeriod(final OnCreateInternetDocument onCreateInternetDocument, String date) {
        getInternetDocsByPeriod(null, onCreateInternetDocument, date);
    }

    /**
     * createDocumentResponse is not used in the request; it is passed through to onSuccess along
     * with the raw response data.
     */
    public static void getInternetDocsByPeriod(final CreateDocumentResponse createDocumentResponse,
                                               final OnCreateInternetDocument onCreateInternetDocument, String date) {

        String[] dates = generateDatesPeriod(date);

        APIHelper.getInternetDocumentList(new APICallback<APIResponse>() {
            @Override
            public void onSuccess(APIResponse response) {

                if (onCreateInternetDocument != null) {
                    onCreateInternetDocument.onSuccess(createDocumentResponse, response.data);
                }
            }

            @Override
            public void onFailure(APIError error) {
                if (onCreateInternetDocument != null) {
                    onCreateInternetDocument.onFailure(error);
                }
            }
        }, dates[0], dates[1]);
    }

    /**
     * With no date, the range runs from 30 days before now to 7 days after; with a date, start and
     * end are both that date. AlarmManager.INTERVAL_DAY is a long of 86,400,000 ms, so 30 days is
     * 2,592,000,000 ms and does not overflow.
     */
    private static String[] generateDatesPeriod(String date) {
        String dateStart, dateEnd;
        String[] result = new String[2];

        long time = System.currentTimeMillis();

        if (TextUtils.isEmpty(date)) {
            dateStart = DateFormatHelper.getFormattedDateFromDate(time - AlarmManager.INTERVAL_DAY * 30);
            dateEnd   = DateFormatHelper.getFormattedDateFromDate(time + AlarmManager.INTERVAL_DAY * 7);
        } else {
            dateStart = date;
            dateEnd   = date;
        }

        result[0] = dateStart;
        result[1] = dateEnd;

        return result;
    }

    /**
     * getLocation returning false means no live request was started. The saved location is then
     * used instead and, when online, reverse-geocoded to set the user's city. If the request did
     * start, nothing more happens in this method.
     */
    public static void getLastKnownLocation() {
        if (!GoogleLocationHelper.getInstance().getLocation()) {

            Log.i("failed to requestLocationForEvent");
            LatLng lastKnownLocation = SharedPrefsHelper.getLastKnownLocation();
            if (lastKnownLocation != null) {

                CreateInternetDocumentHelper.sLastKnownLocation = lastKnownLocation;

                if (NovaPoshtaApp.isNetworkAvailable()) {
                    GeocodeUtils.setUserCityUsingLocation(lastKnownLocation.latitude, lastKnownLocation.longitude);
                }
            }

        } else {
            Log.i("subscribed via requestLocationForEvent");
        }
    }
}
