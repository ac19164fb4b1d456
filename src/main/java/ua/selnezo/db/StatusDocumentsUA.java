/*
 * Holds one shipment document's tracking record as a Realm-persisted object that Gson can also
 * fill from JSON, with the SerializedName keys mapping response fields onto the Java fields. A
 * record is built either empty, for Realm and JSON parsing, or from a create-document response
 * plus its request model, in which case it starts with a status text from resources and status
 * code "1". Most methods are plain accessors, but a few derive values. getStatus falls back to an
 * offline label unless the code is a digit string, the two EW full-name getters swap in an
 * organization description when the matching counterparty type is "Organization", and isUpdatable
 * combines the archive flag with DeliveryStatus. A second set of realmGet$ and realmSet$ methods
 * reads and writes the same fields directly without any of that logic, so a value written through
 * either set is seen by both.
 */
package ua.selnezo.db;

import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;
import com.stanko.tools.Log;
import com.stanko.tools.ResHelper;

import io.realm.RealmObject;
import io.realm.StatusDocumentsUARealmProxyInterface;

import ua.selnezo.R;
import ua.selnezo.api.EN.CreateDocumentModel;
import ua.selnezo.api.EN.CreateDocumentResponse;
import ua.selnezo.app.DeliveryStatus;

public class StatusDocumentsUA extends RealmObject implements StatusDocumentsUARealmProxyInterface, StatusDocuments {

    /**
     * Leaves every field at its Java default (null, 0 or false). Realm requires a public
     * no-argument constructor on model classes, so this must stay even though the other
     * constructor exists.
     */
    public StatusDocumentsUA() {
    }

    /**
     * Builds the record for a document that has just been created. The number and cost come from
     * the server response, and cargo, payer, payment and service details come from the request
     * model. The sender city is taken from the separately passed description, while the recipient
     * city is read from the model. Fields not assigned here, such as dates, archive, tracked and
     * the payment flags, keep their defaults, and a null response or model throws
     * NullPointerException on the first getter call.
     */
    public StatusDocumentsUA(CreateDocumentResponse createDocumentResponse, CreateDocumentModel createDocumentModel, String citySenderDescription) {
        this.number = createDocumentResponse.getIntDocNumber();
        this.documentCost = createDocumentResponse.getCostOnSite();
        // Weight is the only value converted in this constructor: it goes through Float.valueOf
        // and is unboxed into the primitive field, while the other values are copied as their
        // getters return them.
        this.documentWeight = Float.valueOf(createDocumentModel.getWeight());
        this.payerType = createDocumentModel.getPayerType();
        this.paymentMethod = createDocumentModel.getPaymentMethod();
        this.cargoDescriptionString = createDocumentModel.getDescription();
        this.cargoType = createDocumentModel.getCargoType();
        this.citySender = citySenderDescription;
        this.cityRecipient = createDocumentModel.getRecipientCityName();
        this.serviceType = createDocumentModel.getServiceType();
        // The status text is looked up once from string resources and stored as plain text, so it
        // stays in the record until setStatus or realmSet$status replaces it.
        this.status = ResHelper.getString(R.string.in_order_processing_ua);
        // Code "1" is a non-empty digit string, so getStatus passes its check and returns the text
        // set just above. Without this line the code would be null and getStatus would return the
        // offline label instead.
        this.statusCode = "1";
    }

    /**
     * This constant matches the Java field name number, not the JSON key "Number". Realm queries
     * address fields by their Java names, so this spelling is the one to use when querying by
     * number.
     */
    public static final String FN_NUMBER = "number";

    /**
     * Gson reads and writes each field under its SerializedName key. The Java field names, not
     * these keys, are what the realm accessors and FN_NUMBER refer to.
     */
    @SerializedName("Number")
    String number;
    @SerializedName("DocumentWeight")
    float documentWeight;
    @SerializedName("CheckWeight")
    float checkWeight;
    @SerializedName("DocumentCost")
    float documentCost;
    /**
     * The pre-check sum is kept as a String, while documentCost and checkWeight are floats, so
     * comparing them requires parsing this value first.
     */
    @SerializedName("SumBeforeCheckWeight")
    String sumBeforeCheckWeight;
    @SerializedName("PayerType")
    String payerType;
    @SerializedName("PaymentMethod")
    String paymentMethod;
    @SerializedName("CargoDescriptionString")
    String cargoDescriptionString;
    @SerializedName("CargoType")
    String cargoType;
    @SerializedName("CitySender")
    String citySender;
    @SerializedName("CityRecipient")
    String cityRecipient;
    @SerializedName("ServiceType")
    String serviceType;
    @SerializedName("UndeliveryReasonsSubtypeDescription")
    String undeliveryReasonsSubtypeDescription;
    /**
     * This is the only warehouse field held as an int; when the JSON key is absent it stays 0,
     * while the warehouse ref and name strings stay null.
     */
    @SerializedName("WarehouseRecipientNumber")
    int wareHouseRecipientNumber;
    @SerializedName("WarehouseRecipient")
    String wareHouseRecipient;
    @SerializedName("CounterpartyType")
    String counterpartyType;
    /**
     * Redelivery, its sum and the amounts further down are ints, so Gson rejects a JSON number
     * with a fractional part for them rather than rounding it.
     */
    @SerializedName("Redelivery")
    int redelivery;
    @SerializedName("RedeliverySum")
    int redeliverySum;
    @SerializedName("RedeliveryNum")
    String redeliveryNum;
    @SerializedName("RedeliveryPayer")
    String redeliveryPayer;
    @SerializedName("AfterpaymentOnGoodsCost")
    float afterPaymentOnGoodsCost;
    /**
     * dateCreated and the other date-time values received as JSON are stored as Strings exactly as
     * received; only sendDate, deliveryDate and dateAdded are held as numbers.
     */
    @SerializedName("DateCreated")
    String dateCreated;
    @SerializedName("LastCreatedOnTheBasisNumber")
    String lastCreatedOnTheBasisNumber;
    @SerializedName("LastCreatedOnTheBasisDocumentType")
    String lastCreatedOnTheBasisDocumentType;
    @SerializedName("LastCreatedOnTheBasisPayerType")
    String lastCreatedOnTheBasisPayerType;
    @SerializedName("LastCreatedOnTheBasisDateTime")
    String lastCreatedOnTheBasisDateTime;
    @SerializedName("LastTransactionStatusGM")
    String lastTransactionStatusGm;
    @SerializedName("LastTransactionDateTimeGM")
    String lastTransactionDateTimeGm;
    /**
     * This holds the raw status text. Read it through getStatus to get the offline fallback, or
     * through realmGet$status to bypass the fallback.
     */
    @SerializedName("Status")
    String status;
    /**
     * The code string is what getStatus checks and what isUpdatable passes to DeliveryStatus. It
     * is stored independently of statusCodeInteger and previousStatusCode.
     */
    @SerializedName("StatusCode")
    String statusCode;
    /**
     * The fields from here down to tracked carry no SerializedName, so Gson by default uses the
     * field names themselves as JSON keys. The setters below are what fill these fields.
     */
    String deliveryName;
    /**
     * Nothing in this class copies statusCode into this field. Code that changes the status must
     * save the old code here itself if the earlier value is needed later.
     */
    String previousStatusCode;
    /**
     * These three dates are longs that stay 0 until set; neither constructor assigns them.
     */
    long sendDate;
    long deliveryDate;
    long dateAdded;
    /**
     * Besides being a plain flag, an archived record is never reported as updatable by
     * isUpdatable.
     */
    boolean isArchive;
    boolean isAttachedTtn;
    boolean isOpen;
    /**
     * This field is returned by both isTracked and getTracked, so either name reads the same
     * value.
     */
    boolean tracked;
    /**
     * The sender counterparty type and description have no plain setter in this class. Only Gson
     * or realmSet$ write them, and getSenderFullNameEW reads both fields.
     */
    @SerializedName("CounterpartySenderType")
    String сounterpartySenderType;
    @SerializedName("CounterpartySenderDescription")
    String сounterpartySenderDescription;
    /**
     * The sender's person name is returned by getSenderFullNameEW only when the sender type is not
     * "Organization".
     */
    @SerializedName("SenderFullNameEW")
    String senderFullNameEW;
    @SerializedName("RecipientFullName")
    String recipientFullName;
    /**
     * The recipient name used by the EW getter is distinct from recipientFullName above, whose
     * getter returns it without any organization switch.
     */
    @SerializedName("RecipientFullNameEW")
    String recipientFullNameEW;
    @SerializedName("PhoneRecipient")
    String phoneRecipient;
    @SerializedName("PhoneSender")
    String phoneSender;
    @SerializedName("WarehouseRecipientRef")
    String warehouseRecipientRef;
    @SerializedName("ScheduledDeliveryDate")
    String scheduledDeliveryDate;
    @SerializedName("WarehouseRecipientInternetAddressRef")
    String warehouseRecipientInternetAddressRef;
    @SerializedName("RecipientDateTime")
    String recipientDateTime;
    @SerializedName("MarketplacePartnerToken")
    String marketplacePartnerToken;
    /**
     * The client barcode is returned by both getClientBarcode and getSenderOrderNumber.
     */
    @SerializedName("ClientBarcode")
    String clientBarcode;
    @SerializedName("PaymentStatus")
    String paymentStatus;
    @SerializedName("PaymentStatusDate")
    String paymentStatusDate;
    @SerializedName("AmountToPay")
    int amountToPay;
    @SerializedName("AmountPaid")
    int amountPaid;
    /**
     * This description replaces the recipient's person name in getRecipientFullNameEW whenever
     * counterpartyType is "Organization".
     */
    @SerializedName("CounterpartyRecipientDescription")
    String counterpartyRecipientDescription;
    @SerializedName("OwnerDocumentType")
    String ownerDocumentType;
    // сам заполняю эти переменные
        boolean isSubscribedForGCM;
        /**
         * This flag is what isDocumentAddedOffline returns, and it is written through
         * setIsDocumentNotAdded or realmSet$isDocumentNotAdded.
         */
        boolean isDocumentNotAdded;
        /**
         * This int is kept apart from the statusCode string. Setting one never updates the other
         * in this class, so a caller has to keep them in step itself.
         */
        int statusCodeInteger;

    // Checkout
        @SerializedName("bCardPaymentPayed")
        boolean bCardPaymentPayed;
        /**
         * The paid and cancelled flags are each written by their own setter, and the class does
         * not make one depend on the other.
         */
        @SerializedName("bCardPaymentCancelled")
        boolean bCardPaymentCancelled;
        @SerializedName("CardPaymentRef")
        String cardPaymentRef;
        /**
         * The payment status code is an int that is set only by the app, unlike the paymentStatus
         * String that comes from JSON.
         */
        int statusCodePayment;


    @Override
    public void setWarehouseRecipientRef(String warehouseRecipientRef) {
        this.warehouseRecipientRef = warehouseRecipientRef;
    }

    @Override
    public String getWarehouseRecipientRef() {
        return warehouseRecipientRef;
    }

    @Override
    public void setNumber(String number) {
        // This overwrites the number that FN_NUMBER names and that the constructor takes from the
        // create response, and it applies no format check.
        this.number = number;
    }

    @Override
    public String getNumber() {
        return number;
    }

    @Override
    public void setDateCreated(String dateCreated) {
        this.dateCreated = dateCreated;
    }

    @Override
    public String getDateCreated() {
        return dateCreated;
    }

    @Override
    public void setDocumentWeight(float documentWeight) {
        this.documentWeight = documentWeight;
    }

    @Override
    public float getDocumentWeight() {
        return documentWeight;
    }

    // checkWeight
    @Override
    public void setCheckWeight(float checkWeight) {
        // The check weight is stored alongside documentWeight rather than replacing it, so both
        // values remain readable.
        this.checkWeight = checkWeight;
    }

    @Override
    public float getCheckWeight() {
        return checkWeight;
    }

    @Override
    public void setDocumentCost(float documentCost) {
        // Overwrites the cost that the constructor took from the create response's cost value.
        this.documentCost = documentCost;
    }

    @Override
    public float getDocumentCost() {
        return documentCost;
    }

    // checkWeightSum
    @Override
    public void setSumBeforeCheckWeight(String sumBeforeCheckWeight) {
        this.sumBeforeCheckWeight = sumBeforeCheckWeight;
    }

    @Override
    public String getSumBeforeCheckWeight() {
        return sumBeforeCheckWeight;
    }

    @Override
    public void setPayerType(String payerType) {
        this.payerType = payerType;
    }

    @Override
    public String getPayerType() {
        return payerType;
    }

    @Override
    public void setRecipientFullName(String recipientFullName) {
        // Writes recipientFullName, which its getter returns as is; the organization switch
        // applies only to the EW name.
        this.recipientFullName = recipientFullName;
    }

    @Override
    public String getRecipientFullName() {
        return recipientFullName;
    }

    @Override
    public void setRecipientDateTime(String recipientDateTime) {
        this.recipientDateTime = recipientDateTime;
    }

    @Override
    public String getRecipientDateTime() {
        return recipientDateTime;
    }

    // ownerDocumentType
    @Override
    public void setOwnerDocumentType(String ownerDocumentType) {
        this.ownerDocumentType = ownerDocumentType;
    }

    @Override
    public String getOwnerDocumentType() {
        return ownerDocumentType;
    }

    @Override
    public void setScheduledDeliveryDate(String scheduledDeliveryDate) {
        // The scheduled delivery date stays a String; sendDate and deliveryDate are separate
        // numeric fields and are not derived from it.
        this.scheduledDeliveryDate = scheduledDeliveryDate;
    }

    @Override
    public String getScheduledDeliveryDate() {
        return scheduledDeliveryDate;
    }

    @Override
    public void setPaymentMethod(String paymentMethod) {
        this.paymentMethod = paymentMethod;
    }

    @Override
    public String getPaymentMethod() {
        return paymentMethod;
    }

    // cargoDescription
    @Override
    public void setCargoDescriptionString(String cargoDescriptionString) {
        this.cargoDescriptionString = cargoDescriptionString;
    }

    @Override
    public String getCargoDescriptionString() {
        return cargoDescriptionString;
    }

    @Override
    public void setCargoType(String cargoType) {
        this.cargoType = cargoType;
    }

    @Override
    public String getCargoType() {
        return cargoType;
    }

    @Override
    public void setCitySender(String citySender) {
        // The constructor fills this from its citySenderDescription argument, not from the model;
        // this setter can replace that value later.
        this.citySender = citySender;
    }

    @Override
    public String getCitySender() {
        return citySender;
    }

    @Override
    public void setCityRecipient(String cityRecipient) {
        this.cityRecipient = cityRecipient;
    }

    @Override
    public String getCityRecipient() {
        return cityRecipient;
    }

    // WarehouseRecipient
    @Override
    public void setWareHouseRecipient(String wareHouseRecipient) {
        // This warehouse name is kept separate from wareHouseRecipientNumber and
        // warehouseRecipientRef, and setting one does not change the others.
        this.wareHouseRecipient = wareHouseRecipient;
    }

    @Override
    public String getWareHouseRecipient() {
        return wareHouseRecipient;
    }


    // CounterpartyType
    @Override
    public void setCounterpartyType(String counterpartyType) {
        this.counterpartyType = counterpartyType;
    }

    @Override
    public String getCounterpartyType() {
        return counterpartyType;
    }


    @Override
    public void setRedelivery(int redelivery) {
        // The redelivery fields are independent, so the sum, number and payer are not cleared when
        // redelivery is set to 0.
        this.redelivery = redelivery;
    }

    @Override
    public int getRedelivery() {
        return redelivery;
    }

    @Override
    public void setRedeliverySum(int redeliverySum) {
        this.redeliverySum = redeliverySum;
    }

    @Override
    public int getRedeliverySum() {
        return redeliverySum;
    }

    @Override
    public void setRedeliveryNum(String redeliveryNum) {
        this.redeliveryNum = redeliveryNum;
    }

    @Override
    public String getRedeliveryNum() {
        return redeliveryNum;
    }

    @Override
    public void setRedeliveryPayer(String redeliveryPayer) {
        this.redeliveryPayer = redeliveryPayer;
    }

    @Override
    public String getRedeliveryPayer() {
        return redeliveryPayer;
    }


    @Override
    public void setAfterPaymentOnGoodsCost(float afterPaymentOnGoodsCost) {
        this.afterPaymentOnGoodsCost = afterPaymentOnGoodsCost;
    }

    @Override
    public float getAfterPaymentOnGoodsCost() {
        return afterPaymentOnGoodsCost;
    }

    // serviceType
    @Override
    public void setServiceType(String serviceType) {
        this.serviceType = serviceType;
    }

    @Override
    public String getServiceType() {
        return serviceType;
    }

    @Override
    public void setUndeliveryReasonsSubtypeDescription(String undeliveryReasonsSubtypeDescription) {
        // The text is stored as given; null clears any earlier reason.
        this.undeliveryReasonsSubtypeDescription = undeliveryReasonsSubtypeDescription;
    }

    @Override
    public String getUndeliveryReasonsSubtypeDescription() {
        return undeliveryReasonsSubtypeDescription;
    }

    // wareHouseRecipientNumber
    @Override
    public void setWareHouseRecipientNumber(int wareHouseRecipientNumber) {
        this.wareHouseRecipientNumber = wareHouseRecipientNumber;
    }

    @Override
    public int getWareHouseRecipientNumber() {
        return wareHouseRecipientNumber;
    }

    // LastCreatedOnTheBasisNumber
    @Override
    public void setLastCreatedOnTheBasisNumber(String lastCreatedOnTheBasisNumber) {
        this.lastCreatedOnTheBasisNumber = lastCreatedOnTheBasisNumber;
    }

    @Override
    public String getLastCreatedOnTheBasisNumber() {
        return lastCreatedOnTheBasisNumber;
    }

    // LastCreatedOnTheBasisDocumentType
    @Override
    public void setLastCreatedOnTheBasisDocumentType(String lastCreatedOnTheBasisDocumentType) {
        this.lastCreatedOnTheBasisDocumentType = lastCreatedOnTheBasisDocumentType;
    }

    @Override
    public String getLastCreatedOnTheBasisDocumentType() {
        return lastCreatedOnTheBasisDocumentType;
    }

    // LastCreatedOnTheBasisPayerType
    @Override
    public void setLastCreatedOnTheBasisPayerType(String lastCreatedOnTheBasisPayerType) {
        this.lastCreatedOnTheBasisPayerType = lastCreatedOnTheBasisPayerType;
    }

    @Override
    public String getLastCreatedOnTheBasisPayerType() {
        return lastCreatedOnTheBasisPayerType;
    }

    // LastCreatedOnTheBasisDateTime
    @Override
    public void setLastCreatedOnTheBasisDateTime(String lastCreatedOnTheBasisDateTime) {
        this.lastCreatedOnTheBasisDateTime = lastCreatedOnTheBasisDateTime;
    }

    @Override
    public String getLastCreatedOnTheBasisDateTime() {
        return lastCreatedOnTheBasisDateTime;
    }

    // LastTransactionStatusGM
    @Override
    public void setLastTransactionStatusGm(String lastTransactionStatusGm) {
        this.lastTransactionStatusGm = lastTransactionStatusGm;
    }

    @Override
    public String getLastTransactionStatusGm() {
        return lastTransactionStatusGm;
    }

    // LastTransactionDateTimeGM
    @Override
    public void setLastTransactionDateTimeGm(String lastTransactionDateTimeGm) {
        this.lastTransactionDateTimeGm = lastTransactionDateTimeGm;
    }

    @Override
    public String getLastTransactionDateTimeGm() {
        return lastTransactionDateTimeGm;
    }

    @Override
    public void setStatus(String status) {
        // Stores the text only. getStatus still returns the offline label unless statusCode is a
        // non-empty digit string, so set statusCode as well.
        this.status = status;
    }

    @Override
    public String getStatus() {
        // Returns the stored text only when statusCode is non-empty and all digits. For example,
        // "1" returns status, while null, "" or "-404" (its minus sign is not a digit) return the
        // offline-added label. A digit string too long for an int, such as "99999999999", makes
        // Integer.valueOf throw NumberFormatException.
        return !TextUtils.isEmpty(getStatusCode())
                && TextUtils.isDigitsOnly(getStatusCode())
                && Integer.valueOf(getStatusCode()) != -404
                ? this.status
                : ResHelper.getString(R.string.ttn_added_offline_status);
    }

    @Override
    public void setStatusCode(String statusCode) {
        // Replaces the code without touching previousStatusCode or statusCodeInteger, and the new
        // code changes what both getStatus and isUpdatable return.
        this.statusCode = statusCode;
    }

    @Override
    public String getStatusCode() {
        return statusCode;
    }

    @Override
    public int getStatusCodeInt() {
        // Returns the stored int, not a parse of statusCode, so for example statusCode "9" and a
        // value of 0 here can coexist.
        return getStatusCodeInteger();
    }

    @Override
    public void setStatusCodeInt(int stateCode) {
        // This interface setter and setStatusCodeInteger write the same field.
        setStatusCodeInteger(stateCode);
    }

    public void setStatusCodeInteger(int statusCodeInteger) {
        this.statusCodeInteger = statusCodeInteger;
    }

    public int getStatusCodeInteger() {
        return statusCodeInteger;
    }

    @Override
    public void setDeliveryName(String deliveryName) {
        // The delivery name has no JSON key mapping and is set only by the app.
        this.deliveryName = deliveryName;
    }

    @Override
    public String getDeliveryName() {
        return deliveryName;
    }

    @Override
    public void setPreviousStatusCode(String previousStatusCode) {
        // This stores the earlier code for comparison; it is never set automatically when
        // statusCode changes.
        this.previousStatusCode = previousStatusCode;
    }

    @Override
    public String getPreviousStatusCode() {
        return previousStatusCode;
    }

    @Override
    public boolean isArchive() {
        // Returns the archive flag, which also makes isUpdatable false whenever it is set.
        return isArchive;
    }

    @Override
    public void setIsArchive(boolean isArchive) {
        this.isArchive = isArchive;
    }

    @Override
    public void setSendDate(long sendDate) {
        // The date is stored exactly as given, with no check that it precedes deliveryDate.
        this.sendDate = sendDate;
    }

    @Override
    public long getSendDate() {
        return sendDate;
    }

    @Override
    public void setDeliveryDate(long deliveryDate) {
        this.deliveryDate = deliveryDate;
    }

    @Override
    public long getDeliveryDate() {
        return deliveryDate;
    }

    @Override
    public void setDateAdded(long dateAdded) {
        this.dateAdded = dateAdded;
    }

    @Override
    public long getDateAdded() {
        return dateAdded;
    }

    @Override
    public boolean isDocumentAddedOffline() {
        // Despite its name, this returns the isDocumentNotAdded field, which defaults to false and
        // is set through setIsDocumentNotAdded or realmSet$isDocumentNotAdded.
        return isDocumentNotAdded;
    }

    public void setIsDocumentNotAdded(boolean isDocumentNotAdded) {
        this.isDocumentNotAdded = isDocumentNotAdded;
    }

    @Override
    public boolean isAttachedTtn() {
        return isAttachedTtn;
    }

    @Override
    public void setIsAttachedTtn(boolean isAttachedTtn) {
        // Only the flag changes; no other field is linked to it.
        this.isAttachedTtn = isAttachedTtn;
    }

    @Override
    public boolean isOpen() {
        return isOpen;
    }

    @Override
    public void setOpen(boolean isOpen) {
        // This sets the same isOpen field that isOpen() and realmGet$isOpen read.
        this.isOpen = isOpen;
    }

    @Override
    public boolean isTracked() {
        return tracked;
    }

    @Override
    public boolean isUpdatable() {
        // The check short-circuits, so an archived record returns false without consulting
        // DeliveryStatus. Otherwise the raw statusCode, which may be null, is passed on unchanged.
        return !isArchive && DeliveryStatus.isUpdatable(getStatusCode());
    }

    @Override
    public boolean getTracked() {
        // Delegates to isTracked, so both accessors always agree.
        return isTracked();
    }

    @Override
    public void setTracked(boolean tracked) {
        this.tracked = tracked;
    }

    // фио получателя "Кому"
    @Override
    public String getRecipientFullNameEW( ) {
        // Logs the raw person name on every call, then picks the result. A counterpartyType of
        // exactly "Organization" (case-sensitive, with null counting as false) returns
        // counterpartyRecipientDescription, and any other value returns recipientFullNameEW. The
        // result is null when the chosen field is unset.
        Log.i("сounterpartySenderType: "+ recipientFullNameEW );
        return isRecipientOrganization() ? counterpartyRecipientDescription :  recipientFullNameEW;
    }

    public void setRecipientFullNameEW( String recipientFullNameEW ) {
        // This sets only the person name, which the getter ignores for organization recipients.
        this.recipientFullNameEW = recipientFullNameEW;
    }

    @Override
    public boolean isRecipientOrganization() {
        // Calling equals on the literal makes a null counterpartyType give false instead of
        // throwing.
        return "Organization".equals( counterpartyType );
    }

    @Override
    public String getPhoneRecipient() {
        return phoneRecipient;
    }

    public void setPhoneRecipient(String phoneRecipient) {
        this.phoneRecipient = phoneRecipient;
    }


    // фио отправителя
    @Override
    public String getSenderFullNameEW( ) {
        Log.i("сounterpartySenderType: "+ сounterpartySenderType + " Description: " + сounterpartySenderDescription );
        // This mirrors the recipient logic but tests сounterpartySenderType, not counterpartyType,
        // so the sender and the recipient are classified independently.
        return isSenderOrganization() ? сounterpartySenderDescription : senderFullNameEW;
    }

    public void setSenderFullNameEW( String senderFullNameEW ) {
        this.senderFullNameEW = senderFullNameEW;
    }

    @Override
    public boolean isSenderOrganization() {
        // Like the recipient check, this is a case-sensitive exact match on "Organization", and a
        // null type gives false.
        return "Organization".equals( сounterpartySenderType );
    }

    @Override
    public String getPhoneSender() {
        return phoneSender;
    }

    public void setPhoneSender(String phoneSender) {
        this.phoneSender = phoneSender;
    }

    public String getWarehouseRecipientInternetAddressRef( )
    {                    return warehouseRecipientInternetAddressRef;      }

    public void setWarehouseRecipientInternetAddressRef( String warehouseRecipientInternetAddressRef )
    {                    this.warehouseRecipientInternetAddressRef = warehouseRecipientInternetAddressRef;     }


    @Override
    public String getMarketplacePartnerToken()
    {                    return marketplacePartnerToken;      }

    public void setMarketplacePartnerToken( String marketplacePartnerToken )
    {                    this.marketplacePartnerToken = marketplacePartnerToken;     }

    // подписка
    @Override
    public boolean isSubscribedForGCM() {
        // This and getIsSubscribedForGCM read the same field.
        return getIsSubscribedForGCM();
    }

    @Override
    public void setSubscribedForGCM(boolean isSubscribedForGCM) {
        // Logs and then delegates to setIsSubscribedForGCM, which logs again, so a call through
        // the interface writes two log lines.
        Log.i("called interface method setSubscribedForGCM with "+isSubscribedForGCM);
        setIsSubscribedForGCM(isSubscribedForGCM);
    }

    public boolean getIsSubscribedForGCM() {
        return isSubscribedForGCM;
    }

    public void setIsSubscribedForGCM(boolean isSubscribedForGCM) {
        Log.i("called inner method setIsSubscribedForGCM with "+isSubscribedForGCM);
        // This is the one place where the plain setters write the subscription flag;
        // realmSet$isSubscribedForGCM writes it without logging.
        this.isSubscribedForGCM = isSubscribedForGCM;
    }

    // CheckOut
    public boolean isbCardPaymentPayed() {
        // The card payment flag accessors have no @Override and simply return the Gson-mapped
        // field.
        return bCardPaymentPayed;
    }

    public void setbCardPaymentPayed(boolean bCardPaymentPayed) {
        this.bCardPaymentPayed = bCardPaymentPayed;
    }

    public boolean isbCardPaymentCancelled() {
        return bCardPaymentCancelled;
    }

    public void setbCardPaymentCancelled(boolean bCardPaymentCancelled) {
        this.bCardPaymentCancelled = bCardPaymentCancelled;
    }

    public String getCardPaymentRef() {
        return cardPaymentRef;
    }

    public void setCardPaymentRef(String cardPaymentRef) {
        this.cardPaymentRef = cardPaymentRef;
    }

    @Override
    public int getStatusCodePayment() {
        // The payment status code is returned as stored, independently of the paymentStatus
        // string.
        return statusCodePayment;
    }

    @Override
    public void setStatusCodePayment(int statusCodePayment) {
        this.statusCodePayment = statusCodePayment;
    }

    @Override
    public String getClientBarcode() {
        return clientBarcode;
    }

    public void setClientBarcode( String clientBarcode ) {
        this.clientBarcode = clientBarcode;
    }

    @Override
    public String getSenderOrderNumber( ) {
        // Returns clientBarcode, so this and getClientBarcode always give the same value.
        return clientBarcode;
    }

    @Override
    public String getPaymentStatus() {
        // The payment status and its date are separate Strings; setting one does not update the
        // other.
        return paymentStatus;
    }

    public void setPaymentStatus( String paymentStatus ) {
        this.paymentStatus = paymentStatus;
    }

    @Override
    public String getPaymentStatusDate() {
        return paymentStatusDate;
    }

    public void setPaymentStatusDate( String paymentStatusDate ) {
        this.paymentStatusDate = paymentStatusDate;
    }

    @Override
    public int getAmountToPay( ) {
        // Returns the int amount as stored from JSON or a setter; it is 0 when absent.
        return amountToPay;
    }

    public void setAmountToPay( int amountToPay ) {
        this.amountToPay = amountToPay;
    }

    @Override
    public int getAmountPaid( ) {
        return amountPaid;
    }

    public void setAmountPaid( int amountPaid ) {
        this.amountPaid = amountPaid;
    }

    public String getCounterpartyRecipientDescription( ) {
        // This is the field that the recipient EW getter returns for organizations.
        return counterpartyRecipientDescription;
    }

    public void setCounterpartyRecipientDescription( String counterpartyRecipientDescription ) {
        this.counterpartyRecipientDescription = counterpartyRecipientDescription;
    }

    @Override
    public float realmGet$afterPaymentOnGoodsCost() {
        // From here on, each realmGet$ method returns its field directly, with none of the
        // fallbacks or name switches of the accessors above.
        return this.afterPaymentOnGoodsCost;
    }

    @Override
    public int realmGet$amountPaid() {
        return this.amountPaid;
    }

    @Override
    public int realmGet$amountToPay() {
        return this.amountToPay;
    }

    @Override
    public boolean realmGet$bCardPaymentCancelled() {
        return this.bCardPaymentCancelled;
    }

    @Override
    public boolean realmGet$bCardPaymentPayed() {
        return this.bCardPaymentPayed;
    }

    @Override
    public String realmGet$cardPaymentRef() {
        return this.cardPaymentRef;
    }

    @Override
    public String realmGet$cargoDescriptionString() {
        return this.cargoDescriptionString;
    }

    @Override
    public String realmGet$cargoType() {
        return this.cargoType;
    }

    @Override
    public float realmGet$checkWeight() {
        return this.checkWeight;
    }

    @Override
    public String realmGet$cityRecipient() {
        return this.cityRecipient;
    }

    @Override
    public String realmGet$citySender() {
        return this.citySender;
    }

    @Override
    public String realmGet$clientBarcode() {
        return this.clientBarcode;
    }

    @Override
    public String realmGet$counterpartyRecipientDescription() {
        return this.counterpartyRecipientDescription;
    }

    @Override
    public String realmGet$counterpartyType() {
        return this.counterpartyType;
    }

    @Override
    public long realmGet$dateAdded() {
        return this.dateAdded;
    }

    @Override
    public String realmGet$dateCreated() {
        return this.dateCreated;
    }

    @Override
    public long realmGet$deliveryDate() {
        return this.deliveryDate;
    }

    @Override
    public String realmGet$deliveryName() {
        return this.deliveryName;
    }

    @Override
    public float realmGet$documentCost() {
        return this.documentCost;
    }

    @Override
    public float realmGet$documentWeight() {
        return this.documentWeight;
    }

    @Override
    public boolean realmGet$isArchive() {
        return this.isArchive;
    }

    @Override
    public boolean realmGet$isAttachedTtn() {
        return this.isAttachedTtn;
    }

    @Override
    public boolean realmGet$isDocumentNotAdded() {
        // Returns the same field that isDocumentAddedOffline reads.
        return this.isDocumentNotAdded;
    }

    @Override
    public boolean realmGet$isOpen() {
        return this.isOpen;
    }

    @Override
    public boolean realmGet$isSubscribedForGCM() {
        return this.isSubscribedForGCM;
    }

    @Override
    public String realmGet$lastCreatedOnTheBasisDateTime() {
        return this.lastCreatedOnTheBasisDateTime;
    }

    @Override
    public String realmGet$lastCreatedOnTheBasisDocumentType() {
        return this.lastCreatedOnTheBasisDocumentType;
    }

    @Override
    public String realmGet$lastCreatedOnTheBasisNumber() {
        return this.lastCreatedOnTheBasisNumber;
    }

    @Override
    public String realmGet$lastCreatedOnTheBasisPayerType() {
        return this.lastCreatedOnTheBasisPayerType;
    }

    @Override
    public String realmGet$lastTransactionDateTimeGm() {
        return this.lastTransactionDateTimeGm;
    }

    @Override
    public String realmGet$lastTransactionStatusGm() {
        return this.lastTransactionStatusGm;
    }

    @Override
    public String realmGet$marketplacePartnerToken() {
        return this.marketplacePartnerToken;
    }

    @Override
    public String realmGet$number() {
        return this.number;
    }

    @Override
    public String realmGet$ownerDocumentType() {
        return this.ownerDocumentType;
    }

    @Override
    public String realmGet$payerType() {
        return this.payerType;
    }

    @Override
    public String realmGet$paymentMethod() {
        return this.paymentMethod;
    }

    @Override
    public String realmGet$paymentStatus() {
        return this.paymentStatus;
    }

    @Override
    public String realmGet$paymentStatusDate() {
        return this.paymentStatusDate;
    }

    @Override
    public String realmGet$phoneRecipient() {
        return this.phoneRecipient;
    }

    @Override
    public String realmGet$phoneSender() {
        return this.phoneSender;
    }

    @Override
    public String realmGet$previousStatusCode() {
        return this.previousStatusCode;
    }

    @Override
    public String realmGet$recipientDateTime() {
        return this.recipientDateTime;
    }

    @Override
    public String realmGet$recipientFullName() {
        return this.recipientFullName;
    }

    @Override
    public String realmGet$recipientFullNameEW() {
        // Returns the raw person name, even when getRecipientFullNameEW would return the
        // organization description.
        return this.recipientFullNameEW;
    }

    @Override
    public int realmGet$redelivery() {
        return this.redelivery;
    }

    @Override
    public String realmGet$redeliveryNum() {
        return this.redeliveryNum;
    }

    @Override
    public String realmGet$redeliveryPayer() {
        return this.redeliveryPayer;
    }

    @Override
    public int realmGet$redeliverySum() {
        return this.redeliverySum;
    }

    @Override
    public String realmGet$scheduledDeliveryDate() {
        return this.scheduledDeliveryDate;
    }

    @Override
    public long realmGet$sendDate() {
        return this.sendDate;
    }

    @Override
    public String realmGet$senderFullNameEW() {
        return this.senderFullNameEW;
    }

    @Override
    public String realmGet$serviceType() {
        return this.serviceType;
    }

    @Override
    public String realmGet$status() {
        // Returns the stored text without the offline-label fallback that getStatus applies.
        return this.status;
    }

    @Override
    public String realmGet$statusCode() {
        // Returns the raw code string, which may be null or non-numeric.
        return this.statusCode;
    }

    @Override
    public int realmGet$statusCodeInteger() {
        // Reads the same field that getStatusCodeInt returns.
        return this.statusCodeInteger;
    }

    @Override
    public int realmGet$statusCodePayment() {
        return this.statusCodePayment;
    }

    @Override
    public String realmGet$sumBeforeCheckWeight() {
        return this.sumBeforeCheckWeight;
    }

    @Override
    public boolean realmGet$tracked() {
        return this.tracked;
    }

    @Override
    public String realmGet$undeliveryReasonsSubtypeDescription() {
        return this.undeliveryReasonsSubtypeDescription;
    }

    @Override
    public String realmGet$wareHouseRecipient() {
        return this.wareHouseRecipient;
    }

    @Override
    public int realmGet$wareHouseRecipientNumber() {
        return this.wareHouseRecipientNumber;
    }

    @Override
    public String realmGet$warehouseRecipientInternetAddressRef() {
        return this.warehouseRecipientInternetAddressRef;
    }

    @Override
    public String realmGet$warehouseRecipientRef() {
        return this.warehouseRecipientRef;
    }

    @Override
    public String realmGet$сounterpartySenderDescription() {
        // This and the next accessor expose the sender counterparty fields, which have no plain
        // getter in this class.
        return this.сounterpartySenderDescription;
    }

    @Override
    public String realmGet$сounterpartySenderType() {
        return this.сounterpartySenderType;
    }

    @Override
    public void realmSet$afterPaymentOnGoodsCost(float afterPaymentOnGoodsCost) {
        // From here on, each realmSet$ method writes its field directly, with no logging and no
        // checks.
        this.afterPaymentOnGoodsCost = afterPaymentOnGoodsCost;
    }

    @Override
    public void realmSet$amountPaid(int amountPaid) {
        this.amountPaid = amountPaid;
    }

    @Override
    public void realmSet$amountToPay(int amountToPay) {
        this.amountToPay = amountToPay;
    }

    @Override
    public void realmSet$bCardPaymentCancelled(boolean bCardPaymentCancelled) {
        this.bCardPaymentCancelled = bCardPaymentCancelled;
    }

    @Override
    public void realmSet$bCardPaymentPayed(boolean bCardPaymentPayed) {
        this.bCardPaymentPayed = bCardPaymentPayed;
    }

    @Override
    public void realmSet$cardPaymentRef(String cardPaymentRef) {
        this.cardPaymentRef = cardPaymentRef;
    }

    @Override
    public void realmSet$cargoDescriptionString(String cargoDescriptionString) {
        this.cargoDescriptionString = cargoDescriptionString;
    }

    @Override
    public void realmSet$cargoType(String cargoType) {
        this.cargoType = cargoType;
    }

    @Override
    public void realmSet$checkWeight(float checkWeight) {
        this.checkWeight = checkWeight;
    }

    @Override
    public void realmSet$cityRecipient(String cityRecipient) {
        this.cityRecipient = cityRecipient;
    }

    @Override
    public void realmSet$citySender(String citySender) {
        this.citySender = citySender;
    }

    @Override
    public void realmSet$clientBarcode(String clientBarcode) {
        this.clientBarcode = clientBarcode;
    }

    @Override
    public void realmSet$counterpartyRecipientDescription(String counterpartyRecipientDescription) {
        this.counterpartyRecipientDescription = counterpartyRecipientDescription;
    }

    @Override
    public void realmSet$counterpartyType(String counterpartyType) {
        this.counterpartyType = counterpartyType;
    }

    @Override
    public void realmSet$dateAdded(long dateAdded) {
        this.dateAdded = dateAdded;
    }

    @Override
    public void realmSet$dateCreated(String dateCreated) {
        this.dateCreated = dateCreated;
    }

    @Override
    public void realmSet$deliveryDate(long deliveryDate) {
        this.deliveryDate = deliveryDate;
    }

    @Override
    public void realmSet$deliveryName(String deliveryName) {
        this.deliveryName = deliveryName;
    }

    @Override
    public void realmSet$documentCost(float documentCost) {
        this.documentCost = documentCost;
    }

    @Override
    public void realmSet$documentWeight(float documentWeight) {
        this.documentWeight = documentWeight;
    }

    @Override
    public void realmSet$isArchive(boolean isArchive) {
        this.isArchive = isArchive;
    }

    @Override
    public void realmSet$isAttachedTtn(boolean isAttachedTtn) {
        this.isAttachedTtn = isAttachedTtn;
    }

    @Override
    public void realmSet$isDocumentNotAdded(boolean isDocumentNotAdded) {
        // Writes the flag that isDocumentAddedOffline reports.
        this.isDocumentNotAdded = isDocumentNotAdded;
    }

    @Override
    public void realmSet$isOpen(boolean isOpen) {
        this.isOpen = isOpen;
    }

    @Override
    public void realmSet$isSubscribedForGCM(boolean isSubscribedForGCM) {
        // Sets the subscription flag without the two log lines that the interface setter produces.
        this.isSubscribedForGCM = isSubscribedForGCM;
    }

    @Override
    public void realmSet$lastCreatedOnTheBasisDateTime(String lastCreatedOnTheBasisDateTime) {
        this.lastCreatedOnTheBasisDateTime = lastCreatedOnTheBasisDateTime;
    }

    @Override
    public void realmSet$lastCreatedOnTheBasisDocumentType(String lastCreatedOnTheBasisDocumentType) {
        this.lastCreatedOnTheBasisDocumentType = lastCreatedOnTheBasisDocumentType;
    }

    @Override
    public void realmSet$lastCreatedOnTheBasisNumber(String lastCreatedOnTheBasisNumber) {
        this.lastCreatedOnTheBasisNumber = lastCreatedOnTheBasisNumber;
    }

    @Override
    public void realmSet$lastCreatedOnTheBasisPayerType(String lastCreatedOnTheBasisPayerType) {
        this.lastCreatedOnTheBasisPayerType = lastCreatedOnTheBasisPayerType;
    }

    @Override
    public void realmSet$lastTransactionDateTimeGm(String lastTransactionDateTimeGm) {
        this.lastTransactionDateTimeGm = lastTransactionDateTimeGm;
    }

    @Override
    public void realmSet$lastTransactionStatusGm(String lastTransactionStatusGm) {
        this.lastTransactionStatusGm = lastTransactionStatusGm;
    }

    @Override
    public void realmSet$marketplacePartnerToken(String marketplacePartnerToken) {
        this.marketplacePartnerToken = marketplacePartnerToken;
    }

    @Override
    public void realmSet$number(String number) {
        this.number = number;
    }

    @Override
    public void realmSet$ownerDocumentType(String ownerDocumentType) {
        this.ownerDocumentType = ownerDocumentType;
    }

    @Override
    public void realmSet$payerType(String payerType) {
        this.payerType = payerType;
    }

    @Override
    public void realmSet$paymentMethod(String paymentMethod) {
        this.paymentMethod = paymentMethod;
    }

    @Override
    public void realmSet$paymentStatus(String paymentStatus) {
        this.paymentStatus = paymentStatus;
    }

    @Override
    public void realmSet$paymentStatusDate(String paymentStatusDate) {
        this.paymentStatusDate = paymentStatusDate;
    }

    @Override
    public void realmSet$phoneRecipient(String phoneRecipient) {
        this.phoneRecipient = phoneRecipient;
    }

    @Override
    public void realmSet$phoneSender(String phoneSender) {
        this.phoneSender = phoneSender;
    }

    @Override
    public void realmSet$previousStatusCode(String previousStatusCode) {
        this.previousStatusCode = previousStatusCode;
    }

    @Override
    public void realmSet$recipientDateTime(String recipientDateTime) {
        this.recipientDateTime = recipientDateTime;
    }

    @Override
    public void realmSet$recipientFullName(String recipientFullName) {
        this.recipientFullName = recipientFullName;
    }

    @Override
    public void realmSet$recipientFullNameEW(String recipientFullNameEW) {
        this.recipientFullNameEW = recipientFullNameEW;
    }

    @Override
    public void realmSet$redelivery(int redelivery) {
        this.redelivery = redelivery;
    }

    @Override
    public void realmSet$redeliveryNum(String redeliveryNum) {
        this.redeliveryNum = redeliveryNum;
    }

    @Override
    public void realmSet$redeliveryPayer(String redeliveryPayer) {
        this.redeliveryPayer = redeliveryPayer;
    }

    @Override
    public void realmSet$redeliverySum(int redeliverySum) {
        this.redeliverySum = redeliverySum;
    }

    @Override
    public void realmSet$scheduledDeliveryDate(String scheduledDeliveryDate) {
        this.scheduledDeliveryDate = scheduledDeliveryDate;
    }

    @Override
    public void realmSet$sendDate(long sendDate) {
        this.sendDate = sendDate;
    }

    @Override
    public void realmSet$senderFullNameEW(String senderFullNameEW) {
        this.senderFullNameEW = senderFullNameEW;
    }

    @Override
    public void realmSet$serviceType(String serviceType) {
        this.serviceType = serviceType;
    }

    @Override
    public void realmSet$status(String status) {
        // Writes raw text; getStatus may still return the offline label depending on statusCode.
        this.status = status;
    }

    @Override
    public void realmSet$statusCode(String statusCode) {
        // Accepts any text, including null, and that text then controls getStatus and isUpdatable.
        this.statusCode = statusCode;
    }

    @Override
    public void realmSet$statusCodeInteger(int statusCodeInteger) {
        // Writes the int code without touching the statusCode string.
        this.statusCodeInteger = statusCodeInteger;
    }

    @Override
    public void realmSet$statusCodePayment(int statusCodePayment) {
        this.statusCodePayment = statusCodePayment;
    }

    @Override
    public void realmSet$sumBeforeCheckWeight(String sumBeforeCheckWeight) {
        this.sumBeforeCheckWeight = sumBeforeCheckWeight;
    }

    @Override
    public void realmSet$tracked(boolean tracked) {
        // The value written here is what both isTracked and getTracked return.
        this.tracked = tracked;
    }

    @Override
    public void realmSet$undeliveryReasonsSubtypeDescription(String undeliveryReasonsSubtypeDescription) {
        this.undeliveryReasonsSubtypeDescription = undeliveryReasonsSubtypeDescription;
    }

    @Override
    public void realmSet$wareHouseRecipient(String wareHouseRecipient) {
        this.wareHouseRecipient = wareHouseRecipient;
    }

    @Override
    public void realmSet$wareHouseRecipientNumber(int wareHouseRecipientNumber) {
        this.wareHouseRecipientNumber = wareHouseRecipientNumber;
    }

    @Override
    public void realmSet$warehouseRecipientInternetAddressRef(String warehouseRecipientInternetAddressRef) {
        this.warehouseRecipientInternetAddressRef = warehouseRecipientInternetAddressRef;
    }

    @Override
    public void realmSet$warehouseRecipientRef(String warehouseRecipientRef) {
        this.warehouseRecipientRef = warehouseRecipientRef;
    }

    @Override
    public void realmSet$сounterpartySenderDescription(String сounterpartySenderDescription) {
        // This is one of only two writers of the sender description besides Gson, and
        // getSenderFullNameEW returns it for organization senders.
        this.сounterpartySenderDescription = сounterpartySenderDescription;
    }

    @Override
    public void realmSet$сounterpartySenderType(String сounterpartySenderType) {
        // The sender type written here decides isSenderOrganization, and so which sender name
        // getSenderFullNameEW returns.
        this.сounterpartySenderType = сounterpartySenderType;
    }
}
