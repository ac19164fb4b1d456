/*
 * Declares paired String getters and setters for two properties, description and ref.
 */
package io.realm;

public interface BackwardDeliveryCargoTypeRURealmProxyInterface {
    public String realmGet$description();
    public String realmGet$ref();
    public void realmSet$description(String value);
    public void realmSet$ref(String value);
}
