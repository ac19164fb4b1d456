/*
 * Realm-persisted, Serializable record of one numbered interval with String start and end times,
 * which Gson reads from the Number, Start and End keys. The public accessors forward to realmGet$
 * and realmSet$ so a Realm proxy can serve a managed copy.
 */
package ua.selnezo.db;

import com.google.gson.annotations.SerializedName;

import io.realm.RealmModel;
import io.realm.TimeIntervalRealmProxyInterface;

import java.io.Serializable;

public class TimeInterval implements RealmModel, TimeIntervalRealmProxyInterface, Serializable {

    @SerializedName("Number")
    private String number;

    @SerializedName("Start")
    private String start;

    @SerializedName("End")
    private String end;

    public TimeInterval() {

    }

    /**
     * Builds an interval from start and end only, writing the fields directly. For example, new
     * TimeInterval(s, e) gives getStart() == s and getEnd() == e, while getNumber() stays null
     * until setNumber is called.
     */
    public TimeInterval(String intervalStart, String intervalEnd) {
        this.start = intervalStart;
        this.end = intervalEnd;
    }

    public String getNumber() {
        return realmGet$number();
    }

    public void setNumber(String number) {
        realmSet$number(number);
    }

    public String getStart() {
        return realmGet$start();
    }

    public void setStart(String start) {
        realmSet$start(start);
    }

    public String getEnd() {
        return realmGet$end();
    }

    public void setEnd(String end) {
        realmSet$end(end);
    }

    public String realmGet$end() {
        return end;
    }

    public String realmGet$number() { return number; }

    public String realmGet$start() { return start; }

    public void realmSet$end(String end) {
        this.end = end;
    }

    public void realmSet$number(String number) { this.number = number; }

    public void realmSet$start(String start) { this.start = start; }

}
