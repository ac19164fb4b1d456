/*
 * Holds one shipment's redirect data in two forms: Gson fills it from JSON by the @SerializedName
 * keys, and it is copied between Android components through a Parcel. The Parcel constructor reads
 * every field and writeToParcel writes every field, both in one fixed sequence, and CREATOR
 * rebuilds instances from that stream. Getters and setters read and assign fields directly with no
 * checks, so any reference field may be null unless the JSON or a setter filled it. A Parcel holds
 * values by position, not by name, so the read and write sequences must stay aligned field for
 * field.
 */
package ua.selnezo.data;

import android.os.Parcel;
import android.os.Parcelable;
import com.google.gson.annotations.SerializedName;


public class PossibilityRedirectOrder implements Parcelable{

    @SerializedName("Ref")
    private String ref;

    @SerializedName("Number")
    private String number;

    @SerializedName("PayerType")
    private String payerType; // Тип плательщика

    @SerializedName("PaymentMethod")
    private String paymentMethod; // Метод оплаты

    @SerializedName("ServiceType")
    private String serviceType;

    @SerializedName("AddressDescription")
    private String addressDescription;

    @SerializedName("StreetDescription")
    private String streetDescription;

    @SerializedName("BuildingNumber")
    private String buildingNumber;

    @SerializedName("CityRecipient")
    private String cityRecipient; // Ref города получателя

    @SerializedName("CityRecipientDescription")
    private String cityRecipientDescription; // Название города получателя

    @SerializedName("SettlementRecipient")
    private String settlementRecipient;

    @SerializedName("SettlementRecipientDescription")
    private String settlementRecipientDescription;

    @SerializedName("SettlementType")
    private String settlementType;

    @SerializedName("CounterpartyRecipientRef")
    private String counterpartyRecipientRef;

    @SerializedName("CounterpartyRecipientDescription")
    private String counterpartyRecipientDescription;

    @SerializedName("RecipientName")
    private String recipientName;

    @SerializedName("PhoneSender")
    private String phoneSender;

    @SerializedName("PhoneRecipient")
    private String phoneRecipient;

    /**
     * A primitive float, so it stays 0.0f when the JSON omits the key, and it never holds null.
     */
    @SerializedName("DocumentWeight")
    private float documentWeight;

    @SerializedName("DocumentType")
    private String documentType;

    /**
     * May be null when the JSON omits the key. It is parcelled as a typed array, so null survives
     * a round trip as null.
     */
    @SerializedName("RecommendationWarehouses")
    private RecommendationWarehouse[] recommendationWarehouses; // Массив рекомендованых отделений

    @SerializedName("WarehouseRef")
    private String warehouseRef;

    @SerializedName("WarehouseDescription")
    private String warehouseDescription;

    private String recipientSettlementStreet;
    private String noteAddressRecipient; // "примітка" до адреси одержувача

    private String recipient;

    @SerializedName("InternationalDeliveryType")
    private String internationalDeliveryType;

    /**
     * A primitive boolean that defaults to false. It goes into the Parcel as text, not as a byte.
     */
    @SerializedName("CardsDelivery")
    private boolean cardsDelivery;

    /**
     * Rebuilds an instance by reading values in exactly the order writeToParcel writes them. A
     * field added, removed or moved in one method must change in the other at the same position,
     * or every later value lands in the wrong field.
     */
    protected PossibilityRedirectOrder(Parcel in) {
        ref = in.readString();
        number = in.readString();
        payerType = in.readString();
        paymentMethod = in.readString();
        serviceType = in.readString();
        addressDescription = in.readString();
        streetDescription = in.readString();
        buildingNumber = in.readString();
        cityRecipient = in.readString();
        cityRecipientDescription = in.readString();
        settlementRecipient = in.readString();
        settlementRecipientDescription = in.readString();
        settlementType = in.readString();
        counterpartyRecipientRef = in.readString();
        counterpartyRecipientDescription = in.readString();
        recipientName = in.readString();
        phoneSender = in.readString();
        phoneRecipient = in.readString();
        // readFloat must match the writeFloat at the same position. Reading a string here instead
        // would misread this slot and every slot after it.
        documentWeight = in.readFloat();
        documentType = in.readString();
        // Uses RecommendationWarehouse.CREATOR to build each element. When the writer stored the
        // -1 length marker for a null array, this returns null.
        recommendationWarehouses = in.createTypedArray(RecommendationWarehouse.CREATOR);
        warehouseRef = in.readString();
        warehouseDescription = in.readString();
        recipientSettlementStreet = in.readString();
        noteAddressRecipient = in.readString();
        recipient = in.readString();
        internationalDeliveryType = in.readString();
        // Boolean.valueOf returns true only for "true", in any letter case. The written "true" or
        // "false" round-trips exactly, and a null string yields false.
        cardsDelivery = Boolean.valueOf( in.readString() );
    }

    /**
     * Android's Parcelable mechanism needs this static CREATOR to rebuild instances.
     * createFromParcel delegates to the Parcel constructor, and newArray returns an array of the
     * given size filled with nulls.
     */
    public static final Creator<PossibilityRedirectOrder> CREATOR = new Creator<PossibilityRedirectOrder>() {
        @Override
        public PossibilityRedirectOrder createFromParcel(Parcel in) {
            return new PossibilityRedirectOrder(in);
        }

        @Override
        public PossibilityRedirectOrder[] newArray(int size) {
            return new PossibilityRedirectOrder[size];
        }
    };

    public String getBuildingNumber() {
        return buildingNumber;
    }

    public String getCityRecipient() {
        return cityRecipient;
    }

    public String getCityRecipientDescription() {
        return cityRecipientDescription;
    }

    public String getCounterpartyRecipientDescription() {
        return counterpartyRecipientDescription;
    }

    public String getCounterpartyRecipientRef() {
        return counterpartyRecipientRef;
    }

    public String getDocumentType() {
        return documentType;
    }

    public float getDocumentWeight() {
        return documentWeight;
    }

    public String getInternationalDeliveryType() {
        return internationalDeliveryType;
    }

    public String getNoteAddressRecipient() {
        return noteAddressRecipient;
    }

    public String getNumber() {
        return number;
    }

    public String getPayerType() {
        return payerType;
    }

    public String getPaymentMethod() {
        return paymentMethod;
    }

    public String getPhoneRecipient() {
        return phoneRecipient;
    }

    public String getPhoneSender() {
        return phoneSender;
    }

    public String getRecipient() {
        return recipient;
    }

    public String getRecipientName() {
        return recipientName;
    }

    public String getRecipientSettlementStreet() {
        return recipientSettlementStreet;
    }

    /**
     * Returns the stored array itself, not a copy, so changing its elements changes this object.
     */
    public RecommendationWarehouse[] getRecommendationWarehouses() {
        return recommendationWarehouses;
    }

    public String getRef() {
        return ref;
    }

    public String getServiceType() {
        return serviceType;
    }

    public String getSettlementRecipient() {
        return settlementRecipient;
    }

    public String getSettlementRecipientDescription() {
        return settlementRecipientDescription;
    }

    public String getSettlementType() {
        return settlementType;
    }

    public String getWarehouseDescription() {
        return warehouseDescription;
    }

    public String getWarehouseRef() {
        return warehouseRef;
    }

    public boolean isCardsDelivery() {
        return cardsDelivery;
    }

    public void setBuildingNumber(String buildingNumber) {
        this.buildingNumber = buildingNumber;
    }

    public void setCardsDelivery(boolean cardsDelivery) {
        this.cardsDelivery = cardsDelivery;
    }

    public void setCityRecipient(String cityRecipient) {
        this.cityRecipient = cityRecipient;
    }

    public void setCityRecipientDescription(String cityRecipientDescription) {
        this.cityRecipientDescription = cityRecipientDescription;
    }

    public void setCounterpartyRecipientDescription(String counterpartyRecipientDescription) {
        this.counterpartyRecipientDescription = counterpartyRecipientDescription;
    }

    public void setCounterpartyRecipientRef(String counterpartyRecipientRef) {
        this.counterpartyRecipientRef = counterpartyRecipientRef;
    }

    public void setDocumentType(String documentType) {
        this.documentType = documentType;
    }

    public void setDocumentWeight(float documentWeight) {
        this.documentWeight = documentWeight;
    }

    public void setInternationalDeliveryType(String internationalDeliveryType) {
        this.internationalDeliveryType = internationalDeliveryType;
    }

    public void setNoteAddressRecipient(String noteAddressRecipient) {
        this.noteAddressRecipient = noteAddressRecipient;
    }

    public void setNumber(String number) {
        this.number = number;
    }

    public void setPayerType(String payerType) {
        this.payerType = payerType;
    }

    public void setPaymentMethod(String paymentMethod) {
        this.paymentMethod = paymentMethod;
    }

    public void setPhoneRecipient(String phoneRecipient) {
        this.phoneRecipient = phoneRecipient;
    }

    public void setPhoneSender(String phoneSender) {
        this.phoneSender = phoneSender;
    }

    public void setRecipient(String recipient) {
        this.recipient = recipient;
    }

    public void setRecipientName(String recipientName) {
        this.recipientName = recipientName;
    }

    public void setRecipientSettlementStreet(String recipientSettlementStreet) {
        this.recipientSettlementStreet = recipientSettlementStreet;
    }

    /**
     * Stores the caller's array reference as is, so later changes the caller makes to that array
     * show up here.
     */
    public void setRecommendationWarehouses(RecommendationWarehouse[] recommendationWarehouses) {
        this.recommendationWarehouses = recommendationWarehouses;
    }

    public void setRef(String ref) {
        this.ref = ref;
    }

    public void setServiceType(String serviceType) {
        this.serviceType = serviceType;
    }

    public void setSettlementRecipient(String settlementRecipient) {
        this.settlementRecipient = settlementRecipient;
    }

    public void setSettlementRecipientDescription(String settlementRecipientDescription) {
        this.settlementRecipientDescription = settlementRecipientDescription;
    }

    public void setSettlementType(String settlementType) {
        this.settlementType = settlementType;
    }

    public void setWarehouseDescription(String warehouseDescription) {
        this.warehouseDescription = warehouseDescription;
    }

    public void setWarehouseRef(String warehouseRef) {
        this.warehouseRef = warehouseRef;
    }

    /**
     * 0 means the parcelled contents carry no file descriptors.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The order here is the whole contract with the Parcel constructor. The flags argument is not
     * consulted for any of the string or float writes.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(ref);
        dest.writeString(number);
        dest.writeString(payerType);
        dest.writeString(paymentMethod);
        dest.writeString(serviceType);
        // addressDescription and streetDescription have no accessors in this class, yet they still
        // take their slots in the stream, so the reader must skip or read them in the same place.
        dest.writeString(addressDescription);
        dest.writeString(streetDescription);
        dest.writeString(buildingNumber);
        dest.writeString(cityRecipient);
        dest.writeString(cityRecipientDescription);
        dest.writeString(settlementRecipient);
        dest.writeString(settlementRecipientDescription);
        dest.writeString(settlementType);
        dest.writeString(counterpartyRecipientRef);
        dest.writeString(counterpartyRecipientDescription);
        dest.writeString(recipientName);
        dest.writeString(phoneSender);
        dest.writeString(phoneRecipient);
        dest.writeFloat(documentWeight);
        dest.writeString(documentType);
        // Writes the length and then each element through its own writeToParcel. A null array is
        // written as -1, which createTypedArray turns back into null.
        dest.writeTypedArray(recommendationWarehouses, 0);
        dest.writeString(warehouseRef);
        dest.writeString(warehouseDescription);
        dest.writeString(recipientSettlementStreet);
        dest.writeString(noteAddressRecipient);
        dest.writeString(recipient);
        dest.writeString(internationalDeliveryType);
        // Writes the boolean as "true" or "false" to match the Boolean.valueOf read in the
        // constructor. If either side switched to writeByte or readByte alone, the stream would
        // fall out of step.
        dest.writeString(Boolean.toString(cardsDelivery));
    }
}
