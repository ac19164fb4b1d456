/*
 * Declares getter and setter pairs for six String properties, covering descriptions, a ref, and
 * the streetsType value.
 */
package io.realm;

public interface CityStreetRealmProxyInterface {
    /**
     * cityRef and streetsTypeRef are plain Strings, not object types, so these accessors pass only
     * the stored text.
     */
    public String realmGet$cityRef();
    public String realmGet$description();
    public String realmGet$descriptionRu();
    public String realmGet$ref();
    public String realmGet$streetsType();
    public String realmGet$streetsTypeRef();
    public void realmSet$cityRef(String value);
    public void realmSet$description(String value);
    public void realmSet$descriptionRu(String value);
    public void realmSet$ref(String value);
    public void realmSet$streetsType(String value);
    public void realmSet$streetsTypeRef(String value);
}
