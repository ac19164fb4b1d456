/*
 * Holds one shipment document as a Realm-stored object that Gson fills from JSON through the
 * SerializedName keys, or that either constructor builds directly. The status code is kept twice:
 * as the received text in statusCode and as an int in statusCodeInteger, and neither setter
 * updates the other. isStatusCodeMatch, canMoveToArchive and getStatus read the text, while isOld,
 * getStatusCodeInt and needToShowChangeBackwardMoneyDelivery read the int. Return and change-EW
 * order data share one set of order fields. setAdditionalServiceData fills them,
 * clearAdditionalServiceOrderData resets them, and additionalServiceCode picks which availability
 * checks can pass.
 */
package ua.selnezo.db.model;

import android.text.TextUtils;

import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;
import io.realm.annotations.RealmClass;
import io.realm.annotations.Required;

import java.util.stream.IntStream;

import ua.selnezo.R;
import ua.selnezo.api.EN.CreateDocumentModel;
import ua.selnezo.api.EN.CreateDocumentResponse;
import ua.selnezo.data.AdditionalServiceData;
import ua.selnezo.data.ChangeEwData;
import ua.selnezo.data.ReturnOrder;

import unnamed.AppLog;
import unnamed.AppSettings;
import unnamed.BasisNumberHelper;
import unnamed.DateFormatUtils;
import unnamed.FeatureFlags;
import unnamed.ResourceStrings;
import com.google.gson.annotations.SerializedName;

/**
 * Класс описывает документ в базе данных
 */
@RealmClass
public class StatusDocuments extends RealmObject {
    /**
     * Each of these strings equals the Java name of a field declared below, so any lookup built
     * from them matches only while those field names stay unchanged.
     */
    public static final String FN_NUMBER = "number";
    public static final String FN_PHONE_SENDER = "phoneSender";
    public static final String FN_PHONE_RECIPIENT = "phoneRecipient";
    public static final String FN_STATUS_CODE_INTEGER = "statusCodeInteger";
    /**
     * The primary key: as a Realm required field it cannot be stored as null, and two objects with
     * the same number refer to one stored record.
     */
    @PrimaryKey
    @Required
    @SerializedName("Number")
    String number;

    /**
     * Kept as received text: isStatusCodeMatch parses it through BasisNumberHelper.parseCode, and
     * getStatus checks it for digits before showing the status text.
     */
    @SerializedName("StatusCode")
    String statusCode;

    /**
     * A separate payment code, written only through setStatusCodePayment; no check in this class
     * reads it.
     */
    int statusCodePayment;

    /**
     * This field is set through setStatusCodeInteger, or by the creation constructor to match its
     * statusCode. isOld, getStatusCodeInt and needToShowChangeBackwardMoneyDelivery read this field;
     * isStatusCodeMatch and getStatus read the string.
     */
    int statusCodeInteger;

    @SerializedName("Status")
    String status;

    /**
     * Stored and returned as given; no method here compares it with statusCode.
     */
    String previousStatusCode;

    String estimatedDeliveryDate;

    /**
     * Gson fills this field from either ActualDeliveryDate or the alternate key ArrivalDateTime.
     */
    @SerializedName(alternate = "ArrivalDateTime", value = "ActualDeliveryDate")
    String actualDeliveryDate;

    @SerializedName("SeatsAmount")
    String seatsAmount;

    @SerializedName("DeliveryTimeframe")
    String deliveryTimeframe;

    long dateAdded;

    String expressWaybillNumber;
    String expressWaybillStatus;

    long sendDate; // Дата отправления

    /**
     * isOld compares the current time with this value plus sixty days, so it is read as epoch
     * milliseconds. At the default 0, that sum falls early in 1970 and is always in the past.
     */
    long deliveryDate; // Дата доставления

    long officeDeliveryDate; //Дата приезда в отделение в которое назначена доставка

    String deliveryName;
    private String postomatCode;
    private long postomatCodeDate;
    private boolean onlineCredit;
    private String manualEnteredPhone;
    long paymentTime;
    /**
     * Written only through setIsSubscribedForGCM, which both setSubscribedForGCM and callers can
     * reach. isSubscribedForGCM and getIsSubscribedForGCM both return it.
     */
    boolean isSubscribedForGCM;
    /**
     * Separate from number: the order-data setters fill it, and clearAdditionalServiceOrderData
     * sets it back to null.
     */
    String documentNumber;
    /**
     * isUserSender compares this with a given phone by exact string equality, with no normalising
     * of format.
     */
    @SerializedName("PhoneSender")
    String phoneSender;
    @SerializedName("CitySender")
    String citySender;
    @SerializedName("PhoneRecipient")
    String phoneRecipient;
    @SerializedName("CityRecipient")
    String cityRecipient;
    /**
     * The JSON key RecipientAddress fills this field, not the unannotated recipientAddress below.
     * The two are read by different getters and checks.
     */
    @SerializedName("RecipientAddress")
    String receiverAddress;
    @SerializedName("CargoDescriptionString")
    String cargoDescriptionString;
    /**
     * Kept as text. getDocumentCost parses it and falls back to 0. hidenDeliveryCost treats the
     * exact empty string as a separate case.
     */
    @SerializedName("DocumentCost")
    String documentCost;
    boolean tracked;
    @SerializedName("RefEW")
    String refEW;
    /**
     * An int, so Gson needs a whole number under RedeliverySum in the JSON.
     */
    @SerializedName("RedeliverySum")
    int redeliverySum;
    /**
     * getRecipientNameDescription returns this when counterpartyType is anything other than
     * "Organization".
     */
    @SerializedName("RecipientFullNameEW")
    String recipientFullNameEW;
    /**
     * isRecipientOrganization compares it with the exact, case-sensitive value "Organization".
     */
    @SerializedName("CounterpartyType")
    String counterpartyType;
    @SerializedName("CounterpartyRecipientDescription")
    String counterpartyRecipientDescription;
    @SerializedName("UndeliveryReasonsSubtypeDescription")
    String undeliveryReasonsSubtypeDescription;
    /**
     * Returned both by getClientBarcode and by getSenderOrderNumber.
     */
    @SerializedName("ClientBarcode")
    String clientBarcode;
    @SerializedName("RecipientDateTime")
    String recipientDateTime;
    @SerializedName("ScheduledDeliveryDate")
    String scheduledDeliveryDate;
    @SerializedName("PaymentStatus")
    String paymentStatus;
    @SerializedName("PaymentMethod")
    String paymentMethod;
    @SerializedName("PaymentStatusDate")
    String paymentStatusDate;
    /**
     * getEWDocumentCost parses this text into a float, with 0 for null or unparsable text.
     */
    @SerializedName("ExpressWaybillAmountToPay")
    String expressWaybillAmountToPay;
    @SerializedName("ExpressWaybillPaymentStatus")
    String expressWaybillPaymentStatus;
    /**
     * getDeliveryDateForView takes its courier branch when this equals "WarehouseDoors" or
     * "DoorsDoors".
     */
    @SerializedName("ServiceType")
    String serviceType;
    @SerializedName("CargoType")
    String cargoType;


    /**
     * When true, isOld skips the sixty-day date test and canMoveToArchive returns false.
     */
    boolean isArchive;
    @SerializedName("FreeShipping")
    int freeShipping;
    boolean isAttachedTtn;
    boolean isDocumentNotAdded; // признак того что документ добавлен автоматически на основе оффлайн данных

    /**
     * Compared with the exact values "Import" and "Export"; any other value, or null, matches
     * neither check.
     */
    @SerializedName("InternationalDeliveryType")
    private String internationalDeliveryType;

    //свойсва для EW
    @SerializedName("Redelivery")
    int redelivery;
    @SerializedName("RedeliveryNum")
    String redeliveryNum;
    @SerializedName("RedeliveryPayer")
    String redeliveryPayer;
    @SerializedName("RedeliveryPaymentCardDescription")
    String redeliveryPaymentCardDescription;
    @SerializedName("RedeliveryPaymentCardRef")
    String redeliveryPaymentCardRef;
    @SerializedName("PayerType")
    String payerType;
    /**
     * Unannotated, so JSON never fills it. setRecipientAddress and setReturnOrderData write it,
     * and isShortRedirectOrderInfoAvailable requires it to be non-empty.
     */
    String recipientAddress;
    @SerializedName("WarehouseRecipient")
    String wareHouseRecipient;
    @SerializedName("RecipientWarehouseTypeRef")
    String recipientWarehouseTypeRef;
    @SerializedName("RecipientFullName")
    String recipientFullName;
    @SerializedName("DaysStorageCargo")
    private String daysStorageCargo;
    @SerializedName("DateCreated")
    String dateCreated;
    @SerializedName("DateReturnCargo")
    String dateReturnCargo;
    @SerializedName("DateFirstDayStorage")
    String dateFirstDayStorage;
    /**
     * An int field, so the WarehouseRecipientNumber JSON value has to be numeric.
     */
    @SerializedName("WarehouseRecipientNumber")
    int wareHouseRecipientNumber;
    @SerializedName("AdjustedDate")
    String adjustedDate;
    @SerializedName("WarehouseSenderInternetAddressRef")
    String warehouseSenderInternetAddressRef;
    @SerializedName("WarehouseRecipientInternetAddressRef")
    String warehouseRecipientInternetAddressRef;
    @SerializedName("WarehouseRecipientRef")
    String warehouseRecipientRef;
    @SerializedName("CargoReturnRefusal")
    String cargoReturnRefusal;
    @SerializedName("CounterpartySenderType")
    String counterpartySenderType;
    @SerializedName("CounterpartySenderDescription")
    String counterpartySenderDescription;
    @SerializedName("SenderFullNameEW")
    String senderFullNameEW;
    /**
     * No JSON key; setDeliveryCost or setReturnOrderData writes it, and the clear method resets it
     * to null.
     */
    String deliveryCost;
    @SerializedName("CardMaskedNumber")
    private String cardMaskedNumber;
    @SerializedName("UndeliveryReasonsDate")
    String undeliveryReasonsDate;

    /**
     * Stored and returned as given; no calculation in this class uses it.
     */
    @SerializedName("CheckWeight")
    float checkWeight;
    @SerializedName("SumBeforeCheckWeight")
    String sumBeforeCheckWeight;
    @SerializedName("DocumentWeight")
    float documentWeight;
    @SerializedName("AnnouncedPrice")
    float announcedPrice;
    @SerializedName("RefCitySender")
    String citySenderRef;
    @SerializedName("RefCityRecipient")
    String cityRecipientRef;

    @SerializedName("RedeliveryServiceCost")
    float redeliveryServiceCost;

    /**
     * This flag and the next are set through their own setters or from JSON; no method here
     * combines them.
     */
    @SerializedName("bCardPaymentCancelled")
    boolean bCardPaymentCancelled;
    @SerializedName("bCardPaymentPayed")
    boolean bCardPaymentPayed;
    @SerializedName("CardPaymentRef")
    String cardPaymentRef;

    boolean isOpen; // признак того был ли открыт документ

    /**
     * The possibility flags in this group are primitive booleans, so an absent JSON key leaves
     * them false.
     */
    @SerializedName(value = "PossibilityCreateReturn")
    private boolean possibilityCreateReturn;
    @SerializedName(value = "PossibilityChangeEW")
    private boolean possibilityChangeEW;
    @SerializedName(value = "PossibilityChangeDeliveryIntervals")
    private boolean possibilityChangeDeliveryDateTimeIntervals;
    @SerializedName(value = "PossibilityChangeCash2Card")
    private boolean possibilityChangeCash2Card;
    @SerializedName(value = "LightReturnNumber")
    private String lightReturnNumber;
    /**
     * Boxed, so null means the key was absent; hasPossibilityCreateLightReturn reads null as
     * false.
     */
    @SerializedName(value = "PossibilityLightReturn")
    private Boolean possibilityCreateLightReturn;
    @SerializedName(value = "PossibilityCreateRedirecting")
    private boolean possibilityForRedirecting;

    /**
     * Chooses which availability check can pass: 1 for the return checks, 2 or 3 for the redirect
     * checks and 4 for the change-EW check. At its default 0, none of those checks pass.
     */
    int additionalServiceCode;
    /**
     * From here to recipientName these order fields are shared by return and change-EW data.
     * Whichever setter runs last wins for orderRef, orderNumber, orderStatus and documentNumber.
     */
    String orderRef;
    String orderNumber;
    String orderStatus;
    String dateTime;
    String recipientName;

    String counterpartyRecipient;
    String contactPersonRecipient;
    /**
     * Only the clear method assigns this field here, setting it to null; no setter or getter in
     * this class touches it.
     */
    String addressRecipient;

    /**
     * Boxed like possibilityCreateLightReturn; isPossibilityCreateClaim reads null as false.
     */
    @SerializedName("PossibilityCreateClaim")
    private Boolean possibilityCreateClaim;
    //контактная информация получателя
    String recipientAdditionalServicesPhone;
    /**
     * Kept as text so that an empty string and a missing value stay distinct for
     * hasAfterPaymentOnGoodsCost.
     */
    @SerializedName("AfterpaymentOnGoodsCost")
    String afterPaymentOnGoodsCost;
    /**
     * Stored as a boolean from JSON and returned unchanged.
     */
    @SerializedName(value = "PostomatV3CellReservationNumber")
    boolean postomatV3CellReservationNumber;

    /**
     * The before and after pairs down to afterChangePayerType come only from setChangeEWOrderData
     * or their own setters. clearAdditionalServiceOrderData sets all ten to null.
     */
    String beforeChangeSenderContactPerson;
    String afterChangeSenderContactPerson;
    String beforeChangeSenderPhone;
    String afterChangeSenderPhone;

    String beforeChangeRecipientContactPerson;
    String afterChangeRecipientContactPerson;
    String beforeChangeRecipientPhone;
    String afterChangeRecipientPhone;

    String beforeChangePayerType;
    String afterChangePayerType;

    @SerializedName(value = "AdditionalInformationEW")
    String additionalInformationEW;

    /**
     * Boxed. isPossibilityTrusteeRecipientAvailable tests it by identity against Boolean.TRUE, so
     * null counts as false.
     */
    @SerializedName(value = "PossibilityTrusteeRecipient")
    private Boolean possibilityTrusteeRecipient;

    @SerializedName(value = "TrusteeRecipientPhone")
    private String trusteeRecipientPhone;

    @SerializedName(value = "PossibilityCreateRefusal")
    private boolean possibilityCreateRefusal;

    @SerializedName(value = "MarketplacePartnerToken")
    String marketplacePartnerToken;

    /**
     * These GM and on-the-basis fields are plain values filled from JSON or setters, and no check
     * in this class reads them.
     */
    @SerializedName("AmountCommissionGM")
    float amountCommissionGM;
    @SerializedName("LastAmountReceivedCommissionGM")
    float lastAmountReceivedCommissionGM;
    @SerializedName("LastCreatedOnTheBasisDateTime")
    String lastCreatedOnTheBasisDateTime;
    @SerializedName("LastCreatedOnTheBasisDocumentType")
    String lastCreatedOnTheBasisDocumentType;
    @SerializedName("LastCreatedOnTheBasisNumber")
    String lastCreatedOnTheBasisNumber;
    @SerializedName("LastCreatedOnTheBasisPayerType")
    String lastCreatedOnTheBasisPayerType;
    @SerializedName("LastTransactionDateTimeGM")
    String lastTransactionDateTimeGm;
    @SerializedName("LastTransactionStatusGM")
    String lastTransactionStatusGm;
    @SerializedName("OnlineCreditStatus")
    String onlineCreditStatus;
    @SerializedName("OwnerDocumentNumber")
    String ownerDocumentNumber;
    @SerializedName("OwnerDocumentType")
    String ownerDocumentType;


    /**
     * Пустой конструктор для хранения в базе данных
     */
    public StatusDocuments() {
    }

    /**
     * Конструктор используется для сохранения документа при создании нового экспресс накладной
     */
    public StatusDocuments(CreateDocumentResponse newDocument, CreateDocumentModel document, String citySender_) {
        // This fills only what the creation response and request carry. The new document starts
        // with statusCode "1", statusCodeInteger 1 and the localized waiting text. deliveryDate
        // stays 0 until its setter runs, and isOld counts code 0 among its matching codes.
        number = newDocument.getIntDocNumber();
        // Stored as text so that getDocumentCost can parse it back and hidenDeliveryCost can test
        // it for emptiness.
        documentCost = String.valueOf(newDocument.getCostOnSite());
        documentWeight = document.getFloatWeight();
        payerType = document.getPayerType();
        paymentMethod = document.getPaymentMethod();
        cargoDescriptionString = document.getDescription();
        cargoType = document.getCargoType();
        // The sender city comes from the separate argument and not from the request model.
        citySender = citySender_;
        cityRecipient = document.getRecipientCityName();
        serviceType = document.getServiceType();
        status = ResourceStrings.getString(R.string.waiting);
        // The status code is stored both as a string and as the matching integer code.
        statusCode = "1";
        statusCodeInteger = 1;
    }

    /**
     * Builds a partial document from the given values only. statusCode stays null, so getStatus
     * returns the unknown-status text. statusCodeInteger stays 0 and deliveryDate stays 0, so
     * isOld is already true for it, because 0 plus sixty days is long past.
     */
    public StatusDocuments(String documentNumber, float cost, String adjustedDate, String afterPaymentOnGoodsCost, String senderType, String senderDescription, boolean postomatV3CellReservationNumber, String actualDeliveryDate, boolean possibilityCreateReturn, boolean possibilityChangeEW, boolean possibilityChangeDeliveryDateTimeIntervals, boolean possibilityCreateRefusal, boolean possibilityChangeCash2Card) {
        number = documentNumber;
        // String.valueOf turns 12.5f into "12.5" and 100f into "100.0", and getDocumentCost parses
        // both back to the same float.
        documentCost = String.valueOf(cost);
        this.adjustedDate = adjustedDate;
        this.afterPaymentOnGoodsCost = afterPaymentOnGoodsCost;
        counterpartySenderType = senderType;
        counterpartySenderDescription = senderDescription;
        this.postomatV3CellReservationNumber = postomatV3CellReservationNumber;
        this.actualDeliveryDate = actualDeliveryDate;
        this.possibilityCreateReturn = possibilityCreateReturn;
        this.possibilityChangeEW = possibilityChangeEW;
        this.possibilityChangeDeliveryDateTimeIntervals = possibilityChangeDeliveryDateTimeIntervals;
        this.possibilityCreateRefusal = possibilityCreateRefusal;
        this.possibilityChangeCash2Card = possibilityChangeCash2Card;
    }

    /**
     * Static wrapper so that code holding only an instance can run the private text-based status
     * match, for example as a filter over a list.
     */
    public static boolean matchesStatusCode(StatusDocuments px, int code) {
        return px.isStatusCodeMatch(code);
    }

    /**
     * Parses the text field each call and ignores statusCodeInteger. A document whose int was set
     * without the text will not match here.
     */
    private boolean isStatusCodeMatch(int code) {
        int parseCode = BasisNumberHelper.parseCode(statusCode);
        return code == parseCode;
    }

    /**
     * 60L*24*60*60*1000 is 5,184,000,000 ms, which is sixty days. The L suffix keeps the product
     * in long range, because it exceeds the int maximum of 2,147,483,647. Example: with code 2 and
     * deliveryDate D, the result turns true once now reaches D plus 5,184,000,000, or at once if
     * isArchive is set.
     */
    public boolean isOld() {
        return (statusCodeInteger == 2 || statusCodeInteger == 3 || statusCodeInteger == 0)
                && (System.currentTimeMillis() >= (deliveryDate + 60L * 24 * 60 * 60 * 1000) || isArchive);
    }

    /**
     * Each listed code is checked through the text field, and anyMatch stops at the first hit. For
     * example, statusCode "102" gives true unless the document is already archived.
     */
    public boolean canMoveToArchive() {
        return !isArchive && (IntStream.of(9, 10, 11, 102, 105, 106).anyMatch(
                code -> isStatusCodeMatch(code)));
    }

    public boolean isTracked() {
        return tracked;
    }

    /**
     * Returns a boxed Boolean. A null or empty phoneSender gives false, and so does a null
     * argument, because equals(null) is false.
     */
    public Boolean isUserSender(String phone) {
        return !TextUtils.isEmpty(phoneSender) && (phoneSender.equals(phone));
    }

    public String getStatusCode() {
        return statusCode;
    }

    /**
     * Putting the literal first means a null counterpartyType gives false and not a
     * NullPointerException.
     */
    public boolean isRecipientOrganization() {
        return "Organization".equals(counterpartyType);
    }

    public boolean isSenderOrganization() {
        return "Organization".equals(counterpartySenderType);
    }

    /**
     * Picks the organization description for organization recipients and the EW full name for
     * everyone else; the debug line logs recipientFullNameEW whichever branch is taken.
     */
    public String getRecipientNameDescription() {
        AppLog.debug("counterpartySenderType: " + recipientFullNameEW);
        return isRecipientOrganization() ? counterpartyRecipientDescription : recipientFullNameEW;
    }

    /**
     * Same choice as the recipient variant but for the sender, driven by counterpartySenderType;
     * getSenderFullName below skips the choice and returns the raw name.
     */
    public String getSenderFullNameEW() {
        AppLog.debug("counterpartySenderType: " + counterpartySenderType + " Description: " + counterpartySenderDescription);
        return isSenderOrganization() ? counterpartySenderDescription : senderFullNameEW;
    }

    public String getSenderFullName() {
        return senderFullNameEW;
    }

    /**
     * True for the exact empty string or for any value that parses to non-zero. "15.5" gives true,
     * "0" and "abc" give false, and null gives false, because parseFloat throws for null and the
     * getter falls back to 0.
     */
    public boolean hasAfterPaymentOnGoodsCost() {
        return "".equals(afterPaymentOnGoodsCost) || getAfterPaymentOnGoodsCost() != 0;
    }

    /**
     * Float.parseFloat throws NullPointerException for null and NumberFormatException for bad
     * text, and both are caught here. So 0 stands for missing, bad and real zero values alike.
     */
    public float getAfterPaymentOnGoodsCost() {
        float v = 0;
        try {
            v = Float.parseFloat(afterPaymentOnGoodsCost);
        } catch (Exception e) {
            // unparsable value counts as zero
        }
        return v;
    }

    public String getServiceType() {
        return serviceType;
    }

    /**
     * Null, empty or non-digit text returns the localized unknown-status string before
     * Integer.valueOf runs. So "-404" is caught by the digit test, because '-' is not a digit. A
     * digit string beyond int range, such as "99999999999", makes Integer.valueOf throw
     * NumberFormatException out of this method.
     */
    public String getStatus() {
        if (TextUtils.isEmpty(statusCode) || !TextUtils.isDigitsOnly(statusCode)
                || Integer.valueOf(statusCode) == -404)
            return ResourceStrings.getString(R.string.unknown_status_from_np);
        return status;
    }

    /**
     * Treats a null flag as false and returns the result boxed.
     */
    public Boolean isPossibilityCreateClaim() {
        return (possibilityCreateClaim != null) && possibilityCreateClaim;
    }

    public boolean isPossibilityChangeEW() {
        return possibilityChangeEW;
    }

    public boolean isPossibilityChangeDeliveryDateTimeIntervals() {
        return possibilityChangeDeliveryDateTimeIntervals;
    }

    public boolean isPossibilityChangeCash2Card() {
        return possibilityChangeCash2Card;
    }

    public Boolean hasPossibilityCreateLightReturn() {
        return (possibilityCreateLightReturn != null) && possibilityCreateLightReturn;
    }

    public String getAfterChangeRecipientContactPerson() {
        return afterChangeRecipientContactPerson;
    }

    public String getBeforeChangeRecipientContactPerson() {
        return beforeChangeRecipientContactPerson;
    }

    public String getAfterChangeRecipientPhone() {
        return afterChangeRecipientPhone;
    }

    public String getBeforeChangeRecipientPhone() {
        return beforeChangeRecipientPhone;
    }

    public String getBeforeChangePayerType() {
        return beforeChangePayerType;
    }

    public String getAfterChangePayerType() {
        return afterChangePayerType;
    }

    public String getBeforeChangeSenderContactPerson() {
        return beforeChangeSenderContactPerson;
    }

    public String getAfterChangeSenderContactPerson() {
        return afterChangeSenderContactPerson;
    }

    public String getBeforeChangeSenderPhone() {
        return beforeChangeSenderPhone;
    }

    public String getAfterChangeSenderPhone() {
        return afterChangeSenderPhone;
    }

    public String getLightReturnNumber() {
        return lightReturnNumber;
    }

    /**
     * Returns the client barcode; there is no separate order-number field for the sender.
     */
    public String getSenderOrderNumber() {
        return clientBarcode;
    }

    public String getRecipientWarehouseTypeRef() {
        return recipientWarehouseTypeRef;
    }

    public String getExpressWaybillPaymentStatus() {
        return expressWaybillPaymentStatus;
    }

    public String getExpressWaybillAmountToPay() {
        return expressWaybillAmountToPay;
    }

    public String getPreviousStatusCode() {
        return previousStatusCode;
    }

    public String getScheduledDeliveryDate() {
        return scheduledDeliveryDate;
    }

    /**
     * Reads the stored int and does not parse statusCode, so it can disagree with getStatusCode if
     * only one of the two was set.
     */
    public int getStatusCodeInt() {
        return getStatusCodeInteger();
    }

    public String getPaymentStatusDate() {
        return paymentStatusDate;
    }

    /**
     * True for every int code except 9, including the default 0 of a document whose int was never
     * set.
     */
    public Boolean needToShowChangeBackwardMoneyDelivery() {
        return getStatusCodeInteger() != 9;
    }

    public void setReceiverAddress(final String addressPointRecipient) {
        receiverAddress = addressPointRecipient;
    }

    public String getPaymentStatus() {
        return paymentStatus;
    }

    /**
     * Example: "120.50" gives 120.5f, while "" throws NumberFormatException and gives 0.
     * hidenDeliveryCost is the way to tell an empty cost from a real zero.
     */
    public float getDocumentCost() {
        float v = 0;
        try {
            v = Float.parseFloat(documentCost);
        } catch (Exception e) {
            // unparsable value counts as zero
        }
        return v;

    }

    public String getUndeliveryReasonsSubtypeDescription() {
        return undeliveryReasonsSubtypeDescription;
    }


    /**
     * Only the exact empty string hides the cost; null and "0" do not.
     */
    public boolean hidenDeliveryCost() {
        return "".equals(documentCost);
    }


    public String getPhoneRecipient() {
        return phoneRecipient;
    }

    public String getRecipientAddress() {
        return recipientAddress;
    }

    public String getRecipientName() {
        return recipientName;
    }

    public String getDeliveryName() {
        return deliveryName;
    }

    public String getDateTime() {
        return dateTime;
    }

    public String getRecipientFullNameEW() {
        return recipientFullNameEW;
    }

    public String getCitySenderRef() {
        return citySenderRef;
    }

    public void setCitySenderRef(String citySenderRef) {
        this.citySenderRef = citySenderRef;
    }

    public String getClientBarcode() {
        return clientBarcode;
    }

    public String getDocumentNumber() {
        return documentNumber;
    }

    public String getPhoneSender() {
        return phoneSender;
    }

    public String getPostomatCode() {
        return postomatCode;
    }

    public String getCargoType() {
        return cargoType;
    }

    public String getCounterpartySenderDescription() {
        return counterpartySenderDescription;
    }

    public long getPostomatCodeDate() {
        return postomatCodeDate;
    }

    public int getRedelivery() {
        return redelivery;
    }

    public boolean isOnlineCredit() {
        return onlineCredit;
    }

    public String getRedeliveryNum() {
        return redeliveryNum;
    }

    public String getRedeliveryPayer() {
        return redeliveryPayer;
    }

    public String getRecipientFullName() {
        return recipientFullName;
    }

    public String getSeatsAmount() {
        return seatsAmount;
    }

    public int getRedeliverySum() {
        return redeliverySum;
    }

    public String getCityRecipient() {
        return cityRecipient;
    }

    /**
     * Returns isDocumentNotAdded, the flag marking a document built from offline data.
     */
    public boolean isDocumentAddedOffline() {
        return isDocumentNotAdded;
    }

    /**
     * Same parsing and fallback as getDocumentCost, applied to expressWaybillAmountToPay.
     */
    public float getEWDocumentCost() {
        float v = 0;
        try {
            v = Float.parseFloat(expressWaybillAmountToPay);
        } catch (Exception e) {
            // unparsable value counts as zero
        }
        return v;
    }

    public String getManualEnteredPhone() {
        return manualEnteredPhone;
    }

    public long getPaymentTime() {
        return paymentTime;
    }

    public boolean isPostomatV3CellReservationNumber() {
        return postomatV3CellReservationNumber;
    }

    /**
     * Reads securePayment, which is declared further down; where a field is declared does not
     * affect access in Java.
     */
    public boolean isSecurePayment() {
        return securePayment;
    }

    /**
     * Matching is exact and case-sensitive: "import" does not count.
     */
    public boolean isInternationalDeliveryImport() {
        return "Import".equals(internationalDeliveryType);
    }

    public boolean isInternationalDeliveryExport() {
        return "Export".equals(internationalDeliveryType);
    }

    /**
     * False when internationalDeliveryType is null or any value other than exactly "Import" or
     * "Export".
     */
    public boolean isInternationalDeliveryImportOrExport() {
        return isInternationalDeliveryImport() || isInternationalDeliveryExport();
    }

    public String getCounterpartyType() {
        return counterpartyType;
    }


    /**
     * Filled from the SecurePayment JSON key or setSecurePayment and read by isSecurePayment.
     */
    @SerializedName("SecurePayment")
    private boolean securePayment;


    public String getOrderRef() {
        return orderRef;
    }

    public String getRecipientAdditionalServicesPhone() {
        return recipientAdditionalServicesPhone;
    }


    public String getOrderNumber() {
        return orderNumber;
    }

    public String getOrderStatus() {
        return orderStatus;
    }

    public String getContactPersonRecipient() {
        return contactPersonRecipient;
    }

    public String getExpressWaybillNumber() {
        return expressWaybillNumber;
    }

    public String getExpressWaybillStatus() {
        return expressWaybillStatus;
    }

    /**
     * Logs every checked value at error level on each call. It then requires six non-empty strings
     * and an additionalServiceCode of 2 or 3. Any null or empty field, or a code such as 1, gives
     * false.
     */
    public boolean isShortRedirectOrderInfoAvailable() {
        AppLog.error("ShortRedirectOrderInfo", "isShortRedirectOrderInfoAvailable():"
                + "\norderRef: " + orderRef
                + "\norderStatus: " + orderStatus
                + "\norderNumber: " + orderNumber
                + "\nrecipientAddress: " + recipientAddress
                + "\nrecipientName: " + recipientName
                + "\nrecipientAdditionalServicesPhone: " + recipientAdditionalServicesPhone
                + "\nadditionalServiceCode: " + additionalServiceCode);

        return !TextUtils.isEmpty(orderRef) && !TextUtils.isEmpty(orderStatus) && !TextUtils.isEmpty(orderNumber) &&
                !TextUtils.isEmpty(recipientAddress) && !TextUtils.isEmpty(recipientName) &&
                !TextUtils.isEmpty(recipientAdditionalServicesPhone) &&
                (additionalServiceCode == 2 || additionalServiceCode == 3);

    }


    /**
     * Adds the express waybill number and status to the short redirect requirements, so a full
     * result implies a short one.
     */
    public boolean isFullRedirectOrderInfoAvailable() {

        return isShortRedirectOrderInfoAvailable() && !TextUtils.isEmpty(expressWaybillNumber) && !TextUtils.isEmpty(expressWaybillStatus);
    }


    /**
     * Unlike the redirect check, it needs no orderRef or address: only orderStatus, orderNumber
     * and code 1.
     */
    public boolean isShortReturnOrderInfoAvailable() {
        return !TextUtils.isEmpty(orderStatus) && !TextUtils.isEmpty(orderNumber) &&
                (additionalServiceCode == 1);
    }


    /**
     * Builds on the short return check by adding non-empty express waybill number and status.
     */
    public boolean isFullReturnOrderInfoAvailable() {
        return isShortReturnOrderInfoAvailable() && !TextUtils.isEmpty(expressWaybillNumber) && !TextUtils.isEmpty(expressWaybillStatus);
    }

    /**
     * Needs orderRef, orderStatus and orderNumber with code 4. After
     * clearAdditionalServiceOrderData it is false, because those fields become null.
     */
    public boolean isShortChangeEWOrderInfoAvailable() {
        return !TextUtils.isEmpty(orderRef) &&
                !TextUtils.isEmpty(orderStatus) &&
                !TextUtils.isEmpty(orderNumber) &&
                additionalServiceCode == 4;
    }

    public String getDateReturnCargo() {
        return dateReturnCargo;
    }

    public String getDateFirstDayStorage() {
        return dateFirstDayStorage;
    }


    public String getCardMaskedNumber() {
        return cardMaskedNumber;
    }

    public void setCardMaskedNumber(String cardMaskedNumber) {
        this.cardMaskedNumber = cardMaskedNumber;
    }

    public String getDaysStorageCargo() {
        return daysStorageCargo;
    }

    public float getAmountCommissionGM() {
        return amountCommissionGM;
    }

    public float getLastAmountReceivedCommissionGM() {
        return lastAmountReceivedCommissionGM;
    }

    public String getCounterpartyRecipientDescription() {
        return counterpartyRecipientDescription;
    }

    /**
     * True when the server flag is TRUE or a trustee phone is already stored. For example, a null
     * flag with a stored phone still gives true.
     */
    public boolean isPossibilityTrusteeRecipient() {
        return isPossibilityTrusteeRecipientAvailable() || !TextUtils.isEmpty(getTrusteeRecipientPhone());
    }

    /**
     * An identity test. When setPossibilityTrusteeRecipient stores true, autoboxing yields the
     * Boolean.TRUE instance, which matches here; null gives false.
     */
    public boolean isPossibilityTrusteeRecipientAvailable() {
        return Boolean.TRUE == possibilityTrusteeRecipient;
    }

    public boolean isPossibilityCreateRefusal() {
        return possibilityCreateRefusal;
    }

    public String getTrusteeRecipientPhone() {
        return trusteeRecipientPhone;
    }

    public boolean isPossibilityCreateReturn() {
        return possibilityCreateReturn;
    }

    public boolean isPossibilityForRedirecting() {
        return possibilityForRedirecting;
    }

    public void setTrusteeRecipientPhone(String trusteeRecipientPhone) {
        this.trusteeRecipientPhone = trusteeRecipientPhone;
    }


    public boolean isbCardPaymentCancelled() {
        return bCardPaymentCancelled;
    }

    public boolean isbCardPaymentPayed() {
        return bCardPaymentPayed;
    }

    public String getCardPaymentRef() {
        return cardPaymentRef;
    }

    /**
     * Courier services use the feature flag. With it on, the date is shown, plus the timeframe
     * after a space when one exists. With it off, a positive date already in the past gives the
     * delay text, while 0 or a future date is formatted. Other services pick the alternative or
     * trimmed formatter from AppSettings.
     */
    public String getDeliveryDateForView(long deliverDate, Boolean arriced) {
        String courierTypes = getServiceType();
        if ("WarehouseDoors".equals(courierTypes) || "DoorsDoors".equals(courierTypes)) {
            // This local copy hides the field of the same name but holds the same value, read
            // through the getter.
            String deliveryTimeframe = getDeliveryTimeframe();
            if (FeatureFlags.isNewArchive()) {
                if (TextUtils.isEmpty(deliveryTimeframe)) {
                    return DateFormatUtils.formatRelativeDateTrimmed(deliverDate);
                } else {
                    return String.format("%s %s", DateFormatUtils.formatRelativeDateTrimmed(deliverDate), deliveryTimeframe);
                }
            } else {
                // The deliverDate > 0 test keeps an unset date of 0 away from the delay text; it
                // is formatted like a future date.
                if (deliverDate > 0 && deliverDate < System.currentTimeMillis()) {
                    return ResourceStrings.getString(R.string.pending_for_courier_delivery_delay);
                } else {
                    return DateFormatUtils.formatRelativeDateTrimmed(deliverDate);
                }
            }

        } else if (AppSettings.getInstance().isAlternativeDateFormat()) {
            return DateFormatUtils.formatRelativeDateAlt(deliverDate);
        } else {
            return DateFormatUtils.formatRelativeDateTrimmed(deliverDate);
        }
    }


    public void setLightReturnNumber(String lightReturnNumber) {
        this.lightReturnNumber = lightReturnNumber;
    }

    public int getStatusCodeInteger() {
        return statusCodeInteger;
    }

    public long getDeliveryDate() {
        return deliveryDate;
    }

    public boolean isOpen() {
        return isOpen;
    }

    /**
     * Delegates to getIsSubscribedForGCM, so both names read the same field.
     */
    public boolean isSubscribedForGCM() {
        return getIsSubscribedForGCM();
    }

    public int getStatusCodePayment() {
        return statusCodePayment;
    }

    public void setLastAmountReceivedCommissionGM(float lastAmountReceivedCommissionGM) {
        this.lastAmountReceivedCommissionGM = lastAmountReceivedCommissionGM;
    }

    public String getOnlineCreditStatus() {
        return onlineCreditStatus;
    }

    public String getEstimatedDeliveryDate() {
        return estimatedDeliveryDate;
    }

    public long getDateAdded() {
        return dateAdded;
    }

    public void setIsAttachedTtn(boolean isAttachedTtn) {
        this.isAttachedTtn = isAttachedTtn;
    }

    public boolean isAttachedTtn() {
        return isAttachedTtn;
    }

    public String getRefEW() {
        return refEW;
    }

    public float getDocumentWeight() {
        return documentWeight;
    }

    public float getCheckWeight() {
        return checkWeight;
    }


    public String getPaymentMethod() {
        return paymentMethod;
    }

    public String getPayerType() {
        return payerType;
    }

    public String getCityRecipientRef() {
        return cityRecipientRef;
    }

    public void setCityRecipientRef(String cityRecipientRef) {
        this.cityRecipientRef = cityRecipientRef;
    }


    public String getWareHouseRecipient() {
        return wareHouseRecipient;
    }

    public int getWareHouseRecipientNumber() {
        return wareHouseRecipientNumber;
    }


    public String getDateCreated() {
        return dateCreated;
    }


    public String getSumBeforeCheckWeight() {
        return sumBeforeCheckWeight;
    }

    public String getActualDeliveryDate() {
        return actualDeliveryDate;
    }

    public String getAdjustedDate() {
        return adjustedDate;
    }

    public String getMarketplacePartnerToken() {
        return marketplacePartnerToken;
    }

    /**
     * Changes the primary key, so the object then stands for the record with the new number.
     */
    public void setNumber(final String numberModel) {
        this.number = numberModel;
    }

    public void setCardPaymentRef(String ref) {
        this.cardPaymentRef = ref;
    }

    public void setbCardPaymentPayed(boolean bCardPaymentPayed) {
        this.bCardPaymentPayed = bCardPaymentPayed;
    }

    public void setbCardPaymentCancelled(boolean bCardPaymentCancelled) {
        this.bCardPaymentCancelled = bCardPaymentCancelled;
    }


    /**
     * Storing "" makes hidenDeliveryCost true, while getDocumentCost reports 0 for it.
     */
    public void setDocumentCost(String documentCost) {
        this.documentCost = documentCost;
    }

    /**
     * Logs, then forwards to setIsSubscribedForGCM, which logs again and writes the field.
     */
    public void setSubscribedForGCM(boolean subscribed) {
        AppLog.debug("called interface method setSubscribedForGCM with " + subscribed);
        setIsSubscribedForGCM(subscribed);
    }

    public void setIsSubscribedForGCM(boolean subscribed) {
        AppLog.debug("called inner method setIsSubscribedForGCM with " + subscribed);
        this.isSubscribedForGCM = subscribed;
    }

    public void setCityRecipient(String city) {
        this.cityRecipient = city;
    }

    public void setCitySender(String cityDescription) {
        this.citySender = cityDescription;
    }

    public void setPaymentMethod(String paymentType) {
        this.paymentMethod = paymentType;
    }

    public void setPayerType(String payerType) {
        this.payerType = payerType;
    }


    public void setCargoType(String cargoType) {
        this.cargoType = cargoType;
    }

    public void setRecipientWarehouseTypeRef(String recipient) {
        this.recipientWarehouseTypeRef = recipient;
    }

    public void setRecipientAddress(String recipientAddress) {
        this.recipientAddress = recipientAddress;
    }

    /**
     * getStatus returns this text only while statusCode is a non-empty digit string; otherwise the
     * unknown-status string replaces it.
     */
    public void setStatus(String newStatus) {
        this.status = newStatus;
    }

    public void setOpen(boolean open) {
        isOpen = open;
    }

    public void setCargoDescriptionString(String cargoDescription) {
        this.cargoDescriptionString = cargoDescription;
    }


    public void setCheckWeight(float weight) {
        this.checkWeight = weight;
    }

    public void setDocumentWeight(final float weight) {
        this.documentWeight = weight;
    }

    public void setRefEW(String refEW) {
        this.refEW = refEW;
    }

    /**
     * Does not touch statusCodeInteger. If only one of the two is set, getStatus and
     * canMoveToArchive can disagree with isOld and getStatusCodeInt.
     */
    public void setStatusCode(String newStatusCode) {
        this.statusCode = newStatusCode;
    }

    public void setStatusCodePayment(int newStatusCodePayment) {
        this.statusCodePayment = newStatusCodePayment;
    }

    /**
     * Does not touch statusCode; set both to keep the text-based and int-based checks in step.
     */
    public void setStatusCodeInteger(int newStatusCodeInteger) {
        this.statusCodeInteger = newStatusCodeInteger;
    }

    /**
     * Taken as epoch milliseconds by isOld, which compares it with System.currentTimeMillis.
     */
    public void setDeliveryDate(long updatedDate) {
        this.deliveryDate = updatedDate;
    }

    public void setDateAdded(long updatedDate) {
        this.dateAdded = updatedDate;
    }

    public boolean isArchive() {
        return isArchive;
    }

    /**
     * Setting true makes isOld ignore the date and makes canMoveToArchive return false.
     */
    public void setIsArchive(boolean isArchive) {
        this.isArchive = isArchive;
    }

    public void setTracked(boolean tracked) {
        this.tracked = tracked;
    }

    public void setSendDate(long addTime) {
        this.sendDate = addTime;
    }

    public void setOfficeDeliveryDate(long officeDeliveryDate) {
        this.officeDeliveryDate = officeDeliveryDate;
    }

    public void setPostomatCode(String postomatCode) {
        this.postomatCode = postomatCode;
    }

    public void setPostomatCodeDate(long postomatCodeDate) {
        this.postomatCodeDate = postomatCodeDate;
    }

    public void setIsDocumentNotAdded(boolean isDocumentNotAdded) {
        this.isDocumentNotAdded = isDocumentNotAdded;
    }

    public void setManualEnteredPhone(String phone) {
        this.manualEnteredPhone = phone;
    }

    public void setPaymentTime(long paymentTime) {
        this.paymentTime = paymentTime;
    }

    public void setOnlineCredit(boolean onlineCredit) {
        this.onlineCredit = onlineCredit;
    }

    public void setRedelivery(int redelivery) {
        this.redelivery = redelivery;
    }

    public void setRedeliveryNum(String redeliveryNum) {
        this.redeliveryNum = redeliveryNum;
    }

    public void setRedeliveryPayer(String redeliveryPayer) {
        this.redeliveryPayer = redeliveryPayer;
    }

    public void setSeatsAmount(String seatsAmount) {
        this.seatsAmount = seatsAmount;
    }

    public void setRecipientFullName(String recipientFullName) {
        this.recipientFullName = recipientFullName;
    }

    public void setRecipientFullNameEW(String recipientFullNameEW) {
        this.recipientFullNameEW = recipientFullNameEW;
    }

    public void setRedeliverySum(int redeliverySum) {
        this.redeliverySum = redeliverySum;
    }

    public void setDeliveryName(String deliveryName) {
        this.deliveryName = deliveryName;
    }

    public void setRedeliveryPaymentCardDescription(String redeliveryPaymentCardDescription) {
        this.redeliveryPaymentCardDescription = redeliveryPaymentCardDescription;
    }

    public void setRedeliveryPaymentCardRef(String redeliveryPaymentCardRef) {
        this.redeliveryPaymentCardRef = redeliveryPaymentCardRef;
    }

    public void setDaysStorageCargo(String daysStorageCargo) {
        this.daysStorageCargo = daysStorageCargo;
    }

    public void setDeliveryCost(final String deliveryCost) {
        this.deliveryCost = deliveryCost;
    }

    public void setDateCreated(final String dateCreated) {
        this.dateCreated = dateCreated;
    }

    public void setCargoReturnRefusal(final String cargoReturnRefusal) {
        this.cargoReturnRefusal = cargoReturnRefusal;
    }

    public void setDateReturnCargo(final String dateReturnCargo_) {
        dateReturnCargo = dateReturnCargo_;
    }

    public void setDateFirstDayStorage(final String dateFirstDayStorage_) {
        dateFirstDayStorage = dateFirstDayStorage_;
    }

    public void setWareHouseRecipientNumber(final int wareHouseRecipient_Number_) {
        wareHouseRecipientNumber = wareHouseRecipient_Number_;
    }

    public void setWarehouseRecipientRef(final String warehouseRecipientRef_) {
        warehouseRecipientRef = warehouseRecipientRef_;
    }

    public void setWarehouseSenderInternetAddressRef(final String warehouseSenderInternetAddressRef_) {
        warehouseSenderInternetAddressRef = warehouseSenderInternetAddressRef_;
    }

    public void setWarehouseRecipientInternetAddressRef(final String warehouseRecipientInternetAddressRef_) {
        warehouseRecipientInternetAddressRef = warehouseRecipientInternetAddressRef_;
    }

    public void setSenderFullNameEW(final String senderFullNameEW_) {
        senderFullNameEW = senderFullNameEW_;
    }

    public String getOwnerDocumentNumber() {
        return ownerDocumentNumber;
    }


    public String getCounterpartyRecipient() {
        return counterpartyRecipient;
    }

    public String getOwnerDocumentType() {
        return ownerDocumentType;
    }

    public float getRedeliveryServiceCost() {
        return this.redeliveryServiceCost;
    }

    public void setDocumentNumber(String documentNumber) {
        this.documentNumber = documentNumber;
    }

    /**
     * Sets to null the fields written by both order-data setters, plus addressRecipient. It leaves
     * dateTime, recipientAdditionalServicesPhone and additionalServiceCode unchanged.
     */
    public void clearAdditionalServiceOrderData() {
        orderRef = null;
        orderNumber = null;
        orderStatus = null;
        documentNumber = null;
        counterpartyRecipient = null;
        contactPersonRecipient = null;
        addressRecipient = null;
        deliveryCost = null;
        estimatedDeliveryDate = null;
        expressWaybillNumber = null;
        expressWaybillStatus = null;
        recipientAddress = null;
        recipientName = null;

        beforeChangeSenderContactPerson = null;
        afterChangeSenderContactPerson = null;
        beforeChangeSenderPhone = null;
        afterChangeSenderPhone = null;
        beforeChangeRecipientContactPerson = null;
        afterChangeRecipientContactPerson = null;
        beforeChangeRecipientPhone = null;
        afterChangeRecipientPhone = null;
        beforeChangePayerType = null;
        afterChangePayerType = null;


    }

    /**
     * Must agree with the data stored through setAdditionalServiceData, because the availability
     * checks test this code and not the data's type.
     */
    public void setAdditionalServiceCode(int additionalServiceType) {
        this.additionalServiceCode = additionalServiceType;

    }

    public int getAdditionalServiceCode() {
        return additionalServiceCode;
    }

    /**
     * Null does nothing. A ReturnOrder goes to the return setter, and any other type is cast to
     * ChangeEwData, so a type that is neither makes the cast throw ClassCastException.
     * additionalServiceCode is not set here.
     */
    public void setAdditionalServiceData(AdditionalServiceData data) {
        if (data != null) {
            if (data instanceof ReturnOrder)
                setReturnOrderData((ReturnOrder) data);
            else
                setChangeEWOrderData((ChangeEwData) data);
        }
    }

    /**
     * Copies every field as given, nulls included, so stale values are replaced. It does not touch
     * the before and after change fields or dateTime.
     */
    public void setReturnOrderData(final ReturnOrder returnOrderData) {
        orderRef = returnOrderData.orderRef;
        orderNumber = returnOrderData.orderNumber;
        orderStatus = returnOrderData.orderStatus;
        documentNumber = returnOrderData.documentNumber;
        counterpartyRecipient = returnOrderData.counterpartyRecipient;
        contactPersonRecipient = returnOrderData.contactPersonRecipient;
        deliveryCost = returnOrderData.deliveryCost;
        estimatedDeliveryDate = returnOrderData.estimatedDeliveryDate;
        expressWaybillNumber = returnOrderData.expressWaybillNumber;
        expressWaybillStatus = returnOrderData.expressWaybillStatus;
        recipientAddress = returnOrderData.recipientAddress;

        // An empty or null phone keeps the phone already stored instead of erasing it.
        if (!TextUtils.isEmpty(returnOrderData.phoneRecipient)) {
            recipientAdditionalServicesPhone = returnOrderData.phoneRecipient;
        }
        // The same rule as the phone: only a non-empty name replaces the stored one.
        if (!TextUtils.isEmpty(returnOrderData.recipientName)) {
            recipientName = returnOrderData.recipientName;
        }
    }

    /**
     * Copies the shared order fields, all before and after pairs and dateTime. Return-only fields
     * such as recipientAddress and deliveryCost keep their earlier values.
     */
    public void setChangeEWOrderData(final ChangeEwData changeEwOrderData) {
        orderRef = changeEwOrderData.orderRef;
        orderNumber = changeEwOrderData.orderNumber;
        orderStatus = changeEwOrderData.orderStatus;
        documentNumber = changeEwOrderData.documentNumber;

        beforeChangeSenderContactPerson = changeEwOrderData.beforeChangeSenderContactPerson;
        afterChangeSenderContactPerson = changeEwOrderData.afterChangeSenderContactPerson;
        beforeChangeSenderPhone = changeEwOrderData.beforeChangeSenderPhone;
        afterChangeSenderPhone = changeEwOrderData.afterChangeSenderPhone;
        beforeChangeRecipientContactPerson = changeEwOrderData.beforeChangeRecipientContactPerson;
        afterChangeRecipientContactPerson = changeEwOrderData.afterChangeRecipientContactPerson;
        beforeChangeRecipientPhone = changeEwOrderData.beforeChangeRecipientPhone;
        afterChangeRecipientPhone = changeEwOrderData.afterChangeRecipientPhone;
        beforeChangePayerType = changeEwOrderData.beforeChangePayerType;
        afterChangePayerType = changeEwOrderData.afterChangePayerType;
        dateTime = changeEwOrderData.dateTime;
    }

    /**
     * Storing "" and storing null give different results from hasAfterPaymentOnGoodsCost: true for
     * "" and false for null.
     */
    public void setAfterPaymentOnGoodsCost(final String afterPaymentOnGoodsCost) {
        this.afterPaymentOnGoodsCost = afterPaymentOnGoodsCost;
    }

    public void setRecipientDateTime(String recipientDateTime) {
        this.recipientDateTime = recipientDateTime;
    }

    public void setPreviousStatusCode(String previousStatusCode) {
        this.previousStatusCode = previousStatusCode;
    }

    public void setEstimatedDeliveryDate(String estimatedDeliveryDate) {
        this.estimatedDeliveryDate = estimatedDeliveryDate;
    }

    public void setScheduledDeliveryDate(String scheduledDeliveryDate) {
        this.scheduledDeliveryDate = scheduledDeliveryDate;
    }

    public void setPaymentStatus(String paymentStatus) {
        this.paymentStatus = paymentStatus;
    }

    public void setPaymentStatusDate(String paymentStatusDate) {
        this.paymentStatusDate = paymentStatusDate;
    }

    public void setExpressWaybillPaymentStatus(String expressWaybillPaymentStatus) {
        this.expressWaybillPaymentStatus = expressWaybillPaymentStatus;
    }

    /**
     * The values "WarehouseDoors" and "DoorsDoors" send getDeliveryDateForView down its courier
     * branch.
     */
    public void setServiceType(final String serviceType_ServiceType) {
        this.serviceType = serviceType_ServiceType;
    }

    public void setExpressWaybillNumber(String expressWaybillNumber) {
        this.expressWaybillNumber = expressWaybillNumber;
    }

    public void setExpressWaybillStatus(String expressWaybillStatus) {
        this.expressWaybillStatus = expressWaybillStatus;
    }

    /**
     * Only the exact values "Import" and "Export" are recognised by the international checks.
     */
    public void setInternationalDeliveryType(final String internationalDeliveryType) {
        this.internationalDeliveryType = internationalDeliveryType;
    }

    public void setPostomatV3CellReservationNumber(final boolean postomatV3CellReservationNumber) {
        this.postomatV3CellReservationNumber = postomatV3CellReservationNumber;
    }

    public void setPossibilityCreateReturn(boolean possibilityCreateReturn) {
        this.possibilityCreateReturn = possibilityCreateReturn;
    }

    /**
     * Autoboxes the primitive, so the field holds Boolean.TRUE or Boolean.FALSE, never null, after
     * this call.
     */
    public void setPossibilityTrusteeRecipient(boolean possibilityTrusteeRecipient) {
        this.possibilityTrusteeRecipient = possibilityTrusteeRecipient;
    }

    public void setPossibilityChangeEW(final boolean possibilityChangeEW) {
        this.possibilityChangeEW = possibilityChangeEW;
    }

    public void setPossibilityChangeDeliveryDateTimeIntervals(final boolean possibilityChangeDeliveryDateTimeIntervals) {
        this.possibilityChangeDeliveryDateTimeIntervals = possibilityChangeDeliveryDateTimeIntervals;
    }

    public void setPossibilityChangeCash2Card(final boolean possibilityChangeCash2Card) {
        this.possibilityChangeCash2Card = possibilityChangeCash2Card;
    }

    /**
     * Accepts null, which hasPossibilityCreateLightReturn then treats as false.
     */
    public void setPossibilityCreateLightReturn(final Boolean possibilityCreateLightReturn) {
        this.possibilityCreateLightReturn = possibilityCreateLightReturn;
    }

    public void setPossibilityCreateRefusal(boolean possibilityCreateRefusal) {
        this.possibilityCreateRefusal = possibilityCreateRefusal;
    }

    public void setPossibilityForRedirecting(boolean possibilityForRedirecting) {
        this.possibilityForRedirecting = possibilityForRedirecting;
    }

    public String getInternationalDeliveryType() {
        return internationalDeliveryType;
    }

    public String getNumber() {
        return number;
    }

    public void setCounterpartyRecipientDescription(final String counterpartyRecipientDescription) {
        this.counterpartyRecipientDescription = counterpartyRecipientDescription;
    }


    public void setPhoneSender(String senderPhoneNumber) {
        this.phoneSender = senderPhoneNumber;
    }

    public void setPhoneRecipient(String phoneRecipient) {
        this.phoneRecipient = phoneRecipient;
    }

    public float getAnnouncedPrice() {
        return announcedPrice;
    }

    public String getCargoDescriptionString() {
        return cargoDescriptionString;
    }

    public String getCargoReturnRefusal() {
        return cargoReturnRefusal;
    }

    public String getCitySender() {
        return citySender;
    }

    public String getDeliveryCost() {
        return deliveryCost;
    }

    public String getDeliveryTimeframe() {
        return deliveryTimeframe;
    }

    public int getFreeShipping() {
        return freeShipping;
    }

    public boolean getIsSubscribedForGCM() {
        return isSubscribedForGCM;
    }

    public String getLastCreatedOnTheBasisDateTime() {
        return lastCreatedOnTheBasisDateTime;
    }

    public String getLastCreatedOnTheBasisDocumentType() {
        return lastCreatedOnTheBasisDocumentType;
    }

    public String getLastCreatedOnTheBasisNumber() {
        return lastCreatedOnTheBasisNumber;
    }

    public String getLastCreatedOnTheBasisPayerType() {
        return lastCreatedOnTheBasisPayerType;
    }

    public String getLastTransactionDateTimeGm() {
        return lastTransactionDateTimeGm;
    }

    public String getLastTransactionStatusGm() {
        return lastTransactionStatusGm;
    }

    public long getOfficeDeliveryDate() {
        return officeDeliveryDate;
    }

    /**
     * Returns the field filled from the RecipientAddress JSON key, unlike getRecipientAddress,
     * which returns the order-data address.
     */
    public String getReceiverAddress() {
        return receiverAddress;
    }

    public String getRecipientDateTime() {
        return recipientDateTime;
    }

    public String getRedeliveryPaymentCardDescription() {
        return redeliveryPaymentCardDescription;
    }

    public String getRedeliveryPaymentCardRef() {
        return redeliveryPaymentCardRef;
    }

    public long getSendDate() {
        return sendDate;
    }

    /**
     * Delegates to isTracked, so both names read the same field.
     */
    public boolean getTracked() {
        return isTracked();
    }

    public String getWarehouseRecipientInternetAddressRef() {
        return warehouseRecipientInternetAddressRef;
    }

    public String getWarehouseRecipientRef() {
        return warehouseRecipientRef;
    }

    public String getWarehouseSenderInternetAddressRef() {
        return warehouseSenderInternetAddressRef;
    }

    public void setAfterChangePayerType(String afterChangePayerType) {
        this.afterChangePayerType = afterChangePayerType;
    }

    public void setAfterChangeRecipientContactPerson(String afterChangeRecipientContactPerson) {
        this.afterChangeRecipientContactPerson = afterChangeRecipientContactPerson;
    }

    public void setAfterChangeRecipientPhone(String afterChangeRecipientPhone) {
        this.afterChangeRecipientPhone = afterChangeRecipientPhone;
    }

    public void setAfterChangeSenderContactPerson(String afterChangeSenderContactPerson) {
        this.afterChangeSenderContactPerson = afterChangeSenderContactPerson;
    }

    public void setAfterChangeSenderPhone(String afterChangeSenderPhone) {
        this.afterChangeSenderPhone = afterChangeSenderPhone;
    }

    public void setAmountCommissionGM(float amountCommissionGM) {
        this.amountCommissionGM = amountCommissionGM;
    }

    public void setBeforeChangePayerType(String beforeChangePayerType) {
        this.beforeChangePayerType = beforeChangePayerType;
    }

    public void setBeforeChangeRecipientContactPerson(String beforeChangeRecipientContactPerson) {
        this.beforeChangeRecipientContactPerson = beforeChangeRecipientContactPerson;
    }

    public void setBeforeChangeRecipientPhone(String beforeChangeRecipientPhone) {
        this.beforeChangeRecipientPhone = beforeChangeRecipientPhone;
    }

    public void setBeforeChangeSenderContactPerson(String beforeChangeSenderContactPerson) {
        this.beforeChangeSenderContactPerson = beforeChangeSenderContactPerson;
    }

    public void setBeforeChangeSenderPhone(String beforeChangeSenderPhone) {
        this.beforeChangeSenderPhone = beforeChangeSenderPhone;
    }

    public void setClientBarcode(String clientBarcode) {
        this.clientBarcode = clientBarcode;
    }

    public void setContactPersonRecipient(String contactPersonRecipient) {
        this.contactPersonRecipient = contactPersonRecipient;
    }

    public void setCounterpartyRecipient(String counterpartyRecipient) {
        this.counterpartyRecipient = counterpartyRecipient;
    }

    public void setCounterpartyType(String counterpartyType) {
        this.counterpartyType = counterpartyType;
    }

    public void setDateTime(String dateTime) {
        this.dateTime = dateTime;
    }

    public void setLastCreatedOnTheBasisDateTime(String lastCreatedOnTheBasisDateTime) {
        this.lastCreatedOnTheBasisDateTime = lastCreatedOnTheBasisDateTime;
    }

    public void setLastCreatedOnTheBasisDocumentType(String lastCreatedOnTheBasisDocumentType) {
        this.lastCreatedOnTheBasisDocumentType = lastCreatedOnTheBasisDocumentType;
    }

    public void setLastCreatedOnTheBasisNumber(String lastCreatedOnTheBasisNumber) {
        this.lastCreatedOnTheBasisNumber = lastCreatedOnTheBasisNumber;
    }

    public void setLastCreatedOnTheBasisPayerType(String lastCreatedOnTheBasisPayerType) {
        this.lastCreatedOnTheBasisPayerType = lastCreatedOnTheBasisPayerType;
    }

    public void setLastTransactionDateTimeGm(String lastTransactionDateTimeGm) {
        this.lastTransactionDateTimeGm = lastTransactionDateTimeGm;
    }

    public void setLastTransactionStatusGm(String lastTransactionStatusGm) {
        this.lastTransactionStatusGm = lastTransactionStatusGm;
    }

    public void setMarketplacePartnerToken(String marketplacePartnerToken) {
        this.marketplacePartnerToken = marketplacePartnerToken;
    }

    public void setOnlineCreditStatus(String onlineCreditStatus) {
        this.onlineCreditStatus = onlineCreditStatus;
    }

    public void setOrderNumber(String orderNumber) {
        this.orderNumber = orderNumber;
    }

    public void setOrderRef(String orderRef) {
        this.orderRef = orderRef;
    }

    public void setOrderStatus(String orderStatus) {
        this.orderStatus = orderStatus;
    }

    public void setOwnerDocumentNumber(String ownerDocumentNumber) {
        this.ownerDocumentNumber = ownerDocumentNumber;
    }

    public void setOwnerDocumentType(String ownerDocumentType) {
        this.ownerDocumentType = ownerDocumentType;
    }

    /**
     * clearAdditionalServiceOrderData does not reset this phone, so a value set here stays until
     * replaced.
     */
    public void setRecipientAdditionalServicesPhone(String recipientAdditionalServicesPhone) {
        this.recipientAdditionalServicesPhone = recipientAdditionalServicesPhone;
    }

    /**
     * setReturnOrderData overwrites this only with a non-empty name, while
     * clearAdditionalServiceOrderData sets it to null.
     */
    public void setRecipientName(String recipientName) {
        this.recipientName = recipientName;
    }

    public void setRedeliveryServiceCost(float redeliveryServiceCost) {
        this.redeliveryServiceCost = redeliveryServiceCost;
    }

    public void setSecurePayment(boolean securePayment) {
        this.securePayment = securePayment;
    }

    public void setSumBeforeCheckWeight(String sumBeforeCheckWeight) {
        this.sumBeforeCheckWeight = sumBeforeCheckWeight;
    }

    public void setUndeliveryReasonsSubtypeDescription(String undeliveryReasonsSubtypeDescription) {
        this.undeliveryReasonsSubtypeDescription = undeliveryReasonsSubtypeDescription;
    }

    public void setWareHouseRecipient(String wareHouseRecipient) {
        this.wareHouseRecipient = wareHouseRecipient;
    }

}
