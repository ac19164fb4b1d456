package io.realm;

import io.realm.annotations.RealmModule;
import io.realm.internal.RealmObjectProxy;
import io.realm.internal.RealmProxyMediator;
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

/**
 * Routes Realm's generic copy calls to the proxy class generated for each model. Every model class
 * handled here needs its own branch. A class without one compiles fine but fails at runtime in the
 * final else.
 */
@RealmModule
class DefaultRealmModuleMediator extends RealmProxyMediator {

    /**
     * The unchecked warning comes from the (E) casts. clazz.cast only checks against the resolved
     * model class, not against the caller's E.
     */
    @SuppressWarnings("unchecked")
    @Override
    public <E extends RealmModel> E copyOrUpdate(Realm realm, E obj, boolean update,
                                                 Map<RealmModel, RealmObjectProxy> cache, Set<ImportFlag> flags) {
        // Proxies are subclasses of the model, so resolve to the model class first.
        Class<?> clazz = (obj instanceof RealmObjectProxy) ? obj.getClass().getSuperclass() : obj.getClass();

        // Matching uses exact class equality, not instanceof. Branch order therefore never changes
        // which branch runs, only how many comparisons a class passes through. A subclass of a
        // listed model that is not itself a proxy matches nothing and reaches the exception. A
        // null obj never gets here: obj.getClass() above throws NullPointerException first.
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
            return (E) clazz.cast(ua_selnezo_db_model_WarehouseScheduleRealmProxy.copyOrUpdate(realm, (ua_selnezo_db_model_WarehouseScheduleRealmProxy.WarehouseScheduleColumnInfo) realm.getSchema().getColumnInfo(WarehouseSchedule.class), (WarehouseSchedule) obj, update, cache, flags));
        } else if (clazz.equals(WareHouseType.class)) {
            return (E) clazz.cast(ua_selnezo_db_model_WareHouseTypeRealmProxy.copyOrUpdate(realm, (ua_selnezo_db_model_WareHouseTypeRealmProxy.WareHouseTypeColumnInfo) realm.getSchema().getColumnInfo(WareHouseType.class), (WareHouseType) obj, update, cache, flags));
        } else if (clazz.equals(WareHouse.class)) {
            return (E) clazz.cast(ua_selnezo_db_model_WareHouseRealmProxy.copyOrUpdate(realm, (ua_selnezo_db_model_WareHouseRealmProxy.WareHouseColumnInfo) realm.getSchema().getColumnInfo(WareHouse.class), (WareHouse) obj, update, cache, flags));
        } else if (clazz.equals(UnSubscribeTtnNumber.class)) {
            return (E) clazz.cast(ua_selnezo_db_model_UnSubscribeTtnNumberRealmProxy.copyOrUpdate(realm, (ua_selnezo_db_model_UnSubscribeTtnNumberRealmProxy.UnSubscribeTtnNumberColumnInfo) realm.getSchema().getColumnInfo(UnSubscribeTtnNumber.class), (UnSubscribeTtnNumber) obj, update, cache, flags));
        } else if (clazz.equals(TypeOfPayerUA.class)) {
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
            // PackUA, PackRU and Pack each need their own branch. Equality matching means the Pack
            // branch never handles the other two, whatever their type relationship.
            return (E) clazz.cast(ua_selnezo_db_model_PackUARealmProxy.copyOrUpdate(realm, (ua_selnezo_db_model_PackUARealmProxy.PackUAColumnInfo) realm.getSchema().getColumnInfo(PackUA.class), (PackUA) obj, update, cache, flags));
        } else if (clazz.equals(PackRU.class)) {
            return (E) clazz.cast(ua_selnezo_db_model_PackRURealmProxy.copyOrUpdate(realm, (ua_selnezo_db_model_PackRURealmProxy.PackRUColumnInfo) realm.getSchema().getColumnInfo(PackRU.class), (PackRU) obj, update, cache, flags));
        } else if (clazz.equals(Pack.class)) {
            // If this branch is removed, a Pack goes to the exception. It would not be picked up
            // by PackRU or PackUA above.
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
            // The model's full name is also used for the cast and the getColumnInfo lookup. A bare
            // Error in either place would refer to java.lang.Error.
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
            return (E) clazz.cast(ua_selnezo_api_EN_OptionsSeatRealmProxy.copyOrUpdate(realm, (ua_selnezo_api_EN_OptionsSeatRealmProxy.OptionsSeatColumnInfo) realm.getSchema().getColumnInfo(OptionsSeat.class), (OptionsSeat) obj, update, cache, flags));
        } else {
            // Reached for any class with no branch above, including a proxy whose superclass is
            // not one of the listed models. getMissingProxyClassException builds the exception and
            // this line throws it, so nothing is ever copied for such an object.
            throw getMissingProxyClassException(clazz);
        }
    }

}
