/*
 * Declares realmGet$/realmSet$ accessor pairs for two string fields, ref and description.
 */
package io.realm;

public interface WareHouseTypeRealmProxyInterface {
    public String realmGet$ref();
    public String realmGet$description();
    public void realmSet$ref(String value);
    public void realmSet$description(String value);
}
