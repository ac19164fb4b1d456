/*
 * Gson model of a payment result that treats "holded" or "paid" as paid, at either the top level
 * or in the nested session.
 */
package ua.selnezo.api.novapay;

import com.google.gson.annotations.SerializedName;


public class NovaPayResultResponse {

    @SerializedName("status")
    public String status;

    @SerializedName("session")
    public Session session;

    public boolean statusPayed() {
        boolean result = "holded".equals(status) || "paid".equals(status);

        // The session is checked only when it is present.
        return (result || (session != null && session.statusPayed()));
    }

}
