/*
 * Realm accessor contract with one realmGet$ and one realmSet$ per field: description,
 * descriptionRu, descriptionType, ref and weight. Every field is a String, weight included, so any
 * arithmetic on it needs parsing first.
 */
package io.realm;

public interface TiresWheelRealmProxyInterface {
    public String realmGet$description();
    public void realmSet$description(String value);
    public String realmGet$descriptionRu();
    public void realmSet$descriptionRu(String value);
    public String realmGet$descriptionType();
    public void realmSet$descriptionType(String value);
    public String realmGet$ref();
    public void realmSet$ref(String value);
    public String realmGet$weight();
    public void realmSet$weight(String value);
}
