/*
 * Realm entity, also Serializable, for one history entry that Gson fills by the SerializedName
 * keys, all strings except the Period object. The no-argument constructor seeds every @Required
 * string with "", so an instance built without those values still meets Realm's non-null rule.
 * When Gson creates the object through that constructor, keys absent from the JSON keep "", while
 * a key present with an explicit null overwrites it with null. date and formattedDate sit outside
 * that mapping and are normally set through their setters.
 */
package ua.selnezo.db.model;

import io.realm.RealmModel;
import io.realm.annotations.RealmClass;
import io.realm.annotations.Required;

import java.io.Serializable;
import com.google.gson.annotations.SerializedName;


@RealmClass
public class TransactionHistory implements RealmModel, Serializable {

    @SerializedName("BackwardDelivery")
    @Required
    private String backwardDelivery;
    @SerializedName("CargoType")
    @Required
    private String cargoType;
    @SerializedName("CityRecipient")
    @Required
    private String cityRecipient;
    @SerializedName("CitySender")
    @Required
    private String citySender;
    @SerializedName("Document")
    @Required
    private String document;
    @SerializedName("PaymentMethod")
    @Required
    private String paymentMethod;
    @SerializedName("Period")
    private Period period;
    @SerializedName("Recipient")
    @Required
    private String recipient;
    @SerializedName("Scores")
    @Required
    private String scores;
    @SerializedName("SeatAmount")
    @Required
    private String seatAmount;
    @SerializedName("Sender")
    @Required
    private String sender;
    @SerializedName("Sum")
    @Required
    private String sum;
    @SerializedName("Type")
    @Required
    private String type;
    /**
     * Neither date nor formattedDate has a SerializedName, so Gson matches them only to JSON keys
     * spelled exactly "date" and "formattedDate"; otherwise they stay 0 and null until setDate and
     * setFormattedDate run.
     */
    private long date;
    private String formattedDate;

    public TransactionHistory() {
        scores = "";
        document = "";
        sender = "";
        recipient = "";
        type = "";
        cityRecipient = "";
        citySender = "";
        seatAmount = "";
        paymentMethod = "";
        cargoType = "";
        backwardDelivery = "";
        sum = "";
    }

    public String getBackwardDelivery() {
        return backwardDelivery;
    }

    public String getCargoType() {
        return cargoType;
    }

    public String getCityRecipient() {
        return cityRecipient;
    }

    public String getCitySender() {
        return citySender;
    }

    public long getDate() {
        return date;
    }

    public String getDocument() {
        return document;
    }

    public String getFormattedDate() {
        return formattedDate;
    }

    public String getPaymentMethod() {
        return paymentMethod;
    }

    public Period getPeriod() {
        return period;
    }

    public String getRecipient() {
        return recipient;
    }

    public String getScores() {
        return scores;
    }

    public String getSeatAmount() {
        return seatAmount;
    }

    public String getSender() {
        return sender;
    }

    public String getSum() {
        return sum;
    }

    public String getType() {
        return type;
    }

    public void setBackwardDelivery(String backwardDelivery) {
        this.backwardDelivery = backwardDelivery;
    }

    public void setCargoType(String cargoType) {
        this.cargoType = cargoType;
    }

    public void setCityRecipient(String cityRecipient) {
        this.cityRecipient = cityRecipient;
    }

    public void setCitySender(String citySender) {
        this.citySender = citySender;
    }

    public void setDate(long date) {
        this.date = date;
    }

    public void setDocument(String document) {
        this.document = document;
    }

    public void setFormattedDate(String formattedDate) {
        this.formattedDate = formattedDate;
    }

    public void setPaymentMethod(String paymentMethod) {
        this.paymentMethod = paymentMethod;
    }

    public void setPeriod(Period period) {
        this.period = period;
    }

    public void setRecipient(String recipient) {
        this.recipient = recipient;
    }

    public void setScores(String scores) {
        this.scores = scores;
    }

    public void setSeatAmount(String seatAmount) {
        this.seatAmount = seatAmount;
    }

    public void setSender(String sender) {
        this.sender = sender;
    }

    public void setSum(String sum) {
        this.sum = sum;
    }

    public void setType(String type) {
        this.type = type;
    }
}
