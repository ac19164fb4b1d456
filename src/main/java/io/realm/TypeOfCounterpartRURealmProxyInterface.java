/*
 * Realm accessor pairs for two String fields, description and ref.
 */
package io.realm;

public interface TypeOfCounterpartRURealmProxyInterface {
    public String realmGet$description();
    public void realmSet$description(String value);
    public String realmGet$ref();
    public void realmSet$ref(String value);
}
