/*
 * Local Realm storage for the app's shipment documents, warehouses, cities, news, errors, push
 * messages and transaction history, all reached through static helpers. Helpers get an instance
 * from getRealmInstance and hand it back through closeRealmInstance: on the main thread both calls
 * use one permanent shared instance, and on other threads each call opens a new instance and
 * closes it. init must build the configuration first, and getRealmInstance runs init itself when
 * it finds none. JSON arrays or streams from the API are parsed with JsonParser and written in
 * write transactions. Merge steps such as storeStatusDocument and createInternetDocuments carry
 * locally entered fields over to the fresh rows. Listeners learn of changes through events posted
 * on EventBus2.
 */
package ua.selnezo.db;

import android.content.Context;
import android.os.Looper;
import android.text.Html;
import android.text.TextUtils;

import androidx.annotation.MainThread;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.android.gms.maps.model.LatLng;

import io.realm.Case;
import io.realm.CompactOnLaunchCallback;
import io.realm.DynamicRealm;
import io.realm.DynamicRealmObject;
import io.realm.Realm;
import io.realm.RealmConfiguration;
import io.realm.RealmList;
import io.realm.RealmModel;
import io.realm.RealmObject;
import io.realm.RealmQuery;
import io.realm.RealmResults;
import io.realm.Sort;
import io.realm.exceptions.RealmError;
import io.realm.exceptions.RealmException;
import io.realm.exceptions.RealmFileException;
import io.realm.exceptions.RealmMigrationNeededException;

import java.io.File;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

import ua.selnezo.R;
import ua.selnezo.api.APIHelper;
import ua.selnezo.api.AnalyticDocumentsCallback;
import ua.selnezo.api.AnalyticDocumentsResponse;
import ua.selnezo.api.EN.CreateDocumentModel;
import ua.selnezo.api.EN.CreateDocumentResponse;
import ua.selnezo.api.EN.OptionsSeat;
import ua.selnezo.app.NovaPoshtaApp;
import ua.selnezo.data.AdditionalServiceData;
import ua.selnezo.data.AnalyticsDocument;
import ua.selnezo.data.BasicDataHolder;
import ua.selnezo.data.ChangeEwData;
import ua.selnezo.data.Description;
import ua.selnezo.data.ReturnOrder;
import ua.selnezo.data.UserProfile;
import ua.selnezo.data.WarehouseInitLog;
import ua.selnezo.db.model.CityModel;
import ua.selnezo.db.model.DeletedTtn;
import ua.selnezo.db.model.EnteredAddress;
import ua.selnezo.db.model.Error;
import ua.selnezo.db.model.Fcm;
import ua.selnezo.db.model.InternetDocument;
import ua.selnezo.db.model.News;
import ua.selnezo.db.model.NewsRu;
import ua.selnezo.db.model.NewsUa;
import ua.selnezo.db.model.OwnershipForm;
import ua.selnezo.db.model.OwnershipFormRU;
import ua.selnezo.db.model.OwnershipFormUA;
import ua.selnezo.db.model.Period;
import ua.selnezo.db.model.RedeliveryPaymentCard;
import ua.selnezo.db.model.RegisterInternetDocument;
import ua.selnezo.db.model.SafeServiceData;
import ua.selnezo.db.model.SettlmentAddressData;
import ua.selnezo.db.model.StatusDocuments;
import ua.selnezo.db.model.SubscribeTtnNumber;
import ua.selnezo.db.model.TransactionHistory;
import ua.selnezo.db.model.UnSubscribeTtnNumber;
import ua.selnezo.db.model.WareHouse;
import ua.selnezo.db.model.WareHouseType;
import ua.selnezo.feature.postomat.PostomatCode;

import unnamed.AnalyticsHelper;
import unnamed.DateFormatUtils;
import unnamed.BackgroundLock;
import unnamed.ClearSelectionEvent;
import unnamed.PaymentStatusHelper;
import unnamed.DocumentUtils2;
import unnamed.DraftStorage;
import unnamed.DocumentDb;
import com.stanko.tools.Hash;
import unnamed.BasisNumberHelper;
import unnamed.Logger2;
import unnamed.ToastUtils;
import unnamed.AppPreferences2;
import unnamed.WarehouseUpdater;
import unnamed.RefValidator;
import unnamed.ArchiveRules;
import unnamed.EventBus2;
import unnamed.JsonParser;
import unnamed.StorageChecker;
import unnamed.PostomatCodeUpdater;
import unnamed.ResourceUtils;
import unnamed.PlaceholderHolder;
import unnamed.DocumentsChangedEvent;
import unnamed.InternetDocumentRemovedEvent;
import unnamed.DatabaseRestarter;
import unnamed.DatabaseCopier;
import unnamed.WarehouseUpdatedEvent;
import unnamed.StatusMapper;
import unnamed.Logger3;
import unnamed.ArchiveChangedEvent;
import com.google.maps.android.SphericalUtil;
import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonReader;
import retrofit2.Call;

public class DBHelper {

  /**
   * Passed to StorageChecker.hasEnoughSpace by init. If that check fails, init records
   * "Insufficient space" and returns false before any Realm call.
   */
  public static final long DB_MIN_SPACE_REQUIRED = 100L;
  /**
   * Change status of a streamed warehouse that must be removed locally. Warehouses carrying it are
   * deleted, if ArchiveRules allows it, instead of being stored.
   */
  private static final String WAREHOUSE_CHANGE_STATUS_DELETED = "Deleted";
  /**
   * Number of the status document that deleteHelpStatusDocumentsIfExist removes.
   */
  private static final String HELP_DOCUMENT_NUMBER = "00000000000001";
  /**
   * Schema version written into the RealmConfiguration and the target version of the manual
   * migration in tryToFixMigration; Migration must handle every step up to this value.
   */
  private static final int DB_VERSION = 102;
  /**
   * Acquired by init right after the storage check and before the configuration is built.
   */
  private static final BackgroundLock blInitTask = new BackgroundLock();
  /**
   * Open-instance counter used only in debug log lines. It goes up when a background instance is
   * handed out or the shared main instance is set, and down in closeRealmInstance off the main
   * thread; no decision depends on it.
   */
  private static final AtomicInteger aiRealmInstancesCount = new AtomicInteger();
  /**
   * Built once by init. While it is null the database counts as not configured, so
   * getRealmInstance calls init again and isDBValid reports false.
   */
  private static RealmConfiguration sRealmConfiguration;
  /**
   * Returned by getRealmInstance for every main-thread caller, and closeRealmInstance ignores
   * main-thread calls. Live results handed to the UI, such as findAllStatusDocuments, depend on
   * this instance staying open.
   */
  private static Realm sMainUIRealmInstance; // permanent, must be never closed !!!
  /**
   * Counter read and incremented only by tryToRecoverRealm.
   */
  private static int realmRecoverAttempt = 0;

  /**
   * Skips the write when the data is unchanged. The MD5 of the array's JSON text is compared with
   * the hash stored in DraftStorage under the model's simple class name. On the first call no hash
   * is stored, so the bundle is inserted and its hash saved. A later call with identical JSON
   * returns without touching the database.
   */
  public static void checkAndUpdate(@NonNull JsonArray bundle,
      @NonNull Class<? extends RealmModel> clazz) {
    final String modelName = clazz.getSimpleName();
    final DraftStorage storage = DraftStorage.getInstance();
    final String cachedDataHash = storage.getValue(modelName);
    final String currentDataHash = Hash.getMD5(bundle.toString());
    if (cachedDataHash != null && currentDataHash.equals(cachedDataHash)) {
      // data not changed, do nothing
    } else {
      DBHelper.insert(bundle, clazz);
      // The hash is saved only after insert returns, so if the insert throws, the old hash stays
      // and the next call tries again.
      storage.putValue(modelName, currentDataHash);
    }
  }

  /**
   * Looks at status documents whose recipient warehouse ref equals the given ref and reports true
   * at the first one whose status code StatusMapper counts as active. The loop runs before the
   * instance is closed because the results are live and read from that instance.
   */
  public static boolean checkIfUserHasActiveDeliveries(@NonNull String warehouseRef) {
    final Realm realmInstance = DBHelper.getRealmInstance();
    RealmResults<StatusDocuments> statusDocuments = DBHelper.findAllOf(
        realmInstance, StatusDocuments.class, "warehouseRecipientInternetAddressRef", warehouseRef);
    boolean hasActiveDeliveries = false;
    for (StatusDocuments statusDocument : statusDocuments) {
      if (StatusMapper.isActiveStatus(statusDocument.getStatusCode())) {
        hasActiveDeliveries = true;
        break;
      }
    }
    closeRealmInstance(realmInstance);
    return hasActiveDeliveries;
  }

  public static boolean checkIfUserHasDeliveriesInWarehouse(String warehouseRef) {
    // Short-circuits: the internet document query runs only when no active delivery was found.
    return (
        checkIfUserHasActiveDeliveries(warehouseRef)
        || !checkIfUserHasInternetDocuments(warehouseRef).isEmpty());
  }

  @NonNull
  public static RealmResults<InternetDocument> checkIfUserHasInternetDocuments(String warehouseRef) {
    // Matches internet documents whose senderAddress equals the given warehouse ref, using a
    // case-sensitive comparison.
    final Realm realmInstance = DBHelper.getRealmInstance();
    RealmResults<InternetDocument> internetDocuments = DBHelper.findAllOf(
        realmInstance, InternetDocument.class, "senderAddress", warehouseRef);
    closeRealmInstance(realmInstance);
    return internetDocuments;
  }

  public static void clearAuthorizedUserData() {
    final Realm realmInstance = DBHelper.getRealmInstance();
    // A single transaction clears every row of the eight user-bound tables, so they are emptied
    // together. Warehouses, cities, news and errors stay.
    realmInstance.beginTransaction();
    realmInstance.delete(TransactionHistory.class);
    realmInstance.delete(InternetDocument.class);
    realmInstance.delete(DeletedTtn.class);
    realmInstance.delete(StatusDocuments.class);
    realmInstance.delete(EnteredAddress.class);
    realmInstance.delete(SubscribeTtnNumber.class);
    realmInstance.delete(UnSubscribeTtnNumber.class);
    realmInstance.delete(Fcm.class);
    realmInstance.commitTransaction();
    closeRealmInstance(realmInstance);
  }

  /**
   * Each cleanup step below runs in its own transaction, and a step whose query finds nothing
   * skips its transaction. Any throwable is logged and not rethrown. Steps committed before a
   * failure stay committed, and later steps are skipped. The finally block returns the instance in
   * every case.
   */
  public static void clearOldData() {
    Realm realmInstance = null;
    try {
      realmInstance = DBHelper.getRealmInstance();
      // delete old internet documents (more than 182 days)
      RealmResults<InternetDocument> realmResults = realmInstance.where(InternetDocument.class).lessThan("dateAdded", System.currentTimeMillis() - TimeUnit.DAYS.toMillis(182)).findAll();
      realmInstance.beginTransaction();
      realmResults.deleteAllFromRealm();
      realmInstance.commitTransaction();
      // Cleanup Fcm entries older than 1 day
      RealmResults<Fcm> staleFcms = realmInstance.where(Fcm.class).lessThan("createdTime", System.currentTimeMillis() - TimeUnit.DAYS.toMillis(1)).findAll();
      if (!staleFcms.isEmpty()) {
        realmInstance.beginTransaction();
        staleFcms.deleteAllFromRealm();
        realmInstance.commitTransaction();
      }
      // Cleanup News, more 6 months!
      RealmResults<NewsUa> newsToDelete = realmInstance.where(NewsUa.class).lessThan("millisDate", System.currentTimeMillis() - TimeUnit.DAYS.toMillis(182)).findAll();
      if (!newsToDelete.isEmpty()) {
        realmInstance.beginTransaction();
        newsToDelete.deleteAllFromRealm();
        realmInstance.commitTransaction();
      }
      // Cleanup options seats without InternetDocument links
      RealmResults<OptionsSeat> optionSeatToRemove = realmInstance.where(OptionsSeat.class).isEmpty("internetDocumentLinks").findAll();
      if (!optionSeatToRemove.isEmpty()) {
        realmInstance.beginTransaction();
        optionSeatToRemove.deleteAllFromRealm();
        realmInstance.commitTransaction();
      }
      // Cleanup redelivery payment cards without InternetDocument links
      RealmResults<RedeliveryPaymentCard> cardToRemove = realmInstance.where(RedeliveryPaymentCard.class).isEmpty("internetDocumentLinks").findAll();
      if (!cardToRemove.isEmpty()) {
        realmInstance.beginTransaction();
        cardToRemove.deleteAllFromRealm();
        realmInstance.commitTransaction();
      }
      // Cleanup settlement address data without InternetDocument links
      RealmResults<SettlmentAddressData> settlmentToRemove = realmInstance.where(SettlmentAddressData.class).isEmpty("internetDocumentLinks").findAll();
      if (!settlmentToRemove.isEmpty()) {
        realmInstance.beginTransaction();
        settlmentToRemove.deleteAllFromRealm();
        realmInstance.commitTransaction();
      }
      // Cleanup safe service data without InternetDocument links
      RealmResults<SafeServiceData> safeServiceToRemove = realmInstance.where(SafeServiceData.class).isEmpty("internetDocumentLinks").isEmpty(
          "internetDocumentBackwardDeliveryLinks").findAll();
      if (!safeServiceToRemove.isEmpty()) {
        realmInstance.beginTransaction();
        safeServiceToRemove.deleteAllFromRealm();
        realmInstance.commitTransaction();
      }

    } catch (Throwable t) {
      Logger2.logCaught(t);
      Logger3.logException(t);
    } finally {
      closeRealmInstance(realmInstance);
    }
  }

  /**
   * On the main thread this does nothing, so the shared instance is never closed and the counter
   * is not changed. On other threads the counter is decremented even when the instance is null,
   * and a non-null instance is closed.
   */
  public static void closeRealmInstance(Realm realmInstance) {
    if (Looper.getMainLooper().getThread() != Thread.currentThread()) {
      Logger2.logDebug("Realm instances count: " + aiRealmInstancesCount.decrementAndGet() + " "
          + Logger2.getCaller());
      if (realmInstance != null) {
        realmInstance.close();
      }
    }
  }

  /**
   * The detached copy stays readable after the instance is closed, so callers on any thread can
   * keep it.
   */
  public static <E extends RealmModel> E copyFromRealm(@NonNull E obj) {
    final Realm realm = getRealmInstance();
    final E copied = realm.copyFromRealm(obj);
    closeRealmInstance(realm);
    return copied;
  }

  /**
   * Opens an instance, writes through the transactional overload copyToRealm(Realm, RealmModel),
   * then returns the instance.
   */
  public static void copyToRealm(@NonNull RealmModel obj) {
    final Realm realm = getRealmInstance();
    copyToRealm(realm, obj);
    closeRealmInstance(realm);
  }

  /**
   * Saves the internet documents from the response to the local database.
   */
  public static void createInternetDocuments(@Nullable JsonArray bundle, String lastCreatedDocumentNumber,
      @Nullable CreateDocumentResponse response, @Nullable CreateDocumentModel createDocumentModel) {
    // A null bundle returns before an instance is opened, so no transaction is left open.
    if (bundle == null) return;

    final Realm realmInstance = DBHelper.getRealmInstance();
    final long now = System.currentTimeMillis();

    // Everything up to commitTransaction, including deleting the old list and inserting the new
    // one, is one write transaction and becomes visible at once.
    realmInstance.beginTransaction();

    final RealmList<InternetDocument> list = new RealmList<>();
    final Type type = TypeToken.get(InternetDocument.class).getType();
    final int count = bundle.size();

    final ArrayList<AnalyticsDocument> analyticsDocumentsList = new ArrayList<>();
    // Each array element is parsed on its own. Elements that parse to null are logged and skipped.
    // Every parsed document is reported to analytics, even one that is not stored later.
    for (int i = 0; i < count; i++) {
      final InternetDocument internetDocument = (InternetDocument) JsonParser.fromJsonElement(bundle.get(i), type);
      if (internetDocument == null) {
        Logger3.logMessage("internetDocument is null: " + bundle.get(i));
        continue;
      }
      analyticsDocumentsList.add(new AnalyticsDocument(internetDocument.getNumber(), "Sender",
          internetDocument.getStatusCode(), internetDocument.getPayerType()));
      // A document is stored only if StatusMapper accepts it and no status document with the same
      // number exists, because a tracked status document takes the place of the internet document.
      // The number lookup ignores case.
      if (StatusMapper.isValidDocument(internetDocument)
              && !isInternetDocNumberExistsInStatusDocs(realmInstance, internetDocument.getNumber())) {
        // The server's ISO date strings become millisecond fields used for sorting and display.
        internetDocument.setDateAdded(DateFormatUtils.parseIsoDateMillis(internetDocument.getDateCreated()));
        internetDocument.setSendDate(DateFormatUtils.parseIsoDateMillis(internetDocument.getDateTime()));
        internetDocument.setDeliveryDate(DateFormatUtils.parseIsoDateMillis(internetDocument.getRecipientDateTime()));
        internetDocument.setStatusCodeInteger(StatusMapper.toStatusCodeInteger(internetDocument.getStatusCode()));
        // Without a create model the call is a list refresh, so local-only fields come from the
        // stored row. With a model, fillInternetDocLocalDataFromModel fills them for the just
        // created number and falls back to the stored row for the others.
        if (createDocumentModel == null) {
          // we need fill few local fields, like DeliveryName, from local database
          fillInternetDocLocalDataFromDB(realmInstance, internetDocument);
        } else {
          // fill local fields from the create document model
          fillInternetDocLocalDataFromModel(realmInstance, internetDocument, lastCreatedDocumentNumber, createDocumentModel);
        }
        // store the PostomatCode from the create document response for the just created document
        if (TextUtils.equals(lastCreatedDocumentNumber, internetDocument.getNumber())) {
          // The postomat code is taken only for the document whose number matches
          // lastCreatedDocumentNumber, and only when the response holds a code that passes
          // isValid(true).
          final PostomatCode postomatCode = response != null ? response.getPostomatCode() : null;
          if (postomatCode != null && postomatCode.isValid(true)) {
            // A savedAt of zero means the code was never stamped, so it gets the time captured at
            // the start of this call. The code is then stored as Gson JSON, with its savedAt
            // copied into a separate date field.
            if (response.getPostomatCode().getSavedAt() == 0) {
              response.getPostomatCode().setSavedAt(now);
            }
            internetDocument.setPostomatCode(new Gson().toJson(response.getPostomatCode()));
            internetDocument.setPostomatCodeDate(response.getPostomatCode().getSavedAt());
          }
        }
        // A document already paid by card must not keep payment status code 1, so it is reset to
        // 0. storeStatusDocument applies the same reset to status documents.
        if (internetDocument.getbCardPaymentPayed() && internetDocument.getStatusCodePayment() == 1) {
          internetDocument.setStatusCodePayment(0);
        }

        final RedeliveryPaymentCard redeliveryPaymentCard = internetDocument.getRedeliveryPaymentCard();
        if (redeliveryPaymentCard != null) {
          // Lets the card object repair its own ref before the document is saved.
          redeliveryPaymentCard.fixCardRefIfNeed();
        }

        list.add(internetDocument);
      }
    }

    // Analytics are sent asynchronously. Success is ignored, and failure is left to the base
    // callback.
    if (!analyticsDocumentsList.isEmpty()) {
      AnalyticDocumentsCallback<AnalyticDocumentsResponse> callback = new AnalyticDocumentsCallback<AnalyticDocumentsResponse>() {

        @Override
        public void onFailure(@NonNull Call<AnalyticDocumentsResponse> call, Throwable t) {
          super.onFailure(call, t);
        }

        @Override
        public void onSuccess(@Nullable AnalyticDocumentsResponse response) {
        }
      };
      APIHelper.sendDocumentsAnalytic(callback, analyticsDocumentsList, true, "getDocumentList");
    }

    // In a refresh, all stored internet documents not flagged isDocumentNotAdded are deleted
    // before the fresh list is inserted. The local fields were already copied from those rows in
    // the loop above, and that order matters: reversing it would lose delivery names, dimensions
    // and postomat codes.
    if (createDocumentModel == null) {
      // remove stored documents, except the offline added ones, before inserting the fresh list
      findAllOf(realmInstance, InternetDocument.class, "isDocumentNotAdded", false).deleteAllFromRealm();
    } else {
      // Check internet documents with our lastCreatedDocument

      final InternetDocument internetDocument = findInternetDocumentByNumber(realmInstance, lastCreatedDocumentNumber);

      // create or update the just created InternetDocument, unless the list just read holds it
      if (response != null && !TextUtils.isEmpty(lastCreatedDocumentNumber)
          && list.stream().noneMatch(listed -> lastCreatedDocumentNumber.equals(listed.getNumber()))) {
        if (internetDocument == null) {
          Logger2.logDebug("Cos-TYL: user created an InternetDocument");
          final InternetDocument document = new InternetDocument(realmInstance, response, createDocumentModel, createDocumentModel.getCitySenderDesc());
          list.add(document);
        } else {
          Logger2.logDebug("Cos-TYL: user update an InternetDocument");
          internetDocument.update(realmInstance, createDocumentModel);
          list.add(internetDocument);
        }
      }
    }

    // insertOrUpdate replaces rows with equal primary keys and adds the others, all inside the
    // open transaction.
    realmInstance.insertOrUpdate(list);
    realmInstance.commitTransaction();
    closeRealmInstance(realmInstance);

    // update changes rv
    EventBus2.getDefault().post(new DocumentsChangedEvent());
    // update placeholder items, if need
    EventBus2.getDefault().post(new PlaceholderHolder());
    PostomatCodeUpdater.Companion.refreshIdPostomatCodes();
  }

  /**
   * Each bundle goes through createInternetDocuments in turn, with its own transaction, list
   * replacement and events. A null varargs array does nothing, and a null bundle inside it is
   * skipped by the callee.
   */
  public static void createInternetDocumentsMultiple(String lastCreatedDocumentNumber,
      CreateDocumentResponse createDocumentResponse, CreateDocumentModel createDocumentModel, JsonArray ...bundles) {
    if (bundles != null) {
      for (JsonArray bundle : bundles) {
        createInternetDocuments(bundle, lastCreatedDocumentNumber, createDocumentResponse, createDocumentModel);
      }
    }
  }

  /**
   * The transaction opens and commits even when no help document exists. Exceptions are printed
   * and logged, not rethrown.
   */
  public static void deleteHelpStatusDocumentsIfExist() {
    try {
      final Realm realmInstance = getRealmInstance();
      final StatusDocuments helpStatusDocument = realmInstance.where(StatusDocuments.class)
          .equalTo("number", HELP_DOCUMENT_NUMBER).findFirst();

      realmInstance.beginTransaction();
      if (helpStatusDocument != null) {
        // one row delete
        RealmObject.deleteFromRealm(helpStatusDocument);
      }

      realmInstance.commitTransaction();
      closeRealmInstance(realmInstance);
    } catch (Exception e) {
      e.printStackTrace();
      Logger3.logException(e);
    }
  }

  /**
   * Copies delivery name, dimensions and postomat code with its date from the stored row with the
   * same number, and only when the stored value is non-empty. With no stored row the parsed
   * document is left as it came from the server.
   */
  private static void fillInternetDocLocalDataFromDB(Realm realmInstance, InternetDocument internetDocument) {
    final InternetDocument localInternetDocument = findInternetDocumentByNumber(realmInstance, internetDocument.getNumber());
    if (localInternetDocument == null) return;

    if (!TextUtils.isEmpty(localInternetDocument.getDeliveryName())) {
      internetDocument.setDeliveryName(localInternetDocument.getDeliveryName());
    }
    if (!TextUtils.isEmpty(localInternetDocument.getDimensions())) {
      internetDocument.setDimensions(localInternetDocument.getDimensions());
    }
    if (!TextUtils.isEmpty(localInternetDocument.getPostomatCode())) {
      internetDocument.setPostomatCodeDate(localInternetDocument.getPostomatCodeDate());
      internetDocument.setPostomatCode(localInternetDocument.getPostomatCode());
    }
  }

  /**
   * For the just created document the user's input wins. The name, service type and recipient
   * office are copied when non-empty, the recipient phone always. The open flag follows the
   * profile's trackDeliveryMode, and null counts as false. Any other document falls back to the
   * stored row.
   */
  private static void fillInternetDocLocalDataFromModel(Realm realmInstance,
      InternetDocument internetDocument, String lastCreatedDocumentNumber,
      CreateDocumentModel createDocumentModel) {
    final boolean isNeedFillLocalFields = TextUtils.equals(internetDocument.getNumber(), lastCreatedDocumentNumber);
    if (isNeedFillLocalFields) {
      if (!TextUtils.isEmpty(createDocumentModel.getDeliveryName())) {
        internetDocument.setDeliveryName(createDocumentModel.getDeliveryName());
      }
      internetDocument.setRecipientContactPhone(createDocumentModel.getRecipientsPhone());
      final Boolean isNotificationEnabled = UserProfile.getInstance().trackDeliveryMode;
      internetDocument.setOpen(isNotificationEnabled != null && isNotificationEnabled);
      if (!TextUtils.isEmpty(createDocumentModel.getServiceType())) {
        internetDocument.setServiceType(createDocumentModel.getServiceType());
      }
      if (!TextUtils.isEmpty(createDocumentModel.getRecipientOfficeRef())) {
        internetDocument.setWarehouseRecipientRef(createDocumentModel.getRecipientOfficeRef());
      }
      // Only the payer of the first backward delivery entry is kept.
      if (createDocumentModel.getBackwardDeliveryData() != null && createDocumentModel.getBackwardDeliveryData().length > 0) {
        internetDocument.setRedeliveryPayer(createDocumentModel.getBackwardDeliveryData()[0].getPayerType());
      }

      // Dimensions come from the first seat as length x width x height. Example: seats with 30, 20
      // and 10 give "30x20x10". With no seats the field is cleared to null, which overrides any
      // stored value.
      final OptionsSeat[] optionsSeats = createDocumentModel.getOptionsSeats();
      if (optionsSeats != null && optionsSeats.length > 0) {
        internetDocument.setDimensions(
            optionsSeats[0].getVolumetricLength() + "x" + optionsSeats[0].getVolumetricWidth() + "x" + optionsSeats[0].getVolumetricHeight()
        );
      } else {
        internetDocument.setDimensions(null);
      }

    } else {
      fillInternetDocLocalDataFromDB(realmInstance, internetDocument);
    }
  }

  /**
   * Unchecked cast of the first case-sensitive equality match, or null. The caller chooses the
   * return type, so a wrong type fails only where the result is used.
   */
  @SuppressWarnings("unchecked")
  public static <E> E find(Realm realmInstance, Class clazz, String fieldName, String condition) {
    return (E) realmInstance.where(clazz).equalTo(fieldName, condition)
        .findFirst();
  }

  /**
   * Collects up to 100 basis document numbers that are not tracked yet.
   */
  public static ArrayList<String> find100AdditionalDocs() {
    final ArrayList<String> additionalDocumentNumbers = new ArrayList<>();
    final Realm realmInstance = DBHelper.getRealmInstance();
    if (realmInstance != null) {
      final RealmResults<StatusDocuments> statusDocuments = realmInstance.where(StatusDocuments.class)
          .beginGroup()
          .isNotNull("lastCreatedOnTheBasisNumber")
          .isNotEmpty("lastCreatedOnTheBasisNumber")
          .endGroup()
          .beginGroup()
          .isNotEmpty("expressWaybillNumber")
          .endGroup()
          .findAll();
      // For each match the basis number is used when BasisNumberHelper accepts it, otherwise the
      // express waybill number. If neither is valid the document is skipped.
      for (StatusDocuments statusDocument : statusDocuments) {
        String lastCreatedDocumentNumber = statusDocument.getLastCreatedOnTheBasisNumber();
        // fall back to the express waybill number if the basis number is not valid
        if (TextUtils.isEmpty(lastCreatedDocumentNumber) || !BasisNumberHelper.isValidNumber(lastCreatedDocumentNumber)) {
          lastCreatedDocumentNumber = statusDocument.getExpressWaybillNumber();
          // Continues unless the fallback number is both non-empty and valid.
          if (!(!TextUtils.isEmpty(lastCreatedDocumentNumber) && BasisNumberHelper.isValidNumber(lastCreatedDocumentNumber))) {
            continue;
          }
        }
        // only numbers that are not tracked yet
        if (realmInstance.where(StatusDocuments.class).equalTo("number", lastCreatedDocumentNumber).count() == 0) {
          additionalDocumentNumbers.add(lastCreatedDocumentNumber);
          // The check runs right after an add, so the loop stops once 100 numbers are collected:
          // at size 100 the test "greater than 99" holds.
          if (additionalDocumentNumbers.size() > 99) {
            break;
          }
        }
      }
      DBHelper.closeRealmInstance(realmInstance);
    }
    return additionalDocumentNumbers;
  }

  /**
   * Collects not tracked basis document numbers of documents added after the given date,
   * plus the numbers of all attached TTN documents.
   */
  public static ArrayList<String> findAdditionalDocs(long dateUnread) {
    final Realm realmInstance = DBHelper.getRealmInstance();
    final RealmResults<StatusDocuments> statusDocuments = realmInstance.where(StatusDocuments.class)
        .greaterThan("dateAdded", dateUnread)
        .beginGroup()
        .isNotNull("lastCreatedOnTheBasisNumber")
        .isNotEmpty("lastCreatedOnTheBasisNumber")
        .endGroup()
        .beginGroup()
        .isNotEmpty("expressWaybillNumber")
        .endGroup()
        .findAll();

    final ArrayList<String> documentsList = new ArrayList<>();
    for (StatusDocuments statusDocument : statusDocuments) {
      String lastCreatedDocumentNumber = statusDocument.getLastCreatedOnTheBasisNumber();
      // Both variables end up with the same number. The second holds the value that is checked and
      // added.
      String lastCreatedOnTheBasisNumber = lastCreatedDocumentNumber;
      // fall back to the express waybill number if the basis number is not valid
      if (TextUtils.isEmpty(lastCreatedDocumentNumber) || !BasisNumberHelper.isValidNumber(lastCreatedDocumentNumber)) {
        lastCreatedDocumentNumber = statusDocument.getExpressWaybillNumber();
        if (!TextUtils.isEmpty(lastCreatedDocumentNumber) && BasisNumberHelper.isValidNumber(lastCreatedDocumentNumber)) {
          lastCreatedOnTheBasisNumber = lastCreatedDocumentNumber;
        } else {
          continue;
        }
      }
      if (realmInstance.where(StatusDocuments.class).equalTo("number",
          lastCreatedOnTheBasisNumber).count() == 0) {
        documentsList.add(lastCreatedOnTheBasisNumber);
      }
    }

    // Attached documents are already stored, so their numbers cannot repeat the untracked ones
    // collected above.
    final RealmResults<StatusDocuments> statusDocumentList = realmInstance.where(StatusDocuments.class)
        .equalTo("isAttachedTtn", true)
        .findAll();
    for (StatusDocuments statusDoc : statusDocumentList) {
      documentsList.add(statusDoc.getNumber());
    }

    DBHelper.closeRealmInstance(realmInstance);
    return documentsList;
  }

  /**
   * A null instance gives null, not an empty result, so callers must check.
   */
  public static <E extends RealmModel> RealmResults<E> findAllOf(Realm realmInstance, Class<E> clazz) {
    if (realmInstance == null) {
      return null;
    }
    return realmInstance.where(clazz).findAll();
  }

  /**
   * The window starts 30 days back from the current time through Calendar. Only rows with isReaded
   * false and a millisDate inside the window are counted. Example: news dated 31 days ago is not
   * counted even when unread.
   */
  public static int findAllOfUnreadedNews(Class clazz) {
    final Calendar calendar = Calendar.getInstance();
    calendar.add(Calendar.DAY_OF_YEAR, -30);

    final long millis = calendar.getTimeInMillis();

    final Realm realmInstance = DBHelper.getRealmInstance();
    final RealmResults results = realmInstance.where(clazz)
        .equalTo("isReaded", false).greaterThan("millisDate", millis).findAll();
    final int count = results.size();
    DBHelper.closeRealmInstance(realmInstance);
    return count;
  }

  /**
   * Case-insensitive string equality, unlike the boolean and String overloads of findAllOf.
   */
  @NonNull
  public static <E extends RealmModel> RealmResults<E> findAllOfWhere(
      Realm realmInstance, Class<E> clazz, String fieldName, String conditionValue) {

    return realmInstance.where(clazz).equalTo(fieldName, conditionValue,
        Case.INSENSITIVE).findAll();
  }

  @NonNull
  public static <E extends RealmModel> RealmResults<E> findAllOfWhereGreaterThan(
      Realm realmInstance, Class<E> clazz, String fieldName, String conditionValue, String greaterField, long value) {

    // The equality is case-insensitive, and the second condition is a strict greater-than on a
    // numeric field.
    return realmInstance.where(clazz).equalTo(fieldName, conditionValue,
        Case.INSENSITIVE).greaterThan(greaterField, value).findAll();
  }

  /**
   * Works only on the main thread, where the shared instance keeps the live results valid. On
   * other threads it logs the call and returns null. It also returns null while the shared
   * instance has not been opened.
   */
  @MainThread
  @Nullable
  public static RealmResults<StatusDocuments> findAllStatusDocuments() {
    if (Looper.getMainLooper().getThread() == Thread.currentThread()){
      if (sMainUIRealmInstance == null) return null;
      return sMainUIRealmInstance.where(StatusDocuments.class).findAll();
    }

    Logger2.logWarning("Call outside of @MainThread");
    Logger3.logException(new Exception("findAll() called outside of @MainThread"));

    return null;
  }

  /**
   * Case-sensitive string equality on the given field.
   */
  public static <E extends RealmModel> RealmResults<E> findAllOf(Realm realmInstance, Class<E> clazz, String fieldName, String conditionValue) {
    return realmInstance.where(clazz).equalTo(fieldName, conditionValue).findAll();
  }

  public static <E extends RealmModel> RealmResults<E> findAllOfWhere(Realm realmInstance, Class<E> clazz, String fieldName, boolean conditionValue) {
    return realmInstance.where(clazz).equalTo(fieldName, conditionValue).findAll();
  }

  /**
   * Raw-typed twin of the boolean findAllOfWhere overload, used where the class is not statically
   * known.
   */
  public static RealmResults findAllOf(Realm realmInstance, Class clazz, String fieldName, boolean conditionValue) {
    return realmInstance.where(clazz).equalTo(fieldName, conditionValue).findAll();
  }

  /**
   * Both equalities are joined with AND.
   */
  public static <E extends RealmModel> RealmResults<E> findByTwoFields(Realm realmInstance, Class<E> clazz,
      String fieldName, boolean conditionValue, String secondFieldName, boolean secondFieldConditionValue) {

    return realmInstance.where(clazz).equalTo(fieldName, conditionValue)
        .equalTo(secondFieldName, secondFieldConditionValue)
        .findAll();
  }

  public static CityModel findCityByDescription(Realm realmInstance, String description) {
    return realmInstance.where(CityModel.class).equalTo("description", description).findFirst();
  }

  public static CityModel findCityByRef(Realm realmInstance, String ref) {
    return realmInstance.where(CityModel.class).equalTo("ref", ref).findFirst();
  }

  /**
   * Tries the variants in list order with a case-insensitive description match, and the first hit
   * wins. Empty variants are skipped. If none match, or the instance is null, the result is null.
   */
  public static CityModel findGeocodeObject(Realm realmInstance, ArrayList<String> cityVariantsList) {
    CityModel cityModel = null;

    if (realmInstance == null) return cityModel;
    for (String cityVariant : cityVariantsList) {
      if (!TextUtils.isEmpty(cityVariant)) {
        cityModel = realmInstance.where(CityModel.class)
            .equalTo("description", cityVariant, Case.INSENSITIVE).findFirst();
      }
      if (cityModel != null) {
        break;
      }
    }
    return cityModel;
  }

  public static InternetDocument findInternetDocumentByNumber(Realm realmInstance, String internetDocumentNumber) {
    return (InternetDocument) realmInstance.where(InternetDocument.class)
        .equalTo("number", internetDocumentNumber).findFirst();
  }

  /**
   * Builds a bounding box, not a circle. The southwest and northeast corners lie distance × √2
   * along the diagonals, which puts them about distance metres south and west, and north and east,
   * of the centre. The half-heights are averaged from both corners. Example: 1000 gives corners
   * about 1414 m away, so the box reaches about 1000 m, roughly 0.009 degrees of latitude, each
   * way, and warehouses in the box corners can be up to about 1414 m away. The results are not
   * sorted by distance.
   */
  @NonNull
  public static RealmResults<WareHouse> findNearestWarehouses(Realm realmInstance,
      LatLng latLng, int distance) {
    final double distanceInMeter = (double) distance;
    final LatLng southwest = SphericalUtil.computeOffset(latLng, Math.sqrt(2) * distanceInMeter, 225.0D); // southwest
    final LatLng northeast = SphericalUtil.computeOffset(latLng, distanceInMeter * Math.sqrt(2), 45.0D); // northeast

    final double disty = (Math.abs(southwest.latitude - latLng.latitude) + Math.abs(northeast.latitude - latLng.latitude)) / 2;
    final double distx = (Math.abs(southwest.longitude - latLng.longitude) + Math.abs(northeast.longitude - latLng.longitude)) / 2;

    return realmInstance.where(WareHouse.class)
        .between("latitude", latLng.latitude - disty, latLng.latitude + disty)
        .between("longitude", latLng.longitude - distx, latLng.longitude + distx)
        .findAll();
  }

  /**
   * Case-insensitive equality, first match or null. Document numbers are matched through this
   * helper in several merges.
   */
  @SuppressWarnings("unchecked")
  public static <E> E findObject(Realm realmInstance, Class clazz, String fieldName, String condition) {
    return (E) realmInstance.where(clazz).equalTo(fieldName, condition, Case.INSENSITIVE).findFirst();
  }

  @Nullable
  @SuppressWarnings("unchecked")
  public static <E> E findObjectInDb(Realm realmInstance, Class modelClass, String fieldName, Object value) {
    final Class<? extends RealmModel> clazz = modelClass;
    RealmModel result = null;
    if (realmInstance == null) {
      Logger3.logException(new IllegalStateException("Realm instance is null"));
      return (E) result;
    }
    if (value == null || TextUtils.isEmpty(fieldName)) {
      Logger3.logException(new IllegalArgumentException("Invalid parameter"));
      return null;
    }
    if (value.getClass().equals(Integer.class)) {
      result = realmInstance.where(clazz).equalTo(fieldName, (Integer) value).findFirst();
    } else if (value.getClass().equals(Long.class)) {
      result = realmInstance.where(clazz).equalTo(fieldName, (Long) value).findFirst();
    } else if (value.getClass().equals(Double.class)) {
      result = realmInstance.where(clazz).equalTo(fieldName, (Double) value).findFirst();
    } else if (value.getClass().equals(Float.class)) {
      result = realmInstance.where(clazz).equalTo(fieldName, (Float) value).findFirst();
    } else if (value.getClass().equals(Boolean.class)) {
      result = realmInstance.where(clazz).equalTo(fieldName, (Boolean) value).findFirst();
    } else if (value.getClass().equals(String.class)) {
      result = realmInstance.where(clazz).equalTo(fieldName, (String) value).findFirst();
    } else {
      try {
        throw new NoSuchMethodException();
      } catch (NoSuchMethodException e) {
        Logger2.logError("findObjectInDb", "No such method or incompatible type");
      }
    }
    return (E) result;
  }

  /**
   * The table depends on the app-level isSupported() check: OwnershipFormUA when it is true,
   * OwnershipFormRU otherwise. The ref lookup itself is the same in both.
   */
  public static OwnershipForm findOwnerShipFormByLang(Realm realmInstance, String ownershipFormRef) {
    return (OwnershipForm) realmInstance.where((Class<? extends RealmModel>) (NovaPoshtaApp.isSupported()
        ? OwnershipFormUA.class
        : OwnershipFormRU.class)).equalTo("ref", ownershipFormRef).findFirst();
  }

  public static StatusDocuments findStatusDocumentByNumber(Realm realmInstance, String internetDocumentNumber) {
    return realmInstance.where(StatusDocuments.class)
          .equalTo("number", internetDocumentNumber).findFirst();
  }

  public static int findStatusDocumentsArrived() {
    int arrivedDocumentsCount = 0;
    final Realm realmInstance = DBHelper.getRealmInstance();
    // Counts documents with statusCodeInteger 7 or 8 for which
    // DocumentUtils2.isInfoAccessLevelRecipient holds.
    final RealmResults<StatusDocuments> statusDocuments = realmInstance.where(StatusDocuments.class)
        .beginGroup()
        .equalTo("statusCodeInteger", 7)
        .or()
        .equalTo("statusCodeInteger", 8)
        .endGroup()
        .findAll();
    // The recipient check cannot be expressed as a query, so the statuses are narrowed in the
    // query and the rest is checked in Java.
    if (statusDocuments != null) {
      for (StatusDocuments statusDocument : statusDocuments) {
        if (DocumentUtils2.isInfoAccessLevelRecipient(statusDocument)) {
          arrivedDocumentsCount++;
        }
      }
    }
    DBHelper.closeRealmInstance(realmInstance);
    return arrivedDocumentsCount;
  }

  public static WareHouse findWareHouseByDescription(Realm realmInstance, String description) {
    return realmInstance.where(WareHouse.class).equalTo("description", description).findFirst();
  }

  public static WareHouse findWareHouseByDescriptionAndCityName(Realm realmInstance, String description, String cityName) {
    return (realmInstance.where(WareHouse.class).equalTo("description", description).and()
        .equalTo("cityDescription", cityName).findFirst());
  }

  /**
   * Exact double equality on both coordinates, so only a warehouse saved with exactly these values
   * matches.
   */
  public static WareHouse findWareHouseByLocation(Realm realmInstance, LatLng location) {
    return realmInstance.where(WareHouse.class).equalTo("latitude", location.latitude)
        .equalTo("longitude", location.longitude).findFirst();
  }

  public static WareHouse findWareHouseByRef(Realm realmInstance, String ref) {
    return realmInstance.where(WareHouse.class).equalTo("ref", ref).findFirst();
  }

  /**
   * A ref is expected to be unique, but every match is returned, sorted by longitude.
   */
  @NonNull
  public static RealmResults<WareHouse> findWarehousesByRef(Realm realmInstance, String ref) {
    return realmInstance.where(WareHouse.class).equalTo("ref", ref)
        .findAll().sort("longitude", Sort.ASCENDING);
  }

  /**
   * A latitude or longitude of exactly 0 is treated as missing and excluded. The in() condition
   * keeps only the listed warehouse types.
   */
  public static RealmResults<WareHouse> findWarehousesWithLocationByType(Realm realmInstance, final String ... wareHouseTypeArray) {
    return realmInstance.where(WareHouse.class)
        .notEqualTo("latitude", 0D)
        .notEqualTo("longitude", 0D)
        .in("typeOfWarehouse", wareHouseTypeArray)
        .findAll().sort("longitude", Sort.ASCENDING);
  }

  /**
   * Each excluded type adds one notEqualTo condition, joined with AND. A null array excludes only
   * warehouses without coordinates.
   */
  public static RealmResults<WareHouse> findWarehousesWithLocationByTypeExcept(Realm realmInstance, final String ...exceptArray) {
    RealmQuery<WareHouse> realmQuery = realmInstance.where(WareHouse.class)
        .notEqualTo("latitude", 0D)
        .notEqualTo("longitude", 0D);
    if (exceptArray != null) {
      for (String except : exceptArray) {
        realmQuery = realmQuery.notEqualTo("typeOfWarehouse", except);
      }
    }
    return realmQuery.findAll().sort("longitude", Sort.ASCENDING);
  }

  /**
   * Unlike the other status queries this one keeps attached TTN documents and both archived and
   * active ones.
   */
  public static RealmResults<StatusDocuments> getAllIncludingAttachedStatusDocuments(Realm realmInstance) {
    return realmInstance.where(StatusDocuments.class).findAll();
  }

  /**
   * Archived, non-attached documents, newest dateCreated first.
   */
  public static RealmResults<StatusDocuments> getArchivedDocuments(Realm realmInstance) {
    return (DBHelper.findByTwoFields(realmInstance, StatusDocuments.class,
        "isArchive", true,
        "isAttachedTtn", false)).sort("dateCreated", Sort.DESCENDING);
  }

  /**
   * Counted in the query without loading rows. A null instance gives 0.
   */
  public static long getArchivedDocumentsCountByLang(Realm realmInstance) {
    long archivedDocumentsCount = 0;
    if (realmInstance != null) {
      archivedDocumentsCount = realmInstance.where(StatusDocuments.class)
          .equalTo("isArchive", true)
          .equalTo("isAttachedTtn", false)
          .count();
    }
    Logger2.logDebug("getArchivedDocumentsCountByLang: " + archivedDocumentsCount);
    return archivedDocumentsCount;
  }

  /**
   * Collects the refs of internet documents flagged as deleted offline. With none, the list is
   * empty but not null.
   */
  public static ArrayList<String> getDeletedOffLineInternetDocumentsRefs() {
    final ArrayList<String> internetDocumentsRefs = new ArrayList<>();
    final Realm realmInstance = DBHelper.getRealmInstance();
    final RealmResults<InternetDocument> internetDocuments = DBHelper.findAllOfWhere(
        realmInstance, InternetDocument.class, "isDeletedOffline", true);

    if (internetDocuments.isEmpty()) {
      Logger2.logDebug("No deleted offline InternetDocuments, skipping");
    } else {
      for (InternetDocument internetDocument : internetDocuments) {
        internetDocumentsRefs.add(internetDocument.getRef());
      }
    }
    DBHelper.closeRealmInstance(realmInstance);
    return internetDocumentsRefs;
  }

  /**
   * Of the documents deleted offline, only those with a non-empty scan sheet number contribute,
   * and their numbers are collected, not their refs.
   */
  public static ArrayList<String> getDeletedOffLineRegisterDocumentsNumbers() {
    final ArrayList<String> registerDocumentsNumbers = new ArrayList<>();
    final Realm realmInstance = DBHelper.getRealmInstance();
    final RealmResults<InternetDocument> internetDocuments = DBHelper.findAllOfWhere(
        realmInstance, InternetDocument.class, "isDeletedOffline", true);

    if (internetDocuments.isEmpty()) {
      Logger2.logDebug("No deleted offline InternetDocuments, skipping");
    } else {
      for (InternetDocument internetDocument : internetDocuments) {
        if (!TextUtils.isEmpty(internetDocument.getScanSheetNumber())) {
          registerDocumentsNumbers.add(internetDocument.getNumber());
        }
      }
    }
    DBHelper.closeRealmInstance(realmInstance);
    return registerDocumentsNumbers;
  }

  public static String getDescriptionByLang(Description description) {
    if (description == null) return null;
    return description.getDescription();
  }

  /**
   * The first Fcm that must be confirmed and is not yet confirmed is returned as a detached copy,
   * so it stays usable after the instance is closed. With none, or a null instance, the result is
   * null.
   */
  @Nullable
  public static Fcm getFcmToConfirm() {
    Fcm fcm = null;
    final Realm realmInstance = DBHelper.getRealmInstance();
    if (realmInstance != null) {
      final Fcm fcmIn = realmInstance.where(Fcm.class)
          .equalTo("mustBeConfirmed", true)
          .equalTo("isConfirmed", false)
          .findFirst();
      if (fcmIn != null) {
        fcm = realmInstance.copyFromRealm(fcmIn);
      }
      DBHelper.closeRealmInstance(realmInstance);
    }
    return fcm;
  }

  public static InternetDocument getInternetDocumentByRef(Realm realmInstance, String ref) {
    return (InternetDocument) find(realmInstance, InternetDocument.class,
        "ref", ref);
  }

  /**
   * A null sort means ascending. Documents flagged isDeletedOffline are hidden.
   */
  @NonNull public static RealmResults<InternetDocument> getInternetDocuments(Realm realmInstance, String sortBy, Sort sort) {
    if (sort == null) {
      sort = Sort.ASCENDING;
    }
    return DBHelper.findAllOfWhere(realmInstance, InternetDocument.class,
        "isDeletedOffline", false).sort(sortBy, sort);
  }

  /**
   * Keeps the sender-address documents not yet put on a scan sheet, that is, with a null or empty
   * scanSheetNumber.
   */
  @NonNull public static RealmResults<InternetDocument> getInternetDocumentsWithFilter(
      Realm realmInstance, String wareHouseAddress, String sortBy, Sort sort) {
    if (sort == null) {
      sort = Sort.ASCENDING;
    }

    return realmInstance.where(InternetDocument.class)
        .equalTo("isDeletedOffline", false)
        .equalTo("senderAddress", wareHouseAddress)
        .beginGroup()
        .isNull("scanSheetNumber")
        .or()
        .isEmpty("scanSheetNumber")
        .endGroup()
        .findAll().sort(sortBy, sort);
  }

  /**
   * Counts the active list: not archived and not attached.
   */
  public static long getNonArchivedDocumentsCount(Realm realmInstance) {
    long nonArchivedDocumentsCount = 0;
    if (realmInstance != null) {
      nonArchivedDocumentsCount = realmInstance.where(StatusDocuments.class)
          .equalTo("isArchive", false)
          .equalTo("isAttachedTtn", false)
          .count();
    }
    Logger2.logDebug("getNonArchivedDocumentsCount: " + nonArchivedDocumentsCount);
    return nonArchivedDocumentsCount;
  }

  public static RealmResults<StatusDocuments> getNonArchivedStatusDocuments(Realm realmInstance, String sortBy, Sort sort) {
    if (sort == null) {
      sort = Sort.ASCENDING;
    }
    return (DBHelper.findByTwoFields(realmInstance, StatusDocuments.class,
        "isArchive", false,
        "isAttachedTtn", false)).sort(sortBy, sort);
  }

  /**
   * Picks the UA or RU results held by the holder with the same isSupported() check as
   * findOwnerShipFormByLang.
   */
  public static RealmResults getRealmBasicDataByLang(BasicDataHolder basicDataHolder) {
    return NovaPoshtaApp.isSupported() ? basicDataHolder.getRealmUa() : basicDataHolder.getRealmRu();
  }

  /**
   * Returns whether the database was restored from the bundled copy.
   */
  public static boolean isDBRestored() {
    NovaPoshtaApp.initHelpers2();
    return AppPreferences2.isDbRestoredFromAssets();
  }

  /**
   * True only when the restored flag is set, a configuration exists and a default instance opens.
   * try-with-resources closes that instance again. Any exception is logged and gives false.
   */
  public static boolean isDBValid() {
    boolean isValid = false;
    try {
      if (isDBRestored() && sRealmConfiguration != null) {
        try (Realm defaultRealm = Realm.getDefaultInstance()) {
          isValid = defaultRealm != null;
        }
      }
    } catch (Exception e) {
      Logger2.logThrowable(e);
    }
    return isValid;
  }

  public static boolean isDocNumberDeleted(String number) {
    boolean isDocNumberDeleted = false;
    final Realm realmInstance = DBHelper.getRealmInstance();
    // Counts without loading rows, using a case-sensitive number match, unlike the
    // case-insensitive lookups in the merge code.
    if (realmInstance.where(DeletedTtn.class).equalTo("number", number).count() > 0) {
      isDocNumberDeleted = true;
    }
    DBHelper.closeRealmInstance(realmInstance);
    return isDocNumberDeleted;
  }

  public static boolean isDocNumberInternetDoc(String number) {
    boolean isDocNumberInternetDoc = false;
    final Realm realmInstance = DBHelper.getRealmInstance();
    if (realmInstance.where(InternetDocument.class).equalTo("number", number).count() > 0){
      isDocNumberInternetDoc = true;
    }
    DBHelper.closeRealmInstance(realmInstance);
    return isDocNumberInternetDoc;
  }

  public static boolean isDocNumberTracked(String number) {
    long count = 0;
    final Realm realmInstance = DBHelper.getRealmInstance();
    count = realmInstance.where(StatusDocuments.class).equalTo("number", number).count();
    DBHelper.closeRealmInstance(realmInstance);
    return count > 0;
  }

  /**
   * True only for a stored status document with this number that is also flagged archived.
   */
  public static boolean isDocNumberTrackedInArchive(String number) {

    long count = 0;
    final Realm realmInstance = DBHelper.getRealmInstance();
    count = realmInstance.where(StatusDocuments.class).equalTo("number", number)
        .equalTo("isArchive", true).count();
    DBHelper.closeRealmInstance(realmInstance);
    return count > 0;
  }

  /**
   * Returns true if the table of the given model has no rows.
   */
  public static boolean isEmpty(Class clazz) {
    // Loads the results only to test emptiness. The answer reflects the table at the moment of the
    // call.
    final Realm realmInstance = DBHelper.getRealmInstance();
    final boolean isEmpty = realmInstance.where(clazz).findAll().isEmpty();
    DBHelper.closeRealmInstance(realmInstance);
    return isEmpty;
  }

  /**
   * An internet document is not stored if a status document with the same number exists.
   */
  private static boolean isInternetDocNumberExistsInStatusDocs(Realm realmInstance, String internetDocumentNumber) {
    return findObject(realmInstance, StatusDocuments.class, "number", internetDocumentNumber) != null;
  }

  /**
   * Get-or-create by primary key inside a migration. createObject with a primary key fails when
   * that key already exists, so a migration step can call this again without that failure.
   */
  static DynamicRealmObject migrationCreateObject(DynamicRealm realm, String className, String primaryKeyField,
      String primaryKeyValue) {
    final DynamicRealmObject object = realm.where(className).equalTo(primaryKeyField, primaryKeyValue).findFirst();
    return object == null ? realm.createObject(className, primaryKeyValue) : object;
  }

  /**
   * Same as the String overload, for numeric primary keys.
   */
  static DynamicRealmObject migrationCreateObject(DynamicRealm realm, String className, String primaryKeyField,
      long primaryKeyValue) {
    final DynamicRealmObject object = realm.where(className).equalTo(primaryKeyField, primaryKeyValue).findFirst();
    return object == null ? realm.createObject(className, primaryKeyValue) : object;
  }

  /**
   * Removes the given number from the deleted documents and notifies listeners.
   */
  public static void proceedDeletedDocuments(String docNumber) {
    final Realm realmInstance = DBHelper.getRealmInstance();
    // Removes at most one entry, found with a case-insensitive number match. ArchiveChangedEvent
    // is posted even when nothing was deleted.
    DeletedTtn toDelete = (DeletedTtn) findObject(realmInstance, DeletedTtn.class, "number", docNumber);
    if (toDelete != null) {
      realmInstance.beginTransaction();
      RealmObject.deleteFromRealm(toDelete);
      realmInstance.commitTransaction();
    }
    DBHelper.closeRealmInstance(realmInstance);
    EventBus2.getDefault().post(new ArchiveChangedEvent());
  }

  /**
   * The news object must be managed by the instance this thread gets from getRealmInstance; on the
   * main thread that is the shared instance. The setter runs between begin and commit because
   * managed objects change only inside a write transaction.
   */
  public static void readNewsRealmObjects(News news) {
    final Realm realmInstance = DBHelper.getRealmInstance();
    realmInstance.beginTransaction();
    news.setReaded(true);
    realmInstance.commitTransaction();
    DBHelper.closeRealmInstance(realmInstance);
  }

  /**
   * Removes all deleted document entries with the given number.
   */
  public static void removeDocNumberFromDeleted(String docNumber) {
    final Realm realmInstance = DBHelper.getRealmInstance();
    // Case-sensitive match that deletes every duplicate, while proceedDeletedDocuments deletes one
    // case-insensitive match and posts an event.
    RealmResults<DeletedTtn> deletedTtnRealmResults = realmInstance.where(DeletedTtn.class).equalTo(
        "number", docNumber).findAll();
    realmInstance.beginTransaction();
    deletedTtnRealmResults.deleteAllFromRealm();
    realmInstance.commitTransaction();
    DBHelper.closeRealmInstance(realmInstance);
  }

  public static void saveFcm(Fcm fcm) {
    final Realm realmInstance = DBHelper.getRealmInstance();
    if (realmInstance != null) {
      try {
        // In one transaction, entries that need no confirmation and are older than 14 days are
        // pruned and the new Fcm is stored. Example: 14 days is 1,209,600,000 ms before now.
        // Entries waiting for confirmation are kept here whatever their age. A failure is logged,
        // and the instance is still returned.
        final RealmResults<Fcm> fcmDelList = realmInstance.where(Fcm.class)
            .equalTo("mustBeConfirmed", false)
            .lessThan("createdTime", System.currentTimeMillis() - TimeUnit.DAYS.toMillis(
                14)).findAll();
        realmInstance.beginTransaction();
        fcmDelList.deleteAllFromRealm();
        realmInstance.insertOrUpdate(fcm);
        realmInstance.commitTransaction();
      } catch (Exception e) {
        Logger3.logException(e);
      }
      DBHelper.closeRealmInstance(realmInstance);
    }
  }

  /**
   * Stores the transaction history to the local database
   *
   * @param bundle items to process
   */
  public static void saveTransactionHistory(@NonNull JsonArray bundle) {
    final Realm realmInstance = DBHelper.getRealmInstance();
    final Type type = TypeToken.get(TransactionHistory.class).getType();

    // The old history and its periods are cleared and committed before parsing. An empty or
    // failing bundle therefore still leaves the tables empty.
    realmInstance.beginTransaction();
    DBHelper.findAllOf(realmInstance, TransactionHistory.class).deleteAllFromRealm();
    DBHelper.findAllOf(realmInstance, Period.class).deleteAllFromRealm();
    realmInstance.commitTransaction();

    if (bundle.size() != 0) {
      for (int i = 0; i < bundle.size(); i++) {
        final TransactionHistory transactionHistory = (TransactionHistory) JsonParser.fromJsonElement(bundle.get(i), type);
        // Entries whose scores are empty or exactly "0" are skipped. Each remaining entry gets its
        // own transaction, so one bad entry is cancelled without losing the others.
        if (!TextUtils.isEmpty(transactionHistory.getScores()) && !TextUtils.equals(transactionHistory.getScores(), "0")) {
          Logger2.logDebug(bundle.get(i).toString());
          try {
            realmInstance.beginTransaction();
            // cut off the fractional part of the date
            String dateStr = transactionHistory.getPeriod().getDate();
            // Everything from the last dot onward is cut before parsing. Example: a time part
            // ending in "12:30:00.500" becomes "12:30:00".
            if (dateStr.contains(".")) {
              dateStr = dateStr.substring(0, dateStr.lastIndexOf('.'));
            }
            // Null text fields are replaced with empty strings before the entry is stored.
            if (transactionHistory.getDocument() == null) {
              transactionHistory.setDocument("");
            }
            if (transactionHistory.getSender() == null) {
              transactionHistory.setSender("");
            }
            if (transactionHistory.getCitySender() == null) {
              transactionHistory.setCitySender("");
            }
            if (transactionHistory.getRecipient() == null) {
              transactionHistory.setRecipient("");
            }
            if (transactionHistory.getCityRecipient() == null) {
              transactionHistory.setCityRecipient("");
            }
            if (transactionHistory.getSum() == null) {
              transactionHistory.setSum("");
            }
            if (transactionHistory.getSeatAmount() == null) {
              transactionHistory.setSeatAmount("");
            }
            if (transactionHistory.getScores() == null) {
              transactionHistory.setScores("");
            }
            if (transactionHistory.getType() == null) {
              transactionHistory.setType("");
            }
            if (transactionHistory.getCargoType() == null) {
              transactionHistory.setCargoType("");
            }
            if (transactionHistory.getPaymentMethod() == null) {
              transactionHistory.setPaymentMethod("");
            }
            if (transactionHistory.getBackwardDelivery() == null) {
              transactionHistory.setBackwardDelivery("");
            }
            transactionHistory.setDate(DateFormatUtils.parseMinuteTimestamp(dateStr));
            transactionHistory.setFormattedDate(DateFormatUtils.toDisplayDateTime(dateStr));
            realmInstance.insertOrUpdate(transactionHistory);
            realmInstance.commitTransaction();
          } catch (RealmException e) {
            // Cancelled only when still open, because the exception may come after or during the
            // commit.
            if (realmInstance.isInTransaction()) {
              realmInstance.cancelTransaction();
            }
            Logger2.logThrowable(e);
          }
        }
      }
    } else {
      // The toast is shown only when the server sent no entries at all. Entries skipped for zero
      // scores do not trigger it.
      ToastUtils.showToast(ResourceUtils.getString(R.string.no_available_credits_info));
    }
    DBHelper.closeRealmInstance(realmInstance);
  }

  public static void setRealmBasicDataHolder(Realm realmInstance,
      Class<? extends RealmModel> uaClass, Class<? extends RealmModel> ruClass, BasicDataHolder holder) {

      // Both language tables are loaded as live results from the given instance, so the holder's
      // data is valid only while that instance is open.
      holder.setRealmUa(DBHelper.findAllOf(realmInstance, uaClass));
      holder.setRealmRu(DBHelper.findAllOf(realmInstance, ruClass));
  }

  /**
   * Merges one parsed status document into the store and must run inside an open write
   * transaction. Local fields are carried over from the stored row, and a matching internet
   * document and deleted entries are removed. It returns true when the filter allows the document,
   * even when an old document is then not inserted.
   */
  private static boolean storeStatusDocument(Realm realmInstance, StatusDocuments processingDocument,
      boolean isAttachedTtn, Class<? extends RealmModel> clazz, boolean isArchive,
      List<String> creditDocsList, @NonNull StoreFilter filter) {

    boolean isStatusDocumentStored = false;

    Logger2.logDebug("Called from: " + Logger2.getCaller()
        + " clazz: " + clazz
        + "processingDocN: " + processingDocument.getNumber()
        + " processingDocument: " + processingDocument);

    final UserProfile userProfile = UserProfile.getInstance();

    final String number = processingDocument.getNumber();
    // Both lookups match the number case-insensitively. The deleted entry is read before any
    // change so it can be removed later in this call.
    final DeletedTtn isInDeleted = (DeletedTtn) DBHelper.findObject(realmInstance, DeletedTtn.class, "number", number);
    final StatusDocuments oldDocument = (StatusDocuments) DBHelper.findObject(realmInstance, clazz,
        "number", number);

    // The online credit flag is recomputed on every merge from membership in the given list. With
    // no list it is false.
    if (creditDocsList != null) {
      processingDocument.setOnlineCredit(creditDocsList.contains(number));
    } else {
      processingDocument.setOnlineCredit(false);
    }
    final boolean hasStatusDocumentToUpdate = oldDocument != null;

    String deliveryName = null;
    String postomatCode = null;
    long postomatCodeDate = 0;
    String previousStatusCode = null;
    long archiveDocumentSendDate = 0;
    long archiveDocumentDeliveryDate = 0;
    long dateAdded = 0;
    boolean isOpen = false;
    long paymentTime = 0;
    boolean isSubscribedForGCM = false;
    int statusCodePayment = 0;
    boolean isTracked = false;
    String manualEnteredPhone = null;

    if (hasStatusDocumentToUpdate) {
      // keep the local data of the stored document
      deliveryName = oldDocument.getDeliveryName();
      postomatCode = oldDocument.getPostomatCode();
      postomatCodeDate = oldDocument.getPostomatCodeDate();
      previousStatusCode = oldDocument.getPreviousStatusCode();
      // Archived status sticks: once a stored row is archived, the merge keeps it archived even
      // when the caller passes false.
      isArchive = isArchive || oldDocument.isArchive();
      // The send date is parsed from the first ten characters of dateCreated, its date part. With
      // no usable dateCreated, the stored row's send date is kept.
      if (!TextUtils.isEmpty(processingDocument.getDateCreated()) && processingDocument.getDateCreated().length() >= 10) {
        final String dateString = processingDocument.getDateCreated().substring(0, 10);
        archiveDocumentSendDate = DateFormatUtils.parseDashDateMillis(dateString);
      } else {
        archiveDocumentSendDate = oldDocument.getSendDate();
      }
      archiveDocumentDeliveryDate = oldDocument.getDeliveryDate();
      dateAdded = oldDocument.getDateAdded();

      // once attached, the document stays attached
      isAttachedTtn = isAttachedTtn || oldDocument.isAttachedTtn();
      isTracked = oldDocument.getTracked();
      isOpen = oldDocument.isOpen();
      isSubscribedForGCM = oldDocument.isSubscribedForGCM();
      statusCodePayment = oldDocument.getStatusCodePayment();
      paymentTime = oldDocument.getPaymentTime();
      manualEnteredPhone = oldDocument.getManualEnteredPhone();
    }

    final String lastCreatedOnTheBasisNumber = processingDocument.getLastCreatedOnTheBasisNumber();
    // a deleted entry of the basis document is removed as well
    final DeletedTtn toDeleteFromDatabase = lastCreatedOnTheBasisNumber != null
        ? realmInstance.where(DeletedTtn.class).equalTo("number", lastCreatedOnTheBasisNumber).findFirst()
        : null;
    processingDocument.setStatusCodeInteger(StatusMapper.toStatusCodeInteger(processingDocument.getStatusCode()));
    processingDocument.setIsAttachedTtn(isAttachedTtn);
    processingDocument.setSubscribedForGCM(isSubscribedForGCM);
    // an internet document with the same number is replaced by the status document
    final InternetDocument hasInternetDocumentToDelete = (InternetDocument) find(realmInstance, InternetDocument.class,
        "number", number);
    final boolean hasInternetDoc = hasInternetDocumentToDelete != null;
    boolean isInternetDocMerged = false;

    // A document the filter rejects also removes its stored row. A matching internet document is
    // still deleted after this branch.
    if (!filter.isAllowed(processingDocument)) {
      // not allowed, delete the stored document
      if (hasStatusDocumentToUpdate) {
        RealmObject.deleteFromRealm(oldDocument);
      }
    } else {
      long sendDate = 0;
      long deliveryDate = 0;

      if (hasInternetDoc) {
        // keep the name entered for the internet document
        if (!TextUtils.isEmpty(hasInternetDocumentToDelete.getDeliveryName())) {
          processingDocument.setDeliveryName(hasInternetDocumentToDelete.getDeliveryName());
        }

        EventBus2.getDefault().post(new ClearSelectionEvent(true));
        sendDate = hasInternetDocumentToDelete.getSendDate();
        deliveryDate = hasInternetDocumentToDelete.getDeliveryDate();

        // When the internet document has no delivery date, its scheduled delivery date is tried
        // first, then its recipient date, each cut to its first ten characters.
        if (deliveryDate == 0) {
          if (!TextUtils.isEmpty(hasInternetDocumentToDelete.getScheduledDeliveryDate())) {
            deliveryDate = DateFormatUtils.parseDashDateMillis(hasInternetDocumentToDelete.getScheduledDeliveryDate().substring(0, 10));
          } else if (!TextUtils.isEmpty(hasInternetDocumentToDelete.getRecipientDateTime())) {
            deliveryDate = DateFormatUtils.parseDashDateMillis(hasInternetDocumentToDelete.getRecipientDateTime().
                substring(0, 10));
          }
        }
        isInternetDocMerged = true;
      }

      if (hasStatusDocumentToUpdate) {
        if (processingDocument.getStatusCode() != null) {
          if (!processingDocument.getStatusCode().equals(previousStatusCode)) {
            processingDocument.setPreviousStatusCode(processingDocument.getStatusCode());
          } else {
            processingDocument.setPreviousStatusCode(previousStatusCode);
          }
        }
        processingDocument.setPreviousStatusCode(previousStatusCode);

        // The stored row's name wins over the name copied from the internet document just above.
        if (!TextUtils.isEmpty(deliveryName)) {
          processingDocument.setDeliveryName(deliveryName);
        }
        // we need to save postomatCode for our document
        if (!TextUtils.isEmpty(postomatCode)) {
          processingDocument.setPostomatCode(postomatCode);
          processingDocument.setPostomatCodeDate(postomatCodeDate);
        }
        processingDocument.setIsArchive(isArchive);
        processingDocument.setDateAdded(dateAdded);
        processingDocument.setTracked(isTracked);
        processingDocument.setOpen(isOpen);
        processingDocument.setPaymentTime(paymentTime);
        processingDocument.setStatusCodePayment(statusCodePayment);
        // The manually entered phone is kept only while the document has a sender or recipient
        // phone. When both are empty it is cleared.
        if (TextUtils.isEmpty(processingDocument.getPhoneSender())
            && TextUtils.isEmpty(processingDocument.getPhoneRecipient())) {
          processingDocument.setManualEnteredPhone(null);
        } else {
          processingDocument.setManualEnteredPhone(manualEnteredPhone);
        }
      } else {
        // A new document gets the current time as dateAdded, which is what findAdditionalDocs
        // compares against. It starts open when the profile's trackDeliveryMode is true.
        processingDocument.setDateAdded(System.currentTimeMillis());
        processingDocument.setPreviousStatusCode(processingDocument.getStatusCode());
        final Boolean trackDelivery = userProfile.trackDeliveryMode;
        processingDocument.setOpen(trackDelivery != null && trackDelivery);
      }

      // Same reset as in createInternetDocuments: a paid document cannot keep payment status code
      // 1.
      if (PaymentStatusHelper.isPaid(processingDocument.getPaymentStatus())) {
        if (processingDocument.getStatusCodePayment() == 1) {
          processingDocument.setStatusCodePayment(0);
        }
      }

      // Send date priority: internet document, then the date part of dateCreated, then the value
      // kept from the stored row. A result of zero or less falls back to the stored value.
      if (sendDate == 0) {
        final String dateCreated = processingDocument.getDateCreated();
        if (!TextUtils.isEmpty(dateCreated)) {
          final String dateString = dateCreated.substring(0, 10);
          sendDate = DateFormatUtils.parseDashDateMillis(dateString);
        }
      }

      if (sendDate > 0) {
        processingDocument.setSendDate(sendDate);
      } else {
        processingDocument.setSendDate(archiveDocumentSendDate);
      }

      // Delivery date priority after the internet document: recipient date, then adjusted date,
      // which is parsed as ISO, then scheduled date.
      if (deliveryDate == 0 && !TextUtils.isEmpty(processingDocument.getRecipientDateTime())) {
        deliveryDate = DateFormatUtils.parseDashDateMillis(processingDocument.getRecipientDateTime().substring(0, 10));
      }

      if (deliveryDate == 0 && !TextUtils.isEmpty(processingDocument.getAdjustedDate())) {
        deliveryDate = DateFormatUtils.parseIsoDateMillis(processingDocument.getAdjustedDate().substring(0, 10));
      } else if (deliveryDate == 0 && !TextUtils.isEmpty(processingDocument.getScheduledDeliveryDate())) {
        deliveryDate = DateFormatUtils.parseDashDateMillis(processingDocument.getScheduledDeliveryDate().substring(0, 10));
      }

      // Example: 3 days are 259,200,000 ms, so a send date with no delivery source gives a
      // delivery date three days later. This applies only when the stored row had no delivery
      // date; otherwise the stored value is used.
      if (deliveryDate == 0 && sendDate > 0 && archiveDocumentDeliveryDate == 0) {
        // expected delivery three days after sending
        deliveryDate = sendDate + TimeUnit.DAYS.toMillis(3);
      }
      if (deliveryDate != 0) {
        processingDocument.setDeliveryDate(deliveryDate);
      } else {
        processingDocument.setDeliveryDate(archiveDocumentDeliveryDate);
      }

      // The actual delivery date is parsed whole, not cut to ten characters, unlike the other date
      // fields.
      String officeDeliveryDate = processingDocument.getActualDeliveryDate();
      if (!TextUtils.isEmpty(officeDeliveryDate)) {
        final long officeDeliveryLongDate = DateFormatUtils.parseDateTimeMillis(officeDeliveryDate);
        processingDocument.setOfficeDeliveryDate(officeDeliveryLongDate);
      }

      // the document is tracked again, so it is no longer deleted
      if (isInDeleted != null) {
        Logger2.logDebug("deletedTtn.getName(): " + isInDeleted.getName());
        if (!TextUtils.isEmpty(isInDeleted.getName())) {
          processingDocument.setDeliveryName(isInDeleted.getName());
        }
        RealmObject.deleteFromRealm(isInDeleted);
      }

      if (toDeleteFromDatabase != null) {
        RealmObject.deleteFromRealm(toDeleteFromDatabase);
      }
      // old documents are not stored
      if (processingDocument.isOld()) {
        if (oldDocument != null && oldDocument.isOld()) {
          RealmObject.deleteFromRealm(oldDocument);
        }
      }
      else {
        // Guards callers that did not open a transaction, since insertOrUpdate works only inside
        // one.
        if (!realmInstance.isInTransaction()) {
          realmInstance.beginTransaction();
        }
        realmInstance.insertOrUpdate(clazz.cast(processingDocument));

        // Push subscription is asked for each stored document, with fromLinearDeliveries false, so
        // already subscribed documents are skipped.
        subscribeTtnPushIfNeed(false, processingDocument);
      }
      isStatusDocumentStored = true;
    }

    // Runs for allowed and rejected documents alike, so a status document with the same number
    // always replaces the internet document.
    if (hasInternetDoc){
      RealmObject.deleteFromRealm(hasInternetDocumentToDelete);
      Logger2.logDebug("hasInternetDocumentToDelete: posting events");
      EventBus2.getDefault().post(new InternetDocumentRemovedEvent());
      EventBus2.getDefault().post(new DocumentsChangedEvent());
      if (isInternetDocMerged){
        AnalyticsHelper.sendEvent("success", "event", ResourceUtils.getString(R.string.on_disk_register_coll_ttn_is_found));
      }
    }
    return isStatusDocumentStored;
  }

  /**
   * Subscribe to push updates for some TTNs
   *
   * @see DBHelper#insertStatusDocuments(JsonArray, Class, boolean, ArrayList, StoreFilter)
   */
  public static void subscribeTtnPushIfNeed(boolean fromLinearDeliveries, StatusDocuments... documents) {
    ArrayList<String> scanSheetsToDriver = new ArrayList<>();
    String statusDocNumber = "";

    // A document is skipped when it is already subscribed, unless the call comes from linear
    // deliveries, when its status code cannot change any more, or when it is archived. Only the
    // collected numbers are sent, in one call.
    for (StatusDocuments statusDocument : documents) {
      Logger2.logDebug("statusDocument: " + statusDocument + " isSubscribedForGCM: " + statusDocument.isSubscribedForGCM());
      statusDocNumber = statusDocument.getNumber();
      int statusCodeInt = StatusMapper.toStatusCodeInteger(statusDocument.getStatusCode());
      // The subscription flag is not set here, so a later merge skips the document only after
      // something else has set isSubscribedForGCM.
      if ((statusDocument.isSubscribedForGCM() && !fromLinearDeliveries)
          || !StatusMapper.isUpdatable(statusCodeInt) || statusDocument.isArchive()) {
        Logger2.logDebug(statusDocNumber + " no need to GCM subscribe: statusDocument.isSubscribedForGCM(): " +
            statusDocument.isSubscribedForGCM() + " DeliveryStatus.isUpdatable(" + statusCodeInt + "): " + StatusMapper.getStatusName(statusCodeInt));
        continue;
      }
      scanSheetsToDriver.add(statusDocNumber);
      Logger2.logDebug("GCM subscribe: " + statusDocNumber);
    }

    if (scanSheetsToDriver.isEmpty()) {
      return;
    }

    DocumentDb.subscribeToPush(scanSheetsToDriver.toArray(new String[] {}));
  }

  /**
   * Returns true whenever the stream had bytes and nothing threw, even when an unchanged hash
   * skipped the write. An empty stream or an exception returns false, and for warehouses the
   * reason is stored in WarehouseUpdater.lastError.
   */
  public static boolean checkAndUpdate(InputStream stream, Class<? extends RealmModel> clazz, List<String> docsListAPI,
      boolean isAttachedTTN, List<String> creditDocsList, boolean isArchive,
      @NonNull StoreFilter filter) {

    Logger2.logDebug("Called from: " + Logger2.getCaller() + " class: " + clazz + " isAttachedTTN: " + isAttachedTTN);
    final boolean isWareHousesResponse = WareHouse.class.equals(clazz);

    try {
      if (stream.available() > 0) {
        // Attached TTN data skips the hash check and is always written.
        if (isAttachedTTN) {
          insert(stream, clazz, docsListAPI, isAttachedTTN, creditDocsList, isArchive, filter);
        } else {
          final String cachedDocsHash = AppPreferences2.getDocsHash();
          // Hashing reads the whole stream, so reset must rewind it before insert reads it again.
          // A stream that cannot be reset throws here, and the call returns false. The hash is
          // saved only after insert returns.
          final String currentDocsHash = Hash.getMD5(stream);
          stream.reset();
          if (!TextUtils.equals(currentDocsHash, cachedDocsHash)) {
            insert(stream, clazz, docsListAPI, isAttachedTTN, creditDocsList, isArchive, filter);

            AppPreferences2.saveDocsHash(currentDocsHash);
          } else {
            Logger2.logDebug("Same hash! storedHash: " + cachedDocsHash + " receivedHash: " + currentDocsHash);
          }
        }
        return true;
      } else {
        Logger2.logWarning("checkAndUpdate() streamData.available() == 0");
        if (isWareHousesResponse) {
          WarehouseUpdater.lastError = "streamData.available() == 0";
        }
      }
    } catch (Exception exception) {
      exception.printStackTrace();
      Logger3.logException(exception);
      if (isWareHousesResponse) {
        WarehouseUpdater.lastError = exception.getMessage();
      }
    }
    return false;
  }

  /**
   * Detached copies of every object, readable after the instance is closed.
   */
  public static <E extends RealmModel> List<E> copyFromRealm(Iterable<E> objects) {
    final Realm realm = getRealmInstance();
    final List<E> copied = realm.copyFromRealm(objects);
    closeRealmInstance(realm);
    return copied;
  }

  /**
   * Opens and commits its own transaction, so the given instance must not already be inside one.
   */
  public static void copyToRealm(Realm realm, RealmModel obj) {
    realm.beginTransaction();
    realm.copyToRealm(obj);
    realm.commitTransaction();
  }

  public static void copyToRealm(Iterable<RealmModel> objects) {
    final Realm realm = getRealmInstance();
    copyToRealm(realm, objects);
    closeRealmInstance(realm);
  }

  public static void insert(JsonArray bundle, Class<? extends RealmModel> clazz) {
    final Type type = TypeToken.get(clazz).getType();
    final RealmList<RealmModel> objects = new RealmList<>();
    final int count = bundle.size();
    // Every element is parsed before any write, and the whole list is written in one transaction
    // by the List overload.
    for (int i = 0; i < count; i++) {
      objects.add(clazz.cast((RealmModel) JsonParser.fromJsonElement(bundle.get(i), type)));
    }
    insert(objects, clazz);
  }

  /**
   * One transaction of insertOrUpdate over the whole list; clazz is not used in the write.
   */
  public static void insert(List objects, Class<? extends RealmModel> clazz) {
    final Realm realmInstance = DBHelper.getRealmInstance();
    realmInstance.beginTransaction();
    realmInstance.insertOrUpdate(objects);
    realmInstance.commitTransaction();
    DBHelper.closeRealmInstance(realmInstance);
  }

  /**
   * Starts at attempt 0. Up to four tries are made in total, spaced by the retry delay below.
   */
  public static void updateWareHousesAsync(@NonNull List<WareHouse> wareHouses) {
    updateWareHousesAsync(wareHouses, 0);
  }

  private static void updateWareHousesAsync(@NonNull final List<WareHouse> wareHouses, final int countAttemps) {
    new StringBuilder().append("updateWareHousesAsync() + wareHouses.size(): ").append(wareHouses.size());
    // Attempts 0 to 3 run; the fifth call, with countAttemps 4, only logs and returns.
    if (countAttemps > 3) {
      final String logMessage = "updateWareHousesAsync: не вдалося записати WareHouses до БД за 4 спроби";
      Logger3.logMessage(logMessage);
      return;
    }
    // The write runs on Realm's background writer with the default configuration. Warehouses
    // missing a description, type, city ref or city description are not written.
    Realm.getDefaultInstance().executeTransactionAsync(new Realm.Transaction() {
          @Override
          public void execute(Realm localRealm) {
            try {
              for (final WareHouse wareHouse : wareHouses) {
                if (!TextUtils.isEmpty(wareHouse.getDescription())
                    && !TextUtils.isEmpty(wareHouse.getTypeOfWarehouse())
                    && !TextUtils.isEmpty(wareHouse.getCityRef())
                    && !TextUtils.isEmpty(wareHouse.getCityDescription())) {
                  localRealm.insertOrUpdate(wareHouse);
                }
              }
              EventBus2.getDefault().post(new WarehouseUpdatedEvent());
            } catch (Exception e) {
              Logger3.logException(e);
              // retry in 15 minutes
              NovaPoshtaApp.mainHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                  updateWareHousesAsync(wareHouses, countAttemps + 1);
                }
              }, 900 * 1000);
            }
          }
        });
  }

  /**
   * Streams a JSON array of warehouses, cities, news or status documents, and logs any other class
   * without writing. The stream is parsed element by element with a lenient JsonReader, so the
   * whole array is never loaded at once.
   */
  public static void insert(InputStream stream, Class<? extends RealmModel> clazz, List<String> docsListAPI,
      boolean isAttachedTTN, List<String> creditDocsList, boolean isArchive,
      @NonNull StoreFilter filter) {

    Logger2.logDebug("Priority: " + Thread.currentThread().getPriority()
        + " called from: " + Logger2.getCaller()
        + " class: " + clazz
        + " isAttachedTTN: " + isAttachedTTN);
    final Realm updWithCatchMigrationError = DBHelper.getRealmInstance();

    // docsListAPI is changed in place: each ref seen in the stream is removed, and whatever
    // remains afterwards is treated as deleted on the server.
    final boolean hasDocListAPI = docsListAPI != null && !docsListAPI.isEmpty();
    final boolean isWareHouse = clazz.equals(WareHouse.class);
    final boolean isCity = clazz.equals(CityModel.class);
    final boolean isNews = clazz.equals(NewsUa.class) || clazz.equals(NewsRu.class);
    final boolean isStatusDocument = clazz.equals(StatusDocuments.class);

    final ArrayList<AnalyticsDocument> analyticsDocumentsList = new ArrayList<>();
    if (isWareHouse || isCity || isNews || isStatusDocument) {

      updWithCatchMigrationError.beginTransaction();

      final JsonReader reader = new JsonReader(new InputStreamReader(stream));
      reader.setLenient(true);

      // Counts rows since the last intermediate commit for warehouses and cities.
      long count = 0;
      Exception e = null;
      try {
        reader.beginArray();
        while (reader.hasNext()) {
          // apiGson is the parser configured for API field names. Each call reads exactly one
          // array element.
          RealmModel realmModel = (RealmModel) JsonParser.apiGson.fromJson(reader, clazz);
          if (isWareHouse) {
            WareHouse wareHouse = (WareHouse) realmModel;
            // a warehouse that is gone comes with the "Deleted" change status
            final String wareHouseRef = wareHouse.getRef();
            if (hasDocListAPI) {
              docsListAPI.remove(wareHouseRef);
            }
            if (WAREHOUSE_CHANGE_STATUS_DELETED.equals(wareHouse.getChangeStatus())) {
              final WareHouse remove = updWithCatchMigrationError.where(WareHouse.class).equalTo("ref", wareHouseRef).findFirst();
              if (remove != null && ArchiveRules.canBeDeleted(remove)) {
                RealmObject.deleteFromRealm(remove);
              }
            } else {
              final WareHouse oldWareHouse = (WareHouse) find(updWithCatchMigrationError, WareHouse.class,
                  "ref", wareHouse.getRef());

              if (oldWareHouse != null) {
                // keep the locally stored flags
                wareHouse.setCustomPromo(oldWareHouse.isCustomPromo());
                wareHouse.setiBeacon(oldWareHouse.isiBeacon());
              }

              if (!TextUtils.isEmpty(wareHouse.getDescription())
                  && !TextUtils.isEmpty(wareHouse.getTypeOfWarehouse())
                  && !TextUtils.isEmpty(wareHouse.getCityRef())
                  && !TextUtils.isEmpty(wareHouse.getCityDescription())) {
                updWithCatchMigrationError.insertOrUpdate(wareHouse);
                count += 1;
                // Example: after the 101st insert the count exceeds 100, so the batch is
                // committed, a new transaction begins and the count restarts at 0. Rows committed
                // in a batch stay even if a later element fails.
                if (count > 100) {
                  updWithCatchMigrationError.commitTransaction();
                  updWithCatchMigrationError.beginTransaction();
                  count = 0;
                }
              }
            }
          } else if (isCity) {
            if (hasDocListAPI) {
              docsListAPI.remove(((CityModel) realmModel).getRef());
            }
            updWithCatchMigrationError.insertOrUpdate((CityModel) realmModel);
            count += 1;
            if (count > 100) {
              updWithCatchMigrationError.commitTransaction();
              updWithCatchMigrationError.beginTransaction();
              count = 0;
            }
          } else if (isNews) {
            // Only NewsUa gets read-flag preservation and formatted fields; NewsRu is stored as
            // parsed.
            if (clazz == NewsUa.class) {
              // keep the read flag of already stored news
              final NewsUa oldNews = (NewsUa) updWithCatchMigrationError.where(clazz).equalTo("id", ((NewsUa) realmModel).getId()).findFirst();
              boolean isReaded = oldNews != null && oldNews.isReaded();

              NewsUa newsUa = (NewsUa) realmModel;

              // fromHtml is applied twice. If the text arrives with escaped markup such as
              // &lt;p&gt;, the first pass turns it back into tags and the second strips them,
              // leaving plain text.
              String clearHtmlText = Html.fromHtml(Html.fromHtml(newsUa.getText()).toString()).toString();
              // The formatted text is cut to its first 200 characters.
              if (clearHtmlText.length() > 200) {
                newsUa.setFormattedText(clearHtmlText.substring(0, 200));
              } else {
                newsUa.setFormattedText(clearHtmlText);
              }

              newsUa.setFormattedDescription(Html.fromHtml(Html.fromHtml(newsUa.getDescription()).toString()).toString());
              newsUa.setFormattedDate(DateFormatUtils.toDotDate(newsUa.getDate()));
              // The millisecond date is what clearOldData and the unread-news counts compare
              // against.
              newsUa.setMillisDate(DateFormatUtils.parseDateOnlyMillis(newsUa.getDate()));
              newsUa.setReaded(isReaded);
            }
            updWithCatchMigrationError.insertOrUpdate(realmModel);

          } else {
            final StatusDocuments statusDocument = (StatusDocuments) realmModel;
            // Each status document goes through the same merge as insertStatusDocuments, with
            // isArchive false, so stored archived rows stay archived through the sticky flag.
            storeStatusDocument(updWithCatchMigrationError, statusDocument, isAttachedTTN, StatusDocuments.class,
                false, creditDocsList, filter);
            // A document with a non-empty recipient name description is labelled "Sender" in
            // analytics, otherwise "Recipient".
            final String documentLabelType = !TextUtils.isEmpty(statusDocument.getRecipientNameDescription())
                ? "Sender" : "Recipient";
            analyticsDocumentsList.add(new AnalyticsDocument(statusDocument.getNumber(), documentLabelType,
                statusDocument.getStatusCode(), statusDocument.getPayerType()));
          }
        }
        reader.endArray();
        // remove the warehouses that are not in the response
        if (isWareHouse) {
          // Refs left in docsListAPI were not in the response. Each is deleted only when
          // ArchiveRules allows it.
          if (hasDocListAPI && !docsListAPI.isEmpty()) {
            for (String documentNumber : docsListAPI) {
              final WareHouse deleteWareHouse = findWareHouseByRef(updWithCatchMigrationError, documentNumber);
              if (ArchiveRules.canBeDeleted(deleteWareHouse)) {
                RealmObject.deleteFromRealm(deleteWareHouse);
              }
            }
          }
        }

        // remove the cities that are not in the response
        if (isCity && hasDocListAPI && !docsListAPI.isEmpty()) {
          for (String cityModelRef : docsListAPI) {
            final CityModel deleteCityModel = findCityByRef(updWithCatchMigrationError, cityModelRef);
            if (ArchiveRules.canBeDeleted(deleteCityModel)) {
              RealmObject.deleteFromRealm(deleteCityModel);
            }
          }
        }

        if (!analyticsDocumentsList.isEmpty()) {
          AnalyticDocumentsCallback<AnalyticDocumentsResponse> callback = new AnalyticDocumentsCallback<AnalyticDocumentsResponse>() {

            @Override
            public void onFailure(@NonNull Call<AnalyticDocumentsResponse> call, Throwable t) {
              super.onFailure(call, t);
            }

            @Override
            public void onSuccess(@Nullable AnalyticDocumentsResponse response) {
            }
          };
          APIHelper.sendDocumentsAnalytic(callback, analyticsDocumentsList, isArchive, "getStatusDocuments");
        }

      } catch (Exception e2) {
        e2.printStackTrace();
        Logger3.logException(e2);
        if (isWareHouse) {
          WarehouseUpdater.lastError = e2.getMessage();
        }
        e = e2;
      }
      // Runs after a failure too, so everything parsed before the failing element is committed,
      // and then the instance is closed.
      updWithCatchMigrationError.commitTransaction();
      DBHelper.closeRealmInstance(updWithCatchMigrationError);

      // The failure is rethrown only after commit and close, so the caller sees the error and the
      // instance is not left open.
      if (e != null) throw sneakyThrow(e);

    } else {
      Logger2.logWarning("Unexpected class: " + clazz.getSimpleName());
    }
  }

  /**
   * Rethrows the given throwable without declaring it.
   */
  @SuppressWarnings("unchecked")
  private static <T extends Throwable> RuntimeException sneakyThrow(Throwable throwable) throws T {
    throw (T) throwable;
  }

  /**
   * The Iterable twin of copyToRealm(Realm, RealmModel), with the same one-transaction rule.
   */
  public static void copyToRealm(Realm realm, Iterable<RealmModel> objects) {
    realm.beginTransaction();
    realm.copyToRealm(objects);
    realm.commitTransaction();
  }

  /**
   * Runs Migration by hand on a dynamic instance from schema 93 to DB_VERSION, then opens the
   * typed shared instance. Only a RealmMigrationNeededException from these steps is caught, and it
   * gives false.
   */
  private static boolean tryToFixMigration() {
    try {
      final DynamicRealm tmpForMigrate = DynamicRealm.getInstance(sRealmConfiguration);
      tmpForMigrate.executeTransaction(realm -> {

        Migration migration = new Migration();
        migration.migrate(realm, 93, DB_VERSION);
      });
      tmpForMigrate.close();
      sMainUIRealmInstance = Realm.getInstance(sRealmConfiguration); // Automatically run migration if needed
      return true;
    } catch (RealmMigrationNeededException e) {
      Logger3.logException(e);
    }

    return false;
  }

  /**
   * Deletes the Realm files, copies the bundled database from the assets and returns whether that
   * copy succeeded. It returns false when there is no configuration, when realmRecoverAttempt is
   * not above two, or when deleteRealm reports failure.
   */
  private static boolean tryToRecoverRealm() {
    if (sRealmConfiguration != null && realmRecoverAttempt > 2) {
      if (Realm.deleteRealm(sRealmConfiguration)) {
        realmRecoverAttempt++;
        // A successful copy makes getRealmInstance call DatabaseRestarter.restart.
        boolean succeed = DatabaseCopier.copyFromAssets(NovaPoshtaApp.getAppContext());
        Logger3.logInt("realmRecoverAttempt", realmRecoverAttempt);
        Logger3.logBoolean("realmRecoverSucceed", succeed);
        Logger3.logMessage("Trying to recover Realm by deleting its files");
        return succeed;
      }
    }

    return false;
  }

  /**
   * Synchronized with init, so a lazy init and an open cannot interleave across threads. Open
   * failures are logged and leave the local instance null. Main-thread callers always get the
   * shared instance, and background callers get a new instance or null, which they must release
   * through closeRealmInstance.
   */
  public static synchronized Realm getRealmInstance() {
    final boolean isNotInitialized = !isDBRestored();
    Realm realmInstance = null;

    if (isNotInitialized) {
      Logger2.logWarning("DataBase is NOT Initialized! Called from: " + Logger2.getCaller() + " is Main/UI thread? " + (Thread.currentThread() == Looper.getMainLooper().getThread()));
      Logger3.logDbNotInitialized();
      // The restored flag is set to whatever the app's ensureInitialized reports.
      AppPreferences2.setDbRestoredFromAssets(NovaPoshtaApp.ensureInitialized());
    }

    if (sRealmConfiguration == null) {
      final boolean isMainUIThread = (Thread.currentThread() == Looper.getMainLooper().getThread());
      Logger3.logMessage("Null in getRealmInstance(), called from " + Logger2.getCaller()
          + " sMainUIRealmInstance null? "
          + (sMainUIRealmInstance == null) + " sRealmConfiguration null? "
          + (sRealmConfiguration == null) + " is Main/UI thread? "
          + isMainUIThread
          + " -> reinit");
      // Errors from this lazy init are written to a throwaway log object and are not reported to
      // the caller.
      init(NovaPoshtaApp.getAppContext(), new WarehouseInitLog());
    }

    try {
      realmInstance = Realm.getInstance(sRealmConfiguration);
    } catch (IllegalArgumentException e) {
      Logger3.logException(e);
      Logger2.logThrowable(e);
    } catch (IllegalStateException e) {
      Logger3.logException(e);
      // The Realm file may be corrupted, try to recover it
      if (tryToRecoverRealm()) {
        DatabaseRestarter.restart(NovaPoshtaApp.getAppContext());
      }
    } catch (RealmFileException e) {
      Logger3.logException(e);
      // The Realm file may be corrupted, try to recover it
      if (tryToRecoverRealm()) {
        DatabaseRestarter.restart(NovaPoshtaApp.getAppContext());
      }
    } catch (RuntimeException e) {
      Logger3.logException(e);
      final String errorMessage = e.getMessage();
      if (errorMessage != null){
        // A full disk or out-of-memory message only shows a toast. Any other message triggers the
        // file recovery, and a null message does nothing.
        if (errorMessage.contains("No space left on device") || errorMessage.contains("Out of memory")){
          ToastUtils.showToast(R.string.error_no_space_text_toast);
        } else {
          // The Realm file may be corrupted, try to recover it
          if (tryToRecoverRealm()) {
            DatabaseRestarter.restart(NovaPoshtaApp.getAppContext());
          }
        }
      }
    }

    if (Looper.getMainLooper().getThread() == Thread.currentThread()) {
      Logger2.logDebug("Realm instances count (1 is MainUIRealm): " + aiRealmInstancesCount.get() + " " + Logger2.getCaller());
      if (sMainUIRealmInstance == null) {
        final String logMessage = "sMainUIRealmInstance is null -> NPE, called from " + Logger2.getCaller();
        Logger2.logWarning(logMessage);
        Logger3.logException(new NullPointerException(logMessage));
        // The first main-thread call after an init that did not open the shared instance adopts
        // the new instance as the permanent one and counts it. If the open failed, the shared
        // instance stays null and null is returned.
        sMainUIRealmInstance = realmInstance;
        aiRealmInstancesCount.incrementAndGet();
      }
      return sMainUIRealmInstance;
    }

    // The counter goes up before the null check, so a failed open still counts as an open
    // instance.
    Logger2.logDebug("Realm instances count: " + aiRealmInstancesCount.incrementAndGet() + " " + Logger2.getCaller());

    if (sRealmConfiguration == null || realmInstance == null) {
      final String logMessage = "sRealmConfiguration is null? " + (sRealmConfiguration == null)
          + " OR realm is null? " + (realmInstance == null) + " -> NPE, called from " + Logger2.getCaller();
      Logger2.logWarning(logMessage);
      Logger3.logException(new NullPointerException(logMessage));
    }

    return realmInstance;
  }


  /**
   * Documents on a given scan sheet, leaving out those deleted offline. A null sort means
   * ascending.
   */
  public static RealmResults<InternetDocument> getRegisterInternetDocuments(Realm realmInstance, String scanSheetNumber, String sortBy, Sort sort) {
    if (sort == null){
      sort = Sort.ASCENDING;
    }

    return realmInstance.where(InternetDocument.class)
        .equalTo("isDeletedOffline", false)
        .equalTo("scanSheetNumber", scanSheetNumber)
        .findAll().sort(sortBy, sort);
  }

  /**
   * The archived or active list by flag, without attached TTNs and unsorted.
   */
  public static RealmResults<StatusDocuments> getStatusDocumentsByLang(Realm realmInstance, boolean isArchive) {
    return (DBHelper.findByTwoFields(realmInstance, StatusDocuments.class,
        "isArchive", isArchive, "isAttachedTtn", false));
  }

  public static int getUnreadNewsCountForRubricId(Class clazz, int rubricId) {
    final Realm realmInstance = DBHelper.getRealmInstance();

    final Calendar calendar = Calendar.getInstance();
    calendar.add(Calendar.DAY_OF_YEAR, -30);

    final long millis = calendar.getTimeInMillis();

    // The rubric id is compared as a string, ignoring case, with the same 30-day unread window as
    // findAllOfUnreadedNews.
    final long unreadedCount = realmInstance.where(clazz).equalTo("rubricId", String.valueOf(rubricId), Case.INSENSITIVE).equalTo("isReaded", false)
        .greaterThan("millisDate", millis).count();

    DBHelper.closeRealmInstance(realmInstance);
    return (int) unreadedCount;
  }

  public static String getWareHouseShortAddressByLang(WareHouse wareHouse) {
    if (wareHouse == null) return null;

    // The short address is preferred, and the description is the fallback when it is empty.
    String shortAdress = wareHouse.getShortAddress();
    if (!TextUtils.isEmpty(shortAdress)) {
      return shortAdress;
    }
    return wareHouse.getDescription();
  }

  public static boolean hasFcm(String fcmHash) {
    long count = 0;

    final Realm realm = DBHelper.getRealmInstance();
    if (realm != null) {
      count = realm.where(Fcm.class).equalTo("hash", fcmHash).count();
    }
    // Called even for a null instance, which only decrements the counter off the main thread.
    DBHelper.closeRealmInstance(realm);
    return count > 0;
  }

  public static boolean hasFcmToConfirm() {
    boolean hasFcmToConfirm = false;

    final Realm realm = DBHelper.getRealmInstance();
    if (realm != null) {
      long count = realm.where(Fcm.class)
          .equalTo("mustBeConfirmed", true)
          .equalTo("isConfirmed", false)
          .count();
      if (count > 0) {
        hasFcmToConfirm = true;
      }
      DBHelper.closeRealmInstance(realm);
    }
    return hasFcmToConfirm;
  }

  public static boolean hasOfflineAddedDocs() {
    final Realm realmInstance = DBHelper.getRealmInstance();
    // Counts the placeholder status documents created by insertStatusDocumentWithoutInternet,
    // which carry isDocumentNotAdded true.
    final long arrivedDocumentsCount = realmInstance.where(StatusDocuments.class)
        .equalTo("isDocumentNotAdded", true).count();
    DBHelper.closeRealmInstance(realmInstance);

    return arrivedDocumentsCount > 0;
  }

  public static boolean hasOfflineDeletedInternetDocs() {
    boolean hasOfflineDeletedDocs = false;
    final Realm realm = DBHelper.getRealmInstance();
    if (realm != null) {
      long size = realm.where(InternetDocument.class).equalTo("isDeletedOffline", true).count();
      hasOfflineDeletedDocs = size > 0;
      DBHelper.closeRealmInstance(realm);
    }

    return hasOfflineDeletedDocs;
  }

  /**
   * Builds the configuration once, sets it as the default and, only on the main thread, opens the
   * shared instance. It returns true when already configured or when called off the main thread.
   * Migration, out-of-memory, permission and other runtime errors are handled below, and their
   * messages are recorded in initLog.
   */
  public static synchronized boolean init(Context context, WarehouseInitLog initLog) {

    boolean initSucceed = false;
    boolean isStorageAvailable = StorageChecker.hasEnoughSpace(context, DB_MIN_SPACE_REQUIRED);
    if (!isStorageAvailable) {
      initLog.setOpenError("Insufficient space");
      return false;
    }
    blInitTask.acquire();
    // result of opening the main UI instance, also returned when a RuntimeException is thrown
    boolean isMainRealmOpened = true;
    try {
      if (sRealmConfiguration != null){
        Logger2.logDebug("DBHelper.init() call unnecessary! Called from: " + Logger2.getCaller());
        return true;
      }
      Realm.init(context);

      // Writes from the main thread are allowed because main-thread helpers such as
      // readNewsRealmObjects write through the shared instance.
      sRealmConfiguration = new RealmConfiguration.Builder()
          .schemaVersion(DB_VERSION)
          .migration(new Migration())
          .compactOnLaunch(new DBCompactOnLaunchCallback())
          .allowWritesOnUiThread(true)
          .build();
      Realm.setDefaultConfiguration(sRealmConfiguration);
      if (Looper.getMainLooper().getThread() != Thread.currentThread()) {
        // the main UI instance is opened only on the main thread
        Logger3.logMessage("DBHelper.init() called from non UI thread! Called from: " + Logger2.getCaller());
        Logger2.logWarning("DBHelper.init() called from non UI thread! Called from: " + Logger2.getCaller());
        return true;
      }
      try {
          sMainUIRealmInstance = Realm.getInstance(sRealmConfiguration); // Automatically run migration if needed
        } catch (RealmMigrationNeededException ex) {
          // A schema mismatch that the automatic migration could not handle is retried with the
          // manual migration from version 93.
          isMainRealmOpened = tryToFixMigration();
        } catch (OutOfMemoryError ex) {
          isMainRealmOpened = false;
          final String errorMessage = ex.getMessage();
          if (!TextUtils.isEmpty(errorMessage)) {
            initLog.setOpenError(errorMessage);
          } else {
            initLog.setOpenError("Out Of Memory Error");
          }
          Logger3.logException(ex);
          ToastUtils.showToast(R.string.error_no_space_text_toast);
        }

      if (!isMainRealmOpened) return false;

      // Counts the shared instance once, which is why the debug log reads "1 is MainUIRealm".
      aiRealmInstancesCount.incrementAndGet(); // count the main UI instance
      return true;

    } catch (RealmError e) {
      // Something went wrong when try to write new db
      final String errorMessage = e.getMessage();
      // A "Permission denied" error is handled by deleting the files in the ".management"
      // directory and the ".note" file next to the Realm file. Files that cannot be deleted now
      // are scheduled for deletion on exit, and the open is then retried once.
      if (errorMessage != null && errorMessage.contains("Permission denied")) {
        final File managementPermanentDirectory = new File(sRealmConfiguration.getPath() + ".management");
        final File noteReamlFile = new File(sRealmConfiguration.getPath() + ".note");
        File[] listFiles = managementPermanentDirectory.listFiles();

        // Try to delete management files
        if (listFiles != null) {
          for (File f : listFiles) {
            if (!f.delete()) {
              f.deleteOnExit();
            }
          }
        }

        if (!noteReamlFile.delete()) {
          noteReamlFile.deleteOnExit();
        }

        try {
          sMainUIRealmInstance = Realm.getInstance(sRealmConfiguration);
          initSucceed = true;
        } catch (RealmError realmError1) {
          final String errorMessage1 = realmError1.getMessage();
          if (!TextUtils.isEmpty(errorMessage1)) {
            initLog.setOpenError(errorMessage1);
          } else {
            initLog.setOpenError("Unknown Realm Error1");
          }
        }
      } else {
        initLog.setOpenError(TextUtils.isEmpty(errorMessage) ? "Unknown Realm Error2" : errorMessage);
        Logger3.logException(e);
      }
    } catch (RuntimeException e) {
      initSucceed = isMainRealmOpened;
      Logger3.logException(e);
      final String errorMessage = e.getMessage();
      if (errorMessage != null && errorMessage.contains("No space left on device")) {
        ToastUtils.showToast(R.string.error_no_space_text_toast);
        initLog.setOpenError(errorMessage);
      } else {
        initLog.setOpenError("RuntimeException: No space left on device");
      }
    }

    return initSucceed;
  }

  /**
   * Code 4 parses each element as ChangeEwData, any other code as ReturnOrder. Elements with an
   * invalid document number, or with no stored status document, are skipped. Each matching
   * document is updated in its own transaction.
   */
  public static void insertAdditionalServiceInfo(JsonArray paramsBundle, int additionalServiceCode, long timeNow) {
    final Realm realmInstance = DBHelper.getRealmInstance();

    AdditionalServiceData additionalServiceData = null;
    for (JsonElement jsonValue : paramsBundle) {
      if (additionalServiceCode == 4) {
        additionalServiceData = (AdditionalServiceData) JsonParser.fromJsonElement(jsonValue, ChangeEwData.class);
        Logger2.logError("additionalServiceData", "serviceCode = " + 4);
      } else {
        additionalServiceData = (AdditionalServiceData) JsonParser.fromJsonElement(jsonValue, ReturnOrder.class);
        Logger2.logError("additionalServiceData", "serviceCode = " + additionalServiceCode);
      }

      String documentNumber = additionalServiceData.documentNumber;
      if (!BasisNumberHelper.isValidNumber(documentNumber)){
        continue;
      }

      StatusDocuments statusDocument = findStatusDocumentByNumber(realmInstance, documentNumber);
      if (statusDocument == null){
        continue;
      }

      realmInstance.beginTransaction();
      // a change of the express waybill is stored only if it is newer
      if (additionalServiceData instanceof ChangeEwData) {
        ChangeEwData cewData = (ChangeEwData) additionalServiceData;
        // A change record replaces the stored data only when it is strictly newer than the
        // document's date time. When either time is missing it is applied without a comparison.
        if (TextUtils.isEmpty(cewData.dateTime) || TextUtils.isEmpty(statusDocument.getDateTime())) {
          statusDocument.setAdditionalServiceData(additionalServiceData);
        } else {
          long newChangedTime = DateFormatUtils.parseSecondTimestamp(cewData.dateTime);
          long oldChangedTime = DateFormatUtils.parseSecondTimestamp(statusDocument.getDateTime());
          if (newChangedTime > oldChangedTime) {
            statusDocument.setAdditionalServiceData(additionalServiceData);
          }
        }
      } else {
        statusDocument.setAdditionalServiceData(additionalServiceData);
      }
      // Code 2 is stored as 2, or as 3 when the document and the return order name the same
      // recipient city. Example: equal non-empty city values give 3.
      if (additionalServiceCode == 2) {
        statusDocument.setAdditionalServiceCode(additionalServiceCode);
        final String cityRecipientOfDoc = statusDocument.getCityRecipient();
        final String cityRecipientOfData = ((ReturnOrder) additionalServiceData).cityRecipient;
        Logger2.logError("AdditionalServiceCode", cityRecipientOfDoc + " " + cityRecipientOfData);
        if (!TextUtils.isEmpty(cityRecipientOfDoc) && !TextUtils.isEmpty(cityRecipientOfData)) {
          if (TextUtils.equals(cityRecipientOfDoc, cityRecipientOfData)) {
            statusDocument.setAdditionalServiceCode(3);
          }
        }
      }
      // Stamping dateAdded with timeNow makes the document match findAdditionalDocs for any
      // dateUnread earlier than timeNow.
      statusDocument.setDateAdded(timeNow);
      realmInstance.commitTransaction();
    }
    DBHelper.closeRealmInstance(realmInstance);
  }

  public static void insertArchivedStatusDocuments(@NonNull List<StatusDocuments> statusDocuments) {
    final Realm realmInstance = DBHelper.getRealmInstance();

    try {
      // The whole list is written in one transaction. A RuntimeException rolls all of it back and
      // shows the no-space toast.
      realmInstance.executeTransaction(realm -> {
        for (StatusDocuments statusDocument : statusDocuments) {

          // prevent duplicates, if document exists and archived, skip this doc
          final StatusDocuments sameDocument = (StatusDocuments) DBHelper.findObject(
              realm, StatusDocuments.class, "number", statusDocument.getNumber());
          // A document already stored as archived is left alone. A stored non-archived copy is
          // replaced wholesale, without the local-field carry-over that storeStatusDocument does.
          if (sameDocument != null && sameDocument.isArchive()) {
            continue;
          }

          long archiveDocumentSendDate = 0;
          long archiveDocumentDeliveryDate = 0;

          // Only the first ten characters, the date part, are parsed. A send date is set only when
          // parsing gives a positive value.
          if (!TextUtils.isEmpty(statusDocument.getDateCreated())) {
            String dateStr = statusDocument.getDateCreated().substring(0, 10);
            archiveDocumentSendDate = DateFormatUtils.parseIsoDateMillis(dateStr);
            if (archiveDocumentSendDate > 0) {
              statusDocument.setSendDate(archiveDocumentSendDate);
            }
          }
          if (!TextUtils.isEmpty(statusDocument.getRecipientDateTime())) {
            String dateStr = statusDocument.getRecipientDateTime().substring(0, 10);
            archiveDocumentDeliveryDate = DateFormatUtils.parseIsoDateMillis(dateStr);
          }
          // Delivery date priority: recipient date, then adjusted date, then scheduled date. The
          // actual delivery date branch sets only the office delivery date and leaves the delivery
          // date at zero.
          if (archiveDocumentDeliveryDate == 0 && !TextUtils.isEmpty(statusDocument.getAdjustedDate())) {
            String dateStr = statusDocument.getAdjustedDate().substring(0, 10);
            archiveDocumentDeliveryDate = DateFormatUtils.parseIsoDateMillis(dateStr);
          } else if (archiveDocumentDeliveryDate == 0 && !TextUtils.isEmpty(statusDocument.getActualDeliveryDate())) {
            String dateStr = statusDocument.getActualDeliveryDate().substring(0, 10);
            long deliveryDate = DateFormatUtils.parseDateTimeMillis(dateStr);
            statusDocument.setOfficeDeliveryDate(deliveryDate);
          } else if (archiveDocumentDeliveryDate == 0 && !TextUtils.isEmpty(statusDocument.getScheduledDeliveryDate())) {
            String dateStr = statusDocument.getScheduledDeliveryDate().substring(0, 10);
            archiveDocumentDeliveryDate = DateFormatUtils.parseIsoDateMillis(dateStr);
          }

          // Example: 1000 × 60 × 60 × 72 = 259,200,000 ms, three days, and it still fits in an
          // int. The fallback applies only when no delivery source was found and a send date
          // exists.
          if (archiveDocumentDeliveryDate == 0 && archiveDocumentSendDate > 0) {
            archiveDocumentDeliveryDate = archiveDocumentSendDate + (1000 * 60 * 60 * 72);
          }

          statusDocument.setDeliveryDate(archiveDocumentDeliveryDate);

          if (!TextUtils.isEmpty(statusDocument.getActualDeliveryDate())) {
            final String dateStr = statusDocument.getActualDeliveryDate().substring(0, 10);
            long deliveryDate = DateFormatUtils.parseDateTimeMillis(dateStr);
            statusDocument.setOfficeDeliveryDate(deliveryDate);
          }

          // City fields holding a ref are replaced with the city's description when that city is
          // stored.
          if (RefValidator.isValidRef(statusDocument.getCitySender())) {
            final CityModel cityModel = findCityByRef(realm, statusDocument.getCitySender());
            if (cityModel != null) {
              statusDocument.setCitySender(cityModel.getDescription());
            }
          }
          if (RefValidator.isValidRef(statusDocument.getCityRecipient())) {
            final CityModel cityModel = findCityByRef(realm, statusDocument.getCityRecipient());
            if (cityModel != null) {
              statusDocument.setCityRecipient(cityModel.getDescription());
            }
          }
          WareHouse wareHouse = null;
          String recipientAddress = statusDocument.getWarehouseRecipientRef();
          // The warehouse ref is resolved only when the recipient warehouse field is non-null and
          // the ref is valid. The description then fills the empty address fields and the
          // warehouse number.
          if (statusDocument.getWareHouseRecipient() == null) {
            Logger2.logForClass(DBHelper.class, "processingDocument.getWareHouseRecipient() == null");
          } else if (recipientAddress != null && RefValidator.isValidRef(recipientAddress)) {
            wareHouse = findWareHouseByRef(realm, recipientAddress);
            if (wareHouse != null) {
              statusDocument.setWareHouseRecipient(wareHouse.getDescription());
              if (TextUtils.isEmpty(statusDocument.getReceiverAddress())) {
                statusDocument.setReceiverAddress(wareHouse.getDescription());
              }
              if (TextUtils.isEmpty(statusDocument.getRecipientAddress())) {
                statusDocument.setRecipientAddress(wareHouse.getDescription());
              }
              statusDocument.setWareHouseRecipientNumber(wareHouse.getNumber());
              final String wareHouseType = wareHouse.getTypeOfWarehouse();
              // The warehouse type may be stored as a ref or as a description. A description is
              // looked up in WareHouseType to get its ref.
              if (wareHouseType != null && RefValidator.isValidRef(wareHouseType)) {
                statusDocument.setRecipientWarehouseTypeRef(wareHouseType);
              } else {
                // the type is a description, look up its ref
                final WareHouseType wareHouseTypeData = realm.where(WareHouseType.class).equalTo("description",
                    wareHouseType).findFirst();
                if (wareHouseTypeData != null) {
                  statusDocument.setRecipientWarehouseTypeRef(wareHouseTypeData.getRef());
                }
              }
            } else {
              Logger2.logError(DBHelper.class.getSimpleName(), statusDocument.getNumber() + " processingDocument.getWarehouseRecipientRef: " + recipientAddress +
                  " is not a Warehouse Ref!");
            }
          }
          // An address field still holding a ref is replaced with the warehouse description only
          // when it equals the resolved warehouse's ref. Every other case is just logged.
          String receiverAddress = statusDocument.getReceiverAddress();
          if (receiverAddress != null && RefValidator.isValidRef(receiverAddress)) {
            if (wareHouse != null && receiverAddress.equals(wareHouse.getRef())) {
              statusDocument.setReceiverAddress(wareHouse.getDescription());
              Logger2.logError(DBHelper.class.getSimpleName(), statusDocument.getNumber() + " ReceiverAddress is a warehouse Ref, set " + wareHouse.getDescription());
            } else {
              Logger2.logError(DBHelper.class.getSimpleName(), statusDocument.getNumber() + " ReceiverAddress is not a warehouse Ref OR " +
                  "wareHouse is null? " + (wareHouse == null));
            }
          } else {
            Logger2.logError(DBHelper.class.getSimpleName(), statusDocument.getNumber() + " ReceiverAddress is null or not a Ref!");
          }

          receiverAddress = statusDocument.getRecipientAddress();
          if (receiverAddress != null && RefValidator.isValidRef(receiverAddress)) {
            if (wareHouse != null && receiverAddress.equals(wareHouse.getRef())) {
              statusDocument.setRecipientAddress(wareHouse.getDescription());
              Logger2.logError(DBHelper.class.getSimpleName(), statusDocument.getNumber() + " RecipientAddress is a warehouse Ref, set " + wareHouse.getDescription());
            } else {
              Logger2.logError(DBHelper.class.getSimpleName(), statusDocument.getNumber() + " RecipientAddress is not a warehouse Ref OR " +
                  "wareHouse is null? " + (wareHouse == null));
            }
          } else {
            Logger2.logError(DBHelper.class.getSimpleName(), statusDocument.getNumber() + " RecipientAddress is null or not a Ref!");
          }

          statusDocument.setStatusCodeInteger(StatusMapper.toStatusCodeInteger(statusDocument.getStatusCode()));

          // Every document written here counts as fully added and archived.
          statusDocument.setIsDocumentNotAdded(false);
          statusDocument.setIsArchive(true);

          realm.insertOrUpdate(statusDocument);
        }
      });
    } catch (RuntimeException e) {
      ToastUtils.showToast(R.string.error_no_space_text_toast);
      Logger3.logException(e);
    }

    DBHelper.closeRealmInstance(realmInstance);

  }

  public static void insertError(@NonNull JsonArray paramsBundle) {
    final Realm realm = DBHelper.getRealmInstance();
    final Type errorType = TypeToken.get(Error.class).getType();
    final RealmList<Error> errorToInsert = new RealmList<>();
    // Errors without a message code are dropped. For a known code, empty descriptions are filled
    // from the stored row, and two specific codes always get their descriptions from string
    // resources. Those resource overrides apply only when a stored row exists.
    for (int i = 0; i < paramsBundle.size(); i++) {
      final Error error = (Error) JsonParser.fromJsonElement(paramsBundle.get(i), errorType);
      if (error != null && !TextUtils.isEmpty(error.getMessageCode())) {
        final Error errorFromDb = (Error) find(realm, Error.class, "messageCode", error.getMessageCode());
        if (errorFromDb != null) {
          if (TextUtils.isEmpty(error.getMessageDescriptionUA())) {
            error.setMessageDescriptionUA(errorFromDb.getMessageDescriptionUA());
          }
          if (TextUtils.isEmpty(error.getMessageDescriptionRU())) {
            error.setMessageDescriptionRU(errorFromDb.getMessageDescriptionRU());
          }
          if (TextUtils.equals(error.getMessageCode(), "20000101580")) {
            error.setMessageDescriptionUA(ResourceUtils.getString(R.string.error_20000101580_ua));
            error.setMessageDescriptionRU(ResourceUtils.getString(R.string.error_20000101580_ru));
          }
          if (TextUtils.equals(error.getMessageCode(), "20000801363")) {
            error.setMessageDescriptionUA(ResourceUtils.getString(R.string.error_20000801363_ua));
            error.setMessageDescriptionRU(ResourceUtils.getString(R.string.error_20000801363_ru));
          }
        }
        errorToInsert.add(error);
      }
    }
    // All collected errors are written in one transaction, replacing stored rows with the same
    // key.
    realm.beginTransaction();
    realm.insertOrUpdate(errorToInsert);
    realm.commitTransaction();
    DBHelper.closeRealmInstance(realm);
  }

  public static boolean insertRegisterInternetDocument(JsonArray paramsBundle) {
    final Realm realmInstance = DBHelper.getRealmInstance();
    final Type type = TypeToken.get(RegisterInternetDocument.class).getType();
    final RealmList<RegisterInternetDocument> toAdd = new RealmList<>();

    // Unprinted documents with a positive count are kept. A printed document that is already
    // stored only sends an analytics event.
    for (int i = 0; i < paramsBundle.size(); i++) {
      final RegisterInternetDocument document = (RegisterInternetDocument) JsonParser.fromJsonElement(paramsBundle.get(i), type);
      final RegisterInternetDocument oldDocument = (RegisterInternetDocument) findObjectInDb(realmInstance, RegisterInternetDocument.class, "number", document.getNumber());
      if (document.getPrinted() != 1 && document.getCount() > 0) {
        toAdd.add(document);
      } else if (document.getPrinted() == 1 && oldDocument != null) {
        AnalyticsHelper.sendEvent("success", "event",
            ResourceUtils.getString(R.string.on_disk_register_document_number_is_found));
      }
    }

    if (realmInstance != null) {
      realmInstance.beginTransaction();

      // The whole table is replaced by the kept documents, so printed or zero-count documents
      // disappear locally.
      DBHelper.findAllOf(realmInstance, RegisterInternetDocument.class).deleteAllFromRealm();
      if (!toAdd.isEmpty()) {
        realmInstance.insertOrUpdate(toAdd);
      }
      realmInstance.commitTransaction();
      DBHelper.closeRealmInstance(realmInstance);

      EventBus2.getDefault().post(new ClearSelectionEvent(false));

      return true;
    }
    Logger3.logException(new IllegalArgumentException("Realm is null at 1489 in insertRegisterInternetDocument()"));
    return false;
  }

  /**
   * Creates a placeholder status document for a number entered while offline: the number,
   * isDocumentNotAdded true and the current time as send date. An already stored number returns
   * without changes.
   */
  public static void insertStatusDocumentWithoutInternet(String scanSheetNumber) {
    final Realm realmInstance = DBHelper.getRealmInstance();

    final StatusDocuments doubleStatusDoc = DBHelper.findStatusDocumentByNumber(realmInstance, scanSheetNumber);
    // return if the document is already stored
    if (doubleStatusDoc != null) {
      DBHelper.closeRealmInstance(realmInstance);
      return;
    }

    final StatusDocuments statusDocument = new StatusDocuments();
    // The status code integer comes from the new object's own default status code, since nothing
    // else is set yet.
    final int statusCode = StatusMapper.toStatusCodeInteger(statusDocument.getStatusCode());
    realmInstance.beginTransaction();

    statusDocument.setStatusCodeInteger(statusCode);
    statusDocument.setNumber(scanSheetNumber);
    statusDocument.setIsDocumentNotAdded(true);
    statusDocument.setSendDate(System.currentTimeMillis());
    try {
      realmInstance.copyToRealm(statusDocument);
    } catch (Exception e) {
      Logger3.logException(e);
    }

    realmInstance.commitTransaction();
    DBHelper.closeRealmInstance(realmInstance);
  }

  public static boolean insertStatusDocuments(JsonArray paramsBundle, Class<? extends RealmModel> realmClass, boolean isArchivedParam,
      ArrayList<String> creditDocumentObject, @NonNull StoreFilter filter) {

    final Realm realmInstance = DBHelper.getRealmInstance();
    final Type type = TypeToken.get(realmClass).getType();
    boolean status = false;
    // All documents are merged in one transaction. The returned value comes from the last document
    // only. Example: with three documents where the filter rejects the last, the result is false;
    // an empty array also gives false.
    realmInstance.beginTransaction();

    for (int i = 0; i < paramsBundle.size(); i++) {
        final StatusDocuments statusDocuments = (StatusDocuments) JsonParser.fromJsonElement(paramsBundle.get(i), type);
        status = storeStatusDocument(realmInstance, statusDocuments, false, realmClass, isArchivedParam,
            creditDocumentObject, filter);
    }

    realmInstance.commitTransaction();
    DBHelper.closeRealmInstance(realmInstance);
    EventBus2.getDefault().post(new ClearSelectionEvent(false));
    return status;
  }

  /**
   * Looks the document up by number and clears its postomat code and date. A missing document
   * changes nothing.
   */
  public static void invalidatePostomatCodeForID(String internetDocID) {
    Realm realmInstance = getRealmInstance();
    final InternetDocument internetDocument = DBHelper.findInternetDocumentByNumber(realmInstance, internetDocID);

    if (internetDocument != null) {
      realmInstance.beginTransaction();
      internetDocument.setPostomatCode(null);
      internetDocument.setPostomatCodeDate(0);
      realmInstance.commitTransaction();
    }

    closeRealmInstance(realmInstance);
  }

  public static void updateRegisterInternetDocumentsCount(String number, int count) {
    final Realm realmInstance = DBHelper.getRealmInstance();
    // The count is set inside executeTransaction, which commits on success. A missing number is
    // only logged.
    realmInstance.executeTransaction(realm -> {
      Logger2.logError("updateRegisterInternetDocumentsCount", "number" + number);
      final RegisterInternetDocument document = (RegisterInternetDocument) find(realm, RegisterInternetDocument.class,
          "number", number);
      if (document != null) {
        document.setCount(count);
        Logger2.logError("updateRegisterInternetDocumentsCount", "updated");
      } else {
        Logger2.logError("updateRegisterInternetDocumentsCount", "null");
      }
    });
    DBHelper.closeRealmInstance(realmInstance);
  }

  /**
   * Decides at open time whether Realm compacts the file. Example: 60 MB reserved with 24 MB used
   * gives 0.4, so it compacts. 30 MB reserved never compacts, whatever the usage.
   */
  private static class DBCompactOnLaunchCallback implements CompactOnLaunchCallback {

    @Override
    public boolean shouldCompact(long reservedBytes, long usedBytes) {
      // Cast to double first so the ratio is not truncated to zero by integer division.
      double percent = (double) usedBytes / reservedBytes;
      // Compact if the file is more than 40MB in size and less than 50% 'used'
      return (40 * 1024 * 1024 < reservedBytes)
          && (percent < 0.5);
    }
  }
}
