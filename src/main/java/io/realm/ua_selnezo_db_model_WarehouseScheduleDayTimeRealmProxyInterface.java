/*
 * Getter and setter pair for the string primary key valueKey.
 */
package io.realm;

public interface ua_selnezo_db_model_WarehouseScheduleDayTimeRealmProxyInterface {
    public String realmGet$valueKey();
    public void realmSet$valueKey(String value);
}
