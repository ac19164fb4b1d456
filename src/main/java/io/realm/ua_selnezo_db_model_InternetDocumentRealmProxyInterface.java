/*
 * Declares the accessor contract for the largest stored record here, with a realmGet$ reader and a
 * realmSet$ writer for each field. Realm's proxy class implements these so that, on a managed
 * object, each call reads or writes the database row, and the setters then need an open write
 * transaction on the Realm. Most fields are Strings; the rest are primitive numbers or flags, one
 * boxed Boolean, three RealmList to-many links and two single-object links, so null handling and
 * default values differ by field type.
 */
package io.realm;

import ua.selnezo.api.EN.OptionsSeat;
import ua.selnezo.db.model.RedeliveryPaymentCard;
import ua.selnezo.db.model.SafeServiceData;
import ua.selnezo.db.model.SettlmentAddressData;

/**
 * Each method name is realmGet$ or realmSet$ followed by the exact field name, including its case,
 * which is how Realm ties an accessor to its column; renaming a model field means renaming both
 * methods here.
 */
public interface ua_selnezo_db_model_InternetDocumentRealmProxyInterface {
    /**
     * Primitive boolean flags like this one read false until set and cannot store null.
     */
    public boolean realmGet$isOpen();
    public void realmSet$isOpen(boolean value);
    public String realmGet$ref();
    public void realmSet$ref(String value);
    public String realmGet$number();
    public void realmSet$number(String value);
    public String realmGet$secondNumber();
    public void realmSet$secondNumber(String value);
    /**
     * Some time values are Strings, such as dateTime and dateCreated, while others, such as
     * dateAdded, are longs, so the two kinds can't be compared or sorted together without first
     * parsing the Strings.
     */
    public String realmGet$dateTime();
    public void realmSet$dateTime(String value);
    public String realmGet$sendersPhone();
    public void realmSet$sendersPhone(String value);
    public String realmGet$state();
    public void realmSet$state(String value);
    /**
     * An int tops out at 2147483647, so a caller holding a wider number must narrow it first, and
     * narrowing wraps: 2147483648L becomes -2147483648.
     */
    public int realmGet$redeliverySum();
    public void realmSet$redeliverySum(int value);
    public String realmGet$redeliveryNum();
    public void realmSet$redeliveryNum(String value);
    public String realmGet$redeliveryPayer();
    public void realmSet$redeliveryPayer(String value);
    public String realmGet$status();
    public void realmSet$status(String value);
    public String realmGet$dateCreated();
    public void realmSet$dateCreated(String value);
    public boolean realmGet$tracked();
    public void realmSet$tracked(boolean value);
    public String realmGet$eWNumber();
    public void realmSet$eWNumber(String value);
    public String realmGet$sender();
    public void realmSet$sender(String value);
    public String realmGet$senderAddress();
    public void realmSet$senderAddress(String value);
    public String realmGet$contactSender();
    public void realmSet$contactSender(String value);
    public String realmGet$recipient();
    public void realmSet$recipient(String value);
    public String realmGet$recipientAddress();
    public void realmSet$recipientAddress(String value);
    public String realmGet$contactRecipient();
    public void realmSet$contactRecipient(String value);
    public String realmGet$recipientsPhone();
    public void realmSet$recipientsPhone(String value);
    public String realmGet$redBoxBarcode();
    public void realmSet$redBoxBarcode(String value);
    public boolean realmGet$isAttachedTtn();
    public void realmSet$isAttachedTtn(boolean value);
    public String realmGet$statePayId();
    public void realmSet$statePayId(String value);
    public String realmGet$statePayName();
    public void realmSet$statePayName(String value);
    /**
     * Being a long, dateAdded sorts numerically, unlike the String dates above.
     */
    public long realmGet$dateAdded();
    public void realmSet$dateAdded(long value);
    public String realmGet$packingNumber();
    public void realmSet$packingNumber(String value);
    public String realmGet$printed();
    public void realmSet$printed(String value);
    public String realmGet$deletionMark();
    public void realmSet$deletionMark(String value);
    public String realmGet$posted();
    public void realmSet$posted(String value);
    public String realmGet$scanSheetNumber();
    public void realmSet$scanSheetNumber(String value);
    /**
     * seatsAmount is a String, so using it as a count needs parsing, and a non-numeric value would
     * make Integer.parseInt throw.
     */
    public String realmGet$seatsAmount();
    public void realmSet$seatsAmount(String value);
    public boolean realmGet$isArchive();
    public void realmSet$isArchive(boolean value);
    public String realmGet$promocode();
    public void realmSet$promocode(String value);
    public String realmGet$lightReturnNumber();
    public void realmSet$lightReturnNumber(String value);
    /**
     * The only boxed Boolean in the interface, so besides true and false it can carry null, which
     * callers must check before unboxing to avoid a NullPointerException.
     */
    public Boolean realmGet$canBeEdit();
    public void realmSet$canBeEdit(Boolean value);
    public String realmGet$lastModificationDate();
    public void realmSet$lastModificationDate(String value);
    public String realmGet$recipientContactPhone();
    public void realmSet$recipientContactPhone(String value);
    public int realmGet$marketPlaceSecurePayment();
    public void realmSet$marketPlaceSecurePayment(int value);
    /**
     * deliveryDate and sendDate are longs, while preferredDeliveryDate and scheduledDeliveryDate
     * further down are Strings.
     */
    public long realmGet$deliveryDate();
    public void realmSet$deliveryDate(long value);
    public long realmGet$sendDate();
    public void realmSet$sendDate(long value);
    /**
     * On a managed object, a RealmList getter returns the live list held by the Realm, so adding
     * or removing items changes stored data and needs a write transaction.
     */
    public RealmList<SafeServiceData> realmGet$safeServiceData();
    public void realmSet$safeServiceData(RealmList<SafeServiceData> value);
    public String realmGet$parcelFromPostomatStatus();
    public void realmSet$parcelFromPostomatStatus(String value);
    public String realmGet$rejectionReason();
    public void realmSet$rejectionReason(String value);
    public boolean realmGet$isDocumentNotAdded();
    public void realmSet$isDocumentNotAdded(boolean value);
    public String realmGet$dateLastUpdatedStatus();
    public void realmSet$dateLastUpdatedStatus(String value);
    public String realmGet$statusCode();
    public void realmSet$statusCode(String value);
    public String realmGet$securePayment();
    public void realmSet$securePayment(String value);
    public String realmGet$recipientDateTime();
    public void realmSet$recipientDateTime(String value);
    public String realmGet$lastTransactionDateTimeGm();
    public void realmSet$lastTransactionDateTimeGm(String value);
    public String realmGet$postomatCode();
    public void realmSet$postomatCode(String value);
    /**
     * postomatCodeDate is a long kept apart from the String postomatCode, and neither setter
     * touches the other.
     */
    public long realmGet$postomatCodeDate();
    public void realmSet$postomatCodeDate(long value);
    public long realmGet$paymentTime();
    public void realmSet$paymentTime(long value);
    /**
     * statusCode and statusCodeInteger are two separate columns, and setting one does not update
     * the other, so code that changes the status must set both to keep them in step.
     */
    public int realmGet$statusCodeInteger();
    public void realmSet$statusCodeInteger(int value);
    public int realmGet$fulfillment();
    public void realmSet$fulfillment(int value);
    public int realmGet$redelivery();
    public void realmSet$redelivery(int value);
    public int realmGet$statusCodePayment();
    public void realmSet$statusCodePayment(int value);
    public boolean realmGet$bCardPaymentPayed();
    public void realmSet$bCardPaymentPayed(boolean value);
    public String realmGet$cardPaymentRef();
    public void realmSet$cardPaymentRef(String value);
    public boolean realmGet$bCardPaymentCancelled();
    public void realmSet$bCardPaymentCancelled(boolean value);
    /**
     * backwardDeliveryMoney is an int while backwardDeliverySum is a String, so their types don't
     * keep them consistent, and the String amount must be parsed before any arithmetic.
     */
    public int realmGet$backwardDeliveryMoney();
    public void realmSet$backwardDeliveryMoney(int value);
    public String realmGet$backwardDeliverySum();
    public void realmSet$backwardDeliverySum(String value);
    public String realmGet$backwardDeliveryCargoType();
    public void realmSet$backwardDeliveryCargoType(String value);
    /**
     * Holds the same SafeServiceData element type as safeServiceData, so only the getter used
     * tells which list an item came from; the item itself does not.
     */
    public RealmList<SafeServiceData> realmGet$backwardDeliveryData();
    public void realmSet$backwardDeliveryData(RealmList<SafeServiceData> value);
    /**
     * OptionsSeat sits outside the db.model package, but as a RealmList element that is not a
     * primitive it must itself be a Realm model class.
     */
    public RealmList<OptionsSeat> realmGet$optionsSeats();
    public void realmSet$optionsSeats(RealmList<OptionsSeat> value);
    public String realmGet$cost();
    public void realmSet$cost(String value);
    public String realmGet$senderDescription();
    public void realmSet$senderDescription(String value);
    public String realmGet$counterpartyType();
    public void realmSet$counterpartyType(String value);
    public String realmGet$note();
    public void realmSet$note(String value);
    public String realmGet$additionalInformation();
    public void realmSet$additionalInformation(String value);
    public String realmGet$cargoDescriptionString();
    public void realmSet$cargoDescriptionString(String value);
    public String realmGet$recipientDescription();
    public void realmSet$recipientDescription(String value);
    public String realmGet$serviceType();
    public void realmSet$serviceType(String value);
    public String realmGet$payerType();
    public void realmSet$payerType(String value);
    public String realmGet$paymentMethod();
    public void realmSet$paymentMethod(String value);
    public String realmGet$cargoType();
    public void realmSet$cargoType(String value);
    public boolean realmGet$lightReturn();
    public void realmSet$lightReturn(boolean value);
    /**
     * Float fields keep only about seven significant digits: a float set to 1234567.89f reads back
     * as 1234567.875.
     */
    public float realmGet$documentWeight();
    public void realmSet$documentWeight(float value);
    public String realmGet$previousStatusCode();
    public void realmSet$previousStatusCode(String value);
    public String realmGet$numberOfFloorsLifting();
    public void realmSet$numberOfFloorsLifting(String value);
    public String realmGet$undeliveryReasonsSubtypeDescription();
    public void realmSet$undeliveryReasonsSubtypeDescription(String value);
    public String realmGet$saturdayDeliveryString();
    public void realmSet$saturdayDeliveryString(String value);
    public String realmGet$vip();
    public void realmSet$vip(String value);
    public String realmGet$marketplacePartnerToken();
    public void realmSet$marketplacePartnerToken(String value);
    public String realmGet$loyaltyCard();
    public void realmSet$loyaltyCard(String value);
    public String realmGet$marketplacePartnerDescription();
    public void realmSet$marketplacePartnerDescription(String value);
    public String realmGet$warehouseRecipientRef();
    public void realmSet$warehouseRecipientRef(String value);
    public String realmGet$route();
    public void realmSet$route(String value);
    public String realmGet$carCall();
    public void realmSet$carCall(String value);
    public String realmGet$statementOfAcceptanceTransferCargoID();
    public void realmSet$statementOfAcceptanceTransferCargoID(String value);
    public String realmGet$changedDataEW();
    public void realmSet$changedDataEW(String value);
    /**
     * checkWeight is a float while sumBeforeCheckWeight is a String, so comparing them needs a
     * parse.
     */
    public float realmGet$checkWeight();
    public void realmSet$checkWeight(float value);
    public float realmGet$afterPaymentOnGoodsCost();
    public void realmSet$afterPaymentOnGoodsCost(float value);
    public String realmGet$preferredDeliveryDate();
    public void realmSet$preferredDeliveryDate(String value);
    public String realmGet$sumBeforeCheckWeight();
    public void realmSet$sumBeforeCheckWeight(String value);
    public String realmGet$lastTransactionStatusGm();
    public void realmSet$lastTransactionStatusGm(String value);
    public String realmGet$recipientFullName();
    public void realmSet$recipientFullName(String value);
    public String realmGet$recipientWarehouseTypeRef();
    public void realmSet$recipientWarehouseTypeRef(String value);
    public String realmGet$recipientPost();
    public void realmSet$recipientPost(String value);
    /**
     * This int is a separate column from the String wareHouseRecipient near the end, and neither
     * setter updates the other.
     */
    public int realmGet$wareHouseRecipientNumber();
    public void realmSet$wareHouseRecipientNumber(int value);
    public String realmGet$dimensions();
    public void realmSet$dimensions(String value);
    public String realmGet$forwarding();
    public void realmSet$forwarding(String value);
    public String realmGet$cargoReturnRefusal();
    public void realmSet$cargoReturnRefusal(String value);
    public String realmGet$citySender();
    public void realmSet$citySender(String value);
    public String realmGet$senderPostomatReservationDateTime();
    public void realmSet$senderPostomatReservationDateTime(String value);
    public String realmGet$cityRecipient();
    public void realmSet$cityRecipient(String value);
    /**
     * Stored as an int, so an unset value reads as 0 rather than null.
     */
    public int realmGet$elevatorRecipient();
    public void realmSet$elevatorRecipient(int value);
  /**
   * A single-object link: on a managed object, the getter returns the linked row as a managed
   * object, or null when no link is set.
   */
  public RedeliveryPaymentCard realmGet$redeliveryPaymentCard();
  public void realmSet$redeliveryPaymentCard(RedeliveryPaymentCard value);
    /**
     * Like the card link above, this is a to-one link that may be null, so callers must check it
     * before reading its fields.
     */
    public SettlmentAddressData realmGet$settlmentAddressData();
    public void realmSet$settlmentAddressData(SettlmentAddressData value);
    /**
     * Another float, so the seven-digit precision limit noted for documentWeight applies, which
     * matters when this value is used as a cost.
     */
    public float realmGet$documentCost();
    public void realmSet$documentCost(float value);
    public String realmGet$deliveryName();
    public void realmSet$deliveryName(String value);
    public String realmGet$cityRecipientRef();
    public void realmSet$cityRecipientRef(String value);
    public String realmGet$saturdayDelivery();
    public void realmSet$saturdayDelivery(String value);
    public String realmGet$senderAddressDescription();
    public void realmSet$senderAddressDescription(String value);
    public String realmGet$recipientAddressDescription();
    public void realmSet$recipientAddressDescription(String value);
  public String realmGet$EDRPOU();
  public void realmSet$EDRPOU(String value);
    public String realmGet$citySenderRef();
    public void realmSet$citySenderRef(String value);
    public String realmGet$deliveryDateFrom();
    public void realmSet$deliveryDateFrom(String value);
    public String realmGet$expressWaybill();
    public void realmSet$expressWaybill(String value);
    public String realmGet$infoRegClientBarcodes();
    public void realmSet$infoRegClientBarcodes(String value);
    /**
     * A primitive flag, so a row whose flag was never set reads false.
     */
    public boolean realmGet$isDeletedOffline();
    public void realmSet$isDeletedOffline(boolean value);
    public String realmGet$lastCreatedOnTheBasisDateTime();
    public void realmSet$lastCreatedOnTheBasisDateTime(String value);
    public String realmGet$lastCreatedOnTheBasisDocumentType();
    public void realmSet$lastCreatedOnTheBasisDocumentType(String value);
    public String realmGet$lastCreatedOnTheBasisNumber();
    public void realmSet$lastCreatedOnTheBasisNumber(String value);
    public String realmGet$lastCreatedOnTheBasisPayerType();
    public void realmSet$lastCreatedOnTheBasisPayerType(String value);
    public String realmGet$receiptDate();
    public void realmSet$receiptDate(String value);
    public String realmGet$scheduledDeliveryDate();
    public void realmSet$scheduledDeliveryDate(String value);
    public String realmGet$thirdPerson();
    public void realmSet$thirdPerson(String value);
    /**
     * The last field pair; adding a field to the model means adding a matching get and set pair
     * here, plus a schema migration for existing databases.
     */
    public String realmGet$wareHouseRecipient();
    public void realmSet$wareHouseRecipient(String value);
}
