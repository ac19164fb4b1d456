/*
 * Lazily created single instance holding two RealmResults sets of payer types, one for each
 * language model class, which are stored and read through the BasicDataHolder setters and getters.
 * getLangCurrentLangClass picks the UA class when the application's isSupported check returns true
 * and the RU class otherwise.
 */
package ua.selnezo.data;

import io.realm.RealmResults;

import ua.selnezo.app.NovaPoshtaApp;
import ua.selnezo.db.model.TypeOfPayerRU;
import ua.selnezo.db.model.TypeOfPayerUA;

public class TypeOfPayerHolder implements BasicDataHolder {

    RealmResults<TypeOfPayerUA> typeOfPayerUA;
    RealmResults<TypeOfPayerRU> typeOfPayerRU;

    private static TypeOfPayerHolder typeOfPayerHolder;

    public static TypeOfPayerHolder getInstance() {
        if (typeOfPayerHolder == null) {
            typeOfPayerHolder = new TypeOfPayerHolder();
        }
        return typeOfPayerHolder;
    }

    public Class getLangCurrentLangClass() {
        if (NovaPoshtaApp.isSupported()) {
            return TypeOfPayerUA.class;
        }
        return TypeOfPayerRU.class;
    }

    @Override
    public RealmResults<TypeOfPayerUA> getRealmUa() {
        return typeOfPayerUA;
    }

    @Override
    public void setRealmUa(RealmResults realm) {
        this.typeOfPayerUA = realm;
    }

    @Override
    public RealmResults<TypeOfPayerRU> getRealmRu() {
        return typeOfPayerRU;
    }

    @Override
    public void setRealmRu(RealmResults realm) {
        this.typeOfPayerRU = realm;
    }

}
