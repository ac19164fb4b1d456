package ua.selnezo.data;

import com.google.gson.annotations.SerializedName;

/**
 * One element of the response to a consolidated (courier) order; only the barcode is read.
 */
public class ConsolidateOrder {
    @SerializedName("Barcode")
    private String barcode;

    public String getBarcode() {
        return barcode;
    }
}
