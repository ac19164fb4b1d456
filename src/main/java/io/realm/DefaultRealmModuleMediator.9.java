package io.realm;

import io.realm.annotations.RealmModule;
import io.realm.internal.RealmObjectProxy;
import io.realm.internal.RealmProxyMediator;
import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;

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
 * Routes bulk writes for every model class listed below to its per-class generated proxy. Each
 * proxy name is the model's package with dots replaced by underscores, plus the class name and
 * "RealmProxy". For example, ua.selnezo.api.EN.OptionsSeat maps to
 * ua_selnezo_api_EN_OptionsSeatRealmProxy.
 */
@RealmModule
class DefaultRealmModuleMediator extends RealmProxyMediator {

    
    /**
     * Writes the collection in two calls. The first element goes through the single-object
     * overload, and the remaining elements go through the iterator overload of the same proxy.
     * Only the first element's class is checked, so the collection must hold instances of a single
     * model class. Later elements are handed to that proxy unchecked. The casts on the first
     * element are what the "cast" suppression covers.
     */
    @Override
    @SuppressWarnings("cast")
    public void insertOrUpdate(Realm realm, Collection<? extends RealmModel> objects) {
        // The same iterator is used by both dispatch steps, so the proxy in the second step only
        // sees elements after the first.
        Iterator<? extends RealmModel> iterator = objects.iterator();
        // One cache map is passed to every proxy call, so the first element and the rest share the
        // same object-to-Long entries. The size is only the initial capacity. For 40 objects,
        // HashMap rounds up to 64 slots and resizes after 48 entries. An empty collection gives
        // capacity 0, which HashMap accepts.
        java.util.HashMap<RealmModel,Long> cache = new java.util.HashMap<RealmModel,Long>(objects.size());
        // An empty collection writes nothing and throws nothing, because both dispatch chains are
        // skipped.
        if (iterator.hasNext()) {
            // The class of the first element selects the proxy that handles all remaining elements
            RealmModel first = iterator.next();
            // A RealmObjectProxy instance belongs to a generated subclass, so its superclass is
            // taken to get the model class. Without this step, the exact-class equals checks below
            // would not match such objects and would fall through to the exception. A null first
            // element fails here with a NullPointerException, because getClass is called on it.
            Class clazz = (first instanceof RealmObjectProxy) ?
                first.getClass().getSuperclass() : first.getClass();
            // Matching uses equals on the exact class, so no branch catches a subclass of another
            // model class. Pack, PackUA and PackRU each need their own branch, and the order of
            // branches does not affect which one matches.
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
                // Thrown before anything is written for a class with no branch. The iterator has
                // already advanced past the first element at this point.
                throw getMissingProxyClassException(clazz);
            }
            // With exactly one element the iterator is now exhausted, so only the single-object
            // call above runs.
            if (iterator.hasNext()) {
                // This chain must list exactly the same classes as the first one. Adding a model
                // class means adding a branch to both chains as well as an import. If the two
                // chains ever differ, a class could pass the first step and reach the exception
                // below only after its first element was written.
                if (clazz.equals(WarehouseScheduleNew.class)) {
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
                    ua_selnezo_api_EN_OptionsSeatRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else {
                    // This can be reached only when the first chain matched a class that this
                    // chain lacks. In that case the first element has already been written and the
                    // rest are not.
                    throw getMissingProxyClassException(clazz);
                }
            }
        }
    }

    /**
     * This always returns true, and no branch in this class reads it.
     */
    @Override
    public boolean transformerApplied() {
        return true;
    }
}
