/*
 * Handles taps on action buttons of shipment tracking notifications. For an accept action with a
 * valid TTN, it requests status documents for that TTN; with no network, it passes an empty
 * wrapper on at once. Results arrive in handleStatusDocs through a shared counter. A valid wrapper
 * is stored. Then either redirection or return order lists are fetched and stored before
 * NotificationActivity opens, or the activity opens directly. After the activity opens, a
 * NotificationHandledEvent is posted and the notification is cancelled. A dismiss action only
 * cancels the notification.
 */
package ua.selnezo.gcm;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import java.util.ArrayList;
import java.util.concurrent.atomic.AtomicInteger;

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

import unnamed.DebugLog;
import unnamed.ErrorLogger;
import unnamed.ToastHelper;
import unnamed.NotificationHandledEvent;
import unnamed.NotificationsHelper;
import unnamed.EventBus2;
import unnamed.TrackDeliveryTabletActivity;
import unnamed.TtnUtil;
import com.google.gson.JsonArray;

public class NotificationButtonReceiver extends BroadcastReceiver {

    /**
     * Reached from the storage threads started in fetchRelatedDocuments, after additional service
     * info has been stored. It simply delegates.
     */
    static void launchNotification(final Context context, final String ttnNumber,
                                   final int notificationId,
                                   final int documentType, final PollRequest request,
                                   boolean onlinePayment) {
        openNotificationActivity(context, ttnNumber, notificationId, documentType, request,
                                 onlinePayment);
    }

    private static void openNotificationActivity(final Context context, final String ttnNumber,
                                                 final int notificationId,
                                                 final int documentType,
                                                 final PollRequest request,
                                                 boolean onlinePayment) {
        DebugLog.log("TTN: " + ttnNumber + " -> startActivity()");

        final Intent activityIntent = new Intent(context, NotificationActivity.class);
        // NEW_TASK lets startActivity work from the receiver's non-Activity context that this path
        // carries. CLEAR_TOP removes activities above an existing NotificationActivity.
        activityIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        activityIntent.putExtra("mTtnNumber", ttnNumber);
        activityIntent.putExtra("onlinePayment", onlinePayment);
        activityIntent.putExtra("POLL_REQUEST_BUNDLE_KEY", request);
        // This path adds the ordered document type (1 or 2) under this key, which
        // showNotificationIfNeeded does not add.
        activityIntent.putExtra("START_ADDITIONAL_SERVICE_FRAGMENT_KEY", documentType);
        if (NovaPoshtaApp.isTablet()) {
            // The target is passed as a Class extra, chosen by device type.
            activityIntent.putExtra("targetActivity", TrackDeliveryTabletActivity.class);
        } else {
            activityIntent.putExtra("targetActivity", TrackDeliveryDetailsActivity.class);
        }
        context.startActivity(activityIntent);
        // Listeners are told the notification was handled, and then the notification is removed by
        // its id.
        EventBus2.getDefault().post(new NotificationHandledEvent());
        NotificationsHelper.cancelNotification(notificationId);
    }

    /**
     * Runs once per finished status request. Each call decrements the shared counter, and only a
     * call that brings it to zero or below goes on. With the single request made here the counter
     * starts at 1, so the first call continues (1 to 0).
     */
    void handleStatusDocs(Context context, StatusDocResponseWrapper wrapper,
                          String ttnNumber,
                          int notificationId, AtomicInteger counter, int serviceOrdered,
                          PollRequest request, boolean onlinePayment) {
        int c = counter.decrementAndGet();
        if (c > 0)  {
            return;
        }
        // When storeDocs(true) returns false, the flow stops: no activity is opened and the
        // notification stays.
        if (wrapper.isValid())  {
            DebugLog.log("DBHelper.insertStatusDocuments");
            if (wrapper.storeDocs(true))  {
                // serviceOrdered is -1 when the intent had no ordered-service extra, the default
                // read in onReceive. Any other value goes to fetchRelatedDocuments, which acts
                // only on 1 or 2.
                if (serviceOrdered !=-1) {
                    fetchRelatedDocuments(context, ttnNumber, notificationId, serviceOrdered, request, onlinePayment);
                } else {
                    showNotificationIfNeeded(context, ttnNumber, notificationId, true, request, onlinePayment);
                }
            }
        } else {
            // When the wrapper is not valid, only the TTN is recorded. No activity is opened and
            // the notification is not cancelled.
            DebugLog.log("DBHelper.insertStatusDocumentWithoutInternet");
            DBHelper.insertStatusDocumentWithoutInternet(ttnNumber);
        }
    }

    /**
     * Entry point for an accept action whose TTN has passed validation.
     */
    public void processTtnNotification(final Context context, final String ttnNumber,
                                       final int notificationId,
                                       final int serviceOrdered,
                                       final PollRequest request, final boolean onlinePayment) {
        DebugLog.log("TTN: " + ttnNumber);
        final StatusDocResponseWrapper statusDocs = new StatusDocResponseWrapper();
        // Offline, the empty wrapper goes straight to handleStatusDocs with a fresh counter of 1,
        // so it passes the counter check at once.
        if (!NovaPoshtaApp.isNetworkAvailable()) {
            DebugLog.log("No Network available! -> insertStatusDocumentWithoutInternet()");
            handleStatusDocs(context, statusDocs, ttnNumber, notificationId, new AtomicInteger(1),
                             serviceOrdered, request, onlinePayment);
        } else {
            // The status request takes a list; here the list holds only this TTN.
            final ArrayList<String> list = new ArrayList<>(1);
            list.add(ttnNumber);
            final AtomicInteger counter = new AtomicInteger(1);
            DebugLog.log("APIHelper.getStatusDocuments for TTN: " + ttnNumber);
            APIHelper.getStatusDocuments(new APICallback() {
                @Override
                public void onSuccess(APIResponse response) {
                    DebugLog.log("Notification TTN Response UA");
                    // Only docsUA is filled from this response before the wrapper is handed on.
                    statusDocs.docsUA = response.data;
                    handleStatusDocs(context, statusDocs, ttnNumber, notificationId, counter,
                                     serviceOrdered, request, onlinePayment);
                }

                @Override
                public void onFailure(APIError error) {
                    // On failure an error toast is shown, but handleStatusDocs still runs. The
                    // counter still reaches zero, and the wrapper's validity decides what follows.
                    ToastHelper.showMessage(APIError.getErrorMessage(error, 2131951688));
                    handleStatusDocs(context, statusDocs, ttnNumber, notificationId, counter,
                                     serviceOrdered, request, onlinePayment);
                }
            }, list, "UA");
        }
    }

    /**
     * documentType 2 fetches redirection orders and 1 fetches return orders. Any other value does
     * nothing, so no activity opens and the notification stays.
     */
    void fetchRelatedDocuments(final Context context, final String ttnNumber,
                               final int notificationId,
                               final int documentType, final PollRequest request,
                               final boolean onlinePayment) {
        if (documentType == 2)  {
            APIHelper.getRedirectionOrdersList(new APICallback() {
                @Override
                public void onSuccess(APIResponse response) {
                    // Storage runs on a new maximum-priority thread rather than in the callback.
                    // The activity is then launched from that thread once the rows are inserted.
                    Thread thread = new Thread(() -> storeAdditionalServiceInfo(response, context, ttnNumber, notificationId, documentType, request, onlinePayment));
                    thread.setName("trackLinkedDocuments");
                    thread.setPriority(Thread.MAX_PRIORITY);
                    thread.start();
                }

                private static void storeAdditionalServiceInfo(APIResponse response,
                                                       Context context,
                                                       String ttnNumber,
                                                       int notificationId,
                                                       int documentType,
                                                       PollRequest request,
                                                       boolean onlinePayment) {
                    JsonArray additionalServiceInfo = response.data;
                    // A null data array stops here: nothing is stored and no activity is opened.
                    if (additionalServiceInfo != null) {
                        // Rows are stored with type 2 and the current time in milliseconds.
                        DBHelper.insertAdditionalServiceInfo(additionalServiceInfo, 2, System.currentTimeMillis());
                        launchNotification(context, ttnNumber, notificationId, documentType, request, onlinePayment);
                    }
                }

                @Override
                public void onFailure(APIError error) {
                    // A failed fetch only shows a toast; no activity opens and the notification is
                    // not cancelled.
                    ToastHelper.showMessage(APIError.getErrorMessage(error, 2131956397));
                }
            });

        } else if (documentType == 1) {
            APIHelper.getReturnOrdersList(new APICallback() {
                @Override
                public void onSuccess(APIResponse response) {
                    Thread thread = new Thread(() -> storeAdditionalServiceInfo(response, context, ttnNumber, notificationId, documentType, request, onlinePayment));
                    thread.setName("trackRedirectedDocuments");
                    thread.setPriority(Thread.MAX_PRIORITY);
                    thread.start();
                }

                private static void storeAdditionalServiceInfo(APIResponse response, Context context, String ttnNumber, int notificationId, int documentType, PollRequest request, boolean onlinePayment) {
                    JsonArray additionalServiceInfo = response.data;
                    if (additionalServiceInfo != null) {
                        // Same as the redirection branch, but the rows are stored with type 1.
                        DBHelper.insertAdditionalServiceInfo(additionalServiceInfo, 1, System.currentTimeMillis());
                        launchNotification(context, ttnNumber, notificationId, documentType, request, onlinePayment);
                    }
                }

                @Override
                public void onFailure(APIError error) {
                    ToastHelper.showMessage(APIError.getErrorMessage(error, 2131956397));
                }
            });
        }
    }

    /**
     * Opens NotificationActivity only when success is true, which is what its single caller
     * passes. The handled event and the cancel run either way.
     */
    private static void showNotificationIfNeeded(final Context context, final String ttnNumber,
                                                 final int notificationId,
                                                 boolean success, final PollRequest request,
                                                 boolean onlinePayment) {
        DebugLog.log("TTN: " + ttnNumber + " -> startActivity()");
        if (success)  {
            final Intent activityIntent = new Intent(context, NotificationActivity.class);
            activityIntent.putExtra("mTtnNumber", ttnNumber);
            activityIntent.putExtra("onlinePayment", onlinePayment);
            activityIntent.putExtra("POLL_REQUEST_BUNDLE_KEY", request);
            if (NovaPoshtaApp.isTablet()) {
                activityIntent.putExtra("targetActivity", TrackDeliveryTabletActivity.class);
            } else {
                activityIntent.putExtra("targetActivity", TrackDeliveryDetailsActivity.class);
            }
            // NEW_TASK and CLEAR_TOP are added only for non-Activity contexts, because starting an
            // activity outside an Activity needs NEW_TASK.
            if (!(context instanceof Activity)) {
                activityIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
            }
            // A failed start is logged and not rethrown, so the event and the cancel below still
            // run.
            try {
                context.startActivity(activityIntent);
            } catch (Exception e) {
                ErrorLogger.log(e);
            }
        }
        EventBus2.getDefault().post(new NotificationHandledEvent());
        NotificationsHelper.cancelNotification(notificationId);
    }

    @Override
    public void onReceive(final Context context, Intent intent)
    {
        DebugLog.trace();
        // Intents without extras are ignored entirely, including dismiss actions.
        if (intent.getExtras() != null) {
            final String action = intent.getAction();
            final Bundle extras = intent.getExtras();
            // A missing notificationId reads as 0. A missing ordered-service extra reads as -1,
            // which handleStatusDocs treats as no ordered service.
            final int notificationId = extras.getInt("notificationId");
            final int serviceOrdered = extras.getInt("notification_service_ordered_key", -1);
            // Null when absent; the value is passed through unchanged into the activity intent
            // extras.
            final PollRequest request = (PollRequest) extras.getSerializable("POLL_REQUEST_BUNDLE_KEY");
            DebugLog.log("action: " + action + " notificationId: " + notificationId);
            if ("action.accept".equals(action))
            {
                final String docTTNNumber = extras.getString("mTtnNumber");
                boolean onlinePayment = extras.getBoolean("onlinePayment");
                // An invalid TTN is only logged, and the notification stays shown.
                if (TtnUtil.isValidTtn(docTTNNumber)) {
                    processTtnNotification(context, docTTNNumber, notificationId,
                                                        serviceOrdered, request, onlinePayment);
                } else {
                    DebugLog.log("action: " + action + " docTTNNumber is invalid: " + docTTNNumber);
                }
            }
            else if ("action.dismiss".equals(action))
            {
                // Dismiss only cancels by id; no handled event is posted.
                NotificationsHelper.cancelNotification(notificationId);
            }
        }
    }
}
