/*
 * Write-only set of profile fields that Gson serializes under the annotated key names. Unset
 * fields stay null, and Gson's default omits null fields from the output.
 */
package ua.selnezo.data;

import com.google.gson.annotations.SerializedName;

/**
 * Profile data of the short registration form; sent as the method properties of the registration
 * request.
 */
public class SimplifiedRegisterModel {
    @SerializedName("Phone")
    private String phone;
    @SerializedName("FirstName")
    private String firstName;
    @SerializedName("LastName")
    private String lastName;
    /**
     * The patronymic goes out under the MiddleName key, so renaming the field does not change the
     * request.
     */
    @SerializedName("MiddleName")
    private String patronymic;
    @SerializedName("Email")
    private String email;
    /**
     * Sent as whatever string the caller passes; no date format is checked here.
     */
    @SerializedName("BirthDate")
    private String birthDate;
    @SerializedName("City")
    private String city;

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public void setFirstName(String firstName) {
        this.firstName = firstName;
    }

    public void setLastName(String lastName) {
        this.lastName = lastName;
    }

    public void setPatronymic(String patronymic) {
        this.patronymic = patronymic;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public void setBirthDate(String birthDate) {
        this.birthDate = birthDate;
    }

    public void setCity(String city) {
        this.city = city;
    }
}
