/*
 * Declares paired String getters and setters for the name and number properties.
 */
package io.realm;

public interface DeletedTtnRealmProxyInterface {
    public String realmGet$name();
    public String realmGet$number();
    public void realmSet$name(String value);
    public void realmSet$number(String value);
}
