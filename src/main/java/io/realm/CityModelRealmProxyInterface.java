/*
 * Declares getter and setter pairs for ten properties: seven int values named delivery1 through
 * delivery7, and three Strings (description, descriptionRu and ref). Each setter takes the same
 * type its getter returns.
 */
package io.realm;

public interface CityModelRealmProxyInterface {
    /**
     * The delivery values are primitive int, so unlike the String properties they can never be
     * null.
     */
    public int realmGet$delivery1();
    public int realmGet$delivery2();
    public int realmGet$delivery3();
    public int realmGet$delivery4();
    public int realmGet$delivery5();
    public int realmGet$delivery6();
    public int realmGet$delivery7();
    public String realmGet$description();
    public String realmGet$descriptionRu();
    public String realmGet$ref();
    public void realmSet$delivery1(int value);
    public void realmSet$delivery2(int value);
    public void realmSet$delivery3(int value);
    public void realmSet$delivery4(int value);
    public void realmSet$delivery5(int value);
    public void realmSet$delivery6(int value);
    public void realmSet$delivery7(int value);
    public void realmSet$description(String value);
    public void realmSet$descriptionRu(String value);
    public void realmSet$ref(String value);
}
