/*
 * Read-only counterparty record that Gson fills from JSON by the @SerializedName keys, such as
 * "CitySender" and "EDRPOU". There are no setters and no constructor, so values arrive only
 * through deserialization, and a key missing from the JSON leaves its getter returning null. None
 * of the fields carries @Expose, so a Gson built to require that annotation would skip every one
 * of them.
 */
package ua.selnezo.api.EN;

import com.google.gson.annotations.SerializedName;


public class CounterpartyResponse {

    @SerializedName("CitySender")
    private String citySender;

    @SerializedName("ContactSender")
    private String contactSender;

    @SerializedName("CounterpartySender")
    private String counterpartySender;

    @SerializedName("CounterpartyType")
    private String counterpartyType;

    @SerializedName("EDRPOU")
    private String edrpou;

    @SerializedName("FirstName")
    private String firstName;

    @SerializedName("LastName")
    private String lastName;

    @SerializedName("MiddleName")
    private String middleName;

    @SerializedName("OwnershipFormDescription")
    private String ownershipFormDescription;

    @SerializedName("OwnershipFormRef")
    private String ownershipFormRef;

    @SerializedName("Ref")
    private String ref;

    public String getCitySender() {
        return citySender;
    }

    public String getContactSender() {
        return contactSender;
    }

    public String getCounterpartySender() {
        return counterpartySender;
    }

    public String getCounterpartyType() {
        return counterpartyType;
    }

    public String getEdrpou() {
        return edrpou;
    }

    public String getFirstName() {
        return firstName;
    }

    public String getLastName() {
        return lastName;
    }

    public String getMiddleName() {
        return middleName;
    }

    public String getOwnershipFormDescription() {
        return ownershipFormDescription;
    }

    public String getOwnershipFormRef() {
        return ownershipFormRef;
    }

    public String getRef() {
        return ref;
    }
}
