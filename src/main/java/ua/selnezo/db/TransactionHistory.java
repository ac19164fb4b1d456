/*
 * Holds one transaction-history entry as a Realm record that Gson can also fill from JSON, using
 * the capitalised keys named in @SerializedName. Each public getter and setter forwards to the
 * matching realmGet$ or realmSet$ method instead of touching the field. When Realm hands out a
 * managed proxy, which overrides those methods, reads and writes therefore go to the database; on
 * an unmanaged instance they reach the plain fields. Serializable lets an instance pass through
 * Java serialization.
 */
package ua.selnezo.db;

import com.google.gson.annotations.SerializedName;

import io.realm.RealmModel;
import io.realm.TransactionHistoryRealmProxyInterface;

import java.io.Serializable;

public class TransactionHistory implements RealmModel, TransactionHistoryRealmProxyInterface, Serializable {

    private String id;
    /**
     * date is a raw long whose unit is not fixed here. formattedDate is stored beside it, and
     * nothing in this class keeps the two in step, so a caller that changes one must also set the
     * other.
     */
    private long date;
    private String formattedDate;
    /**
     * On a managed record this field is a link to another Realm object, and the getter returns
     * null when no link is set.
     */
    @SerializedName("Period")
    private Period period;
    /**
     * The String fields from here down start as the empty string. When Gson builds the object
     * through the implicit no-argument constructor and the JSON lacks a key, the getter returns ""
     * rather than null. An explicit JSON null still overwrites the default with null.
     */
    @SerializedName("Scores")
    private String scores = "";
    @SerializedName("Document")
    private String document = "";
    @SerializedName("Sender")
    private String sender = "";
    @SerializedName("Recipient")
    private String recipient = "";
    @SerializedName("Type")
    private String type = "";
    @SerializedName("CityRecipient")
    private String cityRecipient = "";
    @SerializedName("CitySender")
    private String citySender = "";
    /**
     * Counts and amounts are kept as text. If the JSON carries a number, Gson's string adapter
     * keeps its text, so 12.5 becomes "12.5" and 3 becomes "3". Callers must parse the value
     * before doing arithmetic.
     */
    @SerializedName("SeatAmount")
    private String seatAmount = "";
    @SerializedName("PaymentMethod")
    private String paymentMethod = "";
    @SerializedName("CargoType")
    private String cargoType = "";
    @SerializedName("BackwardDelivery")
    private String backwardDelivery = "";
    @SerializedName("Sum")
    private String sum = "";

    /**
     * Like every public accessor here, this reads through realmGet$ so a managed proxy can supply
     * the stored value. Reading a managed object from a thread other than its Realm's, or after
     * that Realm is closed, throws.
     */
    public String getId() {
        return realmGet$id();
    }

    /**
     * On a managed record this write must happen inside a Realm write transaction, or Realm
     * throws. On an unmanaged instance it only assigns the field, and nothing is stored until the
     * object is copied into Realm.
     */
    public void setId(String id) {
        realmSet$id(id);
    }

    public long getDate() {
        return realmGet$date();
    }

    public void setDate(long date) {
        realmSet$date(date);
    }

    public String getFormattedDate() {
        return realmGet$formattedDate();
    }

    public void setFormattedDate(String formattedDate) {
        realmSet$formattedDate(formattedDate);
    }

    public Period getPeriod() {
        return realmGet$period();
    }

    public void setPeriod(Period period) {
        realmSet$period(period);
    }

    public String getScores() {
        return realmGet$scores();
    }

    public void setScores(String scores) {
        realmSet$scores(scores);
    }

    public String getDocument() {
        return realmGet$document();
    }

    public void setDocument(String document) {
        realmSet$document(document);
    }

    public String getSender() {
        return realmGet$sender();
    }

    public void setSender(String sender) {
        realmSet$sender(sender);
    }

    public String getRecipient() {
        return realmGet$recipient();
    }

    public void setRecipient(String recipient) {
        realmSet$recipient(recipient);
    }

    public String getType() {
        return realmGet$type();
    }

    public void setType(String type) {
        realmSet$type(type);
    }

    public String getCityRecipient() {
        return realmGet$cityRecipient();
    }

    public void setCityRecipient(String cityRecipient) {
        realmSet$cityRecipient(cityRecipient);
    }

    public String getCitySender() {
        return realmGet$citySender();
    }

    public void setCitySender(String citySender) {
        realmSet$citySender(citySender);
    }

    public String getSeatAmount() {
        return realmGet$seatAmount();
    }

    public void setSeatAmount(String seatAmount) {
        realmSet$seatAmount(seatAmount);
    }

    public String getPaymentMethod() {
        return realmGet$paymentMethod();
    }

    public void setPaymentMethod(String paymentMethod) {
        realmSet$paymentMethod(paymentMethod);
    }

    public String getCargoType() {
        return realmGet$cargoType();
    }

    public void setCargoType(String cargoType) {
        realmSet$cargoType(cargoType);
    }

    public String getBackwardDelivery() {
        return realmGet$backwardDelivery();
    }

    public void setBackwardDelivery(String backwardDelivery) {
        realmSet$backwardDelivery(backwardDelivery);
    }

    public String getSum() {
        return realmGet$sum();
    }

    public void setSum(String sum) {
        realmSet$sum(sum);
    }

    /**
     * The realmGet$ and realmSet$ pairs below implement the proxy interface and only read or
     * assign fields. Realm's proxy overrides them for managed objects, so any check or side effect
     * added here would not run on managed records.
     */
    @Override
    public String realmGet$backwardDelivery() {
        return backwardDelivery;
    }

    @Override
    public String realmGet$cargoType() {
        return cargoType;
    }

    @Override
    public String realmGet$cityRecipient() {
        return cityRecipient;
    }

    @Override
    public String realmGet$citySender() {
        return citySender;
    }

    @Override
    public long realmGet$date() {
        return date;
    }

    @Override
    public String realmGet$document() {
        return document;
    }

    @Override
    public String realmGet$formattedDate() {
        return formattedDate;
    }

    @Override
    public String realmGet$id() {
        return id;
    }

    @Override
    public String realmGet$paymentMethod() {
        return paymentMethod;
    }

    @Override
    public Period realmGet$period() {
        return period;
    }

    @Override
    public String realmGet$recipient() {
        return recipient;
    }

    @Override
    public String realmGet$scores() {
        return scores;
    }

    @Override
    public String realmGet$seatAmount() {
        return seatAmount;
    }

    @Override
    public String realmGet$sender() {
        return sender;
    }

    @Override
    public String realmGet$sum() {
        return sum;
    }

    @Override
    public String realmGet$type() {
        return type;
    }

    @Override
    public void realmSet$backwardDelivery(String backwardDelivery) {
        this.backwardDelivery = backwardDelivery;
    }

    @Override
    public void realmSet$cargoType(String cargoType) {
        this.cargoType = cargoType;
    }

    @Override
    public void realmSet$cityRecipient(String cityRecipient) {
        this.cityRecipient = cityRecipient;
    }

    @Override
    public void realmSet$citySender(String citySender) {
        this.citySender = citySender;
    }

    @Override
    public void realmSet$date(long date) {
        this.date = date;
    }

    @Override
    public void realmSet$document(String document) {
        this.document = document;
    }

    @Override
    public void realmSet$formattedDate(String formattedDate) {
        this.formattedDate = formattedDate;
    }

    @Override
    public void realmSet$id(String id) {
        this.id = id;
    }

    @Override
    public void realmSet$paymentMethod(String paymentMethod) {
        this.paymentMethod = paymentMethod;
    }

    @Override
    public void realmSet$period(Period period) {
        this.period = period;
    }

    @Override
    public void realmSet$recipient(String recipient) {
        this.recipient = recipient;
    }

    @Override
    public void realmSet$scores(String scores) {
        this.scores = scores;
    }

    @Override
    public void realmSet$seatAmount(String seatAmount) {
        this.seatAmount = seatAmount;
    }

    @Override
    public void realmSet$sender(String sender) {
        this.sender = sender;
    }

    @Override
    public void realmSet$sum(String sum) {
        this.sum = sum;
    }

    @Override
    public void realmSet$type(String type) {
        this.type = type;
    }
}
