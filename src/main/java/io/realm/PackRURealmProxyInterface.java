/*
 * Holds two String accessor pairs for a stored pack entry: ref and description.
 */
package io.realm;

public interface PackRURealmProxyInterface {
    public String realmGet$ref();
    public void realmSet$ref(String value);
    public String realmGet$description();
    public void realmSet$description(String value);
}
