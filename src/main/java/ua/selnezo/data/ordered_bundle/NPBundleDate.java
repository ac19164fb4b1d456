/*
 * Holds one date as it arrives in JSON: a date string, its timezone string and a timezone_type
 * number. It also keeps dateLong, a numeric form of the date that NPOrderedBundle compares when it
 * sorts.
 */
package ua.selnezo.data.ordered_bundle;

import java.io.Serializable;
import com.google.gson.annotations.SerializedName;


public class NPBundleDate implements Serializable {

    @SerializedName("date")
    private String date;
    /**
     * Not derived from date in this class. It stays 0 unless it is set through setDateLong or a
     * JSON key with the same name.
     */
    private long dateLong;
    @SerializedName("timezone")
    private String timezone;
    @SerializedName("timezone_type")
    private int timezoneType;

    //<editor-fold desc="getters">
    public String getDate() {
        return date;
    }

    public long getDateLong() {
        return dateLong;
    }

    public String getTimezone() {
        return timezone;
    }

    public int getTimezoneType() {
        return timezoneType;
    }
    //</editor-fold>

    //<editor-fold desc="setters">
    public void setDate(String date) {
        this.date = date;
    }

    public void setDateLong(long dateLong) {
        this.dateLong = dateLong;
    }

    public void setTimezone(String timezone) {
        this.timezone = timezone;
    }

    public void setTimezoneType(int timezoneType) {
        this.timezoneType = timezoneType;
    }
    //</editor-fold>
}
