/*
 * Plain Gson model of a contact person record: each private field is bound to a capitalized JSON
 * key by its annotation and exposed through a matching getter and setter, with no logic or
 * validation between them. Every field stays null until Gson fills it or a setter is called, and
 * all but one of them hold plain strings.
 */
package ua.selnezo.data;

import com.google.gson.annotations.SerializedName;

import ua.selnezo.api.APIResponse;


public class NewContactPerson {
    /**
     * Unlike the other fields this one is a nested object, so Gson builds an APIResponse from
     * whatever sits under the ContactPerson key instead of storing text.
     */
    @SerializedName("ContactPerson")
    private APIResponse contactPerson;
    @SerializedName("Counterparty")
    private String counterparty;
    @SerializedName("CounterpartyType")
    private String counterpartyType;
    @SerializedName("Description")
    private String description;
    /**
     * The field name matches the JSON key letter for letter, which is why its accessors are
     * getEDRPOU and setEDRPOU.
     */
    @SerializedName("EDRPOU")
    private String EDRPOU;
    @SerializedName("FirstName")
    private String firstName;
    @SerializedName("LastName")
    private String lastName;
    @SerializedName("MiddleName")
    private String middleName;
    @SerializedName("OwnershipForm")
    private String ownershipForm;
    @SerializedName("OwnershipFormDescription")
    private String ownershipFormDescription;
    @SerializedName("Ref")
    private String ref;

    @SerializedName("Phone")
    private String phone;

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public APIResponse getContactPerson() {
        return contactPerson;
    }

    public String getCounterparty() {
        return counterparty;
    }

    public String getCounterpartyType() {
        return counterpartyType;
    }

    public String getDescription() {
        return description;
    }

    public String getEDRPOU() {
        return EDRPOU;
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

    public String getOwnershipForm() {
        return ownershipForm;
    }

    public String getOwnershipFormDescription() {
        return ownershipFormDescription;
    }

    public String getRef() {
        return ref;
    }

    /**
     * The setter takes an APIResponse, so code that fills this object by hand has to supply a
     * whole nested object, not a string.
     */
    public void setContactPerson(APIResponse contactPerson) {
        this.contactPerson = contactPerson;
    }

    public void setCounterparty(String counterparty) {
        this.counterparty = counterparty;
    }

    public void setCounterpartyType(String counterpartyType) {
        this.counterpartyType = counterpartyType;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setEDRPOU(String EDRPOU) {
        this.EDRPOU = EDRPOU;
    }

    public void setFirstName(String firstName) {
        this.firstName = firstName;
    }

    public void setLastName(String lastName) {
        this.lastName = lastName;
    }

    public void setMiddleName(String middleName) {
        this.middleName = middleName;
    }

    public void setOwnershipForm(String ownershipForm) {
        this.ownershipForm = ownershipForm;
    }

    public void setOwnershipFormDescription(String ownershipFormDescription) {
        this.ownershipFormDescription = ownershipFormDescription;
    }

    public void setRef(String ref) {
        this.ref = ref;
    }
}
