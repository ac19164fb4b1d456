package ua.selnezo.data;

import java.text.SimpleDateFormat;
import java.util.Date;

import unnamed.VF0;

/**
 * Money transfer record with every value kept as a string. Only the two date getters interpret any
 * of them.
 */
public class MoneyTransferDocument {

    /**
     * A stored timestamp must match this pattern exactly: four-digit year, dashes, then 24-hour
     * time with seconds.
     */
    private final static SimpleDateFormat formatIn = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
    /**
     * Output is day, short month name and year. The month name follows the default locale.
     */
    private final static SimpleDateFormat formatOut = new SimpleDateFormat("dd MMM yyyy");

    @VF0("DateTime")
    public String dateTime;
    @VF0("MoneyTransferAmount")
    public String moneyTransferAmount;
    @VF0("MoneyTransferCash2Card")
    public String moneyTransferCash2Card;
    @VF0("MoneyTransferCommission")
    public String moneyTransferCommission;
    @VF0("MoneyTransferCreationDate")
    public String moneyTransferCreationDate;
    @VF0("MoneyTransferNumber")
    public String moneyTransferNumber;
    @VF0("MoneyTransferPayerCommission")
    public String moneyTransferPayerCommission;
    @VF0("MoneyTransferPayerType")
    public String moneyTransferPayerType;
    @VF0("MoneyTransferPaymentMethod")
    public String moneyTransferPaymentMethod;
    @VF0("MoneyTransferStatus")
    public String moneyTransferStatus;
    @VF0("MoneyTransferStatusDateTime")
    public String moneyTransferStatusDateTime;
    @VF0("Number")
    public String number;
    @VF0("Ref")
    public String ref;


    /**
     * Reformats moneyTransferStatusDateTime. A value that cannot be parsed gives an empty string
     * instead of an exception.
     */
    public String getEndDate() {
        try {
            Date date = formatIn.parse(moneyTransferStatusDateTime);
            return formatOut.format(date);
        } catch (Exception e) {
            return "";
        }
    }

    /**
     * Same as getEndDate, but reads dateTime.
     */
    public String getStartDate() {
        try {
            Date date = formatIn.parse(dateTime);
            return formatOut.format(date);
        } catch (Exception e) {
            return "";
        }

    }

}
