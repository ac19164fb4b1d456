/*
 * Keeps two Realm result sets, one per language, in a single shared instance created on the first
 * getInstance call and returned on every later one. Callers store results through setRealmRu and
 * setRealmUa and read them back through the matching getters; both fields stay null until set.
 * getLangCurrentLangClass returns the UA model class when isSupported() is true and the RU class
 * otherwise.
 */
package ua.selnezo.data;

import io.realm.RealmResults;

import ua.selnezo.app.NovaPoshtaApp;
import ua.selnezo.db.model.BackwardDeliveryCargoTypeRU;
import ua.selnezo.db.model.BackwardDeliveryCargoTypeUA;

public class BackwardDeliverHolder implements  BasicDataHolder {

    private static BackwardDeliverHolder backwardDeliverHolder;

    public static BackwardDeliverHolder getInstance() {
        if (backwardDeliverHolder == null)
            backwardDeliverHolder = new BackwardDeliverHolder();
        return backwardDeliverHolder;
    }

    RealmResults<BackwardDeliveryCargoTypeRU> backwardDeliverRU;

    RealmResults<BackwardDeliveryCargoTypeUA> backwardDeliverUA;

    public Class getLangCurrentLangClass() {
        return NovaPoshtaApp.isSupported() ? BackwardDeliveryCargoTypeUA.class : BackwardDeliveryCargoTypeRU.class;
    }

    @Override
    public RealmResults<BackwardDeliveryCargoTypeRU> getRealmRu() {
        return backwardDeliverRU;
    }

    @Override
    public RealmResults<BackwardDeliveryCargoTypeUA> getRealmUa() {
        return backwardDeliverUA;
    }

    @Override
    public void setRealmRu(RealmResults backwardDeliverRU) {
        this.backwardDeliverRU = backwardDeliverRU;
    }

    @Override
    public void setRealmUa(RealmResults backwardDeliverUA) {
        this.backwardDeliverUA = backwardDeliverUA;
    }
}
