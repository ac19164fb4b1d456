/*
 * Models one delivery document as a Realm-stored object. Gson fills its fields from the JSON keys
 * named in @SerializedName, or the second constructor fills them from a create request and its
 * response. Most methods are plain accessors. A few derive values: getStatus swaps in an offline
 * label when statusCode is not a usable number, the two full-name getters return a company
 * description for organisation counterparties, and isUpdatable combines the archive flag with the
 * status code. The realmGet$ and realmSet$ pairs give Realm's proxy interface direct access to the
 * same fields, so any field added or renamed must be matched there.
 */
package ua.selnezo.db;

import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;
import com.stanko.tools.Log;
import com.stanko.tools.ResHelper;

import io.realm.RealmObject;
import io.realm.StatusDocumentsRURealmProxyInterface;

import ua.selnezo.R;
import ua.selnezo.api.EN.CreateDocumentModel;
import ua.selnezo.api.EN.CreateDocumentResponse;
import ua.selnezo.app.DeliveryStatus;

/**
 * Extending RealmObject lets instances be stored in Realm. Some StatusDocuments methods are met by
 * adapters (getStatusCodeInt, getSenderOrderNumber) that forward to fields stored under other
 * names, so the interface name and the stored field name can differ.
 */
public class StatusDocumentsRU extends RealmObject implements StatusDocuments, StatusDocumentsRURealmProxyInterface {
    /**
     * Document number. For a document created in the app, the constructor takes it from the create
     * response. FN_NUMBER holds this field's name as a string, so renaming the field also means
     * updating that constant.
     */
    @SerializedName("Number") String number;
    @SerializedName("CitySender") String citySender;
    @SerializedName("CityRecipient") String cityRecipient;
    /**
     * Display text for the current status. getStatus returns it only when statusCode is a usable
     * number, and otherwise returns a resource label, so callers needing the raw stored text must
     * use realmGet$status.
     */
    @SerializedName("Status") String status;
    /**
     * Kept as a string because it arrives that way in JSON. getStatus, isUpdatable and the
     * constructor's "1" all work on this string. statusCodeInteger is a separate int that nothing
     * here derives from this value.
     */
    @SerializedName("StatusCode") String statusCode;
    /**
     * Gson reads these floats from JSON numbers. A key absent from the response leaves the Java
     * default of 0, which cannot be told apart from a real zero cost or weight.
     */
    @SerializedName("DocumentCost") float documentCost;
    @SerializedName("DocumentWeight") float documentWeight;
    @SerializedName("CheckWeight") float checkWeight;
    /**
     * Unlike the float cost and weight fields, this amount is kept as the string the JSON
     * supplies, so any arithmetic on it needs parsing first.
     */
    @SerializedName("SumBeforeCheckWeight") String sumBeforeCheckWeight;
    @SerializedName("PayerType") String payerType;
    // RecipientFullName - Name Contact
    @SerializedName("RecipientFullName") String recipientFullName;
    @SerializedName("DateCreated") String dateCreated;
    @SerializedName("ScheduledDeliveryDate") String scheduledDeliveryDate;
    // RecipientDateTime - Data Delivery
    @SerializedName("RecipientDateTime") String recipientDateTime;
    @SerializedName("OwnerDocumentType") String ownerDocumentType;
    @SerializedName("PaymentMethod") String paymentMethod;
    @SerializedName("CargoDescriptionString") String cargoDescriptionString;
    @SerializedName("CargoType") String cargoType;
    /**
     * Numeric counterpart to the string wareHouseRecipient below. The two are set independently,
     * and a missing key leaves 0 here.
     */
    @SerializedName("WarehouseRecipientNumber") int wareHouseRecipientNumber;
    @SerializedName("ServiceType") String serviceType;
    /**
     * Compared against the exact, case-sensitive literal "Organization" in
     * isRecipientOrganization. Any other value, including null, makes getRecipientFullNameEW
     * return the person name.
     */
    @SerializedName("CounterpartyType") String counterpartyType;

    // Recipient info
    String deliveryName;
    /**
     * Recipient phone as a raw string. Nothing here normalises or validates its format.
     */
    @SerializedName("PhoneRecipient")   String phoneRecipient;
    @SerializedName("RecipientFullNameEW") String recipientFullNameEW;
    @SerializedName("WarehouseRecipient") String wareHouseRecipient;

    /**
     * Redelivery data arrives as ints for the flag and sum, but as strings for the number and
     * payer. A missing key leaves 0 or null respectively.
     */
    @SerializedName("Redelivery")  int redelivery;
    @SerializedName("RedeliverySum")       int redeliverySum;
    @SerializedName("RedeliveryNum")        String redeliveryNum;
    @SerializedName("RedeliveryPayer")        String redeliveryPayer;
    @SerializedName("AfterpaymentOnGoodsCost")       float afterPaymentOnGoodsCost;

    /**
     * Free text taken as-is from the response. It is only stored and returned here, never
     * interpreted.
     */
    @SerializedName("UndeliveryReasonsSubtypeDescription")       String undeliveryReasonsSubtypeDescription;

    // Sender info
    @SerializedName("SenderFullNameEW") String senderFullNameEW;
    /**
     * Sender phone as a raw string, handled like phoneRecipient.
     */
    @SerializedName("PhoneSender") String phoneSender;

    // LastCreatedOnTheBasis Info
    @SerializedName("LastCreatedOnTheBasisNumber")  String lastCreatedOnTheBasisNumber;

    /**
     * Reference for the recipient branch, distinct from the display name in wareHouseRecipient and
     * the int in wareHouseRecipientNumber.
     */
    @SerializedName("WarehouseRecipientRef") String warehouseRecipientRef;

    @SerializedName("WarehouseRecipientInternetAddressRef") String warehouseRecipientInternetAddressRef;

    @SerializedName("MarketplacePartnerToken") String marketplacePartnerToken;
    /**
     * These two sender counterparty fields drive isSenderOrganization and getSenderFullNameEW.
     * Their spelling must be matched exactly wherever they are referenced, including the realmGet$
     * and realmSet$ names further down.
     */
    @SerializedName("CounterpartySenderType") String сounterpartySenderType;
    @SerializedName("CounterpartySenderDescription") String сounterpartySenderDescription;



    /**
     * Along with lastCreatedOnTheBasisNumber, these fields describe a related document. All are
     * stored as strings, with the date-time left unparsed.
     */
    @SerializedName("LastCreatedOnTheBasisDocumentType") String lastCreatedOnTheBasisDocumentType;
    @SerializedName("LastCreatedOnTheBasisPayerType") String lastCreatedOnTheBasisPayerType;
    @SerializedName("LastCreatedOnTheBasisDateTime") String lastCreatedOnTheBasisDateTime;

    String previousStatusCode;
    /**
     * Both GM fields are strings straight from the JSON. The date-time is never parsed here.
     */
    @SerializedName("LastTransactionStatusGM") String lastTransactionStatusGm;
    @SerializedName("LastTransactionDateTimeGM") String lastTransactionDateTimeGm;

    /**
     * Static, so neither Realm nor Gson's default rules treat it as a stored or serialised field.
     * Its value must equal the name of the number field for any lookup that refers to that field
     * by name.
     */
    public static final String FN_NUMBER = "number";


    /**
     * Returned by getRecipientFullNameEW in place of recipientFullNameEW whenever
     * isRecipientOrganization is true.
     */
    @SerializedName("CounterpartyRecipientDescription") String counterpartyRecipientDescription; // название компании получателя
    @SerializedName("CardPaymentRef") String cardPaymentRef;

    /**
     * The JSON keys keep the leading b, so the field names and the keys must stay identical for
     * Gson to fill them.
     */
    @SerializedName("bCardPaymentCancelled") boolean bCardPaymentCancelled;
    @SerializedName("bCardPaymentPayed") boolean bCardPaymentPayed;
    /**
     * This and the unannotated fields below are not tied to any JSON key by annotation. They hold
     * state set through setters such as setOpen, setTracked and setIsArchive.
     */
    boolean isOpen;
    // Payment information
    int statusCodePayment;

    /**
     * Also exposed as getSenderOrderNumber for the StatusDocuments interface.
     */
    @SerializedName("ClientBarcode") String clientBarcode;
    @SerializedName("PaymentStatus") String paymentStatus;
    @SerializedName("PaymentStatusDate") String paymentStatusDate;
    /**
     * Amounts are ints, unlike documentCost, so they hold whole units only.
     */
    @SerializedName("AmountToPay") int amountToPay;
    @SerializedName("AmountPaid") int amountPaid;
    /**
     * Backing field for getStatusCodeInt and setStatusCodeInt. It is not updated when statusCode
     * changes, and the reverse is also true.
     */
    int statusCodeInteger;

    boolean isSubscribedForGCM;
    /**
     * Read by isUpdatable: when true, the document counts as not updatable whatever its status
     * code.
     */
    boolean isArchive;
    /**
     * Returned by isDocumentAddedOffline. It is independent of the statusCode check in getStatus,
     * so the two offline signals can disagree.
     */
    boolean isDocumentNotAdded;
    boolean isAttachedTtn;
    /**
     * These long timestamps are set only through their setters. Nothing here converts them to or
     * from the string date fields.
     */
    long dateAdded;
    boolean tracked;

    long sendDate;
    long deliveryDate;


    /**
     * Realm requires a public no-argument constructor to build objects it loads, and Gson can use
     * it when deserialising. It leaves every field at its Java default.
     */
    public StatusDocumentsRU() {}


    /**
     * Builds the local record for a document just created in the app, before any tracking data
     * exists. Fields not assigned here stay at their defaults until a later status fetch fills
     * them.
     */
    public StatusDocumentsRU(CreateDocumentResponse createDocumentResponse, CreateDocumentModel createDocumentModel, String citySenderDescription) {
        number = createDocumentResponse.getIntDocNumber();
        documentCost = createDocumentResponse.getCostOnSite();
        // The request's weight is passed through Float.valueOf, so the stored weight comes from
        // the request, not from the response.
        documentWeight = Float.valueOf(createDocumentModel.getWeight());
        payerType = createDocumentModel.getPayerType();
        paymentMethod = createDocumentModel.getPaymentMethod();
        cargoDescriptionString = createDocumentModel.getDescription();
        cargoType = createDocumentModel.getCargoType();
        // The sender city name comes from the caller rather than from the model, unlike
        // cityRecipient on the next lines.
        citySender = citySenderDescription;
        cityRecipient = createDocumentModel.getRecipientCityName();
        serviceType = createDocumentModel.getServiceType();
        // The initial status text is a fixed resource string. With statusCode "1" set just below,
        // getStatus returns this text, because "1" is all digits and is not -404.
        status = ResHelper.getString(R.string.in_order_processing_ru);
        // Assigned after status so that, taken together, the new record reads as a valid
        // non-offline status from the start.
        statusCode = "1";
    }

    // Branch For Recipient
    public String getWarehouseRecipientRef() {
        return warehouseRecipientRef;
    }
    public void setWarehouseRecipientRef(String warehouseRecipientRef) {
        this.warehouseRecipientRef = warehouseRecipientRef;
    }

    public String getNumber() {
        return number;
    }
    public void setNumber(String number) {
        this.number = number;
    }

    public String getDateCreated() {
        return dateCreated;
    }
    public void setDateCreated(String dateCreated) {
        this.dateCreated = dateCreated;
    }

    /**
     * Weight as stored: from the create request for app-created documents, or from JSON otherwise.
     */
    public float getDocumentWeight() {
        return documentWeight;
    }
    public void setDocumentWeight(float documentWeight) {
        this.documentWeight = documentWeight;
    }

    /**
     * A separate float from documentWeight. No method here combines or compares the two.
     */
    public float getCheckWeight() {
        return checkWeight;
    }
    public void setCheckWeight(float checkWeight) {
        this.checkWeight = checkWeight;
    }

    public float getDocumentCost() {
        return documentCost;
    }
    public void setDocumentCost(float documentCost) {
        this.documentCost = documentCost;
    }

    public String getSumBeforeCheckWeight() {
        return sumBeforeCheckWeight;
    }
    public void setSumBeforeCheckWeight(String sumBeforeCheckWeight) {
        this.sumBeforeCheckWeight = sumBeforeCheckWeight;
    }

    public String getPayerType() {
        return payerType;
    }

    public void setPayerType(String payerType) {
        this.payerType = payerType;
    }

    public String getRecipientFullName() {
        return recipientFullName;
    }
    public void setRecipientFullName(String recipientFullName) {
        this.recipientFullName = recipientFullName;
    }

    /**
     * Raw string from the response. Any parsing into a date belongs to the caller.
     */
    public String getRecipientDateTime() {
        return recipientDateTime;
    }
    public void setRecipientDateTime(String recipientDateTime) {
        this.recipientDateTime = recipientDateTime;
    }

    public String getOwnerDocumentType() {
        return ownerDocumentType;
    }
    public void setOwnerDocumentType(String ownerDocumentType) {
        this.ownerDocumentType = ownerDocumentType;
    }

    public String getScheduledDeliveryDate() {
        return scheduledDeliveryDate;
    }
    public void setScheduledDeliveryDate(String scheduledDeliveryDate) {
        this.scheduledDeliveryDate = scheduledDeliveryDate;
    }

    public String getPaymentMethod() {
        return paymentMethod;
    }
    public void setPaymentMethod(String paymentMethod) {
        this.paymentMethod = paymentMethod;
    }

    public String getCargoDescriptionString() {
        return cargoDescriptionString;
    }
    public void setCargoDescriptionString(String cargoDescriptionString) {
        this.cargoDescriptionString = cargoDescriptionString;
    }

    public String getCargoType() {
        return cargoType;
    }
    public void setCargoType(String cargoType) { this.cargoType = cargoType; }

    public String getCitySender() {
        return citySender;
    }
    public void setCitySender(String citySender) {
        this.citySender = citySender;
    }

    public String getCityRecipient() {
        return cityRecipient;
    }
    public void setCityRecipient(String cityRecipient) {
        this.cityRecipient = cityRecipient;
    }

    /**
     * Display value for the recipient branch. It pairs with wareHouseRecipientNumber and
     * warehouseRecipientRef, which are set independently.
     */
    public String getWareHouseRecipient() {
        return wareHouseRecipient;
    }
    public void setWareHouseRecipient(String wareHouseRecipient) {
        this.wareHouseRecipient = wareHouseRecipient;
    }

    public String getCounterpartyType() { return counterpartyType; }
    public void setCounterpartyType(String counterpartyType) { this.counterpartyType = counterpartyType; }

    /**
     * Redelivery accessors only store and return values. No total or check is computed from
     * redeliverySum or afterPaymentOnGoodsCost here.
     */
    public int getRedelivery() {
        return redelivery;
    }
    public void setRedelivery(int redelivery) {
        this.redelivery = redelivery;
    }
    public int getRedeliverySum() {
        return redeliverySum;
    }
    public void setRedeliverySum(int redeliverySum) {
        this.redeliverySum = redeliverySum;
    }
    public String getRedeliveryNum() {
        return redeliveryNum;
    }
    public void setRedeliveryNum(String redeliveryNum) { this.redeliveryNum = redeliveryNum; }
    public String getRedeliveryPayer() { return redeliveryPayer; }
    public void setRedeliveryPayer(String redeliveryPayer) { this.redeliveryPayer = redeliveryPayer; }
    public float getAfterPaymentOnGoodsCost() {
        return afterPaymentOnGoodsCost;
    }
    public void setAfterPaymentOnGoodsCost(float afterPaymentOnGoodsCost) {
        this.afterPaymentOnGoodsCost = afterPaymentOnGoodsCost;
    }

    public String getServiceType() {
        return serviceType;
    }
    public void setServiceType(String serviceType) {
        this.serviceType = serviceType;
    }

    public String getUndeliveryReasonsSubtypeDescription() { return undeliveryReasonsSubtypeDescription; }
    public void setUndeliveryReasonsSubtypeDescription(String undeliveryReasonsSubtypeDescription) {
        this.undeliveryReasonsSubtypeDescription = undeliveryReasonsSubtypeDescription;
    }

    /**
     * Int branch number. A missing JSON key gives 0 here rather than null.
     */
    public int getWareHouseRecipientNumber() { return wareHouseRecipientNumber; }
    public void setWareHouseRecipientNumber(int wareHouseRecipientNumber) { this.wareHouseRecipientNumber = wareHouseRecipientNumber; }


    public String getLastCreatedOnTheBasisNumber() { return lastCreatedOnTheBasisNumber; }
    public void setLastCreatedOnTheBasisNumber(String lastCreatedOnTheBasisNumber) { this.lastCreatedOnTheBasisNumber = lastCreatedOnTheBasisNumber; }

    public String getLastCreatedOnTheBasisDocumentType() { return lastCreatedOnTheBasisDocumentType; }
    public void setLastCreatedOnTheBasisDocumentType(String lastCreatedOnTheBasisDocumentType) { this.lastCreatedOnTheBasisDocumentType = lastCreatedOnTheBasisDocumentType; }

    public String getLastCreatedOnTheBasisPayerType() { return lastCreatedOnTheBasisPayerType; }
    public void setLastCreatedOnTheBasisPayerType(String lastCreatedOnTheBasisPayerType) { this.lastCreatedOnTheBasisPayerType = lastCreatedOnTheBasisPayerType; }

    public String getLastCreatedOnTheBasisDateTime() { return lastCreatedOnTheBasisDateTime; }
    public void setLastCreatedOnTheBasisDateTime(String lastCreatedOnTheBasisDateTime) { this.lastCreatedOnTheBasisDateTime = lastCreatedOnTheBasisDateTime; }

    // LastTransactionStatusGM
    public String getLastTransactionStatusGm() { return lastTransactionStatusGm; }
    public void setLastTransactionStatusGm(String lastTransactionStatusGm) { this.lastTransactionStatusGm = lastTransactionStatusGm; }

    public String getLastTransactionDateTimeGm() { return lastTransactionDateTimeGm; }
    public void setLastTransactionDateTimeGm(String lastTransactionDateTimeGm) { this.lastTransactionDateTimeGm = lastTransactionDateTimeGm; }

    /**
     * The label depends on statusCode, not on the isDocumentNotAdded flag. A null, empty,
     * non-numeric or -404 code yields the offline resource string instead of the stored text.
     */
    public String getStatus() {
        // status code -404 marks a document added offline
        boolean isNotOffline = !TextUtils.isEmpty(statusCode) && TextUtils.isDigitsOnly(statusCode) && Integer.valueOf(statusCode).intValue() != -404;
        // Trace: "1" passes isDigitsOnly and is not -404, so the stored status is returned. "-404"
        // fails isDigitsOnly because the minus sign is not a digit, so the offline label is
        // returned. An all-digit string too large for an int makes Integer.valueOf throw
        // NumberFormatException.
        return isNotOffline
                ? status
                : ResHelper.getString(R.string.ttn_added_offline_status);
    }
    public void setStatus(String status) {
        this.status = status;
    }

    /**
     * Returns the raw string, with no offline substitution, so it may be null or non-numeric.
     */
    public String getStatusCode() {
        return statusCode;
    }
    public void setStatusCode(String statusCode) {
        this.statusCode = statusCode;
    }

    /**
     * Interface adapter that forwards to the statusCodeInteger field. Setting it has no effect on
     * the string statusCode read by getStatus and isUpdatable.
     */
    @Override
    public int getStatusCodeInt() {
        return getStatusCodeInteger();
    }
    @Override
    public void setStatusCodeInt(int statusCode) {
        setStatusCodeInteger(statusCode);
    }

    public int getStatusCodeInteger() {
        return statusCodeInteger;
    }
    public void setStatusCodeInteger(int statusCodeInteger) {
        this.statusCodeInteger = statusCodeInteger;
    }

    public String getDeliveryName() {
        return deliveryName;
    }
    public void setDeliveryName(String deliveryName) {
        this.deliveryName = deliveryName;
    }

    /**
     * Stored only; the class never copies statusCode into it by itself, so callers must set it
     * before changing statusCode if they need the old value.
     */
    public String getPreviousStatusCode() {
        return previousStatusCode;
    }

    public void setPreviousStatusCode(String previousStatusCode) {
        this.previousStatusCode = previousStatusCode;
    }

    /**
     * Getter and setter names differ in pattern (isArchive and setIsArchive), which matters to any
     * tool that pairs them by name.
     */
    public boolean isArchive() {
        return isArchive;
    }
    public void setIsArchive(boolean isArchive) {
        this.isArchive = isArchive;
    }


    /**
     * These long timestamps are plain stored values with no conversion or validation.
     */
    public long getSendDate() { return sendDate; }
    public void setSendDate(long sendDate) {
        this.sendDate = sendDate;
    }

    public long getDeliveryDate() {
        return deliveryDate;
    }
    public void setDeliveryDate(long deliveryDate) { this.deliveryDate = deliveryDate; }

    public long getDateAdded() {
        return dateAdded;
    }
    public void setDateAdded(long dateAdded) {
        this.dateAdded = dateAdded;
    }


    /**
     * Despite its name, this returns the isDocumentNotAdded flag. Its setter is
     * setIsDocumentNotAdded.
     */
    public boolean isDocumentAddedOffline() {
        return isDocumentNotAdded;
    }
    public void setIsDocumentNotAdded(boolean isDocumentNotAdded) {
        this.isDocumentNotAdded = isDocumentNotAdded;
    }

    public boolean isAttachedTtn() { return isAttachedTtn; }
    public void setIsAttachedTtn(boolean isAttachedTtn) { this.isAttachedTtn = isAttachedTtn; }

    /**
     * The setter here is setOpen, not setIsOpen, while the field is isOpen.
     */
    public boolean isOpen() {
        return isOpen;
    }
    public void setOpen(boolean open) {
        isOpen = open;
    }

    /**
     * isTracked and getTracked both return the same tracked field.
     */
    public boolean isTracked() {
        return tracked;
    }

    /**
     * Archived documents are excluded first. For the rest, whether the string statusCode still
     * allows updates is decided by DeliveryStatus.isUpdatable.
     */
    public boolean isUpdatable() {
        return !isArchive && DeliveryStatus.isUpdatable(statusCode);
    }
    public boolean getTracked() {
        return tracked;
    }

    public void setTracked(boolean track) {
        this.tracked = track;
    }

    public String getPhoneRecipient() {
        return phoneRecipient;
    }
    public void setPhoneRecipient(String phoneRecipient) {
        this.phoneRecipient = phoneRecipient;
    }

    /**
     * For organisations this returns the company description, which may be null even when a person
     * name is stored.
     */
    public String getRecipientFullNameEW() {
        // Logs at info level on every call, so calling this in list binding produces one log line
        // per row.
        Log.i("\u0441ounterpartySenderType: " + recipientFullNameEW);
        if (isRecipientOrganization()) {
            return  counterpartyRecipientDescription;
        }
        return recipientFullNameEW;
    }
    public void setRecipientFullNameEW(String recipientFullNameEW) {
        this.recipientFullNameEW = recipientFullNameEW;
    }
    /**
     * The literal is placed first, so a null counterpartyType simply gives false instead of
     * throwing.
     */
    public boolean isRecipientOrganization() {
        return "Organization".equals(counterpartyType);
    }


    /**
     * Mirrors getRecipientFullNameEW for the sender, switching on the sender counterparty type.
     */
    public String getSenderFullNameEW() {
        // Logs both sender counterparty fields at info level each time the name is read.
        Log.i("\u0441ounterpartySenderType: " + сounterpartySenderType + " Description: " + сounterpartySenderDescription);
        if (isSenderOrganization()) {
            return  сounterpartySenderDescription;
        }
        return senderFullNameEW;
    }
    public void setSenderFullNameEW(String senderFullNameEW) {
        this.senderFullNameEW = senderFullNameEW;
    }
    /**
     * Case-sensitive, null-safe match on "Organization". Any other type falls back to
     * senderFullNameEW.
     */
    public boolean isSenderOrganization() {
        return "Organization".equals(сounterpartySenderType);
    }

    public String getPhoneSender() {
        return phoneSender;
    }
    public void setPhoneSender(String phoneSender) {
        this.phoneSender = phoneSender;
    }

    /**
     * java.lang.String is the same type as String used elsewhere; the qualified spelling changes
     * nothing.
     */
    public java.lang.String getWarehouseRecipientInternetAddressRef() {
        return warehouseRecipientInternetAddressRef;
    }

    public void setWarehouseRecipientInternetAddressRef(java.lang.String warehouseRecipientInternetAddressRef) {
        this.warehouseRecipientInternetAddressRef = warehouseRecipientInternetAddressRef;
    }

    public java.lang.String getMarketplacePartnerToken() {
        return marketplacePartnerToken;
    }

    public void setMarketplacePartnerToken(java.lang.String marketplacePartnerToken) {
        this.marketplacePartnerToken = marketplacePartnerToken;
    }

    /**
     * Four methods share one field: isSubscribedForGCM and setSubscribedForGCM forward to
     * getIsSubscribedForGCM and setIsSubscribedForGCM, which read and write it.
     */
    public boolean isSubscribedForGCM() {
        return getIsSubscribedForGCM();
    }
    public void setSubscribedForGCM(boolean isSubscribedForGCM) {
        setIsSubscribedForGCM(isSubscribedForGCM);
    }
    public boolean getIsSubscribedForGCM() {
        return isSubscribedForGCM;
    }
    public void setIsSubscribedForGCM(boolean subscribed) { isSubscribedForGCM = subscribed;}


    /**
     * Two independent flags. Nothing stops both being true, and no method derives one from the
     * other or from paymentStatus.
     */
    public boolean isbCardPaymentPayed() { return bCardPaymentPayed; }
    public void setbCardPaymentPayed(boolean bCardPaymentPayed) { this.bCardPaymentPayed = bCardPaymentPayed; }

    public boolean isbCardPaymentCancelled() { return bCardPaymentCancelled; }
    public void setbCardPaymentCancelled(boolean bCardPaymentCancelled) { this.bCardPaymentCancelled = bCardPaymentCancelled; }

    public String getCardPaymentRef() { return cardPaymentRef; }
    public void setCardPaymentRef(String cardPaymentRef) { this.cardPaymentRef = cardPaymentRef; }

    /**
     * Int code kept apart from both statusCode and paymentStatus. It is only stored and returned.
     */
    public int getStatusCodePayment() {
        return statusCodePayment;
    }

    public void setStatusCodePayment(int statusCodePayment) {
        this.statusCodePayment = statusCodePayment;
    }

    public String getClientBarcode() { return clientBarcode; }
    public void setClientBarcode(String clientBarcode) { this.clientBarcode = clientBarcode; }

    /**
     * Interface adapter: the order number reported through StatusDocuments is the clientBarcode
     * value.
     */
    @Override
    public String getSenderOrderNumber() {
        return getClientBarcode();
    }

    /**
     * Payment status and date are raw strings from the response, with no parsing here.
     */
    public String getPaymentStatus() {
        return paymentStatus;
    }
    public void setPaymentStatus(String paymentStatus) {
        this.paymentStatus = paymentStatus;
    }

    public String getPaymentStatusDate() {
        return paymentStatusDate;
    }
    public void setPaymentStatusDate(String paymentStatusDate) {
        this.paymentStatusDate = paymentStatusDate;
    }

    /**
     * amountToPay and amountPaid are separate stored ints. No balance is computed from them here.
     */
    public int getAmountToPay() {
        return amountToPay;
    }
    public void setAmountToPay(int amountToPay) {
        this.amountToPay = amountToPay;
    }

    public int getAmountPaid() {
        return amountPaid;
    }
    public void setAmountPaid(int amountPaid) {
        this.amountPaid = amountPaid;
    }

    /**
     * Returns the description directly, whatever the counterparty type, unlike
     * getRecipientFullNameEW.
     */
    public String getCounterpartyRecipientDescription() {
        return counterpartyRecipientDescription;
    }

    public void setCounterpartyRecipientDescription(String counterpartyRecipientDescription) {
        this.counterpartyRecipientDescription = counterpartyRecipientDescription;
    }

    /**
     * Proxy-interface reads. On an unmanaged object these return the fields directly. They bypass
     * the derived logic in getStatus and the full-name getters, so they always give stored values.
     */
    @Override
    public float realmGet$afterPaymentOnGoodsCost() {
        return afterPaymentOnGoodsCost;
    }

    @Override
    public int realmGet$amountPaid() {
        return amountPaid;
    }

    @Override
    public int realmGet$amountToPay() {
        return amountToPay;
    }

    @Override
    public boolean realmGet$bCardPaymentCancelled() {
        return bCardPaymentCancelled;
    }

    @Override
    public boolean realmGet$bCardPaymentPayed() {
        return bCardPaymentPayed;
    }

    @Override
    public String realmGet$cardPaymentRef() {
        return cardPaymentRef;
    }

    @Override
    public String realmGet$cargoDescriptionString() {
        return cargoDescriptionString;
    }

    @Override
    public String realmGet$cargoType() {
        return cargoType;
    }

    @Override
    public float realmGet$checkWeight() {
        return checkWeight;
    }

    @Override
    public String realmGet$cityRecipient() {
        return cityRecipient;
    }

    @Override
    public String realmGet$citySender() {
        return citySender;
    }

    @Override
    public String realmGet$clientBarcode() {
        return clientBarcode;
    }

    @Override
    public String realmGet$counterpartyRecipientDescription() {
        return counterpartyRecipientDescription;
    }

    @Override
    public String realmGet$counterpartyType() {
        return counterpartyType;
    }

    @Override
    public long realmGet$dateAdded() {
        return dateAdded;
    }

    @Override
    public String realmGet$dateCreated() {
        return dateCreated;
    }

    @Override
    public long realmGet$deliveryDate() {
        return deliveryDate;
    }

    @Override
    public String realmGet$deliveryName() {
        return deliveryName;
    }

    @Override
    public float realmGet$documentCost() {
        return documentCost;
    }

    @Override
    public float realmGet$documentWeight() {
        return documentWeight;
    }

    @Override
    public boolean realmGet$isArchive() {
        return isArchive;
    }

    @Override
    public boolean realmGet$isAttachedTtn() {
        return isAttachedTtn;
    }

    /**
     * Named after the field, not after the public isDocumentAddedOffline getter, because the proxy
     * interface works by field name.
     */
    @Override
    public boolean realmGet$isDocumentNotAdded() {
        return isDocumentNotAdded;
    }

    @Override
    public boolean realmGet$isOpen() {
        return isOpen;
    }

    @Override
    public boolean realmGet$isSubscribedForGCM() {
        return isSubscribedForGCM;
    }

    @Override
    public String realmGet$lastCreatedOnTheBasisDateTime() {
        return lastCreatedOnTheBasisDateTime;
    }

    @Override
    public String realmGet$lastCreatedOnTheBasisDocumentType() {
        return lastCreatedOnTheBasisDocumentType;
    }

    @Override
    public String realmGet$lastCreatedOnTheBasisNumber() {
        return lastCreatedOnTheBasisNumber;
    }

    @Override
    public String realmGet$lastCreatedOnTheBasisPayerType() {
        return lastCreatedOnTheBasisPayerType;
    }

    @Override
    public String realmGet$lastTransactionDateTimeGm() {
        return lastTransactionDateTimeGm;
    }

    @Override
    public String realmGet$lastTransactionStatusGm() {
        return lastTransactionStatusGm;
    }

    @Override
    public String realmGet$marketplacePartnerToken() {
        return marketplacePartnerToken;
    }

    @Override
    public String realmGet$number() {
        return number;
    }

    @Override
    public String realmGet$ownerDocumentType() {
        return ownerDocumentType;
    }

    @Override
    public String realmGet$payerType() {
        return payerType;
    }

    @Override
    public String realmGet$paymentMethod() {
        return paymentMethod;
    }

    @Override
    public String realmGet$paymentStatus() {
        return paymentStatus;
    }

    @Override
    public String realmGet$paymentStatusDate() {
        return paymentStatusDate;
    }

    @Override
    public String realmGet$phoneRecipient() {
        return phoneRecipient;
    }

    @Override
    public String realmGet$phoneSender() {
        return phoneSender;
    }

    @Override
    public String realmGet$previousStatusCode() {
        return previousStatusCode;
    }

    @Override
    public String realmGet$recipientDateTime() {
        return recipientDateTime;
    }

    @Override
    public String realmGet$recipientFullName() {
        return recipientFullName;
    }

    @Override
    public String realmGet$recipientFullNameEW() {
        return recipientFullNameEW;
    }

    @Override
    public int realmGet$redelivery() {
        return redelivery;
    }

    @Override
    public String realmGet$redeliveryNum() {
        return redeliveryNum;
    }

    @Override
    public String realmGet$redeliveryPayer() {
        return redeliveryPayer;
    }

    @Override
    public int realmGet$redeliverySum() {
        return redeliverySum;
    }

    @Override
    public String realmGet$scheduledDeliveryDate() {
        return scheduledDeliveryDate;
    }

    @Override
    public long realmGet$sendDate() {
        return sendDate;
    }

    @Override
    public String realmGet$senderFullNameEW() {
        return senderFullNameEW;
    }

    @Override
    public String realmGet$serviceType() {
        return serviceType;
    }

    /**
     * Returns the stored status text even when getStatus would return the offline label.
     */
    @Override
    public String realmGet$status() {
        return status;
    }

    @Override
    public String realmGet$statusCode() {
        return statusCode;
    }

    @Override
    public int realmGet$statusCodeInteger() {
        return statusCodeInteger;
    }

    @Override
    public int realmGet$statusCodePayment() {
        return statusCodePayment;
    }

    @Override
    public String realmGet$sumBeforeCheckWeight() {
        return sumBeforeCheckWeight;
    }

    @Override
    public boolean realmGet$tracked() {
        return tracked;
    }

    @Override
    public String realmGet$undeliveryReasonsSubtypeDescription() {
        return undeliveryReasonsSubtypeDescription;
    }

    @Override
    public String realmGet$wareHouseRecipient() {
        return wareHouseRecipient;
    }

    @Override
    public int realmGet$wareHouseRecipientNumber() {
        return wareHouseRecipientNumber;
    }

    @Override
    public String realmGet$warehouseRecipientInternetAddressRef() {
        return warehouseRecipientInternetAddressRef;
    }

    @Override
    public String realmGet$warehouseRecipientRef() {
        return warehouseRecipientRef;
    }

    /**
     * These two names must keep the same first letter as their fields, or they will no longer
     * match the proxy interface.
     */
    @Override
    public String realmGet$сounterpartySenderDescription() {
        return сounterpartySenderDescription;
    }

    @Override
    public String realmGet$сounterpartySenderType() {
        return сounterpartySenderType;
    }

    /**
     * Proxy-interface writes. Each one only assigns its field, with no checks and no side effects
     * on related fields.
     */
    @Override
    public void realmSet$afterPaymentOnGoodsCost(float value) {
        this.afterPaymentOnGoodsCost = value;
    }

    @Override
    public void realmSet$amountPaid(int value) {
        this.amountPaid = value;
    }

    @Override
    public void realmSet$amountToPay(int value) {
        this.amountToPay = value;
    }

    @Override
    public void realmSet$bCardPaymentCancelled(boolean value) {
        this.bCardPaymentCancelled = value;
    }

    @Override
    public void realmSet$bCardPaymentPayed(boolean value) {
        this.bCardPaymentPayed = value;
    }

    @Override
    public void realmSet$cardPaymentRef(String value) {
        this.cardPaymentRef = value;
    }

    @Override
    public void realmSet$cargoDescriptionString(String value) {
        this.cargoDescriptionString = value;
    }

    @Override
    public void realmSet$cargoType(String value) {
        this.cargoType = value;
    }

    @Override
    public void realmSet$checkWeight(float value) {
        this.checkWeight = value;
    }

    @Override
    public void realmSet$cityRecipient(String value) {
        this.cityRecipient = value;
    }

    @Override
    public void realmSet$citySender(String value) {
        this.citySender = value;
    }

    @Override
    public void realmSet$clientBarcode(String value) {
        this.clientBarcode = value;
    }

    @Override
    public void realmSet$counterpartyRecipientDescription(String value) {
        this.counterpartyRecipientDescription = value;
    }

    @Override
    public void realmSet$counterpartyType(String value) {
        this.counterpartyType = value;
    }

    @Override
    public void realmSet$dateAdded(long value) {
        this.dateAdded = value;
    }

    @Override
    public void realmSet$dateCreated(String value) {
        this.dateCreated = value;
    }

    @Override
    public void realmSet$deliveryDate(long value) {
        this.deliveryDate = value;
    }

    @Override
    public void realmSet$deliveryName(String value) {
        this.deliveryName = value;
    }

    @Override
    public void realmSet$documentCost(float value) {
        this.documentCost = value;
    }

    @Override
    public void realmSet$documentWeight(float value) {
        this.documentWeight = value;
    }

    @Override
    public void realmSet$isArchive(boolean value) {
        this.isArchive = value;
    }

    @Override
    public void realmSet$isAttachedTtn(boolean value) {
        this.isAttachedTtn = value;
    }

    /**
     * Writing this flag does not touch statusCode, so getStatus keeps using the code alone.
     */
    @Override
    public void realmSet$isDocumentNotAdded(boolean value) {
        this.isDocumentNotAdded = value;
    }

    @Override
    public void realmSet$isOpen(boolean value) {
        this.isOpen = value;
    }

    @Override
    public void realmSet$isSubscribedForGCM(boolean value) {
        this.isSubscribedForGCM = value;
    }

    @Override
    public void realmSet$lastCreatedOnTheBasisDateTime(String value) {
        this.lastCreatedOnTheBasisDateTime = value;
    }

    @Override
    public void realmSet$lastCreatedOnTheBasisDocumentType(String value) {
        this.lastCreatedOnTheBasisDocumentType = value;
    }

    @Override
    public void realmSet$lastCreatedOnTheBasisNumber(String value) {
        this.lastCreatedOnTheBasisNumber = value;
    }

    @Override
    public void realmSet$lastCreatedOnTheBasisPayerType(String value) {
        this.lastCreatedOnTheBasisPayerType = value;
    }

    @Override
    public void realmSet$lastTransactionDateTimeGm(String value) {
        this.lastTransactionDateTimeGm = value;
    }

    @Override
    public void realmSet$lastTransactionStatusGm(String value) {
        this.lastTransactionStatusGm = value;
    }

    @Override
    public void realmSet$marketplacePartnerToken(String value) {
        this.marketplacePartnerToken = value;
    }

    @Override
    public void realmSet$number(String value) {
        this.number = value;
    }

    @Override
    public void realmSet$ownerDocumentType(String value) {
        this.ownerDocumentType = value;
    }

    @Override
    public void realmSet$payerType(String value) {
        this.payerType = value;
    }

    @Override
    public void realmSet$paymentMethod(String value) {
        this.paymentMethod = value;
    }

    @Override
    public void realmSet$paymentStatus(String value) {
        this.paymentStatus = value;
    }

    @Override
    public void realmSet$paymentStatusDate(String value) {
        this.paymentStatusDate = value;
    }

    @Override
    public void realmSet$phoneRecipient(String value) {
        this.phoneRecipient = value;
    }

    @Override
    public void realmSet$phoneSender(String value) {
        this.phoneSender = value;
    }

    @Override
    public void realmSet$previousStatusCode(String value) {
        this.previousStatusCode = value;
    }

    @Override
    public void realmSet$recipientDateTime(String value) {
        this.recipientDateTime = value;
    }

    @Override
    public void realmSet$recipientFullName(String value) {
        this.recipientFullName = value;
    }

    @Override
    public void realmSet$recipientFullNameEW(String value) {
        this.recipientFullNameEW = value;
    }

    @Override
    public void realmSet$redelivery(int value) {
        this.redelivery = value;
    }

    @Override
    public void realmSet$redeliveryNum(String value) {
        this.redeliveryNum = value;
    }

    @Override
    public void realmSet$redeliveryPayer(String value) {
        this.redeliveryPayer = value;
    }

    @Override
    public void realmSet$redeliverySum(int value) {
        this.redeliverySum = value;
    }

    @Override
    public void realmSet$scheduledDeliveryDate(String value) {
        this.scheduledDeliveryDate = value;
    }

    @Override
    public void realmSet$sendDate(long value) {
        this.sendDate = value;
    }

    @Override
    public void realmSet$senderFullNameEW(String value) {
        this.senderFullNameEW = value;
    }

    @Override
    public void realmSet$serviceType(String value) {
        this.serviceType = value;
    }

    @Override
    public void realmSet$status(String value) {
        this.status = value;
    }

    /**
     * Writes only the string. statusCodeInteger and previousStatusCode keep their old values.
     */
    @Override
    public void realmSet$statusCode(String value) {
        this.statusCode = value;
    }

    @Override
    public void realmSet$statusCodeInteger(int value) {
        this.statusCodeInteger = value;
    }

    @Override
    public void realmSet$statusCodePayment(int value) {
        this.statusCodePayment = value;
    }

    @Override
    public void realmSet$sumBeforeCheckWeight(String value) {
        this.sumBeforeCheckWeight = value;
    }

    /**
     * Shared backing field for isTracked, getTracked and setTracked.
     */
    @Override
    public void realmSet$tracked(boolean value) {
        this.tracked = value;
    }

    @Override
    public void realmSet$undeliveryReasonsSubtypeDescription(String value) {
        this.undeliveryReasonsSubtypeDescription = value;
    }

    @Override
    public void realmSet$wareHouseRecipient(String value) {
        this.wareHouseRecipient = value;
    }

    @Override
    public void realmSet$wareHouseRecipientNumber(int value) {
        this.wareHouseRecipientNumber = value;
    }

    @Override
    public void realmSet$warehouseRecipientInternetAddressRef(String value) {
        this.warehouseRecipientInternetAddressRef = value;
    }

    @Override
    public void realmSet$warehouseRecipientRef(String value) {
        this.warehouseRecipientRef = value;
    }

    /**
     * Last pair of proxy writes. Together with the matching reads, they cover the sender
     * counterparty fields that getSenderFullNameEW depends on.
     */
    @Override
    public void realmSet$сounterpartySenderDescription(String value) {
        this.сounterpartySenderDescription = value;
    }

    @Override
    public void realmSet$сounterpartySenderType(String value) {
        this.сounterpartySenderType = value;
    }
}
