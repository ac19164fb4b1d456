/*
 * Parcelable model of five permission flags plus the current sender, recipient, payer and payment
 * values, filled from JSON by Gson. To pass between Android components it is written by
 * writeToParcel and rebuilt by the Parcel constructor, which must read fields in exactly the order
 * they were written: four flags, nine strings, the backward delivery list as JSON text, then the
 * last flag. The list is the only field that goes through Gson inside the Parcel; every other
 * field travels as a byte or a string.
 */
package ua.selnezo.data;

import com.google.gson.annotations.SerializedName;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

import ua.selnezo.api.EN.BackwardDeliveryData;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;


public class PossibilityChangeDataEWOrder implements Parcelable {
    /**
     * Required by the Parcelable contract; Android uses it to rebuild single objects through the
     * Parcel constructor and to allocate arrays of the requested size.
     */
    public static final Creator<PossibilityChangeDataEWOrder> CREATOR = new Creator<PossibilityChangeDataEWOrder>() {
        @Override
        public PossibilityChangeDataEWOrder createFromParcel(Parcel parcel) {
            return new PossibilityChangeDataEWOrder(parcel);
        }

        @Override
        public PossibilityChangeDataEWOrder[] newArray(int size) {
            return new PossibilityChangeDataEWOrder[size];
        }
    };
    /**
     * The only non-scalar field; it crosses a Parcel as one JSON string instead of as typed
     * parcelables.
     */
    @SerializedName("BackwardDeliveryData")
    private List<BackwardDeliveryData> backwardDeliveryData;
    /**
     * Bound to its JSON key like the other flags, but parceled last, after the list, not together
     * with the other four flags.
     */
    @SerializedName("CanChangeBackwardDeliveryMoney")
    private boolean canChangeBackwardDeliveryMoney;
    @SerializedName("CanChangeCash2Card")
    private boolean canChangeCash2Card;
    @SerializedName("CanChangePayerTypeOrPaymentMethod")
    private boolean canChangePayerTypeOrPaymentMethod;
    @SerializedName("CanChangeRecipient")
    private boolean canChangeRecipient;
    @SerializedName("CanChangeSender")
    private boolean canChangeSender;
    @SerializedName("ContactPersonRecipient")
    private String contactPersonRecipient;
    @SerializedName("ContactPersonSender")
    private String contactPersonSender;
    @SerializedName("EdrpouRecipient")
    private String edrpouRecipient;
    @SerializedName("PayerType")
    private String payerType;
    @SerializedName("PaymentMethod")
    private String paymentMethod;
    @SerializedName("RecipientCounterparty")
    private String recipientCounterparty;
    @SerializedName("RecipientPhone")
    private String recipientPhone;
    @SerializedName("SenderCounterparty")
    private String senderCounterparty;
    @SerializedName("SenderPhone")
    private String senderPhone;

    /**
     * Each read must match the write at the same position; a new field has to be added at the same
     * place in both methods, or every later value is read from the wrong slot.
     */
    protected PossibilityChangeDataEWOrder(Parcel parcel) {
        // Booleans travel as single bytes: any nonzero byte reads as true, and writeToParcel only
        // ever writes 1 or 0.
        this.canChangeSender = parcel.readByte() != 0;
        this.canChangeRecipient = parcel.readByte() != 0;
        this.canChangePayerTypeOrPaymentMethod = parcel.readByte() != 0;
        this.canChangeCash2Card = parcel.readByte() != 0;
        this.senderPhone = parcel.readString();
        this.contactPersonSender = parcel.readString();
        this.recipientPhone = parcel.readString();
        this.contactPersonRecipient = parcel.readString();
        this.payerType = parcel.readString();
        this.paymentMethod = parcel.readString();
        this.senderCounterparty = parcel.readString();
        this.recipientCounterparty = parcel.readString();
        this.edrpouRecipient = parcel.readString();
        // Parses the JSON string back into a list of BackwardDeliveryData; a null string, written
        // when the list was null, makes Gson return null, so the field round-trips as null.
        this.backwardDeliveryData = (List) new Gson().fromJson(parcel.readString(), new TypeToken<List<BackwardDeliveryData>>() {
        }.getType());
        // Read last because writeToParcel writes this flag after the list string.
        this.canChangeBackwardDeliveryMoney = parcel.readByte() != 0;
    }

    public List<BackwardDeliveryData> getBackwardDeliveryData() {
        return this.backwardDeliveryData;
    }

    public String getContactPersonRecipient() {
        return this.contactPersonRecipient;
    }

    public String getContactPersonSender() {
        return this.contactPersonSender;
    }

    public String getEdrpouRecipient() {
        return this.edrpouRecipient;
    }

    public String getPayerType() {
        return this.payerType;
    }

    public String getPaymentMethod() {
        return this.paymentMethod;
    }

    public String getRecipientCounterparty() {
        return this.recipientCounterparty;
    }

    public String getRecipientPhone() {
        return this.recipientPhone;
    }

    public String getSenderCounterparty() {
        return this.senderCounterparty;
    }

    public String getSenderPhone() {
        return this.senderPhone;
    }

    public boolean isCanChangeBackwardDeliveryMoney() {
        return this.canChangeBackwardDeliveryMoney;
    }

    public boolean isCanChangeCash2Card() {
        return this.canChangeCash2Card;
    }

    public boolean isCanChangePayerTypeOrPaymentMethod() {
        return this.canChangePayerTypeOrPaymentMethod;
    }

    public boolean isCanChangeRecipient() {
        return this.canChangeRecipient;
    }

    public boolean isCanChangeSender() {
        return this.canChangeSender;
    }

    public void setBackwardDeliveryData(List<BackwardDeliveryData> backwardDeliveryData) {
        this.backwardDeliveryData = backwardDeliveryData;
    }

    public void setCanChangeBackwardDeliveryMoney(boolean canChangeBackwardDeliveryMoney) {
        this.canChangeBackwardDeliveryMoney = canChangeBackwardDeliveryMoney;
    }

    public void setCanChangeCash2Card(boolean canChangeCash2Card) {
        this.canChangeCash2Card = canChangeCash2Card;
    }

    public void setCanChangePayerTypeOrPaymentMethod(boolean canChangePayerTypeOrPaymentMethod) {
        this.canChangePayerTypeOrPaymentMethod = canChangePayerTypeOrPaymentMethod;
    }

    public void setCanChangeRecipient(boolean canChangeRecipient) {
        this.canChangeRecipient = canChangeRecipient;
    }

    public void setCanChangeSender(boolean canChangeSender) {
        this.canChangeSender = canChangeSender;
    }

    public void setContactPersonRecipient(String contactPersonRecipient) {
        this.contactPersonRecipient = contactPersonRecipient;
    }

    public void setContactPersonSender(String contactPersonSender) {
        this.contactPersonSender = contactPersonSender;
    }

    public void setEdrpouRecipient(String edrpouRecipient) {
        this.edrpouRecipient = edrpouRecipient;
    }

    public void setPayerType(String payerType) {
        this.payerType = payerType;
    }

    public void setPaymentMethod(String paymentMethod) {
        this.paymentMethod = paymentMethod;
    }

    public void setRecipientCounterparty(String recipientCounterparty) {
        this.recipientCounterparty = recipientCounterparty;
    }

    public void setRecipientPhone(String recipientPhone) {
        this.recipientPhone = recipientPhone;
    }

    public void setSenderCounterparty(String senderCounterparty) {
        this.senderCounterparty = senderCounterparty;
    }

    public void setSenderPhone(String senderPhone) {
        this.senderPhone = senderPhone;
    }

    /**
     * No file descriptors are written, so the content flags are 0.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        // Each flag becomes 1 or 0; a true canChangeSender writes byte 1, which the constructor
        // turns back into true.
        parcel.writeByte(this.canChangeSender ? (byte) 1 : 0);
        parcel.writeByte(this.canChangeRecipient ? (byte) 1 : 0);
        parcel.writeByte(this.canChangePayerTypeOrPaymentMethod ? (byte) 1 : 0);
        parcel.writeByte(this.canChangeCash2Card ? (byte) 1 : 0);
        // Strings may be null; writeString records the null and readString returns it, so unset
        // strings survive the round trip.
        parcel.writeString(this.senderPhone);
        parcel.writeString(this.contactPersonSender);
        parcel.writeString(this.recipientPhone);
        parcel.writeString(this.contactPersonRecipient);
        parcel.writeString(this.payerType);
        parcel.writeString(this.paymentMethod);
        parcel.writeString(this.senderCounterparty);
        parcel.writeString(this.recipientCounterparty);
        parcel.writeString(this.edrpouRecipient);
        // Serializes the list with the same TypeToken type the constructor uses for parsing, so
        // the element type matches on both sides.
        if (this.backwardDeliveryData != null) {
            parcel.writeString(new Gson().toJson(this.backwardDeliveryData, new TypeToken<List<BackwardDeliveryData>>() {
            }.getType()).toString());
        } else {
            // keeps the slot read by the constructor so the following byte stays aligned
            parcel.writeString(null);
        }
        // Must stay after the list string; moving it would shift the constructor's final read.
        parcel.writeByte(this.canChangeBackwardDeliveryMoney ? (byte) 1 : 0);
    }
}
