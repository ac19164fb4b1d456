package ua.selnezo.data;

import com.google.gson.annotations.SerializedName;

/**
 * Answer of initPayment: the page where the payment is made.
 */
public class InitPaymentResult {
    @SerializedName("Url")
    private String url;

    public String getUrl() {
        return url;
    }
}
