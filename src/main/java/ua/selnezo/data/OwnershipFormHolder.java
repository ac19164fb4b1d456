/*
 * Lazily created single instance that keeps two Realm query results for ownership forms, one per
 * language model, and reports which model class matches the current language.
 */
package ua.selnezo.data;

import io.realm.RealmResults;

import ua.selnezo.app.NovaPoshtaApp;
import ua.selnezo.db.model.OwnershipFormRU;
import ua.selnezo.db.model.OwnershipFormUA;

public class OwnershipFormHolder implements BasicDataHolder {

    private static OwnershipFormHolder ownershipFormHolder;
    RealmResults<OwnershipFormRU> ownershipFormRU;
    RealmResults<OwnershipFormUA> ownershipFormUA;

    public static OwnershipFormHolder getInstance() {
        // Created on the first call and reused afterwards; nothing here ever resets the static
        // field.
        OwnershipFormHolder instance = ownershipFormHolder;
        if (instance != null) {
            return instance;
        }
        OwnershipFormHolder newInstance = new OwnershipFormHolder();
        ownershipFormHolder = newInstance;
        return newInstance;
    }

    /**
     * Returns OwnershipFormUA.class when the app-level isSupported check passes, and
     * OwnershipFormRU.class otherwise.
     */
    public Class getLangCurrentLangClass() {
        if (NovaPoshtaApp.isSupported()) {
            return OwnershipFormUA.class;
        }
        return OwnershipFormRU.class;
    }

    @Override
    public RealmResults<OwnershipFormRU> getRealmRu() {
        return ownershipFormRU;
    }

    @Override
    public RealmResults<OwnershipFormUA> getRealmUa() {
        return ownershipFormUA;
    }

    /**
     * The parameter is a raw type, so results are stored without a type check; callers must pass
     * results of the matching model.
     */
    @Override
    public void setRealmRu(RealmResults realmResults) {
        ownershipFormRU = realmResults;
    }

    @Override
    public void setRealmUa(RealmResults realmResults) {
        ownershipFormUA = realmResults;
    }
}
