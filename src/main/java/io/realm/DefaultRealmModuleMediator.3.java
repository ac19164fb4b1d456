package io.realm;

import io.realm.annotations.RealmModule;
import io.realm.internal.ColumnInfo;
import io.realm.internal.OsSchemaInfo;
import io.realm.internal.RealmObjectProxy;
import io.realm.internal.RealmProxyMediator;
import java.util.Map;

// Maps Realm model classes to their generated proxies.
@RealmModule
class DefaultRealmModuleMediator extends RealmProxyMediator {

    /**
     * Returns the column layout for one model class by handing the schema info to that class's
     * proxy. Only the classes listed here have a branch, and any other class ends at the exception
     * at the bottom.
     */
    @Override
    public ColumnInfo createColumnInfo(Class<? extends RealmModel> clazz, OsSchemaInfo schemaInfo) {
        // Runs before any comparison, so whatever the base mediator checks on the argument is
        // enforced before a branch is chosen.
        checkClass(clazz);

        // Matching uses equals, not isAssignableFrom, so clazz must be the model class itself. A
        // proxy subclass or any other subtype of a listed model matches no branch and falls
        // through to the exception. Because the match is exact, the order of branches does not
        // matter, and Pack never catches PackUA or PackRU.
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
            return ua_selnezo_api_EN_OptionsSeatRealmProxy.createColumnInfo(schemaInfo);
        } else {
            // getMissingProxyClassException returns the exception rather than throwing it, so the
            // explicit throw is what stops the method. Without it, this path would have no return
            // value.
            throw getMissingProxyClassException(clazz);
        }
    }

    /**
     * The (E) cast is unchecked and clazz.cast repeats a cast that the compiler can already see.
     * This annotation keeps the redundant-cast warning out of every branch below.
     */
    @SuppressWarnings("cast")
    @Override
    public <E extends RealmModel> E createDetachedCopy(E realmObject, int maxDepth, Map<RealmModel, RealmObjectProxy.CacheData<RealmModel>> cache) {
        // The branch is chosen from the superclass of the object's runtime class, not from the
        // class itself. This fits an object whose runtime class is a proxy subclass of a listed
        // model. A plain instance of a model has a superclass that is not that model. Unless that
        // superclass happens to be one of the listed models, such an instance reaches the
        // exception. A null realmObject fails here with a NullPointerException before any branch
        // is tried.
        Class clazz = realmObject.getClass().getSuperclass();

        // This chain lists the same models in the same order as createColumnInfo. A model added to
        // one method and not the other works for one operation and fails with the missing-proxy
        // exception in the other.
        if (clazz.equals(ua.selnezo.db.model.WarehouseScheduleNew.class)) {
            // The top object is copied starting at depth 0, with maxDepth as the limit the proxy
            // is given. The same cache map is passed down unchanged, so one map serves the whole
            // copy of this object graph. The argument cast to the model type cannot fail on this
            // branch, because clazz, the object's superclass, equals that model class. clazz.cast
            // then checks at run time that the proxy's result is an instance of the model before
            // it is returned as E.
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
            // This is the same pattern as above. The object is cast to Pack only after its
            // superclass was found to equal Pack exactly, so a PackUA or PackRU object never
            // reaches this cast.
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
            // The argument is cast to the api.EN model type, not a db.model type. This cast must
            // name the same class that the matching condition above tests, or it fails with a
            // ClassCastException.
            return (E) clazz.cast(ua_selnezo_api_EN_OptionsSeatRealmProxy.createDetachedCopy((ua.selnezo.api.EN.OptionsSeat) realmObject, 0, maxDepth, cache));
        } else {
            // clazz here is the superclass of the object passed in, so the exception reports that
            // class rather than the object's own runtime class.
            throw getMissingProxyClassException(clazz);
        }
    }

}
