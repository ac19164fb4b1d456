package io.realm;

import io.realm.annotations.RealmModule;
import io.realm.internal.RealmObjectProxy;
import io.realm.internal.RealmProxyMediator;
import java.util.Map;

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

/**
 * Mediator for the default module. Every model class it knows appears as one branch in both insert
 * and insertOrUpdate, and the two lists must stay the same. A new model needs an import and a
 * branch in each method, or saving it fails at runtime with the exception thrown at the end of
 * each chain.
 */
@RealmModule
class DefaultRealmModuleMediator extends RealmProxyMediator {

    /**
     * Writes an object through the proxy generated for its model class, passing realm and cache
     * through untouched and returning the proxy's long result unchanged. A null object fails with
     * NullPointerException on getClass() before any branch is tried, because instanceof is false
     * for null and so the second operand runs.
     */
    @Override
    public long insert(Realm realm, RealmModel object, Map<RealmModel,Long> cache) {
        // Managed objects are proxy subclasses, so dispatch on the model class they extend.
        Class<?> clazz = (object instanceof RealmObjectProxy) ? object.getClass().getSuperclass() : object.getClass();

        // Each test uses equals, not instanceof, so only the exact model class or its proxy
        // matches. A subclass of a listed model falls through to the exception. Since no two
        // branches can match the same class, their order does not affect the result, and the cast
        // in each branch cannot fail.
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
            return ua_selnezo_api_EN_OptionsSeatRealmProxy.insert(realm, (OptionsSeat) object, cache);
        } else {
            throw getMissingProxyClassException(clazz);
        }
    }

    /**
     * Same dispatch as insert, but through each proxy's insertOrUpdate. In Realm that updates an
     * existing row with the same primary key rather than failing on the duplicate, so callers that
     * may write an already stored object use this path. Null input fails the same way as in
     * insert.
     */
    @Override
    public long insertOrUpdate(Realm realm, RealmModel object, Map<RealmModel,Long> cache) {
        // Managed objects are proxy subclasses, so dispatch on the model class they extend.
        Class<?> clazz = (object instanceof RealmObjectProxy) ? object.getClass().getSuperclass() : object.getClass();

        // Matches the insert chain branch for branch. When a model is added, removed or renamed,
        // both chains must change together, or one of the two write paths will throw for that
        // class while the other still works.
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
            return ua_selnezo_api_EN_OptionsSeatRealmProxy.insertOrUpdate(realm, (OptionsSeat) object, cache);
        } else {
            throw getMissingProxyClassException(clazz);
        }
    }

}
