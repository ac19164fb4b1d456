/*
 * Mutable holder of payment request values, with a getter and a setter per field and no
 * validation; field and accessor names keep their snake_case spelling.
 */
package ua.selnezo.data;

public class PaymentInfoParameters {

    /**
     * Stays 0 until setPayee_id is called, as bill_amount does; every String field stays null
     * until it is set.
     */
    private int payee_id;
    private String shop_order_number;
    /**
     * Held as an int, so an amount must be a whole number in whatever unit the caller uses, and
     * values past the int range cannot be stored.
     */
    private int bill_amount;
    private String description;
    private String success_url;
    private String failure_url;
    private String lang;
    /**
     * Kept as a string rather than a boolean, so which values it accepts is up to the code that
     * fills it.
     */
    private String preauth_flag;
    private String encoding;

    public int getPayee_id() {
        return payee_id;
    }

    public void setPayee_id(int payee_id) {
        this.payee_id = payee_id;
    }

    public String getShop_order_number() {
        return shop_order_number;
    }

    public void setShop_order_number(String shop_order_number) {
        this.shop_order_number = shop_order_number;
    }

    public int getBill_amount() {
        return bill_amount;
    }

    public void setBill_amount(int bill_amount) {
        this.bill_amount = bill_amount;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getSuccess_url() {
        return success_url;
    }

    public void setSuccess_url(String success_url) {
        this.success_url = success_url;
    }

    public String getFailure_url() {
        return failure_url;
    }

    public void setFailure_url(String failure_url) {
        this.failure_url = failure_url;
    }

    public String getLang() {
        return lang;
    }

    public void setLang(String lang) {
        this.lang = lang;
    }

    public String getPreauth_flag() {
        return preauth_flag;
    }

    public void setPreauth_flag(String preauth_flag) {
        this.preauth_flag = preauth_flag;
    }

    public String getEncoding() {
        return encoding;
    }

    public void setEncoding(String encoding) {
        this.encoding = encoding;
    }
}
