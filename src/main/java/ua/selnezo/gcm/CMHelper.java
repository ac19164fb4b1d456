/*
 * Manages the cloud messaging token and phone-number push subscriptions on the server. The token
 * is cached in shared preferences and fetched from FirebaseInstanceId only when the cache is
 * empty; invalidating deletes the instance id on a background thread, clears the cache and fetches
 * again. subscribe and unsubscribe send the token and phone through APIHelper and hand the request
 * to PostponeHelper when the server fails or rejects it. unsubscribe also gathers the numbers of
 * documents still subscribed for pushes from Realm and passes them to PostponeHelper.
 */
package ua.selnezo.gcm;

import android.text.TextUtils;

import com.google.firebase.iid.FirebaseInstanceId;
import com.stanko.tools.Log;

import io.realm.Realm;
import io.realm.RealmResults;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashSet;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import ua.selnezo.api.APIHelper;
import ua.selnezo.db.StatusDocumentsRU;
import ua.selnezo.db.StatusDocumentsUA;
import ua.selnezo.postpone.PostponeHelper;
import ua.selnezo.db.DBHelper;
import ua.selnezo.util.SharedPrefsHelper;
import ua.selnezo.data.RegisterPushResponse;

public class CMHelper {
    public static void register() {
        // The returned token is discarded; the call only fills the preference cache.
        getCMToken();
    }

    public static String getCMToken() {
        // Cache first: a non-empty saved token is returned without asking Firebase. A null or
        // empty Firebase result is not saved, so the next call asks Firebase again. Only the
        // token's presence is logged, never the token itself.
        String fcmToken = SharedPrefsHelper.getGCMRegistrationId();
        if (TextUtils.isEmpty(fcmToken)) {
            fcmToken = FirebaseInstanceId.getInstance().getToken();
            if (!TextUtils.isEmpty(fcmToken)) {
                SharedPrefsHelper.saveGCMRegistrationId(fcmToken);
            }
        }
        Log.i("FCM Mode, Token present: " + !TextUtils.isEmpty(fcmToken));

        return fcmToken;
    }

    public static void invalidateFCMToken() {
        Thread invalidateFCMTokenThread = new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    // deleteInstanceId is a blocking network call, which is why it runs on its own
                    // thread; an IOException is printed and the cache is still cleared.
                    FirebaseInstanceId.getInstance().deleteInstanceId();
                } catch (IOException e) {
                    e.printStackTrace();
                }
                // The cached token must be removed first, or getCMToken would return the old value
                // without asking Firebase.
                SharedPrefsHelper.removeGCMRegistrationId();
                //noinspection ResultOfMethodCallIgnored
                getCMToken();
            }
        });
        invalidateFCMTokenThread.setName("invalidateFCMTokenThread");
        invalidateFCMTokenThread.setPriority(Thread.MAX_PRIORITY);
        invalidateFCMTokenThread.start();
    }

    public static void subscribe(final String phoneNumber, final String cityRef) {
        String fcmToken = CMHelper.getCMToken();
        // Without a token the server is not called at all and the subscription is queued for
        // later.
        if (TextUtils.isEmpty(fcmToken)) {
            PostponeHelper.subscribe(phoneNumber);
        } else {
            APIHelper.subscribeByPhone(new Callback<RegisterPushResponse>() {
                @Override
                public void onResponse(Call<RegisterPushResponse> call, Response<RegisterPushResponse> response) {
                    // Postpone gcm registration on an error status
                    if (!response.isSuccessful()) {
                        // A non-2xx response is postponed just like a network failure; a
                        // successful response needs no further action.
                        PostponeHelper.subscribe(phoneNumber);
                    }
                }

                @Override
                public void onFailure(Call<RegisterPushResponse> call, Throwable error) {
                    // Postpone gcm registration
                    PostponeHelper.subscribe(phoneNumber);
                }
            }, phoneNumber, cityRef, fcmToken);
        }
    }

    public static void unsubscribe(final String phoneNumber) {
        String fcmToken = CMHelper.getCMToken();
        // The server call is asynchronous; the local Realm lookup below runs right away without
        // waiting for its result.
        APIHelper.unSubscribeByPhone(new Callback<RegisterPushResponse>() {
            @Override
            public void onResponse(Call<RegisterPushResponse> call, Response<RegisterPushResponse> retrofitResponse) {
                // Postpone un-gcm registration on an error status
                if (!retrofitResponse.isSuccessful()) {
                    PostponeHelper.unsubscribe(phoneNumber);
                }
            }

            @Override
            public void onFailure(Call<RegisterPushResponse> call, Throwable retrofitError) {
                // Postpone un-gcm registration
                PostponeHelper.unsubscribe(phoneNumber);
            }
        }, phoneNumber, fcmToken);

        // Get statuses that are subscribed
        Realm realm = DBHelper.getRealmInstance();
        // Selects UA documents flagged for push and whose statusCode string is neither "10" nor
        // "7".
        RealmResults<StatusDocumentsUA> docsUARR = realm.where(StatusDocumentsUA.class)
                .equalTo("isSubscribedForGCM", true)
                .notEqualTo("statusCode", String.valueOf(10))
                .notEqualTo("statusCode", String.valueOf(7))
                .findAll();
        // A HashSet merges the UA and RU results, so a number that appears in both tables is sent
        // once.
        HashSet<String> docNumbers = new HashSet<>();
        if (!docsUARR.isEmpty()) {
            for (StatusDocumentsUA docUA : docsUARR) {
                docNumbers.add(docUA.getNumber());
            }
        }
        RealmResults<StatusDocumentsRU> docsRURR = realm.where(StatusDocumentsRU.class)
                .equalTo("isSubscribedForGCM", true)
                .notEqualTo("statusCode", String.valueOf(10))
                .notEqualTo("statusCode", String.valueOf(7))
                .findAll();
        if (!docsRURR.isEmpty()) {
            for (StatusDocumentsRU docRU : docsRURR) {
                docNumbers.add(docRU.getNumber());
            }
        }
        // Realm is closed only after every number has been copied into the set as a plain string,
        // so nothing below touches the closed results.
        DBHelper.closeRealmInstance(realm);


        // PostponeHelper is called only when at least one subscribed document was found.
        if (docNumbers.size() > 0) {
            // Unsubscribe pushes for all subscribed documents
            PostponeHelper.unSubscribeTtnPush(new ArrayList<>(docNumbers));
        }
    }
}
