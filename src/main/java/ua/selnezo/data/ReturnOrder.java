package ua.selnezo.data;

import unnamed.ApiFieldName;

/**
 * Модель сущности "Возвратная доставка"
 */
public class ReturnOrder extends AdditionalServiceData {

    /**
     * Fields are public and tied to API keys. Values such as DeliveryCost and
     * EstimatedDeliveryDate stay as raw strings. Other fields are inherited from
     * AdditionalServiceData.
     */
    @ApiFieldName(value = "ExpressWaybillNumber")
    public String expressWaybillNumber;

    @ApiFieldName(value = "ExpressWaybillStatus")
    public String expressWaybillStatus;

    @ApiFieldName(value = "RecipientName")
    public String recipientName;

    @ApiFieldName(value = "RecipientPhone")
    public String recipientPhone;

    @ApiFieldName(value = "RecipientAddress")
    public String recipientAddress;

    @ApiFieldName(value = "EstimatedDeliveryDate")
    public String estimatedDeliveryDate;

    @ApiFieldName(value = "DeliveryCost")
    public String deliveryCost;

    /**
     * These recipient keys are kept apart from RecipientName, RecipientPhone and RecipientAddress;
     * neither group is filled from the other here.
     */
    @ApiFieldName(value = "CounterpartyRecipient")
    public String counterpartyRecipient;

    @ApiFieldName(value = "ContactPersonRecipient")
    public String contactPersonRecipient;

    @ApiFieldName(value = "PhoneRecipient")
    public String phoneRecipient;

    @ApiFieldName(value = "CityRecipient")
    public String cityRecipient;

    @ApiFieldName(value = "AddressRecipient")
    public String addressRecipient;
}
