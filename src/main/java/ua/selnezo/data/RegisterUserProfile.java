/*
 * Keeps user profile and registration data in one lazily created shared object. The constructor
 * fills a fresh object from the copy PreferenceStore returns for SP_KEY. It copies most fields but
 * not cityRef, legalFace, index, street, smsCode or retypedPassword, and it sets apiKey to empty.
 * Setters update single fields, and setPhoneNumber also derives reducedPhone. clearUserData
 * empties the current object, drops the shared reference and asks AppPreferences2 to remove
 * SP_KEY, so the next getInstance call builds a new object.
 */
package ua.selnezo.data;

import android.text.TextUtils;

import com.google.i18n.phonenumbers.AsYouTypeFormatter;
import com.google.i18n.phonenumbers.PhoneNumberUtil;

import unnamed.AppPreferences2;
import com.stanko.tools.Hash;
import unnamed.Logger3;
import unnamed.PhoneUtils2;
import unnamed.PreferenceStore;
import com.google.gson.annotations.SerializedName;

public class RegisterUserProfile {
    /**
     * Shared instance handed out by getInstance; clearUserData sets it back to null.
     */
    private static RegisterUserProfile instance;
    private static final String SP_KEY = "RegisterUserProfile";
    /**
     * True only while the constructor reads the stored copy. A constructor entered during that
     * read sees it true and skips loading, so building the stored object cannot recurse into
     * another load.
     */
    private static boolean loading;

    /**
     * Transient, so Gson skips it by default, and the constructor fixes it to the empty string;
     * the JSON key city maps to cityRef instead.
     */
    public final transient String city;
    public String apiKey;
    public String fullName;
    public String email;

    /**
     * Serialized as phone. setPhoneNumber is the setter that also keeps reducedPhone in step with
     * it.
     */
    @SerializedName(value = "phone")
    public String phoneNumber;
    public String password;
    @SerializedName(value = "loyaltyCard")
    public String loyaltyCardNumber;
    @SerializedName(value = "city")
    public String cityRef;
    public String cityDescription;
    public String legalFace;
    public String lastName;
    public String firstName;
    public String patronymic;
    public String birthDay;
    public String registerPhoneNumber;
    public String retypedPassword;
    public String registerEmail;
    public String index;
    public String street;
    public String smsCode;
    public String citySender;

    // corporate
    public String organizatonName;
    public String ownerShipForm;
    public String EDRPOU;
    public String gender;
    public String formattedBirthday;

    /**
     * Set only by setReducedPhone or copied from the stored profile; it stays empty when the
     * number has too few digits.
     */
    public String reducedPhone;

    private RegisterUserProfile() {
        this.city = "";
        this.legalFace = "";
        this.lastName = "";
        this.firstName = "";
        this.patronymic = "";
        this.birthDay = "";
        // Gender defaults to M until a stored profile supplies its own value.
        this.gender = "M";
        this.registerPhoneNumber = "";
        this.retypedPassword = "";
        this.registerEmail = "";
        this.index = "";
        this.street = "";
        this.smsCode = "";
        this.citySender = "";
        RegisterUserProfile registerUserProfile = null;
        if (!loading) {
            loading = true;
            // The finally block clears the flag even if the read throws, so one failed load does
            // not block every later load.
            try {
                registerUserProfile = (RegisterUserProfile) PreferenceStore.instance().getObject(SP_KEY, RegisterUserProfile.class);
            } finally {
                loading = false;
            }
        }
        // With no stored copy, or when loading was skipped, the profile keeps the defaults above
        // and null for the remaining fields.
        if (registerUserProfile != null) {
            this.fullName = registerUserProfile.fullName;
            this.email = registerUserProfile.email;
            this.password = registerUserProfile.password;
            this.phoneNumber = registerUserProfile.phoneNumber;
            // When a stored copy exists, apiKey is set to empty instead of copied.
            this.apiKey = "";
            this.loyaltyCardNumber = registerUserProfile.loyaltyCardNumber;

            this.cityDescription = registerUserProfile.cityDescription;
            this.reducedPhone = registerUserProfile.reducedPhone;

            this.firstName = registerUserProfile.firstName;
            this.lastName = registerUserProfile.lastName;
            this.patronymic = registerUserProfile.patronymic;
            this.gender = registerUserProfile.gender;
            this.birthDay = registerUserProfile.birthDay;

            this.registerEmail = registerUserProfile.registerEmail;
            this.registerPhoneNumber = registerUserProfile.registerPhoneNumber;

            this.citySender = registerUserProfile.citySender;

            this.organizatonName = registerUserProfile.organizatonName;
            this.ownerShipForm = registerUserProfile.ownerShipForm;
            this.EDRPOU = registerUserProfile.EDRPOU;

            this.formattedBirthday = registerUserProfile.formattedBirthday;
        }
    }


    public String getFormattedBirthday() {
        return formattedBirthday;
    }

    /**
     * The first call creates the instance, which triggers the stored-profile load in the
     * constructor; later calls return the same object until clearUserData runs.
     */
    public static RegisterUserProfile getInstance() {
        if (instance == null) {
            instance = new RegisterUserProfile();
        }
        return instance;
    }

    /**
     * Reverses the MD5 digest character by character; for example, "ab12" becomes "21ba".
     * Anything comparing these hashes must apply the same reversal.
     */
    public static String getPasswordHash(String password) {
        return new StringBuilder(Hash.getMD5(password)).reverse().toString();
    }

    /**
     * Derives reducedPhone from phoneNumber. Non-digits are stripped, a result of nine digits or
     * fewer leaves it empty, and otherwise PhoneUtils2.toReducedPhone is tried first. For example,
     * "+38 (067) 123-45-67" becomes "380671234567", twelve digits, which goes to PhoneUtils2,
     * while "12-345-678" has eight digits and yields an empty value.
     */
    private void setReducedPhone() {
        reducedPhone = "";

        final String rawPhone = TextUtils.isEmpty(phoneNumber) ? "" : phoneNumber.replaceAll("[^\\d]", "");

        if (!TextUtils.isDigitsOnly(rawPhone) || rawPhone.length() <= 9) {
            return;
        }

        reducedPhone = PhoneUtils2.toReducedPhone(rawPhone);
        Logger3.d("+38 " + reducedPhone);

        // Only when PhoneUtils2 returns null or empty does the libphonenumber formatter for region
        // UA receive the digits, one at a time.
        if (TextUtils.isEmpty(reducedPhone)) {
            // Fallback to the libphonenumber as-you-type formatter
            AsYouTypeFormatter phoneUtil = PhoneNumberUtil.getInstance().getAsYouTypeFormatter("UA");

            if (TextUtils.isDigitsOnly(rawPhone)) {
                phoneUtil.clear();
                String numberE164 = null;
                for (int i = 0; i < rawPhone.length(); i++) {
                    numberE164 = phoneUtil.inputDigit(rawPhone.charAt(i));
                }

                // Keeps the last formatter output minus its first two characters; with no output,
                // reducedPhone becomes empty.
                reducedPhone = numberE164 != null ? numberE164.substring(2) : "";
            }

            Logger3.d("+380 " + reducedPhone);
        }
    }

    /**
     * Nulls the profile fields on this object, so anyone still holding the old reference sees them
     * cleared. It resets apiKey to empty rather than null and detaches the shared instance.
     */
    public void clearUserData() {
        instance = null;
        this.fullName = null;
        this.email = null;
        this.password = null;
        this.phoneNumber = null;
        this.apiKey = "";
        this.loyaltyCardNumber = null;
        this.cityDescription = null;
        this.reducedPhone = null;

        this.firstName = null;
        this.lastName = null;
        this.patronymic = null;
        this.gender = null;
        this.birthDay = null;
        this.registerEmail = null;
        this.registerPhoneNumber = null;
        this.citySender = null;

        this.organizatonName = null;
        this.ownerShipForm = null;
        this.EDRPOU = null;
        this.formattedBirthday = null;
        AppPreferences2.removePref(SP_KEY);
    }

    /**
     * Indicates if an email or a phone number is set.
     */
    public boolean isProfileSet() {
        return !TextUtils.isEmpty(email) || !TextUtils.isEmpty(phoneNumber);
    }

    public void setBirthDay(String birthdayDate) {
        this.birthDay = birthdayDate;
        storeProfile();
    }

    public void setCityDescription(String cityDescription) {
        this.cityDescription = cityDescription;
        storeProfile();
    }

    public void setCityRef(String cityRef) {
        this.cityRef = cityRef;
        storeProfile();
    }

    public void setCitySender(String citySender) {
        this.citySender = citySender;
    }

    public void setEDRPOU(String EDRPOU) {
        this.EDRPOU = EDRPOU;
        storeProfile();
    }

    public void setEmail(String email) {
        this.email = email;
        storeProfile();
    }

    public void setPassword(String password) {
        this.password = password;
        storeProfile();
    }

    /**
     * Sets registerEmail, not email; the two are separate fields.
     */
    public void setFirsRegisterEmail(String email) {
        this.registerEmail = email;
        storeProfile();
    }

    public void setFirstName(String firstName) {
        this.firstName = firstName;
        storeProfile();
    }

    public void setFormattedBirthday(String formattedBirthday) {
        this.formattedBirthday = formattedBirthday;
    }

    public void setGender(String gender) {
        this.gender = gender;
        storeProfile();
    }

    public void setLastName(String lastName) {
        this.lastName = lastName;
        storeProfile();
    }

    public void setLegalFace(String legalFace) {
        this.legalFace = legalFace;
        storeProfile();
    }

    public void setLoyaltyCardNumber(String loyaltyCardNumber) {
        this.loyaltyCardNumber = loyaltyCardNumber;
        storeProfile();
    }

    public void setOrganizatonName(String organizatonName) {
        this.organizatonName = organizatonName;
        storeProfile();
    }

    public void setOwnerShipForm(String ownerShipForm) {
        this.ownerShipForm = ownerShipForm;
        storeProfile();
    }

    public void setPatronymic(String patronymic) {
        this.patronymic = patronymic;
        storeProfile();
    }

    public void setPhoneNumber(String phoneNumber) {
        // Null or empty input is ignored, which keeps the previous number and its reducedPhone.
        if (TextUtils.isEmpty(phoneNumber)) {
            return;
        }

        this.phoneNumber = phoneNumber;
        // reducedPhone is recomputed from the new number before storeProfile runs.
        setReducedPhone();
        storeProfile();
    }

    public void setRegisterPhoneNumber(String phone) {
        this.registerPhoneNumber = phone;
        storeProfile();
    }

    public void setRetypedPassword(String password) {
        this.retypedPassword = password;
        storeProfile();
    }

    public void setSmsCode(String smsCode) {
        this.smsCode = smsCode;
        storeProfile();
    }

    private void storeProfile() {
    }

    @Override
    public String toString() {
        return "RegisterUserProfile{" +
                "city='" + city + '\'' +
                ", apiKey='" + apiKey + '\'' +
                ", fullName='" + fullName + '\'' +
                ", email='" + email + '\'' +
                ", phoneNumber='" + phoneNumber + '\'' +
                ", password='" + password + '\'' +
                ", loyaltyCardNumber='" + loyaltyCardNumber + '\'' +
                ", cityRef='" + cityRef + '\'' +
                ", cityDescription='" + cityDescription + '\'' +
                ", legalFace='" + legalFace + '\'' +
                ", lastName='" + lastName + '\'' +
                ", firstName='" + firstName + '\'' +
                ", patronymic='" + patronymic + '\'' +
                ", birthDay='" + birthDay + '\'' +
                ", gender='" + gender + '\'' +
                ", registerPhoneNumber='" + registerPhoneNumber + '\'' +
                ", retypedPassword='" + retypedPassword + '\'' +
                ", registerEmail='" + registerEmail + '\'' +
                ", index='" + index + '\'' +
                ", street='" + street + '\'' +
                ", smsCode='" + smsCode + '\'' +
                ", citySender='" + citySender + '\'' +
                ", organizatonName='" + organizatonName + '\'' +
                ", ownerShipForm='" + ownerShipForm + '\'' +
                ", EDRPOU='" + EDRPOU + '\'' +
                ", formattedBirthday='" + formattedBirthday + '\'' +
                ", reducedPhone='" + reducedPhone + '\'' +
                '}';
    }

    /**
     * Returns the password field as stored; unlike the static overload, it applies no digest or
     * reversal.
     */
    public String getPasswordHash() {
        return this.password;
    }
}
