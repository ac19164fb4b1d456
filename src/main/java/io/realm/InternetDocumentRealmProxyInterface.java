package io.realm;

/**
 * Sets out the accessor pairs for one stored internet document record. It covers sender and
 * recipient details, cities and warehouses, costs and weights, delivery and status fields, card
 * payment flags, and archive or offline-deletion marks. Each persisted field has a realmGet$
 * reader and a realmSet$ writer of the same type, the shape Realm's proxies use to route field
 * access to the stored row. The interface holds no logic, so every rule about how fields relate
 * lives with the callers. Several values appear in two forms, such as a status code as String and
 * as int, so writers must keep both in step. Changing a name or type changes the schema and needs
 * a migration.
 */
public interface InternetDocumentRealmProxyInterface {
    public String realmGet$warehouseRecipientRef();
    public void realmSet$warehouseRecipientRef(String value);
    /**
     * sendDate is a long timestamp, while dateCreated, dateTime and dateLastUpdatedStatus are
     * Strings; only the long fields compare numerically without parsing.
     */
    public long realmGet$sendDate();
    public void realmSet$sendDate(long value);
    public String realmGet$additionalInformation();
    public void realmSet$additionalInformation(String value);
    /**
     * afterPaymentOnGoodsCost is a float, but backwardDeliverySum just below is a String, so the
     * two amounts cannot be compared until the String is parsed.
     */
    public float realmGet$afterPaymentOnGoodsCost();
    public void realmSet$afterPaymentOnGoodsCost(float value);
    public String realmGet$backwardDeliverySum();
    public void realmSet$backwardDeliverySum(String value);
    /**
     * citySender is text beside citySenderRef further down, and cityRecipient pairs with
     * cityRecipientRef the same way; each setter is separate, so changing a ref does not refresh
     * its text.
     */
    public String realmGet$citySender();
    public void realmSet$citySender(String value);
    public String realmGet$contactSender();
    public void realmSet$contactSender(String value);
    public String realmGet$senderAddressDescription();
    public void realmSet$senderAddressDescription(String value);
    /**
     * Document identifiers are held as Strings, here and in number, secondNumber and eWNumber
     * below, which keeps leading zeros that an int would drop, since "0012" parsed as an int
     * becomes 12.
     */
    public String realmGet$expressWaybill();
    public void realmSet$expressWaybill(String value);
    public String realmGet$payerType();
    public void realmSet$payerType(String value);
    public String realmGet$paymentMethod();
    public void realmSet$paymentMethod(String value);
    public String realmGet$route();
    public void realmSet$route(String value);
    public String realmGet$counterpartyType();
    public void realmSet$counterpartyType(String value);
    public String realmGet$dateLastUpdatedStatus();
    public void realmSet$dateLastUpdatedStatus(String value);
    public String realmGet$statePayName();
    public void realmSet$statePayName(String value);
    /**
     * isArchive is a primitive flag; like isDeletedOffline and isDocumentNotAdded further down, it
     * can only be true or false, never unset.
     */
    public boolean realmGet$isArchive();
    public void realmSet$isArchive(boolean value);
    public String realmGet$statementOfAcceptanceTransferCargoID();
    public void realmSet$statementOfAcceptanceTransferCargoID(String value);
    public String realmGet$backwardDeliveryCargoType();
    public void realmSet$backwardDeliveryCargoType(String value);
    /**
     * wareHouseRecipientNumber is an int, while wareHouseRecipient and warehouseRecipientRef are
     * Strings; the three are set separately, and nothing here ties them together.
     */
    public int realmGet$wareHouseRecipientNumber();
    public void realmSet$wareHouseRecipientNumber(int value);
    public String realmGet$number();
    public void realmSet$number(String value);
    public String realmGet$recipientAddressDescription();
    public void realmSet$recipientAddressDescription(String value);
    /**
     * redelivery and fulfillment are ints, not booleans, so they can hold values other than 0 and
     * 1.
     */
    public int realmGet$redelivery();
    public void realmSet$redelivery(int value);
    public int realmGet$fulfillment();
    public void realmSet$fulfillment(int value);
    public String realmGet$recipientsPhone();
    public void realmSet$recipientsPhone(String value);
    /**
     * dateAdded is a long, unlike the String dates around it, so it can serve for numeric
     * ordering.
     */
    public long realmGet$dateAdded();
    public void realmSet$dateAdded(long value);
    public String realmGet$preferredDeliveryDate();
    public void realmSet$preferredDeliveryDate(String value);
    /**
     * cost is a String, while documentCost below is a float; setting one does not update the
     * other.
     */
    public String realmGet$cost();
    public void realmSet$cost(String value);
    public String realmGet$sender();
    public void realmSet$sender(String value);
    public String realmGet$recipientAddress();
    public void realmSet$recipientAddress(String value);
    public String realmGet$recipientContactPhone();
    public void realmSet$recipientContactPhone(String value);
    public String realmGet$recipient();
    public void realmSet$recipient(String value);
    public String realmGet$recipientPost();
    public void realmSet$recipientPost(String value);
    public String realmGet$recipientFullName();
    public void realmSet$recipientFullName(String value);
    public String realmGet$scheduledDeliveryDate();
    public void realmSet$scheduledDeliveryDate(String value);
    public boolean realmGet$isOpen();
    public void realmSet$isOpen(boolean value);
    public String realmGet$ref();
    public void realmSet$ref(String value);
    /**
     * redeliverySum is an int here but a float in DocumentsTrackingRealmProxyInterface; moving
     * 99.5f into this field with an (int) cast stores 99.
     */
    public int realmGet$redeliverySum();
    public void realmSet$redeliverySum(int value);
    public String realmGet$packingNumber();
    public void realmSet$packingNumber(String value);
    public String realmGet$infoRegClientBarcodes();
    public void realmSet$infoRegClientBarcodes(String value);
    /**
     * The lastCreatedOnTheBasis values, namely document type, payer type, date time and number
     * further down, are separate Strings, so updating one leaves the others as they were.
     */
    public String realmGet$lastCreatedOnTheBasisDocumentType();
    public void realmSet$lastCreatedOnTheBasisDocumentType(String value);
    public String realmGet$lastCreatedOnTheBasisPayerType();
    public void realmSet$lastCreatedOnTheBasisPayerType(String value);
    public String realmGet$lastModificationDate();
    public void realmSet$lastModificationDate(String value);
    public String realmGet$lastCreatedOnTheBasisDateTime();
    public void realmSet$lastCreatedOnTheBasisDateTime(String value);
    public String realmGet$secondNumber();
    public void realmSet$secondNumber(String value);
    public String realmGet$dimensions();
    public void realmSet$dimensions(String value);
    public String realmGet$scanSheetNumber();
    public void realmSet$scanSheetNumber(String value);
    public boolean realmGet$isAttachedTtn();
    public void realmSet$isAttachedTtn(boolean value);
    public String realmGet$rejectionReason();
    public void realmSet$rejectionReason(String value);
    public String realmGet$loyaltyCard();
    public void realmSet$loyaltyCard(String value);
    public String realmGet$status();
    public void realmSet$status(String value);
    /**
     * statusCode is text and statusCodeInteger below is an int; to stay in agreement both must be
     * written, for example "9" and 9, or ordering by the int will not match the text.
     */
    public String realmGet$statusCode();
    public void realmSet$statusCode(String value);
    public String realmGet$seatsAmount();
    public void realmSet$seatsAmount(String value);
    public boolean realmGet$isDeletedOffline();
    public void realmSet$isDeletedOffline(boolean value);
    public String realmGet$thirdPerson();
    public void realmSet$thirdPerson(String value);
    public String realmGet$marketplacePartnerToken();
    public void realmSet$marketplacePartnerToken(String value);
    public String realmGet$marketplacePartnerDescription();
    public void realmSet$marketplacePartnerDescription(String value);
    /**
     * previousStatusCode is a String like statusCode, so the current code can be copied into it
     * unchanged before statusCode is overwritten.
     */
    public String realmGet$previousStatusCode();
    public void realmSet$previousStatusCode(String value);
    public String realmGet$recipientDateTime();
    public void realmSet$recipientDateTime(String value);
    public String realmGet$receiptDate();
    public void realmSet$receiptDate(String value);
    public String realmGet$deliveryName();
    public void realmSet$deliveryName(String value);
    public int realmGet$statusCodeInteger();
    public void realmSet$statusCodeInteger(int value);
    /**
     * deliveryDate is a long, while deliveryDateFrom, preferredDeliveryDate and
     * scheduledDeliveryDate are Strings, so only this one compares numerically.
     */
    public long realmGet$deliveryDate();
    public void realmSet$deliveryDate(long value);
    public String realmGet$state();
    public void realmSet$state(String value);
    public String realmGet$statePayId();
    public void realmSet$statePayId(String value);
    /**
     * checkWeight, documentWeight and documentCost are primitive floats with no null state, so an
     * absent weight or cost can only appear as 0.0f.
     */
    public float realmGet$checkWeight();
    public void realmSet$checkWeight(float value);
    public String realmGet$serviceType();
    public void realmSet$serviceType(String value);
    public String realmGet$cargoDescriptionString();
    public void realmSet$cargoDescriptionString(String value);
    public String realmGet$redeliveryPayer();
    public void realmSet$redeliveryPayer(String value);
    public String realmGet$lastTransactionStatusGm();
    public void realmSet$lastTransactionStatusGm(String value);
    /**
     * statusCodePayment is an int while statePayName and statePayId are Strings, so payment state
     * exists in both numeric and text form, and each form must be set on its own.
     */
    public int realmGet$statusCodePayment();
    public void realmSet$statusCodePayment(int value);
    public String realmGet$note();
    public void realmSet$note(String value);
    public String realmGet$lastTransactionDateTimeGm();
    public void realmSet$lastTransactionDateTimeGm(String value);
    public String realmGet$undeliveryReasonsSubtypeDescription();
    public void realmSet$undeliveryReasonsSubtypeDescription(String value);
    /**
     * saturdayDeliveryString and saturdayDelivery further down are both Strings kept as separate
     * fields; writing one leaves the other as it was.
     */
    public String realmGet$saturdayDeliveryString();
    public void realmSet$saturdayDeliveryString(String value);
    /**
     * backwardDeliveryMoney is an int, while backwardDeliverySum above is a String holding what
     * may be a related amount in text form.
     */
    public int realmGet$backwardDeliveryMoney();
    public void realmSet$backwardDeliveryMoney(int value);
    public String realmGet$dateCreated();
    public void realmSet$dateCreated(String value);
    public String realmGet$wareHouseRecipient();
    public void realmSet$wareHouseRecipient(String value);
    public String realmGet$eWNumber();
    public void realmSet$eWNumber(String value);
    /**
     * carCall, posted, vip, printed, deletionMark and forwarding are Strings, not booleans, so any
     * true or false reading depends on the text that callers store.
     */
    public String realmGet$carCall();
    public void realmSet$carCall(String value);
    public String realmGet$dateTime();
    public void realmSet$dateTime(String value);
    public String realmGet$posted();
    public void realmSet$posted(String value);
    public String realmGet$saturdayDelivery();
    public void realmSet$saturdayDelivery(String value);
    public String realmGet$vip();
    public void realmSet$vip(String value);
    public String realmGet$contactRecipient();
    public void realmSet$contactRecipient(String value);
    public String realmGet$deliveryDateFrom();
    public void realmSet$deliveryDateFrom(String value);
    public String realmGet$cargoType();
    public void realmSet$cargoType(String value);
    public String realmGet$numberOfFloorsLifting();
    public void realmSet$numberOfFloorsLifting(String value);
    public String realmGet$cityRecipientRef();
    public void realmSet$cityRecipientRef(String value);
    public String realmGet$citySenderRef();
    public void realmSet$citySenderRef(String value);
    public String realmGet$cityRecipient();
    public void realmSet$cityRecipient(String value);
    public float realmGet$documentWeight();
    public void realmSet$documentWeight(float value);
    public float realmGet$documentCost();
    public void realmSet$documentCost(float value);
    /**
     * sumBeforeCheckWeight spells Check with a capital here, while the tracking interface uses
     * sumBeforecheckWeight, so each accessor must be called by its exact name.
     */
    public String realmGet$sumBeforeCheckWeight();
    public void realmSet$sumBeforeCheckWeight(String value);
    public String realmGet$printed();
    public void realmSet$printed(String value);
    /**
     * bCardPaymentCancelled and bCardPaymentPayed are independent flags, so nothing here stops
     * both from being true at once; cardPaymentRef is a separate String.
     */
    public boolean realmGet$bCardPaymentCancelled();
    public void realmSet$bCardPaymentCancelled(boolean value);
    public boolean realmGet$tracked();
    public void realmSet$tracked(boolean value);
    public String realmGet$changedDataEW();
    public void realmSet$changedDataEW(String value);
    public boolean realmGet$isDocumentNotAdded();
    public void realmSet$isDocumentNotAdded(boolean value);
    public String realmGet$cardPaymentRef();
    public void realmSet$cardPaymentRef(String value);
    public boolean realmGet$bCardPaymentPayed();
    public void realmSet$bCardPaymentPayed(boolean value);
    public String realmGet$deletionMark();
    public void realmSet$deletionMark(String value);
    public String realmGet$forwarding();
    public void realmSet$forwarding(String value);
    public String realmGet$lastCreatedOnTheBasisNumber();
    public void realmSet$lastCreatedOnTheBasisNumber(String value);
    public String realmGet$recipientDescription();
    public void realmSet$recipientDescription(String value);
    public String realmGet$redeliveryNum();
    public void realmSet$redeliveryNum(String value);
    /**
     * senderAddress and senderAddressDescription above are separate Strings, as are
     * recipientAddress and recipientAddressDescription, so changing an address does not rewrite
     * its description.
     */
    public String realmGet$senderAddress();
    public void realmSet$senderAddress(String value);
    public String realmGet$senderDescription();
    public void realmSet$senderDescription(String value);
    public String realmGet$sendersPhone();
    public void realmSet$sendersPhone(String value);
}
