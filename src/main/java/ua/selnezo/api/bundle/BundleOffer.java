/*
 * Gson-mapped data holder whose fields are filled from the JSON keys Ref, Description, Price and
 * Code and exposed through plain getters and setters.
 */
package ua.selnezo.api.bundle;

import com.google.gson.annotations.SerializedName;

/**
 * Бандл номенклатуры
 */
public class BundleOffer {

    @SerializedName("Ref")
    private String ref;

    @SerializedName("Description")
    private String description;

    /**
     * Gson reads Price into an int, so a fractional JSON value makes parsing fail, and a missing
     * key leaves 0.
     */
    @SerializedName("Price")
    private int price;

    @SerializedName("Code")
    private String code;

    public String getRef() {
        return ref;
    }

    public void setRef(String Ref) {
        this.ref = Ref;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String Description) {
        this.description = Description;
    }

    public int getPrice() {
        return price;
    }

    public void setPrice(int Price) {
        this.price = Price;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String Code) {
        this.code = Code;
    }
}
