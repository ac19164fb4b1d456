/*
 * Phone and name fields that Gson serializes under the annotated keys. Only the phone can be read
 * back. Unset fields stay null, and Gson's default leaves them out of the request.
 */
package ua.selnezo.data;

import com.google.gson.annotations.SerializedName;

/**
 * The loyalty user fields to change; sent as the method properties of updateLoyaltyUser.
 */
public class UpdateUserModel {
    @SerializedName("Phone")
    private String phone;
    @SerializedName("LastName")
    private String lastName;
    @SerializedName("FirstName")
    private String firstName;
    @SerializedName("MiddleName")
    private String middleName;

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public void setLastName(String lastName) {
        this.lastName = lastName;
    }

    public void setFirstName(String firstName) {
        this.firstName = firstName;
    }

    public void setMiddleName(String middleName) {
        this.middleName = middleName;
    }
}
