/*
 * A Realm row that wraps a single string, valueKey, which is both its primary key and its only
 * content, so equal strings map to the same stored row.
 */
package ua.selnezo.db.model;

import io.realm.RealmModel;
import io.realm.annotations.Index;
import io.realm.annotations.PrimaryKey;
import io.realm.annotations.RealmClass;
import io.realm.internal.RealmObjectProxy;
import io.realm.ua_selnezo_db_model_WarehouseScheduleDayTimeRealmProxyInterface;

import java.io.Serializable;

@RealmClass
public class WarehouseScheduleDayTime
        implements
        RealmModel,
        Serializable,
        ua_selnezo_db_model_WarehouseScheduleDayTimeRealmProxyInterface {

    @PrimaryKey
    @Index
    private String valueKey;

    public WarehouseScheduleDayTime() {
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
    }

    /**
     * The explicit super() reaches only Object; the context is injected before realmSet$valueKey
     * so that, on a proxy, the setter already has its Realm context.
     */
    public WarehouseScheduleDayTime(String valueKey) {
        super();
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
        realmSet$valueKey(valueKey);
    }

    /**
     * getValue and setValue map to the field named valueKey, so Realm queries must use "valueKey",
     * not "value".
     */
    public String getValue() {
        return realmGet$valueKey();
    }

    public void setValue(String valueKey) {
        realmSet$valueKey(valueKey);
    }

    /**
     * Returns the raw key, or null when it is unset, so string concatenation and any code calling
     * toString see the value itself.
     */
    @Override
    public String toString() {
        return realmGet$valueKey();
    }

    @Override
    public String realmGet$valueKey() {
        return valueKey;
    }

    @Override
    public void realmSet$valueKey(String valueKey) {
        this.valueKey = valueKey;
    }
}
