/*
 * Gives a stored ownership form three String accessor pairs: ref, a short description and a full
 * name.
 */
package io.realm;

public interface OwnershipFormRURealmProxyInterface {
    public String realmGet$ref();
    public void realmSet$ref(String value);
    public String realmGet$description();
    public void realmSet$description(String value);
    public String realmGet$fullName();
    public void realmSet$fullName(String value);
}
