/*
 * Holds four values: a number, an integer approximate cost, an address and a ref.
 */
package ua.selnezo.data;

import com.google.gson.annotations.SerializedName;


/**
 * Price result for an additional service, filled by its SerializedName keys.
 */
public class AdditionalServicePrice {

    @SerializedName("Number")
    private String number;

    @SerializedName("ApproximateCost")
    private int approximateCost;

    @SerializedName("Address")
    private String address;

    @SerializedName("Ref")
    private String ref;

    /**
     * Leaves every field at its default, null strings and a zero cost, until setters or parsing
     * fill them.
     */
    public AdditionalServicePrice() {
    }

    public String getAddress() {
        return address;
    }

    public int getApproximateCost() {
        return approximateCost;
    }

    public String getNumber() {
        return number;
    }

    public String getRef() {
        return ref;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public void setApproximateCost(int approximateCost) {
        this.approximateCost = approximateCost;
    }

    public void setNumber(String number) {
        this.number = number;
    }

    public void setRef(String ref) {
        this.ref = ref;
    }

}
