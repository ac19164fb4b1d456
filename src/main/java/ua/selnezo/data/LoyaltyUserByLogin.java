/*
 * Gson fills the two fields from the ApiKey and LoyaltyCardNumber keys, and setToUserProfile
 * copies both onto an existing profile.
 */
package ua.selnezo.data;

import com.google.gson.annotations.SerializedName;

public class LoyaltyUserByLogin {

    @SerializedName("ApiKey")
    private String apiKey;

    @SerializedName("LoyaltyCardNumber")
    private String loyaltyCardNumber;

    /**
     * Overwrites both profile values, with null too when a key was absent from the parsed JSON.
     */
    public void setToUserProfile(UserProfile userProfile) {
        userProfile.setApiKey(apiKey);
        userProfile.setLoyaltyCardNumber(loyaltyCardNumber);
    }
}
