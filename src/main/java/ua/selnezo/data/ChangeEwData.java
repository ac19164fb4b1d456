/*
 * Parsed record of a change to a document's data. It holds the five order fields inherited from
 * AdditionalServiceData, plus a date-time string, before and after values for the sender's and
 * recipient's contact person and phone and for the payer type, and an int cost. Fields are public
 * and have no accessors, so readers use them directly.
 */
package ua.selnezo.data;

import com.google.gson.annotations.SerializedName;


public class ChangeEwData extends AdditionalServiceData {

    @SerializedName("DateTime")
    public String dateTime;

    @SerializedName("BeforeChangeSenderContactPerson")
    public String beforeChangeSenderContactPerson;

    @SerializedName("BeforeChangeRecipientContactPerson")
    public String beforeChangeRecipientContactPerson;

    @SerializedName("BeforeChangeSenderPhone")
    public String beforeChangeSenderPhone;

    @SerializedName("BeforeChangeRecipientPhone")
    public String beforeChangeRecipientPhone;

    @SerializedName("BeforeChangePayerType")
    public String beforeChangePayerType;

    @SerializedName("AfterChangeSenderContactPerson")
    public String afterChangeSenderContactPerson;

    @SerializedName("AfterChangeRecipientContactPerson")
    public String afterChangeRecipientContactPerson;

    @SerializedName("AfterChangeSenderPhone")
    public String afterChangeSenderPhone;

    @SerializedName("AfterChangeRecipientPhone")
    public String afterChangeRecipientPhone;

    @SerializedName("AfterChangePayerType")
    public String afterChangePayerType;

    @SerializedName("Cost")
    public int cost;


}
