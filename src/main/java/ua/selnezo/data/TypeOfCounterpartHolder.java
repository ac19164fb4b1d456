/*
 * Lazily created singleton that stores Realm query results for counterpart types in two language
 * variants, RU and UA, as set by callers through the BasicDataHolder setters.
 * getLangCurrentLangClass picks the Realm class that matches the app's current language.
 */
package ua.selnezo.data;

import io.realm.RealmResults;

import ua.selnezo.app.NovaPoshtaApp;
import ua.selnezo.db.TypeOfCounterpartRU;
import ua.selnezo.db.TypeOfCounterpartUA;

public class TypeOfCounterpartHolder implements BasicDataHolder {
    private static TypeOfCounterpartHolder typeOfCounterpartHolder;

    RealmResults<TypeOfCounterpartRU> typeOfCounterpartRU;
    RealmResults<TypeOfCounterpartUA> typeOfCounterpartUA;

    public static TypeOfCounterpartHolder getInstance() {
        if(typeOfCounterpartHolder == null) {
            typeOfCounterpartHolder = new TypeOfCounterpartHolder();
        }
        return typeOfCounterpartHolder;
    }

    @Override
    public RealmResults<TypeOfCounterpartRU> getRealmRu() {
        return typeOfCounterpartRU;
    }

    @Override
    public RealmResults<TypeOfCounterpartUA> getRealmUa() {
        return typeOfCounterpartUA;
    }

    @Override
    public void setRealmRu(RealmResults realmResults) {
        typeOfCounterpartRU = realmResults;
    }

    @Override
    public void setRealmUa(RealmResults realmResults) {
        typeOfCounterpartUA = realmResults;
    }

    /**
     * Returns the UA class only when the app language is Ukrainian, and the RU class for every
     * other language.
     */
    public Class getLangCurrentLangClass(){
        if(NovaPoshtaApp.isUkrainianLanguage()){
            return TypeOfCounterpartUA.class;
        } else {
            return TypeOfCounterpartRU.class;
        }
    }
}
