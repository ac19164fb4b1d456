/*
 * Gson model pairing a merchant with a session id, read from the Merchant and Sid keys; either one
 * stays null when its key is missing.
 */
package ua.selnezo.data;

import com.google.gson.annotations.SerializedName;


/**
 * Модель сущности "Идентификатор сессии"
 */
public class SessionId {
    @SerializedName(value = "Merchant")
    private String merchant;

    @SerializedName(value = "Sid")
    private String sid;

    public String getMerchant() {
        return this.merchant;
    }

    public String getSid() {
        return this.sid;
    }

    public void setMerchant(String merchant) {
        this.merchant = merchant;
    }

    public void setSid(String sid) {
        this.sid = sid;
    }
}
