/*
 * Links the model classes of this app to the per-model proxy classes that Realm works through, for
 * 42 models in all. Most methods take a model class, a model object or a simple class name, find
 * the one branch whose class matches exactly, and then either call a static method on that model's
 * proxy or return a fixed answer. Write paths turn a managed object into its model class through
 * the proxy's superclass, and they pass the caller's cache map on, so one map serves a whole
 * operation. The bulk write methods choose the proxy from the first element and give the rest of
 * the iterator to that proxy. Any single class, object or name outside the list ends in the
 * exception from getMissingProxyClassException, except in hasPrimaryKeyImpl, which answers false.
 */
package io.realm;

import io.realm.annotations.RealmModule;
import io.realm.internal.RealmProxyMediator;
import java.util.Collections;
import java.util.HashSet;
import java.util.Set;
import ua.selnezo.api.EN.OptionsSeat;
import ua.selnezo.db.model.BackwardDeliveryCargoTypeRU;
import ua.selnezo.db.model.BackwardDeliveryCargoTypeUA;
import ua.selnezo.db.model.CargoDescription;
import ua.selnezo.db.model.CargoTypeRU;
import ua.selnezo.db.model.CargoTypeUA;
import ua.selnezo.db.model.CityModel;
import ua.selnezo.db.model.CityStreet;
import ua.selnezo.db.model.DeletedTtn;
import ua.selnezo.db.model.EnteredAddress;
import ua.selnezo.db.model.Fcm;
import ua.selnezo.db.model.InternetDocument;
import ua.selnezo.db.model.NewsRu;
import ua.selnezo.db.model.NewsUa;
import ua.selnezo.db.model.OwnershipFormRU;
import ua.selnezo.db.model.OwnershipFormUA;
import ua.selnezo.db.model.Pack;
import ua.selnezo.db.model.PackRU;
import ua.selnezo.db.model.PackUA;
import ua.selnezo.db.model.Pallet;
import ua.selnezo.db.model.Period;
import ua.selnezo.db.model.RedeliveryPaymentCard;
import ua.selnezo.db.model.RegisterInternetDocument;
import ua.selnezo.db.model.SafeServiceData;
import ua.selnezo.db.model.ServiceTypeRU;
import ua.selnezo.db.model.ServiceTypeUA;
import ua.selnezo.db.model.SettlmentAddressData;
import ua.selnezo.db.model.StatusDocuments;
import ua.selnezo.db.model.SubscribeTtnNumber;
import ua.selnezo.db.model.TimeInterval;
import ua.selnezo.db.model.TransactionHistory;
import ua.selnezo.db.model.TypeOfPayerForRedeliveryRU;
import ua.selnezo.db.model.TypeOfPayerForRedeliveryUA;
import ua.selnezo.db.model.TypeOfPayerRU;
import ua.selnezo.db.model.TypeOfPayerUA;
import ua.selnezo.db.model.UnSubscribeTtnNumber;
import ua.selnezo.db.model.WareHouse;
import ua.selnezo.db.model.WareHouseType;
import ua.selnezo.db.model.WarehouseSchedule;
import ua.selnezo.db.model.WarehouseScheduleDayTime;
import ua.selnezo.db.model.WarehouseScheduleNew;
import io.realm.internal.RealmObjectProxy;
import java.util.Map;
import io.realm.internal.ColumnInfo;
import io.realm.internal.OsSchemaInfo;
import android.util.JsonReader;
import java.io.IOException;
import org.json.JSONException;
import org.json.JSONObject;
import io.realm.internal.OsObjectSchemaInfo;
import java.util.HashMap;
import io.realm.internal.Row;
import java.util.List;
import java.util.Collection;
import java.util.Iterator;


/**
 * Every method below that branches on a model class covers the same 42 classes. Adding or removing
 * a model therefore means editing MODEL_CLASSES, every dispatch chain, both name tables and the
 * expected schema map, and also hasPrimaryKeyImpl when the model has a primary key. A class left
 * out of one chain is still accepted by the others. The chain that lacks it throws the
 * missing-proxy exception only when that operation is first used for that class, so the gap can go
 * unnoticed for a long time.
 */
@RealmModule
class DefaultRealmModuleMediator extends RealmProxyMediator {

    /**
     * A shared, read-only view of the 42 model classes. getModelClasses returns this same instance
     * on every call. Because the set is wrapped by Collections.unmodifiableSet, a caller's add,
     * remove or clear fails with UnsupportedOperationException and cannot change the list of
     * classes the mediator answers for.
     */
    private static final Set<Class<? extends RealmModel>> MODEL_CLASSES;
    static {
        // The capacity 42 matches the number of add calls below. It is only a sizing hint, so a
        // wrong number changes how the HashSet allocates memory, never which classes it holds. A
        // HashSet does not keep insertion order, so no code may rely on iterating the classes in
        // the order they are listed here.
        Set<Class<? extends RealmModel>> modelClasses = new HashSet<Class<? extends RealmModel>>(42);
        // Each add below names a model class, never a proxy class. Because of this, membership
        // tests on the set answer true for a model class such as WarehouseScheduleNew and false
        // for its proxy subclass.
        modelClasses.add(WarehouseScheduleNew.class);
        modelClasses.add(WarehouseScheduleDayTime.class);
        modelClasses.add(WarehouseSchedule.class);
        modelClasses.add(WareHouseType.class);
        modelClasses.add(WareHouse.class);
        modelClasses.add(UnSubscribeTtnNumber.class);
        modelClasses.add(TypeOfPayerUA.class);
        modelClasses.add(TypeOfPayerRU.class);
        modelClasses.add(TypeOfPayerForRedeliveryUA.class);
        modelClasses.add(TypeOfPayerForRedeliveryRU.class);
        modelClasses.add(TransactionHistory.class);
        modelClasses.add(TimeInterval.class);
        modelClasses.add(SubscribeTtnNumber.class);
        modelClasses.add(StatusDocuments.class);
        modelClasses.add(SettlmentAddressData.class);
        modelClasses.add(ServiceTypeUA.class);
        modelClasses.add(ServiceTypeRU.class);
        modelClasses.add(SafeServiceData.class);
        modelClasses.add(RegisterInternetDocument.class);
        modelClasses.add(RedeliveryPaymentCard.class);
        modelClasses.add(Period.class);
        modelClasses.add(Pallet.class);
        modelClasses.add(PackUA.class);
        modelClasses.add(PackRU.class);
        modelClasses.add(Pack.class);
        modelClasses.add(OwnershipFormUA.class);
        modelClasses.add(OwnershipFormRU.class);
        modelClasses.add(NewsUa.class);
        modelClasses.add(NewsRu.class);
        modelClasses.add(InternetDocument.class);
        modelClasses.add(Fcm.class);
        // Written with its full name because the file imports no type called Error. A bare Error
        // would resolve to java.lang.Error through the implicit java.lang import. Every chain in
        // this class spells the model Error in full for the same reason.
        modelClasses.add(ua.selnezo.db.model.Error.class);
        modelClasses.add(EnteredAddress.class);
        modelClasses.add(DeletedTtn.class);
        modelClasses.add(CityStreet.class);
        modelClasses.add(CityModel.class);
        modelClasses.add(CargoTypeUA.class);
        modelClasses.add(CargoTypeRU.class);
        modelClasses.add(CargoDescription.class);
        modelClasses.add(BackwardDeliveryCargoTypeUA.class);
        modelClasses.add(BackwardDeliveryCargoTypeRU.class);
        // The only model outside ua.selnezo.db.model. It comes from ua.selnezo.api.EN, which is
        // why its proxy class name and the strings used for it differ in prefix from the other 41
        // models.
        modelClasses.add(OptionsSeat.class);
        // After the static block ends, nothing else refers to the local set, so the view published
        // here is fixed for the life of the class. The block runs once, when the class is
        // initialised, before any method can read MODEL_CLASSES.
        MODEL_CLASSES = Collections.unmodifiableSet(modelClasses);
    }


    /**
     * Sends the copy-or-update request for one object to the proxy of its model class and returns
     * whatever that proxy returns. The unchecked warning is suppressed because clazz is a
     * Class<?>: clazz.cast therefore yields a captured wildcard type, and the final cast to E
     * cannot be checked. clazz.cast still confirms at run time that the result is an instance of
     * the model class. The update flag reaches the proxy as given, so its meaning for existing
     * rows is decided there.
     */
    @SuppressWarnings("unchecked")
    @Override
    public <E extends RealmModel> E copyOrUpdate(Realm realm, E obj, boolean update,
                                                 Map<RealmModel, RealmObjectProxy> cache, Set<ImportFlag> flags) {
        // Proxies are subclasses of the model, so resolve to the model class first.
        Class<?> clazz = (obj instanceof RealmObjectProxy) ? obj.getClass().getSuperclass() : obj.getClass();

        // Branch order does not affect the result, because equals on Class is exact. A WareHouse
        // object only matches the WareHouse test, never WareHouseType, in whatever order the tests
        // are written. Order only changes how many comparisons run: one for WarehouseScheduleNew,
        // up to 42 for OptionsSeat, which is tested last.
        if (clazz.equals(WarehouseScheduleNew.class)) {
            // Every branch has the same shape. The proxy class name is the model's full name with
            // dots replaced by underscores, plus RealmProxy. For example,
            // ua.selnezo.db.model.Pack becomes ua_selnezo_db_model_PackRealmProxy. Column
            // info is read from this realm's schema and narrowed to that proxy's own ColumnInfo
            // subtype. Passing another model's class to getColumnInfo here would fail with
            // ClassCastException. The cache and flags pass through unchanged, so nested objects
            // copied by the proxy share the same cache as this call.
            return (E) clazz.cast(ua_selnezo_db_model_WarehouseScheduleNewRealmProxy.copyOrUpdate(realm, (ua_selnezo_db_model_WarehouseScheduleNewRealmProxy.WarehouseScheduleNewColumnInfo) realm.getSchema().getColumnInfo(WarehouseScheduleNew.class), (WarehouseScheduleNew) obj, update, cache, flags));
        } else if (clazz.equals(WarehouseScheduleDayTime.class)) {
            return (E) clazz.cast(ua_selnezo_db_model_WarehouseScheduleDayTimeRealmProxy.copyOrUpdate(realm, (ua_selnezo_db_model_WarehouseScheduleDayTimeRealmProxy.WarehouseScheduleDayTimeColumnInfo) realm.getSchema().getColumnInfo(WarehouseScheduleDayTime.class), (WarehouseScheduleDayTime) obj, update, cache, flags));
        } else if (clazz.equals(WarehouseSchedule.class)) {
            // Trace for a managed WarehouseSchedule: its runtime class is the proxy, so instanceof
            // RealmObjectProxy holds and getSuperclass gives WarehouseSchedule. The first two
            // tests fail and this third one matches. An unmanaged new WarehouseSchedule() reaches
            // the same branch directly through getClass, so both forms share this line.
            return (E) clazz.cast(ua_selnezo_db_model_WarehouseScheduleRealmProxy.copyOrUpdate(realm, (ua_selnezo_db_model_WarehouseScheduleRealmProxy.WarehouseScheduleColumnInfo) realm.getSchema().getColumnInfo(WarehouseSchedule.class), (WarehouseSchedule) obj, update, cache, flags));
        } else if (clazz.equals(WareHouseType.class)) {
            return (E) clazz.cast(ua_selnezo_db_model_WareHouseTypeRealmProxy.copyOrUpdate(realm, (ua_selnezo_db_model_WareHouseTypeRealmProxy.WareHouseTypeColumnInfo) realm.getSchema().getColumnInfo(WareHouseType.class), (WareHouseType) obj, update, cache, flags));
        } else if (clazz.equals(WareHouse.class)) {
            // WareHouse and WareHouseType differ only by a suffix, but each test compares whole
            // Class objects. A WareHouseType object is caught two tests earlier and never reaches
            // this branch.
            return (E) clazz.cast(ua_selnezo_db_model_WareHouseRealmProxy.copyOrUpdate(realm, (ua_selnezo_db_model_WareHouseRealmProxy.WareHouseColumnInfo) realm.getSchema().getColumnInfo(WareHouse.class), (WareHouse) obj, update, cache, flags));
        } else if (clazz.equals(UnSubscribeTtnNumber.class)) {
            return (E) clazz.cast(ua_selnezo_db_model_UnSubscribeTtnNumberRealmProxy.copyOrUpdate(realm, (ua_selnezo_db_model_UnSubscribeTtnNumberRealmProxy.UnSubscribeTtnNumberColumnInfo) realm.getSchema().getColumnInfo(UnSubscribeTtnNumber.class), (UnSubscribeTtnNumber) obj, update, cache, flags));
        } else if (clazz.equals(TypeOfPayerUA.class)) {
            // TypeOfPayerUA and TypeOfPayerForRedeliveryUA are separate classes with separate
            // proxies and separate ColumnInfo subtypes. Each has its own branch, and an object of
            // one is never routed to the other's proxy.
            return (E) clazz.cast(ua_selnezo_db_model_TypeOfPayerUARealmProxy.copyOrUpdate(realm, (ua_selnezo_db_model_TypeOfPayerUARealmProxy.TypeOfPayerUAColumnInfo) realm.getSchema().getColumnInfo(TypeOfPayerUA.class), (TypeOfPayerUA) obj, update, cache, flags));
        } else if (clazz.equals(TypeOfPayerRU.class)) {
            return (E) clazz.cast(ua_selnezo_db_model_TypeOfPayerRURealmProxy.copyOrUpdate(realm, (ua_selnezo_db_model_TypeOfPayerRURealmProxy.TypeOfPayerRUColumnInfo) realm.getSchema().getColumnInfo(TypeOfPayerRU.class), (TypeOfPayerRU) obj, update, cache, flags));
        } else if (clazz.equals(TypeOfPayerForRedeliveryUA.class)) {
            return (E) clazz.cast(ua_selnezo_db_model_TypeOfPayerForRedeliveryUARealmProxy.copyOrUpdate(realm, (ua_selnezo_db_model_TypeOfPayerForRedeliveryUARealmProxy.TypeOfPayerForRedeliveryUAColumnInfo) realm.getSchema().getColumnInfo(TypeOfPayerForRedeliveryUA.class), (TypeOfPayerForRedeliveryUA) obj, update, cache, flags));
        } else if (clazz.equals(TypeOfPayerForRedeliveryRU.class)) {
            return (E) clazz.cast(ua_selnezo_db_model_TypeOfPayerForRedeliveryRURealmProxy.copyOrUpdate(realm, (ua_selnezo_db_model_TypeOfPayerForRedeliveryRURealmProxy.TypeOfPayerForRedeliveryRUColumnInfo) realm.getSchema().getColumnInfo(TypeOfPayerForRedeliveryRU.class), (TypeOfPayerForRedeliveryRU) obj, update, cache, flags));
        } else if (clazz.equals(TransactionHistory.class)) {
            return (E) clazz.cast(ua_selnezo_db_model_TransactionHistoryRealmProxy.copyOrUpdate(realm, (ua_selnezo_db_model_TransactionHistoryRealmProxy.TransactionHistoryColumnInfo) realm.getSchema().getColumnInfo(TransactionHistory.class), (TransactionHistory) obj, update, cache, flags));
        } else if (clazz.equals(TimeInterval.class)) {
            return (E) clazz.cast(ua_selnezo_db_model_TimeIntervalRealmProxy.copyOrUpdate(realm, (ua_selnezo_db_model_TimeIntervalRealmProxy.TimeIntervalColumnInfo) realm.getSchema().getColumnInfo(TimeInterval.class), (TimeInterval) obj, update, cache, flags));
        } else if (clazz.equals(SubscribeTtnNumber.class)) {
            return (E) clazz.cast(ua_selnezo_db_model_SubscribeTtnNumberRealmProxy.copyOrUpdate(realm, (ua_selnezo_db_model_SubscribeTtnNumberRealmProxy.SubscribeTtnNumberColumnInfo) realm.getSchema().getColumnInfo(SubscribeTtnNumber.class), (SubscribeTtnNumber) obj, update, cache, flags));
        } else if (clazz.equals(StatusDocuments.class)) {
            return (E) clazz.cast(ua_selnezo_db_model_StatusDocumentsRealmProxy.copyOrUpdate(realm, (ua_selnezo_db_model_StatusDocumentsRealmProxy.StatusDocumentsColumnInfo) realm.getSchema().getColumnInfo(StatusDocuments.class), (StatusDocuments) obj, update, cache, flags));
        } else if (clazz.equals(SettlmentAddressData.class)) {
            return (E) clazz.cast(ua_selnezo_db_model_SettlmentAddressDataRealmProxy.copyOrUpdate(realm, (ua_selnezo_db_model_SettlmentAddressDataRealmProxy.SettlmentAddressDataColumnInfo) realm.getSchema().getColumnInfo(SettlmentAddressData.class), (SettlmentAddressData) obj, update, cache, flags));
        } else if (clazz.equals(ServiceTypeUA.class)) {
            return (E) clazz.cast(ua_selnezo_db_model_ServiceTypeUARealmProxy.copyOrUpdate(realm, (ua_selnezo_db_model_ServiceTypeUARealmProxy.ServiceTypeUAColumnInfo) realm.getSchema().getColumnInfo(ServiceTypeUA.class), (ServiceTypeUA) obj, update, cache, flags));
        } else if (clazz.equals(ServiceTypeRU.class)) {
            return (E) clazz.cast(ua_selnezo_db_model_ServiceTypeRURealmProxy.copyOrUpdate(realm, (ua_selnezo_db_model_ServiceTypeRURealmProxy.ServiceTypeRUColumnInfo) realm.getSchema().getColumnInfo(ServiceTypeRU.class), (ServiceTypeRU) obj, update, cache, flags));
        } else if (clazz.equals(SafeServiceData.class)) {
            return (E) clazz.cast(ua_selnezo_db_model_SafeServiceDataRealmProxy.copyOrUpdate(realm, (ua_selnezo_db_model_SafeServiceDataRealmProxy.SafeServiceDataColumnInfo) realm.getSchema().getColumnInfo(SafeServiceData.class), (SafeServiceData) obj, update, cache, flags));
        } else if (clazz.equals(RegisterInternetDocument.class)) {
            return (E) clazz.cast(ua_selnezo_db_model_RegisterInternetDocumentRealmProxy.copyOrUpdate(realm, (ua_selnezo_db_model_RegisterInternetDocumentRealmProxy.RegisterInternetDocumentColumnInfo) realm.getSchema().getColumnInfo(RegisterInternetDocument.class), (RegisterInternetDocument) obj, update, cache, flags));
        } else if (clazz.equals(RedeliveryPaymentCard.class)) {
            return (E) clazz.cast(ua_selnezo_db_model_RedeliveryPaymentCardRealmProxy.copyOrUpdate(realm, (ua_selnezo_db_model_RedeliveryPaymentCardRealmProxy.RedeliveryPaymentCardColumnInfo) realm.getSchema().getColumnInfo(RedeliveryPaymentCard.class), (RedeliveryPaymentCard) obj, update, cache, flags));
        } else if (clazz.equals(Period.class)) {
            return (E) clazz.cast(ua_selnezo_db_model_PeriodRealmProxy.copyOrUpdate(realm, (ua_selnezo_db_model_PeriodRealmProxy.PeriodColumnInfo) realm.getSchema().getColumnInfo(Period.class), (Period) obj, update, cache, flags));
        } else if (clazz.equals(Pallet.class)) {
            return (E) clazz.cast(ua_selnezo_db_model_PalletRealmProxy.copyOrUpdate(realm, (ua_selnezo_db_model_PalletRealmProxy.PalletColumnInfo) realm.getSchema().getColumnInfo(Pallet.class), (Pallet) obj, update, cache, flags));
        } else if (clazz.equals(PackUA.class)) {
            return (E) clazz.cast(ua_selnezo_db_model_PackUARealmProxy.copyOrUpdate(realm, (ua_selnezo_db_model_PackUARealmProxy.PackUAColumnInfo) realm.getSchema().getColumnInfo(PackUA.class), (PackUA) obj, update, cache, flags));
        } else if (clazz.equals(PackRU.class)) {
            return (E) clazz.cast(ua_selnezo_db_model_PackRURealmProxy.copyOrUpdate(realm, (ua_selnezo_db_model_PackRURealmProxy.PackRUColumnInfo) realm.getSchema().getColumnInfo(PackRU.class), (PackRU) obj, update, cache, flags));
        } else if (clazz.equals(Pack.class)) {
            // Pack is tested after PackUA and PackRU. Because each test compares Class objects
            // with equals, a Pack object can never be taken for PackUA or PackRU, and the reverse
            // also holds.
            return (E) clazz.cast(ua_selnezo_db_model_PackRealmProxy.copyOrUpdate(realm, (ua_selnezo_db_model_PackRealmProxy.PackColumnInfo) realm.getSchema().getColumnInfo(Pack.class), (Pack) obj, update, cache, flags));
        } else if (clazz.equals(OwnershipFormUA.class)) {
            return (E) clazz.cast(ua_selnezo_db_model_OwnershipFormUARealmProxy.copyOrUpdate(realm, (ua_selnezo_db_model_OwnershipFormUARealmProxy.OwnershipFormUAColumnInfo) realm.getSchema().getColumnInfo(OwnershipFormUA.class), (OwnershipFormUA) obj, update, cache, flags));
        } else if (clazz.equals(OwnershipFormRU.class)) {
            return (E) clazz.cast(ua_selnezo_db_model_OwnershipFormRURealmProxy.copyOrUpdate(realm, (ua_selnezo_db_model_OwnershipFormRURealmProxy.OwnershipFormRUColumnInfo) realm.getSchema().getColumnInfo(OwnershipFormRU.class), (OwnershipFormRU) obj, update, cache, flags));
        } else if (clazz.equals(NewsUa.class)) {
            return (E) clazz.cast(ua_selnezo_db_model_NewsUaRealmProxy.copyOrUpdate(realm, (ua_selnezo_db_model_NewsUaRealmProxy.NewsUaColumnInfo) realm.getSchema().getColumnInfo(NewsUa.class), (NewsUa) obj, update, cache, flags));
        } else if (clazz.equals(NewsRu.class)) {
            return (E) clazz.cast(ua_selnezo_db_model_NewsRuRealmProxy.copyOrUpdate(realm, (ua_selnezo_db_model_NewsRuRealmProxy.NewsRuColumnInfo) realm.getSchema().getColumnInfo(NewsRu.class), (NewsRu) obj, update, cache, flags));
        } else if (clazz.equals(InternetDocument.class)) {
            return (E) clazz.cast(ua_selnezo_db_model_InternetDocumentRealmProxy.copyOrUpdate(realm, (ua_selnezo_db_model_InternetDocumentRealmProxy.InternetDocumentColumnInfo) realm.getSchema().getColumnInfo(InternetDocument.class), (InternetDocument) obj, update, cache, flags));
        } else if (clazz.equals(Fcm.class)) {
            return (E) clazz.cast(ua_selnezo_db_model_FcmRealmProxy.copyOrUpdate(realm, (ua_selnezo_db_model_FcmRealmProxy.FcmColumnInfo) realm.getSchema().getColumnInfo(Fcm.class), (Fcm) obj, update, cache, flags));
        } else if (clazz.equals(ua.selnezo.db.model.Error.class)) {
            // Both the getColumnInfo argument and the cast of obj name the model in full. A bare
            // Error in either place would refer to java.lang.Error rather than to this model.
            return (E) clazz.cast(ua_selnezo_db_model_ErrorRealmProxy.copyOrUpdate(realm, (ua_selnezo_db_model_ErrorRealmProxy.ErrorColumnInfo) realm.getSchema().getColumnInfo(ua.selnezo.db.model.Error.class), (ua.selnezo.db.model.Error) obj, update, cache, flags));
        } else if (clazz.equals(EnteredAddress.class)) {
            return (E) clazz.cast(ua_selnezo_db_model_EnteredAddressRealmProxy.copyOrUpdate(realm, (ua_selnezo_db_model_EnteredAddressRealmProxy.EnteredAddressColumnInfo) realm.getSchema().getColumnInfo(EnteredAddress.class), (EnteredAddress) obj, update, cache, flags));
        } else if (clazz.equals(DeletedTtn.class)) {
            return (E) clazz.cast(ua_selnezo_db_model_DeletedTtnRealmProxy.copyOrUpdate(realm, (ua_selnezo_db_model_DeletedTtnRealmProxy.DeletedTtnColumnInfo) realm.getSchema().getColumnInfo(DeletedTtn.class), (DeletedTtn) obj, update, cache, flags));
        } else if (clazz.equals(CityStreet.class)) {
            return (E) clazz.cast(ua_selnezo_db_model_CityStreetRealmProxy.copyOrUpdate(realm, (ua_selnezo_db_model_CityStreetRealmProxy.CityStreetColumnInfo) realm.getSchema().getColumnInfo(CityStreet.class), (CityStreet) obj, update, cache, flags));
        } else if (clazz.equals(CityModel.class)) {
            return (E) clazz.cast(ua_selnezo_db_model_CityModelRealmProxy.copyOrUpdate(realm, (ua_selnezo_db_model_CityModelRealmProxy.CityModelColumnInfo) realm.getSchema().getColumnInfo(CityModel.class), (CityModel) obj, update, cache, flags));
        } else if (clazz.equals(CargoTypeUA.class)) {
            return (E) clazz.cast(ua_selnezo_db_model_CargoTypeUARealmProxy.copyOrUpdate(realm, (ua_selnezo_db_model_CargoTypeUARealmProxy.CargoTypeUAColumnInfo) realm.getSchema().getColumnInfo(CargoTypeUA.class), (CargoTypeUA) obj, update, cache, flags));
        } else if (clazz.equals(CargoTypeRU.class)) {
            return (E) clazz.cast(ua_selnezo_db_model_CargoTypeRURealmProxy.copyOrUpdate(realm, (ua_selnezo_db_model_CargoTypeRURealmProxy.CargoTypeRUColumnInfo) realm.getSchema().getColumnInfo(CargoTypeRU.class), (CargoTypeRU) obj, update, cache, flags));
        } else if (clazz.equals(CargoDescription.class)) {
            return (E) clazz.cast(ua_selnezo_db_model_CargoDescriptionRealmProxy.copyOrUpdate(realm, (ua_selnezo_db_model_CargoDescriptionRealmProxy.CargoDescriptionColumnInfo) realm.getSchema().getColumnInfo(CargoDescription.class), (CargoDescription) obj, update, cache, flags));
        } else if (clazz.equals(BackwardDeliveryCargoTypeUA.class)) {
            return (E) clazz.cast(ua_selnezo_db_model_BackwardDeliveryCargoTypeUARealmProxy.copyOrUpdate(realm, (ua_selnezo_db_model_BackwardDeliveryCargoTypeUARealmProxy.BackwardDeliveryCargoTypeUAColumnInfo) realm.getSchema().getColumnInfo(BackwardDeliveryCargoTypeUA.class), (BackwardDeliveryCargoTypeUA) obj, update, cache, flags));
        } else if (clazz.equals(BackwardDeliveryCargoTypeRU.class)) {
            return (E) clazz.cast(ua_selnezo_db_model_BackwardDeliveryCargoTypeRURealmProxy.copyOrUpdate(realm, (ua_selnezo_db_model_BackwardDeliveryCargoTypeRURealmProxy.BackwardDeliveryCargoTypeRUColumnInfo) realm.getSchema().getColumnInfo(BackwardDeliveryCargoTypeRU.class), (BackwardDeliveryCargoTypeRU) obj, update, cache, flags));
        } else if (clazz.equals(OptionsSeat.class)) {
            // The last model test in this chain. The proxy class and its ColumnInfo subtype carry
            // the ua_selnezo_api_EN_ prefix because OptionsSeat lives in ua.selnezo.api.EN.
            return (E) clazz.cast(ua_selnezo_api_EN_OptionsSeatRealmProxy.copyOrUpdate(realm, (ua_selnezo_api_EN_OptionsSeatRealmProxy.OptionsSeatColumnInfo) realm.getSchema().getColumnInfo(OptionsSeat.class), (OptionsSeat) obj, update, cache, flags));
        } else {
            // Reached for any class not listed. This includes a subclass of a model that is not a
            // RealmObjectProxy: getClass then returns the subclass itself, which equals none of
            // the 42 models. The exception is thrown here, so this method never returns null to
            // its caller.
            throw getMissingProxyClassException(clazz);
        }
    }


    // Maps Realm model classes to their generated proxies.
    @Override
    public ColumnInfo createColumnInfo(Class<? extends RealmModel> clazz, OsSchemaInfo schemaInfo) {
        // Runs the base class check on clazz before any comparison. Unlike copyOrUpdate, this
        // method receives the class itself and does not strip a proxy. A proxy class given here
        // therefore equals none of the 42 literals below, and if the check lets it through it ends
        // at the final else.
        checkClass(clazz);

        // Every branch passes schemaInfo unchanged to the static createColumnInfo of that model's
        // proxy and returns the result as the ColumnInfo supertype. This method keeps no reference
        // to either value, so any caching of column info is left to the caller. The full class
        // names used in this chain refer to the same 42 types as the imported short names in
        // copyOrUpdate.
        if (clazz.equals(ua.selnezo.db.model.WarehouseScheduleNew.class)) {
            return ua_selnezo_db_model_WarehouseScheduleNewRealmProxy.createColumnInfo(schemaInfo);
        } else if (clazz.equals(ua.selnezo.db.model.WarehouseScheduleDayTime.class)) {
            return ua_selnezo_db_model_WarehouseScheduleDayTimeRealmProxy.createColumnInfo(schemaInfo);
        } else if (clazz.equals(ua.selnezo.db.model.WarehouseSchedule.class)) {
            return ua_selnezo_db_model_WarehouseScheduleRealmProxy.createColumnInfo(schemaInfo);
        } else if (clazz.equals(ua.selnezo.db.model.WareHouseType.class)) {
            return ua_selnezo_db_model_WareHouseTypeRealmProxy.createColumnInfo(schemaInfo);
        } else if (clazz.equals(ua.selnezo.db.model.WareHouse.class)) {
            return ua_selnezo_db_model_WareHouseRealmProxy.createColumnInfo(schemaInfo);
        } else if (clazz.equals(ua.selnezo.db.model.UnSubscribeTtnNumber.class)) {
            return ua_selnezo_db_model_UnSubscribeTtnNumberRealmProxy.createColumnInfo(schemaInfo);
        } else if (clazz.equals(ua.selnezo.db.model.TypeOfPayerUA.class)) {
            return ua_selnezo_db_model_TypeOfPayerUARealmProxy.createColumnInfo(schemaInfo);
        } else if (clazz.equals(ua.selnezo.db.model.TypeOfPayerRU.class)) {
            return ua_selnezo_db_model_TypeOfPayerRURealmProxy.createColumnInfo(schemaInfo);
        } else if (clazz.equals(ua.selnezo.db.model.TypeOfPayerForRedeliveryUA.class)) {
            return ua_selnezo_db_model_TypeOfPayerForRedeliveryUARealmProxy.createColumnInfo(schemaInfo);
        } else if (clazz.equals(ua.selnezo.db.model.TypeOfPayerForRedeliveryRU.class)) {
            return ua_selnezo_db_model_TypeOfPayerForRedeliveryRURealmProxy.createColumnInfo(schemaInfo);
        } else if (clazz.equals(ua.selnezo.db.model.TransactionHistory.class)) {
            return ua_selnezo_db_model_TransactionHistoryRealmProxy.createColumnInfo(schemaInfo);
        } else if (clazz.equals(ua.selnezo.db.model.TimeInterval.class)) {
            return ua_selnezo_db_model_TimeIntervalRealmProxy.createColumnInfo(schemaInfo);
        } else if (clazz.equals(ua.selnezo.db.model.SubscribeTtnNumber.class)) {
            return ua_selnezo_db_model_SubscribeTtnNumberRealmProxy.createColumnInfo(schemaInfo);
        } else if (clazz.equals(ua.selnezo.db.model.StatusDocuments.class)) {
            return ua_selnezo_db_model_StatusDocumentsRealmProxy.createColumnInfo(schemaInfo);
        } else if (clazz.equals(ua.selnezo.db.model.SettlmentAddressData.class)) {
            return ua_selnezo_db_model_SettlmentAddressDataRealmProxy.createColumnInfo(schemaInfo);
        } else if (clazz.equals(ua.selnezo.db.model.ServiceTypeUA.class)) {
            return ua_selnezo_db_model_ServiceTypeUARealmProxy.createColumnInfo(schemaInfo);
        } else if (clazz.equals(ua.selnezo.db.model.ServiceTypeRU.class)) {
            return ua_selnezo_db_model_ServiceTypeRURealmProxy.createColumnInfo(schemaInfo);
        } else if (clazz.equals(ua.selnezo.db.model.SafeServiceData.class)) {
            return ua_selnezo_db_model_SafeServiceDataRealmProxy.createColumnInfo(schemaInfo);
        } else if (clazz.equals(ua.selnezo.db.model.RegisterInternetDocument.class)) {
            return ua_selnezo_db_model_RegisterInternetDocumentRealmProxy.createColumnInfo(schemaInfo);
        } else if (clazz.equals(ua.selnezo.db.model.RedeliveryPaymentCard.class)) {
            return ua_selnezo_db_model_RedeliveryPaymentCardRealmProxy.createColumnInfo(schemaInfo);
        } else if (clazz.equals(ua.selnezo.db.model.Period.class)) {
            return ua_selnezo_db_model_PeriodRealmProxy.createColumnInfo(schemaInfo);
        } else if (clazz.equals(ua.selnezo.db.model.Pallet.class)) {
            return ua_selnezo_db_model_PalletRealmProxy.createColumnInfo(schemaInfo);
        } else if (clazz.equals(ua.selnezo.db.model.PackUA.class)) {
            return ua_selnezo_db_model_PackUARealmProxy.createColumnInfo(schemaInfo);
        } else if (clazz.equals(ua.selnezo.db.model.PackRU.class)) {
            return ua_selnezo_db_model_PackRURealmProxy.createColumnInfo(schemaInfo);
        } else if (clazz.equals(ua.selnezo.db.model.Pack.class)) {
            return ua_selnezo_db_model_PackRealmProxy.createColumnInfo(schemaInfo);
        } else if (clazz.equals(ua.selnezo.db.model.OwnershipFormUA.class)) {
            return ua_selnezo_db_model_OwnershipFormUARealmProxy.createColumnInfo(schemaInfo);
        } else if (clazz.equals(ua.selnezo.db.model.OwnershipFormRU.class)) {
            return ua_selnezo_db_model_OwnershipFormRURealmProxy.createColumnInfo(schemaInfo);
        } else if (clazz.equals(ua.selnezo.db.model.NewsUa.class)) {
            return ua_selnezo_db_model_NewsUaRealmProxy.createColumnInfo(schemaInfo);
        } else if (clazz.equals(ua.selnezo.db.model.NewsRu.class)) {
            return ua_selnezo_db_model_NewsRuRealmProxy.createColumnInfo(schemaInfo);
        } else if (clazz.equals(ua.selnezo.db.model.InternetDocument.class)) {
            return ua_selnezo_db_model_InternetDocumentRealmProxy.createColumnInfo(schemaInfo);
        } else if (clazz.equals(ua.selnezo.db.model.Fcm.class)) {
            return ua_selnezo_db_model_FcmRealmProxy.createColumnInfo(schemaInfo);
        } else if (clazz.equals(ua.selnezo.db.model.Error.class)) {
            // The model ua.selnezo.db.model.Error, written in full as in every chain. Its column
            // info comes from ua_selnezo_db_model_ErrorRealmProxy, which is unrelated to
            // java.lang.Error despite the shared simple name.
            return ua_selnezo_db_model_ErrorRealmProxy.createColumnInfo(schemaInfo);
        } else if (clazz.equals(ua.selnezo.db.model.EnteredAddress.class)) {
            return ua_selnezo_db_model_EnteredAddressRealmProxy.createColumnInfo(schemaInfo);
        } else if (clazz.equals(ua.selnezo.db.model.DeletedTtn.class)) {
            return ua_selnezo_db_model_DeletedTtnRealmProxy.createColumnInfo(schemaInfo);
        } else if (clazz.equals(ua.selnezo.db.model.CityStreet.class)) {
            return ua_selnezo_db_model_CityStreetRealmProxy.createColumnInfo(schemaInfo);
        } else if (clazz.equals(ua.selnezo.db.model.CityModel.class)) {
            return ua_selnezo_db_model_CityModelRealmProxy.createColumnInfo(schemaInfo);
        } else if (clazz.equals(ua.selnezo.db.model.CargoTypeUA.class)) {
            return ua_selnezo_db_model_CargoTypeUARealmProxy.createColumnInfo(schemaInfo);
        } else if (clazz.equals(ua.selnezo.db.model.CargoTypeRU.class)) {
            return ua_selnezo_db_model_CargoTypeRURealmProxy.createColumnInfo(schemaInfo);
        } else if (clazz.equals(ua.selnezo.db.model.CargoDescription.class)) {
            return ua_selnezo_db_model_CargoDescriptionRealmProxy.createColumnInfo(schemaInfo);
        } else if (clazz.equals(ua.selnezo.db.model.BackwardDeliveryCargoTypeUA.class)) {
            return ua_selnezo_db_model_BackwardDeliveryCargoTypeUARealmProxy.createColumnInfo(schemaInfo);
        } else if (clazz.equals(ua.selnezo.db.model.BackwardDeliveryCargoTypeRU.class)) {
            return ua_selnezo_db_model_BackwardDeliveryCargoTypeRURealmProxy.createColumnInfo(schemaInfo);
        } else if (clazz.equals(ua.selnezo.api.EN.OptionsSeat.class)) {
            // For OptionsSeat the column info comes from the proxy with the ua_selnezo_api_EN_
            // prefix. Moving OptionsSeat to another package would change that proxy's name, and
            // this line would have to change with it.
            return ua_selnezo_api_EN_OptionsSeatRealmProxy.createColumnInfo(schemaInfo);
        } else {
            // Reached when no literal above equals clazz. The exception is thrown here, so callers
            // never receive a null ColumnInfo.
            throw getMissingProxyClassException(clazz);
        }
    }

    /**
     * Builds a detached copy of a managed object by calling the proxy's createDetachedCopy. The
     * copy depth starts at 0, and the limit is the caller's maxDepth. cache is handed to the proxy
     * unchanged. The suppression covers the raw Class used for clazz; clazz.cast still checks the
     * proxy's result against the model class before it is returned as E.
     */
    @SuppressWarnings("cast")
    @Override
    public <E extends RealmModel> E createDetachedCopy(E realmObject, int maxDepth, Map<RealmModel, RealmObjectProxy.CacheData<RealmModel>> cache) {
        // Takes the superclass without checking for RealmObjectProxy, so realmObject is expected
        // to be a proxy instance. For an unmanaged object, getSuperclass gives the model's parent
        // class instead, and the object is routed by that parent. If that parent is not one of the
        // 42 models, the call ends at the final else.
        Class clazz = realmObject.getClass().getSuperclass();

        if (clazz.equals(ua.selnezo.db.model.WarehouseScheduleNew.class)) {
            // Passes 0 as the starting depth and forwards maxDepth and cache exactly as given.
            // clazz.cast confirms at run time that the proxy returned a WarehouseScheduleNew
            // before the value leaves the method as E.
            return (E) clazz.cast(ua_selnezo_db_model_WarehouseScheduleNewRealmProxy.createDetachedCopy((ua.selnezo.db.model.WarehouseScheduleNew) realmObject, 0, maxDepth, cache));
        } else if (clazz.equals(ua.selnezo.db.model.WarehouseScheduleDayTime.class)) {
            return (E) clazz.cast(ua_selnezo_db_model_WarehouseScheduleDayTimeRealmProxy.createDetachedCopy((ua.selnezo.db.model.WarehouseScheduleDayTime) realmObject, 0, maxDepth, cache));
        } else if (clazz.equals(ua.selnezo.db.model.WarehouseSchedule.class)) {
            return (E) clazz.cast(ua_selnezo_db_model_WarehouseScheduleRealmProxy.createDetachedCopy((ua.selnezo.db.model.WarehouseSchedule) realmObject, 0, maxDepth, cache));
        } else if (clazz.equals(ua.selnezo.db.model.WareHouseType.class)) {
            return (E) clazz.cast(ua_selnezo_db_model_WareHouseTypeRealmProxy.createDetachedCopy((ua.selnezo.db.model.WareHouseType) realmObject, 0, maxDepth, cache));
        } else if (clazz.equals(ua.selnezo.db.model.WareHouse.class)) {
            return (E) clazz.cast(ua_selnezo_db_model_WareHouseRealmProxy.createDetachedCopy((ua.selnezo.db.model.WareHouse) realmObject, 0, maxDepth, cache));
        } else if (clazz.equals(ua.selnezo.db.model.UnSubscribeTtnNumber.class)) {
            return (E) clazz.cast(ua_selnezo_db_model_UnSubscribeTtnNumberRealmProxy.createDetachedCopy((ua.selnezo.db.model.UnSubscribeTtnNumber) realmObject, 0, maxDepth, cache));
        } else if (clazz.equals(ua.selnezo.db.model.TypeOfPayerUA.class)) {
            return (E) clazz.cast(ua_selnezo_db_model_TypeOfPayerUARealmProxy.createDetachedCopy((ua.selnezo.db.model.TypeOfPayerUA) realmObject, 0, maxDepth, cache));
        } else if (clazz.equals(ua.selnezo.db.model.TypeOfPayerRU.class)) {
            return (E) clazz.cast(ua_selnezo_db_model_TypeOfPayerRURealmProxy.createDetachedCopy((ua.selnezo.db.model.TypeOfPayerRU) realmObject, 0, maxDepth, cache));
        } else if (clazz.equals(ua.selnezo.db.model.TypeOfPayerForRedeliveryUA.class)) {
            return (E) clazz.cast(ua_selnezo_db_model_TypeOfPayerForRedeliveryUARealmProxy.createDetachedCopy((ua.selnezo.db.model.TypeOfPayerForRedeliveryUA) realmObject, 0, maxDepth, cache));
        } else if (clazz.equals(ua.selnezo.db.model.TypeOfPayerForRedeliveryRU.class)) {
            return (E) clazz.cast(ua_selnezo_db_model_TypeOfPayerForRedeliveryRURealmProxy.createDetachedCopy((ua.selnezo.db.model.TypeOfPayerForRedeliveryRU) realmObject, 0, maxDepth, cache));
        } else if (clazz.equals(ua.selnezo.db.model.TransactionHistory.class)) {
            return (E) clazz.cast(ua_selnezo_db_model_TransactionHistoryRealmProxy.createDetachedCopy((ua.selnezo.db.model.TransactionHistory) realmObject, 0, maxDepth, cache));
        } else if (clazz.equals(ua.selnezo.db.model.TimeInterval.class)) {
            return (E) clazz.cast(ua_selnezo_db_model_TimeIntervalRealmProxy.createDetachedCopy((ua.selnezo.db.model.TimeInterval) realmObject, 0, maxDepth, cache));
        } else if (clazz.equals(ua.selnezo.db.model.SubscribeTtnNumber.class)) {
            return (E) clazz.cast(ua_selnezo_db_model_SubscribeTtnNumberRealmProxy.createDetachedCopy((ua.selnezo.db.model.SubscribeTtnNumber) realmObject, 0, maxDepth, cache));
        } else if (clazz.equals(ua.selnezo.db.model.StatusDocuments.class)) {
            return (E) clazz.cast(ua_selnezo_db_model_StatusDocumentsRealmProxy.createDetachedCopy((ua.selnezo.db.model.StatusDocuments) realmObject, 0, maxDepth, cache));
        } else if (clazz.equals(ua.selnezo.db.model.SettlmentAddressData.class)) {
            return (E) clazz.cast(ua_selnezo_db_model_SettlmentAddressDataRealmProxy.createDetachedCopy((ua.selnezo.db.model.SettlmentAddressData) realmObject, 0, maxDepth, cache));
        } else if (clazz.equals(ua.selnezo.db.model.ServiceTypeUA.class)) {
            return (E) clazz.cast(ua_selnezo_db_model_ServiceTypeUARealmProxy.createDetachedCopy((ua.selnezo.db.model.ServiceTypeUA) realmObject, 0, maxDepth, cache));
        } else if (clazz.equals(ua.selnezo.db.model.ServiceTypeRU.class)) {
            return (E) clazz.cast(ua_selnezo_db_model_ServiceTypeRURealmProxy.createDetachedCopy((ua.selnezo.db.model.ServiceTypeRU) realmObject, 0, maxDepth, cache));
        } else if (clazz.equals(ua.selnezo.db.model.SafeServiceData.class)) {
            return (E) clazz.cast(ua_selnezo_db_model_SafeServiceDataRealmProxy.createDetachedCopy((ua.selnezo.db.model.SafeServiceData) realmObject, 0, maxDepth, cache));
        } else if (clazz.equals(ua.selnezo.db.model.RegisterInternetDocument.class)) {
            return (E) clazz.cast(ua_selnezo_db_model_RegisterInternetDocumentRealmProxy.createDetachedCopy((ua.selnezo.db.model.RegisterInternetDocument) realmObject, 0, maxDepth, cache));
        } else if (clazz.equals(ua.selnezo.db.model.RedeliveryPaymentCard.class)) {
            return (E) clazz.cast(ua_selnezo_db_model_RedeliveryPaymentCardRealmProxy.createDetachedCopy((ua.selnezo.db.model.RedeliveryPaymentCard) realmObject, 0, maxDepth, cache));
        } else if (clazz.equals(ua.selnezo.db.model.Period.class)) {
            return (E) clazz.cast(ua_selnezo_db_model_PeriodRealmProxy.createDetachedCopy((ua.selnezo.db.model.Period) realmObject, 0, maxDepth, cache));
        } else if (clazz.equals(ua.selnezo.db.model.Pallet.class)) {
            return (E) clazz.cast(ua_selnezo_db_model_PalletRealmProxy.createDetachedCopy((ua.selnezo.db.model.Pallet) realmObject, 0, maxDepth, cache));
        } else if (clazz.equals(ua.selnezo.db.model.PackUA.class)) {
            return (E) clazz.cast(ua_selnezo_db_model_PackUARealmProxy.createDetachedCopy((ua.selnezo.db.model.PackUA) realmObject, 0, maxDepth, cache));
        } else if (clazz.equals(ua.selnezo.db.model.PackRU.class)) {
            return (E) clazz.cast(ua_selnezo_db_model_PackRURealmProxy.createDetachedCopy((ua.selnezo.db.model.PackRU) realmObject, 0, maxDepth, cache));
        } else if (clazz.equals(ua.selnezo.db.model.Pack.class)) {
            // The cast of realmObject to Pack holds for a Pack proxy because the proxy's
            // superclass is Pack, which is what matched this branch. The detached copy returned is
            // then checked once more by clazz.cast against Pack.
            return (E) clazz.cast(ua_selnezo_db_model_PackRealmProxy.createDetachedCopy((ua.selnezo.db.model.Pack) realmObject, 0, maxDepth, cache));
        } else if (clazz.equals(ua.selnezo.db.model.OwnershipFormUA.class)) {
            return (E) clazz.cast(ua_selnezo_db_model_OwnershipFormUARealmProxy.createDetachedCopy((ua.selnezo.db.model.OwnershipFormUA) realmObject, 0, maxDepth, cache));
        } else if (clazz.equals(ua.selnezo.db.model.OwnershipFormRU.class)) {
            return (E) clazz.cast(ua_selnezo_db_model_OwnershipFormRURealmProxy.createDetachedCopy((ua.selnezo.db.model.OwnershipFormRU) realmObject, 0, maxDepth, cache));
        } else if (clazz.equals(ua.selnezo.db.model.NewsUa.class)) {
            return (E) clazz.cast(ua_selnezo_db_model_NewsUaRealmProxy.createDetachedCopy((ua.selnezo.db.model.NewsUa) realmObject, 0, maxDepth, cache));
        } else if (clazz.equals(ua.selnezo.db.model.NewsRu.class)) {
            return (E) clazz.cast(ua_selnezo_db_model_NewsRuRealmProxy.createDetachedCopy((ua.selnezo.db.model.NewsRu) realmObject, 0, maxDepth, cache));
        } else if (clazz.equals(ua.selnezo.db.model.InternetDocument.class)) {
            return (E) clazz.cast(ua_selnezo_db_model_InternetDocumentRealmProxy.createDetachedCopy((ua.selnezo.db.model.InternetDocument) realmObject, 0, maxDepth, cache));
        } else if (clazz.equals(ua.selnezo.db.model.Fcm.class)) {
            return (E) clazz.cast(ua_selnezo_db_model_FcmRealmProxy.createDetachedCopy((ua.selnezo.db.model.Fcm) realmObject, 0, maxDepth, cache));
        } else if (clazz.equals(ua.selnezo.db.model.Error.class)) {
            // The cast and the class test both name ua.selnezo.db.model.Error in full. This branch
            // can only match when the superclass of realmObject is exactly that model.
            return (E) clazz.cast(ua_selnezo_db_model_ErrorRealmProxy.createDetachedCopy((ua.selnezo.db.model.Error) realmObject, 0, maxDepth, cache));
        } else if (clazz.equals(ua.selnezo.db.model.EnteredAddress.class)) {
            return (E) clazz.cast(ua_selnezo_db_model_EnteredAddressRealmProxy.createDetachedCopy((ua.selnezo.db.model.EnteredAddress) realmObject, 0, maxDepth, cache));
        } else if (clazz.equals(ua.selnezo.db.model.DeletedTtn.class)) {
            return (E) clazz.cast(ua_selnezo_db_model_DeletedTtnRealmProxy.createDetachedCopy((ua.selnezo.db.model.DeletedTtn) realmObject, 0, maxDepth, cache));
        } else if (clazz.equals(ua.selnezo.db.model.CityStreet.class)) {
            return (E) clazz.cast(ua_selnezo_db_model_CityStreetRealmProxy.createDetachedCopy((ua.selnezo.db.model.CityStreet) realmObject, 0, maxDepth, cache));
        } else if (clazz.equals(ua.selnezo.db.model.CityModel.class)) {
            return (E) clazz.cast(ua_selnezo_db_model_CityModelRealmProxy.createDetachedCopy((ua.selnezo.db.model.CityModel) realmObject, 0, maxDepth, cache));
        } else if (clazz.equals(ua.selnezo.db.model.CargoTypeUA.class)) {
            return (E) clazz.cast(ua_selnezo_db_model_CargoTypeUARealmProxy.createDetachedCopy((ua.selnezo.db.model.CargoTypeUA) realmObject, 0, maxDepth, cache));
        } else if (clazz.equals(ua.selnezo.db.model.CargoTypeRU.class)) {
            return (E) clazz.cast(ua_selnezo_db_model_CargoTypeRURealmProxy.createDetachedCopy((ua.selnezo.db.model.CargoTypeRU) realmObject, 0, maxDepth, cache));
        } else if (clazz.equals(ua.selnezo.db.model.CargoDescription.class)) {
            return (E) clazz.cast(ua_selnezo_db_model_CargoDescriptionRealmProxy.createDetachedCopy((ua.selnezo.db.model.CargoDescription) realmObject, 0, maxDepth, cache));
        } else if (clazz.equals(ua.selnezo.db.model.BackwardDeliveryCargoTypeUA.class)) {
            return (E) clazz.cast(ua_selnezo_db_model_BackwardDeliveryCargoTypeUARealmProxy.createDetachedCopy((ua.selnezo.db.model.BackwardDeliveryCargoTypeUA) realmObject, 0, maxDepth, cache));
        } else if (clazz.equals(ua.selnezo.db.model.BackwardDeliveryCargoTypeRU.class)) {
            return (E) clazz.cast(ua_selnezo_db_model_BackwardDeliveryCargoTypeRURealmProxy.createDetachedCopy((ua.selnezo.db.model.BackwardDeliveryCargoTypeRU) realmObject, 0, maxDepth, cache));
        } else if (clazz.equals(ua.selnezo.api.EN.OptionsSeat.class)) {
            // OptionsSeat is the last test here. A proxy of OptionsSeat resolves to it through
            // getSuperclass like every other model, despite its different package.
            return (E) clazz.cast(ua_selnezo_api_EN_OptionsSeatRealmProxy.createDetachedCopy((ua.selnezo.api.EN.OptionsSeat) realmObject, 0, maxDepth, cache));
        } else {
            // The usual outcome when a plain model object is passed in, unless its parent class
            // happens to be one of the listed models. The method never returns null.
            throw getMissingProxyClassException(clazz);
        }
    }


    // Dispatches creating or updating model objects from JSON objects and from JSON streams
    // to the matching generated proxy class for each model class.
    @Override
    public <E extends RealmModel> E createOrUpdateUsingJsonObject(Class<E> clazz, Realm realm, JSONObject json, boolean update)
        throws JSONException {
        // The base class check on clazz runs first. Here clazz is typed Class<E>, so clazz.cast
        // returns E directly and no unchecked cast is needed. This differs from copyOrUpdate,
        // where the class comes from the object at run time.
        checkClass(clazz);
        if (clazz.equals(WarehouseScheduleNew.class)) {
            // realm, json and update go to the proxy unchanged. How an existing object is treated
            // when update is true or false is decided by the proxy. A JSONException raised while
            // the proxy reads json is not caught here and propagates to the caller.
            return clazz.cast(ua_selnezo_db_model_WarehouseScheduleNewRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        } else if (clazz.equals(WarehouseScheduleDayTime.class)) {
            return clazz.cast(ua_selnezo_db_model_WarehouseScheduleDayTimeRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        } else if (clazz.equals(WarehouseSchedule.class)) {
            return clazz.cast(ua_selnezo_db_model_WarehouseScheduleRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        } else if (clazz.equals(WareHouseType.class)) {
            return clazz.cast(ua_selnezo_db_model_WareHouseTypeRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        } else if (clazz.equals(WareHouse.class)) {
            return clazz.cast(ua_selnezo_db_model_WareHouseRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        } else if (clazz.equals(UnSubscribeTtnNumber.class)) {
            return clazz.cast(ua_selnezo_db_model_UnSubscribeTtnNumberRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        } else if (clazz.equals(TypeOfPayerUA.class)) {
            return clazz.cast(ua_selnezo_db_model_TypeOfPayerUARealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        } else if (clazz.equals(TypeOfPayerRU.class)) {
            return clazz.cast(ua_selnezo_db_model_TypeOfPayerRURealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        } else if (clazz.equals(TypeOfPayerForRedeliveryUA.class)) {
            return clazz.cast(ua_selnezo_db_model_TypeOfPayerForRedeliveryUARealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        } else if (clazz.equals(TypeOfPayerForRedeliveryRU.class)) {
            return clazz.cast(ua_selnezo_db_model_TypeOfPayerForRedeliveryRURealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        } else if (clazz.equals(TransactionHistory.class)) {
            return clazz.cast(ua_selnezo_db_model_TransactionHistoryRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        } else if (clazz.equals(TimeInterval.class)) {
            return clazz.cast(ua_selnezo_db_model_TimeIntervalRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        } else if (clazz.equals(SubscribeTtnNumber.class)) {
            return clazz.cast(ua_selnezo_db_model_SubscribeTtnNumberRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        } else if (clazz.equals(StatusDocuments.class)) {
            return clazz.cast(ua_selnezo_db_model_StatusDocumentsRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        } else if (clazz.equals(SettlmentAddressData.class)) {
            return clazz.cast(ua_selnezo_db_model_SettlmentAddressDataRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        } else if (clazz.equals(ServiceTypeUA.class)) {
            return clazz.cast(ua_selnezo_db_model_ServiceTypeUARealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        } else if (clazz.equals(ServiceTypeRU.class)) {
            return clazz.cast(ua_selnezo_db_model_ServiceTypeRURealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        } else if (clazz.equals(SafeServiceData.class)) {
            return clazz.cast(ua_selnezo_db_model_SafeServiceDataRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        } else if (clazz.equals(RegisterInternetDocument.class)) {
            return clazz.cast(ua_selnezo_db_model_RegisterInternetDocumentRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        } else if (clazz.equals(RedeliveryPaymentCard.class)) {
            return clazz.cast(ua_selnezo_db_model_RedeliveryPaymentCardRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        } else if (clazz.equals(Period.class)) {
            return clazz.cast(ua_selnezo_db_model_PeriodRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        } else if (clazz.equals(Pallet.class)) {
            return clazz.cast(ua_selnezo_db_model_PalletRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        } else if (clazz.equals(PackUA.class)) {
            return clazz.cast(ua_selnezo_db_model_PackUARealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        } else if (clazz.equals(PackRU.class)) {
            return clazz.cast(ua_selnezo_db_model_PackRURealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        } else if (clazz.equals(Pack.class)) {
            return clazz.cast(ua_selnezo_db_model_PackRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        } else if (clazz.equals(OwnershipFormUA.class)) {
            return clazz.cast(ua_selnezo_db_model_OwnershipFormUARealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        } else if (clazz.equals(OwnershipFormRU.class)) {
            return clazz.cast(ua_selnezo_db_model_OwnershipFormRURealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        } else if (clazz.equals(NewsUa.class)) {
            return clazz.cast(ua_selnezo_db_model_NewsUaRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        } else if (clazz.equals(NewsRu.class)) {
            return clazz.cast(ua_selnezo_db_model_NewsRuRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        } else if (clazz.equals(InternetDocument.class)) {
            return clazz.cast(ua_selnezo_db_model_InternetDocumentRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        } else if (clazz.equals(Fcm.class)) {
            return clazz.cast(ua_selnezo_db_model_FcmRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        } else if (clazz.equals(ua.selnezo.db.model.Error.class)) {
            // JSON for the model Error is routed by the full class name. An Error passed in as the
            // type argument must therefore be ua.selnezo.db.model.Error to get here.
            return clazz.cast(ua_selnezo_db_model_ErrorRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        } else if (clazz.equals(EnteredAddress.class)) {
            return clazz.cast(ua_selnezo_db_model_EnteredAddressRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        } else if (clazz.equals(DeletedTtn.class)) {
            return clazz.cast(ua_selnezo_db_model_DeletedTtnRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        } else if (clazz.equals(CityStreet.class)) {
            return clazz.cast(ua_selnezo_db_model_CityStreetRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        } else if (clazz.equals(CityModel.class)) {
            return clazz.cast(ua_selnezo_db_model_CityModelRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        } else if (clazz.equals(CargoTypeUA.class)) {
            return clazz.cast(ua_selnezo_db_model_CargoTypeUARealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        } else if (clazz.equals(CargoTypeRU.class)) {
            return clazz.cast(ua_selnezo_db_model_CargoTypeRURealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        } else if (clazz.equals(CargoDescription.class)) {
            return clazz.cast(ua_selnezo_db_model_CargoDescriptionRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        } else if (clazz.equals(BackwardDeliveryCargoTypeUA.class)) {
            return clazz.cast(ua_selnezo_db_model_BackwardDeliveryCargoTypeUARealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        } else if (clazz.equals(BackwardDeliveryCargoTypeRU.class)) {
            return clazz.cast(ua_selnezo_db_model_BackwardDeliveryCargoTypeRURealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        } else if (clazz.equals(OptionsSeat.class)) {
            // The JSON for OptionsSeat is parsed by the proxy with the ua_selnezo_api_EN_ prefix.
            // Only the class argument decides this branch; the content of json is not inspected in
            // this method.
            return clazz.cast(ua_selnezo_api_EN_OptionsSeatRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        } else {
            // Thrown for a class with no branch above, before json is read at all.
            throw getMissingProxyClassException(clazz);
        }
    }

    /**
     * The stream variant, with no update flag: only realm and reader are forwarded. An IOException
     * from reading the stream is not caught and propagates. This method reads nothing from reader
     * itself, so where the reader stands afterwards depends entirely on how far the proxy consumed
     * it.
     */
    @Override
    public <E extends RealmModel> E createUsingJsonStream(Class<E> clazz, Realm realm, JsonReader reader)
        throws IOException {
        // The class check runs before any token is taken from reader. A rejected class therefore
        // leaves the stream untouched.
        checkClass(clazz);
        if (clazz.equals(WarehouseScheduleNew.class)) {
            // clazz.cast returns the proxy's result typed as E with a run-time check. The reader
            // is handed over positioned wherever the caller left it.
            return clazz.cast(ua_selnezo_db_model_WarehouseScheduleNewRealmProxy.createUsingJsonStream(realm, reader));
        } else if (clazz.equals(WarehouseScheduleDayTime.class)) {
            return clazz.cast(ua_selnezo_db_model_WarehouseScheduleDayTimeRealmProxy.createUsingJsonStream(realm, reader));
        } else if (clazz.equals(WarehouseSchedule.class)) {
            return clazz.cast(ua_selnezo_db_model_WarehouseScheduleRealmProxy.createUsingJsonStream(realm, reader));
        } else if (clazz.equals(WareHouseType.class)) {
            return clazz.cast(ua_selnezo_db_model_WareHouseTypeRealmProxy.createUsingJsonStream(realm, reader));
        } else if (clazz.equals(WareHouse.class)) {
            return clazz.cast(ua_selnezo_db_model_WareHouseRealmProxy.createUsingJsonStream(realm, reader));
        } else if (clazz.equals(UnSubscribeTtnNumber.class)) {
            return clazz.cast(ua_selnezo_db_model_UnSubscribeTtnNumberRealmProxy.createUsingJsonStream(realm, reader));
        } else if (clazz.equals(TypeOfPayerUA.class)) {
            return clazz.cast(ua_selnezo_db_model_TypeOfPayerUARealmProxy.createUsingJsonStream(realm, reader));
        } else if (clazz.equals(TypeOfPayerRU.class)) {
            return clazz.cast(ua_selnezo_db_model_TypeOfPayerRURealmProxy.createUsingJsonStream(realm, reader));
        } else if (clazz.equals(TypeOfPayerForRedeliveryUA.class)) {
            return clazz.cast(ua_selnezo_db_model_TypeOfPayerForRedeliveryUARealmProxy.createUsingJsonStream(realm, reader));
        } else if (clazz.equals(TypeOfPayerForRedeliveryRU.class)) {
            return clazz.cast(ua_selnezo_db_model_TypeOfPayerForRedeliveryRURealmProxy.createUsingJsonStream(realm, reader));
        } else if (clazz.equals(TransactionHistory.class)) {
            return clazz.cast(ua_selnezo_db_model_TransactionHistoryRealmProxy.createUsingJsonStream(realm, reader));
        } else if (clazz.equals(TimeInterval.class)) {
            return clazz.cast(ua_selnezo_db_model_TimeIntervalRealmProxy.createUsingJsonStream(realm, reader));
        } else if (clazz.equals(SubscribeTtnNumber.class)) {
            return clazz.cast(ua_selnezo_db_model_SubscribeTtnNumberRealmProxy.createUsingJsonStream(realm, reader));
        } else if (clazz.equals(StatusDocuments.class)) {
            return clazz.cast(ua_selnezo_db_model_StatusDocumentsRealmProxy.createUsingJsonStream(realm, reader));
        } else if (clazz.equals(SettlmentAddressData.class)) {
            return clazz.cast(ua_selnezo_db_model_SettlmentAddressDataRealmProxy.createUsingJsonStream(realm, reader));
        } else if (clazz.equals(ServiceTypeUA.class)) {
            return clazz.cast(ua_selnezo_db_model_ServiceTypeUARealmProxy.createUsingJsonStream(realm, reader));
        } else if (clazz.equals(ServiceTypeRU.class)) {
            return clazz.cast(ua_selnezo_db_model_ServiceTypeRURealmProxy.createUsingJsonStream(realm, reader));
        } else if (clazz.equals(SafeServiceData.class)) {
            return clazz.cast(ua_selnezo_db_model_SafeServiceDataRealmProxy.createUsingJsonStream(realm, reader));
        } else if (clazz.equals(RegisterInternetDocument.class)) {
            return clazz.cast(ua_selnezo_db_model_RegisterInternetDocumentRealmProxy.createUsingJsonStream(realm, reader));
        } else if (clazz.equals(RedeliveryPaymentCard.class)) {
            return clazz.cast(ua_selnezo_db_model_RedeliveryPaymentCardRealmProxy.createUsingJsonStream(realm, reader));
        } else if (clazz.equals(Period.class)) {
            return clazz.cast(ua_selnezo_db_model_PeriodRealmProxy.createUsingJsonStream(realm, reader));
        } else if (clazz.equals(Pallet.class)) {
            return clazz.cast(ua_selnezo_db_model_PalletRealmProxy.createUsingJsonStream(realm, reader));
        } else if (clazz.equals(PackUA.class)) {
            return clazz.cast(ua_selnezo_db_model_PackUARealmProxy.createUsingJsonStream(realm, reader));
        } else if (clazz.equals(PackRU.class)) {
            return clazz.cast(ua_selnezo_db_model_PackRURealmProxy.createUsingJsonStream(realm, reader));
        } else if (clazz.equals(Pack.class)) {
            // Pack, PackUA and PackRU each have their own stream parser. Choosing the wrong class
            // argument sends the same JSON to a different parser, because nothing here looks at
            // the content.
            return clazz.cast(ua_selnezo_db_model_PackRealmProxy.createUsingJsonStream(realm, reader));
        } else if (clazz.equals(OwnershipFormUA.class)) {
            return clazz.cast(ua_selnezo_db_model_OwnershipFormUARealmProxy.createUsingJsonStream(realm, reader));
        } else if (clazz.equals(OwnershipFormRU.class)) {
            return clazz.cast(ua_selnezo_db_model_OwnershipFormRURealmProxy.createUsingJsonStream(realm, reader));
        } else if (clazz.equals(NewsUa.class)) {
            return clazz.cast(ua_selnezo_db_model_NewsUaRealmProxy.createUsingJsonStream(realm, reader));
        } else if (clazz.equals(NewsRu.class)) {
            return clazz.cast(ua_selnezo_db_model_NewsRuRealmProxy.createUsingJsonStream(realm, reader));
        } else if (clazz.equals(InternetDocument.class)) {
            return clazz.cast(ua_selnezo_db_model_InternetDocumentRealmProxy.createUsingJsonStream(realm, reader));
        } else if (clazz.equals(Fcm.class)) {
            return clazz.cast(ua_selnezo_db_model_FcmRealmProxy.createUsingJsonStream(realm, reader));
        } else if (clazz.equals(ua.selnezo.db.model.Error.class)) {
            // The stream for the model Error goes to its own proxy. The class argument must be
            // ua.selnezo.db.model.Error, not java.lang.Error, to match.
            return clazz.cast(ua_selnezo_db_model_ErrorRealmProxy.createUsingJsonStream(realm, reader));
        } else if (clazz.equals(EnteredAddress.class)) {
            return clazz.cast(ua_selnezo_db_model_EnteredAddressRealmProxy.createUsingJsonStream(realm, reader));
        } else if (clazz.equals(DeletedTtn.class)) {
            return clazz.cast(ua_selnezo_db_model_DeletedTtnRealmProxy.createUsingJsonStream(realm, reader));
        } else if (clazz.equals(CityStreet.class)) {
            return clazz.cast(ua_selnezo_db_model_CityStreetRealmProxy.createUsingJsonStream(realm, reader));
        } else if (clazz.equals(CityModel.class)) {
            return clazz.cast(ua_selnezo_db_model_CityModelRealmProxy.createUsingJsonStream(realm, reader));
        } else if (clazz.equals(CargoTypeUA.class)) {
            return clazz.cast(ua_selnezo_db_model_CargoTypeUARealmProxy.createUsingJsonStream(realm, reader));
        } else if (clazz.equals(CargoTypeRU.class)) {
            return clazz.cast(ua_selnezo_db_model_CargoTypeRURealmProxy.createUsingJsonStream(realm, reader));
        } else if (clazz.equals(CargoDescription.class)) {
            return clazz.cast(ua_selnezo_db_model_CargoDescriptionRealmProxy.createUsingJsonStream(realm, reader));
        } else if (clazz.equals(BackwardDeliveryCargoTypeUA.class)) {
            return clazz.cast(ua_selnezo_db_model_BackwardDeliveryCargoTypeUARealmProxy.createUsingJsonStream(realm, reader));
        } else if (clazz.equals(BackwardDeliveryCargoTypeRU.class)) {
            return clazz.cast(ua_selnezo_db_model_BackwardDeliveryCargoTypeRURealmProxy.createUsingJsonStream(realm, reader));
        } else if (clazz.equals(OptionsSeat.class)) {
            // The last stream branch, for the model from ua.selnezo.api.EN.
            return clazz.cast(ua_selnezo_api_EN_OptionsSeatRealmProxy.createUsingJsonStream(realm, reader));
        } else {
            // Reached before the stream is read for any unlisted class.
            throw getMissingProxyClassException(clazz);
        }
    }


    // Maps model classes to their names, Realm proxy schema info and primary key checks.
    @Override
    public Class<? extends RealmModel> getClazzImpl(String className) {
        // The base class validates the name first. After that, each test is a case-sensitive
        // String.equals on the simple class name, so "pack" or "ua.selnezo.db.model.Pack" matches
        // nothing and ends in the exception at the bottom. Example: "PackUA" fails the first 22
        // tests and returns PackUA.class at the 23rd.
        checkClassName(className);

        // Each string in this method equals the string getSimpleClassNameImpl returns for the same
        // class. A name obtained from that method therefore maps back to the same class here, and
        // renaming a model means changing both literals together.
        if (className.equals("WarehouseScheduleNew")) {
            return WarehouseScheduleNew.class;
        }
        if (className.equals("WarehouseScheduleDayTime")) {
            return WarehouseScheduleDayTime.class;
        }
        if (className.equals("WarehouseSchedule")) {
            return WarehouseSchedule.class;
        }
        if (className.equals("WareHouseType")) {
            return WareHouseType.class;
        }
        if (className.equals("WareHouse")) {
            return WareHouse.class;
        }
        if (className.equals("UnSubscribeTtnNumber")) {
            return UnSubscribeTtnNumber.class;
        }
        if (className.equals("TypeOfPayerUA")) {
            return TypeOfPayerUA.class;
        }
        if (className.equals("TypeOfPayerRU")) {
            return TypeOfPayerRU.class;
        }
        if (className.equals("TypeOfPayerForRedeliveryUA")) {
            return TypeOfPayerForRedeliveryUA.class;
        }
        if (className.equals("TypeOfPayerForRedeliveryRU")) {
            return TypeOfPayerForRedeliveryRU.class;
        }
        if (className.equals("TransactionHistory")) {
            return TransactionHistory.class;
        }
        if (className.equals("TimeInterval")) {
            return TimeInterval.class;
        }
        if (className.equals("SubscribeTtnNumber")) {
            return SubscribeTtnNumber.class;
        }
        if (className.equals("StatusDocuments")) {
            return StatusDocuments.class;
        }
        if (className.equals("SettlmentAddressData")) {
            return SettlmentAddressData.class;
        }
        if (className.equals("ServiceTypeUA")) {
            return ServiceTypeUA.class;
        }
        if (className.equals("ServiceTypeRU")) {
            return ServiceTypeRU.class;
        }
        if (className.equals("SafeServiceData")) {
            return SafeServiceData.class;
        }
        if (className.equals("RegisterInternetDocument")) {
            return RegisterInternetDocument.class;
        }
        if (className.equals("RedeliveryPaymentCard")) {
            return RedeliveryPaymentCard.class;
        }
        if (className.equals("Period")) {
            return Period.class;
        }
        if (className.equals("Pallet")) {
            return Pallet.class;
        }
        if (className.equals("PackUA")) {
            return PackUA.class;
        }
        if (className.equals("PackRU")) {
            return PackRU.class;
        }
        // Exact comparison keeps "Pack" apart from "PackUA" and "PackRU" even though it is tested
        // after them. A prefix match here would have returned the wrong class for those two names.
        if (className.equals("Pack")) {
            return Pack.class;
        }
        if (className.equals("OwnershipFormUA")) {
            return OwnershipFormUA.class;
        }
        if (className.equals("OwnershipFormRU")) {
            return OwnershipFormRU.class;
        }
        if (className.equals("NewsUa")) {
            return NewsUa.class;
        }
        if (className.equals("NewsRu")) {
            return NewsRu.class;
        }
        if (className.equals("InternetDocument")) {
            return InternetDocument.class;
        }
        if (className.equals("Fcm")) {
            return Fcm.class;
        }
        // The name "Error" resolves to the model ua.selnezo.db.model.Error, never to
        // java.lang.Error.
        if (className.equals("Error")) {
            return ua.selnezo.db.model.Error.class;
        }
        if (className.equals("EnteredAddress")) {
            return EnteredAddress.class;
        }
        if (className.equals("DeletedTtn")) {
            return DeletedTtn.class;
        }
        if (className.equals("CityStreet")) {
            return CityStreet.class;
        }
        if (className.equals("CityModel")) {
            return CityModel.class;
        }
        if (className.equals("CargoTypeUA")) {
            return CargoTypeUA.class;
        }
        if (className.equals("CargoTypeRU")) {
            return CargoTypeRU.class;
        }
        if (className.equals("CargoDescription")) {
            return CargoDescription.class;
        }
        if (className.equals("BackwardDeliveryCargoTypeUA")) {
            return BackwardDeliveryCargoTypeUA.class;
        }
        if (className.equals("BackwardDeliveryCargoTypeRU")) {
            return BackwardDeliveryCargoTypeRU.class;
        }
        // Matched by simple name only, with no package, so the ua.selnezo.api.EN package plays no
        // part in the lookup. A new model must not reuse one of these 42 simple names from another
        // package, because this method could then return only one of the two classes.
        if (className.equals("OptionsSeat")) {
            return OptionsSeat.class;
        }
        // Uses the String overload of getMissingProxyClassException, since only a name is
        // available here, not a class. It is reached for any name that is not exactly one of the
        // 42 strings above.
        throw getMissingProxyClassException(className);
    }

    /**
     * Builds a new HashMap on each call, keyed by model class, with each value taken from the
     * static getExpectedObjectSchemaInfo of that model's proxy. The map is not stored anywhere, so
     * a caller may change the returned map without affecting later calls.
     */
    @Override
    public Map<Class<? extends RealmModel>, OsObjectSchemaInfo> getExpectedObjectSchemaInfoMap() {
        // Capacity 42 matches the number of put calls below. As with MODEL_CLASSES, the number
        // only affects allocation, not the content of the map.
        Map<Class<? extends RealmModel>, OsObjectSchemaInfo> infoMap =
                new HashMap<Class<? extends RealmModel>, OsObjectSchemaInfo>(42);
        infoMap.put(WarehouseScheduleNew.class,
                ua_selnezo_db_model_WarehouseScheduleNewRealmProxy.getExpectedObjectSchemaInfo());
        infoMap.put(WarehouseScheduleDayTime.class,
                ua_selnezo_db_model_WarehouseScheduleDayTimeRealmProxy.getExpectedObjectSchemaInfo());
        infoMap.put(WarehouseSchedule.class,
                ua_selnezo_db_model_WarehouseScheduleRealmProxy.getExpectedObjectSchemaInfo());
        // The same put shape as the entries above, written on one line. The key class and the
        // proxy must name the same model, because nothing here checks that they agree.
        infoMap.put(WareHouseType.class, ua_selnezo_db_model_WareHouseTypeRealmProxy.getExpectedObjectSchemaInfo());
        infoMap.put(WareHouse.class, ua_selnezo_db_model_WareHouseRealmProxy.getExpectedObjectSchemaInfo());
        infoMap.put(UnSubscribeTtnNumber.class,
                ua_selnezo_db_model_UnSubscribeTtnNumberRealmProxy.getExpectedObjectSchemaInfo());
        infoMap.put(TypeOfPayerUA.class, ua_selnezo_db_model_TypeOfPayerUARealmProxy.getExpectedObjectSchemaInfo());
        infoMap.put(TypeOfPayerRU.class, ua_selnezo_db_model_TypeOfPayerRURealmProxy.getExpectedObjectSchemaInfo());
        infoMap.put(TypeOfPayerForRedeliveryUA.class,
                ua_selnezo_db_model_TypeOfPayerForRedeliveryUARealmProxy.getExpectedObjectSchemaInfo());
        infoMap.put(TypeOfPayerForRedeliveryRU.class,
                ua_selnezo_db_model_TypeOfPayerForRedeliveryRURealmProxy.getExpectedObjectSchemaInfo());
        infoMap.put(TransactionHistory.class,
                ua_selnezo_db_model_TransactionHistoryRealmProxy.getExpectedObjectSchemaInfo());
        infoMap.put(TimeInterval.class, ua_selnezo_db_model_TimeIntervalRealmProxy.getExpectedObjectSchemaInfo());
        infoMap.put(SubscribeTtnNumber.class,
                ua_selnezo_db_model_SubscribeTtnNumberRealmProxy.getExpectedObjectSchemaInfo());
        infoMap.put(StatusDocuments.class,
                ua_selnezo_db_model_StatusDocumentsRealmProxy.getExpectedObjectSchemaInfo());
        infoMap.put(SettlmentAddressData.class,
                ua_selnezo_db_model_SettlmentAddressDataRealmProxy.getExpectedObjectSchemaInfo());
        infoMap.put(ServiceTypeUA.class, ua_selnezo_db_model_ServiceTypeUARealmProxy.getExpectedObjectSchemaInfo());
        infoMap.put(ServiceTypeRU.class, ua_selnezo_db_model_ServiceTypeRURealmProxy.getExpectedObjectSchemaInfo());
        infoMap.put(SafeServiceData.class,
                ua_selnezo_db_model_SafeServiceDataRealmProxy.getExpectedObjectSchemaInfo());
        infoMap.put(RegisterInternetDocument.class,
                ua_selnezo_db_model_RegisterInternetDocumentRealmProxy.getExpectedObjectSchemaInfo());
        infoMap.put(RedeliveryPaymentCard.class,
                ua_selnezo_db_model_RedeliveryPaymentCardRealmProxy.getExpectedObjectSchemaInfo());
        infoMap.put(Period.class, ua_selnezo_db_model_PeriodRealmProxy.getExpectedObjectSchemaInfo());
        infoMap.put(Pallet.class, ua_selnezo_db_model_PalletRealmProxy.getExpectedObjectSchemaInfo());
        infoMap.put(PackUA.class, ua_selnezo_db_model_PackUARealmProxy.getExpectedObjectSchemaInfo());
        infoMap.put(PackRU.class, ua_selnezo_db_model_PackRURealmProxy.getExpectedObjectSchemaInfo());
        infoMap.put(Pack.class, ua_selnezo_db_model_PackRealmProxy.getExpectedObjectSchemaInfo());
        infoMap.put(OwnershipFormUA.class,
                ua_selnezo_db_model_OwnershipFormUARealmProxy.getExpectedObjectSchemaInfo());
        infoMap.put(OwnershipFormRU.class,
                ua_selnezo_db_model_OwnershipFormRURealmProxy.getExpectedObjectSchemaInfo());
        infoMap.put(NewsUa.class, ua_selnezo_db_model_NewsUaRealmProxy.getExpectedObjectSchemaInfo());
        infoMap.put(NewsRu.class, ua_selnezo_db_model_NewsRuRealmProxy.getExpectedObjectSchemaInfo());
        infoMap.put(InternetDocument.class,
                ua_selnezo_db_model_InternetDocumentRealmProxy.getExpectedObjectSchemaInfo());
        infoMap.put(Fcm.class, ua_selnezo_db_model_FcmRealmProxy.getExpectedObjectSchemaInfo());
        // The key is the model Error in full. A bare Error.class would put java.lang.Error into a
        // map whose key type requires a RealmModel subclass.
        infoMap.put(ua.selnezo.db.model.Error.class,
                ua_selnezo_db_model_ErrorRealmProxy.getExpectedObjectSchemaInfo());
        infoMap.put(EnteredAddress.class,
                ua_selnezo_db_model_EnteredAddressRealmProxy.getExpectedObjectSchemaInfo());
        infoMap.put(DeletedTtn.class, ua_selnezo_db_model_DeletedTtnRealmProxy.getExpectedObjectSchemaInfo());
        infoMap.put(CityStreet.class, ua_selnezo_db_model_CityStreetRealmProxy.getExpectedObjectSchemaInfo());
        infoMap.put(CityModel.class, ua_selnezo_db_model_CityModelRealmProxy.getExpectedObjectSchemaInfo());
        infoMap.put(CargoTypeUA.class, ua_selnezo_db_model_CargoTypeUARealmProxy.getExpectedObjectSchemaInfo());
        infoMap.put(CargoTypeRU.class, ua_selnezo_db_model_CargoTypeRURealmProxy.getExpectedObjectSchemaInfo());
        infoMap.put(CargoDescription.class,
                ua_selnezo_db_model_CargoDescriptionRealmProxy.getExpectedObjectSchemaInfo());
        infoMap.put(BackwardDeliveryCargoTypeUA.class,
                ua_selnezo_db_model_BackwardDeliveryCargoTypeUARealmProxy.getExpectedObjectSchemaInfo());
        infoMap.put(BackwardDeliveryCargoTypeRU.class,
                ua_selnezo_db_model_BackwardDeliveryCargoTypeRURealmProxy.getExpectedObjectSchemaInfo());
        // The 42nd and last entry. The keys are the same 42 classes as in MODEL_CLASSES, so a
        // model added to one must be added to the other for the two to agree.
        infoMap.put(OptionsSeat.class, ua_selnezo_api_EN_OptionsSeatRealmProxy.getExpectedObjectSchemaInfo());
        // Returns the mutable HashMap itself, not a read-only view, unlike getModelClasses.
        return infoMap;
    }

    /**
     * Returns the shared view built in the static block, not a copy, so repeated calls give the
     * identical object and cost nothing.
     */
    @Override
    public Set<Class<? extends RealmModel>> getModelClasses() {
        return MODEL_CLASSES;
    }

    /**
     * The base class validates clazz first. Then the class is matched by exact equality, and its
     * simple name is returned as a fixed literal. The tests run in a different order from the
     * other chains, which changes only how many comparisons are made; CityStreet, for example, is
     * the third test here.
     */
    @Override
    public String getSimpleClassNameImpl(Class<? extends RealmModel> clazz) {
        checkClass(clazz);

        // OptionsSeat is tested first in this method. The name returned carries no package and
        // matches the "OptionsSeat" key used in getClazzImpl.
        if (clazz.equals(ua.selnezo.api.EN.OptionsSeat.class)) {
            return "OptionsSeat";
        }
        if (clazz.equals(ua.selnezo.db.model.CityModel.class)) {
            return "CityModel";
        }
        if (clazz.equals(ua.selnezo.db.model.CityStreet.class)) {
            return "CityStreet";
        }
        if (clazz.equals(ua.selnezo.db.model.DeletedTtn.class)) {
            return "DeletedTtn";
        }
        if (clazz.equals(ua.selnezo.db.model.EnteredAddress.class)) {
            return "EnteredAddress";
        }
        // Returns "Error" for the model class, and getClazzImpl maps that string back to
        // ua.selnezo.db.model.Error. The round trip therefore never reaches java.lang.Error.
        if (clazz.equals(ua.selnezo.db.model.Error.class)) {
            return "Error";
        }
        if (clazz.equals(ua.selnezo.db.model.Fcm.class)) {
            return "Fcm";
        }
        if (clazz.equals(ua.selnezo.db.model.InternetDocument.class)) {
            return "InternetDocument";
        }
        if (clazz.equals(ua.selnezo.db.model.Pack.class)) {
            return "Pack";
        }
        if (clazz.equals(ua.selnezo.db.model.PackRU.class)) {
            return "PackRU";
        }
        if (clazz.equals(ua.selnezo.db.model.PackUA.class)) {
            return "PackUA";
        }
        if (clazz.equals(ua.selnezo.db.model.Pallet.class)) {
            return "Pallet";
        }
        if (clazz.equals(ua.selnezo.db.model.Period.class)) {
            return "Period";
        }
        if (clazz.equals(ua.selnezo.db.model.RedeliveryPaymentCard.class)) {
            return "RedeliveryPaymentCard";
        }
        if (clazz.equals(ua.selnezo.db.model.RegisterInternetDocument.class)) {
            return "RegisterInternetDocument";
        }
        if (clazz.equals(ua.selnezo.db.model.SafeServiceData.class)) {
            return "SafeServiceData";
        }
        if (clazz.equals(ua.selnezo.db.model.ServiceTypeRU.class)) {
            return "ServiceTypeRU";
        }
        if (clazz.equals(ua.selnezo.db.model.ServiceTypeUA.class)) {
            return "ServiceTypeUA";
        }
        if (clazz.equals(ua.selnezo.db.model.SettlmentAddressData.class)) {
            return "SettlmentAddressData";
        }
        if (clazz.equals(ua.selnezo.db.model.StatusDocuments.class)) {
            return "StatusDocuments";
        }
        if (clazz.equals(ua.selnezo.db.model.TimeInterval.class)) {
            return "TimeInterval";
        }
        if (clazz.equals(ua.selnezo.db.model.NewsRu.class)) {
            return "NewsRu";
        }
        if (clazz.equals(ua.selnezo.db.model.NewsUa.class)) {
            return "NewsUa";
        }
        if (clazz.equals(ua.selnezo.db.model.OwnershipFormRU.class)) {
            return "OwnershipFormRU";
        }
        if (clazz.equals(ua.selnezo.db.model.OwnershipFormUA.class)) {
            return "OwnershipFormUA";
        }
        if (clazz.equals(ua.selnezo.db.model.TypeOfPayerForRedeliveryRU.class)) {
            return "TypeOfPayerForRedeliveryRU";
        }
        if (clazz.equals(ua.selnezo.db.model.TypeOfPayerForRedeliveryUA.class)) {
            return "TypeOfPayerForRedeliveryUA";
        }
        if (clazz.equals(ua.selnezo.db.model.TypeOfPayerRU.class)) {
            return "TypeOfPayerRU";
        }
        if (clazz.equals(ua.selnezo.db.model.TypeOfPayerUA.class)) {
            return "TypeOfPayerUA";
        }
        if (clazz.equals(ua.selnezo.db.model.TransactionHistory.class)) {
            return "TransactionHistory";
        }
        if (clazz.equals(ua.selnezo.db.model.UnSubscribeTtnNumber.class)) {
            return "UnSubscribeTtnNumber";
        }
        if (clazz.equals(ua.selnezo.db.model.WareHouse.class)) {
            return "WareHouse";
        }
        if (clazz.equals(ua.selnezo.db.model.WareHouseType.class)) {
            return "WareHouseType";
        }
        if (clazz.equals(ua.selnezo.db.model.WarehouseSchedule.class)) {
            return "WarehouseSchedule";
        }
        if (clazz.equals(ua.selnezo.db.model.WarehouseScheduleDayTime.class)) {
            return "WarehouseScheduleDayTime";
        }
        if (clazz.equals(ua.selnezo.db.model.WarehouseScheduleNew.class)) {
            return "WarehouseScheduleNew";
        }
        if (clazz.equals(ua.selnezo.db.model.SubscribeTtnNumber.class)) {
            return "SubscribeTtnNumber";
        }
        if (clazz.equals(ua.selnezo.db.model.CargoTypeUA.class)) {
            return "CargoTypeUA";
        }
        if (clazz.equals(ua.selnezo.db.model.CargoTypeRU.class)) {
            return "CargoTypeRU";
        }
        if (clazz.equals(ua.selnezo.db.model.BackwardDeliveryCargoTypeUA.class)) {
            return "BackwardDeliveryCargoTypeUA";
        }
        if (clazz.equals(ua.selnezo.db.model.BackwardDeliveryCargoTypeRU.class)) {
            return "BackwardDeliveryCargoTypeRU";
        }
        if (clazz.equals(ua.selnezo.db.model.CargoDescription.class)) {
            // CargoDescription is the last of the 42 tests. An unlisted class that passes the base
            // check is compared 42 times before the exception below.
            return "CargoDescription";
        }
        // A proxy class passed here matches none of the tests, because equality does not accept
        // subclasses. If the base check lets it through, it ends at this exception.
        throw getMissingProxyClassException(clazz);
    }

    /**
     * Answers true for 35 of the 42 models and false for the other seven, which have no test here:
     * WarehouseSchedule, UnSubscribeTtnNumber, TransactionHistory, TimeInterval,
     * SubscribeTtnNumber, EnteredAddress and OptionsSeat. There is no checkClass call and no
     * exception path, so any class, listed or not, gets an answer.
     */
    @Override
    public boolean hasPrimaryKeyImpl(Class<? extends RealmModel> clazz) {
        // isAssignableFrom also accepts subclasses. The proxy class of WarehouseScheduleNew
        // therefore answers true just like the model class, unlike the equality tests used in the
        // rest of the file.
        if (ua.selnezo.db.model.WarehouseScheduleNew.class.isAssignableFrom(clazz)) {
            return true;
        }
        if (ua.selnezo.db.model.WarehouseScheduleDayTime.class.isAssignableFrom(clazz)) {
            return true;
        }
        if (ua.selnezo.db.model.WareHouseType.class.isAssignableFrom(clazz)) {
            return true;
        }
        if (ua.selnezo.db.model.WareHouse.class.isAssignableFrom(clazz)) {
            return true;
        }
        if (ua.selnezo.db.model.TypeOfPayerUA.class.isAssignableFrom(clazz)) {
            return true;
        }
        if (ua.selnezo.db.model.TypeOfPayerRU.class.isAssignableFrom(clazz)) {
            return true;
        }
        if (ua.selnezo.db.model.TypeOfPayerForRedeliveryUA.class.isAssignableFrom(clazz)) {
            return true;
        }
        if (ua.selnezo.db.model.TypeOfPayerForRedeliveryRU.class.isAssignableFrom(clazz)) {
            return true;
        }
        if (ua.selnezo.db.model.StatusDocuments.class.isAssignableFrom(clazz)) {
            return true;
        }
        if (ua.selnezo.db.model.SettlmentAddressData.class.isAssignableFrom(clazz)) {
            return true;
        }
        if (ua.selnezo.db.model.ServiceTypeUA.class.isAssignableFrom(clazz)) {
            return true;
        }
        if (ua.selnezo.db.model.ServiceTypeRU.class.isAssignableFrom(clazz)) {
            return true;
        }
        if (ua.selnezo.db.model.SafeServiceData.class.isAssignableFrom(clazz)) {
            return true;
        }
        if (ua.selnezo.db.model.RegisterInternetDocument.class.isAssignableFrom(clazz)) {
            return true;
        }
        if (ua.selnezo.db.model.RedeliveryPaymentCard.class.isAssignableFrom(clazz)) {
            return true;
        }
        if (ua.selnezo.db.model.Period.class.isAssignableFrom(clazz)) {
            return true;
        }
        if (ua.selnezo.db.model.Pallet.class.isAssignableFrom(clazz)) {
            return true;
        }
        if (ua.selnezo.db.model.PackUA.class.isAssignableFrom(clazz)) {
            return true;
        }
        if (ua.selnezo.db.model.PackRU.class.isAssignableFrom(clazz)) {
            return true;
        }
        // Pack is tested after PackUA and PackRU. All three answer true, so the order of these
        // tests cannot change the result for any of them.
        if (ua.selnezo.db.model.Pack.class.isAssignableFrom(clazz)) {
            return true;
        }
        if (ua.selnezo.db.model.OwnershipFormUA.class.isAssignableFrom(clazz)) {
            return true;
        }
        if (ua.selnezo.db.model.OwnershipFormRU.class.isAssignableFrom(clazz)) {
            return true;
        }
        if (ua.selnezo.db.model.NewsUa.class.isAssignableFrom(clazz)) {
            return true;
        }
        if (ua.selnezo.db.model.NewsRu.class.isAssignableFrom(clazz)) {
            return true;
        }
        if (ua.selnezo.db.model.InternetDocument.class.isAssignableFrom(clazz)) {
            return true;
        }
        if (ua.selnezo.db.model.Fcm.class.isAssignableFrom(clazz)) {
            return true;
        }
        // The model Error, named in full, answers true. java.lang.Error is not assignable to it
        // and reaches the final false instead.
        if (ua.selnezo.db.model.Error.class.isAssignableFrom(clazz)) {
            return true;
        }
        if (ua.selnezo.db.model.DeletedTtn.class.isAssignableFrom(clazz)) {
            return true;
        }
        if (ua.selnezo.db.model.CityStreet.class.isAssignableFrom(clazz)) {
            return true;
        }
        if (ua.selnezo.db.model.CityModel.class.isAssignableFrom(clazz)) {
            return true;
        }
        if (ua.selnezo.db.model.CargoTypeUA.class.isAssignableFrom(clazz)) {
            return true;
        }
        if (ua.selnezo.db.model.CargoTypeRU.class.isAssignableFrom(clazz)) {
            return true;
        }
        if (ua.selnezo.db.model.CargoDescription.class.isAssignableFrom(clazz)) {
            return true;
        }
        if (ua.selnezo.db.model.BackwardDeliveryCargoTypeUA.class.isAssignableFrom(clazz)) {
            return true;
        }
        if (ua.selnezo.db.model.BackwardDeliveryCargoTypeRU.class.isAssignableFrom(clazz)) {
            return true;
        }
        // Reached by the seven models without a test above and by any class outside the model
        // list. For example, TimeInterval.class fails all 35 tests and gets false here rather than
        // an exception.
        return false;
    }

    /**
     * Stores one object through the proxy of its model and returns the long that the proxy's
     * insert returns. cache is the caller's own map, passed by reference, so whatever the proxy
     * records in it is still there for the caller after this call returns.
     */
    @Override
    public long insert(Realm realm, RealmModel object, Map<RealmModel,Long> cache) {
        // Managed objects are proxy subclasses, so dispatch on the model class they extend.
        Class<?> clazz = (object instanceof RealmObjectProxy) ? object.getClass().getSuperclass() : object.getClass();

        // Example: a managed Fcm proxy resolves through its superclass to Fcm and lands at the Fcm
        // branch, and an unmanaged Fcm goes there directly. Both forms share one code path for
        // each model.
        if (clazz.equals(WarehouseScheduleNew.class)) {
            return ua_selnezo_db_model_WarehouseScheduleNewRealmProxy.insert(realm, (WarehouseScheduleNew) object, cache);
        } else if (clazz.equals(WarehouseScheduleDayTime.class)) {
            return ua_selnezo_db_model_WarehouseScheduleDayTimeRealmProxy.insert(realm, (WarehouseScheduleDayTime) object, cache);
        } else if (clazz.equals(WarehouseSchedule.class)) {
            return ua_selnezo_db_model_WarehouseScheduleRealmProxy.insert(realm, (WarehouseSchedule) object, cache);
        } else if (clazz.equals(WareHouseType.class)) {
            return ua_selnezo_db_model_WareHouseTypeRealmProxy.insert(realm, (WareHouseType) object, cache);
        } else if (clazz.equals(WareHouse.class)) {
            return ua_selnezo_db_model_WareHouseRealmProxy.insert(realm, (WareHouse) object, cache);
        } else if (clazz.equals(UnSubscribeTtnNumber.class)) {
            return ua_selnezo_db_model_UnSubscribeTtnNumberRealmProxy.insert(realm, (UnSubscribeTtnNumber) object, cache);
        } else if (clazz.equals(TypeOfPayerUA.class)) {
            return ua_selnezo_db_model_TypeOfPayerUARealmProxy.insert(realm, (TypeOfPayerUA) object, cache);
        } else if (clazz.equals(TypeOfPayerRU.class)) {
            return ua_selnezo_db_model_TypeOfPayerRURealmProxy.insert(realm, (TypeOfPayerRU) object, cache);
        } else if (clazz.equals(TypeOfPayerForRedeliveryUA.class)) {
            return ua_selnezo_db_model_TypeOfPayerForRedeliveryUARealmProxy.insert(realm, (TypeOfPayerForRedeliveryUA) object, cache);
        } else if (clazz.equals(TypeOfPayerForRedeliveryRU.class)) {
            return ua_selnezo_db_model_TypeOfPayerForRedeliveryRURealmProxy.insert(realm, (TypeOfPayerForRedeliveryRU) object, cache);
        } else if (clazz.equals(TransactionHistory.class)) {
            return ua_selnezo_db_model_TransactionHistoryRealmProxy.insert(realm, (TransactionHistory) object, cache);
        } else if (clazz.equals(TimeInterval.class)) {
            return ua_selnezo_db_model_TimeIntervalRealmProxy.insert(realm, (TimeInterval) object, cache);
        } else if (clazz.equals(SubscribeTtnNumber.class)) {
            return ua_selnezo_db_model_SubscribeTtnNumberRealmProxy.insert(realm, (SubscribeTtnNumber) object, cache);
        } else if (clazz.equals(StatusDocuments.class)) {
            return ua_selnezo_db_model_StatusDocumentsRealmProxy.insert(realm, (StatusDocuments) object, cache);
        } else if (clazz.equals(SettlmentAddressData.class)) {
            return ua_selnezo_db_model_SettlmentAddressDataRealmProxy.insert(realm, (SettlmentAddressData) object, cache);
        } else if (clazz.equals(ServiceTypeUA.class)) {
            return ua_selnezo_db_model_ServiceTypeUARealmProxy.insert(realm, (ServiceTypeUA) object, cache);
        } else if (clazz.equals(ServiceTypeRU.class)) {
            return ua_selnezo_db_model_ServiceTypeRURealmProxy.insert(realm, (ServiceTypeRU) object, cache);
        } else if (clazz.equals(SafeServiceData.class)) {
            return ua_selnezo_db_model_SafeServiceDataRealmProxy.insert(realm, (SafeServiceData) object, cache);
        } else if (clazz.equals(RegisterInternetDocument.class)) {
            return ua_selnezo_db_model_RegisterInternetDocumentRealmProxy.insert(realm, (RegisterInternetDocument) object, cache);
        } else if (clazz.equals(RedeliveryPaymentCard.class)) {
            return ua_selnezo_db_model_RedeliveryPaymentCardRealmProxy.insert(realm, (RedeliveryPaymentCard) object, cache);
        } else if (clazz.equals(Period.class)) {
            return ua_selnezo_db_model_PeriodRealmProxy.insert(realm, (Period) object, cache);
        } else if (clazz.equals(Pallet.class)) {
            return ua_selnezo_db_model_PalletRealmProxy.insert(realm, (Pallet) object, cache);
        } else if (clazz.equals(PackUA.class)) {
            return ua_selnezo_db_model_PackUARealmProxy.insert(realm, (PackUA) object, cache);
        } else if (clazz.equals(PackRU.class)) {
            return ua_selnezo_db_model_PackRURealmProxy.insert(realm, (PackRU) object, cache);
        } else if (clazz.equals(Pack.class)) {
            return ua_selnezo_db_model_PackRealmProxy.insert(realm, (Pack) object, cache);
        } else if (clazz.equals(OwnershipFormUA.class)) {
            return ua_selnezo_db_model_OwnershipFormUARealmProxy.insert(realm, (OwnershipFormUA) object, cache);
        } else if (clazz.equals(OwnershipFormRU.class)) {
            return ua_selnezo_db_model_OwnershipFormRURealmProxy.insert(realm, (OwnershipFormRU) object, cache);
        } else if (clazz.equals(NewsUa.class)) {
            return ua_selnezo_db_model_NewsUaRealmProxy.insert(realm, (NewsUa) object, cache);
        } else if (clazz.equals(NewsRu.class)) {
            return ua_selnezo_db_model_NewsRuRealmProxy.insert(realm, (NewsRu) object, cache);
        } else if (clazz.equals(InternetDocument.class)) {
            return ua_selnezo_db_model_InternetDocumentRealmProxy.insert(realm, (InternetDocument) object, cache);
        } else if (clazz.equals(Fcm.class)) {
            return ua_selnezo_db_model_FcmRealmProxy.insert(realm, (Fcm) object, cache);
        } else if (clazz.equals(ua.selnezo.db.model.Error.class)) {
            // The cast of object uses the full name of the model Error, to match the class test
            // directly above.
            return ua_selnezo_db_model_ErrorRealmProxy.insert(realm, (ua.selnezo.db.model.Error) object, cache);
        } else if (clazz.equals(EnteredAddress.class)) {
            return ua_selnezo_db_model_EnteredAddressRealmProxy.insert(realm, (EnteredAddress) object, cache);
        } else if (clazz.equals(DeletedTtn.class)) {
            return ua_selnezo_db_model_DeletedTtnRealmProxy.insert(realm, (DeletedTtn) object, cache);
        } else if (clazz.equals(CityStreet.class)) {
            return ua_selnezo_db_model_CityStreetRealmProxy.insert(realm, (CityStreet) object, cache);
        } else if (clazz.equals(CityModel.class)) {
            return ua_selnezo_db_model_CityModelRealmProxy.insert(realm, (CityModel) object, cache);
        } else if (clazz.equals(CargoTypeUA.class)) {
            return ua_selnezo_db_model_CargoTypeUARealmProxy.insert(realm, (CargoTypeUA) object, cache);
        } else if (clazz.equals(CargoTypeRU.class)) {
            return ua_selnezo_db_model_CargoTypeRURealmProxy.insert(realm, (CargoTypeRU) object, cache);
        } else if (clazz.equals(CargoDescription.class)) {
            return ua_selnezo_db_model_CargoDescriptionRealmProxy.insert(realm, (CargoDescription) object, cache);
        } else if (clazz.equals(BackwardDeliveryCargoTypeUA.class)) {
            return ua_selnezo_db_model_BackwardDeliveryCargoTypeUARealmProxy.insert(realm, (BackwardDeliveryCargoTypeUA) object, cache);
        } else if (clazz.equals(BackwardDeliveryCargoTypeRU.class)) {
            return ua_selnezo_db_model_BackwardDeliveryCargoTypeRURealmProxy.insert(realm, (BackwardDeliveryCargoTypeRU) object, cache);
        } else if (clazz.equals(OptionsSeat.class)) {
            // The last single-object insert branch. The proxy with the ua_selnezo_api_EN_ prefix
            // handles OptionsSeat.
            return ua_selnezo_api_EN_OptionsSeatRealmProxy.insert(realm, (OptionsSeat) object, cache);
        } else {
            // Thrown before anything is written, because no proxy was called.
            throw getMissingProxyClassException(clazz);
        }
    }

    /**
     * The same dispatch as insert, but each branch calls the proxy's insertOrUpdate. The returned
     * long and the cache map are handled the same way, so a caller can switch between the two
     * methods without changing how it reads the result.
     */
    @Override
    public long insertOrUpdate(Realm realm, RealmModel object, Map<RealmModel,Long> cache) {
        // Managed objects are proxy subclasses, so dispatch on the model class they extend.
        Class<?> clazz = (object instanceof RealmObjectProxy) ? object.getClass().getSuperclass() : object.getClass();

        // Which row is updated rather than inserted is decided inside the proxy. This method only
        // chooses the proxy by class.
        if (clazz.equals(WarehouseScheduleNew.class)) {
            return ua_selnezo_db_model_WarehouseScheduleNewRealmProxy.insertOrUpdate(realm, (WarehouseScheduleNew) object, cache);
        } else if (clazz.equals(WarehouseScheduleDayTime.class)) {
            return ua_selnezo_db_model_WarehouseScheduleDayTimeRealmProxy.insertOrUpdate(realm, (WarehouseScheduleDayTime) object, cache);
        } else if (clazz.equals(WarehouseSchedule.class)) {
            return ua_selnezo_db_model_WarehouseScheduleRealmProxy.insertOrUpdate(realm, (WarehouseSchedule) object, cache);
        } else if (clazz.equals(WareHouseType.class)) {
            return ua_selnezo_db_model_WareHouseTypeRealmProxy.insertOrUpdate(realm, (WareHouseType) object, cache);
        } else if (clazz.equals(WareHouse.class)) {
            return ua_selnezo_db_model_WareHouseRealmProxy.insertOrUpdate(realm, (WareHouse) object, cache);
        } else if (clazz.equals(UnSubscribeTtnNumber.class)) {
            return ua_selnezo_db_model_UnSubscribeTtnNumberRealmProxy.insertOrUpdate(realm, (UnSubscribeTtnNumber) object, cache);
        } else if (clazz.equals(TypeOfPayerUA.class)) {
            return ua_selnezo_db_model_TypeOfPayerUARealmProxy.insertOrUpdate(realm, (TypeOfPayerUA) object, cache);
        } else if (clazz.equals(TypeOfPayerRU.class)) {
            return ua_selnezo_db_model_TypeOfPayerRURealmProxy.insertOrUpdate(realm, (TypeOfPayerRU) object, cache);
        } else if (clazz.equals(TypeOfPayerForRedeliveryUA.class)) {
            return ua_selnezo_db_model_TypeOfPayerForRedeliveryUARealmProxy.insertOrUpdate(realm, (TypeOfPayerForRedeliveryUA) object, cache);
        } else if (clazz.equals(TypeOfPayerForRedeliveryRU.class)) {
            return ua_selnezo_db_model_TypeOfPayerForRedeliveryRURealmProxy.insertOrUpdate(realm, (TypeOfPayerForRedeliveryRU) object, cache);
        } else if (clazz.equals(TransactionHistory.class)) {
            return ua_selnezo_db_model_TransactionHistoryRealmProxy.insertOrUpdate(realm, (TransactionHistory) object, cache);
        } else if (clazz.equals(TimeInterval.class)) {
            return ua_selnezo_db_model_TimeIntervalRealmProxy.insertOrUpdate(realm, (TimeInterval) object, cache);
        } else if (clazz.equals(SubscribeTtnNumber.class)) {
            return ua_selnezo_db_model_SubscribeTtnNumberRealmProxy.insertOrUpdate(realm, (SubscribeTtnNumber) object, cache);
        } else if (clazz.equals(StatusDocuments.class)) {
            return ua_selnezo_db_model_StatusDocumentsRealmProxy.insertOrUpdate(realm, (StatusDocuments) object, cache);
        } else if (clazz.equals(SettlmentAddressData.class)) {
            return ua_selnezo_db_model_SettlmentAddressDataRealmProxy.insertOrUpdate(realm, (SettlmentAddressData) object, cache);
        } else if (clazz.equals(ServiceTypeUA.class)) {
            return ua_selnezo_db_model_ServiceTypeUARealmProxy.insertOrUpdate(realm, (ServiceTypeUA) object, cache);
        } else if (clazz.equals(ServiceTypeRU.class)) {
            return ua_selnezo_db_model_ServiceTypeRURealmProxy.insertOrUpdate(realm, (ServiceTypeRU) object, cache);
        } else if (clazz.equals(SafeServiceData.class)) {
            return ua_selnezo_db_model_SafeServiceDataRealmProxy.insertOrUpdate(realm, (SafeServiceData) object, cache);
        } else if (clazz.equals(RegisterInternetDocument.class)) {
            return ua_selnezo_db_model_RegisterInternetDocumentRealmProxy.insertOrUpdate(realm, (RegisterInternetDocument) object, cache);
        } else if (clazz.equals(RedeliveryPaymentCard.class)) {
            return ua_selnezo_db_model_RedeliveryPaymentCardRealmProxy.insertOrUpdate(realm, (RedeliveryPaymentCard) object, cache);
        } else if (clazz.equals(Period.class)) {
            return ua_selnezo_db_model_PeriodRealmProxy.insertOrUpdate(realm, (Period) object, cache);
        } else if (clazz.equals(Pallet.class)) {
            return ua_selnezo_db_model_PalletRealmProxy.insertOrUpdate(realm, (Pallet) object, cache);
        } else if (clazz.equals(PackUA.class)) {
            return ua_selnezo_db_model_PackUARealmProxy.insertOrUpdate(realm, (PackUA) object, cache);
        } else if (clazz.equals(PackRU.class)) {
            return ua_selnezo_db_model_PackRURealmProxy.insertOrUpdate(realm, (PackRU) object, cache);
        } else if (clazz.equals(Pack.class)) {
            return ua_selnezo_db_model_PackRealmProxy.insertOrUpdate(realm, (Pack) object, cache);
        } else if (clazz.equals(OwnershipFormUA.class)) {
            return ua_selnezo_db_model_OwnershipFormUARealmProxy.insertOrUpdate(realm, (OwnershipFormUA) object, cache);
        } else if (clazz.equals(OwnershipFormRU.class)) {
            return ua_selnezo_db_model_OwnershipFormRURealmProxy.insertOrUpdate(realm, (OwnershipFormRU) object, cache);
        } else if (clazz.equals(NewsUa.class)) {
            return ua_selnezo_db_model_NewsUaRealmProxy.insertOrUpdate(realm, (NewsUa) object, cache);
        } else if (clazz.equals(NewsRu.class)) {
            return ua_selnezo_db_model_NewsRuRealmProxy.insertOrUpdate(realm, (NewsRu) object, cache);
        } else if (clazz.equals(InternetDocument.class)) {
            return ua_selnezo_db_model_InternetDocumentRealmProxy.insertOrUpdate(realm, (InternetDocument) object, cache);
        } else if (clazz.equals(Fcm.class)) {
            return ua_selnezo_db_model_FcmRealmProxy.insertOrUpdate(realm, (Fcm) object, cache);
        } else if (clazz.equals(ua.selnezo.db.model.Error.class)) {
            // The model Error is named in full in both the class test and the cast.
            return ua_selnezo_db_model_ErrorRealmProxy.insertOrUpdate(realm, (ua.selnezo.db.model.Error) object, cache);
        } else if (clazz.equals(EnteredAddress.class)) {
            return ua_selnezo_db_model_EnteredAddressRealmProxy.insertOrUpdate(realm, (EnteredAddress) object, cache);
        } else if (clazz.equals(DeletedTtn.class)) {
            return ua_selnezo_db_model_DeletedTtnRealmProxy.insertOrUpdate(realm, (DeletedTtn) object, cache);
        } else if (clazz.equals(CityStreet.class)) {
            return ua_selnezo_db_model_CityStreetRealmProxy.insertOrUpdate(realm, (CityStreet) object, cache);
        } else if (clazz.equals(CityModel.class)) {
            return ua_selnezo_db_model_CityModelRealmProxy.insertOrUpdate(realm, (CityModel) object, cache);
        } else if (clazz.equals(CargoTypeUA.class)) {
            return ua_selnezo_db_model_CargoTypeUARealmProxy.insertOrUpdate(realm, (CargoTypeUA) object, cache);
        } else if (clazz.equals(CargoTypeRU.class)) {
            return ua_selnezo_db_model_CargoTypeRURealmProxy.insertOrUpdate(realm, (CargoTypeRU) object, cache);
        } else if (clazz.equals(CargoDescription.class)) {
            return ua_selnezo_db_model_CargoDescriptionRealmProxy.insertOrUpdate(realm, (CargoDescription) object, cache);
        } else if (clazz.equals(BackwardDeliveryCargoTypeUA.class)) {
            return ua_selnezo_db_model_BackwardDeliveryCargoTypeUARealmProxy.insertOrUpdate(realm, (BackwardDeliveryCargoTypeUA) object, cache);
        } else if (clazz.equals(BackwardDeliveryCargoTypeRU.class)) {
            return ua_selnezo_db_model_BackwardDeliveryCargoTypeRURealmProxy.insertOrUpdate(realm, (BackwardDeliveryCargoTypeRU) object, cache);
        } else if (clazz.equals(OptionsSeat.class)) {
            // OptionsSeat has no primary key test in hasPrimaryKeyImpl. What insertOrUpdate does
            // for it is therefore decided inside its proxy, not here.
            return ua_selnezo_api_EN_OptionsSeatRealmProxy.insertOrUpdate(realm, (OptionsSeat) object, cache);
        } else {
            // Reached before any write for a class outside the list.
            throw getMissingProxyClassException(clazz);
        }
    }


    // Mediator that maps Realm model classes to their proxies: checks whether a model class is
    // embedded, creates proxy instances for each model class, and rejects attempts to update
    // embedded objects of the models it covers.
    @Override
    public <E extends RealmModel> boolean isEmbedded(Class<E> clazz) {
        // Answers false for each of the 42 models, so no model in this module is treated as
        // embedded. The test is exact equality with no proxy stripping and no checkClass, so a
        // proxy class, or any unlisted class, falls through to the exception instead of getting
        // false.
        if (clazz.equals(WarehouseScheduleNew.class)) {
            return false;
        } else if (clazz.equals(WarehouseScheduleDayTime.class)) {
            return false;
        } else if (clazz.equals(WarehouseSchedule.class)) {
            return false;
        } else if (clazz.equals(WareHouseType.class)) {
            return false;
        } else if (clazz.equals(WareHouse.class)) {
            return false;
        } else if (clazz.equals(UnSubscribeTtnNumber.class)) {
            return false;
        } else if (clazz.equals(TypeOfPayerUA.class)) {
            return false;
        } else if (clazz.equals(TypeOfPayerRU.class)) {
            return false;
        } else if (clazz.equals(TypeOfPayerForRedeliveryUA.class)) {
            return false;
        } else if (clazz.equals(TypeOfPayerForRedeliveryRU.class)) {
            return false;
        } else if (clazz.equals(TransactionHistory.class)) {
            return false;
        } else if (clazz.equals(TimeInterval.class)) {
            return false;
        } else if (clazz.equals(SubscribeTtnNumber.class)) {
            return false;
        } else if (clazz.equals(StatusDocuments.class)) {
            return false;
        } else if (clazz.equals(SettlmentAddressData.class)) {
            return false;
        } else if (clazz.equals(ServiceTypeUA.class)) {
            return false;
        } else if (clazz.equals(ServiceTypeRU.class)) {
            return false;
        } else if (clazz.equals(SafeServiceData.class)) {
            return false;
        } else if (clazz.equals(RegisterInternetDocument.class)) {
            return false;
        } else if (clazz.equals(RedeliveryPaymentCard.class)) {
            return false;
        } else if (clazz.equals(Period.class)) {
            return false;
        } else if (clazz.equals(Pallet.class)) {
            return false;
        } else if (clazz.equals(PackUA.class)) {
            return false;
        } else if (clazz.equals(PackRU.class)) {
            return false;
        } else if (clazz.equals(Pack.class)) {
            return false;
        } else if (clazz.equals(OwnershipFormUA.class)) {
            return false;
        } else if (clazz.equals(OwnershipFormRU.class)) {
            return false;
        } else if (clazz.equals(NewsUa.class)) {
            return false;
        } else if (clazz.equals(NewsRu.class)) {
            return false;
        } else if (clazz.equals(InternetDocument.class)) {
            return false;
        } else if (clazz.equals(Fcm.class)) {
            return false;
        } else if (clazz.equals(ua.selnezo.db.model.Error.class)) {
            return false;
        } else if (clazz.equals(EnteredAddress.class)) {
            return false;
        } else if (clazz.equals(DeletedTtn.class)) {
            return false;
        } else if (clazz.equals(CityStreet.class)) {
            return false;
        } else if (clazz.equals(CityModel.class)) {
            return false;
        } else if (clazz.equals(CargoTypeUA.class)) {
            return false;
        } else if (clazz.equals(CargoTypeRU.class)) {
            return false;
        } else if (clazz.equals(CargoDescription.class)) {
            return false;
        } else if (clazz.equals(BackwardDeliveryCargoTypeUA.class)) {
            return false;
        } else if (clazz.equals(BackwardDeliveryCargoTypeRU.class)) {
            return false;
        } else if (clazz.equals(OptionsSeat.class)) {
            // OptionsSeat, from the other package, is also not embedded.
            return false;
        } else {
            // Unlike hasPrimaryKeyImpl, an unknown class is an error here rather than a false
            // answer.
            throw getMissingProxyClassException(clazz);
        }
    }

    /**
     * Creates an empty proxy object for clazz while the object context from BaseRealm holds
     * baseRealm, row, columnInfo, acceptDefaultValue and excludeFields, and clears that context
     * afterwards whatever the outcome. baseRealm is typed Object and cast to BaseRealm when the
     * context is set. An object of any other type makes that cast throw ClassCastException before
     * any proxy is created, and the context is still cleared.
     */
    @Override
    public <E extends RealmModel> E newInstance(Class<E> clazz, Object baseRealm, Row row, ColumnInfo columnInfo, boolean acceptDefaultValue, List<String> excludeFields) {
        // Fetched once, before the try, so the finally block clears the same context object that
        // was set.
        final BaseRealm.RealmObjectContext objectContext = BaseRealm.objectContext.get();
        try {
            // Set before checkClass and before any constructor runs, so the values are already in
            // place while the proxy constructor runs.
            objectContext.set((BaseRealm) baseRealm, row, columnInfo, acceptDefaultValue, excludeFields);
            // Runs inside the try, so an exception from this check still leads to
            // objectContext.clear() in the finally block.
            checkClass(clazz);

            // Each branch calls the proxy's no-argument constructor. Realm, row and column info
            // are not passed to it; they are only set in the context above.
            if (clazz.equals(WarehouseScheduleNew.class)) {
                // Proxy class names are the model's package path with dots turned into
                // underscores, followed by the simple name and "RealmProxy". For example,
                // ua.selnezo.db.model.WareHouse becomes
                // ua_selnezo_db_model_WareHouseRealmProxy. The cast is checked at run time and
                // returns the proxy typed as E.
                return clazz.cast(new ua_selnezo_db_model_WarehouseScheduleNewRealmProxy());
            } else if (clazz.equals(WarehouseScheduleDayTime.class)) {
                return clazz.cast(new ua_selnezo_db_model_WarehouseScheduleDayTimeRealmProxy());
            } else if (clazz.equals(WarehouseSchedule.class)) {
                return clazz.cast(new ua_selnezo_db_model_WarehouseScheduleRealmProxy());
            } else if (clazz.equals(WareHouseType.class)) {
                return clazz.cast(new ua_selnezo_db_model_WareHouseTypeRealmProxy());
            } else if (clazz.equals(WareHouse.class)) {
                return clazz.cast(new ua_selnezo_db_model_WareHouseRealmProxy());
            } else if (clazz.equals(UnSubscribeTtnNumber.class)) {
                return clazz.cast(new ua_selnezo_db_model_UnSubscribeTtnNumberRealmProxy());
            } else if (clazz.equals(TypeOfPayerUA.class)) {
                return clazz.cast(new ua_selnezo_db_model_TypeOfPayerUARealmProxy());
            } else if (clazz.equals(TypeOfPayerRU.class)) {
                return clazz.cast(new ua_selnezo_db_model_TypeOfPayerRURealmProxy());
            } else if (clazz.equals(TypeOfPayerForRedeliveryUA.class)) {
                return clazz.cast(new ua_selnezo_db_model_TypeOfPayerForRedeliveryUARealmProxy());
            } else if (clazz.equals(TypeOfPayerForRedeliveryRU.class)) {
                return clazz.cast(new ua_selnezo_db_model_TypeOfPayerForRedeliveryRURealmProxy());
            } else if (clazz.equals(TransactionHistory.class)) {
                return clazz.cast(new ua_selnezo_db_model_TransactionHistoryRealmProxy());
            } else if (clazz.equals(TimeInterval.class)) {
                return clazz.cast(new ua_selnezo_db_model_TimeIntervalRealmProxy());
            } else if (clazz.equals(SubscribeTtnNumber.class)) {
                return clazz.cast(new ua_selnezo_db_model_SubscribeTtnNumberRealmProxy());
            } else if (clazz.equals(StatusDocuments.class)) {
                return clazz.cast(new ua_selnezo_db_model_StatusDocumentsRealmProxy());
            } else if (clazz.equals(SettlmentAddressData.class)) {
                return clazz.cast(new ua_selnezo_db_model_SettlmentAddressDataRealmProxy());
            } else if (clazz.equals(ServiceTypeUA.class)) {
                return clazz.cast(new ua_selnezo_db_model_ServiceTypeUARealmProxy());
            } else if (clazz.equals(ServiceTypeRU.class)) {
                return clazz.cast(new ua_selnezo_db_model_ServiceTypeRURealmProxy());
            } else if (clazz.equals(SafeServiceData.class)) {
                return clazz.cast(new ua_selnezo_db_model_SafeServiceDataRealmProxy());
            } else if (clazz.equals(RegisterInternetDocument.class)) {
                return clazz.cast(new ua_selnezo_db_model_RegisterInternetDocumentRealmProxy());
            } else if (clazz.equals(RedeliveryPaymentCard.class)) {
                return clazz.cast(new ua_selnezo_db_model_RedeliveryPaymentCardRealmProxy());
            } else if (clazz.equals(Period.class)) {
                return clazz.cast(new ua_selnezo_db_model_PeriodRealmProxy());
            } else if (clazz.equals(Pallet.class)) {
                return clazz.cast(new ua_selnezo_db_model_PalletRealmProxy());
            } else if (clazz.equals(PackUA.class)) {
                return clazz.cast(new ua_selnezo_db_model_PackUARealmProxy());
            } else if (clazz.equals(PackRU.class)) {
                return clazz.cast(new ua_selnezo_db_model_PackRURealmProxy());
            } else if (clazz.equals(Pack.class)) {
                return clazz.cast(new ua_selnezo_db_model_PackRealmProxy());
            } else if (clazz.equals(OwnershipFormUA.class)) {
                return clazz.cast(new ua_selnezo_db_model_OwnershipFormUARealmProxy());
            } else if (clazz.equals(OwnershipFormRU.class)) {
                return clazz.cast(new ua_selnezo_db_model_OwnershipFormRURealmProxy());
            } else if (clazz.equals(NewsUa.class)) {
                return clazz.cast(new ua_selnezo_db_model_NewsUaRealmProxy());
            } else if (clazz.equals(NewsRu.class)) {
                return clazz.cast(new ua_selnezo_db_model_NewsRuRealmProxy());
            } else if (clazz.equals(InternetDocument.class)) {
                return clazz.cast(new ua_selnezo_db_model_InternetDocumentRealmProxy());
            } else if (clazz.equals(Fcm.class)) {
                return clazz.cast(new ua_selnezo_db_model_FcmRealmProxy());
            } else if (clazz.equals(ua.selnezo.db.model.Error.class)) {
                // A new proxy of the model Error; clazz.cast checks it against
                // ua.selnezo.db.model.Error.
                return clazz.cast(new ua_selnezo_db_model_ErrorRealmProxy());
            } else if (clazz.equals(EnteredAddress.class)) {
                return clazz.cast(new ua_selnezo_db_model_EnteredAddressRealmProxy());
            } else if (clazz.equals(DeletedTtn.class)) {
                return clazz.cast(new ua_selnezo_db_model_DeletedTtnRealmProxy());
            } else if (clazz.equals(CityStreet.class)) {
                return clazz.cast(new ua_selnezo_db_model_CityStreetRealmProxy());
            } else if (clazz.equals(CityModel.class)) {
                return clazz.cast(new ua_selnezo_db_model_CityModelRealmProxy());
            } else if (clazz.equals(CargoTypeUA.class)) {
                return clazz.cast(new ua_selnezo_db_model_CargoTypeUARealmProxy());
            } else if (clazz.equals(CargoTypeRU.class)) {
                return clazz.cast(new ua_selnezo_db_model_CargoTypeRURealmProxy());
            } else if (clazz.equals(CargoDescription.class)) {
                return clazz.cast(new ua_selnezo_db_model_CargoDescriptionRealmProxy());
            } else if (clazz.equals(BackwardDeliveryCargoTypeUA.class)) {
                return clazz.cast(new ua_selnezo_db_model_BackwardDeliveryCargoTypeUARealmProxy());
            } else if (clazz.equals(BackwardDeliveryCargoTypeRU.class)) {
                return clazz.cast(new ua_selnezo_db_model_BackwardDeliveryCargoTypeRURealmProxy());
            } else if (clazz.equals(OptionsSeat.class)) {
                // Because this model sits in ua.selnezo.api.EN, its proxy prefix is
                // ua_selnezo_api_EN_ rather than the db_model prefix used by the other models.
                return clazz.cast(new ua_selnezo_api_EN_OptionsSeatRealmProxy());
            } else {
                // Thrown inside the try, so the context is cleared even for an unknown class.
                throw getMissingProxyClassException(clazz);
            }
        } finally {
            // Clearing here keeps the values from this call out of the context once the method
            // ends, whether it returned a proxy or threw.
            objectContext.clear();
        }
    }

    /**
     * Every path through this method throws. Each of the 42 models gets the not-embedded exception
     * with its fully qualified class name, which agrees with isEmbedded answering false for all of
     * them, and any other class gets the missing-proxy exception. Only the class of realmObject is
     * consulted; the other arguments are never read.
     */
    @Override
    public <E extends RealmModel> void updateEmbeddedObject(Realm realm, E unmanagedObject, E realmObject, Map<RealmModel, RealmObjectProxy> cache, Set<ImportFlag> flags) {
        // Takes the superclass without a proxy check, so realmObject is expected to be a proxy
        // instance. For a plain model object, its parent class is used for the lookup instead.
        Class clazz = realmObject.getClass().getSuperclass();

        if (clazz.equals(WarehouseScheduleNew.class)) {
            // The string names the class in full, for example
            // ua.selnezo.db.model.WarehouseScheduleNew. getSimpleClassNameImpl, by contrast,
            // returns only WarehouseScheduleNew.
            throw getNotEmbeddedClassException("ua.selnezo.db.model.WarehouseScheduleNew");
        } else if (clazz.equals(WarehouseScheduleDayTime.class)) {
            throw getNotEmbeddedClassException("ua.selnezo.db.model.WarehouseScheduleDayTime");
        } else if (clazz.equals(WarehouseSchedule.class)) {
            throw getNotEmbeddedClassException("ua.selnezo.db.model.WarehouseSchedule");
        } else if (clazz.equals(WareHouseType.class)) {
            throw getNotEmbeddedClassException("ua.selnezo.db.model.WareHouseType");
        } else if (clazz.equals(WareHouse.class)) {
            throw getNotEmbeddedClassException("ua.selnezo.db.model.WareHouse");
        } else if (clazz.equals(UnSubscribeTtnNumber.class)) {
            throw getNotEmbeddedClassException("ua.selnezo.db.model.UnSubscribeTtnNumber");
        } else if (clazz.equals(TypeOfPayerUA.class)) {
            throw getNotEmbeddedClassException("ua.selnezo.db.model.TypeOfPayerUA");
        } else if (clazz.equals(TypeOfPayerRU.class)) {
            throw getNotEmbeddedClassException("ua.selnezo.db.model.TypeOfPayerRU");
        } else if (clazz.equals(TypeOfPayerForRedeliveryUA.class)) {
            throw getNotEmbeddedClassException("ua.selnezo.db.model.TypeOfPayerForRedeliveryUA");
        } else if (clazz.equals(TypeOfPayerForRedeliveryRU.class)) {
            throw getNotEmbeddedClassException("ua.selnezo.db.model.TypeOfPayerForRedeliveryRU");
        } else if (clazz.equals(TransactionHistory.class)) {
            throw getNotEmbeddedClassException("ua.selnezo.db.model.TransactionHistory");
        } else if (clazz.equals(TimeInterval.class)) {
            throw getNotEmbeddedClassException("ua.selnezo.db.model.TimeInterval");
        } else if (clazz.equals(SubscribeTtnNumber.class)) {
            throw getNotEmbeddedClassException("ua.selnezo.db.model.SubscribeTtnNumber");
        } else if (clazz.equals(StatusDocuments.class)) {
            throw getNotEmbeddedClassException("ua.selnezo.db.model.StatusDocuments");
        } else if (clazz.equals(SettlmentAddressData.class)) {
            throw getNotEmbeddedClassException("ua.selnezo.db.model.SettlmentAddressData");
        } else if (clazz.equals(ServiceTypeUA.class)) {
            throw getNotEmbeddedClassException("ua.selnezo.db.model.ServiceTypeUA");
        } else if (clazz.equals(ServiceTypeRU.class)) {
            throw getNotEmbeddedClassException("ua.selnezo.db.model.ServiceTypeRU");
        } else if (clazz.equals(SafeServiceData.class)) {
            throw getNotEmbeddedClassException("ua.selnezo.db.model.SafeServiceData");
        } else if (clazz.equals(RegisterInternetDocument.class)) {
            throw getNotEmbeddedClassException("ua.selnezo.db.model.RegisterInternetDocument");
        } else if (clazz.equals(RedeliveryPaymentCard.class)) {
            throw getNotEmbeddedClassException("ua.selnezo.db.model.RedeliveryPaymentCard");
        } else if (clazz.equals(Period.class)) {
            throw getNotEmbeddedClassException("ua.selnezo.db.model.Period");
        } else if (clazz.equals(Pallet.class)) {
            throw getNotEmbeddedClassException("ua.selnezo.db.model.Pallet");
        } else if (clazz.equals(PackUA.class)) {
            throw getNotEmbeddedClassException("ua.selnezo.db.model.PackUA");
        } else if (clazz.equals(PackRU.class)) {
            throw getNotEmbeddedClassException("ua.selnezo.db.model.PackRU");
        } else if (clazz.equals(Pack.class)) {
            throw getNotEmbeddedClassException("ua.selnezo.db.model.Pack");
        } else if (clazz.equals(OwnershipFormUA.class)) {
            throw getNotEmbeddedClassException("ua.selnezo.db.model.OwnershipFormUA");
        } else if (clazz.equals(OwnershipFormRU.class)) {
            throw getNotEmbeddedClassException("ua.selnezo.db.model.OwnershipFormRU");
        } else if (clazz.equals(NewsUa.class)) {
            throw getNotEmbeddedClassException("ua.selnezo.db.model.NewsUa");
        } else if (clazz.equals(NewsRu.class)) {
            throw getNotEmbeddedClassException("ua.selnezo.db.model.NewsRu");
        } else if (clazz.equals(InternetDocument.class)) {
            throw getNotEmbeddedClassException("ua.selnezo.db.model.InternetDocument");
        } else if (clazz.equals(Fcm.class)) {
            throw getNotEmbeddedClassException("ua.selnezo.db.model.Fcm");
        } else if (clazz.equals(ua.selnezo.db.model.Error.class)) {
            // The message carries ua.selnezo.db.model.Error, which shows the model rather than
            // java.lang.Error.
            throw getNotEmbeddedClassException("ua.selnezo.db.model.Error");
        } else if (clazz.equals(EnteredAddress.class)) {
            throw getNotEmbeddedClassException("ua.selnezo.db.model.EnteredAddress");
        } else if (clazz.equals(DeletedTtn.class)) {
            throw getNotEmbeddedClassException("ua.selnezo.db.model.DeletedTtn");
        } else if (clazz.equals(CityStreet.class)) {
            throw getNotEmbeddedClassException("ua.selnezo.db.model.CityStreet");
        } else if (clazz.equals(CityModel.class)) {
            throw getNotEmbeddedClassException("ua.selnezo.db.model.CityModel");
        } else if (clazz.equals(CargoTypeUA.class)) {
            throw getNotEmbeddedClassException("ua.selnezo.db.model.CargoTypeUA");
        } else if (clazz.equals(CargoTypeRU.class)) {
            throw getNotEmbeddedClassException("ua.selnezo.db.model.CargoTypeRU");
        } else if (clazz.equals(CargoDescription.class)) {
            throw getNotEmbeddedClassException("ua.selnezo.db.model.CargoDescription");
        } else if (clazz.equals(BackwardDeliveryCargoTypeUA.class)) {
            throw getNotEmbeddedClassException("ua.selnezo.db.model.BackwardDeliveryCargoTypeUA");
        } else if (clazz.equals(BackwardDeliveryCargoTypeRU.class)) {
            throw getNotEmbeddedClassException("ua.selnezo.db.model.BackwardDeliveryCargoTypeRU");
        } else if (clazz.equals(OptionsSeat.class)) {
            // The only message string with the ua.selnezo.api.EN package. If OptionsSeat moves,
            // this literal must move with it, because it is not derived from the class.
            throw getNotEmbeddedClassException("ua.selnezo.api.EN.OptionsSeat");
        } else {
            // Reached for a realmObject whose superclass is none of the 42 models.
            throw getMissingProxyClassException(clazz);
        }
    }


    /**
     * Inserts a whole collection and uses the first element to choose the proxy. The first object
     * goes through that proxy's single-object insert. Then, if more elements remain, the same
     * proxy receives the iterator to process the rest. One cache map serves the whole collection,
     * so both steps see what the other recorded.
     */
    @Override
    public void insert(Realm realm, Collection<? extends RealmModel> objects) {
        // The iterator is taken once and shared by both steps below, so no element is written
        // twice.
        Iterator<? extends RealmModel> iterator = objects.iterator();
        // Sized to objects.size(), one slot per element. For an empty collection the capacity is 0
        // and the map is never used.
        java.util.Map<RealmModel, Long> cache = new HashMap<RealmModel, Long>(objects.size());
        // For an empty collection this is false, and the method returns without touching realm or
        // throwing, even though no class could be checked.
        if (iterator.hasNext()) {
            // Taking the first element here moves the iterator forward, so the bulk call below
            // receives only the elements after it.
            RealmModel first = iterator.next();

            // Proxies subclass the model, so the model class is the proxy's superclass
            Class clazz = (first instanceof RealmObjectProxy) ? first.getClass().getSuperclass() : first.getClass();

            // The same exact-class routing as the single insert, with the first element cast to
            // its model type. Its return value is not kept.
            if (clazz.equals(WarehouseScheduleNew.class)) {
                ua_selnezo_db_model_WarehouseScheduleNewRealmProxy.insert(realm, (WarehouseScheduleNew) first, cache);
            } else if (clazz.equals(WarehouseScheduleDayTime.class)) {
                ua_selnezo_db_model_WarehouseScheduleDayTimeRealmProxy.insert(realm, (WarehouseScheduleDayTime) first, cache);
            } else if (clazz.equals(WarehouseSchedule.class)) {
                ua_selnezo_db_model_WarehouseScheduleRealmProxy.insert(realm, (WarehouseSchedule) first, cache);
            } else if (clazz.equals(WareHouseType.class)) {
                ua_selnezo_db_model_WareHouseTypeRealmProxy.insert(realm, (WareHouseType) first, cache);
            } else if (clazz.equals(WareHouse.class)) {
                ua_selnezo_db_model_WareHouseRealmProxy.insert(realm, (WareHouse) first, cache);
            } else if (clazz.equals(UnSubscribeTtnNumber.class)) {
                ua_selnezo_db_model_UnSubscribeTtnNumberRealmProxy.insert(realm, (UnSubscribeTtnNumber) first, cache);
            } else if (clazz.equals(TypeOfPayerUA.class)) {
                ua_selnezo_db_model_TypeOfPayerUARealmProxy.insert(realm, (TypeOfPayerUA) first, cache);
            } else if (clazz.equals(TypeOfPayerRU.class)) {
                ua_selnezo_db_model_TypeOfPayerRURealmProxy.insert(realm, (TypeOfPayerRU) first, cache);
            } else if (clazz.equals(TypeOfPayerForRedeliveryUA.class)) {
                ua_selnezo_db_model_TypeOfPayerForRedeliveryUARealmProxy.insert(realm, (TypeOfPayerForRedeliveryUA) first, cache);
            } else if (clazz.equals(TypeOfPayerForRedeliveryRU.class)) {
                ua_selnezo_db_model_TypeOfPayerForRedeliveryRURealmProxy.insert(realm, (TypeOfPayerForRedeliveryRU) first, cache);
            } else if (clazz.equals(TransactionHistory.class)) {
                ua_selnezo_db_model_TransactionHistoryRealmProxy.insert(realm, (TransactionHistory) first, cache);
            } else if (clazz.equals(TimeInterval.class)) {
                ua_selnezo_db_model_TimeIntervalRealmProxy.insert(realm, (TimeInterval) first, cache);
            } else if (clazz.equals(SubscribeTtnNumber.class)) {
                ua_selnezo_db_model_SubscribeTtnNumberRealmProxy.insert(realm, (SubscribeTtnNumber) first, cache);
            } else if (clazz.equals(StatusDocuments.class)) {
                ua_selnezo_db_model_StatusDocumentsRealmProxy.insert(realm, (StatusDocuments) first, cache);
            } else if (clazz.equals(SettlmentAddressData.class)) {
                ua_selnezo_db_model_SettlmentAddressDataRealmProxy.insert(realm, (SettlmentAddressData) first, cache);
            } else if (clazz.equals(ServiceTypeUA.class)) {
                ua_selnezo_db_model_ServiceTypeUARealmProxy.insert(realm, (ServiceTypeUA) first, cache);
            } else if (clazz.equals(ServiceTypeRU.class)) {
                ua_selnezo_db_model_ServiceTypeRURealmProxy.insert(realm, (ServiceTypeRU) first, cache);
            } else if (clazz.equals(SafeServiceData.class)) {
                ua_selnezo_db_model_SafeServiceDataRealmProxy.insert(realm, (SafeServiceData) first, cache);
            } else if (clazz.equals(RegisterInternetDocument.class)) {
                ua_selnezo_db_model_RegisterInternetDocumentRealmProxy.insert(realm, (RegisterInternetDocument) first, cache);
            } else if (clazz.equals(RedeliveryPaymentCard.class)) {
                ua_selnezo_db_model_RedeliveryPaymentCardRealmProxy.insert(realm, (RedeliveryPaymentCard) first, cache);
            } else if (clazz.equals(Period.class)) {
                ua_selnezo_db_model_PeriodRealmProxy.insert(realm, (Period) first, cache);
            } else if (clazz.equals(Pallet.class)) {
                ua_selnezo_db_model_PalletRealmProxy.insert(realm, (Pallet) first, cache);
            } else if (clazz.equals(PackUA.class)) {
                ua_selnezo_db_model_PackUARealmProxy.insert(realm, (PackUA) first, cache);
            } else if (clazz.equals(PackRU.class)) {
                ua_selnezo_db_model_PackRURealmProxy.insert(realm, (PackRU) first, cache);
            } else if (clazz.equals(Pack.class)) {
                ua_selnezo_db_model_PackRealmProxy.insert(realm, (Pack) first, cache);
            } else if (clazz.equals(OwnershipFormUA.class)) {
                ua_selnezo_db_model_OwnershipFormUARealmProxy.insert(realm, (OwnershipFormUA) first, cache);
            } else if (clazz.equals(OwnershipFormRU.class)) {
                ua_selnezo_db_model_OwnershipFormRURealmProxy.insert(realm, (OwnershipFormRU) first, cache);
            } else if (clazz.equals(NewsUa.class)) {
                ua_selnezo_db_model_NewsUaRealmProxy.insert(realm, (NewsUa) first, cache);
            } else if (clazz.equals(NewsRu.class)) {
                ua_selnezo_db_model_NewsRuRealmProxy.insert(realm, (NewsRu) first, cache);
            } else if (clazz.equals(InternetDocument.class)) {
                ua_selnezo_db_model_InternetDocumentRealmProxy.insert(realm, (InternetDocument) first, cache);
            } else if (clazz.equals(Fcm.class)) {
                ua_selnezo_db_model_FcmRealmProxy.insert(realm, (Fcm) first, cache);
            } else if (clazz.equals(ua.selnezo.db.model.Error.class)) {
                // The first element is routed by the full name of the model Error.
                ua_selnezo_db_model_ErrorRealmProxy.insert(realm, (ua.selnezo.db.model.Error) first, cache);
            } else if (clazz.equals(EnteredAddress.class)) {
                ua_selnezo_db_model_EnteredAddressRealmProxy.insert(realm, (EnteredAddress) first, cache);
            } else if (clazz.equals(DeletedTtn.class)) {
                ua_selnezo_db_model_DeletedTtnRealmProxy.insert(realm, (DeletedTtn) first, cache);
            } else if (clazz.equals(CityStreet.class)) {
                ua_selnezo_db_model_CityStreetRealmProxy.insert(realm, (CityStreet) first, cache);
            } else if (clazz.equals(CityModel.class)) {
                ua_selnezo_db_model_CityModelRealmProxy.insert(realm, (CityModel) first, cache);
            } else if (clazz.equals(CargoTypeUA.class)) {
                ua_selnezo_db_model_CargoTypeUARealmProxy.insert(realm, (CargoTypeUA) first, cache);
            } else if (clazz.equals(CargoTypeRU.class)) {
                ua_selnezo_db_model_CargoTypeRURealmProxy.insert(realm, (CargoTypeRU) first, cache);
            } else if (clazz.equals(CargoDescription.class)) {
                ua_selnezo_db_model_CargoDescriptionRealmProxy.insert(realm, (CargoDescription) first, cache);
            } else if (clazz.equals(BackwardDeliveryCargoTypeUA.class)) {
                ua_selnezo_db_model_BackwardDeliveryCargoTypeUARealmProxy.insert(realm, (BackwardDeliveryCargoTypeUA) first, cache);
            } else if (clazz.equals(BackwardDeliveryCargoTypeRU.class)) {
                ua_selnezo_db_model_BackwardDeliveryCargoTypeRURealmProxy.insert(realm, (BackwardDeliveryCargoTypeRU) first, cache);
            } else if (clazz.equals(OptionsSeat.class)) {
                ua_selnezo_api_EN_OptionsSeatRealmProxy.insert(realm, (OptionsSeat) first, cache);
            } else {
                // An unknown first element throws before anything is inserted, and the rest of the
                // collection is never looked at.
                throw getMissingProxyClassException(clazz);
            }
            // With exactly one element this is false, and the single insert above is all the work.
            // Example: a list of three Period objects has its first element inserted at the Period
            // branch above, then an iterator still holding the other two is passed to the Period
            // proxy below.
            if (iterator.hasNext()) {
                if (clazz.equals(WarehouseScheduleNew.class)) {
                    // The second chain repeats the same tests on the same clazz, so the branch
                    // taken always names the same proxy as the one used for the first element. The
                    // remaining elements are not tested against the model list here; they go to
                    // that proxy as they are.
                    ua_selnezo_db_model_WarehouseScheduleNewRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(WarehouseScheduleDayTime.class)) {
                    ua_selnezo_db_model_WarehouseScheduleDayTimeRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(WarehouseSchedule.class)) {
                    ua_selnezo_db_model_WarehouseScheduleRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(WareHouseType.class)) {
                    ua_selnezo_db_model_WareHouseTypeRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(WareHouse.class)) {
                    ua_selnezo_db_model_WareHouseRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(UnSubscribeTtnNumber.class)) {
                    ua_selnezo_db_model_UnSubscribeTtnNumberRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(TypeOfPayerUA.class)) {
                    ua_selnezo_db_model_TypeOfPayerUARealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(TypeOfPayerRU.class)) {
                    ua_selnezo_db_model_TypeOfPayerRURealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(TypeOfPayerForRedeliveryUA.class)) {
                    ua_selnezo_db_model_TypeOfPayerForRedeliveryUARealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(TypeOfPayerForRedeliveryRU.class)) {
                    ua_selnezo_db_model_TypeOfPayerForRedeliveryRURealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(TransactionHistory.class)) {
                    ua_selnezo_db_model_TransactionHistoryRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(TimeInterval.class)) {
                    ua_selnezo_db_model_TimeIntervalRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(SubscribeTtnNumber.class)) {
                    ua_selnezo_db_model_SubscribeTtnNumberRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(StatusDocuments.class)) {
                    ua_selnezo_db_model_StatusDocumentsRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(SettlmentAddressData.class)) {
                    ua_selnezo_db_model_SettlmentAddressDataRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(ServiceTypeUA.class)) {
                    ua_selnezo_db_model_ServiceTypeUARealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(ServiceTypeRU.class)) {
                    ua_selnezo_db_model_ServiceTypeRURealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(SafeServiceData.class)) {
                    ua_selnezo_db_model_SafeServiceDataRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(RegisterInternetDocument.class)) {
                    ua_selnezo_db_model_RegisterInternetDocumentRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(RedeliveryPaymentCard.class)) {
                    ua_selnezo_db_model_RedeliveryPaymentCardRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(Period.class)) {
                    ua_selnezo_db_model_PeriodRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(Pallet.class)) {
                    ua_selnezo_db_model_PalletRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(PackUA.class)) {
                    ua_selnezo_db_model_PackUARealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(PackRU.class)) {
                    ua_selnezo_db_model_PackRURealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(Pack.class)) {
                    ua_selnezo_db_model_PackRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(OwnershipFormUA.class)) {
                    ua_selnezo_db_model_OwnershipFormUARealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(OwnershipFormRU.class)) {
                    ua_selnezo_db_model_OwnershipFormRURealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(NewsUa.class)) {
                    ua_selnezo_db_model_NewsUaRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(NewsRu.class)) {
                    ua_selnezo_db_model_NewsRuRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(InternetDocument.class)) {
                    ua_selnezo_db_model_InternetDocumentRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(Fcm.class)) {
                    ua_selnezo_db_model_FcmRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(ua.selnezo.db.model.Error.class)) {
                    // The remaining elements go to the proxy of the model Error, chosen by the
                    // first element's class.
                    ua_selnezo_db_model_ErrorRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(EnteredAddress.class)) {
                    ua_selnezo_db_model_EnteredAddressRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(DeletedTtn.class)) {
                    ua_selnezo_db_model_DeletedTtnRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(CityStreet.class)) {
                    ua_selnezo_db_model_CityStreetRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(CityModel.class)) {
                    ua_selnezo_db_model_CityModelRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(CargoTypeUA.class)) {
                    ua_selnezo_db_model_CargoTypeUARealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(CargoTypeRU.class)) {
                    ua_selnezo_db_model_CargoTypeRURealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(CargoDescription.class)) {
                    ua_selnezo_db_model_CargoDescriptionRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(BackwardDeliveryCargoTypeUA.class)) {
                    ua_selnezo_db_model_BackwardDeliveryCargoTypeUARealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(BackwardDeliveryCargoTypeRU.class)) {
                    ua_selnezo_db_model_BackwardDeliveryCargoTypeRURealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(OptionsSeat.class)) {
                    // The rest of an OptionsSeat collection is handed to the proxy with the
                    // ua_selnezo_api_EN_ prefix.
                    ua_selnezo_api_EN_OptionsSeatRealmProxy.insert(realm, iterator, cache);
                } else {
                    throw getMissingProxyClassException(clazz);
                }
            }
        }
    }


    /**
     * Routes bulk writes for every model class listed below to its per-class generated proxy. Each
     * proxy name is the model's package with dots replaced by underscores, plus the class name and
     * "RealmProxy". For example, ua.selnezo.api.EN.OptionsSeat maps to
     * ua_selnezo_api_EN_OptionsSeatRealmProxy.
     */
    @Override
    @SuppressWarnings("cast")
    public void insertOrUpdate(Realm realm, Collection<? extends RealmModel> objects) {
        // A single iterator serves both the first-element write and the bulk write. The first
        // element is consumed once and never reaches the bulk call.
        Iterator<? extends RealmModel> iterator = objects.iterator();
        // Capacity objects.size(). The map is local to this call, so what the proxies record in it
        // is dropped when the method returns.
        java.util.HashMap<RealmModel,Long> cache = new java.util.HashMap<RealmModel,Long>(objects.size());
        // An empty collection skips everything, with no write and no exception.
        if (iterator.hasNext()) {
            // The class of the first element selects the proxy that handles all remaining elements
            RealmModel first = iterator.next();
            Class clazz = (first instanceof RealmObjectProxy) ?
                first.getClass().getSuperclass() : first.getClass();
            // The first element's model decides the branch, and the proxy's insertOrUpdate handles
            // that one object. Its return value is not kept.
            if (clazz.equals(WarehouseScheduleNew.class)) {
                ua_selnezo_db_model_WarehouseScheduleNewRealmProxy.insertOrUpdate(realm, (WarehouseScheduleNew) first, cache);
            } else if (clazz.equals(WarehouseScheduleDayTime.class)) {
                ua_selnezo_db_model_WarehouseScheduleDayTimeRealmProxy.insertOrUpdate(realm, (WarehouseScheduleDayTime) first, cache);
            } else if (clazz.equals(WarehouseSchedule.class)) {
                ua_selnezo_db_model_WarehouseScheduleRealmProxy.insertOrUpdate(realm, (WarehouseSchedule) first, cache);
            } else if (clazz.equals(WareHouseType.class)) {
                ua_selnezo_db_model_WareHouseTypeRealmProxy.insertOrUpdate(realm, (WareHouseType) first, cache);
            } else if (clazz.equals(WareHouse.class)) {
                ua_selnezo_db_model_WareHouseRealmProxy.insertOrUpdate(realm, (WareHouse) first, cache);
            } else if (clazz.equals(UnSubscribeTtnNumber.class)) {
                ua_selnezo_db_model_UnSubscribeTtnNumberRealmProxy.insertOrUpdate(realm, (UnSubscribeTtnNumber) first, cache);
            } else if (clazz.equals(TypeOfPayerUA.class)) {
                ua_selnezo_db_model_TypeOfPayerUARealmProxy.insertOrUpdate(realm, (TypeOfPayerUA) first, cache);
            } else if (clazz.equals(TypeOfPayerRU.class)) {
                ua_selnezo_db_model_TypeOfPayerRURealmProxy.insertOrUpdate(realm, (TypeOfPayerRU) first, cache);
            } else if (clazz.equals(TypeOfPayerForRedeliveryUA.class)) {
                ua_selnezo_db_model_TypeOfPayerForRedeliveryUARealmProxy.insertOrUpdate(realm, (TypeOfPayerForRedeliveryUA) first, cache);
            } else if (clazz.equals(TypeOfPayerForRedeliveryRU.class)) {
                ua_selnezo_db_model_TypeOfPayerForRedeliveryRURealmProxy.insertOrUpdate(realm, (TypeOfPayerForRedeliveryRU) first, cache);
            } else if (clazz.equals(TransactionHistory.class)) {
                ua_selnezo_db_model_TransactionHistoryRealmProxy.insertOrUpdate(realm, (TransactionHistory) first, cache);
            } else if (clazz.equals(TimeInterval.class)) {
                ua_selnezo_db_model_TimeIntervalRealmProxy.insertOrUpdate(realm, (TimeInterval) first, cache);
            } else if (clazz.equals(SubscribeTtnNumber.class)) {
                ua_selnezo_db_model_SubscribeTtnNumberRealmProxy.insertOrUpdate(realm, (SubscribeTtnNumber) first, cache);
            } else if (clazz.equals(StatusDocuments.class)) {
                ua_selnezo_db_model_StatusDocumentsRealmProxy.insertOrUpdate(realm, (StatusDocuments) first, cache);
            } else if (clazz.equals(SettlmentAddressData.class)) {
                ua_selnezo_db_model_SettlmentAddressDataRealmProxy.insertOrUpdate(realm, (SettlmentAddressData) first, cache);
            } else if (clazz.equals(ServiceTypeUA.class)) {
                ua_selnezo_db_model_ServiceTypeUARealmProxy.insertOrUpdate(realm, (ServiceTypeUA) first, cache);
            } else if (clazz.equals(ServiceTypeRU.class)) {
                ua_selnezo_db_model_ServiceTypeRURealmProxy.insertOrUpdate(realm, (ServiceTypeRU) first, cache);
            } else if (clazz.equals(SafeServiceData.class)) {
                ua_selnezo_db_model_SafeServiceDataRealmProxy.insertOrUpdate(realm, (SafeServiceData) first, cache);
            } else if (clazz.equals(RegisterInternetDocument.class)) {
                ua_selnezo_db_model_RegisterInternetDocumentRealmProxy.insertOrUpdate(realm, (RegisterInternetDocument) first, cache);
            } else if (clazz.equals(RedeliveryPaymentCard.class)) {
                ua_selnezo_db_model_RedeliveryPaymentCardRealmProxy.insertOrUpdate(realm, (RedeliveryPaymentCard) first, cache);
            } else if (clazz.equals(Period.class)) {
                ua_selnezo_db_model_PeriodRealmProxy.insertOrUpdate(realm, (Period) first, cache);
            } else if (clazz.equals(Pallet.class)) {
                ua_selnezo_db_model_PalletRealmProxy.insertOrUpdate(realm, (Pallet) first, cache);
            } else if (clazz.equals(PackUA.class)) {
                ua_selnezo_db_model_PackUARealmProxy.insertOrUpdate(realm, (PackUA) first, cache);
            } else if (clazz.equals(PackRU.class)) {
                ua_selnezo_db_model_PackRURealmProxy.insertOrUpdate(realm, (PackRU) first, cache);
            } else if (clazz.equals(Pack.class)) {
                ua_selnezo_db_model_PackRealmProxy.insertOrUpdate(realm, (Pack) first, cache);
            } else if (clazz.equals(OwnershipFormUA.class)) {
                ua_selnezo_db_model_OwnershipFormUARealmProxy.insertOrUpdate(realm, (OwnershipFormUA) first, cache);
            } else if (clazz.equals(OwnershipFormRU.class)) {
                ua_selnezo_db_model_OwnershipFormRURealmProxy.insertOrUpdate(realm, (OwnershipFormRU) first, cache);
            } else if (clazz.equals(NewsUa.class)) {
                ua_selnezo_db_model_NewsUaRealmProxy.insertOrUpdate(realm, (NewsUa) first, cache);
            } else if (clazz.equals(NewsRu.class)) {
                ua_selnezo_db_model_NewsRuRealmProxy.insertOrUpdate(realm, (NewsRu) first, cache);
            } else if (clazz.equals(InternetDocument.class)) {
                ua_selnezo_db_model_InternetDocumentRealmProxy.insertOrUpdate(realm, (InternetDocument) first, cache);
            } else if (clazz.equals(Fcm.class)) {
                ua_selnezo_db_model_FcmRealmProxy.insertOrUpdate(realm, (Fcm) first, cache);
            } else if (clazz.equals(ua.selnezo.db.model.Error.class)) {
                // The first element of a collection of the model Error is written here.
                ua_selnezo_db_model_ErrorRealmProxy.insertOrUpdate(realm, (ua.selnezo.db.model.Error) first, cache);
            } else if (clazz.equals(EnteredAddress.class)) {
                ua_selnezo_db_model_EnteredAddressRealmProxy.insertOrUpdate(realm, (EnteredAddress) first, cache);
            } else if (clazz.equals(DeletedTtn.class)) {
                ua_selnezo_db_model_DeletedTtnRealmProxy.insertOrUpdate(realm, (DeletedTtn) first, cache);
            } else if (clazz.equals(CityStreet.class)) {
                ua_selnezo_db_model_CityStreetRealmProxy.insertOrUpdate(realm, (CityStreet) first, cache);
            } else if (clazz.equals(CityModel.class)) {
                ua_selnezo_db_model_CityModelRealmProxy.insertOrUpdate(realm, (CityModel) first, cache);
            } else if (clazz.equals(CargoTypeUA.class)) {
                ua_selnezo_db_model_CargoTypeUARealmProxy.insertOrUpdate(realm, (CargoTypeUA) first, cache);
            } else if (clazz.equals(CargoTypeRU.class)) {
                ua_selnezo_db_model_CargoTypeRURealmProxy.insertOrUpdate(realm, (CargoTypeRU) first, cache);
            } else if (clazz.equals(CargoDescription.class)) {
                ua_selnezo_db_model_CargoDescriptionRealmProxy.insertOrUpdate(realm, (CargoDescription) first, cache);
            } else if (clazz.equals(BackwardDeliveryCargoTypeUA.class)) {
                ua_selnezo_db_model_BackwardDeliveryCargoTypeUARealmProxy.insertOrUpdate(realm, (BackwardDeliveryCargoTypeUA) first, cache);
            } else if (clazz.equals(BackwardDeliveryCargoTypeRU.class)) {
                ua_selnezo_db_model_BackwardDeliveryCargoTypeRURealmProxy.insertOrUpdate(realm, (BackwardDeliveryCargoTypeRU) first, cache);
            } else if (clazz.equals(OptionsSeat.class)) {
                ua_selnezo_api_EN_OptionsSeatRealmProxy.insertOrUpdate(realm, (OptionsSeat) first, cache);
            } else {
                // An unknown first element stops the method before any write, and the remaining
                // elements are never read.
                throw getMissingProxyClassException(clazz);
            }
            // False for a one-element collection, so only the write above happens.
            if (iterator.hasNext()) {
                if (clazz.equals(WarehouseScheduleNew.class)) {
                    // The proxy chosen here matches the one used for the first element, because
                    // clazz is unchanged. The iterator now holds only the elements after the
                    // first.
                    ua_selnezo_db_model_WarehouseScheduleNewRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(WarehouseScheduleDayTime.class)) {
                    ua_selnezo_db_model_WarehouseScheduleDayTimeRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(WarehouseSchedule.class)) {
                    ua_selnezo_db_model_WarehouseScheduleRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(WareHouseType.class)) {
                    ua_selnezo_db_model_WareHouseTypeRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(WareHouse.class)) {
                    ua_selnezo_db_model_WareHouseRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(UnSubscribeTtnNumber.class)) {
                    ua_selnezo_db_model_UnSubscribeTtnNumberRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(TypeOfPayerUA.class)) {
                    ua_selnezo_db_model_TypeOfPayerUARealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(TypeOfPayerRU.class)) {
                    ua_selnezo_db_model_TypeOfPayerRURealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(TypeOfPayerForRedeliveryUA.class)) {
                    ua_selnezo_db_model_TypeOfPayerForRedeliveryUARealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(TypeOfPayerForRedeliveryRU.class)) {
                    ua_selnezo_db_model_TypeOfPayerForRedeliveryRURealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(TransactionHistory.class)) {
                    ua_selnezo_db_model_TransactionHistoryRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(TimeInterval.class)) {
                    ua_selnezo_db_model_TimeIntervalRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(SubscribeTtnNumber.class)) {
                    ua_selnezo_db_model_SubscribeTtnNumberRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(StatusDocuments.class)) {
                    ua_selnezo_db_model_StatusDocumentsRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(SettlmentAddressData.class)) {
                    ua_selnezo_db_model_SettlmentAddressDataRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(ServiceTypeUA.class)) {
                    ua_selnezo_db_model_ServiceTypeUARealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(ServiceTypeRU.class)) {
                    ua_selnezo_db_model_ServiceTypeRURealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(SafeServiceData.class)) {
                    ua_selnezo_db_model_SafeServiceDataRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(RegisterInternetDocument.class)) {
                    ua_selnezo_db_model_RegisterInternetDocumentRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(RedeliveryPaymentCard.class)) {
                    ua_selnezo_db_model_RedeliveryPaymentCardRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(Period.class)) {
                    ua_selnezo_db_model_PeriodRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(Pallet.class)) {
                    ua_selnezo_db_model_PalletRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(PackUA.class)) {
                    ua_selnezo_db_model_PackUARealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(PackRU.class)) {
                    ua_selnezo_db_model_PackRURealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(Pack.class)) {
                    ua_selnezo_db_model_PackRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(OwnershipFormUA.class)) {
                    ua_selnezo_db_model_OwnershipFormUARealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(OwnershipFormRU.class)) {
                    ua_selnezo_db_model_OwnershipFormRURealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(NewsUa.class)) {
                    ua_selnezo_db_model_NewsUaRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(NewsRu.class)) {
                    ua_selnezo_db_model_NewsRuRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(InternetDocument.class)) {
                    ua_selnezo_db_model_InternetDocumentRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(Fcm.class)) {
                    ua_selnezo_db_model_FcmRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(ua.selnezo.db.model.Error.class)) {
                    // The remaining elements of an Error collection go to the proxy of the model
                    // Error.
                    ua_selnezo_db_model_ErrorRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(EnteredAddress.class)) {
                    ua_selnezo_db_model_EnteredAddressRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(DeletedTtn.class)) {
                    ua_selnezo_db_model_DeletedTtnRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(CityStreet.class)) {
                    ua_selnezo_db_model_CityStreetRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(CityModel.class)) {
                    ua_selnezo_db_model_CityModelRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(CargoTypeUA.class)) {
                    ua_selnezo_db_model_CargoTypeUARealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(CargoTypeRU.class)) {
                    ua_selnezo_db_model_CargoTypeRURealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(CargoDescription.class)) {
                    ua_selnezo_db_model_CargoDescriptionRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(BackwardDeliveryCargoTypeUA.class)) {
                    ua_selnezo_db_model_BackwardDeliveryCargoTypeUARealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(BackwardDeliveryCargoTypeRU.class)) {
                    ua_selnezo_db_model_BackwardDeliveryCargoTypeRURealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(OptionsSeat.class)) {
                    // The rest of an OptionsSeat collection goes to the proxy with the
                    // ua_selnezo_api_EN_ prefix.
                    ua_selnezo_api_EN_OptionsSeatRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else {
                    throw getMissingProxyClassException(clazz);
                }
            }
        }
    }

    /**
     * Always returns the constant true. Nothing in this class changes the answer at run time.
     */
    @Override
    public boolean transformerApplied() {
        return true;
    }
}
