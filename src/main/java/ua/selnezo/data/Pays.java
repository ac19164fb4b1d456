/*
 * Serializable payment line with a code, a name and a sum, bound to lowercase JSON keys by Gson.
 */
package ua.selnezo.data;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;


public class Pays implements Serializable {

    @SerializedName("paycode")
    private String paycode;

    @SerializedName("payname")
    private String payname;

    /**
     * If the paysum key is missing, Gson leaves the float default of 0.
     */
    @SerializedName("paysum")
    private float paysum;

    public String getPaycode() {
        return paycode;
    }

    public String getPayname() {
        return payname;
    }

    public float getPaysum() {
        return paysum;
    }

    public void setPaycode(String paycode) {
        this.paycode = paycode;
    }

    public void setPayname(String payname) {
        this.payname = payname;
    }

    public void setPaysum(float paysum) {
        this.paysum = paysum;
    }
}
