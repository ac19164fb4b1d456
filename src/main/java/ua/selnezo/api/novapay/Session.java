/*
 * Nested session status from a payment result; "holded" and "paid" both count as paid.
 */
package ua.selnezo.api.novapay;

import com.google.gson.annotations.SerializedName;


public class Session {

    @SerializedName("status")
    public String status;

    public boolean statusPayed() {
        return "holded".equals(status) || "paid".equals(status);
    }
}
