/*
 * Follows the RU and UA pack interfaces but adds a descriptionRu pair, so one record carries
 * description and descriptionRu together.
 */
package io.realm;

public interface PackRealmProxyInterface {
    public String realmGet$ref();
    public void realmSet$ref(String value);
    public String realmGet$description();
    public void realmSet$description(String value);
    public String realmGet$descriptionRu();
    public void realmSet$descriptionRu(String value);
}
