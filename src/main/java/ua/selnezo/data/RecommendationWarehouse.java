/*
 * Carries one recommended warehouse as a reference plus a description. Gson fills it from
 * WarehouseRef and WarehouseDescription, and it can move between Android components either as a
 * Serializable or as a Parcelable. The parcel form writes the two strings in a fixed order, and
 * the Parcel constructor reads them back in that order.
 */
package ua.selnezo.data;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;
import com.google.gson.annotations.SerializedName;


public class RecommendationWarehouse implements Serializable, Parcelable {
    @SerializedName(value = "WarehouseDescription")
    private String warehouseDescription;

    @SerializedName(value = "WarehouseRef")
    private String warehouseRef;

    /**
     * Takes the reference first and the description second, the reverse of the order the fields
     * are declared in.
     */
    public RecommendationWarehouse(String warehouseRef, String warehouseDescription) {
        this.warehouseRef = warehouseRef;
        this.warehouseDescription = warehouseDescription;
    }

    public String getWarehouseDescription() {
        return warehouseDescription;
    }

    public String getWarehouseRef() {
        return warehouseRef;
    }

    public void setWarehouseDescription(String warehouseDescription) {
        this.warehouseDescription = warehouseDescription;
    }

    public void setWarehouseRef(String warehouseRef) {
        this.warehouseRef = warehouseRef;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Reference goes first, then description, and the Parcel constructor depends on this exact
        // order, so a new field must be added to both places at the same position.
        dest.writeString(this.warehouseRef);
        dest.writeString(this.warehouseDescription);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    protected RecommendationWarehouse(Parcel in) {
        this.warehouseRef = in.readString();
        this.warehouseDescription = in.readString();
    }

    /**
     * The Android framework uses this to rebuild single instances and typed arrays from a parcel.
     */
    public static final Parcelable.Creator<RecommendationWarehouse> CREATOR = new Parcelable.Creator<RecommendationWarehouse>() {
        @Override
        public RecommendationWarehouse createFromParcel(Parcel source) {
            return new RecommendationWarehouse(source);
        }

        @Override
        public RecommendationWarehouse[] newArray(int size) {
            return new RecommendationWarehouse[size];
        }
    };
}
