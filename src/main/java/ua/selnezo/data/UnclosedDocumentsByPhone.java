/*
 * Gson-mapped pair of a barcode and its data type, filled from the JSON keys Barcode and DataType
 * and read or changed only through plain getters and setters.
 */
package ua.selnezo.data;

import com.google.gson.annotations.SerializedName;


public class UnclosedDocumentsByPhone {

    @SerializedName("Barcode")
    private String barcode;
    @SerializedName("DataType")
    private String dataType;

    public String getBarcode() {
        return barcode;
    }

    public String getDataType() {
        return dataType;
    }

    public void setBarcode(String barcode) {
        this.barcode = barcode;
    }

    public void setDataType(String dataType) {
        this.dataType = dataType;
    }

}
