/*
 * Declares the Realm accessor contract for a status-document record: 65 realmGet$/realmSet$ pairs
 * with matching getter and setter types. It holds the same names and types as
 * StatusDocumentsRURealmProxyInterface, only ordered differently, so edits to one should be
 * mirrored in the other. Values are String, int, long, float or boolean; only the String accessors
 * can carry null. No pair depends on another being called first.
 */
package io.realm;

public interface StatusDocumentsUARealmProxyInterface {
    /**
     * sumBeforeCheckWeight is text while redeliverySum is an int, so totals built from both need
     * the String parsed first.
     */
    public String realmGet$sumBeforeCheckWeight();
    public void realmSet$sumBeforeCheckWeight(String value);
    public int realmGet$redeliverySum();
    public void realmSet$redeliverySum(int value);
    /**
     * bCardPaymentCancelled and bCardPaymentPayed are independent booleans; no rule here prevents
     * both being set.
     */
    public boolean realmGet$bCardPaymentCancelled();
    public void realmSet$bCardPaymentCancelled(boolean value);
    public boolean realmGet$bCardPaymentPayed();
    public void realmSet$bCardPaymentPayed(boolean value);
    public int realmGet$statusCodePayment();
    public void realmSet$statusCodePayment(int value);
    public float realmGet$afterPaymentOnGoodsCost();
    public void realmSet$afterPaymentOnGoodsCost(float value);
    public float realmGet$documentCost();
    public void realmSet$documentCost(float value);
    public String realmGet$cargoDescriptionString();
    public void realmSet$cargoDescriptionString(String value);
    public String realmGet$cargoType();
    public void realmSet$cargoType(String value);
    /**
     * These two names open with a letter other than the ASCII c used by
     * counterpartyRecipientDescription and counterpartyType; copy them exactly or the accessor
     * will not be found.
     */
    public String realmGet$сounterpartySenderType();
    public void realmSet$сounterpartySenderType(String value);
    public String realmGet$counterpartyRecipientDescription();
    public void realmSet$counterpartyRecipientDescription(String value);
    public String realmGet$сounterpartySenderDescription();
    public void realmSet$сounterpartySenderDescription(String value);
    public String realmGet$counterpartyType();
    public void realmSet$counterpartyType(String value);
    public String realmGet$payerType();
    public void realmSet$payerType(String value);
    public String realmGet$undeliveryReasonsSubtypeDescription();
    public void realmSet$undeliveryReasonsSubtypeDescription(String value);
    public String realmGet$lastTransactionStatusGm();
    public void realmSet$lastTransactionStatusGm(String value);
    public String realmGet$lastTransactionDateTimeGm();
    public void realmSet$lastTransactionDateTimeGm(String value);
    public String realmGet$recipientFullNameEW();
    public void realmSet$recipientFullNameEW(String value);
    /**
     * recipientDateTime, dateCreated, paymentStatusDate and lastTransactionDateTimeGm store dates
     * as Strings, so sorting them is textual.
     */
    public String realmGet$recipientDateTime();
    public void realmSet$recipientDateTime(String value);
    public String realmGet$paymentMethod();
    public void realmSet$paymentMethod(String value);
    public String realmGet$dateCreated();
    public void realmSet$dateCreated(String value);
    public String realmGet$cityRecipient();
    public void realmSet$cityRecipient(String value);
    public String realmGet$paymentStatus();
    public void realmSet$paymentStatus(String value);
    public String realmGet$paymentStatusDate();
    public void realmSet$paymentStatusDate(String value);
    public String realmGet$recipientFullName();
    public void realmSet$recipientFullName(String value);
    /**
     * documentWeight and checkWeight are float, limited to roughly seven significant digits.
     */
    public float realmGet$documentWeight();
    public void realmSet$documentWeight(float value);
    public boolean realmGet$tracked();
    public void realmSet$tracked(boolean value);
    public float realmGet$checkWeight();
    public void realmSet$checkWeight(float value);
    public String realmGet$citySender();
    public void realmSet$citySender(String value);
    public String realmGet$senderFullNameEW();
    public void realmSet$senderFullNameEW(String value);
    public String realmGet$deliveryName();
    public void realmSet$deliveryName(String value);
    /**
     * amountToPay and amountPaid are int, whole values only, unlike the float documentCost above.
     */
    public int realmGet$amountToPay();
    public void realmSet$amountToPay(int value);
    public int realmGet$amountPaid();
    public void realmSet$amountPaid(int value);
    public String realmGet$warehouseRecipientInternetAddressRef();
    public void realmSet$warehouseRecipientInternetAddressRef(String value);
    public String realmGet$lastCreatedOnTheBasisNumber();
    public void realmSet$lastCreatedOnTheBasisNumber(String value);
    public String realmGet$lastCreatedOnTheBasisDocumentType();
    public void realmSet$lastCreatedOnTheBasisDocumentType(String value);
    public String realmGet$status();
    public void realmSet$status(String value);
    public String realmGet$cardPaymentRef();
    public void realmSet$cardPaymentRef(String value);
    public String realmGet$marketplacePartnerToken();
    public void realmSet$marketplacePartnerToken(String value);
    public String realmGet$phoneSender();
    public void realmSet$phoneSender(String value);
    /**
     * wareHouseRecipient has a capital H, unlike warehouseRecipientRef and
     * warehouseRecipientInternetAddressRef; the names are case-sensitive.
     */
    public String realmGet$wareHouseRecipient();
    public void realmSet$wareHouseRecipient(String value);
    public String realmGet$clientBarcode();
    public void realmSet$clientBarcode(String value);
    public String realmGet$statusCode();
    public void realmSet$statusCode(String value);
    /**
     * redelivery is int and redeliveryNum is String; they are distinct fields of different types.
     */
    public int realmGet$redelivery();
    public void realmSet$redelivery(int value);
    public String realmGet$lastCreatedOnTheBasisDateTime();
    public void realmSet$lastCreatedOnTheBasisDateTime(String value);
    public String realmGet$lastCreatedOnTheBasisPayerType();
    public void realmSet$lastCreatedOnTheBasisPayerType(String value);
    public boolean realmGet$isAttachedTtn();
    public void realmSet$isAttachedTtn(boolean value);
    /**
     * dateAdded, deliveryDate and sendDate are long, so numeric comparison and sorting work
     * directly on them.
     */
    public long realmGet$dateAdded();
    public void realmSet$dateAdded(long value);
    public long realmGet$deliveryDate();
    public void realmSet$deliveryDate(long value);
    public String realmGet$warehouseRecipientRef();
    public void realmSet$warehouseRecipientRef(String value);
    public long realmGet$sendDate();
    public void realmSet$sendDate(long value);
    /**
     * Boolean fields keep their is prefix in the accessor name, as in realmGet$isSubscribedForGCM.
     */
    public boolean realmGet$isSubscribedForGCM();
    public void realmSet$isSubscribedForGCM(boolean value);
    public boolean realmGet$isArchive();
    public void realmSet$isArchive(boolean value);
    public boolean realmGet$isOpen();
    public void realmSet$isOpen(boolean value);
    public String realmGet$serviceType();
    public void realmSet$serviceType(String value);
    public boolean realmGet$isDocumentNotAdded();
    public void realmSet$isDocumentNotAdded(boolean value);
    public String realmGet$scheduledDeliveryDate();
    public void realmSet$scheduledDeliveryDate(String value);
    public String realmGet$previousStatusCode();
    public void realmSet$previousStatusCode(String value);
    public String realmGet$redeliveryNum();
    public void realmSet$redeliveryNum(String value);
    public String realmGet$redeliveryPayer();
    public void realmSet$redeliveryPayer(String value);
    public int realmGet$wareHouseRecipientNumber();
    public void realmSet$wareHouseRecipientNumber(int value);
    /**
     * statusCodeInteger is an int separate from the String statusCode and previousStatusCode;
     * nothing here keeps them in step.
     */
    public int realmGet$statusCodeInteger();
    public void realmSet$statusCodeInteger(int value);
    public String realmGet$ownerDocumentType();
    public void realmSet$ownerDocumentType(String value);
    public String realmGet$number();
    public void realmSet$number(String value);
    /**
     * phoneRecipient and phoneSender are Strings, so formatting such as leading zeros survives
     * storage.
     */
    public String realmGet$phoneRecipient();
    public void realmSet$phoneRecipient(String value);
}
