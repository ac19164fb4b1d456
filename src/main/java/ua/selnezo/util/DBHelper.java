/*
 * Keeps one Realm configuration and hands out Realm instances: one shared instance on the main
 * thread, and a new one for each call on any other thread. It uses them to turn server JSON into
 * stored models and to query those models. Writers follow one pattern: getRealmInstance, then one
 * or more transactions, then closeRealmInstance, then EventBus events so that lists reload. Status
 * documents are kept in a Ukrainian and a Russian table. As they arrive, they absorb matching
 * internet documents and deleted-number markers, and locally kept fields are carried over from the
 * stored copy before insertOrUpdate replaces it. MD5 hashes saved in shared preferences let an
 * unchanged download skip the write.
 */
package ua.selnezo.util;

import android.content.Context;
import android.os.Looper;
import android.text.Html;
import android.text.TextUtils;
import android.text.format.DateUtils;

import com.crashlytics.android.Crashlytics;
import com.google.android.gms.maps.model.LatLng;
import com.google.gson.JsonArray;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonReader;
import com.google.maps.android.SphericalUtil;
import com.stanko.tools.BooleanLock;
import com.stanko.tools.Hash;
import com.stanko.tools.Log;
import com.stanko.tools.ResHelper;

import io.realm.Case;
import io.realm.Realm;
import io.realm.RealmConfiguration;
import io.realm.RealmList;
import io.realm.RealmModel;
import io.realm.RealmObject;
import io.realm.RealmResults;
import io.realm.Sort;
import io.realm.exceptions.RealmException;

import java.io.InputStream;
import java.io.InputStreamReader;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashSet;
import java.util.concurrent.atomic.AtomicInteger;

import org.greenrobot.eventbus.EventBus;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

import ua.selnezo.R;
import ua.selnezo.api.APIHelper;
import ua.selnezo.api.EN.CreateDocumentModel;
import ua.selnezo.api.EN.CreateDocumentResponse;
import ua.selnezo.api.EN.OptionsSeat;
import ua.selnezo.app.DeliveryStatus;
import ua.selnezo.app.NovaPoshtaApp;
import ua.selnezo.app.PaymentStatus;
import ua.selnezo.data.BasicDataHolder;
import ua.selnezo.data.Description;
import ua.selnezo.data.OnlineOrder.OnlineOrder;
import ua.selnezo.data.UserProfile;
import ua.selnezo.db.model.CityModel;
import ua.selnezo.db.model.DeletedTtn;
import ua.selnezo.db.model.EnteredAddress;
import ua.selnezo.db.model.InternetDocument;
import ua.selnezo.db.Migration;
import ua.selnezo.db.model.News;
import ua.selnezo.db.model.NewsRu;
import ua.selnezo.db.model.NewsUa;
import ua.selnezo.db.StatusDocuments;
import ua.selnezo.db.StatusDocumentsRU;
import ua.selnezo.db.StatusDocumentsUA;
import ua.selnezo.db.model.SubscribeTtnNumber;
import ua.selnezo.db.TimeIntervalsOfCity;
import ua.selnezo.db.model.TransactionHistory;
import ua.selnezo.db.model.UnSubscribeTtnNumber;
import ua.selnezo.db.model.WareHouse;
import ua.selnezo.event.ClearOrUpdateInternetDocEvent;
import ua.selnezo.event.UpdateCreatedDocumentsEvent;
import ua.selnezo.event.UpdateInternetDocumentsCountEvent;
import ua.selnezo.event.UpdateInternetDocumentsRealmListEvent;
import ua.selnezo.event.UpdateRealmListEvent;
import ua.selnezo.gcm.CMHelper;
import ua.selnezo.data.RegisterPushResponse;
import ua.selnezo.postpone.PostponeHelper;

/**
 * Helper for db access for models
 */

public class DBHelper {
    private static final String LOGTAG = DBHelper.class.getSimpleName();
    /**
     * Realm opened on the main thread and kept open for the life of the process. Every main-thread
     * call to getRealmInstance returns it, and closeRealmInstance never closes it, so main-thread
     * callers must not close it themselves.
     */
    private static Realm sMainUIRealmInstance;
    /**
     * Built once by init and reused for every instance. Null means init has not run yet, which
     * getRealmInstance detects and repairs by calling init.
     */
    private static RealmConfiguration sRealmConfiguration;

    /**
     * Number of open Realm instances, used only in log lines. The shared main-thread instance
     * counts as one, each background open adds one, and each background closeRealmInstance
     * subtracts one.
     */
    private static final AtomicInteger aiRealmInstancesCount = new AtomicInteger();

    /**
     * Numbers of documents whose error status (code 2 or 3) has already been shown as a toast.
     * Each number is reported once, until clearErrorReportedDocNumbers empties the set.
     */
    private static final HashSet<String> lastErrorReportedDocNumbers = new HashSet<>();

    /**
     * Lock object for init. Synchronizing on it keeps two threads from building the configuration
     * at the same time, and its running and finished flags bracket the work.
     */
    private static final BooleanLock blInitTask = new BooleanLock();

    // Init realm db
    public static void init(Context context) {
        synchronized (blInitTask) {
            blInitTask.setRunning();

            if(sRealmConfiguration == null) {
                // Opening a file written with an older schema runs Migration to bring it up to
                // version 22. The configuration is built from the application context, so it does
                // not hold on to an activity.
                sRealmConfiguration = new RealmConfiguration.Builder(context.getApplicationContext())
                        .schemaVersion(22)
                        .migration(new Migration())
                        .build();

                // A Realm instance is bound to the thread that opened it, so the shared instance
                // is opened only when init runs on the main thread. When init runs elsewhere,
                // getRealmInstance opens the shared instance on its first main-thread call.
                if (Looper.getMainLooper().getThread() == Thread.currentThread()) {
                    sMainUIRealmInstance = Realm.getInstance(sRealmConfiguration);
                    aiRealmInstancesCount.incrementAndGet();
                }
            }
            else {
                String msg = "DBHelper.init() called from non UI thread! Called from: " + Log.getMethodName();

                Crashlytics.log(msg);
                Log.e(msg);
            }

            blInitTask.setFinished();
        }
    }

    /**
     * Runs the app's helper setup before reading the saved flag that says whether the bundled
     * database file has been copied into place.
     */
    public static boolean isDBRestored() {
        NovaPoshtaApp.initHelpers();
        return SharedPrefsHelper.getIsDBRestored();
    }

    /**
     * Returns the shared instance on the main thread, which callers must not close. On other
     * threads it returns a new instance on every call, and each one must be passed back to
     * closeRealmInstance. The result can be null when Realm.getInstance throws
     * IllegalArgumentException; that failure is only logged and reported.
     */
    public static Realm getRealmInstance() {
        // On the first call after the flag is cleared, the database file is copied from assets and
        // the flag is saved, so later calls skip this step. The event is reported as an exception
        // so that it can be counted.
        if (!isDBRestored()) {

            String msg = ("DataBase is NOT Initialized! Called from: " + Log.getMethodName() + " is Main/UI thread? " + (Looper.getMainLooper().getThread() == Thread.currentThread()));

            Log.e(msg);
            Crashlytics.logException(new Exception(msg));

            AssetsHelper.copyDataBaseFromAssets(NovaPoshtaApp.getAppContext());
            SharedPrefsHelper.saveIsDBRestored(true);

            NovaPoshtaApp.isInitialized();
        }

        // Calls init lazily when no configuration exists yet. From a background thread this builds
        // only the configuration; the shared main-thread instance is left for a later main-thread
        // call.
        if(sRealmConfiguration == null) {
            String msg = "Null in getRealmInstance(), called from " + Log.getMethodName() +
                    " sMainUIRealmInstance null? " + (sMainUIRealmInstance == null) +
                    " sRealmConfiguration null? " + (sRealmConfiguration == null) +
                    " is Main/UI thread? " + (Looper.getMainLooper().getThread() == Thread.currentThread()) +
                    " -> reinit";

            Crashlytics.log(msg);

            init(NovaPoshtaApp.getAppContext());
        }

        Realm instance = null;

        if (Looper.getMainLooper().getThread() == Thread.currentThread()) {
            int count = aiRealmInstancesCount.get();
            Log.i("Realm instances count (1 is MainUIRealm): " + count + " " + Log.getMethodName());

            // The shared instance can be missing when init ran off the main thread. It is then
            // opened here, and the counter is raised so that it keeps counting the shared instance
            // as one.
            if(sMainUIRealmInstance == null) {
                String msg = "sMainUIRealmInstance is null -> NPE, called from " + Log.getMethodName();
                Log.e(msg);
                Crashlytics.logException(new NullPointerException(msg));

                try {
                    sMainUIRealmInstance = Realm.getInstance(sRealmConfiguration);
                }
                catch (IllegalArgumentException e) {
                    Crashlytics.logException(new IllegalArgumentException(e.getMessage() + " on a Main/UI thread!"));
                    Log.e(e);
                }

                aiRealmInstancesCount.incrementAndGet();
            }

            instance = sMainUIRealmInstance;
        }
        else {
            // Each background call opens a separate instance, which stays open until the caller
            // passes it to closeRealmInstance.
            int count = aiRealmInstancesCount.incrementAndGet();
            Log.i("Realm instances count: " + count + " " + Log.getMethodName());

            try {
                instance = Realm.getInstance(sRealmConfiguration);
            }
            catch (IllegalArgumentException e) {
                Crashlytics.logException(new IllegalArgumentException(e.getMessage() + " on a BG (non Main/UI) thread. Called from: " + Log.getMethodName()));
                Log.e(e);
            }

            if(sRealmConfiguration == null || instance == null) {
                String msg = "sRealmConfiguration is null? " + (sRealmConfiguration == null) + " OR realm is null? " + (instance == null) + " -> NPE, called from " + Log.getMethodName();
                Log.e(msg);
                Crashlytics.logException(new NullPointerException(msg));
            }
        }

        return instance;
    }

    /**
     * Closes only instances handed out on background threads. On the main thread the call does
     * nothing, so any method can call it without knowing which thread it runs on. Each background
     * getRealmInstance needs exactly one matching call here, or that instance stays open.
     */
    public static void closeRealmInstance(Realm realmInstanceToClose) {
        if (Looper.getMainLooper().getThread() != Thread.currentThread()) {
            int count = aiRealmInstancesCount.decrementAndGet();

            Log.i("Realm instances count: " + count + " " + Log.getMethodName());

            realmInstanceToClose.close();
        }
    }

    // Create realm db object from JSON data
    public static void insert(JsonArray data, Class<? extends RealmModel> clazz) {
        // Each element is first parsed into the model type and collected in a list, so JSON
        // parsing happens before the write transaction starts. The whole list is then written with
        // insertOrUpdate in a single transaction. Stored rows whose keys are absent from the array
        // are left as they are.
        Type typeToken = TypeToken.get(clazz).getType();

        RealmList list = new RealmList<>();

        int size = data.size();
        for (int i = 0; i < size; i++) {
            //current object
            RealmModel object = ParseHelper.fromJson(data.get(i), typeToken);

            list.add(clazz.cast(object));
        }

        Realm realm = getRealmInstance();

        realm.beginTransaction();
        realm.insertOrUpdate(list);

        realm.commitTransaction();

        closeRealmInstance(realm);
    }

    /**
     * Supports insert/update database logic on basis stream reader
     *
     * @param streamData    InputStream with json data from network
     * @param clazz         Model class for store
     * @param isAttachedTTN whether status documents are attached ones
     * @throws Exception the exception caught while reading the stream
     */
    public static void insert(InputStream streamData, Class<? extends RealmModel> clazz, boolean isAttachedTTN) throws Exception {

        // Reads the JSON array one element at a time inside one write transaction, so a large
        // download is never held in memory as a whole tree. The model class selects the per-item
        // handling below. An exception during reading is kept, the transaction is still committed
        // so that the items read so far stay stored, and the exception is then rethrown to the
        // caller.
        Log.i("Priority: " + Thread.currentThread().getPriority() + " called from: " + Log.getMethodName() + " class: " + clazz + " isAttachedTTN: " + isAttachedTTN);

        boolean isWareHouse = false;
        boolean isDocs = false;
        boolean isNews = false;
        boolean isCityModel = false;

        Realm realm = getRealmInstance();

        HashSet<String> refsToDelete = null;

        // Only warehouses, cities, news in either language and status documents in either language
        // are accepted. Any other class is logged and the method returns before a transaction
        // begins.
        if (clazz.equals(WareHouse.class)) {
            isWareHouse = true;
        }
        else if (clazz.equals(CityModel.class)) {
            isCityModel = true;

            // Cities are synced as a full list. Every stored ref is collected here, each ref seen
            // in the stream is removed from the set, and the refs left after the array ends are
            // deleted. Example: stored refs A, B and C with a stream holding A and C leaves B in
            // the set, so B is removed.
            refsToDelete = new HashSet<>();
            for(CityModel cityModel : realm.where(CityModel.class).findAll()) {
                refsToDelete.add(cityModel.getRef());
            }
        }
        else if (clazz.equals(NewsUa.class) || clazz.equals(NewsRu.class)) {
            isNews = true;
        } else if (clazz.equals(StatusDocumentsUA.class) || clazz.equals(StatusDocumentsRU.class)) {
            isDocs = true;
        } else {
            Log.e("Unexpected class: " + clazz.getSimpleName());
            return;
        }

        realm.beginTransaction();

        JsonReader reader = new JsonReader(new InputStreamReader(streamData));

        // Lenient mode lets the Gson reader accept input that strict parsing rejects, such as
        // unquoted names or single-quoted strings.
        reader.setLenient(true);

        // exception caught while reading, rethrown after the transaction is committed
        Exception hasExceptionInProcess = null;

        try {
            // The stream must start with a top-level array. Anything else throws here; that
            // exception is committed around and then reaches the caller.
            reader.beginArray();

            //in main loop of reader
            while (reader.hasNext()) {
                //read object from json stream to POJO
                RealmModel object = ParseHelper.fromJson(reader, clazz);

                if (isWareHouse) {
                    WareHouse object1 = (WareHouse) object;

                    String eachRef = object1.getRef();

                    // A warehouse marked "Deleted" in the feed is removed by its ref instead of
                    // being stored. A ref with no stored row is only logged.
                    if ("Deleted".equals(object1.getChangeStatus())) {
                        WareHouse wareHouse = realm.where(WareHouse.class).equalTo("ref", eachRef).findFirst();
                        if (wareHouse != null && RealmObject.isValid(wareHouse)) {
                            Log.i("Deleting warehouse: " + eachRef);
                            RealmObject.deleteFromRealm(wareHouse);
                        } else {
                            Log.i("unable to delete warehouse: " + eachRef + " wareHouse null?: " + wareHouse);
                        }
                    } else {
                        Log.i("Updating warehouse: " + eachRef + " wareHouse.getChangeStatus(): " + object1.getChangeStatus());

                        // The custom promo and beacon flags are taken from the stored warehouse,
                        // not from the feed, and are set before insertOrUpdate replaces the row. A
                        // refresh therefore keeps their current values.
                        WareHouse cachedWarehouse = (WareHouse) find(realm, WareHouse.class, "ref", object1.getRef());
                        if(cachedWarehouse != null) {
                            object1.setCustomPromo(cachedWarehouse.isCustomPromo());
                            object1.setiBeacon(cachedWarehouse.isiBeacon());
                        }

                        // A warehouse with an empty value in any of these six description, type or
                        // city fields is not written. Any older stored copy then stays unchanged.
                        if (!TextUtils.isEmpty(object1.getDescription()) && !TextUtils.isEmpty(object1.getDescriptionRu()) && !TextUtils.isEmpty(object1.getTypeOfWarehouse()) && !TextUtils.isEmpty(object1.getCityRef()) && !TextUtils.isEmpty(object1.getCityDescription()) && !TextUtils.isEmpty(object1.getCityDescriptionRu())) {
                            realm.insertOrUpdate(object1);
                        }
                    }
                }
                else if (isCityModel) {
                    refsToDelete.remove(((CityModel) object).getRef());

                    CityModel cityModel = (CityModel) object;
                    realm.insertOrUpdate(cityModel);
                }
                else if (isNews) {
                    if (clazz.equals(NewsUa.class)) {
                        // The read flag comes from the stored news item with the same id, so a
                        // refresh does not mark news that was already read as unread again.
                        NewsUa cachedObject1 = (NewsUa) realm.where(clazz).equalTo("id", ((NewsUa) object).getId()).findFirst();
                        boolean readed = (cachedObject1 != null) && cachedObject1.isReaded();

                        NewsUa object1 = (NewsUa) object;
                        // HTML is decoded twice: the first pass turns escaped entities into markup
                        // and the second strips that markup. Example: "&lt;b&gt;Hi&lt;/b&gt;"
                        // becomes "<b>Hi</b>", then "Hi".
                        String html = Html.fromHtml(object1.getText()).toString();
                        String text = Html.fromHtml(html).toString();
                        // The preview keeps at most 200 characters. Example: a 250-character
                        // decoded text keeps its first 200 characters, while a 120-character text
                        // is kept whole.
                        if (text.length() > 200) {
                            object1.setFormattedText(text.substring(0, 200));
                        } else {
                            object1.setFormattedText(text);
                        }
                        // The description is decoded in the same two passes. The date is stored
                        // both as a display string and as milliseconds; the unread-news counts
                        // below filter on the milliseconds value.
                        object1.setFormattedDescription(Html.fromHtml(Html.fromHtml(object1.getDescription()).toString()).toString());
                        object1.setFormattedDate(DateFormatHelper.getReformattedDateFromServer(object1.getDate()));
                        object1.setMillisDate(DateFormatHelper.getFormattedDateFromServer(object1.getDate()));
                        object1.setReaded(readed);
                    } else {
                        NewsRu cachedObject2 = (NewsRu) realm.where(clazz).equalTo("id", ((NewsRu) object).getId()).findFirst();
                        boolean readed = (cachedObject2 != null) && cachedObject2.isReaded();

                        NewsRu object1 = (NewsRu) object;
                        String html = Html.fromHtml(object1.getText()).toString();
                        String text = Html.fromHtml(html).toString();
                        if (text.length() > 200) {
                            object1.setFormattedText(text.substring(0, 200));
                        } else {
                            object1.setFormattedText(text);
                        }
                        object1.setFormattedDescription(Html.fromHtml(Html.fromHtml(object1.getDescription()).toString()).toString());
                        object1.setFormattedDate(DateFormatHelper.getReformattedDateFromServer(object1.getDate()));
                        object1.setMillisDate(DateFormatHelper.getFormattedDateFromServer(object1.getDate()));
                        object1.setReaded(readed);
                    }
                    // Both language branches format the object in place, so this one write stores
                    // the formatted copy and replaces the stored item with the same id.
                    realm.insertOrUpdate(object);
                }
                else if (isDocs) {
                    if (clazz.equals(StatusDocumentsUA.class)) {
                        // The stream path always passes false for showToast, so bulk loads never
                        // show error-status toasts.
                        storeStatusDocument(realm, (StatusDocumentsUA) object, isAttachedTTN, StatusDocumentsUA.class, false);
                    }
                    else if (clazz.equals(StatusDocumentsRU.class)) {
                        storeStatusDocument(realm, (StatusDocumentsRU) object, isAttachedTTN, StatusDocumentsRU.class, false);
                    }
                }
            }

            reader.endArray();

            // The warehouse update time is saved only after the whole array has been read. An
            // exception jumps to the catch block and skips this step.
            if(isWareHouse) {
                SharedPrefsHelper.saveLastWarehousesUpdateSession(System.currentTimeMillis());
            }

            // Cities not seen in the stream are deleted only after a complete read. On a failed
            // stream the catch block skips this loop, so cities that had not been reached yet are
            // kept.
            if(isCityModel) {
                // remove deleted cities from database
                for(String eachRef : refsToDelete) {
                    RealmObject.deleteFromRealm(realm.where(CityModel.class).equalTo("ref", eachRef).findFirst());
                }
            }
        } catch (Exception ex) {
            hasExceptionInProcess = ex;
            ex.printStackTrace();
            Crashlytics.logException(ex);
        }

        // The commit runs after both success and failure, so the transaction is never left open
        // and a partial download stays stored.
        realm.commitTransaction();

        closeRealmInstance(realm);

        if (hasExceptionInProcess != null) {
            throw hasExceptionInProcess;
        }
    }

    /**
     * Each entry is written in its own transaction, so a RealmException cancels only that entry
     * and the loop moves on to the next. An empty array writes nothing and shows a toast instead.
     */
    public static void saveTransactionHistory(JsonArray data) {
        Realm realm = getRealmInstance();
        Type typeToken = TypeToken.get(TransactionHistory.class).getType();

        if (data.size() != 0) {

            for (int i = 0; i < data.size(); i++) {
                TransactionHistory object = ParseHelper.fromJson(data.get(i), typeToken);

                // Entries with an empty score or a score of "0" are not stored.
                if (TextUtils.isEmpty(object.getScores()) || TextUtils.equals(object.getScores(), "0")) {
                    continue;
                }

                Log.i(data.get(i).toString());

                try {
                    realm.beginTransaction();

                    // Fractional seconds are cut off at the last dot. Example: "2015-11-14
                    // 10:20:30.123" becomes "2015-11-14 10:20:30". The trimmed string is used as
                    // the id and as the source of both date fields, so two entries from the same
                    // second get the same id.
                    String tempDate = object.getPeriod().getDate();

                    if (tempDate.contains(".")) {
                        tempDate = tempDate.substring(0, tempDate.lastIndexOf('.'));
                    }

                    // Null strings are replaced with empty ones before the write, so code that
                    // reads these fields from storage does not get null.
                    if (object.getDocument() == null) {
                        object.setDocument("");
                    }
                    if (object.getSender() == null) {
                        object.setSender("");
                    }
                    if (object.getCitySender() == null) {
                        object.setCitySender("");
                    }
                    if (object.getRecipient() == null) {
                        object.setRecipient("");
                    }
                    if (object.getCityRecipient() == null) {
                        object.setCityRecipient("");
                    }
                    if (object.getSum() == null) {
                        object.setSum("");
                    }
                    if (object.getSeatAmount() == null) {
                        object.setSeatAmount("");
                    }
                    if (object.getScores() == null) {
                        object.setScores("");
                    }
                    if (object.getType() == null) {
                        object.setType("");
                    }
                    if (object.getCargoType() == null) {
                        object.setCargoType("");
                    }
                    if (object.getPaymentMethod() == null) {
                        object.setPaymentMethod("");
                    }
                    if (object.getBackwardDelivery() == null) {
                        object.setBackwardDelivery("");
                    }

                    object.setId(tempDate);
                    object.setDate(DateFormatHelper.getFormattedDateTimeFromServer(tempDate));
                    object.setFormattedDate(DateFormatHelper.getReformattedDateTimeFromServer(tempDate));

                    Log.d("TransactionHistory Id: " + object.getId());

                    realm.insertOrUpdate(object);

                    realm.commitTransaction();
                } catch (RealmException e) {
                    if (realm.isInTransaction()) {
                        realm.cancelTransaction();
                    }
                    Log.e(e);
                }
            }

        } else {
            NovaPoshtaApp.showToast(ResHelper.getString(R.string.empty_transaction_history_message));
        }

        closeRealmInstance(realm);
    }

    /**
     * Empties the set of numbers already reported, so their error-status toasts can appear again.
     */
    static void clearErrorReportedDocNumbers() {
        lastErrorReportedDocNumbers.clear();
    }

    /**
     * Parses each element as a status document and stores it through storeStatusDocument, all
     * within one transaction. The returned flag is the result for the last element only, and an
     * empty array returns false. ClearOrUpdateInternetDocEvent(false) is posted after the commit.
     */
    public static boolean insertStatusDocuments(JsonArray data, Class<? extends RealmModel> clazz, boolean showToast) {
        Realm realm = getRealmInstance();

        boolean isAttachedTtnFound = false;
        Type typeToken = TypeToken.get(clazz).getType();

        realm.beginTransaction();

        for (int i = 0; i < data.size(); i++) {
            StatusDocuments object = ParseHelper.fromJson(data.get(i), typeToken);
            isAttachedTtnFound = storeStatusDocument(realm, object, false, clazz, showToast);
        }

        realm.commitTransaction();

        closeRealmInstance(realm);

        EventBus.getDefault().post(new ClearOrUpdateInternetDocEvent(false));

        return isAttachedTtnFound;
    }

    /**
     * Stores a status document, keeping the locally saved data of an already stored one
     * and replacing a matching internet document.
     */
    private static boolean storeStatusDocument(Realm realm, StatusDocuments processingDocument, boolean isAttachedTtn, Class<? extends RealmModel> clazz, boolean showToast) {
        // Must run inside an open write transaction on realm. Returns true only for a document
        // whose mapped status is neither 2 nor 3. That is also the only case that replaces an
        // internet document, removes deleted-number markers and requests a push subscription.
        Log.i("Called from: " + Log.getMethodName() + " clazz: " + clazz + " processingDocument: " + processingDocument);

        UserProfile profile = UserProfile.getInstance();
        boolean resultIsAttachedTtnFound = false;

        long sendDate = 0;
        long deliveryDate = 0;

        boolean deletedInternetDocument = false;
        InternetDocument internetDocumentToDelete = null;

        // The lookup of a deleted-number marker is case-insensitive. When a marker exists, its
        // name later becomes the delivery name and the marker is removed.
        DeletedTtn deletedTtn = (DeletedTtn) findObject(realm, DeletedTtn.class, "number", processingDocument.getNumber());

        StatusDocuments existDocument = (StatusDocuments) findObject(realm, clazz, "number", processingDocument.getNumber());
        boolean hasExistDocument = (existDocument != null);

        String deliveryName = null;
        String previousStatusCode = null;
        boolean isArchive = false;

        long existSendDate = 0;
        long existDeliveryDate = 0;
        long existDateAdded = 0;
        boolean existIsTracked = false;
        boolean existIsOpen = false;
        boolean existIsSubscribedForGCM = false;
        int existStatusCodePayment = 0;

        // Local fields of the stored copy are saved here, because insertOrUpdate later overwrites
        // the whole row with the server object.
        if (hasExistDocument) {
            deliveryName = existDocument.getDeliveryName();
            previousStatusCode = existDocument.getPreviousStatusCode();
            isArchive = existDocument.isArchive();

            // The send date takes the first 10 characters of the incoming creation time. Example:
            // "2015-11-14 09:00:00" gives 2015-11-14. An empty or shorter value falls back to the
            // stored send date.
            if(!TextUtils.isEmpty(processingDocument.getDateCreated()) && processingDocument.getDateCreated().length() >= 10) {
                existSendDate = DateFormatHelper.parseStringToDate(processingDocument.getDateCreated().substring(0, 10));
            }
            else {
                existSendDate = existDocument.getSendDate();
            }

            existDeliveryDate = existDocument.getDeliveryDate();
            existDateAdded = existDocument.getDateAdded();

            // Once a document is stored as attached, it stays attached, even when a later call
            // passes false.
            if(!isAttachedTtn && existDocument.isAttachedTtn()) {
                isAttachedTtn = true;
            }

            existIsTracked = existDocument.getTracked();
            existIsOpen = existDocument.isOpen();
            existIsSubscribedForGCM = existDocument.isSubscribedForGCM();
            existStatusCodePayment = existDocument.getStatusCodePayment();
        }

        Class<InternetDocument> clazz1 = InternetDocument.class;

        String lastCreatedOnTheBasisNumber = processingDocument.getLastCreatedOnTheBasisNumber();
        DeletedTtn deleteAdditional = null;

        if(lastCreatedOnTheBasisNumber != null) {
            // The document this one was created from, if any, also has its deleted-number marker
            // removed, but only in the created branch.
            deleteAdditional = (DeletedTtn) findObject(realm, DeletedTtn.class, "number", lastCreatedOnTheBasisNumber);
        }

        // The status string is mapped to an int once and stored on the object. The push flag
        // always comes from the stored copy, so a refresh does not lose an existing subscription.
        int statusCodeInt = DeliveryStatus.getStatusCode(processingDocument.getStatusCode());
        processingDocument.setStatusCodeInt(statusCodeInt);

        processingDocument.setIsAttachedTtn(isAttachedTtn);
        processingDocument.setSubscribedForGCM(existIsSubscribedForGCM);

        // statuses 2 and 3 are stored as they are and reported to the user
        if (statusCodeInt == 2 || statusCodeInt == 3) {
            if (hasExistDocument) {
                processingDocument.setDateAdded(existDateAdded);

                processingDocument.setTracked(existIsTracked);
                processingDocument.setOpen(existIsOpen);
            }

            // The toast appears only when the caller asks for it, and only for a number not yet in
            // lastErrorReportedDocNumbers. Repeated refreshes therefore report an error status
            // once per number.
            if (showToast) {
                if (!lastErrorReportedDocNumbers.contains(processingDocument.getNumber())) {
                    lastErrorReportedDocNumbers.add(processingDocument.getNumber());
                    showStatusToastInCurrentLang(processingDocument.getNumber(), processingDocument.getStatus());
                }
            }

            // In this branch only dateAdded, tracked and open are carried over. The stored
            // delivery name, archive flag and payment code are not copied to the incoming object.
            realm.insertOrUpdate(clazz.cast(processingDocument));

        }
        // document created
        else {
            // An internet document with the same number is replaced by this status document. Its
            // dates and delivery name are taken over, and then it is deleted.
            internetDocumentToDelete = (InternetDocument) find(realm, clazz1, "number", processingDocument.getNumber());

            if (internetDocumentToDelete != null) {

                // -> document successfully removed to archive
                EventBus.getDefault().post(new ClearOrUpdateInternetDocEvent(true));

                sendDate = internetDocumentToDelete.getSendDate();
                deliveryDate = internetDocumentToDelete.getDeliveryDate();

                // When the internet document has no delivery date, its scheduled delivery date is
                // tried first and its recipient date second. Each is parsed from its first 10
                // characters.
                if(deliveryDate == 0) {
                    if(!TextUtils.isEmpty(internetDocumentToDelete.getScheduledDeliveryDate())) {
                        deliveryDate = DateFormatHelper.parseStringToDate(internetDocumentToDelete.getScheduledDeliveryDate().substring(0, 10));
                    }
                    else if(!TextUtils.isEmpty(internetDocumentToDelete.getRecipientDateTime())) {
                        deliveryDate = DateFormatHelper.parseStringToDate(internetDocumentToDelete.getRecipientDateTime().substring(0, 10));
                    }
                }

                if(!TextUtils.isEmpty(internetDocumentToDelete.getDeliveryName())) {
                    processingDocument.setDeliveryName(internetDocumentToDelete.getDeliveryName());
                    deliveryName = internetDocumentToDelete.getDeliveryName();
                }

                RealmObject.deleteFromRealm(internetDocumentToDelete);
                deletedInternetDocument = true;
            }


            if(hasExistDocument) {
                if (!processingDocument.getStatusCode().equals(previousStatusCode)) {
                    processingDocument.setPreviousStatusCode(processingDocument.getStatusCode());
                } else {
                    processingDocument.setPreviousStatusCode(previousStatusCode);
                }

                processingDocument.setPreviousStatusCode(previousStatusCode);
                processingDocument.setDeliveryName(deliveryName);
                processingDocument.setIsArchive(isArchive);
                processingDocument.setDateAdded(existDateAdded);
                processingDocument.setTracked(existIsTracked);
                processingDocument.setOpen(existIsOpen);
                processingDocument.setStatusCodePayment(existStatusCodePayment);
            }
            else {
                // A document seen for the first time is dated now and starts with its previous
                // status equal to its current one. It is open only when the profile's
                // trackDeliveryMode is TRUE; a null value counts as false.
                processingDocument.setDateAdded(System.currentTimeMillis());
                processingDocument.setPreviousStatusCode(processingDocument.getStatusCode());
                processingDocument.setOpen(!(profile.trackDeliveryMode == null || !profile.trackDeliveryMode));
            }

            // A paid document that still has payment code 1 is set to payment code 0.
            if(PaymentStatus.isPayed(processingDocument.getPaymentStatus()) && processingDocument.getStatusCodePayment() == 1) {
                processingDocument.setStatusCodePayment(0);
            }

            // The send date is taken from the replaced internet document, then from the incoming
            // creation date. If both are missing, existSendDate is used, which is 0 when there is
            // no stored copy.
            if(sendDate == 0) {
                String dateCreated = processingDocument.getDateCreated();
                if(!TextUtils.isEmpty(dateCreated)) {
                    sendDate = DateFormatHelper.parseStringToDate(dateCreated.substring(0, 10)); //2015-11-14
                }
            }

            if(sendDate > 0) {
                processingDocument.setSendDate(sendDate);
            }
            else {
                processingDocument.setSendDate(existSendDate);
            }

            // The delivery date is taken from the replaced internet document, then from the
            // recipient date, then from the scheduled delivery date, and only after that is
            // estimated.
            if(deliveryDate == 0) {
                String recipientDateTime = processingDocument.getRecipientDateTime();
                if(!TextUtils.isEmpty(recipientDateTime)) {
                    deliveryDate = DateFormatHelper.parseStringToDate(recipientDateTime.substring(0, 10)); //2015-11-14
                }
            }

            if(deliveryDate == 0) {
                String recipientDateTime = processingDocument.getScheduledDeliveryDate();
                if(!TextUtils.isEmpty(recipientDateTime)) {
                    deliveryDate = DateFormatHelper.parseStringToDate(recipientDateTime.substring(0, 10)); //2015-11-14
                }
            }

            // If no source gave a delivery date, a send date is known and no stored delivery date
            // exists, the estimate is three days after sending. Example: a send date of 2015-11-14
            // 00:00 gives 2015-11-17 00:00. When a stored delivery date exists, the next check
            // keeps it instead.
            if(deliveryDate == 0 && sendDate > 0) {
                if(existDeliveryDate == 0) {
                    deliveryDate = sendDate + DateUtils.DAY_IN_MILLIS * 3;
                }
            }

            if(deliveryDate == 0) {
                deliveryDate = existDeliveryDate;
            }

            processingDocument.setDeliveryDate(deliveryDate);

            // A non-empty name on the deleted-number marker overrides the delivery name. The
            // marker is then removed, so the number no longer counts as deleted.
            if (deletedTtn != null) {
                Log.i("deletedTtn.getName(): " + deletedTtn.getName());

                if (!TextUtils.isEmpty(deletedTtn.getName())) {
                    processingDocument.setDeliveryName(deletedTtn.getName());
                }
                RealmObject.deleteFromRealm(deletedTtn);
            } else {
                Log.i("deletedTtn NONE");
            }

            if(deleteAdditional != null) {
                RealmObject.deleteFromRealm(deleteAdditional);
            }

            // The document is written first, and subscribeTtnPushIfNeed is called after that. The
            // subscription may start a network request, and its callback looks the document up
            // again by number.
            realm.insertOrUpdate(clazz.cast(processingDocument));

            subscribeTtnPushIfNeed(processingDocument);

            resultIsAttachedTtnFound = true;
        }

        // The internet-document list and count events and the analytics event are posted only when
        // an internet document was actually replaced.
        if(deletedInternetDocument) {
            Log.i("hasInternetDocumentToDelete: posting events");
            EventBus.getDefault().post(new UpdateInternetDocumentsRealmListEvent());
            EventBus.getDefault().post(new UpdateInternetDocumentsCountEvent());

            GoogleAnalyticsHelper.sendEvent("success", "event", ResHelper.getString(R.string.ga_transformation_from_id_to_en));
        }

        return resultIsAttachedTtnFound;
    }

    /**
     * Creates a placeholder row, marked as not added and dated now, in whichever language table
     * lacks this number. hasOfflineAddedDocs reads that mark. The status code comes from a new,
     * empty object, so it is whatever DeliveryStatus maps the default code to.
     */
    public static void insertStatusDocumentWithoutInternet(String ttnNumber) {
        Realm realm = getRealmInstance();

        StatusDocuments existDocumentUA = (StatusDocuments) findObjectInDb(realm, StatusDocumentsUA.class, "number", ttnNumber);
        StatusDocuments existDocumentRU = (StatusDocuments) findObjectInDb(realm, StatusDocumentsRU.class, "number", ttnNumber);

        if (existDocumentUA == null || existDocumentRU == null) {
            StatusDocumentsRU statusDocumentsRU = new StatusDocumentsRU();
            StatusDocumentsUA statusDocumentsUA = new StatusDocumentsUA();
            int statusCodeInt = DeliveryStatus.getStatusCode(statusDocumentsUA.getStatusCode());

            realm.beginTransaction();
            statusDocumentsUA.setStatusCodeInt(statusCodeInt);
            statusDocumentsRU.setStatusCodeInt(statusCodeInt);
            statusDocumentsRU.setNumber(ttnNumber);
            statusDocumentsRU.setSendDate(System.currentTimeMillis());
            statusDocumentsRU.setIsDocumentNotAdded(true);
            statusDocumentsUA.setNumber(ttnNumber);
            statusDocumentsUA.setIsDocumentNotAdded(true);
            statusDocumentsUA.setSendDate(System.currentTimeMillis());

            if (existDocumentUA == null) {
                realm.copyToRealm(statusDocumentsUA);
            }

            if (existDocumentRU == null) {
                realm.copyToRealm(statusDocumentsRU);
            }

            realm.commitTransaction();
        }

        closeRealmInstance(realm);
    }

    private static void showStatusToastInCurrentLang(String number, String status) {
        // The status text is trimmed, so a message like "Status: 20400000000000" has no stray
        // spaces around the colon.
        NovaPoshtaApp.showToast(status.trim() + ": " + number);
    }

    static void subscribeTtnPushIfNeed(final StatusDocuments statusDocument) {

        // Only the copy in the table that matches the current app language is subscribed. A
        // document stored in both tables therefore triggers a single request.
        Log.i(LOGTAG, "subscribeTtnPushIfNeed() statusDocument: " +
                statusDocument +
                " isSubscribedForGCM: " + statusDocument.isSubscribedForGCM());

        final String docNumber = statusDocument.getNumber();

        final String pushLang = NovaPoshtaApp.getAppLocaleForAPI();

        final boolean isUALang = NovaPoshtaApp.isAppLocaleUa();

        if ((!isUALang && statusDocument instanceof StatusDocumentsUA) || (isUALang && statusDocument instanceof StatusDocumentsRU)) {
            Log.i(docNumber + " GCM lang mismatch, pushLang: " + pushLang + " statusDocument: " + statusDocument.getClass().getSimpleName());
            return;
        }

        int statusCode = DeliveryStatus.getStatusCode(statusDocument.getStatusCode());

        // A subscription is needed only when the document is not yet subscribed and DeliveryStatus
        // reports its status as updatable.
        boolean isNeedToSubscribeForGCM = !statusDocument.isSubscribedForGCM()
                && DeliveryStatus.isUpdatable(statusCode);

        if (!isNeedToSubscribeForGCM) {
            Log.i(docNumber + " no need to GCM subscribe: statusDocument.isSubscribedForGCM(): " +
                    statusDocument.isSubscribedForGCM() + " DeliveryStatus.isUpdatable(" + statusCode + "): " + DeliveryStatus.isUpdatable(statusCode));
        } else {
            Log.i("GCM subscribe: " + docNumber);

            // Without a push token, the subscription is queued with PostponeHelper. A failed
            // request is queued the same way.
            String gcmId = CMHelper.getCMToken();
            if (TextUtils.isEmpty(gcmId)) {
                PostponeHelper.subscribeToTtnPush(docNumber);
            }
            else {
                APIHelper.subscribeDocumentToPush(new Callback<RegisterPushResponse>() {
                    @Override
                    public void success(RegisterPushResponse registerTtnResponse, Response response) {
                        // On success, the stored document in the current language table is looked
                        // up again by number and marked as subscribed in its own transaction.
                        // Later calls then skip the request.
                        Realm realm = getRealmInstance();

                        StatusDocuments cachedStatusDocument = null;

                        if(isUALang) {
                            cachedStatusDocument = (StatusDocuments) realm.where(StatusDocumentsUA.class)
                                    .equalTo("number", docNumber)
                                    .findFirst();
                        }
                        else {
                            cachedStatusDocument = (StatusDocuments) realm.where(StatusDocumentsRU.class)
                                    .equalTo("number", docNumber)
                                    .findFirst();
                        }

                        if (cachedStatusDocument != null) {
                            realm.beginTransaction();

                            cachedStatusDocument.setSubscribedForGCM(true);

                            realm.commitTransaction();
                            closeRealmInstance(realm);
                        }

                        GoogleAnalyticsHelper.sendEvent("success", "event", ResHelper.getString(R.string.ga_create_subscribe_doc_push_success));
                    }

                    @Override
                    public void failure(RetrofitError error) {
                        PostponeHelper.subscribeToTtnPush(docNumber);
                    }
                }, docNumber, pushLang, gcmId);
            }
        }
    }

    /**
     * Returns true only when both language tables hold the number. A number stored in just one
     * table counts as not present.
     */
    private static boolean isInternetDocNumberExistsInStatusDocs(Realm realm, String number) {
        StatusDocumentsUA statusDocumentsUA = (StatusDocumentsUA) findObject(realm, StatusDocumentsUA.class, "number", number);
        StatusDocumentsRU statusDocumentsRU = (StatusDocumentsRU) findObject(realm, StatusDocumentsRU.class, "number", number);

        if (statusDocumentsRU != null && statusDocumentsUA != null) {
            return true;
        }
        return false;
    }

    /**
     * Copies local fields from the stored internet document with the same number onto the freshly
     * parsed one. Text fields are copied only when the stored value is non-empty, while open,
     * deleted-offline and payment code are always copied. The method also writes to the stored
     * object, so it must run inside a write transaction.
     */
    private static void setInternetDocLocalDataFromInternet(Realm realm, InternetDocument internetDocument) {

        InternetDocument existInternetDocument = (InternetDocument) findObject(realm, InternetDocument.class, "number", internetDocument.getNumber());
        // Save delivery name and delivery type from cached doc
        if (existInternetDocument != null) {

            // Save local data
            if (!TextUtils.isEmpty(existInternetDocument.getDeliveryName())) {
                internetDocument.setDeliveryName(existInternetDocument.getDeliveryName());
            }

            if (!TextUtils.isEmpty(existInternetDocument.getServiceType())) {
                internetDocument.setServiceType(existInternetDocument.getServiceType());
            }

            if (!TextUtils.isEmpty(existInternetDocument.getWarehouseRecipientRef())) {
                internetDocument.setWarehouseRecipientRef(existInternetDocument.getWarehouseRecipientRef());
            }

            if (!TextUtils.isEmpty(existInternetDocument.getDimensions())) {
                internetDocument.setDimensions(existInternetDocument.getDimensions());
            }

            if (!TextUtils.isEmpty(existInternetDocument.getRedeliveryPayer())) {
                internetDocument.setRedeliveryPayer(existInternetDocument.getRedeliveryPayer());
            }

            internetDocument.setOpen(existInternetDocument.isOpen());
            internetDocument.setDeletedOffline(existInternetDocument.isDeletedOffline());
            internetDocument.setStatusCodePayment(existInternetDocument.getStatusCodePayment());

            existInternetDocument.setDocumentNotAdded(false);

            // display full name of recipient
            if (TextUtils.isEmpty(internetDocument.getRecipientFullName()) && !TextUtils.isEmpty(existInternetDocument.getRecipientFullName())) {
                internetDocument.setRecipient(existInternetDocument.getRecipientFullName());
            }

            // display phone of of recipient
            if (TextUtils.isEmpty(internetDocument.getRecipientsPhone()) && !TextUtils.isEmpty(existInternetDocument.getRecipientsPhone())) {
                internetDocument.setRecipientsPhone(existInternetDocument.getRecipientsPhone());
            }

            // display contact phone of of recipient
            if (TextUtils.isEmpty(internetDocument.getRecipientContactPhone()) && !TextUtils.isEmpty(existInternetDocument.getRecipientsPhone())) {
                internetDocument.setRecipientContactPhone(existInternetDocument.getRecipientsPhone());
            }
        }
    }

    private static void setInternetDocLocalDataFromModel(Realm realm, InternetDocument internetDocument, String sCreated, CreateDocumentModel model) {
        // The just-created document takes its recipient, service, office, payer and size fields
        // from the creation model; all other numbers go through
        // setInternetDocLocalDataFromInternet. The redelivery payer comes from the first
        // backward-delivery entry. The dimensions come from the first seat: lengths 30, 20 and 10
        // give "30x20x10", and no seats clears the field.
        if (TextUtils.equals(internetDocument.getNumber(), sCreated)) {
            // store recipient data for created document from model
            internetDocument.setRecipientContactPhone(model.getRecipientsPhone());
            internetDocument.setRecipient(model.getRecipientName());

            if (!TextUtils.isEmpty(model.getServiceType())) {
                internetDocument.setServiceType(model.getServiceType());
            }

            if (!TextUtils.isEmpty(model.getReceiverOfficeRef())) {
                internetDocument.setWarehouseRecipientRef(model.getReceiverOfficeRef());
            }

            // save optional field
            if (model.getBackwardDeliveryData() != null && model.getBackwardDeliveryData().length > 0) {
                internetDocument.setRedeliveryPayer(model.getBackwardDeliveryData()[0].getPayerType());
            }

            OptionsSeat[] optionsSeats = model.getOptionsSeats();
            if (optionsSeats != null && optionsSeats.length > 0) {
                internetDocument.setDimensions(optionsSeats[0].volumetricLength + "x" +
                        optionsSeats[0].volumetricWidth + "x" +
                        optionsSeats[0].volumetricHeight);
            } else {
                internetDocument.setDimensions(null);
            }
        } else {
            setInternetDocLocalDataFromInternet(realm, internetDocument);
        }
    }

    /**
     * Stores received internet documents:
     * 1. Documents not yet stored as status documents are saved, previously stored ones are removed when there is no model
     * 2. Locally kept fields are added to the saved documents
     * 3. If the just created document is not in the list, it is created from the data entered on creation
     */
    public static void createInternetDocuments(JsonArray data, String sCreated, CreateDocumentResponse response, CreateDocumentModel model) {

        // Null data writes nothing and posts no events. Everything else happens in one
        // transaction, and the events are posted after the commit.
        if (data != null) {
            Realm realm = getRealmInstance();
            Class<InternetDocument> clazz = InternetDocument.class;
            realm.beginTransaction();

            RealmList<InternetDocument> realmList = new RealmList<>();
            Type typeToken = TypeToken.get(clazz).getType();

            final int dataSize = data.size();
            for (int i = 0; i < dataSize; i++) {

                InternetDocument internetDocument = ParseHelper.fromJson(data.get(i), typeToken);

                if(internetDocument == null) {
                    Crashlytics.log("internetDocument is null: " + data.get(i));
                }
                else if (DeliveryStatus.isInternetDocumentProcessing(internetDocument)) {

                    // Add only documents that are not added in StatusDocs db yet by number
                    if (!isInternetDocNumberExistsInStatusDocs(realm, internetDocument.getNumber())) {

                        // The three stored dates are parsed from the server's creation, send and
                        // recipient strings.
                        internetDocument.setDateAdded(DateFormatHelper.parseStringToDateYMD(internetDocument.getDateCreated()));
                        internetDocument.setSendDate(DateFormatHelper.parseStringToDateYMD(internetDocument.getDateTime()));
                        internetDocument.setDeliveryDate(DateFormatHelper.parseStringToDateYMD(internetDocument.getRecipientDateTime()));

                        int timeLineCode = DeliveryStatus.getStatusCode(internetDocument.getStatusCode());
                        internetDocument.setStatusCodeInteger(timeLineCode);

                        // Without a model, local fields are restored from the stored copy. With a
                        // model, the just-created number takes its data from the model instead.
                        if(model == null) {
                            setInternetDocLocalDataFromInternet(realm, internetDocument);
                        }
                        else {
                            setInternetDocLocalDataFromModel(realm, internetDocument, sCreated, model);
                        }

                        // A document paid by card that still has payment code 1 is set to payment
                        // code 0.
                        if(internetDocument.getbCardPaymentPayed()) {
                            if(internetDocument.getStatusCodePayment() == 1) {
                                internetDocument.setStatusCodePayment(0);
                            }
                        }

                        realmList.add(internetDocument);
                    }
                }
            }

            // -- remove previously stored internet documents --
            if(model == null) {

                // Without a model this is a full refresh. Every stored internet document whose
                // not-added flag is false is deleted, and the collected list takes their place.
                // Rows added offline, with the flag true, survive.
                RealmResults<InternetDocument> internetDocuments = findAllOf(realm, clazz, "isDocumentNotAdded", false);

                internetDocuments.deleteAllFromRealm();
            }
            else {
                // With a model and a response, a created number that is neither stored nor among
                // the collected documents is built from the response, the model and the sender
                // city's description. It is added to the same write so it appears at once.
                if(response != null) {
                    // check doc creation response for document added or no
                    if(!TextUtils.isEmpty(sCreated)) {
                        InternetDocument internetDocument = (InternetDocument) find(realm, clazz, "number", sCreated);
                        if(internetDocument == null) {
                            boolean documentIsAdded = false;
                            for(InternetDocument documentToCheck : realmList) {
                                if(TextUtils.equals(documentToCheck.getNumber(), sCreated)) {
                                    documentIsAdded = true;
                                    break;
                                }
                            }

                            // document is not added
                            if(!documentIsAdded) {
                                Log.i("Cos-TYL: user created an InternetDocument");

                                CityModel senderCity = (CityModel) find(realm, CityModel.class, "ref", model.getCitySender());
                                String citySender = senderCity.getDescription();

                                InternetDocument internetDocumentToCreate = new InternetDocument(response, model, citySender);

                                realmList.add(internetDocumentToCreate);
                            }
                        }
                    }
                }
            }

            realm.insertOrUpdate(realmList);
            realm.commitTransaction();
            closeRealmInstance(realm);

            EventBus.getDefault().post(new UpdateInternetDocumentsCountEvent());
            EventBus.getDefault().post(new UpdateCreatedDocumentsEvent());
        }
    }

    /**
     * Сalculates hash for data trying to compare it with hash from last update operation
     * for preventing over refresh cached data
     *
     * @param jsonData Data from network
     * @param clazz    Model class for store
     */
    public static void checkAndUpdate(JsonArray jsonData, Class<? extends RealmModel> clazz) {
        // The last hash is kept in preferences under the model's simple class name, so each model
        // type has its own hash. An equal MD5 skips the write, and the new hash is saved only
        // after insert returns.
        String key = clazz.getSimpleName();
        String lastHash = SharedPrefsHelper.getString(key);

        String currentJSONHash = Hash.getMD5(jsonData.toString());

        if (lastHash == null || !currentJSONHash.equals(lastHash)) {
            insert(jsonData, clazz);
            SharedPrefsHelper.save(key, currentJSONHash);
        }
    }

    public static boolean checkAndUpdate(InputStream streamData, Class<? extends RealmModel> clazz, boolean isAttachedTTN) {
        // Returns false when the stream reports nothing available or when any exception occurs,
        // including one rethrown by insert. It returns true otherwise, including when unchanged
        // data skipped the write.
        boolean success = true;
        try {
            if (streamData.available() > 0) {
                // Attached documents are always written, with no hash check and no saved hash.
                if (isAttachedTTN) {
                    insert(streamData, clazz, isAttachedTTN);
                } else {
                    // compare the stream hash with the one from the previous session, update only if it differs
                    String key = clazz.getSimpleName();
                    String lastHash = SharedPrefsHelper.getString(key);
                    // Hashing reads the stream to its end, so reset rewinds it before insert reads
                    // it again. A stream without mark/reset support throws IOException here, which
                    // makes the method return false. The hash is saved only after insert finishes
                    // normally.
                    String currentJSONHash = Hash.getMD5(streamData);
                    streamData.reset();

                    if (lastHash == null || !lastHash.equals(currentJSONHash)) {
                        insert(streamData, clazz, isAttachedTTN);
                        SharedPrefsHelper.save(key, currentJSONHash);
                    }
                }
            } else {
                success = false;
                Log.e("checkAndUpdate() streamData.available() == 0");
            }
        } catch (Exception e) {
            e.printStackTrace();
            Crashlytics.logException(e);
            success = false;
        }
        return success;
    }

    /**
     * Chooses the equalTo overload from the boxed runtime type of value. A null value, or a value
     * of any other type such as Short, returns null without running a query.
     */
    public static RealmModel findObjectInDb(Realm realm, Class clazz, String fieldName, Object value) {
        RealmModel realmModel = null;

        if (value != null) {

            if (value.getClass().equals(Integer.class)) {
                realmModel = realm.where(clazz)
                        .equalTo(fieldName, ((Integer) value))
                        .findFirst();
            } else if (value.getClass().equals(Long.class)) {
                realmModel = realm.where(clazz)
                        .equalTo(fieldName, ((Long) value))
                        .findFirst();
            } else if (value.getClass().equals(Double.class)) {
                realmModel = realm.where(clazz)
                        .equalTo(fieldName, ((Double) value))
                        .findFirst();
            } else if (value.getClass().equals(Float.class)) {
                realmModel = realm.where(clazz)
                        .equalTo(fieldName, ((Float) value))
                        .findFirst();
            } else if (value.getClass().equals(Boolean.class)) {
                realmModel = realm.where(clazz)
                        .equalTo(fieldName, ((Boolean) value))
                        .findFirst();
            } else if (value.getClass().equals(String.class)) {
                realmModel = realm.where(clazz)
                        .equalTo(fieldName, ((String) value))
                        .findFirst();
            } else {
                try {
                    throw new NoSuchMethodException();
                } catch (NoSuchMethodException e) {
                    Log.d("findObjectInDb", "No such method or incompatible type");
                }
            }
        }

        return realmModel;
    }

    /**
     * Common search by some string field
     * trying to find object by field with specified
     * value
     *
     * @param realm     Realm instance
     * @param clazz     Model class for find
     * @param fieldName Field for comparison
     * @param value     Condition value
     * @return Raw object instance
     */
    public static RealmModel find(Realm realm, Class clazz, String fieldName, String value) {
        // Exact, case-sensitive match that returns the first object found, or null when none
        // matches.
        return realm.where(clazz)
                .equalTo(fieldName, value)
                .findFirst();
    }

    /**
     * Returns all objects of the specified {@code clazz}.
     */
    public static <E extends RealmModel> RealmResults<E> findAllOf(Realm realm, Class<E> clazz) {
        return realm.where(clazz)
                .findAll();
    }

    /**
     * Returns all objects of the specified {@code clazz} trying to find those fields which value are equal to
     * the specified {@code myBoolean}.
     */
    public static RealmResults findAllOf(Realm realm, Class clazz, String fieldName, boolean myBoolean) {
        // Raw result set of all objects whose boolean field equals myBoolean.
        return realm.where(clazz)
                .equalTo(fieldName, myBoolean)
                .findAll();
    }

    public static <E extends RealmModel> RealmResults<E> findAllOfWhere(Realm realm, Class<E> clazz, String fieldName, String value) {
        // Case-insensitive string match that returns all matching objects.
        return realm.where(clazz)
                .equalTo(fieldName, value, Case.INSENSITIVE)
                .findAll();
    }

    public static <E extends RealmModel> RealmResults<E> findAllOfWhereGreaterThan(Realm realm, Class<E> clazz, String fieldName1, String fieldValue1, String fieldName2, long fieldValue2) {
        // Adds a strictly-greater-than condition on a long field to the case-insensitive string
        // match. For example, a value of 1000 excludes rows that hold exactly 1000.
        return realm.where(clazz)
                .equalTo(fieldName1, fieldValue1, Case.INSENSITIVE)
                .greaterThan(fieldName2, fieldValue2)
                .findAll();
    }

    /**
     * Counts unread news in one rubric from the last 30 days, measured back from now in the
     * device's calendar. The rubric id is compared as a string, so rubric 7 matches "7".
     */
    public static int getUnreadNewsCountForRubricId(Class clazz, int rubricId) {
        Realm realm = getRealmInstance();

        Calendar calendar = Calendar.getInstance();
        calendar.add(Calendar.DAY_OF_YEAR, -30);
        long limitTimeMillis = calendar.getTimeInMillis();

        long count = realm.where(clazz)
                .equalTo("rubricId", String.valueOf(rubricId), Case.INSENSITIVE)
                .equalTo("isReaded", false)
                .greaterThan("millisDate", limitTimeMillis)
                .count();

        DBHelper.closeRealmInstance(realm);

        return (int)count;
    }

    /**
     * Applies the same 30-day cutoff and unread condition across all rubrics, and returns the size
     * of the result.
     */
    public static int findAllOfUnreadedNews(Class clazz) {
        Realm realm = getRealmInstance();

        Calendar calendar = Calendar.getInstance();
        calendar.add(Calendar.DAY_OF_YEAR, -30);
        long limitTimeMillis = calendar.getTimeInMillis();

        RealmResults<News> results = realm.where(clazz)
                .equalTo("isReaded", false)
                .greaterThan("millisDate", limitTimeMillis)
                .findAll();

        int size = results.size();

        DBHelper.closeRealmInstance(realm);

        return size;
    }

    /**
     * Returns all objects of the specified {@code clazz} trying to find those fields which value are equal to
     * the specified {@code myBoolean}.
     */
    public static <E extends RealmModel> RealmResults<E> findAllOfWhere(Realm realm, Class<E> clazz, String fieldName, boolean myBoolean) {
        return realm.where(clazz)
                .equalTo(fieldName, myBoolean)
                .findAll();
    }

    public static <E extends RealmModel> RealmResults<E> findByTwoFields(Realm realm, Class<E> clazz, String fieldName, boolean myBoolean, String fieldName2, boolean myBoolean2) {
        return realm.where(clazz)
                .equalTo(fieldName, myBoolean)
                .equalTo(fieldName2, myBoolean2)
                .findAll();
    }

    public static CityModel findCityByDescription(Realm realm, String cityName) {
        // Exact, case-sensitive match on either the Ukrainian or the Russian description. Returns
        // the first city found.
        return realm.where(CityModel.class)
                .equalTo("description", cityName)
                .or()
                .equalTo("descriptionRu", cityName)
                .findFirst();
    }

    /**
     * Same as {@link DBHelper#find(Realm, Class, String, String)}
     * but the query is case-insensitive
     *
     * @param realm     Realm instance
     * @param clazz     Model class for find
     * @param fieldName Field for comparison
     * @param value     Condition value
     * @return Raw object instance
     */
    public static RealmModel findObject(Realm realm, Class clazz, String fieldName, String value) {
        return realm.where(clazz)
                .equalTo(fieldName, value, Case.INSENSITIVE)
                .findFirst();
    }

    /**
     * Tries the candidate names in list order and returns the first city whose description field
     * matches, ignoring case. Returns null when nothing matches or the list is empty.
     */
    public static CityModel findGeocodeObject(Realm realm, ArrayList<String> geocodeObjects) {

        CityModel cityModel = null;

        for (String geocodeObject : geocodeObjects) {

            cityModel = realm.where(CityModel.class)
                    .equalTo("description", geocodeObject, Case.INSENSITIVE)
                    .findFirst();

            if (cityModel != null) {
                break;
            }
        }

        return cityModel;
    }

    /**
     * Returns warehouses whose latitude and longitude are both non-zero, sorted by ascending
     * longitude.
     */
    public static RealmResults<WareHouse> findWarehousesWithLocation(Realm realm) {
        return realm.where(WareHouse.class)
                .notEqualTo("latitude", 0d)
                .notEqualTo("longitude", 0d)
                .findAll()
                .sort("longitude", Sort.ASCENDING);
    }

    /**
     * Selects a bounding box, not a circle. Offsets of radius times the square root of 2 along
     * bearings 45 and 225 land near the corners of a square whose sides lie one radius away.
     * Example: a 1000 m radius gives a 1414 m diagonal offset and a latitude span of about 0.009
     * degrees each way. Results are unsorted and can include corner points up to about 1.41 times
     * the radius away.
     */
    public static RealmResults<WareHouse> findNearestWarehouses(Realm realm, LatLng latLng, int radiusInMeters) {

        // Calculate southwest point relative to latLng
        LatLng southwest = SphericalUtil.computeOffset(latLng, radiusInMeters * Math.sqrt(2), 225); // 225 degrees = southwest

        // Calculate northeast point relative to latLng
        LatLng northeast = SphericalUtil.computeOffset(latLng, radiusInMeters * Math.sqrt(2), 45); // 45 degrees = northeast, represented as a positive change

        // Averaging the southwest and northeast distances evens out the small difference between
        // the two offsets on the sphere.
        final double latitudeSpan = (Math.abs(southwest.latitude - latLng.latitude) + Math.abs(northeast.latitude - latLng.latitude)) / 2.0;
        final double longitudeSpan = (Math.abs(southwest.longitude - latLng.longitude) + Math.abs(northeast.longitude - latLng.longitude)) / 2.0;

        RealmResults<WareHouse> results = realm.where(WareHouse.class)
                .between("latitude", latLng.latitude- latitudeSpan, latLng.latitude + latitudeSpan)
                .between("longitude", latLng.longitude- longitudeSpan, latLng.longitude + longitudeSpan)
                .findAll();

        return results;
    }

    /**
     * Changing a stored object needs an open transaction, so the flag is set between begin and
     * commit. The news object must belong to a Realm on the calling thread.
     */
    public static void readNewsRealmObjects(News news) {

        Realm realm = getRealmInstance();
        realm.beginTransaction();

        news.setReaded(true);

        realm.commitTransaction();
        closeRealmInstance(realm);
    }

    public static void setRealmBasicDataHolder(Realm realm, Class<? extends RealmModel> uaLang, Class<? extends RealmModel> ruLang, BasicDataHolder basicDataHolder) {

        // Both language result sets are kept in the holder, so getRealmBasicDataByLang can switch
        // language without running a new query.
        basicDataHolder.setRealmUa(findAllOf(realm, uaLang));
        basicDataHolder.setRealmRu(findAllOf(realm, ruLang));
    }

    public static RealmResults getRealmBasicDataByLang(BasicDataHolder basicDataHolder) {
        return NovaPoshtaApp.isAppLocaleUa() ? basicDataHolder.getRealmUa() : basicDataHolder.getRealmRu();
    }

    /**
     * Removes the helper status documents with number 00000000000001, if stored
     */
    public static void deleteHelpStatusDocumentsIfExist() {
        // Both lookups run before the transaction, and a missing row is skipped. The transaction
        // is committed even when nothing was removed.
        Realm realm = getRealmInstance();

        StatusDocumentsUA instanceUA = (StatusDocumentsUA) realm.where(StatusDocumentsUA.class).equalTo("number", "00000000000001").findFirst();
        StatusDocumentsRU instanceRU = (StatusDocumentsRU) realm.where(StatusDocumentsRU.class).equalTo("number", "00000000000001").findFirst();

        realm.beginTransaction();

        if (instanceUA != null) {
            RealmObject.deleteFromRealm(instanceUA);
        }

        if (instanceRU != null) {
            RealmObject.deleteFromRealm(instanceRU);
        }

        realm.commitTransaction();
        closeRealmInstance(realm);
    }

    public static void proceedDeletedDocuments(String ttnNumber) {
        // Removes the deleted-number marker if one exists. UpdateRealmListEvent is posted in every
        // case, after the instance is closed.
        Realm realmInstance = getRealmInstance();
        DeletedTtn deletedDocument = (DeletedTtn) findObject(realmInstance, DeletedTtn.class, "number", ttnNumber);

        if (deletedDocument != null) {
            realmInstance.beginTransaction();
            RealmObject.deleteFromRealm(deletedDocument);
            realmInstance.commitTransaction();
        }

        closeRealmInstance(realmInstance);

        EventBus.getDefault().post(new UpdateRealmListEvent());
    }

    public static void insertOrUpdateTimeInterval(JsonArray data, Class<? extends RealmModel> clazz, String cityRef) {
        // Replaces the intervals for one city. The array is parsed and wrapped in a new
        // TimeIntervalsOfCity, the existing entry for cityRef is found ignoring case and deleted,
        // and then the new entry is inserted, all in one transaction.
        Realm realm = getRealmInstance();
        Type typeToken = TypeToken.get(clazz).getType();

        RealmList list = new RealmList<>();

        int size = data.size();
        for (int i = 0; i < size; i++) {
            RealmModel object = ParseHelper.fromJson(data.get(i), typeToken);

            list.add(clazz.cast(object));
        }

        TimeIntervalsOfCity intervalsOfCity = new TimeIntervalsOfCity();
        intervalsOfCity.setCityRef(cityRef);
        intervalsOfCity.setIntervals(list);

        TimeIntervalsOfCity cityToUpdate = (TimeIntervalsOfCity) findObject(realm, TimeIntervalsOfCity.class, "cityRef", cityRef);

        realm.beginTransaction();

        if (RealmObject.isValid(cityToUpdate)) {
            RealmObject.deleteFromRealm(cityToUpdate);
        }

        realm.insert(intervalsOfCity);

        realm.commitTransaction();
        DBHelper.closeRealmInstance(realm);
    }

    public static String getDescriptionByLang(Description object) {

        String description = null;

        if(object == null) {
            return description;
        }

        description = object.getDescriptionRu();

        if (NovaPoshtaApp.isAppLocaleUa() || TextUtils.isEmpty(description)) {
            description = object.getDescription();
        }
        return description;
    }

    public static StatusDocuments getStatusDocumentByLang(Realm realm, String ttn) {

        // Looks the number up only in the table for the current app language.
        return NovaPoshtaApp.isAppLocaleUa() ?
                (StatusDocuments) realm.where(StatusDocumentsUA.class).equalTo("number", ttn).findFirst() :
                (StatusDocuments) realm.where(StatusDocumentsRU.class).equalTo("number", ttn).findFirst();
    }

    public static RealmResults<? extends RealmModel> getStatusDocumentsByLang(Realm realm, boolean isArchive) {

        // Documents marked as attached are excluded from both the active and the archived lists.
        return NovaPoshtaApp.isAppLocaleUa() ?
                findByTwoFields(realm, StatusDocumentsUA.class, "isArchive", isArchive, "isAttachedTtn", false) :
                findByTwoFields(realm, StatusDocumentsRU.class, "isArchive", isArchive, "isAttachedTtn", false);
    }

    public static long getArchivedDocumentsCountByLang(Realm realm) {
        // Counts archived documents that are not attached, in the table for the current language.
        long count = NovaPoshtaApp.isAppLocaleUa() ?
                realm.where(StatusDocumentsUA.class).equalTo("isArchive", true).equalTo("isAttachedTtn", false).count() :
                realm.where(StatusDocumentsRU.class).equalTo("isArchive", true).equalTo("isAttachedTtn", false).count();

        Log.i("getArchivedDocumentsCountByLang: " + count);

        return count;
    }

    public static RealmResults<? extends RealmModel> getAllStatusDocumentByLang(Realm realm) {

        return NovaPoshtaApp.isAppLocaleUa() ?
                realm.where(StatusDocumentsUA.class).findAll() :
                realm.where(StatusDocumentsRU.class).findAll();
    }

    public static RealmResults<? extends RealmModel> getNonArchivedStatusDocuments(Realm realm, String sortBy, Sort sort) {

        // A null sort order means ascending. sortBy must name a field of the status document
        // model.
        if(sort == null) {
            sort = Sort.ASCENDING;
        }

        return NovaPoshtaApp.isAppLocaleUa() ?
                findByTwoFields(realm, StatusDocumentsUA.class, "isArchive", false, "isAttachedTtn", false).sort(sortBy, sort) :
                findByTwoFields(realm, StatusDocumentsRU.class, "isArchive", false, "isAttachedTtn", false).sort(sortBy, sort);
    }

    public static RealmResults<? extends RealmModel> getInternetDocuments(Realm realm, String sortBy, Sort sort) {

        // Documents marked as deleted offline are left out, and a null sort order means ascending.
        if(sort == null) {
            sort = Sort.ASCENDING;
        }
        return findAllOfWhere(realm, InternetDocument.class, "isDeletedOffline", false).sort(sortBy, sort);
    }

    public static boolean isDocNumberDeleted(String ttnNumber) {

        Realm realm = getRealmInstance();
        // True when at least one deleted-number marker holds this exact, case-sensitive number.
        boolean result = realm.where(DeletedTtn.class).equalTo("number", ttnNumber).count() > 0;
        closeRealmInstance(realm);
        return result;
    }

    public static void removeDocNumberFromDeleted(String ttnNumber) {

        Realm realm = getRealmInstance();

        // Removes every marker with this number, so duplicates are cleared as well. When none
        // exist, an empty transaction is committed.
        RealmResults<DeletedTtn> found = realm.where(DeletedTtn.class).equalTo("number", ttnNumber).findAll();

        realm.beginTransaction();
        found.deleteAllFromRealm();
        realm.commitTransaction();

        DBHelper.closeRealmInstance(realm);
    }

    public static boolean isDocNumberTracked(String ttnNumber) {
        Realm realm = getRealmInstance();
        // Checks only the Ukrainian table. insertStatusDocumentWithoutInternet fills both tables,
        // so a placeholder also counts as tracked.
        boolean result = realm.where(StatusDocumentsUA.class).equalTo("number", ttnNumber).count() > 0;

        closeRealmInstance(realm);
        return result;
    }

    public static boolean hasOfflineAddedDocs() {
        Realm realm = getRealmInstance();
        // Checks only the Ukrainian table for placeholder rows created while offline.
        boolean result = realm.where(StatusDocumentsUA.class)
                .equalTo("isDocumentNotAdded", true).count() > 0;

        closeRealmInstance(realm);
        return result;
    }

    /**
     * Collects the numbers of base documents that are referenced by a stored document but are
     * missing from at least one language table. The same number can appear more than once if
     * several documents share a base. Collection stops once the list reaches 100 entries.
     */
    public static ArrayList<String> find100AdditionalDocs() {
        Realm realm = getRealmInstance();

        final RealmResults<StatusDocumentsUA> additionalDocumentsDb = realm.where(StatusDocumentsUA.class)
                .isNotNull("lastCreatedOnTheBasisNumber")
                .isNotEmpty("lastCreatedOnTheBasisNumber")
                .findAll();

        final ArrayList<String> additionalDocuments = new ArrayList<>();

        for(StatusDocumentsUA statusDocumentsUA : additionalDocumentsDb) {
            String additionalDocumentNumber = statusDocumentsUA.getLastCreatedOnTheBasisNumber();

            long docUasByNumber = realm.where(StatusDocumentsUA.class).equalTo("number", additionalDocumentNumber).count();
            long docRusByNumber = realm.where(StatusDocumentsRU.class).equalTo("number", additionalDocumentNumber).count();

            if(docUasByNumber == 0 || docRusByNumber == 0) {
                additionalDocuments.add(additionalDocumentNumber);

                if(additionalDocuments.size() > 99) {
                    break;
                }
            }
        }

        closeRealmInstance(realm);

        return additionalDocuments;
    }

    /**
     * Works like find100AdditionalDocs, but only for documents added after the given time, and
     * with no cap on the count.
     */
    public static ArrayList<String> findAdditionalDocs(long dateAddedHigherThan) {
        Realm realm = getRealmInstance();

        final RealmResults<StatusDocumentsUA> additionalDocumentsDb = realm.where(StatusDocumentsUA.class)
                .greaterThan("dateAdded", dateAddedHigherThan)
                .isNotNull("lastCreatedOnTheBasisNumber")
                .isNotEmpty("lastCreatedOnTheBasisNumber")
                .findAll();

        final ArrayList<String> additionalDocuments = new ArrayList<>();

        for(StatusDocumentsUA statusDocumentsUA : additionalDocumentsDb) {
            String additionalDocumentNumber = statusDocumentsUA.getLastCreatedOnTheBasisNumber();

            long docUasByNumber = realm.where(StatusDocumentsUA.class).equalTo("number", additionalDocumentNumber).count();
            long docRusByNumber = realm.where(StatusDocumentsRU.class).equalTo("number", additionalDocumentNumber).count();

            if(docUasByNumber == 0 || docRusByNumber == 0) {
                additionalDocuments.add(additionalDocumentNumber);
            }
        }

        closeRealmInstance(realm);

        return additionalDocuments;
    }

    public static StatusDocuments findDocumentByNumber(Realm realm, Class clazz, String fieldValue) {
        return (StatusDocuments) realm.where(clazz)
                .equalTo("number", fieldValue)
                .findFirst();
    }

    public static InternetDocument findInternetDocumentByNumber(Realm realm, String fieldValue) {
        return (InternetDocument) realm.where(InternetDocument.class)
                .equalTo("number", fieldValue)
                .findFirst();
    }

    public static ArrayList<String> getDeletedOffLineInternetDocumentsNumbers() {
        // Returns the numbers of internet documents marked as deleted offline, or an empty list
        // when there are none.
        ArrayList<String> resultNumbers = new ArrayList<>();
        Realm realm = getRealmInstance();

        // Get numbers of internet documents deleted offline
        RealmResults<InternetDocument> internetDocuments = realm.where(InternetDocument.class).equalTo("isDeletedOffline", true).findAll();
        if (internetDocuments.isEmpty()) {
            Log.i("No deleted offline InternetDocuments, skipping");
        } else {
            for (InternetDocument document : internetDocuments) {
                resultNumbers.add(document.getNumber());
            }
        }

        closeRealmInstance(realm);

        return resultNumbers;
    }

    public static void clearAuthorizedUserData() {
        // Deletes every user-specific table in one transaction. Cities, warehouses, news and city
        // time intervals are kept.
        Realm realm = getRealmInstance();
        realm.beginTransaction();
        realm.delete(TransactionHistory.class);
        realm.delete(InternetDocument.class);
        realm.delete(DeletedTtn.class);
        realm.delete(OnlineOrder.class);
        realm.delete(StatusDocumentsUA.class);
        realm.delete(StatusDocumentsRU.class);
        realm.delete(EnteredAddress.class);
        realm.delete(SubscribeTtnNumber.class);
        realm.delete(UnSubscribeTtnNumber.class);
        realm.commitTransaction();
        closeRealmInstance(realm);
    }
}
