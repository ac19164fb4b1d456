package ua.selnezo.data;

import unnamed.ApiFieldName;

/**
 * Price result for an additional service, filled by its ApiFieldName keys.
 */
public class AdditionalServicePrice {

    @ApiFieldName("Number")
    private String number;

    /**
     * Whole int, so fractional costs cannot be held. It is 0 until something sets it.
     */
    @ApiFieldName("ApproximateCost")
    private int approximateCost;

    @ApiFieldName("Address")
    private String address;

    @ApiFieldName("Ref")
    private String ref;

    /**
     * Leaves every field null or 0.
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
