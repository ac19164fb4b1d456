package io.realm;

import android.util.JsonReader;

import io.realm.annotations.RealmModule;
import io.realm.internal.RealmProxyMediator;

import java.io.IOException;

import org.json.JSONException;
import org.json.JSONObject;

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

// Dispatches creating or updating model objects from JSON objects and from JSON streams
// to the matching generated proxy class for each model class.
@RealmModule
class DefaultRealmModuleMediator extends RealmProxyMediator {

    /**
     * Hands a JSONObject to the proxy of the requested model class and returns the proxy's result
     * unchanged. The update flag is passed through as given, and a JSONException from the proxy
     * propagates to the caller without being caught here.
     */
    @Override
    public <E extends RealmModel> E createOrUpdateUsingJsonObject(Class<E> clazz, Realm realm, JSONObject json, boolean update)
        throws JSONException {
        // The argument goes through the base-class check before any comparison, so a class the
        // check rejects never reaches a proxy. A null clazz cannot get past the chain either,
        // since clazz.equals would throw on it.
        checkClass(clazz);
        // Each branch compares Class objects with equals, so only the exact model class matches. A
        // subclass of a model, or any other class, matches no branch and ends in the final else.
        // Because every test is an exact match, branch order never changes which proxy runs. It
        // only changes how many comparisons run first: OptionsSeat, the last of the 42 branches,
        // costs 42 equals calls.
        if (clazz.equals(WarehouseScheduleNew.class)) {
            // clazz.cast narrows the proxy's return type to E with a checked cast instead of an
            // unchecked generic one. It matches because this branch is only taken when clazz is
            // this model class.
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
            return clazz.cast(ua_selnezo_api_EN_OptionsSeatRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        } else {
            // getMissingProxyClassException returns the exception rather than throwing it. The
            // throw keyword here is what lets the method end without a return statement.
            throw getMissingProxyClassException(clazz);
        }
    }

    /**
     * Stream counterpart of createOrUpdateUsingJsonObject. It takes no update flag, so only the
     * JSONObject path lets the caller choose between create and update. The reader is handed to
     * the proxy as is, and an IOException from the proxy propagates uncaught.
     */
    @Override
    public <E extends RealmModel> E createUsingJsonStream(Class<E> clazz, Realm realm, JsonReader reader)
        throws IOException {
        // The same check runs here as in the JSONObject path, so both entry points reject the same
        // classes before dispatch.
        checkClass(clazz);
        // This chain must list the same model classes as the JSONObject chain. A model present in
        // only one of them would be accepted by that method and would reach
        // getMissingProxyClassException in the other.
        if (clazz.equals(WarehouseScheduleNew.class)) {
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
            return clazz.cast(ua_selnezo_api_EN_OptionsSeatRealmProxy.createUsingJsonStream(realm, reader));
        } else {
            // Any class without a branch above ends here. That includes subclasses of listed
            // models, since matching is by exact class.
            throw getMissingProxyClassException(clazz);
        }
    }

}
