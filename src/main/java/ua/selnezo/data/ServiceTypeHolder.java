/*
 * Keeps Realm query results for service types in two language variants inside one lazily created
 * shared instance. The results are set and read through the BasicDataHolder methods. The holder
 * runs no queries itself, and each getter returns null until its matching setter has been called.
 */
package ua.selnezo.data;

import io.realm.RealmResults;

import ua.selnezo.app.NovaPoshtaApp;
import ua.selnezo.db.model.ServiceTypeRU;
import ua.selnezo.db.model.ServiceTypeUA;

/**
 * Service Types data holder.
 */

public class ServiceTypeHolder implements BasicDataHolder {
    private static ServiceTypeHolder serviceTypeHolder;

    RealmResults<ServiceTypeRU> serviceTypeRU;
    RealmResults<ServiceTypeUA> serviceTypeUA;

    public static ServiceTypeHolder getInstance() {
        if (serviceTypeHolder == null) {
            serviceTypeHolder = new ServiceTypeHolder();
        }
        return serviceTypeHolder;
    }

    /**
     * Returns ServiceTypeUA.class when the app's isSupported() check passes and
     * ServiceTypeRU.class otherwise, so callers know which result set applies.
     */
    public Class getLangCurrentLangClass() {
        return NovaPoshtaApp.isSupported() ? ServiceTypeUA.class : ServiceTypeRU.class;
    }

    @Override
    public RealmResults<ServiceTypeRU> getRealmRu() {
        return serviceTypeRU;
    }

    @Override
    public RealmResults<ServiceTypeUA> getRealmUa() {
        return serviceTypeUA;
    }

    @Override
    public void setRealmRu(RealmResults realm) {
        this.serviceTypeRU = realm;
    }

    @Override
    public void setRealmUa(RealmResults realm) {
        this.serviceTypeUA = realm;
    }
}
