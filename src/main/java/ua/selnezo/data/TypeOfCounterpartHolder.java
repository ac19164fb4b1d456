package ua.selnezo.data;

import io.realm.i0;

import ua.selnezo.app.NovaPoshtaApp;
import ua.selnezo.db.model.TypeOfCounterpartRU;
import ua.selnezo.db.model.TypeOfCounterpartUA;

/**
 * Shared holder created on the first getInstance call. It keeps one result set per interface
 * language.
 */
public class TypeOfCounterpartHolder implements BasicDataHolder {
    private static TypeOfCounterpartHolder typeOfCounterpartHolder;

    i0<TypeOfCounterpartRU> typeOfCounterpartRU;
    i0<TypeOfCounterpartUA> typeOfCounterpartUA;

    public static TypeOfCounterpartHolder getInstance() {
        if(typeOfCounterpartHolder == null) {
            typeOfCounterpartHolder = new TypeOfCounterpartHolder();
        }
        return typeOfCounterpartHolder;
    }

    @Override
    public i0<TypeOfCounterpartRU> getRealmRu() {
        return typeOfCounterpartRU;
    }

    @Override
    public i0<TypeOfCounterpartUA> getRealmUa() {
        return typeOfCounterpartUA;
    }

    @Override
    public void setRealmRu(i0 realmResults) {
        typeOfCounterpartRU = realmResults;
    }

    @Override
    public void setRealmUa(i0 realmResults) {
        typeOfCounterpartUA = realmResults;
    }

    /**
     * Picks the Ukrainian model class when the app language is Ukrainian, and the Russian one
     * otherwise.
     */
    public Class getLangCurrentLangClass(){
        if(NovaPoshtaApp.isUkrainianLanguage()){
            return TypeOfCounterpartUA.class;
        } else {
            return TypeOfCounterpartRU.class;
        }
    }
}
