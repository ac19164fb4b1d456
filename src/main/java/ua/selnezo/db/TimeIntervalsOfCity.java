/*
 * Realm record tying a city ref to a RealmList of time intervals, also Serializable. The list
 * element type is the TimeInterval imported from ua.selnezo.db.model, not the class of the same
 * name in this package.
 */
package ua.selnezo.db;

import io.realm.RealmList;
import io.realm.RealmModel;
import io.realm.TimeIntervalsOfCityRealmProxyInterface;

import java.io.Serializable;

import ua.selnezo.db.model.TimeInterval;

public class TimeIntervalsOfCity implements RealmModel, TimeIntervalsOfCityRealmProxyInterface, Serializable {

    private String cityRef;
    private RealmList<TimeInterval> intervals;

    public String getCityRef() {
        return realmGet$cityRef();
    }

    public void setCityRef(String cityRef) {
        realmSet$cityRef(cityRef);
    }

    public RealmList<TimeInterval> getIntervals() {
        return realmGet$intervals();
    }

    public void setIntervals(RealmList<TimeInterval> intervals) {
        realmSet$intervals(intervals);
    }

    public String realmGet$cityRef() { return cityRef; }

    /**
     * The raw RealmList types on these accessors meet the typed getIntervals and setIntervals
     * through an unchecked conversion.
     */
    public RealmList realmGet$intervals() { return intervals; }

    public void realmSet$cityRef(String cityRef) { this.cityRef = cityRef; }

    public void realmSet$intervals(RealmList intervals) { this.intervals = intervals; }

}
