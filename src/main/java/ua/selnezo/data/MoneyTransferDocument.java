/*
 * Holds a money transfer record whose fields Gson maps from JSON keys as raw strings, and turns
 * two of its timestamps into short display dates. getStartDate and getEndDate share one static
 * pair of formatters: each parses its own field with the input pattern, prints the result with the
 * output pattern, and falls back to an empty string.
 */
package ua.selnezo.data;

import com.google.gson.annotations.SerializedName;

import java.text.SimpleDateFormat;
import java.util.Date;


public class MoneyTransferDocument {

    private final static SimpleDateFormat formatIn = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
    /**
     * The output has a two-digit day, an abbreviated month name and a four-digit year; no locale
     * is passed, so the month name follows the device default locale.
     */
    private final static SimpleDateFormat formatOut = new SimpleDateFormat("dd MMM yyyy");

    @SerializedName("DateTime")
    public String dateTime;
    @SerializedName("MoneyTransferAmount")
    public String moneyTransferAmount;
    @SerializedName("MoneyTransferCash2Card")
    public String moneyTransferCash2Card;
    @SerializedName("MoneyTransferCommission")
    public String moneyTransferCommission;
    @SerializedName("MoneyTransferCreationDate")
    public String moneyTransferCreationDate;
    @SerializedName("MoneyTransferNumber")
    public String moneyTransferNumber;
    @SerializedName("MoneyTransferPayerCommission")
    public String moneyTransferPayerCommission;
    @SerializedName("MoneyTransferPayerType")
    public String moneyTransferPayerType;
    @SerializedName("MoneyTransferPaymentMethod")
    public String moneyTransferPaymentMethod;
    @SerializedName("MoneyTransferStatus")
    public String moneyTransferStatus;
    @SerializedName("MoneyTransferStatusDateTime")
    public String moneyTransferStatusDateTime;
    @SerializedName("Number")
    public String number;
    @SerializedName("Ref")
    public String ref;


    public String getEndDate() {
        try {
            // A null field makes parse throw, and so does text whose start does not match the
            // input pattern; both cases are caught below, so callers get an empty string and never
            // null.
            Date date = formatIn.parse(moneyTransferStatusDateTime);
            return formatOut.format(date);
        } catch (Exception e) {
            return "";
        }
    }

    public String getStartDate() {
        try {
            Date date = formatIn.parse(dateTime);
            return formatOut.format(date);
        } catch (Exception e) {
            return "";
        }

    }

}
