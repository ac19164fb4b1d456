/*
 * Declares Realm get and set accessors for three String fields, matching the companion UA
 * interface field for field.
 */
package io.realm;

public interface ua_selnezo_db_model_OwnershipFormRURealmProxyInterface {
    public String realmGet$ref();
    public void realmSet$ref(String value);
    public String realmGet$description();
    public void realmSet$description(String value);
    public String realmGet$fullName();
    public void realmSet$fullName(String value);
}
