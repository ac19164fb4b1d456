/*
 * Base Gson payload that every payment request shares.
 */
package ua.selnezo.api.payment;

import com.google.gson.annotations.SerializedName;


public class BasePaymentModel {

    @SerializedName("Action")
    private String action = getClass().getSimpleName();
    
    @SerializedName("Note")
    private String note;

    @SerializedName("PaymentSystem")
    private String paymentSystem = "2373cde5-c2eb-4c61-b72e-302a1fcd8d08";

}
