/*
 * Receives loyalty and account data from a JSON response through Gson and copies it into a
 * UserProfile. setToUserProfile first checks whether the returned phone differs from the logged-in
 * profile's phone, and may ask the callback to log out instead. Otherwise it refreshes the push
 * subscription, stores the OAuth2 flag in preferences, overwrites profile fields and reports the
 * login to analytics. Phones are compared only after normalization by getFormattedPhone.
 */
package ua.selnezo.data;

import android.text.TextUtils;

import androidx.annotation.Nullable;

import java.util.List;

import ua.selnezo.api.EN.OnGetLoyaltyInfo;

import unnamed.AnalyticsHelper;
import unnamed.PreferenceStore;
import unnamed.AnalyticsHelper3;
import unnamed.CloudMessagingHelper;
import unnamed.PhoneUtils2;
import com.google.gson.annotations.SerializedName;

public class LoyaltyInfoByApiKey {
    /**
     * Preference key under which the UseOAuth2 flag is saved.
     */
    public static final String NP_SP_KEY_USER_OAUTH2 = "oauth2";

    @SerializedName("Discount")
    private float discount;
    @SerializedName("LoyaltyCardNumber")
    private String loyaltyCardNumber;
    @SerializedName("LoyaltyCard")
    private String loyaltyCard;
    @SerializedName("FullName")
    private String fullName;
    @SerializedName("FullNameCounterparty")
    private String fullNameCounterparty;
    @SerializedName("Phone")
    private String phone;
    @SerializedName("AdditionalPhones")
    private List<String> additionalPhones;

    @SerializedName("ContactSender")
    private String contactSender;
    /**
     * CounterpartyRef
     */
    @SerializedName("CounterpartySender")
    private String counterpartySender;
    @SerializedName("CounterpartyRef")
    private String counterpartyRef;

    @SerializedName("ApiKey")
    private String apiKey;
    @SerializedName("AuthType")
    private int authType;
    @SerializedName("UseOAuth2")
    private boolean oauth2;
    @SerializedName("AuthHash")
    private String authHash;

    @SerializedName("City")
    private String cityRef;
    @SerializedName("LoyaltyCardType")
    private String loyaltyCardType;
    @SerializedName("Email")
    private String email;
    @SerializedName("CheckQuestion")
    private boolean checkQuestion;
    @SerializedName("PinCode")
    private boolean pinCode;
    @SerializedName("ClientPinCode")
    public String clientPinCode;
    @SerializedName("BirthDate")
    private String birthDate;
    @SerializedName("CounterpartyType")
    private String counterpartyType;
    @SerializedName("RecoverySatisfy")
    public boolean recoverySatisfy;
    @SerializedName("Barcode")
    private String loyaltyCardBarcode;
    @SerializedName("Cid")
    public String cid;

    /**
     * Removes spaces and plus signs, then a leading country code 38, so "+38 044 000 00 00" and
     * "0440000000" compare equal. A null phone stays null.
     */
    private String getFormattedPhone(String phone) {
        if (phone == null) return null;
        String formattedPhone = phone.replace(" ", "").replace("+", "");
        return formattedPhone.startsWith("38") ? formattedPhone.replaceFirst("^38", "") : formattedPhone;
    }

    public String getApiKey() {
        return apiKey;
    }

    public boolean getCheckQuestion() {
        return checkQuestion;
    }

    public String getClientPinCode() {
        return clientPinCode;
    }

    public String getPhone() {
        return phone;
    }

    public boolean getPinCode() {
        return pinCode;
    }

    /**
     * Не записываем {@link UserProfile#getLoyaltyCardType()}
     */
    public void setToUserProfile(UserProfile userProfile, OnGetLoyaltyInfo onGetLoyaltyInfo) {
        setToUserProfile(userProfile, false, onGetLoyaltyInfo);
    }

    /**
     * @param onGetLoyaltyInfo может быть Null
     */
    public void setToUserProfile(UserProfile userProfile, boolean setType, @Nullable OnGetLoyaltyInfo onGetLoyaltyInfo) {
        // When the profile has an auth token and its normalized phone differs from the response's,
        // onNeedToLogoutByPhoneChange is called and the method returns before any field is
        // changed. This happens only when both phones are non-empty and a callback is given;
        // otherwise the copy goes on.
        if (userProfile.hasAuthToken() && !TextUtils.equals(getFormattedPhone(phone), getFormattedPhone(userProfile.phoneNumber))) {
            if (!TextUtils.isEmpty(phone) && !TextUtils.isEmpty(userProfile.phoneNumber) && onGetLoyaltyInfo != null) {
                onGetLoyaltyInfo.onNeedToLogoutByPhoneChange();
                return;
            }
        }

        // Runs while userProfile still holds its old phone, so the subscription uses that phone.
        // The response city is preferred over the profile city when present.
        if (TextUtils.isEmpty(phone) || !TextUtils.equals(getFormattedPhone(phone), getFormattedPhone(userProfile.phoneNumber))) {

            String cityRef = userProfile.cityRef;
            if (!TextUtils.isEmpty(this.cityRef)) cityRef = this.cityRef;
            if (userProfile.isPushInformEnabled)
                CloudMessagingHelper.subscribe(userProfile.getOnlyDigitsPhoneNumberInInternationalFormat(), cityRef);
            else
                CloudMessagingHelper.unsubscribe(userProfile.getOnlyDigitsPhoneNumberInInternationalFormat());
        }

        // The flag is saved even when false, unlike most fields below, which are written only when
        // non-empty.
        PreferenceStore.getInstance().putBoolean(NP_SP_KEY_USER_OAUTH2, oauth2);
        if (!TextUtils.isEmpty(phone))
            userProfile.setPhoneNumber(PhoneUtils2.formatInternationalNumber(phone));
        if (additionalPhones != null && !additionalPhones.isEmpty())
            userProfile.setAdditionalPhones(additionalPhones);


        if (setType) userProfile.setLoyaltyCardType(loyaltyCardType);
        if (!TextUtils.isEmpty(apiKey)) userProfile.setApiKey(apiKey);
        if (!TextUtils.isEmpty(authHash)) userProfile.setAuthHash(authHash);
        if (!TextUtils.isEmpty(fullNameCounterparty))
            userProfile.setFullNameCounterparty(fullNameCounterparty);
        // The text "Відсутнє" is removed from the full name before it is saved.
        if (!TextUtils.isEmpty(fullName))
            userProfile.setUserName(fullName.replace("Відсутнє", ""));
        // Discount is copied unconditionally, so a missing JSON value writes 0.
        userProfile.setDiscount(discount);
        if (!TextUtils.isEmpty(cityRef)) {
            userProfile.setCityRef(cityRef);
            userProfile.setCitySender(cityRef);
        }
        if (!TextUtils.isEmpty(loyaltyCardNumber))
            userProfile.setLoyaltyCardNumber(loyaltyCardNumber);
        if (!TextUtils.isEmpty(loyaltyCardBarcode))
            userProfile.setLoyaltyCardBarcode(loyaltyCardBarcode);
        // Written after loyaltyCardNumber, so a non-empty LoyaltyCard value replaces the one from
        // LoyaltyCardNumber.
        if (!TextUtils.isEmpty(loyaltyCard))
            userProfile.setLoyaltyCardNumber(loyaltyCard);
        // Keeps the first ten characters, the date part of a longer value. A shorter or empty
        // value clears the birthday.
        if (!TextUtils.isEmpty(birthDate) && birthDate.length() >= 10) {
            userProfile.setBirthDay(birthDate.substring(0, 10));
        } else {
            userProfile.setBirthDay("");
        }

        if (!TextUtils.isEmpty(email)) userProfile.setEmail(email);

        if (!TextUtils.isEmpty(contactSender))
            userProfile.setContactSender(contactSender);

        // CounterpartySender takes priority over CounterpartyRef.
        if (!TextUtils.isEmpty(counterpartySender)) {
            userProfile.setCounterpartyRef(counterpartySender);
        } else if (!TextUtils.isEmpty(counterpartyRef)) {
            userProfile.setCounterpartyRef(counterpartyRef);
        }

        // These values are copied even when null or false, so they always replace the profile's
        // previous ones.
        userProfile.setCheckQuestion(checkQuestion);
        userProfile.setPinCode(pinCode);
        userProfile.setClientPinCode(clientPinCode);
        userProfile.setCid(cid);
        userProfile.setCounterpartyType(counterpartyType);

        AnalyticsHelper.onLogin();
        AnalyticsHelper3.updateUserProperties();
    }

}
