/*
 * Pairs a document value with a sum, both kept as strings with no checks or conversion, which Gson
 * serializes under the Document and Sum keys.
 */
package ua.selnezo.data;

import com.google.gson.annotations.SerializedName;

public class Payment {

    @SerializedName("Document")
    private String document;

    @SerializedName("Sum")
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
