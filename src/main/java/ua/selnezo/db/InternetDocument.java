/*
 * Holds one shipment document as a flat record that can be filled in three ways. The
 * @SerializedName keys let Gson map API JSON onto the private fields. The three-argument
 * constructor builds a provisional record from a create-document request, its response and a
 * sender description. Callers then read or change values through the public getters and setters.
 * Every public getter and setter delegates to a matching realmGet$ or realmSet$ method from
 * InternetDocumentRealmProxyInterface, and those read or write the private field directly.
 * Implementing RealmModel lets Realm persist the type, and the accessor pairs are where a managed
 * proxy supplies stored values. Fields without an annotation hold app-side flags and parsed
 * timestamps rather than API data.
 */
package ua.selnezo.db;

import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;
import com.stanko.tools.ResHelper;

import io.realm.InternetDocumentRealmProxyInterface;
import io.realm.RealmModel;

import ua.selnezo.R;
import ua.selnezo.api.EN.CreateDocumentModel;
import ua.selnezo.api.EN.CreateDocumentResponse;
import ua.selnezo.util.DateFormatHelper;

/**
 * Field access is funneled through realmGet$/realmSet$ pairs instead of direct reads. Keep that
 * consistent when adding a persisted field: add the field, its annotation if it comes from JSON,
 * both realm accessors and the public getter and setter together.
 */
public class InternetDocument implements InternetDocumentRealmProxyInterface, RealmModel {
    /**
     * Filled from the JSON key AdditionalInformation. Like every String field here, it stays null
     * when that key is absent from the payload.
     */
    @SerializedName("AdditionalInformation")
    private String additionalInformation;
    /**
     * Bound to the JSON key Number, while the field named number is bound to IntDocNumber. These
     * are separate values, and renaming either Java field does not change which key Gson reads.
     */
    @SerializedName("Number")
    private String secondNumber;
    /**
     * A float, so an absent key leaves 0.0f. A present amount is held in binary floating point,
     * which cannot represent every decimal amount exactly.
     */
    @SerializedName("AfterpaymentOnGoodsCost")
    private float afterPaymentOnGoodsCost;
    /**
     * Kept as text, so any leading zeros or non-digit characters in the packing number are
     * preserved exactly as received.
     */
    @SerializedName("PackingNumber")
    private String packingNumber;
    /**
     * The JSON key keeps the lowercase b prefix exactly as written, and Gson matches annotated
     * keys case-sensitively. An absent key leaves false.
     */
    @SerializedName("bCardPaymentPayed")
    private boolean bCardPaymentPayed;
    /**
     * Independent of bCardPaymentPayed. Nothing in this class keeps the two flags mutually
     * exclusive, so both can be true, or both false, at the same time.
     */
    @SerializedName("bCardPaymentCancelled")
    private boolean bCardPaymentCancelled;
    /**
     * Read back through isCardPaymentRef, which returns this String despite its boolean-style
     * prefix.
     */
    @SerializedName("CardPaymentRef")
    private String cardPaymentRef;
    /**
     * Has no annotation, so Gson would only fill it from a key spelled statusCodePayment.
     * Otherwise it is 0 until setStatusCodePayment is called.
     */
    private int statusCodePayment;
    /**
     * Posted arrives as a String rather than a boolean, so whatever text the API sends is stored
     * unchanged and any check on it must be a string comparison.
     */
    @SerializedName("Posted")
    private String posted;
    /**
     * Also textual and never interpreted by this class. The local flag isDeletedOffline is a
     * separate field and is not derived from this value.
     */
    @SerializedName("DeletionMark")
    private String deletionMark;
    /**
     * Route text from the API, stored as received with no parsing.
     */
    @SerializedName("Route")
    private String route;
    /**
     * Exposed through geteWNumber and seteWNumber, whose lowercase e follows this field name. The
     * JSON key itself is EWNumber.
     */
    @SerializedName("EWNumber")
    private String eWNumber;
    /**
     * Filled from SaturdayDelivery, while saturdayDeliveryString is filled from the different key
     * SaturdayDeliveryString. The two are stored independently and may disagree.
     */
    @SerializedName("SaturdayDelivery")
    private String saturdayDelivery;
    @SerializedName("ExpressWaybill")
    private String expressWaybill;
    @SerializedName("CarCall")
    private String carCall;
    @SerializedName("DeliveryDateFrom")
    private String deliveryDateFrom;
    @SerializedName("Vip")
    private String vip;
    /**
     * API dates such as this one are kept as raw strings. Only sendDate, dateAdded and
     * deliveryDate hold parsed long values.
     */
    @SerializedName("LastModificationDate")
    private String lastModificationDate;
    @SerializedName("ReceiptDate")
    private String receiptDate;
    @SerializedName("LoyaltyCard")
    private String loyaltyCard;
    /**
     * SenderAddress and SenderAddressDescription are two separate keys, so the address value and
     * its description are filled independently.
     */
    @SerializedName("SenderAddress")
    private String senderAddress;
    @SerializedName("ContactSender")
    private String contactSender;
    @SerializedName("SendersPhone")
    private String sendersPhone;
    /**
     * From JSON this takes RecipientAddress, but the creation constructor fills it with the
     * model's receiver office ref. What it holds therefore depends on how the record was built.
     */
    @SerializedName("RecipientAddress")
    private String recipientAddress;
    @SerializedName("Recipient")
    private String recipient;
    @SerializedName("ContactRecipient")
    private String contactRecipient;
    /**
     * The creation constructor copies one phone number into both this field and
     * recipientContactPhone. API JSON fills them from two different keys, RecipientsPhone and
     * RecipientContactPhone.
     */
    @SerializedName("RecipientsPhone")
    private String recipientsPhone;
    /**
     * Numeric, so an absent key leaves 0.
     */
    @SerializedName("Redelivery")
    private int redelivery;
    /**
     * Distinct from saturdayDelivery above, which has its own key.
     */
    @SerializedName("SaturdayDeliveryString")
    private String saturdayDeliveryString;
    /**
     * Bound to the plain key Description. The creation constructor copies the request model's
     * description here.
     */
    @SerializedName("Description")
    private String cargoDescriptionString;
    @SerializedName("Note")
    private String note;
    @SerializedName("ThirdPerson")
    private String thirdPerson;
    @SerializedName("Forwarding")
    private String forwarding;
    @SerializedName("NumberOfFloorsLifting")
    private String numberOfFloorsLifting;
    @SerializedName("StatementOfAcceptanceTransferCargoID")
    private String statementOfAcceptanceTransferCargoID;
    @SerializedName("LastCreatedOnTheBasisNumber")
    private String lastCreatedOnTheBasisNumber;
    @SerializedName("LastCreatedOnTheBasisDocumentType")
    private String lastCreatedOnTheBasisDocumentType;
    @SerializedName("LastCreatedOnTheBasisPayerType")
    private String lastCreatedOnTheBasisPayerType;
    @SerializedName("LastCreatedOnTheBasisDateTime")
    private String lastCreatedOnTheBasisDateTime;
    /**
     * The Java name ends in Gm while the JSON key ends in GM. Only the annotation decides which
     * key is read, so the Java spelling can differ safely from the key.
     */
    @SerializedName("LastTransactionStatusGM")
    private String lastTransactionStatusGm;
    @SerializedName("LastTransactionDateTimeGM")
    private String lastTransactionDateTimeGm;
    /**
     * Has no annotation, so it is filled only through setPreviousStatusCode or a key spelled
     * previousStatusCode. The creation constructor leaves it null.
     */
    private String previousStatusCode;
    @SerializedName("RecipientPost")
    private String recipientPost;
    @SerializedName("RejectionReason")
    private String rejectionReason;
    @SerializedName("SenderDescription")
    private String senderDescription;
    @SerializedName("RecipientDescription")
    private String recipientDescription;
    /**
     * Paired with recipientsPhone. See the constructor, which writes the same value into both.
     */
    @SerializedName("RecipientContactPhone")
    private String recipientContactPhone;
    /**
     * Description text for the sender address, kept apart from senderAddress.
     */
    @SerializedName("SenderAddressDescription")
    private String senderAddressDescription;
    /**
     * The creation constructor fills this from the model's recipient address name, while
     * recipientAddress gets the office ref.
     */
    @SerializedName("RecipientAddressDescription")
    private String recipientAddressDescription;
    @SerializedName("Printed")
    private String printed;
    @SerializedName("ChangedDataEW")
    private String changedDataEW;
    /**
     * Numeric, so an absent key leaves 0, which cannot be told apart from an explicit 0 in the
     * payload.
     */
    @SerializedName("Fulfillment")
    private int fulfillment;
    @SerializedName("DateLastUpdatedStatus")
    private String dateLastUpdatedStatus;
    @SerializedName("ScanSheetNumber")
    private String scanSheetNumber;
    @SerializedName("InfoRegClientBarcodes")
    private String infoRegClientBarcodes;
    @SerializedName("StatePayId")
    private String statePayId;
    @SerializedName("StatePayName")
    private String statePayName;
    @SerializedName("BackwardDeliveryCargoType")
    private String backwardDeliveryCargoType;
    /**
     * The backward delivery sum arrives as a String, while backwardDeliveryMoney below is an int
     * from a different key. The two are never converted into each other here.
     */
    @SerializedName("BackwardDeliverySum")
    private String backwardDeliverySum;
    /**
     * An int with a default of 0 when BackwardDeliveryMoney is missing.
     */
    @SerializedName("BackwardDeliveryMoney")
    private int backwardDeliveryMoney;
    @SerializedName("MarketplacePartnerDescription")
    private String marketplacePartnerDescription;
    @SerializedName("MarketplacePartnerToken")
    private String marketplacePartnerToken;
    /**
     * Has no annotation and is not set by either constructor. It stays null until setDimensions is
     * called.
     */
    private String dimensions;
    /**
     * Filled from the IntDocNumber key, and the creation constructor also sets it from the
     * response's IntDocNumber, so both paths fill the same field.
     */
    @SerializedName("IntDocNumber")
    private String number;
    /**
     * A long with no annotation. The creation constructor stores what
     * DateFormatHelper.parseStringToDate returns for the model's date string; otherwise it is 0
     * until set.
     */
    private long sendDate;
    /**
     * Starts equal to sendDate in the creation constructor. It is a separate field, so
     * setDateAdded can later change it without touching sendDate.
     */
    private long dateAdded;
    /**
     * Bound to CostOnSite as a float. The String field cost further down is a different value from
     * the key Cost.
     */
    @SerializedName("CostOnSite")
    private float documentCost;
    /**
     * A local flag with no annotation. The creation constructor sets it true, while instances from
     * the no-arg constructor or Gson start false.
     */
    private boolean isDocumentNotAdded;
    /**
     * The CreateTime key, kept as raw text. It is not parsed into sendDate.
     */
    @SerializedName("CreateTime")
    private String dateCreated;
    /**
     * Filled from Weight. The creation constructor instead derives it from the request model's
     * weight.
     */
    @SerializedName("Weight")
    private float documentWeight;
    /**
     * A separate float from CheckWeight, alongside the textual sumBeforeCheckWeight. This class
     * never compares or combines the two weights.
     */
    @SerializedName("CheckWeight")
    private float checkWeight;
    @SerializedName("SumBeforeCheckWeight")
    private String sumBeforeCheckWeight;
    @SerializedName("PayerType")
    private String payerType;
    /**
     * Bound to EstimatedDeliveryDate and kept as text. The creation constructor instead parses the
     * response's estimated date into the long deliveryDate and leaves this field null.
     */
    @SerializedName("EstimatedDeliveryDate")
    private String recipientDateTime;
    /**
     * Has no annotation. Its accessors are marked unused, and no constructor sets it.
     */
    private String deliveryName;
    @SerializedName("ScheduledDeliveryDate")
    private String scheduledDeliveryDate;
    @SerializedName("PaymentMethod")
    private String paymentMethod;
    @SerializedName("CargoType")
    private String cargoType;
    /**
     * Takes the key CitySenderDescription, while the key CitySender goes to citySenderRef. The
     * creation constructor fills this from its senderDesc argument.
     */
    @SerializedName("CitySenderDescription")
    private String citySender;
    /**
     * Takes CityRecipientDescription, while CityRecipient goes to cityRecipientRef. The creation
     * constructor sets only this one, from the model's recipient city name.
     */
    @SerializedName("CityRecipientDescription")
    private String cityRecipient;
    @SerializedName("ServiceType")
    private String serviceType;
    /**
     * An int, unlike redeliveryNum below, which is a String from its own key.
     */
    @SerializedName("RedeliverySum")
    private int redeliverySum;
    @SerializedName("RedeliveryNum")
    private String redeliveryNum;
    /**
     * The creation constructor fills this from the first backward delivery entry's payer type,
     * when there is one.
     */
    @SerializedName("RedeliveryPayer")
    private String redeliveryPayer;
    /**
     * Note the lowercase h in warehouse here versus wareHouse in the two fields below. Each
     * annotation picks its own key regardless of that spelling.
     */
    @SerializedName("WarehouseRecipientRef")
    private String warehouseRecipientRef;
    /**
     * Filled only from the Ref key. The creation constructor does not set it, so a provisional
     * record has a null ref.
     */
    @SerializedName("Ref")
    private String ref;
    @SerializedName("DateTime")
    private String dateTime;
    @SerializedName("PreferredDeliveryDate")
    private String preferredDeliveryDate;
    @SerializedName("SeatsAmount")
    private String seatsAmount;
    /**
     * The textual cost from Cost, separate from the float documentCost.
     */
    @SerializedName("Cost")
    private String cost;
    @SerializedName("CitySender")
    private String citySenderRef;
    @SerializedName("CityRecipient")
    private String cityRecipientRef;
    /**
     * Bound to StateName, not State. The creation constructor writes a resource string here
     * instead of an API value.
     */
    @SerializedName("StateName")
    private String status;
    /**
     * Has no key and is not set by the creation constructor, so it is 0 until setStatusCodeInteger
     * is called. Nothing in this class derives it from statusCode.
     */
    private int statusCodeInteger;
    @SerializedName("StateId")
    private String statusCode;
    @SerializedName("State")
    private String state;
    @SerializedName("RecipientContactPerson")
    private String recipientFullName;
    @SerializedName("Sender")
    private String sender;
    @SerializedName("WarehouseRecipient")
    private String wareHouseRecipient;
    /**
     * An int, so a missing WarehouseRecipientNumber key reads as 0.
     */
    @SerializedName("WarehouseRecipientNumber")
    private int wareHouseRecipientNumber;
    @SerializedName("CounterpartyType")
    private String counterpartyType;
    @SerializedName("UndeliveryReasonsSubtypeDescription")
    private String undeliveryReasonsSubtypeDescription;

    /**
     * This field and the four local booleans below carry no annotation, so they start false and
     * change only through their setters.
     */
    private boolean tracked;
    private boolean isArchive;
    private boolean isOpen;
    private boolean isDeletedOffline;
    /**
     * Holds 0 when no date is known. The creation constructor sets it only when the response has a
     * non-empty estimated delivery date.
     */
    private long deliveryDate;
    private boolean isAttachedTtn;


    @SuppressWarnings("unused")
    public String getDeliveryName() {
        return realmGet$deliveryName();
    }

    @SuppressWarnings("unused")
    public void setDeliveryName(String deliveryName) {
        realmSet$deliveryName(deliveryName);
    }

    /**
     * Returns whatever setPreviousStatusCode last stored, or null on a fresh instance.
     */
    public String getPreviousStatusCode() {
        return realmGet$previousStatusCode();
    }

    public void setPreviousStatusCode(String previousStatusCode) {
        realmSet$previousStatusCode(previousStatusCode);
    }

    /**
     * Follows the bean-style is/set naming, while the field and its realm accessors keep the name
     * isArchive.
     */
    public boolean isArchive() {
        return realmGet$isArchive();
    }

    /**
     * Note that the setter drops the is prefix, so the pair is isArchive/setArchive.
     */
    public void setArchive(boolean archive) {
        realmSet$isArchive(archive);
    }

    /**
     * Returns the long parsed in the creation constructor, or 0 if the record came from JSON or
     * the no-arg constructor and was never set.
     */
    public long getSendDate() {
        return realmGet$sendDate();
    }

    public void setSendDate(long sendDate) {
        realmSet$sendDate(sendDate);
    }

    /**
     * 0 means no estimated date was parsed.
     */
    public long getDeliveryDate() {
        return realmGet$deliveryDate();
    }

    public void setDeliveryDate(long deliveryDate) {
        realmSet$deliveryDate(deliveryDate);
    }

    /**
     * Can differ from getSendDate once setDateAdded has been called separately.
     */
    public long getDateAdded() {
        return realmGet$dateAdded();
    }

    public void setDateAdded(long dateAdded) {
        realmSet$dateAdded(dateAdded);
    }

    public boolean isAttachedTtn() {
        return realmGet$isAttachedTtn();
    }

    public void setAttachedTtn(boolean attachedTtn) {
        realmSet$isAttachedTtn(attachedTtn);
    }

    /**
     * True only for records built by the three-argument constructor until a caller clears it.
     */
    public boolean isDocumentNotAdded() {
        return realmGet$isDocumentNotAdded();
    }

    public void setDocumentNotAdded(boolean documentNotAdded) {
        realmSet$isDocumentNotAdded(documentNotAdded);
    }

    public boolean isOpen() {
        return realmGet$isOpen();
    }

    public void setOpen(boolean open) {
        realmSet$isOpen(open);
    }

    public boolean isTracked() {
        return realmGet$tracked();
    }

    public void setTracked(boolean tracked) {
        realmSet$tracked(tracked);
    }

    /**
     * Returns the IntDocNumber value, not the API's Number key, which getSecondNumber returns.
     */
    public String getNumber() {
        return realmGet$number();
    }

    public void setNumber(String number) {
        realmSet$number(number);
    }

    public String getDateCreated() {
        return realmGet$dateCreated();
    }

    public void setDateCreated(String dateCreated) {
        realmSet$dateCreated(dateCreated);
    }

    /**
     * Read as a float. Callers that show the weight format it themselves.
     */
    public float getDocumentWeight() {
        return realmGet$documentWeight();
    }

    public void setDocumentWeight(float documentWeight) {
        realmSet$documentWeight(documentWeight);
    }

    public float getCheckWeight() {
        return realmGet$checkWeight();
    }

    public void setCheckWeight(float checkWeight) {
        realmSet$checkWeight(checkWeight);
    }

    public float getDocumentCost() {
        return realmGet$documentCost();
    }

    public void setDocumentCost(float documentCost) {
        realmSet$documentCost(documentCost);
    }

    /**
     * Returned as text exactly as the API sent it.
     */
    public String getSumBeforeCheckWeight() {
        return realmGet$sumBeforeCheckWeight();
    }

    public void setSumBeforeCheckWeight(String sumBeforeCheckWeight) {
        realmSet$sumBeforeCheckWeight(sumBeforeCheckWeight);
    }

    public String getPayerType() {
        return realmGet$payerType();
    }

    public void setPayerType(String payerType) {
        realmSet$payerType(payerType);
    }

    /**
     * Holds the RecipientContactPerson value, or the model's recipient name for provisional
     * records.
     */
    public String getRecipientFullName() {
        return realmGet$recipientFullName();
    }

    public void setRecipientFullName(String recipientFullName) {
        realmSet$recipientFullName(recipientFullName);
    }

    /**
     * Returns the estimated delivery date text from JSON. For provisional records this is null,
     * and the parsed date lives in getDeliveryDate instead.
     */
    public String getRecipientDateTime() {
        return realmGet$recipientDateTime();
    }

    public void setRecipientDateTime(String recipientDateTime) {
        realmSet$recipientDateTime(recipientDateTime);
    }

    public String getScheduledDeliveryDate() {
        return realmGet$scheduledDeliveryDate();
    }

    public void setScheduledDeliveryDate(String scheduledDeliveryDate) {
        realmSet$scheduledDeliveryDate(scheduledDeliveryDate);
    }

    public String getPaymentMethod() {
        return realmGet$paymentMethod();
    }

    public void setPaymentMethod(String paymentMethod) {
        realmSet$paymentMethod(paymentMethod);
    }

    public String getCargoDescriptionString() {
        return realmGet$cargoDescriptionString();
    }

    public void setCargoDescriptionString(String cargoDescriptionString) {
        realmSet$cargoDescriptionString(cargoDescriptionString);
    }

    public String getCargoType() {
        return realmGet$cargoType();
    }

    public void setCargoType(String cargoType) {
        realmSet$cargoType(cargoType);
    }

    /**
     * Returns the sender city description, not the ref; getCitySenderRef returns the ref.
     */
    public String getCitySender() {
        return realmGet$citySender();
    }

    public void setCitySender(String citySender) {
        realmSet$citySender(citySender);
    }

    public String getCityRecipient() {
        return realmGet$cityRecipient();
    }

    public void setCityRecipient(String cityRecipient) {
        realmSet$cityRecipient(cityRecipient);
    }

    public String getWareHouseRecipient() {
        return realmGet$wareHouseRecipient();
    }

    public void setWareHouseRecipient(String wareHouseRecipient) {
        realmSet$wareHouseRecipient(wareHouseRecipient);
    }

    public String getCounterpartyType() {
        return realmGet$counterpartyType();
    }

    public void setCounterpartyType(String counterpartyType) {
        realmSet$counterpartyType(counterpartyType);
    }

    /**
     * 0 both when no redelivery sum exists and when the sum is zero.
     */
    public int getRedeliverySum() {
        return realmGet$redeliverySum();
    }

    public void setRedeliverySum(int redeliverySum) {
        realmSet$redeliverySum(redeliverySum);
    }

    public String getRedeliveryNum() {
        return realmGet$redeliveryNum();
    }

    public void setRedeliveryNum(String redeliveryNum) {
        realmSet$redeliveryNum(redeliveryNum);
    }

    public String getRedeliveryPayer() {
        return realmGet$redeliveryPayer();
    }

    public void setRedeliveryPayer(String redeliveryPayer) {
        realmSet$redeliveryPayer(redeliveryPayer);
    }

    public float getAfterPaymentOnGoodsCost() {
        return realmGet$afterPaymentOnGoodsCost();
    }

    public void setAfterPaymentOnGoodsCost(float afterPaymentOnGoodsCost) {
        realmSet$afterPaymentOnGoodsCost(afterPaymentOnGoodsCost);
    }

    public String getServiceType() {
        return realmGet$serviceType();
    }

    public void setServiceType(String serviceType) {
        realmSet$serviceType(serviceType);
    }

    public String getUndeliveryReasonsSubtypeDescription() {
        return realmGet$undeliveryReasonsSubtypeDescription();
    }

    public void setUndeliveryReasonsSubtypeDescription(String undeliveryReasonsSubtypeDescription) {
        realmSet$undeliveryReasonsSubtypeDescription(undeliveryReasonsSubtypeDescription);
    }

    public int getWareHouseRecipientNumber() {
        return realmGet$wareHouseRecipientNumber();
    }

    public void setWareHouseRecipientNumber(int wareHouseRecipientNumber) {
        realmSet$wareHouseRecipientNumber(wareHouseRecipientNumber);
    }

    public String getLastCreatedOnTheBasisNumber() {
        return realmGet$lastCreatedOnTheBasisNumber();
    }

    public void setLastCreatedOnTheBasisNumber(String lastCreatedOnTheBasisNumber) {
        realmSet$lastCreatedOnTheBasisNumber(lastCreatedOnTheBasisNumber);
    }

    public String getLastCreatedOnTheBasisDocumentType() {
        return realmGet$lastCreatedOnTheBasisDocumentType();
    }

    public void setLastCreatedOnTheBasisDocumentType(String lastCreatedOnTheBasisDocumentType) {
        realmSet$lastCreatedOnTheBasisDocumentType(lastCreatedOnTheBasisDocumentType);
    }

    public String getLastCreatedOnTheBasisPayerType() {
        return realmGet$lastCreatedOnTheBasisPayerType();
    }

    public void setLastCreatedOnTheBasisPayerType(String lastCreatedOnTheBasisPayerType) {
        realmSet$lastCreatedOnTheBasisPayerType(lastCreatedOnTheBasisPayerType);
    }

    public String getLastCreatedOnTheBasisDateTime() {
        return realmGet$lastCreatedOnTheBasisDateTime();
    }

    public void setLastCreatedOnTheBasisDateTime(String lastCreatedOnTheBasisDateTime) {
        realmSet$lastCreatedOnTheBasisDateTime(lastCreatedOnTheBasisDateTime);
    }

    public String getLastTransactionStatusGm() {
        return realmGet$lastTransactionStatusGm();
    }

    public void setLastTransactionStatusGm(String lastTransactionStatusGm) {
        realmSet$lastTransactionStatusGm(lastTransactionStatusGm);
    }

    public String getLastTransactionDateTimeGm() {
        return realmGet$lastTransactionDateTimeGm();
    }

    public void setLastTransactionDateTimeGm(String lastTransactionDateTimeGm) {
        realmSet$lastTransactionDateTimeGm(lastTransactionDateTimeGm);
    }

    /**
     * Returns the display status text, which is either the API's StateName or the resource string
     * set on creation.
     */
    public String getStatus() {
        return realmGet$status();
    }

    public void setStatus(String status) {
        realmSet$status(status);
    }

    /**
     * Returns the String code, such as "1" for a record from the creation constructor.
     */
    public String getStatusCode() {
        return realmGet$statusCode();
    }

    public void setStatusCode(String statusCode) {
        realmSet$statusCode(statusCode);
    }

    /**
     * Independent of getStatusCode. A record with statusCode "1" still reports 0 here unless the
     * integer was set separately.
     */
    public int getStatusCodeInteger() {
        return realmGet$statusCodeInteger();
    }

    /**
     * The parameter is named code but writes statusCodeInteger through its realm setter.
     */
    public void setStatusCodeInteger(int code) {
        realmSet$statusCodeInteger(code);
    }

    public String getWarehouseRecipientRef() {
        return realmGet$warehouseRecipientRef();
    }

    public void setWarehouseRecipientRef(String warehouseRecipientRef) {
        realmSet$warehouseRecipientRef(warehouseRecipientRef);
    }

    /**
     * Null for provisional records built by the three-argument constructor.
     */
    public String getRef() {
        return realmGet$ref();
    }

    public void setRef(String ref) {
        realmSet$ref(ref);
    }

    public String getDateTime() {
        return realmGet$dateTime();
    }

    public void setDateTime(String dateTime) {
        realmSet$dateTime(dateTime);
    }

    public String getPreferredDeliveryDate() {
        return realmGet$preferredDeliveryDate();
    }

    public void setPreferredDeliveryDate(String preferredDeliveryDate) {
        realmSet$preferredDeliveryDate(preferredDeliveryDate);
    }

    public String getSeatsAmount() {
        return realmGet$seatsAmount();
    }

    public void setSeatsAmount(String seatsAmount) {
        realmSet$seatsAmount(seatsAmount);
    }

    /**
     * The textual Cost value. It is not the float returned by getDocumentCost.
     */
    public String getCost() {
        return realmGet$cost();
    }

    public void setCost(String cost) {
        realmSet$cost(cost);
    }

    public String getCitySenderRef() {
        return realmGet$citySenderRef();
    }

    public void setCitySenderRef(String citySenderRef) {
        realmSet$citySenderRef(citySenderRef);
    }

    public String getCityRecipientRef() {
        return realmGet$cityRecipientRef();
    }

    public void setCityRecipientRef(String cityRecipientRef) {
        realmSet$cityRecipientRef(cityRecipientRef);
    }

    public String getState() {
        return realmGet$state();
    }

    public void setState(String state) {
        realmSet$state(state);
    }

    public String getSenderAddress() {
        return realmGet$senderAddress();
    }

    public void setSenderAddress(String senderAddress) {
        realmSet$senderAddress(senderAddress);
    }

    public String getRecipientAddress() {
        return realmGet$recipientAddress();
    }

    public void setRecipientAddress(String recipientAddress) {
        realmSet$recipientAddress(recipientAddress);
    }

    public String getPackingNumber() {
        return realmGet$packingNumber();
    }

    public void setPackingNumber(String packingNumber) {
        realmSet$packingNumber(packingNumber);
    }

    public String getAdditionalInformation() {
        return realmGet$additionalInformation();
    }

    public void setAdditionalInformation(String additionalInformation) {
        realmSet$additionalInformation(additionalInformation);
    }

    /**
     * Returns the API's Number key, kept separate from getNumber.
     */
    public String getSecondNumber() {
        return realmGet$secondNumber();
    }

    public void setSecondNumber(String secondNumber) {
        realmSet$secondNumber(secondNumber);
    }

    public String getPosted() {
        return realmGet$posted();
    }

    public void setPosted(String posted) {
        realmSet$posted(posted);
    }

    public String getDeletionMark() {
        return realmGet$deletionMark();
    }

    public void setDeletionMark(String deletionMark) {
        realmSet$deletionMark(deletionMark);
    }

    public String getRoute() {
        return realmGet$route();
    }

    public void setRoute(String route) {
        realmSet$route(route);
    }

    /**
     * The lowercase e after get mirrors the field name eWNumber.
     */
    public String geteWNumber() {
        return realmGet$eWNumber();
    }

    public void seteWNumber(String eWNumber) {
        realmSet$eWNumber(eWNumber);
    }

    public String getSaturdayDelivery() {
        return realmGet$saturdayDelivery();
    }

    public void setSaturdayDelivery(String saturdayDelivery) {
        realmSet$saturdayDelivery(saturdayDelivery);
    }

    public String getExpressWaybill() {
        return realmGet$expressWaybill();
    }

    public void setExpressWaybill(String expressWaybill) {
        realmSet$expressWaybill(expressWaybill);
    }

    public String getCarCall() {
        return realmGet$carCall();
    }

    public void setCarCall(String carCall) {
        realmSet$carCall(carCall);
    }

    public String getDeliveryDateFrom() {
        return realmGet$deliveryDateFrom();
    }

    public void setDeliveryDateFrom(String deliveryDateFrom) {
        realmSet$deliveryDateFrom(deliveryDateFrom);
    }

    public String getVip() {
        return realmGet$vip();
    }

    public void setVip(String vip) {
        realmSet$vip(vip);
    }

    public String getLastModificationDate() {
        return realmGet$lastModificationDate();
    }

    public void setLastModificationDate(String lastModificationDate) {
        realmSet$lastModificationDate(lastModificationDate);
    }

    public String getReceiptDate() {
        return realmGet$receiptDate();
    }

    public void setReceiptDate(String receiptDate) {
        realmSet$receiptDate(receiptDate);
    }

    public String getLoyaltyCard() {
        return realmGet$loyaltyCard();
    }

    public void setLoyaltyCard(String loyaltyCard) {
        realmSet$loyaltyCard(loyaltyCard);
    }

    public String getSender() {
        return realmGet$sender();
    }

    public void setSender(String sender) {
        realmSet$sender(sender);
    }

    public String getContactSender() {
        return realmGet$contactSender();
    }

    public void setContactSender(String contactSender) {
        realmSet$contactSender(contactSender);
    }

    public String getSendersPhone() {
        return realmGet$sendersPhone();
    }

    public void setSendersPhone(String sendersPhone) {
        realmSet$sendersPhone(sendersPhone);
    }

    public String getRecipient() {
        return realmGet$recipient();
    }

    public void setRecipient(String recipient) {
        realmSet$recipient(recipient);
    }

    public String getContactRecipient() {
        return realmGet$contactRecipient();
    }

    public void setContactRecipient(String contactRecipient) {
        realmSet$contactRecipient(contactRecipient);
    }

    public String getRecipientsPhone() {
        return realmGet$recipientsPhone();
    }

    public void setRecipientsPhone(String recipientsPhone) {
        realmSet$recipientsPhone(recipientsPhone);
    }

    public int getRedelivery() {
        return realmGet$redelivery();
    }

    public void setRedelivery(int redelivery) {
        realmSet$redelivery(redelivery);
    }

    public String getSaturdayDeliveryString() {
        return realmGet$saturdayDeliveryString();
    }

    public void setSaturdayDeliveryString(String saturdayDeliveryString) {
        realmSet$saturdayDeliveryString(saturdayDeliveryString);
    }

    public String getNote() {
        return realmGet$note();
    }

    public void setNote(String note) {
        realmSet$note(note);
    }

    public String getThirdPerson() {
        return realmGet$thirdPerson();
    }

    public void setThirdPerson(String thirdPerson) {
        realmSet$thirdPerson(thirdPerson);
    }

    public String getForwarding() {
        return realmGet$forwarding();
    }

    public void setForwarding(String forwarding) {
        realmSet$forwarding(forwarding);
    }

    public String getNumberOfFloorsLifting() {
        return realmGet$numberOfFloorsLifting();
    }

    public void setNumberOfFloorsLifting(String numberOfFloorsLifting) {
        realmSet$numberOfFloorsLifting(numberOfFloorsLifting);
    }

    public String getStatementOfAcceptanceTransferCargoID() {
        return realmGet$statementOfAcceptanceTransferCargoID();
    }

    public void setStatementOfAcceptanceTransferCargoID(String statementOfAcceptanceTransferCargoID) {
        realmSet$statementOfAcceptanceTransferCargoID(statementOfAcceptanceTransferCargoID);
    }

    public String getRecipientPost() {
        return realmGet$recipientPost();
    }

    public void setRecipientPost(String recipientPost) {
        realmSet$recipientPost(recipientPost);
    }

    public String getRejectionReason() {
        return realmGet$rejectionReason();
    }

    public void setRejectionReason(String rejectionReason) {
        realmSet$rejectionReason(rejectionReason);
    }

    public String getSenderDescription() {
        return realmGet$senderDescription();
    }

    public void setSenderDescription(String senderDescription) {
        realmSet$senderDescription(senderDescription);
    }

    public String getRecipientDescription() {
        return realmGet$recipientDescription();
    }

    public void setRecipientDescription(String recipientDescription) {
        realmSet$recipientDescription(recipientDescription);
    }

    public String getRecipientContactPhone() {
        return realmGet$recipientContactPhone();
    }

    public void setRecipientContactPhone(String recipientContactPhone) {
        realmSet$recipientContactPhone(recipientContactPhone);
    }

    public String getSenderAddressDescription() {
        return realmGet$senderAddressDescription();
    }

    public void setSenderAddressDescription(String senderAddressDescription) {
        realmSet$senderAddressDescription(senderAddressDescription);
    }

    public String getRecipientAddressDescription() {
        return realmGet$recipientAddressDescription();
    }

    public void setRecipientAddressDescription(String recipientAddressDescription) {
        realmSet$recipientAddressDescription(recipientAddressDescription);
    }

    public String getPrinted() {
        return realmGet$printed();
    }

    public void setPrinted(String printed) {
        realmSet$printed(printed);
    }

    public String getChangedDataEW() {
        return realmGet$changedDataEW();
    }

    public void setChangedDataEW(String changedDataEW) {
        realmSet$changedDataEW(changedDataEW);
    }

    public int getFulfillment() {
        return realmGet$fulfillment();
    }

    public void setFulfillment(int fulfillment) {
        realmSet$fulfillment(fulfillment);
    }

    public String getDateLastUpdatedStatus() {
        return realmGet$dateLastUpdatedStatus();
    }

    public void setDateLastUpdatedStatus(String dateLastUpdatedStatus) {
        realmSet$dateLastUpdatedStatus(dateLastUpdatedStatus);
    }

    public String getScanSheetNumber() {
        return realmGet$scanSheetNumber();
    }

    public void setScanSheetNumber(String scanSheetNumber) {
        realmSet$scanSheetNumber(scanSheetNumber);
    }

    public String getInfoRegClientBarcodes() {
        return realmGet$infoRegClientBarcodes();
    }

    public void setInfoRegClientBarcodes(String infoRegClientBarcodes) {
        realmSet$infoRegClientBarcodes(infoRegClientBarcodes);
    }

    public String getStatePayId() {
        return realmGet$statePayId();
    }

    public void setStatePayId(String statePayId) {
        realmSet$statePayId(statePayId);
    }

    public String getStatePayName() {
        return realmGet$statePayName();
    }

    public void setStatePayName(String statePayName) {
        realmSet$statePayName(statePayName);
    }

    public String getBackwardDeliveryCargoType() {
        return realmGet$backwardDeliveryCargoType();
    }

    public void setBackwardDeliveryCargoType(String backwardDeliveryCargoType) {
        realmSet$backwardDeliveryCargoType(backwardDeliveryCargoType);
    }

    public String getBackwardDeliverySum() {
        return realmGet$backwardDeliverySum();
    }

    public void setBackwardDeliverySum(String backwardDeliverySum) {
        realmSet$backwardDeliverySum(backwardDeliverySum);
    }

    public int getBackwardDeliveryMoney() {
        return realmGet$backwardDeliveryMoney();
    }

    public void setBackwardDeliveryMoney(int backwardDeliveryMoney) {
        realmSet$backwardDeliveryMoney(backwardDeliveryMoney);
    }

    public String getMarketplacePartnerDescription() {
        return realmGet$marketplacePartnerDescription();
    }

    public void setMarketplacePartnerDescription(String marketplacePartnerDescription) {
        realmSet$marketplacePartnerDescription(marketplacePartnerDescription);
    }

    /**
     * Null unless set. No constructor or JSON key in this class fills it.
     */
    public String getDimensions() {
        return realmGet$dimensions();
    }

    public void setDimensions(String dimensions) {
        realmSet$dimensions(dimensions);
    }

    /**
     * A local flag only. It is unrelated to the API's DeletionMark text.
     */
    public boolean isDeletedOffline() {
        return realmGet$isDeletedOffline();
    }

    public void setDeletedOffline(boolean deletedOffline) {
        realmSet$isDeletedOffline(deletedOffline);
    }

    /**
     * A public no-arg constructor is what Realm and Gson use to create instances. It leaves every
     * field at its Java default: null, 0 or false.
     */
    public InternetDocument() {

    }

    /**
     * Builds a provisional record right after a create-document call by combining the request
     * model, the response and a sender city description. It marks the record as not yet added,
     * with status code "1". Fields it does not assign, such as ref, statusCodeInteger, tracked and
     * every JSON-only field, keep their Java defaults.
     */
    public InternetDocument(CreateDocumentResponse response, CreateDocumentModel model, String senderDesc) {
        // sendDate comes from the request model's date, not from anything in the response. Fields
        // are assigned directly because a newly constructed instance is not yet managed by Realm.
        sendDate = DateFormatHelper.parseStringToDate(model.getDateTime());
        // Both timestamps start identical. For example, if parsing yields some value t, sendDate
        // and dateAdded both hold t until one is changed.
        this.dateAdded = sendDate;
        // TextUtils.isEmpty is true for null and for "". A response without an estimated date
        // therefore skips the parser and leaves deliveryDate at 0.
        if (!TextUtils.isEmpty(response.getEstimatedDeliveryDate())) {
            deliveryDate = DateFormatHelper.parseStringToDate(response.getEstimatedDeliveryDate());
        }
        // The document number is taken from the response, since the request model cannot know it
        // beforehand.
        number = response.getIntDocNumber();
        // The cost is also taken from the response's CostOnSite value.
        documentCost = response.getCostOnSite();
        // The weight comes from the request model, not the response. If Float.valueOf fails, the
        // exception leaves the constructor and no instance is returned.
        documentWeight = Float.valueOf(model.getWeight());
        // The payer type, payment method, description, cargo type and service type are all copied
        // unchanged from the request model.
        payerType = model.getPayerType();
        paymentMethod = model.getPaymentMethod();
        cargoDescriptionString = model.getDescription();
        cargoType = model.getCargoType();
        // The sender city comes from the senderDesc argument rather than the model. citySenderRef
        // and cityRecipientRef are left null.
        citySender = senderDesc;
        // Holds the model's recipient city name as text, not a ref.
        cityRecipient = model.getRecipientCityName();
        serviceType = model.getServiceType();
        // status holds display text looked up from a string resource through ResHelper, not an API
        // StateName. It is whatever that resource contains.
        status = ResHelper.getString(R.string.in_order_processing_ua);
        // Setting this flag true is what distinguishes a record built here from one filled by Gson
        // or the no-arg constructor.
        isDocumentNotAdded = true;
        // Only the String code is written. statusCodeInteger is left at 0 and previousStatusCode
        // at null.
        statusCode = "1";
        // The same model phone is written to both phone fields, so either getter returns it for a
        // provisional record.
        recipientsPhone = model.getRecipientsPhone();
        recipientContactPhone = model.getRecipientsPhone();
        // Holds the recipient's name from the model. The recipient and contactRecipient fields
        // stay null.
        recipientFullName = model.getRecipientName();
        // Stores the model's receiver office ref in the address field, while the readable name
        // goes into recipientAddressDescription on the next line.
        recipientAddress = model.getReceiverOfficeRef();
        recipientAddressDescription = model.getRecipientAddressName();
        // Guards against both a null array and a zero-length array before indexing. For example,
        // two entries use only the first entry's payer, and null or length 0 leaves
        // redeliveryPayer null.
        if (model.getBackwardDeliveryData() != null && model.getBackwardDeliveryData().length > 0) {
            redeliveryPayer = model.getBackwardDeliveryData()[0].getPayerType();
        }
    }

    public String getMarketplacePartnerToken() {
        return realmGet$marketplacePartnerToken();
    }

    public void setMarketplacePartnerToken(String marketplacePartnerToken) {
        realmSet$marketplacePartnerToken(marketplacePartnerToken);
    }

    /**
     * Uses a get prefix while the cancelled flag below uses is. Callers must use these exact
     * names.
     */
    public boolean getbCardPaymentPayed() {
        return realmGet$bCardPaymentPayed();
    }

    public void setbCardPaymentPayed(boolean bCardPaymentPayed) {
        realmSet$bCardPaymentPayed(bCardPaymentPayed);
    }

    public boolean isbCardPaymentCancelled() {
        return realmGet$bCardPaymentCancelled();
    }

    public void setbCardPaymentCancelled(boolean bCardPaymentCancelled) {
        realmSet$bCardPaymentCancelled(bCardPaymentCancelled);
    }

    /**
     * Despite the is prefix, this returns the stored card payment reference String, or null.
     */
    public String isCardPaymentRef() {
        return realmGet$cardPaymentRef();
    }

    public void setCardPaymentRef(String cardPaymentRef) {
        realmSet$cardPaymentRef(cardPaymentRef);
    }

    /**
     * 0 until set. Neither JSON nor the creation constructor fills it through this name.
     */
    public int getStatusCodePayment() {
        return realmGet$statusCodePayment();
    }

    public void setStatusCodePayment(int statusCodePayment) {
        realmSet$statusCodePayment(statusCodePayment);
    }

    /**
     * Each realmGet$ method returns its backing field unchanged. These implement
     * InternetDocumentRealmProxyInterface and are the only path every public getter uses.
     */
    @Override
    public String realmGet$additionalInformation() {
        return additionalInformation;
    }

    @Override
    public float realmGet$afterPaymentOnGoodsCost() {
        return afterPaymentOnGoodsCost;
    }

    /**
     * The realm accessors keep the exact field names, including the lowercase b prefix here.
     */
    @Override
    public boolean realmGet$bCardPaymentCancelled() {
        return bCardPaymentCancelled;
    }

    @Override
    public boolean realmGet$bCardPaymentPayed() {
        return bCardPaymentPayed;
    }

    @Override
    public String realmGet$backwardDeliveryCargoType() {
        return backwardDeliveryCargoType;
    }

    @Override
    public int realmGet$backwardDeliveryMoney() {
        return backwardDeliveryMoney;
    }

    @Override
    public String realmGet$backwardDeliverySum() {
        return backwardDeliverySum;
    }

    @Override
    public String realmGet$carCall() {
        return carCall;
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
    public String realmGet$changedDataEW() {
        return changedDataEW;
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
    public String realmGet$cityRecipientRef() {
        return cityRecipientRef;
    }

    @Override
    public String realmGet$citySender() {
        return citySender;
    }

    @Override
    public String realmGet$citySenderRef() {
        return citySenderRef;
    }

    @Override
    public String realmGet$contactRecipient() {
        return contactRecipient;
    }

    @Override
    public String realmGet$contactSender() {
        return contactSender;
    }

    @Override
    public String realmGet$cost() {
        return cost;
    }

    @Override
    public String realmGet$counterpartyType() {
        return counterpartyType;
    }

    /**
     * Returns the raw long. The accessor performs no date formatting.
     */
    @Override
    public long realmGet$dateAdded() {
        return dateAdded;
    }

    @Override
    public String realmGet$dateCreated() {
        return dateCreated;
    }

    @Override
    public String realmGet$dateLastUpdatedStatus() {
        return dateLastUpdatedStatus;
    }

    @Override
    public String realmGet$dateTime() {
        return dateTime;
    }

    @Override
    public String realmGet$deletionMark() {
        return deletionMark;
    }

    /**
     * Returns 0 when no estimated delivery date was parsed.
     */
    @Override
    public long realmGet$deliveryDate() {
        return deliveryDate;
    }

    @Override
    public String realmGet$deliveryDateFrom() {
        return deliveryDateFrom;
    }

    @Override
    public String realmGet$deliveryName() {
        return deliveryName;
    }

    @Override
    public String realmGet$dimensions() {
        return dimensions;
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
    public String realmGet$eWNumber() {
        return eWNumber;
    }

    @Override
    public String realmGet$expressWaybill() {
        return expressWaybill;
    }

    @Override
    public String realmGet$forwarding() {
        return forwarding;
    }

    @Override
    public int realmGet$fulfillment() {
        return fulfillment;
    }

    @Override
    public String realmGet$infoRegClientBarcodes() {
        return infoRegClientBarcodes;
    }

    /**
     * The realm accessor keeps the is prefix from the field name, unlike the public setter
     * setArchive.
     */
    @Override
    public boolean realmGet$isArchive() {
        return isArchive;
    }

    @Override
    public boolean realmGet$isAttachedTtn() {
        return isAttachedTtn;
    }

    @Override
    public boolean realmGet$isDeletedOffline() {
        return isDeletedOffline;
    }

    @Override
    public boolean realmGet$isDocumentNotAdded() {
        return isDocumentNotAdded;
    }

    @Override
    public boolean realmGet$isOpen() {
        return isOpen;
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
    public String realmGet$lastModificationDate() {
        return lastModificationDate;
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
    public String realmGet$loyaltyCard() {
        return loyaltyCard;
    }

    @Override
    public String realmGet$marketplacePartnerDescription() {
        return marketplacePartnerDescription;
    }

    @Override
    public String realmGet$marketplacePartnerToken() {
        return marketplacePartnerToken;
    }

    @Override
    public String realmGet$note() {
        return note;
    }

    /**
     * Backs getNumber, which holds the IntDocNumber value.
     */
    @Override
    public String realmGet$number() {
        return number;
    }

    @Override
    public String realmGet$numberOfFloorsLifting() {
        return numberOfFloorsLifting;
    }

    @Override
    public String realmGet$packingNumber() {
        return packingNumber;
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
    public String realmGet$posted() {
        return posted;
    }

    @Override
    public String realmGet$preferredDeliveryDate() {
        return preferredDeliveryDate;
    }

    @Override
    public String realmGet$previousStatusCode() {
        return previousStatusCode;
    }

    @Override
    public String realmGet$printed() {
        return printed;
    }

    @Override
    public String realmGet$receiptDate() {
        return receiptDate;
    }

    @Override
    public String realmGet$recipient() {
        return recipient;
    }

    @Override
    public String realmGet$recipientAddress() {
        return recipientAddress;
    }

    @Override
    public String realmGet$recipientAddressDescription() {
        return recipientAddressDescription;
    }

    @Override
    public String realmGet$recipientContactPhone() {
        return recipientContactPhone;
    }

    @Override
    public String realmGet$recipientDateTime() {
        return recipientDateTime;
    }

    @Override
    public String realmGet$recipientDescription() {
        return recipientDescription;
    }

    @Override
    public String realmGet$recipientFullName() {
        return recipientFullName;
    }

    @Override
    public String realmGet$recipientPost() {
        return recipientPost;
    }

    @Override
    public String realmGet$recipientsPhone() {
        return recipientsPhone;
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
    public String realmGet$ref() {
        return ref;
    }

    @Override
    public String realmGet$rejectionReason() {
        return rejectionReason;
    }

    @Override
    public String realmGet$route() {
        return route;
    }

    @Override
    public String realmGet$saturdayDelivery() {
        return saturdayDelivery;
    }

    @Override
    public String realmGet$saturdayDeliveryString() {
        return saturdayDeliveryString;
    }

    @Override
    public String realmGet$scanSheetNumber() {
        return scanSheetNumber;
    }

    @Override
    public String realmGet$scheduledDeliveryDate() {
        return scheduledDeliveryDate;
    }

    @Override
    public String realmGet$seatsAmount() {
        return seatsAmount;
    }

    /**
     * Backs getSecondNumber, which holds the Number key value.
     */
    @Override
    public String realmGet$secondNumber() {
        return secondNumber;
    }

    @Override
    public long realmGet$sendDate() {
        return sendDate;
    }

    @Override
    public String realmGet$sender() {
        return sender;
    }

    @Override
    public String realmGet$senderAddress() {
        return senderAddress;
    }

    @Override
    public String realmGet$senderAddressDescription() {
        return senderAddressDescription;
    }

    @Override
    public String realmGet$senderDescription() {
        return senderDescription;
    }

    @Override
    public String realmGet$sendersPhone() {
        return sendersPhone;
    }

    @Override
    public String realmGet$serviceType() {
        return serviceType;
    }

    @Override
    public String realmGet$state() {
        return state;
    }

    @Override
    public String realmGet$statePayId() {
        return statePayId;
    }

    @Override
    public String realmGet$statePayName() {
        return statePayName;
    }

    @Override
    public String realmGet$statementOfAcceptanceTransferCargoID() {
        return statementOfAcceptanceTransferCargoID;
    }

    /**
     * Returns the display status text, which is independent of statusCode and state.
     */
    @Override
    public String realmGet$status() {
        return status;
    }

    @Override
    public String realmGet$statusCode() {
        return statusCode;
    }

    /**
     * Returns 0 unless a caller stored an integer code.
     */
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
    public String realmGet$thirdPerson() {
        return thirdPerson;
    }

    /**
     * Reads the local tracked flag, which no JSON key fills.
     */
    @Override
    public boolean realmGet$tracked() {
        return tracked;
    }

    @Override
    public String realmGet$undeliveryReasonsSubtypeDescription() {
        return undeliveryReasonsSubtypeDescription;
    }

    @Override
    public String realmGet$vip() {
        return vip;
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
    public String realmGet$warehouseRecipientRef() {
        return warehouseRecipientRef;
    }

    /**
     * Each realmSet$ method assigns its parameter with no checks, so null, empty or out-of-range
     * values are stored exactly as given.
     */
    @Override
    public void realmSet$additionalInformation(String additionalInformation) {
        this.additionalInformation = additionalInformation;
    }

    @Override
    public void realmSet$afterPaymentOnGoodsCost(float afterPaymentOnGoodsCost) {
        this.afterPaymentOnGoodsCost = afterPaymentOnGoodsCost;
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
    public void realmSet$backwardDeliveryCargoType(String backwardDeliveryCargoType) {
        this.backwardDeliveryCargoType = backwardDeliveryCargoType;
    }

    @Override
    public void realmSet$backwardDeliveryMoney(int backwardDeliveryMoney) {
        this.backwardDeliveryMoney = backwardDeliveryMoney;
    }

    @Override
    public void realmSet$backwardDeliverySum(String backwardDeliverySum) {
        this.backwardDeliverySum = backwardDeliverySum;
    }

    @Override
    public void realmSet$carCall(String carCall) {
        this.carCall = carCall;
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
    public void realmSet$changedDataEW(String changedDataEW) {
        this.changedDataEW = changedDataEW;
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
    public void realmSet$cityRecipientRef(String cityRecipientRef) {
        this.cityRecipientRef = cityRecipientRef;
    }

    @Override
    public void realmSet$citySender(String citySender) {
        this.citySender = citySender;
    }

    @Override
    public void realmSet$citySenderRef(String citySenderRef) {
        this.citySenderRef = citySenderRef;
    }

    @Override
    public void realmSet$contactRecipient(String contactRecipient) {
        this.contactRecipient = contactRecipient;
    }

    @Override
    public void realmSet$contactSender(String contactSender) {
        this.contactSender = contactSender;
    }

    @Override
    public void realmSet$cost(String cost) {
        this.cost = cost;
    }

    @Override
    public void realmSet$counterpartyType(String counterpartyType) {
        this.counterpartyType = counterpartyType;
    }

    /**
     * Changing dateAdded here leaves sendDate untouched.
     */
    @Override
    public void realmSet$dateAdded(long dateAdded) {
        this.dateAdded = dateAdded;
    }

    @Override
    public void realmSet$dateCreated(String dateCreated) {
        this.dateCreated = dateCreated;
    }

    @Override
    public void realmSet$dateLastUpdatedStatus(String dateLastUpdatedStatus) {
        this.dateLastUpdatedStatus = dateLastUpdatedStatus;
    }

    @Override
    public void realmSet$dateTime(String dateTime) {
        this.dateTime = dateTime;
    }

    @Override
    public void realmSet$deletionMark(String deletionMark) {
        this.deletionMark = deletionMark;
    }

    /**
     * Writing 0 here makes the record read as having no delivery date.
     */
    @Override
    public void realmSet$deliveryDate(long deliveryDate) {
        this.deliveryDate = deliveryDate;
    }

    @Override
    public void realmSet$deliveryDateFrom(String deliveryDateFrom) {
        this.deliveryDateFrom = deliveryDateFrom;
    }

    @Override
    public void realmSet$deliveryName(String deliveryName) {
        this.deliveryName = deliveryName;
    }

    @Override
    public void realmSet$dimensions(String dimensions) {
        this.dimensions = dimensions;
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
    public void realmSet$eWNumber(String eWNumber) {
        this.eWNumber = eWNumber;
    }

    @Override
    public void realmSet$expressWaybill(String expressWaybill) {
        this.expressWaybill = expressWaybill;
    }

    @Override
    public void realmSet$forwarding(String forwarding) {
        this.forwarding = forwarding;
    }

    @Override
    public void realmSet$fulfillment(int fulfillment) {
        this.fulfillment = fulfillment;
    }

    @Override
    public void realmSet$infoRegClientBarcodes(String infoRegClientBarcodes) {
        this.infoRegClientBarcodes = infoRegClientBarcodes;
    }

    /**
     * The public setArchive delegates here, so both write the same isArchive field.
     */
    @Override
    public void realmSet$isArchive(boolean isArchive) {
        this.isArchive = isArchive;
    }

    @Override
    public void realmSet$isAttachedTtn(boolean isAttachedTtn) {
        this.isAttachedTtn = isAttachedTtn;
    }

    @Override
    public void realmSet$isDeletedOffline(boolean isDeletedOffline) {
        this.isDeletedOffline = isDeletedOffline;
    }

    /**
     * The public setDocumentNotAdded delegates here. Clearing the flag does not alter any other
     * field.
     */
    @Override
    public void realmSet$isDocumentNotAdded(boolean isDocumentNotAdded) {
        this.isDocumentNotAdded = isDocumentNotAdded;
    }

    @Override
    public void realmSet$isOpen(boolean isOpen) {
        this.isOpen = isOpen;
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
    public void realmSet$lastModificationDate(String lastModificationDate) {
        this.lastModificationDate = lastModificationDate;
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
    public void realmSet$loyaltyCard(String loyaltyCard) {
        this.loyaltyCard = loyaltyCard;
    }

    @Override
    public void realmSet$marketplacePartnerDescription(String marketplacePartnerDescription) {
        this.marketplacePartnerDescription = marketplacePartnerDescription;
    }

    @Override
    public void realmSet$marketplacePartnerToken(String marketplacePartnerToken) {
        this.marketplacePartnerToken = marketplacePartnerToken;
    }

    @Override
    public void realmSet$note(String note) {
        this.note = note;
    }

    /**
     * Overwrites the IntDocNumber value. secondNumber is unaffected.
     */
    @Override
    public void realmSet$number(String number) {
        this.number = number;
    }

    @Override
    public void realmSet$numberOfFloorsLifting(String numberOfFloorsLifting) {
        this.numberOfFloorsLifting = numberOfFloorsLifting;
    }

    @Override
    public void realmSet$packingNumber(String packingNumber) {
        this.packingNumber = packingNumber;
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
    public void realmSet$posted(String posted) {
        this.posted = posted;
    }

    @Override
    public void realmSet$preferredDeliveryDate(String preferredDeliveryDate) {
        this.preferredDeliveryDate = preferredDeliveryDate;
    }

    @Override
    public void realmSet$previousStatusCode(String previousStatusCode) {
        this.previousStatusCode = previousStatusCode;
    }

    @Override
    public void realmSet$printed(String printed) {
        this.printed = printed;
    }

    @Override
    public void realmSet$receiptDate(String receiptDate) {
        this.receiptDate = receiptDate;
    }

    @Override
    public void realmSet$recipient(String recipient) {
        this.recipient = recipient;
    }

    @Override
    public void realmSet$recipientAddress(String recipientAddress) {
        this.recipientAddress = recipientAddress;
    }

    @Override
    public void realmSet$recipientAddressDescription(String recipientAddressDescription) {
        this.recipientAddressDescription = recipientAddressDescription;
    }

    @Override
    public void realmSet$recipientContactPhone(String recipientContactPhone) {
        this.recipientContactPhone = recipientContactPhone;
    }

    @Override
    public void realmSet$recipientDateTime(String recipientDateTime) {
        this.recipientDateTime = recipientDateTime;
    }

    @Override
    public void realmSet$recipientDescription(String recipientDescription) {
        this.recipientDescription = recipientDescription;
    }

    @Override
    public void realmSet$recipientFullName(String recipientFullName) {
        this.recipientFullName = recipientFullName;
    }

    @Override
    public void realmSet$recipientPost(String recipientPost) {
        this.recipientPost = recipientPost;
    }

    @Override
    public void realmSet$recipientsPhone(String recipientsPhone) {
        this.recipientsPhone = recipientsPhone;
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
    public void realmSet$ref(String ref) {
        this.ref = ref;
    }

    @Override
    public void realmSet$rejectionReason(String rejectionReason) {
        this.rejectionReason = rejectionReason;
    }

    @Override
    public void realmSet$route(String route) {
        this.route = route;
    }

    @Override
    public void realmSet$saturdayDelivery(String saturdayDelivery) {
        this.saturdayDelivery = saturdayDelivery;
    }

    @Override
    public void realmSet$saturdayDeliveryString(String saturdayDeliveryString) {
        this.saturdayDeliveryString = saturdayDeliveryString;
    }

    @Override
    public void realmSet$scanSheetNumber(String scanSheetNumber) {
        this.scanSheetNumber = scanSheetNumber;
    }

    @Override
    public void realmSet$scheduledDeliveryDate(String scheduledDeliveryDate) {
        this.scheduledDeliveryDate = scheduledDeliveryDate;
    }

    @Override
    public void realmSet$seatsAmount(String seatsAmount) {
        this.seatsAmount = seatsAmount;
    }

    @Override
    public void realmSet$secondNumber(String secondNumber) {
        this.secondNumber = secondNumber;
    }

    @Override
    public void realmSet$sendDate(long sendDate) {
        this.sendDate = sendDate;
    }

    @Override
    public void realmSet$sender(String sender) {
        this.sender = sender;
    }

    @Override
    public void realmSet$senderAddress(String senderAddress) {
        this.senderAddress = senderAddress;
    }

    @Override
    public void realmSet$senderAddressDescription(String senderAddressDescription) {
        this.senderAddressDescription = senderAddressDescription;
    }

    @Override
    public void realmSet$senderDescription(String senderDescription) {
        this.senderDescription = senderDescription;
    }

    @Override
    public void realmSet$sendersPhone(String sendersPhone) {
        this.sendersPhone = sendersPhone;
    }

    @Override
    public void realmSet$serviceType(String serviceType) {
        this.serviceType = serviceType;
    }

    @Override
    public void realmSet$state(String state) {
        this.state = state;
    }

    @Override
    public void realmSet$statePayId(String statePayId) {
        this.statePayId = statePayId;
    }

    @Override
    public void realmSet$statePayName(String statePayName) {
        this.statePayName = statePayName;
    }

    @Override
    public void realmSet$statementOfAcceptanceTransferCargoID(String statementOfAcceptanceTransferCargoID) {
        this.statementOfAcceptanceTransferCargoID = statementOfAcceptanceTransferCargoID;
    }

    /**
     * Setting status does not update statusCode, state or statusCodeInteger. Each is a separate
     * field.
     */
    @Override
    public void realmSet$status(String status) {
        this.status = status;
    }

    /**
     * Does not copy the value into statusCodeInteger or previousStatusCode. Callers that track a
     * previous code must set it themselves.
     */
    @Override
    public void realmSet$statusCode(String statusCode) {
        this.statusCode = statusCode;
    }

    /**
     * Stores the integer code with no link to the String statusCode.
     */
    @Override
    public void realmSet$statusCodeInteger(int statusCodeInteger) {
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
    public void realmSet$thirdPerson(String thirdPerson) {
        this.thirdPerson = thirdPerson;
    }

    /**
     * Writes the local tracked flag that isTracked returns.
     */
    @Override
    public void realmSet$tracked(boolean tracked) {
        this.tracked = tracked;
    }

    @Override
    public void realmSet$undeliveryReasonsSubtypeDescription(String undeliveryReasonsSubtypeDescription) {
        this.undeliveryReasonsSubtypeDescription = undeliveryReasonsSubtypeDescription;
    }

    @Override
    public void realmSet$vip(String vip) {
        this.vip = vip;
    }

    @Override
    public void realmSet$wareHouseRecipient(String wareHouseRecipient) {
        this.wareHouseRecipient = wareHouseRecipient;
    }

    @Override
    public void realmSet$wareHouseRecipientNumber(int wareHouseRecipientNumber) {
        this.wareHouseRecipientNumber = wareHouseRecipientNumber;
    }

    /**
     * Last of the realm setters. Like the rest, it writes only its own field.
     */
    @Override
    public void realmSet$warehouseRecipientRef(String warehouseRecipientRef) {
        this.warehouseRecipientRef = warehouseRecipientRef;
    }
}
