/*
 * Describes one ordered bundle read from JSON by Gson, with its activation and expiry dates held
 * as NPBundleDate objects. The class is Serializable, and so is NPBundleDate, so Java
 * serialization carries the nested dates along. The natural order sorts bundles by the dateLong of
 * their activation date, latest first.
 */
package ua.selnezo.data.ordered_bundle;

import androidx.annotation.NonNull;

import java.io.Serializable;
import com.google.gson.annotations.SerializedName;


public class NPOrderedBundle implements Serializable, Comparable<NPOrderedBundle> {

    @SerializedName("ActivationDate")
    private NPBundleDate activationDate;
    /**
     * amount, discount and type have no SerializedName, so Gson matches them only by their Java
     * names. Without such keys they keep 0 or null.
     */
    private int amount;
    @SerializedName("Code")
    private String code;
    @SerializedName("Description")
    private String description;
    private int discount;
    @SerializedName("EventDescription")
    private String eventDescription;
    @SerializedName("ExpiryDate")
    private NPBundleDate expiryDate;
    @SerializedName("PrepaidClientSendingRef")
    private String prepaidClientSendingRef;
    /**
     * Held as a String, not a number, so a caller has to parse it before doing any arithmetic with
     * it.
     */
    @SerializedName("PromocodeCount")
    private String promocodeCount;
    private String type;

    //<editor-fold desc="getters">
    public NPBundleDate getActivationDate() {
        return activationDate;
    }

    public int getAmount() {
        return amount;
    }

    public String getCode() {
        return code;
    }

    public String getDescription() {
        return description;
    }

    public int getDiscount() {
        return discount;
    }

    public String getEventDescription() {
        return eventDescription;
    }

    public NPBundleDate getExpiryDate() {
        return expiryDate;
    }

    public String getPrepaidClientSendingRef() {
        return prepaidClientSendingRef;
    }

    public String getPromocodeCount() {
        return promocodeCount;
    }

    public String getType() {
        return type;
    }
    //</editor-fold>

    //<editor-fold desc="setters">
    public void setActivationDate(NPBundleDate activationDate) {
        this.activationDate = activationDate;
    }

    public void setAmount(int amount) {
        this.amount = amount;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setDiscount(int discount) {
        this.discount = discount;
    }

    public void setEventDescription(String eventDescription) {
        this.eventDescription = eventDescription;
    }

    public void setExpiryDate(NPBundleDate expiryDate) {
        this.expiryDate = expiryDate;
    }

    public void setPrepaidClientSendingRef(String prepaidClientSendingRef) {
        this.prepaidClientSendingRef = prepaidClientSendingRef;
    }

    public void setPromocodeCount(String promocodeCount) {
        this.promocodeCount = promocodeCount;
    }

    public void setType(String type) {
        this.type = type;
    }
    //</editor-fold>

    @Override
    public int compareTo(@NonNull NPOrderedBundle npOrderedBundle) {
        // Both bundles need a non-null activationDate, because each side is read directly. If the
        // other bundle's dateLong is greater, this returns 1 and places this bundle after it, so
        // the latest activation comes first. For example, this at 100 and other at 300 gives 1,
        // this at 300 and other at 100 gives -1, and equal values give 0.
        return npOrderedBundle.activationDate.getDateLong() == activationDate.getDateLong()
                ? 0
                : npOrderedBundle.activationDate.getDateLong() > activationDate.getDateLong()
                ? 1
                : -1;
    }
}
