/*
 * Describes a saved payment card by description, masked number, expiry, status and ref, filled
 * from JSON keys. It can cross Android component boundaries as a Parcelable: writeToParcel and the
 * Parcel constructor handle the five strings in the same order, and CREATOR rebuilds instances
 * from that stream. isActive turns the status string into a boolean.
 */
package ua.selnezo.data;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;
import com.google.gson.annotations.SerializedName;


public class CreditCard implements Parcelable {

    @SerializedName("Description")
    private String description;

    @SerializedName("MaskedNumber")
    private String maskedNumber;

    @SerializedName("ExpiresAt")
    private String expiresAt;

    @SerializedName("Status")
    private String status;

    @SerializedName("Ref")
    private String ref;

    public CreditCard() {
    }

    public String getDescription() {
        return description;
    }

    public String getExpiresAt() {
        return expiresAt;
    }

    public String getMaskedNumber() {
        return maskedNumber;
    }

    public String getRef() {
        return ref;
    }

    public String getStatus() {
        return status;
    }

    /**
     * TextUtils.equals handles null and matches case-sensitively, so only the exact string
     * "active" yields true, while "Active" or a null status yields false.
     */
    public boolean isActive() {
        return TextUtils.equals(status, "active");
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setExpiresAt(String expiresAt) {
        this.expiresAt = expiresAt;
    }

    public void setMaskedNumber(String maskedNumber) {
        this.maskedNumber = maskedNumber;
    }

    public void setRef(String ref) {
        this.ref = ref;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    @Override
    public String toString() {
        return "Credit MasterPassCard : " + description + " " + maskedNumber + " " +  maskedNumber + " " + status + " " + ref;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The order is description, maskedNumber, expiresAt, status, ref. The Parcel constructor must
     * read in that same order because the Parcel stores values by position only.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(description);
        dest.writeString(maskedNumber);
        dest.writeString(expiresAt);
        dest.writeString(status);
        dest.writeString(ref);
    }

    public static final Parcelable.Creator<CreditCard> CREATOR = new Parcelable.Creator<CreditCard>() {
        @Override
        public CreditCard createFromParcel(Parcel in) {
            return new CreditCard(in);
        }

        @Override
        public CreditCard[] newArray(int size) {
            return new CreditCard[size];
        }
    };

    /**
     * Mirrors writeToParcel; changing the order here without changing it there swaps values
     * between fields.
     */
    protected CreditCard(Parcel in) {
        description = in.readString();
        maskedNumber = in.readString();
        expiresAt = in.readString();
        status = in.readString();
        ref = in.readString();
    }

}
