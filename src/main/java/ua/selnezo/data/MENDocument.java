/*
 * Holds one document record deserialized by Gson. Each public field receives the JSON property
 * named in its SerializedName annotation, such as Number or CargoDescription. It has no behaviour;
 * all values are strings and stay null when the property is absent.
 */
package ua.selnezo.data;

import com.google.gson.annotations.SerializedName;


public class MENDocument {

    @SerializedName("Number")
    public String number;
    @SerializedName("DateTime")
    public String dateTime;
    @SerializedName("CargoDescription")
    public String cargoDescription;
    @SerializedName("CargoDescriptionEnglish")
    public String cargoDescriptionEnglish;
    @SerializedName("CountryRecipientDescription")
    public String countryRecipientDescription;
    @SerializedName("CityRecipient")
    public String cityRecipient;
    @SerializedName("CitySenderDescription")
    public String citySenderDescription;
    @SerializedName("DeliveryTypeDescription")
    public String deliveryTypeDescription;
    @SerializedName("CreationDate")
    public String creationDate;
    @SerializedName("ExportReasonDescription")
    public String exportReasonDescription;
    @SerializedName("TypeOfShipmentDescription")
    public String typeOfShipmentDescription;

}
