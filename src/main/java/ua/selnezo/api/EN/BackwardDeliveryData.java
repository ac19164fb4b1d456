/*
 * Holds one backward-delivery entry whose fields Gson maps to the JSON keys in @SerializedName.
 * Each constructor fills a different group of fields: a payment card, a cash-to-card alias with
 * payout id and PAN, or only the three base values. cargoType and redeliveryString are final, so
 * only a constructor sets them. CreateDocumentModel keeps an array of these entries.
 */
package ua.selnezo.api.EN;

import java.io.Serializable;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;


public class BackwardDeliveryData implements Serializable {

    /**
     * No setter exists for this field, so only the constructors set it: "Recipient" in the
     * two-argument one, "" in the no-argument one, otherwise the caller's value.
     */
    @Expose
    @SerializedName("PayerType")
    String payerType;

    @Expose
    @SerializedName("CargoType")
    final String cargoType;

    @Expose
    @SerializedName("RedeliveryString")
    final String redeliveryString;

    /**
     * The cash-to-card fields start as null. The six-argument constructor fills alias, payout id
     * and PAN. SID and reference value are set only through their setters.
     */
    @Expose
    @SerializedName("Cash2CardAlias")
    String cash2CardAlias = null;

    @Expose
    @SerializedName("Cash2CardPAN")
    String cash2CardPan = null;

    @Expose
    @SerializedName("Cash2CardPayout_Id")
    String cash2CardPayoutId = null;

    /**
     * Set only by the four-argument constructor or setPaymentCard; otherwise it stays null.
     */
    @Expose
    @SerializedName("PaymentCard")
    String paymentCard;

    @Expose
    @SerializedName("Cash2CardMP_SID")
    String cash2CardSid = null;

    @Expose
    @SerializedName("Cash2CardRetRefVal")
    String cash2CardRetRefVal = null;

    @Expose
    @SerializedName("Description")
    String description;

    /**
     * Fixes the payer to "Recipient", so isEmpty returns false for any non-null cargoType.
     */
    public BackwardDeliveryData(String cargoType, String redeliveryString) {
        payerType = "Recipient";
        this.cargoType = cargoType;
        this.redeliveryString = redeliveryString;
    }

    /**
     * Builds the blank entry: isEmpty returns true until setDescription stores a non-empty value.
     * redeliveryString stays null here, not "".
     */
    public BackwardDeliveryData() {
        payerType = "";
        cargoType = "";
        redeliveryString = null;
        cash2CardAlias = "";
        description = "";
    }

    public String getCargoType() {
        return cargoType;
    }

    public String getCash2CardAlias() {
        return cash2CardAlias;
    }

    public String getCash2CardPan() {
        return cash2CardPan;
    }

    public String getCash2CardPayoutId() {
        return cash2CardPayoutId;
    }

    public String getCash2CardRetRefVal() {
        return cash2CardRetRefVal;
    }

    public String getCash2CardSid() {
        return cash2CardSid;
    }

    public String getDescription() {
        return description;
    }

    public String getPayerType() {
        return payerType;
    }

    public String getPaymentCard() {
        return paymentCard;
    }

    public String getRedeliveryString() {
        return redeliveryString;
    }

    /**
     * Needs cargoType and payerType to be non-null; a null description counts as empty. Only the no-argument constructor
     * sets description; the others leave it null until setDescription. The card, cash-to-card and
     * redelivery fields are not checked.
     */
    public boolean isEmpty() {
        return ((description == null || description.isEmpty()) && cargoType.isEmpty() && payerType.isEmpty());
    }

    public void setCash2CardAlias(String cash2CardAlias) {
        this.cash2CardAlias = cash2CardAlias;
    }

    public void setCash2CardPan(String cash2CardPan) {
        this.cash2CardPan = cash2CardPan;
    }

    public void setCash2CardPayoutId(String cash2CardPayoutId) {
        this.cash2CardPayoutId = cash2CardPayoutId;
    }

    public void setCash2CardRetRefVal(String cash2CardRetRefVal) {
        this.cash2CardRetRefVal = cash2CardRetRefVal;
    }

    public void setCash2CardSid(String cash2CardSid) {
        this.cash2CardSid = cash2CardSid;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setPaymentCard(String paymentCard) {
        this.paymentCard = paymentCard;
    }

    /**
     * Card variant; the cash-to-card fields stay null.
     */
    public BackwardDeliveryData(String payerType, String cargoType, String redeliveryString, String paymentCard) {
        this.payerType = payerType;
        this.cargoType = cargoType;
        this.redeliveryString = redeliveryString;
        setPaymentCard(paymentCard);
    }

    /**
     * Cash-to-card variant; paymentCard stays null, and SID and reference value are left to their
     * setters.
     */
    public BackwardDeliveryData(String payerType, String cargoType, String redeliveryString, String cash2CardAlias, String cash2CardPayoutId, String cash2CardPan) {
        this.payerType = payerType;
        this.cargoType = cargoType;
        this.redeliveryString = redeliveryString;
        setCash2CardAlias(cash2CardAlias);
        setCash2CardPayoutId(cash2CardPayoutId);
        setCash2CardPan(cash2CardPan);
    }

    /**
     * Base variant; every optional field, including description, stays null.
     */
    public BackwardDeliveryData(String payerType, String cargoType, String redeliveryString) {
        this.payerType = payerType;
        this.cargoType = cargoType;
        this.redeliveryString = redeliveryString;
    }
}
