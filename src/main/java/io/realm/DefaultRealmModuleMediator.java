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

@RealmModule
class DefaultRealmModuleMediator extends RealmProxyMediator {

    private static final Set<Class<? extends RealmModel>> MODEL_CLASSES;
    static {
        // 42 entries are added below. HashSet rounds this capacity up to a 64-slot table, whose
        // resize threshold at the default 0.75 load factor is 48, so the set never rehashes while
        // filling.
        Set<Class<? extends RealmModel>> modelClasses = new HashSet<Class<? extends RealmModel>>(42);
        // The order of these adds has no effect, because a HashSet keeps no insertion order and a
        // duplicate add is ignored.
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
        // This name is fully qualified because a bare Error would resolve to java.lang.Error,
        // which every Java file imports implicitly.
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
        // This class comes from the api.EN package rather than db.model, but it is registered the
        // same way.
        modelClasses.add(OptionsSeat.class);
        // Wrapped as unmodifiable so readers of MODEL_CLASSES cannot add or remove classes at
        // runtime. A new model class only takes effect by adding a line above.
        MODEL_CLASSES = Collections.unmodifiableSet(modelClasses);
    }

}
