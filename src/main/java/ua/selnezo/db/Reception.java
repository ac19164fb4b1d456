/*
 * Keeps one String per weekday as read by Gson from the English weekday JSON keys, persisted by
 * Realm. Public accessors never touch the fields themselves; they call the realmGet$ and realmSet$
 * methods, which Realm's proxy overrides on a managed object. The same calls therefore work on a
 * detached copy and on a live database record.
 */
package ua.selnezo.db;

import com.google.gson.annotations.SerializedName;

import io.realm.RealmModel;
import io.realm.ReceptionRealmProxyInterface;

public class Reception implements RealmModel, ReceptionRealmProxyInterface {

    /**
     * Each of the seven day fields holds the String Gson read from its weekday key, or null if
     * that key was absent; nothing here checks its format or whether it is empty.
     */
    @SerializedName("Monday")
    private String monday;

    @SerializedName("Tuesday")
    private String tuesday;

    @SerializedName("Wednesday")
    private String wednesday;

    @SerializedName("Thursday")
    private String thursday;

    @SerializedName("Friday")
    private String friday;

    @SerializedName("Saturday")
    private String saturday;

    @SerializedName("Sunday")
    private String sunday;

    /**
     * Every public getter and setter goes through its realmGet$ or realmSet$ accessor rather than
     * the field, which keeps a managed Realm instance reading from the database; reading the field
     * directly would bypass that.
     */
    public String getMonday() {
        return realmGet$monday();
    }

    public void setMonday(String monday) {
        realmSet$monday(monday);
    }

    public String getTuesday() {
        return realmGet$tuesday();
    }

    public void setTuesday(String tuesday) {
        realmSet$tuesday(tuesday);
    }

    public String getWednesday() {
        return realmGet$wednesday();
    }

    public void setWednesday(String wednesday) {
        realmSet$wednesday(wednesday);
    }

    public String getThursday() {
        return realmGet$thursday();
    }

    public void setThursday(String thursday) {
        realmSet$thursday(thursday);
    }

    public String getFriday() {
        return realmGet$friday();
    }

    public void setFriday(String friday) {
        realmSet$friday(friday);
    }

    public String getSaturday() {
        return realmGet$saturday();
    }

    public void setSaturday(String saturday) {
        realmSet$saturday(saturday);
    }

    public String getSunday() {
        return realmGet$sunday();
    }

    public void setSunday(String sunday) {
        realmSet$sunday(sunday);
    }

    /**
     * The raw accessors are listed alphabetically, not in weekday order; that order has no effect
     * on behaviour.
     */
    public String realmGet$friday() { return friday; }

    public String realmGet$monday() { return monday; }

    public String realmGet$saturday() { return saturday; }

    public String realmGet$sunday() { return sunday; }

    public String realmGet$thursday() { return thursday; }

    public String realmGet$tuesday() { return tuesday; }

    public String realmGet$wednesday() { return wednesday; }

    public void realmSet$friday(String friday) { this.friday = friday; }

    public void realmSet$monday(String monday) { this.monday = monday; }

    public void realmSet$saturday(String saturday) { this.saturday = saturday; }

    public void realmSet$sunday(String sunday) { this.sunday = sunday; }

    public void realmSet$thursday(String thursday) { this.thursday = thursday; }

    public void realmSet$tuesday(String tuesday) { this.tuesday = tuesday; }

    public void realmSet$wednesday(String wednesday) { this.wednesday = wednesday; }

}
