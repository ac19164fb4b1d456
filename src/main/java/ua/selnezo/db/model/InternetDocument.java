/*
 * Holds one delivery document as a Realm database row and maps it to and from the API's JSON keys
 * through SerializedName. The field names often differ from the keys: for example StateName fills
 * status, and Number fills secondNumber. A newly created document is built by the argument
 * constructor. It takes the create-document response and the request model, sets the local status
 * values, and then hands off to update. update copies the request model into the row and finds or
 * creates the linked RedeliveryPaymentCard rows in the Realm it is given. Both steps share that
 * Realm and the document's lists. A few derived checks, such as canDelete, canEdit and
 * isFreeRedbox, read the stored values back through the same accessors.
 */
package ua.selnezo.db.model;

import android.text.TextUtils;

import io.realm.Realm;
import io.realm.RealmList;
import io.realm.RealmModel;
import io.realm.annotations.PrimaryKey;
import io.realm.annotations.RealmClass;
import io.realm.annotations.Required;
import io.realm.internal.RealmObjectProxy;
import io.realm.ua_selnezo_db_model_InternetDocumentRealmProxyInterface;

import ua.selnezo.api.EN.BackwardDeliveryData;
import ua.selnezo.api.EN.CreateDocumentModel;
import ua.selnezo.api.EN.CreateDocumentResponse;
import ua.selnezo.api.EN.OptionsSeat;
import ua.selnezo.data.UniversalInternetDocument;
import ua.selnezo.db.DBHelper;

import unnamed.DateFormatUtils;
import unnamed.ResourceStrings;
import unnamed.Constants;
import com.google.gson.annotations.SerializedName;

/**
 * Realm entity for one internet document, also exposed as UniversalInternetDocument. Every public
 * getter and setter goes through its realmGet$/realmSet$ pair. On a managed object Realm's proxy
 * subclass overrides those pairs to read and write the database row, and the Java fields stay at
 * their defaults. So nothing in this class may read or write a field directly outside those
 * accessors, or it sees stale defaults. SerializedName attaches the API key to a field. Fields
 * without it carry no API key.
 */
@RealmClass
public class InternetDocument implements RealmModel, UniversalInternetDocument,
        ua_selnezo_db_model_InternetDocumentRealmProxyInterface {

    /**
     * Filled from the JSON key RecipientEDRPOU, so it holds the recipient's code even though the
     * Java name has no Recipient prefix.
     */
    @SerializedName("RecipientEDRPOU")
    private String EDRPOU;
    @SerializedName("AdditionalInformation")
    private String additionalInformation;
    /**
     * Neither constructor nor update writes this value, so it keeps whatever the JSON or
     * setAfterPaymentOnGoodsCost gave it, and 0 otherwise.
     */
    @SerializedName("AfterpaymentOnGoodsCost")
    private float afterPaymentOnGoodsCost;
    /**
     * Plain boolean defaulting to false. Its public accessors are isbCardPaymentCancelled and
     * setbCardPaymentCancelled, with the lowercase b kept.
     */
    @SerializedName("bCardPaymentCancelled")
    private boolean bCardPaymentCancelled;
    /**
     * Read through getbCardPaymentPayed, which is a get-style name on a boolean, unlike the
     * is-style names used by most other flags here.
     */
    @SerializedName("bCardPaymentPayed")
    private boolean bCardPaymentPayed;
    @SerializedName("BackwardDeliveryCargoType")
    private String backwardDeliveryCargoType;
    /**
     * Uses the same local SafeServiceData element type as the safeServiceData list. update never
     * fills this list; it only reads the model's backward delivery array to pick a payer type.
     */
    @SerializedName("BackwardDeliveryData")
    private RealmList<SafeServiceData> backwardDeliveryData;
    @SerializedName("BackwardDeliveryMoney")
    private int backwardDeliveryMoney;
    @SerializedName("BackwardDeliverySum")
    private String backwardDeliverySum;
    /**
     * A boxed Boolean, so an absent Edit key or an object that was never filled leaves it null.
     * canBeEdit returns it as is, while canEdit ignores it and looks at lightReturn instead.
     */
    @SerializedName("Edit")
    private Boolean canBeEdit;
    @SerializedName("CarCall")
    private String carCall;
    @SerializedName("CardPaymentRef")
    private String cardPaymentRef;
    /**
     * Filled from the JSON key Description. update overwrites it with the request model's
     * description.
     */
    @SerializedName("Description")
    private String cargoDescriptionString;
    /**
     * Package-private rather than private, so code in this package could reach the raw field.
     * Inside the class it is still read and written only through its realmGet$/realmSet$ pair.
     */
    @SerializedName("CargoReturnRefusal")
    String cargoReturnRefusal;
    @SerializedName("CargoType")
    private String cargoType;
    @SerializedName("ChangedDataEW")
    private String changedDataEW;
    @SerializedName("CheckWeight")
    private float checkWeight;
    /**
     * The display name comes from the key CityRecipientDescription, while the plain key
     * CityRecipient goes into cityRecipientRef below. update writes this name from
     * getRecipientCityName and leaves cityRecipientRef untouched.
     */
    @SerializedName("CityRecipientDescription")
    private String cityRecipient;
    /**
     * Holds the value of the key CityRecipient, a reference rather than a display name. No code in
     * this class writes it outside setCityRecipientRef.
     */
    @SerializedName("CityRecipient")
    private String cityRecipientRef;
    /**
     * The display name from CitySenderDescription. The argument constructor first sets it to its
     * citySenderName parameter, and update then overwrites it with the model's getCitySenderDesc
     * value.
     */
    @SerializedName("CitySenderDescription")
    private String citySender;
    /**
     * Holds the key CitySender. update fills it from model.getCitySender, while the description
     * goes into citySender.
     */
    @SerializedName("CitySender")
    private String citySenderRef;
    @SerializedName("ContactRecipient")
    private String contactRecipient;
    @SerializedName("ContactSender")
    private String contactSender;
    /**
     * A String amount, separate from the float documentCost that comes from CostOnSite. update
     * copies it from model.getCost without parsing.
     */
    @SerializedName("Cost")
    private String cost;
    @SerializedName("CounterpartyType")
    private String counterpartyType;
    /**
     * No SerializedName. update stores here the same millisecond value it stores in sendDate,
     * parsed from the model's date-time text.
     */
    private long dateAdded;
    /**
     * Creation time kept as the raw CreateTime text. Nothing here converts it to millis, unlike
     * dateAdded and sendDate.
     */
    @SerializedName("CreateTime")
    private String dateCreated;
    @SerializedName("DateLastUpdatedStatus")
    private String dateLastUpdatedStatus;
    @SerializedName("DateTime")
    private String dateTime;
    @SerializedName("DeletionMark")
    private String deletionMark;
    /**
     * Epoch millis with no API key. The argument constructor sets it only when the response
     * carries a non-empty estimated delivery date; otherwise it stays 0.
     */
    private long deliveryDate;
    @SerializedName("DeliveryDateFrom")
    private String deliveryDateFrom;
    private String deliveryName;
    private String dimensions;
    /**
     * The float from CostOnSite, which the argument constructor copies from the response.
     * isFreeRedbox compares it for exact equality with 0.0F.
     */
    @SerializedName("CostOnSite")
    private float documentCost;
    /**
     * Filled from the JSON key Weight. update takes it from model.getFloatWeight.
     */
    @SerializedName("Weight")
    private float documentWeight;
    @SerializedName("EWNumber")
    private String eWNumber;
    /**
     * Stored as an int, but getElevatorRecipient turns it into a boolean that is true only for the
     * value 1. setElevatorRecipient still takes the raw int.
     */
    @SerializedName("ElevatorRecipient")
    private int elevatorRecipient;
    @SerializedName("ExpressWaybill")
    private String expressWaybill;
    @SerializedName("Forwarding")
    private String forwarding;
    @SerializedName("Fulfillment")
    private int fulfillment;
    @SerializedName("InfoRegClientBarcodes")
    private String infoRegClientBarcodes;
    /**
     * The flags from here to isOpen have no API key. Their public setters drop the is prefix, for
     * example setArchive and setDeletedOffline, while the realmSet$ names keep it.
     */
    private boolean isArchive;
    private boolean isAttachedTtn;
    private boolean isDeletedOffline;
    /**
     * The argument constructor sets this to true for every document it builds from a create
     * response.
     */
    private boolean isDocumentNotAdded;
    private boolean isOpen;
    @SerializedName("LastCreatedOnTheBasisDateTime")
    private String lastCreatedOnTheBasisDateTime;
    @SerializedName("LastCreatedOnTheBasisDocumentType")
    private String lastCreatedOnTheBasisDocumentType;
    @SerializedName("LastCreatedOnTheBasisNumber")
    private String lastCreatedOnTheBasisNumber;
    @SerializedName("LastCreatedOnTheBasisPayerType")
    private String lastCreatedOnTheBasisPayerType;
    @SerializedName("LastModificationDate")
    private String lastModificationDate;
    @SerializedName("LastTransactionDateTimeGM")
    private String lastTransactionDateTimeGm;
    @SerializedName("LastTransactionStatusGM")
    private String lastTransactionStatusGm;
    /**
     * canEdit returns the negation of this flag, so a document with lightReturn set reports that
     * it cannot be edited.
     */
    @SerializedName("LightReturn")
    private boolean lightReturn;
    @SerializedName("LightReturnNumber")
    private String lightReturnNumber;
    @SerializedName("LoyaltyCard")
    private String loyaltyCard;
    @SerializedName("MarketPlaceSecurePayment")
    private int marketPlaceSecurePayment;
    @SerializedName("MarketplacePartnerDescription")
    private String marketplacePartnerDescription;
    @SerializedName("MarketplacePartnerToken")
    private String marketplacePartnerToken;
    @SerializedName("Note")
    private String note;
    /**
     * Primary key. Realm requires each stored document to have a distinct value here, and Required
     * forbids null, so this must be set before the object is stored. The argument constructor sets
     * it first from getIntDocNumber.
     */
    @PrimaryKey
    @Required
    @SerializedName("IntDocNumber")
    private String number; // Internet document number
    @SerializedName("NumberOfFloorsLifting")
    private String numberOfFloorsLifting;
    /**
     * A list of the API's OptionsSeat type stored directly. The argument constructor and update
     * both append to it and create it only when at least one seat arrives, so it can still be
     * null.
     */
    @SerializedName("OptionsSeat")
    private RealmList<OptionsSeat> optionsSeats;
    @SerializedName("PackingNumber")
    private String packingNumber;
    /**
     * canDelete compares this text with Constants.parcelPlacedEvent.
     */
    @SerializedName("ParcelFromPostomatStatus")
    private String parcelFromPostomatStatus;
    @SerializedName("PayerType")
    private String payerType;
    @SerializedName("PaymentMethod")
    private String paymentMethod;
    /**
     * Package-private and without an API key. It is read and written only through getPaymentTime
     * and setPaymentTime, via its realmGet$/realmSet$ pair.
     */
    long paymentTime;
    @SerializedName("Posted")
    private String posted;
    /**
     * postomatCode and postomatCodeDate have no API key and are written only by their setters in
     * this class.
     */
    private String postomatCode;
    private long postomatCodeDate;
    @SerializedName("PreferredDeliveryDate")
    private String preferredDeliveryDate;
    /**
     * Has no API key and no writer in this class other than setPreviousStatusCode.
     */
    private String previousStatusCode;
    @SerializedName("Printed")
    private String printed;
    @SerializedName("Promocode")
    private String promocode;
    @SerializedName("ReceiptDate")
    private String receiptDate;
    @SerializedName("Recipient")
    private String recipient;
    @SerializedName("RecipientAddress")
    private String recipientAddress;
    @SerializedName("RecipientAddressDescription")
    private String recipientAddressDescription;
    @SerializedName("RecipientContactPhone")
    private String recipientContactPhone;
    /**
     * Filled from the JSON key EstimatedDeliveryDate. The argument constructor does not touch this
     * string; it parses the response's estimated date into deliveryDate instead.
     */
    @SerializedName("EstimatedDeliveryDate")
    private String recipientDateTime;
    @SerializedName("RecipientDescription")
    private String recipientDescription;
    /**
     * Filled from RecipientContactPerson, not from a key named after a full name.
     */
    @SerializedName("RecipientContactPerson")
    private String recipientFullName;
    @SerializedName("RecipientPost")
    private String recipientPost;
    @SerializedName("RecipientWarehouseTypeRef")
    private String recipientWarehouseTypeRef;
    /**
     * update writes the same model phone here and into recipientContactPhone, so after update the
     * two fields match.
     */
    @SerializedName("RecipientsPhone")
    private String recipientsPhone;
    /**
     * isFreeRedbox treats a null or empty barcode as having no box.
     */
    @SerializedName("RedBoxBarcode")
    private String redBoxBarcode;
    @SerializedName("Redelivery")
    private int redelivery;
    @SerializedName("RedeliveryNum")
    private String redeliveryNum;
    /**
     * update takes this only from the first entry of the model's backward delivery array.
     */
    @SerializedName("RedeliveryPayer")
    private String redeliveryPayer;
    /**
     * A link to a separate RedeliveryPaymentCard row. update can reassign it once in its card step
     * and once more for each safe service entry, so the last assignment decides the final value.
     */
    @SerializedName("RedeliveryPaymentCard")
    private RedeliveryPaymentCard redeliveryPaymentCard;
    @SerializedName("RedeliverySum")
    private int redeliverySum;
    @SerializedName("Ref")
    private String ref;
    @SerializedName("RejectionReason")
    private String rejectionReason;
    @SerializedName("Route")
    private String route;
    /**
     * update either appends new entries to this list or sets it to null when the model has no safe
     * service data. It never removes single entries.
     */
    @SerializedName("SafeServiceData")
    private RealmList<SafeServiceData> safeServiceData;
    @SerializedName("SaturdayDelivery")
    private String saturdayDelivery;
    @SerializedName("SaturdayDeliveryString")
    private String saturdayDeliveryString;
    @SerializedName("ScanSheetNumber")
    private String scanSheetNumber;
    @SerializedName("ScheduledDeliveryDate")
    private String scheduledDeliveryDate;
    @SerializedName("SeatsAmount")
    private String seatsAmount;
    /**
     * Filled from the JSON key Number. This is a second identifier, distinct from the primary key
     * number, which comes from IntDocNumber.
     */
    @SerializedName("Number")
    private String secondNumber;
    /**
     * Text flag. update writes "1" when the model has safe service entries and "0" when it has
     * none.
     */
    @SerializedName("SecurePayment")
    private String securePayment;
    /**
     * Epoch millis with no API key. update sets it to the same value as dateAdded.
     */
    private long sendDate;
    @SerializedName("Sender")
    private String sender;
    @SerializedName("SenderAddress")
    private String senderAddress;
    @SerializedName("SenderAddressDescription")
    private String senderAddressDescription;
    @SerializedName("SenderDescription")
    private String senderDescription;
    @SerializedName("SenderPostomatReservationDateTime")
    private String senderPostomatReservationDateTime;
    @SerializedName("SendersPhone")
    private String sendersPhone;
    @SerializedName("ServiceType")
    private String serviceType;
    /**
     * The field, type and key all keep the spelling Settlment, so the accessor names must match
     * that spelling exactly.
     */
    @SerializedName("SettlmentAddressData")
    private SettlmentAddressData settlmentAddressData;
    @SerializedName("State")
    private String state;
    @SerializedName("StatePayId")
    private String statePayId;
    @SerializedName("StatePayName")
    private String statePayName;
    @SerializedName("StatementOfAcceptanceTransferCargoID")
    private String statementOfAcceptanceTransferCargoID;
    /**
     * Filled from StateName. The argument constructor sets it to a localized resource string for a
     * new document.
     */
    @SerializedName("StateName")
    private String status;
    /**
     * Filled from StateId and kept as text. The argument constructor sets it to "1". No code here
     * keeps it in step with statusCodeInteger.
     */
    @SerializedName("StateId")
    private String statusCode;
    /**
     * statusCodeInteger and statusCodePayment have no API key and are written only by their
     * setters in this class.
     */
    private int statusCodeInteger;
    private int statusCodePayment;
    @SerializedName("SumBeforeCheckWeight")
    private String sumBeforeCheckWeight;
    @SerializedName("ThirdPerson")
    private String thirdPerson;
    /**
     * Has no API key. isTracked and setTracked are its only accessors.
     */
    private boolean tracked;
    @SerializedName("UndeliveryReasonsSubtypeDescription")
    private String undeliveryReasonsSubtypeDescription;
    @SerializedName("Vip")
    private String vip;
    /**
     * The name uses a capital H in wareHouse, unlike warehouseRecipientRef, so the getters spell
     * the word in both ways.
     */
    @SerializedName("WarehouseRecipient")
    private String wareHouseRecipient;
    @SerializedName("WarehouseRecipientNumber")
    private int wareHouseRecipientNumber;
    @SerializedName("WarehouseRecipientRef")
    private String warehouseRecipientRef;

    /**
     * No-argument constructor. Realm's generated proxy subclass runs it when it creates managed
     * instances. The instanceof test is true only in that case, and the call then attaches the
     * proxy to its Realm context before any accessor can run. A plain new InternetDocument() skips
     * the call.
     */
    public InternetDocument() {
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
    }

    /**
     * Returns the boxed Edit value, which can be null. A caller that unboxes it to boolean gets a
     * NullPointerException when the key was absent.
     */
    public Boolean canBeEdit() {
        return realmGet$canBeEdit();
    }

    /**
     * The constant is the receiver of equals, so a null status does not throw. Null, empty or any
     * other text gives true. Only an exact, case-sensitive match with Constants.parcelPlacedEvent
     * gives false.
     */
    public boolean canDelete() {
        return !Constants.parcelPlacedEvent.equals(getParcelFromPostomatStatus());
    }

    /**
     * Looks only at lightReturn, not at the Edit value behind canBeEdit. For example, lightReturn
     * true gives false even when canBeEdit returns TRUE.
     */
    public boolean canEdit() {
        return !realmGet$lightReturn();
    }

    public String getAdditionalInformation() {
        return realmGet$additionalInformation();
    }

    public float getAfterPaymentOnGoodsCost() {
        return realmGet$afterPaymentOnGoodsCost();
    }

    public String getBackwardDeliveryCargoType() {
        return realmGet$backwardDeliveryCargoType();
    }

    public RealmList<SafeServiceData> getBackwardDeliveryData() {
        return realmGet$backwardDeliveryData();
    }

    public int getBackwardDeliveryMoney() {
        return realmGet$backwardDeliveryMoney();
    }

    public String getBackwardDeliverySum() {
        return realmGet$backwardDeliverySum();
    }

    public String getCarCall() {
        return realmGet$carCall();
    }

    public String getCargoDescriptionString() {
        return realmGet$cargoDescriptionString();
    }

    public String getCargoReturnRefusal() {
        return realmGet$cargoReturnRefusal();
    }

    public String getCargoType() {
        return realmGet$cargoType();
    }

    public String getChangedDataEW() {
        return realmGet$changedDataEW();
    }

    public float getCheckWeight() {
        return realmGet$checkWeight();
    }

    /**
     * Returns the recipient city's display name, which comes from CityRecipientDescription, not
     * the reference.
     */
    public String getCityRecipient() {
        return realmGet$cityRecipient();
    }

    public String getCityRecipientRef() {
        return realmGet$cityRecipientRef();
    }

    public String getCitySender() {
        return realmGet$citySender();
    }

    public String getCitySenderRef() {
        return realmGet$citySenderRef();
    }

    public String getContactRecipient() {
        return realmGet$contactRecipient();
    }

    public String getContactSender() {
        return realmGet$contactSender();
    }

    public String getCost() {
        return realmGet$cost();
    }

    public String getCounterpartyType() {
        return realmGet$counterpartyType();
    }

    /**
     * Returns the millis that update wrote from the model's date-time, or 0 if update has never
     * run.
     */
    public long getDateAdded() {
        return realmGet$dateAdded();
    }

    public String getDateCreated() {
        return realmGet$dateCreated();
    }

    public String getDateLastUpdatedStatus() {
        return realmGet$dateLastUpdatedStatus();
    }

    public String getDateTime() {
        return realmGet$dateTime();
    }

    public String getDeletionMark() {
        return realmGet$deletionMark();
    }

    /**
     * Returns 0 when the create response had no estimated delivery date.
     */
    public long getDeliveryDate() {
        return realmGet$deliveryDate();
    }

    public String getDeliveryDateFrom() {
        return realmGet$deliveryDateFrom();
    }

    public String getDeliveryName() {
        return realmGet$deliveryName();
    }

    public String getDimensions() {
        return realmGet$dimensions();
    }

    public float getDocumentCost() {
        return realmGet$documentCost();
    }

    public float getDocumentWeight() {
        return realmGet$documentWeight();
    }

    public String getEDRPOU() {
        return realmGet$EDRPOU();
    }

    /**
     * Returns true only when the stored int is exactly 1. For example, a stored 1 gives true,
     * while 0, 2 or -1 give false.
     */
    public boolean getElevatorRecipient() {
        return realmGet$elevatorRecipient() == 1;
    }

    public String getExpressWaybill() {
        return realmGet$expressWaybill();
    }

    public String getForwarding() {
        return realmGet$forwarding();
    }

    public int getFulfillment() {
        return realmGet$fulfillment();
    }

    public String getInfoRegClientBarcodes() {
        return realmGet$infoRegClientBarcodes();
    }

    public String getLastCreatedOnTheBasisDateTime() {
        return realmGet$lastCreatedOnTheBasisDateTime();
    }

    public String getLastCreatedOnTheBasisDocumentType() {
        return realmGet$lastCreatedOnTheBasisDocumentType();
    }

    public String getLastCreatedOnTheBasisNumber() {
        return realmGet$lastCreatedOnTheBasisNumber();
    }

    public String getLastCreatedOnTheBasisPayerType() {
        return realmGet$lastCreatedOnTheBasisPayerType();
    }

    public String getLastModificationDate() {
        return realmGet$lastModificationDate();
    }

    public String getLastTransactionDateTimeGm() {
        return realmGet$lastTransactionDateTimeGm();
    }

    public String getLastTransactionStatusGm() {
        return realmGet$lastTransactionStatusGm();
    }

    public String getLightReturnNumber() {
        return realmGet$lightReturnNumber();
    }

    public String getLoyaltyCard() {
        return realmGet$loyaltyCard();
    }

    public int getMarketPlaceSecurePayment() {
        return realmGet$marketPlaceSecurePayment();
    }

    public String getMarketplacePartnerDescription() {
        return realmGet$marketplacePartnerDescription();
    }

    public String getMarketplacePartnerToken() {
        return realmGet$marketplacePartnerToken();
    }

    public String getNote() {
        return realmGet$note();
    }

    /**
     * Returns the primary key, which comes from IntDocNumber. getSecondNumber returns the separate
     * Number value.
     */
    public String getNumber() {
        return realmGet$number();
    }

    public String getNumberOfFloorsLifting() {
        return realmGet$numberOfFloorsLifting();
    }

    /**
     * Can return null when no seats were ever added, because the list is created only on the first
     * append.
     */
    public RealmList<OptionsSeat> getOptionsSeats() {
        return realmGet$optionsSeats();
    }

    public String getPackingNumber() {
        return realmGet$packingNumber();
    }

    public String getParcelFromPostomatStatus() {
        return realmGet$parcelFromPostomatStatus();
    }

    public String getPayerType() {
        return realmGet$payerType();
    }

    public String getPaymentMethod() {
        return realmGet$paymentMethod();
    }

    public long getPaymentTime() {
        return realmGet$paymentTime();
    }

    public String getPosted() {
        return realmGet$posted();
    }

    public String getPostomatCode() {
        return realmGet$postomatCode();
    }

    public long getPostomatCodeDate() {
        return realmGet$postomatCodeDate();
    }

    public String getPreferredDeliveryDate() {
        return realmGet$preferredDeliveryDate();
    }

    public String getPreviousStatusCode() {
        return realmGet$previousStatusCode();
    }

    public String getPrinted() {
        return realmGet$printed();
    }

    public String getPromocode() {
        return realmGet$promocode();
    }

    public String getReceiptDate() {
        return realmGet$receiptDate();
    }

    public String getRecipient() {
        return realmGet$recipient();
    }

    public String getRecipientAddress() {
        return realmGet$recipientAddress();
    }

    public String getRecipientAddressDescription() {
        return realmGet$recipientAddressDescription();
    }

    public String getRecipientContactPhone() {
        return realmGet$recipientContactPhone();
    }

    public String getRecipientDateTime() {
        return realmGet$recipientDateTime();
    }

    public String getRecipientDescription() {
        return realmGet$recipientDescription();
    }

    public String getRecipientFullName() {
        return realmGet$recipientFullName();
    }

    public String getRecipientPost() {
        return realmGet$recipientPost();
    }

    public String getRecipientWarehouseTypeRef() {
        return realmGet$recipientWarehouseTypeRef();
    }

    public String getRecipientsPhone() {
        return realmGet$recipientsPhone();
    }

    public String getRedBoxBarcode() {
        return realmGet$redBoxBarcode();
    }

    public int getRedelivery() {
        return realmGet$redelivery();
    }

    public String getRedeliveryNum() {
        return realmGet$redeliveryNum();
    }

    public String getRedeliveryPayer() {
        return realmGet$redeliveryPayer();
    }

    public RedeliveryPaymentCard getRedeliveryPaymentCard() {
        return realmGet$redeliveryPaymentCard();
    }

    public int getRedeliverySum() {
        return realmGet$redeliverySum();
    }

    public String getRef() {
        return realmGet$ref();
    }

    public String getRejectionReason() {
        return realmGet$rejectionReason();
    }

    public String getRoute() {
        return realmGet$route();
    }

    /**
     * Returns null after an update whose model had no safe service entries.
     */
    public RealmList<SafeServiceData> getSafeServiceData() {
        return realmGet$safeServiceData();
    }

    public String getSaturdayDelivery() {
        return realmGet$saturdayDelivery();
    }

    public String getSaturdayDeliveryString() {
        return realmGet$saturdayDeliveryString();
    }

    public String getScanSheetNumber() {
        return realmGet$scanSheetNumber();
    }

    public String getScheduledDeliveryDate() {
        return realmGet$scheduledDeliveryDate();
    }

    public String getSeatsAmount() {
        return realmGet$seatsAmount();
    }

    /**
     * Returns the value of the key Number, not the primary key.
     */
    public String getSecondNumber() {
        return realmGet$secondNumber();
    }

    public String getSecurePayment() {
        return realmGet$securePayment();
    }

    public long getSendDate() {
        return realmGet$sendDate();
    }

    public String getSender() {
        return realmGet$sender();
    }

    public String getSenderAddress() {
        return realmGet$senderAddress();
    }

    public String getSenderAddressDescription() {
        return realmGet$senderAddressDescription();
    }

    public String getSenderDescription() {
        return realmGet$senderDescription();
    }

    public String getSenderPostomatReservationDateTime() {
        return realmGet$senderPostomatReservationDateTime();
    }

    public String getSendersPhone() {
        return realmGet$sendersPhone();
    }

    public String getServiceType() {
        return realmGet$serviceType();
    }

    public SettlmentAddressData getSettlmentAddressData() {
        return realmGet$settlmentAddressData();
    }

    public String getState() {
        return realmGet$state();
    }

    public String getStatePayId() {
        return realmGet$statePayId();
    }

    public String getStatePayName() {
        return realmGet$statePayName();
    }

    public String getStatementOfAcceptanceTransferCargoID() {
        return realmGet$statementOfAcceptanceTransferCargoID();
    }

    /**
     * Returns the StateName text. A new document built from a create response gets a resource
     * string here instead.
     */
    public String getStatus() {
        return realmGet$status();
    }

    /**
     * Returns the StateId text, for example "1" for a document built by the argument constructor.
     */
    public String getStatusCode() {
        return realmGet$statusCode();
    }

    public int getStatusCodeInteger() {
        return realmGet$statusCodeInteger();
    }

    public int getStatusCodePayment() {
        return realmGet$statusCodePayment();
    }

    public String getSumBeforeCheckWeight() {
        return realmGet$sumBeforeCheckWeight();
    }

    public String getThirdPerson() {
        return realmGet$thirdPerson();
    }

    public String getUndeliveryReasonsSubtypeDescription() {
        return realmGet$undeliveryReasonsSubtypeDescription();
    }

    public String getVip() {
        return realmGet$vip();
    }

    public String getWareHouseRecipient() {
        return realmGet$wareHouseRecipient();
    }

    public int getWareHouseRecipientNumber() {
        return realmGet$wareHouseRecipientNumber();
    }

    public String getWarehouseRecipientRef() {
        return realmGet$warehouseRecipientRef();
    }

    public boolean getbCardPaymentPayed() {
        return realmGet$bCardPaymentPayed();
    }

    public String geteWNumber() {
        return realmGet$eWNumber();
    }

    public boolean isArchive() {
        return realmGet$isArchive();
    }

    public boolean isAttachedTtn() {
        return realmGet$isAttachedTtn();
    }

    /**
     * Despite the is prefix, returns the stored card payment reference String, which can be null,
     * rather than a boolean.
     */
    public String isCardPaymentRef() {
        return realmGet$cardPaymentRef();
    }

    public boolean isDeletedOffline() {
        return realmGet$isDeletedOffline();
    }

    public boolean isDocumentNotAdded() {
        return realmGet$isDocumentNotAdded();
    }

    /**
     * Needs both a non-empty barcode and a cost of exactly zero. For example, barcode "A1" with
     * cost 0.0F gives true, the same barcode with 0.01F gives false, and a null or "" barcode
     * gives false whatever the cost. TextUtils.isEmpty handles the null case.
     */
    public boolean isFreeRedbox() {
        return !TextUtils.isEmpty(realmGet$redBoxBarcode()) && realmGet$documentCost() == 0.0F;
    }

    public boolean isLightReturn() {
        return realmGet$lightReturn();
    }

    public boolean isOpen() {
        return realmGet$isOpen();
    }

    public boolean isTracked() {
        return realmGet$tracked();
    }

    public boolean isbCardPaymentCancelled() {
        return realmGet$bCardPaymentCancelled();
    }

    public void setAdditionalInformation(String additionalInformation) {
        realmSet$additionalInformation(additionalInformation);
    }

    public void setAfterPaymentOnGoodsCost(float afterPaymentOnGoodsCost) {
        realmSet$afterPaymentOnGoodsCost(afterPaymentOnGoodsCost);
    }

    /**
     * Writes the isArchive field; the public name drops the is prefix.
     */
    public void setArchive(boolean archive) {
        realmSet$isArchive(archive);
    }

    public void setAttachedTtn(boolean attachedTtn) {
        realmSet$isAttachedTtn(attachedTtn);
    }

    public void setBackwardDeliveryCargoType(String backwardDeliveryCargoType) {
        realmSet$backwardDeliveryCargoType(backwardDeliveryCargoType);
    }

    /**
     * Replaces the whole list reference, unlike update, which appends to safeServiceData.
     */
    public void setBackwardDeliveryData(RealmList<SafeServiceData> backwardDeliveryData) {
        realmSet$backwardDeliveryData(backwardDeliveryData);
    }

    public void setBackwardDeliveryMoney(int backwardDeliveryMoney) {
        realmSet$backwardDeliveryMoney(backwardDeliveryMoney);
    }

    public void setBackwardDeliverySum(String backwardDeliverySum) {
        realmSet$backwardDeliverySum(backwardDeliverySum);
    }

    public void setCarCall(String carCall) {
        realmSet$carCall(carCall);
    }

    public void setCardPaymentRef(String cardPaymentRef) {
        realmSet$cardPaymentRef(cardPaymentRef);
    }

    public void setCargoDescriptionString(String cargoDescriptionString) {
        realmSet$cargoDescriptionString(cargoDescriptionString);
    }

    public void setCargoReturnRefusal(String cargoReturnRefusal) {
        realmSet$cargoReturnRefusal(cargoReturnRefusal);
    }

    public void setCargoType(String cargoType) {
        realmSet$cargoType(cargoType);
    }

    public void setChangedDataEW(String changedDataEW) {
        realmSet$changedDataEW(changedDataEW);
    }

    public void setCheckWeight(float checkWeight) {
        realmSet$checkWeight(checkWeight);
    }

    public void setCityRecipient(String cityRecipient) {
        realmSet$cityRecipient(cityRecipient);
    }

    public void setCityRecipientRef(String cityRecipientRef) {
        realmSet$cityRecipientRef(cityRecipientRef);
    }

    public void setCitySender(String citySender) {
        realmSet$citySender(citySender);
    }

    public void setCitySenderRef(String citySenderRef) {
        realmSet$citySenderRef(citySenderRef);
    }

    public void setContactRecipient(String contactRecipient) {
        realmSet$contactRecipient(contactRecipient);
    }

    public void setContactSender(String contactSender) {
        realmSet$contactSender(contactSender);
    }

    public void setCost(String cost) {
        realmSet$cost(cost);
    }

    public void setCounterpartyType(String counterpartyType) {
        realmSet$counterpartyType(counterpartyType);
    }

    public void setDateAdded(long dateAdded) {
        realmSet$dateAdded(dateAdded);
    }

    public void setDateCreated(String dateCreated) {
        realmSet$dateCreated(dateCreated);
    }

    public void setDateLastUpdatedStatus(String dateLastUpdatedStatus) {
        realmSet$dateLastUpdatedStatus(dateLastUpdatedStatus);
    }

    public void setDateTime(String dateTime) {
        realmSet$dateTime(dateTime);
    }

    public void setDeletedOffline(boolean deletedOffline) {
        realmSet$isDeletedOffline(deletedOffline);
    }

    public void setDeletionMark(String deletionMark) {
        realmSet$deletionMark(deletionMark);
    }

    public void setDeliveryDate(long deliveryDate) {
        realmSet$deliveryDate(deliveryDate);
    }

    public void setDeliveryDateFrom(String deliveryDateFrom) {
        realmSet$deliveryDateFrom(deliveryDateFrom);
    }

    public void setDeliveryName(String deliveryName) {
        realmSet$deliveryName(deliveryName);
    }

    public void setDimensions(String dimensions) {
        realmSet$dimensions(dimensions);
    }

    public void setDocumentCost(float documentCost) {
        realmSet$documentCost(documentCost);
    }

    public void setDocumentNotAdded(boolean documentNotAdded) {
        realmSet$isDocumentNotAdded(documentNotAdded);
    }

    public void setDocumentWeight(float documentWeight) {
        realmSet$documentWeight(documentWeight);
    }

    public void setEDRPOU(String edrpou) {
        realmSet$EDRPOU(edrpou);
    }

    /**
     * Takes the raw int, so only a value of 1 makes getElevatorRecipient report true afterwards.
     */
    public void setElevatorRecipient(int elevatorRecipient) {
        realmSet$elevatorRecipient(elevatorRecipient);
    }

    public void setExpressWaybill(String expressWaybill) {
        realmSet$expressWaybill(expressWaybill);
    }

    public void setForwarding(String forwarding) {
        realmSet$forwarding(forwarding);
    }

    public void setFulfillment(int fulfillment) {
        realmSet$fulfillment(fulfillment);
    }

    public void setInfoRegClientBarcodes(String infoRegClientBarcodes) {
        realmSet$infoRegClientBarcodes(infoRegClientBarcodes);
    }

    public void setLastCreatedOnTheBasisDateTime(String lastCreatedOnTheBasisDateTime) {
        realmSet$lastCreatedOnTheBasisDateTime(lastCreatedOnTheBasisDateTime);
    }

    public void setLastCreatedOnTheBasisDocumentType(String lastCreatedOnTheBasisDocumentType) {
        realmSet$lastCreatedOnTheBasisDocumentType(lastCreatedOnTheBasisDocumentType);
    }

    public void setLastCreatedOnTheBasisNumber(String lastCreatedOnTheBasisNumber) {
        realmSet$lastCreatedOnTheBasisNumber(lastCreatedOnTheBasisNumber);
    }

    public void setLastCreatedOnTheBasisPayerType(String lastCreatedOnTheBasisPayerType) {
        realmSet$lastCreatedOnTheBasisPayerType(lastCreatedOnTheBasisPayerType);
    }

    public void setLastModificationDate(String lastModificationDate) {
        realmSet$lastModificationDate(lastModificationDate);
    }

    public void setLastTransactionDateTimeGm(String lastTransactionDateTimeGm) {
        realmSet$lastTransactionDateTimeGm(lastTransactionDateTimeGm);
    }

    public void setLastTransactionStatusGm(String lastTransactionStatusGm) {
        realmSet$lastTransactionStatusGm(lastTransactionStatusGm);
    }

    public void setLightReturn(boolean lightReturn) {
        realmSet$lightReturn(lightReturn);
    }

    public void setLightReturnNumber(String lightReturnNumber) {
        realmSet$lightReturnNumber(lightReturnNumber);
    }

    public void setLoyaltyCard(String loyaltyCard) {
        realmSet$loyaltyCard(loyaltyCard);
    }

    public void setMarketPlaceSecurePayment(int marketPlaceSecurePayment) {
        realmSet$marketPlaceSecurePayment(marketPlaceSecurePayment);
    }

    public void setMarketplacePartnerDescription(String marketplacePartnerDescription) {
        realmSet$marketplacePartnerDescription(marketplacePartnerDescription);
    }

    public void setMarketplacePartnerToken(String marketplacePartnerToken) {
        realmSet$marketplacePartnerToken(marketplacePartnerToken);
    }

    public void setNote(String note) {
        realmSet$note(note);
    }

    /**
     * Changes the primary key. Realm does not allow this on a managed object once it is stored, so
     * this should only be called before storing.
     */
    public void setNumber(String number) {
        realmSet$number(number);
    }

    public void setNumberOfFloorsLifting(String numberOfFloorsLifting) {
        realmSet$numberOfFloorsLifting(numberOfFloorsLifting);
    }

    public void setOpen(boolean open) {
        realmSet$isOpen(open);
    }

    /**
     * Replaces the list reference as a whole, whereas update and the argument constructor append
     * to the existing list.
     */
    public void setOptionsSeats(RealmList<OptionsSeat> optionsSeats) {
        realmSet$optionsSeats(optionsSeats);
    }

    public void setPackingNumber(String packingNumber) {
        realmSet$packingNumber(packingNumber);
    }

    public void setParcelFromPostomatStatus(String parcelFromPostomatStatus) {
        realmSet$parcelFromPostomatStatus(parcelFromPostomatStatus);
    }

    public void setPayerType(String payerType) {
        realmSet$payerType(payerType);
    }

    public void setPaymentMethod(String paymentMethod) {
        realmSet$paymentMethod(paymentMethod);
    }

    public void setPaymentTime(long paymentTime) {
        realmSet$paymentTime(paymentTime);
    }

    public void setPosted(String posted) {
        realmSet$posted(posted);
    }

    public void setPostomatCode(String postomatCode) {
        realmSet$postomatCode(postomatCode);
    }

    public void setPostomatCodeDate(long postomatCodeDate) {
        realmSet$postomatCodeDate(postomatCodeDate);
    }

    public void setPreferredDeliveryDate(String preferredDeliveryDate) {
        realmSet$preferredDeliveryDate(preferredDeliveryDate);
    }

    public void setPreviousStatusCode(String previousStatusCode) {
        realmSet$previousStatusCode(previousStatusCode);
    }

    public void setPrinted(String printed) {
        realmSet$printed(printed);
    }

    public void setPromocode(String promocode) {
        realmSet$promocode(promocode);
    }

    public void setReceiptDate(String receiptDate) {
        realmSet$receiptDate(receiptDate);
    }

    public void setRecipient(String recipient) {
        realmSet$recipient(recipient);
    }

    public void setRecipientAddress(String recipientAddress) {
        realmSet$recipientAddress(recipientAddress);
    }

    public void setRecipientAddressDescription(String recipientAddressDescription) {
        realmSet$recipientAddressDescription(recipientAddressDescription);
    }

    public void setRecipientContactPhone(String recipientContactPhone) {
        realmSet$recipientContactPhone(recipientContactPhone);
    }

    public void setRecipientDateTime(String recipientDateTime) {
        realmSet$recipientDateTime(recipientDateTime);
    }

    public void setRecipientDescription(String recipientDescription) {
        realmSet$recipientDescription(recipientDescription);
    }

    public void setRecipientFullName(String recipientFullName) {
        realmSet$recipientFullName(recipientFullName);
    }

    public void setRecipientPost(String recipientPost) {
        realmSet$recipientPost(recipientPost);
    }

    public void setRecipientWarehouseTypeRef(String recipientWarehouseTypeRef) {
        realmSet$recipientWarehouseTypeRef(recipientWarehouseTypeRef);
    }

    public void setRecipientsPhone(String recipientsPhone) {
        realmSet$recipientsPhone(recipientsPhone);
    }

    public void setRedBoxBarcode(String redBoxBarcode) {
        realmSet$redBoxBarcode(redBoxBarcode);
    }

    public void setRedelivery(int redelivery) {
        realmSet$redelivery(redelivery);
    }

    public void setRedeliveryNum(String redeliveryNum) {
        realmSet$redeliveryNum(redeliveryNum);
    }

    public void setRedeliveryPayer(String redeliveryPayer) {
        realmSet$redeliveryPayer(redeliveryPayer);
    }

    /**
     * Replaces only the link; the card row it pointed to before stays in the database.
     */
    public void setRedeliveryPaymentCard(RedeliveryPaymentCard redeliveryPaymentCard) {
        realmSet$redeliveryPaymentCard(redeliveryPaymentCard);
    }

    public void setRedeliverySum(int redeliverySum) {
        realmSet$redeliverySum(redeliverySum);
    }

    public void setRef(String ref) {
        realmSet$ref(ref);
    }

    public void setRejectionReason(String rejectionReason) {
        realmSet$rejectionReason(rejectionReason);
    }

    public void setRoute(String route) {
        realmSet$route(route);
    }

    /**
     * Passing null clears the link to the list, just as update does when the model has no safe
     * service entries.
     */
    public void setSafeServiceData(RealmList<SafeServiceData> safeServiceData) {
        realmSet$safeServiceData(safeServiceData);
    }

    public void setSaturdayDelivery(String saturdayDelivery) {
        realmSet$saturdayDelivery(saturdayDelivery);
    }

    public void setSaturdayDeliveryString(String saturdayDeliveryString) {
        realmSet$saturdayDeliveryString(saturdayDeliveryString);
    }

    public void setScanSheetNumber(String scanSheetNumber) {
        realmSet$scanSheetNumber(scanSheetNumber);
    }

    public void setScheduledDeliveryDate(String scheduledDeliveryDate) {
        realmSet$scheduledDeliveryDate(scheduledDeliveryDate);
    }

    public void setSeatsAmount(String seatsAmount) {
        realmSet$seatsAmount(seatsAmount);
    }

    public void setSecondNumber(String secondNumber) {
        realmSet$secondNumber(secondNumber);
    }

    public void setSecurePayment(String securePayment) {
        realmSet$securePayment(securePayment);
    }

    public void setSendDate(long sendDate) {
        realmSet$sendDate(sendDate);
    }

    public void setSender(String sender) {
        realmSet$sender(sender);
    }

    public void setSenderAddress(String senderAddress) {
        realmSet$senderAddress(senderAddress);
    }

    public void setSenderAddressDescription(String senderAddressDescription) {
        realmSet$senderAddressDescription(senderAddressDescription);
    }

    public void setSenderDescription(String senderDescription) {
        realmSet$senderDescription(senderDescription);
    }

    public void setSenderPostomatReservationDateTime(String senderPostomatReservationDateTime) {
        realmSet$senderPostomatReservationDateTime(senderPostomatReservationDateTime);
    }

    public void setSendersPhone(String sendersPhone) {
        realmSet$sendersPhone(sendersPhone);
    }

    public void setServiceType(String serviceType) {
        realmSet$serviceType(serviceType);
    }

    public void setSettlmentAddressData(SettlmentAddressData settlmentAddressData) {
        realmSet$settlmentAddressData(settlmentAddressData);
    }

    public void setState(String state) {
        realmSet$state(state);
    }

    public void setStatePayId(String statePayId) {
        realmSet$statePayId(statePayId);
    }

    public void setStatePayName(String statePayName) {
        realmSet$statePayName(statePayName);
    }

    public void setStatementOfAcceptanceTransferCargoID(String statementOfAcceptanceTransferCargoID) {
        realmSet$statementOfAcceptanceTransferCargoID(statementOfAcceptanceTransferCargoID);
    }

    public void setStatus(String status) {
        realmSet$status(status);
    }

    /**
     * Sets only the text code; statusCodeInteger is not derived from it and must be set on its own
     * if needed.
     */
    public void setStatusCode(String statusCode) {
        realmSet$statusCode(statusCode);
    }

    public void setStatusCodeInteger(int statusCodeInteger) {
        realmSet$statusCodeInteger(statusCodeInteger);
    }

    public void setStatusCodePayment(int statusCodePayment) {
        realmSet$statusCodePayment(statusCodePayment);
    }

    public void setSumBeforeCheckWeight(String sumBeforeCheckWeight) {
        realmSet$sumBeforeCheckWeight(sumBeforeCheckWeight);
    }

    public void setThirdPerson(String thirdPerson) {
        realmSet$thirdPerson(thirdPerson);
    }

    public void setTracked(boolean tracked) {
        realmSet$tracked(tracked);
    }

    public void setUndeliveryReasonsSubtypeDescription(String undeliveryReasonsSubtypeDescription) {
        realmSet$undeliveryReasonsSubtypeDescription(undeliveryReasonsSubtypeDescription);
    }

    public void setVip(String vip) {
        realmSet$vip(vip);
    }

    public void setWareHouseRecipient(String wareHouseRecipient) {
        realmSet$wareHouseRecipient(wareHouseRecipient);
    }

    public void setWareHouseRecipientNumber(int wareHouseRecipientNumber) {
        realmSet$wareHouseRecipientNumber(wareHouseRecipientNumber);
    }

    public void setWarehouseRecipientRef(String warehouseRecipientRef) {
        realmSet$warehouseRecipientRef(warehouseRecipientRef);
    }

    public void setbCardPaymentCancelled(boolean bCardPaymentCancelled) {
        realmSet$bCardPaymentCancelled(bCardPaymentCancelled);
    }

    public void setbCardPaymentPayed(boolean bCardPaymentPayed) {
        realmSet$bCardPaymentPayed(bCardPaymentPayed);
    }

    public void seteWNumber(String eWNumber) {
        realmSet$eWNumber(eWNumber);
    }

    /**
     * Copies the request model into this document and connects payment card rows. When a card ref
     * is not found, it calls realm.createObject, which Realm allows only inside an open write
     * transaction on that Realm. Lists are appended to, not cleared, so calling this twice with
     * the same seats adds them twice.
     */
    public void update(Realm realm, CreateDocumentModel model) {
        // The same parsed value goes into sendDate and dateAdded, so the two stay equal after
        // update.
        long time = DateFormatUtils.parseDashDateMillis(model.getDateTime());
        realmSet$sendDate(time);
        realmSet$dateAdded(time);
        realmSet$documentWeight(model.getFloatWeight());
        realmSet$payerType(model.getPayerType());
        realmSet$paymentMethod(model.getPaymentMethod());
        realmSet$cargoDescriptionString(model.getDescription());
        realmSet$cargoType(model.getCargoType());
        realmSet$cityRecipient(model.getRecipientCityName());
        realmSet$serviceType(model.getServiceType());
        realmSet$recipientsPhone(model.getRecipientsPhone());
        // The single model phone fills both phone fields, so a later change to one of them through
        // a setter breaks that match.
        realmSet$recipientContactPhone(model.getRecipientsPhone());
        // The recipient office ref goes into recipientAddress, and the human-readable text goes
        // into recipientAddressDescription on the next line.
        realmSet$recipientAddress(model.getRecipientOfficeRef());
        realmSet$recipientAddressDescription(model.getRecipientAddressDesc());
        // The barcode is copied as given; isFreeRedbox later combines it with documentCost.
        realmSet$redBoxBarcode(model.getRedBoxBarcode());

        BackwardDeliveryData[] backwardDeliveryData = model.getBackwardDeliveryData();
        // Only the first backward delivery entry's payer type is used. A null or zero-length array
        // leaves redeliveryPayer with its previous value rather than clearing it.
        if (backwardDeliveryData != null && model.getBackwardDeliveryData().length > 0) {
            realmSet$redeliveryPayer(model.getBackwardDeliveryData()[0].getPayerType());
        }

        // Model seats are appended after any already on the list. A null model array does nothing,
        // and an empty one creates no list.
        if (model.getOptionsSeats() != null) {
            for (OptionsSeat optionsSeat : model.getOptionsSeats()) {
                // The list is created lazily inside the loop, so with no seats the field stays
                // null instead of becoming an empty list.
                if (realmGet$optionsSeats() == null) {
                    realmSet$optionsSeats(new RealmList<>());
                }
                realmGet$optionsSeats().add(optionsSeat);
            }
        }

        // RedeliveryPaymentCard
        RedeliveryPaymentCard redeliveryPaymentCard = model.getRedeliveryPaymentCard();
        // When the model has no card, this whole block is skipped and the existing link, if any,
        // is kept.
        if (redeliveryPaymentCard != null) {
            redeliveryPaymentCard.fixCardRefIfNeed();
            // getCardRef is read only after the preceding call on the card, so both the lookup and
            // any new row use the ref as that call leaves it.
            String cardRef = redeliveryPaymentCard.getCardRef();
            // Looks for an existing card row with the same cardRef first. createObject with a
            // primary key value that is already stored throws in Realm, so the lookup has to come
            // before creation.
            RedeliveryPaymentCard cardFromDB = (RedeliveryPaymentCard) DBHelper.findObject(realm,
                    RedeliveryPaymentCard.class, "cardRef", cardRef);
            if (cardFromDB == null) {
                // createObject returns a managed row keyed by cardRef. Storing it before the next
                // two lines lets them fill that same row through realmGet$redeliveryPaymentCard.
                realmSet$redeliveryPaymentCard(realm.createObject(RedeliveryPaymentCard.class, cardRef));
                // Description and masked number are read from the model's card, and they are
                // written only when the row is new.
                realmGet$redeliveryPaymentCard().setCardDescription(model.getRedeliveryPaymentCard().getCardDescription());
                realmGet$redeliveryPaymentCard().setCardMaskedNumber(model.getRedeliveryPaymentCard().getCardMaskedNumber());
            } else {
                // An existing row is linked as it is; its description and masked number are not
                // updated from the model.
                realmSet$redeliveryPaymentCard(cardFromDB);
            }
        }

        // SafeServiceData
        if (model.getSafeServiceData() != null && model.getSafeServiceData().length > 0) {
            // Kept as the text "1"; the else branch writes "0".
            realmSet$securePayment("1");
            // The loop variable is the API's SafeServiceData type, written with its full name. The
            // unqualified SafeServiceData in this class is the local database model, so the two
            // must not be confused when editing.
            for (ua.selnezo.api.EN.SafeServiceData safeServiceData : model.getSafeServiceData()) {
                // The card is looked up with the entry's PAN as its cardRef, so the PAN serves as
                // this card's key.
                RedeliveryPaymentCard cardFromDB = (RedeliveryPaymentCard) DBHelper.findObject(realm,
                        RedeliveryPaymentCard.class, "cardRef", safeServiceData.getCash2CardPAN());
                if (cardFromDB == null) {
                    // A new row is keyed by the PAN, and its masked number is also set to the PAN,
                    // while its description comes from the card alias.
                    realmSet$redeliveryPaymentCard(realm.createObject(RedeliveryPaymentCard.class,
                            safeServiceData.getCash2CardPAN()));
                    realmGet$redeliveryPaymentCard().setCardDescription(safeServiceData.getCash2CardAlias());
                    realmGet$redeliveryPaymentCard().setCardMaskedNumber(safeServiceData.getCash2CardPAN());
                } else {
                    // Each pass overwrites the document's card link. For example, with two entries
                    // whose PANs are A and B, the document ends up linked to B's row, while a row
                    // for A still exists or gets created.
                    realmSet$redeliveryPaymentCard(cardFromDB);
                }

                // A new local entry is built for each API entry. It is copied field by field
                // rather than stored as the API object.
                SafeServiceData localData = new SafeServiceData();
                localData.setPayerType(safeServiceData.getPayerType());
                // String.valueOf turns the value into text. If the value is an object reference
                // that is null, the stored text is "null".
                localData.setRedeliveryString(String.valueOf(safeServiceData.getRedeliveryString()));
                localData.setCash2CardPayout_Id(safeServiceData.getCash2CardPayout_Id());
                localData.setCargoTypeRef(safeServiceData.getCargoType());
                // initKey runs after the four setters and before the entry is added to the list.
                localData.initKey();

                // The list is created only when the first entry arrives. Entries from an earlier
                // update stay and the new ones follow them.
                if (realmGet$safeServiceData() == null) {
                    realmSet$safeServiceData(new RealmList<>());
                }
                realmGet$safeServiceData().add(localData);
            }
        } else {
            // With a null or empty array, the flag becomes "0" and the whole list link is dropped.
            realmSet$securePayment("0");
            realmSet$safeServiceData(null);
        }

        // These writes run last and do not check for null. They replace the sender values,
        // including the citySender that the argument constructor set just before calling update.
        realmSet$citySenderRef(model.getCitySender());
        realmSet$senderAddress(model.getSenderAddress());
        realmSet$citySender(model.getCitySenderDesc());
        realmSet$senderAddressDescription(model.getSenderAddressDesc());
        // cost and seatsAmount are copied as text without parsing or validation.
        realmSet$cost(model.getCost());
        realmSet$seatsAmount(model.getSeatsAmount());
    }

    /**
     * Builds a document for a freshly created shipment. It first sets the values that come only
     * from the response and the local new-document defaults, then calls update for everything
     * taken from the request model. Because update runs last, any field both of them write ends
     * with the model's value.
     */
    public InternetDocument(Realm realm, CreateDocumentResponse createDocumentResponse,
                            CreateDocumentModel model, String citySenderName) {
        // Same proxy wiring as the no-argument constructor. It runs before any realmSet$ call so
        // that a proxy instance would write to its row.
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }

        // TextUtils.isEmpty treats null and "" alike. In either case deliveryDate stays at its
        // default of 0.
        if (!TextUtils.isEmpty(createDocumentResponse.getEstimatedDeliveryDate())) {
            long deliveryDateMillis = DateFormatUtils.parseDashDateMillis(createDocumentResponse.getEstimatedDeliveryDate());
            realmSet$deliveryDate(deliveryDateMillis);
        }

        // The primary key is set from the response before update runs.
        realmSet$number(createDocumentResponse.getIntDocNumber());
        // The response's CostOnSite is kept here, and update does not touch documentCost
        // afterwards.
        realmSet$documentCost(createDocumentResponse.getCostOnSite());
        // This value does not last: update later writes citySender from model.getCitySenderDesc,
        // even when that is null.
        realmSet$citySender(citySenderName);
        // Sets a localized status text from a string resource id for a new document.
        realmSet$status(ResourceStrings.getString(2131887630));
        // Marks the document as created by this constructor; it stays true until
        // setDocumentNotAdded changes it.
        realmSet$isDocumentNotAdded(true);
        // Stored as the text "1"; statusCodeInteger is left at 0.
        realmSet$statusCode("1");

        // Response seats are added first, and update then appends the model's seats to the same
        // list. For example, one response seat and two model seats give a list of three, with the
        // response seat first.
        if (createDocumentResponse.getOptionsSeat() != null) {
            for (OptionsSeat optionsSeat : createDocumentResponse.getOptionsSeat()) {
                if (realmGet$optionsSeats() == null) {
                    realmSet$optionsSeats(new RealmList<>());
                }
                realmGet$optionsSeats().add(optionsSeat);
            }
        }

        // Runs last and needs the Realm for card lookup and creation, so it must be called inside
        // a write transaction whenever a card row may have to be created.
        update(realm, model);
    }

    /**
     * Each realmGet$ and realmSet$ method here overrides the generated proxy interface, so
     * renaming a field means changing its pair and the public accessor that calls it, or the class
     * no longer compiles.
     */
    @Override
    public String realmGet$EDRPOU() {
        return EDRPOU;
    }

    @Override
    public String realmGet$additionalInformation() {
        return additionalInformation;
    }

    @Override
    public float realmGet$afterPaymentOnGoodsCost() {
        return afterPaymentOnGoodsCost;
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
    public String realmGet$backwardDeliveryCargoType() {
        return backwardDeliveryCargoType;
    }

    @Override
    public RealmList<SafeServiceData> realmGet$backwardDeliveryData() {
        return backwardDeliveryData;
    }

    @Override
    public int realmGet$backwardDeliveryMoney() {
        return backwardDeliveryMoney;
    }

    @Override
    public String realmGet$backwardDeliverySum() {
        return backwardDeliverySum;
    }

    /**
     * Returns the boxed value unchanged, including null.
     */
    @Override
    public Boolean realmGet$canBeEdit() {
        return canBeEdit;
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
    public String realmGet$cargoReturnRefusal() {
        return cargoReturnRefusal;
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

    /**
     * Returns the raw int; getElevatorRecipient is the method that turns it into a boolean.
     */
    @Override
    public int realmGet$elevatorRecipient() {
        return elevatorRecipient;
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
     * Reader for the isArchive field, which the public isArchive and setArchive methods share.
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
    public boolean realmGet$lightReturn() {
        return lightReturn;
    }

    @Override
    public String realmGet$lightReturnNumber() {
        return lightReturnNumber;
    }

    @Override
    public String realmGet$loyaltyCard() {
        return loyaltyCard;
    }

    @Override
    public int realmGet$marketPlaceSecurePayment() {
        return marketPlaceSecurePayment;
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
     * Reader for the primary key field. When the object is unmanaged, it stays null until
     * something sets it.
     */
    @Override
    public String realmGet$number() {
        return number;
    }

    @Override
    public String realmGet$numberOfFloorsLifting() {
        return numberOfFloorsLifting;
    }

    /**
     * Can return null, and the append loops in update and the argument constructor check for that
     * before adding.
     */
    @Override
    public RealmList<OptionsSeat> realmGet$optionsSeats() {
        return optionsSeats;
    }

    @Override
    public String realmGet$packingNumber() {
        return packingNumber;
    }

    @Override
    public String realmGet$parcelFromPostomatStatus() {
        return parcelFromPostomatStatus;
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
    public long realmGet$paymentTime() {
        return paymentTime;
    }

    @Override
    public String realmGet$posted() {
        return posted;
    }

    @Override
    public String realmGet$postomatCode() {
        return postomatCode;
    }

    @Override
    public long realmGet$postomatCodeDate() {
        return postomatCodeDate;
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
    public String realmGet$promocode() {
        return promocode;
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
    public String realmGet$recipientWarehouseTypeRef() {
        return recipientWarehouseTypeRef;
    }

    @Override
    public String realmGet$recipientsPhone() {
        return recipientsPhone;
    }

    @Override
    public String realmGet$redBoxBarcode() {
        return redBoxBarcode;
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

    /**
     * Returns the linked card row, or null if no card step has run.
     */
    @Override
    public RedeliveryPaymentCard realmGet$redeliveryPaymentCard() {
        return redeliveryPaymentCard;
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

    /**
     * Returns null after update runs with no safe service entries, so callers need a null check
     * before iterating.
     */
    @Override
    public RealmList<SafeServiceData> realmGet$safeServiceData() {
        return safeServiceData;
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

    @Override
    public String realmGet$secondNumber() {
        return secondNumber;
    }

    @Override
    public String realmGet$securePayment() {
        return securePayment;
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
    public String realmGet$senderPostomatReservationDateTime() {
        return senderPostomatReservationDateTime;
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
    public SettlmentAddressData realmGet$settlmentAddressData() {
        return settlmentAddressData;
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
    public String realmGet$thirdPerson() {
        return thirdPerson;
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
     * The parameter name is lowercase, so the assignment does not need this to reach the EDRPOU
     * field.
     */
    @Override
    public void realmSet$EDRPOU(String edrpou) {
        EDRPOU = edrpou;
    }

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
    public void realmSet$backwardDeliveryData(RealmList<SafeServiceData> backwardDeliveryData) {
        this.backwardDeliveryData = backwardDeliveryData;
    }

    @Override
    public void realmSet$backwardDeliveryMoney(int backwardDeliveryMoney) {
        this.backwardDeliveryMoney = backwardDeliveryMoney;
    }

    @Override
    public void realmSet$backwardDeliverySum(String backwardDeliverySum) {
        this.backwardDeliverySum = backwardDeliverySum;
    }

    /**
     * The only writer of canBeEdit in this class; there is no public setter for it.
     */
    @Override
    public void realmSet$canBeEdit(Boolean canBeEdit) {
        this.canBeEdit = canBeEdit;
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
    public void realmSet$cargoReturnRefusal(String cargoReturnRefusal) {
        this.cargoReturnRefusal = cargoReturnRefusal;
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

    /**
     * Stores the int as given; any value other than 1 reads back as false through
     * getElevatorRecipient.
     */
    @Override
    public void realmSet$elevatorRecipient(int elevatorRecipient) {
        this.elevatorRecipient = elevatorRecipient;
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
    public void realmSet$lightReturn(boolean lightReturn) {
        this.lightReturn = lightReturn;
    }

    @Override
    public void realmSet$lightReturnNumber(String lightReturnNumber) {
        this.lightReturnNumber = lightReturnNumber;
    }

    @Override
    public void realmSet$loyaltyCard(String loyaltyCard) {
        this.loyaltyCard = loyaltyCard;
    }

    @Override
    public void realmSet$marketPlaceSecurePayment(int marketPlaceSecurePayment) {
        this.marketPlaceSecurePayment = marketPlaceSecurePayment;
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
     * On a managed object Realm's proxy handles this write, and it does not allow the primary key
     * to change after the row is stored.
     */
    @Override
    public void realmSet$number(String number) {
        this.number = number;
    }

    @Override
    public void realmSet$numberOfFloorsLifting(String numberOfFloorsLifting) {
        this.numberOfFloorsLifting = numberOfFloorsLifting;
    }

    /**
     * Swaps the list reference; it does not merge with seats already present.
     */
    @Override
    public void realmSet$optionsSeats(RealmList<OptionsSeat> optionsSeats) {
        this.optionsSeats = optionsSeats;
    }

    @Override
    public void realmSet$packingNumber(String packingNumber) {
        this.packingNumber = packingNumber;
    }

    @Override
    public void realmSet$parcelFromPostomatStatus(String parcelFromPostomatStatus) {
        this.parcelFromPostomatStatus = parcelFromPostomatStatus;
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
    public void realmSet$paymentTime(long paymentTime) {
        this.paymentTime = paymentTime;
    }

    @Override
    public void realmSet$posted(String posted) {
        this.posted = posted;
    }

    @Override
    public void realmSet$postomatCode(String postomatCode) {
        this.postomatCode = postomatCode;
    }

    @Override
    public void realmSet$postomatCodeDate(long postomatCodeDate) {
        this.postomatCodeDate = postomatCodeDate;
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
    public void realmSet$promocode(String promocode) {
        this.promocode = promocode;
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
    public void realmSet$recipientWarehouseTypeRef(String recipientWarehouseTypeRef) {
        this.recipientWarehouseTypeRef = recipientWarehouseTypeRef;
    }

    @Override
    public void realmSet$recipientsPhone(String recipientsPhone) {
        this.recipientsPhone = recipientsPhone;
    }

    @Override
    public void realmSet$redBoxBarcode(String redBoxBarcode) {
        this.redBoxBarcode = redBoxBarcode;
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

    /**
     * Stores only the link; the card row itself is created or found in update.
     */
    @Override
    public void realmSet$redeliveryPaymentCard(RedeliveryPaymentCard redeliveryPaymentCard) {
        this.redeliveryPaymentCard = redeliveryPaymentCard;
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

    /**
     * update passes null here when the model has no safe service entries.
     */
    @Override
    public void realmSet$safeServiceData(RealmList<SafeServiceData> safeServiceData) {
        this.safeServiceData = safeServiceData;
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

    /**
     * update passes the text "1" or "0" here.
     */
    @Override
    public void realmSet$securePayment(String securePayment) {
        this.securePayment = securePayment;
    }

    /**
     * update passes the same parsed millis here and to realmSet$dateAdded.
     */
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
    public void realmSet$senderPostomatReservationDateTime(String senderPostomatReservationDateTime) {
        this.senderPostomatReservationDateTime = senderPostomatReservationDateTime;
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
    public void realmSet$settlmentAddressData(SettlmentAddressData settlmentAddressData) {
        this.settlmentAddressData = settlmentAddressData;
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
     * The argument constructor passes a localized resource string here.
     */
    @Override
    public void realmSet$status(String status) {
        this.status = status;
    }

    /**
     * The argument constructor passes "1" here; this does not change statusCodeInteger.
     */
    @Override
    public void realmSet$statusCode(String statusCode) {
        this.statusCode = statusCode;
    }

    /**
     * Writes only the int code; nothing here derives it from statusCode.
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
     * The last of the writer methods. Like the others, it only assigns the field on an unmanaged
     * object.
     */
    @Override
    public void realmSet$warehouseRecipientRef(String warehouseRecipientRef) {
        this.warehouseRecipientRef = warehouseRecipientRef;
    }
}
