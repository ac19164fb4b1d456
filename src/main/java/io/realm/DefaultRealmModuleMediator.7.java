package io.realm;

import io.realm.annotations.RealmModule;
import io.realm.internal.ColumnInfo;
import io.realm.internal.RealmObjectProxy;
import io.realm.internal.RealmProxyMediator;
import io.realm.internal.Row;
import java.util.List;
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

// Mediator that maps Realm model classes to their proxies: checks whether a model class is
// embedded, creates proxy instances for each model class, and rejects attempts to update
// embedded objects of the models it covers.
@RealmModule
class DefaultRealmModuleMediator extends RealmProxyMediator {

    /**
     * Every model class this mediator knows is stored as a top-level object, so each branch
     * answers false. Matching uses exact class equality, not assignability, so a subclass of a
     * listed model is not recognised here and ends in the exception below. Adding a model class
     * means adding a branch here, in newInstance and in updateEmbeddedObject; a class present in
     * one chain but not another fails only when that method is called.
     */
    @Override
    public <E extends RealmModel> boolean isEmbedded(Class<E> clazz) {
        // Branch order has no effect on the result because each test is an exact equality and at
        // most one can match.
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
            return false;
        } else {
            // A class that is not listed, including a null-safe but unknown type, is reported as
            // having no proxy rather than being treated as not embedded.
            throw getMissingProxyClassException(clazz);
        }
    }

    /**
     * Builds an empty proxy for the requested model class and binds it to a realm row. The proxy
     * constructors take no arguments, so the realm, row, column info, default-value flag and
     * excluded fields reach the new object only through the shared object context filled in below.
     */
    @Override
    public <E extends RealmModel> E newInstance(Class<E> clazz, Object baseRealm, Row row, ColumnInfo columnInfo, boolean acceptDefaultValue, List<String> excludeFields) {
        // The context is obtained once and reused for both the set and the clear, so the clear in
        // the finally block always targets the same context that was filled.
        final BaseRealm.RealmObjectContext objectContext = BaseRealm.objectContext.get();
        try {
            // This must run before any proxy constructor, since the constructor is the only point
            // where the context values can be picked up.
            objectContext.set((BaseRealm) baseRealm, row, columnInfo, acceptDefaultValue, excludeFields);
            // The class check happens after the context is set; if it throws, the finally block
            // still clears the context, so a rejected class leaves no row or realm behind.
            checkClass(clazz);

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
                // Unknown classes throw while still inside the try, so the context is cleared on
                // this path too.
                throw getMissingProxyClassException(clazz);
            }
        } finally {
            // Clearing on every exit, normal or exceptional, keeps the next object created through
            // this context from inheriting a stale realm, row or column info.
            objectContext.clear();
        }
    }

    /**
     * None of the covered model classes is embedded, which matches isEmbedded answering false for
     * all of them. As a result, this method never returns normally. A known class gets a
     * not-embedded error naming it, and any other class gets the missing-proxy error. The
     * unmanaged object, cache and flags are never read.
     */
    @Override
    public <E extends RealmModel> void updateEmbeddedObject(Realm realm, E unmanagedObject, E realmObject, Map<RealmModel, RealmObjectProxy> cache, Set<ImportFlag> flags) {
        // The managed object is expected to be a proxy whose direct superclass is the model class,
        // so the superclass is what gets compared. A plain, unproxied model instance has a
        // different superclass and therefore falls through to the missing-proxy error. The raw
        // Class type is needed because the superclass is not typed as E.
        Class clazz = realmObject.getClass().getSuperclass();

        // Each error message carries the model's fully qualified name as a literal. If a model
        // class is renamed or moved, its string here has to change along with it, or the message
        // will name the old class.
        if (clazz.equals(WarehouseScheduleNew.class)) {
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
            // This name uses the api.EN package, not db.model, so that it matches where
            // OptionsSeat is declared.
            throw getNotEmbeddedClassException("ua.selnezo.api.EN.OptionsSeat");
        } else {
            // This is reached for any managed object whose proxy superclass is not one of the
            // listed models.
            throw getMissingProxyClassException(clazz);
        }
    }

}
