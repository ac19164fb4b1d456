/*
 * Adds record, session, card and pay code fields to the base payment document. Gson also
 * serializes the inherited fields, so one object yields the full JSON body. Everything beyond the
 * constructor's three arguments stays unset until its setter is called.
 */
package ua.selnezo.api.payment;

import com.google.gson.annotations.SerializedName;


public class DocumentForPaymentsXML extends DocumentForPayments{
    @SerializedName("Recno")
    private String recno;
    @SerializedName("AddPayment")
    private int addPayment;

    @SerializedName("Sid")
    private String sid;

    @SerializedName("Cash2CardCredit_Sid")
    private String Cash2CardCreditSid;
    @SerializedName("Paycode")
    private String paycode;

    @SerializedName("CardToken")
    private String сardToken;

    /**
     * Passes all three arguments to the base constructor; the operation type keeps its inherited
     * default.
     */
    public DocumentForPaymentsXML(String barcode, String amountToPay, String documentRef) {
        super(barcode, amountToPay, documentRef);
    }

    public int getAddPayment() {
        return addPayment;
    }

    public String getCash2CardCreditSid() {
        return Cash2CardCreditSid;
    }

    public String getPaycode() {
        return paycode;
    }

    public String getRecno() {
        return recno;
    }

    public String getSid() {
        return sid;
    }

    public String getСardToken() {
        return сardToken;
    }

    public void setAddPayment(int addPayment) {
        this.addPayment = addPayment;
    }

    public void setCash2CardCreditSid(String cash2CardCreditSid) {
        Cash2CardCreditSid = cash2CardCreditSid;
    }

    public void setPaycode(String paycode) {
        this.paycode = paycode;
    }

    public void setRecno(String recno) {
        this.recno = recno;
    }

    public void setSid(String sid) {
        this.sid = sid;
    }

    public void setСardToken(String сardToken) {
        this.сardToken = сardToken;
    }
}
