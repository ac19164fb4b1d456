/*
 * Stores a date value as three Strings read from the date, timezone_type and timezone JSON keys,
 * persisted through Realm and Serializable so it can be passed whole. Getters and setters route
 * through the realmGet$ and realmSet$ accessors, so a Realm proxy can take over storage.
 */
package ua.selnezo.db;

import com.google.gson.annotations.SerializedName;

import io.realm.PeriodRealmProxyInterface;
import io.realm.RealmModel;

import java.io.Serializable;

public class Period implements PeriodRealmProxyInterface, RealmModel, Serializable {

    /**
     * Kept as an unparsed String; converting it to a time is left to callers.
     */
    @SerializedName("date")
    private String date;

    /**
     * The field keeps the snake_case JSON name, and so do its getter and setter.
     */
    @SerializedName("timezone_type")
    private String timezone_type;

    @SerializedName("timezone")
    private String timezone;

    public String getDate() {
        return realmGet$date();
    }

    public void setDate(String date) {
        realmSet$date(date);
    }

    public String getTimezone_type() {
        return realmGet$timezone_type();
    }

    public void setTimezone_type(String timezone_type) {
        realmSet$timezone_type(timezone_type);
    }

    public String getTimezone() {
        return realmGet$timezone();
    }

    public void setTimezone(String timezone) {
        realmSet$timezone(timezone);
    }

    public String realmGet$date() { return date; }

    public String realmGet$timezone() { return timezone; }

    public String realmGet$timezone_type() { return timezone_type; }

    public void realmSet$date(String date) { this.date = date; }

    public void realmSet$timezone(String timezone) { this.timezone = timezone; }

    public void realmSet$timezone_type(String timezone_type) { this.timezone_type = timezone_type; }

}
