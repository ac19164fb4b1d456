/*
 * Parcelable holder for two lists of additional packaging, filtered and common, filled from JSON
 * by Gson or rebuilt from a Parcel. getAllPackaging merges both lists and getFilteredPackaging
 * takes the first filtered entry. writeToParcel and the Parcel constructor must keep the same list
 * order.
 */
package ua.selnezo.data;

import com.google.gson.annotations.SerializedName;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;


public class PackingSpecial implements Parcelable {
    public static final Creator<PackingSpecial> CREATOR = new Creator<PackingSpecial>() {
        @Override
        public PackingSpecial createFromParcel(Parcel parcel) {
            return new PackingSpecial(parcel);
        }

        @Override
        public PackingSpecial[] newArray(int size) {
            return new PackingSpecial[size];
        }
    };
    @SerializedName("Filtered")
    public ArrayList<AdditionalPackaging> filtered;
    @SerializedName("Common")
    public ArrayList<AdditionalPackaging> common;

    /**
     * Reads filtered and then common, the order in which writeToParcel writes them; a list written
     * as null comes back as null.
     */
    protected PackingSpecial(Parcel parcel) {
        this.filtered = parcel.createTypedArrayList(AdditionalPackaging.CREATOR);
        this.common = parcel.createTypedArrayList(AdditionalPackaging.CREATOR);
    }

    /**
     * Builds a fresh list with filtered entries first: filtered [A] and common [B, C] give [A, B,
     * C]; null or empty lists add nothing, so the result is never null.
     */
    public ArrayList<AdditionalPackaging> getAllPackaging() {
        ArrayList<AdditionalPackaging> list = new ArrayList<>();
        ArrayList<AdditionalPackaging> filtered = this.filtered;
        if (!(filtered == null || filtered.isEmpty())) {
            list.addAll(this.filtered);
        }
        ArrayList<AdditionalPackaging> common = this.common;
        if (!(common == null || common.isEmpty())) {
            list.addAll(this.common);
        }
        return list;
    }

    public AdditionalPackaging getFilteredPackaging() {
        ArrayList<AdditionalPackaging> filtered = this.filtered;
        if (filtered == null || filtered.isEmpty()) {
            return null;
        }
        return this.filtered.get(0);
    }

    /**
     * True when either list is present, even if it is empty.
     */
    public boolean isValid() {
        return this.filtered != null || this.common != null;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        parcel.writeTypedList(this.filtered);
        parcel.writeTypedList(this.common);
    }
}
