/*
 * Holds seven string values, one per weekday, that Gson fills from JSON and Realm stores as a
 * model object. Each public getter and setter does no work itself and calls the matching realmGet$
 * or realmSet$ method from DeliveryRealmProxyInterface. Those accessors read and write the private
 * fields directly. Because every access goes through them, a subclass that overrides them, as
 * Realm's generated proxies do, changes what all fourteen public methods read and write.
 */
package ua.selnezo.db;

import com.google.gson.annotations.SerializedName;

import io.realm.DeliveryRealmProxyInterface;
import io.realm.RealmModel;

public class Delivery implements DeliveryRealmProxyInterface, RealmModel {

    /**
     * Gson matches these capitalized JSON keys case-sensitively to the lowercase fields; a key
     * absent from the input leaves its field null.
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
     * Calls the realmGet$ accessor instead of reading the field, so an overriding proxy supplies
     * the value.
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
     * On a plain instance this returns whatever the last setter or Gson stored, including null.
     */
    @Override
    public String realmGet$friday() {
        return friday;
    }

    @Override
    public String realmGet$monday() {
        return monday;
    }

    @Override
    public String realmGet$saturday() {
        return saturday;
    }

    @Override
    public String realmGet$sunday() {
        return sunday;
    }

    @Override
    public String realmGet$thursday() {
        return thursday;
    }

    @Override
    public String realmGet$tuesday() {
        return tuesday;
    }

    @Override
    public String realmGet$wednesday() {
        return wednesday;
    }

    /**
     * Stores the argument without checks, so null and empty strings are kept as given.
     */
    @Override
    public void realmSet$friday(String friday) {
        this.friday = friday;
    }

    @Override
    public void realmSet$monday(String monday) {
        this.monday = monday;
    }

    @Override
    public void realmSet$saturday(String saturday) {
        this.saturday = saturday;
    }

    @Override
    public void realmSet$sunday(String sunday) {
        this.sunday = sunday;
    }

    @Override
    public void realmSet$thursday(String thursday) {
        this.thursday = thursday;
    }

    @Override
    public void realmSet$tuesday(String tuesday) {
        this.tuesday = tuesday;
    }

    @Override
    public void realmSet$wednesday(String wednesday) {
        this.wednesday = wednesday;
    }
}
