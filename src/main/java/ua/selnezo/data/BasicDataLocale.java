/*
 * Contract for a record keyed by a string ref that carries one UA and one RU Realm model.
 */
package ua.selnezo.data;

import io.realm.RealmModel;

public interface BasicDataLocale {

    String getRef();

    void setRef(String ref);

    RealmModel getRealmUa();

    RealmModel getRealmRu();

    void setRealmUa(RealmModel realmModelUa);

    void setRealmRu(RealmModel realmModelRu);
}
