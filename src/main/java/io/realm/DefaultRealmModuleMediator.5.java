package io.realm;

import io.realm.annotations.RealmModule;
import io.realm.internal.OsObjectSchemaInfo;
import io.realm.internal.RealmProxyMediator;
import java.util.HashMap;
import java.util.Map;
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

// Maps model classes to their names, Realm proxy schema info and primary key checks.
@RealmModule
class DefaultRealmModuleMediator extends RealmProxyMediator {

    /**
     * Handed out as is by getModelClasses. The same set instance is shared by every caller.
     */
    private static final Set<Class<? extends RealmModel>> MODEL_CLASSES;

    /**
     * Resolves a simple model name to its class. Matching is exact and case-sensitive, so
     * "warehouse" or a fully qualified name does not match anything.
     */
    @Override
    public Class<? extends RealmModel> getClazzImpl(String className) {
        // Validated before any comparison, so the equals calls below are never made on a name that
        // failed the base class check.
        checkClassName(className);

        // Every test uses full-string equality, so "WarehouseSchedule" cannot match
        // "WarehouseScheduleNew" or the reverse. The order of these tests therefore does not
        // change the result.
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
        // Fully qualified because an unqualified Error would resolve to java.lang.Error, which is
        // imported implicitly. The model Error class is deliberately not imported for the same
        // reason.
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
        if (className.equals("OptionsSeat")) {
            return OptionsSeat.class;
        }
        // Any name not listed above ends here, and the exception is built by the base mediator.
        // This method never returns null for an unknown name.
        throw getMissingProxyClassException(className);
    }

    /**
     * Builds a new map on every call, with one entry per model class. Each value comes from that
     * class's generated proxy. The key set must stay the same as the classes handled by
     * getClazzImpl and getSimpleClassNameImpl, or schema checks and name lookups will disagree.
     */
    @Override
    public Map<Class<? extends RealmModel>, OsObjectSchemaInfo> getExpectedObjectSchemaInfoMap() {
        // Initial capacity 42 matches the 42 entries below. HashMap rounds it up to a table of 64
        // slots, which resizes only after 48 entries (64 × 0.75), so filling this map never
        // triggers a rehash. If model classes are added past 48, raise this number.
        Map<Class<? extends RealmModel>, OsObjectSchemaInfo> infoMap =
                new HashMap<Class<? extends RealmModel>, OsObjectSchemaInfo>(42);
        infoMap.put(WarehouseScheduleNew.class,
                ua_selnezo_db_model_WarehouseScheduleNewRealmProxy.getExpectedObjectSchemaInfo());
        infoMap.put(WarehouseScheduleDayTime.class,
                ua_selnezo_db_model_WarehouseScheduleDayTimeRealmProxy.getExpectedObjectSchemaInfo());
        infoMap.put(WarehouseSchedule.class,
                ua_selnezo_db_model_WarehouseScheduleRealmProxy.getExpectedObjectSchemaInfo());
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
        // Qualified for the same reason as in getClazzImpl: a bare Error means java.lang.Error.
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
        // OptionsSeat lives in a different package from the other models. Its proxy name follows
        // that package, so it is the only proxy without the db_model prefix.
        infoMap.put(OptionsSeat.class, ua_selnezo_api_EN_OptionsSeatRealmProxy.getExpectedObjectSchemaInfo());
        return infoMap;
    }

    /**
     * Returns the shared static set itself, not a per-call copy.
     */
    @Override
    public Set<Class<? extends RealmModel>> getModelClasses() {
        return MODEL_CLASSES;
    }

    /**
     * Reverse of getClazzImpl. Each string returned here must be exactly the name getClazzImpl
     * accepts for the same class, so that a name and its class can be converted back and forth.
     */
    @Override
    public String getSimpleClassNameImpl(Class<? extends RealmModel> clazz) {
        // Validated before the equality checks, so input rejected by the base class never reaches
        // the comparisons below.
        checkClass(clazz);

        // Comparison uses equals on the Class object, so only the exact model class matches. A
        // subclass or proxy subclass falls through to the exception at the end.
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
        // The model Error class, not java.lang.Error, because the name is fully qualified.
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
            return "CargoDescription";
        }
        // Reached for any class not listed above, including subclasses of listed models. The
        // caller gets the exception built by the base mediator, not a null name.
        throw getMissingProxyClassException(clazz);
    }

    /**
     * Tells whether a model class declares a primary key. There is no checkClass call here, so a
     * class this mediator does not know returns false instead of throwing. A null class makes
     * isAssignableFrom throw NullPointerException.
     */
    @Override
    public boolean hasPrimaryKeyImpl(Class<? extends RealmModel> clazz) {
        // Matching uses isAssignableFrom, so a subclass of a listed model also counts as having a
        // primary key. getSimpleClassNameImpl, by contrast, only accepts the exact class.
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
        // Qualified so the check tests the model Error class, not java.lang.Error.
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
        // Reached by EnteredAddress, SubscribeTtnNumber, TimeInterval, TransactionHistory,
        // UnSubscribeTtnNumber, WarehouseSchedule and OptionsSeat, which are the 7 of the 42
        // models left out of the list above. Any class not known to this mediator also ends up
        // here.
        return false;
    }
}
