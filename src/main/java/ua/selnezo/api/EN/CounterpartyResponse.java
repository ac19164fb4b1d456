package ua.selnezo.api.EN;

import unnamed.ApiFieldName;

public class CounterpartyResponse {

    @ApiFieldName("CitySender")
    private String citySender;

    @ApiFieldName("ContactSender")
    private String contactSender;

    @ApiFieldName("CounterpartySender")
    private String counterpartySender;

    @ApiFieldName("CounterpartyType")
    private String counterpartyType;

    @ApiFieldName("EDRPOU")
    private String edrpou;

    @ApiFieldName("FirstName")
    private String firstName;

    @ApiFieldName("LastName")
    private String lastName;

    @ApiFieldName("MiddleName")
    private String middleName;

    @ApiFieldName("OwnershipFormDescription")
    private String ownershipFormDescription;

    @ApiFieldName("OwnershipFormRef")
    private String ownershipFormRef;

    @ApiFieldName("Ref")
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
