/*
 * Queues work that has to reach the server later and wakes PostponeService to carry it out.
 * Pending work lives in two places: flags, phones and message ids in SharedPrefsHelper, and
 * SubscribeTtnNumber / UnSubscribeTtnNumber rows in Realm. Each public entry point records its
 * task first and then calls startService. startService starts the service when the caller says
 * there is new work or when hasTasks finds any pending flag in the preferences.
 * clearAuthorizedUserTasks drops the per-user preference tasks.
 */
package ua.selnezo.postpone;

import com.stanko.tools.Log;

import io.realm.Realm;
import io.realm.RealmObject;
import io.realm.RealmResults;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

import ua.selnezo.app.NovaPoshtaApp;
import ua.selnezo.db.model.SubscribeTtnNumber;
import ua.selnezo.db.model.UnSubscribeTtnNumber;
import ua.selnezo.event.UpdateDocumentTrackingEvent;
import ua.selnezo.gcm.CMHelper;
import ua.selnezo.db.DBHelper;
import ua.selnezo.util.SharedPrefsHelper;

public class PostponeHelper
{
    public static void addTtn(String ttn)
    {
        DBHelper.insertStatusDocumentWithoutInternet(ttn);
        SharedPrefsHelper.saveTtnNumbers(true);
        // Passing true starts the service even when none of the preference checks in hasTasks
        // would report work.
        startService(true);
        EventBus.getDefault().post(new UpdateDocumentTrackingEvent(true, true));
    }

    /**
     * Works like addTtn for a batch: one preference write, one service start and one tracking
     * event, however many numbers are inserted. An empty list still triggers all three.
     */
    public static void addDocs(List<String> cachedDocuments)
    {
        for (String documentNumber : cachedDocuments)
        {
            DBHelper.insertStatusDocumentWithoutInternet(documentNumber);
        }
        SharedPrefsHelper.saveTtnNumbers(true);
        startService(true);
        EventBus.getDefault().post(new UpdateDocumentTrackingEvent(true, true));
    }

    public static void unsubscribe(String phone)
    {
        Log.d();

        SharedPrefsHelper.saveUnSubscribeTaskTime(System.currentTimeMillis());
        SharedPrefsHelper.saveUnSubscribeTaskPhone(phone);
        // Passing false means the start depends on hasTasks() finding pending work in the
        // preferences rather than being forced.
        startService(false);
    }

    public static void subscribeToTtnPush(String ttn)
    {
        Realm realm = DBHelper.getRealmInstance();

        // True when no SubscribeTtnNumber row with this number exists yet, so this method stores a
        // number at most once.
        boolean isPushForTtnAlreadyPostponed =
                realm.where(SubscribeTtnNumber.class)
                        .equalTo("ttnNumber", ttn)
                        .count() == 0;

        if (isPushForTtnAlreadyPostponed)
        {
            SubscribeTtnNumber toSave = new SubscribeTtnNumber(ttn);

            realm.beginTransaction();
            realm.copyToRealm(toSave);
            realm.commitTransaction();

            SharedPrefsHelper.saveHasPostponedSubscribe();
        }

        // The instance is closed before the service start, whether or not a row was written.
        DBHelper.closeRealmInstance(realm);

        startService(false);
    }

    public static void deleteSubscribeToTtnPush(String ttn)
    {
        Realm realm = DBHelper.getRealmInstance();

        RealmResults<SubscribeTtnNumber> subscribeToTtnPushList = DBHelper.findAllOfWhere(realm, SubscribeTtnNumber.class, "ttnNumber", ttn);

        // Rows are deleted only when the lookup returned a non-empty result, and no service start
        // follows.
        if (subscribeToTtnPushList != null && subscribeToTtnPushList.size() > 0)
        {
            realm.beginTransaction();
            subscribeToTtnPushList.deleteAllFromRealm();
            realm.commitTransaction();
        }

        DBHelper.closeRealmInstance(realm);
    }


    public static void unSubscribeTtnPush(String ttn)
    {
        List<String> listTtnNumberForUnSubscribe = new ArrayList<String>(1);
        listTtnNumberForUnSubscribe.add(ttn);

        unSubscribeTtnPush(listTtnNumberForUnSubscribe);
    }

    /**
     * Removes pending subscribe rows for the given numbers, then queues an unsubscribe row for
     * each of them. A number that was subscribed and then unsubscribed before the service runs
     * therefore ends up only in the unsubscribe queue.
     */
    public static void unSubscribeTtnPush(List<String> listTtnNumberForUnSubscribe)
    {
        Realm realm = DBHelper.getRealmInstance();
        RealmResults<SubscribeTtnNumber> allSubscribeToTtnPushList = realm.where(SubscribeTtnNumber.class).findAll();

        if (!allSubscribeToTtnPushList.isEmpty() && allSubscribeToTtnPushList.size() > 0)
        {
            realm.beginTransaction();

            for (SubscribeTtnNumber ttnNumber : allSubscribeToTtnPushList)
            {
                if (listTtnNumberForUnSubscribe.contains(ttnNumber.getTtnNumber()))
                {
                    RealmObject.deleteFromRealm(ttnNumber);
                }
            }

            realm.commitTransaction();
        }

        // A row is queued for every requested number, including ones that had no pending subscribe
        // row. A number listed twice is queued twice. The token and locale are read once and
        // shared by all rows.
        realm.beginTransaction();
        String token = CMHelper.getCMToken();
        String locale = NovaPoshtaApp.getAppLocaleForAPI();

        for (String ttnNumber : listTtnNumberForUnSubscribe)
        {
            UnSubscribeTtnNumber toSave = new UnSubscribeTtnNumber(ttnNumber, locale, token);
            realm.copyToRealm(toSave);
        }
        realm.commitTransaction();

        DBHelper.closeRealmInstance(realm);

        SharedPrefsHelper.saveHasPostponedUnSubscribe();

        startService(false);
    }

    public static void subscribe(String phone)
    {
        SharedPrefsHelper.saveSubscribeTaskTime(System.currentTimeMillis());
        SharedPrefsHelper.saveSubscribeTaskPhone(phone);
        startService(false);
    }

    public static void registerConfirmPushSMSRequest(String smsRequestId)
    {
        SharedPrefsHelper.saveHasConfirmPushSMSRequestId(smsRequestId);
        // This confirmation forces the service start, unlike registerConfirmPushGroupRequest,
        // which leaves the decision to hasTasks.
        startService(true);
    }

    public static void registerConfirmPushGroupRequest(String pushMessageId)
    {
        SharedPrefsHelper.saveConfirmPushGroupMessageId(pushMessageId);
        startService(false);
    }

    public static void startService(boolean hasNewTasks)
    {
        // For example, startService(false) does nothing when every preference check is false,
        // while startService(true) starts the service even then.
        boolean needsStartService = hasNewTasks || hasTasks();
        if (needsStartService)
        {
            PostponeService.startService(NovaPoshtaApp.getAppContext());
        }
    }

    public static boolean hasTasks()
    {
        return SharedPrefsHelper.hasTtnNumbers() ||
                SharedPrefsHelper.hasSubscribeTaskPhone() ||
                SharedPrefsHelper.hasUnSubscribeTaskPhone() ||
                SharedPrefsHelper.hasPostponedSubscribe() ||
                SharedPrefsHelper.hasPostponedUnSubscribe() ||
                SharedPrefsHelper.hasPushSmsConfirmRequestId() ||
                SharedPrefsHelper.hasPushGroupConfirmMessageId();
    }

    /**
     * Records nothing itself and only forces a service start.
     */
    public static void deletedInternetDocumentOffline()
    {
        startService(true);
    }

    /**
     * Only preference-based tasks are cleared: the TTN-number flag and the Realm subscribe and
     * unsubscribe rows are left untouched.
     */
    public static void clearAuthorizedUserTasks()
    {
        SharedPrefsHelper.removeSubscribeTaskPhone();
        SharedPrefsHelper.removeUnSubscribeTaskPhone();
        SharedPrefsHelper.saveHasPostponedSubscribe(false);
        SharedPrefsHelper.saveHasPostponedUnSubscribe(false);
        SharedPrefsHelper.removePushSmsConfirmRequestId();
        SharedPrefsHelper.removePushGroupConfirmMessagetId();
    }
}
