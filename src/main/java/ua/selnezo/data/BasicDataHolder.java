/*
 * Contract for objects holding one Realm result set per language, RU and UA, with a getter and
 * setter for each.
 */
package ua.selnezo.data;

import io.realm.RealmModel;
import io.realm.RealmResults;

public interface BasicDataHolder {

    RealmResults getRealmRu();

    RealmResults getRealmUa();

    void setRealmRu(RealmResults<? extends RealmModel> realmRu);

    void setRealmUa(RealmResults<? extends RealmModel> realmUa);
}
