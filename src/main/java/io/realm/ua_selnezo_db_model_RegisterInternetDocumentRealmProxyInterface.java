/*
 * Realm accessor contract with a realmGet$ and realmSet$ pair per persisted field. Two fields,
 * count and printed, are ints. The other six are Strings: dateTime, description,
 * marketplacePartnerDescription, name, number and ref, so the date is held as text, not as a date
 * type.
 */
package io.realm;

public interface ua_selnezo_db_model_RegisterInternetDocumentRealmProxyInterface {
    public int realmGet$count();
    public void realmSet$count(int value);
    public String realmGet$dateTime();
    public void realmSet$dateTime(String value);
    public String realmGet$description();
    public void realmSet$description(String value);
    public String realmGet$marketplacePartnerDescription();
    public void realmSet$marketplacePartnerDescription(String value);
    public String realmGet$name();
    public void realmSet$name(String value);
    public String realmGet$number();
    public void realmSet$number(String value);
    public int realmGet$printed();
    public void realmSet$printed(int value);
    public String realmGet$ref();
    public void realmSet$ref(String value);
}
