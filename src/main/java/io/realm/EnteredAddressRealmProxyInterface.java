/*
 * Defines a reader and writer pair for each stored field of an entered address: street, corpus,
 * building, apartment and area texts, references to a street and a city model, a checksum string,
 * a favourite flag and the time it was added. Each pair shares one name and type, and together
 * they fix the stored schema.
 */
package io.realm;

public interface EnteredAddressRealmProxyInterface {
    public String realmGet$mStreetDescription();
    public void realmSet$mStreetDescription(String value);
    public String realmGet$mCorpus();
    public void realmSet$mCorpus(String value);
    public boolean realmGet$mIsDetachedHouse();
    public void realmSet$mIsDetachedHouse(boolean value);
    public String realmGet$mBuilding();
    public void realmSet$mBuilding(String value);
    public String realmGet$mApartment();
    public void realmSet$mApartment(String value);
    public String realmGet$mArea();
    public void realmSet$mArea(String value);
    public String realmGet$mCheckSum();
    public void realmSet$mCheckSum(String value);
    public String realmGet$streetModelRef();
    public void realmSet$streetModelRef(String value);
    public boolean realmGet$mFavorite();
    public void realmSet$mFavorite(boolean value);
    public String realmGet$cityModelDescription();
    public void realmSet$cityModelDescription(String value);
    /**
     * mDateAdded is a long, so entries can be ordered numerically, while every other field here is
     * text or a boolean flag.
     */
    public long realmGet$mDateAdded();
    public void realmSet$mDateAdded(long value);
    public String realmGet$cityModelRef();
    public void realmSet$cityModelRef(String value);
}
