/*
 * One answer option made of a description and a reference string. Both default to empty, Gson maps
 * them from Description and Ref, and they are parcelled as two strings in that order.
 */
package ua.selnezo.data;

import android.os.Parcel;
import android.os.Parcelable;
import com.google.gson.annotations.SerializedName;


public class ImperfectionAnswer implements Parcelable {
    @SerializedName("Description")
    private String description = "";
    @SerializedName("Ref")
    private String ref = "";

    public String getDescription() {
        return this.description;
    }

    public String getRef() {
        return this.ref;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setRef(String ref) {
        this.ref = ref;
    }

    /**
     * Writes description before ref, the order the Parcel constructor reads them in.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.description);
        dest.writeString(this.ref);
    }

    public ImperfectionAnswer() {
    }

    /**
     * Reads description and then ref, matching writeToParcel; either one can be null if null was
     * written.
     */
    protected ImperfectionAnswer(Parcel in) {
        this.description = in.readString();
        this.ref = in.readString();
    }

    public static final Parcelable.Creator<ImperfectionAnswer> CREATOR = new Parcelable.Creator<ImperfectionAnswer>() {
        @Override
        public ImperfectionAnswer createFromParcel(Parcel source) {
            return new ImperfectionAnswer(source);
        }

        @Override
        public ImperfectionAnswer[] newArray(int size) {
            return new ImperfectionAnswer[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }
}
