/*
 * Declares the read and write contract for one stored shipment status record, with a realmGet$
 * method followed by its realmSet$ partner for every field. Realm sends the model object's field
 * access through these methods, so a managed instance reads and writes its database row while an
 * unmanaged one keeps plain fields. No method calls another, so the order of calls is free. Any
 * setter used on a managed object must still run inside a Realm write transaction. Field types are
 * mixed on purpose of storage: primitives never hold null, boxed Boolean fields can, and many
 * numbers and dates are kept as String.
 */
package io.realm;

public interface ua_selnezo_db_model_StatusDocumentsRealmProxyInterface {
    /**
     * The record carries both number and documentNumber as separate Strings, and nothing here
     * keeps them equal, so code that looks a record up must use the same one that was written.
     */
    public String realmGet$number();
    public void realmSet$number(String value);
    public String realmGet$documentNumber();
    public void realmSet$documentNumber(String value);
    /**
     * Status appears as text in status, as a String in statusCode and as an int in
     * statusCodeInteger; each setter writes only its own field, so a caller that changes one must
     * set the others itself to keep them consistent.
     */
    public String realmGet$status();
    public void realmSet$status(String value);
    public String realmGet$statusCode();
    public void realmSet$statusCode(String value);
    /**
     * Weights and the announced price are float, so a value such as 0.1 is stored approximately,
     * and an unset value reads as 0.0 rather than null.
     */
    public float realmGet$documentWeight();
    public void realmSet$documentWeight(float value);
    public String realmGet$warehouseRecipientRef();
    public void realmSet$warehouseRecipientRef(String value);
    /**
     * Date-like fields use two storage types: some are String, and deliveryDate, dateAdded,
     * sendDate, officeDeliveryDate, paymentTime and postomatCodeDate are long. A caller must
     * convert with the type each field actually has, and an unset long reads as 0, not null.
     */
    public String realmGet$scheduledDeliveryDate();
    public void realmSet$scheduledDeliveryDate(String value);
    public long realmGet$deliveryDate();
    public void realmSet$deliveryDate(long value);
    public String realmGet$actualDeliveryDate();
    public void realmSet$actualDeliveryDate(String value);
    public String realmGet$citySenderRef();
    public void realmSet$citySenderRef(String value);
    public String realmGet$cityRecipientRef();
    public void realmSet$cityRecipientRef(String value);
    public String realmGet$cargoDescriptionString();
    public void realmSet$cargoDescriptionString(String value);
    public String realmGet$warehouseRecipientInternetAddressRef();
    public void realmSet$warehouseRecipientInternetAddressRef(String value);
    public String realmGet$additionalInformationEW();
    public void realmSet$additionalInformationEW(String value);
    public String realmGet$paymentMethod();
    public void realmSet$paymentMethod(String value);
    public String realmGet$cargoType();
    public void realmSet$cargoType(String value);
    /**
     * Primitive boolean flags such as this one read as false when never set, so an unset flag
     * cannot be told apart from a stored false.
     */
    public boolean realmGet$isAttachedTtn();
    public void realmSet$isAttachedTtn(boolean value);
    public String realmGet$dateCreated();
    public void realmSet$dateCreated(String value);
    public String realmGet$phoneSender();
    public void realmSet$phoneSender(String value);
    public String realmGet$citySender();
    public void realmSet$citySender(String value);
    public String realmGet$cityRecipient();
    public void realmSet$cityRecipient(String value);
    public float realmGet$announcedPrice();
    public void realmSet$announcedPrice(float value);
    public String realmGet$recipientFullName();
    public void realmSet$recipientFullName(String value);
    public String realmGet$recipientName();
    public void realmSet$recipientName(String value);
    public String realmGet$recipientAddress();
    public void realmSet$recipientAddress(String value);
    public String realmGet$recipientAdditionalServicesPhone();
    public void realmSet$recipientAdditionalServicesPhone(String value);
    public String realmGet$receiverAddress();
    public void realmSet$receiverAddress(String value);
    public String realmGet$recipientFullNameEW();
    public void realmSet$recipientFullNameEW(String value);
    public String realmGet$warehouseSenderInternetAddressRef();
    public void realmSet$warehouseSenderInternetAddressRef(String value);
    public float realmGet$checkWeight();
    public void realmSet$checkWeight(float value);
    public String realmGet$postomatCode();
    public void realmSet$postomatCode(String value);
    public String realmGet$seatsAmount();
    public void realmSet$seatsAmount(String value);
    public String realmGet$undeliveryReasonsSubtypeDescription();
    public void realmSet$undeliveryReasonsSubtypeDescription(String value);
    public String realmGet$refEW();
    public void realmSet$refEW(String value);
    public float realmGet$amountCommissionGM();
    public void realmSet$amountCommissionGM(float value);
    public String realmGet$orderNumber();
    public void realmSet$orderNumber(String value);
    public String realmGet$orderRef();
    public void realmSet$orderRef(String value);
    /**
     * Unlike its neighbours this flag has no is prefix, so it appears as realmGet$tracked and
     * realmSet$tracked; any code that builds accessor names from a prefix pattern has to allow for
     * both styles.
     */
    public boolean realmGet$tracked();
    public void realmSet$tracked(boolean value);
    public String realmGet$counterpartyRecipient();
    public void realmSet$counterpartyRecipient(String value);
    public String realmGet$deliveryTimeframe();
    public void realmSet$deliveryTimeframe(String value);
    public String realmGet$paymentStatus();
    public void realmSet$paymentStatus(String value);
    /**
     * Payment status is kept twice: as text in paymentStatus and as an int code in
     * statusCodePayment, and the two setters are independent.
     */
    public int realmGet$statusCodePayment();
    public void realmSet$statusCodePayment(int value);
    public long realmGet$dateAdded();
    public void realmSet$dateAdded(long value);
    public long realmGet$sendDate();
    public void realmSet$sendDate(long value);
    public long realmGet$officeDeliveryDate();
    public void realmSet$officeDeliveryDate(long value);
    public String realmGet$contactPersonRecipient();
    public void realmSet$contactPersonRecipient(String value);
    public String realmGet$phoneRecipient();
    public void realmSet$phoneRecipient(String value);
    public boolean realmGet$isArchive();
    public void realmSet$isArchive(boolean value);
    public boolean realmGet$bCardPaymentPayed();
    public void realmSet$bCardPaymentPayed(boolean value);
    public boolean realmGet$bCardPaymentCancelled();
    public void realmSet$bCardPaymentCancelled(boolean value);
    public String realmGet$cardPaymentRef();
    public void realmSet$cardPaymentRef(String value);
    public String realmGet$cardMaskedNumber();
    public void realmSet$cardMaskedNumber(String value);
    public int realmGet$statusCodeInteger();
    public void realmSet$statusCodeInteger(int value);
    public String realmGet$dateFirstDayStorage();
    public void realmSet$dateFirstDayStorage(String value);
    public String realmGet$daysStorageCargo();
    public void realmSet$daysStorageCargo(String value);
    public String realmGet$counterpartyType();
    public void realmSet$counterpartyType(String value);
    public String realmGet$redeliveryPaymentCardRef();
    public void realmSet$redeliveryPaymentCardRef(String value);
    public String realmGet$redeliveryPaymentCardDescription();
    public void realmSet$redeliveryPaymentCardDescription(String value);
    public long realmGet$postomatCodeDate();
    public void realmSet$postomatCodeDate(long value);
    public boolean realmGet$possibilityCreateReturn();
    public void realmSet$possibilityCreateReturn(boolean value);
    public String realmGet$lightReturnNumber();
    public void realmSet$lightReturnNumber(String value);
    /**
     * Boxed Boolean, so it can hold three states: true, false, or null when the value was never
     * received. Callers must null-check before unboxing, or a NullPointerException is thrown.
     * possibilityTrusteeRecipient and possibilityCreateClaim behave the same way.
     */
    public Boolean realmGet$possibilityCreateLightReturn();
    public void realmSet$possibilityCreateLightReturn(Boolean value);
    public Boolean realmGet$possibilityTrusteeRecipient();
    public void realmSet$possibilityTrusteeRecipient(Boolean value);
    public String realmGet$trusteeRecipientPhone();
    public void realmSet$trusteeRecipientPhone(String value);
    public String realmGet$onlineCreditStatus();
    public void realmSet$onlineCreditStatus(String value);
    public boolean realmGet$onlineCredit();
    public void realmSet$onlineCredit(boolean value);
    public String realmGet$serviceType();
    public void realmSet$serviceType(String value);
    /**
     * An int, so it reads as 0 when unset, whereas deliveryCost and documentCost just below are
     * Strings that may be null or non-numeric and must be parsed by the caller.
     */
    public int realmGet$redelivery();
    public void realmSet$redelivery(int value);
    public String realmGet$deliveryCost();
    public void realmSet$deliveryCost(String value);
    public String realmGet$documentCost();
    public void realmSet$documentCost(String value);
    public boolean realmGet$isDocumentNotAdded();
    public void realmSet$isDocumentNotAdded(boolean value);
    public Boolean realmGet$possibilityCreateClaim();
    public void realmSet$possibilityCreateClaim(Boolean value);
    public String realmGet$clientBarcode();
    public void realmSet$clientBarcode(String value);
    public String realmGet$deliveryName();
    public void realmSet$deliveryName(String value);
    public String realmGet$counterpartySenderDescription();
    public void realmSet$counterpartySenderDescription(String value);
    public String realmGet$counterpartyRecipientDescription();
    public void realmSet$counterpartyRecipientDescription(String value);
    public String realmGet$counterpartySenderType();
    public void realmSet$counterpartySenderType(String value);
    public String realmGet$wareHouseRecipient();
    public void realmSet$wareHouseRecipient(String value);
    /**
     * The recipient warehouse is kept as a String ref or description in wareHouseRecipient and as
     * a separate int number here, with nothing tying the two together.
     */
    public int realmGet$wareHouseRecipientNumber();
    public void realmSet$wareHouseRecipientNumber(int value);
    /**
     * The expressWaybill group keeps number, status, payment status and amount to pay as Strings,
     * so the amount is not a number until the caller parses it.
     */
    public String realmGet$expressWaybillNumber();
    public void realmSet$expressWaybillNumber(String value);
    public String realmGet$expressWaybillStatus();
    public void realmSet$expressWaybillStatus(String value);
    public String realmGet$expressWaybillPaymentStatus();
    public void realmSet$expressWaybillPaymentStatus(String value);
    public String realmGet$expressWaybillAmountToPay();
    public void realmSet$expressWaybillAmountToPay(String value);
    public String realmGet$internationalDeliveryType();
    public void realmSet$internationalDeliveryType(String value);
    public String realmGet$recipientWarehouseTypeRef();
    public void realmSet$recipientWarehouseTypeRef(String value);
    public String realmGet$previousStatusCode();
    public void realmSet$previousStatusCode(String value);
    public String realmGet$orderStatus();
    public void realmSet$orderStatus(String value);
    /**
     * These int fields read as 0 when unset, so a stored 0 and a missing value look the same to
     * readers of redeliverySum or freeShipping.
     */
    public int realmGet$additionalServiceCode();
    public void realmSet$additionalServiceCode(int value);
    public int realmGet$redeliverySum();
    public void realmSet$redeliverySum(int value);
    public int realmGet$freeShipping();
    public void realmSet$freeShipping(int value);
    public String realmGet$redeliveryPayer();
    public void realmSet$redeliveryPayer(String value);
    public String realmGet$redeliveryNum();
    public void realmSet$redeliveryNum(String value);
    public String realmGet$paymentStatusDate();
    public void realmSet$paymentStatusDate(String value);
    public String realmGet$manualEnteredPhone();
    public void realmSet$manualEnteredPhone(String value);
    public boolean realmGet$possibilityChangeEW();
    public void realmSet$possibilityChangeEW(boolean value);
    public boolean realmGet$possibilityChangeCash2Card();
    public void realmSet$possibilityChangeCash2Card(boolean value);
    public boolean realmGet$isOpen();
    public void realmSet$isOpen(boolean value);
    /**
     * paymentTime is a long while paymentStatusDate above is a String, so two time values
     * describing payment need different handling.
     */
    public long realmGet$paymentTime();
    public void realmSet$paymentTime(long value);
    public boolean realmGet$possibilityForRedirecting();
    public void realmSet$possibilityForRedirecting(boolean value);
    public String realmGet$dateTime();
    public void realmSet$dateTime(String value);
    public String realmGet$recipientDateTime();
    public void realmSet$recipientDateTime(String value);
    public String realmGet$adjustedDate();
    public void realmSet$adjustedDate(String value);
    public String realmGet$dateReturnCargo();
    public void realmSet$dateReturnCargo(String value);
    public String realmGet$cargoReturnRefusal();
    public void realmSet$cargoReturnRefusal(String value);
    public String realmGet$senderFullNameEW();
    public void realmSet$senderFullNameEW(String value);
    /**
     * The lastCreatedOnTheBasis group is split across String fields for type, date-time, payer
     * type and number (the last at a later position), and each is set on its own.
     */
    public String realmGet$lastCreatedOnTheBasisDocumentType();
    public void realmSet$lastCreatedOnTheBasisDocumentType(String value);
    public String realmGet$lastCreatedOnTheBasisDateTime();
    public void realmSet$lastCreatedOnTheBasisDateTime(String value);
    public String realmGet$lastCreatedOnTheBasisPayerType();
    public void realmSet$lastCreatedOnTheBasisPayerType(String value);
    public boolean realmGet$possibilityChangeDeliveryDateTimeIntervals();
    public void realmSet$possibilityChangeDeliveryDateTimeIntervals(boolean value);
    public boolean realmGet$possibilityCreateRefusal();
    public void realmSet$possibilityCreateRefusal(boolean value);
    public String realmGet$lastTransactionStatusGm();
    public void realmSet$lastTransactionStatusGm(String value);
    public String realmGet$ownerDocumentType();
    public void realmSet$ownerDocumentType(String value);
    public String realmGet$payerType();
    public void realmSet$payerType(String value);
    /**
     * The before and after pairs for payer type, sender and recipient phone, and contact person
     * are independent fields. Storing a change means setting both halves; each setter writes only
     * its own half.
     */
    public String realmGet$beforeChangePayerType();
    public void realmSet$beforeChangePayerType(String value);
    public String realmGet$afterChangePayerType();
    public void realmSet$afterChangePayerType(String value);
    public String realmGet$afterChangeRecipientPhone();
    public void realmSet$afterChangeRecipientPhone(String value);
    public String realmGet$beforeChangeSenderPhone();
    public void realmSet$beforeChangeSenderPhone(String value);
    public String realmGet$afterChangeSenderPhone();
    public void realmSet$afterChangeSenderPhone(String value);
    public String realmGet$beforeChangeSenderContactPerson();
    public void realmSet$beforeChangeSenderContactPerson(String value);
    public String realmGet$afterChangeSenderContactPerson();
    public void realmSet$afterChangeSenderContactPerson(String value);
    public String realmGet$beforeChangeRecipientPhone();
    public void realmSet$beforeChangeRecipientPhone(String value);
    public String realmGet$beforeChangeRecipientContactPerson();
    public void realmSet$beforeChangeRecipientContactPerson(String value);
    public String realmGet$afterChangeRecipientContactPerson();
    public void realmSet$afterChangeRecipientContactPerson(String value);
    /**
     * The flag sits on the stored record, so it persists across sessions with the rest of the row
     * and is only changed by an explicit set call.
     */
    public boolean realmGet$isSubscribedForGCM();
    public void realmSet$isSubscribedForGCM(boolean value);
    public String realmGet$undeliveryReasonsDate();
    public void realmSet$undeliveryReasonsDate(String value);
    public String realmGet$marketplacePartnerToken();
    public void realmSet$marketplacePartnerToken(String value);
    public String realmGet$ownerDocumentNumber();
    public void realmSet$ownerDocumentNumber(String value);
    /**
     * Both commission and redelivery service cost amounts are float and read as 0.0 when unset.
     * amountCommissionGM is a separate earlier float field that neither of these setters updates.
     */
    public float realmGet$redeliveryServiceCost();
    public void realmSet$redeliveryServiceCost(float value);
    public float realmGet$lastAmountReceivedCommissionGM();
    public void realmSet$lastAmountReceivedCommissionGM(float value);
    public String realmGet$lastTransactionDateTimeGm();
    public void realmSet$lastTransactionDateTimeGm(String value);
    public String realmGet$lastCreatedOnTheBasisNumber();
    public void realmSet$lastCreatedOnTheBasisNumber(String value);
    /**
     * Despite the name this is a boolean flag, so it reads false when unset and holds no number.
     */
    public boolean realmGet$postomatV3CellReservationNumber();
    public void realmSet$postomatV3CellReservationNumber(boolean value);
    public boolean realmGet$securePayment();
    public void realmSet$securePayment(boolean value);
    /**
     * addressRecipient is distinct from the recipientAddress and receiverAddress fields earlier,
     * and each of the three is read and written on its own.
     */
    public String realmGet$addressRecipient();
    public void realmSet$addressRecipient(String value);
    public String realmGet$sumBeforeCheckWeight();
    public void realmSet$sumBeforeCheckWeight(String value);
    public String realmGet$estimatedDeliveryDate();
    public void realmSet$estimatedDeliveryDate(String value);
    /**
     * Like the other cost-like values near the end, this is a String, so the caller must parse it
     * and handle null or text that is not a number.
     */
    public String realmGet$afterPaymentOnGoodsCost();
    public void realmSet$afterPaymentOnGoodsCost(String value);
}
