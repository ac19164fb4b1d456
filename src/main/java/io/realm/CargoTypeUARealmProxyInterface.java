/*
 * Declares paired String getters and setters for the description and ref properties.
 */
package io.realm;

public interface CargoTypeUARealmProxyInterface {
    public String realmGet$description();
    public String realmGet$ref();
    public void realmSet$description(String value);
    public void realmSet$ref(String value);
}
