/*
 * Holds return-order details mapped by Gson from JSON keys, and can travel as either a Java
 * Serializable or an Android Parcelable. All seven values are set through the public constructor
 * or restored from a Parcel. The class has no setters, so an instance does not change after it is
 * built. writeToParcel and the Parcel constructor must keep the same field order.
 */
package ua.selnezo.data;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;
import com.google.gson.annotations.SerializedName;


public class PossibilityReturnOrder implements Serializable, Parcelable {

    @SerializedName("Ref")
    private String ref;

    @SerializedName("Counterparty")
    private String counterparty;

    @SerializedName("Address")
    private String address;

    @SerializedName("Phone")
    private String phone;

    @SerializedName("City")
    private String city;

    @SerializedName("NonCash")       //Оплата безналом
    private boolean nonCash;

    @SerializedName("ContactPerson") //Контактное лицо
    private String contactPerson;

    /**
     * Assigns every field directly, and null references are accepted and stored as given.
     */
    public PossibilityReturnOrder(String ref, String counterparty, String address, String phone,
                                  String city, boolean nonCash, String contactPerson) {
        this.ref = ref;
        this.counterparty = counterparty;
        this.address = address;
        this.phone = phone;
        this.city = city;
        this.nonCash = nonCash;
        this.contactPerson = contactPerson;
    }

    public String getAddress() {
        return address;
    }

    public String getCity() {
        return city;
    }

    public String getContactPerson() {
        return contactPerson;
    }

    public String getCounterparty() {
        return counterparty;
    }

    public String getPhone() {
        return phone;
    }

    public String getRef() {
        return ref;
    }

    public boolean isNonCash() {
        return nonCash;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes the fields in the order the Parcel constructor reads them. nonCash is sent as a byte
     * because this code writes no boolean directly.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(ref);
        dest.writeString(counterparty);
        dest.writeString(address);
        dest.writeString(phone);
        dest.writeString(city);
        // true is encoded as 1 and false as 0.
        dest.writeByte((byte) (nonCash ? 1 : 0));
        dest.writeString(contactPerson);
    }

    protected PossibilityReturnOrder(Parcel in) {
        ref = in.readString();
        counterparty = in.readString();
        address = in.readString();
        phone = in.readString();
        city = in.readString();
        // Any nonzero byte reads back as true, so the 1 written above returns true.
        nonCash = in.readByte() != 0;
        contactPerson = in.readString();
    }

    /**
     * Android uses this to rebuild instances from a Parcel and to allocate typed arrays, whose
     * slots start as null.
     */
    public static final Creator<PossibilityReturnOrder> CREATOR = new Creator<PossibilityReturnOrder>() {
        @Override
        public PossibilityReturnOrder createFromParcel(Parcel in) {
            return new PossibilityReturnOrder(in);
        }

        @Override
        public PossibilityReturnOrder[] newArray(int size) {
            return new PossibilityReturnOrder[size];
        }
    };

}
