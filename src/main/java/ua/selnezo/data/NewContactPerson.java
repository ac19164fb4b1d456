package ua.selnezo.data;

import ua.selnezo.api.APIResponse;

import unnamed.VF0;

/**
 * Contact person record with a getter and setter for every field and no logic of its own. Unlike
 * the rest, the contact person itself is held as an APIResponse rather than a string.
 */
public class NewContactPerson {
    /**
     * Nested response object. Nothing here reads its contents, so callers must unpack it
     * themselves.
     */
    @VF0("ContactPerson")
    private APIResponse contactPerson;
    @VF0("Counterparty")
    private String counterparty;
    @VF0("CounterpartyType")
    private String counterpartyType;
    @VF0("Description")
    private String description;
    /**
     * The uppercase field name is kept as is, and its accessors follow it as getEDRPOU and
     * setEDRPOU.
     */
    @VF0("EDRPOU")
    private String EDRPOU;
    @VF0("FirstName")
    private String firstName;
    @VF0("LastName")
    private String lastName;
    @VF0("MiddleName")
    private String middleName;
    @VF0("OwnershipForm")
    private String ownershipForm;
    @VF0("OwnershipFormDescription")
    private String ownershipFormDescription;
    @VF0("Ref")
    private String ref;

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
