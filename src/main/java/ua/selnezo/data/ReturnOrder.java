/*
 * Gson model of a return delivery that adds waybill, recipient and cost fields to whatever
 * AdditionalServiceData already holds. All values stay as received strings, including the cost and
 * the estimated date.
 */
package ua.selnezo.data;

import com.google.gson.annotations.SerializedName;


/**
 * Модель сущности "Возвратная доставка"
 */
public class ReturnOrder extends AdditionalServiceData {

    @SerializedName(value = "ExpressWaybillNumber")
    public String expressWaybillNumber;

    @SerializedName(value = "ExpressWaybillStatus")
    public String expressWaybillStatus;

    @SerializedName(value = "RecipientName")
    public String recipientName;

    /**
     * RecipientPhone and the later PhoneRecipient are distinct JSON keys bound to distinct fields;
     * Gson fills each one only from its own key.
     */
    @SerializedName(value = "RecipientPhone")
    public String recipientPhone;

    @SerializedName(value = "RecipientAddress")
    public String recipientAddress;

    @SerializedName(value = "EstimatedDeliveryDate")
    public String estimatedDeliveryDate;

    @SerializedName(value = "DeliveryCost")
    public String deliveryCost;

    @SerializedName(value = "CounterpartyRecipient")
    public String counterpartyRecipient;

    @SerializedName(value = "ContactPersonRecipient")
    public String contactPersonRecipient;

    @SerializedName(value = "PhoneRecipient")
    public String phoneRecipient;

    @SerializedName(value = "CityRecipient")
    public String cityRecipient;

    @SerializedName(value = "AddressRecipient")
    public String addressRecipient;
}
