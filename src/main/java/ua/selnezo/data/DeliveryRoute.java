/*
 * A delivery route for one document, given as a list of points that Gson fills from the "Document"
 * and "Placement" keys. It is parcelled by writing the document string and then the typed list of
 * points.
 */
package ua.selnezo.data;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;
import java.util.List;
import com.google.gson.annotations.SerializedName;


public class DeliveryRoute implements Serializable, Parcelable {
    @SerializedName("Document")
    private String document;
    @SerializedName("Placement")
    private List<DeliveryRoutePoint> routePoints;

    public String getDocument() {
        return document;
    }

    public List<DeliveryRoutePoint> getRoutePoints() {
        return routePoints;
    }

    /**
     * createTypedArrayList rebuilds each point through DeliveryRoutePoint.CREATOR; if
     * writeTypedList was given a null list, this reads back null.
     */
    protected DeliveryRoute(Parcel in) {
        document = in.readString();
        routePoints = in.createTypedArrayList(DeliveryRoutePoint.CREATOR);
    }

    public static final Creator<DeliveryRoute> CREATOR = new Creator<DeliveryRoute>() {
        @Override
        public DeliveryRoute createFromParcel(Parcel in) {
            return new DeliveryRoute(in);
        }

        @Override
        public DeliveryRoute[] newArray(int size) {
            return new DeliveryRoute[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(document);
        dest.writeTypedList(routePoints);
    }
}
