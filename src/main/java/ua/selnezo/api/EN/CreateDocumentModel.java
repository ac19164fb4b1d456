/*
 * Holds one shared, mutable draft of a shipment document, whose @Expose fields carry the JSON keys
 * given by @SerializedName. getInstance creates the single instance lazily and seeds dateOfBirth
 * from the user profile. clearInstance drops it, so the next call starts again from the field
 * defaults. The clear methods reset separate groups of fields (parcel, sender, recipient), letting
 * one group survive while the others are reset. getSerializableCopy returns a reflective copy in
 * which empty strings and zero-length arrays become null. Fields without @Expose (descriptions,
 * names, office ref, address and card objects) sit beside the exposed ones.
 */
package ua.selnezo.api.EN;

import android.text.TextUtils;

import java.lang.reflect.Field;

import ua.selnezo.data.UserProfile;
import ua.selnezo.db.model.RedeliveryPaymentCard;
import ua.selnezo.db.model.SettlmentAddressData;

import unnamed.DateConverter;
import unnamed.Logger3;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class CreateDocumentModel {

    /**
     * The one shared draft; it is null until the first getInstance and again after clearInstance.
     */
    private static CreateDocumentModel sInstance;

    @Expose
    @SerializedName("PayerType")
    private String payerType = "Sender";
    @Expose
    @SerializedName("PaymentMethod")
    private String paymentMethod = "Cash";

    @Expose
    @SerializedName("CargoType")
    private String cargoType = "";
    @Expose
    @SerializedName("VolumeGeneral")
    private String volumeGeneral = "";
    @Expose
    @SerializedName("Weight")
    private String weight = "";

    @Expose
    @SerializedName("ServiceType")
    private String serviceType = "";
    /**
     * Defaults to "1", and clearParcelInfo restores "1". getWeight divides the total weight by it,
     * and getSeatsAmountInt parses it.
     */
    @Expose
    @SerializedName("SeatsAmount")
    private String seatsAmount = "1";

    @Expose
    @SerializedName("Description")
    private String description = "";

    @Expose
    @SerializedName("Cost")
    private String cost = "";

    @Expose
    @SerializedName("CitySender")
    private String citySender = "";
    /**
     * Has no Gson annotations; clearSenderInfo resets it to "" along with senderAddressDesc.
     */
    private String citySenderDesc;

    @Expose
    @SerializedName("Sender")
    private String sender = "";

    @Expose
    @SerializedName("SenderAddress")
    private String senderAddress = "";
    private String senderAddressDesc;

    @Expose
    @SerializedName("ContactSender")
    private String contactSender = "";

    @Expose
    @SerializedName("SendersPhone")
    private String sendersPhone = "";

    @Expose
    @SerializedName("CityRecipient")
    private String cityRecipient = "";
    /**
     * Reset only by clearRecipientInfo. No clear method resets cityRecipient, recipient or
     * contactRecipient.
     */
    private String recipientCityName;

    @Expose
    @SerializedName("Recipient")
    private String recipient = "";
    private String recipientName;

    @Expose
    @SerializedName("RecipientAddress")
    private String recipientAddress = "";
    private String recipientAddressDesc;

    @Expose
    @SerializedName("ContactRecipient")
    private String contactRecipient = "";

    @Expose
    @SerializedName("RecipientsPhone")
    private String recipientsPhone = "";

    /**
     * House, flat and area of a street address recipient (the legacy document form sends them).
     */
    @Expose
    @SerializedName("RecipientHouse")
    private String recipientHouse;
    @Expose
    @SerializedName("RecipientFlat")
    private String recipientFlat;
    @Expose
    @SerializedName("RecipientArea")
    private String recipientArea;
    @Expose
    @SerializedName("RecipientAreaRegions")
    private String recipientAreaRegions;

    @Expose
    @SerializedName("AdditionalInformation")
    private String additionalInformation = "";
    @Expose
    @SerializedName("Pack")
    private String pack = "";
    /**
     * getSerializableCopy reaches it through getDeclaredFields and writes it back, as null when
     * it is empty.
     */
    @Expose
    @SerializedName("DateTime")
    private String dateTime = "";

    @Expose
    @SerializedName("NumberOfFloorsLifting")
    private String numberOfFloorsLifting = "";

    /**
     * getInstance and setDateOfBirth both set it through DateConverter.convert; no clear method
     * resets it.
     */
    @Expose
    @SerializedName("DateOfBirth")
    private String dateOfBirth;

    /**
     * Returns the live array, not a copy, so changes to its elements show in the draft.
     */
    public OptionsSeat[] getOptionsSeats() {
        return optionsSeats;
    }

    @SerializedName("PreferredDeliveryDate")
    private String preferredDeliveryDate = "";
    @SerializedName("MarketplacePartnerDescription")
    private String marketplacePartnerDescription;

    @Expose
    @SerializedName("DeliveryName")
    private String deliveryName;
    @Expose
    @SerializedName("RecipientCounterpartyType")
    private String recipientCounterpartyType;

    public String getDeliveryName() {
        return deliveryName;
    }

    public String getRecipientCounterpartyType() {
        return recipientCounterpartyType;
    }

    /**
     * Reset only by clearSenderInfo, not with the parcel or recipient groups.
     */
    private RedeliveryPaymentCard redeliveryPaymentCard;
    /**
     * Reads the int elevator, which setElevator keeps at 0 or 1; only 1 reads as true.
     */
    public boolean getElevator() {
        return elevator == 1;
    }

    /**
     * No clear method resets the token. It changes only through its setter, or through a fresh
     * instance after clearInstance.
     */
    @Expose
    @SerializedName("MarketplacePartnerToken")
    private String marketplacePartnerToken = "YOUR_MARKETPLACE_PARTNER_TOKEN";
    /**
     * An empty array by default and after clearParcelInfo. getSerializableCopy turns a zero-length
     * array into null, so the copy carries null where the draft holds an empty array.
     */
    @Expose
    @SerializedName("BackwardDeliveryData")
    private BackwardDeliveryData[] backwardDeliveryData = new BackwardDeliveryData[0];
    @Expose
    @SerializedName("OptionsSeat")
    protected OptionsSeat[] optionsSeats = new OptionsSeat[0];

    /**
     * Set to null by every clear method: parcel, sender and both recipient clears.
     */
    private SettlmentAddressData settlmentAddressData;
    @Expose
    @SerializedName("EDRPOU")
    private String EDRPOU;

    public String getMarketplacePartnerToken() {
        return marketplacePartnerToken;
    }

    @Expose
    @SerializedName("Promocode")
    private String promocode;

    /**
     * Kept as an int rather than a boolean; getElevator and setElevator convert between the two.
     */
    @Expose
    @SerializedName("Elevator")
    private int elevator = 0;

    @Expose
    @SerializedName("Number")
    private String number;

    /**
     * setRedBoxBarcode upper-cases non-empty values. clearParcelInfo and both recipient clears
     * reset it to "".
     */
    @Expose
    @SerializedName("RedBoxBarcode")
    private String redBoxBarcode = "";

    /**
     * Not exposed to Gson; both recipient clears reset it to null.
     */
    private String rcipientOfficeRef;

    private boolean marketPlaceSecurePayment;

    /**
     * cargoReturnRefusal and safeServiceData keep their values through every clear method; only
     * their setters or clearInstance replace them.
     */
    @Expose
    @SerializedName("CargoReturnRefusal")
    private String cargoReturnRefusal = "0";

    @Expose
    @SerializedName("SafeServiceData")
    private SafeServiceData[] safeServiceData = new SafeServiceData[0];

    @Expose
    @SerializedName("Ref")
    private String ref;

    private String recipientOrganizationName;

    /**
     * The instance is built only on the first call, so the profile birthday is read and converted
     * once. A later profile change does not reach an existing draft until clearInstance.
     */
    public static CreateDocumentModel getInstance() {
        if (sInstance == null) {
            sInstance = new CreateDocumentModel();
            String birthDay = UserProfile.getInstance().birthDay;
            if (!TextUtils.isEmpty(birthDay))
                sInstance.dateOfBirth = DateConverter.convert(birthDay);
        }

        return sInstance;
    }

    /**
     * Order matters: clearRecipientFieldsExceptCity runs after clearParcelInfo, so
     * additionalInformation and preferredDeliveryDate end as null rather than the ""
     * clearParcelInfo sets. Recipient city, recipient, contact and address are kept.
     */
    public void clear() {
        clearParcelInfo();
        clearSenderInfo();
        clearRecipientFieldsExceptCity();
    }

    /**
     * clearRecipientInfo runs second here, so additionalInformation and preferredDeliveryDate end
     * as null, not "".
     */
    public void clearAllExceptSenderInfo() {
        clearParcelInfo();
        clearRecipientInfo();
    }

    /**
     * Only drops the static reference. Code still holding the old object keeps using it, and the
     * next getInstance builds a fresh draft from the field defaults.
     */
    public void clearInstance() {
        sInstance = null;
    }

    /**
     * Restores the declared defaults of the parcel group, e.g. payerType "Sender", paymentMethod
     * "Cash", seatsAmount "1" and empty arrays; EDRPOU and promocode go to null.
     * cargoReturnRefusal, safeServiceData, number, ref and dateOfBirth are left alone.
     */
    public void clearParcelInfo() {

        payerType = "Sender";
        paymentMethod = "Cash";

        cargoType = "";

        volumeGeneral = "";
        weight = "";

        serviceType = "";
        seatsAmount = "1";

        description = "";
        cost = "";

        additionalInformation = "";
        preferredDeliveryDate = "";

        dateTime = "";

        pack = "";
        numberOfFloorsLifting = "";
        elevator = 0;

        backwardDeliveryData = new BackwardDeliveryData[0];

        optionsSeats = new OptionsSeat[0];
        marketPlaceSecurePayment = false;
        redBoxBarcode = "";
        settlmentAddressData = null;

        EDRPOU = null;
        promocode = null;
    }

    /**
     * Sets recipientsPhone, additionalInformation and preferredDeliveryDate to null rather than
     * their declared "". It leaves recipient, cityRecipient, contactRecipient and recipientAddress
     * as they are.
     */
    public void clearRecipientFieldsExceptCity() {
        recipientsPhone = null;

        rcipientOfficeRef = null;

        additionalInformation = null;
        preferredDeliveryDate = null;

        marketPlaceSecurePayment = false;
        redBoxBarcode = "";

        settlmentAddressData = null;

        recipientOrganizationName = null;
    }

    /**
     * Resets everything clearRecipientFieldsExceptCity does, plus address, names, house, flat,
     * area and counterparty type. recipientAddress goes back to "" while the rest become null;
     * cityRecipient, recipient, contactRecipient and recipientAreaRegions are kept.
     */
    public void clearRecipientInfo() {
        recipientsPhone = null;

        rcipientOfficeRef = null;

        additionalInformation = null;
        preferredDeliveryDate = null;

        marketPlaceSecurePayment = false;
        redBoxBarcode = "";

        settlmentAddressData = null;

        recipientOrganizationName = null;
        recipientAddressDesc = null;
        recipientAddress = "";
        recipientCityName = null;
        recipientName = null;
        recipientHouse = null;
        recipientFlat = null;
        recipientArea = null;
        recipientCounterpartyType = null;
    }

    /**
     * Sender strings go back to their declared ""; the redelivery card, settlement address and
     * deliveryName go to null.
     */
    public void clearSenderInfo() {
        citySender = "";

        sender = "";
        senderAddress = "";
        contactSender = "";

        sendersPhone = "";
        citySenderDesc = "";
        senderAddressDesc = "";

        redeliveryPaymentCard = null;

        settlmentAddressData = null;

        deliveryName = null;
    }

    public String getAdditionalInformation() {
        return additionalInformation;
    }

    public BackwardDeliveryData[] getBackwardDeliveryData() {
        return backwardDeliveryData;
    }

    public String getCargoReturnRefusal() {
        return cargoReturnRefusal;
    }

    public String getCargoType() {
        return cargoType;
    }

    public String getCityRecipient() {
        return cityRecipient;
    }

    public String getCitySender() {
        return citySender;
    }

    public String getCitySenderDesc() {
        return citySenderDesc;
    }

    public String getContactRecipient() {
        return contactRecipient;
    }

    public String getContactSender() {
        return contactSender;
    }

    public String getCost() {
        return cost;
    }

    public String getDateOfBirth() {
        return dateOfBirth;
    }

    public String getDateTime() {
        return dateTime;
    }

    public String getDescription() {
        return description;
    }

    public String getEDRPOU() {
        return EDRPOU;
    }

    /**
     * Parses the raw cost; "" or text like "abc" gives 0 instead of an exception.
     */
    public float getFloatCost() {
        try {
            return Float.parseFloat(getCost());
        } catch (NumberFormatException ignored) {}

        return 0;
    }

    /**
     * Parses getWeight(), so the result is the weight per seat: weight "10" with seatsAmount "4"
     * gives 2.5, and an empty weight gives 0.
     */
    public float getFloatWeight() {
        try {
            return Float.parseFloat(getWeight());
        } catch (NumberFormatException ignored) {}

        return 0;
    }

    public String getMarketplacePartnerDescription() {
        return marketplacePartnerDescription;
    }

    public String getNumber() {
        return number;
    }

    public String getNumberOfFloorsLifting() {
        return numberOfFloorsLifting;
    }

    public String getPayerType() {
        return payerType;
    }

    public String getPaymentMethod() {
        return paymentMethod;
    }

    public String getPreferredDeliveryDate() {
        return preferredDeliveryDate;
    }

    public String getPromocode() {
        return promocode;
    }

    public String getRecipient() {
        return recipient;
    }

    public String getRecipientAddress() {
        return recipientAddress;
    }

    public String getRecipientAddressDesc() {
        return recipientAddressDesc;
    }

    public String getRecipientCityName() {
        return recipientCityName;
    }

    public String getRecipientName() {
        return recipientName;
    }

    public String getRecipientOfficeRef() {
        return rcipientOfficeRef;
    }

    public String getRecipientOrganizationName() {
        return recipientOrganizationName;
    }

    public String getRecipientsPhone() {
        return recipientsPhone;
    }

    public String getRedBoxBarcode() {
        return redBoxBarcode;
    }

    public RedeliveryPaymentCard getRedeliveryPaymentCard() {
        return redeliveryPaymentCard;
    }

    public String getRef() {
        return ref;
    }

    public SafeServiceData[] getSafeServiceData() {
        return safeServiceData;
    }

    public String getSeatsAmount() {
        return seatsAmount;
    }

    /**
     * Falls back to 1 when seatsAmount does not parse, e.g. "" or "two". "0" does parse and
     * returns 0, whereas getWeight treats "0" as 1.
     */
    public int getSeatsAmountInt() {
        int result = 1;
        try {
            result = Integer.valueOf(seatsAmount);
        } catch (Exception ignored) {}

        return result;
    }

    public String getSender() {
        return sender;
    }

    public String getSenderAddress() {
        return senderAddress;
    }

    public String getSenderAddressDesc() {
        return senderAddressDesc;
    }

    public String getSendersPhone() {
        return sendersPhone;
    }

    /**
     * Builds a fresh instance, copies every declared field of this class into it by reflection,
     * then nulls the office ref. If getDeclaredFields throws, the array stays empty and the copy
     * keeps the constructor defaults.
     */
    public CreateDocumentModel getSerializableCopy() {
        Field[] fieldsArray = new Field[0];

        try {
            fieldsArray = CreateDocumentModel.class.getDeclaredFields();
        } catch (Exception e) {
            e.printStackTrace();
        }

        CreateDocumentModel newInstance = new CreateDocumentModel();

        for (Field field : fieldsArray) {
            try {
                // An empty string or a zero-length array becomes null; anything else (ints,
                // objects, non-empty arrays) is copied by reference. For example, cost "" turns
                // into null. The static sInstance is among the declared fields and is written back
                // with its own value.
                Object value = field.get(this);
                if (value instanceof String
                        && TextUtils.isEmpty((String) value)) {
                    field.set(newInstance, null);
                } else
                    if (value instanceof Object[]
                            && ((Object[]) value).length == 0) {
                        field.set(newInstance, null);
                    } else {
                        // Copies the raw field, so weight keeps the total rather than the per-seat
                        // value getWeight returns.
                        field.set(newInstance, value);
                    }
            } catch (IllegalAccessException e) {
                e.printStackTrace();
            }
        }

        //Офис получения обнуляется вручную.
        newInstance.rcipientOfficeRef = null;

        return newInstance;
    }


    public String getServiceType() {
        return serviceType;
    }

    public SettlmentAddressData getSettlmentAddressData() {
        return settlmentAddressData;
    }

    public String getVolumeGeneral() {
        return volumeGeneral;
    }

    /**
     * Splits the total weight across seats: weight "10" with seatsAmount "4" gives "2.5". A
     * seatsAmount of "0", "" or anything with non-digits falls back to 1, giving "10.0". The
     * result is Float's string form, so one seat turns "10" into "10.0"; an empty or null weight
     * comes back unchanged.
     */
    public String getWeight() {
        if ((!TextUtils.isEmpty(weight))) {
            String amountStr = "1";
            if (!TextUtils.isEmpty(seatsAmount)
                    && TextUtils.isDigitsOnly(seatsAmount)
                    && !TextUtils.equals(seatsAmount, "0")) {
                amountStr = seatsAmount;
            }

            return String.valueOf(Float.valueOf(weight) / Integer.valueOf(amountStr));
        } else {
            return weight;
        }
    }

    public boolean isMarketPlaceSecurePayment() {
        return marketPlaceSecurePayment;
    }

    public void setAdditionalInformation(String additionalInformation) {
        this.additionalInformation = additionalInformation;
    }

    public void setBackwardDeliveryData(BackwardDeliveryData[] backwardDeliveryData) {
        this.backwardDeliveryData = backwardDeliveryData;
    }

    public void setCargoReturnRefusal(String cargoReturnRefusal) {
        this.cargoReturnRefusal = cargoReturnRefusal;
    }

    public void setCargoType(String cargoType) {
        this.cargoType = cargoType;
    }

    public void setCityRecipient(String cityRecipient) {
        this.cityRecipient = cityRecipient;
    }

    public void setCitySender(String citySender) {
        this.citySender = citySender;
    }

    public void setCitySenderDesc(String citySenderDesc) {
        this.citySenderDesc = citySenderDesc;
    }

    public void setContactRecipient(String contactRecipient) {
        this.contactRecipient = contactRecipient;
    }

    public void setContactSender(String contactSender) {
        this.contactSender = contactSender;
    }

    public void setCost(String cost) {
        this.cost = cost;
    }

    /**
     * Stores the result of DateConverter.convert, not the argument as given.
     */
    public void setDateOfBirth(String dateOfBirth) {
        this.dateOfBirth = DateConverter.convert(dateOfBirth);
    }

    public void setDateTime(String dateTime) {
        this.dateTime = dateTime;
    }

    public void setDeliveryName(String deliveryName) {
        this.deliveryName = deliveryName;
    }

    public void setDescription(String description) {
        Logger3.e("DescriptionTAG", "setDescription(): " + description + " from: " + Logger3.getCaller());
        this.description = description;
    }

    public void setEDRPOU(String EDRPOU) {
        this.EDRPOU = EDRPOU;
    }

    /**
     * true stores 1 and false stores 0; the JSON carries the int.
     */
    public void setElevator(boolean elevator) {
        this.elevator = elevator ? 1 : 0;
    }

    public void setMarketPlaceSecurePayment(boolean marketPlaceSecurePayment) {
        this.marketPlaceSecurePayment = marketPlaceSecurePayment;
    }

    public void setMarketplacePartnerDescription(String marketplacePartnerDescription) {
        this.marketplacePartnerDescription = marketplacePartnerDescription;
    }

    public void setMarketplacePartnerToken(String marketplacePartnerToken) {
        this.marketplacePartnerToken = marketplacePartnerToken;
    }

    public void setNumber(String number) {
        this.number = number;
    }

    public void setNumberOfFloorsLifting(String numberOfFloorsLifting) {
        this.numberOfFloorsLifting = numberOfFloorsLifting;
    }

    public void setOptionsSeats(OptionsSeat[] optionsSeats) {
        this.optionsSeats = optionsSeats;
    }

    public void setPack(String pack) {
        this.pack = pack;
    }

    public void setPayerType(String payerType) {
        this.payerType = payerType;
    }

    public void setPaymentMethod(String paymentMethod) {
        this.paymentMethod = paymentMethod;
    }

    public void setPreferredDeliveryDate(String preferredDeliveryDate) {
        this.preferredDeliveryDate = preferredDeliveryDate;
    }

    public void setPromocode(String promocode) {
        this.promocode = promocode;
    }

    public void setRecipient(String recipient) {
        this.recipient = recipient;
    }

    public void setRecipientAddress(String recipientAddress) {
        this.recipientAddress = recipientAddress;
    }

    public void setRecipientAddressDesc(String recipientAddressDesc) {
        this.recipientAddressDesc = recipientAddressDesc;
    }

    public void setRecipientCityName(String recipientCityName) {
        this.recipientCityName = recipientCityName;
    }

    public void setRecipientCounterpartyType(String recipientCounterpartyType) {
        this.recipientCounterpartyType = recipientCounterpartyType;
    }

    public void setRecipientName(String recipientName) {
        this.recipientName = recipientName;
    }

    public void setRecipientOfficeRef(String recipientOfficeRef) {
        this.rcipientOfficeRef = recipientOfficeRef;
    }

    public void setRecipientOrganizationName(String recipientOrganizationName) {
        this.recipientOrganizationName = recipientOrganizationName;
    }

    public void setRecipientsPhone(String recipientsPhone) {
        this.recipientsPhone = recipientsPhone;
    }

    public void setRecipientHouse(String recipientHouse) {
        this.recipientHouse = recipientHouse;
    }

    public void setRecipientFlat(String recipientFlat) {
        this.recipientFlat = recipientFlat;
    }

    public String getRecipientArea() {
        return recipientArea;
    }

    public void setRecipientArea(String recipientArea) {
        this.recipientArea = recipientArea;
    }

    public String getRecipientAreaRegions() {
        return recipientAreaRegions;
    }

    public void setRecipientAreaRegions(String recipientAreaRegions) {
        this.recipientAreaRegions = recipientAreaRegions;
    }

    /**
     * Upper-cases non-empty codes, e.g. "ab12" becomes "AB12"; null and "" are stored unchanged.
     */
    public void setRedBoxBarcode(String redBoxBarcode) {
        if (!TextUtils.isEmpty(redBoxBarcode)) {
            redBoxBarcode = redBoxBarcode.toUpperCase();
        }

        this.redBoxBarcode = redBoxBarcode;
    }

    public void setRedeliveryPaymentCard(RedeliveryPaymentCard mRedeliveryPaymentCard) {
        this.redeliveryPaymentCard = mRedeliveryPaymentCard;
    }

    public void setRef(String ref) {
        this.ref = ref;
    }

    public void setSafeServiceData(SafeServiceData[] safeServiceData) {
        this.safeServiceData = safeServiceData;
    }

    /**
     * Stored as given, with no check. getWeight and getSeatsAmountInt each fall back on bad values
     * in their own way.
     */
    public void setSeatsAmount(String seatsAmount) {
        this.seatsAmount = seatsAmount;
    }

    public void setSender(String sender) {
        this.sender = sender;
    }

    public void setSenderAddress(String senderAddress) {
        this.senderAddress = senderAddress;
    }

    public void setSenderAddressDesc(String senderAddressDesc) {
        this.senderAddressDesc = senderAddressDesc;
    }

    public void setSendersPhone(String sendersPhone) {
        this.sendersPhone = sendersPhone;
    }

    public void setServiceType(String serviceType) {
        this.serviceType = serviceType;
    }

    public void setSettlmentAddressData(SettlmentAddressData settlmentAddressData) {
        this.settlmentAddressData = settlmentAddressData;
    }

    public void setVolumeGeneral(String volumeGeneral) {
        this.volumeGeneral = volumeGeneral;
    }

    /**
     * Stores the total weight; getWeight divides it by the seat count when read.
     */
    public void setWeight(String weight) {
        this.weight = weight;
    }

}
