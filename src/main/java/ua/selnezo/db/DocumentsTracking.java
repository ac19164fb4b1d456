/*
 * Holds one document-tracking record as a flat set of fields that Gson fills from JSON and that
 * Realm can persist, since the class implements RealmModel. Annotated fields take their values
 * from the JSON keys named in @SerializedName. The three fields without annotations are matched by
 * their own names under Gson's default naming, or are set through setters. Every field has a plain
 * getter and setter with no checks, conversion or side effects, so calls can come in any order and
 * nulls pass through unchanged.
 */
package ua.selnezo.db;

import com.google.gson.annotations.SerializedName;

import io.realm.RealmModel;

/**
 * No field is final and none has a Realm key or index annotation, so any value can be overwritten
 * through its setter after parsing.
 */
public class DocumentsTracking implements RealmModel {

    private String previousStateId;

    /**
     * Like previousStateId, this field has no annotation, so it is filled only from a key named
     * deliveryName or by its setter.
     */
    private String deliveryName;

    @SerializedName("Barcode")
    private String barcode;

    @SerializedName("StateId")
    private String stateId;

    @SerializedName("StateName")
    private String stateName;

    /**
     * Float fields default to 0 when their key is absent, so a missing CheckWeight cannot be told
     * apart from a weight of zero.
     */
    @SerializedName("CheckWeight")
    private float checkWeight;

    @SerializedName("DocumentCost")
    private float documentCost;

    @SerializedName("DateReceived")
    private String dateReceived;

    @SerializedName("RecipientFullName")
    private String recipient;

    @SerializedName("FullName")
    private String fullName;

    @SerializedName("RecipientPost")
    private String recipientPost;

    @SerializedName("ReceiptDateTime")
    private String receiptDateTime;

    /**
     * Boolean fields default to false when their key is absent, so a missing OnlinePayment reads
     * the same as an explicit false.
     */
    @SerializedName("OnlinePayment")
    private boolean onlinePayment;

    @SerializedName("DeliveryForm")
    private String deliveryForm;

    @SerializedName("AddressUA")
    private String addressUa;

    @SerializedName("AddressRU")
    private String addressRu;

    @SerializedName("WareReceiverId")
    private String wareReceiverId;

    @SerializedName("BackDelivery")
    private String backDelivery;

    @SerializedName("RedeliveryNUM")
    private String redeliveryNum;

    @SerializedName("CityReceiverSiteKey")
    private String cityReceiverSiteKey;

    @SerializedName("CityReceiverUA")
    private String cityReceiverUa;

    @SerializedName("CityReceiverRU")
    private String cityReceiverRu;

    @SerializedName("CitySenderSiteKey")
    private String citySenderSiteKey;

    @SerializedName("CitySenderUA")
    private String citySenderUa;

    @SerializedName("CitySenderRU")
    private String citySenderRu;

    @SerializedName("DeliveryType")
    private String deliveryType;

    @SerializedName("BackwardDeliveryNumber")
    private String backwardDeliveryNumber;

    @SerializedName("RedeliveryCargoDescriptionMoney")
    private String redeliveryCargoDescriptionMoney;

    /**
     * Like every boolean here, this defaults to false, so a response without Failure counts as no
     * failure; reasonDescription is a separate String and may be null either way.
     */
    @SerializedName("Failure")
    private boolean failure;

    @SerializedName("ReasonDescription")
    private String reasonDescription;

    @SerializedName("GlobalMoneyExistDelivery")
    private boolean globalMoneyExistDelivery;

    @SerializedName("GlobalMoneyLastTransactionStatus")
    private String globalMoneyLastTransactionStatus;

    @SerializedName("GlobalMoneyLastTransactionDate")
    private String globalMoneyLastTransactionDate;

    /**
     * Sum is kept as a String, while RedeliverySum and ewPaidSumm are floats. Gson stores a JSON
     * number read into a String field as its text, so a value sent as 125.50 reads back as
     * "125.50" here, but a float field holding the same value would give 125.5.
     */
    @SerializedName("Sum")
    private String sum;

    @SerializedName("DocumentWeight")
    private float documentWeight;

    /**
     * Like sum, this is text and must be parsed by callers before any arithmetic with checkWeight
     * or documentWeight.
     */
    @SerializedName("SumBeforeCheckWeight")
    private String sumBeforecheckWeight;

    /**
     * The key isEWPaid differs in case from the field name, so the annotation is what links them.
     * The flag is independent of isEwPaidCashless, and nothing here keeps the two consistent.
     */
    @SerializedName("isEWPaid")
    private boolean isEwPaid;

    @SerializedName("isEWPaidCashLess")
    private boolean isEwPaidCashless;

    /**
     * A float holds 24 bits of mantissa, so a whole number above 16777216 is rounded: 16777217 is
     * stored as 16777216. Fractional amounts such as 0.1 are stored approximately.
     */
    @SerializedName("ewPaidSumm")
    private float ewPaidSumm;

    @SerializedName("RedeliverySum")
    private float redeliverySum;

    @SerializedName("OwnerDocumentType")
    private String ownerDocumentType;

    /**
     * This field has no annotation, so under default naming Gson only fills it from a key spelled
     * isArchive; otherwise it stays false until setIsArchive is called.
     */
    private boolean isArchive;



    /**
     * Gson and Realm both need a public no-argument constructor to create instances. No fields are
     * initialised here, so every field starts at null, 0 or false.
     */
    public DocumentsTracking() {
    }

    /**
     * Getters return the stored value as is: null if neither JSON nor a setter supplied it.
     */
    public String getPreviousStateId() {
        return previousStateId;
    }

    /**
     * Setters store their argument without validation, so null or an empty string replaces any
     * earlier value.
     */
    public void setPreviousStateId(String previousStateId) {
        this.previousStateId = previousStateId;
    }

    public String getDeliveryName() {
        return deliveryName;
    }

    public void setDeliveryName(String deliveryName) {
        this.deliveryName = deliveryName;
    }

    public String getBarcode() {
        return barcode;
    }

    public void setBarcode(String barcode) {
        this.barcode = barcode;
    }

    public String getStateId() {
        return stateId;
    }

    public void setStateId(String stateId) {
        this.stateId = stateId;
    }

    public String getStateName() {
        return stateName;
    }

    public void setStateName(String stateName) {
        this.stateName = stateName;
    }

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

    public String getDateReceived() {
        return dateReceived;
    }

    public void setDateReceived(String dateReceived) {
        this.dateReceived = dateReceived;
    }

    public String getRecipient() {
        return recipient;
    }

    public void setRecipient(String recipient) {
        this.recipient = recipient;
    }

    public String getFullName() {
        return fullName;
    }

    public void setFullName(String fullName) {
        this.fullName = fullName;
    }

    public String getRecipientPost() {
        return recipientPost;
    }

    public void setRecipientPost(String recipientPost) {
        this.recipientPost = recipientPost;
    }

    public String getReceiptDateTime() {
        return receiptDateTime;
    }

    public void setReceiptDateTime(String receiptDateTime) {
        this.receiptDateTime = receiptDateTime;
    }

    public boolean isOnlinePayment() {
        return onlinePayment;
    }

    public void setOnlinePayment(boolean onlinePayment) {
        this.onlinePayment = onlinePayment;
    }

    public String getDeliveryForm() {
        return deliveryForm;
    }

    public void setDeliveryForm(String deliveryForm) {
        this.deliveryForm = deliveryForm;
    }

    public String getAddressUa() {
        return addressUa;
    }

    public void setAddressUa(String addressUa) {
        this.addressUa = addressUa;
    }

    public String getAddressRu() {
        return addressRu;
    }

    public void setAddressRu(String addressRu) {
        this.addressRu = addressRu;
    }

    public String getWareReceiverId() {
        return wareReceiverId;
    }

    public void setWareReceiverId(String wareReceiverId) {
        this.wareReceiverId = wareReceiverId;
    }

    public String getBackDelivery() {
        return backDelivery;
    }

    public void setBackDelivery(String backDelivery) {
        this.backDelivery = backDelivery;
    }

    public String getRedeliveryNum() {
        return redeliveryNum;
    }

    public void setRedeliveryNum(String redeliveryNum) {
        this.redeliveryNum = redeliveryNum;
    }

    public String getCityReceiverSiteKey() {
        return cityReceiverSiteKey;
    }

    public void setCityReceiverSiteKey(String cityReceiverSiteKey) {
        this.cityReceiverSiteKey = cityReceiverSiteKey;
    }

    public String getCityReceiverUa() {
        return cityReceiverUa;
    }

    public void setCityReceiverUa(String cityReceiverUa) {
        this.cityReceiverUa = cityReceiverUa;
    }

    public String getCityReceiverRu() {
        return cityReceiverRu;
    }

    public void setCityReceiverRu(String cityReceiverRu) {
        this.cityReceiverRu = cityReceiverRu;
    }

    public String getCitySenderSiteKey() {
        return citySenderSiteKey;
    }

    public void setCitySenderSiteKey(String citySenderSiteKey) {
        this.citySenderSiteKey = citySenderSiteKey;
    }

    public String getCitySenderUa() {
        return citySenderUa;
    }

    public void setCitySenderUa(String citySenderUa) {
        this.citySenderUa = citySenderUa;
    }

    public String getCitySenderRu() {
        return citySenderRu;
    }

    public void setCitySenderRu(String citySenderRu) {
        this.citySenderRu = citySenderRu;
    }

    public String getDeliveryType() {
        return deliveryType;
    }

    public void setDeliveryType(String deliveryType) {
        this.deliveryType = deliveryType;
    }

    public String getBackwardDeliveryNumber() {
        return backwardDeliveryNumber;
    }

    public void setBackwardDeliveryNumber(String backwardDeliveryNumber) {
        this.backwardDeliveryNumber = backwardDeliveryNumber;
    }

    public String getRedeliveryCargoDescriptionMoney() {
        return redeliveryCargoDescriptionMoney;
    }

    public void setRedeliveryCargoDescriptionMoney(String redeliveryCargoDescriptionMoney) {
        this.redeliveryCargoDescriptionMoney = redeliveryCargoDescriptionMoney;
    }

    public boolean isFailure() {
        return failure;
    }

    public void setFailure(boolean failure) {
        this.failure = failure;
    }

    public String getReasonDescription() {
        return reasonDescription;
    }

    public void setReasonDescription(String reasonDescription) {
        this.reasonDescription = reasonDescription;
    }

    public boolean isGlobalMoneyExistDelivery() {
        return globalMoneyExistDelivery;
    }

    public void setGlobalMoneyExistDelivery(boolean globalMoneyExistDelivery) {
        this.globalMoneyExistDelivery = globalMoneyExistDelivery;
    }

    public String getGlobalMoneyLastTransactionStatus() {
        return globalMoneyLastTransactionStatus;
    }

    public void setGlobalMoneyLastTransactionStatus(String globalMoneyLastTransactionStatus) {
        this.globalMoneyLastTransactionStatus = globalMoneyLastTransactionStatus;
    }

    public String getGlobalMoneyLastTransactionDate() {
        return globalMoneyLastTransactionDate;
    }

    public void setGlobalMoneyLastTransactionDate(String globalMoneyLastTransactionDate) {
        this.globalMoneyLastTransactionDate = globalMoneyLastTransactionDate;
    }

    /**
     * Returns the raw text received, which may be null; callers needing a number must parse it and
     * handle failures themselves.
     */
    public String getSum() {
        return sum;
    }

    public void setSum(String sum) {
        this.sum = sum;
    }

    public float getDocumentWeight() {
        return documentWeight;
    }

    public void setDocumentWeight(float documentWeight) {
        this.documentWeight = documentWeight;
    }

    /**
     * The accessor keeps the field's lowercase c in "check", so its name differs from the style of
     * getCheckWeight.
     */
    public String getSumBeforecheckWeight() {
        return sumBeforecheckWeight;
    }

    public void setSumBeforecheckWeight(String sumBeforecheckWeight) {
        this.sumBeforecheckWeight = sumBeforecheckWeight;
    }

    /**
     * The getter drops the "is" prefix of the field: isEwPaid() returns the field isEwPaid.
     * Bean-style tools would therefore see a property named ewPaid.
     */
    public boolean isEwPaid() {
        return isEwPaid;
    }

    /**
     * The setter keeps the "Is" prefix, so it does not form a JavaBeans pair with isEwPaid(); code
     * that sets properties by name must call this method directly.
     */
    public void setIsEwPaid(boolean isEwPaid) {
        this.isEwPaid = isEwPaid;
    }

    public boolean isEwPaidCashless() {
        return isEwPaidCashless;
    }

    /**
     * This follows the same naming as setIsEwPaid: the getter is isEwPaidCashless(), while the
     * setter keeps the "Is" prefix.
     */
    public void setIsEwPaidCashless(boolean isEwPaidCashless) {
        this.isEwPaidCashless = isEwPaidCashless;
    }

    public float getEwPaidSumm() {
        return ewPaidSumm;
    }

    public void setEwPaidSumm(float ewPaidSumm) {
        this.ewPaidSumm = ewPaidSumm;
    }

    public float getRedeliverySum() {
        return redeliverySum;
    }

    public void setRedeliverySum(float redeliverySum) {
        this.redeliverySum = redeliverySum;
    }

    public String getOwnerDocumentType() {
        return ownerDocumentType;
    }

    public void setOwnerDocumentType(String ownerDocumentType) {
        this.ownerDocumentType = ownerDocumentType;
    }

    /**
     * The getter has the same name as the field it returns. That is legal in Java, because methods
     * and fields have separate namespaces.
     */
    public boolean isArchive() {
        return isArchive;
    }

    /**
     * This is the only way to set isArchive apart from a JSON key with that exact name.
     */
    public void setIsArchive(boolean isArchive) {
        this.isArchive = isArchive;
    }
}
