package ua.selnezo.data;

import com.google.gson.annotations.SerializedName;

/**
 * The loyalty user fields to change; sent as the method properties of updateLoyaltyUser.
 */
public class UpdateUserModel {
    @SerializedName("Phone")
    private String phone;

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }
}
