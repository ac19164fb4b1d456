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
 * Mediator that routes a batch insert to the generated proxy for each model class in this module.
 * Any class not listed in the chains below is rejected with the missing-proxy exception.
 */
@RealmModule
class DefaultRealmModuleMediator extends RealmProxyMediator {

    /**
     * Inserts every object in the collection. The target class is taken from the first element
     * only, so every element is expected to be of that same model class. The objects collection
     * must not be null, because iterator() is called on it directly. An empty collection inserts
     * nothing and throws nothing.
     */
    @Override
    public void insert(Realm realm, Collection<? extends RealmModel> objects) {
        Iterator<? extends RealmModel> iterator = objects.iterator();
        // One map is passed to both the single-object insert and the iterator insert. Entries
        // recorded while inserting the first object are therefore still present when the rest are
        // inserted. Its initial capacity is taken from the collection size.
        java.util.Map<RealmModel, Long> cache = new HashMap<RealmModel, Long>(objects.size());
        // With no elements the class is never resolved, so even a collection of an unsupported
        // type returns without an exception.
        if (iterator.hasNext()) {
            // The first element is consumed here, which leaves the iterator on the second element
            // for the call further down. Re-creating the iterator, or reading this element after
            // the first dispatch, would hand the first object to the batch insert a second time.
            RealmModel first = iterator.next();

            // Proxies subclass the model, so the model class is the proxy's superclass
            Class clazz = (first instanceof RealmObjectProxy) ? first.getClass().getSuperclass() : first.getClass();

            // Matching uses equals, not instanceof, so only the exact model class (or a proxy of
            // it, unwrapped above) is accepted. A plain subclass of a model falls through to the
            // exception. Because matches are exact, the order of the branches does not change
            // which one runs.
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
                // Thrown before anything has been written, since no insert has run yet for an
                // unmatched class.
                throw getMissingProxyClassException(clazz);
            }
            // Only reached for collections of two or more elements. A single object is fully
            // handled by the dispatch above.
            if (iterator.hasNext()) {
                // This chain must list exactly the same classes as the one above. A class added to
                // only the first chain would insert its first object and then hit the exception
                // below with that object already written.
                if (clazz.equals(WarehouseScheduleNew.class)) {
                    // The remaining elements are passed on through the iterator without being
                    // checked against clazz here. Each one reaches this proxy as it is, whatever
                    // its actual class.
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
                    ua_selnezo_api_EN_OptionsSeatRealmProxy.insert(realm, iterator, cache);
                } else {
                    // Only reachable if the two chains disagree. In that case the first object has
                    // already been inserted when this is thrown.
                    throw getMissingProxyClassException(clazz);
                }
            }
        }
    }

}
