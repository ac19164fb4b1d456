package ua.selnezo.data;

import unnamed.ApiFieldName;

/**
 * Adds the time, cost and before/after contact, phone and payer values of a change to the
 * inherited order fields.
 */
public class ChangeEwData extends AdditionalServiceData {

    @ApiFieldName("DateTime")
    public String dateTime;

    @ApiFieldName("BeforeChangeSenderContactPerson")
    public String beforeChangeSenderContactPerson;

    @ApiFieldName("BeforeChangeRecipientContactPerson")
    public String beforeChangeRecipientContactPerson;

    @ApiFieldName("BeforeChangeSenderPhone")
    public String beforeChangeSenderPhone;

    @ApiFieldName("BeforeChangeRecipientPhone")
    public String beforeChangeRecipientPhone;

    @ApiFieldName("BeforeChangePayerType")
    public String beforeChangePayerType;

    @ApiFieldName("AfterChangeSenderContactPerson")
    public String afterChangeSenderContactPerson;

    @ApiFieldName("AfterChangeRecipientContactPerson")
    public String afterChangeRecipientContactPerson;

    @ApiFieldName("AfterChangeSenderPhone")
    public String afterChangeSenderPhone;

    @ApiFieldName("AfterChangeRecipientPhone")
    public String afterChangeRecipientPhone;

    @ApiFieldName("AfterChangePayerType")
    public String afterChangePayerType;

    /**
     * Plain int, unlike the string fields, and 0 until parsing or a caller writes it.
     */
    @ApiFieldName("Cost")
    public int cost;


}
