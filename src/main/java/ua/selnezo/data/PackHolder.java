/*
 * Lazily created single holder for one PackUA and one PackRU Realm result set, which callers store
 * through the setters and read back through the getters; no query runs here.
 */
package ua.selnezo.data;

import io.realm.RealmResults;

import ua.selnezo.app.NovaPoshtaApp;
import ua.selnezo.db.model.PackRU;
import ua.selnezo.db.model.PackUA;

public class PackHolder implements BasicDataHolder {

    private static PackHolder packHolder;
    RealmResults<PackUA> packUA;
    RealmResults<PackRU> packRU;

    /**
     * The first call creates the instance and later calls return it, so results stored by one
     * caller are seen by all.
     */
    public static PackHolder getInstance() {
        if (packHolder == null) {
            packHolder = new PackHolder();
            return packHolder;
        } else {
            return packHolder;
        }
    }

    @Override
    public RealmResults<PackUA> getRealmUa() {
        return packUA;
    }

    @Override
    public void setRealmUa(RealmResults packUa) {
        packUA = packUa;
    }

    @Override
    public RealmResults<PackRU> getRealmRu() {
        return packRU;
    }

    @Override
    public void setRealmRu(RealmResults packRu) {
        packRU = packRu;
    }

    /**
     * Picks PackUA.class when isAppLocaleUa() is true, otherwise PackRU.class, checking on every
     * call.
     */
    public Class getLangCurrentLangClass() {
        return NovaPoshtaApp.isAppLocaleUa() ? PackUA.class : PackRU.class;
    }
}
