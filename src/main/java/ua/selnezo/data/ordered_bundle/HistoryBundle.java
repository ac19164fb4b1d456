/*
 * Carries one history record as strings that Gson reads from JSON, plus a numeric time value,
 * useDateLong, that decides sort order. Every field has a plain getter and setter with no checks,
 * so any field can stay null, or 0 for useDateLong, until it is set. Sorting these records by
 * their natural order puts the largest useDateLong first. useDateLong therefore has to be filled
 * in before sorting, and the order never looks at useDate.
 */
package ua.selnezo.data.ordered_bundle;

import androidx.annotation.NonNull;
import com.google.gson.annotations.SerializedName;


/**
 * Holds one history entry. Every field except useDateLong is tied to its API field name through
 * SerializedName.
 */
public class HistoryBundle implements Comparable<HistoryBundle> {

    @SerializedName("CityRecipient")
    private String cityRecipient;
    @SerializedName("CitySender")
    private String citySender;
    @SerializedName("CounterpartyRecipient")
    private String counterpartyRecipient;
    @SerializedName("CounterpartySender")
    private String counterpartySender;
    @SerializedName("Description")
    private String description;
    @SerializedName("Number")
    private String number;
    @SerializedName("PhoneRecipient")
    private String phoneRecipient;
    @SerializedName("PhoneSender")
    private String phoneSender;
    @SerializedName("Promocode")
    private String promocode;
    @SerializedName("RecipientAddress")
    private String recipientAddress;
    @SerializedName("RecipientName")
    private String recipientName;
    @SerializedName("SenderAddress")
    private String senderAddress;
    @SerializedName("SenderName")
    private String senderName;
    /**
     * Kept as the raw string from JSON. compareTo never reads it, so changing only this value does
     * not move a record when a list is sorted.
     */
    @SerializedName("UseDate")
    private String useDate;
    /**
     * Has no SerializedName, so Gson can fill it only from a JSON key spelled useDateLong.
     * Otherwise it stays 0 until setUseDateLong runs, and records left at 0 sort after every
     * record with a positive value.
     */
    private long useDateLong;

    //<editor-fold desc="getters">
    public String getCityRecipient() {
        return cityRecipient;
    }

    public String getCitySender() {
        return citySender;
    }

    public String getCounterpartyRecipient() {
        return counterpartyRecipient;
    }

    public String getCounterpartySender() {
        return counterpartySender;
    }

    public String getDescription() {
        return description;
    }

    public String getNumber() {
        return number;
    }

    public String getPhoneRecipient() {
        return phoneRecipient;
    }

    public String getPhoneSender() {
        return phoneSender;
    }

    public String getPromocode() {
        return promocode;
    }

    public String getRecipientAddress() {
        return recipientAddress;
    }

    public String getRecipientName() {
        return recipientName;
    }

    public String getSenderAddress() {
        return senderAddress;
    }

    public String getSenderName() {
        return senderName;
    }

    public String getUseDate() {
        return useDate;
    }

    public long getUseDateLong() {
        return useDateLong;
    }
    //</editor-fold>

    //<editor-fold desc="setters">
    public void setCityRecipient(String cityRecipient) {
        this.cityRecipient = cityRecipient;
    }

    public void setCitySender(String citySender) {
        this.citySender = citySender;
    }

    public void setCounterpartyRecipient(String counterpartyRecipient) {
        this.counterpartyRecipient = counterpartyRecipient;
    }

    public void setCounterpartySender(String counterpartySender) {
        this.counterpartySender = counterpartySender;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setNumber(String number) {
        this.number = number;
    }

    public void setPhoneRecipient(String phoneRecipient) {
        this.phoneRecipient = phoneRecipient;
    }

    public void setPhoneSender(String phoneSender) {
        this.phoneSender = phoneSender;
    }

    public void setPromocode(String promocode) {
        this.promocode = promocode;
    }

    public void setRecipientAddress(String recipientAddress) {
        this.recipientAddress = recipientAddress;
    }

    public void setRecipientName(String recipientName) {
        this.recipientName = recipientName;
    }

    public void setSenderAddress(String senderAddress) {
        this.senderAddress = senderAddress;
    }

    public void setSenderName(String senderName) {
        this.senderName = senderName;
    }

    public void setUseDate(String useDate) {
        this.useDate = useDate;
    }

    /**
     * This setter, or a matching JSON key, is the only way the sort key gets a value, so call it
     * for each record before sorting.
     */
    public void setUseDateLong(long useDateLong) {
        this.useDateLong = useDateLong;
    }
    //</editor-fold>

    @Override
    public int compareTo(@NonNull HistoryBundle historyBundle) {
        // Passes the other record first to Long.compare, which reverses the usual order so larger
        // useDateLong values come first. For example, if this record holds 200 and the other holds
        // 100, Long.compare(100, 200) returns -1 and this record sorts ahead. Equal values return
        // 0, whatever the other fields hold.
        return Long.compare(historyBundle.getUseDateLong(), useDateLong);
    }
}
