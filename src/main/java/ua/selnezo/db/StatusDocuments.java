/*
 * Declares the full read and write surface of a shipment document's status, so code can work with
 * it without depending on one storage class. It covers cities, parties, costs, weights, dates,
 * payment and redelivery data, and several flags. Setters exist for most values but not all.
 * Amount paid, amount to pay, client barcode, marketplace partner token, payment status and its
 * date, both phones, both EW names, sender order number and the organization, offline-added and
 * updatable flags are read-only through this interface.
 */
package ua.selnezo.db;

public interface StatusDocuments {

    /**
     * Monetary and weight values are float here, while amount paid, amount to pay and redelivery
     * sum are int.
     */
    float getAfterPaymentOnGoodsCost();

    int getAmountPaid();

    int getAmountToPay();

    String getCargoDescriptionString();

    String getCargoType();

    float getCheckWeight();

    String getCityRecipient();

    String getCitySender();

    String getClientBarcode();

    String getCounterpartyType();

    /**
     * The date added, delivery date and send date are long values, while the date created and most
     * other date-times are Strings; the interface fixes no unit or format for either.
     */
    long getDateAdded();

    String getDateCreated();

    long getDeliveryDate();

    String getDeliveryName();

    float getDocumentCost();

    float getDocumentWeight();

    String getLastCreatedOnTheBasisDateTime();

    String getLastCreatedOnTheBasisDocumentType();

    String getLastCreatedOnTheBasisNumber();

    String getLastCreatedOnTheBasisPayerType();

    String getLastTransactionDateTimeGm();

    String getLastTransactionStatusGm();

    String getMarketplacePartnerToken();

    String getNumber();

    String getOwnerDocumentType();

    String getPayerType();

    String getPaymentMethod();

    String getPaymentStatus();

    String getPaymentStatusDate();

    String getPhoneRecipient();

    String getPhoneSender();

    String getPreviousStatusCode();

    String getRecipientDateTime();

    String getRecipientFullName();

    String getRecipientFullNameEW();

    int getRedelivery();

    String getRedeliveryNum();

    String getRedeliveryPayer();

    int getRedeliverySum();

    String getScheduledDeliveryDate();

    long getSendDate();

    String getSenderFullNameEW();

    String getSenderOrderNumber();

    String getServiceType();

    String getStatus();

    /**
     * The status code is exposed twice, as a String here and as an int in getStatusCodeInt;
     * setStatusCode and setStatusCodeInt are separate, so nothing in the interface keeps the two
     * in step.
     */
    String getStatusCode();

    int getStatusCodeInt();

    int getStatusCodePayment();

    String getSumBeforeCheckWeight();

    /**
     * Both getTracked and isTracked are declared with the same boolean type, and setTracked is the
     * only setter for them.
     */
    boolean getTracked();

    String getUndeliveryReasonsSubtypeDescription();

    String getWareHouseRecipient();

    /**
     * The recipient warehouse comes as a String, an int number and a String ref, each with its own
     * setter.
     */
    int getWareHouseRecipientNumber();

    String getWarehouseRecipientRef();

    boolean isArchive();

    boolean isAttachedTtn();

    boolean isDocumentAddedOffline();

    boolean isOpen();

    boolean isRecipientOrganization();

    boolean isSenderOrganization();

    boolean isSubscribedForGCM();

    boolean isTracked();

    boolean isUpdatable();

    void setAfterPaymentOnGoodsCost(float afterPaymentOnGoodsCost);

    void setCargoDescriptionString(String cargoDescriptionString);

    void setCargoType(String cargoType);

    void setCheckWeight(float checkWeight);

    void setCityRecipient(String cityRecipient);

    void setCitySender(String citySender);

    void setCounterpartyType(String counterpartyType);

    void setDateAdded(long dateAdded);

    void setDateCreated(String dateCreated);

    void setDeliveryDate(long deliveryDate);

    void setDeliveryName(String deliveryName);

    void setDocumentCost(float documentCost);

    void setDocumentWeight(float documentWeight);

    /**
     * Pairs with isArchive(); the setter name keeps the Is prefix, as does setIsAttachedTtn for
     * isAttachedTtn().
     */
    void setIsArchive(boolean isArchive);

    void setIsAttachedTtn(boolean isAttachedTtn);

    void setLastCreatedOnTheBasisDateTime(String lastCreatedOnTheBasisDateTime);

    void setLastCreatedOnTheBasisDocumentType(String lastCreatedOnTheBasisDocumentType);

    void setLastCreatedOnTheBasisNumber(String lastCreatedOnTheBasisNumber);

    void setLastCreatedOnTheBasisPayerType(String lastCreatedOnTheBasisPayerType);

    void setLastTransactionDateTimeGm(String lastTransactionDateTimeGm);

    void setLastTransactionStatusGm(String lastTransactionStatusGm);

    void setNumber(String number);

    void setOpen(boolean isOpen);

    void setOwnerDocumentType(String ownerDocumentType);

    void setPayerType(String payerType);

    void setPaymentMethod(String paymentMethod);

    void setPreviousStatusCode(String previousStatusCode);

    void setRecipientDateTime(String recipientDateTime);

    void setRecipientFullName(String recipientFullName);

    void setRedelivery(int redelivery);

    void setRedeliveryNum(String redeliveryNum);

    void setRedeliveryPayer(String redeliveryPayer);

    void setRedeliverySum(int redeliverySum);

    void setScheduledDeliveryDate(String scheduledDeliveryDate);

    void setSendDate(long sendDate);

    void setServiceType(String serviceType);

    void setStatus(String status);

    void setStatusCode(String statusCode);

    void setStatusCodeInt(int statusCodeInt);

    void setStatusCodePayment(int statusCodePayment);

    /**
     * The only write counterpart of isSubscribedForGCM.
     */
    void setSubscribedForGCM(boolean subscribedForGCM);

    void setSumBeforeCheckWeight(String sumBeforeCheckWeight);

    void setTracked(boolean tracked);

    void setUndeliveryReasonsSubtypeDescription(String undeliveryReasonsSubtypeDescription);

    void setWareHouseRecipient(String wareHouseRecipient);

    void setWareHouseRecipientNumber(int wareHouseRecipientNumber);

    void setWarehouseRecipientRef(String warehouseRecipientRef);

}
