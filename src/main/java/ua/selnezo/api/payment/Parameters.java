/*
 * Plain holder for a payment request's amount, order number, description, redirect URLs, payee,
 * language, encoding and pre-authorization flag. It has no serialization annotations, so any
 * name-based mapping uses these snake_case field names exactly as written. Every setter stores its
 * value unchanged, with no checks.
 */
package ua.selnezo.api.payment;

public class Parameters {
    /**
     * The amount is kept as text, and nothing here parses or formats it.
     */
    private String bill_amount;
    private String shop_order_number;
    private String description;
    private String success_url;
    private String failure_url;
    /**
     * The only primitive field, so it reads 0 until it is set, while the others read null.
     */
    private int payee_id;
    private String lang;
    private String encoding;
    /**
     * Kept as a String rather than a boolean, so callers supply whatever text the receiver
     * expects.
     */
    private String preauth_flag;

    public String getBill_amount() {
        return bill_amount;
    }

    public String getDescription() {
        return description;
    }

    public String getEncoding() {
        return encoding;
    }

    public String getFailure_url() {
        return failure_url;
    }

    public String getLang() {
        return lang;
    }

    public int getPayee_id() {
        return payee_id;
    }

    public String getPreauth_flag() {
        return preauth_flag;
    }

    public String getShop_order_number() {
        return shop_order_number;
    }

    public String getSuccess_url() {
        return success_url;
    }

    public void setBill_amount(String bill_amount) {
        this.bill_amount = bill_amount;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setEncoding(String encoding) {
        this.encoding = encoding;
    }

    public void setFailure_url(String failure_url) {
        this.failure_url = failure_url;
    }

    public void setLang(String lang) {
        this.lang = lang;
    }

    public void setPayee_id(int payee_id) {
        this.payee_id = payee_id;
    }

    public void setPreauth_flag(String preauth_flag) {
        this.preauth_flag = preauth_flag;
    }

    public void setShop_order_number(String shop_order_number) {
        this.shop_order_number = shop_order_number;
    }

    public void setSuccess_url(String success_url) {
        this.success_url = success_url;
    }
}
