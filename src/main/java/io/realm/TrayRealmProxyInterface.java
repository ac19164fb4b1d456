/*
 * Realm accessor contract, a realmGet$ and realmSet$ pair per String field: description,
 * descriptionRu, ref and weight, the last held as text.
 */
package io.realm;

public interface TrayRealmProxyInterface {
    public String realmGet$description();
    public void realmSet$description(String value);
    public String realmGet$descriptionRu();
    public void realmSet$descriptionRu(String value);
    public String realmGet$ref();
    public void realmSet$ref(String value);
    public String realmGet$weight();
    public void realmSet$weight(String value);
}
