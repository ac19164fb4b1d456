/*
 * Holds paired sender and recipient address fields as a Realm object: for each side a settlement,
 * street, house, flat, warehouse and note, all strings mapped from JSON by Gson's SerializedName.
 * InternetDocument records link to it through their settlmentAddressData field, and the backlink
 * collection lists those records. The only constructor takes no arguments, so fields are filled
 * one by one through the setters. initKey then derives the integer primary key from all eighteen
 * strings plus a random int.
 */
package ua.selnezo.db.model;

import io.realm.RealmModel;
import io.realm.RealmResults;
import io.realm.annotations.Index;
import io.realm.annotations.LinkingObjects;
import io.realm.annotations.PrimaryKey;
import io.realm.annotations.RealmClass;

import java.util.Objects;

import java.util.Random;

import unnamed.GeneratedKey;
import com.google.gson.annotations.SerializedName;

@RealmClass
public class SettlmentAddressData implements RealmModel {

    /**
     * Unlike the other fields it has no SerializedName. Only initKey sets it, so it is 0 until
     * initKey runs.
     */
    @PrimaryKey
    @Index
    @GeneratedKey
    private int internalKey;

    /**
     * Backlinks from every InternetDocument whose settlmentAddressData field points here. Realm
     * requires the field to be final, so the constructor stores null, and Realm supplies the
     * results once the object is managed.
     */
    @LinkingObjects("settlmentAddressData")
    private final RealmResults<InternetDocument> internetDocumentLinks;

    /**
     * Recipient fields come first; each settlement, street and warehouse has both a Description or
     * Number field and a Ref field.
     */
    @SerializedName("RecipientAddressNote")
    private String recipientAddressNote;

    @SerializedName("RecipientFlatNumber")
    private String recipientFlatNumber;

    @SerializedName("RecipientHouseNumber")
    private String recipientHouseNumber;

    @SerializedName("RecipientSettlementDescription")
    private String recipientSettlementDescription;

    @SerializedName("RecipientSettlementRef")
    private String recipientSettlementRef;

    @SerializedName("RecipientSettlementStreetDescription")
    private String recipientSettlementStreetDescription;

    @SerializedName("RecipientSettlementStreetRef")
    private String recipientSettlementStreetRef;

    @SerializedName("RecipientWarehouseNumber")
    private String recipientWarehouseNumber;

    @SerializedName("RecipientWarehouseRef")
    private String recipientWarehouseRef;

    /**
     * Sender fields mirror the nine recipient fields above, name for name.
     */
    @SerializedName("SenderAddressNote")
    private String senderAddressNote;

    @SerializedName("SenderFlatNumber")
    private String senderFlatNumber;

    @SerializedName("SenderHouseNumber")
    private String senderHouseNumber;

    @SerializedName("SenderSettlementDescription")
    private String senderSettlementDescription;

    @SerializedName("SenderSettlementRef")
    private String senderSettlementRef;

    @SerializedName("SenderSettlementStreetDescription")
    private String senderSettlementStreetDescription;

    @SerializedName("SenderSettlementStreetRef")
    private String senderSettlementStreetRef;

    @SerializedName("SenderWarehouseNumber")
    private String senderWarehouseNumber;

    @SerializedName("SenderWarehouseRef")
    private String senderWarehouseRef;

    /**
     * All eighteen address fields start null and the key starts at 0; set fields through the
     * setters before calling initKey if the key should reflect them.
     */
    public SettlmentAddressData() {
        internetDocumentLinks = null;
    }

    /**
     * Returns 0 before initKey runs, and the hashed value afterwards, which may be negative
     * because Objects.hash wraps on overflow.
     */
    public int getKey() {
        return internalKey;
    }

    public String getRecipientAddressNote() {
        return recipientAddressNote;
    }

    public String getRecipientFlatNumber() {
        return recipientFlatNumber;
    }

    public String getRecipientHouseNumber() {
        return recipientHouseNumber;
    }

    public String getRecipientSettlementDescription() {
        return recipientSettlementDescription;
    }

    public String getRecipientSettlementRef() {
        return recipientSettlementRef;
    }

    public String getRecipientSettlementStreetDescription() {
        return recipientSettlementStreetDescription;
    }

    public String getRecipientSettlementStreetRef() {
        return recipientSettlementStreetRef;
    }

    public String getRecipientWarehouseNumber() {
        return recipientWarehouseNumber;
    }

    public String getRecipientWarehouseRef() {
        return recipientWarehouseRef;
    }

    public String getSenderAddressNote() {
        return senderAddressNote;
    }

    public String getSenderFlatNumber() {
        return senderFlatNumber;
    }

    public String getSenderHouseNumber() {
        return senderHouseNumber;
    }

    public String getSenderSettlementDescription() {
        return senderSettlementDescription;
    }

    public String getSenderSettlementRef() {
        return senderSettlementRef;
    }

    public String getSenderSettlementStreetDescription() {
        return senderSettlementStreetDescription;
    }

    public String getSenderSettlementStreetRef() {
        return senderSettlementStreetRef;
    }

    public String getSenderWarehouseNumber() {
        return senderWarehouseNumber;
    }

    public String getSenderWarehouseRef() {
        return senderWarehouseRef;
    }

    // The random component keeps keys distinct for objects with equal contents.
    public void initKey() {
        // Arguments run sender then recipient for each part, warehouse ref first and address note
        // last, followed by the random int. Objects.hash starts at 1 and computes result = 31 *
        // result + hash for each argument, counting null as 0, so with all fields null the key is
        // 31^18 + r wrapped to 32 bits. Because argument order is part of the formula, swapping a
        // sender value with its recipient value changes the key. A new Random is made per call, so
        // fields changed later are not reflected until initKey runs again, which normally also
        // gives a different key.
        internalKey = Objects.hash(senderWarehouseRef, recipientWarehouseRef, senderWarehouseNumber, recipientWarehouseNumber, senderSettlementRef, recipientSettlementRef, senderSettlementDescription, recipientSettlementDescription, senderSettlementStreetDescription, recipientSettlementStreetDescription, senderSettlementStreetRef, recipientSettlementStreetRef, senderHouseNumber, recipientHouseNumber, senderFlatNumber, recipientFlatNumber, senderAddressNote, recipientAddressNote, (new Random()).nextInt());
    }

    public void setRecipientAddressNote(String recipientAddressNote) {
        this.recipientAddressNote = recipientAddressNote;
    }

    public void setRecipientFlatNumber(String recipientFlatNumber) {
        this.recipientFlatNumber = recipientFlatNumber;
    }

    public void setRecipientHouseNumber(String recipientHouseNumber) {
        this.recipientHouseNumber = recipientHouseNumber;
    }

    public void setRecipientSettlementDescription(String recipientSettlementDescription) {
        this.recipientSettlementDescription = recipientSettlementDescription;
    }

    public void setRecipientSettlementRef(String recipientSettlementRef) {
        this.recipientSettlementRef = recipientSettlementRef;
    }

    public void setRecipientSettlementStreetDescription(String recipientSettlementStreetDescription) {
        this.recipientSettlementStreetDescription = recipientSettlementStreetDescription;
    }

    public void setRecipientSettlementStreetRef(String recipientSettlementStreetRef) {
        this.recipientSettlementStreetRef = recipientSettlementStreetRef;
    }

    public void setRecipientWarehouseNumber(String recipientWarehouseNumber) {
        this.recipientWarehouseNumber = recipientWarehouseNumber;
    }

    public void setRecipientWarehouseRef(String recipientWarehouseRef) {
        this.recipientWarehouseRef = recipientWarehouseRef;
    }

    public void setSenderAddressNote(String senderAddressNote) {
        this.senderAddressNote = senderAddressNote;
    }

    public void setSenderFlatNumber(String senderFlatNumber) {
        this.senderFlatNumber = senderFlatNumber;
    }

    public void setSenderHouseNumber(String senderHouseNumber) {
        this.senderHouseNumber = senderHouseNumber;
    }

    public void setSenderSettlementDescription(String senderSettlementDescription) {
        this.senderSettlementDescription = senderSettlementDescription;
    }

    public void setSenderSettlementRef(String senderSettlementRef) {
        this.senderSettlementRef = senderSettlementRef;
    }

    public void setSenderSettlementStreetDescription(String senderSettlementStreetDescription) {
        this.senderSettlementStreetDescription = senderSettlementStreetDescription;
    }

    public void setSenderSettlementStreetRef(String senderSettlementStreetRef) {
        this.senderSettlementStreetRef = senderSettlementStreetRef;
    }

    public void setSenderWarehouseNumber(String senderWarehouseNumber) {
        this.senderWarehouseNumber = senderWarehouseNumber;
    }

    public void setSenderWarehouseRef(String senderWarehouseRef) {
        this.senderWarehouseRef = senderWarehouseRef;
    }

}
