/*
 * Reacts to Firebase token refreshes. The new token is compared with the cached one. When it
 * differs, the new token is saved, and a profile with a phone number is resubscribed through
 * CMHelper.subscribe, using the digits-only international phone format.
 */
package ua.selnezo.gcm;

import android.text.TextUtils;

import com.crashlytics.android.Crashlytics;
import com.google.firebase.iid.FirebaseInstanceId;
import com.google.firebase.iid.FirebaseInstanceIdService;
import com.stanko.tools.Log;

import ua.selnezo.data.UserProfile;
import ua.selnezo.util.SharedPrefsHelper;

public class FCMInstanceIDListenerService extends FirebaseInstanceIdService {
    @Override
    public void onTokenRefresh() {
        String refreshedToken = FirebaseInstanceId.getInstance().getToken();

        Log.i("Refreshed FCM(GCM) token, present: " + !TextUtils.isEmpty(refreshedToken));

        subscribe(refreshedToken);
    }

    private void subscribe(String newGcmId) {
        String oldGcmToken = SharedPrefsHelper.getGCMRegistrationId();
        // TextUtils.equals treats two nulls as equal, so a null refresh with an empty cache takes
        // the "same token" branch.
        if (TextUtils.equals(oldGcmToken, newGcmId)) {
            Crashlytics.log("onTokenRefresh(): same token");
        } else {
            // Save new FCM(GCM) ID locally
            SharedPrefsHelper.saveGCMRegistrationId(newGcmId);

            // The new token was saved before this point, so CMHelper.subscribe reads it back from
            // the cache through getCMToken and sends the new value.
            UserProfile userProfile = UserProfile.getInstance();
            if (userProfile.isProfileSet() && !TextUtils.isEmpty(userProfile.phoneNumber)) {
                CMHelper.subscribe(userProfile.getOnlyDigitsPhoneNumberInInternationalFormat(),
                        userProfile.cityRef);
            }
        }
    }
}
