/*
 * Plain Gson holder for the JSON keys Barcode and DataType. It is not a Realm model, so its
 * accessors read and write the fields directly.
 */
package ua.selnezo.db;

import com.google.gson.annotations.SerializedName;

public class UnclosedDocumentsByPhone {
    @SerializedName("Barcode")
    private String barcode;
    @SerializedName("DataType")
    private String dataType;

    public String getBarcode() {
        return barcode;
    }

    public void setBarcode(String barcode) {
        this.barcode = barcode;
    }

    public String getDataType() {
        return dataType;
    }

    public void setDataType(String dataType) {
        this.dataType = dataType;
    }

}
