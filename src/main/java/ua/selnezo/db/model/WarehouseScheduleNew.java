/*
 * Stores a warehouse's weekly schedule as a Realm model that Gson maps from JSON, with one
 * day-time holder per weekday. Each getter unwraps its holder to a string, giving null when the
 * holder is absent, and each setter wraps the given string in a new holder. The primary key is not
 * set automatically: initKey must run after all the days are set, because it derives the key from
 * the seven day strings.
 */
package ua.selnezo.db.model;

import io.realm.RealmModel;
import io.realm.annotations.Index;
import io.realm.annotations.PrimaryKey;
import io.realm.annotations.RealmClass;

import java.io.Serializable;
import com.google.gson.annotations.SerializedName;


@RealmClass
public class WarehouseScheduleNew implements Serializable, RealmModel {
    @SerializedName("Monday")
    private WarehouseScheduleDayTime monday;
    @SerializedName("Tuesday")
    private WarehouseScheduleDayTime tuesday;
    @SerializedName("Wednesday")
    private WarehouseScheduleDayTime wednesday;
    @SerializedName("Thursday")
    private WarehouseScheduleDayTime thursday;
    @SerializedName("Friday")
    private WarehouseScheduleDayTime friday;
    @SerializedName("Saturday")
    private WarehouseScheduleDayTime saturday;
    @SerializedName("Sunday")
    private WarehouseScheduleDayTime sunday;
    /**
     * Stays 0 until initKey is called, so unkeyed instances all share the same primary key value.
     */
    @PrimaryKey
    @Index
    private int internalKey;

    public String getFriday() {
        return friday != null ? friday.getValue() : null;
    }

    public void setFriday(String friday) {
        // Wraps even a null argument, so the field is non-null after any setter call and the
        // getter then reads through the holder.
        this.friday = new WarehouseScheduleDayTime(friday);
    }

    public String getMonday() {
        return monday != null ? monday.getValue() : null;
    }

    public void setMonday(String monday) {
        this.monday = new WarehouseScheduleDayTime(monday);
    }

    public String getSaturday() {
        return saturday != null ? saturday.getValue() : null;
    }

    public void setSaturday(String saturday) {
        this.saturday = new WarehouseScheduleDayTime(saturday);
    }

    public String getSunday() {
        return sunday != null ? sunday.getValue() : null;
    }

    public void setSunday(String sunday) {
        this.sunday = new WarehouseScheduleDayTime(sunday);
    }

    public String getThursday() {
        return thursday != null ? thursday.getValue() : null;
    }

    public void setThursday(String thursday) {
        this.thursday = new WarehouseScheduleDayTime(thursday);
    }

    public String getTuesday() {
        return tuesday != null ? tuesday.getValue() : null;
    }

    public void setTuesday(String tuesday) {
        this.tuesday = new WarehouseScheduleDayTime(tuesday);
    }

    public String getWednesday() {
        return wednesday != null ? wednesday.getValue() : null;
    }

    public void setWednesday(String wednesday) {
        this.wednesday = new WarehouseScheduleDayTime(wednesday);
    }

    public int getKey() {
        return internalKey;
    }

    public void initKey() {
        // Concatenates in Monday to Sunday order, and a null day contributes the text "null": for
        // example, Monday "9:00-18:00" with the other days unset hashes the string "9:00-18:00"
        // followed by six "null"s.
        internalKey = (getMonday() + getTuesday() + getWednesday() + getThursday() + getFriday() + getSaturday() + getSunday()).hashCode();
    }

    @Override
    public String toString() {
        // Prints the holder objects rather than the unwrapped day strings.
        return "WarehouseScheduleNew{" +
                "monday=" + monday +
                ", tuesday=" + tuesday +
                ", wednesday=" + wednesday +
                ", thursday=" + thursday +
                ", friday=" + friday +
                ", saturday=" + saturday +
                ", sunday=" + sunday +
                '}';
    }
}
