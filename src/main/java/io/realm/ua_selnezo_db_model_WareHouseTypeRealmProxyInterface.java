/*
 * Realm accessor pairs, realmGet$ and realmSet$, for the String fields description and ref.
 */
package io.realm;

public interface ua_selnezo_db_model_WareHouseTypeRealmProxyInterface {
    public String realmGet$description();
    public void realmSet$description(String value);
    public String realmGet$ref();
    public void realmSet$ref(String value);
}
