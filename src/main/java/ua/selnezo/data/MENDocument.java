package ua.selnezo.data;

import unnamed.ApiFieldName;

/**
 * Maps the API document fields one to one. Every value, including both date fields, is kept as the
 * raw string received, with no parsing.
 */
public class MENDocument {

    @ApiFieldName("Number")
    public String number;
    @ApiFieldName("DateTime")
    public String dateTime;
    @ApiFieldName("CargoDescription")
    public String cargoDescription;
    @ApiFieldName("CargoDescriptionEnglish")
    public String cargoDescriptionEnglish;
    @ApiFieldName("CountryRecipientDescription")
    public String countryRecipientDescription;
    @ApiFieldName("CityRecipient")
    public String cityRecipient;
    @ApiFieldName("CitySenderDescription")
    public String citySenderDescription;
    @ApiFieldName("DeliveryTypeDescription")
    public String deliveryTypeDescription;
    @ApiFieldName("CreationDate")
    public String creationDate;
    @ApiFieldName("ExportReasonDescription")
    public String exportReasonDescription;
    @ApiFieldName("TypeOfShipmentDescription")
    public String typeOfShipmentDescription;

}
