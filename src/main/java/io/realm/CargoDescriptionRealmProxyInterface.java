/*
 * Declares getter and setter pairs for three String properties: description, descriptionRu and
 * ref. Each setter takes the type its getter returns.
 */
package io.realm;

public interface CargoDescriptionRealmProxyInterface {
    public String realmGet$description();
    public String realmGet$descriptionRu();
    public String realmGet$ref();
    public void realmSet$description(String value);
    public void realmSet$descriptionRu(String value);
    public void realmSet$ref(String value);
}
