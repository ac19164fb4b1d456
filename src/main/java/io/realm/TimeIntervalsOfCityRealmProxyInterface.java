/*
 * Realm accessor pairs, realmGet$ and realmSet$, for the String cityRef and the RealmList
 * intervals.
 */
package io.realm;

public interface TimeIntervalsOfCityRealmProxyInterface {
    public String realmGet$cityRef();
    public void realmSet$cityRef(String value);
    public RealmList realmGet$intervals();
    public void realmSet$intervals(RealmList value);
}
