/*
 * Declares the read and write contract for a stored address record that holds a sender location
 * and a recipient location. Every stored field has a realmGet$ and realmSet$ pair. Realm sends the
 * model object's field access through these methods, so a managed instance reads and writes its
 * database row while an unmanaged one uses plain fields. Writes on a managed object must happen
 * inside a Realm write transaction.
 */
package io.realm;

import ua.selnezo.db.model.InternetDocument;

public interface ua_selnezo_db_model_SettlmentAddressDataRealmProxyInterface {
    /**
     * The only primitive field here, so it reads as 0 when never set, while each String field
     * below can be null.
     */
    public int realmGet$internalKey();
    public void realmSet$internalKey(int value);
    /**
     * The sender group runs settlement, street, house, flat, note and warehouse, each settlement
     * and street given as a ref plus a description.
     */
    public String realmGet$senderSettlementRef();
    public void realmSet$senderSettlementRef(String value);
    public String realmGet$senderSettlementDescription();
    public void realmSet$senderSettlementDescription(String value);
    public String realmGet$senderSettlementStreetRef();
    public void realmSet$senderSettlementStreetRef(String value);
    public String realmGet$senderSettlementStreetDescription();
    public void realmSet$senderSettlementStreetDescription(String value);
    public String realmGet$senderHouseNumber();
    public void realmSet$senderHouseNumber(String value);
    public String realmGet$senderFlatNumber();
    public void realmSet$senderFlatNumber(String value);
    public String realmGet$senderAddressNote();
    public void realmSet$senderAddressNote(String value);
    public String realmGet$senderWarehouseRef();
    public void realmSet$senderWarehouseRef(String value);
    public String realmGet$senderWarehouseNumber();
    public void realmSet$senderWarehouseNumber(String value);
    /**
     * The recipient group repeats the sender group field for field and in the same order, so a
     * field added to one side needs its twin here.
     */
    public String realmGet$recipientSettlementRef();
    public void realmSet$recipientSettlementRef(String value);
    public String realmGet$recipientSettlementDescription();
    public void realmSet$recipientSettlementDescription(String value);
    public String realmGet$recipientSettlementStreetRef();
    public void realmSet$recipientSettlementStreetRef(String value);
    public String realmGet$recipientSettlementStreetDescription();
    public void realmSet$recipientSettlementStreetDescription(String value);
    public String realmGet$recipientHouseNumber();
    public void realmSet$recipientHouseNumber(String value);
    public String realmGet$recipientFlatNumber();
    public void realmSet$recipientFlatNumber(String value);
    public String realmGet$recipientAddressNote();
    public void realmSet$recipientAddressNote(String value);
    public String realmGet$recipientWarehouseRef();
    public void realmSet$recipientWarehouseRef(String value);
    public String realmGet$recipientWarehouseNumber();
    public void realmSet$recipientWarehouseNumber(String value);
    /**
     * Getter only: a RealmResults is a live query result that Realm fills and updates itself, so
     * callers read it and cannot assign it.
     */
    public RealmResults<InternetDocument> realmGet$internetDocumentLinks();
}
