/*
 * Holds one shared user profile that mirrors account, contact, sender, loyalty-card and
 * push-notification values kept in a key-value preference store. Building the profile calls
 * restoreUserData. That method reads each stored value and takes the OAuth2, refresh and id tokens
 * from a token store unless a debug-menu override key is present. It then derives the formatted
 * reduced phone and, for a full profile, a name holder split into last, first and patronymic
 * parts. Most setters write the preference and the field together, so the next restore sees the
 * same value. clearUserData removes those keys and resets the fields on the same instance. Static
 * checks such as isAuthorized and hasDM read that shared instance.
 */
package ua.selnezo.data;

import android.media.RingtoneManager;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.google.android.gms.maps.model.LatLng;
import com.google.i18n.phonenumbers.AsYouTypeFormatter;
import com.google.i18n.phonenumbers.PhoneNumberUtil;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.List;
import java.util.Locale;

import ua.selnezo.R;
import ua.selnezo.app.NovaPoshtaApp;
import ua.selnezo.oauth.refresh.TokenStorage;

import unnamed.AppPreferences2;
import unnamed.AppSettings;
import unnamed.ArchiveRules;
import unnamed.CloudMessagingHelper;
import unnamed.DocumentUpdater;
import unnamed.ErrorLogger;
import unnamed.Logger3;
import unnamed.PhoneUtils;
import unnamed.PhoneUtils2;
import unnamed.PreferenceStore;
import unnamed.ResourceStrings;
import unnamed.TokenStore2;
import com.google.gson.annotations.SerializedName;

public class UserProfile {

    /**
     * Preference keys for each persisted profile value; restoreUserData reads them back and
     * clearUserData removes many of them.
     */
    public static final String NP_SP_KEY_CID = "cid";
    public static final String NP_SP_KEY_USER_FIRST_NAME = "firstName";
    public static final String NP_SP_KEY_USER_LAST_NAME = "lastName";
    public static final String NP_SP_KEY_USER_MIDDLE_NAME = "patronymic";
    public static final String NP_SP_KEY_USER_GENDER = "gender";
    public static final String NP_SP_KEY_USER_BIRTH_DATE = "birthDay";

    public static final String NP_SP_KEY_CITY_DESCRIPTION = "cityDescription";
    public static final String NP_SP_KEY_CITY_REF = "cityRef";
    public static final String NP_SP_KEY_COUNTERPARTY_REF = "counterpartyRef";
    public static final String NP_SP_KEY_COUNTERPARTY_TYPE = "CounterpartyType";
    public static final String NP_SP_KEY_CITY_SENDER = "citySender";
    public static final String NP_SP_KEY_CONTACT_SENDER = "contactSender";
    public static final String NP_SP_KEY_USER_PHONE_NUMBER = "phoneNumber";
    public static final String NP_SP_KEY_USER_ADDITIONAL_PHONES = "additionalPhones";
    public static final String NP_SP_KEY_USER_NAME = "userName";
    public static final String NP_SP_KEY_USER_EMAIL = "userEmail";
    public static final String NP_SP_KEY_REGISTER_EMAIL = "registerEmail";
    public static final String NP_SP_KEY_REGISTER_PHONE = "registerPhoneNumber";
    public static final String NP_SP_KEY_USER_PASSWORD = "password";
    public static final String NP_SP_KEY_USER_API_KEY = "apiKey";
    public static final String NP_SP_KEY_USER_LOYALTY_CARD_NUMBER = "loyaltyCardNumber";
    public static final String NP_SP_KEY_DISCOUNT = "discount";
    public static final String NP_SP_KEY_USER_LAST_UPDATE = "lastUpdate";
    public static final String NP_SP_KEY_USER_AVATAR_URL = "avatarUrl";
    public static final String NP_SP_KEY_USER_SKIPPED_AUTH = "skipAuth";

    public static final String NP_KEY_NOTIFICATION_SOUND = "notificationSound";//URI of ringtone
    public static final String NP_KEY_NOTIFICATION_SOUND_NAME = "notificationSoundName"; //Human readable name of ringtone
    public static final String NP_KEY_ENABLE_VIBRO = "enableVibro";
    /**
     * Message and promotion keys below are declared for shared use; this class neither reads nor
     * writes the message ones.
     */
    public static final String NP_SP_KEY_HAS_UNREAD_MESSAGES = "hasUnreadMessages";
    public static final String NP_SP_KEY_LAST_READ_MESSAGE_TIME = "lastReadMessageTime";
    public static final String NP_SP_KEY_LAST_FETCH_MESSAGES_TIME = "lastFetchMessagesTime";

    public static final String NP_SP_KEY_PROMOTIONS = "Promotions";
    public static final String NP_SP_KEY_PROMOTIONS_TIME = "PromotionsTime";
    public static final String NP_SP_KEY_TRACK_DELIVERY_MODE = "trackDeliveryMode";
    public static final String NP_SP_KEY_LOYALTY_CARD_TYPE = "LoyaltyCardType";
    public static final String NP_SP_KEY_LOYALTY_CARD_TYPE_STRING = "LoyaltyCardTypeString";
    public static final String NP_SP_KEY_FULL_NAME_COUNTERPARTY = "FullNameCounterparty";
    public static final String NP_SP_KEY_CHECK_QUESTION = "CheckQuestion";
    public static final String NP_SP_KEY_PIN_CODE = "PinCode";
    public static final String NP_SP_KEY_CLIENT_PIN_CODE_VALUE = "ClientPinCode";
    public static final String NP_SP_KEY_PINCODE_LAST_REMIND_TIME = "PinCodeLastRemindTime";


    /**
     * Created lazily by getInstance; the static helpers isBusinessAccount and hasDM read this
     * reference directly.
     */
    private static UserProfile instance;

    /**
     * Always empty; the city value itself lives in cityRef and the shown name in cityDescription.
     */
    public final String city = "";

    public String email;
    public String cityDescription; // name for UI
    public String password;
    /**
     * Only setLoyaltyCardBarcode replaces this initial value, and it is never written to
     * preferences.
     */
    public String loyaltyCardBarcode = "L2b5bgu7dUh6miHOfkVJYqkBuA==";
    public String legalFace = "";
    public String lastName = "";
    public String firstName = "";
    public String patronymic = "";
    public String birthDay = "";
    /**
     * Same default that restoreUserData uses when the gender key is absent.
     */
    public String gender = "M";
    public String registerPhoneNumber = "";
    /**
     * Registration inputs such as the retyped password, address parts and SMS code live only in
     * memory and are not persisted by this class.
     */
    public String retypedPassword = "";
    public String registerEmail = "";
    public String country = "";
    public String index = "";
    public String street = "";
    public String houseNumber = "";
    public String housing = "";
    public String apartment = "";
    public String smsCode = "";
    /**
     * Three states: true, false or null, where null means the default mode; restoreUserData only
     * ever yields true or null.
     */
    public Boolean trackDeliveryMode = null;
    /**
     * Gson maps the JSON key city onto cityRef, the reference sent to the API.
     */
    @SerializedName("city")
    public String cityRef; // ref for API
    public String counterpartyRef = "";
    public String counterpartyType = "";
    public String contactSender = "";
    public String citySender = "";

    /**
     * apiKey is persisted under the apiKey key; the other three tokens come from the token store
     * or from debug-menu override keys at restore time.
     */
    private String apiKey;//JWT token
    private String authToken;//OAuth2 token
    /**
     * Read from AppPreferences2 on restore; clearUserData sets it to 0 rather than null.
     */
    private Long expired;
    private String refreshToken;
    private String idToken;//Id Token

    private String cid;
    public String fullName;
    private String fullNameCounterparty;
    /**
     * Gson maps the JSON key phone onto phoneNumber; setReducedPhone derives reducedPhone from it.
     */
    @SerializedName("phone")
    public String phoneNumber;
    private List<String> additionalPhones;
    public LatLng cityLatLng;

    /**
     * Holds one of the LoyaltyCardType codes, set together with loyaltyCardTypeString by
     * setLoyaltyCardType.
     */
    private int loyaltyCardType;
    private String loyaltyCardTypeString;

    /**
     * Kept as a float; getDiscount truncates it and getFormattedDiscount splits it into whole and
     * hundredths parts.
     */
    private float discount;
    /**
     * Gson maps the JSON key loyaltyCard here; a non-empty value is one of the conditions of
     * isProfileSet.
     */
    @SerializedName("loyaltyCard")
    public String loyaltyCardNumber;
    public String avatarUrl;
    private boolean pinCode;
    private String clientPinCode;

    private long lastUpdate;
    public boolean isAuthSkipped;
    private boolean checkQuestion;

    // PUSH
    public String notificationSound;
    public String notificationSoundName;
    public boolean isPushVibroEnabled;
    public boolean isPushInformEnabled;

    /**
     * Display form of phoneNumber, recomputed by setReducedPhone on restore and on each
     * setPhoneNumber call.
     */
    private String reducedPhone;

    /**
     * Built by setInputNameHolder, either eagerly on restore for a full profile or lazily by
     * getInputNameHolder.
     */
    private InputNamePhoneHolder inputNameHolder;

    /**
     * Every instance, not only the shared one, loads its state from preferences on creation.
     */
    public UserProfile() {
        restoreUserData();
    }

    /**
     * True only for an authorized user whose phone digits, hashed with ArchiveRules.hash, appear
     * in the debug-menu phone list from AppSettings. A null or empty list gives false.
     * isAuthorized runs first and calls getInstance, so instance is set before it is dereferenced.
     */
    public static boolean hasDM() {
        if (isAuthorized()) {
            List<String> debugMenuPhones = AppSettings.getInstance().getDebugMenuPhones();
            if (debugMenuPhones != null && !debugMenuPhones.isEmpty()) {
                return debugMenuPhones.contains(ArchiveRules.hash(instance.getOnlyDigitsPhoneNumber()));
            }
        }
        return false;
    }

    /**
     * The first call builds the profile, which restores it from preferences; later calls return
     * that same object.
     */
    public static UserProfile getInstance() {
        if (instance == null) {
            instance = new UserProfile();
        }

        return instance;
    }

    /**
     * restore all user data from preferences
     */
    private void restoreUserData() {

        // Fields are read in a fixed order. Tokens come before the checks at the end, because
        // isProfileSet depends on apiKey and authToken being loaded.
        PreferenceStore prefs = PreferenceStore.getInstance();
        fullName = prefs.getString(NP_SP_KEY_USER_NAME, "");
        cid = prefs.getString(NP_SP_KEY_CID, "");
        firstName = prefs.getString(NP_SP_KEY_USER_FIRST_NAME, "");
        lastName = prefs.getString(NP_SP_KEY_USER_LAST_NAME, "");
        patronymic = prefs.getString(NP_SP_KEY_USER_MIDDLE_NAME, "");
        phoneNumber = prefs.getString(NP_SP_KEY_USER_PHONE_NUMBER, "");
        additionalPhones = prefs.getStringList(NP_SP_KEY_USER_ADDITIONAL_PHONES);
        email = prefs.getString(NP_SP_KEY_USER_EMAIL, "");
        password = prefs.getString(NP_SP_KEY_USER_PASSWORD, "");
        // setApiKey also writes back: an empty stored value removes the key, and a non-empty one
        // is stored again unchanged.
        setApiKey(prefs.getString(NP_SP_KEY_USER_API_KEY));

        TokenStore2 tokenStore = TokenStore2.getInstance(NovaPoshtaApp.getAppContext());
        // A debug-menu override key, written by replaceOAuth2Token or replaceRefreshToken, wins
        // over the token store; clearUserData removes these keys.
        if (prefs.contains("DEBUG_MENU_OAUTH2TOKEN_REPLACED"))
            authToken = prefs.getString("DEBUG_MENU_OAUTH2TOKEN_REPLACED");
        else
            authToken = tokenStore.getAccessToken();

        if (prefs.contains("DEBUG_MENU_REFRESH_TOKEN_REPLACED"))
            refreshToken = prefs.getString("DEBUG_MENU_REFRESH_TOKEN_REPLACED");
        else
            refreshToken = tokenStore.getRefreshToken();

        // When the JWT override key exists, its value is loaded into idToken here.
        if (prefs.contains("DEBUG_MENU_JWT_REPLACED"))
            idToken = prefs.getString("DEBUG_MENU_JWT_REPLACED");
        else
            idToken = tokenStore.getIdToken();

        expired = AppPreferences2.getTokenExpiredTime();

        TokenStorage.restoreTokens();

        // After restore apiKey is "" rather than null; clearUserData later sets it back to null.
        if (TextUtils.isEmpty(apiKey)) {
            apiKey = "";
        }
        loyaltyCardNumber = prefs.getString(NP_SP_KEY_USER_LOYALTY_CARD_NUMBER, "");
        cityDescription = prefs.getString(NP_SP_KEY_CITY_DESCRIPTION, "");
        cityRef = prefs.getString(NP_SP_KEY_CITY_REF, "");
        discount = prefs.getFloat(NP_SP_KEY_DISCOUNT);
        isAuthSkipped = prefs.getBoolean(NP_SP_KEY_USER_SKIPPED_AUTH, false);
        avatarUrl = prefs.getString(NP_SP_KEY_USER_AVATAR_URL, "");
        lastUpdate = prefs.getLong(NP_SP_KEY_USER_LAST_UPDATE, 0);

        isPushVibroEnabled = prefs.getBoolean(NP_KEY_ENABLE_VIBRO, false);
        isPushInformEnabled = AppPreferences2.isNotificationsEnabled();

        // When no sound was chosen, the system default notification ringtone URI is used.
        notificationSound = prefs.getString(NP_KEY_NOTIFICATION_SOUND, RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION).toString());
        notificationSoundName = prefs.getString(NP_KEY_NOTIFICATION_SOUND_NAME);

        // An empty or missing stored name falls back to the localized default ringtone name.
        if (TextUtils.isEmpty(notificationSoundName)) {
            notificationSoundName = ResourceStrings.getString(R.string.settings_ringtone_default_name);
        }

        birthDay = prefs.getString(NP_SP_KEY_USER_BIRTH_DATE, "");
        gender = prefs.getString(NP_SP_KEY_USER_GENDER, "M");

        registerEmail = prefs.getString(NP_SP_KEY_REGISTER_EMAIL, "");
        registerPhoneNumber = prefs.getString(NP_SP_KEY_REGISTER_PHONE, "");
        counterpartyRef = prefs.getString(NP_SP_KEY_COUNTERPARTY_REF, "");
        counterpartyType = prefs.getString(NP_SP_KEY_COUNTERPARTY_TYPE, "");
        setCounterpartyType(prefs.getString(NP_SP_KEY_COUNTERPARTY_TYPE, ""));
        contactSender = prefs.getString(NP_SP_KEY_CONTACT_SENDER, "");
        citySender = prefs.getString(NP_SP_KEY_CITY_SENDER, "");

        // A stored true gives true, while a stored false or a missing key gives null. For example,
        // after setTrackDeliveryMode(false) the next restore yields null, the default mode.
        trackDeliveryMode = prefs.getBoolean(NP_SP_KEY_TRACK_DELIVERY_MODE) ? true : null;
        cityLatLng = AppPreferences2.getCityLocation();

        loyaltyCardType = prefs.getInt(NP_SP_KEY_LOYALTY_CARD_TYPE);
        loyaltyCardTypeString = prefs.getString(NP_SP_KEY_LOYALTY_CARD_TYPE_STRING);
        fullNameCounterparty = prefs.getString(NP_SP_KEY_FULL_NAME_COUNTERPARTY);

        checkQuestion = prefs.getBoolean(NP_SP_KEY_CHECK_QUESTION);
        pinCode = prefs.getBoolean(NP_SP_KEY_PIN_CODE);

        pinCode = prefs.getBoolean(NP_SP_KEY_PIN_CODE);
        clientPinCode = prefs.getString(NP_SP_KEY_CLIENT_PIN_CODE_VALUE);

        // Both branches compute reducedPhone. Only a full profile (loyalty card number plus a
        // token) builds the name holder now; otherwise getInputNameHolder builds it on first use.
        if (isProfileSet()) {
            setReducedPhone();
            setInputNameHolder();
        } else {
            setReducedPhone();
        }
    }

    /**
     * Builds the name holder from the stored names or, failing that, from fullName. When fullName
     * is empty it is rebuilt as "last first patronymic" and trimmed, and if still empty the holder
     * gets three empty parts.
     */
    private void setInputNameHolder() {
        if (TextUtils.isEmpty(fullName)) {
            // Example: lastName "A", firstName "" and patronymic "C" format to "A  C". The split
            // below then yields two parts, so firstName becomes "C" and patronymic "".
            fullName = String.format("%1$s %2$s %3$s", lastName, firstName, patronymic).trim();
            if (TextUtils.isEmpty(fullName)) {
                inputNameHolder = new InputNamePhoneHolder("", "", "");
                return;
            }
        }
        // With both first and last name present, the stored parts are used directly and fullName
        // is not split.
        if (!TextUtils.isEmpty(firstName) && !TextUtils.isEmpty(lastName)) {
            inputNameHolder = new InputNamePhoneHolder(lastName, firstName, patronymic);
        } else {
            // Splits on runs of whitespace. Three parts map to last, first and patronymic, two to
            // last and first, and one to last only. Any other count leaves all three empty.
            String[] nameArray = fullName.split("\\s+");

            String ln, fn, pn;
            pn = fn = ln = "";

            switch (nameArray.length) {
                case 3:
                    ln = nameArray[0];
                    fn = nameArray[1];
                    pn = nameArray[2];
                    break;
                case 2:
                    ln = nameArray[0];
                    fn = nameArray[1];
                    break;
                case 1:
                    ln = nameArray[0];
                    break;
                default:
                    break;
            }
            // The split parts also overwrite lastName, firstName and patronymic in memory only;
            // the preferences keep their previous values.
            inputNameHolder = new InputNamePhoneHolder(ln != null ? ln : "",
                    fn != null ? fn : "", pn != null ? pn : "");
            lastName = ln != null ? ln : "";
            patronymic = pn != null ? pn : "";
            firstName = fn != null ? fn : "";
        }
    }

    /**
     * Strips every non-digit, then formats numbers longer than nine digits.
     * PhoneUtils2.formatNationalNumber is tried first, then libphonenumber's as-you-type formatter
     * for region UA. PhoneUtils.toLocalFormat is the last resort. An empty or null phone becomes
     * "" and goes straight to toLocalFormat.
     */
    private void setReducedPhone() {
        reducedPhone = "";
        String strippedPhone = TextUtils.isEmpty(phoneNumber) ? "" :
                phoneNumber.replaceAll("[^\\d]", "");
        // After the replaceAll the string holds only digits, so this holds for every input, the
        // empty string included.
        if (TextUtils.isDigitsOnly(strippedPhone)) {
            // For example, "+38 (050) 123-45-67" strips to "380501234567", which has 12 digits and
            // takes the formatting path. A 9-digit string skips to toLocalFormat.
            if (strippedPhone.length() > 9) {
                reducedPhone = PhoneUtils2.formatNationalNumber(strippedPhone);

                if (TextUtils.isEmpty(reducedPhone))
                    try {
                        PhoneNumberUtil phoneUtil = PhoneNumberUtil.getInstance();
                        AsYouTypeFormatter asYouTypeFormatter = phoneUtil.getAsYouTypeFormatter("UA");
                        // The formatter keeps state between digits, so it is cleared before
                        // feeding this number.
                        asYouTypeFormatter.clear();
                        String formattedNumber = null;
                        // формируем номер, вводя его цифру за цифрой
                        for (int i = 0; i < strippedPhone.length(); i++) {
                            // Only the result after the last digit is kept, since each call
                            // returns the number formatted so far.
                            formattedNumber = asYouTypeFormatter.inputDigit(strippedPhone.charAt(i));
                        }
                        // The input has at least ten digits here, so the formatted text is long
                        // enough to drop its first two characters.
                        reducedPhone = formattedNumber != null ? formattedNumber.substring(2) : "";
                    } catch (IllegalStateException e) {
                        ErrorLogger.log(e);
                    }
            }
            if (TextUtils.isEmpty(reducedPhone))
                reducedPhone = PhoneUtils.toLocalFormat(strippedPhone);
        }
        Logger3.debug("reducedPhone: " + reducedPhone);
    }

    /**
     * Removes the stored account, contact, sender, loyalty, PIN and debug-override keys, then
     * resets the in-memory fields of this same instance. Callers that hold the object therefore
     * see the cleared values at once. The city ref and city description keys are not removed here.
     */
    public void clearUserData() {
        AppPreferences2.removePref(NP_SP_KEY_USER_NAME);
        AppPreferences2.removePref(NP_SP_KEY_CID);
        AppPreferences2.removePref(NP_SP_KEY_USER_EMAIL);
        AppPreferences2.removePref(NP_SP_KEY_USER_PASSWORD);
        AppPreferences2.removePref(NP_SP_KEY_USER_PHONE_NUMBER);
        AppPreferences2.removePref(NP_SP_KEY_USER_ADDITIONAL_PHONES);
        AppPreferences2.removePref(NP_SP_KEY_USER_API_KEY);
        AppPreferences2.removePref(NP_SP_KEY_USER_LOYALTY_CARD_NUMBER);
        AppPreferences2.removePref(NP_SP_KEY_DISCOUNT);
        AppPreferences2.removePref(NP_SP_KEY_USER_AVATAR_URL);
        AppPreferences2.removePref(NP_SP_KEY_USER_LAST_UPDATE);
        AppPreferences2.removePref(NP_KEY_ENABLE_VIBRO);
        AppPreferences2.removePref(NP_KEY_NOTIFICATION_SOUND);
        AppPreferences2.removePref(NP_KEY_NOTIFICATION_SOUND_NAME);
        // The notifications flag is set to true rather than removed, matching isPushInformEnabled
        // being reset to true below.
        AppPreferences2.setNotificationsEnabled(true);

        AppPreferences2.removePref(NP_SP_KEY_REGISTER_EMAIL);
        AppPreferences2.removePref(NP_SP_KEY_REGISTER_PHONE);
        AppPreferences2.removePref(NP_SP_KEY_TRACK_DELIVERY_MODE);
        AppPreferences2.removePref(NP_SP_KEY_COUNTERPARTY_REF);
        AppPreferences2.removePref(NP_SP_KEY_COUNTERPARTY_TYPE);
        AppPreferences2.removePref(NP_SP_KEY_CONTACT_SENDER);
        AppPreferences2.removePref(NP_SP_KEY_CITY_SENDER);
        AppPreferences2.removePref(NP_SP_KEY_LOYALTY_CARD_TYPE);
        AppPreferences2.removePref(NP_SP_KEY_LOYALTY_CARD_TYPE_STRING);
        AppPreferences2.removePref(NP_SP_KEY_USER_FIRST_NAME);
        AppPreferences2.removePref(NP_SP_KEY_USER_LAST_NAME);
        AppPreferences2.removePref(NP_SP_KEY_USER_MIDDLE_NAME);
        AppPreferences2.removePref(NP_SP_KEY_USER_GENDER);
        AppPreferences2.removePref(NP_SP_KEY_USER_BIRTH_DATE);

        AppPreferences2.removePref(NP_SP_KEY_FULL_NAME_COUNTERPARTY);
        // These session keys are named literally rather than through constants.
        AppPreferences2.removePref("lastAuthUpdateTtnSession");
        AppPreferences2.removePref("lastUserUpdateTtnSession");
        AppPreferences2.removePref("lastUpdateTtnSession");
        AppPreferences2.clearSenderCityRef();
        AppPreferences2.clearCardExpiringDialog();
        AppPreferences2.clearCardRenameDialog();

        AppPreferences2.clearCreditCardNumber();

        AppPreferences2.clearSenderOfficeRef();
        AppPreferences2.clearSenderOfficeDescription();
        AppPreferences2.clearSenderPostomatRef();
        AppPreferences2.clearSenderPostomatDescription();
        AppPreferences2.clearSenderAddress();
        AppPreferences2.clearCourierCallNamePhone();
        AppPreferences2.removePref(NP_SP_KEY_CHECK_QUESTION);
        AppPreferences2.removePref(NP_SP_KEY_USER_API_KEY);
        AppPreferences2.removePref("DEBUG_MENU_OAUTH2TOKEN_REPLACED");
        AppPreferences2.removePref("DEBUG_MENU_REFRESH_TOKEN_REPLACED");
        AppPreferences2.removePref("DEBUG_MENU_JWT_REPLACED");
        // The skip-auth flag is written as false rather than removed, so a later restore reads
        // false.
        PreferenceStore.getInstance().putBoolean(NP_SP_KEY_USER_SKIPPED_AUTH, false);
        AppPreferences2.removePref("LAST_UPLOAD_FCM_TOKEN");
        AppPreferences2.removePref(NP_SP_KEY_PIN_CODE);
        AppPreferences2.removePref(NP_SP_KEY_CLIENT_PIN_CODE_VALUE);

        // After this, token, name and phone getters return null until new values are set or the
        // profile is restored again.
        refreshToken = null;
        apiKey = null;
        authToken = null;
        idToken = null;
        expired = 0L;
        fullName = null;
        email = null;
        password = null;
        phoneNumber = null;
        additionalPhones = null;
        loyaltyCardNumber = null;
        cityDescription = null;
        discount = 0;
        avatarUrl = null;
        lastUpdate = 0;
        reducedPhone = null;
        inputNameHolder = null;

        notificationSound = null;
        notificationSoundName = null;
        isPushVibroEnabled = true;
        isPushInformEnabled = true;

        firstName = null;
        lastName = null;
        patronymic = null;
        gender = null;
        birthDay = null;
        registerEmail = null;
        registerPhoneNumber = null;
        trackDeliveryMode = null;
        counterpartyRef = null;
        contactSender = null;
        citySender = null;
        loyaltyCardType = 0;
        loyaltyCardTypeString = null;
        fullNameCounterparty = null;

        pinCode = false;
        clientPinCode = null;
    }

    /**
     * @return авторизация через oauth2 или JWT
     */
    public static boolean isAuthorized() {
        // Needs a token and a loyalty card number. For example, a user holding only an OAuth2
        // token with no card number is not authorized.
        UserProfile profile = getInstance();
        return profile.hasAuthToken() && profile.isProfileSet();
    }

    public static boolean isBusinessAccount() {
        // Reads the static instance without creating it, so getInstance must have been called
        // before.
        return !TextUtils.isEmpty(instance.apiKey);
    }

    /**
     * A full profile needs a non-empty loyalty card number plus at least one of the OAuth2 token
     * and the API key.
     */
    public boolean isProfileSet() {
        return !TextUtils.isEmpty(loyaltyCardNumber) && isProfileSimpleSet();
    }

    /**
     * True when either the OAuth2 token or the API key is non-empty, even without a loyalty card.
     */
    public boolean isProfileSimpleSet() {
        return (!TextUtils.isEmpty(this.getAuthToken()) ||
                !TextUtils.isEmpty(this.getApiKey()));
    }

    /**
     * сообщает, внесены ли отправителем данные в шаблоне отправителя
     * @return - true если внесены, false если не внесены
     */
    public boolean isSenderInfoSet() {
        // All three parts of the sender template must be non-empty; setCounterpartyRef,
        // setContactSender and setCitySender fill them.
        return !TextUtils.isEmpty(counterpartyRef)
                && !TextUtils.isEmpty(contactSender)
                && !TextUtils.isEmpty(citySender);
    }

    public boolean hasLoyaltyCard() {
        return !TextUtils.isEmpty(loyaltyCardNumber);
    }

    public String getOnlyDigitsPhoneNumber() {
        return PhoneUtils.getDigitsOnly(phoneNumber);
    }

    /**
     * Null unless a token is present and phoneNumber is non-empty; otherwise it returns the digits
     * as stored, with any country prefix kept.
     */
    public String getOnlyDigitsPhoneNumberInInternationalFormat() {
        String result = null;
        if (isProfileSimpleSet()) {
            if (!TextUtils.isEmpty(phoneNumber)) {
                result = PhoneUtils.getDigitsOnly(phoneNumber);
            }
        }
        return result;
    }

    /**
     * Same preconditions as the international variant, but a leading "38" is dropped. For example,
     * "380501234567" becomes "0501234567", while "0501234567" is returned unchanged.
     */
    public String getOnlyDigitsPhoneNumberInLocalFormat() {
        String result = null;
        if (isProfileSimpleSet()) {
            if (!TextUtils.isEmpty(phoneNumber)) {
                result = PhoneUtils.getDigitsOnly(phoneNumber);
                if (result.startsWith("38")) {
                    result = result.substring(2);
                }
            }
        }
        return result;
    }

    /**
     * Goes through setPhoneNumber, so the new phone is persisted and reducedPhone is recomputed.
     */
    public void replacePhone(String phone) {
        setPhoneNumber(phone);
    }

    /**
     * Stores the override under a debug key that restoreUserData prefers over the token store on
     * later starts.
     */
    public void replaceOAuth2Token(String authToken) {
        PreferenceStore.getInstance().putString("DEBUG_MENU_OAUTH2TOKEN_REPLACED", authToken);
        this.authToken = authToken;
    }

    /**
     * Drops the override and reloads the access token from the token store.
     */
    public void resetReplacedOAuth2Token() {
        PreferenceStore.getInstance().remove("DEBUG_MENU_OAUTH2TOKEN_REPLACED");
        this.authToken = TokenStore2.getInstance(NovaPoshtaApp.getAppContext()).getAccessToken();
    }

    public void replaceRefreshToken(String refreshToken) {
        PreferenceStore.getInstance().putString("DEBUG_MENU_REFRESH_TOKEN_REPLACED", refreshToken);
        this.refreshToken = refreshToken;
    }

    public void resetReplacedRefreshToken() {
        PreferenceStore.getInstance().remove("DEBUG_MENU_REFRESH_TOKEN_REPLACED");
        this.refreshToken = TokenStore2.getInstance(NovaPoshtaApp.getAppContext()).getRefreshToken();
    }

    /**
     * The override is kept under its debug key and assigned to apiKey in memory; the apiKey
     * preference itself is left unchanged.
     */
    public void replaceJWT(String apiKey) {
        PreferenceStore.getInstance().putString("DEBUG_MENU_JWT_REPLACED", apiKey);
        this.apiKey = apiKey;
    }

    /**
     * Reloads apiKey from its own preference through setApiKey, which removes that key again when
     * it is empty.
     */
    public void resetReplacedJWT() {
        PreferenceStore.getInstance().remove("DEBUG_MENU_JWT_REPLACED");
        setApiKey(PreferenceStore.getInstance().getString(UserProfile.NP_SP_KEY_USER_API_KEY));
    }

    /**
     * The cast truncates toward zero, so a discount of 12.75 returns 12.
     */
    public int getDiscount() {
        return (int) discount;
    }

    public long getLastTransactionHistoryUpdate() {
        return lastUpdate;
    }

    /**
     * Example: a discount of 12.75 gives 12.75 % 1 = 0.75, formatted as "0.75", and substring(2)
     * leaves "75", so the result is {"12", "75"}. Without a loyalty card the result is {"00",
     * "00"}.
     */
    public String[] getFormattedDiscount() {
        String[] discountString = {"00", "00"};

        if (hasLoyaltyCard()) {
            discountString = new String[]{String.valueOf((int) discount), String.format(Locale.US, "%.2f", discount % 1).substring(2)};
        }
        return discountString;
    }

    public String getCid() {
        return cid;
    }

    /**
     * Holds whatever was stored last: hashed by setPassword, or taken as given by setPasswordHash.
     */
    public String getPasswordHash() {
        return password;
    }

    /**
     * Looks up the dev code keyed by the phone's digits. When phoneNumber is empty it uses the
     * most recent login instead, and returns null only when neither is available.
     */
    public String getAuthHash() {
        if (TextUtils.isEmpty(phoneNumber)) {
            String savedPhone = AppPreferences2.getRecentLogin();
            // отладочный код хранится под ключом "dbg" без нормализации
            if ("dbg".equals(savedPhone)) {
                return AppPreferences2.getDevCode(savedPhone);
            }
            if (!TextUtils.isEmpty(savedPhone)) {
                return AppPreferences2.getDevCode(PhoneUtils.getDigitsOnly(savedPhone));
            }
            return null;
        }
        return AppPreferences2.getDevCode(PhoneUtils.getDigitsOnly(phoneNumber));
    }

    public String getApiKey() {
        return apiKey;
    }


    public String getAuthToken() {
        return authToken;
    }

    public String getIdToken() {
        return idToken;
    }

    public String getRefreshToken() {
        return refreshToken;
    }

    public Long getTokenExpireTime() {
        return expired;
    }
    public String getCardNumberForBarcode() {
        return loyaltyCardNumber;
    }
    public String getReducedPhone() {
        return reducedPhone;
    }
    public String getFullNameCounterparty() {
        return fullNameCounterparty;
    }

    /**
     * Logs the caller's stack info on every call; the check itself matches isValidApiAuth and
     * isProfileSimpleSet.
     */
    public boolean hasAuthToken() {
        Logger3.debug(Logger3.getStackInfo());
        return !TextUtils.isEmpty(this.getAuthToken()) || !TextUtils.isEmpty(this.getApiKey());
    }
    public boolean isValidApiAuth() {
        return !TextUtils.isEmpty(this.getAuthToken()) || !TextUtils.isEmpty(this.getApiKey());
    }

    /**
     * Delegates to the static hasDM, which reads the shared instance rather than this one.
     */
    public boolean hasDebugMenuAccess() {
        return hasDM();
    }

    /**
     * Returns null whenever the use_additional_phones setting is off, even if phones are stored.
     */
    public List<String> getAdditionalPhones() {
        return AppSettings.getInstance().getBoolean("use_additional_phones") ? additionalPhones : null;
    }

    /**
     * Like most setters below, this writes the preference and the field together, so
     * restoreUserData reads back the same value.
     */
    public void setGender(String gender) {
        PreferenceStore.getInstance().putString(NP_SP_KEY_USER_GENDER, gender);
        this.gender = gender;
    }

    public void setCid(String cid) {
        PreferenceStore.getInstance().putString(NP_SP_KEY_CID, cid);
        this.cid = cid;
    }

    public void setFirstName(String firstName) {
        PreferenceStore.getInstance().putString(NP_SP_KEY_USER_FIRST_NAME, firstName);
        this.firstName = firstName;
    }

    public void setLastName(String lastName) {
        PreferenceStore.getInstance().putString(NP_SP_KEY_USER_LAST_NAME, lastName);
        this.lastName = lastName;
    }

    public void setPatronymic(String patronymic) {
        PreferenceStore.getInstance().putString(NP_SP_KEY_USER_MIDDLE_NAME, patronymic);
        this.patronymic = patronymic;
    }

    /**
     * The key comes from getOnlyDigitsPhoneNumberInInternationalFormat, so it is null unless a
     * token and a phone are present; getAuthHash looks the code up by the same digits.
     */
    public void setAuthHash(String authHash) {
        String phone = getOnlyDigitsPhoneNumberInInternationalFormat();
        AppPreferences2.putDevCode(phone, authHash);
    }

    /**
     * Hashes the plain password with PhoneUtils.hashPassword before storing it; setPasswordHash
     * below stores an already-hashed value as given.
     */
    public void setPassword(String password) {
        this.password = PhoneUtils.hashPassword(password);
        PreferenceStore.getInstance().putString(NP_SP_KEY_USER_PASSWORD, this.password);
    }

    public void setPasswordHash(String password) {
        this.password = password;
        PreferenceStore.getInstance().putString(NP_SP_KEY_USER_PASSWORD, password);
    }

    /**
     * Recomputes reducedPhone right away; the holder returned by getInputNameHolder picks up the
     * new value on its next call.
     */
    public void setPhoneNumber(String phoneNumber) {
        PreferenceStore.getInstance().putString(NP_SP_KEY_USER_PHONE_NUMBER, phoneNumber);
        this.phoneNumber = phoneNumber;
        setReducedPhone();
    }

    /**
     * Stored regardless of the use_additional_phones setting, which only gates
     * getAdditionalPhones.
     */
    public void setAdditionalPhones(List<String> additionalPhones) {
        PreferenceStore.getInstance().putStringList(NP_SP_KEY_USER_ADDITIONAL_PHONES, additionalPhones);
        this.additionalPhones = additionalPhones;
    }
    /**
     * A null value removes the key, so the next restore yields "" instead of null.
     * setContactSender and setCitySender follow the same rule.
     */
    public void setCounterpartyRef(String counterpartyRef) {
        if (counterpartyRef != null)
            PreferenceStore.getInstance().putString(NP_SP_KEY_COUNTERPARTY_REF, counterpartyRef);
        else
            AppPreferences2.removePref(NP_SP_KEY_COUNTERPARTY_REF);
        this.counterpartyRef = counterpartyRef;
    }
    public void setCounterpartyType(String counterpartyType) {
        PreferenceStore.getInstance().putString(NP_SP_KEY_COUNTERPARTY_TYPE, counterpartyType);
        this.counterpartyType = counterpartyType;
    }
    public void setContactSender(String contactSender) {
        if (contactSender != null)
            PreferenceStore.getInstance().putString(NP_SP_KEY_CONTACT_SENDER, contactSender);
        else
            AppPreferences2.removePref(NP_SP_KEY_CONTACT_SENDER);
        this.contactSender = contactSender;
    }

    public void setCitySender(String citySender) {
        if (citySender != null)
            PreferenceStore.getInstance().putString(NP_SP_KEY_CITY_SENDER, citySender);
        else
            AppPreferences2.removePref(NP_SP_KEY_CITY_SENDER);
        this.citySender = citySender;
    }

    public void setEmail(String email) {
        PreferenceStore.getInstance().putString(NP_SP_KEY_USER_EMAIL, email);
        this.email = email;
    }

    public void setFirsRegisterEmail(String email) {
        PreferenceStore.getInstance().putString(NP_SP_KEY_REGISTER_EMAIL, email);
        this.registerEmail = email;

    }

    /**
     * Re-runs setInputNameHolder, which may overwrite the first, last and patronymic fields in
     * memory when one of first or last name is empty.
     */
    public void setUserName(String fullName) {
        PreferenceStore.getInstance().putString(NP_SP_KEY_USER_NAME, fullName);
        this.fullName = fullName;
        setInputNameHolder();
    }

    public void setFullNameCounterparty(String fullNameCounterparty) {
        this.fullNameCounterparty = fullNameCounterparty;
        PreferenceStore.getInstance().putString(NP_SP_KEY_FULL_NAME_COUNTERPARTY, fullNameCounterparty);
    }

    public void setRegisterPhoneNumber(String registerPhoneNumber) {
        PreferenceStore.getInstance().putString(NP_SP_KEY_REGISTER_PHONE, registerPhoneNumber);
        this.registerPhoneNumber = registerPhoneNumber;
    }

    /**
     * An empty or null value removes the stored key instead of writing it; either way the field
     * takes the value as passed.
     */
    public void setApiKey(String authToken) {
        apiKey = authToken;
        if (TextUtils.isEmpty(authToken)) {
            AppPreferences2.removePref(NP_SP_KEY_USER_API_KEY);
        } else {
            PreferenceStore.getInstance().putString(NP_SP_KEY_USER_API_KEY, authToken);
        }
    }

    public void setLoyaltyCardNumber(String loyaltyCardNumber) {
        PreferenceStore.getInstance().putString(NP_SP_KEY_USER_LOYALTY_CARD_NUMBER, loyaltyCardNumber);
        this.loyaltyCardNumber = loyaltyCardNumber;
    }

    /**
     * This setter and the barcode setter below change memory only, so the values are lost on the
     * next restore.
     */
    public void setLegalFace(String legalFace) {
        this.legalFace = legalFace;
    }

    public void setLoyaltyCardBarcode(String loyaltyCardBarcode) {
        this.loyaltyCardBarcode = loyaltyCardBarcode;
    }
    /**
     * Сохраняет тип карты лояльности строкой и числовым кодом
     */
    public void setLoyaltyCardType(String loyaltyCardType) {
        // Maps "Identification" to 1 and "Ccard" to 2; anything else, null included, maps to 0. A
        // null argument is stored as "" in the string form, and both forms are persisted.
        this.loyaltyCardTypeString = TextUtils.isEmpty(loyaltyCardType) ? "" : loyaltyCardType;
        if (TextUtils.equals(loyaltyCardType, "Identification")) {
            this.loyaltyCardType = LoyaltyCardType.LOYALTY_CARD_TYPE_IDENTIFICATION;
        } else if (TextUtils.equals(loyaltyCardType, "Ccard")) {
            this.loyaltyCardType = LoyaltyCardType.LOYALTY_CARD_TYPE_CCARD;
        } else {
            this.loyaltyCardType = LoyaltyCardType.LOYALTY_CARD_TYPE_DEFAULT;
        }

        Logger3.log("loyaltyCardType", this.loyaltyCardType + "");

        PreferenceStore.getInstance().putString(NP_SP_KEY_LOYALTY_CARD_TYPE_STRING, this.loyaltyCardTypeString);
        PreferenceStore.getInstance().putInt(NP_SP_KEY_LOYALTY_CARD_TYPE, this.loyaltyCardType);
    }

    public void clearDefaultTrackDeliverySession() {
    }

    public void setCityRef(String cityRef) {
        PreferenceStore.getInstance().putString(NP_SP_KEY_CITY_REF, cityRef);
        this.cityRef = cityRef;
    }

    public void setCityDescription(String cityName) {
        PreferenceStore.getInstance().putString(NP_SP_KEY_CITY_DESCRIPTION, cityName);
        this.cityDescription = cityName;
    }

    /**
     * Persistence goes through AppPreferences2, which restoreUserData also reads from.
     */
    public void setCityLatLng(LatLng location) {
        this.cityLatLng = location;
        AppPreferences2.setCityLocation(this.cityLatLng);
    }

    public void setAuthSkipped(boolean... authSkipped) {
        // With no argument the flag becomes true, so setAuthSkipped() marks auth as skipped while
        // setAuthSkipped(false) clears it.
        this.isAuthSkipped = authSkipped != null && authSkipped.length > 0 ? authSkipped[0] : true;
        PreferenceStore.getInstance().putBoolean(NP_SP_KEY_USER_SKIPPED_AUTH, this.isAuthSkipped);
    }

    // PUSH
    public void setNotificationSound(String sound) {
        // These push setters persist each choice under its key, which clearUserData later removes.
        PreferenceStore.getInstance().putString(NP_KEY_NOTIFICATION_SOUND, sound);
        this.notificationSound = sound;
    }

    public void setNotificationSoundName(String soundName) {
        PreferenceStore.getInstance().putString(NP_KEY_NOTIFICATION_SOUND_NAME, soundName);
        this.notificationSoundName = soundName;
    }

    public void setVibroEnable(boolean vibroEnable) {
        PreferenceStore.getInstance().putBoolean(NP_KEY_ENABLE_VIBRO, vibroEnable);
        this.isPushVibroEnabled = vibroEnable;
    }

    public void setPushInformEnabled(boolean enable) {
        // Steps run in order: the flag is stored, the unsubscribe phone is cleared and the
        // LAST_UPLOAD_FCM_TOKEN key is removed before uploadFcmToken. After that, disabling
        // refreshes the cloud-messaging token and enabling subscribes documents again.
        AppPreferences2.setNotificationsEnabled(enable);
        this.isPushInformEnabled = enable;

        AppPreferences2.clearUnsubscribePhone();
        AppPreferences2.removePref("LAST_UPLOAD_FCM_TOKEN");
        CloudMessagingHelper.uploadFcmToken();

        if (!enable) {
            CloudMessagingHelper.refreshToken();
        } else {
            DocumentUpdater.subscribeDocuments();
        }
    }
    public void setBirthDay(String birthDay) {
        PreferenceStore.getInstance().putString(NP_SP_KEY_USER_BIRTH_DATE, birthDay);
        this.birthDay = birthDay;
    }

    /**
     * Задаёт время последнего обновления истории транзакций
     * @param lastUpdate - время последнего обновления
     */
    public void setLastTransactionHistoryUpdate(long lastUpdate) {
        // Persisted so getLastTransactionHistoryUpdate survives a restart; clearUserData resets it
        // to 0.
        PreferenceStore.getInstance().putLong(NP_SP_KEY_USER_LAST_UPDATE, lastUpdate);
        this.lastUpdate = lastUpdate;
    }
    public void setDiscount(float discount) {
        PreferenceStore.getInstance().putFloat(NP_SP_KEY_DISCOUNT, discount);
        this.discount = discount;
    }

    public void setTrackDeliveryMode(Boolean trackDeliveryMode) {
        // A false value stored here is read back as null on the next restore.
        // setTrackDeliveryDefaultMode removes the key to select the default mode explicitly.
        PreferenceStore.getInstance().putBoolean(NP_SP_KEY_TRACK_DELIVERY_MODE, trackDeliveryMode);
        this.trackDeliveryMode = trackDeliveryMode;
    }
    public void setTrackDeliveryDefaultMode() {
        AppPreferences2.removePref(NP_SP_KEY_TRACK_DELIVERY_MODE);
        this.trackDeliveryMode = null;
    }

    /**
     * Builds the holder on first use, then copies the current reducedPhone, contactSender and
     * counterpartyRef into it on every call. The same object comes back each time, so callers
     * share its changes.
     */
    public InputNamePhoneHolder getInputNameHolder() {
        if (inputNameHolder == null) {
            setInputNameHolder();
        }
        inputNameHolder.phone = reducedPhone;
        inputNameHolder.contactRef = contactSender;
        inputNameHolder.ref = counterpartyRef;
        return inputNameHolder;
    }

    public void setRetypedPassword(String retypedPassword) {
        this.retypedPassword = retypedPassword;
    }

    public void setSmsCode(String smsCode) {
        this.smsCode = smsCode;
    }
    /**
     * Updates the four token fields in memory only; nothing is written to preferences here.
     */
    public void updateTokens(String authToken, String refreshToken, String idToken, Long expired){
        this.idToken = idToken;
        this.authToken = authToken;
        this.refreshToken = refreshToken;
        this.expired = expired;
    }

    public int getLoyaltyCardType() {
        return loyaltyCardType;
    }
    /**
     * Получение стрингового значения типа карты лояльности
     * @return - например Identification или Ccard
     */
    public String getLoyaltyCardTypeString() {
        return loyaltyCardTypeString;
    }

    public boolean isCheckQuestion() {
        return checkQuestion;
    }
    public void setCheckQuestion(boolean checkQuestion) {
        PreferenceStore.getInstance().putBoolean(NP_SP_KEY_CHECK_QUESTION, checkQuestion);
        this.checkQuestion = checkQuestion;
    }
    public String getClientPinCode() {
        return clientPinCode;
    }
    public void setClientPinCode(String clientPinCode) {
        PreferenceStore.getInstance().putString(NP_SP_KEY_CLIENT_PIN_CODE_VALUE, clientPinCode);
        this.clientPinCode = clientPinCode;
    }

    public String getCounterpartyType() {
        return counterpartyType;
    }

    public boolean isPinCode() {
        return pinCode;
    }

    public void setPinCode(boolean pinCode) {
        PreferenceStore.getInstance().putBoolean(NP_SP_KEY_PIN_CODE, pinCode);
        this.pinCode = pinCode;
    }

    /**
     * Source-only int codes; setLoyaltyCardType stores the chosen code with putInt, and
     * restoreUserData reads it back with getInt.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface LoyaltyCardType {
        int LOYALTY_CARD_TYPE_DEFAULT = 0;
        int LOYALTY_CARD_TYPE_IDENTIFICATION = 1;
        int LOYALTY_CARD_TYPE_CCARD = 2;
    }

    @NonNull
    @Override
    public String toString() {
        return "apiKey: " + getApiKey() +
                " email: " + email +
                " fullName: " + fullName +
                " phoneNumber: " + phoneNumber +
                " loyaltyCardNumber: " + loyaltyCardNumber +
                " password: " + password;
    }
}
