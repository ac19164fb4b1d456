package ua.selnezo.data;

import unnamed.VF0;

/**
 * Document number and its sum, both as strings. No conversion or validation happens here.
 */
public class Payment {

    @VF0("Document")
    private String document;

    @VF0("Sum")
    private String sum;

    public Payment(String document, String sum) {
        this.document = document;
        this.sum = sum;
    }

    public String getDocument() {
        return document;
    }

    public String getSum() {
        return sum;
    }

    public void setDocument(String document) {
        this.document = document;
    }

    public void setSum(String sum) {
        this.sum = sum;
    }
}
