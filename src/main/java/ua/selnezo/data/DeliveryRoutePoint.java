/*
 * One timestamped route point, filled by Gson, passed as a Parcelable and ordered by time. equals
 * and hashCode both use the date string and the location. getTime and compareTo parse the date
 * with a shared formatter in the default locale.
 */
package ua.selnezo.data;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.maps.model.LatLng;

import java.util.Objects;

import java.io.Serializable;
import java.text.SimpleDateFormat;
import java.util.Locale;
import com.google.gson.annotations.SerializedName;


public class DeliveryRoutePoint implements Serializable, Parcelable, Comparable<DeliveryRoutePoint> {
    /**
     * Shared by all instances; it parses year-month-day hours:minutes:seconds text into a Date.
     */
    private static SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault());
    @SerializedName("Date")
    private String date;
    @SerializedName("Location")
    private Location location;

    protected DeliveryRoutePoint(Parcel in) {
        date = in.readString();
        location = in.readParcelable(Location.class.getClassLoader());
    }

    /**
     * Compares both the date string and the location, and calls date.equals on this object, so
     * this object's date must be non-null.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        DeliveryRoutePoint that = (DeliveryRoutePoint) o;
        return date.equals(that.date) &&
                location.equals(that.location);
    }

    @Override
    public int hashCode() {
        return Objects.hash(date, location);
    }

    public String getDate() {
        return date;
    }

    public LatLng getLocation() {
        return new LatLng(location.getLatitude(), location.getLongitude());
    }

    /**
     * Returns epoch milliseconds, or 0 when date is null or fails to parse, after printing the
     * stack trace.
     */
    public long getTime() {
        long time = 0;
        try {
            time = formatter.parse(date).getTime();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return time;
    }

    public static final Creator<DeliveryRoutePoint> CREATOR = new Creator<DeliveryRoutePoint>() {
        @Override
        public DeliveryRoutePoint createFromParcel(Parcel in) {
            return new DeliveryRoutePoint(in);
        }

        @Override
        public DeliveryRoutePoint[] newArray(int size) {
            return new DeliveryRoutePoint[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(date);
        dest.writeParcelable(location, flags);
    }

    /**
     * Orders points by parsed time, earliest first. If either date fails to parse, it returns 0
     * and treats the two points as equal. Two points with the same time but different locations
     * also compare as 0 while equals returns false for them.
     */
    @Override
    public int compareTo(DeliveryRoutePoint o) {
        try {
            return Long.valueOf(formatter.parse(date).getTime()).compareTo(formatter.parse(o.getDate()).getTime());
        } catch (Exception e) {
            e.printStackTrace();
            return 0;
        }
    }
}
