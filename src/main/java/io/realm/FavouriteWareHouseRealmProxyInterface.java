/*
 * Exposes a stored warehouse entry as three accessor pairs: a ref String, an int likes count and a
 * description String.
 */
package io.realm;

public interface FavouriteWareHouseRealmProxyInterface {
    public String realmGet$ref();
    public void realmSet$ref(String value);
    public int realmGet$likes();
    public void realmSet$likes(int value);
    public String realmGet$description();
    public void realmSet$description(String value);
}
