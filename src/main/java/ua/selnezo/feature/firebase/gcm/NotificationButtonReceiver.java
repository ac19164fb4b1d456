/*
 * Handles taps on a tracking notification's buttons. Dismiss cancels the notification. Accept, for
 * a valid document number, requests that document's status, or skips the request when
 * NovaPoshtaApp reports its state is not loaded, and routes the outcome into handleStatusDocs.
 * Valid status data are stored, and if that changed something the receiver opens the tracking
 * screen. Depending on the service key, it may first fetch return or redirection orders and store
 * them. The screen opens through NotificationActivity with a target class that depends on the
 * tablet check; the receiver then posts ArchiveChangedEvent and cancels the notification.
 */
package ua.selnezo.feature.firebase.gcm;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import java.util.ArrayList;
import java.util.concurrent.atomic.AtomicInteger;

import ua.selnezo.R;
import ua.selnezo.activity.NotificationActivity;
import ua.selnezo.api.APICallback;
import ua.selnezo.api.APIError;
import ua.selnezo.api.APIHelper;
import ua.selnezo.api.APIResponse;
import ua.selnezo.app.NovaPoshtaApp;
import ua.selnezo.data.PollRequest;
import ua.selnezo.data.StatusDocResponseWrapper;
import ua.selnezo.db.DBHelper;
import ua.selnezo.fragment.track.TrackDeliveryDetailsActivity;

import unnamed.ArchiveChangedEvent;
import unnamed.BackgroundRunner;
import unnamed.BasisNumberHelper;
import unnamed.DeviceUtils;
import unnamed.EventBus2;
import unnamed.Logger3;
import unnamed.ModernTrackDetailsActivity;
import unnamed.NotificationsHelper;
import unnamed.ToastHelper;
import unnamed.ErrorLogger;

public class NotificationButtonReceiver extends BroadcastReceiver {

    /**
     * Called once linked-service data are stored; it simply delegates to startTrackingActivity.
     */
    static void launchTrackingScreen(Context context, String docNumber, int notificationId, int startServiceFragmentKey,
                                     PollRequest pollRequest, boolean onlinePayment) {
        startTrackingActivity(context, docNumber, notificationId, startServiceFragmentKey, pollRequest, onlinePayment);
    }

    private static void startTrackingActivity(Context context, String docNumber, int notificationId,
                                              int startServiceFragmentKey,
                                              PollRequest pollRequest, boolean onlinePayment) {
        Logger3.d("TTN: " + docNumber + " -> startActivity()");

        Intent intent = new Intent(context, NotificationActivity.class);
        // A receiver context is not an activity, so NEW_TASK is needed to start one; here the
        // flags are set whatever the context is.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.putExtra("DocNumber", docNumber);
        intent.putExtra("onlinePayment", onlinePayment);
        intent.putExtra("PollRequest", pollRequest);
        // On this path the key is 1 or 2, matching the service list that was just stored.
        intent.putExtra("START_ADDITIONAL_SERVICE_FRAGMENT_KEY", startServiceFragmentKey);
        // NotificationActivity gets the screen to forward to as a Class extra, chosen by the
        // tablet switch (tablets open it as a fragment).
        if (DeviceUtils.isTablet())
            intent.putExtra("targetActivity", ModernTrackDetailsActivity.class);
        else intent.putExtra("targetActivity", TrackDeliveryDetailsActivity.class);
        context.startActivity(intent);
        EventBus2.getDefault().post(new ArchiveChangedEvent());
        NotificationsHelper.cancelNotification(notificationId);
    }

    /**
     * Opens the tracking screen only when showTracking is true, while the event post and
     * cancellation happen either way; the one call in this class passes true.
     */
    private static void showTrackingIfRequested(Context context, String docNumber, int notificationId,
                                                boolean showTracking, PollRequest pollRequest, boolean onlinePayment) {
        Logger3.d("TTN: " + docNumber + " -> startActivity()");
        if (showTracking) {
            Intent intent = new Intent(context, NotificationActivity.class);
            intent.putExtra("DocNumber", docNumber);
            intent.putExtra("onlinePayment", onlinePayment);
            intent.putExtra("PollRequest", pollRequest);
            if (DeviceUtils.isTablet())
                intent.putExtra("targetActivity", ModernTrackDetailsActivity.class);
            else intent.putExtra("targetActivity", TrackDeliveryDetailsActivity.class);
            // An Activity context can start activities in its own task; any other context needs
            // NEW_TASK.
            if (!(context instanceof Activity)) {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
            }
            // A launch failure is logged rather than thrown, so the event post and cancellation
            // below still run.
            try {
                context.startActivity(intent);
            } catch (Exception ex) {
                ErrorLogger.log(ex);
            }
        }

        EventBus2.getDefault().post(new ArchiveChangedEvent());
        NotificationsHelper.cancelNotification(notificationId);
    }

    /**
     * Gathers one callback per pending request. count starts at the number of requests, and only
     * the call that brings it to 0 goes on. With 1, the first callback decrements it to 0 and
     * proceeds; starting at 2, the first would return early and the second would proceed.
     */
    void handleStatusDocs(final Context context, final StatusDocResponseWrapper statusDocs,
                          final String docNumber, final int notificationId,
                          final AtomicInteger count,
                          final int startServiceFragmentKey,
                          final PollRequest pollRequest,
                          final boolean onlinePayment) {
        int value = count.decrementAndGet();
        if (value > 0) {
            return;
        }

        // When the wrapper is not valid, only the number is stored through
        // insertStatusDocumentWithoutInternet, and no screen opens.
        if (statusDocs.isValid()) {
            Logger3.d("DBHelper.insertStatusDocuments");
            // When storing changed nothing, no screen opens and the notification is not cancelled
            // here.
            boolean changed = statusDocs.storeDocs(true);
            if (changed) {
                // -1 is the default when the intent has no service key. Any other value goes to
                // fetchLinkedServices, where only 1 and 2 match a branch, so other values open no
                // screen.
                if (startServiceFragmentKey != -1) {
                    fetchLinkedServices(context, docNumber, notificationId, startServiceFragmentKey, pollRequest, onlinePayment);
                } else
                    showTrackingIfRequested(context, docNumber, notificationId, true, pollRequest, onlinePayment);
            }
        } else {
            Logger3.d("DBHelper.insertStatusDocumentWithoutInternet");
            DBHelper.insertStatusDocumentWithoutInternet(docNumber);
        }
    }

    /**
     * Starts the status lookup for one number, using a wrapper that the callbacks fill and
     * handleStatusDocs then reads.
     */
    public void requestStatusDocuments(final Context context, final String docNumber, final int notificationId,
                                       final int startServiceFragmentKey,
                                       final PollRequest pollRequest,
                                       final boolean onlinePayment) {
        Logger3.d("TTN: " + docNumber);

        final StatusDocResponseWrapper statusDocs = new StatusDocResponseWrapper();

        //Проверка наличия интернет соединения
        if (!NovaPoshtaApp.isStateLoaded()) {
            Logger3.d("No Network available! -> insertStatusDocumentWithoutInternet()");
            // The counter starts at 1 and drops to 0 at once, so the unfilled wrapper goes
            // straight to the validity check.
            handleStatusDocs(context, statusDocs, docNumber, notificationId, new AtomicInteger(1), startServiceFragmentKey, pollRequest, onlinePayment);
        } else {
            ArrayList<String> lArg = new ArrayList<>(1);
            lArg.add(docNumber);

            // Both callbacks share this counter; it is set to 1 because one request is made.
            final AtomicInteger count = new AtomicInteger(1);
            Logger3.d("APIHelper.getStatusDocuments for TTN: " + docNumber);
            APIHelper.getStatusDocuments(new APICallback() {
                @Override
                public void onSuccess(APIResponse response) {
                    Logger3.d("Notification TTN Response UA");
                    statusDocs.docsUA = response.data;
                    handleStatusDocs(context, statusDocs, docNumber, notificationId, count, startServiceFragmentKey, pollRequest, onlinePayment);
                }

                @Override
                public void onFailure(APIError error) {
                    // A failed request still reaches handleStatusDocs, so the counter is
                    // decremented either way.
                    ToastHelper.show(APIError.getErrorMessage(error, R.string.load_err_track_info));
                    handleStatusDocs(context, statusDocs, docNumber, notificationId, count, startServiceFragmentKey, pollRequest, onlinePayment);
                }
            }, lArg, "UA");
        }
    }

    /**
     * Key 1 requests return orders and key 2 requests redirection orders. Each stores its data
     * under the same type number through BackgroundRunner and then opens the tracking screen. A
     * failure only shows a toast and leaves the notification in place.
     */
    void fetchLinkedServices(Context context, String docNumber,
                             int notificationId, int startServiceFragmentKey,
                             PollRequest pollRequest, boolean onlinePayment) {
        if (startServiceFragmentKey == 1) {
            APIHelper.getReturnOrdersList(new APICallback() {
                private static void storeLinkedServices(APIResponse response, Context context, String docNumber,
                                                        int notificationId,
                                                        int startServiceFragmentKey,
                                                        PollRequest pollRequest,
                                                        boolean onlinePayment) {
                    // A response without data stores nothing and opens no screen.
                    if (response.data != null) {
                        DBHelper.insertAdditionalServiceInfo(response.data, 1, System.currentTimeMillis());
                        launchTrackingScreen(context, docNumber, notificationId, startServiceFragmentKey, pollRequest, onlinePayment);
                    }
                }

                @Override
                public void onFailure(APIError error) {
                    ToastHelper.show(APIError.getErrorMessage(error, R.string.load_err_track_additional_service));
                }

                @Override
                public void onSuccess(APIResponse response) {
                    // The store-then-launch step is handed to BackgroundRunner under a named task.
                    BackgroundRunner.runInBackground("trackRedirectedDocuments", () -> storeLinkedServices(response, context, docNumber, notificationId, startServiceFragmentKey, pollRequest, onlinePayment));
                }
            });
        } else if (startServiceFragmentKey == 2) {
            APIHelper.getRedirectionOrdersList(new APICallback() {

                private static void storeLinkedServices(APIResponse response, Context context, String docNumber,
                                                        int notificationId,
                                                        int startServiceFragmentKey,
                                                        PollRequest pollRequest,
                                                        boolean onlinePayment) {
                    // Same as the return-orders branch, but the data are stored with type 2.
                    if (response.data != null) {
                        DBHelper.insertAdditionalServiceInfo(response.data, 2, System.currentTimeMillis());
                        launchTrackingScreen(context, docNumber, notificationId, startServiceFragmentKey, pollRequest, onlinePayment);
                    }
                }

                @Override
                public void onFailure(APIError error) {
                    ToastHelper.show(APIError.getErrorMessage(error, R.string.load_err_track_additional_service));
                }

                @Override
                public void onSuccess(APIResponse response) {
                    BackgroundRunner.runInBackground("trackLinkedDocuments", () -> storeLinkedServices(response, context, docNumber, notificationId, startServiceFragmentKey, pollRequest, onlinePayment));
                }
            });
        }
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        Logger3.logEntry();

        // With no extras there is nothing to read, so the broadcast is ignored.
        if (intent.getExtras() == null) {
            return;
        }

        // READ DATA
        String action = intent.getAction();
        Bundle bundle = intent.getExtras();
        int notificationId = bundle.getInt("notificationId");
        // -1 when the extra is absent, which means no linked-service fetch before the screen
        // opens.
        int startServiceFragmentKey = bundle.getInt("notification_service_ordered_key", -1);
        // Null when the extra is missing; it is passed as-is into the launch intents.
        PollRequest pollRequest = (PollRequest) bundle.getSerializable("PollRequest");

        Logger3.d("action: " + action + " notificationId: " + notificationId);

        // ACTION!
        if ("action.accept".equals(action)) {
            String docTTNNumber = bundle.getString("DocNumber");
            boolean onlinePayment = bundle.getBoolean("onlinePayment");

            // An invalid number is only logged, and the notification stays.
            if (BasisNumberHelper.isValidDocNumber(docTTNNumber)) {
                requestStatusDocuments(context, docTTNNumber, notificationId, startServiceFragmentKey, pollRequest, onlinePayment);
            } else {
                Logger3.d("action: " + action + " docTTNNumber is invalid: " + docTTNNumber);
            }
        } else if ("action.dismiss".equals(action)) {
            NotificationsHelper.cancelNotification(notificationId);
        }
    }
}
