/*
 * Lazily created single holder for TypeOfPayerForRedeliveryUA and TypeOfPayerForRedeliveryRU
 * result sets, which callers fill and read through the BasicDataHolder setters and getters.
 */
package ua.selnezo.data;

import io.realm.RealmResults;

import ua.selnezo.app.NovaPoshtaApp;
import ua.selnezo.db.model.TypeOfPayerForRedeliveryRU;
import ua.selnezo.db.model.TypeOfPayerForRedeliveryUA;

public class TypeOfPayerForRedeliveryHolder implements BasicDataHolder {

    private static TypeOfPayerForRedeliveryHolder typeOfPayerForRedeliveryHolder;
    RealmResults<TypeOfPayerForRedeliveryUA> typeOfPayerForRedeliveryUA;
    RealmResults<TypeOfPayerForRedeliveryRU> typeOfPayerForRedeliveryRU;

    /**
     * The first call creates the instance and later calls return it, so results stored by one
     * caller are visible to every other caller of getInstance.
     */
    public static TypeOfPayerForRedeliveryHolder getInstance() {
        if (typeOfPayerForRedeliveryHolder == null) {
            typeOfPayerForRedeliveryHolder = new TypeOfPayerForRedeliveryHolder();
            return typeOfPayerForRedeliveryHolder;
        } else {
            return typeOfPayerForRedeliveryHolder;
        }
    }

    @Override
    public RealmResults<TypeOfPayerForRedeliveryUA> getRealmUa() {
        return typeOfPayerForRedeliveryUA;
    }

    @Override
    public void setRealmUa(RealmResults typeOfPayerForRedeliveryUa) {
        typeOfPayerForRedeliveryUA = typeOfPayerForRedeliveryUa;
    }

    @Override
    public RealmResults<TypeOfPayerForRedeliveryRU> getRealmRu() {
        return typeOfPayerForRedeliveryRU;
    }

    /**
     * Takes a raw RealmResults, so the element type is not checked when storing; getRealmRu
     * returns the stored reference typed as RU results.
     */
    @Override
    public void setRealmRu(RealmResults typeOfPayerForRedeliveryRu) {
        typeOfPayerForRedeliveryRU = typeOfPayerForRedeliveryRu;
    }

    /**
     * Returns TypeOfPayerForRedeliveryUA.class when isAppLocaleUa() is true, otherwise
     * TypeOfPayerForRedeliveryRU.class; the check runs on every call rather than once.
     */
    public Class getLangCurrentLangClass() {
        return NovaPoshtaApp.isAppLocaleUa() ? TypeOfPayerForRedeliveryUA.class : TypeOfPayerForRedeliveryRU.class;
    }
}
