/*
 * A delivery location record that Gson fills from the JSON names in its annotations and that
 * travels between Android components as a Parcelable. Its getters convert the stored plan date
 * string to a Date and the nested Location to a maps LatLng.
 */
package ua.selnezo.data;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.maps.model.LatLng;

import java.io.Serializable;
import java.text.SimpleDateFormat;
import java.util.Date;
import com.google.gson.annotations.SerializedName;


public class DeliveryLocation implements Serializable, Parcelable {
    /**
     * A single formatter shared by every instance, parsing text laid out as year-month-day
     * followed by hours:minutes:seconds.
     */
    private static final SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
    @SerializedName("Number")
    private String document;
    @SerializedName("Barcode")
    private Double barcode;
    @SerializedName("Location")
    private Location location;
    @SerializedName("PlacementType")
    private String placementType;
    @SerializedName("Placement")
    private String placement;
    @SerializedName("PlacementTime")
    private String placementTime;
    @SerializedName("EndPoint")
    private boolean endPoint;
    @SerializedName("DateTimePlan")
    private String dateTimePlan;

    /**
     * Returns null instead of throwing when dateTimePlan is null or does not match the pattern,
     * because every exception is caught here.
     */
    public Date getDateTimePlan() {
        try {
            return format.parse(dateTimePlan);
        } catch (Exception e) {
            return null;
        }
    }

    public String getDocument() {
        return document;
    }

    /**
     * Builds a new LatLng on each call from the nested Location, which must be non-null.
     */
    public LatLng getLocation() {
        return new LatLng(location.getLatitude(), location.getLongitude());
    }

    /**
     * Reads fields in the order writeToParcel wrote them. A flag byte of 0 or 1 comes first and
     * tells whether a barcode Double follows or the barcode is null.
     */
    protected DeliveryLocation(Parcel in) {
        document = in.readString();
        if (in.readByte() == 0) {
            barcode = null;
        } else {
            barcode = in.readDouble();
        }
        location = in.readParcelable(Location.class.getClassLoader());
        placementType = in.readString();
        placement = in.readString();
        placementTime = in.readString();
        endPoint = in.readByte() != 0;
    }

    public static final Creator<DeliveryLocation> CREATOR = new Creator<DeliveryLocation>() {
        @Override
        public DeliveryLocation createFromParcel(Parcel in) {
            return new DeliveryLocation(in);
        }

        @Override
        public DeliveryLocation[] newArray(int size) {
            return new DeliveryLocation[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes the presence byte for the nullable barcode before its value and stores endPoint as a
     * single byte.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(document);
        if (barcode == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeDouble(barcode);
        }
        dest.writeParcelable(location, flags);
        dest.writeString(placementType);
        dest.writeString(placement);
        dest.writeString(placementTime);
        dest.writeByte((byte) (endPoint ? 1 : 0));
    }
}
