/*
 * Stores one record of service fields as a Realm object, with each string field filled from its
 * JSON key through Gson's SerializedName and read or written through plain getters and setters.
 * InternetDocument records can point at it through two separate link fields, and two read-only
 * backlink collections list the records on each side. The integer primary key is not read from
 * JSON: initKey computes it by hashing all ten string fields plus a random int, so it reflects
 * only the values set before that call.
 */
package ua.selnezo.db.model;

import io.realm.RealmModel;
import io.realm.RealmResults;
import io.realm.annotations.Index;
import io.realm.annotations.LinkingObjects;
import io.realm.annotations.PrimaryKey;
import io.realm.annotations.RealmClass;

import java.util.Objects;

import java.io.Serializable;
import java.util.Random;

import unnamed.GeneratedKey;
import com.google.gson.annotations.SerializedName;

@RealmClass
public class SafeServiceData implements RealmModel, Serializable {

    /**
     * Neither constructor sets it, so it stays 0 until initKey runs; getKey returns whatever value
     * it holds.
     */
    @PrimaryKey
    @Index
    @GeneratedKey
    private int internalKey;

    /**
     * Backlinks from each InternetDocument whose safeServiceData field points here. Realm requires
     * this field to be final, so every constructor assigns null, and Realm supplies the results
     * once the object is managed.
     */
    @LinkingObjects("safeServiceData")
    private final RealmResults<InternetDocument> internetDocumentLinks;

    /**
     * Works like the backlink above but collects documents that link here through
     * backwardDeliveryData, so the two collections can differ for the same object.
     */
    @LinkingObjects("backwardDeliveryData")
    private final RealmResults<InternetDocument> internetDocumentBackwardDeliveryLinks;

    @SerializedName("CargoType")
    private String cargoType;

    @SerializedName("CargoTypeRef")
    private String cargoTypeRef;

    @SerializedName("RedeliveryString")
    private String redeliveryString;

    @SerializedName("Type")
    private String type;

    @SerializedName("TypeRef")
    private String typeRef;

    @SerializedName("PayerType")
    private String payerType;

    @SerializedName("PayerTypeRef")
    private String payerTypeRef;

    @SerializedName("CustomBackwardDeliveryParameter")
    private String customBackwardDeliveryParameter;

    @SerializedName("CustomBackwardDeliveryParameterRef")
    private String customBackwardDeliveryParameterRef;

    @SerializedName("Cash2CardPayout_Id")
    private String cash2CardPayout_Id;

    /**
     * Leaves all ten strings null and the key at 0; the null backlinks only satisfy the final
     * rule.
     */
    public SafeServiceData() {
        internetDocumentLinks = null;
        internetDocumentBackwardDeliveryLinks = null;
    }

    public String getCargoType() {
        return cargoType;
    }

    public String getCargoTypeRef() {
        return cargoTypeRef;
    }

    public String getCash2CardPayout_Id() {
        return cash2CardPayout_Id;
    }

    public String getCustomBackwardDeliveryParameter() {
        return customBackwardDeliveryParameter;
    }

    public String getCustomBackwardDeliveryParameterRef() {
        return customBackwardDeliveryParameterRef;
    }

    public int getKey() {
        return internalKey;
    }

    public String getPayerType() {
        return payerType;
    }

    public String getPayerTypeRef() {
        return payerTypeRef;
    }

    public String getRedeliveryString() {
        return redeliveryString;
    }

    public String getType() {
        return type;
    }

    public String getTypeRef() {
        return typeRef;
    }

    // The random component keeps keys distinct for objects with equal contents.
    public void initKey() {
        // Objects.hash folds the eleven values as result = 31 * result + hash, starting at 1 and
        // counting null as 0. If every field is null, the key is 31^11 + r wrapped to 32 bits,
        // where r is the random int, so the key can be negative. A fresh Random is made on each
        // call, so calling initKey again normally yields a new key even when no field changed.
        internalKey = Objects.hash(cargoType, cargoTypeRef, redeliveryString, type, typeRef, payerType, payerTypeRef, customBackwardDeliveryParameter, customBackwardDeliveryParameterRef, cash2CardPayout_Id, (new Random()).nextInt());
    }

    public void setCargoType(String cargoType) {
        this.cargoType = cargoType;
    }

    public void setCargoTypeRef(String cargoTypeRef) {
        this.cargoTypeRef = cargoTypeRef;
    }

    public void setCash2CardPayout_Id(String cash2CardPayout_Id) {
        this.cash2CardPayout_Id = cash2CardPayout_Id;
    }

    public void setCustomBackwardDeliveryParameter(String customBackwardDeliveryParameter) {
        this.customBackwardDeliveryParameter = customBackwardDeliveryParameter;
    }

    public void setCustomBackwardDeliveryParameterRef(String customBackwardDeliveryParameterRef) {
        this.customBackwardDeliveryParameterRef = customBackwardDeliveryParameterRef;
    }

    public void setPayerType(String payerType) {
        this.payerType = payerType;
    }

    public void setPayerTypeRef(String payerTypeRef) {
        this.payerTypeRef = payerTypeRef;
    }

    public void setRedeliveryString(String redeliveryString) {
        this.redeliveryString = redeliveryString;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setTypeRef(String typeRef) {
        this.typeRef = typeRef;
    }

    /**
     * Sets the ten fields in order through the setters but does not call initKey, so the key is
     * still 0 afterwards.
     */
    public SafeServiceData(String cargoType, String cargoTypeRef, String redeliveryString, String type, String typeRef, String payerType, String payerTypeRef, String customBackwardDeliveryParameter, String customBackwardDeliveryParameterRef, String cash2CardPayout_Id) {
        internetDocumentLinks = null;
        internetDocumentBackwardDeliveryLinks = null;
        setCargoType(cargoType);
        setCargoTypeRef(cargoTypeRef);
        setRedeliveryString(redeliveryString);
        setType(type);
        setTypeRef(typeRef);
        setPayerType(payerType);
        setPayerTypeRef(payerTypeRef);
        setCustomBackwardDeliveryParameter(customBackwardDeliveryParameter);
        setCustomBackwardDeliveryParameterRef(customBackwardDeliveryParameterRef);
        setCash2CardPayout_Id(cash2CardPayout_Id);
    }

}
