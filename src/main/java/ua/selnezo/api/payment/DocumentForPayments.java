/*
 * Gson payload for one payment document that pairs a barcode, an amount and a document reference
 * under a fixed operation type. The constructor sets the three variable fields, and the setters
 * allow later changes, including to the operation type.
 */
package ua.selnezo.api.payment;

import com.google.gson.annotations.SerializedName;


public class DocumentForPayments {

    @SerializedName("OperationType")
    public String operationType = "PaymentForServices";
    @SerializedName("Barcode")
    public String barcode;
    @SerializedName("AmountToPay")
    public String amountToPay;
    @SerializedName("DocumentRef")
    public String documentRef;

    /**
     * Leaves the operation type at its default.
     */
    public DocumentForPayments(String barcode, String amountToPay, String documentRef) {
        this.barcode = barcode;
        this.amountToPay = amountToPay;
        this.documentRef = documentRef;
    }

    public String getAmountToPay() {
        return amountToPay;
    }

    public String getBarcode() {
        return barcode;
    }

    public String getDocumentRef() {
        return documentRef;
    }

    public String getOperationType() {
        return operationType;
    }

    public void setAmountToPay(String amountToPay) {
        this.amountToPay = amountToPay;
    }

    public void setBarcode(String barcode) {
        this.barcode = barcode;
    }

    public void setDocumentRef(String documentRef) {
        this.documentRef = documentRef;
    }

    public void setOperationType(String operationType) {
        this.operationType = operationType;
    }
}
