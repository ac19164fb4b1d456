/*
 * Declares the accessor contract for one stored tracking record. Every persisted field gets a
 * realmGet$ reader and a realmSet$ writer with the same name and type, following Realm's proxy
 * convention, so reads and writes can be routed to the stored row. No method carries logic: the
 * interface only fixes the field set and each field's type. Renaming a field or changing its type
 * here changes the stored schema, so existing databases need a matching migration. Most values are
 * Strings, with amounts, weights and flags split between String, float and boolean.
 */
package io.realm;

public interface DocumentsTrackingRealmProxyInterface {
    /**
     * The state is kept both as a display name and as an id, but previousStateId further down
     * holds only the id, so only the id survives for the earlier state.
     */
    public String realmGet$stateName();
    public void realmSet$stateName(String value);
    public String realmGet$stateId();
    public void realmSet$stateId(String value);
    public String realmGet$barcode();
    public void realmSet$barcode(String value);
    public String realmGet$fullName();
    public void realmSet$fullName(String value);
    public String realmGet$dateReceived();
    public void realmSet$dateReceived(String value);
    public String realmGet$wareReceiverId();
    public void realmSet$wareReceiverId(String value);
    public String realmGet$reasonDescription();
    public void realmSet$reasonDescription(String value);
    public String realmGet$backDelivery();
    public void realmSet$backDelivery(String value);
    /**
     * sum and sumBeforecheckWeight are Strings while checkWeight, documentWeight and documentCost
     * are floats, so a caller comparing or adding them must parse the text first, for example
     * "150" to 150.0f, and handle text that does not parse.
     */
    public String realmGet$sum();
    public void realmSet$sum(String value);
    /**
     * The accessor name spells check in lower case, while InternetDocumentRealmProxyInterface uses
     * sumBeforeCheckWeight, so code copying between the two must call each by its exact name.
     */
    public String realmGet$sumBeforecheckWeight();
    public void realmSet$sumBeforecheckWeight(String value);
    /**
     * As a primitive float this value can never be null, so no absent state exists apart from
     * 0.0f, which cannot be told apart from a real zero.
     */
    public float realmGet$checkWeight();
    public void realmSet$checkWeight(float value);
    public String realmGet$ownerDocumentType();
    public void realmSet$ownerDocumentType(String value);
    public float realmGet$documentWeight();
    public void realmSet$documentWeight(float value);
    public float realmGet$documentCost();
    public void realmSet$documentCost(float value);
    public String realmGet$previousStateId();
    public void realmSet$previousStateId(String value);
    /**
     * City names come as Ru and Ua variants plus a site key, for sender and receiver alike; the
     * setters are independent, so keeping the three in agreement is up to the caller.
     */
    public String realmGet$citySenderRu();
    public void realmSet$citySenderRu(String value);
    public String realmGet$citySenderUa();
    public void realmSet$citySenderUa(String value);
    public String realmGet$citySenderSiteKey();
    public void realmSet$citySenderSiteKey(String value);
    public String realmGet$cityReceiverRu();
    public void realmSet$cityReceiverRu(String value);
    public String realmGet$cityReceiverUa();
    public void realmSet$cityReceiverUa(String value);
    public String realmGet$cityReceiverSiteKey();
    public void realmSet$cityReceiverSiteKey(String value);
    public String realmGet$deliveryForm();
    public void realmSet$deliveryForm(String value);
    public String realmGet$deliveryType();
    public void realmSet$deliveryType(String value);
    /**
     * onlinePayment, failure, isArchive and the isEwPaid flags are primitive booleans with only
     * two states, so an unknown value has to be stored as false.
     */
    public boolean realmGet$onlinePayment();
    public void realmSet$onlinePayment(boolean value);
    public String realmGet$deliveryName();
    public void realmSet$deliveryName(String value);
    public String realmGet$recipient();
    public void realmSet$recipient(String value);
    public String realmGet$backwardDeliveryNumber();
    public void realmSet$backwardDeliveryNumber(String value);
    public String realmGet$redeliveryCargoDescriptionMoney();
    public void realmSet$redeliveryCargoDescriptionMoney(String value);
    /**
     * redeliverySum is a float here, while InternetDocumentRealmProxyInterface declares a
     * same-named int accessor; moving 99.5f across with an (int) cast stores 99.
     */
    public float realmGet$redeliverySum();
    public void realmSet$redeliverySum(float value);
    public String realmGet$recipientPost();
    public void realmSet$recipientPost(String value);
    public boolean realmGet$failure();
    public void realmSet$failure(boolean value);
    public boolean realmGet$isArchive();
    public void realmSet$isArchive(boolean value);
    public String realmGet$addressRu();
    public void realmSet$addressRu(String value);
    public String realmGet$addressUa();
    public void realmSet$addressUa(String value);
    public String realmGet$redeliveryNum();
    public void realmSet$redeliveryNum(String value);
    public String realmGet$receiptDateTime();
    public void realmSet$receiptDateTime(String value);
    /**
     * The paid amount is a float kept apart from the two paid flags that follow, so amount and
     * flags can disagree unless they are set together.
     */
    public float realmGet$ewPaidSumm();
    public void realmSet$ewPaidSumm(float value);
    public boolean realmGet$isEwPaid();
    public void realmSet$isEwPaid(boolean value);
    public boolean realmGet$isEwPaidCashless();
    public void realmSet$isEwPaidCashless(boolean value);
    /**
     * This transaction date is a String, not the long used for timestamps elsewhere in these
     * interfaces, so ordering by it follows text comparison.
     */
    public String realmGet$globalMoneyLastTransactionDate();
    public void realmSet$globalMoneyLastTransactionDate(String value);
    public String realmGet$globalMoneyLastTransactionStatus();
    public void realmSet$globalMoneyLastTransactionStatus(String value);
    public boolean realmGet$globalMoneyExistDelivery();
    public void realmSet$globalMoneyExistDelivery(boolean value);
}
